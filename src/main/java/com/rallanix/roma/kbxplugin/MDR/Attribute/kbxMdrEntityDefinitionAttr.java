package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxplugin.MDR.kbxMdrMetaDataStanza;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrDefinitionAttr;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrObject;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJXmlEntityDef;

import java.util.Vector;

/**
 * The definition attribute for the xml entity object. We use this as a bridge in java
 * between the stanza representation and a java representation. 
 * 
 */
public class kbxMdrEntityDefinitionAttr extends kbxMdrDefinitionAttr 
{
	/**
	 * The constructor
	 * 
	 * @param docTypeName
	 * @param owningStanza
	 **/
	public kbxMdrEntityDefinitionAttr(String docTypeName,kbxMdrMetaDataStanza owningStanza)
	{
		super(docTypeName,owningStanza);
		m_oRas.InOutVoid("kbxMdrEntityDefinitionAttr(String)");
	}

	/**
	 * This sets up the attribute meta data. 
	 * 
	 * @param docTypeName
	 * @param attrType
	 * @param owningStanza
	 **/
	public kbxMdrEntityDefinitionAttr(String docTypeName,String attrType,kbxMdrMetaDataStanza owningStanza)
	{
		super(docTypeName,attrType,owningStanza);
		m_oRas.InOutVoid("kbxMdrEntityDefinitionAttr(String,String)");
	}
				                    
	/** 
	 * Get method for the Entity.
	 * 
	**/
	public kbxMdrEntity getXmlEntity()
	{
		return (kbxMdrEntity)m_oRas.InOutObject("getXmlEntity",m_oXmlEntity);
	}

	/** 
	 * Set method for the XmlEntity. 
	 * 
	**/
	public void setXmlEntity(kbxMdrEntity e)
	{
		m_oRas.Entry("setXmlEntity");
		m_oXmlEntity = e;
		m_oRas.ExitVoid("setXmlEntity");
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

		// Ask the entity object for the values it holds ...
		if (m_oXmlEntity != null) 
		{
			// The entity's three pairs are added ahead of the base class pairs.
			kbxNameValuePair nvp[] = m_oXmlEntity.getDisplayNameValues();
			for (int i=0;i<nvp.length;i++) 
			{
				display.addElement(nvp[i]);
			}
		} 

		// Add on the objects own values.
		super.getDisplayNameValues(display);
		m_oRas.ExitVoid("getDisplayNameValues");
	}  

	/** 
	* Get the mdr object for this attribute.
	*
	*/
	public kbxMdrObject getMdrObject()
	{
		// This is null until an entity is set or read in from the stanza values.
		return m_oXmlEntity;
	}

	protected void newCppValues(String[] values) 
	{	
		// Only a first value starting with "<XmlEntity" rebuilds the wrapper. An empty array, a
		// null first entry or other text keeps the current entity.
		if (values.length>0 && values[0]!=null && values[0].startsWith("<XmlEntity")) 
		{
			try 
			{
				// If the repository lookup or the cast fails, the error is only traced and the
				// previous entity stays in place.
				m_oXmlEntity = new kbxMdrEntity((KrrJXmlEntityDef)getRepository().getObject(m_oKrrJStanza));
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
		// A KrrJException from filling the stanza is only traced. The superclass step below still
		// runs.
		try 
		{
			// Copy the entity contents back into the stanza ...
			if (m_oXmlEntity != null)
			{
				getRepository().fillStanza(m_oXmlEntity.getObject(),m_oKrrJStanza);
			}
		} 
		catch (KrrJException e) 
		{ 
			m_oRas.PrintThrowable(e);
		}

		// This runs after the entity contents are written into the stanza.
		super.movingJavaValuesToCpp();
		m_oRas.ExitVoid("movingJavaValuesToCpp");
	}

	private kbxMdrEntity m_oXmlEntity;

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrEntityDefinitionAttr");
}
