package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGCConnNameValueListAttr;
import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxplugin.Guc.Tab.kbxGCIDDnDescTab;
import com.rallanix.roma.kbxplugin.Guc.Tab.kbxRomaTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxNameValuePairsTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 * Modal dialog for a GUC Connector stanza with three tabs in this order: identity, ROMA, and
 * name/value pairs.
 */
public class kbxGCConnectorDialog extends kbxGCStanzaTabDialog 
       implements kbxPlugInDialog, kbxGucConstantPool
{
	/**
	 * The unique class ID for the Ras class. 
     */
	public static final String CLASSID = "kbxGCConnectorDialog";
	/**
	 * The GUI label for the Identity Tab.
     */
    public final static String TAB_IDENT_TEXT      = CLASSID + 1;
    /**
	 * The GUI label for the ROMA Tab.
     */
    public final static String TAB_ROMA            = CLASSID + 2;

    /**
     * Construct a new object.
     * @param Canvas The parent kbxAppletCanvas.
     */
    public kbxGCConnectorDialog(kbxAppletCanvas Canvas)
    {
        //Modal Dialog
        super(Canvas, true, HELP);
        m_oRas.Entry(CLASSID);
        // The title key is kbxGCConnectorPlugIn.CLASSID + 0, which is "kbxGCConnectorPlugIn0".
        // This is the same key as kbxGCConnectorPlugIn.TITLE_TEXT, so the dialog title matches the
        // plug-in title.
        setTitle(kbxResources.getString(
        		kbxGCConnectorPlugIn.CLASSID + 0));
        kbxPanel SpacingPanel = new kbxPanel(new BorderLayout());
        // Puts a 5-pixel empty margin on every side of the tabbed pane.
        SpacingPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        SpacingPanel.add(m_oJTabbedPane, BorderLayout.CENTER);
        _panel.add(SpacingPanel);

        // This must run in the constructor, because pluginInitialize and setStanzaAttributes use
        // m_oIdTab, m_oRomaTab and m_oNameValueTab without checking for null.
        buildTabs();
        m_oRas.ExitVoid(CLASSID);
    }
    
	/**
	 * Overload of method to properly dispose of Tabs.
	 */
	public void dispose() {
		m_oRas.Entry("dispose");
		
		if(m_oIdTab != null) {
		    m_oRomaTab = null;
		    m_oNameValueTab = null;
		}
		// The tab references are released before the superclass disposes the dialog.
		super.dispose();
		
		m_oRas.ExitVoid("dispose");
	}
    
    /**
     * Set up the GUI controls with data from the repository.
     * @param GuiInfo Info about this Dialog's GUI.
     * @param PlugInInfo The PlugIn which this Dialog represents.
     */
    public void pluginInitialize(kbxGuiInfo GuiInfo, kbxPlugInInfo PlugInInfo)
    {
        m_oRas.Entry("pluginInitialize");

       // The domain field can be edited only when a new entry is being added. The cast relies on
       // m_oIdTab being the kbxGCIDDnDescTab created in buildTabs.
       if(PlugInInfo.isAddMode() == true)
       {
           ((kbxGCIDDnDescTab)m_oIdTab).setEnableDomain(true);
       }
       
       kbxGCConnectorStanza Stanza;
       // The stanza must be a kbxGCConnectorStanza, as kbxGCConnectorPlugIn.getStanza returns. Any
       // other type throws ClassCastException here.
       Stanza = (kbxGCConnectorStanza)PlugInInfo.getStanza();
       
       // set the unique attribute
       ((kbxGCIDDnDescTab)m_oIdTab).setGucDN(Stanza.getFixedDN());
       
       // The identity tab already has its domain state and fixed DN when the base class
       // initializes it.
       super.pluginInitialize(GuiInfo, PlugInInfo);

       kbxPlugInFactory Factory = kbxPlugInFactory.getFactory();
                 
       if(PlugInInfo.isAddMode())
       {
           // The domain list is filled only in add mode. In other modes the domain stays fixed.
           String[] GucDomains = Stanza.getValidGucDomains();
           ((kbxGCIDDnDescTab)m_oIdTab).populateDomainList(GucDomains);
       }
           
       // If the business element lookup fails, this is only traced. The ROMA tab then has no
       // business element list, but the fields below are still set.
       try
       {
           String [] vec;

           vec  = Factory.getStanzaPlugIn(
               "com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn").listCNs();
		   
           // The first argument is the stanza's current CommBS value. vec holds the candidate CNs
           // to choose from.
           m_oRomaTab.populateAutoGenBep(Stanza.getCommBS().getAttrValue(), vec);

       }
       catch(kbxRomException e)
       {
           m_oRas.PrintString(e.getMessage());
       }
       
       
       m_oRomaTab.setSendAlerts(Stanza.getSendAlerts());
       m_oRomaTab.setLogQ(Stanza.getLogQueue());
       
       // The ROMA tab and the name/value tab both read the same attribute object.
       kbxGCConnNameValueListAttr stop = Stanza.getNameValue();
       m_oRomaTab.setStop(stop);
       
       m_oNameValueTab.setNameValueTable(stop);
       
       // Controls are enabled only in update mode. Every other mode passes false.
       if(PlugInInfo.isUpdateMode()) {
           m_oRomaTab.setControlState(true);  
       } else {
           m_oRomaTab.setControlState(false);
       }
       
       m_oRas.ExitVoid("pluginInitialize");
    }

    /**
     * Save the values in the GUI controls to the repository.
     * @param Stanza The Stanza which this Dialog represents.
     */
    public void setStanzaAttributes(kbxStanza Stanza)
    {
        m_oRas.Entry("setStanzaAttributes");
        // The base attributes, including the DN, are saved first. genCommData below then uses
        // Stanza.getDistinguishedName().
        super.setStanzaAttributes(Stanza);
        kbxGCConnectorStanza ConnectorStanza = null;
        
        ConnectorStanza = (kbxGCConnectorStanza)Stanza;        
        ConnectorStanza.genCommData(m_oRomaTab.getSelectedBEP(), 
                                    Stanza.getDistinguishedName());
        
        // Each get* call writes the tab's GUI value into the stanza attribute passed in. They
        // mirror the set* calls in pluginInitialize.
        m_oRomaTab.getSendAlerts(ConnectorStanza.getSendAlerts());
        m_oRomaTab.getLogQ(ConnectorStanza.getLogQueue());
        
        // Both tabs write into one attribute object, and the name/value tab writes last.
        kbxGCConnNameValueListAttr stop = ConnectorStanza.getNameValue();
        m_oRomaTab.getStop(stop);
        m_oNameValueTab.getNameValue(stop);
        
        m_oRas.ExitVoid("setStanzaAttributes");     
    }     
    
    //PRIVATE METHODS.
    /**
     * Set up the tabbed pane and populate it.
     */
    private void buildTabs()
    {
        m_oRas.Entry("buildTabs");

        m_oIdTab    = new kbxGCIDDnDescTab(this, m_oJTabbedPane, false);
        addTab(m_oIdTab, kbxResources.getString(TAB_IDENT_TEXT));      
      
        m_oRomaTab  = new kbxRomaTab(this, m_oJTabbedPane);
        addTab(m_oRomaTab, kbxResources.getString(TAB_ROMA));
		
		m_oNameValueTab = new kbxNameValuePairsTab(this, m_oJTabbedPane);
		// This label key is a literal, unlike the CLASSID-based keys used for the other two tabs.
		addTab(m_oNameValueTab, 
				kbxResources.getString("GUC.000002"));
		
		// This runs only after all three tabs have been added.
		setDisplayTab();
        m_oJTabbedPane.requestFocus();
        
        m_oRas.ExitVoid("buildTabs");
    }
    
    //MEMBER VARIABLES

    /**
     * The ROMA tab.      
     */    
    private kbxRomaTab m_oRomaTab = null;
    /**
     * The tab for the name/value pairs.    
     */    
    private kbxNameValuePairsTab m_oNameValueTab = null;
     
    /**
     * Implements the tracing.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
	/**
	 * The label for the on-line help link.
     */
	private final static String HELP = "kbxgconn";
}
