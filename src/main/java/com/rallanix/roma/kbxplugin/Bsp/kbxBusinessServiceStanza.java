package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxAuditNameAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxEndToEndEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxOrderedBC;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxOrderedBCListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxOnOffEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxPickListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxAutoGenInitializer;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

//
// NAME
//	kbxBusinessServiceStanza
//
// DESCRIPTION
// 	This is an complex attribute class that represents a directory 
//	entry with a class type of Business Service.  
//
public class
kbxBusinessServiceStanza extends kbxDirEntry 
{
    public final static String		CLASSID = "1BSStz";
    /**
     * Resource keys for display names are built from CLASSID, so AUDIT_DISPLAY is "1BSStz2";
     * changing CLASSID changes every key looked up below.
     */
    public final static String		AUDIT_DISPLAY = CLASSID + "2";
    public final static String		INFLIGHT_DISPLAY = CLASSID + "4";
    public final static String		BC_DISPLAY = CLASSID + "6";


//
// NAME
// 	kbxBusinessServiceStanza
//
// DESCRIPTION
//	Constructor for this class, creates a kbxBusinessServiceStanza.
//
public
kbxBusinessServiceStanza(kbxStanzaPlugIn in_oParentPlugIn, kbxDistinguishedName new_oDN)
{
    // The DN is passed on as a string, and "businessservice" is the class type this entry is
    // stored under.
    super(in_oParentPlugIn,new_oDN.toString(),  "businessservice");

    m_oRas.Entry("kbxBusinessServiceStanza");

    // Audit name, defaults to "none"
    m_oAudit = new kbxAuditNameAttr("audit",
				    kbxResources.getString(AUDIT_DISPLAY),
				    in_oParentPlugIn,			
				    this,"Audit","none");
    // Attributes are registered in this order: audit, end to end, inflight, then the business
    // component list.
    addAttr(m_oAudit); 

    // End to End
    m_oEtoE = new  kbxEndToEndEnumAttr();
    addAttr(m_oEtoE);

    // inflight on/off
    m_oInflight = new kbxOnOffEnumAttr("inflight",
				       kbxResources.getString(INFLIGHT_DISPLAY));
    addAttr(m_oInflight);

    // Ordered list of bcs.
    // The BC Name will be used for the BE name so if there are multiple BCs, 
    // which to use for this? Stay tuned.
    m_oBusinessComponent = new kbxOrderedBCListAttr("routeentry",
						    kbxResources.getString(BC_DISPLAY),
						    in_oParentPlugIn, 
						    this,
						    "businesscomponent");
    addAttr(m_oBusinessComponent);

    m_oRas.ExitVoid("kbxBusinessServiceStanza");
}


//
// NAME
// 	getAudit()
//
// DESCRIPTION
//	Get audit attribute
//
public kbxAuditNameAttr
getAudit()
{
    return (kbxAuditNameAttr)m_oRas.InOutObject("getAudit", m_oAudit );
}

//
// NAME
// 	getEtoE()
//
// DESCRIPTION
//	Get etoe attribute
//
public kbxEndToEndEnumAttr 	
getEtoE()
{
    return (kbxEndToEndEnumAttr)m_oRas.InOutObject("getEtoE",m_oEtoE);
}


//
// NAME
// 	setInflight(boolean b)
//
// DESCRIPTION
//	Set inflight
//
public void
setInflight(boolean b)
{
    m_oRas.Entry("setInflight");

    m_oInflight.setState(b);

    m_oRas.ExitVoid("setInflight");
}

//
// NAME
// 	getInflight()
//
// DESCRIPTION
//	get inflight
//
public boolean
getInflight()
{
    return(m_oRas.InOutBoolean("getInFlight",m_oInflight.getState()));
}


//
// NAME
// 	getBCs()
//
// DESCRIPTION
//	Get bus comps
//
public kbxPickListAttr
getBCs()
{
    return (kbxPickListAttr)m_oRas.InOutObject("getBCs", m_oBusinessComponent );
}

//
// NAME
// 	hasBusinessComponents()
//
// DESCRIPTION
//	Do we have any business components
//
public boolean
hasBusinessComponents()
{
    if (m_oBusinessComponent.getSize()>0)
	return true;
    else
	return false;
}



//
// NAME
// 	getChildren(String childType)
//
// DESCRIPTION
//	For children we have bcs and the audit
//
public kbxDistinguishedName[]
getChildren(String childType) throws kbxRomException 
{
    m_oRas.Entry("getChildren");

    kbxDistinguishedName[] child = null;

    // Type names are matched ignoring case; any type not handled here goes to the base class.
    if(childType.equalsIgnoreCase("businesscomponent")) {
	child = m_oBusinessComponent.getChildList();
    }
    else if(childType.equalsIgnoreCase("Audit")) {
	child = m_oAudit.getChildList();
    }
    else {
	child = super.getChildren(childType);
    }

    return (kbxDistinguishedName[])m_oRas.ExitObjectArray("getChildren", child);
}

//
// NAME
// 	removeChild()
//
// DESCRIPTION
//	Remove it from list as we start to delete kids
//
public void
removeChild(String childType, kbxDistinguishedName child, int index)
{
    // For business components, index is a position in the ordered list and must be in range; an
    // audit is cleared to an empty string; other types are ignored.
    m_oRas.Entry("removeChild");

    // be sure to consolidate types on PP and Duplicate and here
    if (childType.equalsIgnoreCase("businesscomponent"))
	m_oBusinessComponent.removeElementAt(index);
    else if(childType.equalsIgnoreCase("Audit")) 
	m_oAudit.setString("");

    m_oRas.ExitVoid("removeChild");
}

// 
// NAME
//	removeReference(String type, kbxDistinguishedName part)
//
// DESCRIPTION
//	Given a type and distinguished name, remove the reference from this
//	stanza (and attr).
//
public boolean
removeReference(String type, kbxDistinguishedName part) throws kbxLDAPexception
{
    m_oRas.Entry("removeReference");

    boolean bFound = false;

    // be sure to consolidate types on PP and Dup and here
    String partStr = part.getCnName();
    // Only audit references are handled here, by comparing the cn name without regard to case.
    if(type.equalsIgnoreCase("Audit")) {
	  if (m_oAudit.getString().equalsIgnoreCase(partStr)) {
	      ((kbxLDAPAttribute)m_oAudit).setNull(true);
	      bFound = true;
	  }
    }
   
    // not found at this level
    if (!bFound) {
	// hand it up to base super
	return m_oRas.ExitBoolean("removeReference",
				    super.removeReference(type,part));
    }

    // wow, we have something to write out
    m_oParentPlugIn.getDir().modify(this);
    
    return  m_oRas.ExitBoolean("removeReference", bFound);
}

// 
// NAME
//	renameReference(String type, kbxDistinguishedName oldPart, 
//					kbxDistinguishedName newPart) 
//						throws kbxLDAPexception
//
// DESCRIPTION
//	given a refrence, fix it.
//
public boolean
renameReference(String type, kbxDistinguishedName oldPart,
		 kbxDistinguishedName newPart) 
    throws kbxLDAPexception
{
    m_oRas.Entry("renameReference");


    boolean bFound = false;

    // be sure to consolidate types on PP and Dup and here
    String oldPartStr = oldPart.getCnName();
    String newPartStr = newPart.getCnName();
    // As in removeReference, only the audit reference is renamed here; a match stores the new cn
    // name.
    if (type.equalsIgnoreCase("audit")) {
	if (m_oAudit.getString().equalsIgnoreCase(oldPartStr)) {
	    ((kbxStringAttribute)m_oAudit).setString(newPartStr);
	    bFound = true;
	}
    }
    // not found at this level
    if (!bFound) {
	// ask super
	return m_oRas.ExitBoolean("renameReference",
				    super.renameReference(type,
							   oldPart,newPart));
    }
    
    // write out
    m_oParentPlugIn.getDir().modify(this);
    
    return m_oRas.ExitBoolean("renameReference", bFound);
}

//
//  NAME
//	autoGenBcBe(String bus_def_group)
//
//  DESCRIPTION
//	When creating a BS on the fly, we also generat a BE and a bc.
//
public void
autoGenBcBe(String bus_def_group) throws kbxRomException
{
    // parent is the plugin candy class.
    kbxBusinessServicePlugIn pi = (kbxBusinessServicePlugIn)m_oParentPlugIn;
    // The parent plugin must be a kbxBusinessServicePlugIn and a kbxPlugIn, or these casts throw.
    kbxPlugInFactory factory = ((kbxPlugIn)m_oParentPlugIn).getFactory();

    // The business component and the business element are both named after this service's cn.
    String cnName = getDistinguishedName().getCnName();

    // Build a bc
    kbxStanzaPlugIn bc_plugin = factory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn");
    // Each generated entry gets its DN from the global namespace, with the plugin's fixed domains
    // inserted before the cn is set.
    kbxDistinguishedName bc_dn = m_oParentPlugIn.getGlobalNamespace();
    bc_plugin.insertFixedDomains(bc_dn);

    // Set the cn on this
    bc_dn.setCnName(cnName);
    Vector nvPair = new Vector();
    // The business component's "element" is set to the service's cn name.
    nvPair.addElement(new kbxAutoGenInitializer("element",cnName));

    // Now let the plug in do the work.
    bc_plugin.autoGen(bc_dn,nvPair);

    // Now the BE
    nvPair.removeAllElements();

    kbxStanzaPlugIn be_plugin = factory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn");
    kbxDistinguishedName be_dn = m_oParentPlugIn.getGlobalNamespace();
    be_plugin.insertFixedDomains(be_dn);

    // Set the cn on this
    be_dn.setCnName(cnName);
    nvPair = new Vector();
    // The business element takes its profile from bus_def_group and its "networknamelo" from the
    // service's cn.
    nvPair.addElement(new kbxAutoGenInitializer("beprofile",bus_def_group));
    nvPair.addElement(new kbxAutoGenInitializer("networknamelo",cnName));
    
    // Now let the plug in do the work.
    be_plugin.autoGen(be_dn,nvPair);


    // At this point we have created the bc and the be links
    // Now add the bc to the front of the BS list
    m_oBusinessComponent.insertElementAt(new kbxOrderedBC(cnName),0);
}

    private kbxAuditNameAttr	m_oAudit = null;
    private kbxEndToEndEnumAttr	m_oEtoE = null;
    private kbxOnOffEnumAttr	m_oInflight = null;
    private kbxOrderedBCListAttr m_oBusinessComponent = null;
    private static kbxRasTrace m_oRas =
	new kbxRasTrace("kbxBusinessServiceStanza");
}
