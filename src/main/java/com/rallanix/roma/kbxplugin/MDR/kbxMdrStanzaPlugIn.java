package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Mdr.kbxMetaDataStanzaPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.krr.core.KrrJException;

import java.awt.Image;
import java.util.Arrays;
import java.util.Vector;

/**
 * Title:        kbxMdrStanzaPlugIn<p>
 * Description:  Abstract class defining the base functionality that is common to 
 * all the Meta Data plugin classes.<p>
 */

abstract public class kbxMdrStanzaPlugIn 
  extends kbxMetaDataStanzaPlugIn
{
  private static kbxRasTrace		    m_oRas = new kbxRasTrace("kbxMdrStanzaPlugIn");

  // Constants defining the seven types of meta data entries
  public static final int SHAREDFIELD 	= 0;
  /**
   * The type constants run from 0 to 6. Each type is either listed in m_doNotRequireFilter or
   * handled by a case in getTreeChildInstances.
   */
  public static final int XMLMESSAGE 	= 1;
  public static final int RAWMESSAGE 	= 2;
  public static final int XMLENTITY 	= 3;
  public static final int XMLSCHEMA  	= 4;
  public static final int CONVMAP    	= 5;
  public static final int FUNCLIB       = 6;
  
  /**
   * A list of the MetaDataEntry types that do not require a filter. Other types
   * require a filter
   */
  private static final int[] m_doNotRequireFilter =
    {XMLSCHEMA, XMLENTITY, CONVMAP, FUNCLIB};

  /**
   * strings identifying the domain components for the various MetaDataTypes
   */
  private static final String aDomains[] =
  { "MessageFormat", "MessageFormat", "MessageFormat", "XmlEntity", "XmlSchema",
      "MessageMap", "FunctionLibrary" };

  /** Identifies which type of Meta Data object this plug in is for */
  private int m_iXmlPlugInType;
  
  /** The objectclass for this plug-in */
  private String m_strObjectClass;

  /**
   * Error message from the last failed rename validation
   */
  private String	m_renameErrorMsg = "";

  public kbxMdrStanzaPlugIn(String[] treeChildren, Image oImage, String[] aTreeParents,
      String objectClass, String[] sChildStanzas, String[] aParents, 
      String title, Image oInstanceImage, int iXMLType)
  {
    super(treeChildren, oImage,aTreeParents, objectClass, sChildStanzas, aParents, title, oInstanceImage);
    // The type selects the search mode in getTreeChildInstances. The object class is kept for the
    // unfiltered listing.
    m_iXmlPlugInType = iXMLType;
    m_strObjectClass = objectClass;
    m_oRas.InOutVoid("kbxMdrStanzaPlugIn()");
  }

  /**
   * Return the DNs of the child entries of this plug-in's type, sorted.
   */
  public kbxDistinguishedName[] getTreeChildInstances(kbxDistinguishedName rootStanza)
  {
    m_oRas.Entry("getTreeChildInstances");

    // Insert the DC nodes required to send this types of stanza into LDAP
    insertFixedDomains(rootStanza);

    boolean bFilterNotRequired = false;

    // Vector to receive subordinates
    Vector v = new Vector(200, 30);

    // Types in m_doNotRequireFilter list every entry of the object class;
    // the other types are searched with an mdrtype filter
    for (int i = 0; i < m_doNotRequireFilter.length; i++)
    {
      // A linear scan of the four types that need no filter.
      if (m_iXmlPlugInType == m_doNotRequireFilter[i])
      {
        bFilterNotRequired = true;
        break;
      }
    }
    
    if ( bFilterNotRequired == true )
    {
    	// Unfiltered types list the entries of their object class under rootStanza. The returned
    	// names are joined with rootStanza, unlike the full DNs from getEntries.
    	kbxFreeFormStanza lf = new kbxFreeFormStanza(rootStanza.toString(), m_strObjectClass);
    	try
    	{
    		String[] rc = m_oDir.list(lf);
    		// Sorted in String order, so the tree shows the children alphabetically by raw name.
    		Arrays.sort(rc); // just to be sure they are sorted.    		   		
    			
    		v.ensureCapacity(rc.length);
    		for (int i = 0; i < rc.length; i++)
    		{
    			v.addElement(new kbxDistinguishedName(rootStanza.toString(),rc[i]));
    		}	
    	}
    	catch (kbxLDAPexception e)
    	{
    		// On an LDAP failure in this branch, only a trace is written and no children are
    		// returned.
    		m_oRas.PrintExceptionString(kbxResources.getString("kbxErrMsg110") + lf.getDN());
    	}
    }
    else
    // Define a filter that will be met by all valid stanzas.
    {
    	// Every one of the seven types is covered either above or by a case below. The default
    	// case is reached only for a value outside 0 to 6, and it searches with an empty filter.
    	String strFilter = "";
      switch (m_iXmlPlugInType)
      {
        case SHAREDFIELD:
          // An LDAP OR filter that matches any of the four shared field mdrtype values registered
          // in discoveryComplete.
          strFilter = "(|(mdrtype=DateTime) (mdrtype=String) (mdrtype=Number) (mdrtype=Binary))";
          break;

        case XMLMESSAGE:
          strFilter = "(mdrtype=XmlDocument)";
          break;

        case RAWMESSAGE:
        	strFilter = "(mdrtype=Group)";

          break;
        default:
          break;
      }

    	String [] rc = null;
					
    	try
    	{
    		rc = m_oDir.getEntries(rootStanza, strFilter);
    		Arrays.sort(rc); // just to be sure they are sorted.
    		v.ensureCapacity(rc.length);
    		for (int i = 0; i < rc.length; i++)
    		{
    			v.addElement(new kbxDistinguishedName(rc[i]));
    		}
    	}
    	catch (kbxLDAPexception except)
    	{		 	 	
    		m_oRas.PrintExceptionString(kbxResources.getString("kbxErrMsg110"));
    		// Unlike the unfiltered branch, a failure here is also shown to the user.
    		kbxUtility.showError(kbxResources.getString("kbxStanzaPlugIn103", rootStanza) +"\n"+except.getMessage());
    	}
    }
    // convert the vector to an array
    kbxDistinguishedName[] aChildren = new kbxDistinguishedName[v.size()];
    v.copyInto(aChildren);
    return (kbxDistinguishedName[])m_oRas.ExitObjectArray("getTreeChildInstances", aChildren);
  }

  /**
   * @param stanza name of the SharedField stanza with Name/Value pairs to return
   * @return kbxNameValuePair[] Name/Value data for the named SharedField
   */
  public kbxNameValuePair[] getSharedFieldDisplayNameValues(String stanza)
    throws kbxRomException
  {
      m_oRas.Entry("getSharedFieldDisplayNameValues");
      kbxNameValuePair[] rc = null;
      // Returns null when the shared field plug-in is not registered with the factory.
      kbxStanzaPlugIn oPlugIn = m_Factory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.MDR.kbxMdrSharedFieldPlugIn");
      if ( oPlugIn != null )
      {
          // Build the DN of the named entry
          kbxDistinguishedName oDomain = getDefaultPath(m_Factory.getRootDN());
          // The DN is this plug-in's default path under the root DN, with the given name as the
          // entry's CN.
          oDomain.setCnName(stanza);
          rc = oPlugIn.getDisplayNameValue(oDomain);
      }
      return (kbxNameValuePair[])m_oRas.ExitObjectArray("getSharedFieldDisplayNameValues", rc);      
  }

  /**
  * @param stanza name of the raw message with Name/Value pairs to return
  * @return kbxNameValuePair[] Name/Value data for the named raw message
  */
  public kbxNameValuePair[] getRawMessageDisplayNameValues(String stanza)
    throws kbxRomException
  {
      m_oRas.Entry("getRawMessageDisplayNameValues");
      kbxNameValuePair[] rc = null;
      kbxStanzaPlugIn oPlugIn = m_Factory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessagePlugIn");
      if ( oPlugIn != null )
      {
          // Build the DN of the named entry
          kbxDistinguishedName oDomain = getDefaultPath(m_Factory.getRootDN());
          oDomain.setCnName(stanza);
          rc = oPlugIn.getDisplayNameValue(oDomain);
      }
      return (kbxNameValuePair[])m_oRas.ExitObjectArray("getRawMessageDisplayNameValues", rc);
  }

  /**
  * Add the necessary domain components to the top of the parent object.  
  * @param oMyDn The Distinguished Name of the  parent node (e.g. MetaData)
  */
  public void createFixedDomains(kbxDistinguishedName oMyDn)
  {
      m_oRas.Entry("createFixedDomains");
      super.createFixedDomains(oMyDn);
      oMyDn.insertDCFront("Metadata"); // the first part starts from Metadata
      if (m_oRas.isOn())
      {
          m_oRas.PrintString("createFixedDomains, DN = " + oMyDn.toString());
          m_oRas.ExitVoid("createFixedDomains");
      }
  }

  /**
   * Marks the building blocks root dirty so the message description is rebuilt.
   * @param oStanza not used
   * @param bRc not used
   * @return always true
   */
  public boolean autoGenMsgDesc(kbxDistinguishedName oStanza, boolean bRc)
  {
      m_oRas.Entry("autogenMsgDesc");
      
      // Both arguments are ignored. The method only marks the building blocks root dirty, and only
      // when that root plug-in is registered.
      kbxRootPlugIn rootPlugIn = m_Factory.getRootPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn");
      
      if (rootPlugIn != null)
      {
          rootPlugIn.setRootDirty(true);                        
      }     
      return m_oRas.ExitBoolean("autogenMsgDesc",true);
  }
  
  /**
   * Check the proposed new name with checkName; on failure the error
   * message is kept for getRenameErrorMsg.
   * @param oldName       The current name of the entity to be checked.
   * @param newName       The proposed new name to check.
   * @return boolean true if the rename is acceptable
   */
  public boolean validateRename(String oldName, String newName)
  {
      m_oRas.Entry("validateRename()");
      // m_renameErrorMsg is not reset on success, so getRenameErrorMsg is meaningful only after a
      // false result.
      boolean rc = true;
      try
      {
        // A nonzero value is 1-based, so iLength-1 is the index. For "ab$c", 3 is returned and
        // charAt(2) is '$'.
        int iLength = checkName(newName);
        if ( iLength != 0 )
        {
            m_renameErrorMsg = kbxResources.getString("MDR.ERR000004", 
                                    new Character(newName.charAt(iLength-1)).
                                    toString());
            rc = false;
        }
      }
      catch (KrrJException ex)
      {
        m_oRas.PrintThrowable(ex);
        // When checkName throws, the exception's message is reported in place of the
        // invalid-character text.
        m_renameErrorMsg = ex.getMessage();
        rc = false;
      }
      return m_oRas.ExitBoolean("validateRename()",rc);
  }
  
  /**
   * @return String describing which character is invalid in the rename name
   */
  public String getRenameErrorMsg()
  {
      return m_oRas.InOutString("getRenameErrorMsg()", m_renameErrorMsg);
  }
  
  /**
   * Check a name for validity.
   * @param name the name to check
   * @return 0 if valid, otherwise the 1-based position of the invalid character
   */
  public abstract int checkName(String name)
  throws KrrJException;

}
