package com.rallanix.roma.kbxplugin.Mdr.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.mf.KrrJXmlAttr;
import com.rallanix.roma.krr.mf.KrrJXmlElem;

/**
 * Wraps one KrrJXmlElem. Child and attribute wrappers are built anew on every call, so two calls
 * never return the same wrapper objects.
 */
public class kbxMdrTreeElement
{

	/*.................... Define tracing group and class id .....*/
	private static kbxRasTrace m_oRas =
								new kbxRasTrace("kbxMdrTreeElement");

	/*.................... Private instance variables .............*/
	private KrrJXmlElem m_oXmlTreeElem;				//The element

	/**
	 * Constructing this already reads the element's attributes. A null element therefore fails
	 * here, not at a later getter.
	 */
	public kbxMdrTreeElement(KrrJXmlElem oXmlTreeElem)
	{
		m_oRas.Entry("kbxMdrTreeElement");

		m_oXmlTreeElem = oXmlTreeElem;
		//Note: Children are not instantiated here, only through getChildren()
		getAttributes();

		m_oRas.ExitVoid("kbxMdrTreeElement");
	}

	/* Module Elements */

	public String getName()
	{
		return m_oRas.InOutString("getName",m_oXmlTreeElem.getName());
	}

	/**
	 * Builds one level only. Each child's own children are wrapped when getChildren() is called on
	 * that child.
	 */
	public kbxMdrTreeElement[] getChildren()
	{
		m_oRas.Entry("getChildren");

		kbxMdrTreeElement[] oRet = null;

		//Get children and return them in the array
		KrrJXmlElem[] oXmlChildren = m_oXmlTreeElem.getChildElems();

		int children = oXmlChildren.length;
		// An element with no children yields a zero-length array, not null.
		oRet = new kbxMdrTreeElement[children];

		for (int i=0; i < children; i++)
		{
			oRet[i] = new kbxMdrTreeElement(oXmlChildren[i]);
		}

		return (kbxMdrTreeElement[]) m_oRas.ExitObjectArray("getChildren",oRet);
	}

	/* Module Attributes */

	public kbxMdrTreeAttribute[] getAttributes()
	{
		m_oRas.Entry("getAttributes");

		kbxMdrTreeAttribute[] oRet = null;

		//Get attributes and return them in the array
		KrrJXmlAttr[] oXmlAttributes = m_oXmlTreeElem.getAttributes();

		int attributes = oXmlAttributes.length;
		oRet = new kbxMdrTreeAttribute[attributes];

		for (int i = 0; i < attributes; i++)
		{
			oRet[i] = new kbxMdrTreeAttribute(oXmlAttributes[i]);
		}

		return (kbxMdrTreeAttribute[]) m_oRas.ExitObjectArray("getAttributes",oRet);
	}

	/* Model Type */

	public int getModelType()
	{
		return m_oRas.InOutInt("getModelType",m_oXmlTreeElem.getModelType());
	}
}
