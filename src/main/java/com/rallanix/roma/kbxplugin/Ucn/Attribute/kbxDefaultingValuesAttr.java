package com.rallanix.roma.kbxplugin.Ucn.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxStringAttributeDefault;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

/**
 * A variation on a kbxStringAttributeDefault, an attr that can be defaulted
 * and inherited from higher up in the tree.
 */
public class kbxDefaultingValuesAttr
    extends kbxStringAttributeDefault
{
    /**
     * Constructor with only a display title.
     */
    
    public kbxDefaultingValuesAttr(String strTitle)
    {
        super(strTitle);
    }

    /**
     * Constructor with a display title and default value.
     */
    
    public kbxDefaultingValuesAttr(String strTitle, String strDefValue)
    {
        super(strTitle, strDefValue);
    }

    /**
     * Constructor with a display title, default value and initial contents.
     */
    
    public kbxDefaultingValuesAttr(String strTitle, String strDefValue,
                                   String strInitValue)
    {
        super(strTitle, strDefValue, strInitValue);
    }

    /**
     * Adds the display value for the treeview, list, statusbar, etc.
     * This override shows the non-local value if none is set locally,
     * and marks a non-local value with a different score.
     */
    
    public void getDisplayNameValues(Vector oVector)
    {
        m_oRas.Entry("getDisplayNameValues");
        int iScore = 0;
        
        // Score 1 marks a value that was not set locally, so the display can tell it from a local
        // one.
        if (!m_bLocal)
        {
            iScore = 1;
        }
        
        String strValue = getSingleValue();
        // An empty local value falls back to the inherited value, and if that is empty too, to the
        // default.
        if (strValue.equals(""))
        { 
            strValue = getNonLocal();
        } 

        oVector.addElement(new kbxNameValuePair(getTitle(), strValue, 
                                                iScore));
        m_oRas.ExitVoid("getDisplayNameValues");
    }

    /**
     * Set the inherited display value.  Empty values are ignored.
     * @param strValue - new inherited value.
     */
    
    public void setInherited(String strValue)
    {
        // Empty input never replaces an existing inherited value, so once set it can be changed
        // but not cleared here.
        if (!strValue.equals(""))
        {
            m_strInherited = strValue;
        }
    }

    /**
     * Get the inherited display value.
     * @return - the current inherited value.
     */
    public String getInherited()
    {
        return m_strInherited;
    }

    /**
     * Get the non-local value for this atribute.
     * @return - the inherited value, or the default if there is none.
     */
    public String getNonLocal()
    {
        // An empty string means no inherited value yet. With default "X" and nothing inherited,
        // "X" is returned.
        if (m_strInherited.equals(""))
        {
            return m_strDefault;
        }
        return m_strInherited;
    }

    /**
     * Set the string and mark it as local.  Just like setSingleValue.
     * @param strValue - new value to be set.
     */
    public void setAttr(String strValue)
    {
        // Unlike setSingleValue alone, this also marks the value local, so movingJavaValuesToCpp
        // will pass it on.
        m_bLocal = true;
        setSingleValue(strValue);
    }

    /**
     * @return isLocal - true if this attr holds a local value, not
     * the inherited nor the default value.
     */
    public boolean isLocal()
    {
        return m_bLocal;
    }

    /**
     * Set the  local indicator. If this variable is false, this 
     * attribute will not move its available java values to the cpp
     * controls when movingJavaValuesToCpp is called.
     * @param bLocal - true if local.
     */
    
    public void setLocal(boolean bLocal)
    {
        m_bLocal = bLocal;
    }

    /**
     * The attribute has new values from the cpp.  A non-empty first value
     * marks the attr as local; only then are the values taken over.
     */
    
    protected void newCppValues(String[] strValues)
    {
        // An empty first cpp value means nothing local: the flag is cleared and the current java
        // values are kept. strValues must hold at least one element.
        m_bLocal = !strValues[0].equals("");
        
        if (m_bLocal)
            super.newCppValues(strValues);
    }
        
    /*
     * When we are moving our java values to the cpp controls,
     * only do it if we are flagged as containing a local value.
     */
    
    protected void movingJavaValuesToCpp()
    {
        if (m_bLocal)
        {
            super.movingJavaValuesToCpp();
        }
        else
        {
            // A non-local value is not written. The attribute goes to the cpp as null instead of
            // its inherited or default value.
            setNull(true);
        }
    }

    /** Inherited value, used if no value is set locally. */
    
    private String m_strInherited = "";

    /** Variable that "remembers" where we are pulling the value from.    */

    private boolean m_bLocal = false;

    // debug tracing variable
    private static kbxRasTrace m_oRas = 
        new kbxRasTrace("kbxDefaultingValuesAttr");
}
