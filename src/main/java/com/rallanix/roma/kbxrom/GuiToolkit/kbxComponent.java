/*
 * Closes the enclosing kbxBaseDialog with CANCEL when Escape is pressed on a Swing component
 * inside it; other keys are ignored. A shared trace object logs construction, disposal and
 * finalization.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

public class kbxComponent implements KeyListener
{

	public kbxComponent()
	{
		super();
		m_oRas.InOutConstructor(this);
	}

	public void dispose()
	{
		m_oRas.EntryID(this,"dispose");
		m_oRas.ExitVoid("dispose");
	}

	public void finalize() throws Throwable
	{
		m_oRas.EntryFinal(this);
		// Routes finalization through dispose so its trace also appears on collection.
		dispose();
		super.finalize();
		m_oRas.ExitFinal();
	}

	//KeyListener
	public void keyPressed(KeyEvent event)
	{
		Component from  = (Component) event.getSource();
		switch (event.getKeyCode())
		{
		case KeyEvent.VK_ESCAPE:
			if (from instanceof JComponent)
 	  		{
				JComponent button = (JComponent) from;

				// Components whose top-level window is not a kbxBaseDialog, or not yet attached to
				// one, ignore Escape.
				if (button.getTopLevelAncestor() instanceof kbxBaseDialog)
				{
					kbxBaseDialog d = (kbxBaseDialog) button.getTopLevelAncestor();

					d.close(kbxBaseDialog.CANCEL);
				}
			}

			break;
		default:
				//ignored key
			break;
		}
	}
	public void keyReleased(KeyEvent event) {}
	public void keyTyped(KeyEvent event)
	{
	}
	private static kbxRasTrace     m_oRas = new kbxRasTrace("kbxComponent");
}
