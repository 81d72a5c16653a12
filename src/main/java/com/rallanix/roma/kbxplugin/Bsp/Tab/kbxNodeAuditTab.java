package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.kbxNodeStanza;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxLogStyleEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * Tab for a kbxNodeAudit node's log settings: log size, log count, analysis style and file prefix.
 * Only the two numeric fields are checked by validateInput.
 */
public class kbxNodeAuditTab extends kbxTab
{
    //
    // Control Constants
    //

	public final static String CLASSID = "1NdAdtTb";

	// Log File Size
	public final static String LOG_SIZE_TIP  = "1NdAdtTb0";

	// Number of Log Files
	public final static String LOG_NUM_TIP   = "1NdAdtTb2";

	// Log File Analysis Style
	public final static String LOG_STYLE_TIP = "1NdAdtTb4";

	// Log File Prefix
	public final static String LOG_PREFIX_TIP= "1NdAdtTb6";

    // Constructor
    /**
     * Audit Tab Constructor.  This tab holds all the
     * parameters which a user manages for a kbxNodeAudit node
     *
     * @param   oDlg    reference to the containing dialog
     * @param   oTabBox tab display
     */
    public kbxNodeAuditTab(kbxBaseTabDialog oDlg,
							JTabbedPane oTabBox)
    {
        super(oDlg, oTabBox);
        m_oRas.Entry("kbxNodeAuditTab");

        // Create a new tab panel.
        kbxPanel jpnlAudit= new kbxPanel(new GridBagLayout());
        // The wide right inset keeps the grid's columns from spreading across the full tab width.
        jpnlAudit.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 350));

        // One constraints object is reused for every row. Each row resets gridx to 0 and weightx
        // to 0 for its label, then moves to column 1 with weightx 1 for its field.
        Insets insets= new Insets(5, 5, 5, 5);
        GridBagConstraints c= new GridBagConstraints();
        c.anchor= GridBagConstraints.WEST;
        c.gridy= 0;
        c.gridx= 0;
        c.gridheight= 1;
        c.gridwidth= 1;
        c.weightx= 0;
        c.weighty= 0;
        c.insets= insets;

        //
        // Log Size Specifier
        //
        m_lblLogSize= new kbxLabel(kbxResources.getString("1NdStz70"));
        m_txtLogSize= new kbxIntField();
        m_txtLogSize.setName( "kbxNodeAuditTab.m_txtLogSize" );
        m_txtLogSize.setToolTipText(kbxResources.getString(LOG_SIZE_TIP));
        // The default is 1048576 (1024 * 1024), which is above the 65536 minimum that
        // validateInput enforces.
        m_txtLogSize.setText(String.valueOf(kbxNodeStanza.iLOGSIZE_DEFAULT));
        jpnlAudit.add(m_lblLogSize, c);

        // Horizontal fill is never reset, so every later label and field also fills its cell.
        c.fill= GridBagConstraints.HORIZONTAL;
        c.weightx= 1;
        c.gridx+= 1;
        jpnlAudit.add(m_txtLogSize, c);


        //
        // Log Number Specifier
        //
        m_lblLogNum= new kbxLabel(kbxResources.getString("1NdStz72"));
        m_txtLogNum= new kbxIntField();
        m_txtLogNum.setName( "kbxNodeAuditTab.m_txtLogNum" );
        m_txtLogNum.setToolTipText(kbxResources.getString(LOG_NUM_TIP));
        // The default of 3 meets the minimum of 1 that validateInput enforces.
        m_txtLogNum.setText(String.valueOf(kbxNodeStanza.iLOGNUM_DEFAULT));
        c.weightx= 0;
        c.gridx= 0;
        c.gridy+= 1;
        jpnlAudit.add(m_lblLogNum, c);

        c.weightx= 1;
        c.gridx+= 1;
        jpnlAudit.add(m_txtLogNum, c);


        //
        // Log File Analysis Style
        //
        m_lblLogStyle= new kbxLabel(kbxResources.getString("1LSAtt0"));
        m_cmbLogStyle= new kbxComboBox();
        m_cmbLogStyle.setName( "kbxNodeAuditTab.m_cmbLogStyle" );
        m_cmbLogStyle.setToolTipText(kbxResources.getString(LOG_STYLE_TIP));
        c.weightx= 0;
        c.gridx= 0;
        c.gridy+= 1;
        jpnlAudit.add(m_lblLogStyle, c);

        c.weightx= 1;
        c.gridx+= 1;
        jpnlAudit.add(m_cmbLogStyle, c);

        //
        // Log File Prefix
        //
        m_lblLogPrefix= new kbxLabel(kbxResources.getString("1NdStz74"));
        m_txtLogPrefix= new kbxTextField();
        m_txtLogPrefix.setName( "kbxNodeAuditTab.m_txtLogPrefix" );
        m_txtLogPrefix.setToolTipText(kbxResources.getString(LOG_PREFIX_TIP));
        c.weightx= 0;
        c.gridx= 0;
        c.gridy+= 1;
        jpnlAudit.add(m_lblLogPrefix, c);

        c.weightx= 1;
        c.gridx+= 1;
        jpnlAudit.add(m_txtLogPrefix, c);

        //
        // Layout this tab
        //
        setLayout(new BorderLayout());
        // Placing the panel at North keeps it at its preferred height at the top, instead of
        // stretching it down the tab.
        add("North", jpnlAudit);
        
        m_oRas.ExitVoid("kbxNodeAuditTab");
    }

    // gui accessors
	/**
	 * Get the value for Log Size from text field on the UI.
	 *
	 * @param	oLogSize		to populate with UI value of LogSize
	 */
    public void getLogSize(kbxIntAttribute oLogSize)
    {
        m_oRas.Entry("getLogSize");

        // The raw text is passed through; the attribute does the conversion to an int.
        oLogSize.setInt(m_txtLogSize.getText());

        m_oRas.ExitVoid("getLogSize");
    }

	/**
	 * Set the value for Log Size into text field on the UI.
	 *
	 * @param	oLogSize		to set the UI value of LogSize
	 */
    public void setLogSize(kbxIntAttribute oLogSize)
    {
        m_oRas.Entry("setLogSize");

        m_txtLogSize.setText(String.valueOf(oLogSize.getInt()));

        m_oRas.ExitVoid("setLogSize");
        return;
    }

	/**
	 * Get the value for Log Num from text field on the UI.
	 *
	 * @param	oLogNum		to populate with UI value of LogNum
	 */
    public void getLogNum(kbxIntAttribute oLogNum)
    {
        m_oRas.Entry("getLogNum");

        oLogNum.setInt(m_txtLogNum.getText());

        m_oRas.ExitVoid("getLogNum");
    }

	/**
	 * Set the value for Log Num into text field on the UI.
	 *
	 * @param	oLogNum		to set the UI value of LogNum
	 */
    public void setLogNum(kbxIntAttribute oLogNum)
    {
        m_oRas.Entry("setLogNum");

        m_txtLogNum.setText(String.valueOf(oLogNum.getInt()));

        m_oRas.ExitVoid("setLogNum");
        return;
    }

	/**
	 * Get the value for Log Style from combo box on the UI.
	 *
	 * @return		LogStyle value from the UI
	 */
    public String getSelectedLogStyle()
    {
        // The cast holds because setLogStyle only ever adds String entries to this combo box.
        String oLogStyle= (String)m_cmbLogStyle.getSelectedItem();
        return m_oRas.InOutString("getSelectedLogStyle", oLogStyle);
    }

    public int getLogStyleIdx()
    {
        return m_oRas.InOutInt("getLogStyleIdx", m_cmbLogStyle.getSelectedIndex());
    }

	/**
	 * Set the value for Log Style into combo box on the UI.
	 *
	 * @param	oLogStyle		to set the UI value of LogStyle
	 */
    public void setLogStyle(kbxLogStyleEnumAttr oLogStyle)
    {
        m_oRas.Entry("setLogStyle");

		String[] oValidStyles= oLogStyle.getValidValues();
        // Clearing first means repeated calls replace the choices instead of appending duplicates.
        m_cmbLogStyle.removeAllItems();
        for(int lc=0; lc<oValidStyles.length; lc++)
            m_cmbLogStyle.addItem(oValidStyles[lc]);

        // The selection is matched by the attribute's string form, so it has to equal one of the
        // valid values added above.
        m_cmbLogStyle.setSelectedItem(((kbxEnumerationAttribute)oLogStyle).toString());

        m_oRas.ExitVoid("setLogStyle");
        return;
    }

	/**
	 * Get the value for Log Prefix from text field on the UI.
	 *
	 * @param	oLogPrefix		to populate with UI value of LogPrefix
	 */
    public void getLogPrefix(kbxStringAttribute oLogPrefix)
    {
        m_oRas.Entry("getLogPrefix");

        oLogPrefix.setString(m_txtLogPrefix.getText());

        m_oRas.ExitVoid("getLogPrefix");
        return;
    }

	/**
	 * Set the value for Log Prefix into text field on the UI.
	 *
	 * @param	oLogPrefix		to set the UI value of LogPrefix
	 */
    public void setLogPrefix(kbxStringAttribute oLogPrefix)
    {
        m_oRas.Entry("setLogPrefix");

        m_txtLogPrefix.setText(oLogPrefix.getString());

        m_oRas.ExitVoid("setLogPrefix");
        return;
    }

	// validate input
	/**
	 * Validate all required and optional fields for this tab.
	 *
	 * @param	oValidationErrors	to populate with errors (if any)
	 * @return	true if input is valid
	 */
    public boolean validateInput( kbxValidationErrors oValidationErrors )
	{
	    m_oRas.Entry("validateInput");
	
		// The result stays true unless at least one enabled field fails its check.
		boolean bValidInput= true;
		// Holds only the first failing field, so focus goes to Log Size before Log Num.
		JComponent oBadComponent= null;
		
		int iCheck= 0;
		boolean bValidNum= true;
		boolean bNullStr= false;

		// Each message is prefixed with a newline so it starts on its own line in the error list.
		String sRequired= new String("");

		// Validate value of LogSize
      if (m_txtLogSize.isEnabled()){
	       try
			{
				// iCheck and bNullStr are shared by both field checks, so they are reset before
				// each one.
				iCheck=0;
				// The blank test runs before parsing, so it is already known when parsing throws.
				bNullStr = kbxStringEdits.isStringNullOrSpace(m_txtLogSize.getText());

				//if value in the text field is not a number NumberFormatException is thrown
				//and it is caught in the catch statement
	            if (kbxNodeStanza.iLOGSIZE_MIN <=
					m_txtLogSize.getInt().intValue() &&
					m_txtLogSize.getInt().intValue() <=
					Integer.MAX_VALUE)
						bValidNum=true;
				else
					bValidNum=false;

			}
			catch (NumberFormatException iEx)
			{
				bValidNum=false;
				iCheck=1;
			}
			finally {
	    		// The finally block handles both a rejected number and a parse failure in one
	    		// place. Blank text is reported as required; any other bad text is reported as
	    		// invalid.
	    		if(iCheck==1 || !bValidNum){
                	sRequired = "\n";
					if(bNullStr)
	                    oValidationErrors.addRequired(sRequired +
	                        kbxResources.getString("1NdStz70") + " (Valid range: Min: " + 65536 + ", Max: " + Integer.MAX_VALUE +")" + "\n" +
	                        kbxResources.getString("1NdStz70") + " cannot be null - Enter a number from the above range");
					else
						oValidationErrors.addInvalid(sRequired +
	                        kbxResources.getString("1NdStz70") + " (Valid range: Min: " + 65536 + ", Max: " + Integer.MAX_VALUE +")");

	                // Keeps an earlier failing field as the focus target.
	                if( oBadComponent == null )
	                    oBadComponent = m_txtLogSize;

	                bValidInput = false;
	    		}
			}
		}

		// Validate value of LogNum
      if (m_txtLogNum.isEnabled()){
	       try
			{
				// Reset so the Log Size result cannot carry over into this check.
				iCheck=0;
				bNullStr = kbxStringEdits.isStringNullOrSpace(m_txtLogNum.getText());

				//if value in the text field is not a number NumberFormatException is thrown
				//and it is caught in the catch statement
	            if (kbxNodeStanza.iLOGNUM_MIN <=
					m_txtLogNum.getInt().intValue() &&
					m_txtLogNum.getInt().intValue() <=
					Integer.MAX_VALUE)
						bValidNum=true;
				else
					bValidNum=false;

			}
			catch (NumberFormatException iEx)
			{
				bValidNum=false;
				iCheck=1;
			}
			finally {
	    		// This follows the same rules as Log Size, with a minimum of 1.
	    		if(iCheck==1 || !bValidNum){
                	sRequired = "\n";
					if(bNullStr)
	                    oValidationErrors.addRequired(sRequired +
	                        kbxResources.getString("1NdStz72") + " (Valid range: Min: " + 1 + ", Max: " + Integer.MAX_VALUE +")" + "\n" +
	                        kbxResources.getString("1NdStz72") + " cannot be null - Enter a number from the above range");
					else
						oValidationErrors.addInvalid(sRequired +
	                        kbxResources.getString("1NdStz72") + " (Valid range: " + "Min: " + 1 + ", Max: " + Integer.MAX_VALUE +")");

	                if( oBadComponent == null )
	                    oBadComponent = m_txtLogNum;

	                bValidInput = false;
	    		}
			}
		}
		// Highlight problem sections of the input
		if( oBadComponent != null )
		    oBadComponent.requestFocus();
		
		// Returns false when either enabled field failed. The errors are already in
		// oValidationErrors and focus has moved to the first bad field.
		return m_oRas.ExitBoolean("validateInput", bValidInput);
	}


    //
    // Instance Members
    //
    private static kbxRasTrace m_oRas= new kbxRasTrace("kbxNodeAuditTab");

    // Logfile size
    private kbxLabel m_lblLogSize= null;
    private kbxIntField m_txtLogSize= null;

    // Max number of log files
    private kbxLabel m_lblLogNum= null;
    private kbxIntField m_txtLogNum= null;

    // Log Style
    private kbxLabel m_lblLogStyle= null;
    private kbxComboBox m_cmbLogStyle= null;

    // Log Prefix
    private kbxLabel m_lblLogPrefix= null;
    private kbxTextField m_txtLogPrefix= null;
}
