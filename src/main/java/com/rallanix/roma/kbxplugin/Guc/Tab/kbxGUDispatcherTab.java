package com.rallanix.roma.kbxplugin.Guc.Tab;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGCDispNameValueListAttr;
import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGUEnumAttr;
import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxplugin.Guc.kbxGUDispatcherStanza;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * The tab is its own ItemListener and ActionListener for the checkbox, the persist combo, both
 * radio buttons and both EMS combos, so each handler tells the controls apart by comparing the
 * event source with the fields.
 */
public class kbxGUDispatcherTab extends kbxTab
        implements kbxGucConstantPool, ItemListener, ActionListener
{
    /**
     * The main panel stacks the three sub-panels vertically in one GridBagLayout, in rows 0, 1 and
     * 3; the row numbers only set the order.
     */
    protected kbxPanel m_MainPanel = null;
    protected kbxPanel m_UpperPanel = null;
    protected kbxPanel m_MiddlePanel = null;
    protected kbxPanel m_LowerPanel = null;

    /**
     * Static trace object shared by every instance; most public methods wrap their work in a
     * matching Entry/Exit pair so the trace shows each call and its result.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxGUDispatcherTab" );

    /**
     * When true, setControlsEnabled selects the existing-queue option, and both event handlers
     * disable the auto-generate radio button and its combo on every event they get, whatever the
     * source; it changes only through setControlState.
     */
    private boolean m_bDispState = false;

    private kbxLabel m_lblUseWorkQueues = null;
    private kbxCheckBox m_cbUseWorkQueues = null;
    private kbxLabel m_lblStorageQ = null;
    private kbxTextField m_txtStorageQ = null;
    private kbxLabel m_lblPersist = null;
    private kbxComboBox m_cmbPersist = null;
    private kbxLabel m_lblWorkQCount = null;
    private kbxIntField m_txtWorkQCount = null;
    private kbxLabel m_lblWorkQCacheSize = null;
    private kbxIntField m_txtWorkQCacheSize = null;

    /**
     * Groups the two radio buttons so that selecting one clears the other.
     */
    private javax.swing.ButtonGroup m_BGroupAutoGenEMSQueue = null;
    private kbxRadioButton m_rbAutoGenEMSQueue = null;
    private kbxRadioButton m_rbSelectExistingEMSQueue = null;
    private kbxComboBox m_cmbBEPAutoGenEMSQueue = null;
    private kbxComboBox m_cmbEms = null;

    private kbxLabel m_lblOpStatus = null;
    private kbxComboBox m_cmbOpStatus = null;
    private kbxLabel m_lblOpMode = null;
    private kbxComboBox m_cmbOpMode = null;

    // Work queue defaults, filled in by setData
    private String m_strWQCount_Default = "";
    private String m_strWQCacheSize_Default = "";
    private String m_strWQPersist_Default = "";
    /**
     * These stay empty strings until setData runs, so turning the checkbox on before that writes
     * empty text into empty fields; the minimum is compared as text, so "0" matches it but "00"
     * does not.
     */
    private String m_strWQCount_Min = "";

    public static final String CLASSID = "kbxDispatcherTab";

    //********************************************************************************************
    // Constructor
    //********************************************************************************************
    public kbxGUDispatcherTab( kbxBaseTabDialog oDialog, JTabbedPane oPane )
    {
        // The base tab must be built first; the dialog and tabbed pane are handed to it, and this
        // tab is then filled in below.
        super( oDialog, oPane );
        m_oRas.Entry( "kbxGUDispatcherTab" );

        // Create components
        m_MainPanel = new kbxPanel();
        // One constraints object per panel is reused for every component;
        // GridBagLayout.setConstraints stores a copy, so each component keeps the values set just
        // before its own call, and every field is set again each time so no value leaks from the
        // previous component.
        GridBagLayout g = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        m_MainPanel.setLayout( g );
        c.fill = GridBagConstraints.HORIZONTAL;

        //----------------------------------------------------
        // UPPER PANEL - Work Queue Settings
        //----------------------------------------------------
        m_UpperPanel = new kbxPanel();
        GridBagLayout g2 = new GridBagLayout();
        GridBagConstraints c2 = new GridBagConstraints();
        m_UpperPanel.setLayout( g2 );
        // A titled border with an empty title draws only the frame around the work-queue group.
        m_UpperPanel.setBorder( BorderFactory.createTitledBorder( "" ) );
        c2.fill = GridBagConstraints.HORIZONTAL;

        m_lblUseWorkQueues = new kbxLabel( kbxResources.getString( "GUC.ATT.00001B" ) );
        // Each row puts its label in columns 0-1 (gridwidth 2, weightx 0.1) and its control in
        // column 2 (weightx 0.8), so most of any extra width goes to the controls.
        c2.anchor = GridBagConstraints.WEST;
        c2.gridx = 0;
        c2.gridy = 1;
        c2.gridwidth = 2;
        c2.gridheight = 1;
        c2.weightx = 0.1;
        c2.weighty = 0;
        c2.insets = new Insets( 3, 10, 3, 5 );
        g2.setConstraints( m_lblUseWorkQueues, c2 );
        m_UpperPanel.add( m_lblUseWorkQueues );

        m_cbUseWorkQueues = new kbxCheckBox();
        m_cbUseWorkQueues.setName( "kbxGUDispatcherTab.m_cbUseWorkQueues" );
        m_cbUseWorkQueues.setToolTipText( kbxResources.getString( "GUC.TIP.00001C" ) );
        // Item events from this checkbox drive itemStateChanged, which enables or disables the
        // four work-queue fields and fills in defaults.
        m_cbUseWorkQueues.addItemListener( this );
        c2.anchor = GridBagConstraints.EAST;
        c2.fill = GridBagConstraints.HORIZONTAL;
        c2.gridx = 2;
        c2.gridy = 1;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        c2.weightx = 0.8;
        c2.weighty = 0;
        // The large left inset of 98 pushes the control column away from the labels; the same
        // inset is repeated on every control row of this panel so they line up.
        c2.insets = new Insets( 3, 98, 3, 5 );
        g2.setConstraints( m_cbUseWorkQueues, c2 );
        m_UpperPanel.add( m_cbUseWorkQueues );

        m_lblStorageQ = new kbxLabel( kbxResources.getString( "GUC.ATT.000001" ) );
        c2.anchor = GridBagConstraints.WEST;
        c2.gridx = 0;
        c2.gridy = 2;
        c2.gridwidth = 2;
        c2.gridheight = 1;
        c2.weightx = 0.1;
        c2.weighty = 0;
        c2.insets = new Insets( 3, 10, 3, 5 );
        g2.setConstraints( m_lblStorageQ, c2 );
        m_UpperPanel.add( m_lblStorageQ );

        m_txtStorageQ = new kbxTextField();
        m_txtStorageQ.setToolTipText( kbxResources.getString( "GUC.TIP.000000" ) );
        c2.anchor = GridBagConstraints.EAST;
        c2.fill = GridBagConstraints.HORIZONTAL;
        c2.gridx = 2;
        c2.gridy = 2;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        c2.weightx = 0.8;
        c2.weighty = 0;
        c2.insets = new Insets( 3, 98, 3, 5 );
        g2.setConstraints( m_txtStorageQ, c2 );
        m_UpperPanel.add( m_txtStorageQ );

        m_lblPersist = new kbxLabel( kbxResources.getString( "GUC.TIP.00000R" ) );
        c2.anchor = GridBagConstraints.WEST;
        c2.gridx = 0;
        c2.gridy = 3;
        c2.gridwidth = 2;
        c2.gridheight = 1;
        c2.weightx = 0.1;
        c2.weighty = 0;
        c2.insets = new Insets( 3, 10, 3, 5 );
        g2.setConstraints( m_lblPersist, c2 );
        m_UpperPanel.add( m_lblPersist );

        m_cmbPersist = new kbxComboBox();
        m_cmbPersist.setToolTipText( kbxResources.getString( "GUC.TIP.00000S" ) );
        // The persist combo also reports to itemStateChanged; there it changes nothing of its own,
        // but while m_bDispState is true it still re-disables the auto-generate controls.
        m_cmbPersist.addItemListener( this );
        c2.anchor = GridBagConstraints.EAST;
        c2.fill = GridBagConstraints.HORIZONTAL;
        c2.gridx = 2;
        c2.gridy = 3;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        c2.weightx = 0.8;
        c2.weighty = 0;
        c2.insets = new Insets( 3, 98, 3, 5 );
        g2.setConstraints( m_cmbPersist, c2 );
        m_UpperPanel.add( m_cmbPersist );

        m_lblWorkQCount = new kbxLabel( kbxResources.getString( "GUC.ATT.00001C" ) );
        c2.anchor = GridBagConstraints.WEST;
        c2.gridx = 0;
        c2.gridy = 4;
        c2.gridwidth = 2;
        c2.gridheight = 1;
        c2.weightx = 0.1;
        c2.weighty = 0;
        c2.insets = new Insets( 3, 10, 3, 5 );
        g2.setConstraints( m_lblWorkQCount, c2 );
        m_UpperPanel.add( m_lblWorkQCount );

        m_txtWorkQCount = new kbxIntField();
        m_txtWorkQCount.setToolTipText( kbxResources.getString( "GUC.TIP.00001D" ) );
        // The field bounds are 0 to 64, while validateInput separately requires 1 to 64, so a
        // count of 0 is reported as invalid there.
        m_txtWorkQCount.setMin( 0 );
        m_txtWorkQCount.setMax( 64 );
        c2.anchor = GridBagConstraints.EAST;
        c2.fill = GridBagConstraints.HORIZONTAL;
        c2.gridx = 2;
        c2.gridy = 4;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        c2.weightx = 0.8;
        c2.weighty = 0;
        c2.insets = new Insets( 3, 98, 3, 5 );
        g2.setConstraints( m_txtWorkQCount, c2 );
        m_UpperPanel.add( m_txtWorkQCount );

        m_lblWorkQCacheSize = new kbxLabel( kbxResources.getString( "GUC.ATT.00001D" ) );
        c2.anchor = GridBagConstraints.WEST;
        c2.gridx = 0;
        c2.gridy = 5;
        c2.gridwidth = 2;
        c2.gridheight = 1;
        c2.weightx = 0.1;
        c2.weighty = 0;
        c2.insets = new Insets( 3, 10, 3, 5 );
        g2.setConstraints( m_lblWorkQCacheSize, c2 );
        m_UpperPanel.add( m_lblWorkQCacheSize );

        // No bounds are set on the cache size field; validateInput only checks that it is not
        // blank.
        m_txtWorkQCacheSize = new kbxIntField();
        m_txtWorkQCacheSize.setToolTipText( kbxResources.getString( "GUC.TIP.00001E" ) );
        c2.anchor = GridBagConstraints.EAST;
        c2.fill = GridBagConstraints.HORIZONTAL;
        c2.gridx = 2;
        c2.gridy = 5;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        c2.weightx = 0.8;
        c2.weighty = 0;
        c2.insets = new Insets( 3, 98, 3, 5 );
        g2.setConstraints( m_txtWorkQCacheSize, c2 );
        m_UpperPanel.add( m_txtWorkQCacheSize );

        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 3;
        c.gridheight = 1;
        c.weightx = 1;
        c.weighty = 0;
        // The sub-panels span all three columns (gridwidth 3) with weightx 1 so each one stretches
        // across the full width of the main panel.
        c.insets = new Insets( 3, 3, 3, 3 );
        g.setConstraints( m_UpperPanel, c );
        m_MainPanel.add( m_UpperPanel );

        //----------------------------------------------------
        // MIDDLE PANEL - Auto-generate or Existing EMS/BEP Selection
        //----------------------------------------------------
        m_MiddlePanel = new kbxPanel();
        GridBagLayout g3 = new GridBagLayout();
        GridBagConstraints c3 = new GridBagConstraints();
        m_MiddlePanel.setLayout( g3 );
        c3.fill = GridBagConstraints.HORIZONTAL;
        // Unlike the upper panel, this border carries a title read from the resource bundle.
        m_MiddlePanel.setBorder( BorderFactory.createTitledBorder( kbxResources.getString( "GUC.ATT.000002" ) ) );

        m_rbAutoGenEMSQueue = new kbxRadioButton( kbxResources.getString( "GUC.ATT.00001E" ) );
        m_rbAutoGenEMSQueue.setName( "kbxFCFtoFDispatcherTab.m_rbAutoGenEMSQueue" );
        // Both radio buttons register as action and item listeners, so one click can reach both
        // handlers; the two apply the same enable rules, which leaves the same result whichever
        // runs last.
        m_rbAutoGenEMSQueue.addActionListener( this );
        m_rbAutoGenEMSQueue.addItemListener( this );
        c3.anchor = GridBagConstraints.WEST;
        c3.gridx = 0;
        c3.gridy = 1;
        c3.gridwidth = 2;
        c3.gridheight = 1;
        c3.weightx = 0.1;
        c3.weighty = 0;
        c3.insets = new Insets( 5, 5, 3, 1 );
        g3.setConstraints( m_rbAutoGenEMSQueue, c3 );
        m_MiddlePanel.add( m_rbAutoGenEMSQueue );

        m_cmbBEPAutoGenEMSQueue = new kbxComboBox();
        m_cmbBEPAutoGenEMSQueue.setToolTipText( kbxResources.getString( "GUC.TIP.00001F" ) );
        m_cmbBEPAutoGenEMSQueue.addActionListener( this );
        m_cmbBEPAutoGenEMSQueue.addItemListener( this );
        c3.anchor = GridBagConstraints.EAST;
        c3.fill = GridBagConstraints.HORIZONTAL;
        c3.gridx = 2;
        c3.gridy = 1;
        c3.gridwidth = 1;
        c3.gridheight = 1;
        // weightx 9.4 against 0.1 for the radio column gives nearly all extra width to the combo.
        c3.weightx = 9.4;
        c3.weighty = 0;
        c3.insets = new Insets( 5, 10, 3, 5 );
        g3.setConstraints( m_cmbBEPAutoGenEMSQueue, c3 );
        m_MiddlePanel.add( m_cmbBEPAutoGenEMSQueue );

        m_rbSelectExistingEMSQueue = new kbxRadioButton( kbxResources.getString( "GUC.ATT.00001F" ) );
        m_rbSelectExistingEMSQueue.setName( "kbxFCFtoFDispatcherTab.m_rbSelectExistingEMSQueue" );
        m_rbSelectExistingEMSQueue.addActionListener( this );
        m_rbSelectExistingEMSQueue.addItemListener( this );
        c3.anchor = GridBagConstraints.WEST;
        c3.gridx = 0;
        c3.gridy = 2;
        c3.gridwidth = 2;
        c3.gridheight = 1;
        c3.weightx = 0.1;
        c3.weighty = 0;
        c3.insets = new Insets( 5, 5, 3, 1 );
        g3.setConstraints( m_rbSelectExistingEMSQueue, c3 );
        m_MiddlePanel.add( m_rbSelectExistingEMSQueue );

        m_cmbEms = new kbxComboBox();
        m_cmbEms.setToolTipText( kbxResources.getString( "GUC.TIP.000001" ) );
        // The EMS combo's events reach both handlers too; they match none of the radio button
        // branches, so they only have an effect through the m_bDispState branch.
        m_cmbEms.addActionListener( this );
        m_cmbEms.addItemListener( this );
        c3.anchor = GridBagConstraints.EAST;
        c3.fill = GridBagConstraints.HORIZONTAL;
        c3.gridx = 2;
        c3.gridy = 2;
        c3.gridwidth = 1;
        c3.gridheight = 1;
        c3.weightx = 9.4;
        c3.weighty = 0;
        c3.insets = new Insets( 5, 10, 3, 5 );
        g3.setConstraints( m_cmbEms, c3 );
        m_MiddlePanel.add( m_cmbEms );

        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 3;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 0;
        c.insets = new Insets( 3, 3, 3, 3 );
        g.setConstraints( m_MiddlePanel, c );
        m_MainPanel.add( m_MiddlePanel );

        //----------------------------------------------------
        // LOWER PANEL - Op Status & Op Mode
        //----------------------------------------------------
        m_LowerPanel = new kbxPanel();
        GridBagLayout g4 = new GridBagLayout();
        GridBagConstraints c4 = new GridBagConstraints();
        m_LowerPanel.setLayout( g4 );
        c4.fill = GridBagConstraints.HORIZONTAL;

        m_lblOpStatus = new kbxLabel( kbxResources.getString( "GUC.ATT.000003" ) );
        c4.anchor = GridBagConstraints.WEST;
        c4.gridx = 0;
        c4.gridy = 1;
        c4.gridwidth = 2;
        c4.gridheight = 1;
        c4.weightx = 0.1;
        c4.weighty = 0;
        c4.insets = new Insets( 3, 10, 3, 5 );
        g4.setConstraints( m_lblOpStatus, c4 );
        m_LowerPanel.add( m_lblOpStatus );

        m_cmbOpStatus = new kbxComboBox();
        m_cmbOpStatus.setToolTipText( kbxResources.getString( "GUC.TIP.000002" ) );
        c4.anchor = GridBagConstraints.EAST;
        c4.fill = GridBagConstraints.HORIZONTAL;
        c4.gridx = 2;
        c4.gridy = 1;
        c4.gridwidth = 1;
        c4.gridheight = 1;
        c4.weightx = 0.8;
        c4.weighty = 0;
        // The lower panel uses a left inset of 127 on its combos, not the 98 of the upper panel,
        // so these controls line up within this panel only.
        c4.insets = new Insets( 3, 127, 3, 5 );
        g4.setConstraints( m_cmbOpStatus, c4 );
        m_LowerPanel.add( m_cmbOpStatus );

        m_lblOpMode = new kbxLabel( kbxResources.getString( "GUC.ATT.000004" ) );
        c4.anchor = GridBagConstraints.WEST;
        c4.gridx = 0;
        c4.gridy = 2;
        c4.gridwidth = 2;
        c4.gridheight = 1;
        c4.weightx = 0.1;
        c4.weighty = 0;
        c4.insets = new Insets( 3, 10, 3, 5 );
        g4.setConstraints( m_lblOpMode, c4 );
        m_LowerPanel.add( m_lblOpMode );

        m_cmbOpMode = new kbxComboBox();
        m_cmbOpMode.setToolTipText( kbxResources.getString( "GUC.TIP.000003" ) );
        c4.anchor = GridBagConstraints.EAST;
        c4.fill = GridBagConstraints.HORIZONTAL;
        c4.gridx = 2;
        c4.gridy = 2;
        c4.gridwidth = 1;
        c4.gridheight = 1;
        c4.weightx = 0.8;
        c4.weighty = 0;
        c4.insets = new Insets( 3, 127, 3, 5 );
        g4.setConstraints( m_cmbOpMode, c4 );
        m_LowerPanel.add( m_cmbOpMode );

        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy = 3;
        c.gridwidth = 3;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 0;
        c.insets = new Insets( 3, 3, 3, 3 );
        g.setConstraints( m_LowerPanel, c );
        m_MainPanel.add( m_LowerPanel );

        //-------------------------------------------------------------------
        // Bundle Components
        //-------------------------------------------------------------------
        m_BGroupAutoGenEMSQueue = new javax.swing.ButtonGroup();
        // Grouping happens after both buttons exist; from here on selecting one clears the other.
        m_BGroupAutoGenEMSQueue.add( m_rbAutoGenEMSQueue );
        m_BGroupAutoGenEMSQueue.add( m_rbSelectExistingEMSQueue );

        //-------------------------------------------------------------------
        // This Panel Layout
        //-------------------------------------------------------------------
        setBorder( javax.swing.BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
        // BorderLayout with the main panel in the North slot keeps it at its preferred height at
        // the top of the tab instead of stretching it to fill the tab.
        setLayout( new java.awt.BorderLayout() );
        add( "North", m_MainPanel );

        //-------------------------------------------------------------------
        // Initialize Layout Defaults
        //-------------------------------------------------------------------
        m_cbUseWorkQueues.setSelected( true );
        m_rbAutoGenEMSQueue.setSelected( true );

        m_oRas.ExitVoid( "kbxGUDispatcherTab" );
    }

    //********************************************************************************************
    // dispose
    //********************************************************************************************
    public void dispose()
    {
        // Drops this tab's references to its controls and then lets the base class dispose; any
        // handler, getter or setter called afterwards would dereference null.
        m_oRas.Entry( "dispose" );

        m_lblUseWorkQueues = null;
        m_cbUseWorkQueues = null;

        m_lblStorageQ = null;
        m_txtStorageQ = null;

        m_lblPersist = null;
        m_cmbPersist = null;

        m_lblWorkQCount = null;
        m_txtWorkQCount = null;

        m_lblWorkQCacheSize = null;
        m_txtWorkQCacheSize = null;

        m_BGroupAutoGenEMSQueue = null;
        m_rbAutoGenEMSQueue = null;
        m_rbSelectExistingEMSQueue = null;
        m_cmbBEPAutoGenEMSQueue = null;
        m_cmbEms = null;

        m_lblOpStatus = null;
        m_cmbOpStatus = null;

        m_lblOpMode = null;
        m_cmbOpMode = null;

        super.dispose();
        m_oRas.ExitVoid( "dispose" );
    }

    /** ************************************************************************************ */
    /** Set Control State */
    /** ************************************************************************************ */
    public void setControlState( boolean bDispState )
    {
        // The flag is stored first because setControlsEnabled reads it to decide which radio
        // button to select and which combos to enable.
        m_bDispState = bDispState;
        setControlsEnabled();
    }

    /** ************************************************************************************ */
    /** ActionEvent Processor */
    /** ************************************************************************************ */
    public void actionPerformed( ActionEvent evt )
    {
        m_oRas.Entry( "actionPerformed" );
        int iRtnInt = 0;
        Object oSource = evt.getSource();
        // In Disp state, the auto-generate controls stay disabled
        if( m_bDispState )
        {
            m_rbAutoGenEMSQueue.setEnabled( !m_bDispState );
            m_cmbBEPAutoGenEMSQueue.setEnabled( !m_bDispState );
        }
        // Otherwise, we then check which radio button is selected
        else
        {

            // Example: a click on the auto-generate radio gives bTemp true, which enables the BEP
            // combo and disables the EMS combo; a click on the other radio gives the mirror
            // result.
            if( oSource == m_rbAutoGenEMSQueue )
            {
                boolean bTemp = m_rbAutoGenEMSQueue.isSelected();
                m_cmbBEPAutoGenEMSQueue.setEnabled( bTemp );
                m_cmbEms.setEnabled( !bTemp );
            }
            if( oSource == m_rbSelectExistingEMSQueue )
            {
                boolean bTemp = m_rbSelectExistingEMSQueue.isSelected();
                m_cmbBEPAutoGenEMSQueue.setEnabled( !bTemp );
                m_cmbEms.setEnabled( bTemp );
            }
        }
        m_oRas.ExitVoid( "actionPerformed" );
    }

    /** ************************************************************************************ */
    /** ItemEvent Processor */
    /** ************************************************************************************ */
    public void itemStateChanged( ItemEvent evt )
    {
        m_oRas.Entry( "itemStateChanged" );
        int iTest = 0;
        Object oSource = evt.getSource();

        // If the Use Work Queues checkbox's state is changed, then enable/disable the
        // appropriate fields
        if( oSource == m_cbUseWorkQueues )
        {
            // The storage queue, persist, count and cache size fields follow the checkbox: all
            // four on or all four off.
            boolean bTemp = m_cbUseWorkQueues.isSelected();
            m_txtStorageQ.setEnabled( bTemp );
            m_cmbPersist.setEnabled( bTemp );
            m_txtWorkQCount.setEnabled( bTemp );
            m_txtWorkQCacheSize.setEnabled( bTemp );
            // If we are enabling, then check the fields & set to defaults if empty/null
            if( bTemp )
            {
                // Current Work Queues Setting Policies:
                // (1) If -- Number of work queues is empty OR Number of work queues==0
                // Then -- Set Number of work queues to its default value: 8
                // (2) If -- Work Queue Cache Size is empty
                // Then -- Set Work Queue Cache Size to its default value: 512000
                if( kbxStringEdits.isStringNullOrSpace( m_txtWorkQCount.getText() )
                        || m_txtWorkQCount.getText().equalsIgnoreCase( m_strWQCount_Min ) )
                    m_txtWorkQCount.setText( m_strWQCount_Default );

                if( kbxStringEdits.isStringNullOrSpace( m_txtWorkQCacheSize.getText() ) )
                    m_txtWorkQCacheSize.setText( m_strWQCacheSize_Default );
            }
        }

        // In Disp state, the auto-generate controls stay disabled
        if( m_bDispState )
        {
            m_rbAutoGenEMSQueue.setEnabled( !m_bDispState );
            m_cmbBEPAutoGenEMSQueue.setEnabled( !m_bDispState );
        }
        // Otherwise, we then check which radio button is selected
        else
        {
            // A group switch fires a deselect event for one radio and a select event for the
            // other; each branch reads isSelected rather than the event's state, so both events
            // give the same final result, e.g. moving to existing disables the BEP combo and
            // enables the EMS combo either way.
            if( oSource == m_rbAutoGenEMSQueue )
            {
                boolean bTemp = m_rbAutoGenEMSQueue.isSelected();
                m_cmbBEPAutoGenEMSQueue.setEnabled( bTemp );
                m_cmbEms.setEnabled( !bTemp );
            }
            if( oSource == m_rbSelectExistingEMSQueue )
            {
                boolean bTemp = m_rbSelectExistingEMSQueue.isSelected();
                m_cmbBEPAutoGenEMSQueue.setEnabled( !bTemp );
                m_cmbEms.setEnabled( bTemp );
            }
        }
        m_oRas.ExitVoid( "itemStateChanged" );
    }

    /** ************************************************************************************ */
    /** Populate Work Queue Persist Menu */
    /** ************************************************************************************ */
    public void populateWorkQPersist( kbxGCDispNameValueListAttr oNVList )
    {
        m_oRas.Entry( "populateWorkQPersist" );
        // Clears and rebuilds the list each call, so repeated calls do not duplicate entries.
        m_cmbPersist.removeAllItems();
        String[] astrValues = oNVList.getValidWorkQueuePersistValues();
        for( int ii = 0; ii < astrValues.length; ii++ )
        {
            m_cmbPersist.addItem( astrValues[ii] );
        }
        // Index 0 assumes the valid-values array is not empty; the first value starts selected
        // until setData picks the stored one.
        m_cmbPersist.setSelectedIndex( 0 );
        m_oRas.ExitVoid( "populateWorkQPersist" );
    }

    /******************************************************************************** */
    /** Populate Dispatcher's Existing/Auto-generated EMS Queue */
    /******************************************************************************** */
    public void populateEmsQAutoGenBep( String strBep, String[] bepList )
    {
        m_oRas.Entry( "populateEmsQAutoGenBep" );
        // Without a specified BEP, offer the list of BEP names to auto-generate an EMS Queue
        if( kbxStringEdits.isStringNullOrSpace( strBep ) )
            for( int ii = 0; ii < bepList.length; ii++ )
                m_cmbBEPAutoGenEMSQueue.addItem( bepList[ii] );

        // Always insert a blank item at index 0 and select it
        m_cmbBEPAutoGenEMSQueue.insertItemAt( " ", 0 );
        m_cmbBEPAutoGenEMSQueue.setSelectedIndex( 0 );

        m_oRas.ExitVoid( "populateEmsQAutoGenBep" );
    }

    // ******************************************************************************
    // Get selected BEP name from Widgets
    // ******************************************************************************
    public String getBEP()
    {
        m_oRas.InOutObject( "getBEP", m_cmbBEPAutoGenEMSQueue );
        // Right after populateEmsQAutoGenBep the selected item is the single-space blank, so
        // callers get " " until the user picks a BEP name.
        return (String)m_cmbBEPAutoGenEMSQueue.getSelectedItem();
    }

    /******************************************************************************** */
    /** Get EmsName's index. */
    /********************************************************************************* */
    public int getEmsIdx()
    {
        // The index counts the leading "" entry that setEms inserts: 0 is that blank, the first
        // EMS name is 1, and -1 means nothing is selected.
        int idx = m_cmbEms.getSelectedIndex();
        return m_oRas.InOutInt( "getEmsIdx", idx );
    }

    /******************************************************************************** */
    /** Set EmsName & add to dropdown list. */
    /********************************************************************************* */
    public void setEms( kbxCommonNameAttribute cnAtt )
    {
        m_oRas.Entry( "setEms" );
        try
        {
            // getValidValues can throw kbxLDAPexception before the combo is cleared, in which case
            // the combo keeps its previous items and the failure is only traced.
            String emses[] = cnAtt.getValidValues();
            m_cmbEms.removeAllItems();
            // A leading "" entry lets the user choose no EMS; it shifts every name's index by one,
            // which getEmsIdx callers must allow for.
            m_cmbEms.addItem( "" );
            for( int i = 0; i < emses.length; i++ )
            {
                m_cmbEms.addItem( emses[i] );
            }

            // Only a non-empty current value is selected; otherwise the selection stays as adding
            // the items left it.
            if( !cnAtt.toString().equals( "" ) )
                m_cmbEms.setSelectedItem( cnAtt.toString() );
        }
        catch( kbxLDAPexception lex )
        {
            m_oRas.PrintString( "kbxDispatcherTab: Could not get a list of EMS names" );
        }
        m_oRas.ExitVoid( "setEms" );
    }

    /** ************************************************************************************ */
    /** Is Use Work Queues Checkbox Selected ? */
    /** ************************************************************************************ */
    public boolean isUseWorkQueuesEnabled()
    {
        return m_cbUseWorkQueues.isSelected();
    }

    /** ************************************************************************************ */
    /** Set Use Work Queues Checkbox Selected or not */
    /** ************************************************************************************ */
    public void setUseWorkQueuesEnabled( boolean iState )
    {
        m_cbUseWorkQueues.setSelected( iState );
    }

    /** ************************************************************************************ */
    /** Get Operational Status */
    /** ************************************************************************************ */
    public void getOpStatus( kbxGUEnumAttr oIntList )
    {
        m_oRas.Entry( "getOpStatus" );
        // The selected index is written straight into the enum attribute, so it relies on the
        // combo order matching getValidValues as setOpStatus loaded it; -1 with no selection is
        // passed on as is.
        int iVal = m_cmbOpStatus.getSelectedIndex();
        oIntList.setEnum( iVal );
        m_oRas.ExitVoid( "getOpStatus" );
    }

    /** ************************************************************************************ */
    /** Set Operational Status */
    /** ************************************************************************************ */
    public void setOpStatus( kbxGUEnumAttr oIntList )
    {
        m_oRas.Entry( "setOpStatus" );
        String[] astrValues = oIntList.getValidValues();
        m_cmbOpStatus.removeAllItems();
        for( int ii = 0; ii < astrValues.length; ii++ )
        {
            m_cmbOpStatus.addItem( astrValues[ii] );
        }
        // Selection is by text, so the attribute's toString must equal one of the valid value
        // strings for a matching item to be selected.
        m_cmbOpStatus.setSelectedItem( oIntList.toString() );
        m_oRas.ExitVoid( "setOpStatus" );
    }

    /** ************************************************************************************ */
    /** Get Operational Mode */
    /** ************************************************************************************ */
    public void getOpMode( kbxGUEnumAttr oIntList )
    {
        m_oRas.Entry( "getOpMode" );
        // Same index mapping as getOpStatus, against the list built by setOpMode.
        int iVal = m_cmbOpMode.getSelectedIndex();
        oIntList.setEnum( iVal );
        m_oRas.ExitVoid( "getOpMode" );
    }

    /** ************************************************************************************ */
    /** Set Operational Mode */
    /** ************************************************************************************ */
    public void setOpMode( kbxGUEnumAttr oIntList )
    {
        m_oRas.Entry( "setOpMode" );
        String[] astrValues = oIntList.getValidValues();
        m_cmbOpMode.removeAllItems();
        for( int ii = 0; ii < astrValues.length; ii++ )
        {
            m_cmbOpMode.addItem( astrValues[ii] );
        }
        m_cmbOpMode.setSelectedItem( oIntList.toString() );
        // This only ever enables the combo, and only when there is more than one choice; with zero
        // or one value its enabled state is left as it was.
        if( astrValues.length > 1 )
            m_cmbOpMode.setEnabled( true );
        
        m_oRas.ExitVoid( "setOpMode" );
    }

    /** ************************************************************************************ */
    /** Set Data */
    /** ************************************************************************************ */
    public void setData( kbxGCDispNameValueListAttr oNVList )
    {
        m_oRas.Entry( "setData" );

        // The persist value is selected by text, so populateWorkQPersist must have filled the
        // combo before this call for the stored value to find a match.
        m_txtStorageQ.setText( oNVList.getWorkQName() );
        m_cmbPersist.setSelectedItem( oNVList.getWorkQPersist() );
        m_txtWorkQCount.setText( oNVList.getWorkQCount() );
        m_txtWorkQCacheSize.setText( oNVList.getWorkQCacheSize() );

        // Current Defaults:
        m_strWQCount_Default = "8";
        m_strWQCacheSize_Default = "512000";
        m_strWQPersist_Default = "Yes";
        m_strWQCount_Min = "0";

        m_oRas.ExitVoid( "setData" );
    }

    /** ************************************************************************************ */
    /** Get All Data */
    /** ************************************************************************************ */
    public void getData( kbxGCDispNameValueListAttr oNVList, kbxGUDispatcherStanza oDispSta,
            String strOrgName, String strWorkQNameSuffix, boolean bRealmMode )
    {
        m_oRas.Entry( "getData" );

        String strTmp = "";
        // em is the selected EMS text, which can be the leading "" entry or null when nothing is
        // selected.
        String em = (String)m_cmbEms.getSelectedItem();
        String workQMame = m_txtStorageQ.getText();

        // The EMS name is copied into the stanza only outside realm mode; in realm mode the
        // stanza's EMS value is left untouched.
        if( !bRealmMode )
        {
            oDispSta.getRomaEMS().setString( em );
        }

        // Adjust the Work Queues subattributes according to the current Use Work Queues
        // checkbox state
        if( m_cbUseWorkQueues.isSelected() )
        {
            // Check for default Work Queue name
            if( kbxStringEdits.isStringNullOrSpace( workQMame ) )
                strTmp = strOrgName + strWorkQNameSuffix;
            else
                strTmp = workQMame;
            // Set the work queues' fields
            oNVList.setWorkQName( strTmp );
            oNVList.setWorkQPersist( (String)m_cmbPersist.getSelectedItem() );
            oNVList.setWorkQCount( m_txtWorkQCount.getText() );
            oNVList.setWorkQCacheSize( m_txtWorkQCacheSize.getText() );
        }
        else
        {
            // With the checkbox off strTmp is still "", so name, persist and cache size are
            // cleared to "" and the count is set to "0".
            oNVList.setWorkQName( strTmp );
            oNVList.setWorkQPersist( strTmp );
            oNVList.setWorkQCount( "0" );
            oNVList.setWorkQCacheSize( strTmp );
        }

        m_oRas.ExitVoid( "getData" );
    }

    /** ************************************************************************************ */
    /** Validating Widgets. */
    /** ************************************************************************************ */
    public boolean validateInput( kbxValidationErrors oErrors )
    {
        m_oRas.Entry( "validateInput" );
        boolean bTemp = true; // Return value (true <=> no errors)
        // Callers must pass a kbxGCValidationErrors; any other kbxValidationErrors makes this cast
        // throw ClassCastException.
        kbxGCValidationErrors oErrorInfo = (kbxGCValidationErrors)oErrors;

        // With work queues off nothing is checked and the method returns true, matching getData,
        // which then clears the values.
        if( m_cbUseWorkQueues.isSelected() )
        {
            // Check Work Queue Cache Size
            if( m_txtWorkQCacheSize.isEnabled() )
                if( kbxStringEdits.isStringNullOrSpace( m_txtWorkQCacheSize.getText() ) )
                {
                    oErrorInfo.addRequired( m_lblWorkQCacheSize.getText() );
                    // Each failed check adds its error and requests focus; the checks run cache
                    // size, then count, then persist, so when several fail the last focus request,
                    // on persist, wins.
                    m_txtWorkQCacheSize.requestFocus();
                    bTemp = false;
                }
            // Check Number of Work Queues
            if( m_txtWorkQCount.isEnabled() )
            {
                int iTempInt = 0;
                boolean bParseError = false;
                try
                {
                    // A NumberFormatException from either getInt or parseInt sets bParseError and
                    // leaves iTempInt at 0, which fails the range test anyway; examples: "" and "
                    // 12" fail to parse, "0" and "65" are out of range, "12" passes.
                    m_txtWorkQCount.getInt();
                    iTempInt = Integer.parseInt( m_txtWorkQCount.getText() );
                }
                catch( NumberFormatException ex )
                {
                    bParseError = true;
                }
                if( kbxStringEdits.isStringNullOrSpace( m_txtWorkQCount.getText() )
                        || (iTempInt < 1) || (iTempInt > 64) || (bParseError == true) )
                {
                    oErrorInfo.addInvalid( m_lblWorkQCount.getText() + " [Valid Range: 1-64]" );
                    m_txtWorkQCount.requestFocus();
                    bTemp = false;
                }
            }
            // Check Persist
            if( m_cmbPersist.isEnabled() )
                if( m_cmbPersist.getSelectedIndex() < 0
                        || kbxStringEdits.isStringNullOrSpace( (String)m_cmbPersist
                                .getSelectedItem() ) )
                {
                    oErrorInfo.addRequired( m_lblPersist.getText() );
                    m_cmbPersist.requestFocus();
                    bTemp = false;
                }
        }
        // Finished Validation Checks

        return m_oRas.ExitBoolean( "validateInput", bTemp );
    }

    //---------------------------------------------------------
    // Internal Functions
    //---------------------------------------------------------
    private void setControlsEnabled()
    {
        // With m_bDispState false, the auto-generate radio is enabled and selected and its combo
        // enabled, while the existing option is cleared and the EMS combo disabled; with true, the
        // auto-generate radio is disabled and the existing option selected.
        m_rbAutoGenEMSQueue.setEnabled( !m_bDispState );

        m_rbAutoGenEMSQueue.setSelected( !m_bDispState );
        // Each combo's enabled state is read from its radio button's isSelected right after that
        // button's setSelected call, and both buttons share the button group and the item
        // listener, so the order of these four lines affects the state between them.
        m_cmbBEPAutoGenEMSQueue.setEnabled( m_rbAutoGenEMSQueue.isSelected() );

        m_rbSelectExistingEMSQueue.setSelected( m_bDispState );
        m_cmbEms.setEnabled( m_rbSelectExistingEMSQueue.isSelected() );
    }
}
