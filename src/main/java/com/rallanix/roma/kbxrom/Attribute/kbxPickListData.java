package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
* A collection of data used by MQ series tree pick lists: an object
* type, a name and an optional icon.
*/

public class kbxPickListData  {
	//private
	private String m_strType = null;
	private String m_strName = null;      
	private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxPickListData" );
	private ImageIcon m_imageIcon = null;
	
/**
* Constructs the object from a name of a queue manager, 
* an object type and an image icon.
* @param str_type the object type like MQN_ALL_TYPE.
* @param str_name the name of the object like MQN_ALL_NAME.
* @param img_icon the icon of the object.
*/
public kbxPickListData( String str_type, String str_name, Image img_icon) {
	m_oRas.Entry( "kbxPickListData(String,String,Image)" );
	m_strType = str_type;
	m_strName = str_name;
	// Wraps the image in a new ImageIcon, so hasIcon is always true for objects built with this
	// constructor.
	m_imageIcon = new ImageIcon(img_icon);
	m_oRas.ExitVoid("kbxPickListData(String,String,Image)" );
	
}

/**
* Constructs the object from a name of a queue manager, 
* an object type and an image icon
* @param str_type the object type like MQN_ALL_TYPE.
* @param str_name the name of the object like MQN_ALL_NAME.
* @param img_icon the icon of the object.
*/
public kbxPickListData( String str_type, String str_name, ImageIcon img_icon) {
	m_oRas.Entry( "kbxPickListData(String,String,ImageIcon)" );
	m_strType = str_type;
	m_strName = str_name;
	// The icon is stored as given; a null icon makes hasIcon false.
	m_imageIcon = img_icon;
	m_oRas.ExitVoid("kbxPickListData(String,String,Image)" );
	
}

/**
* Constructs the object from a name of a queue manager 
* and an object type, without an icon
* @param str_type the object type like MQN_ALL_TYPE.
* @param str_name the name of the object like MQN_ALL_NAME.
*/
public kbxPickListData( String str_type, String str_name) {
	m_oRas.Entry( "kbxPickListData(String,String)" );
	m_strType = str_type;
	m_strName = str_name;
	m_imageIcon = null;
	m_oRas.ExitVoid("kbxPickListData(String,String,Image)" );
	
}

/**
* Return the object type for this node.  This is one of the MQN_ constants
* such as MQN_ALL_TYPE or MQRC_ xx.
* @return the object type.
*/
public String getType() {
	return m_strType;
}

/**
* Return the name of the object
*/
public String toString() {
	// Pick lists show this text. It is null if the name passed in was null.
	return m_strName;
}

/**
* Returns an image icon of a node representing an object type.
* @return an image icon that represents an object type
*/
public ImageIcon getImageIcon() {
	return m_imageIcon;
}

public boolean hasIcon() {
	return m_imageIcon != null;
}

/**
* Compares to a given queue manager data by comparing the both 
* the name of the queue manager and the data type of the queue manager.
* @return true if both the type and name of both of the queue managers is the same
*		   otherwise return false
*/
public boolean equals( kbxPickListData in_data )
{
	m_oRas.Entry( "equals" );
	boolean ret = false;
	
	// The type and name comparisons are case-sensitive. Throws NullPointerException if in_data, or
	// this object's type or name, is null.
	if ( m_strType.equals( in_data.m_strType )
		 && m_strName.equals( in_data.m_strName ))
		 ret = true;
		 
	return m_oRas.ExitBoolean( "equals", ret );
}

}
