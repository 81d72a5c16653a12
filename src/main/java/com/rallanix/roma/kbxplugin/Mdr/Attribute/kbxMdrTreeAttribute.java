/*
 * Wraps one KrrJXmlAttr and reads its name, type, default type, value and enumerated values on
 * demand. Each result passes through the shared kbxRasTrace, so the call and its return value are
 * traced before being handed back. The int constants give names to attribute definition types and
 * to default/required kinds. The two string helpers turn such codes into text through kbxMdrUtils
 * without touching the wrapped attribute.
 */
package com.rallanix.roma.kbxplugin.Mdr.Attribute;

import com.rallanix.roma.kbxrom.Mdr.kbxMdrUtils;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.mf.KrrJXmlAttr;

public class kbxMdrTreeAttribute
{
	/*................... Define trace group ....................*/
	private static kbxRasTrace m_oRas = new kbxRasTrace(kbxMdrTreeAttribute.CLASSID);

	/*................... Define some internal constants ........*/
	public static final String CLASSID = "kbxMdrTreeAttribute";

	/*.................... Public constants for attribute definition types */

	public static final int CDATA       = 0;
	public static final int ID          = 1;
	public static final int IDREF       = 2;
	public static final int IDREFS      = 3;
	public static final int ENTITY      = 4;
	public static final int ENTITIES    = 5;
	public static final int NMTOKEN     = 6;
	public static final int NMTOKENS    = 7;
	public static final int NOTATION    = 8;
	public static final int ENUMERATION = 9;

	/*.................... Public constants for "required" definition types */

	public static final int DEFAULT     = 0;
	public static final int REQUIRED    = 1;
	public static final int IMPLIED     = 2;
	public static final int FIXED       = 3;

	/*.................... Private instance variables ..........................*/
	private KrrJXmlAttr  m_oXmlTreeAttribute;

	public kbxMdrTreeAttribute(KrrJXmlAttr oXmlTreeAttribute)
	{
		m_oRas.Entry(CLASSID);

		// Only the reference is kept and nothing is read here, so a null argument shows up as an
		// exception at the first getter call rather than in the constructor.
		m_oXmlTreeAttribute = oXmlTreeAttribute;

		m_oRas.ExitVoid(CLASSID);
	}

	public String getName()
	{
		return m_oRas.InOutString("getName",m_oXmlTreeAttribute.getName());
	}

	public int getType()
	{
		return m_oRas.InOutInt("getType",m_oXmlTreeAttribute.getType());
	}

	public int getDefaultType()
	{
		return m_oRas.InOutInt("getDefaultType",m_oXmlTreeAttribute.getDefType());
	}

	public String getValue()
	{
		return m_oRas.InOutString("getValue",m_oXmlTreeAttribute.getValue());
	}

	public String[] getEnumeration()
	{
		// The value returned by InOutObject is cast back to String[]; the name recorded in the
		// trace is getEnums.
		return (String[]) m_oRas.InOutObject("getEnums",m_oXmlTreeAttribute.getEnum());
	}

	/**
	 * Uses only its argument, so any code can be converted, not just this attribute's own type.
	 */
	public String getTypeString(int iType)
	{
		return kbxMdrUtils.getXmlAttrTypeString(iType);
	}

	public String getDefaultTypeString(int iDefType)
	{
		return kbxMdrUtils.getXmlDefaultAttrTypeString(iDefType);
	}
}
