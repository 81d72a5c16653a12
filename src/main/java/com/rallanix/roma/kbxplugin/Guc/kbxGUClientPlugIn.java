package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

/**
 * The base Client PlugIn Instance Class.
 * Pass thru methods to parent class for stanza retrieval and dialog display.
 *
 */
public abstract class kbxGUClientPlugIn extends kbxGUPlugIn {

	public static final String CLASSID = "kbxGUClientPlugIn";
	/** 
	 * Set name list and direcctory attributes for known required attributes, optional attributes
	 * display name and icon to display.
	 * 
	 * @param asEditAttribute :	The Array of edit attributes
	 * @param asRequiredAttr :	The Array of Required Attributes
	 * @param asOptionalAttr :	The Array of Optional Attributes
	 * @param asDirectoryAtters : The Array of directory attributes
	 */
	public kbxGUClientPlugIn(String[] asEditAttribute,
							 String[] asRequiredAttr,
							 String[] asOptionalAttr,
							 String[] asDirectoryAtters) {
		// Fixes the object class to "ConnectorClient", matching OBJECT_CLASS and the class passed
		// in kbxGUClientStanza. It also fixes both icons and the display name.
		super(asEditAttribute, kbxResources.getImage("Image.CCLIENT_PLUGIN"), asRequiredAttr, "ConnectorClient", asOptionalAttr, asDirectoryAtters,kbxResources.getString("GUC.PLG.000009"),kbxResources.getImage("Image.CCLIENT_INSTANCE") );
		// The "/4" and "/8" suffixes tell the two constructors apart in the trace by argument
		// count.
		m_oRas.InOutVoid("kbxGUClientPlugIn/4");	
	}
	/**
	 * Set the plugin attributes for the client from the stanza class
	 * 
	 * @param asEditAttribute :	The Array of edit attributes
	 * @param oPlugInIcon :		The Plugin Icon
	 * @param asRequiredAttr :	The Array of Required Attributes
	 * @param sObjectClass :	The name of the Object Class
	 * @param asOptionalAttr :	The Array of Optional Attributes
	 * @param asDirectoryAtters : The Array of directory attributes
	 * @param snPlugInInstance : The name of the plugin instance
	 * @param oPlugInInstanceIcon : The Plugin Instance Icon
	 */
	public kbxGUClientPlugIn(String[] asEditAttribute,
							 Image oPlugInIcon,
			  				 String[] asRequiredAttr,
			  				 String sObjectClass,
			  				 String[] asOptionalAttr,
			  				 String[] asDirectoryAtters,
			  				 String snPlugInInstance,
			  				 Image oPlugInInstanceIcon) {
		super(asEditAttribute,oPlugInIcon,asRequiredAttr,sObjectClass,asOptionalAttr,asDirectoryAtters,snPlugInInstance,oPlugInInstanceIcon);
		m_oRas.InOutVoid("kbxGUClientPlugIn/8");	
	}
	/**
	 * Pass thru method.
	 * @param : oCnDn = the Distinguished name object 
	 * @throws kbxRomException
	 */
	public void delete(kbxDistinguishedName oCnDn) throws kbxRomException {
		m_oRas.Entry("delete");
		list(getParentDn(oCnDn));
		super.delete(oCnDn);
		m_oRas.ExitVoid("delete");
	}
	/**
	 * Pass thru method.
	 * @param oTarget : the kbxDistinguishedName of the target
	 * @param oGuiInfo = the Gui Info object
	 * @param oStanza =  the Stanza object
	 * @param bXctn = the Transation flag
	 * @return the kbxDistinguishedName
	 */
	public kbxDistinguishedName pasteAction(kbxDistinguishedName oTarget,
										    kbxGuiInfo oGuiInfo,
										    kbxStanza oStanza,
										    boolean bXctn) {
		m_oRas.Entry("pasteAction");
		int x;
		x = list(oGuiInfo.getTreeParentNode().getDistinguishedName()).length;
		kbxDistinguishedName oDn = super.pasteAction(oTarget,oGuiInfo,oStanza,bXctn);
		return(kbxDistinguishedName)m_oRas.ExitObject("pasteAction",oDn);
	}
	/**
	  * Pass thru method for getting the stanza.
	  * Return: kbxStanza
	  * 
	  * @param: oCnDn = DistinguishedName (input)
	  */
	public kbxStanza getStanza(kbxDistinguishedName oCnDn) {
		m_oRas.Entry("getStanza");
		// Every call builds a new stanza object for the DN; nothing is cached.
		kbxGUClientStanza oStanza = new kbxGUClientStanza(this,oCnDn);
		return(kbxStanza)m_oRas.ExitObject("getStanza",oStanza);
	}
	/**
	  * Return: kbxGUDialog 
	  * 
	  * @param: oAppletCanvas – the AppletCanvas object
	  */

	protected kbxPlugInDialog getDialog(kbxAppletCanvas oAppletCanvas) {
		m_oRas.Entry("getDialog");
		// Every call builds a new dialog; kbxGUClientDialog.dispose releases its tab references.
		kbxGUClientDialog oDialog = new kbxGUClientDialog(oAppletCanvas);
		return(kbxPlugInDialog)m_oRas.ExitObject("getDialog",oDialog);
	}
	
	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
	/**
	 * Keep in step with the "ConnectorClient" literals in the four-argument constructor and in
	 * kbxGUClientStanza.
	 */
	public final static String OBJECT_CLASS = "ConnectorClient";
	/**
	 * Equals this class's fully qualified name, so a rename or package move must update it.
	 */
	public final static String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Guc.kbxGUClientPlugIn";
}
