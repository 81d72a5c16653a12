package com.rallanix.roma.kxm;

/**
* <a href="KxmMsgWriteOptions.html">KxmMsgWriteOptions</a> class wraps a structure
* used to control the writing of a message.
* The flags of the <a href="KxmMsgWriteOptions.html">KxmMsgWriteOptions</a> objects can be
* set during the instantiation in the appropriate constructor.
* <p>
*/

public class KxmMsgWriteOptions 
    implements Cloneable 
{ 
    private static final String revision =
    "$Revision: 1.14 $";

    //
    // Message WRITE flags (Not for use at Create time)
    //
    // Generate no message element value left and right margins.
    public static final int NO_MARGINS = 0x0002;

    // Default constructor; the options may be set later via the setOptions() method.
    public KxmMsgWriteOptions() {
        // No flags are set here, so margins are written before and after each field.
        m_handle = jniKxmMsgWriteOptions(0);
    }

    // Constructs the write options with the given flags.
    public KxmMsgWriteOptions(int options) {
        // NO_MARGINS (0x0002) is the only write flag defined here.
        m_handle = jniKxmMsgWriteOptions(options);
    }

    /**
     * Allocates the native write options with the given flags.
     */
    private native long jniKxmMsgWriteOptions(int options);
    // Returns the write options value from the KxmMsgWriteOptions object.
    private native int jniGetOptions(long mwoptsHndl);
    // Set new write options value to the KxmMsgWriteOptions instance.
    private native void jniSetOptions(long mwoptsHndl, int options);
    // Set new encoding codepage and byte order values to the KxmMsgWriteOptions instance.
    private native void jniSetEncoding(long mwoptsHndl, String codepage, int byte_order);
    // Returns a copy of the native write options instance.
    private native long jniClone(long mwoptsHndl);
    // Perform the direct release of the write options instance freeing all allocated
    // in the native mode resources.
    private native void jniFinalize(long mwoptsHndl);

    /**
     * Get the options for writing
     * @return the write option flags
     */
    public int getOptions() {
        return jniGetOptions(m_handle);
    }

    /**
     * Set the specified options to the KxmMsgWriteOptions field
     * @param options the write options value
     */
    public void setOptions(int options) {
        jniSetOptions(m_handle, options);
    }

    /**
     * @return the encoding containing
     * the codepage and the byte order.
     */
    public KxmEncoding getEncoding() {
        return m_enc;
    }

    /**
     * Associates the given encoding with the KxmMsgWriteOptions object.
     * @param enc the codepage of the encoding to be set and, optionally, the byte order of
     * the encoding if this may be important to the kind of the encoding.
     * A <b>null</b> value resets the encoding to a new default KxmEncoding.
     */
    public void setEncoding(KxmEncoding enc) {
        // Null replaces m_enc with a fresh default, so an object returned earlier by getEncoding()
        // no longer affects these options.
        if (enc == null)
            m_enc = new KxmEncoding();
        else {
            // The values are copied into m_enc, so later changes to enc do not affect these
            // options.
            m_enc.setByteOrder(enc.getByteOrder());
            m_enc.setCodePage(enc.getCodePage());
        }
    }

    /**
     * Overriding a default method.
     * @return information about the object of the KxmMsgWriteOptions class including
     * the write flags and the encoding.
     */
    public String toString()
    {
        return getClass().getName()
            + "[ options: " + getOptions() + ", "
            + m_enc.toString() + " ]";
    }

    /**
    * Overriding a default clone method.<br><br>
    * @return a copy of this KxmMsgWriteOptions object with its own copy of the native options.
    */
    public Object clone() throws CloneNotSupportedException
    {
        KxmMsgWriteOptions copy =
                (KxmMsgWriteOptions) super.clone();
        // Object.clone copies the m_enc reference, so the copy is given its own encoding object
        // holding the same values.
        copy.m_enc = (KxmEncoding) m_enc.clone();
        copy.m_handle = jniClone(m_handle);
        return copy;
    }

    // Returns the system handle of the KxmMsgWriteOptions object. The method is used by a message write
    // method to obtain the pointer to a native instance to pass it with the request to the kXML engine.
    // The current encoding is passed to the native instance first.
    public long getHandle() {
        // The encoding is pushed on every call, so changes made through getEncoding() or
        // setEncoding() take effect here.
        jniSetEncoding(m_handle, m_enc.getCodePage(), m_enc.getByteOrder());
        return m_handle;
    }

    /**
     * This takes ownership of an existing native handle, which finalize() will release.
     */
    KxmMsgWriteOptions(long handle)
    {
        m_handle = handle;
    }

    // The method performs the complete native finalization of the structures of the
    // KxmMsgWriteOptions instance.
    protected void finalize() throws Throwable
    {
        jniFinalize(m_handle);
        super.finalize();
    }

    // The encoding is passed to the native instance only when the handle is requested.
    private KxmEncoding m_enc = new KxmEncoding();
    // Handle of the native write options instance, released in finalize().
    private long m_handle = 0;

    // Load KXM message engine interface library.
    static {
        KxmField.loadMessageApi();
    }
}
