/*
 * Holds the name=value settings of a connector entry, with the Stop setting kept in its own field
 * rather than in the shared entry list. newCppValues splits incoming strings into list entries and
 * pulls Stop out of them. movingJavaValuesToCpp puts Stop back at the front only while the base
 * write runs. getDisplayNameValues shows Stop ahead of the base entries, and a separate GucDomain
 * entry, outside the list, has its own getter and setter.
 */
package com.rallanix.roma.kbxplugin.Guc.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

public class kbxGCConnNameValueListAttr
extends kbxNameValueListAttr
implements kbxGucConstantPool
{
    public static final String STOP_DEFAULT = "Auto";
    public static final String GUC_DOMAIN_DEFAULT = " ";

    public kbxGCConnNameValueListAttr(String name, String label)
    {
	super(name, label);
	m_oRas.Entry("kbxGCConnNameValueListAttr");
	// Stop starts empty until newCppValues sees a Stop pair or setStop is called.
	m_strStop = "";
	m_oGucDomain = new kbxNameValueListEntry ("GucDomain", GUC_DOMAIN_DEFAULT);

	m_oRas.ExitVoid("kbxGCConnNameValueListAttr");
    }

    public String getGucDomainValidValue()
    {
	return  m_oGucDomain.getValue();
    }
    public void setGucDomainValue(String value)
    {
	m_oGucDomain.setValue(value);
    }

    public String getStop()
    {
	return  m_strStop;
    }

    public void setStop(String stop)
    {
	m_strStop = stop ;
    }

    public String[] getStopValidValues()
    {
	// A new array is built on every call, so one caller changing it does not affect another.
	String[] aValidStopValues = new String[2];
	aValidStopValues[0] = STOP_AUTOMATIC; //Auto
	aValidStopValues[1] = STOP_MANUAL; //Man

	return aValidStopValues;
    }


    /** obtains the display name and values for this attribute
     */
    public void getDisplayNameValues (Vector names)
    {
	m_oRas.Entry ("getDisplayNameValues");
	// Added before the base entries, so Stop is shown first.
	names.addElement (new kbxNameValuePair (kbxResources.getString("GUC.ATT.00000O"), m_strStop));
	super.getDisplayNameValues (names);
	m_oRas.ExitVoid ("getDisplayNameValues");
    }

    protected void newCppValues (String[] values)
    {
	// The list is rebuilt from scratch, but a batch with no Stop pair leaves m_strStop at its
	// earlier value.
	m_vListEntries.removeAllElements();
	Vector tmpList = new Vector (values.length); 

	// values is a list of strings in format "name=value".
	for(int i=0; i< values.length; ++i)
        {
            // Splits at the first '=' only: "Host=a=b" gives name Host and value "a=b". Strings
            // with no '=' are skipped.
            int equalPos = values[i].indexOf("=");
            if (equalPos >= 0)
            {
                String name = values[i].substring (0, equalPos);
                String value = values[i].substring (equalPos + 1, 
                                                values[i].length ());
                if (name.equalsIgnoreCase("Stop"))
                    {
			// The name match ignores case, and an empty Stop, as in "Stop=", falls back to Auto.
			if (value.length() == 0)
	        		m_strStop = STOP_AUTOMATIC; // Auto
			else
				m_strStop = value;
                    }
                else
	                {
			
			kbxNameValueListEntry entry = new kbxNameValueListEntry (name, value);
			m_vListEntries.addElement (entry);
	                }
            }
        }
    }


    protected void movingJavaValuesToCpp ()
    {
        //create a kbxNameValueListEntry to hold the name value pair of stop attr
        kbxNameValueListEntry entryStop = new kbxNameValueListEntry (STOP, m_strStop);

        // insert the Stop kbxNameValueListEntry at the begining of the Vector
        m_vListEntries.insertElementAt(entryStop,0);
	// Stop is in the list only while the base write runs and is taken out afterwards, so the list
	// again holds just the non-Stop pairs that newCppValues builds.
	super.movingJavaValuesToCpp ();
        // remove the Stop kbxNameValueListEntry at the begining of the Vector
        m_vListEntries.removeElementAt(0);
    }

    private static final String STOP_AUTOMATIC 	        = "Auto";
    private static final String STOP_MANUAL             = "Man";
    private static final String STOP                    = "Stop";

    private kbxNameValueListEntry m_oGucDomain;
    private String m_strStop;

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxGCConnNameValueListAttr");

}
