package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGCDispNameValueListAttr;
import com.rallanix.roma.kbxplugin.Guc.Tab.kbxGUDispatcherTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxNameValuePairsTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 * Dialog for creating and editing Dispatcher.
 */
public class kbxGUDispatcherDialog extends kbxGUDialog {

// Class variables
	public static final String CLASSID = "kbxGUDispatcherDialog";
	/**
	 * Help topic passed to kbxGUDialog and shown by doHelp.
	 */
	static final private String HELP	= "kbxgdisp";

// Data members

	// Tabs
	private kbxGUDispatcherTab m_oDispatcherTab = null;
	private kbxNameValuePairsTab m_oNameValueTab = null;

	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

// Constructors

	/**
	* Constructor
	* @param oCanvas	Parent canvas
	*/
	public kbxGUDispatcherDialog(kbxAppletCanvas oCanvas) {
		super(oCanvas, true, HELP);
		m_oRas.Entry(CLASSID);
		setTitle(kbxResources.getString("GUC.PLG.000004"));
        
		//create content pane for this dialog

		// Add all panels to the dialog
		kbxPanel oPanel = new kbxPanel(new BorderLayout());
		oPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

		oPanel.add(m_oJTabbedPane, BorderLayout.CENTER);
		_panel.add(oPanel);
		
		// The tabs are built here, so pluginInitialize and setStanzaAttributes can use
		// m_oDispatcherTab and m_oNameValueTab after construction.
		buildTabs();
		m_oRas.ExitVoid(CLASSID);
	} // End kbxGUDispatcherDialog

// Public Methods

	public void dispose(){
		m_oRas.Entry("dispose");
		// m_oIdTab is set only in buildTabs. The tab references are cleared only once the tabs
		// have been built.
		if (m_oIdTab != null){
			m_oDispatcherTab = null;
			m_oNameValueTab = null;
		}
		super.dispose();
		m_oRas.ExitVoid("dispose");
	}
    
	// Initialize the dialog
	public void pluginInitialize(kbxGuiInfo oGuiInfo, kbxPlugInInfo oPlugInInfo) {
		m_oRas.Entry("pluginInitialize");
		// The superclass is initialized first. The stanza must be a kbxGUDispatcherStanza, or the
		// cast throws ClassCastException.
		super.pluginInitialize(oGuiInfo, oPlugInInfo);
		kbxGUDispatcherStanza s = (kbxGUDispatcherStanza)oPlugInInfo.getStanza();
		kbxPlugInFactory factory = kbxPlugInFactory.getFactory();

		kbxGCDispNameValueListAttr disp = s.getNameValue();

		// data handling
		m_oDispatcherTab.populateWorkQPersist(disp);
		m_oDispatcherTab.setData(disp);
		
		// Need to retrieve and populate the BEP plug-in names
		try {
			String[] emsBepNames = factory.getStanzaPlugIn(
				"com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn").listCNs();
			// Need to pass in the selected item, even if its not in the queue
			m_oDispatcherTab.populateEmsQAutoGenBep(s.getRomaEMS().getString(), emsBepNames);
		} catch (kbxRomException e) {
			m_oRas.PrintString(e.getMessage());
		}
		m_oDispatcherTab.setEms(s.getRomaEMS());
		m_oDispatcherTab.setOpStatus(s.getOpStatus());
		m_oDispatcherTab.setOpMode(s.getOpMode());
		boolean opModeWorkQ = s.isUseWorkQEnabled();
		// set the panel button to the correct state
		m_oDispatcherTab.setUseWorkQueuesEnabled((opModeWorkQ || oPlugInInfo.isAddMode()) );
		
		//Name-Value tab
		kbxGUPlugIn stanzaPlugIn = (kbxGUPlugIn)oPlugInInfo.getStanzaPlugIn();
		// Required name-value entries are merged into disp before the table is filled, so they
		// appear in the Name-Value tab. The flag is true except in update mode.
		stanzaPlugIn.getConnectorPlugIn().requiredEntries(stanzaPlugIn.getPlugInName(),
			disp, !oPlugInInfo.isUpdateMode());
		m_oNameValueTab.setNameValueTable(disp);
		
		// set the control state according to the update mode
		if (oPlugInInfo.isUpdateMode()) {				
			m_oDispatcherTab.setControlState(true);
		} else {
			m_oDispatcherTab.setControlState(false);
		}
		m_oRas.ExitVoid("pluginInitialize");
	} // End pluginInitialize

	public void setStanzaAttributes(kbxStanza oStanza) {
		m_oRas.Entry("setStanzaAttributes");
		super.setStanzaAttributes(oStanza);
		kbxGUDispatcherStanza s = (kbxGUDispatcherStanza)oStanza;

		kbxGCDispNameValueListAttr disp = s.getNameValue();

		// dispatcher tab
		kbxDistinguishedName connDn = oStanza.getDistinguishedName().getPathDN();

		// The EMS name is the CN of the dispatcher's parent (connector) entry.
		String romaEMS = connDn.getCnName();	
		String dispName = s.getDistinguishedName().getCnName();
		
		// set the persisted and autogen EMS queue names
		boolean fNewEMS = s.genDispEmsQueue(
				m_oDispatcherTab.getBEP(), romaEMS, dispName);
		m_oDispatcherTab.getData(disp, s, romaEMS, dispName, fNewEMS);
		
		// Operation Status and Mode
		m_oDispatcherTab.getOpStatus(s.getOpStatus());
		m_oDispatcherTab.getOpMode(s.getOpMode());
		
		// Name-Value tab
		m_oNameValueTab.getNameValue(disp);
		m_oRas.ExitVoid("setStanzaAttributes");
	} // End setStanzaAttributes

	/**
	 * Create all of the tabs.
	 */
	private void buildTabs() {
		m_oRas.Entry("buildTabs");

		// The tab order is ID, Dispatcher, then Name-Value.
		m_oIdTab = new kbxIDNameDescTab(this,m_oJTabbedPane);
		addTab(m_oIdTab, kbxResources.getString("GUC.TIP.00000O"));

		m_oDispatcherTab = new kbxGUDispatcherTab(this,m_oJTabbedPane);
		addTab(m_oDispatcherTab, kbxResources.getString("GUC.PLG.000004"));

		m_oNameValueTab = new kbxNameValuePairsTab(this, m_oJTabbedPane);
		addTab(m_oNameValueTab, kbxResources.getString("GUC.000002"));
   
		setDisplayTab();
		m_oJTabbedPane.requestFocus();
		
		m_oRas.ExitVoid("buildTabs");
	} // End buildTabs

} // End kbxGUDispatcherDialog
