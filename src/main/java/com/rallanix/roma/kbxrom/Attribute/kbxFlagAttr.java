package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
 * Flag Attribute
 * A flag attribute is a special case of a TokenizedStringAttr whose tokens are flags.
 * Each label in _labels is paired with the flag at the same index in _flags.
 *
 * A new display pair is created for each label/flag pair, showing whether that
 * flag is enabled or disabled.
 **/
public class  kbxFlagAttr extends kbxTokenizedStringAttr
{
	public static final String CLASSID = "kbxFlagAttr";// used to access the resource bundle for
													   // keys pointing to the string resources
	public static final String ENABLED = CLASSID + "102";
	public static final String DISABLED = CLASSID + "104";

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFlagAttr");

	/**
	 * Parallel to _labels. getDisplayNameValues reads _flags at every index of _labels, so _flags
	 * must be at least as long.
	 */
	protected Vector _flags  = new Vector(); // stores collection of flags i.e value1, value2,value3
	protected Vector _labels = new Vector(); // stores collection of labels i.e. "Flag1,Flag2,Flag3

	public kbxFlagAttr(String name, String title, String value)
	{
		super(name, title, value);
	}

	public Vector getLabels()
	{
	  // Returns the live vector, so changes made by the caller change this attribute's labels.
	  return (Vector)m_oRas.InOutObject("getLabels", _labels);
	}

	public Vector getFlags()
	{
	  return (Vector)m_oRas.InOutObject("getFlags", _flags);
	}

    public Vector getVector()
    {
        m_oRas.Entry("getVector");
        String[] aList = getTokens();
        Vector v = new Vector();
        for (int i=0; i < aList.length; i++)
        {
            v.addElement(aList[i]);
        }
        return (Vector)m_oRas.InOutObject("getVector", v);
    }

	/**
	* Adds a new token to the TStringAttr only if it does not already exist
	*/
	public void addToken(String token)
	{
		m_oRas.Entry("addToken");
		Vector v = new Vector();
		boolean found = false;
		String[] aList = getTokens();
		for (int i=0; i < aList.length; i++)
		{
			v.addElement(aList[i]);
			// Case-sensitive, unlike the enumeration attributes. Existing order and any existing
			// duplicates are kept, and a new token is appended at the end.
			if (aList[i].equals(token))
			{
				found = true;
			}
		}
		if (!found)
		{
			v.addElement(token);
		}
		String[] newList = new String[v.size()];
		v.copyInto(newList);
		setTokens(newList);
		m_oRas.ExitVoid("addToken");
	}

    /**
     * Returns the string ENABLED or DISABLED to represent whether this
     * flag is set in the Flag Vector
     */
    public String getFlagValue(String currentFlag)
    {
		m_oRas.Entry("getFlagValue");
        String ret = "";
        // The token vector is rebuilt on every call, and the match is exact and case-sensitive.
        if (getVector().contains(currentFlag)) // exists
        {
            ret = kbxResources.getString(ENABLED);
        }
        else
        {
            ret = kbxResources.getString(DISABLED);
        }
        return  m_oRas.ExitString("getFlagValue", ret);
    }

	/**
	* get Display Values adds all of the Labels and Flags (as values enabled or disabled)
	* before the owner node writes the values out
	*/
    public void getDisplayNameValues(java.util.Vector oVector)
    {
        m_oRas.Entry("getDisplayNameValues");
        // The attribute's own row comes first, then one row per label.
        super.getDisplayNameValues(oVector);
	// Get the vector of flags (should be the same size as the labels)
		String label;
		String labelValue = "";
		String flagValue = "";
		for (int ndx = 0; ndx < _labels.size(); ndx++)
		{
			label = (String)_labels.elementAt(ndx);
			flagValue = getFlagValue((String)_flags.elementAt(ndx));
		    // The five leading spaces indent each flag row under the attribute's own row.
		    oVector.addElement(new kbxNameValuePair("     "+label,flagValue));
		}
		m_oRas.ExitVoid("getDisplayNameValues");
	}
}
