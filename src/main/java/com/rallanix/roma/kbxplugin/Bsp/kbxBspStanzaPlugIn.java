package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxBSPConstantPool;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxSearchAttr;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.Image;
import java.util.Vector;

/**
 *
 * This class is a common base for the stanza plugins of this section.  It
 * extends the stanza plugin and mixes in the shared constant pool, the fixed
 * domain handling and the common search attributes.
 *
 */
public abstract class kbxBspStanzaPlugIn extends kbxStanzaPlugIn implements kbxBSPConstantPool
{

    /**
     *
     * The constructor.  This class simply invokes the superclass constructor.
     *
     */
    public kbxBspStanzaPlugIn(
            String[] aChildren, //  Names of the plugins that fall directly under this one
            Image oIcon, //  Normal icon
            String[] aParents, //  Names of the plugins where this one could be located
            String oc, //  String with LDAP object class this plugin contains
            String[] aRequiredChildren, //  Names of the stanzas which are required and handled by this plugin
            String[] aOptionalChildren, //  Names of the stanzas which are optional and handled by this plugin
            String title, //  Title to be given to the dialog window for use by this plugin
            Image oSelectedIcon  //  ICON to represent a selected instance of this plugin
    )
    {
        // All arguments are passed through unchanged. Note that the required stanza list comes
        // before the optional one in this signature.
        super(aChildren, oIcon, aParents, oc, aRequiredChildren, aOptionalChildren,
                title, oSelectedIcon);

        m_oRas.InOutVoid("kbxBspStanzaPlugIn()");

    } //  end kbxBspStanzaPlugIn()

    /**
     *
     * Used to hang common domains on an MQ object name by this plugin
     *
     * @param name The DN we are building
     *
     */
    public void createFixedDomains(kbxDistinguishedName name)
    {
        m_oRas.Entry("createFixedDomains");

        // The superclass runs first, so the object-class DC inserted next lands in front of
        // whatever domains it added.
        super.createFixedDomains(name);

        // now I insert the DC items at the front
        name.insertDCFront(getStanzaObjectClassName());

        // The DN string and the exit trace are built only when tracing is on, which avoids the
        // toString cost otherwise.
        if (m_oRas.isOn())
        {
            m_oRas.PrintString("createFixedDomains, DN = " + name.toString());
            m_oRas.ExitVoid("createFixedDomains");
        }
    } //  end createFixedDomains()

    /**
     *
     * Intended to be overridden to permit subclasses to specify a list of
     * LDAP attributes to search on in findEntry.  Typically, a subclass will
     * invoke its superclass.
     *
     * @param vList - The vector into which the search attributes must be placed
     *
     */
    protected void createSearchAttrList(Vector vList)
    {
        // Calling the superclass first puts its search attributes ahead of "description" in vList.
        super.createSearchAttrList(vList);
        // "description" is the LDAP attribute that is searched. The resource key only supplies the
        // label shown to the user.
        vList.addElement(
                new kbxSearchAttr(kbxResources.getString("ROM.ATT.000001"), "description"));
    } //  end createSearchAttrList()

    // Here are the member variables

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxBspStanzaPlugIn");
}
