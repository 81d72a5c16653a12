/*
 * Builds and runs a Swing tab for a raw-message delimiter definition. Three grouped radio buttons
 * hold the delimiter position (before, between or after). A type combo box picks Character, Binary
 * or Reference, and its item listener, itemStateChanged, enables the value field or the reference
 * field and its "..." chooser to match. Owning dialogs push and read state through the setter and
 * getter pairs and call setGeneralTab before validateInput, which checks the value or reference
 * only when the general tab reports a delimited-group definition type. Nearly every method
 * brackets its work with entry and exit calls on one static tracer shared by all instances.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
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
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;

/** 
 * This tab provides input for MDR Object specific values for a definition of a 
 * Delimiter or a Delimited Group.
 */
public class kbxMdrRawMsgDelimiterTab  extends kbxTab implements ItemListener {
    /* Constants */
    public static final String CLASSID = "kbxMdrRawMsgDelimiterTab";
    /**
     * Resource keys resolved through kbxResources.getString for titles, tooltips and error texts;
     * the resolved CHARACTER, BINARY and REFERENCE texts are also the combo items, so the
     * comparisons in itemStateChanged, setReference and validateInput match on localized text, not
     * on the keys.
     */
    public static final String DELIMITER_POSITION = "kbxMdrRawMsgDelimiterTab102";
    public static final String DELIMITER = "kbxMdrRawMsgDelimiterTab104";
    public static final String TYPE = "kbxMdrRawMsgDelimiterTab106";
    public static final String CHARACTER =  "kbxMdrRawMsgDelimiterTab108";
    public static final String BINARY = "kbxMdrRawMsgDelimiterTab110";
    public static final String REFERENCE =  "kbxMdrRawMsgDelimiterTab112";
    public static final String VALUE = "kbxMdrRawMsgDelimiterTab114";
    public static final String BUTTON_REF_TIP =  "kbxMdrRawMsgDelimiterTab116";
    public static final String INVALID_VALUE = "kbxMdrRawMsgDelimiterTab122";
    public static final String INVALID_REFERENCE   = "kbxMdrRawMsgDelimiterTab124";
    public static final String BEFORE_TIP = "kbxMdrRawMsgDelimiterTab125";
    public static final String BETWEEN_TIP = "kbxMdrRawMsgDelimiterTab126";
    public static final String AFTER_TIP = "kbxMdrRawMsgDelimiterTab127";
    public static final String VALUE_TIP = "kbxMdrRawMsgDelimiterTab128";
    public static final String REFERENCE_TIP = "kbxMdrRawMsgDelimiterTab129";    
    public static final String TYPE_TIP = "kbxMdrRawMsgDelimiterTab131";    
    
    /**
     * Creates the dialog contents
     * @param parent Parent dialog for the tab
     *        parentTabPane Tabbed pane holding the tab
     *        oPlugInInfo Plug-In information object
     *
     **/
    public kbxMdrRawMsgDelimiterTab(kbxBaseTabDialog parent, JTabbedPane parentTabPane, kbxPlugInInfo oPlugInInfo) {
        // The superclass constructor must run first, so this tab is set up with its parent dialog
        // and tabbed pane before any child components are added.
        super(parent, parentTabPane);
        // Paired with the ExitVoid call at the end of the constructor; the tracer is static, so it
        // already exists here.
        m_oRas.Entry(CLASSID);

        m_oPlugInInfo = oPlugInInfo;    
    
        // Panel Delimiter Position
        _radioBefore = new kbxRadioButton(kbxResources.getString("kbxMdrGroup102"));
        _radioBefore.setToolTipText(kbxResources.getString(BEFORE_TIP));
        // default: initially selected choice
        _radioBefore.setSelected(true);
        
        _radioBetween = new kbxRadioButton(kbxResources.getString("kbxMdrGroup104"));
        _radioBetween.setToolTipText(kbxResources.getString(BETWEEN_TIP));
        _radioBetween.setSelected(false);

        _radioAfter = new kbxRadioButton(kbxResources.getString("kbxMdrGroup106"));
        _radioAfter.setToolTipText(kbxResources.getString(AFTER_TIP));
        _radioAfter.setSelected(false);

        // add radio buttons to the button group
        _groupDelimiter = new ButtonGroup();
        // The group makes the three buttons mutually exclusive, so setDelimiterPosition only needs
        // to select one button and the group clears the other two.
        _groupDelimiter.add(_radioBefore);
        _groupDelimiter.add(_radioBetween);
        _groupDelimiter.add(_radioAfter);
        
        // One constraints object is reused for all three panels, so each section resets every
        // field it relies on; values such as the narrow insets set for the reference row would
        // otherwise carry into the next panel.
        GridBagConstraints constraints = new GridBagConstraints();
        _panelDelimiterPos = new kbxPanel(new GridBagLayout());
        _panelDelimiterPos.setBorder(BorderFactory.createTitledBorder(
            kbxResources.getString(DELIMITER_POSITION)));
    
        // set the constraints to use inside the panel
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(5,5,5,5);
        constraints.gridx=0; 
        constraints.gridy=0; 
        constraints.gridwidth=1; 
        constraints.gridheight=1;
        constraints.weightx=1.0; 
        constraints.weighty=0.0;
        
        // add the radio buttons to the panel
        _panelDelimiterPos.add(_radioBefore, constraints);
        // Before, Between and After sit in columns 0 to 2 of a single row, each with weightx 1.0,
        // so extra width is shared equally among them.
        constraints.gridx=1;                   constraints.gridy=0;
        _panelDelimiterPos.add(_radioBetween, constraints);
        constraints.gridx=2;                   constraints.gridy=0;
        _panelDelimiterPos.add(_radioAfter, constraints);
        
        // Panel Delimiter
        _labelValue = new kbxLabel(kbxResources.getString(VALUE));
        // The value and reference controls start disabled; the synthetic item event sent at the
        // end of the constructor enables the right ones for the current type.
        _labelValue.setEnabled(false);
        _txtValue = new kbxTextField(0);
        _txtValue.setToolTipText(kbxResources.getString(VALUE_TIP));
        _txtValue.setEnabled(false);
    
        _labelReference = new kbxLabel(kbxResources.getString(REFERENCE));
        _labelReference.setEnabled(false);
        // Despite its name this is a plain text field; it holds an MDR id, either typed in or
        // filled by the selection dialog opened from the "..." button.
        _comboReference = new kbxTextField(0);
        _comboReference.setToolTipText(kbxResources.getString(REFERENCE_TIP));
        _comboReference.setEnabled(false);
    
        m_obtnRef = new kbxButton("...");
        m_obtnRef.setToolTipText(kbxResources.getString(BUTTON_REF_TIP));
        // ActionRef opens the shared-field selection dialog; the button stays disabled unless the
        // type is Reference.
        m_obtnRef.addActionListener(new ActionRef());
        m_obtnRef.setEnabled(false);
    
        // The inner panel puts the reference field and its button on one row: the field (weightx
        // 2.0) takes the spare width, and the button (weightx 0.0, anchored east) keeps its
        // preferred size.
        kbxPanel panel = new kbxPanel(new GridBagLayout());
    
        constraints.insets = new Insets(0,0,0,5);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx=0; constraints.gridy=0;
        constraints.gridwidth=1; constraints.gridheight=1;
        constraints.weightx=2.0; constraints.weighty=0.0;
        panel.add(_comboReference, constraints);
        constraints.anchor = GridBagConstraints.EAST;
        constraints.gridx=1; constraints.gridy=0;
        constraints.weightx=0.0;
        panel.add(m_obtnRef, constraints);
        _labelType = new kbxLabel(kbxResources.getString(TYPE));
        _comboType = new kbxComboBox();
        _comboType.setToolTipText(kbxResources.getString(TYPE_TIP));
        // The listener is registered before the items are added, so any selection change raised
        // while the combo is being filled already reaches itemStateChanged; every control that
        // method touches is created above this point.
        _comboType.addItemListener(this);
        _comboType.addItem(kbxResources.getString(CHARACTER));
        _comboType.addItem(kbxResources.getString(BINARY));
        _comboType.addItem(kbxResources.getString(REFERENCE));
        
        _panelDelimiter = new kbxPanel(new GridBagLayout());
        _panelDelimiter.setBorder(BorderFactory.createTitledBorder(
           kbxResources.getString(DELIMITER)));
        
        // set the constraints to use inside this panel
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(5,5,5,5);
        constraints.gridx=0; 
        constraints.gridy=0; 
        constraints.gridwidth=1; 
        constraints.gridheight=1;
        constraints.weightx=0.0;
        constraints.weighty=0.0;
        
        // add TYPE controls to this panel
        _panelDelimiter.add(_labelType, constraints);
        constraints.anchor = GridBagConstraints.EAST;
        constraints.weightx=1.0;
        constraints.gridx=1; constraints.gridy=0;
        _panelDelimiter.add(_comboType, constraints);
        
        // add VALUE controls to this panel
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx=0.0;
        constraints.gridx=0; constraints.gridy=1;
        _panelDelimiter.add(_labelValue, constraints);
        constraints.anchor = GridBagConstraints.EAST;
        constraints.weightx=1.0;
        constraints.gridx=1; constraints.gridy=1;
        _panelDelimiter.add(_txtValue, constraints);
        
        // add REFERENCE controls to this panel
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx=0.0;
        constraints.gridx=0; constraints.gridy=2;
        _panelDelimiter.add(_labelReference, constraints);
        constraints.anchor = GridBagConstraints.EAST;
        constraints.weightx=1.0;
        constraints.gridx=1; constraints.gridy=2;
        // The reference row gets the composite field-plus-button panel, not the bare text field.
        _panelDelimiter.add(panel, constraints);
    
        // Panel for the whole input tab
        _panel = new kbxPanel(new GridBagLayout());
        
        // set the constraints to use inside this panel
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(5,5,5,5);
        constraints.gridx=0; 
        constraints.gridy=0; 
        constraints.gridwidth=1; 
        constraints.gridheight=1;
        constraints.weightx=1.0; 
        constraints.weighty=0.0;
    
        // add panel delimiter position controls
        _panel.add(_panelDelimiterPos, constraints);
        
        // add panel Delimiter controls
        constraints.gridx=0; constraints.gridy=1;
        // The position panel takes row 0 and the delimiter panel row 1 of the outer grid, both
        // stretched horizontally.
        _panel.add(_panelDelimiter, constraints);
    
        // force the rendering of the panel contents
        itemStateChanged(new ItemEvent(_comboType,ItemEvent.ITEM_STATE_CHANGED,"",ItemEvent.SELECTED));
        
        // A 20-pixel empty margin; the BorderLayout with the content in "North" keeps it at the
        // top at its preferred height instead of stretching it down the tab.
        setBorder(javax.swing.BorderFactory.createEmptyBorder(20,20,20,20));
        setLayout(new BorderLayout());
        add("North",_panel);
        m_oRas.ExitVoid(CLASSID);
    }
    
    /**
     * This method is called when a change occurs in the 
     * parameter 'Type' and then activates the other parameters
     * @param e Event which triggered the change notice.
     */
    public void itemStateChanged(ItemEvent e) {
       // Called by the combo for real selection changes, and directly with a synthetic event from
       // the constructor and from setDelimitedGroup(true). It reads the current selection rather
       // than the event's item, so deselect and select events give the same result.
       m_oRas.Entry("itemStateChanged");
       // Events from other sources are ignored. If the selection matches none of the three texts,
       // the enabled states are left as they were.
       if(e.getSource() == _comboType) { 
            String selection = (String)_comboType.getSelectedItem();
            if ((selection.equals(kbxResources.getString(CHARACTER))) ||
                (selection.equals(kbxResources.getString(BINARY)))) {
                // Character or Binary: only the value label and field are enabled; the reference
                // label, field and button are disabled.
                _labelValue.setEnabled(true);
                _txtValue.setEnabled(true);
                _labelReference.setEnabled(false);
                _comboReference.setEnabled(false);
                m_obtnRef.setEnabled(false);
            } else if (selection.equals(kbxResources.getString(REFERENCE))) {
                // Reference keeps the value field enabled too, so with type Reference all five of
                // these controls become editable.
                _labelValue.setEnabled(true);
                _txtValue.setEnabled(true);
                _labelReference.setEnabled(true);
                _comboReference.setEnabled(true);
                m_obtnRef.setEnabled(true);
            }
       }
       m_oRas.ExitVoid("itemStateChanged");
    }
    
    public void setDelimiterPosition(String sDelimPos) {
       // Any text other than the localized Before or Between labels selects After, including
       // unknown strings. sDelimPos must not be null, because equals is called on it.
       m_oRas.Entry("setDelimiterPosition()");
   
       if (sDelimPos.equals(kbxResources.getString("kbxMdrGroup102"))) {
          _radioBefore.setSelected(true);
       } else if (sDelimPos.equals(kbxResources.getString("kbxMdrGroup104"))) {
          _radioBetween.setSelected(true);
       } else { 
           _radioAfter.setSelected(true);
       }
       m_oRas.ExitVoid("setDelimiterPosition()");
    } 
    
    /**
     * This method returns the position of the delimiter within the delimited group
     *
     * @return String String with the delimiter position
     */
    public String getDelimiterPosition() {
       m_oRas.Entry("getDelimiterPosition()");
   
       // Returns the same localized texts that setDelimiterPosition compares against, so a value
       // read here can be passed back unchanged.
       if (_radioBefore.isSelected()) {
          return m_oRas.ExitString("getDelimiterPosition()",
             kbxResources.getString("kbxMdrGroup102"));
       } else if (_radioBetween.isSelected()) {
          return m_oRas.ExitString("getDelimiterPosition()",
             kbxResources.getString("kbxMdrGroup104"));
       } else if (_radioAfter.isSelected()) {
          return m_oRas.ExitString("getDelimiterPosition()",
             kbxResources.getString("kbxMdrGroup106"));
       } else { 
          return m_oRas.ExitString("getDelimiterPosition()","");
       }
    }
    
    /**
     * This method sets the delimiter type
     * @param String sType  delimiter type
     */
    public void setType(String sType) {
        m_oRas.Entry("setType()");
        // sType is expected to be one of the localized Character, Binary or Reference texts. A
        // changed selection notifies itemStateChanged through the item listener, which updates
        // which fields are enabled.
        _comboType.setSelectedItem(sType);
        m_oRas.ExitVoid("setType()");    
    }
    
    /**
     * This method returns the delimiter type
     *
     * @return String value
     */
    public String getType() {
        return m_oRas.InOutString("getType()",(String)_comboType.getSelectedItem());
    }
    
    /**
     * This method sets the delimiter value
     * @param String sValue  delimiter value
     */
    public void setValue(String sValue) {
        m_oRas.Entry("setValue()");
        // No check is made here; validateInput enforces that the value is not empty for Character
        // and Binary in a delimited group.
        _txtValue.setText(sValue);
        m_oRas.ExitVoid("setValue()");    
    }
    
    /**
     * This method returns the delimiter value
     *
     * @return String value of the delimiter
     */
    public String getValue() {
        return m_oRas.InOutString("getValue()",_txtValue.getText());
    }
    
    /**
     * This method sets the delimiter reference
     * @param String sReference  delimiter reference
     */
    public void setReference(String sReference) {
        m_oRas.Entry("setReference()");
        // Switching the type to Reference first makes the reference field enabled and makes
        // getType report Reference. A later setType call with another type overrides this, but the
        // reference text stays in the field.
        _comboType.setSelectedItem(kbxResources.getString(REFERENCE));
        _comboReference.setText(sReference);
        m_oRas.ExitVoid("setReference()");    
    }
    
    /**
     * This method returns the delimiter reference
     *
     * @return String reference
     */
    public String getReference() {
        // Returned exactly as typed, possibly blank; validateInput treats null or whitespace-only
        // text as missing.
        return m_oRas.InOutString("getReference()",_comboReference.getText());
    }    
    
    /** 
     * This method modifies the state of the delimiter definition controls
     * @param boolean bInput  controls' input state
     */
    public void setDelimitedGroup(boolean bInput) {
       m_oRas.Entry("setDelimitedGroup");
       // Applies bInput to all ten controls, including the position radios and the type combo,
       // which itemStateChanged never touches.
       _radioBefore.setEnabled(bInput);
       _radioBetween.setEnabled(bInput);
       _radioAfter.setEnabled(bInput);
       _labelType.setEnabled(bInput);
       _comboType.setEnabled(bInput);
       _labelValue.setEnabled(bInput);
       _txtValue.setEnabled(bInput);
       _labelReference.setEnabled(bInput);
       _comboReference.setEnabled(bInput);
       m_obtnRef.setEnabled(bInput);
       // After enabling everything, the type rule is reapplied. For example, with type Binary all
       // ten controls are first enabled, then the reference label, field and button are disabled
       // again. With bInput false everything stays disabled.
       if (bInput) {
       // force the rendering of the panel contents
          itemStateChanged(new ItemEvent(_comboType,ItemEvent.ITEM_STATE_CHANGED,"",ItemEvent.SELECTED));
       }
       m_oRas.ExitVoid("setDelimitedGroup");
    }    
    
    /**
     * This function validates user data entered on the dialog
     * @param kbxValidationErrors errors
     *
     * @returns boolean value according to success (false on error)
     */
    public boolean validateInput(kbxValidationErrors errors) {
        m_oRas.Entry("validateInput()");
        
        // The definition type stays empty when no general tab has been set or it is neither
        // general-tab class, and then no field is checked.
        String sDefinitionType="";
        boolean bValid = true;
        
        if (_generalTab instanceof kbxMdrRawMsgGeneralTab) {
           sDefinitionType = ((kbxMdrRawMsgGeneralTab)_generalTab).getType();
        }
        else if (_generalTab instanceof kbxMdrRawMsgGroupGeneralTab) {
           sDefinitionType = ((kbxMdrRawMsgGroupGeneralTab)_generalTab).getType();
        }
        // For Delimited Group, if Label Type='Character' or 'Binary', 
        // Value is mandatory.
        // If Label Type='Reference', MDR Name is mandatory.
           
        if ( sDefinitionType.equals(kbxResources.getString("kbxMdrGroup114")) ) {
            if (getType().equals(kbxResources.getString(CHARACTER)) &&
               getValue().equals("")) {
                bValid = false;
                // Focus moves to the offending field so the user lands on it, and the message is
                // collected in errors for the caller to show; bValid false signals the failure.
                _txtValue.requestFocus();
                errors.addRequired(kbxResources.getString(INVALID_VALUE));
            } 
            else if (getType().equals(kbxResources.getString(BINARY)) &&
               getValue().equals("")) {
                bValid = false;
                _txtValue.requestFocus();
                errors.addRequired(kbxResources.getString(INVALID_VALUE));
            }
            else if (getType().equals(kbxResources.getString(REFERENCE)) &&
               kbxStringEdits.isStringNullOrSpace(getReference())) {
                bValid = false;
                _comboReference.requestFocus();
                errors.addRequired(kbxResources.getString(INVALID_REFERENCE));
            }
        }
    
        // Returns true whenever the definition type is not the delimited-group one, whatever the
        // fields hold.
        return m_oRas.ExitBoolean("validateInput()", bValid);
    }
    
    /**
     * This method sets the general tab object needed for the dialog consistency check
     *
     * @param kbxTab tab
     */
    public void setGeneralTab(kbxTab tab) {
        // Not traced. The stored tab is read only by validateInput to find the definition type.
        _generalTab = tab;
    }
 
    
    /**
     * Runs when the "..." button is pressed: it opens an object selection dialog limited to the
     * shared-field data type and reads the result after setVisible returns.
     */
    private class ActionRef implements ActionListener {
        public ActionRef() {
        }
        public void actionPerformed(ActionEvent ae) {
           kbxMdrObjectSelectionDialog dlg = new kbxMdrObjectSelectionDialog(kbxMdrDataType.getInstance(kbxMdrDataType.SHARED_FIELD));

           dlg.setVisible(true);
           // Only an OK result with a non-null selected id overwrites the reference text;
           // cancelling leaves whatever was already in the field.
           if (dlg.getResult() == kbxBaseDialog.OK) {
              // if user has selected something
              String sSelectedId = dlg.getSelectedMdrId();
              if (sSelectedId  != null) {
                 _comboReference.setText(sSelectedId);
              }
           }
        }
    }
    
    /** Hold a panel containing the most dialog components */
    private kbxPanel _panel = null;
    private kbxPanel _panelDelimiterPos = null;
    private javax.swing.ButtonGroup _groupDelimiter = null;
    private kbxRadioButton _radioBefore = null;
    private kbxRadioButton _radioBetween = null;
    private kbxRadioButton _radioAfter = null;
    private kbxPanel _panelDelimiter = null;
    private kbxLabel _labelType = null;
    private kbxComboBox _comboType = null;
    private kbxLabel _labelValue = null;
    private kbxTextField _txtValue = null;
    private kbxLabel _labelReference = null;
    /**
     * A text field despite the "combo" prefix; getReference and setReference read and write its
     * text.
     */
    private kbxTextField _comboReference = null;
    private kbxButton m_obtnRef = null;
    
    private kbxPlugInInfo m_oPlugInInfo = null;
    private kbxTab _generalTab = null;

    /**
     * One tracer per class, created at class load with CLASSID, so every instance and method logs
     * through it and the constructor can call Entry at once.
     */
    private static kbxRasTrace m_oRas =  
          new kbxRasTrace(CLASSID);
}
