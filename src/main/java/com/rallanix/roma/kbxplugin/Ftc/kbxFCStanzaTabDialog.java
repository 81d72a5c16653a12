/*
 * Abstract tabbed dialog for file-transfer stanzas. It validates every tab into one error list,
 * selects the first failing tab and displays the errors. When a stanza is added, its sub-stanza
 * writes are held back until the add succeeds and committed only then.
 */
package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxplugin.Ftc.Tab.kbxFCValidationErrors;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

public abstract class kbxFCStanzaTabDialog extends kbxStanzaTabDialog
                      implements kbxPlugInDialog, kbxFCConstantPool
{
    /////////////////////////
    //  Constructor
    /////////////////////////
    public kbxFCStanzaTabDialog(kbxBaseCanvas p_oCanvas, boolean p_modal, String p_ehelpid)
    {
    	super(p_oCanvas, p_modal, p_ehelpid);
    }

	//	Override method
	public void dispose()
	{
		m_oRas.Entry("dispose");

		super.dispose();

		m_oRas.ExitVoid("dispose");
	}

	//	validates data
	public boolean validateInput(kbxValidationErrors p_oErrList)
	{
		m_oRas.Entry("validateInput(kbxValidationErrors)");
		//	Validate all tabs, select the first tab that has an error
		int firsterror = -1;
		boolean ret = true;

		// The loop runs backwards and does not stop early, so every tab reports its errors and
		// firsterror ends at the lowest failing index. For example, if tabs 1 and 3 fail, it
		// becomes 3 and then 1.
		for (int i = super.numTabs()-1; i >= 0; i--)
		{
			if (!super.getTabAt(i).validateInput(p_oErrList))
			{
					firsterror = i;
			}
		}

		// The outcome depends on the shared error list, including any errors already in it from
		// the caller.
		if (p_oErrList.inError())
		{
			ret = false;
		}
		if (!ret)
		{
			super.m_oJTabbedPane.setSelectedIndex(firsterror);
		}
		return(m_oRas.ExitBoolean("validateInput(kbxValidationErrors)", ret));
	}
	////////////////////////
    //  Protected methods
    ////////////////////////
    protected boolean addStanza()
	{	//  Hold back the sub-stanzas until the stanza itself has been added
		m_oRas.Entry("addStanza");
		// The dialog's entry must implement kbxFCSubStanzaSupport. If the add fails, the
		// sub-stanzas stay suspended and are never committed.
		kbxFCSubStanzaSupport fcstanza = (kbxFCSubStanzaSupport) super.m_oDirEntry;
		fcstanza.suspendSubStanzas();

		boolean ret = super.addStanza();
		if (ret)
		{
			fcstanza.commitSubStanzas();
		}
		return(m_oRas.ExitBoolean("addStanza", ret));
	}

    //	Validates all tabs and displays the errors found
   	protected boolean validateInput()
    {
    	m_oRas.Entry("validateInput");
    	boolean ret;

		// A fresh list means only the errors from this validation are shown.
		kbxValidationErrors errlist = new kbxFCValidationErrors();

		if (validateInput(errlist))
		{
			ret = true;
		}
		else
		{
			errlist.displayValidationErrors();
			ret = false;
		}

		return(m_oRas.ExitBoolean("validateInput", ret));
	}
    /////////////////////
  	//  Globals
	/////////////////////
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFCStanzaTabDialog");
}
