/*
 * Root of the metadata tree: it names five child plug-ins, extends the base root DN with a leading
 * Roma component, and after discovery associates the organization root and namespace plug-ins with
 * itself. It reports itself as not a tab root and as valid at run time for any application type.
 */
package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

public class kbxMdrRootPlugIn extends kbxRootPlugIn
{
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrRootPlugIn");

	public static final String TITLE_TEXT       = "kbxMdrRootPlugIn102";
	public static final String PLUGIN_NAME      = "com.rallanix.roma.kbxplugin.MDR.kbxMdrRootPlugIn";
	public static final Image  m_oPlugInImage   = kbxResources.getImageIcon("KG0717").getImage();
	public static final String m_strTitle	    = kbxResources.getString(TITLE_TEXT);

	private static final String NAMESPACE_OBJECT_CLASS = "Namespace";

	private static String[] aTreeChildren =
	{
		"com.rallanix.roma.kbxplugin.MDR.kbxMdrExternalEntityPlugIn",
		"com.rallanix.roma.kbxplugin.MDR.kbxMdrSchemaPlugIn",
		"com.rallanix.roma.kbxplugin.MDR.kbxMdrDocumentPlugIn",
		"com.rallanix.roma.kbxplugin.MDR.kbxMdrSharedFieldPlugIn",
		"com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessagePlugIn"
	};

	private static String[] aChildStanzas =
	{
        "MetaDataEntry",
		"MetaDataEntry",
		"MetaDataEntry",
		"MetaDataEntry",
		"MetaDataEntry"
	};
    

    public kbxMdrRootPlugIn()
    {
        super(aTreeChildren, m_oPlugInImage, m_strTitle);
        m_oRas.InOutVoid("kbxMdrRootPlugIn");
    }



	/**
	 *	Return the root values
     *	@return the kbxDistinguishedName root values.
     *	@see kbxDistinguishedName
     */
	public kbxDistinguishedName getRootDN()
	{
		m_oRas.Entry("getRootDN");
		kbxDistinguishedName dn = super.getRootDN();
		// insertDCFront places Roma before the components returned by the parent, so the root DN
		// gains one more domain component at its front.
		dn.insertDCFront("Roma");
		return((kbxDistinguishedName)m_oRas.ExitObject("getRootDN", dn));
	}
	/***************************************************************************
	 * This method is called after discovery has completed.  It associates the
	 * organization root and namespace plug-ins with this root plug-in.
	 **************************************************************************/
    public void discoveryComplete()
	{
        m_oRas.Entry("discoveryComplete");

		// Each association sits in its own try block, so a failure to find or associate the
		// organization root plug-in is logged and the namespace association is still attempted.
		try
		{
			m_Factory.getPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxDirOrganizationRootPlugIn").associate(this);
		}
		catch (kbxRomException e)
		{
			// Only the error text and message are traced; the exception is not rethrown, so
			// discovery carries on past it.
			m_oRas.PrintExceptionString("ROM.ERR00000G","com.rallanix.roma.kbxplugin.Bsp.kbxDirOrganizationRootPlugIn");
			m_oRas.PrintString(e.getMessage());
		}

		try
		{
			m_Factory.getPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxNamespacePlugIn").associate(this);
		}
		catch (kbxRomException e)
		{
			m_oRas.PrintExceptionString("ROM.ERR00000G","com.rallanix.roma.kbxplugin.Bsp.kbxNamespacePlugIn");
			m_oRas.PrintString(e.getMessage());
		}

        m_oRas.ExitVoid("discoveryComplete");
	}

    /**
	 *	This root plug-in is not a tab root.
     *	@return boolean
     */
    public boolean isTabRoot()
    {
		return false;
	}
    /**
	 *	Check if this plugin is a valid plugin at run time.
     *  @return boolean
     */
    public boolean isRuntimeValid(int appType)
    {
        // Returns true whatever appType is passed; the call goes through the trace helper so the
        // result is logged.
        return m_oRas.InOutBoolean("isRuntimeValid", true);
    }
}
