/*
 * Extends the name and description tab of a raw message dialog so that whenever the inherited ID
 * text field loses focus, its current text is passed on to the dialog through setGroupName.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessageDialog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTabbedPane;

public class kbxMdrRawMsgIdTab extends kbxMdrNameDescTab
{






    // PRIVATE MEMBERS
    private kbxMdrRawMessageDialog m_oRawMsgDialog = null;

    
    // TRACE ROUTINE MEMBERS
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrRawMsgIdTab");


    // CONSTRUCTOR
    public kbxMdrRawMsgIdTab(
        kbxMdrRawMessageDialog m_oRawMsgDialog, JTabbedPane pane)
    {
        super(m_oRawMsgDialog, pane);
        m_oRas.Entry("kbxMdrRawMsgIdTab");
        // The parameter has the same name as the field, so this. is required to store it; the
        // focus listener reads the stored field.
        this.m_oRawMsgDialog = m_oRawMsgDialog;

        // MAKE SURE WE CHANGE THE NAME OF THE GROUP IF THE ID CHANGES
        m_txtID.addFocusListener(new LocalFocusListener(this));
        
        m_oRas.ExitVoid("kbxMdrRawMsgIdTab");
    }






    private static class LocalFocusListener extends FocusAdapter
    {
        /**
         * Holds the owning tab so the static listener can reach its dialog and ID field.
         */
        private final kbxMdrRawMsgIdTab tab;

        private LocalFocusListener(kbxMdrRawMsgIdTab tab)
        {
            super();
            this.tab = tab;
        }
        public void focusLost(FocusEvent e)
        {
            // No update happens while no dialog is stored; otherwise the ID text is forwarded as
            // is, an empty string included.
            if ( tab.m_oRawMsgDialog != null )
            {
                tab.m_oRawMsgDialog.setGroupName(tab.m_txtID.getText());
            }
        }
    }
}
