/*
 * Builds the editing tab of the XML conversion map dialog. It holds two message-format trees
 * (target and source), a tree of built-in and user-library operators, a table listing the map's
 * actions and a text area that edits the selected action. All action strings live in one Vector,
 * m_actions: the table model reads its rows from it, the editor writes the selected element back
 * on each edit, and the side buttons insert, remove and swap its elements. Selecting a table row
 * is what loads an action into the editor, and double-clicking a tree node inserts that node's
 * text at the editor's caret. Ctrl+F and Ctrl+G open one lazily created, non-modal dialog that
 * searches action text or jumps to an action by number.
 */
package com.rallanix.roma.kbxplugin.Xml.Tab;

import com.rallanix.roma.kbxplugin.Xml.kbxXmlConversionMapDialog;
import com.rallanix.roma.kbxplugin.Xml.kbxXmlConversionOperator;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxHelp;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxSplitPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTable;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Mdr.TreeInfo.kbxMdrInfoTree;
import com.rallanix.roma.kbxrom.Mdr.TreeInfo.kbxMdrNodeFormat;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrDataType;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrFormatTree;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrIntField;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrObjectSelectionDialog;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrTextField;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJId;
import com.rallanix.roma.krr.core.KrrJRepository;
import com.rallanix.roma.krr.mf.KrrJFuncLibDef;
import com.rallanix.roma.krr.mf.KrrJFuncLibDefId;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.tree.TreePath;

/**
 * Keeps the whole editing state in its fields. Each nested helper class holds a reference to this
 * tab and reaches these private fields directly, so a field such as m_actions or m_fldAction is
 * shared by the table, the editor, the buttons, the trees and the find dialog rather than owned by
 * one widget.
 */
public class kbxXmlConversionMapTab extends kbxTab
{
    /**
     * Serves as the prefix of every resource key below and as the name under which the tracer
     * records entries for this class.
     */
    public static final String CLASSID = kbxXmlConversionMapTab.class.getName();

    /**
     * Each key is the class name plus a numeric suffix; passing it to kbxResources.getString
     * yields the title, tooltip or label text that is shown.
     */
    public static final String TITLE_TARGET_FORMAT        = CLASSID + "100";
    public static final String BUTTON_TARGET_FORMAT_TIP   = CLASSID + "101";
    public static final String TITLE_SOURCE_FORMAT        = CLASSID + "102";
    public static final String BUTTON_SOURCE_FORMAT_TIP   = CLASSID + "103";
    public static final String TITLE_OPERATORS            = CLASSID + "104";
    public static final String HEADER_ACTIONS_ACTION      = CLASSID + "107";
    public static final String BUTTON_LOOKUP_DEFINITION   = CLASSID + "108";
    public static final String BUTTON_LOOKUP_DEFINITION_TIP = CLASSID + "109";
    public static final String BUTTON_NEW_TIP             = CLASSID + "110";
    public static final String BUTTON_DELETE_TIP          = CLASSID + "111";
    public static final String BUTTON_FIND_TIP            = CLASSID + "112";
    public static final String BUTTON_UNDO_TIP            = CLASSID + "113";
    public static final String BUTTON_UP_TIP              = CLASSID + "114";
    public static final String BUTTON_DOWN_TIP            = CLASSID + "115";
    public static final String FD_TITLE                   = CLASSID + "120";
    public static final String FD_TAB_FIND                = CLASSID + "121";
    public static final String FD_TAB_GOTO                = CLASSID + "122";
    public static final String FD_LABEL_FIND_WHAT         = CLASSID + "123";
    public static final String FD_LABEL_MATCH_CASE        = CLASSID + "124";
    public static final String FD_BUTTON_FIND_NEXT        = CLASSID + "125";
    public static final String FD_LABEL_ACTION_NUMBER     = CLASSID + "126";
    public static final String FD_LABEL_ACTION_NUMBER_OF  = CLASSID + "127";
    public static final String FD_BUTTON_GOTO             = CLASSID + "128";
    public static final String FD_BUTTON_CLOSE            = CLASSID + "129";
    public static final String FD_BUTTON_HELP             = CLASSID + "130";
    public static final String LOD_SELECTION_MESSAGE_FORMAT
                                                           = CLASSID + "131";
    public static final String LOD_SELECTION_SHARED_FIELD = CLASSID + "132";
    public static final String LOD_SELECTION_CONVERSION_MAP
                                                           = CLASSID + "133";
    public static final String LOD_SELECTION_DICTIONARY   = CLASSID + "134";

    /**
     * Ctrl+F and Ctrl+G are bound both on this tab and on the find dialog's content pane. Each
     * keystroke maps through its command name to CommandFind or CommandGoto.
     */
    private static final KeyStroke m_keyFind = KeyStroke.getKeyStroke
                                           (KeyEvent.VK_F, KeyEvent.CTRL_MASK);
    private static final String m_cmdFind = "COMMAND_FIND";
    private static final KeyStroke m_keyGoto = KeyStroke.getKeyStroke
                                           (KeyEvent.VK_G, KeyEvent.CTRL_MASK);
    private static final String m_cmdGoto = "COMMAND_GOTO";

    /**
     * These values double as tab indexes in FindDialog.setMode: 0 selects the Find tab and 1 the
     * Go To tab, matching the order in which the dialog adds its tabs.
     */
    private static final int FIND_MODE_FIND = 0;
    private static final int FIND_MODE_GOTO = 1;

    /**
     * The action strings in table order, one element per row. Elements are cast to String wherever
     * they are read, so only strings may be stored. The vector starts with capacity 0 and grows in
     * steps of 100.
     */
    private Vector m_actions = new Vector(0, 100);
    private FormatName m_fldTargetName = null;
    private FormatRef m_btnTargetRef = null;
    private FormatTree m_treeTarget = null;
    private FormatName m_fldSourceName = null;
    private FormatRef m_btnSourceRef = null;
    private FormatTree m_treeSource = null;
    private OperatorsTree m_treeOperators = null;
    private ActionsList m_lstActions = null;
    /**
     * Assigned from inside the ActionsList constructor, so it already holds the model once
     * m_lstActions is set; the buttons and the editor fire row and cell events through it.
     */
    private ActionsList.Model m_lstActionsModel = null;
    private ButtonLookupDef m_btnLookupDef = null;
    private ButtonNew m_btnNew = null;
    private ButtonDelete m_btnDelete = null;
    private ButtonUp m_btnUp = null;
    private ButtonDown m_btnDown = null;
    private ButtonUndo m_btnUndo = null;
    private ButtonFind m_btnFind = null;
    private ActionEdit m_fldAction = null;
    /**
     * Stays null until first use. After that the dialog is only hidden and shown again, so its
     * search text and state persist between uses.
     */
    private FindDialog m_findDialog = null;

    //-------------------------------------------------------------

    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

    //-------------------------------------------------------------

    /**
    * Constructor
    *
    * @param oDialog - conversion map dialog
    * @param tabbedPane - tabbed pane to which tab is added
    * @param oPlugInInfo - plug in information object
    */

    public kbxXmlConversionMapTab
    (kbxXmlConversionMapDialog oDialog,
     JTabbedPane tabbedPane,
     kbxPlugInInfo oPlugInInfo)
    {
        // The superclass receives the owning dialog, which the find dialog later uses as its owner
        // window and brings to the front after a find or go-to.
        super(oDialog, tabbedPane);
        m_oRas.Entry(CLASSID);

        // One constraints object is reused for every grid-bag panel below. Each block therefore
        // resets every field it depends on before adding components, and a field left over from an
        // earlier block would carry into the next one.
        GridBagConstraints gbc = new GridBagConstraints();

        // Build Target Panel

        m_treeTarget = new FormatTree(this, "#target");
        kbxScrollPane scrollTarget = new kbxScrollPane(m_treeTarget);
        // The pieces are chained: the "..." button writes into the name field, and the name field
        // reloads its tree from its own text.
        m_fldTargetName = new FormatName(this, m_treeTarget);
        m_btnTargetRef = new FormatRef(this, m_fldTargetName);
        m_btnTargetRef.setToolTipText
                      (kbxResources.getString(BUTTON_TARGET_FORMAT_TIP));

        kbxPanel oTarget = new kbxPanel(new GridBagLayout());
        oTarget.setBorder(BorderFactory.createTitledBorder
                         (kbxResources.getString(TITLE_TARGET_FORMAT)));

        gbc.insets = new Insets(0, 0, 0, 5); // Small offset between elements
        gbc.anchor = GridBagConstraints.WEST; // Components to the left
        gbc.fill = GridBagConstraints.BOTH; // Occupy cell completely
        gbc.gridx = 0; // Starting at left
        gbc.gridy = 0; // Starting at top
        gbc.gridwidth = 1; // One cell wide
        gbc.gridheight = 1; // One cell high
        gbc.weightx = 1.0; // Gift remaining horizontal space
        gbc.weighty = 0.0; // Take only minimal vertical space
        oTarget.add(m_fldTargetName, gbc); // Add component

        gbc.gridx = 1; // Starting at 2-nd column
        gbc.gridy = 0; // Starting at top
        gbc.fill = GridBagConstraints.NONE; // Don't occupy cell entirely
        gbc.weightx = 0.0; // Don't gift horizontal space
        gbc.weighty = 0.0; // Take only preferred size
        oTarget.add(m_btnTargetRef, gbc); // Add component

        gbc.gridx = 0; // Starting at left
        gbc.gridy = 1; // Starting at 2-nd row
        gbc.gridwidth = 2; // Two cells wide
        gbc.fill = GridBagConstraints.BOTH; // Occupy cell completely
        gbc.weightx = 0.0; // Don't gift horizontal space
        gbc.weighty = 1.0; // Gift remaining vertical space
        oTarget.add(scrollTarget, gbc); // Add component

        // Build Source Panel

        m_treeSource = new FormatTree(this, "#source");
        kbxScrollPane scrollSource = new kbxScrollPane(m_treeSource);
        m_fldSourceName = new FormatName(this, m_treeSource);
        m_btnSourceRef = new FormatRef(this, m_fldSourceName);
        m_btnSourceRef.setToolTipText
                      (kbxResources.getString(BUTTON_SOURCE_FORMAT_TIP));

        kbxPanel oSource = new kbxPanel(new GridBagLayout());
        oSource.setBorder(BorderFactory.createTitledBorder
                         (kbxResources.getString(TITLE_SOURCE_FORMAT)));

        gbc.insets = new Insets(0, 0, 0, 5); // Small offset between elements
        gbc.anchor = GridBagConstraints.WEST; // Components to the left
        gbc.fill = GridBagConstraints.BOTH; // Occupy cell completely
        gbc.gridx = 0; // Starting at left
        gbc.gridy = 0; // Starting at top
        gbc.gridwidth = 1; // One cell wide
        gbc.gridheight = 1; // One cell high
        gbc.weightx = 1.0; // Gift remaining horizontal space
        gbc.weighty = 0.0; // Take only minimal vertical space
        oSource.add(m_fldSourceName, gbc); // Add component

        gbc.gridx = 1; // Starting at 2-nd column
        gbc.gridy = 0; // Starting at top
        gbc.fill = GridBagConstraints.NONE; // Don't occupy cell entirely
        gbc.weightx = 0.0; // Don't gift horizontal space
        gbc.weighty = 0.0; // Take only preferred size
        oSource.add(m_btnSourceRef, gbc); // Add component

        gbc.gridx = 0; // Starting at left
        gbc.gridy = 1; // Starting at 2-nd row
        gbc.gridwidth = 2; // Two cells wide
        gbc.fill = GridBagConstraints.BOTH; // Occupy cell completely
        gbc.weightx = 0.0; // Don't gift horizontal space
        gbc.weighty = 1.0; // Gift remaining vertical space
        oSource.add(scrollSource, gbc); // Add component

        // Build Operators Panel

        m_treeOperators = new OperatorsTree(this);
        kbxScrollPane scrollOperators = new kbxScrollPane(m_treeOperators);

        kbxPanel oOperators = new kbxPanel(new BorderLayout());
        oOperators.setBorder(BorderFactory.createTitledBorder
                            (kbxResources.getString(TITLE_OPERATORS)));
        oOperators.add(scrollOperators, BorderLayout.CENTER);

        // Assemble left top panel

        kbxSplitPane splitTop1 = new kbxSplitPane
                                     (JSplitPane.HORIZONTAL_SPLIT);
        // The target and source panels split the width of their pane evenly.
        splitTop1.setResizeWeight(0.50);
        // Preferred sizes are zeroed throughout so that the divider positions come from the resize
        // weights rather than from how large each child wants to be.
        oTarget.setPreferredSize(new Dimension(0, 0));
        splitTop1.add(oTarget);
        oSource.setPreferredSize(new Dimension(0, 0));
        splitTop1.add(oSource);

        kbxSplitPane splitTop2 = new kbxSplitPane
                                     (JSplitPane.HORIZONTAL_SPLIT);
        // The two format panels together get two thirds of any extra width, and the operators
        // panel gets one third.
        splitTop2.setResizeWeight(2.0 / 3.0);
        splitTop1.setPreferredSize(new Dimension(0, 0));
        splitTop2.add(splitTop1);
        oOperators.setPreferredSize(new Dimension(0, 0));
        splitTop2.add(oOperators);

        // Assemble top panel

        kbxMdrInfoTree.InfoPanel oInfoPanel = new kbxMdrInfoTree.InfoPanel();
        m_treeTarget.setInfoPanel(oInfoPanel);
        m_treeSource.setInfoPanel(oInfoPanel);
        m_treeOperators.setInfoPanel(oInfoPanel);

        kbxSplitPane splitTop = new kbxSplitPane
                                    (JSplitPane.VERTICAL_SPLIT);
        splitTop.setResizeWeight(0.8);
        splitTop2.setPreferredSize(new Dimension(0, 0));
        splitTop.add(splitTop2);
        // A zero minimum size lets the divider collapse the info panel completely.
        oInfoPanel.setMinimumSize(new Dimension(0, 0));
        oInfoPanel.setPreferredSize(new Dimension(0, 0));
        splitTop.add(oInfoPanel);

        // Actions list widget

        m_lstActions = new ActionsList(this);
        kbxScrollPane scrollActions = new kbxScrollPane(m_lstActions);

        m_btnLookupDef = new ButtonLookupDef(this);
        m_btnNew = new ButtonNew(this);
        m_btnDelete = new ButtonDelete(this);
        m_btnFind = new ButtonFind(this);
        m_btnUndo = new ButtonUndo(this);
        m_btnUp = new ButtonUp(this);
        m_btnDown = new ButtonDown(this);

        // The buttons are grouped in pairs, with both buttons of a pair sharing one row at equal
        // width since both have weightx 1.
        kbxPanel oBtnActPanel1 = new kbxPanel(new GridBagLayout());
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 0; // Starting at top
        gbc.gridwidth = 1; // One cell wide
        gbc.gridheight = 1; // One cell high
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        oBtnActPanel1.add(m_btnNew, gbc); // Add component
        oBtnActPanel1.add(m_btnDelete, gbc); // Add component

        kbxPanel oBtnActPanel2 = new kbxPanel(new GridBagLayout());
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 0; // Starting at top
        gbc.gridwidth = 1; // One cell wide
        gbc.gridheight = 1; // One cell high
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        oBtnActPanel2.add(m_btnFind, gbc); // Add component
        oBtnActPanel2.add(m_btnUndo, gbc); // Add component

        kbxPanel oBtnActPanel3 = new kbxPanel(new GridBagLayout());
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 0; // Starting at top
        gbc.gridwidth = 1; // One cell wide
        gbc.gridheight = 1; // One cell high
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        oBtnActPanel3.add(m_btnUp, gbc); // Add component
        oBtnActPanel3.add(m_btnDown, gbc); // Add component

        // The lookup button sits on top, followed by the three pairs stacked in one column. Glue
        // rows of weight 1 sit between them, so extra height goes into the gaps and the buttons
        // keep their preferred height.
        kbxPanel oButtonsPanel = new kbxPanel(new GridBagLayout());
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE; // Starting under previous
        gbc.gridwidth = 1; // One cell wide
        gbc.gridheight = 1; // One cell high
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        oButtonsPanel.add(m_btnLookupDef, gbc); // Add component
        gbc.weighty = 1.0; // Gift remaining vertical space
        oButtonsPanel.add(Box.createGlue(), gbc); // Add filler
        gbc.weighty = 0.0; // Take only minimal vertical space
        oButtonsPanel.add(oBtnActPanel1, gbc); // Add component
        gbc.weighty = 1.0; // Gift remaining vertical space
        oButtonsPanel.add(Box.createGlue(), gbc); // Add filler
        gbc.weighty = 0.0; // Take only minimal vertical space
        oButtonsPanel.add(oBtnActPanel2, gbc); // Add component
        gbc.weighty = 1.0; // Gift remaining vertical space
        oButtonsPanel.add(Box.createGlue(), gbc); // Add filler
        gbc.weighty = 0.0; // Take only minimal vertical space
        oButtonsPanel.add(oBtnActPanel3, gbc); // Add component

        // The action table takes all extra width and height, while the button column keeps its
        // preferred width.
        kbxPanel oListPanel = new kbxPanel(new GridBagLayout());
        gbc.insets = new Insets(0, 0, 0, 5);
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 0; // Starting at top
        gbc.gridwidth = 1; // One cell wide
        gbc.gridheight = 1; // One cell high
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        oListPanel.add(scrollActions, gbc);
        gbc.weightx = 0.0;
        oListPanel.add(oButtonsPanel, gbc);

        // Action edit widget

        m_fldAction = new ActionEdit(this);
        kbxScrollPane scrollAction = new kbxScrollPane(m_fldAction);

        // Assemble all panels and ctrls

        kbxSplitPane splitCtrls = new kbxSplitPane
                                      (JSplitPane.VERTICAL_SPLIT);
        splitCtrls.setResizeWeight(2.0 / 3.0);
        splitTop.setPreferredSize(new Dimension(0, 0));
        splitCtrls.add(splitTop);
        oListPanel.setPreferredSize(new Dimension(0, 0));
        splitCtrls.add(oListPanel);

        // In the outermost split, the trees and table sit above and the action editor below; the
        // editor gets one third of any extra height.
        kbxSplitPane splitPane = new kbxSplitPane
                                  (JSplitPane.VERTICAL_SPLIT);
        splitPane.setResizeWeight(2.0 / 3.0);
        splitCtrls.setPreferredSize(new Dimension(0, 0));
        splitPane.add(splitCtrls);
        scrollAction.setPreferredSize(new Dimension(0, 0));
        splitPane.add(scrollAction);

        // Create tab
        
        setLayout(new BorderLayout());
        // A 10-pixel empty border keeps the content away from the tab's edges.
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        add(splitPane, BorderLayout.CENTER);
        repaint();

        // Add command keys

        InputMap inputMap = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap actionMap = this.getActionMap();

        inputMap.put(m_keyFind, m_cmdFind);
        actionMap.put(m_cmdFind, new CommandFind(this));
        inputMap.put(m_keyGoto, m_cmdGoto);
        actionMap.put(m_cmdGoto, new CommandGoto(this));

        m_oRas.ExitVoid(CLASSID);
    }

    //-------------------------------------------------------------

    /**
    * Get name of target format.
    *
    * @return name of target format
    */

    public String getTargetName()
    {
        // Returns the name field's current text. The tree may still show an earlier format if the
        // field was edited and has not yet been reloaded by Enter or focus loss.
        return m_oRas.InOutString
               ("getTargetName", m_fldTargetName.getText());
    }

    //-------------------------------------------------------------

    /**
    * Store name of target format.
    *
    * @param oSourceName - format name
    */

    public void setTargetName(String oSourceName)
    {
        m_oRas.Entry("setTargetName(String)");
        // The text is set first and the tree reloaded second, because reloadTree loads from the
        // field's current text.
        m_fldTargetName.setText(oSourceName);
        m_fldTargetName.reloadTree();
        m_oRas.ExitVoid("setTargetName(String)");
    }

    //-------------------------------------------------------------

    /**
    * Get name of source format.
    *
    * @return name of source format
    */

    public String getSourceName()
    {
        return m_oRas.InOutString
               ("getSourceName", m_fldSourceName.getText());
    }

    //-------------------------------------------------------------

    /**
    * Store name of source format.
    *
    * @param oSourceName - format name
    */

    public void setSourceName(String oSourceName)
    {
        m_oRas.Entry("setSourceName(String)");
        m_fldSourceName.setText(oSourceName);
        m_fldSourceName.reloadTree();
        m_oRas.ExitVoid("setSourceName(String)");
    }

    //-------------------------------------------------------------

    /**
    * Get actions as the vestor of Strings.
    *
    * @return vector of action Strings
    */

    public Vector getAction()
    {
        m_oRas.Entry("getAction");
        // Returns a shallow copy, so callers can add or remove elements without changing what the
        // table shows; the String elements are immutable.
        return (Vector)m_oRas.ExitObject("getAction", m_actions.clone());
    }

    //-------------------------------------------------------------

    /**
    * Set actions.
    *
    * @param oStrings - vector of action Strings
    */

    public void setAction(Vector oStrings)
    {
        m_oRas.Entry("setAction");
        // Copies the caller's vector, so later edits in the tab do not change it.
        m_actions = (Vector)oStrings.clone();
        // A TableModelEvent built from the model alone marks the whole table as changed, so the
        // table re-reads the row count and every cell.
        m_lstActions.tableChanged(new TableModelEvent(m_lstActions.getModel()));
        // Selecting row 0 fires the table's selection listener, which loads that action into the
        // editor.
        if (m_actions.size() > 0)
            m_lstActions.setRowSelectionInterval(0, 0);
        // Called again explicitly because the list may be empty or row 0 may already have been
        // selected. In either case the editor must still show the new data or be cleared and
        // disabled. The find dialog's action count is not updated here.
        m_fldAction.syncText();
        m_oRas.ExitVoid("setAction");
    }

    //-------------------------------------------------------------

    /**
    * Display specified action positions.
    *
    * @param oPosition - action position to display
    */

    public void showActionPosition
    (kbxXmlConversionMapDialog.ActionPosition oPosition)
    {
        // Positions outside 0..size-1 are ignored. Selecting the row first makes sure the editor
        // holds that action's text before the caret and highlight are applied to it.
        if (oPosition.action >= 0 && oPosition.action < m_actions.size())
        {
            m_lstActions.setRowSelectionInterval
                         (oPosition.action, oPosition.action);
            // The caret is moved before the highlight is added, because every caret move fires
            // LocalCaretListener, which clears the highlight. A highlight is drawn only for a
            // non-empty range.
            m_fldAction.setCaretPosition(oPosition.startPos);
            if (oPosition.startPos != oPosition.endPos)
                m_fldAction.setHighlight(oPosition.startPos, oPosition.endPos);
            m_fldAction.requestFocus();
        }
    }

    //-------------------------------------------------------------

    /**
    * Inform of amount change of actions.
    */

    private void actionsQuantityChanged()
    {
        // Only the find dialog uses the count, both to bound its Go To field and to show the
        // total. Before the dialog exists, nothing needs updating.
        if (m_findDialog != null)
            m_findDialog.setActionsQuantity(m_actions.size());
    }

    //-------------------------------------------------------------

    /**
    * Open find dialog in specified mode.
    *
    * @param oMode - dialog mode - FIND or GOTO
    */

    private void activateFindDialog(int oMode)
    {
        // On first use the action count is pushed before the dialog is shown, so the Go To maximum
        // is set. The mode is stored and then applied by the window listener once the window
        // opens, which is when tab selection and focus can take effect.
        if (m_findDialog == null)
        {
            m_findDialog = new FindDialog(this, oMode);
            actionsQuantityChanged();
            m_findDialog.setVisible(true);
        }
        else
        {
            // windowOpened fires only on a window's first opening. A reused dialog is therefore
            // made visible and then switched to the requested mode directly.
            m_findDialog.setVisible(true);
            m_findDialog.setMode(oMode);
        }
    }

    //-------------------------------------------------------------
    //-------- Commands -------------------------------------------
    //-------------------------------------------------------------

    private static class CommandFind extends AbstractAction
    {
        private final kbxXmlConversionMapTab tab;

        private CommandFind (kbxXmlConversionMapTab tab)
        {
            this.tab = tab;
        }

        public void actionPerformed(ActionEvent evt)
        {
            tab.activateFindDialog(FIND_MODE_FIND);
        } 
    }

    //-------------------------------------------------------------

    private static class CommandGoto extends AbstractAction
    {
        private final kbxXmlConversionMapTab tab;

        private CommandGoto (kbxXmlConversionMapTab tab)
        {
            this.tab = tab;
        }

        public void actionPerformed(ActionEvent evt)
        {
            tab.activateFindDialog(FIND_MODE_GOTO);
        } 
    }

    //-------------------------------------------------------------
    //-------- Find Dialog Class ----------------------------------
    //-------------------------------------------------------------

    private static class FindDialog extends JDialog
    {
        private final kbxXmlConversionMapTab tab;

        private int m_mode;
        private JTabbedPane m_tabbedPane;
        private TabFind m_tabFind;
        private kbxLabel m_lblFindWhat;
        private kbxMdrTextField m_fldFindWhat;
        private kbxLabel m_lblActionsQuant;
        private kbxLabel m_fldActionsQuant;
        private kbxCheckBox m_fldMatchCase;
        private kbxButton m_btnFindNext;
        private TabGoto m_tabGoto;
        private kbxLabel m_lblGotoWhere;
        private kbxMdrIntField m_fldGotoWhere;
        private kbxButton m_btnGoto;
        private kbxLabel m_lblStatus;
        private kbxButton m_btnClose;
        private kbxButton m_btnHelp;

        //-------------------------------------------------------------

        public FindDialog
        (kbxXmlConversionMapTab tab, int oMode)
        {
            // The third argument, false, makes the dialog non-modal, so the user can keep editing
            // the actions while it is open.
            super(tab.m_oDialog,
                  kbxResources.getString(FD_TITLE),
                  false);
            this.tab = tab;
            // The fields are nulled here, before TabFind and TabGoto are constructed, because
            // those constructors fill this dialog's label, field and button fields. Clearing them
            // afterwards would drop the widgets.
            m_tabbedPane = null;
            m_tabFind = null;
            m_lblFindWhat = null;
            m_fldFindWhat = null;
            m_lblActionsQuant = null;
            m_fldActionsQuant = null;
            m_fldMatchCase = null;
            m_btnFindNext = null;
            m_tabGoto = null;
            m_lblGotoWhere = null;
            m_fldGotoWhere = null;
            m_btnGoto = null;
            m_lblStatus = null;
            m_btnClose = null;
            m_btnHelp = null;

            setResizable(true);

            GridBagConstraints gbc = new GridBagConstraints();

            // Create tabbed pane

            m_tabFind = new TabFind(this);
            m_tabGoto = new TabGoto(this);

            // The tab order must match FIND_MODE_FIND and FIND_MODE_GOTO, since setMode uses those
            // values as tab indexes.
            m_tabbedPane = new JTabbedPane();
            m_tabbedPane.addTab(kbxResources.getString(FD_TAB_FIND), m_tabFind);
            m_tabbedPane.addTab(kbxResources.getString(FD_TAB_GOTO), m_tabGoto);

            // Create status line

            m_lblStatus = new kbxLabel(" ");

            // Create buttons

            m_btnClose = new kbxButton(kbxResources.getString(FD_BUTTON_CLOSE));
            m_btnClose.addActionListener(new ActionClose());
            m_btnHelp = new kbxButton(kbxResources.getString(FD_BUTTON_HELP));
            m_btnHelp.addActionListener(new ActionHelp());

            // The Close and Help buttons share one row in equal-width cells, with a 10-pixel gap
            // between them.
            kbxPanel oButtonsPanel = new kbxPanel(new GridLayout(1, 2, 10, 0));
            oButtonsPanel.add(m_btnClose);
            oButtonsPanel.add(m_btnHelp);

            // Assemble tabbed pane, status line and buttons

            kbxPanel dialogPanel = new kbxPanel(new GridBagLayout());
            dialogPanel.setBorder(null);
            
            gbc.insets = new Insets(5, 5, 5, 5); // Offset between elements
            gbc.anchor = GridBagConstraints.CENTER; // Components are centered
            gbc.fill = GridBagConstraints.BOTH; // Occupy cell completely
            gbc.gridx = 0; // Starting at column 0
            gbc.gridy = GridBagConstraints.RELATIVE; // Starting under previous
            gbc.gridwidth = 1; // One cell wide
            gbc.gridheight = 1; // One cell high
            gbc.weightx = 1.0; // Gift remaining horizontal space
            gbc.weighty = 1.0; // Gift remaining vertical space
            // The tabbed pane takes all extra space, while the status line and buttons below it
            // keep their preferred height.
            dialogPanel.add(m_tabbedPane, gbc); // Add component

            gbc.weighty = 0.0; // Take only minimal vertical space
            dialogPanel.add(m_lblStatus, gbc); // Add component
		    dialogPanel.add(oButtonsPanel, gbc); // Add component

            // Assemble dialog

            JComponent oContentPane = (JComponent)getContentPane();
            oContentPane.setLayout(new BorderLayout());
            oContentPane.setBackground(Color.lightGray);
            oContentPane.setBorder(null);
            oContentPane.add(dialogPanel, BorderLayout.CENTER);
            // pack sizes the dialog from its contents, and that size is needed by the centering
            // code below.
            pack();

            // Center dialog

            Dimension windowSize = this.getSize();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            this.setLocation
                ((screenSize.width - windowSize.width) / 2,
                 (screenSize.height - windowSize.height) / 2);

            // Add command keys

            InputMap inputMap = oContentPane.getInputMap
                                (JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            ActionMap actionMap = oContentPane.getActionMap();

            inputMap.put(m_keyFind, m_cmdFind);
            actionMap.put(m_cmdFind, new CommandFind(tab));
            inputMap.put(m_keyGoto, m_cmdGoto);
            actionMap.put(m_cmdGoto, new CommandGoto(tab));

            // The mode is only stored here; LocalWindowListener applies it when the window first
            // opens.
            m_mode = oMode;
            addWindowListener(new LocalWindowListener(this));
        }

        //-------------------------------------------------------------

        public void setMode(int oMode)
        {
            m_mode = oMode;
            switch (oMode)
            {
            case FIND_MODE_FIND:
                m_tabbedPane.setSelectedIndex(0);
                m_fldFindWhat.requestFocus();
                break;
            case FIND_MODE_GOTO:
                m_tabbedPane.setSelectedIndex(1);
                m_fldGotoWhere.requestFocus();
                break;
            }
        }

        //-------------------------------------------------------------

        public void setActionsQuantity(int oQuant)
        {
            m_fldGotoWhere.setMax(oQuant);
            m_fldActionsQuant.setText(String.valueOf(oQuant));
        }

        //-------------------------------------------------------------
        //-------- Window Listeners class -----------------------------
        //-------------------------------------------------------------

        private static class LocalWindowListener extends WindowAdapter
        {
            private final FindDialog findDialog;

            private LocalWindowListener (FindDialog findDialog)
            {
                this.findDialog = findDialog;
            }

            /**
             * The mode is applied here on the first showing, when the window can actually take
             * focus.
             */
            public void windowOpened (WindowEvent event)
            {
                findDialog.setMode(findDialog.m_mode);
            }
        }

        //-------------------------------------------------------------
        //-------- Generic panel classes ------------------------------
        //-------------------------------------------------------------

        private static class TabFind extends kbxPanel
        {
            private final FindDialog findDialog;

            public TabFind (FindDialog findDialog)
            {
                this.findDialog = findDialog;

                GridBagConstraints gbc = new GridBagConstraints();

                findDialog.m_lblFindWhat = new kbxLabel(kbxResources.getString(FD_LABEL_FIND_WHAT));
                findDialog.m_fldFindWhat = new kbxMdrTextField();

                kbxPanel findWhatPanel = new kbxPanel(new GridBagLayout());
                gbc.insets = new Insets(0, 0, 0, 5); // Small offset between elements
                gbc.anchor = GridBagConstraints.WEST; // Components to the left
                gbc.fill = GridBagConstraints.NONE; // Don't occupy cell entirely
                gbc.gridx = 0; // Starting at column 0
                gbc.gridy = 0; // Starting at top
                gbc.gridwidth = 1; // One cell wide
                gbc.gridheight = 1; // One cell high
                gbc.weightx = 0.0; // Don't gift horizontal space
                gbc.weighty = 0.0; // Take only preferred size
                findWhatPanel.add(findDialog.m_lblFindWhat, gbc); // Add component

                gbc.anchor = GridBagConstraints.EAST; // Components to the right
                gbc.fill = GridBagConstraints.BOTH; // Occupy cell completely
                gbc.weightx = 1.0; // Gift remaining pace
                gbc.gridx = 1; // Column 1
                gbc.gridy = 0; // Row 0
                findWhatPanel.add(findDialog.m_fldFindWhat, gbc); // Add component

                findDialog.m_fldMatchCase = new kbxCheckBox(kbxResources.getString(FD_LABEL_MATCH_CASE));
                findDialog.m_btnFindNext = new kbxButton(kbxResources.getString(FD_BUTTON_FIND_NEXT));
                // findDialog.new binds the listener to that dialog instance, since ActionFindNext
                // is an inner class of FindDialog.
                findDialog.m_btnFindNext.addActionListener(findDialog.new ActionFindNext());

                this.setLayout(new GridBagLayout());
                this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

                gbc.insets = new Insets(0, 0, 5, 0); // Offset between elements
                gbc.anchor = GridBagConstraints.CENTER; // Components are centered
                gbc.fill = GridBagConstraints.BOTH; // Occupy cell completely
                gbc.gridx = 0; // Starting at column 0
                gbc.gridy = GridBagConstraints.RELATIVE;
                gbc.gridwidth = 1; // One cell wide
                gbc.gridheight = 1; // One cell high
                gbc.weightx = 1.0; // Gift remaining horizontal space
                gbc.weighty = 0.0; // Take only preferred vertical space
                this.add(findWhatPanel, gbc); // Add component

	            gbc.insets = new Insets(5, 0, 5, 0); // Offset between elements
                gbc.anchor = GridBagConstraints.WEST; // Components to the left
                gbc.fill = GridBagConstraints.NONE; // Don't occupy entire cell
                gbc.weightx = 0.0; // Take only preferred horizontal space
                this.add(findDialog.m_fldMatchCase, gbc); // Add component

                gbc.insets = new Insets(5, 0, 0, 0); // Offset between elements
                gbc.anchor = GridBagConstraints.CENTER; // Components are centered
                this.add(findDialog.m_btnFindNext, gbc); // Add component
            }
        }

        //-------------------------------------------------------------

        private static class TabGoto extends kbxPanel
        {
            private final FindDialog findDialog;

            public TabGoto(FindDialog findDialog)
            {
                this.findDialog = findDialog;

                GridBagConstraints gbc = new GridBagConstraints();

                findDialog.m_lblGotoWhere = new kbxLabel(kbxResources.getString(FD_LABEL_ACTION_NUMBER));
                findDialog.m_fldGotoWhere = new kbxMdrIntField();
                // The field's range starts as 1 to 0 until setActionsQuantity supplies the real
                // maximum.
                findDialog.m_fldGotoWhere.setMin(1);
                findDialog.m_fldGotoWhere.setMax(0);
                findDialog.m_lblActionsQuant = new kbxLabel(kbxResources.getString(FD_LABEL_ACTION_NUMBER_OF));
                findDialog.m_fldActionsQuant = new kbxLabel("0");

                kbxPanel gotoWherePanel = new kbxPanel(new GridBagLayout());
                gbc.insets = new Insets(0, 0, 0, 5); // Small offset between elements
                gbc.anchor = GridBagConstraints.WEST; // Components to the left
                gbc.fill = GridBagConstraints.NONE; // Don't occupy cell entirely
                gbc.gridx = 0; // Starting at column 0
                gbc.gridy = 0; // Starting at top
                gbc.gridwidth = 1; // One cell wide
                gbc.gridheight = 1; // One cell high
                gbc.weightx = 0.0; // Don't gift horizontal space
                gbc.weighty = 0.0; // Take only preferred size
                gotoWherePanel.add(findDialog.m_lblGotoWhere, gbc);

                gbc.insets = new Insets(0, 5, 0, 5); // Small offset between elements
                gbc.anchor = GridBagConstraints.EAST; // Components to the right
                gbc.fill = GridBagConstraints.BOTH; // Occupy cell completely
                gbc.weightx = 1.0; // Gift remaining pace
                gbc.gridx = 1; // Column 1
                gbc.gridy = 0; // Row 0
                gotoWherePanel.add(findDialog.m_fldGotoWhere, gbc);

                gbc.anchor = GridBagConstraints.CENTER; // Components are centered
                gbc.fill = GridBagConstraints.NONE; // Don't occupy cell entirely
                gbc.weightx = 0.0; // Don't gift horizontal space
                gbc.gridx = 2; // In column 2
                gbc.gridy = 0; // Row 0
                gotoWherePanel.add(findDialog.m_lblActionsQuant, gbc); // Add component

                gbc.gridx = 3; // In column 3
                gbc.gridy = 0; // Row 0
                gotoWherePanel.add(findDialog.m_fldActionsQuant, gbc); // Add component

                findDialog.m_btnGoto = new kbxButton(kbxResources.getString(FD_BUTTON_GOTO));
                // Like the Find button's listener, this one is created through the dialog instance
                // because ActionGoto is an inner class.
                findDialog.m_btnGoto.addActionListener(findDialog.new ActionGoto());

                this.setLayout(new GridBagLayout());
                this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

                gbc.insets = new Insets(0, 0, 5, 0); // Offset between elements
                gbc.anchor = GridBagConstraints.CENTER; // Components are centered
                gbc.fill = GridBagConstraints.BOTH; // Occupy cell completely
                gbc.gridx = 0; // Starting at column 0
                gbc.gridy = 0;
                gbc.gridwidth = 1; // One cell wide
                gbc.gridheight = 1; // One cell high
                gbc.weightx = 1.0; // Gift remaining horizontal space
                gbc.weighty = 0.0; // Take only preferred vertical space
                this.add(gotoWherePanel, gbc); // Add component

	            gbc.insets = new Insets(5, 0, 0, 0); // Offset between elements
                gbc.anchor = GridBagConstraints.CENTER; // Components are centered
                gbc.fill = GridBagConstraints.NONE; // Don't occupy entire cell
                gbc.weightx = 0.0; // Take only preferred horizontal space
                gbc.gridx = 0; // Starting at column 0
                gbc.gridy = 1; // Starting under previous
                this.add(findDialog.m_btnGoto, gbc); // Add component
            }
        }

        //-------------------------------------------------------------
        //-------- Action Listeners -----------------------------------
        //-------------------------------------------------------------

        private class ActionFindNext implements ActionListener
        {
            public void actionPerformed(ActionEvent evt)
            {
                doFind();
            }
        }

        //-------------------------------------------------------------

        private class ActionGoto implements ActionListener
        {
            public void actionPerformed(ActionEvent evt)
            {
                // A null result from getInt leaves everything unchanged, without even a status
                // message.
                Integer oNum = m_fldGotoWhere.getInt();
                if (oNum != null)
                {
                    // The field is 1-based and the list is 0-based, so entering 3 selects row 2.
                    // Values such as 0 or a number above the count only set a status message and
                    // return focus to the field.
                    int action = oNum.intValue() - 1;
                    if (action < 0 || action >= tab.m_actions.size())
                    {
                        setStatus("Action number is out of range");
                        m_fldGotoWhere.requestFocus();
                    }
                    else
                    {
                        setStatus("");
                        // The row is scrolled into view and then selected. Selecting it loads the
                        // action into the editor through the table's selection listener.
                        tab.m_lstActions.scrollRectToVisible
                            (tab.m_lstActions.getCellRect(action, 0, true));
                        tab.m_lstActions.setRowSelectionInterval(action, action);
                        tab.m_fldAction.requestFocus();
                        // The owner dialog is brought to the front because this dialog is a
                        // separate window and would otherwise stay on top.
                        tab.m_oDialog.toFront();
                    }
                }
            }
        }

        //-------------------------------------------------------------

        private class ActionClose implements ActionListener
        {
            public void actionPerformed(ActionEvent evt)
            {
                // The dialog is only hidden, not disposed, so activateFindDialog can show the same
                // instance again.
                setVisible(false);
            }
        }

        //-------------------------------------------------------------

        private class ActionHelp implements ActionListener
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Opens the help topic for the find dialog.
                kbxHelp.showTopic("help/xml/kbxcmfnd");
            }
        }
 
        //---------------------------------------------

        private String getFindWhat()
        {
            return m_fldFindWhat.getText();
        }

        //-------------------------------------------------------------

        private boolean getMatchCase()
        {
            return m_fldMatchCase.isSelected();
        }

        //-------------------------------------------------------------

        private void setStatus(String oStatus)
        {
            m_lblStatus.setText(oStatus);
        }

        //-------------------------------------------------------------

        private void doFind()
        {
            // Searches forward from one character past the caret in the selected action, then from
            // the start of each later action. It does not wrap around to earlier actions.
            String oSearch = getFindWhat();
            // An empty search string is rejected before any search, and focus is returned to the
            // input field.
            if (oSearch.length() == 0)
            {
                setStatus("Substring not specified");
                m_fldFindWhat.requestFocus();
                return;
            }
            // With no row selected there is no text to search, which is reported as no actions
            // present.
            int currentAction = tab.m_lstActions.getSelectedRow();
            if (currentAction < 0)
            {
                setStatus("No actions present");
                m_fldFindWhat.requestFocus();
                return;
            }

            // The search starts at caret + 1, which skips a match at the caret itself, so repeated
            // Find Next steps through the matches. In "a = a", with the caret at 0 and search "a",
            // the search starts at 1 and finds offset 4. The caret then moves to 4, so the next
            // search starts at 5 and moves on to later actions.
            kbxXmlConversionMapDialog.ActionPosition pos = new kbxXmlConversionMapDialog.ActionPosition
                                     (currentAction,
                                      tab.m_fldAction.getCaretPosition() + 1);
            if (search(pos, oSearch, getMatchCase()))
            {
                // The status message shows the action's number 1-based, matching the number column
                // of the table.
                setStatus("Found in action #" + (pos.action + 1));
                // Changing the row reloads the editor through the selection listener, which resets
                // the caret to 0, so the caret is placed only after the row has changed.
                if (pos.action != currentAction)
                {
                    tab.m_lstActions.scrollRectToVisible
                        (tab.m_lstActions.getCellRect(pos.action, 0, true));
                    tab.m_lstActions.setRowSelectionInterval(pos.action, pos.action);
                }
                // The caret marks only the start of the match; no highlight is drawn for the
                // matched text.
                tab.m_fldAction.setCaretPosition(pos.startPos);
                tab.m_fldAction.requestFocus();
                tab.m_oDialog.toFront();
            }
            else
            {
                setStatus("Matched text not found");
                m_fldFindWhat.requestFocus();
            }
        }

        //-------------------------------------------------------------

        private boolean search(kbxXmlConversionMapDialog.ActionPosition pos, String str, boolean matchCase)
        {
            // Walks m_actions from pos.action, using pos.startPos only for that first action and 0
            // for the rest. On a hit it writes the action index and match offset into pos and
            // returns true; otherwise pos is left unchanged and it returns false. Without match
            // case, both the pattern and each action are lower-cased before indexOf.
            String sTarget;
            if (!matchCase)
                str = str.toLowerCase();
            int action = pos.action;
            int start = pos.startPos;
            // A negative action index means the search starts at the very beginning of the first
            // action.
            if (action < 0)
            {
                action = 0;
                start = 0;
            }
            boolean ret = false;
            for (; action < tab.m_actions.size(); action++)
            {
                sTarget = (String)tab.m_actions.elementAt(action);
                if (!matchCase)
                    sTarget = sTarget.toLowerCase();
                int end = sTarget.indexOf(str, start);
                if (end >= 0)
                {
                    pos.action = action;
                    pos.startPos = end;
                    ret = true;
                    break;
                }
                // Every action after the first one is searched from its start.
                start = 0;
            }
            return ret;
        }
    };

    //-------------------------------------------------------------
    //-------- Action Edit Component class ------------------------
    //-------------------------------------------------------------

    private static class ActionEdit extends kbxTextArea
    {
        private final kbxXmlConversionMapTab tab;

        /**
         * Holds the action text as loaded by syncText; it is not updated by later edits.
         */
        private String m_saveText;
        /**
         * While true, document events still track the first line but do not write into m_actions
         * or fire table events.
         */
        private boolean m_ignoreTextUpdates;
        private Highlighter m_highlighter;
        /**
         * The tag returned by addHighlight, or null when no highlight is shown; only one highlight
         * exists at a time.
         */
        private Object m_highlight;

        //-------------------------------------------------------------

        public ActionEdit (kbxXmlConversionMapTab tab)
        {
            super("", 1, 1);
            this.tab = tab;

            m_saveText = "";
            m_ignoreTextUpdates = false;
            m_highlighter = null;
            m_highlight = null;

            getDialogNotifier().setEnabled(false);
            // The area starts disabled because no action is selected yet.
            this.setEnabled(false);

            this.getDocument().addDocumentListener(new LocalDocumentListener());
            this.addCaretListener(new LocalCaretListener());

            m_highlighter = this.getHighlighter();
        }

        //-------------------------------------------------------------

        public void syncText()
        {
            // Loads the selected action, or clears and disables the editor when no row is
            // selected. The ignore flag keeps the document events raised by setText from writing
            // back into m_actions or firing table updates while a row is being loaded.
            m_ignoreTextUpdates = true;
            int index = tab.m_lstActions.getSelectedRow();
            if (index < 0)
            {
                this.setText("");
                this.setEnabled(false);
            }
            else
            {
                this.setText((String)tab.m_actions.elementAt(index));
                // The caret is reset to 0 so that each newly loaded action is shown from its
                // start.
                this.setCaretPosition(0);
                this.setEnabled(true);
            }
            // The text just loaded becomes the state that Undo returns to.
            m_saveText = this.getText();
            m_ignoreTextUpdates = false;
        }

        //-------------------------------------------------------------

        public void setHighlight(int start, int end)
        {
            // Any previous highlight is removed first. Offsets outside the text raise
            // BadLocationException, which is traced and leaves no highlight.
            clearHighlight();
            try
            {
                // The match is painted in red with a default highlight painter.
                m_highlight = m_highlighter.addHighlight
                                  (start, end,
                                   new DefaultHighlighter.DefaultHighlightPainter
                                       (Color.red));
            }
            catch (BadLocationException ex)
            {
                m_oRas.PrintThrowable(ex);
            }
        }

        //-------------------------------------------------------------

        public void clearHighlight()
        {
            if (m_highlight != null)
            {
                m_highlighter.removeHighlight(m_highlight);
                m_highlight = null;
            }
        }

        //-------------------------------------------------------------

        public void syncList(boolean mainLine)
        {
            // Copies the whole editor text into the selected element. When mainLine is true it
            // also repaints the action cell, which shows only the first line, so edits below the
            // first line skip the repaint. With no row selected nothing is stored.
            String oText = this.getText();
            int index = tab.m_lstActions.getSelectedRow();
            if (index >= 0)
            {
                tab.m_actions.setElementAt(oText, index);
                if (mainLine)
                    tab.m_lstActionsModel.fireTableCellUpdated(index, 1);
            }
        }

        //-------------------------------------------------------------

        public void restore()
        {
            // Reverts to the text last loaded by syncText. The ignore flag is not set here, so the
            // resulting document events write the restored text back into m_actions and refresh
            // the table cell.
            this.setText(m_saveText);
        }

        //-------------------------------------------------------------
        //-------- Document Listeners ---------------------------------
        //-------------------------------------------------------------

        private class LocalDocumentListener implements DocumentListener
        {
            public void insertUpdate(DocumentEvent evt)
            {
                textChanged(evt);
            }

            public void removeUpdate(DocumentEvent evt)
            {
                textChanged(evt);
            }

            /**
             * Attribute changes do not change the text, so nothing needs syncing.
             */
            public void changedUpdate(DocumentEvent evt)
            {
            }

            /**
             * An edit at or before the end of the first line may change it, so the first-line
             * length is recomputed and the table cell repainted; later edits only update
             * m_actions. For "x = 1\ny = 2" the length is 5: typing at offset 8 calls
             * syncList(false), while typing at offset 2 recomputes and calls syncList(true).
             */
            private void textChanged(DocumentEvent evt)
            {
                // Any edit removes the search highlight.
                clearHighlight();
                if (evt.getOffset() <= m_firstLineLength)
                {
                    String oText = ActionEdit.this.getText();
                    int index = oText.indexOf('\n');
                    // With no newline in the text, the whole text counts as the first line.
                    m_firstLineLength = index >= 0 ? index : oText.length();
                    if (!ActionEdit.this.m_ignoreTextUpdates)
                        ActionEdit.this.syncList(true);
                }
                else
                {
                    if (!ActionEdit.this.m_ignoreTextUpdates)
                        ActionEdit.this.syncList(false);
                }
            }

            /**
             * Starts at 0, so the first insert at offset 0 sets it. It is recomputed even while
             * updates are ignored, so it stays correct after syncText loads another action.
             */
            private int m_firstLineLength = 0;
        }

        //-------------------------------------------------------------
        //-------- Document Caret Listeners ---------------------------
        //-------------------------------------------------------------

        private class LocalCaretListener implements CaretListener
        {
            public void caretUpdate(CaretEvent evt)
            {
                // Any caret move, including one caused by typing or clicking, drops the red
                // highlight placed by showActionPosition.
                clearHighlight();
            }
        }
    };

    //-------------------------------------------------------------
    //-------- Down Button ----------------------------------------
    //-------------------------------------------------------------

    private static class ButtonDown extends kbxButton
                                    implements ActionListener
    {
        private final kbxXmlConversionMapTab tab;

        public ButtonDown (kbxXmlConversionMapTab tab)
        {
            super(kbxResources.getImageIcon("KG0479"));
            this.tab = tab;
            setToolTipText(kbxResources.getString(BUTTON_DOWN_TIP));
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent evt)
        {
            int index = tab.m_lstActions.getSelectedRow();
            if (index >= 0 && index < tab.m_actions.size() - 1)
            {
                Object upperElement = tab.m_actions.elementAt(index);
                Object lowerElement = tab.m_actions.elementAt(index + 1);
                tab.m_actions.setElementAt(upperElement, index + 1);
                tab.m_actions.setElementAt(lowerElement, index);
                // Both rows are repainted; their numbers stay the same because the number column
                // shows row + 1.
                tab.m_lstActionsModel.fireTableRowsUpdated(index, index + 1);
                index++;
                tab.m_lstActions.scrollRectToVisible
                    (tab.m_lstActions.getCellRect(index, 0, true));
                // The new selection reloads the editor, and the moved text is now found at that
                // row.
                tab.m_lstActions.setRowSelectionInterval(index, index);
            }
            tab.m_lstActions.requestFocus();
        }
    };

    //-------------------------------------------------------------
    //-------- Up Button ------------------------------------------
    //-------------------------------------------------------------

    private static class ButtonUp extends kbxButton
                                  implements ActionListener
    {
        private final kbxXmlConversionMapTab tab;

        public ButtonUp (kbxXmlConversionMapTab tab)
        {
            super(kbxResources.getImageIcon("KG0478"));
            this.tab = tab;
            setToolTipText(kbxResources.getString(BUTTON_UP_TIP));
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent evt)
        {
            int index = tab.m_lstActions.getSelectedRow();
            if (index >= 1)
            {
                Object lowerElement = tab.m_actions.elementAt(index);
                Object upperElement = tab.m_actions.elementAt(index - 1);
                tab.m_actions.setElementAt(lowerElement, index - 1);
                tab.m_actions.setElementAt(upperElement, index);
                tab.m_lstActionsModel.fireTableRowsUpdated(index - 1, index);
                index--;
                tab.m_lstActions.scrollRectToVisible
                    (tab.m_lstActions.getCellRect(index, 0, true));
                tab.m_lstActions.setRowSelectionInterval(index, index);
            }
            tab.m_lstActions.requestFocus();
        }
    };

    //-------------------------------------------------------------
    //-------- Undo Button ----------------------------------------
    //-------------------------------------------------------------

    private static class ButtonUndo extends kbxButton
                                    implements ActionListener
    {
        private final kbxXmlConversionMapTab tab;

        public ButtonUndo (kbxXmlConversionMapTab tab)
        {
            super(kbxResources.getImageIcon("KG0706"));
            this.tab = tab;
            setToolTipText(kbxResources.getString(BUTTON_UNDO_TIP));
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent evt)
        {
            tab.m_fldAction.restore();
            tab.m_fldAction.requestFocus();
        }
    };

    //-------------------------------------------------------------
    //-------- Find Button ----------------------------------------
    //-------------------------------------------------------------

    private static class ButtonFind extends kbxButton
                                    implements ActionListener
    {
        private final kbxXmlConversionMapTab tab;

        public ButtonFind (kbxXmlConversionMapTab tab)
        {
            super(kbxResources.getImageIcon("KG0055"));
            this.tab = tab;
            setToolTipText(kbxResources.getString(BUTTON_FIND_TIP));
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent evt)
        {
            tab.activateFindDialog(FIND_MODE_FIND);
        }
    };

    //-------------------------------------------------------------
    //-------- Delete Button --------------------------------------
    //-------------------------------------------------------------

    private static class ButtonDelete extends kbxButton
                                      implements ActionListener
    {
        private final kbxXmlConversionMapTab tab;

        public ButtonDelete (kbxXmlConversionMapTab tab)
        {
            super(kbxResources.getImageIcon("KG0083"));
            this.tab = tab;
            setToolTipText(kbxResources.getString(BUTTON_DELETE_TIP));
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent evt)
        {
            int index = tab.m_lstActions.getSelectedRow();
            if (index >= 0)
            {
                tab.m_actions.removeElementAt(index);
                // The find dialog's count is updated so that its Go To range excludes the removed
                // number.
                tab.actionsQuantityChanged();
                tab.m_lstActionsModel.fireTableRowsDeleted(index, index);
                // The rows after the removed one have new numbers, since the number column shows
                // row + 1, so they are repainted.
                if (index < tab.m_actions.size() - 1)
                    tab.m_lstActionsModel.fireTableRowsUpdated(index + 1,
                                                               tab.m_actions.size() - 1);
                // With 3 actions, deleting row 2 leaves a size of 2, so row 1 is selected.
                // Deleting the only action leaves an index of -1.
                if (index >= tab.m_actions.size())
                    index--;
                if (index >= 0)
                {
                    tab.m_lstActions.scrollRectToVisible
                        (tab.m_lstActions.getCellRect(index, 0, true));
                    tab.m_lstActions.setRowSelectionInterval(index, index);
                }
                else
                    tab.m_fldAction.syncText();
            }
            tab.m_lstActions.requestFocus();
        }
    };

    //-------------------------------------------------------------
    //-------- New Button -----------------------------------------
    //-------------------------------------------------------------

    private static class ButtonNew extends kbxButton
                                   implements ActionListener
    {
        private final kbxXmlConversionMapTab tab;

        public ButtonNew (kbxXmlConversionMapTab tab)
        {
            super(kbxResources.getImageIcon("KG0044"));
            this.tab = tab;
            setToolTipText(kbxResources.getString(BUTTON_NEW_TIP));
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent evt)
        {
            int index = tab.m_lstActions.getSelectedRow();
            if (index < 0)
            {
                // In the append case, an empty list gives the new action index 0.
                index = tab.m_actions.size();
                tab.m_actions.addElement("");
            }
            else
            {
                index = index + 1;
                tab.m_actions.insertElementAt("", index);
            }
            tab.actionsQuantityChanged();
            tab.m_lstActionsModel.fireTableRowsInserted(index, index);
            // With 4 actions and row 1 selected, the new action goes in at 2 and the size becomes
            // 5, so rows 3 to 4 are repainted with their new numbers.
            if (index < tab.m_actions.size() - 1)
                tab.m_lstActionsModel.fireTableRowsUpdated(index + 1,
                                                           tab.m_actions.size() - 1);
            tab.m_lstActions.scrollRectToVisible
                (tab.m_lstActions.getCellRect(index, 0, true));
            // Selecting the new row loads its empty text and enables the editor.
            tab.m_lstActions.setRowSelectionInterval(index, index);
            tab.m_fldAction.requestFocus();
        }
    };

    //-------------------------------------------------------------
    //-------- Lookup Definition Button ---------------------------
    //-------------------------------------------------------------

    private static class ButtonLookupDef extends kbxButton
                                         implements ActionListener
    {
        private final kbxXmlConversionMapTab tab;

        public ButtonLookupDef (kbxXmlConversionMapTab tab)
        {
            super(kbxResources.getString(BUTTON_LOOKUP_DEFINITION));
            this.tab = tab;
            setToolTipText(kbxResources.getString(BUTTON_LOOKUP_DEFINITION_TIP));
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent evt)
        {
            kbxMdrObjectSelectionDialog dlg;
            dlg = new kbxMdrObjectSelectionDialog
                      (new kbxMdrDataType[]{kbxMdrDataType.getInstance(kbxMdrDataType.MSG_FORMAT),
                                            kbxMdrDataType.getInstance(kbxMdrDataType.SHARED_FIELD),
                                            kbxMdrDataType.getInstance(kbxMdrDataType.CONV_MAP),
                                            kbxMdrDataType.getInstance(kbxMdrDataType.DICTIONARY)});
            // The selection dialog is shown before its result is read, and its result is read
            // before dispose is called.
            dlg.setVisible(true);
            // Result 1 means the selection was confirmed
            if (dlg.getResult() == kbxBaseDialog.OK && tab.m_fldAction.isEnabled())
            {
                String oObjectID = dlg.getSelectedMdrId();
                if (oObjectID != null)
                {
                    int caretPosition = tab.m_fldAction.getCaretPosition();
                    tab.m_fldAction.insert
                       ("\"" + oObjectID + "\"", caretPosition);
                    tab.m_fldAction.setCaretPosition(tab.m_fldAction.getCaretPosition());
                    tab.m_fldAction.requestFocus();
                }
            }
            dlg.dispose();
        }
    };

    //-------------------------------------------------------------
    //-------- Actions list component class -----------------------
    //-------------------------------------------------------------

    private static class ActionsList extends kbxTable
    {
        private final kbxXmlConversionMapTab tab;

        public ActionsList (kbxXmlConversionMapTab tab)
        {
            this.tab = tab;

            setPreferredScrollableViewportSize(new Dimension(700, 150));
            setAutoCreateColumnsFromModel(false);

            // Column 0 reads model column 0, the number, and column 1 reads model column 1, the
            // first line; the widths 50 and 900 are starting values.
            TableColumn col0 = new TableColumn(0, 50);
            col0.setHeaderValue(" ");
            addColumn(col0);

            TableColumn col = new TableColumn(1, 900);
            col.setHeaderValue(kbxResources.getString(HEADER_ACTIONS_ACTION));
            addColumn(col);

            // Only the last column absorbs width changes, so the number column keeps its width.
            setAutoResizeMode(AUTO_RESIZE_LAST_COLUMN);
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            setColumnSelectionAllowed(false);
            // The model is stored in the tab before it is installed, so the buttons and the editor
            // can fire row events through tab.m_lstActionsModel.
            tab.m_lstActionsModel = new Model(this);
            setModel(tab.m_lstActionsModel);

            // Column reordering is disabled, which keeps the number column first.
            getTableHeader().setReorderingAllowed(false);
            getSelectionModel().addListSelectionListener(new LocalSelectionListener());

            addMouseListener(new LocalMouseListener(this));
        }

        //-------------------------------------------------------------

        public static class Model extends AbstractTableModel
        {
            private final ActionsList list;

            public Model (ActionsList list)
            {
                this.list = list;
            }

            public int getColumnCount()
            {
                return 0;
            }

            public String getColumnName(int col)
            {
                return null;
            }

            public int getRowCount()
            {
                // The row count is the current size of the shared vector.
                return list.tab.m_actions.size();
            }

            /**
             * Column 0 gives row + 1, such as "3" for row 2. Column 1 gives the text up to the
             * first newline, or the whole action when it has none. Any other column gives null.
             */
            public Object getValueAt(int row, int col)
            {
                String oValue = null;
                switch (col)
                {
                case 0:
                    oValue = String.valueOf(row + 1);
                    break;
                case 1:
                    String line = (String)list.tab.m_actions.elementAt(row);
                    int index = line.indexOf('\n');
                    oValue = index >= 0 ? line.substring(0, index) : line;
                    break;
                }
                return oValue;
            }
        };

        //-------------------------------------------------------------
        //-------- Selection Listeners --------------------------------
        //-------------------------------------------------------------

        private class LocalSelectionListener implements ListSelectionListener
        {
            public void valueChanged(ListSelectionEvent evt)
            {
                // Every selection change, including one to no row, reloads or clears the editor.
                ActionsList.this.tab.m_fldAction.syncText();
            }
        }

        //-------------------------------------------------------------
        //-------- Mouse Listeners ------------------------------------
        //-------------------------------------------------------------

        private static class LocalMouseListener extends MouseAdapter
        {
            private final ActionsList list;

            private LocalMouseListener (ActionsList list)
            {
                this.list = list;
            }

            /**
             * A left double-click on a row moves the caret to the end of that action's text and
             * gives the editor focus. Clicks outside any row, where rowAtPoint gives -1, are
             * ignored.
             */
            public void mousePressed(MouseEvent me)
            {
                if (SwingUtilities.isLeftMouseButton(me) &&
                    me.getClickCount() == 2)
                {
                    int row = list.rowAtPoint(me.getPoint());
                    if (row >= 0)
                    {
                        list.tab.m_fldAction.setCaretPosition
                            (list.tab.m_fldAction.getText().length());
                        list.tab.m_fldAction.requestFocus();
                    }
                }
            }
        };
    };

    //-------------------------------------------------------------
    //-------- Operators tree component class ---------------------
    //-------------------------------------------------------------

    private static class OperatorsTree extends kbxMdrInfoTree
    {
        private final kbxXmlConversionMapTab tab;
        
        public OperatorsTree (kbxXmlConversionMapTab tab)
        {
            super();
            this.tab = tab;
            kbxXmlConversionOperator.NodeBuiltinGroup operatorsRoot;
            kbxXmlConversionOperator.NodeBuiltinGroup[] builtinOperators;

            // Create root node

            operatorsRoot = kbxXmlConversionOperator.createRoot();

            // Populate built-in functions

            builtinOperators = kbxXmlConversionOperator.getBuiltinOperators();
            // Each built-in group becomes a direct child of the root, in the order it is returned.
            for (int i = 0; i < builtinOperators.length; i++)
            {
                operatorsRoot.addChild(builtinOperators[i]);
            }

            // Populate user libraries information

            kbxXmlConversionOperator.NodeBuiltinGroup udfGroup = kbxXmlConversionOperator.createUdfLibGroup();

            try
            {
                // Lists the function-library definitions in the namespace named by the factory's
                // root DN and adds one node per library.
                kbxPlugInFactory factory = kbxAppletCanvas.getCanvas().getFactory();
                KrrJRepository mdr = factory.getMDR();
                KrrJId[] ids = KrrJFuncLibDefId.listFromNamespace(mdr, mdr.makeId(factory.getRootDN().toString()));
                for (int i = 0; i < ids.length; i++)
                {
                    KrrJFuncLibDef udfLib = (KrrJFuncLibDef)mdr.getObject(ids[i]);
                    udfGroup.addChild(new kbxXmlConversionOperator.NodeUdfLib(udfLib));
                }
            }
            catch (KrrJException e)
            {
                // On a repository error the message is traced and shown. The user-library group is
                // still added, holding any libraries loaded before the failure.
                m_oRas.PrintThrowable(e);
                kbxUtility.showError("Exception while loading user libraries definitions:\n" + e.getMessage());
            }

            operatorsRoot.addChild(udfGroup);

            // Assign builtin functions to tree

            setRoot(operatorsRoot);
        }

        //-------------------------------------------------------------
        
        public void doubleClickAction(TreePath selPath)
        {
            Object obj;
            
            // Nothing is inserted while the editor is disabled, that is, while no action is
            // selected.
            if (!tab.m_fldAction.isEnabled())
                return;

            obj = selPath.getLastPathComponent();
            // Group nodes and any other non-operator nodes are ignored.
            if (!(obj instanceof kbxXmlConversionOperator.NodeOperator))
                return;
            kbxXmlConversionOperator.NodeOperator nodeOp = (kbxXmlConversionOperator.NodeOperator)obj;

            String sOp = nodeOp.getActionString(selPath);
            int caretPosition = tab.m_fldAction.getCaretPosition();
            tab.m_fldAction.insert(sOp, caretPosition);
            // The caret goes to an offset supplied by the node, counted from where the text was
            // inserted, rather than to the end of the inserted text.
            caretPosition += nodeOp.getCaretPosition();
            tab.m_fldAction.setCaretPosition(caretPosition);
            tab.m_fldAction.requestFocus();
        }
    };

    //-------------------------------------------------------------
    //-------- Format Tree class ----------------------------------
    //-------------------------------------------------------------

    private static class FormatTree extends kbxMdrFormatTree
    {
        private final kbxXmlConversionMapTab tab;
        String m_rootValue;

        public FormatTree (kbxXmlConversionMapTab tab, String rootValue)
        {
            super();
            this.tab = tab;
            m_rootValue = rootValue;
        }

        public void doubleClickAction(TreePath selPath)
        {
            String ctr;
            if (!tab.m_fldAction.isEnabled())
                return;
            // Every node in this tree is assumed to be a kbxMdrInfoTree.Node, which is what
            // supplies the action string.
            kbxMdrInfoTree.Node oNode = (kbxMdrInfoTree.Node)selPath.getLastPathComponent();
            ctr = oNode.getActionString(selPath);
            // Nodes with no action string, whether null or empty, insert nothing.
            if (ctr == null || ctr.length() == 0)
                return;
            int caretPosition = tab.m_fldAction.getCaretPosition();
            // On the target tree, a format node inserted with only whitespace before the caret in
            // the whole action gets " = " appended, which starts an assignment. The same node from
            // the source tree, or further into the text, is inserted as it is. In an empty action,
            // a target node whose action string is T yields "T = ".
            if (oNode instanceof kbxMdrNodeFormat &&
                this == tab.m_treeTarget &&
                tab.m_fldAction.getText().substring(0, caretPosition).trim().length() == 0)
            {
                ctr = ctr + " = ";
            }
            tab.m_fldAction.insert(ctr, caretPosition);
            tab.m_fldAction.setCaretPosition(tab.m_fldAction.getCaretPosition());
            tab.m_fldAction.requestFocus();
        }

        public void setRoot(kbxMdrInfoTree.Node oNode)
        {
            // The root name is applied only to format nodes; any other node is passed on
            // unchanged.
            if (oNode instanceof kbxMdrNodeFormat)
            {
                kbxMdrNodeFormat nodeFormat = (kbxMdrNodeFormat)oNode;
                nodeFormat.setRootName(m_rootValue);
            }
            super.setRoot(oNode);
        }
    };

    //-------------------------------------------------------------
    //-------- Format reference button class ----------------------
    //-------------------------------------------------------------

    private static class FormatRef extends kbxButton
                                   implements ActionListener
    {
        private final kbxXmlConversionMapTab tab;
        FormatName m_fldFormatName;
        
        public FormatRef
        (kbxXmlConversionMapTab tab, FormatName fldFormatName)
        {
            super("...");
            this.tab = tab;
            m_fldFormatName = fldFormatName;
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent oEvent)
        {
            kbxMdrObjectSelectionDialog dlg = new kbxMdrObjectSelectionDialog
                                                  (kbxMdrDataType.getInstance(kbxMdrDataType.MSG_FORMAT));
            dlg.setVisible(true);
            // Result 1 means the selection was confirmed
            if (dlg.getResult() == kbxBaseDialog.OK)
            {
                String oObject = dlg.getSelectedMdrId();
                if (oObject != null)
                {
                    m_fldFormatName.setText(oObject);
                    m_fldFormatName.reloadTree();
                }
            }
            dlg.dispose();
        }
    };

    //-------------------------------------------------------------
    //-------- Format name class ----------------------------------
    //-------------------------------------------------------------

    private static class FormatName extends kbxMdrTextField
                                    implements ActionListener, FocusListener
    {
        private final kbxXmlConversionMapTab tab;

        private FormatTree m_tree;
        private String m_textOnFocus;

        public FormatName (kbxXmlConversionMapTab tab, FormatTree tree)
        {
            super();
            this.tab = tab;
            m_tree = tree;
            this.addActionListener(this);
            this.addFocusListener(this);
        }

        public void actionPerformed(ActionEvent oEvent)
        {
            reloadTree();
            // After Enter, focus moves to the freshly loaded tree.
            m_tree.requestFocus();
        }

        public void reloadTree()
        {
            // The tree is loaded from whatever the field currently holds; nothing is checked here
            // first.
            m_tree.load(getText());
        }

        public void focusGained(FocusEvent oEvent)
        {
            // Records the text on arrival so that focusLost can tell whether it was edited.
            m_textOnFocus = this.getText();
        }

        public void focusLost(FocusEvent oEvent)
        {
            String text = this.getText();
            // The comparison also handles null: a change between null and non-null text counts as
            // an edit.
            if ((text == null && m_textOnFocus != null) ||
                (text != null && !text.equals(m_textOnFocus)))
            {
                reloadTree();
            }
        }
    };
};
