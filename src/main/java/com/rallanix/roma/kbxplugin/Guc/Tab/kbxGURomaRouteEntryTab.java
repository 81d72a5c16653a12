/*
 * Builds a tab with one labelled combo box for choosing a route entry, in a client or a server
 * variant picked by the constructor's iTab. setRouteEntry fills the list from the attribute's
 * valid values, puts a blank item first and selects the attribute's current value. It disables the
 * controls when there are no values or the lookup throws. getRouteEntry and setSelectedRouteEntry
 * read and change the selection afterwards. validateInput treats a blank or missing selection as a
 * required-field error and then runs the base tab's checks.
 */
package com.rallanix.roma.kbxplugin.Guc.Tab;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTabbedPane;

public class kbxGURomaRouteEntryTab
       extends     kbxIDNameDescTab
       implements  kbxGucConstantPool
{
  /////////////////////////////////////////////////////////////////////////////
  // Constants
  /////////////////////////////////////////////////////////////////////////////
  public static final String CLASSID = "kbxGURomaRouteEntryTab";
  /////////////////////////////////////////////////////////////////////////////
  // Public fields 
  /////////////////////////////////////////////////////////////////////////////
  public static final int CLIENT_TAB = 1;
  /**
   * SERVER_TAB and CLIENT_TAB are the two iTab values the constructor and setRouteEntry recognise;
   * each selects its own label and tooltip resource keys.
   */
  public static final int SERVER_TAB = 2;
  /////////////////////////////////////////////////////////////////////////////
  //  Constructors
  /////////////////////////////////////////////////////////////////////////////
  public kbxGURomaRouteEntryTab (kbxBaseTabDialog parent,
                                 JTabbedPane pane,
                                 int iTab)
  {
    super( parent, pane );
    m_oRas.Entry( "kbxGURomaRouteEntryTab" );
    
    // _panel holds the single label-and-combo row; it is nested in an outer panel below so that
    // the row can be pushed to the top.
    _panel = new kbxPanel( new GridBagLayout() );
    // The same constraints object is reused for every add; GridBagLayout keeps its own copy at add
    // time, so later changes to gbc do not move components already placed.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets( 0, 5, 5, 5 );
    gbc.anchor = GridBagConstraints.WEST ;
    gbc.fill   = GridBagConstraints.HORIZONTAL ;
    
    m_iTab = iTab;

    // Only CLIENT_TAB and SERVER_TAB create the label and combo box; the two cases differ only in
    // the resource keys for label text and tooltip, and both pass the same error-message key to
    // the combo box.
    switch( m_iTab )
    {
    case CLIENT_TAB:
      m_lblRouteEntry = new kbxLabel( kbxResources.getString("GUC.ATT.00000K") );
      m_cmbRouteEntry = new kbxComboBox( kbxResources.getString("GUC.ATT.00000K") , "kbxErrMsg242" );
      m_cmbRouteEntry.setToolTipText( kbxResources.getString("GUC.TIP.00000F") );
      break;
    case SERVER_TAB:
      m_lblRouteEntry = new kbxLabel( kbxResources.getString("GUC.ATT.00000L") );
      m_cmbRouteEntry = new kbxComboBox( kbxResources.getString("GUC.ATT.00000L") , "kbxErrMsg242");
      m_cmbRouteEntry.setToolTipText( kbxResources.getString("GUC.TIP.00000G") );
      break;
    }

    gbc.gridy      = 0; // Current row
    gbc.gridx      = 0; // First column
    gbc.gridheight = 1;
    gbc.gridwidth  = 1;
    gbc.weighty    = 0;
    gbc.weightx    = 0;
    _panel.add( m_lblRouteEntry, gbc );

    // The combo box sits in the second column and, with weightx 1, takes all extra width while the
    // label keeps its preferred size.
    gbc.gridx++;
    gbc.weightx = 1;
    _panel.add(m_cmbRouteEntry, gbc );

    kbxPanel panel = new kbxPanel(new GridBagLayout());

    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill  = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets( 15, 0, 0, 5 );
    gbc.gridy      = 0;
    gbc.gridx      = 0;
    gbc.gridheight = 1;
    gbc.gridwidth  = 1;
    gbc.weightx    = 1;
    panel.add(_panel, gbc );

    gbc.gridx = 0;
    gbc.gridy++;
    // An empty filler panel in the next row with weighty 1 absorbs all spare height, so the
    // route-entry row stays at the top instead of being centred vertically.
    gbc.weighty    = 1;
    panel.add( new kbxPanel(), gbc );

    this.add(BorderLayout.CENTER, panel );
    m_oRas.ExitVoid("kbxGURomaRouteEntryTab");
  }

  public void setRouteEntry( kbxCommonNameAttribute att )
  {
    m_oRas.Entry( "setRouteEntry" );
    // bClientTab ends up true for both CLIENT_TAB and SERVER_TAB and stays false only for any
    // other m_iTab; every later branch keys off it.
    boolean bClientTab = false;

    switch( m_iTab )
    {
    case CLIENT_TAB:
      bClientTab = true;
      break;
    case SERVER_TAB:
      bClientTab = true;
      break;
    }
    // Combo box
    m_cmbRouteEntry.removeAllItems();

    // add empty value only on tabs other than the client and server tabs
    if( bClientTab == false )
    {
      m_cmbRouteEntry.addItem( " " );
    }

    try 
    {
      // getValidValues may throw kbxLDAPexception; the catch below then disables the controls,
      // leaving the list as it was when the failure happened, which is empty since it was cleared
      // above.
      String[] str = att.getValidValues();
      for( int i=0; i<str.length; i++ )
      {
        m_cmbRouteEntry.addItem( str[ i ] );
      }

      // The blank is inserted at index 0 after the values are added, whatever the tab, so valid
      // values {"A","B"} give the list " ", "A", "B".
      m_cmbRouteEntry.insertItemAt( " ", 0 );

      // With no valid values the list holds only the blank and both controls are disabled, so no
      // entry can be picked.
      if( str.length < 1 )
      {
        m_lblRouteEntry.setEnabled( false );
        m_cmbRouteEntry.setEnabled( false );
        if( bClientTab == false )
        {
          m_cmbRouteEntry.setSelectedItem( " " );
        }
      }
      else
      {
        m_lblRouteEntry.setEnabled( true );
        m_cmbRouteEntry.setEnabled( true );
        // When strEntry is the " " literal, index 0, the blank, is selected; any other stored
        // entry is selected by value.
        String strEntry = att.getString();
        if( bClientTab != false )
        {
          if( strEntry != " " )
          {
            m_cmbRouteEntry.setSelectedItem( strEntry );
          }
          else
          {
            m_cmbRouteEntry.setSelectedIndex( 0 );
          }
        }
        else
        {
          m_cmbRouteEntry.setSelectedItem( strEntry );
        }
      }
    } 
    catch( kbxLDAPexception e) 
    {
      // The trace text joins the exception message with the API message in both forms
      // getApiMessage offers, false and true.
      m_oRas.PrintExceptionString( e.getMessage() + "\n" + e.getApiMessage( false )
                                 + e.getMessage() + "\n" + e.getApiMessage( true ) );
      m_lblRouteEntry.setEnabled( false );
      m_cmbRouteEntry.setEnabled( false );
      if( bClientTab == false )
      {
          m_cmbRouteEntry.setSelectedItem( " " );
      }
    }

    m_oRas.ExitVoid( "setRouteEntry" );
  }

  /**
   * Only the selection changes; the item list stays as setRouteEntry built it, so strRouteEntry
   * should be one of the loaded values.
   */
  public void setSelectedRouteEntry( String strRouteEntry )
  {
    m_oRas.Entry( "setSelectedRouteEntry" );
    m_cmbRouteEntry.setSelectedItem( strRouteEntry );
    m_oRas.ExitVoid( "setSelectedRouteEntry" );
  }

  public String getRouteEntry( )
  {
    // The selected item is passed through the trace call, whose return value is cast to String and
    // returned.
    return (String) m_oRas.InOutObject( "getRouteEntry",
                                        m_cmbRouteEntry.getSelectedItem() );
  }

  public boolean validateInput( kbxValidationErrors oerr )
  {
    m_oRas.Entry( "validateInput" );
    boolean success = true;
    
    // oerr must be a kbxGCValidationErrors; the cast throws ClassCastException for any other
    // kbxValidationErrors.
    kbxGCValidationErrors err =  (kbxGCValidationErrors) oerr ;

    // A missing route entry is recorded as an error and fails the validation
    if ( ( m_cmbRouteEntry.getSelectedIndex() < 0 )
         ||
         ( kbxStringEdits.isStringNullOrSpace( (String) m_cmbRouteEntry.getSelectedItem() ) ) )
    {
      // The error names the field by its label text, so the client and server tabs each report
      // their own wording.
      err.addRequired( m_lblRouteEntry.getText() ) ;
      success = false;
    }

    // super.validateInput comes first in the expression so the base tab's checks run and record
    // their errors even when the route entry already failed; putting success first would
    // short-circuit past them.
    success = super.validateInput( oerr ) && success ;

    return m_oRas.ExitBoolean("validateInput", success );
  }

  /////////////////////////////////////////////////////////////////////////////
  // Tracing 
  /////////////////////////////////////////////////////////////////////////////
  private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID );

  /////////////////////////////////////////////////////////////////////////////
  // Privates
  /////////////////////////////////////////////////////////////////////////////
  private kbxLabel m_lblRouteEntry = null;
  private kbxComboBox m_cmbRouteEntry = null;
  private kbxPanel _panel = null; 
  /**
   * m_iTab keeps the constructor's iTab so setRouteEntry can branch on the tab type.
   */
  private int m_iTab;

} // class kbxGURomaRouteEntryTab
