package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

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
      // Java requires super() to be the first statement, so the arrays for the base are built
      // from the flag within the call itself.
      super(
         sName,
         sTitle,
         validValues(bStandalone),
         displayValues(bStandalone));

      // Tracing starts only after the base constructor has run.
      m_oRas.Entry("kbxReplicaTypeEnumAttr");

      // Without the standalone flag, only master and replica are listed, so index 2 is absent.
      if (bStandalone == false)
      {
         m_aValidValues =
            new String[2];
         m_aDisplayValues =
            new String[2];
         m_aValidValues[0] = "master";
         m_aValidValues[1] = "replica";
         m_aDisplayValues[0] =
            kbxResources.getString(kbxReplicaTypeEnumAttr.MASTER);
         m_aDisplayValues[1] =
            kbxResources.getString(kbxReplicaTypeEnumAttr.REPLICA);
      }
      else
      {
         m_aValidValues =
            new String[3];
         m_aDisplayValues =
            new String[3];
         m_aValidValues[0] = "master";
         m_aValidValues[1] = "replica";
         m_aValidValues[2] = "standalone";
         m_aDisplayValues[0] =
            kbxResources.getString(kbxReplicaTypeEnumAttr.MASTER);
         m_aDisplayValues[1] =
            kbxResources.getString(kbxReplicaTypeEnumAttr.REPLICA);
         m_aDisplayValues[2] =
            kbxResources.getString(kbxReplicaTypeEnumAttr.STANDALONE);
      }   
      m_oRas.ExitVoid("kbxReplicaTypeEnumAttr");
   }

   private static String [] validValues(boolean bStandalone)
   {
      return bStandalone
         ? new String [] {"master","replica","standalone"}
         : new String [] {"master","replica"};
   }

   private static String [] displayValues(boolean bStandalone)
   {
      String [] aValues = new String[bStandalone ? 3 : 2];
      aValues[0] = kbxResources.getString(kbxReplicaTypeEnumAttr.MASTER);
      aValues[1] = kbxResources.getString(kbxReplicaTypeEnumAttr.REPLICA);
      if (bStandalone)
      {
         aValues[2] = kbxResources.getString(kbxReplicaTypeEnumAttr.STANDALONE);
      }
      return aValues;
   }
}
