/*
 * Wraps a KrrJDataDefRef that points at a data definition either inline or by id, and turns
 * whatever it points at into the matching kbxMdr wrapper or a numeric type code. Id references are
 * resolved through kbxMdrUtils.resolve against the owning group's data definition, so they resolve
 * only when an owner was supplied. getDataDef, getMdrDataDef and type all test isInlineRef first
 * and fall back to id resolution otherwise. Wrappers are built anew on each call and nothing is
 * cached, so two calls return distinct objects for the same target.
 */
package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxrom.Mdr.kbxMdrUtils;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJObject;
import com.rallanix.roma.krr.mf.KrrJBinaryDef;
import com.rallanix.roma.krr.mf.KrrJDataDef;
import com.rallanix.roma.krr.mf.KrrJDataDefId;
import com.rallanix.roma.krr.mf.KrrJDataDefRef;
import com.rallanix.roma.krr.mf.KrrJDateTimeDef;
import com.rallanix.roma.krr.mf.KrrJGroupDef;
import com.rallanix.roma.krr.mf.KrrJNumberDef;
import com.rallanix.roma.krr.mf.KrrJStringDef;

/**
 * Wraps a KrrJDataDefRef, which references a
 * KrrDataDef either inline or by id.
 */
public class kbxMdrDataDefRef
{
    /**
     * Builds an id reference with no owner, so while it stays an id reference getIdRefObject
     * returns null and type returns -1.
     */
    public kbxMdrDataDefRef(String idRef)
    {
        m_oRas.Entry("kbxMdrDataDefRef(String)");

        m_oDataDefRef = new KrrJDataDefRef(
            new KrrJDataDefId(idRef));

        m_oOwner = null;

        m_oRas.ExitVoid("kbxMdrDataDefRef(String)");
    }

    /**
     * Builds an inline reference to the definition held by dataDef, which must not be null; there
     * is no owner.
     */
    public kbxMdrDataDefRef(kbxMdrDataDef dataDef)
    {
        m_oRas.Entry("kbxMdrDataDefRef(kbxMdrPrimitive)");

        m_oDataDefRef = new KrrJDataDefRef(dataDef.getDataDef());

        m_oOwner = null;

        m_oRas.ExitVoid("kbxMdrDataDefRef(kbxMdrPrimitive)");
    }

    /**
     * Like the inline constructor, but records the owner so that an id set later with setIdRef can
     * be resolved against the owner's group.
     */
    public kbxMdrDataDefRef(kbxMdrDataDef dataDef,
                            kbxMdrGroup owner)
    {
        m_oRas.Entry("kbxMdrDataDefRef(kbxMdrPrimitive)");

        m_oDataDefRef = new KrrJDataDefRef(dataDef.getDataDef());

        m_oOwner = owner;

        m_oRas.ExitVoid("kbxMdrDataDefRef(kbxMdrPrimitive)");
    }

    /**
     * Keeps the given KrrJDataDefRef itself rather than building a new one, so setIdRef and
     * setInlineRef change that shared object.
     */
    kbxMdrDataDefRef(KrrJDataDefRef dataDefRef, kbxMdrGroup owner)
    {
        m_oRas.Entry("kbxMdrDataDefRef");

        m_oDataDefRef = dataDefRef;
        m_oOwner = owner;

        m_oRas.ExitVoid("kbxMdrDataDefRef");
    }

    public KrrJDataDefRef getKrrObject()
    {
        return (KrrJDataDefRef)
            m_oRas.InOutObject("getKrrObject", m_oDataDefRef);
    }

    /**
     * Returns the inline definition directly; otherwise resolves the id and unwraps the result.
     * Returns null when the id cannot be resolved, for example when there is no owner.
     */
    public KrrJDataDef getDataDef()
    {
        m_oRas.Entry("getDataDef");

        KrrJDataDef dataDef = null;

        if (isInlineRef())
        {
            dataDef = m_oDataDefRef.inlineRef();
        }
        else
        {
            kbxMdrDataDef mdrDataDef = getIdRefObject();

            if (mdrDataDef != null)
            {
                dataDef = mdrDataDef.getKrrObject();
            }
        }

        return  (KrrJDataDef) m_oRas.InOutObject("getDataDef", dataDef);
    }

    /**
     * Uses the same branching as getDataDef, but returns a new kbxMdr wrapper instead of the raw
     * KrrJ definition.
     */
    public kbxMdrDataDef getMdrDataDef()
    {
        m_oRas.Entry("getMdrDataDef");

        kbxMdrDataDef mdrDataDef = null;

        if (isInlineRef())
        {
            mdrDataDef = getInlineRef();
        }
        else
        {
            mdrDataDef = getIdRefObject();
        }

        return (kbxMdrDataDef) m_oRas.InOutObject(
            "getMdrDataDef", mdrDataDef);
    }

    public boolean isInlineRef()
    {
        return m_oRas.InOutBoolean(
            "isInlineRef", m_oDataDefRef.isInlineRef());
    }

    public boolean isIdRef()
    {
        return m_oRas.InOutBoolean(
            "isIdRef", m_oDataDefRef.isIdRef());
    }

    /**
     * Gives an empty string, not null, when the reference holds no id.
     */
    public String getIdRef()
    {
        m_oRas.Entry("getIdRef");

        StringBuffer idRef = new StringBuffer();

        if (m_oDataDefRef.idRef() != null)
        {
            idRef.append(m_oDataDefRef.idRef().get());
        }

        return m_oRas.ExitString("getIdRef", idRef.toString());
    }

    /**
     * Resolves only when both an id and an owner are present. The resolved object is matched
     * against five definition classes. An unmatched class, a null result or a KrrJException, which
     * is only traced, all give null.
     */
    public kbxMdrDataDef getIdRefObject()
    {
        m_oRas.Entry("getIdRefObject");

        kbxMdrDataDef dataDef = null;

        if (m_oDataDefRef.idRef() != null && m_oOwner != null)
        {
            try
            {
                KrrJObject object = kbxMdrUtils.resolve(m_oDataDefRef,
                    m_oOwner.getDataDef());

                if (object != null)
                {
                    if (object instanceof KrrJGroupDef)
                    {
                        dataDef = new kbxMdrGroup((KrrJGroupDef) object);
                    }
                    else if (object instanceof KrrJStringDef)
                    {
                        dataDef = new kbxMdrStringPrimitive(
                            (KrrJStringDef) object);
                    }
                    else if (object instanceof KrrJBinaryDef)
                    {
                        dataDef = new kbxMdrBinaryPrimitive(
                            (KrrJBinaryDef) object);
                    }
                    else if (object instanceof KrrJNumberDef)
                    {
                        dataDef = new kbxMdrNumberPrimitive(
                            (KrrJNumberDef) object);
                    }
                    else if (object instanceof KrrJDateTimeDef)
                    {
                        dataDef = new kbxMdrDateTimePrimitive(
                            (KrrJDateTimeDef) object);
                    }
                }
            }
            catch (KrrJException krrJe)
            {
                m_oRas.PrintThrowable(krrJe);
            }
        }

        return (kbxMdrDataDef) m_oRas.ExitObject("getIdRefObject", dataDef);
    }

    /**
     * Wraps the inline definition in the matching kbxMdr class. Returns null when there is no
     * inline definition or its class is not one of the five handled.
     */
    public kbxMdrDataDef getInlineRef()
    {
        m_oRas.Entry("getInlineRef");

        KrrJDataDef dataDef = m_oDataDefRef.inlineRef();

        kbxMdrDataDef mdrDataDef = null;

        if (dataDef != null)
        {
            if (dataDef instanceof KrrJGroupDef)
            {
                mdrDataDef = new kbxMdrGroup((KrrJGroupDef) dataDef);
            }
            else if (dataDef instanceof KrrJStringDef)
            {
                mdrDataDef = new kbxMdrStringPrimitive((KrrJStringDef) dataDef);
            }
            else if (dataDef instanceof KrrJBinaryDef)
            {
                mdrDataDef = new kbxMdrBinaryPrimitive((KrrJBinaryDef) dataDef);
            }
            else if (dataDef instanceof KrrJNumberDef)
            {
                mdrDataDef = new kbxMdrNumberPrimitive((KrrJNumberDef) dataDef);
            }
            else if (dataDef instanceof KrrJDateTimeDef)
            {
                mdrDataDef = new kbxMdrDateTimePrimitive((KrrJDateTimeDef) dataDef);
            }
        }

        return (kbxMdrDataDef) m_oRas.ExitObject("getInlineRef", mdrDataDef);
    }

    /**
     * Returns one of the GROUP to DATETIME codes, or -1 when the target is missing. For example,
     * an id reference with a null owner gets null from getIdRefObject, so dataDef stays null and
     * the result is -1. An unrecognised definition class also gives -1, but it is traced as an
     * exception string.
     */
    public int type()
    {
        m_oRas.Entry("type");

        int type = -1;

        KrrJDataDef dataDef = null;

        if (isInlineRef())
        {
            dataDef = m_oDataDefRef.inlineRef();
        }
        else
        {
            kbxMdrDataDef mdrDataDef = getIdRefObject();

            if (mdrDataDef != null)
            {
                dataDef = mdrDataDef.getDataDef();
            }
        }

        if (dataDef != null)
        {
            if (dataDef instanceof KrrJGroupDef)
            {
                type = GROUP;
            }
            else if (dataDef instanceof KrrJStringDef)
            {
                type = STRING;
            }
            else if (dataDef instanceof KrrJBinaryDef)
            {
                type = BINARY;
            }
            else if (dataDef instanceof KrrJNumberDef)
            {
                type = NUMBER;
            }
            else if (dataDef instanceof KrrJDateTimeDef)
            {
                type = DATETIME;
            }
            else
            {
                m_oRas.PrintExceptionString("kbxMdrDataDefRef.type(), krrDataDef cannot be determined");
            }
        }

        return m_oRas.ExitInt("type", type);
    }

    /**
     * Builds a new KrrJDataDefId from the text; resolution is deferred until a getter runs.
     */
    public void setIdRef(String idRef)
    {
        m_oRas.Entry("setIdRef");

        m_oDataDefRef.setIdRef(new KrrJDataDefId(idRef));

        m_oRas.ExitVoid("setIdRef");
    }

    /**
     * inlineRef must not be null, since its KrrJ definition is read directly.
     */
    public void setInlineRef(kbxMdrDataDef inlineRef)
    {
        m_oRas.Entry("setInlineRef");

        m_oDataDefRef.setInlineRef(inlineRef.getDataDef());

        m_oRas.ExitVoid("setInlineRef");
    }

    kbxMdrGroup getOwner()
    {
        return m_oOwner;
    }

    //
    // Types
    //
    public static final int GROUP = 1;
    /**
     * Codes returned by type(); -1 means no target could be found, so it lies outside this range.
     */
    public static final int STRING = 2;
    public static final int BINARY = 3;
    public static final int NUMBER = 4;
    public static final int DATETIME = 5;
    //
    // KrrJ data definition reference
    //
    private KrrJDataDefRef m_oDataDefRef;

    /**
     * Group whose data definition is the scope for resolving id references; it is null for the
     * String and single-argument constructors.
     */
    private kbxMdrGroup m_oOwner;

    //
    // Ras
    //
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrDataDefRef");
}
