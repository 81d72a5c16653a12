package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInIndex;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
 *
 * This class implements an object that lists for the GUI system all
 * of the plugin classes that comprise this GUI plugin.
 *
 */
public class kbxBspPlugInIndex implements kbxPlugInIndex
{
    /**
     * CLASSID and TITLE are resource keys. TITLE is resolved through kbxResources.getString in
     * both getTitle and helpFileLinksInsert.
     */
    public static final String CLASSID = "1PlgNdx";
    public static final String TITLE = "1PlgNdx2";
    /**
     * The trailing dot lets bare class names be appended. For example, PACKAGE_ROOT +
     * "kbxBridgePlugIn" gives "com.rallanix.roma.kbxplugin.Bsp.kbxBridgePlugIn", the same as
     * kbxBridgePlugIn.PLUGIN_NAME.
     */
    public static final String PACKAGE_ROOT = "com.rallanix.roma.kbxplugin.Bsp.";

    static final String OACONNECTOR_PLUGIN = "com.rallanix.roma.kbxplugin.Corba.kbxOAConnectorPlugIn";
    static final String OAROOT_PLUGIN = "com.rallanix.roma.kbxplugin.Corba.kbxCorbaRootPlugIn";

    static final String WFCONNECTOR_PLUGIN = "com.rallanix.roma.kbxplugin.Wfc.kbxWFConnectorPlugIn";
    static final String UCDISPATCHER_PLUGIN = "com.rallanix.roma.kbxplugin.Ucn.kbxDispatcherPlugIn";
    static final String UCSERVER_PLUGIN = "com.rallanix.roma.kbxplugin.Ucn.kbxServerPlugIn";
    static final String UCCLIENT_PLUGIN = "com.rallanix.roma.kbxplugin.Ucn.kbxClientPlugIn";
    static final String WFEXTERNALSYSTEM_PLUGIN = "com.rallanix.roma.kbxplugin.Wfc.kbxWFExternalSystemPlugIn";
    static final String FCDISPATCHER_PLUGIN = "com.rallanix.roma.kbxplugin.Ftc.kbxFCDispatcherPlugIn";

    static final String OC_OBJECTINTERFACE = "objectinterface";
    static final String OC_OBJECTINSTANCE = "objectinstance";

    /**
     *
     * This is the default constructor for this class.
     *
     */
    public kbxBspPlugInIndex()
    {
        m_oRas.InOutVoid("kbxBspPlugInIndex");
    }

    /**
     *
     * This method returns the list of plugin objects to the GUI system.  The GUI
     * system will instantiate each of the items in this array and pass them a window
     * reference.  By leveraging this mechanism I don't have to have any code that knows
     * the actual structure of our namespace.  It is all encapsulated here.
     *
     * @return The array of plugin specifications to the external caller
     *
     */
    public String[] getPlugInIndex()
    {
        // This returns the static array itself. A caller that writes into it changes the plugin
        // list for every instance.
        return(aPlugIns);
    }

    /**
     * This method is used to pass the resource bundle name parameter to the system
     * client life cycle for inclusion when instantiating each of the plugin objects.
     *
     * @return A string, the name of the resource bundle that this plugin uses...
     *
     */
    public String getResourceBundleName(String pluginName)
    {
        m_oRas.Entry("getResourceBundleName");

        // The bundle name is built as package, plugin name, then bundle class. For example,
        // "kbxBridgePlugIn" becomes
        // "com.rallanix.roma.kbxplugin.Bsp.kbxBridgePlugIn.kbxBspResourceBundle". A pluginName that
        // already carries the package would repeat it.
        return(m_oRas.ExitString("getResourceBundleName",
                new String(PACKAGE_ROOT + pluginName + ".kbxBspResourceBundle")));
    }

    public String getHelpDirectory()
    {
        // "help/bsp" is repeated as a literal in helpFileLinksInsert. Keep both the same.
        return(m_oRas.InOutString("getHelpDirectory()", "help/bsp"));
    }

    /**
     * Provides access, for the section manager plugin, to the title for this index
     *
     * @return This index' title
     */

    public String getTitle() {
        return(m_oRas.InOutString("getTitle()", kbxResources.getString(TITLE)));
    }

    /**
     *
     * This method is what the sectionManager uses to obtain a list of the help
     * files this section of code knows about.  This is used to generate the
     * help file display.
     *
     */
    public void helpFileLinksInsert(Vector v)
    {
        // Each entry has the form title@directory. Every call appends one more element, so calling
        // twice with the same vector adds a duplicate. v must not be null.
        v.addElement(kbxResources.getString(TITLE) + "@" + "help/bsp");
    }

    //
    // Here are the member variables
    //

    // Here is the array of strings that are used to indicate to the system client life cycle when instantiating us
    // the plugins this section of code knows about.
    private static String[] aPlugIns =
    {
        PACKAGE_ROOT + "kbxBuildingBlocksRootPlugIn",
        PACKAGE_ROOT + "kbxBusinessServicePlugIn",
        PACKAGE_ROOT + "kbxBusinessComponentPlugIn",
        PACKAGE_ROOT + "kbxBusinessElementPlugIn",
        PACKAGE_ROOT + "kbxClientPlugIn",
        PACKAGE_ROOT + "kbxMessageDescriptionPlugIn",
        PACKAGE_ROOT + "kbxNodePlugIn",
        PACKAGE_ROOT + "kbxSubnetsRootPlugIn",
        PACKAGE_ROOT + "kbxBridgePlugIn",
        PACKAGE_ROOT + "kbxSubnetUtilsPlugIn",
        PACKAGE_ROOT + "kbxDirServicesRootPlugIn",
        PACKAGE_ROOT + "kbxContextRecordPlugIn",
        PACKAGE_ROOT + "kbxDictionaryPlugIn",
        PACKAGE_ROOT + "kbxLDAPServerPlugIn",
        PACKAGE_ROOT + "kbxProfileRootPlugIn",
        PACKAGE_ROOT + "kbxProfileGetPlugIn",
        PACKAGE_ROOT + "kbxProfilePutPlugIn",
        PACKAGE_ROOT + "kbxProfileErrPlugIn",
        PACKAGE_ROOT + "kbxProfileBusinessElementPlugIn",
        PACKAGE_ROOT + "kbxProfileBridgePlugIn",
        PACKAGE_ROOT + "kbxProfileClientPlugIn",
        PACKAGE_ROOT + "kbxProfileNodePlugIn",
        PACKAGE_ROOT + "kbxDirOrganizationRootPlugIn",
        PACKAGE_ROOT + "kbxNamespacePlugIn",
        PACKAGE_ROOT + "kbxAppMgrRootPlugIn",
        PACKAGE_ROOT + "kbxAccessPlugIn",
        PACKAGE_ROOT + "kbxAuditPlugIn",
        PACKAGE_ROOT + "kbxLocationPlugIn",
        PACKAGE_ROOT + "kbxStartupPlugIn",
        PACKAGE_ROOT + "kbxHTTPProxyPlugIn"
    };

    /**
     * A single static trace object is shared by all instances.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxBspPlugInIndex");
}
