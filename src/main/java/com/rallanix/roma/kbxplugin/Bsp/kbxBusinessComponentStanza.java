/*
 * Represents a business component directory entry that holds two name lists as attributes: the
 * business elements it contains and its message descriptions. The constructor registers both lists
 * with the entry. The child, remove and rename methods send requests for those two object classes
 * to the matching list, and hand any other class to the base entry. Remove and rename edit the
 * list in memory first and then write the whole entry back through the parent plug-in's directory;
 * when no name matched, they pass the whole request to the base class instead.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxPickListAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

public class kbxBusinessComponentStanza extends kbxDirEntry
{
	public kbxBusinessComponentStanza(kbxStanzaPlugIn rParentPlugIn,
									  kbxDistinguishedName rDN	)
	{
		// The entry's object class is fixed as businesscomponent, and the DN is passed in its
		// string form.
		super(rParentPlugIn,
			  rDN.toString(),
			  "businesscomponent");
		m_oRas.Entry("kbxBusinessComponentStanza");
		//business component --> businesselement
		m_rBEList = new kbxCommonNameListAttr("element",
											  kbxResources.getString(kbxBusinessElementPlugIn.TITLE_TEXT),
											  rParentPlugIn,
											  this,
											  kbxBusinessElementPlugIn.OBJECT_CLASS,
											  true	);
		// Both lists are registered as attributes of the entry and also kept in fields, so the
		// methods below can reach them directly.
		addAttr(m_rBEList);

		m_rMDList = new kbxCommonNameListAttr("messagelist",
				                              kbxResources.getString("kbxMessageDescriptionPlugIn2"),
				                              rParentPlugIn,
				                              this,
				                              "messagedescription"	);
		addAttr(m_rMDList);
		m_oRas.ExitVoid("kbxBusinessComponentStanza");
	}
	
	public kbxPickListAttr getBusinessElements() {
		return (kbxPickListAttr)m_oRas.InOutObject("getBusinessElements", m_rBEList);
	}
	public kbxPickListAttr getMessageDescription() {
		return (kbxPickListAttr)m_oRas.InOutObject("getMessageDescription", m_rMDList);
	}
	
	public kbxDistinguishedName[] getChildren(String objectClass)
	throws kbxRomException {
		m_oRas.Entry("getChildren");
		kbxDistinguishedName[] returnValue = null;
		// Object classes are matched case-sensitively here, while removeReference and
		// renameReference ignore case; any other class, including a differently cased one, goes to
		// the base entry.
		if (objectClass.equals(kbxBusinessElementPlugIn.OBJECT_CLASS))
			returnValue = m_rBEList.getChildList();
		else if (objectClass.equals("messagedescription"))
			returnValue = m_rMDList.getChildList();
		else
			returnValue = super.getChildren(objectClass);
		return (kbxDistinguishedName[])m_oRas.ExitObjectArray("getChildren", returnValue);
	}
	
	/**
	 * Removes by row position only; childDN is not consulted. Classes other than the two lists are
	 * ignored rather than passed to the base class, and nothing is written to the directory here.
	 */
	public void removeChild(String objectClass,	kbxDistinguishedName childDN, int iRow)
	{
		m_oRas.Entry("removeChild");
		if (objectClass.equals(kbxBusinessElementPlugIn.OBJECT_CLASS)) {
			m_rBEList.removeElementAt(iRow);
		}
		else if (objectClass.equals("messagedescription")) {
			m_rMDList.removeElementAt(iRow);
		}
		m_oRas.ExitVoid("removeChild");
	}
	
	public boolean removeReference(String objectClass,
								   kbxDistinguishedName rDN)
		throws kbxLDAPexception
	{
		m_oRas.Entry("removeReference");
		boolean returnValue = false;
		int iIndex;
		String[] psList = null;
		String oldName = rDN.getCnName();
		if (objectClass.equalsIgnoreCase(kbxBusinessElementPlugIn.OBJECT_CLASS))
		{
			psList = m_rBEList.getList();
			// Walks backwards so that a removal does not shift positions still to be visited, and
			// removes every case-insensitive match. Example: with A, b, a and name a, index 2 and
			// then index 0 are removed, leaving b.
			for (iIndex = psList.length - 1; iIndex >= 0; iIndex--)
			{
				if (oldName.equalsIgnoreCase(psList[iIndex]))
				{
					returnValue = true;
					m_rBEList.removeElementAt(iIndex);
				}
			}
		}
		else if (objectClass.equalsIgnoreCase("messagedescription"))
		{
			psList = m_rMDList.getList();
			for (iIndex = psList.length - 1; iIndex >= 0; iIndex--)
			{
				if (oldName.equalsIgnoreCase(psList[iIndex]))
				{
					returnValue = true;
					m_rMDList.removeElementAt(iIndex);
				}
			}
		}
		// With no match, the request goes whole to the base entry and this entry is not written.
		if (returnValue == false)
			return m_oRas.ExitBoolean("removeReference", super.removeReference(objectClass, rDN));
		// At least one name was removed, so the changed entry is written back; an LDAP failure
		// here propagates as kbxLDAPexception.
		m_oParentPlugIn.getDir().modify(this);
		return m_oRas.ExitBoolean("removeReference", returnValue);
	}
	
	public boolean renameReference(	String objectClass,
									kbxDistinguishedName oldDN,
									kbxDistinguishedName newDN	)
	throws kbxLDAPexception
	{
		m_oRas.Entry("renameReference");
		boolean returnValue = false;
		int iIndex;
		String[] psList = null;
		String oldName = oldDN.getCnName();
		String newName = newDN.getCnName();
		if (objectClass.equalsIgnoreCase(kbxBusinessElementPlugIn.OBJECT_CLASS))
		{
			psList = m_rBEList.getList();
			// A forward scan is enough because renaming keeps the list length; every
			// case-insensitive match takes newDN's common name.
			for (iIndex = 0; iIndex < psList.length; iIndex++)
			{
				if (oldName.equalsIgnoreCase(psList[iIndex]))
				{
					returnValue = true;
					m_rBEList.renameElementAt(oldName, newName, iIndex);
				}
			}
		}
		else if (objectClass.equalsIgnoreCase("messagedescription"))
		{
			psList = m_rMDList.getList();
			for (iIndex = 0; iIndex < psList.length; iIndex++)
			{
				if (oldName.equalsIgnoreCase(psList[iIndex]))
				{
					returnValue = true;
					m_rMDList.renameElementAt(oldName,  newName, iIndex);
				}
			}
		}
		if (returnValue == false)
			return m_oRas.ExitBoolean("renameReference", super.renameReference(objectClass, oldDN, newDN));
		// Same write-back rule as removeReference: the entry is written only when something was
		// renamed.
		m_oParentPlugIn.getDir().modify(this);
		return m_oRas.ExitBoolean("renameReference", returnValue);
	}

	/**
	 * The element and message-description lists built in the constructor, used by every lookup and
	 * edit method.
	 */
	private kbxCommonNameListAttr m_rBEList = null;
	private kbxCommonNameListAttr m_rMDList = null;
	//
	// Declare the Ras Trace Object at the Class level
	//
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxBusinessComponentStanza");
}
