package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxSearchAttr;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;
import java.util.Arrays;
import java.util.Vector;

/**
 * Guc is the base class for all plugins that map directly to one connector type.
 * <p>Each connector plug-in must extend this class.
*/


abstract public class kbxGUConnectorStanzaPlugIn extends kbxStanzaPlugIn
    implements kbxGucConstantPool {

// Class variables
    public static final String CLASSID = "kbxGUConnectorStanzaPlugIn";  // for debug
    /**
     * Object class names used to build DNs and searches. This one already carries a ",dc=Metadata"
     * suffix, unlike the others.
     */
    public static final String strBE_OBJECT_CLASS = "BusinessElement";
    public static final String strBS_OBJECT_CLASS = "BusinessService";
    public static final String strBC_OBJECT_CLASS = "BusinessComponent";
    public static final String strCLIENT_OBJECT_CLASS = "Client";
    public static final String strMF_OBJECT_CLASS = "MessageFormat,dc=Metadata";
    public static final String strMD_OBJECT_CLASS = "MetaDataEntry";
    /**
     * Fully qualified plug-in names, looked up through the plug-in factory.
     */
    public static final String strBE_PLUGIN = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn";
    public static final String strBS_PLUGIN = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn";
    public static final String strCLIENT_PLUGIN = "com.rallanix.roma.kbxplugin.Bsp.kbxClientPlugIn";
    public static final String strBC_PLUGIN = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn";
    public static final String strRM_PLUGIN = "com.rallanix.roma.kbxplugin.Mdr.kbxMdrRawMessagePlugIn";

// Data members
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
    private String m_strPartition = null;
    /**
     * Row i holds {pluginName[i], attributes[i]}. deleteChildren reads only column 0.
     */
    private String[][] m_aTreeData = null;                  // child plug-in names and their attributes, used by deleteChildren
    

// Shared methods
    // pluginName 	- Array of String containing the plug-in names of the Tree Stanzas.
	// icon 		- Image of the icon for this plug-in
	// ldapClassName- LDAP class that implemented the object
	// attribute	- Array of String's containing the display names for the display attributes.
	// title 		- Dialog title
	// instance_icon- Image of the icon for this instance.
    public kbxGUConnectorStanzaPlugIn(String[] pluginName, Image icon, String[] strings,
    							String ldapClassName, String[] attributes, 
    							String[] helpFiles, String title, Image instance_icon ) {
    	// The superclass is built first, so m_aTreeData is still null during super's constructor.
    	super(pluginName, icon, strings, ldapClassName, attributes, helpFiles, title, instance_icon) ;
        m_oRas.Entry(CLASSID) ;
        //set the array of names for the tree node data stuff
        m_aTreeData = new String[pluginName.length][2];
 		// Precondition: attributes is at least as long as pluginName. Otherwise this throws
 		// ArrayIndexOutOfBoundsException.
 		for (int i=0; i<pluginName.length; i++) {
 			m_aTreeData[i][0]=pluginName[i];
 			m_aTreeData[i][1]=attributes[i];
 		}
        m_oRas.ExitVoid(CLASSID) ;
    } // End kbxGUConnectorStanzaPlugIn


  
    // Returns a list of valid values from the specified stanza.
    public String[] getMDValidValues() {
    	m_oRas.Entry("getMDValidValues");
		// The result is sorted, or empty if the lookup fails. It is never null on a
		// kbxRomException.
		String[] mdPostFixes = getValidValues("com.rallanix.roma.kbxplugin.Bsp.kbxMessageDescriptionPlugIn");
    	m_oRas.ExitObjectArray("getValidValues", mdPostFixes);
		return mdPostFixes;
	}
    public String[] getBSValidValues() {
    	m_oRas.Entry("getMDValidValues");
		String[] BSPostFixes = getValidValues(strBS_PLUGIN);
    	m_oRas.ExitObjectArray("getValidValues", BSPostFixes);
		return BSPostFixes;
	}
    // Overriding delete() - the children are deleted first, then the entry itself
    public void delete(kbxDistinguishedName oDN) throws kbxRomException {
        m_oRas.Entry("delete");
        
        // Children go first. If any child type fails, the entry itself is kept and the same
        // kbxErrMsg115 error is raised as for a failed LDAP remove.
        if (deleteChildren(oDN)) {
			try {
				kbxStanza oStanza = getStanza(oDN);
				m_oDir.remove(oStanza);
			} catch (kbxLDAPexception e) {
				// flag that an exception happened.
				kbxRomException.rasThrow(m_oRas, "delete", e, 
					kbxResources.getString("kbxErrMsg115") +
					oDN.toString());
			}
		} else {
			kbxRomException.rasThrow(m_oRas, "delete", 
				kbxResources.getString("kbxErrMsg115") +
				oDN.toString());
		}
        m_oRas.ExitVoid("delete");
    } // End delete
    
    // Moves the tree to the new name. Throws if the new name already exists.
    public boolean rename(kbxDistinguishedName oOldName, kbxDistinguishedName oNewName, kbxTreeNode oTreeNode) 
        throws kbxRomException {
        m_oRas.Entry("rename");    
        boolean b = false;
        
        // exists() signals absence by throwing kbxLDAPexception. A normal return means the new
        // name is taken, so rename raises kbxErrMsg125/225 instead of moving.
        try {
			// Test for new name existence
            m_oDir.exists(oNewName, getLdapObjectClassName());

            kbxRomException.rasThrow(m_oRas, "rename", kbxResources.getString("kbxErrMsg125") +
                oOldName.toString() + "\n" + kbxResources.getString("kbxErrMsg225"));
        } // End try
        catch (kbxLDAPexception e) {
            // the new name does not exist, move the tree
            m_oDir.treeMove(oOldName, oNewName, getLdapObjectClassName());
            // true only when the tree was moved. The taken-name path leaves through rasThrow
            // instead.
            b = true;
        } // End catch

        return m_oRas.ExitBoolean("rename", b);
    } // End rename

    
    // Copies the source tree below the paste target, generating a new
    // CN name if the name is already taken. Returns an empty DN on failure.
    public kbxDistinguishedName pasteAction(kbxDistinguishedName oSourceDn, 
                                        kbxGuiInfo oPasteGuiInfo, 
                                        kbxStanza oPasteStanza, 
                                        boolean isShortcut) {
        m_oRas.Entry("pasteAction") ;
        
        int iTempIndex = 0;
        boolean fNewNameFound = false ; 
        // The source DN is copied, so the caller's oSourceDn is not changed by the edits below.
        kbxDistinguishedName oSrcDnWithObjCl = new kbxDistinguishedName(oSourceDn);
        kbxDistinguishedName oDestPathDN = new kbxDistinguishedName(oPasteGuiInfo.getTreeParentName());
        
        // An empty tree parent means the paste is at the top. The destination then becomes the
        // source DN with its front component removed.
        if (oDestPathDN.toString().equals("")) //for top of the tree
        	{
           		oDestPathDN = new kbxDistinguishedName(oSourceDn);
        		oDestPathDN.removeFront(1);
        	}

		String newValue = oSrcDnWithObjCl.getCnName();	//new CN Name equals old one
		// The first candidate reuses the source CN unchanged. Generated names are tried only if
		// that name exists.
		oDestPathDN.insertCNFront(newValue);	//set new DN before looping

        // Loop until we find a name that does not exist
        do {
            // At most 1000 existence checks are made: the original CN, then generated names for
            // indexes 1 to 999.
            try {
            	// pass the old objectClass name - it can change after the copy
                m_oDir.exists(oDestPathDN, getLdapObjectClassName());
                iTempIndex++;
                oDestPathDN.setCnName(generateNewName(newValue, iTempIndex));	//set new DN after generated name
            } catch (kbxLDAPexception oLDAPe) {
                fNewNameFound = true ;
            }
        } while (fNewNameFound == false && iTempIndex < 1000 ) ;

		if(fNewNameFound){
			try {
				//use the old source DN as the copy source
				m_oDir.treeCopy(oSrcDnWithObjCl, oDestPathDN, getLdapObjectClassName());
			} catch (kbxLDAPexception oLDAPe) {
				m_oRas.PrintExceptionString("pasteAction: " +oPasteStanza.getDistinguishedName().toString()) ;
				m_oRas.PrintExceptionString("The Exception message is: " + oLDAPe.getMessage() + "\n" +
					"\nThe API message is: " + oLDAPe.getApiMessage(false),
					kbxResources.getString("kbxErrMsg162") + oLDAPe.getMessage() + "\n" +
					kbxResources.getString("kbxErrMsg160") + oLDAPe.getApiMessage(true)) ;	
				kbxUtility.showErrorMore(kbxResources.getString("CmdText0D"),
					kbxResources.getString("kbxErrMsg244") + ":\n" + oPasteStanza.getDistinguishedName().toString(),
					kbxResources.getString("kbxErrMsg162") + oLDAPe.getMessage() + "\n" +
					kbxResources.getString("kbxErrMsg160") + oLDAPe.getApiMessage(true));		
				// On a failed copy the error is traced, shown to the user, and an empty DN is
				// returned, the same as when no free name was found.
				oDestPathDN = new kbxDistinguishedName("");
			} 
		} else {	//if too many names exist, an empty DN will be returned
			oDestPathDN = new kbxDistinguishedName("");
		}	//end else

        return (kbxDistinguishedName)m_oRas.ExitObject("pasteAction", oDestPathDN) ;
    } // End pasteAction

    // Create the static domains
    public void createFixedDomains(kbxDistinguishedName oTempDn) {
        m_oRas.Entry("createFixedDomains");

        // The superclass domains are created first. ConnectorType is then put in front, which is
        // the form getPossibleParents expects.
        super.createFixedDomains(oTempDn);
        
        // Add the ConnectorType domain
        oTempDn.insertDCFront("ConnectorType");
        // The exit trace is written only when tracing is on.
        if (m_oRas.isOn()) {
            m_oRas.PrintString("createFixedDomains: DN=" + oTempDn.toString());
            m_oRas.ExitVoid("createFixedDomains");
        } // End if
    } // End createFixedDomains
    
    // Adds the Format needed for this partition
    public void insertFixedDomains(kbxDistinguishedName oTempDn) {
        // Must add the same dc=ConnectorType component that createFixedDomains adds.
        // getValidValues builds its search base with this method.
        oTempDn.insertFront("dc="+"ConnectorType");
    } // End insertFixedDomains

    /**
     * Puts dc=<name> in front of the global namespace DN.
     */
    kbxDistinguishedName createStandardBspDnPath(String name) {
        kbxDistinguishedName oDN = getGlobalNamespace();
        oDN.insertDCFront(name);
        return oDN ;
    } // End createStandardBspDnPath

    public static boolean isVerbose() {
		// If anything in the preference lookup throws, including a missing canvas, verbose is
		// treated as off.
		try {
			return kbxAppletCanvas.getCanvas().getPreferences().getPublicPreference(
				"Table.Verbose").isTrue();
		} catch (Throwable t) {}
		return false;
	} // End isVerbose
	
	
// Methods overridden
    

	protected void createSearchAttrList(Vector oList) {
		super.createSearchAttrList(oList);
		// The description search attribute is appended after the superclass entries.
		oList.addElement(new kbxSearchAttr(
			kbxResources.getString("ROM.ATT.000001"), 
			"description"));
	} // End createSearchAttrList
	
	// Returns the list of possible parents for a given stanza plug-in
	// object class and name: the sub tree of the path above the
	// ConnectorType domain.
	protected kbxDistinguishedName[] getPossibleParents(String strName, kbxDistinguishedName oDN, kbxStanzaPlugIn oPlugIn) {
		m_oRas.Entry("getPossibleParents");		
		// Assumes the path's front component is dc=ConnectorType. Only one component is removed
		// before listing the subtree.
		kbxDistinguishedName pathDN = oDN.getPathDN(); 
		// remove "dc=ConnectorType" 
		pathDN.removeFront(1) ;		
		kbxDistinguishedName[] result = listSubTree(pathDN) ;
		return (kbxDistinguishedName[])m_oRas.ExitObjectArray("getPossibleParents", result) ;
	} // End getPossibleParents

	
// private methods
	private boolean deleteChildren(kbxDistinguishedName oDN) {
        m_oRas.Entry("deleteChildren");
        // Stays true only if every child type is listed and deleted without a kbxRomException.
        boolean bDeleted = true;
        //delete all children based on the plug-in names defined in the tree data
		for (int i=0; i<m_aTreeData.length; i++) {				
			// A failure stops the remaining deletes of that child type only. The other types in
			// m_aTreeData are still processed.
			try {
				kbxStanzaPlugIn oPlugIn = m_Factory.getStanzaPlugIn(m_aTreeData[i][0]);
				//delete all children for this node type
				kbxDistinguishedName[] oDnList = oPlugIn.listSubTree(oDN);
				for (int j=0; j<oDnList.length; j++) {
					oPlugIn.delete(oDnList[j]);
				}                
			} catch (kbxRomException e){
				m_oRas.PrintExceptionString(this.getTitle()+".deleteChildren: " + e);
				bDeleted = false;
			}
		}
		return m_oRas.ExitBoolean("deleteChildren", bDeleted);
	}	//end deleteChildren
	
	private String[] getValidValues(String plugInName) {
		m_oRas.Entry("getMDValidValues");
		String[] validValues = null;
		try {
			kbxStanzaPlugIn plugIn = m_Factory.getStanzaPlugIn(plugInName);
			kbxDistinguishedName searchName = getGlobalNamespace();
			// Search for all descendants
			plugIn.insertFixedDomains(searchName);
			kbxFreeFormStanza oStanza = new kbxFreeFormStanza(searchName.toString(), 
				plugIn.getLdapObjectClassName());
			validValues = m_oDir.list(oStanza);
			// Names are returned in natural String order.
			Arrays.sort(validValues);
		} catch (kbxRomException e){
			m_oRas.PrintString(e.getMessage());
			// Failures give an empty array, so callers can iterate without a null check.
			validValues = new String[0]; 
		}
		m_oRas.ExitObjectArray("getValidValues", validValues);
		return validValues;
	} // End getValidValues
	
} //end kbxGUConnectorStanzaPlugIn
