/*
 * Edits a shared field meta data entry through eight tabs inside the base dialog's tabbed pane.
 * The constructor only lays out the pane. pluginInitialize runs the base initialization, builds
 * the tabs and loads each one from the stanza's primitive. validateInput calls setStanzaAttributes
 * to copy every tab into that primitive, then fills the stanza and collects the primitive's own
 * validation messages. Because the tab fields are created in pluginInitialize, setStanzaAttributes
 * and validateInput depend on it having run first.
 */
package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrPrimitive;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrSharedFieldDefinitionAttr;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrCompatibilityTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrNameDescTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrPadTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrPlatformTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrPrefixTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrRestrictionTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrSharedFieldGeneralTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrSuffixTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;

/**
 *  Title:        kbxMdrSharedFieldDialog<p>
 *  Description:  User Interface for editing the
 *                shared field meta data entries.<p>
 */
public  class kbxMdrSharedFieldDialog extends kbxStanzaTabDialog
                                      implements    kbxPlugInDialog
{
    public static final String CLASSID = "kbxMdrSharedFieldDialog";

    /**
    *   Locale resource string constants
    */
    public static final String TITLE_HELP                      = "kbxMdrSharedFieldDialog102";
    /**
     * Resource keys looked up through kbxResources.getString to give each tab its localized title
     * in buildTabs.
     */
    public static final String TAB_IDENT 	                   = "kbxMdrSharedFieldDialog104";
    public static final String TAB_GENERAL                     = "kbxMdrSharedFieldDialog106";
    public static final String TAB_PAD                         = "kbxMdrSharedFieldDialog108";
    public static final String TAB_PLATFORM                    = "kbxMdrSharedFieldDialog109";
    public static final String TAB_PREFIX                      = "kbxMdrSharedFieldDialog110";
    public static final String TAB_SUFFIX                      = "kbxMdrSharedFieldDialog112";
    public static final String TAB_RESTRICT                    = "kbxMdrSharedFieldDialog114";
    public static final String TAB_COMPATIBILITY               = "kbxMdrSharedFieldDialog116";
    public static final String TITLE_XMLSHAREDFIELD_DIALOG     = "kbxMdrSharedFieldDialog118";

    /**
     * Each tab stays null until buildTabs runs from pluginInitialize, and the later methods use
     * them without null checks.
     */
    private kbxMdrNameDescTab             m_oIdTab            = null;
    private kbxMdrSharedFieldGeneralTab   m_oGeneralTab       = null;
    private kbxMdrPadTab                  m_oPadTab           = null;
    private kbxMdrPlatformTab             m_oPlatformTab      = null;
    private kbxMdrPrefixTab               m_oPrefixTab        = null;
    private kbxMdrSuffixTab               m_oSuffixTab        = null;
    private kbxMdrRestrictionTab          m_oRestrictionTab   = null;
    private kbxMdrCompatibilityTab        m_tabCompatibility  = null;

    /**
     * Help key handed to the base dialog constructor.
     */
    private static final String HELP 		                    = "kbxmdshr";

    private static kbxRasTrace  m_oRas = new kbxRasTrace(CLASSID);

/**
 * @param  canvas The GUI Canvas, which this is to be a dialog of
 */
public kbxMdrSharedFieldDialog(kbxAppletCanvas canvas)
{
    super(canvas,true,HELP,"SharedField");
    m_oRas.Entry("kbxMdrSharedFieldDialog()");
    setResizable(true);
    setTitle(kbxResources.getString(TITLE_XMLSHAREDFIELD_DIALOG));

    kbxPanel oPanel = new kbxPanel(new BorderLayout());
    oPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

    // The inherited tabbed pane goes in the centre of a panel with a 5-pixel empty border, which
    // is then added to the base dialog's panel. The pane has no tabs yet; buildTabs adds them.
    m_oJTabbedPane.setName("kbxMdrSharedFieldDialog.m_oJTabbedPane");
    oPanel.add(m_oJTabbedPane,BorderLayout.CENTER);
    _panel.add(oPanel);
    m_oRas.ExitVoid("kbxMdrSharedFieldDialog()");
}

/**
 *  Add the tabs to the dialog.
 */
private void buildTabs()
{
    m_oRas.Entry("buildTabs()");
    /**
     * Create panels
     */
    m_oIdTab = new kbxMdrNameDescTab(this,m_oJTabbedPane);
    addTab(m_oIdTab,kbxResources.getString(TAB_IDENT));

    m_oGeneralTab = new kbxMdrSharedFieldGeneralTab(this,m_oJTabbedPane);
    addTab(m_oGeneralTab,kbxResources.getString(TAB_GENERAL));

    // The pad, platform, prefix, suffix and compatibility tabs are given m_oPlugInInfo, which the
    // base pluginInitialize sets, so buildTabs must run after that call.
    m_oPadTab  = new kbxMdrPadTab(this,m_oJTabbedPane,m_oPlugInInfo);
    addTab(m_oPadTab,kbxResources.getString(TAB_PAD));
    // Registering the pad tab as an observer of the general tab needs both tabs to exist, so the
    // general tab is built before the pad and platform tabs.
    m_oGeneralTab.addPadObserver(m_oPadTab);

    m_oPlatformTab  = new kbxMdrPlatformTab(this,m_oJTabbedPane,m_oPlugInInfo);
    addTab(m_oPlatformTab,kbxResources.getString(TAB_PLATFORM));
    m_oGeneralTab.addPlatformObserver(m_oPlatformTab);

    m_oPrefixTab  = new kbxMdrPrefixTab(this,m_oJTabbedPane,m_oPlugInInfo);
    addTab(m_oPrefixTab,kbxResources.getString(TAB_PREFIX));

    m_oSuffixTab = new kbxMdrSuffixTab(this,m_oJTabbedPane,m_oPlugInInfo);
    addTab(m_oSuffixTab,kbxResources.getString(TAB_SUFFIX));

    m_oRestrictionTab = new kbxMdrRestrictionTab(this,m_oJTabbedPane);
    addTab(m_oRestrictionTab,kbxResources.getString(TAB_RESTRICT));

    m_tabCompatibility = new kbxMdrCompatibilityTab(this, m_oJTabbedPane, m_oPlugInInfo);
    addTab(m_tabCompatibility,kbxResources.getString(TAB_COMPATIBILITY));

    m_oRas.ExitVoid("buildTabs()");
}

/**
 * Initialize the dialog and its tabs from the plug-in information.
 * @param gui The GUI Information structure for this plugin browser
 * @param info the plug-in information to use with this dialog.
 */
public void pluginInitialize(kbxGuiInfo gui,kbxPlugInInfo info)
{
    m_oRas.Entry("pluginInitialize()");
    super.pluginInitialize(gui,info);
    // Runs after super.pluginInitialize so the tabs receive the plug-in info. Each call builds and
    // adds a new set of tabs, so this method is meant to run once per dialog.
    buildTabs();

    // m_oDirEntry is filled by the base pluginInitialize. The identity tab is loaded from it
    // rather than from the primitive.
    m_oIdTab.setData(m_oDirEntry);
    m_oIdTab.setMode(info.isUpdateMode());

    // The stanza must be a kbxMdrSharedFieldStanza; any other type fails this cast with a
    // ClassCastException.
    kbxMdrSharedFieldStanza stanza =
         (kbxMdrSharedFieldStanza)info.getStanza();

    kbxMdrSharedFieldDefinitionAttr attr =
         (kbxMdrSharedFieldDefinitionAttr)stanza.getDefinition();

    kbxMdrPrimitive primitive = attr.getPrimitive();
    // With no primitive in the definition, the tabs keep their own defaults and no tab is loaded.
    if (primitive != null)
    {
        m_oGeneralTab.initTabValues(primitive);
        m_oPadTab.initTabValues(primitive);
        m_oRestrictionTab.initTabValues(primitive);
        m_oPrefixTab.initTabValues(primitive);
        m_oSuffixTab.initTabValues(primitive);
        m_oPlatformTab.initTabValues(primitive);
        m_tabCompatibility.initTabValues(primitive);
    }
    setDisplayTab();
    m_oRas.ExitVoid("pluginInitialize()");
}

/**
 * Copy the values of the tabs into the definition of the given stanza.
 */
public void setStanzaAttributes(kbxStanza stanza)
{
    m_oRas.Entry("setStanzaAttributes()");
    super.setStanzaAttributes(stanza);

    kbxMdrSharedFieldStanza sfstanza         = (kbxMdrSharedFieldStanza)stanza;

    kbxMdrSharedFieldDefinitionAttr attr =
         (kbxMdrSharedFieldDefinitionAttr)sfstanza.getDefinition();
    kbxMdrPrimitive primitive = attr.getPrimitive();
    if (primitive != null )
    {
    	// check for a change in type from LDAP.
        if (!primitive.getType().equals(m_oGeneralTab.getNewDef().getType()) )
        {
            primitive = null;
        }
    }
    if (primitive == null)
    {
        primitive = m_oGeneralTab.getNewDef();
        // A new primitive is attached to the definition under the stanza's DN before the tabs
        // write into it.
        attr.newObject(stanza.getDN(),primitive);
    }
    attr.setPrimitive(primitive);
    // All seven data tabs write into the same primitive object, starting with the general tab; the
    // identity tab is not written here.
    m_oGeneralTab.setGuiToMdr(primitive);
    m_oPadTab.setGuiToMdr(primitive);
    m_oRestrictionTab.setGuiToMdr(primitive);
    m_oPrefixTab.setGuiToMdr(primitive);
    m_oSuffixTab.setGuiToMdr(primitive);
    m_oPlatformTab.setGuiToMdr(primitive);
    m_tabCompatibility.setGuiToMdr(primitive);
    m_oRas.ExitVoid("setStanzaAttributes()");
}

/**
 * Validate the dialog input and the resulting shared field definition.
 */
public boolean validateInput(kbxValidationErrors errors)
{
    m_oRas.Entry("validateInput");
    // The shared field checks run only when the base validation passes.
    boolean bRc = super.validateInput(errors);
    if (bRc)
    {
        kbxMdrSharedFieldStanza stanza = (kbxMdrSharedFieldStanza)m_oPlugInInfo.getStanza();
        // The stanza is updated from the tabs even if the checks below then fail, so validation
        // changes the stanza.
        setStanzaAttributes(stanza);
        try
        {
            stanza.fill();
            kbxMdrSharedFieldDefinitionAttr attr =
                 (kbxMdrSharedFieldDefinitionAttr)
                 stanza.getDefinition();
            // validateObject returns a Vector of message strings. For example, two messages add
            // two invalid entries and the result becomes false.
            Vector vErrors = attr.getPrimitive().validateObject();
            if (vErrors.size() > 0)
            {
                for (int i=0; i<vErrors.size(); i++)
                {
                    errors.addInvalid((String)vErrors.elementAt(i));
                }
                bRc = false;
            }
        }
        catch (Exception oException)
        {
            // Any exception from fill or validateObject is recorded by its message and makes the
            // input invalid instead of propagating.
            errors.addInvalid(oException.getMessage());
            bRc = false;
        }
    }
    return m_oRas.ExitBoolean("validateInput",bRc);
}

}  // kbxMdrSharedFieldDialog
