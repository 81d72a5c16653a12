package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * The kbxXmlMapAttributeTreeNode class represents the node that represents an attribute in the
 * tree. All data that is associated with the node needs to be defined in here. <i>text</i> is
 * just a reference to a concatenation of the types defined in the instance.
 *
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlMapDefaultValueTreeNode
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlMapEnumerationTreeNode
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlMapOtherTreeNode
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlBaseTreeNode
 */
public class kbxXmlMapAttributeTreeNode extends kbxXmlBaseTreeNode
{
	/**
	 *  Constructs the node by calling the super class with the given string.
	 *  Traces the construction.
	 *
	 *  @param attr The name of the attribute.
	 *  @param type The type of the attribute.
	 *  @param defType The default type of the attribute.
	 */
	public kbxXmlMapAttributeTreeNode(String attr, String type, String defType)
	{
		super(attr);
		m_oRas.Entry("kbxXmlMapAttributeTreeNode(String,String,String)");

		_attr = attr;
		_type = type;
		_defType = defType;
		// For attr "size", type "int" and defType "fixed", the text is "@size (Type=int, Default
		// Type=fixed)". A null part appends as "null".
		_text = new StringBuffer().append('@').append(attr).append(" (").append( "Type=").append( _type).append( ", ").append( "Default Type=").append( defType).append( ')').toString();

		// This makes the label show the composed text, while the user object stays the bare
		// attribute name.
		setName(_text);

		m_oRas.ExitVoid("kbxXmlMapAttributeTreeNode(String,String,String)");
	}

	/**
	 *  Returns the attribute associated with the instance.
	 *
	 * @return The attribute associated with this instance.
	 */
	public String getAttr()
	{
		return m_oRas.InOutString("getAttr()", _attr );
	}

	/**
	 * Returns the <code>text</code> built from the attribute, type and
	 * default type.
	 * <p>Overrides the Object's definition of this method.<p>
	 * Traces the execution.
	 *
	 * @return A text representing the instance.
	 */
	public String toString()
	{
		// This returns the composed text fixed at construction, even if setName is called later.
		return m_oRas.InOutString("getText()", _text );
	}

	/**
	 * Returns the type associated with the element.
	 *
	 * @return The type associated with this element.
	 */
	public String getType()
	{
		return m_oRas.InOutString("getType()", _type );
	}

	/**
	 * Returns the default type associated with the element.
	 *
	 * @return The default type associated with this element.
	 */
	public String getDefType()
	{
		return m_oRas.InOutString("getDefType()", _defType );
	}

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxXmlMapAttributeTreeNode");
	private String _attr	= null;
	private String _type	= null;
	private String _defType	= null;
	private String _text	= null;
}
