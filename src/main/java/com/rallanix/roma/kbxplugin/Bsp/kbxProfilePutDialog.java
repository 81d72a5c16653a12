/*
 * Builds a tabbed dialog for editing a put-profile stanza and copies values between the stanza and
 * the dialog's tabs in both directions. The constructor lays out the tabbed pane and calls
 * buildTabs, which creates the ID, options, message-override, control and error tabs in that
 * order. Only after that can pluginInitialize copy each stanza attribute into its tab, and
 * setStanzaAttributes copy the edited values back into the stanza. Both transfer methods call the
 * superclass first and then cast the stanza to kbxProfilePutStanza, so they expect that type. The
 * two combo-box tabs are looked up by their localized label, which must be the same resource
 * string in all three places.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxProfilePutMsgOverrideTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxProfilePutOptionsTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBoxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;

/*
*==============================================================================*
* kbxProfilePutDialog.java
*
* DESCRIPTION:
*
*    This is the gui dialog for the kbxProfilePutPlugIn
*==============================================================================*
*/

public class kbxProfilePutDialog 
extends kbxStanzaTabDialog
implements ActionListener, kbxPlugInDialog
{
//>>>Attributes

    private static kbxRasTrace      m_oRas = 
		new kbxRasTrace("kbxProfilePutDialog");

	/**
	 * These tab fields stay null until buildTabs runs from the constructor; pluginInitialize and
	 * setStanzaAttributes use them without null checks.
	 */
	private kbxProfilePutOptionsTab	m_oOptionsTab = null;
	private kbxProfilePutMsgOverrideTab m_oMsgOverrideTab = null;
	private kbxComboBoxTab			m_oControlTab = null;
	private kbxComboBoxTab			m_oErrorTab = null;

	private static final String HELP = "kbxptprf";


	/**
	 * Resource keys that kbxResources.getString turns into this dialog's title, tab labels and
	 * combo-box labels.
	 */
	public static final String CLASSID = "1PPtDlg";
   	public static final String TITLE_HELP = "1PPtDlg0";
   	public static final String TAB_ID = "1PPtDlg1";
	public static final String TAB_OPTIONS = "1PPtDlg2"; 
	public static final String TAB_MSG_OVERRIDE = "1PPtDlg3";
	public static final String TAB_ERROR = "1PPtDlg4";
   	public static final String TAB_CONTROL = "1PPtDlg5";
	public static final String PROFILE_TYPE = "1PPtDlg6";	
	public static final String TITLE_PROFILEPUT_DIALOG = "1PPtDlg7";
	public static final String ERROR_PROFILE = "1PPtDlg8";
	public static final String	TRANS_TYPE = "1PPtDlg9";
	

//<<<Attributes

//>>>Methods

		/* constructor */
    /*****************************************************************************
    * Create main dialog for BspPlugIn
    *
    * @param canvas reference to the applet canvas
    * @see 		* kbxPlugInDialog
    *****************************************************************************/
	public kbxProfilePutDialog( kbxAppletCanvas canvas )
    	{
		// m_oJTabbedPane and _panel, used below, are not declared in this class and so come from
		// kbxStanzaTabDialog, which also receives the true flag and the HELP key.
		super(canvas,true,HELP);
		m_oRas.Entry("kbxProfilePutDialog()");
		setTitle(kbxResources.getString(TITLE_PROFILEPUT_DIALOG));

		// The empty border of 5 pixels on each side keeps the tabbed pane off the dialog's edges.
		kbxPanel wholePane =  new kbxPanel(new BorderLayout());
		wholePane.setBorder( BorderFactory.createEmptyBorder(5,5,5,5) );

		m_oJTabbedPane.setName("kbxProfilePutDialog.m_oJTabbedPane");
		wholePane.add(m_oJTabbedPane, BorderLayout.CENTER); 

        _panel.add(wholePane);		
		// Runs inside the constructor so that every tab field is set before pluginInitialize or
		// setStanzaAttributes can be called.
		buildTabs();		

		m_oRas.ExitVoid("kbxProfilePutDialog()");
    	}
/*==============================================================================
*
* buildTabs - builds and adds the tab objects to the dialog
*
*============================================================================*/
    private void buildTabs()
    		{
			m_oRas.Entry("buildTabs()");
			setTitle( kbxResources.getString(TITLE_PROFILEPUT_DIALOG,"","") );

//>>>Id Tab
			m_oIdTab = new kbxIDNameDescTab(this,m_oJTabbedPane);
			// Tabs appear in the order of the addTab calls, so the ID tab is index 0, the one
			// selected at the end of this method.
			addTab(m_oIdTab,kbxResources.getString(TAB_ID));
//<<<		

//>>>Options Tab
			m_oOptionsTab = new kbxProfilePutOptionsTab(this,m_oJTabbedPane);
			addTab(m_oOptionsTab,kbxResources.getString(TAB_OPTIONS));	   
//<<<
			m_oMsgOverrideTab = new kbxProfilePutMsgOverrideTab(this,
							m_oJTabbedPane);
			addTab(m_oMsgOverrideTab,kbxResources.getString(TAB_MSG_OVERRIDE));	
//>>> Control Tab
			Vector vControlTemp = new Vector();
			vControlTemp.addElement(kbxResources.getString(TRANS_TYPE)); 
			// The vector holds the single label of this tab's combo box; the same label string is
			// later the key for adding values and for reading the selection.
			m_oControlTab = new kbxComboBoxTab(this,m_oJTabbedPane,vControlTemp);
			addTab(m_oControlTab,kbxResources.getString(TAB_CONTROL));
//<<<   
//>>> Error Tab
			Vector vErrorTemp = new Vector();
			vErrorTemp.addElement(kbxResources.getString(ERROR_PROFILE)); 
			// The error tab is built the same way, with one combo box keyed by the error-profile
			// label.
			m_oErrorTab = new kbxComboBoxTab(this,m_oJTabbedPane,vErrorTemp);
			addTab(m_oErrorTab,kbxResources.getString(TAB_ERROR));
//<<<     

			m_oJTabbedPane.setSelectedIndex(0);
			m_oJTabbedPane.requestFocus();

			m_oRas.ExitVoid("buildTabs()");
    		}

    /*****************************************************************************
    *
    * Initialize the dialog with the appropriate values 
    *
    * @param guiInfo  GuiInfo reference
    * @param plugInInfo PlugInInfo reference
    ******************************************************************************/

    public void pluginInitialize(kbxGuiInfo guiInfo, kbxPlugInInfo plugInInfo)
        {
		m_oRas.Entry("pluginInitialize()");

		// Superclass handling runs first; the cast below throws ClassCastException if the plug-in
		// info holds a stanza of another type.
		super.pluginInitialize(guiInfo,plugInInfo);
		kbxProfilePutStanza stanza = 
				(kbxProfilePutStanza)plugInInfo.getStanza();

		// Both the profile type and the options are set from the stanza's holder object.
		m_oOptionsTab.setProfileType(stanza.getHolder(), stanza.getProfileType());
		m_oOptionsTab.setOptions(stanza.getHolder()); 
		
		m_oMsgOverrideTab.setFormat(stanza.getFormat(), stanza.getFormatName());
		m_oMsgOverrideTab.setEncoding(stanza.getEncoding());
		m_oMsgOverrideTab.setPersistence(stanza.getPersistence());
		m_oMsgOverrideTab.setExpire(stanza.getExpire());
		m_oMsgOverrideTab.setCodepage(stanza.getCodepage());
		m_oMsgOverrideTab.setFeedback(stanza.getFeedback());
		m_oMsgOverrideTab.setPriority(stanza.getPriority());
		m_oMsgOverrideTab.setPubSubOpts(stanza.getPubSubOpts());
		m_oMsgOverrideTab.setPubSubSubject(stanza.getPubSubSubject());
		m_oMsgOverrideTab.setPubSubStyle(stanza.getPubSubStyle());
		m_oMsgOverrideTab.setMessageName(stanza.getMessageName());
 
		// Choices are loaded before the current value is selected, so that value has an entry to
		// match.
		m_oControlTab.addComboBoxValues(
		kbxResources.getString(TRANS_TYPE), 
		stanza.getTransType().getValidValues());

		m_oControlTab.setComboBoxSelection(
		kbxResources.getString(TRANS_TYPE), 
		stanza.getTransType().toString());

		try
			{
			// If loading the error-profile choices throws, only the message is traced and the
			// method goes on, so the selection below is still tried against whatever entries the
			// combo box holds.
			m_oErrorTab.addComboBoxValues(
			kbxResources.getString(ERROR_PROFILE), 
			stanza.getErrorProf().getValidValues(), true );
			}
		catch( kbxRomException e )
			{
			m_oRas.PrintExceptionString( e.getMessage() );
			}
		m_oErrorTab.setComboBoxSelection(
		kbxResources.getString(ERROR_PROFILE), 
		stanza.getErrorProf().getString());
				

		m_oRas.ExitVoid("pluginInitialize()");
		}

		/*****************************************************************************
    *
    * Set the Stanza's attributes 
    *
    * @param stanza Stanza reference to be updated
    ******************************************************************************/
    public void setStanzaAttributes(kbxStanza stanza)
        {
		m_oRas.Entry("setStanzaAttributes()");

		// The superclass writes its own attributes first; the cast then expects a
		// kbxProfilePutStanza, as in pluginInitialize.
		super.setStanzaAttributes(stanza);

		kbxProfilePutStanza fileStanza = (kbxProfilePutStanza)stanza;

		m_oOptionsTab.getProfileType(fileStanza.getHolder(), 
										fileStanza.getProfileType());
		m_oOptionsTab.getOptions(fileStanza.getHolder());
		
				
		
		// Each call hands the tab one of the stanza's attribute objects and uses no return value,
		// so the stanza changes only through those objects.
		m_oMsgOverrideTab.getFormat(fileStanza.getFormat(),
									fileStanza.getFormatName());
		m_oMsgOverrideTab.getEncoding(fileStanza.getEncoding());
		m_oMsgOverrideTab.getPersistence(fileStanza.getPersistence());
		m_oMsgOverrideTab.getExpire(fileStanza.getExpire());
		m_oMsgOverrideTab.getCodepage(fileStanza.getCodepage());
		m_oMsgOverrideTab.getFeedback(fileStanza.getFeedback());
		m_oMsgOverrideTab.getPriority(fileStanza.getPriority());
		m_oMsgOverrideTab.getPubSubOpts(fileStanza.getPubSubOpts());
		m_oMsgOverrideTab.getPubSubSubject(fileStanza.getPubSubSubject());
		m_oMsgOverrideTab.getPubSubStyle(fileStanza.getPubSubStyle());
		m_oMsgOverrideTab.getMessageName( fileStanza.getMessageName() );
																				

		// The transaction type is stored by combo-box index through setEnum, so the entries must
		// keep the order that getValidValues gave when pluginInitialize loaded them.
		fileStanza.getTransType().setEnum(
			m_oControlTab.getComboBoxSelectionIdx(
				kbxResources.getString(TRANS_TYPE)));
				
		// The error profile, by contrast, is stored as the text of the selected entry.
		fileStanza.getErrorProf().setString(
			m_oErrorTab.getComboBoxSelection(
				kbxResources.getString(ERROR_PROFILE)));
									

		m_oRas.ExitVoid("setStanzaAttributes()");
		}
//<<<Methods
}
