/*
 * A numeric spinner: a whole-number text field on the left and two stacked step buttons on the
 * right, with this class as the listener for its own parts. Pressing a button with the mouse, or
 * pressing space while a button has focus, starts a worker thread that keeps adding or subtracting
 * the step and speeds up. The run stops when release sets the shared volatile done flag and
 * interrupts the thread; the worker then posts an action event from the field. Reads go through
 * getValue/getText, which return the minimum for bad or low text. Writes go through
 * setValue/setText, which clamp to both bounds, and key handlers re-check typed digits against
 * those bounds.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.NumberFormat;

import javax.swing.ImageIcon;
import javax.swing.text.BadLocationException;

/**
 * Registered in createComponents as the action and key listener of the field and as the action,
 * mouse and key listener of both buttons, so one set of handlers serves all three parts.
 */
public class kbxSpinner extends kbxPanel implements ActionListener, MouseListener, KeyListener, kbxRomConstantPool {

    /**
     * The seed "0" goes straight to the field, bypassing setText, so it is not clamped to the
     * minimum at this point.
     */
    public kbxSpinner() {
        m_oRas.Entry("kbxSpinner");
        createComponents();
        m_oField.setText("0");
        m_oRas.ExitVoid("kbxSpinner");
    }

    /**
     * A button is enabled only if the whole spinner is enabled and the value is not already at the
     * bound that button moves toward. At the default maximum of Integer.MAX_VALUE, the increment
     * button is effectively always allowed. The value comes from getValue, so an empty field
     * counts as 0.
     */
    public void setEnabled(boolean enable) {
        m_oRas.Entry("setEnabled");
        int value = getValue();
        m_oIncrementButton.setEnabled(enable && (value != m_iMax));
        m_oDecrementButton.setEnabled(enable && (value != m_iMin));
        m_oField.setEnabled(enable);
        m_oIncrementButton.repaint();
        m_oDecrementButton.repaint();
        m_oField.repaint();
        m_oRas.ExitVoid("setEnabled");
    }
    
    /**
     * Same button rule as setEnabled, but the field's own enabled and editable state is left
     * untouched.
     */
    public void setEnabledIDButtons(boolean enable) {
        m_oRas.Entry("setEnabledIDButtons");
        int value = getValue();
        m_oIncrementButton.setEnabled(enable && (value != m_iMax));
        m_oDecrementButton.setEnabled(enable && (value != m_iMin));
        m_oIncrementButton.repaint();
        m_oDecrementButton.repaint();
        m_oRas.ExitVoid("setEnabledIDButtons");        
    }
    
    /**
     * bool1 works out to "increment enabled or value at max" and bool2 to "decrement enabled or
     * value at min". Inside this branch one button is enabled, so one flag is true and the result
     * is true. Overall the result is true exactly when either button is enabled.
     */
    public boolean isEnabled() {
        m_oRas.Entry("isEnabled");
        if (m_oIncrementButton.isEnabled() || m_oDecrementButton.isEnabled()) {
            int i = m_oField.getInt();
            boolean bool1 = !((!m_oIncrementButton.isEnabled()) && (i != m_iMax));
            boolean bool2 = !((!m_oDecrementButton.isEnabled()) && (i != m_iMin));
            return m_oRas.InOutBoolean("isEnabled", ((bool1 == true) || (bool2 == true)));
        } else {
            return m_oRas.InOutBoolean("isEnabled", false);
        }
    }

    /**
     * Builds the field, wraps it in a table cell editor and creates both icon buttons. It then
     * places the field in a one-cell panel and the buttons in a two-row panel. Runs from the
     * constructor after the field initializers, so the icons are already loaded.
     */
    protected void createComponents() {
        m_oRas.Entry("createComponents");

        setLayout(new GridBagLayout());

        m_oLeft = new kbxPanel(new GridLayout(1, 1));
        m_oRight = new kbxPanel(new GridLayout(2, 1));

        m_oField = new kbxWholeNumberField();
        m_oFieldEditor = new kbxTableCellEditor(m_oField);
        m_oField.addActionListener(this);
        m_oField.getDocument().putProperty("name", "value");
        m_oField.setEditable(true);
        m_oField.setEnabled(true);
        m_oField.addKeyListener(this);

        m_oIncrementButton = new kbxButton(upButtonIcon);
        m_oIncrementButton.addActionListener(this);
        m_oIncrementButton.addMouseListener(this);
        m_oIncrementButton.addKeyListener(this);

        m_oDecrementButton = new kbxButton(downButtonIcon);
        m_oDecrementButton.addActionListener(this);
        m_oDecrementButton.addMouseListener(this);
        m_oDecrementButton.addKeyListener(this);

        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(0, 0, 0, 2);
        m_oLeft.add(m_oField, c);        
        
        c.insets = new Insets(1, 0, 0, 0);
        m_oRight.add(m_oIncrementButton, c);
        m_oRight.add(m_oDecrementButton, c);

        // The left panel starts 25 wide and the right 17, giving a whole preferred size of 42 by
        // 24. setMax can later widen the left panel and the whole spinner.
        m_oLeft.setPreferredSize(new Dimension(iLWIDTH, iHEIGHT)); 
        m_oRight.setPreferredSize(new Dimension(iRWIDTH, iHEIGHT)); 
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = 2;
        add(m_oLeft);
        c.gridx = 2;
        c.gridwidth = 1;
        add(m_oRight);  
        setPreferredSize(new Dimension(iLWIDTH + iRWIDTH, iHEIGHT));        
        m_oRas.ExitVoid("createComponents");
    }

    /* Invoked when an action occurs. */
    public void actionPerformed(ActionEvent e) {
        // Only button actions matter here: either button ends editing in the field's cell editor.
        // Actions from the field itself fall through both checks.
        Object source = e.getSource();

        if (m_oIncrementButton != null && source == m_oIncrementButton) {
            m_oFieldEditor.stopCellEditing();
        }

        if (m_oDecrementButton != null && source == m_oDecrementButton) {
            m_oFieldEditor.stopCellEditing();
        }
    }

    public kbxWholeNumberField getEdit() {
        return (kbxWholeNumberField) m_oRas.InOutObject("getEdit", m_oField);
    }

    public kbxButton getIncrementButton() {
        return (kbxButton) m_oRas.InOutObject("getIncrementButton", m_oIncrementButton);
    }

    public kbxButton getDecrementButton() {
        return (kbxButton) m_oRas.InOutObject("getDecrementButton", m_oDecrementButton);
    }

    /**
     * Parses the field text. Empty text gives 0, even when the minimum is above 0. A '-' found
     * anywhere after the first character, or a lone "-", gives the minimum. Unparseable text or a
     * value below the minimum also gives the minimum. Values above the maximum are returned
     * unchanged. Examples: "5-" gives the minimum; with min -10, "-5" gives -5, since a leading
     * minus is not scanned.
     */
    public int getValue() {
        String text = m_oField.getText();
        boolean negative = false;

        if (text.length() > 0) {
            char[] ca = text.toCharArray();
            if (ca.length != 1) {
                // The scan runs from the last character down to index 1 and stops at the first
                // '-'. Index 0 is never examined here.
                for (int i = (ca.length - 1); i > 0; i--) {
                    if (ca[i] == '-') {
                        negative = true;
                        break;
                    } else {
                        negative = false;
                    }
                }
            } else if (ca[0] == '-') {
                negative = true;
            }

            try {
                int i = Integer.parseInt(text);
                String txt = String.valueOf(i);

                if (negative == true) {
                    return m_oRas.InOutInt("getValue", m_iMin);
                }

                if (i < m_iMin) {
                    return m_oRas.InOutInt("getValue", m_iMin);
                }
                return m_oRas.InOutInt("getValue", i);
            } catch (NumberFormatException _x) {
                return m_oRas.InOutInt("getValue", m_iMin);
            }
        } else {
            return m_oRas.InOutInt("getValue", 0);
        }
    }

    /**
     * Clamps to [min, max] and hands the string to setText, which applies the same clamp again.
     * With min 0 and max 100, setValue(-3) writes "0" and setValue(250) writes "100".
     */
    public void setValue(int value) {
        m_oRas.Entry("setValue");
        if (value <= m_iMin) {
            setText(Integer.toString(m_iMin));
        } else if (value >= m_iMax) {
            setText(Integer.toString(m_iMax));
        } else {
            setText(Integer.toString(value));
        }
        m_oRas.ExitVoid("setValue");
    }

    public void setEditable(boolean bool) {
        m_oRas.Entry("setEditable");
        m_oField.setEditable(bool);
        m_oRas.ExitVoid("setEditable");
    }

    /**
     * Follows the same rules as getValue but returns text. Text that is in range comes back
     * exactly as typed, not re-formatted: "007" with min 0 returns "007". Because every return is
     * either a bound, "0" or text that just parsed, callers can parseInt the result without a
     * format error.
     */
    public String getText() {
        String line = m_oField.getText();
        String txt = null;
        boolean negative = false;
        int i = 0;

        if (line.length() > 0) {
            char[] ca = line.toCharArray();

            if (ca.length != 1) {
                for (i = (ca.length - 1); i > 0; i--) {
                    if (ca[i] == '-') {
                        negative = true;
                        break;
                    } else {
                        negative = false;
                    }
                }
            } else if (ca[0] == '-') {
                negative = true;
            }
            try {
                i = Integer.parseInt(line);
                txt = String.valueOf(i);

                if (negative == true) {
                    txt = String.valueOf(m_iMin);
                    return m_oRas.InOutString("getText", txt);
                }

                if (i < m_iMin) {
                    txt = String.valueOf(m_iMin);
                    return m_oRas.InOutString("getText", txt);
                }

                txt = line;
                return m_oRas.InOutString("getText", txt);
            } catch (NumberFormatException e) {
                txt = String.valueOf(m_iMin);
                return m_oRas.InOutString("getText", txt);
            }
        } else {
            txt = String.valueOf(0);
            return m_oRas.InOutString("getText", txt);
        }
    }

    /**
     * Applies getText's clamping rules to a slice of the field. A bad offset or length throws
     * BadLocationException from the field to the caller.
     */
    public String getText(int offs, int len) throws BadLocationException {
        String line = m_oField.getText(offs, len);
        String txt = null;
        boolean negative = false;
        int i = 0;

        if (line.length() > 0) {
            char[] ca = line.toCharArray();

            if (ca.length != 1) {
                for (i = (ca.length - 1); i > 0; i--) {
                    if (ca[i] == '-') {
                        negative = true;
                        break;
                    } else {
                        negative = false;
                    }
                }
            } else if (ca[0] == '-') {
                negative = true;
            }
            try {
                i = Integer.parseInt(line);
                txt = String.valueOf(i);

                if (negative == true) {
                    txt = String.valueOf(m_iMin);
                    return m_oRas.InOutString("getText", txt);
                }

                if (i < m_iMin) {
                    txt = String.valueOf(m_iMin);
                    return m_oRas.InOutString("getText", txt);
                }

                txt = line;
                return m_oRas.InOutString("getText", txt);
            } catch (NumberFormatException e) {
                txt = String.valueOf(m_iMin);
                return m_oRas.InOutString("getText", txt);
            }
        } else {
            txt = String.valueOf(0);
            return m_oRas.InOutString("getText", txt);
        }
    }

    /**
     * A non-empty string is parsed with Integer.valueOf, so non-numeric or out-of-int-range text
     * throws NumberFormatException to the caller. Values at or past a bound are replaced by that
     * bound: with max 100, "150" becomes "100". An empty string is written as is, and getValue
     * then reads it as 0.
     */
    public void setText(String str) {
        m_oRas.Entry("setText");

        if (str.length() > 0) {
            int value = Integer.valueOf(str).intValue();

            if (value <= m_iMin) {
                m_oField.setText(String.valueOf(m_iMin));
            } else if (value >= m_iMax) {
                m_oField.setText(String.valueOf(m_iMax));
            } else {
                m_oField.setText(str);
            }
        } else {
            m_oField.setText(str);
        }
        m_oRas.ExitVoid("setText");
    }

    /**
     * One tip string is shared by the field and both buttons, so hovering any part shows the same
     * text.
     */
    public void setToolTipText(String str) {
        m_oRas.Entry("setText");
        m_oField.setToolTipText(str);
        m_oIncrementButton.setToolTipText(str);
        m_oDecrementButton.setToolTipText(str);
        m_oRas.ExitVoid("setText");
    }

    public int getIncrement() {
        return m_oRas.InOutInt("getIncrement", m_iDelta);
    }

    /**
     * The step is read by the worker threads on each tick and is not checked. A step of 0 makes a
     * held button repeat without changing the value.
     */
    public void setIncrement(int delta) {
        m_oRas.Entry("setIncrement");
        m_iDelta = delta;
        m_oRas.ExitVoid("setIncrement");
    }

    public int getMin() {
        return m_oRas.InOutInt("getMin", m_iMin);
    }

    /**
     * getValue already returns the minimum for text below it. So this rewrite only happens when
     * the field is empty (read as 0) and the new minimum is above 0, e.g. setMin(5) on an empty
     * field writes "5". The enabled state of the buttons is not updated.
     */
    public void setMin(int min) {
        m_oRas.Entry("setMin");
        m_iMin = min;
        if (getValue() < m_iMin) {
            setText(Integer.toString(m_iMin));
        }
        m_oRas.ExitVoid("setMin");
    }

    public int getMax() {
        return m_oRas.InOutInt("getMax", m_iMax);
    }

    /**
     * Re-applies the current maximum, which re-runs the width check in setMax(int).
     */
    public void setMax() {
        setMax(m_iMax);
    }

    /**
     * getValue does not clamp to the maximum, so text above the new max takes the else branch and
     * is rewritten as max. Otherwise the left panel is sized for the digits of max at 8 pixels
     * each plus 1. Max 1000 has 4 digits, giving 33 > 25, so the left becomes 33 and the whole
     * spinner 50. Max 99 gives 17, leaving 25 unchanged. Width only ever grows here.
     */
    public void setMax(int max) {
        m_oRas.Entry("setMax");
        m_iMax = max;
        if (getValue() <= m_iMax) {
            Dimension dimTemp = m_oLeft.getPreferredSize();
            int c = 0;
            int j = m_iMax;
            
            // Counts decimal digits by repeated division. A max of 0 or less counts 0 digits,
            // giving a width of 1, which never triggers a resize.
            while (j > 0) {
                j = j / 10;
                c++;
            }
            // get current size of editbox and get number of digits (length of number)
            // then resize to required width
            j = (c * iDIGIT) + 1;
            if (j > dimTemp.width) {
                m_oLeft.setPreferredSize(new Dimension(j, iHEIGHT));
                setPreferredSize(new Dimension(j + iRWIDTH, iHEIGHT)); 
            }
        } else {
            setText(Integer.toString(m_iMax));
        }
        m_oRas.ExitVoid("setMax");
    }

    /* Invoked when a component has been clicked. */
    public void mouseClicked(MouseEvent evt) {
        m_oRas.InOutVoid("mouseClicked");
    }

    /* Invoked when the mouse enters a component. */
    public void mouseEntered(MouseEvent evt) {
        m_oRas.InOutVoid("mouseEntered");
    }

    /* Invoked when the mouse exits a component. */
    public void mouseExited(MouseEvent evt) {
        m_oRas.InOutVoid("mouseExited");
    }
    
    /* Invoked when a mouse key has been pressed. */
    public void mousePressed(MouseEvent evt) {
        // Nothing starts unless at least one button is enabled. The pressed button must itself be
        // enabled. Each press creates a new worker and overwrites the stored reference to the
        // previous one.
        m_oRas.Entry("mousePressed");
        if (isEnabled()) {

            Object source = evt.getSource();

            if (m_oIncrementButton != null && source == m_oIncrementButton) {
                if (m_oIncrementButton.isEnabled() == true) {
                    m_oIThread = new IncrementThread(this);
                    // The done flag must be cleared before start(), because it starts out true and
                    // the worker's loop would otherwise exit on its first check.
                    m_bDone = false;
                    m_oIThread.start();
                }
            }
            if (m_oDecrementButton != null && source == m_oDecrementButton) {
                if (m_oDecrementButton.isEnabled() == true) {
                    m_oDThread = new DecrementThread(this);
                    m_bDone = false;
                    m_oDThread.start();
                }
            }
        }
        m_oRas.ExitVoid("mousePressed");
    }

    /* Invoked when a mouse key has been released. */
    public void mouseReleased(MouseEvent e) {
        // Ends any repeat. Setting the flag stops the loop at its next check, and the interrupt
        // wakes a worker sleeping between steps, which then breaks out. Calling interrupt on a
        // finished thread has no effect.
        m_oRas.Entry("mouseReleased");
        m_bDone = true;
        if (m_oIThread != null) m_oIThread.interrupt();
        if (m_oDThread != null) m_oDThread.interrupt();
        m_oRas.ExitVoid("mouseReleased");
    }

    /* Invoked when a key has been pressed. */
    public void keyPressed(KeyEvent e) {
        // Space starts a repeat only while no repeat is running. Auto-repeated key presses during
        // a hold see the done flag false and fall into the else branch, where space hits the
        // default case.
        m_oRas.Entry("keyPressed");
        if (m_bDone == true && isEnabled() == true && e.getKeyChar() == 0x20) {
            Object source = e.getSource();

            if (m_oIncrementButton != null && source == m_oIncrementButton) {
                if (m_oIncrementButton.isEnabled() == true) {
                    m_oIThread = new IncrementThread(this);
                    m_bDone = false;
                    m_oIThread.start();
                }
            } else if (m_oDecrementButton != null && source == m_oDecrementButton) {
                if (m_oDecrementButton.isEnabled() == true) {
                    m_oDThread = new DecrementThread(this);
                    m_bDone = false;
                    m_oDThread.start();
                }
            }
        } else {
            int keyCode = -1;

            keyCode = e.getKeyCode();
            switch (keyCode) {
                case KeyEvent.VK_BACK_SPACE:
                case KeyEvent.VK_CONTROL:
                case KeyEvent.VK_ALT:
                case KeyEvent.VK_CAPS_LOCK:
                case KeyEvent.VK_DOWN:
                case KeyEvent.VK_DELETE:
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
                    // getText never returns text below the minimum, so this compares the field
                    // against the maximum. With max 100 and text "250", the field is cleared and
                    // then set to "100".
                    try {
                        int i = Integer.parseInt(getText());
                        if (i > m_iMax) {
                            setText("");
                            setValue(m_iMax);
                        }
                        else if ((m_iMin < 0) && (i < m_iMin)) {
                            setText("");
                            setValue(m_iMin);
                        }
                    } catch (NumberFormatException nfe) {
                        // Text of 10 or more characters that fails to parse is cleared.
                        if (getText().length() >= iMAXDIGITS) {
                            setText("");
                        }
                    }
                    break;
                case KeyEvent.VK_SHIFT:
                case KeyEvent.VK_INSERT:
                case KeyEvent.VK_ENTER:
                case KeyEvent.VK_UP:
                case KeyEvent.VK_HOME:
                case KeyEvent.VK_END:
                case KeyEvent.VK_PAGE_UP:
                case KeyEvent.VK_PAGE_DOWN:
                case KeyEvent.VK_NUM_LOCK:
                case KeyEvent.VK_LEFT:
                case KeyEvent.VK_RIGHT:
                case KeyEvent.VK_F1:
                case KeyEvent.VK_SCROLL_LOCK:
                case KeyEvent.VK_PRINTSCREEN:
                    break;
                case KeyEvent.VK_SUBTRACT:
                case KeyEvent.VK_MINUS:
                case 189: // minus key code on some platforms
                    if (m_iMin < 0) {
                    }
                    break;
                default :
                    break;
            }
        }
        m_oRas.ExitVoid("keyPressed");
    }

    /* Invoked when a key has been released. */
    public void keyReleased(KeyEvent e) {
        // The key char, not the key code, is compared with space. Releasing space on any of the
        // three parts ends a repeat, the same way mouseReleased does.
        m_oRas.Entry("keyReleased");
        int keyCode = e.getKeyChar();

        if (keyCode == 0x20) {
            m_bDone = true;
            if (m_oIThread != null) m_oIThread.interrupt();
            if (m_oDThread != null) m_oDThread.interrupt();
        } else {
            int i = e.getKeyCode();

            switch (i) {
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
                    // Repeats the bound check from keyPressed after the key is released, now with
                    // a beep when the text is over the maximum and reset to the bound.
                    try {
                        int j = Integer.parseInt(getText());
                        if (j > m_iMax) {
                            kbxUtility.beep();
                            setText("");
                            setValue(m_iMax);
                        } else if ((m_iMin < 0) && (j < m_iMin)) {
                            kbxUtility.beep();
                            setText("");
                            setValue(m_iMin);
                        }
                    } catch (NumberFormatException nfe) {
                        if (getText().length() >= iMAXDIGITS) {
                            setText("");
                        }
                    }
                    break;
                case KeyEvent.VK_BACK_SPACE:
                case KeyEvent.VK_DELETE:
                case KeyEvent.VK_INSERT:
                case KeyEvent.VK_DOWN:
                case KeyEvent.VK_ENTER:
                case KeyEvent.VK_UP:
                case KeyEvent.VK_HOME:
                case KeyEvent.VK_END:
                case KeyEvent.VK_PAGE_UP:
                case KeyEvent.VK_PAGE_DOWN:
                case KeyEvent.VK_ALT:
                case KeyEvent.VK_LEFT:
                case KeyEvent.VK_RIGHT:
                case KeyEvent.VK_SHIFT:
                case KeyEvent.VK_CAPS_LOCK:
                case KeyEvent.VK_CONTROL:
                case KeyEvent.VK_NUM_LOCK:
                case KeyEvent.VK_F1:
                case KeyEvent.VK_SCROLL_LOCK:
                case KeyEvent.VK_PRINTSCREEN:
                    // Editing and navigation keys get the same bound check as digits, so text
                    // changed by delete or backspace is also re-clamped on release.
                    try {
                        int j = Integer.parseInt(getText());
                        if (j > m_iMax) {
                            kbxUtility.beep();
                            setText("");
                            setValue(m_iMax);
                        } else if ((m_iMin < 0) && (j < m_iMin)) {
                            kbxUtility.beep();
                            setText("");
                            setValue(m_iMin);
                        }  
                    } catch (NumberFormatException nfe) {
                        if (getText().length() >= iMAXDIGITS) {
                            setText("");
                        }
                    }
                    break;
                case KeyEvent.VK_SUBTRACT:
                case KeyEvent.VK_MINUS:
                case 189: // minus key code on some platforms
                    if (m_iMin < 0) {
                    }
                    break;
                default :
                    break;
            }
        }
        m_oRas.ExitVoid("keyReleased");
    }

    /* Invoked when a key has been typed. */
    public void keyTyped(KeyEvent e) {
        m_oRas.InOutVoid("keyTyped");
    }

    /**
     * Rebuilds the text without the character at offs, reading both halves through the clamped
     * getText(offs, len). With "123" and offs 1 the halves are "1" and "3", and setText("13") is
     * called. One character or less clears the field.
     */
    protected void removeOneKeyStroke(int offs) {
        m_oRas.Entry("removeOneKeyStroke");
        if (getText().length() <= 1) {
            setText("");
        } else {
            try {
                String str1 = (offs > 0) ? getText(0, offs) : "";
                String str2 = (offs + 1 < getText().length()) ? getText(offs + 1, getText().length() - offs - 1) : "";
                setText(str1 + str2);
            } catch (javax.swing.text.BadLocationException e) {
                m_oRas.PrintExceptionString(e.getMessage());
            }
        }
        m_oRas.ExitVoid("removeOneKeyStroke");
    }

    /**
     * Worker for the up button. It first re-enables the down button, since stepping up leaves the
     * minimum. It then steps until the done flag is set, the thread is interrupted, a step would
     * pass the maximum, or the maximum is reached.
     */
    private static class IncrementThread extends Thread {

        private IncrementThread(kbxSpinner spinner) {
            this.spinner = spinner;
        }

        public void run() {            
            int sleepTime = iSLEEP;
            
            if (spinner.m_oDecrementButton.isEnabled() == false) {
                spinner.m_oDecrementButton.setEnabled(true);
                spinner.m_oDecrementButton.repaint();                    
            }
            while (spinner.m_bDone == false) {
                int value = 0;
                try {
                    // Unparseable text makes the worker wait 200 ms and try again instead of
                    // stepping.
                    value = spinner.m_oField.getInt();
                } catch (NumberFormatException _x) {
                    try {
                        sleep(iSLEEP); // pick an appropriate delay
                    } catch (InterruptedException nfe) {
                        m_oRas.PrintExceptionString(nfe.getMessage());
                        break;
                    }
                    continue;
                }
                // A step that would pass the maximum ends the run without changing the value. With
                // max 10, value 9 and step 5, 14 > 10, so the value stays 9 and the button stays
                // enabled.
                if ((value + spinner.m_iDelta) <= spinner.m_iMax) {
                    value += spinner.m_iDelta;
                    spinner.setText(String.valueOf(value));
                    spinner.m_oField.repaint();
                    // Landing exactly on the maximum disables this button and moves focus to the
                    // other one, so space or the mouse can continue downward.
                    if (value >= spinner.m_iMax) {
                        spinner.m_oIncrementButton.setEnabled(false);
                        spinner.m_oIncrementButton.repaint();   
                        spinner.m_oDecrementButton.requestFocus();
                        break;
                    }
                    try {
                        sleep(sleepTime); // pick a reasonable delay
                        // The delay drops by 5 ms per step while it is at least 10: 200, 195, …
                        // down to a floor of 5 ms after 39 steps.
                        if ((sleepTime - 5) >= 5) {
                            sleepTime -= 5;
                        }
                    } catch (InterruptedException nfe) {
                        m_oRas.PrintExceptionString(nfe.getMessage());
                        break;
                    }
                } else {
                    break;
                }
            }
            // Reached however the loop ends, so the field's action listeners see each finished
            // run.
            spinner.m_oField.postActionEvent();
        }
        private final kbxSpinner spinner;

    }

    /**
     * Mirror of IncrementThread for the down button. It re-enables the up button and subtracts the
     * step while the result stays at or above the minimum. With min 0, step 1 and value 3 it
     * writes 2, 1, 0, then disables itself and focuses the up button.
     */
    static class DecrementThread extends Thread {

        DecrementThread(kbxSpinner spinner) {
            this.spinner = spinner;
        }

        public void run() {
            int sleepTime = iSLEEP;
            
            if (spinner.m_oIncrementButton.isEnabled() == false) {
                spinner.m_oIncrementButton.setEnabled(true);
                spinner.m_oIncrementButton.repaint();
            }
            while (spinner.m_bDone != true) {
                int value = 0;
                try {
                    value = spinner.m_oField.getInt();
                } catch (NumberFormatException _x) {
                    try {
                        sleep(iSLEEP); // pick an appropriate delay
                    } catch (InterruptedException nfe) {
                        kbxSpinner.m_oRas.PrintExceptionString(nfe.getMessage());
                        break;
                    }
                    continue;
                }
                if ((value - spinner.m_iDelta) >= spinner.m_iMin) {
                    value -= spinner.m_iDelta;
                    spinner.setText(String.valueOf(value));
                    spinner.m_oField.repaint();
                    if (value <= spinner.m_iMin) {
                        spinner.m_oDecrementButton.setEnabled(false);
                        spinner.m_oDecrementButton.repaint();
                        spinner.m_oIncrementButton.requestFocus();
                        break;
                    }
                    try {
                        sleep(sleepTime); // pick a reasonable delay
                        if ((sleepTime - 5) >= 5) {
                            sleepTime -= 5;
                        }
                    } catch (InterruptedException e1) {
                        kbxSpinner.m_oRas.PrintExceptionString(e1.getMessage());
                        break;
                    }
                } else {
                    break;
                }
            }
            spinner.m_oField.postActionEvent();
        }
        private final kbxSpinner spinner;
    }

    /**
     * A single static tracer shared by every spinner and both worker classes.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxSpinner");
    private kbxPanel m_oLeft;
    private kbxPanel m_oRight;
    private kbxButton m_oIncrementButton = null;
    private kbxButton m_oDecrementButton = null;
    private kbxWholeNumberField m_oField = null;
    private kbxTableCellEditor m_oFieldEditor = null;
    private Toolkit toolkit;
    private NumberFormat integerFormatter;
    /**
     * Amount added or subtracted per worker tick; starts at 1.
     */
    private int m_iDelta = 1;
    private int m_iMin = 0;
    /**
     * Upper bound used by the clamps, the enabling rules and setMax's width; starts at
     * Integer.MAX_VALUE.
     */
    private int m_iMax = Integer.MAX_VALUE;
    private static final int iMAXDIGITS = 10;
    private DecrementThread m_oDThread = null;
    private IncrementThread m_oIThread = null;
    /**
     * Instance initializers run before the constructor body, so both icons exist when
     * createComponents builds the buttons.
     */
    private ImageIcon upButtonIcon = new ImageIcon(kbxResources.getImageIcon("KG0353").getImage());
    private ImageIcon downButtonIcon = new ImageIcon(kbxResources.getImageIcon("KG0354").getImage());
    /**
     * Starting delay between steps in milliseconds, and also the retry delay when the field text
     * cannot be parsed.
     */
    private static final int iSLEEP = 200;
    private static final int iHEIGHT = 24; 
    private static final int iLWIDTH = 25; 
    private static final int iRWIDTH = 17;
    private static final int iDIGIT = 8;
    /**
     * Written by the event handlers and read by the worker loops, hence volatile. It starts true
     * so that the first space press passes keyPressed's check.
     */
    private volatile boolean m_bDone = true; 
}
