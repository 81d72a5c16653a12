/*
 * Wraps a byte array handed in at construction and returns it through getData; the array is stored
 * as given, with no copy and no null check.
 */
package com.rallanix.roma.kxc;

/**
	Object is used to hold a raw data buffer.
**/
public final class RomaEteInfo
{
    //------------------------------------------------------------------------------------
    // Construction
    //------------------------------------------------------------------------------------
    /** Meta-data constructor.
    **/
    RomaEteInfo(byte[] udata)
    {
		super();

		m_data = udata;
    }/*
    ------------------------------------------------------------------------------------*/
    byte[] getData()
    {
		return(m_data);
    }/*
    ------------------------------------------------------------------------------------*/
   private 
    byte[]
    	m_data   = null;
}
