/*
 * Builds a tab with a titled group holding a user id text field and a password field, and copies
 * their values to and from a kbxGUSignOnNameValueListAttr. setData loads the attribute's user id
 * and password into the fields. getData writes the current field contents back into the attribute
 * passed in, as typed and without trimming.
 */
package com.rallanix.roma.kbxplugin.Guc.Tab;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGUSignOnNameValueListAttr;
import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPasswordField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * The kbxGUSignOnUseridTab displays the sign-on user id and password tab.
 */
public class kbxGUSignOnUseridTab
       extends kbxTab
       implements kbxGucConstantPool
{
  /////////////////////////////////////////////////////////////////////////////
  // Fields
  /////////////////////////////////////////////////////////////////////////////
  public static final String CLASSID = "kbxGUSignOnUseridTab" ;

  /////////////////////////////////////////////////////////////////////////////
  //  Constructors
  /////////////////////////////////////////////////////////////////////////////
  public kbxGUSignOnUseridTab ( kbxBaseTabDialog parent,
                                JTabbedPane pane  )
  {
    super(parent, pane);
    m_oRas.Entry("kbxGUSignOnUseridTab");

    m_lblId   = new kbxLabel( kbxResources.getString( "GUC.TIP.00000H" ) );
    m_txtId   = new kbxTextField();
    m_txtId.setToolTipText( kbxResources.getString( "GUC.TIP.00000M" ) );
    m_lblPswd   = new kbxLabel( kbxResources.getString( "GUC.TIP.00000I" ) );
    // m_txtPswd is a kbxPasswordField, read back in getData through getPassword rather than
    // getText.
    m_txtPswd   = new kbxPasswordField();
    m_txtPswd.setToolTipText( kbxResources.getString( "GUC.TIP.00000N" ) );

    GridBagConstraints gbc = new GridBagConstraints();

    // m_panelRoma groups the two rows under a titled border; it is then nested in m_panel and
    // placed at NORTH inside a 20-pixel margin, so the group keeps its preferred height at the
    // top.
    m_panelRoma = new kbxPanel(new GridBagLayout());
    m_panelRoma.setBorder( BorderFactory.createTitledBorder( kbxResources.getString( "GUC.TIP.00000J" ) ) ); 

    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill   = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets( 5, 5, 5, 5 );
    gbc.gridx  = 0 ;
    gbc.gridy  = 0 ;
    gbc.gridwidth  = 1 ;
    gbc.gridheight = 1 ;
    gbc.weightx    = 0 ; 
    gbc.weighty    = 0 ;
    m_panelRoma.add( m_lblId, gbc ) ;

    // The fields take column 1 with weightx 1 and fill HORIZONTAL, so they stretch across all
    // spare width while the labels keep their preferred size.
    gbc.anchor = GridBagConstraints.EAST ;
    gbc.gridx  = 1 ;
    gbc.gridy  = 0 ;
    gbc.weightx    = 1 ;
    m_panelRoma.add( m_txtId, gbc ) ;

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridx  = 0;
    gbc.gridy  = 1;
    gbc.weightx    = 0;
    m_panelRoma.add( m_lblPswd, gbc ) ;

    gbc.anchor = GridBagConstraints.EAST ;
    gbc.gridx  = 1 ;
    gbc.gridy  = 1 ;
    gbc.weightx    = 1 ;
    m_panelRoma.add( m_txtPswd, gbc ) ;

    ///////////////////////////////////////////////////////////////////////////
    // Build the main gui layout
    ///////////////////////////////////////////////////////////////////////////
    m_panel = new kbxPanel( new GridBagLayout() );

    // The constraints are reset before placing the group, because gbc still carries the column,
    // row and weight from the last password-field add.
    gbc.anchor = GridBagConstraints.WEST ;
    gbc.fill   = GridBagConstraints.HORIZONTAL ;
    gbc.insets = new Insets( 5, 5, 5, 5 );
    gbc.gridy      = 0;  
    gbc.gridx      = 0;  
    gbc.gridheight = 1;  
    gbc.gridwidth  = 1;  
    gbc.weighty    = 0;  
    gbc.weightx    = 1;  

    // With weightx 1 and fill HORIZONTAL the titled group widens with the tab.
    m_panel.add( m_panelRoma, gbc );

    this.setBorder(BorderFactory.createEmptyBorder( 20, 20, 20, 20 ) );
    this.setLayout( new BorderLayout() ) ;

    this.add( BorderLayout.NORTH,  m_panel    );

    m_oRas.ExitVoid("kbxGUSignOnUseridTab");

  }

  /**
   * The attribute passed in is updated in place; the user id is stored as typed, with no trimming.
   */
  public void getData( kbxGUSignOnNameValueListAttr nvl )
  {
    nvl.setUserid( m_txtId.getText() );
    // new String turns the characters the password field returns into the attribute's String.
    nvl.setPassword( new String( m_txtPswd.getPassword() ) );
  }

  /**
   * Both fields are overwritten with the attribute's current values, replacing anything typed
   * before.
   */
  public void setData( kbxGUSignOnNameValueListAttr nvl )
  {
    m_txtId.setText( nvl.getUserid() );
    m_txtPswd.setText(  nvl.getPassword() );
  }

  /////////////////////////////////////////////////////////////////////////////
  // Tracing 
  /////////////////////////////////////////////////////////////////////////////
  private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID );

  /////////////////////////////////////////////////////////////////////////////
  // Privates
  /////////////////////////////////////////////////////////////////////////////
  private kbxPanel m_panel = null;
  private kbxPanel m_panelRoma = null;
  private kbxLabel     m_lblId = null;
  private kbxTextField m_txtId = null;
  private kbxLabel     m_lblPswd   = null;
  private kbxPasswordField m_txtPswd = null;
}
