/*
 * Builds a tab panel that edits a raw message prefix as a type choice (none, character, binary or
 * reference) plus a value and a reference id. Choosing a type in the combo box runs
 * itemStateChanged, which enables only the controls that type uses. setType and setReference go
 * through the same path by changing the selection. The browse button opens an object selection
 * dialog for shared fields and copies the chosen id into the reference field. validateInput checks
 * that the fields the selected type needs are filled.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrDataType;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrObjectSelectionDialog;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * The Prefix tab panel in the Raw Msg dialog in the MDR tree.
 */
public class kbxMdrRawMsgPrefixTab extends kbxTab implements ItemListener
{
	/**
	 * Used as the trace name and as the prefix of every resource bundle key below, so changing it
	 * changes which bundle entries are looked up.
	 */
	public static final String CLASSID = "kbxMdrRawMsgPrefixTab";

	//
	// Resource bundle keys.
	//
	public static final String TAG 			= CLASSID + "102";
	public static final String TYPE 		= CLASSID + "104";
	/**
	 * NONE, CHARACTER, BINARY and REFERENCE resolve to the combo box items, and itemStateChanged,
	 * getType and validateInput compare against those resolved strings, so the displayed text
	 * doubles as the type code.
	 */
	public static final String NONE 		= CLASSID + "108";
	public static final String CHARACTER 	= CLASSID + "110";
	public static final String BINARY 		= CLASSID + "112";
	public static final String REFERENCE 	= CLASSID + "114";
	public static final String VALUE 		= CLASSID + "118";
	public static final String BUTTON_REF_TIP = CLASSID + "120";
	public static final String INVALID_VALUE = CLASSID + "122";
	public static final String INVALID_REFERENCE = CLASSID + "124";

	public static final String VALUE_TIP	= CLASSID + "125";
	public static final String REFERENCE_TIP = CLASSID + "126";
	public static final String TYPE_TIP		= CLASSID + "127";

	/**
	 * Constructor
	 * @param _oDialog
	 * @param tabbedPane
	 * @param plugInInfo
	 */
	public kbxMdrRawMsgPrefixTab(kbxBaseTabDialog _oDialog, JTabbedPane tabbedPane, kbxPlugInInfo plugInInfo)
	{
		super(_oDialog, tabbedPane);	

		m_oRas.Entry(CLASSID);
		m_oPlugInInfo = plugInInfo; 

		// One constraints object is reused for every add, and GridBagLayout copies it on each add.
		// Anchor, fill and weights set for one component therefore carry over to later ones until
		// they are changed.
		GridBagConstraints cons = new GridBagConstraints();

		_panel = new kbxPanel(new GridBagLayout());
		_panel.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TAG)));

		cons.anchor = GridBagConstraints.WEST;
		cons.fill = GridBagConstraints.HORIZONTAL;

		Insets insets = new Insets(5, 5, 5, 5);

		//
		// Create the controls.
		//
		_labelValue = new kbxLabel(kbxResources.getString(VALUE));
		// Value and reference controls start disabled to match the NONE item, which is selected
		// below.
		_labelValue.setEnabled(false);
		_txtValue = new kbxTextField(0);
		_txtValue.setToolTipText(kbxResources.getString(VALUE_TIP));
		_txtValue.setEnabled(false);

		_labelReference = new kbxLabel(kbxResources.getString(REFERENCE));
		_labelReference.setEnabled(false);
		_comboReference = new kbxTextField(0);
		_comboReference.setToolTipText(kbxResources.getString(REFERENCE_TIP));
		_comboReference.setEnabled(false);

		m_obtnTagRef = new kbxButton("...");
		m_obtnTagRef.setToolTipText(kbxResources.getString(BUTTON_REF_TIP));
		m_obtnTagRef.addActionListener(new ActionRef());
		m_obtnTagRef.setEnabled(false);
		

		// Sub-panel that puts the reference text field and the browse button on one row; weightx
		// 2.0 on the field and 0.0 on the button gives all extra width to the field.
		kbxPanel panel = new kbxPanel(new GridBagLayout());

		cons.insets = new Insets(0, 0, 0, 5);
		cons.anchor = GridBagConstraints.WEST;
		cons.fill = GridBagConstraints.HORIZONTAL;
		cons.gridx = 0; cons.gridy = 0;
		cons.gridwidth = 1; cons.gridheight = 1;
		cons.weightx = 2.0; cons.weighty = 0.0;
		panel.add(_comboReference, cons);

		cons.anchor = GridBagConstraints.EAST;
		cons.gridx = 1; cons.gridy = 0;
		cons.weightx = 0.0;
		panel.add(m_obtnTagRef, cons);
		
		_labelType = new kbxLabel(kbxResources.getString(TYPE));
		_comboType = new kbxComboBox();
		_comboType.setToolTipText(kbxResources.getString(TYPE_TIP));
		// The listener is attached before the items are added and the first item is selected, so
		// any selection events raised during setup already reach itemStateChanged; its NONE branch
		// keeps the disabled state set above.
		_comboType.addItemListener(this);
		_comboType.addItem(kbxResources.getString(NONE));
		_comboType.addItem(kbxResources.getString(CHARACTER));
		_comboType.addItem(kbxResources.getString(BINARY));
		_comboType.addItem(kbxResources.getString(REFERENCE));
		_comboType.setSelectedIndex(0);

		//
		// Layout the controls.
		//
		cons.gridx = 0; cons.gridy = 0;
		cons.gridwidth = 1; cons.gridheight = 1;
		cons.weightx = 0.0; cons.weighty = 0.0;
		// Replaces the sub-panel's right-only gap with a 5-pixel gap on all sides for the main
		// grid.
		cons.insets = insets;
		_panel.add(_labelType, cons);

		cons.anchor = GridBagConstraints.EAST;
		// Column 1 gets weightx 1.0 and column 0 gets 0.0, so extra width goes to the input column
		// and the labels keep their preferred width.
		cons.weightx = 1.0;
		cons.gridx = 1; cons.gridy = 0;
		_panel.add(_comboType, cons);
		
		cons.anchor = GridBagConstraints.WEST;
		cons.weightx = 0.0;
		cons.gridx = 0; cons.gridy = 1;
		_panel.add(_labelValue, cons);

		cons.anchor = GridBagConstraints.EAST;
		cons.weightx = 1.0;
		cons.gridx = 1; cons.gridy = 1;
		_panel.add(_txtValue, cons);

		cons.anchor = GridBagConstraints.WEST;
		cons.weightx = 0.0;
		cons.gridx = 0; cons.gridy = 2;
		_panel.add(_labelReference, cons);

		cons.anchor = GridBagConstraints.EAST;
		cons.weightx = 1.0;
		cons.gridx = 1; cons.gridy = 2;
		_panel.add(panel, cons);

		//
		// Setup the tab panel.
		//
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    	this.setLayout(new BorderLayout());
		this.add(BorderLayout.NORTH, _panel);

		m_oRas.ExitVoid(CLASSID);
	}

	/**
	 * On type switch adjust the enable state of the controls.
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	public void itemStateChanged(ItemEvent ev)
	{
		m_oRas.Entry("itemStateChanged");

		// Reads the combo's current selection rather than the event's item, and does not check
		// whether the event is a select or a deselect, so repeated events for one change produce
		// the same enable state.
		if (ev.getSource() == _comboType)
		{
			String sType = (String) _comboType.getSelectedItem();

			// The reference type also enables the value field, so a reference prefix can carry
			// both a value and a reference id.
			if (sType.equals(kbxResources.getString(REFERENCE)))
			{
				_labelValue.setEnabled(true);
				_txtValue.setEnabled(true);
				_labelReference.setEnabled(true);
				_comboReference.setEnabled(true);
				m_obtnTagRef.setEnabled(true);
			}
			else if (sType.equals(kbxResources.getString(CHARACTER))
				|| sType.equals(kbxResources.getString(BINARY)))
			{
				_labelValue.setEnabled(true);
				_txtValue.setEnabled(true);
				_labelReference.setEnabled(false);
				_comboReference.setEnabled(false);
				m_obtnTagRef.setEnabled(false);
			}
			else if (sType.equals(kbxResources.getString(NONE)))	
			{
				_labelValue.setEnabled(false);
				_txtValue.setEnabled(false);
				_labelReference.setEnabled(false);
				_comboReference.setEnabled(false);
				m_obtnTagRef.setEnabled(false);
			}
		}

		m_oRas.ExitVoid("itemStateChanged");
	}

	/**
	 * Set the type.
	 * @param sType
	 */
	public void setType(String sType)
	{
		m_oRas.Entry("setType()");
		// Takes the displayed text of a type (the resolved NONE, CHARACTER, BINARY or REFERENCE
		// string), not a key. The selection change runs itemStateChanged, which updates the
		// enabled controls.
		_comboType.setSelectedItem(sType);
		m_oRas.ExitVoid("setType()");
	}

	/**
	 * Get the type.
	 * @return String type.
	 */
	public String getType()
	{		
		// Returns the displayed, localized type text, so callers must compare it with
		// kbxResources.getString of the same keys.
		return m_oRas.InOutString("getType()", (String) _comboType.getSelectedItem());
	}

	/**
	 * Set the value
	 * @param sValue
	 */
	public void setValue(String sValue)
	{
		m_oRas.Entry("setValue()");
		_txtValue.setText(sValue);
		m_oRas.ExitVoid("setValue()");
	}

	/**
	 * Get the value
	 * @return String value.
	 */
	public String getValue()
	{
		return m_oRas.InOutString("getValue()", _txtValue.getText());
	}

	/**
	 * Set the reference and switch the type to reference.
	 * @param sReference
	 */
	public void setReference(String sReference)
	{
		m_oRas.Entry("setReference()");
		// Switching the type first enables the reference field before its text is set; the value
		// field keeps whatever it held.
		_comboType.setSelectedItem(kbxResources.getString(REFERENCE));
		_comboReference.setText(sReference);
		m_oRas.ExitVoid("setReference()");
	}

	/**
	 * Get the reference
	 * @return String reference
	 */
	public String getReference()
	{
		return m_oRas.InOutString("getReference()", _comboReference.getText());
	}

    /**
     * Validate input for the tab.
     * @see kbxTab#validateInput
     */
    public boolean validateInput( kbxValidationErrors errors )
    {
        m_oRas.Entry( "validateInput()" );
        boolean bResult = true;

		// Character and binary types need a non-empty value, and only the exact empty string
		// fails, so a value of spaces passes. The reference type checks only the reference id,
		// with isStringNullOrSpace. NONE always passes. Each failing branch focuses the offending
		// field and records one required-field error.
		if (getType().equals(kbxResources.getString(CHARACTER))
			&& getValue().equals(""))
		{
			_txtValue.requestFocus();
        	errors.addRequired(kbxResources.getString(INVALID_VALUE));
	        bResult = false;
		}
		else if (getType().equals(kbxResources.getString(BINARY))
			&& getValue().equals(""))
		{
			_txtValue.requestFocus();
        	errors.addRequired(kbxResources.getString(INVALID_VALUE));
	        bResult = false;
		}
        else if (getType().equals(kbxResources.getString(REFERENCE))
			&& kbxStringEdits.isStringNullOrSpace(getReference()))
		{
			_comboReference.requestFocus();
        	errors.addRequired(kbxResources.getString(INVALID_REFERENCE));
	        bResult = false;
		}

        return m_oRas.ExitBoolean( "validateInput()", bResult );
    }

    /**
     * Handle browse button click event. Browse for the data type and insert
     * the result into the reference field.
     */
    private class ActionRef implements ActionListener
    {
        public void actionPerformed( ActionEvent event )
        {
            // Limits the browse dialog to the shared field data type.
            kbxMdrObjectSelectionDialog dialog = new kbxMdrObjectSelectionDialog( kbxMdrDataType.getInstance( kbxMdrDataType.SHARED_FIELD ) );
            dialog.setVisible( true );

            // 1 is the dialog's OK result.
            if ( dialog.getResult() == kbxBaseDialog.OK )
	        {
                String mdrId = dialog.getSelectedMdrId();
                // A null id leaves the reference field unchanged, as does any result other than
                // OK.
                if ( mdrId != null )
                {
					_comboReference.setText( mdrId );
                }
            }
        }
    }

	private kbxPanel	_panel   = null;
	private kbxLabel    _labelType    = null;
	private kbxComboBox _comboType   = null;
	private kbxLabel _labelValue       = null;
    private kbxTextField _txtValue         = null;
	private kbxLabel _labelReference   = null;
    /**
     * Holds the reference id, filled by typing or through the browse button; it is enabled only
     * for the reference type.
     */
    private kbxTextField _comboReference    = null;
    private kbxPlugInInfo m_oPlugInInfo = null;

    private kbxButton m_obtnTagRef = null;

    /**
     * Static, so all instances share one trace object named by CLASSID.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID );
}
