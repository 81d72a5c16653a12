/*
 * Stores each number setting under its own key and reads back a fixed value when a setting is
 * unset. Separator characters are stored as one-character strings and are set back to the default
 * by storing null. The check adds number rules to the primitive-field check: the group separator
 * and decimal point must differ, and the digit count and point location must not be negative.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJRepository;

import java.util.Vector;

/**
 * A shared number field; definition tag "Number".
 */
class KrrJNumberDefImpl extends KrrJPrimitiveDefImpl implements KrrJNumberDef {

    protected String definitionTag() {
        return "Number";
    }

    public int textPresentation() throws KrrJException {
        return intValue("textPresentation", 0);
    }

    public void setTextPresentation(int iPresentation) throws KrrJException {
        setInt("textPresentation", iPresentation);
    }

    /**
     * Unset reads as 9; text presentation, point location, digit count and sign position read as
     * 0.
     */
    public int binaryPresentation() throws KrrJException {
        return intValue("binaryPresentation", 9);
    }

    public void setBinaryPresentation(int iPresentation) throws KrrJException {
        setInt("binaryPresentation", iPresentation);
    }

    public String textPattern() throws KrrJException {
        return str("textPattern");
    }

    public void setTextPattern(String strPattern) throws KrrJException {
        set("textPattern", strPattern);
    }

    public void setDefaultTextPattern() throws KrrJException {
        set("textPattern", null);
    }

    /**
     * Unset, the group separator reads as ',' and the decimal point as '.', so the two defaults
     * never clash.
     */
    public char groupSeparator() throws KrrJException {
        return charValue("groupSeparator", ',');
    }

    public void setGroupSeparator(char cSeparator) throws KrrJException {
        set("groupSeparator", String.valueOf(cSeparator));
    }

    /**
     * Looks at whether the key has a value, not at the character read back.
     */
    public boolean isDefaultGroupSeparator() throws KrrJException {
        return !has("groupSeparator");
    }

    public void setDefaultGroupSeparator() throws KrrJException {
        set("groupSeparator", null);
    }

    public char decimalPoint() throws KrrJException {
        return charValue("decimalPoint", '.');
    }

    public void setDecimalPoint(char cPoint) throws KrrJException {
        set("decimalPoint", String.valueOf(cPoint));
    }

    public boolean isDefaultDecimalPoint() throws KrrJException {
        return !has("decimalPoint");
    }

    public void setDefaultDecimalPoint() throws KrrJException {
        set("decimalPoint", null);
    }

    public int pointLocation() throws KrrJException {
        return intValue("pointLocation", 0);
    }

    public void setPointLocation(int iLocation) throws KrrJException {
        setInt("pointLocation", iLocation);
    }

    public int numberOfDigits() throws KrrJException {
        return intValue("numberOfDigits", 0);
    }

    public void setNumberOfDigits(int iDigits) throws KrrJException {
        setInt("numberOfDigits", iDigits);
    }

    public int signPosition() throws KrrJException {
        return intValue("signPosition", 0);
    }

    public void setSignPosition(int iPosition) throws KrrJException {
        setInt("signPosition", iPosition);
    }

    /**
     * Unset reads as -1, so it can be told apart from an explicit 1 or 0.
     */
    public int blankWhenZero() throws KrrJException {
        return intValue("blankWhenZero", -1);
    }

    public void setBlankWhenZero(int iBlank) throws KrrJException {
        setInt("blankWhenZero", iBlank);
    }

    protected void check(KrrJRepository oMdr, String strLabel, Vector vErrors) throws KrrJException {
        // The primitive-field checks run first, so their errors come before the number errors in
        // vErrors.
        super.check(oMdr, strLabel, vErrors);
        // Compares the values read back, defaults included. Setting the group separator to '.'
        // while the decimal point is unset gives "uses '.' both as decimal point and as group
        // separator".
        if (groupSeparator() == decimalPoint())
            vErrors.add(strLabel + " uses '" + decimalPoint() + "' both as decimal point and as group separator");
        if (numberOfDigits() < 0)
            vErrors.add(strLabel + " number of digits " + numberOfDigits() + " is negative");
        if (pointLocation() < 0)
            vErrors.add(strLabel + " decimal point location " + pointLocation() + " is negative");
    }
}
