package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJBinaryDef;
import com.rallanix.roma.krr.mf.KrrJMsgFormatFactory;

/**
 * The Java object the GUI uses to control and
 * represent a MDR Binary Primitive.
 */
public class kbxMdrBinaryPrimitive extends kbxMdrPrimitive
{
    /**
     * Constructs a PSM Binary Primitive Object.
     */
    public kbxMdrBinaryPrimitive()
    {
        // On failure m_oPrimitive stays null and null is handed to the parent, so every accessor
        // below checks for null and falls back to an empty or zero result.
        m_oRas.Entry("kbxMdrBinaryPrimitive()");

        try
        {
            // A KrrJException from the factory is only traced and construction still completes.
            m_oPrimitive = KrrJMsgFormatFactory.getInstance().newBinary();
        }
        catch (KrrJException krrJe)
        {
            m_oRas.PrintThrowable(krrJe);
        }

        // Make sure the primitive is set.
        super.setPrimitive(m_oPrimitive);

        m_oRas.ExitVoid("kbxMdrBinaryPrimitive()");
    }

    /**
     * Constructs a PSM Binary Primitive Object using a
     * KrrJ Binary Primitive.
     */
    public kbxMdrBinaryPrimitive(KrrJBinaryDef primitive)
    {
        // The parent is built before m_oPrimitive is assigned, so until this line the methods in
        // this class see no primitive and return their defaults.
        super(primitive);

        m_oPrimitive = primitive;

        m_oRas.InOutVoid("kbxMdrBinaryPrimitive");
    }

    /**
     * Returns true if the PSM primitive is binary.
     * @return boolean - Returns true if the primitive
     * 	is binary.
     */
    public boolean isBinary()
    {
        return m_oRas.InOutBoolean("isBinary", true);
    }

    /**
     * Returns the type of Primitive as a String.
     * @return String - Returns the MDR Primitive type
     *    as a String.
     */
	public String getType()
    {
        return m_oRas.InOutString("getType",
            kbxResources.getString(BINARY));
    }

    /**
     * Returns the Primitives text presentation
     * (Hex or Base64) as a display String.
     * @return String - The text presentation, or an
     *    empty String if it is unknown.
     */
    public String getTextPresentation()
    {
        StringBuffer textPres = new StringBuffer();

        if (m_oPrimitive != null)
        {
            try
            {
                // Only codes 0 (Hex) and 1 (Base64) are mapped; any other code, a missing
                // primitive or a failure yields an empty String.
                switch (m_oPrimitive.textPresentation())
                {
                    case 0:
                    {
                        textPres.append(
                            kbxResources.getString(HEX));
                        break;
                    }

                    case 1:
                    {
                        textPres.append(
                            kbxResources.getString(BASE64));
                        break;
                    }
                }
            }
            catch (KrrJException e)
            {
                m_oRas.PrintThrowable(e);
            }
        }

        return textPres.toString();
    }

    /**
     * Set the Primitives Text presentation.
     * Values other than Hex or Base64 are ignored.
     * @param textPres int - Hex or Base64
     */
    public void setTextPresentation(int textPres)
    {
        if (m_oPrimitive != null)
        {
            try
            {
                // Only 0 and 1 reach the primitive; any other value is dropped silently, with no
                // trace.
                switch (textPres)
                {
                    case 0:
                    case 1:
                    {
                        m_oPrimitive.setTextPresentation(textPres);
                        break;
                    }
                }
            }
            catch (KrrJException e)
            {
                m_oRas.PrintThrowable(e);
            }
        }
    }

    /**
     * Gets the Primitives maximum line length.
     * @return int - Returns the maximum line
     * 	length.
     */
    public int getLineLength()
    {
        // A missing primitive or a failed read returns 0, which getDisplayNameValues shows as no
        // line breaks.
        int maxLineLength = 0;

        if (m_oPrimitive != null)
        {
            try
            {
                maxLineLength = m_oPrimitive.maxLineLength();
            }
            catch (KrrJException e)
            {
                m_oRas.PrintThrowable(e);
            }
        }

        return maxLineLength;
    }

    /**
     * Set the maximum line length.
     * @param maxLineLength int - The maximum line
     *    length.
     */
    public void setLineLength(int maxLineLength)
    {
        if (m_oPrimitive != null)
        {
            try
            {
                m_oPrimitive.setMaxLineLength(maxLineLength);
            }
            catch (KrrJException e)
            {
                m_oRas.PrintThrowable(e);
            }
        }
    }

    /**
     * Returns true if the Primitive is using the
     * default maximum line length.
     * @return boolean - Returns true if the default
     *    line length is being used.
     */
    public boolean isDefaultLineLength()
    {
        // A missing primitive or a failed read reports false, so the caller falls back to the
        // explicit length.
        boolean defaultLineLength = false;

        if (m_oPrimitive != null)
        {
            try
            {
                defaultLineLength = m_oPrimitive.isDefaultMaxLineLength();
            }
            catch (KrrJException e)
            {
                m_oRas.PrintThrowable(e);
            }
        }

        return defaultLineLength;
    }

    /**
     * Sets the Primitive to use the default line
     * length.
     */
    public void setDefaultLineLength()
    {
        if (m_oPrimitive != null)
        {
            try
            {
                m_oPrimitive.setDefaultMaxLineLength();
            }
            catch (KrrJException e)
            {
                m_oRas.PrintThrowable(e);
            }
        }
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
        kbxNameValuePair[] displayValues = null;
        int offset = 0;

        // Text format adds Type, Presentation and Line breaks before the parent's values; any
        // other format adds only Type. offset is the number of entries placed ahead of the
        // parent's.
        if (isFormatText())
        {
            displayValues = new kbxNameValuePair[superDisplayValues.length + 3];

            displayValues[0] = new kbxNameValuePair(
                kbxResources.getString(
                    "kbxMdrPrimitive214"),
                    getType());

            displayValues[1] = new kbxNameValuePair(
                kbxResources.getString(
                    PRES),
                    getTextPresentation());

            // The default flag is checked first; a length of 0 means no line breaks only when the
            // default is not in use.
            if (isDefaultLineLength())
            {
                displayValues[2] = new kbxNameValuePair(
                    kbxResources.getString(
                        LINEBREAKS),
                        kbxResources.getString(
                            DEFAULTLENGTH));
            }
            else
            {
                if (getLineLength() == 0)
                {
                    displayValues[2] = new kbxNameValuePair(
                        kbxResources.getString(
                            LINEBREAKS),
                            kbxResources.getString(
                                NONE));
                }
                else
                {
                    // The label and number are joined with no separator, so a length of 76 shows
                    // as the LINELENGTH text followed directly by 76.
                    StringBuffer sb = new StringBuffer();
                    sb.append(kbxResources.getString(
                            LINELENGTH));
                    sb.append(getLineLength());

                    String val = sb.toString();

                    displayValues[2] = new kbxNameValuePair(
                        kbxResources.getString(
                            LINEBREAKS),
                            val);
                }
            }
            offset = 3;
        }
        else
        {
            displayValues = new kbxNameValuePair[superDisplayValues.length + 1];
            displayValues[0] = new kbxNameValuePair(
                kbxResources.getString(
                    "kbxMdrPrimitive214"),
                    getType());
            offset = 1;
        }

        // The parent's entries keep their order after this class's own entries.
        for (int i = 0; i < superDisplayValues.length; ++i)
        {
            displayValues[i+offset] = superDisplayValues[i];
        }

        return (kbxNameValuePair[]) m_oRas.ExitObjectArray("getDisplayValues", displayValues);
    }

    /**
     * Defines whether the user can change the Primitive's codepage.
     */
    public boolean isCodepageSupported()
    {
        // The codepage can be changed only when the primitive uses text format.
        if (isFormatText())
            return true;

        return false;
    }

    //
    // Constants used for converting to strings
    //
    // Constants for getType
    public static final String BINARY = "kbxMdrBinaryPrimitive102";

    // Constants for getDisplayNameValues
    public static final String HEX = "kbxMdrBinaryPrimitive103";
    public static final String BASE64 = "kbxMdrBinaryPrimitive104";
    public static final String PRES = "kbxMdrBinaryPrimitive105";
    public static final String LINEBREAKS = "kbxMdrBinaryPrimitive106";
    public static final String DEFAULTLENGTH = "kbxMdrBinaryPrimitive107";
    public static final String NONE = "kbxMdrBinaryPrimitive108";
    public static final String LINELENGTH = "kbxMdrBinaryPrimitive109";

    //
    // KrrJ Primitive
    //
    private KrrJBinaryDef m_oPrimitive;

    //
    // Ras
    //
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrBinaryPrimitive");
}
