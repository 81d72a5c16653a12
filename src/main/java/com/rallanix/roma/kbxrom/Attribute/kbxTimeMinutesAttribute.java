/*
 * Keeps a duration or time of day as a single count of minutes in the inherited int value. setTime
 * packs hours and minutes into that count, and the getters unpack it with division and remainder
 * by 60. toString and getDisplayNameValues render the result as hours:minutes.
 */
package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

public class kbxTimeMinutesAttribute extends kbxIntAttribute{
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxTimeMinutesAttribute");

    public kbxTimeMinutesAttribute(String strName){
    super(strName);
    }

    public kbxTimeMinutesAttribute(String strName, String strTitle){
    super(strName, strTitle);
    }

    public void setTime( int hour, int min ){
    // For example, setTime(2, 5) stores 5 + 120 = 125, which unpacks to 2 hours and 5 minutes.
    super.setInt(min + (hour * 60));
    }

    public int getMinutes(){
    return ((getInt()) % 60);
    }
    public int getHours(){
    return ((getInt()) / 60);
    }

    static public int getMinutes(int iVal){
    return ((iVal) % 60);
    }
    static public int getHours(int iVal){
    return ((iVal) / 60);
    }

    public void getDisplayNameValues(Vector oVec){
    m_oRas.Entry("getDisplayNameValues");
    kbxNameValuePair nvp = new kbxNameValuePair(getTitle(), toString());
        oVec.addElement(nvp);
        m_oRas.ExitVoid("getDisplayNameValues");
    }
    
    public String toString(){
    // Parts are not zero-padded, so 125 prints as "2:5".
    return new String(getHours() + ":" + getMinutes());
    }

    public void set(kbxTimeMinutesAttribute srcAttr)
    {
        // Copies through hours and minutes, which repack to the source's exact count.
        setTime(srcAttr.getHours(), srcAttr.getMinutes());
    }
}
