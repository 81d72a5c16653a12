package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxrom.Mdr.kbxMdrObject;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJMsgFormatFactory;
import com.rallanix.roma.krr.mf.KrrJXmlEntityDef;

import java.util.Vector;

/**
 * This is a utility class which wraps some additional functionality to the
 * XmlEntity object. Once you create one, you can obtain display name values
 * and change the identifiers and value. 

 * <p>These are used by the entity definition attributes.
 **/
public class kbxMdrEntity extends kbxMdrObject
{
	/** The constructor creates the entity to operate on using the utility factory. */
	public kbxMdrEntity()
	{
		m_oRas.Entry("kbxMdrEntity()");
		try
		{
			// If the factory throws, the error is only traced and m_oXmlEntity stays null. The
			// getters then return "" and the setters do nothing.
			m_oXmlEntity = KrrJMsgFormatFactory.getInstance().newXmlEntity();
		}
		catch (KrrJException e)
		{
			m_oRas.PrintThrowable(e);
		}
		// This runs after the factory call, so the base class holds the same entity this class
		// edits, or null if creation failed.
		super.setObject(m_oXmlEntity);
		m_oRas.ExitVoid("kbxMdrEntity()");
	}

	/**
	 * Wraps an existing xml entity. 
	 * 
	 * @param oXmlEntity An existing entity that the object can now operate on.
	**/
	public kbxMdrEntity(KrrJXmlEntityDef oXmlEntity)
	{
		super(oXmlEntity);
		m_oRas.Entry("kbxMdrEntity");
		m_oXmlEntity = oXmlEntity;
		m_oRas.ExitVoid("kbxMdrEntity");
	}

	/**
	 * Returns an array of display values. We return them as an array of 
	 * kbxNameValuePair objects. 
	 *
	 * @return kbxNameValuePair[]
	**/
	public kbxNameValuePair[] getDisplayNameValues()
	{
		// The result always holds exactly three pairs, in the order public ID, system ID, value.
		m_oRas.Entry("getDisplayValues");

		Vector display = new Vector();
		String publicAttr = getPublicID();
		// The getters return "" rather than null, so the empty check is what matters here. An
		// unset ID is shown with the NULL resource text, never as an empty value.
		if (publicAttr != null && !publicAttr.equals(""))
		{
			display.addElement(new kbxNameValuePair(kbxResources.getString(PUBLICID),publicAttr));
		}
		else
		{
			display.addElement(new kbxNameValuePair(kbxResources.getString(PUBLICID),kbxResources.getString(NULL)));
		}

		String systemAttr = getSystemID();
		if (systemAttr != null && !systemAttr.equals(""))
		{
			display.addElement(new kbxNameValuePair(kbxResources.getString(SYSTEMID),systemAttr));
		}
		else
		{
			display.addElement(new kbxNameValuePair(kbxResources.getString(SYSTEMID),kbxResources.getString(NULL)));
		}

		String valueAttr = getValue();
		if (valueAttr != null && !valueAttr.equals(""))
		{
			display.addElement(new kbxNameValuePair(kbxResources.getString(ENTITY),valueAttr));
		}
		else
		{
			display.addElement(new kbxNameValuePair(kbxResources.getString(ENTITY),kbxResources.getString(NULL)));
		}

		// Copy to a new array (just to be safe).
		kbxNameValuePair[] aDisplay = new kbxNameValuePair[display.size()];
		display.copyInto(aDisplay);

		return (kbxNameValuePair[])m_oRas.ExitObjectArray("getDisplayValues",aDisplay);	
	}  

	/** 
	 * Get method for the Public Identifier. 
	**/
	public String getPublicID()
	{
		m_oRas.Entry("getPublicID");  
		// The buffer starts empty, so a missing entity, a null ID or a KrrJException all give ""
		// rather than null.
		StringBuffer xmlEntity = new StringBuffer();
		if (m_oXmlEntity != null)
		{
			try
			{
				if (m_oXmlEntity.publicId() != null)
				{
					xmlEntity.append(m_oXmlEntity.publicId());
				}
			}
			catch (KrrJException krr)
			{
				m_oRas.PrintThrowable(krr);
			}
		}
		return m_oRas.ExitString("getPublicID",xmlEntity.toString());
	}	

	/** 
	 * Set method for the Public Identifier. A null or blank value clears it. 
	 *
	 * @param h The new public identifier. 
	**/
	public void setPublicID(String h)
	{
		m_oRas.Entry("setPublicID");
		if (m_oXmlEntity != null)
		{
			try
			{
				// Blank input is stored as null rather than as spaces, so a later getPublicID
				// returns "".
				if (kbxStringEdits.isStringNullOrSpace(h))
				{
					m_oXmlEntity.setPublicId(null);
				}
				else
				{
					m_oXmlEntity.setPublicId(h);
				}
			}
			catch (KrrJException krr)
			{
				m_oRas.PrintThrowable(krr);
			}
		}
		m_oRas.ExitVoid("setPublicID");
	}	  

	/** 
	 * Get method for the system identifier.  
	**/ 
	public String getSystemID()
	{
		m_oRas.Entry("getSystemID");  
		StringBuffer xmlEntity = new StringBuffer();
		if (m_oXmlEntity != null)
		{
			try
			{
				if (m_oXmlEntity.systemId() != null)
				{
					xmlEntity.append(m_oXmlEntity.systemId());
				}
			}
			catch (KrrJException krr)
			{
				m_oRas.PrintThrowable(krr);
			}
		}
		return m_oRas.ExitString("getSystemID",xmlEntity.toString());
	}	

	/** 
	 * Set method for the system identifier. A null or blank value clears it. 
	 *
	 * @param h The new system identifier. 
	**/
	public void setSystemID(String h)
	{
		m_oRas.Entry("setSystemID");
		if (m_oXmlEntity != null)
		{
			try
			{
				// As with the public ID, blank input is stored as null.
				if (kbxStringEdits.isStringNullOrSpace(h))
				{
					m_oXmlEntity.setSystemId(null);
				}
				else
				{
					m_oXmlEntity.setSystemId(h);
				}
			}
			catch (KrrJException krr)
			{
				m_oRas.PrintThrowable(krr);
			}
		}
		m_oRas.ExitVoid("setSystemID");
	}	  

	/** 
	 * Get method for the value identifier. This is the value tag used for the 
	 * entity. 
	**/
  
	public String getValue()
	{
		m_oRas.Entry("getValue");  
		StringBuffer xmlEntity = new StringBuffer();
		if (m_oXmlEntity != null)
		{
			try
			{
				if (m_oXmlEntity.value() != null)
				{
					xmlEntity.append(m_oXmlEntity.value());
				}
			}
			catch (KrrJException krr)
			{
				m_oRas.PrintThrowable(krr);
			}
		}
		return m_oRas.ExitString("getValue",xmlEntity.toString());
	}	 

	/**
	 * Set method for the entity value. A null or blank value clears it. 
	 *
	 * @param h The new entity value. 
	 */
	public void setValue(String h)
	{
		m_oRas.Entry("setValue");
		if (m_oXmlEntity != null)
		{
			try
			{
				// Blank input clears the value, and getValue then returns "".
				if (kbxStringEdits.isStringNullOrSpace(h))
				{
					m_oXmlEntity.setValue(null);
				}
				else
				{
					m_oXmlEntity.setValue(h);
				}
			}
			catch (KrrJException krr)
			{
				m_oRas.PrintThrowable(krr);
			}
		}
		m_oRas.ExitVoid("setValue");
	}	  



	// The xml entity we are using
	private KrrJXmlEntityDef m_oXmlEntity;

	// Resource look up keys
	public static final String PUBLICID = "kbxMdrEntity102";
	/**
	 * SYSTEMID, ENTITY and NULL, like PUBLICID, are kbxResources lookup keys, not display text.
	 */
	public static final String SYSTEMID = "kbxMdrEntity104";
	public static final String ENTITY = "kbxMdrEntity106";
	public static final String NULL = "kbxMdrEntity107";

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrEntity");

}
