package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Image;

/**
 * The base GUI Connector Instance Class 
 * Returns Sys Type default, Code Library Path, Asynch indicator
 * and default Message Library for the Plugin.
 *
 */
public abstract class kbxGUConnectorPlugIn extends kbxGUConnectorStanzaPlugIn {

	public static final String CLASSID = "kbxGUConnectorPlugIn";
	private String m_strPartition;
	/**
	 * Constructor for when the implementing class must specify attributes.
	 * The data class for when the implementing class must specify the icon,
	 * the required attributes list, the class name, the optional attributes list,
	 * and the directory attributes list.
	 * 
	 * @param asEditAttribute :	Array of edit attributes
	 * @param oOptionalIcon : The Plugin Icon
	 * @param asRequiredAttr : Array of required Attributes
	 * @param sClassName : The Class Name
	 * @param asOptionalAttr : The attribute
	 * @param asDirectoryAtters : The Directory attributes
	 * @param sEntryName : The Entry Name
	 * @param oIcon : The Plugin Instance Icon
	 */
	public kbxGUConnectorPlugIn(String[] asEditAttribute, Image oOptionalIcon, String[] asRequiredAttr, String sClassName, String[] asOptionalAttr, String[] asDirectoryAtters, String sEntryName, Image oIcon) {
		super( asEditAttribute, oOptionalIcon, asRequiredAttr, sClassName, asOptionalAttr, asDirectoryAtters, sEntryName, oIcon );
		m_oRas.InOutVoid("kbxGUConnectorPlugIn");
	}
	/**
	 * Returns the String default System Type
	 * This can be overridden by derived classes
	 * 
	 * @return String (Empty String)
	 */
	public String getSysTypeDefault() {
		// Each of these defaults returns a new empty string per call; subclasses override them to
		// supply real values.
		return new String("");
	}
	/**
	 * Returns the String of the Code Library Path Override Default
	 * 
	 * @return String (Empty String)
	 */
	public String getCodeLibraryPathDefault() {
		return new String("");
	}
	/**
	 * Returns the String default Message Library
	 * This can be overridden by derived classes
	 * 
	 * @return String (Empty String)
	 */
	public String getMessageLibraryDefault() {
		return new String("");
	}
	/**
	 * Return asynch indicator
	 * This can be overridden by derived classes
	 * 
	 * @return boolean: The Asych Flag
	 */
	public boolean supportsAsynch() {
		// Connectors support asynch unless a subclass returns false.
		return true;
	}
	/**
	 * This method is intended to provide the plug-in an opportunity to alter any elements upon invocation of the Properties dialog. 
	 * When PlugIns are registered, a set of required, optional and directory attributes are specified 
	 * when running in expert mode, the plug-in implementation can add additional attributes. 
	 * When the plug-in dialog is invoked, the PlugIn can modify the attribute to reflect the context of the plug-in
	 * 
	 * @param sPlugInName : The Plugin name
	 * @param oNameValue : The Name Value List Attribute
	 * @param bAddNewPair : Add the new NameValue Pair Flag
	 * @return int
	 */
	public int requiredEntries(String sPlugInName, kbxNameValueListAttr oNameValue, boolean bAddNewPair) {
		// The base version leaves oNameValue unchanged and returns 0. kbxGUClientDialog passes
		// true for bAddNewPair only in add mode.
		return 0;
	}
	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
