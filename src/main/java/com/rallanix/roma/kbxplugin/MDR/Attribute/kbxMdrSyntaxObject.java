package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxrom.Mdr.kbxMdrUtils;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.mf.KrrJSyntaxObject;

/**
 *	Class:
 *		kbxMdrSyntaxObject
 *
 *	Superclasses:
 *
 *	Role:
 *		A Wrapper class container that represents GSK SYNTAX OBJECT .
 *
 *	Responsibilities:
 *		Wrap an KrrJSyntaxObject to an kbxMdrSyntaxObject.
 *		
 *
 */
public class kbxMdrSyntaxObject
{
    /**
     * Define class's string identifiers
     */
    public static final String TYPE_BINARY = "kbxMdrSyntaxObject102";
    public static final String TYPE_CHAR = "kbxMdrSyntaxObject104";
    public static final String TYPE_ITEMREF = "kbxMdrSyntaxObject106";
    public static final String TYPE_PRIMITIVEREF = "kbxMdrSyntaxObject108";

    public static final String STR_BINARY = "kbxMdrSyntaxObject110";
    public static final String STR_CHAR = "kbxMdrSyntaxObject112";
    public static final String STR_ITEMREF = "kbxMdrSyntaxObject114";
    public static final String STR_PRIMITIVEREF = "kbxMdrSyntaxObject116";
    public static final String VALUE = "kbxMdrSyntaxObject118";
    public static final String NULL = "kbxMdrSyntaxObject120";

    /**
     * Public final variables for the kbxMdrSyntaxObject
     */
    public static final int CHARACTER = 1;
    public static final int BINARY = 2;

    /**
     * Public constructors
     */
    // reference to a primitive
    public kbxMdrSyntaxObject(kbxMdrPrimitiveRef obj)
    {
        m_oRas.Entry("kbxMdrSyntaxObject(kbxMdrPrimitiveRef)");

        // obj must not be null, since its KrrJ object is read immediately.
        m_oSyntax = new KrrJSyntaxObject(obj.getKrrObject());

        m_oRas.ExitVoid("kbxMdrSyntaxObject(kbxMdrPrimitiveRef)");
    }

    // reference to a primitive with an initial value
    public kbxMdrSyntaxObject(kbxMdrPrimitiveRef obj, String value)
    {
        m_oRas.Entry("kbxMdrSyntaxObject(kbxMdrPrimitiveRef,String)");

        // a null or blank value creates a plain reference without a value
        if (kbxStringEdits.isStringNullOrSpace(value))
            m_oSyntax = new KrrJSyntaxObject(obj.getKrrObject());

        else
            m_oSyntax = new KrrJSyntaxObject(obj.getKrrObject(), value);

        m_oRas.ExitVoid("kbxMdrSyntaxObject(kbxMdrPrimitiveRef,String)");
    }

    // reference to an item
    public kbxMdrSyntaxObject(String itemRef)
    {
        m_oRas.Entry("kbxMdrSyntaxObject(String)");

        m_oSyntax = new KrrJSyntaxObject(itemRef);

        m_oRas.ExitVoid("kbxMdrSyntaxObject(String)");
    }

    // value of an explicit syntax type
    public kbxMdrSyntaxObject(String value, int type)
    {
        m_oRas.Entry("kbxMdrSyntaxObject(String,int)");

        // type is passed through unchecked. Values other than 1 to 4 give empty type and reference
        // text below.
        m_oSyntax = new KrrJSyntaxObject(value, type);

        m_oRas.ExitVoid("kbxMdrSyntaxObject(String,int)");
    }

    public kbxMdrSyntaxObject(KrrJSyntaxObject obj)
    {
        m_oRas.Entry("kbxMdrSyntaxObject(KrrJSyntaxObject)");

        // obj may be null. The accessors then build empty text or false, and toString shows the
        // NULL resource text.
        m_oSyntax = obj;

        m_oRas.ExitVoid("kbxMdrSyntaxObject(KrrJSyntaxObject)");
    }

    /**
     * return the KrrJSyntaxObject object that is wrapped by the kbxMdrSyntaxObject
     * 
     * @return The wrapped KrrJSyntaxObject object
     */
    public KrrJSyntaxObject getKrrObject()
    {
        // Null when built from a null KrrJSyntaxObject.
        return (KrrJSyntaxObject) m_oRas.InOutObject("getKrrObject", m_oSyntax);
    }

    /**
     * return the string representation of the kbxMdrSyntaxObject object
     * 
     * @return The string representation of the kbxMdrSyntaxObject object
     */
    public String toString()
    {
        m_oRas.Entry("toString");
        // 64 is only an initial capacity; longer text still fits.
        StringBuffer sb = new StringBuffer(64);

        if (m_oSyntax != null)
        {
            // syntax types: 3 is a primitive reference, 4 an item reference
            switch (m_oSyntax.type())
            {
                // An unrecognised type appends no label, leaving only the value part, if any.
                case BINARY : sb.append(kbxResources.getString(TYPE_BINARY)); break;
                case CHARACTER : sb.append(kbxResources.getString(TYPE_CHAR)); break;
                case KrrJSyntaxObject.ITEM_REF : sb.append(kbxResources.getString(TYPE_ITEMREF)).append(m_oSyntax.itemRef()); break;
                // Type 3 is assumed to carry a primitive reference with an id, and the chain is
                // not null-checked.
                case KrrJSyntaxObject.PRIMITIVE_REF : sb.append(kbxResources.getString(TYPE_PRIMITIVEREF)).append(m_oSyntax.primitiveRef().idRef().get()); break;
            }

            // An empty value leaves out both the VALUE label and the quoted text.
            String value = getValue();
            if (value != null && !value.equals(""))
                sb.append(kbxResources.getString(VALUE)).append(kbxMdrUtils.quote(getValue()));
        }

        else
            sb.append(kbxResources.getString(NULL));

        return m_oRas.ExitString("toString", sb.toString());
    }

    /**
     * return the KrrJSyntaxObject's type in a string
     * 
     * @return The string of object type
     */
    public String getType()
    {
        m_oRas.Entry("getType");

        StringBuffer sb = new StringBuffer();

        if (m_oSyntax != null)
        {
            switch (m_oSyntax.type())
            {
                // Any other type yields empty text.
                case BINARY : sb.append(kbxResources.getString(STR_BINARY)); break;
                case CHARACTER : sb.append(kbxResources.getString(STR_CHAR)); break;
                case KrrJSyntaxObject.ITEM_REF : sb.append(kbxResources.getString(STR_ITEMREF)); break;
                case KrrJSyntaxObject.PRIMITIVE_REF : sb.append(kbxResources.getString(STR_PRIMITIVEREF)); break;
            }
        }

        return m_oRas.ExitString("getType", sb.toString());
    }

    /**
     * return whether the KrrJSyntaxObject is a primitive reference
     * 
     * @return A boolean to indicate the result
     */
    public boolean isReference()
    {
        m_oRas.Entry("isReference");

        boolean is = false;

        if (m_oSyntax != null)
        {
            switch (m_oSyntax.type())
            {
                // Only type 3 counts. Item references answer false here and true from isItem.
                case KrrJSyntaxObject.PRIMITIVE_REF : is = true; break;
            }
        }

        return m_oRas.ExitBoolean("isReference", is);
    }

    /**
     * return whether the KrrJSyntaxObject is an item reference
     * 
     * @return A boolean to indicate the result
     */
    public boolean isItem()
    {
        m_oRas.Entry("isItem");

        boolean is = false;

        if (m_oSyntax != null)
        {
            switch (m_oSyntax.type())
            {
                case KrrJSyntaxObject.ITEM_REF : is = true; break;
            }
        }

        return m_oRas.ExitBoolean("isItem", is);
    }

    /**
     * return the reference of the KrrJSyntaxObject: the identifier of the
     * referenced primitive, or the item reference
     * 
     * @return The reference name
     */
    public String getReference()
    {
        m_oRas.Entry("getReference");

        StringBuffer sb = new StringBuffer(64);

        if (m_oSyntax != null)
        {
            switch (m_oSyntax.type())
            {
                // Plain character or binary values have no reference, so the result is empty text.
                case KrrJSyntaxObject.PRIMITIVE_REF : sb.append(m_oSyntax.primitiveRef().idRef().get()); break;
                case KrrJSyntaxObject.ITEM_REF : sb.append(m_oSyntax.itemRef()); break;
            }
        }

        return m_oRas.ExitString("getReference", sb.toString());
    }

    /**
     * return the value of the KrrJSyntaxObject
     * 
     * @return The value
     */
    public String getValue()
    {
        m_oRas.Entry("getValue");

        StringBuffer sb = new StringBuffer(64);

        if (m_oSyntax != null)
        {
            // A null value leaves the buffer empty, so "" goes to the trace exit rather than null.
            if (m_oSyntax.value() != null)
                sb.append(m_oSyntax.value());
        }

        return m_oRas.ExitString("getValue", sb.toString());
    }

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrSyntaxObject");

    private KrrJSyntaxObject m_oSyntax;

    private String _type = "";
    private String _value = "";
}
