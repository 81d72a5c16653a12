package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**
  * TEMPLATE (Connector) kbxFTConnectorPlugIn class
  *
  * This class is the plug-in for the FT connector top level stanza.
  */

public class kbxFTConnectorPlugIn extends kbxFCMasterStanzaPlugIn
{
    //
    // class attributes
    //
    private static kbxRasTrace    m_oRas = new kbxRasTrace("kbxFTConnectorPlugIn");
    /**
     * Tree parents and children are given as plug-in class names. Stanza parents and children
     * below are given as object classes.
     */
    private static String[]   m_aTreeParents = { "com.rallanix.roma.kbxplugin.Ucn.kbxConnectorRootPlugIn" };
    private static String[]   m_aTreeChildren = { "com.rallanix.roma.kbxplugin.Ftc.kbxFCMtoFDispatcherPlugIn" };

    /*
     * TEMPLATE (Connector) If your stanza has parents or children put them in below.
     */
    private static String[] m_aParentStanzas = { };
    /**
     * "Dispatcher#MToF" is the same object class that modifyTarget uses to look up the dispatcher
     * plug-in.
     */
    private static String[] m_aChildStanzas = {
            "Dispatcher#MToF",
            "businesselement",
            "businessservice",
            "Client",
            "messagedescription",
        };


    public static final String EXTERNAL_HOST = "kbxFTConnectorPlugIn0";
    /*
     * PLUGIN_NAME: the class name of this plug-in.
     */
    public static final String PLUGIN_NAME =
                "com.rallanix.roma.kbxplugin.Ftc.kbxFTConnectorPlugIn";

    /*
     * OBJECT_CLASS of the stanza.
     */
    public static final String OBJECT_CLASS = "Connector#002";


    //
    // constructor
    //
    public kbxFTConnectorPlugIn()
    {
        // The base constructor takes its arguments by position: tree children, plug-in image, tree
        // parents, object class, child stanzas, parent stanzas, display name, instance image.
        super( m_aTreeChildren,
               kbxResources.getImage( "Image.FTCONNECTOR_PLUGIN" ),
               m_aTreeParents,
               OBJECT_CLASS,
               m_aChildStanzas,
               m_aParentStanzas,
               kbxResources.getString( "FTC.PLG.00000A" ),
               kbxResources.getImage( "Image.FTCONNECTOR_INSTANCE" ) );

        m_oRas.InOutVoid("kbxFTConnectorPlugIn");
    }

    //
    // <getStanza> method
    //
    // This method returns a new instance of our stanza.
    //
    public kbxStanza getStanza(kbxDistinguishedName oDn)
    {
        m_oRas.Entry("getStanza");
        //
        // TEMPLATE (FTConnector) get a new instance of your stanza
        //
        kbxStanza oStanza = new kbxFTConnectorStanza(this, oDn);

        //
        // return
        //
        return (kbxStanza) m_oRas.ExitObject("getStanza", oStanza);
    }

    //
    // <discoveryComplete> method
    //
    // This method associates us with the connector root plug-in.
    //
    public void discoveryComplete()
    {
        // If the association fails, only a trace line is written. No exception leaves this method,
        // and the plug-in stays unassociated.
        m_oRas.Entry("discoveryComplete");

        //
        // TEMPLATE (FTConnector) associate us with our parent
        //
        kbxRootPlugIn oRoot =
            //
            // associate with the connector root plug-in
            //
            m_Factory.getRootPlugIn(
                  "com.rallanix.roma.kbxplugin.Ucn.kbxConnectorRootPlugIn");
        if (oRoot != null)
            oRoot.associate(this);
        else
        {
            m_oRas.PrintExceptionString("Failed to associate with: com.rallanix.roma.kbxplugin.Ucn.kbxConnectorRootPlugIn" );
        }

        m_oRas.ExitVoid("discoveryComplete");
    }

    //
    // <pasteAction> method
    //
    // This method is called when a stanza is pasted under
    // our stanza from the clipboard (move or copy/paste).
    //
    public kbxDistinguishedName pasteAction(kbxDistinguishedName oTarget,
                                             kbxGuiInfo oGuiInfo,
                                             kbxStanza oOldStanza,
                                             boolean bCopy)
    {
        m_oRas.Entry("pasteAction");

        //
        // TEMPLATE (FTConnector) add any fixed domains into the
        // translator numbering namespace for this stanza
        //
        kbxDistinguishedName oNamespace = this.getGlobalNamespace();
        // The fixed domains go into the namespace before the base paste, so the namespace the base
        // receives already holds them.
        super.insertFixedDomains(oNamespace);

        //
        // execute the pastAction method from the base class
        //
        kbxDistinguishedName oNewDn =
              super.pasteAction(oTarget, oGuiInfo, oOldStanza, oNamespace);
        m_oRas.ExitObject("pasteAction", oNewDn);
        return oNewDn;
    }

    //
    // <getDialog> method
    //
    // This method returns the dialog for this stanza to the base class.
    //
    protected kbxPlugInDialog getDialog(kbxAppletCanvas oAppletCanvas)
    {
        m_oRas.Entry("getDialog");
        // Each call builds a new dialog. No dialog is cached between calls.
        kbxPlugInDialog oDialog = new kbxFTConnectorDialog(oAppletCanvas);
        return (kbxPlugInDialog) m_oRas.ExitObject("getDialog", oDialog);
    }


    /**
      * Modifies the target of every MToF dispatcher found under the
      * given stanza.
      * @param oStanzaDn the distinguished name of the stanza
      */
    public void modifyTarget(kbxDistinguishedName oStanzaDn) throws
               kbxRomException
    {
        // The parent DN string is taken once and reused for every dispatcher in the loop.
        String sStanzaDN =  oStanzaDn.toString();

        //
        // find our child MToF dispatcher stanza if exists
        //
        kbxDistinguishedName[] aDispatcherDNs = ((kbxFCMtoFDispatcherPlugIn)
                                   m_Factory.getStanzaPlugInByOC("Dispatcher#MToF")).list(oStanzaDn);
        //
        // If found a dispatcher
        //
        if (aDispatcherDNs.length > 0)
        {
            //
            // reset target dispatcher
            //
            kbxFCMtoFDispatcherPlugIn oMToFDipatcherPlugIn =
                (kbxFCMtoFDispatcherPlugIn)
                 m_Factory.getStanzaPlugInByOC("Dispatcher#MToF");
            // A dispatcher with CN "x" found under this stanza is rebuilt as new
            // kbxDistinguishedName(sStanzaDN, "x"). An exception from any call stops the loop, and
            // dispatchers already handled stay modified. An empty list changes nothing.
            for (int i = 0; i < aDispatcherDNs.length; i ++)
            {
                String sDispCN = aDispatcherDNs[i].getCnName() ;
                oMToFDipatcherPlugIn.modifyTarget(new kbxDistinguishedName(sStanzaDN,sDispCN) );
            }
        }
    }
}
