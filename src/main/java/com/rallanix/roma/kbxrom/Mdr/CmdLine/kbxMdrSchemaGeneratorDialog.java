/*
 * A modal dialog collects the options for one run of the schema generator and then starts that
 * run. The "..." buttons open object selection dialogs that fill the format and namespace fields.
 * The two radio buttons set the shared m_type and switch which option group is enabled. The OK
 * handler checks the required fields for the current m_type and passes every field value to
 * kbxMdrCommandLineUtils.runKrrSchemaGenerator. Error text is gathered in a StringWriter and shown
 * in an error log dialog when the return code is non-zero.
 */
package com.rallanix.roma.kbxrom.Mdr.CmdLine;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxHelp;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrDataType;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrObjectSelectionDialog;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrTextField;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.StringWriter;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;

public class kbxMdrSchemaGeneratorDialog extends kbxBaseDialog {

	/**
	 * The fully qualified class name also names the static trace object that records exceptions
	 * from the OK handler.
	 */
	public static final String CLASSID = kbxMdrSchemaGeneratorDialog.class.getName();

	// /////////////////////////////////////////////////////
	// Operation

	/** Schema type to generate (1 = XML Schema, 2 = DTD) */
	private int m_type;

	// /////////////////////////////////////////////////////
	// GUI fields

	/** Format */
	private kbxMdrTextField m_fldFormat = null;

	/** Format */
	private kbxButton m_btnFormat = null;

	/** Schema type */
	private kbxRadioButton m_radioSchema = null;

	/** Schema type */
	private kbxRadioButton m_radioDtd = null;

	/** Xml Schema: Schema URI */
	private kbxLabel m_lblSchemaUri = null;

	/** Xml Schema: Schema URI */
	private kbxMdrTextField m_fldSchemaUri = null;

	/** Xml Schema: Xml Namespace */
	private kbxLabel m_lblXmlNamespace = null;

	/** Xml Schema: Xml Namespace */
	private kbxMdrTextField m_fldXmlNamespace = null;

	/** Xml Schema: Xml Namespace Prefix */
	private kbxLabel m_lblXmlNamespacePrefix = null;

	/** Xml Schema: Xml Namespace Prefix */
	private kbxMdrTextField m_fldXmlNamespacePrefix = null;

	/** Xml Schema: elementFormDefault */
	private kbxCheckBox m_fldGenerateQualified = null;

	/** Xml Schema: Do not generate facets */
	private kbxCheckBox m_fldNoFacets = null;

	/** Dtd: System Id */
	private kbxLabel m_lblSystemId = null;

	/** Dtd: System Id */
	private kbxMdrTextField m_fldSystemId = null;

	/** Dtd: Use unordered style */
	private kbxCheckBox m_fldUnorderedStyle = null;

	/** Namespace */
	private kbxMdrTextField m_fldNamespace = null;

	/** Namespace */
	private kbxButton m_btnNamespace = null;

	/** Overwrite existing definitions */
	private kbxCheckBox m_fldOverwrite = null;

	/** OK button */
	private kbxButton m_btnOK = null;

	/** Cancel button */
	private kbxButton m_btnCancel = null;

	/** Help button */
	private kbxButton m_btnHelp = null;

	/** Ras: trace */
	private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);

	// /////////////////////////////////////////////////////
	// Construction

	public kbxMdrSchemaGeneratorDialog() {

		// The third argument makes the dialog modal. Its owner is the application canvas.
		super(kbxAppletCanvas.getCanvas(), "Schema Generator", true);

		// The window may be resized. The text fields take the extra width because they are added
		// with weightx 1.0.
		setResizable(true);

		// /////////////////////////////////////////////////////
		// Panel: Input

		GridBagConstraints g = new GridBagConstraints();

		// Format
		kbxLabel lblFormat = new kbxLabel("Raw Message Format");
		m_fldFormat = new kbxMdrTextField();
		m_btnFormat = new kbxButton("...");
		m_btnFormat.setToolTipText("Select the existing format");
		m_btnFormat.addActionListener(new ActionFormat());
		kbxPanel panFormat = new kbxPanel(new GridBagLayout());
		// A single GridBagConstraints object is reused for every panel, so each block resets all
		// of its fields before adding. Any value left over from an earlier panel would carry into
		// the next one.
		g.insets = new Insets(0, 0, 5, 5);
		g.anchor = GridBagConstraints.WEST;
		g.fill = GridBagConstraints.HORIZONTAL;
		// With gridx RELATIVE and gridy fixed at 0, the label, text field and button sit left to
		// right in one row.
		g.gridx = GridBagConstraints.RELATIVE;
		g.gridy = 0;
		g.gridwidth = 1;
		g.gridheight = 1;
		g.weightx = 0.0;
		g.weighty = 0.0;
		panFormat.add(lblFormat, g);
		// Only the text field gets horizontal weight, so the label and the "..." button stay at
		// their preferred widths.
		g.weightx = 1.0;
		panFormat.add(m_fldFormat, g);
		g.weightx = 0.0;
		panFormat.add(m_btnFormat, g);

		// Schema type
		m_radioSchema = new kbxRadioButton("XML Schema");
		m_radioSchema.addActionListener(new ActionTypeSchema());
		m_radioDtd = new kbxRadioButton("DTD");
		m_radioDtd.addActionListener(new ActionTypeDtd());
		// The ButtonGroup makes the two radio buttons mutually exclusive.
		ButtonGroup btnProxyGroup = new ButtonGroup();
		btnProxyGroup.add(m_radioSchema);
		btnProxyGroup.add(m_radioDtd);

		// Xml Schema: Schema URI
		m_lblSchemaUri = new kbxLabel("Schema URI");
		m_fldSchemaUri = new kbxMdrTextField();

		// Xml Schema: Xml Namespace
		m_lblXmlNamespace = new kbxLabel("Target Namespace URI");
		m_fldXmlNamespace = new kbxMdrTextField();

		// Xml Schema: Xml Namespace Prefix
		m_lblXmlNamespacePrefix = new kbxLabel("Namespace Prefix"); 
		m_fldXmlNamespacePrefix = new kbxMdrTextField();

		// Xml Schema: Input
		kbxPanel panUrlsAndFormat = new kbxPanel(new GridBagLayout());
		g.insets = new Insets(0, 0, 5, 5);
		g.anchor = GridBagConstraints.WEST;
		g.fill = GridBagConstraints.HORIZONTAL;
		// With gridx 0 and gridy RELATIVE, the three labels stack down column 0.
		g.gridx = 0;
		g.gridy = GridBagConstraints.RELATIVE;
		g.gridwidth = 1;
		g.gridheight = 1;
		g.weightx = 0.0;
		g.weighty = 0.0;
		panUrlsAndFormat.add(m_lblSchemaUri, g);
		panUrlsAndFormat.add(m_lblXmlNamespace, g);
		panUrlsAndFormat.add(m_lblXmlNamespacePrefix, g);
		// The field column gets no right inset, so the fields reach the panel edge.
		g.insets = new Insets(0, 0, 5, 0);
		// Switching to column 1 while gridy stays RELATIVE places each field in the first free row
		// of that column. Fields therefore line up with the labels in the order they are added,
		// and reordering only one group would pair fields with the wrong labels.
		g.gridx = 1;
		g.weightx = 1.0;
		panUrlsAndFormat.add(m_fldSchemaUri, g);
		panUrlsAndFormat.add(m_fldXmlNamespace, g);
		panUrlsAndFormat.add(m_fldXmlNamespacePrefix, g);

		// Xml Schema: Generate flags
		m_fldGenerateQualified = new kbxCheckBox("Generate elementFormDefault=\"qualified\"");
		m_fldNoFacets = new kbxCheckBox("Don't Generate Restrictions for Simple Types");
		
		// Dtd: System Id
		m_lblSystemId = new kbxLabel("System ID");
		m_fldSystemId = new kbxMdrTextField();
		kbxPanel panDtd = new kbxPanel(new GridBagLayout());
		g.insets = new Insets(0, 0, 5, 5);
		g.anchor = GridBagConstraints.WEST;
		g.fill = GridBagConstraints.HORIZONTAL;
		g.gridx = 0;
		g.gridy = GridBagConstraints.RELATIVE;
		g.gridwidth = 1;
		g.gridheight = 1;
		g.weightx = 0.0;
		g.weighty = 0.0;
		panDtd.add(m_lblSystemId, g);
		g.insets = new Insets(0, 0, 5, 0);
		// Same column scheme as the XML Schema block: the System ID label goes in column 0 and its
		// field in column 1.
		g.gridx = 1;
		g.weightx = 1.0;
		panDtd.add(m_fldSystemId, g);

		// Dtd: Unordered style
		m_fldUnorderedStyle = new kbxCheckBox("Use Unordered Style");

		// Panel: Schema type
		kbxPanel panSchemaType = new kbxPanel(new GridBagLayout());
		g.insets = new Insets(5, 5, 5, 5);
		g.anchor = GridBagConstraints.WEST;
		g.fill = GridBagConstraints.BOTH;
		g.gridx = 0;
		g.gridy = GridBagConstraints.RELATIVE;
		g.gridwidth = 1;
		g.gridheight = 1;
		g.weightx = 1.0;
		g.weighty = 0.0;
		panSchemaType.add(m_radioSchema, g);
		// A left inset of 25 indents each option group under its own radio button. The radio
		// buttons themselves use an inset of 5.
		g.insets = new Insets(0, 25, 5, 5);
		panSchemaType.add(panUrlsAndFormat, g);
		panSchemaType.add(m_fldGenerateQualified, g);
		panSchemaType.add(m_fldNoFacets, g);
		g.insets = new Insets(0, 5, 5, 5);
		panSchemaType.add(m_radioDtd, g);
		g.insets = new Insets(0, 25, 5, 5);
		panSchemaType.add(panDtd, g);
		panSchemaType.add(m_fldUnorderedStyle, g);
		// The titled border has an empty title, so it only draws a frame around the schema type
		// choices.
		panSchemaType.setBorder(BorderFactory.createTitledBorder(""));

		// Namespace
		kbxLabel lblNamespace = new kbxLabel("MDR Namespace");
		m_fldNamespace = new kbxMdrTextField();
		m_btnNamespace = new kbxButton("...");
		m_btnNamespace.setToolTipText("Select the existing namespace");
		m_btnNamespace.addActionListener(new ActionNamespace());
		kbxPanel panNamespace = new kbxPanel(new GridBagLayout());
		g.insets = new Insets(0, 0, 0, 5);
		g.anchor = GridBagConstraints.WEST;
		g.fill = GridBagConstraints.HORIZONTAL;
		g.gridx = GridBagConstraints.RELATIVE;
		g.gridy = 0;
		g.gridwidth = 1;
		g.gridheight = 1;
		g.weightx = 0.0;
		// panNamespace holds a single row, so this vertical weight only matters inside that panel.
		g.weighty = 1.0;
		panNamespace.add(lblNamespace, g);
		g.weightx = 1.0;
		panNamespace.add(m_fldNamespace, g);
		g.insets = new Insets(0, 0, 0, 0);
		g.weightx = 0.0;
		panNamespace.add(m_btnNamespace, g);

		// Overwrite existing definitions
		m_fldOverwrite = new kbxCheckBox("Overwrite Existing Definitions");

		// OK, Cancel, Help buttons
		m_btnOK = new kbxButton("OK");
		m_btnOK.setToolTipText("Start generation");
		m_btnOK.setDefaultCapable(true);
		// Registering OK as the root pane's default button lets Enter start the generation.
		getRootPane().setDefaultButton(m_btnOK);
		m_btnOK.addActionListener(new ActionOK());
		m_btnCancel = new kbxButton("Cancel");
		m_btnCancel.setToolTipText("Close the window");
		m_btnCancel.addActionListener(new ActionCancel());
		m_btnHelp = new kbxButton("Help");
		m_btnHelp.setToolTipText("What do I do now?");
		m_btnHelp.addActionListener(new ActionHelp());
		// A 1x3 GridLayout gives the three buttons equal widths with 10 pixels between them.
		kbxPanel panButtons = new kbxPanel(new GridLayout(1, 3, 10, 0));
		panButtons.add(m_btnOK);
		panButtons.add(m_btnCancel);
		panButtons.add(m_btnHelp);

		// Putting it all together
		kbxPanel pan = new kbxPanel(new GridBagLayout());
		g.insets = new Insets(0, 0, 5, 0);
		g.anchor = GridBagConstraints.CENTER;
		g.fill = GridBagConstraints.BOTH;
		g.gridx = 0;
		g.gridy = GridBagConstraints.RELATIVE;
		g.gridwidth = 1;
		g.gridheight = 1;
		g.weightx = 1.0;
		g.weighty = 0.0;
		pan.add(panFormat, g);
		g.insets = new Insets(0, 0, 10, 0);
		pan.add(panSchemaType, g);
		g.insets = new Insets(0, 0, 5, 0);
		g.fill = GridBagConstraints.BOTH;
		pan.add(panNamespace, g);
		pan.add(m_fldOverwrite, g);
		g.insets = new Insets(0, 0, 0, 0);
		// The strut is the only row with vertical weight, so it takes any extra height and keeps
		// the buttons at the bottom of the dialog.
		g.weighty = 1.0;
		pan.add(Box.createVerticalStrut(30), g);
		g.weighty = 0.0;
		pan.add(panButtons, g);

		// Main window
		JComponent c = (JComponent) getContentPane();
		c.setLayout(new BorderLayout());
		c.setBackground(Color.lightGray);
		c.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		c.add(pan, BorderLayout.CENTER);
		// The click fires ActionTypeSchema, which sets m_type and disables the DTD fields. It must
		// run after every field is built, because that listener touches all of them. Without it
		// m_type keeps its default of 0, and the OK handler would skip the type-specific check and
		// pass a null system id.
		m_radioSchema.doClick();  // Default action

		// Window size
		setSize(new Dimension(500, 500));
		Insets margin = new Insets(30, 30, 30, 30);
		cropToScreen(margin);
		centerOnScreen(margin);
	}

	// /////////////////////////////////////////////////////
	// Action handlers

	/** Selected format */
		private class ActionFormat implements ActionListener {
			public void actionPerformed(ActionEvent event) {
				
				// Show the search dialog
				kbxMdrObjectSelectionDialog dlgSearch = new kbxMdrObjectSelectionDialog(kbxMdrDataType.getInstance(kbxMdrDataType.RAW_MESSAGE));
				dlgSearch.setVisible(true);
				// The result is read only after setVisible returns. The field is overwritten only
				// for OK with a non-null id, so cancelling leaves any earlier text in place.
				if (dlgSearch.getResult() == kbxBaseDialog.OK) {
					String strMdrId = dlgSearch.getSelectedMdrAbsoluteId();
					if (strMdrId != null) {
						m_fldFormat.setText(strMdrId);
					}
				}
				dlgSearch.dispose();
		
			}
		}

	/** Selected Xml Schema type generation */
	private class ActionTypeSchema implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// This handler mirrors ActionTypeDtd: each sets m_type and enables exactly one option
			// group while disabling the other. Only m_type affects what OK does; the enabled state
			// does not.
			m_type = kbxMdrCommandLineUtils.KRRSCHGN_TYPE_SCHEMA;
			m_lblSchemaUri.setEnabled(true);
			m_fldSchemaUri.setEnabled(true);
			m_lblXmlNamespace.setEnabled(true);
			m_fldXmlNamespace.setEnabled(true);
			m_lblXmlNamespacePrefix.setEnabled(true);
			m_fldXmlNamespacePrefix.setEnabled(true);
			m_fldGenerateQualified.setEnabled(true);
			m_fldNoFacets.setEnabled(true);
			m_lblSystemId.setEnabled(false);
			m_fldSystemId.setEnabled(false);
			m_fldUnorderedStyle.setEnabled(false);
		}
	}

	/** Selected DTD type generation */
	private class ActionTypeDtd implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			m_type = kbxMdrCommandLineUtils.KRRSCHGN_TYPE_DTD;
			m_lblSchemaUri.setEnabled(false);
			m_fldSchemaUri.setEnabled(false);
			m_lblXmlNamespace.setEnabled(false);
			m_fldXmlNamespace.setEnabled(false);
			m_lblXmlNamespacePrefix.setEnabled(false);
			m_fldXmlNamespacePrefix.setEnabled(false);
			m_fldGenerateQualified.setEnabled(false);
			m_fldNoFacets.setEnabled(false);
			m_lblSystemId.setEnabled(true);
			m_fldSystemId.setEnabled(true);
			m_fldUnorderedStyle.setEnabled(true);
		}
	}

	/** Selected namespace */
	private class ActionNamespace implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			
			// Show the search dialog
			kbxMdrObjectSelectionDialog dlgSearch = new kbxMdrObjectSelectionDialog();
			dlgSearch.setVisible(true);
			if (dlgSearch.getResult() == kbxBaseDialog.OK) {
				String strMdrId = dlgSearch.getSelectedMdrAbsoluteId();
				if (strMdrId != null) {
					m_fldNamespace.setText(strMdrId);
				}
			}
			dlgSearch.dispose();
		}
	}

	/** Clicked help button */
	private class ActionHelp implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			kbxHelp.showTopic("help/rom/kbxMdrSchemaGeneratorFS");
		}
	}

	/** Clicked cancel button */
	private class ActionCancel implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// Cancel only hides the dialog. It does not dispose it and starts no generation.
			setVisible(false);
		}
	}

	/** Clicked OK button */
	private class ActionOK implements ActionListener {
		
		public void actionPerformed(ActionEvent event) {
			
			// Validation: format
			String format = m_fldFormat.getText();
			if (kbxStringEdits.isStringNullOrSpace(format)) {
				kbxValidationErrors e = new kbxValidationErrors();
				e.addRequired("Raw Message Format");
				e.displayValidationErrors();
				m_fldFormat.requestFocus();
				return;
			}
			
			// Type specific settings
			String strSystemId = null;
			// m_type chooses which text field supplies strSystemId: the Schema URI for XML Schema,
			// or the System ID for DTD. Either way the value goes into the same generator
			// argument. For example, choosing DTD with System ID "msg.dtd" passes "msg.dtd", and
			// the Schema URI text is not read. In the default case strSystemId stays null.
			switch (m_type) {
			case kbxMdrCommandLineUtils.KRRSCHGN_TYPE_SCHEMA:
				strSystemId = m_fldSchemaUri.getText();
				if (kbxStringEdits.isStringNullOrSpace(strSystemId)) {
					kbxValidationErrors e = new kbxValidationErrors();
					// The message uses the label's own text, so the required-field message shows
					// the same wording as the visible label.
					e.addRequired(m_lblSchemaUri.getText());
					e.displayValidationErrors();
					m_fldSchemaUri.requestFocus();
					return;
				}
				break;
			case kbxMdrCommandLineUtils.KRRSCHGN_TYPE_DTD:
				strSystemId = m_fldSystemId.getText();
				if (kbxStringEdits.isStringNullOrSpace(strSystemId)) {
					kbxValidationErrors e = new kbxValidationErrors();
					e.addRequired(m_lblSystemId.getText());
					e.displayValidationErrors();
					m_fldSystemId.requestFocus();
					return;
				}
				break;
			default:
				break;
			}

			// Run the command
			StringWriter wError = new StringWriter();
			try {
				// Every field value is passed whatever the selected type, including text and check
				// boxes that are disabled for the current type. The MDR namespace and overwrite
				// flag apply to both types.
				int nRc = kbxMdrCommandLineUtils.runKrrSchemaGenerator(wError, format, m_type, m_fldXmlNamespace.getText(), m_fldXmlNamespacePrefix.getText(),
						m_fldGenerateQualified.isSelected(), m_fldNoFacets.isSelected(), m_fldUnorderedStyle.isSelected(), strSystemId, 
						m_fldNamespace.getText(), m_fldOverwrite.isSelected());
				// The canvas refresh runs after every run that returns, whether it succeeded or
				// not, so objects created by a partial run are shown.
				kbxAppletCanvas.getCanvas().commandRefresh();
				// A non-zero return code is treated as failure. The captured error text is then
				// shown in a kbxMdrErrorLogDialog.
				if (nRc != 0) {
					kbxMdrErrorLogDialog dlgErr = new kbxMdrErrorLogDialog("Schema generator has completed unsuccessfully", wError.toString());
					dlgErr.setVisible(true);
				}
			} catch (Exception e) {
				m_ras.PrintThrowable(e);
				kbxUtility.showError("Exception while running the Schema generator: "+e.getMessage());
			}
			
			// Close
			setVisible(false);
		}
	}
}
