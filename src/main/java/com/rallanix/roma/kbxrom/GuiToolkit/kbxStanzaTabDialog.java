package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxVersionAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * Base class for tab-based stanza dialogs.  It displays a panel
 * that contains a JTabbedPane and a row of buttons
 * (OK, Cancel and Help).
 */

//=========================================
public abstract class kbxStanzaTabDialog extends kbxBaseTabDialog
                                         implements kbxRomConstantPool
{

   // Class Identifier

   public static final String CLASSID = "kbxStanzaTabDialog";

   // Resource Bundle Identifiers

   public static final String BUTTON_OK_TIP      = CLASSID+"104";
   public static final String BUTTON_CANCEL_TIP  = CLASSID+"108";
   public static final String BUTTON_HELP_TIP    = CLASSID+"112";

  /**************************************************************
   * Constructor.  Create a tab-based dialog that has
   * 'Ok' and 'Cancel' buttons as well as a help button.
   */

  public kbxStanzaTabDialog(kbxBaseCanvas oSupportCanvas, boolean bModal)
  {
      // The default help file is joined to the plug-in's help directory later, in
      // pluginInitialize.
      this(oSupportCanvas, bModal, "kbxobmgr.htm");
  }

  //---------------------------------------------------------------
  // Constructor.  Create a tab-based dialog that has
  // 'Ok' and 'Cancel' buttons as well as a help button.
  //

  public kbxStanzaTabDialog( kbxBaseCanvas   oSupportCanvas,
                                boolean       bModal,
                                String        sHelpFile)
  {
      // Without a preference name the size is never remembered, so the dialog opens at 600 x 500,
      // cut down to the screen size if needed.
      this(oSupportCanvas, bModal, sHelpFile, null, 600, 500);
      // Default Width and Height...
  }

  //---------------------------------------------------------------
  // Constructor.  Create a tab-based dialog that has
  // 'Ok' and 'Cancel' buttons as well as a help button.
  //

  public kbxStanzaTabDialog( kbxBaseCanvas   oSupportCanvas,
                                boolean       bModal,
                                String        sHelpFile,
                                String        sHeightAndWidthParamDesc)
  {
      this(oSupportCanvas, bModal, sHelpFile, sHeightAndWidthParamDesc, 600, 500);
      // Default Width and Height...
  }

  //---------------------------------------------------------------
  // Constructor.  Create a tab-based dialog that has
  // 'Ok' and 'Cancel' buttons as well as a help button.
  //

  public kbxStanzaTabDialog( kbxBaseCanvas  oSupportCanvas,
                                boolean      bModal,
                                String       sHelpFile,
                                String       sHeightAndWidthParamDesc,
                                int          iDesiredDefaultWidth,
                                int          iDesiredDefaultHeight)
   {
      super(oSupportCanvas, bModal);

      // m_oRas is static, so tracing works here even though the instance is still being built.
      m_oRas.EntryConstructor(this, "kbxBaseCanvas,boolean,String");

      m_strHelpFile = sHelpFile;

      JComponent oJp = (JComponent) getContentPane();


      //
      // Compute the default position and size of the window and establish it
      //
      initPosition( sHeightAndWidthParamDesc, iDesiredDefaultWidth, iDesiredDefaultHeight, false);



      // A button panel is placed at the southern area of the dialog panel
      kbxPanel oPanel = new kbxPanel(new GridLayout(1,3,10,0));

      oPanel.setBorder(BorderFactory.createEmptyBorder(5,0,0,0)); // Top, Left, Bottom, Right

      // OK Button
      m_btnOK = new kbxButton(kbxResources.getString("ROM.CTL.000000"));
      m_btnOK.setToolTipText( kbxResources.getString(BUTTON_OK_TIP) );
      m_btnOK.setMnemonic( kbxResources.getAccelerator("ROM.CTL.000000"));

      // Make the OK button the default button for the dialog
      m_btnOK.setDefaultCapable(true);
      // Enter in the dialog fires OK, which runs the same doOK path as clicking the button.
      getRootPane().setDefaultButton(m_btnOK);

      m_btnOK.addActionListener(new ActionOK());
      oPanel.add(m_btnOK);

      // Cancel Button
      m_btnCancel = new kbxButton(kbxResources.getString("ROM.CTL.000001"));
      m_btnCancel.setToolTipText( kbxResources.getString(BUTTON_CANCEL_TIP) );
      m_btnCancel.setMnemonic( kbxResources.getAccelerator("ROM.CTL.000001"));
      m_btnCancel.addActionListener(new ActionCancel());
      oPanel.add(m_btnCancel);

      // Help Button
      m_btnHelp = new kbxButton(kbxResources.getString("ROM.CTL.000002"));
      m_btnHelp.setToolTipText( kbxResources.getString(BUTTON_HELP_TIP) );
      m_btnHelp.setMnemonic( kbxResources.getAccelerator("ROM.CTL.000002"));
      m_btnHelp.addActionListener(new ActionHelp());
      oPanel.add(m_btnHelp);

      // Add the button panel to the 'south' region of the canvas
      _panel = new kbxPanel(new BorderLayout());
      _panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5)); // Top, Left, Bottom, Right
      _panel.add(oPanel, BorderLayout.SOUTH);


      // Since we display an dialogBox within the dialog, we set the main dialog panel
      // to 'Border Layout' so we can control where in the panel things are placed.
      oJp.setLayout(new BorderLayout());

      // Use a light gray background for the content pane
      oJp.setBackground(Color.lightGray);

      // Leave a bit of a margin around the edge of the dialog
      oJp.setBorder(BorderFactory.createEmptyBorder(2,2,2,2)); // Top, Left, Bottom, Right

      // Finally, put our panel in the center of the content pane.
      oJp.add(_panel, BorderLayout.CENTER);

      // The listener gives the Id tab focus on open and, when a preference name was given, saves
      // the final size on close.
      addWindowListener(new LocalWindowListener(this));

      m_oRas.ExitConstructor("kbxBaseCanvas,boolean,String");

  }

  /**
   *  Constructor.  Create a tab-based dialog that does not have 'OK'
   *  button.
   */

  //---------------------------------------------------------------
  public kbxStanzaTabDialog(kbxBaseCanvas   oSupportCanvas,
                               boolean       bModal,
                               String        sHelpFile,
                               boolean       bNoOkayButton)
  {
      this(oSupportCanvas, bModal, sHelpFile, bNoOkayButton, null);
  }

  //---------------------------------------------------------------
  public kbxStanzaTabDialog(kbxBaseCanvas   oSupportCanvas,
                               boolean       bModal,
                               String        sHelpFile,
                               boolean       bNoOkayButton,
                               String        sHeightAndWidthParamDesc)
  {
      // This variant has only Cancel and Help; m_btnOK stays null, so nothing in the dialog calls
      // doOK.
      super(oSupportCanvas, bModal);

      m_oRas.EntryConstructor(this, "kbxBaseCanvas,boolean,String,boolean");

      m_strHelpFile = sHelpFile;

      JComponent oJp = (JComponent) getContentPane();


      //
      // Compute the default position and size of the window and establish it
      //
      initPosition(sHeightAndWidthParamDesc, 600, 500,false );



      // A button panel is placed at the southern area of the dialog panel
      kbxPanel oPanel = new kbxPanel(new GridLayout(1,3,10,0));

      oPanel.setBorder(BorderFactory.createEmptyBorder(5,0,0,0)); // Top, Left, Bottom, Right

      // Cancel Button, the default button when there is no OK button
      m_btnCancel = new kbxButton(kbxResources.getString("ROM.TAB.000000"));
      m_btnCancel.setToolTipText( kbxResources.getString("ROM.TAB.000001") );
      m_btnCancel.setMnemonic( kbxResources.getAccelerator("ROM.CTL.000001"));
      m_btnCancel.setDefaultCapable(true);
      // With no OK button, Enter closes through doCancel instead.
      getRootPane().setDefaultButton(m_btnCancel);
      m_btnCancel.addActionListener(new ActionCancel());
      oPanel.add(m_btnCancel);

      // Help Button
      m_btnHelp = new kbxButton(kbxResources.getString("ROM.CTL.000002"));
      m_btnHelp.setToolTipText( kbxResources.getString(BUTTON_HELP_TIP) );
      m_btnHelp.setMnemonic( kbxResources.getAccelerator("ROM.CTL.000002"));
      m_btnHelp.addActionListener(new ActionHelp());
      oPanel.add(m_btnHelp);

      // Add the button panel to the 'south' region of the canvas
      _panel = new kbxPanel(new BorderLayout());
      _panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5)); // Top, Left, Bottom, Right
      _panel.add(oPanel, BorderLayout.SOUTH);


      // Since we display an dialogBox within the dialog, we set the main dialog panel
      // to 'Border Layout' so we can control where in the panel things are placed.
      oJp.setLayout(new BorderLayout());

      // Use a light gray background for the content pane
      oJp.setBackground(Color.lightGray);

      // Leave a bit of a margin around the edge of the dialog
      oJp.setBorder(BorderFactory.createEmptyBorder(2,2,2,2)); // Top, Left, Bottom, Right

      // Finally, put our panel in the center of the content pane.
      oJp.add(_panel, BorderLayout.CENTER);

      addWindowListener(new LocalWindowListener(this));

      m_oRas.ExitConstructor("kbxBaseCanvas,boolean,String");
  }

  //---------------------------------------------------------------
  public void pluginInitialize( kbxGuiInfo     oGuiInfo,
                                kbxPlugInInfo  oPlugInInfo)
  {

      m_oRas.Entry("pluginInitialize");

      m_oGuiInfo = oGuiInfo;
      m_oPlugInInfo = oPlugInInfo;
      // The stanza held by the plug-in info must be a kbxDirEntry, or this cast throws
      // ClassCastException.
      m_oDirEntry = (kbxDirEntry) oPlugInInfo.getStanza();
      m_oDirInterface = oPlugInInfo.getDirInterface();

      // Get the source plugin for the object
      kbxPlugIn oSourcePlugIn = m_oPlugInInfo.getStanzaPlugIn();
      // The help path is "<help directory>/<help file>", e.g. "<dir>/kbxobmgr.htm" for the short
      // constructor.
      setHelp( oSourcePlugIn.getPlugInIndex().getHelpDirectory() + "/" +
               m_strHelpFile);


      // initialize the Id tab
      if (m_oIdTab != null)
      {
         // Only an Id tab added before this call receives the entry data and mode here.
         m_oIdTab.setData(m_oDirEntry);
         m_oIdTab.setMode(m_oPlugInInfo.isUpdateMode());
      }

      // Set the displayed tab
      setDisplayTab();

      m_oRas.ExitVoid("pluginInitialize");

  }

  //---------------------------------------------------------------
  public void addTab(kbxIDTab oTab, String sTitle)
  {
      m_oRas.Entry("addTab(kbxIDTab, String)");

      // Java picks this overload only when the argument's static type is kbxIDTab; the last one
      // added becomes the Id tab.
      super.addTab(oTab, sTitle);
      m_oIdTab = oTab;

      m_oRas.ExitVoid("addTab(kbxIDTab, String)");
  }

  //---------------------------------------------------------------
  public void addTab(kbxTab oTab, String sTitle)
  {
      m_oRas.Entry("addTab(kbxTab, String)");

      // Tabs added through this overload never become m_oIdTab, even if the object is a kbxIDTab
      // at run time.
      super.addTab(oTab, sTitle);

      m_oRas.ExitVoid("addTab(kbxTab, String)");
  }

  //---------------------------------------------------------------

  public void setDisplayTab()
  {
      m_oRas.Entry("setDisplayTab");

      int iTab = 0;

      // In 'update' mode, select the second tab
      if (m_oPlugInInfo != null)
      {
         if (m_oPlugInInfo.isUpdateMode())
         {
            // Update mode opens on the second tab; add mode and a missing plug-in info open on the
            // first.
            iTab = 1;
         }
      }

      // If there are too few tabs for the chosen index, the selection is left unchanged. For
      // example, one tab in update mode.
      if (iTab < numTabs())
      {
         m_oJTabbedPane.setSelectedIndex(iTab);
         m_oJTabbedPane.requestFocus();
      }

      m_oRas.ExitVoid("setDisplayTab");
      return;
   }

  //---------------------------------------------------------------
  public void doOK()
  {
      m_oRas.Entry("doOK");

      boolean bOkay = false;

      // Add mode is tested first. If neither mode is set, the case is only traced and nothing is
      // saved.
      if (m_oPlugInInfo.isAddMode())
      {
         bOkay = addStanza();
      }
      else
      {
         if (m_oPlugInInfo.isUpdateMode())
         {
            bOkay = updateStanza();
         }
         else
         {
             m_oRas.PrintString("kbxStanzaTabDialog.doOK: Invalid add/update mode");
         }
      }

      // The base-class OK handling runs only after a successful add or update; on failure it is
      // skipped.
      if (bOkay)
      {
          super.doOK();
      }

      m_oRas.ExitVoid("doOK");

  } // End of do 'OK'


  /**
   * Overriddable method that adds the object to the tree
   */
  //---------------------------------------------------------------
  protected boolean addStanza()
  {

      m_oRas.Entry("addStanza");

      // When validation fails, the directory is not touched and false is returned.
      if (validateInput())
      {
         try
         {
            // Set the attributes of the Directory Entry
            setStanzaAttributes(m_oDirEntry);

            // Determine if object name exists
            m_oDirInterface.exists(m_oDirEntry);

            // Getting here means exists() returned without throwing, so the name is already taken.
            // The add is refused and the first tab is shown.
            m_oJTabbedPane.setSelectedIndex(0);
            kbxUtility.showError(
               kbxResources.getString("kbxErrMsg150"),
               kbxResources.getString("kbxErrMsg225")+
                  m_oDirEntry.getDistinguishedName().toString());
            if (m_oIdTab != null)
            {
               m_oIdTab.requestDefaultFocus();
            }
            return m_oRas.ExitBoolean("addStanza", false);

         }
         catch (kbxLDAPexception oLdapException)
         {
            // We expect the object not to exists, if we got here...
         }

         // This runs only when exists() threw, which is read as "no such entry".
         try
         {
            // Now that the object does not already exist, create the object
            m_oDirInterface.add(m_oDirEntry);

            // Status and distinguished name are recorded only after a successful add.
            m_oGuiInfo.setOperationStatus(true);
            m_oGuiInfo.setDistinguishedName(m_oDirEntry.getDistinguishedName());

            return m_oRas.ExitBoolean("addStanza", true);

         }
         catch (kbxLDAPexception oLdapException2)
         {
            kbxUtility.showErrorMore(
               kbxResources.getString("kbxErrMsg151", m_oPlugInInfo.getStanzaPlugIn().getTitle()),
               "Possible Missing Seed Information \n" +
               kbxResources.getString("kbxErrMsg162") +
               oLdapException2.getMessage(),
               kbxResources.getString("kbxErrMsg160") +
               oLdapException2.getApiMessage(true));
            // After a failed add, the user goes back to the first tab to correct the input.
            m_oJTabbedPane.setSelectedIndex(0);
            if (m_oIdTab != null)
            {
               m_oIdTab.requestDefaultFocus();
            }
         }
      }

      return m_oRas.ExitBoolean("addStanza", false);

  }

  /**
   * Overriddable method that updates the object in the tree
   */
  //---------------------------------------------------------------
  protected boolean updateStanza()
  {

      m_oRas.Entry("updateStanza");

      if (validateInput())
      {
         boolean bOkayToSave = true;

         kbxVersionAttribute oVersion = m_oDirEntry.getVersion();
         // An entry marked as a future release is saved only if the user answers yes to the
         // warning dialog.
         if (oVersion.isFutureRelease())
         {
            String sVersion = String.valueOf(oVersion.toString());
            kbxErrorMoreDialog oDialog = new kbxErrorMoreDialog(
            kbxResources.getString("ROM.ERR000001", sVersion),
            kbxResources.getString("ROM.ERR000002", sVersion),
            kbxResources.getString("ROM.ERR000003", sVersion),
            kbxErrorMoreDialog.STYLE_YES_NO);
            oDialog.show();
            bOkayToSave = oDialog.isYes();
         }

         // The dialog values are copied into the entry only once saving is agreed, so declining
         // leaves m_oDirEntry unchanged.
         if (bOkayToSave)
         {
            // Set the attributes of the Directory Entry
            setStanzaAttributes(m_oDirEntry);

            try
            {
               // Modify the object
               m_oDirInterface.modify(m_oDirEntry);

               // Status and distinguished name are recorded only after a successful modify.
               m_oGuiInfo.setOperationStatus(true);
               m_oGuiInfo.setDistinguishedName(m_oDirEntry.getDistinguishedName());

               return m_oRas.ExitBoolean("updateStanza", true);

            }
            catch (kbxLDAPexception oLdapException)
            {
               kbxUtility.showErrorMore(
                  kbxResources.getString("kbxErrMsg155") + "of Type: " + m_oDirEntry.getObjectClassName(),
                  oLdapException.getMessage(),
                  oLdapException.getApiMessage(true));
            }
         }
      }

      return m_oRas.ExitBoolean("updateStanza", false);

   }

   // Copies the values of the ID tab into the given stanza
   public void setStanzaAttributes(kbxStanza oStanza)
   {
      m_oRas.Entry("setStanzaAttributes");

      // Without an Id tab, the stanza is left as it is. With one, oStanza must be a kbxDirEntry.
      if (m_oIdTab != null)
      {
         m_oIdTab.getData((kbxDirEntry)oStanza);
      }

      m_oRas.ExitVoid("setStanzaAttributes");

     return;

   }


  //---------------------------------------------------------------
  private  void initPosition(String strParamDescName, int defaultWidth, int defaultHeight, boolean reSizable  )
  {
      Dimension          oDialogSize       = new Dimension(defaultWidth, defaultHeight);
      // Remembered sizes are still capped at the current screen size before use.
      Dimension          oScreenSize       = getToolkit().getScreenSize();
      if (strParamDescName != null)
      {
         // -1 marks "no stored value", so a stored value of exactly -1 also falls back to the
         // default.
         int iHeight = -1;
         int iWidth  = -1;
         //
         // Determine if we keep track of the size of the window
         //
         m_wndHeightParamName = strParamDescName + ".WindowHeight";
         // These names are set only when a preference name is given; windowClosed saves the size
         // only when they are set.
         m_wndWidthParamName  = strParamDescName + ".WindowWidth";
         //
         // If there is a record of the size of the most recently
         // viewed dialog, we use that size
         //
         if (kbxAppletCanvas.getCanvas().getPreferences().isPrivateExists(m_wndHeightParamName) )
         {
            iHeight = kbxAppletCanvas.getCanvas().getPreferences().getPrivateInt(m_wndHeightParamName);
         }
         if (kbxAppletCanvas.getCanvas().getPreferences().isPrivateExists(m_wndWidthParamName) )
         {
            iWidth  = kbxAppletCanvas.getCanvas().getPreferences().getPrivateInt(m_wndWidthParamName);
         }
         // Width and height fall back separately, so one remembered dimension can pair with one
         // default.
         if (iWidth == -1)
         {
            iWidth = defaultWidth;
         }
         if (iHeight == -1)
         {
            iHeight = defaultHeight;
         }
         oDialogSize    = new Dimension(iWidth, iHeight);
      }
      //
      // Keep the dialog within the screen size
      //
      if (oDialogSize.height > oScreenSize.height)
      {
         // Capping changes oDialogSize in place. That object is local, so the defaults passed in
         // are not affected.
         oDialogSize.height = oScreenSize.height;
      }
      if (oDialogSize.width > oScreenSize.width)
      {
         oDialogSize.width = oScreenSize.width;
      }

      setSize(oDialogSize);

      // Centers the dialog on the screen. For example, 600 x 500 on a 1024 x 768 screen goes to
      // (212, 134); a dialog capped to the screen goes to (0, 0).
      setLocation( (oScreenSize.width  - oDialogSize.width)/2,
                   (oScreenSize.height - oDialogSize.height)/2);

      // Every call in this class passes false, so these dialogs are never resizable.
      setResizable(  reSizable );

   }
   //=========================================



   // Receiver for the Help Button

   //---------------------------------------------------------------
   private class ActionHelp implements ActionListener
   {
      public void actionPerformed(ActionEvent oEvent) { doHelp();}
   }

  // Receiver for the 'OK' Button
  //---------------------------------------------------------------
   private class ActionOK implements ActionListener
   {
      public void actionPerformed(ActionEvent oEvent) { doOK();}
   }

   //---------------------------------------------------------------
   private class ActionCancel implements ActionListener
   {
      public void actionPerformed(ActionEvent oEvent) { doCancel();}
   }

   // Receiver for WindowAdapter

   //---------------------------------------------------------------
   private static class LocalWindowListener extends WindowAdapter
   {
       private final kbxStanzaTabDialog m_oDialog;
       private LocalWindowListener(kbxStanzaTabDialog oDialog)
       {
           m_oDialog = oDialog;
       }
       public void windowOpened(WindowEvent oWE)
       {
           // Focus goes to the Id tab only when one was added through addTab(kbxIDTab, String).
           if (m_oDialog.m_oIdTab != null)
           {
              m_oDialog.m_oIdTab.setFocus();
           }
       }
       public void windowClosed(WindowEvent oWE)
       {

          m_oRas.Entry("windowClosed");

          //
          // Remember the width and height of the window so we can display it at that
          // size next time
          //
          if (m_oDialog.m_wndHeightParamName != null &&
              m_oDialog.m_wndHeightParamName != null)
          {
              // The values are stored as strings and read back by getPrivateInt the next time the
              // dialog opens.
              kbxAppletCanvas.getCanvas().getPreferences().putPrivate(m_oDialog.m_wndHeightParamName, String.valueOf(m_oDialog.getHeight()));
              kbxAppletCanvas.getCanvas().getPreferences().putPrivate(m_oDialog.m_wndWidthParamName, String.valueOf(m_oDialog.getWidth()));

              try
              {
                 // A failed save is only traced; closing the window goes ahead.
                 kbxAppletCanvas.getCanvas().getPreferences().savePrivate();
              } catch (kbxRomException oRomException)
              {
                 m_oRas.PrintExceptionString("kbxStanzaTabDialog.windowClosed(), Exception thrown during savePrivate(): "+oRomException.toString());
              }
          }

          m_oRas.ExitVoid("windowClosed");
       }
   }


   //=========================================
   // Local data
   //

   private kbxButton m_btnOK = null;
   private kbxButton m_btnCancel = null;
   private kbxButton m_btnHelp = null;
   private String m_strHelpFile;
   private String m_wndHeightParamName = null;
   private String m_wndWidthParamName  = null;
   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxStanzaTabDialog");

   //=========================================
   // Protected

   protected kbxDirInterface m_oDirInterface = null;
   protected kbxDirEntry     m_oDirEntry = null;
   protected kbxPlugInInfo   m_oPlugInInfo = null;
   protected kbxGuiInfo      m_oGuiInfo = null;
   protected kbxIDTab        m_oIdTab = null;
   protected kbxPanel        _panel = null;


}
