package com.rallanix.roma.kbxplugin.Guc.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxStringAttributeDefault;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

/**************************************************************************
* Class that supports defaulting attributes.  The attribute stores the
* default value plus the local value.  If the local value is empty then
* as far as the display is concerned getDisplayNameValues returns the
* inherited or default value.
* The display type tells whether the attribute is a local setting.
**************************************************************************/

public class kbxGUDefaultingValuesAttr extends kbxStringAttributeDefault
{
    /**
     * Empty means nothing is inherited. setInherited never stores an empty string, so once this is
     * set it cannot be cleared back to empty.
     */
    private String m_strInherited = "";

    /**
     * Becomes true through setAttr, setLocal(true) or a non-empty first native value. It decides
     * both the display type and whether movingJavaValuesToCpp sends a value or null.
     */
    private boolean m_bLocal = false;

    public kbxGUDefaultingValuesAttr(String strTitle)
	{
		super(strTitle);
	}

  	public kbxGUDefaultingValuesAttr(String strTitle, String strOid)
	{
    	super(strTitle, strOid);
	}

  	public kbxGUDefaultingValuesAttr(String strTitle, String strOid, String strDefault)
	{
    	super(strTitle, strOid, strDefault);
	}

    public void getDisplayNameValues(Vector vNameValues)
    {
    	m_oRas.Entry("getDisplayNameValues");

    	// 0 for a local setting, 1 otherwise
    	int nType = 0;

    	if(!m_bLocal)
    		nType = 1;

    	String strVal = getSingleValue();

    	// An empty local value displays the inherited value, or the default when nothing is
    	// inherited. For example, local "", inherited "" and default "5" displays "5".
    	if (strVal.equals(""))
        	strVal = getNonLocal();

    	vNameValues.addElement(new kbxNameValuePair(getTitle(), strVal, nType));
    	m_oRas.ExitVoid("getDisplayNameValues");
	}

  	/**
  	*	Sets the inherited value.  An empty string is ignored.
  	*
  	* @param strInherited
	*/
	public void setInherited(String strInherited)
	{
		if (!strInherited.equals(""))
			m_strInherited = strInherited;
	}

  	/**
  	* @return The inherited value.  Zero-length String if not present.
  	*/
	public String getInherited()
	{
		return m_strInherited;
	}

    /**
    *  Returns the default or inherited value. */
    public String getNonLocal()
    {
      // The inherited value takes precedence over the default whenever it is non-empty.
      if (m_strInherited.equals(""))
        return m_strDefault;
      else
        return m_strInherited;
    }

    /**
    *  Sets the attribute */
    public void setAttr(String strVal)
    {
      // Any value, even an empty one, marks the attribute local, so it will be sent to the native
      // side.
      m_bLocal = true;
      setSingleValue(strVal);
    }

	/**
    *  Tells if this is a local setting or not */
    public boolean isLocal()
    {
      return m_bLocal;
    }

    /**
    *  Call this to tell the value is local or not */
    public void setLocal(boolean bVal)
    {
      m_bLocal = bVal;
    }

    /**
    * Sets the attribute values and marks them as local when the first
    * value is not empty.
    * Called by native code when setting attribute values.  Each Value is
    * represented by a String in the array.
    *
    * @param   strValues[] java.lang.String, array of strings representing
	*  values for the attribute
	*/
   	protected void newCppValues( String strValues[] )
    {
    	// is this a default value?
      	m_bLocal = !strValues[0].equals("");

      	// An empty first value leaves the stored value untouched, so the display keeps showing the
      	// inherited or default value. strValues must hold at least one element.
      	if (m_bLocal)
        	super.newCppValues(strValues);
    }

	/**
    * Passes a local value to the native side; otherwise sets the
    * attribute to null.
    */
    protected void movingJavaValuesToCpp()
    {
		// A non-local attribute is written as null, not as its default, so the default is never
		// stored as if it had been set locally.
		if (m_bLocal)
	    	super.movingJavaValuesToCpp();
      	else
        	setNull(true);
	}

	private static kbxRasTrace m_oRas =
    	new kbxRasTrace("kbxGUDefaultingValuesAttr");
}
