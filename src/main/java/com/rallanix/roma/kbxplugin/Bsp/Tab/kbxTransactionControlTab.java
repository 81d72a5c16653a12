/*
 * Builds a Swing tab for batch transaction settings: a combo box of transaction control choices,
 * three spinners for the batch count, batch time and rollback limits, and a text field for the
 * transaction queue manager. Callers load the widgets from attribute objects with the set methods
 * and copy the edited values back with the get methods, which write into the attribute passed in.
 * Each selection in the combo runs itemStateChanged, which fills, clears, locks or unlocks the
 * queue manager field from a stored transport title and queue manager name. Those two names are
 * static, so all instances share them. validateInput checks the queue manager text and reports
 * problems into a kbxValidationErrors.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxIlsQueueMgrAttribute;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTransCtrlEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTransportType;
import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxSpinner;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxMQSeriesStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * Acts as the item listener for its own combo box, so the queue manager field follows the chosen
 * transaction control.
 */
public class kbxTransactionControlTab
    extends kbxTab implements ItemListener
{

//--------------------------------------------------------------
//
//      Public Constants
//
//--------------------------------------------------------------

  public static final String CLASSID ="kbxTransactionControlTab";
  
  // Tool tips resource ids
  public static final String TRANS_CTRL_TIP       = CLASSID + "0";
  public static final String MAX_BATCHCOUNT_TIP   = CLASSID + "1";
  public static final String MAX_BATCHTIME_TIP    = CLASSID + "2";
  public static final String MAX_ROLLBACK_TIP     = CLASSID + "3";
  public static final String TRANS_COORD_TIP      = CLASSID + "4";

//--------------------------------------------------------------

  public kbxTransactionControlTab( kbxBaseTabDialog oDialog, JTabbedPane oPane ) {

    super( oDialog, oPane );

    m_oRas.Entry( CLASSID );
    
    m_lblTransCtrl = new kbxLabel( kbxResources.getString( "1BrgStz4" ) );

    m_cmbTransCtrl = new kbxComboBox();
    m_cmbTransCtrl.setName( CLASSID + ".m_cmbTransCtrl");
    m_cmbTransCtrl.setToolTipText( kbxResources.getString( TRANS_CTRL_TIP ) );
    // Registering here means selection changes made by setTransCtrl while it refills the combo
    // also reach itemStateChanged.
    m_cmbTransCtrl.addItemListener( this );
    
    m_lblMaxCount = new kbxLabel( kbxResources.getString( "1BrgStz1" ) );

    m_spcMaxCount = new kbxSpinner();
    m_spcMaxCount.setName( CLASSID + ".m_spcMaxCount" );
    m_spcMaxCount.setToolTipText( kbxResources.getString( MAX_BATCHCOUNT_TIP ) );
    m_spcMaxCount.setMax();

    
    m_lblMaxTime = new kbxLabel( kbxResources.getString( "1BrgStz2" ) );

    m_spcMaxTime = new kbxSpinner();
    m_spcMaxTime.setName( CLASSID + ".m_txtMaxTime" );
    m_spcMaxTime.setToolTipText( kbxResources.getString( MAX_BATCHTIME_TIP ) );
    m_spcMaxTime.setMax();

    
    m_lblMaxRollback = new kbxLabel( kbxResources.getString( "1BrgStz3" ) );

    m_spcMaxRollback = new kbxSpinner();
    m_spcMaxRollback.setName( CLASSID + ".m_spcMaxRollback" );
    m_spcMaxRollback.setToolTipText( kbxResources.getString( MAX_ROLLBACK_TIP ) );
    m_spcMaxRollback.setMax();

    
    m_lblTxQm = new kbxLabel( kbxResources.getString( "1BrgStz5" ) );

    m_txtTxQm = new kbxTextField();
    m_txtTxQm.setName( CLASSID + ".m_txtTxQm" );
    m_txtTxQm.setToolTipText( kbxResources.getString( TRANS_COORD_TIP ) );
    
    // The spinner rows are laid out in their own grid, which is then nested as a single cell of
    // the outer grid.
    kbxPanel oSpinners = new kbxPanel( new GridBagLayout() );

    // One constraints object is reused for every add, so fields that are not reassigned, such as
    // fill, insets and gridwidth, carry over from the previous add.
    GridBagConstraints con = new GridBagConstraints();
    
    // Max batch count
    con.anchor    = GridBagConstraints.WEST;
    con.fill      = GridBagConstraints.HORIZONTAL;
    con.insets    = new Insets( 15, 5, 15, 15 );
    con.gridx     = 0;
    con.gridy     = 0;
    con.gridwidth = 1;
    con.gridheight= 1;
    con.weightx   = 0;
    con.weighty   = 0;
    oSpinners.add( m_lblMaxCount, con );

    con.anchor  = GridBagConstraints.EAST;
    con.gridx   = 1;
    con.gridy   = 0;
    // GridBagLayout gives a column the largest weightx of its cells, so this 1 widens column 1 for
    // all three spinner rows, even though the later spinner rows keep weightx 0.
    con.weightx = 1;
    oSpinners.add( m_spcMaxCount, con );

    // Max batch time
    con.anchor  = GridBagConstraints.WEST;
    con.gridx   = 0;
    con.gridy   = 1;
    con.weightx = 0;
    oSpinners.add( m_lblMaxTime, con );

    con.anchor  = GridBagConstraints.EAST;
    con.gridx   = 1;
    con.gridy   = 1;
    oSpinners.add( m_spcMaxTime, con );

    // Max batch rollback
    con.anchor  = GridBagConstraints.WEST;
    con.gridx   = 0;
    con.gridy   = 2;
    oSpinners.add( m_lblMaxRollback, con );

    con.anchor  = GridBagConstraints.EAST;
    con.gridx   = 1;
    con.gridy   = 2;
    oSpinners.add( m_spcMaxRollback, con );

    // The outer grid puts the label and combo in row 0, the spinner panel in row 1 and the queue
    // manager label and field in row 2.
    kbxPanel oTCSpin = new kbxPanel( new GridBagLayout());
    
    con.anchor    = GridBagConstraints.WEST;
    con.fill      = GridBagConstraints.HORIZONTAL;
    // The right inset drops from 15 to 0 for the outer grid; the other fields are reset to match
    // the first spinner row.
    con.insets    = new Insets( 15, 5, 10, 0 );
    con.gridx     = 0;
    con.gridy     = 0;
    con.gridwidth = 1;
    con.gridheight= 1;
    con.weightx   = 0;
    con.weighty   = 0;
    oTCSpin.add( m_lblTransCtrl, con );

    con.anchor  = GridBagConstraints.EAST;
    con.gridx   = 1;
    con.gridy   = 0;
    con.weightx = 1;

    oTCSpin.add( m_cmbTransCtrl, con );

    con.anchor  = GridBagConstraints.WEST;
    con.gridx   = 0;
    con.gridy   = 1;
    con.weightx = 0;
    // gridwidth is still 1, so the spinner panel fills column 0 only and does not span under the
    // combo.
    oTCSpin.add( oSpinners, con );


    con.anchor  = GridBagConstraints.WEST;
    con.gridx   = 0;
    con.gridy   = 2;
    con.weightx = 0;
    oTCSpin.add( m_lblTxQm, con );

    con.anchor  = GridBagConstraints.EAST;
    con.gridx   = 1;
    con.gridy   = 2;
    con.weightx = 1;
    oTCSpin.add( m_txtTxQm, con );

    setBorder(BorderFactory.createEmptyBorder( 20, 20, 20, 20));
    setLayout( new BorderLayout() );
    // In the North region the form keeps its preferred height at the top of the tab instead of
    // stretching down.
    add( "North", oTCSpin );

    m_oRas.ExitVoid( CLASSID );
  }

//--------------------------------------------------------------
//
//      Public Methods
//
//--------------------------------------------------------------

  public String getTransCtrl() {
    // The cast holds because setTransCtrl fills the combo only with the String values from
    // getValidValues.
    return m_oRas.InOutString( "getTransCtrl", (String)m_cmbTransCtrl.getSelectedItem() );
  }

//--------------------------------------------------------------
  
  public int getTransCtrlIdx() {

    // Callers compare this index with the kbxTransCtrlEnumAttr constants, as validateInput does,
    // so the combo order must follow the order of getValidValues.
    return m_oRas.InOutInt( "getTransCtrlIdx", m_cmbTransCtrl.getSelectedIndex() );
  }

//--------------------------------------------------------------
  
  public void setTransCtrl( kbxTransCtrlEnumAttr attrTxCtrl ) {

    m_oRas.Entry( "setTransCtrl" );
    
    // The valid values come from the enumeration base class and fix both the entries and their
    // order.
    String[] asTransCtrl = ((kbxEnumerationAttribute)attrTxCtrl).getValidValues();
    
    // Clearing first keeps repeated calls from stacking duplicate entries.
    m_cmbTransCtrl.removeAllItems();
    
    for ( int t=0; t<asTransCtrl.length; t++ ) {
      m_cmbTransCtrl.addItem(  asTransCtrl[t] );
    }
    
    // The entry whose text equals the attribute's string form becomes the selection, which can
    // fire itemStateChanged.
    m_cmbTransCtrl.setSelectedItem( attrTxCtrl.toString() );
    
    m_oRas.ExitVoid( "setTransCtrl" );
  }

//--------------------------------------------------------------

  public void getMaxCount( kbxIntAttribute attrMaxCount ) {
    
    m_oRas.Entry( "getMaxCount" );
    
    // This works as an out parameter: the spinner value is written into the attribute the caller
    // passes in.
    attrMaxCount.setInt( m_spcMaxCount.getValue() );
    
    m_oRas.ExitVoid( "getMaxCount" );
  }
  
//--------------------------------------------------------------

  public void setMaxCount( kbxIntAttribute attrMaxCount ) {
    
    m_oRas.Entry( "setMaxCount" );
    
    m_spcMaxCount.setValue( attrMaxCount.getInt() );
    
    m_oRas.ExitVoid( "setMaxCount" );
  }
  
//--------------------------------------------------------------

  public void getMaxRollback( kbxIntAttribute attrMaxRollback ) {
    
    m_oRas.Entry( "getMaxRollback" );
    
    attrMaxRollback.setInt( m_spcMaxRollback.getValue() );
    
    m_oRas.ExitVoid( "getMaxRollback" );
  }
  
//--------------------------------------------------------------

  public void getMaxTime( kbxIntAttribute attrMaxTime ) {
    
    m_oRas.Entry( "getMaxTime" );
    
    attrMaxTime.setInt( m_spcMaxTime.getValue() );
    
    m_oRas.ExitVoid( "getMaxTime" );
  }

//--------------------------------------------------------------

  public void setMaxTime( kbxIntAttribute attrMaxTime ) {
    
    m_oRas.Entry( "setMaxTime" );
    
    m_spcMaxTime.setValue( attrMaxTime.getInt() );
    
    m_oRas.ExitVoid( "setMaxTime" );
  }
  
//--------------------------------------------------------------

  public void setMaxRollback( kbxIntAttribute attrMaxRollback ) {
   
    m_oRas.Entry( "setMaxRollback" );
    
    m_spcMaxRollback.setValue( attrMaxRollback.getInt() );
    
    m_oRas.ExitVoid( "setMaxRollback" );
  }

//--------------------------------------------------------------

  public void setTxQm( kbxIlsQueueMgrAttribute attrQMgr ) {
    
    m_oRas.Entry( "setTxQm" );
    
    String strQMgr = attrQMgr.getString();
    
    m_txtTxQm.setText( strQMgr );
    
    // When the attribute has no transport type, the shared title keeps whatever an earlier call or
    // setTport left there.
    if ( attrQMgr.getTransportType() != null ) {
      
      m_strTport = attrQMgr.getTransportType().getTransportTitle();
    }
    
    // The name is stored in the shared static field, so itemStateChanged and validateInput in any
    // instance can restore it later.
    m_strTxQm = attrQMgr.getString();
    
    m_oRas.ExitVoid( "setTxQm" );
  }
  
//--------------------------------------------------------------

  public void getTxQm( kbxIlsQueueMgrAttribute attrQMgr ) {
    
    m_oRas.Entry( "getTxQm" );
    
    // This copies whatever the field shows, which is blank when itemStateChanged has cleared it
    // for a choice that is not global.
    attrQMgr.setString( m_txtTxQm.getText() );
    
    m_oRas.ExitVoid( "getTxQm" );
  }
  
//--------------------------------------------------------------

  public static void setTxQm( String strTxQm )  {

      m_oRas.Entry( "setTxQm" );

      // Only the shared stored name changes here, not the text field. The field picks it up on the
      // next global selection under MQSERIES, or in the locked-field step of validateInput.
      kbxTransactionControlTab.m_strTxQm = strTxQm;

      m_oRas.ExitVoid( "setTxQm" ); 
    }

//--------------------------------------------------------------

  public static void setTport( String strSetTport )  {
    
        m_oRas.Entry( "setTport" );
    
        // itemStateChanged compares this shared title with kbxTransportType.MQSERIES to decide
        // whether the field is locked.
        kbxTransactionControlTab.m_strTport = strSetTport;
    
        m_oRas.ExitVoid( "setTport" ); 
    }

//--------------------------------------------------------------
  public void setHostEnvironment( int iEnum ) {
    
    m_oRas.Entry( "setHostEnvironment" );
    
    // validateInput reads this to pick the name rule.
    m_iHostEnum = iEnum;
    
    m_oRas.ExitVoid( "setHostEnvironment" );       
  }
//--------------------------------------------------------------

  public boolean validateInput( kbxValidationErrors oErrors ) {

    m_oRas.Entry( "validateInput" );
  
    // blnRc stays true. Every failing check returns false at once, so reaching the end means the
    // field passed or was disabled.
    boolean blnRc = true;
    boolean blnVal = true;

    // Validate Transction Queue Manager

    if( m_txtTxQm.isEnabled() ) {
      
      // A disabled field skips both checks.
      String strTxgQueueManager = m_txtTxQm.getText();

      // ENUM_CTRL_GLOBAL is the choice that needs a queue manager, so a blank field there is a
      // required-field error. The message reads "\n<queue manager label> (<transaction control
      // label> = <value>)".
      if( m_cmbTransCtrl.getSelectedIndex() == kbxTransCtrlEnumAttr.ENUM_CTRL_GLOBAL &&
          kbxStringEdits.isStringNullOrSpace( strTxgQueueManager ) ) {

        StringBuffer strTmp = new StringBuffer();
        strTmp.append( "\n" );
        strTmp.append( kbxResources.getString( "1BrgStz5" ) );
        strTmp.append( " (" );
        strTmp.append( kbxResources.getString( "1BrgStz4" ) );
        strTmp.append( " = " );
        strTmp.append( kbxResources.getString( "1TCAtt6" ) );
        strTmp.append( ")" );
        
        oErrors.addRequired( strTmp.toString() );
        
        // Focus moves to the field, and the early return means one call reports at most one queue
        // manager error.
        m_txtTxQm.requestFocus();
        return m_oRas.ExitBoolean( "validateInput", false );
      } else {
        
        // Example: with m_iHostEnum 2 and the text "QM1", MVSQueueMgrNameRule decides. Any other
        // value, including the initial 5, uses NameRule. This branch also runs for a choice that
        // is not global, whatever the field holds.
        switch ( m_iHostEnum ) {
        case 2 : // MVS host
          
          blnVal = kbxMQSeriesStringEdits.MVSQueueMgrNameRule( strTxgQueueManager );
          
        break;
        
        default:
          
          blnVal = kbxMQSeriesStringEdits.NameRule( strTxgQueueManager );
        break;
        }
      }

      if( !blnVal ) {
        // For a rejected name "QM1" the message is a newline, the queue manager label, then
        // "(QM1)" with no space before the parenthesis.
        StringBuffer strTmp = new StringBuffer();

        strTmp.append( "\n" );

        strTmp.append( kbxResources.getString( "1BrgStz5" ) );
        
        strTmp.append( "(" );
        strTmp.append( strTxgQueueManager );
        strTmp.append( ")");
        
        oErrors.addInvalid( strTmp.toString() );
        m_txtTxQm.requestFocus();
        return m_oRas.ExitBoolean( "validateInput", false );
      }

    }
    // After the checks pass, a nonblank stored queue manager that differs from the field replaces
    // the field text when the field is locked.
    if( m_cmbTransCtrl.getSelectedIndex() == kbxTransCtrlEnumAttr.ENUM_CTRL_GLOBAL && !m_txtTxQm.isEnabled() ) {
      // The locked field for the global choice is reached only here, after the checks above were
      // skipped.
      String strTxgQueueManager = m_txtTxQm.getText();
      
      if ( !kbxStringEdits.isStringNullOrSpace( m_strTxQm ) 
          && !m_strTxQm.equals( strTxgQueueManager ) ) {
        
        m_txtTxQm.setText( m_strTxQm );
      }
    }
    return m_oRas.ExitBoolean( "validateInput", blnRc );
  }

  public void itemStateChanged( ItemEvent eItemEvent ) {

    // Events from any other component are ignored.
    if( eItemEvent.getSource() == m_cmbTransCtrl ) {

      // Only SELECTED events act, so a change that also reports the old entry as DESELECTED is
      // handled once.
      if( eItemEvent.getStateChange() == ItemEvent.SELECTED ) {

        if( m_cmbTransCtrl.getSelectedIndex() == kbxTransCtrlEnumAttr.ENUM_CTRL_GLOBAL) {

          // With the MQSERIES transport the stored queue manager is shown and locked, so it cannot
          // be edited.
          if ( m_strTport.equals( kbxTransportType.MQSERIES ) ) {
            
            m_txtTxQm.setText( m_strTxQm );
            
            m_lblTxQm.setEnabled( false );   
            m_txtTxQm.setEnabled( false );
              
          } else {   
            // With any other transport the field is unlocked and keeps its current text for the
            // user to fill in.
            m_lblTxQm.setEnabled( true );
            m_txtTxQm.setEnabled( true );
          }
        } else {
          // Any choice that is not global empties and locks the field, so getTxQm then writes a
          // blank name.
          m_txtTxQm.setText( "" );
          m_lblTxQm.setEnabled( false );   
          m_txtTxQm.setEnabled( false );
        }
      }
    }
  }

//--------------------------------------------------------------
//
//     private members
//
//--------------------------------------------------------------

  private static kbxRasTrace  m_oRas = new  kbxRasTrace( CLASSID );

//Batch Control
private kbxLabel     m_lblTransCtrl    = null;
private kbxComboBox  m_cmbTransCtrl    = null;

// Batch parameters
private kbxLabel    m_lblMaxCount    = null;
private kbxSpinner  m_spcMaxCount    = null;

private kbxLabel    m_lblMaxTime     = null;
private kbxSpinner  m_spcMaxTime     = null;

private kbxLabel    m_lblMaxRollback = null;
private kbxSpinner  m_spcMaxRollback = null;

// Transaction Coordination
private kbxLabel     m_lblTxQm = null;
private kbxTextField m_txtTxQm = null;

/**
 * Any value other than 2, this initial one included, makes validateInput use NameRule.
 */
private int          m_iHostEnum = 5;

/**
 * Starting as a single space gives the equals call in itemStateChanged a non-null string before
 * any setter runs.
 */
private static String m_strTport = " ";
/**
 * It starts null; validateInput treats null as blank, so nothing replaces the field until a name
 * is stored.
 */
private static String m_strTxQm = null;
}
