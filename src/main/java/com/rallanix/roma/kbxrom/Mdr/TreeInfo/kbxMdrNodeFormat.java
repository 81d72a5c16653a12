/*
 * Base class for tree nodes: it holds a name, an icon array and an optional root name, and
 * implements the tree's Node contract. Subclasses supply content through fillChildren and
 * fillDetails. Children are built once on first request and cached, while details are rebuilt into
 * a new array on each request. The action string is a dotted path name built by walking the tree
 * path back toward the root, with tokens quoted where needed.
 */
package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTree;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.tree.TreePath;

public abstract class kbxMdrNodeFormat
  implements kbxTree.MultiIconNode, kbxMdrInfoTree.Node
{
  // constants

  public static final String CLASSID = kbxMdrNodeFormat.class.getName();


  // members

  protected String   m_name = null;
  protected Icon[]   m_icons = null;

  private   String   m_rootName = "";
  /**
   * This flag is set once fillChildren has run. m_children stays null when fillChildren added
   * nothing, and the tree model treats that as a leaf.
   */
  private   boolean  m_childrenCreated = false;
  private   Vector   m_children = null;

  /**
   * Used by quoteToken: a token stays unquoted only if it starts with one of these characters and
   * contains none of m_invalidChars.
   */
  private static final String m_validFirstChars =
    "_:@$#ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
  private static final String m_invalidChars = ".~!()";

  private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);


  // code for class

  public kbxMdrNodeFormat ()
  {
  }


  public kbxMdrNodeFormat (String name, Icon[] icons)
  {
    m_name = name;
    m_icons = icons;
  }


  // interface implementations

  // MultiIconNode

  public String getName ()
  {
    return m_name;
  }

  public Icon[] getIcons (boolean expanded)
  {
    return m_icons;
  }


  // kbxMdrInfoTree.Node

  public JComponent getInfoMini(TreePath tp)
  {
    return null;    
  }
    

  /**
   * Returns null rather than an empty array when fillDetails adds nothing, which leaves the
   * Details button disabled.
   */
  public kbxNameValuePair[] getInfoDetails (TreePath tp)
  {
    Vector v = new Vector();
    fillDetails(v);

    kbxNameValuePair[] details = null;

    int cDetails = v.size();
    if (cDetails > 0)
    {
      details = new kbxNameValuePair[cDetails];
      v.copyInto(details);
    }

    return details;
  }


  public String getActionString (TreePath tp)
  {
    // For example, at B on the path [root, A, B] the depth is 3, so calcFullName(tp, 2) gives
    // "A.B". At the root the depth is 1, so the root name is returned instead.
    int node_depth = tp.getPathCount();
    return (node_depth > 1)?
      calcFullName(tp, node_depth - 1) : getRootName();
  }


  public Vector getChildren ()
  {
    if (!m_childrenCreated)
    {
      Vector kids = new Vector();
      fillChildren(kids);

      if (kids.size() > 0)
        m_children = kids;

      m_childrenCreated = true;
    }

    return m_children;
  }


  // accessor for root name
  public String getRootName ()
  {
    return m_rootName;
  }

  public void setRootName (String name)
  {
    m_rootName = name;
  }


  // primitives
  protected void appendIcon (Icon icon)
  {
    // Grows the array by one, copying the old icons and placing the new one last; m_icons must
    // already be non-null.
    int ib_old = m_icons.length;
    Icon[] icons = new Icon[ib_old + 1];

    for (int ii = 0; ii < ib_old; ii++)
      icons[ii] = m_icons[ii];

    icons[ib_old] = icon;
    m_icons = icons;
  }


  // helpers
  protected static String quoteToken (String s)
  {
    boolean bQuote = false;

    // A token is quoted when its first character is outside the valid set or when it contains any
    // invalid character. "abc" stays as it is, while "1abc" and "a.b" become "'1abc'" and "'a.b'".
    // s must be non-empty.
    if (m_validFirstChars.indexOf(s.charAt(0)) >= 0)
    {
      for (int ii = 0; ii < m_invalidChars.length(); ii++)
      {
        if (s.indexOf(m_invalidChars.charAt(ii)) >= 0)
        {
          bQuote = true;
          break;
        }
      }
    }
    else
      bQuote = true;

    if (bQuote)
      s = "'" + s + "'";

    return s;
  }


  protected static JComponent calcInfoMiniDescription
    (String description)
  {
    JComponent lblDescription = null;

    // A null or blank description yields null, so setInfo adds no label to the info panel.
    if (!kbxStringEdits.isStringNullOrSpace(description))
    {
      lblDescription = new kbxLabel("Description: " + description);
    }

    return lblDescription;
  }


  protected String calcFullName (TreePath tp, int iMax)
  {
    String name = quoteToken(getName());
    // Recurses toward the root through the path component before this one. The root, at index 0,
    // yields an empty prefix, so the root never appears in the result and the first segment has no
    // leading dot.
    if (iMax > 0)
    {
      kbxMdrNodeFormat node = 
        (kbxMdrNodeFormat)tp.getPathComponent(iMax - 1);
      String prefix = node.calcFullName(tp, iMax - 1);

      return kbxStringEdits.isStringNullOrSpace(prefix)?
        name : (prefix + "." + name);
    }

    return "";
  }


  // overridables

  protected abstract void fillChildren (Vector children);
  protected abstract void fillDetails  (Vector details);
}
