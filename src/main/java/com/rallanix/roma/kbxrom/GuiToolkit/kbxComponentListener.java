package com.rallanix.roma.kbxrom.GuiToolkit;

/**
 * Defines common keyboard handling events for all common GUI components.
 */


public interface kbxComponentListener
{
	/**
	 * Interface fields are implicitly public static final, so every component registers this same
	 * listener.
	 */
	static kbxComponent _component = new kbxComponent();
}
