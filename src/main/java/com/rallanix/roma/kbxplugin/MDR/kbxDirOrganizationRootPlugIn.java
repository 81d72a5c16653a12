/*
 * Builds the root node of a directory plug-in tree. The constructor hands the base root plug-in
 * one child plug-in class name, an icon and a title read from resources, and getRootDN extends the
 * DN it inherits.
 */
package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
* Root PlugIn for LDAP client.
*/
public class kbxDirOrganizationRootPlugIn extends kbxRootPlugIn {
	public static final String CLASSID = kbxDirOrganizationRootPlugIn.class.getName();
	public static final String TITLE_TEXT = CLASSID + "2";

	public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.MDR.kbxDirOrganizationRootPlugIn";

	// List of the children
	private static String[] aTreeChildren = {
		"com.rallanix.roma.kbxplugin.MDR.kbxNamespacePlugIn",
	};

    private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID );

	
	public kbxDirOrganizationRootPlugIn()  {
		super(aTreeChildren,
			   kbxResources.getImageIcon( kbxMdrCP.ICON_DIRORGANIZATION_PLUGIN).getImage(),
			   kbxResources.getString( TITLE_TEXT ));
        m_oRas.InOutVoid(CLASSID);
	}

	/**
	* Returns the top level DN for this tree.
	*@return kbxDistinguishedName
	*/
	public kbxDistinguishedName getRootDN() {
        m_oRas.Entry( "getRootDN" );
		kbxDistinguishedName oDN = super.getRootDN();
		// Adds the DC value Roma at the front of the DN the base class returns, before it is
		// traced and returned.
		oDN.insertDCFront("Roma");
        return (kbxDistinguishedName)m_oRas.ExitObject( "getRootDN", oDN );
	}

	public boolean isRuntimeValid(int whatVersion) {
        // Ignores whatVersion and passes true through the trace call for every runtime version.
        return m_oRas.InOutBoolean( "isRuntimeValid", true );
	}
}
