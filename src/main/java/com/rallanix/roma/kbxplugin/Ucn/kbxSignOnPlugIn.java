package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

/**
 * Abstract plugin for UCSignOn stanzas. Delete and paste are limited by the connector plugin's
 * cardinality rules, and the dialog is a kbxSignOnDialog.
 */
public abstract class kbxSignOnPlugIn extends kbxUcPlugIn {
    /*
    ** Define plugin constants
    */
    public static final String CLASSID = "kbxSignOnPlugIn";
    /**
     * Resource key for the title; kbxSignOnDialog uses the same key for its window title.
     */
    public static final String TITLE_TEXT = "kbxSignOnPlugIn2";
    /**
     * Fully qualified name of this class, kept as a string constant.
     */
    public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Ucn.kbxSignOnPlugIn";
    /**
     * LDAP object class for sign-on stanzas; kbxSignOnStanza passes the same constant to its base.
     */
    public static final String OBJECT_CLASS = "UCSignOn";

    /*
    ** Name: kbxSignOnPlugIn
    **
    ** Description:
    **   The constructor for this class.  Builds a kbxSignOnPlugIn object.
    **
    ** Parameters
    **    String[]  roles             The role types.
    **    String[]  roleNames         The translated role types.
    **    String[]  filterAttributes  The filter attributes.
    **    String[]  filterValues      The filter values
    */
    public kbxSignOnPlugIn(String[] roles, 
                           String[] roleNames, 
                           String[] filterAttributes, 
                           String[] filterValues) {

        // Fixes the object class to OBJECT_CLASS and takes both images and the title from
        // resources.
        super(roles, 
              kbxResources.getImage("Image.SIGNON_PLUGIN"), 
              roleNames, 
              OBJECT_CLASS,
              filterAttributes, 
              filterValues, 
              kbxResources.getString(TITLE_TEXT), 
              kbxResources.getImage("Image.SIGNON_INSTANCE"));

        /*
        ** Write exit information to trace
        */
        m_oRas.InOutVoid("kbxSignOnPlugIn/4");
    }

    /*
    ** Name: kbxSignOnPlugIn
    **
    ** Description:
    **   The other constructor for this class.  Builds a kbxSignOnPlugIn object.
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

    public kbxSignOnPlugIn(String[] roles, 
                           Image pluginImage, 
                           String[] roleNames, 
                           String objectClass, 
                           String[] filterAttributes, 
                           String[] filterValues, 
                           String title, 
                           Image INSTANCE_IMAGE) {

        // Passes every value through unchanged, so subclasses can supply their own object class,
        // images and title.
        super(roles, 
              pluginImage, 
              roleNames, 
              objectClass, 
              filterAttributes, 
              filterValues, 
              title, 
              INSTANCE_IMAGE);

        /*
        ** Write exit information to trace
        */
        m_oRas.InOutVoid("kbxSignOnPlugIn/8");
    }

    /*
    ** Public methods
    */

    /*
    ** Name: delete
    **
    ** Description:
    **   This method attempts to determine if the stanza delete operation
    **   can be performed and, if so, passes it on to the superclass delete.
    **
    ** Parameters
    **    kbxDistinguishedName  oDN  The dn of the stanza to be deleted.
    **
    ** Throws
    **    kbxRomException
    */
    public void delete(kbxDistinguishedName oDN) throws kbxRomException {

        /*
        ** Write entry information to trace
        */
        m_oRas.Entry("delete");
        /*
        ** Retrieve the parent plugin DN
        */
        kbxDistinguishedName  oParentDN = getParentDn(oDN);

        /*
        ** Retrieve array of children under parent plugin DN
        */
        kbxDistinguishedName[] oChildren = list(oParentDN);

        /*
        ** Determine the cardinality
        */
        int iCardinality = m_oConnectorPlugIn.cardinality(getPlugInName(), getPlugInByDn(oParentDN), oChildren.length, -1);

        /*
        ** In the case that the delete would leave too few instances,
        ** report the error
        */
        if (iCardinality == -1) {
            // The first argument is built in fixed English text; the second builds the same report
            // from resource strings and adds the parent dn.
            String strMessage = kbxResources.getString("CmdText06") + ": At least one instance of " + getTitle() + " required under " + kbxResources.getString("kbxExternalSystemPlugIn2");
            m_oRas.PrintExceptionString(strMessage,
                                        kbxResources.getString("CmdText06") + ": " + kbxResources.getString("kbxConnectorStanzaPlugIn2", getTitle(), kbxResources.getString("kbxExternalSystemPlugIn2")) + kbxResources.getString("kbxConnectorStanzaPlugIn6", oParentDN.toString()));
        }

        /*
        ** Call superclass to process delete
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
    **   This method attempts to determine if the stanza paste operation
    **   can be performed and, if so, pass back to Connect:Stanza 
    **   paste processing.
    **
    ** Parameters
    **    kbxDistinguishedName  oDN        The dn of the paste location.
    **    kbxGuiInfo            oGuiInfo   The tree information at the
    **                                     paste location.
    **    kbxStanza             oStanza    The stanza to be pasted.
    **    boolean               bFromPopup If TRUE, paste issued from pop-up menu.
    */
    public kbxDistinguishedName pasteAction(kbxDistinguishedName oDN,
                                            kbxGuiInfo oGuiInfo,
                                            kbxStanza oStanza,
                                            boolean bFromPopup) {

        /*
        ** Write entry information to trace
        */
        m_oRas.Entry("pasteAction");

        /*
        ** Retrieve array of children under PASTE location
        */
        kbxDistinguishedName[] oChildren = list(oGuiInfo.getTreeParentNode().getDistinguishedName());

        // Plugin of the paste location's tree parent, as kbxServerPlugIn.pasteAction also
        // passes getTreeParentPlugIn() to its check.
        kbxPlugIn oPlugInRight =
            oGuiInfo.getTreeParentPlugIn();

        // A cut-paste moves an existing instance, so no cardinality check is made. Any other paste
        // adds one, which is why 1 is passed as the last argument.
        if (!oGuiInfo.isCutAction()) {
            /*
            ** Determine the cardinality
            */
            int iCardinality = m_oConnectorPlugIn.cardinality(getPlugInName(), oPlugInRight, oChildren.length, 1);

            /*
            ** In the case that the paste would violate cardinality, then we
            ** return back an empty dn
            */
            if (iCardinality == 0) {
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
        ** Call superclass to process paste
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
    **   This method returns the Connect:Stanza.
    **
    ** Parameters
    **    kbxDistinguishedName  oDN  The dn of the stanza.
    */
    public kbxStanza getStanza(kbxDistinguishedName oDN) {   

        /*
        ** Write entry information to trace
        */
        m_oRas.Entry("getStanza");

        /*
        ** Call the kbxSignOnStanza constructor and pass along the DN for this
        ** stanza.
        */
        kbxSignOnStanza oStanza;
        
        // A new stanza is built for each call and tied to this plugin as its parent.
        oStanza = new kbxSignOnStanza(this, oDN);

        /*
        ** Return the stanza to the caller
        */
        return (kbxStanza)m_oRas.ExitObject("getStanza", oStanza);
    }  

    /*
    ** Name: getDialog
    **
    ** Description:
    **   This method creates the kbxSignOnDialog object and passed it back to the
    **   caller.  This allows the method to be modified by subclasses.
    **
    ** Parameters:
    **    kbxAppletCanvas  oCanvas  The canvas.
    */
    protected kbxPlugInDialog getDialog(kbxAppletCanvas oCanvas) {
        // A new dialog is built on every call, so subclasses can override this method to return
        // their own dialog type.
        kbxSignOnDialog  oDialog;              /* the sign-on dialog */

        /*
        ** Write entry information to trace
        */
        m_oRas.Entry("getDialog");
 
        /*
        ** Construct the dialog object
        */
        oDialog = new kbxSignOnDialog(oCanvas);

        /*
        ** Return the address of the dialog as the plug-in dialog 
        */
        return (kbxPlugInDialog)m_oRas.ExitObject("getDialog", oDialog);
    }

    /*
    ** RAS data
    */
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

}
