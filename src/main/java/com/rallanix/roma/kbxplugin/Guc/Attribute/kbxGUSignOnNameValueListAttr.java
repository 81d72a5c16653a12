package com.rallanix.roma.kbxplugin.Guc.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/*************************************************************************
* Class that supports user id/password signon and a variable
* number of name/value pairs.
**************************************************************************/

public class kbxGUSignOnNameValueListAttr
  extends kbxNameValueListAttr
	implements kbxGucConstantPool
{
	public static final String CLASSID = "kbxGUSignOnNameValueListAttr";

	/**
	 * Kept outside m_vListEntries. Both are added to the list only for the duration of
	 * movingJavaValuesToCpp.
	 */
	private String m_strUserid = "";
	private String m_strPassword = "";

	public kbxGUSignOnNameValueListAttr(String strTitle, String strOid)
	{
		super(strTitle, strOid);
	}

	/**
	*	Gets the user id.
	*
	* @return The user id
	*/
	public String getUserid()
	{
		return m_strUserid;
	}

	/**
	*	Sets the user id.
	*
	* @param strNewName The new user id
	*/
	public void setUserid(String strNewName)
	{
		m_strUserid = strNewName;
	}

  	/**
  	*	Gets the password.
  	*
  	* @return The password
  	*/
  	public String getPassword()
  	{
		return m_strPassword;
	}

	/**
    *	Sets the password.
    *
    * @param strNewName The new password
    */
    public void setPassword(String strNewName)
    {
      	m_strPassword = strNewName;
	}

	public kbxNameValueListEntry getNameValueListEntry(int nPos)
	{
      	// Positions count only the generic pairs, because the user id and password are never in
      	// the list outside movingJavaValuesToCpp. An out-of-range nPos throws
      	// ArrayIndexOutOfBoundsException.
      	return (kbxNameValueListEntry)m_vListEntries.elementAt(nPos);
	}

	public void getDisplayNameValues(Vector vNameValues)
	{
		m_oRas.Entry("getDisplayNameValues");

		// The user id row is always shown, even when empty, while the password row appears only
		// when the password is non-empty.
		vNameValues.addElement(
			new kbxNameValuePair(kbxResources.getString(USERID_TITLE), this.m_strUserid));

		if (m_strPassword.length() > 0)
        	vNameValues.addElement(
          		new kbxNameValuePair(kbxResources.getString(PASSWORD_TITLE), this.m_strPassword));

		super.getDisplayNameValues(vNameValues);
		m_oRas.ExitVoid("getDisplayNameValues");
	}

	/**
	 * Sets the attribute values.  When a value is received from the directory
	 * the string must be parsed and the values used to create the entries in
	 * the vector.
	 * Each Value is represented by a String in the array.
	 *
	 * @param   strValues[] java.lang.String, array of strings representing
	 * values for the attribute
	 */
	protected void newCppValues(String strValues[])
	{
		// All previous entries are replaced. The user id and password are empty when strValues has
		// no matching pair.
		m_vListEntries.removeAllElements();
		m_strUserid = "";
		m_strPassword = "";

		Vector vNew = new Vector(strValues.length);
		String strName;
		String strValue;
		kbxNameValueListEntry oEntry;

		for (int lv = 0; lv < strValues.length; lv++)
		{
			// Splits at the first '=', so "a=b=c" gives name "a" and value "b=c". Strings with no
			// '=' are dropped.
			int nIndex = strValues[lv].indexOf("=");

			if (nIndex >= 0)
			{
				strName = strValues[lv].substring(0, nIndex);

				strValue =
					strValues[lv].substring(nIndex + 1, strValues[lv].length());

				// Names match without regard to case, so "USERNAME=x" sets the user id and does
				// not become a list entry.
				if (strName.equalsIgnoreCase("UserName"))
					m_strUserid = strValue;
				else if (strName.equalsIgnoreCase("password"))
					m_strPassword = strValue;
				else
				{
					oEntry = new kbxNameValueListEntry(strName, strValue);

					m_vListEntries.addElement(oEntry);
				}
			}
		}
	}

	/**
	 * Sets the attribute native side values.  Iterates through the elements in
	 * the vector and converts them to String representation.
	 */
	protected void movingJavaValuesToCpp()
	{
		// Insert the userid and password at the beginning of the list
		// The kbxNameValueAttribute will store name/value pairs from
		// the list.
		if (m_strPassword.length() > 0)
        	m_vListEntries.insertElementAt(new kbxNameValueListEntry(
        		"password", this.m_strPassword), 0);

		// Inserted after the password, so the list starts with UserName, then password when
		// non-empty, then the other pairs.
		m_vListEntries.insertElementAt(new kbxNameValueListEntry(
			"UserName", this.m_strUserid), 0);

		super.movingJavaValuesToCpp();

		// Now remove the userid/password pairs
		m_vListEntries.removeElementAt(0);

      	// Tests the same condition as the insert above, so the list is left exactly as it was
      	// before the call.
      	if (m_strPassword.length() > 0)
        	m_vListEntries.removeElementAt(0);
  	}

  	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
