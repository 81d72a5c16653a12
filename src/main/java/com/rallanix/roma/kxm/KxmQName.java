/*
 * Wraps a native QName structure, a name with its namespace URI and prefix, behind a handle held
 * in m_handle. Each constructor allocates or adopts that handle, and every getter and setter
 * forwards to a native method with it, so the Java object holds no copy of the values. clone()
 * duplicates the native structure, and finalize() releases whatever handle the wrapper holds.
 */
package com.rallanix.roma.kxm;

/**
* Represents the KXM QName type as a class wrapper for the corresponding structure
* defined in the C API of kXML engine. The object holds a name together with its
* namespace URI and prefix.
* <p>
*/

public class KxmQName implements Cloneable
{
    private static final String revision =
        "$Revision: 1.6 $";

    /**
     * Allocates a native QName with no name, URI or prefix given.
     */
    public KxmQName() {
        m_handle = jniKxmQName();
    }
    private native long jniKxmQName();

    public KxmQName(String nsUri, String name) {
        m_handle = jniKxmQName(nsUri, name);
    }
    private native long jniKxmQName(String nsUri, String name);

    public KxmQName(String nsUri, String name, String nsPrefix) {
        m_handle = jniKxmQName(nsUri, name, nsPrefix);
    }
    private native long jniKxmQName(String nsUri, String name, String nsPrefix);

    public String getName() {
        return jniGetName(m_handle);
    }
    private native String jniGetName(long qname_handle);

    public void setName(String name) {
        jniSetName(m_handle, name);
    }
    private native void jniSetName(long qname_handle, String name);

    public String getNsPrefix() {
        return jniGetNsPrefix(m_handle);
    }
    private native String jniGetNsPrefix(long qname_handle);

    public void setNsPrefix(String nsPrefix) {
        jniSetNsPrefix(m_handle, nsPrefix);
    }
    private native void jniSetNsPrefix(long qname_handle, String nsPrefix);

    public String getNsUri() {
        return jniGetNsUri(m_handle);
    }
    private native String jniGetNsUri(long qname_handle);

    public void setNsUri(String nsUri) {
        jniSetNsUri(m_handle, nsUri);
    }
    private native void jniSetNsUri(long qname_handle, String nsUri);

    public String getLocalPart() {
        return jniGetLocalPart(m_handle);
    }
    private native String jniGetLocalPart(long qname_handle);

    public void setLocalPart(String lpName) {
        jniSetLocalPart(m_handle, lpName);
    }
    private native void jniSetLocalPart(long qname_handle, String lpName);

    /**
     * Reads the values back through two native calls; the prefix and local part are not shown.
     */
    public String toString()
    {
        return getClass().getName()
            + "[ name: " + getName()
            + ", uri: " + getNsUri() + " ]";
    }

    /**
     * Object.clone copies the handle value, so the copy is given its own native structure and each
     * wrapper releases only its own in finalize().
     */
    public Object clone() throws CloneNotSupportedException
    {
        KxmQName copy = (KxmQName) super.clone();
        copy.m_handle = jniClone(m_handle);
        return copy;
    }
    private native long jniClone(long qname_handle);

    long getHandle() {
        return m_handle;
    }
    private long m_handle = 0;

    /**
     * Adopts an existing native handle; finalize() will release it, so this wrapper becomes its
     * owner.
     */
    KxmQName(long handle)
    {
        m_handle = handle;
    }
    private native void jniFinalize(long qname_handle);
    protected void finalize() throws Throwable
    {
        jniFinalize(m_handle);
        super.finalize();
    }

    static {
        // Runs before any constructor, so the native methods are loaded before the first call.
        KxmField.loadMessageApi();
    }
}
