/*
 * Swing bevel border that keeps its superclass's bevel painting but reports fixed, wider insets,
 * padding every bordered component.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.BevelBorder;

public class kbxBevelBorder extends BevelBorder {

  public static final	 String		CLASSID="kbxBevelBorder";

  private	static kbxRasTrace	m_oRas=new kbxRasTrace("kbxBevelBorder");

  public kbxBevelBorder(int bevelType) {
    super(bevelType);
  }

  public Insets getBorderInsets(Component c) {
    // Insets order is top, left, bottom, right, so this gives 7 pixels above and below and 15 at
    // each side, ignoring c.
    return new Insets(7,15,7,15);
  }

}
