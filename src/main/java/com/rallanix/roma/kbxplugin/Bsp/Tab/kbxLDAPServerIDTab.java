/*
 * Builds the identity tab of an LDAP server dialog: a titled panel with host name and port fields,
 * and below it a wrapping description area in a scroll pane. The dialog moves data through it in
 * steps. setData fills the fields from an LDAP server stanza, validateInput rejects a blank host
 * or port, and getData writes host and port back as one pair along with the description.
 * setMode(true) locks host and port, and setFocus reads getMode() so that focus then goes to the
 * description instead.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.kbxLDAPServerStanza;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * <code>kbxLDAPServerIDTab</code> is the
 * tab panel which contains ID components.
 */
public class kbxLDAPServerIDTab extends kbxIDTab
{
 /** Class ID */
 public static final String CLASSID  = "1LdSrvTb";

 /** ID Resources */
 public static final String ID       = CLASSID+"0";   /* 1LdSrvTb0    */
 /**
  * Each resource key is CLASSID plus one digit, read through kbxResources.getString; ID labels the
  * host field and is also the text of the required-field error.
  */
 public static final String ID_TIP   = CLASSID+"1";   /* 1LdSrvTb1    */
 public static final String DESC     = CLASSID+"2";   /* 1LdSrvTb2    */
 public static final String DESC_TIP = CLASSID+"3";   /* 1LdSrvTb3    */
 public static final String PORT     = CLASSID+"4";   /* 1LdSrvTb4    */
 public static final String PORT_TIP = CLASSID+"5";   /* 1LdSrvTb5    */
 public static final String NAME     = CLASSID+"6";   /* 1LdSrvTb6    */

 /**
  * constructor
  *
  * @param dialog base dialog
  * @param tab    tabbed pane to add this tab
  */
 public kbxLDAPServerIDTab( kbxBaseTabDialog dialog,
                            JTabbedPane tab )
 {
  super( dialog, tab );

  // Each Entry on the shared trace is matched by an Exit call at the end of the same method.
  m_oRas.Entry( "kbxLDAPServerIDTab()" );

  // One GridBagConstraints is reused for every add, so each component gets whatever values are set
  // up to that point, including a field such as fill left over from the previous component.
  GridBagConstraints gbl = new GridBagConstraints();
  
  // Host Name
  
  _lblHostName  = new kbxLabel(kbxResources.getString(ID));
  _txtHostName = new kbxTextField();
  _txtHostName.setName( "kbxLDAPServerIDTab._txtHostName" );
  _txtHostName.setToolTipText(kbxResources.getString(ID_TIP));
  // Registers this tab for the field's action events; the port field is registered the same way,
  // but the description area is not.
  _txtHostName.addActionListener( this );
  
  // Description
  
  _lblDesc = new kbxLabel(kbxResources.getString(DESC));
  _txtDesc = new kbxTextArea();
  // The text area takes the host field's font so both inputs look alike.
  _txtDesc.setFont( _txtHostName.getFont() );
  // Line wrap keeps long descriptions inside the 200x100 scroll pane width.
  _txtDesc.setLineWrap(true);
  _txtDesc.setName( "kbxLDAPServerIDTab._txtDesc" );        
  _txtDesc.setToolTipText(kbxResources.getString(DESC_TIP));
  _scrollDesc = new kbxScrollPane( _txtDesc );
  _scrollDesc.setPreferredSize( new Dimension(200, 100) );


  // Port
  
  _lblPort   = new kbxLabel( kbxResources.getString( PORT ) );
  // A kbxIntField is stored in a kbxTextField member, so it is a kind of text field, and the port
  // is read and written as text.
  _txtPort   = new kbxIntField();
  _txtPort .setName( "kbxLDAPServerIDTab._txtPort" );
  _txtPort .setToolTipText(kbxResources.getString(PORT_TIP));
  _txtPort .addActionListener( this );
  

  // ID Panel (host, port)
  
  _panelName = new kbxPanel( new GridBagLayout() );
  _panelName.setBorder
   ( BorderFactory.createTitledBorder( kbxResources.getString( NAME ) ) );
  Insets insDefault = new Insets( 5, 5, 5, 5 );

  // Column 0 holds labels at weightx 0 and column 1 holds fields at weightx 1 with horizontal
  // fill, so the fields take any extra width.
  gbl.anchor    = GridBagConstraints.WEST;
  gbl.gridx     = 0;
  gbl.gridy     = 0;
  gbl.gridwidth = 1;
  gbl.gridheight= 1;
  gbl.weightx   = 0;
  gbl.weighty   = 0;
  gbl.insets    = insDefault;
  _panelName.add( _lblHostName, gbl );

  gbl.anchor    = GridBagConstraints.EAST;
  gbl.fill      = GridBagConstraints.HORIZONTAL;
  gbl.gridx     = 1;	gbl.gridy     = 0;
  gbl.gridwidth = 1;
  gbl.weightx   = 1;	gbl.weighty   = 0;
  gbl.insets    = insDefault;
  _panelName.add( _txtHostName, gbl );
  
  // fill is not reset here, so the port label keeps the HORIZONTAL fill set for the host field.
  gbl.anchor    = GridBagConstraints.WEST;
  gbl.gridx     = 0;	gbl.gridy     = 1;
  gbl.gridwidth = 1;	
  gbl.weightx   = 0;	gbl.weighty   = 0;
  gbl.insets    = insDefault;
  _panelName.add( _lblPort, gbl );

  gbl.anchor    = GridBagConstraints.EAST;
  gbl.fill      = GridBagConstraints.HORIZONTAL;
  gbl.gridx     = 1;	gbl.gridy     = 1;
  gbl.gridwidth = 1;
  gbl.weightx   = 1;	gbl.weighty   = 0;
  gbl.insets    = insDefault;
  _panelName.add( _txtPort, gbl );
  
  // Desc Panel
  
  _panelDesc = new kbxPanel( new GridBagLayout() );
  // The 20-pixel top inset puts space between the description row and the name panel above it.
  Insets insDesc = new Insets(20, 7, 5,8);

  gbl.anchor    = GridBagConstraints.WEST;
  gbl.gridx     = 0;
  gbl.gridy     = 0;
  gbl.gridwidth = 1;
  gbl.gridheight= 1;
  gbl.weightx   = 0;
  gbl.weighty   = 0;
  gbl.insets    = insDesc;
  _panelDesc.add( _lblDesc, gbl );

  gbl.anchor    = GridBagConstraints.EAST;
  gbl.fill      = GridBagConstraints.BOTH;
  gbl.gridx     = 1;	gbl.gridy     = 0;
  // The scroll pane spans two rows and fills in both directions, while the label stays at the
  // top-left cell.
  gbl.gridheight= 2;
  gbl.gridwidth = 1;
  gbl.weightx   = 1;	gbl.weighty   = 0;
  gbl.insets    = insDesc;
  _panelDesc.add( _scrollDesc, gbl );
  
  // Main Panel
  
  _panel = new kbxPanel( new BorderLayout() );
  // The name panel goes to the top and the description to the bottom; the whole panel is then
  // placed at the north of the tab, so extra tab height stays below it.
  _panel.add( BorderLayout.NORTH, _panelName );
  _panel.add( BorderLayout.SOUTH,  _panelDesc );
  
  // Tab
  this.setBorder( BorderFactory.createEmptyBorder( 40, 20, 5, 20 ) );
  this.setLayout( new BorderLayout() );
  this.add( BorderLayout.NORTH, _panel );

  m_oRas.ExitVoid( "kbxLDAPServerIDTab()" );
 }

 /**
  * enables or disables components
  *
  * mode=true  : disable host and port components
  * mode=false : enable host and port components
  *
  * @param mode true to disable the host and port components
  */
 public void setMode( boolean mode )
 {
  m_oRas.Entry( "setMode()" );
  super.setMode( mode );
  // Only host and port are locked; the description stays editable in both modes.
  _lblHostName.setEnabled  ( !mode );
  _txtHostName.setEnabled  ( !mode );
  _lblPort.setEnabled  ( !mode );
  _txtPort.setEnabled  ( !mode );

  m_oRas.ExitVoid( "setMode()" );
 }

 /**
  * validates user input
  *
  * @param errors error handler collection object
  */
 public boolean validateInput( kbxValidationErrors errors )
 {
  m_oRas.Entry( "validateInput" );
  
  // Either blank field fails the check; for example host "ldap1" with port "  " adds one required
  // error and returns false.
  if (kbxStringEdits.isStringNullOrSpace( _txtHostName.getText() )  ||
      kbxStringEdits.isStringNullOrSpace( _txtPort .getText() )   )
  {
   errors.addRequired(
    "\n"+kbxResources.getString( ID ) );
   // Focus goes to the host field even when only the port is blank.
   _txtHostName.requestFocus();
   return m_oRas.ExitBoolean( "validateInput", false );
  }
  
  return m_oRas.ExitBoolean( "validateInput", true );
 }

 /**
  * sets data to components
  *
  * @param entry LDAP server stanza entry
  */
 public void setData( kbxDirEntry entry )
 {
  // The cast throws ClassCastException unless entry is a kbxLDAPServerStanza, so callers must pass
  // that type; getData has the same rule.
  kbxLDAPServerStanza stanza = (kbxLDAPServerStanza)entry;
  
  _txtHostName.setText( stanza.getServer() );
  _txtPort.setText( stanza.getPort() );
  _txtDesc.setText( entry.description().getString() );
 }

 /**
  * sets data to the entry from components
  *
  * @param entry LDAP server stanza entry
  */
 public void getData( kbxDirEntry entry )
 {
  kbxLDAPServerStanza stanza = (kbxLDAPServerStanza)entry;
  
  // Host and port go to the stanza in one call, with the port passed as its unparsed text.
  stanza.setServerPort( _txtHostName.getText(), _txtPort .getText() );
  entry.description().setString( _txtDesc.getText() );
 }

 /**
  * sets a focus to GUI component
  */
 public void setFocus()
 {
  // When getMode() is true, host and port are disabled, so focus goes to the description, which
  // stays editable.
  if( getMode() )
   _txtDesc.requestFocus();
  else
   _txtHostName.requestFocus();
 }

 /**
  * Trace shared by every instance, used for entry and exit logging in the constructor, setMode and
  * validateInput.
  */
 private static kbxRasTrace 	m_oRas 		= new kbxRasTrace( "kbxLDAPServerIDTab" );
 /**
  * Components are null until the constructor creates them, so the other methods depend on
  * construction having finished.
  */
 private kbxPanel               _panel         = null;
 private kbxPanel               _panelName        = null;
 private kbxPanel               _panelDesc        = null;
 
 // host
 private kbxLabel               _lblHostName   = null;
 private kbxLabel               _lblDesc       = null;
 // port
 private kbxLabel               _lblPort       = null;

 private kbxTextField		_txtHostName  = null;
 private kbxTextArea	        _txtDesc      = null;
 private kbxScrollPane          _scrollDesc   = null;
 // port
 private kbxTextField		_txtPort   = null;
}
