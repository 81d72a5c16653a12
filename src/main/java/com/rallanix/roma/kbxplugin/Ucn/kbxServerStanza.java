package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/*
**  Name: kbxServerStanza.java
**
**  Function:
**  Provides an abstract switch User Connector for Connect:Server stanza
**
**  Description:
**  This class provides the methods to allow a Connect plugin to add 
**  Connect:Server stanza instances to the Tivoli Directory Server.  It is 
**  configured to support ConnectorServer stanzas.
**
**  Entries Modeled:
**	Entry Name	    Object Class	    Required?    Create Dialog?
**      -------------	--------------	    ---------    --------------
**      CN            - generic               Yes          Yes - name
**       - romabe     - string                Yes          Yes
**       - entry      - name/value pairs      Yes          Yes (abstract)
**
**  Considerations/Usage Notes:
**  None.
*/
public class kbxServerStanza extends kbxDirEntry
{
    /*
    ** Define plugin constants
    */
    public static final String CLASSID = "kbxServerStanza";
    /**
     * Resource key for the display label of the romabe attribute.
     */
    public static final String ROMA_SERVER = "kbxServerStanza0";

    /*
    ** Name: Constructor for a kbxServerStanza object.
    **
    ** Description:
    **
    ** Input:  oParent - the parent plugin used for this stanza.
    **         oDN     - the Distinguished Name for the Server stanza.
    */
    public kbxServerStanza(kbxStanzaPlugIn oParent, kbxDistinguishedName oDN) {
        /*
        ** Call parent class to initialize the object  
        ** and write entry and exit information to trace
        */
        super(oParent, oDN.toString(), kbxServerPlugIn.OBJECT_CLASS);
        // Java requires the super call to come first, so the base class setup runs before this
        // entry trace.
        m_oRas.Entry("kbxServerStanza");

        /*
        ** Store the romabe server
        */
        m_oRomaServer = new kbxCommonNameAttribute("romabe", 
                                                   kbxResources.getString(ROMA_SERVER), 
                                                   oParent, 
                                                   this, 
                                                   "BusinessElement");
        // The same object is kept in m_oRomaServer, so getChildren can read its child list later.
        addAttr(m_oRomaServer);

        /*
        ** Store the entry pairs 
        */
        m_oEntry = new kbxNameValueListAttr("entry", 
                                            kbxResources.getString("kbxConnectorStanzaPlugIn7"));
        // m_oEntry keeps the same list, so getNameValue and getNameValuePair hand out the
        // registered attribute rather than a copy.
        addAttr(m_oEntry);

        /*   
        ** Write exit information to trace
        */
        m_oRas.ExitVoid("kbxServerStanza");
    }

    /*
    ** Public methods
    */

    /*
    ** Name: getRomaServer
    **
    ** Description:
    **   Returns ServerStanza LdapAttribute.
    **
    ** Returns:
    **
    **   kbxCommonNameAttribute - the romabe server
    */
    public kbxCommonNameAttribute getRomaServer() {

        // The romabe attribute built in the constructor is returned; the trace call wraps it.
        return (kbxCommonNameAttribute)m_oRas.InOutObject("getRomaServer",
                                                                   m_oRomaServer);
    }

    /*
    ** Name: getNameValuePair
    **
    ** Description:
    **   Returns ServerStanza kbxNameValue object.
    **
    ** Parameters:
    **   iElementIndex - the element index used to retrieve the name/value pair
    **
    ** Returns:
    **
    **   kbxNameValueListEntry - the name value pair list entry.
    */

    public kbxNameValueListEntry getNameValuePair(int iElementIndex) {

        // iElementIndex is passed on to elementAt without any check, so the valid range is
        // whatever m_oEntry currently holds.
        return (kbxNameValueListEntry)m_oRas.InOutObject("getNameValuePair",
                                                              m_oEntry.elementAt(iElementIndex));
    }

    /*
    ** Name: getNameValue
    **
    ** Description:
    **   Returns ServerStanza kbxNameValueListAttr object.
    **
    ** Returns:
    **
    **   kbxNameValueListAttr - the name value pair list stored to LDAP.
    */

    public kbxNameValueListAttr getNameValue() {

        /*
        ** Write entry and exit information to trace and then
        ** return the name value pair list to the caller.
        */

        return (kbxNameValueListAttr)m_oRas.InOutObject("getNameValue",m_oEntry);
    }

    /*
    ** Name: getChildren
    **
    ** Description:
    **   Returns the list of children of this plug-in stanza.  This includes the
    **   names of the children, distinguished name and the plugin associated with
    **   the child.  We subclass here to perform special processing for child objects
    **   of type Connect:Business Element.  The Connect:Business Element child object is not a
    **   normal child.
    ** 
    ** Parameters:
    **    String  oChildClass  The child class for which to retrieve the list.
    ** 
    ** Returns:
    **     kbxDistinguishedName []  An array entries that are children of this object.
    ** 
    ** Throws:
    **    kbxRomException
    */
    public kbxDistinguishedName[] getChildren(String oChildClass) throws kbxRomException
    {
	/*
	** Write entry information to trace
	*/
	m_oRas.Entry("getChildren");

        /*
        ** Cast the plugin to the correct type
        */
        kbxUcPlugIn oPlugIn = (kbxUcPlugIn) m_oParentPlugIn;
 
        // The connector plugin supplies the cardinality check used for Business Element children.
        kbxConnectorPlugIn oConnPlugIn = oPlugIn.getConnectorPlugIn();

	/*
	** Retrieve the list of children from LDAP.  
	*/
	kbxDistinguishedName[] retValue = null;

            // oChildClass must not be null, because equals is called on it. The Business Element
            // plugin is looked up by its fully qualified class name as a string, so renaming that
            // class breaks the lookup. The last cardinality argument is 0, so the current count is
            // checked with nothing added or removed.
            kbxDistinguishedName oMyDN = getDistinguishedName();
 
            /*
            ** Figure out what child class we are using
            */

            if (oChildClass.equals("businesselement")) {

               /*
               ** Get back the array that we built from the romabe attribute.
               */
               retValue = m_oRomaServer.getChildList();
		
               /*
               ** The child can only have a cardinality of 1.  Make sure that 
               ** we are OK with the cardinality of this child plugin name (the Connect:Business Element 
               ** plugin) relative to this parent plugin type (the Server plugin)
               */
               int rc = oConnPlugIn.cardinality(m_oParentPlugIn.getFactory().getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn").getPlugInName(),
                                                oPlugIn.getPlugInByDn(oPlugIn.getParentDn(oMyDN)), 
                                                                              retValue.length, 
                                                                              0);

               /*
               ** If the cardinality returned from the cardinality check is anything other than
               ** 1, we report an instance error for the child (Connect:Business Element)
               ** plugin name, flagging whether the check returned 0.
               */
               if (rc != 1) {
                  // Called for any result other than 1. The third argument is true only when the
                  // check returned 0. The child list is still returned afterwards.
                  oPlugIn.instanceError(oMyDN.toString(), oChildClass, (rc == 0));
               }

            } else {
		// Every child class except BusinessElement uses the base class lookup unchanged.
		retValue = super.getChildren(oChildClass);
	    }

	// The trace wrapper returns the array found by whichever branch ran.
	return (kbxDistinguishedName [])m_oRas.ExitObjectArray("getChildren", retValue);
   }

    /*
    ** Private variables
    */
    private kbxCommonNameAttribute   m_oRomaServer = null;
    /**
     * Both attributes are set once in the constructor and never reassigned.
     */
    private kbxNameValueListAttr m_oEntry = null;

    /*
    ** RAS data
    */
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
