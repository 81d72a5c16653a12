package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * The kbxXmlMapOtherTreeNode class represents the node that represents an other type in the
 * tree. All data that is associated with the node needs to be defined in here.
 *
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlMapAttributeTreeNode
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlMapDefaultValueTreeNode
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlMapEnumerationTreeNode
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlBaseTreeNode
 */
public class kbxXmlMapOtherTreeNode extends kbxXmlBaseTreeNode
{
	/**
	 *  Constructs the node by calling the super class with the given string.
	 *  Traces the construction. Parses any information associated with the name.
	 *
	 *  @param name The instance name.
	 *  @param plain If the name is truly the name, or if it must be parsed.
	 */
	public kbxXmlMapOtherTreeNode(String name, boolean plain)
	{
		super(name);
		m_oRas.Entry("kbxXmlMapOtherTreeNode(String)");

		// A plain name is shown as given. Group, definition and help become empty strings, not
		// null.
		if (plain)
		{
			_group = "";
			_text = name;
			_definition = "";
			_help = "";

			setName(name);
		}
		else
		{
			// Otherwise the name is split by the parser and the parsed text is displayed. The
			// unparsed string stays as the user object.
			kbxMdrOpInfoParser oParse = new kbxMdrOpInfoParser(name);
			_group = oParse.getGroup();
			_text = oParse.getText();
			_definition = oParse.getDefinition();
			_help = oParse.getHelp();

			setName(_text);
		}

		m_oRas.ExitVoid("kbxXmlMapOtherTreeNode(String)");
	}

	/**
	 * Returns the group associated with this node instance.
	 *
	 * @return The group associated with this node instance.
	 */
	public String getGroup()
	{
		// This returns an empty string for plain nodes, otherwise whatever the parser extracted.
		return m_oRas.InOutString("getGroup()", _group );
	}

	/**
	 * Returns the text associated with this node instance.
	 *
	 * @return The text associated with this node instance.
	 */
	public String getText()
	{
		return m_oRas.InOutString("getText()", _text );
	}

	/**
	 * Returns the definition associated with this node instance.
	 *
	 * @return The definition associated with this node instance.
	 */
	public String getDefinition()
	{
		return m_oRas.InOutString("getDefinition()", _definition );
	}

	/**
	 * Returns the help associated with this node instance.
	 *
	 * @return The help associated with this node instance.
	 */
	public String getHelp()
	{
		return m_oRas.InOutString("getHelp()", _help );
	}

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxXmlMapOtherTreeNode");
	private String	_group			= null;
	private String	_text			= null;
	private String	_definition		= null;
	private String	_help			= null;
}
