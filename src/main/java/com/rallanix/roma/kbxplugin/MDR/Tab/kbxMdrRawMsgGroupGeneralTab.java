/*
 * Builds the general tab of a raw message group dialog: an ordered/unordered radio pair and a type
 * combo box of three resource texts, read and written through setOrder/getOrder and
 * setType/getType. Combo selection changes reach itemStateChanged, which turns the delimited group
 * setting of the supplied delimiter tab on only for the kbxMdrGroup114 entry. The constructor
 * builds the layout with no radio selected, fires the handler once to sync the delimiter tab, and
 * only then applies the defaults, ordered and the first type. dispose removes the listener and
 * clears the component references, but not the delimiter tab reference.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessageGroupInlineDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;

public class kbxMdrRawMsgGroupGeneralTab extends kbxTab implements ItemListener
{

    // STATIC STRINGS
    public final static String CLASSID = "kbxMdrRawMsgGroupGeneralTab";
    /**
     * Resource keys for kbxResources.getString, formed as class id plus suffix; for example
     * ORDERED is the key kbxMdrRawMsgGroupGeneralTab104.
     */
    public final static String ORDER = CLASSID + "102";
    public final static String ORDERED = CLASSID + "104";
    public final static String UNORDERED = CLASSID + "106";
    public final static String TYPE = CLASSID + "108";
    public final static String ORDERED_TIP = CLASSID + "109";
    public final static String UNORDERED_TIP = CLASSID + "110";
    public final static String TYPE_TIP = CLASSID + "111";

    // TRACE ROUTINE VARIABLE
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

    // PRIVATE MEMBERS
    private kbxPanel                              m_oPanel = null;
    private kbxPlugInInfo                         m_oPlugInInfo = null;
    private kbxPanel                              m_oPanelOrder = null;
    private ButtonGroup                           m_oGroupOrder = null;
    private kbxRadioButton                        m_oRadioOrdered = null;
    private kbxRadioButton                        m_oRadioUnordered = null;
    private kbxPanel                              m_oPanelComboBoxes = null;
    private kbxLabel                              m_oLabelType = null;
    private kbxComboBox                           m_oComboType = null;
    /**
     * Receives setDelimitedGroup from itemStateChanged, including the call made during
     * construction, so it must be non-null when passed in.
     */
    private kbxMdrRawMsgDelimiterTab              m_oDelimiterTab = null;



    //
    // CONSTRUCTOR
    public kbxMdrRawMsgGroupGeneralTab(kbxMdrRawMessageGroupInlineDialog core, 
                                       JTabbedPane                       pane,
                                       kbxPlugInInfo                     a_oPlugInInfo,
                                       kbxMdrRawMsgDelimiterTab          a_oDelimiterTab)
    {
        super(core, pane);
        m_oRas.Entry(CLASSID);

        // GRAB PLUG-IN INFO
        this.m_oPlugInInfo = a_oPlugInInfo;

        // GRAP DELIMITER TAB
        this.m_oDelimiterTab = a_oDelimiterTab;

        // The same constraints object is reused for each grid, which is why every block resets the
        // constraints it needs.
        GridBagConstraints gbc= new GridBagConstraints();

        // Add ORDER components
        //
        // Add ordered/unordered radio buttons
        m_oRadioOrdered = new kbxRadioButton(kbxResources.getString(ORDERED));
        m_oRadioOrdered.setToolTipText(kbxResources.getString(ORDERED_TIP));
        // Neither button is selected at this stage; the ordered default is applied only at the
        // very end of the constructor.
        m_oRadioOrdered.setSelected(false);
        m_oRadioUnordered = new kbxRadioButton(kbxResources.getString(UNORDERED));
        m_oRadioUnordered.setToolTipText(kbxResources.getString(UNORDERED_TIP));
        m_oRadioOrdered.setSelected(false);

        // Add init to button group
        m_oGroupOrder = new ButtonGroup();
        // In one group the buttons exclude each other, so setting either one selected clears the
        // other.
        m_oGroupOrder.add(m_oRadioOrdered);
        m_oGroupOrder.add(m_oRadioUnordered);

        // create a panel for holding order of the occurances of a group
        gbc = new GridBagConstraints();
        m_oPanelOrder= new kbxPanel(new GridBagLayout());
        m_oPanelOrder.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(ORDER)));

        // Add constraints
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets= new Insets(5, 5, 5, 5);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        m_oPanelOrder.add(m_oRadioOrdered, gbc);
        gbc.gridx = 1;
        gbc.gridy = 0;
        m_oPanelOrder.add(m_oRadioUnordered, gbc);
        



        // Add TYPE components
        m_oLabelType = new kbxLabel(kbxResources.getString(TYPE));
        m_oComboType = new kbxComboBox();
        m_oComboType.setToolTipText(kbxResources.getString(TYPE_TIP));
        // itemStateChanged identifies this combo by exactly this name; the two strings must match.
        m_oComboType.setName(CLASSID + ".m_oComboType");
        // Items are added before the listener is attached, so selection changes caused by adding
        // them are not delivered; the explicit handler call later compensates.
        m_oComboType.addItem(kbxResources.getString("kbxMdrGroup116"));
        m_oComboType.addItem(kbxResources.getString("kbxMdrGroup114"));
        m_oComboType.addItem(kbxResources.getString("kbxMdrGroup112"));

        // Add listeners to combo box
        m_oComboType.addItemListener(this);

        m_oPanelComboBoxes = new kbxPanel(new GridBagLayout());
        m_oPanelComboBoxes.setBorder(BorderFactory.createTitledBorder(""));

        // Add constraints
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets= new Insets(5, 5, 5, 5);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        m_oPanelComboBoxes.add(m_oLabelType, gbc);

        // The combo gets weightx 1.0 with horizontal fill and absorbs the spare width, while the
        // label cell with weightx 0.0 stays at its preferred size.
        gbc.anchor = GridBagConstraints.EAST;
        gbc.weightx = 1.0;
        gbc.gridx = 1;
        gbc.gridy = 0;
        m_oPanelComboBoxes.add(m_oComboType, gbc);


        // Create panel to hold components
        m_oPanel = new kbxPanel(new GridBagLayout());

        // Add constraints
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets= new Insets(5, 5, 5, 5);
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridx = 0;
        gbc.gridy = 0;
        // Order panel in row 0, type panel in row 1, both in column 0.
        m_oPanel.add(m_oPanelOrder, gbc);
        gbc.gridx = 0;
        gbc.gridy = 1;
        m_oPanel.add(m_oPanelComboBoxes, gbc);

        // TRIGGER COMBO BOX CHANGED STATE
        itemStateChanged(new ItemEvent( m_oComboType,
                                        ItemEvent.ITEM_STATE_CHANGED,
                                        "",
                                        ItemEvent.SELECTED));
        
        
        // Finally add components
        setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        setLayout(new BorderLayout());
        // At North of the BorderLayout the grid panel keeps its preferred height instead of
        // filling the tab.
        add("North", m_oPanel);

        // SET DEFAULT VALUES
        m_oRadioOrdered.setSelected(true);
        // These defaults run after the listener is attached; if index 0 is already the selection
        // this leaves it unchanged and fires no change, which is why the handler was invoked
        // explicitly above.
        m_oComboType.setSelectedIndex(0);

        m_oRas.ExitVoid(CLASSID);
    }

    /**
     * true selects ordered and false selects unordered; the button group deselects the other one.
     */
    public void setOrder(boolean order)
    {
        m_oRas.Entry("setOrder()");
        if ( order )
        {
            m_oRadioOrdered.setSelected(true);
        }
        else
        {
            m_oRadioUnordered.setSelected(true);
        }

        m_oRas.ExitVoid("setOrder()");
    }


    
    public boolean getOrder()
    {
        // True only while the ordered button is selected; callers get whatever InOutBoolean
        // returns for that value.
        return m_oRas.InOutBoolean("getOrder()", m_oRadioOrdered.isSelected());
    }




    
    public void setType(String type)
    {
        m_oRas.Entry("setType()");
        // The value is matched against the three resource texts; a real change of selection
        // reaches itemStateChanged and so updates the delimiter tab.
        m_oComboType.setSelectedItem(type);
        m_oRas.ExitVoid("setType()");
    }




    
    public String getType()
    {
        // The cast is valid because the combo holds only the String items added in the
        // constructor.
        return m_oRas.InOutString("getType()", (String)m_oComboType.getSelectedItem());
    }





    /** Invoked when an item has been selected or deselected.
      */
    public void itemStateChanged(ItemEvent e)
    {
        m_oRas.Entry("itemStateChanged");
        Component c = (Component)e.getSource();
        // Both the DESELECTED and SELECTED events of one change pass this check, and each reads
        // the current selection through getType, so both send the same flag.
        if ( c.getName().equals(CLASSID + ".m_oComboType")  )
        {
            // Example: selecting the entry whose text is resource kbxMdrGroup114 sends true;
            // either other entry sends false.
            if ( getType().equals(kbxResources.getString("kbxMdrGroup114")) )
            {
                m_oDelimiterTab.setDelimitedGroup(true);
            }
            else
            {
                m_oDelimiterTab.setDelimitedGroup(false);
            }
        }

        m_oRas.ExitVoid("itemStateChanged");
    }




    // DISPOSE
    public void dispose()
    {
        m_oRas.EntryID(this, "dispose");

        // m_oPanel is set only by the constructor and cleared here, so a second dispose skips this
        // block and only calls super.dispose.
        if ( m_oPanel != null )
        {
            // The listener is detached first so that no further combo event reaches this tab after
            // its references are cleared.
            m_oComboType.removeItemListener(this);
            m_oPanel = null;
            m_oPlugInInfo = null;
            m_oPanelOrder = null;
            m_oGroupOrder = null;
            m_oRadioOrdered = null;
            m_oRadioUnordered = null;
            m_oPanelComboBoxes = null;
            m_oLabelType = null;
            m_oComboType = null;
        }

        super.dispose();
        m_oRas.ExitVoid("dispose");
    }

};
