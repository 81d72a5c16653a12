/*
 * Builds the layout of a dispatcher settings tab and stores each widget in a field declared in
 * kbxFUDispatcherTab rather than in new fields. An upper panel holds a storage queue text field
 * and an EMS queue combo box. A bordered middle panel holds two radio buttons, each beside a combo
 * box: one for auto-generating a service from a profile and one for picking an existing service.
 * Both panels are stacked in a main panel, which is pinned to the top of the tab. The tab
 * registers itself as action and item listener on both radio buttons, so event handling is done by
 * this object.
 */
package com.rallanix.roma.kbxplugin.Ftc.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;

/**
 * Dispatcher tab with the storage queue, EMS and dispatcher service settings
 */
 
public class kbxFCMtoFDispatcherTab extends kbxFUDispatcherTab {


    /**
     * Constructor
     *
     * @param owner     kbxBaseTabDialog
     * @param tabbedPane		JTabbedPane
     */

    public kbxFCMtoFDispatcherTab(kbxBaseTabDialog owner,
                        JTabbedPane tabbedPane) {

        // Java requires the parent constructor to run before any other statement, so the trace
        // entry comes after it.
        super(owner, tabbedPane);

        m_oRas.Entry("kbxFCMtoFDispatcherTab");

        //
        // Create the main, upper and middle panels for component
        //

        m_MainPanel     = new kbxPanel();
        // Each panel gets its own layout and one constraints object that is reused for every
        // child; this works because GridBagLayout.setConstraints stores a copy. Fields not set
        // again, such as fill, carry over to the next child.
        GridBagLayout gbMainLayout     = new GridBagLayout();
        GridBagConstraints gcMain    = new GridBagConstraints();
        m_MainPanel.setLayout(gbMainLayout);
        gcMain.fill = GridBagConstraints.HORIZONTAL;

        m_UpperPanel = new kbxPanel();
        GridBagLayout gbUpperLayout    = new GridBagLayout();
        GridBagConstraints gcUpper     = new GridBagConstraints();
        m_UpperPanel.setLayout(gbUpperLayout);
        gcUpper.fill    = GridBagConstraints.HORIZONTAL;
        
        //Storage Queue Name
        super.m_lblStorageQ = new kbxLabel(kbxResources.getString("FTC.ATT.000002"));
		 // Labels sit in column 0 and span two columns with weightx 0, so they keep their
		 // preferred width and leave spare width to the field in column 2. Rows start at 1;
		 // GridBagLayout gives an empty row 0 no height.
		 gcUpper.anchor    = GridBagConstraints.WEST;
		 gcUpper.gridx     = 0;
		 gcUpper.gridy     = 1;
		 gcUpper.gridwidth = 2;
		 gcUpper.gridheight= 1;
		 gcUpper.weightx  = .0;
		 gcUpper.weighty  = 0.0;
		 gcUpper.insets    = new Insets(3,5 ,3, 5);
		 gbUpperLayout.setConstraints(super.m_lblStorageQ, gcUpper);
		 m_UpperPanel.add(super.m_lblStorageQ);

		 super.m_txtStorageQ = new kbxTextField();
		 super.m_txtStorageQ.setToolTipText(kbxResources.getString("FTC.TIP.00000K"));
		 gcUpper.anchor    = GridBagConstraints.EAST;
		 gcUpper.fill      = GridBagConstraints.HORIZONTAL;
		 gcUpper.gridx     = 2;
		 gcUpper.gridy     = 1;
		 gcUpper.gridwidth = 1;
		 gcUpper.gridheight= 1;
		 // A weightx of 9.4 against the label's 0 gives all extra horizontal space in the row to
		 // the text field.
		 gcUpper.weightx  = 9.4;
		 gcUpper.weighty  = 0.0;
		 // The 241-pixel left inset is a fixed gap between label and field, and the EMS row
		 // repeats it so both fields get the same spacing.
		 gcUpper.insets    = new Insets(3,241 ,3, 10);
		 gbUpperLayout.setConstraints(super.m_txtStorageQ, gcUpper);
		 m_UpperPanel.add(super.m_txtStorageQ);
		
		//EMS Queue Name
		 super.m_lblEms = new kbxLabel(kbxResources.getString("FTC.ATT.000003"));
		 gcUpper.anchor    = GridBagConstraints.WEST;
		 gcUpper.gridx     = 0;
		 gcUpper.gridy     = 2;
		 gcUpper.gridwidth = 2;
		 gcUpper.gridheight= 1;
		 gcUpper.weightx  = .0;
		 gcUpper.weighty  = 0.0;
		 gcUpper.insets    = new Insets(3,5 ,3, 5);
		 gbUpperLayout.setConstraints(super.m_lblEms, gcUpper);
		 m_UpperPanel.add(super.m_lblEms);
		
		 // The combo box is given the same label resource as the EMS label plus an id string,
		 // which kbxComboBox keeps with it.
		 super.m_cmbEms = new kbxComboBox(kbxResources.getString(
														"FTC.ATT.000003"), 
														"kbxErrMsg242");
		 super.m_cmbEms.setToolTipText(kbxResources.getString("FTC.TIP.00000L"));
		 gcUpper.anchor    = GridBagConstraints.EAST;
		 gcUpper.fill		= GridBagConstraints.HORIZONTAL;
		 gcUpper.gridx     = 2;
		 gcUpper.gridy     = 2;
		 gcUpper.gridwidth = 1;
		 gcUpper.gridheight= 1;
		 gcUpper.weightx  = 9.4;
		 gcUpper.weighty  = 0.0;
		 gcUpper.insets    = new Insets(3,241 ,3, 10);
		 gbUpperLayout.setConstraints(super.m_cmbEms, gcUpper);
		 m_UpperPanel.add(super.m_cmbEms);


        //Put the upper panel into the main panel
        
        gcMain.anchor     = GridBagConstraints.WEST;
        // The upper panel takes row 1 of the main panel across three columns with weightx 1.0, so
        // it stretches to the full width. The middle panel reuses these constraints at row 3.
        gcMain.fill       = GridBagConstraints.HORIZONTAL;
        gcMain.gridx      = 0;
        gcMain.gridy      = 1;
        gcMain.gridwidth  = 3;
        gcMain.gridheight = 1;
        gcMain.weightx   = 1.0;
        gcMain.weighty   = 0.0;
        gcMain.insets     = new Insets(3,3,3,3);
        gbMainLayout.setConstraints(m_UpperPanel, gcMain);
        m_MainPanel.add(m_UpperPanel);


        ///////////Middle panel with Dispatcher BE to use Profile////
        m_MiddlePanel = new kbxPanel();
        GridBagLayout gbMiddleLayout    = new GridBagLayout();
        GridBagConstraints gcMiddle     = new GridBagConstraints();
        m_MiddlePanel.setLayout(gbMiddleLayout);
        gcMiddle.fill    = GridBagConstraints.HORIZONTAL;
        // A titled border with an empty title draws only a frame, setting the service choice apart
        // from the queue fields.
        m_MiddlePanel.setBorder(BorderFactory.createTitledBorder(""));
        
         //AutoGeneration of Service
         super.m_rbFTAutoGenService = new kbxRadioButton(kbxResources.getString("FTC.ATT.00001F"));
         super.m_rbFTAutoGenService.setName("kbxFCMtoFDispatcherTab.m_rbFTAutoGenService");
         // Passing this requires the tab, through this class or its parent, to implement
         // ActionListener and ItemListener.
         super.m_rbFTAutoGenService.addActionListener(this);
         super.m_rbFTAutoGenService.addItemListener(this);

         gcMiddle.anchor     = GridBagConstraints.WEST;
         gcMiddle.gridx      = 0;
         gcMiddle.gridy      = 1;
         gcMiddle.gridwidth  = 2;
         gcMiddle.gridheight = 1;
         // Radio buttons get weightx 0.1 and combo boxes 9.4, so nearly all spare width goes to
         // the combo box column.
         gcMiddle.weightx  = 0.1;
         gcMiddle.weighty  = 0.0;
         gcMiddle.insets     = new Insets( 5, 5, 3, 1 );
         gbMiddleLayout.setConstraints(super.m_rbFTAutoGenService, gcMiddle);
         m_MiddlePanel.add(super.m_rbFTAutoGenService);

         super.m_cmbFTAutoGenBEProfile = new kbxComboBox();
         super.m_cmbFTAutoGenBEProfile.setToolTipText(kbxResources.getString("FTC.CTL.00001R"));
         gcMiddle.anchor    = GridBagConstraints.EAST;
         gcMiddle.fill      = GridBagConstraints.HORIZONTAL;
         gcMiddle.gridx      = 2;
         gcMiddle.gridy      = 1;
         gcMiddle.gridwidth  = 1;
         gcMiddle.gridheight = 1;
         gcMiddle.weightx  = 9.4;
         gcMiddle.weighty  = 0.0;
         // The 10-pixel left inset, unlike the 241 in the upper panel, keeps each combo box close
         // to its radio button.
         gcMiddle.insets     = new Insets(5,10 ,3, 5 );

         gbMiddleLayout.setConstraints(super.m_cmbFTAutoGenBEProfile, gcMiddle);
         m_MiddlePanel.add(super.m_cmbFTAutoGenBEProfile);
         
         super.m_rbFTSelectExistingService = new kbxRadioButton(kbxResources.getString("FTC.ATT.00001G"));
         super.m_rbFTSelectExistingService.setName("kbxFCMtoFDispatcherTab.m_rbFTSelectExistingService");
         super.m_rbFTSelectExistingService.addActionListener(this);
         super.m_rbFTSelectExistingService.addItemListener(this);

         gcMiddle.anchor     = GridBagConstraints.WEST;
         gcMiddle.gridx      = 0;
         gcMiddle.gridy      = 2;
         gcMiddle.gridwidth  = 2;
         gcMiddle.gridheight = 1;
         gcMiddle.weightx  = 0.1;
         gcMiddle.weighty  = 0.0;
         gcMiddle.insets     = new Insets( 5, 5, 3, 1 );
         gbMiddleLayout.setConstraints(super.m_rbFTSelectExistingService, gcMiddle);
         m_MiddlePanel.add(super.m_rbFTSelectExistingService);

		 // This combo box lists existing services and pairs with the select-existing radio button
		 // in row 2.
		 super.m_cmbDispBE = new kbxComboBox();
         super.m_cmbDispBE.setToolTipText(kbxResources.getString("FTC.TIP.000003"));
         gcMiddle.anchor    = GridBagConstraints.EAST;
         gcMiddle.fill      = GridBagConstraints.HORIZONTAL;
         gcMiddle.gridx      = 2;
         gcMiddle.gridy      = 2;
         gcMiddle.gridwidth  = 1;
         gcMiddle.gridheight = 1;
         gcMiddle.weightx  = 9.4;
         gcMiddle.weighty  = 0.0;
         gcMiddle.insets     = new Insets(5,10 ,3, 5 );


         gbMiddleLayout.setConstraints(super.m_cmbDispBE, gcMiddle);
         m_MiddlePanel.add(super.m_cmbDispBE);
         
          //Put the middle panel into the main panel
        
        gcMain.anchor     = GridBagConstraints.WEST;
        gcMain.fill       = GridBagConstraints.HORIZONTAL;
        gcMain.gridx      = 0;
        gcMain.gridy      = 3;
        gcMain.gridwidth  = 3;
        gcMain.gridheight = 1;
        gcMain.weightx   = 1.0;
        gcMain.weighty   = 0.0;
        gcMain.insets     = new Insets(3,3,3,3);
        gbMainLayout.setConstraints(m_MiddlePanel, gcMain);
        m_MainPanel.add(m_MiddlePanel);
        
        /////////////////////////////////////////////////////
        
                //Radio buttons for generating a service or selecting an existing one
        ///////////
         super.m_BGroupFTAutoGen = new ButtonGroup();
         super.m_BGroupFTAutoGen.add(super.m_rbFTAutoGenService);
         super.m_BGroupFTAutoGen.add(super.m_rbFTSelectExistingService);

        
        ///////////SWING LAYOUT/////////////
        //Add border around the tab spacing of 10 pixels
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Under BorderLayout, a component added at "North" keeps its preferred height, so the main
        // panel does not stretch down to fill the tab.
        this.setLayout(new BorderLayout());

        //To avoid panel stretch across the main window
        this.add("North",m_MainPanel);

        // Closes the trace entry opened after the parent constructor call.
        m_oRas.ExitVoid("kbxFCMtoFDispatcherTab");
    }


    //**************************************************************************
    // Type:     Attributes
    //**************************************************************************

    protected kbxPanel     m_MainPanel						= null;
    /**
     * Protected, so subclasses and the package can reach the panels after construction: the upper
     * panel holds the queue fields and the middle panel holds the service choice.
     */
    protected kbxPanel     m_UpperPanel						= null;
    protected kbxPanel     m_MiddlePanel					= null;
  
    //**************************************************************************
    //  Type:     Static Attributes
    //**************************************************************************

    /**
     * Trace variable, shared by all instances of the class.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFCMtoFDispatcherTab");
}
