/*
 * Builds a cardinality tab with min and max integer fields and an item text field. A button next
 * to the item field opens a selection dialog fed by the items enumerator. The getters and setters
 * turn the field text into ints and back, using -1 as an empty max. validateInput checks the two
 * numbers and their order before a caller reads them. The constructor starts the range at 1..1.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.kbxMdrCardinalityItemDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

public class kbxMdrRawMsgCardinalityTab extends kbxTab {

	public static final String CLASSID = "kbxMdrRawMsgCardinalityTab";
	/**
	 * These constants are resource keys resolved through kbxResources.getString into labels,
	 * titles, tooltips and error messages.
	 */
	public static final String CARDINALITY = "kbxMdrRawMsgCardinalityTab102";
	public static final String RANGE = "kbxMdrRawMsgCardinalityTab104";
	public static final String MIN = "kbxMdrRawMsgCardinalityTab106";
	public static final String MAX = "kbxMdrRawMsgCardinalityTab108";
	public static final String ITEM = "kbxMdrRawMsgCardinalityTab110";
	public static final String INVALID_ITEM = "kbxMdrRawMsgCardinalityTab112";
	public static final String DOTS = "kbxMdrRawMsgCardinalityTab113";
	public static final String INVALID_MAX_ERROR = "kbxMdrRawMsgCardinalityTab114";
	public static final String INVALID_MIN_ERROR = "kbxMdrRawMsgCardinalityTab115";
	public static final String MAXLESSMIN = "kbxMdrRawMsgCardinalityTab116";
	public static final String MIN_TIP = "kbxMdrRawMsgCardinalityTab117";
	public static final String MAX_TIP = "kbxMdrRawMsgCardinalityTab118";
	public static final String ITEM_TIP = "kbxMdrRawMsgCardinalityTab119";
	public static final String BUTTON_ITEM_TIP = "kbxMdrRawMsgCardinalityTab120";
	
	private kbxPanel _panel = null;
	private kbxPanel _panelRange = null;
	private kbxLabel _labelMin = null;
	private kbxIntField _intMin = null;
	private kbxLabel _labelMax = null;
	private kbxIntField _intMax = null;
	private kbxPanel _panelItem = null;
	private kbxLabel _labelItem = null;
	private kbxTextField _txtItem = null;
	/**
	 * Kept only to be handed unchanged to each new item selection dialog.
	 */
	private kbxMdrCardinalityItemsEnumerator m_itemsEnumerator = null;
	private kbxButton m_oBtnItem = null;
	private kbxPlugInInfo m_oPlugInInfo = null;
	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

	public kbxMdrRawMsgCardinalityTab(kbxBaseTabDialog parent, JTabbedPane tabs, kbxMdrCardinalityItemsEnumerator itemsEnumerator, kbxPlugInInfo info) {
		super(parent, tabs);
		m_oRas.Entry(CLASSID);
		m_oPlugInInfo = info;
		
		m_itemsEnumerator = itemsEnumerator;
		_labelMin = new kbxLabel(kbxResources.getString(MIN));
		_intMin = new kbxIntField();
		_intMin.setToolTipText(kbxResources.getString(MIN_TIP));

		_labelMax = new kbxLabel(kbxResources.getString(MAX));
		_intMax = new kbxIntField();
		_intMax.setToolTipText(kbxResources.getString(MAX_TIP));

		_txtItem = new kbxTextField(0);
		_txtItem.setToolTipText(kbxResources.getString(ITEM_TIP));

		// The DOTS button's ActionItem listener opens the item selection dialog.
		m_oBtnItem = new kbxButton(kbxResources.getString(DOTS));		
		m_oBtnItem.setToolTipText(kbxResources.getString(BUTTON_ITEM_TIP));		
		m_oBtnItem.addActionListener(new ActionItem());

		GridBagConstraints gbc = new GridBagConstraints();

		// The same gbc is reused for all three panels. Labels in column 0 have weightx 0, and the
		// int fields in column 1 have weightx 1 so they take the spare width.
		_panelRange = new kbxPanel(new GridBagLayout());
		_panelRange.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(RANGE)));
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		_panelRange.add(_labelMin, gbc);

		gbc.anchor = GridBagConstraints.EAST;
		gbc.weightx = 1.0;
		gbc.gridx = 1;
		gbc.gridy = 0;
		_panelRange.add(_intMin, gbc);

		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 0.0;
		gbc.gridx = 0;
		gbc.gridy = 1;
		_panelRange.add(_labelMax, gbc);

		gbc.anchor = GridBagConstraints.EAST;
		gbc.weightx = 1.0;
		gbc.gridx = 1;
		gbc.gridy = 1;
		_panelRange.add(_intMax, gbc);

		// The text field has weightx 1 and stretches, while the button has weightx 0 and keeps its
		// preferred width at the right.
		_panelItem = new kbxPanel(new GridBagLayout());
		_panelItem.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(ITEM)));
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		_panelItem.add(_txtItem, gbc);

		gbc.anchor = GridBagConstraints.EAST;
		gbc.weightx = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.gridx = 1;
		gbc.gridy = 0;
		_panelItem.add(m_oBtnItem, gbc);

		// The outer grid stacks the range panel above the item panel and is added at North, so it
		// keeps its preferred height.
		_panel = new kbxPanel(new GridBagLayout());
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		_panel.add(_panelRange, gbc);

		gbc.gridx = 0;
		gbc.gridy = 1;
		_panel.add(_panelItem, gbc);

		setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		setLayout(new BorderLayout());
		add("North", _panel);
		
		// The default cardinality is exactly one: min 1, max 1.
		setMin(1);
		setMax(1);
		m_oRas.ExitVoid(CLASSID);
	}

	public void setMin(int value) {
		m_oRas.Entry("setMin()");
		_intMin.setText(String.valueOf(value));
		m_oRas.ExitVoid("setMin()");
	}

	/**
	 * Blank text gives 0. Otherwise Integer.parseInt throws NumberFormatException on non-numeric
	 * text, so callers should read this only after validateInput succeeds.
	 */
	public int getMin() {
		int rc = 0;
		if (!kbxStringEdits.isStringNullOrSpace(_intMin.getText()))
			rc = Integer.parseInt(_intMin.getText());
		return rc;
	}

	/**
	 * -1 is shown as an empty field, and getMax reads an empty field back as -1, so the value
	 * round-trips: setMax(-1) gives an empty field, and getMax returns -1.
	 */
	public void setMax(int value) {
		m_oRas.Entry("setMin()");
		if(value==-1) {
			_intMax.setText("");
		}	else {
			_intMax.setText(String.valueOf(value));
		}
		m_oRas.ExitVoid("setMin()");
	}

	/**
	 * Blank text gives -1, the same value setMax shows as an empty field.
	 */
	public int getMax() {
		int rc =-1;
		if (!kbxStringEdits.isStringNullOrSpace(_intMax.getText()))
			rc = Integer.parseInt(_intMax.getText());
		return rc;
	}
	
	public void setItem(String item) {
		m_oRas.Entry("setItem()");
		_txtItem.setText(item);
		m_oRas.ExitVoid("setItemn()");		
	}
	
	public String getItem() {
		return m_oRas.InOutString("getItem()", _txtItem.getText());
	}

	/**
	 * Stops at the first problem and adds exactly one message to errors. A field that fails
	 * validateField is reported only when its text is not blank, so a blank min or max passes and
	 * is read later as 0 or -1.
	 */
	public boolean validateInput(kbxValidationErrors errors) {
		m_oRas.Entry("validateInput()");
		boolean rc = true;
		if (!_intMin.validateField()) {
			try {
				if (!kbxStringEdits.isStringNullOrSpace(_intMin.getText())) {
					errors.addInvalid(kbxResources.getString(INVALID_MIN_ERROR));
					return m_oRas.ExitBoolean("validateInput()", false);
				}
			} catch (NumberFormatException e) {
				errors.addInvalid(kbxResources.getString(INVALID_MIN_ERROR));
				return m_oRas.ExitBoolean("validateInput()", false);
			}
		}

		if (!_intMax.validateField()) {
			try {
				if (!kbxStringEdits.isStringNullOrSpace(_intMax.getText())) {
					errors.addInvalid(kbxResources.getString(INVALID_MAX_ERROR));
					return m_oRas.ExitBoolean("validateInput()", false);
				}
			} catch (NumberFormatException e) {
				errors.addInvalid(kbxResources.getString(INVALID_MAX_ERROR));
				return m_oRas.ExitBoolean("validateInput()", false);
			}
		}

		//max must be >= min or max must be = -1
		//tested here after input validation passed
		long min = getMin();
		// Both values are widened to long before the comparison. For example, min 5 and max 3 fail
		// with MAXLESSMIN, while min 5 with an empty max reads max as -1 and passes.
		long max = getMax();
		if( max != -1 && min > max ) {
			errors.addInvalid(kbxResources.getString(MAXLESSMIN));
			return m_oRas.ExitBoolean("validateInput()", false);
		}
		return m_oRas.ExitBoolean("validateInput()", rc);
	}

	/**
	 * Routes the button click to openItemSelectorDialog.
	 */
	private class ActionItem implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			openItemSelectorDialog();
		}
	}

	/**
	 * The selection is read right after setVisible(true) returns. If the user cancelled, the text
	 * field keeps its current item; otherwise it is replaced with the dialog's getSelected value.
	 */
	private void openItemSelectorDialog() {
		m_oRas.Entry("openItemSelectorDialog");
		kbxMdrCardinalityItemDialog dialog = new kbxMdrCardinalityItemDialog(	
				kbxAppletCanvas.getCanvas(),
				m_itemsEnumerator,
				m_oPlugInInfo);
		dialog.setVisible(true);
		if(!dialog.didUserCancel()) {
			_txtItem.setText(dialog.getSelected());
		}
		m_oRas.ExitVoid("openItemSelectorDialog");
	}
	
}
