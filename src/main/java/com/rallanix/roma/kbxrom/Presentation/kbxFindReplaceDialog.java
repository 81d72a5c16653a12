package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.Attribute.kbxPickListData;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxList;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxMsgBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPickList;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPickListTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.PlugIn.kbxSearchResult;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Tabbed find/replace dialog with three tabs: the results tab, a "Search In" attribute pick list
 * and a "for Types" class pick list. Find and Replace are enabled only while at least one class
 * and one attribute are picked, and Replace also needs bReplaceAllowed.
 */
public class kbxFindReplaceDialog extends kbxBaseTabDialog
{
    /**
     * When bReplaceAllowed is false, the Replace button stays disabled and the replace field on
     * the results tab is disabled.
     */
    public kbxFindReplaceDialog(kbxAppletCanvas oCanvas, kbxFindCriteriaAttrList
            oAttrList, boolean bReplaceAllowed)
    {
        super( oCanvas, true );
        m_oRas.Entry("kbxFindReplaceDialog"); // ras tracing
        // Keep the inbound stuff
        this.m_bReplacedAllowed = bReplaceAllowed;      // may be disabled
        this.m_oAttrCriteria = oAttrList;
        // Set up our multi-section display
        final JComponent oContentPane = (JComponent) getContentPane();
        // Compute the default dimensions
        final Dimension oSizeScreen = getToolkit().getScreenSize();
        // The default 620x500 is clamped to the screen and then centred; on an 800x600 screen it
        // stays 620x500 and sits at (90, 50).
        final Dimension oSize = new Dimension( 620, 500 );
        // Not too tall
        if ( oSize.height > oSizeScreen.height )
            oSize.height = oSizeScreen.height;
        // Not too wide
        if ( oSize.width > oSizeScreen.width )
            oSize.width = oSizeScreen.width;
        // Default size for tab page
        setSize( oSize );
        // Center on screen
        setLocation( (oSizeScreen.width - oSize.width) / 2,
                (oSizeScreen.height - oSize.height) / 2 );
        // Dialog is not resizable
        setResizable( false );
        // Default title
        setTitle(kbxResources.getString("ROM.TAB.000008"));
        // Create the box for the five buttons which go down below
        final kbxPanel oPanelButtons = new kbxPanel(
                new GridLayout(1, 5, 10, 0) );
        // Create an empty summary element with ONLY a 5px top border
        oPanelButtons.setBorder( BorderFactory.createEmptyBorder(5,0,0,0));
        // Create the button for close access
        m_btnClose = new kbxButton( kbxResources.getString("ROM.TAB.000000"));
        m_btnClose.addActionListener( new ActionClose());
        m_btnClose.setToolTipText(kbxResources.getString("ROM.TAB.000001"));
        m_btnClose.setMnemonic(
                kbxResources.getAccelerator("ROM.TAB.000000"));
        oPanelButtons.add( m_btnClose );
        // Create the reset button
        m_btnReset = new kbxButton( kbxResources.getString("ROM.TAB.00000O"));
        m_btnReset.addActionListener( new ActionReset());
        m_btnReset.setToolTipText(kbxResources.getString("ROM.TAB.00000P"));
        m_btnReset.setMnemonic(
                kbxResources.getAccelerator("ROM.TAB.00000O"));
        oPanelButtons.add(m_btnReset);
        // Create the button for Find access
        m_btnFind = new kbxButton( kbxResources.getString("ROM.TAB.000002"));
        m_btnFind.addActionListener( new ActionFind());
        m_btnFind.setToolTipText(kbxResources.getString("ROM.TAB.000003"));
        m_btnFind.setMnemonic(
                kbxResources.getAccelerator("ROM.TAB.000002"));
        oPanelButtons.add( m_btnFind );
        // Create the button for Replace access
        m_btnReplace = new kbxButton( kbxResources.getString("ROM.TAB.000004"));
        m_btnReplace.addActionListener( new ActionReplace());
        m_btnReplace.setToolTipText(kbxResources.getString("ROM.TAB.000005"));
        m_btnReplace.setMnemonic(
                kbxResources.getAccelerator("ROM.TAB.000004"));
        oPanelButtons.add( m_btnReplace );
        // Default state
        m_btnFind.setEnabled(false);
        m_btnReplace.setEnabled(false);
        m_iSelectedClasses = 0;
        m_iSelectedAttrs = 0;
        // Create the button for help access
        m_btnHelp = new kbxButton( kbxResources.getString("ROM.CTL.000002") );
        m_btnHelp.addActionListener( new ActionHelp() );
        m_btnHelp.setToolTipText( kbxResources.getString("ROM.CTL.000005") );
        m_btnHelp.setMnemonic(kbxResources.getAccelerator("ROM.CTL.000002"));
        oPanelButtons.add( m_btnHelp );
        // Create the main panel holding the JTabbedPane
        final kbxPanel oPanelMain = new kbxPanel( new BorderLayout() );
        // Create an empty border for padding
        oPanelMain.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5));
        // Add the tabs, padding it around the border
        oPanelMain.add( m_oJTabbedPane, BorderLayout.CENTER );
        // Add the button table
        oPanelMain.add( oPanelButtons, BorderLayout.SOUTH );
        // Set tab layout manager for border pane
        oContentPane.setLayout( new BorderLayout());
        // Set tab background color to be light gray
        oContentPane.setBackground(Color.lightGray);
        // Create an empty border for padding
        oContentPane.setBorder( BorderFactory.createEmptyBorder(2,2,2,2));
        // Add the tabs, padding it around the border
        oContentPane.add(oPanelMain, BorderLayout.CENTER);
        // Add the tabs now that everything is ready
        buildTabs();
        // Tell the help system where to find the help page
        setHelp( HELP );
        // Listen for when this window opens
        addWindowListener(new LocalWindowListener(this));
        // Ras tracing
        m_oRas.ExitVoid("kbxFindReplaceDialog");
        // We're all done
    } // end of constructor

    /**
     * Does nothing.
     */
    public void doOK()
    {
    }
    /**
     * Called when dialog is ready for user interation
     */
    public int ready()
    {
        // Ask parent to do the work
        final int iRc = super.ready();
        // Update the button state
        setButtons();
        return iRc;
    }

    private class ActionClose implements ActionListener
    {
        public void actionPerformed( ActionEvent oEvent ) { close( OK ); }
    }

    private class ActionReset implements ActionListener
    {
        public void actionPerformed( ActionEvent oEvent ) { doReset(); }
    }

    private class ActionFind implements ActionListener
    {
        /**
         * ready() runs even when doFind returns early on Cancel, so the busy state is always
         * cleared and the buttons recomputed.
         */
        public void actionPerformed( ActionEvent oEvent ) { busy(); doFind(false); ready(); }
    }

    private class ActionReplace implements ActionListener
    {
        public void actionPerformed( ActionEvent oEvent ) { busy(); doFind(true); ready(); }
    }

    private class ActionHelp implements ActionListener
    {
        public void actionPerformed( ActionEvent oEvent ) { doHelp(); }
    }

    /**
     * Used as listener for when this window opens
     */
    private static class LocalWindowListener extends WindowAdapter
    {
        /**
         * This is a static class, so the dialog is reached through this explicit reference.
         */
        private LocalWindowListener( kbxFindReplaceDialog oDlg) { this.oDlg = oDlg; }
        public void windowOpened(WindowEvent event )
        {
            // Do some work - set the focus at the field.
            if ( oDlg.m_oFindReplaceTab != null )
                oDlg.m_oFindReplaceTab.setFocus();
        }
        // Pick up this object
        private final kbxFindReplaceDialog oDlg;
    }
    /*
     * Method to reset the dialog for the given data
     */
    public void doReset( ) {
        m_oRas.Entry("doReset");
        // Only the result rows are cleared; picked attributes, classes and typed text stay.
        m_oFindReplaceTab.reset();
        m_oRas.ExitVoid("doReset");
    }

    /**
     * Method to perform a find on the given object data
     */
    public void doFind( boolean replace ) {
        m_oRas.Entry("doFind");

        // Every selected class entry must be a kbxFindClassPickListData, because the cast below
        // assumes it.
        final kbxPickListData[] oFoundLdapAttrs =
                m_oClassTab.getSelectedData();
        // One vector is reused for every class; it is emptied after each pass so one plugin's
        // results are not added again under the next plugin.
        final Vector vFoundDns =
                new Vector(10,10);

        String sFindText =
                m_oFindReplaceTab.getFindText();
        kbxFindReplaceTableModel oTableModel =
                m_oFindReplaceTab.getTableModel();

        // Results from any earlier search are dropped before the new rows are added.
        oTableModel.removeAllRows();

        for (int j = 0; j < oFoundLdapAttrs.length; j++) {
            final kbxFindClassPickListData oClassData =
                    (kbxFindClassPickListData) oFoundLdapAttrs[j];
            final kbxFindAttrPickListData oSearchAttr =
                    oClassData.getSearchAttr();
            final kbxStanzaPlugIn oPlugIn = oClassData.getStanzaPlugIn();

            // Find is expected to put kbxSearchResult entries into vFoundDns, which are read back
            // by index below.
            oPlugIn.Find(oSearchAttr.getLdapName(), oSearchAttr.toString(), sFindText, vFoundDns);

            int iFoundSize = vFoundDns.size();
            if (m_oRas.isOn()) {
                m_oRas.PrintString("doFind() Number DN's Found for " +
                        oPlugIn.getStanzaObjectClassName() + " = " +
                        String.valueOf(iFoundSize));
            }

            for (int i = 0; i < iFoundSize; i++) {
                kbxSearchResult oFoundAttr =
                        (kbxSearchResult) vFoundDns.elementAt(i);
                oTableModel.addRow(new kbxFindReplaceTableRow(
                        oFoundAttr, oPlugIn, oSearchAttr));
            }

            vFoundDns.removeAllElements();

        }

        // This switches back to the results tab so the new rows are visible before any replace
        // prompt.
        focusInit();

        int iSize = oTableModel.getRowCount();
        boolean bDoReplace;
        if (iSize == 0) {
            // With no matches, the user is told so and a requested replace is skipped.
            kbxUtility.showInfo(sFindText + kbxResources.getString("kbxErrMsg105"));
            bDoReplace = false;
        } else {
            bDoReplace = replace;
        }

        // Each row is selected and scrolled into view in turn. A prompt is shown per row until
        // "All" is chosen.
        if (bDoReplace) {
            // True while each replacement still has to be confirmed
            boolean bConfirmEach = true;
            String sValue = m_oFindReplaceTab.getReplaceText();

            JTable oTable = m_oFindReplaceTab.getTable();
            oTable.setRowSelectionAllowed(true);

            kbxStanzaPlugIn oPlugInTemp = null;
            kbxStanzaPlugIn oFoundPlugIn = null;
            if (iSize > 0) {
                oPlugInTemp =  oTableModel.getRow(0).getPlugIn();
                oFoundPlugIn = oPlugInTemp;
            }
            int iCntTemp = -1;

            for (int i = 0; i < iSize; i++) {
                oTable.setRowSelectionInterval(i, i);
                oTable.scrollRectToVisible(oTable.getCellRect(i, 0, true));

                kbxFindReplaceTableRow oValueRow = oTableModel.getRow(i);
                oPlugInTemp = oValueRow.getPlugIn();
                if (oPlugInTemp.equals(oFoundPlugIn)) {
                    iCntTemp++;
                } else {
                    iCntTemp = 0;
                    oFoundPlugIn = oPlugInTemp;
                }

                if (bConfirmEach) {
                    // The result is the index into the options array in showConfirmReplace. A
                    // closed prompt returns JOptionPane.CLOSED_OPTION (-1), which falls to default
                    // and skips that row.
                    switch (showConfirmReplace(m_btnHelp)) {
                        case iYES:
                            break;
                        case iNO:
                            continue;
                        // Rows already replaced keep their new values; only the selection is
                        // cleared before leaving.
                        case iCANCEL:
                            oTable.setRowSelectionAllowed(false);
                            oTable.setRowSelectionInterval(-1, -1);
                            oTable.repaint();
                            return;
                        // The row where "All" is chosen still goes through the checked path below.
                        // Later rows take the else branch with no prompt.
                        case iALL:
                            bConfirmEach = false;
                            break;
                        default:
                            continue;
                    }

                    // Column 3 of the row is updated so the table shows the new value.
                    if (oPlugInTemp.Replace(oValueRow.getLdapName(), sValue, oValueRow.getDistinguishedName())) {
                        oTableModel.setValueAt(sValue, i, kbxFindReplaceTableRow.VALUE);
                    } else {
                        // Build message informing user of failure.
                        String sMessageText = kbxResources.getString("ROM.TAB.00000M", sValue, oValueRow.getAttribute());
                        // Choice 1 aborts the whole replace; any other choice goes on to the next
                        // row.
                        int iChoice = kbxMsgBox.run(kbxResources.getString("ROM.TAB.00000L"), sMessageText, kbxMsgBox.OPTION_YES_NO);
                        if (iChoice == kbxMsgBox.RESULT_NO) {
                            oTable.setRowSelectionAllowed(false);
                            oTable.setRowSelectionInterval(-1, -1);
                            oTable.repaint();
                            return;
                        }
                        // A failure turns prompting back on, including on the row where "All" was
                        // just chosen.
                        bConfirmEach = true;
                    }
                } else {
                    if (oPlugInTemp.Replace(oValueRow.getLdapName(), sValue, oValueRow.getDistinguishedName())) {
                        oTableModel.setValueAt(sValue, i, kbxFindReplaceTableRow.VALUE);
                    }
                }
            }
            // Row selection is switched off again, matching the table's initial state.
            oTable.setRowSelectionAllowed(false);
            oTable.setRowSelectionInterval(-1, -1);
            oTable.repaint();
        }

        m_oRas.ExitVoid("doFind");
    }

    /**
     * Local subclass to keep tracking of the class list -- adding an attribute adds all its classes to the class tab
     */
    private class SelectedAttrModel extends kbxList.DefaultModel
    {
        public void addElement( Object oTreeData )
        {
            m_oRas.Entry("SelectedAttrModel.addElement");
            // Get the object and add its classes to the left list
            final kbxFindAttrPickListData oData =
                    (kbxFindAttrPickListData) oTreeData;
            final kbxFindCriteriaClassList oClassList = oData.getClassData();
            // Classes are added before the attribute itself, so the class tab is filled by the
            // time setButtons runs.
            m_oClassTab.addElements(oClassList);
            // Add this one to the list on the right
            super.addElement( oTreeData );
            m_iSelectedAttrs = getSize();
            setButtons();
            m_oRas.ExitVoid("SelectedAttrModel.addElement");
        }
        /**
         * The element's class data is read before super.removeElementAt, because it is no longer
         * reachable afterwards.
         */
        public void removeElementAt( int iElement )
        {
            m_oRas.Entry("SelectedAttrModel.removeElementAt");
            // Remove all matching classes from the left list
            final kbxPickListData[] oSubClasses =
                    ((kbxFindAttrPickListData) getElementAt( iElement ))
                    .getClassData().getPickListData();
            // Remove all matching from remaining classes in left list
            m_oClassTab.removeElementsL(oSubClasses);
            // Remove all from picked classes (right list)
            m_oClassTab.removeElementsR(oSubClasses);
            // Now, remove the attribute
            super.removeElementAt(iElement);
            // The attribute count comes from the model size, so it cannot drift from the list.
            m_iSelectedAttrs = getSize();
            setButtons();
            // Sort the left list
            m_oAttrTab.sortLeft(true);
            m_oRas.ExitVoid("SelectedAttrModel.removeElementAt");
        }
    }

    /**
     * Local subclass to keep track of the selected classes' count
     */
    private static class SelectedClassModel extends kbxList.DefaultModel
    {
        private SelectedClassModel(kbxFindReplaceDialog oDlg) {this.oDlg = oDlg;}
        public void addElement( Object oTreeData )
        {
            final kbxFindReplaceDialog oThis = oDlg;
            m_oRas.Entry("SelectedAttrModel.addElement");
            super.addElement( oTreeData );
            oThis.m_iSelectedClasses = getSize();
            oThis.setButtons();
            m_oRas.ExitVoid("SelectedAttrModel.addElement");
        }
        // Picking an attribute adds its classes here through addAll (kbxPickList.addElements).
        public void addAll( Object[] aTreeData )
        {
            super.addAll( aTreeData );
            oDlg.m_iSelectedClasses = getSize();
            oDlg.setButtons();
        }
        public void removeElementAt( int iElement )
        {
            final kbxFindReplaceDialog oThis = oDlg;
            m_oRas.Entry("SelectedAttrModel.removeElementAt");
            super.removeElementAt( iElement );
            oThis.m_iSelectedClasses = getSize();
            oThis.setButtons();
            m_oRas.ExitVoid("SelectedAttrModel.removeElementAt");
        }
        private final kbxFindReplaceDialog oDlg;
    }
    /*
     * Method that builds each tabs in the multiple page notebook
     */
    private void buildTabs()
    {
        // Tab order matters: the results tab is index 0, which focusInit selects. The attribute
        // tab is built before the class tab.
        m_oRas.Entry("buildTabs");

        // Create the basic Find Replace table tab.
        m_oFindReplaceTab = new kbxFindReplaceTab(this, m_oJTabbedPane, m_bReplacedAllowed);
        addTab(m_oFindReplaceTab, kbxResources.getString("ROM.TAB.000009"));

        // Create the "Search In" attribute tab
        kbxPickList oAttrPickList = new kbxPickList(
                false,
                false,
                new kbxList.DefaultModel(),
                new SelectedAttrModel());
        m_oAttrTab = new kbxPickListTab(this, m_oJTabbedPane, oAttrPickList );
        addTab(m_oAttrTab, kbxResources.getString("ROM.TAB.00000D"));
        // Label the top of both the list to make clear their purpose
        m_oAttrTab.setLeftLabel(kbxResources.getString("ROM.TAB.00000E"));
        m_oAttrTab.setRightLabel(kbxResources.getString("ROM.TAB.00000F"));
        // Add all the selectable attributes here
        m_oAttrTab.addElements(m_oAttrCriteria);
        m_oAttrTab.sortLeft(true);

        // Create the "for Types" class tab
        kbxPickList oClassPickList = new kbxPickList(
                false,
                false,
                new kbxList.DefaultModel(),
                new SelectedClassModel(this));
        m_oClassTab = new kbxPickListTab(this, m_oJTabbedPane, oClassPickList);
        addTab(m_oClassTab, kbxResources.getString("ROM.TAB.00000A"));
        // Label the top of both the list to make clear their purpose
        m_oClassTab.setLeftLabel(kbxResources.getString("ROM.TAB.00000B"));
        m_oClassTab.setRightLabel(kbxResources.getString("ROM.TAB.00000C"));
        focusInit();
        m_oRas.ExitVoid("buildTabs");
    }
    /*
     * Method that sets the enabled state of the Find and Replace buttons
     */
    private void setButtons()
    {
        // Find needs at least one picked class and one picked attribute; Replace additionally
        // needs replace to be allowed.
        if ((m_iSelectedClasses > 0) && (m_iSelectedAttrs > 0)) {
            m_btnFind.setEnabled(true);
            m_btnReplace.setEnabled(m_bReplacedAllowed);
        } else {
            m_btnFind.setEnabled(false);
            m_btnReplace.setEnabled(false);
        }
    } // end of setButtons
    /*
     * Method to set the focus on the first object on the first tab
     */
    private void focusInit()
    {
        // Index 0 is the results tab, added first in buildTabs.
        m_oJTabbedPane.setSelectedIndex(0);
        m_oJTabbedPane.requestFocus();
    }
    /**
     * Method that displays the Confirmation of the Global Replace.
     * This method isolates the displays of the following custom buttons & icon.
     * Input paramters for showOptionDialog(...) is the following:
     *    [1]Component parentComponent    (we pass thru the current parent component of this dialog.)
     *    [2]Object message               (the confirmation text.)
     *    [3]String title                 (String title of the option dialog.)
     *    [4]int optionType               (JOptionPane.DEFAULT_OPTION)
     *    [5]int messageType              (JOptionPane.QUESTION_MESSAGE)
     *    [6]Icon icon                    (null)
     *    [7]Object[] options             (custom button text array.)
     *    [8]Object initialValue          (custom button default text value.)
     */
    private int showConfirmReplace( Component oParentComponent )
    {
        // The order here must match iYES, iNO, iCANCEL and iALL (0 to 3), since the dialog returns
        // the chosen index.
        Object[] options = { // put up other button text's.
            kbxResources.getString("ROM.CTL.000006"),
            kbxResources.getString("ROM.CTL.000007"),
            kbxResources.getString("ROM.CTL.000001"),
            kbxResources.getString("ROM.CTL.000008")
        };//Object[] array.

        // The first option is preselected as the default button.
        return JOptionPane.showOptionDialog( oParentComponent,
                kbxResources.getString("ROM.TAB.00000J"),
                kbxResources.getString("ROM.TAB.00000K"),
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null, /* does not use the icon */
                options,
                options[0]);//methods return parameter.
    }//end of showConfirmReplace method


    // Working variables
    private kbxButton m_btnClose = null;
    private kbxButton m_btnReset = null;
    private kbxButton m_btnFind = null;
    private kbxButton m_btnReplace = null;
    private kbxButton m_btnHelp = null;

    private kbxFindReplaceTab m_oFindReplaceTab = null;
    private kbxPickListTab m_oClassTab = null;
    private kbxPickListTab m_oAttrTab = null;

    private boolean m_bReplacedAllowed;
    private kbxFindCriteriaAttrList m_oAttrCriteria;

    private static final String HELP = "help/rom/kbxsrepl" ;

    /**
     * These are indices into the options array of showConfirmReplace.
     */
    private static final int iYES = 0;
    private static final int iNO = 1;
    private static final int iCANCEL = 2;
    private static final int iALL = 3;

    private int m_iSelectedClasses;
    private int m_iSelectedAttrs;
    private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxFindReplaceDialog" );
} // end of kbxFindReplaceDialog
