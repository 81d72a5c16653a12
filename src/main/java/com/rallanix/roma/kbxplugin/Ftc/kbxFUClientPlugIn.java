package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
  * TEMPLATE (Client) kbxFUClientPlugIn class
  *
  * This class is the plug-in for the client stanza.
  *
  */

public class kbxFUClientPlugIn extends kbxFCStanzaPlugIn
{
    //
    // class attributes
    //
    private static kbxRasTrace        m_oRas = new kbxRasTrace("kbxFUClientPlugIn");
    /**
     * Empty arrays: this plug-in has no tree parents, no tree children and no child or parent
     * stanzas.
     */
    private static String[]        m_aTreeParents = { };
    private static String[]        m_aTreeChildren = { };

    /*
     * TEMPLATE (Client) If your stanza has children they go here.
     */
    private static String[]        m_aParentStanzas = { };
    private static String[]        m_aChildStanzas = { };


    /*
     * PLUGIN_NAME: the class name of this plug-in.
     */
    public static final String PLUGIN_NAME =
                "com.rallanix.roma.kbxplugin.Ftc.kbxFUClientPlugIn";

    /*
     * OBJECT_CLASS of the stanza.
     */
    public static final String OBJECT_CLASS = "ConnectorClient#FTC";


    //
    // constructor
    //
    public kbxFUClientPlugIn()
    {
        // The arguments are in the base constructor's positional order, with "FTC.PLG.000002" as
        // the display name key.
        super( m_aTreeChildren,
               kbxResources.getImage( "Image.CCLIENT_PLUGIN"),
               m_aTreeParents,
               OBJECT_CLASS,
               m_aChildStanzas,
               m_aParentStanzas,
               kbxResources.getString( "FTC.PLG.000002" ),
               kbxResources.getImage( "Image.CCLIENT_INSTANCE" ) );

        m_oRas.InOutVoid("kbxFUClientPlugIn");
    }

    //
    // <getStanza> method
    //
    // This method returns a new instance of our stanza.
    //
    public kbxStanza getStanza(kbxDistinguishedName oDn)
    {
        // Each call returns a new stanza for the given DN.
        m_oRas.Entry("getStanza");

        //
        // TEMPLATE (Client) get a new instance of your stanza
        //
        kbxStanza oStanza = new kbxFUClientStanza(this, oDn);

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
        // There is no dialog for this stanza. The null is still passed through the exit trace so
        // trace output stays paired.
        m_oRas.Entry("getDialog");
        m_oRas.ExitObject("getDialog", null);
        return null;
    }
}
