package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;

//
// Stanza that can take default values from another stanza of the hierarchy.
//
public interface kbxGUMultiLevelStanza
{
    /**
     * pullDefaults calls set once per ancestor level until hasNullAttributes returns false.
     */
    public void set(kbxStanza aStanza);

    public boolean hasNullAttributes();

}
