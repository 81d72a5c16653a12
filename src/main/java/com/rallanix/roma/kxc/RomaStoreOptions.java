package com.rallanix.roma.kxc;

/**
 * A class containing all options for use by <i>RomaClient.store</i>
 * and <i>RomaStorageQueue.store</i>.
 */
public class RomaStoreOptions
{
   private static final String copyrightNotice = "Copyright Sample Vendor 1999,2000,2001";

   /*
    * Member Data
    */
   // Hide the Roma Base Put Options internally.
   private RomaBasePutOptions m_po = null;



   /**
    * Ctor
    */
   public RomaStoreOptions()
   {
      // Create a base options object to encapsulate Roma Portable Options.
      m_po = new RomaBasePutOptions( true );
   }



   /**
    * This accessor method is for internal class use only.
    */
   RomaBasePutOptions getBasePutOptions()
   {
      // Returns the live options object, so setters called later still affect the next store.
      return m_po;
   }


   /**
    * Set the Profile name used to obtain the connection for the Put.
    */
   public void setApiProfileName( String profile )
   {
      m_po.setApiProfileName(profile);
   }


   /**
    * Set the <i>Close Theme</i> flag.  If set to <i>true</i> then the affected
    * Application instance is closed after the success of the operation.
    * If set to <i>false</i> then the affected Application instance is retained.
    */
   public void setCloseTheme( boolean  flag )
   {
      // Unlike RomaRetrieveOptions, close and retain here are separate calls on the base options
      // rather than one being the inverse of the other.
      m_po.setCloseTheme(flag);
   }


   /**
    * Set the <i>New Theme</i> flag.  If set to <i>true</i> a new
    * theme is generated for the affected message object and temporarily
    * used for the operation.  If set to <i>false</i> then it is the
    * obligation of the caller to explicitly set a theme for the message.
    */
   public void setNewTheme( boolean  flag )
   {
      m_po.setNewTheme(flag);
   }


   /**
    *	Flag used to indicate whether to prevent use of sync-levels on a Put call.
    */
   public void setNoSyncAllowed (boolean	flag)
   {
      m_po.setNoSyncAllowed(flag);
   }


   /**
    * Set the <i>Retain Theme</i> flag.
    */
   public void setRetainTheme( boolean  flag )
   {
      m_po.setRetainTheme(flag);
   }


   /**
    * Set the <i>API Selector</i> field.
    *
    * The value of the selector is not predefined.  The value
    * is defined by the application designer.
    */
   public void setSelector(int	sel)
   {
      m_po.setSelector(sel);
   }


   /**
    * Set the syncpoint definition for the operation.
    */
   public void setSyncpointDef(RomaSyncpointDef	sync)
   {
      m_po.setSyncpointDef(sync);
   }


   /**
    * Set the <i>Use Theme</i> flag.  This sets the <i>New Theme</i> flag
    * to the inverse of the given value.
    */
   public void setUseTheme( boolean  flag )
   {
      // Use Theme is the inverse of New Theme: setUseTheme(true) stores New Theme false, leaving
      // the caller to set a theme on the message.
      this.setNewTheme(!flag);
   }

}
