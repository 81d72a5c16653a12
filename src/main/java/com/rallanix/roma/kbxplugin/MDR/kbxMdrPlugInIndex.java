package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInIndex;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
 * class that is implementation of the interface kbxPlugInIndex.
 */

public class kbxMdrPlugInIndex implements kbxPlugInIndex {

	// Plugin classname
	public static final String CLASSID = kbxMdrPlugInIndex.class.getName ();
	/**
	 * String resource key which contains the Plugin title
	 **/
	public static final String TITLE = CLASSID + "102";

	// Package info
	public static final String PACKAGE_ROOT = "com.rallanix.roma.kbxplugin.MDR.";

	/**
	 * Fully qualified class names of the plugins in this package, returned as is by
	 * getPlugInIndex. The namespace tree is Bsp's (kbxDirOrganizationRootPlugIn, kbxNamespacePlugIn).
	 */
	private static String[] aPlugIns = {
		"com.rallanix.roma.kbxplugin.MDR.kbxMdrExternalEntityPlugIn",
		"com.rallanix.roma.kbxplugin.MDR.kbxMdrDocumentPlugIn",
		"com.rallanix.roma.kbxplugin.MDR.kbxMdrRootPlugIn",
		"com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessagePlugIn",
		"com.rallanix.roma.kbxplugin.MDR.kbxMdrSchemaPlugIn",
		"com.rallanix.roma.kbxplugin.MDR.kbxMdrSharedFieldPlugIn",
	};

	private static kbxRasTrace m_oRas = new kbxRasTrace (CLASSID);

	/** 
	 * Constructor for class. */
	public kbxMdrPlugInIndex () {
		m_oRas.InOutVoid (CLASSID);
	}
	
	/**
	 * Returns array of string names of all PlugIns. 
	 */
	public String[] getPlugInIndex () {
		return ((String[]) m_oRas.InOutObjectArray ("getPlugInIndex", aPlugIns));
	}

	/**
	 * Returns the name of resource bundle to use for resources for the named plugin.
	 **/
	public String getResourceBundleName (String className) {
		m_oRas.Entry ("getResourceBundleName");
		// className must be relative to PACKAGE_ROOT: "Foo" gives
		// "com.rallanix.roma.kbxplugin.MDR.Foo.kbxMdrResourceBundle", while a fully qualified name
		// would repeat the package.
		String result = new String (PACKAGE_ROOT + className + ".kbxMdrResourceBundle");
		return (m_oRas.ExitString ("getResourceBundleName", result));
	} /* getResourceBundleName */

	public String getHelpDirectory () {
		return (m_oRas.InOutString (("getHelpDirectory()"),"help/mdr"));
	}

	public String getTitle () {
		return (m_oRas.InOutString (("getTitle()"), kbxResources.getString (TITLE)));
	}

	public void helpFileLinksInsert (Vector help) {
		// Entry format is title + "@" + directory; the directory must stay in step with
		// getHelpDirectory.
		help.addElement ( kbxResources.getString (TITLE) + "@" + "help/mdr");
	}
} /* Class kbxMdrPlugInIndex */
