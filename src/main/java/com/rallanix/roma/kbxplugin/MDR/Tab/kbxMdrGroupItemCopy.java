/*
 * Holds at most one kbxMdrGroupItem for later reuse. set stores the result of the item's copy(),
 * get returns another copy() on each call, reset clears it, and isItemAvailable tells whether an
 * item is held.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroupItem;

public class kbxMdrGroupItemCopy
{
    public boolean isItemAvailable()
    {
        return m_item != null;
    }

    public kbxMdrGroupItem get()
    {
        // Returns null when nothing is held, so callers should check isItemAvailable first.
        kbxMdrGroupItem ret = null;

        if (m_item != null) {
            ret = m_item.copy();
        }

        return ret;
    }

    public void set(kbxMdrGroupItem _item)
    {
        // A null argument throws NullPointerException because copy() is called on it; reset is the
        // way to clear.
        m_item = _item.copy();
    }

    public void reset()
    {
        m_item = null;
    }

    private kbxMdrGroupItem m_item = null;
}
