package com.rallanix.roma.kbxplugin.Fsa;

import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFsaConstantPool;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**
 * kbxFromMessagePartnerPlugIn.java
 *
 */


public class kbxFromMessagePartnerPlugIn extends kbxFsaStanzaPlugIn implements kbxFsaConstantPool
{

    // ***********************
    // *** Class Constants ***
    // ***********************

    // * Tag  Constants *

    // Tag for identifying this class for resource interrogation
    public static final String CLASSID = "kbxFromMessagePartnerPlugIn";

    // Tag Title text
    public static final String TITLE_TEXT = kbxFromMessagePartnerPlugIn.CLASSID + "102";

    /** Fully qualified class name */
    public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Fsa.kbxFromMessagePartnerPlugIn";

    // * Object classes *
    /** Object class object */
    static final String OBJECT_CLASS = "FromMessagePartner";

    // * Debug support
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFromMessagePartnerPlugIn");

    // Tree parentage, this plugin is parented to the gateway configuration plugin
    private static String[] aTreeParents = new String[] {"com.rallanix.roma.kbxplugin.Fsa.kbxGatewayConfigurationPlugIn"};
    /**
     * No tree children, so this object is a leaf under the gateway configuration node.
     */
    private static String[] aTreeChildren = new String[] { };

    // BusinessService x Client
    static String[] aChildStanzas = new String[] {"Client", "businessservice" };

    /**
     * This parent object class matches the single tree parent plugin,
     * kbxGatewayConfigurationPlugIn.
     */
    private static String[] m_aParents = new String[] {"GatewayConfiguration"};


    // *****************************************************************************************
    // ******************************C o n s t r u c t o r*************************************
    // *****************************************************************************************

    public kbxFromMessagePartnerPlugIn()
    {
        // The arguments are positional and must follow the superclass constructor's order. KG0325
        // and KG0300 are resource image keys.
        super( aTreeChildren,                                                  // Tree Children
            kbxResources.getImageIcon("KG0325").getImage(),    // Expanded Image
            aTreeParents,                                                       // Tree Parents
            OBJECT_CLASS,                                                       // Entry Obj Class
            aChildStanzas,                                                      // Children Stanzas
            m_aParents,                                                           // Parents Object Classes
            kbxResources.getString(TITLE_TEXT),                     // Title String
            kbxResources.getImageIcon("KG0300").getImage());

        m_oRas.InOutVoid("kbxFromMessagePartnerPlugIn");
    }

    // *****************************************************************************************
    // ******************************G e t  T r u e  P a t h***********************************
    // *****************************************************************************************

    /*
     Return the true distinguished name of the Stanza corresponding to an Object
     selected from the tree display.
     */

    public kbxDistinguishedName getTruePath(kbxGuiInfo oInfo)
    {
        // Builds this object's DN from the clicked tree name. For a tree parent name with four
        // components, the two leftmost are removed and FromMessagePartner is put in front, which
        // leaves three components.
        m_oRas.Entry("getTruePath");

        // Need to set name in kbxDistinguishedName to this class, which corresonds to the
        // FromMessagePartner OU.

        // Remove front entries so that the two leftmost components of the clicked tree name
        // are stripped off
        kbxDistinguishedName oDistinguishedName = new kbxDistinguishedName(oInfo.getTreeParentName());
        // pasteAction applies the same strip-two, insert-class step, so the two paths must change
        // together.
        oDistinguishedName.removeFront(2);
        // Insert object class at front to reflect the class of the current stanza object
        oDistinguishedName.insertDCFront(OBJECT_CLASS);

        return (kbxDistinguishedName)m_oRas.ExitObject("getTruePath", oDistinguishedName);
    }

    // *****************************************************************************************
    // ******************************R u n  A d d  D i a l o g**********************************
    // *****************************************************************************************

    /**
     Run the from Message Partner dialog entering directory information
     into the stanza.
     */

    public void runAddDialog(kbxGuiInfo oInfo) throws kbxRomException
    {

        // Opens the dialog on a new stanza placed at the DN from getTruePath.
        m_oRas.Entry("runAddDialog");

        // Create a stanza
        kbxStanza oStanza = getStanza(getTruePath(oInfo));

        // Ask subclass for dialog
        kbxPlugInDialog oDialog = getDialog(oInfo.getCanvas());

        // getDialog in this class always returns a new dialog. This check guards subclasses that
        // override it.
        if (oDialog == null)
        {
            // Abort if dialog is still null
            kbxRomException.rasThrow(m_oRas, "runAddDialog",
                kbxResources.getString("kbxErrMsg120"));
        }

        // Display the dialog
        oDialog.pluginInitialize(oInfo, new kbxPlugInInfo(this, oStanza,
            m_oDir, true));
        // pluginInitialize must come before show so the tabs already hold the stanza values when
        // the dialog appears.
        oDialog.show();

        m_oRas.ExitVoid("runAddDialog");
    }

    // *****************************************************************************************
    // ******************************P a s t e  A c t i o n*************************************
    // *****************************************************************************************

    /**
     Paste information from object update to ROMA. This requires rework--for this
     object the distinguished name components are to be replaced.
     */

    public kbxDistinguishedName pasteAction(kbxDistinguishedName oDistinguishedName,
        kbxGuiInfo oInfo,
        kbxStanza oStanza,
        boolean bIsAutomatic)
    {
        // Places oStanza under this object's DN, using the cn of oDistinguishedName. It returns
        // the DN that was used, or an empty DN when no free name was found or the add failed.
        m_oRas.Entry("pasteAction");

        // True when no uniqueness check is needed, otherwise set once a free name has been found
        boolean bSuccess = (bIsAutomatic == false);

        // Derive OU component of distinguished name from the tree context information
        // This class corresponds to the FromMessagePartner OU.
        // Hence the distinguished name needs to be hammered such that it correctly denotes
        // this object. See also getTruePath, which uses the same technique.

        // Set DN object class to this stanza class
        kbxDistinguishedName oWorkDN = oInfo.getTreeParentName();

        // Remove front entries so that the two leftmost components of the clicked tree name
        // are stripped off
        oWorkDN.removeFront(2);
        // Insert object class at front to reflect the class of the current stanza object
        oWorkDN.insertDCFront(OBJECT_CLASS);

        // Now set the simple name in the distinguished name
        oWorkDN.setCnName(oDistinguishedName.getCnName());

        // Check for prior existence if uniqueness is required
        if (bIsAutomatic == true)
        {
            // exists reports a missing entry by throwing kbxLDAPexception. Any kbxLDAPexception
            // here counts as "no match" and marks the name free.
            try
            {
                // A normal return means a matching entry exists
                m_oDir.exists(getStanza(oWorkDN));
            }
            catch (kbxLDAPexception oLDAPe)
            {
                // No matching entry
                bSuccess = true;
            }

            // Attempt to create unique
            if (bSuccess == false)
            {
                // Each candidate is generated from this base name, not from the previous
                // candidate.
                String name = oWorkDN.getCnName();
                // Tries i = 1 through 9999 and stops at the first free name. If all 9999 are
                // taken, bSuccess stays false and the paste returns an empty DN.
                for (int i = 1; bSuccess == false && i < 10000; i++)
                {
                    // Each candidate cn replaces the previous one in oWorkDN, so oWorkDN always
                    // holds the name last tested.
                    oWorkDN.setCnName(generateNewName(name, i));

                    try
                    {
                        // If match is with existing entry, we need to
                        // either get a new name or, if no more attempts, abort the paste
                       m_oDir.exists(getStanza(oWorkDN));
                    }
                    catch (kbxLDAPexception oLDAPe)
                    {
                        // The current cn in oWorkDN is free, which also ends the loop.
                        bSuccess = true;
                    }
                }
            }
        }

        // Add the stanza
        if (bSuccess == true)
        {
            // Set everybody to new distinguished name - they may be empty, but.. ;-)
            try
            {
                // The DN has to be set before add, so the entry is created under the unique name
                // just found.
                oStanza.setDistinguishedName(oWorkDN);

                // Add the stanza to the directory
                m_oDir.add(oStanza);
            }
            catch (kbxLDAPexception oLDAPe)
            {
                // A failed add is traced here and reported as an aborted paste.
                m_oRas.PrintExceptionString("Error in kbxStanzaPlugIn.pasteAction(), " + oStanza.getDistinguishedName());
                m_oRas.PrintExceptionString("  Exception text: " + oLDAPe.toString());
                oWorkDN = new kbxDistinguishedName("");
            }
        }
        else
        {
            // Indicate Abort for add failure
            oWorkDN = new kbxDistinguishedName("");
        }

        // Return the new DN, or an empty DN if the paste was aborted
        return ((kbxDistinguishedName)m_oRas.ExitObject("pasteAction", oWorkDN));

    }

    // *****************************************************************************************
    // ******************************I s  P a s t e  N a m e  R e q u i r e d  U n i q u e****
    // *****************************************************************************************

    /** Return TRUE to indicate  name is required to be unique. */

    public boolean isPasteNameRequiredUnique()
    {
        // Always true: pasted objects of this class need a name that is unique among their
        // siblings.
        return (m_oRas.InOutBoolean("isPasteNameRequiredUnique", true));
    }

    // *****************************************************************************************
    // ******************************G e t  S t a n z a*****************************************
    // *****************************************************************************************

    public kbxStanza getStanza(kbxDistinguishedName oDistinguishedName)
    {
        // Every call creates a new stanza bound to this plugin and the given DN.
        m_oRas.Entry("getStanza()");

        // Get instance of Stanza
        kbxFromMessagePartnerStanza oStanza = new kbxFromMessagePartnerStanza(this, oDistinguishedName);

        return ((kbxStanza)m_oRas.ExitObject("getStanza()", oStanza));
    }


    // ****************************************************************************
    // ********************************P L U G I N*D I A L O G*********************
    // ****************************************************************************

    protected kbxPlugInDialog getDialog(kbxAppletCanvas oCanvas)
    {
        m_oRas.Entry("getDialog()");

        // A new dialog is built on each call, so no tab state carries over between uses.
        kbxFromMessagePartnerDialog oStanzaDialog = new kbxFromMessagePartnerDialog(oCanvas);

        // Return new dialog
        return ((kbxPlugInDialog)m_oRas.ExitObject("getStanza()", oStanzaDialog));
    }
}
