/*
 * Abstract base for file-transfer stanza plug-ins. It puts entries under a fixed
 * FileTransfer/ConnectorType domain path and lists the names of existing message description and
 * business service entries. To do that, it asks the factory for those plug-ins and queries their
 * object class under the global namespace. It can also remove every entry of one object class
 * under a DN, and it reads the verbose table preference.
 */
package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;
import java.util.Arrays;

public abstract class kbxFCStanzaPlugIn extends kbxStanzaPlugIn implements kbxFCConstantPool
{
    public kbxFCStanzaPlugIn(String[] p_slist, java.awt.Image p_oImage, String[] p_exts,
    		String p_edesc, String[] p_sToolbarLabels, String[] p_sToolbarTips, String p_ehelpid,
    		java.awt.Image p_oPanelImage)
    {
    	super(p_slist,
                p_oImage,
                p_exts,
                p_edesc,
                p_sToolbarLabels,
                p_sToolbarTips,
                p_ehelpid,
                p_oPanelImage);
    	m_oRas.InOutVoid("kbxFCStanzaPlugIn");
	}

	public void insertFixedDomains(kbxDistinguishedName p_oDN)
	{
		// Both domain components are inserted in one call, so this plug-in's entries sit under the
		// ConnectorType and FileTransfer domains.
		p_oDN.insertFront("dc=FileTransfer,dc=ConnectorType");
	}

	public String[] getMDValidValues()
	{
		m_oRas.Entry("getMDValidValues");

		// This class name is passed to the factory lookup in getValidValues, which returns a
		// sorted list of existing entry names or an empty array on error.
		String classname = "com.rallanix.roma.kbxplugin.Bsp.kbxMessageDescriptionPlugIn";
		String[] ret = getValidValues(classname);

		m_oRas.ExitObjectArray("getValidValues", ret);

		return(ret);
	}

	public String[] getBSValidValues()
	{
		m_oRas.Entry("getMDValidValues");

		String classname = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn";
		String[] ret = getValidValues(classname);

		m_oRas.ExitObjectArray("getValidValues", ret);

		return(ret);
	}

	//	get rid of all stanzas below the DN that have the objectclass
	public void removeAll(String p_sPrimary, String p_sObj) throws kbxLDAPexception
	{
		// One request object is used both to list the matching names and, after setDN retargets
		// it, to remove each entry in turn.
		kbxFreeFormStanza ldapreq  = new kbxFreeFormStanza(p_sPrimary, p_sObj);
		String[] oNames = super.m_oDir.list(ldapreq);
		kbxDistinguishedName name;
		kbxLDAPexception saveldape = null;

		// Removal keeps going after a failure, and only the last exception is rethrown once every
		// entry has been tried. For example, with three names where the second fails, the first
		// and third are removed and then the second's exception is thrown.
		for (int i = 0; i < oNames.length; i++)
		{
			name = new kbxDistinguishedName(p_sPrimary, oNames[i]);
			try
			{
				ldapreq.setDN(name.toString());
				super.m_oDir.remove(ldapreq);
			}
			catch (kbxLDAPexception ldape)
			{
				saveldape = ldape;
				m_oRas.PrintString("delete failed for " + name.toString());
			}
		}
		if (saveldape != null)
		{
			throw(saveldape);
		}
	}

	//	Whether the verbose table preference is set
	public static boolean isVerbose()
	{
		try
		{
			// Any Throwable, such as a missing canvas or preference, is swallowed and treated as
			// not verbose.
			if (kbxAppletCanvas.getCanvas().getPreferences().getPublicPreference("Table.Verbose").isTrue())
			{
				return(true);
			}
		}
		catch (Throwable t)
		{
		}
		return(false);
	}

	kbxDistinguishedName createStandardBspDnPath(String p_sBspFolder)
	{
		// The BSP folder is added as a DC component in front of the global namespace DN.
		kbxDistinguishedName ret = super.getGlobalNamespace();
		ret.insertDCFront(p_sBspFolder);
		return(ret);
	}
	///////////////////////////
	//	Private methods
	///////////////////////////
	//	Common method used to get existing BSPs (lookup valid values)
	private String[] getValidValues(String p_sclass)
	{
		m_oRas.Entry("getMDValidValues");

		kbxFreeFormStanza ldapreq;
		String[] ret;

		try
		{
			// The other plug-in supplies both the domain path and the object class, so the lookup
			// follows that plug-in's own layout.
			kbxStanzaPlugIn sp = super.m_Factory.getStanzaPlugIn(p_sclass);
			kbxDistinguishedName ldaprequest = super.getGlobalNamespace();
			sp.insertFixedDomains(ldaprequest);

			ldapreq  = new kbxFreeFormStanza(ldaprequest.toString(), sp.getLdapObjectClassName());
			ret = super.m_oDir.list(ldapreq);
			// This is natural String order, which is case-sensitive, so "Zed" sorts before
			// "alpha".
			java.util.Arrays.sort(ret);
		}
		catch (kbxRomException ldape)
		{
			// On a kbxRomException, callers get an empty list instead of an exception.
			ret = new String[0];
			m_oRas.PrintString(ldape.getMessage());
		}

		m_oRas.ExitObjectArray("getValidValues", ret);
		return(ret);
	}
    ////////////////////
    //  Globals
    ////////////////////
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFCStanzaPlugIn");
}
