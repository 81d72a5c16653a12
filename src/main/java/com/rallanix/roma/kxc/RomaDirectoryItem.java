/*
 * Holds one directory entry as a byte buffer: a DN followed by name/value attributes, laid out by
 * static KxcContext helpers. Each accessor passes the buffer and its length to a helper. Each
 * change allocates a larger array, lets the helper write into it and keeps the returned array with
 * the new length. storeItem sends the buffer and store mode through a given context.
 */
package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.KxcContext;

public class RomaDirectoryItem
{
    private byte   m_buffer[] = null;
    private int    m_bufferLen = 0;
    /**
     * Store mode passed to dirStoreItem. It stays 0 unless setItemMustExist or setItemMustNotExist
     * sets it to 1 or 2.
     */
    private int    m_storeop = 0;

    // room reserved in the native item buffer for the header and per entry
	public static  final int BUF_HEADER_SIZE = 60;
	public static  final int  BUF_RES_SIZE  = 20;

/*** Class Constructors
*****************************************************/
        
    RomaDirectoryItem()
    {
    }
    
    /**
     * A new item starts with its DN and one objectclass attribute. A 12-character DN gives 92
     * bytes before the attribute adds its share.
     */
    public RomaDirectoryItem(String dn, String objectClass)
    {
        m_bufferLen = BUF_HEADER_SIZE+BUF_RES_SIZE+dn.length();
        m_buffer = new byte[m_bufferLen];
        m_buffer = KxcContext.dirSetDN(m_buffer, m_bufferLen , dn);
        addAttribute("objectclass", objectClass);
    }
    
    RomaDirectoryItem(byte buf[], int bufLen)
    {
        // Copies the returned bytes, so the item does not share the array it was given.
        m_buffer = new byte[bufLen];
        System.arraycopy(buf, 0, m_buffer, 0, bufLen);
        m_bufferLen = bufLen;
    }



/*** Public Methods and Functions
*****************************************************/
    
    public void addAttribute(String name, String value)
    {
        // The buffer grows by two reserves plus the name and value lengths; "cn" with "abc" adds
        // 45 bytes. The old bytes are copied first, so the DN and earlier attributes are kept.
        int tmpLen = m_bufferLen + 2 * BUF_RES_SIZE + name.length() + value.length();
        byte tmpBuf[] = new byte[tmpLen];
        System.arraycopy(m_buffer, 0, tmpBuf, 0, m_bufferLen);
        m_buffer = KxcContext.dirAddAttr(tmpBuf, tmpLen, name, value);
        m_bufferLen = tmpLen;
    }
    
    public String attributeName()
    {
        // The no-argument accessors read the attribute at index 0.
        return KxcContext.dirGetAttribAt(m_buffer, m_bufferLen, 0);
    }
    
    public String attributeName(int attribute)
    {
        return KxcContext.dirGetAttribAt(m_buffer, m_bufferLen, attribute);
    }
    public String attributeValue()
    {
        return KxcContext.dirGetAttribAtValue(m_buffer, m_bufferLen, 0);
    }
    public String attributeValue(int attribute)
    {
        return KxcContext.dirGetAttribAtValue(m_buffer, m_bufferLen, attribute);
    }
    
    public String attributeValue(String name)
    {
        // Looks the value up by attribute name, taking the first occurrence unless an index is
        // given.
        return KxcContext.dirGetAttribValue(m_buffer, m_bufferLen, name, 0);
    }
    public String attributeValue(String name, int attribute)
    {
        return KxcContext.dirGetAttribValue(m_buffer, m_bufferLen, name, attribute);
    }
    
    public int attributes()
    {
        return KxcContext.dirGetAttributes(m_buffer, m_bufferLen);
    }    
    
    public String dn()
    {
        return KxcContext.dirGetDN(m_buffer, m_bufferLen);
    }
    
    public void setDN(String disname)
    {
        // The whole buffer is rebuilt. Its size is worked out up front from the new DN plus the
        // addAttribute growth for each existing attribute, then the DN is written and the
        // attributes are re-added in their old order.
        int   tmpLen = BUF_HEADER_SIZE+BUF_RES_SIZE+disname.length();
        int   nAttr = attributes();
        for (int x=0; x < nAttr; x++)
        {
            String name = attributeName(x);
            String value = attributeValue(x);
            tmpLen += BUF_RES_SIZE*2 + name.length() + value.length();
        }
        byte tmpBuf[] = new byte[tmpLen];
        tmpBuf = KxcContext.dirSetDN(tmpBuf, tmpLen, disname);
        // copy former attribute if any            
        for (int x=0; x < nAttr; x++)
        {
            String name = attributeName(x);
            String value = attributeValue(x);
            tmpBuf = KxcContext.dirAddAttr(tmpBuf, tmpLen, name, value);
        }
        m_buffer = tmpBuf;
        m_bufferLen = tmpLen;
        
    }
 
    public void setItemMustExist( boolean m )
    {
       // 1 = item must exist, 2 = item must not exist
       m_storeop = m ? 1 :
                       2;
    }

    public void setItemMustNotExist( boolean m )
    {
       setItemMustExist( !m );
    }

    void storeItem(RomaContext romaCtx, String id, String password)  throws RomaError
    {
        
        // The credentials and store mode go with the whole buffer in one native call, and errors
        // come back as RomaError.
        RomaContext.kxcOper( romaCtx.kxcCtx().dirStoreItem(m_buffer, m_bufferLen, m_storeop, id, password));
    }      
    
/***************************************************************************/
/**************************** Directory Services ***************************/

   static private final String copyrightNotice
         = "Copyright Example Vendor 1999-2002";

}
