package com.rallanix.roma.kbxrom.Presentation;

import java.util.EventListener;

/**
 * Defines the interface that all command listeners must implement.
 *
 */
public interface kbxCommandListener extends EventListener {

	/**
	 * Invoked when an action occurs for this object
	 *
	 * @param event The event that had been invoked
	 */
	public void commandPerformed( kbxCommandEvent event );

}
