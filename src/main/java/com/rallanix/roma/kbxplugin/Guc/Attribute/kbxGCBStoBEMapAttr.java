package com.rallanix.roma.kbxplugin.Guc.Attribute;

import com.rallanix.roma.kbxplugin.Guc.kbxGUConnectorStanzaPlugIn;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * This attribute displays a list of business services
 * to allow user to choose a business element to associate with a service
 */
public class kbxGCBStoBEMapAttr 
extends kbxCommonNameAttribute
implements kbxGucConstantPool, kbxGCMapFactoryInt
{
    kbxGCMapFactory m_oMapFactory;

    /**
     * constructor
     */
    public kbxGCBStoBEMapAttr (String name, String value,
                                   kbxGUConnectorStanzaPlugIn owner,
                                   kbxStanza stanza)
    {
        super(name, value, owner, stanza, "businessservice");
	// Each attribute gets its own factory, so the selected index and service list belong to this
	// attribute alone.
	m_oMapFactory = new kbxGCMapFactory (owner);
    }

    /**
     * returns list of maps
     */
    public kbxGCBStoBEMap[] getMaps()
    {
	// The current value is the service to select; getIndex reports its position only after this
	// call.
	return m_oMapFactory.getMaps(getString());
    }

    public int getIndex ()
    {
    	return m_oMapFactory.getIndex();
    }

    /**
     * returns list of business services
     * @return list of business services
     */
    public String[] getBSlist()
    {
	// Stays null until getMaps has run once.
	return m_oMapFactory.getBSlist();
    }

    /**
     * returns list of business elements
     * @param bs business service for which to search for business elements
     * @return list of business elements for the given business service
     */
    public String[] getBEList(String bs)
    {
	return m_oMapFactory.getBEList(bs);
    }

    public String getAttrValue ()
    {
        return getString ();
    }

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxGCBStoBEMapAttr");
}
