package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxSubnetUtilsIDTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBoxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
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
 * This object defines the properties dialog for a
 * <code>kbxSubnetUtilsPlugIn</code> node.
 * <p>
 * In general this class needs to only get the Strings that represent the
 * contents of the String attributes and pass them to the appropriate attribute.
 */
public class kbxSubnetUtilsDialog extends kbxStanzaTabDialog implements kbxPlugInDialog
{
    /**
     * Resource keys in this class are this prefix plus one digit, so TITLE_SUBNETUTILS_DIALOG is
     * "1SUDlg4". Each digit must stay unique within the class or two keys collide.
     */
    public static final String CLASSID = "1SUDlg";

    /**
     * Title for a help link
     */
    public static final String TITLE_HELP = CLASSID + "0";

    /**
     * Identification Tab Name
     */
    public static final String TAB_ID = CLASSID + "1";

    /**
     * Transformation Tab Name
     */
    public static final String TAB_TRANSFORMATION = CLASSID + "2";

    /**
     * Exceptions Tab Name
     */
    public static final String TAB_ERROR = CLASSID + "3";

    /**
     * Title of this dialog
     */
    public static final String TITLE_SUBNETUTILS_DIALOG =
        CLASSID + "4";

    /**
     * Label to go next to the dropdown box for transformation selection
     */
    public static final String TRANS_BUS_SERVICE = CLASSID + "5";

    /**
     * Label to go with the error management dropdown
     */
    public static final String ERROR_MGMT_SERVICE = CLASSID + "6";

    /**
     * Label for the error profile choice box
     */
    public static final String ERROR_PROFILE = CLASSID + "7";

    /**
     * Debug trace object
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxSubnetUtilsDialog" );

    /**
     * Tab for the common ID attributes
     */
    private kbxSubnetUtilsIDTab m_oIDTab = null;

    /**
     * Tab for the business service
     */
    private kbxComboBoxTab m_oTransformationTab = null;

    /**
     * Tab for the error handling policy
     */
    private kbxComboBoxTab m_oErrorTab = null;

    /**
     * Creates the instance of the JDialog and names it.
     *
     * @param   oCanvas The PlugIn container class.
     */
    public kbxSubnetUtilsDialog( kbxAppletCanvas oCanvas )
    {
        // HELP is a static constant, so it can be passed to super() before any instance field
        // exists, even though it is declared at the end of the class.
        super( oCanvas, true, HELP );
        m_oRas.Entry( "kbxSubnetUtilsDialog" );

        // Add the components
        setTitle( kbxResources.getString( TITLE_SUBNETUTILS_DIALOG ) );

        // The tabbed pane sits inside a panel with a 5-pixel empty border on every side.
        kbxPanel oPanel = new kbxPanel( new BorderLayout() );
        oPanel.setBorder(
            BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );
        m_oJTabbedPane.setName( "kbxSubnetUtilsDialog.m_oJTabbedPane" );
        oPanel.add( m_oJTabbedPane, BorderLayout.CENTER );
        _panel.add( oPanel );

        // Add tabs.
        buildTabs();

        m_oRas.ExitVoid( "kbxSubnetUtilsDialog" );
    }

    /**
     * Creates the tabs in this attribute dialog and adds them to the dialog.
     */
    private void buildTabs()
    {
        m_oRas.Entry( "buildTabs" );

        // Tabs appear in the order they are added: ID, then Transformation, then Exceptions.
        m_oIDTab = new kbxSubnetUtilsIDTab( this, m_oJTabbedPane );
        addTab( m_oIDTab, kbxResources.getString( TAB_ID ) );

        // Create multi-valued JComboBox Tab for Transformation
        Vector aFieldNames = new Vector();
        // Each field label also serves as its key. addComboBoxValues, setComboBoxSelection and
        // getComboBoxSelection must all receive the same resource string, or the field is not
        // found.
        aFieldNames.addElement( kbxResources.getString( TRANS_BUS_SERVICE ) );
        m_oTransformationTab = new kbxComboBoxTab( this,
            m_oJTabbedPane, aFieldNames );
        addTab( m_oTransformationTab, kbxResources.getString(
            TAB_TRANSFORMATION ) );

        // Create multi-valued JComboBox Tab for Error Handling
        aFieldNames.removeAllElements();
        // The error tab holds two combo fields, the management service and the profile, each keyed
        // by its own label.
        aFieldNames.addElement( kbxResources.getString( ERROR_MGMT_SERVICE ) );
        aFieldNames.addElement( kbxResources.getString( ERROR_PROFILE ) );
        m_oErrorTab = new kbxComboBoxTab( this, m_oJTabbedPane, aFieldNames );
        addTab( m_oErrorTab, kbxResources.getString( TAB_ERROR ) );

        setDisplayTab();
        m_oJTabbedPane.requestFocus();

        m_oRas.ExitVoid( "buildTabs" );
    }

    /**
     * JDialog's initialize method, used to set the attribute values in the
     * dialogs data fields.  The info is first passed to the parent's
     * initialize routine.
     *
     * @see com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo
     * @see com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo
     * @param   oGuiInfo    Gui usage info passed to the dialog.
     * @param   oInfo       Plug-in specific info passed to the dialog.
     */
    public void pluginInitialize( kbxGuiInfo oGuiInfo,
        kbxPlugInInfo oInfo )
    {
        m_oRas.Entry( "pluginInitialize" );

        // Set parent variables
        super.pluginInitialize( oGuiInfo, oInfo );

        // oInfo.getStanza() must return a kbxSubnetUtilsStanza. Any other stanza fails the cast
        // below with ClassCastException.
        m_oIDTab.setMode( oInfo.isUpdateMode() );

        // Get the subnet-specific objects
        kbxSubnetUtilsStanza oStanza = (kbxSubnetUtilsStanza)
            oInfo.getStanza();
        m_oIDTab.setSubnet( oStanza.getSubnetName() );
        m_oIDTab.setDescription( oStanza.description().getString() );

        try
        {
            // Valid values are loaded before the selection is set on the same key. A
            // kbxRomException is only traced. The selection is still attempted and the dialog
            // still opens.
            m_oTransformationTab.addComboBoxValues( kbxResources.getString(
                TRANS_BUS_SERVICE ),
                oStanza.getTransformation().getValidValues(), true );
        }
        catch ( kbxRomException e )
        {
            m_oRas.PrintExceptionString( e.getMessage() );
        }

        m_oTransformationTab.setComboBoxSelection( kbxResources.getString(
            TRANS_BUS_SERVICE ), oStanza.getTransformation().getString() );

        try
        {
            // Same load-then-select order and trace-only failure as the transformation field.
            m_oErrorTab.addComboBoxValues( kbxResources.getString(
                ERROR_MGMT_SERVICE ),
                oStanza.getErrorMgmt().getValidValues(), true );
        }
        catch ( kbxRomException e )
        {
            m_oRas.PrintExceptionString( e.getMessage() );
        }

        m_oErrorTab.setComboBoxSelection( kbxResources.getString(
            ERROR_MGMT_SERVICE ), oStanza.getErrorMgmt().getString() );

        try
        {
            // The profile field is the second combo on the error tab and follows the same pattern.
            m_oErrorTab.addComboBoxValues( kbxResources.getString(
                ERROR_PROFILE ),
                oStanza.getErrorProf().getValidValues(), true );
        }
        catch ( kbxRomException e )
        {
            m_oRas.PrintExceptionString( e.getMessage() );
        }

        m_oErrorTab.setComboBoxSelection( kbxResources.getString(
            ERROR_PROFILE ), oStanza.getErrorProf().getString() );

        m_oRas.ExitVoid( "pluginInitialize" );
    }


    /**
     * Sets all Display attributes in this dialog into the corresponding
     * stanza.
     * <p>
     * <i>Specified by:</i><p>
     * com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog#setStanzaAttributes
     * ( com.rallanix.roma.kbxrom.PlugIn.kbxStanza )
     */
    public void setStanzaAttributes( kbxStanza oStanza )
    {
        m_oRas.Entry( "setStanzaAttributes" );

        // Mirrors pluginInitialize: each field read here uses the same label key it was filled
        // under. The cast requires a kbxSubnetUtilsStanza.
        kbxSubnetUtilsStanza oSubut =
            (kbxSubnetUtilsStanza)oStanza;

        // Get the subnet-specific properties
        oSubut.setSubnetName( m_oIDTab.getSubnet() );
        // setSubnetName above rewrites the stanza's DN. The attributes below only change their
        // values.
        oSubut.description().setString( m_oIDTab.getDescription() );
        oSubut.getTransformation().setString(
            m_oTransformationTab.getComboBoxSelection(
                kbxResources.getString( TRANS_BUS_SERVICE ) ) );
        oSubut.getErrorMgmt().setString(
            m_oErrorTab.getComboBoxSelection(
                kbxResources.getString( ERROR_MGMT_SERVICE ) ) );
        oSubut.getErrorProf().setString(
            m_oErrorTab.getComboBoxSelection(
                kbxResources.getString( ERROR_PROFILE ) ) );

        m_oRas.ExitVoid( "setStanzaAttributes" );
    }

    /**
     * Help id to be used when the user selects the help button from this
     * dialog.
     */
    private static final String HELP = "kbxsubut";
}
