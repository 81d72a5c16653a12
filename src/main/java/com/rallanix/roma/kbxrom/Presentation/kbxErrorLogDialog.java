package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxHelp;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

/**
 * Modeless dialog listing the errors in a kbxLog. One instance is shared through m_oDialog and
 * handed out by getDialog.
 */
public class kbxErrorLogDialog extends kbxBaseDialog
	implements ActionListener, FocusListener
{

	// Class Constants

	// Class name.

	public final static String CLASSID = "kbxErrorLogDialog";

	/**
	 * Resource keys are the class name plus a number, for example "kbxErrorLogDialog104".
	 */
	public final static String BUTTON_OK_TIP =
		CLASSID+"104";

	public final static String BUTTON_SAVEAS_TEXT =
		CLASSID+"106";

	public final static String BUTTON_SAVEAS_TIP =
		CLASSID+"108";

	public final static String BUTTON_HELP_TIP =
		CLASSID+"112";

	public final static String TITLE_ERRORLOG_DIALOG =
		CLASSID+"150";

	public final static String MSG_NOERRORS_TEXT =
		CLASSID+"200";


	// KeyListener implementation


	 public void keyPressed(KeyEvent event)
	 {
		   m_oRas.Entry("keyPressed");

		// Decode which button it is.
		String buttonName = ((Component)event.getSource()).getName();

		switch (event.getKeyCode())
		{
		case KeyEvent.VK_ENTER:
			// Enter clicks the button that has focus, identified by the names set in the
			// constructor. Any other source falls back to OK.
			if (buttonName.equals("kbxErrorLogDialog.m_btnSaveAs"))
				m_btnSaveAs.doClick();
			else if (buttonName.equals("kbxErrorLogDialog.m_btnHelp"))
				m_btnHelp.doClick();
			else
				m_btnOK.doClick();
			break;

		default:
			super.keyPressed(event);
			break;

		}

		m_oRas.ExitVoid("keyPressed");
	}

	// ActionListener Implementation

	public void actionPerformed(ActionEvent oEvent)
	{
		m_oRas.Entry("actionPerformed");

		// Decode which button it is.
		String strButtonName = ((Component)oEvent.getSource()).getName();

		// Capture last location and size so we can build it back in.

		m_oLastLocation = getLocationOnScreen();
		// Captured before the handler runs, because doOK hides the dialog and getLocationOnScreen
		// throws IllegalComponentStateException when the component is not showing.
		m_oLastSize = getSize();

		// We will lock the dialog up during the busy cycle to prevent
		// inadvertent input.
		busy();

		// Handle ContextCombo List property Change first - not the button.
		if (strButtonName.equals("kbxErrorLogDialog.m_cbxRomaContext"))
		{
			// Context combo changes are ignored.
		}
		else if (strButtonName.equals("kbxErrorLogDialog.m_btnOK"))
		       doOK(oEvent);
	    else if (strButtonName.equals("kbxErrorLogDialog.m_btnSaveAs"))
	       doSaveAs(oEvent);
		else if (strButtonName.equals("kbxErrorLogDialog.m_btnHelp"))
			   doHelp(oEvent);
		else
			doOK(oEvent);

		 // Pairs with busy() above. No branch returns early, but an exception from a handler skips
		 // this call.
		 ready();
		 m_oRas.ExitVoid("actionPerformed");
	}

	public void doOK(ActionEvent oEvent)
	{

		 m_oRas.Entry("doOK");

		 // Hide the dialog.
		 hide();

		 // Forget the current dialog instance.
		 m_oDialog = null;

		 kbxAppletCanvas.getCanvas().synchronize();
		 // m_oDialog is already cleared, so the next getDialog builds a new dialog.
		 close(OK);

		 m_oRas.ExitVoid("doOK");
	}

	 public void doSaveAs(ActionEvent oEvent)
	 {
		m_oRas.Entry("doSaveAs");

		/* Get Filename */
		Frame oOwner = new Frame();
		FileDialog fl = new FileDialog(oOwner);
		fl.setMode(FileDialog.SAVE);
		// The file dialog is modal, so show blocks until the user picks or cancels. On cancel
		// getFile returns null and nothing is written.
		fl.show();
		String fn = fl.getFile();
		String dir = fl.getDirectory();
		oOwner.dispose();

		if (!kbxStringEdits.isStringNullOrSpace(fn))
		{
			/* Build Absolute Path */
			File errorLogFile;
			FileOutputStream fileStream = null;
			DataOutputStream dataStream;

			errorLogFile=new File(dir,fn);

			try
			{
				/* Write to designated file */
				fileStream = new FileOutputStream(errorLogFile);
				dataStream = new DataOutputStream( fileStream );

				/* Set dialog text */
				if (m_oLog.getExceptionCount() > 0)
				{
					Enumeration sb = m_oLog.getErrorLog();

					while (sb.hasMoreElements())
					{
						// Each entry is ended with CR LF. writeBytes keeps only the low eight bits
						// of each char.
						String errText = sb.nextElement().toString()+"\r"+"\n";

						dataStream.writeBytes(errText);
					}
				}
				else
				{
					String noErrors = kbxResources.getString(MSG_NOERRORS_TEXT)+"\r"+"\n";
					dataStream.writeBytes(noErrors);
				}
				dataStream.flush();
				fileStream.close();
			}
			catch (IOException e)
			{
				/* Write errors are reported to the user. */
				JOptionPane.showMessageDialog(this, e.toString(), getTitle(),
					JOptionPane.ERROR_MESSAGE);
			}
			finally
			{
				if (fileStream != null)
				{
					try
					{
						fileStream.close();
					}
					catch (IOException e)
					{
					}
				}
			}
	     }

		 m_oRas.ExitVoid("doSaveAs");
	 }

	 public void doHelp(ActionEvent oEvent)
	 {
		m_oRas.Entry("doHelp");

		kbxHelp.showTopic(HELP);

		m_oRas.ExitVoid("doHelp");
	 }

	 // Returns the last saved dialog location.

	 public Point getLastLocation()
	 {
		return(m_oLastLocation);
	 }



	 // Returns the last saved dialog size.

	 public Dimension getLastSize()
	 {
		return(m_oLastSize);
	 }


	// Called to perform initialization upon first window opened event.

	public void windowOpened(WindowEvent e)
	{
		m_oRas.Entry("windowOpened");

		// The shared instance is registered when the window opens, not when it is built.
		m_oDialog = this;

		super.windowOpened(e);
		m_oLastLocation = getLocationOnScreen();
		m_oLastSize = getSize();

		m_oRas.ExitVoid("windowOpened");
	}



	// Called to process the final windowsClosed when the dialog is destroyed.

	public void windowClosed(WindowEvent e)
	{
		m_oDialog = null;

		super.windowClosed(e);
	}



	private kbxErrorLogDialog(kbxLog oLog)
	{
		super(false);

		m_oRas.Entry("kbxErrorLogDialog");

		int iDialogWidth;
		int iDialogHeight;

		m_oLog = oLog;

		JComponent dialogPane = (JComponent) this.getContentPane();

		Dimension desktopSize = getToolkit().getScreenSize();


		// Width is 80% of the screen and height a quarter of that width. On a 1280 x 1024 screen
		// the dialog is 1024 x 256 at (128, 384).
		iDialogWidth = (int) (desktopSize.width * .8);
		iDialogHeight = (int)(iDialogWidth * .25);
		Dimension dialogSize = new Dimension(iDialogWidth, iDialogHeight);
		setSize(dialogSize);


		// Position the dialog at the center of the desktop

		setLocation((desktopSize.width - dialogSize.width)/2,
		(desktopSize.height - dialogSize.height)/2);

		setResizable(true);
		setTitle(kbxResources.getString(TITLE_ERRORLOG_DIALOG));

		// The button row along the bottom

		kbxPanel buttonArea =
		new kbxPanel(new GridLayout(1, 4, 10, 0));
		buttonArea.setBorder( BorderFactory.createEmptyBorder(5,0,0,0) );

		// Create the OK button to close the dialog.

		m_btnOK =
		new kbxButton(
		kbxResources.getString("ROM.CTL.000000"));
		addControl(m_btnOK);
		m_btnOK.setName("kbxErrorLogDialog.m_btnOK");
		m_btnOK.setToolTipText(
		kbxResources.getString(
		BUTTON_OK_TIP));
		m_btnOK.setMnemonic(kbxResources.getAccelerator("ROM.CTL.000000"));
		buttonArea.add(m_btnOK);

		// Create the Save As button to save to a file

				m_btnSaveAs =
				  new kbxButton(
					kbxResources.getString(BUTTON_SAVEAS_TEXT));
			   addControl(m_btnSaveAs);
			   m_btnSaveAs.setName("kbxErrorLogDialog.m_btnSaveAs");
			   m_btnSaveAs.setToolTipText(
								  kbxResources.getString(BUTTON_SAVEAS_TIP));

				m_btnSaveAs.setMnemonic(kbxResources.getAccelerator(BUTTON_SAVEAS_TEXT));
				buttonArea.add(m_btnSaveAs);

		/* Create the Help button */
		m_btnHelp =
		new kbxButton(
		kbxResources.getString("ROM.CTL.000002"));
		addControl(m_btnHelp);
		m_btnHelp.setName(
		"kbxErrorLogDialog.m_btnHelp");
		m_btnHelp.setToolTipText(
		kbxResources.getString(BUTTON_HELP_TIP));
		m_btnHelp.setMnemonic(kbxResources.getAccelerator("ROM.CTL.000002"));
		buttonArea.add(m_btnHelp);

		//Create the message area

		kbxScrollPane oScrollPane = new kbxScrollPane();

		/* Create TextArea for use in dialog  */
		m_oTextArea = new kbxTextArea();

		/* Disable editing and wrap text */
		m_oTextArea.setEditable(false);
		m_oTextArea.setLineWrap(true);
		m_oTextArea.setWrapStyleWord(true);

		oScrollPane.getViewport().add(m_oTextArea);
		oScrollPane.setBorder(BorderFactory.createTitledBorder(""));

		Insets defaultInsets = new Insets(0,5,25,5);

		// Create the main data display area

		kbxPanel mainPanel = new kbxPanel(new BorderLayout());
		mainPanel.add(oScrollPane, BorderLayout.CENTER);
		mainPanel.add(buttonArea, BorderLayout.SOUTH);

		dialogPane.setLayout(new BorderLayout());
		dialogPane.setBackground(Color.lightGray);
		dialogPane.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
		dialogPane.add(mainPanel, BorderLayout.CENTER);

		// Set the help file name in the BaseClass superclass

		setHelp("Help File Name Here");

		// Must come after the text area is created, since setLog writes into it.
		setLog(m_oLog);

		m_oRas.ExitVoid("kbxErrorLogDialog");
	}

	/* Method to set dialog's TextArea's text */

	private void setLog(kbxLog oLog)
	{
		// A null argument keeps the current log, so there must already be one.
		if (oLog != null)
			m_oLog = oLog;

		/* Clear out old value */
		m_oTextArea.setText("");

		if (m_oLog.getExceptionCount() > 0)
		{
			Enumeration sb = m_oLog.getErrorLog();

			while (sb.hasMoreElements())
			{
				// Entries must be Strings here, while doSaveAs takes any object through toString.
				// Nothing is added between entries, so each must carry its own line break to show
				// on a separate line.
				String errText = (String)sb.nextElement();
				m_oTextArea.append(errText);

			}
		}
		else
		{
			m_oTextArea.setText(kbxResources.getString(MSG_NOERRORS_TEXT));
	    }
	}


	// Class Variables

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxErrorLogDialog");

	// Instance Variables

	private kbxButton m_btnOK = null;

	private kbxButton m_btnSaveAs = null;

	private kbxButton m_btnHelp = null;

	// Saved location and size.

	private Point m_oLastLocation = new Point();

	private Dimension m_oLastSize = new Dimension();

	private JTextArea m_oTextArea;

	private final static String HELP = "help/rom/kbxerrlg";

	// We keep track if there is a valid dialog.

	private static kbxErrorLogDialog m_oDialog = null;

	private  kbxLog  m_oLog = null;

	// Static Methods and Functions

	public static kbxErrorLogDialog getDialog(kbxLog oLog)
	{

		// If there is a dialog, return it, otherwise, create one
		// and return it.

		kbxErrorLogDialog oDialog = m_oDialog;

		// Reuses the registered dialog and swaps in the new log. A fresh dialog is built only when
		// none is registered.
		if (oDialog == null)
		{
			oDialog = new kbxErrorLogDialog(oLog);

		}
		else
		{
			oDialog.setLog(oLog);
		}

		return (oDialog);
	}
}
