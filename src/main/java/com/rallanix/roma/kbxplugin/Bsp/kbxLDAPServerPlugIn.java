package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

/* Message Index Usage = 1LdPlg */
public class kbxLDAPServerPlugIn extends kbxBspStanzaPlugIn {
  /**
   * Resource keys for this class's messages, all sharing the "1LdPlg" prefix.
   */
  public final static String CLASSID = "1LdPlg";
  public final static String TITLE_TEXT = "1LdPlg2";
  public final static String COLON_MISSING = "1LdPlg4";
  public final static String INVALID_PORT = "1LdPlg6";

  public static final String PLUGIN_NAME =
    "com.rallanix.roma.kbxplugin.Bsp.kbxLDAPServerPlugIn";

  static final String OBJECT_CLASS = "kxsLdapServer";

  /**
   * Tree parent is the directory services root plug-in; there are no tree children, and
   * "businesselement" is the one attribute-referenced child class.
   */
  public kbxLDAPServerPlugIn() {
    super(aTreeChildren, kbxResources.getImageIcon("KG0323").getImage(), aTreeParents,
        OBJECT_CLASS,
        m_aChildren, m_aParents,
        kbxResources.getString(TITLE_TEXT), kbxResources.getImageIcon("KG0299").getImage());
    m_oRas.InOutVoid("kbxLDAPServerPlugIn()");
  }

  /**
   * Builds a new stanza on every call; nothing is cached.
   */
  public kbxStanza getStanza(kbxDistinguishedName oDN) {   
    m_oRas.Entry("getStanza()");
    kbxLDAPServerStanza oConfig = new kbxLDAPServerStanza(this, oDN);
    return (kbxStanza)m_oRas.ExitObject("getStanza()", oConfig);
  }

  protected kbxPlugInDialog getDialog(kbxAppletCanvas oCanvas) {
    m_oRas.Entry("getDialog()");
    kbxLDAPServerDialog oConfigDialog = new kbxLDAPServerDialog(oCanvas);
    return (kbxPlugInDialog)m_oRas.ExitObject("getStanza()",oConfigDialog);
  }

  public void insertFixedDomains(kbxDistinguishedName oDN) {
    oDN.setDN("");
  }

  public boolean validateRename(String preRename, String ID) {
    m_oRas.Entry("validateRename()");
    // isValid starts true, and each failing check clears it and records the message.
    // _renameErrorMsg is only written on failure, so read getRenameErrorMsg only after a false
    // result.
    boolean isValid = true;

    // check to see if the entry has a colon(":") in it
    if (ID.indexOf(":") == -1) {
      isValid = false;
      _renameErrorMsg = kbxResources.getString(COLON_MISSING);
    }
    else {
      // see that they have just port numbers after the colon(":")
      // also make sure its reasonable, between 1 and 32,565
      String port = ID.substring(ID.indexOf(":") + 1);

      // A colon with nothing or only blanks after it ("host:") is rejected.
      if (!kbxStringEdits.isStringNullOrSpace(port)) {
        for (int i = 0; i < port.length() ; i++) {
          if (Character.isDigit(port.charAt(i)) == false) {
            isValid = false;
            _renameErrorMsg = kbxResources.getString(INVALID_PORT);
            break;
          }
        }
        if (isValid) {
          // Every character is a digit here, but a digit string longer than int can hold makes
          // valueOf throw NumberFormatException.
          int intPort;
          try {
            intPort = Integer.valueOf(port).intValue();
          } catch (NumberFormatException e) {
            intPort = 0;
          }
          // Accepted ports are 1 through 32565 inclusive; "host:0" is rejected.
          if ( !(intPort > 0) || !(intPort <= 32565)) {
            isValid = false;
            _renameErrorMsg = kbxResources.getString(INVALID_PORT);
          }
        }
      }
      else {
        isValid = false;
        _renameErrorMsg = kbxResources.getString(INVALID_PORT);
      }
    }

    return m_oRas.ExitBoolean("validateRename()", isValid);
  }

  public String getRenameErrorMsg() {
    return m_oRas.InOutString("getRenameErrorMsg()", _renameErrorMsg);
  }
  
  public void createFixedDomains(kbxDistinguishedName distinguishedName)
  {
  	m_oRas.Entry("createFixedDomains");
  	
  	distinguishedName.setDN("");
  	
	if (m_oRas.isOn())
	{
	  m_oRas.PrintString("createFixedDomains, DN = " + distinguishedName.toString());
	  m_oRas.ExitVoid("createFixedDomains");
	}
  }

  /* 
   * Creates a new name from the current ldap server name.  This is done by
   * tacking on the number to the name, preserving the port designation.
   * 
   * This method will rip off the port designation and reconstruct the name
   * with the suffix in order to produce a valid ldap server name.
   */
  protected String generateNewName(String stanzaName, int seed)
  {
  	m_oRas.Entry("generateNewName");

  	// Requires a colon in stanzaName; with none, indexOf gives -1 and substring throws.
  	int index = stanzaName.indexOf(':');
  	
  	String beginning = stanzaName.substring(0, index);
  	// The tail keeps the colon. For example, "ldap1:389" with seed 2 becomes "ldap1_2:389".
  	String end = stanzaName.substring(index);
  	
  	String modifiedName = new String(beginning + "_" + Integer.toString(seed) + end);
  	
  	return m_oRas.ExitString("generateNewName", modifiedName);
  }

  /*
   * Overridden to do nothing: ldap server names contain ports, so they
   * do not hold a valid seed number.
   */
  protected void verifySeed(kbxLog oLog)
  {
  	m_oRas.InOutVoid("verifySeed");
	// do nothing
  }


  /**
  * getPossibleParents - find all the stanzas of your type in the directory
  *
  * @params parentName - unused
  * @params extraName    - unused
  * @params caller - unused

  * @return kbxDistinguishedName[] - array of possible parents
  */

  protected kbxDistinguishedName[] getPossibleParents(String parentName, kbxDistinguishedName extraName, 
                                                      kbxStanzaPlugIn caller)
  {
  	m_oRas.Entry("getPossibleParents");

    // Parent lookup ignores its arguments and lists the entries under the DN built by
    // createFixedDomains.
    kbxDistinguishedName[] ret = null;

    kbxDistinguishedName oRoot = new kbxDistinguishedName();
    createFixedDomains(oRoot);
    // find all servers within the root
    ret = list(oRoot);

    return (kbxDistinguishedName[])m_oRas.ExitObjectArray("getPossibleParents", ret);
  }

  private static String[] aTreeParents = {"com.rallanix.roma.kbxplugin.Bsp.kbxDirServicesRootPlugIn"};
  private static String[] aTreeChildren = {};
  private static String[] m_aChildren = {"businesselement"}; 
  private static String[] m_aParents = {}; 
  
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxLDAPServerPlugIn");
  private String _renameErrorMsg = "";
}
