package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public class kbxHostEnvEnumAttr extends kbxEnumerationAttribute
{
	public static final String CLASSID = "1HEAtt";
	public static final String TITLE = "1HEAtt0";
	public static final String WINDOWS = "1HEAtt1";
	public static final String UNIX = "1HEAtt2";
	public static final String OS_390 = "1HEAtt3";
	public static final String AS400 = "1HEAtt4";
	public static final String VMS = "1HEAtt5";
	public static final String NONE = "1HEAtt6";
	public static final String NT = "NT";
	
	// These correspond to the array values below. If these
	// enum values change, the arrays need to change.
	public static final int ENUM_HOST_WINDOWS = 0;
	public static final int ENUM_HOST_UNIX = 1;
	public static final int ENUM_HOST_OS_390 = 2;
	public static final int ENUM_HOST_AS400 = 3;
	public static final int ENUM_HOST_VMS = 4;
	public static final int ENUM_HOST_NONE = 5;
	public static final int ENUM_HOST_NT = 6;

	public kbxHostEnvEnumAttr()
	{
		// Valid and display arrays are indexed by the ENUM_HOST_* constants; a new attribute
		// starts as none.
		super("environmentstyle", kbxResources.getString(TITLE), m_aValidValues, m_aDisplayValues);
		setEnum(ENUM_HOST_NONE);
	}
	
	public int getEnum()
	{
		m_oRas.Entry("getEnum");
		int iEnum = super.getEnum();
		
		switch (iEnum)
		{
			// The base reports -1 when no value is set; callers see ENUM_HOST_NONE instead.
			case iINVALID:
				iEnum = ENUM_HOST_NONE;
				break;
			// an NT value is converted to windows
			case ENUM_HOST_NT:
				iEnum = ENUM_HOST_WINDOWS;
				setEnum(iEnum);
				setSingleValue(kbxResources.getString(WINDOWS));
				break;
		}

		return m_oRas.ExitInt("getEnum", iEnum);
	}
	
	// ****************** All these arrays have to link up with each other!, just like in the constant values above.
	private static String[] m_aValidValues = { "windows", "unix", "mvs", "as400", "vms", "none", "NT" };
	private static String[] m_aDisplayValues = { kbxResources.getString(WINDOWS), kbxResources.getString(UNIX), kbxResources.getString(OS_390), kbxResources.getString(AS400), kbxResources.getString(VMS), kbxResources.getString(NONE) };
	
	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
