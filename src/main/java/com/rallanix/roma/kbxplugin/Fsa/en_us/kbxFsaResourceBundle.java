/*
 * Supplies the English text for the FS/Access plug-in as a static table of key and text pairs,
 * which getContents returns, plus a few public constants for button labels and a jar file name.
 * Keys in the table are the same strings other classes build for their lookups. For example, the
 * send / receive tab asks for CLASSID + "110", which is "kbxMessagePartnerSendReceiveTab110", and
 * the table maps that key to "CASP Business Service". Adding a label to a dialog or tab therefore
 * needs a matching row here, spelled exactly as the caller builds it. Every field is static, so
 * all instances share the same table and constants.
 */
package com.rallanix.roma.kbxplugin.Fsa.en_us;

import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFsaConstantPool;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiResourceBundle;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/******************************************************************************
 * The kbxFsaResourceBundle class is a resource bundle class that contains
 * the English resources used by the FS/Access gateway plug-in.
 * <P>
 */
public class kbxFsaResourceBundle extends kbxGuiResourceBundle implements kbxFsaConstantPool 
{
	// Member Variables
	// --------------------------
	public static final String CANCEL    = "Cancel";
	/**
	 * These button labels and the help tip are plain constants, not rows of m_Contents, so code
	 * reaches them by field name rather than by a key through getContents.
	 */
	public static final String HELP      = "Help";
	public static final String HELP_TIP  = "What do I do now?";
	public static final String OK        = "OK";
	/**
	 * The jar file name is kept as a public constant beside the labels, and the table holds no row
	 * for it.
	 */
	public static final String JARFILE =  "kbxbfsa.jar";
	
	/**
	 * Returns the shared static array itself rather than a copy, so every call and every instance
	 * sees the same rows, and any change a caller writes into a row would alter that text for all
	 * later users.
	 */
	public Object [][]  getContents()
	{
		return m_Contents;
	}
	
	/**
	 * Each row is a two-element pair of key, then English text. Tab and dialog keys are a class
	 * name plus a number, matching constants such as CLASSID + "106" and CLASSID + "112", which
	 * the send / receive tab picks between for its service panel title depending on the To or From
	 * flag. Tooltip keys use the FSA.TIP prefix: the tab's Client combo asks for "FSA.TIP.000012",
	 * which maps to "Reply From Client". Rows are not kept in numeric order (the gateway Stanza
	 * group lists 118 and 120 before 112), so find a row by its key, not its position, when
	 * editing.
	 */
	static private final  Object [][]  m_Contents =
	{
		// Plug-in and Plug-in Node text
		// ---------------------------
		{ "kbxFsaRootPlugIn102",               		"FS/Access"},
		{ "kbxGatewayConfigurationPlugIn100", 		"Gateway Configuration"},
		{ "kbxToMessagePartnerPlugIn102", 			"To Message Partner"},
		{ "kbxFromMessagePartnerPlugIn102", 		"From Message Partner"},

		// gateway configuration text
		// ---------------------------
		{ "kbxGatewayConfigurationDialog102",		"Help"},
		{ "kbxGatewayConfigurationDialog104",		"Identification"},
		{ "kbxGatewayConfigurationDialog106",		"Network"},
		{ "kbxGatewayConfigurationDialog108",		"Log"},
		{ "kbxGatewayConfigurationDialog110",		"Undeliverable"},
		{ "kbxGatewayConfigurationDialog112",		"Security"},
		{ "kbxGatewayConfigurationDialog114",		"CASP Client"},
		{ "kbxGatewayConfigurationDialog116",		"CASP Business Service"},
		{ "kbxGatewayConfigurationDialog118",		"CASP Gateway Configuration"},

		// Stanza text
		// ----------- 
		{ "kbxGatewayConfigurationStanza102",	"Queue Name" },
		{ "kbxGatewayConfigurationStanza104",	"Queue Manager" },
		{ "kbxGatewayConfigurationStanza106",	"Log Service Enabled" },
		{ "kbxGatewayConfigurationStanza108",	"CASP Log Client" },
		{ "kbxGatewayConfigurationStanza110",	"CASP Log Business Service"},
		{ "kbxGatewayConfigurationStanza118",	"CASP Undeliverable Client" },
		{ "kbxGatewayConfigurationStanza120",	"CASP Undeliverable Business Service"},
		{ "kbxGatewayConfigurationStanza112",	"Key Prompt Process"},
		{ "kbxGatewayConfigurationStanza114",	"Key Decrypt Process"},
		{ "kbxGatewayConfigurationStanza116",	"Fsa Type" },
		
		// gateway identification tab text
		// ---------------------------
		{ "kbxGatewayIDTab102", "Gateway Type" },
		{ "kbxGatewayIDTab104", "FSA120" },
		{ "kbxGatewayIDTab106", "FSA100" },
		{ "kbxGatewayIDTab108", "Invalid ID for an FSA120 Gateway" },
		{ "kbxGatewayIDTab110", "Invalid ID for an FSA100 Gateway" },
		
		// gateway network tab text
		// ---------------------------
		{ "kbxGatewayNetworkTab102", "Network" },
		{ "kbxGatewayNetworkTab104", "Queue Manager" },
		{ "kbxGatewayNetworkTab106", "Queue Name" },
		
		// gateway Log tab text
		// ---------------------------
		{ "kbxGatewayLogTab102", "Log Service Enabled" },
		{ "kbxGatewayLogTab104", "Log Service" },
		{ "kbxGatewayLogTab106", "CASP Client" },
		{ "kbxGatewayLogTab108", "Business Service" },
	
		// gateway Security tab text
		// ---------------------------
		{ "kbxGatewaySecurityTab102", "Security" },
		{ "kbxGatewaySecurityTab104", "Key Prompt Process" },
		{ "kbxGatewaySecurityTab106", "Key Decrypt Process" },
	
		// To Message Partner Service text
		// ---------------------------
		{ "kbxToMessagePartnerDialog102",		"Help"},
		{ "kbxToMessagePartnerDialog104",		"Identification"},
		{ "kbxToMessagePartnerDialog106",		"Send To"},
		{ "kbxToMessagePartnerDialog108",		"Security"},
		{ "kbxToMessagePartnerDialog110",		"Auditing"},
		{ "kbxToMessagePartnerDialog112",		"CASP To Message Partner"},
			
		// To Message Partner Stanza text
		// ----------- 
		{ "kbxToMessagePartnerStanza102", 	"Message Partner Enabled" },
		{ "kbxToMessagePartnerStanza104",	"CASP Business Element" },
		{ "kbxToMessagePartnerStanza106", 	"CASP Client Sent To" }, 
		{ "kbxToMessagePartnerStanza108",	"CASP Business Service Sent To" },
		{ "kbxToMessagePartnerStanza116", 	"CASP Audit Client" }, 
		{ "kbxToMessagePartnerStanza118",	"CASP Audit Business Service" },
		{ "kbxToMessagePartnerStanza110", 	"Receive Key" }, 
		{ "kbxToMessagePartnerStanza112", 	"Send Key" },
		{ "kbxToMessagePartnerStanza114",	"Audit Service Enabled" }, 
			
		// Message Partner Send / Receive Tab
		// ----------- 
		{ "kbxMessagePartnerSendReceiveTab102", 	"To Message Partner Service" },
		{ "kbxMessagePartnerSendReceiveTab104", 	"CASP Business Element" },
		{ "kbxMessagePartnerSendReceiveTab106", 	"Logical Reply Service" },
		{ "kbxMessagePartnerSendReceiveTab108", 	"CASP Client" }, 
		{ "kbxMessagePartnerSendReceiveTab110", 	"CASP Business Service" },
		{ "kbxMessagePartnerSendReceiveTab112", 	"From Message Partner Service" },
		
		// Message Partner ID text
		// ----------- 
		{ "kbxMessagePartnerIDTab102",	"Message Partner Enabled"},
		
		// Message Partner Security text
		// ----------- 
		{ "kbxMessagePartnerSecurityTab102",	"Security" },
		{ "kbxMessagePartnerSecurityTab104",	"Receive Key" },
		{ "kbxMessagePartnerSecurityTab106",	"Send Key" },
		
		// Message Partner Auditing text
		// ----------- 
		{ "kbxMessagePartnerAuditingTab102", "Audit Service Enabled" },
		{ "kbxMessagePartnerAuditingTab104", "Audit Service"},
		{ "kbxMessagePartnerAuditingTab106", "CASP Client" },
		{ "kbxMessagePartnerAuditingTab108", "CASP Business Service"},
		
		// From Message Partner Service text
		// ----------- 
		{ "kbxFromMessagePartnerDialog102",		"Help"},
		{ "kbxFromMessagePartnerDialog104",		"Identification"},
		{ "kbxFromMessagePartnerDialog106",		"Receive From"},
		{ "kbxFromMessagePartnerDialog108",		"Security"},
		{ "kbxFromMessagePartnerDialog110",		"Auditing"},
		{ "kbxFromMessagePartnerDialog112",		"CASP From Message Partner"},
			
		// From Message Partner Stanza text
		// ----------- 
		{ "kbxFromMessagePartnerStanza102", 	"Message Partner Enabled" },
		{ "kbxFromMessagePartnerStanza104", 	"CASP Client Received From" }, 
		{ "kbxFromMessagePartnerStanza106",	"CASP Business Service Received From" },
		{ "kbxFromMessagePartnerStanza114", 	"CASP Audit Client" }, 
		{ "kbxFromMessagePartnerStanza116",	"CASP Audit Business Service" },
		{ "kbxFromMessagePartnerStanza108", 	"Receive Key" }, 
		{ "kbxFromMessagePartnerStanza110", 	"Send Key" },
		{ "kbxFromMessagePartnerStanza112",    "Audit Service Enabled" }, 
		
		// Plug-in index text
		// --------------------------------------------------------------------------
		{ "kbxFsaPlugInIndex102",  "FS/Access" },

		// Generic Enum Attribute values
		{ "kbxFSAEnabledDisabledEnumAttr0",	"Enabled" },
		{ "kbxFSAEnabledDisabledEnumAttr2",	"Disabled" },

		// ToolTip text
		{ "FSA.TIP.000001",		"Gateway FSA120 Mode" },
		{ "FSA.TIP.000002",		"Gateway FSA100 Mode" },
		{ "FSA.TIP.000003",		"Queue Manager Name" },
		{ "FSA.TIP.000004",		"Work Queue Name" },
		{ "FSA.TIP.000005",		"Enable/Disable Logging" },
		{ "FSA.TIP.000006",		"Log to Client" },
		{ "FSA.TIP.000007",		"Log to Business Service" },
		{ "FSA.TIP.000008",		"Security Key Prompted for" },
		{ "FSA.TIP.000009",		"Decrypted Key Used" },

		{ "FSA.TIP.000010",		"Enable/Disable Message Partner" },
		{ "FSA.TIP.000011",		"Send To Business Element" },
		{ "FSA.TIP.000012",		"Reply From Client" },
		{ "FSA.TIP.000013",		"Reply From Business Service" },
		{ "FSA.TIP.000014",		"Security Key To Receive" },
		{ "FSA.TIP.000015",		"Security Key To Send" },
		{ "FSA.TIP.000016",		"Enable/Disable Audit Service" },
		{ "FSA.TIP.000017",		"Audit Client" },
		{ "FSA.TIP.000018",		"Audit Business Service" },
	};
	
	
	// Trace facility
	// -----------------------------------------------------------
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFsaResourceBundle");
}
