/*
 * Check box that tells its enclosing dialog whenever its selected state actually flips. Every
 * constructor calls init after the superclass constructor, and init attaches a
 * LocalDialogNotifier. The notifier listens for change events and calls notifyChange only when
 * isSelected differs from the last value it recorded.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A JCheckBox that notifies its containing dialog when its selection
 * state changes.
 *
 */
public class kbxCheckBox 
    extends JCheckBox 
{
    public kbxCheckBox() 
    {
        super();
        // init runs after super, so a selected flag passed to the constructor is already set when
        // the notifier records its starting state.
        init();
        m_oRas.InOutVoid("kbxCheckBox()");
    }

    public kbxCheckBox(Icon icon) 
    {
        super(icon);
        init();
        m_oRas.InOutVoid("kbxCheckBox(Icon)");
    }

    public kbxCheckBox(Icon icon, boolean selected) 
    {
        super(icon, selected);
        init();
        m_oRas.InOutVoid("kbxCheckBox(Icon,boolean)");
    }

    public kbxCheckBox(String text) 
    {
        super(text);
        init();
        m_oRas.InOutVoid("kbxCheckBox(String)");
    }

    public kbxCheckBox(String text, boolean selected) 
    {
        super(text, selected);
        init();
        m_oRas.InOutVoid("kbxCheckBox(String,boolean)");
    }

    public kbxCheckBox(String text, Icon icon, boolean selected) 
    {
        super(text, icon, selected);
        init();
        m_oRas.InOutVoid("kbxCheckBox(String,Icon,boolean)");
    }

    public kbxDialogNotifier getDialogNotifier() {
        return m_dialogNotifier;
    }

    /**
     * Change events also fire for press, arm and rollover, so m_oldState filters them. A click
     * fires several events but flips isSelected once, giving a single notifyChange.
     */
    private static class LocalDialogNotifier extends kbxDialogNotifier implements ChangeListener {
        boolean m_oldState;
        private final kbxCheckBox box;

        public LocalDialogNotifier(kbxCheckBox box) {
            super(box);
            this.box = box;
            box.addChangeListener(this);
            m_oldState = box.isSelected();
        }

        public void stateChanged(ChangeEvent e) {
            boolean newState = box.isSelected();
            if (m_oldState != newState) {
                m_oldState = newState;
                notifyChange();
            }
        }
    }

    private void init()
    {
        m_dialogNotifier = new LocalDialogNotifier(this);
    }

    private LocalDialogNotifier m_dialogNotifier;
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxCheckBox");
}
