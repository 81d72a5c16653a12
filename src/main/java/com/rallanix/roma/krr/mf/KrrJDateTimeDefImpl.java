/*
 * Keeps a date-time field's pattern and cut-off year as values in the inherited map, and adds a
 * range check on a cut-off year that is explicitly stored.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJRepository;

import java.util.Vector;

/**
 * A shared date-time field; definition tag "DateTime".
 */
class KrrJDateTimeDefImpl extends KrrJPrimitiveDefImpl implements KrrJDateTimeDef {

    protected String definitionTag() {
        return "DateTime";
    }

    public String textPresentation() throws KrrJException {
        return str("textPresentation");
    }

    /**
     * A null pattern removes the value, so textPresentation then returns null.
     */
    public void setTextPresentation(String strPattern) throws KrrJException {
        set("textPresentation", strPattern);
    }

    public int cutOffYear() throws KrrJException {
        return intValue("cutOffYear", 0);
    }

    public void setCutOffYear(int iYear) throws KrrJException {
        setInt("cutOffYear", iYear);
    }

    public boolean isDefaultCutOffYear() throws KrrJException {
        return !has("cutOffYear");
    }

    public void setDefaultCutOffYear() throws KrrJException {
        set("cutOffYear", null);
    }

    protected void check(KrrJRepository oMdr, String strLabel, Vector vErrors) throws KrrJException {
        super.check(oMdr, strLabel, vErrors);
        // Only a stored year is checked, so the default 0 is never reported; for example, a stored
        // 10000 or -1 adds an error, while 9999 passes.
        if (!isDefaultCutOffYear() && (cutOffYear() < 0 || cutOffYear() > 9999))
            vErrors.add(strLabel + " cut-off year " + cutOffYear() + " is not a year");
    }
}
