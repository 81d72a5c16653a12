/*
 * Builds a Swing tab in which a profile's error handling is edited, and moves values between its
 * widgets and attribute objects. The constructor lays out six titled groups of check boxes, a
 * three-way action radio group and an integer field, and keeps the customized-action boxes
 * disabled until the customized radio button is picked. Paired set/get methods load each group
 * from an attribute and write it back, and every check-box group passes through setCheckBoxValues
 * and getCheckBoxValues as a Vector of action-command strings. validateInput requires that at
 * least one message flag be checked.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxCustomizedFlagAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxErrorFlagAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxMessageFlagAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxRomaConfigFlagAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxSysConfigFlagAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTimeFlagAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;

/**
 * This class implements the error options that are presented for
 * a BSP Profile
 *
 */
public class kbxProfileErrOptionsTab extends kbxTab
                                     implements ActionListener
{
	/**
	 * Every label and tooltip key is this prefix plus a two-character suffix, and each key is
	 * resolved through kbxResources.getString; a new key therefore needs a matching resource
	 * entry.
	 */
	public static final  String CLASSID                  = "1PErOpTb";
	public static final  String ACTION_FLAGS             = CLASSID + "00";
	public static final  String NO_ACTION                = CLASSID + "01";
	public static final  String DEFAULT_ACTION           = CLASSID + "02";
	public static final  String CUSTOMIZED_ACTION        = CLASSID + "03";
	public static final  String CUSTOMIZED_ACTIONS       = CLASSID + "04";
	public static final  String NOTIFY                   = CLASSID + "05";
	public static final  String LOG                      = CLASSID + "06";
	public static final  String EMS                      = CLASSID + "07";
	public static final  String RESET                    = CLASSID + "08";
	public static final  String ALERT                    = CLASSID + "09";
	public static final  String EMS_RAW                  = CLASSID + "0A";
	public static final  String ROMA_CONFIG_FLAGS        = CLASSID + "0B";
	public static final  String NAME                     = CLASSID + "0C";
	public static final  String TYPE                     = CLASSID + "0D";
	public static final  String APP_QUEUE                = CLASSID + "0E";
	public static final  String COMPONENT                = CLASSID + "0F";
	public static final  String SERVICE                  = CLASSID + "0G";
	public static final  String NODE                     = CLASSID + "0H";
	public static final  String MSG_FLAGS                = CLASSID + "0I";
	public static final  String MESSAGE                  = CLASSID + "0J";
	public static final  String WORKFLOW                 = CLASSID + "0K";
	public static final  String ERR_FLAGS                = CLASSID + "0L";
	public static final  String ERROR                    = CLASSID + "0M";
	public static final  String CALL_TYPE                = CLASSID + "0N";
	public static final  String TARGET_QUEUE             = CLASSID + "0P";
	public static final  String MAX_MSG_LENGTH           = CLASSID + "0Q";
	public static final  String SYS_CONFIG_FLAGS         = CLASSID + "0S";
	public static final  String ENVIRONMENT              = CLASSID + "0T";
	public static final  String DOMAIN                   = CLASSID + "0U";
	public static final  String USER_ID                  = CLASSID + "0V";
	public static final  String PROG_NAME                = CLASSID + "0W";
	public static final  String PID                      = CLASSID + "0X";
	public static final  String TID                      = CLASSID + "0Y";
	public static final  String TIME_FLAGS               = CLASSID + "0Z";
	public static final  String TIME                     = CLASSID + "10";
	public static final  String ACTION_FLAGS_TIP         = CLASSID + "11";
	public static final  String CUSTOMIZED_ACTIONS_TIP   = CLASSID + "12";
	public static final  String ROMA_CONFIG_FLAGS_TIP    = CLASSID + "13";
	public static final  String MSG_FLAGS_TIP            = CLASSID + "14";
	public static final  String ERR_FLAGS_TIP            = CLASSID + "15";
	public static final  String MAX_MSG_LENGTH_TIP       = CLASSID + "16";
	public static final  String SYS_CONFIG_FLAGS_TIP     = CLASSID + "17";
	public static final  String TIME_FLAGS_TIP           = CLASSID + "18";
	/**
	 * Validation message key, used only by validateInput when neither message flag is checked.
	 */
	public static final  String MESSAGE_FLAG_ERROR       = CLASSID + "19"; 

	/**
	 * One static trace helper is shared by all instances; each traced method brackets its body
	 * with an Entry call and an Exit call on it.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace(
	                                        "kbxProfileGetOptionsTab");

	/**
	 * Outer container holding the five row panels, which the constructor places in the tab's
	 * center.
	 */
	private kbxPanel _panelOptions = null;
	private kbxPanel _panelActionFlags = null;
	/**
	 * Groups the three action radio buttons so that exactly one stays selected; both
	 * getCustomizedFlags and setCustomizedFlags rely on this.
	 */
	private ButtonGroup _groupActionFlags = null;
	private kbxRadioButton _radioNoAction = null;
	private kbxRadioButton _radioDefaultAction = null;
	private kbxRadioButton _radioCustomizedAction = null;
	/**
	 * Holds only the six customized-action check boxes, so getCheckBoxValues on this panel returns
	 * nothing but their commands.
	 */
	private kbxPanel _panelCustomizedFlags = null;
	private kbxCheckBox _cbNotify = null;
	private kbxCheckBox _cbLog = null;
	private kbxCheckBox _cbEMS = null;
	private kbxCheckBox _cbReset = null;
	private kbxCheckBox _cbAlert = null;
	private kbxCheckBox _cbEMSRaw = null;
	private kbxPanel _panelRomaConfigFlags = null;
	private kbxCheckBox _cbName = null;
	private kbxCheckBox _cbType = null;
	private kbxCheckBox _cbAppQueue = null;
	private kbxCheckBox _cbComponent = null;
	private kbxCheckBox _cbService = null;
	private kbxCheckBox _cbNode = null;
	private kbxPanel _panelMsgFlags = null;
	private kbxCheckBox _cbMessage = null;
	private kbxCheckBox _cbWorkflow = null;
	private kbxPanel _panelErrFlags = null;
	private kbxCheckBox _cbError = null;
	private kbxCheckBox _cbCallType = null;
	private kbxCheckBox _cbTargetQueue = null;
	private kbxPanel _panelMaxMsgLength = null;
	private kbxIntField _intMaxMsgLength = null;
	private kbxPanel _panelSysConfigFlags = null;
	private kbxCheckBox _cbEnvironment = null;
	private kbxCheckBox _cbDomain = null;
	private kbxCheckBox _cbUserID = null;
	private kbxCheckBox _cbProgramName = null;
	private kbxCheckBox _cbPID = null;
	private kbxCheckBox _cbTID = null;
	private kbxPanel _panelTimeFlags = null;
	private kbxCheckBox _cbTime = null;

	/**
	 * Builds every panel once; all the set/get methods below expect the fields assigned here to be
	 * non-null.
	 */
	public kbxProfileErrOptionsTab ( kbxBaseTabDialog oParent,
	                                 JTabbedPane oTabPane )
	{
		super ( oParent, oTabPane );
		m_oRas.Entry ( "kbxProfileGetOptionsTab()" );

		GridBagConstraints gbc = new GridBagConstraints();
                
		// Action-mode group: three radio buttons stacked in column 0, rows 0 to 2.
		_panelActionFlags = new kbxPanel(new GridBagLayout());
		_panelActionFlags.setToolTipText(kbxResources.getString(ACTION_FLAGS_TIP));
		_panelActionFlags.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(ACTION_FLAGS)));
		_radioNoAction = new kbxRadioButton(kbxResources.getString(NO_ACTION));
		_radioNoAction.addActionListener(this);
		// No-action starts selected, which matches the disabled state given to the customized
		// check boxes below.
		_radioNoAction.setSelected(true);
		_radioDefaultAction = new kbxRadioButton(kbxResources.getString(DEFAULT_ACTION));
		_radioDefaultAction.addActionListener(this);
		_radioDefaultAction.setSelected(false);
		_radioCustomizedAction = new kbxRadioButton(kbxResources.getString(CUSTOMIZED_ACTION));
		_radioCustomizedAction.addActionListener(this);
		_radioCustomizedAction.setSelected(false);
		// Without the ButtonGroup the three buttons would toggle independently and the else branch
		// in getCustomizedFlags could be reached with several modes checked.
		_groupActionFlags = new ButtonGroup();
		_groupActionFlags.add(_radioNoAction);
		_groupActionFlags.add(_radioDefaultAction);
		_groupActionFlags.add(_radioCustomizedAction);
		
		// The single gbc object is reused for every add, so each group first resets anchor, fill,
		// insets, grid and weights; a field left out of a reset keeps the value from the previous
		// add.
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.HORIZONTAL;
		gbc.insets = new Insets (0, 5, 0, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		_panelActionFlags.add(_radioNoAction, gbc);
		gbc.gridx = 0;
		gbc.gridy = 1;
		_panelActionFlags.add(_radioDefaultAction, gbc);
		gbc.gridx = 0;
		gbc.gridy = 2;
		_panelActionFlags.add(_radioCustomizedAction, gbc);

		_panelCustomizedFlags = new kbxPanel(new GridBagLayout());
		_panelCustomizedFlags.setToolTipText(kbxResources.getString(CUSTOMIZED_ACTIONS_TIP));
		_panelCustomizedFlags.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(CUSTOMIZED_ACTIONS)));
		// Each customized box starts disabled; only enableActions(true), reached through the
		// customized radio button or setCustomizedFlags, turns them on.
		_cbNotify = new kbxCheckBox(kbxResources.getString(NOTIFY));
            	_cbNotify.setEnabled(false);
		_cbLog = new kbxCheckBox(kbxResources.getString(LOG));
            	_cbLog.setEnabled(false);
		_cbEMS = new kbxCheckBox(kbxResources.getString(EMS));
            	_cbEMS.setEnabled(false);
		_cbReset = new kbxCheckBox(kbxResources.getString(RESET));
            	_cbReset.setEnabled(false);
		_cbAlert = new kbxCheckBox(kbxResources.getString(ALERT));
            	_cbAlert.setEnabled(false);
		_cbEMSRaw = new kbxCheckBox(kbxResources.getString(EMS_RAW));
            	_cbEMSRaw.setEnabled(false);
            	
		// Customized boxes form a two-row grid, three columns wide: Notify and Log in column 0,
		// EMS and Reset in column 1, Alert and EMSRaw in column 2.
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.HORIZONTAL;
		gbc.insets = new Insets (0, 5, 0, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		_panelCustomizedFlags.add(_cbNotify, gbc);
		gbc.gridx = 0;
		gbc.gridy = 1;
		_panelCustomizedFlags.add(_cbLog, gbc);
		// Grid placement does not affect getComponents order, which follows the add order: Notify,
		// Log, EMS, Reset, Alert, EMSRaw.
		gbc.gridx = 1;
		gbc.gridy = 0;
		_panelCustomizedFlags.add(_cbEMS, gbc);
		gbc.gridx = 1;
		gbc.gridy = 1;
		_panelCustomizedFlags.add(_cbReset, gbc);
		gbc.gridx = 2;
		gbc.gridy = 0;
		_panelCustomizedFlags.add(_cbAlert, gbc);
		gbc.gridx = 2;
		gbc.gridy = 1;
		_panelCustomizedFlags.add(_cbEMSRaw, gbc);
		
		// These six boxes sit in one row, at columns 0 to 5.
		_panelRomaConfigFlags = new kbxPanel(new GridBagLayout());
		_panelRomaConfigFlags.setToolTipText(kbxResources.getString(ROMA_CONFIG_FLAGS_TIP));
		_panelRomaConfigFlags.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(ROMA_CONFIG_FLAGS)));
		_cbName = new kbxCheckBox(kbxResources.getString(NAME));
		_cbType = new kbxCheckBox(kbxResources.getString(TYPE));
		_cbAppQueue = new kbxCheckBox(kbxResources.getString(APP_QUEUE));
		_cbComponent = new kbxCheckBox(kbxResources.getString(COMPONENT));
		_cbService = new kbxCheckBox(kbxResources.getString(SERVICE));
		_cbNode = new kbxCheckBox(kbxResources.getString(NODE));
		
		// The same reset block is repeated for each group because the previous group left gridx at
		// a non-zero value.
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.HORIZONTAL;
		gbc.insets = new Insets (0, 5, 0, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		_panelRomaConfigFlags.add(_cbName, gbc);
		gbc.gridx = 1;
		gbc.gridy = 0;
		_panelRomaConfigFlags.add(_cbType, gbc);
		gbc.gridx = 2;
		gbc.gridy = 0;
		_panelRomaConfigFlags.add(_cbAppQueue, gbc);
		gbc.gridx = 3;
		gbc.gridy = 0;
		_panelRomaConfigFlags.add(_cbComponent, gbc);
		gbc.gridx = 4;
		gbc.gridy = 0;
		_panelRomaConfigFlags.add(_cbService, gbc);
		gbc.gridx = 5;
		gbc.gridy = 0;
		_panelRomaConfigFlags.add(_cbNode, gbc);                
                
		_panelMsgFlags = new kbxPanel(new GridBagLayout());
		_panelMsgFlags.setToolTipText(kbxResources.getString(MSG_FLAGS_TIP));
		_panelMsgFlags.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(MSG_FLAGS)));
		_cbMessage = new kbxCheckBox(kbxResources.getString(MESSAGE));
		_cbWorkflow = new kbxCheckBox(kbxResources.getString(WORKFLOW));
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.HORIZONTAL;
		gbc.insets = new Insets (0, 5, 0, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		_panelMsgFlags.add(_cbMessage, gbc);
		gbc.gridx = 1;
		gbc.gridy = 0;
		_panelMsgFlags.add(_cbWorkflow, gbc);   
                
		_panelErrFlags = new kbxPanel(new GridBagLayout());
		_panelErrFlags.setToolTipText(kbxResources.getString(ERR_FLAGS_TIP));
		_panelErrFlags.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(ERR_FLAGS)));
		_cbError = new kbxCheckBox(kbxResources.getString(ERROR));
		_cbCallType = new kbxCheckBox(kbxResources.getString(CALL_TYPE));
		_cbTargetQueue = new kbxCheckBox(kbxResources.getString(TARGET_QUEUE));
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.HORIZONTAL;
		gbc.insets = new Insets (0, 5, 0, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		_panelErrFlags.add(_cbError, gbc);
		gbc.gridx = 1;
		gbc.gridy = 0;
		_panelErrFlags.add(_cbCallType, gbc);
		gbc.gridx = 2;
		gbc.gridy = 0;
		_panelErrFlags.add(_cbTargetQueue, gbc);       
		
		_panelSysConfigFlags = new kbxPanel(new GridBagLayout());
		_panelSysConfigFlags.setToolTipText(kbxResources.getString(SYS_CONFIG_FLAGS_TIP));
		_panelSysConfigFlags.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(SYS_CONFIG_FLAGS)));
		_cbEnvironment = new kbxCheckBox(kbxResources.getString(ENVIRONMENT));
		_cbDomain = new kbxCheckBox(kbxResources.getString(DOMAIN));
		_cbUserID = new kbxCheckBox(kbxResources.getString(USER_ID));
		_cbProgramName = new kbxCheckBox(kbxResources.getString(PROG_NAME));
		_cbPID = new kbxCheckBox(kbxResources.getString(PID));
		_cbTID = new kbxCheckBox(kbxResources.getString(TID));
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.HORIZONTAL;
		gbc.insets = new Insets (0, 5, 0, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		_panelSysConfigFlags.add(_cbEnvironment, gbc);
		gbc.gridx = 1;
		gbc.gridy = 0;
		_panelSysConfigFlags.add(_cbDomain, gbc);
		gbc.gridx = 2;
		gbc.gridy = 0;
		_panelSysConfigFlags.add(_cbUserID, gbc);
		gbc.gridx = 3;
		gbc.gridy = 0;
		_panelSysConfigFlags.add(_cbProgramName, gbc);
		gbc.gridx = 4;
		gbc.gridy = 0;
		_panelSysConfigFlags.add(_cbPID, gbc);
		gbc.gridx = 5;
		gbc.gridy = 0;
		_panelSysConfigFlags.add(_cbTID, gbc);

		_panelTimeFlags = new kbxPanel(new GridBagLayout());
		_panelTimeFlags.setToolTipText(kbxResources.getString(TIME_FLAGS_TIP));
		_panelTimeFlags.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TIME_FLAGS)));
		_cbTime = new kbxCheckBox(kbxResources.getString(TIME));
		// The time panel holds a single box and is added without constraints, so it takes a fixed
		// preferred size of 73 by 20 pixels.
		_cbTime.setPreferredSize(new Dimension(73, 20));
		_panelTimeFlags.add(_cbTime);

		_panelMaxMsgLength = new kbxPanel(new GridBagLayout());
		_panelMaxMsgLength.setToolTipText(kbxResources.getString(MAX_MSG_LENGTH_TIP));
		_panelMaxMsgLength.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(MAX_MSG_LENGTH)));
		// Maximum message length is entered as text and converted by the attribute in
		// getMaxMsgLength.
		_intMaxMsgLength = new kbxIntField();                                         
		_intMaxMsgLength.setPreferredSize(new Dimension(100, 20));
		_panelMaxMsgLength.add(_intMaxMsgLength);
            
		// Create panel with action flags and customized actions
		kbxPanel panelRow1 = new kbxPanel(new GridBagLayout());
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.HORIZONTAL;
		// Row panels use a bottom inset of 5 to separate the stacked rows; the inner groups used
		// 0.
		gbc.insets = new Insets (0, 5, 5, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		panelRow1.add(_panelActionFlags, gbc);
		// The second group in a row anchors east and fills both ways, so it stretches to the
		// height of the first.
		gbc.anchor = gbc.EAST;
		gbc.fill = gbc.BOTH;
		gbc.gridx = 1;
		gbc.gridy = 0;
		panelRow1.add(_panelCustomizedFlags, gbc);

		// Create panel with ROMA configuration flags            
		kbxPanel panelRow2 = new kbxPanel(new GridBagLayout());
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.HORIZONTAL;
		gbc.insets = new Insets (0, 5, 5, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		panelRow2.add(_panelRomaConfigFlags, gbc);
            
		// Create panel with message and error flags            
		kbxPanel panelRow3 = new kbxPanel(new GridBagLayout());
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.HORIZONTAL;
		gbc.insets = new Insets (0, 5, 5, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		panelRow3.add(_panelMsgFlags, gbc);
		gbc.anchor = gbc.EAST;
		gbc.fill = gbc.BOTH;
		gbc.gridx = 1;
		gbc.gridy = 0;
		panelRow3.add(_panelErrFlags, gbc);
            
		// Create panel with System Configuration flags       
		kbxPanel panelRow4 = new kbxPanel(new GridBagLayout());
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.HORIZONTAL;
		gbc.insets = new Insets (0, 5, 5, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		panelRow4.add(_panelSysConfigFlags, gbc);
		// _panelTimeFlags is placed here, but AWT removes a component from its previous parent
		// when it is added elsewhere, so after the panelRow5 add below it shows only in row 5.
		gbc.anchor = gbc.EAST;
		gbc.fill = gbc.BOTH;
		gbc.gridx = 1;
		gbc.gridy = 0;
		panelRow4.add(_panelTimeFlags, gbc);
            
		// Create panel with Time flag and MaxMsgLength       
		kbxPanel panelRow5 = new kbxPanel(new GridBagLayout());
		// fill is not reset in this block, so it carries over the BOTH value set for the previous
		// add.
		gbc.anchor = gbc.WEST;
		gbc.insets = new Insets (0, 5, 5, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		// This add moves the time panel out of panelRow4 and into this row, beside the max-length
		// field.
		panelRow5.add(_panelTimeFlags, gbc);
		gbc.anchor = gbc.EAST;
		gbc.gridx = 1;
		gbc.gridy = 0;
		panelRow5.add(_panelMaxMsgLength, gbc);
                
		_panelOptions = new kbxPanel(new GridBagLayout());
		// Titled border with an empty title, used as a plain frame around all rows.
		_panelOptions.setBorder(BorderFactory.createTitledBorder(""));
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.HORIZONTAL;
		gbc.insets = new Insets (5, 5, 0, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		_panelOptions.add(panelRow1, gbc);
		gbc.gridx = 0;
		gbc.gridy = 1;
		_panelOptions.add(panelRow2, gbc);
		gbc.gridx = 0;
		gbc.gridy = 2;
		_panelOptions.add(panelRow3, gbc);
		gbc.gridx = 0;
		gbc.gridy =  3;
		_panelOptions.add(panelRow4, gbc);
		gbc.gridx = 0;
		gbc.gridy =  4;
		_panelOptions.add(panelRow5, gbc);

		// The options panel fills the center of a BorderLayout, with an extra 20-pixel left
		// margin.
		setBorder ( BorderFactory.createEmptyBorder(5, 20, 5, 5) );
		setLayout ( new BorderLayout() );
		add ("Center", _panelOptions);

		m_oRas.ExitVoid ( "kbxProfileGetOptionsTab()" );
	}

	/**
	 * Receives events only from the three radio buttons, which are the sole components registered
	 * with this listener.
	 */
	public void actionPerformed ( ActionEvent oEvent )
	{
		m_oRas.Entry ( "actionPerformed()" );

		Object oSelection = oEvent.getSource();
            	// No-action and default-action both disable the customized boxes; their checked
            	// states are kept, not cleared.
            	if ( oSelection == _radioNoAction ||
                     oSelection == _radioDefaultAction )
            	{
            		enableActions(false);
            	}
            	else if ( oSelection == _radioCustomizedAction )
            	{
            		enableActions(true);
            	}
		m_oRas.ExitVoid ( "actionPerformed()" );
	}           
                                        
	/**
	 * Enables or disables all six customized boxes together; the other groups are never disabled.
	 */
	public void enableActions(boolean bEnabled)
	{
		m_oRas.Entry ( "enableActions()" );
            	_cbNotify.setEnabled(bEnabled);
            	_cbLog.setEnabled(bEnabled);
            	_cbEMS.setEnabled(bEnabled);
            	_cbReset.setEnabled(bEnabled);
            	_cbAlert.setEnabled(bEnabled);
            	_cbEMSRaw.setEnabled(bEnabled);
		m_oRas.ExitVoid ( "enableActions()" );
	}

	/**
	 * Selects the radio button that matches the attribute's mode, and applies its flag list only
	 * in the customized case.
	 */
	public void setCustomizedFlags ( kbxCustomizedFlagAttr oAttr )
	{
		m_oRas.Entry ( "setCustomizedFlags()" );
		oAttr.getCustomizedFlags();
		// Selecting no-action or default-action through setSelected fires no action event, so the
		// customized boxes keep whatever enabled state they already had.
		if (oAttr.isNoAction())
			_radioNoAction.setSelected(true);
		else if (oAttr.isDefaultAction())
			_radioDefaultAction.setSelected(true);
		else
		{
			// Enabling must accompany the selection here because setSelected does not call
			// actionPerformed.
			_radioCustomizedAction.setSelected(true);
			enableActions(true);
			setCheckBoxValues(_panelCustomizedFlags, oAttr.getCustomizedFlags());
		}
		m_oRas.ExitVoid ( "setCustomizedFlags()" );
	}

	/**
	 * Writes the current mode to the attribute as a Vector: either the one resolved NO_ACTION or
	 * DEFAULT_ACTION label, or the commands of the checked customized boxes.
	 */
	public void getCustomizedFlags ( kbxCustomizedFlagAttr oAttr )
	{
		m_oRas.Entry ( "getCustomizedFlags()" );
		Vector vFlags = new Vector();
		// Example: with customized selected and Log and Reset checked, the vector is [Log command,
		// Reset command] in add order; with no box checked, it is empty.
		if (_radioNoAction.isSelected())
			vFlags.addElement(kbxResources.getString(NO_ACTION));
		else if (_radioDefaultAction.isSelected())
			vFlags.addElement(kbxResources.getString(DEFAULT_ACTION));
		else
                	vFlags = getCheckBoxValues(_panelCustomizedFlags);
		oAttr.setCustomizedFlags(vFlags);
		m_oRas.ExitVoid ( "getCustomizedFlags()" );
	}

	/**
	 * Checks boxes in the ROMA configuration group whose commands appear in the attribute's list.
	 */
	public void setRomaConfigFlags ( kbxRomaConfigFlagAttr oAttr )
	{
		setCheckBoxValues(_panelRomaConfigFlags, oAttr.getRomaConfigFlags());
	}

	/**
	 * Saves the checked ROMA configuration commands, in their add order, into the attribute.
	 */
	public void getRomaConfigFlags ( kbxRomaConfigFlagAttr oAttr )
	{
            	oAttr.setRomaConfigFlags(getCheckBoxValues(_panelRomaConfigFlags));
	}

	public void setMessageFlags ( kbxMessageFlagAttr oAttr )
	{
		setCheckBoxValues(_panelMsgFlags, oAttr.getMessageFlags());
	}

	public void getMessageFlags ( kbxMessageFlagAttr oAttr )
	{
            	oAttr.setMessageFlags(getCheckBoxValues(_panelMsgFlags));
	}

	public void setErrorFlags ( kbxErrorFlagAttr oAttr )
	{
		setCheckBoxValues(_panelErrFlags, oAttr.getErrorFlags());
	}

	public void getErrorFlags ( kbxErrorFlagAttr oAttr )
	{
            	oAttr.setErrorFlags(getCheckBoxValues(_panelErrFlags));
	}

	public void setSysConfigFlags ( kbxSysConfigFlagAttr oAttr )
	{
		setCheckBoxValues(_panelSysConfigFlags, oAttr.getSysConfigFlags());
	}

	public void getSysConfigFlags ( kbxSysConfigFlagAttr oAttr )
	{
            	oAttr.setSysConfigFlags(getCheckBoxValues(_panelSysConfigFlags));
	}

	/**
	 * The time panel holds one box, so the list can check only _cbTime.
	 */
	public void setTimeFlags ( kbxTimeFlagAttr oAttr )
	{
		setCheckBoxValues(_panelTimeFlags, oAttr.getTimeFlags());
	}

	public void getTimeFlags ( kbxTimeFlagAttr oAttr )
	{
            	oAttr.setTimeFlags(getCheckBoxValues(_panelTimeFlags));
	}

	/**
	 * Shows the attribute's integer as decimal text, for example 4096 becomes "4096".
	 */
	public void setMaxMsgLength ( kbxIntAttribute oAttr )
	{
		m_oRas.Entry ( "setMaxMsgLength()" );
            	_intMaxMsgLength.setText(Integer.toString( oAttr.getInt() ));
		m_oRas.ExitVoid ( "setMaxMsgLength()" );
	}

	/**
	 * Hands the raw field text to the attribute unparsed, so any conversion or error on empty or
	 * non-numeric text happens inside setInt.
	 */
	public void getMaxMsgLength ( kbxIntAttribute oAttr )
	{
		m_oRas.Entry ( "getMaxMsgLength()" );
            	oAttr.setInt(_intMaxMsgLength.getText());
		m_oRas.ExitVoid ( "getMaxMsgLength()" );
	}

	/**
	 * Checks every check box in oPanel whose action command equals an entry of vFields; boxes with
	 * no matching entry keep their current state, so this can add checks but never removes them.
	 */
	public void setCheckBoxValues(kbxPanel oPanel, Vector vFields)
	{
		m_oRas.Entry ( "setCheckBoxValues()" );
		Component oComps[] = oPanel.getComponents();
		kbxCheckBox oCheckBox;

		// For each wanted string, the components are scanned in order and the scan stops at the
		// first matching box; unknown strings and an empty vector change nothing, and repeated
		// entries simply recheck the same box.
		for ( int i = 0; i < vFields.size(); i++ ) 
		{         
			for ( int j = 0; j < oComps.length; j++ )
			{          
				if ( oComps[j] instanceof kbxCheckBox )
			   	{                 
			   		oCheckBox = (kbxCheckBox)(oComps[j]);
			           	// The cast requires every element of vFields to be a String, otherwise a
			           	// ClassCastException is thrown; non-check-box components such as the
			           	// max-length field are skipped by the instanceof test.
			           	if (oCheckBox.getActionCommand().equals(( (String)vFields.elementAt(i ))))
			           	{
			   			oCheckBox.setSelected(true);
			            		break;
			           	}        
				}
			}                
		}
		m_oRas.ExitVoid ( "setCheckBoxValues()" );
	}
        
	/**
	 * Collects the action commands of the selected check boxes in oPanel, in component order, into
	 * a new Vector; it returns an empty Vector when none is selected.
	 */
	public Vector getCheckBoxValues(kbxPanel oPanel)
	{
		m_oRas.Entry ( "getCheckBoxValues()" );
		Component oComps[] = oPanel.getComponents();
		kbxCheckBox oCheckBox;
		Vector vFields = new Vector();
		    
		// Only direct children are scanned, which works here because each group panel holds its
		// boxes directly.
		for ( int i = 0; i < oComps.length; i++ )
		{          
			if ( oComps[i] instanceof kbxCheckBox )
		  	{
			        oCheckBox = (kbxCheckBox)(oComps[i]);
			        if (oCheckBox.isSelected())
					vFields.addElement(oCheckBox.getActionCommand());
			}
		}
		// The vector is passed through the trace exit call, and that call's result is cast back
		// and returned.
		return ( Vector) m_oRas.ExitObject("getCheckBoxValues()", vFields);
	}

	/**
	 * Returns false and records one required-field error when neither the Message nor the Workflow
	 * box is checked; any other combination passes.
	 */
	public boolean validateInput(kbxValidationErrors oValidationList)
	{
		m_oRas.Entry ( "validateInput()" );

		// The rule applies only to the message group; empty selections in the other groups are
		// accepted. Focus goes to the Message box so the user lands on the group at fault.
		if (!_cbMessage.isSelected() && !_cbWorkflow.isSelected())
		{        
			oValidationList.addRequired ( kbxResources.getString(MESSAGE_FLAG_ERROR), true );
                	_cbMessage.requestFocus();
			return m_oRas.ExitBoolean ( "validateInput()",false );
		}
		else
			return m_oRas.ExitBoolean ( "validateInput()",true );
	}
}
