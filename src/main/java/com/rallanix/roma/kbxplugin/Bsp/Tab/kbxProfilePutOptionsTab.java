/*
 * Builds a settings tab that edits a request-options holder: a profile-type combo, a two-column
 * table of ten option flags, three radio groups for theme reuse, theme retention and send mode,
 * and a row of exception-data check boxes. The tab listens to its own combo, and itemStateChanged
 * uses enableOptions to switch the rest of the tab on or off, then resets the radio groups and
 * refills the table's Value column. setOptions and setProfileType load the holder's mask and
 * options attributes into the widgets, and getOptions and getProfileType write the widget state
 * back. Table rows are matched to holder flags by position, and radio buttons and check boxes by
 * action-command text.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfileTypeEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxRequestOptionsAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxRequestOptionsHolder;
import com.rallanix.roma.kbxrom.Attribute.kbxTokenizedStringAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTable;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTableCellEditor;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class kbxProfilePutOptionsTab extends kbxTab implements ItemListener
{
	/**
	 * Every resource key below is CLASSID plus a suffix. kbxResources.getString turns each key
	 * into displayed text, and the combo tests in itemStateChanged, getOptions and getProfileType
	 * compare against these same looked-up strings, so the three profile-type texts must resolve
	 * to different strings.
	 */
	public static final String CLASSID    					= "1PPtOpTb";
	/* Profile Type */
	public static final String PROFILE_TYPE   				= CLASSID+ "0";	
	/* Attribute Option Labels */
	public static final String USE_MESSAGE_ID				= CLASSID + "1";
    public static final String USE_CORRELATION_ID			= CLASSID + "2";
    public static final String INCREMENT_RETRY_COUNT		= CLASSID + "3";
	public static final String NO_TRANSFORMATION   			= CLASSID + "4";
	public static final String NO_TRANSACTION_CONTROL   	= CLASSID + "5";
	public static final String NO_ERROR_MGMT_SERVICE   		= CLASSID + "6";
	public static final String NO_NOTIFY_ON_ERROR   		= CLASSID + "7";
	public static final String FREE_BUFFER   				= CLASSID + "8";
	public static final String ALLOW_TERMINATE   			= CLASSID + "9";
	public static final String DISABLE_PROFILE   			= CLASSID + "A";
	/* Theme Reuse Labels */
	public static final String THEME_REUSE			   		= CLASSID + "B";
	public static final String EXISTING_THEME   			= CLASSID + "C";
	public static final String CREATE_THEME   				= CLASSID + "D";
	/* Labels used for both Theme Reuse and Theme Retention */
	public static final String NOT_USED   					= CLASSID + "E";
	/* Send Flags Labels */
	public static final String SEND_AS   					= CLASSID + "F";
	public static final String DATAGRAM   					= CLASSID + "G";
	public static final String NOTIFICATION   				= CLASSID + "H";
	public static final String REQUEST_AND_RESPONSE			= CLASSID + "I";
	public static final String EXCEPTION_DATA			 	= CLASSID + "J";
	public static final String USER_DATA				 	= CLASSID + "K";
	public static final String TIMESTAMP_DATA			 	= CLASSID + "L";
	public static final String SYSTEM_DATA				 	= CLASSID + "M";
	public static final String ERROR_DATA				 	= CLASSID + "N";
	public static final String ROMA_DATA				 	= CLASSID + "O";
	/* Theme Retention Labels */
	public static final String THEME_RETENTION			 	= CLASSID + "P";
	public static final String RETAIN_THEME			 		= CLASSID + "Q";
	public static final String CLOSE_THEME			 		= CLASSID + "R";	
	/* Options Flag Values */
	public static final String ALWAYS_USE			 		= CLASSID + "S";
	public static final String NEVER_USE			 		= CLASSID + "T";
	public static final String LET_APPLICATION_DECIDE	 	= CLASSID + "U";
	/* Table Labels */
	public static final String OPTION			 			= CLASSID + "V";
	public static final String VALUE			 			= CLASSID + "W";
	/* Profile Type Flag Labels */
	public static final String USE_DIRECTORY			 	= CLASSID + "X";
	public static final String USE_SELECTED			 		= CLASSID + "Y";
	/* Tool tip names */
	public static final String PROFILE_TYPE_TIP  	        = CLASSID + "Z";
    public static final String TABLE_TIP  	        		= CLASSID + "10";
    public static final String THEME_REUSE_TIP  	   	 	= CLASSID + "11";
    public static final String SEND_AS_TIP   	        	= CLASSID + "12";
    public static final String EXCEPTION_DATA_TIP   	    = CLASSID + "13";
    public static final String THEME_RETENTION_TIP   	    = CLASSID + "14";

	/**
	 * One trace object is shared by all instances. Each method brackets its work with an Entry
	 * call and a matching Exit call, and the Exit variants pass the return value through.
	 */
	private static kbxRasTrace m_oRas   = new kbxRasTrace("kbxProfilePutOptionsTab");
	private kbxPanel			_panelOptions 		= null;
	private kbxPanel			_panelType			= null;
	private kbxLabel			_lblProfileType		= null;
	private kbxComboBox			_comboProfileType	= null;
	private kbxTable			_table				= null;
	private kbxScrollPane 		_scrollpane			= null;
	private kbxPanel			_panelTable			= null;
	/**
	 * Backs the table: model column 0 holds the option labels and column 1 the flag values, which
	 * are read and written by row index.
	 */
	private DefaultTableModel	_model				= null;
	private JTableHeader		_header				= null;
	private TableColumn			_colOption			= null;
	private TableColumn			_colValue			= null;
	private kbxTextField		_txtOption			= null;
	/**
	 * A new combo and editor are built on every Use Directory or Use Selected choice, and
	 * enableOptions installs _editorValue on the Value column.
	 */
	private kbxComboBox			_comboValue			= null;
	private kbxTableCellEditor	_editorOption		= null;
   	private kbxTableCellEditor 	_editorValue		= null;
   	private kbxPanel			_panelThemes		= null;
   	private ButtonGroup			_groupThemeReuse	= null;
   	private kbxRadioButton 		_radioExistingTheme = null;
   	private kbxRadioButton 		_radioCreateTheme 	= null;
   	private kbxRadioButton 		_radioNoReuse 		= null;
   	private kbxRadioButton 		_radioReuseLetAppDecide		= null;
   	private kbxPanel			_panelThemeReuse	= null;
   	private ButtonGroup			_groupThemeRetention= null;
   	private kbxRadioButton 		_radioRetainTheme	= null;
   	private kbxRadioButton 		_radioCloseTheme	= null;
   	private kbxRadioButton 		_radioNoRetention 	= null;
   	private kbxRadioButton 		_radioRetentionLetAppDecide = null;
   	private kbxPanel			_panelThemeRetention= null;
   	private ButtonGroup			_groupSendAs		= null;
   	private kbxRadioButton 		_radioDatagram		= null;
   	private kbxRadioButton 		_radioNotification	= null;
   	private kbxRadioButton 		_radioRequestAndResponse 	= null;
   	private kbxRadioButton 		_radioSendAsLetAppDecide	= null;
   	private kbxPanel			_panelSendAs				= null;
   	private kbxCheckBox			_cbUserData					= null;
   	private kbxCheckBox			_cbTimestampData			= null;
   	private kbxCheckBox			_cbSystemData				= null;
   	private kbxCheckBox			_cbErrorData				= null;
   	private kbxCheckBox			_cbRomaData					= null;
   	/**
   	 * Its kbxCheckBox children are found by scanning the panel, so any kbxCheckBox added to it
   	 * takes part in getCheckBoxValues and setCheckBoxValues.
   	 */
   	private kbxPanel			_panelExceptionData			= null;

	/***************************************************************************
	 *	Creates the Options Tab used for setting Profile Types
	 *	
	 **************************************************************************/
	public kbxProfilePutOptionsTab(kbxBaseTabDialog parent, JTabbedPane tabbedPane)
	{
		super(parent, tabbedPane);
		m_oRas.Entry("kbxProfilePutOptionsTab()");
		// One constraints object is reused for every add. GridBagLayout copies the constraints
		// when a component is added, but fields that are not reset carry over to the next add,
		// which is why each section resets them.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// ************************
		// Construct profile type panel
		// ************************
		_lblProfileType = new kbxLabel(kbxResources.getString(PROFILE_TYPE));
		/* Setup combo box */
		_comboProfileType = new kbxComboBox();
		_comboProfileType.setToolTipText(kbxResources.getString(PROFILE_TYPE_TIP));
		// Items are added in the order Let application decide, Use Directory, Use Selected, and
		// the first one added becomes the initial selection.
		_comboProfileType.addItem(kbxResources.getString(LET_APPLICATION_DECIDE));
		_comboProfileType.addItem(kbxResources.getString(USE_DIRECTORY));
		_comboProfileType.addItem(kbxResources.getString(USE_SELECTED));
		((JComboBox)_comboProfileType).addItemListener(this);
		_panelType = new kbxPanel(new GridBagLayout());
		// The label goes in column 0 with 15 pixels to its right. The combo goes in column 1 and
		// takes all extra width through weightx 1 and horizontal fill.
		gridBagConstraints.insets = new Insets(0, 0, 0, 15);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
		_panelType.add(_lblProfileType,gridBagConstraints);
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
		_panelType.add(_comboProfileType,gridBagConstraints);
		// ************************
		// Construct options panel
		// ************************
		// TABLE SETUP
		_table = new kbxTable();
		_table.setToolTipText(kbxResources.getString(TABLE_TIP));
		_table.setPreferredScrollableViewportSize(new Dimension(500, 68));
		// Columns come only from the TableColumns added below, each tied to a model index, and not
		// from the model's own columns.
		_table.setAutoCreateColumnsFromModel(false);
        _table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        _table.setColumnSelectionAllowed(false);
        _table.setRowSelectionAllowed(false);
        _table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		
		// The cast assumes kbxTable starts with a DefaultTableModel, and rows and columns are
		// added through it.
		_model = (DefaultTableModel)_table.getModel();
		/* Setup read-only text field for the Option column */
		_txtOption = new kbxTextField();
		// The Option column's editor is built on a disabled text field, so option labels cannot be
		// edited in place.
		_txtOption.setEnabled(false);
		/* Setup text cell editor */
		_editorOption = new kbxTableCellEditor(_txtOption);
		/* Add editor as focus listener of the table */
		_table.addFocusListener(_editorOption);
        _colOption = new TableColumn(0, -1); // initial width
        _colOption.setHeaderValue(kbxResources.getString(OPTION));
        // setMinWidth also raises the -1 width to 246. Both columns use this minimum, together
        // taking 492 of the 500-pixel viewport width.
        _colOption.setMinWidth(246);
        /* Set Cell Editor for custom text box cell editor */
        _colOption.setCellEditor(_editorOption);
        _table.addColumn(_colOption);
        // Model column 0 exists before the rows are added, so each one-element row array fills
        // exactly the Option cell.
        _model.addColumn(new Integer(0));
		// ADD DATA TO TABLE
        String[][] tmp = new String[][] {{kbxResources.getString(USE_MESSAGE_ID)},
        								{kbxResources.getString(USE_CORRELATION_ID)}, 
        								{kbxResources.getString(INCREMENT_RETRY_COUNT)}, 
        								{kbxResources.getString(NO_TRANSFORMATION)},
        								{kbxResources.getString(NO_TRANSACTION_CONTROL)},
        								{kbxResources.getString(NO_ERROR_MGMT_SERVICE)},
        								{kbxResources.getString(NO_NOTIFY_ON_ERROR)},
        								{kbxResources.getString(FREE_BUFFER)},
        								{kbxResources.getString(ALLOW_TERMINATE)},
        								{kbxResources.getString(DISABLE_PROFILE)}};
        // The ten rows are added in this order, and row position is the only link to the holder's
        // flag list in setOptions and getOptions. A new option needs a row at the matching
        // position.
        for (int i = 0; i < tmp.length; i++)
        {
   		    _model.addRow(tmp[i]);
        }
        /* Add Value column */
		_colValue = new TableColumn(1, -1); // initial width
        _colValue.setHeaderValue(kbxResources.getString(VALUE));
        _colValue.setMinWidth(246);
        /* Combo Box Editor gets set dynamically based on Profile Type */ 
        _table.addColumn(_colValue);
        // Adding this model column after the rows pads every row with a null Value cell. Cells get
        // text only when a profile type is chosen or setOptions fills them.
        _model.addColumn(new Integer(1));
		// TABLE HEADER
		_header = _table.getTableHeader();
		// Reordering is off because the value cells are reached through view column 1 everywhere.
		// A dragged header would turn that index into the Option column.
		_header.setReorderingAllowed(false);
		_scrollpane = new kbxScrollPane(_table);
		_panelTable = new kbxPanel();
		_panelTable.add(_scrollpane);
		// ************************
		// Construct themes panel
		// ************************
		_panelThemeReuse = new kbxPanel(new GridBagLayout());
		_panelThemeReuse.setToolTipText(kbxResources.getString(THEME_REUSE_TIP));
		_panelThemeReuse.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(THEME_REUSE)));
		_radioExistingTheme = new kbxRadioButton(kbxResources.getString(EXISTING_THEME));
		_radioExistingTheme.setSelected(false);
		_radioCreateTheme = new kbxRadioButton(kbxResources.getString(CREATE_THEME));
		_radioCreateTheme.setSelected(false);
		_radioNoReuse = new kbxRadioButton(kbxResources.getString(NOT_USED));
		_radioNoReuse.setSelected(false);
		_radioReuseLetAppDecide = new kbxRadioButton(kbxResources.getString(LET_APPLICATION_DECIDE));
		// Each group starts on its let-app-decide button, so getRadioValue finds a selected button
		// from the start.
		_radioReuseLetAppDecide.setSelected(true);
		_groupThemeReuse = new ButtonGroup();
		_groupThemeReuse.add(_radioExistingTheme);
		_groupThemeReuse.add(_radioCreateTheme);
		_groupThemeReuse.add(_radioNoReuse);
		// The group keeps at most one of its four buttons selected, so selecting one through
		// setSelected drops the others.
		_groupThemeReuse.add(_radioReuseLetAppDecide);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;	      	
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
		_panelThemeReuse.add(_radioExistingTheme,gridBagConstraints);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		_panelThemeReuse.add(_radioCreateTheme,gridBagConstraints);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		_panelThemeReuse.add(_radioNoReuse,gridBagConstraints);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		_panelThemeReuse.add(_radioReuseLetAppDecide,gridBagConstraints);
		_panelThemeRetention = new kbxPanel(new GridBagLayout());
		_panelThemeRetention.setToolTipText(kbxResources.getString(THEME_RETENTION_TIP));
		_panelThemeRetention.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(THEME_RETENTION)));
		_radioRetainTheme = new kbxRadioButton(kbxResources.getString(RETAIN_THEME));
		_radioRetainTheme.setSelected(false);
		_radioCloseTheme = new kbxRadioButton(kbxResources.getString(CLOSE_THEME));
		_radioCloseTheme.setSelected(false);
		_radioNoRetention = new kbxRadioButton(kbxResources.getString(NOT_USED));
		_radioNoRetention.setSelected(false);
		_radioRetentionLetAppDecide = new kbxRadioButton(kbxResources.getString(LET_APPLICATION_DECIDE));
		// Retention mirrors the reuse group: four buttons in one column, with let-app-decide
		// preselected.
		_radioRetentionLetAppDecide.setSelected(true);
		_groupThemeRetention = new ButtonGroup();
		_groupThemeRetention.add(_radioRetainTheme);
		_groupThemeRetention.add(_radioCloseTheme);
		_groupThemeRetention.add(_radioNoRetention);
		_groupThemeRetention.add(_radioRetentionLetAppDecide);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;	      	
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
		_panelThemeRetention.add(_radioRetainTheme,gridBagConstraints);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		_panelThemeRetention.add(_radioCloseTheme,gridBagConstraints);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		_panelThemeRetention.add(_radioNoRetention,gridBagConstraints);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		_panelThemeRetention.add(_radioRetentionLetAppDecide,gridBagConstraints);
		_panelThemes = new kbxPanel(new GridBagLayout());
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;	      	
		gridBagConstraints.insets = new Insets(0, 10, 0, 10);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        // Both theme panels get weightx 3, so they share extra width equally. The retention panel
        // inherits this value because it is not reset before its add.
        gridBagConstraints.weightx = 3.0;
        gridBagConstraints.weighty = 0.0;
		_panelThemes.add(_panelThemeReuse,gridBagConstraints);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		_panelThemes.add(_panelThemeRetention,gridBagConstraints);
		// ************************
		// Construct sendas panel
		// ************************
		_panelSendAs = new kbxPanel(new GridBagLayout());
		_panelSendAs.setToolTipText(kbxResources.getString(SEND_AS_TIP));
		_panelSendAs.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(SEND_AS)));
		_radioDatagram = new kbxRadioButton(kbxResources.getString(DATAGRAM));
		_radioDatagram.setSelected(false);
		_radioNotification = new kbxRadioButton(kbxResources.getString(NOTIFICATION));
		_radioNotification.setSelected(false);
		_radioRequestAndResponse = new kbxRadioButton(kbxResources.getString(REQUEST_AND_RESPONSE));
		_radioRequestAndResponse.setSelected(false);
		_radioSendAsLetAppDecide = new kbxRadioButton(kbxResources.getString(LET_APPLICATION_DECIDE));
		// Send mode also starts on let-app-decide. Its four buttons sit in one row, in columns 0
		// to 3.
		_radioSendAsLetAppDecide.setSelected(true);
		_groupSendAs = new ButtonGroup();
		_groupSendAs.add(_radioDatagram);
		_groupSendAs.add(_radioNotification);
		_groupSendAs.add(_radioRequestAndResponse);
		_groupSendAs.add(_radioSendAsLetAppDecide);
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;	      	
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
		_panelSendAs.add(_radioDatagram,gridBagConstraints);
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		_panelSendAs.add(_radioNotification,gridBagConstraints);
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		_panelSendAs.add(_radioRequestAndResponse,gridBagConstraints);
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		_panelSendAs.add(_radioSendAsLetAppDecide,gridBagConstraints);
		// ************************
		// Construct exception panel
		// ************************
		_panelExceptionData = new kbxPanel(new GridBagLayout());
		_panelExceptionData.setToolTipText(kbxResources.getString(EXCEPTION_DATA_TIP));
		_panelExceptionData.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(EXCEPTION_DATA)));
		_cbUserData = new kbxCheckBox(kbxResources.getString(USER_DATA));
		// Check boxes start cleared, and only setCheckBoxValues or the user ticks them.
		_cbUserData.setSelected(false);
		_cbTimestampData = new kbxCheckBox(kbxResources.getString(TIMESTAMP_DATA));
		_cbTimestampData.setSelected(false);
		_cbSystemData = new kbxCheckBox(kbxResources.getString(SYSTEM_DATA));
		_cbSystemData.setSelected(false);
		_cbErrorData = new kbxCheckBox(kbxResources.getString(ERROR_DATA));
		_cbErrorData.setSelected(false);
		_cbRomaData = new kbxCheckBox(kbxResources.getString(ROMA_DATA));
		_cbRomaData.setSelected(false);
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;	      	
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
		// This left-to-right order is also the order in which getCheckBoxValues reports ticked
		// boxes, since it walks the panel's components.
		_panelExceptionData.add(_cbUserData,gridBagConstraints);
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		_panelExceptionData.add(_cbTimestampData,gridBagConstraints);
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		_panelExceptionData.add(_cbSystemData,gridBagConstraints);
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		_panelExceptionData.add(_cbErrorData,gridBagConstraints);
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		_panelExceptionData.add(_cbRomaData,gridBagConstraints);
		// ************************
		// Construct options panel 
		// ************************
		_panelOptions = new kbxPanel(new GridBagLayout());
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;	      	
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
		// The table, theme panels, send-mode panel and exception panel are stacked in rows 0 to 3
		// of one column.
		_panelOptions.add(_panelTable,gridBagConstraints);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		_panelOptions.add(_panelThemes,gridBagConstraints);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		_panelOptions.add(_panelSendAs,gridBagConstraints);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		_panelOptions.add(_panelExceptionData,gridBagConstraints);
		// ************************
		// Main Panel
		// ************************
		// Main panel used to place the main components
		kbxPanel mainPanel = new kbxPanel(new GridBagLayout());
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		// Fill none keeps the type row and the options block at their preferred widths,
		// left-aligned, each with 10 pixels above it.
		gridBagConstraints.fill = GridBagConstraints.NONE;	      	
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
		mainPanel.add(_panelType,gridBagConstraints);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		mainPanel.add(_panelOptions,gridBagConstraints);
		// ***************************
		// Add panels to dialog panel		
		// ***************************
		this.setBorder(BorderFactory.createEmptyBorder(0,5,5,5));
		this.setLayout(new BorderLayout());		
		// Placed in the north region of a BorderLayout, the content keeps its preferred height at
		// the top of the tab.
		this.add("North",mainPanel);
		m_oRas.ExitVoid("kbxProfilePutOptionsTab()");
	}
	/***************************************************************************
	 *	Change the profile type
	 *	
	 **************************************************************************/
	public void itemStateChanged(ItemEvent perItem) 
	{
		m_oRas.Entry("itemStateChanged()");
		// Only the profile-type combo is handled here, because it is the only source this tab
		// registers with.
		if (perItem.getSource() == _comboProfileType)
		{
			// The items are the resource strings added in the constructor, so the cast to String
			// holds.
			String oNewProfileType = (String)_comboProfileType.getSelectedItem();
			// The branch is chosen by comparing the combo text with the looked-up strings. An item
			// matching none of them changes nothing.
			if (oNewProfileType.equals(kbxResources.getString(LET_APPLICATION_DECIDE)))
			{
				/* Disable all options on Options Tab GUI */
				enableOptions(false);
				// Set all radio button groups to the Let Application Decide option
				_radioReuseLetAppDecide.setSelected(true);
				// All three groups move to their let-app-decide button while it is disabled. Table
				// values are left as they were.
				_radioRetentionLetAppDecide.setSelected(true);
				_radioSendAsLetAppDecide.setSelected(true);				
			}
			else if(oNewProfileType.equals(kbxResources.getString(USE_DIRECTORY)))
			{
				/* Enable all options on Options Tab GUI */
				enableOptions(true);
				// enableOptions(true) switched every button on, so the three let-app-decide
				// buttons are turned off again afterwards, because Use Directory leaves them
				// unavailable.
				_radioReuseLetAppDecide.setEnabled(false);
				_radioRetentionLetAppDecide.setEnabled(false);
				_radioSendAsLetAppDecide.setEnabled(false);
				// After disabling the 'Let Application Decide' radio buttons
				// select another value in each group
				_radioNoReuse.setSelected(true);
				// Each group is moved off its disabled let-app-decide button: reuse and retention
				// go to their not-used button, and send mode goes to datagram.
				_radioNoRetention.setSelected(true);
				_radioDatagram.setSelected(true);
				// Change value column to combo box editor
				_comboValue = new kbxComboBox();
				_editorValue = new kbxTableCellEditor(_comboValue);
				_comboValue.addItem(kbxResources.getString(ALWAYS_USE));
				_comboValue.addItem(kbxResources.getString(NEVER_USE));
				for (int i = 0; i < _table.getRowCount(); ++i) 
			    {
				    // Every row's Value cell is reset to Never use, one of the two choices above.
				    _table.setValueAt(kbxResources.getString(NEVER_USE),i,1);
			    }
			}
			else if(oNewProfileType.equals(kbxResources.getString(USE_SELECTED)))
			{
				/* Enable all options on Options Tab GUI */
				enableOptions(true);
				// After enabling all radio buttons
				// set values to Let Application Decide value for Profile Type USE_SELECTED
				_radioReuseLetAppDecide.setSelected(true);
				// Unlike Use Directory, the let-app-decide buttons stay enabled here and become
				// the selection in each group.
				_radioRetentionLetAppDecide.setSelected(true);
				_radioSendAsLetAppDecide.setSelected(true);
				// Change value column to combo box editor
				_comboValue = new kbxComboBox();
				_editorValue = new kbxTableCellEditor(_comboValue);
				_comboValue.addItem(kbxResources.getString(ALWAYS_USE));
				_comboValue.addItem(kbxResources.getString(NEVER_USE));
				// This choice list has three entries, including let-app-decide, and every row
				// below starts at that value.
				_comboValue.addItem(kbxResources.getString(LET_APPLICATION_DECIDE));
				for (int i = 0; i < _table.getRowCount(); ++i) 
			    {
				    _table.setValueAt(kbxResources.getString(LET_APPLICATION_DECIDE),i,1);
			    }
			}
		}
		m_oRas.ExitVoid("itemStateChanged()");
	}

	/***************************************************************************
	 *	Enable Options on Options Tab GUI
	 * @param boolean	specifies enable/disable Options
	 **************************************************************************/
	public void enableOptions(boolean boEnable)
	{
		m_oRas.Entry("enableOptions()");
		// Every radio button and check box follows boEnable. Callers that want some buttons off,
		// such as the let-app-decide ones, disable them after this call, because it switches all
		// of them together.
		_radioExistingTheme.setEnabled(boEnable);
		_radioCreateTheme.setEnabled(boEnable);
		_radioNoReuse.setEnabled(boEnable);
		_radioReuseLetAppDecide.setEnabled(boEnable);
		_radioRetainTheme.setEnabled(boEnable);
		_radioCloseTheme.setEnabled(boEnable);
		_radioNoRetention.setEnabled(boEnable);
		_radioRetentionLetAppDecide.setEnabled(boEnable);
		_radioDatagram.setEnabled(boEnable);
		_radioNotification.setEnabled(boEnable);
		_radioRequestAndResponse.setEnabled(boEnable);
		_radioSendAsLetAppDecide.setEnabled(boEnable);
		_cbUserData.setEnabled(boEnable);
		_cbTimestampData.setEnabled(boEnable);
		_cbSystemData.setEnabled(boEnable);
		_cbErrorData.setEnabled(boEnable);
		_cbRomaData.setEnabled(boEnable);
		// On enable, the table is switched on and the Value column takes _editorValue, the editor
		// from the last Use Directory or Use Selected choice. On disable, the table's enabled
		// state is left alone and the column gets an editor built on a disabled text field.
		if (boEnable)
		{
			_table.setEnabled(boEnable);
			_table.getColumnModel().getColumn(1).setCellEditor(_editorValue);
		}
		else
		{
			kbxTextField textField = new kbxTextField();
			textField.setEnabled(false);
			kbxTableCellEditor editor = new kbxTableCellEditor(textField);
			_table.getColumnModel().getColumn(1).setCellEditor(editor);
		}
		m_oRas.ExitVoid("enableOptions()");
	}
	/***************************************************************************
	 *	Set Options on Options Tab GUI
	 *  @param kbxRequestOptionsHolder the ldap attributes
	 **************************************************************************/
	public void setOptions(kbxRequestOptionsHolder oOptionsHolder)
	{
		m_oRas.Entry("setOptions()");
		// Holder state maps to profile type. Both attributes null gives Let application decide,
		// options without a mask gives Use Directory, and options with a mask gives Use Selected.
		// A mask without options matches no branch and leaves the tab unchanged.
		if(oOptionsHolder.getMask().isNull() && oOptionsHolder.getOpts().isNull())
		{
			// Selecting a different item fires itemStateChanged. enableOptions is still called
			// directly because JComboBox fires no item event when that item is already selected.
			_comboProfileType.setSelectedItem(kbxResources.getString(LET_APPLICATION_DECIDE));
			/* Disable all options on Options Tab GUI */
			enableOptions(false);			
		}
		else
		{
			if(!oOptionsHolder.getOpts().isNull())
			{
				/* Enable all options on Options Tab GUI */
				enableOptions(true);
				if(oOptionsHolder.getMask().isNull())
				{
				   // Directory mode disables the let-app-decide buttons here, as itemStateChanged
				   // would, since that handler does not run if the item was already selected.
				   _comboProfileType.setSelectedItem(kbxResources.getString(USE_DIRECTORY));
				  _radioReuseLetAppDecide.setEnabled(false);
				  _radioRetentionLetAppDecide.setEnabled(false);
				  _radioSendAsLetAppDecide.setEnabled(false);
				}
				else
				{
				  _comboProfileType.setSelectedItem(kbxResources.getString(USE_SELECTED));
				}
				// The options attribute is given the holder before getFlags and getFlagValue are
				// read from it.
				oOptionsHolder.getOpts().setHolder(oOptionsHolder);
				/* Get Bsp Options flags */
				Vector vecFlags = oOptionsHolder.getOpts().getFlags();
				String strValue = "";
				/* For each Options flag, set the corresponding value */
				for(int i = 0; i < vecFlags.size(); ++i)
				{
					// Flag i goes into row i of the Value column, so the flag list must follow the
					// order of the ten constructor rows, and more than ten flags would index past
					// the table. These values overwrite the reset values itemStateChanged wrote
					// when the combo changed.
					strValue = oOptionsHolder.getOpts().getFlagValue((String)vecFlags.elementAt(i));
                    _table.setValueAt(strValue,i,1);
				}
				// In each group, the button whose action command equals the stored value is
				// selected. An unmatched value keeps the group's current choice, such as the reset
				// made by itemStateChanged.
				setRadioValue(_groupThemeReuse, oOptionsHolder.getOpts().getThemeReuseValue());
				setRadioValue(_groupThemeRetention, oOptionsHolder.getOpts().getThemeRetentionValue());			
				setRadioValue(_groupSendAs, oOptionsHolder.getOpts().getSendAsValue());
				// Stored exception-data names tick the matching boxes. Boxes not named keep their
				// current state.
				setCheckBoxValues(_panelExceptionData,oOptionsHolder.getOpts().getExceptionData());
			}
		}
		m_oRas.ExitVoid("setOptions()");
	}
	/***************************************************************************
	 *	Get Options from Options Tab GUI 
	 *  @param kbxRequestOptionsHolder the ldap attributes
	 **************************************************************************/
	public void getOptions(kbxRequestOptionsHolder oOptionsHolder)
	{
		m_oRas.Entry("getOptions()");   
		/* Clear Mask and Options Attributes */
		oOptionsHolder.removeAllTokens(oOptionsHolder.getMask());		
		// Both attributes are emptied first, so only what the tab shows now ends up in the holder.
		oOptionsHolder.removeAllTokens(oOptionsHolder.getOpts());
		// For Use Directory or Use Selected, the flags, radio groups and check boxes are written.
		// For Let application decide, both attributes are set null instead.
		if (!((String)_comboProfileType.getSelectedItem()).equals(kbxResources.getString(LET_APPLICATION_DECIDE)))
		{
			kbxRequestOptionsAttr attrOptions = oOptionsHolder.getOpts();
		    Vector vecFlags = attrOptions.getFlags();
			/* Get each Options flag value */
		    for(int i = 0; i < vecFlags.size(); ++i)
		    {
		    	// Row i's Value cell is stored under flag name i, pairing positions the same way
		    	// setOptions does.
		    	oOptionsHolder.setValue((String)vecFlags.elementAt(i),(String)_table.getValueAt(i, 1));
		    }
		    // Radio groups and check boxes are stored as action commands, the same strings
		    // setRadioValue and setCheckBoxValues match when loading.
		    attrOptions.setThemeReuseValue(getRadioValue(_groupThemeReuse));
			attrOptions.setThemeRetentionValue(getRadioValue(_groupThemeRetention));
			attrOptions.setSendAsValue(getRadioValue(_groupSendAs));
			attrOptions.setExceptionData(getCheckBoxValues(_panelExceptionData));
			/* If no tokens are set, add the default "none" value */
			if(((kbxTokenizedStringAttr)attrOptions).getTokens().length == 0)
			{
				// When the options attribute ends up with zero tokens, the holder is given the
				// name none with an empty value.
				oOptionsHolder.setValue("none","");
			}
			/* If using Directory, clear the mask and set it to NULL */
			if (((String)_comboProfileType.getSelectedItem()).equals(kbxResources.getString(USE_DIRECTORY)))
			{
				// The mask is cleared again after the flag writes and then set null, producing the
				// options-only state that setOptions and setProfileType read back as Use
				// Directory.
				oOptionsHolder.removeAllTokens(oOptionsHolder.getMask());
				oOptionsHolder.getMask().setNull(true);
			}
		}
		else
		{
			/* Set mask and options NULL */
			oOptionsHolder.getMask().setNull(true);
			// Both attributes null is the state that setOptions maps back to Let application
			// decide.
			oOptionsHolder.getOpts().setNull(true);
		}
		m_oRas.ExitVoid("getOptions()");
	}
	/***************************************************************************
	 *	Select the Radio Button whose Action Command matches the given value
	 * @param oradioGroup - Radio Button Group
	 * @param strSet - Action Command to select
	 **************************************************************************/
	public void setRadioValue(ButtonGroup oradioGroup, String strSet)
	{
		m_oRas.Entry("setRadioValue()");
		// Buttons are walked in the order they were added to the group, and the first whose action
		// command equals strSet is selected. strSet must not be null, and a value that matches no
		// button changes nothing.
		java.util.Enumeration e = oradioGroup.getElements();
		while(e.hasMoreElements())
		{
			kbxRadioButton radBtn = (kbxRadioButton)e.nextElement();
			// No action command is set in this class. Unless kbxRadioButton sets one,
			// AbstractButton returns the button text, so the stored value must equal the localized
			// label exactly.
			if(strSet.equals(radBtn.getActionCommand()))
			{
				radBtn.setSelected(true);
				break;
			}
		}
		m_oRas.ExitVoid("setRadioValue()");
	}
	/**********************************************************
	 *	Get Selected Radio Button Action Command
	 * @param oradioGroup - Radio Button Group Name
	 **********************************************************/
	public String getRadioValue(ButtonGroup oradioGroup)
	{

		m_oRas.Entry("getRadioValue()");		
		java.util.Enumeration e = oradioGroup.getElements();
		// Stays empty when no button in the group is selected.
		String strValue = "";
		while(e.hasMoreElements())
		{
			kbxRadioButton radBtn = (kbxRadioButton)e.nextElement();
			if(radBtn.isSelected())
			{
				strValue = radBtn.getActionCommand();
				break;
			}
		}
		return m_oRas.ExitString("getRadioValue()",strValue);
	}


	// ********************
	// Check Box Selections
	// ********************
	/**********************************************************
	 *	Select the Check Boxes whose Action Commands are in the Vector
	 * @param kbxPanel	Exception Data Panel with Check Boxes
	 **********************************************************/
	public void setCheckBoxValues(kbxPanel oPanel, Vector vecSet)
	{
		m_oRas.Entry("setCheckBoxValues()");		
		// For each wanted value every check box is compared, so values matching no box are ignored
		// and duplicate values are harmless.
		java.awt.Component[] arrComp = oPanel.getComponents();
		for(int i = 0; i < vecSet.size(); ++i)
		{
			for (int j = 0; j < arrComp.length; j++)
			{
				if(arrComp[j] instanceof kbxCheckBox)
				{
					kbxCheckBox ckbxBox = (kbxCheckBox)arrComp[j];
					// getActionCommand must not return null here. A match only ever ticks a box
					// and never clears one.
					if(ckbxBox.getActionCommand().equals((String)vecSet.elementAt(i)))
					{
						ckbxBox.setSelected(true);
					}
				}
			}
		}
		m_oRas.ExitVoid("setCheckBoxValues()");
	}
	/**********************************************************
	 *	Get Selected Check Box Values, Place in a Vector
	 * @param kbxPanel	Exception Data Panel with Check Boxes
	 **********************************************************/
	public Vector getCheckBoxValues(kbxPanel oPanel)
	{
		m_oRas.Entry("getCheckBoxValues()");
		// Only kbxCheckBox children are read, in the panel's add order: user, timestamp, system,
		// error, then ROMA data. For example, with timestamp and error ticked, the vector holds
		// those two action commands in that order.
		java.awt.Component[] arrComp = oPanel.getComponents();
		Vector vecSetBoxes = new Vector();
		for(int i = 0; i < arrComp.length; ++i)
		{
			if(arrComp[i] instanceof kbxCheckBox)
			{
				kbxCheckBox ckbxBox = (kbxCheckBox)arrComp[i];
				if(ckbxBox.isSelected())
				{
					vecSetBoxes.addElement(ckbxBox.getActionCommand());
				}
			}
		}
		return (Vector)m_oRas.ExitObject("getCheckBoxValues()",vecSetBoxes);
	}
	/**********************************************************
	 *	Set Profile Type
	 * @param kbxRequestOptionsHolder 	holder to determine if use selected or use directory
	 * @param kbxProfileTypeEnumAttr 	enum to determine type
	 **********************************************************/
	public void setProfileType(kbxRequestOptionsHolder oOptHolder, kbxProfileTypeEnumAttr oProfileType)
	{
		m_oRas.Entry("setProfileType()");	
		// Only the two enum values tested here change the combo, and any other value leaves it as
		// it is. A change runs itemStateChanged, which resets the radio groups and values for the
		// new type.
		if(oProfileType.getEnum() == kbxProfileTypeEnumAttr.ENUM_TYPE_OVERRIDE)
		{
		  _comboProfileType.setSelectedItem(kbxResources.getString(USE_SELECTED));
		}
		else if(oProfileType.getEnum() == kbxProfileTypeEnumAttr.ENUM_TYPE_DEFAULT)
		{
			// The default enum covers two combo choices, told apart by whether the options
			// attribute is null, the same test setOptions uses.
			if(oOptHolder.getOpts().isNull())
				_comboProfileType.setSelectedItem(kbxResources.getString(LET_APPLICATION_DECIDE));
			else
				_comboProfileType.setSelectedItem(kbxResources.getString(USE_DIRECTORY));
		}
		m_oRas.ExitVoid("setProfileType()");		
		
	}
	/**********************************************************
	 *	Get Profile Type
	 * @param kbxEnumerationAttribute 	enum to set type
	 **********************************************************/
	public void getProfileType(kbxRequestOptionsHolder oOptHolder, kbxProfileTypeEnumAttr oProfileType)
	{
		m_oRas.Entry("getProfileType()");		
		String strProfileType = (String)_comboProfileType.getSelectedItem();
		// Let application decide and Use Directory both give the default enum, and the holder's
		// options attribute is what separates them when read back. An item matching none of the
		// three texts leaves the enum unchanged.
		if(strProfileType.equals(kbxResources.getString(LET_APPLICATION_DECIDE)))
			oProfileType.setEnum(kbxProfileTypeEnumAttr.ENUM_TYPE_DEFAULT);
		else if(strProfileType.equals(kbxResources.getString(USE_DIRECTORY)))
			oProfileType.setEnum(kbxProfileTypeEnumAttr.ENUM_TYPE_DEFAULT);
		else if(strProfileType.equals(kbxResources.getString(USE_SELECTED)))
			oProfileType.setEnum(kbxProfileTypeEnumAttr.ENUM_TYPE_OVERRIDE);
	    m_oRas.ExitVoid("getProfileType()");
	}	
}
