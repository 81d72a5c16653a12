/*
 * Implements the primitive-field properties as named values kept by the KrrJDefImpl base, and
 * validates them. Integer properties are read with a fallback of 0, and syntax objects are stored
 * as given. Width and restriction handling makes sure callers get a usable value when nothing is
 * set. check collects problems as messages in a Vector and does not stop at the first one.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJRepository;

import java.util.Vector;

/**
 * The values every shared primitive field has.
 */
abstract class KrrJPrimitiveDefImpl extends KrrJDefImpl implements KrrJPrimitiveDef {

    public String defaultValue() throws KrrJException {
        return str("defaultValue");
    }

    public void setDefaultValue(String strValue) throws KrrJException {
        set("defaultValue", strValue);
    }

    public int prefixType() throws KrrJException {
        return intValue("prefixType", 0);
    }

    public void setPrefixType(int iType) throws KrrJException {
        setInt("prefixType", iType);
    }

    public int format() throws KrrJException {
        return intValue("format", 0);
    }

    public void setFormat(int iFormat) throws KrrJException {
        setInt("format", iFormat);
    }

    public int justify() throws KrrJException {
        return intValue("justify", 0);
    }

    public void setJustify(int iJustify) throws KrrJException {
        setInt("justify", iJustify);
    }

    public boolean isDefaultJustify() throws KrrJException {
        return !has("justify");
    }

    /**
     * Storing null removes the explicit justification, which is what isDefaultJustify detects
     * through has.
     */
    public void setDefaultJustify() throws KrrJException {
        set("justify", null);
    }

    public KrrJSyntaxObject tag() throws KrrJException {
        return (KrrJSyntaxObject) get("tag");
    }

    public void setTag(KrrJSyntaxObject oTag) throws KrrJException {
        set("tag", oTag);
    }

    public KrrJSyntaxObject length() throws KrrJException {
        return (KrrJSyntaxObject) get("length");
    }

    public void setLength(KrrJSyntaxObject oLength) throws KrrJException {
        set("length", oLength);
    }

    public int lengthOptions() throws KrrJException {
        return intValue("lengthOptions", 0);
    }

    public void setLengthOptions(int iOptions) throws KrrJException {
        setInt("lengthOptions", iOptions);
    }

    public KrrJSyntaxObject pad() throws KrrJException {
        return (KrrJSyntaxObject) get("pad");
    }

    public void setPad(KrrJSyntaxObject oPad) throws KrrJException {
        set("pad", oPad);
    }

    /** The width; the default is from 0 with no upper bound. */
    public KrrJRange width() throws KrrJException {
        // With no stored width this builds a new 0..unbounded range (upper bound -1) on each call,
        // so callers never get null; isDefaultWidth is the way to tell the two cases apart.
        return has("width") ? (KrrJRange) get("width") : new KrrJRange(0L, KrrJRange.UNBOUNDED);
    }

    public void setWidth(KrrJRange oWidth) throws KrrJException {
        set("width", oWidth);
    }

    public boolean isDefaultWidth() throws KrrJException {
        return !has("width");
    }

    public void setDefaultWidth() throws KrrJException {
        set("width", null);
    }

    public Vector restriction() throws KrrJException {
        // A copy is returned, so adding to or removing from the result leaves the stored list
        // unchanged; with nothing stored the caller gets a new empty Vector.
        Vector vItems = (Vector) get("restriction");
        return (vItems == null) ? new Vector() : new Vector(vItems);
    }

    public void setRestriction(Vector vItems) throws KrrJException {
        set("restriction", (vItems == null || vItems.isEmpty()) ? null : new Vector(vItems));
    }

    /**
     * Appends one message per problem to vErrors, each prefixed by strLabel, and returns normally
     * even when it adds messages.
     */
    protected void check(KrrJRepository oMdr, String strLabel, Vector vErrors) throws KrrJException {
        KrrJRange oWidth = width();
        // width() never returns null here, because of its default. A range such as 5..3, or one
        // with a negative lower bound, is reported as "… width 5..3 is not a valid range".
        if (oWidth != null && !oWidth.isValid())
            vErrors.add(strLabel + " width " + oWidth + " is not a valid range");
        Vector vRestrictions = restriction();
        for (int i = 0; i < vRestrictions.size(); i++) {
            KrrJRestrictionItem oItem = (KrrJRestrictionItem) vRestrictions.elementAt(i);
            // Only codes 1 (VALUE) and 2 (PREDICATE) are accepted, and messages count from 1, so
            // the item at index 0 is "restriction 1". A PREDICATE whose text is null or only
            // whitespace is reported, while a VALUE with empty text passes.
            if (oItem.type() != KrrJRestrictionItem.VALUE && oItem.type() != KrrJRestrictionItem.PREDICATE)
                vErrors.add(strLabel + " restriction " + (i + 1) + " has the unknown type " + oItem.type());
            else if (oItem.type() == KrrJRestrictionItem.PREDICATE && (oItem.data() == null || oItem.data().trim().length() == 0))
                vErrors.add(strLabel + " restriction " + (i + 1) + " has an empty predicate");
        }
        checkSyntax(oMdr, strLabel, "tag", tag(), vErrors);
        checkSyntax(oMdr, strLabel, "length", length(), vErrors);
        checkSyntax(oMdr, strLabel, "pad", pad(), vErrors);
        // suffix is declared by KrrJRawDef, so all four syntax properties of a raw field go
        // through checkSyntax here, each under its own name.
        checkSyntax(oMdr, strLabel, "suffix", suffix(), vErrors);
    }
}
