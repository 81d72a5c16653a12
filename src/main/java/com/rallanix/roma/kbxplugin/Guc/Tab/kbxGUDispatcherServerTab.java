package com.rallanix.roma.kbxplugin.Guc.Tab;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxplugin.Guc.kbxGUServerStanza;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;

/**
 * kbxGUDispatcherServerTab is a GUI tab page with radio button selections
 * used with kbxGenericClientDialog.
 */
public class kbxGUDispatcherServerTab extends kbxTab implements kbxGucConstantPool, ItemListener, ActionListener
{
    /**
     * Constructor to kbxGUDispatcherServerTab
     * @param base a kbxBaseTabDialog
     * @param tab a javax.swing.JTabbedPane
     */
    public kbxGUDispatcherServerTab(kbxBaseTabDialog base, JTabbedPane tab)
    {
        super(base, tab);
        m_oRas.Entry("kbxGUDispatcherServerTab");

        // Bottom panel
        m_MainPanel = new kbxPanel();

        // m_MainPanel holds only m_UpperPanel and is placed at the top of the tab's BorderLayout
        // further down.
        GridBagLayout gblMain = new GridBagLayout();
        GridBagConstraints gbcMain = new GridBagConstraints();
        m_MainPanel.setLayout(gblMain);
        gbcMain.fill = GridBagConstraints.HORIZONTAL;

        // The top panel
        m_UpperPanel = new kbxPanel();

        GridBagLayout gblU = new GridBagLayout();
        GridBagConstraints gbcU = new GridBagConstraints();
        m_UpperPanel.setLayout(gblU);
        
        // Set up a border for the panel
        m_UpperPanel.setBorder(BorderFactory.createTitledBorder(kbxResources.getString("GUC.CTL.000004")));
        gbcU.fill = GridBagConstraints.HORIZONTAL;
        
        // Radio button for "automatically generated service"
        m_rbAutoGenService = new kbxRadioButton(kbxResources.getString("GUC.ATT.00001G"));
        m_rbAutoGenService.setName("kbxGUDispatcherServerTab.m_rbAutoGenService");
        // Both listeners are registered, so a user click on either button runs the same enabling
        // logic through actionPerformed and through itemStateChanged.
        m_rbAutoGenService.addActionListener(this);
        m_rbAutoGenService.addItemListener(this);

        gbcU.anchor = GridBagConstraints.WEST;
        gbcU.gridx = 0;
        gbcU.gridy = 1;
        gbcU.gridwidth = 2;
        gbcU.gridheight = 1;
        gbcU.weightx = 0.1;
        gbcU.weighty = 0;
        gbcU.insets = new Insets(5, 5, 3, 1);
        gblU.setConstraints(m_rbAutoGenService, gbcU);
        m_UpperPanel.add(m_rbAutoGenService);
        
        // this is the auto generated BEP
        m_cmbAutoGenBEProfile = new kbxComboBox();
        m_cmbAutoGenBEProfile.setToolTipText(kbxResources.getString("GUC.TIP.00001I"));
        gbcU.anchor = GridBagConstraints.EAST;
        gbcU.fill = GridBagConstraints.HORIZONTAL;
        gbcU.gridx = 2;
        gbcU.gridy = 1;
        gbcU.gridwidth = 1;
        gbcU.gridheight = 1;
        // GridBagLayout takes each column's weight from its largest entry, so 9.4 against the
        // buttons' 0.1 gives column 2 nearly all spare width for both combo boxes.
        gbcU.weightx = 9.4;
        gbcU.weighty = 0;
        gbcU.insets = new Insets(5, 10, 3, 5);
        gblU.setConstraints(m_cmbAutoGenBEProfile, gbcU);
        m_UpperPanel.add(m_cmbAutoGenBEProfile);

        // Radio button for "select an existing BEP service"
        m_rbSelectExistingService = new kbxRadioButton(kbxResources.getString("GUC.ATT.00001H"));
        m_rbSelectExistingService.setName("kbxGUDispatcherServerTab.m_rbSelectExistingService");
        m_rbSelectExistingService.addActionListener(this);
        m_rbSelectExistingService.addItemListener(this);
        
        gbcU.anchor = GridBagConstraints.WEST;
        gbcU.gridx = 0;
        gbcU.gridy = 2;
        gbcU.gridwidth = 2;
        gbcU.gridheight = 1;
        gbcU.weightx = 0.1;
        gbcU.weighty = 0;
        gbcU.insets = new Insets(3, 5, 3, 1); 
        gblU.setConstraints(m_rbSelectExistingService, gbcU);
        m_UpperPanel.add(m_rbSelectExistingService);
        
        // this is the BEP list
        m_cmbBE = new kbxComboBox();
        m_cmbBE.setToolTipText(kbxResources.getString("GUC.TIP.00000Z"));
        gbcU.anchor = GridBagConstraints.EAST;
        gbcU.gridx = 2;
        gbcU.gridy = 2;
        gbcU.gridwidth = 1;
        gbcU.gridheight = 1;
        gbcU.weightx = 0.8;
        gbcU.weighty = 0;
        gbcU.insets = new Insets(3, 10, 8, 5);
        gblU.setConstraints(m_cmbBE, gbcU);
        m_UpperPanel.add(m_cmbBE);
        
        gbcMain.anchor = GridBagConstraints.WEST;
        gbcMain.fill = GridBagConstraints.HORIZONTAL;
        gbcMain.gridx = 0;
        gbcMain.gridy = 0;
        gbcMain.gridwidth = 3;
        gbcMain.gridheight = 1;
        gbcMain.weightx = 1;
        gbcMain.weighty = 0;
        gbcMain.insets = new Insets(3, 3, 3, 3);
        gblMain.setConstraints(m_UpperPanel, gbcMain);
        m_MainPanel.add(m_UpperPanel);
        
        // Group the radio buttons
        m_BGroupAutoGen = new ButtonGroup();
        m_BGroupAutoGen.add(m_rbAutoGenService);
        m_BGroupAutoGen.add(m_rbSelectExistingService);

        // Put the top and bottom panels into the tab page
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new BorderLayout());
        add("North", m_MainPanel);

        // Make "auto generated" the default
        m_rbAutoGenService.setSelected(true);
        
        m_oRas.ExitVoid("kbxGUDispatcherServerTab");
    } // kbxGUDispatcherServerTab()

    /**
     * dispose
     */
    public void dispose()
    {
        m_oRas.Entry("dispose");

        // After dispose the controls are null, so the other methods of this tab must not be called
        // again.
        m_rbAutoGenService = null;
        m_rbSelectExistingService = null;
        m_cmbAutoGenBEProfile = null;
        m_cmbBE = null;
        super.dispose();

        m_oRas.ExitVoid("dispose");
    } // dispose()

    /**
     * setControlState()
     * Save the current control state for this tab page and enable/disable appropriate controls.
     */
    public void setControlState(boolean isReadOnly)
    {
        // The flag is also read by both event handlers on every later click.
        m_bState = isReadOnly;
        setControlsEnabled();
    } // setControlState

    /**
     * populateAutoGenBep
     * populate the auto generate BEP combo box
     */
    public void populateAutoGenBep(String existingProfile, String[] choices)
    {
        m_oRas.Entry("populateAutoGenBep");

        // Choices are offered only when no profile exists yet; with an existing profile, the list
        // ends up holding just the blank entry.
        if (kbxStringEdits.isStringNullOrSpace(existingProfile) == true)
        {
            for (int i = 0; i < choices.length; i++) 
            {
                m_cmbAutoGenBEProfile.addItem(choices[i]);
            }
        }
        
        // Example: no existing profile and choices {"P1","P2"} give [" ", "P1", "P2"] with the
        // blank selected, so validateInput in auto mode fails until a profile is picked.
        m_cmbAutoGenBEProfile.insertItemAt(" ", 0);
        m_cmbAutoGenBEProfile.setSelectedIndex(0);
        
        m_oRas.ExitVoid("populateAutoGenBep");
    } // populateAutoGenBep()


    /**
     * actionPerformed() event handler.
     * triggered by mouse button clicks.
     */
    public void actionPerformed(ActionEvent e)
    {
        m_oRas.Entry("actionPerformed");

        boolean        bSelected = false;
        Object         o         = e.getSource();

        // In read-only state, only the auto-generate button and its combo are disabled again; the
        // event source is not examined.
        if ( m_bState )
        {
            m_rbAutoGenService.setEnabled(!m_bState);
            m_cmbAutoGenBEProfile.setEnabled(!m_bState);
        }
        else 
        {
            // Switching to an existing service resets a chosen profile to the blank at index 0 and
            // then disables the profile combo.
            if ( o.equals(m_rbSelectExistingService) )
            {
                bSelected = m_rbSelectExistingService.isSelected();
                if (!kbxStringEdits.isStringNullOrSpace((String)m_cmbAutoGenBEProfile.getSelectedItem()))
                    m_cmbAutoGenBEProfile.setSelectedIndex(0);
                m_cmbAutoGenBEProfile.setEnabled(!bSelected);
                m_cmbBE.setEnabled(bSelected);
            }
            
            // Selecting auto-generation enables the profile combo and disables m_cmbBE, which
            // keeps whatever it had selected.
            if ( o.equals(m_rbAutoGenService) )
            {
                bSelected = m_rbAutoGenService.isSelected();
                m_cmbAutoGenBEProfile.setEnabled(bSelected);
                m_cmbBE.setEnabled(!bSelected);
            }
        }

        m_oRas.ExitVoid("actionPerformed");
    } // actionPerformed()

    /**
     * itemStateChanged
     * Handles an item state transition.
     */
    public void itemStateChanged(ItemEvent e)
    {
        // Same logic as actionPerformed. It also runs for programmatic setSelected calls, such as
        // those in the constructor and in setControlsEnabled, which fire item events but no action
        // events.
        m_oRas.Entry("itemStateChanged");

        boolean  bSelected     = false;
        Object   o             = e.getSource();

        if ( m_bState )
        {
            m_rbAutoGenService.setEnabled(!m_bState);
            m_cmbAutoGenBEProfile.setEnabled(!m_bState);
        }
        else 
        {
            if ( o.equals(m_rbSelectExistingService) )
            {
                bSelected = m_rbSelectExistingService.isSelected();
                if (!kbxStringEdits.isStringNullOrSpace((String)m_cmbAutoGenBEProfile.getSelectedItem()))
                    m_cmbAutoGenBEProfile.setSelectedIndex(0);
                m_cmbAutoGenBEProfile.setEnabled(!bSelected);
                m_cmbBE.setEnabled(bSelected);
            }
            
            // Because the buttons are grouped, the deselection of this button also arrives here.
            // isSelected then gives false, which flips which combo is enabled.
            if ( o.equals(m_rbAutoGenService) )
            {
                bSelected = m_rbAutoGenService.isSelected();
                m_cmbAutoGenBEProfile.setEnabled(bSelected);
                m_cmbBE.setEnabled(!bSelected);
            }
        }

        m_oRas.ExitVoid("itemStateChanged");
    } // itemStateChanged()

    /**
     * getSelectedBEP
     * return the selected BEP profile
     */
    public String getSelectedBEP()
    {
        // The tracer is handed the combo box itself. The returned profile is the selected item,
        // which is the blank after populateAutoGenBep until the user picks one.
        m_oRas.InOutObject("getSelectedBEP", m_cmbAutoGenBEProfile);
        return (String) m_cmbAutoGenBEProfile.getSelectedItem();
    } // getSelectedBep()

    /**
     * Sets the server data.
     * @param oServer the server stanza to use.
     */
    public void setServer(kbxGUServerStanza oServer)
    {
        m_oRas.Entry("setServer");

        try
        {
            // Items are appended without clearing, then a blank is put at index 0. A null or blank
            // current value selects that blank; otherwise the stored value is selected by name.
            String s[] = oServer.getRomaServer().getValidValues();
            for (int i = 0; i < s.length; i++) {
                m_cmbBE.addItem(s[i]);
            }
            m_cmbBE.insertItemAt(" ", 0);
            
            String selection = oServer.getRomaServer().getString();
            if (kbxStringEdits.isStringNullOrSpace(selection) == true)
                m_cmbBE.setSelectedIndex(0);
            else
                m_cmbBE.setSelectedItem(selection);
        }
        catch (kbxRomException e)
        {
            // On failure the error is only logged, leaving m_cmbBE with whatever was added before
            // the exception.
            m_oRas.PrintString(kbxResources.getString("GUC.ERR000001", e.getMessage()));
        }

        m_oRas.ExitVoid("setServer");
    } // setServer()

    /**
     * validateInput()
     * Validates input values.
     * @return whether the input is valid
     */
    public boolean validateInput(kbxValidationErrors errors)
    {
        m_oRas.Entry("validateInput");
        boolean bValid = true;
        kbxGCValidationErrors crit = (kbxGCValidationErrors)errors;

        // Only the selected mode's combo is checked. On failure, the error names that radio
        // button's text and focus moves to the empty combo.
        if (m_rbSelectExistingService.isSelected()== true)
        {
            // Check select existing service radio button selection 
            if (m_cmbBE.getSelectedIndex() < 0 || kbxStringEdits.isStringNullOrSpace((String) m_cmbBE.getSelectedItem()) == true)
            {
                crit.addRequired(m_rbSelectExistingService.getText());
                m_cmbBE.requestFocus();
                bValid = false;
            }
        }
        else
        {
            // Check auto generation radio button selection 
            if (m_cmbAutoGenBEProfile.getSelectedIndex() < 0 || kbxStringEdits.isStringNullOrSpace((String) m_cmbAutoGenBEProfile.getSelectedItem()) == true)
            {
                crit.addRequired(m_rbAutoGenService.getText());
                m_cmbAutoGenBEProfile.requestFocus();
                bValid = false;
            }
        }
            
        return m_oRas.ExitBoolean("validateInput", bValid);
    } // validateInput()

    /**
     * getData
     * retrieves the server data
     * @param oServer the server stanza to use.
     * @param isEdit flag whether this is edit mode or not
     */
    public void getData(kbxGUServerStanza oServer, boolean isEdit)
    {
        m_oRas.Entry("getData");

        // The m_cmbBE selection is written whichever mode is selected, and only for new entries;
        // in edit mode the stanza keeps its stored server. The auto-generate profile is read
        // separately through getSelectedBEP.
        String selection = (String)m_cmbBE.getSelectedItem();
        
        if (isEdit == false)
        {
            oServer.getRomaServer().setString(selection);
        }

        m_oRas.ExitVoid("getData");
    } // getData()

    /**
     * setControlsEnabled
     */
    private void setControlsEnabled()
    {
        // m_bState true disables and deselects auto-generation, selects the existing-service
        // button and enables m_cmbBE; false does the reverse. The setSelected calls fire
        // itemStateChanged, which already sees the new flag.
        m_rbAutoGenService.setEnabled(!m_bState);
        m_rbAutoGenService.setSelected(!m_bState);
        m_cmbAutoGenBEProfile.setEnabled(!m_bState);

        m_rbSelectExistingService.setSelected(m_bState);
        m_cmbBE.setEnabled(m_bState);
    } // setControlsEnabled()

    protected kbxPanel m_MainPanel = null;
    protected kbxPanel m_UpperPanel = null;
    
    private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxGUDispatcherServerTab" );
    
    /**
     * Read-only flag from setControlState; true locks the tab into existing-service mode.
     */
    private boolean          m_bState = false;

    private ButtonGroup      m_BGroupAutoGen           = null;
    private kbxRadioButton   m_rbAutoGenService        = null;
    private kbxRadioButton   m_rbSelectExistingService = null;
    private kbxComboBox      m_cmbAutoGenBEProfile     = null;
    private kbxComboBox      m_cmbBE                   = null;
    
} // kbxGUDispatcherServerTab
