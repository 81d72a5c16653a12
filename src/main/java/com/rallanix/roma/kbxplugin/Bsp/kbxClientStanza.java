/*
 * Models one Client entry of the directory as a set of attribute objects. The constructor builds
 * the nine attributes and registers each with addAttr. The getters hand them out wrapped in trace
 * calls. getChildren, removeReference and renameReference handle the profile and
 * message-description references locally and pass any other attribute name to the superclass.
 * autoGen with the name "clientprofile" reads the named profile stanza from the directory and
 * copies its values into this stanza's attributes.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxEndToEndEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTransportType;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttributeDefault;
import com.rallanix.roma.kbxrom.Attribute.kbxListAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxNegativeOneFlagAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxOnOffEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxPickListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringListAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxAutoGenInitializer;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/****************************************************************************
 * Router Client stanza - an LDAP entry
 */


public class kbxClientStanza extends kbxRomaRouteEntryStanza
{
    /**
     * Prefix for the resource keys below, each formed by appending a digit; for example CLASSID +
     * "0" gives "1ClntStz0", the label key for the expiry attribute.
     */
    public static final String CLASSID = "1ClntStz";

    public static final String EXPIRY_INTERVAL_DISPLAY =
        CLASSID + "0";

    public static final String NEVER_EXPIRE_DISPLAY =
        CLASSID + "1";

    public static final String INFLIGHT_DISPLAY =
        CLASSID + "2";

    public static final String ETE_MSGS_DISPLAY =
        CLASSID + "3";

    public static final String UNLIMITED_ETE_MSGS_DISPLAY =
        CLASSID + "4";

    public static final String INFLIGHT_MSGS_DISPLAY =
        CLASSID + "5";

    public static final String UNLIMITED_INFLIGHT_MSGS_DISPLAY =
        CLASSID + "6";

    public static final String MESSAGE_DESC_DISPLAY =
        CLASSID + "7";

    public static final String CODEPAGE_DISPLAY =
        CLASSID + "8";

    public static final String CONFIRM_DISPLAY =
        CLASSID + "9";

    public static final int iMAX_ETE = 1000;

    /**
     * Default handed to the etemessages attribute in the constructor, so a new stanza starts at 10
     * end-to-end messages.
     */
    public static final int iDEFAULT_ETE = 10;

    public static final int iMIN_ETE = 1;

    public static final int iMAX_INFLIGHT = 1000;

    /**
     * Default handed to the inflightmessages attribute in the constructor, so a new stanza starts
     * at 10 in-flight messages.
     */
    public static final int iDEFAULT_INFLIGHT = 10;

    public static final int iMIN_INFLIGHT = 1;

    public kbxClientStanza(kbxStanzaPlugIn oPlugIn,
                           kbxDistinguishedName oDN)
    {
        // "Client" is the object class given to the base stanza, the same value the client plug-in
        // uses as its object class.
        super(oPlugIn, oDN, "Client");
        m_oRas.Entry("kbxClientStanza");
        // The profile is held as a common-name reference to a ClientProfile entry; the last
        // argument is the name that getChildren tests to return this attribute's child list.
        m_oClientProfile = new kbxCommonNameAttribute("clientprofile",
          kbxResources.getString("1PClntPlg2"), oPlugIn, this,
          "ClientProfile");
        addAttr(m_oClientProfile);

        m_oConfirm = new kbxBooleanAttribute("confirmation",
          kbxResources.getString(CONFIRM_DISPLAY));
        addAttr(m_oConfirm);

        // Expiry takes two labels, one for the interval and one for the never-expire text.
        m_oExpiry = new kbxNegativeOneFlagAttr("expireinterval",
          kbxResources.getString(EXPIRY_INTERVAL_DISPLAY),
          kbxResources.getString(NEVER_EXPIRE_DISPLAY));
        // A new stanza starts with expiry in its negative-one state rather than at a numeric
        // interval.
        m_oExpiry.setNegativeOne();
        addAttr(m_oExpiry);

        m_oEteControl = new kbxEndToEndEnumAttr();
        addAttr(m_oEteControl);

        m_oEteMsgs = new kbxIntAttributeDefault("etemessages",
          kbxResources.getString(ETE_MSGS_DISPLAY), iDEFAULT_ETE);
        addAttr(m_oEteMsgs);

        m_oInflight = new kbxOnOffEnumAttr("inflight",
          kbxResources.getString(INFLIGHT_DISPLAY));
        addAttr(m_oInflight);

        m_oInflightMsgs = new kbxIntAttributeDefault("inflightmessages",
          kbxResources.getString(INFLIGHT_MSGS_DISPLAY),
          iDEFAULT_INFLIGHT);
        addAttr(m_oInflightMsgs);

        // Message descriptions are a list of common names of messagedescription entries;
        // getChildren returns this list's child DNs for that name.
        m_oMsgList = new kbxCommonNameListAttr("messagelist",
          kbxResources.getString(MESSAGE_DESC_DISPLAY), oPlugIn, this,
          "messagedescription");
        addAttr(m_oMsgList);

        m_oCodepage = new kbxIntAttribute("codepage",
          kbxResources.getString(CODEPAGE_DISPLAY));
        addAttr(m_oCodepage);
        m_oRas.ExitVoid("kbxClientStanza");
    }

   /**
    * get confirm attr from the stanza
    */
    public kbxBooleanAttribute getConfirm()
    {
      return (kbxBooleanAttribute) m_oRas.InOutObject("getConfirm", 
        m_oConfirm);
    }

   /**
    * get MsgDescriptions attr from the stanza
    */
    public kbxPickListAttr getMsgDescriptions()
    {
      return (kbxPickListAttr) m_oRas.InOutObject("getMsgDescriptions", 
        m_oMsgList);
    }

   /**
    * get Expiry attr from the stanza
    */
    public kbxNegativeOneFlagAttr getExpiry()
    {
      return (kbxNegativeOneFlagAttr) m_oRas.InOutObject("getExpiry", m_oExpiry);
    }


   /**
    * get EndToEndControl attr from the stanza
    */
    public kbxEndToEndEnumAttr getEndToEndControl()
    {
      return (kbxEndToEndEnumAttr) m_oRas.InOutObject("getEndToEndControl", 
        m_oEteControl);
    }

   /**
    * set Inflight attr to the specified state
    */
    public void setInflight(boolean oValue)
    {
      m_oRas.Entry("setInflight");
      // Only the on/off state is set here; getInflight reads the same state back, and copyProfile
      // uses this pair to copy the value.
      m_oInflight.setState(oValue);
      m_oRas.ExitVoid("setInflight");
    }

   /**
    * get Inflight attr from the stanza
    */
    public boolean getInflight()
    {
      boolean bInflight = m_oInflight.getState();
      return m_oRas.InOutBoolean("getInFlight", bInflight);
    }

   /**
    * get client profile from the stanza
    */
    public kbxCommonNameAttribute getProfile()
    {
      return (kbxCommonNameAttribute) m_oRas.InOutObject("getProfile", 
        m_oClientProfile);
    }

   /**
    * get ETE Messages attr from the stanza
    */
    public kbxIntAttribute getEteMessages()
    {
      return (kbxIntAttribute) m_oRas.InOutObject("getEteMessages", m_oEteMsgs);
    }

   /**
    * get Inflight Messages from the stanza
    */
    public kbxIntAttribute getInflightMessages()
    {
      return (kbxIntAttribute) m_oRas.InOutObject("getInflightMessages", 
        m_oInflightMsgs);
    }

   /**
    * get Codepage from the stanza
    */
    public kbxIntAttribute getCodepage()
    {
      return (kbxIntAttribute) m_oRas.InOutObject("getCodepage", m_oCodepage);
    }

    // return the child DNs for the message description and client profile references
    public kbxDistinguishedName[] getChildren(String oDNAttrName) throws kbxRomException
    {
        m_oRas.Entry("getChildren");
        kbxDistinguishedName[] oChildren = null;
        // These matches are case-sensitive, unlike removeReference and renameReference, which
        // ignore case; "clientprofile" in lower case therefore goes to the superclass here. A null
        // name throws NullPointerException.
        if (oDNAttrName.equals("messagedescription"))
            oChildren = m_oMsgList.getChildList();
        else if (oDNAttrName.equals("ClientProfile"))
            oChildren = m_oClientProfile.getChildList();
        else
           oChildren = super.getChildren(oDNAttrName);

        return (kbxDistinguishedName[])
            m_oRas.ExitObjectArray("getChildren", oChildren);
    }

   /**
    * get pairs data for displaying
    */
    public kbxNameValuePair[] getDisplayNameValue()
   {
      // color the expiry attribute differently for the TIB transport
      if (super.m_oSubnetAttr.getTransportType().getTransportTitle()
             .equals(kbxTransportType.TIB))
         m_oExpiry.setColor(4);
      else
         m_oExpiry.setColor(0);

      return super.getDisplayNameValue();
   }

   /**
    * Remove all attributes of this stanza referencing this dn
    *
    * @return boolean true if the stanza was modified
    */
    public boolean removeReference(String oAttr, kbxDistinguishedName oDN)
      throws kbxLDAPexception
    {
        m_oRas.Entry("removeReference");
        boolean bModified = false;

        // References are matched by the CN part of the DN only, ignoring case, so "Prof1" and
        // "PROF1" count as the same entry.
        String sName = oDN.getCnName();

        if (oAttr.equalsIgnoreCase("ClientProfile"))
        {
            String sCurrProfile = ((kbxStringAttribute) m_oClientProfile).getString();
            if (sCurrProfile.equalsIgnoreCase(sName))
            {
                // A matching profile is cleared by marking the attribute null, not by storing
                // another name.
                m_oClientProfile.setNull(true);
                bModified = true;
            }
        }
        else if (oAttr.equalsIgnoreCase("messagedescription"))
        {
            String[] sListData = ((kbxListAttribute) m_oMsgList).getList();
            // The loop runs backwards so that removing one element does not shift elements not yet
            // visited; with the list [A, B, A] and name A, index 2 then index 0 are removed,
            // leaving [B].
            for (int ii = sListData.length - 1; ii >= 0; ii--)
            {
                if (sName.equalsIgnoreCase(sListData[ii]))
                {
                    bModified = true;
                    ((kbxListAttribute) m_oMsgList).removeElementAt(ii);
                }
            }
        }

        // If anything changed here, the whole stanza is written back to the directory and the
        // superclass is not consulted; otherwise the superclass decides, and its answer becomes
        // the result.
        if (!bModified)
            bModified = super.removeReference(oAttr, oDN);
        else
            m_oParentPlugIn.getDir().modify(this);

        return m_oRas.ExitBoolean("removeReference", bModified);
    }

   /**
    * Rename all attributes of this stanza referencing this dn
    *
    * @return boolean true if the stanza was modified
    */
    public boolean renameReference(String oAttr,
                                   kbxDistinguishedName oOldDN,
                                   kbxDistinguishedName oNewDN)
      throws kbxLDAPexception
    {
        m_oRas.Entry("renameReference");
        boolean bModified = false;

        String sOldName = oOldDN.getCnName();
        String sNewName = oNewDN.getCnName();

        if (oAttr.equalsIgnoreCase("ClientProfile"))
        {
            String sCurrProfile = ((kbxStringAttribute) m_oClientProfile).getString();
            if (sCurrProfile.equalsIgnoreCase(sOldName))
            {
                ((kbxStringAttribute)m_oClientProfile).setString(sNewName);
                bModified = true;
            }
        }
        else if (oAttr.equalsIgnoreCase("messagedescription"))
        {
            String[] sListData = ((kbxListAttribute) m_oMsgList).getList();
            // Renaming keeps the list length, so a forward loop visits every element, and every
            // matching element is renamed, not only the first.
            for (int ii = 0; ii < sListData.length; ii++)
            {
                if (sOldName.equalsIgnoreCase(sListData[ii]))
                {
                    bModified = true;
                    ((kbxStringListAttr) m_oMsgList).renameElementAt(sOldName,
                       sNewName, ii);
                }
            }
        }

        // As in removeReference, a local change is written straight to the directory and stops the
        // call from reaching the superclass.
        if (!bModified)
            bModified = super.renameReference(oAttr, oOldDN, oNewDN);
        else
            m_oParentPlugIn.getDir().modify(this);

        return m_oRas.ExitBoolean("renameReference", bModified);
    }

   /**
    * handle client profile copying
    */
   public void autoGen(kbxAutoGenInitializer oAI)
      throws kbxRomException
   {
      // Only the initializer named "clientprofile", in any case, triggers the profile copy; its
      // initializer's string form is the profile name.
      if (oAI.getName().equalsIgnoreCase("clientprofile"))
         copyProfile(oAI.getInitializer().toString());
      else
         super.autoGen(oAI);
   }

   /**
    * copy the profile data into the stanza
    *
    * @param psName provides the name of the profile from which to copy data
    */
   private void copyProfile(String psName)
      throws kbxRomException
   {
      // create dn of asked for profile
      ((kbxStringAttribute) m_oClientProfile).setString(psName);
      // The name is stored first, so the DN is created after the attribute already holds the
      // requested profile name.
      kbxDistinguishedName oDestDN = m_oClientProfile.createDefaultDN();

      // create a stanza object of appropriate type
      kbxPlugInFactory oFactory = ((kbxPlugIn) m_oParentPlugIn).getFactory();
      // The plug-in found by class name must return a kbxProfileClientStanza, or this cast throws;
      // a kbxRomException from the factory lookup propagates to autoGen's caller.
      kbxProfileClientStanza oClient = (kbxProfileClientStanza)
        oFactory.getStanzaPlugIn(
           "com.rallanix.roma.kbxplugin.Bsp.kbxProfileClientPlugIn").getStanza(oDestDN);
      // The directory read fills the profile stanza before any of its values are read below.
      oFactory.getDir().get(oClient);

      // Each value of the profile is copied into the matching attribute of this stanza,
      // overwriting what the client held before.
      m_oConfirm.setBoolean(oClient.getConfirm().getBoolean());
      m_oMsgList.setList(((kbxCommonNameListAttr)
         oClient.getMsgDescriptions()).getList());
      ((kbxIntAttribute) m_oExpiry).setInt(
         ((kbxIntAttribute) oClient.getExpiry()).getInt());
      ((kbxEnumerationAttribute) m_oEteControl).setEnum(
         ((kbxEnumerationAttribute) oClient.getEndToEndControl()).getEnum());
      // In-flight is copied through its on/off state, not through an attribute object like the
      // others.
      m_oInflight.setState(oClient.getInflight());
      ((kbxIntAttribute) m_oEteMsgs).setInt(
         oClient.getEteMessages().getInt());
      ((kbxIntAttribute) m_oInflightMsgs).setInt(
         oClient.getInflightMessages().getInt());
      // Codepage is the last value copied before the stanza itself is handed on.
      m_oCodepage.setInt(oClient.getCodepage().getInt());

      // Passes the filled profile stanza to the copyProfile overload that takes a stanza, which
      // runs only after every value above is copied.
      copyProfile(oClient);
   }


    /**
     * Each attribute field stays null until the constructor assigns it; the constructor assigns
     * all nine before it returns, so every later method sees them set.
     */
    private kbxCommonNameAttribute m_oClientProfile = null;
    private kbxBooleanAttribute    m_oConfirm = null;
    private kbxCommonNameListAttr  m_oMsgList = null;
    private kbxNegativeOneFlagAttr m_oExpiry = null;
    private kbxEndToEndEnumAttr    m_oEteControl = null;
    private kbxOnOffEnumAttr       m_oInflight = null;
    private kbxIntAttributeDefault m_oEteMsgs = null;
    private kbxIntAttributeDefault m_oInflightMsgs = null;
    private kbxIntAttribute        m_oCodepage = null;

    /**
     * One trace object is shared by every instance of this class.
     */
    private static kbxRasTrace     m_oRas = new kbxRasTrace("kbxClientStanza");

} /*** end of class kbxClientStanza ***/
