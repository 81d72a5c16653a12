package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJDataDefId;

import java.awt.Image;

/**
 * This PlugIn represents an XML document stanza in a ROMA MDR folder.
 */ 
public class kbxMdrDocumentPlugIn extends kbxMdrStanzaPlugIn {
    // MSG strings
    public static final String TITLE_TEXT = "kbxMdrDocumentPlugIn102";  // Doc Text
    
    // Title, image and plugin name.
    public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.MDR.kbxMdrDocumentPlugIn";
    /**
     * Images and title are loaded once, when the class is initialized.
     */
    public static final Image m_oPlugInImage = kbxResources.getImageIcon("KG0227").getImage();
    public static final Image m_oInstanceImage = kbxResources.getImageIcon("KG0226").getImage();
    public static final String m_strTitle = kbxResources.getString(TITLE_TEXT);  // Doc Text, object
    static final String OBJECT_CLASS = "MetaDataEntry";
    
    /**
     * Constructor : class has only one instance, so takes no arguments
     */    
    public kbxMdrDocumentPlugIn() {
        // The constructor is passed arrays of model children, children stanzas,
        // model parents, and parent stanzas.
        super(aTreeChildren, m_oPlugInImage,
            aTreeParents, OBJECT_CLASS,
            aChildStanzas, m_aParents,
            m_strTitle, m_oInstanceImage,
            XMLMESSAGE);
        m_oRas.InOutVoid("kbxMdrDocumentPlugIn");
    }
    
    /**
     * Plugin factory will call this to get the corresponding stanza.
     */
    public kbxStanza getStanza(kbxDistinguishedName dn) {
        m_oRas.Entry("getStanza()");
        kbxMdrDocumentStanza stanza = new kbxMdrDocumentStanza(this, dn);
        return (kbxStanza) m_oRas.ExitObject("getStanza()", stanza);
    }
    
    /**
     * This PlugIn inserts a directory structure within the one of the standard
     * ROMA domain directories for Business Items.
     */
    public void createFixedDomains(kbxDistinguishedName rootDN) {
        m_oRas.Entry("createFixedDomains");
        super.createFixedDomains(rootDN);
        // Add the message format domain
        rootDN.insertDCFront("MessageFormat");
        if (m_oRas.isOn()) {
            String dn = "createFixedDomains, DN = " + rootDN.toString();
            m_oRas.PrintString(dn);
            m_oRas.ExitVoid("createFixedDomains");
        }     
    }    
    
    /**
    * Register for runtime
    */
    public void discoveryComplete() {
    	// Registers this plugin with the factory under the "<XmlDocument" key.
    	m_Factory.registerMdrPlugIn(this, "<XmlDocument");
    }
    
    /**
     * check to see if the entry is a valid runtime entry
     */
    public boolean isRuntimeValid(int nType) {
        // Every type is accepted; nType is not examined.
        boolean isValid = true;
        return m_oRas.InOutBoolean("isRuntimeValid", isValid);
    }
    
    /**
     * Use base class implementation of the name. This is
     * because document object might not have a name.
     */  
    public int checkName(String strName) throws KrrJException {
        // The check uses a bare KrrJDataDefId. The dialog treats a result of 0 as a valid name.
        return new KrrJDataDefId().checkName(strName);
    }
     
    /***************************** Protected ************************************************/    
    /**
     * Get the dialog for adding/updating kbxMdrDocumentStanza
     */     
    protected kbxPlugInDialog getDialog(kbxAppletCanvas parent) {
        m_oRas.Entry("getDialog()");
        kbxMdrDocumentDialog pDialog = new kbxMdrDocumentDialog(parent);
        return (kbxPlugInDialog) m_oRas.ExitObject("getDialog()", pDialog);   
    }    

    /***************************** Private ***********************************************/
    // Define objects.
    private static String[] aTreeParents = {
        "com.rallanix.roma.kbxplugin.MDR.kbxMdrRootPlugIn"
    };
    /**
     * No tree children, child stanzas or stanza parents; the only tree parent is the MDR root
     * plugin.
     */
    private static String[] aTreeChildren = new String[]{};   // none for now
    private static String[] aChildStanzas = new String[]{}; // none for now...
    private static String[] m_aParents = new String[]{};
        
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrDocumentPlugIn");
}
