package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxReplicaTypeEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * This class is a stanza that implements the Attributes of Access
 * <p>
 * 
 */
			
public class kbxAccessStanza  extends kbxDirEntry
{
    private static kbxRasTrace m_oRas = 
	  new kbxRasTrace ( "kbxAccessStanza" ) ;

    //---------------------- public data ---------------------------------
    public static final String CLASSID =  "1AcsStz";
    
    private kbxStringAttribute  _id         = null ;
    private kbxStringAttribute  _pswd         = null ;
    private kbxStringAttribute  _root   = null ;
    private kbxReplicaTypeEnumAttr  _type   = null ;
    
    public static final String ID        = CLASSID + "2";
    public static final String PASSWORD    = CLASSID + "4";
    public static final String ROOT    = CLASSID + "6";
    public static final String REPLICA_TYPE    = CLASSID + "8";
 
    //---------------------- constructor ---------------------------------

    /**
     @param oParent The parent plug in
     @param pName The distinguished name of the stanza
     */
    public kbxAccessStanza( kbxStanzaPlugIn oParent, 
                           kbxDistinguishedName pName ) 
    {
        // The superclass receives the DN as a string together with the Access object class.
        super( oParent, 
               pName.toString(), 
               kbxAccessPlugIn.OBJECT_CLASS );

            m_oRas.Entry ( "kbxAccessStanza" ) ;

	  // Main attributes

       // User ID
       _id = new kbxStringAttribute ( "romauserid", 
									 kbxResources.getString ( ID ) ) ;
       // Each attribute is keyed by a fixed name such as "romauserid" and labelled from resources.
       // They are added in the order id, password, root, replica type.
       addAttr(_id )  ;
       
       // Password
       _pswd= new kbxStringAttribute ( "romapassword", 
                                   kbxResources.getString ( PASSWORD ) ) ;
       addAttr(_pswd)  ;
    
       // Root
       _root = new kbxStringAttribute ( "romaroot", 
		  kbxResources.getString ( ROOT ) ) ;
       addAttr(_root)  ;
       
	   
       // Replica Type indicates what kind of replica we are dealing with
       _type = new kbxReplicaTypeEnumAttr( "replicatype", 
							   kbxResources.getString ( REPLICA_TYPE), 
						       true  ) ;
   	   // Uses the same attribute type that kbxAccessPlugIn.getLdapServerReplicaType returns.
   	   addAttr(_type)  ;    
	   
		// Exit the constructor.
		m_oRas.ExitVoid ( "kbxAccessStanza" ) ;         
    }
    
   /**
    * Return the Access Server Host name specified in the stanza.
    * @return The server name, or an empty string if there is none.
    */
    public String  getServer ( ){ 
    
        m_oRas.Entry ( "getServer" ) ;

        // Extract the server portion of the 
		// constructed CN DN that looks like the following: <Server>:<Port>_<serial num>
        // Example: ManThingy:389_000
        String fullname = getDistinguishedName().getCnName();
		String server = "";
        // Only the first colon counts: "ManThingy:389_000" gives "ManThingy", and a CN without a
        // colon gives an empty string.
        int i = fullname.indexOf(":");
             
        if ( i > -1 ) {
                server = fullname.substring(0,i);
        }

        return m_oRas.ExitString ( "getServer",server);

    }

   /**
    * Return the Access Server Port value specified in the stanza.
    * @return The port, or "389" if the name has no colon.
    */
    public String  getPort ( ){ 
    
        m_oRas.Entry ( "getPort" ) ;

        // Extract the portion of the 
		// constructed CN DN that looks like
		// the following: <Server>:<Port>_<serial num>.
        // Example: ManThingy:389_000
        String fullname = getDistinguishedName().getCnName();
		String port = "";
        // Everything after the first colon up to any underscore is returned, so "ManThingy:389_000"
        // gives "389". A CN without a colon falls back to "389".
        int i = fullname.indexOf(":");
             
        if ( i > -1 ) {
        	port = fullname.substring( i + 1 );
        	int j = port.indexOf("_");
        	if ( j > -1 ) {
        		port = port.substring( 0, j );
        	}
        } else {
        	port = "389";
        }

        return m_oRas.ExitString ( "getPort",port);

    }
    
   /**
    * Set the CN of the stanza to <Server>:<Port>.
    */
    public void setServerPort ( String server, String port ){ 
    
        m_oRas.Entry ( "setServerPort" ) ;

        kbxDistinguishedName oDN = getDistinguishedName();
        // Builds the CN with no serial suffix, e.g. "host" and "389" give "host:389"; the result
        // is stored back through setDN.
        oDN.setCnName(server+":"+port);
        
		setDN(oDN.toString());
		
        m_oRas.ExitVoid ( "setServerPort");

    }
    
	
	/**
	 * kbxAccessDialog hands these attribute objects to the record tab to load and store values.
	 */
	public kbxStringAttribute getId() {return (kbxStringAttribute)m_oRas.InOutObject( "getId", _id); }
	public kbxStringAttribute getPswd() {return (kbxStringAttribute)m_oRas.InOutObject( "getPswd", _pswd); }
	public kbxStringAttribute getRoot() {return (kbxStringAttribute)m_oRas.InOutObject( "getRoot", _root); }
	public kbxReplicaTypeEnumAttr getType() {return (kbxReplicaTypeEnumAttr)m_oRas.InOutObject( "getType", _type ); }

}
