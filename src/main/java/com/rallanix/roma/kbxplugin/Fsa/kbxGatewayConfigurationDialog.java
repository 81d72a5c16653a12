package com.rallanix.roma.kbxplugin.Fsa;

import com.rallanix.roma.kbxplugin.Fsa.Tab.kbxGatewayIDTab;
import com.rallanix.roma.kbxplugin.Fsa.Tab.kbxGatewayLogTab;
import com.rallanix.roma.kbxplugin.Fsa.Tab.kbxGatewayNetworkTab;
import com.rallanix.roma.kbxplugin.Fsa.Tab.kbxGatewaySecurityTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBoxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;

/**
    <font face="arial,helvetica" size=-1>
    Dialog for the kbxGatewayConfigurationDialog stanza property page
    </font>
    <p>
    kbxGatewayConfigurationDialog objects are instantiated by their associated kbxGatewayConfigurationPlugIn object
    when the user selects to Add, Update, or view the kbxGatewayConfigurationDialog stanza.
    </p>
    <p>
    A kbxGatewayConfigurationDialog brings up a tabbed panel with section specific to the kbxGatewayConfigurationDialog stanza type when
    it is instantiated.  From here, the user can either modify existing attribute values or specify values for
    new kbxGatewayConfigurationDialog stanzas.
    </p>
    <font face="arial,helvetica" size=-1>
    <b>Inherits:		kbxStanzaTabDialog
    </b></font>
*/

public class kbxGatewayConfigurationDialog extends kbxStanzaTabDialog 
		implements kbxPlugInDialog
{
    /**
     * Resource keys are CLASSID plus a number; for example, TITLE_HELP is
     * kbxGatewayConfigurationDialog102.
     */
    public static final String CLASSID       = "kbxGatewayConfigurationDialog";

    /** Help message for the title */
    public static final String TITLE_HELP          = CLASSID+"102";
    /** Ident tab */
    public static final String TAB_IDENT           = CLASSID+"104";
    /** Network tab */
    public static final String TAB_NETWORK         = CLASSID+"106";
    /** Log tab */
    public static final String TAB_LOG             = CLASSID+"108";
    /** Undeliverable tab */
    public static final String TAB_UNDELIVERABLE   = CLASSID+"110";
    /** Security tab */
    public static final String TAB_SECURITY        = CLASSID+"112";
    /** ROMA client */
    public static final String ROMA_CLIENT         = CLASSID+"114";
    /** ROMA business service */
    public static final String ROMA_BUSINESS_SERVICE = CLASSID+"116";
    /** Gateway configuration dialog */
    public static final String TITLE_GATEWAY_CONFIG_DIALOG = CLASSID+"118";

    /** The name of the help file, without extension */
    private static final String HELP       = "kbxgtwcf";

    /**
     * The constructor creates the kbxGatewayConfigurationDialog property pages
     * dialog.
     *
     * <p>
     *
     * The resource bundle ultimately locates the proper plug in
     * specific localized message strings for the panes of the
     * kbxGatewayConfigurationDialog stanza.
     *
     * <p>
     *
     *@param    oCanvas     The GUI applet canvas associated with this
     *                      dialog pane.
     *
     */
     public kbxGatewayConfigurationDialog( kbxAppletCanvas oCanvas )
     {
        super( oCanvas, true, HELP );
        m_oRas.Entry("kbxGatewayConfigurationDialog()");

        setTitle(kbxResources.getString(TITLE_GATEWAY_CONFIG_DIALOG));
				
        kbxPanel p = new kbxPanel( new BorderLayout() );
        p.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );
        m_oJTabbedPane.setName( CLASSID+".m_oJTabbedPane" );
        p.add( m_oJTabbedPane, BorderLayout.CENTER);

        _panel.add(p);

        // This creates the tab fields. pluginInitialize and setStanzaAttributes dereference them,
        // so the tabs must exist before either is called.
        buildTabs();

				m_oRas.ExitVoid("kbxGatewayConfigurationDialog()");
    }

    /**
    * Registers this dialog object with the kbxGatewayConfigurationDialog.
    * <p>
    * It is called after the class constructor is initialized and before setVisible() is called (if required).
    *
    * @param oGuiInfo gui information
    * @param oPlugInInfo a container for the kbxGatewayConfigurationDialog
    *
    */
  public void pluginInitialize( kbxGuiInfo oGuiInfo, kbxPlugInInfo oPlugInInfo )
    {
        m_oRas.Entry("pluginInitialize()");
        super.pluginInitialize(oGuiInfo,oPlugInInfo);

        // Initialize to values defined by this stanza
        kbxGatewayConfigurationStanza stanza = (kbxGatewayConfigurationStanza)oPlugInInfo.getStanza();

        // check to see that if there is a fsa100 already, that the FSA100 option is not allowed
        kbxGatewayConfigurationPlugIn plugin = (kbxGatewayConfigurationPlugIn)oPlugInInfo.getStanzaPlugIn();
        // The domains under the default path of the root DN decide whether the FSA100 option stays
        // available.
        kbxDistinguishedName dn = new kbxDistinguishedName( plugin.getDefaultPath( oGuiInfo.getRootDN() ) );
        String[] domains = null;
        try {
            domains = plugin.listFsaDomain( dn );
        }
        catch ( kbxLDAPexception e ) {}
        // A failed listing is ignored: domains stays null and the FSA100 option stays enabled.
        if ( domains != null ) {
            for ( int n=0; n<domains.length; n++ ) {
                // addStanza stores a gateway named gateway under the domain gateway1, so its
                // presence means an FSA100 exists already.
                if ( domains[n].equals("gateway1") ) {
                    m_oIdTab.setFSA100Disabled();
                    break;
                }
            }
        }

        // Check if this is update mode
        if ( oPlugInInfo.isUpdateMode() == true ) {

            // the "gateway" entry is the FSA100; any other entry may not select it
            kbxDistinguishedName dnstanza = stanza.getDistinguishedName();
            // In update mode this overrides the check above: the entry named gateway keeps FSA100
            // selected, and every other entry gets it disabled. Calling equals on the literal
            // makes a null cn compare unequal instead of throwing.
            if ( new String("gateway").equals(dnstanza.getCnName()) ) {
                m_oIdTab.setFSA100Selected(true);
            }
            else {
                m_oIdTab.setFSA100Disabled();
            }
        }

        m_oNetworkTab.setManager( stanza.getManager());
        m_oNetworkTab.setName(stanza.getName());
        
        m_oLogTab.setServiceEnabled(stanza.getServiceEnabled());
        m_oLogTab.setClient( stanza.getLogClient());
        m_oLogTab.setService(stanza.getLogService());
        
        try
        {
          // If the valid values cannot be read, the box is left without them, but the stored value
          // is still selected below.
          m_oUndeliverableTab.addComboBoxValues(kbxResources.getString(ROMA_CLIENT),stanza.getUndeliverableClient().getValidValues(), true );
        }
        catch( kbxRomException e )
        { m_oRas.PrintExceptionString( e.getMessage() ); }


        m_oUndeliverableTab.setComboBoxSelection( kbxResources.getString(ROMA_CLIENT), stanza.getUndeliverableClient().getString());
        
        try
        {
          m_oUndeliverableTab.addComboBoxValues(kbxResources.getString(ROMA_BUSINESS_SERVICE),stanza.getUndeliverableService().getValidValues(), true );
        } 
        catch( kbxRomException e )
        { m_oRas.PrintExceptionString( e.getMessage() ); }

        
        m_oUndeliverableTab.setComboBoxSelection( kbxResources.getString(ROMA_BUSINESS_SERVICE), stanza.getUndeliverableService().getString() );

        m_oSecurityTab.setPrompt( stanza.getPrompt());
        m_oSecurityTab.setDecrypt(stanza.getDecrypt());
 
        m_oRas.ExitVoid("pluginInitialize()");
    }

    /*
     * Set stanza objects with user changed values
     *
     */

    public void setStanzaAttributes( kbxStanza oStanza)
    {
        m_oRas.Entry("setStanzaAttributes()");

        super.setStanzaAttributes(oStanza);

        kbxGatewayConfigurationStanza stanza = (kbxGatewayConfigurationStanza)oStanza;

        // Each tab's get call is passed the stanza's attribute object to fill, the reverse of the
        // set calls in pluginInitialize.
        m_oNetworkTab.getManager( stanza.getManager());
        m_oNetworkTab.getName( stanza.getName());
        m_oLogTab.getServiceEnabled( stanza.getServiceEnabled());
        m_oLogTab.getClient( stanza.getLogClient());
        m_oLogTab.getService( stanza.getLogService());
        // Combo boxes are looked up by their localized title, which must match the titles given in
        // buildTabs.
        stanza.getUndeliverableClient().setString( m_oUndeliverableTab.getComboBoxSelection( kbxResources.getString(ROMA_CLIENT)));
        stanza.getUndeliverableService().setString( m_oUndeliverableTab.getComboBoxSelection( kbxResources.getString(ROMA_BUSINESS_SERVICE)));
        m_oSecurityTab.getPrompt( stanza.getPrompt());
        m_oSecurityTab.getDecrypt( stanza.getDecrypt());

        m_oRas.ExitVoid("setStanzaAttributes()");
    }
    
    /**
     * This method adds a new gateway directory object to the kbxGatewayConfiguration subtree.
     *
     * @return true if the stanza was added
     *
     */
     protected boolean addStanza()
     {
        m_oRas.Entry("addStanza()");

        // first validate all of the tabs
        if ( validateInput() == false ) {
            // Invalid input returns false before anything is written to the directory.
            return m_oRas.ExitBoolean("addStanza()",false);
        }
        try {

            // need to add the domain first before adding the stanza:
            // the domain itself, then GatewayConfiguration with its
            // ToMessagePartner and FromMessagePartner domains
            kbxDistinguishedName dnParent = m_oDirEntry.getDistinguishedName();
            String domain = m_oIdTab.getName();
            // A gateway named gateway gets the domain gateway1, the name pluginInitialize looks
            // for; any other name is used as the domain itself.
            if ( domain.equals("gateway") )
                dnParent.insertDCFront("gateway1");
            else
                dnParent.insertDCFront(domain);
            
            ((kbxFsaStanzaPlugIn)m_oPlugInInfo.getStanzaPlugIn()).addFsaDomain(dnParent);
            // addFsaDomain has just created the domain with its GatewayConfiguration level. The
            // stanza is placed under that level, so the domain has to be added first.
            dnParent.insertDCFront("GatewayConfiguration");
            m_oDirEntry.setDistinguishedName(dnParent);
                
            // set stanza values and add to kbxGatewayConfiguration directory
            super.addStanza();
            return m_oRas.ExitBoolean("addStanza()",true);
        }
        catch ( kbxLDAPexception ex ) {
            // Domains created before the failure are not removed; the dialog reports the error and
            // returns false.
            kbxUtility.showErrorMore(
                kbxResources.getString("kbxErrMsg150"),
                ex.getMessage(), ex.getApiMessage(true) );
            m_oRas.PrintString("kbxStanzaTabDialog.addStanza "+
                ex.getMessage()+"\n"+ex.getApiMessage(true));
        }

        return m_oRas.ExitBoolean("addStanza()",false);
    }
    
    
    /**
     * This method validates the text fields all tabs
     *
     * @param vErrors
     *
     */
     public boolean validateInput( kbxValidationErrors vErrors )
     {
        m_oRas.Entry("validateInput");

        // This only adds tracing; the checks themselves are those of the superclass.
        boolean validate = super.validateInput(vErrors);
        return m_oRas.ExitBoolean("validateInput",validate);
    }

    /**
        Builds each of the tab pane for the kbxGatewayConfigurationDialog stanza. The follow tabs are defined:
        <ul>
        <li>kbxGatewayIDTab</li>
        <li>kbxGatewayNetworkTab</li>
        <li>kbxGatewayLogTab</li>
        <li>kbxComboBoxTab, undeliverable</li>
        <li>kbxGatewaySecurityTab</li>
        </ul>
        
     */
     private void buildTabs()
     {
        m_oRas.Entry("buildTabs()");

        // Ident Tab
        setTitle( kbxResources.getString(TITLE_GATEWAY_CONFIG_DIALOG,"","") );
        m_oIdTab = new kbxGatewayIDTab(this, m_oJTabbedPane);
        addTab( m_oIdTab, kbxResources.getString(TAB_IDENT) );

        // kbxGatewayNetworkTab
        m_oNetworkTab = new kbxGatewayNetworkTab(this, m_oJTabbedPane);
        addTab( m_oNetworkTab, kbxResources.getString(TAB_NETWORK) );

        // kbxGatewayLogTab
        m_oLogTab = new kbxGatewayLogTab(this, m_oJTabbedPane);
        addTab( m_oLogTab, kbxResources.getString(TAB_LOG) );

        // kbxComboBoxTab
        Vector vTitles = new Vector();
        vTitles.addElement( kbxResources.getString(ROMA_CLIENT) );
        vTitles.addElement( kbxResources.getString(ROMA_BUSINESS_SERVICE) );
        // The title order in vTitles is the combo box order, and each title is also the key used
        // to fill and read that box.
        m_oUndeliverableTab = new kbxComboBoxTab(this, m_oJTabbedPane, vTitles, false);
        addTab( m_oUndeliverableTab, kbxResources.getString(TAB_UNDELIVERABLE) );

        // kbxGatewaySecurityTab
        m_oSecurityTab = new kbxGatewaySecurityTab(this, m_oJTabbedPane);
        addTab( m_oSecurityTab, kbxResources.getString(TAB_SECURITY) );

        setDisplayTab();

        m_oJTabbedPane.requestFocus();

        m_oRas.ExitVoid("buildTabs()");
    }

    /************************************************************************/
    /*                                                                      */
    /*  Data Members                                                        */
    /*                                                                      */
    /************************************************************************/

    /** The Ident Tab */
    private kbxGatewayIDTab m_oIdTab = null;

    /** The Network Tab */
    private kbxGatewayNetworkTab m_oNetworkTab = null;

    /** The Log Tab */
    private kbxGatewayLogTab m_oLogTab = null;

    /** The Undeliverable messages Tab */
    private kbxComboBoxTab m_oUndeliverableTab = null;

    /** The Security Tab */
    private kbxGatewaySecurityTab m_oSecurityTab = null;

    /** Trace **/
    private static kbxRasTrace	m_oRas =
					new kbxRasTrace( "kbxGatewayConfigurationDialog" );
}
