package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxHTTPProxyProxyTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

/**
 * Two-tab editor for an HTTP proxy stanza. pluginInitialize copies the stanza's proxy attribute
 * into the proxy tab, and setStanzaAttributes copies it back.
 */
public class kbxHTTPProxyDialog extends kbxStanzaTabDialog implements ActionListener, kbxPlugInDialog
{
	// Tab objects
	private kbxIDNameDescTab m_oIdTab = null;
	private kbxHTTPProxyProxyTab m_oProxyTab = null;

	// Class ID
	public static final String CLASSID = "1HtpDlg";
	// Help Name
	private static final String HELP = "kbxhttp";
	// Title Text
	public static final String TITLE_HELP = CLASSID + "2";
	// Top Tab
	public static final String TAB_IDENT = CLASSID + "4";
	public static final String TAB_PROXY = CLASSID + "6";
	// End Top Tab

	public static final String TITLE_HTTP_PROXY_DIALOG = CLASSID + "8";

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxHTTPProxyDialog");

/*===================================================================*/
/**
* Constructor adds the main panel, then create all of the tabs that we will be using.
*
* @param argGui gives access to transition the applet canvas to
*		a different image or overlay
*/
/*===================================================================*/

	public kbxHTTPProxyDialog(kbxAppletCanvas argGui)
	{
		super(argGui, true, HELP);	// Pass help to superclass
		m_oRas.Entry ("kbxHTTPProxyDialog()");

		setTitle(kbxResources.getString(TITLE_HTTP_PROXY_DIALOG));

		// Base layer panel
		kbxPanel jUpperPanel = new kbxPanel(new BorderLayout());
		// Leaves an empty 5-pixel margin on every side of the tabbed pane.
		jUpperPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			
		// Add tab pane to middle of the panel
		m_oJTabbedPane.setName ("kbxHTTPProxyDialog.m_oJTabbedPane");
		// The pane is placed in the panel before buildTabs runs, as the tab-building step expects.
		jUpperPanel.add(m_oJTabbedPane, BorderLayout.CENTER);
		
		// Physically add the panel to the super
		_panel.add(jUpperPanel);

		// Add all tabs to the panel ... order important
		buildTabs(); // This must be done after all of the panels are added
					/// to the main panel
		m_oRas.ExitVoid("kbxHTTPProxyDialog()");
	} // END kbxHTTPProxyDialog()
 

/*===================================================================*/
/**
* Override/process the initialize() from the superclass
*
* @param argGuiInfo defines the gui and main administration pointers
*
*/
/*===================================================================*/

	public void pluginInitialize(kbxGuiInfo   argGuiInfo,
                                 kbxPlugInInfo argPlugInInfo){
		m_oRas.Entry("pluginInitialize()");

		// Call the superclass method
		super.pluginInitialize (argGuiInfo, argPlugInInfo);

		// Cast the stanza to correct object reference
		kbxHTTPProxyStanza stanza = (kbxHTTPProxyStanza)argPlugInInfo.getStanza();

		// m_oProxyTab is created by buildTabs in the constructor, so it is set by now. The stanza
		// must be a kbxHTTPProxyStanza, or the cast above throws ClassCastException.
		m_oProxyTab.setProxy(stanza.getProxy());

		m_oRas.ExitVoid("pluginInitialize()");
	} // END pluginInitialize()


/*===================================================================*/
/**
* Stores the dialog's values into the stanza's attributes.
*
*
*/
/*===================================================================*/

	public void setStanzaAttributes(kbxStanza argStanza)
	{
		m_oRas.Entry("setStanzaAttributes()");
		// The superclass stores its own values first; the proxy tab then writes into the stanza's
		// proxy attribute.
		super.setStanzaAttributes(argStanza);

		// Cast stanza to the correct object class
		kbxHTTPProxyStanza oStanza = (kbxHTTPProxyStanza)argStanza;
		m_oProxyTab.getProxy(oStanza.getProxy());

		m_oRas.ExitVoid("setStanzaAttributes()");
	} // END setStanzaAttributes()


/*===================================================================*/
/**
* This is the container for ALL of the tabs 
*/
/*===================================================================*/

    /* These are the tabs. If new tabs are added, they have to be added to
	the tabbedPanel here. */
	private void buildTabs()
	{
		m_oRas.Entry("buildTabs()");
		// Create tabs
		m_oIdTab = new kbxIDNameDescTab(this, m_oJTabbedPane);
		// Tabs appear in the order they are added, identification at index 0 and proxy at 1.
		// setSelectedIndex(0) relies on that order.
		addTab(m_oIdTab, kbxResources.getString(TAB_IDENT));
		m_oProxyTab = new kbxHTTPProxyProxyTab(this, m_oJTabbedPane);
		addTab(m_oProxyTab, kbxResources.getString(TAB_PROXY));

		m_oJTabbedPane.setSelectedIndex(0);	/// start with upper left hand tab.
		m_oJTabbedPane.requestFocus();		/// get the focus.

		m_oRas.ExitVoid("buildTabs()");
	} // END buildTabs()

// kbxHTTPProxyDialog
}
