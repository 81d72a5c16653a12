/*
 * Wraps an integer category code and turns it, through switch statements, into an LDAP branch DN,
 * the leading dc name, a localized dialog title and an optional LDAP filter over mdrtype. Each
 * accessor brackets its work with entry and exit calls on one static tracer. parseXmlDefinition
 * hands the DN to the stanza plug-in and compares the returned code with this category. Codes not
 * matched by any case fall to defaults: an empty DN, empty strings or false.
 */
package com.rallanix.roma.kbxplugin.Mdr.Attribute;

import com.rallanix.roma.kbxplugin.Mdr.kbxMdrStanzaPlugIn;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * This class contains the resources required for 
 * each kbxMdrType
 */
public class kbxMdrDataType implements kbxMdrConstantPool
{
	public static final int SHARED_FIELD = 0;
	public static final int XML_MESSAGE = 1;
	public static final int RAW_MESSAGE = 2;
	public static final int EXTERNAL_ENTITY = 3;
	public static final int CONV_MAP = 4;
	/**
	 * MSG_FORMAT stands for the three message kinds SHARED_FIELD, XML_MESSAGE and RAW_MESSAGE, as
	 * parseXmlDefinition shows.
	 */
	public static final int MSG_FORMAT = 10;
	public static final int NUMBER = 5;	
	
	// -----------
	// Constructors
	// -----------
	public kbxMdrDataType(int iDataType)
	{
		m_oRas.Entry("kbxMdrDataType");
		
		// No range check is made, so any int is stored, and unknown values reach the default
		// branches of the accessors.
		m_iDataType = iDataType;		
		
		m_oRas.ExitVoid("kbxMdrDataType");
	}
	
	// -----------
	// Access methods
	// -----------
	public kbxDistinguishedName getBranchDN()
	{
		m_oRas.Entry("getBranchDN");
		
		kbxDistinguishedName oDN = null;
			
		// SHARED_FIELD, XML_MESSAGE, RAW_MESSAGE, NUMBER and MSG_FORMAT share the MessageFormat
		// branch; an unknown code gets a DN built by the no-argument constructor.
		switch(m_iDataType)
		{
			case SHARED_FIELD:
				oDN = new kbxDistinguishedName("dc=MessageFormat,dc=Metadata");
				break;
			case XML_MESSAGE:
				oDN = new kbxDistinguishedName("dc=MessageFormat,dc=Metadata");
				break;
			case RAW_MESSAGE:
				oDN = new kbxDistinguishedName("dc=MessageFormat,dc=Metadata");
				break;
			case EXTERNAL_ENTITY:
				oDN = new kbxDistinguishedName("dc=XmlEntity,dc=Metadata");
				break;
			case CONV_MAP:
				oDN = new kbxDistinguishedName("dc=MessageMap,dc=Metadata");
				break;		
			case NUMBER:
				oDN = new kbxDistinguishedName("dc=MessageFormat,dc=Metadata");				
				break;
			case MSG_FORMAT:
				oDN = new kbxDistinguishedName("dc=MessageFormat,dc=Metadata");				
				break;
			default:
				oDN = new kbxDistinguishedName();
		}
				
		m_oRas.ExitObject("getBranchDN", oDN);
		
		return oDN;
	}
	
	public String getDCFrontString()
	{
		m_oRas.Entry("getDCFrontString");
		
		String szFrontString;
			
		// For each known code the name matches the first dc component of getBranchDN, e.g.
		// CONV_MAP gives MessageMap and dc=MessageMap,dc=Metadata.
		switch(m_iDataType)
		{
			case SHARED_FIELD:
				szFrontString = "MessageFormat";
				break;
			case XML_MESSAGE:
				szFrontString = "MessageFormat";
				break;
			case RAW_MESSAGE:
				szFrontString = "MessageFormat";
				break;
			case EXTERNAL_ENTITY:
				szFrontString = new String("XmlEntity");
				break;
			case CONV_MAP:
				szFrontString = new String("MessageMap");
				break;
			case NUMBER:
				szFrontString = "MessageFormat";
				break;
			case MSG_FORMAT:
				szFrontString = "MessageFormat";
				break;
			default:
				szFrontString = "";
		}
				
		return m_oRas.ExitString("getDCFrontString", szFrontString);
	}

	public String getRefDialogTitle()
	{
		m_oRas.Entry("getRefDialogTitle");
		
		String szTitle;
			
		// Titles are looked up in the resources by key; SHARED_FIELD and NUMBER share one key, and
		// the three message kinds share another.
		switch(m_iDataType)
		{
			case SHARED_FIELD:
				szTitle = kbxResources.getString("MDR.DLG.000004");
				break;
			case XML_MESSAGE:
				szTitle = kbxResources.getString("MDR.DLG.000001");
				break;
			case RAW_MESSAGE:
				szTitle = kbxResources.getString("MDR.DLG.000001");
				break;
			case EXTERNAL_ENTITY:
				szTitle = kbxResources.getString("MDR.DLG.000002");
				break;
			case CONV_MAP:
				szTitle = kbxResources.getString("MDR.DLG.000003");				
				break;		
			case NUMBER:
				szTitle = kbxResources.getString("MDR.DLG.000004");				
				break;
			case MSG_FORMAT:
				szTitle = kbxResources.getString("MDR.DLG.000001");				
				break;
			default:
				szTitle = "";
		}
		
		return m_oRas.ExitString("getRefDialogTitle", szTitle);
	}	
	
	/**
	 * parse the XML definition and check that its
	 * type matches this data type
	 */
	public boolean parseXmlDefinition(kbxDistinguishedName oDN, kbxMdrStanzaPlugIn oPlugIn)
	{
		m_oRas.Entry("parseXmlDefinition");
		
		boolean fRC = false;
		
		// There is neither a NUMBER case nor a default, so NUMBER and unknown codes return false
		// without calling the plug-in.
		switch(m_iDataType)
		{
			case SHARED_FIELD:
				if(oPlugIn.parseXmlDefinition(oDN) == SHARED_FIELD)
					fRC = true;				
				break;
			case XML_MESSAGE:
				if(oPlugIn.parseXmlDefinition(oDN) == XML_MESSAGE)
					fRC = true;
				break;
			case RAW_MESSAGE:
				if(oPlugIn.parseXmlDefinition(oDN) == RAW_MESSAGE)
					fRC = true;				
				break;
			case EXTERNAL_ENTITY:
				if(oPlugIn.parseXmlDefinition(oDN) == EXTERNAL_ENTITY)
					fRC = true;				
				break;
			case CONV_MAP:
				if(oPlugIn.parseXmlDefinition(oDN) == CONV_MAP)
					fRC = true;				
				break;		
			case MSG_FORMAT:
				// The plug-in is called again for each comparison, so a definition of RAW_MESSAGE
				// kind is parsed three times before matching.
				if(oPlugIn.parseXmlDefinition(oDN) == SHARED_FIELD ||
				   oPlugIn.parseXmlDefinition(oDN) == XML_MESSAGE ||
				   oPlugIn.parseXmlDefinition(oDN) == RAW_MESSAGE)
				{
					fRC = true;
				}
				break;
		}		

		return m_oRas.ExitBoolean("parseXmlDefinition", fRC);
	}
	
	public int getType()
	{
		return m_iDataType;
	}
	
	public boolean isLDAPFilterRequired()
	{
		m_oRas.Entry("isLDAPFilterRequired");
		
		boolean fRC = false;
			
		// The four codes that return true are the ones for which getLDAPFilter builds a non-empty
		// filter.
		switch(m_iDataType)
		{
			case SHARED_FIELD:
			case XML_MESSAGE:
			case RAW_MESSAGE:
			case NUMBER:
				fRC = true;
				break;
			default:
				break;
		}
		
		return m_oRas.ExitBoolean("isLDAPFilterRequired", fRC);
	}
	
	public String getLDAPFilter()
	{
		m_oRas.Entry("getLDAPFilter");
		
		String szFilter = "";
		
		switch(m_iDataType)
		{
			case SHARED_FIELD:
				// SHARED_FIELD ORs four scalar mdrtype values together, while each of the other
				// cases matches a single mdrtype.
				szFilter = "(|(mdrtype=DateTime) (mdrtype=String) (mdrtype=Number) (mdrtype=Binary))";
				break;
			case XML_MESSAGE:
				szFilter = "mdrtype=XmlDocument";
				break;
			case RAW_MESSAGE:
				szFilter = "mdrtype=Group";
				break;
			case NUMBER:
				szFilter = "mdrtype=Number";
				break;
		}
		
		return m_oRas.ExitString("getLDAPFilter", szFilter);
	}

	// -----------
	// Class data
	// -----------	
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrDataType");	
		
	// -----------
	// Instance data
	// -----------	
	private int m_iDataType;
}
