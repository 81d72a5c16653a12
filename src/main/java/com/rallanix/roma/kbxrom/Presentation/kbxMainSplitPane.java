package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.CardLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *
 * This class is the split pane used by the application.
 *
 */
public class kbxMainSplitPane
    extends JSplitPane
    implements ChangeListener
{
    /**
     *
     * Constructor.
     *
     * @param oWest The tabbed pane in the west.
     * @param oEast The panel in the east.
     * @param oMenu The menu.
     *
     */
    public kbxMainSplitPane(JTabbedPane oWest,
        JPanel oEast,
        kbxRomMenu oMenu)
    {
        super(JSplitPane.HORIZONTAL_SPLIT, oWest, oEast);
        m_oRas.Entry("kbxMainSplitPane");

        m_oWest = oWest;
        m_oEast = oEast;
        // The east panel must use a CardLayout, which the next statement casts to in order to show
        // its first card.
        m_oMenu = oMenu;
        (((CardLayout)m_oEast.getLayout())).first(m_oEast);

        m_oWest.addChangeListener(this);

        m_oRas.ExitVoid("kbxMainSplitPane");
    }

    /**
     *
     * This method is called when switching between tabs.
     *
     * @param ce The state change event.
     *
     */
    public void stateChanged(ChangeEvent ce)
    {
        m_oRas.Entry("stateChanged");

        // Only tab switches on the west pane are handled.
        if (ce.getSource() == m_oWest)
        {
            try
            {
                // Every tab must be a kbxRomTreePanel; a different component throws a
                // ClassCastException, which is not caught. No selected tab gives null, and the
                // resulting exception is traced.
                kbxRomTreePanel oTree =
                    (kbxRomTreePanel)m_oWest.getSelectedComponent();

                oTree.activate();
                // Lays out what activate changed before the tree takes focus.
                validate();
                oTree.requestFocus();
            }
            catch (NullPointerException noe)
            {
                m_oRas.PrintThrowable(noe);
            }
        }

        m_oRas.ExitVoid("stateChanged");
    }

    /**
     *
     * Get the active tree.
     *
     * @return The tree component.
     *
     */
    public kbxRomMainTree getActiveTree()
    {
        m_oRas.Entry("getActiveTree");

        kbxRomMainTree oTree;
        // With no tabs this returns null without going through the exception path.
        if (m_oWest.getTabCount() > 0)
        {
            try
            {
                kbxRomTreePanel oPanel =
                    (kbxRomTreePanel)m_oWest.getSelectedComponent();

                oTree = oPanel.getCurrentTree();
            }
            catch (NullPointerException noe)
            {
                m_oRas.PrintThrowable(noe);
                oTree = null;
            }
        }
        else
            oTree = null;

        m_oRas.ExitObject("getActiveTree", oTree);

        return oTree;
    }

    /**
     *
     * Reset all the panels in all the tabs.
     *
     */
    public void refresh()
    {
        m_oRas.Entry("refresh");

        int nTabs = m_oWest.getTabCount();
        // Every tab is reset, not only the visible one, and then the selected tab is activated
        // again; that step needs a selected tab.
        for (int nTab = 0; nTab < nTabs; nTab++)
        {
            kbxRomTreePanel oPanel =
                (kbxRomTreePanel)m_oWest.getComponentAt(nTab);
            oPanel.reset();
        }

        ((kbxRomTreePanel)m_oWest.getSelectedComponent()).activate();

        m_oRas.ExitVoid("refresh");
    }

    private JTabbedPane m_oWest = null;
    private JPanel m_oEast = null;
    private kbxRomMenu m_oMenu = null;

    private static kbxRasTrace m_oRas =
        new kbxRasTrace("kbxMainSplitPane");
}
