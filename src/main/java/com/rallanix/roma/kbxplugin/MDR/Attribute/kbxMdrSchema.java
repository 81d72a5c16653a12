/*
 * Wraps an XML schema definition from the message-format layer so that its namespace prefix and
 * document can be read, edited and shown as display name/value pairs. Both constructors set
 * m_schema. The no-argument one asks the factory for a new schema and hands it to the parent
 * through setObject, while the other passes the given schema to the parent constructor. Accessors
 * touch the schema only when m_schema is non-null, and they log a KrrJException rather than
 * rethrow it. getDisplayNameValues reads its values through the two getters.
 */
package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxrom.Mdr.kbxMdrObject;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJMsgFormatFactory;
import com.rallanix.roma.krr.mf.KrrJXmlSchemaDef;

import java.util.Vector;

/**
 *	Class:
 *		kbxMdrSchema
 *
 *	Superclasses:
 *		kbxMdrObject
 *			|
 *			+-kbxMdrSchema
 *
 *	Role:
 *		A Wrapper class container that represents GSK XmlSchema.
 *
 *	Responsibilities:
 *		Associate a KrrJXmlSchema object to a kbxMdrSchema.
 *
 */
public class kbxMdrSchema extends kbxMdrObject
{
    /**
     * The method getDisplayValues would assemble the display name->value pair
     * for an mdr task.
     * 
     * @return The collections of Display Name->Value pair are contained in an
     *         array of kbxNameValuePair.
     */
    public kbxNameValuePair[] getDisplayNameValues()
    {
        m_oRas.Entry("getDisplayValues");

        Vector nvs = new Vector();
        String str = null;

        str = getNamespacePrefix();
        // An empty value, whether from a null schema or a caught exception, is shown as the
        // resource text for NULL rather than left blank.
        if (str == null || str.length() == 0)
            str = kbxResources.getString(NULL);

        nvs.addElement(new kbxNameValuePair(kbxResources.getString(PREFIX), str));

        str = getDocument();
        if (str == null || str.length() == 0)
            str = kbxResources.getString(NULL);

        nvs.addElement(new kbxNameValuePair(kbxResources.getString(DOCUMENT), str));

        // copy Vector to array of nameValuePair
        kbxNameValuePair[] pairs = new kbxNameValuePair[nvs.size()];
        // The array holds exactly two pairs, in order: the prefix, then the document.
        nvs.copyInto(pairs);

        return (kbxNameValuePair[]) m_oRas.ExitObjectArray("getDisplayValues", pairs);
    }

    public String getNamespacePrefix()
    {
        m_oRas.Entry("getNamespacePrefix");

        // If m_schema is null or the read throws, this empty default is what gets returned.
        String prefix = "";

        if (m_schema != null)
        {
            try
            {
                prefix = m_schema.namespacePrefix();
            }
            catch (KrrJException ex)
            {
                m_oRas.PrintThrowable(ex);
            }
        }

        return m_oRas.ExitString("getNamespacePrefix", prefix);
    }

    public void setNamespacePrefix(String prefix)
    {
        m_oRas.Entry("setNamespacePrefix");

        if (m_schema != null)
        {
            try
            {
                // Any value that isStringNullOrSpace accepts is passed on as null, so a blank
                // entry clears the prefix instead of storing whitespace.
                m_schema.setNamespacePrefix(kbxStringEdits.isStringNullOrSpace(prefix) ? null : prefix);
            }
            catch (KrrJException ex)
            {
                m_oRas.PrintThrowable(ex);
            }
        }

        m_oRas.ExitVoid("setNamespacePrefix");
    }

    public String getDocument()
    {
        m_oRas.Entry("getDocument");

        String document = "";
        if (m_schema != null)
        {
            try
            {
                document = m_schema.document();
            }
            catch (KrrJException ex)
            {
                m_oRas.PrintThrowable(ex);
            }
        }

        return m_oRas.ExitString("getDocument", document);
    }

    public void setDocument(String document)
    {
        m_oRas.Entry("setDocument");

        if (m_schema != null)
        {
            try
            {
                // A blank document is passed on as null, in the same way as the prefix.
                m_schema.setDocument(kbxStringEdits.isStringNullOrSpace(document) ? null : document);
            }
            catch (KrrJException ex)
            {
                m_oRas.PrintThrowable(ex);
            }
        }

        m_oRas.ExitVoid("setDocument");
    }

    /**
     * Public constructors
     */
    public kbxMdrSchema()
    {
        m_oRas.Entry("kbxMdrSchema()");

        try
        {
            // If the factory throws, m_schema stays null and null is handed to setObject, so every
            // accessor then does nothing.
            m_schema = KrrJMsgFormatFactory.getInstance().newXmlSchema();
        }
        catch (KrrJException ex)
        {
            m_oRas.PrintThrowable(ex);
        }
        // The parent gets the schema only after it has been created here, because the implicit
        // super() call runs first with nothing to wrap.
        super.setObject(m_schema);

        m_oRas.ExitVoid("kbxMdrSchema()");
    }

    public kbxMdrSchema(KrrJXmlSchemaDef theSchema)
    {
        super(theSchema);

        m_oRas.Entry(CLASSID);

        m_schema = theSchema;

        m_oRas.ExitVoid(CLASSID);
    }

    /**
     * Define class's string identifiers
     */
    public static final String CLASSID = "kbxMdrSchema";
    /**
     * Resource keys are CLASSID plus a number, for example "kbxMdrSchema101", and are resolved
     * through kbxResources.
     */
    public static final String NULL = CLASSID + "101";
    public static final String PREFIX = CLASSID + "102";
    public static final String DOCUMENT = CLASSID + "103";

    private KrrJXmlSchemaDef m_schema = null;

    /**
     * A single static trace is shared by every instance of this class.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
