/*
 * Collects string keys shared by the MDR plug-in classes: image keys handed to
 * kbxResources.getImageIcon, as the directory organization root plug-in does with
 * ICON_DIRORGANIZATION_PLUGIN, and resource-bundle keys for encoding labels and error messages. As
 * interface fields they are implicitly public, static and final compile-time constants, so their
 * values are copied into the classes that use them. Those classes must be recompiled after a value
 * here changes.
 */
package com.rallanix.roma.kbxplugin.MDR;

/**
* This interface provides an easy way to pull in
* shared constants.
*/
public interface kbxMdrCP {
	/**
	 * Read by the directory organization root plug-in constructor for its tree icon.
	 */
	public static final String ICON_DIRORGANIZATION_PLUGIN = "KG0308";
	public static final String ICON_NAMESPACE_PLUGIN = "KG0370";
	public static final String ICON_NAMESPACE_INSTANCE = "KG0342";

	public static final String ICON_MDRROOT_PLUGIN = "KG0717";
	public static final String ICON_EXTERNAL_ENTITY_PLUGIN = "KG0225";
	public static final String ICON_EXTERNAL_ENTITY_INSTANCE = "KG0224";
	public static final String ICON_DOCUMENT_PLUGIN = "KG0227";
	public static final String ICON_DOCUMENT_INSTANCE = "KG0226";

	public static final String ICON_SHAREDFIELD_PLUGIN = "KG0223";

	public static final String ICON_SHAREDFIELD_INSTANCE = "KG0222";
	public static final String ICON_SHAREDFIELD_STRING = "KG0215";
	public static final String ICON_SHAREDFIELD_BINARY = "KG0221";
	public static final String ICON_SHAREDFIELD_NUMBER = "KG0216";
	public static final String ICON_SHAREDFIELD_DATETIME = "KG0218";

	public static final String ICON_RAWMESSAGE_PLUGIN = "KG0719";
	public static final String ICON_RAWMESSAGE_INSTANCE = "KG0718";
	public static final String ICON_RAWMESSAGE_GROUP = "KG0230";
	public static final String ICON_RAWMESSAGE_GROUPREF = "KG0522";

	public static final String ICON_XMLSCHEMA_PLUGIN = "kg0893";
	public static final String ICON_XMLSCHEMA_INSTANCE = "kg0892";

	public static final String ICON_PASTE_SPECIAL = "KG0486";
	// The insert group entries
	public static final String ICON_INSERT_CHILD = "KG0496";
	public static final String ICON_INSERT_BEFORE = "KG0492";
	public static final String ICON_INSERT_AFTER = "KG0493";

	// Up, Down, Update, Rename, Delete painters
	public static final String ICON_UP_BUTTON = "KG0478";
	public static final String ICON_DOWN_BUTTON = "KG0479";
	/**
	 * ICON_ADD below holds the same key, so both show the same image.
	 */
	public static final String ICON_UPDATE = "KG0044";
	public static final String ICON_DELETE = "KG0083";
	public static final String ICON_RENAME = "KG0488";

	// Cut, Copy, Paste, Add buttons
	public static final String ICON_CUT   = "KG0080";
	public static final String ICON_COPY   = "KG0079";
	public static final String ICON_PASTE   = "KG0085";
	public static final String ICON_ADD = "KG0044";

	/**
	 * The toolbar keys repeat the shared field instance, type and raw message group values above
	 * as separate constants, so editing one name leaves the others pointing at the old image.
	 */
	public static final String ICON_TOOLBAR_SHAREDFIELD = "KG0222";
	public static final String ICON_TOOLBAR_STRING = "KG0215";
	public static final String ICON_TOOLBAR_BINARY = "KG0221";
	public static final String ICON_TOOLBAR_NUMBER = "KG0216";
	public static final String ICON_TOOLBAR_DATETIME = "KG0218";
	public static final String ICON_TOOLBAR_GROUPREF = "KG0522";
	public static final String ICON_TOOLBAR_GROUPINLINE = "KG0230";

	/**
	 * Another set of names for keys already defined above, such as the raw message plug-in and
	 * instance keys.
	 */
	public static final String ICON_RAW_MESSAGE = "KG0719";
	public static final String ICON_SHAREDFIELD = "KG0222";
	public static final String ICON_STRING = "KG0215";
	public static final String ICON_BINARY = "KG0221";
	public static final String ICON_NUMBER = "KG0216";
	public static final String ICON_DATETIME = "KG0218";
	public static final String ICON_GROUP = "KG0230";
	public static final String ICON_RAW_MESSAGE_INSTANCE = "KG0718";
	public static final String ICON_ARRAY = "kg0889";

	/**
	 * Same key as ICON_CONVMAP_INSTANCE.
	 */
	public static final String ICON_XMLROOT_PLUGIN = "KG0219";

	public static final String ICON_CONVMAP_PLUGIN = "KG0220";
	public static final String ICON_CONVMAP_INSTANCE = "KG0219";

	public static final String ICON_FUNCLIB_PLUGIN = "KG0703";
	public static final String ICON_FUNCLIB_INSTANCE = "KG0702";

	// Resource bundle constants....
	// Raw message encoding
	public final static String ATTR_ENC_NONE = "MDR.ATT.000001";
	/**
	 * Attribute label keys share the MDR.ATT. prefix followed by a six-digit serial; the error
	 * keys that follow instead put the serial directly after MDR.ERR.
	 */
	public final static String ATTR_ENC_USASCII = "MDR.ATT.000002";
	public final static String ATTR_ENC_UTF8 = "MDR.ATT.000003";
	public final static String ATTR_ENC_UTF16 = "MDR.ATT.000004";

	// Renaming to the same name as the source
	public final static String RENAME_SAME_NAME = "MDR.ERR000001";
	// An invalid unique name syntax was specified.
	public final static String INVALID_UNIQUE_NAME = "MDR.ERR000002";
	// A display pattern must be associated with the document or entity.
	public final static String DISPLAY_PATTERN_REQUIRED = "MDR.ERR000003";
	// A name with invalid symbols was specified
	public final static String INVALID_SYMBOL = "MDR.ERR000004";
}
