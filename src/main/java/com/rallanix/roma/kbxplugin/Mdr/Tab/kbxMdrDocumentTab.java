/*
 * Builds a settings tab for a document: its name, validation mode, encoding, DOCTYPE choice, an
 * external DTD reference with a browse button, a format-margins flag and an internal DTD text
 * area. The constructor creates every control and lays them out once. The owner then fills them
 * through the set methods and reads them back through the get methods, all of which act directly
 * on the widgets. The browse button is the one event this class handles itself, opening a
 * reference dialog and copying the chosen id into the external DTD field. dispose unhooks that
 * button and drops every widget reference, so no getter or setter may run after it.
 */
package com.rallanix.roma.kbxplugin.Mdr.Tab;

import com.rallanix.roma.kbxplugin.Mdr.Attribute.kbxMdrEncodingXmlAttr;
import com.rallanix.roma.kbxplugin.Mdr.kbxMdrReferenceDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**                                                                  begin<br>
 *  This kbxTab is used to specify the document name, validation, 
 *  encoding and management of externally referenced metadata.<br><br>
 */                                                                  /*end*/
public class kbxMdrDocumentTab 
extends kbxTab
{

	/*.................... Define tracing group and class id .........................*/
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrDocumentTab");

	/*...................... Define some internal Constants .............*/
	public final static String CLASSID="kbxMdrDocumentTab";

	/**
	 * Resource keys: each is passed to kbxResources.getString, so labels, combo items and tooltips
	 * show the text looked up by key rather than these strings.
	 */
	public final static String DOCNAME = "kbxMdrDocumentTab102";
	public final static String VALIDATE = "kbxMdrDocumentTab104";
	public final static String NONE = "kbxMdrDocumentTab106";
	public final static String INPUT = "kbxMdrDocumentTab108";
	public final static String OUTPUT = "kbxMdrDocumentTab110";
	public final static String INPUTOUTPUT = "kbxMdrDocumentTab112";
	public final static String ENCODING = "kbxMdrDocumentTab114";
	public final static String ENC_USASCII = "kbxMdrDocumentTab116";
	public final static String ENC_ISO646 = "kbxMdrDocumentTab118";
	public final static String ENC_UTF8 = "kbxMdrDocumentTab120";
	public final static String ENC_UTF16 = "kbxMdrDocumentTab122";
	public final static String DECTYPE = "kbxMdrDocumentTab124";
	public final static String DECTYPE_NONE = "kbxMdrDocumentTab126";
	public final static String DECTYPE_DTD = "kbxMdrDocumentTab128";
	public final static String EXTDTD = "kbxMdrDocumentTab130";
	public final static String INTDTD = "kbxMdrDocumentTab132";
	public final static String ADD = "kbxMdrDocumentTab136";
	public final static String DELETE = "kbxMdrDocumentTab138";
	public final static String BUTTON_REF_TIP = "kbxMdrDocumentTab140";
	public final static String CHECKBOX_FORMATMARGINS_TEXT = "kbxMdrDocumentTab141";

	/**
	 * Tooltip keys, also resolved through kbxResources.getString in the constructor.
	 */
	public final static String DOCNAME_TIP = "kbxMdrDocumentTab142";
	public final static String VALIDATE_TIP = "kbxMdrDocumentTab143";
	public final static String ENCODING_TIP = "kbxMdrDocumentTab144";
	public final static String DECTYPE_TIP = "kbxMdrDocumentTab145";
	public final static String EXTDTD_TIP = "kbxMdrDocumentTab146";
	public final static String FORMATMARGINS_TIP = "kbxMdrDocumentTab147";
	public final static String INTDTD_TIP = "kbxMdrDocumentTab148";

	/*...................... Instance variables .........................*/
 	private kbxPanel m_oPlugin = null;
 	private kbxPanel m_panelDoc = null;
 	private kbxLabel m_lblDocName = null;
 	private kbxTextField m_txtDocName = null;
 	private kbxLabel m_lblValidate = null;
 	private kbxComboBox m_comboValidate = null;
 	private kbxLabel m_lblEncoding = null;
 	private kbxComboBox m_comboEncoding = null;
 	private kbxLabel m_lblDecType = null;
 	private kbxComboBox m_comboDecType = null;
 	private kbxLabel m_lblExtDTD = null;
 	/**
 	 * Despite the combo prefix this is a kbxTextField; it holds the external DTD reference, typed
 	 * by the user or filled in from the reference dialog.
 	 */
 	private kbxTextField m_comboExtDTD = null;
 	private kbxButton m_obtnRef = null;
 	
 	private kbxPlugInInfo m_oPlugInInfo = null;

 	/**
 	 * Scroll pane and text area for the internal DTD, placed in the Center of the tab.
 	 */
 	private kbxScrollPane m_oScrollDtd = null;
 	private kbxTextArea m_ostrIntDtd = null;
 	private kbxCheckBox m_chkFormatMargins = null;


	/*--------------------------------------------------------------------begin<br>
	 * Method: kbxMdrDocumentTab
     *              (Constructor)
	 *--------------------------------------------------------------------end*/
	public kbxMdrDocumentTab(kbxBaseTabDialog oParent, 
	                           JTabbedPane oTab,
	                           kbxPlugInInfo oInfo)
	{
		// Make sure to call the super class constructor (kbxTab) to
		// initialize the base class components. (You must do this).
		super(oParent,oTab);
		// Tracing starts only after super(...), because Java requires the superclass constructor
		// call to come first.
		m_oRas.Entry("kbxMdrDocumentTab");

		// Save general plug-in information
		m_oPlugInInfo = oInfo;

		// Construct dialog ...

		Dimension oDim = null;

		// One constraints object serves all three panels. GridBagLayout stores a copy at each add,
		// so changing fields afterwards does not move components already added. Any field that is
		// not reset carries over to the next add.
		GridBagConstraints constraints = new GridBagConstraints();
		
		m_lblDocName = new kbxLabel(kbxResources.getString(DOCNAME));
		m_txtDocName = new kbxTextField(0);
		m_txtDocName.setToolTipText(kbxResources.getString(DOCNAME_TIP));
 
		m_lblValidate = new kbxLabel(kbxResources.getString(VALIDATE));
		m_comboValidate = new kbxComboBox();
		m_comboValidate.setToolTipText(kbxResources.getString(VALIDATE_TIP));
		// Items are the localized resource strings, and getValidation returns the selected display
		// text, so setValidation must be given one of these same strings to change the selection.
		m_comboValidate.addItem(kbxResources.getString(NONE));
		m_comboValidate.addItem(kbxResources.getString(INPUT));
		m_comboValidate.addItem(kbxResources.getString(OUTPUT));
		m_comboValidate.addItem(kbxResources.getString(INPUTOUTPUT));
	
		m_lblEncoding = new kbxLabel(kbxResources.getString(ENCODING));
		m_comboEncoding = new kbxComboBox();
		m_comboEncoding.setToolTipText(kbxResources.getString(ENCODING_TIP));
		// Editable so that a value outside the list can be entered; the list itself is filled
		// later by setEncoding.
		m_comboEncoding.setEditable(true);

		m_lblDecType = new kbxLabel(kbxResources.getString(DECTYPE));
		m_comboDecType = new kbxComboBox();
		m_comboDecType.setToolTipText(kbxResources.getString(DECTYPE_TIP));
		// Two choices, no DOCTYPE or a DTD; as with validation, the value read back is the
		// displayed text.
		m_comboDecType.addItem(kbxResources.getString(DECTYPE_NONE));
		m_comboDecType.addItem(kbxResources.getString(DECTYPE_DTD));
		
		m_lblExtDTD = new kbxLabel(kbxResources.getString(EXTDTD));
		m_comboExtDTD = new kbxTextField(0);
		m_comboExtDTD.setToolTipText(kbxResources.getString(EXTDTD_TIP));
		
	    m_obtnRef = new kbxButton("...");
	    // The tab listens to its own button; actionPerformed tells it apart by source, and dispose
	    // removes the listener again.
	    m_obtnRef.addActionListener(this);
	    m_obtnRef.setName("kbxMdrDocumentTab.m_btnRef");
	    m_obtnRef.setToolTipText(kbxResources.getString(BUTTON_REF_TIP));
		
		// Small inner grid that pairs the external DTD field with the browse button, so both
		// occupy the single input cell of row 4 in m_panelDoc.
		Container oPanelL = new kbxPanel(new GridBagLayout());
		{
			// A 5-pixel right inset separates field and button; weightx 2.0 on the field and 0.0
			// on the button give all extra width to the field.
			constraints.insets = new Insets(0,0,0,5);					
			constraints.anchor = GridBagConstraints.WEST;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.gridx = 0;
		    constraints.gridy = 0;
		    constraints.gridwidth = 1;
		    constraints.gridheight = 1;
		    constraints.weightx = 2.0;	
		    constraints.weighty = 0.0;
			oPanelL.add(m_comboExtDTD,constraints);
			
			constraints.anchor = GridBagConstraints.EAST;
			constraints.gridx = 1;
		    constraints.gridy = 0;
		    constraints.weightx = 0.0;			
			oPanelL.add(m_obtnRef,constraints);
		}
			
		m_chkFormatMargins = new kbxCheckBox(kbxResources.getString
			(CHECKBOX_FORMATMARGINS_TEXT));
		m_chkFormatMargins.setToolTipText(kbxResources.getString
										  (FORMATMARGINS_TIP));
		// Format margins starts checked until setFormatMargins changes it.
		m_chkFormatMargins.setSelected(true);
		
		// Two-column form: labels sit in column 0 with weightx 0 and inputs in column 1 with
		// weightx 1, so widening the tab widens only the inputs. Rows 0 to 4 hold name,
		// validation, encoding, DOCTYPE and external DTD, and row 5 holds the checkbox.
		m_panelDoc = new kbxPanel(new GridBagLayout());
		{
			constraints.anchor = GridBagConstraints.WEST;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			// Insets are reset to 5 on every side, replacing the (0,0,0,5) left over from oPanelL
			// in the shared constraints.
			constraints.insets = 
				new java.awt.Insets(5,5,5,5);
		    constraints.gridx = 0;
		    constraints.gridy = 0;
		    constraints.gridwidth = 1;
		    constraints.gridheight = 1;
		    constraints.weightx = 0.0;	
		    constraints.weighty = 0.0;
			m_panelDoc.add(m_lblDocName,constraints);
					
			constraints.anchor = GridBagConstraints.EAST;
			constraints.weightx = 1.0;			
			constraints.gridx = 1;
		    constraints.gridy = 0;
			m_panelDoc.add(m_txtDocName,constraints);
		
			constraints.anchor = GridBagConstraints.WEST;	
			constraints.weightx = 0.0;	
		    constraints.gridx = 0;
		    constraints.gridy = 1;
			m_panelDoc.add(m_lblValidate,constraints);
			
			constraints.anchor = GridBagConstraints.EAST;
			constraints.weightx = 1.0;
		    constraints.gridx = 1;
		    constraints.gridy = 1;
			m_panelDoc.add(m_comboValidate,constraints);
			
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 0.0;
		    constraints.gridx = 0;
		    constraints.gridy = 2;
			m_panelDoc.add(m_lblEncoding,constraints);
			
			constraints.anchor = GridBagConstraints.EAST;
			constraints.weightx = 1.0;
			constraints.gridx = 1;
		    constraints.gridy = 2;
			m_panelDoc.add(m_comboEncoding,constraints);
			
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 0.0;
		    constraints.gridx = 0;
		    constraints.gridy = 3;
			m_panelDoc.add(m_lblDecType,constraints);
			
			constraints.anchor = GridBagConstraints.EAST;
			constraints.weightx = 1.0;
			constraints.gridx = 1;
		    constraints.gridy = 3;
			m_panelDoc.add(m_comboDecType,constraints);
			
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 0.0;
		    constraints.gridx = 0;
		    constraints.gridy = 4;
			m_panelDoc.add(m_lblExtDTD,constraints);
			
			constraints.anchor = GridBagConstraints.EAST;
			constraints.weightx = 1.0;
			constraints.gridx = 1;
		    constraints.gridy = 4;
			// The composite field-plus-button panel is added as one component in the input column.
			m_panelDoc.add(oPanelL,constraints);
			
			// The checkbox sits in column 1 of row 5 with nothing in column 0, which lines it up
			// under the inputs.
			constraints.anchor = GridBagConstraints.EAST;
			constraints.weightx = 1.0;
			constraints.gridx = 1;
		    constraints.gridy = 5;
			m_panelDoc.add(m_chkFormatMargins,constraints);
		}

		m_ostrIntDtd = new kbxTextArea();
		m_ostrIntDtd.setToolTipText(kbxResources.getString(INTDTD_TIP));
		// Line wrapping keeps long DTD lines within the visible width of the scroll pane.
		m_ostrIntDtd.setLineWrap(true);
		m_oScrollDtd = new kbxScrollPane(m_ostrIntDtd);
		// A 200 by 200 minimum size counts toward the minimum size BorderLayout reports for the
		// tab.
		oDim = new Dimension(200,200);
		m_oScrollDtd.setMinimumSize(oDim);
		m_oScrollDtd.setBorder(
			BorderFactory.createTitledBorder(kbxResources.getString(INTDTD)));

	    // Outer wrapper with weightx 1 and horizontal fill, so the form stretches across the full
	    // width of the North area.
	    m_oPlugin = new kbxPanel(new GridBagLayout());
		{
		    constraints.anchor = GridBagConstraints.WEST;
		    constraints.fill = GridBagConstraints.HORIZONTAL;
		    constraints.insets = 
				new java.awt.Insets(5,5,5,5);
		    constraints.gridx = 0;
	        constraints.gridy = 0;
		    constraints.gridwidth = 1;
		    constraints.gridheight = 1;
		    constraints.weightx = 1.0;	
		    constraints.weighty = 0.0;
			m_oPlugin.add(m_panelDoc,constraints);
		}
		
		// Create border and tell object how to layout
		this.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		// BorderLayout gives the form in North its preferred height and gives all remaining space
		// to the internal DTD area in Center.
		this.setLayout(new BorderLayout());
		this.add("North", m_oPlugin);
		this.add("Center", m_oScrollDtd);

		m_oRas.ExitVoid("kbxMdrDocumentTab");
	}

	/*--------------------------------------------------------------------begin<br>
	 * Method: actionPerformed
     *              (ActionEvent ev)
	 *--------------------------------------------------------------------end*/
	public void actionPerformed(ActionEvent ev)
	{
		// Only the browse button is handled here; every other event goes to
		// kbxTab.actionPerformed.
		if(ev.getSource() == m_obtnRef)
		{
			// The dialog is created with the EXTERNAL_ENTITY kind, and its result is read after
			// show() returns.
			kbxMdrReferenceDialog dialog = new kbxMdrReferenceDialog(kbxMdrReferenceDialog.EXTERNAL_ENTITY);
	    	dialog.show();
	    	// Cancelling, or confirming without a selected id (null), leaves the external DTD
	    	// field as it was.
	    	if(!dialog.didUserCancel())
	    	{
			 	String mdrid = dialog.getSelectedMdrId();
	    		if (mdrid != null)
	    		{
	    		 	m_comboExtDTD.setText(mdrid);
	    		}   
	    	}
		}
		else
			super.actionPerformed(ev);
	}

	/*--------------------------------------------------------------------begin<br>
	 * Method: getDocName()
	 *                 (no parameters)
	 *--------------------------------------------------------------------end*/
	public String getDocName() 
	{
		// Returns the field text as typed, with no trimming or check applied.
		return m_oRas.InOutString("getDocName", m_txtDocName.getText());
	}

	/*--------------------------------------------------------------------begin<br>
	 * Method: setDocName
     *              (String sDocName)
	 *--------------------------------------------------------------------end*/
  	public void setDocName(String sDocName)
	{
		m_oRas.Entry("setDocName");
  		m_txtDocName.setText(sDocName);
		m_oRas.ExitVoid("setDocName");
	}

	/*--------------------------------------------------------------------begin<br>
	 * Method: getValidation
	 *                 (no parameters)
	 *--------------------------------------------------------------------end*/
	public String getValidation() 
	{
		// Returns the selected item's display text, that is, one of the localized validation
		// strings.
		return m_oRas.InOutString("getValidation", 
			(String) m_comboValidate.getSelectedItem());
	}

	/*--------------------------------------------------------------------begin<br>
	 * Method: setValidation
     *              (String sValidationType)
	 *--------------------------------------------------------------------end*/
  	public void setValidation(String sValidationType)
	{
		m_oRas.Entry("setValidation");
  		m_comboValidate.setSelectedItem(sValidationType);
		m_oRas.ExitVoid("setValidation");
	}

	/*--------------------------------------------------------------------begin<br>
	 * Method: getEncoding
	 *                 (kbxMdrEncodingXmlAttr enc)
	 *--------------------------------------------------------------------end*/
	public void getEncoding(kbxMdrEncodingXmlAttr enc) 
	{
		// Writes the selected encoding into the caller's attribute instead of returning it, the
		// reverse direction of setEncoding.
		enc.setValue((String) m_comboEncoding.getSelectedItem());
	}

	/*--------------------------------------------------------------------begin<br>
	 * Method: setEncoding
     *              (kbxMdrEncodingXmlAttr enc)
	 *--------------------------------------------------------------------end*/
  	public void setEncoding(kbxMdrEncodingXmlAttr enc)
	{
		m_oRas.Entry("setEncoding");
  		// Every valid value is appended to the combo; existing items are not removed first, so
  		// each call adds the list again.
  		String[] vv = enc.getValidValues();
  		for(int i=0;i<vv.length;i++){
	  		m_comboEncoding.addItem(vv[i]);
  		}
  		String s = enc.getValue();
  		// A current value that the attribute does not report as selectable is appended as an extra
  		// item, so setSelectedItem can still show it. For example, valid values A and B with
  		// current value C give items A, B, C with C selected.
  		if ( !enc.isValueSelectable(s) ) {
	  		m_comboEncoding.addItem(s);
	  	}
  		m_comboEncoding.setSelectedItem(s);
		m_oRas.ExitVoid("setEncoding");
	}

	/*--------------------------------------------------------------------begin<br>
	 * Method: getDecType
	 *                 (no parameters)
	 *--------------------------------------------------------------------end*/
	public String getDecType() 
	{
		return m_oRas.InOutString("getDecType", 
			(String) m_comboDecType.getSelectedItem());
	}

	/*--------------------------------------------------------------------begin<br>
	 * Method: setDecType
     *              (String sDecType)
	 *--------------------------------------------------------------------end*/
  	public void setDecType(String sDecType)
	{
		m_oRas.Entry("setDecType");
  		// Expects one of the two localized DOCTYPE strings, matching what getDecType returns.
  		m_comboDecType.setSelectedItem(sDecType);
		m_oRas.ExitVoid("setDecType");
	}

	/*--------------------------------------------------------------------begin<br>
	 * Method: getExtDTD
	 *                 (no parameters)
	 *--------------------------------------------------------------------end*/
	public String getExtDTD() 
	{
		// Returns the text field content, either typed by the user or the id copied in from
		// getSelectedMdrId of the reference dialog.
		return m_oRas.InOutString("getExtDTD", 
			m_comboExtDTD.getText());
	}

	/*--------------------------------------------------------------------begin<br>
	 * Method: setExtDTD
     *              (String strDTD)
	 *--------------------------------------------------------------------end*/
  	public void setExtDTD(String strDTD)
	{
		m_oRas.Entry("setExtDTD");
  		m_comboExtDTD.setText(strDTD);
		m_oRas.ExitVoid("setExtDTD");
	}

	/*--------------------------------------------------------------------begin<br>
	 * Method: setIntDTD
     *              (String strDTD)
	 *--------------------------------------------------------------------end*/
  	public void setIntDTD(String strDTD)
	{
		m_oRas.Entry("setIntDTD");
  		// Replaces the whole text area content; getIntDTD returns it unchanged.
  		m_ostrIntDtd.setText(strDTD);
		m_oRas.ExitVoid("setIntDTD");
	}

	/*--------------------------------------------------------------------begin<br>
	 * Method: getIntDTD
	 *                 (no parameters)
	 *--------------------------------------------------------------------end*/
	public String getIntDTD() 
	{
		return m_oRas.InOutString("getIntDTD", 
			m_ostrIntDtd.getText());
	}

	/*--------------------------------------------------------------------begin<br>
	 * Method: setFormatMargins
     *              (boolean bFormatMargins)
	 *--------------------------------------------------------------------end*/
  	public void setFormatMargins(boolean bFormatMargins)
	{
		m_oRas.Entry("setFormatMargins");
  		m_chkFormatMargins.setSelected(bFormatMargins);
		m_oRas.ExitVoid("setFormatMargins");
	}

	/*--------------------------------------------------------------------begin<br>
	 * Method: getFormatMargins
	 *                 (no parameters)
	 *--------------------------------------------------------------------end*/
	public boolean getFormatMargins() 
	{
		// Reports the checkbox state, which is true from construction until changed.
		return m_oRas.InOutBoolean("getFormatMargins", 
			m_chkFormatMargins.isSelected());
	}

	/*--------------------------------------------------------------------begin<br>
	 * Method: dispose()
	 *                 (no parameters)
     *
	 * Description: 
     *   The screen is going away.  Release the components, then call
     *   dispose on the superclass.
	 *--------------------------------------------------------------------end*/
	public void dispose()
	{
		m_oRas.EntryID(this,"dispose");

		// Release references to the components
		if (m_obtnRef != null)
		{
		 	// The release block runs only while m_obtnRef is non-null, and it nulls m_obtnRef
		 	// itself, so a repeated dispose skips straight to the superclass call. The listener is
		 	// removed first so the button no longer calls back into this tab.
		 	m_obtnRef.removeActionListener(this);

			m_oPlugin = null;
 			m_panelDoc = null;
 			m_lblDocName = null;
 			m_txtDocName = null;
 			m_lblValidate = null;
 			m_comboValidate = null;
 			m_lblEncoding = null;
 			m_comboEncoding = null;
 			m_lblDecType = null;
 			m_comboDecType = null;
 			m_lblExtDTD = null;
 			m_comboExtDTD = null;
 			m_obtnRef = null;
			m_oPlugInInfo = null;
			m_oScrollDtd = null;
			m_ostrIntDtd = null;
			m_chkFormatMargins = null;
		}

		// Called on every dispose, including repeated ones, after this tab's own references are
		// released.
		super.dispose();

		m_oRas.ExitVoid("dispose");
	}
}
