/*
 * A dialog tab where the user picks how a dispatcher client is chosen: auto-generate one from a
 * profile, or select an existing one. Each choice is a radio button paired with a combo box. The
 * constructor builds both rows inside a titled panel and starts with the auto-generate option
 * selected. setClient and populateAutoGenClientProfile fill the two combo boxes, each with a
 * leading blank entry. Both listener methods enable the combo box of the chosen row and disable
 * the other, while m_bState, set through setControlState, keeps the auto-generate row switched
 * off. validateInput demands a non-blank choice in the active row, and getData copies the
 * existing-client selection into the client stanza.
 */
package com.rallanix.roma.kbxplugin.Guc.Tab;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxplugin.Guc.kbxGUClientStanza;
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
 * Implements both ActionListener and ItemListener so the same enable/disable rules run for clicks
 * and for programmatic selection changes of the radio buttons.
 */
public class kbxGUDispatcherClientTab extends kbxTab
		implements kbxGucConstantPool,ItemListener,ActionListener {

	/**
	 * The super call must come first; everything after it builds the upper panel on a grid where
	 * the radio buttons span columns 0 and 1 and the combo boxes sit in column 2.
	 */
	public kbxGUDispatcherClientTab(kbxBaseTabDialog	oBaseTabDialog,
									JTabbedPane 		oTabbedPane) {

		// Initialize the tab
		super (oBaseTabDialog,oTabbedPane);

		m_oRas.Entry("kbxGUDispatcherClientTab");
		m_MainPanel	= new kbxPanel();
		GridBagLayout			oLayout			= new GridBagLayout();
		GridBagConstraints		oConstraints	= new GridBagConstraints();
		m_MainPanel.setLayout(oLayout);

		oConstraints.fill	= GridBagConstraints.HORIZONTAL;

		m_UpperPanel		= new kbxPanel();
		GridBagLayout			oLayoutUpper		= new GridBagLayout();
		GridBagConstraints		oConstraintsUpper	= new GridBagConstraints();
		m_UpperPanel.setLayout(oLayoutUpper);
		m_UpperPanel.setBorder
					(
						BorderFactory.createTitledBorder
						(kbxResources.getString("GUC.CTL.000005"))
					);

		oConstraintsUpper.fill	= GridBagConstraints.HORIZONTAL;

		// Radio button: auto generate the dispatcher client
		m_rbAutoGenClient	= new kbxRadioButton(kbxResources
				.getString("GUC.ATT.00000U"));

		m_rbAutoGenClient.setName
			("kbxGUDispatcherClientTab.m_rbAutoGenClient");

		// Add listener for events
		m_rbAutoGenClient.addActionListener(this);
		// Registering both listeners means one click can run the same logic twice; it settles in
		// the same state either way because it only reads the buttons' current selection.
		m_rbAutoGenClient.addItemListener(this);

		oConstraintsUpper.anchor		= GridBagConstraints.WEST;
		oConstraintsUpper.gridx			= 0;
		oConstraintsUpper.gridy			= 1;
		oConstraintsUpper.gridwidth		= 2;
		oConstraintsUpper.gridheight	= 1;
		oConstraintsUpper.weightx		= .1;
		oConstraintsUpper.weighty		= 0;
		oConstraintsUpper.insets		= new Insets(5,5,3,1);

		// GridBagLayout stores a copy of the constraints, which is why the same constraints object
		// can be changed and reused for the next component.
		oLayoutUpper.setConstraints(m_rbAutoGenClient,oConstraintsUpper);
		m_UpperPanel.add(m_rbAutoGenClient);

		// Auto generate client profile (combo box)
		m_cmbAutoGenClientProfile	= new kbxComboBox();
		m_cmbAutoGenClientProfile.setToolTipText
			(kbxResources.getString("GUC.TIP.00000X"));

		oConstraintsUpper.anchor		= GridBagConstraints.EAST;
		oConstraintsUpper.fill			= GridBagConstraints.HORIZONTAL;
		oConstraintsUpper.gridx			= 2;
		oConstraintsUpper.gridy			= 1;
		oConstraintsUpper.gridwidth		= 1;
		oConstraintsUpper.gridheight	= 1;
		// GridBagLayout hands out extra width by the largest weight in each column, so with 9.4
		// against 0.1 almost all spare width goes to the combo column.
		oConstraintsUpper.weightx		= 9.4;
		oConstraintsUpper.weighty		= 0;
		oConstraintsUpper.insets		= new Insets(5,10,3,5);

		oLayoutUpper.setConstraints(m_cmbAutoGenClientProfile,oConstraintsUpper);
		m_UpperPanel.add(m_cmbAutoGenClientProfile);


		// Radio button: select an existing dispatcher client
		m_rbSelectExistingDispClient	= new kbxRadioButton
											(kbxResources.getString
											("GUC.ATT.00000V"));

		m_rbSelectExistingDispClient.setName(
				"kbxGUDispatcherClientTab.m_rbSelectExistingDispClient");

		// Add listener for events
		m_rbSelectExistingDispClient.addActionListener(this);
		m_rbSelectExistingDispClient.addItemListener(this);

		oConstraintsUpper.anchor		= GridBagConstraints.WEST;
		oConstraintsUpper.gridx			= 0;
		oConstraintsUpper.gridy			= 2;
		oConstraintsUpper.gridwidth		= 2;
		oConstraintsUpper.gridheight	= 1;
		oConstraintsUpper.weightx		= .1;
		oConstraintsUpper.weighty		= 0;
		oConstraintsUpper.insets		= new Insets(3,5,3,1);

		oLayoutUpper.setConstraints(m_rbSelectExistingDispClient,oConstraintsUpper);
		m_UpperPanel.add(m_rbSelectExistingDispClient);

		// Dispatcher client (combo box)
		m_cmbDispClient	= new kbxComboBox();
		m_cmbDispClient.setToolTipText(kbxResources.getString
				("GUC.TIP.00000Z"));

		oConstraintsUpper.anchor		= GridBagConstraints.EAST;
		oConstraintsUpper.gridx			= 2;
		oConstraintsUpper.gridy			= 2;
		oConstraintsUpper.gridwidth		= 1;
		oConstraintsUpper.gridheight	= 1;
		oConstraintsUpper.weightx		= .8;
		oConstraintsUpper.weighty		= 0;
		// The larger bottom inset leaves extra space under the last row, above the titled border.
		oConstraintsUpper.insets		= new Insets(3,10,8,5);

		oLayoutUpper.setConstraints(m_cmbDispClient,oConstraintsUpper);
		m_UpperPanel.add(m_cmbDispClient);

		// Place upper panel in main panel ---------------------------------
		oConstraints.anchor		= GridBagConstraints.WEST;
		oConstraints.fill		= GridBagConstraints.HORIZONTAL;

		oConstraints.gridx		= 0;
		oConstraints.gridy		= 0;
		// The upper panel spans three columns with weight 1.0, so it stretches across the whole
		// main panel.
		oConstraints.gridwidth	= 3;
		oConstraints.gridheight	= 1;

		oConstraints.weightx	= 1.0;
		oConstraints.weighty	= 0;
		oConstraints.insets		= new Insets(3,3,3,3);

		oLayout.setConstraints(m_UpperPanel,oConstraints);

		m_MainPanel.add(m_UpperPanel);

		// The group makes the two radio buttons mutually exclusive; without it both could be on at
		// once and the listeners would enable both combo boxes.
		m_BGroupAutoGen = new ButtonGroup();
		m_BGroupAutoGen.add(m_rbAutoGenClient);
		m_BGroupAutoGen.add(m_rbSelectExistingDispClient);

		// add main panel to the tabbed dialog.
		this.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		this.setLayout (new BorderLayout());
		// Placing the main panel at NORTH keeps it at its preferred height at the top of the tab
		// instead of stretching it vertically.
		this.add       (BorderLayout.NORTH,m_MainPanel);

		// setSelected fires an ItemEvent but no ActionEvent, so itemStateChanged runs here with
		// m_bState false: it enables the profile combo and disables the dispatcher combo. This
		// sets the starting enabled states, so it has to come after the listeners and the group
		// are in place.
		m_rbAutoGenClient.setSelected(true);

		m_oRas.ExitVoid("kbxGUDispatcherClientTab");

	} // kbxGUDispatcherClientTab

	/*-----------------------------------------------------------------------*/
	/*  public methods                                                       */
	/*-----------------------------------------------------------------------*/
	public void dispose() {

		m_oRas.Entry("dispose");

		// After these fields are cleared, any later listener, accessor or validation call would
		// dereference null, so dispose has to be the last call made on the tab.
		m_rbAutoGenClient				= null;
		m_rbSelectExistingDispClient	= null;
		m_cmbAutoGenClientProfile		= null;
		m_cmbDispClient					= null;

		// give super class a chance
		super.dispose();

		m_oRas.ExitVoid("dispose");

	} // dispose

	public void setControlState(boolean bState) {

		// The field is set before setControlsEnabled runs because its setSelected calls fire
		// itemStateChanged, which reads m_bState.
		m_bState = bState;

		setControlsEnabled();

	} // setControlState

	/**
	 * Example: with sDispClient "" and profiles {"A","B"}, the items become " ","A","B" with " "
	 * selected; with sDispClient "X", only " " is added. sProfiles must be non-null whenever
	 * sDispClient is blank, and calling this again appends the items again.
	 */
	public void populateAutoGenClientProfile(String sDispClient,String [] sProfiles) {

		m_oRas.Entry("populateAutoGenClientProfile");

		// install profiles into combobox only when no dispatcher client is set.
		if (kbxStringEdits.isStringNullOrSpace(sDispClient)) {

			for (int iCounter = 0;iCounter < sProfiles.length; iCounter++) {
				m_cmbAutoGenClientProfile.addItem(sProfiles[iCounter]);

			} // for all Auto Generate Client Profiles

		} // if disp client is empty

		// Add one blank entry
		m_cmbAutoGenClientProfile.insertItemAt(" ",0);
		m_cmbAutoGenClientProfile.setSelectedIndex(0);

		m_oRas.ExitVoid("populateAutoGenClientProfile");

	} // populateAutoGenClientProfile

	/*-----------------------------------------------------------------------*/
	/*  ActionListener Implementation                                        */
	/*-----------------------------------------------------------------------*/
	public void actionPerformed(ActionEvent evt) {

		m_oRas.Entry("actionPerformed");

		Object oSource			= null;
		int iSelectedIndex		= 0;
		String sCurrentSelection= null;
		boolean bOn				= true;

		oSource = evt.getSource();

		// While locked, the source is ignored and the auto-generate row is simply kept disabled.
		if (m_bState) { // if state is true, disable auto generate controls

			m_rbAutoGenClient.setEnabled(!m_bState);
			m_cmbAutoGenClientProfile.setEnabled(!m_bState);

		} // if state is true
		else { // State is false

			if (oSource.equals(m_rbSelectExistingDispClient)) {

				bOn = m_rbSelectExistingDispClient.isSelected();

				// AS A PRECAUTION reset selection to the blank entry when disabling
				sCurrentSelection = (String)m_cmbAutoGenClientProfile.getSelectedItem();

				// The reset relies on the blank entry at index 0 added by
				// populateAutoGenClientProfile; it clears a profile chosen earlier so it does not
				// linger while its combo is disabled.
				if (!kbxStringEdits.isStringNullOrSpace(sCurrentSelection)) {
					m_cmbAutoGenClientProfile.setSelectedIndex(0);
				}

				m_cmbAutoGenClientProfile.setEnabled(!bOn);

				m_cmbDispClient.setEnabled(bOn);

			} // if m_rbSelectExistingDispClient is the source

			// The two checks are independent, but an event source can match only one of the
			// buttons.
			if (oSource.equals(m_rbAutoGenClient)) {

				bOn = m_rbAutoGenClient.isSelected();

				m_cmbAutoGenClientProfile.setEnabled(bOn);
				m_cmbDispClient.setEnabled(!bOn);

			} // if m_rbAutoGenClient is the source

		} // state is false

		m_oRas.ExitVoid("actionPerformed");

	} // actionPerformed(ActionEvent)

	/*-----------------------------------------------------------------------*/
	/*  ItemListener implementation.                                         */
	/*-----------------------------------------------------------------------*/
	public void itemStateChanged(ItemEvent evtState) {

		// Mirrors actionPerformed, but also fires on deselection and on setSelected. Example:
		// selecting the existing-client button also fires a deselect event from the auto-generate
		// button; isSelected is false there, so the profile combo is disabled and the dispatcher
		// combo enabled, which agrees with the first event.
		m_oRas.Entry("itemStateChanged");

		Object oSource			= null;
		int iSelectedIndex		= 0;
		String sCurrentSelection= null;
		boolean bOn				= true;

		oSource = evtState.getSource();

		if (m_bState) { // if state is true, disable auto generate controls

			m_rbAutoGenClient.setEnabled(!m_bState);
			m_cmbAutoGenClientProfile.setEnabled(!m_bState);

		} // if state is true
		else { // If state is false

			if (oSource.equals(m_rbSelectExistingDispClient)) {

				bOn = m_rbSelectExistingDispClient.isSelected();

				// AS A PRECAUTION reset selection to the blank entry when disabling
				sCurrentSelection = (String)m_cmbAutoGenClientProfile.getSelectedItem();

				if (!kbxStringEdits.isStringNullOrSpace(sCurrentSelection)) {
					m_cmbAutoGenClientProfile.setSelectedIndex(0);
				}

				m_cmbAutoGenClientProfile.setEnabled(!bOn);

				m_cmbDispClient.setEnabled(bOn);

			} // if m_rbSelectExistingDispClient is the source

			if (oSource.equals(m_rbAutoGenClient)) {

				bOn = m_rbAutoGenClient.isSelected();

				m_cmbAutoGenClientProfile.setEnabled(bOn);

				m_cmbDispClient.setEnabled(!bOn);

			} // if m_rbAutoGenClient is the source

		} // State is false

		m_oRas.ExitVoid("itemStateChanged");

	} // itemStateChanged(ItemEvent)

	/*-----------------------------------------------------------------------*/
	/*  public methods                                                       */
	/*-----------------------------------------------------------------------*/
	public String getSelectedClientProfile() {

		// Can return the blank " " entry, or null when the combo box holds no items.
		m_oRas.InOutObject("getSelectedClientProfile",m_cmbAutoGenClientProfile);

		return (String)m_cmbAutoGenClientProfile.getSelectedItem();

	} // getSelectedClientProfile

	/**
	 * Fills the dispatcher combo with the client's valid values, puts a blank at index 0, then
	 * selects the stored value or the blank when the stored value is null or whitespace. If a
	 * kbxRomException is thrown, only a trace message is written and the combo keeps whatever was
	 * added before the failure.
	 */
	public void setClient(kbxGUClientStanza oClient) {

		m_oRas.Entry("setClient");

		String [] sValidValues	= null;
		String sDispatcherClient= null;

		try {

			// Install entries
			sValidValues = oClient.getRomaClient().getValidValues();

			for(int iCounter = 0; iCounter < sValidValues.length;
				iCounter++) {
				m_cmbDispClient.addItem(sValidValues[iCounter]);
			}

			// Add one blank entry
			m_cmbDispClient.insertItemAt(" ",0);

			// Select dispatcher client
			sDispatcherClient = oClient.getRomaClient().getString();

			// Example: a stored value of "  " counts as empty, so the blank entry at index 0 is
			// selected.
			if (kbxStringEdits.isStringNullOrSpace(sDispatcherClient)) {

				m_cmbDispClient.setSelectedIndex(0);

			} // then Dispatcher client is empty
			else { // Dispatcher client is NOT empty

				m_cmbDispClient.setSelectedItem(sDispatcherClient);

			} // Dispatcher client is NOT empty

		} // try
		catch (kbxRomException oRomEx) {

			m_oRas.PrintString
			(kbxResources.getString("GUC.ERR000001",oRomEx.getMessage()));

		} // catch (kbxRomException)

		m_oRas.ExitVoid("setClient");

	} // setClient(kbxGUClientStanza)

	/**
	 * oValidateEx must actually be a kbxGCValidationErrors, or the cast throws ClassCastException.
	 * Only the combo of the selected row is checked.
	 */
	public boolean validateInput(kbxValidationErrors oValidateEx) {

		m_oRas.Entry("validateInput");

		boolean bReturn=true;

		kbxGCValidationErrors oValidate = (kbxGCValidationErrors)oValidateEx;

		if (m_rbSelectExistingDispClient.isSelected()) {

			// Is anything selected?

			if ((m_cmbDispClient.getSelectedIndex() < 0) ||
				(kbxStringEdits.isStringNullOrSpace((String)m_cmbDispClient.getSelectedItem()))) {

				oValidate.addRequired(m_rbSelectExistingDispClient.getText());

				m_cmbDispClient.requestFocus();
				bReturn = false;

			} // if anything is NOT selected.

		} // if radio button is selected
		else { // Auto Generate Client is selected

			if ((m_cmbAutoGenClientProfile.getSelectedIndex() < 0) ||
				(kbxStringEdits.isStringNullOrSpace((String)m_cmbAutoGenClientProfile.getSelectedItem()))) {

				oValidate.addRequired(m_rbAutoGenClient.getText());

				m_cmbAutoGenClientProfile.requestFocus();
				bReturn = false;

			} // if anything is NOT selected.

		} // Auto Generate Client is selected

		return m_oRas.ExitBoolean("validateInput",bReturn);

	} // validateInput

	/**
	 * Only the dispatcher-client selection is written, whichever radio button is on; the chosen
	 * profile is read separately through getSelectedClientProfile.
	 */
	public void getData(kbxGUClientStanza	oClient,
						boolean				bViewMode) {

		m_oRas.Entry("getData");

		if (!bViewMode) {

			oClient.getRomaClient().setString((String)m_cmbDispClient.getSelectedItem());

		} // If we have to set anything

		m_oRas.ExitVoid("getData");

	} // getData(kbxGUClientStanza)

	/*-----------------------------------------------------------------------*/
	/*  private methods                                                      */
	/*-----------------------------------------------------------------------*/

	private void setControlsEnabled() {

		// When m_bState is true, the auto-generate row is disabled and deselected, and the
		// existing-client row is selected with its combo enabled; when false, the reverse. The
		// setSelected calls fire itemStateChanged, which reads the already-updated m_bState.
		m_rbAutoGenClient.setEnabled(!m_bState);
		m_rbAutoGenClient.setSelected(!m_bState);
		m_cmbAutoGenClientProfile.setEnabled(!m_bState);

		m_rbSelectExistingDispClient.setSelected(m_bState);
		m_cmbDispClient.setEnabled(m_bState);

	} // setControlsEnabled

	/*-----------------------------------------------------------------------*/
	/*  Panels                                                               */
	/*-----------------------------------------------------------------------*/
	protected kbxPanel				m_MainPanel 						= null;
	/**
	 * The titled panel that holds both rows; it is the only child added to m_MainPanel.
	 */
	protected kbxPanel				m_UpperPanel 				= null;

	/*-----------------------------------------------------------------------*/
	/*  Data Members                                                         */
	/*-----------------------------------------------------------------------*/
	private static	kbxRasTrace		m_oRas			= new kbxRasTrace
														("kbxGUDispatcherClientTab");

	/**
	 * True while auto-generation is locked out; both listener methods then only keep the
	 * auto-generate controls disabled.
	 */
	private boolean					m_bState						= false;
	/**
	 * Holds the two radio buttons so that selecting one deselects the other.
	 */
	private ButtonGroup				m_BGroupAutoGen					= null;
	private kbxRadioButton			m_rbAutoGenClient				= null;
	private kbxRadioButton			m_rbSelectExistingDispClient	= null;
	private kbxComboBox				m_cmbAutoGenClientProfile		= null;
	private kbxComboBox				m_cmbDispClient					= null;

} // kbxGUDispatcherClientTab
