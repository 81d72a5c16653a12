package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

/**
 * Text field that accepts whole numbers only. Keys are checked after they reach the text, and a
 * key that is not allowed is taken back out.
 */
public class kbxIntField
	extends kbxTextField
{
	public static final String CLASSID = "kbxIntField";
	/**
	 * These keys are looked up in the resources, and the limit value is added to the end of the
	 * message.
	 */
	public static final String ERROR_MIN = CLASSID+"0";	// Minimal value expected
	public static final String ERROR_MAX = CLASSID+"1";	// Maximum value expected
	//
	public kbxIntField()
	{
		m_oRas.Entry(CLASSID);
		// The default width is 81 pixels. setMax can only make it wider.
		setPreferredSize(new Dimension(81,iHEIGHT));
		m_oRas.ExitVoid(CLASSID);
	}
	//
	public kbxIntField(boolean _onFocusLost)
	{
		m_oRas.Entry(CLASSID+"(boolean)");
		m_bOnFocusLost = _onFocusLost;
		setPreferredSize(new Dimension(81,iHEIGHT));
		m_oRas.ExitVoid(CLASSID+"(boolean)");
	}
	//
	public Integer getInt() throws NumberFormatException
	{
		m_oRas.Entry("getInt");
		String str = getText();
		// Integer.valueOf throws NumberFormatException when the text is empty, is just "-", or is
		// outside the int range.
		return ((Integer)m_oRas.ExitObject("getInt",Integer.valueOf(str)));
	}
	//
	public void keyReleased(KeyEvent e)
	{
		switch (e.getKeyCode())
		{
        // Digits, editing and navigation keys
        case KeyEvent.VK_BACK_SPACE:
        case KeyEvent.VK_DELETE:
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_LEFT :
        case KeyEvent.VK_RIGHT :
        case KeyEvent.VK_UP :
        case KeyEvent.VK_DOWN :
		case KeyEvent.VK_NUM_LOCK:
		case KeyEvent.VK_SCROLL_LOCK:
		case KeyEvent.VK_CAPS_LOCK:
		case KeyEvent.VK_HOME:
		case KeyEvent.VK_END:
		case KeyEvent.VK_PAGE_UP:
		case KeyEvent.VK_PAGE_DOWN:
		case KeyEvent.VK_INSERT:
		case KeyEvent.VK_PRINTSCREEN:
		case KeyEvent.VK_CONTROL :
		case KeyEvent.VK_SHIFT :
		case KeyEvent.VK_ALT :
		case KeyEvent.VK_F1:
        case KeyEvent.VK_0 :
        case KeyEvent.VK_1 :
        case KeyEvent.VK_2 :
        case KeyEvent.VK_3 :
        case KeyEvent.VK_4 :
        case KeyEvent.VK_5 :
        case KeyEvent.VK_6 :
        case KeyEvent.VK_7 :
        case KeyEvent.VK_8 :
        case KeyEvent.VK_9 :
        case KeyEvent.VK_NUMPAD0 :
        case KeyEvent.VK_NUMPAD1 :
        case KeyEvent.VK_NUMPAD2 :
        case KeyEvent.VK_NUMPAD3 :
        case KeyEvent.VK_NUMPAD4 :
        case KeyEvent.VK_NUMPAD5 :
        case KeyEvent.VK_NUMPAD6 :
        case KeyEvent.VK_NUMPAD7 :
        case KeyEvent.VK_NUMPAD8 :
        case KeyEvent.VK_NUMPAD9 :
		{
			// Runs once the key's character is already in the text. Example: with max 500, typing
			// "501" shows the error and removes the stroke at the last position, so "50" is left.
			try
			{
				if (Integer.parseInt(getText()) > m_iMax)
				{
					kbxUtility.showError(kbxResources.getString(ERROR_MAX)+String.valueOf(m_iMax));
					removeOneKeyStroke(getText().length()-1);
				}
			}
			catch(NumberFormatException nfe)
			{
				// last stroke completes an int > kbxIntField.MAX : if it's up to 10 strokes it obviously
				// doesn't code a correct int
				if (getText().length() >= iMAXDIGITS)
				{
					kbxUtility.showError(kbxResources.getString(ERROR_MAX)+String.valueOf(m_iMax));
					removeOneKeyStroke(getText().length()-1);
				}
			}
			break;
		}
		// Negations signs
        case KeyEvent.VK_SUBTRACT :		// Key hit is "-"
        case KeyEvent.VK_MINUS :		// Key hit is "-"
        case 189 :						// 189 is the code of "-"
			// When m_iMin >= 0 this falls through to default, so the "-" is beeped and taken out.
			if (m_iMin < 0) // Is the value sign managed ?
			{
				int i = 0;
				// Stops before index 0, so a "-" in the first position is kept. Any later "-" is
				// taken out.
				for (i = (getText().length() - 1); i > 0; i--)
				{
					if (getText().charAt(i) == e.getKeyChar())
					{
						// Is this a re-typed (= multiple) "-" ?
						kbxUtility.beep();
						removeOneKeyStroke(i);
						return;
					}
				}
				break;
			}
			// Sign not allowed: handled like any other rejected key
		default:
			kbxUtility.beep();
			// Removes the rightmost copy of the typed character. If the character is not in the
			// text, nothing changes after the beep.
			for (int i = (getText().length() - 1); i >= 0; i--)
				if (getText().charAt(i) == e.getKeyChar()) // Char to remove
				{
					removeOneKeyStroke(i);
					return;
				}
		}
	}
	//
    public int getMin()
	{
		return (m_oRas.InOutInt("getMin",m_iMin));
	}
    public void setMin(int _iValue)
	{
		m_oRas.Entry("setMin");
		m_iMin = _iValue;
		m_oRas.ExitVoid("setMin");
	}
    public int getMax()
	{
		return (m_oRas.InOutInt("getMax",m_iMax));
	}
    public void setMax(int _iValue)
	{
		m_oRas.Entry("setMax");
		m_iMax = _iValue;

		// Calculate field's new width
		Dimension dim = getPreferredSize();
		// Counts the decimal digits of m_iMax. Example: 1000 gives 4 digits, 4*8+1 = 33 pixels.
		// With m_iMax <= 0 this is 0 digits, so the width stays as it is.
		int iDigits = 0;
		int iTemp = m_iMax;
		while (iTemp > 0)
		{
			iDigits ++;
			iTemp /= 10; 
		}
		int iNewWidth = iDigits * iDIGIT; // Now we've got the right width in pixels
		// Add 1 pixel
		iNewWidth++;

		// Now look if we have to reset the preferred width or not...
		if (iNewWidth > dim.width)
			setPreferredSize(new Dimension(iNewWidth,iHEIGHT));

		m_oRas.ExitVoid("setMax");
	}

	//
	public void focusGained(FocusEvent _evt)
	{}
	//
	public void focusLost(FocusEvent _evt)
	{}
	//
	public boolean validateField()
	{
		// Value must be between m_iMin and m_iMax
		m_oRas.Entry("validateField");
		int i = 0;
		try
		{
			// Text that parses is checked against m_iMin and m_iMax here, since the text may not
			// have come through keyReleased.
			i = Integer.parseInt(getText());
			if (i < m_iMin)
			{
				m_strError = new String(kbxResources.getString(ERROR_MIN)+String.valueOf(m_iMin));
				return(m_oRas.InOutBoolean("validateField",false));
			}
			if (i > m_iMax)
			{
				m_strError = new String(kbxResources.getString(ERROR_MAX)+String.valueOf(m_iMax));
				return(m_oRas.InOutBoolean("validateField",false));
			}
		}
		catch(NumberFormatException nfe)
		{
			// If m_iMin > 0, I don't even have to parse the contents of the field, because if any key
			// has been pressed with success, it can only be a correct int.
			if (m_iMin > 0)
			{
				m_strError = new String(kbxResources.getString(ERROR_MIN)+String.valueOf(m_iMin));
				return(m_oRas.InOutBoolean("validateField",false));
			}
			// If don't come from keyReleased, I must do it myself
			if (i > m_iMax)
			{
				m_strError = new String(kbxResources.getString(ERROR_MAX)+String.valueOf(m_iMax));
				return(m_oRas.InOutBoolean("validateField",false));
			}
			if (i < m_iMin)
			{
				m_strError = new String(kbxResources.getString(ERROR_MIN)+String.valueOf(m_iMin));
				return(m_oRas.InOutBoolean("validateField",false));
			}
			//
			if (getText().length() >= iMAXDIGITS)
			{
				// last stroke completes an int > kbxIntField.MAX : if it's up to 10 strokes it obviously
				// doesn't code a correct int
				m_strError = new String(kbxResources.getString(ERROR_MAX)+String.valueOf(m_iMax));
			}
			else
			{
				m_strError = new String(kbxResources.getString(ERROR_MIN)+String.valueOf(m_iMin));
			}
			return(m_oRas.InOutBoolean("validateField",false));
		}
		return(m_oRas.InOutBoolean("validateField",true));
	}
	//
    public String getError()
	{
		return (m_oRas.InOutString("getError",m_strError));
	}
	//

	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
	//
	private static final int iDIGIT =   8; // Width of "+",".","0" to "9" in pixels
	/**
	 * For example, "2147483648" has 10 digits and cannot be parsed as an int.
	 */
	private static final int iMAXDIGITS = 10; // Last number that can be coded in an int = 2147483647, so
											// any number that is up to 10 digits cannot be parsed into
											// an int if it is greater or equal to 2147483648 (non signed)
	private static final int iHEIGHT =  24; // Height of visible text in pixels

	private int			m_iMin = 0;
	private int			m_iMax = Integer.MAX_VALUE;
	private String		m_strError;
}
