package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.Kxc;
import com.rallanix.roma.kxc.raw.KxcContext;
import com.rallanix.roma.kxc.raw.KxcPutCtrl;

/**
 * This is the base class for {@link RomaPutOptions}.
 * It defines the common settings for the 'put' style of operations.
 */
class RomaBasePutOptions
{
   private static final String copyrightNotice =
      "Copyright Example Vendor 1999,2000,2001";
   /**
    * SELECTOR covers the low two bits. THEME_USAGE covers 0x10 and 0x20, used by setNewTheme.
    * THEME_CONTROL covers 0x40 (retain) and 0x80 (close). The 0x400 bit lies outside all three
    * masks.
    */
   final int SELECTOR          =  0x03;
   final int THEME_USAGE       =  0x30;
   final int THEME_CONTROL     =  0xC0;
   int       m_status;
   long      m_incomingILSDataHandle = 0;
   long      m_outgoingILSDataHandle = 0;
   int       m_opts                  = 0;
   String    m_apiProfileName        = null;
   String    m_errorProfileName      = null;
   /**
    * Default syncpoint definition built with -2. It stays in place until setSyncpointDef replaces
    * it.
    */
   private RomaSyncpointDef m_sync   = new RomaSyncpointDef(Roma.SYNC_PROFILE);

   /**
    * m_opts is still 0 here, so one OR leaves exactly one usage bit: 32 for a new theme, 16 to
    * continue the current one.
    */
   RomaBasePutOptions(boolean newTheme)
   {
      //---------------------------------------------------------------------
      //-- Begin a new message context or continue the current one
      //---------------------------------------------------------------------
      m_opts |= newTheme ? Kxc.POPT_NEWTHEME : Kxc.POPT_USETHEME;
   }

   /**
    * Copies the option bits, profile names and outgoing ILS handle into the context's put control.
    * Call it before the put so the put sees the current settings.
    */
   void prepare(KxcContext ctx)
   {
      ctx.putCtrl().setOpts(m_opts);
      ctx.putCtrl().setApiProfileName(m_apiProfileName);
      ctx.putCtrl().setErrorProfileName(m_errorProfileName);
      ctx.putCtrl().setILSDataHandle(m_outgoingILSDataHandle);
   }

   /**
    * Reads the results back after a put. Each call overwrites the previous incoming handle and
    * status, so both reflect only the most recent put.
    */
   void processPut(KxcContext ctx)
   {
      KxcPutCtrl ctrl = ctx.putCtrl();
      m_incomingILSDataHandle = ctrl.ilsDataHandle();
      m_status                = ctrl.putgetStatus();
   }

   /**
    * Set the name of the API profile to use for this operation.<p>
    */
   public void setApiProfileName(String profile)
   {
      m_apiProfileName = profile;
   }
   /**
    * The currently open theme should be closed once this operation has been sent?<p>
    * @param flag If {@code 'true'}, then the current theme is closed once this operation has been sent.
    * If {@code 'false'} then the current theme is retained.
    * @see RomaTheme
    */
   public void setCloseTheme(boolean flag)
   {
      // Sets one theme-control bit and clears the other. setCloseTheme(x) therefore leaves the
      // same bits as setRetainTheme(!x).
      if (flag)
      {
         m_opts |=  Roma.THEME_CLOSE;
         m_opts &= ~Roma.THEME_RETAIN;
      }
      else
      {
         m_opts &= ~Roma.THEME_CLOSE;
         m_opts |=  Roma.THEME_RETAIN;
      }
   }
   /**
    * The operation should commence a new message context.<p>
    * <B>Note:</B> If this option is selected then it is important to set an
    * appropriate theme control option. See setCloseTheme and setRetainTheme.
    * @param flag If {@code 'true'}, commence a new message context; if {@code 'false'} then
    * inherit the current message context and continue an open theme.
    * @see #setCloseTheme
    * @see #setRetainTheme
    * @see RomaTheme
    */
   public void setNewTheme(boolean flag)
   {
      // Clearing both usage bits first keeps repeated calls from leaving 16 and 32 set together.
      m_opts &= ~THEME_USAGE;
      m_opts |= flag ? Kxc.POPT_NEWTHEME : Kxc.POPT_USETHEME;
   }

   /**
    * The operation cannot be synchronized?<p>
    * @param flag If {@code 'true'} then do not synchronize the operation.
    */
   public void setNoSyncAllowed(boolean flag)
   {
      if(flag) { m_opts |=  Kxc.POPT_ALLOWNOSYNC; }
      else     { m_opts &= ~Kxc.POPT_ALLOWNOSYNC; }
   }
   /**
    * The theme should be retained or closed?<p>
    * @param flag If {@code 'true'}, then the current theme is retained.
    * If {@code 'false'} then the current theme is closed once this operation has been sent.
    * @see RomaTheme
    */
   public void setRetainTheme(boolean flag)
   {
      // Clears both control bits before setting one, so only the last retain or close choice
      // survives.
      m_opts &= ~THEME_CONTROL;
      if (flag) { m_opts |=  Roma.THEME_RETAIN; }
      else      { m_opts |=  Roma.THEME_CLOSE; }
   }
   /**
    * Set the selector which is to be used when putting this operation.<p>
    * @param sel The new selector for this operation.
    */
   public void setSelector(int sel)
   {
      // Only the two low bits of sel are kept, e.g. sel 5 stores 1 and sel 4 stores 0.
      m_opts &= ~SELECTOR;
      m_opts |= (sel & SELECTOR);
   }
   /**
    * @param sync The syncpoint definition to be applied to the operation.
    * @see RomaSyncpointDef
    */
   public void setSyncpointDef(RomaSyncpointDef sync)
   {
      // No null check. After setSyncpointDef(null), syncpointDef() returns null.
      m_sync = sync;
   }

   /**
    * Inverse of {@link #setNewTheme}: {@code 'true'} continues the current message context.
    */
   public void setUseTheme(boolean flag)
   {
      setNewTheme(!flag);
   }
   /**
    * The status of the operation.<p>
    * Returns the status code returned by the Broker/Local Provider once an operation
    * has completed.  This status code summarises the outcome of the operation taking
    * into account the various flags and settings specified for it.
    */
   int status()
   {
      // Holds whatever the last processPut stored. It is 0 until a put has completed.
      return m_status;
   }

   /**
    * @return Syncpoint definition.
    * @see RomaSyncpointDef
    */
   RomaSyncpointDef syncpointDef()
   {
      return m_sync;
   }
}
