/*
 * Supplies static validators for longitude and latitude strings. Each forwards to the inherited
 * validateDouble with a shared character mask and its own length, decimal-place and range limits.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxNumericStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

public class kbxCoordinateEdits extends kbxNumericStringEdits
{

    /**
     * Characters allowed in either coordinate: digits, the decimal point and the minus sign.
     */
    private static final  String        Mask_Coordinates            = "1234567890.-";
    /**
     * Nine characters fit the widest four-decimal longitude, such as -180.0000.
     */
    private static final  int           Mask_LONGITUDE_LTH          = 9;
    private static final  int           Mask_LONGITUDE_DECPLACES    = 4;
    private static final  double        Mask_LONGITUDE_LOW          = -180.0;
    private static final  double        Mask_LONGITUDE_HIGH         =  180.0;

    /**
     * One character shorter than the longitude limit because latitude needs at most two integer
     * digits, as in -90.0000.
     */
    private static final  int           Mask_LATITUDE_LTH           = 8;
    private static final  int           Mask_LATITUDE_DECPLACES     = 4;
    private static final  double        Mask_LATITUDE_LOW           = -90.0;
    private static final  double        Mask_LATITUDE_HIGH          =  90.0;

    public static boolean LongitudeRule(String data)
    {
        return validateDouble(data, Mask_Coordinates,
                Mask_LONGITUDE_LTH,
                Mask_LONGITUDE_DECPLACES,
                Mask_LONGITUDE_LOW,
                Mask_LONGITUDE_HIGH);
    }

    public static boolean LatitudeRule(String data)
    {
        return validateDouble(data, Mask_Coordinates,
                Mask_LATITUDE_LTH,
                Mask_LATITUDE_DECPLACES,
                Mask_LATITUDE_LOW,
                Mask_LATITUDE_HIGH);
    }

    private static kbxRasTrace m_oRas = new kbxRasTrace(  "kbxCoordinatesIntEdits" );
}
