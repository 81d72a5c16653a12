package com.rallanix.roma.kbxrom.GuiToolkit;

import java.awt.Color;
import java.awt.SystemColor;

/**
Provide cross-platform color utility functions.
<P>
Currently a simple implementation that depends on the Windows System Colors
when running on Windows.
<P>
Use when referencing colors to ensure protability.
<P>
*/

public class kbxColors
{

	/**
	Retrieve a string listing of the color values (RGB) for all defined colors
	<P>
	@return A list.
	*/

	static public String list()
	{
		// The 1024 characters are only an initial capacity; the buffer grows if the listing is
		// longer.
		StringBuffer sbuf = new StringBuffer(1024);

		// Each entry is one line such as "Color.red:(255,0,0)" followed by CR LF. The fixed AWT
		// colors come first, then the SystemColor entries.
		sbuf.append(_listColor("Color.black",Color.black,LINEFEED));
		sbuf.append(_listColor("Color.blue",Color.blue,LINEFEED));
		sbuf.append(_listColor("Color.cyan",Color.cyan,LINEFEED));
		sbuf.append(_listColor("Color.darkGray",Color.darkGray,LINEFEED));
		sbuf.append(_listColor("Color.gray",Color.gray,LINEFEED));
		sbuf.append(_listColor("Color.green",Color.green,LINEFEED));
		sbuf.append(_listColor("Color.lightGray",Color.lightGray,LINEFEED));
		sbuf.append(_listColor("Color.magenta",Color.magenta,LINEFEED));
		sbuf.append(_listColor("Color.orange",Color.orange,LINEFEED));
		sbuf.append(_listColor("Color.pink",Color.pink,LINEFEED));
		sbuf.append(_listColor("Color.red",Color.red,LINEFEED));
		sbuf.append(_listColor("Color.white",Color.white,LINEFEED));
		sbuf.append(_listColor("Color.yellow",Color.yellow,LINEFEED));
		// SystemColor values come from the desktop settings on platforms that supply them, so this
		// part of the listing can differ from machine to machine.
		sbuf.append(_listColor("SystemColor.activeCaption",SystemColor.activeCaption,LINEFEED));
		sbuf.append(_listColor("SystemColor.activeCaptionBorder",SystemColor.activeCaptionBorder,LINEFEED));
		sbuf.append(_listColor("SystemColor.activeCaptionText",SystemColor.activeCaptionText,LINEFEED));
		sbuf.append(_listColor("SystemColor.control",SystemColor.control,LINEFEED));
		sbuf.append(_listColor("SystemColor.controlDkShadow",SystemColor.controlDkShadow,LINEFEED));
		sbuf.append(_listColor("SystemColor.controlHighlight",SystemColor.controlHighlight,LINEFEED));
		sbuf.append(_listColor("SystemColor.controlLtHighlight",SystemColor.controlLtHighlight,LINEFEED));
		sbuf.append(_listColor("SystemColor.controlShadow",SystemColor.controlShadow,LINEFEED));
		sbuf.append(_listColor("SystemColor.controlText",SystemColor.controlText,LINEFEED));
		sbuf.append(_listColor("SystemColor.desktop",SystemColor.desktop,LINEFEED));
		sbuf.append(_listColor("SystemColor.inactiveCaption",SystemColor.inactiveCaption,LINEFEED));
		sbuf.append(_listColor("SystemColor.inactiveCaptionBorder",SystemColor.inactiveCaptionBorder,LINEFEED));
		sbuf.append(_listColor("SystemColor.inactiveCaptionText",SystemColor.inactiveCaptionText,LINEFEED));
		sbuf.append(_listColor("SystemColor.info",SystemColor.info,LINEFEED));
		sbuf.append(_listColor("SystemColor.infoText",SystemColor.infoText,LINEFEED));
		sbuf.append(_listColor("SystemColor.menu",SystemColor.menu,LINEFEED));
		sbuf.append(_listColor("SystemColor.menuText",SystemColor.menuText,LINEFEED));
		sbuf.append(_listColor("SystemColor.scrollbar",SystemColor.scrollbar,LINEFEED));
		sbuf.append(_listColor("SystemColor.text",SystemColor.text,LINEFEED));
		sbuf.append(_listColor("SystemColor.textHighlight",SystemColor.textHighlight,LINEFEED));
		sbuf.append(_listColor("SystemColor.textHighlightText",SystemColor.textHighlightText,LINEFEED));
		sbuf.append(_listColor("SystemColor.textInactiveText",SystemColor.textInactiveText,LINEFEED));
		sbuf.append(_listColor("SystemColor.textText",SystemColor.textText,LINEFEED));
		sbuf.append(_listColor("SystemColor.window",SystemColor.window,LINEFEED));
		sbuf.append(_listColor("SystemColor.windowBorder",SystemColor.windowBorder,LINEFEED));
		sbuf.append(_listColor("SystemColor.windowText",SystemColor.windowText,LINEFEED));

		return sbuf.toString();
	}

	/**
	Retrieve the default dialog background color.
	<P>
	@return Color to use for dialogs.
	*/

	static public Color dialogBackground()
	{
		// On Windows this follows the user's desktop control color. On other platforms it falls
		// back to a fixed AWT color. The other methods below follow the same pattern.
		return((_isWindows()) ? (SystemColor.control) : (Color.lightGray));
	}

	/**
	Retrieve the default frame background color.
	<P>
	@return Color to use for frames.
	*/

	static public Color frameBackground()
	{
		return((_isWindows()) ? (SystemColor.control) : (Color.lightGray));
	}

	/**
	Retrieve the color to use for the menu background.
	<P>
	@return Color to use for the menu background.
	*/

	static public Color menuBackground()
	{
		return((_isWindows()) ? (SystemColor.menu) : (Color.lightGray));
	}

	/**
	Retrieve the color to use for the splash screen background.
	<P>
	@return Color to use for the splash screen background.
	*/

	static public Color splashBackground()
	{
		return((_isWindows()) ? (SystemColor.control) : (Color.lightGray));
	}

	/**
	Retrieve the color to use for the status area background.
	<P>
	@return Color to use for the status area background.
	*/

	static public Color statusBackground()
	{
		return((_isWindows()) ? (SystemColor.control) : (Color.lightGray));
	}

	/**
	Retrieve the color to use for the status area text.
	<P>
	@return Color to use for the status area text.
	*/

	static public Color statusText()
	{
		return((_isWindows()) ? (SystemColor.controlText) : (Color.black));
	}

	/**
	Retrieve the default color to use for the table selected cells background.
	<P>
	@return Color to use for the selected cells background.
	*/

	static public Color tableSelectedBackground()
	{
		// Windows uses the desktop highlight color. Elsewhere selected cells are plain blue.
		return((_isWindows()) ? (SystemColor.textHighlight) : (Color.blue));
	}

	/**
	Retrieve the default color to use for the tree active background.
	<P>
	This is the background color used for the Console tree to indicate the
	Console has focus.
	<P>
	@return Color to use for the active background.
	*/

	static public Color treeActiveBackground()
	{
		return((_isWindows()) ? (SystemColor.control) : (Color.lightGray));
	}

	/**
	Retrieve the default color to use for the tree background.
	<P>
	@return Color to use for the background.
	*/

	static public Color treeBackground()
	{
		return((_isWindows()) ? (SystemColor.window) : (Color.white));
	}

	/**
	Retrieve the default color to use for the tree selected background.
	<P>
	@return Color to use for the selected background.
	*/

	static public Color treeSelectedBackground()
	{
		return((_isWindows()) ? (SystemColor.textHighlight) : (Color.blue));
	}

	/**
	Retrieve the default color to use for the tree selected text.
	<P>
	@return Color to use for the selected text.
	*/

	static public Color treeSelectedText()
	{
		// The fallback is white so the text stays readable on the blue selection background that
		// treeSelectedBackground uses off Windows.
		return((_isWindows()) ? (SystemColor.textHighlightText) : (Color.white));
	}

	/**
	Retrieve the default color to use for the tree text.
	<P>
	@return Color to use for the text.
	*/

	static public Color treeText()
	{
		return((_isWindows()) ? (SystemColor.windowText) : (Color.black));
	}

	/**
	Retrieve the background color for the barrier free edit dialog.
	<P>
	@return Color to use for the background of the barrier free edit dialog.
	*/

	static public Color bfeBackground()
	{
		return((_isWindows()) ? (SystemColor.window) : (Color.white));
	}

	/**
	 * The property is read again on every call. If os.name is absent, the "" default makes this
	 * return false, so every method uses its non-Windows color.
	 */
	static private boolean _isWindows()
	{
		String os = System.getProperty("os.name","");
		return(os.startsWith("Windows"));
	}

	static private String _listColor(String sTitle,Color color,String sLinefeed)
	{
		// Only red, green and blue are written. Alpha is not shown.
		return(new StringBuffer().append(sTitle).append(":(").append(color.getRed()).append(",").append(color.getGreen()).append(",").append(color.getBlue()).append(")").append(sLinefeed).toString());
	}

	/**
	 * CR LF is used on every platform, not just on Windows.
	 */
	static private final String LINEFEED = "\r\n";

}
