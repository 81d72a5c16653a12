package com.rallanix.roma.kbxplugin.Ucn.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttributeDefault;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * A subclass of kbxEnumerationAttributeDefault that falls back to the
 * default value when the cpp value is empty.
 */

public class kbxEnumAttr
     extends kbxEnumerationAttributeDefault
{

    /** 
     * Constructor.  Pass along all params to the superclass.
     */    
    public kbxEnumAttr(String strTitle, String strActivePeriodClass,
                       String[] strEnabledDescriptions, 
                       String[] strDisabledDescriptions, 
                       int iDefault)
    {
        super(strTitle, strActivePeriodClass, strEnabledDescriptions, 
              strDisabledDescriptions, iDefault);
        m_oRas.InOutVoid("kbxEnumAttr");
    }

    /**
     * Override of the default action when new values arrive from the cpp.
     * @param strValues - Array of values from the cpp to be placed in the
     * (superclasses) enumeration field.
    */
    
    protected void newCppValues(String[] strValues)
    {
        // An empty first value means the cpp has none, so the enum falls back to its default.
        // strValues must hold at least one element.
        if (!strValues[0].equals(""))
        {
            super.newCppValues(strValues);
        }
        else
        {
            /* We are null */
            setEnum(getDefault());
        }
        // Cleared on both paths, so the attribute is never left null after cpp values arrive, even
        // when the default was used.
        setNull(false);
    }

    // Debug printing
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxEnumAttr");
}
