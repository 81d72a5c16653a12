package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * This class controls the GUI for the Context Record tab.  It contains fields
 * for editing the aspects of a particular context record.
 */
public class kbxContextRecordTab extends kbxTab
{
    /** The class identifier constant. */
    public static final String CLASSID = "1CtxRcTb";

    /**
     * Resource message IDs built on CLASSID. These two are the label texts; the last two are the
     * matching tool tips.
     */
    public static final String COMMON_ROOT = CLASSID + "2";
    public static final String NAMESPACE = CLASSID + "4";
    public static final String COMMON_ROOT_TIP = CLASSID + "6";
    public static final String NAMESPACE_TIP = CLASSID + "8";

    /** The context overall text (acronym, message ID) constant. */
    public static final String CONTEXT = CLASSID + "0";

    private static kbxRasTrace m_oRas =
                                new kbxRasTrace("kbxContextRecordTab");

    /** This object contains the whole context record tab area. */
    private kbxPanel m_oPanel = null;

    private kbxLabel m_lblCommonRoot = null;
    private kbxTextField m_txtCommonRoot = null;

    private kbxLabel m_lblNamespace = null;
    private kbxComboBox m_cbNamespace = null;

    /**
     * This is the kbxContextRecordTab() constructor.  It manages the layout
     * of all the components on the panel.
     *
     * @param   parent: This is the top-level frame for this tab.
     * @param   tabPane: This is the tabbed pane that contains this panel.
     */
    public kbxContextRecordTab(kbxBaseTabDialog parent, JTabbedPane tabPane)
    {
        super(parent, tabPane);

        m_oRas.Entry("kbxContextRecordRecordTab()");

        // The label texts and tool tips are looked up through kbxResources by message ID.
        m_lblCommonRoot = new kbxLabel(kbxResources.getString(COMMON_ROOT)) ;
        m_txtCommonRoot = new kbxTextField();
        m_txtCommonRoot.setToolTipText(kbxResources.getString(COMMON_ROOT_TIP));

        m_lblNamespace = new kbxLabel(kbxResources.getString(NAMESPACE));

        m_cbNamespace = new kbxComboBox();
        m_cbNamespace.setToolTipText(kbxResources.getString(NAMESPACE_TIP));

        // Lay out the panels within the window.

        GridBagConstraints gbc = new GridBagConstraints();

        // Create the panel used to contain all the components.

        m_oPanel = new kbxPanel(new GridBagLayout());
        // The border caption comes from the CONTEXT message ID.
        m_oPanel.setBorder(BorderFactory.createTitledBorder(
                                                    kbxResources.getString(CONTEXT)));

        // Context record attributes panel

        gbc.anchor = GridBagConstraints.WEST ;
        gbc.fill = GridBagConstraints.HORIZONTAL ;
        gbc.insets = new Insets(5, 5, 5, 5) ;

        // Common root

        gbc.gridx = 0 ;
        gbc.gridy = 0 ;
        gbc.gridwidth = 1 ;
        gbc.gridheight = 1 ;
        // The label columns get no extra width, while the field columns below take weightx 1.0.
        // Any widening of the panel therefore goes to the input controls.
        gbc.weightx = 0 ;
        gbc.weighty = 0 ;
        m_oPanel.add(m_lblCommonRoot, gbc) ;

        gbc.anchor = GridBagConstraints.EAST ;
        gbc.gridx = 1 ;
        gbc.gridy = 0 ;
        gbc.weightx = 1.0 ;
        m_oPanel.add(m_txtCommonRoot, gbc) ;

        // Namespace

        gbc.anchor = GridBagConstraints.WEST ;
        gbc.gridx = 0 ;
        gbc.gridy = 1 ;
        gbc.weightx = 0 ;
        m_oPanel.add(m_lblNamespace, gbc) ;

        gbc.anchor = GridBagConstraints.EAST ;
        gbc.gridx = 1 ;
        gbc.gridy = 1 ;
        gbc.weightx = 1.0 ;
        m_oPanel.add(m_cbNamespace, gbc) ;

        // Finally add the stuff needed by this panel.

        this.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        this.setLayout(new BorderLayout());
        // North keeps the panel at its preferred height at the top of the tab.
        this.add("North", m_oPanel) ;

        m_oRas.ExitVoid("kbxContextRecordRecordTab()");
    }

    /**
     * This function copies the value of an existing
     * <code>kbxStringAttribute</code> object into the text field control.
     *
     * @param   attr: An existing <code>kbxStringAttribute</code>.
     */
    public void setCommonRoot(kbxStringAttribute attr)
    {
        m_oRas.Entry("setId()");
        // attr must not be null, or a NullPointerException is thrown here.
        m_txtCommonRoot.setText(attr.getString());
        m_oRas.ExitVoid("setId()");
    }

    /**
     * This function stores the text field control's content into an
     * existing <code>kbxStringAttribute</code> object.
     *
     * @param   attr: An existing <code>kbxStringAttribute</code>.
     */
    public void getCommonRoot(kbxStringAttribute attr)
    {
        m_oRas.Entry("getCommonRoot()");
        attr.setString(m_txtCommonRoot.getText());
        m_oRas.ExitVoid("getCommonRoot()");
    }

    /**
     * This function fills the combobox with a blank entry followed by the
     * available namespaces, then selects the value of an existing
     * <code>kbxStringAttribute</code> object.
     *
     * @param   attr: An existing <code>kbxStringAttribute</code>.
     * @param   availNamespaces: The namespaces to offer in the combobox.
     */
    public void setNamespace(kbxStringAttribute attr, String[] availNamespaces)
    {
        m_oRas.Entry("setNamespace()");

        // Items are appended to whatever the combobox already holds, and nothing is removed first.
        // Each call adds another single-space entry plus the full list. A null array throws a
        // NullPointerException at length.
        m_cbNamespace.addItem(" ") ;
        for (int i=0 ; i < availNamespaces.length ; ++i)
            m_cbNamespace.addItem(availNamespaces[i]);

        // The attribute's value is matched against the items just added.
        m_cbNamespace.setSelectedItem(attr.getString());

        m_oRas.ExitVoid("setNamespace()");
    }

    /**
     * This function stores the combobox control's selected item into an
     * existing <code>kbxStringAttribute</code> object.
     *
     * @param   attr: An existing <code>kbxStringAttribute</code>.
     */
    public void getNamespace(kbxStringAttribute attr)
    {
        m_oRas.Entry("getNamespace()");
        // Choosing the blank entry stores a single space, not an empty string. The cast holds
        // because setNamespace adds only Strings.
        attr.setString((String) m_cbNamespace.getSelectedItem());
        m_oRas.ExitVoid("getNamespace()");
    }
}
