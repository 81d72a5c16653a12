/*
 * Wraps a function library definition for display and turns value-type bit masks into text. An
 * instance either wraps a definition handed in by the attribute code in this package or gets a new
 * one from the message-format factory; either way the definition also goes to the base class.
 * getDisplayNameValues turns the entries from funcList into name/description pairs. The static
 * valueTypeToString, with its append helper, builds labels such as "SCALAR; STRING".
 */
package com.rallanix.roma.kbxplugin.Xml.Attribute;

import com.rallanix.roma.kbxrom.Mdr.kbxMdrObject;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJFuncLibDef;
import com.rallanix.roma.krr.mf.KrrJFunctionDef;
import com.rallanix.roma.krr.mf.KrrJMsgFormatFactory;

import java.util.Vector;

public class kbxXmlFuncLib extends kbxMdrObject
{
    /**
     * Package-private: the definition attribute uses it to wrap an object read from the
     * repository. The same object goes to the base class and is also kept here under its own type.
     */
    kbxXmlFuncLib(KrrJFuncLibDef oKrrObject)
    {
        super(oKrrObject);

        m_oRas.Entry("kbxXmlFuncLib");

        m_oXmlFuncLib = oKrrObject;

        m_oRas.ExitVoid("kbxXmlFuncLib");
    }

    public kbxXmlFuncLib()
    {
        m_oRas.Entry("kbxXmlFuncLib()");

        // A KrrJException from the factory is discarded, so the field stays null and null is what
        // reaches setObject.
        KrrJMsgFormatFactory oFactory = null;
        try
        {
            oFactory = KrrJMsgFormatFactory.getInstance();

            m_oXmlFuncLib = oFactory.newFuncLib();
        }
        catch(KrrJException e) {}

        super.setObject(m_oXmlFuncLib);

        m_oRas.ExitVoid("kbxXmlFuncLib()");
    }

    public KrrJFuncLibDef getKrrObject()
    {
        return (KrrJFuncLibDef)m_oRas.InOutObject("getKrrObject", m_oXmlFuncLib);
    }

    public kbxNameValuePair [] getDisplayNameValues()
    {
        m_oRas.Entry("getDisplayValues");

        Vector vecList = new Vector();

        KrrJFunctionDef [] aoFuncDef = funcList( );
        // Each function becomes one pair whose name is indented by two spaces. A library whose
        // funcList fails or is empty gives a zero-length array.
        for (int i = 0; i < aoFuncDef.length; i++)
        {
            vecList.addElement(new kbxNameValuePair("  "+aoFuncDef[i].name(), aoFuncDef[i].description()));
        }

        kbxNameValuePair [] aoTable = new kbxNameValuePair[vecList.size()];
        vecList.copyInto(aoTable);

        return (kbxNameValuePair [])m_oRas.ExitObjectArray("getDisplayValues", aoTable);
    }

    /**
     * Gets an array of function definitions from this library
     *
     * @return an array of KrrJFunctionDef objects
     */
    public KrrJFunctionDef [] funcList( )
    {
        KrrJFunctionDef [] aoFunctions;

        try
        {
            aoFunctions = m_oXmlFuncLib.funcList();
        }
        catch(KrrJException e)
        {
            // The fallback to an empty array lets callers loop without a null check; only
            // KrrJException is caught.
            aoFunctions = new KrrJFunctionDef[0];
        }

        return aoFunctions;
    }

    /**
     * converts a value type constant into displayable text
     *
     * @param  nValueType value type constant
     *
     * @return string for display
     */
    public static String valueTypeToString(int nValueType)
    {
        // -1 has every bit set, so it is handled here before the bit tests. 0 passes through and
        // gives an empty string.
        if (nValueType == -1)
            return "ANY";

        /////////// first the cardinality /////////////////////////////////////

        StringBuffer oCardinality = new StringBuffer(50);

        if ((nValueType & 0x1) != 0)
            append(oCardinality, "NOTHING");
        if ((nValueType & 0x40000000) != 0)
            append(oCardinality, "SCALAR");
        // 0x80000000 is a negative int literal, but the & still tests bit 31 on its own.
        if ((nValueType & 0x80000000) != 0)
            append(oCardinality, "ARRAY");

        /////////// next the value types themselves /////////////////////////////////////

        StringBuffer oValueType = new StringBuffer(50);

        if ((nValueType & 0x2) != 0)
            append(oValueType, "STRING");
        if ((nValueType & 0x4) != 0)
            append(oValueType, "BOOL");
        // All five numeric bits together print as NUMBER; any subset lists each one, so 0x48 gives
        // "INT, DECIMAL".
        if ((nValueType & 0xf8) == 0xf8)
            append(oValueType, "NUMBER");
        else
        {
            if ((nValueType & 0x8) != 0)
                append(oValueType, "INT");
            if ((nValueType & 0x10) != 0)
                append(oValueType, "UINT");
            if ((nValueType & 0x20) != 0)
                append(oValueType, "INTEGER");
            if ((nValueType & 0x40) != 0)
                append(oValueType, "DECIMAL");
            if ((nValueType & 0x80) != 0)
                append(oValueType, "DOUBLE");
        }

        if ((nValueType & 0x100) != 0)
            append(oValueType, "DATE");
        if ((nValueType & 0x200) != 0)
            append(oValueType, "TIME");
        if ((nValueType & 0x400) != 0)
            append(oValueType, "DATETIME");
        if ((nValueType & 0x800) != 0)
            append(oValueType, "BINARY");
        if ((nValueType & 0x1000) != 0)
            append(oValueType, "GROUP");

        if ((nValueType & 0x2000) != 0)
            append(oValueType, "XMLELEM");
        if ((nValueType & 0x4000) != 0)
            append(oValueType, "XMLATTR");
        if ((nValueType & 0x8000) != 0)
            append(oValueType, "XMLDOC");
        if ((nValueType & 0x10000) != 0)
            append(oValueType, "XMLPI");
        if ((nValueType & 0x20000) != 0)
            append(oValueType, "GYEAR");
        if ((nValueType & 0x40000) != 0)
            append(oValueType, "GYEARMONTH");
        if ((nValueType & 0x80000) != 0)
            append(oValueType, "GMONTH");
        if ((nValueType & 0x100000) != 0)
            append(oValueType, "GMONTHDAY");
        if ((nValueType & 0x200000) != 0)
            append(oValueType, "GDAY");
        if ((nValueType & 0x400000) != 0)
            append(oValueType, "DURATION");
        if ((nValueType & 0x800000) != 0)
            append(oValueType, "XMLQNAME");
        // Bits 0x2000000 through 0x20000000 are not tested and add nothing to the text.
        if ((nValueType & 0x1000000) != 0)
            append(oValueType, "TIMEZONE");

        ///////////// combine cardinality and value type //////////////////

        if (oCardinality.length() != 0)
            oCardinality.append("; ");

        // The check above adds "; " only after a non-empty cardinality. So 0x40000002 gives
        // "SCALAR; STRING", 0x2 gives "STRING", and 0x1 alone gives "NOTHING; ".
        oCardinality.append(oValueType);

        return oCardinality.toString();
    }

    /**
     * Comma-separates items: the first goes in bare and each later one follows ", ".
     */
    private static void append(StringBuffer oList, String strItem)
    {
        if (oList.length() != 0)
            oList.append(", ");

        oList.append(strItem);
    }

    private KrrJFuncLibDef m_oXmlFuncLib;

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxXmlFuncLib");
}
