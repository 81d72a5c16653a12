package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;

public interface kbxFCSubStanzaSupport
{
	//  Called before adding the stanza so the sub-stanzas are not written to the LDAP
	//	dir before the stanza itself is in place
	public void suspendSubStanzas();

	/**
	 * Writes the held-back sub-stanzas once the stanza has been added.
	 */
	public void commitSubStanzas();

	//  Removes the sub-stanzas of this stanza
	public void removeSubStanzas() throws kbxLDAPexception;
}
