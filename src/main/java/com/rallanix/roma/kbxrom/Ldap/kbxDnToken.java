package com.rallanix.roma.kbxrom.Ldap;

import com.rallanix.roma.kbxrom.Util.kbxSimpleNameValuePair;

/**
 * A pair of value and name representing a single token portion of a distinguished
 * name object.
 */
public class kbxDnToken
        extends kbxSimpleNameValuePair
{
    /**
     * Construct an empty token
     */
    public kbxDnToken() {}

    /**
     * This constructor assumes the strVal is from a distinguished name token follower
     * @param strVal a value of ('a=b,c=d...), the name is a.  the value is b
     */
    public kbxDnToken(String strVal)
    {
        // strVal must contain '=' before its first comma, since with no '=' substring(0,-1)
        // throws. "dc=com,dc=x" gives name "dc" and value "com".
        int i = strVal.indexOf('=');
        setName(strVal.substring(0,i));

        int i2 = strVal.indexOf(',');
        if(i2==-1)
        {
            setValue(strVal.substring(i+1));
        }
        else
        {
            setValue(strVal.substring(i+1,i2));
        }
    }
}
