/*
 * Root plug-in whose tree holds only the namespace plug-in, shown with a resource icon and title,
 * and which ignores the runtime version when asked about validity.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxBSPConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public class kbxDirOrganizationRootPlugIn       extends kbxBspRootPlugIn implements kbxBSPConstantPool
{
   public static final String CLASSID               = "1DirOrgPlg" ;
   /**
    * Resource key for the title, "1DirOrgPlg2", looked up in the constructor.
    */
   public static final String TITLE_TEXT            = CLASSID + "2" ;
   public static final String PLUGIN_NAME           = "com.rallanix.roma.kbxplugin.Bsp.kbxDirOrganizationRootPlugIn";

   /**
    * Child plug-in names handed to the base class, one entry.
    */
   private static String[] aTreeChildren =
      { kbxNamespacePlugIn.PLUGIN_NAME } ;

   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxDirOrganizationRootPlugIn");


   /**
    *  Constructor
    */
   public kbxDirOrganizationRootPlugIn()
   {
      super(
         aTreeChildren,
         kbxResources.getImageIcon("KG0308").getImage(),
         kbxResources.getString(TITLE_TEXT) );

      m_oRas.InOutVoid( "kbxDirOrganizationRootPlugIn" );
   }

   /**
    * The namespace tree serves every runtime (the MDR ones too).
    */
   public boolean isRuntimeValid(int whatVersion)
   {
      // whatVersion is unused; the trace call receives true and its result is returned.
      return m_oRas.InOutBoolean( "isRuntimeValid", true );
   }


}
