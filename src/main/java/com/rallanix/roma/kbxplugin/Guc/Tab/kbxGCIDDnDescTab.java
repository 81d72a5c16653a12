package com.rallanix.roma.kbxplugin.Guc.Tab;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * kbxGCIDDnDescTab is the Identification Tab holding the CN, the domain
 * and the description of an entry.
 */
public class kbxGCIDDnDescTab extends kbxIDTab
	implements kbxGucConstantPool
{

	/**
	 * Creates the Identification tab with all of its controls.
	 * @param pParent Kbx Tab Dialog to which this tabs belong
	 */
	public kbxGCIDDnDescTab( kbxBaseTabDialog pParent, JTabbedPane pTabPane, boolean bEnableDomain )  {

		super( pParent, pTabPane );
		m_oRas.Entry("kbxGCIDDnDescTab()");

		//
		//  Flags
		//
		m_bEnableDomain = bEnableDomain;

		//
		// Create controls
		//
		m_lblCN = new kbxLabel(rsLabelCn);
		m_txtCN = new kbxTextField(); // Not a DN
		m_txtCN.setToolTipText(rsTipCn);
		m_lblDomain = new kbxLabel(kbxResources.getString("GUC.TIP.00000T"));
		m_cmbDomain = new kbxComboBox();
		m_cmbDomain.setToolTipText(kbxResources.getString("GUC.TIP.00000U"));

		m_lblDesc = new kbxLabel(rsLabelDesc);
		m_txtDesc = new kbxTextArea(DESC_ROWS, DESC_COLS);
		// Takes the CN field's font so both entry fields look the same.
		m_txtDesc.setFont(m_txtCN.getFont ());
		// Wrapping breaks lines at whatever width the layout gives the narrow DESC_COLS area.
		m_txtDesc.setLineWrap(true);
		m_txtDesc.setName("kbxGCIDDnDescTab.m_txtDesc");
		m_txtDesc.setToolTipText(rsTipDesc);
		// GridBagLayout falls back to minimum sizes when space is short, so both the area and its
		// scroll pane set one.
		m_txtDesc.setMinimumSize(new Dimension(200, 200));
		m_scrollDesc = new kbxScrollPane(m_txtDesc);
		m_scrollDesc.setMinimumSize(new Dimension(200, 200));

		GridBagConstraints oGBC = new GridBagConstraints();

		// Define the common dn Panel attributes
		m_panel = new kbxPanel(new GridBagLayout ());
		Insets  oInsets = new Insets( 10, 5, 10, 5 );

		// = Set up the IdentificationInfo == Panel

		GridBagConstraints cIdentificationC = new GridBagConstraints();
		kbxPanel cIdentificationPanel = new kbxPanel(new GridBagLayout ());
		cIdentificationPanel.setBorder(BorderFactory.createTitledBorder(rsLabelDn));
		Insets  cInset = new Insets(5, 5, 5, 5);
		cIdentificationPanel.setMinimumSize(new Dimension(200, 100));

		// Cn

		cIdentificationC.anchor = GridBagConstraints.WEST;
		cIdentificationC.gridx = 0;
		cIdentificationC.gridy = 0;
		cIdentificationC.gridwidth = 1;
		cIdentificationC.gridheight = 1;
		cIdentificationC.weightx = 0.0;
		cIdentificationC.weighty = 0.0;
		cIdentificationC.insets = cInset;
		cIdentificationPanel.add(m_lblCN, cIdentificationC);

		cIdentificationC.anchor = GridBagConstraints.EAST;
		cIdentificationC.fill = GridBagConstraints.HORIZONTAL;
		cIdentificationC.gridx = 1;
		cIdentificationC.gridy = 0;
		cIdentificationC.gridwidth = 1;
		cIdentificationC.weightx = 1.0;
		cIdentificationC.weighty = 0.0;
		cIdentificationC.insets = cInset;
		cIdentificationPanel.add(m_txtCN, cIdentificationC);

		// Domain name

		cIdentificationC.anchor = GridBagConstraints.WEST;
		cIdentificationC.gridx = 0;
		cIdentificationC.gridy = 1;
		cIdentificationC.gridwidth = 1;
		cIdentificationC.gridheight = 1;
		cIdentificationC.weightx = 0.0;
		cIdentificationC.weighty = 0.0;
		cIdentificationC.insets = cInset;
		cIdentificationPanel.add(m_lblDomain, cIdentificationC);

		cIdentificationC.anchor = GridBagConstraints.EAST;
		cIdentificationC.fill = GridBagConstraints.HORIZONTAL;
		cIdentificationC.gridx = 1;
		cIdentificationC.gridy = 1;
		cIdentificationC.gridwidth = 1;
		cIdentificationC.weightx = 1.0;
		cIdentificationC.weighty = 0.0;
		cIdentificationC.insets = cInset;
		cIdentificationPanel.add(m_cmbDomain, cIdentificationC);

		// add ID panel to overall page

		oGBC.anchor = GridBagConstraints.WEST;
		oGBC.fill = GridBagConstraints.HORIZONTAL;
		oGBC.gridx = 0;
		oGBC.gridy = 0;
		oGBC.weightx = 1.0;
		oGBC.weighty = 0.0;
		oGBC.insets = oInsets;
		m_panel.add(cIdentificationPanel, oGBC);

		// Description

		oGBC.fill = GridBagConstraints.NONE;
		oGBC.anchor = GridBagConstraints.EAST;
		oGBC.gridx = 0;
		oGBC.gridy = 1;
		oGBC.gridwidth = GridBagConstraints.REMAINDER;
		oGBC.weightx = 0.0;
		oGBC.weighty = 0.0;
		oGBC.insets = oInsets;
		m_panel.add(m_lblDesc, oGBC);

		oGBC.anchor = GridBagConstraints.SOUTHEAST;
		oGBC.fill = GridBagConstraints.BOTH;
		oGBC.gridx = 0;
		oGBC.gridy = 1;
		oGBC.gridwidth = 1;
		oGBC.weightx = 0.0;
		oGBC.weighty = 1.0;
		oGBC.insets = oInsets;
		// This adds the same m_lblDesc again rather than a copy, so these constraints replace the
		// set above.
		m_panel.add(m_lblDesc, oGBC);

		oGBC.anchor = GridBagConstraints.NORTH;
		oGBC.fill = GridBagConstraints.BOTH;
		oGBC.gridx = 0;
		oGBC.gridy = 2;
		oGBC.gridwidth = GridBagConstraints.REMAINDER;
		oGBC.weightx = 1.0;
		oGBC.weighty = 0.0;
		oGBC.insets = oInsets;
		// REMAINDER with fill BOTH lets the scroll pane span the full width of its row below the
		// label.
		m_panel.add(m_scrollDesc, oGBC);

		// Add panel to tab

		setBorder( BorderFactory.createEmptyBorder( 5, 20, 5, 20 ) );
		setLayout( new BorderLayout() );
		// In the North region the panel keeps its preferred height and stretches only
		// horizontally.
		add( "North", m_panel );

		// domain controls are only usable when the domain may be entered

		m_lblDomain.setEnabled(m_bEnableDomain);
		// Applied once from the constructor flag. setEnableDomain later changes only the flag, not
		// these controls.
		m_cmbDomain.setEnabled(m_bEnableDomain );

		m_oRas.ExitVoid("kbxGCIDDnDescTab()");

	} // Constructor

	// enable mode change
	public void setMode( boolean modify )
	{
		m_oRas.Entry ( "setMode()" );

		super.setMode(modify);

		// In modify mode the CN and domain, from which getData builds the DN, are disabled, while
		// the description stays editable. Domain controls are touched only when m_bEnableDomain is
		// set, so disabled ones stay disabled.
		m_lblCN.setEnabled( !modify);
		m_txtCN.setEnabled( !modify);
		if (m_bEnableDomain) {
			m_lblDomain.setEnabled( !modify);
			m_cmbDomain.setEnabled( !modify);
		}
		m_oRas.ExitVoid ( "setMode()" );
	}

	public void populateDomainList( String[] astrDomain ) {
		int ii;

		m_oRas.Entry("populateDomainList");

		m_cmbDomain.removeAllItems ( );
		for(ii=0;ii < astrDomain.length;ii++) {
			m_cmbDomain.addItem(astrDomain[ii]);
		}
		// A blank entry is put first and selected so no domain is preselected, and validateInput
		// checks the selection with isStringNullOrSpace. An empty array leaves only the blank
		// entry.
		m_cmbDomain.insertItemAt(" ", 0);
		m_cmbDomain.setSelectedIndex(0);

		m_oRas.ExitVoid("populateDomainList");
	}

	/**
	 * Performs validation checking on this tab's controls.
	 * @return True if no error detected validating controls
	 */
	public boolean validateInput( kbxValidationErrors oErrors )
	{
		m_oRas.Entry("validateInput");

		boolean bOk = true;
		// Callers must pass a kbxGCValidationErrors, since any other kbxValidationErrors subtype
		// fails this cast.
		kbxGCValidationErrors oErrChk = (kbxGCValidationErrors) oErrors;

		// The domain is checked even when m_bEnableDomain is false, so a domain must then already
		// be selected, e.g. by setData. CN is checked afterwards, so when both fail the focus ends
		// on the CN field.
		if(kbxStringEdits.isStringNullOrSpace ((String) m_cmbDomain.getSelectedItem ( )))  {
			oErrChk.addRequired( m_lblDomain.getText() );
			m_cmbDomain.requestFocus();
			bOk = false;
		}
		if(kbxStringEdits.isStringNullOrSpace(m_txtCN.getText()))  {
			oErrChk.addRequired( m_lblCN.getText() );
			m_txtCN.requestFocus();
			bOk = false;
		} else {
			// The CN is placed at the front of the DN built in getData, and a comma would separate
			// DN components there.
			if ( m_txtCN.getText().indexOf(',') > -1 ) {
				oErrChk.addInvalid(rsLabelCn);
				m_txtCN.requestFocus();
				bOk = false;
			}
		}

		return m_oRas.ExitBoolean("validateInput", bOk);
	}

	/**
	 * Loads the data of the directory entry into the tab's controls.
	 * @param pEntry Entry whose domain, CN and description are shown
	 */

	public void setData( kbxDirEntry pEntry)
	{
		kbxDistinguishedName oDN = pEntry.getDistinguishedName ( );
		String strDomain;

		// Token 1 of the path DN is taken as the domain and added to the combo, so it can be
		// selected even if populateDomainList never offered it. It is added only when not listed.
		strDomain = oDN.getPathDN().getToken(1).getValue();
		m_cmbDomain.addUniqueItem( strDomain );
		m_cmbDomain.setSelectedItem( strDomain );

		m_txtCN.setText(oDN.getCnName ( ));
		m_txtDesc.setText(pEntry.description ( ).getString ( ));
	}

	/**
	 * Stores the tab's controls into the directory entry; the DN is built
	 * from the DN set by setGucDN plus the domain and CN entered here.
	 * @param pEntry Entry to which the new data should be set
	 */
	public void getData( kbxDirEntry pEntry)
	{
		String strDomain;
		strDomain = (String)m_cmbDomain.getSelectedItem();

		// need to add DN parts to dn
		m_oGucDN.insertDCFront(strDomain);
		m_oGucDN.insertCNFront(m_txtCN.getText());

		pEntry.setDistinguishedName ( new kbxDistinguishedName(m_oGucDN));

		pEntry.description ( ).setString ( m_txtDesc.getText() );
	}
	/**
	 * Setup the DN
	 * @param oDN	base dn
	 */
	public void setGucDN(kbxDistinguishedName oDN)
	{
	 	// Keeps the reference, which getData then edits in place.
	 	m_oGucDN = oDN;
	}
	/**
	 * Set if must enter domain or it uses passed dn domain
	 * @param bEnable	true if the domain may be entered
	 */

	public void setEnableDomain(boolean bEnable) {
	 	// Only the flag changes. The domain controls' enabled state is applied in the constructor
	 	// and in setMode.
	 	m_bEnableDomain = bEnable;
	}

	/**
	 * Get if must enter domain or it uses passed dn domain
	 */

	public boolean getEnableDomain() {
	 	return m_bEnableDomain;
	}

	/**
	 * Sets focus to the description in modify mode, else to the CN field.
	 */

	public void setFocus()
	{
		// The CN field is disabled in modify mode (see setMode), so the description takes focus
		// there.
		if ( getMode() )  {
			m_txtDesc.requestFocus();
		} else {
			// Focus moves back to the CN text field.
			m_txtCN.requestFocus();
		}
	}

	// ==== PROTECTED ====

	protected kbxPanel m_panel = null;    // Panel displayed in this tab

	// == PRIVATE ==

	private kbxTextField m_txtCN = null;    // Canonical Name
	private kbxLabel m_lblCN = null;
	private kbxComboBox m_cmbDomain = null; // Domain Name
	private kbxLabel m_lblDomain = null;
	private kbxLabel m_lblDesc = null;      // Description
	private kbxTextArea m_txtDesc = null;   // Area for description text
	private kbxScrollPane m_scrollDesc = null; // details scroll pane
	private	boolean m_bEnableDomain;
	/**
	 * Static, so one base DN is shared by every tab instance.
	 */
	private static kbxDistinguishedName m_oGucDN;

	private static String rsLabelCn   = new String(kbxResources.getString("GUC.CTL.000001"));
	private static String rsTipCn   = new String(kbxResources.getString("GUC.CTL.000002"));
	private static String rsLabelDesc   =
		new String(kbxResources.getString("kbxIdDnDescTab118"));
	private static String rsTipDesc   =
		new String(kbxResources.getString("kbxIdDnDescTab120"));
	private static String rsLabelDn = new String(kbxResources.getString("kbxIdDnDescTab130"));

	/**
	 * One column only sets the preferred width; the scroll pane's fill BOTH sets the width shown.
	 */
	private static final int DESC_ROWS = 12; // size of description text area
	private static final int DESC_COLS = 1;  // size of description text area

	private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxGCIDDnDescTab" );


}
