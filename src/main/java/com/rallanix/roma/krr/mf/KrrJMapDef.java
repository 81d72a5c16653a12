package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJId;
import com.rallanix.roma.krr.core.KrrJObject;

import java.util.Vector;

/**
 * A conversion map from a source format to a target format, given by its actions (one action
 * text each) or implicit (no actions).
 */
public interface KrrJMapDef extends KrrJObject {

    KrrJId id() throws KrrJException;

    boolean userMap() throws KrrJException;

    void setUserMap(boolean bUserMap) throws KrrJException;

    String source() throws KrrJException;

    void setSource(String strSource) throws KrrJException;

    String target() throws KrrJException;

    void setTarget(String strTarget) throws KrrJException;

    /** A copy of the action texts (String). */
    Vector getActions() throws KrrJException;

    void setActions(Vector vActions) throws KrrJException;

    /** Drops the actions: the map converts implicitly. */
    void setImplicit() throws KrrJException;
}
