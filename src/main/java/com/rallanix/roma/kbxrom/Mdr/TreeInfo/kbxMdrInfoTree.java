/*
 * Provides a tree whose nodes supply their own children and descriptions, with an optional info
 * panel that describes the selected node. The tree's private model asks each Node for its children
 * vector. A selection listener passes the new lead path to the InfoPanel, which shows the node's
 * compact info component and enables a Details button holding the node's name/value pairs.
 * Pressing Details opens the modal details dialog. Call setInfoPanel to link a panel and setRoot
 * to fill or clear the tree.
 */
package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTree;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

// This is a trivial tree component that displays tree nodes and shows an
// informative small panel describing the selected node
public class kbxMdrInfoTree extends kbxTree
{
  // class definition

  public interface Node
  {
    /**
     * Either info call may return null: a null compact component means nothing is shown, and null
     * details disable the Details button.
     */
    public JComponent getInfoMini (TreePath path);
    public kbxNameValuePair[] getInfoDetails (TreePath path);

    public String getActionString (TreePath path);
    /**
     * A null vector makes getChildCount report 0, so the node shows as a leaf.
     */
    public Vector getChildren ();
  }


  // info panel

  public static class InfoPanel extends kbxPanel
  {
    public InfoPanel ()
    {
      super(new GridBagLayout());
      GridBagConstraints GBC = new GridBagConstraints();

      m_pnlInfoPlaceholder = new kbxPanel(new BorderLayout());
      m_btnDetails = new ButtonDetails();

      GBC.insets = new Insets(0,5,0,0);
      GBC.anchor = GridBagConstraints.NORTH;
      GBC.fill = GridBagConstraints.BOTH;
      GBC.gridx = GridBagConstraints.RELATIVE;
      GBC.gridy = 0;
      GBC.gridwidth = 1;
      GBC.gridheight = 1;
      GBC.weightx = 1.0;
      GBC.weighty = 1.0;
      add(m_pnlInfoPlaceholder, GBC);

      GBC.fill = GridBagConstraints.HORIZONTAL;
      GBC.weightx = 0.0;
      add(m_btnDetails, GBC);
    }


    public void setInfo (TreePath tp)
    {
      // Old contents are cleared first so that each selection shows only its own node's info; with
      // a null path the area stays empty.
      m_pnlInfoPlaceholder.removeAll();

      if (tp != null)
      {
        // Every path component must implement Node, or this cast fails.
        Node node = (Node)(tp.getLastPathComponent());

        JComponent mini = node.getInfoMini(tp);
        if (mini != null)
          m_pnlInfoPlaceholder.add(mini, BorderLayout.CENTER);

        m_btnDetails.setDetails(node.getInfoDetails(tp));
      }
      else
        m_btnDetails.setDetails(null);

      // Children changed after layout, so the placeholder is revalidated and repainted to show
      // them.
      m_pnlInfoPlaceholder.validate();
      m_pnlInfoPlaceholder.repaint();
    }


    private static class ButtonDetails
      extends kbxButton
      implements ActionListener
    {
      private kbxNameValuePair[] m_details;

      public ButtonDetails ()
      {
        super(kbxResources.getString(kbxMdrInfoTree.BUTTON_DETAILS));
        setToolTipText(kbxResources.getString(kbxMdrInfoTree.BUTTON_DETAILS_TIP));
        addActionListener(this);

        // The button starts with no details, so it begins disabled.
        setDetails(null);
      }


      public void actionPerformed (ActionEvent event)
      {
        // The dialog is modal, so setVisible blocks until Close hides it, and dispose then
        // releases the window. A fresh dialog is built on each press.
        kbxMdrDetailsDialog dlg = new kbxMdrDetailsDialog(m_details);
        dlg.setVisible(true);
        dlg.dispose();
      }


      public void setDetails (kbxNameValuePair[] details)
      {
        m_details = details;
        // Null details disable the button, so the dialog is never built from a null array.
        setEnabled(m_details != null);
      }
    }


    private kbxPanel m_pnlInfoPlaceholder = null;
    private ButtonDetails m_btnDetails = null;
  }


  // main definition

  public static final String CLASSID          = kbxMdrInfoTree.class.getName();

  public static final String BUTTON_DETAILS     = CLASSID + "101";
  public static final String BUTTON_DETAILS_TIP = CLASSID + "102";


  // members

  private Model m_model = null;
  private Node m_root = null;
  private InfoPanel m_pnlInfo = null;

  private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);


  public kbxMdrInfoTree ()
  {
    // With no model at first, the tree is empty until setRoot supplies a root.
    super((TreeModel)null);
    m_model = new Model();

    setCellRenderer(new Renderer());
    addTreeSelectionListener(new LocalSelectionListener());
  }


  public void setInfoPanel (InfoPanel pnl)
  {
    m_pnlInfo = pnl;
  }


  public void setRoot (Node node)
  {
    m_root = node;

    if (m_root != null)
    {
      // If the private model is already installed, it is told to reload rather than set again. A
      // null root removes the model entirely.
      if (getModel() == m_model)
        m_model.fireReload();
      else
        setModel(m_model);
    }
    else
      setModel(null);
  }
 

  // local helpers
 
  private class LocalSelectionListener
    implements TreeSelectionListener
  {
    public void valueChanged (TreeSelectionEvent event)
    {
      // The panel is optional. The new lead path is null when the selection is cleared, and
      // setInfo turns that into an empty panel with the button disabled.
      if (m_pnlInfo != null)
        m_pnlInfo.setInfo(event.getNewLeadSelectionPath());
    }
  }


  private class Model extends AbstractModel
  {
    public Object getRoot ()
    {
      return m_root;
    }


    public Object getChild (Object parent, int index)
    {
      // The index is a position in the node's cached children vector.
      return ((Node)parent).getChildren().elementAt(index);
    }


    public int getChildCount (Object parent)
    {
      Vector v = ((Node)parent).getChildren();
      return (v != null)? v.size() : 0;
    }


    public int getIndexOfChild (Object parent, Object child)
    {
      Vector v = ((Node)parent).getChildren();
      int ib = v.size();

      int result = -1;

      for (int ii = 0; ii < ib; ii++)
      {
        // Children are matched by identity, not by equals, and the method returns -1 when the
        // child is not among the parent's children.
        if (v.elementAt(ii) == child)
        {
          result = ii;
          break;
        } 
      }

      return result;
    }
  }
}
