package com.rallanix.roma.kbxplugin.Fsa.Tab;

import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFsaConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * The kbxMessagePartnerSendReceiveTab class provides the tab for the
 * send / receive settings of a To or From Message Partner dialog.
 * <P>
 * <P>
 */
public class kbxMessagePartnerSendReceiveTab
	extends kbxTab
	implements kbxFsaConstantPool 
{
	/**
	 * One trace object is shared by every instance. Each public method opens with Entry and closes
	 * with ExitVoid or ExitBoolean under the same name.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMessagePartnerSendReceiveTab");

	private kbxPanel _panel = null;
	private kbxPanel _panelPartnerService = null;
	private kbxPanel _panelService = null;

	private kbxLabel _lblBusinessElement = null;
	private kbxLabel _lblClient = null;
	private kbxLabel _lblBusinessService = null;
	
	private kbxComboBox _comboBusinessElement = null;
	private kbxComboBox _comboClient = null;
	private kbxComboBox _comboBusinessService = null;
	
	/**
	 * This is fixed at construction. When it is false, the Business Element label, combo and
	 * partner panel are never created and stay null. So setElement and getElement may only be
	 * called on a To Message Partner tab.
	 */
	private boolean	toMsgPartner;
	
	public static final String CLASSID = "kbxMessagePartnerSendReceiveTab";
	
	/**
	 * Each resource key is CLASSID plus a suffix and must match a row in the resource bundle. For
	 * example, ROMA_CLIENT is "kbxMessagePartnerSendReceiveTab108", which the English bundle maps
	 * to "CASP Client".
	 */
	public static final String TO_MESSAGE_PARTNER_SERVICE	= CLASSID + "102";
	public static final String ROMA_BUSINESS_ELEMENT		= CLASSID + "104";
	public static final String LOGICAL_REPLY_SERVICE		= CLASSID + "106";
	public static final String ROMA_CLIENT					= CLASSID + "108";
	public static final String ROMA_BUSINESS_SERVICE		= CLASSID + "110";
	public static final String FROM_MESSAGE_PARTNER_SERVICE	= CLASSID + "112";

/**
 * kbxMessagePartnerSendReceiveTab constructor
 * <P>
 * The Business Element panel is only shown for a To Message Partner tab.
 * <P>
 */ 
public kbxMessagePartnerSendReceiveTab( kbxBaseTabDialog d, JTabbedPane p, boolean toMsgPartnerService )
{
	super( d,p );
	
	// Describe the class and arguments
	m_oRas.Entry( "kbxMessagePartnerSendReceiveTab()" );
	
	toMsgPartner = toMsgPartnerService;
	
	// Set up constants used through this method
	GridBagConstraints gbc = new GridBagConstraints();

	// New objects for the Client
	_lblClient = new kbxLabel( kbxResources.getString( ROMA_CLIENT ) );
	
	_comboClient= new kbxComboBox( kbxResources.getString( ROMA_CLIENT ), "kbxErrMsg242" );
	_comboClient.setName( CLASSID + "._comboClient" );
	_comboClient.setToolTipText( kbxResources.getString( "FSA.TIP.000012" ) );

	// New objects for the Business Service
	_lblBusinessService = new kbxLabel( kbxResources.getString( ROMA_BUSINESS_SERVICE ) );
	
	_comboBusinessService = new kbxComboBox( kbxResources.getString( ROMA_BUSINESS_SERVICE ), "kbxErrMsg242" );
	_comboBusinessService.setName( CLASSID + "._comboBusinessService" );
	_comboBusinessService.setToolTipText( kbxResources.getString( "FSA.TIP.000013" ) );

	// Now lay everything out in the Service panel
	_panelService = new kbxPanel( new GridBagLayout() );
	// The same Client and Business Service pair is titled Logical Reply Service on a To tab and
	// From Message Partner Service on a From tab.
	if ( toMsgPartner )
		_panelService.setBorder( BorderFactory.createTitledBorder( kbxResources.getString( LOGICAL_REPLY_SERVICE ) ) );
	else
		_panelService.setBorder( BorderFactory.createTitledBorder( kbxResources.getString( FROM_MESSAGE_PARTNER_SERVICE ) ) );

	// One constraints object is reused for every add. GridBagLayout keeps its own copy at each
	// add, but any field not reassigned carries into the next add, so the order of these
	// assignments matters. fill, for one, stays HORIZONTAL after the first combo.
	gbc.insets = new Insets( 5, 5, 5, 5 );
	gbc.anchor = GridBagConstraints.WEST;

	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.weightx = 0.0;
	gbc.weighty = 0.0;
	_panelService.add( _lblClient, gbc );

	// The combo column has weightx 1.0 and the label column 0.0, so extra width goes to the combos
	// while the labels keep their preferred width.
	gbc.anchor = GridBagConstraints.EAST;
	gbc.fill = GridBagConstraints.HORIZONTAL;

	gbc.gridx = 1;
	gbc.gridy = 0;
	gbc.weightx = 1.0;
	_panelService.add( _comboClient, gbc );

	gbc.anchor = GridBagConstraints.WEST;

	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.weightx = 0.0;
	_panelService.add( _lblBusinessService, gbc );

	gbc.anchor = GridBagConstraints.EAST;
	gbc.fill = GridBagConstraints.HORIZONTAL;

	gbc.gridx = 1;
	gbc.gridy = 1;
	gbc.weightx = 1.0;
	_panelService.add( _comboBusinessService, gbc );


	// If To Message Partner - add the Business Element panel
	if ( toMsgPartner )
	{
		// New objects for the Business Element
		_lblBusinessElement = new kbxLabel( kbxResources.getString( ROMA_BUSINESS_ELEMENT ) );
		
		_comboBusinessElement = new kbxComboBox( kbxResources.getString( ROMA_BUSINESS_ELEMENT ), "kbxErrMsg242" );
		_comboBusinessElement.setName( CLASSID + "._comboBusinessElement" );
		_comboBusinessElement.setToolTipText( kbxResources.getString( "FSA.TIP.000011" ) );

		// New objects for the To Message Partner Service panel
		_panelPartnerService = new kbxPanel( new GridBagLayout() );
		_panelPartnerService.setBorder( BorderFactory.createTitledBorder( kbxResources.getString( TO_MESSAGE_PARTNER_SERVICE ) ) );

		// Now lay everything out in the top panel
		gbc.insets = new Insets( 5, 5, 5, 5 );
		// These are reset because gbc still carries EAST, HORIZONTAL and weightx 1.0 from the last
		// combo of the service panel.
		gbc.anchor = GridBagConstraints.WEST;
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		_panelPartnerService.add( _lblBusinessElement, gbc );
		
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		_panelPartnerService.add( _comboBusinessElement, gbc );

		// The main panel holding the service panels
		_panel = new kbxPanel( new GridBagLayout() );

		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// A 20-pixel bottom inset separates stacked service panels and leaves space below the last
		// one.
		gbc.insets = new Insets( 0, 5, 20, 5 );

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		_panel.add( _panelPartnerService, gbc );

		// Only gridy changes, so the service panel sits directly below the partner panel with the
		// same width and insets.
		gbc.gridx = 0;
		gbc.gridy = 1;
		_panel.add( _panelService, gbc );
	}
	else
	{
		// The main panel holding the service panel
		_panel = new kbxPanel( new GridBagLayout() );

		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets( 0, 5, 20, 5 );

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		_panel.add( _panelService, gbc );
	}
	
	// Pump some window padding in here to make the display look better
	setBorder(BorderFactory.createEmptyBorder(40,20,20,20));

	// NORTH keeps the panel at its preferred height at the top instead of stretching it to fill
	// the tab.
	setLayout( new BorderLayout() );
	add( BorderLayout.NORTH, _panel );

	m_oRas.ExitVoid( "kbxMessagePartnerSendReceiveTab()" );
}

/**
 * setElement
 *
 */
public void setElement( kbxCommonNameAttribute elementAttr )
{
	m_oRas.Entry( "setElement" );
	
	// Items are only appended, never removed, so a second call adds another blank and another copy
	// of the list. Call this once per tab, and only on a To Message Partner tab.
	try
	{
		// Load up the valid list of values into the control first so it shows on the screen.
		String[] valueList = elementAttr.getValidValues();

		// add a blank is always valid
		_comboBusinessElement.addItem( " " );

		// The blank goes in first, so it is always the top entry, ahead of the valid values.
		for ( int xx = 0; xx < valueList.length; xx++ )
			_comboBusinessElement.addItem( valueList[xx] );

		// now - select the current value
		_comboBusinessElement.setSelectedItem( elementAttr.getString() );
	}
	catch ( kbxRomException rome )
	{
		// This is reached before anything was added if getValidValues fails, or after the list is
		// loaded if getString fails. In both cases the blank is what gets selected.
		m_oRas.PrintExceptionString( rome.getMessage() );
		
		// just blank this one out and move on
		_comboBusinessElement.setSelectedItem( " " );
	}
	
	m_oRas.ExitVoid( "setElement" );
}

/**
 * getElement
 *
 */
public void getElement( kbxCommonNameAttribute elementAttr )
{
	// This writes whatever is selected, including the single-space blank, so run validateInput
	// first if an empty value is not wanted.
	m_oRas.Entry( "getElement" );

	// Pull string selected from dialog
	elementAttr.setString( (String)_comboBusinessElement.getSelectedItem() );

	m_oRas.ExitVoid( "getElement" );
}

/**
 * setClient
 *
 */
public void setClient( kbxCommonNameAttribute clientAttr )
{
	// The same rules as setElement apply: items are append only, so call this once per tab.
	m_oRas.Entry( "setClient" );
	
	try
	{
		// Load up the valid list of values into the control first so it shows on the screen.
		String[] valueList = clientAttr.getValidValues();

		// add a blank is always valid
		_comboClient.addItem( " " );

		for ( int xx = 0; xx < valueList.length; xx++ )
			_comboClient.addItem( valueList[xx] );

		// now - select the current value
		_comboClient.setSelectedItem( clientAttr.getString() );
	}
	catch ( kbxRomException rome )
	{
		m_oRas.PrintExceptionString( rome.getMessage() );
		
		// just blank this one out and move on
		_comboClient.setSelectedItem( " " );
	}
	
	m_oRas.ExitVoid( "setClient" );
}

/**
 * getClient
 *
 */
public void getClient( kbxCommonNameAttribute clientAttr )
{
	// The single-space blank is written as is when nothing else was chosen.
	m_oRas.Entry( "getClient" );

	// Pull string selected from dialog
	clientAttr.setString( (String)_comboClient.getSelectedItem() );

	m_oRas.ExitVoid( "getClient" );
}

/**
 * setService
 *
 */
public void setService( kbxCommonNameAttribute serviceAttr )
{
	m_oRas.Entry( "setService" );
	
	try
	{
		// Load up the valid list of values into the control first so it shows on the screen.
		String[] valueList = serviceAttr.getValidValues();

		// add a blank is always valid
		_comboBusinessService.addItem( " " );

		for ( int xx = 0; xx < valueList.length; xx++ )
			_comboBusinessService.addItem( valueList[xx] );

		// now - select the current value
		_comboBusinessService.setSelectedItem( serviceAttr.getString() );
	}
	catch ( kbxRomException rome )
	{
		m_oRas.PrintExceptionString( rome.getMessage() );
		
		// just blank this one out and move on
		_comboBusinessService.setSelectedItem( " " );
	}
	
	m_oRas.ExitVoid( "setService" );
}

/**
 * getService
 *
 */
public void getService( kbxCommonNameAttribute serviceAttr )
{
	m_oRas.Entry( "getService" );

	// Pull string selected from dialog
	serviceAttr.setString( (String)_comboBusinessService.getSelectedItem() );

	m_oRas.ExitVoid( "getService" );
}

/**
 * validateInput
 * <p>
 */
public boolean validateInput( kbxValidationErrors errs )
{
	// enter and assume the input is good.
	m_oRas.Entry("validateInput");
	// The checks never return early, so every missing field is added to errs in one pass.
	boolean retVal = true;

	// Service field is required
	if ( kbxStringEdits.isStringNullOrSpace( (String)_comboBusinessService.getSelectedItem() ) )
	{
		// no way - its not there
		errs.addRequired( "\n" + kbxResources.getString( ROMA_BUSINESS_SERVICE ) );
		// Each entry starts with a newline so the required fields list one per line.
		retVal = false;

		// make him fix it
		_comboBusinessService.requestFocus();
	}
	
	// Client field is required
	if ( kbxStringEdits.isStringNullOrSpace( (String)_comboClient.getSelectedItem() ) )
	{
		// no way - its not there
		errs.addRequired( "\n" + kbxResources.getString( ROMA_CLIENT ) );
		// Focus requests follow the check order Service, Client, Element, which runs bottom to top
		// on the form. The last request therefore goes to the topmost field that failed.
		retVal = false;

		// make him fix it
		_comboClient.requestFocus();
	}
	
	// if we're To Message Partner - the Business Element is required
	if ( toMsgPartner )
	{
		// the Business Element field is required
		if ( kbxStringEdits.isStringNullOrSpace( (String)_comboBusinessElement.getSelectedItem() ) )
		{
			// no way - its not there
			errs.addRequired( "\n" + kbxResources.getString( ROMA_BUSINESS_ELEMENT ) );
			retVal = false;
	
			// make him fix it
			_comboBusinessElement.requestFocus();
		}
	}
		
	// and return with that...
	return( m_oRas.ExitBoolean( "validateInput", retVal ) );
}

}  // end of kbxMessagePartnerSendReceiveTab
