package com.rallanix.roma.kbxplugin.Fsa;

import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInIndex;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
 * kbxFsaPlugInIndex.java
 *
 */


public class kbxFsaPlugInIndex implements kbxPlugInIndex
{

    // ********************************
    // ***         C O N S T A N T S ***
    // ********************************

    /** Tag for identifying this class for resource interrogation */
    public static final String CLASSID = "kbxFsaPlugInIndex";

    // Tag for plugin title text
    public static final String TITLE = kbxFsaPlugInIndex.CLASSID + "102";

    /** Package name used to identify top-level plugins */
    public static final String PACKAGE_ROOT = "com.rallanix.roma.kbxplugin.Fsa.";

    // * Object classes *
    /** Object class Client */
    static final String OC_CLIENT = "Client";

    /**
     * Object class names shared within this package. They match the child stanza classes listed by
     * the From Message Partner plugin.
     */
    static final String OC_BUSINESSSERVICE = "BusinessService";


    // * Debug support
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFsaPlugInIndex");

    // List of name plugin names to link into structure
    private static String[] aPlugIns  = new String[]
    {
        "com.rallanix.roma.kbxplugin.Fsa.kbxFsaRootPlugIn",
        "com.rallanix.roma.kbxplugin.Fsa.kbxGatewayConfigurationPlugIn",
        "com.rallanix.roma.kbxplugin.Fsa.kbxToMessagePartnerPlugIn",
        "com.rallanix.roma.kbxplugin.Fsa.kbxFromMessagePartnerPlugIn",
    };

    // ********************************
    // ***           C  T  O  R       ***
    // ********************************

    public kbxFsaPlugInIndex()
    {
        // No state is kept here. The plugin list and the strings returned below are all static.
        m_oRas.InOutVoid("kbxFsaPlugInIndex");
    }

   // ********************************
   // ***         G E T             ***
   // ********************************


    // *****************************************************************************************
    // **********************************G e t   P l u g I n  I n d e x**************************
    // *****************************************************************************************

    /** Return array of the class names of all plugins in this package */

    public String[] getPlugInIndex()
    {
        // Use internal list to retrieve data
        return ((String[])m_oRas.InOutObjectArray("getPlugInIndex", aPlugIns));
    }

    // *****************************************************************************************
    // **********************************G e t Resource Bundle Name*****************************
    // *****************************************************************************************

    /** Add the plugin package name to the generic message file reference */

    public String getResourceBundleName(String oPackage)
    {
        // PACKAGE_ROOT already ends with a dot. oPackage "X" gives
        // "com.rallanix.roma.kbxplugin.Fsa.X.kbxFsaResourceBundle".
        m_oRas.Entry("getResourceBundleName");

        // Derive the bundle name
        String oName = new String(PACKAGE_ROOT + oPackage + ".kbxFsaResourceBundle");

        return (m_oRas.ExitString("kbxFsaResourceBundle", oName));
    }

    // ***************************************************************************************
    // ***************************************************************************************
    // *****************************O P T I O N S E C T I O N*********************************
    // ***************************************************************************************
    // ***************************************************************************************

    // *****************************************************************************************
    // ******************************G E T  H E L P  D I R E C T O R Y*************************
    // *****************************************************************************************

    /** Return the relative directory path for HTML help files for this plugin */

    public String getHelpDirectory()
    {
        // Return default directory for help file location
        return (m_oRas.InOutString("getHelpDirectory()", "help/fsa"));
    }

    // *****************************************************************************************
    // ******************************G E T  T I T L E******************************************
    // *****************************************************************************************

    /** Return the title for tree and options windows */

    public String getTitle()
    {
        // Return String
        return (m_oRas.InOutString("getTitle()", kbxResources.getString(TITLE)));
    }

    // *****************************************************************************************
    // **********************************H E L P  F I L E  L I N K S I N S E R T***************
    // *****************************************************************************************

    /** Insert information for the topic list of a help window for this plugin*/

    public void helpFileLinksInsert(Vector oInsertHere)
    {
        // Each entry is "title@directory", and the directory must match the one getHelpDirectory
        // returns.
        oInsertHere.addElement(kbxResources.getString(TITLE) + "@" + "help/fsa");
    }
}
