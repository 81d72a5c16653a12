package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
  * TEMPLATE (ErrorOptions) kbxFUErrorOptionsPlugIn class
  *
  * This class is the plug-in for the error options stanza.
  *
  */

public class kbxFUErrorOptionsPlugIn extends kbxFCStanzaPlugIn
{
    //
    // class attributes
    //
    private static String[]        m_aTreeChildren = { };
    /**
     * All four arrays are empty: no tree links and no parent or child stanzas.
     */
    private static String[]        m_aTreeParents = { };

    /*
     * TEMPLATE (ErrorOptions) If your stanza has parents or children put them in below.
     */
    private static String[]        m_aChildStanzas = { };
    private static String[]        m_aParentStanzas = {  };


    /*
     * PLUGIN_NAME: the class name of this plug-in.
     */
    public static final String PLUGIN_NAME =
                "com.rallanix.roma.kbxplugin.Ftc.kbxFUErrorOptionsPlugIn";

    /*
     * OBJECT_CLASS of the stanza.
     */
    public static final String OBJECT_CLASS = "ErrorOptions#FTC";

    /**
     * Declared after the other static fields. All static initializers finish before any
     * constructor runs, so the trace is ready in the constructor.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFUErrorOptionsPlugIn");

    //
    // constructor
    //
    public kbxFUErrorOptionsPlugIn()
    {
        // "FTC.PLG.000005" is the same key kbxFTConnectorDialog uses for the connector error
        // options tab title, so the plug-in name and the tab title match.
        super( m_aTreeChildren,
               kbxResources.getImage( "Image.ERROPT_PLUGIN" ),
               m_aTreeParents,
               OBJECT_CLASS,
               m_aChildStanzas,
               m_aParentStanzas,
               kbxResources.getString( "FTC.PLG.000005" ),
               kbxResources.getImage( "Image.ERROPT_INSTANCE" ) );

        m_oRas.InOutVoid("kbxFUErrorOptionsPlugIn");
    }

    //
    // <getStanza> method
    //
    // This method returns a new instance of our stanza.
    //
    public kbxStanza getStanza(kbxDistinguishedName oDn)
    {
        // Each call returns a new error options stanza for the given DN.
        m_oRas.Entry("getStanza");

        //
        // TEMPLATE (ErrorOptions) get a new instance of your stanza
        //
        kbxStanza oStanza = new kbxFUErrorOptionsStanza(this, oDn);

        //
        // return
        //
        return (kbxStanza) m_oRas.ExitObject("getStanza", oStanza);
    }

    //
    // <getDialog> method
    //
    // This stanza has no dialog, so null is returned to the base class.
    //
    protected kbxPlugInDialog getDialog(kbxAppletCanvas oAppletCanvas)
    {
        // No dialog exists for this stanza. The base class receives null, and the exit trace still
        // records it.
        m_oRas.Entry("getDialog");
        m_oRas.ExitObject("getDialog", null);
        return null;
    }
}
