package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxplugin.MDR.kbxMdrMetaDataStanza;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrDefinitionAttr;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrObject;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJBinaryDef;
import com.rallanix.roma.krr.mf.KrrJDateTimeDef;
import com.rallanix.roma.krr.mf.KrrJNumberDef;
import com.rallanix.roma.krr.mf.KrrJPrimitiveDef;
import com.rallanix.roma.krr.mf.KrrJStringDef;

import java.util.Vector;

/**
 *	Class:
 *		kbxMdrSharedFieldDefinitionAttr
 *
 *	Superclasses:
 *		kbxMdrDefinitionAttr
 *			|
 *			+-kbxMdrSharedFieldDefinitionAttr
 *
 *	Role:
 *		A Wrapper class container that represents GSK SHARED FIELD DEFINITION attribute.
 *
 *	Responsibilities:
 *		Convert a KrrJPrimitiveDef to a kbxMdrPrimitive.
 *		Create an array of kbxNameValuePair as its display properties.
 *
 */
public class kbxMdrSharedFieldDefinitionAttr extends kbxMdrDefinitionAttr
{
    /**
     * Public constructors
     */
    public kbxMdrSharedFieldDefinitionAttr(String name, kbxMdrMetaDataStanza stanza)
    {
        super(name, stanza);

        m_oRas.InOutVoid("kbxMdrSharedFieldDefinitionAttr(String)");
    }

    public kbxMdrSharedFieldDefinitionAttr(String mapping, String name, kbxMdrMetaDataStanza stanza)
    {
        super(mapping, name, stanza);

        m_oRas.InOutVoid("kbxMdrSharedFieldDefinitionAttr(String,String)");
    }

    public kbxMdrPrimitive getPrimitive()
    {
        // Null until newCppValues wraps a primitive or setPrimitive is called.
        return (kbxMdrPrimitive) m_oRas.InOutObject("getPrimitive", m_oPrimitive);
    }

    public void setPrimitive(kbxMdrPrimitive prim)
    {
        m_oRas.Entry("setPrimitive");

        m_oPrimitive = prim;

        m_oRas.ExitVoid("setPrimitive");
    }

    public void getDisplayNameValues(Vector nvs)
    {
        m_oRas.Entry("getDisplayNameValues");

        if (m_oPrimitive != null)
        {
            // Primitive pairs are added ahead of the parent's. With no primitive, only the
            // parent's pairs appear.
            kbxNameValuePair[] pairs = m_oPrimitive.getDisplayNameValues();

            for (int i = 0; i < pairs.length; i++)
                nvs.addElement(pairs[i]);
        }

        super.getDisplayNameValues(nvs);

        m_oRas.ExitVoid("getDisplayNameValues");
    }

    /**
     * Override kbxMdrObject's methods
     */
    public kbxMdrObject getMdrObject()
    {
        // May be null, as for getPrimitive.
        return m_oPrimitive;
    }

    protected void newCppValues(String values[])
    {
        // An empty array, a null first value or a value of another kind leaves m_oPrimitive
        // unchanged.
        if (values.length > 0)
        {
            if (values[0] != null)
            {
                // only a serialized primitive is wrapped
                if (values[0].startsWith("<Number") ||
                    values[0].startsWith("<DateTime") ||
                    values[0].startsWith("<String") ||
                    values[0].startsWith("<Binary"))
                {
                    try
                    {
                        // fetch the KrrJPrimitiveDef object from the repository
                        KrrJPrimitiveDef prim = (KrrJPrimitiveDef) getRepository().getObject(m_oKrrJStanza);

                        // Each KrrJ kind gets its matching wrapper. A null result fails every
                        // instanceof test and falls through to the base kbxMdrPrimitive.
                        if (prim instanceof KrrJStringDef)
                            m_oPrimitive = new kbxMdrStringPrimitive((KrrJStringDef) prim);

                        else if (prim instanceof KrrJBinaryDef)
                            m_oPrimitive = new kbxMdrBinaryPrimitive((KrrJBinaryDef) prim);

                        else if (prim instanceof KrrJNumberDef)
                            m_oPrimitive = new kbxMdrNumberPrimitive((KrrJNumberDef) prim);

                        else if (prim instanceof KrrJDateTimeDef)
                            m_oPrimitive = new kbxMdrDateTimePrimitive((KrrJDateTimeDef) prim);

                        // any other primitive
                        else
                            m_oPrimitive = new kbxMdrPrimitive(prim);
                    }

                    catch (Exception ex)
                    {
                        // A failed fetch or cast is only traced, and m_oPrimitive keeps its
                        // earlier value.
                        m_oRas.PrintThrowable(ex);
                    }
                }
            }
        }
    }

    /**
     * Moves the primitive's values into the KrrJMetaDataStanza, then lets the
     * parent class move its own values.
     */
    protected void movingJavaValuesToCpp()
    {
        m_oRas.Entry("movingJavaValuesToCpp");

        try
        {
            // Skipped while no primitive is set. Only KrrJException is caught, so anything else
            // thrown here also skips the parent's move.
            if (m_oPrimitive != null)
                getRepository().fillStanza(m_oPrimitive.getKrrObject(), m_oKrrJStanza);
        }
        catch (KrrJException ex)
        {
            m_oRas.PrintThrowable(ex);
        }

        // Runs after the primitive is filled into the stanza, even when that fill throws
        // KrrJException.
        super.movingJavaValuesToCpp();
        m_oRas.ExitVoid("movingJavaValuesToCpp");
    }

    /**
     * Starts null and is set only by newCppValues or setPrimitive.
     */
    private kbxMdrPrimitive m_oPrimitive;

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrSharedFieldDefinitionAttr");
}
