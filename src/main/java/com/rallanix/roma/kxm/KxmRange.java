package com.rallanix.roma.kxm;

/**
* <a href="KxmRange.html">KxmRange</a> class represents the
* KXM RANGE type defining the maximum and minimum allowed values of an array sub-type.
* <p>
* This class defines a special <a href="KxmRange.html#UNLIMITED">UNLIMITED</a> constant 
* used as a <i>max</i> parameter value to specify that the array must have no upper limit.
*/

public class KxmRange 
    implements Cloneable 
{ 
    private static final String revision =
    "$Revision: 1.7 $";

    /** 
    * Upper bound of range unlimited value
    */
    public static final long UNLIMITED = Long.MAX_VALUE;

    private long m_min;
    private long m_max;

    /**
    * Constructor for the default range
    */
    public KxmRange() {
        // The default is the range 0..0.
        m_min = 0;
        m_max = 0;
    }
 
    /**
    * Constructor with lower and upper bounds.
    * @param min the range's lower bound
    * @param max the range's upper bound
    */
    public KxmRange(long min, long max) {
        // min <= max is not checked, and the values are stored as given. Pass UNLIMITED as max for
        // no upper limit.
        m_min = min;
        m_max = max;
    }
    
    /**
    * @exception CloneNotSupportedException in case the system could not create the copy.
    * @return a copy of this KxmRange object.
    */
    public Object clone() throws CloneNotSupportedException
    {
        KxmRange copy = (KxmRange) super.clone();
        // Object.clone already copies both longs, so setValues() writes the same values again.
        copy.setValues(m_min, m_max);
        return copy;
    }
    
    /**
    * Overriding a default method.
    * @return the minimal and maximum values of range. An upper bound equal to
    * <a href="KxmRange.html#UNLIMITED">UNLIMITED</a> is shown as "UNLIMITED".
    */ 
    public String toString()
    {
        String clsName = this.getClass().getName();
        // For example, min 1 and max UNLIMITED give "[ min: 1, max: UNLIMITED ]" after the class
        // name.
        return clsName + "[ min: " + m_min
            + ", max: " + (m_max == UNLIMITED
                           ? "UNLIMITED" : Long.toString(m_max))
            + " ]";
    }

    // Set the current values of the range.
    private void setValues(long min, long max) {
        m_min = min;
        m_max = max;
    }

    /**
    * @return the range's lower boundary value
    */
    public long getMin()
    {
        return m_min;
    }

    /**
    * @return the range's upper boundary value
    */
    public long getMax()
    {
        return m_max;
    }

}
