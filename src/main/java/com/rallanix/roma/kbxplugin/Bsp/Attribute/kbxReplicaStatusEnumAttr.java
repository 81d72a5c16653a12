package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

// This is the replication status enum object.
public class kbxReplicaStatusEnumAttr extends kbxEnumerationAttribute
{
    public static final String CLASSID = "kbxReplicaStatusEnumAttr";

    // The field title
    public static final String STATUS = CLASSID + "0";

    // These are the enumeration values. They map to the
    // entries of the valid/display values below.
    public static final int ENUM_STATUS_ON         = 0;
    /**
     * These index both arrays. For example, ENUM_STATUS_INITIALIZE = 2 selects "init" and
     * "Initialize".
     */
    public static final int ENUM_STATUS_OFF        = 1;
    public static final int ENUM_STATUS_INITIALIZE = 2;

    // These are both used in the constructor for the
    // enumeration data type and are equal in length.
    private static String[] m_aValidValues =
    {
        "on",
        "off",
        "init"
    };
    /**
     * These display texts are literals rather than resource lookups. They must stay the same
     * length as m_aValidValues.
     */
    private static String[] m_aDisplayValues =
    {
        "On",
        "Off",
        "Initialize"
    };

    // The trace object
    private static kbxRasTrace m_oRas = new kbxRasTrace (CLASSID);

    // The only constructor for this class.
    public kbxReplicaStatusEnumAttr()
    {
        // "replicastatus" is the model name handed to the base class along with the paired arrays.
        super("replicastatus", kbxResources.getString(STATUS), m_aValidValues, m_aDisplayValues);
    }
}
