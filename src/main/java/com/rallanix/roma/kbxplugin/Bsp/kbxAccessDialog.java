/*
 * Provides the tabbed dialog for editing BSP Access stanzas. The constructor puts the tabbed pane
 * in a panel padded by 5 pixels on each side and builds an identification tab and a record tab.
 * pluginInitialize lets the superclass initialize first, keeps the plug-in, and loads the update
 * mode and the stanza's id, password, root and replica type into the record tab.
 * setStanzaAttributes sets the common attributes through the superclass, then hands the same four
 * attribute objects back to the record tab. Both methods use the record tab built by the
 * constructor.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxAccessIDTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxAccessRecordTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.event.ActionListener;

/**
 *  This class implements code to handle editing
 *  of BSP Access stanzas.
 *  <p>@see kbxStanzaTabDialog
 */
public class kbxAccessDialog extends kbxStanzaTabDialog
                                     implements ActionListener, kbxPlugInDialog
{
   //---------------------- public data ----------------------------------
   public final static String CLASSID = "1AcsDlg";

   /**
    * Each resource key is CLASSID followed by a digit, so TITLE_HELP is "1AcsDlg2"; the text is
    * looked up through kbxResources.getString.
    */
   public final static String TITLE_HELP = CLASSID + "2";
   public final static String TAB_IDENT  = CLASSID + "4";
   public final static String TAB_RECORD = CLASSID + "6";
   public final static String TITLE_ACCESS_DIALOG = CLASSID + "8";

   //---------------------- private data ---------------------------------
   private static kbxRasTrace m_oRas = new kbxRasTrace ( "kbxAccessDialog" );

   /**
    * Assigned in buildTabs during construction; pluginInitialize and setStanzaAttributes use it
    * without a null check.
    */
   private kbxAccessRecordTab		   m_oRecordTab = null;

   /**
    * Stays null until pluginInitialize runs, so getPlugIn returns null before then.
    */
   private       kbxAccessPlugIn		_plugin       = null;

   private final static String HELP = "kbxaccss" ;

   //---------------------- constructor ---------------------------------
   public kbxAccessDialog ( kbxAppletCanvas oCanvas )
   {
       super ( oCanvas, true, HELP);

       m_oRas.Entry ( "kbxAccessDialog()" ) ;

       // Set the dialog title.
       setTitle(kbxResources.getString(TITLE_ACCESS_DIALOG));

       // Build the main panel holding the tabbed pane.
       kbxPanel oJPanel    = new kbxPanel (new java.awt.BorderLayout());

       oJPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));

       m_oJTabbedPane.setName("kbxAccessDialog.m_oJTabbedPane");

       oJPanel.add(m_oJTabbedPane, java.awt.BorderLayout.CENTER);

       // _panel comes from the superclass, and the padded panel holding the tabs is added to it.
       _panel.add (oJPanel) ;

       // Build the stanza tab pages.
       buildTabs();

       m_oRas.ExitVoid ( "kbxAccessDialog()" ) ;
   }

   /**
    *  This method builds the dialog tabs. They are:<p>
    *  - Identification<p>
    *  - Record
    */
   private void buildTabs()
   {
       m_oRas.Entry    ( "buildTabs()" ) ;

       // Add in the identification tab.
       m_oIdTab = new kbxAccessIDTab(this, m_oJTabbedPane);
       // Tabs get their indexes in the order they are added, so the identification tab is index 0,
       // the one selected below.
       addTab(m_oIdTab, kbxResources.getString(TAB_IDENT));

       m_oRecordTab = new kbxAccessRecordTab(this, m_oJTabbedPane);
       addTab(m_oRecordTab, kbxResources.getString(TAB_RECORD));

	   // Select the first tab and request the focus. 
	   m_oJTabbedPane.setSelectedIndex(0);
       m_oJTabbedPane.requestFocus();

       m_oRas.ExitVoid ( "buildTabs()" ) ;
   }

   /**
     @see com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog#pluginInitialize(kbxGuiInfo, kbxPlugInInfo)
    */
	public void pluginInitialize ( com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo oGuiInfo, kbxPlugInInfo oPlugInInfo){

		m_oRas.Entry ( "pluginInitialize()" ) ;
		
		// Let our super initialize first.
	    super.pluginInitialize ( oGuiInfo, oPlugInInfo ) ;

		// Both casts throw ClassCastException if the plug-in info holds another plug-in or stanza
		// type.
		_plugin        = (kbxAccessPlugIn)oPlugInInfo.getStanzaPlugIn() ;
		kbxAccessStanza stanza = (kbxAccessStanza)oPlugInInfo.getStanza() ;

		// The mode comes from the plug-in info, not from the stanza.
		m_oRecordTab.setMode(oPlugInInfo.isUpdateMode());
		m_oRecordTab.setId(stanza.getId());
		m_oRecordTab.setPswd(stanza.getPswd());
		m_oRecordTab.setRoot(stanza.getRoot());
		m_oRecordTab.setType(stanza.getType());
		
		m_oRas.ExitVoid ( "pluginInitialize()" ) ;
	}

	public void setStanzaAttributes(kbxStanza stanza)
	{
	
		m_oRas.Entry  ( "setStanzaAttributes()" ) ;
		
		kbxAccessStanza copyStanza = (kbxAccessStanza)stanza;

		// Call super to set any common attributes first.
		super.setStanzaAttributes(stanza);

		
		// You can now set possibly modified values into the copyStanza
		m_oRecordTab.getId(copyStanza.getId());
		// Like the getId call above, each call hands the stanza's own attribute object to the
		// record tab and ignores any return value, so changes reach the stanza only through those
		// objects.
		m_oRecordTab.getPswd( copyStanza.getPswd());
		m_oRecordTab.getRoot( copyStanza.getRoot());
		m_oRecordTab.getType( copyStanza.getType());

 		m_oRas.ExitVoid ( "setStanzaAttributes()" ) ;
	 }
	
	/**
	 * The field is passed through the trace call and cast back to its own type.
	 */
	public kbxAccessPlugIn getPlugIn(){ return (kbxAccessPlugIn)m_oRas.InOutObject ( "getPlugin", _plugin) ; }

	public kbxAccessRecordTab getRecordTab(){ return (kbxAccessRecordTab)m_oRas.InOutObject ( "getRecordTab", m_oRecordTab) ; }

}
