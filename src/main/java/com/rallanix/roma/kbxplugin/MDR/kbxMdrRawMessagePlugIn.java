package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJDataDefId;

import java.awt.Image;

/**
 * Plug-in for raw message entries. Its only tree parent is the MDR root; it has no tree children
 * and no child stanzas.
 */
public class kbxMdrRawMessagePlugIn extends kbxMdrStanzaPlugIn
{
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrRawMessagePlugIn");

	public static final String TITLE_TEXT        = "kbxMdrRawMessagePlugIn102";
	public static final String PLUGIN_NAME       = "com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessagePlugIn";
	/**
	 * Images and title are resolved when the class loads, so the resource keys must exist by then.
	 */
	public static final Image  m_oPlugInImage    = kbxResources.getImageIcon("KG0719").getImage();
	public static final Image  m_oInstanceImage  = kbxResources.getImageIcon("KG0718").getImage();
	public static final String m_strTitle  		 = kbxResources.getString(TITLE_TEXT);
    /**
     * Also passed by kbxMdrRawMessageStanza, so both use the same object class.
     */
    static final String OBJECT_CLASS    		 = "MetaDataEntry";
	
	private static String[] aTreeParents =
	{
		"com.rallanix.roma.kbxplugin.MDR.kbxMdrRootPlugIn"
	};

	private static String[] aTreeChildren =
	{
	};

	private static String[] aChildStanzas =
	{
	};
	
	private static String[] m_aParents = {};

	/****************************************************************************
	* Constructor
	****************************************************************************/
	public kbxMdrRawMessagePlugIn()
	{
		super(aTreeChildren, m_oPlugInImage,
			  aTreeParents,OBJECT_CLASS,aChildStanzas,
			  m_aParents,m_strTitle,	m_oInstanceImage,
			  RAWMESSAGE);
		m_oRas.InOutVoid("kbxMdrRawMessagePlugIn");
	}
	/****************************************************************************
	* Override createFixedDomains.
	*
	* Adds the MessageFormat domain component to the front of the DN.
	****************************************************************************/							
	public void createFixedDomains(kbxDistinguishedName dnParent)
	{
		m_oRas.Entry("createFixedDomains");
		// The base domains are built first, then "MessageFormat" is put ahead of them.
		super.createFixedDomains(dnParent);
		dnParent.insertDCFront("MessageFormat");
		// The DN string is only built when tracing is on.
		if (m_oRas.isOn())
		{
			m_oRas.PrintString("createFixedDomains, DN = " + dnParent.toString());
			m_oRas.ExitVoid("createFixedDomains");
		}

	}
	/****************************************************************************
	* Override getStanza
	*
	* Get an instance of kbxMdrRawMessageStanza.
	*
	* Returns:
	*	kbxStanza.
	****************************************************************************/
	public kbxStanza getStanza(kbxDistinguishedName dn)
	{
		m_oRas.Entry("getStanza()");
		return ((kbxStanza)m_oRas.ExitObject("getStanza()",
											 new kbxMdrRawMessageStanza(this, dn)));
	}
	/**
	 *	Delete the specified resource.
     *	@param dn the distinguished name of the resource.
     *  @throws kbxRomException
     *  @see kbxDistinguishedName
     *  @see kbxRomException
     */
	public void delete(kbxDistinguishedName dn)
		throws kbxRomException
	{
		// If the base delete throws, the building blocks root is not marked dirty. If that root
		// plug-in is absent, only the delete happens.
		super.delete(dn);
		
		kbxRootPlugIn plugin = m_Factory.getRootPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn");
		if (plugin != null)
			plugin.setRootDirty(true);
	}
	/**
	 *	Rename a resource.
     *	@param oldDN the original name for the instance.
     *	@param newDN the new name for the instance.
 	 * 	@param node the kbxTreeNode of the instance it is being renamed.
	 * 	@return a boolean true if the rename is successful.
	 *  @throws kbxRomException
     *  @see kbxDistinguishedName
     *  @see kbxTreeNode
     *  @see kbxRomException
     */
	public boolean rename(kbxDistinguishedName oldDN,
						  kbxDistinguishedName newDN,
						  kbxTreeNode node)
		throws kbxRomException
	{
		// The building blocks root is marked dirty whatever the base rename returns, but not if it
		// throws.
		boolean retValue = super.rename(oldDN, newDN, node);
		
		kbxRootPlugIn plugin = m_Factory.getRootPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn");
		if (plugin != null)
			plugin.setRootDirty(true);
		return retValue;
	}
	/***************************************************************************
	 * Register this plug-in with the factory as an MDR plug-in.
	 **************************************************************************/
	public void discoveryComplete()
	{
		// Registers under the "<Group" key with the factory.
		m_Factory.registerMdrPlugIn(this,"<Group");
	}
	/**
	 *	Check if this plugin is a valid plugin at run time.
     *  @return boolean
     */
    public boolean isRuntimeValid(int appType)
    {
        // Valid for every application type.
        return m_oRas.InOutBoolean("isRuntimeValid", true);
    }
    
    /**
	 *	Validate the check in name.
     *  @param checkInName a String.
     *  @return an int.
     *  @throws KrrJException
     *  @see KrrJException
     */
	public int checkName(String checkInName)
		throws KrrJException
	{
        // A new KrrJDataDefId does the check; its return code is passed back unchanged.
        KrrJDataDefId dataDefId = new KrrJDataDefId();
        return dataDefId.checkName(checkInName);
	}

	/**
     *	Get the instance of the dialog container used for this plugin.
     *	@param parent the parent applet canvas.
     */
    protected kbxPlugInDialog getDialog(kbxAppletCanvas parent)
    {
        m_oRas.Entry("getDialog()");
        // Each call builds a new dialog.
        return(kbxPlugInDialog)m_oRas.ExitObject("getStanza()",
        			new kbxMdrRawMessageDialog(parent));
    }    
}
