package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxplugin.Guc.Tab.kbxGCValidationErrors;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 *	A stanza tab specialized for the needs of the GC plugins.
 *
 * This is an abstract class that will serve as a specialized extension
 * to the <code>kbxStanzaTabDialog</code>,  for all of the Gateway Connector plugins.
 * In particular, we are going to make sure that the validator is a <code>kbxGCValidationErrors</code>
 * object.
 */
abstract public class kbxGCStanzaTabDialog extends kbxStanzaTabDialog
																		implements kbxPlugInDialog,
																				   kbxGucConstantPool {
	// **********************************************************************
	// Construction
	// ********************************************************************** 
	public kbxGCStanzaTabDialog(kbxBaseCanvas oBaseCanvas, boolean bStandardSize, String sHelpUrlSuffix)
	{
		super( oBaseCanvas, bStandardSize, sHelpUrlSuffix );
 
	}
	// ********************************************************************** 
	// Validate Input
	// ********************************************************************** 
	/**
	 * Validate all the tabs.
	 * @return true if all the tabs are valid, otherwise false
	 */
	public boolean validateInput( kbxValidationErrors oErrors ) {
		final String METHOD_NAME = "validateInput(kbxValidationErrors)";

		m_oRas.Entry(METHOD_NAME);

		int 			iErrorTab = -1;

		// walk backwards so the first invalid tab is remembered last
		for ( int iTab = numTabs( )-1; iTab >= 0; iTab-- ) {
			if ( !getTabAt(iTab).validateInput(oErrors) )
				iErrorTab = iTab;
		}
		// Validity comes from oErrors, not from the tab results. If oErrors reports an error while
		// every tab returned true, iErrorTab stays -1, and setSelectedIndex(-1) clears the
		// selection.
		boolean bDataIsValid = !oErrors.inError();

		// If there was an error, display the tab where the error occurred
		if ( !bDataIsValid )
			m_oJTabbedPane.setSelectedIndex (iErrorTab);

		return m_oRas.ExitBoolean( METHOD_NAME, bDataIsValid );
	} // GCStanzaTabDialog.validateInput( kbxValidationErrors oErrors )
	/**
	 * Create a default global validator and call the next validate method.
	 * @return true if all the tabs are valid, otherwise false
	 */
	protected boolean validateInput() {
		final String METHOD_NAME = "validateInput";

		m_oRas.Entry(METHOD_NAME);

		// A fresh validator for each call keeps errors from an earlier attempt out. It is also the
		// kbxGCValidationErrors type the class comment promises.
		kbxValidationErrors oErrors = new kbxGCValidationErrors();

		boolean bDataIsValid = validateInput(oErrors);

		// If there was an error, display them
		if ( !bDataIsValid )
			oErrors.displayValidationErrors();

		return m_oRas.ExitBoolean( METHOD_NAME, bDataIsValid );
	} // GCStanzaTabDialog.validateInput( )
	// **********************************************************************
	// Attributes
	// **********************************************************************
    private static kbxRasTrace m_oRas               = new kbxRasTrace("kbxGCStanzaTabDialog");
} // GCStanzaTabDialog
