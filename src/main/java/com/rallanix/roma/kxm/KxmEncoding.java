/*
 * Holds a code page name and a byte-order code in plain Java fields, with no native state. A null
 * code page counts as the default, and the name "native" in any letter case counts as the native
 * code page.
 */
package com.rallanix.roma.kxm;

/** An encoding for byte[] $value. */
public class KxmEncoding implements Cloneable {
    private static final String revision = "$Revision: 1.15 $";

    /**
     * Byte-order codes stored in m_byteOrder; byteOrderStrRepr prints any other value as UNKNOWN.
     */
    public final static int BYTEORDER_DEFAULT = 0;
    public final static int BYTEORDER_NATIVE = 1;
    public final static int BYTEORDER_LE = 2;
    public final static int BYTEORDER_BE = 3;

    public KxmEncoding() {
      m_codePage = null;
      m_byteOrder = BYTEORDER_DEFAULT;
    }

    public KxmEncoding(String encoding) {
      this.setCodePage(encoding);
      this.m_byteOrder = BYTEORDER_DEFAULT;
    }

    public KxmEncoding(String encoding, int byteOrder) {
      this.setCodePage(encoding);
      this.setByteOrder(byteOrder);
    }

    public String getCodePage() {
      return this.m_codePage;
    }

    public void setCodePage(String _codePage) {
      this.m_codePage = _codePage;
    }

    /**
     * The literal is the receiver, so a null code page gives false rather than an exception, and
     * "NATIVE" gives true.
     */
    public boolean isNativeCodePage() {
        return "native".equalsIgnoreCase(m_codePage);
    }

    public boolean isDefaultCodePage() {
        return (m_codePage == null);
    }

    public int getByteOrder() {
      return this.m_byteOrder;
    }

    /**
     * There is no range check, e.g. 7 is stored and later printed as UNKNOWN.
     */
    public void setByteOrder(int byteOrder) {
        m_byteOrder = byteOrder;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(this.getClass().getName()).append("[ ");
        sb.append("codepage: ").append(this.getCodePage());
        sb.append(", byteOrder: ").append(byteOrderStrRepr());
        sb.append(" ]");
        return sb.toString();
    }

    public Object clone() throws CloneNotSupportedException {
        // The copy gets the same code page String reference, and the setters reassign the values
        // that super.clone already copied.
        KxmEncoding result = (KxmEncoding)super.clone();
        result.setCodePage(m_codePage);
        result.setByteOrder(m_byteOrder);
        return result;
    }

    private String byteOrderStrRepr() {
        String result = null;
        switch (m_byteOrder) {
            case BYTEORDER_DEFAULT: result = "BYTEORDER_DEFAULT"; break;
            case BYTEORDER_NATIVE: result = "BYTEORDER_NATIVE"; break;
            case BYTEORDER_LE: result = "BYTEORDER_LE"; break;
            case BYTEORDER_BE: result = "BYTEORDER_BE"; break;
            default: result = "UNKNOWN"; break;
        }

        return result;
    }

    private String    m_codePage;
    private int       m_byteOrder;

}
