package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * The Class kbxTextFieldTab.
 */
public class kbxTextFieldTab extends kbxTab {

    public static final String CLASSID = "kbxTextFieldTab";


	/** The m_o ras. */
	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

	/** The m_panel. */
	private kbxPanel m_panel = null;

	/** The m_a label. */
	private kbxLabel[] m_aLabel = null;

	/** The m_a text field. */
	private kbxTextField[] m_aTextField = null;

	/** The INDEX_LABEL. */
	protected static final int INDEX_LABEL = 0;

	/** The INDEX_TIP. */
	protected static final int INDEX_TIP = 1;

	/** The INDEX_NAME. */
	protected static final int INDEX_NAME = 2;

	/**
	 * Instantiates a new kbx text field tab.
	 * 
	 * @param _oDialog the _o dialog
	 * @param _oTabs the _o tabs
	 * @param _aData the _a data
	 */
	public kbxTextFieldTab(kbxBaseTabDialog _oDialog, JTabbedPane _oTabs,
			String[][] _aData) {
		// Each row of _aData needs at least two entries, a label and a tooltip. INDEX_NAME is not
		// read here.
		super(_oDialog, _oTabs);
		m_oRas.Entry("kbxTextFieldTab()");
		GridBagConstraints _oConstraints = new GridBagConstraints();
		m_aLabel = new kbxLabel[_aData.length];
		m_aTextField = new kbxTextField[_aData.length];
		for (int _iCtr = 0; _iCtr < _aData.length; _iCtr++) {
			m_aLabel[_iCtr] = new kbxLabel(_aData[_iCtr][INDEX_LABEL]);
			// The fields start empty and use the default 132-character limit.
			m_aTextField[_iCtr] = new kbxTextField();
			m_aTextField[_iCtr].setToolTipText(_aData[_iCtr][INDEX_TIP]);
		} // -- for
		// panel ui elements
		m_panel = new kbxPanel(new GridBagLayout());
		m_panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
		// One constraints object is reused for every cell. GridBagLayout copies the constraints on
		// add, so later changes do not affect cells already added.
		Insets _oInsets = new Insets(0, 5, 25, 5);
		_oConstraints.gridheight = 1;
		for (int _iCtr = 0; _iCtr < _aData.length; _iCtr++) {
			_oConstraints.gridx = 0;
			_oConstraints.gridy = _iCtr;
			_oConstraints.gridwidth = 1;
			_oConstraints.anchor = GridBagConstraints.WEST;
			_oConstraints.fill = GridBagConstraints.HORIZONTAL;
			_oConstraints.weightx = 0;
			_oConstraints.weighty = 0;
			_oConstraints.insets = _oInsets;
			m_panel.add(m_aLabel[_iCtr], _oConstraints);
			_oConstraints.gridx = 1;
			_oConstraints.gridy = _iCtr;
			// The field spans two columns and takes all extra width (weightx 1.0). The label keeps
			// its preferred width.
			_oConstraints.gridwidth = 2;
			_oConstraints.anchor = GridBagConstraints.EAST;
			_oConstraints.fill = GridBagConstraints.HORIZONTAL;
			_oConstraints.weightx = 1.0;
			_oConstraints.weighty = 0;
			_oConstraints.insets = _oInsets;
			m_panel.add(m_aTextField[_iCtr], _oConstraints);
		} // -- for
		// add elements
		setBorder(BorderFactory.createEmptyBorder(20, 20, 5, 5));
		setLayout(new BorderLayout());
		// Placed North so the rows keep their preferred height at the top and do not stretch with
		// the tab.
		add("North", m_panel);
		m_oRas.ExitVoid("kbxContextTab()");
	} // -- kbxTextFieldTab(kbxBaseTabDialog,JTabbedPane,String[][])

	/**
	 * Gets the text field.
	 * 
	 * @param _iIndex the _i index
	 * 
	 * @return the text field
	 */
	protected kbxTextField getTextField(int _iIndex) {
		kbxTextField _oReturn = null;
		// The index matches the row in _aData. An out-of-range index throws
		// ArrayIndexOutOfBoundsException.
		_oReturn = m_aTextField[_iIndex];
		return _oReturn;
	} // -- getTextField(int)
} // -- class kbxTextFieldTab
