/*
 * Shows a modal, resizable dialog that lists an array of name/value pairs in a two-column table,
 * with a Close button beneath it. The constructor stores the array and builds the table, whose
 * model reads rows straight from the dialog's array on every call. It then lays out the table and
 * button, packs the window, crops it to the screen and centers it. Close only hides the dialog;
 * because it is modal, the caller's setVisible(true) returns at that point and the caller must
 * dispose it.
 */
package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTable;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public class kbxMdrDetailsDialog extends kbxBaseDialog
{
  // constants
  public static final String CLASSID      = kbxMdrDetailsDialog.class.getName();

  /**
   * Resource keys are this class name plus a numeric suffix, looked up through kbxResources for
   * the title, the two column headers and the button label.
   */
  public static final String TITLE        = CLASSID + "101";
  public static final String HEADER_NAME  = CLASSID + "102";
  public static final String HEADER_VALUE = CLASSID + "103";
  public static final String BUTTON_CLOSE = CLASSID + "104";


  // members
  private kbxNameValuePair[] m_details = null;

  private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);


  // construction

  public kbxMdrDetailsDialog (kbxNameValuePair[] details)
  {
    // The final true makes the dialog modal, so setVisible(true) blocks the caller until the
    // dialog is hidden.
    super(kbxAppletCanvas.getCanvas(),
    kbxResources.getString(TITLE), true);

    // The table model keeps this reference and reads it on every row and cell lookup. It must be
    // non-null, because getRowCount reads its length.
    m_details = details;

    setResizable(true);

    final GridBagConstraints GBC = new GridBagConstraints();

    // The table

    kbxScrollPane pnlTree = new kbxScrollPane(new TableDetails(this));

    // The buttons

    kbxButton btnClose = new kbxButton(kbxResources.getString(BUTTON_CLOSE));
    btnClose.setDefaultCapable(true);
    // As the root pane's default button, Close is triggered by Enter anywhere in the dialog.
    getRootPane().setDefaultButton(btnClose);

    btnClose.addActionListener(new ActionClose());


    // Layout

    kbxPanel pnlTemp;
 
    pnlTemp = new kbxPanel(new GridBagLayout());
    pnlTemp.setBorder(null);
 
    GBC.insets = new Insets(5,5,5,5);
    GBC.anchor = GridBagConstraints.CENTER;
    GBC.fill = GridBagConstraints.BOTH;
    GBC.gridx = 0;
    // RELATIVE rows in column 0 stack the components in the order they are added, so the table
    // sits above the button.
    GBC.gridy = GridBagConstraints.RELATIVE;
    GBC.gridwidth = 1;
    GBC.gridheight = 1;
    // Full weights give all spare space to the table, so resizing the dialog grows the table.
    GBC.weightx = 1.0;
    GBC.weighty = 1.0;
    pnlTemp.add(pnlTree, GBC);

    // The button keeps its preferred size and stays centered under the table.
    GBC.fill = GridBagConstraints.NONE;
    GBC.weightx = 0.0;
    GBC.weighty = 0.0;
    pnlTemp.add(btnClose, GBC);

    JComponent contentPane = (JComponent)getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.setBackground(Color.lightGray);
    contentPane.setBorder(null);
    contentPane.add(pnlTemp, BorderLayout.CENTER);

    // Resize and center
 
    pack();
    Insets insets = new Insets(0,0,0,0);
    cropToScreen(insets);
    centerOnScreen(insets);
  }



  // action for close button
  private class ActionClose implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      setVisible(false);
    }
  }


  // string table rep
  private static class TableDetails extends kbxTable
  {
    private final kbxMdrDetailsDialog dialog;

    public TableDetails (kbxMdrDetailsDialog dialog)
    {
      super();
      this.dialog = dialog;

      // This must come before setModel. With auto-creation on, installing the model would rebuild
      // the columns from the model, which reports zero columns, and the two columns added here
      // would be lost.
      setAutoCreateColumnsFromModel(false);

      // This column is bound to model index 0 (names) and is 200 pixels wide; the column below
      // shows model index 1 (values) at 300.
      TableColumn col_0 = new TableColumn(0, 200);
      col_0.setHeaderValue(kbxResources.getString(HEADER_NAME));
      addColumn(col_0);

      TableColumn col_1 = new TableColumn(1, 300);
      col_1.setHeaderValue(kbxResources.getString(HEADER_VALUE));
      addColumn(col_1);

      // Only the value column absorbs width changes when the table is resized.
      setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
      setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      setColumnSelectionAllowed(false);

      setModel(new Model(this));

      getTableHeader().setReorderingAllowed(false);
    }


    public static class Model extends AbstractTableModel
    {
      private final TableDetails details;

      public Model (TableDetails details)
      {
        this.details = details;
      }

      public int getColumnCount ()
      {
        return 0;
      }

      public int getRowCount ()
      {
        // There is one row per pair, read live from the dialog's array.
        return details.dialog.m_details.length;
      }

      public String getColumnName (int column)
      {
        return null;
      }

      public Object getValueAt (int row, int column)
      {
        String sValue = null;
 
        // The column is the model index set on each TableColumn; any index other than 0 or 1
        // yields null.
        switch (column)
        {
          case 0:
            sValue = details.dialog.m_details[row].getName();
            break;
 
          case 1:
            sValue = details.dialog.m_details[row].getValue();
            break;
        }
 
        return sValue;
      }
    }
  }
}
