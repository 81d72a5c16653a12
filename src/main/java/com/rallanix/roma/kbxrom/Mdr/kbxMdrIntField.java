/*
 * A text field that accepts only int values between m_min and m_max, which default to 0 and
 * Integer.MAX_VALUE. An inner document listener checks every insert and remove. Text that passes
 * validateField, or that could still become valid as more is typed, is remembered. Any other edit
 * turns on a flag and schedules a restore on the event thread, which beeps, puts back the
 * remembered text and caret, and then turns the flag off. validateField can also be called
 * directly; it fills the message that getError returns.
 */
package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.Dimension;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Text field that accepts only an int within [min, max]. An edit that fails validateField and
 * cannot be the start of a valid value is undone after a beep, and the last accepted text is
 * restored.
 */
public class kbxMdrIntField extends kbxMdrTextField
{
    /**
     * This must be declared before m_ras: static fields initialise in source order, so m_ras is
     * built with CLASSID already set.
     */
    public static final String CLASSID = classForName("com.rallanix.roma.kbxrom.Mdr.kbxMdrIntField").getName();

    public static final String ERROR_MIN = "kbxIntField0";
    public static final String ERROR_MAX = "kbxIntField1";

    private static final int DIGIT_WIDTH  = 8;
    private static final int DIGIT_HEIGHT = 24;

    private static final int MAXDIGITS  = 11;

    private int m_min = 0;
    private int m_max = Integer.MAX_VALUE;

    private String m_error;

    public kbxMdrIntField()
    {
        getDocument().addDocumentListener(new InputListener());
        // The width fits MAXDIGITS characters at DIGIT_WIDTH pixels each, plus one: 11 * 8 + 1 =
        // 89 by 24 pixels.
        setPreferredSize(new Dimension(MAXDIGITS * DIGIT_WIDTH + 1, DIGIT_HEIGHT));
        m_ras.InOutVoid(CLASSID);
    }

    public boolean isEmpty()
    {
        return getText().length() == 0;
    }

    public Integer getInt()
    {
        String value = getText();
        Integer ret = null;
        // Empty or unparsable text gives null, so a lone "-" typed so far reads as null.
        if(value.length() > 0)
            try
            {
                ret = Integer.valueOf(value);
            }
            catch(NumberFormatException e)
            {
                ret = null;
            }
        return ret;
    }

    public void setInt(int value)
    {
        setText(String.valueOf(value));
    }

    public void setInt(Integer value)
    {
        setText(value == null ? "" : value.toString());
    }

    public int getMin()
    {
        return m_min;
    }

    public void setMin(int min)
    {
        m_min = min;
    }

    public int getMax()
    {
        return m_max;
    }

    public void setMax(int max)
    {
        m_max = max;
    }

    /**
     * Empty text counts as valid. m_error is written only when the result is false, so getError is
     * meaningful only after a failure.
     */
    public boolean validateField()
    {
        if(isEmpty())
            return true;
        int value = 0;
        try
        {
            value = Integer.parseInt(getText());
            if(value > m_max)
            {
                m_error = (new StringBuffer()).append(kbxResources.getString("kbxIntField1")).append(m_max).toString();
                return false;
            }
            else if(value >= m_min)
                return true;
            else
            {
                m_error = (new StringBuffer()).append(kbxResources.getString("kbxIntField0")).append(m_min).toString();
                return false;
            }
        }
        catch(NumberFormatException e)
        {
            // Text that is not an int and is MAXDIGITS or more characters long, such as an
            // 11-digit overflow, gets the maximum message. Shorter text, such as "-", gets the
            // minimum message.
            if(getText().length() >= MAXDIGITS)
            {
                m_error = (new StringBuffer()).append(kbxResources.getString("kbxIntField1")).append(m_max).toString();
                return false;
            }
            else
            {
                m_error = (new StringBuffer()).append(kbxResources.getString("kbxIntField0")).append(m_min).toString();
                return false;
            }
        }
    }

    public String getError()
    {
        return m_error;
    }

    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private class InputListener
        implements DocumentListener, Runnable
    {

        public void insertUpdate(DocumentEvent e)
        {
            textChanged(e);
        }

        public void removeUpdate(DocumentEvent e)
        {
            textChanged(e);
        }

        public void changedUpdate(DocumentEvent de)
        {
        }

        private void textChanged(DocumentEvent e)
        {
            if(m_ignoreTextUpdates)
                return;
            // Partial input is accepted too; otherwise typing "1" towards a minimum of 100 would
            // be undone at once.
            if(validateField() || isPartialInput(getText()))
            {
                m_text = getText();
            } else
            {
                // The flag is set first so that the events fired by setText in run are ignored.
                // The restore is deferred because a Swing document cannot be changed while it is
                // notifying its listeners.
                m_ignoreTextUpdates = true;
                m_caretPosition = e.getOffset();
                SwingUtilities.invokeLater(this);
            }
        }

        /**
         * True when the text is not yet in range but typing more digits could bring it in range.
         */
        private boolean isPartialInput(String text)
        {
            // A lone minus sign can only begin a valid value when negative values are allowed.
            if(text.equals("-"))
                return m_min < 0;
            try
            {
                // Parsing as long lets values beyond the int range through without an exception.
                // With min 100, "12" is below range but can still grow, so it is partial. With max
                // -100, "-5" can still shrink, so it is partial too.
                long value = Long.parseLong(text);
                if(value >= 0)
                    return value < m_min;
                return value > m_max;
            }
            catch(NumberFormatException ex)
            {
                return false;
            }
        }

        public void run()
        {
            kbxUtility.beep();
            setText(m_text);
            setCaretPosition(m_caretPosition);
            m_ignoreTextUpdates = false;
        }

        public InputListener()
        {
            m_ignoreTextUpdates = false;
            // The text present when the listener is created is the first restore target.
            m_text = getText();
        }

        private String m_text;
        private int m_caretPosition;
        private boolean m_ignoreTextUpdates;
    }


    private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);
}
