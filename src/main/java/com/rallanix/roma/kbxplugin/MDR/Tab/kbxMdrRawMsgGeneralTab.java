/*
 * Builds a settings tab for a raw message with two mutually exclusive ordered/unordered radio
 * buttons and a type combo box of three resource texts, and exposes them through setOrder/getOrder
 * and setType/getType. The tab listens to its own combo box: on each selection change
 * itemStateChanged compares the current entry with the resource text kbxMdrGroup114 and switches
 * the delimiter tab given to the constructor on or off through setDelimitedGroup. The constructor
 * calls that handler once itself so the delimiter tab starts out matching the initial selection.
 * dispose detaches the listener and drops every reference, after which the accessors can no longer
 * be used.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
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

/*
 * kbxMdrRawMsgGeneralTab is a tab which displays and sets general options for a raw message.
 * Selecting the delimited group type enables the delimited group settings
 * of the associated delimiter tab.
 */
public class kbxMdrRawMsgGeneralTab extends kbxTab implements ItemListener
{

    // STATIC STRINGS
    public final static String CLASSID = "kbxMdrRawMsgGeneralTab";
    /**
     * Resource keys passed to kbxResources.getString, each built from the class id plus a numeric
     * suffix; for example ORDER is the key kbxMdrRawMsgGeneralTab102.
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
    private kbxPanel                          _panel = null;
    private kbxPanel                          _panelOrder = null;
    private ButtonGroup                       _groupOrder = null;
    private kbxRadioButton                    _radioOrdered = null;
    private kbxRadioButton                    _radioUnordered = null;
    private kbxPanel                          _panelComboBoxes = null;
    private kbxLabel                          _labelType = null;
    private kbxComboBox                       _comboType = null;
    private kbxPlugInInfo                     m_oPlugInInfo = null;
    /**
     * Target of every setDelimitedGroup call from itemStateChanged, so it must be non-null by the
     * time the constructor invokes the handler.
     */
    private kbxMdrRawMsgDelimiterTab          m_oDelimiterTab = null;



    
    //
    // CONSTRUCTOR
    public kbxMdrRawMsgGeneralTab(kbxBaseTabDialog      core, 
                                  JTabbedPane           pane,
                                  kbxPlugInInfo         a_oPlugInInfo,
                                  kbxMdrRawMsgDelimiterTab   a_oDelimiterTab)
    {
        super(core, pane);
        m_oRas.Entry(CLASSID);

        // GRAB PLUG-IN INFO
        this.m_oPlugInInfo = a_oPlugInInfo;

        // GRAP DELIMITER TAB
        this.m_oDelimiterTab = a_oDelimiterTab;


        // One constraints object serves all three grids below, so each block reassigns every
        // constraint it relies on rather than inheriting values left by the previous block.
        GridBagConstraints gbc= new GridBagConstraints();

        // Add order components
        //
        //
        // Add ordered/unordered radio buttons
        _radioOrdered = new kbxRadioButton(kbxResources.getString(ORDERED));
        _radioOrdered.setToolTipText(kbxResources.getString(ORDERED_TIP));
        // Ordered starts selected, so getOrder returns true until setOrder(false) is called or the
        // user picks the other button.
        _radioOrdered.setSelected(true);
        _radioUnordered= new kbxRadioButton(kbxResources.getString(UNORDERED));
        _radioUnordered.setToolTipText(kbxResources.getString(UNORDERED_TIP));
        _radioUnordered.setSelected(false);

        // Add inits to button group
        _groupOrder = new ButtonGroup();
        // Grouping the two buttons makes selecting one clear the other, which is what lets
        // setOrder simply select the wanted button.
        _groupOrder.add(_radioOrdered);
        _groupOrder.add(_radioUnordered);
        
        // create a panel for holding order of the occurances of a group
        gbc = new GridBagConstraints();
        _panelOrder= new kbxPanel(new GridBagLayout());
        _panelOrder.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(ORDER)));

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
        _panelOrder.add(_radioOrdered, gbc);
        gbc.gridx = 1;
        gbc.gridy = 0;
        _panelOrder.add(_radioUnordered, gbc);
        



        // Add type components
        _labelType = new kbxLabel(kbxResources.getString(TYPE));
        _comboType = new kbxComboBox();
        _comboType.setToolTipText(kbxResources.getString(TYPE_TIP));
        // itemStateChanged recognises this combo by exactly this name, so the two strings must
        // stay identical.
        _comboType.setName(CLASSID + "._comboType");
        // The items are added before the listener is registered, so any selection change they
        // cause never reaches itemStateChanged; the explicit handler call further down makes up
        // for that.
        _comboType.addItem(kbxResources.getString("kbxMdrGroup116"));
        _comboType.addItem(kbxResources.getString("kbxMdrGroup114"));
        _comboType.addItem(kbxResources.getString("kbxMdrGroup112"));

        // Add listeners to combo box
        _comboType.addItemListener(this);
        
        _panelComboBoxes = new kbxPanel(new GridBagLayout());
        _panelComboBoxes.setBorder(BorderFactory.createTitledBorder(""));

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
        _panelComboBoxes.add(_labelType, gbc);

        // With horizontal fill and weightx 1.0 the combo takes all extra width, while the label
        // cell (weightx 0.0) keeps its preferred size.
        gbc.anchor = GridBagConstraints.EAST;
        gbc.weightx = 1.0;
        gbc.gridx = 1;
        gbc.gridy = 0;
        _panelComboBoxes.add(_comboType, gbc);


        // Create panel to hold components
        _panel = new kbxPanel(new GridBagLayout());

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
        // The order panel goes in row 0 and the type panel in row 1 of the same column.
        _panel.add(_panelOrder, gbc);
        gbc.gridx = 0;
        gbc.gridy = 1;
        _panel.add(_panelComboBoxes, gbc);

        // Trigger combo box changed state to set appropriate sub panels
        itemStateChanged(new ItemEvent( _comboType,
                                        ItemEvent.ITEM_STATE_CHANGED,
                                        "",
                                        ItemEvent.SELECTED));
        
        
        // Finally add components
        setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        setLayout(new BorderLayout());
        // Placing the grid panel at North of a BorderLayout keeps it at its preferred height at
        // the top rather than stretching it over the whole tab.
        add("North", _panel);


        
        m_oRas.ExitVoid(CLASSID);
    }

    /**
     * true selects the ordered button and false the unordered one; the button group clears the
     * other, so exactly one reads as selected afterwards.
     */
    public void setOrder(boolean order)
    {
        m_oRas.Entry("setOrder()");
        if ( order )
        {
            _radioOrdered.setSelected(true);
        }
        else
        {
            _radioUnordered.setSelected(true);
        }

        m_oRas.ExitVoid("setOrder()");
    }


    
    public boolean getOrder()
    {
        // Yields true only while the ordered button is selected; the value passes through
        // InOutBoolean, and callers receive what that call returns.
        return m_oRas.InOutBoolean("getOrder()", _radioOrdered.isSelected());
    }




    
    public void setType(String type)
    {
        m_oRas.Entry("setType()");
        // The match is made against the resource texts added in the constructor; an actual change
        // of selection fires itemStateChanged, which updates the delimiter tab.
        _comboType.setSelectedItem(type);
        m_oRas.ExitVoid("setType()");
    }




    
    public String getType()
    {
        // The cast holds because only String items were added to the combo.
        return m_oRas.InOutString("getType()", (String)_comboType.getSelectedItem());
    }





    /** Invoked when an item has been selected or deselected.
      */
    public void itemStateChanged(ItemEvent e)
    {
        m_oRas.Entry("itemStateChanged");
        Component c = (Component)e.getSource();
        // Only events from the combo named in the constructor are acted on. A selection change
        // delivers both a DESELECTED and a SELECTED event, and both read the current selection
        // through getType rather than the event's item, so each sends the same flag to the
        // delimiter tab.
        if ( c.getName().equals(CLASSID + "._comboType")  )
        {
            // Example: choosing the second entry, the text of resource kbxMdrGroup114, calls
            // setDelimitedGroup(true); the first or third entry calls setDelimitedGroup(false).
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

        // _panel is non-null only between construction and the first dispose, so a repeated call
        // skips the clearing and goes straight to super.dispose.
        if ( _panel != null )
        {
            // The listener is removed before the combo reference is dropped so that later combo
            // events no longer call into this tab once its fields are null.
            _comboType.removeItemListener(this);
            _panel = null;
            _panelOrder = null;
            _groupOrder = null;
            _radioOrdered = null;
            _radioUnordered = null;
            _panelComboBoxes = null;
            _labelType = null;
            _comboType = null;
            m_oPlugInInfo = null;
            m_oDelimiterTab = null;
        }

        super.dispose();
        m_oRas.ExitVoid("dispose");
    }

};
