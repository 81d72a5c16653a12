/*
 * Specialises the shared field general tab for a raw message group item dialog: the constructor
 * hands the dialog and pane to the superclass, then applies the given type string through the
 * inherited setType.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessageGroupItemDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import javax.swing.JTabbedPane;

public class kbxMdrRawMsgGroupItemGeneralTab extends kbxMdrSharedFieldGeneralTab
{

    // STATIC STRINGS
    public final static String CLASSID = "kbxMdrRawMsgGroupItemGeneralTab";

    // TRACE ROUTINE VARIABLE
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

    
    // PRIVATE MEMBERS
    private kbxPanel m_oPanel = null;

    



    
    //
    // CONSTRUCTOR
    public kbxMdrRawMsgGroupItemGeneralTab(kbxMdrRawMessageGroupItemDialog core, 
                                           JTabbedPane                      pane,
                                           String                           type)
    {
        // Java runs the superclass constructor first, so the inherited tab is fully built before
        // setType is called on it.
        super(core, pane);
        m_oRas.Entry(CLASSID);

        // SET INITIAL TYPE
        setType(type);
                                         
     
        m_oRas.ExitVoid(CLASSID);
    }

    // DISPOSE
    public void dispose()
    {
        m_oRas.EntryID(this, "dispose");

        if ( m_oPanel != null )
        {

            m_oPanel = null;
        }

        // super.dispose runs whether or not the local clearing block above was entered.
        super.dispose();
        m_oRas.ExitVoid("dispose");
    }

};
