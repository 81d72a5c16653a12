package com.rallanix.roma.kxc;

/**
 * A class used to define sync-point options for use when performing various specific operations.
 */
public class RomaSyncpointDef
{
   private static final String copyrightNotice = "Copyright Sample Vendor 1999,2000,2001";

   /*
    * Member Data
    */
   private int m_type  = 0;
   private int m_ctx   = 0;


   /**
    * Ctor
    */
   public RomaSyncpointDef(int type)
   {
      this.m_type = type;
   }


   /**
    * Package only ctor; always creates a global (2) sync-point type.
    */
   RomaSyncpointDef(int type, int context)
   {
      // The type argument is ignored. global() passes 2 anyway, so nothing changes for it.
      this.m_type = Roma.SYNC_GLOBAL;
      this.m_ctx  = context;
   }



   /**
    * Package Accessor.
    */
   int context()
   {
      return m_ctx;
   }


   /**
    * Create a global sync-point type with the specified <i>context</i>.
    */
   static RomaSyncpointDef global(int context)
   {
      // Factory types are none 0, local 1, global 2 and profile -2; only global sets a context, so
      // the others keep context 0.
      return new RomaSyncpointDef(Roma.SYNC_GLOBAL, context);
   }



   /**
    * Create a <i>Local</i> sync-point type.
    */
   static RomaSyncpointDef local()
   {
      return new RomaSyncpointDef(Roma.SYNC_LOCAL);
   }



   /**
    * Create a <i>None</i> sync-point type.
    */
   static RomaSyncpointDef none()
   {
      return new RomaSyncpointDef(Roma.SYNC_NONE);
   }



   /**
    * Create the profile sync-point type.
    */
   static RomaSyncpointDef profile()
   {
      return new RomaSyncpointDef(Roma.SYNC_PROFILE);
   }


   /**
    * Package internal mutator for the context.
    */
   void setContext(int context)
   {
      // The context is kept even if setType later moves the type away from global.
      m_ctx = context;
   }


   /**
    * This method currently has no effect.
    */
   public void setContext(byte[] context)
   {
   }


   /**
    * Set the type.
    */
   public void setType(int type)
   {
      m_type = type;
   }


   /**
    * Package internal Accessor.
    */
   int type()
   {
      return m_type;
   }


}
