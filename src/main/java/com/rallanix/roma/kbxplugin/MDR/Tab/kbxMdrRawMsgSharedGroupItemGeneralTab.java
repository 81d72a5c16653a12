/*
 * Builds a general tab for a group item in a raw message dialog, with a unique name field and a
 * reference id field. The reference id is filled by typing or by a browse dialog limited to the
 * data type given at construction. validateInput runs its checks in order. The reference must be
 * present and parse as a data definition id, and any non-empty name must pass the group item name
 * check. The resulting item name must not already exist in the owning dialog unless it equals the
 * name of the item being edited.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroupItem;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessageGroupRefDialog;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessageSharedGroupItemDialog;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrDataType;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrObjectSelectionDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJDataDefId;
import com.rallanix.roma.krr.mf.KrrJDataDefRef;
import com.rallanix.roma.krr.mf.KrrJGroupItem;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * The general tab.
 */
public class kbxMdrRawMsgSharedGroupItemGeneralTab extends kbxTab
{
    /**
     * Trace name and prefix for the resource bundle keys below.
     */
    public static final String CLASSID = "kbxMdrRawMsgSharedGroupItemGeneralTab";

	public static final String UNIQUE_NAME = CLASSID + "102";
	public static final String REFERENCE = CLASSID + "104";
	public static final String INVALID_REFERENCE = CLASSID + "202";


	public static final String BUTTON_REF_TIP 	= CLASSID + "140";
	public static final String UNIQUENAME_TIP 	= CLASSID + "141";
	public static final String REFERENCE_TIP	= CLASSID + "142";

	/**
	 * Constructor
	 */
	public kbxMdrRawMsgSharedGroupItemGeneralTab(kbxMdrTabDialog dialog, JTabbedPane tabbedPane, kbxPlugInInfo plugInInfo, kbxMdrDataType oType)
	{
		// The dialog is kept so validateInput can ask it whether a name exists and, for the two
		// known dialog classes, which item is being edited.
		super(dialog, tabbedPane);
		m_oPlugInInfo = plugInInfo; 
		m_oType = oType;
		m_oDialog = dialog;

		GridBagConstraints cons = new GridBagConstraints();

		//
		// Create the controls.
		//
		m_lblUniqueName = new kbxLabel(kbxResources.getString(UNIQUE_NAME));
		m_txtUniqueName = new kbxTextField(0);
		m_txtUniqueName.setToolTipText((kbxResources.getString(UNIQUENAME_TIP)));
		m_lblReference = new kbxLabel(kbxResources.getString(REFERENCE));

		m_cmbReference = new kbxTextField(0);
		m_cmbReference.setToolTipText(kbxResources.getString(REFERENCE_TIP));

		m_obtnRef = new kbxButton("...");
		m_obtnRef.setToolTipText(kbxResources.getString(BUTTON_REF_TIP));
		m_obtnRef.addActionListener(new ActionRef());

		// Sub-panel that puts the reference field and the browse button on one row and gives the
		// extra width to the field.
		kbxPanel panel = new kbxPanel(new GridBagLayout());
		cons.insets = new Insets(0, 0, 0, 5);
		cons.anchor = GridBagConstraints.WEST;
		cons.fill = GridBagConstraints.HORIZONTAL;
		cons.gridx = 0; cons.gridy = 0;
		cons.gridwidth = 1; cons.gridheight = 1;
		cons.weightx = 2.0; cons.weighty = 0.0;
		panel.add(m_cmbReference, cons);

		cons.anchor = GridBagConstraints.EAST;
		cons.gridx = 1; cons.gridy = 0;
		cons.weightx = 0.0;
		panel.add(m_obtnRef, cons);

		//
		// Layout the controls on the panel.
		//
		m_oPanel = new kbxPanel(new GridBagLayout());
		cons.anchor = GridBagConstraints.WEST;
		cons.fill = GridBagConstraints.HORIZONTAL;
		// The same constraints object is reused, so anchor, fill and weights carry over between
		// adds; GridBagLayout copies the constraints on each add.
		cons.insets = new Insets(5, 5, 5, 5);

		// Controls.
		cons.gridx = 0; cons.gridy = 0;
		cons.gridwidth = 1; cons.gridheight = 1;
		cons.weightx = 0.0; cons.weighty = 0.0;
		m_oPanel.add(m_lblUniqueName, cons);

		cons.anchor = GridBagConstraints.EAST;
		cons.gridx = 1; cons.gridy = 0;
		cons.weightx = 2.0;
		m_oPanel.add(m_txtUniqueName, cons);

		cons.anchor = GridBagConstraints.WEST;
		cons.gridx = 0; cons.gridy = 1;
		// Column 0 now has weight 1.0 and column 1 has 2.0, so extra width is split one to two
		// between the label column and the field column.
		cons.weightx = 1.0;
		m_oPanel.add(m_lblReference, cons);

		cons.anchor = GridBagConstraints.EAST;
		cons.gridx = 1; cons.gridy = 1;
		cons.weightx = 2.0;
		m_oPanel.add(panel, cons);

		//
		// Setup the tab panel.
		//		
		setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
	    setLayout(new BorderLayout());
		add(m_oPanel, BorderLayout.NORTH);

		m_oRas.ExitVoid(CLASSID);
	}		
	
	/**
	 * Set the name
	 * @param sUniqueName
	 * @param bVisible
	 */
	public void setUniqueName(String sUniqueName, boolean bVisible)
	{
		m_oRas.Entry("setUniqueName()");
		m_txtUniqueName.setText(sUniqueName);
		m_oRas.ExitVoid("setUniqueName()");
	}

	/**
	 * Get the name
	 * @return String name
	 */
	public String getUniqueName()
	{
		return m_oRas.InOutString("getUniqueName()", m_txtUniqueName.getText());
	}

	/**
	 * Set the reference
	 * @param sRefernce
	 */
	public void setReference(String sRefernce)
	{
		m_oRas.Entry("setReference()");
		m_cmbReference.setText(sRefernce);
		m_oRas.ExitVoid("setReference()");
	}

	/**
	 * Get the reference
	 * @return String reference
	 */
	public String getReference()
	{		
		return m_oRas.InOutString("getReference()", m_cmbReference.getText());
	}

	/**
	 * Validate input for the tab.
	 * @see kbxTab#validateInput
	 */
	public boolean validateInput(kbxValidationErrors  errors)
	{
		m_oRas.Entry("validateInput()");
		boolean bResult = true;
		String sReference = m_cmbReference.getText();

		// A missing or blank reference returns at once, skipping the name checks, the duplicate
		// check and the parent's validateInput.
		if (kbxStringEdits.isStringNullOrSpace(sReference))
		{
			m_cmbReference.requestFocus();
			errors.addRequired(kbxResources.getString(REFERENCE));
			return m_oRas.ExitBoolean("validateInput()", false);
		}
		else
		{
			// Validate the reference id.
			try
			{
				// validate() signals a malformed id by throwing KrrJException, whose message is
				// appended to the error; this path also returns early.
				new KrrJDataDefId(sReference).validate();
			}
			catch (KrrJException e)
			{ 
				m_cmbReference.requestFocus();
				errors.addInvalid("\n" + kbxResources.getString(REFERENCE) + ". " + e.getMessage());
				return m_oRas.ExitBoolean("validateInput()", false);
			}
		}

		String sUniqueName = m_txtUniqueName.getText();
		// An empty name is allowed and skips the character check.
		if ((sUniqueName != null) && (!sUniqueName.equals(""))) 
		{
			try
			{
				// checkName returns 0 for an acceptable name, otherwise a 1-based position: for a
				// returned 3, the character at index 2 goes into the MDR.ERR000004 message.
				int iPos = KrrJGroupItem.checkName(sUniqueName);
				if (iPos != 0) 
				{
					m_txtUniqueName.requestFocus();
					Character badChar =  new Character(sUniqueName.charAt(iPos-1));
					errors.addInvalid("\n" + kbxResources.getString(UNIQUE_NAME) +
						". " + kbxResources.getString("MDR.ERR000004", badChar.toString()));
					bResult = false;
					return m_oRas.ExitBoolean("validateInput()", bResult);
				}		
			}
			catch(KrrJException e)
			{
				// An exception from the name check is only traced, and validation continues as if
				// the name had passed.
				m_oRas.PrintThrowable(e);
			}
		}

		KrrJGroupItem oItem = null;

		if (bResult)
		{
			// Builds the candidate item from the reference and the name, so the duplicate check
			// uses the name that the item itself reports through itemName().
			KrrJDataDefId defId = new KrrJDataDefId(sReference);
			KrrJDataDefRef ref = new KrrJDataDefRef(defId);

			oItem = new KrrJGroupItem(ref);
			oItem.setName(sUniqueName);
		}

		try
		{
			if (bResult)
			{
				kbxMdrGroupItem oSelectedItem = null;
				
				// The item being edited comes from whichever of the two dialog classes owns this
				// tab; any other dialog leaves it null, and the item is then treated as new.
				if (m_oDialog instanceof kbxMdrRawMessageGroupRefDialog)
					oSelectedItem = ((kbxMdrRawMessageGroupRefDialog) m_oDialog).getGroupItem();
				else if (m_oDialog instanceof kbxMdrRawMessageSharedGroupItemDialog)
					oSelectedItem = ((kbxMdrRawMessageSharedGroupItemDialog) m_oDialog).getItem();
				
				// A new item fails on any existing name. An edited item is checked only when its
				// name changed, so saving it unchanged does not collide with itself.
				if(oSelectedItem == null) 
				{
					if (m_oDialog.doesNameExist (oItem.itemName()))
					{
						m_txtUniqueName.requestFocus();
						errors.addRequired(kbxResources.getString("MDR.ERR000002"));
						bResult = false;
					}
				}
				else
				{
					if(!oSelectedItem.getItemName().equals(oItem.itemName()))
						if (m_oDialog.doesNameExist (oItem.itemName()))
						{
							m_txtUniqueName.requestFocus();
							errors.addRequired(kbxResources.getString("MDR.ERR000002"));
							bResult = false;
						}
				}	
			}
		}
		catch (KrrJException e)
		{ 
			// A failure in the name lookups is reported as invalid, with focus on the reference
			// field.
			m_cmbReference.requestFocus();
			errors.addInvalid("\n" + e.getMessage());
			bResult = false;
		}

		// Once this point is reached, the parent's checks always run, so their errors are
		// collected alongside this tab's; the result is true only when both pass.
		boolean bParentResult = super.validateInput(errors);

		if (bResult && !bParentResult)
			bResult = false;

		return m_oRas.ExitBoolean("validateInput()", bResult);

	}

    /**
     * Set the focus on the name.
     */
	public void setFocus()
	{
		m_txtUniqueName.requestFocus();
	}


	/**
	 * Browse for an object of the tab's data type and put the result into the reference field.
	 */
	private class ActionRef implements ActionListener
	{
    	public void actionPerformed( ActionEvent event )
        {
        	// Browses for objects of the constructor's data type; only an OK result with a
        	// non-null id replaces the reference text.
        	kbxMdrObjectSelectionDialog dialog = new kbxMdrObjectSelectionDialog( m_oType );
        	dialog.setVisible( true );
	
        	// 1 is the dialog's OK result.
        	if ( dialog.getResult() == kbxBaseDialog.OK )
        	{
        		String mdrId = dialog.getSelectedMdrId();
        		if ( mdrId != null )
           		{
					m_cmbReference.setText( mdrId );
                }
            }
        }
    }
	
	private kbxPanel    m_oPanel;
	private kbxLabel    m_lblUniqueName;
	private kbxTextField m_txtUniqueName;
	private kbxLabel    m_lblReference;
	private kbxTextField m_cmbReference;
	private kbxButton m_obtnRef;
	private kbxPlugInInfo m_oPlugInInfo;
	private kbxMdrDataType m_oType;
	/**
	 * Owning dialog, used for the duplicate-name lookup and to find the item being edited.
	 */
	private kbxMdrTabDialog m_oDialog;

	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
