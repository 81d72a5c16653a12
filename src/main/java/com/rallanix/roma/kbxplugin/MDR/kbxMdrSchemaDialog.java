package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrSchema;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrSchemaDefinitionAttr;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrNameDescTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrSchemaSchemaTab;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJGenericId;
import com.rallanix.roma.krr.mf.KrrJXmlSchemaDefId;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

/**
 * Dialog for editing an XML schema object of the Metadata Repository.
 */
public class kbxMdrSchemaDialog extends kbxStanzaTabDialog implements kbxPlugInDialog
{
  /**
   * Identification tab for a schema entry. The entry's CN is stored LDAP-escaped, so it is
   * unescaped when read into the ID field and escaped again when written back.
   */
  private static class IDTab extends kbxMdrNameDescTab
  {
    public IDTab(kbxBaseTabDialog oParent, JTabbedPane oJTabbedPane)
    {
      super(oParent, oJTabbedPane);
    }

    /**
     * Ask the object library to determine if a name is valid.
     * @param strName  String object name to check.
     * @return OK if no errors, otherwise OBJERR_BADNAMECHAR,
     * OBJERR_BADNAMESTART or OBJERR_DUPLICATENAME
     */
    public int checkName(String strName)
    {
      // Stays 0 if the library call throws. The exception is only traced, so the caller gets the
      // same value as a name with no errors.
      int iState = 0;
      try
      {
        KrrJXmlSchemaDefId oId = new KrrJXmlSchemaDefId();
        iState = oId.checkName(strName);
      }
      catch (KrrJException e)
      {
        m_oRas.PrintThrowable(e);
      }
      return iState;
    }

    /**
     * Set the tab with values from the object.
     * @param oDirEntry kbxDirEntry which holds the attributes.
     */
    public void setData(kbxDirEntry oDirEntry)
    {
      kbxDistinguishedName oDN = oDirEntry.getDistinguishedName();
      try
      {
        // Show the unescaped CN. If unescaping throws, the field keeps whatever text it had
        // before.
        m_txtID.setText(KrrJGenericId.ldapSyntaxUnescape(oDN.getCnName()));
      }
      catch (KrrJException e)
      {
      }
      m_txtDesc.setText(oDirEntry.description().getString());
    }

    /**
     * Set in the object attributes any information changed on this tab.
     * @param oDirEntry kbxDirEntry which will hold the attributes.
     */
    public void getData(kbxDirEntry oDirEntry)
    {
      kbxDistinguishedName oDN = oDirEntry.getDistinguishedName();
      try
      {
        // Escape the typed name so it matches the form that setData unescapes. If escaping throws,
        // the DN keeps its previous CN.
        oDN.setCnName(KrrJGenericId.ldapSyntaxEscape(m_txtID.getText()));
      }
      catch (KrrJException e)
      {
      }
      oDirEntry.setDistinguishedName(oDN);
      oDirEntry.description().setString(m_txtDesc.getText());
    }
  } // end class IDTab

  /** Unique class identifier */
  public final static String CLASSID = kbxMdrSchemaDialog.class.getName();
  /** Help text for the title. */
  public final static String TITLE_HELP = CLASSID + "102";
  /** Resource key for the Identification tab. */
  public final static String TAB_IDENT = CLASSID + "104";
  /** Resource key for the schema tab. */
  public final static String TAB_SCHEMA = CLASSID + "106";
  /** Resource key for the dialog title. */
  public final static String TITLE_SCHEMA_DIALOG = CLASSID + "108";

  /** Title of the message shown when no object name is given. */
  public final static String TITLE_NOOBJECTNAME = CLASSID + "201";
  /** Message asking if file name should be used as the object name. */
  public final static String MSG_USEFILENAME = CLASSID + "202";

  /** Tab holding the XML schema. */
  private kbxMdrSchemaSchemaTab m_tabSchema = null;
  /** This objects plugin. */
  private kbxMdrStanzaPlugIn m_oPlugin = null;

  /** Help ID for this dialog */
  private final static String HELP = "kbxmdsch";
  /** Debug only, tracing. */
  private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

  /**
   * Constructor called when required.
   *
   * @param oCanvas Reference to the canvas.
   */
  public kbxMdrSchemaDialog(kbxAppletCanvas oCanvas)
  {
    // The tabs are not built here. buildTabs runs in pluginInitialize, after the plug-in info is
    // set, and this panel only hosts the tabbed pane.
    super(oCanvas, true, HELP, "XmlSchema");
    m_oRas.Entry(CLASSID);

    setResizable(true);
    setTitle(kbxResources.getString(TITLE_SCHEMA_DIALOG));

    kbxPanel oPanel = new kbxPanel(new BorderLayout());
    oPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

    m_oJTabbedPane.setName("kbxMdrSchemaDialog.m_oJTabbedPane");
    oPanel.add(m_oJTabbedPane,BorderLayout.CENTER);

    _panel.add(oPanel);
    m_oRas.ExitVoid(CLASSID);
  }

  /**
   * This method should be called as soon as the user starts a ready command.
   * It must do all the initialization
   * and assign any data from the kbxStanza.
   *
   * @param oGuiInfo Information holder for getting directory services information.
   * @param oPlugInInfo Information about this GUI dialog.
   */
  public void pluginInitialize(kbxGuiInfo oGuiInfo, kbxPlugInInfo oPlugInInfo)
  {
    m_oRas.Entry("pluginInitialize");
    super.pluginInitialize(oGuiInfo,oPlugInInfo);

    // The tabs must exist before the calls below. m_oIdTab and m_tabSchema are null until
    // buildTabs runs.
    buildTabs();
    m_oIdTab.setData(m_oDirEntry);
    m_oIdTab.setMode(oPlugInInfo.isUpdateMode());

    kbxMdrSchemaStanza oStanza = (kbxMdrSchemaStanza)oPlugInInfo.getStanza();
    m_oPlugin = (kbxMdrStanzaPlugIn)oPlugInInfo.getStanzaPlugIn();
    kbxMdrSchemaDefinitionAttr oDefinition = (kbxMdrSchemaDefinitionAttr)oStanza.getDefinition();

    kbxMdrSchema oSchema = oDefinition.getXmlSchema();
    // An entry with no stored schema leaves the schema tab at its initial values.
    if(oSchema != null)
    {
      m_tabSchema.setNamespacePrefix(oSchema.getNamespacePrefix());
      m_tabSchema.setDocument(oSchema.getDocument());
    }

    setDisplayTab();
    m_oRas.ExitVoid("pluginInitialize");
  }

  /**
   * Get the plugin associated with the dialog.
   * @return the plugin
   */
  public kbxMdrStanzaPlugIn getPlugIn()
  {
    m_oRas.InOutObject("getPlugIn()",m_oPlugin);
    return m_oPlugin;
  }

  /**
   * Validates the input from this Dialog.
   * @param oErrors Errors to be returned.
   * @return True is all data is good, or False.
   */
  public boolean validateInput(kbxValidationErrors oErrors)
  {
    m_oRas.Entry("validateInput");
    boolean bOK = super.validateInput(oErrors);
    if (bOK)
    {
      // Copy the tab values into the stanza first, so the schema validated below is the one just
      // edited rather than the stored one.
      kbxMdrSchemaStanza oStanza = (kbxMdrSchemaStanza)m_oPlugInInfo.getStanza();
      setStanzaAttributes(oStanza);

      try
      {
        // Any exception from filling or validating becomes a single invalid entry holding its
        // message, and the input is rejected.
        oStanza.fill();
        kbxMdrSchemaDefinitionAttr oDefinition = (kbxMdrSchemaDefinitionAttr)oStanza.getDefinition();
        kbxMdrSchema oSchema = oDefinition.getXmlSchema();
        Vector vReasons = oSchema.validateObject();
        // Each reason is added as its own error. An empty vector leaves bOK true.
        if ( vReasons.size() > 0 )
        {
          bOK = false;
          for (int i = 0; i < vReasons.size(); i++ )
          {
            oErrors.addInvalid((String)vReasons.elementAt(i));
          }
        }
      }
      catch (Exception e)
      {
        oErrors.addInvalid(e.getMessage());
        bOK = false;
      }
    }
    return m_oRas.ExitBoolean("validateInput",bOK);
  }

  /**
   * Set the data from all tabs into a stanza object.
   * @param oStanza kbxStanza which holds the data.
   */
  public void setStanzaAttributes(kbxStanza oStanza)
  {
    m_oRas.Entry("setStanzaAttributes");

    super.setStanzaAttributes(oStanza);

    kbxMdrSchemaStanza oMdrStanza = (kbxMdrSchemaStanza)oStanza;
    kbxMdrSchemaDefinitionAttr oDefinition = (kbxMdrSchemaDefinitionAttr)oMdrStanza.getDefinition();
    kbxMdrSchema oSchema = oDefinition.getXmlSchema();
    // A new entry may have no schema yet. Create one so the tab values have somewhere to go.
    if (oSchema == null)
    {
      oSchema = new kbxMdrSchema();
      oDefinition.setXmlSchema(oSchema);
    }
    oSchema.setNamespacePrefix(m_tabSchema.getNamespacePrefix());
    oSchema.setDocument(m_tabSchema.getDocument());

    m_oRas.ExitVoid("setStanzaAttributes");
  }

  /**
   * Clean up.
   */
  public void dispose()
  {
    m_oRas.EntryID(this,"dispose");

    // Clear this dialog's own references before the base class disposes.
    m_tabSchema = null;
    m_oPlugin = null;

    super.dispose();
    m_oRas.ExitVoid("dispose");
  }

  /**
   * OK button processing.  If a name isn't used, ask to use the filename.
   */
  public void doOK()
  {
    m_oRas.Entry("doOK");

    // The prompt appears only when the object name is blank or spaces and a file name was entered.
    // Otherwise processing goes straight to super.doOK.
    String strName = ((kbxIDNameDescTab)m_oIdTab).getName();
    String strFilename = m_tabSchema.getFilename();
    if ( (kbxStringEdits.isStringNullOrSpace(strName)) // object name not specified
    &&   (!kbxStringEdits.isStringNullOrSpace(strFilename)) // filename entered
       )
    {
      if ( JOptionPane.showConfirmDialog (this
                                        ,kbxResources.getString(MSG_USEFILENAME,strFilename)
                                        ,kbxResources.getString(TITLE_NOOBJECTNAME)
                                        ,JOptionPane.YES_NO_OPTION
                                        ,JOptionPane.QUESTION_MESSAGE
                                        ) == JOptionPane.YES_OPTION
         )
      {
        ((kbxIDNameDescTab)m_oIdTab).setName(strFilename);
      }
      else
      {
        // On "No", return to the Identification tab (index 0, the first tab added) so a name can
        // be typed. super.doOK is not called.
        m_oJTabbedPane.setSelectedIndex(0);
        m_oIdTab.requestDefaultFocus();
        return;
      }
    }

    super.doOK();
    m_oRas.ExitVoid("doOK");
  }

  /**
   * Build the tabs.
   */
  private void buildTabs()
  {
    m_oRas.Entry("buildTabs");

    // Identification tab always goes first
    m_oIdTab = new IDTab(this,m_oJTabbedPane);
    addTab(m_oIdTab,kbxResources.getString(TAB_IDENT));

    // The schema tab goes second, at index 1. It receives m_oPlugInInfo, which
    // super.pluginInitialize has set by the time this runs.
    m_tabSchema = new kbxMdrSchemaSchemaTab(this,m_oJTabbedPane,m_oPlugInInfo);
    addTab(m_tabSchema,kbxResources.getString(TAB_SCHEMA));

    m_oRas.ExitVoid("buildTabs");
  }
}
