package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxplugin.MDR.kbxMdrMetaDataStanza;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrDefinitionAttr;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrObject;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJXmlDocDef;

import java.util.Vector;

/**
 * The definition attribute for the xml document object. We use this as a bridge in java
 * between the stanza representation and a mdr representation.
 * 
 */
public class kbxMdrDocumentDefinitionAttr extends kbxMdrDefinitionAttr 
{
	/**
	 * The constructor
	 * 
	 * @param docTypeName
	 * @param owningStanza
	 **/
	public kbxMdrDocumentDefinitionAttr(String docTypeName,kbxMdrMetaDataStanza owningStanza)
	{
		super(docTypeName,owningStanza);
		m_oRas.InOutVoid("kbxMdrDocumentDefinitionAttr(String)");
	}

	/**
	 * This sets up the attribute meta data. 
	 * 
	 * @param docTypeName
	 * @param attrType
	 * @param owningStanza
	 **/
	public kbxMdrDocumentDefinitionAttr(String docTypeName,String attrType,kbxMdrMetaDataStanza owningStanza)
	{
		super(docTypeName,attrType,owningStanza);
		m_oRas.InOutVoid("kbxMdrDocumentDefinitionAttr(String,String)");
	}
				                    
	/** 
	 * Get method for the XmlDoc attribute. 
	 * 
	**/
	public kbxMdrDocument getDocument()
	{
		return (kbxMdrDocument)m_oRas.InOutObject("getMap",m_oXmlDoc);
	}

	/** 
	 * Set method for the XmlDoc attribute. 
	 * 
	**/
	public void setDocument(kbxMdrDocument h)
	{
		m_oRas.Entry("setDocument");
		m_oXmlDoc = h;
		m_oRas.ExitVoid("setDocument");
	}  

	/**
	 * Value pairs are returned since we need not only the display name but also
	 * any display only content.  
	 *
	 * @param display A active vector of name value pairs.
	**/
	public void getDisplayNameValues(Vector display)
	{
		m_oRas.Entry("getDisplayNameValues");

		if (m_oXmlDoc != null) 
		{
			kbxNameValuePair nvp[] = m_oXmlDoc.getDisplayNameValues();
			for (int i=0;i<nvp.length;i++) 
			{
				display.addElement(nvp[i]);
			}
		} 
		// Document pairs are added ahead of the base class pairs, so they come first in the
		// vector.
		super.getDisplayNameValues(display);
		m_oRas.ExitVoid("getDisplayNameValues");
	}  

	/** 
	* Get the mdr object for this attribute.
	*
	*/
	public kbxMdrObject getMdrObject()
	{
		// This is null until a document is set or read in from the stanza values.
		return m_oXmlDoc;
	}

	protected void newCppValues(String[] values) 
	{	
		// Only a first value starting with "<XmlDocument" rebuilds the wrapper. An empty array, a
		// null first entry or any other text leaves the current document as it is.
		if (values.length>0 && values[0]!=null && values[0].startsWith("<XmlDocument")) 
		{
			try 
			{
				// The document object is read back from the repository for this stanza. If that
				// throws, the error is only traced and the previous document is kept.
				m_oXmlDoc = new kbxMdrDocument((KrrJXmlDocDef)getRepository().getObject(m_oKrrJStanza));
			} 
			catch (Exception e) 
			{ 
				m_oRas.PrintThrowable(e); 
			}
		}
	}

	protected void movingJavaValuesToCpp() 
	{
		m_oRas.Entry("movingJavaValuesToCpp");
		try 
		{
			// When a document is present, it is written into the stanza before the superclass
			// step runs. A KrrJException is only traced, and the superclass step still runs.
			if (m_oXmlDoc != null)
				getRepository().fillStanza(m_oXmlDoc.getKrrObject(),m_oKrrJStanza);
		} 
		catch (KrrJException e) 
		{ 
			m_oRas.PrintThrowable(e);
		}

		super.movingJavaValuesToCpp();
		m_oRas.ExitVoid("movingJavaValuesToCpp");
	}

	private kbxMdrDocument m_oXmlDoc;

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrDocumentDefinitionAttr");
}
