/*
 * Reads a library's function list from the stored "functions" value and checks it. Every function
 * needs a non-empty name that is unique within the library, and a valid argument count.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJRepository;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * A function library; definition tag "FunctionLibrary". Its functions are written by the library
 * import and read here.
 */
public class KrrJFuncLibDefImpl extends KrrJDefImpl implements KrrJFuncLibDef {

    protected String definitionTag() {
        return "FunctionLibrary";
    }

    /**
     * Returns a copy of the stored array, or an empty array when nothing is stored, so callers
     * never get null and cannot replace entries of the stored array.
     */
    public KrrJFunctionDef[] funcList() throws KrrJException {
        KrrJFunctionDef[] aoFuncs = (KrrJFunctionDef[]) get("functions");
        return (aoFuncs == null) ? new KrrJFunctionDef[0] : aoFuncs.clone();
    }

    protected void check(KrrJRepository oMdr, String strLabel, Vector vErrors) throws KrrJException {
        KrrJFunctionDef[] aoFuncs = funcList();
        Set sNames = new HashSet();
        for (int i = 0; i < aoFuncs.length; i++) {
            String strName = aoFuncs[i].name();
            // A missing name is reported by its 1-based position and is not added to the set, and
            // its argument count is still checked.
            if (strName == null || strName.length() == 0)
                vErrors.add(strLabel + " function " + (i + 1) + " has no name");
            else if (!sNames.add(strName))
                vErrors.add(strLabel + " function '" + strName + "' is defined twice");
            KrrJRange oNum = aoFuncs[i].numArgs();
            if (oNum == null || !oNum.isValid())
                vErrors.add(strLabel + " function '" + strName + "' has an invalid argument count " + oNum);
        }
    }
}
