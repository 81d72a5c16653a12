/*
 * Declares the properties of a shared primitive field in a raw message. These are a default value,
 * integer codes for prefix type, format, justification and length options, and syntax objects for
 * tag, length and pad. It also holds a width range and a list of restriction items. Justify and
 * width each pair a getter and setter with an is-default check and a reset, and every accessor may
 * throw KrrJException.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;

import java.util.Vector;

/**
 * A shared primitive field.
 */
public interface KrrJPrimitiveDef extends KrrJRawDef {

    String defaultValue() throws KrrJException;

    void setDefaultValue(String strValue) throws KrrJException;

    int prefixType() throws KrrJException;

    void setPrefixType(int iType) throws KrrJException;

    int format() throws KrrJException;

    void setFormat(int iFormat) throws KrrJException;

    int justify() throws KrrJException;

    void setJustify(int iJustify) throws KrrJException;

    boolean isDefaultJustify() throws KrrJException;

    void setDefaultJustify() throws KrrJException;

    KrrJSyntaxObject tag() throws KrrJException;

    void setTag(KrrJSyntaxObject oTag) throws KrrJException;

    KrrJSyntaxObject length() throws KrrJException;

    void setLength(KrrJSyntaxObject oLength) throws KrrJException;

    int lengthOptions() throws KrrJException;

    void setLengthOptions(int iOptions) throws KrrJException;

    KrrJSyntaxObject pad() throws KrrJException;

    void setPad(KrrJSyntaxObject oPad) throws KrrJException;

    KrrJRange width() throws KrrJException;

    void setWidth(KrrJRange oWidth) throws KrrJException;

    boolean isDefaultWidth() throws KrrJException;

    /**
     * Drops an explicit width so that isDefaultWidth reports true again.
     */
    void setDefaultWidth() throws KrrJException;

    /** The restriction items (KrrJRestrictionItem). */
    Vector restriction() throws KrrJException;

    void setRestriction(Vector vItems) throws KrrJException;
}
