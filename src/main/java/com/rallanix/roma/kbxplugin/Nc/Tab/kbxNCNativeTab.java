/*
 * Builds and runs a settings tab where the user picks a fixed or content-based destination, an
 * existing service or a service to auto-generate from an endpoint profile, a message descriptor, a
 * datagram or request message model, and a request timeout. itemStateChanged and actionPerformed
 * share identical branch logic that enables and disables dependent controls from the current radio
 * selections and the m_bState flag set through setState. The populate methods fill the three
 * combos, each with a leading " " placeholder; setData and getData then move values to and from a
 * kbxNcNameValueListAttr. getData may also create three directory entries through the plug-in
 * factory when no existing service is chosen. The combos should be populated before setData,
 * getData or a switch to content-based destination, because those paths rely on index 0 being the
 * placeholder.
 */
package com.rallanix.roma.kbxplugin.Nc.Tab;

import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcConstantPool;
import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcNameValueListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxSpinner;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxAutoGenInitializer;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;

/**
 * Serves as the action and item listener for every radio button and as the item listener for the
 * never-expire checkbox, so both callbacks below decide what to do by comparing the event source
 * against each control field.
 */
public class kbxNCNativeTab extends kbxTab implements kbxNcConstantPool, ItemListener, ActionListener
	{
	/**
	 * Builds five nested grid panels inside one upper panel, wires the listeners, groups the radio
	 * pairs and sets default selections last. Because listeners are attached before the defaults
	 * are set, the default selections go through the listeners and produce the initial enabled
	 * state.
	 */
	public kbxNCNativeTab(kbxBaseTabDialog pd, JTabbedPane pp)
		{
		super(pd, pp);
		m_oRas.EntryConstructor(this, "kbxBfeTabBS,JTabbedPane");

		//create the upper  Panel controls
		m_UpperPanel = new kbxPanel();
		// GridBagLayout.setConstraints stores a copy of the constraints, so this one object is
		// rewritten and reused for every child of the upper panel without earlier children being
		// affected.
		GridBagLayout layout100 = new GridBagLayout();
		GridBagConstraints gbc100 = new GridBagConstraints();
		m_UpperPanel.setLayout(layout100);
		gbc100.fill = GridBagConstraints.HORIZONTAL;
		m_UpperPanel.setBorder(BorderFactory.createTitledBorder(""));
		m_UpperPanel.setPreferredSize(new Dimension(200, 360));

		m_rbFixedDest = new kbxRadioButton(kbxResources.getString("NC.ATT.0NCA27"));
		m_rbFixedDest.setName("kbxNCNativeTab.m_rbFixedDest");
		m_rbFixedDest.addActionListener(this);
		m_rbFixedDest.addItemListener(this);

		// Row 0 of the upper panel holds the two destination radio buttons side by side, each with
		// half the spare width.
		gbc100.anchor = GridBagConstraints.WEST;
		gbc100.gridx = 0;
		gbc100.gridy = 0;
		gbc100.gridwidth = 1;
		gbc100.gridheight = 1;
		gbc100.weightx = 0.5;
		gbc100.weighty = 0.0;
		gbc100.insets = new Insets(8, 15, 8, 5);
		layout100.setConstraints(m_rbFixedDest, gbc100);
		m_UpperPanel.add(m_rbFixedDest);

		m_rbContentBasedDest = new kbxRadioButton(kbxResources.getString("NC.ATT.0NCA28"));
		m_rbContentBasedDest.setName("kbxNCNativeTab.m_rbContentBasedDest");
		m_rbContentBasedDest.addActionListener(this);
		m_rbContentBasedDest.addItemListener(this);

		gbc100.anchor = GridBagConstraints.WEST;
		gbc100.gridx = 1;
		gbc100.gridy = 0;
		gbc100.gridwidth = 1;
		gbc100.gridheight = 1;
		gbc100.weightx = 0.5;
		gbc100.weighty = 0.0;
		gbc100.insets = new Insets(8, 40, 8, 5);
		layout100.setConstraints(m_rbContentBasedDest, gbc100);
		m_UpperPanel.add(m_rbContentBasedDest);

		// The middle panel becomes row 1 of the upper panel; in its own grid each service radio
		// spans columns 0 and 1 and its combo sits in column 2 on the same row.
		m_MiddlePanel = new kbxPanel();
		GridBagLayout layout101 = new GridBagLayout();
		GridBagConstraints gbc101 = new GridBagConstraints();
		m_MiddlePanel.setLayout(layout101);
		gbc101.fill = GridBagConstraints.HORIZONTAL;
		m_MiddlePanel.setBorder(BorderFactory.createTitledBorder(""));

		m_rbAlwaysSendService = new kbxRadioButton(kbxResources.getString("NC.ATT.0NCA29"));
		m_rbAlwaysSendService.setName("kbxNCNativeTab.m_rbAlwaysSendService");
		m_rbAlwaysSendService.addActionListener(this);
		m_rbAlwaysSendService.addItemListener(this);

		gbc101.anchor = GridBagConstraints.WEST;
		gbc101.gridx = 0;
		gbc101.gridy = 1;
		gbc101.gridwidth = 2;
		gbc101.gridheight = 1;
		gbc101.weightx = 0.1;
		gbc101.weighty = 0.0;
		gbc101.insets = new Insets(5, 5, 4, 1);
		layout101.setConstraints(m_rbAlwaysSendService, gbc101);
		m_MiddlePanel.add(m_rbAlwaysSendService);

		// Lists existing services; validateInput reports it as required when it is enabled and
		// blank, and getData stores its text unless auto-generation runs.
		m_cmbNativeBS = new kbxComboBox();
		m_cmbNativeBS.setToolTipText(kbxResources.getString("NC.CTL.0NCT28"));

		gbc101.anchor = GridBagConstraints.EAST;
		gbc101.fill = GridBagConstraints.HORIZONTAL;
		gbc101.gridx = 2;
		gbc101.gridy = 1;
		gbc101.gridwidth = 1;
		gbc101.gridheight = 1;
		gbc101.weightx = 0.8;
		gbc101.weighty = 0.0;
		gbc101.insets = new Insets(5, 10, 5, 5);
		layout101.setConstraints(m_cmbNativeBS, gbc101);
		m_MiddlePanel.add(m_cmbNativeBS);

		m_rbAutoGenService = new kbxRadioButton(kbxResources.getString("NC.ATT.0NCA30"));
		m_rbAutoGenService.setName("kbxNCNativeTab.m_rbAutoGenService");
		m_rbAutoGenService.addActionListener(this);
		m_rbAutoGenService.addItemListener(this);

		gbc101.anchor = GridBagConstraints.WEST;
		gbc101.gridx = 0;
		gbc101.gridy = 2;
		gbc101.gridwidth = 2;
		gbc101.gridheight = 1;
		gbc101.weightx = 0.1;
		gbc101.weighty = 0.0;
		gbc101.insets = new Insets(5, 5, 5, 1);
		layout101.setConstraints(m_rbAutoGenService, gbc101);
		m_MiddlePanel.add(m_rbAutoGenService);

		// Lists endpoint profiles; a non-blank choice here, with the service combo blank or
		// disabled, makes getData generate a service.
		m_cmbNativeBEP = new kbxComboBox();
		m_cmbNativeBEP.setToolTipText(kbxResources.getString("NC.CTL.0NCT29"));

		gbc101.anchor = GridBagConstraints.EAST;
		gbc101.fill = GridBagConstraints.HORIZONTAL;
		gbc101.gridx = 2;
		gbc101.gridy = 2;
		gbc101.gridwidth = 1;
		gbc101.gridheight = 1;
		// GridBagLayout gives a column the largest weightx among its cells, so this value rather
		// than the 0.8 above sets column 2's share of spare width.
		gbc101.weightx = 9.4;
		gbc101.weighty = 0.0;
		gbc101.insets = new Insets(5, 10, 5, 5);
		layout101.setConstraints(m_cmbNativeBEP, gbc101);
		m_MiddlePanel.add(m_cmbNativeBEP);

		// Spanning three columns lets the middle panel stretch under both destination radios
		// instead of sitting in column 0 only.
		gbc100.anchor = GridBagConstraints.WEST;
		gbc100.gridx = 0;
		gbc100.gridy = 1;
		gbc100.gridwidth = 3;
		gbc100.gridheight = 1;
		gbc100.weightx = 1.0;
		gbc100.weighty = 0.0;
		gbc100.insets = new Insets(5, 5, 5, 5);
		layout100.setConstraints(m_MiddlePanel, gbc100);
		m_UpperPanel.add(m_MiddlePanel);

		// Row 2 of the upper panel: the message descriptor label spans columns 0 and 1, and its
		// combo takes column 2.
		m_LowerPanel = new kbxPanel();
		GridBagLayout layout102 = new GridBagLayout();
		GridBagConstraints gbc102 = new GridBagConstraints();
		m_LowerPanel.setLayout(layout102);
		gbc102.fill = GridBagConstraints.HORIZONTAL;

		m_lblMsgDesc = new kbxLabel(kbxResources.getString("NC.ATT.0NCA31"));
		gbc102.anchor = GridBagConstraints.WEST;
		gbc102.gridx = 0;
		gbc102.gridy = 0;
		gbc102.gridwidth = 2;
		gbc102.gridheight = 1;
		gbc102.weightx = 0.1;
		gbc102.weighty = 0.0;
		gbc102.insets = new Insets(5, 10, 5, 10);
		layout102.setConstraints(m_lblMsgDesc, gbc102);
		m_LowerPanel.add(m_lblMsgDesc);

		m_cmbMsgDesc = new kbxComboBox();
		m_cmbMsgDesc.setToolTipText(kbxResources.getString("NC.CTL.0NCT30"));

		gbc102.anchor = GridBagConstraints.EAST;
		gbc102.fill = GridBagConstraints.HORIZONTAL;
		gbc102.gridx = 2;
		gbc102.gridy = 0;
		gbc102.gridwidth = 1;
		gbc102.gridheight = 1;
		gbc102.weightx = 0.8;
		gbc102.weighty = 0.0;
		gbc102.insets = new Insets(5, 10, 5, 5);
		layout102.setConstraints(m_cmbMsgDesc, gbc102);
		m_LowerPanel.add(m_cmbMsgDesc);

		gbc100.anchor = GridBagConstraints.WEST;
		gbc100.gridx = 0;
		gbc100.gridy = 2;
		gbc100.gridwidth = 3;
		gbc100.gridheight = 1;
		gbc100.weightx = 0.0;
		gbc100.weighty = 0.0;
		gbc100.insets = new Insets(5, 5, 5, 5);
		layout100.setConstraints(m_LowerPanel, gbc100);
		m_UpperPanel.add(m_LowerPanel);

		//  second row of Properties tab
		m_LowerSecondPanel = new kbxPanel();
		GridBagLayout layout103 = new GridBagLayout();
		GridBagConstraints gbc103 = new GridBagConstraints();
		m_LowerSecondPanel.setLayout(layout103);
		gbc103.fill = GridBagConstraints.HORIZONTAL;

		m_rbSendDatagram = new kbxRadioButton(kbxResources.getString("NC.ATT.0NCA33"));
		m_rbSendDatagram.setName("kbxNCNativeTab.m_rbSendDatagram");
		m_rbSendDatagram.addActionListener(this);
		m_rbSendDatagram.addItemListener(this);

		gbc103.anchor = GridBagConstraints.WEST;
		gbc103.gridx = 0;
		gbc103.gridy = 0;
		gbc103.gridwidth = 1;
		gbc103.gridheight = 1;
		gbc103.weightx = 0.5;
		gbc103.weighty = 0.0;
		gbc103.insets = new Insets(5, 10, 1, 5);
		layout103.setConstraints(m_rbSendDatagram, gbc103);
		m_LowerSecondPanel.add(m_rbSendDatagram);

		m_rbSendRequest = new kbxRadioButton(kbxResources.getString("NC.ATT.0NCA34"));
		m_rbSendRequest.setName("kbxNCNativeTab.m_rbSendRequest");
		m_rbSendRequest.addActionListener(this);
		m_rbSendRequest.addItemListener(this);

		gbc103.anchor = GridBagConstraints.WEST;
		gbc103.gridx = 1;
		gbc103.gridy = 0;
		gbc103.gridwidth = 1;
		gbc103.gridheight = 1;
		gbc103.weightx = 0.5;
		gbc103.weighty = 0.0;
		gbc103.insets = new Insets(5, 0, 1, 20);
		layout103.setConstraints(m_rbSendRequest, gbc103);
		m_LowerSecondPanel.add(m_rbSendRequest);

		gbc100.anchor = GridBagConstraints.WEST;
		gbc100.gridx = 0;
		gbc100.gridy = 3;
		gbc100.gridwidth = 3;
		gbc100.gridheight = 1;
		gbc100.weightx = 0.0;
		gbc100.weighty = 0.0;
		gbc100.insets = new Insets(8, 5, 8, 5);
		layout100.setConstraints(m_LowerSecondPanel, gbc100);
		m_UpperPanel.add(m_LowerSecondPanel);

		//  Third Row of the panel
		//create and attach third panel
		m_LowerThirdPanel = new kbxPanel();
		// Row 4 of the upper panel is the timeout box: the never-expire checkbox on row 0, then on
		// row 1 a label followed by alternating spinner and unit label.
		GridBagLayout layout104 = new GridBagLayout();
		GridBagConstraints gbc104 = new GridBagConstraints();
		m_LowerThirdPanel.setLayout(layout104);
		m_LowerThirdPanel.setBorder(BorderFactory.createTitledBorder("Timeout"));
		gbc104.fill = GridBagConstraints.HORIZONTAL;
		m_LowerThirdPanel.setPreferredSize(new Dimension(200, 140));

		m_cbNeverExpire = new kbxCheckBox(kbxResources.getString("NC.CTL.00NCC8"));
		m_cbNeverExpire.setName("kbxNCConnectorTab.m_cbNeverExpire");
		m_cbNeverExpire.setToolTipText(kbxResources.getString("NC.TIP.0NCT21"));
		m_cbNeverExpire.addItemListener(this);

		gbc104.anchor = GridBagConstraints.WEST;
		gbc104.fill = GridBagConstraints.HORIZONTAL;
		gbc104.gridx = 0;
		gbc104.gridy = 0;
		gbc104.gridwidth = 1;
		gbc104.gridheight = 1;
		gbc104.weightx = 0.1;
		gbc104.weighty = 0.0;
		gbc104.insets = new Insets(5, 5, 5, 0);
		layout104.setConstraints(m_cbNeverExpire, gbc104);
		m_LowerThirdPanel.add(m_cbNeverExpire);

		m_lblExpiryInterval = new kbxLabel(kbxResources.getString("NC.CTL.0NCC10"));
		gbc104.anchor = GridBagConstraints.WEST;
		gbc104.fill = GridBagConstraints.HORIZONTAL;
		// Starting the label at gridx 0 lets each gridx++ below place the next control one column
		// right: hours spinner 1, hours label 2, minutes 3 and 4, seconds 5 and 6, milliseconds 7
		// and 8.
		gbc104.gridx = 0;
		gbc104.gridy = 1;
		gbc104.gridwidth = 1;
		gbc104.gridheight = 1;
		gbc104.weightx = 0.1;
		gbc104.weighty = 0.0;
		gbc104.insets = new Insets(5, 5, 5, 0);
		layout104.setConstraints(m_lblExpiryInterval, gbc104);
		m_LowerThirdPanel.add(m_lblExpiryInterval);

		m_spcExpIntHrs = new kbxSpinner();
		m_spcExpIntHrs.setName("kbxNCConnectorTab.m_spcExpIntHrs");
		m_spcExpIntHrs.setToolTipText(kbxResources.getString("NC.TIP.0NCT18"));
		// The hours spinner's upper bound is 23, so with minutes and seconds capped at 59 and
		// milliseconds at 999 the largest interval the spinners allow is 23:59:59.999.
		m_spcExpIntHrs.setMax(23);

		gbc104.anchor = GridBagConstraints.EAST;
		gbc104.fill = GridBagConstraints.HORIZONTAL;
		gbc104.gridx++;
		gbc104.gridy = 1;
		gbc104.gridwidth = 1;
		gbc104.gridheight = 1;
		gbc104.weightx = 0.1;
		gbc104.weighty = 0.0;
		gbc104.insets = new Insets(5, 0, 5, 1);
		layout104.setConstraints(m_spcExpIntHrs, gbc104);
		m_LowerThirdPanel.add(m_spcExpIntHrs);

		m_lblHours = new kbxLabel(kbxResources.getString("NC.CTL.00NCC5"));
		gbc104.anchor = GridBagConstraints.EAST;
		gbc104.fill = GridBagConstraints.HORIZONTAL;
		gbc104.gridx++;
		gbc104.gridy = 1;
		gbc104.gridwidth = 1;
		gbc104.gridheight = 1;
		gbc104.weightx = 0.1;
		gbc104.weighty = 0.0;
		gbc104.insets = new Insets(5, 0, 5, 0);
		layout104.setConstraints(m_lblHours, gbc104);
		m_LowerThirdPanel.add(m_lblHours);

		m_spcExpIntMins = new kbxSpinner();
		m_spcExpIntMins.setName("kbxNCConnectorTab.m_spcExpIntMins");
		m_spcExpIntMins.setToolTipText(kbxResources.getString("NC.TIP.0NCT19"));
		m_spcExpIntMins.setMax(59);

		gbc104.anchor = GridBagConstraints.EAST;
		gbc104.fill = GridBagConstraints.HORIZONTAL;
		gbc104.gridx++;
		gbc104.gridy = 1;
		gbc104.gridwidth = 1;
		gbc104.gridheight = 1;
		gbc104.weightx = 0.1;
		gbc104.weighty = 0.0;
		gbc104.insets = new Insets(5, 0, 5, 1);
		layout104.setConstraints(m_spcExpIntMins, gbc104);
		m_LowerThirdPanel.add(m_spcExpIntMins);

		m_lblMinutes = new kbxLabel(kbxResources.getString("NC.CTL.00NCC6"));
		gbc104.anchor = GridBagConstraints.EAST;
		gbc104.fill = GridBagConstraints.HORIZONTAL;
		gbc104.gridx++;
		gbc104.gridy = 1;
		gbc104.gridwidth = 1;
		gbc104.gridheight = 1;
		gbc104.weightx = 0.1;
		gbc104.weighty = 0.0;
		gbc104.insets = new Insets(5, 0, 5, 0);
		layout104.setConstraints(m_lblMinutes, gbc104);
		m_LowerThirdPanel.add(m_lblMinutes);

		m_spcExpIntSecs = new kbxSpinner();
		m_spcExpIntSecs.setName("kbxNCConnectorTab.m_spcExpIntSecs");
		m_spcExpIntSecs.setToolTipText(kbxResources.getString("NC.TIP.0NCT20"));
		m_spcExpIntSecs.setMax(59);

		gbc104.anchor = GridBagConstraints.EAST;
		gbc104.fill = GridBagConstraints.HORIZONTAL;
		gbc104.gridx++;
		gbc104.gridy = 1;
		gbc104.gridwidth = 1;
		gbc104.gridheight = 1;
		gbc104.weightx = 0.1;
		gbc104.weighty = 0.0;
		gbc104.insets = new Insets(5, 0, 5, 1);
		layout104.setConstraints(m_spcExpIntSecs, gbc104);
		m_LowerThirdPanel.add(m_spcExpIntSecs);

		m_lblSeconds = new kbxLabel(kbxResources.getString("NC.CTL.00NCC7"));
		gbc104.anchor = GridBagConstraints.EAST;
		gbc104.fill = GridBagConstraints.HORIZONTAL;
		gbc104.gridx++;
		gbc104.gridy = 1;
		gbc104.gridwidth = 1;
		gbc104.gridheight = 1;
		gbc104.weightx = 0.1;
		gbc104.weighty = 0.0;
		gbc104.insets = new Insets(5, 0, 5, 0);
		layout104.setConstraints(m_lblSeconds, gbc104);
		m_LowerThirdPanel.add(m_lblSeconds);

		m_spcExpIntMilliSecs = new kbxSpinner();
		m_spcExpIntMilliSecs.setName("kbxNCConnectorTab.m_spcExpIntMilliSecs");
		m_spcExpIntMilliSecs.setToolTipText(kbxResources.getString("NC.CTL.0NCT24"));
		m_spcExpIntMilliSecs.setMax(999);

		gbc104.anchor = GridBagConstraints.EAST;
		gbc104.fill = GridBagConstraints.HORIZONTAL;
		gbc104.gridx++;
		gbc104.gridy = 1;
		gbc104.gridwidth = 1;
		gbc104.gridheight = 1;
		gbc104.weightx = 0.1;
		gbc104.weighty = 0.0;
		gbc104.insets = new Insets(5, 1, 5, 1);
		layout104.setConstraints(m_spcExpIntMilliSecs, gbc104);
		m_LowerThirdPanel.add(m_spcExpIntMilliSecs);

		m_lblMilliSeconds = new kbxLabel(kbxResources.getString("NC.CTL.00NCC9"));
		gbc104.anchor = GridBagConstraints.EAST;
		gbc104.fill = GridBagConstraints.HORIZONTAL;
		gbc104.gridx++;
		gbc104.gridy = 1;
		gbc104.gridwidth = 1;
		gbc104.gridheight = 1;
		gbc104.weightx = 0.1;
		gbc104.weighty = 0.0;
		gbc104.insets = new Insets(5, 0, 5, 0);
		layout104.setConstraints(m_lblMilliSeconds, gbc104);
		m_LowerThirdPanel.add(m_lblMilliSeconds);

		gbc100.anchor = GridBagConstraints.WEST;
		gbc100.gridx = 0;
		gbc100.gridy = 4;
		gbc100.gridwidth = 3;
		gbc100.gridheight = 1;
		gbc100.weightx = 1.0;
		gbc100.weighty = 0.0;
		gbc100.insets = new Insets(3, 5, 3, 5);
		layout100.setConstraints(m_LowerThirdPanel, gbc100);
		m_UpperPanel.add(m_LowerThirdPanel);

		// Each ButtonGroup makes only its own pair mutually exclusive, so the destination, service
		// and message-model choices are independent selections.
		m_BGroup = new ButtonGroup();
		m_BGroup.add(m_rbFixedDest);
		m_BGroup.add(m_rbContentBasedDest);

		m_BGroupService = new ButtonGroup();
		m_BGroupService.add(m_rbAlwaysSendService);
		m_BGroupService.add(m_rbAutoGenService);

		m_BGroupMessageType = new ButtonGroup();
		m_BGroupMessageType.add(m_rbSendDatagram);
		m_BGroupMessageType.add(m_rbSendRequest);

		this.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		// With BorderLayout the upper panel goes in the North slot, which keeps its preferred
		// height instead of stretching to fill the tab.
		this.setLayout(new BorderLayout());
		this.add("North", m_UpperPanel);

		//initialize default values in property fields
		m_rbFixedDest.setSelected(true);
		m_rbAlwaysSendService.setSelected(true);
		m_rbSendRequest.setSelected(true);

		m_oRas.ExitConstructor("kbxBaseTabDialog,JTabbedPane");
		}

	/**
	 * Clears every control reference and then calls the base dispose; any later listener or data
	 * call would dereference these nulls, so none may run after this.
	 */
	public void dispose()
		{
		m_oRas.EntryID(this, "dispose");

		m_rbFixedDest = null;
		m_rbContentBasedDest = null;
		m_rbAlwaysSendService = null;
		m_rbAutoGenService = null;
		m_cmbNativeBS = null;
		m_cmbNativeBEP = null;
		m_lblMsgDesc = null;
		m_cmbMsgDesc = null;
		m_rbSendDatagram = null;
		m_rbSendRequest = null;
		m_lblExpiryInterval = null;
		m_cbNeverExpire = null;
		m_lblHours = null;
		m_spcExpIntHrs = null;
		m_lblMinutes = null;
		m_spcExpIntMins = null;
		m_lblSeconds = null;
		m_spcExpIntSecs = null;
		m_lblMilliSeconds = null;
		m_spcExpIntMilliSecs = null;
		super.dispose();
		m_oRas.ExitVoid("dispose");
		}

	/**
	 * Stores the flag and reapplies it at once. True disables the auto-generate radio and its
	 * combo, and the listeners then keep the service choice on the existing-service path.
	 */
	public void setState(boolean b)
		{
		m_bState = b;
		setControlsEnabled();
		}

	/**
	 * Carries the same branch logic as itemStateChanged so the enabled state is correct whichever
	 * event type arrives. It runs in three phases: the checkbox check, a branch chosen by m_bState
	 * for the destination and service radios, and a shared tail for the message-model and timeout
	 * controls.
	 */
	public void actionPerformed(ActionEvent e)
		{
		m_oRas.Entry("actionPerformed");

		boolean bSelected = false;

		Object obj = e.getSource();

		// The never-expire checkbox is registered only as an item listener, so this test matches
		// here only if action events reach this method from elsewhere.
		if ((obj.equals(m_cbNeverExpire)))
			NeverExpire_itemStateChanged();

		// With m_bState true the auto-generate option is disabled on every event, whatever its
		// source, so only the existing-service combo can supply a service.
		if (m_bState)
			{
			m_rbAutoGenService.setEnabled(!m_bState);
			m_cmbNativeBEP.setEnabled(!m_bState);

			if ((obj.equals(m_rbFixedDest)))
				{
				m_rbAlwaysSendService.setEnabled(m_bState);
				// Selecting fixed destination in this mode forces the always-send radio on,
				// because its auto-generate partner is disabled and cannot be chosen.
				m_rbAlwaysSendService.setSelected(m_bState);
				m_cmbNativeBS.setEnabled(m_bState);

				m_cmbMsgDesc.setEnabled(m_bState);
				m_lblMsgDesc.setEnabled(m_bState);

				ValidateNeverExpire();
				}
			if ((obj.equals(m_rbContentBasedDest)))
				{
				// Reads isSelected() rather than assuming selection, because a ButtonGroup switch
				// also delivers events for the button that lost selection.
				bSelected = m_rbContentBasedDest.isSelected();
				m_cmbMsgDesc.setEnabled(!bSelected);
				m_lblMsgDesc.setEnabled(!bSelected);

				m_rbAlwaysSendService.setEnabled(!bSelected);

				//refresh
				m_cmbNativeBS.setSelectedIndex(0);
				m_cmbNativeBS.setEnabled(!bSelected);

				m_cmbNativeBEP.setSelectedIndex(0);
				}
			}
		else
			{
			if ((obj.equals(m_rbFixedDest)))
				{
				// With fixed destination each service combo follows its own radio's selection
				// rather than bSelected, so the service option chosen before is restored.
				bSelected = m_rbFixedDest.isSelected();

				m_cmbMsgDesc.setEnabled(bSelected);
				m_lblMsgDesc.setEnabled(bSelected);

				m_rbAlwaysSendService.setEnabled(bSelected);
				m_cmbNativeBS.setEnabled(m_rbAlwaysSendService.isSelected());

				m_rbAutoGenService.setEnabled(bSelected);
				m_cmbNativeBEP.setEnabled(m_rbAutoGenService.isSelected());

				ValidateNeverExpire();
				}
			if ((obj.equals(m_rbContentBasedDest)))
				{
				bSelected = m_rbContentBasedDest.isSelected();
				m_cmbMsgDesc.setEnabled(!bSelected);
				m_lblMsgDesc.setEnabled(!bSelected);

				m_rbAlwaysSendService.setEnabled(!bSelected);
				m_cmbNativeBS.setEnabled(!bSelected);
				//refresh the field values
				m_cmbNativeBS.setSelectedIndex(0);
				m_rbAutoGenService.setEnabled(!bSelected);
				m_cmbNativeBEP.setEnabled(!bSelected);
				m_cmbNativeBEP.setSelectedIndex(0);
				}

			// The service radios are handled only when m_bState is false, since in the other mode
			// the auto-generate radio is disabled and the choice is fixed.
			if ((obj.equals(m_rbAlwaysSendService)))
				{
				bSelected = m_rbAlwaysSendService.isSelected();
				//Send to system - enable the list of systems
				m_cmbNativeBS.setEnabled(bSelected);
				m_cmbNativeBEP.setEnabled(!bSelected);
				}

			if ((obj.equals(m_rbAutoGenService)))
				{
				bSelected = m_rbAutoGenService.isSelected();
				//Send to system - enable the list of systems
				m_cmbNativeBEP.setEnabled(bSelected);
				m_cmbNativeBS.setEnabled(!bSelected);
				}
			}

		// This tail runs in both modes. Fixed destination enables the message-model radios, and
		// the timeout controls then follow whether request is selected.
		if ((obj.equals(m_rbFixedDest)))
			{
			bSelected = m_rbFixedDest.isSelected();
			m_rbSendDatagram.setEnabled(bSelected);
			m_rbSendRequest.setEnabled(bSelected);
			bSelected = m_rbSendRequest.isSelected();
			m_lblExpiryInterval.setEnabled(bSelected);
			m_cbNeverExpire.setEnabled(bSelected);
			m_lblHours.setEnabled(bSelected);
			m_spcExpIntHrs.setEnabled(bSelected);
			m_lblMinutes.setEnabled(bSelected);
			m_spcExpIntMins.setEnabled(bSelected);
			m_lblSeconds.setEnabled(bSelected);
			m_spcExpIntSecs.setEnabled(bSelected);
			m_lblMilliSeconds.setEnabled(bSelected);
			m_spcExpIntMilliSecs.setEnabled(bSelected);

			// Runs after the timeout controls are enabled so a checked never-expire box disables
			// and blanks the spinners again. Example: fixed, request and never-expire all
			// selected; the spinners end disabled and empty while the checkbox stays enabled.
			ValidateNeverExpire();
			}
		if ((obj.equals(m_rbContentBasedDest)))
			{
			bSelected = m_rbContentBasedDest.isSelected();
			m_rbSendDatagram.setEnabled(!bSelected);
			m_rbSendRequest.setEnabled(!bSelected);

			m_lblExpiryInterval.setEnabled(!bSelected);
			m_cbNeverExpire.setEnabled(!bSelected);
			m_lblHours.setEnabled(!bSelected);
			m_spcExpIntHrs.setEnabled(!bSelected);
			m_lblMinutes.setEnabled(!bSelected);
			m_spcExpIntMins.setEnabled(!bSelected);
			m_lblSeconds.setEnabled(!bSelected);
			m_spcExpIntSecs.setEnabled(!bSelected);
			m_lblMilliSeconds.setEnabled(!bSelected);
			m_spcExpIntMilliSecs.setEnabled(!bSelected);
			}

		// Datagram disables every timeout control including the checkbox, and ValidateNeverExpire
		// is not needed because it does nothing while the checkbox is disabled.
		if ((obj.equals(m_rbSendDatagram)))
			{
			bSelected = m_rbSendDatagram.isSelected();
			m_lblExpiryInterval.setEnabled(!bSelected);
			m_cbNeverExpire.setEnabled(!bSelected);

			m_lblHours.setEnabled(!bSelected);
			m_spcExpIntHrs.setEnabled(!bSelected);
			m_lblMinutes.setEnabled(!bSelected);
			m_spcExpIntMins.setEnabled(!bSelected);
			m_lblSeconds.setEnabled(!bSelected);
			m_spcExpIntSecs.setEnabled(!bSelected);
			m_lblMilliSeconds.setEnabled(!bSelected);
			m_spcExpIntMilliSecs.setEnabled(!bSelected);
			}

		if ((obj.equals(m_rbSendRequest)))
			{
			// Request re-enables the timeout controls, then ValidateNeverExpire reapplies the
			// checkbox state to the spinners.
			bSelected = m_rbSendRequest.isSelected();
			m_lblExpiryInterval.setEnabled(bSelected);
			m_cbNeverExpire.setEnabled(bSelected);

			m_lblHours.setEnabled(bSelected);
			m_spcExpIntHrs.setEnabled(bSelected);
			m_lblMinutes.setEnabled(bSelected);
			m_spcExpIntMins.setEnabled(bSelected);
			m_lblSeconds.setEnabled(bSelected);
			m_spcExpIntSecs.setEnabled(bSelected);
			m_lblMilliSeconds.setEnabled(bSelected);
			m_spcExpIntMilliSecs.setEnabled(bSelected);

			ValidateNeverExpire();
			}

		m_oRas.ExitVoid("actionPerformed");
		}

	/**
	 * Runs for each selection change, and one click on a grouped radio can produce an item event
	 * for the button losing selection, another for the button gaining it, and an action event.
	 * Every branch therefore derives its result from current isSelected() values, so repeated runs
	 * settle on the same enabled state.
	 */
	public void itemStateChanged(ItemEvent e)
		{
		m_oRas.Entry("itemStateChanged");

		boolean bSelected = false;

		Object obj = e.getSource();

		// Checking or unchecking never-expire toggles the spinners, with reset or blanking,
		// through NeverExpire_itemStateChanged before the radio branches are tested.
		if ((obj.equals(m_cbNeverExpire)))
			NeverExpire_itemStateChanged();

		if (m_bState)
			{
			m_rbAutoGenService.setEnabled(!m_bState);
			m_cmbNativeBEP.setEnabled(!m_bState);
			if ((obj.equals(m_rbFixedDest)))
				{
				m_rbAlwaysSendService.setEnabled(m_bState);
				m_rbAlwaysSendService.setSelected(m_bState);
				m_cmbNativeBS.setEnabled(m_bState);

				m_cmbMsgDesc.setEnabled(m_bState);
				m_lblMsgDesc.setEnabled(m_bState);

				ValidateNeverExpire();
				}
			if ((obj.equals(m_rbContentBasedDest)))
				{
				bSelected = m_rbContentBasedDest.isSelected();
				m_cmbMsgDesc.setEnabled(!bSelected);
				m_lblMsgDesc.setEnabled(!bSelected);

				m_rbAlwaysSendService.setEnabled(!bSelected);

				//refresh
				m_cmbNativeBS.setSelectedIndex(0);
				m_cmbNativeBS.setEnabled(!bSelected);

				m_cmbNativeBEP.setSelectedIndex(0);
				}
			}
		else
			{
			if ((obj.equals(m_rbFixedDest)))
				{
				bSelected = m_rbFixedDest.isSelected();

				m_cmbMsgDesc.setEnabled(bSelected);
				m_lblMsgDesc.setEnabled(bSelected);

				m_rbAlwaysSendService.setEnabled(bSelected);
				m_cmbNativeBS.setEnabled(m_rbAlwaysSendService.isSelected());

				m_rbAutoGenService.setEnabled(bSelected);
				m_cmbNativeBEP.setEnabled(m_rbAutoGenService.isSelected());

				ValidateNeverExpire();
				}
			if ((obj.equals(m_rbContentBasedDest)))
				{
				bSelected = m_rbContentBasedDest.isSelected();
				m_cmbMsgDesc.setEnabled(!bSelected);
				m_lblMsgDesc.setEnabled(!bSelected);

				m_rbAlwaysSendService.setEnabled(!bSelected);
				m_cmbNativeBS.setEnabled(!bSelected);
				//refresh the field values
				m_cmbNativeBS.setSelectedIndex(0);
				m_rbAutoGenService.setEnabled(!bSelected);
				m_cmbNativeBEP.setEnabled(!bSelected);
				m_cmbNativeBEP.setSelectedIndex(0);
				}

			if ((obj.equals(m_rbAlwaysSendService)))
				{
				bSelected = m_rbAlwaysSendService.isSelected();
				//		Send to system - enable the list of systems
				m_cmbNativeBS.setEnabled(bSelected);
				m_cmbNativeBEP.setEnabled(!bSelected);
				}

			if ((obj.equals(m_rbAutoGenService)))
				{
				bSelected = m_rbAutoGenService.isSelected();
				//		Send to system - enable the list of systems
				m_cmbNativeBEP.setEnabled(bSelected);
				m_cmbNativeBS.setEnabled(!bSelected);
				}
			}

		if ((obj.equals(m_rbFixedDest)))
			{
			bSelected = m_rbFixedDest.isSelected();
			m_rbSendDatagram.setEnabled(bSelected);
			m_rbSendRequest.setEnabled(bSelected);
			bSelected = m_rbSendRequest.isSelected();
			m_lblExpiryInterval.setEnabled(bSelected);
			m_cbNeverExpire.setEnabled(bSelected);
			m_lblHours.setEnabled(bSelected);
			m_spcExpIntHrs.setEnabled(bSelected);
			m_lblMinutes.setEnabled(bSelected);
			m_spcExpIntMins.setEnabled(bSelected);
			m_lblSeconds.setEnabled(bSelected);
			m_spcExpIntSecs.setEnabled(bSelected);
			m_lblMilliSeconds.setEnabled(bSelected);
			m_spcExpIntMilliSecs.setEnabled(bSelected);

			ValidateNeverExpire();
			}
		if ((obj.equals(m_rbContentBasedDest)))
			{
			bSelected = m_rbContentBasedDest.isSelected();
			m_rbSendDatagram.setEnabled(!bSelected);
			m_rbSendRequest.setEnabled(!bSelected);

			m_lblExpiryInterval.setEnabled(!bSelected);
			m_cbNeverExpire.setEnabled(!bSelected);
			m_lblHours.setEnabled(!bSelected);
			m_spcExpIntHrs.setEnabled(!bSelected);
			m_lblMinutes.setEnabled(!bSelected);
			m_spcExpIntMins.setEnabled(!bSelected);
			m_lblSeconds.setEnabled(!bSelected);
			m_spcExpIntSecs.setEnabled(!bSelected);
			m_lblMilliSeconds.setEnabled(!bSelected);
			m_spcExpIntMilliSecs.setEnabled(!bSelected);
			}

		if ((obj.equals(m_rbSendDatagram)))
			{
			bSelected = m_rbSendDatagram.isSelected();
			m_lblExpiryInterval.setEnabled(!bSelected);
			m_cbNeverExpire.setEnabled(!bSelected);

			m_lblHours.setEnabled(!bSelected);
			m_spcExpIntHrs.setEnabled(!bSelected);
			m_lblMinutes.setEnabled(!bSelected);
			m_spcExpIntMins.setEnabled(!bSelected);
			m_lblSeconds.setEnabled(!bSelected);
			m_spcExpIntSecs.setEnabled(!bSelected);
			m_lblMilliSeconds.setEnabled(!bSelected);
			m_spcExpIntMilliSecs.setEnabled(!bSelected);
			}

		if ((obj.equals(m_rbSendRequest)))
			{
			bSelected = m_rbSendRequest.isSelected();
			m_lblExpiryInterval.setEnabled(bSelected);
			m_cbNeverExpire.setEnabled(bSelected);

			m_lblHours.setEnabled(bSelected);
			m_spcExpIntHrs.setEnabled(bSelected);
			m_lblMinutes.setEnabled(bSelected);
			m_spcExpIntMins.setEnabled(bSelected);
			m_lblSeconds.setEnabled(bSelected);
			m_spcExpIntSecs.setEnabled(bSelected);
			m_lblMilliSeconds.setEnabled(bSelected);
			m_spcExpIntMilliSecs.setEnabled(bSelected);

			ValidateNeverExpire();
			}

		m_oRas.ExitVoid("itemStateChanged");
		}

	/**
	 * Acts only while the checkbox is enabled. Unchecked, it enables the interval controls and
	 * resets each spinner to 0. Checked, it disables them and blanks their text.
	 */
	private void NeverExpire_itemStateChanged()
		{
		m_oRas.Entry("NeverExpire_itemStateChanged");

		if (m_cbNeverExpire.isEnabled())
			{
			if (!m_cbNeverExpire.isSelected())
				{
				m_lblExpiryInterval.setEnabled(true);
				// Resetting to 0 gives the user a defined starting interval after the fields were
				// blanked by a checked box.
				m_spcExpIntHrs.setValue(0);
				m_spcExpIntHrs.setEnabled(true);
				m_lblHours.setEnabled(true);
				m_spcExpIntMins.setValue(0);
				m_spcExpIntMins.setEnabled(true);
				m_lblMinutes.setEnabled(true);
				m_spcExpIntSecs.setValue(0);
				m_spcExpIntSecs.setEnabled(true);
				m_lblSeconds.setEnabled(true);
				m_spcExpIntMilliSecs.setValue(0);
				m_spcExpIntMilliSecs.setEnabled(true);
				m_lblMilliSeconds.setEnabled(true);
				}
			else
				{
				m_lblExpiryInterval.setEnabled(false);
				m_spcExpIntHrs.setText("");
				m_spcExpIntHrs.setEnabled(false);
				m_lblHours.setEnabled(false);
				m_spcExpIntMins.setText("");
				m_spcExpIntMins.setEnabled(false);
				m_lblMinutes.setEnabled(false);
				m_spcExpIntSecs.setText("");
				m_spcExpIntSecs.setEnabled(false);
				m_lblSeconds.setEnabled(false);
				m_spcExpIntMilliSecs.setText("");
				m_spcExpIntMilliSecs.setEnabled(false);
				m_lblMilliSeconds.setEnabled(false);
				}
			}
		m_oRas.ExitVoid("NeverExpire_itemStateChanged");
		}

	/**
	 * Same enable and disable rules as NeverExpire_itemStateChanged, but the unchecked path keeps
	 * the current spinner values. That way a radio switch does not wipe an interval loaded by
	 * setData or typed by the user.
	 */
	private void ValidateNeverExpire()
		{
		m_oRas.Entry("ValidateNeverExpire");

		if (m_cbNeverExpire.isEnabled())
			{
			if (!m_cbNeverExpire.isSelected())
				{
				m_lblExpiryInterval.setEnabled(true);
				m_spcExpIntHrs.setEnabled(true);
				m_lblHours.setEnabled(true);
				m_spcExpIntMins.setEnabled(true);
				m_lblMinutes.setEnabled(true);
				m_spcExpIntSecs.setEnabled(true);
				m_lblSeconds.setEnabled(true);
				m_spcExpIntMilliSecs.setEnabled(true);
				m_lblMilliSeconds.setEnabled(true);
				}
			else
				{
				m_lblExpiryInterval.setEnabled(false);
				m_spcExpIntHrs.setText("");
				m_spcExpIntHrs.setEnabled(false);
				m_lblHours.setEnabled(false);
				m_spcExpIntMins.setText("");
				m_spcExpIntMins.setEnabled(false);
				m_lblMinutes.setEnabled(false);
				m_spcExpIntSecs.setText("");
				m_spcExpIntSecs.setEnabled(false);
				m_lblSeconds.setEnabled(false);
				m_spcExpIntMilliSecs.setText("");
				m_spcExpIntMilliSecs.setEnabled(false);
				m_lblMilliSeconds.setEnabled(false);
				}
			}
		m_oRas.ExitVoid("ValidateNeverExpire");
		}

	/**
	 * Requires a non-blank choice in each service combo that is currently enabled. Both combos are
	 * checked, so both errors can be reported in one pass, and focus ends on the last failing
	 * combo.
	 */
	public boolean validateInput(kbxValidationErrors oErrors)
		{
		m_oRas.Entry("validateInput");
		boolean bReturn = true;
		// The cast requires callers to pass a kbxNcValidationErrors; any other subtype throws
		// ClassCastException here.
		kbxNcValidationErrors oWhereBaseError = (kbxNcValidationErrors)oErrors;

		// isStringNullOrSpace treats the " " placeholder as empty, so leaving the combo on index 0
		// counts as missing. The error is labelled with the radio's text.
		if ((m_cmbNativeBS.isEnabled()) && (kbxStringEdits.isStringNullOrSpace((String) m_cmbNativeBS.getSelectedItem())))
			{
			oWhereBaseError.addRequired(m_rbAlwaysSendService.getText());
			m_cmbNativeBS.requestFocus();
			bReturn = false;
			}

		if ((m_cmbNativeBEP.isEnabled()) && (kbxStringEdits.isStringNullOrSpace((String) m_cmbNativeBEP.getSelectedItem())))
			{
			oWhereBaseError.addRequired(m_rbAutoGenService.getText());
			m_cmbNativeBEP.requestFocus();
			bReturn = false;
			}

		return m_oRas.ExitBoolean("validateInput", bReturn);
		}

	/**
	 * Appends the given names after any items already in the combo, then inserts a " " placeholder
	 * at index 0 and selects it. Example: {"A","B"} on an empty combo gives " ","A","B" with " "
	 * selected.
	 */
	public void populateRomaBS(String[] m)
		{
		m_oRas.Entry("populateRomaBS");

		for (int i = 0; i < m.length; i++)
			m_cmbNativeBS.addItem(m[i]);

		m_cmbNativeBS.insertItemAt(" ", 0);
		m_cmbNativeBS.setSelectedIndex(0);

		m_oRas.ExitVoid("populateRomaBS");
		}

	/**
	 * Adds the profile names only when bsName is null or blank, then inserts and selects the " "
	 * placeholder. Example: bsName "X" with {"P1"} adds only " ".
	 */
	public void populateRomaBsBep(String bsName, String[] m)
		{
		m_oRas.Entry("populateRomaBsBep");

		if (kbxStringEdits.isStringNullOrSpace(bsName))
			{
			for (int i = 0; i < m.length; i++)
				m_cmbNativeBEP.addItem(m[i]);
			}

		m_cmbNativeBEP.insertItemAt(" ", 0);
		m_cmbNativeBEP.setSelectedIndex(0);

		m_oRas.ExitVoid("populateRomaBsBep");
		}

	/**
	 * Unlike the two service populate methods, this first removes all items, so repeated calls do
	 * not accumulate entries. The placeholder then sits at index 0, which getData relies on for
	 * content-based destinations.
	 */
	public void populateMsgDescriptor(String[] m)
		{
		m_oRas.Entry("populateMsgDescriptor");

		m_cmbMsgDesc.removeAllItems();

		for (int i = 0; i < m.length; i++)
			{
			m_cmbMsgDesc.addItem(m[i]);
			}

		m_cmbMsgDesc.insertItemAt(" ", 0);
		m_cmbMsgDesc.setSelectedIndex(0);

		m_oRas.ExitVoid("populateMsgDescriptor");
		}

	/**
	 * Loads stored attributes into the controls; the radio setSelected calls fire the item
	 * listener, which updates the dependent enabled state as each value lands.
	 */
	public void setData(kbxNcNameValueListAttr attr)
		{
		m_oRas.Entry("setData");

		//set the receiving entry point selection
		if (m_cmbNativeBS.isEnabled())
			{
			String romaBS = attr.getRomaBS();
			m_cmbNativeBS.setSelectedItem(romaBS);
			}
		if (m_cmbNativeBEP.isEnabled())
			{
			}

		// Selects the stored descriptor by value; getData writes this same combo's text back.
		m_cmbMsgDesc.setSelectedItem(attr.getMsgDescCn());

		// With m_bState true the destination is inferred from the stored service unless
		// content-based is already selected. Example: a blank service selects content-based and
		// any other value selects fixed.
		if ((m_bState) && (!m_rbContentBasedDest.isSelected()))
			{
			if (kbxStringEdits.isStringNullOrSpace((String) m_cmbNativeBS.getSelectedItem()))
				{
				m_rbContentBasedDest.setSelected(true);
				}
			else
				{
				m_rbFixedDest.setSelected(true);
				}
			}

		//set the Radio Buttons
		int modelType = attr.getMsgModelType();
		if (modelType == DATAG_VAL)
			{
			m_rbSendDatagram.setSelected(true);
			m_rbSendRequest.setSelected(false);
			}
		else
		if (modelType == REQ_VAL)
			{
			m_rbSendDatagram.setSelected(false);
			m_rbSendRequest.setSelected(true);
			}

		// A checked box blanks and disables the spinners, so stored timeout values are loaded only
		// when never-expire is off.
		m_cbNeverExpire.setSelected(attr.getNeverExpOption());
		if (m_cbNeverExpire.isSelected())
			{
			NeverExpire_itemStateChanged();
			}
		else
			{
			m_spcExpIntHrs.setValue(attr.getTimeOutHours());
			m_spcExpIntMins.setValue(attr.getTimeOutMins());
			m_spcExpIntSecs.setValue(attr.getTimeOutSecs());
			m_spcExpIntMilliSecs.setValue(attr.getTimeOutMilliSecs());
			}

		m_oRas.ExitVoid("setData");
		}

	/**
	 * Writes the controls back into attr. It sets the message model and timeout, then the service,
	 * generating directory entries when needed, then the descriptor: the selected item for a fixed
	 * destination, or combo item 0 (the placeholder after populateMsgDescriptor) otherwise.
	 */
	public void getData(kbxNcNameValueListAttr attr, String sCnPrefix)
		{
		m_oRas.Entry("getData");

		//get the selections
		String sRN = (String) m_cmbNativeBS.getSelectedItem();
		String bepRN = (String) m_cmbNativeBEP.getSelectedItem();

		// Only a fixed destination can store request or datagram; every other case stores
		// OTHER_VAL with never-expire set.
		if (m_rbFixedDest.isSelected())
			{
			//set both the radiobuttons info if applicable
			if ((m_rbSendRequest.isEnabled()) && (m_rbSendRequest.isSelected()))
				{
				attr.setMsgModelType(REQ_VAL);
				if (m_cbNeverExpire.isSelected())
					{
					attr.setNeverExpOption(true);
					}
				else
					{
					// Spinner values are stored only when never-expire is unchecked; the
					// never-expire flag is not set to false on this path.
					attr.setTimeOut(
						m_spcExpIntHrs.getValue(),
						m_spcExpIntMins.getValue(),
						m_spcExpIntSecs.getValue(),
						m_spcExpIntMilliSecs.getValue());
					}
				}
			else
			if ((m_rbSendDatagram.isEnabled()) && (m_rbSendDatagram.isSelected()))
				{
				attr.setNeverExpOption(true);
				attr.setMsgModelType(DATAG_VAL);
				}
			else
				{
				attr.setNeverExpOption(true);
				attr.setMsgModelType(OTHER_VAL);
				}
			}
		else
			{
			attr.setNeverExpOption(true);
			attr.setMsgModelType(OTHER_VAL);
			}

		//logic to set the BS based on the selection
		if (((kbxStringEdits.isStringNullOrSpace(sRN)) || (!m_cmbNativeBS.isEnabled())) && (!kbxStringEdits.isStringNullOrSpace(bepRN)))
			{
			// Auto-generation runs only when the service combo is blank (null or the " "
			// placeholder) or disabled, and an endpoint profile is chosen. In every other case the service
			// combo text is stored as is. All generated names come from the prefix: sCnPrefix "Q1"
			// gives "Q1NativeService" for the service, the component and the element.
			kbxPlugInFactory fac = kbxPlugInFactory.getFactory();
			// The service entry's name starts from the global namespace, and insertFixedDomains
			// adds the service plug-in's fixed parts before the prefixed cn is set.
			kbxDirInterface dir = fac.getDir();
			kbxDistinguishedName root = dir.getGlobalNamespace();

			try
				{
				Vector v = new Vector();

				// The root plug-in is marked dirty after each successful autoGen, so the new
				// entries are recorded as unsaved changes.
				kbxRootPlugIn rpi = fac.getRootPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn");

				// BS
				kbxStanzaPlugIn bs = fac.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn");
				bs.insertFixedDomains(root);
				root.setCnName(sCnPrefix + "NativeService");
				// Only the kbxLDAPexception path generates the entry; if exists returns without
				// throwing, the entry is left as it is. This makes repeated getData calls with the
				// same prefix create nothing new once all three entries are present.
				try
					{
					dir.exists(root, "BusinessService");
					}
				catch (kbxLDAPexception e1)
					{
					// The service is generated with a routeentry naming the same prefixed name
					// used for its cn.
					v.addElement(new kbxAutoGenInitializer("routeentry", sCnPrefix + "NativeService"));
					bs.autoGen(root, v);
					rpi.setRootDirty(true);
					// Clears the shared initializer vector so the next autoGen receives only its
					// own initializers.
					v.removeAllElements();
					}

				//BC
				kbxStanzaPlugIn bc = fac.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn");
				// A separate getGlobalNamespace call gives the component its own name, with the
				// component plug-in's fixed domains.
				kbxDistinguishedName b2 = dir.getGlobalNamespace();
				bc.insertFixedDomains(b2);
				b2.setCnName(sCnPrefix + "NativeService");
				try
					{
					dir.exists(b2, "BusinessComponent");
					}
				catch (kbxLDAPexception e1)
					{
					v.addElement(new kbxAutoGenInitializer("element", sCnPrefix + "NativeService"));
					bc.autoGen(b2, v);
					rpi.setRootDirty(true);
					v.removeAllElements();
					}

				//BE
				kbxStanzaPlugIn be = fac.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn");
				kbxDistinguishedName b3 = dir.getGlobalNamespace();
				be.insertFixedDomains(b3);
				b3.setCnName(sCnPrefix + "NativeService");
				try
					{
					dir.exists(b3, "BusinessElement");
					}
				catch (kbxLDAPexception e1)
					{
					// The element receives the chosen endpoint profile, a native flag of "1" and a
					// networknamelo taken from this name's cn, which was set to the prefixed name
					// just above.
					v.addElement(new kbxAutoGenInitializer("beprofile", bepRN));
					v.addElement(new kbxAutoGenInitializer("native", "1"));
					v.addElement(new kbxAutoGenInitializer("networknamelo", b3.getCnName()));

					be.autoGen(b3, v);
					rpi.setRootDirty(true);
					}
				//RomaBS
				attr.setRomaBS(sCnPrefix + "NativeService");
				}
			catch (kbxRomException e1)
				{
				// On a kbxRomException the error is shown and traced, and the service is not
				// written to attr, because setRomaBS comes after all three generation steps inside
				// the same try.
				kbxUtility.showError(e1.getMessage());
				m_oRas.PrintExceptionString(e1.getMessage());
				}
			}
		else
			attr.setRomaBS(sRN);

		//MsgDescriptor
		if (m_rbFixedDest.isSelected())
			attr.setMsgDescCn((String) m_cmbMsgDesc.getSelectedItem());
		else
			attr.setMsgDescCn((String) m_cmbMsgDesc.getItemAt(0));

		m_oRas.ExitVoid("getData");
		}

	/**
	 * Applies m_bState to the service controls. The BEP combo is set twice, so its final state
	 * follows whether the auto-generate radio is selected, and the BS combo follows the
	 * always-send radio.
	 */
	private void setControlsEnabled()
		{
		m_rbAutoGenService.setEnabled(!m_bState);
		m_cmbNativeBEP.setEnabled(!m_bState);
		m_cmbNativeBS.setEnabled(m_rbAlwaysSendService.isSelected());
		m_cmbNativeBEP.setEnabled(m_rbAutoGenService.isSelected());
		}

	/**
	 * Container panels for the rows of the tab; only the individual controls are nulled in
	 * dispose.
	 */
	protected kbxPanel m_UpperPanel = null;
	protected kbxPanel m_MiddlePanel = null;
	protected kbxPanel m_LowerPanel = null;
	protected kbxPanel m_LowerSecondPanel = null;
	protected kbxPanel m_LowerThirdPanel = null;
	/**
	 * Shared trace object for every instance; it logs entry and exit of each method.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxNCNativeTab");

	/**
	 * When true, the auto-generate service path is disabled and setData infers the destination
	 * from the stored service; it changes only through setState.
	 */
	private boolean m_bState = false;

	/**
	 * Existing-service combo; its index 0 is the " " placeholder once populateRomaBS has run.
	 */
	private kbxComboBox m_cmbNativeBS = null;
	/**
	 * Endpoint-profile combo used for auto-generation; its index 0 is the " " placeholder once
	 * populateRomaBsBep has run.
	 */
	private kbxComboBox m_cmbNativeBEP = null;
	private kbxLabel m_lblMsgDesc = null;
	/**
	 * Message descriptor combo; populateMsgDescriptor rebuilds it with the placeholder at index 0.
	 */
	private kbxComboBox m_cmbMsgDesc = null;
	/**
	 * Makes fixed and content-based destination mutually exclusive.
	 */
	private ButtonGroup m_BGroup = null;
	private kbxRadioButton m_rbFixedDest = null;
	private kbxRadioButton m_rbContentBasedDest = null;
	/**
	 * Makes always-send and auto-generate service mutually exclusive.
	 */
	private ButtonGroup m_BGroupService = null;
	private kbxRadioButton m_rbAlwaysSendService = null;
	private kbxRadioButton m_rbAutoGenService = null;

	/**
	 * Makes datagram and request mutually exclusive; request enables the timeout controls.
	 */
	private ButtonGroup m_BGroupMessageType = null;
	private kbxRadioButton m_rbSendDatagram = null;
	private kbxRadioButton m_rbSendRequest = null;
	private kbxLabel m_lblExpiryInterval = null;
	/**
	 * Checked means the spinners are blanked and disabled, and getData stores never-expire instead
	 * of an interval.
	 */
	private kbxCheckBox m_cbNeverExpire = null;
	private kbxLabel m_lblHours = null;
	private kbxSpinner m_spcExpIntHrs = null;
	private kbxLabel m_lblMinutes = null;
	private kbxSpinner m_spcExpIntMins = null;
	private kbxLabel m_lblSeconds = null;
	private kbxSpinner m_spcExpIntSecs = null;
	private kbxLabel m_lblMilliSeconds = null;
	private kbxSpinner m_spcExpIntMilliSecs = null;

	/**
	 * Message model codes exchanged with kbxNcNameValueListAttr: setData maps 1 and 2 to the
	 * radios, and getData writes 0 for content-based or unselected models.
	 */
	private static final int DATAG_VAL = 1;
	private static final int REQ_VAL = 2;
	private static final int OTHER_VAL = 0;
	}
