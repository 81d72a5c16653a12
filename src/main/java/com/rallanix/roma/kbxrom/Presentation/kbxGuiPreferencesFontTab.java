/*
 * A preferences tab that lets the user pick a family, style and size for two stored fonts, the
 * tree view font and the table view font, with a live sample label. The combo box chooses which of
 * the two kbxFont objects is being edited, and itemStateChanged copies that font's stored values
 * into the three lists. valueChanged writes the list selections back into the chosen font object
 * and redraws the sample. updatePreferences then saves both fonts under the "Font.TreeView" and
 * "Font.TableView" keys and refreshes the tree and canvas. Both font fields must be loaded before
 * any listener runs, because every handler reads them through getFontControl.
 */
package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxList;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.Util.kbxFont;
import com.rallanix.roma.kbxrom.Util.kbxPreferencesIniFile;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.event.ListSelectionListener;

/**
 *
 * This class is used to display font preference values in a tabbed pane.
 *
 */
public class kbxGuiPreferencesFontTab
    extends kbxTab
    implements ItemListener, ListSelectionListener
{
    public static final String CLASSID =
        "kbxGuiPreferencesFontTab";
    /**
     * Resource keys for the label text, each formed from CLASSID plus a numeric suffix, such as
     * CLASSID + "200" for the control label.
     */
    public static final String LABEL_FONT_CONTROL = CLASSID + "200";
    public static final String LABEL_FONT_LIST = CLASSID + "202";
    public static final String LABEL_FONT_SIZE = CLASSID + "204";
    public static final String LABEL_FONT_STYLE = CLASSID + "206";

    /**
     *
     * Constructor.
     *
     * @param dialog The parent dialog.
     * @param parent Parent tabbed pane on which this tab is to be added.
     * @param preferences The preference file.
     */
    public kbxGuiPreferencesFontTab(kbxBaseTabDialog dialog,
        javax.swing.JTabbedPane parent,
        kbxPreferencesIniFile preferences)
    {
        super(dialog, parent);
        m_oRas.Entry(CLASSID);

        // Kept before initializeFonts runs, since that method and updatePreferences both read and
        // write through this file object.
        m_okbxPreferences = preferences;

        kbxLabel fontLabel;
        fontLabel = new kbxLabel(kbxResources.getString(LABEL_FONT_CONTROL));
        m_oFontControl = new kbxComboBox();
        // The order of these two items matters, because getFontControl maps index 0 to the tree
        // font and index 1 to the table font.
        m_oFontControl.addItem("Tree View");
        m_oFontControl.addItem("List View");

        kbxLabel fontListLabel;
        fontListLabel = new kbxLabel(kbxResources.getString(LABEL_FONT_LIST));
        m_oListModelFontList = new DefaultListModel();
        m_oFontList = new kbxList(m_oListModelFontList);
        kbxScrollPane fontListScroll = new kbxScrollPane(m_oFontList);
        kbxPanel fontListPanel = new kbxPanel(new java.awt.GridLayout(1, 1));
        fontListPanel.add(fontListScroll);

        kbxLabel fontSizeLabel;
        fontSizeLabel = new kbxLabel(kbxResources.getString(LABEL_FONT_SIZE));
        // Built from m_astrFontSize, so list index i lines up with m_aiFontSize[i], which
        // valueChanged relies on.
        m_oFontSize = new kbxList(m_astrFontSize);

        kbxLabel fontStyleLabel;
        fontStyleLabel = new kbxLabel(kbxResources.getString(LABEL_FONT_STYLE));
        // Built from m_astrFontStyle, so list index i lines up with m_aiFontStyle[i].
        m_oFontStyle = new kbxList(m_astrFontStyle);

        m_lblFontSample = new kbxLabel("AaBbYyZz");

        // Only families installed on the local machine are listed, so setSelectedValue in
        // itemStateChanged can select a stored name only if it appears among them.
        String[] astrFamilyNames =
            java.awt.GraphicsEnvironment.
                getLocalGraphicsEnvironment().
                    getAvailableFontFamilyNames();
        for (int i = 0; i < astrFamilyNames.length; i++)
            m_oListModelFontList.addElement(astrFamilyNames[i]);

        // Font control.
        kbxPanel fontControlPanel = 
            new kbxPanel(new java.awt.GridLayout(2, 1));
        fontControlPanel.add(fontLabel);
        fontControlPanel.add(m_oFontControl);

        // Main panel.
        kbxPanel mainPanel =
            new kbxPanel(new java.awt.GridBagLayout());
        mainPanel.setBorder(BorderFactory.createTitledBorder(""));

        GridBagConstraints constraints = new GridBagConstraints();

        // Labels along the top.
        constraints.anchor = GridBagConstraints.SOUTH;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        // The label row gets half the vertical weight of the list and sample rows, which use 1.0.
        constraints.weighty = 0.5;
        mainPanel.add(fontListLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = 0;
        mainPanel.add(fontSizeLabel, constraints);

        constraints.gridx = 2;
        constraints.gridy = 0;
        mainPanel.add(fontStyleLabel, constraints);
            
        // Listboxes along the middle.
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.gridx = 0;
        constraints.gridy = 1;
        // Still in force for the next two adds, so all three lists span rows 1 through 20 and
        // share the same height.
        constraints.gridheight = 20;
        constraints.weighty = 1.0;
        mainPanel.add(fontListPanel, constraints);

        constraints.gridx = 1;
        constraints.gridy = 1;
        mainPanel.add(m_oFontSize, constraints);

        constraints.gridx = 2;
        constraints.gridy = 1;
        mainPanel.add(m_oFontStyle, constraints);

        // Sample along the bottom.
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridx = 0;
        // Row 21 is the first free row below the lists, which start at row 1 and span 20 rows.
        constraints.gridy = 21;
        // Spans all three columns, so the sample sits under the family, size and style lists
        // together.
        constraints.gridwidth = 3;
        constraints.gridheight = 2;
        constraints.weighty = 1.0;
        mainPanel.add(m_lblFontSample, constraints);

        // Add these panels.
        m_oFontPanel = new kbxPanel(new java.awt.BorderLayout());
        m_oFontPanel.add(fontControlPanel, "North");
        m_oFontPanel.add(mainPanel, "Center");

        kbxPanel displayPanelWrapper = 
            new kbxPanel(new GridLayout(1, 1));
        displayPanelWrapper.add(m_oFontPanel);

        // Add to the tab.
        setLayout(new java.awt.BorderLayout());
        add("North", displayPanelWrapper);

        // Must run before the listeners and the event call below, otherwise getFontControl would
        // return a null field and itemStateChanged would fail on font.getFontName().
        initializeFonts();

        // Add listener for our controls.
        m_oFontList.addListSelectionListener(this);
        m_oFontSize.addListSelectionListener(this);
        m_oFontStyle.addListSelectionListener(this);
        m_oFontControl.addItemListener(this);

        // The explicit event below loads the tree view font into the lists whether or not this
        // selection call fired an event itself. itemStateChanged ignores its argument, so the
        // empty item string has no effect.
        m_oFontControl.setSelectedIndex(0);
        itemStateChanged(
            new ItemEvent(
                m_oFontControl,
                ItemEvent.ITEM_STATE_CHANGED,
                "",
                ItemEvent.SELECTED));

        m_oRas.ExitVoid(CLASSID);
    }

    /**
     *
     * Initialize the fonts displayed based on stored preferences.
     *
     */
    private void initializeFonts()
    {
        m_oRas.Entry("initializeFonts");

        // Both fonts are read once here, and from then on they are edited in place until
        // updatePreferences writes them back.
        m_oTreeViewFont =
            m_okbxPreferences.getFontValues(
                "Font.TreeView");

        m_oTableViewFont =
            m_okbxPreferences.getFontValues(
                "Font.TableView");

        m_oRas.ExitVoid("initializeFonts");
    }

    /**
     *
     * Invoked when the item state changes.
     *
     * @param e Item event.
     *
     */
    public void itemStateChanged(java.awt.event.ItemEvent e)
    {
        // The font to show follows the current combo index, so switching between tree view and
        // list view shows the other font's stored values.
        kbxFont font = getFontControl();

        // Read the stored values before any selection change updates the font.
        String strFontName = font.getFontName();
        int nFontStyle = font.getFontStyle();
        int nFontSize = font.getFontSize();
        // With no size selected, valueChanged writes nothing into the font until its own size is
        // selected, so a stored size that is not in the list is kept as well.
        m_oFontSize.clearSelection();

        // Set the font name.
        m_oFontList.setSelectedValue(strFontName, true);

        // Set the style.
        int nIndex = 0;
        // Maps a stored style to the matching index of m_aiFontStyle, for example ITALIC + BOLD,
        // which is 3, maps to index 3, "BoldItalic". Any other value keeps index 0, Plain.
        switch (nFontStyle)
        {
            case Font.PLAIN:
                nIndex = 0;
                break;

            case Font.BOLD:
                nIndex = 1;
                break;

            case Font.ITALIC:
                nIndex = 2;
                break;

            case Font.ITALIC + Font.BOLD:
                nIndex = 3;
                break;
        }
        // The size list was cleared, so this selection change alone cannot make valueChanged write
        // into the font.
        m_oFontStyle.setSelectedIndex(nIndex);
        m_oFontSize.setSelectedValue(
            Integer.toString(nFontSize), true);
        // Unlike valueChanged, this checks only the size list for a selection before building
        // the font.
        if (m_oFontSize.getSelectedIndex() >= 0)
            m_lblFontSample.setFont(getSelectedFont());
    }

    /**
     *
     * Update the preference file.
     *
     */
    public void updatePreferences()
    {
        m_oRas.Entry("updatePreferences");

        // Both fonts are saved even if only one was edited, since each is stored as a whole string
        // under its own key.
        m_okbxPreferences.putPublic(
            "Font.TreeView",
            m_oTreeViewFont.toString());

        m_okbxPreferences.putPublic(
            "Font.TableView",
            m_oTableViewFont.toString());

        // Update the tree display.
        kbxRomMainTree oTree = kbxAppletCanvas.getCanvas().getTree();
        // No tree may exist yet, so the redraw is skipped when the canvas returns none.
        if (oTree != null)
            oTree.updateUI();

        kbxAppletCanvas.getCanvas().synchronize();

        m_oRas.ExitVoid("updatePreferences");
    }

    /**
     *
     * Get the font specified in the font control.
     *
     * @return The font.
     *
     */
    private kbxFont getFontControl()
    {
        m_oRas.Entry("getFontControl");

        kbxFont oFont = null;
        // With no selection the index is -1, which falls to the default case and yields null, and
        // callers then dereference it.
        switch (m_oFontControl.getSelectedIndex())
        {
            case 0:
                oFont = m_oTreeViewFont;
                break;

            case 1:
                oFont = m_oTableViewFont;
                break;

            default:
                break;
        }

        return (kbxFont)m_oRas.ExitObject("getFontControl", oFont);
    }

    /**
     *
     * This method is called automatically whenever a selection is made
     * in the list.
     *
     * @param eEvent The list selection event.
     *
     */
    public void valueChanged(javax.swing.event.ListSelectionEvent eEvent)
    {
        // If all elements are selected, update the sample text.
        if ((m_oFontList.getSelectedIndex() >= 0) &&
            (m_oFontStyle.getSelectedIndex() >= 0) &&
            (m_oFontSize.getSelectedIndex() >= 0))
        {
            // The sample is updated before the font object, both built from the same three
            // selections. For example, size index 1 stores m_aiFontSize[1], which is 10.
            m_lblFontSample.setFont(getSelectedFont());

            kbxFont oFont = getFontControl();
            oFont.setFontName((String)m_oFontList.getSelectedValue());
            oFont.setFontStyle(m_aiFontStyle[m_oFontStyle.getSelectedIndex()]);
            oFont.setFontSize(m_aiFontSize[m_oFontSize.getSelectedIndex()]);
        }
    }

    /**
     *
     * Get the font currently selected.
     *
     * @return The selected font.
     *
     */
    private Font getSelectedFont()
    {
        m_oRas.Entry("getSelectedFont");
    
        // Callers must ensure the style and size lists have selections. The size is parsed from
        // the list's string rather than read from m_aiFontSize, which gives the same number while
        // the two arrays stay parallel.
        Font oFont =
            new Font(
                (String)m_oFontList.getSelectedValue(),
                m_aiFontStyle[m_oFontStyle.getSelectedIndex()],
                Integer.parseInt(
                    (String)m_oFontSize.getSelectedValue()));
    
        return (Font)m_oRas.ExitObject("getSelectedFont", oFont);
    }

    /**
     * Static, so every instance of this tab writes its trace output through one tracer.
     */
    private static kbxRasTrace m_oRas =
        new kbxRasTrace(CLASSID);

    private kbxPanel m_oFontPanel = null;

    // The preferences.
    private kbxPreferencesIniFile m_okbxPreferences = null;

    /**
     * Selects which of the two managed fonts the three lists edit.
     */
    private kbxComboBox m_oFontControl = null;
    private kbxList m_oFontList = null;
    private kbxList m_oFontSize = null;
    private kbxList m_oFontStyle = null;
    private DefaultListModel m_oListModelFontList = null;
    private kbxLabel m_lblFontSample = null;

    // The fonts being managed.
    private kbxFont m_oTreeViewFont = null;
    private kbxFont m_oTableViewFont = null;

    private final static String HELP = "kbxpreff";
    /**
     * Parallel to m_astrFontStyle. The order must also match the switch in itemStateChanged.
     */
    private static int[] m_aiFontStyle = new int[] {
        Font.PLAIN,
        Font.BOLD,
        Font.ITALIC,
        Font.ITALIC + Font.BOLD
    };
    private static String[] m_astrFontStyle = new String[] {
        "Plain",
        "Bold",
        "Italic",
        "BoldItalic"
    };

    /**
     * Parallel to m_astrFontSize, so adding a size means adding it to both arrays at the same
     * index.
     */
    private static int[] m_aiFontSize = new int[] {
        8,
        10,
        12
    };
    private static String[] m_astrFontSize = new String[] {
        "8",
        "10",
        "12"
    };
}
