package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxSearchResult;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * This an implementation of one table row when the search fields are displayed.
 */
public class kbxFindReplaceTableRow {
   public final static String   CLASSID  = "kbxFindReplaceTableRow";

   /**
    * Column indices used by getColumn. They must stay in the same order as the headers built by
    * kbxFindReplaceTableModel.
    */
   public final static int CLASS         = 0;
   public final static int OBJECT        = 1;
   public final static int ATTRIBUTE     = 2;
   public final static int VALUE         = 3;

   // --------------------------------------------------------------------------------------------
   // Constructors
   // --------------------------------------------------------------------------------------------

   /**
    * Constructor for the table row.  It builds the appropriate string values
    * from the search result and plug-in that can be displayed in the table.
    */
   public kbxFindReplaceTableRow(
         kbxSearchResult      oResult,
         kbxStanzaPlugIn      oPlugIn,
         kbxFindAttrPickListData fadAttrData ) {

      m_oRas.Entry("kbxFindReplaceTableRow");

      m_oResult      = oResult;
      m_oPlugIn      = oPlugIn;

      // All display strings are copied once here, and later changes to the search result or
      // plug-in do not reach the row except through setValue. None of the three arguments may be
      // null.
      m_strLdapName = fadAttrData.getLdapName();
      m_strClass     = m_oPlugIn.getTitle();
      m_strObject    = m_oResult.getDN().getCnName();
      m_strAttribute = fadAttrData.toString();
      m_strValue     = m_oResult.getAttrValue();

      m_oRas.ExitVoid("kbxFindReplaceTableRow");
   }

   /**
    * Return the value of the given column in this row.
    */
   public String getColumn(int iCell) {
      m_oRas.Entry("getColumn");

      String strValue;
      switch (iCell) {
         case CLASS:
            strValue = m_strClass;
            break;

         case OBJECT:
            strValue = m_strObject;
            break;

         case ATTRIBUTE:
            strValue = m_strAttribute;
            break;

         case VALUE:
            strValue = m_strValue;
            break;

         // Any index other than 0 to 3 gives an empty string instead of an exception.
         default:
            strValue = "";
            break;
      }

      return m_oRas.ExitString("getColumn", strValue);
   }

   /**
    * Return the class name.
    */
   public String getClassName() {
      return m_strClass;
   }

   /**
    * Return the object name.
    */
   public String getObject() {
      return m_strObject;
   }

   /**
    * Return the attribute name
    */
   public String getAttribute() {
      return m_strAttribute;
   }

   /**
    * Return the attribute value.
    */
   public String getValue() {
      return m_strValue;
   }

   /**
    * Set the value for the table text.
    */
   public void setValue(String strValue) {
      // Only the displayed text changes; the search result keeps its own value.
      m_strValue = strValue;
   }

   /**
   * Return the distinguished name for the object.
   */
   public kbxDistinguishedName getDistinguishedName() {
      // Read from the search result on each call, unlike the strings copied in the constructor.
      return m_oResult.getDN();
   }

   /**
    * Return the plugin for the search criteria
    */
   public kbxStanzaPlugIn getPlugIn() {
      return m_oPlugIn;
   }

   /**
    * Return the ldap name of the attribute shown in this row.
    */
   public String getLdapName() {
      return m_strLdapName;
   }

   // --------------------------------------------------------------------------------------------
   // Class variables
   // --------------------------------------------------------------------------------------------
   private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

   private String          m_strClass;
   private String          m_strObject;
   private String          m_strAttribute;
   private String          m_strValue;
   private kbxSearchResult  m_oResult;
   private kbxStanzaPlugIn  m_oPlugIn;
   private String          m_strLdapName;
}
