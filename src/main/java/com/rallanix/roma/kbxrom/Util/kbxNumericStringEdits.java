package com.rallanix.roma.kbxrom.Util;

/**
 *
 * kbxNumericStringEdits contains optional validation rules for
 * numeric text items.
 *
 */
public class kbxNumericStringEdits extends kbxStringEdits
{
//------------------------------------------------------------------------------
//                               V A R I A B L E S                             //

  private static final int    Mask_INTEGER_LTH            = 8;
  private static final int    Mask_INTEGER_LOW            = 0;
  /**
   * Eight digits reach at most 99999999, well below Integer.MAX_VALUE, so defaultIntRule never
   * overflows the parse.
   */
  private static final int    Mask_INTEGER_HIGH           = 99999999;

  /**
   * No '-' or '+', so negative input fails the mask before the range check is reached.
   */
  private static final String Mask_Integer                = "1234567890";

  private static kbxRasTrace  m_oRas = new kbxRasTrace("kbxNumericStringEdits");

//------------------------------------------------------------------------------
//                               M E T H O D S                                 //

  /**
   * defaultIntRule validates text for  an integer field.
   * <p>
   * This routine performs following function:
   *   The maximum length is 8 numeric
   * @return boolean true if valid, otherwise false
   */
  public static boolean defaultIntRule( String _strText)
  {
    return(validateInteger(_strText,
                                Mask_Integer,
                                Mask_INTEGER_LTH,
                                Mask_INTEGER_LOW,
                                Mask_INTEGER_HIGH));
  }


  /**
   * validateDouble, this validates an input string
   * in a strict sense, allowing for a valid rule
   * mask and post processing range checks
   * @param _strInput Text to be validated
   * @param _strRuleMask The permitted characters
   * @param _iMaxLength The maximum length of the text attribute
   * @param _iFractionLength The maximum length of the fraction portion of the number
   * @param _iLow The lowest permitted value, inclusive
   * @param _iHigh The highest permitted value, inclusive
   * @return true if valid, otherwise false
   */
  protected static boolean validateDouble(String _strInput,
                                          String _strRuleMask,
                                          int    _iMaxLength,
                                          int    _iFractionLength,
                                          double _iLow,
                                          double _iHigh)
  {
    Double       oFloatValue;
    m_oRas.Entry("validateDouble");

    if(!kbxStringEdits.validateString(_strRuleMask,
                                      _iMaxLength,
                                      _strInput))
    {
      return m_oRas.ExitBoolean("validateDouble", false);
    }

    /* decimal point check;
     * the input may not contain a second decimal point
     */
    int iDecimalPoint = _strInput.indexOf(".");
    // With no '.', iDecimalPoint is -1 and the search from 0 finds none; a '.' in the last place
    // skips the search.
    if (iDecimalPoint+1 < _strInput.length() &&
        _strInput.indexOf(".", iDecimalPoint + 1) != -1)
    {
      return m_oRas.ExitBoolean("validateDouble", false);
    }

    /* if the input has a fractional portion, ensure it's valid */
    if (iDecimalPoint != -1 &&
        _strInput.length() - 1 - iDecimalPoint > _iFractionLength)
    {
      // Fraction digits are length - 1 - iDecimalPoint: "12.345" gives 6 - 1 - 2 = 3.
      return m_oRas.ExitBoolean("validateDouble", false);
    }

    try
    {
      // Catches input the checks above let through but Double cannot parse, such as a lone "." when
      // the mask allows '.'.
      oFloatValue = new Double(_strInput);
      // Bounds are inclusive; a value equal to _iLow or _iHigh passes.
      if(oFloatValue.doubleValue() < _iLow ||
         oFloatValue.doubleValue() > _iHigh)
      {
        return m_oRas.ExitBoolean("validateDouble", false);
      }
    }
    catch(NumberFormatException e)
    {
      return m_oRas.ExitBoolean("validateDouble", false);
    }

    return m_oRas.ExitBoolean("validateDouble", true);

  }/*validateDouble() */

  /**
   * validateInteger, this validates an input string
   * in a strict sense, allowing for a valid rule
   * mask and post processing range checks
   * @param _strInput Text to be validated
   * @param _strRuleMask The permitted characters
   * @param _iMaxLength The maximum length of the text attribute
   * @param _iLow The lowest permitted value, inclusive
   * @param _iHigh The highest permitted value, inclusive
   * @return true if valid, otherwise false
   */
  protected static boolean validateInteger(String _strInput,
                                          String _strRuleMask,
                                          int    _iMaxLength,
                                          int    _iLow,
                                          int    _iHigh)
  {
    Integer      oIntegerValue;
    m_oRas.Entry("validateInteger");

    if(!kbxStringEdits.validateString(_strRuleMask,
                                      _iMaxLength,
                                      _strInput))
    {
      return m_oRas.ExitBoolean("validateInteger", false);
    }

    try
    {
      // Digits too many for an int throw NumberFormatException and are rejected below, e.g.
      // "9999999999" when the mask and length allow it.
      oIntegerValue = new Integer(_strInput);
      if(oIntegerValue.intValue() < _iLow ||
         oIntegerValue.intValue() > _iHigh)
      {
        return m_oRas.ExitBoolean("validateInteger", false);
      }
    }
    catch(NumberFormatException e)
    {
      return m_oRas.ExitBoolean("validateInteger", false);
    }

    return m_oRas.ExitBoolean("validateInteger", true);

  }/*validateInteger() */

} /* kbxNumericStringEdits */
