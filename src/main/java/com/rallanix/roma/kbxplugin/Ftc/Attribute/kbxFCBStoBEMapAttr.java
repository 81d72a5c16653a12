/*
 * A named attribute of kind "businessservice" that owns its own kbxFCMapFactory, built from the
 * plug-in, and forwards list and index queries to it. getMaps passes the attribute's current
 * string value to the factory, so its result follows whatever value the attribute holds. The other
 * getters query the factory without that value.
 */
package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxplugin.Ftc.kbxFCStanzaPlugIn;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

public class kbxFCBStoBEMapAttr extends kbxCommonNameAttribute 
												implements kbxFCConstantPool, kbxFCMapFactoryInt
{

    /**
    * Trivial Constructor
    */
    public kbxFCBStoBEMapAttr( String strFcAttrName,
                                                 String strRomaAttrName,
                                                 kbxFCStanzaPlugIn oPlugIn,
                                                 kbxStanza oRomaStanza )
    {
      super( strFcAttrName, strRomaAttrName, 
    		  oPlugIn, oRomaStanza, "businessservice" ); 
      // Created after super returns, so each attribute instance gets a separate factory bound to
      // the same plug-in.
      m_oMapFactory = new kbxFCMapFactory( oPlugIn );
    }
    
    public kbxFCBStoBEMap[] getMaps()
    {
    	return m_oMapFactory.getMaps( getString() );
    }

	public int getIndex() 
	{
		return m_oMapFactory.getIndex();
	}

	public String[] getBSlist() 
	{
		return m_oMapFactory.getBSlist();
	}

	public String[] getBEList(String bsName)
	{
		return m_oMapFactory.getBEList(bsName);
	}
	
	public String getAttrValue()
	{
		// Returns the same inherited string value that getMaps passes to the factory.
		return getString();
	}


	/**
	 * Package-private, so other classes in this package can reach the factory directly.
	 */
	kbxFCMapFactory m_oMapFactory;

   // TRACE MASK
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFCBStoBEMapAttr");

}
