package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.KxcContext;
import com.rallanix.roma.kxc.raw.KxcOper;

import java.util.Vector;

/**
 * A class which contains security buffers used to convey information about the identity
 * of entities carrying out operations.
 */
public class RomaSecurityDef
{
   private static final String copyrightNotice = "Copyright Sample Vendor 1999,2000,2001";

   /*
    * Private Member Data
    */
   private Vector  m_list = new Vector();
   private boolean m_hasChanges = false;
   private byte[]  m_buf = null;



   public RomaSecurityDef()
   {
   }



   /**
    * This package level accessor method is used internally by Roma to extract
    * the buffer for this Security Defininition.
    */
   byte[] getBuffer() throws RomaError
   {
      // The combined buffer is rebuilt only after setBuffer has recorded a change; otherwise the
      // buffer from the last build is returned unchanged.
      if (m_hasChanges)
      {
         m_hasChanges = false; // Reset his in anticipation of possible error.

         int nItems = m_list.size();
         if (nItems > 0)
         {
            // Each item is passed with its 1-based position and the total count, in insertion
            // order; a replaced tag keeps its original position.
            KxcOper oper = KxcContext.setSecurityBufferOper(m_list.size());

            for (int i = 0; i < nItems; i++)
            {
               SecBuffer sb = (SecBuffer)m_list.elementAt(i);
               KxcContext.setSecurityBuffer(oper, nItems, i + 1,
                                            sb.m_nILSNumber, sb.m_data,
                                            sb.m_dataLength);
            }

            // If invoke or the fetch throws, m_hasChanges is set again so the next call rebuilds,
            // and the failure is passed on to the caller as a RomaError. This oper has no error
            // slots, so only the exception's text is kept.
            try
            {
               // Invoke the operation and fetch the combined buffer.
               oper.invoke();

               m_buf = KxcContext.getSecurityBuffer(oper);
            }
            catch (Exception ex)
            {
               m_hasChanges = true;
               throw new RomaError("security buffer not built: " + ex);
            }

         }
         else
         {
            m_buf = null;
         }
      }

      return m_buf;

   } // END: getBufer



   /**
    * Adds the indicated buffer to the <i>Security Definition<i> or
    * replaces a previously set buffer if it has the same tag.
    * <P>
    * @param nILSNumber The tag number for this security buffer item.
    * @param data The security buffer data.
    * @param dataLength The number of valid bytes in this buffer.
    * <P>
    * @return <i>true</i> if the indicated security buffer is successfully added, otherwise <i>false</i>.
    */
   public boolean setBuffer(int nILSNumber, byte[] data, int dataLength)
   {
      boolean bFoundExisting = false;

      for (int i = 0; i < m_list.size(); i++)
      {
         SecBuffer sb = (SecBuffer)m_list.elementAt(i);
         // Tags are unique in the list: a matching tag has its data replaced in place, so no two
         // entries ever share an nILSNumber.
         if (sb.m_nILSNumber == nILSNumber)
         {
            bFoundExisting = true;

            // Just replace the existing buffer data.
            sb.m_data = data;
            // The caller's array is kept by reference, so changing it afterwards changes what the
            // next rebuild sends.
            sb.m_dataLength = dataLength;

            break;

         } // END: if (element has same tag)

      } // END: for (each element currently in list)

      if (!bFoundExisting)
      {
         SecBuffer sb = new SecBuffer(nILSNumber, data, dataLength);
         if (null == sb)
         {
            return false;
         }
         else
         {
            m_list.addElement(sb);
         }
      }


      // Indicate that we have changes which need to be propagated to the buffer.
      m_hasChanges = true;

      return true;

   } // END: setBuffer


   /**
    * This inner class of RomaSecurityDef is used to store a security buffer
    * which has been set by the caller through the <i>setBuffer</i> method.
    */
   public class SecBuffer
   {
      /*
       * Member Data
       */
      private final String copyrightNotice = "Copyright Sample Vendor 1999,2000,2001";
      int    m_nILSNumber;
      byte[] m_data;
      int    m_dataLength;


      /*
       * Ctor
       */
      SecBuffer(int nILSNumber, byte[] data, int dataLength)
      {
         // Stores the array as passed; dataLength is not checked against data.length.
         this.m_nILSNumber = nILSNumber;
         this.m_data = data;
         this.m_dataLength = dataLength;
      }
   }

}
