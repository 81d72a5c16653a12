package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.EventObject;

/**
 * The kbxCommandEvent class defines a event that
 * encapsulates semantic, user interface command events.
 * It is generally fired by components to indicate
 * that a particular command is being invoked by the user.
 *
 * The command of a kbxCommandEvent is represented by
 * an integer command number.
 *
 */
public class kbxCommandEvent extends EventObject {
    /**
     * Definition of the kbxCommandEvent object.
     *
     * @param   oSource            Source of event.
     *
     */
    public kbxCommandEvent(kbxCommandAction oSource){
		// EventObject rejects a null source with IllegalArgumentException.
		super(oSource);
		m_oRas.InOutConstructor(this);
    }

	/**
	 * Called by the garbage collector on an object when garbage collection
	 * determines that there are no more references to the object.
	 *
	 * @throws Throwable the <code>Exception</code> raised by this method.
	 */
	public void finalize() throws Throwable {
		// If super.finalize throws, the message is traced and the throwable rethrown, and the exit
		// trace is skipped.
		m_oRas.EntryFinal(this);
		try {
			super.finalize();
		}
		catch(Throwable oThrowable) {
			m_oRas.PrintString(oThrowable.getMessage());
			throw(oThrowable);
		}
		m_oRas.ExitFinal();
	}

	/**
	 * Returns the command event action.
	 *
	 * @return kbxCommandAction.
	 */
	public kbxCommandAction getAction() {
		m_oRas.Entry("getAction()");
		// Every constructor takes a kbxCommandAction as the source, so this cast holds.
		kbxCommandAction oCommandAction = (kbxCommandAction)getSource();
		m_oRas.ExitObject("getAction()", oCommandAction);
		return oCommandAction;
	}

	/**
	 * Returns the command event command number.
	 *
	 * @return int.
	 */
	public int getCommand() {
		m_oRas.Entry("getCommand()");
		// 0 is returned when there is no action. No command id in kbxCommandIDs uses 0.
		int iCommand = 0;
		kbxCommandAction oCommandAction = getAction();
		if(oCommandAction != null) {
			iCommand = oCommandAction.getId();
		}
		return m_oRas.ExitInt("getCommand()", iCommand);
	}

	/**
	 * Returns the command event name.
	 *
	 * @return String.
	 */
	public String getName() {
		m_oRas.Entry("getName()");
		String sName = null;
		kbxCommandAction oCommandAction = getAction();
		if(oCommandAction != null) {
			sName = oCommandAction.getName();
		}
		return m_oRas.ExitString("getName()", sName);
	}

    private static kbxRasTrace m_oRas =
	    new kbxRasTrace("kbxCommandEvent");
}
