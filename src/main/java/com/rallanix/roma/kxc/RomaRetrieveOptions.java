package com.rallanix.roma.kxc;

/**
 * A class containing options for <i>RomaClient.retrieve</i> and <i>RomaStorageQueue.retrieve</i>.
 */
public class RomaRetrieveOptions
{
   private static final String copyrightNotice = "Copyright Sample Vendor 1999,2000,2001";

   /*
    * Member Data
    */

   /*
    * Encapsulated Roma Base Get Options.
    * These base options are "seen" directly by the Roma Context.
    * The methods of this class provide a more user (developer) friendly
    * interface for the application.
    */
   RomaBaseGetOptions m_go = new RomaBaseGetOptions();


   /**
    * This accessor method is for internal class use only.
    */
   RomaBaseGetOptions getBaseOptions()
   {
      // Returns the live options object rather than a copy, so later setter calls on this instance
      // still change what the context sees.
      return m_go;
   }


   /**
    * Set the Use Theme flag to the inverse of the given flag.
    */
   public void	setAnyTheme(boolean flag)
   {
      // Any Theme is the inverse of Use Theme: setAnyTheme(true) stores Use Theme false, and the
      // reverse.
      m_go.setUseTheme(!flag);
   }


   /**
    * Set the Profile name used to obtain the connection for the operation.
    */
   public void setApiProfileName( String profile )
   {
      m_go.setApiProfileName(profile);
   }


   /**
    * Set the <i>Close Theme</i> flag.  If set to <i>true</i> then the affected
    * Application instance is closed after the success of the operation.
    * If set to <i>false</i> then the affected Application instance is retained.
    */
   public void setCloseTheme(boolean flag)
   {
      // 0x80 is the close theme bit, 0x40 the retain theme bit.
      if (flag)
      {
         // Close and retain stay mutually exclusive: each branch sets one bit and clears the
         // other, so exactly one of the two is set after any call.
         m_go.m_opts |= Roma.THEME_CLOSE;
         m_go.m_opts &= ~Roma.THEME_RETAIN;
      }
      else
      {
         m_go.m_opts &= ~Roma.THEME_CLOSE;
         m_go.m_opts |= Roma.THEME_RETAIN;
      }
   }


   /**
    * Set the CorrelId byte array to be used to perform a targetted GET.
    */
   public void	setCorrelId(byte[] correlId)
   {
      m_go.setCorrelId(correlId);
   }


   /**
    * Set the profile name which controls the creation of the error Appliction Instance.
    */
   public void setErrorProfileName( String profile )
   {
      m_go.setErrorProfileName(profile);
   }


   /**
    * Set the MsgId byte array to be used to perform a targetted GET.
    */
   public void	setMsgId(byte[] msgId)
   {
      m_go.setMsgId(msgId);
   }


   /**
    * Set the <i>No Event Management System</i> (<i>EMS</i>) flag.
    */
   public void setNoEms(boolean flag)
   {
      m_go.setNoEms(flag);
   }


   /**
    * Set the <i>No Completion Notification</i> flag.
    *
    * @param flag Flag controlling whether completion notification should happen.
    *
    *             <table><tr><td><i>true</i></td><td>Completion Notification will not be performed</td></tr>
    *                        <tr><td><i>false</i></td><td>Completion Notification will be performed</td></tr>
    *             </table>
    */
   public void setNoNotification(boolean flag)
   {
      m_go.setNoNotification(flag);
   }


   /**
    * Set the Operation Type.
    *
    * @param op Operation type
    *
    */
   public void setOperation(int op)
   {
      m_go.setOperation(op);
   }


   /**
    * Set the <i>Retain Theme</i> flag.
    */
   public void	setRetainTheme(boolean flag)
   {
      // Retain has no state of its own; it is the inverse of close and flips the same two bits of
      // m_opts.
      setCloseTheme(!flag);
   }


   /**
    * Set the API Selector field.
    */
   public void setSelector(int sel)
   {
      m_go.setSelector(sel);
   }


   /**
    * Set the syncpoint definition for the operation.
    */
   public void setSyncpointDef(RomaSyncpointDef sync)
   {
      m_go.setSyncpointDef(sync);
   }


   /**
    * Set the Theme to be used to perform a targetted GET operation.
    */
   public void	setTheme(RomaTheme theme)
   {
      m_go.setTheme(theme);
   }


   /**
    * Set the <i>Use Theme</i> flag to the given value.
    */
   public void	setUseTheme(boolean flag)
   {
      m_go.setUseTheme(flag);
   }


   /**
    * Set the wait interval to <i>indefinite</i>.
    */
   public void setWaitIndefinite()
   {
      // Writes -1 straight into the base options as the indefinite marker, without going through
      // setWaitInterval.
      m_go.m_waitInterval = Roma.GOWAIT_INDEFINITE;
   }


   /**
    * Set the wait interval to <i>indefinite</i> flag.
    *
    * @param flag Set to <i>true</i> for indefinite wait, otherwise <i>false</i>.
    */
   public void setWaitIndefinite(boolean flag)
   {
      // This overload leaves the stored value to the base options instead of writing -1 itself.
      m_go.setWaitIndefinite(flag);
   }


   /**
    * Set the wait interval.
    */
   public void setWaitInterval(int waitInterval)
   {
      m_go.setWaitInterval(waitInterval);
   }


   /**
    * Set the <i>Use API Profile</i> flag to the indicated value.
    */
   public void	useApiProfile(boolean flag)
   {
      m_go.useApiProfile(flag);
   }
}
