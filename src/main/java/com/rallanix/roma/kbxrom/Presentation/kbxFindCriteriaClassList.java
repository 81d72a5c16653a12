package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.Attribute.kbxPickListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxPickListData;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 * Lists the stanza plugins that share one search attribute, one pick-list entry per plugin.
 */
public class kbxFindCriteriaClassList implements kbxPickListAttr
{
	public static final String CLASSID = "kbxFindCriteriaClassList";
	
	public
	kbxFindCriteriaClassList ( kbxFindAttrPickListData oAttrData,
							   Vector vClasses )
	{
		m_oRas.Entry ( "kbxFindCriteriaClassList" );
		
		m_oAttrData = oAttrData;
		// The vector is the one held by the kbxFindAttrPickListData and is not copied here. Its
		// elements must be kbxStanzaPlugIn.
		m_vClasses = vClasses;
		m_aPickListData = null;
		
		m_oRas.ExitVoid ( "kbxFindCriteriaClassList" );
	}
	
	/*
		Return array of kbxFindClassPickListData objects.
		The array is built once from the Vector of stanza plugins.
	*/
	public kbxPickListData []
	getPickListData ()
	{
		m_oRas.Entry ( "getPickListData" );
		
		int iIndex;
		
		// The array is built once on the first call and reused afterwards, so later additions to
		// the vector are not reflected.
		if ( m_aPickListData == null )
		{
			int iClasses = m_vClasses.size();
			
			m_aPickListData = new kbxFindClassPickListData [ iClasses ];
			
			for ( iIndex = 0 ; iIndex < iClasses; iIndex++ )
			{
				kbxStanzaPlugIn oStanza = ( kbxStanzaPlugIn ) m_vClasses.elementAt ( iIndex );
				m_aPickListData [ iIndex ] = new kbxFindClassPickListData ( m_oAttrData, oStanza );
			}
		}
		return ( kbxPickListData [] ) m_oRas.ExitObjectArray ( "getPickListData", m_aPickListData );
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
		// Always empty.
		return new kbxFindClassPickListData [ 0 ];
	}
	
	public String
	getType()
	{
		// The type comes from the attribute, so it is always "attribute".
		return m_oAttrData.getType();
	}
	
	private Vector m_vClasses;
	private String m_strType;
	private kbxFindClassPickListData [] m_aPickListData;
	private kbxFindAttrPickListData m_oAttrData;
	
	// static trace instance
	private final static kbxRasTrace m_oRas = new kbxRasTrace ( CLASSID );
	
} // class kbxFindCriteriaClassList
