package com.rallanix.roma.kbxplugin.Fsa;

import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFsaConstantPool;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/** Class kbxGatewayConfigurationPlugIn
  * Plug-In to support the Gateway Configuration node in the
  * directory tree view.
  *
  * Handles tree related operations such as listing the gateways
  * and managing their children (the To/From Message Partners).
  */

public class kbxGatewayConfigurationPlugIn extends kbxFsaStanzaPlugIn implements kbxFsaConstantPool
{
/*------- Static Identification Information ----------------------------*/
/**Classid constant used for Ras trace and error messages only*/
public static final String CLASSID   = "kbxGatewayConfigurationPlugIn";

/** Text constants used across several methods **/
public static final String TITLE_TEXT        = "kbxGatewayConfigurationPlugIn100";

/** The fully qualified plug-in name */
public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Fsa.kbxGatewayConfigurationPlugIn";

/*------- Object Identification Information ----------------------------*/
/**Name of the object class owned by this node**/
static final String OBJECT_CLASS = "GatewayConfiguration";

/*------- Constructors and traversal methods ----------------------------*/

public	kbxGatewayConfigurationPlugIn()
{
    // The static arrays passed here are filled when the class loads, before any constructor runs,
    // so their position at the end of the class does not matter.
    super( aTreeChildren,
           kbxResources.getImageIcon("KG0321").getImage(),
	   aTreeParents,
	   OBJECT_CLASS,
	   aChildStanzas,
           m_aParents,
           kbxResources.getString( TITLE_TEXT ),
           kbxResources.getImageIcon("KG0295").getImage() );

    m_oRas.InOutVoid( "kbxGatewayConfigurationPlugIn" );
}  
 
     
 /**
  * Return a list of defined gateways in the domain.
  *
  * Each FSA subdomain is returned as a gateway whose name is the
  * same as the subdomain ("gateway1" is shown as "gateway").
  *
  * @param _oPath Describes the Directory full DN
  *
  * @return array of kbxDistinguishedNames describing the gateways
  */
    public kbxDistinguishedName[] list(kbxDistinguishedName _oPath)
    {
        // Tracing is checked first so the DN is only turned into text when tracing is on.
        if (m_oRas.isOn()){
	    m_oRas.Entry("list");
	    m_oRas.Entry("list,ARGS: _oPath = " + _oPath.toString());
	}

	Vector v = new Vector(20);
	kbxDistinguishedName dn = null;
	
	try{
	    // If this listing throws, the error is only traced and an empty array is returned. Callers
	    // of list never see the LDAP exception.
	    String[] gatewayDomainNames = listFsaDomain(_oPath);

	for (int ii=0; ii<gatewayDomainNames.length; ii++) {
	    dn = new kbxDistinguishedName( _oPath );
	    
	    // The insertion order gives each gateway the DN cn=<name>, dc=GatewayConfiguration,
	    // dc=<domain>, then _oPath. The other methods rely on this: removeFront(2) leaves
	    // dc=<domain> onward, and removeFront(3) leaves _oPath.
	    dn.insertDCFront( gatewayDomainNames[ii] );
	    dn.insertDCFront(OBJECT_CLASS);

	    // DC encoding conversion "gateway1" ==> "gateway"
	    if (gatewayDomainNames[ii].equals("gateway1")) dn.setCnName("gateway");
	    else dn.setCnName(gatewayDomainNames[ii]);
	    v.addElement( dn );
	}
	}
	catch (kbxLDAPexception e){
	  m_oRas.PrintString(kbxResources.getString( "kbxErrMsg110")
			  + _oPath.toString());
	}
		
	kbxDistinguishedName[] rc = new kbxDistinguishedName[v.size()];
	v.copyInto( rc );
	return( (kbxDistinguishedName[])
		m_oRas.ExitObjectArray("list", rc) );
    }
    

/**
 * Return a list of children for the specified stanza.
 * "ToMessagePartner" and "FromMessagePartner" children are looked up
 * in their own subdomain; all other types are taken from the stanza.
 *
 * @param _strChildType String describing the stanza we are looking for
 * @param _oPath		describes the location in the directory
 * @exception kbxRomException  failure
 *
 * @return list of stanza DNs
 */
    public kbxDistinguishedName[]
    getStanzaChildrenInstances( String _strChildType,
				kbxDistinguishedName _oPath )
    throws kbxRomException
    {
	m_oRas.Entry("getStanzaChildrenInstances");
	// Message partners live in their own subdomain under the gateway's domain. For example, cn=g,
	// dc=GatewayConfiguration, dc=g, R becomes dc=ToMessagePartner, dc=g, R.
	if (_strChildType.equals("ToMessagePartner") ||
	    _strChildType.equals("FromMessagePartner")){

              kbxDistinguishedName dnPath = new kbxDistinguishedName(_oPath.toString());
              dnPath.removeFront(2);
              dnPath.insertDCFront(_strChildType);

              kbxFreeFormStanza orQueueMgr =  new  kbxFreeFormStanza(_strChildType);
              orQueueMgr.setDN(dnPath.toString());
              String cnListing[] = m_oDir.list(orQueueMgr);

              int ii;
              // An empty listing gives an empty array.
              kbxDistinguishedName listing[] = new kbxDistinguishedName[cnListing.length];

              for(ii=0;ii<cnListing.length; ii++){
	        listing[ii] = new kbxDistinguishedName( dnPath.toString(), cnListing[ii]);
	      }
	      return((kbxDistinguishedName[])m_oRas.ExitObjectArray(
		"getStanzaChildrenInstances",	listing) );
	}
	else{
	    try{
		kbxStanza stanza = getStanza( _oPath );
		// The stanza must be loaded from the directory before getChildren, because Client and
		// BusinessService children are read from its attribute values.
		m_oDir.get(stanza);
		kbxDistinguishedName[] rc = stanza.getChildren(_strChildType);
		return ( (kbxDistinguishedName[]) m_oRas.ExitObjectArray(
						      "getStanzaChildrenInstances", rc) );
	    }
	    catch ( kbxLDAPexception oException ) {
		kbxRomException.rasThrow(
					 m_oRas,
					 "getStanzaChildrenInstances",
					 oException,
					 _oPath.toString() + kbxResources.getString("kbxErrMsg105") );
	    }
	    // This return is needed because the compiler cannot tell that rasThrow ends the method. It
	    // yields an empty list if rasThrow returns.
	    return( (kbxDistinguishedName[])
		    m_oRas.ExitObjectArray("getStanzaChildrenInstances",
					   new kbxDistinguishedName[ 0 ]) );
	}
    }

/**
 * Delete a gateway by removing its FSA domain.
 *
 * @param _oPath of this stanza to remove
 * @exception kbxLDAPexception remotely detected problem
 * @exception kbxRomException local code detected problem
 */
    public void delete(kbxDistinguishedName _oPath)
	throws kbxRomException, kbxLDAPexception
    {
        m_oRas.Entry("delete()");

	kbxDistinguishedName _dnRoot = null;

	_dnRoot = new kbxDistinguishedName(_oPath);
	// Stripping the cn and the GatewayConfiguration component leaves the gateway's own FSA domain,
	// which is what gets removed.
	_dnRoot.removeFront(2);

	// An LDAP failure is rethrown as a kbxRomException. A kbxRomException from removeFsaDomain is
	// traced and then rethrown.
	try{ 
	    removeFsaDomain(_dnRoot);
        }
	catch(kbxLDAPexception oException){
	    kbxRomException.rasThrow( m_oRas, "delete", oException, kbxResources.getString( "kbxErrMsg115" ) + _oPath.toString());
	}
	catch( kbxRomException oException){
            m_oRas.PrintExceptionString("delete failure on during removeFSADomain()");
	    kbxRomException.rasThrow( m_oRas, "delete", oException, kbxResources.getString( "kbxErrMsg115" ) + _oPath.toString());
	}
	m_oRas.ExitVoid("kbxGatewayConfigurationPlugIn.delete()");
    }

    
/**
 *  Rename the specified kbxDistinguishedName path.  Returns true if the
 *  rename was ultimately successful, otherwise false.
 *
 *  Renaming a gateway creates a copy of its domain under the new name,
 *  moves the message partner children there and deletes the old domain.
 *  The "gateway" entry cannot be renamed.
 *
 * @param _oPath	describes the location in the directory
 * @param _oNewPath	describes the new location in the directory
 *
 * @return boolean	true if renamed
 */
    public boolean rename(kbxDistinguishedName _oPath,
			  kbxDistinguishedName _oNewPath,
			  kbxTreeNode _oNode)
    throws kbxRomException
    {
        m_oRas.Entry("rename()");
	boolean success = false;

	String oldName = _oPath.getCnName();
	String newName = _oNewPath.getCnName();

	// The list method shows the domain "gateway1" as "gateway". That entry may not be renamed, and
	// no gateway may take either name.
	if (oldName.equals("gateway") ||
	    newName.equals("gateway") ||
	    newName.equals("gateway1")){ 
	    kbxLDAPexception e = new kbxLDAPexception("FSA100 rename violation");
	    kbxRomException.rasThrow( m_oRas, "rename", e, "rename FSA100 gateway violation");

	}
	// The steps run in this order: copy the domain, copy the partners, delete the old partners,
	// then delete the old domain. The old data is removed only after its copy exists. A failure
	// part way leaves the new domain and any copied partners in place.
	try{
	    kbxDistinguishedName oCopyPath = createCopyDomain(_oPath, newName);
	    kbxDistinguishedName[] outstatus =
		moveMPChildren(_oPath,
			       "com.rallanix.roma.kbxplugin.Fsa.kbxToMessagePartnerPlugIn",
			       "ToMessagePartner",
			       oCopyPath );
	    // Old partner entries are deleted through their owning plug-in before the old domain
	    // itself.
	    if (outstatus.length > 0)
		deleteChildren(outstatus,"com.rallanix.roma.kbxplugin.Fsa.kbxToMessagePartnerPlugIn");

	    //--- Move the children to the new stanza
	    outstatus =
		moveMPChildren(_oPath,
			       "com.rallanix.roma.kbxplugin.Fsa.kbxFromMessagePartnerPlugIn",
			       "FromMessagePartner",
			       oCopyPath );
	    if (outstatus.length > 0)
		deleteChildren(outstatus,"com.rallanix.roma.kbxplugin.Fsa.kbxFromMessagePartnerPlugIn");
	    //--- Now that the children are saved, delete the _origin_ domain.
	    delete( _oPath );
	    //--- Now reset the newNode so that the call to rename properly renames ...
	    _oNewPath.replace( oCopyPath );
	    // This is reached only when every step succeeded, including replacing _oNewPath with the
	    // new DN.
	    success = true;
	}

	catch (kbxLDAPexception e){
	    kbxRomException.rasThrow( m_oRas,
				   "rename",
				   e,
				   kbxResources.getString( "kbxErrMsg125" ) + _oPath.toString() );
	}
	catch ( kbxRomException e){
	    // A kbxRomException is rethrown through rasThrow, caught again and only traced, so rename
	    // returns false. LDAP failures do propagate, as a kbxRomException.
	    try{
		kbxRomException.rasThrow( m_oRas, "rename", e, kbxResources.getString( "kbxErrMsg125" ) + _oPath.toString() );
	    }
	    catch (kbxRomException ee){
		m_oRas.PrintExceptionString("rename failure");
	    }
	}
	return( m_oRas.ExitBoolean("kbxGatewayConfigurationPlugIn.rename()", 
		    success) );
    }

    /**
     * This creates a new domain named _onam beside the old one and writes a copy of the old
     * gateway stanza into it. For example, cn=g, dc=GatewayConfiguration, dc=g, R becomes first R,
     * then dc=n, R (the domain is created here), then cn=n, dc=GatewayConfiguration, dc=n, R. The
     * domain must exist before the stanza is added inside it. If the add fails, the new domain
     * remains.
     */
    public kbxDistinguishedName createCopyDomain(kbxDistinguishedName _oPath,String _onam ) throws kbxLDAPexception
    {
	m_oRas.Entry("createCopyDomain");	    
	kbxDistinguishedName oCopyPath = new kbxDistinguishedName(_oPath);
	//--- Create the authentication domain.
	oCopyPath.removeFront( 3 );
	oCopyPath.insertDCFront(_onam);
	addFsaDomain( oCopyPath );    
	oCopyPath.insertDCFront(  OBJECT_CLASS);
	oCopyPath.setCnName(_onam);
	//--- create a new gateway info stanza .
	kbxStanza gi = getStanza( _oPath );
	// copy the stanza
	m_oDir.get(gi);
	// set new path
	gi.setDN(oCopyPath.toString());
	// write the copied stanza
	m_oDir.add(gi);
	return((kbxDistinguishedName)m_oRas.ExitObject("createCopyDomain",oCopyPath));
    } 


/**
 * Copy the message partner children of the old gateway to the new one.
 *
 * @return the DNs of the copied source children
 */
public kbxDistinguishedName[]
moveMPChildren( kbxDistinguishedName _oOldPath,
		String _strOrphanName,
		String _strMagicName,
		kbxDistinguishedName _oNewPath )
    throws kbxLDAPexception, kbxRomException
{
    // Despite its name, this method only copies. It returns the source DNs so the caller can
    // delete them, or an empty array when there are none.
    m_oRas.Entry("moveMPChildren");
    // get the plug-in that owns the children

    kbxStanzaPlugIn mp = m_Factory.getStanzaPlugIn(_strOrphanName);

    // for the move method
    kbxDistinguishedName[] oSourceList = null;

    // calculate path to stanza whose children will be saved to the new node

    kbxDistinguishedName dnPath = new kbxDistinguishedName(_oOldPath.toString());
    // Source container: dc=<partner type>, dc=<old domain>, ....
    dnPath.removeFront(2);
    dnPath.insertDCFront(_strMagicName);
    
    // A null result means there are no partners to copy.
    String[] orphans = mp.getChildrenMoveList(_oOldPath,
				    _oNewPath,
				    dnPath,
				    _strMagicName );
    // if there are any children
    if(orphans != null){
	// translate them to DN's
	oSourceList =
	    createDN_List( orphans,
			   _strMagicName,
			   dnPath );
	
	// The target container is built the same way from the new gateway. Both lists come from the
	// same name array, so source i is copied to target i.
	kbxDistinguishedName dnPath2 = new kbxDistinguishedName(_oNewPath.toString());
	dnPath2.removeFront( 2 );
	dnPath2.insertDCFront(_strMagicName);

	// have the stanza copy its children
        mp.copyChildren( oSourceList,
			  createDN_List( orphans,
					 _strMagicName,
					 dnPath2 ) );
	return((kbxDistinguishedName[])m_oRas.ExitObjectArray("moveMpChildren",oSourceList));
    }
    else // no children to move
	return((kbxDistinguishedName[])m_oRas.ExitObjectArray("moveMpChildren",new kbxDistinguishedName[0]));
}
   /**
    * Paste a copy of the gateway, generating a unique name if needed.
    *
    * @param _oOldPath the gateway being copied
    * @param _oGuiInfo GUI information giving the root DN
    */
public kbxDistinguishedName pasteAction(kbxDistinguishedName _oOldPath,
				 kbxGuiInfo _oGuiInfo,
				 kbxStanza _oOldStanza,
				 boolean _bAsyncCopy)
{
    // A new name is searched for only when _bAsyncCopy is true; otherwise the copy keeps the old
    // cn.
    m_oRas.Entry("pasteAction");
    // default to a good new name
    kbxDistinguishedName _oNewPath = new kbxDistinguishedName(_oOldPath);
    //--- Initialize variable
    boolean bUniqueName = true;
    //--- A null value is, and should be returned to signify method failure.
    kbxDistinguishedName newDN = null;

    if(_bAsyncCopy){
	// get the existing gateways to check for name conflicts
	kbxDistinguishedName dnPath = getDefaultPath(_oGuiInfo.getRootDN());
	kbxDistinguishedName[] oConflicts = list( dnPath);
	int ii;
	
	boolean bNamePresent = false;
	for (int jj = 0; jj < oConflicts.length; jj++){
	    // The first check compares whole DNs, while the candidate names below are compared by cn
	    // only.
	    if ( oConflicts[jj].equals( _oNewPath ) ){
		bNamePresent = true;
		break;
	    }
	}
	
	if (bNamePresent){
	    // found the current node name so generate new names
	    boolean bFoundUniqueName = false;
	    String newChildName;
	    
	    String cnName = _oNewPath.getCnName();
	    
	    // Candidates are tried in order: "gw" gives "gw_1", then "gw_2", and so on up to
	    // "gw_9999". If all are taken, nothing is created and null is returned.
	    for (ii = 1; ii < 10000; ii++){
		newChildName = cnName + "_" + Integer.toString(ii);
		
		_oNewPath.setCnName(newChildName);

		bFoundUniqueName = true;

		// Walk the list and determine if this is a duplicate descriptor
		for (int jj = 0; jj < oConflicts.length; jj++){
		    	if ( oConflicts[jj].getCnName().equals(_oNewPath.getCnName())){
			    bFoundUniqueName = false;
			    break;
			}
		}
		if (bFoundUniqueName){
		    //found an entry not present in the list already
		    break;
		}
	    }
	    // if we found a unique name then use it
	    if (bFoundUniqueName)
		bUniqueName = true;
	    else
		bUniqueName = false;
	}
    }
    if( bUniqueName ) {
	//--- Only create the new node if a viable name exists;
	try{
	// the name that should be used
	String newName = _oNewPath.getCnName();
	// If createCopyDomain throws, newDN stays null. If a later partner copy throws, the new DN is
	// still returned, possibly without all its partners.
	newDN = createCopyDomain(_oOldPath,newName);

	kbxDistinguishedName[] outstatus =
	    moveMPChildren(_oOldPath,
			   "com.rallanix.roma.kbxplugin.Fsa.kbxToMessagePartnerPlugIn",
			   "ToMessagePartner",
			   newDN );
	
	//--- Move the children to the new stanza
	outstatus =
	    moveMPChildren(_oOldPath,
			   "com.rallanix.roma.kbxplugin.Fsa.kbxFromMessagePartnerPlugIn",
			   "FromMessagePartner",
			   newDN );
	}
	catch( kbxLDAPexception e){
	    m_oRas.PrintExceptionString("Error in kbxGatewayConfigurationPlugIn" + ".pasteAction(), " + _oNewPath.toString());
	    m_oRas.PrintExceptionString("  Exception text: " + e.toString());
	}
	catch( kbxRomException e){
	    m_oRas.PrintExceptionString("Error in kbxGatewayConfigurationPlugIn" + ".pasteAction(), " + _oNewPath.toString());
	    m_oRas.PrintExceptionString("  Exception text: " + e.toString());
	}
    }
    else {
	//--- No unique name found; null is returned
	new kbxDistinguishedName("");
    }

    // Null signals that nothing was created.
    return( (kbxDistinguishedName) m_oRas.ExitObject("pasteAction", newDN) );
}


public boolean isPasteNameRequiredUnique()
{
  return( m_oRas.InOutBoolean("isPasteNameRequiredUnique", true) );
  }


/**
 * Return an instantiation of the kbxDirEntry specified by the
 * constructor.
 */
public kbxStanza getStanza( kbxDistinguishedName _oPath )
{
    // A new, unloaded stanza is returned on every call. Callers read it with m_oDir.get before
    // using its values.
    m_oRas.Entry( "getStanza()" );
    
    kbxGatewayConfigurationStanza oStanza
	= new kbxGatewayConfigurationStanza(this,_oPath);
    
    return( (kbxStanza) m_oRas.ExitObject( "getStanza()", oStanza ) );
}




/**
 * Returns the dialog for this node.
 *
 * @param oCanvas applet canvas encapsulation window handle
 */
protected kbxPlugInDialog getDialog( kbxAppletCanvas oCanvas )
{
    m_oRas.Entry( "getDialog()" );

	kbxGatewayConfigurationDialog dialog  = new kbxGatewayConfigurationDialog(oCanvas);
    return( (kbxPlugInDialog) m_oRas.ExitObject( "getStanza()", dialog ) );
}



/**
 * delete kids.
 *
 * @param _dnList describes the SUBTREE children leaf ONLY, not ROOT
 *
 */
private void deleteChildren( kbxDistinguishedName _dnList[], String _strOrphanName)
  throws kbxRomException
{
  // An empty list does nothing. Deletion stops at the first failure, and entries deleted before it
  // stay deleted.
  if( _dnList.length > 0 ) {
    kbxStanzaPlugIn oPartnerPlugIn = m_Factory.getStanzaPlugIn(_strOrphanName);
	for (int ii=0; ii < _dnList.length; ii++){
	    oPartnerPlugIn.delete(_dnList[ii]);
	}
  }
}




    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
    private static String[] aTreeParents  = {"com.rallanix.roma.kbxplugin.Fsa.kbxFsaRootPlugIn"};
    
	/**
	 * These plug-in names must match the names passed to moveMPChildren and deleteChildren in
	 * rename and pasteAction.
	 */
	private static String[] aTreeChildren = {"com.rallanix.roma.kbxplugin.Fsa.kbxToMessagePartnerPlugIn",
						 "com.rallanix.roma.kbxplugin.Fsa.kbxFromMessagePartnerPlugIn"};
    
	/**
	 * The first two child types are looked up in their own subdomain. Client and BusinessService
	 * come from the stanza's attributes.
	 */
	static  String[] aChildStanzas = {"ToMessagePartner",
					  "FromMessagePartner", "Client", "businessservice"};
    
    private static String[] m_aParents = {  };
}
