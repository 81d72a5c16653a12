package com.rallanix.roma.krr.core;

/**
 * A repository object.
 */
public interface KrrJObject {

    /** The object's name, "" until it has an id. */
    String name() throws KrrJException;

    String description() throws KrrJException;

    void setDescription(String strDescription) throws KrrJException;

    String compatVersion() throws KrrJException;

    void setCompatVersion(String strCompatVersion) throws KrrJException;

    /** A deep copy, with no id. */
    KrrJObject copy() throws KrrJException;
}
