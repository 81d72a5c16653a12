package com.rallanix.roma.kxc.raw;

/**
 * Report Control. <br>Defines information with regard to
 * the reporting of an operation.
 * @see #actions
 * @see #defaultActions
 * @see #setDefaultActions
 * @see #setOptions
 * @see #setProfileName
 * @see #setSyncpoint
 * @see #setThemeHandle
 */
public class KxcReportCtrl extends KxcStruct
{
  /**
   * Current settings of the action flags.
   */
  public int actions()
  {
    return m_ip[ACTIONS];
  }

  /**
   * Current settings of the default action flags.
   */
  public int defaultActions()
  {
    return m_ip[DEFAULT_ACTIONS];
  }

  /**
   * Sets the default action flags.
   */
  public void setDefaultActions(
         int action )
  {
    m_ip[DEFAULT_ACTIONS] = action;
  }

  /**
   * Sets the report options.
   */
  public void setOptions(
         int options )
  {
    // OPT is common slot 4. KxcServer's constructor also fills it with connect flags, so each
    // setter replaces whatever value is already there.
    m_ip[OPT] = options;
  }

  /**
   * The KXC API profile name to be used for current settings.
   * @param profileName text profile name or null.
   */
  public void setProfileName(
         String profileName )
  {
    m_op[PROFILE_NAME] = profileName;
  }

  /**
   * Sets the sync point information.
   * @param trType sync point type
   * @param trCtx sync point context id.
   */
  public void setSyncpoint(
         int trType,
         int trCtx )
  {
    // Type and context use common slots 5 and 7. Slot 6 between them is left untouched.
    m_ip[TR_TYPE] = trType;
    m_ip[TR_CTX]  = trCtx;
  }

  /**
   * Sets an existing native theme handle.
   * @param hTheme existing message theme handle or 0.
   */
  public void setThemeHandle(
         long hTheme )
  {
    // The HOBJ slot has the same index as MSGINFO_HTHEME. A value of 0 means no existing theme.
    m_lp[HOBJ] = hTheme;
  }

  // Friends

  KxcReportCtrl( KxcOper oper )
  {
    super(oper);
  }

  private static final String copyrightNotice =
    "Copyright Example Vendor 1999,2000,2001";

}
