/*
 * Builds the options tab of an LDAP server dialog. It holds one radio group for server type
 * (master or replica) and one for status (on, off or initialize), stacked in a column at the west
 * of the tab. setType, getType, setStatus and getStatus map these groups to and from the integer
 * constants of kbxReplicaTypeEnumAttr and kbxReplicaStatusEnumAttr. The tab listens to its own
 * type buttons: choosing replica disables On and selects Off, and choosing master enables On and
 * selects it again. Because setType can trigger that listener, a caller that loads saved values
 * should call setType before setStatus, or the loaded status may be replaced.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxBSPConstantPool;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxReplicaStatusEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxReplicaTypeEnumAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBoxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;

/**
 * <code>kbxLDAPServerOptionsTab</code> is the tab panel which contains
 * the LDAP server type and status options.
 */
public class kbxLDAPServerOptionsTab
    extends kbxComboBoxTab implements kbxBSPConstantPool, ItemListener 
{
 /** Class ID */
 public static final String CLASSID     = "1LdSOpTb";

 /** Resources */
 public static final String TYPE        = CLASSID+"0";  /* 1LdSOpTb0 */
 /**
  * Each label and tooltip key is CLASSID plus one digit, read through kbxResources.getString.
  */
 public static final String MASTER      = CLASSID+"1";  /* 1LdSOpTb1 */
 public static final String REPLICA     = CLASSID+"2";  /* 1LdSOpTb2 */
 public static final String STATUS      = CLASSID+"3";  /* 1LdSOpTb3 */
 public static final String ON          = CLASSID+"4";  /* 1LdSOpTb4 */
 public static final String OFF         = CLASSID+"5";  /* 1LdSOpTb5 */
 public static final String INITIALIZE  = CLASSID+"6";  /* 1LdSOpTb6 */
 
 public static final String TYPE_TIP     = CLASSID+"7"; /* 1LdSOpTb7 */
 public static final String STATUS_TIP   = CLASSID+"8"; /* 1LdSOpTb8 */
 
 /**
  * constructor
  *
  * @param dialog base dialog
  * @param tab    tabbed pane to add this tab
  * @param panels set of panels added to ComboBox
  */
 public kbxLDAPServerOptionsTab( kbxBaseTabDialog dialog, 
                                 JTabbedPane tab,
                                 Vector panels ) 
 {
  // The panels vector and the false flag go straight to kbxComboBoxTab; this constructor only adds
  // the options column.
  super( dialog, tab, panels, false  );

  m_oRas.Entry( "kbxLDAPServerOptionsTab()" );
    
  GridBagConstraints gbl  = new GridBagConstraints();
  
  // type panel components
  
  _panelType    = new kbxPanel( new GridBagLayout() );
  _panelType.setBorder( BorderFactory.createTitledBorder
                        ( kbxResources.getString( TYPE ) ) );

  // status panel components
  
  _panelStatus = new kbxPanel( new GridBagLayout() );
  _panelStatus.setBorder( BorderFactory.createTitledBorder
                          ( kbxResources.getString( STATUS ) ) );
  
  // Master                        
  _radioMaster = new kbxRadioButton
                 (  kbxResources.getString( MASTER ) );
  _radioMaster.setToolTipText
                 (kbxResources.getString("BSP.TIP.000003"));
  _radioMaster.setActionCommand( "_radioMaster" );
  // Master starts selected before the listener is added, so this first choice does not reach
  // itemStateChanged; together with On being selected, the defaults fit the listener's rule that
  // On is enabled for a master.
  _radioMaster.setSelected( true );
  _radioMaster.addItemListener( this );

  // Replica
 
 _radioReplica = new kbxRadioButton
                 (  kbxResources.getString( REPLICA ) );
  _radioReplica.setToolTipText
                 (kbxResources.getString("BSP.TIP.000004"));
  _radioReplica.setActionCommand( "_radioReplica" );
  _radioReplica.setSelected( false );
  // Only the two type buttons are registered, so clicking a status button changes nothing else.
  _radioReplica.addItemListener( this );

  // On
  
  _radioOn = new kbxRadioButton
                 (  kbxResources.getString( ON ) );
  _radioOn.setToolTipText
                 (kbxResources.getString("BSP.TIP.000005"));
  _radioOn.setActionCommand( "_radioOn" );
  _radioOn.setSelected( true );
  
  // Off
  
  _radioOff = new kbxRadioButton
                 (  kbxResources.getString( OFF ) );
  _radioOff.setToolTipText
                 (kbxResources.getString("BSP.TIP.000006"));
  _radioOff.setActionCommand( "_radioOff" );
  _radioOff.setSelected( false );

  // Initialize
  
  _radioInitialize = new kbxRadioButton
                         (  kbxResources.getString( INITIALIZE ) );
  _radioInitialize.setToolTipText
                 (kbxResources.getString("BSP.TIP.000007"));
  _radioInitialize.setActionCommand( "_radioInitialize" );
  _radioInitialize.setSelected( false );
  
  // button groups
  
  ButtonGroup grpType = new ButtonGroup();
  grpType.add( _radioMaster );
  grpType.add( _radioReplica );
  
  ButtonGroup grpStatus = new ButtonGroup();
  grpStatus.add( _radioOn );
  grpStatus.add( _radioOff );
  grpStatus.add( _radioInitialize );

  
  // Type panel
  
  gbl.anchor     = GridBagConstraints.WEST;
  gbl.fill       = GridBagConstraints.HORIZONTAL;
  gbl.insets     = new Insets( 0, 5,  5,  5 );
  gbl.gridx      = 0;
  gbl.gridy      = 0;
  gbl.gridwidth  = 1;
  gbl.gridheight = 1;
  gbl.weightx    = 0.0;
  gbl.weighty    = 0.0;
  _panelType.add( _radioMaster, gbl );
  
  gbl.gridx      = 0;
  gbl.gridy      = 1;
  gbl.gridwidth  = 1;
  gbl.gridheight = 1;
  gbl.weightx    = 0.0;
  gbl.weighty    = 0.0;
  _panelType.add( _radioReplica, gbl );
  
  // status panel
  
  gbl.anchor     = GridBagConstraints.WEST;
  gbl.fill       = GridBagConstraints.HORIZONTAL;
  gbl.insets     = new Insets( 0, 5, 5, 5 );
  gbl.gridx      = 0;
  gbl.gridy      = 0;
  gbl.gridwidth  = 1;
  gbl.gridheight = 1;
  gbl.weightx    = 0.0;
  gbl.weighty    = 0.0;
  _panelStatus.add( _radioOn, gbl );
  
  gbl.gridx      = 0;
  gbl.gridy      = 1;
  gbl.gridwidth  = 1;
  gbl.gridheight = 1;
  gbl.weightx    = 0.0;
  gbl.weighty    = 0.0;
  _panelStatus.add( _radioOff, gbl );

  gbl.gridx      = 0;
  gbl.gridy      = 2;
  gbl.gridwidth  = 1;
  gbl.gridheight = 1;
  gbl.weightx    = 0.0;
  gbl.weighty    = 0.0;
  _panelStatus.add( _radioInitialize, gbl );
  
  
  // Options panel
  
  _panelOptions = new kbxPanel( new GridBagLayout() );
  _panelPlaceHolder = new kbxPanel(); // place holder
  
  gbl.anchor     = GridBagConstraints.EAST;
  gbl.fill       = GridBagConstraints.HORIZONTAL; 
  // The 15-pixel top inset separates each titled panel from the one above; anchor, fill and insets
  // carry over to the later rows because only the grid and weight fields change.
  gbl.insets     = new Insets( 15, 0, 0, 5 );
  gbl.gridx      = 0;
  gbl.gridy      = 0;
  gbl.gridwidth  = 1;
  gbl.gridheight = 1;
  gbl.weightx    = 0.0;
  gbl.weighty    = 0.0;
  _panelOptions.add( _panelType, gbl );

  gbl.gridx      = 0;
  gbl.gridy      = 1;
  _panelOptions.add( _panelStatus, gbl );
  
  gbl.gridx      = 0;
  gbl.gridy      = 2;
  // The placeholder is the only row with weighty 1.0, so it takes all spare height and keeps the
  // type and status panels packed at the top.
  gbl.weighty    = 1.0;
  _panelOptions.add( _panelPlaceHolder, gbl );
  
  // Tab panel

  this.add( BorderLayout.WEST, _panelOptions );
  
  m_oRas.ExitVoid( "kbxLDAPServerOptionsTab()" );
 }

 /**
  * sets LDAP Type
  *
  * @param type server LDAP type (0 master, 1 replica)
  */
 public void setType( int type )
 {
  m_oRas.Entry( "setType()" );
  
  // Both buttons are cleared before the matching one is chosen, and a value matching neither
  // constant selects nothing new. If replica was not already selected, selecting it here fires
  // itemStateChanged, which disables On and selects Off.
  _radioMaster.setSelected( false );
  _radioReplica.setSelected( false );
  switch(type){
  case kbxReplicaTypeEnumAttr.ENUM_TYPE_MASTER:
  	_radioMaster.setSelected( true );
  	break;
  case kbxReplicaTypeEnumAttr.ENUM_TYPE_REPLICA:
  	_radioReplica.setSelected( true );
  	break;
  }
  m_oRas.ExitVoid( "setType()" );
 }

 /**
  * gets LDAP Type
  *
  */
 public int getType()
 {
  m_oRas.Entry( "getType()" );
  // Starts from master, so master is also returned when neither button reports selected.
  int type = kbxReplicaTypeEnumAttr.ENUM_TYPE_MASTER ;
  if( _radioMaster.isSelected() )
   type = kbxReplicaTypeEnumAttr.ENUM_TYPE_MASTER;
  else if( _radioReplica.isSelected() )
    type = kbxReplicaTypeEnumAttr.ENUM_TYPE_REPLICA;

  return m_oRas.ExitInt( "getType()", type );
 }

 /**
  * sets LDAP Status
  *
  * @param status server LDAP status (0 on, 1 off, 2 initialize)
  */
 public void setStatus( int status )
 {
  m_oRas.Entry( "setStatus()" );
  
  // The three buttons are cleared first, and a value matching none of the constants selects
  // nothing new.
  _radioOn.setSelected( false );
  _radioOff.setSelected( false );
  _radioInitialize.setSelected( false );
  switch(status){
  case kbxReplicaStatusEnumAttr.ENUM_STATUS_ON:
  	_radioOn.setSelected( true );
  	break;
  case kbxReplicaStatusEnumAttr.ENUM_STATUS_OFF:
  	_radioOff.setSelected( true );
  	break;
  case kbxReplicaStatusEnumAttr.ENUM_STATUS_INITIALIZE:
        _radioInitialize.setSelected( true );
        break;
  }
  m_oRas.ExitVoid( "setStatus()" );
 }


 /**
  * gets LDAP Status
  *
  */
 public int getStatus()
 {
  m_oRas.Entry( "getStatus()" );
  // Starts from On and tests only Off and Initialize, so On is returned both when On is chosen and
  // when no button is.
  int status = kbxReplicaStatusEnumAttr.ENUM_STATUS_ON;
  if  ( _radioOff.isSelected() )
   status = kbxReplicaStatusEnumAttr.ENUM_STATUS_OFF;
  else if( _radioInitialize.isSelected() )
    status = kbxReplicaStatusEnumAttr.ENUM_STATUS_INITIALIZE;
  
  return m_oRas.ExitInt( "getStatus()", status );
 }

 /**
  * enables or disables the On status when the server type changes
  *
  * @param e event
  */
 public void itemStateChanged( ItemEvent e )
 {
  // Item events also arrive for deselection, so each branch checks isSelected and acts only for
  // the button that became selected. For example, clicking replica sends a deselect event for
  // master, which is ignored, and a select event for replica.
  Object source = e.getSource();

  if( source == _radioMaster )
  {
    if(_radioMaster.isSelected() )
    {
      // enable and select On
      
   	_radioOn.setEnabled( true );
      // Going back to master always resets status to On, which drops an Off or Initialize chosen
      // earlier.
      _radioOn.setSelected( true );
    }
  }
  else if( source == _radioReplica )
  {
    if( _radioReplica.isSelected() )
    {
      // disable On and select Off
      _radioOn.setEnabled( false );
      // With On disabled, a replica can only be set to Off or Initialize through the buttons.
      _radioOff.setSelected( true );
    }
  }
 }

 // class members
 
 private static kbxRasTrace  m_oRas = new kbxRasTrace( "kbxLDAPServerOptionsTab" );
 
 // gui components
 
 private kbxRadioButton			_radioMaster		   = null;
 /**
  * Components stay null until the constructor builds them.
  */
 private kbxRadioButton			_radioReplica		   = null;
 private kbxRadioButton			_radioOn		   = null;
 private kbxRadioButton			_radioOff	   	   = null;
 private kbxRadioButton			_radioInitialize   	   = null;
 private kbxPanel		        _panelType             = null;
 private kbxPanel		        _panelStatus           = null;
 private kbxPanel		        _panelOptions          = null;
 
 /**
  * Empty panel that takes the spare height at the bottom of the options column.
  */
 private kbxPanel                         _panelPlaceHolder    = null; // place holder
 

}
