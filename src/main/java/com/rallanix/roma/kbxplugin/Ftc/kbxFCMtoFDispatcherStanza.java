/*
 * Dispatcher stanza variant that carries an MtoF external-system attribute and resolves
 * "businessservice" and "businesselement" references against its own EMS name and server CN before
 * handing other cases to the parent class. The constructor registers the MtoF attribute and also
 * installs it as the parent's external-system attribute, so parent logic works on it.
 * removeReference and renameReference blank or rewrite a matching name and then write the whole
 * stanza back through the directory's modify call. Unmatched cases go to super. removeSubStanzas
 * also deletes ConnectorClient entries beneath this stanza's DN.
 */
package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCMtoFExtSysStanzaAttr;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCMtoFNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

public class kbxFCMtoFDispatcherStanza extends kbxFCDispatcherStanza
{
	//  Stanza ensure that the MToF attribute is alongside the dispatcher server stanza attribute

	private kbxFCMtoFExtSysStanzaAttr m_oDispMtoFAttr;

	public kbxFCMtoFDispatcherStanza(kbxFCDispatcherPlugIn p_oPlugIn, kbxDistinguishedName p_oParentDN)
	{
		// The stanza name is fixed here rather than taken from the caller.
		super(p_oPlugIn, p_oParentDN, "Dispatcher#MToF");

		m_oRas.Entry("kbxFCMtoFDispatcherStanza");
		//	Add the MtoF attr and use it as the external system attribute
		m_oDispMtoFAttr = new kbxFCMtoFExtSysStanzaAttr("MtoFAttribute", super.m_oParentPlugIn, p_oParentDN);
		// The attribute reads super.m_oParentPlugIn, so it can only be built after the parent
		// constructor has run.
		super.addAttr(m_oDispMtoFAttr);

		// Sharing one object means edits made through the parent's external-system attribute and
		// through getMtoFAttr touch the same data.
		super.m_oDispExtSysAttr = m_oDispMtoFAttr;
		m_oRas.ExitVoid("kbxFCMtoFDispatcherStanza");
	}

	public kbxFCMtoFNameValueListAttr getMtoFAttr()
	{
		return(m_oDispMtoFAttr.getEntry());
	}

	//	clean up the ConnectorClient entries below this stanza
	public void removeSubStanzas() throws kbxLDAPexception
	{
		// The parent cleanup runs first. A failure to remove ConnectorClient entries is only
		// traced and not rethrown, so callers see success. The parent plug-in must be a
		// kbxFCStanzaPlugIn, or the cast fails.
		super.removeSubStanzas();
		try
		{
			((kbxFCStanzaPlugIn)super.m_oParentPlugIn).removeAll(super.getDN(), "ConnectorClient");
		}
		catch (kbxLDAPexception ldape)
		{
			m_oRas.PrintString("Unable to delete ConnectorClient\n"+ ldape.getMessage());
		}
	}

	public kbxDistinguishedName[] getChildren(String p_dc) throws kbxRomException
	{
		m_oRas.Entry("getChildren");
		kbxDistinguishedName[] retarray = null;

		// Each special class yields at most one DN. For example, an EMS name of "   " counts as
		// blank and gives an empty array, while "EMS1" gives a one-element array built from
		// createDefaultDN.
		if (p_dc.equalsIgnoreCase("businessservice"))
		{
			kbxCommonNameAttribute attr= super.getRomaEMS();
			if (kbxStringEdits.isStringNullOrSpace(attr.getString()))
			{
				retarray = new kbxDistinguishedName[0];
			}
			else
			{
				retarray = new kbxDistinguishedName[1];
				retarray[0] = attr.createDefaultDN();
			}
		}
		else if (p_dc.equalsIgnoreCase("businesselement"))
		{
			if (kbxStringEdits.isStringNullOrSpace(super.getServerCN()))
			{
				retarray = new kbxDistinguishedName[0];
			}
			else
			{
				retarray = new kbxDistinguishedName[1];
				retarray[0] = super.m_oDispServerAttr.getServerDN();
			}
		}
		else
		{
			// Any other class is left entirely to the parent.
			retarray = super.getChildren(p_dc);
		}
		return((kbxDistinguishedName[])m_oRas.ExitObjectArray("getChildren", retarray));
	}

	public boolean removeReference(String p_sdc, kbxDistinguishedName p_oDN) throws kbxLDAPexception
	{
		m_oRas.Entry("removeReference");

		boolean ret = false;

		// Names are compared case-insensitively, so a reference "ems1" matches a stored "EMS1".
		String cn = p_oDN.getCnName();

		if (p_sdc.equalsIgnoreCase("businessservice"))
		{
			kbxStringAttribute attr= super.getRomaEMS();

			// A null stored name makes equalsIgnoreCase return false, so the case falls through to
			// super.
			if (cn.equalsIgnoreCase(attr.getString()))
			{
				ret = true;
				attr.setString("");
			}
		}
		else
		if (p_sdc.equalsIgnoreCase("businesselement"))
		{
			if (cn.equalsIgnoreCase(super.getServerCN()))
			{
				ret = true;
				super.setServerCN("");
			}
		}

		// On a match, the stanza is written once with the value blanked. Only when nothing matched
		// here does the parent get the request.
		if (!ret)
		{
			ret =  super.removeReference(p_sdc, p_oDN);
		}
		else
		{
			super.m_oParentPlugIn.getDir().modify(this);
		}
		return(m_oRas.ExitBoolean("removeReference", ret));
	}

	public boolean renameReference(String p_sdc, kbxDistinguishedName p_oDN, kbxDistinguishedName p_oNewDN) throws kbxLDAPexception
	{
		m_oRas.Entry("renameReference");

		boolean ret = false;

		// This uses the same matching as removeReference, but on a match the stored name is
		// replaced by the new DN's CN instead of being cleared.
		String oldcn = p_oDN.getCnName();
		String newcn = p_oNewDN.getCnName();

		if (p_sdc.equalsIgnoreCase("businessservice"))
		{
			kbxStringAttribute attr= super.getRomaEMS();

			if (oldcn.equalsIgnoreCase(attr.getString()))
			{
				ret = true;
				attr.setString(newcn);
			}
		}
		else
		if (p_sdc.equalsIgnoreCase("businesselement"))
		{
			if (oldcn.equalsIgnoreCase(super.getServerCN()))
			{
				ret = true;
				super.setServerCN(newcn);
			}
		}

		if (!ret)
		{
			ret =  super.renameReference(p_sdc, p_oDN, p_oNewDN);
		}
		else
		{
			// The in-memory change is persisted by rewriting this whole stanza in the directory.
			super.m_oParentPlugIn.getDir().modify(this);
		}
		return(m_oRas.ExitBoolean("renameReference", ret));
	}
	/////////////////////
	//	Globals
	/////////////////////
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFCMtoFDispatcherStanza");
}
