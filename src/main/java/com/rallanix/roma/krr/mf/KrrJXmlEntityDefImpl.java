/*
 * Keeps an XML entity's public identifier, system identifier and text as string properties named
 * publicId, systemId and value, read through str and written through set. check adds one message
 * to vErrors when neither a system identifier nor a value is set, so a public identifier alone
 * does not make a valid entity.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJRepository;

import java.util.Vector;

/**
 * An XML external entity; definition tag "XmlEntity".
 */
class KrrJXmlEntityDefImpl extends KrrJDefImpl implements KrrJXmlEntityDef {

    protected String definitionTag() {
        return "XmlEntity";
    }

    public String publicId() throws KrrJException {
        return str("publicId");
    }

    public void setPublicId(String strId) throws KrrJException {
        set("publicId", strId);
    }

    public String systemId() throws KrrJException {
        return str("systemId");
    }

    public void setSystemId(String strId) throws KrrJException {
        set("systemId", strId);
    }

    public String value() throws KrrJException {
        return str("value");
    }

    public void setValue(String strValue) throws KrrJException {
        set("value", strValue);
    }

    protected void check(KrrJRepository oMdr, String strLabel, Vector vErrors) throws KrrJException {
        // A failure while reading either property leaves check as a KrrJException instead of being
        // added to vErrors.
        if (systemId() == null && value() == null)
            vErrors.add(strLabel + " has neither a system identifier nor a value");
    }
}
