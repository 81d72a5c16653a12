package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxSubnet;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxSubnetListAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTransportType;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTable;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTableCellEditor;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * This class corresponds to the tab 'Subnet-transport'. It creates a table with
 * one row for every subnet
 */
public class kbxOutputTransportTab extends kbxTab
{
    // Class Identifier
    public static final String CLASSID = "kbxOutputTransportTab";

    // Button text Add-Delete
    public final static String BUTTON_ADD_TEXT =    "kbxOutputTransportTab0";
    public final static String BUTTON_ADD_TIP =     "kbxOutputTransportTab1";
    public final static String BUTTON_DELETE_TEXT = "kbxOutputTransportTab2";
    public final static String BUTTON_DELETE_TIP =  "kbxOutputTransportTab3";

    // Header Text
    public final static String HEADER_SUBNET_TEXT =       "kbxOutputTransportTab4";
    public final static String HEADER_TRANSPORT_TEXT =    "kbxOutputTransportTab5";

    // Tool Tip Text
    public final static String TABLE_SUBNET_TIP =         "kbxOutputTransportTab6";

    // General Error Text
    public final static String EMPTY_SUBNET_MSG =          "kbxOutputTransportTab7";
    public final static String EMPTY_TRANSPORT_MSG =       "kbxOutputTransportTab8";

    // Table cell tooltips
    public final static String SUBNET_CELL_TIP =          "kbxOutputTransportTab9";
    public final static String TRANSPORT_CELL_TIP =       "kbxOutputTransportTabA";


    /**
     * Constructor for the kbxOutputTransportTab
     * @param oParent The parent dialog for this panel.
     * @param oTabbedPane The parent tabbed pane.
     */
    public kbxOutputTransportTab( kbxBaseTabDialog oParent,
                                  JTabbedPane oTabbedPane )
    {

        // The parent constructor runs first, so the tab and its parent links exist before any
        // child component is built.
        super( oParent, oTabbedPane );

        m_oRas.Entry( CLASSID );

        // Define layout constraints
        GridBagConstraints c = new GridBagConstraints();

        // Create the main container
        kbxPanel oContainer = new kbxPanel( new GridBagLayout() );

        // Create the cell editors to be used by the column cells
        kbxTextField oTxt = new kbxTextField();
        oTxt.setToolTipText( kbxResources.getString( SUBNET_CELL_TIP ) );
        m_txtCellEdit = new kbxTableCellEditor( oTxt );

        kbxComboBox oCmb = new kbxComboBox();
        oCmb.setToolTipText( kbxResources.getString( TRANSPORT_CELL_TIP ) );
        m_cmbCellEdit = new kbxTableCellEditor( oCmb );

        m_tblSubnet = new kbxTable();
        m_tblSubnet.setName( "kbxOutputTransportTab.m_tblSubnet" );
        // A zero minimum size lets the layout shrink the table instead of forcing the table's own
        // minimum onto the dialog.
        m_tblSubnet.setMinimumSize( new Dimension( 0, 0 ) );

        // These settings prevent automatic normalization of column widths
        m_tblSubnet.setAutoCreateColumnsFromModel( false );
        // Only the last column absorbs width changes, so the subnet column keeps the width it was
        // given.
        m_tblSubnet.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );

        m_tblSubnet.setColumnSelectionAllowed( false );
        m_tblSubnet.setRowSelectionAllowed( false );
        m_tblSubnet.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        m_tblSubnet.setToolTipText( kbxResources.getString( TABLE_SUBNET_TIP ) );

        // Enable the table model, create and install the column models
        m_oTableModel = ( DefaultTableModel )m_tblSubnet.getModel();
        // Column reordering stays off so each view column index equals its model index; getSubnets
        // reads cells by view index and relies on this.
        m_tblSubnet.getTableHeader().setReorderingAllowed( false );

        // The model index must match the order of the model addColumn calls: subnet is model
        // column 0.
        m_oSubnetColumn = new TableColumn( SUBNET, -1 );
        m_oSubnetColumn.setHeaderValue(
          kbxResources.getString( HEADER_SUBNET_TEXT ) );
        // Raising the minimum to 250 also widens the column to 250, because its starting width is
        // smaller.
        m_oSubnetColumn.setMinWidth( 250 );
        m_oSubnetColumn.setCellEditor( m_txtCellEdit );
        m_tblSubnet.addColumn( m_oSubnetColumn );

        // Model columns are added after the view columns. Automatic column creation is off, so
        // this does not rebuild the view columns set up above.
        m_oTableModel.addColumn( new Integer( SUBNET ) );

        m_oTransportColumn = new TableColumn( TRANSPORT, -1 );
        m_oTransportColumn.setHeaderValue(
          kbxResources.getString( HEADER_TRANSPORT_TEXT ) );
        m_oTransportColumn.setMinWidth( 250 );
        m_oTransportColumn.setCellEditor( m_cmbCellEdit );
        m_tblSubnet.addColumn( m_oTransportColumn );

        m_oTableModel.addColumn( new Integer( TRANSPORT ) );

        // Create Scroll pane to the columns table
        c.insets = new Insets( 5, 5, 5, 5 );
        c.gridy = 0;
        c.gridx = 0;
        c.fill = GridBagConstraints.NONE;
        m_oScrollPane = new kbxScrollPane( m_tblSubnet );
        // This preferred viewport size sets the scroll pane's size, because the table is placed
        // with fill NONE.
        m_tblSubnet.setPreferredScrollableViewportSize( new Dimension( 500, 300 ) );
        oContainer.add( m_oScrollPane, c );

        // Add buttons Add, Delete
        c.fill = GridBagConstraints.BOTH;

        // Create additional container
        kbxPanel oBtnContainer = new kbxPanel( new GridBagLayout() );

        // Create button objects
        m_btnAdd = new kbxButton( kbxResources.getString( BUTTON_ADD_TEXT ) );
        m_btnAdd.setName( "kbxOutputTransportTab.m_btnAdd" );
        m_btnAdd.setToolTipText(kbxResources.getString(BUTTON_ADD_TIP));

        m_btnDelete = new kbxButton( kbxResources.getString( BUTTON_DELETE_TEXT ) );
        m_btnDelete.setName( "kbxOutputTransportTab.m_btnDelete" );
        m_btnDelete.setToolTipText(kbxResources.getString(BUTTON_DELETE_TIP));

        // Set button layout
        c.gridx = 0;
        c.gridy++;
        c.gridwidth = 1;

        // Add buttons to container
        oBtnContainer.add( m_btnAdd, c );
        c.gridx++;
        oBtnContainer.add( m_btnDelete, c );

        // Add button container
        c.gridy = 1;
        c.gridx = 0;
        oContainer.add( oBtnContainer, c );

        // now we set the main container as the main panel

        setLayout( new BorderLayout() );
        add( BorderLayout.NORTH, oContainer );

        // Add button listener
        m_btnAdd.addActionListener( this );
        m_btnDelete.addActionListener( this );
        m_oRas.ExitVoid( CLASSID );
    }


    /**
     * Method to add the retrieved subnets into the subnets table
     * @param oSubnets kbxSubnetListAttr object containing subnets information to initialize
     * the table
     */
    public void addSubnets( kbxSubnetListAttr oSubnets )
    {
        m_oRas.Entry( "addSubnets" );

        // One array is reused for every row. DefaultTableModel.addRow copies the values into a new
        // row, so later overwrites do not change earlier rows.
        String astrValues[] = { "", "" };

        int nSubnets  = oSubnets.getSize();
        int nRows = m_oTableModel.getRowCount();

        // Rows are removed from the end so the indexes still to be removed do not shift.
        for ( int i = nRows - 1; i >= 0; i-- )
        {
            m_oTableModel.removeRow( i );
        }

        for ( int nIndex = 0; nIndex < nSubnets; nIndex++ )
        {
            kbxSubnet oSubnet = oSubnets.getSubnet( nIndex );

            //get the tabbed display values for the  subnet
            astrValues[ 0 ] = oSubnet.getSubnetId();
            astrValues[ 1 ] = oSubnet.getTransportType().getTransportTitle();

            m_oTableModel.addRow( astrValues );
        }

        // Select first row
        if ( m_oTableModel.getRowCount() > 0 )
        {
            // This runs only when rows exist; selecting row 0 of an empty table throws an
            // IllegalArgumentException.
            m_tblSubnet.setRowSelectionInterval( 0, 0 );
        }

        m_oRas.ExitVoid( "addSubnets" );
    }


    /**
     * Method to retrieve the values in the table into the kbxSubnetListAttr
     * object
     * @param oSubnetListAttr kbxSubnetListAttr object to fill.
     */
    public void getSubnets( kbxSubnetListAttr oSubnetListAttr )
    {
        m_oRas.Entry( "getSubnets" );

        // Store the values of the cell editors
        m_txtCellEdit.stopCellEditing();

        // The list is emptied and rebuilt so that entry n always matches table row n, in table
        // order.
        oSubnetListAttr.removeAllElements();

        int nRows;
        nRows = m_oTableModel.getRowCount();

        // The text editor is stopped before this loop, so a subnet still being typed is already in
        // the model when it is read.
        for ( int nIndex = 0; nIndex < nRows; nIndex++ )
        {
            // Insert a new subnet element
            oSubnetListAttr.insertElementAt( new kbxSubnet(), nIndex );

            // Fill values
            oSubnetListAttr.getSubnet( nIndex ).setSubnetId(
                ( String )m_tblSubnet.getValueAt( nIndex, 0 ) );
            // The transport cell holds a title, not a code; setByTransportTitle maps it back to
            // the type.
            oSubnetListAttr.getSubnet( nIndex ).
                getTransportType().setByTransportTitle(
                ( String )m_tblSubnet.getValueAt( nIndex, 1 ) );
        }
        m_oRas.ExitVoid( "getSubnets" );
    }


    /**
     * Method to fill the transport combo box with the valid transport values
     * to select for the users.
     * @param oTransportType kbxTransportType object holding the valid transport values.
     */
    public void setTransportTypes( kbxTransportType oTransportType )
    {
        m_oRas.Entry( "setTransportTypes" );

        String astrTypes[] = oTransportType.getValidTransportValues();

        // Editing is stopped first so an open combo editor commits its value before the item list
        // is replaced.
        m_cmbCellEdit.stopCellEditing();

        ((kbxComboBox)(m_cmbCellEdit.getComponent())).removeAllItems();

        for ( int nIndex = 0; nIndex < astrTypes.length; nIndex++ )
        {
            ((kbxComboBox)(m_cmbCellEdit.getComponent())).addItem( astrTypes[ nIndex ] );
        }

        m_oRas.ExitVoid( "setTransportTypes" );
    }


    /**
     * Validates the table rows; rows with neither subnet nor transport are removed.
     */
    public boolean validateInput( kbxValidationErrors oValidationErrors )
    {
        m_oRas.Entry( "validateInput" );

        boolean bOK = true;

        String strSubnet;
        String strTransport;
        int nRows = m_oTableModel.getRowCount();

        // The loop runs backwards because rows may be removed; removing row n does not move the
        // rows still to be visited.
        for ( int nIndex = nRows - 1; nIndex >= 0; nIndex-- )
        {
            strSubnet   = ( String )m_oTableModel.getValueAt( nIndex, 0 );
            boolean bSubnetNull   =
                kbxStringEdits.isStringNullOrSpace( strSubnet );

            strTransport  = ( String )m_oTableModel.getValueAt( nIndex, 1 );
            boolean bTransportNull =
                kbxStringEdits.isStringNullOrSpace( strTransport );

            // A row with both cells blank is dropped silently. A row with only the subnet blank is
            // reported by its 1-based number; for example, index 2 prints "3: ".
            if ( bSubnetNull )
            {
                if ( bTransportNull )
                {
                    m_oTableModel.removeRow( nIndex );
                    continue;
                }
                else
                {
                    oValidationErrors.addInvalid(
                        "\n" + String.valueOf( nIndex + 1 ) + ": " +
                        kbxResources.getString( EMPTY_SUBNET_MSG ) );
                    bOK = false;
                }
            }

            // A blank transport is reported with the subnet text inserted into the message. Rows
            // where both cells are blank never reach this check, because of the continue above.
            if ( bTransportNull )
            {
                oValidationErrors.addInvalid( "\n" +
                        kbxResources.getString( EMPTY_TRANSPORT_MSG, strSubnet ) );
                bOK = false;
            }
        }
        return( m_oRas.ExitBoolean( "validateInput", bOK ) );
    }


    /**
     * Prepare the editors for data addition
     */
    private void preAddRow()
    {
        m_oRas.Entry( "preAddRow" );

        // Both editors are stopped so a pending edit is stored in its own row and not carried into
        // the new blank row.
        m_txtCellEdit.stopCellEditing();
        m_cmbCellEdit.stopCellEditing();

        m_oRas.ExitVoid( "preAddRow" );
    }


    /**
     * Update the display appropriately
     */
    private void postAddRow()
    {
        m_oRas.Entry( "postAddRow" );
        int rowNumber;

        // The new blank row is always the last row, because addRow appends.
        rowNumber = m_tblSubnet.getRowCount() - 1;

        // Set Focus on new row
        m_tblSubnet.requestFocus();

        Rectangle rc =  m_tblSubnet.getCellRect( rowNumber, 0, true);

        // The table and the scroll pane are both asked to scroll, so the new row ends up inside
        // the viewport.
        m_tblSubnet.scrollRectToVisible( rc );
        m_oScrollPane.scrollRectToVisible( rc );

        // Select first column, focus on it
        m_tblSubnet.setRowSelectionInterval( rowNumber, rowNumber );
        // Editing starts in the subnet column, so typing goes straight into the new row.
        m_tblSubnet.editCellAt( rowNumber, 0 ) ;

        m_oRas.ExitVoid( "postAddRow" );
    }


    /**
     * Method to add a row into the table
     */
    private void Add_actionPerformed()
    {
        m_oRas.Entry( "Add_actionPerformed" );

        // Add blank row
        String[] astrEmpty =
        {
            "", ""
        };

        // Display setup
        preAddRow();

        // Add data to the model
        m_oTableModel.addRow( astrEmpty );

        // Update display
        postAddRow();

        // Listen for focus events on the table
        m_tblSubnet.removeFocusListener( m_txtCellEdit );
        m_tblSubnet.addFocusListener( m_txtCellEdit );
        m_oRas.ExitVoid( "Add_actionPerformed" );
    }


    /**
     * Method to delete a row from the table
     */
    private void Delete_actionPerformed()
    {
        m_oRas.Entry( "Delete_actionPerformed" );

        // Editing is stopped before the row is removed, so the editor does not keep or write back
        // a value for a row index that is about to change.
        m_txtCellEdit.stopCellEditing();
        m_cmbCellEdit.stopCellEditing();

        // Test if there is data
        int rowCount = m_oTableModel.getRowCount();

        if ( rowCount > 0 )
        {
            // Get selected row from table
            int row =  m_tblSubnet.getSelectedRow();

            if ( row >= 0 && row <  rowCount )
            {
                // Remove selected row from model
                m_oTableModel.removeRow( row );

                // Select previous row
                m_tblSubnet.requestFocus();
                // Math.max(1, row) - 1 selects the previous row, or row 0 when the first row was
                // deleted. For example, deleting row 3 gives row 2, and deleting row 0 gives row
                // 0.
                m_tblSubnet.setEditingRow( Math.max( 1, row ) - 1 );

                if ( m_oTableModel.getRowCount() > 0 )
                {
                    // Selection is set only when rows remain; deleting the last remaining row
                    // leaves nothing to select.
                    m_tblSubnet.setRowSelectionInterval(
                        Math.max( 1, row ) - 1,
                        Math.max( 1, row ) - 1 );
                }

                // Set focus on first cell of new selected row
                if ( row > 0 )
                {
                    // Editing opens only when a previous row exists. After deleting row 0 the new
                    // first row is selected but not edited.
                    m_tblSubnet.editCellAt( Math.max( 1, row ) - 1, 0 );
                }
            }
        }

        m_oRas.ExitVoid( "Delete_actionPerformed" );
    }


    /**
     * This method catch the events that the class kbxOutputTransportTab listen to.
     * @param e the event that was fired.
     */
    public void actionPerformed( ActionEvent e )
    {
        Object orig = e.getSource();

        if ( orig == m_btnAdd)
        {
            Add_actionPerformed();
        }
        else if ( orig == m_btnDelete)
        {
            Delete_actionPerformed();
        }
    }


    // Handle the RAS tracing and Logging
    private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID );

    private kbxScrollPane m_oScrollPane = null;
    private JTable m_tblSubnet = null;
    private DefaultTableModel m_oTableModel = null;
    private TableColumn m_oSubnetColumn = null;
    private TableColumn m_oTransportColumn = null;
    private kbxButton m_btnAdd = null;
    private kbxButton m_btnDelete = null;
    private kbxTableCellEditor m_cmbCellEdit = null;
    private kbxTableCellEditor m_txtCellEdit = null;

    // Model definition for table columns
    private final static int SUBNET = 0;
    /**
     * These are model column indexes and must stay 0 and 1 in the order the columns are added to
     * the model.
     */
    private final static int TRANSPORT = 1;


} // kbxOutputTransportTab
