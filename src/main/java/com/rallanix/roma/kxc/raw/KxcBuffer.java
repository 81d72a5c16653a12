/*
 * Exposes one object slot and one int slot of a KxcOper's shared arrays, chosen by the indexes
 * given to the constructor. Reads and writes go straight to those arrays, so the data and its
 * length are set independently.
 */
package com.rallanix.roma.kxc.raw;

/**
 * A view onto the data and data length slots of a KxcOper.
 */
public class KxcBuffer extends KxcStruct {


   private static final String copyrightNotice =
      "Copyright Example Corp 1999,2000,2001";

   final int m_dataId;
   final int m_lengthId;

   KxcBuffer(KxcOper oper, int dataId, int lengthId) {
      super(oper);
      this.m_dataId = dataId;
      this.m_lengthId = lengthId;
   }

   public byte[] data() {
      return (byte[])m_op[m_dataId];
   }

   public int dataLength() {
      return m_ip[m_lengthId];
   }

   public void setData(byte[] buf) {
      m_op[m_dataId] = buf;
   }

   public void setDataLength(int len) {
      m_ip[m_lengthId] = len;
   }

}
