/*
 * A name-value list attribute built around a Stop entry: the constructor puts Stop=Auto at the
 * front, newCppValues points m_oStop at whichever loaded entry is named Stop, and
 * movingJavaValuesToCpp writes back only that entry as one "name=value" string. Its display pairs
 * are added only in verbose mode.
 */
package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxplugin.Ftc.kbxFCStanzaPlugIn;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

public class kbxFCConnNameValueListAttr extends kbxNameValueListAttr 
                                  implements kbxFCConstantPool
{

    public kbxFCConnNameValueListAttr(String strName, String strTitle)
    {
        super(strName, strTitle);
        m_oRas.Entry("kbxFCMtoFNameValueListAttr");
        m_oStop = new kbxNameValueListEntry(STOP, STOP_AUTO);
        // Index 0 places the default Stop entry ahead of any other entries.
        insertElementAt(m_oStop, 0);
        m_oRas.ExitVoid("kbxFCMtoFNameValueListAttr");
    }

    public void getDisplayNameValues(Vector oColl)
    {
        // Outside verbose mode nothing is appended to oColl.
        if (kbxFCStanzaPlugIn.isVerbose()) 
            super.getDisplayNameValues(oColl);
    }
    
    public kbxNameValueListEntry getStop()
    {
        return m_oStop;
    }
    
    protected void newCppValues(String astrCppValues[])
    {
        super.newCppValues(astrCppValues);
        int nSize = getSize();
        // Matching ignores case, so "STOP" also counts; with several matches the last one wins,
        // and with none m_oStop keeps its earlier entry.
        for(int i = 0; i < nSize; i++)
        {
            kbxNameValueListEntry oEntry = getNameValueListEntry(i);
            if(oEntry.getName().equalsIgnoreCase(STOP))
                m_oStop = oEntry;
        }

    }

    protected void movingJavaValuesToCpp()
    {
    	String []astrName = new String[1];
    	// With the default entry this gives "Stop=Auto"; every other entry in the list is left out
    	// of the values passed to setLdapValues.
    	astrName[0] = m_oStop.getName() + "=" + m_oStop.getValue();
    	super.setLdapValues(astrName);
    }
    
    private kbxNameValueListEntry m_oStop;
    private static final String STOP = "Stop";
    private static final String STOP_AUTO = "Auto";
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxConnNameValueListAttr");
}
