/*
 * Builds a modal Swing dialog that collects a target file, a namespace, a no-recursion flag and an
 * editable table of metadata sets, each a type plus a name pattern, and runs the metadata export
 * from them. The table is an inner kbxTable whose model reads and writes the dialog's m_sets
 * vector directly, so the vector's index equals the table row. The ObjectsList constructor also
 * fills m_namespaces and m_sets, which is why the list is built before the Add action can run. On
 * OK, every set receives the current namespace and recursion flag before the array goes to
 * kbxMdrCommandLineUtils.runKrrExporter. A non-zero return shows the captured log.
 */
package com.rallanix.roma.kbxrom.Mdr.CmdLine;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBoxId;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxHelp;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTable;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTableCellEditor;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrObjectSelectionDialog;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrTextField;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrUtils;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.StringWriter;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class kbxMdrExporterDialog
  extends kbxBaseDialog
{

  public static final String CLASSID = kbxMdrExporterDialog.class.getName();
  /**
   * Preference key under which the directory of the last file chosen in the save dialog is stored
   * and later read back as the chooser's starting directory.
   */
  public static final String MDR_DIR_INIPARM = "MdrImporter.Directory";


  public kbxMdrExporterDialog()
  {
    // The dialog is modal and owned by the applet canvas.
    super( kbxAppletCanvas.getCanvas(), "Metadata Exporter", true );

    setResizable( true );  // resize SetsList

    GridBagConstraints c = new GridBagConstraints();

    // create left top panel
    // with filename and namespace

    kbxLabel    fnameLabel = new kbxLabel( "Metadata Filename" );
    m_fldFilename = new kbxMdrTextField();
    m_btnFilename = new kbxButton( "..." );
    m_btnFilename.setToolTipText( "Select name of target file" );
    m_btnFilename.addActionListener( new ActionFilename() );

    kbxLabel    nsLabel = new kbxLabel( "Namespace" );
    m_fldNamespace = new kbxMdrTextField();
    m_btnNamespace = new kbxButton( "..." );
    m_btnNamespace.setToolTipText( "Select the existing namespace" );
    m_btnNamespace.addActionListener( new ActionNamespace() );

    kbxPanel    topLeftPanel = new kbxPanel( new GridBagLayout() );

    // Top grid: column 0 holds the labels, column 1 the text fields (weightx 1, so only they
    // widen), and column 2 the "..." buttons. RELATIVE gridy stacks each pair of adds into rows 0
    // and 1.
    c.insets = new Insets( 0, 0, 5, 5 );
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.gridx = 0;
    c.gridy = GridBagConstraints.RELATIVE;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 0;
    c.weighty = 0;

    topLeftPanel.add( fnameLabel, c );
    topLeftPanel.add( nsLabel, c );

    c.gridx = 1;
    c.weightx = 1;

    topLeftPanel.add( m_fldFilename, c );
    topLeftPanel.add( m_fldNamespace, c );

    c.insets = new Insets( 0, 0, 5, 0 );
    c.gridx = 2;
    c.weightx = 0;

    topLeftPanel.add( m_btnFilename, c );
    topLeftPanel.add( m_btnNamespace, c );

    //-------------------------------------------------------------------------

    // create center left panel
    // with objects list

    m_lstObjects = new ObjectsList( this );

    // The table is wrapped in a scroll pane so that long lists of sets scroll inside the dialog.
    m_scrollObjects = new kbxScrollPane( m_lstObjects );

    // create center right panel
    // with buttons

    m_btnAdd = new kbxButton( "Add" );
    m_btnAdd.setToolTipText( "Add line to the objects list" );
    m_btnAdd.addActionListener( new ActionAdd() );

    m_btnDelete = new kbxButton( "Delete" );
    m_btnDelete.setToolTipText( "Remove line from the objects list" );
    m_btnDelete.addActionListener( new ActionDelete() );

    kbxPanel  buttonsPanel = new kbxPanel( new GridBagLayout() );

    // The filler panels with weighty 1 above, between and below Add and Delete share the spare
    // height equally, so the two buttons sit spaced out around the middle of the column.
    c.insets = new Insets( 0, 0, 0, 0 );
    c.anchor = GridBagConstraints.CENTER;
    c.fill = GridBagConstraints.BOTH;
    c.gridx = 0;
    c.gridy = GridBagConstraints.RELATIVE;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 1;
    c.weighty = 1;

    buttonsPanel.add( new kbxPanel(), c );

    c.weighty = 0;

    buttonsPanel.add( m_btnAdd, c );

    c.weighty = 1;

    buttonsPanel.add( new kbxPanel(), c );

    c.weighty = 0;

    buttonsPanel.add( m_btnDelete, c );

    c.weighty = 1;

    buttonsPanel.add( new kbxPanel(), c );

    // create center panel
    // with objects panel and button panel

    kbxPanel  centerPanel = new kbxPanel( new GridBagLayout() );

    // Centre row: the scrolling table takes all the extra width (weightx 1), and the button column
    // keeps its preferred width with a 5-pixel gap.
    c.insets = new Insets( 0, 0, 0, 5 );
    c.anchor = GridBagConstraints.CENTER;
    c.fill = GridBagConstraints.BOTH;
    c.gridx = GridBagConstraints.RELATIVE;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 1;
    c.weighty = 1;

    centerPanel.add( m_scrollObjects, c );

    c.insets = new Insets( 0, 0, 0, 0 );
    c.weightx = 0;

    centerPanel.add( buttonsPanel, c );

    //-------------------------------------------------------------------------

    // create boolean options
    // No recursion

    m_fldNoRecursion = new kbxCheckBox( "Do Not Search Subnamespaces" );

    //-------------------------------------------------------------------------

    // create bottom buttons panel
    // with buttons OK Cancel Help

    m_btnOK = new kbxButton( "OK" );
    m_btnOK.setToolTipText( "Start export" );
    m_btnOK.setDefaultCapable( true );

    // Registering OK as the root pane's default button makes Enter start the export.
    getRootPane().setDefaultButton( m_btnOK );
    m_btnOK.addActionListener( new ActionOK() );

    m_btnCancel = new kbxButton( "Cancel" );
    m_btnCancel.setToolTipText( "Close the window" );
    m_btnCancel.addActionListener( new ActionCancel() );

    m_btnHelp = new kbxButton( "Help" );
    m_btnHelp.setToolTipText( "What do I do now?" );
    m_btnHelp.addActionListener( new ActionHelp() );

    kbxPanel  rightPanel = new kbxPanel( new GridLayout( 1, 3, 10, 0 ) );

    rightPanel.add( m_btnOK );
    rightPanel.add( m_btnCancel );
    rightPanel.add( m_btnHelp );

    //-------------------------------------------------------------------------

    // create main body of the dialog

    // with selection panel at top
    // with center panel in the middle
    // with boolean options and buttons at bottom

    kbxPanel    body = new kbxPanel( new GridBagLayout() );

    // The body is one column. Only the centre panel has weighty 1, so resizing the dialog grows
    // the objects table and nothing else.
    c.insets = new Insets( 0, 0, 5, 0 );
    c.anchor = GridBagConstraints.CENTER;
    c.fill = GridBagConstraints.BOTH;
    c.gridx = 0;
    c.gridy = GridBagConstraints.RELATIVE;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 1;
    c.weighty = 0;

    body.add( topLeftPanel, c );
    c.weighty = 1;
    body.add( centerPanel, c );
    c.weighty = 0;
    body.add( m_fldNoRecursion, c );

    // create vertical spacer
    // between main panel (body)
    // and buttons panel (rightPanel)

    c.insets = new Insets( 0, 0, 0, 0 );

    c.weighty = 0;
    body.add( Box.createVerticalStrut( 30 ), c );  // space between boolean options and buttons

    // add buttons panel to the bottom of the body

    c.weighty = 0;

    body.add( rightPanel, c );

    JComponent contentPane = (JComponent)getContentPane();
    contentPane.setLayout( new BorderLayout() );
    contentPane.setBackground( Color.lightGray );
    contentPane.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
    contentPane.add( body, BorderLayout.CENTER );

    // The starting size of 500 by 400 is cut to fit the screen minus a 30-pixel margin on each
    // side, and the dialog is then centred within that area.
    setSize( new Dimension( 500, 400 ) );

    Insets margin = new Insets( 30, 30, 30, 30 ); // pixels for crop / center

    cropToScreen( margin );
    centerOnScreen( margin );
  } // kbxMdrExporterDialog

  /**
   * Namespace DNs from kbxMdrUtils, filled in by the ObjectsList constructor and passed to every
   * new MetadataSet the dialog creates.
   */
  private kbxDistinguishedName[]  m_namespaces;

  /**
   * Backing store for the table rows. It is created and seeded with one row by ObjectsList and
   * mutated by addRow, removeRow and Model.setValueAt.
   */
  private Vector  m_sets = null;                    // vector of kbxMdrCommandLineUtils.MetadataSet
  private kbxMdrTextField   m_fldFilename = null;   // filename field
  private kbxButton         m_btnFilename = null;   // filename selection button (...)
  private kbxMdrTextField   m_fldNamespace = null;  // namespace field
  private kbxButton         m_btnNamespace = null;  // namespace selection button (...)
  private ObjectsList       m_lstObjects = null;    // objects list
  private kbxScrollPane     m_scrollObjects = null; // scroll panel for the list
  private kbxButton         m_btnAdd = null;        // button to add a line to objects list
  private kbxButton         m_btnDelete = null;     // button to delete a line from objects list
  /**
   * When checked, every set is flagged to skip subnamespaces, both at export time and when the
   * name editor lists candidate names.
   */
  private kbxCheckBox       m_fldNoRecursion = null;
  private kbxButton         m_btnOK = null;         // OK button
  private kbxButton         m_btnCancel = null;     // Cancel button
  private kbxButton         m_btnHelp = null;       // Help button

  private static kbxRasTrace  m_ras = new kbxRasTrace( CLASSID );

  // //////////////////////////////////////////////////////////////////////////
  // Inner class that implements ActionListeners
  // //////////////////////////////////////////////////////////////////////////

  private class ActionFilename
    implements ActionListener
  {
    public void actionPerformed(
      ActionEvent e )
    {
      // A new chooser is created on each click. The .mdr filter is added as a choice, and
      // whichever filter is active when the user approves decides below whether the extension is
      // appended.
      JFileChooser fileChooser = new JFileChooser();
      fileChooser.addChoosableFileFilter( new FileFilter() );

      // set default directory to last used

      if( kbxAppletCanvas.getCanvas().getPreferences().isPrivateExists( MDR_DIR_INIPARM ) ) {
        fileChooser.setCurrentDirectory( new File(
          kbxAppletCanvas.getCanvas().getPreferences().getPrivateString( MDR_DIR_INIPARM ) ) );
      }

      int n = fileChooser.showSaveDialog( kbxMdrExporterDialog.this );

      // Nothing changes unless the user approves. In that case the directory is remembered and the
      // filename field is overwritten.
      if( n == JFileChooser.APPROVE_OPTION ) {
        File currentDirectory = fileChooser.getCurrentDirectory();

        // remember last used directory
        kbxAppletCanvas.getCanvas().getPreferences().putPrivate( MDR_DIR_INIPARM, currentDirectory.getAbsolutePath() );

        try {
          // A failure to save preferences only goes to the trace. The chosen file is still
          // applied.
          kbxAppletCanvas.getCanvas().getPreferences().savePrivate();
        }
        catch( kbxRomException ex0 ) {
          m_ras.PrintThrowable( ex0 );      // do not disturb user by message box
        }

        File f = fileChooser.getSelectedFile();

        if( fileChooser.getFileFilter() instanceof FileFilter ) {
          // The extension is added only while the .mdr filter is selected. For example, "out"
          // becomes "out.mdr", while "Data.MDR" stays unchanged because the test ignores case.
          f = FileFilter.completeName( f );
        }

        m_fldFilename.setText( f.getAbsolutePath() );
      }
    }
  } // ActionFilename

  private class ActionNamespace
      implements ActionListener
  {
    public void actionPerformed(
        ActionEvent e )
    {
      kbxMdrObjectSelectionDialog dlg = new kbxMdrObjectSelectionDialog();

      dlg.setVisible( true );

      // The namespace field changes only for an OK result with a non-null id. The selection dialog
      // is disposed in every case.
      if( dlg.getResult() == kbxBaseDialog.OK ) {
        // get selected object Id

        String objectId = dlg.getSelectedMdrAbsoluteId();

        if( objectId != null ) {
          m_fldNamespace.setText( objectId );
        }
      }

      dlg.dispose();
    }
  } // ActionNamespace

  private class ActionAdd
      implements ActionListener
  {
    public void actionPerformed(
        ActionEvent e )
    {
      // Any open cell edit is committed first so that its value reaches the old row before the
      // rows shift.
      m_lstObjects.stopEdit(); // end previous line editing

      // A new row starts as "all types, name *" over the namespaces loaded at startup.
      kbxMdrCommandLineUtils.MetadataSet  set =
          new kbxMdrCommandLineUtils.MetadataSet( m_namespaces, "", false, kbxMdrCommandLineUtils.MetadataSet.TYPE_ALL, "*" );

      int i = m_lstObjects.getSelectedRow();

      // The row goes in just below the selection, or at the end when nothing is selected. With row
      // 2 selected it becomes row 3. With no selection and 4 rows it becomes row 4.
      if( i >= 0 ) { i++; }
      else { i = m_sets.size(); }

      m_lstObjects.addRow( i, set );

      int j = m_lstObjects.getSelectedColumn();

      // The selected column is kept, with column 0 as the fallback. The new cell is then scrolled
      // into view, selected and put into edit mode.
      if( j < 0 ) { j = 0; }

      Rectangle  r = m_lstObjects.getCellRect( i, j, true );

      m_lstObjects.scrollRectToVisible( r );
      m_scrollObjects.scrollRectToVisible( r );

      m_lstObjects.setRowSelectionInterval( i, i );
      m_lstObjects.setColumnSelectionInterval( j, j );
      m_lstObjects.editCellAt( i, j );
      m_lstObjects.requestFocus();         // continue editing new cell
    }
  } // ActionAdd

  private class ActionDelete
    implements ActionListener
  {
    public void actionPerformed(
      ActionEvent e )
    {
      int i = m_lstObjects.getSelectedRow();

      // Delete does nothing without a selected row.
      if( i < 0 ) {
        return;
      }

      // The edit is stopped before removal so that the editor does not write into a row that is
      // about to disappear or move.
      m_lstObjects.stopEdit(); // end current line editing

      int j = m_lstObjects.getSelectedColumn();

      if( j < 0 ) { j = 0; }

      m_lstObjects.removeRow( i );

      // nothing left to select
      if( m_sets.size() == 0 ) {
        return;
      }

      // Selection moves to the row above the deleted one, or stays at row 0. Deleting row 3
      // selects row 2, and deleting row 0 selects the former row 1, now at index 0.
      if( i > 0 ) { i--; }

      m_lstObjects.setRowSelectionInterval( i, i );
      m_lstObjects.setColumnSelectionInterval( j, j );
      m_lstObjects.editCellAt( i, j );
      m_lstObjects.requestFocus();         // continue editing new cell
    }
  } // ActionDelete

  private class ActionOK
    implements ActionListener
  {
    public void actionPerformed(
      ActionEvent e )
    {
      kbxValidationErrors ve;
      String targetFile = m_fldFilename.getText();

      // The filename is the only required input. A blank or all-space value shows a validation
      // message, returns focus to the field and leaves the dialog open.
      if( kbxStringEdits.isStringNullOrSpace( targetFile ) ) {
        ve = new kbxValidationErrors();
        ve.addRequired( "Metadata Filename" );
        ve.displayValidationErrors();

        m_fldFilename.requestFocus();
        return;
      }

      // Pending cell edits are committed so that m_sets holds the values shown in the table before
      // it is copied.
      m_lstObjects.stopEdit(); // end current line editing

      String namespace = m_fldNamespace.getText();
      boolean noRecursion = m_fldNoRecursion.isSelected();

      // convert m_sets to kbxMdrCommandLineUtils.MetadataSet[]

      int size = m_sets.size();
      // The sets in the array are the same objects held in m_sets. The namespace and recursion
      // flag set here therefore stay on the table rows after the export.
      kbxMdrCommandLineUtils.MetadataSet  sets[] = new kbxMdrCommandLineUtils.MetadataSet[size];

      for( int i = 0; i < size; i++ ) {
        kbxMdrCommandLineUtils.MetadataSet  set =
            (kbxMdrCommandLineUtils.MetadataSet)m_sets.elementAt( i );

        set.setNamespace( namespace );
        set.setNoRecursion( noRecursion );

        sets[i] = set;
      }

      StringWriter  log = new StringWriter();

      try {
        // The exporter writes its messages into the in-memory log, which is displayed only when
        // the return code is non-zero.
        int rc = kbxMdrCommandLineUtils.runKrrExporter(
          log, new File( targetFile ), sets );

        if( rc != 0 ) {
          new kbxMdrErrorLogDialog( "Metadata exporter has completed unsuccessfully",
            log.toString() ).setVisible( true );
        }
      }
      catch( Exception ex0 ) {
        m_ras.PrintThrowable( ex0 );
        kbxUtility.showError( "Exception while running the Metadata exporter: " + ex0.getMessage() );
      }

      // The dialog hides after every run attempt, whether it succeeds, fails with a non-zero code
      // or throws.
      setVisible( false );
    }
  } // ActionOK

  private class ActionCancel
    implements ActionListener
  {
    public void actionPerformed(
      ActionEvent e )
    {
      // Cancel only hides the dialog. No export is run, and the entered values remain in the
      // fields.
      setVisible( false );
    }
  } // ActionCancel

  private class ActionHelp
    implements ActionListener
  {
    public void actionPerformed(
      ActionEvent e )
    {
      kbxHelp.showTopic( "help/rom/kbxMdrExporterFS" );
    }
  } // ActionHelp

  // //////////////////////////////////////////////////////////////////////////
  // Static inner classes that perform other functions
  // //////////////////////////////////////////////////////////////////////////

  private static class ObjectsList
      extends kbxTable
  {
    private Model                 m_model;
    private kbxTableCellEditor    m_editorType;
    private kbxTableCellEditor    m_editorName;

    private final kbxMdrExporterDialog  outer;

    public ObjectsList(
        kbxMdrExporterDialog outer )
    {
      // Built without a model because the backing vector, and the model that reads it, must exist
      // first. The model is attached below.
      super( (TableModel)null );

      this.outer = outer;

      m_model = null;               // table model
      m_editorType = null;          // editor for type column
      m_editorName = null;          //editor for name column

      // This initialises the enclosing dialog's shared state, so the dialog has no namespaces or
      // rows until this constructor has run.
      outer.m_namespaces = kbxMdrUtils.getNamespaceDNs();
      outer.m_sets = new Vector( 16, 32 );

      // create the first row in Objects List
      // which exports all the objects from all namespaces.

      outer.m_sets.add( new kbxMdrCommandLineUtils.MetadataSet( outer.m_namespaces, "", false, kbxMdrCommandLineUtils.MetadataSet.TYPE_ALL, "*" ) );

      m_model = new Model( this );

      setModel( m_model );

      // create type editor options

      kbxComboBoxId  typeOptions = new kbxComboBoxId();
      // Types 0 to 3 are always offered. Types 4 and 5 appear only when the XML root plug-in is
      // registered with the plug-in factory.
      typeOptions.addItem( 0, kbxMdrCommandLineUtils.MetadataSet.getTypeName( 0 ) );
      typeOptions.addItem( 1, kbxMdrCommandLineUtils.MetadataSet.getTypeName( 1 ) );
      typeOptions.addItem( 2, kbxMdrCommandLineUtils.MetadataSet.getTypeName( 2 ) );
      typeOptions.addItem( 3, kbxMdrCommandLineUtils.MetadataSet.getTypeName( 3 ) );
      if( kbxPlugInFactory.getFactory()
              .getRootPlugIn( "com.rallanix.roma.kbxplugin.Xml.kbxXmlRootPlugIn" )
              != null ) {
        typeOptions.addItem( 4, kbxMdrCommandLineUtils.MetadataSet.getTypeName( 4 ) );
        typeOptions.addItem( 5, kbxMdrCommandLineUtils.MetadataSet.getTypeName( 5 ) );
      }

      m_editorType = new kbxTableCellEditor( typeOptions );

      // create name editor options

      kbxComboBox  nameOptions = new kbxComboBox();
      nameOptions.setModel( new EditNameModel( this ) );

      m_editorName = new kbxTableCellEditor( nameOptions );

      // create columns

      setAutoCreateColumnsFromModel( false );

      int  i = 0;

      // Preferred widths of 350 and 900 keep roughly a 2:7 split. The last-column resize mode
      // hands any width change to the Name column.
      TableColumn col = new TableColumn( i++, 350 );
      col.setHeaderValue( "Type" );
      col.setCellRenderer( new TypeRenderer( this ) );
      col.setCellEditor( m_editorType );
      addColumn( col );

      col = new TableColumn( i++, 900 );
      col.setHeaderValue( "Name" );
      col.setCellEditor( m_editorName );
      addColumn( col );

      // set properties for table

      setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );
      setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
      setColumnSelectionAllowed( false );
      getTableHeader().setReorderingAllowed( false );
      // Row 0 can be selected here because the constructor has just inserted the default row.
      setRowSelectionInterval( 0, 0 );
      setColumnSelectionInterval( 0, 0 );
    } // ObjectsList

    // called by add and delete actions
    // when editing must stop

    public void stopEdit()
    {
      // Both editors are stopped because either one may be active. Stopping commits the value
      // through Model.setValueAt.
      m_editorType.stopCellEditing();
      m_editorName.stopCellEditing();
    }

    public void addRow(
        int n,
        kbxMdrCommandLineUtils.MetadataSet set )
    {
      // The vector is changed before the event fires, so the table rereads a row count and rows
      // that already include the change. The index must lie between 0 and the current size.
      outer.m_sets.add( n, set );
      m_model.fireTableRowsInserted( n, n );
    }

    public void removeRow(
        int n )
    {
      // The removal comes first for the same reason as in addRow. An index outside the vector
      // throws.
      outer.m_sets.remove( n );
      m_model.fireTableRowsDeleted( n, n );
    }

    private static class Model
        extends AbstractTableModel
    {
      private final ObjectsList list;

      private Model(
          ObjectsList list )
      {
        this.list = list;
      }

      public int getColumnCount()
      {
        return 0;
      }

      public String getColumnName(
          int c )
      {
        return null;
      }

      public int getRowCount()
      {
        // The row count always follows the shared vector, so rows are added or removed only
        // through that vector and then announced with the matching fire method.
        return this.list.outer.m_sets.size();
      }

      public boolean isCellEditable(
          int r,
          int c )
      {
        // Every cell is editable: the type through the id combo box and the name through the name
        // combo box.
        return true;
      }

      public Object getValueAt(
          int r,
          int c )
      {
        Object value = null;
        kbxMdrCommandLineUtils.MetadataSet  set =
            (kbxMdrCommandLineUtils.MetadataSet) list.outer.m_sets.elementAt( r );

        switch( c ) {
          // Column 0 yields the type id boxed as an Integer, which TypeRenderer turns back into a
          // type name for display.
          case 0: value = new Integer( set.getType() ); break;
          case 1: value = set.getName(); break;
        }

        return value;
      }

      public void setValueAt(
          Object value,
          int r,
          int c )
      {
        kbxMdrCommandLineUtils.MetadataSet  set =
            (kbxMdrCommandLineUtils.MetadataSet) list.outer.m_sets.elementAt( r );

        switch( c ) {
          // The type column expects an Integer value and the name column a String. Any other
          // column index is ignored.
          case 0: set.setType( (Integer)value ); break;
          case 1: set.setName( (String)value ); break;
        }
      }
    } // Model

    private static class TypeRenderer
        extends DefaultTableCellRenderer
    {

      private final ObjectsList list;

      private TypeRenderer(
          ObjectsList list )
      {
        this.list = list;
      }

      protected void setValue(
          Object value )
      {
        // The cell shows the type name instead of the numeric id stored in the set.
        super.setValue( kbxMdrCommandLineUtils.MetadataSet.getTypeName( (Integer)value ) );
      }
    } // TypeRenderer

    private static class EditNameModel
      extends AbstractListModel
      implements ComboBoxModel
    {
      private final ObjectsList list;

      private EditNameModel(
          ObjectsList list )
      {
        this.list = list;
        m_selected = null;
      }

      /**
       * The size and each element are recomputed from getItems on every call, so the list tracks
       * the row being edited at the moment of the call.
       */
      public int getSize()
      {
        return getItems().length;
      }

      public Object getElementAt(
          int index )
      {
        return getItems()[index];
      }

      public void setSelectedItem(
          Object anItem )
      {
        // The selection is kept only in this model and is cast to String, which requires a String
        // item.
        m_selected = (String)anItem;
      }

      public Object getSelectedItem()
      {
        return m_selected;
      }

      // take collection of object names according to the
      // current selections in the table

      private String[] getItems()
      {
        int  i = list.getEditingRow();

        // With no cell in edit mode the combo box offers no names.
        if( i < 0 ) {
          return new String[0];
        }

        kbxMdrCommandLineUtils.MetadataSet  line;
        line = (kbxMdrCommandLineUtils.MetadataSet) list.outer.m_sets.elementAt( i );

        // The current namespace text and recursion checkbox are copied into the row before its
        // names are fetched, so the choices match the filter the user has entered so far. This
        // also updates the row itself.
        line.setNamespace( list.outer.m_fldNamespace.getText() );
        line.setNoRecursion( list.outer.m_fldNoRecursion.isSelected() );

        return line.getObjectNames( list );
      }

      String m_selected;
    } // EditNameModel
  } // ObjectsList

  private static class FileFilter
      extends javax.swing.filechooser.FileFilter
  {
    public boolean accept(
        File f )
    {
      if( f == null ) {
        return false;
      }

      // Directories are accepted so that the user can move through folders. A file matches only
      // when its name ends in ".mdr" in any letter case, such as "x.MDR".
      if( f.isDirectory() ) {
        return true;
      }

      String fName = f.getName();

      if( fName == null ) {
        return false;
      }

      return fName.toLowerCase().endsWith( ".mdr" );
    }

    public String getDescription()
    {
      return "Metadata Files (*.mdr)";
    }

    public static File completeName(
        File f )
    {
      // A name that already ends in ".mdr" in any case is returned as it is. Otherwise ".mdr" is
      // added to the absolute path.
      if( f.getName().toLowerCase().endsWith( ".mdr" ) ) {
        return f;
      }

      return new File( f.getAbsolutePath() + ".mdr" );
    }
  } // FileFilter
}
