/*
 * Implements a text field for whole numbers that keeps a lower and an upper bound. Input is
 * checked at two levels. The WholeNumberDocument from createDefaultModel drops every character
 * except digits and '-'. keyReleased reparses the whole text after each digit or editing key and
 * resets the text to any bound it has crossed. validateField checks the text later and leaves a
 * message for getError. Values are written and read by getValue through a US-locale NumberFormat,
 * while getInt, keyReleased and validateField use Integer parsing.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class kbxWholeNumberField extends kbxTextField {

public static final String CLASSID = "kbxWholeNumberField";
/**
 * These are the resource keys kbxWholeNumberField0 and kbxWholeNumberField1. The bound's value is
 * appended to the looked-up text.
 */
public static final String ERROR_MIN = CLASSID+"0";
public static final String ERROR_MAX = CLASSID+"1";

///////////////////////////////////////////////////////////////////////////
// Constants
///////////////////////////////////////////////////////////////////////////
private  static kbxRasTrace m_oRas = new kbxRasTrace("kbxWholeNumberField");
/**
 * Pixel width per digit, used by setMax to size the field.
 */
private static final int     iDIGIT      = 8;
/**
 * At ten characters the text can exceed int range. keyReleased and validateField therefore treat a
 * parse failure at this length as a value that is too large.
 */
private static final int     iMAXDIGITS  = 10;
private static final int	 iHEIGHT = 24;

///////////////////////////////////////////////////////////////////////////
// Instance vars.
//////////////////////////////////////////////////////////////////////////
private Toolkit toolkit;
private NumberFormat integerFormatter;
private int m_iMin = 0;
private int m_iMax = Integer.MAX_VALUE;
private String m_strError;



public kbxWholeNumberField() {
	super();

    // Set the preferred size
    setPreferredSize(new Dimension(81, iHEIGHT));

    // This must be set before setValue below, because setText passes through WholeNumberDocument,
    // which beeps through owner.toolkit.
    toolkit = Toolkit.getDefaultToolkit();

    integerFormatter = NumberFormat.getNumberInstance(Locale.US);
    // Grouping stays on, so setValue(1234) produces "1,234". The document filter then drops the
    // comma with a beep, and the field holds "1234".
    integerFormatter.setParseIntegerOnly(true);

    setValue(0);
}

public kbxWholeNumberField(int value) {
	super();

    // Set the preferred size
    setPreferredSize(new Dimension(81, iHEIGHT));

    toolkit = Toolkit.getDefaultToolkit();

    integerFormatter = NumberFormat.getNumberInstance(Locale.US);
    integerFormatter.setParseIntegerOnly(true);

    setValue(value);
}

public int getValue() {
    int retVal = 0;

    try {
        // Empty text makes parse throw ParseException, so this beeps and returns 0. parse stops at
        // the first character it cannot use, so "12-3" yields 12.
        retVal = integerFormatter.parse(getText()).intValue();
    } catch (ParseException e) {
        toolkit.beep();
    }
    return retVal;
}

public void setValue(int value) {
    setText(integerFormatter.format(value));
}

public Integer getInt() throws NumberFormatException {
    m_oRas.Entry("getInt");
    // Unlike getValue, empty text or a lone '-' throws NumberFormatException to the caller.
    return (Integer) m_oRas.ExitObject("getInt",Integer.valueOf(getText()));
}

public void keyPressed(KeyEvent event)
{
    m_oRas.InOutVoid("keyPressed");
}

public void keyReleased(KeyEvent event)
{
    m_oRas.Entry("keyReleased");
    switch (event.getKeyCode()) {
        case KeyEvent.VK_MINUS:
        case KeyEvent.VK_SUBTRACT:
        case 189: // Non numeric keypad '-' keycode
            if (m_iMin < 0) {
            }
            break;
        // Only the keys listed here trigger the range check. Any other key passes through this
        // switch unchanged.
        case KeyEvent.VK_BACK_SPACE:
        case KeyEvent.VK_DELETE:
        case KeyEvent.VK_HOME:
        case KeyEvent.VK_END:
        case KeyEvent.VK_PAGE_DOWN:
        case KeyEvent.VK_PAGE_UP:
        case KeyEvent.VK_UP:
        case KeyEvent.VK_DOWN:
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_SHIFT:
        case KeyEvent.VK_ALT:
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_CAPS_LOCK:
        case KeyEvent.VK_CONTROL:
        case KeyEvent.VK_F1:
        case KeyEvent.VK_NUM_LOCK:
        case KeyEvent.VK_SCROLL_LOCK:
        case KeyEvent.VK_PRINTSCREEN:
        case KeyEvent.VK_INSERT:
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
        case KeyEvent.VK_0:
        case KeyEvent.VK_1:
        case KeyEvent.VK_2:
        case KeyEvent.VK_3:
        case KeyEvent.VK_4:
        case KeyEvent.VK_5:
        case KeyEvent.VK_6:
        case KeyEvent.VK_7:
        case KeyEvent.VK_8:
        case KeyEvent.VK_9:
        	try {
          	    int i = Integer.parseInt(getText());
          	    // With a maximum of 500, typing 5, 0, 0, 0 gives 5000 on the last key, which beeps
          	    // and resets the text to 500. The minimum is checked here only when it is
          	    // negative.
          	    if (i > m_iMax) {
          	        kbxUtility.beep();
          	        setText("");
          	        setValue(m_iMax);
          	    }
          	    else if (m_iMin < 0) {
          	    	if (i < m_iMin) {
              	        kbxUtility.beep();
              	        setText("");
              	        setValue(m_iMin);
          	    	}
          	    }
            } catch (NumberFormatException numberformatexception) {
                // Parsing fails on empty text, on text with a misplaced '-', or on digits beyond
                // int range such as 99999999999. The text is cleared with an error only when it is
                // at least ten characters long.
                if (this.getText().length() >= iMAXDIGITS) {
                    kbxUtility.showError(kbxResources.getString(ERROR_MAX) +
                            String.valueOf(m_iMax));
                    setText("");
                }
            }
            break;
    }
    m_oRas.ExitVoid("keyReleased");
}

public void keyTyped(KeyEvent event) {
    m_oRas.InOutVoid("keyTyped");
}

public int getMin() {
    return m_oRas.InOutInt("getMin",m_iMin);
}

public void setMin(int minimum) {
    m_oRas.Entry("setMin");
    m_iMin = minimum;
    m_oRas.ExitVoid("setMin");
}

public int getMax() {
    return m_oRas.InOutInt("getMax",m_iMax);
}

public void setMax(int maximum) {
    m_oRas.Entry("setMax");
    m_iMax = maximum;

	// Set the proper width for the field
    Dimension d = this.getPreferredSize();
    int i = Integer.MAX_VALUE;
    int j = 0;

    int maxInt = m_iMax;
	// Determine the number of digits in the maximum
    while(maxInt>0){
    	// Counts decimal digits. A maximum of 99999 gives j=5 and i=5*8+1=41, narrower than the 81
    	// set by the constructors, so nothing changes. Integer.MAX_VALUE gives 81, and a maximum
    	// of zero or below gives i=1.
    	++j;
    	maxInt = maxInt/10;
    }

	// Width of the digits plus one
    i = (j*iDIGIT)+1;
	if (i > d.width) {
    	this.setPreferredSize(new Dimension(i, iHEIGHT));
    }

    m_oRas.ExitVoid("setMax");
}

public void focusGained(FocusEvent e) {


}

public void focusLost(FocusEvent e) {


}


public boolean validateField() {
    m_oRas.Entry("validateField");
    int i = 0;
    try {
        // A parsed value is compared only with the minimum here. Values above the maximum are
        // handled by keyReleased while they are typed.
        i = Integer.parseInt(getText());
        if (i < m_iMin) {
            m_strError = new String(kbxResources.getString(ERROR_MIN) +
                                      String.valueOf(m_iMin));
	        return (m_oRas.InOutBoolean("validateField",false));

        }
    } catch (NumberFormatException numberformatexception) {

    	// i is still 0 here because parsing failed, so the bound tests below compare 0 with the
    	// limits. Every branch of this catch returns false.
    	if (m_iMin > 0) {
        	m_strError = new String(kbxResources.getString(ERROR_MIN) +
                    String.valueOf(m_iMin));
	        return (m_oRas.InOutBoolean("validateField",false));
    	} else if (i > m_iMax) {
            m_strError = new String(kbxResources.getString(ERROR_MAX) +
                                      String.valueOf(m_iMax));
	        return (m_oRas.InOutBoolean("validateField",false));
    	} else if (i < m_iMin) {
        	m_strError = new String(kbxResources.getString(ERROR_MIN) +
                    String.valueOf(m_iMin));
	        return (m_oRas.InOutBoolean("validateField",false));
    	} else if (this.getText().length() >= iMAXDIGITS) {
            m_strError = new String(kbxResources.getString(ERROR_MAX) +
                                      String.valueOf(m_iMax));
	        return (m_oRas.InOutBoolean("validateField",false));
    	} else {
        	m_strError = new String(kbxResources.getString(ERROR_MIN) +
                    String.valueOf(m_iMin));
	        return (m_oRas.InOutBoolean("validateField",false));
    	}
    }


    return (m_oRas.InOutBoolean("validateField",true));
}


public String getError() {

    // Returns the message of the last failed validateField. A later passing call does not clear
    // it.
    return (m_oRas.InOutString("getError",m_strError));
}

protected Document createDefaultModel() {
    return new WholeNumberDocument(this);
}


protected static class WholeNumberDocument extends PlainDocument {

    private final kbxWholeNumberField owner;

    protected WholeNumberDocument(kbxWholeNumberField field) {
        super();
        owner = field;
    }

    public void insertString(int offset, String str, AttributeSet attribs)
    throws BadLocationException
    {


        // Only insert the '-' and digits
        char[] source = str.toCharArray();
        char[] result = new char[source.length];
        int j = 0;

        // Keeps digits and '-' at any position and beeps once for each dropped character.
        // Inserting "1a-2" stores "1-2" with one beep, and j counts the kept characters.
        for (int i = 0; i < result.length; i++) {
            if (source[i] == '-') {
                result[j++] = source[i];
            }else if (Character.isDigit(source[i])) {
                result[j++] = source[i];
            } else {
                owner.toolkit.beep();
            }
        }
        super.insertString(offset, new String(result, 0, j), attribs);
    }
}
}
