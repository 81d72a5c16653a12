package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxOrderedBC;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxOrderedBCListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**
 * This class is the app plugin for the Business Component application.
 */
public class kbxBusinessComponentPlugIn extends kbxBspStanzaPlugIn {
    //The trace class ID for this class.
    public static final String CLASSID = "1BCPlg";

    /** Resource keys for the plug-in title and the paste/rename error messages */   
    public static final String TITLE_TEXT = CLASSID + "2";
    /**
     * Resource key for the error shown when the parent list cannot be updated after a paste.
     */
    public static final String MSG_PASTE_ERROR = CLASSID + "4";
    /**
     * Resource key for the error listing the business services whose lists could not be renamed.
     */
    public static final String MSG_RENAME_ERROR = CLASSID + "6";

       /**********************************************************************
        * kbxRasTrace object for logging and component tracing.
        *********************************************************************/
    private static kbxRasTrace m_oRas = new kbxRasTrace ("kbxBusinessComponentPlugIn");

    /**
     * The following strings correspond to LDAP objects on which this 
     * kbxBusinessComponentPlugIn can rest, logically, on the kbxip tree.
     */
    private static String[] m_aTreeParents =
    {
        "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn"
	};
    /**
     * The tree child and tree parent arrays are plug-in class names. The stanza arrays below are
     * LDAP object classes.
     */
    private static String[] m_aTreeChildren =
    {
        "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn"
	};
    /**
     * Child stanzas are business elements and message descriptions; the only parent stanza is a
     * business service.
     */
    private static String[] m_aChildStanzas = {"businesselement","messagedescription"};
    private static String[] m_aParentStanzas = {"businessservice"};

    public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn";

    /**********************************************************************
     * Overridden factory method. Return the kbxBusinessComponentStanza for the
     * indicated DN.
     *
     * @param xFN com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName
     * @return com.rallanix.roma.kbxrom.PlugIn.kbxStanza
     *********************************************************************/
    public kbxStanza getStanza(kbxDistinguishedName xFN)
    {
        final String tn = "getStanza";
        m_oRas.Entry(tn);

        kbxBusinessComponentStanza oStanza = new kbxBusinessComponentStanza (this, xFN);

        return (kbxStanza) m_oRas.ExitObject(tn, oStanza);
    }

    public static final String OBJECT_CLASS = "businesscomponent";
    //the LDAP object class of this plug-in's entries

    /**********************************************************************
     * Overridden factory method. Return the kbxBusinessComponentDialog.
     *
     * @param oCanvas com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas
     * @return com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog
     *********************************************************************/
    protected kbxPlugInDialog getDialog (kbxAppletCanvas oCanvas) {
        final String tn = "getDialog";
        m_oRas.Entry(tn);

        kbxBusinessComponentDialog oDialog = new kbxBusinessComponentDialog (oCanvas);

        return (kbxPlugInDialog) m_oRas.ExitObject(tn, oDialog);
    }

    /********************************************************
     * CONSTRUCTOR
     ********************************************************/
    public kbxBusinessComponentPlugIn()
    {
        // The same icon resource is passed for both image arguments. The argument order follows
        // the superclass constructor.
        super (	m_aTreeChildren,
                kbxResources.getImageIcon("KG0284").getImage(),
                m_aTreeParents,
                OBJECT_CLASS,
                m_aChildStanzas,
                m_aParentStanzas,
                kbxResources.getString (TITLE_TEXT),
                kbxResources.getImageIcon("KG0284").getImage());

        m_oRas.InOutVoid("kbxBusinessComponentPlugIn");
    }

    /**
     * Called to handle a paste operation on this node.
     * Both Paste and Paste Link use this method.
     * @param DN DistinguishedName object for the new node.
     * @param guiInfo com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo
     * @param sourceStanza kbxStanza for the new node.
     * @param isLink boolean.
     * @return kbxDistinguishedName for the new node.
     */
    public kbxDistinguishedName pasteAction(kbxDistinguishedName DN, 
                                     kbxGuiInfo guiInfo,
                                     kbxStanza sourceStanza,
                                     boolean isLink) {
        final String tn = "pasteAction";
        m_oRas.Entry(tn);
	    //Delegate to super class to let it create the DN.
        kbxDistinguishedName dn = super.pasteAction(DN, guiInfo, sourceStanza, isLink);

        // The superclass paste has already run by this point. Only a paste under a business
        // service links the new entry into a parent list; any other target shows an error and
        // replaces the returned DN.
        if (guiInfo.getTreeParentType().equals("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn")) {
            kbxStanzaPlugIn bsp = (kbxStanzaPlugIn) guiInfo.getTreeParentPlugIn();
            kbxBusinessServiceStanza parentStanza = new kbxBusinessServiceStanza(bsp, guiInfo.getTreeParentName());
            try {
                // Loads the parent's current list so the modify below keeps its existing entries.
                this.getDir().get(parentStanza);

                // insert the new BC entry into the parent's list
                // after the selected peer
                kbxOrderedBCListAttr list = (kbxOrderedBCListAttr)parentStanza.getBCs();
                kbxOrderedBC oobc = new kbxOrderedBC( dn.getCnName());
                // Same position rule as in the dialog: -1 puts the entry at the front, otherwise
                // it goes after the selected peer.
                int seq = guiInfo.getTreePeerIndex(); 
                if (seq == -1)
                    seq = 0;
                else
                	seq++;
                    
                oobc.setSequenceNumber(seq);
                
                list.insertElementAt(oobc, seq);
                //write the parent stanza back with the updated list
                this.getDir().modify(parentStanza);

            } catch (kbxLDAPexception e) {
                // An LDAP failure here is only reported. The pasted DN is still returned, though
                // it is missing from the parent's list.
                String sDiagnosis =
                    kbxResources.getString(MSG_PASTE_ERROR) + "\n" + e.getMessage();

                m_oRas.PrintExceptionString(
                    sDiagnosis + ", " +
                    e.getApiMessage(true));

                kbxUtility.showErrorMore("pasteAction", sDiagnosis, 
                			e.getApiMessage(true) + "\n" +
                			kbxResources.getString("kbxErrMsg220") + "\n" +
                			"* " + kbxResources.getString("kbxErrMsg190") + "\n" +
                			"* " + kbxResources.getString("kbxErrMsg185", "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn") + "\n" +
                			kbxResources.getString("kbxErrMsg215", 
	                			bsp.getTitle(),
	                			dn.getCnName(),
	                			this.getTitle(),
	                			kbxResources.getString("1BSDlg3")));
            }//end catch
        } else {
            // Reports both the original and the pasted name.
            kbxUtility.showError(kbxResources.getString("kbxErrMsg246", DN.getCnName(), dn.getCnName()));
            // The DN created by the superclass is discarded, so callers do not receive it.
            dn = new kbxDistinguishedName("");
        }

        return (kbxDistinguishedName) m_oRas.ExitObject(tn, dn);
    }

    /**********************************************************************
     * Tells whether paste special is supported by this plug-in.
     *
     * @return boolean
     *********************************************************************/
    public boolean isPasteSpecialSupported() {
    	final String tn = "isPasteSpecialSupported";

    	// Always true; this plug-in supports paste special.
    	return m_oRas.InOutBoolean(tn,true);
    }

    /**
     * Overridden rename method.
     * @see com.rallanix.roma.kbxplugin.Bsp.kbxBspStanzaPlugIn#rename(kbxDistinguishedName, kbxDistinguishedName, kbxTreeNode)
     */
    public boolean rename(kbxDistinguishedName sourceDN, kbxDistinguishedName targetDN, kbxTreeNode node) throws kbxRomException {
    	final String tn = "rename";
        m_oRas.Entry(tn);
        int seqNumber = 0;

        // do the basic rename
        boolean rc = super.rename(sourceDN, targetDN, node);

        if (rc) {
            StringBuffer errMessage = new StringBuffer();
            // Builds the search base from the source path, with the component at index 1 replaced
            // by businessservice, so the business services can be listed there.
            kbxDistinguishedName sourceParent = new kbxDistinguishedName(sourceDN.getPath());
            sourceParent.replaceDC("businessservice", 1);
            kbxStanzaPlugIn rPlugIn = node.getStanzaPlugIn();
            String oldValue = sourceDN.getCnName();

            // list the business services that might have a relationship with this BC
            kbxDistinguishedName[] aDNs = rPlugIn.list(sourceParent);

            // for those with relationships, update that occurence
            for (int i=0; i < aDNs.length; i++) {
                kbxBusinessServiceStanza bsStanza = new kbxBusinessServiceStanza(rPlugIn, aDNs[i]);
                try {
                    this.getDir().get(bsStanza);

                    // rename the matching BC entries in the list
                    kbxOrderedBCListAttr list = (kbxOrderedBCListAttr)bsStanza.getBCs();
                    
                    // Names match without regard to case. Every matching entry is renamed, not
                    // just the first, and each keeps its position.
                    for (int listIndex = 0; listIndex < list.getSize(); listIndex++) {
                        if (list.getOrderedBC(listIndex).getName().equalsIgnoreCase(oldValue)) {
                            list.renameElementAt(oldValue, targetDN.getCnName(), listIndex);
                        } 
                    }

                    //write the business service stanza back with the updated list
                    this.getDir().modify(bsStanza);

                } catch (kbxLDAPexception e) {
                    // capture the failing BS
                    if (errMessage.length() > 0)
                        errMessage.append(", ");  
                    errMessage.append(aDNs[i] + ":" + e.getMessage());
                } 
            }
            
            // Shown only when at least one business service could not be updated.
            if (errMessage.length() > 0) { 
                String sDiagnosis = kbxResources.getString(MSG_RENAME_ERROR) + "\n" + errMessage.toString();
                m_oRas.PrintExceptionString(sDiagnosis);
                kbxUtility.showErrorMore("rename", sDiagnosis, 
                			kbxResources.getString("kbxErrMsg220") + "\n" +
                			"* " + kbxResources.getString("kbxErrMsg190") + "\n" +
                			"* " + kbxResources.getString("kbxErrMsg185", "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn"));
            }
       }
       
       // The result reflects only the base rename. Failures while updating the lists do not change
       // it.
       return m_oRas.ExitBoolean(tn,rc);
    }
    
    /**********************************************************************
     * Overridden discovery method. Register the Object Interface, Object
     * Instance and workflow external system plug-ins as stanza parents
     * of this plug-in.
     *********************************************************************/
    public void discoveryComplete() {

        // Each lookup has its own try, so a plug-in that cannot be found does not stop the others
        // from being registered. Failures are only traced.
        try {
            addStanzaParent(m_Factory.getStanzaPlugInByOC("objectinterface"));
        } catch (kbxRomException e) {
            m_oRas.PrintString(e.getMessage());
        }

        try {
            addStanzaParent(m_Factory.getStanzaPlugInByOC("objectinstance"));
        } catch (kbxRomException e) {
            m_oRas.PrintString(e.getMessage());
        }

        try {
            addStanzaParent(m_Factory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Wfc.kbxWFExternalSystemPlugIn"));
        } catch (kbxRomException e) {
            m_oRas.PrintString(e.getMessage());
        }
    }
}
