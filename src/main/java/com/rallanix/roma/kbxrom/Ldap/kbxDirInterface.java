package com.rallanix.roma.kbxrom.Ldap;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxURL;

import java.util.Vector;

/** Interface to a Dir instance
 *
 *	The kbxDirInterface Class is the generic mechanism used to communicate with LDAP
 *  directories and LDIF files.
 *
 * @see kbxbldap.dll
 */
 
public class kbxDirInterface
   {
	public static int DIR_NO_CONNECTION = 0;
	public static int DIR_LDAP_CONNECTION = 1;
	public static int DIR_LDIF_CONNECTION = 2;
   										/** The type of connection currently established		*/
	private int m_iConnectionType;

  										/** Local Pointer to a C++ peer instance  				*/
	private int m_iCppPeerThisPtr;
										/** Directory event											*/
	private kbxDirectoryEvent m_DirEvent;

										/** DN of national partition								*/		
	private kbxDistinguishedName m_oPartition;
	
										/** URL of the current directory interface				*/
	private kbxURL m_oURL;
	
										/** Userid i.e value of cn = ...							*/
	private String m_strUserid;

										/** Password for above userid								*/
	private String m_strPassword;

										/**	Diagnostics of a LDAP exception						*/	
   private kbxLDAPDiagnostics m_oDiagnostics;
                                      /** Vector of flush listeners								*/
   private Vector m_vFlushListeners;
		
	/**
	 * A single lock shared by every instance. All native calls go through it, so calls on
	 * different connections never run in the native library at the same time, not just calls on
	 * one peer.
	 */
	private static Integer m_Mutex = new Integer(0);

										/** The DLL is initialized showing it was loaded if true			*/
	private static boolean m_bDLL_Loaded = false;					
	
										/** The name of the L-Ldap DLL								*/
	private static final String m_strDLLName = "kbxbldap";

										/** String constant for connection types						*/
	private static final String STR_LDAP="ldap";
	
	private static final String STR_FILE="file";
	
	private static final String STR_Unknown = "Unknown";
	
	private static final String STR_CN_EQUALS = "cn=";
	
	/**
	 * Scope codes passed to JNI_getEntries. Only the subtree value is used here.
	 */
	private static final int m_iSearchSubTree = 1;

	private static final int m_iSearchOneLevel = 2;

	private static final int m_iSearchBase = 3;
	
										/** This is the default LDAP port when no port is specified in the URL	*/
	private static final int DEFAULT_PORT = 389;	

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxDirInterface");

	/** Construct a connection to one directory
	 *
	 *  @param oURL The URL used to open this connection	
	 *
	 */

	public kbxDirInterface(kbxURL oURL) throws kbxLDAPexception
      {
      m_oRas.Entry("kbxDirInterface(String,int)");

	   m_oURL = oURL;
		
		// The peer is created before anything else. If creation fails, the exception leaves the
		// constructor and the remaining fields are never set.
		createPeer(oURL.toStringNoRef());
	
		// The connection type is taken from the URL scheme alone. Any URL that is neither LDAP nor
		// LDIF gets DIR_NO_CONNECTION, even though a peer was still created for it.
		if(oURL.isLDAP())
			m_iConnectionType=DIR_LDAP_CONNECTION;
		else if(oURL.isLDIF())
			m_iConnectionType=DIR_LDIF_CONNECTION;
		else
			m_iConnectionType=DIR_NO_CONNECTION;
		
		m_DirEvent = new kbxDirectoryEvent();
		
		m_vFlushListeners = new Vector();

		//Just to start off
		m_oPartition = new kbxDistinguishedName(m_oURL);
      m_oRas.ExitVoid("kbxDirInterface(String,int)");
      
		return;
	 }
		
	/**
	 * Called by the garbage collector. It releases the native peer under the shared lock and then
	 * zeroes the pointer and drops the listener list.
	 */
	public void finalize()
	{
		m_oRas.Entry("finalize");
		synchronized(m_Mutex)
		{
			JNI_deleteInstance(m_iCppPeerThisPtr);
		}
		m_iCppPeerThisPtr = 0;
		m_vFlushListeners = null;
      m_oRas.ExitVoid("finalize");
		return;
	}
	
	
	/** Return the connection type
	 *
	 *	@return	DIR_NO_CONNECTION, DIR_LDAP_CONNECTION or DIR_LDIF_CONNECTION
	 *
	 */
	 
	public int getConnectionType()
	{
      return m_oRas.InOutInt("getConnectionType()",m_iConnectionType);
	}
	
	/** Return a copy of the URL of this connection
	 *
	 *	@return a kbxURL object representing this Dir connection
	 *
	 */
	 
	public kbxURL getURL()
	{
		// Returns a new object built from the stored URL, so the caller's object and this
		// connection's stored one are separate instances.
		return (new kbxURL(m_oURL));
	}

	/** Return a copy of the name of the partition
	 *
	 *	@return a kbxDistinguishedName object representing this Dir partition
	 *
	 */
	
	public kbxDistinguishedName getPartition()
	{
		m_oRas.Entry("getPartition");
		// A new object is built from the partition, so the caller gets a separate instance rather
		// than the stored field.
		kbxDistinguishedName oPartition = new kbxDistinguishedName(m_oPartition);
		return (kbxDistinguishedName)m_oRas.ExitObject("getPartition",oPartition);
	}
	
	/** Return the name of the userid that performed the bind
	 *
	 *	@return a string.
	 *
	 */
	
	public String getUserId()
	{
		return m_strUserid;
		
	}

	/** Return the password that we used to perform the bind.
	 *
	 *	@return a string.
	 *
	 */
	
	public String getPassword()
	{
		return m_strPassword;
	}
	
	/** Return a copy of the partition name with the "Roma" domain component in front
	 *
	 *	@return a kbxDistinguishedName.
	 *
	 */
	
	public kbxDistinguishedName getGlobalNamespace()
	{
		m_oRas.Entry("getPartition");
		kbxDistinguishedName oDn = new kbxDistinguishedName(m_oPartition);
		// Works on a separate object, so the stored partition never gets the extra "Roma"
		// component.
		oDn.insertDCFront("Roma");
		return (kbxDistinguishedName)m_oRas.ExitObject("getPartition",oDn);
		
	}

	/** Initialize this Dir specifics	
	 *
	 *  @param strUserid The userid to bind as. Might be ignored for LDIF.
	 *  @param strPassword The password for the above userid. 
	 *  @exception kbxLDAPexception Any errors during the sending of the kbxStanza.
	 *
	 */
	
	public void bindAs(String strUserid, String strPassword) throws kbxLDAPexception
	{
		m_oRas.Entry("bindAs(String,String)");
		
		boolean bResult;
		
		//Save these in case a flush is requested
		m_strUserid = strUserid;
		m_strPassword = strPassword;

		synchronized(m_Mutex)
		{
			bResult = JNI_bindAs(m_iCppPeerThisPtr,
					  STR_CN_EQUALS + strUserid, 
					  strPassword,
					  m_oPartition.toString());
		}

		if(!bResult)
			throwCppException("bindAs(String,String)", "\n" + 
					  STR_CN_EQUALS + strUserid);
      m_oRas.ExitVoid("bindAs(String,String)");
		return;
	}

	/** Bind to the partition of an LDIF file	
	 *
	 *  @exception kbxLDAPexception Any errors during the sending of the kbxStanza.
	 *
	 */
	
	public void bindAsLDIF() throws kbxLDAPexception
	{
		m_oRas.Entry("bindAsLDIF()");
		
		boolean bResult;

		synchronized(m_Mutex)
		{
			bResult = JNI_bindAsLDIF(m_iCppPeerThisPtr,
					  m_oPartition.toString());
		}

		if(!bResult)
			throwCppException("bindAsLDIF()", "\n" + 
					  m_oPartition.toString());
      m_oRas.ExitVoid("bindAsLDIF()");
		return;
	}

	/** Check for the existence of an object in the directory	
	 *
	 *  @param oFreeFormStanza The object stanza to be searched for
	 *
	 *  @exception kbxLDAPexception Any errors during the sending of the kbxStanza.
	 *
	 */
	public void exists(kbxFreeFormStanza oFreeFormStanza) throws kbxLDAPexception
	{
		m_oRas.Entry("exists(kbxFreeFormStanza)");
		
		boolean bResult;
		synchronized(m_Mutex)
		{
			// Absence is reported by throwing, never by a false return. Callers treat a normal
			// return as "exists".
			bResult = JNI_exists(m_iCppPeerThisPtr,
					            oFreeFormStanza.getPeerPtr());
		}

		if(!bResult)
							// Throw the exception
			throwCppException("kbxDirInterface.exists(kbxFreeFormStanza)"
								,"\ndn: " + oFreeFormStanza.getDN());
      m_oRas.ExitVoid("exists(kbxFreeFormStanza)");
		return;
	}

	/** Check for the existence of an object in the directory	
	 *
	 *  @param oDN The distinguished name
	 *  @param strObjectClass	The objectClass of the stanza that should exist at oDN
	 *  @exception kbxLDAPexception Any errors opening the URL.
	 *
	 */
	public void exists(kbxDistinguishedName oDN, String strObjectClass) throws kbxLDAPexception
	{
		m_oRas.Entry("exists(kbxDistinguishedName,String)");
		boolean bResult;
		synchronized(m_Mutex)
		{
			bResult = JNI_exists(m_iCppPeerThisPtr,
					oDN.toString(), 
					strObjectClass);
		}
		if(!bResult)
							// Throw the exception
			throwCppException("kbxDirInterface.exists(kbxFreeFormStanza)"
                 , "\n  dn: " 
					  + oDN.toString() 
					  + "\n  objectClass:" + strObjectClass);
      m_oRas.ExitVoid("exists(kbxDistinguishedName,String)");
		return;
	}

	/** Get the attributes within a stanza
	 *
	 *  The get() method fills in the attributes for a stanza.
	 *
	 *  @param oFreeFormStanza The stanza to be obtained; this stanza contains
	 *  the distinguished name that uniquely identifies the object to
	 *  be searched.
	 *  @exception kbxLDAPexception Any errors during the get() exception
	 */
	public void get(kbxFreeFormStanza oFreeFormStanza) throws kbxLDAPexception
		{
		m_oRas.Entry("get(kbxFreeFormStanza)");
		boolean bResult;
		
		synchronized(m_Mutex)
		{
			bResult = JNI_get(m_iCppPeerThisPtr, oFreeFormStanza.getPeerPtr());
		}
		if(!bResult)
			throwCppException("kbxDirInterface.get(kbxFreeFormStanza)","\ndn: "+oFreeFormStanza.getDN());
		
		// Get event
		m_DirEvent.setEventID(kbxDirectoryEvent.POST_GET);

		oFreeFormStanza.directoryEvent(m_DirEvent);
      m_oRas.ExitVoid("get(kbxFreeFormStanza)");

		return;
   }
	
	
	/** Get the attributes of the entity with the IN DN	
	 *
	 *  @param oFreeFormStanza an empty stanza to be filled up with the specified DN
	 *
	 *  @throws kbxLDAPexception This happens when anything goes wrong
	 */	
	public void getByDN(kbxFreeFormStanza oFreeFormStanza) throws kbxLDAPexception
	{
		m_oRas.Entry("getByDN");
		boolean bResult;

		// The native lookup gets the DN path and cn value separately, both taken from the stanza's
		// own distinguished name.
		kbxDistinguishedName oDN = oFreeFormStanza.getDistinguishedName();
		String strDN = oDN.getPath();
		String strCn = oDN.getCnName();
		
      synchronized(m_Mutex)
      {
			bResult = JNI_getByDN(m_iCppPeerThisPtr,
					oFreeFormStanza.getPeerPtr(),
                               strDN, 
					strCn);
	 	}
		
		if(!bResult)
			throwCppException("getByDN", "\ndn: "+oFreeFormStanza.getDN());

		// Get event
		m_DirEvent.setEventID(kbxDirectoryEvent.POST_GET);

		oFreeFormStanza.directoryEvent(m_DirEvent);
      m_oRas.ExitVoid("getByDN");
		return;
	}
	
	/** Get a list of entries in a given directory or partition	
	 *
	 *  @param oDN the stanza identifying the directory or partition
	 *
	 *  @throws kbxLDAPexception This happens when anything goes wrong
	 */	
	public String[] list(kbxFreeFormStanza oDN) throws kbxLDAPexception
	{
		m_oRas.Entry("list(kbxFreeFormStanza)");
		String strVector[] = null;
		synchronized(m_Mutex)
		{
			strVector=JNI_list(m_iCppPeerThisPtr,oDN.getPeerPtr());
		}
      return (String[])m_oRas.ExitObjectArray("list(kbxFreeFormStanza)",strVector);
	}
	
	/** Get a list of entries in a given directory or partition	
	 *
	 *  @param strDN the DN of the directory or partition
	 *	 @param strFilter the filter to apply e.g. (cn=*)
	 *
	 *  @throws kbxLDAPexception This happens when anything goes wrong
	 */	
	public String[] list(String strDN, String strFilter) throws kbxLDAPexception
	{
		m_oRas.Entry("list(String,String)");
		String strVector[] = null;
		synchronized(m_Mutex)
		{
			strVector=JNI_list(m_iCppPeerThisPtr, strDN, strFilter);
		}
		return (String[])m_oRas.ExitObjectArray("list(String,String)",strVector);
	}

	/** Get a DN list of sub entries in a given directory or partition	
	 *
	 *  @param strDN the DN of the directory or partition
	 *	 @param strFilter the filter to apply e.g. (cn=*)
	 *
	 *  @throws kbxLDAPexception This happens when anything goes wrong
	 */	
	public kbxDistinguishedName[] getDNList(String strDN, String strFilter) throws kbxLDAPexception
	{
		m_oRas.Entry("getDNList(String,String)");
		String strDNs[] = null;
		boolean bResult=false;
		synchronized(m_Mutex)
		{
			strDNs=JNI_getDNList(m_iCppPeerThisPtr, strDN, strFilter);
			bResult = JNI_isExceptionRaised(m_iCppPeerThisPtr);
		}
		
		if(bResult)
			throwCppException("kbxDirInterface.getDNList(String,String)", "\ndn: "+strDN);
		
		// Each returned DN string is wrapped in its own kbxDistinguishedName, keeping the native
		// order.
		kbxDistinguishedName oDNs[] = new kbxDistinguishedName[strDNs.length];
		
		for(int i=0; i<oDNs.length; i++)
		{
			oDNs[i] = new kbxDistinguishedName(strDNs[i]);
		}
      
      return (kbxDistinguishedName[])m_oRas.ExitObjectArray("getDNList(String,String)",oDNs);
	}
	
	/** Get a DN list of the entries of one object class right under a DN
	 *
	 *  @param strDN the DN of the directory or partition
	 *	 @param strObjectClass the object class of the entries
	 *
	 *  @throws kbxLDAPexception This happens when anything goes wrong
	 */
	public kbxDistinguishedName[] listDNs(String strDN, String strObjectClass) throws kbxLDAPexception
	{
		return getDNList(strDN, "(objectclass=" + strObjectClass + ")");
	}

	/** Add the stanza to the namespace.
	 *
	 *  The add() method is used to create new stanzas.
	 *  The stanza is first notified of the add event so that
	 *  this method can be executed.
	 *  @param oFreeFormStanza The stanza containing the values to be added to the namespace.
	 *  @exception kbxLDAPexception	Any errors during the creation are encapsulated in kbxLDAPexception.
	 *
	 */
	public void add(kbxFreeFormStanza oFreeFormStanza) throws kbxLDAPexception
	{
		m_oRas.Entry("add( kbxFreeFormStanza )");
		boolean bResult;
		// Add event
		m_DirEvent.setEventID(kbxDirectoryEvent.PRE_ADD);

		oFreeFormStanza.directoryEvent(m_DirEvent);
		synchronized(m_Mutex)
		{
			bResult = JNI_add(m_iCppPeerThisPtr,oFreeFormStanza.getPeerPtr());
		}
		if(!bResult)
			throwCppException("kbxDirInterface.add(kbxFreeFormStanza)","\ndn: "+oFreeFormStanza.getDN());
      m_oRas.ExitVoid("add( kbxFreeFormStanza )");
		return;
	}

	/** Remove an entity from the Directory
	 *
	 *	@param oFreeFormStanza The stanza that identifies what to delete
	 *
	 * @throws kbxLDAPexception This happens when anything goes wrong
	 */
	public void remove(kbxFreeFormStanza oFreeFormStanza) throws kbxLDAPexception
	{
		m_oRas.Entry("remove(kbxFreeFormStanza)");
		boolean bResult;
		
		synchronized(m_Mutex)
		{
			bResult = JNI_remove(m_iCppPeerThisPtr, oFreeFormStanza.getPeerPtr());
		}
		if(!bResult)
			throwCppException("kbxDirInterface.remove(kbxFreeFormStanza)","\ndn: "+oFreeFormStanza.getDN());

      m_oRas.ExitVoid("remove(kbxFreeFormStanza)");
		return;
	}
	
	/** modify
	 *
	 *  The modify() method is used to modify an existing object.
	 *  The stanza is first notified of the modify event so that
	 *  this method can be executed.
	 *  @param oFreeFormStanza The stanza containing the values to be modified in the namespace.
	 *  @exception kbxLDAPexception Any errors during the modification are encapsulated in kbxLDAPexception.
	 *
	 */
	public void modify(kbxFreeFormStanza oFreeFormStanza) throws kbxLDAPexception
	{
		m_oRas.Entry("modify(kbxFreeFormStanza)");
		// Modify event
		m_DirEvent.setEventID(kbxDirectoryEvent.PRE_MODIFY);
		
		oFreeFormStanza.directoryEvent(m_DirEvent);

		boolean bResult;
		synchronized(m_Mutex)
		{
			bResult = JNI_modify(m_iCppPeerThisPtr, oFreeFormStanza.getPeerPtr());
		}
		if(!bResult)
			throwCppException("kbxDirInterface.modify(kbxFreeFormStanza)","\ndn: "+oFreeFormStanza.getDN());
      m_oRas.ExitVoid("modify(kbxFreeFormStanza)");
		return;
	}
	
	/** Move the stanza to the specified location
	 *
	 *	@param oFrom The identifier of the object to be renamed
	 *
	 *	@param oTo The new name of the object to be renamed
	 *	
	 *  @throws kbxLDAPexception This happens when anything goes wrong
	 */
	public void move(kbxFreeFormStanza oFrom, kbxFreeFormStanza oTo) throws kbxLDAPexception
	{
		m_oRas.Entry("move(kbxFreeFormStanza)");
		boolean bResult;
		
		synchronized(m_Mutex)
		{
         // Both stanzas are passed as native peer pointers: the source entry and the target name.
         bResult = JNI_move(m_iCppPeerThisPtr, oFrom.getPeerPtr(), oTo.getPeerPtr());
		}
		if(!bResult)
			throwCppException("kbxDirInterface.move(kbxFreeFormStanza)",
			                  "\nFrom: dn: "+oFrom.getDN()+"\nTo: dn: "+oTo.getDN());
      m_oRas.ExitVoid("move(kbxFreeFormStanza)");
		return;
	}
	
	/** Add an lower domain to the Directory
	 *	
	 *  @param oDomain name of domain created
	 *	
	 *  @throws kbxLDAPexception This happens when anything goes wrong
	 */
	public void addDomain(kbxDistinguishedName oDomain) throws kbxLDAPexception
	{
		m_oRas.Entry("addDomain(kbxDistinguishedName)");
		boolean bResult;
		synchronized(m_Mutex)
		{
			bResult = JNI_addDomain(m_iCppPeerThisPtr, oDomain.toString());
		}
		
		if(!bResult)
			throwCppException("kbxDirInterface.addDomain(kbxDistinguishedName)",
			                  "\ndn: "+oDomain.toString());
      m_oRas.ExitVoid("addDomain(kbxDistinguishedName)");
		return;
	}
	
	/** Delete an lower domain from the Directory
	 *	
	 *  @param oDomain name of domain removed
	 *	
	 *  @throws kbxLDAPexception This happens when anything goes wrong
	 */
	public void removeDomain(kbxDistinguishedName oDomain) throws kbxLDAPexception
	{
		m_oRas.Entry("removeDomain(kbxDistinguishedName)");
		boolean bResult;
		synchronized(m_Mutex)
		{
			bResult = JNI_removeDomain(m_iCppPeerThisPtr, oDomain.toString());
		}
		
		if(!bResult)
			throwCppException("kbxDirInterface.removeDomain(kbxDistinguishedName)",
			                  "\ndn: "+oDomain.toString());
      m_oRas.ExitVoid("removeDomain(kbxDistinguishedName)");
		return;
	}

	/** Return a list of the lower domains for a named domain
	 *	
	 *  @param oDomain name of domain
	 *	
	 *  @return An array of names of objects in the Directory at the domain name
	 */	
	public String[] listDomain(kbxDistinguishedName oDomain)  throws kbxLDAPexception
	{
		m_oRas.Entry("listDomain(kbxDistinguishedName)");
		String strVector[]=null;
		boolean bResult=false;
		// The native list returns an array and reports failure only through the peer's exception
		// flag. The flag is read inside the same lock, so no other native call can change it
		// between the two calls.
		synchronized(m_Mutex)
		{
			strVector = JNI_listDomain(m_iCppPeerThisPtr, oDomain.toString());
			bResult = JNI_isExceptionRaised(m_iCppPeerThisPtr);
		}
		
		if(bResult)
			throwCppException("kbxDirInterface.listDomain(kbxDistinguishedName)",
			                  "\ndn: "+oDomain.toString());
      return (String[])m_oRas.ExitObjectArray("listDomain(kbxDistinguishedName)",strVector);
	}

	/** Return a list of entries of a given objectclass under the IN dn
	 *	
	 *  @param oDomain name of domain
	 *	 @param strObjectClass The object class to search for
	 *	
	 *  @return An array of names of objects in the Directory at the domain name
	 */	
	public String[] subTreeSearch(kbxDistinguishedName oDomain
                                , String strObjectClass)  throws kbxLDAPexception
	{
		m_oRas.Entry("subTreeSearch(kbxDistinguishedName,String)");
		String strVector[]=null;
		boolean bResult=false;
		// The same two-call pattern as listDomain: the flag must be read under the same lock as
		// the search.
		synchronized(m_Mutex)
		{
			// Always searches the whole subtree. For example, object class "user" becomes filter
			// "(objectclass=user)".
			strVector = JNI_getEntries(m_iCppPeerThisPtr, oDomain.toString(), m_iSearchSubTree,
                          "(objectclass=" + strObjectClass + ")");
			bResult = JNI_isExceptionRaised(m_iCppPeerThisPtr);
		}
		
		if(bResult)
			throwCppException("kbxDirInterface.subTreeSearch(kbxDistinguishedName,String)",
			                  "\ndn: "+oDomain.toString());
      return (String[])m_oRas.ExitObjectArray("subTreeSearch(kbxDistinguishedName,String)",strVector);
	}

	/** Return a list of entries under the IN dn
	 *   based on an LDAP filter
	 *	
	 *  @param oDomain name of domain
	 *	 @param strFilter The LDAP filter
	 *	
	 *  @return An array of DNs of objects in the Directory at the domain name
	 */	
	public String[] getEntries(kbxDistinguishedName oDomain
                             , String strFilter)  throws kbxLDAPexception
	{
		m_oRas.Entry("getEntries(kbxDistinguishedName,String)");
		String strVector[]=null;
		boolean bResult=false;
		// Failure is detected through the exception flag, read under the same lock as the lookup,
		// as getDNList does.
		synchronized(m_Mutex)
		{
			strVector = JNI_getDNList(m_iCppPeerThisPtr, oDomain.toString(), strFilter);
			bResult = JNI_isExceptionRaised(m_iCppPeerThisPtr);
		}
		
		if(bResult)
			throwCppException("kbxDirInterface.getEntries(kbxDistinguishedName,String)"
                         , "\ndn: "+oDomain.toString());
      return (String[])m_oRas.ExitObjectArray("getEntries(kbxDistinguishedName,String)",strVector);
	}

	/** Copy a whole branch to another branch
	 *	
	 *  @param oFromName name of the source branch
	 *	 @param oToName name of the target branch
	 *  @param strLog log setting passed to the native copy
	 *	
	 *  @throws kbxLDAPexception This happens when anything goes wrong
	 */	
	public void treeCopy(kbxDistinguishedName oFromName, kbxDistinguishedName oToName, String strLog) throws kbxLDAPexception
	{
		m_oRas.Entry("treeCopy");
		boolean bResult;
		synchronized(m_Mutex)
		{
			bResult = JNI_treeCopy(m_iCppPeerThisPtr,
					       oFromName.toString(),
					       oToName.toString(),
					       strLog);
			}
		if(!bResult)
			throwCppException("kbxDirInterface.treeCopy",
			                  "\nFrom: dn: " + oFromName.toString() 
							+ "\nTo: dn: " + oToName.toString());
      m_oRas.ExitVoid("treeCopy");
		return;
	}
	
	/** Move a whole branch to another branch
	 *	
	 *  @param oFromName name of the source branch
	 *	 @param oToName name of the target branch
	 *  @param strLog log setting passed to the native move
	 *	
	 *  @throws kbxLDAPexception This happens when anything goes wrong
	 */	
	public void treeMove(kbxDistinguishedName oFromName, kbxDistinguishedName oToName, String strLog) throws kbxLDAPexception
	{
		m_oRas.Entry("treeMove");
		boolean bResult;
		synchronized(m_Mutex)
		{
			bResult = JNI_treeMove(m_iCppPeerThisPtr,
					       oFromName.toString(),
					       oToName.toString(),
					       strLog);
			}
		if(!bResult)
			throwCppException("kbxDirInterface.treeMove",
			                  "\nFrom: dn: " + oFromName.toString() 
							+ "\nTo: dn: " + oToName.toString());
      m_oRas.ExitVoid("treeMove");
		return;
	}

	/** Remove a whole branch of the Directory
	 *	
	 *  @param oFromName name of the branch
	 *  @param strFilter filter expression
	 *	
	 *  @throws kbxLDAPexception This happens when anything goes wrong
	 */	
	public void removeBranch(kbxDistinguishedName oFromName
                           , String strFilter) throws kbxLDAPexception
	{
		m_oRas.Entry("removeBranch");
		boolean bResult;
		synchronized(m_Mutex)
		{
			bResult = JNI_removeBranch(m_iCppPeerThisPtr
                                   , oFromName.toString()
			                        , strFilter);
		}
		if(!bResult)
         {
			// The error text holds only the branch DN. The filter is not included in the message.
			StringBuffer strbDN = new StringBuffer("\nRemove: dn: ");
			strbDN.append((oFromName.toString()));
			throwCppException("kbxDirInterface.removeBranch",strbDN.toString());
         }
      m_oRas.ExitVoid("removeBranch");
		return;
	}	

	/** Flush the old directory connection and create a new connection
   * 	The flush listeners are notified afterwards
	 *	
	 *  @throws kbxLDAPexception This happens when anything goes wrong
	 */
	public void flush() throws kbxLDAPexception
	{
      m_oRas.Entry("flush");
      boolean bResult;  
      
      //First finalize
      synchronized(m_Mutex)
      {
         JNI_deleteInstance(m_iCppPeerThisPtr);
		}
         
      m_iCppPeerThisPtr = 0;

      // Create a new instance
      createPeer(m_oURL.toStringNoRef());
			
      // Only an LDAP URL rebinds with credentials. Every other URL, LDIF or unknown, takes the
      // LDIF bind. The rebind reuses the userid and password saved by the last bindAs.
      if(m_oURL.isLDAP())
      {
         synchronized(m_Mutex)
         {
        	   bResult = JNI_bindAs(m_iCppPeerThisPtr,
                  STR_CN_EQUALS + m_strUserid, 
  					m_strPassword,
					m_oPartition.toString());
         }
  
	      // If the rebind fails, the exception leaves before any listener is notified. Listeners
	      // therefore only hear about flushes that fully succeeded.
	      if(!bResult)
             throwCppException("flush on LDAP", "\n" + 
					  STR_CN_EQUALS + m_strUserid);
      }
	   else
      {
         synchronized(m_Mutex)
         {
         	bResult = JNI_bindAsLDIF(m_iCppPeerThisPtr,
					                         m_oPartition.toString());
         }
         
	      if(!bResult)
				throwCppException("flush on LDIF", "\n" + 
				m_oPartition.toString());
		}
		// Flush event
		m_DirEvent.setEventID(kbxDirectoryEvent.POST_FLUSH);
      //Notify the listeners
      int i, iSize = m_vFlushListeners.size();
      for(i=0;i<iSize;i++)
      {
         ((kbxDirFlushListener) m_vFlushListeners.elementAt(i)).flushEvent(m_DirEvent);
      }
      // No event
      m_DirEvent.setEventID(kbxDirectoryEvent.NON_EVENT);
      m_oRas.ExitVoid("flush");
      return;
	}
   /** Add a listener for flush messages
    * 
    *	@param  oNewListener A directory flush listener
    */
   public void addFlushListener(kbxDirFlushListener oNewListener)
   {
      // Listeners are called in the order they were added. Adding one twice means it is notified
      // twice.
      m_vFlushListeners.addElement(oNewListener);
   }
   
   /** Remove a listener for flush messages
   *
   *	@param  oOldListener A directory flush listener
   */
   public void removeFlushListener(kbxDirFlushListener oOldListener)
   {
      // Removes only the first matching entry, matched by equals.
      m_vFlushListeners.removeElement(oOldListener);
   }
   
	/** Loads the C++ library
	 *
	 *	We return the value to indicate if the DLL was loaded successfully.
	 *	@return true if the library is loaded correctly
	 */
	public static boolean loadDLL()
   {
      m_oRas.Entry("loadDLL()");
		try
		{
			// System.loadLibrary maps the bare name to the platform file, for example kbxbldap.dll
			// on Windows. Security and link failures are turned into a false return rather than
			// propagating.
			System.loadLibrary(m_strDLLName);
			m_bDLL_Loaded=true;
		}
		catch(SecurityException e)
		{
			m_bDLL_Loaded=false;
		}
		catch(UnsatisfiedLinkError e)
		{
			m_bDLL_Loaded=false;
		}
      return m_oRas.ExitBoolean("loadDLL()",m_bDLL_Loaded);
	}

	/** Creates the native C++ peer of this object
	 *
	 *  Used by the constructor and flush to create an instance of the peer
	 *  object
	 *
	 *  @param strURL The URL to open
	 *
	 *	@throws kbxLDAPexception The call threw an exception
	 */

	private void createPeer(String strURL) throws kbxLDAPexception
	{
		m_oRas.Entry("createPeer(String)");
		
		// First if we have not loaded the dll then lets assume we need to
		if(m_bDLL_Loaded == false)
		{
			// If we could not load the DLL then there is an error
			if(!loadDLL())
            {
			    kbxLDAPexception oException = new kbxLDAPexception("Unable to Load DLL");
			    throw (kbxLDAPexception)m_oRas.ExitObject("createPeer(String)",oException);
   	       }
		}
		
		synchronized(m_Mutex)
		{
			// Overwrites the peer pointer without deleting the old one. Callers that replace a
			// peer, like flush, delete it beforehand.
			m_iCppPeerThisPtr = JNI_newInstance(strURL);
		}
		/* Now at this point we need to determine if we caught any exceptions
		 * in creating the CppPeer. If so we are going to bump this back to the
		 * caller
		 */
		boolean bResult;
		// The error check is a separate native call on the peer just created. If construction
		// failed, throwCppException reads the diagnostics from that same pointer, so it must not
		// be cleared first.
		synchronized(m_Mutex)
		{
			bResult=JNI_isExceptionRaised(m_iCppPeerThisPtr);
		}
		if(bResult==true)
		{
			throwCppException("createPeer(String)", strURL);
		}
      m_oRas.ExitVoid("createPeer(String)");
		return;
	}

	/** Throws the Java exception
	 *
	 *	In this routine we take the diagnostics off the C++ peer object,
	 *	create the exception object and throw it.
	 *	
	 *	@param strMethod The method being called that caused the peer catching the exception
	 *	@param strDN The Name of the object causing the problems
	 *
	 *	@throws kbxLDAPexception Whatever Exception came up
	 */
	private void throwCppException(String strMethod, String strDN) throws kbxLDAPexception
	{
		m_oRas.Entry("throwCppException");
		// Diagnostics are copied off the current peer into a fresh object each time. The last one
		// is kept in m_oDiagnostics after the throw.
		m_oDiagnostics = new kbxLDAPDiagnostics();
		synchronized(m_Mutex)
		{
			JNI_getDiagnostics(m_iCppPeerThisPtr, m_oDiagnostics);
		}
		kbxLDAPexception oException = new kbxLDAPexception(strMethod,strDN,m_oDiagnostics);
		
		// If it's a LDAP server down (reason 81), just display error on error log panel
		if(oException.isLdapReason(kbxLDAPexception.LDAP_SERVER_DOWN))
			kbxAppletCanvas.getCanvas().getCurrentErrorLog().
			addElement(kbxLog.SEV_WARNING,kbxResources.getString("ROM.ERR00000S",m_oURL.toString()));
		// This method never returns normally. Callers rely on that and do not write their own else
		// branch.
		throw (kbxLDAPexception)m_oRas.ExitObject("throwCppException",oException);
	}

	
	// Native Directory Interface routines

	private native int JNI_newInstance(String to_url);
	/**
	 * After this call the caller sets the pointer to 0. Every native method takes that int pointer
	 * as its first argument.
	 */
	private native void JNI_deleteInstance(int ptr);
	
	private native boolean JNI_add(int ptr
	                             , int oFreeFormStanza);
	
	private native boolean JNI_bindAs(int ptr
									, String strUserId
									, String strPassword);

	private native boolean JNI_bindAs(int ptr
									, String strUserId
									, String strPassword
									, String strDN);
	
	private native boolean JNI_bindAsLDIF(int ptr
						             		, String strDN);

	private native boolean JNI_exists(int ptr
		                             , int oFreeFormStanza);

	private native boolean JNI_exists(int ptr
		                             , String strDN
	                             	, String strObjectClass);
		
	private native boolean JNI_get(int ptr
		                          , int oFreeFormStanza);

	private native boolean JNI_getByDN(int ptr
                                    , int oFreeFormStanza
		                                , String strDN
			                             , String strCn);

	private native boolean JNI_isExceptionRaised(int ptr);

	private native String[] JNI_list(int ptr
		                            , int oDN);

	private native String[] JNI_list(int ptr
		                            , String strDN
                                   , String strFilter);
	
	private native String[] JNI_getDNList(int ptr
		                            		 , String strDN
                                         , String strFilter);

	private native boolean JNI_modify(int ptr
                                    , int oFreeFormStanza);
	
	private native boolean JNI_move(int ptr
		                           , int oFrom
		                           , int oTo);
	
	private native boolean JNI_remove(int ptr
		                             , int oFreeFormStanza);

	private native boolean JNI_getDiagnostics(int ptr
		                                     , kbxLDAPDiagnostics diag);
	
	private native String[] JNI_listDomain(int ptr
										,String strDomain);
	
	private native boolean JNI_addDomain(int ptr
										,String strDomain);
	
	private native boolean JNI_removeDomain(int ptr
										,String strDomain);
   
	/**
	 * iSearchScope takes one of the m_iSearch constants: 1 subtree, 2 one level, 3 base.
	 */
	private native String[] JNI_getEntries(int ptr, 
				String strDomain, int iSearchScope, 
				String strFilter);

	private native boolean JNI_treeCopy(int ptr
										,String strFromName
										,String strToName
										,String strCreateLog);
	
	private native boolean JNI_treeMove(int ptr
										,String strFromName
										,String strToName
										,String strCreateLog);
						
	private native boolean JNI_removeBranch(int ptr
										,String strDomain
										,String strFilter);
   
	}
