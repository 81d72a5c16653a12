package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxReplicaTypeEnumAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

/**
 *  This class implements code to support the BSP access
 *  plug in to the KBX director.
 *  <p>@see kbxStanzaPlugIn
 */
public class kbxAccessPlugIn    extends kbxBspStanzaPlugIn
{
   //---------------------- public data ----------------------------------
   public final static String OBJECT_CLASS    	     = "Access" ;

   /**
    * Resource keys; COLON_MISSING and INVALID_PORT are the messages that validateRename stores.
    */
   public final static String CLASSID = "1AcsPlg" ;
   public final static String TITLE_TEXT = CLASSID + "2" ;
   public final static String COLON_MISSING = CLASSID + "4" ;
   public final static String INVALID_PORT = CLASSID + "6" ;

   public final static String    PLUGIN_NAME      =
                                     "com.rallanix.roma.kbxplugin.Bsp.kbxAccessPlugIn" ;

   //---------------------- private fields -------------------------------
   private    static String[]  aTreeParents     = {"com.rallanix.roma.kbxplugin.Bsp.kbxAppMgrRootPlugIn"} ;
   private    static String[]  aTreeChildren    = {} ;
   private    static String[]  m_aChildren      = {} ;
   private    static String[]  m_aParents       = {} ;
   private    static kbxRasTrace m_oRas = new kbxRasTrace ( "kbxAccessPlugIn" ) ;
   /**
    * Holds the message of the most recent failed validateRename. A successful call leaves it
    * unchanged, so read it only after a false result.
    */
   private    String _renameErrorMsg = "";   
   //---------------------- constructor ---------------------------------
   public kbxAccessPlugIn()
   {
      // Argument order expected by the superclass: tree children, tree icon, tree parents, object
      // class, child stanzas, parent stanzas, title, second icon.
      super(aTreeChildren,
            kbxResources.getImageIcon("KG0369").getImage(),
            aTreeParents,
            OBJECT_CLASS,
            m_aChildren,
            m_aParents,
            kbxResources.getString(TITLE_TEXT),
             kbxResources.getImageIcon("KG0368").getImage() ) ;

       m_oRas.InOutVoid ( "kbxAccessPlugIn()" ) ;
   }

   /**
    *  This getStanza() method creates an empty stanza.
    *  @return The empty stanza.
    */
   public kbxStanza getStanza(kbxDistinguishedName oDN)
   {
       m_oRas.Entry ( "getStanza()" ) ;

       // Each call builds a fresh, unread stanza for oDN; nothing is fetched from the directory
       // here.
       kbxAccessStanza oStanza = new kbxAccessStanza( this, oDN ) ;

       return (kbxStanza)m_oRas.ExitObject( "getStanza()", oStanza) ;
   }

   /**
        @see kbxStanzaPlugIn#getDialog(kbxAppletCanvas oJObject)
   */
   protected kbxPlugInDialog getDialog(kbxAppletCanvas oJObject)
   {
       m_oRas.Entry ( "getDialog()" ) ;

       kbxAccessDialog oDialog = new kbxAccessDialog(oJObject) ;

       return (kbxPlugInDialog)m_oRas.ExitObject( "getStanza()", oDialog ) ;
   }

	/**
        Reads the replica type of the named LDAP server.
        @param server The LDAP server name.
        @return The replica type, or null if the LDAP server plug in is not available.
	*/
   public kbxReplicaTypeEnumAttr getLdapServerReplicaType(String server) 
	throws kbxRomException
   {
       m_oRas.Entry ( "getLdapServerReplicaType()" ) ;

	   kbxStanza replicaStanza = null;
	   
       // Get the LDAP Server plug in to create and read its stanza.
       kbxLDAPServerPlugIn oServerPlugIn = (kbxLDAPServerPlugIn)m_Factory.getStanzaPlugIn ( "com.rallanix.roma.kbxplugin.Bsp.kbxLDAPServerPlugIn" ) ;

       // The factory gives null when no LDAP server plug-in is registered under that class name,
       // and the method then returns null rather than failing.
       if ( oServerPlugIn != null ){
		    // Create a temporary LDAP Server stanza
		   replicaStanza = oServerPlugIn.getStanza( new kbxDistinguishedName("", server) );
		  
		   // We want to read the replica type attribute from this LDAP Server stanza.
		   m_oDir.get( replicaStanza );

		   // m_oDir.get fills the temporary stanza before its type is read, and a read failure
		   // propagates as kbxRomException. The cast expects that plug-in's stanzas to be
		   // kbxLDAPServerStanza.
		   return (kbxReplicaTypeEnumAttr)m_oRas.ExitObject( "getLdapServerReplicaType()", ((kbxLDAPServerStanza)replicaStanza).getType() ) ;
	   }
	   
       return (kbxReplicaTypeEnumAttr)m_oRas.ExitObject( "getLdapServerReplicaType()", null ) ;
   }

	/**
        Validates a new name of the form server:port.
		@param oldName
		@param newName 
		@return true if the new name is valid.
	*/
   public boolean validateRename(String oldName, String newName)
   {
   		m_oRas.Entry ( "validateRename()" ) ;
   		  
  		// newName must be non-null. Only the first colon splits it: "host:389" is valid, while
  		// "host:", "host:38a" and "host:1:2" all fail with the invalid-port message.
  		boolean bValid = true;
  		  
   		// The new name should always have a colon (':') in it. This character serves
   		// as a divider between the Access replica server name and its port number. This
   		// method will validate that the newName has a valid server name and port 
   		// number.
   		if (newName.indexOf(":") == -1){
   			
   		  bValid = false;
   		  _renameErrorMsg = kbxResources.getString ( COLON_MISSING );
   			
   		}else{
 
   		  // We have a ':', so check the port after it.
   		  String port = newName.substring(newName.indexOf(":")+1);

   		  // The port better not be empty and better be a valid number.
   		  if (!kbxStringEdits.isStringNullOrSpace(port)){
   		  	
			int i = 0;
				
		    // Make sure the entire port string is valid.
			for ( i = 0; i < port.length(); i++ ){
				if (!Character.isDigit(port.charAt(i))){
        	        bValid = false;
   		            _renameErrorMsg = kbxResources.getString ( INVALID_PORT );
					break;
				}					
			}
			
			if ( bValid ){
				
				// The port is all digits, now insure they are the 
				// valid port range.
				try {
					// The digit check above means valueOf can fail here only on overflow; mapping
					// that to 0 makes the range check reject it.
					i = Integer.valueOf(port).intValue();
				} catch (NumberFormatException e) {
					// Too large for an int, so outside the valid range.
					i = 0;
				}
			
				// The accepted range is 1 to 32767 inclusive, so "0" and "40000" are rejected.
				if ( i < 1 || i > 32767 ){
        	        bValid = false;
   		            _renameErrorMsg = kbxResources.getString ( INVALID_PORT );
				}	
			}					
			
		  }else{
        	bValid = false;
   		    _renameErrorMsg = kbxResources.getString ( INVALID_PORT );
		  }
   		}

           return m_oRas.ExitBoolean( "validateRename()", bValid ) ;
   }

	/**
        @return The error message set by the last failed validateRename().
	*/
   public String getRenameErrorMsg(){

       return m_oRas.InOutString ( "getRenameErrorMsg()", _renameErrorMsg  ) ;
   }
	/**
        @see kbxStanzaPlugIn#pasteAction(kbxDistinguishedName, kbxGuiInfo, kbxStanza, boolean)
	*/
	public kbxDistinguishedName pasteAction( kbxDistinguishedName cutNodeName, kbxGuiInfo guiNode, kbxStanza oStanza, boolean bAdd){

	    m_oRas.Entry ( "pasteAction" ) ;
		
		 // Paste the stanza via the super class.
		 kbxDistinguishedName newNodeName = super.pasteAction(cutNodeName, guiNode, oStanza, bAdd );

		String server = "";
		String port   = "";
		String serialNum = "";

		String newCnName = newNodeName.getCnName();

		// Example: pasted CN "srv:389_2" gives server "srv", port ":389" (colon kept) and
		// serialNum "_2", so the new CN is "srv_2:389". With no colon all three parts stay empty;
		// with a colon but no underscore after it the CN stays as it is.
		if (newCnName.indexOf(":") != -1){
			
			// As this is a BSP Access Stanza which has two attributes
			// that make the stanza name, split the pasted name
			// <server>:<port>_<serial num> into its parts.
			server = newCnName.substring(0, newCnName.indexOf(":"));
			
			if (newCnName.lastIndexOf("_") != -1){ 

				// An underscore that appears only before the colon stays in the server part, so
				// "my_srv:389" is rebuilt as "my_srv:389".
				if ( newCnName.indexOf(":") < newCnName.lastIndexOf("_") ){
					port = newCnName.substring(newCnName.indexOf(":"), newCnName.lastIndexOf("_"));
					serialNum = newCnName.substring(newCnName.indexOf(":")+port.length());
				}else{
					port = newCnName.substring(newCnName.indexOf(":"));
				}
			}else{
				// With no underscore at all, "srv:389" keeps its ":389" as the port.
				port = newCnName.substring(newCnName.indexOf(":"));
			}
		}
		// Now get the base DN for Access stanzas.
		kbxDistinguishedName oRootDN = m_Factory.getRootDN () ;
		
		// Add in the fixed domains required for the Access stanza.
		insertFixedDomains (oRootDN) ;
		
		// Now set the new name.
		oRootDN.setCnName(server+serialNum+port);
	
	    try{
			
			// Only an add searches for a free serial number; otherwise the rebuilt name is used as
			// is.
			if (bAdd){
		    	oRootDN = getUniqueName(oRootDN);
			}
			
			rename(newNodeName, oRootDN, guiNode.getTreeParentNode());

		} catch (kbxRomException e ){
			
			// Failures are traced and not rethrown; the node keeps its pasted name, so that DN is
			// returned instead of the rebuilt one.
			m_oRas.PrintExceptionString( e.getMessage() );
			oRootDN = newNodeName;
		}
	
	    return (kbxDistinguishedName)m_oRas.ExitObject( "pasteAction", oRootDN ) ;
	}
	
	
   /**
    *  <b>Arguments</b>: The distinguished name to insert a serial number in.<br>
    *  <b>Returns</b>: The distinguished name with the serial number in place.<br>
    *  <b>Assumptions</b>: The _<serial number> replaces a trailing _<number> before the first
    *  colon in the name, or is added there.
    */
   public kbxDistinguishedName getUniqueName(kbxDistinguishedName oInName)
   {
   		int i;   		
     	int iInc = 1;
  		
   		m_oRas.Entry("getUniqueName()");
 	    	
   		// Get the base DN for Access stanzas.
		kbxDistinguishedName oRootDN = m_Factory.getRootDN () ;
		
		// Add in the fixed domains required for the Access stanza.
		insertFixedDomains (oRootDN) ;
		
		// Now get the list of all Access stanzas. 
		kbxDistinguishedName names[] = list(oRootDN);
	
		// A duplicate means equals() matches one of the Access DNs listed under the root.
		boolean bMatch = false;
		
		// Now that we have the list of all Access stanzas, loop them all, soon as we find a matching name
		// (user id and port), we have a non-unique stanza.
   		for ( i = 0; i < names.length; i++ ){
   			if ( names[i].equals(oInName)){
   				bMatch = true;
   				break;
   			}
   		}
   		
		// If the stanza name did match an already existing stanza, take the incoming current
		// name and insert an incremental serial number between the user name and the port number.
   		if ( bMatch ){
   			
   			// The user name is the CN before ":" without a trailing "_" and number, so "srv:389",
   			// "srv_2:389" and "my_srv:389" keep "srv", "srv" and "my_srv". The candidates
   			// "srv_1:389", "srv_2:389" and so on are tried up to 9999; if all are taken, the last
   			// candidate is kept.
   			String inCnName = oInName.getCnName();
   			String userName = inCnName.substring(0, inCnName.indexOf(":")).replaceFirst("_[0-9]+$", "");
   			String serialNum = inCnName.substring(userName.length(), inCnName.indexOf(":"));
   			String port = inCnName.substring(inCnName.indexOf(":"));
   			
   			for ( iInc=1; iInc < 10000; iInc++ ){
   				// Check for a match on new name.
 		   		oInName.setCnName(userName+"_"+Integer.toString(iInc)+port);
   				
   				bMatch = false;
   				
   				for ( i = 0; i < names.length; i++ ){
   					if ( names[i].equals(oInName)){
   						bMatch = true;
   						break;
   					}
   				}
   				   				
   				if (!bMatch){
   					
   					break;
   				}
   				   				
   			}
   			
   		}

   		// oInName is changed in place and also returned.
   		return (kbxDistinguishedName)m_oRas.ExitObject("getUniqueName",oInName);
   }


}
