package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxSearchAttr;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;
import java.util.Vector;

//============================================================================
/**
 *  kbxConnectorStanzaPlugIn - Abstract class defined for all plug-in handlers
 *     of objects that are directly under Connector in the tree.  This
 *     plug-in provides additional function over the base kbxStanzaPlugIn.
 *  The class name here should match the value if the class was meant to be 
 *     instantiated.
 */
public abstract class kbxConnectorStanzaPlugIn extends kbxStanzaPlugIn
{
  public static final String CLASSID = "kbxConnectorStanzaPlugIn";
  public static final String INSTANCE_OVERCOUNT_ERROR = "kbxConnectorStanzaPlugIn1";
  public static final String INSTANCE_UNDERCOUNT_ERROR = "kbxConnectorStanzaPlugIn2";
  public static final String CHILD_OVERCOUNT_ERROR = "kbxConnectorStanzaPlugIn3";
  public static final String CHILD_UNDERCOUNT_ERROR = "kbxConnectorStanzaPlugIn4";
  public static final String CHILD_ERROR_WHICHPARENT = "kbxConnectorStanzaPlugIn5";
  public static final String PARENT_STATE_INVALID = "kbxConnectorStanzaPlugIn6";
  public static final String ENTRY = "kbxConnectorStanzaPlugIn7";
    
  public static final String TAB_ENTRY = "kbxConnectorStanzaPlugIn8";
  public static final String DESCRIPTION = "kbxConnectorStanzaPlugIn9";
  
  public static final String strBE_OBJECT_CLASS = "BusinessElement";
  public static final String strBS_OBJECT_CLASS = "BusinessService";
  public static final String strBC_OBJECT_CLASS = "BusinessComponent";
  public static final String strCLIENT_OBJECT_CLASS = "Client";
  public static final String strMF_OBJECT_CLASS = "MessageFormat,dc=Metadata";
  public static final String strMD_OBJECT_CLASS = "MetaDataEntry";

  public static final String strBE_PLUGIN = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn";
  public static final String strBS_PLUGIN = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn";
  public static final String strCLIENT_PLUGIN = "com.rallanix.roma.kbxplugin.Bsp.kbxClientPlugIn";
  public static final String strBC_PLUGIN = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn";
  public static final String strRM_PLUGIN = "com.rallanix.roma.kbxplugin.Mdr.kbxMdrRawMessagePlugIn";

  /**
   * These values are results of cardinality checks; C_TOO_FEW is also passed in as the condition
   * to test. C_TOO_MANY is 0, so it cannot be tested as a "false" value.
   */
  public static final int C_TOO_FEW = -1;
  public static final int C_TOO_MANY = 0;
  public static final int C_OK = 1;

  /**
   * Creates a kbxConnectorStanzaPlugIn.
   * @param pluginNames  String[] - string values of the plugin names
   * @param icon  Image - the image icon for this kbxConnectorStanzaPlugIn
   * @param bindingNames  String[] - string values of the binding names
   * @param pluginName  String - string value of the plugin name
   * @param titles  String[] - string values of the titles
   * @param descriptions  String[] - string values of the descriptions
   * @param bindingName  String - string value of the binding name
   * @param instanceIcon  Image - the image icon for this kbxConnectorStanzaPlugIn
   **/
  public kbxConnectorStanzaPlugIn(String[] pluginNames,
      Image icon,
      String[] bindingNames,
      String pluginName,
      String[] titles,
      String[] descriptions,
      String bindingName,
      Image instanceIcon)
  {
    super(pluginNames, icon, bindingNames, pluginName, titles, descriptions, bindingName, instanceIcon);
    m_oRas.Entry(CLASSID);
    // Each row pairs a plug-in name with its title by index, so titles must hold at least as many
    // entries as pluginNames. deleteChildren walks these rows to find the child plug-ins.
    m_aTreeData = new String[pluginNames.length][2];
    for (int i=0; i<pluginNames.length; i++)
    {
    	m_aTreeData[i][0]=pluginNames[i];
    	m_aTreeData[i][1]=titles[i];
    }
    
    m_oRas.ExitVoid(CLASSID);
  }

  /** 
   * Deletes the object specified by the distinguished name,
   * after deleting its children.
   * @param dn - A kbxDistinguishedName
   **/
  public void delete(kbxDistinguishedName dn)
      throws kbxRomException
  {
    m_oRas.Entry("delete");
    // Children are removed before the object itself. If any child plug-in fails, the object is
    // kept and the delete reports an error instead.
    if (deleteChildren(dn))
    {
      try
      {
        kbxStanza oStanza = getStanza(dn);
        m_oDir.remove(oStanza);
      }
      catch (kbxLDAPexception e)
      {
        kbxRomException.rasThrow(m_oRas, "delete",  e, kbxResources.getString("kbxErrMsg115") + dn.toString());
      }
    }
    else
    {
      kbxRomException.rasThrow(m_oRas, "delete", kbxResources.getString("kbxErrMsg115") + dn.toString());
    }
    m_oRas.ExitVoid("delete");
  }

  /** 
   * Performs the name change in the tree for this plugin
   * @return true if the name change was successful
   * @param fromDn distinguished name of object to be renamed
   * @param toDn new distinguished name of the object
   **/
  public boolean rename(kbxDistinguishedName fromDn, kbxDistinguishedName toDn, kbxTreeNode m_oSelectedNode)
      throws kbxRomException
  {
    m_oRas.Entry("rename");
    boolean bReturn = false;
    try
    {
      // double check that the new name does not already exist
      m_oDir.exists(toDn, getLdapObjectClassName());
      // Here exists() returning normally means the target name is already taken, so the rename is
      // refused. Its exception is the "not found" signal, so the move is done in the catch block.
      kbxRomException.rasThrow(m_oRas, "rename", kbxResources.getString("kbxErrMsg125") +
          fromDn.toString() + "\n" + 
          kbxResources.getString("kbxErrMsg225"));
    }
    catch (kbxLDAPexception e)
    {
      m_oDir.treeMove(fromDn, toDn, getLdapObjectClassName());
      bReturn = true;
    }
    return m_oRas.ExitBoolean("rename", bReturn); 
  }

  
  /** 
   * Performs the paste (via an add using a simple New DN name)
   * @return A DistinguishedName of the new object, or an empty one on failure
   * @param fromDN kbxDistinguishedName of the object to copy
   **/
  public kbxDistinguishedName pasteAction(kbxDistinguishedName fromDN, kbxGuiInfo oNewGuiInfo, 
      kbxStanza oClipboardStanza, boolean bIsCopy)
  {
	  m_oRas.Entry("pasteAction");

	  kbxDistinguishedName oFromStanzaDN = new kbxDistinguishedName(fromDN);
	  kbxDistinguishedName oToStanzaDN = new kbxDistinguishedName(oNewGuiInfo.getTreeParentName());

	  //-------------------------------
	  // If the oToStanzaDN is "", this is probably a paste onto the Root DN level
	  // Set the oToStanzaDN to the fromDN to use as the pathDN and remove the CN= portion.
	  if (oToStanzaDN.toString().equals(""))
	  {
		  oToStanzaDN = new kbxDistinguishedName(fromDN);
		  oToStanzaDN.removeFront(1);
	  }

	  //-------------------------------
	  // Create a new DistinguishedName for the Stanza copy
	  String strNewBaseName = oFromStanzaDN.getCnName();
	  // The first candidate is the source's CN placed under the target parent. Suffixed names are
	  // tried only if that one is taken.
	  oToStanzaDN.insertCNFront(strNewBaseName);

	  //-------------------------------
	  // Key the name by adding a number to the base name.  Give up after
	  // 1000 tries.  When name doesn't exist in the directory, try to paste.
	  int i = 0;
	  boolean bFoundOne = false;
	  // This loop makes at most 1000 lookups: the base name, then generateNewName(base, 1) to
	  // generateNewName(base, 999). A successful exists() means the name is taken, and the
	  // exception means it is free.
	  while (bFoundOne == false && i < 1000)
	  {
		  try
		  {
			  m_oDir.exists(oToStanzaDN, getLdapObjectClassName());
			  i++;
			  String strNewUName = generateNewName(strNewBaseName,i);
			  oToStanzaDN.setCnName(strNewUName);
		  }
		  catch (kbxLDAPexception e)
		  {
			  bFoundOne = true;
		  }  
	  }

	  //-------------------------------
	  // oToStanzaDN should have a good non-existant name value at this point, or it is empty
	  try
	  {
		  // bFoundOne stays false only when all 1000 lookups found existing entries.
		  if (bFoundOne == true)
		  {
			  m_oDir.treeCopy(oFromStanzaDN, oToStanzaDN, getLdapObjectClassName());
		  }
		  else
		  {
			  // An empty DN is the failure result for callers, both here and when the copy throws.
			  oToStanzaDN = new kbxDistinguishedName(""); 
		  }	    
	  }
	  catch (kbxLDAPexception ex)
	  {
		  // A failed copy is traced and shown to the user in an error dialog; it is not rethrown.
		  // oClipboardStanza is used only to name the object in these messages.
		  m_oRas.PrintExceptionString("pasteAction: "+oClipboardStanza.getDistinguishedName().toString());
		  m_oRas.PrintExceptionString("The Exception message is: "+ex.getMessage()+"\n"+
				  "\nThe API message is: "+ex.getApiMessage(false),
				  kbxResources.getString("kbxErrMsg162") + ex.getMessage() + "\n" +
				  kbxResources.getString("kbxErrMsg160") + ex.getApiMessage(true));
		  kbxUtility.showErrorMore(kbxResources.getString("CmdText0D"), kbxResources.getString("kbxErrMsg244")+":\n"+
				  oClipboardStanza.getDistinguishedName().toString(),
				  kbxResources.getString("kbxErrMsg162")+ex.getMessage()+"\n"+
				  kbxResources.getString("kbxErrMsg160")+ex.getApiMessage(true));
		  oToStanzaDN = new kbxDistinguishedName(""); 
	  }
	  return (kbxDistinguishedName)m_oRas.ExitObject("pasteAction", oToStanzaDN);
  }
  
  /**
   * callbacks this method to create the fixed container
   * those are usually different for all kbxStanzaPlugIns 
   * @param dn this is the fixed parent of all domains
   */
  public void createFixedDomains(kbxDistinguishedName dn)
  {
    m_oRas.Entry("createFixedDomains");
    super.createFixedDomains(dn);
    // The ConnectorType DC is added in front of whatever DN the base class built, so it sits
    // nearest the plug-in's entries.
    dn.insertDCFront("ConnectorType");
    if (m_oRas.isOn())
    {
      m_oRas.PrintString("createFixedDomains: DN="+dn.toString());
      m_oRas.ExitVoid("createFixedDomains"); 
    }
  }

  /**
   * The error condition:  Too few or too many children were found.
   * This method collects information about the object found and the object not found;
   * then, it determines the right message (too many / too few / which parent) by
   * evaluating the boolean passed, and prints it to the trace.
   * @param strParentDN String for the DN taken to the 'before' level
   * @param strChildOC object class of the child
   * @param bTooMany true if too many children were found, false if too few
   */
  public void instanceError(String strParentDN, String strChildOC, boolean bTooMany)
      throws kbxRomException
  {
    String strID;
    String strCID;
    // This method only writes to the trace and does not throw. The plain English text goes to the
    // trace, and the resource-keyed text is the localized form.
    kbxStanzaPlugIn oObjPlugIn = m_Factory.getStanzaPlugInByOC(strChildOC);
    String strObjTitle = oObjPlugIn.getTitle();
    String strMsg;
    if (bTooMany)
    {
      strID = INSTANCE_OVERCOUNT_ERROR;
      strCID = CHILD_OVERCOUNT_ERROR;
      strMsg = "Only one instance of "+strObjTitle+" allowed under "+getTitle();
    }
    else
    {
      strID = INSTANCE_UNDERCOUNT_ERROR;
      strCID = CHILD_UNDERCOUNT_ERROR;
      strMsg = "At least one instance of "+strObjTitle+" required under "+getTitle();
    }
    m_oRas.PrintExceptionString(strMsg + "\n" + 
        kbxResources.getString(CHILD_ERROR_WHICHPARENT, strParentDN),
        kbxResources.getString(strID, strObjTitle, getTitle()) +
        "\n" + 
        kbxResources.getString(CHILD_ERROR_WHICHPARENT, strParentDN));
  }

	/**
	 * Adds the search attributes for this plugin
	 * @param av_oList  Vector - list of search attributes
	 **/
	protected void createSearchAttrList ( Vector av_oList )
	{
		super.createSearchAttrList(av_oList);
    // This makes the "description" LDAP attribute searchable, in addition to the attributes the
    // base class adds.
    av_oList.addElement(new kbxSearchAttr( kbxResources.getString(DESCRIPTION),"description"));	
  }

	protected kbxDistinguishedName[] getPossibleParents(String strDN, kbxDistinguishedName currentParent,
	    kbxStanzaPlugIn oPlugIn)
	{
    m_oRas.Entry("getPossibleParents");
    // Dropping the first component of the current parent's path moves one level up. All entries
    // listed under that level are offered as parents.
    kbxDistinguishedName oPathDN = currentParent.getPathDN();
    oPathDN.removeFront(1);
    kbxDistinguishedName[] list = listSubTree(oPathDN);
    return (kbxDistinguishedName[])m_oRas.ExitObjectArray("getPossibleParents", list);   
	}

	//----------------
	// Local methods
	private boolean deleteChildren(kbxDistinguishedName dn) {

		m_oRas.Entry("deleteChildren");
		boolean bResult = true;

		// A failing plug-in does not stop the loop, so children of the other plug-ins are still
		// removed. Within one plug-in, the first failing delete skips its remaining children.
		for(int iPiCount=0; iPiCount<m_aTreeData.length; iPiCount++) {

			try
			{
				kbxStanzaPlugIn oPlugIn = m_Factory.getStanzaPlugIn(m_aTreeData[iPiCount][0]);
				kbxDistinguishedName[] a_Children =  oPlugIn.listSubTree(dn);
				for (int i=0; i<a_Children.length; i++)
				{
					oPlugIn.delete(a_Children[i]);
				}
			}
			catch (kbxRomException e)
			{
				bResult = false;
				m_oRas.PrintExceptionString(getTitle()+".deleteChildren: " + e);
			}
		}   
		return m_oRas.ExitBoolean("deleteChildren", bResult);
	}


  private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
  private String[][] m_aTreeData;
}
