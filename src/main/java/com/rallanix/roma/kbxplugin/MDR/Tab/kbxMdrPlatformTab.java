/*
 * Builds a tab with two combo boxes, one for a codepage and one for a byte order, and moves their
 * values to and from a kbxMdrRawDef. initTabValues fills the controls from a definition, and
 * setGuiToMdr writes them back, turning the byte order label into an integer code. As an Observer,
 * update enables or disables each control from a kbxMdrPlatformSupport passed as the notification
 * argument, and that enabled state decides which attributes setGuiToMdr writes. dispose clears the
 * control fields, so the other methods, which dereference them, belong before it.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrPlatformSupport;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrRawDef;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

public class kbxMdrPlatformTab extends kbxTab implements Observer {

	/**
	 * Besides CLASSID, the string constants are resource keys, not display text; each is turned
	 * into a label or tooltip through kbxResources.getString.
	 */
	public static final String CLASSID = "kbxMdrPlatformTab";
	public static final String LABEL_CODEPAGE_TEXT = "kbxMdrPlatformTab104";
	public static final String COMBOBOX_CODEPAGE_TIP = "kbxMdrPlatformTab105";
	public static final String LABEL_BYTEORDER_TEXT = "kbxMdrPlatformTab106";
	public static final String COMBOBOX_BYTEORDER_TIP = "kbxMdrPlatformTab107";

	/**
	 * The resolved texts of these byte order keys both fill the combo and are matched again in
	 * setGuiToMdr, so both places must resolve each key to the same text.
	 */
	public static final String BYTEORDER_DEFAULT = "kbxMdrPlatformTab108";
	public static final String BYTEORDER_NATIVE = "kbxMdrPlatformTab109";
	public static final String BYTEORDER_LITTLEENDIAN = "kbxMdrPlatformTab110";
	public static final String BYTEORDER_BIGENDIAN = "kbxMdrPlatformTab111";
	
	public static final String CODEPAGE_DEFAULT = "kbxMdrPlatformTab112";
	public static final String CODEPAGE_NATIVE = "kbxMdrPlatformTab113";

	/**
	 * A single static trace object is shared by every instance of this tab.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

	private kbxLabel m_lblCodepage = null;
	private kbxComboBox m_comboCodepage = null;
	
	private kbxLabel m_lblByteOrder = null;
	private kbxComboBox m_comboByteOrder = null;
	
	private kbxPlugInInfo m_oPlugInInfo = null;

	public kbxMdrPlatformTab(kbxBaseTabDialog parent, JTabbedPane tabs, kbxPlugInInfo info) {
		super(parent, tabs);
		m_oRas.Entry(CLASSID);
		m_oPlugInInfo = info;
		
		GridBagConstraints gbc = new GridBagConstraints();
		Insets insets = new Insets(5, 5, 5, 5);

		// The codepage combo is editable, so a user can type a name that is not in the list. The
		// first two entries are resolved default and native labels, the rest are literal names,
		// and index 0 selects the default label.
		m_lblCodepage = new kbxLabel(kbxResources.getString(LABEL_CODEPAGE_TEXT));
		m_comboCodepage = new kbxComboBox();
		m_comboCodepage.setName(CLASSID + "._comboCodepage");
		m_comboCodepage.setToolTipText(kbxResources.getString(COMBOBOX_CODEPAGE_TIP));
		m_comboCodepage.setEditable(true);
		m_comboCodepage.addItem(kbxResources.getString(CODEPAGE_DEFAULT));
		m_comboCodepage.addItem(kbxResources.getString(CODEPAGE_NATIVE));
		m_comboCodepage.addItem("US-ASCII");
		m_comboCodepage.addItem("Latin1");
		m_comboCodepage.addItem("ISO-8859-2");
		m_comboCodepage.addItem("ISO-8859-3");
		m_comboCodepage.addItem("ISO-8859-4");
		m_comboCodepage.addItem("ISO-8859-5");
		m_comboCodepage.addItem("ISO-8859-6");
		m_comboCodepage.addItem("ISO-8859-7");
		m_comboCodepage.addItem("ISO-8859-8");
		m_comboCodepage.addItem("ISO-8859-9");
		m_comboCodepage.addItem("ISO-8859-10");
		m_comboCodepage.addItem("ISO-8859-15");
		m_comboCodepage.addItem("IBM037");
		m_comboCodepage.addItem("IBM1047");
		m_comboCodepage.addItem("IBM037-S390");
		m_comboCodepage.addItem("IBM1047-S390");
		m_comboCodepage.setSelectedIndex(0);
		
		m_lblByteOrder = new kbxLabel(kbxResources.getString(LABEL_BYTEORDER_TEXT));
		m_comboByteOrder = new kbxComboBox();
		m_comboByteOrder.setName(CLASSID + "._comboByteOrder");
		m_comboByteOrder.setToolTipText(kbxResources.getString(COMBOBOX_BYTEORDER_TIP));
		// The byte order combo is not made editable and holds four entries in the order default,
		// native, little endian, big endian; setGuiToMdr maps the selection by its text, not by
		// its index.
		m_comboByteOrder.addItem(kbxResources.getString(BYTEORDER_DEFAULT));
		m_comboByteOrder.addItem(kbxResources.getString(BYTEORDER_NATIVE));
		m_comboByteOrder.addItem(kbxResources.getString(BYTEORDER_LITTLEENDIAN));
		m_comboByteOrder.addItem(kbxResources.getString(BYTEORDER_BIGENDIAN));		
		m_comboByteOrder.setSelectedIndex(0);
		
		// A two-row grid: labels in column 0 have weightx 0 and keep their preferred width, while
		// combos in column 1 span two columns with weightx 1 and take the extra width. The same
		// gbc is reused, so each field is set again before every add.
		kbxPanel inputsPanel = new kbxPanel(new GridBagLayout());
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.insets = insets;
		inputsPanel.add(m_lblCodepage, gbc);

		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.insets = insets;
		inputsPanel.add(m_comboCodepage, gbc);
		
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.insets = insets;
		inputsPanel.add(m_lblByteOrder, gbc);

		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.insets = insets;
		inputsPanel.add(m_comboByteOrder, gbc);

		// Placing the grid at NORTH of a BorderLayout keeps it at its preferred height at the top
		// instead of stretching it to the tab's height; the empty border gives a 10-pixel margin.
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		setLayout(new BorderLayout());
		add(inputsPanel, java.awt.BorderLayout.NORTH);
		m_oRas.ExitVoid(CLASSID);
	}

	/**
	 * The null check on m_lblCodepage means a second call skips the clearing step but still
	 * reaches super.dispose.
	 */
	public void dispose() {
		m_oRas.EntryID(this, "dispose");
		if (m_lblCodepage != null) {
			m_lblCodepage = null;
			m_comboCodepage = null;
			
			m_lblByteOrder = null;
			m_comboByteOrder = null;
			
			m_oPlugInInfo = null;
		}
		super.dispose();
		m_oRas.ExitVoid("dispose");
	}

	/**
	 * A null definition leaves the constructor's defaults in place. addUniqueItem runs before
	 * setSelectedItem so that a codepage not in the preset list is added to the combo and can then
	 * be selected.
	 */
	public void initTabValues(kbxMdrRawDef def) {
		if(def == null) {
			return;
		}
		m_comboCodepage.addUniqueItem(def.getCodepage());
		m_comboCodepage.setSelectedItem(def.getCodepage());
		
		m_comboByteOrder.setSelectedItem(def.getByteOrder());
	}

	/**
	 * Each attribute is written only when its combo is enabled, so a control disabled by update
	 * leaves that attribute of def as it was. Byte order codes: little endian gives 2, big endian
	 * 1, native 0, and any other text, including the default label, gives -1.
	 */
	public void setGuiToMdr(kbxMdrRawDef def) {
		if(m_comboByteOrder.isEnabled()) {
			String byteOrder = (String) m_comboByteOrder.getSelectedItem();
			
			if( byteOrder.equals(kbxResources.getString(BYTEORDER_LITTLEENDIAN) )) {
				def.setByteOrder(2);
			} else if( byteOrder.equals(kbxResources.getString(BYTEORDER_BIGENDIAN) )) {
				def.setByteOrder(1);
			} else if( byteOrder.equals(kbxResources.getString(BYTEORDER_NATIVE) )) {
				def.setByteOrder(0);
			} else {
				def.setByteOrder(-1);
			}
		}
		if(m_comboCodepage.isEnabled()){
			def.setCodepage((String)m_comboCodepage.getSelectedItem());
		}
	}

	/**
	 * The Observable is ignored and arg is cast to kbxMdrPlatformSupport. Each combo is enabled
	 * together with its label, and when one combo is disabled, focus is requested for the other
	 * combo.
	 */
	public void update(Observable o, Object arg) {
		kbxMdrPlatformSupport support = (kbxMdrPlatformSupport) arg;
		if(support.isCodepageSupported()){
			m_comboCodepage.setEnabled(true);
			m_lblCodepage.setEnabled(true);
		} else {
			m_comboCodepage.setEnabled(false);
			m_lblCodepage.setEnabled(false);
			m_comboByteOrder.requestFocus();
		}
		if(support.isByteOrderSupported()){
			m_comboByteOrder.setEnabled(true);
			m_lblByteOrder.setEnabled(true);
		} else {
			m_comboByteOrder.setEnabled(false);
			m_lblByteOrder.setEnabled(false);
			m_comboCodepage.requestFocus();
		}
	}
}
