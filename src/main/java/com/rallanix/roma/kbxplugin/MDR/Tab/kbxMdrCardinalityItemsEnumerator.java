package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroup;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroupItem;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrStructureTreeNode;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Enumerates the sibling tree-elements of type 4 with a maximum cardinality of one
 */
public class kbxMdrCardinalityItemsEnumerator
{
    /**
     * Constructor
     */
    public kbxMdrCardinalityItemsEnumerator(kbxMdrStructureTreeNode oTreeNode)
    {
        // The node is only stored here; siblings are collected fresh on each toVector call.
        m_oRas.Entry("kbxMdrCardinalityItemsEnumerator");
        m_oTreeNode = oTreeNode;
        m_oRas.ExitVoid("kbxMdrCardinalityItemsEnumerator");
    }


    /**
     * Returns the enumeration as a Vector
     */
    public Vector toVector()
    {
        // The result stays empty when the node is null, is inserted as a child, has no parent, or
        // its parent has no group.
        Vector oVector = new Vector();
        if (m_oTreeNode != null)
        {
            kbxMdrGroup mdrGroup = null;
            kbxMdrGroupItem mdrGroupItem = null;
            kbxMdrStructureTreeNode oParent = null;

            if (m_oTreeNode.isInsertAsChild())
            {
                // insert as new child...don't need parent
                oParent = null;
                mdrGroup = null;
            }
            else
            {
                // insert as sibling...need parent group
                oParent = (kbxMdrStructureTreeNode) m_oTreeNode.getParent();
                if (oParent != null)
                    mdrGroup = oParent.getGroup();
            }

            if (mdrGroup != null && oParent != null)
            {
                Enumeration oEnum = oParent.children();
                while (oEnum.hasMoreElements())
                {
                    // Is this current node one that is being inserted/pasted?
                    // If so, we are done with siblings
                    kbxMdrStructureTreeNode oNode = (kbxMdrStructureTreeNode) oEnum
                            .nextElement();
                    // For insert states 3 and 5 the node itself is excluded: the loop stops before
                    // looking at it.
                    if (oNode == m_oTreeNode
                            && ((m_oTreeNode.getInsertState() == kbxMdrStructureTreeNode.INSERT_BEFORE)
                                    || (m_oTreeNode.getInsertState() == kbxMdrStructureTreeNode.UPDATE)))
                    {
                        break;
                    }

                    mdrGroupItem = oNode.getGroupItem();
                    // Only type-4 nodes with a maximum cardinality of exactly 1 add their item
                    // name, in the parent's child order; duplicates are kept.
                    if (oNode.getType() == kbxMdrStructureTreeNode.TYPE_NUMBER)
                    {
                        if (mdrGroupItem.getCardinality().getMax() == 1)
                        {
                            // Maximum cardinality must be of one
                            oVector.add(mdrGroupItem.getItemName());
                        }
                    }

                    // We are done if we got the control variable..
                    if (oNode == m_oTreeNode)
                    {
                        // Stopping here limits the result to siblings before the node, plus the
                        // node unless it was excluded above.
                        break;
                    }
                }
            }
        }
        return (oVector);
    }


    // Private data
    private kbxMdrStructureTreeNode m_oTreeNode = null;
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrCardinalityItemsEnumerator");

}
