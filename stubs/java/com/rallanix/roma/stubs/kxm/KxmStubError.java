package com.rallanix.roma.stubs.kxm;

import com.rallanix.roma.kxm.KxmException;

/**
 * Stand-in for the error report of the native message engine kxmjhf/kxmjhfc: the stand-in raises
 * it with a KXMRC return code, and stubs/native/kxmjhf.h turns it into a
 * com.rallanix.roma.kxm.KxmException through that class's protected 8-argument constructor.
 */
public class KxmStubError extends RuntimeException
{
    // KxmException.ET_ERROR and the KXMOP_* layers
    static final int ET_ERROR = KxmException.ET_ERROR, CONVERSION = KxmException.KXMOP_CONVERSION,
        HFAPI = KxmException.KXMOP_HFAPI, CORE = KxmException.KXMOP_CORE;

    public final int code, pos, layer, type, reason;
    public final String text, where;

    KxmStubError(int code, String name, int layer, int pos, String text)
    {
        super(name + ": " + text);
        this.code = code;
        this.pos = pos;
        this.layer = layer;
        this.type = ET_ERROR;
        this.reason = 0;
        this.text = name + ": " + text;
        // the location is the entry point the native forwarded to
        String at = "kxmjhf";
        for (StackTraceElement e : getStackTrace())
            if (e.getClassName().startsWith("com.rallanix.roma.stubs.kxm."))
                at = e.getClassName().substring(28) + "." + e.getMethodName();
        this.where = at;
    }

    static KxmStubError err(int code, String name, String text)
    {
        return new KxmStubError(code, name, code < 20100 ? CORE : HFAPI, 0, text);
    }
}
