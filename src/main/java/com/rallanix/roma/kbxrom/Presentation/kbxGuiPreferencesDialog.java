package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Util.kbxPreferencesIniFile;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * This class displays the gui-preference dialog.
 */
public class kbxGuiPreferencesDialog extends kbxBaseTabDialog {
   public final static String CLASSID = "kbxGuiPreferencesDialog";

   /**
    * Tool tip constants
    */
   public final static String BUTTON_OK_TIP       = CLASSID + "104";
   public final static String BUTTON_CANCEL_TIP   = CLASSID + "108";
   public final static String BUTTON_SAVE_TEXT    = CLASSID + "110";
   public final static String BUTTON_SAVE_TIP     = CLASSID + "112";
   public final static String BUTTON_HELP_TIP     = CLASSID + "116";
   public final static String TITLE_GUIPREF_DIALOG = CLASSID + "150";

   //
   // Tab names
   //
   public final static String TAB_GENERAL_TEXT = CLASSID + "200";
   public final static String TAB_FONT_TEXT    = CLASSID + "202";
   public final static String TAB_PLUGIN_TEXT    = CLASSID + "204";
   // --------------------------------------------------------------------------------------------
   // Constructors
   // --------------------------------------------------------------------------------------------

   /**
    * Constructor for the dialog that displays gui-preference data.
    */
   public kbxGuiPreferencesDialog( kbxAppletCanvas oParent, kbxPreferencesIniFile okbxPreferences) {
      super(oParent, true);
      m_oRas.Entry(CLASSID + "()");

      //
      // Hold pointers to the individuals preferneces
      //
      m_okbxPreferences = okbxPreferences;

      //
      // Set the sizing information stuff
      //
      JComponent jpBase = (JComponent) getContentPane();
      // The preferred size of 600 by 500 is cut down to the screen in each dimension separately.
      // On an 800 by 600 screen it stays 600 by 500, and on a 640 by 480 screen it becomes 600 by
      // 480.
      Dimension dimScreen = getToolkit().getScreenSize();
      Dimension dimDialog = new Dimension(600, 500);
      if (dimDialog.height > dimScreen.height) {
         dimDialog.height = dimScreen.height;
      }
      if (dimDialog.width > dimScreen.width) {
         dimDialog.width = dimScreen.width;
      }

      //
      // Size the dialog. Remember to center the panel on the screen.
      //
      setSize(dimDialog);
      // Because the size never exceeds the screen, both offsets are zero or more. For 600 by 500
      // on an 800 by 600 screen the dialog sits at (100, 50).
      this.setLocation(
         (dimScreen.width - dimDialog.width) / 2,
         (dimScreen.height - dimDialog.height) / 2);
      setResizable(false);

      //
      // Set up the main dialog title.
      //
      setTitle(kbxResources.getString(TITLE_GUIPREF_DIALOG));

      //
      // Buttons for ok, cancel and help.  Set up the call backs
      // using inner classes.
      //
      kbxPanel jpButtons = new kbxPanel(new GridLayout(1,4,10,0));
      // With the row count fixed at 1, GridLayout ignores the column count of 4 and splits the
      // width equally among the three buttons, 10 pixels apart.
      jpButtons.setBorder(BorderFactory.createEmptyBorder(5,0,0,0));

      // The same resource key supplies both the label and the mnemonic, so the two change
      // together.
      m_btnOK = new kbxButton(kbxResources.getString("ROM.CTL.000000"));
      m_btnOK.setToolTipText(kbxResources.getString(BUTTON_OK_TIP));
      m_btnOK.setMnemonic(kbxResources.getAccelerator("ROM.CTL.000000"));
      // As the root pane's default button, OK can also be triggered by the Enter key while the
      // dialog has focus.
      m_btnOK.setDefaultCapable(true);
      getRootPane().setDefaultButton(m_btnOK);
      m_btnOK.addActionListener(new ActionOK());
      jpButtons.add(m_btnOK);

      m_btnCancel = new kbxButton(kbxResources.getString("ROM.CTL.000001"));
      m_btnCancel.setToolTipText(kbxResources.getString(BUTTON_CANCEL_TIP));
      m_btnCancel.setMnemonic(kbxResources.getAccelerator("ROM.CTL.000001"));
      m_btnCancel.addActionListener(new ActionCancel());
      jpButtons.add(m_btnCancel);

      m_btnHelp = new kbxButton(kbxResources.getString("ROM.CTL.000002"));
      m_btnHelp.setToolTipText(kbxResources.getString(BUTTON_HELP_TIP));
      m_btnHelp.setMnemonic(kbxResources.getAccelerator("ROM.CTL.000002"));
      m_btnHelp.addActionListener(new ActionHelp());
      jpButtons.add(m_btnHelp);

      //
      // Put it all together.  Make all of the panels.
      //
      kbxPanel jpTabsPanel = new kbxPanel(new BorderLayout());
      jpTabsPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
      m_oJTabbedPane.setName("kbxGuiPreferencesDialog.m_oJTabbedPane");

      jpTabsPanel.add(m_oJTabbedPane, BorderLayout.CENTER);
      jpTabsPanel.add(jpButtons,      BorderLayout.SOUTH);

      //
      // Set the layout and color information
      //
      jpBase.setLayout(new BorderLayout());
      jpBase.setBackground(Color.lightGray);
      jpBase.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
      jpBase.add(jpTabsPanel, BorderLayout.CENTER);

      //
      // Now build the tabs.
      //
      buildTabs();

      //
      // Set the help right before we exit.
      //
      setHelp(HELP);

      m_oRas.ExitVoid(CLASSID + "()");
   }

   // --------------------------------------------------------------------------------------------
   // Other methods
   // --------------------------------------------------------------------------------------------

   /**
    * Handle the OK button.  Store the values in the GUI into the canvas preferences
    * class and then save the data.  The data is saved even though the canvas
    * preferences class may not have been modified.
    */
   public void doOK() {
      m_oRas.Entry("doOK");
      // Each tab copies its fields into the shared preferences object, and this must happen before
      // saveAll writes it out.
      m_oPreferencesGeneralTab.updatePreferences();
      if (m_oPreferencesFontTab != null) {
         m_oPreferencesFontTab.updatePreferences();
      }

      // A failed save is reported to the user and traced, but the dialog still closes with 1. A
      // result of 1 therefore does not prove the data was saved.
      try {
         m_okbxPreferences.saveAll();
      } catch (kbxRomException exRom) {
         kbxUtility.showError(exRom.getMessage());
         m_oRas.PrintExceptionString("doOK: " + exRom.getMessage());
      }
      close(OK);
      m_oRas.ExitVoid("doOK");
   }

   /**
    * Cancel the dialog box and return 0.
    */
   public void doCancel() {
      m_oRas.Entry("doCancel");
      // 0 is the result for Cancel. Nothing is copied from the tabs and nothing is saved.
      close(CANCEL);
      m_oRas.ExitVoid("doCancel");
   }

   // --------------------------------------------------------------------------------------------
   // Event handlers
   // --------------------------------------------------------------------------------------------

   /**
    * Called when the user presses the OK button.
    */
   private class ActionOK implements ActionListener {
      public void actionPerformed(ActionEvent e) {
         doOK();
      }
   }

   /**
    * Called when the user presses the Cancel button.
    */
   private class ActionCancel implements ActionListener {
      public void actionPerformed(ActionEvent e) {
         doCancel();
      }
   }

   /**
    * Called when the user presses the Help button.
    */
   private class ActionHelp implements ActionListener {
      public void actionPerformed(ActionEvent e) {
         doHelp();
      }
   }

   // --------------------------------------------------------------------------------------------
   // Internal methods
   // --------------------------------------------------------------------------------------------

   /**
    * This builds the tabs that will be used by this dialog.  The tabs that will be
    * put on here are:  General and Font.
    */
   private void buildTabs() {
      m_oRas.Entry("buildTabs()");
      m_oPreferencesGeneralTab = new kbxGuiPreferencesGeneralTab(this, m_oJTabbedPane, m_okbxPreferences);
      addTab(m_oPreferencesGeneralTab, kbxResources.getString(TAB_GENERAL_TEXT));

      //
      // A ClassCastException while creating the font tab is only traced.
      //
      try {
         // If the constructor throws, addTab is not reached, no font tab is shown and
         // m_oPreferencesFontTab stays null.
         m_oPreferencesFontTab    = new kbxGuiPreferencesFontTab(this, m_oJTabbedPane, m_okbxPreferences);
         addTab(m_oPreferencesFontTab, kbxResources.getString(TAB_FONT_TEXT));
      } catch (ClassCastException e) {
         m_oRas.PrintString(e.getMessage());
      }

      // Index 0 is the General tab, which is always added first.
      m_oJTabbedPane.setSelectedIndex(0);
      m_oJTabbedPane.requestFocus();
      m_oRas.ExitVoid("buildTabs()");
   }

   // --------------------------------------------------------------------------------------------
   // Class variables
   // --------------------------------------------------------------------------------------------

   private kbxButton m_btnOK   = null;
   private kbxButton m_btnCancel    = null;
   private kbxButton m_btnHelp      = null;

   /**
    * Supplied by the caller. The tabs write into this same object, and doOK saves it.
    */
   private kbxPreferencesIniFile           m_okbxPreferences = null;
   private kbxGuiPreferencesGeneralTab m_oPreferencesGeneralTab = null;
   private kbxGuiPreferencesFontTab    m_oPreferencesFontTab    = null;

   private final static String HELP = "help/rom/kbxpref";
   private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
