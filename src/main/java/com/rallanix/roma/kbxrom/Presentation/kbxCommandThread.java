package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxErrorMoreDialog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**
 * Runs command events on this one thread, one after another, by taking them from its own queue and
 * firing each event's action.
 */
public class kbxCommandThread extends Thread
                              implements kbxRomConstantPool
{
	public
	kbxCommandThread()
	{
		super ( "kbxCommandThread" );
	}

	/*
		The run() method removes commands from the queue
		and executes the event's EventAction.
	*/
	public void
	run()
	{
		if (m_oRas.isOn())
		{
			m_oRas.Entry ( "run" );
			m_oRas.PrintString ( "Starting Command Thread" );
		}

		// This loop runs until the queue is disposed. A command that throws is reported, and the
		// thread goes on with the next queued command.
		while ( m_oQueue != null )
		{
			try
			{
				kbxCommandEvent oEvent = m_oQueue.getCommand();
				oEvent.getAction().fireCommandPerformed ( oEvent );
			}
			catch ( kbxRomException romex )
			{
				m_oRas.PrintString ( romex );
				kbxErrorMoreDialog.run ( romex, 1 );
				// The canvas is marked ready after the error is shown, in both catch branches.
				kbxAppletCanvas.getCanvas().ready();
			}
			catch ( Throwable th )
			{
				String str = kbxRomException.getStackTrace ( th );
				m_oRas.PrintString ( "Command Thread Failed" + th.toString() + str );
					
				kbxErrorMoreDialog.run ( kbxResources.getString ( "ROM.EXC000008" ),
										 kbxResources.getString ( "ROM.EXC000009" ),
										 kbxResources.getString ( "ROM.EXC00000A", str ),
										 1 );
				kbxAppletCanvas.getCanvas().ready();
			}
		} // while

		m_oRas.PrintString ( "The Command Thread has been terminated" );

	} // run()

	/*
		The postEvent() method is used to insert a command event into the command queue.
	*/
	public void
	postEvent ( kbxCommandEvent oEvent )
	{
		// Callers do not run the command themselves. It is executed later on this thread, once
		// run() takes it from the queue.
		m_oQueue.putCommand ( oEvent );
	}

	public void
	dispose()
	{
		m_oQueue = null;
	}

	/* -----------------------------------------------------------------
		finalize() - clean up and call super's finalize()
	 */
	public void finalize()
	throws Throwable
	{
		m_oRas.EntryFinal ( this );

		// Holds the last failure so that both dispose() and super.finalize() run before it is
		// rethrown. If both fail, the second one is thrown.
		Throwable thr = null;

		try { dispose(); } catch ( Throwable th )
		{ m_oRas.PrintThrowable ( th ); thr = th; }

		try { super.finalize(); } catch ( Throwable th )
		{ m_oRas.PrintThrowable ( th ); thr = th; }

		if ( thr != null )
		{ throw thr; }

		m_oRas.ExitFinal();

	} // finalize

	private kbxCommandQueue m_oQueue = new kbxCommandQueue ();

	private final static kbxRasTrace m_oRas = new kbxRasTrace ( "CommandThread" );

} // class kbxCommandThread
