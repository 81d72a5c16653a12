/*
 * Holds the load-balancing choice as an enumeration attribute named "loadbalance". Its valid
 * tokens and localized display strings are parallel arrays handed to the base class. The
 * constructor selects low cost. getEnum turns an invalid base value into low cost, so callers
 * always receive one of the three constants.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public class kbxLoadBalEnumAttr extends kbxEnumerationAttribute
{
    public static final String CLASSID       = "1LBAtt";
    public static final String TITLE         = "1LBAtt0";
    public static final String LOWCOST       = "1LBAtt1";
    public static final String WEIGHTED      = "1LBAtt2";
    public static final String ROUNDROBIN   = "1LBAtt3";
    
    public static final int ENUM_LOADBAL_LOWCOST     = 0;
    public static final int ENUM_LOADBAL_WEIGHTED    = 1;
    public static final int ENUM_LOADBAL_ROUNDROBIN  = 2;
    
    public kbxLoadBalEnumAttr()
    {
        // The static arrays are already filled when the class initializes, before any constructor
        // runs; array index i corresponds to the ENUM_LOADBAL constant with value i.
        super ("loadbalance", 
               kbxResources.getString(TITLE),
               m_aValidValues,
               m_aDisplayValues);
        // Gives a new instance a low-cost selection (index 0) before any caller sets a value.
        setEnum(ENUM_LOADBAL_LOWCOST);
    }

    public int getEnum()
    {
        m_oRas.Entry ("getEnum");
        
        int iValue = super.getEnum();
        
        switch (iValue)
        {
            // When the base reports iINVALID, for example when no token matched, the method
            // answers ENUM_LOADBAL_LOWCOST (0) instead.
            case iINVALID:
                iValue = ENUM_LOADBAL_LOWCOST;
                break;
            
            default:
                break;
        }
        
        return m_oRas.ExitInt ("getEnum", iValue);
    }


    
// **********************************************************
// *  Array Variables
// **********************************************************
    
// the "unused" token stands in for the round robin value
    private static String[] m_aValidValues   = { "lowcost","weighted", "unused" };
    /**
     * The order must match the valid-token array and the ENUM_LOADBAL constants: low cost,
     * weighted, round robin.
     */
    private static String[] m_aDisplayValues = { kbxResources.getString(LOWCOST),
                                                 kbxResources.getString(WEIGHTED),
                                                 kbxResources.getString(ROUNDROBIN) };
    
    private static kbxRasTrace m_oRas = new kbxRasTrace	("1LBAtt");
}
