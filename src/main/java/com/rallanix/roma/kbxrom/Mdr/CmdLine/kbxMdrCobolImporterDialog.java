/*
 * Shows a modal dialog that collects a COBOL source file, a namespace and importer options, then
 * runs kbxMdrCommandLineUtils.runKrrCobolImporter with them. The "..." buttons fill the filename
 * and namespace fields. The filename button uses a file chooser whose start directory is kept in
 * private preferences. The namespace button uses kbxMdrObjectSelectionDialog. OK checks that a
 * filename was entered, runs the importer with its output captured in a StringWriter, and
 * refreshes the canvas. It shows the captured output when the return code is non-zero and then
 * hides the dialog. Cancel only hides the dialog, and Help opens a help topic.
 */
package com.rallanix.roma.kbxrom.Mdr.CmdLine;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxHelp;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrObjectSelectionDialog;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrTextField;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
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
import java.io.File;
import java.io.StringWriter;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

public class kbxMdrCobolImporterDialog extends kbxBaseDialog {
	public static final String CLASSID = kbxMdrCobolImporterDialog.class.getName();
	
	/**
	 * Private preference key that stores the directory last browsed in the file chooser, so the
	 * next chooser opens there.
	 */
	public static final String COBOL_DIR_INIPARM = "CobolImporter.Directory";
	
	/**
	 * Nested filter whose name shadows javax.swing.filechooser.FileFilter inside this class.
	 * Directories are accepted so the user can navigate. Files match case-insensitively, so
	 * "PAY.CBL" and "pay.cbl" both pass.
	 */
	private static class FileFilter extends javax.swing.filechooser.FileFilter {
		public boolean accept(File f) {
			if ( f == null )
				return false;
			if ( f.isDirectory() )
				return true;
			String fileName = f.getName();
			if ( fileName == null )
				return false;
			return fileName.toLowerCase().endsWith(".cbl" );
		}
		public String getDescription() {
			return "COBOL Copybook Files (*.cbl)";
		}
	}
	
	private kbxMdrTextField	m_fldFilename = null;
	private kbxButton m_btnFilename = null;
	private kbxMdrTextField m_fldNamespace = null;
	private kbxButton m_btnNamespace = null;
	private kbxCheckBox m_fldOverwrite = null;
	private kbxCheckBox m_fldFreeForm = null;
	private kbxCheckBox m_fldDecimalPointComma = null;
	private kbxMdrTextField m_fldExtensions = null;
	private kbxCheckBox m_fldStringFromNumeric = null;
	private kbxCheckBox m_fldRestrictionsFromLevel88Items = null;
	private kbxComboBox m_fldCompatibility = null;
	private kbxButton m_btnOK = null;
	private kbxButton m_btnCancel = null;
	private kbxButton m_btnHelp = null;
	
	/**
	 * Shared by all the listener classes and set once in the static block at the end of the class.
	 */
	private static kbxRasTrace m_ras;
		
	public kbxMdrCobolImporterDialog() {
		super(kbxAppletCanvas.getCanvas(), "COBOL Importer", true);
		setResizable(true);

		kbxLabel oLabel;
		kbxPanel oPanel;
		GridBagConstraints oGBC = new GridBagConstraints();

		oLabel = new kbxLabel("COBOL Filename");
		m_fldFilename = new kbxMdrTextField();
		m_btnFilename = new kbxButton("...");
		m_btnFilename.setToolTipText("Select name of existing file");
		m_btnFilename.addActionListener(new ActionFilename());

		kbxLabel oLabel1 = new kbxLabel("Namespace");
		m_fldNamespace = new kbxMdrTextField();
		m_btnNamespace = new kbxButton("...");
		m_btnNamespace.setToolTipText("Select the existing namespace");
		m_btnNamespace.addActionListener(new ActionNamespace());

		oPanel = new kbxPanel(new GridBagLayout());
		oGBC.insets = new Insets(0, 0, 5, 5);
		oGBC.anchor = GridBagConstraints.WEST;
		oGBC.fill = GridBagConstraints.HORIZONTAL;
		oGBC.gridx = 0;
		// With gridx fixed and gridy RELATIVE, each add lands in the next free row of that column.
		// Adding both labels, then both fields, then both buttons therefore pairs the filename
		// items on row 0 and the namespace items on row 1.
		oGBC.gridy = GridBagConstraints.RELATIVE;
		oGBC.gridwidth = 1;
		oGBC.gridheight = 1;
		oGBC.weightx = 0;
		oGBC.weighty = 0;
		oPanel.add(oLabel, oGBC);
		oPanel.add(oLabel1, oGBC);
		oGBC.gridx = 1;
		// Only the text-field column takes weightx 1, so extra width goes to the fields while
		// labels and buttons keep their preferred size.
		oGBC.weightx = 1;
		oPanel.add(m_fldFilename, oGBC);
		oPanel.add(m_fldNamespace, oGBC);
		oGBC.insets = new Insets(0, 0, 5, 0);
		oGBC.gridx = 2;
		oGBC.weightx = 0;
		oPanel.add(m_btnFilename, oGBC);
		oPanel.add(m_btnNamespace, oGBC);
		
		m_fldOverwrite = new kbxCheckBox("Overwrite Existing Definitions");
		m_fldFreeForm = new kbxCheckBox("Source is Free Form");
		m_fldDecimalPointComma = new kbxCheckBox("Decimal Point is Comma");

		oLabel = new kbxLabel("Copybook Files Extensions");
		// Pre-filled with ".cpy" and passed to the importer verbatim, with no parsing here.
		m_fldExtensions = new kbxMdrTextField(".cpy");

		kbxPanel oPanel1 = new kbxPanel(new GridBagLayout());
		oGBC.insets = new Insets(0, 0, 0, 5);
		oGBC.anchor = GridBagConstraints.WEST;
		oGBC.fill = GridBagConstraints.BOTH;
		// gridx RELATIVE on a fixed row places the label and the extensions field side by side.
		oGBC.gridx = GridBagConstraints.RELATIVE;
		oGBC.gridy = 0;
		oGBC.gridwidth = 1;
		oGBC.gridheight = 1;
		oGBC.weightx = 0;
		oGBC.weighty = 1;
		oPanel1.add(oLabel, oGBC);
		oGBC.insets = new Insets(0, 0, 0, 0);
		oGBC.weightx = 1;
		oPanel1.add(m_fldExtensions, oGBC);
		
		m_fldStringFromNumeric = new kbxCheckBox("Generate String for Numeric and Numeric-edited Items");
		m_fldRestrictionsFromLevel88Items = new kbxCheckBox("Generate Restriction List for Level 88 Items");
		
		oLabel = new kbxLabel("Backward Version Compatibility");
		m_fldCompatibility = new kbxComboBox();
		m_fldCompatibility.addItem("None");
		// The selected text is passed to the importer as the compatibility version, except "None",
		// which becomes null at the OK step.
		m_fldCompatibility.addItem("300");
		
		kbxPanel oPanel2 = new kbxPanel(new GridBagLayout());
		oGBC.insets = new Insets(0, 0, 0, 5);
		oGBC.anchor = GridBagConstraints.WEST;
		oGBC.fill = GridBagConstraints.VERTICAL;
		oGBC.gridx = GridBagConstraints.RELATIVE;
		oGBC.gridy = 0;
		oGBC.gridwidth = 1;
		oGBC.gridheight = 1;
		oGBC.weightx = 0;
		oGBC.weighty = 1;
		oPanel2.add(oLabel, oGBC);
		oGBC.insets = new Insets(0, 0, 0, 0);
		oGBC.weightx = 1;
		oPanel2.add(m_fldCompatibility, oGBC);
		
		m_btnOK = new kbxButton("OK");
		m_btnOK.setToolTipText("Start import");
		m_btnOK.setDefaultCapable(true);
		// Registering OK as the root pane's default button lets Enter start the import.
		getRootPane().setDefaultButton(m_btnOK);
		m_btnOK.addActionListener(new ActionOK());

		m_btnCancel = new kbxButton("Cancel");
		m_btnCancel.setToolTipText("Close the window");
		m_btnCancel.addActionListener(new ActionCancel());

		m_btnHelp = new kbxButton("Help");
		m_btnHelp.setToolTipText("What do I do now?");
		m_btnHelp.addActionListener(new ActionHelp());

		// One row of three equal cells with 10-pixel gaps, so the three buttons share the same
		// width.
		kbxPanel oPanel3 = new kbxPanel(new GridLayout(1, 3, 10, 0));
		oPanel3.add(m_btnOK);
		oPanel3.add(m_btnCancel);
		oPanel3.add(m_btnHelp);

		kbxPanel oPanel4 = new kbxPanel(new GridBagLayout());
		oGBC.insets = new Insets(0, 0, 5, 0);
		oGBC.anchor = GridBagConstraints.CENTER;
		oGBC.fill = GridBagConstraints.BOTH;
		oGBC.gridx = 0;
		oGBC.gridy = GridBagConstraints.RELATIVE;
		oGBC.gridwidth = 1;
		oGBC.gridheight = 1;
		oGBC.weightx = 1;
		oGBC.weighty = 0;
		
		oPanel4.add(oPanel, oGBC);
		oPanel4.add(m_fldOverwrite, oGBC);
		oPanel4.add(m_fldFreeForm, oGBC);
		oPanel4.add(m_fldDecimalPointComma, oGBC);
		oPanel4.add(oPanel1, oGBC);
		oPanel4.add(m_fldStringFromNumeric, oGBC);
		oPanel4.add(m_fldRestrictionsFromLevel88Items, oGBC);
		oPanel4.add(oPanel2, oGBC);

		oGBC.insets = new Insets(0, 0, 0, 0);
		// The strut is the only row with weighty 1, so it absorbs extra height and keeps the
		// button row at the bottom when the dialog is resized.
		oGBC.weighty = 1;
		oPanel4.add(Box.createVerticalStrut(30), oGBC);
		oGBC.weighty = 0;

		oPanel4.add(oPanel3, oGBC);

		JComponent contentPane = ( JComponent ) getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.setBackground(Color.lightGray);
		contentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		contentPane.add(oPanel4, BorderLayout.CENTER);

		// The 500x400 size is set first so the crop and centering helpers work on it, both given a
		// 30-pixel margin.
		setSize(new Dimension(500, 400));
		Insets oInsets = new Insets(30, 30, 30, 30);
		cropToScreen(oInsets);
		centerOnScreen(oInsets);
	}

	private class ActionFilename implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.addChoosableFileFilter(new FileFilter());

			// The saved directory is used only when the key exists, so the first use opens the
			// chooser's default directory.
			if (kbxAppletCanvas.getCanvas().getPreferences().isPrivateExists(COBOL_DIR_INIPARM))
				fileChooser.setCurrentDirectory(new File(kbxAppletCanvas.getCanvas().getPreferences().getPrivateString(COBOL_DIR_INIPARM)));

			if (fileChooser.showOpenDialog(kbxMdrCobolImporterDialog.this) == JFileChooser.APPROVE_OPTION) {
				String strDirectory = fileChooser.getCurrentDirectory().getAbsolutePath();
				File file = fileChooser.getSelectedFile();

				// The chooser's current directory is stored, not the file itself. If saving fails,
				// the error is only traced and the filename field is still filled.
				kbxAppletCanvas.getCanvas().getPreferences().putPrivate(COBOL_DIR_INIPARM, strDirectory);
				try { kbxAppletCanvas.getCanvas().getPreferences().savePrivate(); }
				catch(kbxRomException ex) { m_ras.PrintThrowable(ex); }

				m_fldFilename.setText(file.getAbsolutePath());
			}
		}
	}
	
	private class ActionNamespace implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			kbxMdrObjectSelectionDialog dlg = new kbxMdrObjectSelectionDialog();
			dlg.setVisible(true);

			// 1: the selection was confirmed
			if (dlg.getResult() == kbxBaseDialog.OK) {
				// A null selection leaves any namespace already in the field unchanged.
				String strAbsoluteId = dlg.getSelectedMdrAbsoluteId();
				if (strAbsoluteId != null)
					m_fldNamespace.setText(strAbsoluteId);
			}

			// Disposed whether or not the selection was confirmed, because a new selection dialog
			// is built on each click.
			dlg.dispose();
		}
	}
	
	private class ActionOK implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String strFilename = m_fldFilename.getText();

			// A null or blank filename stops here with a required-field error and focus on the
			// field, leaving the dialog open. The namespace and extensions are not checked.
			if (kbxStringEdits.isStringNullOrSpace(strFilename)) {
				kbxValidationErrors oErr = new kbxValidationErrors();
				oErr.addRequired("COBOL Filename");
				oErr.displayValidationErrors();
				m_fldFilename.requestFocus();
				return;
			}

			// A "None" selection is turned into null so the importer receives no compatibility
			// version.
			String strCompatVersion = (String) m_fldCompatibility.getSelectedItem();
			if (strCompatVersion.equals("None"))
				strCompatVersion = null;

		    StringWriter writer = new StringWriter();

			try {
				// The importer writes its messages into writer. A return code of 0 is treated as
				// success, and any other value shows those messages.
				int rc = kbxMdrCommandLineUtils.runKrrCobolImporter(writer,
					new File(strFilename),
					m_fldNamespace.getText(),
					m_fldFreeForm.isSelected(),
					m_fldDecimalPointComma.isSelected(),
					m_fldExtensions.getText(),
					m_fldStringFromNumeric.isSelected(),
					m_fldRestrictionsFromLevel88Items.isSelected(),
					strCompatVersion,
					m_fldOverwrite.isSelected());

				// Runs after every completed import, even a failed one, but is skipped when the
				// call throws.
				kbxAppletCanvas.getCanvas().commandRefresh();

				if (rc != 0) {
					kbxMdrErrorLogDialog dlg = new kbxMdrErrorLogDialog("COBOL importer has completed unsuccessfully", writer.toString());
					dlg.setVisible(true);
				}
			}
			catch (Exception ex) {
				m_ras.PrintThrowable(ex);
				kbxUtility.showError("Exception while running the COBOL importer: " + ex.getMessage());
			}

			// Reached after success, a non-zero return code or an exception alike. The dialog is
			// hidden, not disposed.
			kbxMdrCobolImporterDialog.this.setVisible(false);
		}
	}

	private class ActionCancel implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			kbxMdrCobolImporterDialog.this.setVisible(false);
		}
	}

	private class ActionHelp implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			kbxHelp.showTopic("help/rom/kbxMdrCobolImporterFS");
		}
	}

	static {
		m_ras = new kbxRasTrace(CLASSID);
	}
}
