package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxAuditOptionsTab;
import com.rallanix.roma.kbxrom.Attribute.kbxNegativeOneFlagAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 * Displays (or modifies) a Audit stanza.<br>
 * See the associated tab panels for more notes.
 */
public class kbxAuditDialog extends kbxStanzaTabDialog implements
    kbxPlugInDialog
{

  private static final String HELP="kbxaudit";
  
  /** Classname for resources. */
  public static final String CLASSID = "1AudDlg";
  
  /** Resource key of the help title */
  public static final String TITLE_HELP = CLASSID + "2";

  /** Resource key of the identification tab title */
  public static final String TAB_IDENT_TEXT = CLASSID + "4";

  /** Resource key of the audit options tab title */
  public static final String TAB_AUDITOPTIONS_TEXT = CLASSID + "6";

  /** Resource key of the dialog title */
  public static final String TITLE_AUDIT_DIALOG =  CLASSID + "8";

  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxAuditDialog");

  /** Audit Options tab */
  private kbxAuditOptionsTab m_oAuditOptionsTab = null;

  /**
   * Ctor for Audit dialog panel.
   * @param con the canvas
   */
  public kbxAuditDialog(kbxAppletCanvas con)
  {
    // The true flag and the help ID are passed to the base dialog.
    super(con, true,HELP);
    m_oRas.Entry("kbxAuditDialog");
    
    setTitle( kbxResources.getString( TITLE_AUDIT_DIALOG ) );

    // The tabbed pane is wrapped in a panel with a 5-pixel empty border on every side.
    kbxPanel oExtra = new kbxPanel( new BorderLayout() );
    oExtra.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );

    m_oJTabbedPane.setName( "kbxAuditDialog.m_oJTabbedPane" );
    oExtra.add( m_oJTabbedPane, BorderLayout.CENTER );

    _panel.add( oExtra );

    // Tabs are built only after the pane has been placed in the panel.
    buildTabs();

    m_oRas.ExitVoid("kbxAuditDialog");
  }

  /**
   * Dynamically lays out the tabbed panel.
   */
  private void buildTabs()
  {
    m_oRas.Entry("buildTabs");
    // Unlike the access dialog, this uses the generic ID, name and description tab, held in the
    // inherited field.
    m_oIdTab = new kbxIDNameDescTab( this, m_oJTabbedPane);
    addTab( m_oIdTab, kbxResources.getString( TAB_IDENT_TEXT ) );

    m_oAuditOptionsTab = new kbxAuditOptionsTab( this, m_oJTabbedPane );
    addTab( m_oAuditOptionsTab,
                  kbxResources.getString( TAB_AUDITOPTIONS_TEXT ) );

    // Called after both tabs exist.
    setDisplayTab();
    m_oJTabbedPane.requestFocus();
    m_oRas.ExitVoid("buildTabs");
  }

  /**
   * Set dialog fields from stanza attributes
   * @see kbxPlugInDialog#pluginInitialize
   */
  public void pluginInitialize
                          (kbxGuiInfo oGuiInfo, kbxPlugInInfo oStanzaInfo)
  {
    m_oRas.Entry("pluginInitialize");

    // The base class initialises its part first.
    super.pluginInitialize(oGuiInfo, oStanzaInfo);

    kbxAuditStanza oStanza = (kbxAuditStanza) oStanzaInfo.getStanza();

    // Options are loaded only in update mode. When a stanza is created, the tab keeps its own
    // defaults.
    if (oStanzaInfo.isUpdateMode())
    {
      m_oAuditOptionsTab.setReplay(oStanza.getReplay().getBoolean());
   
      m_oAuditOptionsTab.setLogGets(oStanza.getLogGets().getBoolean());
   
      m_oAuditOptionsTab.setLogPuts(oStanza.getLogPuts().getBoolean());
      
      kbxNegativeOneFlagAttr oAuditBytes = oStanza.getAuditBytes();
      // A stored value of -1 means maximum logging. It is shown as the max option rather than as a
      // byte count.
      if (oAuditBytes.isNegativeOne())
      {
        m_oAuditOptionsTab.setLogMax(true);
      }
      else
      {
        // The byte count is shown as text, for example 4096 as "4096".
        m_oAuditOptionsTab.setNumBytes(
            String.valueOf(oAuditBytes.getInt()));
      }
    }

    m_oRas.ExitVoid("pluginInitialize");
  }

  /**
   * Save values from dialog fields in stanza object.
   * @param oStanza The stanza object
   */
  public void setStanzaAttributes(kbxStanza oStanza)
  {
    m_oRas.Entry("setStanzaAttributes");

    // Here the base attributes are written before the cast.
    super.setStanzaAttributes(oStanza);

    kbxAuditStanza oDirStanza = (kbxAuditStanza) oStanza;

    oDirStanza.setReplay(m_oAuditOptionsTab.getReplay());

    oDirStanza.setLogGets(m_oAuditOptionsTab.getLogGets());

    oDirStanza.setLogPuts(m_oAuditOptionsTab.getLogPuts());

    kbxNegativeOneFlagAttr oAuditBytes = oDirStanza.getAuditBytes();
    // Maximum logging is stored as -1 and replaces any byte count typed in the tab.
    if (m_oAuditOptionsTab.isLogMax())
    {
      oAuditBytes.setNegativeOne();
    }
    else
    {
      oAuditBytes.setInt( m_oAuditOptionsTab.getAuditBytes() );
    }

    m_oRas.ExitVoid("setStanzaAttributes");
  }

}
