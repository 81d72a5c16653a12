/*
 * Adds tabbed pages to the base dialog by putting each page both in a JTabbedPane and in a
 * parallel list, so a pane index also indexes the list. Validation has every page record its
 * errors in one shared error object, then selects the first page that failed. The no-argument form
 * creates that object, displays its errors and keeps it for getErrorObj. Page Up and Page Down
 * move one tab back or forward, next to the base dialog's Escape binding.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

/**
 * Base for all dialogs with JTabbedPane
 **/
public abstract class kbxBaseTabDialog extends kbxBaseDialog {
	protected JTabbedPane m_oJTabbedPane = null;

	//Tab pages
	//*** For each addTab a corresponding entry *** 
	private Vector m_oTabs = null;
	// Error detected in Tabs
	private kbxValidationErrors m_oError = null;

	// Tracing object
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxBaseTabDialog");

	/**
	 * Main application constructor
	 * @param kbxBCanv the canvas providing the owning frame
	 * @param isChange the modality
	 **/
	public kbxBaseTabDialog( kbxBaseCanvas kbxBCanv, boolean isChange ) {
		super( kbxBCanv, isChange );
		m_oRas.EntryConstructor(this, "kbxBaseCanvas,boolean");
		m_oJTabbedPane = new JTabbedPane();
		m_oTabs = new Vector();
		m_oRas.ExitConstructor("kbxBaseCanvas,boolean");
	}

	/**
	* Add a new tab
	*/
	public void addTab(kbxTab oKbxTab, String varsLBKey) {
		m_oRas.Entry("addTab()");
		// These two adds must stay paired, because getTab finds an index in the pane and reads the
		// same index from m_oTabs.
		m_oJTabbedPane.addTab(varsLBKey, oKbxTab);
		m_oTabs.addElement(oKbxTab);
		m_oRas.ExitVoid("addTab()");
	}
	
	/**
	 *  Get the number of tabs
	 */
	public int numTabs() {
		return( m_oRas.InOutInt("numTabs()", m_oTabs.size()) );
	}

	/**
	 *	Get tab at the given index
	 */
	public kbxTab getTabAt(int i) {
		return( (kbxTab)m_oRas.InOutObject("getTabAt()", m_oTabs.elementAt(i)) );
	}

	/**
	 *	Get tab with selected title
	 */
	public kbxTab getTab(String T_id) {
		m_oRas.Entry("getTab");
		int n=m_oJTabbedPane.getTabCount();
		int m=-1;
		// Takes the first tab whose title equals T_id; if none matches, t stays null.
		for(int i=0;i<n;i++){
			if((m_oJTabbedPane.getTitleAt(i)).equals(T_id)){
				m=i;
				break;
			}
		}
		kbxTab t=null;
		if(m>-1) t=getTabAt(m);
		return( (kbxTab)m_oRas.ExitObject("getTabAt",t) );
	}

	/**
	 * Validate tabs information.
	 */
	public boolean validateInput(kbxValidationErrors oErrorObj) {
		m_oRas.Entry("validateInput(kbxValidationErrors)");
		int numberfTab = numTabs();
		int selectfTab = -1;
		// Goes from the last tab down and never stops early, so every tab adds its errors and
		// selectfTab ends on the lowest failing index: if tabs 1 and 3 fail, tab 1 is selected.
		for(int i = numberfTab-1; i >= 0; i--){
			if(!(getTabAt(i).validateInput(oErrorObj))) selectfTab=i;
		}
		boolean noError = !(oErrorObj.inError());
		if (!noError)
			m_oJTabbedPane.setSelectedIndex(selectfTab);

		return( m_oRas.ExitBoolean("validateInput(kbxValidationErrors)", noError) );
	}

	//Specific Previous/next for a TabbedPane
	private static class ActionPrevTab extends AbstractAction {
		private final kbxBaseTabDialog dialog;

		private ActionPrevTab(kbxBaseTabDialog dialog) {
			this.dialog = dialog;
		}

		/**
		 * The pane is read when the key is pressed; on the first tab, or with no selection (-1),
		 * nothing changes.
		 */
		public void actionPerformed(ActionEvent e) {
			int i= dialog.m_oJTabbedPane.getSelectedIndex();
			if(i>0) dialog.m_oJTabbedPane.setSelectedIndex(i-1);
		}
	}

	private static class ActionSuccTab extends AbstractAction {
		private final kbxBaseTabDialog dialog;

		private ActionSuccTab(kbxBaseTabDialog dialog) {
			this.dialog = dialog;
		}

		public void actionPerformed(ActionEvent e) {
			int i= dialog.m_oJTabbedPane.getSelectedIndex();
			// With no selection, -1 + 1 selects tab 0; on the last tab, i reaches the tab count
			// and nothing changes.
			i=i+1;
			if(i<dialog.m_oJTabbedPane.getTabCount()) dialog.m_oJTabbedPane.setSelectedIndex(i);
		}
	}

	//Extends base class	
	protected JRootPane createRootPane() {
		// JDialog's constructor calls this before this class's fields are set, so the actions keep
		// only the dialog and look up m_oJTabbedPane at key press.
		JRootPane pane = super.createRootPane();
		pane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
			.put(
				KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
				"PrevTabCommand"
			);
		pane.getActionMap()
			.put(
				"PrevTabCommand",
				new ActionPrevTab(this)
			);
		pane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
			.put(
				KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
				"SuccTabCommand"
			);
		pane.getActionMap()
			.put(
				"SuccTabCommand",
				new ActionSuccTab(this)
			);
		return pane;
	}

	//Validates all tabs into a fresh m_oError and displays the errors found.
	protected boolean validateInput() {
		m_oRas.Entry("validateInput");
		// Each call starts a fresh error object, dropping earlier errors; getErrorObj returns null
		// until the first call.
		m_oError = new kbxValidationErrors();

		boolean noError = this.validateInput(m_oError);
		if (!noError)
			m_oError.displayValidationErrors();

		return( m_oRas.ExitBoolean("validateInput", noError) );
	}

	public kbxValidationErrors getErrorObj() {
		return( m_oError );
	}
}
