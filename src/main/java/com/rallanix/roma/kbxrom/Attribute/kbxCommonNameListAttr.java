package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;
import java.util.Vector;

/**
 * List of common names, each naming an entry of the reference object class. It also supplies
 * pick-list data so a UI can choose names.
 */
public class kbxCommonNameListAttr extends kbxStringListAttr
	implements kbxPickListAttr
{
    
    private static kbxRasTrace ras = new kbxRasTrace("kbxCommonNameListAttr");
    private kbxCommonNameUtils m_CnUtils;
    private String m_strReferenceObjectClass;
    private boolean m_bAllowsDups;
    
    public kbxCommonNameListAttr(String newName, kbxStanzaPlugIn ownerPlugIn, kbxStanza ownerInstance, 
	    String referenceObjectClass)
    {
	super(newName);
	ras.Entry("kbxCommonNameListAttr(String,kbxStanzaPlugIn,kbxStanza,String)");
	init(ownerPlugIn, ownerInstance, referenceObjectClass, false);
	ras.ExitVoid("kbxCommonNameListAttr(String,kbxStanzaPlugIn,kbxStanza,String)");
    }
    public kbxCommonNameListAttr(String newName, String title, kbxStanzaPlugIn ownerPlugIn,
	    kbxStanza ownerInstance, String referenceObjectClass)
    {
	super(newName, title);
	ras.Entry("kbxCommonNameListAttr(String,String,kbxStanzaPlugIn,String)");
	init(ownerPlugIn, ownerInstance, referenceObjectClass, false);
	ras.ExitVoid("kbxCommonNameListAttr(String,String,kbxStanzaPlugIn,String)");
    }
    
    /*
     * Use this constructor to allow duplicates.
     * This is set to false in the other constructors.
     */
    public kbxCommonNameListAttr(String newName, 
    							 String title, 
    							 kbxStanzaPlugIn ownerPlugIn,
    							 kbxStanza ownerInstance, 
    							 String referenceObjectClass,
    							 boolean allowDups)
    {
	super(newName, title);
	ras.Entry("kbxCommonNameListAttr(String,String,kbxStanzaPlugIn,String)");
	init(ownerPlugIn, ownerInstance, referenceObjectClass,allowDups);
	ras.ExitVoid("kbxCommonNameListAttr(String,String,kbxStanzaPlugIn,String)");
    }	
    
	public void dispose()
	{
	ras.EntryID(this,"dispose");
	m_CnUtils = null;
	super.dispose();
	ras.ExitVoid("dispose");
	}


    /**
     * Candidates come from the reference namespace in sorted order. When duplicates are not
     * allowed, names already in the list are removed and the order is kept. For example,
     * candidates {a, b, c} with b already listed return {a, c}.
     */
    public String[] getValidValues() throws kbxRomException
    {
		ras.Entry("getValidValues");
		String[] validValues = m_CnUtils.getValidValues();
		
		// If Dups are NOT allowed then strip out values already in the list
		// then send the revised array to the caller.
		if (m_bAllowsDups == false)
		{
			Vector returnList = new Vector(10,10);
			int listSize = m_vListEntries.size();
			for (int i=0; i < validValues.length; i++)
			{
				boolean isDup = false;
				// The inner loop stops at the first match, so the cost is at most candidates times
				// list size.
				for (int j=0; j < listSize && isDup == false; j++)
				{
					kbxStringListEntry ste = (kbxStringListEntry) m_vListEntries.elementAt(j);
				// The match is exact and case-sensitive, against each entry's LDAP value.
				if (validValues[i].equals(ste.getLdapValue()))
					isDup = true;
				}
				if (isDup == false)
					returnList.addElement(validValues[i]);
			}
			validValues = new String[returnList.size()];
			returnList.copyInto(validValues);
		}
		
		ras.ExitObjectArray("getValidValues",validValues);
		return validValues;
    }
    
    /*
     * Retrieve the pickList data associated with this class
     * The user may use this data to build or set columns in a UI.
     *
     */
     
	public kbxPickListData[] getSelectionData() throws kbxRomException
	{
		// These candidates are already filtered, so unless duplicates are allowed the picker
		// offers only names not yet in the list.
		String[] data = getValidValues();
		String name = getName();
		
		kbxPickListData[] retval = new kbxPickListData[data.length];	
		// Every entry shares the reference plug-in's instance image. That image is null if the
		// reference plug-in lookup failed.
		Image img = m_CnUtils.getImage();

		for (int i=0; i < data.length; i++)
		{
			retval [i]= new kbxPickListData(name,data[i],img);
		}
		return retval;
	}

//Creates the DN for the list entry at the given index.
    public kbxDistinguishedName createDefaultDN(int numeric) throws kbxRomException
    {
	ras.Entry("createDefaultDN");
	// numeric must be a valid index into the entry list. Vector.elementAt throws
	// ArrayIndexOutOfBoundsException otherwise.
	kbxStringListEntry pTheData = (kbxStringListEntry)(m_vListEntries.elementAt(numeric));
	kbxDistinguishedName theDN = 
	    m_CnUtils.createDefaultDN(pTheData.getLdapValue());
	    return (kbxDistinguishedName)ras.ExitObject("createDefaultDN", theDN);
	}
    

    public String getReferenceOC()
    {
	return ras.InOutString("getReferenceOC()",m_strReferenceObjectClass);
    }
    
	public Image getReferenceImage()
	{
	ras.Entry("getReferenceImage");
	Image aImage = m_CnUtils.getImage();
	return (Image)ras.InOutObject("getReferenceImage()", aImage);
    }
    
    public kbxDistinguishedName[] getChildList() throws kbxRomException
    {
	ras.Entry("getChildList");
	int i = 0;
	int iSize = getSize();
	// Index i of the result is the DN for list entry i.
	kbxDistinguishedName[] pDNList = new kbxDistinguishedName[iSize];
	for (i = 0; i < iSize; i++)
	{
	    pDNList[i] = createDefaultDN(i);
	}
	return (kbxDistinguishedName[])ras.ExitObjectArray("getChildList", pDNList);
    }
    
    public String getType()
    {
		ras.Entry("getType");
		// The reported type is simply the attribute name.
		String strType = getName();
		return ras.ExitString("getType", strType);
    }
    
    /*
     * Retrieve the pickList entries associated with this class
     * The user may use this list to build or set columns in a UI.
     */
    public kbxPickListData[] getPickListData()
	{
		ras.Entry("getPickListData");
		// Built from the names currently in the list, whereas getSelectionData offers names that
		// can still be added.
		String[] thePickList = getList();
		String name = getName();
		kbxPickListData[] pickListData = new kbxPickListData[thePickList.length];	
		Image theImage = m_CnUtils.getImage();
		for (int i=0; i < thePickList.length; i++)
		{
			pickListData[i] = new kbxPickListData(name,thePickList[i],theImage);
		}
		return (kbxPickListData[])ras.ExitObjectArray("getPickListData",pickListData);
    }
    
    /**
     * Set the picklist from the values in thePickListEntries array.
     *
     */
	public void setPickList(String[] thePickListEntries)
	{
	ras.Entry("getPickList");
	// Replaces the list contents with the given names.
	setList(thePickListEntries);
	ras.ExitVoid("getPickList");
    }
    
    /**
     * Initialize the member variables. 
     * Since there are multiple constructors lets keep the code consistent
     * If duplicates are allowed, getValidValues returns all values
     * of the reference namespace.
     */
    private void init(kbxStanzaPlugIn ownerPlugIn,
    				  kbxStanza ownerInstance, 
    				  String referenceObjectClass,
    				  boolean allowDups)
    {
		ras.Entry("init");
		m_CnUtils = new kbxCommonNameUtils(ownerPlugIn,ownerInstance,referenceObjectClass);
		m_strReferenceObjectClass = referenceObjectClass;
		// Only the six-argument constructor can set this to true.
		m_bAllowsDups = allowDups;
		ras.ExitVoid("init");
    }
    
}  // end class kbxCommonNameListAttr
