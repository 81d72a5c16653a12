/*
 * Shows the structure of a parsed XML document definition as a format tree above an info panel, or
 * shows a read-only error message instead. The constructor builds both views as named cards of one
 * CardLayout panel. fill(KrrJXmlDocDef) loads the tree from the document's root element
 * declaration and switches to the tree card. If anything in that load throws, it falls back to
 * fill(String), which puts the message into the error area and switches to the error card.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxSplitPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.Mdr.TreeInfo.kbxMdrInfoTree;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrFormatTree;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.mf.KrrJXmlDocDef;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;
import javax.swing.tree.TreePath;

public class kbxMdrDocumentStructureTab extends kbxTab
{
    public static final String CLASSID
        = kbxMdrDocumentStructureTab.class.getName();

    public static final String BUTTON_DETAILS       = CLASSID + "101";
    public static final String BUTTON_DETAILS_TIP   = CLASSID + "102";


    private kbxMdrFormatTree    m_treeFormat     = null;
    private kbxTextArea         m_fldError       = null;
    private kbxPanel            m_pnlViewSelector= null;

    private static final String VIEW_TREE        = "Tree";
    private static final String VIEW_ERROR       = "Error";


    public kbxMdrDocumentStructureTab(
        kbxBaseTabDialog _owner,
        JTabbedPane _tabPane,
        kbxPlugInInfo _plugInInfo
        )
    {
        super(_owner, _tabPane);

        // Entry here and ExitVoid at the end bracket the constructor on the tracer shared by all
        // instances.
        m_ras.Entry(CLASSID);

        GridBagConstraints constraint = new GridBagConstraints();

        m_treeFormat = new kbxMdrFormatTree();
        kbxScrollPane sclFormat = new kbxScrollPane(m_treeFormat);

        kbxMdrInfoTree.InfoPanel pnlInfo = new kbxMdrInfoTree.InfoPanel();
        m_treeFormat.setInfoPanel(pnlInfo);

        kbxSplitPane spltTree = new kbxSplitPane(kbxSplitPane.VERTICAL_SPLIT);
        // Resize weight 1 gives all extra height to the top pane, so the info panel keeps its size
        // when the tab grows.
        spltTree.setResizeWeight(1);
        // A huge preferred size makes the scroll pane ask for all the space the split can give, so
        // the tree gets most of the initial height.
        sclFormat.setPreferredSize(new Dimension(
            65535, 65535));
        spltTree.add(sclFormat);
        pnlInfo.setMinimumSize(pnlInfo.getMinimumSize());
        spltTree.add(pnlInfo);

        m_fldError = new kbxTextArea();
        m_fldError.setLineWrap(true);
        m_fldError.setEditable(false);
        // Matching the tab's background makes the uneditable message read as text on the tab
        // rather than as an input field.
        m_fldError.setBackground(getBackground());
        kbxPanel pnlError = new kbxPanel(new BorderLayout());
        // At NORTH the text area keeps its natural height at the top of the card instead of being
        // stretched over it.
        pnlError.add(m_fldError, BorderLayout.NORTH);

        // Both views live in one CardLayout panel, and VIEW_TREE and VIEW_ERROR are the names that
        // fill() passes to show().
        m_pnlViewSelector = new kbxPanel(new CardLayout());
        m_pnlViewSelector.add(spltTree, VIEW_TREE);
        m_pnlViewSelector.add(pnlError, VIEW_ERROR);

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        add(m_pnlViewSelector, BorderLayout.CENTER);

        m_ras.ExitVoid(CLASSID);
    }


    public void addNotify()
    {
        super.addNotify();
        // The bold font is derived here, not in the constructor, because getFont() yields the
        // inherited font only once the component sits in a displayed hierarchy.
        m_fldError.setFont(getFont().deriveFont(Font.BOLD));
    }


    public void fill(KrrJXmlDocDef _doc) {
        try {
            // Any exception here, including one from a null tree or declaration, goes to the catch
            // below before the card switch, so a failed load never switches to the tree card.
            m_treeFormat.load(_doc.getTree().getRootElementDecl());
            CardLayout layout = (CardLayout) m_pnlViewSelector.getLayout();
            layout.show(m_pnlViewSelector, VIEW_TREE);
            // Selecting the root path gives the tree a defined selection after every successful
            // load.
            m_treeFormat.setSelectionPath(new TreePath(
                m_treeFormat.getModel().getRoot()
                ));
        }
        catch(Exception ex) {
            m_ras.PrintExceptionString(
                "XmlDoc build tree failed: " + ex.getMessage()
                );
            // The exception's message, which may be null, becomes the error text shown in place of
            // the tree.
            fill(ex.getMessage());
        }
    }


    public void fill(String _message) {
        m_fldError.setText(_message);
        CardLayout layout = (CardLayout) m_pnlViewSelector.getLayout();
        layout.show(m_pnlViewSelector, VIEW_ERROR);
    }



    /**
     * Static tracer shared by every instance and keyed by the class name.
     */
    private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);
}
