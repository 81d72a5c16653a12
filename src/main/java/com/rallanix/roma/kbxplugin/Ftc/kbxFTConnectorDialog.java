package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCFtoFNameValueListAttr;
import com.rallanix.roma.kbxplugin.Ftc.Tab.kbxFCFtoFDispatcherTab;
import com.rallanix.roma.kbxplugin.Ftc.Tab.kbxFToFEntryTab;
import com.rallanix.roma.kbxplugin.Ftc.Tab.kbxFToFOS390OptionsEntryTab;
import com.rallanix.roma.kbxplugin.Ftc.Tab.kbxFUDispatcherTab;
import com.rallanix.roma.kbxplugin.Ftc.Tab.kbxFUErrorOptionsTab;
import com.rallanix.roma.kbxplugin.Ftc.Tab.kbxRomaTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
  * TEMPLATE (FTConnector) kbxFTConnectorDialog class
  *
  */

public class kbxFTConnectorDialog extends kbxFCStanzaTabDialog
{
    //
    // class attributes
    //
    private static kbxRasTrace          m_oRas = new kbxRasTrace("kbxFTConnectorDialog");
    /**
     * The tab fields stay null until buildTabs runs from the constructor. pluginInitialize,
     * setStanzaAttributes and setEnableFtoF use them without null checks, so none of these may run
     * before construction finishes.
     */
    private kbxRomaTab                  m_oRomaTab = null;
    private kbxFUErrorOptionsTab        m_oConnErrOptTab = null;
    private kbxFCFtoFDispatcherTab      m_oDispatcherTab = null;
    private kbxFToFEntryTab             m_oFtoFTab = null;
    private kbxFToFOS390OptionsEntryTab m_oMVSOptionsTab = null;

    /**
     * Passed to the base constructor as this dialog's help key.
     */
    private static final   String        HELP = "kbxfconn"; 
    
    //
    // constructor
    //
    public kbxFTConnectorDialog( kbxAppletCanvas oAppletCanvas )
    {
        //
        // Instantiate the dialog
        //
        super( oAppletCanvas, true, HELP );
        m_oRas.Entry("kbxFTConnectorDialog");

        //
        // set the title of this dailog
        //
        setTitle( kbxResources.getString( "FTC.PLG.00000A" ) );

        //
        // TEMPLATE (FTConnector) set the layout
        //
        kbxPanel oPanel = new kbxPanel( new BorderLayout() );

        //
        // TEMPLATE (FTConnector) now add the tab pane
        //
        oPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // m_oJTabbedPane comes from the base class. Every tab that buildTabs adds later lands in
        // this pane, so it has to be placed here before buildTabs runs.
        oPanel.add(m_oJTabbedPane,"Center");

        //
        // TEMPLATE (FTConnector) add the entire panel to this dialog
        //
        _panel.add(oPanel);

        //
        // TEMPLATE (FTConnector) configure the tabs
        //
        buildTabs();

        m_oRas.ExitVoid("kbxFTConnectorDialog");
    }

    //
    // <dispose> method
    //
    // This method is called when this dialog goes away.
    //
    public void dispose()
    {
        m_oRas.Entry("dispose");

        if( m_oIdTab == null)
        {
            //
            // TEMPLATE set each extension tab to null
            //
            m_oRomaTab = null;
            m_oConnErrOptTab = null;
            m_oDispatcherTab = null;
            m_oFtoFTab = null;
            m_oMVSOptionsTab = null;
        }

        super.dispose();

        m_oRas.ExitVoid("dispose");
    }

    //
    // <pluginInitialize> method
    //
    // This method is called to populate this dialog from our stanza
    // in kbxStanzaTabDialog.
    //
    public void pluginInitialize( kbxGuiInfo oGuiInfo,
                                  kbxPlugInInfo oPlugInInfo )
    {
        m_oRas.Entry("pluginInitialize");

        //
        // initialize the base class
        //
        super.pluginInitialize( oGuiInfo, oPlugInInfo );

        //
        // get the stanza from the base class
        //
        kbxFTConnectorStanza oStanza =
          (kbxFTConnectorStanza)oPlugInInfo.getStanza() ;

        //
        // TEMPLATE (FTConnector) get the stanza plugin from the base class
        //
        kbxFTConnectorPlugIn oStanzaPlugIn =
          (kbxFTConnectorPlugIn)oPlugInInfo.getStanzaPlugIn() ;

        //
        // get the plug-in factory
        //
        kbxPlugInFactory oPlugInFactory = kbxPlugInFactory.getFactory();

        //
        // populate tabs
        // TEMPLATE (FTConnector) Populate with the data
        //
        m_oRomaTab.setBS( oStanza.getCommBS() );
        m_oRomaTab.setBE( oStanza.getCommBE() );
        try
        {
            String[] sBPCNs = oPlugInFactory.getStanzaPlugIn
                     ("com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn").listCNs();
            m_oRomaTab.populateAutoGenBep(oStanza.getCommBS().getAttrValue(),
                                          sBPCNs);
        }
        catch(kbxRomException oException)
        {
            m_oRas.PrintString(oException.getMessage());
        }
        m_oRomaTab.setSendAlerts( oStanza.getSendAlerts() );
        m_oRomaTab.setLogQ( oStanza.getLogQueue() );
        kbxFUErrorOptionsStanza oErrOptStanza = oStanza.getConnErrOptStanza();
        m_oConnErrOptTab.setRetryRate1( oErrOptStanza.getRetryRate1() );
        m_oConnErrOptTab.setRetryRate2( oErrOptStanza.getRetryRate2() );
        m_oConnErrOptTab.setRetryCount( oErrOptStanza.getRetryCount() );
        boolean bTrans = oStanza.isFtoFEnabled();
        // In add mode the dispatcher shows FtoF as enabled even when the stanza has it off, so a
        // new connector starts with it on.
        m_oDispatcherTab.setFtoFEnabled(bTrans ||
                                         oPlugInInfo.isAddMode());
        // The dispatcher stanza and its attribute are read whether FtoF is enabled or not, so
        // getFtoFStanza must never return null here.
        kbxFCFtoFDispatcherStanza oFtoFStanza = oStanza.getFtoFStanza();
        kbxFCFtoFNameValueListAttr oFtoFAttr = oFtoFStanza.getFtoFAttr();

        ((kbxFUDispatcherTab)m_oDispatcherTab).setStorageQ(
                                 oFtoFStanza.getStorageQueue() );
        ((kbxFUDispatcherTab)m_oDispatcherTab).setEms(
                                 oFtoFStanza.getRomaEMS());
        /*
         * Populate FUDispatcherTab's client (of the client stanza)
         */
        m_oDispatcherTab.setClient( oFtoFStanza );
        /*
         * Populate FUDispatcherTab's BS (for auto generated BEP)
         */
        m_oDispatcherTab.setBS( oFtoFStanza.getFtoFAttr() );
        /*
         * Populate FUDispatcherTab's BE (from BS)
         */
        m_oDispatcherTab.setServer( oFtoFStanza );
        // The dispatcher's BEP choices come from the connector's comm BS value, not from the
        // dispatcher's own attribute. A failure is only traced, as above.
        try
        {
            String[] sBPCNs = oPlugInFactory.getStanzaPlugIn
                 ("com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn").listCNs();
            ((kbxFUDispatcherTab)m_oDispatcherTab).populateAutoGenBep(
                      oStanza.getCommBS().getAttrValue(),sBPCNs);
        }
        catch(kbxRomException oException)
        {
            m_oRas.PrintString(oException.getMessage());
        }
        /*
         * Populate FUDispatcherTab's client profiles (from Client Stanza)
         */
        try
        {
            // If the client profile list can't be read, only a trace line is written and the
            // client profile choices stay empty.
            String[] sProfileCNs = oPlugInFactory.getStanzaPlugIn
                ("com.rallanix.roma.kbxplugin.Bsp.kbxProfileClientPlugIn").listCNs();
            m_oDispatcherTab.populateAutoGenClientProfile(
                      oFtoFStanza.getClientCN(),sProfileCNs);
        }
        catch(kbxRomException oException)
        {
            m_oRas.PrintString(oException.getMessage());
        }
        // The valid values come from the Roma tab, so this must stay after m_oRomaTab.setBS above.
        m_oFtoFTab.populateBusinessServices(
                      m_oRomaTab.getBSValidValues());
        m_oFtoFTab.populateMsgDescriptor(
                      oStanzaPlugIn.getMDValidValues());
        m_oFtoFTab.setData(oFtoFAttr);
        // Each list's choices are filled from the attribute before setData applies the stored
        // values.
        m_oMVSOptionsTab.populateDatSetOrg( oFtoFAttr );
        m_oMVSOptionsTab.populateRecordFormat( oFtoFAttr );
        m_oMVSOptionsTab.populateSpaceAllocationUnit( oFtoFAttr );
        m_oMVSOptionsTab.setData(oFtoFAttr);
        // Only update mode passes true. Add mode, and any other mode, passes false.
        if( oPlugInInfo.isUpdateMode() )
        {
            
            m_oRomaTab.setControlState(true);
            m_oDispatcherTab.setControlState(true);
        }
        else
        {
            
            m_oRomaTab.setControlState(false);
            m_oDispatcherTab.setControlState(false);
        }

        m_oRas.ExitVoid("pluginInitialize");
    }

    //
    // <setStanzaAttributes> method
    //
    // This method sets the attributes in our stanza from
    // this dialog.
    //
    public void setStanzaAttributes(kbxStanza oStanza)
    {
        // The stanza is cast to kbxFTConnectorStanza and to kbxFreeFormStanza, so it must be both.
        // Any other type throws ClassCastException.
        m_oRas.Entry("setStanzaAttributes");

        //
        // get the ou and top tab attributes
        //
        super.setStanzaAttributes( oStanza );

        //
        // TEMPLATE (FTConnector) cast the stanza
        //
        kbxFTConnectorStanza oStanza2 = (kbxFTConnectorStanza)oStanza;

        //
        // set the values on the stanza from the tabs
        //
        // <getData> method
        //
        // This method returns the data from the applet controls in
        // a form usable by the applet. It is only used by the applet
        // to obtain the data from the gui.
        //
        // TEMPLATE (FTConnector) populate with data
        //
        boolean bAutoGenBep = oStanza2.genCommData(m_oRomaTab.getSelectedBEP(),
                              ((kbxFreeFormStanza)oStanza).getDistinguishedName());
        // genCommData runs first, and its result tells getData whether the BEP was generated.
        m_oRomaTab.getData(oStanza2.getCommBS(),oStanza2.getCommBE(),bAutoGenBep);
        m_oRomaTab.getSendAlerts( oStanza2.getSendAlerts() );
        m_oRomaTab.getLogQ(oStanza2.getLogQueue() );
        kbxFUErrorOptionsStanza oErrOptStanza = oStanza2.getConnErrOptStanza();
        m_oConnErrOptTab.getRetryRate1( oErrOptStanza.getRetryRate1() );
        m_oConnErrOptTab.getRetryRate2( oErrOptStanza.getRetryRate2() );
        m_oConnErrOptTab.getRetryCount( oErrOptStanza.getRetryCount() );
        // The enabled flag is always stored. The dispatcher, FtoF and MVS values are written back
        // only when it is true, so edits in those tabs are not saved while FtoF is off.
        boolean bTrans = m_oDispatcherTab.isFtoFEnabled();
        oStanza2.setFtoFEnabled( bTrans );
        if(bTrans)
        {
          kbxFCFtoFDispatcherStanza oFtoFStanza = oStanza2.getFtoFStanza();
          ((kbxFUDispatcherTab)m_oDispatcherTab).getSelectedEms(
                        oFtoFStanza.getRomaEMS());
          kbxFCFtoFNameValueListAttr oFtoFAttr = oFtoFStanza.getFtoFAttr();
          // This must run before m_oDispatcherTab.getData, which takes its result as the last
          // argument.
          boolean bAutoGenBEPEntry = oFtoFStanza.genDispBSData(
                 m_oDispatcherTab.getBEP(),
                 oFtoFAttr);
          m_oDispatcherTab.getData(oFtoFStanza,oFtoFAttr,
                 ((kbxFreeFormStanza)oStanza).getDistinguishedName().getCnName(),
                 bAutoGenBEPEntry);
          m_oFtoFTab.getData(oFtoFAttr);
          m_oMVSOptionsTab.getData(oFtoFAttr);
        }
        m_oRas.ExitVoid("setStanzaAttributes");
    }

    /**
     * Switches the FtoF entry tab and the MVS options tab together. The dispatcher tab is not
     * touched.
     */
    public void setEnableFtoF(boolean bEnabled)
    {
      m_oFtoFTab.setEnabled(bEnabled);
      m_oMVSOptionsTab.SetMVSOptionState(bEnabled);
    }

    //
    // TEMPLATE (FTConnector) buildTab method
    //
    // This method populates the tabs.
    //
    private void buildTabs()
    {
        // The order of the addTab calls is the order of the tabs. The ID tab is index 0. m_oIdTab
        // is assigned here, so it is non-null once the constructor returns.
        m_oRas.Entry("buildTabs");

        //
        // TEMPLATE (FTConnector) Add the ID tab populated with generic fields
        //
        m_oIdTab = new kbxIDNameDescTab( this, m_oJTabbedPane );
        addTab(m_oIdTab, kbxResources.getString( "FTC.000004" ) );

        //
        // TEMPLATE (FTConnector) Add our tab.
        //
        m_oRomaTab = new kbxRomaTab( this, m_oJTabbedPane );
        addTab(m_oRomaTab, kbxResources.getString( "FTC.TAB.000004" ) );

        //
        // TEMPLATE (FTConnector) Add the connector error options tab.
        //
        m_oConnErrOptTab = new kbxFUErrorOptionsTab( this, m_oJTabbedPane );
        addTab(m_oConnErrOptTab, kbxResources.getString( "FTC.PLG.000005" ) );

        //
        // TEMPLATE (FTConnector) Add the FtoF dispatcher tab.
        //
        m_oDispatcherTab = new kbxFCFtoFDispatcherTab( this, m_oJTabbedPane );
        addTab(m_oDispatcherTab, kbxResources.getString( "FTC.PLG.000001" ) );

        //
        // TEMPLATE (FTConnector) Add the trans tab.
        //
        m_oFtoFTab = new kbxFToFEntryTab( this, m_oJTabbedPane );
        addTab(m_oFtoFTab, kbxResources.getString( "FTC.TAB.000003" ) );

        //
        // Add the MVS options tab.
        //
        m_oMVSOptionsTab = new kbxFToFOS390OptionsEntryTab( this, m_oJTabbedPane );
        addTab(m_oMVSOptionsTab, kbxResources.getString( "FTC.TAB.000006") );


        //
        // make sure we are on the first tab
        //
        m_oJTabbedPane.setSelectedIndex(0);
        // Selecting index 0 opens the dialog on the ID tab.
        m_oJTabbedPane.requestFocus();

        m_oRas.ExitVoid("buildTabs");
    }
}
