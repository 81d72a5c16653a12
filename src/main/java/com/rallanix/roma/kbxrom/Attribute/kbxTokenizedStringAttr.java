package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * User Object that holds strings which are tokens of a single string.
 *
 * This class is a generic "holder" for the LDAP strings attributes
 * which have their multiple values separated by a delimeter.
 */

public class kbxTokenizedStringAttr extends kbxLDAPAttribute {
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxTokenizedStringAttr");
    protected String      m_strDelimiters = ",";
    /**
     * After dispose this is null, and every token method then throws NullPointerException. dispose
     * must be the last call.
     */
    protected Vector      m_vTokens = new Vector(10,10);

    /**
     * @param ptr pass through to base class.
     */
    public
    kbxTokenizedStringAttr(String ptr)
    {
    super(ptr);
    }


    /**
     * @param objectPtr pass through to base class.
     * @param attrID pass through to base class.
     */
    public
    kbxTokenizedStringAttr(String objectPtr, String attrID)
    {
    super(objectPtr, attrID);
    }


    /**
     * @param objectPtr pass through to base class.
     * @param attrID pass through to base class.
     * @param delimiters possible character delimiters
     */

    public
    kbxTokenizedStringAttr(String objectPtr, String attrID,
                   String delimiters)
    {
    super(objectPtr, attrID);
    // Each character of delimiters is a separate delimiter, not one multi-character separator.
    m_strDelimiters = delimiters;
    }

    public void dispose()
    {
    m_oRas.EntryID(this, "dispose");
    m_vTokens = null;
    super.dispose();
    m_oRas.ExitVoid("dispose");
    }

    /**
     * Get the number of elements in this vector.
     *
     * @return size of vector
     */

    public int
    Size()
    {
    return(m_vTokens.size());
    }


    /**
     * Get the element at a certain index
     *
     * @param index index to lookup
     * @return element at location index
     */

    public String
    elementAt(int index)
    {
    return((String)m_vTokens.elementAt(index));
    }


    /**
     * Get the index for a give token
     *
     * @param strToken name of token to lookup
     * @return index of token
     */
    public int
    indexOf(String strToken)
    {
    return(m_vTokens.indexOf(strToken));
    }


    /**
     * Get all the tokens in the delimited string
     *
     * @return collection of tokens
     */

    public String []
    getTokens()
    {
    // Returns a new array, so changing its elements does not change the stored tokens.
    String[] newArray = new String[m_vTokens.size()];
    m_vTokens.copyInto(newArray);
    return(newArray);
    }


    /**
     * Set the tokens from the given set of token values.
     * If no members of the list are set, then this call will result
     * in erasing all the current contents.
     *
     * @param tokenList collection of token values.
     */

    public void
    setTokens(String[] tokenList)
    {
    // Any previous tokens are dropped first, so an empty array leaves no tokens.
    m_vTokens.removeAllElements();
    for(int ii=0; ii<tokenList.length; ii++)
        {
        m_vTokens.addElement(tokenList[ii]);
        }
    }


    /**
     * Check to see if an object with the given name is in this vector.
     *
     * @param token identifies element to check for.
     * @return true if the element is in this vector.
     */
    public boolean
    contains(String token)
    {
    return(m_vTokens.contains(token));
    }


    /**
     * Add an element to this vector.
     *
     * @param token identifies element to add.
     */
    public void
    addToken(String token)
    {
    m_vTokens.addElement(token);
    }


    /**
     * Insert an element at a given location.
     *
     * @param token name of element to insert.
     * @param index location to place element.
     */
    public void
    insertToken(String token,
        int index)
    {
    m_vTokens.insertElementAt(token, index);
    }



    /**
     * Remove all elements from this tokenized set of strings.
     */

    public void
    removeAllTokens()
    {
    m_vTokens.removeAllElements();
    }


    /**
     * Initialize the attribute from sepearted values.
     *
     * @param values Values grouped.
     */
    protected void
    newCppValues(String[] values)
    {
    StringTokenizer st;

    // StringTokenizer skips empty tokens, so "a,,b" gives two tokens and "" gives none. A token
    // holding a delimiter character or an empty token is not restored after a join and split.
    st = new StringTokenizer(values[0], m_strDelimiters);
    m_vTokens.removeAllElements();
    while(st.hasMoreElements() == true)
        {
        m_vTokens.addElement(st.nextElement());
        }
    }


    /**
     * Joins the tokens with the delimiters into a single string value.
     */
    protected void
    movingJavaValuesToCpp()
    {
    int ii;
    StringBuffer oSB = new StringBuffer(100);
    int          iSize = m_vTokens.size();

    for(ii = 0; ii<iSize; ii++)
        {
        // The whole delimiter string goes between tokens, never at either end. With ";," the
        // tokens a and b join as "a;,b", which splits back to a and b. No tokens give "".
        if (ii>0) oSB.append(m_strDelimiters);
        oSB.append((String)m_vTokens.elementAt(ii));
        }

    setSingleValue(oSB.toString());   
    }
}
