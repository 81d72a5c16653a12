/*
 * Keeps a raw message group's items, tag, delimiter and layout codes as stored values and checks
 * them. The check first requires a delimiter for a delimited group and checks the tag, delimiter
 * and suffix syntax. It then walks the items in order, checking each item's name, cardinality and
 * count item and the definition it refers to, with inline definitions checked in place.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJObject;
import com.rallanix.roma.krr.core.KrrJRepository;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * A raw message group; definition tag "Group".
 */
class KrrJGroupDefImpl extends KrrJDefImpl implements KrrJGroupDef {

    protected String definitionTag() {
        return "Group";
    }

    /**
     * Both the getter and the setter copy the vector, so editing a returned list changes nothing
     * until it is passed back to setItemList. An empty list is stored as null and reads back as a
     * new empty vector.
     */
    public Vector getItemList() throws KrrJException {
        Vector vItems = (Vector) get("items");
        return (vItems == null) ? new Vector() : new Vector(vItems);
    }

    public void setItemList(Vector vItems) throws KrrJException {
        set("items", (vItems == null || vItems.isEmpty()) ? null : new Vector(vItems));
    }

    public KrrJSyntaxObject tag() throws KrrJException {
        return (KrrJSyntaxObject) get("tag");
    }

    public void setTag(KrrJSyntaxObject oTag) throws KrrJException {
        set("tag", oTag);
    }

    public KrrJSyntaxObject delimiter() throws KrrJException {
        return (KrrJSyntaxObject) get("delimiter");
    }

    public void setDelimiter(KrrJSyntaxObject oDelimiter) throws KrrJException {
        set("delimiter", oDelimiter);
    }

    /**
     * Unset reads as 1 (after the items), using the codes listed in KrrJGroupDef; an unset order
     * reads as 0 (ordered) and an unset type as 2 (implied).
     */
    public int delimiterPosition() throws KrrJException {
        return intValue("delimiterPosition", 1);
    }

    public void setDelimiterPosition(int iPosition) throws KrrJException {
        setInt("delimiterPosition", iPosition);
    }

    public int order() throws KrrJException {
        return intValue("order", 0);
    }

    public void setOrder(int iOrder) throws KrrJException {
        setInt("order", iOrder);
    }

    public int type() throws KrrJException {
        return intValue("type", 2);
    }

    public void setType(int iType) throws KrrJException {
        setInt("type", iType);
    }

    protected void check(KrrJRepository oMdr, String strLabel, Vector vErrors) throws KrrJException {
        // Only type 0 (delimited) needs a delimiter; fixed-width and implied groups may leave it
        // unset.
        if (type() == 0 && delimiter() == null)
            vErrors.add(strLabel + " is delimited but has no delimiter");
        checkSyntax(oMdr, strLabel, "tag", tag(), vErrors);
        checkSyntax(oMdr, strLabel, "delimiter", delimiter(), vErrors);
        checkSyntax(oMdr, strLabel, "suffix", suffix(), vErrors);
        Vector vItems = getItemList();
        Set sNames = new HashSet();
        for (int i = 0; i < vItems.size(); i++) {
            KrrJGroupItem oItem = (KrrJGroupItem) vItems.elementAt(i);
            // The label starts as the 1-based position and switches to the quoted name once
            // itemName succeeds. For an inline item without a name, itemName throws and the
            // message is reported under the position label.
            String strItem = strLabel + " item " + (i + 1);
            String strName = null;
            try {
                strName = oItem.itemName();
                strItem = strLabel + " item '" + strName + "'";
                // checkName returns a 1-based position, hence iPos - 1: for "a b" it returns 2 and
                // the message shows ' '.
                int iPos = KrrJGroupItem.checkName(strName);
                if (iPos != 0)
                    vErrors.add(strItem + ": invalid character '" + strName.charAt(iPos - 1) + "' in the name");
                else if (!sNames.add(strName))
                    vErrors.add(strItem + ": the name is used by an earlier item");
            }
            catch (KrrJException e) {
                vErrors.add(strItem + ": " + e.getMessage());
            }
            if (oItem.cardinality() != null && !oItem.cardinality().isValid())
                vErrors.add(strItem + ": cardinality " + oItem.cardinality() + " is not a valid range");
            // Names are added in item order, so the set holds only earlier items plus this one,
            // and the equals test rejects an item that counts itself.
            if (oItem.cardinalityItem() != null && (!sNames.contains(oItem.cardinalityItem())
                                                    || oItem.cardinalityItem().equals(strName)))
                vErrors.add(strItem + ": the count item '" + oItem.cardinalityItem() + "' is not an earlier item");
            // The substring drops the label and the space after it, leaving the relative part such
            // as "item 'x'". A null result skips the kind test for that item.
            KrrJObject oDef = resolve(oMdr, strLabel, strItem.substring(strLabel.length() + 1), oItem.definition(), vErrors);
            if (oDef == null)
                continue;
            if (!(oDef instanceof KrrJRawDef))
                vErrors.add(strItem + ": its definition is not a raw message format");
            else if (oItem.definition().isInlineRef())
                ((KrrJDefImpl) oDef).checkInline(oMdr, strItem, vErrors, this);
        }
    }
}
