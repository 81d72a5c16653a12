/*
 * Builds the choices for mapping a business service to its business elements. The constructor
 * looks up the business service and business component stanza plug-ins and the directory root
 * once. getMaps then fills the service list and selected index that getBSlist and getIndex return,
 * so it must run before them. getBEList reads the directory afresh for each service name asked.
 */
package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxplugin.Ftc.kbxFCStanzaPlugIn;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Arrays;
import java.util.Vector;

/**
 * This class supports building kbxFCBStoBEMap[] from the business services
 * and their business elements
 */
public class kbxFCMapFactory implements kbxFCConstantPool
{
	public kbxFCMapFactory( kbxFCStanzaPlugIn oOwner )
	{
		m_oOwnerPlugIn 	= oOwner;		
		kbxPlugInFactory oPF = ((kbxPlugIn)m_oOwnerPlugIn).getFactory();
		try
		{
			m_oBSPlugIn		= oPF.getStanzaPlugInByOC( "businessservice" );
			m_oBCPlugIn		= oPF.getStanzaPlugInByOC( "businesscomponent" );
			m_oRootDN		= m_oBSPlugIn.getGlobalNamespace();
			m_oBSPlugIn.insertFixedDomains( m_oRootDN );
		}		
		catch( kbxRomException rome )
		{
			// If any lookup throws, the message is traced and the later fields stay null; a null
			// root makes getBEList return only the empty entry.
			m_oRas.PrintString( rome.getMessage() );
		}
	}

	public kbxFCBStoBEMap[] getMaps( String strRegisteredBS )
	{
		m_iIndex			= 0;
		m_aBSlist			= m_oOwnerPlugIn.getBSValidValues();
		// Slot 0 holds a map with an empty service name, so n services give n+1 maps and index 0
		// means none matched. Example: services {"A","B"} with strRegisteredBS "b" give three maps
		// and index 2. If several names match case-insensitively, the last one wins.
		kbxFCBStoBEMap[]ret = new kbxFCBStoBEMap[ m_aBSlist.length + 1 ];
		ret[0]				= new kbxFCBStoBEMap( "", this );
		for( int i = 0; i < m_aBSlist.length; i++ )
		{
			ret[i+1] = new kbxFCBStoBEMap( m_aBSlist[i], this );
			if( strRegisteredBS.equalsIgnoreCase( m_aBSlist[i] ) )
				m_iIndex = i + 1;
		}
		return ret;
	}
	
	public int getIndex()
	{
		return m_iIndex;
	}
	
	public String[] getBSlist()
	{
		return m_aBSlist;
	}

	/**
	 * Collects the business elements of all business components under the given business service.
	 * @param strBSobject	name of the business service, empty for none
	 * @return sorted list of business element names, always starting with an empty entry
	 */
	public String[] getBEList( String strBSobject )
	{
		String aBElist[];
		
		// An empty service name or no root yields a one-element array holding only the empty
		// entry.
		if(  0 == strBSobject.length() || null == m_oRootDN )
		{
			aBElist		= new	String[1];
			aBElist[0]	=		NULL_STRING;
		}
		else
		{
			// Builds the service DN from the root DN, then sets its CN to the service name.
			kbxDistinguishedName oDN = new kbxDistinguishedName( m_oRootDN ); 
			oDN.setCnName( strBSobject );
			try
			{
				Vector vt = new Vector();
				// The empty entry goes in before the walk, and the sort keeps it first because ""
				// orders before any non-empty string. For example, elements "Z" and "A" give {"",
				// "A", "Z"}. Names repeated across components stay repeated.
				vt.addElement( NULL_STRING );
				kbxDistinguishedName[]oBCDN		= m_oBSPlugIn.getStanzaChildrenInstances( "businesscomponent", oDN );
				for( int i = 0; i < oBCDN.length; i++ )
				{
					kbxDistinguishedName[]oBEDN		= m_oBCPlugIn.getStanzaChildrenInstances( "businesselement", oBCDN[i] );
					for( int j = 0; j < oBEDN.length; j++ )
						vt.addElement( oBEDN[j].getCnName() );
				}
				aBElist					= new String[ vt.size() ];
				vt.copyInto( aBElist);
			}
			catch( kbxRomException rome )
			{
				m_oRas.PrintString( rome.getMessage() );
				aBElist		= new	String[1];
				aBElist[0]	=		NULL_STRING;
			}		
			Arrays.sort( aBElist );
		}		
		return aBElist;
	}
	
	private kbxStanzaPlugIn m_oBSPlugIn;
	private kbxStanzaPlugIn m_oBCPlugIn;
	private kbxFCStanzaPlugIn m_oOwnerPlugIn;
	private kbxDistinguishedName m_oRootDN;
	private String [] m_aBSlist = null;	
	private int m_iIndex;
	private static final String NULL_STRING = "";	
	private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxFCBStoBEMapAttr" );
}
