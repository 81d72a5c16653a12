package com.rallanix.roma.kxc;

/**
* A simple class used by RomaMessage and RomaILSData to get int information back from a method
*/
public class RomaInteger {
	private static final String copyrightNotice =
  			  "Copyright Example Software Inc. 1999,2000,2001";


	/**
	 * This is a mutable holder, so a callee can return an int through it. Every object sharing one
	 * instance sees each update.
	 */
	private int m_intValue;

    /**
     * Creates a new integer equal to zero.
     */
	public RomaInteger() {
		m_intValue = 0;
    }

    /**
     * Creates a new integer with the specified value.
     *
     * @param value the value for the new object
     */
    public RomaInteger(int value) {
        m_intValue = value;
    }

    /**
     * Returns the int value stored in this object.
     *
     * @return the value of this object
     */
    public int intValue() {
        return m_intValue;
    }

    /**
     * Sets the int value stored in this object.
     *
     * @param value the new value
     */
    public void setValue(int value) {
        m_intValue = value;
    }
}
