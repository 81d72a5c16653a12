/*
 * Builds the sign-on tab that edits a user id and password, and copies those two values between
 * its fields and a kbxSignOnNameValueListAttr. The constructor lays out the labels and fields
 * once, looking up every caption and tooltip through kbxResources with keys built from CLASSID.
 * After that, setData loads an attribute into the fields and getData writes the edited text back,
 * so a caller would fill the tab with setData before showing it and read it with getData
 * afterwards.
 */
package com.rallanix.roma.kbxplugin.Ucn.Tab;

import com.rallanix.roma.kbxplugin.Ucn.Attribute.kbxSignOnNameValueListAttr;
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

public class kbxSignOnUseridTab extends kbxTab
{
   /**
    * Prefix for every resource key below; each key is CLASSID plus one suffix character, e.g. ID
    * becomes "kbxSignOnUseridTab0", which the en_us bundle maps to "User ID".
    */
   public static final String CLASSID       = "kbxSignOnUseridTab";

   public static final String ID            = CLASSID+"0";
   public static final String PASSWORD      = CLASSID+"1";
   public static final String ROOT          = CLASSID+"3";
   public static final String TITLE         = CLASSID+"4";
   public static final String ID_INVALID    = CLASSID+"9";
   public static final String PASSWORD_INVALID = CLASSID+"A";
   public static final String ID_TIP        = CLASSID+"E";
   public static final String PASSWORD_TIP  = CLASSID+"F";

	public kbxSignOnUseridTab(kbxBaseTabDialog _oPlugin, JTabbedPane _oTabbedPane)
   {
      super(_oPlugin, _oTabbedPane);
      // Entry here and ExitVoid at the end of the constructor bracket the whole GUI build in the
      // trace.
      m_oRas.Entry("kbxSignOnUseridTab");

      // Create the GUI
      m_lblId = new kbxLabel(kbxResources.getString(ID));
      m_txtId = new kbxTextField();
      m_txtId.setToolTipText(kbxResources.getString(ID_TIP));

      m_lblPswd = new kbxLabel(kbxResources.getString(PASSWORD));
      m_txtPswd = new kbxPasswordField();
      m_txtPswd.setToolTipText(kbxResources.getString(PASSWORD_TIP));

      // Construct a panel for control layout
      GridBagConstraints gc = new GridBagConstraints();
      m_panelRoma = new kbxPanel(new GridBagLayout());
      m_panelRoma.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TITLE)));
      // One constraints object is reused for every add; GridBagLayout copies the constraints when
      // a component is added, so changing gc afterwards does not move components already placed.
      gc.anchor  = GridBagConstraints.WEST;
      gc.fill    = GridBagConstraints.HORIZONTAL;
      gc.insets  = new Insets(5, 5, 5, 5);

      gc.gridx = 0;
      gc.gridy = 0;
      gc.gridwidth = 1;
      gc.gridheight = 1;
      gc.weightx = 0;
      gc.weighty = 0;

      m_panelRoma.add(m_lblId, gc);
      gc.anchor  = GridBagConstraints.EAST;
      gc.gridx = 1;
      gc.gridy = 0;
      // The field column gets weightx 1.0 while the label column stays at 0, so any extra width
      // goes to the text fields and the labels keep their preferred width.
      gc.weightx = 1.0;
      m_panelRoma.add(m_txtId, gc);
      gc.anchor  = GridBagConstraints.WEST;


      // The password row repeats the id row's pattern one grid row lower: the label at column 0
      // and the field at column 1.
      gc.gridx = 0;
      gc.gridy = 1;
      gc.weightx = 0;
      m_panelRoma.add(m_lblPswd, gc);
      gc.anchor  = GridBagConstraints.EAST;
      gc.gridx = 1;
      gc.gridy = 1;
      gc.weightx = 1.0;
      m_panelRoma.add(m_txtPswd, gc);


      // The titled panel is wrapped in an outer grid panel so that it stretches across the tab's
      // width.
      m_panel = new kbxPanel(new GridBagLayout());
      gc.anchor  = GridBagConstraints.WEST;
      gc.fill    = GridBagConstraints.HORIZONTAL;
      gc.insets  = new Insets(5, 5, 5, 5);
      gc.gridx = 0;
      gc.gridy = 0;
      gc.gridwidth = 1;
      gc.gridheight = 1;
      gc.weightx = 1.0;
      gc.weighty = 0;
      m_panel.add(m_panelRoma, gc);

      setBorder(BorderFactory.createEmptyBorder(20,20,20,20));
      setLayout(new BorderLayout());
      // Placing the panel at North of a BorderLayout keeps it at its preferred height at the top,
      // with the 20-pixel empty border around the tab.
      add("North", m_panel);

      m_oRas.ExitVoid("kbxSignOnUseridTab");
	}

   // GUI ==> kbxSignOnNameValueListAttr
   public void getData(kbxSignOnNameValueListAttr _oAttr)
   {
      _oAttr.setUserid(m_txtId.getText());
      // getPassword returns a char array, which is turned into a String because that is the type
      // the attribute setter takes.
      _oAttr.setPassword(new String(m_txtPswd.getPassword()));
   }

   // kbxSignOnNameValueListAttr ==> GUI
   public void setData(kbxSignOnNameValueListAttr _oAttr)
   {
      m_txtId.setText(_oAttr.getUserid());
      m_txtPswd.setText(_oAttr.getPassword());
   }

   // Instance variables

   // Creates  trace object for debugging purposes.
   private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

   /**
    * Outer panel that holds the titled panel and is added to the tab itself.
    */
   private kbxPanel     m_panel = null;      // The GUI panel for this tab
   private kbxPanel    m_panelRoma = null;    // Titled panel holding the user id and password controls
   private kbxLabel     m_lblId = null;       // Label for id
   private kbxTextField m_txtId = null;       // Text field for user id

   private kbxLabel     m_lblPswd = null;
   private kbxPasswordField m_txtPswd = null; // Text field for password
}
