package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJMsgFormatFactory;
import com.rallanix.roma.krr.mf.KrrJStringDef;

/**
 *	Class:
 *		kbxMdrStringPrimitive
 *
 *	Superclasses:
 *		kbxMdrPrimitive
 *			|
 *			+-kbxMdrStringPrimitive
 *
 *	Role:
 *		A Wrapper class container that represents GSK STRING .
 *
 *	Responsibilities:
 *		Wrap a KrrJStringDef to a kbxMdrStringPrimitive.
 *		Invoke its super's methods.
 *
 */
public class kbxMdrStringPrimitive extends kbxMdrPrimitive
{
    /**
     * Private data objects
     */
    // Parent wraps attribute, a KrrJStringDef
    private KrrJStringDef m_oPrimitive;

    /**
     * Define class's string identifiers
     */
    public static final String STRING = "kbxMdrStringPrimitive102";
    public static final String PAD = "kbxMdrStringPrimitive104";

    /**
     * public constructors
     */
    public kbxMdrStringPrimitive()
    {
        m_oRas.Entry("kbxMdrStringPrimitive()");

        try
        {
            // If the factory throws, m_oPrimitive stays null and null is handed to the parent.
            m_oPrimitive = KrrJMsgFormatFactory.getInstance().newString();
        }
        catch (KrrJException ex)
        {
            m_oRas.PrintThrowable(ex);
        }

        // Sets the newly created KrrJStringDef to the super kbxMdrPrimitive
        super.setPrimitive(m_oPrimitive);

        m_oRas.ExitVoid("kbxMdrStringPrimitive()");
    }

    public kbxMdrStringPrimitive(KrrJStringDef prim)
    {
        super(prim);

        // Holds the same KrrJStringDef that was passed to super. Reassigning this field later
        // would not change what the parent was given.
        m_oPrimitive = prim;

        m_oRas.InOutVoid("kbxMdrStringPrimitive(KrrJStringDef)");
    }

    /**
     * STRING should return "true"
     * 
     * @return This will always return true
     */
    public boolean isString()
    {
        return m_oRas.InOutBoolean("isString", true);
    }

    /**
     * Returns the type of this primitive as a String
     * 
     * @return The type description as a String
     */
    public String getType()
    {
        // The description is the resource text for STRING, not a fixed literal.
        return m_oRas.InOutString("getType", kbxResources.getString(STRING));
    }

    /**
     * The method getDisplayNameValues would assemble the display name->value pair
     * for an mdr task.
     * 
     * @return The collection of Display Name->Value pair are contained in an
     *         kbxNameValuePair array.
     */
    public kbxNameValuePair[] getDisplayNameValues()
    {
        m_oRas.Entry("getDisplayValues");

        kbxNameValuePair[] strs = null;

    
        // get the super's display information
        kbxNameValuePair[] pairs = super.getDisplayNameValues();
        // One extra slot holds the type row at index 0. With 3 parent pairs the result has 4, type
        // first.
        strs = new kbxNameValuePair[pairs.length + 1];
    
        // The label key belongs to kbxMdrPrimitive's resource set, not this class's.
        strs[0] = new kbxNameValuePair(kbxResources.getString("kbxMdrPrimitive214"), getType());

        // copy super's information into here
        for (int i = 0; i < pairs.length; i++)
            strs[i + 1] = pairs[i];
        
        return (kbxNameValuePair[]) m_oRas.ExitObjectArray("getDisplayValues", strs);
    }

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrStringPrimitive");
}
