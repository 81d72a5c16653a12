package com.rallanix.roma.kbxplugin.Fsa.Attribute;

/**
 * Defines all FSA klient static variables. 
 * This includes icon names, tip text, etc.
 *
 */
public interface kbxFsaConstantPool
{
   //
   //Icon names
   //
   //Icons on FromMessageObject Plugin
   public static final String ICON_FROMMESSAGE_PLUGIN          = "KG0325";
   //Icons on FromMessageObject Instance
   public static final String ICON_FROMMESSAGE_INSTANCE        = "KG0300";
   //Icons on FSA Plugin
   public static final String ICON_FSA_PLUGIN                  = "KG0310";
   //Icons on Gateway Plugin
   public static final String ICON_GATEWAY_PLUGIN              = "KG0321";
   //Icons on Gateway Instance
   public static final String ICON_GATEWAY_INSTANCE            = "KG0295";
   //Icons on ToMessageObject Plugin
   public static final String ICON_TOMESSAGE_PLUGIN            = "KG0326";
   //Icons on ToMessageObject Instance
   public static final String ICON_TOMESSAGE_INSTANCE          = "KG0301";
   
   
   
   //Tooltips
   public static final String TIP_FSA120                  = "FSA.TIP.000001";
   /**
    * Every TIP value is a resource key, not display text; the tabs pass it to
    * kbxResources.getString. They use these constants unqualified because they implement this
    * interface. Each key must stay distinct, or two controls will share one tooltip.
    */
   public static final String TIP_FSA100                  = "FSA.TIP.000002";
   /**
    * Keys 000003 and 000004 are the tooltips of the gateway network tab's queue manager and queue
    * name fields.
    */
   public static final String TIP_QUEUE_MGR               = "FSA.TIP.000003";
   public static final String TIP_QUEUE_NAME              = "FSA.TIP.000004";
   /**
    * Keys 000005 to 000007 are the tooltips of the gateway log tab's checkbox and its two combo
    * boxes.
    */
   public static final String TIP_ENABLE_LOGGING          = "FSA.TIP.000005";
   public static final String TIP_LOG_CLIENT              = "FSA.TIP.000006";
   public static final String TIP_LOG_BS                  = "FSA.TIP.000007";
   public static final String TIP_PROMPT_FOR_KEY          = "FSA.TIP.000008";
   public static final String TIP_USE_DECRYPTED_KEY       = "FSA.TIP.000009";
   public static final String TIP_ENABLE_MSG_PARTNER      = "FSA.TIP.000010";
   public static final String TIP_SEND_TO_BE              = "FSA.TIP.000011";
   public static final String TIP_REPLY_FROM_CLIENT       = "FSA.TIP.000012";
   public static final String TIP_REPLY_FROM_BS           = "FSA.TIP.000013";
   public static final String TIP_RECEIVE_SECURITY_KEY    = "FSA.TIP.000014";
   public static final String TIP_SEND_SECURITY_KEY       = "FSA.TIP.000015";
   public static final String TIP_ENABLE_AUDIT_SERVICE    = "FSA.TIP.000016";
   public static final String TIP_AUDIT_SERVICE_CLIENT    = "FSA.TIP.000017";
   public static final String TIP_AUDIT_SERVICE_BS        = "FSA.TIP.000018";
}
