package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * Version attribute pseudo class.
 *
 * The version cannot be changed from the Java side; versions at or
 * below 320 are always reported as 320.
 */

public
class kbxVersionAttribute extends kbxIntAttribute
{
    private static kbxRasTrace m_oRas =
         new kbxRasTrace("kbxVersionAttribute");

    public
    kbxVersionAttribute()
    {
    super("version", "Version");
    }


    /**
     * Check to see if the version is past the release.
     *
     * @return true if this is an future release version.
     */
    public boolean
    isFutureRelease()
    {
    // Only values strictly above 320 count as a future release.
    return(m_iValue > 320);
    }


    /**
     * Ignores any attempt to change the version; only traces a warning.
     *
     * @param newValue new value
     */
    public void
    setInt(int newValue)
    {
    // The stored value is never changed here. The warning is traced only when tracing is on.
    if (m_oRas.isOn())
        m_oRas.PrintString("WARNING: Invalid attempt at updating the " +
                   "version number");
    }


    /**
     * Moving this Java version to the C++ side.
     *
     * Versions at or below 320 are always sent as 320.
     */
    protected void
    movingJavaValuesToCpp()
    {
     // Only the value sent is raised to 320. m_iValue itself keeps any lower value, so
     // isFutureRelease still sees the original.
     if (m_iValue <= 320) setSingleValue("320");
     else super.movingJavaValuesToCpp();
    }
}
