package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * Base for all dialogs.
 * Contains common functions for OK, Cancel, Help commands
 **/
public abstract class kbxBaseDialog extends JDialog
	implements kbxRomConstantPool, ActionListener, FocusListener, KeyListener, WindowListener {

	/** Resource Key: conventions & constants */
	public static final String CLASSID= loadClass("com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog").getName();
	/**
	 * CLASSID is the fully qualified class name, so keys take the form
	 * "com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog101".
	 */
	public static final String TITLE_NOTSAVED= CLASSID +"101";
	public static final String MSG_CHANGED= CLASSID +"102";
	/** Action indicator */
	public static final int CANCEL= 0;
	public static final int OK= 1;

	/**
	 * Main application constructor
	 * @param aBaseCanvas the canvas providing the owning frame
	 * @param title the Dialog's title
	 * @param modal the modality
	 **/
	public kbxBaseDialog(kbxBaseCanvas aBaseCanvas, String title, boolean modal) {
		super(aBaseCanvas.getFrame(), title, modal);
		m_oRas.EntryConstructor(this, CLASSID);
		init(false);
		m_oRas.ExitConstructor(CLASSID);
	}

	public kbxBaseDialog(kbxBaseCanvas kbxBCanv, boolean isChange) {
		super( kbxBCanv.getFrame(), "<unnamed>", isChange );
		m_oRas.EntryConstructor(this, CLASSID);
		init(false);
		m_oRas.ExitConstructor(CLASSID);	
	}

	public kbxBaseDialog(boolean isChange) {
		// With no canvas, a new hidden JFrame is the owner, and only this constructor makes the
		// dialog resizable.
		super( new JFrame(), "<unnamed>", isChange );
		m_oRas.EntryConstructor(this, CLASSID);
		init(true);
		m_oRas.ExitConstructor(CLASSID);	
	}

	/**
	 * OK action
	 **/
	public void doOK() {
		close(OK);
	}

	/**
	 * Cancel action
	 **/
	public void doCancel() {
		if(m_changed){
			// Yes (0) saves through doOK, No (1) closes with CANCEL, and Cancel (2) keeps the
			// dialog open. Dismissing the prompt returns -1, which also keeps the dialog open.
			switch (JOptionPane.showConfirmDialog(this.getParent(), kbxResources.getString(MSG_CHANGED), kbxResources.getString(TITLE_NOTSAVED),
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE)) {
				case 0 :
					doOK();
					break;
				case 1 :
					close(CANCEL);
					break;
				case 2 :
					break;
				}
		} else {
			close(CANCEL);
		}
	}

	/**
	 * Help topic
	 **/
	public void doHelp(){
		kbxHelp.showTopic(m_strHelp);
	}

	/** Close the Dialog */
	public void close(int action) {
		m_iAction = action;
		// Only hides the dialog. The action stays readable through getResult, which is CANCEL
		// until close is called.
		setVisible(false);
	}

	/** Resizes the Dialog to fit the currently available display area */
	public void cropToScreen(Insets margins) {
		Dimension screen = getToolkit().getScreenSize();
		// Margins shrink the usable area, so a 1024 x 768 screen with 20-pixel margins on every
		// side leaves 984 x 728.
		screen.width -= margins.left + margins.right;
		screen.height -= margins.top + margins.bottom;

		Dimension size = getSize();
		if (size.width > screen.width) {
			size.width = screen.width;
		}
		if (size.height > screen.height) {
			size.height = screen.height;
		}

		setSize(size);
	}

	/** Centers the Dialog in the currently available display area */
	public void centerOnScreen(Insets margins) {
		Dimension screen = getToolkit().getScreenSize();
		screen.width -= margins.left + margins.right;
		screen.height -= margins.top + margins.bottom;

		Dimension size = getSize();
		setLocation((screen.width - size.width) / 2 + margins.left, (screen.height - size.height) / 2 + margins.top);
	}

	/** Returns the action which caused the Dialog ot be closed */
	public int getResult() {
		return(m_iAction);
	}

	/** Puts the mouse cursor into the busy state */
	public int busy() {
		// Calls nest: only the first busy sets the wait cursor and the matching last ready
		// restores it, so each busy needs exactly one ready.
		if (m_iDepth++ < 1) {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		return(m_iDepth);
	}
	
	/** Restores the mouse cursor back to the default state */
	public int ready() {
		if (--m_iDepth < 1) {
			setCursor(Cursor.getDefaultCursor());
		}
		return(m_iDepth);
	}
	
	/** Marks the dialog content as changed */
	public void controlChanged(){
		m_changed=true;
	}
	
	protected JRootPane createRootPane() {
		JRootPane pane = super.createRootPane();
		// Escape reaches doCancel from any focused child, so it shows the same unsaved-changes
		// prompt as the close box.
		pane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
			.put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				"EscCommand"
			);
		pane.getActionMap()
			.put(
				"EscCommand",
				new ActionEsc(this)
			);
		return pane;
	}

	private static class ActionEsc extends AbstractAction {
		private final kbxBaseDialog dialog;

		private ActionEsc(kbxBaseDialog dialog) {
			this.dialog = dialog;
		}

		public void actionPerformed(ActionEvent e) {
			dialog.doCancel();
		}
	}

	private static class LocalWindowListener extends WindowAdapter {
		private final kbxBaseDialog dialog;

		private LocalWindowListener(kbxBaseDialog dialog) {
			this.dialog = dialog;
		}

		public void windowClosing(WindowEvent evt) {
			dialog.doCancel();
		}

		public void windowOpened(WindowEvent evt) {
			// The flag is cleared on open so that changes made while filling the dialog do not
			// trigger the unsaved-changes prompt.
			dialog.m_changed=false;
		}
	}

	/** Registers the dialog as the button's action, key and focus listener. */
	protected void addControl(kbxButton oButton) {
		oButton.addActionListener(this);
		oButton.addKeyListener(this);
		oButton.addFocusListener(this);
	}

	/** Listener defaults: subclasses override the events they handle. */
	public void actionPerformed(ActionEvent evt) {}
	public void focusGained(FocusEvent evt) {}
	public void focusLost(FocusEvent evt) {}
	public void keyPressed(KeyEvent evt) {}
	public void keyReleased(KeyEvent evt) {}
	public void keyTyped(KeyEvent evt) {}
	public void windowOpened(WindowEvent evt) {}
	public void windowClosing(WindowEvent evt) {}
	public void windowClosed(WindowEvent evt) {}
	public void windowIconified(WindowEvent evt) {}
	public void windowDeiconified(WindowEvent evt) {}
	public void windowActivated(WindowEvent evt) {}
	public void windowDeactivated(WindowEvent evt) {}

	protected void setHelp(String strHelp) {
		m_strHelp = strHelp;
	}

	//Closing the window is routed through doCancel()
	private void init(boolean resizable) {
		setResizable(resizable);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new LocalWindowListener(this));
		addWindowListener(this);
	}

	protected String m_strHelp;
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxBaseDialog");
	private int m_iDepth = 0;
	private int m_iAction = CANCEL;
	private boolean m_changed = false;

	// Loads a class by name
	static Class loadClass(String CLASS) {
		try {
			return Class.forName(CLASS);
		} catch (ClassNotFoundException exc) {
			// The exception is rethrown as an Error so that loadClass can run in a static
			// initializer, which cannot throw checked exceptions.
			throw new NoClassDefFoundError(exc.getMessage());
		}
	}

}
