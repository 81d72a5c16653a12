/*
 * A configuration tab that lays out host environment, codepage and version rows according to its
 * tab type, loads them from attribute objects, and writes the user's edits back into those
 * attributes. The constructor builds only the rows the tab type needs, so each setter or getter
 * must only be used for a row that was built. The validateInput method checks the entries against
 * the auto-start flag set by setAutoStart. A host environment selection is passed on to
 * kbxStartupOptionsTab through itemStateChanged.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxHostEnvEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxRomaVersionEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxPartialEnumerationAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.trace.kbxTrace;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

public class kbxEnvironmentTab extends kbxTab implements ItemListener {

  /**
   * Class ID
   */
  static public final String CLASSID = "1EnvTb";

  /**
   * Tooltip messages
   */
  static public final String TEXTFIELD_CODEPAGE_TIP = CLASSID + "2";    // Codepage
  /**
   * Resource keys made by adding a suffix to CLASSID, looked up through kbxResources for tooltip
   * text.
   */
  static public final String TEXTFIELD_VERSION_TIP  = CLASSID + "6";    // Version
  static public final String HOST_ENV_TIP           = CLASSID + "0";    // Host environment

  /**
   * backend type
   */
  static public final int CLIENT_TAB = 0;
  /**
   * CLIENT_TAB shows only the codepage row, BE_TAB shows host environment, codepage and version
   * rows, and BRIDGE_TAB shows only the host environment row.
   */
  static public final int BE_TAB = 1;
  static public final int BRIDGE_TAB = 2;
  
  /**
   * Constructor
   *
   * @param       oParent    the parent tabbed dialog
   * @param       oTabbedPane  the provider for this tab
   * @param       tabtype    the kind of tab (CLIENT_TAB, BE_TAB or BRIDGE_TAB)
   */


   public kbxEnvironmentTab (kbxBaseTabDialog oParent, JTabbedPane oTabbedPane, int tabtype ) {
    super(oParent, oTabbedPane);
    m_oRas.Entry("kbxEnvironmentTab");

    // One constraints object is reused for every add, so each row resets the anchor, grid and
    // weight values left behind by the row before.
    GridBagConstraints oConstraints = new GridBagConstraints();

    kbxPanel           pnlNorth     = new kbxPanel( new GridBagLayout() );
    pnlNorth.setBorder(BorderFactory.createTitledBorder(""));

    oConstraints.insets = new Insets(5, 5, 5, 5);


    /*
    ** Host environment
    */
    if(tabtype != CLIENT_TAB ){
      m_lblHostEnv = new kbxLabel( kbxResources.getString( "1HEAtt0" ) );
      m_cmbHostEnv = new kbxComboBox();
      m_cmbHostEnv.setName("kbxEnvironmentTab.m_cmbHostEnv");
      m_cmbHostEnv.setToolTipText( kbxResources.getString( HOST_ENV_TIP ) );
      // Registered so that itemStateChanged sees selections; the list is filled later by
      // setHostEnv, which also fires item events.
      m_cmbHostEnv.addItemListener(this);
      oConstraints.anchor = GridBagConstraints.WEST;
      // The host environment row, when present, is always row 0.
      oConstraints.gridy = 0;
      oConstraints.gridx = 0;
      oConstraints.gridheight = 1;
      oConstraints.gridwidth = 1;
      oConstraints.weighty   = 0.0;
      oConstraints.weightx   = 0.0;
      pnlNorth.add(m_lblHostEnv, oConstraints);

      oConstraints.anchor = GridBagConstraints.EAST;
      oConstraints.gridx += 1;
      oConstraints.gridwidth = 1;
      oConstraints.weightx   = 1.0;
      oConstraints.weighty   = 0.0;
      // The 330-pixel right inset applies only to the host environment combo and is taken off
      // again at once, so later rows keep the 5-pixel insets.
      oConstraints.insets.right += 330;
      pnlNorth.add( m_cmbHostEnv, oConstraints);
      oConstraints.insets.right -= 330;

    }

    if(tabtype !=  BRIDGE_TAB ){

      // The label key depends on the tab type: BE_TAB gets one key, and CLIENT_TAB, the only other
      // type that reaches here, gets another.
      m_lblCodepage = new kbxLabel( kbxResources.getString( tabtype ==  BE_TAB ?"1BEStz2" : "1ClntStz8" ));
      m_txtCodepage = new kbxIntField();
      m_txtCodepage.setName("kbxEnvironmentTab.m_txtCodepage");
      m_txtCodepage.setToolTipText( kbxResources.getString( TEXTFIELD_CODEPAGE_TIP ) );

      // Inside this block the type is CLIENT_TAB or BE_TAB, so only BE_TAB gets a version row.
      if(tabtype != CLIENT_TAB){
        m_lblVersion = new kbxLabel( kbxResources.getString( "1RVAtt0" ) );
        m_cmbVersion = new kbxComboBox();
        m_cmbVersion.setName("kbxEnvironmentTab.m_cmbVersion");
        m_cmbVersion.setToolTipText( kbxResources.getString( TEXTFIELD_VERSION_TIP ) );
        // Editable so the user can type a version that is not in the list; getVersion and
        // validateInput handle that typed text.
        m_cmbVersion.setEditable( true );
      }
      oConstraints.anchor = GridBagConstraints.WEST;
      oConstraints.gridx = 0;
      // gridy starts at the default RELATIVE (-1), so a client tab puts codepage in row 0, while a
      // BE tab puts host environment in row 0, codepage in row 1 and version in row 2.
      oConstraints.gridy +=1;
      oConstraints.gridheight = 1;
      oConstraints.gridwidth = 1;
      oConstraints.weighty   = 0.0;
      oConstraints.weightx   = 0.0;
      pnlNorth.add( m_lblCodepage, oConstraints);

      oConstraints.anchor = GridBagConstraints.EAST;
      // HORIZONTAL fill set here stays in force for the version field added after it.
      oConstraints.fill = GridBagConstraints.HORIZONTAL;
      oConstraints.gridx += 1;
      oConstraints.gridwidth = 1;
      oConstraints.weightx   = 1.0;
      oConstraints.weighty   = 0.0;
      pnlNorth.add( m_txtCodepage, oConstraints);
      if(tabtype != CLIENT_TAB){
        oConstraints.anchor = GridBagConstraints.WEST;
        oConstraints.gridx  = 0;
        oConstraints.gridy += 1;
        oConstraints.gridwidth = 1;
        oConstraints.weighty   = 0.0;
        oConstraints.weightx   = 0.0;
        pnlNorth.add( m_lblVersion, oConstraints );
        oConstraints.anchor = GridBagConstraints.EAST;
        oConstraints.fill = GridBagConstraints.HORIZONTAL;
        oConstraints.gridx += 1;
        oConstraints.gridwidth = 1;
        oConstraints.weightx   = 1.0;
        oConstraints.weighty   = 0.0;
        pnlNorth.add( m_cmbVersion, oConstraints);
      }
    }
    setBorder( BorderFactory.createEmptyBorder(40,20,5,5) );
    setLayout( new BorderLayout() );
    // Placing the grid in the north part keeps the rows at their natural height at the top of the
    // tab.
    add( "North", pnlNorth );
    m_oRas.ExitVoid( "kbxEnvironmentTab");
    return;
  }
 
   // EndConstructor

    public int getHostEnvIdx() {
      // Returns the selected position, or -1 when nothing is selected, and records it through the
      // trace.
      return m_oRas.InOutInt("getHostEnvIdx", m_cmbHostEnv.getSelectedIndex() );
    }
	
    /**
     * Read only by validateInput, where it makes the host environment entry required.
     */
    public final void setAutoStart(boolean iAS) {
	m_isAutoStart = iAS;
    }

    public boolean isAutoStartSet() {
        return m_oRas.InOutBoolean( "isAutoStartSet", m_isAutoStart);
    }
  /**
   * Sets this tab to display the host environment attribute passed in.
   *
   * @param       oHostEnv   the host environment attribute to display in the tab
   */

  public
  void setHostEnv( kbxHostEnvEnumAttr oHostEnv ) {
    m_oRas.Entry("setHostEnv");
    // Clearing first lets repeated calls refill the list without duplicate entries.
    m_cmbHostEnv.removeAllItems();
    String[] astrValues = ((kbxEnumerationAttribute) oHostEnv).getValidValues();
      
    for ( int i = 0; i<astrValues.length; i++ ) {
      m_cmbHostEnv.addItem( astrValues[i] );
    }
    // Selects by the attribute's enum value, which must equal the value's position in
    // getValidValues.
    m_cmbHostEnv.setSelectedIndex(oHostEnv.getEnum());
    m_oRas.ExitVoid( "setHostEnv");
    return;
  }                  // EndMethod: setHostEnv

  public
  void setCodepage( kbxIntAttribute oCodepage ) {
    m_oRas.Entry("setCodepage");
    // The stored integer is shown as decimal text.
    m_txtCodepage.setText(String.valueOf(oCodepage.getInt()));
    m_oRas.ExitVoid( "setCodepage");
    return;
  }

  /**
   * Updates the codepage attribute with text from the codepage edit box.
   *
   * @param       oCodepage    the codepage attribute to set values into
   */

  public
  void getCodepage( kbxIntAttribute oCodepage ) {
    m_oRas.Entry( "getCodepage" );
    // The raw field text goes unchanged to setInt, which does any parsing.
    oCodepage.setInt(m_txtCodepage.getText() );
    m_oRas.ExitVoid( "getCodepage" );
    return;
  }                  // EndMethod: getCodepage

  public
  void setComboBoxItem( kbxComboBox oCombo, String strNew ) {
    // Searches linearly for strNew and selects it if found; if not, it is added at the end and
    // selected, so a version "350" missing from a three-entry list becomes item 3.
    int iLength = oCombo.getItemCount();
    for( int i = 0; i < iLength; i += 1 ){
      if( oCombo.getItemAt( i ).equals( strNew ) ) {
        oCombo.setSelectedItem(strNew);
        return;
      }
    }
    oCombo.addItem( strNew );
    oCombo.setSelectedItem( strNew );
    return;
  }

  /**
   * Sets this tab to display the version attribute passed in.
   *
   * @param       oVersion   the version attribute to display in the tab
   */

  public
  void setVersion( kbxRomaVersionEnumAttr oVersion ) {
    m_oRas.Entry("setVersion");
    m_cmbVersion.removeAllItems();
    String[] astrValues = ((kbxEnumerationAttribute)oVersion).getValidValues();
    for ( int i = 0; i<astrValues.length; i++ ) {
      m_cmbVersion.addItem( astrValues[i] );
    }
    // Selecting by string lets a version stored as free text show even when it is not one of the
    // valid values.
    setComboBoxItem(m_cmbVersion, oVersion.toString());
    m_oRas.ExitVoid( "setVersion");
    return;
  }                  // EndMethod: setVersion

  /**
   * Updates the version attribute with text from the version edit box.
   *
   * @param       oVersion   the version attribute to set values into
   */

  public
  void getVersion( kbxRomaVersionEnumAttr oVersion ) {
    m_oRas.Entry( "getVersion" );
    // Selecting the third list entry gives 2 and stores setEnum(2); typed text that matches no
    // entry gives -1, and an entry added at index 3 by setComboBoxItem gives 3, and both of these
    // store the editor text instead.
    int iCurrent = m_cmbVersion.getSelectedIndex();
    // Indexes 0..2 are the predefined versions; anything else is free text
    if((iCurrent > -1) && (iCurrent <= 2)) {
      ((kbxEnumerationAttribute)oVersion).setEnum(iCurrent);
    } else {
      ((kbxPartialEnumerationAttribute)oVersion).setString((String)m_cmbVersion.getEditor().getItem());
    }
    m_oRas.ExitVoid( "getVersion" );
    return;
  }                  // EndMethod: getVersion

  public
  boolean validateInput( kbxValidationErrors oErrors ) {
    m_oRas.Entry("validateInput");
    String strComponent = "";
    boolean fIsValid = true;
    // The host environment is required only with auto-start set, and the literal item text "Null"
    // counts as no choice.
    if (isAutoStartSet()) {
      if ("Null".equals((String) m_cmbHostEnv.getSelectedItem())) {
        fIsValid = false;
        oErrors.addRequired( kbxResources.getString( "1HEAtt0" ) );
        m_cmbHostEnv.requestFocus();
      }
    }                          
    // Applies only when the version combo exists and no list entry is selected, so any typed
    // version makes the method return false.
    if( (m_cmbVersion != null) && (m_cmbVersion.getSelectedIndex() == -1) ) {
      fIsValid = false;
      strComponent = (String)m_cmbVersion.getEditor().getItem();
      // Compares strings one character at a time: "299" and "1000" sort before "300" and add a
      // message, while "31" sorts after it and adds none.
      if(strComponent.compareTo("300") < 0) {
        oErrors.addInvalid( "\n" + kbxResources.getString( "1RVAtt0" ) + '(' + strComponent + ')' );
      }
    }
    return m_oRas.ExitBoolean("validateInput",fIsValid);
  }       // EndMethod: validateInput


  public void itemStateChanged(ItemEvent e) {
    if(e.getSource() == m_cmbHostEnv) {
      // Only SELECTED events are handled, which skips the DESELECTED event that comes with each
      // change.
      if(e.getStateChange() == ItemEvent.SELECTED) {
        // A static call, so the choice affects kbxStartupOptionsTab as a whole; it passes true
        // only when the selected index equals ENUM_HOST_OS_390.
        kbxStartupOptionsTab.setSubsystem(m_cmbHostEnv.getSelectedIndex() == kbxHostEnvEnumAttr.ENUM_HOST_OS_390);
      }
    }
    return;
  }


  /**
   * Static, so one trace object serves every instance.
   */
  static private  kbxRasTrace m_oRas = new kbxRasTrace( "kbxEnvironmentTab" );
  private kbxLabel       m_lblHostEnv  = null;
  private kbxLabel       m_lblCodepage = null;
  private kbxLabel       m_lblVersion  = null;
  /**
   * These widget fields stay null unless the tab type builds their row.
   */
  private kbxComboBox    m_cmbHostEnv  = null;
  private kbxIntField    m_txtCodepage = null;
  private kbxComboBox    m_cmbVersion  = null;
  private boolean        m_isAutoStart = false;
}                     // EndClass: kbxEnvironmentTab
