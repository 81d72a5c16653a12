/*
 * Stores one string that holds either a zip code or a "latitude/longitude" pair. parseLatitude
 * splits the pair and caches the longitude in an instance field, which parseLongitude then
 * returns. parseLatitude must therefore run first, and again after every change to the string.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public class kbxLocationDataAttr extends kbxStringAttribute
{
    public static final String CLASSID = "kbxLocationDataAttr";
    public static final String TITLE   = "kbxLocationDataAttr010";

// ************************************************************
// *  Static Variables
// ************************************************************

    private static String m_strTitleLocData = kbxResources.getString(TITLE);

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxLocationDataAttr");
	
	/**
	 * Stays null until parseLatitude runs, and goes stale if the string is set again afterwards.
	 */
	private String m_strLongitude;

    public kbxLocationDataAttr()
    {
       super ("locationdata", m_strTitleLocData);
    }

    /**
     * Returns the whole stored string, even when it holds coordinates.
     */
    public String getZipCode()
    {
        return getString();
    }

    // Splits "latitude/longitude"; the longitude is kept for parseLongitude().
    public String parseLatitude()
    {
        m_oRas.Entry ("parseLatitude");

        String strLocData = getString();
        String strLatitude;
        // Splits at the first slash, so "40.7/-74.0" gives latitude "40.7" and longitude "-74.0".
        int iIndex = strLocData.indexOf ("/");

        // A string without a slash, such as a zip code "12345", yields "0.0000" for both parts.
        if (iIndex == -1)
        {
            strLatitude = "0.0000";
			m_strLongitude = "0.0000";
        }
        else
        {
            strLatitude = strLocData.substring (0, iIndex);
			m_strLongitude = strLocData.substring (iIndex+1);
        }

        return m_oRas.ExitString ("parseLatitude", strLatitude);
    }

	public final String parseLongitude()
    {
		return m_strLongitude;
	}

    public void setCoordinates (String a_strLatitude,
                                String a_strLogitude)
    {
    	// Builds the "latitude/longitude" form that parseLatitude splits.
    	setString (a_strLatitude + "/" + a_strLogitude);
    }

    public void setZipCode (String a_strZipCode)
    {
    	// Replaces any stored coordinates, because both forms share the same string.
    	setString (a_strZipCode);
    }
}
