package com.rallanix.roma.stubs.kxm;

import static com.rallanix.roma.stubs.kxm.KxmStubError.err;

import com.rallanix.roma.kxm.KxmException;
import com.rallanix.roma.stubs.kxm.KxmTree.Msg;
import com.rallanix.roma.stubs.kxm.KxmTree.Node;

/**
 * Stand-in for the conversion engine kxmjhfc behind KxmMessage.convert (com.rallanix.roma.kxm): the C file
 * stubs/native/kxmjhfc.c forwards the two natives here. Every message of this stand-in is an XML
 * message, so TO_XML gives a new XML message of the target format (typed after its XML document
 * definition, if one is found; see KxmTree). Flat formats need a format map, which no installation
 * of this stand-in holds: TO_FORMAT, BY_MAP and MAP_REQUIRED end in KXMRC_MAP_NOT_FOUND.
 */
public final class KxmConvert
{
    static final int TO_XML = 0x0001, BY_MAP = 0x0004, MAP_REQUIRED = 0x0008;
    private static boolean initialized;

    public static synchronized void KxmMessage_jhfConvLibInit()
    {
        initialized = true;
    }

    public static long KxmMessage_jniConvert(long h, String format, long oh)
    {
        if (!initialized)
            throw err(KxmException.KXMRC_LIB_NOT_INITIALIZED, "KXMRC_LIB_NOT_INITIALIZED", "The conversion engine is not initialized");
        Msg src = KxmNative.msg(h);
        int flags = ((KxmNative.Opts) KxmNative.get(oh)).flags;
        if ((flags & TO_XML) == 0 || (flags & (BY_MAP | MAP_REQUIRED)) != 0)
            throw new KxmStubError(KxmException.KXMRC_MAP_NOT_FOUND, "KXMRC_MAP_NOT_FOUND", KxmStubError.CONVERSION, 0,
                                   "No format map converts " + src.root.qname() + " to " + format);
        Msg m = src.copy();
        if (format != null && format.length() > 0) {
            Node d = KxmTree.definition(format);
            if (d != null) {
                if (!d.local.equals(m.root.local))
                    throw new KxmStubError(KxmException.KXMRC_DOC_TYPE_MISMATCH, "KXMRC_DOC_TYPE_MISMATCH", KxmStubError.CONVERSION, 0,
                                           "Document " + m.root.qname() + " is not of format " + format);
                KxmTree.apply(m.root, d);
            }
            m.format = format;
        }
        return KxmNative.put(m);
    }
}
