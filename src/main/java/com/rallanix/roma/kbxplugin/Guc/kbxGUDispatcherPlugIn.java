package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

/**
 * Base plug-in for Dispatcher stanzas.
 */

abstract public class kbxGUDispatcherPlugIn extends kbxGUPlugIn {
	
	public static final String CLASSID = "kbxGUDispatcherPlugIn";
	public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Guc.kbxGUDispatcherPlugIn";
	public static final String OBJECT_CLASS = "Dispatcher" ;
	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
/**
	* Constructor using the default Dispatcher icons and title.
	*/
	public kbxGUDispatcherPlugIn(String[] strings, String[] attribute, 
						String[] help, String[] dNDTargetIndex) {
		//default icons for Dispatchers
		super(strings,
			kbxResources.getImage("Image.DISPATCHER_PLUGIN"),
			attribute, OBJECT_CLASS, help, dNDTargetIndex,
			kbxResources.getString("GUC.PLG.000004"), 
			kbxResources.getImage("Image.DISPATCHER_INSTANCE")) ;
		// Default icons and the "GUC.PLG.000004" title are used. The ldap object class is fixed to
		// OBJECT_CLASS.
		m_oRas.InOutVoid("kbxGUDispatcherPlugIn/4") ;
	} // End kbxGUDispatcherPlugIn/4
	
	public kbxGUDispatcherPlugIn(String[] strings, Image icon, 
						String[] attributes, String ldapClassName, 
						String[] helpDialogs, String[] dDNTargetIndex,
						String title, Image instance_icon) {
		super(strings, icon, attributes, ldapClassName,
			helpDialogs, dDNTargetIndex, title, instance_icon) ;

		m_oRas.InOutVoid("kbxGUDispatcherPlugIn/8") ;
	} // End kbxGUDispatcherPlugIn/8
	
	public kbxStanza getStanza(kbxDistinguishedName dn) {
		m_oRas.Entry("getStanza") ;
		// A new stanza object is built on every call.
		kbxGUDispatcherStanza stanza = new kbxGUDispatcherStanza(this,dn);
		return (kbxStanza)m_oRas.ExitObject("getStanza",stanza) ;
	} // End getStanza()
		
	/**
 	 * Delete the current node plus all of its children.
	* @param oDN DN of the kbxStanza to delete.
	*/
	public void delete(kbxDistinguishedName oDN) throws kbxRomException {
		m_oRas.Entry("delete");
		// delete the dispatcher itself
		list(getParentDn(oDN));
		super.delete(oDN);
		m_oRas.ExitVoid("delete");
	} //end delete
	
	/**
	 * Returns the dialog for this plugin.
	 * @param oCanvas The parent kbxAppletCanvas.
	 */
	protected kbxPlugInDialog getDialog(kbxAppletCanvas oCanvas) {
		m_oRas.Entry("getDialog"); 
		// A new dialog is built on every call.
		return (kbxPlugInDialog) m_oRas.ExitObject("getDialog",
			new kbxGUDispatcherDialog(oCanvas)) ;
	} // End getDialog

} //end kbxGUDispatcherPlugIn
