package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

//******************************************************************************
/**
* Enumeration attribute holding the publish/subscribe style of a profile.
*******************************************************************************/

public class kbxProfilePubSubStyleEnumAttr extends kbxEnumerationAttribute
{
   /**
    * Resource keys are built as CLASSID plus a suffix, so the title key is
    * "kbxProfilePubSubStyleEnumAttr10".
    */
   public final static String CLASSID =
      "kbxProfilePubSubStyleEnumAttr";

   public static final String PUBSUB_STYLE =
      kbxProfilePubSubStyleEnumAttr.CLASSID + "10";
   
   public static final String PUBSUB_STYLE_NONE =
      kbxProfilePubSubStyleEnumAttr.CLASSID + "20";
   
   public static final String PUBSUB_STYLE_MQSERIES =
      kbxProfilePubSubStyleEnumAttr.CLASSID + "30";
   
   public static final String PUBSUB_STYLE_ROMA =
      kbxProfilePubSubStyleEnumAttr.CLASSID + "50";
                               
   /** The class instance of the ras trace log */   
   private static kbxRasTrace m_oRas =
      new kbxRasTrace(
         kbxProfilePubSubStyleEnumAttr.CLASSID);

   /**
    * Each ENUM value is an index into m_aValidValues: 0 is the empty value "" and 1 is "mqseries".
    */
   public static final int ENUM_NONET = 0;
   public static final int ENUM_MQSERIES = 1;
   public static final int ENUM_ROMA = 2;

   //---------------------------------------------------------------------------
   private static String [] m_aValidValues =
      {"","mqseries","roma"};
   /**
    * Display strings are looked up once, when the class loads, and kept in the same order as
    * m_aValidValues, so display entry n labels valid value n.
    */
   private static String [] m_aDisplayValues =
      {
         kbxResources.getString(kbxProfilePubSubStyleEnumAttr.PUBSUB_STYLE_NONE),
         kbxResources.getString(kbxProfilePubSubStyleEnumAttr.PUBSUB_STYLE_MQSERIES),
         kbxResources.getString(kbxProfilePubSubStyleEnumAttr.PUBSUB_STYLE_ROMA)
      };

   //***************************************************************************
   /**
   * This method is the Basic constructor for the kbxProfilePubSubStyleEnumAttr class. Related to 
   * the kbxEnumeration attribute structure.
   *<p>
   * @param   none  
   *<p> 
   * @return  None.
   *<p>
   *************************************************************************** 
   */
   public kbxProfilePubSubStyleEnumAttr ()
   {
      super(
         "pubsubstyle",
         kbxResources.getString(
            kbxProfilePubSubStyleEnumAttr.PUBSUB_STYLE),
         m_aValidValues,
         m_aDisplayValues);                  
   }

   //***************************************************************************
   /**
   * This method provides access to the enum for this pubsub style
   *<p>
   * @return  The current enum value for this pubsub style, ENUM_NONET if unset.
   *<p>
   *************************************************************************** 
   */
   public int getEnum()
   {
      m_oRas.Entry("getEnum");

      // The base class returns -1 when no value is selected.
      int iType = super.getEnum();
      // Unset is mapped to ENUM_NONET, so callers never receive -1 and an unset style reads the
      // same as the empty value.
      if (iType == iINVALID)
         iType = ENUM_NONET;

      return m_oRas.ExitInt("getEnum",iType);
   }
}
