package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;

/**
 * Implemented by entries whose sub-stanzas must be saved after their parent, as
 * kbxNcStanzaTabDialog.addStanza arranges.
 */
public interface kbxNcSubStanzaSupport
{
    // defers the commits of sub-stanzas until the parent stanza
    // has been saved
    public void suspendSubStanzas();
    // commits the sub-stanzas deferred by suspendSubStanzas
    public void commitSubStanzas();

    // removes the sub-stanzas of this stanza
    public void removeSubStanzas() throws kbxLDAPexception;
}
