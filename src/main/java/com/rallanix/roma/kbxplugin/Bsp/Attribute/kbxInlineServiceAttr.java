/*
 * Holds an agent's inline-service block list as a tokenized string attribute and splits it into
 * four parts: a selected transport, flags for known service blocks, extra output transports, and
 * the remaining blocks. newCppValues parses the list coming from the native side into these
 * fields. movingJavaValuesToCpp rebuilds the full list by putting the known blocks in front of the
 * remaining tokens. It then calls the superclass's movingJavaValuesToCpp and afterwards restores
 * the shorter token list. getDisplayNameValues turns the same state into enabled/disabled rows for
 * viewing an agent, and m_bMQClientAllowed narrows which transport titles are offered and
 * accepted.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxTokenizedStringAttr;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The INT_ transport codes and the MQSERIES, MSMQ, MQSERIESCLIENT and TIB titles used throughout
 * are not declared in this class; they reach it through its supertypes.
 */
public class kbxInlineServiceAttr extends kbxTokenizedStringAttr implements com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTransportType
{
	/**
	 * CLASSID prefixes every resource key below and names the trace object, so changing it changes
	 * which resource strings are found.
	 */
	public final static String CLASSID = "kbxInlineServiceAttr";

	//----------------------------------------------------------------------
	// String values (resourced) - used to display services
	//----------------------------------------------------------------------
	public final static String CANDLE_ILS_HEADING		= CLASSID+"0" ;
	/**
	 * Each display key is CLASSID followed by one suffix character, and kbxResources.getString
	 * resolves it to the visible text.
	 */
	public final static String MQS_ILS_DISPLAY			= CLASSID+"1" ;
	public final static String MQCLIENT_ILS_DISPLAY	= CLASSID+"2" ;
	public final static String MSMQ_ILS_DISPLAY		= CLASSID+"3" ;
	public final static String BEA_ILS_DISPLAY			= CLASSID+"4" ;
	public final static String TIB_ILS_DISPLAY			= CLASSID+"5" ;
	public final static String LOGTOFILE_ILS_DISPLAY	= CLASSID+"6" ;
	public final static String LOGTOQUEUE_ILS_DISPLAY	= CLASSID+"7" ;
	public final static String APPMGR_ILS_DISPLAY		= CLASSID+"8" ;
	public final static String XML_ILS_DISPLAY			= CLASSID+"9" ;
	public final static String CMP_ILS_DISPLAY			= CLASSID+"A" ;
	public final static String CMPGT_ILS_DISPLAY 		= CLASSID+"B" ;
	public final static String XLT_ILS_DISPLAY 		= CLASSID+"C" ;
	public final static String ENABLED_DISPLAY			= CLASSID+"D" ;
	public final static String DISABLED_DISPLAY		= CLASSID+"E" ;
	public final static String NONCANDLE_ILS_HEADING	= CLASSID+"F" ;

	//----------------------------------------------------------------------
	// String values (NOT resourced) - used to store agent inline services
	//----------------------------------------------------------------------
	public final static String KXCMQS	= "kxcmqs";
	/**
	 * These block names are matched with case-sensitive equals against the tokens exchanged with
	 * the native side, so they must match that side exactly.
	 */
	public final static String KXCMQSC	= "kxcmqsc";
	public final static String KXCMSMQ	= "kxcmsmq";
	public final static String KBXUILSF = "kbxuilsf";
	public final static String KBXUILSR = "kbxuilsr";
	public final static String KBXSPIPE = "kbxspipe";
	public final static String KXCTIB	 = "kxctib";
	public final static String KXMILSC	 = "kxmilsc";
	public final static String KRUCMP	 = "krucmp";
	public final static String KRUCMPGT = "krucmpgt";
	
	// 0 = MQSeries, 1 = MSMQ, 2 = MQSeries client, 3 = Tibco, 4 = disabled
	private int m_iTransport = INT_NONE;

	/**
	 * These flags take known blocks out of m_vTokens: newCppValues sets them and
	 * movingJavaValuesToCpp writes them back as blocks.
	 */
	private boolean m_bLogByFile = false;
	private boolean m_bLogByQueue = false;
	private boolean m_bAppMgrIra = false;
	private boolean m_bXmlIls = false;
	private boolean m_bCmpIls = false;
	private boolean m_bCmpGtIls = false;

	/**
	 * When false, setByTransportTitle rejects the MQ client title, getValidTransportValues omits
	 * it, and getTransportTitle reports a client transport as MQSERIES.
	 */
	private boolean m_bMQClientAllowed = true;
	private final static String FALSE = String.valueOf (false);
	private final static String TRUE = String.valueOf (true);

	/**
	 * Records extra transports that are enabled in addition to the selected one; each instance
	 * owns its own helper, and set copies into it rather than sharing it.
	 */
	private OutputTransportILS m_oOutputTransports;
	private final static String[] m_aAllValues = new String[] {MQSERIES, MSMQ, MQSERIESCLIENT, TIB};
	private final static String [] m_aNoMQClient = new String[] {MQSERIES, MSMQ, TIB};

	private static kbxRasTrace m_oRas = new kbxRasTrace (CLASSID);
	/**
	 * Decides whether the XML, CMP and CMPGT rows show the stored flags or a fixed disabled state.
	 */
	private boolean m_bXmlLoaded = false;

	//----------------------------------------------------------------------
	// Additional output transports that are not the selected transport
	//----------------------------------------------------------------------
	private class OutputTransportILS
	{
		/**
		 * Starts with all three flags false.
		 */
		public OutputTransportILS () { reset (); }
		public void reset () { m_bMQSeries = false; m_bMSMQ = false; m_bTibco = false; }
		/**
		 * Copies the three flags by value, so the two helpers stay independent afterwards.
		 */
		public void set (OutputTransportILS oFrom)
		{
			m_bMQSeries = oFrom.m_bMQSeries;
			m_bMSMQ = oFrom.m_bMSMQ;
			m_bTibco = oFrom.m_bTibco;
		}
		private boolean m_bMQSeries, m_bMSMQ, m_bTibco;

		/**
		 * Returns true only for the MQSeries, MSMQ and Tibco block names, and newCppValues then
		 * leaves that token out of m_vTokens; the MQ client block is not recognised here.
		 */
		public boolean setToken (final String strToken)
		{
			if (strToken.equals(KXCMQS))
			{
				m_bMQSeries = true;
				return true;
			}
			if (strToken.equals(KXCMSMQ))
			{
				m_bMSMQ = true;
				return true;
			}
			if (strToken.equals(KXCTIB))
			{
				m_bTibco = true;
				return true;
			}
			return false;
		}
		/**
		 * Flags are only ever turned on here, and other selections such as MQ client or none leave
		 * them unchanged, so callers reset before rebuilding from a subnet list.
		 */
		public void setTransport (final kbxSubnet oSubnet)
		{
			switch (oSubnet.getTransportType().getTransportSelection())
			{
				case INT_MQSERIES:		m_bMQSeries = true;	break;	// MQSeries
				case INT_MSMQ:		m_bMSMQ = true;		break;	// MSMQ
				case INT_TIB:		m_bTibco = true;	  break;	// Tibco
			}
		}
		/**
		 * Each block is inserted at index 0, so the final order is Tibco, MSMQ, MQSeries; iExclude
		 * skips the block that the selected transport will insert anyway, so it is not duplicated.
		 * For example, with the MQSeries and Tibco flags set and iExclude INT_MQSERIES, only
		 * KXCTIB is inserted.
		 */
		public void addTokens (final Vector vTokens, final int iExclude)
		{
			if (m_bMQSeries && iExclude!=INT_MQSERIES) vTokens.insertElementAt (KXCMQS, 0);
			if (m_bMSMQ && iExclude!=INT_MSMQ) vTokens.insertElementAt (KXCMSMQ, 0);
			if (m_bTibco && iExclude!=INT_TIB) vTokens.insertElementAt (KXCTIB, 0);
		}
		/**
		 * A transport row reads enabled when it is either the selected transport or flagged as an
		 * extra one; the MQ client row appears only when allowed and is enabled only when
		 * selected, because client has no extra-transport flag.
		 */
		public void displayNameValue (final Vector vNameValues, final int iSelected, final int iColor, final boolean bMQClientAllowed)
		{
			final String strEnabled = kbxResources.getString (ENABLED_DISPLAY);
			final String strDisabled = kbxResources.getString (DISABLED_DISPLAY);
			String strEnableDisable = strEnabled;

			// MQSeries
			if (iSelected==INT_MQSERIES || m_bMQSeries) strEnableDisable = strEnabled; else strEnableDisable = strDisabled;
			vNameValues.addElement (new kbxNameValuePair (kbxResources.getString (MQS_ILS_DISPLAY), strEnableDisable, iColor));

			if (bMQClientAllowed) {
				strEnableDisable = iSelected==INT_MQSERIESCLIENT ? strEnabled : strDisabled;
				vNameValues.addElement (new kbxNameValuePair (kbxResources.getString (MQCLIENT_ILS_DISPLAY), strEnableDisable, iColor));
			} // if bMQClientAllowed

			// MSMQ
			if (iSelected==INT_MSMQ || m_bMSMQ) strEnableDisable = strEnabled; else strEnableDisable = strDisabled;
			vNameValues.addElement (new kbxNameValuePair (kbxResources.getString (MSMQ_ILS_DISPLAY), strEnableDisable, iColor));

			// Tibco
			if (iSelected==INT_TIB || m_bTibco) strEnableDisable = strEnabled; else strEnableDisable = strDisabled;
			vNameValues.addElement (new kbxNameValuePair (kbxResources.getString (TIB_ILS_DISPLAY), strEnableDisable, iColor));
		}
	} // OutputTransportILS


	//--------------------------------------------------------------------------
	//--------------------------------------------------------------------------
	public kbxInlineServiceAttr (final String strTok)
	{
		// Hands the raw token string to the superclass, which holds the token list and delimiters
		// that newCppValues later uses.
		super (strTok);
		m_oOutputTransports = new OutputTransportILS ();
	}
	//--------------------------------------------------------------------------
	//--------------------------------------------------------------------------
	public kbxInlineServiceAttr (final String strTok, final String strDelimiters)
	{
		super (strTok, strDelimiters);
		m_oOutputTransports = new OutputTransportILS ();

	}

	/**
	 * Only MQSeries and MQSeries client allow a default queue manager.
	 */
	public boolean isDefaultQmAllowed ()
	{
		// INT_NONE and any unlisted code fall to the default and return false.
		switch(m_iTransport)
		{
			case INT_MQSERIES: return true;	// MQSeries
			case INT_MSMQ: return false;	// MSMQ
			case INT_MQSERIESCLIENT: return true;	// MQSeries client
			case INT_TIB: return false;	// Tibco
			default: return false;
		}
	}

	// MQClient is allowed by default
	public void disallowMQClient () { m_bMQClientAllowed = false; }

	/**
	 * With no transport selected it returns a single space, not an empty string.
	 */
	public String getTransportTitle ()
	{
		switch(m_iTransport)
		{
			case INT_MQSERIES: return MQSERIES;
			case INT_MSMQ: return MSMQ;
			case INT_MQSERIESCLIENT: return m_bMQClientAllowed ? MQSERIESCLIENT : MQSERIES;
			case INT_TIB: return TIB;
			default: return " ";
		}
	}

	/**
	 * An unknown title, or the client title when the client is disallowed, resets the selection to
	 * INT_NONE instead of keeping the old value; a null title would throw from equals.
	 */
	public void setByTransportTitle (final String strTitle)
	{
		if (strTitle.equals(MQSERIES))
		{
			m_iTransport = INT_MQSERIES;
		}
		else if (strTitle.equals(MSMQ))
		{
			m_iTransport = INT_MSMQ;
		}
		else if (strTitle.equals(TIB))
		{
			m_iTransport = INT_TIB;
		}
		else if (m_bMQClientAllowed && strTitle.equals(MQSERIESCLIENT))
		{
			m_iTransport = INT_MQSERIESCLIENT;
		}
		else
		{
			m_iTransport = INT_NONE;
		}
	}

	/**
	 * Returns the shared static array itself.
	 */
	public String[] getValidTransportValues () { return m_bMQClientAllowed ? m_aAllValues : m_aNoMQClient; }
	public boolean isMQClient () { return m_iTransport==INT_MQSERIESCLIENT; }

	public boolean isLogByFile () { return m_bLogByFile; }

	public boolean isLogByQueue () { return m_bLogByQueue; }

	public void setLogByQueue (final boolean bSet) { m_bLogByQueue = bSet; }
	public boolean isAppMgr () { return m_bAppMgrIra; }
	public void setLogByFile (boolean bSet) { m_bLogByFile = bSet; }
	public void setAppMgr (boolean bSet) { m_bAppMgrIra = bSet; }

	public boolean isXml() { return m_bXmlIls; }
	public void setXml (boolean bSet) { m_bXmlIls = bSet; }
	public boolean isCmp() { return m_bCmpIls; }
	public void setCmp (boolean bSet) { m_bCmpIls = bSet; }
	public boolean isCmpGt() { return m_bCmpGtIls; }
	public void setCmpGt (boolean bSet) { m_bCmpGtIls = bSet; }

	//------------------------------------------------------------------
	// Used to display the settings for view agents
	//------------------------------------------------------------------
	public void getDisplayNameValues (final Vector vNameValues)
	{
		// our own display
		vNameValues.addElement (new kbxNameValuePair (kbxResources.getString (CANDLE_ILS_HEADING), ""));

		// The transport rows follow the heading: MQSeries, optional MQ client, MSMQ, Tibco.
		m_oOutputTransports.displayNameValue (vNameValues, m_iTransport, m_iColor, m_bMQClientAllowed);

		String strEnableDisable = m_bLogByFile ? kbxResources.getString (ENABLED_DISPLAY) : kbxResources.getString (DISABLED_DISPLAY);
		vNameValues.addElement (new kbxNameValuePair (kbxResources.getString (LOGTOFILE_ILS_DISPLAY), strEnableDisable, m_iColor));
		strEnableDisable = m_bLogByQueue ? kbxResources.getString (ENABLED_DISPLAY) : kbxResources.getString (DISABLED_DISPLAY);
		vNameValues.addElement (new kbxNameValuePair (kbxResources.getString (LOGTOQUEUE_ILS_DISPLAY), strEnableDisable, m_iColor));
		strEnableDisable = m_bAppMgrIra ? kbxResources.getString (ENABLED_DISPLAY) : kbxResources.getString (DISABLED_DISPLAY);
		vNameValues.addElement (new kbxNameValuePair (kbxResources.getString (APPMGR_ILS_DISPLAY), strEnableDisable, m_iColor));

		// The plugin rows always appear, so the number of rows is the same whether or not the
		// plugin is loaded.
		if(m_bXmlLoaded) //show the actual settings only if the plugin has been loaded
		{
			// our own display
			strEnableDisable = m_bXmlIls ? kbxResources.getString (ENABLED_DISPLAY) : kbxResources.getString (DISABLED_DISPLAY);
			vNameValues.addElement (new kbxNameValuePair (kbxResources.getString (XML_ILS_DISPLAY), strEnableDisable, m_iColor));

			strEnableDisable = m_bCmpIls ? kbxResources.getString (ENABLED_DISPLAY) : kbxResources.getString (DISABLED_DISPLAY);
			vNameValues.addElement (new kbxNameValuePair (kbxResources.getString (CMP_ILS_DISPLAY), strEnableDisable, m_iColor));

			strEnableDisable = m_bCmpGtIls ? kbxResources.getString (ENABLED_DISPLAY) : kbxResources.getString (DISABLED_DISPLAY);
			vNameValues.addElement (new kbxNameValuePair (kbxResources.getString (CMPGT_ILS_DISPLAY), strEnableDisable, m_iColor));
		}
		else			//plugin not loaded: shown as disabled
		{
			// These rows use the fixed colour value 4 instead of m_iColor.
			final String strGrey = kbxResources.getString (DISABLED_DISPLAY);
			vNameValues.addElement (new kbxNameValuePair (kbxResources.getString (XML_ILS_DISPLAY), strGrey, 4));
			vNameValues.addElement (new kbxNameValuePair (kbxResources.getString (CMP_ILS_DISPLAY), strGrey, 4));
			vNameValues.addElement (new kbxNameValuePair (kbxResources.getString (CMPGT_ILS_DISPLAY), strGrey, 4));
		}

		//----------------------------------------------------------------------
		// Other blocks
		//----------------------------------------------------------------------
		StringBuffer strBuffer = new StringBuffer (20);
		// The remaining blocks are joined with commas. The three transport block names are skipped
		// even if they were added through setTokens or addToken. For example, tokens a, kxcmqs, b
		// give "a,b".
		int iCount = 0;
		String strToken;
		for (int iIndex=0;iIndex<super.m_vTokens.size();iIndex++)
		{
			strToken = (String)super.m_vTokens.elementAt (iIndex);

			// Don't display Candle ILS inline services
			if (strToken.equals (KXCMQS) || strToken.equals (KXCMSMQ) || strToken.equals (KXCTIB)) continue;

			// The post-increment adds a comma before every kept token except the first, so skipped
			// tokens never leave a stray comma.
			if (iCount++>0) strBuffer.append (",");
			strBuffer.append (strToken);
		}

		// If no block remains, the value shown is the resource text for key "0LDAPAtt0" instead of
		// an empty string.
		String strValue = strBuffer.toString ();
		vNameValues.addElement (new kbxNameValuePair (kbxResources.getString (NONCANDLE_ILS_HEADING), kbxStringEdits.isStringNullOrSpace (strValue) ? kbxResources.getString ("0LDAPAtt0") : strValue));
	}

	/**
	 * Copies every setting except m_bXmlLoaded, which stays as it was on this instance.
	 */
	public void set (kbxInlineServiceAttr oInlineServiceAttr)
	{
		m_iTransport = oInlineServiceAttr.m_iTransport;
		m_bLogByFile = oInlineServiceAttr.m_bLogByFile;
		m_bLogByQueue = oInlineServiceAttr.m_bLogByQueue;
		m_bAppMgrIra = oInlineServiceAttr.m_bAppMgrIra;
		m_bXmlIls = oInlineServiceAttr.m_bXmlIls;
		m_bCmpIls = oInlineServiceAttr.m_bCmpIls;
		m_bCmpGtIls = oInlineServiceAttr.m_bCmpGtIls;
		m_bMQClientAllowed = oInlineServiceAttr.m_bMQClientAllowed;
		m_oOutputTransports.set (oInlineServiceAttr.m_oOutputTransports);
		// Replaces the remaining-block tokens with the other instance's tokens.
		setTokens (oInlineServiceAttr.getTokens ());
	}

	/**
	 * Reports the transport through getTransportTitle, so a client transport prints as MQSERIES
	 * when the client is disallowed; the remaining tokens and extra transports are not included.
	 */
	public String toString ()
	{
		final String strEmpty = "";
		String strValue = strEmpty;
		strValue += "["+"MQClientAllowed: "+(m_bMQClientAllowed ? TRUE : FALSE)+"]";
		strValue += "["+"Transport: "+getTransportTitle ()+"]";
		strValue += "["+"LogByFile: "+(m_bLogByFile ? TRUE : FALSE)+"]";
		strValue += "["+"LogByQueue: "+(m_bLogByQueue ? TRUE : FALSE)+"]";
		strValue += "["+"AppMgrIra: "+(m_bAppMgrIra ? TRUE : FALSE)+"]";
		strValue += "["+"XML: "+(m_bXmlIls ? TRUE : FALSE)+"]";
		strValue += "["+"CMP: "+(m_bCmpIls ? TRUE : FALSE)+"]";
		strValue += "["+"CMPGT: "+(m_bCmpGtIls ? TRUE : FALSE)+"]";
		return strValue;
	}

	/**
	 * This is an overload, not an override of Object.equals, and it compares only token lists, not
	 * the flags or the transport. When bCompareAllowedBlocks is true it keeps only tokens equal to
	 * the transport titles; otherwise it keeps every other token. This instance's
	 * m_bMQClientAllowed chooses the title set for both sides.
	 */
	public boolean equals (kbxInlineServiceAttr oInlineServiceAttr, boolean bCompareAllowedBlocks)
	{
		m_oRas.Entry ("equals");

		Vector vAllowed = null;
		if (m_bMQClientAllowed)
		{
			// The allowed set holds the display titles such as MQSERIES, not block names such as
			// KXCMQS.
			vAllowed = new Vector (m_aAllValues.length);
			for (int i=0;i<m_aAllValues.length;i++) vAllowed.addElement (m_aAllValues[i]);
		}
		else
		{
			vAllowed = new Vector (m_aNoMQClient.length);
			for (int i=0;i<m_aNoMQClient.length;i++) vAllowed.addElement (m_aNoMQClient[i]);
		}

		Vector vThis = new Vector (getTokens ().length);
		Vector vThat = new Vector (oInlineServiceAttr.getTokens ().length);
		if (bCompareAllowedBlocks)
		{
			for (int i=0;i<getTokens ().length;i++) if (vAllowed.contains (getTokens ()[i])) vThis.addElement (getTokens ()[i]);
			for (int i=0;i<oInlineServiceAttr.getTokens ().length;i++) if (vAllowed.contains (oInlineServiceAttr.getTokens ()[i])) vThat.addElement (oInlineServiceAttr.getTokens ()[i]);
		}
		else
		{
			for (int i=0;i<getTokens ().length;i++) if (vAllowed.contains (getTokens ()[i])==false) vThis.addElement (getTokens ()[i]);
			for (int i=0;i<oInlineServiceAttr.getTokens ().length;i++) if (vAllowed.contains (oInlineServiceAttr.getTokens ()[i])==false) vThat.addElement (oInlineServiceAttr.getTokens ()[i]);
		}


		// Trimming only frees capacity and does not affect the comparison.
		vThis.trimToSize ();
		vThat.trimToSize ();

		// If the sizes are equal, every element of vThat must appear somewhere in vThis, so order
		// is ignored. With duplicates the result depends on direction: a,b against a,a is true,
		// but a,a against a,b is false.
		if (vThis.size ()!=vThat.size ()) return m_oRas.ExitBoolean ("equals", false);

		for (int i=0;i<vThis.size ();i++) if (vThis.contains (vThat.elementAt (i)) == false) return m_oRas.ExitBoolean ("equals", false);
		return m_oRas.ExitBoolean ("equals", true);
	}

	/**
	 * Accepts the four transport block names, including the MQ client block; a null block would
	 * throw from equals.
	 */
	public static boolean isTransportIls (final String strBlock)
	{
		m_oRas.Entry ("isTransportIls");
		boolean bBool = false;
		if (strBlock.equals(KXCMQS)) bBool = true;		// MQSeries
		else if (strBlock.equals(KXCMQSC)) bBool = true;// MQClient
		else if (strBlock.equals(KXCMSMQ)) bBool = true;// MSMQ
		else if (strBlock.equals(KXCTIB)) bBool = true;	// Tibco
		return m_oRas.ExitBoolean ("isTransportIls", bBool);
	}

	// This method returns true if the block strBlock is an Roma inline service
	public static boolean isRomaIls (final String strBlock)
	{
		// Adds the file log, queue log, application manager and three plugin blocks to the
		// transport blocks from isTransportIls.
		m_oRas.Entry ("isRomaIls");
		boolean bBool = false;
		if (isTransportIls (strBlock)) bBool = true;	// Candle transport blocks
		else if (strBlock.equals(KBXUILSF)) bBool = true;	// File log block
		else if (strBlock.equals(KBXUILSR)) bBool = true;	// Queue log block
		else if (strBlock.equals(KBXSPIPE)) bBool = true;	// Application Manager block
		else if (strBlock.equals(KXMILSC)) bBool = true;	// plugin
		else if (strBlock.equals(KRUCMP)) bBool = true;		// plugin
		else if (strBlock.equals(KRUCMPGT)) bBool = true;	// plugin
		return m_oRas.ExitBoolean ("isRomaIls", bBool);
	}

	/**
	 * Set before getDisplayNameValues runs so the plugin rows show the stored flags.
	 */
	public void setXmlLoaded (final boolean bSet) { m_bXmlLoaded = bSet; }

	/**
	 * The result is the union of every subnet's transport selection; an empty list leaves all
	 * three flags off after the reset.
	 */
	public void setOutputTransport (final kbxSubnetListAttr oListAttr)
	{
		m_oOutputTransports.reset ();
		for (int i=0, iCount = oListAttr.getSize (); i < iCount; i++)
		{
			kbxSubnet oSubnet = oListAttr.getSubnet (i);
			m_oOutputTransports.setTransport (oSubnet);
		}
	}

	//--------------------------------------------------------------------------
	// Parses the block list received from cpp
	//--------------------------------------------------------------------------
	protected void newCppValues (String[] pstrValues)
	{
		// Only pstrValues[0] is read, and it is split with the superclass's delimiters.
		StringTokenizer stringSeparator = null;

		String strProviders = pstrValues[0];
		stringSeparator = new StringTokenizer (strProviders, super.m_strDelimiters);

		// Resets every parsed field except m_oOutputTransports, whose flags stay until reset or
		// setOutputTransport runs, so transport blocks found here add to earlier ones.
		super.m_vTokens.removeAllElements ();
		m_iTransport = INT_NONE;
		m_bLogByFile = false;
		m_bLogByQueue = false;
		m_bAppMgrIra = false;
		m_bXmlIls = false;
		m_bCmpIls = false;
		m_bCmpGtIls = false;

		String strToken;
		// Get first token, if any
		if (stringSeparator.hasMoreElements ())
		{
			// Only the first token can pick the selected transport, including MQ client. For
			// example, "kxcmsmq kbxuilsf foo" with space delimiters gives INT_MSMQ, log by file
			// on, and tokens [foo].
			strToken = stringSeparator.nextToken ();
			if (strToken.equals (KXCMQS)) m_iTransport = INT_MQSERIES;
			else if (strToken.equals (KXCMQSC)) m_iTransport = INT_MQSERIESCLIENT;
			else if (strToken.equals (KXCMSMQ)) m_iTransport = INT_MSMQ;
			else if (strToken.equals (KXCTIB)) m_iTransport = INT_TIB;
			else
			{
				// A first token that is not a transport leaves no selection and is handled like
				// any later token, except that it never reaches setToken.
				m_iTransport = INT_NONE;
				if (strToken.equals (KBXUILSF)) m_bLogByFile = true;
				else if (strToken.equals (KBXUILSR)) m_bLogByQueue = true;
				else if (strToken.equals (KBXSPIPE)) m_bAppMgrIra = true;
				else if (strToken.equals (KXMILSC)) m_bXmlIls = true;
				else if (strToken.equals (KRUCMP)) m_bCmpIls = true;
				else if (strToken.equals (KRUCMPGT)) m_bCmpGtIls = true;
				else m_vTokens.addElement (strToken);
			}

			// In later positions the MQSeries, MSMQ and Tibco blocks become extra transports; a
			// later MQ client block is kept as an ordinary token.
			while (stringSeparator.hasMoreElements ())
			{
				strToken = stringSeparator.nextToken ();
				if (strToken.equals (KBXUILSF)) m_bLogByFile = true;
				else if (strToken.equals (KBXUILSR)) m_bLogByQueue = true;
				else if (strToken.equals (KBXSPIPE)) m_bAppMgrIra = true;
				else if (strToken.equals (KXMILSC)) m_bXmlIls = true;
				else if (strToken.equals (KRUCMP)) m_bCmpIls = true;
				else if (strToken.equals (KRUCMPGT)) m_bCmpGtIls = true;

				// put potential new queues that are inline services
				else if (m_oOutputTransports.setToken (strToken)) continue;

				else m_vTokens.addElement (strToken);
			}
		}
	}

	//--------------------------------------------------------------------------
	// Adds the inline service blocks to the tokens before passing them to cpp
	//--------------------------------------------------------------------------
	protected void movingJavaValuesToCpp ()
	{
		// The tokens are copied first because the insertions below change m_vTokens in place.
		Vector vSave = new Vector(10);
		for (int iIndex = 0; iIndex < super.m_vTokens.size (); iIndex++)
		{
			String strBlock = (String)super.m_vTokens.elementAt (iIndex);
			vSave.addElement (strBlock);
		}

		// Every insertion goes to index 0, so the final order is: selected transport, Tibco, MSMQ,
		// MQSeries, XML, CMPGT, CMP, file log, queue log, application manager, then the saved
		// tokens. This keeps the transport first, where newCppValues looks for it.
		if (m_bAppMgrIra) super.m_vTokens.insertElementAt (KBXSPIPE, 0);
		if (m_bLogByQueue) super.m_vTokens.insertElementAt (KBXUILSR, 0);
		if (m_bLogByFile) super.m_vTokens.insertElementAt (KBXUILSF, 0);

		if (m_bCmpIls) super.m_vTokens.insertElementAt (KRUCMP, 0);
		if (m_bCmpGtIls) super.m_vTokens.insertElementAt (KRUCMPGT, 0);
		if (m_bXmlIls) super.m_vTokens.insertElementAt (KXMILSC, 0);

		// The extra transports go in before the selected one, so the selected block ends up first.
		m_oOutputTransports.addTokens (super.m_vTokens, m_iTransport);

		// INT_NONE inserts nothing, so the list then starts with whichever flagged block was
		// inserted last.
		switch (m_iTransport)
		{
			case INT_MQSERIESCLIENT: super.m_vTokens.insertElementAt (KXCMQSC, 0); break;
			case INT_MSMQ: super.m_vTokens.insertElementAt (KXCMSMQ, 0); break;
			case INT_MQSERIES: super.m_vTokens.insertElementAt (KXCMQS, 0); break;
			case INT_TIB: super.m_vTokens.insertElementAt (KXCTIB, 0); break;
		}

		// The superclass must see the full list, and the restore below must run after it, or the
		// inserted blocks would stay in m_vTokens and be added again on the next call.
		super.movingJavaValuesToCpp ();

		// restore the tokens without the inline service blocks
		super.m_vTokens = vSave;
	}

	//--------------------------------------------------------------------------
	//--------------------------------------------------------------------------
	public void autoGen (Object oContent) throws kbxRomException
	{
		// add oContent as a string token
		addToken ((String)oContent);
	}


};
