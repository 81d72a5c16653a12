/*
 * Provides an id/name/description tab whose validateInput checks the common-name field. A blank
 * name is reported as a required error. Otherwise KrrJNamespaceId.checkName scans the name, and a
 * nonzero result names the offending character in an invalid-input error.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDDnDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJNamespaceId;

import javax.swing.JTabbedPane;

public class kbxNamespaceIDTab extends kbxIDDnDescTab {

	public static final String CLASSID = kbxNamespaceIDTab.class.getName();

	public static final String INVALID_SYMBOL = CLASSID + "0";
	
	public kbxNamespaceIDTab(kbxBaseTabDialog dlg, JTabbedPane tabpane,
			boolean editable) {

		super(dlg, tabpane, editable);

		m_oRas.Entry(CLASSID);

		m_oRas.ExitVoid(CLASSID);
	}


	/**
	 * Validates the entered name. It must not be blank and must contain only
	 * valid symbols. If it is not valid, the focus is set back to it.
	 * 
	 * @return true if input is valid or false otherwise
	 */
	public boolean validateInput(kbxValidationErrors allErrors) {

		m_oRas.Entry("validateInput");
		if ( kbxStringEdits.isStringNullOrSpace(getCN())){
			setFocus();
			// The leading newline puts this error on its own line within the collected messages.
			allErrors.addRequired( "\n" + kbxResources.getString("kbxIdDnDescTab110"));
			return m_oRas.ExitBoolean("validateInput", false);
		}
		else{
			boolean valid = true;

			try {
				// checkName returns 0 when the name passes, otherwise a 1-based position; a result
				// of 3 for "abcd" gives charAt(2), the 'c', which is shown in the INVALID_SYMBOL
				// message.
				int position = new KrrJNamespaceId().checkName(getCN());
				if ( position != 0 ){
					Character symbol = new Character(getCN().charAt(position - 1));
					allErrors.addInvalid("\n" + kbxResources.getString("kbxIdDnDescTab110") + ". " + kbxResources.getString(INVALID_SYMBOL, symbol.toString()));
					setFocus();
					valid = false;
				} 
			} catch (KrrJException keye){
				// An exception from the checker fails validation, but it is only traced: no
				// message is added and focus is not moved.
				valid = false;
				m_oRas.PrintThrowable(keye);
			}
			
			return m_oRas.ExitBoolean("validateInput", valid);
		}
	}

	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

}
