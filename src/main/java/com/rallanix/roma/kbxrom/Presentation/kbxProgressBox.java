/*
 * Shows a dialog with a message label, a progress bar supplied by the caller and a cancel button,
 * sized to 300 by 100 at most and centred on the screen. The constructor builds the layout and
 * then starts a ProgressThread. That thread checks the shared bar every 500 ms, traces its value,
 * and ends once the value reaches the bar's maximum. Nothing in this class advances the bar.
 * Pressing cancel runs doCancel, which interrupts the thread and closes the dialog with CANCEL.
 */
package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxColors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class kbxProgressBox extends kbxBaseDialog {

    /**
     * Also names the trace that this class and its progress thread write to.
     */
    public static final String CLASSID = "kbxProgressBox";
    private static kbxRasTrace m_oRas =
            new kbxRasTrace(CLASSID);

    /**
     * Resource key rather than display text; the title comes from kbxResources.getString.
     */
    public static final String TITLE_PROGRESS = "kbxProgressBox100";
    public static final String BUTTON_CANCEL_TEXT = "kbxProgressBox102";

    private JButton m_btnCancel = null;
    private JProgressBar m_oBar = null;
    private ProgressThread m_oPThread = null;


    /**
     * Constructor for kbxProgressBox.
     */
    public kbxProgressBox(kbxAppletCanvas oCanvas, String text, JProgressBar setBar) {
        super(oCanvas, false);

        // Kept so the progress thread can poll the same bar instance that is placed in the layout.
        m_oBar = setBar;

        JComponent contentPane = (JComponent) getContentPane();
        Dimension screenSize = getToolkit().getScreenSize();
        Dimension defaultSize = new Dimension(300, 100);

        // The preference font is used for both the label and the cancel button.
        Font fData = oCanvas.getPreferences().getFontValues("Font.Dialogs").getFont();

        // Keep the dialog within the screen.
        if (defaultSize.height > screenSize.height) {
            defaultSize.height = screenSize.height;
        }
        if (defaultSize.width > screenSize.width) {
            defaultSize.width = screenSize.width;
        }

        setBackground(kbxColors.dialogBackground());
        setSize(defaultSize);
        // Centres the dialog; on a 1024x768 screen the 300x100 dialog lands at (362, 334).
        setLocation((screenSize.width - defaultSize.width) / 2, (screenSize.height - defaultSize.height) / 2);
        setTitle(kbxResources.getString(TITLE_PROGRESS));

        JLabel lText = new JLabel(text, SwingConstants.CENTER);
        lText.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        lText.setFont(fData);

        m_btnCancel = new JButton(kbxResources.getString(BUTTON_CANCEL_TEXT));
        m_btnCancel.setFont(fData);
        m_btnCancel.setDefaultCapable(true);

        // Add the default button.
        //
        getRootPane().setDefaultButton(m_btnCancel);
        m_btnCancel.addActionListener(new ActionCancel());

        // Create the button panel and put buttons on it.
        //
        JPanel panelButton = new JPanel(new FlowLayout());
        panelButton.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
        panelButton.add(m_btnCancel);

        JPanel panelAll = new JPanel(new BorderLayout());
        panelAll.add(lText, BorderLayout.NORTH);
        // The caller's bar is added as is, so changes the caller makes to its value show here
        // directly.
        panelAll.add(setBar, BorderLayout.CENTER);
        panelAll.add(panelButton, BorderLayout.SOUTH);

        // Create a one-step border on the content pane.
        //
        contentPane.setLayout(new BorderLayout());
        contentPane.setBackground(Color.lightGray);
        contentPane.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        contentPane.add(panelAll, BorderLayout.CENTER);

        //++ start gauge thread
        //
        m_oPThread = new ProgressThread(this);
        m_oPThread.start();

    }

    /**
     * Closes with code 0 and interrupts the progress thread, which then ends.
     */
    public void doCancel() {
        m_oRas.PrintString("Cancel pressed.");
        // The interrupt is sent before close, so the polling thread stops along with the dialog.
        m_oPThread.interrupt();

        close(CANCEL);
    }

    private class ActionCancel implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            doCancel();
        }
    }

    /**
     * Static nested class, so it reaches the bar only through the dialog reference.
     */
    static class ProgressThread extends Thread {

        private final kbxProgressBox dialog;

        ProgressThread(kbxProgressBox oDialog) {
            dialog = oDialog;
        }

        public void run() {
            int n = 0;
            while (true) {
                // Stops when the value is at or above the maximum; a bar that is already full ends
                // the thread on the first check, without sleeping.
                if (!(dialog.m_oBar.getValue() < dialog.m_oBar.getMaximum())) {
                    m_oRas.PrintString("ProgressThread ending.");
                    return;
                }
                else {
                    // n counts the polls made so far.
                    m_oRas.PrintString("ProgressThread:"
                            + String.valueOf(n++)
                            + ":"
                            + String.valueOf(dialog.m_oBar.getValue())
                            + ":"
                            + String.valueOf(dialog.m_oBar.getMaximum()));
                    try {
                        // If the interrupt arrives between sleeps, the interrupted flag stays set,
                        // so this sleep throws at once and the thread still ends.
                        sleep(500L);
                    } catch (InterruptedException e) {
                        // An interrupt means the dialog was cancelled, so the thread ends.
                        m_oRas.PrintString("ProgressThread ending.");
                        return;
                    }
                }
            }
        }
    }
}
