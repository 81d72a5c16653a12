/*
 * Wraps an XML tree and builds kbxMdrTreeElement wrappers for its root and its element list,
 * creating new wrappers on every call. Each method's result is passed through the matching trace
 * exit call and returned from it. A null tree makes getRoot return null, the model-type check
 * return true, and getRootElems return an empty array.
 */
package com.rallanix.roma.kbxplugin.Mdr.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.mf.KrrJXmlElem;
import com.rallanix.roma.krr.mf.KrrJXmlTree;

public class kbxMdrTree 
{

	public kbxMdrTree (KrrJXmlTree oXmlTree)
	{
		m_oRas.Entry("kbxMdrTree");

		m_oXmlTree = oXmlTree;

		m_oRas.ExitVoid("kbxMdrTree");

	} // <init>


	public kbxMdrTreeElement getRoot()
	{
		m_oRas.Entry("getRoot");

		kbxMdrTreeElement oReturn = null;

		if (m_oXmlTree != null)
		{
			oReturn = new kbxMdrTreeElement(m_oXmlTree.getRoot());
		} // if

		return (kbxMdrTreeElement) m_oRas.ExitObject("getRoot", oReturn);

	} // getRoot

	public boolean isRootModelTypeUnknown()
	{
		m_oRas.Entry("isRootModelTypeUnknown");

		// Starting at true means a null tree reports the root model type as unknown.
		boolean bReturn = true;
		kbxMdrTreeElement oElem= null;

		if (m_oXmlTree != null)
		{
			oElem = new kbxMdrTreeElement(m_oXmlTree.getRoot());

			if (oElem != null)
			{
				// Model types 1 and 3 both count as unknown; any other value returns false.
				if ((oElem.getModelType() == 1) ||
					(oElem.getModelType() == 3))
				{
					bReturn = true;
				} // if
				else
				{
					bReturn = false;
				}
			} // if
		} // if

		return m_oRas.ExitBoolean("isRootModelTypeUnknown", bReturn);

	} // isRootModelTypeUnknown

	public kbxMdrTreeElement[] getRootElems()
	{
		m_oRas.Entry("getRootElems");

		kbxMdrTreeElement[] aReturn = null;
		KrrJXmlElem[] aElems = null;

		if (m_oXmlTree != null)
		{
			aElems = m_oXmlTree.getElems();
		} // if

		if (aElems != null)
		{
			aReturn = new kbxMdrTreeElement[aElems.length];
			for (int i=0; i < aReturn.length; i++)
			{
				aReturn[i] = new kbxMdrTreeElement(aElems[i]);
			} // for
		} // if
		else
		{
			// Callers always get an array, never null, so they can loop without a null check.
			aReturn = new kbxMdrTreeElement[0];
		} // else

		return (kbxMdrTreeElement[]) m_oRas.ExitObjectArray("getRootElems", 
				aReturn);

	} // getRootElems

    private static kbxRasTrace m_oRas = 
        new kbxRasTrace("kbxMdrTree");

	/**
	 * May be null, so each method checks it before use.
	 */
	private KrrJXmlTree m_oXmlTree;

} // kbxMdrTree
