package com.rallanix.roma.kxm;

/**
* <a href="KxmTimeZone.html">KxmTimeZone</a> class represents the
* KXM TIME_ZONE type and wraps KxmTimeZone structure defined
* in the C API of kXML engine.
*/

public class KxmTimeZone 
    implements Cloneable 
{ 
    private static final String revision =
    "$Revision: 1.7 $";

    /**
     * The type values are consecutive and not bit flags, so only one type applies at a time.
     */
    public static final int UNKNOWN = 0x0000;
    public static final int UTC = 0x0001;
    public static final int POS = 0x0002;
    public static final int NEG = 0x0003;

    public KxmTimeZone() {
        // Defaults are type UNKNOWN with 0 hours and 0 minutes.
        m_handle = jniKxmTimeZone(0, 0, 0);
    }

    public KxmTimeZone(int type) {
        m_handle = jniKxmTimeZone(type, 0, 0);
    }

    public KxmTimeZone(int type, int hours) {
        m_handle = jniKxmTimeZone(type, hours, 0);
    }

    public KxmTimeZone(int type, int hours, int minutes) {
        m_handle = jniKxmTimeZone(type, hours, minutes);
    }

    private native long jniKxmTimeZone(int type, int hours, int minutes);

    public int getType() {
        return jniGetType(m_handle);
    }
    private native int jniGetType(long tzhdl);

    public void setType(int type) {
        jniSetType(m_handle, type);
    }
    private native void jniSetType(long tzhdl, int type);

    public int getHours() {
        return jniGetHours(m_handle);
    }
    private native int jniGetHours(long tzhdl);

    public void setHours(int hours) {
        jniSetHours(m_handle, hours);
    }
    private native void jniSetHours(long tzhdl, int hours);

    public int getMinutes() {
        return jniGetMinutes(m_handle);
    }
    private native int jniGetMinutes(long tzhdl);

    public void setMinutes(int minutes) {
        jniSetMinutes(m_handle, minutes);
    }
    private native void jniSetMinutes(long tzhdl, int minutes);

    public String toString()
    {
        String tzSign;
        switch( getType() ) {
        case UTC:
            tzSign = "UTC";
            break;
        case POS:
            tzSign = "POS";
            break;
        case NEG:
            tzSign = "NEG";
            break;
        // Any type outside 1..3, including UNKNOWN, is shown as "UNKNOWN".
        default:
            tzSign = "UNKNOWN";
        }
        return getClass().getName()
            + "[ type: " + tzSign
            + ", hours: " + getHours()
            + ", minutes: " + getMinutes() + " ]";
    }

    public Object clone() throws CloneNotSupportedException
    {
        // Object.clone copies m_owned as well. Without the reset below, a copy of an owned zone
        // would never release its new native structure.
        KxmTimeZone copy =
                (KxmTimeZone) super.clone();
        // Creates a copy of the native time zone structure.
        copy.m_handle = jniClone(m_handle);
        // The copy is not owned by another object, so it is released in finalize().
        copy.m_owned = false;
        return copy;
    }
    private native long jniClone(long tzhdl);

    // Handle of the native time zone structure.
    private long m_handle = 0;
    // Set when the native structure is owned by another object and must not
    // be released by this wrapper.
    private boolean m_owned = false;

    long getHandle() {
        return m_handle;
    }

    // Wraps an existing native time zone structure; owned tells whether
    // another object is responsible for releasing it.
    KxmTimeZone(long handle, boolean owned)
    {
        // With owned set to true, finalize() leaves the structure to its owner.
        m_handle = handle;
        m_owned = owned;
    }

    // Releases the native time zone structure.
    private native void jniFinalize(long tzhdl);
    protected void finalize() throws Throwable
    {
        // The public constructors leave m_owned false, so their structures are always released
        // here.
        if( !m_owned ) {
            jniFinalize(m_handle);
        }
        super.finalize();
    }

    static {
        KxmField.loadMessageApi();
    }

}
