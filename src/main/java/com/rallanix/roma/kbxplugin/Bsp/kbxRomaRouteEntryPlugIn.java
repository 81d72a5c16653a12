package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxSearchAttr;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**
 * Shared base for route entry plug-ins. It adds the network name, subnet, error profile, audit and
 * log search fields to the search list.
 */
public abstract class kbxRomaRouteEntryPlugIn extends kbxBspStanzaPlugIn
{
	/** The class ID for all RomaRouteEntryPlugIns.*/
	public static final String CLASSID = "kbxRomaRouteEntryPlugIn";
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxRomaRouteEntryPlugIn");

	/**
	 * Construct a new kbxRomaRouteEntryPlugIn object.
	 * See super class kbxBspStanzaPlugIn for more information.
	 */
	public kbxRomaRouteEntryPlugIn (
			String[] strRomaClasses ,  // rom class identifiers for this stanza type
			java.awt.Image imageIcon , // icon for this object type
			String[] strEntry , // Purpose for each entry in m_strIdentifiers
			String strTabName , // Display name for stanzas
			String[] strTabs , // tab names for main attributes
			String[] strToolTips , // tool tips for corresponding tabs
			String strDescription , // Description of this object
			java.awt.Image imageIconLarge // icon for properties screen
			)
	{
		super ( strRomaClasses , imageIcon , strEntry , strTabName , strTabs ,
					strToolTips , strDescription , imageIconLarge ) ;
		m_oRas.InOutVoid("kbxRomaRouteEntryPlugIn()");
	}

	/**
	 * Returns the subnet utility instances found under the "roma" domain
	 * component of this directory's partition.
	 */
	public kbxDistinguishedName[] getSubnetUtilInstances()
	{
		kbxStanzaPlugIn subnetPlugIn;
		kbxDistinguishedName dn;
		try
		{
			// The subnet plug-in is looked up by its fully qualified class name, so renaming that
			// class breaks this lookup.
			subnetPlugIn = m_Factory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxSubnetUtilsPlugIn");
			dn = m_oDir.getPartition();
			// Adds "roma" as the leading domain component, so the search runs under the roma
			// subtree of the partition.
			dn.insertDCFront("roma");

			return subnetPlugIn.getTreeChildInstances(dn);
		}
		catch(kbxRomException expt)
		{
			m_oRas.PrintExceptionString(expt.getMessage());
			// An empty array lets callers loop over the result without a null check.
			return new kbxDistinguishedName[0];
		}
	}

	protected void createSearchAttrList(java.util.Vector searchList)
	{
		// The superclass fields are added first, so these route entry fields come after them in
		// the list.
		super.createSearchAttrList(searchList);
		searchList.addElement(new kbxSearchAttr(kbxResources.getString("1Q0"),"networknamelo"));
		searchList.addElement(new kbxSearchAttr(kbxResources.getString("1IQMAtt2"),"networknamehi"));
		searchList.addElement(new kbxSearchAttr(kbxResources.getString("1IQMAtt4"),"networknamehi"));
		searchList.addElement(new kbxSearchAttr(kbxResources.getString("1Sbnt0"),"subnet"));
		searchList.addElement(new kbxSearchAttr(kbxResources.getString("1RRStz1"),"errorprofile"));
		searchList.addElement(new kbxSearchAttr(kbxResources.getString("1RRStz4"),"audit"));
		searchList.addElement(new kbxSearchAttr(kbxResources.getString("1RRStz5"),"primarylogqueue"));
		searchList.addElement(new kbxSearchAttr(kbxResources.getString("1RRStz6"),"primarylogfile"));
	}
}//end kbxRomaRouteEntryPlugIn
