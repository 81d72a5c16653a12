/*
 * Builds a tabbed editing dialog for a profile error stanza and moves values between that stanza
 * and its tabs. The constructor wraps the inherited tabbed pane and calls buildTabs, which creates
 * an ID/name/description tab, an options tab and a combo box tab holding three lists.
 * pluginInitialize then copies stanza values into the tabs, and setStanzaAttributes copies the
 * edited values back into the stanza. Both methods cast the stanza to kbxProfileErrStanza and rely
 * on the tab fields that buildTabs sets.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxProfileErrOptionsTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBoxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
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

public class kbxProfileErrDialog extends kbxStanzaTabDialog implements kbxPlugInDialog
{
/**
 * One static tracer is shared by all instances, and each method brackets its work with Entry and
 * ExitVoid calls on it.
 */
private static kbxRasTrace m_oRas = new kbxRasTrace("kbxProfileErrDialog");

/**
 * Both tab fields stay null until the constructor has run buildTabs, and the two plug-in methods
 * dereference them without checking.
 */
private kbxProfileErrOptionsTab m_oOptionsTab = null;
private kbxComboBoxTab m_oErrorTab = null;

private static final String HELP = "kbxerprf";

public static final String CLASSID = "1PErDlg";
public static final String TITLE_HELP = "1PErDlg0";
public static final String TAB_ID = "1PErDlg1";
public static final String TAB_OPTIONS = "1PErDlg2";
public static final String TAB_EMS_SERVICES = "1PErDlg3";
public static final String TITLE_PROFILEERR_DIALOG = "1PErDlg4";
/**
 * For each of these three keys, the resource string serves as the label in the vector given to the
 * combo box tab and also as the key for adding values, setting the selection and reading it back,
 * so all of those calls must use the same lookup.
 */
public static final String EMS_SERVICE = "1PErDlg5";
public static final String EMS_API_PROFILE = "1PErDlg6";
public static final String NOTIFY_API_PROFILE = "1PErDlg7";

public kbxProfileErrDialog(kbxAppletCanvas top)
    {
    super(top,true,HELP);
    m_oRas.Entry("kbxProfileErrDialog()");
    
    setTitle(kbxResources.getString(TITLE_PROFILEERR_DIALOG));
    
    // Puts a 5-pixel empty border on every side of the inherited tabbed pane before adding it to
    // the inherited _panel.
    kbxPanel panel = new kbxPanel(new BorderLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
    m_oJTabbedPane.setName("kbxProfileErrDialog.m_oJTabbedPane");
    panel.add(m_oJTabbedPane,BorderLayout.CENTER);
    _panel.add(panel);

    // Runs last so that every tab exists before any plug-in call can reach the tab fields.
    buildTabs();
    m_oRas.ExitVoid("kbxProfileErrDialog()");
    }

private void buildTabs()
    {
    m_oRas.Entry("buildTabs()");
    // Sets the title again through the three-argument getString overload, replacing the title set
    // in the constructor.
    String title = kbxResources.getString(TITLE_PROFILEERR_DIALOG,"","");
    setTitle(title);
    m_oIdTab = new kbxIDNameDescTab(this,m_oJTabbedPane);
    addTab(m_oIdTab,kbxResources.getString(TAB_ID));

    m_oOptionsTab = new kbxProfileErrOptionsTab(this,m_oJTabbedPane);
    addTab(m_oOptionsTab,kbxResources.getString(TAB_OPTIONS));

    Vector v = new Vector();
    v.addElement(kbxResources.getString(EMS_SERVICE));
    v.addElement(kbxResources.getString(EMS_API_PROFILE));
    v.addElement(kbxResources.getString(NOTIFY_API_PROFILE));
    m_oErrorTab = new kbxComboBoxTab(this,m_oJTabbedPane,v);
    addTab(m_oErrorTab,kbxResources.getString(TAB_EMS_SERVICES));

    setDisplayTab();
    m_oJTabbedPane.requestFocus();
    m_oRas.ExitVoid("buildTabs()");
    }

public void pluginInitialize(kbxGuiInfo guiInfo, kbxPlugInInfo pluginInfo) 
    {
    m_oRas.Entry("pluginInitialize()");    
    super.pluginInitialize(guiInfo,pluginInfo);
    
    // Throws ClassCastException if the plug-in info carries any other stanza type.
    kbxProfileErrStanza stanza = (kbxProfileErrStanza)pluginInfo.getStanza();
    
    m_oOptionsTab.setCustomizedFlags(stanza.getAction());
    m_oOptionsTab.setRomaConfigFlags(stanza.getRomaConfig());
    m_oOptionsTab.setMessageFlags(stanza.getMessage());
    m_oOptionsTab.setErrorFlags(stanza.getError());
    m_oOptionsTab.setSysConfigFlags(stanza.getSysConfig());
    m_oOptionsTab.setTimeFlags(stanza.getTime());
    m_oOptionsTab.setMaxMsgLength(stanza.getLength());

    // If adding the valid values fails, the exception is only logged, and the selection below is
    // still attempted. Each of the three combo boxes is handled on its own, so one failure does
    // not stop the others.
    try
        {
        m_oErrorTab.addComboBoxValues(kbxResources.getString(EMS_SERVICE), stanza.getEMSService().getValidValues(),true);
        }
    catch (kbxRomException e)
        {
        m_oRas.PrintExceptionString(e.getMessage());
        }
    m_oErrorTab.setComboBoxSelection(kbxResources.getString(EMS_SERVICE),stanza.getEMSService().getString());

    try
        {
        m_oErrorTab.addComboBoxValues(kbxResources.getString(EMS_API_PROFILE), stanza.getEMSAPI().getValidValues(),true);
        }
    catch (kbxRomException e)
        {
        m_oRas.PrintExceptionString(e.getMessage());
        }
    m_oErrorTab.setComboBoxSelection(kbxResources.getString(EMS_API_PROFILE),stanza.getEMSAPI().getString());

    try
        {
        m_oErrorTab.addComboBoxValues(kbxResources.getString(NOTIFY_API_PROFILE), stanza.getNotifyAPI().getValidValues(),true);
        }
    catch (kbxRomException e)
        {
        m_oRas.PrintExceptionString(e.getMessage());
        }
    m_oErrorTab.setComboBoxSelection(kbxResources.getString(NOTIFY_API_PROFILE),stanza.getNotifyAPI().getString());
    
    m_oRas.ExitVoid("pluginInitialize()");           
    }

/**
 * Runs the reverse of pluginInitialize: each options-tab get call receives the stanza's own field
 * object, so the tab writes its state into that object instead of returning a value.
 */
public void setStanzaAttributes(kbxStanza stanza)
    { 
    m_oRas.Entry("setStanzaAttributes()");
    // Calls the base dialog first so it fills its part of the stanza before this class adds its
    // own fields.
    super.setStanzaAttributes(stanza);
    kbxProfileErrStanza errorStanza = (kbxProfileErrStanza)stanza;
    
    m_oOptionsTab.getCustomizedFlags(errorStanza.getAction());
    m_oOptionsTab.getRomaConfigFlags(errorStanza.getRomaConfig());
    m_oOptionsTab.getMessageFlags(errorStanza.getMessage());
    m_oOptionsTab.getErrorFlags(errorStanza.getError());
    m_oOptionsTab.getSysConfigFlags(errorStanza.getSysConfig());
    m_oOptionsTab.getTimeFlags(errorStanza.getTime());
    m_oOptionsTab.getMaxMsgLength(errorStanza.getLength());

    // Writes each combo box's current selection string back into the matching stanza field through
    // setString.
    errorStanza.getEMSService().setString(m_oErrorTab.getComboBoxSelection(kbxResources.getString(EMS_SERVICE)));
    errorStanza.getEMSAPI().setString(m_oErrorTab.getComboBoxSelection(kbxResources.getString(EMS_API_PROFILE)));
    errorStanza.getNotifyAPI().setString(m_oErrorTab.getComboBoxSelection(kbxResources.getString(NOTIFY_API_PROFILE)));
    
    m_oRas.ExitVoid("setStanzaAttributes()");
    }

}
