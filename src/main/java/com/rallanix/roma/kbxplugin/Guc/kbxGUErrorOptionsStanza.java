package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGCObsoleteAttribute;
import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGUDefaultingValuesAttr;
import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
  * A GUI Configuration Error Options Stanza.
  */
public class kbxGUErrorOptionsStanza extends kbxDirEntry 
  implements kbxGUMultiLevelStanza, kbxGucConstantPool {
  /**
    * The class identifier.
    */
  public static final String CLASSID = "kbxGUErrorOptionsStanza";

  /**
    * Constant for default retryrate1.
    */
  public static final int iRETRYRATE1_DEFAULT = 30;

  /**
    * Constant for default retryrate2.
    */
  public static final int iRETRYRATE2_DEFAULT = 300;

  /**
    * Constant for default retrycount.
    */
  public static final int iRETRYCOUNT_DEFAULT = 10;

  /**
    * Constant for default reportrate1.
    */
  public static final int iREPORTRATE1_DEFAULT = 60;

  /**
    * Constant for default reportrate2.
    */
  public static final int iREPORTRATE2_DEFAULT = 600;

  /**
    * Constant for default reportcount.
    */
  public static final int iREPORTCOUNT_DEFAULT = 5;

  /**
    * Create a kbxGUErrorOptionsStanza object
    * @param oStanzaPlugIn A Stanza Plug-in object.
    * @param oDn The DN.
    */
  public kbxGUErrorOptionsStanza(kbxStanzaPlugIn oStanzaPlugIn, 
    kbxDistinguishedName oDn) {
    // The object class is fixed to "ErrorOptions", and the DN is stored as its string form, so a
    // null DN fails here before any attribute exists.
    super(oStanzaPlugIn, oDn.toString(), "ErrorOptions");
    m_oRas.Entry("kbxErrorOptionsStanza");

    // The three retry attributes carry the class constants as their defaults (30, 300 and 10),
    // turned into strings because the attribute keeps its default as text.
    m_oRetryRate1 = new kbxGUDefaultingValuesAttr(
      "retryrate1", kbxResources.getString("GUC.ATT.00000C"), 
        String.valueOf(iRETRYRATE1_DEFAULT));
    addAttr(m_oRetryRate1);

    m_oRetryRate2 = new kbxGUDefaultingValuesAttr(
      "retryrate2", kbxResources.getString("GUC.ATT.00000D"), 
        String.valueOf(iRETRYRATE2_DEFAULT));
    addAttr(m_oRetryRate2);

    m_oRetryCount = new kbxGUDefaultingValuesAttr(
      "retrycount", kbxResources.getString("GUC.ATT.00000E"), 
        String.valueOf(iRETRYCOUNT_DEFAULT));
    addAttr(m_oRetryCount);

    // The report attributes are built as obsolete attributes with no default value, and neither
    // hasNullAttributes nor set touches them.
    m_oReportRate1 = new kbxGCObsoleteAttribute(
      "reportrate1", kbxResources.getString("GUC.ATT.00000F"));
    addAttr(m_oReportRate1);

    m_oReportRate2 = new kbxGCObsoleteAttribute(
      "reportrate2", kbxResources.getString("GUC.ATT.00000G"));
    addAttr(m_oReportRate2);

    m_oReportCount = new kbxGCObsoleteAttribute(
      "reportcount", kbxResources.getString("GUC.ATT.00000H"));
    addAttr(m_oReportCount);

    // The name/value list starts empty; set fills it from a parent only while it stays empty.
    m_oEntry = new kbxNameValueListAttr(
      "entry", kbxResources.getString("GUC.000001"));
    addAttr(m_oEntry);
    m_oRas.ExitVoid("kbxErrorOptionsStanza");
  }

  /**
    * Retrieves the retryrate1 attribute.
    * @return The retryrate1 attribute.
    */
  public kbxGUDefaultingValuesAttr getRetryRate1() {
    // Every getter routes the field through the trace helper and casts the result back, so the
    // trace records each access.
    return (kbxGUDefaultingValuesAttr)m_oRas.InOutObject(
      "getRetryRate1", m_oRetryRate1);
  }

  /**
    * Retrieves the retryrate2 attribute.
    * @return The retryrate2 attribute.
    */
  public kbxGUDefaultingValuesAttr getRetryRate2() {
    return (kbxGUDefaultingValuesAttr)m_oRas.InOutObject(
      "getRetryRate2", m_oRetryRate2);
  }

  /**
    * Retrieves the retrycount attribute.
    * @return The retrycount attribute.
    */
  public kbxGUDefaultingValuesAttr getRetryCount() {
    return (kbxGUDefaultingValuesAttr)m_oRas.InOutObject(
      "getRetryCount", m_oRetryCount);
  }

  /**
    * Retrieves a name value pair.
    * @param iIndex The zero-based index 
    * of the name value pair in the name value list.
    * @return The name value attribute.
    */
  public kbxNameValueListEntry getNameValuePair(int iIndex) {
    return (kbxNameValueListEntry)m_oRas.InOutObject(
      "getNameValuePair", m_oEntry.elementAt(iIndex));
  }

  /**
    * Retrieves the name value attribute.
    * @return the name value attribute.
    */
  public kbxNameValueListAttr getNameValue() {
    return (kbxNameValueListAttr)m_oRas.InOutObject("getNameValue", m_oEntry);
  }

  /**
    * Checks to see if the stanza contains any null attributes.
    * @return true if any attributes are null, else false.
    */
  public boolean hasNullAttributes() {
    m_oRas.Entry("hasNullAttributes");
    boolean bResult = false;
    // The else-if chain stops at the first null attribute found; the report attributes are never
    // checked, so they cannot make this return true.
    if (m_oRetryRate1.isNull()) bResult = true;
    else if (m_oRetryRate2.isNull()) bResult = true;
    else if (m_oRetryCount.isNull()) bResult = true;
    else if (m_oEntry.isNull()) bResult = true;
    return m_oRas.ExitBoolean("hasNullAttributes", bResult);
  }

  /**
    * Update the contents of the stanza based upon inheritance.
    * @param oParent The parent stanza used for inheritance.
    */
  public void set(kbxStanza oParent) {
    m_oRas.Entry("set");
    // The parent must be an error options stanza; any other stanza type throws a
    // ClassCastException here.
    kbxGUErrorOptionsStanza oParentErrorOptionsStanza = 
      (kbxGUErrorOptionsStanza)oParent;
    // A value is inherited only while this stanza's inherited value is the empty string, so a
    // value taken from a nearer parent is never replaced by a later call.
    if (m_oRetryRate1.getInherited().equals(""))
      m_oRetryRate1.setInherited(
          oParentErrorOptionsStanza.getRetryRate1().toString());
    if (m_oRetryRate2.getInherited().equals(""))
      m_oRetryRate2.setInherited(
          oParentErrorOptionsStanza.getRetryRate2().toString());
    if (m_oRetryCount.getInherited().equals(""))
      m_oRetryCount.setInherited(
          oParentErrorOptionsStanza.getRetryCount().toString());
    // The list is inherited all or nothing: one local entry blocks every parent entry, and the
    // lists are never merged.
    if (m_oEntry.getSize() == 0) {
      int iSize = oParentErrorOptionsStanza.getNameValue().getSize();
      for (int i=0; i<iSize; ++i) {
        kbxNameValueListEntry oS= oParentErrorOptionsStanza.getNameValue().getNameValueListEntry(i);
        // Each entry goes in at its parent index, so the inherited list keeps the parent's order.
        m_oEntry.insertElementAt(oS, i);
      }
    }
    m_oRas.ExitVoid("set");
  }

  // the attributes
  private kbxGUDefaultingValuesAttr m_oRetryRate1 = null;
  private kbxGUDefaultingValuesAttr m_oRetryRate2 = null;
  private kbxGUDefaultingValuesAttr m_oRetryCount = null;
  private kbxGCObsoleteAttribute m_oReportRate1 = null;
  private kbxGCObsoleteAttribute m_oReportRate2 = null;
  private kbxGCObsoleteAttribute m_oReportCount = null;
  private kbxNameValueListAttr m_oEntry  = null;

  // Add the trace functionality
  private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
