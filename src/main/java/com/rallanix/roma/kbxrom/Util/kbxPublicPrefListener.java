package com.rallanix.roma.kbxrom.Util;

/**
 * Listener for notification of a change in a Public Preferences State
 * 
 * 
 * @see kbxPublicPreference
 */
public interface kbxPublicPrefListener {
	/** notification of Change */
	abstract void preferenceStateChange(kbxPublicPreference preference);
}
