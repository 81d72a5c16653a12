/*
 * JLabel that records each constructor call in a shared class-wide trace and can force its font
 * bold on or off. setFontBold only stores the request, and addNotify applies it once the label
 * joins a displayable hierarchy.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

public class kbxLabel extends JLabel
{
	public kbxLabel()
	{
		super();
		m_oRas.InOutVoid("kbxLabel()");
	}
	
	public kbxLabel(Icon image, int horizontalAlignment)
	{
		super(image, horizontalAlignment);
		m_oRas.InOutVoid("kbxLabel(Icon,int)");
	}
	
	public kbxLabel(Icon image)
	{
		super(image);
		m_oRas.InOutVoid("kbxLabel(Icon)");
	}
	
	public kbxLabel(String text, Icon icon, int horizontalAlignment)
	{
		super(text, icon, horizontalAlignment);
		m_oRas.InOutVoid("kbxLabel(String,Icon,int)");
	}
	
	public kbxLabel(String text, int horizontalAlignment)
	{
		super(text, horizontalAlignment);
		m_oRas.InOutVoid("kbxLabel(String,int)");
	}
	
	public kbxLabel(String text)
	{
		super(text);
		m_oRas.InOutVoid("kbxLabel(String)");
	}
	
	/**
	 * Only sets flags, so a call made after the label is shown takes effect at its next addNotify.
	 */
	public void setFontBold(boolean bold)
	{
		m_customFont = true;
		m_fontBold = bold;
	}

	public void addNotify()
	{
		super.addNotify();

		if (m_customFont)
		{
			// Only the BOLD bit is changed, keeping family, size and italic; BOLD|ITALIC with bold
			// false becomes ITALIC.
			Font fontCurrent = getFont();
			int style = fontCurrent.getStyle();
			if (m_fontBold)
				style |= Font.BOLD;
			else
				style &= ~Font.BOLD;

			setFont(fontCurrent.deriveFont(style));
		}
	}
	
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxLabel");
	private boolean m_customFont = false;
	private boolean m_fontBold = false;
}
