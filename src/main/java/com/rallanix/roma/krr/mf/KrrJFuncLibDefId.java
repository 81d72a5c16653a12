package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJGenericId;
import com.rallanix.roma.krr.core.KrrJId;
import com.rallanix.roma.krr.core.KrrJRepository;

/**
 * The id of a function library, kept below dc=FunctionLibrary,dc=Metadata of its namespace.
 */
public class KrrJFuncLibDefId extends KrrJGenericId {

    public KrrJFuncLibDefId() {
        super(new String[0], "", false);
    }

    public KrrJFuncLibDefId(String strId) {
        super(strId);
    }

    protected KrrJFuncLibDefId(String[] astrScope, String strName, boolean bAbsolute) {
        super(astrScope, strName, bAbsolute);
    }

    protected KrrJGenericId newId(String[] astrScope, String strName, boolean bAbsolute) {
        return new KrrJFuncLibDefId(astrScope, strName, bAbsolute);
    }

    protected String metadataDomain() {
        return "FunctionLibrary";
    }

    /**
     * The ids of the function libraries visible from a namespace: those of the namespace itself,
     * then those of each enclosing namespace up to the global one.
     */
    public static KrrJId[] listFromNamespace(KrrJRepository oMdr, KrrJId oNamespace) throws KrrJException {
        return oMdr.listObjects(oNamespace, new KrrJFuncLibDefId());
    }
}
