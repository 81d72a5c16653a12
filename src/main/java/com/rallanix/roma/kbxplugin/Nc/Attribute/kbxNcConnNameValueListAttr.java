package com.rallanix.roma.kbxplugin.Nc.Attribute;

import com.rallanix.roma.kbxplugin.Nc.kbxNcStanzaPlugIn;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

/**
 * NC - UCN Connector NativeService Params Name Value list Attribute class.
 * Implementation of the native server 'Stop' entry.
 */
public class kbxNcConnNameValueListAttr extends kbxNcNameValueListAttr
                                        implements kbxNcConstantPool
{
    /**
     * Constructor, sets up the name value list entry(ies).
     * @param  strLabel - The label of the attribute.
     * @param  strTitle - The name of the attribute.
     * @param  oParent  - The plugin that the substanza plugin is associated with
     */
    public kbxNcConnNameValueListAttr( String                strLabel, 
                                       String                strTitle, 
                                       kbxNcStanzaPlugIn oParent)
    {
        super(strLabel, strTitle, oParent);
        
        m_Ras.Entry("kbxNcConnNameValueListAttr");
        
        // The list always starts with Stop=Auto at index 0 until native values replace it.
        m_Stop = new kbxNameValueListEntry(STOP, STOP_AUTO);
        
        insertElementAt(m_Stop,0);
        
        m_Ras.ExitVoid("kbxNcConnNameValueListAttr");
    }
    /**
     * Returns all the entry/value pairs of the stanza.
     * @param  oValues - vector to store the name/value pairs.
     */
    public void  getDisplayNameValues( Vector oValues )
    {
        // Pairs are shown only in verbose mode; otherwise oValues is left unchanged.
        if (kbxNcStanzaPlugIn.isVerbose())
        {
            super.getDisplayNameValues(oValues);
        }
    }
    
    /**
     * Setup the JTable with the system options.
     * @param  strParams - The options from the native system.
     */
    protected void newCppValues( String[] strParams )
    {
        // The superclass rebuilds the entries, so m_Stop is pointed at the entry named Stop (any
        // case). If none exists, m_Stop keeps the previous entry; if several exist, the last one
        // wins.
        super.newCppValues(strParams);
        
        // loop through attributes, setting up specific ones for easy access.
        int iMax = getSize();
        kbxNameValueListEntry oEntry;
        for (int iCnt=0; iCnt<iMax; iCnt++)
        {
            oEntry = getNameValueListEntry(iCnt);

            if (oEntry.getName().equalsIgnoreCase(STOP))
            {
                m_Stop = oEntry;
            }
        }
    }
    
    /**
     * Form the attribute name-value pairs that will be set in the 
     * environment list of the native system, this is called just
     * before the attribute is asked to save itself.
     */
    protected void movingJavaValuesToCpp()
    {
        String[] oLdapValues = new String[1];
        
        // Only the Stop pair is written back, for example "Stop=Auto"; other entries in the list
        // are not included.
        oLdapValues[0] = m_Stop.getName()  + "=" + m_Stop.getValue();
        
        super.setLdapValues(oLdapValues);
    }
 
    private kbxNameValueListEntry m_Stop;

    private final static String STOP      = "Stop";
    private final static String STOP_AUTO = "Auto";
    
    private static kbxRasTrace m_Ras = new kbxRasTrace("kbxConnNameValueListAttr");
}
