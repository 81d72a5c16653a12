/*
 * A queue-manager attribute whose title, validation rule and display text depend on the transport
 * type of an optional subnet ILS attribute. The stored string holds either a name or the marker
 * "$$default", which means use the default queue manager. getString hides that marker as an empty
 * string. isUseDefaultQmgr and getDisplayNameValues read the raw value through the superclass
 * instead. Without an ILS attribute, the title comes from the superclass and replace accepts any
 * value the superclass accepts.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxQueueMgrAttribute;
import com.rallanix.roma.kbxrom.Util.kbxMQSeriesStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxMSMQStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.trace.kbxTrace;

import java.util.Vector;

public class kbxIlsQueueMgrAttribute extends kbxQueueMgrAttribute
{
    public static final String CLASSID = "1IQMAtt";

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxIlsQueueMgrAttribute");
    
    /**
     * Stays null when built by the first two constructors. Each transport-dependent method checks
     * it first and falls back to the superclass or a neutral result.
     */
    private kbxSubnetILSAttr m_oIlsAtt = null;

    public kbxIlsQueueMgrAttribute(String name)
    {
        super(name);
        m_oRas.InOutVoid("kbxIlsQueueMgrAttribute(String)");
    }

    public kbxIlsQueueMgrAttribute(String name, String value)
    {
        super(name, value);
        m_oRas.InOutVoid("kbxIlsQueueMgrAttribute(String,String)");
    }
    
    public kbxIlsQueueMgrAttribute(String name, kbxSubnetILSAttr oIlsAtt)
    {
        super(name);
        m_oRas.Entry("kbxIlsQueueMgrAttribute(String,kbxSubnetILSAttr)");
        m_oIlsAtt = oIlsAtt;
        m_oRas.ExitVoid("kbxIlsQueueMgrAttribute(String,kbxSubnetILSAttr)");
    }
 
    /**
     * Stored as the raw value to mark the default queue manager. getString, isUseDefaultQmgr and
     * setUseDefaultQmgr spell the same literal out rather than using this constant.
     */
    private static final String strDEFAULT = "$$default";
    
    /**
     * Resource keys built from CLASSID plus a number, for example "1IQMAtt0" for
     * USE_DEFAULT_DISPLAY, and resolved through kbxResources.getString.
     */
    public static final String USE_DEFAULT_DISPLAY = CLASSID + "0";
    public static final String QUEUE_MANAGER_DISPLAY = CLASSID + "2";
    public static final String HOSTNAME_DISPLAY = CLASSID + "4";
    public static final String SERVICE_DISPLAY = CLASSID + "6";
    public static final String DAEMON_DISPLAY = CLASSID + "8";
    public static final String TIB_DISPLAY = CLASSID + "10";
    public static final String USE_BLANK_DISPLAY = CLASSID + "12";
    
    /**
     * Maps the default marker to "", so callers see no value when the default queue manager is
     * chosen.
     */
    public String getString()
    {
        m_oRas.Entry("getString");
        if (super.getString().equals("$$default"))
            return m_oRas.ExitString("getString", "");
        else
            return m_oRas.ExitString("getString", super.getString());
    }

    public boolean isDefaultQmAllowed() 
    {
    	if (m_oIlsAtt == null)
    		return false;
    	return m_oIlsAtt.isDefaultQmAllowed();
    }
    
    public boolean isUseDefaultQmgr()
    {
        return m_oRas.InOutBoolean("isUseDefaultQmgr", 
                                     super.getString().equals("$$default"));
    }

    public void setUseDefaultQmgr()
    {
        m_oRas.Entry("setUseDefaultQmgr");
        super.setString("$$default");
        m_oRas.ExitVoid("setUseDefaultQmgr");
    }
    
    /**
     * Appends exactly one pair to vDisplay, titled by getTitle. The default marker shows the
     * blank-use text for TIB and the default text otherwise. An empty or blank value shows the
     * text for resource "0LDAPAtt0".
     */
    public void getDisplayNameValues(Vector vDisplay)
    {
        m_oRas.Entry("getDisplayNameValues");
        String strValue = super.getString();
        String strName = getTitle();
        if (strValue.equals(strDEFAULT))
        {
        	// The null check is needed here because attributes made without an ILS attribute can
        	// still hold the marker.
        	if (m_oIlsAtt != null && m_oIlsAtt.getTransportType().getTransportTitle().equals(kbxTransportType.TIB))
        		vDisplay.addElement(new kbxNameValuePair(strName, kbxResources.getString(USE_BLANK_DISPLAY)));
        	else vDisplay.addElement(new kbxNameValuePair(strName, 
                kbxResources.getString(USE_DEFAULT_DISPLAY)));
        }
        else
        {
            vDisplay.addElement(new kbxNameValuePair(strName, 
                    kbxStringEdits.isStringNullOrSpace(strValue) ?
                            kbxResources.getString("0LDAPAtt0") :
                            strValue));
        }
        m_oRas.ExitVoid("getDisplayNameValues");
    }
    
    public kbxTransportType getTransportType()
    {
    	if (m_oIlsAtt == null)
    		return null;
    	return m_oIlsAtt.getTransportType();
    }
    
    /**
     * Compares the getString results, so an attribute holding the default marker equals one
     * holding an empty string. It takes this class as its parameter rather than Object, so it does
     * not replace Object.equals.
     */
    public boolean equals(kbxIlsQueueMgrAttribute oIlsAtt)
    {
    	return this.getString().equals(oIlsAtt.getString());
    }
    
    /**
     * MQSeries gets the queue-manager title and MSMQ the hostname title. TIB joins the TIB and
     * daemon titles with a slash. Any other transport falls back to the queue-manager title.
     */
    public String getTitle()
    {
    	m_oRas.Entry("getTitle");
    	String strTitle;
    	if (m_oIlsAtt != null)
    	{
	    	if (m_oIlsAtt.getTransportType().getTransportTitle().equals(kbxTransportType.MQSERIES))
	    		strTitle = kbxResources.getString(QUEUE_MANAGER_DISPLAY);
	    	else if (m_oIlsAtt.getTransportType().getTransportTitle().equals(kbxTransportType.MSMQ))
	    		strTitle = kbxResources.getString(HOSTNAME_DISPLAY);
	    	else if (m_oIlsAtt.getTransportType().getTransportTitle().equals(kbxTransportType.TIB))
	    		strTitle = kbxResources.getString(TIB_DISPLAY) + "/" + kbxResources.getString(DAEMON_DISPLAY);
	    	else
	    		strTitle = kbxResources.getString(QUEUE_MANAGER_DISPLAY);
    	}
    	else
    		strTitle = super.getTitle();
    	return m_oRas.ExitString("getTitle", strTitle);
    }
    
    /**
     * Each value is first checked by the name rule for its transport. MQSeries and MQSeries client
     * share one rule, MSMQ has its own, and other unlisted types pass. Only a value that passes
     * reaches super.replace, whose result is returned.
     */
    public boolean replace(String strValue)
    {
        m_oRas.Entry("replace");
        //
        // Ensure the new value is OK.
        //
    	boolean bValid;
    	if (m_oIlsAtt != null)
    	{
    		if (m_oIlsAtt.getTransportType().getTransportTitle().equals(kbxTransportType.MQSERIES))
    		{
    			bValid = kbxMQSeriesStringEdits.NameRule(strValue);
    		}
    		else if (m_oIlsAtt.getTransportType().getTransportTitle().equals(kbxTransportType.MQSERIESCLIENT))
    		{
    			bValid = kbxMQSeriesStringEdits.NameRule(strValue);
    		}
    		else if (m_oIlsAtt.getTransportType().getTransportTitle().equals(kbxTransportType.MSMQ))
    		{
    			bValid = kbxMSMQStringEdits.NameRule(strValue);
    		}
    		else if (m_oIlsAtt.getTransportType().getTransportTitle().equals(kbxTransportType.TIB))
    		{
    			// A TIB attribute never accepts a new value through replace.
    			bValid = false;
    		}
    		else bValid = true;
    	}
    	else
    		bValid = true;
    	if (bValid)
    		bValid = super.replace(strValue);
        return m_oRas.ExitBoolean("replace", bValid);
    }
//	--------------------------------------------------------------------
//	-- getTibName() method -------------------------------------------
//	--------------------------------------------------------------------
	/**
	 * Returns the concatenated Tib Service and Daemon display name
	 * @return	the concatenated Service and Daemon display name
	 */
	public static String getTibName()
	{
		m_oRas.Entry("getTibName");
		// Builds the same text as the TIB branch of getTitle, without needing an instance.
		String strTibName = new String(kbxResources.getString(TIB_DISPLAY) + "/" + kbxResources.getString(DAEMON_DISPLAY));
		return m_oRas.ExitString("getTibName", strTibName);
	}
}
