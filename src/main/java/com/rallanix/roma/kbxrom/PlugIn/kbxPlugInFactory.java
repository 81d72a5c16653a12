package com.rallanix.roma.kbxrom.PlugIn;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxURL;
import com.rallanix.roma.krr.core.KrrJDirInterface;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJRepository;
import com.rallanix.roma.krr.core.KrrJStanza;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ResourceBundle;
import java.util.Vector;

public class kbxPlugInFactory implements KrrJDirInterface{

	//PUBLIC METHODS	

	/*
	 * kbxPlugInFactory Constructor
	 * @param m_oCanvas is the GUI Canvas
	 */
	public kbxPlugInFactory(kbxAppletCanvas m_oCanvas, String strJarClassPath, final kbxLog m_oLog) throws kbxRomException
	{
		m_oRas.Entry("kbxPlugInFactory");

		//
		// Initialize all of the data structures
        // 
        m_vRootPlugIns = new Vector(15);
        m_vStanzaPlugIns = new Vector(30);
        m_vUnknownPlugIns = new Vector(2);
		this.m_oCanvas  = m_oCanvas;
        
		// The static instance is set before any PlugIn is initialised, so PlugIn code run from
		// initializePlugIns can already reach this factory through getFactory. A later
		// construction replaces it.
		m_oFactory = this;

		kbxPlugInIndexList oIndexList = null;
        Vector vHelpFiles = new Vector();
		//
		// Create the PlugIn Hierarchy for this browser window by using the specifed class loader
		//
        if(strJarClassPath.equals(""))
        {
            try
            {
                oIndexList = new kbxPlugInIniFile();
            }
            catch(kbxRomException e)
            {
                kbxRomException.rasThrow( 
                                m_oRas, 
                                "kbxPlugInIniFile",
                                kbxResources.getString("ROM.EXC000001",e.getMessage())
                                );
            }
        }
        else
        {
            oIndexList = new kbxJarLoader(strJarClassPath, m_oLog);
        }

        //
        // Iterate for each PlugInIndex
        //
        while(oIndexList.hasMorePlugInIndexes())
        {
            // Starts empty so the error message still has a value if fetching the index name
            // fails.
            String strIndexName = "";
            // A failure in one index is traced and skipped, and the loop goes on with the
            // remaining indexes.
            try
            {
                strIndexName = oIndexList.nextPlugInIndex().getPlugInIndexName();
                
                kbxPlugInIndex oIndex = (kbxPlugInIndex)
                            oIndexList.newInstance(strIndexName);
                
                // The locale-specific bundle is added before initializePlugIns runs, so its
                // strings are already registered when each PlugIn's initialize is called.
                ResourceBundle oBundle = (ResourceBundle)
                            oIndexList.newInstance(oIndex.getResourceBundleName(
                                                        kbxResources.getLocale()));
                kbxResources.addBundle(oBundle);
                // Each index appends entries of the form "name@url", which writeHelpIndexFile
                // splits at the first "@".
                oIndex.helpFileLinksInsert(vHelpFiles);
               
                //
                // Initialize all of the PlugIns within this index
                //
                initializePlugIns(
                            oIndex,
                            oIndexList,
                            oIndex.getPlugInIndex()
                            );
            }
            catch(Exception e)
            {
                m_oRas.PrintExceptionString(
                                    "Failed to Load PlugIn Index: " 
                                    + strIndexName + ":" + e.getMessage(), 
					                kbxResources.getString("kbxErrMsg235") +
                                    strIndexName + ":" + e.getMessage());
            }
        }
        // The help index and discoveryComplete run only after every index has been loaded. Every
        // PlugIn therefore sees the full set of Root and Stanza PlugIns. Root PlugIns are notified
        // before Stanza PlugIns.
        LoadMsg("Generating Help Index");
        writeHelpIndexFile(vHelpFiles);
		int iSize = m_vRootPlugIns.size();
		for(int i=0;i<iSize;i++)
		{
			kbxRootPlugIn oPlugIn = (kbxRootPlugIn) m_vRootPlugIns.elementAt(i);
            LoadMsg("Intializing " + oPlugIn.getClass().getName());
			oPlugIn.discoveryComplete();
		}
		iSize = m_vStanzaPlugIns.size();
		for(int i=0;i<iSize;i++)
		{
			kbxStanzaPlugIn oPlugIn = (kbxStanzaPlugIn) m_vStanzaPlugIns.elementAt(i);
            LoadMsg("Intializing " + oPlugIn.getClass().getName());
			oPlugIn.discoveryComplete();
		}
        LoadMsg("Plugins Loaded");

		m_oRas.ExitVoid("kbxPlugInFactory");
	}

	/**
	 * Method: initDirInfo
	 * Purpose: Calls the Plugins a second time, this time
	 * with the directory information.  This allows Plugin
	 * developers to post information to the directory
	 */
	public void initDirInfo(kbxDirInterface oDirInfo, kbxURL oURL) throws kbxRomException
	{
		m_oRas.Entry("initDirInfo");

		m_oDir = oDirInfo;

		// The repository is recreated before the PlugIns see the directory. Stanza PlugIns get
		// initDir before Root PlugIns.
		createMDR(); // Create a Meta Data Repository
		kbxDistinguishedName oDN = new kbxDistinguishedName(oURL);
		directoryInit(m_vStanzaPlugIns, m_oDir, oDN );
		directoryInit(m_vRootPlugIns, m_oDir, oDN);

		m_oRas.ExitVoid("initDirInfo");
	}

    /*
     * Returns the number of Root PlugIns for the browser
     */
    public int getRootPlugInSize()
    {
            m_oRas.Entry("getRootPlugInSize()");
            return m_oRas.ExitInt("getRootPlugInSize()",m_vRootPlugIns.size());
    }

    /**
     * Returns an array list of all of the Root level PlugIns
     */
    public kbxRootPlugIn[] getAllRootPlugIns()
    {
        m_oRas.Entry("getAllRootPlugIns()");
        kbxRootPlugIn[] oPlugInArray = new kbxRootPlugIn[m_vRootPlugIns.size()];
        m_vRootPlugIns.copyInto(oPlugInArray);
        m_oRas.ExitObjectArray("getAllRootPlugIns()", oPlugInArray);
        return oPlugInArray;
    }

    /*
     * Returns the PlugIns at the requested position
     */
    public kbxRootPlugIn getRootPlugIn(int index)
    {
        m_oRas.Entry("getRootPlugIn()");
        kbxRootPlugIn oPlugIn = 
            (kbxRootPlugIn) m_vRootPlugIns.elementAt(index);

        return (kbxRootPlugIn) m_oRas.ExitObject("getRootPlugIn()", oPlugIn);
    }

	/**
     * Returns an array of all the Stanza PlugIns 
     */
    public kbxStanzaPlugIn[] getAllStanzaPlugIns()
    {
	    m_oRas.Entry("getRootAllStanzaPlugIns()");
        kbxStanzaPlugIn[] oStanzaArray = new kbxStanzaPlugIn[m_vStanzaPlugIns.size()];
        m_vStanzaPlugIns.copyInto(oStanzaArray);
		return (kbxStanzaPlugIn[]) m_oRas.ExitObjectArray("getRootAllStanzaPlugIns()", oStanzaArray);
    }

	/**
	 * Returns an array of PlugIns that are parents of the specified PlugIn
	 * It is used to find all of the parent PlugIns for a specific PlugIn
	 * This is used by the browser code to find parent location in the tree
	 * It could, however, also be used by PlugIn code as well
	 */
	public kbxPlugIn[] getTreeParentsPlugIn(kbxStanzaPlugIn oPlugIn)
	{
		m_oRas.Entry("getTreeParentsPlugIn");
		// The result has one slot per parent name. A name found as neither a Stanza nor a Root
		// PlugIn leaves that slot null.
		String[] oFamilyNames = oPlugIn.getTreeParents();
		kbxPlugIn oParentArray[]  = new kbxPlugIn[oFamilyNames.length];
		for(int i=0;i<oFamilyNames.length;i++)
		{
			try
			{
				oParentArray[i] = getStanzaPlugIn( oFamilyNames[i] );
			}
			catch(kbxRomException xc)
			{
				oParentArray[i] = getRootPlugIn( oFamilyNames[i] );
				if(oParentArray[i] == null)
					m_oRas.PrintString("WARNING: Unable to locate Parent, setting to NULL");
			}
		}
		return (kbxPlugIn[]) m_oRas.ExitObjectArray("getTreeParentsPlugIn", oParentArray);
	}

	/**
	 * Returns the array of kbxStanzaPlugIn that are the children of the current
	 * specified PlugIn
	 */ 
	public kbxStanzaPlugIn[] getTreeChildrenStanzaPlugIn(kbxPlugIn oPlugIn)
	{
		m_oRas.Entry("getStanzaPlugInTreeChildren");
		String[]  oFamilyNames = oPlugIn.getTreeChildren();
		// Names with no matching Stanza PlugIn are dropped, so the result can be shorter than
		// getTreeChildren.
		Vector vArray = new Vector(oFamilyNames.length);
		for(int i=0;i<oFamilyNames.length;i++)
		{
			try
			{
				vArray.addElement(getStanzaPlugIn( oFamilyNames[i] ));
			}
			catch(kbxRomException e){ }
		}
		kbxStanzaPlugIn[] oChildArray = new kbxStanzaPlugIn[vArray.size()];	
		vArray.copyInto(oChildArray);

		return (kbxStanzaPlugIn[]) m_oRas.ExitObjectArray("getTreeChildrenStanzaPlugIn", oChildArray);
	}

	/**
	 * Returns the array of kbxPlugIn that are the children of the current
	 * specified PlugIn
	 */ 
	public kbxPlugIn[] getTreeChildrenPlugIn(kbxPlugIn oPlugIn)
	{
		m_oRas.Entry("getTreeChildrenPlugIn");
		String[]  oFamilyNames = oPlugIn.getTreeChildren();
		// Slots stay null for names matching no PlugIn, because getPlugIn then returns null
		// instead of throwing.
		kbxPlugIn oChildArray[]  = new kbxPlugIn[oFamilyNames.length];
		for(int i=0;i<oFamilyNames.length;i++)
		{
			try
			{
				oChildArray[i] = getPlugIn( oFamilyNames[i] );
			}
			catch(kbxRomException e)
			{
				m_oRas.PrintString( e );
			}
		}
		m_oRas.ExitObjectArray("getTreeChildrenPlugIn", oChildArray);
		return oChildArray;
	}

	public kbxStanzaPlugIn getStanzaPlugIn( String strName ) throws kbxRomException
	{
		int iSize = m_vStanzaPlugIns.size();
		for(int i=0;i<iSize;i++)
		{
			kbxStanzaPlugIn oPlugIn = (kbxStanzaPlugIn)
								m_vStanzaPlugIns.elementAt( i );
			// The match is exact and case-sensitive, and the first PlugIn with the name wins. No
			// match raises kbxRomException, which getPlugIn and the tree methods rely on for their
			// fallback.
			if(strName.equals(oPlugIn.getPlugInName()) )
			{
				return (kbxStanzaPlugIn) 
					m_oRas.ExitObject( "getStanzaPlugIn()", oPlugIn );	
			}
		}
		kbxRomException.rasThrow( 
				m_oRas,
				"getRootPlugIn()",
				"PlugIn:" + strName +
				kbxResources.getString("kbxErrMsg105")
				);

		return null;
	}

	/**
	 * Accesses a PlugIn based on the object class name that was
	 * specified in the stanza
	 *
	 * @param strObjectClassName is the name defined in an objectclass field
	 */
	public kbxStanzaPlugIn getStanzaPlugInByOC( String strObjectClassName ) throws kbxRomException
	{
		m_oRas.Entry("getStanzaPlugInByOC");
		int iSize = m_vStanzaPlugIns.size();
		for(int i=0;i<iSize;i++)
		{
			kbxStanzaPlugIn oPlugIn = (kbxStanzaPlugIn)
								m_vStanzaPlugIns.elementAt( i );
			// Object class names match case-insensitively, and the first match wins.
			if(strObjectClassName.equalsIgnoreCase(oPlugIn.getStanzaObjectClassName()) )
			{
				return (kbxStanzaPlugIn) 
					m_oRas.ExitObject( "getStanzaPlugInByOC()", oPlugIn);	
			}
		}
		kbxRomException.rasThrow( 
				m_oRas,
				"getStanzaPlugInByOC",
				"PlugIn for " + strObjectClassName +
				kbxResources.getString("kbxErrMsg105"));

		return null;
	}

	/*
	 * Returns a RootPlugIn as specified by its plugin property name
	 * @parm strName is the name of the propery as found in the PlugIn
	 * file
	 */
	public kbxRootPlugIn getRootPlugIn( String strName )
	{
		// Unlike getStanzaPlugIn, a name with no match returns null instead of throwing.
		int iSize = m_vRootPlugIns.size();
		for(int i=0;i<iSize;i++)
		{
			kbxRootPlugIn oPlugIn = (kbxRootPlugIn)
								m_vRootPlugIns.elementAt( i );
			if(strName.equals(oPlugIn.getPlugInName()) )
			{
				return (kbxRootPlugIn) 
					m_oRas.ExitObject( "getRootPlugIn()", oPlugIn );	
			}
		}
		return null;
	}

	/*
	 * Returns the Root PlugIn with the strName as one of its children
	 */
	public kbxRootPlugIn getRootPlugInByName( String strName ) throws kbxRomException
	{
		// The name is matched against each Root PlugIn's tree children, not against the Root
		// PlugIn's own name.
		m_oRas.Entry("getRootPlugIn");
		int iSize = m_vRootPlugIns.size();
		for(int i=0;i<iSize;i++)
		{
			kbxRootPlugIn oPlugIn = (kbxRootPlugIn)
								m_vRootPlugIns.elementAt( i );
			String[] oChildren = oPlugIn.getTreeChildren();
            
			for(int j=0;j<oChildren.length;j++)
			{
				if(strName.equals(oChildren[j]) )
				{
					return (kbxRootPlugIn) 
						m_oRas.ExitObject( "getRootPlugIn", oPlugIn );
				}
			}
		}	
        
		kbxRomException.rasThrow( 
				m_oRas,
				"getRootPlugInByName",
				" PlugIn: " + strName +
				kbxResources.getString("kbxErrMsg105"));

		return (kbxRootPlugIn) m_oRas.ExitObject( "getRootPlugIn", null);
	}

	/*
	 * Looks the name up among the Stanza PlugIns first and falls back
	 * to the Root PlugIns when no Stanza PlugIn matches
	 */
	public kbxPlugIn getPlugIn( String strName ) throws kbxRomException
	{
		// Stanza PlugIns are searched first, so a Root PlugIn sharing a Stanza PlugIn's name is
		// never returned here. The result is null when neither kind matches.
		m_oRas.Entry("getPlugIn()");
		kbxPlugIn oPlugIn = null;
		try
		{
			oPlugIn = getStanzaPlugIn( strName );
		}
		catch(kbxRomException e)
		{
			oPlugIn = getRootPlugIn( strName );
		}

		return (kbxPlugIn) m_oRas.ExitObject( "getPlugIn()", oPlugIn );	
	}

	/**
     * Returns the Root Distinguished Name associated with this browser 
     */
    public kbxDistinguishedName getRootDN()
    {
	    m_oRas.Entry("getRootDN");
        kbxDistinguishedName  oRetVal = m_oCanvas.getSelectedRootDN();
        m_oRas.ExitObject("getRootDN", oRetVal);
        return oRetVal;
    }

    /*
     * Returns the DN for the root namespace
     * This is where Domain = Roma
     */
    public kbxDistinguishedName getGlobalNamespace()
    {
		m_oRas.Entry("getRootDN");
        // m_oDir is set only by initDirInfo, so this needs initDirInfo to have run first.
        kbxDistinguishedName  oRetVal = m_oDir.getPartition();
        oRetVal.insertDCFront( "Roma" );
        m_oRas.ExitObject("getRootDN", oRetVal);
        return oRetVal;
    }


	/**
     * Is true if the directory interface has been OK'ed
     */
    public boolean isDirectoryOK()
    {
        // True once initDirInfo has stored a directory interface.
        return m_oRas.InOutBoolean("getRootDN", m_oDir != null);
    }

	/**
	 * This clears the contents of any local caches
	 */
	public void flush()  throws kbxLDAPexception, KrrJException
	{
		m_oRas.Entry("flush");

		// Both checks let flush be called before initDirInfo has set up the directory or the
		// repository.
		if(m_oDir != null)
			m_oDir.flush();

		if(m_oKrrJRepository != null)
			m_oKrrJRepository.clearCache();

		m_oRas.ExitVoid("flush");
	}
    
    /*
     * Add a message to the splash canvas
     * @param strMsg is the message to append
     */
    public void LoadMsg( String strMsg )
    {
        m_oCanvas.setSplashMsg( strMsg );
    }

	public kbxDirInterface getDir()
	{
		return m_oDir;
	}

	public String baseDN()
	{
		return getGlobalNamespace().toString();
	}

	// INNER CLASSES
	static class KrrStanza implements KrrJStanza
	{
		KrrStanza(kbxFreeFormStanza fform) { m_fform = fform; }

		public String[] getAttribute(String strName)
		{
			try
			{
				// A missing attribute ends in a caught kbxLDAPexception, so callers get null for
				// it.
				kbxLDAPAttribute atr = m_fform.findAttribute(strName);
				return atr.getFFLdapValues();
			}
			catch (kbxLDAPexception oException)
			{
			}

			return null;
		}
		public String getDn()
		{
			return m_fform.getDN();
		}

		public String getObjectClass()
		{
			return m_fform.getObjectClassName();	
		}
		
		public void setAttribute(String strName, String[] strValue){ }

	    private kbxFreeFormStanza m_fform;
	};

	/**
	 * The argument is used as a DN. Its stanza is read first. If it has a "definition" attribute,
	 * the first registered MDR item whose prefix begins that value builds a typed stanza from its
	 * PlugIn, and that stanza is read and returned. With no definition attribute, the free-form
	 * stanza is wrapped in a KrrStanza. If no prefix matches or the read fails, the failure is
	 * only traced and null is returned.
	 */
	public KrrJStanza getStanza(String strClass) throws KrrJException
	{
		m_oRas.Entry("getStanza");
		kbxStanza     oStanza = null;
		kbxFreeFormStanza oFreeFormStanza = 
				new kbxFreeFormStanza(strClass, "");
		try
		{
			m_oDir.getByDN( oFreeFormStanza );
			try
			{
				kbxLDAPAttribute    oObjectClass = 
										oFreeFormStanza.findAttribute("definition");
				int iSize = m_vMdrRegistry.size();
				for(int i=0;i<iSize;i++)
				{
					MdrRegistryItem oItem = (MdrRegistryItem)
									m_vMdrRegistry.elementAt(i);
					if(oItem.isPrefix( oObjectClass.toString()))
					{
						oStanza = oItem.getStanzaPlugIn().getStanza(
							new kbxDistinguishedName(strClass));
                        m_oDir.get( oStanza );
						return (KrrJStanza) m_oRas.ExitObject(
								"getStanza", oStanza);	
					}
				}
			}
			catch(kbxLDAPexception e)	// Trap cases where there is no definition attribute
			{
				return new KrrStanza(oFreeFormStanza);
			}
		}
		catch(kbxLDAPexception oMainException)
		{
			String strMsg = oMainException.getMessage();
			m_oRas.PrintString(
				strMsg + kbxRomException.getStackTrace(oMainException));
		}
		catch(Throwable t)
		{
			String strMsg = t.getMessage();

			m_oRas.PrintString(
				strMsg + kbxRomException.getStackTrace(t));
		}
		return (KrrJStanza) m_oRas.ExitObject( "getStanza", oStanza );	
	}

	/**
	 * Adds the specified mdr prefix to the list of supported prefixes for the
	 * MDR factory.
	 * @param oPlugIn is the plug that's adding the factory
	 * @param strPrefix is the prefix defined in this plug
	 */
	public void registerMdrPlugIn(kbxStanzaPlugIn oPlugIn, String strPrefix)
	{
			// Items are kept in registration order and duplicates are allowed. getStanza uses the
			// first prefix that matches, so an earlier registration shadows later ones with the
			// same or a shorter matching prefix.
			m_vMdrRegistry.addElement(
				new MdrRegistryItem( strPrefix, oPlugIn) );
	}


	public KrrJRepository getMDR()
	{
		return m_oKrrJRepository;
	}

    public static kbxPlugInFactory getFactory()
    {
        return m_oFactory;
    }

	public String[] list(String strDN, String strFilter) throws KrrJException
	{
		try
		{
			return m_oDir.list(strDN, strFilter);
		}
		catch (kbxLDAPexception oMainException)
		{
			String strMsg = oMainException.getMessage();
			m_oRas.PrintString(
				strMsg + kbxRomException.getStackTrace(oMainException));
			// The LDAP error is traced, then rethrown as a KrrJException with code 1 and the same
			// message.
			throw new KrrJException(1, strMsg);
		}
	}
	
	public int getIndex(kbxStanzaPlugIn oPlugIn)
	{
		// The search compares identity, not equals. The result is -1 when the PlugIn is not
		// registered. A found position is valid for getStanzaPlugIn(int).
		int iReturn = -1;
		int iSize = m_vStanzaPlugIns.size();
		for(int i=0;i<iSize;i++)
		{
			if(m_vStanzaPlugIns.elementAt( i ) == oPlugIn)
			{
				iReturn = i;
				break;
			}
		}
		return iReturn;
	}

	public kbxStanzaPlugIn getStanzaPlugIn( int iIndex )
	{
		return (kbxStanzaPlugIn) m_vStanzaPlugIns.elementAt( iIndex );
	}

	//PRIVATE METHODS
	/**
	 * This populates the Vectors that contain the PlugIns that have 
	 * been loaded for the editor to access
	 */
	private void initializePlugIns( 
                kbxPlugInIndex index, 
                kbxPlugInIndexList indexList, 
                String[] strPlugIns )
	{
		// Each PlugIn gets its index before the runtime check. PlugIns not valid for this runtime
		// are instantiated but never initialised or registered.
		int iRuntime = m_oCanvas.getRom().getRuntimeEnvironment();
		int i = 0;
		try
		{
			for(i=0;i<strPlugIns.length;i++)
			{
				kbxPlugIn oPlugIn = (kbxPlugIn)
					indexList.newInstance(strPlugIns[i]);
                oPlugIn.setPlugInIndex(index);
				//
				// Only load PlugIns that are valid for the runtime that
				// Roma is executing on
				// 
				if(!oPlugIn.isRuntimeValid(iRuntime))
				{
					continue;
				}
                LoadMsg("Loading " + strPlugIns[i]);
				oPlugIn.initialize(strPlugIns[i], this);				
				//
				// Determine whether this PlugIn is a RootTree PlugIn
				// or a Stanza PlugIn
				//
				if(oPlugIn instanceof kbxStanzaPlugIn)
				{
					m_vStanzaPlugIns.addElement(oPlugIn);
				}
				else if(oPlugIn instanceof kbxRootPlugIn)
				{
	                m_vRootPlugIns.addElement(oPlugIn);
				}
				else
				{
					m_vUnknownPlugIns.addElement(oPlugIn);
				}
			}
		}
		catch(Exception xception)
		{
			// One failing PlugIn stops the rest of this index's list. The variable i holds the
			// position that failed.
			m_oRas.PrintExceptionString( 
					"Failed to Load PlugIn: " 
					+ index.getTitle() + ":" + xception.getMessage(), 
					kbxResources.getString("kbxErrMsg230") +
					index.getTitle() + ":" + xception.getMessage());

			int iStanzaSize = m_vStanzaPlugIns.size();
			int iRootSize = m_vRootPlugIns.size();
			for(int j=0;j<=i;j++)
			{
				for(int k=0;k<iStanzaSize;k++)
				{
					if(strPlugIns[j].equals(((kbxPlugIn)m_vStanzaPlugIns.elementAt(k)).getPlugInName()))
					{
						m_vStanzaPlugIns.removeElementAt(k);
						iStanzaSize--;
						break;
					}
				}
				for(int k=0;k<iRootSize;k++)
				{
					if(strPlugIns[j].equals(((kbxPlugIn)m_vRootPlugIns.elementAt(k)).getPlugInName()))
					{
						m_vRootPlugIns.removeElementAt(k);
						iRootSize--;
						break;
					}
				}
			}
		}
	}

	/**
	 * Initialize all of the current plugins inside a directory
	 * This lets the plugin developer have at the directory
	 */
	private void directoryInit(Vector vPlugIns, 
				kbxDirInterface oDir,
				kbxDistinguishedName oDN ) throws kbxRomException
	{
		m_oRas.Entry("directoryInit");
		int iSize = vPlugIns.size();
		StringBuffer oMsgBuf = null;
		// NoClassDefFoundError is collected rather than thrown at once, so every PlugIn still gets
		// initDir. All missing classes are then reported together in one exception after the loop.
		for(int i=0;i<iSize;i++)
		{
			kbxPlugIn oPlugIn = (kbxPlugIn)vPlugIns.elementAt(i);

			try
			{
				oPlugIn.initDir( oDir, oDN.toString() );
			}
			catch(NoClassDefFoundError e)
			{
				if(oMsgBuf == null)
				{
					oMsgBuf = new StringBuffer(200);
					oMsgBuf.append("Invalid PlugIn(s) detected\n"); 
				}
				oMsgBuf.append(oPlugIn.getClass().getName() + " can not find the Java Class " + e.getMessage() + "\n");
			}
		}

		if( oMsgBuf != null )
		{
			oMsgBuf.append("Verify that your CLASSPATH is set correctly and that of all PlugIn  dependencies are met\n");
			kbxRomException.rasThrow( m_oRas, "directoryInit", oMsgBuf.toString() );
		}
		m_oRas.ExitVoid("directoryInit");
	}
	
	/**
	 * Writes the help index file to disk so that the help file has
	 * the correct contents and links
	 */
    private void writeHelpIndexFile(Vector vHelpIndexes)
    {
        m_oRas.Entry( "writeHelpIndexFile" );

        PrintWriter oFile = null;
        BufferedReader oBR = null;
        try
        {
		    // kbxindex.htm is copied line by line into kbxauto.htm, with both paths relative to
		    // the working directory. Any line containing "PLUGINS GO HERE" is replaced by one link
		    // per help entry. For example, "Foo@foo/help" becomes a link to
		    // ../../foo/help/kbxindex.htm titled Foo.
		    oFile = new PrintWriter( 
			    new DataOutputStream( 
                        new FileOutputStream( "help/rom/kbxauto.htm" )),
			    true);
            oBR = new BufferedReader(
                        new InputStreamReader(
                            new FileInputStream(
                                "help/rom/kbxindex.htm")));
            
            try
            {
                do
                {
                    String strLine = oBR.readLine();
                    if(strLine.indexOf("PLUGINS GO HERE") != -1 )
                    {
                        for(int i=0;i<vHelpIndexes.size();i++)
                        {
                            String strText = (String) vHelpIndexes.elementAt(i);
                            // An entry without "@" makes substring throw
                            // StringIndexOutOfBoundsException. No catch here handles it.
                            String strName = strText.substring(0,strText.indexOf("@"));
                            String strURL = strText.substring(strText.indexOf("@")+1);
                            oFile.println(
                                "        <H1><A HREF=\"../../" + 
                                strURL + 
                                "/kbxindex.htm\" TARGET=\"_top\">" +
                                strName +
                                "</A></H1>");
                        }
                    }
                    else
                    {
                        oFile.println( strLine );
                    }
                }
                while(true);
            }
            catch(NullPointerException ex)
            {
                // readLine returned null at the end of the template
                oFile.close();
            }
        }
        catch(FileNotFoundException ex)
        {
            m_oRas.PrintString( ex.getMessage() );
        }
        catch(IOException ex)
        {
            m_oRas.PrintString( ex.getMessage() );
        }
        finally
        {
            if(oFile != null)
                oFile.close();
            if(oBR != null)
            {
                try
                {
                    oBR.close();
                }
                catch(IOException ex)
                {
                }
            }
        }

        m_oRas.ExitVoid( "writeHelpIndexFile" );
    }

	/**
	 * Creates a clean Meta Data Repository
	 */
	private void createMDR()
	{
		//
		// Need first to make sure that if the directory is being reinitialized,
		// that we get rid of the MDR
		//
		if(m_oKrrJRepository != null)
		{
			try
			{
				m_oKrrJRepository.terminate();
			}
			catch (KrrJException cxception)
			{
				m_oRas.PrintExceptionString(
					"Meta Data Repository termination failed, " +
					cxception.getMessage() + 
					kbxRomException.getStackTrace(cxception) );
			}
		}
		m_oKrrJRepository = null;
		// The old repository reference is dropped before garbage collection is requested and the
		// new connection is made.
		m_oRas.gc();

		try
		{
			// If creation fails, the field stays null, so getMDR returns null until a later
			// initDirInfo succeeds.
			m_oKrrJRepository = KrrJRepository.makeNativeConnection(this);
		}
		catch (KrrJException cxception)
		{
			m_oRas.PrintExceptionString(
				"Meta Data Repository creation failed, " +
				cxception.getMessage() + 
				kbxRomException.getStackTrace(cxception) );
		}
	}

	//PRIVATE INTERNAL CLASSES
	private class MdrRegistryItem
	{
		MdrRegistryItem( String strPrefix, kbxStanzaPlugIn oPlugIn)
		{
			m_strXMLPrefix = strPrefix;
			m_iLength = m_strXMLPrefix.length();
			m_oPlugIn = oPlugIn;
		}

		boolean isPrefix( String strAttributeName )
		{
			// An attribute value shorter than the prefix makes substring throw
			// StringIndexOutOfBoundsException. In getStanza the Throwable catch turns that into a
			// null result.
			String strNewName = strAttributeName.substring(0,m_iLength);
			return m_strXMLPrefix.equalsIgnoreCase(strNewName);	
		}

		kbxStanzaPlugIn getStanzaPlugIn()
		{
			return m_oPlugIn;
		}

		//PRIVATE DATA MEMBERS
		private String m_strXMLPrefix = null;	
		private kbxStanzaPlugIn m_oPlugIn = null;	
		private int m_iLength = 0;	
	};

	//PRIVATE DATA MEMBERS
	private kbxDirInterface 	m_oDir = null;
	private kbxAppletCanvas		m_oCanvas = null;


	//
	// Meta Data Repository or MDR
	//
	private KrrJRepository 	m_oKrrJRepository = null;
	private Vector 	m_vRootPlugIns = null;
	private Vector 	m_vStanzaPlugIns = null;
	private Vector 	m_vUnknownPlugIns = null;

	private Vector m_vMdrRegistry = new Vector();

    private static kbxPlugInFactory m_oFactory = null;

	static int FAC_STANZA_PLUGINS = 1;
	static int FAC_ROOT_PLUGINS = 2;

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxPlugInFactory");
}
