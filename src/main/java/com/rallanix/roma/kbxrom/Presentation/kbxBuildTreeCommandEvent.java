package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * The kbxBuildTreeCommandEvent class defines a build tree command event.
 *
 */
public class kbxBuildTreeCommandEvent extends kbxCommandEvent {
    /**
     * Definition of the kbxBuildTreeCommandEvent object.
     *
     * @param   oSource            Source of event.
     * @param   oTreePanel         Tree panel to build.
     *
     */
    public kbxBuildTreeCommandEvent(kbxCommandAction oSource,
	    kbxRomTreePanel oTreePanel) {
	// The superclass constructor must run first. It records the source action, whose id becomes
	// this event's command number.
	super(oSource);
	m_oRas.EntryConstructor(this);
	// The panel is stored exactly as passed in; null is not rejected here.
	m_oTreePanel = oTreePanel;
	m_oRas.ExitConstructor();
    }

	/**
	 * Called by the garbage collector on an object when garbage collection
	 * determines that there are no more references to the object.
	 *
	 * @throws Throwable the <code>Exception</code> raised by this method.
	 */
	public void finalize() throws Throwable {
		// If super.finalize throws, the throwable is traced and rethrown, and the exit trace is
		// skipped.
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
     * Get the tree panel of this build tree command.
     *
     * @return                   Tree panel.
     *
     */
    public kbxRomTreePanel getTreePanel()
    {
		return m_oTreePanel;
    }

    private kbxRomTreePanel m_oTreePanel;

    /**
     * Trace output from this class appears under the kbxCommandEvent name.
     */
    private static kbxRasTrace m_oRas =
	    new kbxRasTrace("kbxCommandEvent");

}
