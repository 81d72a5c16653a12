package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.tree.TreeNode;

/**
 * Class which provides the base UI for the MDR
 * plug-in Detail tab dialogs.
 */
public abstract class kbxMdrTabDialog
	extends		kbxBaseTabDialog

{
    /**
     * Resource keys are built from CLASSID plus a numeric suffix, so CLASSID must stay
     * "kbxMdrTabDialog" for these keys to resolve.
     */
    public static final String CLASSID =
		"kbxMdrTabDialog";
    public static final String BUTTON_OK_TEXT = CLASSID + "102";
    public static final String BUTTON_OK_TIP = CLASSID + "104";
    public static final String BUTTON_CANCEL_TEXT = CLASSID + "106";
    public static final String BUTTON_CANCEL_TIP = CLASSID + "108";
    public static final String BUTTON_HELP_TEXT = CLASSID + "110";
    public static final String BUTTON_HELP_TIP = CLASSID + "112";

	// Public Constructors.
	/**
	 * @param oCanvas
	 *            <code>kbxBaseCanvas</code> parent.
	 * @param bModal
	 *            <code>boolean</code> flag to indicate dialog type.
	 * @param oPlugInInfo
	 *            <code>kbxPlugInInfo</code> object containing Plug-In
	 *            information.
	 * @param strHelpFile
	 *            <code>String</code> name of html help file.
	 * @param mdrRecord
	 *            <code>kbxMdrStructureTreeNode</code> selected tree node.
	 */
	public kbxMdrTabDialog(kbxBaseCanvas oCanvas,
				    boolean bModal,
				    kbxPlugInInfo oPlugInInfo,
				    String strHelpFile,
				    kbxMdrStructureTreeNode mdrRecord) {
		super(oCanvas, bModal);

		m_oRas.Entry("kbxMdrTabDialog");

		m_oPlugInInfo = oPlugInInfo;

		m_oSelectedNode = mdrRecord;

	    kbxPlugIn oPlugIn = m_oPlugInInfo.getStanzaPlugIn();

		setHelp(oPlugIn.getPlugInIndex().getHelpDirectory() +
			"/" + strHelpFile);

		// Set class components properties
		JComponent oContent = (JComponent) getContentPane();

		// setup size of the dialog
		Dimension oScreen = getToolkit().getScreenSize();
		// The dialog is 600x500, shrunk to the screen if smaller, then centred. On a 1024x768
		// screen it sits at (212, 134). On an 800x480 screen the height becomes 480 and y is 0.
		Dimension oDlg = new Dimension(600, 500);
		if (oDlg.height > oScreen.height)
			oDlg.height = oScreen.height;
		if (oDlg.width > oScreen.width)
			oDlg.width = oScreen.width;
		int x = (oScreen.width - oDlg.width) / 2;
		int y = (oScreen.height - oDlg.height) / 2;
		setSize(oDlg);
		setLocation(x, y);
		setResizable(false);

		// configure the button panel
		kbxPanel pnlButtons = new kbxPanel(new GridLayout(1, 3, 10, 0));
		pnlButtons.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

		// action for OK button
		m_btnOK = new kbxButton(kbxResources.getString(BUTTON_OK_TEXT));
		m_btnOK.setToolTipText(kbxResources.getString(BUTTON_OK_TIP));
		m_btnOK.setMnemonic(kbxResources.getAccelerator(BUTTON_OK_TEXT));
		m_btnOK.setDefaultCapable(true);
		// Enter triggers OK, so it goes through the same validation as a mouse click.
		getRootPane().setDefaultButton(m_btnOK);
		m_btnOK.addActionListener(new ActionOK());
		pnlButtons.add(m_btnOK);

		// action for Cancel button
		m_btnCancel = new kbxButton(kbxResources.getString(BUTTON_CANCEL_TEXT));
		m_btnCancel.setToolTipText(kbxResources.getString(BUTTON_CANCEL_TIP));
		m_btnCancel.setMnemonic(kbxResources.getAccelerator(BUTTON_CANCEL_TEXT));
		m_btnCancel.addActionListener(new ActionCancel());
		pnlButtons.add(m_btnCancel);

		// action for Help button
		m_btnHelp = new kbxButton(kbxResources.getString(BUTTON_HELP_TEXT));
		m_btnHelp.setToolTipText(kbxResources.getString(BUTTON_HELP_TIP));
		m_btnHelp.setMnemonic(kbxResources.getAccelerator(BUTTON_HELP_TEXT));
		m_btnHelp.addActionListener(new ActionHelp());
		pnlButtons.add(m_btnHelp);

		// Button row sits in SOUTH of _panel. Subclasses add their own content to _panel.
		_panel = new kbxPanel(new BorderLayout());
		_panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		_panel.add(pnlButtons, BorderLayout.SOUTH);
	    oContent.setLayout(new BorderLayout());
	    oContent.setBackground(Color.lightGray);
	    oContent.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
	    oContent.add(_panel, BorderLayout.CENTER);

		m_oRas.ExitVoid("kbxMdrTabDialog");
    }

    /**
     * Listeners call the overridable doOK/doCancel/doHelp, so subclass overrides are used.
     */
    private class ActionOK implements ActionListener
    {
        public void actionPerformed(ActionEvent e) {
            doOK();
        }
    }

    private class ActionCancel implements ActionListener
    {
        public void actionPerformed(ActionEvent e) {
            doCancel();
        }
    }

    private class ActionHelp implements ActionListener
    {
        public void actionPerformed(ActionEvent e) {
            doHelp();
        }
    }

	// Public methods.
	/**
	 * Add a tab to the set of tabs.
	 *
	 * @param oChild
	 *            <code>kbxIDTab</code> tab to be added.
	 * @param strTitle
	 *            <code>String</code> title of the tab.
	 */
	public void addTab(kbxIDTab oChild, String strTitle) {
		m_oRas.Entry("addTab(kbxIDTab, String)");

		super.addTab(oChild, strTitle);

		// Only the most recently added kbxIDTab is kept. setStanzaAttributes reads data from that
		// tab alone.
		m_oIdTab = oChild;

		m_oRas.ExitVoid("addTab(kbxIDTab, String)");
	}

	/**
	 * Add a tab to the set of tabs.
	 *
	 * @param oChild
	 *            <code>kbxTab</code> constituent tab to be added.
	 * @param strTitle
	 *            <code>String</code> title of the tab.
	 */
	public void addTab(kbxTab oChild, String strTitle) {
		m_oRas.Entry("addTab(kbxTab, String)");

		super.addTab(oChild, strTitle);

		m_oRas.ExitVoid("addTab(kbxTab, String)");
	}

	/**
	 * Callback for OK button press. Validate the contents of the
	 * tabs. If valid, pass the values on and exit the dialog, else
	 * stay in dialog.
	 *
	 * @see		#xferTo
	 */
	public void doOK() {
		m_oRas.Entry("doOK");

		// The base close happens only when validation and the attribute copy succeed. Otherwise
		// the dialog stays open with the errors shown.
		if (xferTo() == true)
			super.doOK();

		m_oRas.ExitVoid("doOK");
	}

	/**
	 * Copy information from the dialog tabs to the
	 * directory entry object.
	 *
	 * @return	<code>boolean</code> <i>true</i> if successful
	 */
	public boolean xferTo() {
		m_oRas.Entry("xferTo");

		// setAttributes never runs on invalid input, so the entry is not partly updated.
		if (validateInput() == true) {
			// set the stanza attributes
			setAttributes();

			return m_oRas.ExitBoolean("xferTo", true);
		}

		return m_oRas.ExitBoolean("xferTo", false);
	}


	/**
	 * Called by xferTo to assign the directory entry attributes.
	 */
	abstract public void setAttributes();

	/**
	 * Set the attributes on the stanza from directory entry parameter.
	 *
	 * @param oDirEntry
	 *            <code>kbxStanza</code> directory entry at hand
	 */
	public void setStanzaAttributes(kbxStanza oDirEntry) {
		m_oRas.Entry("setStanzaAttributes");

		// With no ID tab added, the stanza is left unchanged.
		if (m_oIdTab != null)
			m_oIdTab.getData((kbxDirEntry)oDirEntry);

		m_oRas.ExitVoid("setStanzaAttributes");
	}

	/**
	 * Validate the data in all tabs of the dialog.
	 * Validation will check fields for valid types, sizes and values.
	 *
	 * @param oErr
	 *            <code>kbxValidationErrors</code> error list
	 *
	 * @return	<code>boolean</code> <i>true</i> if all validated
	 */
	public boolean validateInput(kbxValidationErrors oErr) {
		m_oRas.Entry("validateInput(kbxValidationErrors)");

		boolean bValid = true;
		int i;
		int nFirstError = 0;
		boolean bFound = false;

		// Every tab is validated, even after a failure, so oErr collects all errors. Only the
		// index of the first failing tab is kept.
		for (i = 0; i < numTabs(); i++) {
			kbxTab oTab = getTabAt(i);

			if (oTab.validateInput(oErr) == false && !bFound) {
				nFirstError = i;
				bFound = true;
			}
		}

		// The result comes from oErr, not from the tabs' return values. Errors already in a
		// passed-in list also fail it. If no tab returned false, tab 0 is selected.
		bValid = !oErr.inError();

		// if fail, bring up tab with first error for modification
		if (bValid == false) {
			m_oJTabbedPane.setSelectedIndex(nFirstError);
		}

		return m_oRas.ExitBoolean("validateInput(kbxValidationErrors)",
					  bValid);
	}


	/**
	 * Returns the 'local' m_oSelectedNode.
	 */
    public kbxMdrStructureTreeNode getSelectedNode()
    {
        return m_oSelectedNode;
    }

    /**
     * Returns true if a node whose toString() exactly equals nodeName (case-sensitive) would be a
     * sibling of the new node. With insert-as-child, that means a child of the selected node.
     * Otherwise it means a child of the selected node's parent, which includes the selected node
     * itself.
     */
    public boolean doesNameExist(String nodeName)
    {
        boolean bExists = false;

        TreeNode parentNode;

        if (m_oSelectedNode.isInsertAsChild() == true)
        {
            parentNode = m_oSelectedNode;
        }
        else
        {
            parentNode = m_oSelectedNode.getParent();
        }

        // A root node with no parent in sibling mode yields false.
        if (parentNode != null)
        {
            int nChildCnt = parentNode.getChildCount();
            int i = 0;
            while (i < nChildCnt && !bExists)
            {
                // Assumes every child is a kbxMdrStructureTreeNode. Any other TreeNode child
                // throws ClassCastException.
                kbxMdrStructureTreeNode nodeChild = (kbxMdrStructureTreeNode)parentNode.getChildAt(i);
                if (nodeChild.toString().equals(nodeName))
                    bExists = true;
                else
                    i++;
            }
        }

        return bExists;
    }

	// Protected/Private methods.
	/**
	 * Method which checks data input and posts errors
	 *
	 * @see kbxValidationErrors#displayValidationErrors
	 *
	 * @return		<code>boolean</code> <i>true</i>, if validated
	 */
	protected boolean validateInput() {
		m_oRas.Entry("validateInput");

        // A fresh error list per call, so errors from an earlier OK press are not shown again.
        kbxValidationErrors oErr = new kbxValidationErrors();

		boolean bValid = validateInput(oErr);

        // if fail, display errors
        if (bValid == false)
        {
            oErr.displayValidationErrors();
        }

		return m_oRas.ExitBoolean("validateInput", bValid);
	}

	protected kbxPlugInInfo m_oPlugInInfo = null;
	protected kbxGuiInfo m_oGuiInfo = null;
	protected kbxIDTab m_oIdTab = null;
	protected kbxMdrStructureTreeNode m_oSelectedNode;

	protected kbxPanel _panel = null;

	// Private attributes
	private kbxButton m_btnOK;
	private kbxButton m_btnCancel;
	private kbxButton m_btnHelp;

	// Private/Protected Static attributes.
	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
