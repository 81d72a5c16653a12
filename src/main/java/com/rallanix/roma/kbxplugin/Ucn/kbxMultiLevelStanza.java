/*
 * Stanza contract that lets attribute values be filled in from stanzas at ancestor levels.
 */
package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;

abstract public interface kbxMultiLevelStanza
{
    //***************************************************************************

    public boolean hasNullAttributes();

    /**
     * pullDefaults passes each ancestor's stanza here, then stops once hasNullAttributes returns
     * false.
     */
    public void set(kbxStanza stanza);

}
