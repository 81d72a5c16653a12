/*
 * Stores a binary field's settings as strings in the inherited value map, under the keys
 * textPresentation and maxLineLength, and extends the inherited check so that a line length that
 * is not positive is reported.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJRepository;

import java.util.Vector;

/**
 * A shared binary field; definition tag "Binary".
 */
class KrrJBinaryDefImpl extends KrrJPrimitiveDefImpl implements KrrJBinaryDef {

    /** The line length of base64 text when none is given. */
    private static final int DEFAULT_LINE_LENGTH = 76;

    protected String definitionTag() {
        return "Binary";
    }

    public int textPresentation() throws KrrJException {
        return intValue("textPresentation", 0);
    }

    public void setTextPresentation(int iPresentation) throws KrrJException {
        setInt("textPresentation", iPresentation);
    }

    /**
     * Returns 76 only while no maxLineLength value is stored; setDefaultMaxLineLength removes the
     * value, so this default comes back.
     */
    public int maxLineLength() throws KrrJException {
        return intValue("maxLineLength", DEFAULT_LINE_LENGTH);
    }

    public void setMaxLineLength(int iLength) throws KrrJException {
        setInt("maxLineLength", iLength);
    }

    public boolean isDefaultMaxLineLength() throws KrrJException {
        return !has("maxLineLength");
    }

    public void setDefaultMaxLineLength() throws KrrJException {
        set("maxLineLength", null);
    }

    protected void check(KrrJRepository oMdr, String strLabel, Vector vErrors) throws KrrJException {
        super.check(oMdr, strLabel, vErrors);
        // An absent value reads as 76 and passes; a stored 0 or -5 adds an error, and a stored
        // non-number makes intValue throw BAD_DEFINITION instead of adding an error.
        if (maxLineLength() <= 0)
            vErrors.add(strLabel + " maximum line length " + maxLineLength() + " is not positive");
    }
}
