package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxplugin.Ucn.Tab.kbxErrorOptionsTab;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxNameValuePairsTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 * This class represents the kbxErrorOptionsDialog and is responsible for
 * all user input and initial validation.
 */
public class kbxErrorOptionsDialog extends kbxUcDialog
{
	// internal resource keys
	public static final String CLASSID            = "kbxErrorOptionsDialog";
	public static final String TAB_IDENT_TEXT     = CLASSID + "1";
	
	/**
	 * Constructor, builds the dialog and its child components.
	 *
	 * @param oAppletCanvas (kbxAppletCanvas) data connect information for 
	 *                                        this Dialog.
	 */
	public kbxErrorOptionsDialog (kbxAppletCanvas oAppletCanvas)
	{
		// HELP can appear in the super call only because it is a static constant. An instance
		// field there would not compile.
		super (oAppletCanvas, true, HELP);
		m_oRas.Entry (CLASSID);

		// set dialog defaults
		setTitle ( kbxResources.getString ( kbxErrorOptionsPlugIn.TITLE_TEXT ) );

		// create main panel for this dialog
		kbxPanel oPanel = new kbxPanel ( new BorderLayout() );
		oPanel.setBorder ( BorderFactory.createEmptyBorder ( 5, 5, 5, 5 ) );
		// Tabs are added to this pane later, by buildTabs.
		oPanel.add (m_oJTabbedPane, BorderLayout.CENTER);

		// add main panel to dialog
		_panel.add (oPanel);

		// build tabs
		buildTabs ();

		m_oRas.ExitVoid (CLASSID);
	}
	
	/**
	 * Initialize this Dialog.
	 *
	 * @param oGuiInfo (kbxGuiInfo) display information for this Dialog.
	 * @param oPlugInInfo (kbxPlugInInfo) information to populate this Dialog.
	 */
	public void pluginInitialize 
		(kbxGuiInfo oGuiInfo, kbxPlugInInfo oPlugInInfo)
	{
		m_oRas.Entry ("pluginInitialize");
        // Parent is identified by its display title. The checks below compare it with localized
        // resource strings.
        String oSystem = oGuiInfo.getTreeParentPlugIn().getTitle();

		// Count of objects already under the tree parent, passed to cardinality along with a
		// request for 1 more.
		int iTempCnt = oPlugInInfo.getStanzaPlugIn().list(oGuiInfo.getTreeParentNode().getDistinguishedName()).length;
      	kbxUcPlugIn oUcPlugIn = (kbxUcPlugIn)oPlugInInfo.getStanzaPlugIn();
       	kbxConnectorPlugIn oConnect = oUcPlugIn.getConnectorPlugIn();
        
        // only allow kbxErrorOptions objects on one of these nodes
        if ( !oPlugInInfo.isUpdateMode() )
        {
            int iCardinality = oConnect.cardinality (oUcPlugIn.getPlugInName(),
                                                     oGuiInfo.getTreeParentPlugIn (),
                                                     iTempCnt,
                                                     1);
            if ( iCardinality == 0 )
            {
            	kbxUtility.showError(
                    kbxResources.getString("CmdText01"),
                    kbxResources.getString("kbxConnectorStanzaPlugIn1",
                        oPlugInInfo.getStanzaPlugIn().getTitle(),
                        oSystem) );
                // Returns before super.pluginInitialize, so the dialog is left unpopulated after
                // the refusal.
                oPlugInInfo.setDialogController (1);
                m_oRas.ExitVoid("pluginInitialize");
                return;
            }
        }
       
        // Must run before the stanza is read below.
        super.pluginInitialize (oGuiInfo, oPlugInInfo);

		kbxErrorOptionsStanza oStanza = 
			(kbxErrorOptionsStanza)oPlugInInfo.getStanza();
        
        boolean bEditForceLocal = true;
        
        //if the parent is a dispatcher or an external system, then do not force it to use the local error options
        if ( oSystem.equals(kbxResources.getString("kbxDispatcherPlugIn2")) ||
             oSystem.equals(kbxResources.getString("kbxExternalSystemPlugIn2")) )
        {
        	bEditForceLocal = false;
        }

		// Local error options are forced unless the parent is a dispatcher or an external system.
		m_oErrorOptionsTab.forceLocal (bEditForceLocal);
		m_oErrorOptionsTab.setRetryRate1 ( oStanza.getRetryRate1() );
		m_oErrorOptionsTab.setRetryRate2 ( oStanza.getRetryRate2() );
		m_oErrorOptionsTab.setRetryCount ( oStanza.getRetryCount() );
		m_oErrorOptionsTab.setReportRate1 ( oStanza.getReportRate1() );
		m_oErrorOptionsTab.setReportRate2 ( oStanza.getReportRate2() );
		m_oErrorOptionsTab.setReportCount ( oStanza.getReportCount() );

		// setup the name value pair table
		kbxNameValueListAttr oNameValue = oStanza.getNameValue ();
        
        // get the required entries
        oConnect.requiredEntries
            (oUcPlugIn.getPlugInName(), oNameValue, !oPlugInInfo.isUpdateMode());

		m_oNameValueTab.setNameValueTable (oNameValue);

		m_oRas.ExitVoid ("pluginInitialize");
	}
	
	/**
	 * Save off the contents of this Dialog into the specified Stanza.
	 *
 	 * @param oStanza (kbxStanza) source of the data.
	 */
	public void setStanzaAttributes ( kbxStanza oStanza )
	{
		m_oRas.Entry ("setStanzaAttributes");

		// The base class saves the shared fields first. The calls below hand the stanza's
		// attribute objects to the tabs to fill.
		super.setStanzaAttributes ( oStanza );

		kbxErrorOptionsStanza oOptions = (kbxErrorOptionsStanza)oStanza;
		m_oErrorOptionsTab.getRetryRate1 ( oOptions.getRetryRate1() );
		m_oErrorOptionsTab.getRetryRate2 ( oOptions.getRetryRate2() );
		m_oErrorOptionsTab.getRetryCount ( oOptions.getRetryCount() );
		m_oErrorOptionsTab.getReportRate1 ( oOptions.getReportRate1() );
		m_oErrorOptionsTab.getReportRate2 ( oOptions.getReportRate2() );
		m_oErrorOptionsTab.getReportCount ( oOptions.getReportCount() );
		m_oNameValueTab.getNameValue ( oOptions.getNameValue() );

		m_oRas.ExitVoid ("setStanzaAttributes");
	}

	/**
	 * Build the tabs of the dialog by adding the mTabs to the JTabbedPane
	 */
	private void buildTabs ()
	{
		m_oRas.Entry ("buildTabs");

		// add identification tab to dialog panel
		m_oIdTab = new kbxIDNameDescTab (this, m_oJTabbedPane);
		// Tab order follows the order of these addTab calls.
		addTab (m_oIdTab, kbxResources.getString(TAB_IDENT_TEXT) );

		// add error options tab to dialog panel
		m_oErrorOptionsTab = new kbxErrorOptionsTab(this,m_oJTabbedPane);
		addTab (m_oErrorOptionsTab, 
                kbxResources.getString ( kbxErrorOptionsPlugIn.TITLE_TEXT));

		// add name value tab to dialog panel
		m_oNameValueTab = new kbxNameValuePairsTab (this, m_oJTabbedPane);
		addTab (m_oNameValueTab, 
                kbxResources.getString ( "kbxConnectorStanzaPlugIn8" ));

		// set tab if requested
		setDisplayTab ();

		m_oJTabbedPane.requestFocus ();

		m_oRas.ExitVoid ("buildTabs");
	}

	// trace variable
	private static kbxRasTrace			m_oRas = new kbxRasTrace(CLASSID);

	// tab members
	private kbxNameValuePairsTab		        	m_oNameValueTab          = null;
	private kbxErrorOptionsTab       		        m_oErrorOptionsTab    = null;

	// constant help name for this dialog panel
	private static final String          HELP       = "kbxweopt";
}
