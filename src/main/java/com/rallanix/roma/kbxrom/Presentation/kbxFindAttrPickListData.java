/*
 * Turns one searchable attribute into a pick-list entry and keeps the stanza plugins that offer
 * it. It is created with the first plugin, and addClass appends each further plugin that shares
 * the same title. getClassData exposes those plugins as a class pick list.
 */
package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.Attribute.kbxPickListData;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

/**
	Wrapper for a search attribute, holding the stanza plugins that share its title.
*/

public class kbxFindAttrPickListData extends kbxPickListData
{
	public
	kbxFindAttrPickListData ( String strLdapName,
							  String strTitle,
							  kbxStanzaPlugIn oFirst )
	{
		super ( "attribute", strTitle );

		m_oRas.Entry ( "kbxFindAttrPickListData" );
		
		m_strLdapName = strLdapName;
		m_vClassPlugIn = new Vector  ( 5, 5 );
		// The first plugin is stored at creation, so the class list is never empty.
		m_vClassPlugIn.addElement ( oFirst );
		
		m_oRas.ExitVoid ( "kbxFindAttrPickListData" );
	}
	
	/*
		Add a class plugin that also document this attribute
	*/
	public void
	addClass ( kbxStanzaPlugIn oClass )
	{
		m_oRas.Entry ( "addClass" );
		
		m_vClassPlugIn.addElement ( oClass );
		
		m_oRas.ExitVoid ( "addClass" );
	}
	
	public kbxFindCriteriaClassList
	getClassData()
	{
		// Each call wraps the same Vector, so plugins added later through addClass are visible to
		// a list created afterwards.
		return new kbxFindCriteriaClassList ( this, m_vClassPlugIn );
	}
	
	public String
	getLdapName()
	{
		return m_strLdapName;
	}
	
	private String m_strLdapName;
	private Vector m_vClassPlugIn;
	
	private static kbxRasTrace m_oRas = new kbxRasTrace ( "kbxFindAttrPickListData" );
		
} // class kbxFindAttrPickListData
