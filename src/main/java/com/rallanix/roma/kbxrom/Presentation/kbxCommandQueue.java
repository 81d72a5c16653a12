package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 * The kbxCommandQueue class defines the object used to store
 * all pending command events.
 *
 */
public class kbxCommandQueue {
    /**
     * Queue the command event; a pending event with the same
     * action id is replaced in place.
     *
     * @param   oCommandEvent      Subclass of kbxCommandEvent.
     */
    public synchronized void putCommand(kbxCommandEvent oCommandEvent) {
		// Scans linearly for a pending event with the same action id. A match is replaced in
		// place, so the newest event keeps the older event's turn. Example: with [301, 401]
		// queued, posting another 301 event still gives [301, 401], holding the new event.
		m_oRas.Entry("putCommand");
		int iSize = m_vCommandQueue.size();
		// The event must have a non-null action, or this throws NullPointerException.
		int iId = oCommandEvent.getAction().getId();
		int iIndex = 0;
		for(;
		    iIndex < iSize && 
		    	iId != ((kbxCommandEvent)m_vCommandQueue.elementAt(iIndex)).getAction().getId();
		    iIndex++) {
		}
		if(iIndex == iSize) {
	 		m_vCommandQueue.addElement(oCommandEvent);
		}
		else {
			m_vCommandQueue.removeElementAt(iIndex);
			m_vCommandQueue.insertElementAt(oCommandEvent, iIndex);
		}

		m_oRas.PrintString("Notify command thread that an event has been posted");
		// notify wakes one waiter. Replacement adds no element, but the woken thread rechecks the
		// size in its loop.
		notify();
		m_oRas.ExitVoid("putCommand");
    }

    /**
     * Retrieve the queued command event.
     *
     *
     * @return               Subclass of kbxCommandEvent.
     */
    public synchronized kbxCommandEvent getCommand() 
    	throws kbxRomException {
		m_oRas.Entry("getCommand");
		kbxCommandEvent oCommandEvent = null;

		try {
			// A while loop is needed because wait can return without an element being added.
			while(m_vCommandQueue.size() == 0) {
     			m_oRas.PrintString("Thread will now wait for posted event");
    			wait();
     			m_oRas.PrintString("Thread notified that an event has been posted");
			}
			// Events are taken from the head, in posting order apart from in-place replacement.
			oCommandEvent = (kbxCommandEvent)m_vCommandQueue.elementAt(0);
			m_vCommandQueue.removeElementAt(0);
		}
		catch(InterruptedException oException) {
	  		// An interrupt during wait is reported through kbxRomException.rasThrow. The thread's
	  		// interrupt status is already cleared by then.
	  		kbxRomException.rasThrow(
	  			m_oRas, 
				"getCommand", 
				new kbxRomException(
					kbxResources.getString("ROM.EXC000006"),
					kbxResources.getString("ROM.EXC00000B", oException.getMessage()),
					kbxRomException.getStackTrace(oException)
				)
			);
		}
		m_oRas.ExitObject("getCommand", oCommandEvent);
		return oCommandEvent;
    }

    /**
     * Read and changed only inside this object's synchronized methods.
     */
    private Vector m_vCommandQueue = new Vector();
    private static kbxRasTrace m_oRas = 
    	new kbxRasTrace("kbxCommandQueue");
}
