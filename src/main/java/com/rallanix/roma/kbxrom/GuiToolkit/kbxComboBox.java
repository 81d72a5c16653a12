/*
 * Combo box that reports item events to its enclosing dialog and closes its popup on Escape.
 * setSelectedItem selects only items found in the list by equals and otherwise records the request
 * in m_oCantSelect. When the box is added to a container hierarchy, a recorded request causes the
 * first item to be selected instead. addUniqueItem adds an item only when no equal item is
 * present.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.ComboBoxUI;

/**
 * A JComboBox that notifies its containing dialog of item changes and
 * closes its popup on Escape. An item that is not in the list when it is
 * selected is remembered, and the first item is selected instead once the
 * box is shown.
 *
 */
public class kbxComboBox 
    extends JComboBox {
    /**
     * JComboBox fires a deselect event for the old item and a select event for the new one, so one
     * selection change can call notifyChange twice.
     */
    private static class LocalDialogNotifier extends kbxDialogNotifier implements ItemListener {
        private final kbxComboBox box;

        public LocalDialogNotifier(kbxComboBox box) {
            super(box);
            this.box = box;
            box.addItemListener(this);
        }

        public void itemStateChanged(ItemEvent e) {
            notifyChange();
        }
    }

    private static class ActionEsc extends AbstractAction {
        private final kbxComboBox box;

        private ActionEsc(kbxComboBox box) {
            this.box = box;
        }

        /**
         * While the popup is closed the action reports itself disabled, so Swing passes Escape on
         * to bindings higher in the hierarchy.
         */
        public boolean isEnabled() {
            return box.isPopupVisible();
        }

        public void actionPerformed(ActionEvent e) {
            box.setPopupVisible(false);
        }
    }

    private class LocalAncestorListener implements AncestorListener {
        private LocalAncestorListener() {}

        public void ancestorAdded(AncestorEvent event) {
            m_oRas.Entry("ancestorAdded");
            // Selecting index 0 goes through this class's setSelectedItem, which finds the item
            // and clears m_oCantSelect. An empty list keeps the recorded value.
            if (m_oCantSelect != null) {
                int cnt = getItemCount();
                if (cnt > 0) {
                    setSelectedIndex(0);
                }
            }
            m_oRas.ExitVoid("ancestorAdded");
        }

        public void ancestorRemoved(AncestorEvent event) {}

        public void ancestorMoved(AncestorEvent event) {}
    }

    public kbxComboBox() 
    {
        m_oRas.Entry("kbxComboBox");
        m_dialogNotifier = new LocalDialogNotifier(this);
        addAncestorListener(new LocalAncestorListener());
        m_oRas.ExitVoid("kbxComboBox");
    }

    /**
     * Both arguments are ignored; this behaves exactly like the no-argument constructor.
     */
    public kbxComboBox(String text, String r) 
    {
        this();
    }

    public kbxDialogNotifier getDialogNotifier() {
        return m_dialogNotifier;
    }

    /**
     * item is matched by equals; null clears the selection. An item not in the list leaves the current
     * selection unchanged and is only remembered. Selecting a listed item clears that memory.
     */
    public void setSelectedItem(Object item) {
        // A null item counts as found, so the loop is skipped and super clears the selection. For
        // a list [A, B], asking for C stores C and leaves the selection alone.
        boolean found = item == null;
        int cnt = getItemCount();
        for (int i = 0; !found && i < cnt; i++) {
            if (!item.equals(getItemAt(i))) continue;
            found = true;
            break;
        }
        if (found) {
            m_oCantSelect = null;
            super.setSelectedItem(item); 
        } 
        else 
        {
            m_oCantSelect = item;
        }
    }

    /**
     * Equality is by equals. With [A], adding A returns false and leaves the list unchanged, while
     * adding B appends it and returns true.
     */
    public boolean addUniqueItem(Object item) {
        boolean found = false;
        int cnt = getItemCount();
        for (int i = 0; i < cnt; i++) {
            if (!item.equals(getItemAt(i))) continue;
            found = true;
            break;
        }
        if (!found) {
            addItem(item);
            return true;
        }
        return false;
    }

    public void setUI(ComboBoxUI ui) {
        super.setUI(ui);
        // The binding is added again each time a UI is installed. Binding it for the
        // ancestor-of-focused condition lets Escape work while an editor child holds the focus.
        InputMap inputMap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        String action = "EscCommand";
        inputMap.put(keyStroke, action);
        ActionMap actionMap = getActionMap();
        actionMap.put(action, new ActionEsc(this));
    }

    private LocalDialogNotifier m_dialogNotifier;
    /**
     * Last item requested through setSelectedItem that was not in the list. It is null once a
     * listed item or null has been selected.
     */
    private Object m_oCantSelect = null;
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxComboBox");
}
