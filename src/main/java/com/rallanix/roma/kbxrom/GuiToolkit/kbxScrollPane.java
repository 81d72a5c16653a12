/*
 * Extends JScrollPane so that each constructor passes its arguments unchanged to the matching
 * JScrollPane constructor, then logs one trace call naming its own signature.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * A JScrollPane with kbxRasTrace capability.
 **/


public class kbxScrollPane
extends JScrollPane
{
  public kbxScrollPane()
  {
		super();
		m_oRas.InOutVoid("kbxScrollPane()");
  }

  public kbxScrollPane(Component component)
  {
		super(component);
		m_oRas.InOutVoid("kbxScrollPane(Component)");
  }

  public kbxScrollPane(int i, int j)
  {
		// JScrollPane reads i as the vertical and j as the horizontal scroll bar policy.
		super(i, j ); 
		m_oRas.InOutVoid("kbxScrollPane(int,int)");
  }

  public kbxScrollPane(Component component, int i, int j)
  {
		super(component, i, j); 
		m_oRas.InOutVoid("kbxScrollPane(Component,int,int)");
  }

  /**
   * Static, so it is ready before any constructor runs.
   */
  private  static kbxRasTrace m_oRas = new kbxRasTrace("kbxScrollPane" );
}
