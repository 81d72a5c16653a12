package com.rallanix.roma.kbxplugin.Fsa;

import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFsaConstantPool;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * kbxFsaRootPlugIn.java
 *
 */


public class kbxFsaRootPlugIn extends kbxRootPlugIn implements kbxFsaConstantPool
{
    // ********************************
    // ***        C O N S T A N T S ***
    // ********************************

    // Tag for identifying this class for resource interrogation
    public static final String CLASSID = "kbxFsaRootPlugIn";

    // Tag for plugin title text
    public static final String TITLE_TEXT = kbxFsaRootPlugIn.CLASSID + "102";

    /** Fully qualified class name */
    public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Fsa.kbxFsaRootPlugIn";


    // * Debug support
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFsaRootPlugIn");

    // List of name plugin names to link into structure
    private static String[] aTreeChildren  = new String[]
    {
        "com.rallanix.roma.kbxplugin.Fsa.kbxGatewayConfigurationPlugIn"
    };

    // ********************************
    // ***            C T O R       ***
    // ********************************

    public kbxFsaRootPlugIn()
    {
        // The only tree child is the gateway configuration plugin, which is also the tree parent
        // of the From Message Partner plugin.
        super( aTreeChildren,                                                  // Tree Children
            kbxResources.getImageIcon("KG0310").getImage(),    // Expanded Image
            kbxResources.getString(TITLE_TEXT));                     // Title String

        // No state is added beyond what the superclass constructor sets.
        m_oRas.InOutVoid("kbxGatewayRootPlugIn");
    }

    // ********************************
    // ***            G E T       ***
    // ********************************

    // *****************************************************************************************
    // ******************************G e t  R o o t D N ***************************************
    // *****************************************************************************************

    /** Extension of the kbxPlugIn.getRootDN method which inserts a csa component at the
     front of the root distinguished name.
     */

    public kbxDistinguishedName getRootDN()
    {
        // Puts csa in front of the base class root DN. A root DN of n components becomes n+1, with
        // csa leftmost.
        m_oRas.Entry("getRootDN");

        // Get the DN from the parent
        kbxDistinguishedName oDN = super.getRootDN();

        // Insert csa component at front and return
        oDN.insertDCFront("csa");

        return ((kbxDistinguishedName)m_oRas.ExitObject("getRootDN", oDN));
    }
}
