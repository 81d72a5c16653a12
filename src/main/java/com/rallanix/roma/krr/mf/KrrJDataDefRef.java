package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJBaseObject;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJId;
import com.rallanix.roma.krr.core.KrrJObject;
import com.rallanix.roma.krr.core.KrrJRepository;
import com.rallanix.roma.krr.core.KrrJRootId;

/**
 * A data definition given either by id (an object of the repository) or inline.
 */
public class KrrJDataDefRef {

    private KrrJDataDefId m_oIdRef;
    private KrrJDataDef   m_oInline;

    public KrrJDataDefRef(KrrJDataDefId oIdRef) {
        m_oIdRef = oIdRef;
    }

    public KrrJDataDefRef(KrrJDataDef oInline) {
        m_oInline = oInline;
    }

    public boolean isInlineRef() {
        return m_oInline != null;
    }

    public boolean isIdRef() {
        return m_oInline == null && m_oIdRef != null;
    }

    public KrrJDataDefId idRef() {
        return m_oInline == null ? m_oIdRef : null;
    }

    public KrrJDataDef inlineRef() {
        return m_oInline;
    }

    public void setIdRef(KrrJDataDefId oIdRef) {
        m_oIdRef = oIdRef;
        m_oInline = null;
    }

    public void setInlineRef(KrrJDataDef oInline) {
        m_oInline = oInline;
        m_oIdRef = null;
    }

    /**
     * The definition referred to: the inline one, or the object the id names as seen from the
     * namespace of the parent (then from each enclosing namespace).
     */
    public KrrJObject resolve(KrrJRepository oMdr, KrrJObject oParent) throws KrrJException {
        if (isInlineRef())
            return m_oInline;
        if (m_oIdRef == null)
            throw new KrrJException(KrrJException.NOT_FOUND, "The reference names no definition");
        return oMdr.getObject(m_oIdRef, scopeOf(oParent));
    }

    /** The id of an object, or the global namespace when it has none. */
    static KrrJId scopeOf(KrrJObject oObject) {
        try {
            if (oObject instanceof KrrJBaseObject)
                return ((KrrJBaseObject) oObject).id();
        }
        catch (KrrJException e) {
            // not stored yet: seen from the global namespace
        }
        return new KrrJRootId();
    }
}
