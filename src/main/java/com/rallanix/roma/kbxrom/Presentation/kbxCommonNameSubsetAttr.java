package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.Attribute.kbxPickListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxPickListData;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 * Collects the items added to it. The whole collection is what it returns as its selection.
 */
public class kbxCommonNameSubsetAttr implements kbxPickListAttr
{
	public static final String CLASSID = "kbxCommonNameSubsetAttr";
	
	public
	kbxCommonNameSubsetAttr ()
	{
		m_oRas.InOutVoid ( CLASSID );
	}
	
	public void
	addElement(kbxPickListData oData)
	{
		m_vAttrData.addElement ( oData );
	}
	
	public int
	size()
	{
		return m_vAttrData.size();
	}

	/*
		This method should not be called - not valid for this class
	*/
	public kbxPickListData []
	getPickListData()
	{
		// Always empty. Items are only available through getSelectionData().
		return new kbxPickListData [ 0 ];
	}
	
	/*
		This method should not be called - not valid for this class
		@param are not used in this method
	*/
	public void
	setPickList(String [] aDispval)
	{
		return;
	}
	
	/*
		Return an array of selected items
		@return an array of kbxPickListData
	*/
	public kbxPickListData []
	getSelectionData()
	throws kbxRomException
	{
		final String strMethod = "getSelectionData";
		m_oRas.Entry ( strMethod );
		
		// A new array is built on each call, sized to the current number of items.
		kbxPickListData [] arrRes = new kbxPickListData [ m_vAttrData.size() ];
		m_vAttrData.copyInto ( arrRes );
		
		return ( kbxPickListData [] ) m_oRas.ExitObjectArray ( strMethod, arrRes );
	} // getSelectionData()
	
	/*
		Return the type of the first item, or an empty string if there are none.
	*/
	public String
	getType()
	{
		// The type comes from the first item only. With no items it is the empty string.
		if (m_vAttrData.size() > 0)
		{
			return ((kbxPickListData) m_vAttrData.elementAt(0)).getType();
		}
		else
		{
			return new String("");
		}
	}
	
	// static trace instance
	private final static kbxRasTrace m_oRas = new kbxRasTrace ( CLASSID );

	// vector cantaining the kbxPickListData items
	private Vector m_vAttrData = new Vector (5, 5);
	
} // class kbxCommonNameSubsetAttr
