package com.rallanix.roma.kbxplugin.Guc.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Collects required and invalid field messages in two buffers, each led by one header, and shows
 * them together in a single dialog.
 */
public class kbxGCValidationErrors extends kbxValidationErrors
{

	//-------------------------------------------------------------------------
	// Method:       kbxGCValidationErrors
	//
	// Description:  Constructor for this class.  It creates the two buffers
	//               to be used to store error strings.
	//-------------------------------------------------------------------------

	public kbxGCValidationErrors()  {
		m_strRequired = new StringBuffer();
		m_strInvalid = new StringBuffer();
		m_iInvalidPrefix = 0;
		m_iRequiredPrefix = 0;
	}

	//-------------------------------------------------------------------------
	// Method:       addRequired
	//
	// Description:  This method adds an item to the list of required fields
	//               which need data.
	//-------------------------------------------------------------------------

   public void addRequired( String strField )
	{
		m_oRas.Entry( "addRequired" );

		// The header is appended once, and its length marks where later entries are inserted, so
		// the newest comes first. Example: header H, then A, then B gives H, B, A on separate
		// lines.
		if (m_strRequired.toString().equals("")) {
			m_strRequired.append(kbxResources.getString("ROM.ERR000004"));
			m_iRequiredPrefix = m_strRequired.length();
		}

		// Only the text after the first newline is kept, e.g. "Domain\nName:" gives "Name:".
		int iNL = strField.indexOf("\n");
		if (iNL > -1) {
			strField = strField.substring(iNL+1);
		}

		m_strRequired.insert(m_iRequiredPrefix,
		                    "\n" +
		                    kbxResources.getString("ROM.ERR000007", strField));

		m_bInError = true;
		m_oRas.ExitVoid( "addRequired" );

	}

	public void formatRequired( String strKeyField )
	{
		// Looks up the field label by resource key, then behaves as addRequired.
		addRequired(kbxResources.getString(strKeyField));
	}

	//-------------------------------------------------------------------------
	// Method:       addInvalid
	//
	// Description:  This method adds an item to the list of fields
	//               which hold invalid data.
	//-------------------------------------------------------------------------

   public void addInvalid( String strField )
	{
		m_oRas.Entry( "addInvalid" );

		if (m_strInvalid.toString().equals("")) {
			m_strInvalid.append(kbxResources.getString("ROM.ERR000005"));
			m_iInvalidPrefix = m_strInvalid.length();
			// The first field follows the header directly. Later ones are inserted at the header's
			// end with a trailing newline, so "HA" becomes "HB\nA".
			m_strInvalid.append(strField);
		} else {
			m_strInvalid.insert(m_iInvalidPrefix,
		                       strField + "\n");
		}

		m_bInError = true;
		m_oRas.ExitVoid( "addInvalid" );

	}

	//-------------------------------------------------------------------------
	// Method:       inError
	//
	// Description:  Function to test if we are in an error state.  This is
	//               used external to the class to test before attempting
	//               to display the message.
	//-------------------------------------------------------------------------

	public boolean inError( )  {
	   return m_oRas.InOutBoolean( "inError", m_bInError );
	}

	//-------------------------------------------------------------------------
	// Method:       displayValidationErrors
	//
	// Description:  This method displays the currently collected error message
	//               in a message dialog box.  This is just provided as
	//               a convenience function.
	//-------------------------------------------------------------------------

	public void displayValidationErrors( )  {

		m_oRas.Entry( "displayValidationErrors" );

		// m_bInError is set only by the add methods and never cleared, so one instance serves one
		// validation pass.
		if (m_bInError) {
			StringBuffer strTotal = new StringBuffer(100);

			// The required block comes first, with a blank line before the invalid block. An empty
			// block is left out.
			if (!m_strRequired.toString().equals("")) {
				strTotal.append(m_strRequired);
				strTotal.append("\n\n");
			}

			if (!m_strInvalid.toString().equals("")) {
				strTotal.append(m_strInvalid);
			}

			kbxUtility.showError(kbxResources.getString("ROM.ERR000006"), strTotal.toString( ));
		}

		m_oRas.ExitVoid( "displayValidationErrors" );

	}

   // Private Part --------------------------------------------------------

	private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxValidationErrors" );

	private StringBuffer m_strRequired = null;
	private StringBuffer m_strInvalid = null;
	private boolean m_bInError = false;
	private int m_iInvalidPrefix;
	private int m_iRequiredPrefix;



}
