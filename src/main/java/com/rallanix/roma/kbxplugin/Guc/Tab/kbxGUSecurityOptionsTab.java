/*
 * Builds a tab with two labelled text fields, a library path and a key prompt, and moves their
 * text to and from kbxStringAttribute objects. The set methods copy an attribute's string into its
 * field. The get methods write the field's trimmed text back into the given attribute instead of
 * returning it. validateInput checks both fields and records a required-field error, named by the
 * field's label, for each one that is empty or blank.
 */
package com.rallanix.roma.kbxplugin.Guc.Tab;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * The kbxGUSecurityOptionsTab displays the SecurityOptions tab.
 *
 */
public class kbxGUSecurityOptionsTab
       extends     kbxTab 
       implements  kbxGucConstantPool
{
  /////////////////////////////////////////////////////////////////////////////
  // Fields
  /////////////////////////////////////////////////////////////////////////////
  public static final String CLASSID = "kbxGUSecurityOptionsTab";

  /////////////////////////////////////////////////////////////////////////////
  //  Constructors
  /////////////////////////////////////////////////////////////////////////////
  public kbxGUSecurityOptionsTab ( kbxBaseTabDialog parent,
                                   JTabbedPane pane  )
  {
    super(parent, pane);
    m_oRas.Entry("kbxGUSecurityOptionsTab");

    // The form panel gets a 10-pixel empty border and is placed at NORTH below, so it keeps its
    // preferred height at the top of the tab.
    kbxPanel panel = new kbxPanel( new GridBagLayout() ) ;
    panel.setBorder(BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );

    // One Insets object is shared by every constraint; GridBagLayout copies the constraints,
    // insets included, when each component is added.
    Insets insets = new Insets( 5, 5, 5, 5 );

    GridBagConstraints gbc = new GridBagConstraints();

    gbc.anchor = GridBagConstraints.WEST ;
    gbc.fill   = GridBagConstraints.HORIZONTAL ;
    // gridy starts at 0 but is incremented before each row, so the library path and key prompt
    // occupy rows 1 and 2 and row 0 stays empty.
    gbc.gridy      = 0;  
    gbc.gridx      = 0;  
    gbc.gridheight = 1;  
    gbc.gridwidth  = 1;  
    gbc.weighty = 0;  
    gbc.weightx = 0;  
    gbc.insets = insets ;
    
    m_lblLibraryPath = new kbxLabel( kbxResources.getString( "GUC.ATT.00000I" ) );
    m_txtLibraryPath = new kbxTextField();
    m_txtLibraryPath.setToolTipText( kbxResources.getString( "GUC.TIP.00000D" ) );
    gbc.weightx = 0;  
    gbc.gridx = 0;
    gbc.gridy++;
    panel.add( m_lblLibraryPath, gbc );
    // Labels take weight 0 and text fields weight 1, so all extra width goes to the fields.
    gbc.weightx = 1;
    gbc.gridx++;
    panel.add(m_txtLibraryPath, gbc );

    m_lblKeyPrompt = new kbxLabel( kbxResources.getString( "GUC.ATT.00000J" ) );
    m_txtKeyPrompt = new kbxTextField();
    m_txtKeyPrompt.setToolTipText( kbxResources.getString( "GUC.TIP.00000E" ) );
    gbc.weightx = 0;  
    gbc.gridx = 0;
    gbc.gridy++;
    panel.add( m_lblKeyPrompt, gbc );
    gbc.weightx = 1;
    gbc.gridx++;
    panel.add(m_txtKeyPrompt, gbc );

    // Build the main gui layout
    this.setLayout( new BorderLayout() ); 

    this.add(BorderLayout.NORTH, panel);

    m_oRas.ExitVoid("kbxGUSecurityOptionsTab");
  }

  public void getLibraryPath ( kbxStringAttribute lib )
  {
    m_oRas.Entry("getLibraryPath");
    // The text is trimmed before storing, so "  /lib  " is saved as "/lib"; the attribute passed
    // in is updated in place.
    lib.setString( m_txtLibraryPath.getText().trim() );
    m_oRas.ExitVoid("getLibraryPath");
  }

  public void setLibraryPath ( kbxStringAttribute lib )
  {
    m_oRas.Entry("setLibraryPath");
    // The attribute's string is shown exactly as stored, without trimming.
    m_txtLibraryPath.setText( lib.getString() );
    m_oRas.ExitVoid("setLibraryPath");
  }

  public void getKeyPrompt ( kbxStringAttribute lib )
  {
    m_oRas.Entry("getKeyPrompt");
    // As in getLibraryPath, the parameter named lib receives the trimmed key prompt.
    lib.setString( m_txtKeyPrompt.getText().trim() );
    m_oRas.ExitVoid("getKeyPrompt");
  }

  public void setKeyPrompt ( kbxStringAttribute lib )
  {
    m_oRas.Entry("setKeyPrompt");
    m_txtKeyPrompt.setText( lib.getString() );
    m_oRas.ExitVoid("setKeyPrompt");
  }

  /////////////////////////////////////////////////////////////////////////////
  //  Validation Implementation
  /////////////////////////////////////////////////////////////////////////////
  /**
   * Validates Input fields.
   * @param oerr errors encountered during validation.
   * @return true if success, false if failed.
   */
  public boolean validateInput( kbxValidationErrors oerr )
  {
    m_oRas.Entry( "validateInput" );
    boolean success = true;
    
    // The cast throws ClassCastException if oerr is any other kbxValidationErrors type.
    kbxGCValidationErrors err =  (kbxGCValidationErrors) oerr ;

    // Both fields are checked independently, so an empty key prompt and an empty library path each
    // add their own required error, with the key prompt recorded first.
    if ( kbxStringEdits.isStringNullOrSpace( m_txtKeyPrompt.getText() ) )
    {
      err.addRequired( m_lblKeyPrompt.getText() ) ;
      success = false;
    }
    if ( kbxStringEdits.isStringNullOrSpace( m_txtLibraryPath.getText() ) )
    {
      err.addRequired( m_lblLibraryPath.getText() ) ;
      success = false;
    }

    return m_oRas.ExitBoolean("validateInput", success );
  }

// Fields

  private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID );

  private kbxLabel     m_lblLibraryPath = null;
  private kbxTextField m_txtLibraryPath = null;
  private kbxLabel     m_lblKeyPrompt   = null;
  private kbxTextField m_txtKeyPrompt   = null;
}
