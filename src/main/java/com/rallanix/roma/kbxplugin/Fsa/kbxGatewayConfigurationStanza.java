/*
 * Models the directory entry of object class "GatewayConfiguration" at one DN as nine attributes,
 * each created and registered with addAttr in the constructor. The gateway plug-in builds one
 * through getStanza, fills it with m_oDir.get, and then asks it for children or copies it under a
 * new DN. Typed getters expose each attribute. getDisplayNameValue adds a gateway-type row after
 * the base rows. getChildren answers the Client and business-service child types from its four
 * common-name attributes and hands every other type to the base entry.
 */
package com.rallanix.roma.kbxplugin.Fsa;

import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFSAEnabledDisabledEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxQueueMgrAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/** Class kbxGatewayConfigurationStanza
  * Gateway configuration information
  *
  *    Work queue and queue manager
  *    Logging enabled
  *    Log and undeliverable client groups / business services
  *    Security key prompt process
  *    Security DLL
  *
  */


public class kbxGatewayConfigurationStanza extends kbxDirEntry
{
/*------- Static Identification Information ----------------------------*/
/**Classid constant used for Ras trace and error messages only*/
public static final String CLASSID		 = "kbxGatewayConfigurationStanza";

/**Text for each of the values used in the parent panel */
public static final String QUEUE_NAME             = "kbxGatewayConfigurationStanza102";
/**
 * These constants are resource keys, not display text; each one is passed to
 * kbxResources.getString to get an attribute label, and GATEWAY_TYPE labels the extra row built in
 * getDisplayNameValue.
 */
public static final String QUEUE_MANAGER          = "kbxGatewayConfigurationStanza104";
public static final String SERVICE_ENABLED        = "kbxGatewayConfigurationStanza106";
public static final String ROMA_CLIENT_LOG        = "kbxGatewayConfigurationStanza108";
public static final String ROMA_BUSINESS_SERVICE_LOG  = "kbxGatewayConfigurationStanza110";
public static final String PROMPT                 = "kbxGatewayConfigurationStanza112";
public static final String DECRYPT                = "kbxGatewayConfigurationStanza114";
public static final String GATEWAY_TYPE           = "kbxGatewayConfigurationStanza116";
public static final String ROMA_CLIENT_UNDELIVERABLE             = "kbxGatewayConfigurationStanza118";
public static final String ROMA_BUSINESS_SERVICE_UNDELIVERABLE       = "kbxGatewayConfigurationStanza120";

/*------- Construction ---------------------------------------------------*/
private static kbxRasTrace	m_oRas	= new kbxRasTrace( CLASSID );

// The following are the values constituting this stanza
    private kbxStringAttribute  _name;
    private kbxQueueMgrAttribute  _manager;
    private kbxFSAEnabledDisabledEnumAttr  _serviceEnabled;
    /**
     * The four common-name attributes form two pairs by the type they name, log and undeliverable;
     * getChildren always reads both members of a pair together, so any new attribute of either
     * type must also be added there.
     */
    private kbxCommonNameAttribute _logClient;
    private kbxCommonNameAttribute _logService;
    private kbxCommonNameAttribute _undeliverableClient;
    private kbxCommonNameAttribute _undeliverableService;
    private kbxStringAttribute  _prompt;
    private kbxStringAttribute  _decrypt;

/**@param _oParent the owning stanza plug-in
 * @param _oPath describes the stanza path
 */
public kbxGatewayConfigurationStanza
    (kbxStanzaPlugIn _oParent,kbxDistinguishedName _oPath)
    {
        // The object class passed here must match OBJECT_CLASS in the plug-in, which puts that
        // name at the front of every gateway DN it builds.
        super(_oParent,  
              _oPath.toString(),
							"GatewayConfiguration");

        m_oRas.Entry( "kbxGatewayConfigurationStanza" );

		// Each attribute pairs a directory attribute name with a translated label and is
		// registered with addAttr right after it is created.
		_name =
	    new kbxStringAttribute("workq",
				 kbxResources.getString( QUEUE_NAME ));
	addAttr(_name);

	_manager = 
	    new kbxQueueMgrAttribute("workqmanager",
					    kbxResources.getString(QUEUE_MANAGER));
	addAttr(_manager);


	    _serviceEnabled =
		new kbxFSAEnabledDisabledEnumAttr("enablelogging", kbxResources.getString(SERVICE_ENABLED));
	addAttr(_serviceEnabled);

	// Common-name attributes also receive the owning plug-in, this stanza and the object class of
	// the entries they name: "Client" for the client pair, "BusinessService" for the service pair.
	_logClient =
	    new kbxCommonNameAttribute("logclientgroup",
				      kbxResources.getString( ROMA_CLIENT_LOG ),
				      _oParent,
				      this,
				      "Client");
	addAttr(_logClient);


	_logService =
	    new kbxCommonNameAttribute("logservice",
				      kbxResources.getString( ROMA_BUSINESS_SERVICE_LOG ),
				      _oParent,
				      this,
				      "BusinessService");
	addAttr(_logService);

	_undeliverableClient =
	    new kbxCommonNameAttribute("undeliverableclientgroup",
				      kbxResources.getString( ROMA_CLIENT_UNDELIVERABLE ),
				      _oParent,
				      this,
				      "Client");
	addAttr(_undeliverableClient);

                     
	_undeliverableService =
	    new kbxCommonNameAttribute("undeliverableservice",
				      kbxResources.getString( ROMA_BUSINESS_SERVICE_UNDELIVERABLE ),
				      _oParent,
				      this,
				      "BusinessService");
	addAttr(_undeliverableService);

	_prompt =
	    new kbxStringAttribute("securitykeypromptprocess",
                                   kbxResources.getString( PROMPT ));
	addAttr(_prompt);

	_decrypt =
	    new kbxStringAttribute("securitydll",
                                 kbxResources.getString( DECRYPT ));
	addAttr(_decrypt);


	m_oRas.ExitVoid( "kbxProfileGetStanza" );
    }

    /**
     * Each getter passes its field through the trace call and casts the result back to the field's
     * own type.
     */
    public kbxStringAttribute getName()
      {
	return( (kbxStringAttribute)m_oRas.InOutObject("getName",_name) );
      }

    public kbxQueueMgrAttribute getManager() 
      {
	return( (kbxQueueMgrAttribute)m_oRas.InOutObject("getManager",_manager) );
      }


    public kbxFSAEnabledDisabledEnumAttr getServiceEnabled()
      {
	return( (kbxFSAEnabledDisabledEnumAttr)m_oRas.InOutObject("getServiceEnabled",_serviceEnabled) );
      }

    public kbxCommonNameAttribute getLogClient() 
    {
	return( (kbxCommonNameAttribute)m_oRas.InOutObject("getLogClient",_logClient) );
    }

    public kbxCommonNameAttribute getLogService() 
    {
	return( (kbxCommonNameAttribute)m_oRas.InOutObject("getLogService",_logService) );
   }

    public kbxCommonNameAttribute getUndeliverableClient() 
    {
	return( (kbxCommonNameAttribute)m_oRas.InOutObject("getUndeliverableClient",_undeliverableClient) );
    }

    public kbxCommonNameAttribute getUndeliverableService() 
    {
	return( (kbxCommonNameAttribute)m_oRas.InOutObject("getUndeliverableService",_undeliverableService) );
   }


    public kbxStringAttribute getPrompt() 
      {
	return( (kbxStringAttribute)m_oRas.InOutObject("getPrompt",_prompt) );
      }

    public kbxStringAttribute getDecrypt()
      {
	return( (kbxStringAttribute)m_oRas.InOutObject("getDecrypt",_decrypt) );
      }

    public kbxNameValuePair[] getDisplayNameValue()
    {
	// The result is one slot longer than the base rows: if the base returns 3 pairs, the array has
	// 4, slots 0 to 2 are copied and slot 3 holds the gateway type; an empty base gives a
	// single-row result.
	kbxNameValuePair[] superPairs = super.getDisplayNameValue();
	kbxNameValuePair[] moreGoodness = new kbxNameValuePair[superPairs.length+1];
	String dname = new String( getDistinguishedName().getCnName() );
	String authdom = null;
	// "gateway" is the CN that the plug-in's list gives the subdomain named "gateway1", so only
	// that entry gets the first type string, and every other CN gets the second.
	if ( dname.equals("gateway")){
	    authdom = kbxResources.getString("kbxGatewayIDTab106");
	} else {
	    authdom = kbxResources.getString("kbxGatewayIDTab104");
	}

	kbxNameValuePair nvpAuthDom
	    = new kbxNameValuePair(kbxResources.getString(GATEWAY_TYPE),authdom);

	for (int ii=0; ii<superPairs.length;ii++){
	    moreGoodness[ii] = superPairs[ii];
	}
	moreGoodness[moreGoodness.length-1 ] = nvpAuthDom;
	return(moreGoodness);
    }

    /**
     * getChildren( String )
     * Client and BusinessService children are collected from the
     * log and undeliverable attributes of this stanza.
     *
     *@param _strChildType String describing the stanza we are looking for
     *@return list of stanza DNs
     */
    public kbxDistinguishedName[]
    getChildren(String _strChildType)
	throws kbxRomException
    {
        m_oRas.Entry("getChildren(String)");
	kbxDistinguishedName[] rc = null;
	
	// Type names are compared case-sensitively; the lower-case "businessservice" matches the
	// plug-in's child stanza list, not the "BusinessService" class name given to the attributes.
	if (_strChildType.equals("Client")){
	    // Both attributes of a pair write into one vector through getChild, and the array is sized
	    // only after both calls, so its length is whatever the two calls left there.
	    Vector oListOfChildren = new Vector(2,1);
	    _logClient.getChild( oListOfChildren);
	    _undeliverableClient.getChild( oListOfChildren);
	    rc = new kbxDistinguishedName[oListOfChildren.size()];
	    oListOfChildren.copyInto(rc);
	} else if (_strChildType.equals("businessservice")){
	    Vector oListOfChildren = new Vector(2,1);
	    _logService.getChild( oListOfChildren);
	    _undeliverableService.getChild( oListOfChildren);
	    rc = new kbxDistinguishedName[oListOfChildren.size()];
	    oListOfChildren.copyInto(rc);
	} else {
	    // Any other type falls to the base entry; the plug-in resolves ToMessagePartner and
	    // FromMessagePartner from their own subdomain before it ever calls this method.
	    rc = super.getChildren(_strChildType);
	}
	return( (kbxDistinguishedName[]) m_oRas.ExitObjectArray("getChildren(String)", rc));
    }
}
