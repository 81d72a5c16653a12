package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Image;

/**
 * MasterPlugIn Connector.
 */
public abstract class kbxNcDispatcherPlugIn
    extends kbxNcMasterStanzaPlugIn
{
    /**
     * This is the only constructor for the PlugIn class.  It is used to
     * specify which Stanza this PlugIn is responsible for.
     */
    public kbxNcDispatcherPlugIn(String[] aTreeChildren, Image oIcon,
        String[] aTreeParents, String sObjectClass, String[] aChildStanzas,
        String[] aParentStanzas, String sDescription, Image oInstIcon)
    {
        // All arguments are passed on unchanged. Each concrete dispatcher plugin supplies its own
        // arrays, object class and icons.
        super(  aTreeChildren,
                oIcon,
                aTreeParents,
                sObjectClass,
                aChildStanzas,
                aParentStanzas,
                sDescription,
                oInstIcon
            );
        // This class has its own trace object, separate from the m_Ras fields of its subclasses.
        m_oRas.InOutVoid("kbxNcDispatcherPlugIn");
    } //public kbxNcDispatcherPlugIn()


    /**
     * This method is called to validate user information in the dialog box
     * before accepting it for persistent storage.
     * @oSeed The Seed object responsible for creating this entry.
     */
    protected void verifySeed(kbxLog oSeed)
    {
        // No customized verify required.
    } //protected void verifySeed()

    /**
     * An entry level trace variable that is used for debugging purposes.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxNcDispatcherPlugIn");

} //public class kbxNcDispatcherPlugIn
