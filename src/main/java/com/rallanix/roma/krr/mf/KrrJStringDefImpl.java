package com.rallanix.roma.krr.mf;

/**
 * A shared string field; definition tag "String".
 */
class KrrJStringDefImpl extends KrrJPrimitiveDefImpl implements KrrJStringDef {

    protected String definitionTag() {
        return "String";
    }
}
