package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;

import java.util.Vector;

/**
 * A raw message: a group of items.
 */
public interface KrrJGroupDef extends KrrJRawDef {

    /** A copy of the items (KrrJGroupItem), in order. */
    Vector getItemList() throws KrrJException;

    void setItemList(Vector vItems) throws KrrJException;

    KrrJSyntaxObject tag() throws KrrJException;

    void setTag(KrrJSyntaxObject oTag) throws KrrJException;

    KrrJSyntaxObject delimiter() throws KrrJException;

    void setDelimiter(KrrJSyntaxObject oDelimiter) throws KrrJException;

    /** 0 before, 1 after, 2 between the items. */
    int delimiterPosition() throws KrrJException;

    void setDelimiterPosition(int iPosition) throws KrrJException;

    /** 0 ordered, 1 unordered. */
    int order() throws KrrJException;

    void setOrder(int iOrder) throws KrrJException;

    /** 0 delimited, 1 fixed width, 2 implied. */
    int type() throws KrrJException;

    void setType(int iType) throws KrrJException;
}
