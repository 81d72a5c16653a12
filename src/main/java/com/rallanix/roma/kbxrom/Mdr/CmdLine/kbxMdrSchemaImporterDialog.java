/*
 * Builds a Swing dialog that collects a schema file path, a URI/system ID, a schema type, an MDR
 * namespace and an overwrite flag, then runs the schema importer with them. The constructor lays
 * out labels, fields and buttons and wires each button to an inner listener class. The two "..."
 * buttons open chooser dialogs whose results are written back into the filename and namespace
 * fields, and the file chooser remembers its last directory in private preferences under
 * "XmlEntity.Directory". The OK listener requires a non-blank filename, calls
 * kbxMdrCommandLineUtils.runKrrSchemaImporter with a StringWriter for output, refreshes the canvas
 * and shows the captured output when the exit code is non-zero. After an import attempt, and on
 * Cancel, the dialog is only hidden, not disposed.
 */
package com.rallanix.roma.kbxrom.Mdr.CmdLine;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBoxId;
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

/*********************************************************************
* The Schema importer dialog box
*********************************************************************/
public class kbxMdrSchemaImporterDialog
extends kbxBaseDialog
{
	/**
	 * Fully qualified class name, used to identify this class to the trace object below.
	 */
	public final static String CLASSID = kbxMdrSchemaImporterDialog.class.getName();

	private kbxMdrTextField m_fldFilename = null;
	private kbxButton m_btnFilename = null;
	private kbxMdrTextField m_fldUri = null;
	private kbxComboBoxId m_comboType = null;
	private kbxMdrTextField m_fldNamespace = null;
	private kbxButton m_btnNamespace = null;
	private kbxCheckBox m_fldOverwrite = null;
	private kbxButton m_btnOK = null;
	private kbxButton m_btnCancel = null;
	private kbxButton m_btnHelp = null;

	/**
	 * Shared by all instances; the listeners send caught exceptions to it.
	 */
	private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);

	/*****************************************************************
	* Create a dialog box
	*****************************************************************/
	public kbxMdrSchemaImporterDialog()
	{
		// Owned by the applet canvas; the dialog can be resized, and the content pane below gets a
		// light gray background with a 10-pixel empty border.
		super(kbxAppletCanvas.getCanvas(), "Schema Importer", true);
		setResizable(true);

		GridBagConstraints gbcDialog = new GridBagConstraints();

		kbxLabel lblFilename = new kbxLabel("Schema Filename");
		m_fldFilename = new kbxMdrTextField();
		m_btnFilename = new kbxButton("...");
		m_btnFilename.setToolTipText("Select name of existing file");
		m_btnFilename.addActionListener(new ActionFilename());

		kbxLabel lblUri = new kbxLabel("XML Schema URI/System ID");
		m_fldUri = new kbxMdrTextField();

		kbxLabel lblType = new kbxLabel("Schema Type");
		m_comboType = new kbxComboBoxId();
		// The combo stores an id with each label; ActionOK passes the selected id, not the label
		// text, to the importer.
		m_comboType.addItem(kbxMdrCommandLineUtils.KRRSCHIM_TYPE_FILENAME, "By File Content");
		m_comboType.addItem(kbxMdrCommandLineUtils.KRRSCHIM_TYPE_DTD, "DTD");
		m_comboType.addItem(kbxMdrCommandLineUtils.KRRSCHIM_TYPE_SCHEMA, "XML Schema");

		kbxLabel lblNamespace = new kbxLabel("MDR Namespace");
		m_fldNamespace = new kbxMdrTextField();
		m_btnNamespace = new kbxButton("...");
		m_btnNamespace.setToolTipText("Select the existing namespace");
		m_btnNamespace.addActionListener(new ActionNamespace());

		kbxPanel pnlFields = new kbxPanel(new GridBagLayout());
		// Column 0 holds the four labels; with gridy RELATIVE each add goes below the last
		// component in that column, giving rows 0 to 3.
		gbcDialog.insets = new Insets(0, 0, 5, 5);
		gbcDialog.anchor = GridBagConstraints.WEST;
		gbcDialog.fill = GridBagConstraints.HORIZONTAL;
		gbcDialog.gridx = 0;
		gbcDialog.gridy = GridBagConstraints.RELATIVE;
		gbcDialog.gridwidth = 1;
		gbcDialog.gridheight = 1;
		gbcDialog.weightx = 0.0;
		gbcDialog.weighty = 0.0;

		pnlFields.add(lblFilename, gbcDialog);
		pnlFields.add(lblUri, gbcDialog);
		pnlFields.add(lblType, gbcDialog);
		pnlFields.add(lblNamespace, gbcDialog);

		// Column 1 takes all extra width (weightx 1.0) and receives the inputs, stacked again in
		// rows 0 to 3 in add order.
		gbcDialog.gridx = 1;
		gbcDialog.weightx = 1.0;

		pnlFields.add(m_fldFilename, gbcDialog);

		// The URI field and type combo span columns 1 and 2, because only rows 0 and 3 have a
		// "..." button in column 2.
		gbcDialog.gridwidth = 2;
		pnlFields.add(m_fldUri, gbcDialog);

		// fill NONE keeps the combo at its preferred width instead of stretching it across both
		// columns.
		gbcDialog.fill = GridBagConstraints.NONE;
		pnlFields.add(m_comboType, gbcDialog);

		gbcDialog.fill = GridBagConstraints.HORIZONTAL;
		gbcDialog.gridwidth = 1;
		pnlFields.add(m_fldNamespace, gbcDialog);

		// Column 2 gets the two "..." buttons at explicit rows 0 and 3, beside the filename and
		// namespace fields; the right inset is 0 because this is the last column.
		gbcDialog.insets = new Insets(0, 0, 5, 0);
		gbcDialog.gridx = 2;
		gbcDialog.gridy = 0;
		gbcDialog.weightx = 0.0;

		pnlFields.add(m_btnFilename, gbcDialog);

		gbcDialog.gridy = 3;
		pnlFields.add(m_btnNamespace, gbcDialog);

		m_fldOverwrite = new kbxCheckBox("Overwrite Existing Definitions");

		m_btnOK = new kbxButton("OK");
		m_btnOK.setToolTipText("Start import");
		// Making OK the root pane's default button lets Enter start the import from any field.
		m_btnOK.setDefaultCapable(true);
		getRootPane().setDefaultButton(m_btnOK);
		m_btnOK.addActionListener(new ActionOK());
		m_btnCancel = new kbxButton("Cancel");
		m_btnCancel.setToolTipText("Close the window");
		m_btnCancel.addActionListener(new ActionCancel());
		m_btnHelp = new kbxButton("Help");
		m_btnHelp.setToolTipText("What do I do now?");
		m_btnHelp.addActionListener(new ActionHelp());

		// One row of three equal-width cells with 10-pixel horizontal gaps.
		kbxPanel pnlButtons = new kbxPanel(new GridLayout(1, 3, 10, 0));
		pnlButtons.add(m_btnOK);
		pnlButtons.add(m_btnCancel);
		pnlButtons.add(m_btnHelp);

		// Stacks fields, checkbox, a strut and the buttons; only the strut has weighty 1.0, so
		// extra height goes to it and the buttons stay at the bottom.
		kbxPanel pnlLayout = new kbxPanel(new GridBagLayout());
		gbcDialog.insets = new Insets(0, 0, 5, 0);
		gbcDialog.anchor = GridBagConstraints.CENTER;
		gbcDialog.fill = GridBagConstraints.BOTH;
		gbcDialog.gridx = 0;
		gbcDialog.gridy = GridBagConstraints.RELATIVE;
		gbcDialog.gridwidth = 1;
		gbcDialog.gridheight = 1;
		gbcDialog.weightx = 1.0;
		gbcDialog.weighty = 0.0;

		pnlLayout.add(pnlFields, gbcDialog);
		pnlLayout.add(m_fldOverwrite, gbcDialog);
		gbcDialog.insets = new Insets(0, 0, 0, 0);
		gbcDialog.weighty = 1.0;
		pnlLayout.add(Box.createVerticalStrut(30), gbcDialog);
		gbcDialog.weighty = 0.0;
		pnlLayout.add(pnlButtons, gbcDialog);

		JComponent container = (JComponent)getContentPane();
		container.setLayout(new BorderLayout());
		container.setBackground(Color.lightGray);
		container.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		container.add(pnlLayout, BorderLayout.CENTER);
		// Initial size of 500x300, then handed with a 30-pixel border to cropToScreen and
		// centerOnScreen, in that order.
		setSize(new Dimension(500, 300));

		Insets border = new Insets(30, 30, 30, 30);
		cropToScreen(border);
		centerOnScreen(border);
	}

	/*****************************************************************
	* Listener for the filename button: it will start up
	* a file selection dialog box.
	*****************************************************************/
	private class ActionFilename
	implements ActionListener
	{
		/**
		 * Builds a new chooser on each click and adds four filters. It starts in the saved
		 * directory if there is one, and on approval saves the chooser's current directory and
		 * copies the chosen absolute path into the filename field. If the chooser is cancelled,
		 * the field stays unchanged.
		 */
		public void actionPerformed(ActionEvent arg)
		{
			// Open a file chooser dialog box
			JFileChooser dialog = new JFileChooser();
			dialog.addChoosableFileFilter(new FileFilterSchemas());
			dialog.addChoosableFileFilter(new FileFilterDtd());
			dialog.addChoosableFileFilter(new FileFilterEntity());
			dialog.addChoosableFileFilter(new FileFilterSchema());

			// The chooser is only seeded when the preference key exists; otherwise it keeps its
			// own starting directory.
			if ( kbxAppletCanvas.getCanvas().getPreferences().isPrivateExists("XmlEntity.Directory") == true )
			{
				File currentDirectory = new File(kbxAppletCanvas.getCanvas().getPreferences()
					.getPrivateString("XmlEntity.Directory"));

				dialog.setCurrentDirectory(currentDirectory);
			}

			// Show the open file dialog box
			if ( dialog.showOpenDialog(kbxMdrSchemaImporterDialog.this) == JFileChooser.APPROVE_OPTION )
			{
				File currentDirectory = dialog.getCurrentDirectory();
				File selectedFile = dialog.getSelectedFile();

				// Stores the directory the user was browsing, not the file's parent, so the next
				// chooser opens there.
				kbxAppletCanvas.getCanvas().getPreferences().putPrivate("XmlEntity.Directory", currentDirectory.getAbsolutePath());

				try
				{
					// A failed save is only traced; the selected path is still copied into the
					// field.
					kbxAppletCanvas.getCanvas().getPreferences().savePrivate();
				}
				catch (kbxRomException me)
				{
					m_ras.PrintThrowable(me);
				}

				m_fldFilename.setText(selectedFile.getAbsolutePath());
			}
		}
	}

	/*****************************************************************
	* Create a new filter for XML Schemas.
	*****************************************************************/
	private static class FileFilterSchema
	extends javax.swing.filechooser.FileFilter
	{
		/*************************************************************
		* Accept the file only if it is XML.
		*************************************************************/
		public boolean accept(File arg)
		{
			// Directories always pass so the user can browse into them; the extension test is
			// case-insensitive, so "Order.XSD" passes.
			if ( arg == null )
				return false;

			if ( arg.isDirectory() )
				return true;

			String name = arg.getName();

			if ( name == null )
				return false;

			return name.toLowerCase().endsWith(".xsd");
		}

		/*************************************************************
		* Description of this filter.
		*************************************************************/
		public String getDescription()
		{
			return "XML Schema Files (*.xsd)";
		}
	}

	/*****************************************************************
	* Create a new filter for XML External Entities.
	*****************************************************************/
	private static class FileFilterEntity
	extends javax.swing.filechooser.FileFilter
	{
		/*************************************************************
		* Accept the file only if it is XML.
		*************************************************************/
		public boolean accept(File arg)
		{
			// Same checks as the .xsd filter, but the name must end with ".ent".
			if ( arg == null )
				return false;

			if ( arg.isDirectory() )
				return true;

			String name = arg.getName();

			if ( name == null )
				return false;

			return name.toLowerCase().endsWith(".ent");
		}

		/*************************************************************
		* Description of this filter.
		*************************************************************/
		public String getDescription()
		{
			return "XML External Entity Files (*.ent)";
		}
	}

	/*****************************************************************
	* Create a new filter for DTDs.
	*****************************************************************/
	private static class FileFilterDtd
	extends javax.swing.filechooser.FileFilter
	{
		/*************************************************************
		* Accept the file only if it is DTD.
		*************************************************************/
		public boolean accept(File arg)
		{
			// Same checks as the .xsd filter, but the name must end with ".dtd".
			if ( arg == null )
				return false;

			if ( arg.isDirectory() )
				return true;

			String name = arg.getName();

			if ( name == null )
				return false;

			return name.toLowerCase().endsWith(".dtd");
		}

		/*************************************************************
		* Description of this filter.
		*************************************************************/
		public String getDescription()
		{
			return "DTD Files (*.dtd)";
		}
	}

	/*****************************************************************
	* Create a new filter for all schema types.
	*****************************************************************/
	private static class FileFilterSchemas
	extends javax.swing.filechooser.FileFilter
	{
		/*************************************************************
		* Accept the file only if it is a schema.
		*************************************************************/
		public boolean accept(File arg)
		{
			if ( arg == null )
				return false;

			if ( arg.isDirectory() )
				return true;

			String name = arg.getName();

			if ( name == null )
				return false;

			// Accepts any of the three extensions the single-type filters test, so "a.ENT" passes
			// here as well.
			return name.toLowerCase().endsWith(".dtd") || name.toLowerCase().endsWith(".ent") || name.toLowerCase().endsWith(".xsd");
		}

		/*************************************************************
		* Description of this filter.
		*************************************************************/
		public String getDescription()
		{
			return "All Schemas Files (*.dtd; *.ent; *.xsd)";
		}
	}

	/*****************************************************************
	* Listener for the namespace button: it will start up
	* a selection dialog box. The selected namespace will
	* be placed into the namespace field.
	*****************************************************************/
	private class ActionNamespace
	implements ActionListener
	{
		/**
		 * Copies the selected absolute id into the namespace field only on an OK result with a
		 * non-null id; the selection dialog is disposed on every path.
		 */
		public void actionPerformed(ActionEvent arg)
		{
			kbxMdrObjectSelectionDialog dialog = new kbxMdrObjectSelectionDialog();
			dialog.setVisible(true);
			if ( dialog.getResult() == kbxBaseDialog.OK ) {
				String abs = dialog.getSelectedMdrAbsoluteId();

				if ( abs != null ){
					m_fldNamespace.setText(abs);
				}
			}
			dialog.dispose();
		}
	}

	/*****************************************************************
	* Listener for the cancel button: it will close this dialog box.
	*****************************************************************/
	private class ActionCancel
	implements ActionListener
	{
		public void actionPerformed(ActionEvent arg)
		{
			// Only hides the dialog; the instance and the values in its fields remain for the
			// caller.
			kbxMdrSchemaImporterDialog.this.setVisible(false);
		}
	}

	/*****************************************************************
	* Listener for the OK button: it will attempt to import
	* the specified schemas and then close this dialog box.
	*****************************************************************/
	private class ActionOK
	implements ActionListener
	{
		public void actionPerformed(ActionEvent arg)
		{
			String filename = m_fldFilename.getText();

			// A null or blank filename reports a required-field error, moves focus to the field
			// and returns without hiding the dialog, so the user can correct it.
			if ( kbxStringEdits.isStringNullOrSpace(filename) == true )
			{
				kbxValidationErrors errorSet = new kbxValidationErrors();
				errorSet.addRequired("Schema Filename");
				errorSet.displayValidationErrors();
				m_fldFilename.requestFocus();
				return;
			}

			// Captures the importer's output so it can be shown if the run reports failure.
			StringWriter sw = new StringWriter();

			try
			{
				// Run the importer
				File file = new File(filename);
				// The URI and namespace are passed as typed, blank or not; the type is the combo's
				// stored id.
				int exitCode = kbxMdrCommandLineUtils.runKrrSchemaImporter(
					sw,
					file,
					m_fldUri.getText(),
					m_comboType.getSelectedId(),
					m_fldNamespace.getText(),
					m_fldOverwrite.isSelected());

				// Force a refresh of the explorer tree
				// and the associated panels.
				kbxAppletCanvas.getCanvas().commandRefresh();

				// The canvas refresh above runs whatever the exit code is; a non-zero code opens
				// the captured output in an error log dialog.
				if ( exitCode != 0 ) {
					new kbxMdrErrorLogDialog(
						"Schema importer has completed unsuccessfully",
						sw.toString()).setVisible(true);
				}
			}
			catch (Exception ex)
			{
				// Any exception from the import or the refresh is traced and shown as a message,
				// and then the dialog is hidden just as after a completed run.
				m_ras.PrintThrowable(ex);
				kbxUtility.showError("Exception while running the Schema importer: " + ex.getMessage());
			}

			kbxMdrSchemaImporterDialog.this.setVisible(false);
		}
	}

	/*****************************************************************
	* Listener for the Help button: it will open up
	* a help dialog box.
	*****************************************************************/
	private class ActionHelp
	implements ActionListener
	{
		public void actionPerformed(ActionEvent arg)
		{
			// Opens a fixed help topic; this dialog stays open.
			kbxHelp.showTopic("help/rom/kbxMdrSchemaImporterFS");
		}
	}
}
