package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * ROMA-ified kbx Time Minutes Attribute.
 */

public class kbxTimeMinutesAttributeDefault extends kbxTimeMinutesAttribute{
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxTimeMinutesAttributeDefault");

    private int m_iDefault = 0;

    public kbxTimeMinutesAttributeDefault(String strName){
    super(strName);
    }

    public kbxTimeMinutesAttributeDefault(String strName, String strTitle){
    super(strName, strTitle);
    }

    public kbxTimeMinutesAttributeDefault(String strName, String strTitle,
                      int    iDefault){
    super(strName, strTitle);
    m_iDefault = iDefault;
    }

    /**
     * Sets the value.
     *
     * A value that cannot be parsed falls back to the default value.
     */

    public void setInt(String newValue){
    m_oRas.Entry("setInt");
    try
    {
        // Both null and non-numeric text throw NumberFormatException here, so either one falls
        // back to m_iDefault.
        m_iValue = new Integer(newValue);
    }
    catch (NumberFormatException e)
        {
        m_oRas.PrintString(e.getMessage() + ": Attempt to set " +
               "kbxTimeMinutesAttributeDefault to null");
        m_iValue = m_iDefault;
        }
    // The value is always marked non-null, even when the parse failed and the default was used.
    setNull(false);
    m_oRas.ExitVoid("setInt");
    }

    /**
     * An empty string takes the default and returns true. Other unparsable text returns false and
     * leaves the value as it was. newValue must not be null.
     */
    public boolean replace(String newValue){
    m_oRas.Entry("replace");
    if (newValue.equals("") == true)
    {
        m_oRas.PrintString("Attempt to set kbxTimeMinutesAttributeDefault to null");
        m_iValue = m_iDefault;
    }
    else
    {
        try
        {
        m_iValue = Integer.parseInt(newValue);
        }
        catch (NumberFormatException e)
        {
        return m_oRas.ExitBoolean("replace", false);
        }
    }
    return m_oRas.ExitBoolean("replace", true);
    }

    /**
     * Sets the value from the incoming values.
     *
     * If the incoming value is empty (ie: "") or cannot be parsed,
     * our own default value is used instead.
     */

    protected void newCppValues(String[] values){
    // Only values[0] is read. The array must hold at least one element, and that element must not
    // be null.
    if (values[0].equals("") == false)
    {
        try
        {
        m_iValue = new Integer(values[0]);
        }
            catch (NumberFormatException e)
        {
        m_iValue = m_iDefault;
        }
    }
    else
    {
        m_iValue = m_iDefault;
    }
    setNull(false);
    }
}
