package com.rallanix.roma.kbxplugin.Guc;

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
  * A GUI Configuration External System Stanza.
  */
public class kbxGUExternalSystemStanza extends kbxDirEntry
        implements kbxGUMultiLevelStanza, kbxGucConstantPool  {

  /**
    * The class identifier.
    */
  public static final String CLASSID = "kbxExternalSystemStanza";

  /**
    * Create a kbxGUExternalSystemStanza object.
    * @param oStanzaPlugIn A Stanza Plug-in object.
    * @param oDn The DN.
    */
  public kbxGUExternalSystemStanza(kbxStanzaPlugIn oStanzaPlugIn,
    kbxDistinguishedName oDn) {
    // The superclass constructor must run first, so tracing starts only after it returns.
    super(oStanzaPlugIn, oDn.toString(), "ExternalSystem");

    m_oRas.Entry("kbxGUExternalSystemStanza");
    // The stanza plug-in must be a kbxGUPlugIn, or this throws a ClassCastException. The connector
    // plug-in supplies the defaults for system type and both library paths.
    kbxGUConnectorPlugIn oConPlugIn = ((kbxGUPlugIn)oStanzaPlugIn).getConnectorPlugIn();
    m_oSysType=new kbxGUDefaultingValuesAttr(
      "systype", kbxResources.getString("GUC.ATT.000009"),
            oConPlugIn.getSysTypeDefault());
    addAttr(m_oSysType);
    m_oMsgLibraryPath=new kbxGUDefaultingValuesAttr("messagelibrarypath", kbxResources.getString("GUC.ATT.00000A"), oConPlugIn.getMessageLibraryDefault());
    addAttr(m_oMsgLibraryPath);
    m_oCodeLibraryPath=new kbxGUDefaultingValuesAttr("codelibrarypath", kbxResources.getString("GUC.ATT.00000B"), oConPlugIn.getCodeLibraryPathDefault());
    addAttr(m_oCodeLibraryPath);
    m_oEntry=new kbxNameValueListAttr("entry", kbxResources.getString("GUC.000001"));
    addAttr(m_oEntry);
    m_oRas.ExitVoid("kbxGUExternalSystemStanza");
  }

    /**
      * Retrieves the sys type attribute.
      * @return The sys type attribute.
      */
  public kbxGUDefaultingValuesAttr getSysType() {
      // The getters route each field through the trace helper and cast it back to its declared
      // type.
      return (kbxGUDefaultingValuesAttr)m_oRas.InOutObject("getSysType", m_oSysType);
  }

  /**
    * Retrieves the message library path attribute.
    * @return The message library path attribute.
    */
  public kbxGUDefaultingValuesAttr getMsgLibraryPath() {
    return (kbxGUDefaultingValuesAttr)m_oRas.InOutObject("getMsgLibraryPath", m_oMsgLibraryPath);
  }

  /**
    * Retrieves the code library path attribute.
    * @return The code library path attribute.
    */
  public kbxGUDefaultingValuesAttr getCodeLibraryPath() {
    return (kbxGUDefaultingValuesAttr)m_oRas.InOutObject("getCodeLibraryPath", m_oCodeLibraryPath);
  }

  /**
    * Retrieves a name value pair.
    * @param iIndex The zero-based index of the name value pair in the name value list.
    * @return The name value pair object.
    */
  public kbxNameValueListEntry getNameValuePair(int iIndex) {
    return (kbxNameValueListEntry)m_oRas.InOutObject("getNameValuePair", m_oEntry.elementAt(iIndex));
  }

  /**
    * Retrieves the name value pairs attribute.
    * @return the name value pairs attribute.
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
    // The check stops at the first null attribute found.
    if (m_oSysType.isNull()) bResult = true;
    else if (m_oMsgLibraryPath.isNull()) bResult = true;
    else if (m_oCodeLibraryPath.isNull()) bResult = true;
    else if (m_oEntry.isNull()) bResult = true;
    return m_oRas.ExitBoolean("hasNullAttributes", bResult);
  }

  /**
    * Update the contents of the stanza based upon inheritance.
    * @param oParent The parent stanza used for inheritance.
    */
  public void set(kbxStanza oParent) {
    m_oRas.Entry("set");
    // The parent must be an external system stanza; any other type throws a ClassCastException
    // here.
    kbxGUExternalSystemStanza oParentESStanza = (kbxGUExternalSystemStanza)oParent;

    // A value is inherited only while the inherited value is the empty string, so a value already
    // taken is kept. The parent's value is read with getString.
    if (m_oSysType.getInherited().equals(""))
        m_oSysType.setInherited(oParentESStanza.getSysType().getString());

    if (m_oMsgLibraryPath.getInherited().equals(""))
        m_oMsgLibraryPath.setInherited(oParentESStanza.getMsgLibraryPath().getString());

    if (m_oCodeLibraryPath.getInherited().equals(""))
        m_oCodeLibraryPath.setInherited(oParentESStanza.getCodeLibraryPath().getString());

    // Parent entries are copied only into an empty list, so one local entry hides every inherited
    // entry.
    if (m_oEntry.getSize() == 0) {
       int iSize = oParentESStanza.getNameValue().getSize();
       for (int i=0; i<iSize; ++i) {
          kbxNameValueListEntry oS= oParentESStanza.getNameValue().getNameValueListEntry(i);
          // Inserting at the parent index keeps the parent's order.
          m_oEntry.insertElementAt(oS, i);
       }
    }
    m_oRas.ExitVoid("set");
  }

  // external system attributes
  private kbxGUDefaultingValuesAttr m_oSysType = null;
  private kbxGUDefaultingValuesAttr m_oMsgLibraryPath = null;
  private kbxGUDefaultingValuesAttr m_oCodeLibraryPath = null;
  private kbxNameValueListAttr m_oEntry  = null;

  // Add the trace functionality
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxGUExternalSystemStanza");
}
