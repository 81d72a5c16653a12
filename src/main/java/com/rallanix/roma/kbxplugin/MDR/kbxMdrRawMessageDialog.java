/*
 * Provides a tabbed, resizable dialog for editing a raw message stanza whose definition attribute
 * holds a group carrying order, type, delimiter, prefix tag, suffix, platform and compatibility
 * settings. pluginInitialize must run first: it builds the tabs, binds the stanza and plug-in,
 * creates and registers a group when the definition has none, then loads the group into the tabs
 * through initDialog. validateInput copies the tab values back into that group through
 * setStanzaAttributes, fills the stanza and collects the group's own validation messages.
 * addStanza, after a successful superclass add, asks the raw message plug-in to generate message
 * text for the new entry.
 */
package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroup;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrPrimitiveRef;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrRawMessageDefinitionAttr;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrSyntaxObject;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrCompatibilityTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrPlatformTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrRawMsgDelimiterTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrRawMsgGeneralTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrRawMsgIdTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrRawMsgPrefixTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrRawMsgStructureTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrSuffixTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Mdr.kbxMetaDataStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJRepository;
import com.rallanix.roma.krr.mf.KrrJDataDef;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;

//
//	Definition of class kbxMdrRawMessageDialog
//
public class kbxMdrRawMessageDialog extends kbxStanzaTabDialog
	implements kbxPlugInDialog
{
    // class id string
    public static final String CLASSID = "kbxMdrRawMessageDialog";

    // Constants for resources
    // ~~~~~~~~~~~~~~~~~~~~~~~
    public static final String TITLE_HELP = "kbxMdrRawMessageDialog102";
    /**
     * These tab constants, like the title constants around them, are resource keys; buildTabs
     * resolves them with kbxResources.getString to get the visible tab labels.
     */
    public static final String TAB_IDENT_TEXT = "kbxMdrRawMessageDialog104";
    public static final String TAB_STRUCT_TEXT = "kbxMdrRawMessageDialog106";
    public static final String TAB_GENERAL_TEXT = "kbxMdrRawMessageDialog108";  
    public static final String TAB_PLATFORM_TEXT =
        "kbxMdrRawMessageDialog109";
    public static final String TAB_DELIMITER_TEXT =
        "kbxMdrRawMessageDialog110";  
    public static final String TAB_PREFIX_TEXT =
        "kbxMdrRawMessageDialog112";
    public static final String TAB_SUFFIX_TEXT =
        "kbxMdrRawMessageDialog114";
    public static final String TAB_COMPATIBILITY = 
        "kbxMdrRawMessageDialog116";
    public static final String TITLE_RAWMESSAGE_DIALOG = 
        "kbxMdrRawMessageDialog118";
    
    //
    //	Constructor
    //
    public kbxMdrRawMessageDialog( kbxAppletCanvas canvas )
	{
	super( canvas, true, HELP, "MdrRawMsg" );

	m_oRas.Entry( "kbxMdrRawMessageDialog" );

	// set the dialog title
	setResizable( true );
	setTitle( kbxResources.getString( TITLE_RAWMESSAGE_DIALOG ) );

	// The shared tabbed pane is wrapped in a panel with a 5-pixel empty border and placed in the
	// centre region, so it grows with the resizable dialog.
	kbxPanel panel = new kbxPanel( new BorderLayout() );
	panel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );
        m_oJTabbedPane.setName("kbxMdrRawMessageDialog.m_oJTabbedPane");
	panel.add( m_oJTabbedPane, BorderLayout.CENTER );
	_panel.add( panel );

	m_oRas.ExitVoid( "kbxMdrRawMessageDialog" );
    }

    //
    //	pluginInitialize
    //
    public void pluginInitialize( kbxGuiInfo oGuiInfo,
				  kbxPlugInInfo oPlugInInfo )
    {
	m_oRas.Entry( "pluginInitialize" );

	// buildTabs hands the inherited m_oPlugInInfo to the tabs and the identifier tab reads the
	// inherited m_oDirEntry, so the superclass setup has to come first.
	super.pluginInitialize( oGuiInfo, oPlugInInfo );
	
	// build the tabs
	buildTabs();

	m_oIdTab.setData( m_oDirEntry );
	// The identifier tab gets the directory entry and the update mode before any group values are
	// loaded into the other tabs.
	m_oIdTab.setMode( oPlugInInfo.isUpdateMode() );

	// save a copy local to this dialog
	m_oStanza = (kbxMdrRawMessageStanza)oPlugInInfo.getStanza();

	// save a copy local to this dialog
	m_oPlugIn = (kbxMdrStanzaPlugIn)oPlugInInfo.getStanzaPlugIn();

	//get instance of kbxMdrGroup from def attribute of rawMessage
	kbxMdrGroup oGroup =
	    
	    ((kbxMdrRawMessageDefinitionAttr)m_oStanza.getDefinition())
	    .getGroup();

	// A definition without a group gets an empty one, so initDialog and setStanzaAttributes always
	// have a group to read and write.
	if ( oGroup == null )
	{
	    oGroup = new kbxMdrGroup();

	    // have no reference to group - need to create it in KRR
	    // first need to create and save Dname of the group to be
	    // the same as the rawmsg
	    kbxDistinguishedName oGroupDname =
		new kbxDistinguishedName( m_oStanza.getDistinguishedName() );
	    
	    // The group's name is the raw message DN with its CN replaced by "NewGroup". A repository
	    // failure is only traced, and the group is still attached to the definition and edited as
	    // normal.
	    try
	    {
		// Add the object to the MDR repository.
		KrrJRepository oMDR = m_oPlugIn.getFactory().getMDR();
		oGroupDname.setCnName( "NewGroup" );
		oMDR.addObject( oMDR.makeId( oGroupDname.toString() ),
				oGroup.getKrrObject() );
	    }
	    catch ( KrrJException oKme )
	    {
		m_oRas.PrintThrowable( oKme );
	    }
	    // Records that the group was created here rather than read from the definition.
	    m_bNewGroup = true;
	    ( (kbxMdrRawMessageDefinitionAttr)
	      m_oStanza.getDefinition() ).setGroup( oGroup );
	}
	
	// initialize dialog
	initDialog( oGroup );

	m_oRas.ExitVoid( "pluginInitialize" );
    }

    //
    //	getPlugIn 
    //
    public kbxMdrStanzaPlugIn getPlugIn()
    {
	m_oRas.InOutObject( "getPlugIn()", m_oPlugIn );
	return m_oPlugIn;
    }

    //
    //	getStanza 
    //
    public kbxMdrRawMessageStanza getStanza()
    {
	m_oRas.InOutObject( "getPlugIn()", m_oStanza );
	return ( m_oStanza );
    }

    //
    //	validateInput()
    //
    public boolean validateInput( kbxValidationErrors oValidationErrors )
    {
	m_oRas.Entry( "validateInput" );

	// Tab values are written back and the group is checked only when the superclass validation has
	// already passed.
	boolean bValid = super.validateInput( oValidationErrors );

	if ( bValid == true )
	{
            // The stanza is taken from m_oPlugInInfo here, while getStanza returns the copy saved
            // in pluginInitialize.
            kbxMdrRawMessageStanza oStanza = (kbxMdrRawMessageStanza)
                m_oPlugInInfo.getStanza();

	    // Copying the GUI values into the group before fill means the group validation below
	    // checks what the user currently sees.
	    setStanzaAttributes( oStanza );
	    
	    try
	    {
		// Fill the object.
		oStanza.fill();

		//get instance of kbxMdrGroup
		kbxMdrGroup oGroup = (
                    (kbxMdrRawMessageDefinitionAttr)oStanza.getDefinition() ).
                    getGroup();


		// validateObject returns message strings; each one becomes a validation error, and any
		// single message makes the input invalid.
		Vector vInvalid = oGroup.validateObject();

		if ( vInvalid.size() > 0 )
                {
                    for ( int ix = 0; ix < vInvalid.size(); ix++ )
                    {
                        oValidationErrors.addInvalid(
                                (String)vInvalid.elementAt( ix ) );
                    }

                    bValid = false;
                }
	    }
	    catch ( Exception exception )
	    {
		// Any exception from fill or group validation is reported as one error message and makes
		// the input invalid.
		oValidationErrors.addInvalid( exception.getMessage() );
		bValid = false;
	    }
	}

	return ( m_oRas.ExitBoolean( "validateInput", bValid ) );
    }

    //
    //	setStanzaAttributes()
    //
    public void setStanzaAttributes( kbxStanza oStanza )
    {
	m_oRas.Entry( "setStanzaAttributes" );
	
	super.setStanzaAttributes( oStanza );
	
	kbxMdrRawMessageStanza oRawMessageStanza = 
	    ( kbxMdrRawMessageStanza )oStanza;

        kbxMdrGroup oGroup =
            ((kbxMdrRawMessageDefinitionAttr)oRawMessageStanza
             .getDefinition()).getGroup(); 
    	// The order flag and the group type come from the general tab, and that type then decides
    	// whether a delimiter is kept.
    	oGroup.setOrder(m_oGeneralTab.getOrder());
	oGroup.setType(m_oGeneralTab.getType());
	
	// A delimiter is stored only when the general tab type matches the resource text
	// "kbxMdrGroup114". For a character delimiter type the typed value is stored with type 1, for
	// hex with type 2, and for a primitive reference with the reference plus its value. Any other
	// delimiter type, or any other group type, clears the delimiter to null.
	if ( m_oGeneralTab.getType().equals(
		 kbxResources.getString( "kbxMdrGroup114" ) ) )
	{
	    oGroup.setDelimiterPosition(
		    m_oDelimiterTab.getDelimiterPosition() );
	    // retrieve the type of delimiter
	    if ( m_oDelimiterTab.getType().equals(
		 kbxResources.getString( "kbxMdrRawMsgDelimiterTab108" ) ) )
		// the delimiter is a character value
		oGroup.setDelimiter( new kbxMdrSyntaxObject( 
			m_oDelimiterTab.getValue(),
			1 ) );

	    else if ( m_oDelimiterTab.getType().equals(
		 kbxResources.getString( "kbxMdrRawMsgDelimiterTab110" ) ) )
		// the value is in hex, therefore we ensure a binary type
		oGroup.setDelimiter( new kbxMdrSyntaxObject( 
			m_oDelimiterTab.getValue(),
			2 ) );

	    else if ( m_oDelimiterTab.getType().equals(
		 kbxResources.getString( "kbxMdrRawMsgDelimiterTab112" ) ) )
		// the delimiter is a primitive object
		oGroup.setDelimiter( new kbxMdrSyntaxObject( 
			new kbxMdrPrimitiveRef( m_oDelimiterTab.getReference()
						),
			m_oDelimiterTab.getValue() ) );
	    else
		oGroup.setDelimiter( (kbxMdrSyntaxObject)null);
	}
	else 
	    oGroup.setDelimiter( (kbxMdrSyntaxObject)null);

	// Unlike the delimiter branch, the prefix type is compared with the literal strings
	// "Character", "Binary" and "Reference". It maps to the tag with type 1, type 2, or a
	// primitive reference plus value, and any other type clears the tag to null.
	if ( m_oPrefixTab.getType().equals( "Character" ) ) 
	{
	    oGroup.setTag( new kbxMdrSyntaxObject( m_oPrefixTab.getValue(),
					    1 ) );
	}
	
	else if ( m_oPrefixTab.getType().equals( "Binary" ) ) 	    
	    oGroup.setTag( new kbxMdrSyntaxObject( m_oPrefixTab.getValue(), 
					    2 ) );
	
	else if ( m_oPrefixTab.getType().equals( "Reference" ) ) 	    
	    oGroup.setTag( new kbxMdrSyntaxObject( 
			    new kbxMdrPrimitiveRef( m_oPrefixTab.getReference())
			    ,m_oPrefixTab.getValue() ) );
	else
	    oGroup.setTag( (kbxMdrSyntaxObject)null);
        

	// The remaining tabs write their own fields into the group. The group is then set on the
	// definition again, and newObject receives the DN of the dialog's own stanza from getStanza,
	// not of the argument.
	m_oSuffixTab.setGuiToMdr( oGroup );
	m_oPlatformTab.setGuiToMdr( oGroup );
        m_tabCompatibility.setGuiToMdr( oGroup );
	
	( (kbxMdrRawMessageDefinitionAttr)
	    oRawMessageStanza.getDefinition() ).setGroup( oGroup );
        ( (kbxMdrRawMessageDefinitionAttr)
          oRawMessageStanza.getDefinition() ). newObject( getStanza().
                                              getDN(), oGroup );

	m_oRas.ExitVoid( "setStanzaAttributes" );
    }

    //
    //	setGroupName()
    //
    public void setGroupName( String szNewName )
    {
	m_oRas.Entry( "setGroupName" );

	// Only forwards the new name to the structure tab.
	m_oStructureTab.setGroupName( szNewName );

	m_oRas.ExitVoid( "setGroupName" );
    }

    //
    //	addStanza()
    //
    protected boolean addStanza()
    {
	m_oRas.Entry( "addStanza" );

	// If the add was successful.
	boolean bSuccess = super.addStanza();

	// Message text is generated only after the superclass add has succeeded.
	if ( bSuccess == true )
	{
	    // Get the DN.
	    kbxDistinguishedName oDN = m_oDirEntry.getDistinguishedName();

            // true unless this raw msg is a catalog (type 1)
            boolean bNotCatalog;
            
            // The entry is cast to a metadata stanza to reach its data definition; a message type
            // of 1 is treated as a catalog.
            try
            {
                // get the object to check its type
                KrrJDataDef oDataDef = (KrrJDataDef)
                    ( (kbxMetaDataStanza)m_oDirEntry ).getObject();

                bNotCatalog =
                    oDataDef.romaMsgType() != 1;
            }
            catch ( KrrJException oKme )
            {
                // If the type cannot be read, the trace is printed and the message is handled as a
                // non-catalog.
                m_oRas.PrintThrowable( oKme );
                bNotCatalog = true;
            }

	    // Generate the message text for this raw message.
	    bSuccess = ((kbxMdrRawMessagePlugIn)
                        m_oPlugInInfo.getStanzaPlugIn()).autoGenMsgDesc( oDN , bNotCatalog);
	}

	// bSuccess now holds the result of autoGenMsgDesc, so addStanza can report failure even though
	// the superclass add succeeded.
	return ( m_oRas.ExitBoolean( "addStanza", bSuccess ) );
    }
    


    //
    //	buildTabs 
    //
    private void buildTabs()
    {
	m_oRas.Entry( "buildTabs" );

	// build the Identifier tab
	m_oIdTab = new kbxMdrRawMsgIdTab( this, m_oJTabbedPane );
	// Tabs are added in this order: identifier, structure, general, delimiter, platform, prefix,
	// suffix, compatibility.
	addTab( m_oIdTab,
		kbxResources.getString( TAB_IDENT_TEXT ));

	// build the structure tab
	m_oStructureTab = new kbxMdrRawMsgStructureTab( this, 
					 m_oJTabbedPane,
					 m_oPlugInInfo );
	addTab( m_oStructureTab,
		kbxResources.getString( TAB_STRUCT_TEXT ));

	// build delimiter panel
	m_oDelimiterTab = new kbxMdrRawMsgDelimiterTab( this,
				    m_oJTabbedPane,
				    m_oPlugInInfo );

	// build the general tab
	m_oGeneralTab = new kbxMdrRawMsgGeneralTab( this, 
					 m_oJTabbedPane,
					 m_oPlugInInfo, m_oDelimiterTab);
	// The delimiter tab is built before the general tab because the general tab's constructor
	// takes it. It only gets its back-reference to the general tab after that, and is added after
	// it so it appears next to it.
	addTab( m_oGeneralTab,
		kbxResources.getString( TAB_GENERAL_TEXT ));
	m_oDelimiterTab.setGeneralTab( m_oGeneralTab );
	addTab( m_oDelimiterTab,
		kbxResources.getString( TAB_DELIMITER_TEXT ));

	// build the platform tab
         m_oPlatformTab =
			 new kbxMdrPlatformTab( this, m_oJTabbedPane,
                                                m_oPlugInInfo );
	 addTab( m_oPlatformTab, kbxResources.getString( TAB_PLATFORM_TEXT ) );
	
	// build prefix panel
	m_oPrefixTab =  new kbxMdrRawMsgPrefixTab( this,
				    m_oJTabbedPane,
				    m_oPlugInInfo );
	addTab( m_oPrefixTab,
		kbxResources.getString( TAB_PREFIX_TEXT ));

	// build suffix panel
	m_oSuffixTab =  new kbxMdrSuffixTab( this,
					     m_oJTabbedPane,
					     m_oPlugInInfo );
	addTab( m_oSuffixTab,
		kbxResources.getString( TAB_SUFFIX_TEXT ));


	//build the compatibility tab
	m_tabCompatibility = 
	    new kbxMdrCompatibilityTab( this, m_oJTabbedPane, m_oPlugInInfo);
	addTab( m_tabCompatibility, 
		kbxResources.getString( TAB_COMPATIBILITY ));
		
	// The display tab is chosen only after every tab exists, and focus goes to the tabbed pane.
	setDisplayTab();
	m_oJTabbedPane.requestFocus();

	m_oRas.ExitVoid( "buildTabs" );
    }

    //
    //	initDialog
    //
    private void initDialog( kbxMdrGroup oGroup )
    {
	m_oRas.Entry( "initDialog()" );

	// The structure tree is built from the group, labelled with the stanza's cn and the plug-in's
	// instance image.
	m_oStructureTab.buildTree(
				  oGroup, getStanza().getCn(),
				  getPlugIn().getInstanceImage() );
	m_oGeneralTab.setOrder( oGroup.isOrdered() );
	m_oGeneralTab.setType(oGroup.getType());
	
	// This is the same type test as in setStanzaAttributes, so the delimiter is loaded only for
	// groups of that type. For a reference delimiter, only the reference and its hidden value are
	// set, not the type.
	if ( m_oGeneralTab.getType().equals(
		 kbxResources.getString( "kbxMdrGroup114" ) ) )
	{
	    m_oDelimiterTab.setDelimiterPosition(
		    oGroup.getDelimiterPosition() );
	    
	    // check if it is a object reference
	    if ( oGroup.getDelimiter().isReference() )
	    {
		// it is an object reference
		// set the reference
		m_oDelimiterTab.setReference( 
			oGroup.getDelimiter().getReference() );
		// set the hidden object value
		m_oDelimiterTab.setValue( 
			oGroup.getDelimiter().getValue() );
	    }
	    else
	    {
		// not an object reference
		m_oDelimiterTab.setType ( oGroup.getDelimiter().getType() );
		// set the visible value of the delimiter
		m_oDelimiterTab.setValue( oGroup.getDelimiter().getValue() );
	    }
	}

	// initialize tag information
	if ( oGroup.getTag().isReference() )
	{
	    // The prefix tag is loaded whatever the group type: a reference sets reference plus value,
	    // otherwise type plus value.
	    m_oPrefixTab.setReference(oGroup.getTag() // get syntax object for tag
				      .getReference());
	    m_oPrefixTab.setValue( oGroup.getTag().getValue() );
	}
	else
	{
	    m_oPrefixTab.setType ( oGroup.getTag().getType() );
	    m_oPrefixTab.setValue( oGroup.getTag().getValue() );
	}

	// initialize the suffix tab
	m_oSuffixTab.initTabValues( oGroup );

	// initialize the platform tab
	m_oPlatformTab.initTabValues( oGroup );

        // set compatibility group associations
        m_tabCompatibility.initTabValues( oGroup );

        // The suffix, platform and compatibility tabs each read their own values from the group.
        m_oRas.ExitVoid( "initDialog()" );
    }



    //=======================================================================
    // Instance variables
    //=======================================================================
    private kbxMdrStanzaPlugIn m_oPlugIn = null;
    /**
     * Both this field and m_oPlugIn are cast from the plug-in info in pluginInitialize and stay
     * null until then.
     */
    private kbxMdrRawMessageStanza m_oStanza = null;

    /**
     * All tab fields stay null until buildTabs runs, so setStanzaAttributes, initDialog and
     * setGroupName rely on pluginInitialize having run first.
     */
    private kbxMdrRawMsgStructureTab m_oStructureTab = null;
    private kbxMdrRawMsgGeneralTab m_oGeneralTab = null;
    private kbxMdrPlatformTab m_oPlatformTab = null;
    private kbxMdrRawMsgDelimiterTab m_oDelimiterTab = null;
    private kbxMdrRawMsgPrefixTab m_oPrefixTab = null;
    private kbxMdrSuffixTab m_oSuffixTab = null;
    private kbxMdrCompatibilityTab m_tabCompatibility = null;
    /**
     * Set to true only in pluginInitialize, when the definition had no group and one was created.
     */
    private boolean m_bNewGroup = false;

    /**
     * Help key passed to the superclass constructor.
     */
    private final static String HELP = "kbxmdraw";

    /**
     * A single static tracer shared by every instance; each method records its entry and exit
     * through it.
     */
    private static kbxRasTrace m_oRas = 
	new kbxRasTrace( "kbxMdrRawMessageDialog" );
}
