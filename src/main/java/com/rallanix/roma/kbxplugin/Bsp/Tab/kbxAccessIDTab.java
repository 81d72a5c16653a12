/*
 * Builds the ID tab of the access dialog, where the user enters a server host name, a port and a
 * description for a kbxAccessStanza. The constructor lays out a titled name group above a
 * description group. setData and getData copy between the fields and the stanza, and validateInput
 * requires both host and port. When the host field loses focus, the tab asks the dialog's plug-in
 * for the replica type of "host:port" and passes it to the record tab. That lookup uses the access
 * dialog kept by the constructor.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxReplicaTypeEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.kbxAccessDialog;
import com.rallanix.roma.kbxplugin.Bsp.kbxAccessStanza;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
* kbxAccessIDTab.java - is access ID tab class of the Access dialog
*/

public class kbxAccessIDTab extends kbxIDTab implements FocusListener
//--- General ------------------------------------------------------
// IDTab components:
//    _txtHostName
//    _txtPort
//    _txtDesc
//
//--- Data ---------------------------------------------------------
{
    // tab class ID
    public static final String CLASSID = "1AcsITb";

    // text overrides
    public static final String ID        = "1AcsITb0";
    public static final String ID_TIP    = "1AcsITb1";
    public static final String DESC      = "1AcsITb2";
    public static final String DESC_TIP  = "1AcsITb3";
    public static final String PORT      = "1AcsITb4";
    public static final String PORT_TIP  = "1AcsITb5";
    public static final String NAME      = "1AcsITb6";

    //---Components ------------------------------------------------
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxAccessIDTab");

    private kbxPanel _panel = null;
    private kbxPanel _panelName = null;        // to hold the Name group panel
    private kbxPanel _panelDesc = null;        // to hold the Description panel
    private kbxLabel    _lblHostName = null;    // the label for _txtHostName
    private kbxLabel    _lblDesc = null;        // the label for _txtDesc
    private kbxLabel    _lblPort = null;        // the label for _txtPort
    private kbxTextField _txtHostName = null;    // kbxAccessStanza HostName
    private kbxTextArea  _txtDesc = null;       // kbxAccessStanza Description
    private kbxScrollPane   _scrollDesc = null; // the scrollpane to hold _txtDesc
    private kbxTextField    _txtPort = null;    // kbxAccessStanza port #

    /**
     * Kept as the concrete dialog so focusLost can reach getPlugIn and getRecordTab.
     */
    private kbxAccessDialog  _dialog = null; //dialog handle

    //---Methods ---------------------------------------------------
    public kbxAccessIDTab(kbxBaseTabDialog dialog, JTabbedPane parent) {
        super(dialog, parent);
        m_oRas.Entry("kbxAccessIDTab()");

        // Casts the base dialog; passing any other dialog type fails here with ClassCastException.
        this._dialog = (kbxAccessDialog)dialog;

        GridBagConstraints c = new GridBagConstraints();

        // IDTab components
        this._lblHostName = new kbxLabel(kbxResources.getString(ID));
        this._txtHostName = new kbxTextField();
        this._txtHostName.setName("kbxAccessIDTab._txtHostName");
        this._txtHostName.setToolTipText(kbxResources.getString(ID_TIP));
        this._txtHostName.addActionListener(this);
        // Only the host field gets a focus listener, so leaving the port field does not refresh
        // the replica type.
        this._txtHostName.addFocusListener(this);


        this._lblDesc = new kbxLabel(kbxResources.getString(DESC));
        this._txtDesc = new kbxTextArea();
        // Gives the text area the host field's font so both groups look the same.
        _txtDesc.setFont(_txtHostName.getFont());
        this._txtDesc.setLineWrap(true);
        this._txtDesc.setName("kbxAccessIDTab._txtDesc");
        this._txtDesc.setToolTipText(kbxResources.getString(DESC_TIP));
        this._scrollDesc = new kbxScrollPane(this._txtDesc);
        // Fixes the scroll area at 200 by 100 pixels, since the text area wraps lines and would
        // otherwise size to its text.
        this._scrollDesc.setPreferredSize(new Dimension(200,100));

        this._lblPort = new kbxLabel(kbxResources.getString(PORT));
        // Declared as kbxTextField but created as kbxIntField, so code that expects a text field
        // works with it.
        this._txtPort = new kbxIntField();
        this._txtPort.setName("kbxAccessIDTab._txtPort");
        this._txtPort.setToolTipText(kbxResources.getString(PORT_TIP));
        this._txtPort.addActionListener(this);


        //************Name Panel *****
        // to hold HostName and port
        this._panelName =  new kbxPanel(new GridBagLayout());
        this._panelName.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(NAME)));

        Insets insetsSize= new Insets(5, 5, 5, 5);

        // _lblHostName - first row, left
        c.anchor = GridBagConstraints.WEST;
        // The constraints object c is reused for every cell, and any field left unset keeps its
        // last value. For example, _lblPort is added with the HORIZONTAL fill set for the host
        // field.
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.insets = insetsSize;
        this._panelName.add(this._lblHostName, c);

        // _txtHostName - next to _lblHostName
        c.anchor = GridBagConstraints.EAST;
        // The text columns get weightx 1.0 and the labels 0.0, so any extra width goes to the
        // input fields.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.gridy = 0;
        c.gridwidth = 1;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.insets = insetsSize;
        this._panelName.add(this._txtHostName, c);

        // _lblPort - second row, left
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.insets = insetsSize;
        this._panelName.add(this._lblPort, c);

        // _txtPort - second row, next to _lblPort
        c.anchor = GridBagConstraints.EAST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.gridy = 1;
        c.gridwidth = 1;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.insets = insetsSize;
        this._panelName.add(this._txtPort, c);

        
        //************Description Panel*****
        this._panelDesc = new kbxPanel(new GridBagLayout());

        // A top inset of 20 instead of 5 separates the description group from the titled name
        // group above.
        Insets insetsDesc= new Insets(20, 5, 5, 5);

        // lblDesc - left of the description panel
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.insets = insetsDesc;
        this._panelDesc.add(this._lblDesc, c);

        // _txtDesc - next to _lblDesc
        c.anchor = GridBagConstraints.EAST;
        // BOTH fill with a height span of 2 lets the scroll pane fill its cell beside the single
        // label.
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 1;
        c.gridy = 0;
        c.gridheight = 2;
        c.gridwidth = 1;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.insets = insetsDesc;
        this._panelDesc.add(this._scrollDesc, c);

        // single row panel
        this._panel = new kbxPanel(new BorderLayout());
        // Name group at the top, description below; with BorderLayout each keeps its preferred
        // height.
        this._panel.add("North", this._panelName);
        this._panel.add("South", this._panelDesc);

        this.setBorder(BorderFactory.createEmptyBorder(40, 20, 5, 20));

        // set to single row
        this.setLayout(new BorderLayout());
        // Placing the panel North keeps it at its preferred height at the top of the tab and
        // leaves the rest of the tab empty.
        this.add("North", this._panel);


        m_oRas.ExitVoid("kbxAccessIDTab()");
    }

    public void setMode(boolean readOnly) {
        m_oRas.Entry("setMode()");

        // call base class first
        super.setMode(readOnly);

        // Only the name group is switched here; the description area stays as super.setMode leaves
        // it.
        this._lblHostName.setEnabled(!readOnly);
        this._txtHostName.setEnabled(!readOnly);
        this._lblPort.setEnabled(!readOnly);
        this._txtPort.setEnabled(!readOnly);



        m_oRas.ExitVoid("setMode()");
    }


    public boolean validateInput(kbxValidationErrors errors) {
        m_oRas.Entry("validateInput");

        // Both host and port must be non-blank. For example, host "ldap1" with an empty port
        // fails, moves focus to the host field and records a required error under the ID label,
        // even though the host is filled in.
        if (!kbxStringEdits.isStringNullOrSpace(_txtHostName.getText()) &&
                 !kbxStringEdits.isStringNullOrSpace(_txtPort.getText()))   {
                
            return m_oRas.ExitBoolean("validateInput", true);
        } else {
            //error
            this.setFocus(this._txtHostName);
            errors.addRequired("\n" + kbxResources.getString(ID));


        }

        return m_oRas.ExitBoolean("validateInput()", false);
    }

   public void focusLost(FocusEvent e) {
        // Compares by identity with the host field; every other component is ignored.
        if (e.getComponent() instanceof kbxTextField &&
                ((kbxTextField)e.getComponent() == this._txtHostName)) {
           try {
                // Builds a "host:port" key such as "ldap1:389". If the port is blank, the key ends
                // in a bare colon.
                kbxReplicaTypeEnumAttr rt = _dialog.getPlugIn().getLdapServerReplicaType(
                                        this._txtHostName.getText()+ ":" + this._txtPort.getText());

               _dialog.getRecordTab().setType(rt);
            } catch (kbxRomException ex) {
               // If the lookup throws kbxRomException, the message is traced and the record tab's
               // type is left unchanged.
               m_oRas.PrintString("Couldnt set the type on the Record Tab");
           }
       }
   }

    public void setData(kbxDirEntry entry) {
        // Expects a kbxAccessStanza; any other entry fails the cast.
        kbxAccessStanza a = (kbxAccessStanza)entry;

        _txtHostName.setText(a.getServer());
        _txtPort.setText( a.getPort());
        this._txtDesc.setText( a.description().getString() );

    }

    public void getData(kbxDirEntry entry) {
        kbxAccessStanza a = (kbxAccessStanza)entry;

        // Host and port are written in a single call, so neither is stored without the other.
        a.setServerPort(this._txtHostName.getText(), this._txtPort.getText());

        a.description().setString(this._txtDesc.getText());

    }

    public void setFocus() {
        // When getMode() is true, focus goes to the description, which setMode never disables;
        // otherwise it goes to the host name field.
        if (getMode()) {
            _txtDesc.requestFocus();
        }  else {
            _txtHostName.requestFocus();
        }
    }

}    // End: kbxAccessIDTab class
