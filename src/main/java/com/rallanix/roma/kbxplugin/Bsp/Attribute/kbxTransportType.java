/*
 * Constants for a transport-type attribute, with each of the four transports given three forms.
 * There is a fixed key for design use, a display string looked up from that key through
 * kbxResources, and an integer code from 0 to 3, with 4 meaning none. The display strings are
 * resolved once, when the interface is first initialized. Implementers convert between a display
 * title and their own value and list the allowed values.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * kbxTransportType is used for Transport Type attribute.
 *
 */

public interface kbxTransportType
//--- General -------------------------------------------------------
{
    /**
     * Class ID for this attribute type, not a resource key like the constants below.
     */
    public static final String CLASSID     = "kbxTransportType";

    // language indepedent - for design
    public static final String _MQSERIES        = "kbxTransportType001";
    public static final String _MSMQ            = "kbxTransportType002";
    public static final String _MQSERIESCLIENT  = "kbxTransportType003";
    public static final String _TIB            = "kbxTransportType004";

    // language dependent - for display
    public static final String MQSERIES         = kbxResources.getString(_MQSERIES);
    /**
     * Resolved at class initialization, so a later change of resources does not change these
     * values.
     */
    public static final String MSMQ             = kbxResources.getString(_MSMQ);
    public static final String MQSERIESCLIENT   = kbxResources.getString(_MQSERIESCLIENT);
    public static final String TIB              = kbxResources.getString(_TIB);

    // integer value for transport type
    public static final int INT_MQSERIES        = 0;
    public static final int INT_MSMQ            = 1;
    public static final int INT_MQSERIESCLIENT  = 2;
    public static final int INT_TIB            = 3;
    /**
     * INT_NONE comes right after the last transport code; its display form, NONE, is a single
     * space and not an empty string.
     */
    public static final int INT_NONE            = 4;
    public static final String NONE              = " ";

    /**
     * Separator used with the TIB transport.
     */
    public static final String TIB_DELIMIT              = ",";

    //---Methods ----------------------------------------------------

    public abstract String getTransportTitle();
    /**
     * The title handled here is the localized display string, such as MQSERIES, and not the design
     * key.
     */
    public abstract void   setByTransportTitle(String title);
    public abstract String[] getValidTransportValues();
}
