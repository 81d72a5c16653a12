package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInIndex;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
 * Lists the plug-in classes of this package and names its resource bundle and help location.
 */
public class kbxFtcPlugInIndex implements kbxPlugInIndex, kbxFCConstantPool
{
	/** Package prefix common to all plug-ins. */
	public static final String PACKAGE_ROOT = "com.rallanix.roma.kbxplugin.Ftc.";

	/**	Constructor.
	 */
	public kbxFtcPlugInIndex()
	{
		m_oRas.InOutVoid("kbxFtcPlugInIndex");
	}

	/**	Get the index of all plug in subclasses for this plug-in.
	 *  @return An array of the fully qualified class names of all
	 *	plug in classes of this plug-in.
	 */
	public String[] getPlugInIndex()
	{
		// Each listed name is PACKAGE_ROOT plus a simple class name, so PACKAGE_ROOT must keep its
		// trailing dot.
		return (String[])m_oRas.InOutObjectArray("getPlugInIndex",m_aPlugIns);
	}

	/**	Get the name of the resource bundle which plug in has access to 
	 *	resourced constants.
	 *  @param strTopologyName The name of the plug-in specific 
	 *	topology.
	 *
	 * @return The qualified class name of the plug in's resource bundle
	 *	wrapper class.  The class name is derived by concatenating
	 *	"com.rallanix.roma.kbxplugin.Ftc."+strTopologyName+".kbxFtcResourceBundle".
	 */
	public String getResourceBundleName(String strTopologyName)
	{
		m_oRas.Entry("getResourceBundleName");
		// For example, "Foo" gives "com.rallanix.roma.kbxplugin.Ftc.Foo.kbxFtcResourceBundle". A
		// null name is appended as "null".
		StringBuffer oSb = new StringBuffer(PACKAGE_ROOT);
		oSb.append(strTopologyName);
		oSb.append(".");
		oSb.append("kbxFtcResourceBundle");
		String strBundleName = new String(oSb);
		return m_oRas.ExitString("getResourceBundleName",strBundleName);
	}

	/**	Get the directory in which the plug  in has installed its own
	 *	help directory.
	 */
	public String getHelpDirectory()
	{
		// This path must match the one used in helpFileLinksInsert.
		return m_oRas.InOutString("getHelpDirectory","help/Ftc");
	}

	/**	Get the English title of the plug  in.
	 */
	public String getTitle()
	{
		return m_oRas.InOutString("getTitle",kbxResources.getString("FTC.PLG.00000A"));
	}

	/**	Add the help topic reference that the plug in exposes to the
	 *	given help topics heap, in the form "title@helpdirectory".
	 */
	public void helpFileLinksInsert(Vector oHeap)
	{
		// Each call adds one "<title>@help/Ftc" entry, so calling twice leaves a duplicate in the
		// Vector. The title uses the same resource key as getTitle.
		oHeap.addElement(kbxResources.getString("FTC.PLG.00000A")+"@"+"help/Ftc");
		return;
	}

	// Trace service instance
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFtcPlugInIndex");

	/** The use case plug-in list. */
	private static String[] m_aPlugIns = 
	{
		PACKAGE_ROOT+"kbxFTConnectorPlugIn",
		PACKAGE_ROOT+"kbxFCFToFExternalSystemPlugIn",
		PACKAGE_ROOT+"kbxFCFtoFDispatcherPlugIn",
		PACKAGE_ROOT+"kbxFCMtoFDispatcherPlugIn",
		PACKAGE_ROOT+"kbxFCConnExternalSystemPlugIn",
		PACKAGE_ROOT+"kbxFCMToFExternalSystemPlugIn",
		PACKAGE_ROOT+"kbxFUClientPlugIn",
		PACKAGE_ROOT+"kbxFUServerPlugIn",
		PACKAGE_ROOT+"kbxFUErrorOptionsPlugIn"
	};
}
