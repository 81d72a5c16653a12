/*
 * Builds a modal, resizable dialog that shows a block of read-only text in a scroll pane, with an
 * OK button beneath it. The constructor assembles the whole window in one pass: it stacks the two
 * components in a grid-bag panel, places that panel in the padded content pane, then sizes the
 * dialog and centers it on screen. A static initializer stores the class's own name as CLASSID and
 * uses it to create the trace object. Pressing OK, or Enter through the default button, runs the
 * inner listener, which hides the dialog.
 */
package com.rallanix.roma.kbxrom.Mdr.CmdLine;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public class kbxMdrErrorLogDialog extends kbxBaseDialog {
   public static final String CLASSID;
   private static kbxRasTrace m_ras;
   static Class cachedClass;

   public kbxMdrErrorLogDialog(String title, String text) {
      super(kbxAppletCanvas.getCanvas(), title, true);
      this.setResizable(true);
      GridBagConstraints constraints = new GridBagConstraints();
      kbxTextArea area = new kbxTextArea(text);
      area.setEditable(false);
      kbxScrollPane pane = new kbxScrollPane(area);
      kbxButton button = new kbxButton("OK");
      button.setDefaultCapable(true);
      // Making OK the root pane's default button lets Enter close the dialog too.
      this.getRootPane().setDefaultButton(button);
      button.addActionListener(new kbxMdrErrorLogDialog.ActionOK());
      kbxPanel panel = new kbxPanel(new GridBagLayout());
      // Text area fills the available space; the button sits centered below it
      constraints.insets = new Insets(0, 0, 0, 0);
      // 10 and 1 are GridBagConstraints.CENTER and BOTH.
      constraints.anchor = 10;
      constraints.fill = 1;
      constraints.gridx = 0;
      // gridy -1 is RELATIVE, so each add goes on the next row of column 0, putting the button
      // below the pane.
      constraints.gridy = -1;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.weightx = 1.0D;
      constraints.weighty = 1.0D;
      panel.add(pane, constraints);
      // The same constraints object is reused, so the button keeps the center anchor; zero weights
      // give all extra space to the text.
      constraints.insets = new Insets(20, 0, 0, 0);
      constraints.fill = 0;
      constraints.weightx = 0.0D;
      constraints.weighty = 0.0D;
      panel.add(button, constraints);
      JComponent contentPane = (JComponent)this.getContentPane();
      contentPane.setLayout(new BorderLayout());
      contentPane.setBackground(Color.lightGray);
      contentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      contentPane.add(panel, "Center");
      // The size is set before the crop and centering steps, which both use the same 30-pixel
      // margin.
      this.setSize(new Dimension(500, 500));
      Insets insets = new Insets(30, 30, 30, 30);
      this.cropToScreen(insets);
      this.centerOnScreen(insets);
   }

   /**
    * Rethrows ClassNotFoundException as an unchecked error, so the static initializer needs no
    * checked-exception handling.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   static {
      // Caches the looked-up Class in cachedClass; CLASSID then holds the fully qualified name
      // that tags m_ras.
      Class cls = cachedClass != null ? cachedClass : (cachedClass = classForName("com.rallanix.roma.kbxrom.Mdr.CmdLine.kbxMdrErrorLogDialog"));
      CLASSID = cls.getName();
      m_ras = new kbxRasTrace(CLASSID);
   }

   private class ActionOK implements ActionListener {
      public void actionPerformed(ActionEvent event) {
         // Only hides the dialog and does not dispose it.
         kbxMdrErrorLogDialog.this.setVisible(false);
      }
   }
}
