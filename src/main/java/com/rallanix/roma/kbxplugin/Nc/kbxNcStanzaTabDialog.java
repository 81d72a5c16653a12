/*
 * Base tab dialog for Nc stanzas that saves a stanza before its sub-stanzas and shows validation
 * problems in one batch.
 */
package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcConstantPool;
import com.rallanix.roma.kbxplugin.Nc.Tab.kbxNcValidationErrors;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

public abstract class kbxNcStanzaTabDialog extends kbxStanzaTabDialog implements kbxPlugInDialog, kbxNcConstantPool
{
    public kbxNcStanzaTabDialog(final kbxBaseCanvas oCanvas, final boolean bIsModal, final String dialogTitle)
    {
        super(oCanvas, bIsModal, dialogTitle);
    }

    protected boolean addStanza()
    {
        m_Ras.Entry("addStanza");
        // The edited entry must implement kbxNcSubStanzaSupport, or this cast throws
        // ClassCastException. Sub-stanza commits are held back so none is written before the
        // parent exists; when the parent is not added they stay uncommitted.
        final kbxNcSubStanzaSupport oSubStanzaStanza = (kbxNcSubStanzaSupport)m_oDirEntry;
        oSubStanzaStanza.suspendSubStanzas();

        final boolean added = super.addStanza();
        if (added)
        {
            oSubStanzaStanza.commitSubStanzas();
        }
        return m_Ras.ExitBoolean("addStanza", added);
    }

    protected boolean validateInput()
    {
        m_Ras.Entry("validateInput");
        // Subclasses fill this error collection through validateInput(errors); the errors are
        // displayed only when that returns false.
        final kbxValidationErrors oValidationErrors = new kbxNcValidationErrors();
        boolean valid = validateInput(oValidationErrors);
        if (valid == false)
        {
            oValidationErrors.displayValidationErrors();
        }
        return m_Ras.ExitBoolean("validateInput", valid);
    }

    private static kbxRasTrace m_Ras = new kbxRasTrace("kbxNcStanzaTabDialog");
}
