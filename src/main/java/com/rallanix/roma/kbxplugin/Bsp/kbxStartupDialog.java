/*
 * Builds a two-tab dialog for editing a startup stanza: an identity tab holding a machine string
 * and a pick-list tab holding the stanza's startup elements and bridges. The constructor lays out
 * the tabbed pane and creates both tabs, so it must run before pluginInitialize, which copies
 * stanza values into the tabs. setStanzaAttributes copies them back the other way.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxIDStartupTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPickListTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

public class kbxStartupDialog extends kbxStanzaTabDialog implements kbxPlugInDialog
{


   /**
    * Prefix for this dialog's resource keys; each key below appends one digit, so
    * TITLE_STARTUP_DIALOG is "1StrDlg" followed by "3".
    */
   public static final  String             CLASSID = "1StrDlg";

   public static final  String TITLE_HELP  = CLASSID + "0";

   public static final  String TAB_IDENT_TEXT            = CLASSID + "1";

   public static final  String TAB_STARTUPELEMENTS_TEXT  = CLASSID + "2";

   public static final  String TITLE_STARTUP_DIALOG      = CLASSID + "3";

   public static final  String LABEL_AVAILABLE_BEBS      = CLASSID + "4";

   public static final  String LABEL_SELECTED_BEBS       = CLASSID + "5";  
   /**************************************************************************
    ***               CLASS  CONSTRUCTORS                                  ***
    **************************************************************************/

   public kbxStartupDialog(
         kbxAppletCanvas In_oNavigator)
   {
      super(In_oNavigator, true, "kbxservr");
      m_oRas.Entry("kbxStartupDialog");

		/**
		* Set the dialog title.
		*/
		setTitle(kbxResources.getString(TITLE_STARTUP_DIALOG));

		// The empty 5-pixel border insets the tabbed pane from the dialog edges.
		kbxPanel oMainPanel = new kbxPanel( new BorderLayout() );
		oMainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		 /**
		 * Position the tabs.
		 */
		 
		m_oJTabbedPane.setName("kbxStartupDialog.m_oJTabbedPane");
		oMainPanel.add(m_oJTabbedPane, BorderLayout.CENTER);
		_panel.add(oMainPanel);

		/**
		* Build and position tabbed panels.
		*/

		buildTabs();
		// Every Entry call in this class is matched by an ExitVoid before the method returns.
		m_oRas.ExitVoid("kbxStartupDialog");

   }

   private void buildTabs()
   {
		m_oRas.Entry("buildTabs");

		/**
		* Define identity tab.
		*/

		m_oIdTab = new kbxIDStartupTab(this, m_oJTabbedPane);
		// Tabs are added in this order, identity first, then startup elements.
		addTab(m_oIdTab, kbxResources.getString(TAB_IDENT_TEXT));

		/**
		* Define startup elements list tab.
		*/

		m_oStartupElementsTab = new kbxPickListTab(this, m_oJTabbedPane, false, false);
		addTab(m_oStartupElementsTab, kbxResources.getString(TAB_STARTUPELEMENTS_TEXT));

		/**
		* Display currently active card.
		*/

		setDisplayTab();
		m_oJTabbedPane.requestFocus();


		m_oRas.ExitVoid("buildTabs");

   }

   /**************************************************************************
    ***                    PUBLIC CLASS METHODS  (non-static)              ***
    **************************************************************************/

   public void pluginInitialize(
         kbxGuiInfo     In_DialogInfo,
         kbxPlugInInfo  In_oPlugInInfo)
   {
      m_oRas.Entry("pluginInitialize");
      // The superclass runs first so its own setup from the plug-in info is done before the tabs
      // are filled.
      super.pluginInitialize(In_DialogInfo, In_oPlugInInfo); 
 
		// The cast throws ClassCastException if the plug-in supplies a stanza of any other type.
		kbxStartupStanza oStanza = ((kbxStartupStanza)In_oPlugInInfo.getStanza());

		((kbxIDStartupTab)m_oIdTab).setMachine(oStanza.getMachine().getString());
                m_oStartupElementsTab.setLeftLabel(kbxResources.getString(LABEL_AVAILABLE_BEBS));
                m_oStartupElementsTab.setRightLabel(kbxResources.getString(LABEL_SELECTED_BEBS));

		// Clearing first means a repeated pluginInitialize replaces the list instead of adding to
		// what an earlier call loaded.
		m_oStartupElementsTab.clearElements();
		m_oStartupElementsTab.addElements(oStanza.getStartupElements());
 		// Elements and bridges are both loaded into the same pick-list tab.
 		m_oStartupElementsTab.addElements(oStanza.getStartupBridges());

	m_oRas.ExitVoid("pluginInitialize");

   }

   public void setStanzaAttributes(kbxStanza oEntry)
   {
	m_oRas.Entry("setStanzaAttributes");
	// The base attributes are written before this dialog's own fields.
	super.setStanzaAttributes(oEntry);  

        ((kbxStartupStanza)(oEntry)).getMachine().setString(((kbxIDStartupTab)m_oIdTab).getMachine());
        // The same pick-list tab is read twice, once for the elements list and once for the
        // bridges list.
        m_oStartupElementsTab.getSelectedElements(((kbxStartupStanza)(oEntry)).getStartupElements());
        m_oStartupElementsTab.getSelectedElements(((kbxStartupStanza)(oEntry)).getStartupBridges());

	m_oRas.ExitVoid("setStanzaAttributes");

   }

   /**************************************************************************
    ***                PRIVATE CLASS FIELDS (attributes)                   ***
    **************************************************************************/

   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxStartupDialog");

   /**
    * This null initializer runs after the superclass constructor returns and before buildTabs
    * assigns the tab, so the field is set only once construction completes.
    */
   private kbxPickListTab m_oStartupElementsTab = null;

   private static final String HELP              = "kbxservr";

}
