package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDocumentDefinitionAttr;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrEncodingXmlAttr;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrHiddenAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Mdr.kbxMetaDataStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * Data for an XML document entry
 */   
public class kbxMdrDocumentStanza extends kbxMdrMetaDataStanza {
          
    /**
     * Constructor.
     * @param plugIn	the plugin used by this stanza.
     * @param dn	the DN for this stanza.
     */
    public kbxMdrDocumentStanza(
        kbxMetaDataStanzaPlugIn plugIn,
        kbxDistinguishedName dn) {
        // Object class matches kbxMdrDocumentPlugIn.OBJECT_CLASS.
        super(plugIn, dn.toString(), "MetaDataEntry");

        m_oRas.Entry("kbxMdrDocumentStanza");
        
        // Fill-in Definition and add to list of attributes.
        m_oDefinition = m_oDef = new kbxMdrDocumentDefinitionAttr(
        	"definition", m_strXmlDefinition, this);
        addAttr(m_oDefinition);
        
        // add the hidden definition attributes
        addAttr(new kbxMdrHiddenAttr("mdrtype"));
        addAttr(new kbxMdrHiddenAttr("handlenamespaces"));
        addAttr(new kbxMdrHiddenAttr("docname"));
        addAttr(new kbxMdrHiddenAttr("namespaceuri"));
        addAttr(new kbxMdrHiddenAttr("xmlschema"));
        
        // add the xml encoding
        m_oXmlEncoding = new kbxMdrEncodingXmlAttr(this);
        
        m_oRas.ExitVoid("kbxMdrDocumentStanza");
    }
    
    /**
     * dispose
     */
    public void dispose() {
        m_oRas.EntryID(this, "dispose");
        // Released before super.dispose. Afterwards getXmlEncoding and getDocDef return null.
        m_oXmlEncoding.dispose();
        m_oXmlEncoding = null;
        m_oDef = null;
        super.dispose();
        m_oRas.ExitVoid("dispose");
    }
    
    public kbxMdrEncodingXmlAttr getXmlEncoding() {
    	return m_oXmlEncoding;
    }
    
    public kbxMdrDocumentDefinitionAttr getDocDef() {
    	return m_oDef;
    }
    
	// Static and instance variables.
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrDocumentStanza");

	private kbxMdrEncodingXmlAttr m_oXmlEncoding;
	
	// typed copy of the definition saved in the superclass to avoid multiple gets....
	private kbxMdrDocumentDefinitionAttr m_oDef; 
}
