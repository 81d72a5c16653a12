package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.event.KeyEvent;

/**
 * A text field that can verify numbers as you type and provide range checking.
 *
 * @see kbxTextField
 *
 */
public class kbxFloatField extends kbxTextField	{
	
public kbxFloatField()	{
	super();
	
	m_oRas.InOutVoid("kbxFloatField");
	}

	
/**
 * Returns the value of the text field as a Double.
 *
 * @return Double
 *
 * @exception NumberFormatException
 */
public Double getFloat() throws NumberFormatException
	{
	// Double.valueOf throws NumberFormatException for text such as "" or "-".
	return (Double)m_oRas.InOutObject("getFloat", Double.valueOf(getText()));
	}

public float getMin()
	{
	return m_fMin;
	}
	
public void setMin(float fMin)
	{
	m_oRas.Entry("setMin");
	
	m_fMin = fMin;
	
	m_oRas.ExitVoid("setMin");
	}
		
public float getMax()
	{
	return m_fMax;
	}
	
public void setMax(float fMax)
	{
	m_oRas.Entry("setMax");
	
	m_fMax = fMax;
	
	m_oRas.ExitVoid("setMax");
	}

/**
 * Overrides kbxTextField::keyReleased.
 *
 * Beeps and removes the most recently entered keystroke if it is
 * not a valid numerical character.
 *		
 * Valid characters are digits, '-', 'm', '.' and the navigation,
 * editing and modifier keys.
 *
 */			
public void keyReleased( KeyEvent ke )
	{
	// The key code, not the typed character, is compared with these VK_ constants, so only the
	// listed keys return here.
	char cCharUsed = ke.getKeyChar();	
	switch ( ke.getKeyCode() ) {
		case KeyEvent.VK_ENTER:	
		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_DELETE:
	  	case KeyEvent.VK_LEFT:
	  	case KeyEvent.VK_RIGHT:
	  	case KeyEvent.VK_UP:
	  	case KeyEvent.VK_DOWN:
	  	case KeyEvent.VK_SHIFT:
	  	case KeyEvent.VK_CONTROL:
	  	case KeyEvent.VK_ALT:
	  	case KeyEvent.VK_CAPS_LOCK:
	  	case KeyEvent.VK_PAGE_UP:
	  	case KeyEvent.VK_PAGE_DOWN:
	  	case KeyEvent.VK_END:
	  	case KeyEvent.VK_HOME:
	  	case KeyEvent.VK_NUMPAD0:
	  	case KeyEvent.VK_NUMPAD1:
	  	case KeyEvent.VK_NUMPAD2:
	  	case KeyEvent.VK_NUMPAD3:
	  	case KeyEvent.VK_NUMPAD4:
	  	case KeyEvent.VK_NUMPAD5:
	  	case KeyEvent.VK_NUMPAD6:
	  	case KeyEvent.VK_NUMPAD7:
	  	case KeyEvent.VK_NUMPAD8:
	  	case KeyEvent.VK_NUMPAD9:
	  	case KeyEvent.VK_F1:
	  	case KeyEvent.VK_NUM_LOCK:
	  	case KeyEvent.VK_SCROLL_LOCK:
	  	case KeyEvent.VK_PRINTSCREEN:
	  	case KeyEvent.VK_INSERT:
			{
			return;
			}
	}
		
	//
	// No other legal alpha chars besides m for now.
	//
	if ( cCharUsed < '0' || cCharUsed > '9' )
		{
		switch (cCharUsed)
			{
			case '-':
			case '\u00BD':
 			case 'm':
 				//
 				// Check for a negative string.
 				//
				if (m_fMin < 0)
					{
					for (int i = getText().length()-1; i > 0; i--)
						{
						if (getText().charAt(i) == cCharUsed)
							{
							kbxUtility.beep();
							removeOneKeyStroke(i);
							break;
							}
						} // end for
					} // end if
				break; // break of case
			case '.': // a period
				//
				// Count # of times period present...
				//
				int iPeriodIndex = getText().indexOf('.');
				// Example: "1.2.3" counts 2 periods, so the last one, at index 3, is removed.
				int iPeriodCount = 0;
				do	{
					if (iPeriodIndex != -1)
						{
						iPeriodCount++;
						iPeriodIndex = getText().indexOf('.', iPeriodIndex+1);
	                    }
					} while (iPeriodIndex != -1);
				if (iPeriodCount > 1)
					{
					//
					// More than one period.
					//
					kbxUtility.beep();
					removeOneKeyStroke(getText().lastIndexOf('.'));
					break;
					}
				else
					break; // break of case
			default:		
				//
				// It is not a digit so its invalid.
				//
				kbxUtility.beep();
				// The rightmost occurrence of the character is removed, wherever the caret is.
				for (int i = getText().length()-1; i >= 0; i--)
					{
					if (getText().charAt(i) == cCharUsed)
						{
						removeOneKeyStroke(i);
						break;
						}
					}
			} // end switch
		}
	// 	
	// else it's a digit.
	// do nothing.
	//
 
	}  // end method
 
//
// Fields.
//

//
// Trace class.
//
private static kbxRasTrace  m_oRas = new kbxRasTrace("kbxFloatField");

/**
 * m_fMin below zero enables the sign-character checks in keyReleased; with the default 0 they are
 * skipped.
 */
private float	m_fMin	= 0;
private float	m_fMax	= Float.MAX_VALUE;
}
