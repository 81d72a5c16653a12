package com.rallanix.roma.kbxrom.Ldap;

/**
 *
 * This class describes directory events that may be generated
 * by the directory access object.
 *
 */

public class kbxDirectoryEvent
{

	/* Defined Event ID equated constant values */

	public static final int NON_EVENT = 0;
	/**
	 * One event instance per interface carries these IDs in turn.
	 */
	public static final int PRE_ADD = 1;
	public static final int PRE_MODIFY = 2;
	public static final int POST_GET = 3;
	public static final int POST_FLUSH = 4;

	private int  m_iEventID = NON_EVENT;

	/***********************************************************************************

	Constructor -- Package Access only.

	/***********************************************************************************/

	kbxDirectoryEvent( )
	{
    }

	/**
	 * Any int is accepted; there is no check against the defined IDs.
	 */
	public void setEventID( int iEventID )
    {
	    m_iEventID = iEventID;
    }


	public int getEventID()
    {
	    return  m_iEventID ;
    }

}
