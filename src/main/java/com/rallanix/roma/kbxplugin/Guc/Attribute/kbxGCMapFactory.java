/*
 * Builds the choices for linking a business service to one of its business elements, reading the
 * directory through the business service and business component plug-ins. getMaps lists the
 * owner's business services behind an empty first choice and records which one matches the current
 * value. getBSlist returns the service list that getMaps last fetched. getBEList walks a service's
 * components to collect their elements.
 */
package com.rallanix.roma.kbxplugin.Guc.Attribute;

import com.rallanix.roma.kbxplugin.Guc.kbxGUConnectorStanzaPlugIn;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Arrays;
import java.util.Vector;

/**
 * Builds the maps of business services to business elements
 */
public class kbxGCMapFactory
implements kbxGucConstantPool
{
    private kbxStanzaPlugIn m_oBSPlugIn;
    private kbxStanzaPlugIn m_oBCPlugIn;
    private kbxGUConnectorStanzaPlugIn m_oOwnerPlugIn;
    private kbxDistinguishedName         m_oRootDN;
    private int m_iIndex;

    /**
     * constructor
     */
    public kbxGCMapFactory (kbxGUConnectorStanzaPlugIn owner)
    {
        m_oOwnerPlugIn = owner;
	
	kbxPlugInFactory factory = 
			m_oOwnerPlugIn.getFactory();
        // On failure the error is only traced, which can leave the plug-ins or the root DN null;
        // getBEList then returns just the empty choice.
        try
        {
		m_oBSPlugIn = factory.getStanzaPlugInByOC (
					"businessservice");
		m_oBCPlugIn = factory.getStanzaPlugInByOC (
					"businesscomponent");
        	m_oRootDN = m_oBSPlugIn.getGlobalNamespace();
        	m_oBSPlugIn.insertFixedDomains(m_oRootDN);
        } catch (kbxRomException ex) {
        	m_oRas.PrintString(ex.getMessage());
        }
    }

    /**
     * returns list of maps
     */
    public kbxGCBStoBEMap[] getMaps(String bs)
    {
        // Example: services [Pay, Ship] and bs "ship" give maps ["", Pay, Ship] and index 2. No
        // match leaves index 0, and if two names match, the last one wins.
        m_iIndex = 0;		// initial index is ""
        // get list of business services 
        m_aBSlist = m_oOwnerPlugIn.getBSValidValues();
        kbxGCBStoBEMap [] maps = new kbxGCBStoBEMap[m_aBSlist.length+1];
        maps[0] = new kbxGCBStoBEMap(NULL_STRING,this);
        for (int i=0; i<m_aBSlist.length; ++i)
        {
            maps[i+1] = new kbxGCBStoBEMap(m_aBSlist[i],this);
            if (bs.equalsIgnoreCase(m_aBSlist[i])) {
            	m_iIndex = i + 1;
            }
        }
	return maps;
    }

    public int getIndex ()
    {
    	return m_iIndex;
    }

    /**
     * Null until getMaps has run.
     */
    public String[] getBSlist()
    {
	return m_aBSlist;
    }

    /**
     * Get (instance) list from Bs plug-in
     * return String[] of be names
     */
    public String[] getBEList(String bsName)
    {
	// if bsName is "", return "" only
    if (bsName.length() == 0) return new String[] { NULL_STRING };
    if (m_oRootDN == null || m_oBSPlugIn == null || m_oBCPlugIn == null) return new String[] { NULL_STRING };

	String[] benameList=null;
	kbxDistinguishedName BSelement;

	// The service DN is the global namespace root with its common name set to bsName.
	BSelement = new kbxDistinguishedName(m_oRootDN);
	BSelement.setCnName(bsName);

	try
	{
		// get business components of the business service first
  		kbxDistinguishedName[] be_dnarray = m_oBSPlugIn.getStanzaChildrenInstances("businesscomponent", BSelement);
		Vector nameList = new Vector();

		// The empty choice goes in first, followed by every element of every component, with
		// duplicates kept.
		nameList.addElement(NULL_STRING);
		for (int i=0; i<be_dnarray.length; ++i)
        	{
                	kbxDistinguishedName nextDN = be_dnarray[i];
                	// get business elements from nextDN
                	kbxDistinguishedName[] bc_dnarray = m_oBCPlugIn.getStanzaChildrenInstances("businesselement", nextDN);
                	// for each component, get list of be
			for (int j=0; j<bc_dnarray.length; ++j)
			{
				kbxDistinguishedName nextBE = bc_dnarray[j];
				nameList.addElement(nextBE.getCnName());
			}
		}
		// create array to return from vector 
		benameList = new String[nameList.size()];
		nameList.copyInto(benameList);
	}
        catch (kbxRomException e)
        {
		m_oRas.PrintString(e.getMessage());
		benameList = new String[1];
		benameList[0] = "";
        }

	// Sorting keeps "" first, and the other names follow String order, so ["", Zeta, alpha] stays
	// as it is because uppercase sorts before lowercase.
	Arrays.sort(benameList);
        return benameList;
    }

    private String[] m_aBSlist = null;
    // represents no business element
    private static final String NULL_STRING = "";

    private static kbxRasTrace m_oRas =
        new kbxRasTrace ("kbxGCBStoBEMapAttr");
}
