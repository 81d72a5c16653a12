/*
 * Builds a settings tab with three stacked sections: an identity section with id, password and
 * root, a replica-type chooser, and a change-password section. It moves values between those
 * widgets and caller-supplied attribute objects. Callers load the widgets with the set methods,
 * call setMode to pick create or update behaviour, and check the entries with validateInput. They
 * then read results back with the get methods that fill a passed attribute. Passwords reach the
 * widgets through kbxCipher.deCipher and leave through kbxCipher.enCipher, both called with 1216,
 * and the update-mode flag links setMode to validateInput.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxReplicaTypeEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPasswordField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxCipher;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * A kbxTab whose parent dialog and tabbed pane go straight to the superclass; all widgets are
 * built once in the constructor and kept in the fields below.
 */
public class kbxAccessRecordTab extends kbxTab
{
   /**
    * Keys passed to kbxResources.getString for labels, section titles, validation messages and,
    * further down, tool tips, so every visible text comes from resources rather than literals.
    */
   public static final String CLASSID                    = "1AcsRTb";
   public static final String ID                         = "1AcsRTb0";
   public static final String PASSWORD                   = "1AcsRTb1";
   public static final String REPLICA_TYPE               = "1AcsRTb2";
   public static final String ROOT                       = "1AcsRTb3";
   public static final String ROMA_INFO                  = "1AcsRTb4";
   public static final String CHANGE_PASSWORD            = "1AcsRTb5";
   public static final String OLD_PASSWORD               = "1AcsRTb6";
   public static final String NEW_PASSWORD               = "1AcsRTb7";
   public static final String CONFIRM_PASSWORD           = "1AcsRTb8";
   public static final String ID_INVALID                 = "1AcsRTb9";
   public static final String PASSWORD_INVALID           = "1AcsRTbA";
   public static final String NEW_PASSWORD_INVALID       = "1AcsRTbB";
   public static final String OLD_PASSWORD_INVALID       = "1AcsRTbC";
   public static final String CONFIRM_PASSWORD_INVALID   = "1AcsRTbD";
   // Tip
   public static final String ID_TIP                     = "1AcsRTbE";
   public static final String PASSWORD_TIP               = "1AcsRTbF";
   public static final String REPLICA_TYPE_TIP           = "1AcsRTbG";
   public static final String ROOT_TIP                   = "1AcsRTbH";
   public static final String OLD_PASSWORD_TIP           = "1AcsRTbI";
   public static final String NEW_PASSWORD_TIP           = "1AcsRTbJ";
   public static final String CONFIRM_PASSWORD_TIP       = "1AcsRTbK";

   /**
    * One tracer shared by every instance; each traced method brackets its work with Entry and an
    * Exit call, and the value-returning ones pass their result through it.
    */
   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxAccessRecordTab");

   /**
    * Outer panel that stacks the three section panels and is the only child added to the tab
    * itself.
    */
   private kbxPanel _panel = null;
   // ROMA configuration information
   private kbxPanel _panelRoma = null;
   private kbxLabel _lblId = null;
   private kbxTextField _txtId = null;
   private kbxLabel _lblPswd = null;
   private kbxPasswordField _txtPswd = null;
   private kbxLabel _lblRoot = null;
   private kbxTextField _txtRoot = null;
   // replica type
   private kbxPanel _panelReplica = null;
   private kbxLabel _lblReplica = null;
   private kbxComboBox _comboReplica = null;
   // change password section
   private kbxPanel _panelChangePswd = null;
   private kbxLabel _lblOldPswd = null;
   private kbxPasswordField _txtOldPswd = null;
   private kbxLabel _lblNewPswd = null;
   private kbxPasswordField _txtNewPswd = null;
   private kbxLabel _lblConfirmPswd = null;
   private kbxPasswordField _txtConfirmPswd = null;

   // we use this to know whether we are in create or update mode.
   // When we're creating we need an _initial_ password entered, but
   // when we're changing, we need old, new and confirm.
   // We enable one set or the other depending on what we're doing.
   private boolean m_bUpdateMode;

   /**
    * Creates every widget with its label text and tip, lays each section out as a two-column grid,
    * then stacks the sections. Nothing is enabled or disabled here, so until setMode runs every
    * password field is usable and m_bUpdateMode is false.
    */
   public
   kbxAccessRecordTab(kbxBaseTabDialog oParent, JTabbedPane oTabbedPane)
   {
      super(oParent, oTabbedPane);
      m_oRas.Entry( "kbxAccessRecordTab()" );

      _lblId = new kbxLabel(kbxResources.getString(ID));
      _txtId = new kbxTextField();
      _txtId.setToolTipText(kbxResources.getString(ID_TIP));

      _lblPswd = new kbxLabel(kbxResources.getString(PASSWORD));
      _txtPswd = new kbxPasswordField();
      _txtPswd.setToolTipText(kbxResources.getString(PASSWORD_TIP));

      _lblRoot = new kbxLabel(kbxResources.getString(ROOT));
      _txtRoot = new kbxTextField();
      _txtRoot.setToolTipText(kbxResources.getString(ROOT_TIP));

      // One constraints object is reused for every add; GridBagLayout keeps its own copy at each
      // add, so later changes do not move placed components, but any field not reset carries over
      // to the next add.
      GridBagConstraints gridBagConstraints = new GridBagConstraints();

      // ROMA configuration contact panel
      _panelRoma = new kbxPanel(new GridBagLayout());
      _panelRoma.setBorder(BorderFactory.createTitledBorder(
                             kbxResources.getString(ROMA_INFO)));
      // Labels sit in column 0 anchored west with weightx 0; fields sit in column 1 with weightx
      // 1.0, so any spare width goes to the fields.
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);

      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.weightx = 0.0;
      gridBagConstraints.weighty = 0.0;
      _panelRoma.add(_lblId, gridBagConstraints);
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 1.0;
      _panelRoma.add(_txtId, gridBagConstraints);

      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.weightx = 0.0;
      _panelRoma.add(_lblPswd, gridBagConstraints);
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.weightx = 1.0;
      _panelRoma.add(_txtPswd, gridBagConstraints);

      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.weightx = 0.0;
      _panelRoma.add(_lblRoot, gridBagConstraints);
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.weightx = 1.0;
      _panelRoma.add(_txtRoot, gridBagConstraints);

      // Type of replica
      _lblReplica = new kbxLabel(kbxResources.getString(REPLICA_TYPE));
      _comboReplica = new kbxComboBox();
      _comboReplica.setToolTipText(kbxResources.getString(REPLICA_TYPE_TIP));

      // replica type panel
      _panelReplica = new kbxPanel(new GridBagLayout());
      // A titled border with empty text frames this section like the others but shows no heading.
      _panelReplica.setBorder(BorderFactory.createTitledBorder(""));
      // Anchor, fill, insets and sizes are restated here so this block does not depend on what the
      // previous section left in the shared constraints.
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);

      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.weightx = 0.0;
      gridBagConstraints.weighty = 0.0;
      _panelReplica.add(_lblReplica, gridBagConstraints);
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 1.0;
      _panelReplica.add(_comboReplica, gridBagConstraints);

      // Change password fields
      _lblOldPswd = new kbxLabel(kbxResources.getString(OLD_PASSWORD));
      _txtOldPswd = new kbxPasswordField();
      _txtOldPswd.setToolTipText(kbxResources.getString(OLD_PASSWORD_TIP));

      _lblNewPswd = new kbxLabel(kbxResources.getString(NEW_PASSWORD));
      _txtNewPswd = new kbxPasswordField();
      _txtNewPswd.setToolTipText(kbxResources.getString(NEW_PASSWORD_TIP));

      _lblConfirmPswd = new kbxLabel(kbxResources.getString(CONFIRM_PASSWORD));
      _txtConfirmPswd = new kbxPasswordField();
      _txtConfirmPswd.setToolTipText(kbxResources.getString(CONFIRM_PASSWORD_TIP));

      // Change password panel
      _panelChangePswd = new kbxPanel(new GridBagLayout());
      _panelChangePswd.setBorder(BorderFactory.createTitledBorder(
                             kbxResources.getString(CHANGE_PASSWORD)));
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);

      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.weightx = 0.0;
      gridBagConstraints.weighty = 0.0;
      _panelChangePswd.add(_lblOldPswd, gridBagConstraints);
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 1.0;
      _panelChangePswd.add(_txtOldPswd, gridBagConstraints);

      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.weightx = 0.0;
      _panelChangePswd.add(_lblNewPswd, gridBagConstraints);
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.weightx = 1.0;
      _panelChangePswd.add(_txtNewPswd, gridBagConstraints);

      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.weightx = 0.0;
      _panelChangePswd.add(_lblConfirmPswd, gridBagConstraints);
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.weightx = 1.0;
      _panelChangePswd.add(_txtConfirmPswd, gridBagConstraints);

      // outer container
      _panel = new kbxPanel(new GridBagLayout());
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);

      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      // weightx 1.0 lets each section panel stretch to full width; weighty stays 0 so no extra
      // height is handed out.
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 0.0;
      _panel.add(_panelRoma, gridBagConstraints);

      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      _panel.add(_panelReplica, gridBagConstraints);

      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      _panel.add(_panelChangePswd, gridBagConstraints);

      // The 20-pixel empty border pads the tab, and placing _panel at NORTH of a BorderLayout
      // keeps the sections at their preferred height at the top instead of stretching down.
      this.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
      this.setLayout(new BorderLayout());
      this.add(BorderLayout.NORTH, _panel);
      m_oRas.ExitVoid( "kbxAccessRecordTab()" );
   }

   // Mutators
   public void
   setId(kbxStringAttribute id)
   {
      m_oRas.Entry( "setId()" );
      // The id is shown exactly as stored; unlike the password it is not passed through kbxCipher.
      _txtId.setText(id.getString());
      m_oRas.ExitVoid( "setId()" );
   }

   public String
   getId()
   {
      // Builds a new String from the field text and returns it through InOutString so the trace
      // records it; validateInput measures whatever this returns.
      return m_oRas.InOutString( "getId", new String(_txtId.getText()) );
   }

   public void
   getId(kbxStringAttribute id)
   {
      m_oRas.Entry( "getId()" );
      // This overload fills the caller's attribute with the raw field text instead of returning
      // it.
      id.setString(_txtId.getText());
      m_oRas.ExitVoid( "getId()" );
   }

   public void
   setPswd(kbxStringAttribute passwd)
   {
      m_oRas.Entry( "setPswd()" );
      // The stored string goes through kbxCipher.deCipher with 1216 before display;
      // getPswd(kbxStringAttribute) calls enCipher with the same 1216, so the two numbers must
      // change together.
      String plaintext = kbxCipher.deCipher(passwd.getString(), 1216);
      _txtPswd.setText(plaintext);
      m_oRas.ExitVoid( "setPswd()" );
   }

   public String
   getPswd()
   {
      // Returns the field's characters with no cipher step and no trace call; validateInput
      // compares the old password against this, so it is whatever setPswd loaded or a later change
      // copied in.
      return new String(_txtPswd.getPassword());
   }

   public void
   getPswd(kbxStringAttribute passwd)
   {
      m_oRas.Entry( "getPswd()" );
      // Enciphers the field contents with 1216 before storing them; after a successful change in
      // validateInput the field holds the new password, so that is what gets stored.
      passwd.setString(
         kbxCipher.enCipher(new String(_txtPswd.getPassword()), 1216) );
      m_oRas.ExitVoid( "getPswd()" );
   }

   // ROMA root namespace
   public void
   setRoot(kbxStringAttribute root)
   {
      m_oRas.Entry( "setRoot()" );
      // Root text moves as is in both directions, like the id.
      _txtRoot.setText(root.getString());
      m_oRas.ExitVoid( "setRoot()" );
   }

   public void
   getRoot(kbxStringAttribute root)
   {
      m_oRas.Entry( "getRoot()" );
      root.setString(_txtRoot.getText());
      m_oRas.ExitVoid( "getRoot()" );
   }

   // replica type
   public void
   setType(kbxReplicaTypeEnumAttr type)
   {
      m_oRas.Entry( "setType()" );

      // The combo is filled from the attribute's valid values in their given order, then the
      // current value is selected by its toString text; getType depends on that order because it
      // maps back by position.
      String values[] = ((kbxEnumerationAttribute) type).getValidValues();
      for (int i = 0; i < values.length; i++)
         _comboReplica.addItem(values[i]);
      _comboReplica.setSelectedItem((
            (kbxEnumerationAttribute) type).toString());
      m_oRas.ExitVoid( "setType()" );
   }

   /**
    * Stores the selected position rather than the text: if setType loaded three values and the
    * second is selected, setEnum receives 1. That only matches when the combo was filled by
    * setType from the same kind of attribute.
    */
   public void
   getType(kbxReplicaTypeEnumAttr type)
   {
      m_oRas.Entry( "getType()" );
      ((kbxEnumerationAttribute) type).setEnum(
         _comboReplica.getSelectedIndex());
      m_oRas.ExitVoid( "getType()" );
   }


   // password.  This is in two parts - we need to know whether we're
   // in the middle of an add or an update.  Different widgets are
   // enabled depending.
   public void
   setMode(boolean bUpdate)
   {
      m_oRas.Entry( "setMode()" );
      // The flag is kept so validateInput can skip the initial-password check in update mode.
      m_bUpdateMode = bUpdate;

      // if we're in update mode, enable the "change password" widgets
      // and disable the "initial password" widgets.
      _lblPswd.setEnabled( !m_bUpdateMode );
      _txtPswd.setEnabled( !m_bUpdateMode );
      _lblOldPswd.setEnabled( m_bUpdateMode );
      _txtOldPswd.setEnabled( m_bUpdateMode );
      _lblNewPswd.setEnabled( m_bUpdateMode );
      _txtNewPswd.setEnabled( m_bUpdateMode );
      _lblConfirmPswd.setEnabled( m_bUpdateMode );
      _txtConfirmPswd.setEnabled( m_bUpdateMode );

      // in update mode the replica type is read-only as well.
      _lblReplica.setEnabled( !m_bUpdateMode );
      // Only the enabled state changes; getType still reads the combo's selection in either mode.
      _comboReplica.setEnabled( !m_bUpdateMode );

      m_oRas.ExitVoid("setMode()");
   }
   
   public String
   getOldPswd()
   {
      // The old, new and confirm getters return plain copies of the field characters with no
      // tracing, and validateInput calls them repeatedly, getting a fresh String each time.
      return new String(_txtOldPswd.getPassword());
   }

   public String
   getNewPswd()
   {
      return new String(_txtNewPswd.getPassword());
   }

   public String
   getConfirmPswd()
   {
      return new String(_txtConfirmPswd.getPassword());
   }

   /**
    * Checks run in a fixed order, and the first failure adds one message to errors and returns
    * false, so a caller sees at most one problem per call. Empty required fields use addRequired,
    * and mismatches use addInvalid.
    */
   public boolean
   validateInput(kbxValidationErrors errors)
   {
      m_oRas.Entry( "validateInput()" );

      // A length below 1 means the field is empty; an id is required in both modes.
      if ( 1 > this.getId().length() )
      {
         errors.addRequired(kbxResources.getString(ID_INVALID));
         return m_oRas.ExitBoolean( "validateInput()", false );
      }

      // In create mode the initial password must be non-empty; in update mode that field is
      // disabled and this check is skipped.
      if ( !m_bUpdateMode && 1 > this.getPswd().length() )
      {
         errors.addRequired(kbxResources.getString(PASSWORD_INVALID));
         return m_oRas.ExitBoolean( "validateInput()", false );
      }

      // if they aren't filling out an "old" password, we don't care what
      // the other fields say.  If the old field is filled in, we make sure
      // it's what we've got, and that the new/confirm fields are filled.
      if ( 1 <= this.getOldPswd().length() )
      {
         // The typed old password must equal the current password field, which setPswd loaded from
         // the stored value. On a mismatch only the old field is cleared: stored "abc" with "abd"
         // typed empties the old field and returns false.
         if ( !this.getOldPswd().equals(this.getPswd()) )
         {
            _txtOldPswd.setText("");
            errors.addInvalid(kbxResources.getString(OLD_PASSWORD_INVALID));
            return m_oRas.ExitBoolean( "validateInput()", false );
         }
         // Once an old password is given, a new one is required.
         if ( 1 > this.getNewPswd().length() )
         {
            errors.addRequired(kbxResources.getString(NEW_PASSWORD_INVALID));
            return m_oRas.ExitBoolean( "validateInput()", false );
         }
         // New and confirm must match exactly, and on a mismatch only confirm is cleared: new "x1"
         // with confirm "x2" keeps "x1" and empties confirm.
         if ( !this.getNewPswd().equals(this.getConfirmPswd()) )
         {
            _txtConfirmPswd.setText("");
            errors.addInvalid(kbxResources.getString(CONFIRM_PASSWORD_INVALID));
            return m_oRas.ExitBoolean( "validateInput()", false );
         }
         // the new password is valid, copy it into the password field
         // for the caller's convenience.
         _txtPswd.setText(this.getNewPswd());
      }

      // Reached when the old password is blank or every change check passed. In the latter case
      // _txtPswd now holds the new password, so validateInput must run before
      // getPswd(kbxStringAttribute) for a change to be stored.
      return m_oRas.ExitBoolean( "validateInput()", true );
   }
}
