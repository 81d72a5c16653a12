package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJDateTimeDef;
import com.rallanix.roma.krr.mf.KrrJMsgFormatFactory;

/**
 * The Java object the GUI uses to control and
 * represent a MDR DateTimePrimitive.
 */
public class kbxMdrDateTimePrimitive extends kbxMdrPrimitive
{
    /**
     * Constructs a DateTimePrimitive
     */
    public kbxMdrDateTimePrimitive()
    {
        m_oRas.Entry("kbxMdrDateTimePrimitive()");

        try
        {
            // On failure m_oPrimitive stays null and null is handed to the parent, so every
            // accessor below checks for null and returns empty results.
            m_oPrimitive = KrrJMsgFormatFactory.getInstance().newDateTime();
        }
        catch (KrrJException krrJe)
        {
            m_oRas.PrintThrowable(krrJe);
        }

        // This makes sure the primitive is set
        super.setPrimitive(m_oPrimitive);

        m_oRas.ExitVoid("kbxMdrDateTimePrimitive()");
    }

    /**
     * Constructs a DateTimePrimitive using the KrrJ
     * primitive passed in.
     */
    public kbxMdrDateTimePrimitive(KrrJDateTimeDef primitive)
    {
        // The parent is built before m_oPrimitive is assigned.
        super(primitive);

        m_oPrimitive = primitive;

        m_oRas.InOutVoid("kbxMdrDateTimePrimitive");
    }

    /**
     * Returns true if the PSM primitive is a DateTime.
     * @return boolean - Returns true if the primitive
     * 	is a DateTime.
     */
    public boolean isDateTime()
    {
        return m_oRas.InOutBoolean("isDateTime", true);
    }

    /**
     * Returns the type of Primitive as a String.
     * @return String - Returns the primitive type.
     */
	public String getType()
    {
        return m_oRas.InOutString("getType",
            kbxResources.getString(TYPE));
    }

    /**
     * Returns the Primitives Display Values as an
     * Array of kbxNameValuePairs.
     * @return kbxNameValuePair[] - An array of
     *    Display Values for this Primitive.
     */
    public kbxNameValuePair[] getDisplayNameValues()
    {
        m_oRas.Entry("getDisplayValues");

        kbxNameValuePair[] superDisplayValues = super.getDisplayNameValues();
        // Three entries, Type, Display pattern and Cut-off year, always come first, whatever the
        // format, followed by the parent's values.
        kbxNameValuePair[] displayValues =
            new kbxNameValuePair[superDisplayValues.length + 3];

        displayValues[0] = new kbxNameValuePair(
            kbxResources.getString("kbxMdrPrimitive214"),
            getType());

        displayValues[1] = new kbxNameValuePair(
            kbxResources.getString(DISPPATTERN),
            getDisplayPattern());

        displayValues[2] = new kbxNameValuePair(
            kbxResources.getString(CUTOFFYEAR),
            getCutOffYear());

        int offset = 3;
        for (int i = 0; i < superDisplayValues.length; ++i)
        {
            displayValues[i+offset] = superDisplayValues[i];
        }

        return (kbxNameValuePair[]) m_oRas.ExitObjectArray("getDisplayValues", displayValues);
    }

    /**
     * Gets the display pattern.
     * @return String - The display pattern.
     */
    public String getDisplayPattern()
    {
        m_oRas.Entry("getDisplayPattern");

        // 32 is only the initial capacity of the buffer.
        StringBuffer displayPattern = new StringBuffer(32);

        if (m_oPrimitive != null)
        {
            try
            {
                // The display pattern is held as the primitive's text presentation. A null value
                // gives an empty String.
                if (m_oPrimitive.textPresentation() != null)
                {
                    displayPattern.append(m_oPrimitive.textPresentation());
                }
            }
            catch (KrrJException krrJe)
            {
                m_oRas.PrintThrowable(krrJe);
            }
        }

        return m_oRas.ExitString("getDisplayPattern", displayPattern.toString());
    }

    /**
     * Sets the display pattern.
     * @param pattern String - The display pattern.
     */
    public void setDisplayPattern(String pattern)
    {
        m_oRas.Entry("setDisplayPattern");

        if (m_oPrimitive != null)
        {
            try
            {
                 // The pattern is passed on unchecked, including null.
                 m_oPrimitive.setTextPresentation(pattern);
            }
            catch (KrrJException krrJe)
            {
                m_oRas.PrintThrowable(krrJe);
            }
        }

        m_oRas.ExitVoid("setDisplayPattern");
    }

    /**
     * Gets the cutoff year.
     * @return String - The cutoff year, or an empty
     * 	String if the default is used.
     */
    public String getCutOffYear()
    {
        m_oRas.Entry("getCutOffYear");

        StringBuffer strYear = new StringBuffer("");

        if (m_oPrimitive != null)
        {
            try
            {
                // The empty String stands for the default, so only an explicit year, for example
                // 1970, shows as "1970".
                if (!m_oPrimitive.isDefaultCutOffYear())
                {
                    strYear.append(String.valueOf(m_oPrimitive.cutOffYear()));
                }
            }
            catch (KrrJException krrJe)
            {
                m_oRas.PrintThrowable(krrJe);
            }
        }

        return m_oRas.ExitString("getCutOffYear", strYear.toString());
    }

    /**
     * Sets the Cutoff Year for the DateTime
     * Primitive. If null it is set to default.
     * @param year Integer - The year.
     */
    public void setCutOffYear(Integer year)
    {
        m_oRas.Entry("setCutOffYear");

        if (m_oPrimitive != null)
        {
            try
            {
                // null selects the default cut-off year, which matches the empty String that
                // getCutOffYear returns for it.
                if (year != null)
                {
                    m_oPrimitive.setCutOffYear(year);
                }
                else
                {
                    m_oPrimitive.setDefaultCutOffYear();
                }
            }
            catch (KrrJException krrJe)
            {
                m_oRas.PrintThrowable(krrJe);
            }
        }

        m_oRas.ExitVoid("setCutOffYear");
    }


    //
    // Constants used for converting to strings
    //
    // Constants for getType
    //
    public static final String TYPE = "kbxMdrDateTimePrimitive102";
    public static final String DISPPATTERN = "kbxMdrDateTimePrimitive104";
    public static final String CUTOFFYEAR = "kbxMdrDateTimePrimitive106";
    //
    // KrrJ Primitive
    //
    private KrrJDateTimeDef m_oPrimitive;

    // Ras
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrDateTimePrimitive");
}
