/*
 * Modal dialog that collects a function library file path, an optional namespace and an overwrite
 * flag, then runs kbxMdrCommandLineUtils.runKxmFuncLibImporter with them. The two "..." buttons
 * fill the text fields. The filename chooser starts in the directory remembered under
 * FUNCLIB_DIR_INIPARM and saves the approved directory back there. The namespace button copies the
 * absolute id picked in an object selection dialog. OK checks that the filename is not blank, runs
 * the import with its output captured, refreshes the canvas, shows the captured log on a nonzero
 * return code and hides the dialog. The inner listener classes all read and write the same dialog
 * fields.
 */
package com.rallanix.roma.kbxrom.Mdr.CmdLine;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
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

/**
 * The dialog window that allows the user to enter a file
 * name and namespace with which to run the
 * function library importer.
 */
public class kbxMdrFuncLibImporterDialog
    extends kbxBaseDialog
{
    /** The identifier of this class. Used extensively during tracing. */
    public static final String CLASSID = com.rallanix.roma.kbxrom.Mdr.CmdLine.kbxMdrFuncLibImporterDialog.class.getName();

    /**
     * Holds the path that ActionOK passes to the importer; ActionFilename writes the chosen file's
     * absolute path here, and the user may also type into it directly.
     */
    private kbxMdrTextField m_fldFilename = null;
    private kbxButton m_btnFilename = null;
    /**
     * Namespace text passed to the importer exactly as typed, with no check, so it may be empty;
     * ActionNamespace replaces it with a selected absolute id.
     */
    private kbxMdrTextField m_fldNamespace = null;
    private kbxButton m_btnNamespace = null;
    /**
     * Its selected state becomes the importer's overwrite argument.
     */
    private kbxCheckBox m_fldOverwrite = null;
    private kbxButton m_btnOK = null;
    private kbxButton m_btnCancel = null;
    private kbxButton m_btnHelp = null;

    /**
     * Private-preferences key for the last approved chooser directory; it is read before the
     * chooser opens and written after an approval.
     */
    public static final String FUNCLIB_DIR_INIPARM = "FuncLibImporter.Directory";
    /**
     * Static trace shared by every instance of the dialog; it is used only to log caught
     * exceptions.
     */
    private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);


    /**
     * Create the function library importer dialog.
     */
    public kbxMdrFuncLibImporterDialog ()
    {
        // The dialog is modal, so the caller's setVisible(true) blocks until one of the listeners
        // hides the dialog.
        super(kbxAppletCanvas.getCanvas(), "Function Library Importer", true);
        setResizable(true);

        // The same constraints object is reused for every add in both panels; GridBagLayout keeps
        // its own copy per component, so changing c afterwards does not affect components already
        // added.
        GridBagConstraints c = new GridBagConstraints();

        kbxLabel lFilename = new kbxLabel("Function Library Filename");
        m_fldFilename = new kbxMdrTextField();
        m_btnFilename = new kbxButton("...");
        m_btnFilename.setToolTipText("Select name of existing file");
        m_btnFilename.addActionListener(new ActionFilename());
        kbxLabel lNamespace = new kbxLabel("Namespace");
        m_fldNamespace = new kbxMdrTextField();
        m_btnNamespace = new kbxButton("...");
        m_btnNamespace.setToolTipText("Select the existing namespace");
        m_btnNamespace.addActionListener(new ActionNamespace());

        kbxPanel panFilename = new kbxPanel(new GridBagLayout());
        // With gridx fixed and gridy RELATIVE, each add goes to the next row of that column.
        // Column 0 gets both labels, column 1 both fields and column 2 both buttons, giving row 0
        // for the filename and row 1 for the namespace.
        c.insets = new Insets(0, 0, 5, 5);
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;
        panFilename.add(lFilename, c);
        panFilename.add(lNamespace, c);

        c.gridx = 1;
        // Only column 1 has horizontal weight, so the text fields take all extra width when the
        // dialog is resized.
        c.weightx = 1;
        panFilename.add(m_fldFilename, c);
        panFilename.add(m_fldNamespace, c);

        // The last column drops its right inset so the buttons sit flush with the panel edge.
        c.insets = new Insets(0, 0, 5, 0);
        c.gridx = 2;
        c.weightx = 0;
        panFilename.add(m_btnFilename, c);
        panFilename.add(m_btnNamespace, c);

        m_fldOverwrite = new kbxCheckBox("Overwrite Existing Definitions");

        m_btnOK = new kbxButton("OK");
        m_btnOK.setToolTipText("Start import");
        m_btnOK.setDefaultCapable(true);
        // Making OK the root pane's default button lets Enter in the dialog trigger the import.
        getRootPane().setDefaultButton(m_btnOK);
        m_btnOK.addActionListener(new ActionOK());

        m_btnCancel = new kbxButton("Cancel");
        m_btnCancel.setToolTipText("Close the window");
        m_btnCancel.addActionListener(new ActionCancel());

        m_btnHelp = new kbxButton("Help");
        m_btnHelp.setToolTipText("What do I do now?");
        m_btnHelp.addActionListener(new ActionHelp());

        // One row of three equal-width cells with a 10-pixel gap, so OK, Cancel and Help are the
        // same size.
        kbxPanel panButtons = new kbxPanel(new GridLayout(1, 3, 10, 0));
        panButtons.add(m_btnOK);
        panButtons.add(m_btnCancel);
        panButtons.add(m_btnHelp);

        // The panel stacks its contents down column 0: the field panel, the checkbox, a strut and
        // the button row.
        kbxPanel panMainContent = new kbxPanel(new GridBagLayout());
        c.insets = new Insets(0, 0, 5, 0);
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 1;
        c.weighty = 0;
        panMainContent.add(panFilename, c);
        panMainContent.add(m_fldOverwrite, c);

        c.insets = new Insets(0, 0, 0, 0);
        // Only the strut has vertical weight, so extra height on resize goes between the checkbox
        // and the buttons, keeping the buttons at the bottom.
        c.weighty = 1;
        panMainContent.add(Box.createVerticalStrut(30), c);
        c.weighty = 0;
        panMainContent.add(panButtons, c);

        // The content pane is cast to JComponent so it can take the 10-pixel empty border.
        JComponent panAll = (JComponent)getContentPane();
        panAll.setLayout(new BorderLayout());
        panAll.setBackground(Color.lightGray);
        panAll.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panAll.add("Center", panMainContent);

        // The start size is 500 by 200; the same 30-pixel insets are then passed to both the crop
        // and the centering calls.
        setSize(new Dimension(500, 200));
        Insets insets = new Insets(30, 30, 30, 30);
        cropToScreen(insets);
        centerOnScreen(insets);
    }


    /**
     * The class that filters the visible files in a file chooser.
     */
    private static class FileFilter
        extends javax.swing.filechooser.FileFilter
    {
        /**
         * Decide if the specific file should be displayed.
         */
        public boolean accept (File file)
        {
            // Directories are always accepted so the user can still navigate. Otherwise the name
            // is lowercased before the suffix test, so "MATH.DLL" passes while "lib.dll.bak" does
            // not.
            if (file == null)
                return(false);
            if (file.isDirectory())
                return(true);
            String name = file.getName();
            if (name == null)
                return(false);

            return(name.toLowerCase().endsWith(".dll"));
        }

        /**
         * Get the text describing the files that are displayed.
         */
        public String getDescription ()
        {
            // Text shown for this filter in the chooser's file type list.
            return("Function Library Files (*.dll)");
        }
    }


    /**
     * The class that responds to a request to get help on what to do.
     */
    private class ActionHelp
        implements ActionListener
    {

        public void actionPerformed (ActionEvent event)
        {
            kbxHelp.showTopic("help/rom/kbxMdrFuncLibImporterFS");
        }
    }


    /**
     * The class that responds to a request to close the window
     * without doing anything.
     */
    private class ActionCancel
        implements ActionListener
    {

        public void actionPerformed (ActionEvent event)
        {
            // The dialog is only hidden, so the fields keep their values and the caller's modal
            // setVisible call returns.
            kbxMdrFuncLibImporterDialog.this.setVisible(false);
        }
    }


    /**
     * The class that responds to a request to run the function
     * library importer.
     */
    private class ActionOK
        implements ActionListener
    {

        public void actionPerformed (ActionEvent event)
        {
            // A null, empty or whitespace-only name such as "   " is rejected. The error is
            // reported, focus goes back to the field, and the dialog stays open without running
            // anything.
            String filename = m_fldFilename.getText();
            if (kbxStringEdits.isStringNullOrSpace(filename))
            {
                kbxValidationErrors errors = new kbxValidationErrors();
                errors.addRequired("Function Library Filename");
                errors.displayValidationErrors();
                m_fldFilename.requestFocus();
                return;
            }

            // Collects the importer's output in memory; it is shown only when the return code
            // signals failure and is dropped otherwise.
            StringWriter out = new StringWriter();

            try
            {
                int rc = com.rallanix.roma.kbxrom.Mdr.CmdLine.kbxMdrCommandLineUtils.runKxmFuncLibImporter(out,
                    new File(filename), m_fldNamespace.getText(), m_fldOverwrite.isSelected());

                // The canvas is refreshed after every completed run, whether it succeeded or
                // failed, and before any error log appears. If the importer throws, this refresh
                // is skipped.
                kbxAppletCanvas.getCanvas().commandRefresh();
                // Zero is treated as success and shows nothing; any other value opens the captured
                // log.
                if (rc != 0)
                {
                    new kbxMdrErrorLogDialog("Function Library importer has completed unsuccessfully",
                        out.toString()).setVisible(true);
                }
            }
            catch (Exception ex)
            {
                // Any exception from the run is traced and shown as an error message, and then the
                // dialog still closes below.
                m_ras.PrintThrowable(ex);
                kbxUtility.showError("Exception while running the Function Library importer: " + ex.getMessage());
            }

            // Reached after success, failure or exception alike; only a blank filename keeps the
            // dialog open.
            kbxMdrFuncLibImporterDialog.this.setVisible(false);
        }
    }


    /**
     * The class that responds to a request to select a namespace.
     */
    private class ActionNamespace
        implements ActionListener
    {

        public void actionPerformed (ActionEvent event)
        {
            // Have the user select the target namespace.
            kbxMdrObjectSelectionDialog dialog = new kbxMdrObjectSelectionDialog();
            // The selection dialog is shown and blocks here until the user closes it.
            dialog.setVisible(true);
            // The namespace field is replaced only on OK with a non-null id; cancelling or a null
            // id leaves the current text.
            if (dialog.getResult() == kbxBaseDialog.OK)
            {
                String absoluteId = dialog.getSelectedMdrAbsoluteId();
                if (absoluteId != null)
                {
                    m_fldNamespace.setText(absoluteId);
                }
            }
            // The selection dialog is disposed whether or not anything was chosen.
            dialog.dispose();
        }
    }


    /**
     * The class that responds to a request to specify the
     * file name to use.
     */
    private class ActionFilename
        implements ActionListener
    {

        public void actionPerformed (ActionEvent event)
        {
            // A new chooser is built on each click. Adding the filter also makes it the active
            // one, while the built-in all-files filter stays available.
            JFileChooser fch = new JFileChooser();
            fch.addChoosableFileFilter(new FileFilter());
            // The remembered directory is applied only if the key exists; otherwise the chooser
            // opens in its default directory.
            if (kbxAppletCanvas.getCanvas().getPreferences().isPrivateExists(FUNCLIB_DIR_INIPARM))
            {
                fch.setCurrentDirectory(new File(kbxAppletCanvas.getCanvas().getPreferences().getPrivateString(FUNCLIB_DIR_INIPARM)));
            }

            // Only an approved choice changes anything; cancelling leaves both the field and the
            // preference untouched.
            if (fch.showOpenDialog(kbxMdrFuncLibImporterDialog.this) == JFileChooser.APPROVE_OPTION)
            {
                // The directory remembered is the chooser's current one at approval, not the
                // selected file's parent.
                File curDir = fch.getCurrentDirectory();
                File file = fch.getSelectedFile();

                // Remember the directory we are using for the next time.
                kbxAppletCanvas.getCanvas().getPreferences().putPrivate(FUNCLIB_DIR_INIPARM, curDir.getAbsolutePath());
                // A failed save is only traced. The value already put stays in the in-memory
                // preferences, and the filename is still filled in.
                try
                {
                    kbxAppletCanvas.getCanvas().getPreferences().savePrivate();
                }
                catch (kbxRomException ex)
                {
                    m_ras.PrintThrowable(ex);
                }

                // An absolute path is stored, so a later import does not depend on the working
                // directory.
                m_fldFilename.setText(file.getAbsolutePath());
            }
        }
    }
}
