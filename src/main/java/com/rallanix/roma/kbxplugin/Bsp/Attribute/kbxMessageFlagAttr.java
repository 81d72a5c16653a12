package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxFlagAttr;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
 * This class provides an extended flag attribute class for the flags that are passed along with published messages.
 */
public class kbxMessageFlagAttr extends kbxFlagAttr
{
	/**
	 * Resource keys for this class and the message flags it represents.
	 */
	public static final String
		CLASSID = "1MFAtt",
		MESSAGE = "1MFAtt2",
		WORKFLOW = "1MFAtt4";

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMessageFlagAttr");

	/**
	 * Creates an instance of the <code>kbxMessageFlagAttr</code> class.
	 * @param name The name of this attribute.
	 * @param title The display name of this attribute.
	 * @param value The value of the flag.
	 */
	public kbxMessageFlagAttr(String name, String title, String value)
	{
		super(name, title, value);

		// Labels and flags are filled in the same order, so the label at each index matches the
		// internal flag name at that index.
		setLabels();
		setFlags();
	}

	/**
	 * Adds the display names for the flags represented by this attribute.
	 */
	public void setLabels()
	{
		m_oRas.Entry("setLabels()");

		//---------------------------------------------------------------
		//  Add the message and workflow flags.
		//---------------------------------------------------------------
		if(super._labels.size() == 0)
		{
			// Only an empty list is filled, so calling setLabels again does not add duplicate
			// labels.
			super._labels.addElement(kbxResources.getString(MESSAGE));
			super._labels.addElement(kbxResources.getString(WORKFLOW));
		}

		m_oRas.ExitVoid("setLabels()");
	}

	/**
	 * Adds the workbench internal names for the flags represented by this attribute.
	 */
	public void setFlags()
	{
		m_oRas.Entry("setFlags()");

		//---------------------------------------------------------------
		//  Add the message and workflow flags.
		//---------------------------------------------------------------
		if(super._flags.size() == 0)
		{
			// Only an empty list is filled, in the same order as the labels, so repeated calls add
			// nothing.
			super._flags.addElement("data");
			super._flags.addElement("workflow");
		}

		m_oRas.ExitVoid("setFlags()");
	}

	/**
	 * Sets the flags within this attribute based upon the display names passed in.
	 * @param flags The vector of display names for the selected flags.
	 */
	public void setMessageFlags(Vector flags)
	{
		m_oRas.Entry("setMessageFlags()");

		//---------------------------------------------------------------
		//  Initialize the attribute to no flags.
		//---------------------------------------------------------------
		super.setTokens(new String[0]);

		//---------------------------------------------------------------
		//  Add the selected flags.
		//---------------------------------------------------------------
		if(flags.size() != 0)
		{
			// Matching uses the resource strings, so callers must pass the same display names that
			// setLabels added. A non-empty vector holding neither name leaves no token at all, not
			// "none".
			if(flags.contains(kbxResources.getString(MESSAGE)))
				super.addToken("data");

			if(flags.contains(kbxResources.getString(WORKFLOW)))
				super.addToken("workflow");
		}
		else
			super.addToken("none");

		m_oRas.ExitVoid("setMessageFlags()");
	}

	/**
	 * Returns a vector of the selected flags by their display names.
	 * @return A vector of the selected flags by their display names.
	 */
	public Vector getMessageFlags()
	{
		m_oRas.Entry("getMessageFlags()");

		// The "none" token maps to no display name, so a "none" attribute returns an empty vector.
		// The result is always message first, then workflow.
		Vector flags = super.getVector(), enabled_flags = new Vector();

		if(flags.contains("data"))
			enabled_flags.addElement(kbxResources.getString(MESSAGE));

		if(flags.contains("workflow"))
			enabled_flags.addElement(kbxResources.getString(WORKFLOW));

		return (Vector)m_oRas.ExitObject("getMessageFlags()", enabled_flags);
	}
}
