package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Two-choice enumeration for the subsystem attribute. The valid and display arrays must stay
 * index-aligned with ENUM_SUBSYS_NONE (0) and ENUM_SUBSYS_CICS (1).
 */
public class kbxSubsystemEnumAttr extends kbxEnumerationAttribute
{

    /** NLS Classname */
    public static final String CLASSID = "1SSysAtt";
    /** NLS Title */
    public static final String TITLE = "1SSysAtt0";
    /** NLS None */
    public static final String NONE = "1SSysAtt2";
    /** NLS Cics */
    public static final String CICS = "1SSysAtt4";

    /** enum for none choice */
    public static final int ENUM_SUBSYS_NONE = 0;

    /** enum for cics choice */
    public static final int ENUM_SUBSYS_CICS = 1;

    /**
     * Constructor for kbxSubsystemEnumAttr
     *
     */
    public kbxSubsystemEnumAttr()
    {
        // The static arrays below are filled when the class is initialized, so they are ready
        // before this call even though they are declared later.
        super( "subsystem", kbxResources.getString(TITLE), m_aValidValues, m_aDisplayValues );
    }

    /** Valid values array */
    private static String m_aValidValues[] = { "none", "cics" };

    /** Display values array */
    private static String m_aDisplayValues[] = { kbxResources.getString(NONE), kbxResources.getString(CICS)};
}
