/*
 * Presents a table model's rows in sorted order without moving them. An indexes array maps each
 * view row to a model row. getValueAt and setValueAt translate rows through that array, and
 * checkModel resets it to the identity order whenever its length no longer matches the model's row
 * count. A single click on a table header sorts by that column, ascending unless Shift is held,
 * using a merge sort over the indexes that compares model cells by column type. Any tableChanged
 * event resets the order, which drops the current sort.
 */
package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.event.InputEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class kbxTableSorter extends kbxRomTableModel
{
    

    /**
     * Starts with an empty index array; a model must be set before getValueAt, setValueAt or
     * sorting are used, since checkModel reads its row count.
     */
    public kbxTableSorter()
    {
        m_oRas.Entry("kbxTableSorter()");
        indexes = new int[0];
        m_oRas.ExitVoid("kbxTableSorter()");
    }

    public kbxTableSorter(TableModel model) 
    {
        m_oRas.Entry("kbxTableSorter(TabelModel)");
        setModel(model);
        m_oRas.ExitVoid("kbxTableSorter(TableModel)");
    }
    
    public synchronized void setModel(TableModel model) 
    {
        m_oRas.Entry("setModel()");
        super.setModel(model);
        reallocateIndexes();
        m_oRas.ExitVoid("setModel()");
    }
	    
    public synchronized void tableChanged(TableModelEvent e) 
    {
        m_oRas.Entry("tableChanged()");
	// Resetting first keeps the index array as long as the model before the superclass handles the
	// event; the previous sort order is discarded.
	reallocateIndexes();
	super.tableChanged(e);
        m_oRas.ExitVoid("tableChanged()");
    }
	
    public synchronized Object getValueAt(int row, int column) 
    {
        m_oRas.Entry("getValueAt()");

        Object oRet = null;

        try {
            checkModel();
            // Maps the view row to its model row; a row outside the array yields an empty string
            // and a trace line instead of an exception.
            oRet = model.getValueAt(indexes[row], column);
        }
        catch ( java.lang.ArrayIndexOutOfBoundsException oEx ) {
            oRet = new String( "" );
            m_oRas.PrintString( oEx.getMessage() );
        } // catch
        
        return m_oRas.ExitObject("getValueAt()", oRet);
    }
	
    public synchronized void setValueAt(Object aValue, int row, int column) 
    {
        m_oRas.Entry("setValueAt()");
	checkModel();
	model.setValueAt(aValue, indexes[row], column);
        m_oRas.ExitVoid("setValueAt()");
    }
	
    public synchronized void addMouseListenerToHeaderInTable( JTable table ) 
    { 
        final kbxTableSorter sorter = this;
        final JTable tableView = table;
        tableView.setColumnSelectionAllowed(false);  
        java.awt.event.MouseAdapter listMouseListener =  new java.awt.event.MouseAdapter() { 
            public void mouseClicked(java.awt.event.MouseEvent e)
            {
                TableColumnModel      columnModel = tableView.getColumnModel();  
                // getColumnIndexAtX returns -1 past the last column, and convertColumnIndexToModel
                // passes -1 through, which the check below rejects.
                int                   viewColumn  = columnModel.getColumnIndexAtX(e.getX());  
                int                   column      = tableView.convertColumnIndexToModel(viewColumn);  

                if((e.getClickCount() == 1) && (column != -1)) {  
                    int shiftPressed     = e.getModifiers()&InputEvent.SHIFT_MASK;  
                    boolean ascending    = (shiftPressed == 0);  
                    sorter.sortByColumn( column, ascending );  
                } // if
            } 
        }; // MouseAdapter
            
        tableView.getTableHeader().addMouseListener( listMouseListener );
    } 
    
    public synchronized int getRowCount() 
    { 
        m_oRas.Entry("getColumnCount()");

        int iRet = 0;

        if (model == null)
            iRet = 0;
        else
            iRet = model.getRowCount(); 
        
        return m_oRas.ExitInt("getRowCount()", iRet);
    }
    
    public synchronized int getColumnCount() 
    { 
        
        m_oRas.Entry("getColumnCount()");

        int iRet = 0;

        if (model == null)
            iRet = 0;
        else
            iRet = model.getColumnCount(); 

        m_oRas.ExitInt("getColumnCount()", iRet);
        return iRet;
    }
	
    /**
     * row1 and row2 are model rows. Nulls sort first: two nulls are equal, and a null is less than
     * any value. Number columns compare as doubles, a column class exactly Date compares by
     * milliseconds, Boolean puts false before true, and other classes compare by toString; results
     * are -1, 0 or 1.
     */
    private int compareRowsByColumn(int row1, int row2, int column) 
    {
        m_oRas.Entry("compareRowsByColumn()");

	Class type = model.getColumnClass(column);
        TableModel data = model;
	
	// Check for nulls
        
        Object o1 = data.getValueAt(row1, column);
        Object o2 = data.getValueAt(row2, column);

        if ((o1 == null) && (o2 == null)) 
            return m_oRas.ExitInt("compareRowsByColumn()", 0);
        
        if (o1 == null)  
            return m_oRas.ExitInt("compareRowsByColumn()", -1);
        
        if (o2 == null)  
            return m_oRas.ExitInt("compareRowsByColumn()", 1);		

        if (type.getSuperclass() == ((stringClass == null) ?
                                     (stringClass = classForName("java.lang.String")) : stringClass)) {
	    int d = ((String)data.getValueAt(row1, column)).compareTo(
		    (String)data.getValueAt(row2, column));
	    if (d < 0)       
                return m_oRas.ExitInt("compareRowsByColumn()", -1);
	    else if (d > 0)  
                return m_oRas.ExitInt("compareRowsByColumn()", 1);
            else
                return m_oRas.ExitInt("compareRowsByColumn()", 0);
        } else if (((numberClass == null) ?
                    (numberClass = classForName("java.lang.Number")) : numberClass).isAssignableFrom(type)) {
	    // Any Number subclass matches, so 2 sorts before 10, whereas by toString "10" would
	    // precede "2".
	    double n1 = ((Number)data.getValueAt(row1, column)).doubleValue();
	    double n2 = ((Number)data.getValueAt(row2, column)).doubleValue();
            if (n1 < n2)
                return m_oRas.ExitInt("compareRowsByColumn()", -1);
            else if (n1 > n2)
                return m_oRas.ExitInt("compareRowsByColumn()", 1);
            else
                return m_oRas.ExitInt("compareRowsByColumn()", 0);
            } else if (type == ((dateClass == null) ?
                                (dateClass = classForName("java.util.Date")) : dateClass)) {
            // A column class that is a subclass of Date does not match here and is compared by
            // toString.
            long n1 = ((Date)data.getValueAt(row1, column)).getTime();
            long n2 = ((Date)data.getValueAt(row2, column)).getTime();
            if (n1 < n2) 
                return m_oRas.ExitInt("compareRowsByColumn()", -1);
            else if (n1 > n2) 
                return m_oRas.ExitInt("compareRowsByColumn()", 1);
            else
                return m_oRas.ExitInt("compareRowsByColumn()", 0);
        } else if (type == ((booleanClass == null) ?
                ( booleanClass = classForName("java.lang.Boolean")) : booleanClass)) {
            Boolean bool1 = ( Boolean )data.getValueAt(row1, column);
            boolean b1 = bool1.booleanValue();
            Boolean bool2 = ( Boolean )data.getValueAt(row2, column);
            boolean b2 = bool2.booleanValue();
            
            if (b1 == b2) 
                return m_oRas.ExitInt("compareRowsByColumn()", 0);
            else if (b1) 
                return m_oRas.ExitInt("compareRowsByColumn()", 1); // Define false < true
            else 
                return m_oRas.ExitInt("compareRowsByColumn()", -1);
	} else {
            int n = data.getValueAt(row1, column).toString().compareTo(
		data.getValueAt(row2, column).toString());
            if (n < 0) 
                return m_oRas.ExitInt("compareRowsByColumn()", -1);
            else if (n > 0) 
                return m_oRas.ExitInt("compareRowsByColumn()", 1);
            else
                return m_oRas.ExitInt("compareRowsByColumn()", 0);
        }
    }
	
    /**
     * Tries each sorting column in turn; the first that differs decides, with the sign flipped
     * when descending, and rows equal on all columns give 0.
     */
    private int compare(int row1, int row2) 
    {
        m_oRas.Entry("compare()");
        
        compares++;

	for (int level = 0; level < sortingColumns.size(); level++) {
            int column = ((Integer)sortingColumns.elementAt(level)).intValue();

            int result = compareRowsByColumn(row1, row2, column);
	    if (result != 0) 
                return m_oRas.ExitInt("compare()", ascending ? result : -result);
        } // for
        
        return m_oRas.ExitInt("compare()", 0);
    }
	
    private void reallocateIndexes() 
    {
        m_oRas.Entry("reallocateIndexes()");
        
	int rowCount = model.getRowCount();
        
	indexes = new int[rowCount];	
	for (int row = 0; row < rowCount; row++) 
            indexes[row] = row;

        m_oRas.ExitVoid("reallocateIndexes()");
    }
	
    private void checkModel() 
    {
        m_oRas.Entry("checkModel()");
        
        // A length mismatch means the model changed without tableChanged reaching the sorter; the
        // order is reset to the identity and the event is traced.
        if (indexes.length != model.getRowCount()) {
            reallocateIndexes();
            m_oRas.PrintExceptionString( "Sorter not informed of a change in model." );
        }
        
        m_oRas.ExitVoid("checkModel()");
    }
	
    private void sort(Object sender) 
    {
        m_oRas.Entry("sort()");

        checkModel();
			
        compares = 0;
        // The clone serves as scratch space and indexes receives the result; both must start with
        // the same content, since the recursion swaps their roles.
        shuttlesort( indexes.clone(), indexes, 0, indexes.length );
        
        m_oRas.ExitVoid("sort()");
    }

    /**
     * Sorts from[low..high) into to[low..high): each half is sorted from to into from, then the
     * halves are merged back into to; ranges under two elements already match in both arrays.
     */
    private void shuttlesort(int from[], int to[], int low, int high) 
    {
        m_oRas.Entry("shuttlesort()");

	if (high - low < 2) 
            return;
    	
	int middle = (low + high)/2;
	shuttlesort(to, from, low, middle);
	shuttlesort(to, from, middle, high);
		
	int p = low;
	int q = middle;
	
        // For a range of four or more that is already ordered across its midpoint, the halves are
        // copied unchanged and the merge is skipped.
        if (high - low >= 4 && compare(from[middle-1], from[middle]) <= 0) {
            for (int i = low; i < high ; i++) 
                to[i] = from[i];
            
            return;
	}
	
	for (int i = low; i < high; i++) {
            // Takes from the lower half while its head is not greater than the upper head, so
            // equal rows keep their order; model rows 0 and 1 holding 5 and 3 compare as 1, so
            // indexes becomes [1, 0].
            if (q >= high || (p < middle && compare(from[p], from[q]) <= 0)) 
                to[i] = from[p++];
            else 
                to[i] = from[q++];
        } // for
        
        m_oRas.ExitVoid("shuttlesort()");
    }
    
    final void sortByColumn(int column, boolean ascending) 
    {
        m_oRas.Entry("sortByColumn()");
        
        this.ascending = ascending;
	sortingColumns.removeAllElements();
	sortingColumns.addElement(new Integer(column));
	sort(this);
	// Notifies through the superclass directly, because this class's tableChanged would reset the
	// indexes and undo the sort.
	super.tableChanged(new TableModelEvent(this));
        
        m_oRas.ExitVoid("sortByColumn()");
    }
    
    /**
     * Turns a missing class into NoClassDefFoundError; the static Class fields below are filled
     * through it on first use.
     */
    static Class classForName(String className) 
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * indexes[viewRow] holds the model row shown at that view row.
     */
    private int   indexes[];
    private Vector sortingColumns = new Vector();
    private boolean ascending = true;

    private int compares;
    private static kbxRasTrace m_oRas   = new kbxRasTrace( "kbxTableSorter" );
    static Class stringClass = null;
    static Class numberClass = null;
    static Class dateClass = null;
    static Class booleanClass = null;
} // class
