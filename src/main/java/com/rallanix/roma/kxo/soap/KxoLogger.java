/*
 * Writes trace text to a PrintStream, gated by a level set at construction or through setTrace. At
 * None (0) nothing is written, at any higher level plain messages and KxmException details are
 * printed, and only at High (2) or above is the detailed KxmField dump printed. The overloads
 * without a stream argument write to the stream given at construction. The two-argument forms
 * write to the caller's stream but obey the same level.
 */
package com.rallanix.roma.kxo.soap;

import com.rallanix.roma.kxm.KxmException;
import com.rallanix.roma.kxm.KxmField;
import com.rallanix.roma.kxm.KxmMessage;

import java.io.PrintStream;
import java.util.HashMap;

/**
 * This class provides a simple, light-weight logging/tracing facility for
 * debugging purposes.
 */
class KxoLogger {
    /**
     * Trace levels compared against m_trace. Any value above None enables output, so a value above
     * High behaves like High.
     */
    static final int None = 0;
    static final int Normal = 1;
    static final int High = 2;

    private PrintStream m_ps;
    private int m_trace;

    /**
     * The stream is stored unchecked, so a null stream only fails once something is actually
     * printed at an enabled level.
     */
    public KxoLogger(PrintStream out, int trace) {
        m_ps = out;
        setTrace(trace);
    }

    public boolean isLogEnabled() {
        return(m_trace > None);
    }

    public void setTrace(int trace) {
        m_trace = trace;
    }

    /**
     * Prints the method name as a line at Normal level or above. methodOut writes nothing, so no
     * matching exit line ever appears.
     */
    public void methodIn(String method) {
        if (m_trace > None) {
            print(method ,m_ps);
        }
    }

    public void methodOut() {}

    public void print(String data) {
        if (m_trace > None) {
            print(data, m_ps);
        }
    }

    public void print(String data, PrintStream out) {
        if (m_trace > None) {
            out.println(data);
        }
    }

    public void print(KxmException e) {
        if (m_trace > None) {
            print(e, m_ps);
        }
    }

    /**
     * Prints the primary error message and, only when a secondary cause exists, that cause's
     * message on its own line.
     */
    public void print(KxmException e, PrintStream out) {
        if (m_trace > None) {
            out.println("KxmException:");
            out.println(e.getErrorMessage());
            if (e.getSecondary() != null) {
                out.println("Secondary error:");
                out.println(e.getSecondary().getMessage());
            }
        }
    }


    public void print(KxmField field) {
        print(field, m_ps);
    }

    /**
     * Returns at once below High, so at Normal level a field dump prints nothing even though the
     * other print methods do.
     */
    public void print(KxmField field, PrintStream out) {
        if(m_trace < High) return;
        int i;

        // Maps numeric field type codes to display names. The map is rebuilt on every call, and a
        // type code missing from it prints as null.
        HashMap types = new HashMap();

        types.put(new Integer(KxmField.TYPE_STRING), "STRING");
        types.put(new Integer(KxmField.TYPE_NUMBER), "NUMBER");
        types.put(new Integer(KxmField.TYPE_BINARY), "BINARY");
        types.put(new Integer(KxmField.TYPE_XMLELEM), "XMLELEM");
        types.put(new Integer(KxmField.TYPE_XMLATTR), "XMLATTR");
        types.put(new Integer(KxmField.TYPE_DATE), "DATE");
        types.put(new Integer(KxmField.TYPE_GROUP), "GROUP");
        types.put(new Integer(KxmField.TYPE_BOOL), "BOOL");

        try {
            out.println("================================================KxmField");
            out.println("field name (getName):        " + field.getName());
            if (field instanceof KxmMessage) {
                out.println("XML doc    (getXmlDocName):  " + ((KxmMessage) field).getXmlDocName());
            }
            out.println("isEmpty    (isEmpty):        " + field.isEmpty());
            out.println("field type (getType):        " + types.get(new Integer(field.getType())));
            out.println("num type   (getNumericType): " + field.getNumericType());
            out.println("date type  (getDateType):    " + field.getDateType());
            out.println("isRoot     (isRoot):         " + field.isRoot());
            out.println("isGroup    (isGroup):        " + field.isGroup());
            boolean isarr = field.isArray();
            out.println("isArray    (isArray):        " + isarr);
            if (isarr) {
                out.println("arraylen   (getArrayLen):    " + field.getArrayLen());
            }
            out.println("isInvalid  (isInvalid):      " + field.isInvalid());
            String fs = field.toString();
            // strip the package prefix from the field's string form
            i = fs.indexOf("com.rallanix.roma.kxm.");
            if(i!=-1) {
                // 20 is the length of "com.rallanix.roma.kxm.", so "com.rallanix.roma.kxm.KxmField@1a"
                // becomes "KxmField@1a"; only the first match is removed.
                fs = fs.substring(0,i)+fs.substring(i+20);
            }
            out.println("string representation:       ");
            out.println("       " + fs);
            out.println("========================================================");
        } catch (KxmException e) {
            print(e, out);
        }
    }
}
