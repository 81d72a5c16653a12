/*
 * Tells the plug-in framework which GUC plug-in classes exist and where their resources and help
 * are found. The class names, resource bundle names and help paths are built from fixed strings
 * under one package root. Most getters pass their result through the trace before returning it.
 */
package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInIndex;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
 * implementation of the PlugInIndex object for the GUC plugins
 */
public class kbxGucPlugInIndex
implements kbxPlugInIndex
{
    public final static String CLASSID = "kbxGucPlugInIndex";

    /** package root which is combined with plugin name
     * to form full qualified classname */
    public final static String PACKAGE_ROOT =
        "com.rallanix.roma.kbxplugin.Guc.";

    static final String CONNECTOR_ROOT_PLUGIN =
        "com.rallanix.roma.kbxplugin.Ucn.kbxConnectorRootPlugIn";

    static final String PLUGIN_NAME_BS =
        "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn";
    static final String PLUGIN_NAME_BC =
        "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn";
    static final String PLUGIN_NAME_MD =
        "com.rallanix.roma.kbxplugin.Bsp.kbxMessageDescriptionPlugIn";

    /** object classes of the business plugins */
    static final String OBJECT_CLASS_BS = "BusinessService";
    static final String OBJECT_CLASS_BC = "BusinessComponent";
    static final String OBJECT_CLASS_MD = "MessageDescription";

    /**
     * constructor
     */
    public kbxGucPlugInIndex()
    {
	m_oRas.InOutVoid ("kbxGucPlugInIndex");
    }

    /**
     * returns the plugin index
     */
    public String[] getPlugInIndex ()
    {
	// Returns the static list of eight fully qualified class names.
	return (String[]) m_oRas.InOutObjectArray (
            "getPlugInIndex", m_aPlugIns);
    }

    /**
     * returns the resource bundle name
     * @param plugInName plugin name
     */
    public String getResourceBundleName (String plugInName)
    {
	m_oRas.Entry ("getResourceBundleName");
	// Example: "kbxGCClientPlugIn" yields
	// "com.rallanix.roma.kbxplugin.Guc.kbxGCClientPlugIn.kbxGucResourceBundle", because the name
	// is appended to PACKAGE_ROOT exactly as given.
	String bundle = new String (
            PACKAGE_ROOT + plugInName + ".kbxGucResourceBundle");
	return m_oRas.ExitString ("getResourceBundleName", bundle);
    }
    
    public String getHelpDirectory ()
    {
	String rval = "help/Guc";
	return m_oRas.InOutString ("getHelpDirectory", rval);
    }
    public String getTitle ()
    {
	String title = kbxResources.getString("kbxGCConnectorPlugIn0");
	return m_oRas.InOutString ("getTitle",title);
    }
    public void helpFileLinksInsert (Vector link)
    {
	// The link entry takes the form title@directory, using the same title resource and help
	// directory as getTitle and getHelpDirectory.
	link.addElement(kbxResources.getString("kbxGCConnectorPlugIn0") + "@" + 
                        "help/Guc");
    }

    /** plugin names for the Guc plugins */
    private static String[] m_aPlugIns =
    {
	PACKAGE_ROOT + "kbxGCConnectorPlugIn",
	PACKAGE_ROOT + "kbxGCExternalSystemPlugIn",
	PACKAGE_ROOT + "kbxGCDispatcherPlugIn",
	PACKAGE_ROOT + "kbxGCClientPlugIn",
	PACKAGE_ROOT + "kbxGCServerPlugIn",
	PACKAGE_ROOT + "kbxGCErrorOptionsPlugIn",
	PACKAGE_ROOT + "kbxGCSecurityOptionsPlugIn",
	PACKAGE_ROOT + "kbxGCSignOnPlugIn"
    };

   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxGucPlugInIndex");

}
