package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

//******************************************************************************
/**
* Enumeration attribute holding the type (default or override) of a profile.
*******************************************************************************/

public class kbxProfileTypeEnumAttr extends kbxEnumerationAttribute
{
   /**
    * Resource keys are CLASSID plus a suffix, for example "1PTAtt2" for the title.
    */
   public final static String CLASSID =
      "1PTAtt";

   public static final String PROFILE_TYPE =
      kbxProfileTypeEnumAttr.CLASSID + "2";
   
   public static final String OVERRIDE =
      kbxProfileTypeEnumAttr.CLASSID + "4";
   
   /**
    * The display array lists DEFAULT before OVERRIDE, which is the reverse of their key suffix
    * order.
    */
   public static final String DEFAULT =
      kbxProfileTypeEnumAttr.CLASSID + "6";
                                                    
   //---------------------------------------------------------------------------
   /** Valid values for the combo box */
   private static String [] m_aValidValues =
      {"default","override"};
   /** Display values for the combo box */   
   private static String [] m_aDisplayValues =
      {
         kbxResources.getString(kbxProfileTypeEnumAttr.DEFAULT),
         kbxResources.getString(kbxProfileTypeEnumAttr.OVERRIDE)
      };
   //---------------------------------------------------------------------------
   /** Value for the default enum type */
   public static final int ENUM_TYPE_DEFAULT = 0;
   /** Value for the override enum type */
   public static final int ENUM_TYPE_OVERRIDE = 1;

   //***************************************************************************
   /**
   * This method is the Basic constructor for the kbxProfileTypeEnumAttr class. Related to 
   * the kbxEnumeration attribute structure.
   *<p>
   * @param   none  
   *<p> 
   * @return  None.
   *<p>
   *************************************************************************** 
   */
   public kbxProfileTypeEnumAttr ()
   {
      // "default" is index 0 and "override" is index 1, matching ENUM_TYPE_DEFAULT and
      // ENUM_TYPE_OVERRIDE.
      super(
         "profiletype",
         kbxResources.getString(
            kbxProfileTypeEnumAttr.PROFILE_TYPE),
         m_aValidValues,
         m_aDisplayValues);
   }

   /*****************************************************************************
    * The list of values was read; an empty first value selects override
    *@param a_sValues String[] Enumeration string values
    ******************************************************************************
    */
   protected void newCppValues (String [] a_sValues)
   {
      // A null or blank first value selects index 1, which is ENUM_TYPE_OVERRIDE. A non-blank
      // first value leaves the selection as read. The array must hold at least one element, or
      // this index fails.
      if (kbxStringEdits.isStringNullOrSpace(a_sValues[0]) == true)
         setEnum(ENUM_TYPE_OVERRIDE);
   }
}
