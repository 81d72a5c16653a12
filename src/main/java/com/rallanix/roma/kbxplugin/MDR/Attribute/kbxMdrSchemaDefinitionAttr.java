package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxplugin.MDR.kbxMdrMetaDataStanza;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrDefinitionAttr;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrObject;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJXmlSchemaDef;

import java.util.Vector;

/**
 *	Class:
 *		kbxMdrSchemaDefinitionAttr
 *
 *	Superclasses:
 *		kbxMdrDefinitionAttr
 *			|
 *			+-kbxMdrSchemaDefinitionAttr
 *
 *	Role:
 *		A Wrapper class container that represents GSK SCHEMA DEFINITION attribute.
 *
 *	Responsibilities:
 *		Convert a KrrJXmlSchema to a kbxMdrSchema.
 *		Create an array of kbxNameValuePair as its display properties.
 *
 */
public class kbxMdrSchemaDefinitionAttr extends kbxMdrDefinitionAttr
{
    /**
     * Public constructors
     */
    public kbxMdrSchemaDefinitionAttr(String name, kbxMdrMetaDataStanza stanza)
    {
        super(name, stanza);

        m_oRas.InOutVoid("kbxMdrSchemaDefinitionAttr(String)");
    }

    public kbxMdrSchemaDefinitionAttr(String mapping, String name, kbxMdrMetaDataStanza stanza)
    {
        super(mapping, name, stanza);

        m_oRas.InOutVoid("kbxMdrSchemaDefinitionAttr(String,String,kbxMdrMetaDataStanza)");
    }

    public kbxMdrSchema getXmlSchema()
    {
        // Null until newCppValues wraps a schema or setXmlSchema is called.
        return (kbxMdrSchema) m_oRas.InOutObject("getXmlSchema", m_schema);
    }

    public void setXmlSchema(kbxMdrSchema schema)
    {
        m_oRas.Entry("setXmlSchema");

        m_schema = schema;

        m_oRas.ExitVoid("setXmlSchema");
    }

    public void getDisplayNameValues(Vector nvs)
    {
        m_oRas.Entry("getDisplayNameValues");

        if (m_schema != null)
        {
            // Schema pairs go in before the parent's, so they are listed first. Without a schema,
            // only the parent's pairs are added.
            kbxNameValuePair[] pairs = m_schema.getDisplayNameValues();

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
        return m_schema;
    }

    protected void newCppValues(String values[])
    {
        // An empty array, a null first value or a value not starting with "<XmlSchema" leaves
        // m_schema unchanged.
        if (values.length > 0)
        {
            if (values[0] != null)
            {
                // only a serialized XmlSchema is wrapped
                if (values[0].startsWith("<XmlSchema"))
                {
                    try
                    {
                        // fetch the KrrJXmlSchema object from the repository
                        KrrJXmlSchemaDef aSchema = (KrrJXmlSchemaDef) getRepository().getObject(m_oKrrJStanza);

                        // Creating a new kbxMdrSchema
                        m_schema = new kbxMdrSchema(aSchema);
                    }

                    catch (Exception ex)
                    {
                        // Any failure, including a failed cast, is only traced. m_schema keeps its
                        // earlier value because it is assigned last.
                        m_oRas.PrintThrowable(ex);
                    }
                }
            }
        }
    }

    /**
     * Moves the XmlSchema values into the KrrJMetaDataStanza, then lets the
     * parent class move its own values.
     */
    protected void movingJavaValuesToCpp()
    {
        m_oRas.Entry("movingJavaValuesToCpp");

        try
        {
            // Skipped while no schema is set. Only KrrJException is caught, so anything else thrown
            // here also skips the parent's move.
            if (m_schema != null)
                getRepository().fillStanza(m_schema.getObject(), m_oKrrJStanza);
        }
        catch (KrrJException ex)
        {
            m_oRas.PrintThrowable(ex);
        }

        // Runs after the schema is filled into the stanza, and still runs when that fill throws
        // KrrJException.
        super.movingJavaValuesToCpp();
        m_oRas.ExitVoid("movingJavaValuesToCpp");
    }

    private kbxMdrSchema m_schema = null;

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrSchemaDefinitionAttr");
}
