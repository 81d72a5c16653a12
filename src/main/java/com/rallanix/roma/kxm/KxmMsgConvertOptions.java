package com.rallanix.roma.kxm;

/**
* <a href="KxmMsgConvertOptions.html">KxmMsgConvertOptions</a> class wraps the options
* used for the request to convert KXM messages. They specify the following data:
* <ul>
*     <li>the <b>conversion flags</b>, which specify the type of conversion algorithm
*     to be used in the execution of <a href="KxmMessage.html#convert(String, int)">KxmMessage.convert()</a>;
*     <li>the <b>namespace URI</b> used for selection of the data type definitions.
* </ul>
* <p>
* The flags of the <a href="KxmMsgConvertOptions.html">KxmMsgConvertOptions</a> objects can be
* set during the instantiation of the convert options structures in the appropriate constructor.
*/

public class KxmMsgConvertOptions 
    implements Cloneable 
{ 
    private static final String revision =
    "$Revision: 1.20 $";

    // Conversion algorithm modes definition indicates which type of conversion algorithm must be used in
    // the execution of the KxmMessage.convert method.
    // Assume the destination format is the XML format even if the opposite is true.
    public static final int TO_XML = 0x0001;
    // Assume the destination format is the flat format even if the opposite is true.
    public static final int TO_FORMAT = 0x0002;
    // Assume a KXM format map must be used to execute a conversion (this mode uses the format re-mapping information).
    public static final int BY_MAP = 0x0004;
    // If no conversion format map exists for the flat and XML document types, fail immediately.
    public static final int MAP_REQUIRED = 0x0008;

    // Handle XML namespaces: Strict separate namespaces must be strictly used in all XML-related operations.
    public static final int HANDLE_NAMESPACES = KxmMsgCreateOptions.HANDLE_NAMESPACES;
    // Old XML text format: Assume that "\" means the next character is literal char.
    public static final int OLD_TEXT_FORMAT = KxmMsgCreateOptions.OLD_TEXT_FORMAT;
    // Strip XML namespaces: Ignore all XML namespaces.
    public static final int DISABLE_NAMESPACES = KxmMsgCreateOptions.DISABLE_NAMESPACES;

    // The XML data for the byte message data fields is written using the hexadecimal format, that is
    // prefixed with <b>0x</b> instead of binary encoding.
    public static final int HEX_XML_FORMAT = KxmMsgCreateOptions.HEX_XML_FORMAT;
    // Scalar elements inside an XML document which should be of KXM scalar type must have an attribute, using which
    // it is possible to determine what namespace is applicable to the element where the attribute is defined.
    public static final int SCALAR_AS_ARRAY = KxmMsgCreateOptions.SCALAR_AS_ARRAY;


    // Default constructor; the options may be set later via the setOptions() method.
    public KxmMsgConvertOptions() {
        // No flags are set here. convert() with null options uses TO_FORMAT instead of calling
        // this constructor.
        m_handle = jniKxmMsgConvertOptions(0);
    }

    // Constructs the convert options with the given flags.
    public KxmMsgConvertOptions(int options) {
        // Flags are ORed bits; for example, TO_FORMAT | BY_MAP = 0x0006. The namespace and format
        // flags reuse the create-option values, so the same bits work for both classes.
        m_handle = jniKxmMsgConvertOptions(options);
    }

    // Create a new convert options instance configured by the given options value.
    private native long jniKxmMsgConvertOptions(int options);
    // Returns the convert options value set to the KxmMsgConvertOptions instance.
    private native int jniGetOptions(long mcoptsHndl);
    // Set new convert options value to the KxmMsgConvertOptions instance.
    private native void jniSetOptions(long mcoptsHndl, int options);
    // Set the specified namespace URI to the KxmMsgConvertOptions instance.
    private native void jniSetNsUri(long mcoptsHndl, String nsUri);
    // Returns the namespace URI contained in the KxmMsgConvertOptions instance.
    private native String jniGetNsUri(long mcoptsHndl);
    // Returns a copy of the native convert options instance.
    private native long jniClone(long mcoptsHndl);
    // Perform the direct release of the convert options instance freeing all allocated
    // in the native mode resources.
    private native void jniFinalize(long mcoptsHndl);

    /**
     * Returns the conversion options value
     * @return the conversion option flags
     */
    public int getOptions() {
        // The value is read from the native options, so it reflects setOptions() at once.
        return jniGetOptions(m_handle);
    }

    /**
     * Set the specified options to the KxmMsgConvertOptions object
     * @param options the conversion options value
     */
    public void setOptions(int options) {
        jniSetOptions(m_handle, options);
    }
 
    /**
     * Associates the given namespace URI with the KxmMsgConvertOptions object
     * @param uri the name of URI which should be set
     */
    public void setNsUri(String uri) {
        jniSetNsUri(m_handle, uri);
    }

    /**
     * Get the name of URI of the namespace associated with the KxmMsgConvertOptions object
     * @return the namespace URI
     */
    public String getNsUri() {
        return jniGetNsUri(m_handle);
    }
    /**
     * Overriding a default method.
     * @return information about the convert options including class name, conversion options value
     * and the namespace URI.
     */
    public String toString()
    {
        // Each part is a native call. The flags appear as a decimal int, for example 6 for
        // TO_FORMAT | BY_MAP.
        return getClass().getName() + "[ options: " + getOptions()
                + ", URI: " + getNsUri() + " ]";
    }

    /**
    * Overriding a default clone method.<br><br>
    * @return a copy of this KxmMsgConvertOptions object with its own copy of the native options.
    */
    public Object clone() throws CloneNotSupportedException
    {
        KxmMsgConvertOptions copy =
                (KxmMsgConvertOptions) super.clone();
        // Each instance owns its own native options, so the finalizers of the original and the
        // copy release different handles.
        copy.m_handle = jniClone(m_handle);
        return copy;
    }

    // Returns the system handle of the KxmMsgConvertOptions object. The method is used by a message converting method
    // to obtain the pointer to a native instance to pass it with the request to the kXML engine.
    public long getHandle() {
        // This returns the live handle, which stays valid only while this object is reachable
        // because finalize() releases it.
        return m_handle;
    }

    // Handle of the native convert options instance, released in finalize().
    private long m_handle = 0;

    /**
     * This takes ownership of an existing native handle, which finalize() will release.
     */
    KxmMsgConvertOptions(long handle)
    {
        m_handle = handle;
    }

    // The method performs the complete native finalization of the structures of the 
    // KxmMsgConvertOptions instance.
    protected void finalize() throws Throwable
    {
        // This releases the handle no matter how m_handle was obtained.
        jniFinalize(m_handle);
        super.finalize();
    }

    // Load KXM message engine interface library.
    static {
        // The library must be loaded before any jni* method of this class is called.
        KxmField.loadMessageApi();
    }
}
