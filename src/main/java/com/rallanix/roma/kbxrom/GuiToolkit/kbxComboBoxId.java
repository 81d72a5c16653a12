/*
 * Combo box whose entries are Line objects, each pairing an int id with display text that the box
 * shows through toString. addItem(int, String) appends a new Line or, when the id already exists,
 * changes that Line's text in place and fires a contents-changed event for its row. getSelectedId
 * and setSelectedId translate between ids and the selection.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Title: kbxComboBoxId
 * Description: Similar to a kbxComboBox, but it associates an id with each
 *              item so that the id of the selected item may be queried.
 *              The combo box displays toString() of the items, so the text
 *              shown may differ from the id. 
 *
 */
public class kbxComboBoxId 
    extends kbxComboBox 
{
    public static final int ID_INVALID = -1;

    /**
     * Line does not override equals, so inherited lookups such as setSelectedItem match only the
     * same instance, not an equal id.
     */
    private static class Line {
        public int m_id;
        public String m_text;

        public Line(int id, String text) {
            m_id = id;
            m_text = text;
        }

        public String toString() {
            return m_text;
        }
    }

    public void addItem(int id, String text) {
        Line line = null;
        int index = -1;
        int cnt = getItemCount();
        for (int i = 0; i < cnt; i++) {
            Object obj = getItemAt(i);
            // Items that are not Line objects are skipped, so only ids added through this method
            // are matched.
            if (!(obj instanceof Line) || ((Line)obj).m_id != id) continue;
            line = (Line)obj;
            index = i;
            break;
        }
        if (line == null) {
            addItem(new Line(id, text));
        } else {
            // Editing the text in place does not notify the model, so a CONTENTS_CHANGED event for
            // that single index is sent directly to the model's listeners, walked from last to
            // first. Models that are not AbstractListModel get no event.
            line.m_text = text;
            ComboBoxModel model = getModel();
            if (model instanceof AbstractListModel) {
                ListDataEvent e = new ListDataEvent(model, ListDataEvent.CONTENTS_CHANGED, index, index);
                ListDataListener[] listeners = ((AbstractListModel)model).getListDataListeners();
                for (int k = listeners.length - 1; k >= 0; k--) {
                    listeners[k].contentsChanged(e);
                }
            }
        }
    }

    public void addResourceItem(int id, String key) {
        addItem(id, kbxResources.getString(key));
    }

    public int getSelectedId() {
        int id = ID_INVALID;
        Object obj = getSelectedItem();
        // Returns ID_INVALID when nothing is selected or when the selection is not a Line.
        if (obj instanceof Line) {
            id = ((Line)obj).m_id;
        }
        return id;
    }

    public void setSelectedId(int id) {
        int cnt = getItemCount();
        for (int i = 0; i < cnt; i++) {
            Object obj = getItemAt(i);
            // Selects the first Line with that id; an unknown id leaves the selection unchanged.
            if (!(obj instanceof Line) || ((Line)obj).m_id != id) continue;
            setSelectedIndex(i);
            break;
        }
    }

    static private kbxRasTrace m_ras = new kbxRasTrace("kbxComboBoxId");
}
