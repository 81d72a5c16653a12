/*
 * Builds a profile tab that edits two settings: how long a get waits, and a publish/subscribe
 * style. The constructor lays out a wait panel with three grouped radio buttons and a millisecond
 * field, then a style label and combo box, all stacked in an options panel on the tab's west side.
 * Callers push attribute values in with setWaitLength and setPubSubStyle, and read them back out
 * with getWaitLength and getPubSubStyle. validateInput checks the one case that can be left
 * incomplete: a millisecond wait with no number.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfilePubSubStyleEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxWaitLengthAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNegativeOneFlagAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBoxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;

public class kbxProfileGetControlTab extends kbxComboBoxTab implements ActionListener
{
    /**
     * Every resource key below is this prefix plus a suffix, and each one is looked up through
     * kbxResources.getString.
     */
    public static final String CLASSID = "1PGtCtrTb";

    public static final String WAIT             = CLASSID + "0";
    public static final String NULL             = CLASSID + "1";
    public static final String FOREVER          = CLASSID + "2";
    public static final String MSECONDS         = CLASSID + "3";
    public static final String NONE             = CLASSID + "4";
    public static final String LOCAL            = CLASSID + "5";
    public static final String ERROR_START      = CLASSID + "6";
    public static final String ERROR_FINISH     = CLASSID + "7";
    public static final String PUBSUB_STYLE     = CLASSID + "8";
    public static final String WAIT_TIP         = CLASSID + "9";
    public static final String PUBSUB_STYLE_TIP = CLASSID + "A";

    public static final String PUBSUB_STYLE_NONE     = CLASSID + "13";
    public static final String PUBSUB_STYLE_MQSERIES = CLASSID + "14";
    public static final String PUBSUB_STYLE_TIB      = CLASSID + "15";
    public static final String PUBSUB_STYLE_ROMA     = CLASSID + "16";

    /**
     * Shared by all instances; every public method wraps its work in a matching Entry/Exit trace
     * pair under its own name.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxProfileGetControlTab");

    private kbxRadioButton _radioNull = null;
    private kbxRadioButton _radioForever = null;
    private kbxRadioButton _radioMSeconds = null;
    private kbxTextField _textMSeconds = null;

    private kbxPanel _panelWait = null;
    private kbxPanel _panelOptions = null;
    private kbxPanel _panelPlaceHolder = null;
    private kbxPanel _panelPubSub = null;

    private kbxLabel _labelPubSubStyle = null;
    private kbxComboBox _comboPubSubStyle = null;

    public kbxProfileGetControlTab(kbxBaseTabDialog oParent, JTabbedPane oTabbedPane, Vector oRanks)
    {
        super(oParent, oTabbedPane, oRanks);

        m_oRas.Entry("kbxProfileGetControlTab()");

        GridBagConstraints gbc = new GridBagConstraints();

        _panelWait = new kbxPanel(new GridBagLayout());
        _panelWait.setToolTipText(kbxResources.getString(WAIT_TIP));
        _panelWait.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(WAIT)));

        _radioNull = new kbxRadioButton(kbxResources.getString(NULL));
        _radioNull.setActionCommand("_radioNull");
        // The null choice starts selected, so the millisecond field starts disabled to match.
        _radioNull.setSelected(true);
        _radioNull.addActionListener(this);

        _radioForever = new kbxRadioButton(kbxResources.getString(FOREVER));
        _radioForever.setActionCommand("_radioForever");
        _radioForever.setSelected(false);
        _radioForever.addActionListener(this);

        _radioMSeconds = new kbxRadioButton(kbxResources.getString(MSECONDS));
        // actionPerformed tells the buttons apart by event source, not by action command, so these
        // command strings are not read here.
        _radioMSeconds.setActionCommand("_radioOn");
        _radioMSeconds.setSelected(false);
        _radioMSeconds.addActionListener(this);

        _textMSeconds = new kbxIntField();
        _textMSeconds.setPreferredSize(new Dimension(124, 19));
        _textMSeconds.setEnabled(false);

        // The group keeps at most one of the three wait choices selected at a time.
        ButtonGroup toGroup = new ButtonGroup();
        toGroup.add(_radioNull);
        toGroup.add(_radioForever);
        toGroup.add(_radioMSeconds);

        // The same constraints object is reused for every add, so any field not reset keeps its
        // earlier value; for example, the millisecond field at column 1 inherits these insets and
        // the horizontal fill.
        gbc.anchor = gbc.EAST;
        gbc.fill = gbc.HORIZONTAL;
        gbc.insets = new Insets(5, 5, 0, 5);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        _panelWait.add(_radioNull, gbc);

        gbc.gridx = 0;
        gbc.gridy = 1;
        _panelWait.add(_radioForever, gbc);

        gbc.gridx = 0;
        gbc.gridy = 2;
        _panelWait.add(_radioMSeconds, gbc);
        gbc.gridx = 1;
        gbc.gridy = 2;
        _panelWait.add(_textMSeconds, gbc);

        _labelPubSubStyle = new kbxLabel(kbxResources.getString(PUBSUB_STYLE));

        _comboPubSubStyle = new kbxComboBox();
        _comboPubSubStyle.setToolTipText(kbxResources.getString(PUBSUB_STYLE_TIP));
        _comboPubSubStyle.setPreferredSize(new Dimension(124, 19));

        _panelPubSub = new kbxPanel(new GridBagLayout());

        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.HORIZONTAL;
        gbc.insets = new Insets(5, 5, 0, 5);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        _panelPubSub.add(_labelPubSubStyle, gbc);

        // A weightx of 1.0 gives the combo box all extra width in its row, while the label keeps
        // its preferred size.
        gbc.anchor = gbc.EAST;
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        _panelPubSub.add(_comboPubSubStyle, gbc);

        _panelOptions = new kbxPanel(new GridBagLayout());
        _panelPlaceHolder = new kbxPanel();

        gbc.anchor = gbc.EAST;
        gbc.fill = gbc.HORIZONTAL;
        gbc.insets = new Insets(15, 0, 5, 5);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        _panelOptions.add(_panelWait, gbc);
        gbc.fill = gbc.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 1;
        _panelOptions.add(_panelPubSub, gbc);
        gbc.gridx = 0;
        gbc.gridy = 2;
        // The empty placeholder takes all spare vertical space, which keeps the wait and style
        // panels packed at the top.
        gbc.weighty = 1.0;
        _panelOptions.add(_panelPlaceHolder, gbc);

        add(BorderLayout.WEST, _panelOptions);

        m_oRas.ExitVoid("kbxProfileGetControlTab()");
    }

    public void actionPerformed(ActionEvent oEvent)
    {
        m_oRas.Entry("actionPerformed()");

        Object oSource = oEvent.getSource();

        // Only the millisecond choice enables the number field; the other two disable it, so a
        // number is typed only when it is used.
        if( oSource == _radioMSeconds)
        {
            _textMSeconds.setEnabled(true);
        }
        else if( oSource == _radioNull || oSource == _radioForever )
        {
            _textMSeconds.setEnabled(false);
        }

        m_oRas.ExitVoid("actionPerformed()");
    }

    /**
     * Clears all three buttons and disables the field, then selects exactly one case. A null value
     * selects the null button, -1 selects forever, and any other number, such as 500, selects
     * milliseconds, enables the field and shows "500".
     */
    public void setWaitLength(kbxWaitLengthAttr waitLength)
    {
        m_oRas.Entry("setWaitLength()");

        _radioNull.setSelected(false);
        _radioForever.setSelected(false);
        _radioMSeconds.setSelected(false);
        _textMSeconds.setEnabled(false);

        if( waitLength.isNull() )
        {
            _radioNull.setSelected(true);
        }
        else if( waitLength.getInt() == -1 )
        {
            _radioForever.setSelected(true);
        }
        else
        {
            _radioMSeconds.setSelected(true);
            _textMSeconds.setEnabled(true);
            _textMSeconds.setText(Integer.toString(waitLength.getInt()));
        }

        m_oRas.ExitVoid("setWaitLength()");
    }

    /**
     * Writes the selected choice into the attribute: null, the negative-one setting, or the field
     * text passed as a string. If no button is selected, the attribute is left unchanged.
     */
    public void getWaitLength(kbxNegativeOneFlagAttr waitLength)
    {
        m_oRas.Entry("getWaitLength()");

        if( _radioNull.isSelected() )
        {
            waitLength.setNull(true);
        }
        else if( _radioForever.isSelected() )
        {
            waitLength.setNegativeOne();
        }
        else if( _radioMSeconds.isSelected() )
        {
            waitLength.setInt(_textMSeconds.getText());
        }

        m_oRas.ExitVoid("getWaitLength()");
    }

    /**
     * Refills the combo box from the attribute's valid values, then selects by the attribute's
     * enum index. The enum numbers must therefore match positions in the getValidValues order.
     */
    public void setPubSubStyle(kbxProfilePubSubStyleEnumAttr pubSubStyle)
    {
        m_oRas.Entry("setPubSubStyle()");

        String strings[] = pubSubStyle.getValidValues();

        // Clearing first means repeated calls replace the list instead of appending duplicates.
        _comboPubSubStyle.removeAllItems();

        for (int i = 0; i < strings.length; i++)
        {
            _comboPubSubStyle.addItem(strings[i]);
        }

        _comboPubSubStyle.setSelectedIndex(pubSubStyle.getEnum());

        m_oRas.ExitVoid("setPubSubStyle()");
    }

    /**
     * Stores the selected position as the enum. This assumes the list was filled by setPubSubStyle
     * in the same order; with an empty combo the index is -1.
     */
    public void getPubSubStyle(kbxProfilePubSubStyleEnumAttr pubSubStyle)
    {
        m_oRas.Entry("getPubSubStyle()");

        pubSubStyle.setEnum(_comboPubSubStyle.getSelectedIndex());

        m_oRas.ExitVoid("getPubSubStyle()");
    }

    /**
     * Returns true when the input is acceptable. The only failure is a selected millisecond choice
     * with blank or space-only text: then errorValue becomes the millisecond label, primaryMissing
     * stays false, one error is added, and false is returned. Every other case sets primaryMissing
     * to true, adds nothing, and returns true.
     */
    public boolean validateInput(kbxValidationErrors validationErrors)
    {
        m_oRas.Entry("validateInput()");

        String errorValue = "";
        boolean primaryMissing    = false;

        if( _radioMSeconds.isSelected() &&
            kbxStringEdits.isStringNullOrSpace(_textMSeconds.getText()) )
            errorValue = kbxResources.getString(MSECONDS);
        else
            primaryMissing = true;

        if( !errorValue.equals("") && !primaryMissing )
        {
            // The message is built from a start resource, the failing field's label and a finish
            // resource.
            validationErrors.addInvalid(kbxResources.getString(ERROR_START) +
                                        errorValue +
                                        kbxResources.getString(ERROR_FINISH));
        }

        return m_oRas.ExitBoolean("validateInput()", primaryMissing);
    }
}
