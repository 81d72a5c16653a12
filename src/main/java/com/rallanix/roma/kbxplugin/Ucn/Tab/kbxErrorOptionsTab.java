package com.rallanix.roma.kbxplugin.Ucn.Tab;

import com.rallanix.roma.kbxplugin.Ucn.Attribute.kbxDefaultingValuesAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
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
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * This class subclasses the abstract class kbxTab in order to create the
 * user interface required by the Error Options stanza.
 */
public class kbxErrorOptionsTab extends kbxTab implements ItemListener
{
   /**
    * The class ID for the ras trace class.
    */
   public static final String CLASSID = "kbxErrorOptionsTab";

   /**
    * The resource identifer for the tool tip string for the retry rate 1 field
    * within the Error Options stanza.
    */
   public static final String RETRYRATE1_TIP = "kbxErrorOptionsTab0";

   /**
    * The resource identifer for the tool tip string for the retry rate 2 field
    * within the Error Options stanza.
    */
   public static final String RETRYRATE2_TIP = "kbxErrorOptionsTab1";

   /**
    * The resource identifer for the tool tip string for the retry count field
    * within the Error Options stanza.
    */
   public static final String RETRYCOUNT_TIP = "kbxErrorOptionsTab2";

   /**
    * The resource identifer for the tool tip string for the report rate 1
    * field within the Error Options stanza.
    */
   public static final String REPORTRATE1_TIP = "kbxErrorOptionsTab3";

   /**
    * The resource identifer for the tool tip string for the report rate 2
    * field within the Error Options stanza.
    */
   public static final String REPORTRATE2_TIP = "kbxErrorOptionsTab4";

   /**
    * The resource identifer for the tool tip string for the report count
    * field within the Error Options stanza.
    */
   public static final String REPORTCOUNT_TIP = "kbxErrorOptionsTab5";

   /**
    * This is the class's ras trace object.
    */
   private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

   /**
    * This is the Retry Rate 1 label for the dialog, instantiated by the
    * constructor.
    */
   private kbxLabel m_lblRetryRate1 = null;

   /**
    * This is the Retry Rate 1 text field for the dialog, instantiated by the
    * constructor.
    */
   private kbxIntField m_txtRetryRate1 = null;

   /**
    * This is the Retry Rate 1 no local checkbox, instantiated by the
    * constructor.
    */
   private kbxCheckBox m_cbRetryRate1 = null;

   /**
    * This is the Retry Rate 1 non-local setting .
    */
   private String m_strNonLocalRetryRate1 = "";

   /**
    * This is the Retry Rate 2 label for the dialog, instantiated by the
    * constructor.
    */
   private kbxLabel m_lblRetryRate2 = null;

   /**
    * This is the Retry Rate 2 text field for the dialog, instantiated by the
    * constructor.
    */
   private kbxIntField m_txtRetryRate2 = null;

   /**
    * This is the Retry Rate 2 no local checkbox, instantiated by the
    * constructor.
    */
   private kbxCheckBox m_cbRetryRate2 = null;

   /**
    * This is the Retry Rate 2 non-local setting .
    */
   private String m_strNonLocalRetryRate2 = "";

   /**
    * This is the Retry Count label for the dialog, instantiated by the
    * constructor.
    */
   private kbxLabel m_lblRetryCount = null;

   /**
    * This is the Retry Count text field for the dialog, instantiated by the
    * constructor.
    */
   private kbxIntField m_txtRetryCount = null;

   /**
    * This is the Retry Count no local checkbox, instantiated by the
    * constructor.
    */
   private kbxCheckBox m_cbRetryCount = null;

   /**
    * This is the Retry Count non-local setting.
    */
   private String m_strNonLocalRetryCount = "";

   /**
    * This is the Report Rate 1 label for the dialog, instantiated by the
    * constructor.
    */
   private kbxLabel m_lblReportRate1 = null;

   /**
    * This is the Report Rate 1 text field for the dialog, instantiated by the
    * constructor.
    */
   private kbxIntField m_txtReportRate1 = null;

   /**
    * This is the Report Rate 1 no local checkbox, instantiated by the
    * constructor.
    */
   private kbxCheckBox m_cbReportRate1 = null;

   /**
    * This is the Report Rate 1 non-local setting .
    */
   private String m_strNonLocalReportRate1 = "";

   /**
    * This is the Report Rate 2 label for the dialog, instantiated by the
    * constructor.
    */
   private kbxLabel m_lblReportRate2 = null;

   /**
    * This is the Report Rate 2 text field for the dialog, instantiated by the
    * constructor.
    */
   private kbxIntField m_txtReportRate2 = null;

   /**
    * This is the Report Rate 2 no local checkbox, instantiated by the
    * constructor.
    */
   private kbxCheckBox m_cbReportRate2 = null;

   /**
    * This is the Report Rate 2 non-local setting .
    */
   private String m_strNonLocalReportRate2 = "";

   /**
    * This is the Report Count label for the dialog, instantiated by the
    * constructor.
    */
   private kbxLabel m_lblReportCount = null;

   /**
    * This is the Report Count text field for the dialog, instantiated by the
    * constructor.
    */
   private kbxIntField m_txtReportCount = null;

   /**
    * This is the Report Count no local checkbox, instantiated by the
    * constructor.
    */
   private kbxCheckBox m_cbReportCount = null;

   /**
    * This is the Report Count non-local setting.
    */
   private String m_strNonLocalReportCount = "";

   /**
    * This is the setting to keep all the items locked to local settings
    */
   private boolean m_bForceLocal = false;

   /**
    * This constructor builds the tab's user interface.
    */
   public kbxErrorOptionsTab(kbxBaseTabDialog oDialog, JTabbedPane oTabPane )
   {
      super( oDialog, oTabPane );
      m_oRas.Entry( "kbxErrorOptionsTab" );

      kbxPanel oTabPanel = new kbxPanel( new GridBagLayout() );
      oTabPanel.setBorder( BorderFactory.createEmptyBorder(10, 10, 10, 10) );
      // The 10-pixel border around the panel plus these 5-pixel insets on each cell give 15 pixels
      // between the panel edge and the outer components.
      Insets oInsets = new Insets(5, 5, 5, 5);

      // Initialize the grid bag constraints which will be used to place all
      // the components.
      GridBagConstraints oGBC = new GridBagConstraints();
      // One constraints object is reused for every cell. GridBagLayout copies it on each add, so
      // changing gridx, gridy or weightx later does not move components already placed.
      oGBC.anchor = GridBagConstraints.WEST;
      oGBC.fill = GridBagConstraints.HORIZONTAL;
      // gridy starts at 0, but every row increments it before adding. The six rows therefore sit
      // in rows 1 to 6, and row 0 stays empty.
      oGBC.gridy = 0;
      oGBC.gridx = 0;
      oGBC.gridheight = 1;
      oGBC.gridwidth = 1;
      oGBC.weighty = 0;
      oGBC.weightx = 0;
      oGBC.insets = oInsets;

      m_lblRetryRate1 =
                new kbxLabel(kbxResources.getString("kbxErrorOptionsStanza0"));
      m_txtRetryRate1 = new kbxIntField();
      m_txtRetryRate1.setToolTipText(
                                    kbxResources.getString( RETRYRATE1_TIP ) );
      // The field and its fallback start at 30. setRetryRate1 replaces the fallback with the
      // attribute's non-local value. The other rows follow the same pattern with 300, 10, 60, 600
      // and 5.
      m_strNonLocalRetryRate1 = String.valueOf(30);
      m_txtRetryRate1.setText(m_strNonLocalRetryRate1);
      m_txtRetryRate1.setEnabled(false);
      // All six checkboxes use the same label and tooltip resources. Only itemStateChanged and the
      // per-row methods tell them apart.
      m_cbRetryRate1 =
           new kbxCheckBox(kbxResources.getString("kbxMultiLevelPlugIn1"));
      m_cbRetryRate1.setToolTipText(
                                   kbxResources.getString("kbxMultiLevelPlugIn2") );
      // The listener is added after the checkbox is built, and the constructor never changes a
      // selection. itemStateChanged therefore does not run during construction, so each text
      // field starts disabled here to match its unchecked box.
      m_cbRetryRate1.addItemListener(this);

      oGBC.weightx = 0;
      oGBC.gridx = 0;oGBC.gridy++;
      oTabPanel.add(m_lblRetryRate1, oGBC);
      // weightx stays at 1 for the checkbox column as well. The text and checkbox columns share
      // the extra width, while the label column keeps weight 0.
      oGBC.weightx = 1; oGBC.gridx++;
      oTabPanel.add(m_txtRetryRate1, oGBC);
      oGBC.gridx++;
      oTabPanel.add(m_cbRetryRate1, oGBC);

      m_lblRetryRate2 =
                 new kbxLabel(kbxResources.getString("kbxErrorOptionsStanza1"));
      m_txtRetryRate2 = new kbxIntField();
      m_txtRetryRate2.setToolTipText(
                                    kbxResources.getString( RETRYRATE2_TIP ) );
      m_strNonLocalRetryRate2 = String.valueOf(300);
      m_txtRetryRate2.setText(m_strNonLocalRetryRate2);
      m_txtRetryRate2.setEnabled(false);
      m_cbRetryRate2 =
           new kbxCheckBox(kbxResources.getString("kbxMultiLevelPlugIn1"));
      m_cbRetryRate2.setToolTipText(
                                   kbxResources.getString("kbxMultiLevelPlugIn2") );
      m_cbRetryRate2.addItemListener(this);

      oGBC.weightx = 0;
      oGBC.gridx = 0;oGBC.gridy++;
      oTabPanel.add(m_lblRetryRate2, oGBC);
      oGBC.weightx = 1; oGBC.gridx ++;
      oTabPanel.add(m_txtRetryRate2, oGBC);
      oGBC.gridx++;
      oTabPanel.add(m_cbRetryRate2, oGBC);

      m_lblRetryCount =
                  new kbxLabel(kbxResources.getString("kbxErrorOptionsStanza2"));
      m_txtRetryCount = new kbxIntField();
      m_txtRetryCount.setToolTipText(
                                    kbxResources.getString( RETRYCOUNT_TIP ) );
      m_strNonLocalRetryCount = String.valueOf(10);
      m_txtRetryCount.setText(m_strNonLocalRetryCount);
      m_txtRetryCount.setEnabled(false);
      m_cbRetryCount =
           new kbxCheckBox(kbxResources.getString("kbxMultiLevelPlugIn1"));
      m_cbRetryCount.setToolTipText(
                                   kbxResources.getString("kbxMultiLevelPlugIn2") );
      m_cbRetryCount.addItemListener(this);

      oGBC.weightx = 0;
      oGBC.gridx = 0; oGBC.gridy++;
      oTabPanel.add(m_lblRetryCount, oGBC);
      oGBC.weightx = 1; oGBC.gridx++;
      oTabPanel.add(m_txtRetryCount, oGBC);
      oGBC.gridx++;
      oTabPanel.add(m_cbRetryCount, oGBC);

      m_lblReportRate1 =
                  new kbxLabel(kbxResources.getString("kbxErrorOptionsStanza3"));
      m_txtReportRate1 = new kbxIntField();
      m_txtReportRate1.setToolTipText(
                                    kbxResources.getString( REPORTRATE1_TIP ) );
      m_strNonLocalReportRate1 = String.valueOf(60);
      m_txtReportRate1.setText(m_strNonLocalReportRate1);
      m_txtReportRate1.setEnabled(false);
      m_cbReportRate1 =
           new kbxCheckBox(kbxResources.getString("kbxMultiLevelPlugIn1"));
      m_cbReportRate1.setToolTipText(
                                   kbxResources.getString("kbxMultiLevelPlugIn2") );
      m_cbReportRate1.addItemListener(this);

      oGBC.weightx = 0;
      oGBC.gridx = 0; oGBC.gridy++;
      oTabPanel.add(m_lblReportRate1, oGBC);
      oGBC.weightx = 1; oGBC.gridx++;
      oTabPanel.add(m_txtReportRate1, oGBC);
      oGBC.gridx++;
      oTabPanel.add(m_cbReportRate1, oGBC);

      m_lblReportRate2 =
                 new kbxLabel(kbxResources.getString("kbxErrorOptionsStanza4"));
      m_txtReportRate2 = new kbxIntField();
      m_txtReportRate2.setToolTipText(
                                    kbxResources.getString( REPORTRATE2_TIP ) );
      m_strNonLocalReportRate2 = String.valueOf(600);
      m_txtReportRate2.setText(m_strNonLocalReportRate2);
      m_txtReportRate2.setEnabled(false);
      m_cbReportRate2 =
           new kbxCheckBox(kbxResources.getString("kbxMultiLevelPlugIn1"));
      m_cbReportRate2.setToolTipText(
                                   kbxResources.getString("kbxMultiLevelPlugIn2") );
      m_cbReportRate2.addItemListener(this);

      oGBC.weightx = 0;
      oGBC.gridx = 0; oGBC.gridy++;
      oTabPanel.add(m_lblReportRate2, oGBC);
      oGBC.weightx = 1; oGBC.gridx++;
      oTabPanel.add(m_txtReportRate2, oGBC);
      oGBC.gridx++;
      oTabPanel.add(m_cbReportRate2, oGBC);

      m_lblReportCount =
                 new kbxLabel(kbxResources.getString("kbxErrorOptionsStanza5"));
      m_txtReportCount = new kbxIntField();
      m_txtReportCount.setToolTipText(
                                    kbxResources.getString( REPORTCOUNT_TIP ) );
      m_strNonLocalReportCount = String.valueOf(5);
      m_txtReportCount.setText(m_strNonLocalReportCount);
      m_txtReportCount.setEnabled(false);
      m_cbReportCount =
           new kbxCheckBox(kbxResources.getString("kbxMultiLevelPlugIn1"));
      m_cbReportCount.setToolTipText(
                                   kbxResources.getString("kbxMultiLevelPlugIn2") );
      m_cbReportCount.addItemListener(this);

      oGBC.weightx = 0;
      oGBC.gridx = 0; oGBC.gridy++;
      oTabPanel.add(m_lblReportCount, oGBC);
      oGBC.weightx = 1; oGBC.gridx++;
      oTabPanel.add(m_txtReportCount, oGBC);
      oGBC.gridx++;
      oTabPanel.add(m_cbReportCount, oGBC);

      setLayout( new BorderLayout() );
      // Placing the grid NORTH in a BorderLayout keeps each row at its preferred height and pins
      // the rows to the top of a taller tab.
      add( BorderLayout.NORTH, oTabPanel );
      m_oRas.ExitVoid( "kbxErrorOptionsTab" );
   } // public kbxErrorOptionsTab()

   /**
    * setRetryRate1 sets up the retry rate 1 field for display. If the
    * attribute has a value, it is shown in the text field; otherwise the
    * non-local setting is shown. The checkbox follows the attribute's local
    * setting, or is selected and disabled when force local is on.
    *
    * @param oAttr is a reference to the attribute information for this
    * field.
    */
   public void setRetryRate1( kbxDefaultingValuesAttr oAttr )
   {
      m_oRas.Entry( "setRetryRate1" );

      // Set the non local value into the appropriate variable.
      m_strNonLocalRetryRate1 = oAttr.getNonLocal();

      // Set the appropriate string in the text control.
      String strValue = oAttr.getString();
      // The text is set before the checkbox on purpose. If setting the checkbox below deselects
      // it, itemStateChanged overwrites this text with the non-local value just stored, so the
      // field never shows a stale fallback. Only an exact empty string falls back; a value of
      // blanks is shown as it stands.
      if ( strValue.equals("") )
         m_txtRetryRate1.setText( m_strNonLocalRetryRate1 );
      else
         m_txtRetryRate1.setText( strValue );

      // Now, set the checkbox.
      if ( m_bForceLocal ) {
         // forceLocal must be called before this setter for the lock to apply. The checkbox is
         // disabled here, and nothing in this class enables it again.
         m_cbRetryRate1.setSelected( true );
         m_cbRetryRate1.setEnabled( false );
      } else {
         // The text field is enabled or disabled by itemStateChanged, which runs through the
         // listener registered in the constructor.
         m_cbRetryRate1.setSelected( oAttr.isLocal() );
      } // else

      m_oRas.ExitVoid( "setRetryRate1" );
   } // public setRetryRate1()

   /**
    * getRetryRate1 retrieves a value for the retry rate 1 field. If the local
    * setting is off, the attribute's local setting is turned off. Otherwise,
    * the string is retrieved from the text field.
    *
    * @param oAttr is a reference to the attribute information for this
    * field.
    */
   public void getRetryRate1( kbxDefaultingValuesAttr oAttr )
   {
      m_oRas.Entry( "getRetryRate1" );

      // An unchecked box only clears the attribute's local flag. The text, which then holds the
      // non-local value, is not written. A checked box stores the text as typed, without a check
      // here; validateInput is where it is checked.
      if ( m_cbRetryRate1.isSelected() ) {
         oAttr.setAttr( m_txtRetryRate1.getText() );
      } else {
         oAttr.setLocal(false);
      } // else

      m_oRas.ExitVoid( "getRetryRate1" );
   } // public void getRetryRate1()

   /**
    * setRetryRate2 sets up the retry rate 2 field for display. If the
    * attribute has a value, it is shown in the text field; otherwise the
    * non-local setting is shown. The checkbox follows the attribute's local
    * setting, or is selected and disabled when force local is on.
    *
    * @param oAttr is a reference to the attribute information for this
    * field.
    */
   public void setRetryRate2( kbxDefaultingValuesAttr oAttr )
   {
      m_oRas.Entry( "setRetryRate2" );

      // Set the non local value into the appropriate variable.
      m_strNonLocalRetryRate2 = oAttr.getNonLocal();

      // Set the appropriate string in the text control.
      String strValue = oAttr.getString();
      // Same order as setRetryRate1: the text is set before the checkbox, so a deselect event
      // shows the non-local value stored just above.
      if ( strValue.equals("") )
         m_txtRetryRate2.setText( m_strNonLocalRetryRate2 );
      else
         m_txtRetryRate2.setText( strValue );

      // Now, set the checkbox.
      if ( m_bForceLocal ) {
         // The lock applies only if forceLocal was called before this setter; the checkbox is not
         // enabled again by this class.
         m_cbRetryRate2.setSelected( true );
         m_cbRetryRate2.setEnabled( false );
      } else {
         m_cbRetryRate2.setSelected( oAttr.isLocal() );
      } // else

      m_oRas.ExitVoid( "setRetryRate2" );
   } // public setRetryRate2()

   /**
    * getRetryRate2 retrieves a value for the retry rate 2 field. If the local
    * setting is off, the attribute's local setting is turned off. Otherwise,
    * the string is retrieved from the text field.
    *
    * @param oAttr is a reference to the attribute information for this
    * field.
    */
   public void getRetryRate2( kbxDefaultingValuesAttr oAttr )
   {
      m_oRas.Entry( "getRetryRate2" );

      // An unchecked box clears only the local flag. A checked box passes the text unchanged, so
      // validateInput does the checking.
      if ( m_cbRetryRate2.isSelected() ) {
         oAttr.setAttr( m_txtRetryRate2.getText() );
      } else {
         oAttr.setLocal(false);
      } // else

      m_oRas.ExitVoid( "getRetryRate2" );
   } // public void getRetryRate2()

   /**
    * setRetryCount sets up the retry count field for display. If the
    * attribute has a value, it is shown in the text field; otherwise the
    * non-local setting is shown. The checkbox follows the attribute's local
    * setting, or is selected and disabled when force local is on.
    *
    * @param oAttr is a reference to the attribute information for this
    * field.
    */
   public void setRetryCount( kbxDefaultingValuesAttr oAttr )
   {
      m_oRas.Entry( "setRetryCount" );

      // Set the non local value into the appropriate variable.
      m_strNonLocalRetryCount = oAttr.getNonLocal();

      // Set the appropriate string in the text control.
      String strValue = oAttr.getString();
      // Same order as setRetryRate1. Only an exact empty string falls back to the non-local value
      // stored above.
      if ( strValue.equals("") )
         m_txtRetryCount.setText( m_strNonLocalRetryCount );
      else
         m_txtRetryCount.setText( strValue );

      // Now, set the checkbox.
      if ( m_bForceLocal ) {
         m_cbRetryCount.setSelected( true );
         m_cbRetryCount.setEnabled( false );
      } else {
         m_cbRetryCount.setSelected( oAttr.isLocal() );
      } // else

      m_oRas.ExitVoid( "setRetryCount" );
   } // public setRetryCount()

   /**
    * getRetryCount retrieves a value for the retry count field. If the local
    * setting is off, the attribute's local setting is turned off. Otherwise,
    * the string is retrieved from the text field.
    *
    * @param oAttr is a reference to the attribute information for this
    * field.
    */
   public void getRetryCount( kbxDefaultingValuesAttr oAttr )
   {
      m_oRas.Entry( "getRetryCount" );

      // Unchecked clears the local flag and leaves the text unused; checked stores the text as
      // typed.
      if ( m_cbRetryCount.isSelected() ) {
         oAttr.setAttr( m_txtRetryCount.getText() );
      } else {
         oAttr.setLocal(false);
      } // else

      m_oRas.ExitVoid( "getRetryCount" );
   } // public void getRetryCount()

   /**
    * setReportRate1 sets up the report rate 1 field for display. If the
    * attribute has a value, it is shown in the text field; otherwise the
    * non-local setting is shown. The checkbox follows the attribute's local
    * setting, or is selected and disabled when force local is on.
    *
    * @param oAttr is a reference to the attribute information for this
    * field.
    */
   public void setReportRate1( kbxDefaultingValuesAttr oAttr )
   {
      m_oRas.Entry( "setReportRate1" );

      // Set the non local value into the appropriate variable.
      m_strNonLocalReportRate1 = oAttr.getNonLocal();

      // Set the appropriate string in the text control.
      String strValue = oAttr.getString();
      // The text is set before the checkbox, so a deselect event raised below replaces it with the
      // new non-local value.
      if ( strValue.equals("") )
         m_txtReportRate1.setText( m_strNonLocalReportRate1 );
      else
         m_txtReportRate1.setText( strValue );

      // Now, set the checkbox.
      if ( m_bForceLocal ) {
         m_cbReportRate1.setSelected( true );
         m_cbReportRate1.setEnabled( false );
      } else {
         m_cbReportRate1.setSelected( oAttr.isLocal() );
      } // else

      m_oRas.ExitVoid( "setReportRate1" );
   } // public setReportRate1()

   /**
    * getReportRate1 retrieves a value for the report rate 1 field. If the
    * local setting is off, the attribute's local setting is turned off.
    * Otherwise, the string is retrieved from the text field.
    *
    * @param oAttr is a reference to the attribute information for this
    * field.
    */
   public void getReportRate1( kbxDefaultingValuesAttr oAttr )
   {
      m_oRas.Entry( "getReportRate1" );

      // Unchecked clears the local flag and leaves the text unused; checked stores the text as
      // typed.
      if ( m_cbReportRate1.isSelected() ) {
         oAttr.setAttr( m_txtReportRate1.getText() );
      } else {
         oAttr.setLocal(false);
      } // else

      m_oRas.ExitVoid( "getReportRate1" );
   } // public void getReportRate1()

   /**
    * setReportRate2 sets up the report rate 2 field for display. If the
    * attribute has a value, it is shown in the text field; otherwise the
    * non-local setting is shown. The checkbox follows the attribute's local
    * setting, or is selected and disabled when force local is on.
    *
    * @param oAttr is a reference to the attribute information for this
    * field.
    */
   public void setReportRate2( kbxDefaultingValuesAttr oAttr )
   {
      m_oRas.Entry( "setReportRate2" );

      // Set the non local value into the appropriate variable.
      m_strNonLocalReportRate2 = oAttr.getNonLocal();

      // Set the appropriate string in the text control.
      String strValue = oAttr.getString();
      // The text is set before the checkbox, so a deselect event raised below replaces it with the
      // new non-local value.
      if ( strValue.equals("") )
         m_txtReportRate2.setText( m_strNonLocalReportRate2 );
      else
         m_txtReportRate2.setText( strValue );

      // Now, set the checkbox.
      if ( m_bForceLocal ) {
         m_cbReportRate2.setSelected( true );
         m_cbReportRate2.setEnabled( false );
      } else {
         m_cbReportRate2.setSelected( oAttr.isLocal() );
      } // else

      m_oRas.ExitVoid( "setReportRate2" );
   } // public setReportRate2()

   /**
    * getReportRate2 retrieves a value for the report rate 2 field. If the
    * local setting is off, the attribute's local setting is turned off.
    * Otherwise, the string is retrieved from the text field.
    *
    * @param oAttr is a reference to the attribute information for this
    * field.
    */
   public void getReportRate2( kbxDefaultingValuesAttr oAttr )
   {
      m_oRas.Entry( "getReportRate2" );

      // Unchecked clears the local flag and leaves the text unused; checked stores the text as
      // typed.
      if ( m_cbReportRate2.isSelected() ) {
         oAttr.setAttr( m_txtReportRate2.getText() );
      } else {
         oAttr.setLocal(false);
      } // else

      m_oRas.ExitVoid( "getReportRate2" );
   } // public void getReportRate2()

   /**
    * setReportCount sets up the report count field for display. If the
    * attribute has a value, it is shown in the text field; otherwise the
    * non-local setting is shown. The checkbox follows the attribute's local
    * setting, or is selected and disabled when force local is on.
    *
    * @param oAttr is a reference to the attribute information for this
    * field.
    */
   public void setReportCount( kbxDefaultingValuesAttr oAttr )
   {
      m_oRas.Entry( "setReportCount" );

      // Set the non local value into the appropriate variable.
      m_strNonLocalReportCount = oAttr.getNonLocal();

      // Set the appropriate string in the text control.
      String strValue = oAttr.getString();
      // The text is set before the checkbox, so a deselect event raised below replaces it with the
      // new non-local value.
      if ( strValue.equals("") )
         m_txtReportCount.setText( m_strNonLocalReportCount );
      else
         m_txtReportCount.setText( strValue );

      // Now, set the checkbox.
      if ( m_bForceLocal ) {
         m_cbReportCount.setSelected( true );
         m_cbReportCount.setEnabled( false );
      } else {
         m_cbReportCount.setSelected( oAttr.isLocal() );
      } // else

      m_oRas.ExitVoid( "setReportCount" );
   } // public setReportCount()

   /**
    * getReportCount retrieves a value for the report count field. If the
    * local setting is off, the attribute's local setting is turned off.
    * Otherwise, the string is retrieved from the text field.
    *
    * @param oAttr is a reference to the attribute information for this
    * field.
    */
   public void getReportCount( kbxDefaultingValuesAttr oAttr )
   {
      m_oRas.Entry( "getReportCount" );

      // Unchecked clears the local flag and leaves the text unused; checked stores the text as
      // typed.
      if ( m_cbReportCount.isSelected() ) {
         oAttr.setAttr( m_txtReportCount.getText() );
      } else {
         oAttr.setLocal(false);
      } // else

      m_oRas.ExitVoid( "getReportCount" );
   } // public void getReportCount()

   /**
    * forceLocal sets or turns off the force local variable. While it is on,
    * the setters select the local checkboxes and disable them, and
    * validateInput requires a value in every field.
    * @param bForce is a boolean indicating whether to force local or not.
    */
   public void forceLocal( boolean bForce )
   {
      // Only the flag changes here. Checkboxes that are already set keep their selection and
      // enabled state until the next setter call.
      m_bForceLocal = bForce;
      return;
   } // public void forceLocal()

   /**
    * validateInput determines whether the input to any of the fields in this
    * tab is valid. The first invalid field gets the input focus.
    */
   public boolean validateInput( kbxValidationErrors oErrors )
   {
      m_oRas.Entry( "validateInput" );
      // oFocus keeps the first failing field in display order. Later failures add entries but do
      // not move it.
      JComponent  oFocus   = null;
      boolean     bReturn  = true;

      // Retry Rate 1
      if ( m_bForceLocal &&
           kbxStringEdits.isStringNullOrSpace(m_txtRetryRate1.getText()) ) {
         // No earlier field can have set oFocus yet, so this first block assigns it without the
         // null check the other blocks use.
         oFocus  = m_txtRetryRate1;
         // Under force local, a blank field is reported as required and skips validateField, so
         // each field adds at most one entry.
         oErrors.addRequired("\n" + kbxResources.getString("kbxErrorOptionsStanza0"));
         bReturn = false;
      } else {
         // Outside force local, a blank field is not reported as required here; whether it passes
         // is left to validateField. The check runs whatever the checkbox state, so a disabled
         // field showing the non-local value is validated too.
         if ( !m_txtRetryRate1.validateField() ) {
            oFocus  = m_txtRetryRate1;
            // Each entry starts with a newline and the field's label. Invalid entries also carry
            // the field's own error text after " : ".
            oErrors.addInvalid("\n" + kbxResources.getString("kbxErrorOptionsStanza0") +
                               " : " + m_txtRetryRate1.getError() );
            bReturn = false;
         } // if
      } // if

      // Retry Rate 2
      if ( m_bForceLocal &&
           kbxStringEdits.isStringNullOrSpace(m_txtRetryRate2.getText()) ) {
         // Only the first failing field in display order receives focus, so this block takes it
         // only if no earlier field failed.
         if ( oFocus == null )
            oFocus = m_txtRetryRate2;
         oErrors.addRequired("\n" + kbxResources.getString("kbxErrorOptionsStanza1"));
         bReturn = false;
      } else {
         if ( !m_txtRetryRate2.validateField() ) {
            if ( oFocus == null )
               oFocus  = m_txtRetryRate2;
            oErrors.addInvalid("\n" + kbxResources.getString("kbxErrorOptionsStanza1") +
                               " : " + m_txtRetryRate2.getError() );
            bReturn = false;
         } // if
      } // if

      // Retry Count
      if ( m_bForceLocal &&
           kbxStringEdits.isStringNullOrSpace(m_txtRetryCount.getText()) ) {
         if ( oFocus == null )
            oFocus = m_txtRetryCount;
         oErrors.addRequired("\n" + kbxResources.getString("kbxErrorOptionsStanza2"));
         bReturn = false;
      } else {
         if ( !m_txtRetryCount.validateField() ) {
            if ( oFocus == null )
               oFocus  = m_txtRetryCount;
            oErrors.addInvalid("\n" + kbxResources.getString("kbxErrorOptionsStanza2") +
                               " : " + m_txtRetryCount.getError() );
            bReturn = false;
         } // if
      } // if

      // Report Rate 1
      if ( m_bForceLocal &&
           kbxStringEdits.isStringNullOrSpace(m_txtReportRate1.getText()) ) {
         if ( oFocus == null )
            oFocus = m_txtReportRate1;
         oErrors.addRequired("\n" + kbxResources.getString("kbxErrorOptionsStanza3"));
         bReturn = false;
      } else {
         if ( !m_txtReportRate1.validateField() ) {
            if ( oFocus == null )
               oFocus  = m_txtReportRate1;
            oErrors.addInvalid("\n" + kbxResources.getString("kbxErrorOptionsStanza3") +
                               " : " + m_txtReportRate1.getError() );
            bReturn = false;
         } // if
      } // if

      // Report Rate 2
      if ( m_bForceLocal &&
           kbxStringEdits.isStringNullOrSpace(m_txtReportRate2.getText()) ) {
         if ( oFocus == null )
            oFocus = m_txtReportRate2;
         oErrors.addRequired("\n" + kbxResources.getString("kbxErrorOptionsStanza4"));
         bReturn = false;
      } else {
         if ( !m_txtReportRate2.validateField() ) {
            if ( oFocus == null )
               oFocus  = m_txtReportRate2;
            oErrors.addInvalid("\n" + kbxResources.getString("kbxErrorOptionsStanza4") +
                               " : " + m_txtReportRate2.getError() );
            bReturn = false;
         } // if
      } // if

      // Report Count
      if ( m_bForceLocal &&
           kbxStringEdits.isStringNullOrSpace(m_txtReportCount.getText()) ) {
         if ( oFocus == null )
            oFocus = m_txtReportCount;
         oErrors.addRequired("\n" + kbxResources.getString("kbxErrorOptionsStanza5"));
         bReturn = false;
      } else {
         if ( !m_txtReportCount.validateField() ) {
            if ( oFocus == null )
               oFocus  = m_txtReportCount;
            oErrors.addInvalid("\n" + kbxResources.getString("kbxErrorOptionsStanza5") +
                               " : " + m_txtReportCount.getError() );
            bReturn = false;
         } // if
      } // if

      // Focus moves once, after every field has been checked, so all errors are collected in a
      // single pass.
      if ( oFocus != null )
         oFocus.requestFocus();

      // false if any of the six fields failed. All six are always checked, so one bad field does
      // not hide another.
      return m_oRas.ExitBoolean( "validateInput", bReturn );
   }

   /**
    * itemStateChanged is part of the ItemListener interface. When one of the
    * "Use Local Setting" checkboxes changes state, this method handles it. If
    * the checkbox is turned on, the text is enabled. If the checkbox is
    * turned off, the text is disabled and its contents changed to the non-
    * local value.
    * @param oEvent represents the object which is the source of the event.
    */
   public void itemStateChanged( ItemEvent oEvent )
   {
      // Both flags come from the same event, and at most one of them is true.
      boolean bSelected   = (oEvent.getStateChange() == ItemEvent.SELECTED);
      boolean bDeselected = (oEvent.getStateChange() == ItemEvent.DESELECTED);
      Object  oSource     = oEvent.getSource();

      // Events are matched to rows by object identity, because all six checkboxes share one label.
      // Events from any other source fall through and change nothing.
      if ( oSource == m_cbRetryRate1 ) {
         // Deselecting throws away any locally typed text and restores the stored non-local value.
         // Reselecting keeps that value as the starting point for an edit.
         if ( bDeselected )
            m_txtRetryRate1.setText( m_strNonLocalRetryRate1 );
         // Any state change other than SELECTED disables the field, so a disabled field always
         // shows the non-local value, or whatever a setter last wrote.
         m_txtRetryRate1.setEnabled( bSelected );
      } else
      if ( oSource == m_cbRetryRate2 ) {
         if ( bDeselected )
            m_txtRetryRate2.setText( m_strNonLocalRetryRate2 );
         m_txtRetryRate2.setEnabled( bSelected );
      } else
      if ( oSource == m_cbRetryCount ) {
         if ( bDeselected )
            m_txtRetryCount.setText( m_strNonLocalRetryCount );
         m_txtRetryCount.setEnabled( bSelected );
      } else
      if ( oSource == m_cbReportRate1 ) {
         if ( bDeselected )
            m_txtReportRate1.setText( m_strNonLocalReportRate1 );
         m_txtReportRate1.setEnabled( bSelected );
      } else
      if ( oSource == m_cbReportRate2 ) {
         if ( bDeselected )
            m_txtReportRate2.setText( m_strNonLocalReportRate2 );
         m_txtReportRate2.setEnabled( bSelected );
      } else
      if ( oSource == m_cbReportCount ) {
         if ( bDeselected )
            m_txtReportCount.setText( m_strNonLocalReportCount );
         m_txtReportCount.setEnabled( bSelected );
      } // if

      return;
   } // public void itemStateChanged()
} // public class kbxErrorOptionsTab
