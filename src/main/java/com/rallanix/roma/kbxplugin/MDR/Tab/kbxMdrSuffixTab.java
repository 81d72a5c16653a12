/*
 * Builds a settings tab where the user picks one of four suffix types (none, character, binary,
 * reference) and enters a suffix value and, for references, an id that can be typed or chosen in a
 * selection dialog. Changes in the type combo go through itemStateChanged to
 * comboSuffixType_itemStateChanged, which enables only the widgets that type uses. initTabValues
 * copies a kbxMdrRawDef suffix into the widgets, validateInput checks the fields the chosen type
 * needs, and setGuiToMdr writes a new kbxMdrSyntaxObject, or null, back. Every type test compares
 * the combo's display text with kbxResources strings, so the combo items and the checks must come
 * from the same resource keys.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrPrimitiveRef;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrRawDef;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrSyntaxObject;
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
import java.awt.Component;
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
 * The tab is its own item listener; the constructor registers it on the type combo only.
 */
public class kbxMdrSuffixTab extends kbxTab implements ItemListener {
  // This class ID is used by the resource file
  public static final String CLASSID = "kbxMdrSuffixTab";

    // Resource identifiers
  public static final String LABEL_SUFFIXTYPE_TEXT                  = CLASSID+"104";
  public static final String COMBOBOX_SUFFIXTYPE_TIP                = CLASSID+"106";
  public static final String LABEL_SUFFIXVALUE_TEXT                 = CLASSID+"108";
  public static final String TEXTFIELD_SUFFIXVALUE_TIP              = CLASSID+"110";
  public static final String LABEL_SUFFIXREF_TEXT                   = CLASSID+"112";
  public static final String COMBOBOX_SUFFIXREF_TIP                 = CLASSID+"114";

  // String representations of the content Mdr data type
  public static final String NONE                                   = CLASSID+"150";
  public static final String CHARACTER                              = CLASSID+"152";
  public static final String BINARY                                 = CLASSID+"154";
  public static final String REFERENCE                              = CLASSID+"156";

  public static final String BUTTON_REF_TIP                         = CLASSID+"158";
  public static final String INVALID_VALUE                          = CLASSID+"160";
  public static final String INVALID_REFERENCE                      = CLASSID+"162";

  public kbxMdrSuffixTab( kbxBaseTabDialog oDialog,
                          JTabbedPane oParent,
                          kbxPlugInInfo oPlugInInfo ) {

    super( oDialog, oParent );
    m_oRas.Entry("kbxMdrSuffixTab");
    
    // Save the plugin information
    m_oPlugInInfo = oPlugInInfo;

    // One constraints object is reused for every add, which works because GridBagLayout copies the
    // constraints at each add; each block resets the fields it depends on.
    GridBagConstraints c = new GridBagConstraints();
    Insets insets = new Insets( 5, 5, 5, 5 );

    m_lblSuffixType = new kbxLabel( kbxResources.getString(LABEL_SUFFIXTYPE_TEXT) );
    
    m_comboSuffixType = new kbxComboBox();
    m_comboSuffixType.setName("kbxMdrSuffixTab.m_comboSuffixType");
    m_comboSuffixType.setToolTipText( kbxResources.getString(COMBOBOX_SUFFIXTYPE_TIP) );
    // The order of these four addItem calls fixes the indices 0 to 3 that
    // comboSuffixType_itemStateChanged switches on.
    m_comboSuffixType.addItem( kbxResources.getString(NONE) );
    m_comboSuffixType.addItem( kbxResources.getString(CHARACTER) );
    m_comboSuffixType.addItem( kbxResources.getString(BINARY) );
    m_comboSuffixType.addItem( kbxResources.getString(REFERENCE) );
    m_comboSuffixType.addItemListener(this);
    m_comboSuffixType.setSelectedIndex(0);
    
    m_lblSuffixValue = new kbxLabel( kbxResources.getString(LABEL_SUFFIXVALUE_TEXT) );

    m_txtSuffixValue = new kbxTextField(0);
    m_txtSuffixValue.setName("kbxMdrSuffixTab.m_txtSuffixValue");
    m_txtSuffixValue.setToolTipText( kbxResources.getString(TEXTFIELD_SUFFIXVALUE_TIP));
    
    m_lblSuffixReference = new kbxLabel(kbxResources.getString(LABEL_SUFFIXREF_TEXT));
    
    // Despite its name this is a text field; displayRefDialog fills it and getSuffixReference
    // reads it.
    m_comboSuffixReference = new kbxTextField(0);
    m_comboSuffixReference.setName("kbxMdrSuffixTab.m_comboSuffixReference");
    m_comboSuffixReference.setToolTipText(kbxResources.getString(COMBOBOX_SUFFIXREF_TIP));

    m_obtnRef = new kbxButton("...");
    m_obtnRef.setToolTipText( kbxResources.getString(BUTTON_REF_TIP));
    m_obtnRef.addActionListener(new ActionRef());

    kbxPanel oPanelRef = new kbxPanel(new GridBagLayout());
    
    // In the inner row the reference field takes the spare width (weightx 2.0) while the browse
    // button keeps its preferred size (weightx 0); both cells keep the 5-pixel right inset, since
    // it is not reset before the button is added.
    c.insets = new Insets( 0, 0, 0, 5 );
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.gridx = 0; c.gridy = 0; c.gridwidth = 1; c.gridheight = 1;
    c.weightx = 2.0D; c.weighty = 0.0D;
    oPanelRef.add( m_comboSuffixReference ,c );

    c.anchor = GridBagConstraints.EAST;
    c.gridx = 1; c.gridy = 0;
    c.weightx = 0.0D;
    oPanelRef.add(m_obtnRef , c);
    
    // Panel to hold the widgets
    kbxPanel oPanel = new kbxPanel( new GridBagLayout() );

    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.gridx = 0; c.gridy = 0; c.gridwidth = 1; c.gridheight = 1;
    c.weightx = 0.0D; c.weighty = 0.0D;
    c.insets = insets;
    oPanel.add( m_lblSuffixType, c );

    // Each control starts at column 1, spans two columns and takes all spare width (weightx 1.0),
    // while the labels in column 0 stay at their preferred width.
    c.gridx = 1; c.gridy = 0; c.gridwidth = 2;
    c.anchor = GridBagConstraints.EAST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1.0D; c.weighty = 0.0D;
    c.insets = insets;
    oPanel.add( m_comboSuffixType, c );
    
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.gridx = 0; c.gridy = 1; c.gridwidth = 1; c.gridheight = 1;
    c.weightx = 0.0D; c.weighty = 0.0D;
    c.insets = insets;
    oPanel.add( m_lblSuffixValue, c );

    c.gridx = 1; c.gridy = 1;
    c.gridwidth = 2;
    c.anchor = GridBagConstraints.EAST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1.0D; c.weighty = 0.0D;
    c.insets = insets;
    oPanel.add( m_txtSuffixValue, c );

    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.gridx = 0; c.gridy = 2;
    c.gridwidth = 1; c.gridheight = 1;
    c.weightx = 0.0D; c.weighty = 0.0D;
    c.insets = insets;
    oPanel.add( m_lblSuffixReference, c);
 
    c.gridx = 1; c.gridy = 2;
    c.gridwidth = 2;
    c.anchor = GridBagConstraints.EAST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1.0D; c.weighty = 0.0D;
    c.insets = insets;
    // Row 2 holds the nested panel, so the reference field and its button act as one cell.
    oPanel.add( oPanelRef, c);

    // The listener was added only after the items, and setSelectedIndex(0) may fire no event if
    // item 0 is already selected, so a synthetic event applies the initial enabled state, which
    // disables everything for NONE.
    itemStateChanged(new ItemEvent(m_comboSuffixType, ItemEvent.ITEM_STATE_CHANGED, "", ItemEvent.SELECTED));

    // Set up the safe gap around and add the panel to the dialog
    setBorder( BorderFactory.createEmptyBorder(10, 10, 10, 10) );
    setLayout(new BorderLayout());
    // NORTH keeps the rows at their preferred height at the top instead of stretching them over
    // the tab.
    add(BorderLayout.NORTH, oPanel);

    m_oRas.ExitVoid("kbxMdrSuffixTab");
  }
    
  /**
   * Callback interface that is called when an item state has changed.
   */
  public void itemStateChanged(ItemEvent oEvent) {
    m_oRas.Entry("itemStateChanged");

    Component c = (Component) oEvent.getSource();

    // Events are dispatched by component name, and only the combo named in the constructor is
    // passed on.
    if( c.getName().equals("kbxMdrSuffixTab.m_comboSuffixType") ) {
      comboSuffixType_itemStateChanged(oEvent);
    }

    m_oRas.ExitVoid("itemStateChanged");
  }  
  
  public void comboSuffixType_itemStateChanged(ItemEvent oEvent) {
    m_oRas.Entry("comboSuffixType_itemStateChanged");
    
    // Index 0 disables every field, 1 and 2 enable only the value row, and 3 also enables the
    // reference field and button; any other index, such as -1 with no selection, leaves the
    // enabled states as they were.
    switch(m_comboSuffixType.getSelectedIndex()) {
    case 0 :  // NONE
      m_lblSuffixValue.setEnabled(false);
      m_txtSuffixValue.setEnabled(false);
      m_lblSuffixReference.setEnabled(false);
      m_comboSuffixReference.setEnabled(false);
      m_obtnRef.setEnabled(false);
      break;
    case 1 :  // CHARACTER
      m_lblSuffixValue.setEnabled(true);
      m_txtSuffixValue.setEnabled(true);
      m_lblSuffixReference.setEnabled(false);
      m_comboSuffixReference.setEnabled(false);
      m_obtnRef.setEnabled(false);
      break;
    case 2 :  // BINARY
      m_lblSuffixValue.setEnabled(true);
      m_txtSuffixValue.setEnabled(true);
      m_lblSuffixReference.setEnabled(false);
      m_comboSuffixReference.setEnabled(false);
      m_obtnRef.setEnabled(false);
      break;
    case 3 :  // REFERENCE
      m_lblSuffixValue.setEnabled(true);
      m_txtSuffixValue.setEnabled(true);
      m_lblSuffixReference.setEnabled(true);
      m_comboSuffixReference.setEnabled(true);
      m_obtnRef.setEnabled(true);
      break;
    default:
      break;
    }
    
    m_oRas.ExitVoid("comboSuffixType_itemStateChanged");
  }  
  
  public void setSuffixType( String stSuffixType ) {
    m_oRas.Entry("setSuffixType()");

    // Takes the localized display text, not a resource key; if the selection changes, the listener
    // updates the enabled widgets.
    m_comboSuffixType.setSelectedItem( stSuffixType );
    
    m_oRas.ExitVoid("setSuffixType()");
  }
  
  public String getSuffixType() {
    
    // The cast holds because the constructor adds only String items.
    return m_oRas.InOutString("getSuffixType()",
                            (String) m_comboSuffixType.getSelectedItem() );
  }
  
  public void setSuffixValue( String stSuffixValue ) {
    m_oRas.Entry("setSuffixValue()");

    m_txtSuffixValue.setText( stSuffixValue );
    
    m_oRas.ExitVoid("setSuffixValue()");
  }
  
  public String getSuffixValue() {
    
    return m_oRas.InOutString("getSuffixValue()", m_txtSuffixValue.getText() );
  }
  
  public void setSuffixReference( String stSuffixReference ) {

    m_oRas.Entry("setSuffixReference()");

    // Switching to REFERENCE first lets the listener enable the reference field and button before
    // its text is set.
    m_comboSuffixType.setSelectedItem(kbxResources.getString(REFERENCE));
    
    m_comboSuffixReference.setText( stSuffixReference );
    
    m_oRas.ExitVoid("setSuffixReference()");
  }
  
  public String getSuffixReference() {
    
    return m_oRas.InOutString("getSuffixReference()", 
                            m_comboSuffixReference.getText() );
  }

  public boolean validateInput(kbxValidationErrors oValErrors) {

    m_oRas.Entry("validateInput()");
    boolean bValid = true;
    
    // The three branches are exclusive by type. CHARACTER and BINARY require a value and compare
    // it with "" exactly, so a value of spaces passes. REFERENCE requires a reference that is not
    // null or blank, and its value is not checked. NONE always passes.
    if( getSuffixType().equals(kbxResources.getString(CHARACTER))
        && getSuffixValue().equals("") ) {
      // Focus moves to the field at fault before the error is recorded.
      m_txtSuffixValue.requestFocus();
      oValErrors.addRequired(kbxResources.getString(INVALID_VALUE));
      bValid = false;
    } else if( getSuffixType().equals(kbxResources.getString(BINARY))
        && getSuffixValue().equals("") ) {
      m_txtSuffixValue.requestFocus();
      oValErrors.addRequired( kbxResources.getString(INVALID_VALUE) );
      bValid = false;
    } else if( getSuffixType().equals(kbxResources.getString(REFERENCE))
        && kbxStringEdits.isStringNullOrSpace(getSuffixReference()) ) {
      m_comboSuffixReference.requestFocus();
      oValErrors.addRequired( kbxResources.getString(INVALID_REFERENCE) );
      bValid = false;
    }
    return m_oRas.ExitBoolean("validateInput()", bValid);
  }

  public void initTabValues(kbxMdrRawDef oRawDef) {

    // A null definition leaves the widgets as they are.
    if( oRawDef == null ) {
      return;
    }

    // A definition without a suffix is shown as NONE.
    if( oRawDef.getSuffix() == null ) {
      m_comboSuffixType.setSelectedItem(kbxResources.getString(NONE));
      return;
    }

    // Selects the item equal to the suffix's type string; for a reference, the branch below then
    // forces REFERENCE.
    m_comboSuffixType.setSelectedItem(oRawDef.getSuffix().getType());
    
    // A reference suffix fills both the reference field and the value field.
    if( oRawDef.getSuffix().isReference()) {
      m_comboSuffixType.setSelectedItem(kbxResources.getString(REFERENCE));

      m_comboSuffixReference.setText(oRawDef.getSuffix().getReference());
      m_txtSuffixValue.setText(oRawDef.getSuffix().getValue());

    } else {
      m_txtSuffixValue.setText(oRawDef.getSuffix().getValue());
    }

  }

  public void setGuiToMdr( kbxMdrRawDef oRawDef ) {

    // For example, type CHARACTER with value "X" stores new kbxMdrSyntaxObject("X", 1) and BINARY
    // passes 2. REFERENCE wraps the reference id in a kbxMdrPrimitiveRef next to the value, and
    // NONE or any other text stores null.
    if( getSuffixType().equals(kbxResources.getString(CHARACTER)) ) {
      oRawDef.setSuffix( new kbxMdrSyntaxObject(getSuffixValue (), 
                                                1));
    } else if( getSuffixType().equals(kbxResources.getString(BINARY)) ) {
        oRawDef.setSuffix( new kbxMdrSyntaxObject(getSuffixValue (),
                                                  2));
    } else if( getSuffixType().equals(kbxResources.getString(REFERENCE)) ) {
      oRawDef.setSuffix(new kbxMdrSyntaxObject(new kbxMdrPrimitiveRef(getSuffixReference()),
          getSuffixValue()));
    } else {
      // The cast gives null the kbxMdrSyntaxObject type, which fixes the setSuffix signature the
      // call resolves to.
      oRawDef.setSuffix((kbxMdrSyntaxObject) null);
    }

  }
  
  /**
   * Routes clicks on the "..." button to displayRefDialog.
   */
  private class ActionRef implements ActionListener {
    public void actionPerformed(ActionEvent oEvent) {
      displayRefDialog();
    }
  }
  
  private void displayRefDialog( ) {
    m_oRas.Entry("displayRefDialog");
    
    // The selection dialog is built for the SHARED_FIELD data type.
    kbxMdrDataType oType = kbxMdrDataType.getInstance(kbxMdrDataType.SHARED_FIELD);
    
    kbxMdrObjectSelectionDialog oDlg = new kbxMdrObjectSelectionDialog(oType);
    
    oDlg.setVisible(true);
    
    // A result of 1 means the selection was confirmed
    if(oDlg.getResult() == kbxBaseDialog.OK ) {
      String stMdrId = oDlg.getSelectedMdrId();
      // The reference field changes only on OK with a non-null id; otherwise it keeps its current
      // text.
      if( stMdrId != null ) {
        m_comboSuffixReference.setText(stMdrId);
      }
    }
    
    m_oRas.ExitVoid("displayRefDialog");
  }
  
  private kbxLabel     m_lblSuffixType        = null;
  private kbxComboBox  m_comboSuffixType      = null;
  private kbxLabel     m_lblSuffixValue       = null;
  private kbxTextField m_txtSuffixValue       = null;
  private kbxLabel     m_lblSuffixReference   = null;
  private kbxTextField m_comboSuffixReference = null;
  private kbxButton    m_obtnRef              = null;

  // Reference to the PlugInInfo
  private kbxPlugInInfo m_oPlugInInfo = null;

  // Trace instance
  static private kbxRasTrace m_oRas = 
                        new kbxRasTrace( "kbxMdrSuffixTab");

}
