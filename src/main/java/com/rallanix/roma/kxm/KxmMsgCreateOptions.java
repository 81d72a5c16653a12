package com.rallanix.roma.kxm;

/**
* <a href="KxmMsgCreateOptions.html">KxmMsgCreateOptions</a> class wraps the options
* used for the request to create KXM messages. They specify the following data:
* <ul>
*     <li>the <b>parsing flags</b>, which specify the type of parsing algorithm
*     to be used in the execution of the KxmMessage constructor;
*     <li>the <b>character encoding</b>, that is a name of the encoding and, optionally,
*     a byte order if this may be important to the specific codepage;
*     <li>the <b>namespace URI</b> used for selection of the data type definitions.
* </ul>
* <p>
* Generally, the message options are optional. The constructor <i>new KxmMessage(String msgData)</i>
* uses default options.
* <p>
* The flags of the <a href="KxmMsgCreateOptions.html">KxmMsgCreateOptions</a> objects can be
* set during the instantiation of the creation options structures in the appropriate constructor.
*/

public class KxmMsgCreateOptions 
    implements Cloneable 
{ 
    private static final String revision =
    "$Revision: 1.22 $";

    // Message allocate modes
    // Message container is a FULLY-QUALIFIED message layout.
    public static final int STANDALONE = 0x0001;
    // Message container is a MESSAGE DEFINITION RECORD -- fixed record, no contents.
    public static final int MDR = 0x0002;
    // The kXML engine tries to recognize type of message document automatically.
    public static final int ANY = 0x0008;
    // The getFormatName() method will return a Format Name (System Concepts id) of a header structure instead of the name that is
    // embedded into the XML type definition tags of an XML message.
    // If this option is used with any combination of the message allocation flags including KxmMessage.ANY
    // value, it might be necessary to perform the appropriate call to the convert()
    // method to make obvious that the new message should contain a data structure of the "Flat Message" XML type.
    public static final int FORMAT_NAME = 0x0010;

    /** Handle XML namespaces: Strict separate namespaces must be strictly used in all XML-related operations.*/
    public static final int HANDLE_NAMESPACES = 0x0040;
    /** Old XML text format: Assume that "\" means the next character is literal char.*/
    public static final int OLD_TEXT_FORMAT = 0x0080;
    /** Strip XML namespaces: Ignore all XML namespaces.*/
    public static final int DISABLE_NAMESPACES = 0x0200;

    // Preserve the formatting white spaces, carriage returns and linefeeds between elements while reading a message.
    public static final int PRESERVE_XML_SPACES = 0x0100;
    // The XML data for the byte message data fields is written using the hexadecimal format, that is
    // prefixed with <b>0x</b> instead of binary encoding.
    public static final int HEX_XML_FORMAT = 0x0400;
    // Scalar elements inside an XML document which should be of KXM scalar type must have an attribute, using which
    // it is possible to determine what namespace is applicable to the element where the attribute is defined.
    public static final int SCALAR_AS_ARRAY = 0x0800;

    // Default constructor; no flags are set.
    public KxmMsgCreateOptions() {
        // No flags are set here. KxmMessage constructors given null options pick STANDALONE or MDR
        // themselves instead.
        m_handle = jniKxmMsgCreateOptions(0);
    }

    // Constructs the create options with the given flags.
    public KxmMsgCreateOptions(int options) {
        // Flags are distinct bits and may be combined; for example, MDR | FORMAT_NAME = 0x12.
        m_handle = jniKxmMsgCreateOptions(options);
    }

    // Create a new create options instance configured by the given options value.
    private native long jniKxmMsgCreateOptions(int options);
    // Returns the create options value from the KxmMsgCreateOptions object.
    private native int jniGetOptions(long mcoptsHndl);
    // Set new create options value to the KxmMsgCreateOptions instance.
    private native void jniSetOptions(long mcoptsHndl, int options);
    // Set new encoding codepage and byte order values to the KxmMsgCreateOptions instance.
    private native void jniSetEncoding(long mcoptsHndl, String codepage, int byte_order);
    // Set the specified namespace URI to the KxmMsgCreateOptions instance.
    private native void jniSetNsUri(long mcoptsHndl, String nsUri);
    // Returns the namespace URI contained in the KxmMsgCreateOptions instance.
    private native String jniGetNsUri(long mcoptsHndl);
    // Returns a copy of the native create options instance.
    private native long jniClone(long mcoptsHndl);
    // Perform the direct release of the create options instance freeing all allocated
    // in the native mode resources.
    private native void jniFinalize(long mcoptsHndl);

    /**
     * Get the options for creating of an instance
     * @return the creation option flags
     */
    public int getOptions() {
        return jniGetOptions(m_handle);
    }

    /**
     * Set the specified options to the KxmMsgCreateOptions field
     * @param options the create options value
     */
    public void setOptions(int options) {
        jniSetOptions(m_handle, options);
    }

    /**
     * @return the encoding containing
     * the codepage and the byte order.
     */
    public KxmEncoding getEncoding() {
        // This returns the live object and not a copy. Changes made to it reach the native options
        // at the next getHandle().
        return m_enc;
    }

    /**
     * Associates the given encoding with the KxmMsgCreateOptions object.
     * @param enc the codepage of the encoding to be set and, optionally, the byte order of
     * the encoding if this may be important to the kind of the encoding.
     * A <b>null</b> value leaves the current encoding unchanged.
     */
    public void setEncoding(KxmEncoding enc) {
        // Null leaves the encoding unchanged, unlike KxmMsgWriteOptions.setEncoding(), which
        // resets it.
        if (enc != null) {
            // The values are copied into m_enc, so later changes to enc do not affect these
            // options.
            m_enc.setByteOrder(enc.getByteOrder());
            m_enc.setCodePage(enc.getCodePage());
        }
    }

    /**
     * Get the name of URI of the namespace associated with the KxmMsgCreateOptions field
     */
    public String getNsUri() {
        return jniGetNsUri(m_handle);
    }

    /**
     * Associates the given namespace URI with the KxmMsgCreateOptions object
     * @param uri the name of URI which should be set
     */
    public void setNsUri(String uri) {
        jniSetNsUri(m_handle, uri);
    }

    /**
     * Overriding a default method.
     * @return information about the object of the KxmMsgCreateOptions class including
     * the allocation flags, the namespace URI and the encoding.
     */
    public String toString()
    {
        return getClass().getName()
            + "[ options: " + getOptions() + ", URI: " + getNsUri()
            + ", " + m_enc.toString() + " ]";
    }

    /**
    * Overriding a default clone method.<br><br>
    * @return a copy of this KxmMsgCreateOptions object with its own copy of the native options.
    */
    public Object clone() throws CloneNotSupportedException
    {
        KxmMsgCreateOptions copy =
                (KxmMsgCreateOptions) super.clone();
        // The copy gets its own encoding object holding the same values, and its own native options.
        copy.m_enc = (KxmEncoding) m_enc.clone();
        copy.m_handle = jniClone(m_handle);
        return copy;
    }

    // Returns the system handle of the KxmMsgCreateOptions object. The method is used by a message allocation
    // method to obtain the pointer to a native instance to pass it with the request to the kXML engine.
    // The current encoding is passed to the native instance first.
    public long getHandle() {
        // The encoding is pushed on every call, so one set after construction still takes effect.
        // Until then the native options hold the previous encoding.
        jniSetEncoding(m_handle, m_enc.getCodePage(), m_enc.getByteOrder());
        return m_handle;
    }

    // The method performs the complete native finalization of the structures
    // of the KxmMsgCreateOptions instance.
    protected void finalize() throws Throwable
    {
        jniFinalize(m_handle);
        super.finalize();
    }

    // The encoding is passed to the native instance only when the handle is requested.
    private KxmEncoding m_enc = new KxmEncoding();
    // Handle of the native create options instance, released in finalize().
    private long m_handle = 0;

    /**
     * This wraps an existing native handle, and m_enc still starts as a new default encoding.
     * finalize() will release the handle.
     */
    KxmMsgCreateOptions(long handle)
    {
        m_handle = handle;
    }

    // Load KXM message engine interface library.
    static {
        KxmField.loadMessageApi();
    }
}
