package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.KxcContext;

/**
 * Wraps a native ILS data handle; 0 means no buffer has been stored yet.
 */
public class RomaILSData {
	private static final String copyrightNotice =
						  "Copyright Example Software Inc. 1999,2000,2001";

	private long m_ilsDataHandle;
	private int  m_option;

	/**
	 * Create an empty ILSData object
	 */
	public RomaILSData() {
		m_option = 0;
		m_ilsDataHandle = 0;
	}

	/**
	 * m_option keeps its default of 0 here, so setBuffer appends until setReplace(true) is called.
	 */
	RomaILSData(long ilsHandle) {
		m_ilsDataHandle = ilsHandle;
	}

	/**
	 * Gets the buffer in this class with the given ILSNumber, using type 2.
 	 *
	 * @param iLSNumber ILS number of the buffer
	 */
	public byte[] getBuffer(int iLSNumber) {
		// The type is always 2 in this overload.
		return KxcContext.getILSBuffer(m_ilsDataHandle, iLSNumber, 2);
	}

	/**
	 * Gets the buffer in this class with the given ILSNumber and type.
	 *
	 * @param iLSNumber ILS number of the buffer
	 * @param integer   type of the buffer, used to distinguish separate
     *      buffers having the same iLSNumber.
	 */
	public byte[] getBuffer(int iLSNumber, int integer) {
		return KxcContext.getILSBuffer(m_ilsDataHandle, iLSNumber, integer);
	}

	long getILSDataHandle() {
		return m_ilsDataHandle;
	}

	/**
	 * Retrieves the next buffer within the ILS data.
	 *
	 * @param iLSNumber  holder for the ILS number of the buffer
	 * @param integer    holder for the type of the buffer
	 * @return byte[]   the next buffer
	 */
	public byte[] getNextBuffer(RomaInteger iLSNumber, RomaInteger integer) {
		// The ILS number and type of the returned buffer are written back into the two holders.
		return KxcContext.getILSBuffer(m_ilsDataHandle, iLSNumber, integer);
	}

	/**
	 * Set a buffer into the ILSData class.
	 *
	 * @param buffer new byte[] to add to the ILSData. 
	 * @param   iLSNumber   specifies an ILS number
	 * @param   iLSType   specifies the type stored with the buffer
	 */
	public void setBuffer(byte[] buffer, int iLSNumber, int iLSType) {
		// The native call returns the handle to use from now on, so the field is reassigned. A
		// handle copied out earlier may no longer match. m_option is 1 to replace and 0 to append.
		m_ilsDataHandle = KxcContext.setILSBuffer(m_ilsDataHandle, buffer, iLSNumber,
											iLSType, m_option);
	}

	/**
	 * Set option for setBuffer
  	 *
	 * @param r true indicate replacement, false indicate append.
	 *
	 */
	public void setReplace(boolean r) {
		if (r)
			m_option = 1;
		else
			m_option = 0;
	}
}
