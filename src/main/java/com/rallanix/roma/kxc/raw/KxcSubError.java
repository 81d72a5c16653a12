package com.rallanix.roma.kxc.raw;

/**
 * Error details.
 * <p>
 * The offset selects the main or sub error entries
 * in the operation parameters.
 * @see #compCode
 * @see #fullText
 * @see #location
 * @see #opType
 * @see #position
 * @see #reason
 * @see #returnCode
 * @see #setCompCode
 * @see #setLocation
 * @see #setOpType
 * @see #setPosition
 * @see #setReason
 * @see #setReturnCode
 * @see #setType
 * @see #shortText
 * @see #type
 */
public class KxcSubError extends KxcStruct
{
  /**
   * Completion Code. <br>This indicates the outcome of the operation. 
   */
  public int compCode()
  {
    // Every accessor adds m_off to an ERR_MAIN_x index. An offset of 0 reaches the main entry and
    // 1 reaches the adjacent sub entry. For example, ERR_MAIN_CC 42 + 1 = ERR_SUB_CC 43.
    return m_ip[ERR_MAIN_CC + m_off];
  }

  /**
   * Complete error message text.
   */
  public String fullText()
  {
    // The result is cast straight from the object slot, so a slot that was never filled reads as
    // null.
    return (String)m_op[ERR_MAIN_FULL_TEXT + m_off];
  }

  /**
   * KXC location identifying where the error occurred.
   */
  public String location()
  {
    return (String)m_op[ERR_MAIN_LOC + m_off];
  }

  /**
   * Operation where the error has occurred.
   */
  public int opType()
  {
    return m_ip[ERR_MAIN_OP + m_off];
   }

  /**
   * Position within the operation where the error has occurred.
   */
  public int position()
  {
    return m_ip[ERR_MAIN_POS + m_off];
  }

  /**
   * Reason (sub-) code associated with a reported error.
   */
  public int reason()
  {
    return m_ip[ERR_MAIN_REASON + m_off];
  }

  /**
   * Return code of an unsuccessful operation.
   */
  public int returnCode()
  {
    return m_ip[ERR_MAIN_RC + m_off];
  }

  /**
   * Completion Code. <br>This indicates the outcome of the operation. 
   * @param compCode completion code
   */
  public void setCompCode( int compCode )
  {
    // Setters write the same slots the getters read, so the same offset rule applies.
    m_ip[ERR_MAIN_CC + m_off] = compCode;
  }

  /**
   * KXC location identifying where the error occurred.
   * @param location KXC internal program location.
   */
  public void setLocation(
         String location )
  {
    m_op[ERR_MAIN_LOC + m_off] = location;
  }

  /**
   * Operation where the error has occurred.
   * @param opType type of operation
   */
  public void setOpType(
         int opType )
  {
    m_ip[ERR_MAIN_OP + m_off] = opType;
  }

  /**
   * Position within the operation where the error has occurred.
   * @param position current position.
   */
  public void setPosition(
         int position )
  {
    m_ip[ERR_MAIN_POS + m_off] = position;
  }

  /**
   * Reason (sub-) code associated with a reported error.
   * @param reason suberror reason
   */
  public void setReason(
         int reason )
  {
    m_ip[ERR_MAIN_REASON + m_off] = reason;
  }

  /**
   * Return code of an unsuccessful operation.
   * @param returnCode return code of operation.
   */
  public void setReturnCode(
         int returnCode )
  {
    m_ip[ERR_MAIN_RC + m_off] = returnCode;
  }

  /**
   * Error categorisation type.
   * @param type type of error
   */
  public void setType(
         int type )
  {
    m_ip[ERR_MAIN_TYPE + m_off] = type;
  }

  /**
   * Short error message text.
   */
  public String shortText()
  {
    return (String)m_op[ERR_MAIN_SHORT_TEXT + m_off];
  }

  /**
   * Error categorisation type.
   */
  public int type()
  {
    return m_ip[ERR_MAIN_TYPE + m_off];
  }

  // Private

  KxcSubError(
         KxcOper oper,
         int subUsage )
  {
    super(oper);
    // subUsage is used as the raw offset. Only 0 and 1 match the main/sub layout. With 2, compCode
    // would read slot 44, which is ERR_MAIN_RC.
    m_off = subUsage;
  }

  /**
   * Fixed at construction, so one instance always views the same error entry.
   */
  private final int m_off;

  private static final String copyrightNotice =
    "Copyright Example Vendor 1999,2000,2001";

}
