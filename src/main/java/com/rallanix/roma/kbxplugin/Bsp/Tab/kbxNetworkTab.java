/*
 * Builds and drives the transport settings tab of a configuration dialog: a transport combo on
 * top, a panel for manager, daemon, queue and subnet, an error-profile combo, and either an expiry
 * panel or a native-application box, chosen by the tab flags. The owning dialog pushes LDAP
 * attribute values in through the set methods and reads them back through the get methods, and
 * validateInput checks the fields against the rules of the selected transport. Choosing a
 * transport runs Tports_itemStateChanged, which relabels and enables fields, passes the transport
 * and queue manager name to kbxTransactionControlTab and the log-queue choice to kbxApplMgrTab,
 * and refilters the subnet list kept in m_aSubnetDn. Which controls exist depends on the flags
 * given at construction, so methods that touch client-only or back-end-only controls need the
 * matching flag.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxIlsQueueMgrAttribute;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxSubnetTransportType;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTransportType;
import com.rallanix.roma.kbxplugin.Bsp.kbxProfileClientDialog;
import com.rallanix.roma.kbxplugin.Bsp.kbxProfileDialog;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxNegativeOneFlagAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxTimeAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxSpinner;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Util.kbxMQSeriesStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxMSMQStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxSubnetIdStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxTibStringEdits;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * Listens for item changes on the transport combo and the two checkboxes; focusGained and
 * focusLost below receive the focus events of the manager field, registered in the constructor.
 */
public class kbxNetworkTab extends kbxTab implements ItemListener {
	/**
	 * Used both as the trace component name and as the prefix of every component name set with
	 * setName below.
	 */
	public static final String CLASSID = "kbxNetworkTab";

	/**
	 * Each of these constants is a resource key, not display text; kbxResources.getString turns it
	 * into the label, border title or tool tip when the control is built or relabelled.
	 */
	public static final String PANEL_XPORTOPTS_TEXT     = "kbxNetworkTab0";
	public static final String PANEL_DYNQS_TEXT         = "kbxNetworkTab1";
  	public static final String CB_USEDEFAULT_TIP        = "kbxNetworkTab2";
	public static final String TEXTFIELD_MQQMGR_TIP     = "kbxNetworkTab3";
	public static final String TEXTFIELD_QNAME_TIP      = "kbxNetworkTab4";
	public static final String TEXTFIELD_SUBNET_TIP     = "kbxNetworkTab5";
	public static final String TEXTFIELD_ERRPROFILE_TIP = "kbxNetworkTab6";
  	public static final String CB_NEVEREXPIRE_TIP       = "kbxNetworkTab7";
	public static final String TEXTFIELD_XPIRYINTERVAL_TIP  = "kbxNetworkTab8";
  	public static final String CB_NATIVEAPP_TIP         = "kbxNetworkTab9";
	public static final String CMB_TRANSPORT_TIP        = "kbxNetworkTabA";
	public static final String TEXTFIELD_HOSTNAME_TIP   = "kbxNetworkTabB";
	public static final String TEXTFIELD_SERVICE_TIP    = "kbxNetworkTabC";
	public static final String TEXTFIELD_DAEMON_TIP     = "kbxNetworkTabD";
	public static final String TEXTFIELD_SUBJECTNAME_TIP= "kbxNetworkTabE";
	/**
	 * Resource key for the default service text written into the manager field when TIB is chosen,
	 * by Tports_itemStateChanged and by UseDefault_itemStateChanged.
	 */
	public static final String SERVICE_DFT	            = "kbxNetworkTabF";
	public static final String TEXTFIELD_NETWORK_TIP    = "kbxNetworkTabG";
	
    /**
     * Bit flags combined into the constructor's iTab and each tested with a mask, so several can
     * be set at once; for example CLIENT_TAB | PROFILE_TAB = 9 builds the client layout in profile
     * mode.
     */
    public static final int CLIENT_TAB  = 1;
    public static final int BE_TAB      = 2;
	public static final int BRIDGE_TAB  = 4;
	public static final int PROFILE_TAB = 8;

	//************************************************************************
	//  Non static, private data.
	//************************************************************************
	private kbxComboBox         m_cmbTports         = null;
    private kbxLabel            m_lblTportMgr       = null;
    private kbxLabel            m_lblQname          = null;
    private kbxLabel            m_lblSubnet         = null;
    private kbxLabel	        m_lblErrProfile     = null;
    private kbxLabel	        m_lblExpiryInterval	= null;
    private kbxLabel	        m_lblHours			= null;
    private kbxLabel	        m_lblMinutes		= null;
    private kbxLabel	        m_lblSeconds		= null;
    private kbxLabel            m_lblDaemon         = null;
    /**
     * Created only when CLIENT_TAB is set, so it stays null otherwise; outside its own listener
     * each use checks for null before touching it.
     */
    private kbxCheckBox         m_cbUseDefault      = null;
    private kbxTextField        m_txtTportMgr       = null;
    private kbxTextField        m_txtDaemon         = null;
    private kbxTextField        m_txtQname          = null;
    private kbxComboBox         m_cmbSubnet         = null;
    private kbxComboBox	        m_cmbErrProfile     = null;
    /**
     * The never-expire box, the three spinners and their labels are created only for CLIENT_TAB,
     * so getExpiry, setExpiry and NeverExpire_itemStateChanged need a client tab.
     */
    private kbxCheckBox	        m_cbNeverExpire     = null;
    private kbxSpinner	        m_spcExpIntHrs      = null;
    private kbxSpinner	        m_spcExpIntMins     = null;
    private kbxSpinner	        m_spcExpIntSecs     = null;
    /**
     * Created only for BE_TAB when CLIENT_TAB is not also set; getNative and setNative use it
     * without a null check, while the transport handler checks for null.
     */
    private kbxCheckBox         m_cbNativeApp       = null;
    /**
     * Non-null exactly when the client branch ran, and Tports_itemStateChanged uses it as the
     * client marker before casting the dialog to kbxProfileClientDialog for addExpiry or
     * removeExpiry.
     */
    private kbxPanel            m_panelDynQs        = null;
	/**
	 * The whole subnet list is kept so that setSubnetList can refilter it for each newly selected
	 * transport; while it is null the subnet combo is never cleared or refilled.
	 */
	private kbxDistinguishedName[]  m_aSubnetDn = null;
    /**
     * True when PROFILE_TAB is set; it adds a blank transport entry and makes the transport
     * handler relabel the profile dialog.
     */
    private boolean             m_bProfile          = false;
	/**
	 * Only the value 2 selects the MVS naming rules in validateInput; the constructor's default of
	 * 5 and every other value fall to the general rules.
	 */
	private int	         		m_iHostEnum;
	/**
	 * Flags from the constructor, kept for isTransportNull and the client check in validateInput.
	 */
	private int					m_iTab;
	/**
	 * Last MQSeries manager name seen; focusLost compares against it so kbxTransactionControlTab
	 * is told only when the text really changed.
	 */
	private String              m_strMqQmgr;
	
	// when true (the default), the queue name is required and validated
	//  for the MQSeries transports

	private boolean             m_bIsQueueNameSetToPropagate = true;

	/**
	 * One static tracer shared by all instances, used for entry, exit and exception tracing.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

	//************************************************************************
	//	Constructor
	//************************************************************************
	public kbxNetworkTab(kbxBaseTabDialog dialog,
					     JTabbedPane      oParent,
						 int              iTab) {
		super(dialog, oParent);
		m_oRas.Entry(CLASSID);
		
		m_iTab = iTab;
		
		// A single constraints object is reused for every add; GridBagLayout copies the
		// constraints on each add, but any field not reset carries over from the previous
		// placement.
		GridBagConstraints gbc = new GridBagConstraints();
		
		kbxPanel panelMain = new kbxPanel(new GridBagLayout());
		// Empty border of top 5, left 5, bottom 5 and right 50 pixels around the whole tab body.
		panelMain.setBorder(BorderFactory.createEmptyBorder(5,5,5,50));
		
		//set well defined constraints for all panels
		gbc.insets	   = new Insets(3,5,3,5);  // top, left, bottom, right
		gbc.fill	   = GridBagConstraints.NONE;
        gbc.anchor	   = GridBagConstraints.WEST;
        gbc.weightx    = 1.0;
        gbc.weighty    = 0.0;
		
		//transport - put this up top		
		m_cmbTports = new kbxComboBox();
		m_cmbTports.setName(CLASSID + ".m_cmbTports");
		m_cmbTports.setToolTipText(kbxResources.getString(CMB_TRANSPORT_TIP));
		// Selection changes in this combo reach itemStateChanged, which runs
		// Tports_itemStateChanged on SELECTED events only.
		m_cmbTports.addItemListener(this);
		// Rows of panelMain: 0 for the label, 1 for the combo, 2 for the transport panel, 3 for
		// the error panel and 5 for the expiry panel or native box.
		gbc.gridy = 0;
		gbc.gridx = 0;
		panelMain.add(new kbxLabel(kbxResources.getString("1STT0")),gbc);
		gbc.gridy++;
		// Only the combo is anchored NORTHWEST; the next block sets WEST again for the panels that
		// follow.
		gbc.anchor = GridBagConstraints.NORTHWEST;
		panelMain.add(m_cmbTports,gbc);

		//transport options panel
		gbc.fill =  GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		
		kbxPanel panelTports = new kbxPanel(new GridBagLayout());
		panelTports.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(PANEL_XPORTOPTS_TEXT)));

		//use default queue manager if client
        if ((iTab & CLIENT_TAB) == CLIENT_TAB)
		{
            // Client tabs get a use-default checkbox that disables the manager field while ticked.
            m_cbUseDefault = new kbxCheckBox(kbxResources.getString("1IQMAtt0"));
			m_cbUseDefault.setName(CLASSID + ".m_cbUseDefault");
			m_cbUseDefault.setToolTipText(kbxResources.getString(CB_USEDEFAULT_TIP));
            m_cbUseDefault.addItemListener(this);
			gbc.gridx = 0;
			gbc.gridy++;
			gbc.weightx = 0.0;
            panelTports.add(m_cbUseDefault,gbc);
        }
        
		//transport manager
		m_lblTportMgr = new kbxLabel(kbxResources.getString("1IQMAtt2"));
		m_txtTportMgr = new kbxTextField();
		m_txtTportMgr.setName(CLASSID + ".m_txtTportMgr");
		// Focus events on the manager field keep m_strMqQmgr and kbxTransactionControlTab in step
		// with edits made under MQSeries.
		m_txtTportMgr.addFocusListener(this);
		
		//daemon
		m_lblDaemon = new kbxLabel(kbxResources.getString("1IQMAtt8"));
		m_txtDaemon = new kbxTextField();
		m_txtDaemon.setName(CLASSID + ".m_txtDaemon");
		m_txtDaemon.setToolTipText(kbxResources.getString(TEXTFIELD_DAEMON_TIP)); 
		// The daemon row is hidden at first and shown only when TIB is selected in
		// Tports_itemStateChanged.
		m_lblDaemon.setVisible(false);
		m_txtDaemon.setVisible(false);	
	
		//queue name
		m_lblQname  = new kbxLabel(kbxResources.getString("1Q0"));
		m_txtQname  = new kbxTextField();
		m_txtQname.setName(CLASSID + ".m_txtQname");
		
		//default subnet id
		m_lblSubnet = new kbxLabel(kbxResources.getString("1Sbnt0"));
		m_cmbSubnet	= new kbxComboBox(); 
		m_cmbSubnet.setName(CLASSID + ".m_cmbSubnet");
		m_cmbSubnet.setToolTipText(kbxResources.getString(TEXTFIELD_SUBNET_TIP));
	    // Editable so a subnet not in the filtered list can be typed; setSubnet also adds a
	    // missing name before selecting it.
	    m_cmbSubnet.setEditable(true);
	
		//transport options panel
		gbc.anchor = GridBagConstraints.WEST;
   	 	// Rows inside panelTports carry on from the gridy left by the rows above; each label sits
   	 	// in column 0 and its field spans two columns to its right.
   	 	gbc.gridx = 0;
    	gbc.gridy++;
    	gbc.gridheight = 1;
    	gbc.gridwidth = 1;
    	gbc.weightx = .05;
 		panelTports.add(m_lblTportMgr,gbc);
    	gbc.gridx++;
    	gbc.gridwidth = 2;
    	gbc.anchor = GridBagConstraints.EAST;
    	gbc.weightx = 1.0;
    	panelTports.add(m_txtTportMgr,gbc);

	 	gbc.gridx = 0;
    	gbc.gridy++;
    	gbc.anchor = GridBagConstraints.WEST;
    	gbc.gridwidth = 1;
    	gbc.weightx = 0.0;
    	panelTports.add(m_lblDaemon,gbc);
    	gbc.gridx++;
    	gbc.gridwidth = 2;
    	gbc.anchor = GridBagConstraints.EAST;
    	gbc.weightx = 1.0;
    	panelTports.add(m_txtDaemon,gbc);
    	
		gbc.gridx = 0;
  	  	gbc.gridy++;
  	  	gbc.anchor = GridBagConstraints.WEST;
  	  	gbc.gridwidth = 1;
  	  	gbc.weightx = 0.0;
  	  	panelTports.add(m_lblQname,gbc);
  	  	gbc.gridx++;
  	  	gbc.gridwidth = 2;
  	  	gbc.anchor = GridBagConstraints.EAST;
  	  	gbc.weightx = 1.0;
  	  	panelTports.add(m_txtQname,gbc);
    
     	gbc.gridx = 0;
    	gbc.gridy++;
    	gbc.anchor = GridBagConstraints.WEST;
    	gbc.gridwidth = 1;
    	gbc.weightx = 0.0;
    	panelTports.add(m_lblSubnet,gbc);
    	gbc.gridx++;
    	gbc.gridwidth = 2;
    	gbc.anchor = GridBagConstraints.EAST;
    	gbc.weightx = 1.0;
    	panelTports.add(m_cmbSubnet,gbc);
    	
		gbc.gridx = 0;
    	// Resets the row because filling panelTports advanced the shared gridy; the panel itself
    	// goes into row 2 of panelMain.
    	gbc.gridy = 2; 
		panelMain.add(panelTports,gbc);
		
		//failure profile default kbxErrMsg242
        m_lblErrProfile = new kbxLabel(kbxResources.getString("1RRStz1"));
    	m_cmbErrProfile = new kbxComboBox(kbxResources.getString("1RRStz1"),"kbxErrMsg242");
		m_cmbErrProfile.setName(CLASSID + ".m_cmbErrProfile");
		m_cmbErrProfile.setToolTipText(kbxResources.getString(TEXTFIELD_ERRPROFILE_TIP));
    	kbxPanel panelError = new kbxPanel(new GridBagLayout());
		gbc.anchor = GridBagConstraints.WEST;
   	 	// panelError has its own grid, so the row and column restart at 0 for its label and combo.
   	 	gbc.gridy  = 0;
   	 	gbc.gridx  = 0;
    	gbc.gridheight = 1;
    	gbc.gridwidth  = 1;
    	gbc.weightx    = 0.0;
 		panelError.add(m_lblErrProfile,gbc);
    	gbc.gridx++;
    	gbc.gridwidth = 2;
    	gbc.anchor = GridBagConstraints.EAST;
    	gbc.weightx = 1.0;
    	panelError.add(m_cmbErrProfile,gbc);
    	gbc.gridx = 0;
    	// The error panel goes into row 3 of panelMain with the constraints left from its own
    	// combo.
    	gbc.gridy = 3;
    	panelMain.add(panelError,gbc);
    	
    	//client qs
    	if ((iTab & CLIENT_TAB) == CLIENT_TAB)
		{
			// The client branch is tested first and the back-end branch is an else-if, so when
			// both bits are set only the expiry panel is built and m_cbNativeApp stays null.
			m_panelDynQs = new kbxPanel(new GridBagLayout());
			m_panelDynQs.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(PANEL_DYNQS_TEXT)));
			
			m_cbNeverExpire = new kbxCheckBox(kbxResources.getString("1ClntStz1"));
			m_cbNeverExpire.setName(CLASSID + ".m_cbNeverExpire");
			m_cbNeverExpire.setToolTipText(kbxResources.getString(CB_NEVEREXPIRE_TIP));
    	    m_cbNeverExpire.addItemListener(this);
			m_lblExpiryInterval = new kbxLabel(kbxResources.getString("1ClntStz0"));
	    	m_spcExpIntHrs = new kbxSpinner();
    	    m_spcExpIntHrs.setName(CLASSID + ".m_spcExpIntHrs");
			m_spcExpIntHrs.setToolTipText(kbxResources.getString(TEXTFIELD_XPIRYINTERVAL_TIP));
			// The hour spinner stops at 999 and the other two at 59, so the longest interval
			// getExpiry can build is 999*3600 + 59*60 + 59 = 3599999 seconds.
			m_spcExpIntHrs.setMax(999);
			m_lblHours = new kbxLabel(kbxResources.getString("kbxTab0"));
	    	m_spcExpIntMins = new kbxSpinner();
    	    m_spcExpIntMins.setName(CLASSID + ".m_spcExpIntMins");
			m_spcExpIntMins.setToolTipText(kbxResources.getString(TEXTFIELD_XPIRYINTERVAL_TIP));
			m_spcExpIntMins.setMax(59);
			m_lblMinutes = new kbxLabel(kbxResources.getString("kbxTab1"));
    	   	m_spcExpIntSecs = new kbxSpinner();
			m_spcExpIntSecs.setName(CLASSID + ".m_spcExpIntSecs");
			m_spcExpIntSecs.setToolTipText(kbxResources.getString(TEXTFIELD_XPIRYINTERVAL_TIP));
			m_spcExpIntSecs.setMax(59);
			m_lblSeconds = new kbxLabel(kbxResources.getString("kbxTab2"));
    	    // The never-expire box is placed with gridx, gridy and gridwidth still set from the
    	    // error-panel placement, with weightx cleared first.
    	    gbc.weightx = 0.0;
	    	m_panelDynQs.add(m_cbNeverExpire,gbc);
	    	gbc.gridx = 0;
   			gbc.gridy++;
   			gbc.gridheight = 1;
   			gbc.gridwidth = 1;
   			gbc.weightx = 0.0;
			m_panelDynQs.add(m_lblExpiryInterval,gbc);
	    	gbc.gridx++;
			gbc.anchor = GridBagConstraints.EAST;
			gbc.weightx = 1.0;
			m_panelDynQs.add(m_spcExpIntHrs,gbc);
			gbc.gridx++;
			m_panelDynQs.add(m_lblHours,gbc);
			gbc.gridx++;
			m_panelDynQs.add(m_spcExpIntMins,gbc);
			gbc.gridx++;
			m_panelDynQs.add(m_lblMinutes,gbc);
			gbc.gridx++;
			m_panelDynQs.add(m_spcExpIntSecs,gbc);
	    	gbc.gridx++;
			m_panelDynQs.add(m_lblSeconds,gbc);
    				
			gbc.gridx = 0;
        	// Row 5 of panelMain; row 4 holds nothing and so takes no height in the grid.
        	gbc.gridy = 5; 
			panelMain.add(m_panelDynQs,gbc);
    	}
    	else if ((iTab & BE_TAB) == BE_TAB) 
		{
			m_cbNativeApp = new kbxCheckBox(kbxResources.getString("1BEStz1"));
			m_cbNativeApp.setName(CLASSID + ".m_cbNativeApp");
			m_cbNativeApp.setToolTipText(kbxResources.getString(CB_NATIVEAPP_TIP));
	    	gbc.gridx = 0;
        	gbc.gridy = 5; 
			panelMain.add(m_cbNativeApp,gbc);
    	}
    	
	    // Profile mode is read from the flag mask; any value with bit 8 set counts.
	    if ((iTab & PROFILE_TAB) > 0) 
        	m_bProfile = true;
    	else
        	m_bProfile = false;
		
		//this is the only component in the tab ...
		setLayout(new BorderLayout());
		// The body is pinned to the top of a BorderLayout, so extra vertical space goes below it.
		add("North", panelMain);
		
		// With 5 as the default host value, validateInput uses the general naming rules until
		// setHostEnvironment stores 2.
		m_iHostEnum = 5;
		
		m_oRas.ExitVoid(CLASSID);
	} 	

	/**
	 * Gets the selected transport
	 *
	 * @return String - the transport currently selected in the GUI
	 */
	public String getSelectedTransport() {
		// Returns the selected combo item as a String, traced on the way out; callers compare it
		// against the kbxTransportType constants.
		return m_oRas.InOutString("getSelectedTransport", (String)m_cmbTports.getSelectedItem());
	}

	/**
	 * Gets the selected transport index
	 *
	 * @return int - the index of the transport currently selected in the GUI
	 */
	public int getSelectedTransportIdx() {
		return m_oRas.InOutInt("getSelectedTransportIdx", m_cmbTports.getSelectedIndex());
	}

	/**
	 * Sets available transport types to the transports displayed in the GUI
	 *
	 * @param kbxTransportType the transports to display
	 */
	public void setTransportType(kbxTransportType oTports) {
		m_oRas.Entry("setTransportType");
		
		// Rebuilds the transport list from the attribute's valid values, adds a blank entry in
		// profile mode, then selects the attribute's current title.
		String[] aValidTports = oTports.getValidTransportValues();
		// Clearing and refilling the combo can change its selection, which reaches
		// Tports_itemStateChanged through this tab's item listener.
		m_cmbTports.removeAllItems();
		for (int i=0; i<aValidTports.length; i++)
    		m_cmbTports.addItem(aValidTports[i]); 
			
		// The blank entry is the choice that Tports_itemStateChanged treats as no transport,
		// disabling and clearing every transport field.
		if (m_bProfile)
		    m_cmbTports.addItem(" ");
    	// Selecting the stored title runs Tports_itemStateChanged again, so labels and enabled
    	// states follow the attribute's transport.
    	m_cmbTports.setSelectedItem(oTports.getTransportTitle());
		
		m_oRas.ExitVoid("setTransportType");
	}

	/**
	 * Checks if the selected transport is the NULL transport 
	 *
	 * @return boolean - returns True if the selected index is that of
	 *                   the NULL transport entry
	 */
	public boolean isTransportNull() {
		m_oRas.Entry("isTransportNull");
		
		// Bridge tabs treat the entry at index 3 as the null transport and all other tabs the
		// entry at index 4, so the order of getValidTransportValues matters here.
		if ((m_iTab & BRIDGE_TAB) == BRIDGE_TAB) 
			return m_oRas.ExitBoolean("isTransportNull", m_cmbTports.getSelectedIndex() == 3);
		else 
			return m_oRas.ExitBoolean("isTransportNull", m_cmbTports.getSelectedIndex() == 4);
	}

	/**
	 * Checks if the filled-in transport MANAGER is NULL 
	 * 
	 * @return boolean - returns True if the transport manager is NULL
	 */
 
    public boolean isTransportManagerNull() {
		m_oRas.Entry("isTransportManagerNull");
		
        boolean bIsTportMgrNull = false;
        // A ticked use-default box counts as a filled manager; otherwise the manager text decides,
        // and blank or whitespace-only text counts as null.
        if ((m_cbUseDefault != null) && m_cbUseDefault.isSelected()) 
			bIsTportMgrNull = false;
        else 
			bIsTportMgrNull = kbxStringEdits.isStringNullOrSpace(m_txtTportMgr.getText());
		
		return m_oRas.ExitBoolean("isTransportManagerNull", bIsTportMgrNull);
	}

	/**
	 * Gets the attributes of the transport manager (ILS Queue Manager) 
	 *
	 * @param kbxIlsQueueMgrAttribute - the attributes of the transport manager 
	 *                                     to get data for
	 */
    public void getTransportManager(kbxIlsQueueMgrAttribute oTportMgr) {
		m_oRas.Entry("getTransportManager");
		
        // strSubnet and strDaemon stay empty unless their fields are filled; j and k mark which of
        // the two were given.
        String strSubnet = new String("");
        String strDaemon = new String("");
        String quote     = new String("\"");
        int j = 0;
        int k = 0;
		
        // Three cases: use-default ticked (set only when the attribute allows a default, else left
        // untouched), TIB (quoted subnet and daemon), and any other transport, where the manager
        // text is stored as typed.
        if ((m_cbUseDefault != null) && m_cbUseDefault.isSelected()) {
			//use default attribute
			if (oTportMgr.isDefaultQmAllowed()) 
				oTportMgr.setUseDefaultQmgr(); 
        } else if (getSelectedTransport().equals(kbxTransportType.TIB)) {
            // Check Subnet Id box
            if (!kbxStringEdits.isStringNullOrSpace((String)m_cmbSubnet.getSelectedItem()))  {
                // The editable combo may return a typed string or a listed one; either is used as
                // the subnet.
                j=1;
                strSubnet = (String)m_cmbSubnet.getSelectedItem();
				// only bother checking if it isn't an empty string
				if (strSubnet.length() != 0) {
					// Quotes are added only where missing: net1 becomes "net1", and "net1 with
					// only a leading quote becomes "net1".
					if ( ! strSubnet.startsWith(quote) ) 
						strSubnet = quote + strSubnet;
					if( ! strSubnet.endsWith(quote)) 
						strSubnet = strSubnet + quote;
				} 
            }
            // Check Daemon box
            if (!kbxStringEdits.isStringNullOrSpace(m_txtDaemon.getText())) {
                k=1;
                strDaemon = m_txtDaemon.getText();
				// only bother checking if it isn't an empty string
				if (strDaemon.length() != 0) {
                	if ( ! strDaemon.startsWith(quote) ) 
						strDaemon = quote + strDaemon;
                	if ( ! strDaemon.endsWith(quote) ) 
						strDaemon = strDaemon + quote;
				}
            }
			
            // If either part was given, the quoted subnet, the separator "," and the quoted daemon
            // are passed together, with an unfilled part passed as the empty string; if neither
            // was given the default manager is set instead.
            if (j==1 || k==1) {
                // Get should return everything in quotes
                ((kbxStringAttribute)oTportMgr).setString(strSubnet, ",", strDaemon);
            } else {
                // neither given, so the default is used
                oTportMgr.setUseDefaultQmgr();
			}
        } else {
			//MSMQ, MQSERIES, ...
			oTportMgr.setString(m_txtTportMgr.getText());
		}
		
		// The else branch above copies the manager field text unchanged for MSMQ, MQSeries and the
		// other non-TIB transports.
		m_oRas.ExitVoid("getTransportManager");
	}

	/**
	 * Sets the attributes of the transport manager (ILS Queue Manager) 
	 *
	 * @param kbxIlsQueueMgrAttribute - the attributes of the transport manager 
	 *                                     to set data for
	 */
    public void setTransportManager(kbxIlsQueueMgrAttribute oTportMgr) {
		m_oRas.Entry("setTransportManager");
		
		String strTportMgr = new String();
		
		// Reverse of getTransportManager; it depends on the transport combo already holding the
		// right selection, since each branch reads getSelectedTransport.
		if (oTportMgr.isUseDefaultQmgr()) {
			//use default
            if ((m_cbUseDefault != null) && !getSelectedTransport().equals(kbxTransportType.TIB))
                m_cbUseDefault.setSelected(true);
        } else if (getSelectedTransport().equals(kbxTransportType.TIB)) {
            // The part before the comma is the subnet; when non-empty its first and last
            // characters, the quotes added by getTransportManager, are cut off, so "net1" becomes
            // net1.
            strTportMgr = ((kbxStringAttribute)oTportMgr).getString(",", true);  //subnet
			if (strTportMgr.length() > 0) { // Check for blank string
				strTportMgr = strTportMgr.substring(1);
				strTportMgr = strTportMgr.substring(0, strTportMgr.length() - 1);
			}
            setSubnet(strTportMgr);
            // The part after the comma is the daemon, stripped of its surrounding quotes in the
            // same way before it is shown.
            strTportMgr = ((kbxStringAttribute)oTportMgr).getString(",", false);  //daemon
			if (strTportMgr.length() > 0) { // Check for blank string
				strTportMgr = ((kbxStringAttribute)oTportMgr).getString(",", false);
				strTportMgr = strTportMgr.substring(1);
				strTportMgr = strTportMgr.substring(0, strTportMgr.length() - 1);
			}
            m_txtDaemon.setText(strTportMgr);
        } else {
            // Non-TIB managers are shown as stored, and the transport is passed to
            // kbxTransactionControlTab; for MQSERIES the manager name is passed too.
            strTportMgr = oTportMgr.getString();
            // save the tport
            kbxTransactionControlTab.setTport(getSelectedTransport());
            if (getSelectedTransport().equals(kbxTransportType.MQSERIES)) 
                kbxTransactionControlTab.setTxQm(oTportMgr.getString());
            m_txtTportMgr.setText(strTportMgr);
		}
		
		m_oRas.ExitVoid("setTransportManager");
	}
	
	/**
	 * Gets the transport subnet
	 *
	 * @return String - if the current transport is TIB, returns the 
	 *                  text of the transport manager field
	 *                  otherwise, returns the selected subnet, or "" when none is selected
	 */

	public String getSubnet() {
		// Under TIB the manager field is returned; otherwise the selected subnet, with no
		// selection giving "".
		return (getSelectedTransport().equals(kbxTransportType.TIB)) ? 
				m_txtTportMgr.getText() : (m_cmbSubnet.getSelectedItem() == null ? "" : (String)m_cmbSubnet.getSelectedItem());
	}


	/**
	 * Sets the list of available transport subnets
	 *
	 * @param kbxDistinguishedName[] - the list of available transport subnets
	 */
    public void setSubnetList(kbxDistinguishedName[] aSubnetDn) {
		// Keeps the array for later refiltering, then fills the combo with the names whose
		// transport matches the current selection.
		m_aSubnetDn = aSubnetDn;
		setSubnetList();
    }
	
	/**
	 * Sets the transport subnet
	 *
	 * @param String - the selected subnet name to save 
	 */
	public void setSubnet(String strSubnet) { 
		int       i    = 0;
	    boolean  bFound = false;
		// Scans from the last item down to index 0 and stops at the first item equal to strSubnet.
		i = m_cmbSubnet.getItemCount();

		while((i > 0) && (!bFound)) {
			i--;
			if (m_cmbSubnet.getItemAt(i).equals(strSubnet))
				bFound = true;
		}
		
		// A missing name is appended before it is selected, so setSubnet never adds a duplicate:
		// with items a and b, setSubnet("c") gives a, b, c with c selected.
		if (!bFound)
			m_cmbSubnet.addItem(strSubnet);

		m_cmbSubnet.setSelectedItem(strSubnet);
	}

	/**
	 * Sets the service name shown in the transport manager field
	 *
	 * @param String - the service name to display 
	 */
    public void setService(String strService) {
		m_txtTportMgr.setText(strService); 
    }
	
	/**
	 * Gets the queue's expiry period
	 *
	 * @param kbxNegativeOneFlagAttr - receives the queue's expiry period
	 */
    public void getExpiry(kbxNegativeOneFlagAttr oExpiry) {
		m_oRas.Entry("getExpiry");
		
		// Never-expire ticked stores the -1 flag; otherwise the spinners are summed in seconds, so
		// 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723.
		if (m_cbNeverExpire.isSelected())  
			oExpiry.setNegativeOne();
        else 
            oExpiry.setInt( (m_spcExpIntHrs.getValue() * 60 * 60)  + 
                            (m_spcExpIntMins.getValue() * 60)      + 
                            (m_spcExpIntSecs.getValue()) ); 
		
		m_oRas.ExitVoid("getExpiry");
	}

	/**
	 * Sets the queue's expiry period
	 *
	 * @param kbxNegativeOneFlagAttr - the queue's expiry period to set 
	 */
    public void setExpiry(kbxNegativeOneFlagAttr oExpiry) {
		m_oRas.Entry("setExpiry");
		
		// On the never value the box is ticked only if it is enabled, so under TIB it stays
		// unticked, and the spinners are made read-only either way.
		if (oExpiry.isNegativeOne()) {
            m_cbNeverExpire.setSelected(m_cbNeverExpire.isEnabled());
            m_spcExpIntHrs.setEditable(false);
            m_spcExpIntMins.setEditable(false);
            m_spcExpIntSecs.setEditable(false);
        } else {
	        m_cbNeverExpire.setSelected(false);
			// The spinners are filled only when enabled, so under TIB the stored interval is not
			// shown; kbxTimeAttribute splits the stored second count into the three parts.
			if (m_spcExpIntHrs.isEnabled()) {
	        	m_spcExpIntHrs.setValue(kbxTimeAttribute.getHours(((kbxIntAttribute)oExpiry).getInt()));
				m_spcExpIntMins.setValue(kbxTimeAttribute.getMinutes(((kbxIntAttribute)oExpiry).getInt()));
		    	m_spcExpIntSecs.setValue(kbxTimeAttribute.getSeconds(((kbxIntAttribute)oExpiry).getInt()));
			}
	    }
		
		m_oRas.ExitVoid("setExpiry");
	}

	/**
	 * Gets the attributes of a transport queue 
	 *
	 * @return String - the transport queue name
	 */
    public String getQueue() {
		return m_oRas.InOutString("getQueue", m_txtQname.getText()); 
    }

	/**
	 * Sets the attributes of a transport queue 
	 *
	 * @param String - the transport value to apply to the queue name
	 */
    public void setQueue(String strQname) {
		m_oRas.Entry("setQueue");
		
		m_txtQname.setText(strQname);
		
		m_oRas.ExitVoid("setQueue");
	}

	/**
	 * Sets the attributes of the error profile entry list 
	 *
	 * @param kbxCommonNameAttribute - the error profile entry list to set 
	 */
    public void setErrorProfile(kbxCommonNameAttribute oCmbT242) {
		m_oRas.Entry("setErrorProfile");
		
        m_cmbErrProfile.removeAllItems();  
		// The list always starts with a blank entry, the choice that stays selected when reading
		// the valid values fails.
		m_cmbErrProfile.addItem(" ");
		try {
        	String[] aValidValues = oCmbT242.getValidValues();
			for (int i=0; i<aValidValues.length; i++) {
    			m_cmbErrProfile.addItem(aValidValues[i]); 
			}
			// Selects the attribute's current value among the valid values just added.
			m_cmbErrProfile.setSelectedItem(((kbxStringAttribute)oCmbT242).getString());
        } catch (kbxLDAPexception e) {
			m_oRas.PrintExceptionString(e.getMessage()+"\n"+e.getApiMessage(false)+e.getMessage()+"\n"+e.getApiMessage(true));
			// On an LDAP failure the error is traced and the blank entry is selected, so the tab
			// still shows a usable list.
			m_cmbErrProfile.setSelectedItem(" ");
		}
		
		m_oRas.ExitVoid("setErrorProfile");
	}
	
	/**
	 * Gets the selected error profile 
	 *
	 * @return String - the error profile selected in the GUI
	 */
	
    public String getSelectedErrorProfile() {
		return (String)m_oRas.InOutObject("getSelectedErrorProfile", m_cmbErrProfile.getSelectedItem());
    }
    
	/**
	 * Gets the attributes of the native application entry list 
	 *
	 * @param kbxBooleanAttribute - the native application entry list to set 
	 */
    public void getNative(kbxBooleanAttribute oCbNativeApp) {
		
		// A disabled box, as under TIB, stores a null attribute instead of a false value.
		if (!m_cbNativeApp.isEnabled()) 
			((kbxLDAPAttribute)oCbNativeApp).setNull(true);
		else 
			oCbNativeApp.setBoolean(m_cbNativeApp.isSelected()); 
	}
	
	/**
	 * Sets the attributes of the native application entry list 
	 *
	 * @param kbxBooleanAttribute - the native application entry list to set 
	 */
    public void setNative(kbxBooleanAttribute oCbNativeApp) {
		m_oRas.Entry("setNative");
		
        // Shows the stored flag; it does not enable the box, which Tports_itemStateChanged
        // controls.
        m_cbNativeApp.setSelected(oCbNativeApp.getBoolean()); 
		
		m_oRas.ExitVoid("setNative");
	}
	
	
	/**
	 * Sets the host environment
	 *
	 * @param int - the integer value for the host environment
	 */
    public void setHostEnvironment(int iHost) {
		m_oRas.Entry("setHostEnvironment");
		
		// Read only by validateInput, where 2 selects the MVS naming rules.
		m_iHostEnum = iHost;
		
		m_oRas.ExitVoid("setHostEnvironment");
	}
	
	/**
	 * Sets whether the queue name is set to propagate
	 *
	 * @param boolean - denotes whether the queue name is set to propagate
	 */
    public void setQueueNamePropagate(boolean bPropagate) {
		m_oRas.Entry("setQueueNamePropagate");
		
		// When false, the MQSeries queue name is neither required nor checked in validateInput.
		m_bIsQueueNameSetToPropagate = bPropagate;
		
		m_oRas.ExitVoid("setQueueNamePropagate");
	}

	/**
	 * Checks the transport entries for validity
	 *
	 * @param kbxValidationErrors - the validation errors object to check
	 * @return boolean - True if no errors are found, otherwise False
	 */
    public boolean validateInput(kbxValidationErrors oErrors) {
		m_oRas.Entry("validateInput");
      
		// Checks run one after another without stopping, so every failing field adds its message
		// to oErrors; bRet ends false if any check failed.
		boolean bRet = true;
		int j=0;
		int k=0;
 		if (getSelectedTransport() == kbxTransportType.MSMQ ) {
			// Under MSMQ both the queue name and the manager are required when enabled, and both
			// must pass kbxMSMQStringEdits.NameRule.
			if (m_txtQname.isEnabled()) {
				if (kbxStringEdits.isStringNullOrSpace(m_txtQname.getText())) {
					bRet = false;
					oErrors.addRequired(m_lblQname.getText());
				    if (m_bProfile) {}
					((JComponent)m_txtQname).requestFocus();
				} else if (!kbxMSMQStringEdits.NameRule(m_txtQname.getText())) {
					bRet = false;
					oErrors.addInvalid("(" + m_lblQname.getText() + ")");
					((JComponent)m_txtQname).requestFocus();
				}
			}
			if (m_txtTportMgr.isEnabled()) {
				if (kbxStringEdits.isStringNullOrSpace(m_txtTportMgr.getText())) {
					bRet = false;
					oErrors.addRequired(m_lblTportMgr.getText());
				    if (m_bProfile) {} 
					((JComponent)m_txtTportMgr).requestFocus();
				} else if (!kbxMSMQStringEdits.NameRule(m_txtTportMgr.getText())) {
					bRet = false;
					oErrors.addInvalid("(" + m_lblTportMgr.getText() + ")");
					((JComponent)m_txtTportMgr).requestFocus();
				}
			}
		}
        else if (getSelectedTransport() == kbxTransportType.MQSERIES ||
                 getSelectedTransport() == kbxTransportType.MQSERIESCLIENT) {
			// MQSeries and its client variant check the queue name only when it is enabled and
			// propagation is on.
			if (m_txtQname.isEnabled() && m_bIsQueueNameSetToPropagate) {
				if (kbxStringEdits.isStringNullOrSpace(m_txtQname.getText())) {
					bRet = false;
					oErrors.addRequired(m_lblQname.getText());
				    if (m_bProfile) {} 
					((JComponent)m_txtQname).requestFocus();
				} else {
					// Host 2 uses the MVS rules and any other host the general rules; within each,
					// a client tab uses the client rule.
					switch (m_iHostEnum) {
					    default:
                            if ((m_iTab & CLIENT_TAB) == CLIENT_TAB){
                                if (!kbxMQSeriesStringEdits.ClientNameRule(m_txtQname.getText())) {
                                    bRet = false;
                                    oErrors.addInvalid("(" + m_lblQname.getText() + ")");
                                   m_txtQname.requestFocus();
                                }
                            }
                            else
                            {
                                if (!kbxMQSeriesStringEdits.NameRule(m_txtQname.getText())) {
                                bRet = false;
                                oErrors.addInvalid("(" + m_lblQname.getText() + ")");
                                m_txtQname.requestFocus();
                                }
                            }
                            break;
					    case 2://MVS
                            if ((m_iTab & CLIENT_TAB) == CLIENT_TAB){
                                if (!kbxMQSeriesStringEdits.MVSClientNameRule(m_txtQname.getText())) {
                                bRet = false;
                                oErrors.addInvalid("(" + m_lblQname.getText() + ")");
                                m_txtQname.requestFocus();
                                }
                            }
                            else
                            {
                                if (!kbxMQSeriesStringEdits.MVSQueueNameRule(m_txtQname.getText())) {
                                bRet = false;
                                oErrors.addInvalid("(" + m_lblQname.getText() + ")");
                                m_txtQname.requestFocus();
                                }
                            }
					}
				}
			}
     		// The manager is skipped when use-default is ticked; a null checkbox, on non-client
     		// tabs, counts as unticked.
     		if ((m_cbUseDefault == null || !m_cbUseDefault.isSelected()) && m_txtTportMgr.isEnabled()) {	
                if (kbxStringEdits.isStringNullOrSpace(m_txtTportMgr.getText())) {
                    bRet = false;
                    oErrors.addRequired(m_lblTportMgr.getText());
                    if (m_bProfile) {} 
                    m_txtTportMgr.requestFocus();
                } else {
                    // Host 2 checks the manager with the MVS manager rule; any other host uses the
                    // same NameRule as queue names.
                    switch (m_iHostEnum) {
			            default:
                           if (!kbxMQSeriesStringEdits.NameRule(m_txtTportMgr.getText())) {
                            bRet = false;
                            oErrors.addInvalid("(" + m_lblTportMgr.getText() + ")");
                            m_txtTportMgr.requestFocus();
                           }
                           break;
                        case 2://MVS
                           if (!kbxMQSeriesStringEdits.MVSQueueMgrNameRule(m_txtTportMgr.getText())) {
                            bRet = false;
                            oErrors.addInvalid("(" + m_lblTportMgr.getText() + ")");
                            m_txtTportMgr.requestFocus();
                           }
                    }
				}
			}
		} 
		else if (getSelectedTransport() == kbxTransportType.TIB) {
			// TIB validates the subject in the queue field and the service in the manager field on
			// their own, then subnet and daemon together.
			String  strSubj   = new String("");
			String  strDaemon = new String("");
			int     iRet;

			// Check Subnet Id box
			if (m_cmbSubnet.isEnabled() && !kbxStringEdits.isStringNullOrSpace((String)m_cmbSubnet.getSelectedItem())) {
				strSubj = (String)m_cmbSubnet.getSelectedItem();
				k=1;
			}
			// validate string for syntax
			
			if (m_txtQname.isEnabled()) {
				if (kbxStringEdits.isStringNullOrSpace(m_txtQname.getText())) {
					bRet = false;
					oErrors.addRequired(m_lblQname.getText());
				    if (m_bProfile) {} 
					((JComponent)m_txtQname).requestFocus();
				} else if (!kbxTibStringEdits.validateTIBSubject(m_txtQname.getText())) {
					bRet = false;
					oErrors.addInvalid("(" + m_lblQname.getText() + ")");
					((JComponent)m_txtQname).requestFocus();
				}
			}
		
			if (m_txtDaemon.isEnabled() && !kbxStringEdits.isStringNullOrSpace(m_txtDaemon.getText())) {
				strDaemon = m_txtDaemon.getText();
				j=1;
			}
 			if (m_txtTportMgr.isEnabled()) {
				if (kbxStringEdits.isStringNullOrSpace(m_txtTportMgr.getText())) {
					bRet = false;
					oErrors.addRequired(m_lblTportMgr.getText());
					m_txtTportMgr.requestFocus();
				} else if (!kbxSubnetIdStringEdits.NameRule(m_txtTportMgr.getText())) {
					bRet = false;
					oErrors.addInvalid("(" + m_lblTportMgr.getText() + ")");
					m_txtTportMgr.requestFocus();
				}
			}
			// validate string for syntax
			if (j==1 || k==1) {
				// The result is a bit set: bit value 1 marks the subnet invalid and bit value 2
				// the daemon, so a result of 3 reports both.
				iRet = kbxTibStringEdits.validateTIBSubnet(strSubj, strDaemon);
				if( (iRet & 1) != 0 ) {                     
					bRet = false;
					oErrors.addInvalid("(" + m_lblSubnet.getText() + ")");
					m_cmbSubnet.requestFocus();
				}
				if( (iRet & 2) != 0 ) {                     
					bRet = false;
					oErrors.addInvalid("(" + m_lblDaemon.getText() + ")");
					m_txtDaemon.requestFocus();
				}
			}
        }
        return m_oRas.ExitBoolean("validateInput", bRet);
    }
	
	/* ---------------------------------------------------------------------------*/
	/* Listener methods                                                            */
	/* ---------------------------------------------------------------------------*/
	public void itemStateChanged(ItemEvent oEvent) {
		Object oSource = oEvent.getSource();

		// The transport combo fires for both the old and the new item on a change; only SELECTED
		// runs the handler, so it runs once per change, while the checkboxes react to both states.
		if (oSource == m_cbUseDefault) 
			UseDefault_itemStateChanged();
		else if (oSource == m_cbNeverExpire)
            NeverExpire_itemStateChanged();
	    else if (oSource == m_cmbTports) 
            if (oEvent.getStateChange() == ItemEvent.SELECTED)
                Tports_itemStateChanged();
	}

	// ****************************************************************************
	// Use Default Queue Manager checkbox item change event.
	// ****************************************************************************
	private void UseDefault_itemStateChanged() {
		m_oRas.Entry("UseDefault_itemStateChanged");
	    // A ticked box disables the manager field; in both directions the field text is reset, to
	    // the default service under TIB and to empty otherwise.
	    boolean bIsCheckboxSelected = m_cbUseDefault.isSelected();
	    m_lblTportMgr.setEnabled(!bIsCheckboxSelected);
	    m_txtTportMgr.setEnabled(!bIsCheckboxSelected);
		if (getSelectedTransport().equals(kbxTransportType.TIB)) {
			setService(kbxResources.getString(SERVICE_DFT)); 
		} else 
    		m_txtTportMgr.setText("");
        m_lblTportMgr.repaint();
    	m_txtTportMgr.repaint();
		m_oRas.ExitVoid("UseDefault_itemStateChanged");
	}

	// ****************************************************************************
	// Never expire checkbox item change event.
	// ****************************************************************************
	private void NeverExpire_itemStateChanged() {
		m_oRas.Entry("NeverExpire_itemStateChanged");
		
	    // Only acts while the box is enabled, so the state changes made under TIB do not alter the
	    // spinners.
	    if (m_cbNeverExpire.isEnabled()) {
    		// Unticking enables the spinners and restarts them at 0; ticking blanks and disables
    		// them, so getExpiry then stores the never value.
    		if (!m_cbNeverExpire.isSelected()) {
    		    m_lblExpiryInterval.setEnabled(true);
    			m_spcExpIntHrs.setValue(0);
    			m_spcExpIntHrs.setEnabled(true);
 	            m_lblHours.setEnabled(true);
    			m_spcExpIntHrs.setEditable(true);
    			m_spcExpIntMins.setValue(0);
    			m_spcExpIntMins.setEnabled(true);
 	            m_lblMinutes.setEnabled(true);
    			m_spcExpIntMins.setEditable(true);
    			m_spcExpIntSecs.setValue(0);
    			m_spcExpIntSecs.setEnabled(true);
 	            m_lblSeconds.setEnabled(true);
    			m_spcExpIntSecs.setEditable(true);
    		} else {
    		    m_lblExpiryInterval.setEnabled(false);
    			m_spcExpIntHrs.setText("");
    			m_spcExpIntHrs.setEnabled(false);
 	            m_lblHours.setEnabled(false);
    			m_spcExpIntHrs.setEditable(false);
    		    m_spcExpIntMins.setText("");
    			m_spcExpIntMins.setEnabled(false);
 	            m_lblMinutes.setEnabled(false);
    			m_spcExpIntMins.setEditable(false);
    		    m_spcExpIntSecs.setText("");
    			m_spcExpIntSecs.setEnabled(false);
 	            m_lblSeconds.setEnabled(false);
    			m_spcExpIntSecs.setEditable(false);
    		}
            m_lblExpiryInterval.repaint();
	       	m_spcExpIntHrs.repaint();
            m_lblHours.repaint();
    	   	m_spcExpIntMins.repaint();
            m_lblMinutes.repaint();
	      	m_spcExpIntSecs.repaint();
    		m_lblSeconds.repaint();
	    }
		
		m_oRas.ExitVoid("NeverExpire_itemStateChanged");
	}

	private void Tports_itemStateChanged() {				
		m_oRas.Entry("Tports_itemStateChanged");
		
    	String strTport = getSelectedTransport();
    	// The transport is passed to kbxTransactionControlTab before any early return, so that tab
    	// follows even the blank profile choice.
    	kbxTransactionControlTab.setTport(strTport);

		if (m_bProfile) {
    		// In profile mode the blank entry disables and clears every transport field, resets
    		// the dialog's labels to their general texts and returns at once.
    		if (strTport == " ") {
    			if (m_cbUseDefault != null) {
        			m_cbUseDefault.setEnabled(false);
    				m_cbUseDefault.setSelected(false);
				}
    			m_lblTportMgr.setEnabled(false);
    			m_txtTportMgr.setText("");
    			m_txtTportMgr.setEnabled(false);
    			if (m_txtDaemon != null) {
        			m_lblDaemon.setEnabled(false);
    				m_txtDaemon.setText("");
    				m_txtDaemon.setEnabled(false);
				}
    			m_lblQname.setEnabled(false);
    			m_txtQname.setText("");
    			m_txtQname.setEnabled(false);
				m_lblSubnet.setEnabled(false);
				m_cmbSubnet.setSelectedItem(" ");
				m_cmbSubnet.setEnabled(false);
                ((kbxProfileDialog)getDialog()).setTportMgr((kbxResources.getString("1IQMAtt0") + " / " +
				                                      kbxResources.getString("1IQMAtt2")));
                ((kbxProfileDialog)getDialog()).setQname(kbxResources.getString("1Q0"));
                ((kbxProfileDialog)getDialog()).setSubnetId(kbxResources.getString("1Sbnt0"));
                // Only client profile dialogs carry an expiry part, so m_panelDynQs guards the
                // cast to kbxProfileClientDialog.
                if (m_panelDynQs != null)
                    ((kbxProfileClientDialog)getDialog()).addExpiry();
                ((kbxProfileDialog)getDialog()).addLogToQ();
                
				// Returning here skips the per-transport relabelling and the subnet refill below,
				// which need a real transport.
				m_oRas.ExitVoid("Tports_itemStateChanged");
				return;
            } else {
				// Any real transport in profile mode re-enables the fields that the blank choice
				// disabled.
				if (m_cbUseDefault != null)
    				m_cbUseDefault.setEnabled(true);
    			m_lblTportMgr.setEnabled(true);
    			m_txtTportMgr.setEnabled(true);
        		if (m_txtDaemon != null) {
    				m_lblDaemon.setEnabled(true);
    				m_txtDaemon.setEnabled(true);
				}
    			m_lblQname.setEnabled(true);
    			m_txtQname.setEnabled(true);
				m_lblSubnet.setEnabled(true);
				m_cmbSubnet.setEnabled(true);
			}
	    }

		// Stays true only for MQSeries; the MSMQ and TIB branches clear it so the use-default box
		// is disabled and unticked at the end.
		boolean bUseDefEnabled = true;
   	  	m_lblSubnet.setText(kbxResources.getString("1Sbnt0"));
  	  	m_cmbSubnet.setToolTipText(kbxResources.getString(TEXTFIELD_SUBNET_TIP));
   		if (m_bProfile) {
       		((kbxProfileDialog)getDialog()).setSubnetId(kbxResources.getString("1Sbnt0"));
		}
	    // The expiry controls are re-enabled for every transport; TIB turns them off again below.
	    if (m_panelDynQs != null) {
   			m_panelDynQs.setEnabled(true);
    		m_cbNeverExpire.setEnabled(true);
    		if (!m_cbNeverExpire.isSelected()) {
   	    		m_lblExpiryInterval.setEnabled(true);
    			m_spcExpIntHrs.setEnabled(true);
 	    	    m_lblHours.setEnabled(true);
    			m_spcExpIntMins.setEnabled(true);
 	    	    m_lblMinutes.setEnabled(true);
    			m_spcExpIntSecs.setEnabled(true);
 	    	    m_lblSeconds.setEnabled(true);
    		}
	   		// Each transport change ends with never-expire ticked, so getExpiry reports the never
	   		// value until the user unticks it.
	   		m_cbNeverExpire.setSelected(true);
	    }

		// Set Use Primary Log Queue in AppMgr tab to TRUE
		kbxApplMgrTab.setPrimaryLogQ(true);
		// The native box is re-enabled for every transport, and setPrimaryLogQ(true) above applies
		// to all; only the TIB branch undoes either.
		if ((m_cbNativeApp != null) && !m_cbNativeApp.isEnabled())
			m_cbNativeApp.setEnabled(true);

		// MSMQ uses the host-name tip for the manager field, hides the daemon row and has no
		// use-default.
		if (strTport == kbxTransportType.MSMQ) {
	        m_lblTportMgr.setText(kbxResources.getString("1IQMAtt4"));
    		m_txtTportMgr.setToolTipText(kbxResources.getString(TEXTFIELD_HOSTNAME_TIP));
    		m_lblQname.setText(kbxResources.getString("1Q0"));
    		m_txtQname.setToolTipText(kbxResources.getString(TEXTFIELD_QNAME_TIP));
			bUseDefEnabled = false;
				m_lblDaemon.setVisible(false);
				m_txtDaemon.setVisible(false);
				if (m_bProfile) {
                    ((kbxProfileDialog)getDialog()).setTportMgr((kbxResources.getString("1IQMAtt4")));
                    ((kbxProfileDialog)getDialog()).setQname((kbxResources.getString("1Q0")));
                    if (m_panelDynQs != null)
                        ((kbxProfileClientDialog)getDialog()).addExpiry();
                    ((kbxProfileDialog)getDialog()).addLogToQ();
	            }
        } else if (strTport == kbxTransportType.MQSERIES ||
                   strTport == kbxTransportType.MQSERIESCLIENT) {
	        // MQSeries keeps the use-default option and the daemon row stays hidden.
	        m_lblTportMgr.setText(kbxResources.getString("1IQMAtt2"));
    		m_txtTportMgr.setToolTipText(kbxResources.getString(TEXTFIELD_MQQMGR_TIP));
    		m_lblQname.setText(kbxResources.getString("1Q0"));
    		m_txtQname.setToolTipText(kbxResources.getString(TEXTFIELD_QNAME_TIP));
    		m_lblDaemon.setVisible(false);
	    	m_txtDaemon.setVisible(false);	
            if (m_bProfile) {
                ((kbxProfileDialog)getDialog()).setTportMgr((kbxResources.getString("1IQMAtt0") + " / " + kbxResources.getString("1IQMAtt2")));
		        ((kbxProfileDialog)getDialog()).setQname(kbxResources.getString("1Q0"));
                if (m_panelDynQs != null)
                    ((kbxProfileClientDialog)getDialog()).addExpiry();
                ((kbxProfileDialog)getDialog()).addLogToQ();
            }
            // save the Qm name
            m_strMqQmgr = m_txtTportMgr.getText();
            // The current manager text is saved and passed on so kbxTransactionControlTab starts
            // with the right name; focusLost keeps it updated afterwards.
            kbxTransactionControlTab.setTxQm(m_strMqQmgr);
        } else if (strTport == kbxTransportType.TIB) {
      	    // TIB turns the manager field into a service field preset to the default service and
      	    // the queue field into a subject field.
      	    m_lblTportMgr.setText(kbxResources.getString("1IQMAtt6"));
            m_txtTportMgr.setToolTipText(kbxResources.getString(TEXTFIELD_SERVICE_TIP));
            setService(kbxResources.getString(SERVICE_DFT));
            m_lblQname.setText(kbxResources.getString("1Q2"));
            m_txtQname.setToolTipText(kbxResources.getString(TEXTFIELD_SUBJECTNAME_TIP));
			// TIB shows the daemon row, relabels the subnet, disables the native box and, in
			// profile mode, drops the log-queue and expiry parts from the dialog.
			bUseDefEnabled = false;
                m_lblDaemon.setVisible(true);
   	  	        m_txtDaemon.setVisible(true);
       		    m_lblSubnet.setText(kbxResources.getString("1Sbnt2"));
			    m_cmbSubnet.setToolTipText(kbxResources.getString(TEXTFIELD_NETWORK_TIP));
			    if ((m_cbNativeApp != null) && m_cbNativeApp.isEnabled())
				    m_cbNativeApp.setEnabled(false);
				if (m_bProfile) {
		            ((kbxProfileDialog)getDialog()).setTportMgr((kbxResources.getString("1IQMAtt10") + " / " +
		                                                  kbxResources.getString("1IQMAtt8")));
                    ((kbxProfileDialog)getDialog()).setQname(kbxResources.getString("1Q2"));
		            ((kbxProfileDialog)getDialog()).setSubnetId(kbxResources.getString("1Sbnt4"));
                    ((kbxProfileDialog)getDialog()).removeLogToQ();
                    if (m_panelDynQs != null)
                        ((kbxProfileClientDialog)getDialog()).removeExpiry();
                }
                // TIB turns the primary log queue off in kbxApplMgrTab and disables and blanks the
                // expiry controls.
                kbxApplMgrTab.setPrimaryLogQ(false);
				if (m_panelDynQs != null) {
	    			m_panelDynQs.setEnabled(false);
	    			m_cbNeverExpire.setEnabled(false);
    	    	    m_lblExpiryInterval.setEnabled(false);
   	    			m_spcExpIntHrs.setEnabled(false);
    					m_spcExpIntHrs.setText("");
 	        	    m_lblHours.setEnabled(false);
   	    			m_spcExpIntMins.setEnabled(false);
    					m_spcExpIntMins.setText("");
 	        	    m_lblMinutes.setEnabled(false);
                    m_spcExpIntSecs.setEnabled(false);
                        m_spcExpIntSecs.setText("");
                     m_lblSeconds.setEnabled(false);
                    m_spcExpIntHrs.repaint();
                    m_spcExpIntMins.repaint();
                    m_spcExpIntSecs.repaint();
					}
            }

		m_lblTportMgr.repaint();
    	m_lblQname.repaint();
		// Applies the per-transport decision: when disallowed the box is also unticked, so a stale
		// tick cannot hide the manager field.
		if (m_cbUseDefault != null) {
			if (bUseDefEnabled) {
				m_cbUseDefault.setEnabled(true);
			} else {
				m_cbUseDefault.setEnabled(false);
				m_cbUseDefault.setSelected(false);
			}
	    	m_cbUseDefault.repaint();
	    }
		// Refills the subnet combo with only the entries for the newly selected transport.
		setSubnetList();
		
		m_oRas.ExitVoid("Tports_itemStateChanged");
    }
    
    /**
     * Records the manager name as focus arrives, only for MQSERIES and not its client variant, so
     * focusLost can tell whether it changed.
     */
    public void focusGained(FocusEvent oEvent) {
        // save the Qm name
        if(getSelectedTransport().equals(kbxTransportType.MQSERIES))
		    m_strMqQmgr = m_txtTportMgr.getText();
    }
    
    public void focusLost(FocusEvent oEvent) {
        // update the transaction control tab
        if (getSelectedTransport().equals(kbxTransportType.MQSERIES)) {
            // kbxTransactionControlTab is told only when the text differs from the name recorded
            // earlier.
            if (!m_strMqQmgr.equals(m_txtTportMgr.getText())) {
                m_strMqQmgr = m_txtTportMgr.getText();
                kbxTransactionControlTab.setTxQm(m_strMqQmgr);
            }
		}
    }

//******************************************************************************
//  Private methods
//******************************************************************************
	private void setSubnetList( ) {
		// Leaves the combo as it is until a subnet array has been given; otherwise it is cleared
		// and refilled from the array.
		if (m_aSubnetDn != null) { 
			m_cmbSubnet.removeAllItems();
			for (int i = 0; i < m_aSubnetDn.length; i++) {
				// entries are named "<subnet>@<transport type>"
				StringTokenizer oNameToks = new StringTokenizer(m_aSubnetDn[i].getCnName(),"@");
				// The common name is split on "@": for net1@X, net1 is the subnet and X its
				// transport type, and any further parts are ignored.
				try {
					String strName = oNameToks.nextToken();
					// A name with fewer than two parts, such as net1 or @X, runs out of tokens
					// here and is skipped by the empty catch.
					String strType = oNameToks.nextToken();

					// Keeps only the subnets whose type matches the one kbxSubnetTransportType
					// maps to the selected transport title.
					if (strType.equals(kbxSubnetTransportType.getByTransportTitle((String)m_cmbTports.getSelectedItem())))  
						m_cmbSubnet.addItem(strName);
				} catch (NoSuchElementException e) {
				}
			}
		}
	}

 }
