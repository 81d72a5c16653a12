/*
 * Extends JTree with a double-click hook, a conditional Escape binding and icon rendering for
 * custom node types. A left-button double click on a node row calls doubleClickAction, which
 * subclasses override. Renderer draws IconNode and MultiIconNode values itself and leaves other
 * values to the default renderer; MultiIcon paints several icons side by side. AbstractModel
 * supplies listener bookkeeping and a whole-tree reload event for TreeModel implementations.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class kbxTree extends JTree {

	public kbxTree() {
		addMouseListener(new LocalMouseListener(this));
		m_ras.InOutVoid(CLASSID + "()");
	}

	public kbxTree(TreeNode root) {
		super(root);
		addMouseListener(new LocalMouseListener(this));
		// A toggle click count this high means a double click never expands or collapses the node,
		// leaving double clicks to doubleClickAction.
		setToggleClickCount(65535);
		m_ras.InOutVoid(CLASSID + "(TreeNode)");
	}

	public kbxTree(TreeModel model) {
		super(model);
		addMouseListener(new LocalMouseListener(this));
		setToggleClickCount(65535);
		m_ras.InOutVoid(CLASSID + "(TreeModel)");
	}

	public void doubleClickAction(TreePath path) {
	}

	public void setUI(TreeUI ui) {
		super.setUI(ui);
		// Escape is only handled while editing, delegating to the standard handler
		KeyStroke escKey = KeyStroke.getKeyStroke(27, 0);
		// The Escape action already bound is read before the binding is replaced, so ActionEsc can
		// delegate to it; swapping these steps would make it wrap itself.
		ActionListener action = getActionForKeyStroke(escKey);
		// Input map 1 is JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so the binding also
		// applies while a child such as the cell editor has focus.
		getInputMap(1).put(escKey, "EscCommand");
		getActionMap().put("EscCommand", new ActionEsc(this, action));
	}

	/**
	 * Turns a missing class into a NoClassDefFoundError, an unchecked error, so callers in static
	 * initializers need no try block.
	 */
	private static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	public static final String CLASSID;
	private static kbxRasTrace m_ras;
	static Class kbxTreeClass;
	static Class treeModelListenerClass;

	static 
	{
		// Loads and caches this class once, so CLASSID becomes its fully qualified name for trace
		// labels.
		CLASSID = (kbxTreeClass == null ? (kbxTreeClass = loadClass("com.rallanix.roma.kbxrom.GuiToolkit.kbxTree")) : kbxTreeClass).getName();
		m_ras = new kbxRasTrace("kbxTree");

	}

	public static class Renderer extends DefaultTreeCellRenderer {

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
			if(value instanceof IconNode) {
				IconNode iconNode = (IconNode)value;
				String text = iconNode.getName();
				// The open icon is asked for only when the node is expanded and has children; a
				// collapsed node or a leaf gets the closed one.
				Icon icon = iconNode.getIcon(expanded && !leaf);
				this.hasFocus = hasFocus;
				this.selected = selected;
				setText(text);
				setForeground(selected ? getTextSelectionColor() : getTextNonSelectionColor());
				if(!tree.isEnabled()) {
					setEnabled(false);
					setDisabledIcon(icon);
				} else {
					setEnabled(true);
					setIcon(icon);
				}
				setComponentOrientation(tree.getComponentOrientation());
				return this;
			}
			if(value instanceof MultiIconNode) {
				MultiIconNode iconNode = (MultiIconNode)value;
				String text = iconNode.getName();
				Icon icons[] = iconNode.getIcons(expanded && !leaf);
				// One MultiIcon is reused for every cell; this works because the returned
				// component is painted before the next call replaces its icons.
				if(m_multiIcon == null)
					m_multiIcon = new MultiIcon();
				m_multiIcon.setIcons(icons);
				this.hasFocus = hasFocus;
				this.selected = selected;
				setText(text);
				setForeground(selected ? getTextSelectionColor() : getTextNonSelectionColor());
				if(!tree.isEnabled()) {
					setEnabled(false);
					setDisabledIcon(m_multiIcon);
				} else {
					setEnabled(true);
					setIcon(m_multiIcon);
				}
				setComponentOrientation(tree.getComponentOrientation());
				return this;
			} else {
				return super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
			}
		}

		private MultiIcon m_multiIcon;

		public Renderer() {
			m_multiIcon = null;
		}
	}

	public static class MultiIcon implements Icon {

		/**
		 * Width is the sum and height the maximum: icons of 16x16 and 8x20 give a 24x20 icon. An
		 * empty array gives 0x0.
		 */
		public void setIcons(Icon icons[]) {
			m_icons = icons;
			m_width = 0;
			m_height = 0;
			for(int i = 0; i < m_icons.length; i++) {
				m_width += m_icons[i].getIconWidth();
				m_height = Math.max(m_icons[i].getIconHeight(), m_height);
			}

		}

		/**
		 * Icons are painted left to right at the same y, each shifted by the widths before it, so
		 * shorter icons line up along the top.
		 */
		public void paintIcon(Component c, Graphics g, int x, int y) {
			for(int i = 0; i < m_icons.length; i++) {
				m_icons[i].paintIcon(c, g, x, y);
				x += m_icons[i].getIconWidth();
			}

		}

		public int getIconWidth() {
			return m_width;
		}

		public int getIconHeight() {
			return m_height;
		}

		private Icon m_icons[];
		private int m_width;
		private int m_height;

		public MultiIcon() {
			m_icons = null;
		}

		public MultiIcon(Icon icons[]) {
			m_icons = null;
			setIcons(icons);
		}
	}

	public static interface MultiIconNode {

		public abstract String getName();

		public abstract Icon[] getIcons(boolean flag);
	}

	public static interface IconNode {

		public abstract Icon getIcon(boolean flag);

		public abstract String getName();
	}

	public static abstract class AbstractModel
			implements TreeModel {

		public boolean isLeaf(Object node) {
			// Any node with no children counts as a leaf, even one that could gain children later.
			return getChildCount(node) == 0;
		}

		public void valueForPathChanged(TreePath path, Object newValue) {
		}

		public void addTreeModelListener(TreeModelListener l) {
			m_listeners.add(treeModelListenerClass == null ? (treeModelListenerClass = kbxTree.loadClass("javax.swing.event.TreeModelListener")) : treeModelListenerClass, l);
		}

		public void removeTreeModelListener(TreeModelListener l) {
			m_listeners.remove(treeModelListenerClass == null ? (treeModelListenerClass = kbxTree.loadClass("javax.swing.event.TreeModelListener")) : treeModelListenerClass, l);
		}

		public void fireReload() {
			Object list[] = m_listeners.getListenerList();
			TreeModelEvent e = new TreeModelEvent(this, new Object[] {
				getRoot()
			});
			// EventListenerList stores class and listener pairs, so the loop steps by two from the
			// end and takes the listener at i + 1, notifying in reverse order of adding.
			for(int i = list.length - 2; i >= 0; i -= 2)
				((TreeModelListener)list[i + 1]).treeStructureChanged(e);

		}

		private EventListenerList m_listeners = new EventListenerList();
	}

	private static class LocalMouseListener extends MouseAdapter {

		private final kbxTree tree;
		public void mousePressed(MouseEvent e) {
			if(SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
				TreePath path = tree.getPathForLocation(e.getX(), e.getY());
				// The path is null when the click is not on a node row, so clicks on empty space
				// are ignored.
				if(path != null)
					tree.doubleClickAction(path);
			}
		}

		private LocalMouseListener(kbxTree tree) {
			this.tree = tree;
		}
	}

	private static class ActionEsc extends AbstractAction {

		public boolean isEnabled() {
			// While this returns false Swing treats the binding as not handled, so outside editing
			// Escape goes on to other bindings such as an enclosing dialog.
			return tree.isEditing();
		}

		public void actionPerformed(ActionEvent e) {
			// The handler is null when no Escape action was bound before setUI.
			if(m_stdHandler != null)
				m_stdHandler.actionPerformed(e);
		}

		private ActionListener m_stdHandler;
		private final kbxTree tree;

		public ActionEsc(kbxTree tree, ActionListener m_stdHandler) {
			this.tree = tree;
			this.m_stdHandler = m_stdHandler;
		}
	}

}
