/*
 * Builds a Swing tab for editing a profile's get options and copies those options to and from a
 * kbxResponseOptionsHolder. A profile-type combo box picks one of three modes. Its item listener
 * enables or disables the option table and the three radio groups, and resets every table value to
 * the new mode's default. setOptions and setProfileType load the controls from a holder and a
 * profile-type attribute, while getOptions and getProfileType write them back, pairing table row i
 * with flag i of the holder's options. Picking a browse radio button turns off a setting on a
 * sibling control tab found in the shared JTabbedPane, and the read or let-application-decide
 * buttons turn it back on.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfileTypeEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxResponseOptionsAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxResponseOptionsHolder;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Acts as its own ItemListener for the profile-type combo and as its own ActionListener for the
 * six get-message radio buttons; no other control gets a listener here.
 */
public class kbxProfileGetOptionsTab extends kbxTab implements ItemListener,ActionListener{

    /**
     * Prefix for every resource key below. Each key is CLASSID followed by one character and is
     * turned into display text through kbxResources.getString, so changing a suffix changes which
     * text is shown.
     */
    public static final String CLASSID                  = "1PGtOpTb";
    
    public static final String PROFILE_TYPE             = CLASSID + "0";
    public static final String USE_MESSAGE_ID           = CLASSID + "1";
    public static final String USE_CORRELATION_ID       = CLASSID + "2";
    public static final String ALLOW_NATIVE_MESSAGES    = CLASSID + "3";
    public static final String AUTO_ALLOCATE_BUFFER     = CLASSID + "4";
    public static final String WAIT                     = CLASSID + "5";
    public static final String NO_NOTIFY_ON_ERROR       = CLASSID + "6";
    public static final String NO_ERROR_MGMT_SERVICE    = CLASSID + "7";
    public static final String USE_SIGNAL               = CLASSID + "8";
    public static final String ALLOW_TERMINATE          = CLASSID + "9";
    public static final String DISABLE_PROFILE          = CLASSID + "A";
    
    /**
     * Keys for the theme-reuse group's title and buttons; NOT_USED labels one button in both the
     * reuse group and the retention group.
     */
    public static final String THEME_REUSE              = CLASSID + "B";
    public static final String EXISTING_THEME           = CLASSID + "C";
    public static final String ANY_THEME                = CLASSID + "D";
    public static final String NOT_USED                 = CLASSID + "E";
    
    /**
     * Keys for the get-message group's title and its five specific choices; the sixth button in
     * that group uses LET_APPLICATION_DECIDE.
     */
    public static final String GET_MESSAGE_FROM_Q       = CLASSID + "F";
    public static final String BROWSE_FIRST             = CLASSID + "G";
    public static final String BROWSE_NEXT              = CLASSID + "H";
    public static final String BROWSE_SAME              = CLASSID + "I";
    public static final String READ_LAST                = CLASSID + "J";
    public static final String READ_NEXT                = CLASSID + "K";
    
    /**
     * Keys for the theme-retention group's title and its two specific choices.
     */
    public static final String THEME_RETENTION          = CLASSID + "L";
    public static final String RETAIN_THEME             = CLASSID + "M";
    public static final String CLOSE_THEME              = CLASSID + "N";

    /**
     * Texts offered by the value-column combo editor. LET_APPLICATION_DECIDE is also a
     * profile-type choice and the last button of each radio group, so the same text is compared in
     * several places.
     */
    public static final String ALWAYS_USE               = CLASSID + "O";
    public static final String NEVER_USE                = CLASSID + "P";
    public static final String LET_APPLICATION_DECIDE   = CLASSID + "Q";
    
    /**
     * Header keys for the option and value columns of the table.
     */
    public static final String OPTION                   = CLASSID + "R";
    public static final String VALUE                    = CLASSID + "S";
    
    /**
     * Together with LET_APPLICATION_DECIDE these are the three profile-type choices. The mode is
     * recognised only by comparing the combo's selected text with these resource strings, so the
     * combo items and every comparison must come from the same keys.
     */
    public static final String USE_DIRECTORY            = CLASSID + "T";
    public static final String USE_SELECTED             = CLASSID + "U";

    /**
     * Tooltip keys for the combo, the table and the three titled radio-button panels.
     */
    public static final String PROFILE_TYPE_TIP         = CLASSID + "V";
    public static final String TABLE_TIP                = CLASSID + "W"; 
    public static final String THEME_REUSE_TIP          = CLASSID + "X";
    public static final String GET_MESSAGE_FROM_Q_TIP   = CLASSID + "Y"; 
    public static final String THEME_RETENTION_TIP      = CLASSID + "Z";
    
    /**
     * Shared trace object; most methods bracket their work with Entry and an Exit call under the
     * method's name.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxProfileGetOptionsTab" ); 
  
    private kbxPanel _panelOptions                                  = null;
    private kbxPanel _panelType                                     = null;
    private kbxLabel _lblProfileType                                = null;
    /**
     * Its selected text is the tab's only record of the current mode; the user, setOptions and
     * setProfileType all change it.
     */
    private kbxComboBox _comboProfileType                           = null;
    private kbxTable _table                                         = null;
    private kbxScrollPane _scrollpane                               = null;
    private kbxPanel _panelTable                                    = null;
    private DefaultTableModel _model                                = null;
    private JTableHeader _header                                    = null;
    private TableColumn _colOption                                  = null;
    private TableColumn _colValue                                   = null;
    private kbxTextField _txtOption                                 = null;
    /**
     * Combo behind the value-column editor. It and _editorValue are replaced each time the profile
     * type changes to one of the two specific modes, and both stay null until then.
     */
    private kbxComboBox _comboValue                                 = null;
    /**
     * Wraps a disabled text field, so option names can't be typed over; it is also registered as a
     * focus listener on the table.
     */
    private kbxTableCellEditor _editorOption                        = null;
    /**
     * Installed on the value column by enableOptions(true); while it is still null, JTable falls
     * back to its default editor for that column.
     */
    private kbxTableCellEditor _editorValue                         = null;
    private kbxPanel _panelThemes                                   = null;
    /**
     * Each ButtonGroup keeps at most one of its buttons selected, and clearSelection can leave
     * none selected.
     */
    private ButtonGroup _groupThemeReuse                            = null;
    private kbxRadioButton _radioExistingTheme                      = null;
    private kbxRadioButton _radioAnyTheme                           = null;
    private kbxRadioButton _radioNoReuse                            = null;
    private kbxRadioButton _radioReuseLetAppDecide                  = null;
    private kbxPanel _panelThemeReuse                               = null;
    private ButtonGroup _groupThemeRetention                        = null;
    private kbxRadioButton _radioRetainTheme                        = null;
    private kbxRadioButton _radioCloseTheme                         = null;
    private kbxRadioButton _radioNoRetention                        = null;
    private kbxRadioButton _radioRetentionLetAppDecide              = null;
    private kbxPanel _panelThemeRetention                           = null;
    private ButtonGroup _groupGetMsgFromQ                           = null;
    private kbxRadioButton _radioBrowseFirst                        = null;
    private kbxRadioButton _radioBrowseNext                         = null;
    private kbxRadioButton _radioBrowseSame                         = null;
    private kbxRadioButton _radioReadLast                           = null;
    private kbxRadioButton _radioReadNext                           = null;
    private kbxRadioButton _radioGetMsgFromQLetAppDecide            = null;
    private kbxPanel _panelGetMsgFromQ                              = null;
    /**
     * Kept so setControlTabTransTypeEnabled can find the sibling control tab in the same tabbed
     * pane.
     */
    private JTabbedPane _dialogTabs                                 = null;

    /**
     * Builds every control and nests them: the profile-type row on top, then an options panel that
     * stacks the table, the two theme groups side by side and the get-message group. No item event
     * reaches the listener here, so the value column starts empty, no value editor exists yet, and
     * all radio buttons start enabled until a combo change or setOptions sets the mode.
     */
    public kbxProfileGetOptionsTab( kbxBaseTabDialog dlg, JTabbedPane dialogTabs )
    {
        super( dlg, dialogTabs );
        m_oRas.Entry( "kbxProfileGetOptionsTab()" );

        _dialogTabs = dialogTabs;

        // One constraints object serves every GridBag panel in this constructor, so any field a
        // block does not reset carries over from the block before it.
        GridBagConstraints c = new GridBagConstraints();

        _lblProfileType = new kbxLabel( kbxResources.getString( PROFILE_TYPE ) );
        
        _comboProfileType = new kbxComboBox();
        _comboProfileType.setToolTipText(kbxResources.getString( PROFILE_TYPE_TIP));
        _comboProfileType.addItem(kbxResources.getString( LET_APPLICATION_DECIDE ) );
        _comboProfileType.addItem(kbxResources.getString( USE_DIRECTORY ) );
        _comboProfileType.addItem(kbxResources.getString( USE_SELECTED ) );
        
        // Attached only after the three items are added, so any item event raised while filling
        // the combo reaches no listener.
        _comboProfileType.addItemListener( this );
        
        _panelType = new kbxPanel( new GridBagLayout() );
        c.insets = new Insets( 5,0,5,15 );;
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;
        _panelType.add( _lblProfileType, c );
        // The label keeps its preferred size in column 0, while the combo in column 1 fills
        // horizontally with weightx 1 and so takes the row's extra width.
        c.anchor = GridBagConstraints.EAST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.gridy = 0;
        c.weightx = 1;
        _panelType.add( _comboProfileType, c );

        
        _table = new kbxTable();
        _table.setToolTipText(kbxResources.getString( TABLE_TIP ));

        _table.setPreferredScrollableViewportSize( new Dimension(500,68) );
        // Columns are added by hand below, so the table must not rebuild them from the model; each
        // TableColumn's model index links it to the model column added right after it.
        _table.setAutoCreateColumnsFromModel( false );
        _table.setAutoResizeMode( _table.AUTO_RESIZE_LAST_COLUMN );
        _table.setColumnSelectionAllowed( false );
        _table.setRowSelectionAllowed( false );
        _table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

        // Option names, one per row. setOptions and getOptions pair row i with flag i of the
        // holder's options, so this order must match the order getFlags returns.
        String[][] str = { 
                {kbxResources.getString( USE_MESSAGE_ID )}
                ,{kbxResources.getString( USE_CORRELATION_ID )}
                ,{kbxResources.getString( ALLOW_NATIVE_MESSAGES )}
                ,{kbxResources.getString( AUTO_ALLOCATE_BUFFER )}
                ,{kbxResources.getString( WAIT )}
                ,{kbxResources.getString( NO_NOTIFY_ON_ERROR )}
                ,{kbxResources.getString( NO_ERROR_MGMT_SERVICE )}
                ,{kbxResources.getString( USE_SIGNAL )}
                ,{kbxResources.getString( ALLOW_TERMINATE )}
                ,{kbxResources.getString( DISABLE_PROFILE )}
         };
              
        // Relies on the table's model being a DefaultTableModel, since columns and rows are added
        // to it directly.
        _model = (DefaultTableModel)_table.getModel();
        _txtOption = new kbxTextField();
        _txtOption.setEnabled(false);
        _editorOption = new kbxTableCellEditor(_txtOption);
        
        
        _table.addFocusListener( _editorOption );
        _colOption = new TableColumn( 0, -1 );
        _colOption.setHeaderValue( kbxResources.getString( OPTION ) );
        _colOption.setMinWidth( 246 );

        _colOption.setCellEditor( _editorOption );
        
        _table.addColumn( _colOption );
        // The model gets its first column before any row exists, so each one-element array in str
        // fills exactly that column.
        _model.addColumn(new Integer(0) );
        
        // Adds ten rows, one for each entry of str.
        for ( int i = 0; i < str.length; i++ ) {
            _model.addRow( str[i] );
        }


        // Model index 1 ties this view column to the second model column added just below.
        _colValue = new TableColumn( 1, -1 );
        _colValue.setHeaderValue( kbxResources.getString( VALUE ) );
        _colValue.setMinWidth( 246 );
        _table.addColumn( _colValue );
        // Adding the value column after the rows leaves every existing value cell null. Those
        // cells get text only from itemStateChanged or setOptions.
        _model.addColumn(new Integer(1) );
        
        _header = _table.getTableHeader();
        // With reordering off, view column 1 is always the value column that enableOptions and the
        // value loops address by index 1.
        _header.setReorderingAllowed(false);

        _scrollpane = new kbxScrollPane( _table );
        _panelTable = new kbxPanel();
        _panelTable.add( _scrollpane );

        
        // THEME REUSE PANEL
        
        _panelThemeReuse = new kbxPanel( new GridBagLayout() );
        _panelThemeReuse.setToolTipText(kbxResources.getString( THEME_REUSE_TIP));
        _panelThemeReuse.setBorder( BorderFactory.createTitledBorder( kbxResources.getString( THEME_REUSE ) ) );
        
        _radioExistingTheme = new kbxRadioButton( kbxResources.getString( EXISTING_THEME ) );
        _radioExistingTheme.setSelected( false );
        _radioAnyTheme = new kbxRadioButton( kbxResources.getString( ANY_THEME ) );
        _radioAnyTheme.setSelected( false );
        _radioNoReuse = new kbxRadioButton( kbxResources.getString( NOT_USED ) );
        _radioNoReuse.setSelected( false );
        _radioReuseLetAppDecide = new kbxRadioButton( kbxResources.getString( LET_APPLICATION_DECIDE ) );
        // Starts as the group's selection, so getRadioValue reports this button's action command
        // until the user or setOptions picks another.
        _radioReuseLetAppDecide.setSelected( true );
        _groupThemeReuse = new ButtonGroup();
        _groupThemeReuse.add( _radioExistingTheme );
        _groupThemeReuse.add( _radioAnyTheme );
        _groupThemeReuse.add( _radioNoReuse );
        _groupThemeReuse.add( _radioReuseLetAppDecide );
        
        // Every constraint field is set again here because c still holds the profile-type row's
        // settings.
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets( 0,5,0,5 );
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;
        _panelThemeReuse.add( _radioExistingTheme, c );
        c.gridx = 0;
        c.gridy = 1;
        _panelThemeReuse.add( _radioAnyTheme, c );
        c.gridx = 0;
        c.gridy = 2;
        _panelThemeReuse.add( _radioNoReuse, c );
        c.gridx = 0;
        c.gridy = 3;
        _panelThemeReuse.add( _radioReuseLetAppDecide, c );

        
        // THEME RETENTION PANEL
        
        _panelThemeRetention = new kbxPanel( new GridBagLayout() );
        _panelThemeRetention.setToolTipText(kbxResources.getString( THEME_RETENTION_TIP));
        _panelThemeRetention.setBorder( BorderFactory.createTitledBorder( kbxResources.getString( THEME_RETENTION ) ) );
        
        _radioRetainTheme = new kbxRadioButton( kbxResources.getString( RETAIN_THEME ) );
        _radioRetainTheme.setSelected( false );
        _radioCloseTheme = new kbxRadioButton( kbxResources.getString( CLOSE_THEME ) );
        _radioCloseTheme.setSelected( false );
        _radioNoRetention = new kbxRadioButton( kbxResources.getString( NOT_USED ) );
        _radioNoRetention.setSelected( false );
        _radioRetentionLetAppDecide = new kbxRadioButton( kbxResources.getString( LET_APPLICATION_DECIDE ) );
        _radioRetentionLetAppDecide.setSelected( true );
        _groupThemeRetention = new ButtonGroup();
        _groupThemeRetention.add( _radioRetainTheme );
        _groupThemeRetention.add( _radioCloseTheme );
        _groupThemeRetention.add( _radioNoRetention );
        _groupThemeRetention.add( _radioRetentionLetAppDecide );
        
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets( 0,5,0,5 );
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;
        _panelThemeRetention.add( _radioRetainTheme, c );
        c.gridx = 0;
        c.gridy = 1;
        _panelThemeRetention.add( _radioCloseTheme, c );
        c.gridx = 0;
        c.gridy = 2;
        _panelThemeRetention.add( _radioNoRetention, c );
        c.gridx = 0;
        c.gridy = 3;
        _panelThemeRetention.add( _radioRetentionLetAppDecide, c );

        
        // THEME GROUP PANEL
        
        _panelThemes = new kbxPanel( new GridBagLayout() );
        // The reuse and retention panels sit side by side in row 0. Both get weightx 3, because c
        // does not change between the two adds, so they share extra width equally.
        c.anchor = GridBagConstraints.EAST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets( 0,10,0,10 );
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 3;
        c.weighty = 0;
        _panelThemes.add( _panelThemeReuse, c );
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 1;
        c.gridy = 0;
        _panelThemes.add( _panelThemeRetention, c );

        
        _panelGetMsgFromQ = new kbxPanel( new GridBagLayout() );
        _panelGetMsgFromQ.setToolTipText(kbxResources.getString( GET_MESSAGE_FROM_Q_TIP));
        _panelGetMsgFromQ.setBorder( BorderFactory.createTitledBorder( kbxResources.getString( GET_MESSAGE_FROM_Q ) ) );
        
        _radioBrowseFirst = new kbxRadioButton( kbxResources.getString( BROWSE_FIRST ) );
        _radioBrowseFirst.setSelected( false );
        // Each of the six get-message buttons reports activation to actionPerformed, which toggles
        // a setting on the control tab.
        _radioBrowseFirst.addActionListener(this);
        
        _radioBrowseNext = new kbxRadioButton( kbxResources.getString( BROWSE_NEXT ) );
        _radioBrowseNext.setSelected( false );
        _radioBrowseNext.addActionListener(this);
        
        _radioBrowseSame = new kbxRadioButton( kbxResources.getString( BROWSE_SAME ) );
        _radioBrowseSame.setSelected( false );
        _radioBrowseSame.addActionListener(this);
        
        _radioReadLast = new kbxRadioButton( kbxResources.getString( READ_LAST ) );
        _radioReadLast.setSelected( false );
        _radioReadLast.addActionListener(this);
        
        _radioReadNext = new kbxRadioButton( kbxResources.getString( READ_NEXT ) );
        _radioReadNext.setSelected( false );
        _radioReadNext.addActionListener(this);
        
        _radioGetMsgFromQLetAppDecide = new kbxRadioButton( kbxResources.getString( LET_APPLICATION_DECIDE ) );
        _radioGetMsgFromQLetAppDecide.setSelected( true );
        _radioGetMsgFromQLetAppDecide.addActionListener(this);
        _groupGetMsgFromQ = new ButtonGroup();
        _groupGetMsgFromQ.add( _radioBrowseFirst );
        _groupGetMsgFromQ.add( _radioBrowseNext );
        _groupGetMsgFromQ.add( _radioBrowseSame );
        _groupGetMsgFromQ.add( _radioReadLast );
        _groupGetMsgFromQ.add( _radioReadNext );
        _groupGetMsgFromQ.add( _radioGetMsgFromQLetAppDecide );
        
        // Lays the buttons out in a three-by-two grid: browse choices on row 0, read choices and
        // let-application-decide on row 1.
        c.anchor = GridBagConstraints.EAST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets( 0,20,0,20 );
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;
        _panelGetMsgFromQ.add( _radioBrowseFirst, c );
        c.gridx = 1;
        c.gridy = 0;
        _panelGetMsgFromQ.add( _radioBrowseNext, c );
        c.gridx = 2;
        c.gridy = 0;
        _panelGetMsgFromQ.add( _radioBrowseSame, c );
        c.gridx = 0;
        c.gridy = 1;
        _panelGetMsgFromQ.add( _radioReadLast, c );
        c.gridx = 1;
        c.gridy = 1;
        _panelGetMsgFromQ.add( _radioReadNext, c );
        c.gridx = 2;
        c.gridy = 1;
        _panelGetMsgFromQ.add( _radioGetMsgFromQLetAppDecide, c );

        
        // Stacks the table, the theme panels and the get-message panel. The last one uses fill
        // NONE and a wider left inset, so it keeps its preferred width and sits indented.
        _panelOptions = new kbxPanel( new GridBagLayout() );
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets( 0,5,5,5 );
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;
        _panelOptions.add( _panelTable, c );
        c.gridx = 0;
        c.gridy = 1;
        _panelOptions.add( _panelThemes, c );
        c.insets = new Insets( 0,15,5,5 );
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.gridy = 2;
        _panelOptions.add( _panelGetMsgFromQ, c );

        
        // Holds the profile-type row above the options panel.
        kbxPanel panelMain = new kbxPanel( new GridBagLayout() );

        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets( 0,0,5,0 );
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;
        panelMain.add( _panelType, c );

        c.gridx = 0;
        c.gridy = 1;
        panelMain.add( _panelOptions, c );
        
        setBorder( BorderFactory.createEmptyBorder( 20,5,5,5 ) );
        setLayout( new BorderLayout() );
        // In the NORTH area of a BorderLayout the content keeps its preferred height, and extra
        // vertical space stays empty below it.
        add( BorderLayout.NORTH, panelMain );
        m_oRas.ExitVoid( "kbxProfileGetOptionsTab()" );
    }
    
    /**
     * Runs on every item event from the profile-type combo. It reads the current selection rather
     * than the event's state change and reconfigures the controls for that mode. Each specific
     * mode builds a new value combo and editor into _comboValue and _editorValue, then overwrites
     * every value cell with that mode's default, so a mode change discards the values shown in the
     * table.
     */
    public void itemStateChanged( ItemEvent itemEvent )
    {
        m_oRas.Entry( "itemStateChanged()" );
        
        if ( itemEvent.getSource() == _comboProfileType ) {
            
            String profile = (String)_comboProfileType.getSelectedItem();
            
            // Let-application-decide mode disables all radio buttons and gives the value column a
            // disabled editor; table values and radio selections are left as they are.
            if ( profile.equals( kbxResources.getString( LET_APPLICATION_DECIDE ) ) ) {
                
                enableOptions( false );
             }
            else if ( profile.equals( kbxResources.getString( USE_DIRECTORY ) ) ) {
                
                enableOptions( true );

                // Directory mode offers no let-application-decide choice, so those three buttons
                // are turned off again right after enableOptions turned them on.
                _radioReuseLetAppDecide.setEnabled( false );
                _radioRetentionLetAppDecide.setEnabled( false );
                _radioGetMsgFromQLetAppDecide.setEnabled( false );
                // A disabled button can still be selected, so any group whose selection is that
                // button is cleared. Such a group then has no selection, and getRadioValue returns
                // an empty string for it until the user picks one.
                if ( _radioReuseLetAppDecide.isSelected() ) _groupThemeReuse.clearSelection();
                if ( _radioRetentionLetAppDecide.isSelected() ) _groupThemeRetention.clearSelection();
                if ( _radioGetMsgFromQLetAppDecide.isSelected() ) _groupGetMsgFromQ.clearSelection();
                
                // create new editor for this column
                _comboValue = new kbxComboBox();
                // This mode offers only always-use and never-use as values.
                _editorValue = new kbxTableCellEditor( _comboValue );
                _comboValue.addItem( kbxResources.getString( ALWAYS_USE ) );
                _comboValue.addItem( kbxResources.getString( NEVER_USE ) );
                
                // Resets each row's value to never-use; for example, a row showing
                // let-application-decide from selected mode becomes never-use.
                for ( int i = 0; i < _table.getRowCount(); i++ ) {
                    _table.setValueAt( kbxResources.getString( NEVER_USE ), i, 1 );
                }
                

            }
            else if ( profile.equals( kbxResources.getString( USE_SELECTED ) ) ) {

                // Selected mode re-enables every radio button, including the three
                // let-application-decide ones, but does not restore a selection that directory
                // mode cleared.
                enableOptions( true );
                
                // create new editor for this column
                _comboValue = new kbxComboBox();
                _editorValue = new kbxTableCellEditor( _comboValue );
                _comboValue.addItem( kbxResources.getString( ALWAYS_USE ) );
                _comboValue.addItem( kbxResources.getString( NEVER_USE ) );
                // This mode adds let-application-decide as a third value choice, and the loop
                // below makes it each row's value.
                _comboValue.addItem( kbxResources.getString( LET_APPLICATION_DECIDE ) );
                
                for ( int i = 0; i < _table.getRowCount(); i++ ) {
                    _table.setValueAt( kbxResources.getString( LET_APPLICATION_DECIDE ), i, 1 );
                }
            }
        }
        m_oRas.ExitVoid( "itemStateChanged()" );
    }

    /**
     * Sets the enabled state of all fourteen radio buttons together and swaps the value column's
     * editor. With true, the table is enabled and the column receives the current _editorValue,
     * which may still be null before the first specific mode. With false, the column gets a
     * throwaway editor around a disabled text field.
     */
    public void enableOptions( boolean enabled )
    {
        m_oRas.Entry( "enableOptions()" );

        _radioExistingTheme.setEnabled( enabled );
        _radioAnyTheme.setEnabled( enabled );
        _radioNoReuse.setEnabled( enabled );
        _radioReuseLetAppDecide.setEnabled( enabled );
        
        _radioRetainTheme.setEnabled( enabled );
        _radioCloseTheme.setEnabled( enabled );
        _radioNoRetention.setEnabled( enabled );
        _radioRetentionLetAppDecide.setEnabled( enabled );
        
        _radioBrowseFirst.setEnabled( enabled );
        _radioBrowseNext.setEnabled( enabled );
        _radioBrowseSame.setEnabled( enabled );
        _radioReadLast.setEnabled( enabled );
        _radioReadNext.setEnabled( enabled );
        _radioGetMsgFromQLetAppDecide.setEnabled( enabled );

        if ( enabled ) {
            
            _table.setEnabled( enabled );
            // Index 1 is the value column, since columns can't be reordered.
            _table.getColumnModel().getColumn( 1 ).setCellEditor( _editorValue );

        }
        else {

            // A new disabled text field wrapped in an editor replaces the value editor each time
            // options are disabled.
            kbxTextField dummyTf = new kbxTextField();
            dummyTf.setEnabled( false );
            kbxTableCellEditor dummyEditor = new kbxTableCellEditor( dummyTf );
            _table.getColumnModel().getColumn( 1 ).setCellEditor( dummyEditor );

        }
        m_oRas.ExitVoid( "enableOptions()" );
    }
    
    /**
     * Picks the profile type from which of the holder's mask and opts are null, then loads the
     * table and radio groups from opts. Both null gives let-application-decide; opts set with mask
     * null gives directory mode; both set gives selected mode. A non-null mask with null opts
     * matches neither branch and leaves every control unchanged.
     */
    public void setOptions( kbxResponseOptionsHolder holder )
    {
        m_oRas.Entry( "setOptions()" );

        if ( holder.getMask().isNull() && holder.getOpts().isNull() ) {
            _comboProfileType.setSelectedItem( kbxResources.getString( LET_APPLICATION_DECIDE ) );
            enableOptions( false );
        }
        else {
            if ( holder.getOpts().isNull() == false ) {
            
                enableOptions( true );
               
                if ( holder.getMask().isNull() ) {
                    // Changing the combo can run itemStateChanged, which resets all value cells.
                    // The values loaded from opts below overwrite them, so the combo must be set
                    // before that loop.
                    _comboProfileType.setSelectedItem( kbxResources.getString( USE_DIRECTORY ) );
                    // Repeated here because enableOptions(true) just turned these buttons on, and
                    // a combo that already showed directory mode may raise no item event to turn
                    // them off.
                    _radioReuseLetAppDecide.setEnabled( false );
                    _radioRetentionLetAppDecide.setEnabled( false );
                    _radioGetMsgFromQLetAppDecide.setEnabled( false );
                }
                else {
                    _comboProfileType.setSelectedItem( kbxResources.getString( USE_SELECTED ) );
                }
                
                // Links opts to this holder before its flag values are read.
                holder.getOpts().setHolder( holder );
                
                // Row i receives the value of flag i. The loop needs no more flags than the ten
                // table rows, since setValueAt on a missing row throws.
                Vector flags = holder.getOpts().getFlags();
                for ( int i = 0; i < flags.size(); i++ ) {
                    String value = holder.getOpts().getFlagValue( (String)flags.elementAt( i ) );
                    _table.setValueAt( value, i, 1 );
                }
                
                // Each group selects the button whose action command equals the stored value; an
                // unmatched value leaves the group's current selection in place.
                setRadioValue( _groupThemeReuse, holder.getOpts().getThemeReuseValue() );
                setRadioValue( _groupThemeRetention, holder.getOpts().getThemeRetentionValue() );
                setRadioValue( _groupGetMsgFromQ, holder.getOpts().getGetMsgFromQValue() );
            }
        }
        m_oRas.ExitVoid( "setOptions()" );
    }

    /**
     * Rebuilds the holder from the controls. Both token sets are emptied first, so nothing from an
     * earlier load survives. In let-application-decide mode both parts are marked null. In the
     * specific modes each row's value is written under its flag and the three radio values are
     * stored on opts.
     */
    public void getOptions( kbxResponseOptionsHolder holder )
    {
        m_oRas.Entry( "getOptions()" );
        
        holder.removeAllTokens( holder.getMask() );
        holder.removeAllTokens( holder.getOpts() );
        
        // The mode is read from the combo's text, just as in itemStateChanged.
        if ( _comboProfileType.getSelectedItem().equals( kbxResources.getString( LET_APPLICATION_DECIDE ) ) == false ) {
        
            kbxResponseOptionsAttr opts = holder.getOpts();
            
            Vector flags = opts.getFlags();
            for ( int i = 0; i < flags.size(); i++ ) {
                // Row i's cell text is stored under flag i, the same pairing setOptions uses.
                String valueR = (String)_table.getValueAt( i, 1 );
                holder.setValue( (String)flags.elementAt( i ), valueR );
            }
    
            // In directory mode a group cleared by itemStateChanged gives an empty string from
            // getRadioValue.
            opts.setThemeReuseValue( getRadioValue( _groupThemeReuse ) );
            opts.setThemeRetentionValue( getRadioValue( _groupThemeRetention ) );
            opts.setGetMsgFromQValue( getRadioValue( _groupGetMsgFromQ ) );
           
            // If nothing gave opts a token, the holder is given a value under the name none.
            if ( opts.getTokens().length == 0 ) {
                holder.setValue( "none", "" );
            }
    
            // Directory mode keeps only opts. Any mask tokens that setValue may have added are
            // removed again and mask is marked null, which setOptions reads back as directory
            // mode.
            if ( _comboProfileType.getSelectedItem().equals( kbxResources.getString( USE_DIRECTORY ) ) ) {
    
                holder.removeAllTokens( holder.getMask() );
                holder.getMask().setNull( true );
            }
    
        }
        else {
            // Both parts null is the state setOptions maps back to let-application-decide.
            holder.getMask().setNull( true );
            holder.getOpts().setNull( true );
        }
       

        m_oRas.ExitVoid( "getOptions()" );
    }

    /**
     * Selects the first button in the group whose action command equals value. value must be
     * non-null, because equals is called on it. If no button matches, nothing changes and the
     * previous selection remains.
     */
    public void setRadioValue( ButtonGroup group, String value )
    {
        m_oRas.Entry( "setRadioValue()" );
        
        Enumeration enumGrp = group.getElements();
        while( enumGrp.hasMoreElements() ) {
            kbxRadioButton r = (kbxRadioButton)enumGrp.nextElement();
            if ( value.equals( r.getActionCommand() ) ) {
                r.setSelected( true );
                break;
            }
        }
        m_oRas.ExitVoid( "setRadioValue()" );
    } 
    
    /**
     * Returns the action command of the group's selected button, or an empty string when no button
     * is selected.
     */
    public String getRadioValue( ButtonGroup group )
    {
        m_oRas.Entry( "getRadioValue()" );
        
        String rc = "";

        Enumeration enumGrp = group.getElements();
        
        while( enumGrp.hasMoreElements() ) {
            kbxRadioButton r = (kbxRadioButton)enumGrp.nextElement();
            if ( r.isSelected() ) {
                rc = r.getActionCommand();
                break;
            }
        }
        // Passes rc to ExitString for tracing and returns what that call gives back.
        return m_oRas.ExitString( "getRadioValue()", rc );
    } 

    /**
     * Sets only the combo from the profile-type attribute; the holder is checked just to split the
     * default type into its two modes. Any type other than override or default leaves the combo
     * unchanged.
     */
    public void setProfileType( kbxResponseOptionsHolder holder, kbxProfileTypeEnumAttr type )
    {
        m_oRas.Entry( "setProfileType()" );

        if ( type.getEnum() == kbxProfileTypeEnumAttr.ENUM_TYPE_OVERRIDE ) {
            _comboProfileType.setSelectedItem( kbxResources.getString( USE_SELECTED ) );
        }
        else if ( type.getEnum() == kbxProfileTypeEnumAttr.ENUM_TYPE_DEFAULT ) {
            // The default type with null opts is let-application-decide; with opts present it is
            // directory mode, matching setOptions.
            if ( holder.getOpts().isNull() ) {
                _comboProfileType.setSelectedItem( kbxResources.getString( LET_APPLICATION_DECIDE ) );
            }
            else {
                _comboProfileType.setSelectedItem( kbxResources.getString( USE_DIRECTORY ) );
            }
        }
        m_oRas.ExitVoid( "setProfileType()" );
    }

    /**
     * Maps the combo back to the attribute: let-application-decide and directory mode both become
     * the default type, and selected mode becomes override. The two default modes are told apart
     * only by whether getOptions nulls opts or keeps it.
     */
    public void getProfileType( kbxResponseOptionsHolder holder, kbxProfileTypeEnumAttr type )
    {
        m_oRas.Entry( "getProfileType()" );
        
        String profile = (String)_comboProfileType.getSelectedItem();

        if ( profile.equals( kbxResources.getString( LET_APPLICATION_DECIDE ) ) ) {
            type.setEnum( kbxProfileTypeEnumAttr.ENUM_TYPE_DEFAULT );
        }
        else if ( profile.equals( kbxResources.getString( USE_DIRECTORY ) ) ) {
            type.setEnum( kbxProfileTypeEnumAttr.ENUM_TYPE_DEFAULT );
        }
        else if ( profile.equals( kbxResources.getString( USE_SELECTED ) ) ) {
            type.setEnum( kbxProfileTypeEnumAttr.ENUM_TYPE_OVERRIDE );
        }
        m_oRas.ExitVoid( "getProfileType()" );
    }

    /**
     * Runs when one of the get-message buttons is activated. setSelected, as setRadioValue uses
     * it, fires no action event on Swing buttons, so loading options from a holder leaves the
     * control tab as it is.
     */
    public void actionPerformed( ActionEvent actionEvent )
    {
        Object source = actionEvent.getSource();
       
        // The three browse choices turn the control-tab setting off; the two read choices and
        // let-application-decide turn it on.
        if ( ( source == _radioBrowseFirst  ) || 
             ( source == _radioBrowseNext   ) || 
             ( source == _radioBrowseSame   ) ) {
          
          setControlTabTransTypeEnabled( false );
        }
        else if( ( source == _radioReadLast             ) || 
                ( source == _radioReadNext              ) || 
                ( source == _radioGetMsgFromQLetAppDecide ) ) {
         
         setControlTabTransTypeEnabled( true );
        }
    }

    /**
     * Finds the control tab by its localized title and passes a resource string and the flag to
     * that tab's setEnabled. If no tab has that title, indexOfTab returns -1 and getComponentAt
     * throws. The cast also requires that tab to be a kbxProfileGetControlTab.
     */
    public void setControlTabTransTypeEnabled( boolean enabled)
    {
        m_oRas.Entry( "setControlTabTransTypeEnabled");
        
        int indexControl = _dialogTabs.indexOfTab( kbxResources.getString( "1PGtDlg3" ));
        
        kbxProfileGetControlTab controlTab = (kbxProfileGetControlTab)_dialogTabs.getComponentAt(indexControl);
        controlTab.setEnabled( kbxResources.getString( "1PGtDlg7" ), enabled );
        
        m_oRas.ExitVoid( "setControlTabTransTypeEnabled");
   
    }

}
