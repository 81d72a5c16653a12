/*
 * Builds the attribute pick list for a search by merging the searchable attributes of all stanza
 * plugins from the factory into one entry per LDAP title. Entries are gathered in a Hashtable
 * keyed by title. Its values are then copied into an array that getSelectionData returns. The
 * array order follows the Hashtable's enumeration, not the plugin order.
 */
package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.Attribute.kbxPickListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxPickListData;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxSearchAttr;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Enumeration;
import java.util.Hashtable;

public class kbxFindCriteriaAttrList implements kbxPickListAttr
{
	public static final String CLASSID = "kbxFindCriteriaAttrList";

	public
	kbxFindCriteriaAttrList ( kbxPlugInFactory oPlugInFactory )
	{
		m_oRas.Entry ( "kbxFindCriteriaAttrList" );
		
		kbxStanzaPlugIn [] aStanzaPlugIns = oPlugInFactory.getAllStanzaPlugIns();
		kbxSearchAttr [] aSearchAttr;
		
		if ( m_oRas.isOn() )
		{
			
		}
		m_oRas.PrintString ( "aStanzaPlugIns.length == " + String.valueOf ( aStanzaPlugIns.length ));
		
		Hashtable hashAllAttrs = new Hashtable  ( 100 );
		
		for ( int iClass = 0; iClass < aStanzaPlugIns.length; iClass++ )
		{
			aSearchAttr = aStanzaPlugIns [ iClass ].getSearchableAttrNames();
			
			for ( int iAttr = 0; iAttr < aSearchAttr.length; iAttr++ )
			{
				// Attributes are merged by title, not by LDAP name. For example, if plugins A and
				// B both offer title "cn", A creates the entry and B is added to it, giving one
				// entry with two classes. The LDAP name kept is the one from the first plugin
				// seen.
				if ( hashAllAttrs.containsKey ( aSearchAttr[iAttr].getLdapTitle() ) )
				{
					kbxFindAttrPickListData oData = ( kbxFindAttrPickListData ) hashAllAttrs.get ( aSearchAttr[iAttr].getLdapTitle() );
					oData.addClass ( aStanzaPlugIns [ iClass ] );
				}
				else
				{
					kbxFindAttrPickListData oData = new kbxFindAttrPickListData (
									aSearchAttr[iAttr].getLdapName(),
									aSearchAttr[iAttr].getLdapTitle(),
									aStanzaPlugIns [ iClass ] );
									
					hashAllAttrs.put ( aSearchAttr[iAttr].getLdapTitle(), oData );
				}
			} // for each attribute of the current class
								
		} // for each class

		if ( m_oRas.isOn() )
		{
			
		}
		m_oRas.PrintString ( "All aStanzaPlugIns Processed" );
		
		// The array is sized to the number of distinct titles, so every entry in the table gets
		// exactly one slot.
		int iHashSize = hashAllAttrs.size();
		
		m_aAttrData = new kbxFindAttrPickListData [ iHashSize ];
		
		Enumeration enmAttrs = hashAllAttrs.elements();
		int iIndex = 0;
		
		// The enumeration yields exactly iHashSize values, so the index check only stops at the
		// same point.
		while ( enmAttrs.hasMoreElements() && iIndex < iHashSize )
		{
			m_aAttrData [iIndex++] = ( kbxFindAttrPickListData ) enmAttrs.nextElement();
		}
		
		m_oRas.ExitVoid ( "kbxFindCriteriaAttrList" );
	}
	
	/*
		This method should not be called - not valid for this class
	*/
	public kbxPickListData []
	getPickListData ()
	{
		// Returns an empty array; this list offers its data through getSelectionData instead.
		return new kbxFindClassPickListData [ 0 ];
	}
	
	/*
		This method should not be called - not valid for this class
		@param are not used in this method
	*/
	public void
	setPickList ( String [] aDispval )
	{
		return;
	}
	
	/*
		Return an array of selected items
		@return an array of kbxPickListData
	*/
	public kbxPickListData []
	getSelectionData() throws kbxRomException
	{
		// Hands back the array built once in the constructor; it is not rebuilt per call.
		return ( kbxPickListData [] ) m_oRas.InOutObjectArray ( "getSelectionData", m_aAttrData );
	}
	
	public String
	getType()
	{
		// When no plugin offers any searchable attribute, the array is empty and the type is an
		// empty string.
		if ( m_aAttrData.length > 0 )
		{
			return m_aAttrData [ 0 ].getType();
		}
		else
		{
			return new String ( "" );
		}
	}

 	// trace variables
	private final static kbxRasTrace m_oRas =
		new kbxRasTrace ( CLASSID );

	private final int LDAP_TITLE = 0;
	private final int LDAP_NAME = 1;

	private kbxFindAttrPickListData [] m_aAttrData;
}
