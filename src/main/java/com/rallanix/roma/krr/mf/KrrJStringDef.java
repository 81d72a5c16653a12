package com.rallanix.roma.krr.mf;

/**
 * A shared string field.
 */
public interface KrrJStringDef extends KrrJPrimitiveDef {
}
