package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxErrorMoreDialog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * Swing action identified by an integer id. Invoking it posts a kbxCommandEvent to
 * kbxCommandRouter instead of calling listeners directly. It keeps its own command listener list,
 * separate from the Action property change listeners.
 */
public class kbxCommandAction 
	extends AbstractAction
	implements kbxRomConstantPool {
	/**
	 * Creates an action using the key as name, label and tip.
	 */
	public kbxCommandAction(
		kbxCommandListener oCommandListener, 
		int iId, 
		String sKey,
		Image oImage) {
		this(oCommandListener, 
			iId, 
			sKey, 
			sKey, 
			sKey, 
			new ImageIcon(oImage));
	}
	/**
	 * Creates an action using the key as name, label and tip.
	 */
	public kbxCommandAction(
		kbxCommandListener oCommandListener, 
		int iId, 
		String sKey,
		ImageIcon oImage) {
		this(oCommandListener, 
			iId, 
			sKey, 
			sKey, 
			sKey, 
			oImage);
	}

	/**
	 * Creates an action using the name as label; the given label
	 * becomes the tip.
	 */
	public kbxCommandAction(
		kbxCommandListener oCommandListener,
		int iId,
		String sName,
		String sLabel,
		Image oImage) {
		this(oCommandListener,
			iId,
			sName,
			sName,
			sLabel,
			new ImageIcon(oImage));
	}

	/**
	 * Creates an action with a separate name, label and tip, wrapping the image in an ImageIcon.
	 */
	public kbxCommandAction(
		kbxCommandListener oCommandListener,
		int iId,
		String sName,
		String sLabel,
		String sTip,
		Image oImage) {
		this(oCommandListener,
			iId,
			sName,
			sLabel,
			sTip,
			new ImageIcon(oImage));
	}

	/**
	 * Creates an action; a missing label or tip falls back to the name.
	 */
	public kbxCommandAction(
		kbxCommandListener oCommandListener, 
		int iId, 
		String sName,
		String sLabel,
		String sTip,
		ImageIcon oImage) {
		// The superclass stores NAME and SMALL_ICON. setName below writes NAME again.
		super(sName, oImage);

		m_oRas.EntryConstructor(
				this, 
				"kbxCommandListener," +
				"int," +
				"String," +
				"String," +
				"String," +
				"ImageIcon," +
				"int");

		// Field initializers run after super() and before this body, so the vector has to be
		// created here. addCommandListener below needs it.
		m_vListeners = new Vector();
		this.m_iId = iId;
		m_bBusy = false;

		setName(sName);
		// The label is stored under SHORT_DESCRIPTION and the tip under LONG_DESCRIPTION. getTip
		// and clone read them back from those keys.
		setLabel((sLabel != null) ? sLabel : sName);
		setTip((sTip != null) ? sTip : sName);

		// A null listener is ignored, so an action can start with no listeners, as clone does.
		addCommandListener(oCommandListener);

		m_oRas.ExitConstructor(
				"kbxCommandListener," +
				"int," +
				"String," +
				"String," +
				"String," +
				"ImageIcon," +
				"int");
	}

	/**
	 * Creates an action with no icon. The name also serves as label and tip.
	 */
	public kbxCommandAction(
		kbxCommandListener oCommandListener, 
		int iId, 
		String sName) {
		super(sName);

		m_oRas.EntryConstructor(
				this, 
				"kbxCommandListener," +
				"int," +
				"int");

		m_vListeners = new Vector();
		this.m_iId = iId;
		m_bBusy = false;

		setName(sName);
		setLabel(sName);
		setTip(sName);

		addCommandListener(oCommandListener);

		m_oRas.ExitConstructor(
				"kbxCommandListener," +
				"int," +
				"int");
	}

	/**
	 * Releases all registered listeners.
	 */
	public void dispose() {
		// Calling this twice only traces the second call. fireCommandPerformed,
		// removekbxCommandListener and clone read m_vListeners without a null check.
		m_oRas.EntryID(this, "dispose");
		if(m_vListeners != null) {
			m_vListeners.removeAllElements();
			m_vListeners =null;
		}
		else {
			m_oRas.PrintString("Already disposed");
		}

		m_oRas.ExitVoid("dispose");
		return;
	}

	/**
	 * Creates a copy of this action with the same listeners.
	 */
	public Object clone() {
		// Passing a null listener gives the copy an empty list, which is then filled from this
		// one. The listener objects are shared, not copied. The copy keeps the same id, so
		// kbxCommandQueue treats events from either action as the same command. The busy flag is
		// not copied; the copy starts not busy.
		m_oRas.Entry("clone");
		kbxCommandAction oCommandAction = new kbxCommandAction(
												null, 
												m_iId, 
												(String)getValue(Action.NAME), 
												(String)getValue(Action.SHORT_DESCRIPTION), 
												(String)getValue(Action.LONG_DESCRIPTION), 
												(ImageIcon)getValue(Action.SMALL_ICON));
		oCommandAction.m_vListeners.addAll(m_vListeners);
		return m_oRas.ExitObject("clone", oCommandAction);
	}

	/**
	 * Called by the garbage collector on an object when garbage collection
	 * determines that there are no more references to the object.
	 *
	 * @throws Throwable the <code>Exception</code> raised by this method.
	 */
	public void finalize() throws Throwable {
		// dispose and super.finalize each run even if the other throws. If both throw, the later
		// throwable is the one rethrown, and the exit trace is then skipped.
		m_oRas.EntryFinal(this);
		Throwable oThrowableException = null;
		
		try {
			dispose();
		}
		catch(Throwable oThrowable) {
			m_oRas.PrintThrowable(oThrowable);
			oThrowableException = oThrowable;
		}
		try {
			super.finalize();
		}
		catch(Throwable oThrowable) {
			m_oRas.PrintThrowable(oThrowable);
			oThrowableException = oThrowable;
		}
 		if(oThrowableException != null) {
 			throw(oThrowableException);
 		}
		m_oRas.ExitFinal();
	}

	/**
	 * Enables/disables the action and fires an PropertyChange
	 * for ENABLED.
	 * 
	 * @param bEnabled true to enable the action, false to disable it
	 */
	public void setEnabled(boolean bEnabled) {
		super.setEnabled(bEnabled);
	}

    /**
     * Automatically invoked when the action occurs.
     *
     * @param e ActionEvent.
     *
     */
    public void actionPerformed(ActionEvent e) {
		// Only a kbxRomException from posting is caught and shown in a dialog. Any other exception
		// reaches the Swing caller.
		m_oRas.Entry("actionPerformed");

		try {
			kbxCommandRouter.postCommand(new kbxCommandEvent(this));
		}
		catch(kbxRomException oROMException) {
			kbxErrorMoreDialog.run(oROMException, kbxErrorMoreDialog.STYLE_OK);
		}
		m_oRas.ExitVoid("actionPerformed");
		return;
    }

	/**
	 * Method to get the icon.
	 *
	 * @return ImageIcon.
	 */
	public ImageIcon getIcon() {
		return (ImageIcon)getValue(Action.SMALL_ICON);
	}

	/**
	 * Method to get the name.
	 *
	 * @return String.
	 */
	public String getName() {
		return (String)getValue(Action.NAME);
	}

	/**
	 * Method to get the unique id.
	 *
	 * @return int.
	 */
	public final int getId() {
		return m_iId;
	}

	/**
	 * Method to get the tool tip text.
	 *
	 * @return String.
	 */
	public String getTip() {
		// The tip lives under LONG_DESCRIPTION, where setTip puts it.
		return (String)getValue(Action.LONG_DESCRIPTION);
	}

	/**
	 * Method to check if busy or not.
	 *
	 * @return boolean.
	 */
	public final boolean isBusy() {
		return m_bBusy;
	}

	/**
	 * Remove a command listener from this action.
	 *
	 * @param oCommandListener             Command listener.
	 */
	public void removekbxCommandListener(kbxCommandListener oCommandListener) {
		// Only the first equal element is removed, and addCommandListener never stores duplicates.
		// An unknown listener is a no-op.
		m_vListeners.removeElement(oCommandListener);
	}

	/**
	 * Sets the busy state and disables the action while busy.
	 *
	 * @return the previous busy state.
	 */
	public boolean setBusy(boolean bBusy) {
		// Clearing always applies and re-enables the action. Setting applies only when not already
		// busy. Examples: false to true returns false and disables; true to true returns true and
		// changes nothing. A true return therefore means the action was already busy.
		m_oRas.Entry("setBusy(boolean)");
		boolean bOldState = m_bBusy;

		if(!bBusy || bBusy && !m_bBusy) {
			m_bBusy = bBusy;
			setEnabled(m_bBusy ? false : true);
		}
		return m_oRas.ExitBoolean("setBusy(boolean)", bOldState);
	}

	private void setLabel(String sLabel) {
		putValue(Action.SHORT_DESCRIPTION, sLabel);
		return;
	}

	private void setName(String sName) {
		putValue(Action.NAME, sName);
		return;
	}

	private void setTip(String sTip) {
		putValue(Action.LONG_DESCRIPTION, sTip);
		return;
	}


	/**
	 * Listeners are called in registration order on the calling thread. A Throwable from one
	 * listener, Errors included, is caught so later listeners still run. The trace text is only
	 * built while tracing is on.
	 */
	protected void fireCommandPerformed(kbxCommandEvent oCommandEvent) {
		m_oRas.Entry("fireCommandPerformed(kbxCommandEvent)");

		Enumeration oList = m_vListeners.elements();

		while (oList.hasMoreElements()) {
			kbxCommandListener oCommandListener = (kbxCommandListener) oList.nextElement();
			try {
				Class oClass = oCommandListener.getClass();
				if(m_oRas.isOn()) {
					m_oRas.PrintString(
						new StringBuffer().
							append("fireCommandPerformed()").
							append("Dispatching command ").
							append("'").
							append(getName()).
							append("' to ").
							append(oClass.getName()).
							toString());
				}
				oCommandListener.commandPerformed(oCommandEvent);
			}
			catch(Throwable oThrowable) {
				// This is the action's class, not the failing listener's.
				Class oClass = getClass();
				String sThrowable = kbxRomException.getStackTrace(oThrowable);
				if(m_oRas.isOn()) {
					m_oRas.PrintString(
						new StringBuffer().
							append("fireCommandPerformed()").
							append(oThrowable.toString()).
							append(" exception caught in ").
							append(oClass.getName()).
							append(".fireCommandPerformed").
							append(sThrowable).
							toString());
				}
				kbxErrorMoreDialog.run(
						"Unhandled Exception",
						"Unhandled exception detected, exit ROM and restart",
						new StringBuffer().
							append("Exception is ").
							append(sThrowable).
							toString(),
						kbxErrorMoreDialog.STYLE_OK);
				// After a listener failure the canvas ready call is made before moving on to the
				// next listener.
				kbxAppletCanvas.getCanvas().ready();
			}
		}
		m_oRas.ExitVoid("fireCommandPerformed(kbxCommandEvent)");
		return;
	}

	/**
	 * Add a command listener to this action if not already registered.
	 *
	 * @param oCommandListener             Command listener.
	 */
	private void addCommandListener(kbxCommandListener oCommandListener) {
		m_oRas.Entry("addCommandListener(kbxCommandListener)");
		// A null listener, or one equal to a registered listener, is not added, so each listener
		// is notified at most once per event.
		if(oCommandListener != null) {
			if(!m_vListeners.contains(oCommandListener)) {
				m_vListeners.addElement(oCommandListener);
			}
		}
		m_oRas.ExitVoid("addCommandListener(kbxCommandListener)");
		return;
	}

	/**
	 * Every constructor replaces this null with a new Vector.
	 */
	private Vector m_vListeners = null;
		
	private int m_iId = 0;
	private boolean m_bBusy = false;

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxCommandAction");

}
