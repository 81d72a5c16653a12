/*
 * Keeps a time of day as a single count of seconds in the inherited int value. setTime packs
 * hours, minutes and seconds into that count, and the instance getters unpack it with division and
 * remainder by 60. The static getters apply the same arithmetic to any raw count. toString and
 * getDisplayNameValues render the unpacked parts as hours:minutes:seconds.
 */
package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

/**
 * ROMA-ified kbx Time Attribute.
 */

public class kbxTimeAttribute extends kbxIntAttribute{
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxTimeAttribute");

    public kbxTimeAttribute(String strName){
    super(strName);
    }

    public kbxTimeAttribute(String strName, String strTitle){
    super(strName, strTitle);
    }

    public void setTime(int hour, int min, int sec){
    // For example, setTime(1, 2, 3) stores 3 + 120 + 3600 = 3723.
    super.setInt(sec + (min * 60) + (hour * 60 * 60));
    }

    public int getSeconds(){
    return (getInt() % 60);
    }
    public int getMinutes(){
    return ((getInt() / 60) % 60);
    }
    public int getHours(){
    // Hours are not wrapped at 24, so a count of 90000 gives 25.
    return ((getInt() / 60) / 60);
    }

    static public int getSeconds(int iVal){
    return (iVal % 60);
    }
    static public int getMinutes(int iVal){
    return ((iVal / 60) % 60);
    }
    static public int getHours(int iVal){
    return ((iVal / 60) / 60);
    }

    public void getDisplayNameValues(Vector oVec){
    m_oRas.Entry("getDisplayNameValues");
    kbxNameValuePair nvp = new kbxNameValuePair(getTitle(), toString());
    oVec.addElement(nvp);
    m_oRas.ExitVoid("getDisplayNameValues");
    }

    public String toString(){
    // Parts are not zero-padded, so 3723 prints as "1:2:3".
    return new String(getHours() + ":" + getMinutes() + ":" + getSeconds());
    }

    public void set(kbxTimeAttribute srcAttr)
    {
    // Unpacking and repacking through setTime rebuilds the same count as the source.
    setTime(srcAttr.getHours(), srcAttr.getMinutes(), srcAttr.getSeconds());
    }
}
