package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Arrays;

//******************************************************************************
/**
* Enumeration attribute holding the replica type (master, replica or
* standalone).
*******************************************************************************/

public class kbxReplicaTypeEnumAttr extends kbxEnumerationAttribute
{
   /** Replica type attribute for master replica */
   public static final String MASTER =
      "1RpEnAtt0";

   /** Replica type attribute for replica */
   public static final String REPLICA =
      "1RpEnAtt1";
                               
   /** Replica type attribute for standalone */
   public static final String STANDALONE =
      "1RpEnAtt2";
   /**
    * Each ENUM value is the index of its entry in m_aValidValues: master is 0, replica is 1 and
    * standalone is 2.
    */
   public static final int ENUM_TYPE_MASTER = 0;
   public static final int ENUM_TYPE_REPLICA = 1;
   public static final int ENUM_TYPE_STANDALONE = 2;
   /** The class instance of the ras trace log */   
   private static kbxRasTrace m_oRas =
      new kbxRasTrace(
         "kbxReplicaTypeEnumAttr");
   //---------------------------------------------------------------------------
   /** Valid values for the combo box */
   private static String [] m_aValidValues =
      {"master","replica","standalone"};
   /** Display values for the combo box */   
   private static String [] m_aDisplayValues =
      {
         kbxResources.getString(kbxReplicaTypeEnumAttr.MASTER),
         kbxResources.getString(kbxReplicaTypeEnumAttr.REPLICA),
         kbxResources.getString(kbxReplicaTypeEnumAttr.STANDALONE)
      };

   //**********************************************************************
   /**
   *This is the basic constructor for the kbxReplicaTypeEnumAttr class. It performs all functions to
   *set up the object.  Related to the kbxEnumeration attribute structure.
   *<p>
   *@param sName - The Attribute resource ID
   *@param sTitle - The Title resource ID
   *@param bStandalone - Indicates if this is a standalone profile
   *<p>
   *********************************************************************** 
   */
   public kbxReplicaTypeEnumAttr (
      String sName,
      String sTitle,
      boolean bStandalone)
   {
      // Each instance gets its own copies of the lists. Without the standalone flag, only master
      // and replica are listed, so index 2 is absent.
      super(
         sName,
         sTitle,
         Arrays.copyOf(m_aValidValues, bStandalone ? 3 : 2),
         Arrays.copyOf(m_aDisplayValues, bStandalone ? 3 : 2));

      // Tracing starts only after the base constructor has run.
      m_oRas.Entry("kbxReplicaTypeEnumAttr");
      m_oRas.ExitVoid("kbxReplicaTypeEnumAttr");
   }
}
