package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

/*
**  Name: kbxServerPlugIn.java
**
**  Function:
**  Provides an abstract switch User Connector for Connect:Server plugins.
**
**  Description:
**  This class provides the methods to allow a Connect plugin to add stanzas
**  of type Connect:Server to the Tivoli Directory Server.  It is configured
**  to support ConnectorServer stanzas
**
**  Considerations/Usage Notes:
**  None.
*/
public abstract class kbxServerPlugIn extends kbxUcPlugIn
{
    /*
    ** Define plugin constants
    */
    public static final String CLASSID = "kbxServerPlugIn";
    /**
     * Resource key for the title, not the title itself; the constructor resolves it through
     * kbxResources.getString.
     */
    public static final String TITLE_TEXT = "kbxServerPlugIn2";
    /**
     * Fully qualified name of this class, kept as a string constant.
     */
    public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Ucn.kbxServerPlugIn";
    /**
     * LDAP object class handled by this plugin; kbxServerStanza passes the same constant to its
     * base, so plugin and stanza always agree on the class.
     */
    public static final String OBJECT_CLASS = "ConnectorServer";

    /*
    ** Name: kbxServerPlugIn
    **
    ** Description:
    **   The constructor for this class.  Builds a kbxServerPlugIn object.
    **
    ** Parameters
    **    String[]  roles             The role types.
    **    String[]  roleNames         The translated role types.
    **    String[]  filterAttributes  The filter attributes.
    **    String[]  filterValues      The filter values
    */
    public kbxServerPlugIn(String[] roles, 
                           String[] roleNames,
                           String[] filterAttributes,
                           String[] filterValues) 
    {
        // This constructor fixes the object class to OBJECT_CLASS and takes both images and the
        // title from resources. Subclasses that need other values use the eight-argument
        // constructor below.
        super(roles, 
              kbxResources.getImage("Image.CSERVER_PLUGIN"), 
              roleNames,
              OBJECT_CLASS, 
              filterAttributes, 
              filterValues, 
              kbxResources.getString(TITLE_TEXT), 
              kbxResources.getImage("Image.CSERVER_INSTANCE"));

        /*
        ** Write some exit information to trace
        */
        m_oRas.InOutVoid("kbxServerPlugIn/4");
    }

    /*
    ** Name: kbxServerPlugIn
    **
    ** Description:
    **   The other constructor for this class.  Builds a kbxServerPlugIn object.
    **
    ** Parameters
    **    String[]  roles             The role types.
    **    Image     pluginImage       The plugin image.
    **    String[]  roleNames         The translated role types.
    **    String    objectClass       The object class that this plugin controls.
    **    String[]  filterAttributes  The filter attributes.
    **    String[]  filterValues      The filter values
    **    String    title             The plugin title.
    **    Image     INSTANCE_IMAGE    The instance image.
    */
    public kbxServerPlugIn(String[] roles, 
                           Image pluginImage, 
                           String[] roleNames, 
                           String objectClass, 
                           String[] filterAttributes, 
                           String[] filterValues, 
                           String title, 
                           Image INSTANCE_IMAGE) 
    {
        // Everything is passed through unchanged, so a subclass here may control an object class
        // other than ConnectorServer.
        super(roles, 
              pluginImage, 
              roleNames, 
              objectClass, 
              filterAttributes, 
              filterValues, 
              title, 
              INSTANCE_IMAGE);

        /*
        ** Write some exit information to trace
        */
        m_oRas.InOutVoid("kbxServerPlugIn/8");
    }

    /*
    ** Name: delete
    **
    ** Description:
    **   Checks if plugin stanza can be deleted and then proceeds
    **   to delete the stanza if it can.
    **
    ** Parameters
    **    kbxDistinguishedName  oDN  The dn associated with the stanza
    **                               to deleted.
    **
    ** Throws:
    **    kbxRomException
    */
    public void delete(kbxDistinguishedName oDN) throws kbxRomException
    {
        /*
        ** Write entry information to trace
        */
        m_oRas.Entry("delete");

        /*
        ** Retrieve the parent plugin dn (dispatcher plugin stanza dn)
        */
        kbxDistinguishedName oParentDN = getParentDn(oDN);

        // Holds the cardinality result returned for the parent plugin, not a count of instances.
        int iCardinality;

        /*
        ** Retrieve the array of existing server instances.
        */
        kbxDistinguishedName[] instanceArray = list(oParentDN);

        /*
        ** Retrieve the cardinality of the deletion.  Server plugin
        ** must have at least one instance under a dispatcher plugin.
        */
        iCardinality = m_oConnectorPlugIn.cardinality(getPlugInName(), getPlugInByDn(oParentDN),  instanceArray.length, -1);

        /*
        ** If the deletion would leave too few instances, report the error.
        */
        if(iCardinality == -1)
        {
            /*
            ** Write error/exception information to trace.
            */
            m_oRas.PrintExceptionString(kbxResources.getString("CmdText06") + ": " + "At least one instance of " + getTitle() + " required under " + kbxResources.getString("kbxDispatcherPlugIn2"),
                                        kbxResources.getString("CmdText06") + ": " + kbxResources.getString("kbxConnectorStanzaPlugIn2", getTitle(), kbxResources.getString("kbxDispatcherPlugIn2"))
                                                                                    + kbxResources.getString("kbxConnectorStanzaPlugIn6", oParentDN.toString()));
        }

        /*
        ** Invoke the superclass to continue deletion processing
        */
        super.delete(oDN);

        /*
        ** Write exit information to trace
        */
        m_oRas.ExitVoid("delete");
    }

    /*
    ** Name: pasteAction
    **
    ** Description:
    **   Pastes a copy of a plugin stanza into the SVT.
    **
    ** Parameters
    **    kbxDistinguishedName  oDN        The current dn.
    **    kbxGuiInfo            oGuiInfo   The GUI information.
    **    kbxStanza             oStanza    The stanza to be pasted.
    **    boolean               bFromPopup If TRUE, paste invoked from popup menu.
    **
    ** Returns:
    **    kbxDistinguishedName  The dn of the pasted plugin stanza.
    */        
    public kbxDistinguishedName pasteAction(kbxDistinguishedName oDN,
                                            kbxGuiInfo oGuiInfo,
                                            kbxStanza oStanza,
                                            boolean bFromPopup)
    {
        /*
        ** Write entry information to trace
        */
        m_oRas.Entry("pasteAction");

        /*
        ** Retrieve the number of existing instances under the paste location.
        */
        int iCardinality = list(oGuiInfo.getTreeParentNode().getDistinguishedName()).length;

        /*
        ** If the paste is not a cut-paste operation, determine if
        ** the number of pastes is valid and if not, display error 
        ** message and return an empty dn (no operation to perform).
        */
        if (!oGuiInfo.isCutAction())
        {
            // iCardinality is reused: before this line it holds the number of existing instances,
            // after it the cardinality result. The last argument is 1 for one added instance,
            // where delete passes -1. A cut-paste skips this check because it moves an existing
            // instance instead of adding one.
            iCardinality = m_oConnectorPlugIn.cardinality(getPlugInName(), oGuiInfo.getTreeParentPlugIn(), iCardinality, 1);

            // A result of 0 blocks the paste. The empty dn returned below tells the caller there
            // is nothing to paste.
            if (iCardinality == 0)
            {
                /*
                ** Post error cardinality message dialog
                */
                kbxUtility.showError(kbxResources.getString("CmdText0D"),
                                                     kbxResources.getString("kbxConnectorStanzaPlugIn1", getTitle(), oGuiInfo.getTreeParentPlugIn().getTitle()));

                /*
                ** Write exit information to trace
                */
                return (kbxDistinguishedName)m_oRas.ExitObject("pasteAction", new kbxDistinguishedName(""));
            }
        }

        /*
        ** Invoke the superclass to process the paste/paste-copy of 
        ** the plugin stanza into the SVT.
        */
        kbxDistinguishedName oRetDN = super.pasteAction(oDN, oGuiInfo, oStanza, bFromPopup);

        /*
        ** Write exit information to trace
        */
        return (kbxDistinguishedName)m_oRas.ExitObject("pasteAction", oRetDN);
    }

    /*
    ** Name: getStanza
    **
    ** Description:
    **   Returns the ConnectorServer stanza.
    **
    ** Parameters
    **    kbxDistinguishedName  oDN   The dn of the stanza to create
    **                                in the SVT.
    **
    ** Returns:
    **    kbxStanza             The reference to the ConnectorServer stanza 
    **                          object.
    */
    public kbxStanza getStanza(kbxDistinguishedName oDN)
    {   
        /*
        ** Write entry information to trace
        */
        m_oRas.Entry("getStanza");

        /*
        ** Create and return the stanza object and write exit information
        **to trace
        */
        kbxServerStanza oStanza;
        
        // Each call builds a new stanza object for the given dn; nothing is cached here.
        oStanza = new kbxServerStanza(this, oDN);

        /*
        ** Return the address of the stanza to the caller
        */
        return (kbxStanza)m_oRas.ExitObject("getStanza", oStanza);
    }  

    /*
    ** Name: getDialog
    **
    ** Description:
    **   Returns the kbxServerDialog object.
    **
    ** Parameters:
    **    kbxAppletCanvas  oCanvas   The canvas associated with the
    **                               dialog.
    **
    ** Returns:
    **    kbxPlugInDialog            The dialog object of the stanza.
    */
    protected kbxPlugInDialog getDialog(kbxAppletCanvas oCanvas)
    {
        /*
        ** Write entry information to trace
        */
        m_oRas.Entry("getDialog");
 
        /*
        ** Create the dialog object and write exit information to 
        ** trace.
        */
        kbxServerDialog oDialog;

        // A new dialog is built on every call, so no dialog state carries over between uses.
        oDialog = new kbxServerDialog(oCanvas);

        /*
        ** Return the address of the dialog to the caller
        */
        return (kbxPlugInDialog)m_oRas.ExitObject("getDialog", oDialog);
    }

    /*
    ** Private variables
    */
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
