/*
 * Edits an external entity as a public id, a system id and the entity text, with a button that
 * loads the text from a DTD file on disk. The constructor lays out the two id fields in a
 * two-column grid, the entity text in a titled scroll pane and the load button centred between
 * glue. The getters and setters read and write those fields directly. ButtonLoad remembers the
 * last browsed directory in the canvas's private preferences, puts the chosen file's name into the
 * system id and its text into the entity area. FileFilter limits the chooser to directories and
 * .dtd files.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;

public class kbxMdrExternalEntityTab extends kbxTab
{
    public static final String CLASSID
        = kbxMdrExternalEntityTab.class.getName();

    /**
     * Resource keys are the class name plus a numeric suffix and are resolved through kbxResources
     * when the labels, tips, title and button are built.
     */
    public static final String LABEL_PUBLIC_ID      = CLASSID + "101";
    public static final String TIP_PUBLIC_ID        = CLASSID + "102";
    public static final String LABEL_SYSTEM_ID      = CLASSID + "103";
    public static final String TIP_SYSTEM_ID        = CLASSID + "104";
    public static final String TITLE_ENTITY         = CLASSID + "105";
    public static final String TIP_ENTITY           = CLASSID + "106";
    public static final String BUTTON_LOAD          = CLASSID + "107";
    public static final String TIP_LOAD             = CLASSID + "108";

    /**
     * Private-preference key under which the directory last used in the load dialog is stored and
     * later restored.
     */
    public static final String ENTITY_DIR_INIPARM  = "XmlEntity.Directory";


    private kbxTextField    m_fldPublicId   = null;
    private kbxTextField    m_fldSystemId   = null;
    private kbxTextArea     m_fldEntity     = null;

    private ButtonLoad      m_btnLoad       = null;


    public String getPublicId()
    {
        return m_ras.InOutString("getPublicId()", m_fldPublicId.getText());
    }

    public void setPublicId(String _key)
    {
        m_ras.Entry("setPublicId()");
        m_fldPublicId.setText(_key);
        m_ras.ExitVoid("setPublicId()");
    }


    public String getSystemId()
    {
        return m_ras.InOutString("getSystemId()", m_fldSystemId.getText());
    }

    public void setSystemId(String _systemId)
    {
        m_ras.Entry("setSystemId()");
        m_fldSystemId.setText(_systemId);
        m_ras.ExitVoid("setSystemId()");
    }


    public String getEntity()
    {
        return m_ras.InOutString("getEntity", m_fldEntity.getText());
    }

    public void setEntity(String _entity)
    {
        m_ras.Entry("setEntity");
        m_fldEntity.setText(_entity);
        // Resetting the caret to 0 scrolls the area back to the start after new text is put in.
        m_fldEntity.setCaretPosition(0);
        m_ras.ExitVoid("setEntity");
    }


    public kbxMdrExternalEntityTab(
        kbxBaseTabDialog _owner,
        JTabbedPane _tabPane
        )
    {
        super(_owner, _tabPane);

        m_ras.Entry(CLASSID);

        GridBagConstraints constraint = new GridBagConstraints();

        kbxLabel lblPublicId = null;
        kbxLabel lblSystemId = null;
        lblPublicId = new kbxLabel(kbxResources.getString(LABEL_PUBLIC_ID));
        // Zero columns means no character-based width, so the grid's fill and weight decide the
        // field width.
        m_fldPublicId = new kbxTextField(0);
        m_fldPublicId.setToolTipText(
            kbxResources.getString(TIP_PUBLIC_ID)
            );

        lblSystemId = new kbxLabel(kbxResources.getString(LABEL_SYSTEM_ID));
        m_fldSystemId = new kbxTextField(0);
        m_fldSystemId.setToolTipText(
            kbxResources.getString(TIP_SYSTEM_ID)
            );

        kbxPanel pnlFields = new kbxPanel(new GridBagLayout());
        // Label column: gridx 0 with gridy RELATIVE stacks each label on the next row, and weightx
        // 0 keeps the column at label width with a 5-pixel gap to the right and below.
        constraint.insets = new Insets(0, 0, 5, 5);
        constraint.anchor = GridBagConstraints.WEST;
        constraint.fill = GridBagConstraints.HORIZONTAL;
        constraint.gridx = 0;
        constraint.gridy = GridBagConstraints.RELATIVE;
        constraint.gridwidth = 1; constraint.gridheight = 1;
        constraint.weightx = 0; constraint.weighty = 0;
        pnlFields.add(lblPublicId, constraint);
        pnlFields.add(lblSystemId, constraint);
        // Field column: gridx 1 with gridy still RELATIVE fills column 1 from the top, so each
        // field lines up beside its label, and weightx 1 gives it all spare width; the right inset
        // drops to 0.
        constraint.insets = new Insets(0, 0, 5, 0);
        constraint.gridx = 1;
        constraint.weightx = 1;
        pnlFields.add(m_fldPublicId, constraint);
        pnlFields.add(m_fldSystemId, constraint);

        // A 1-by-1 preferred size lets the scroll pane in BorderLayout CENTER decide the area's
        // real size.
        m_fldEntity = new kbxTextArea(1, 1);
        m_fldEntity.setToolTipText(kbxResources.getString(TIP_ENTITY));
        kbxScrollPane sclEntity = new kbxScrollPane(m_fldEntity);
        Border border = BorderFactory.createTitledBorder(
            kbxResources.getString(TITLE_ENTITY)
            );
        sclEntity.setBorder(border);

        m_btnLoad = new ButtonLoad(this);

        kbxPanel pnlButtons = new kbxPanel(new GridBagLayout());
        // Glue with weightx 1 on both sides of a button with weight 0 centres the button
        // horizontally in its row.
        constraint.anchor = GridBagConstraints.CENTER;
        constraint.fill = GridBagConstraints.BOTH;
        constraint.insets = new Insets(5, 0, 0, 0);
        constraint.gridx = GridBagConstraints.RELATIVE;
        constraint.gridy = 1;
        constraint.gridwidth = 1;
        constraint.weightx = 1;
        pnlButtons.add(Box.createGlue(), constraint);
        constraint.weightx = 0;
        pnlButtons.add(m_btnLoad, constraint);
        constraint.weightx = 1;
        pnlButtons.add(Box.createGlue(), constraint);

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        // NORTH and SOUTH keep their preferred heights, and the entity scroll pane in CENTER takes
        // all remaining space.
        add(pnlFields, BorderLayout.NORTH);
        add(sclEntity, BorderLayout.CENTER);
        add(pnlButtons, BorderLayout.SOUTH);

        m_ras.ExitVoid(CLASSID);
    }


    private static class ButtonLoad
        extends kbxButton
        implements ActionListener
    {
        /**
         * Tab whose system id and entity fields receive the results of a load.
         */
        private final kbxMdrExternalEntityTab owner;

        public ButtonLoad(kbxMdrExternalEntityTab _owner)
        {
            super(kbxResources.getString(BUTTON_LOAD));
            owner = _owner;

            setToolTipText(kbxResources.getString(TIP_LOAD));
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent _event)
        {
            // A new chooser is built on each click; it opens in the stored directory only when the
            // preference exists, and otherwise in the chooser's default.
            JFileChooser jfcLoad = new JFileChooser();
            jfcLoad.addChoosableFileFilter(new FileFilter());
            if (kbxAppletCanvas
                .getCanvas()
                .getPreferences()
                .isPrivateExists(ENTITY_DIR_INIPARM)
                )
            {
                jfcLoad.setCurrentDirectory(
                    new File(
                        kbxAppletCanvas.getCanvas().getPreferences()
                            .getPrivateString(ENTITY_DIR_INIPARM)
                        )
                    );
            }

            // The dialog blocks until the user approves or cancels; any result other than approve
            // leaves the tab and preferences unchanged.
            int result = jfcLoad.showOpenDialog(this);

            if (result == JFileChooser.APPROVE_OPTION) {
                // The directory saved is the chooser's current directory at approval, read
                // separately from the selected file.
                File file = jfcLoad.getCurrentDirectory();
                File entity = jfcLoad.getSelectedFile();
                kbxAppletCanvas
                    .getCanvas()
                    .getPreferences()
                    .putPrivate(ENTITY_DIR_INIPARM, file.getAbsolutePath());

                // A failed save is only traced; the new directory is still in the in-memory
                // preferences and loading goes on.
                try {
                    kbxAppletCanvas
                        .getCanvas()
                        .getPreferences()
                        .savePrivate();
                }
                catch(kbxRomException ex) {
                    m_ras.PrintThrowable(ex);
                }

                // Only the bare file name, without its directory, becomes the system id; it is set
                // before reading, so it stays even when reading fails.
                owner.setSystemId(entity.getName());

                // load the content of the file into memory
                FileReader reader = null;
                try {
                    reader = new FileReader(entity);
                    BufferedReader buffReader = null;
                    buffReader = new BufferedReader(reader);
                    // The text accumulates in a StringBuffer that starts at 4096 chars and grows
                    // as needed, and each read fills a 2048-char chunk from index 0.
                    StringBuffer buffer = new StringBuffer(4096);
                    final int BUFLEN = 2048;
                    char buffer_chunk[] = new char[BUFLEN];
                    int offset = 0;
                    int count;

                    // The first chunk is read without checking ready(); a count of -1 means the
                    // file is empty, leaving the buffer empty.
                    count =
                        buffReader.read(buffer_chunk, offset, BUFLEN);
                    if (count != -1) {
                        buffer.append(buffer_chunk,0,count);
                    }

                    // After the first chunk, another read happens only while ready() reports that
                    // data can be read without blocking. Once it reports false, count is forced to
                    // -1 and the loop ends with the text read so far.
                    while (count != -1) {
                        // we should more carefully consider
                        // encoding here
                        if (buffReader.ready()) {
                            count = buffReader.read(
                                buffer_chunk,
                                offset,
                                BUFLEN
                                );
                        }
                        else
                            count = -1;

                        if (count != -1) {
                            buffer.append(buffer_chunk,0,count);
                        }
                    }

                    // The entity area is set only when reading finishes without an exception; on a
                    // missing file or an I/O error its old text stays and the error is only
                    // traced.
                    owner.setEntity(buffer.toString());
                }
                catch(FileNotFoundException ex) {
                    m_ras.PrintThrowable(ex);
                }
                catch(java.io.IOException ex) {
                    m_ras.PrintThrowable(ex);
                }
                finally {
                    // Closing the FileReader releases the file; the BufferedReader only wraps it
                    // and holds no other resource.
                    if (reader != null) {
                        try {
                            reader.close();
                        }
                        catch(IOException ex) {
                            m_ras.PrintThrowable(ex);
                        }
                    }
                }
            }
        }
    }


    /**
     * Extends the Swing chooser filter, not the java.io interface of the same simple name, and is
     * offered to the chooser through addChoosableFileFilter.
     */
    private static class FileFilter
        extends javax.swing.filechooser.FileFilter
    {
        public FileFilter() {
            return;
        }

        public boolean accept(File _file)
        {
            boolean ret;

            if (_file == null) {
                ret = false;
            }
            else if (_file.isDirectory()) {
                // Directories always pass so the user can browse into them.
                ret = true;
            }
            else {
                String filename = _file.getName();
                if (filename == null) {
                    ret = false;
                }
                else {
                    // Lower-casing first makes the match case-insensitive: "a.DTD" and "a.dtd" are
                    // accepted, while "a.dtdx" is not.
                    String extension = filename.toLowerCase();
                    ret = extension.endsWith(".dtd");
                }
            }

            return ret;
        }

        public String getDescription()
        {
            return "DTD Files (*.dtd)";
        }
    }


    /**
     * Static so that the static nested ButtonLoad can trace through it as well.
     */
    private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);
}
