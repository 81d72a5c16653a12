package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.kbxNodeStanza;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxTimeAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxSpinner;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * This is a tab page for a node dialog.  It adds fields
 * for Application Manager support family attributes
 *
 * @see          kbxTab
 */
public class kbxNodeApplMgrTab extends kbxTab
{
   /*-----------------------------------------------------------*
    * Public Members
    *-----------------------------------------------------------*/

   public static final String CLASSID = "1NdApMgTb";

   /**
    * Every resource key is CLASSID plus a one-character suffix, so each suffix must be unique
    * within this class.
    */
   public static final String ETE_WATCH = CLASSID + "0";
   public static final String ETE_DAYS = CLASSID + "1";
   public static final String ETE_ENTRIES = CLASSID + "2";
   public static final String ETE_ACTIVE = CLASSID + "3";
   public static final String ETE_COMPLETE = CLASSID + "4";

   /* Tool tip strings */

   public static final String MAX_APPL_TIP = CLASSID + "5";
   public static final String TRANSFER_SZ_TIP = CLASSID + "6";
   public static final String CHECK_TIME_TIP = CLASSID + "7";
   public static final String ETE_DAYS_TIP = CLASSID + "8";
   public static final String ETE_ENTRIES_TIP = CLASSID + "9";
   public static final String ETE_ACTIVE_TIP = CLASSID + "A";
   public static final String ETE_COMPLETE_TIP = CLASSID + "B";
   public static final String LOCATION_TIP = CLASSID + "C";
   public static final String HTTP_PROXY_TIP = CLASSID + "D";

   /**
    * Constructs a new kbxNodeApplMgrTab instance for Panels.
    *
    * @param        oParentDialog Parent JDialog
    * @param        oParentTabbedPane The parent JTabbedPane
    */
   public kbxNodeApplMgrTab(kbxBaseTabDialog oParentDialog,
      JTabbedPane oParentTabbedPane)
   {
      super(oParentDialog, oParentTabbedPane);
      m_oRas.Entry("kbxNodeApplMgrTab");

      kbxPanel oApplPanel = new kbxPanel(new GridBagLayout());

      // The empty border adds 150 pixels on the right, so the stretched fields end short of the
      // tab's right edge.
      oApplPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 150));

      /* Set up constraints for adding child panels */

      Insets  oTestInsets = new Insets(5, 5, 5, 0);
      // GridBagLayout stores a clone of the constraints on each add, so one object can be changed
      // and reused for every child; gridy advances one row per child panel.
      GridBagConstraints oGbcPanel = new GridBagConstraints();

      oGbcPanel.fill = GridBagConstraints.HORIZONTAL;
      oGbcPanel.gridy = 0;
      oGbcPanel.gridx = 0;
      oGbcPanel.gridheight = 1;
      oGbcPanel.gridwidth = 1;
      oGbcPanel.weightx = 1;
      oGbcPanel.weighty = 0;
      oGbcPanel.insets = oTestInsets;

      /*
       * Add General Environment Limits
       */

      kbxPanel oLimitsPanel = new kbxPanel(new GridBagLayout());

      GridBagConstraints oGbcLimits = new GridBagConstraints();
      oGbcLimits.fill = GridBagConstraints.HORIZONTAL;
      oGbcLimits.gridy = 0;
      oGbcLimits.gridx = 0;
      oGbcLimits.gridheight = 1;
      oGbcLimits.gridwidth = 1;
      oGbcLimits.weightx = 1;
      oGbcLimits.weighty = 0;
      oGbcLimits.insets = oTestInsets;

      /* Maximum Applications */

      m_lblMaxAppl = new kbxLabel(kbxResources.getString("1NdStz52"));

      // Accepts 5 to 1000 and starts at 10.
      m_txtMaxAppl = new kbxIntField();

      m_txtMaxAppl.setName("kbxNodeApplMgrTab.m_txtMaxAppl");
      m_txtMaxAppl.setToolTipText(kbxResources.getString(MAX_APPL_TIP));
      m_txtMaxAppl.setMin(kbxNodeStanza.iMAX_APPL_MIN);
      m_txtMaxAppl.setMax(kbxNodeStanza.iMAX_APPL_MAX);
      m_txtMaxAppl.setText(String.valueOf(kbxNodeStanza.MAXAPPL_DEFAULT));

      // The label column gets weightx 0 and the input column gets weightx 1, so any extra width
      // goes to the inputs and the labels stay at their preferred width.
      oGbcLimits.weightx = 0;
      oLimitsPanel.add(m_lblMaxAppl, oGbcLimits);
      oGbcLimits.weightx = 1;
      oGbcLimits.gridx++;
      oLimitsPanel.add(m_txtMaxAppl, oGbcLimits);

      /* Transfer Size */

      m_lblTransferSz = new kbxLabel(kbxResources.getString("1NdStz54"));

      m_spcTransferSz  = new kbxSpinner();
      m_spcTransferSz.setName("kbxNodeApplMgrTab.m_spcTransferSz");

      // Range 15 to 100 with a default of 20.
      m_spcTransferSz.setMin(kbxNodeStanza.iTRANSFERSZ_MIN);
      m_spcTransferSz.setMax(kbxNodeStanza.iTRANSFERSZ_MAX);
      m_spcTransferSz.setValue(kbxNodeStanza.iTRANSFERSZ_DEFAULT);

      m_spcTransferSz.setToolTipText(kbxResources.getString(TRANSFER_SZ_TIP));

      oGbcLimits.weightx = 0;
      oGbcLimits.gridx = 0;
      oGbcLimits.gridy++;
      oLimitsPanel.add(m_lblTransferSz, oGbcLimits);
      oGbcLimits.weightx = 1;
      oGbcLimits.gridx++;
      oLimitsPanel.add(m_spcTransferSz, oGbcLimits);

      /* Check Time */

      m_lblCheckTime = new kbxLabel(kbxResources.getString("1NdStz56"));

      m_spcCtMins = new kbxSpinner();
      m_spcCtMins.setName("kbxNodeApplMgrTab.m_spcCtMins");

      // Range 1 to 60 minutes with a default of 5. The listener added to the edit field runs when
      // the user presses Enter there, which is when the seconds lock is applied.
      m_spcCtMins.setMin(1);
      m_spcCtMins.setMax(60);
      m_spcCtMins.setValue(5);
      m_spcCtMins.setToolTipText(kbxResources.getString(CHECK_TIME_TIP));
      ((JTextField) m_spcCtMins.getEdit()).addActionListener(this);

      m_spcCtSecs = new kbxSpinner();
      m_spcCtSecs.setName("kbxNodeApplMgrTab.m_spcCtSecs");

      // Only the upper bound is set, so the lower bound is whatever kbxSpinner uses by default.
      m_spcCtSecs.setMax(59);
      m_spcCtSecs.setToolTipText(kbxResources.getString(CHECK_TIME_TIP));

      oGbcLimits.weightx = 0;
      oGbcLimits.gridx = 0;
      oGbcLimits.gridy++;
      oLimitsPanel.add(m_lblCheckTime, oGbcLimits);
      oGbcLimits.weightx = 1;
      oGbcLimits.gridx++;
      oLimitsPanel.add(m_spcCtMins, oGbcLimits);
      oGbcLimits.gridx++;
      // Row layout: label, minutes spinner, "kbxTab1" text, seconds spinner, "kbxTab2" text, in
      // columns 0 to 4.
      oLimitsPanel.add(new kbxLabel(kbxResources.getString("kbxTab1")), oGbcLimits);
      oGbcLimits.gridx++;
      oLimitsPanel.add(m_spcCtSecs, oGbcLimits);
      oGbcLimits.gridx++;
      oLimitsPanel.add(new kbxLabel(kbxResources.getString("kbxTab2")), oGbcLimits);

      /*
       * Add Limits to panel
       */

      oApplPanel.add(oLimitsPanel, oGbcPanel);

      /*
       * Add ETE Panel
       */

      kbxPanel oEtePanel = new kbxPanel(new GridBagLayout());

      oEtePanel.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(ETE_WATCH)));

      GridBagConstraints oGbcEte = new GridBagConstraints();
      oGbcEte.fill = GridBagConstraints.HORIZONTAL;
      oGbcEte.gridy = 0;
      oGbcEte.gridx = 0;
      oGbcEte.gridheight = 1;
      oGbcEte.gridwidth = 1;
      oGbcEte.weightx = 0;
      oGbcEte.weighty = 0;
      oGbcEte.insets = oTestInsets;

      /* ETE Days Monitoring */

      m_lblEteDays = new kbxLabel(kbxResources.getString(ETE_DAYS));

      m_spcEteDays  = new kbxSpinner();
      m_spcEteDays.setName("kbxNodeApplMgrTab.m_spcEteDays");

      // Range 1 to 30 days with a default of 7.
      m_spcEteDays.setMin(kbxNodeStanza.iETEDAYS_MIN);
      m_spcEteDays.setMax(kbxNodeStanza.iETEDAYS_MAX);
      m_spcEteDays.setValue(kbxNodeStanza.iETEDAYS_DEFAULT);

      m_spcEteDays.setToolTipText(kbxResources.getString(ETE_DAYS_TIP));

      oEtePanel.add(m_lblEteDays, oGbcEte);
      oGbcEte.weightx = 1;
      oGbcEte.gridx++;
      oEtePanel.add(m_spcEteDays, oGbcEte);

      /* ETE Table Entries */

      m_lblEteEntries = new kbxLabel(kbxResources.getString(ETE_ENTRIES));

      m_spcEteEntries  = new kbxSpinner();
      m_spcEteEntries.setName("kbxNodeApplMgrTab.m_spcEteEntries");

      // Range 100 to 1000 in steps of 5, with a default of 200.
      m_spcEteEntries.setMin(kbxNodeStanza.iETEENTRIES_MIN);
      m_spcEteEntries.setMax(kbxNodeStanza.iETEENTRIES_MAX);
      m_spcEteEntries.setValue(kbxNodeStanza.iETEENTRIES_DEFAULT);
      m_spcEteEntries.setIncrement(5);

      m_spcEteEntries.setToolTipText(kbxResources.getString(ETE_ENTRIES_TIP));

      oGbcEte.weightx = 0;
      oGbcEte.gridx = 0;
      oGbcEte.gridy++;
      oEtePanel.add(m_lblEteEntries, oGbcEte);
      oGbcEte.weightx = 1;
      oGbcEte.gridx++;
      oEtePanel.add(m_spcEteEntries, oGbcEte);

      /* ETE Active Evaluation Interval */

      m_lblEteActive = new kbxLabel(kbxResources.getString(ETE_ACTIVE));

      m_spcEteActMins = new kbxSpinner();
      m_spcEteActMins.setName("kbxNodeApplMgrTab.m_spcEteActMins");

      // Range 0 to 10 minutes with a default of 5; the listener on the edit field applies the
      // seconds lock on Enter.
      m_spcEteActMins.setMin(0);
      m_spcEteActMins.setMax(10);
      m_spcEteActMins.setValue(5);
      m_spcEteActMins.setToolTipText(kbxResources.getString(ETE_ACTIVE_TIP));
      ((JTextField) m_spcEteActMins.getEdit()).addActionListener(this);

      m_spcEteActSecs = new kbxSpinner();
      m_spcEteActSecs.setName("kbxNodeApplMgrTab.m_spcEteActSecs");

      m_spcEteActSecs.setMax(59);
      m_spcEteActSecs.setToolTipText(kbxResources.getString(ETE_ACTIVE_TIP));

      oGbcEte.weightx = 0;
      oGbcEte.gridx = 0;
      oGbcEte.gridy++;
      oEtePanel.add(m_lblEteActive, oGbcEte);
      oGbcEte.weightx = 1;
      oGbcEte.gridx++;
      oEtePanel.add(m_spcEteActMins, oGbcEte);
      oGbcEte.gridx++;
      // Same five-column layout as the Check Time row.
      oEtePanel.add(new kbxLabel(kbxResources.getString("kbxTab1")), oGbcEte);
      oGbcEte.gridx++;
      oEtePanel.add(m_spcEteActSecs, oGbcEte);
      oGbcEte.gridx++;
      oEtePanel.add(new kbxLabel(kbxResources.getString("kbxTab2")), oGbcEte);

      /* ETE Complete Evaluation Interval */

      m_lblEteComplete = new kbxLabel(kbxResources.getString(ETE_COMPLETE));

      m_spcEteCompMins = new kbxSpinner();
      m_spcEteCompMins.setName("kbxNodeApplMgrTab.m_spcEteCompMins");

      // Range 0 to 10 minutes with a default of 5; the listener on the edit field applies the
      // seconds lock on Enter.
      m_spcEteCompMins.setMin(0);
      m_spcEteCompMins.setMax(10);
      m_spcEteCompMins.setValue(5);
      m_spcEteCompMins.setToolTipText(kbxResources.getString(ETE_COMPLETE_TIP));
      ((JTextField) m_spcEteCompMins.getEdit()).addActionListener(this);

      m_spcEteCompSecs = new kbxSpinner();
      m_spcEteCompSecs.setName("kbxNodeApplMgrTab.m_spcEteCompSecs");

      m_spcEteCompSecs.setMax(59);
      m_spcEteCompSecs.setToolTipText(kbxResources.getString(ETE_COMPLETE_TIP));

      oGbcEte.weightx = 0;
      oGbcEte.gridx = 0;
      oGbcEte.gridy++;
      oEtePanel.add(m_lblEteComplete, oGbcEte);
      oGbcEte.weightx = 1;
      oGbcEte.gridx++;
      oEtePanel.add(m_spcEteCompMins, oGbcEte);
      oGbcEte.gridx++;
      // Same five-column layout as the Check Time row.
      oEtePanel.add(new kbxLabel(kbxResources.getString("kbxTab1")), oGbcEte);
      oGbcEte.gridx++;
      oEtePanel.add(m_spcEteCompSecs, oGbcEte);
      oGbcEte.gridx++;
      oEtePanel.add(new kbxLabel(kbxResources.getString("kbxTab2")), oGbcEte);

      /*
       * Add ETE Panel to panel
       */

      oGbcPanel.fill = GridBagConstraints.HORIZONTAL;
      oGbcPanel.anchor = GridBagConstraints.EAST;
      oGbcPanel.gridx = 0;
      oGbcPanel.gridy++;
      oApplPanel.add(oEtePanel, oGbcPanel);

      /*
       * Add Location and HTTP Proxy Values
       */

      kbxPanel oLocationPanel = new kbxPanel(new GridBagLayout());

      GridBagConstraints oGbcLocation = new GridBagConstraints();
      oGbcLocation.anchor = GridBagConstraints.WEST;
      oGbcLocation.fill = GridBagConstraints.HORIZONTAL;
      oGbcLocation.gridy = 0;
      oGbcLocation.gridx = 0;
      oGbcLocation.gridheight = 1;
      oGbcLocation.gridwidth = 1;
      oGbcLocation.weightx = 0;
      oGbcLocation.weighty = 0;
      oGbcLocation.insets = oTestInsets;

      /* Location */

      m_lblLocation = new kbxLabel(kbxResources.getString("1NdStz66"));

      m_cmbLocation = new kbxComboBox(kbxResources.getString("1NdStz66"),
         "kbxErrMsg242");
      m_cmbLocation.setName("kbxNodeApplMgrTab.m_cmbLocation");

      m_cmbLocation.setToolTipText(kbxResources.getString(LOCATION_TIP));

      oLocationPanel.add(m_lblLocation, oGbcLocation);
      oGbcLocation.weightx = 1;
      oGbcLocation.gridx++;
      oLocationPanel.add(m_cmbLocation, oGbcLocation);

      /* HTTP Proxy Server */

      m_lblHttpProxy = new kbxLabel(kbxResources.getString("1NdStz68"));

      m_cmbHttpProxy = new kbxComboBox(kbxResources.getString("1NdStz68"),
         "kbxErrMsg242");
      m_cmbHttpProxy.setName("kbxNodeApplMgrTab.m_cmbHttpProxy");

      m_cmbHttpProxy.setToolTipText(kbxResources.getString(HTTP_PROXY_TIP));

      oGbcLocation.weightx = 0;
      oGbcLocation.gridx = 0;
      oGbcLocation.gridy++;
      oLocationPanel.add(m_lblHttpProxy, oGbcLocation);
      oGbcLocation.weightx = 1;
      oGbcLocation.gridx++;
      oLocationPanel.add(m_cmbHttpProxy, oGbcLocation);

      /*
       * Add Location Panel to Application Manager Panel
       */

      oGbcPanel.fill = GridBagConstraints.HORIZONTAL;
      oGbcPanel.anchor = GridBagConstraints.WEST;
      oGbcPanel.gridx = 0;
      oGbcPanel.gridy++;
      oApplPanel.add(oLocationPanel, oGbcPanel);

      /*
       * Add Combined Application Manager Panel to Tab
       */

      this.setLayout(new BorderLayout());
      // In NORTH the panel keeps its preferred height at the top of the tab, so spare vertical
      // space stays below it instead of stretching the rows.
      this.add(BorderLayout.NORTH, oApplPanel);

      m_oRas.ExitVoid("kbxNodeApplMgrTab");
      return;
   }

   /**
    * This method stores the Maximum Application field value in the attribute
    *
    * @exception    None.
    */
   public void getMaxAppl(kbxIntAttribute oMaxAppl)
   {
      m_oRas.Entry("getMaxAppl");

      // Nothing here checks the text, so validateInput is the only check on this field and should
      // run before the value is stored.
      oMaxAppl.setInt(m_txtMaxAppl.getText());

      m_oRas.ExitVoid("getMaxAppl");
      return;
   }

   /**
    * This method populates the Maximum Application field from the specified
    * attribute
    *
    * @exception    None.
    */
   public void setMaxAppl(kbxIntAttribute oMaxAppl)
   {
      m_oRas.Entry("setMaxAppl");

      m_txtMaxAppl.setText(oMaxAppl.toString());

      m_oRas.ExitVoid("setMaxAppl");
      return;
   }

   /**
    * This method stores the Transfer Size spinner value in the attribute
    *
    * @exception    None.
    */
   public void getTransferSz(kbxIntAttribute oTransferSz)
   {
      m_oRas.Entry("getTransferSz");

      oTransferSz.setInt(m_spcTransferSz.getValue());

      m_oRas.ExitVoid("getTransferSz");
      return;
   }

   /**
    * This method populates the Transfer Size spinner from the specified
    * attribute
    *
    * @exception    None.
    */
   public void setTransferSz(kbxIntAttribute oTransferSz)
   {
      m_oRas.Entry("setTransferSz");

      m_spcTransferSz.setValue(oTransferSz.getInt());

      m_oRas.ExitVoid("setTransferSz");
      return;
   }

   /**
    * This method populates the Check Time spinners from the specified attribute
    *
    * @exception    None.
    */
   public void setCheckTime(kbxTimeAttribute oCheckTime)
   {
      m_oRas.Entry("setCheckTime");

      // Loading does not run CtMins_actionPerformed, so the enabled state of the seconds spinner
      // stays as it was until the user presses Enter in the minutes field.
      m_spcCtMins.setValue(oCheckTime.getMinutes());
      m_spcCtSecs.setValue(oCheckTime.getSeconds());

      m_oRas.ExitVoid("setCheckTime");
      return;
   }

   /**
    * This method obtains the spinner value of the Check Time attribute
    *
    * @exception    None.
    */
   public void getCheckTime(kbxTimeAttribute oCheckTime)
   {
      m_oRas.Entry("getCheckTime");

      // Hours are always 0 because the minutes spinner stops at 60; for example, 5 minutes and 30
      // seconds is stored as setTime(0, 5, 30).
      oCheckTime.setTime(0, m_spcCtMins.getValue(), m_spcCtSecs.getValue());

      m_oRas.ExitVoid("getCheckTime");
      return;
   }

   /**
    * This method stores the ETE Days spinner value in the attribute
    *
    * @exception    None.
    */
   public void getEteDays(kbxIntAttribute oEteDays)
   {
      m_oRas.Entry("getEteDays");

      oEteDays.setInt(m_spcEteDays.getValue());

      m_oRas.ExitVoid("getEteDays");
      return;
   }

   /**
    * This method populates the ETE Days spinner from the specified
    * attribute
    *
    * @exception    None.
    */
   public void setEteDays(kbxIntAttribute oEteDays)
   {
      m_oRas.Entry("setEteDays");

      m_spcEteDays.setValue(oEteDays.getInt());

      m_oRas.ExitVoid("setEteDays");
      return;
   }

   /**
    * This method stores the ETE Entries spinner value in the attribute
    *
    * @exception    None.
    */
   public void getEteEntries(kbxIntAttribute oEteEntries)
   {
      m_oRas.Entry("getEteEntries");

      oEteEntries.setInt(m_spcEteEntries.getValue());

      m_oRas.ExitVoid("getEteEntries");
      return;
   }

   /**
    * This method populates the ETE Entries spinner from the specified
    * attribute
    *
    * @exception    None.
    */
   public void setEteEntries(kbxIntAttribute oEteEntries)
   {
      m_oRas.Entry("setEteEntries");

      m_spcEteEntries.setValue(oEteEntries.getInt());

      m_oRas.ExitVoid("setEteEntries");
      return;
   }

   /**
    * This method populates the ETE Active spinners
    *
    * @exception    None.
    */
   public void setEteActive(kbxTimeAttribute oEteActive)
   {
      m_oRas.Entry("setEteActive");

      // Loading does not run EteActMins_actionPerformed, so the enabled state of the seconds
      // spinner is not changed here.
      m_spcEteActMins.setValue(oEteActive.getMinutes());
      m_spcEteActSecs.setValue(oEteActive.getSeconds());

      m_oRas.ExitVoid("setEteActive");
      return;
   }

   /**
    * This method obtains the spinner values of the ETE Active spinners
    *
    * @exception    None.
    */
   public void getEteActive(kbxTimeAttribute oEteActive)
   {
      m_oRas.Entry("getEteActive");

      // Hours are always 0 because the minutes spinner stops at 10; for example, 2 minutes and 15
      // seconds is stored as setTime(0, 2, 15).
      oEteActive.setTime(0, m_spcEteActMins.getValue(), m_spcEteActSecs.getValue());

      m_oRas.ExitVoid("getEteActive");
      return;
   }

   /**
    * This method populates the ETE Complete spinners
    *
    * @exception    None.
    */
   public void setEteComplete(kbxTimeAttribute oEteComplete)
   {
      m_oRas.Entry("setEteComplete");

      // Loading does not run EteCompMins_actionPerformed, so the enabled state of the seconds
      // spinner is not changed here.
      m_spcEteCompMins.setValue(oEteComplete.getMinutes());
      m_spcEteCompSecs.setValue(oEteComplete.getSeconds());

      m_oRas.ExitVoid("setEteComplete");
      return;
   }

   /**
    * This method obtains the spinner values of the ETE Complete spinners
    *
    * @exception    None.
    */
   public void getEteComplete(kbxTimeAttribute oEteComplete)
   {
      m_oRas.Entry("getEteComplete");

      // Hours are always 0 because the minutes spinner stops at 10; for example, 10 minutes is
      // stored as setTime(0, 10, 0).
      oEteComplete.setTime(0, m_spcEteCompMins.getValue(), m_spcEteCompSecs.getValue());

      m_oRas.ExitVoid("getEteComplete");
      return;
   }

   /**
    * This method returns the Location input.  A null string is
    * returned if no selection was made.
    *
    * @exception    None.
    */
   public String getSelectedLocation()
   {
      // Choosing the blank entry returns the single-space string " ", not null; JComboBox gives
      // null only when nothing is selected.
      String strSelectedItem = (String) m_cmbLocation.getSelectedItem();

      return m_oRas.InOutString("getSelectedLocation",strSelectedItem);
   }

   /**
    * This method returns the Location index.  If none of the items are selected,
    * this method should return -1.
    *
    * @exception    None.
    */
   public int getSelectedLocationIdx()
   {
      // Index 0 is the blank " " entry added by setLocation, so real locations start at index 1;
      // -1 means JComboBox has no selection at all.
      int iLocIdx = m_cmbLocation.getSelectedIndex();

      return m_oRas.InOutInt("getSelectedLocationIdx",iLocIdx);
   }

   /**
    * This method populates the Location with the values
    * provided by oLocation.
    *
    * @exception    None
    */
   public void setLocation(kbxCommonNameAttribute oLocation)
   {
      m_oRas.Entry("setLocation");

      // The list is cleared and the blank entry added before the lookup, so index 0 is always " ",
      // even when getValidValues throws and the list holds nothing else.
      m_cmbLocation.removeAllItems();

      m_cmbLocation.addItem(" ");

      try
      {
         String[] strValidValues;

         // getValidValues can throw kbxLDAPexception; in that case the list keeps only the blank
         // entry and the catch block selects it.
         strValidValues = oLocation.getValidValues();

         /* add the values to the drop-down menu  */

         for (int iDx=0; iDx<strValidValues.length; iDx++)
         m_cmbLocation.addItem(strValidValues[iDx]);

         /*
            Select the existing option
          */

         m_cmbLocation.setSelectedItem(oLocation.getString());
      }
      catch (kbxLDAPexception oException)
      {
         // The failure is logged with the exception and API messages, and the tab keeps working
         // with only the blank choice.
         m_oRas.PrintExceptionString(
            "The Exception message is: " + oException.getMessage() + "\n" +
            "The API message is: " +
            oException.getApiMessage(false),
            kbxResources.getString("kbxErrMsg162") +
            oException.getMessage() + "\n" +
            kbxResources.getString("kbxErrMsg160") +
            oException.getApiMessage(true));

         m_cmbLocation.setSelectedItem(" ");
      }

      m_oRas.ExitVoid("setLocation");
      return;
   }

   /**
    * This method returns the HTTP Proxy combo box input.  A null string is
    * returned if no selection was made.
    *
    * @exception    None.
    */
   public String getSelectedHttpProxy()
   {
      // Choosing the blank entry returns " ", not null; null comes only from an empty selection.
      String strSelectedItem = (String) m_cmbHttpProxy.getSelectedItem();

      return m_oRas.InOutString("getSelectedHttpProxy",strSelectedItem);
   }

   /**
    * This method returns the HTTP Proxy index.  If none of the items are selected,
    * this method should return -1.
    *
    * @exception    None.
    */
   public int getSelectedHttpProxyIdx()
   {
      // Index 0 is the blank " " entry added by setHttpProxy, so real proxies start at index 1; -1
      // means JComboBox has no selection at all.
      int iLocIdx = m_cmbHttpProxy.getSelectedIndex();

      return m_oRas.InOutInt("getSelectedHttpProxyIdx",iLocIdx);
   }

   /**
    * This method populates the HTTP Proxy combo box with the values
    * provided by oHttpProxy.
    *
    * @exception    None
    */
   public void setHttpProxy(kbxCommonNameAttribute oHttpProxy)
   {
      m_oRas.Entry("setHttpProxy");

      try
      {
         String[] strValidValues;

         strValidValues = oHttpProxy.getValidValues();
         // The old entries are cleared only after getValidValues succeeds, the reverse of
         // setLocation, so if the lookup throws, the previous proxy list stays in place and the
         // catch block tries to select the blank entry among those entries.
         m_cmbHttpProxy.removeAllItems();

         m_cmbHttpProxy.addItem(" ");

         /* add the values to the dropdown menu  */

         for (int iDx=0; iDx<strValidValues.length; iDx++)
         m_cmbHttpProxy.addItem(strValidValues[iDx]);

         /*
            Select the existing option
          */

         m_cmbHttpProxy.setSelectedItem(oHttpProxy.getString());
      }
      catch (kbxLDAPexception oException)
      {
         m_oRas.PrintExceptionString(
            "The Exception message is: " + oException.getMessage() + "\n" +
            "The API message is: " +
            oException.getApiMessage(false),
            kbxResources.getString("kbxErrMsg162") +
            oException.getMessage() + "\n" +
            kbxResources.getString("kbxErrMsg160") +
            oException.getApiMessage(true));

         m_cmbHttpProxy.setSelectedItem(" ");
      }

      m_oRas.ExitVoid("setHttpProxy");
      return;
   }

   /**
    * This method validates the Maximum Applications field.  If its value
    * is invalid, an error is added and this method returns false.
    *
    * @exception    None.
    */
   public boolean validateInput(kbxValidationErrors oErrs)
   {
      m_oRas.Entry("validateInput");
      boolean bValid = true;

      // Only the Maximum Applications text field is checked; the spinners are left to their own
      // min and max bounds.
      if (!m_txtMaxAppl.validateField())
      {
         oErrs.addInvalid("\n" + m_lblMaxAppl.getText() + "(" +
               m_txtMaxAppl.getError() + ")");
         // Focus moves to the field that failed, so the user lands on the value to correct.
         m_txtMaxAppl.requestFocus();
         bValid = false;
      }

      return m_oRas.ExitBoolean("validateInput",bValid);
   }

   /**
    * This method performs sanity checking and adjusting values for the Check Time.
    *
    * @exception    None.
    */
   private void CtMins_actionPerformed()
   {
      // At the 60 minute maximum the seconds are forced to 0 and locked, so the Check Time can
      // never exceed 60:00; any lower value unlocks them again.
      if( m_spcCtMins.getValue() == 60 )
      {
         m_spcCtSecs.setValue(0);
         m_spcCtSecs.setEnabled(false);
      }
      else
         m_spcCtSecs.setEnabled(true);

      return;
   }

   /**
    * This method performs sanity checking and adjusting values for the ETE Active Minutes.
    *
    * @exception    None.
    */
   private void EteActMins_actionPerformed()
   {
      // At the 10 minute maximum the seconds are forced to 0 and locked, so the interval can never
      // exceed 10:00.
      if( m_spcEteActMins.getValue() == 10 )
      {
         m_spcEteActSecs.setValue(0);
         m_spcEteActSecs.setEnabled(false);
      }
      else
         m_spcEteActSecs.setEnabled(true);

      return;
   }

   /**
    * This method performs sanity checking and adjusting values for the ETE Complete Minutes.
    *
    * @exception    None.
    */
   private void EteCompMins_actionPerformed()
   {
      // At the 10 minute maximum the seconds are forced to 0 and locked, so the interval can never
      // exceed 10:00.
      if( m_spcEteCompMins.getValue() == 10 )
      {
         m_spcEteCompSecs.setValue(0);
         m_spcEteCompSecs.setEnabled(false);
      }
      else
         m_spcEteCompSecs.setEnabled(true);

      return;
   }

   /**
    * Checks for events from the <code>JTextField</code>s for Minutes spinners.
    *
    * @param        oEvent The <code>ActionEvent</code> instance.
    *
    * @exception    None.
    */
   public void actionPerformed(ActionEvent oEvent)
   {
      // The sources are compared by identity with the edit fields that registered this tab as
      // their listener; an event from any other source is ignored.
      Object oSource = oEvent.getSource();

      if(oSource == m_spcCtMins.getEdit())
         CtMins_actionPerformed();
      else if(oSource == m_spcEteActMins.getEdit())
         EteActMins_actionPerformed();
      else if(oSource == m_spcEteCompMins.getEdit())
         EteCompMins_actionPerformed();
      return;
   }

   /*-----------------------------------------------------------*
    * Private members
    *-----------------------------------------------------------*/

   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxNodeApplMgrTab");

   /**
    * All controls are null until the constructor builds them, so none of the get and set methods
    * may be called before that.
    */
   private kbxLabel m_lblMaxAppl = null,
                    m_lblTransferSz = null,
                    m_lblCheckTime = null,
                    m_lblEteDays = null,
                    m_lblEteEntries = null,
                    m_lblEteActive = null,
                    m_lblEteComplete = null,
                    m_lblLocation = null,
                    m_lblHttpProxy =  null;

   private kbxIntField m_txtMaxAppl = null;

   private kbxComboBox m_cmbLocation = null,
                       m_cmbHttpProxy = null;

   private kbxSpinner  m_spcTransferSz = null,
                       m_spcCtMins = null,
                       m_spcCtSecs = null,
                       m_spcEteDays = null,
                       m_spcEteEntries = null,
                       m_spcEteActMins = null,
                       m_spcEteActSecs = null,
                       m_spcEteCompMins = null,
                       m_spcEteCompSecs = null;
}
