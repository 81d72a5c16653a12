/*
 * Shows a dialog that collects the settings for a directory connection, either to an LDAP server
 * (user ID, password, host, port and domain) or to an LDIF file plus a domain, chosen by two radio
 * buttons. The constructor builds the panels and then calls setURL, which loads the fields from
 * the supplied kbxURL; toggleProtocol enables the field group that fits the chosen protocol and is
 * reapplied on radio changes, on window open and after file browsing. Pressing OK runs
 * validateInput, which checks the required fields, writes them into the shared kbxURL, binds a
 * kbxDirInterface, confirms the partition exists and then passes the bound interface to the
 * plug-in factory. The dialog closes with OK only if all of that succeeds. Callers then read
 * selectionMade, isLDAP, getUserID, getPassword and getURL. m_oErrorField links validation to the
 * window listener, so a field that failed validation gets the focus.
 */
package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPasswordField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxURL;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/***************************************************************
 * This dialog sets up a directory connection. It allows the
 * user to select whether to use LDAP or LDIF with a radio button.
 *
 * DirectoryConnectDialog contains:
 *      - a panel with the connection type radio buttons
 *      - a panel with the connection parameters
 *      - Error messages appear in a dialog
 *
 ***************************************************************/

public class kbxDirectoryConnectDialog
    extends kbxBaseDialog
    implements ItemListener
{

   protected kbxPanel        m_pnlLdapPanel = null;

   /**************************************************************************
    *
    * Default domain used for LDIF connections
    **************************************************************************/
   private static final String LDIF_DOMAIN_MDR = "dc=directory,dc=example";


   /**
     * Help specification for this component
     */
    private static final String HELP = "help/rom/kbxdirc";
    /**
     * Owning canvas, stored so toggleProtocol can read the runtime environment from its Rom object
     * and doOpenLDIF can read the last LDIF path from its history.
     */
    private kbxAppletCanvas  m_oAppCanvas = null;
    /**
     * OK button; it is also made the root pane's default button, so Enter anywhere in the dialog
     * runs doOK.
     */
    private kbxButton  m_btnOK = null;

    /**
    * The CLASSID
    */
    public static final String CLASSID = "kbxDirectoryConnectDialog";

    private kbxButton  m_btnCancel = null;
    private kbxButton  m_btnHelp   = null;
    private kbxButton  m_btnLDIF   = null;
    private kbxLabel   m_lblUserID = null;
    private kbxLabel   m_lblPassword = null;
    private kbxLabel   m_lblDirServer = null;
    private kbxLabel   m_lblDirPort = null;
    private kbxLabel   m_lblDomain = null;
    /**
     * Seeded from the Rom object's default user ID in the constructor and read live by getUserID
     * after the dialog closes.
     */
    private kbxTextField m_txtUserID = null;
    private kbxPasswordField m_txtPassword = null;
    private kbxTextField m_txtDirServer = null;
    /**
     * Integer entry field for the port; validateInput reads it as text and passes that string
     * unchanged to m_oURL.set.
     */
    private kbxIntField m_txtDirPort = null;
    private kbxTextField m_txtDomain = null;
    private kbxLabel     m_lblFile = null;
    /**
     * Path of the LDIF file, filled either by setURL from the URL's file or by the file chooser in
     * doOpenLDIF.
     */
    private kbxTextField m_txtFile = null;
    private kbxPanel           m_pnlProtocol = null;
    /**
     * Grouping makes the LDAP and LDIF buttons mutually exclusive, which is why only the LDAP
     * button needs an item listener.
     */
    private ButtonGroup  m_grpProtcol = null;
    private kbxRadioButton     m_rbnLdap = null;
    private kbxRadioButton     m_rbnLdif = null;
     /**
      * Stays false until doOK sees validateInput succeed, so after Cancel or a window close it
      * tells the caller that nothing was chosen.
      */
     private boolean m_bSelectionMade = false;
    /**
     * Using LDAP?
     */
     private boolean m_bIsLDAP = false;
     /**
      * Holds the path last approved in the file chooser; validateInput reads the file text field
      * instead, so typed edits to that field take precedence.
      */
     private String m_strLDIF = null;
     /**
      * User ID and password captured by the LDAP branch of validateInput just before they are used
      * for bindAs.
      */
     private String m_strUserId = null;
     private String m_strPassWd = null;
     /**
      * Plug-in factory that receives the bound directory interface and URL through initDirInfo
      * once the partition check passes.
      */
     private kbxPlugInFactory m_oFactory;


    /**
     * The kbxURL passed to the constructor, kept by reference; setURL loads the fields from it,
     * and validateInput calls set on it with the entered values before binding, even if the bind
     * or partition check then fails.
     */
    private kbxURL             m_oURL = null;
    /**
     * Component that failed the most recent validation, or null; validateInput clears it first on
     * each run, and windowOpened gives it the focus when it is set.
     */
    private  JComponent m_oErrorField;

    /**
     * Product home directory from the Rom object; doOpenLDIF uses it to build a default folder
     * when the history has no last LDIF file.
     */
    private String          m_strCandleRomaHome;


     // Text of the Button Tool Tips
    public static final String BUTTON_OK_TIP =
            "kbxDirectoryConnectDialog104";
    public static final String BUTTON_CANCEL_TIP =
            "kbxDirectoryConnectDialog108";
    public static final String BUTTON_HELP_TIP =
            "kbxDirectoryConnectDialog112";
    /**
     * This key supplies both the browse button's label and its mnemonic.
     */
    public static final String BUTTON_OPENLDIF_TEXT =
            "kbxDirectoryConnectDialog114";
    public static final String BUTTON_OPENLDIF_TIP =
            "kbxDirectoryConnectDialog116";


   /******************************************************************************
    *
    * Title of the Directory connect dialog
    *
    ******************************************************************************/
    public static final String TITLE_DIRCONN_DIALOG =
            "kbxDirectoryConnectDialog150";
   /**
    *******************************************************************************
    *
    * Title of the types panel
    *
    *******************************************************************************
    */
    public static final String TITLE_DIRTYPE =
            "kbxDirectoryConnectDialog160";
   /**
    *******************************************************************************
    *
    * Title of the parms panel
    *
    *******************************************************************************
    */
    public static final String TITLE_PARMS =
            "kbxDirectoryConnectDialog170";
   /******************************************************************************
    *
    * Label Text for UserID
    *
    ******************************************************************************/
    public static final String LABEL_USERID =
            "kbxDirectoryConnectDialog200";
   /**
    * Label Text for the Password label
    */
    public static final String LABEL_PASSWORD =
            "kbxDirectoryConnectDialog202";
   /**
    * Label for the Directory Server Label
    */
    public static final String LABEL_DIRSERVER =
            "kbxDirectoryConnectDialog204";
   /**
    * Label for the Directory Port
    */
    public static final String LABEL_DIRPORT =
            "kbxDirectoryConnectDialog206";
   /**
    * Label for the Domain
    */
    public static final String LABEL_DOMAIN =
            "kbxDirectoryConnectDialog208";
   /**
    * Label for the LDIF file
    */
    public static final String LABEL_LDIFFILE =
            "kbxDirectoryConnectDialog212";
   /**
    * Radio button labels for Protocol selection
    */
    public static final String RBN_PROTOCOL_LDAP =
            "kbxDirectoryConnectDialog214";
    public static final String RBN_PROTOCOL_LDIF =
            "kbxDirectoryConnectDialog216";
   /**
    * Text for the tool tip related to the user id field
    */
    public static final String TEXTFIELD_USERID_TIP =
            "kbxDirectoryConnectDialog218";
   /**
    * Text for the tool tip related to the password field
    */
    public static final String TEXTFIELD_PASSWORD_TIP =
            "kbxDirectoryConnectDialog220";
   /**
    * Text for the tool tip related to the Directory Server Field
    */
    public static final String TEXTFIELD_DIRSERVER_TIP =
            "kbxDirectoryConnectDialog222";
   /**
    * Text for the tool tip related to the Directory Port Field
    */
    public static final String TEXTFIELD_DIRPORT_TIP =
            "kbxDirectoryConnectDialog224";
   /**
    * Text for the tool tip related to the Domain Field
    */
    public static final String TEXTFIELD_DOMAIN_TIP =
            "kbxDirectoryConnectDialog226";
    /**
    * Text for the tool tip related to the File Field
    */
    public static final String TEXTFIELD_FILE_TIP =
            "kbxDirectoryConnectDialog228";


    // Text of the Validation error messages
    public static final String MSG_USERID_REQ =
    		"kbxDirectoryConnectDialog300";
    public static final String MSG_PASSWORD_REQ =
    		"kbxDirectoryConnectDialog302";
    public static final String MSG_DIRSERVER_REQ =
    		"kbxDirectoryConnectDialog304";
    public static final String MSG_DIRPORT_REQ =
    		"kbxDirectoryConnectDialog306";
    public static final String MSG_DOMAIN_REQ =
    		"kbxDirectoryConnectDialog308";
    /**
     * Heading for a failed bind; validateInput appends the server name or the file path after a
     * colon.
     */
    public static final String MSG_LDAP_ERROR =
    		"kbxDirectoryConnectDialog310";
    /**
     * Used when a kbxRomException escapes the connect-and-register steps in validateInput.
     */
    public static final String MSG_PLUGIN_ERROR =
    		"kbxDirectoryConnectDialog312";
    public static final String MSG_DOMAIN_ERROR =
    		"kbxDirectoryConnectDialog314";
    public static final String MSG_EXCEPTION =
    		"kbxDirectoryConnectDialog316";
    public static final String ERROR_OPEN_FILE =
    		"kbxDirectoryConnectDialog318";
    public static final String MSG_LDIF_FILE =
    		"kbxDirectoryConnectDialog320";
    /**
     * The three BAD_PARTITION keys are used only by the LDAP branch of validateInput; the LDIF
     * branch builds its partition error from fixed English text.
     */
    public static final String BAD_PARTITION_TITLE =
            "kbxDirectoryConnectDialog322";
    public static final String BAD_PARTITION_MSG =
            "kbxDirectoryConnectDialog324";
    public static final String BAD_PARTITION_DETAILS =
            "kbxDirectoryConnectDialog326";

    /**
     * One trace object shared by every instance; each method brackets its work with Entry/Exit
     * calls, and the getters pass their result through the InOut calls.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxDirectoryConnectDialog");


   /**********************************************************************************
    *
    * CONSTRUCTOR
    * Create the dialog
   **********************************************************************************/
    public kbxDirectoryConnectDialog(kbxAppletCanvas oAppCanvas, kbxPlugInFactory oFactory, kbxURL oURL )
     {
         super(oAppCanvas, true);
         // Stored before any field is built so that toggleProtocol, called later through setURL,
         // can reach the canvas's Rom object.
         m_oAppCanvas = oAppCanvas;

         // Rom object that supplies the default user ID and password and the home directory used
         // later in the constructor.
         kbxRomaObjectManager oRom = oAppCanvas.getRom();
         oRom.getRuntimeEnvironment();

         // Get the Panel of the Dialog Box
         JComponent  oDialogPanel = (JComponent) getContentPane();

         Dimension screenSize = getToolkit().getScreenSize();


	       // Fixed 550 by 400 size, clamped to the screen, then centred; on a 1024 by 768 screen
	       // the location is ((1024-550)/2, (768-400)/2) = (237, 184), and on a 500-pixel-wide
	       // screen the width clamps to 500 and x becomes 0.
	       Dimension dlgSize    = new Dimension(550, 400);
         if (dlgSize.height > screenSize.height)
             dlgSize.height = screenSize.height;
         if (dlgSize.width > screenSize.width)
            dlgSize.width = screenSize.width;
         setSize(dlgSize);
         setLocation((screenSize.width - dlgSize.width) / 2,
              (screenSize.height - dlgSize.height) / 2);

         // Do not allow resizing of the dialog
         this.setResizable(false);

         // Title of the dialog window
         setTitle(kbxResources.getString(TITLE_DIRCONN_DIALOG));


        /***************************************************************************
         *  BUTTON PANEL
         ***************************************************************************/
         kbxPanel  buttonPanel;
         // Because the row count is non-zero, GridLayout derives the column count from the
         // components added, so the three buttons share the width equally with 10-pixel gaps.
         buttonPanel = new kbxPanel(new GridLayout(1, 4, 10, 0));
         // Top gap of 5 pixels separates the button row from the parameters panel above it.
         buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
         // OK button
         m_btnOK       = new kbxButton(kbxResources.getString(
                         "ROM.CTL.000000"));
         m_btnOK.setToolTipText(kbxResources.getString(BUTTON_OK_TIP));
         // The mnemonic is looked up from the same resource key as the label text, so both come
         // from one entry.
         m_btnOK.setMnemonic(kbxResources.getAccelerator(
                                  "ROM.CTL.000000"));
         /**************************************************************
          * Set the OK button as the default button for this dialog
          **************************************************************/
         m_btnOK.setDefaultCapable(true);
         // Registering OK as the default button means Enter in any text field goes through
         // ActionOK and so through validation.
         getRootPane().setDefaultButton(m_btnOK);

         m_btnOK.addActionListener(new ActionOK());
         buttonPanel.add(m_btnOK);
         // Cancel button
         m_btnCancel   = new kbxButton(kbxResources.getString(
                         "ROM.CTL.000001"));
         m_btnCancel.setToolTipText(kbxResources.getString(BUTTON_CANCEL_TIP));
         m_btnCancel.setMnemonic(kbxResources.getAccelerator(
                                       "ROM.CTL.000001"));
         m_btnCancel.addActionListener(new ActionCancel());
         buttonPanel.add(m_btnCancel);
         // Help button
         m_btnHelp     = new kbxButton(kbxResources.getString(
                         "ROM.CTL.000002"));
         m_btnHelp.setToolTipText(kbxResources.getString(BUTTON_HELP_TIP));
         m_btnHelp.setMnemonic(kbxResources.getAccelerator(
                                     "ROM.CTL.000002"));
         m_btnHelp.addActionListener(new ActionHelp());
         buttonPanel.add(m_btnHelp);


         // TYPE PANEL
         /*****************************************************************************
          *
          * Type Panel - Contains the Radio Button panel for connection type - LDAP/LDIF
          *
          *****************************************************************************/


         GridBagConstraints oConstraints = new GridBagConstraints();
         // Protocol panel, laid out as a single grid-bag row with RELATIVE x positions.
         m_pnlProtocol          = new kbxPanel(new GridBagLayout());
         m_pnlProtocol.setBorder(
              BorderFactory.createTitledBorder(kbxResources.getString(TITLE_DIRTYPE)));
         // Protocol Radio buttons
         m_rbnLdap       = new kbxRadioButton(kbxResources.getString(RBN_PROTOCOL_LDAP));
         m_rbnLdif       = new kbxRadioButton(kbxResources.getString(RBN_PROTOCOL_LDIF));
         m_grpProtcol    = new ButtonGroup();
         // Add the radio buttons to the button Group so they're treated as a group
         m_grpProtcol.add(m_rbnLdap);
         m_grpProtcol.add(m_rbnLdif);

         oConstraints.anchor     = GridBagConstraints.WEST;
         oConstraints.fill       = GridBagConstraints.HORIZONTAL;
         oConstraints.insets     = new Insets(0, 5, 0, 5);
         oConstraints.gridx      = GridBagConstraints.RELATIVE;
         oConstraints.gridy      = 0;
         oConstraints.gridwidth  = 1;
         oConstraints.gridheight = 1;
         // The LDAP button gets weightx 1 and fills horizontally, so it takes all spare width and
         // the LDIF button keeps its natural width at the right end.
         oConstraints.weightx    = 1;
         oConstraints.weighty    = 0;
         m_pnlProtocol.add(m_rbnLdap, oConstraints );
         oConstraints.weightx    = 0;
         m_pnlProtocol.add(m_rbnLdif, oConstraints );

         // Selecting LDIF deselects LDAP through the button group and raises an item event on the
         // LDAP button, so this one listener sees changes in both directions.
         m_rbnLdap.addItemListener(this);

         /*****************************************************************************
          *
          *  PARMS PANEL
          *      All the fields for the users paramters
          *
          *****************************************************************************/
         // UserID
         m_lblUserID = new kbxLabel(kbxResources.getString(LABEL_USERID));
         m_txtUserID = new kbxTextField();
         m_txtUserID.setToolTipText(kbxResources.getString(
                                       TEXTFIELD_USERID_TIP));
         // Password Field
         m_lblPassword = new kbxLabel(kbxResources.getString(LABEL_PASSWORD));
         m_txtPassword = new kbxPasswordField();
         m_txtPassword.setToolTipText(kbxResources.getString(
                                         TEXTFIELD_PASSWORD_TIP));
           // Directory Server
         m_lblDirServer = new kbxLabel(kbxResources.getString(LABEL_DIRSERVER));
         m_txtDirServer = new kbxTextField();
         m_txtDirServer.setToolTipText(kbxResources.getString(
                                          TEXTFIELD_DIRSERVER_TIP));
         // Directory Port
         m_lblDirPort= new kbxLabel(kbxResources.getString(LABEL_DIRPORT));
         m_txtDirPort = new kbxIntField();
         m_txtDirPort.setToolTipText(kbxResources.getString(
                                        TEXTFIELD_DIRPORT_TIP));
         // LDIF FILE
         m_lblFile    = new kbxLabel(kbxResources.getString(LABEL_LDIFFILE));
         m_txtFile     = new kbxTextField();
         m_txtFile.setToolTipText(kbxResources.getString(
                                         TEXTFIELD_FILE_TIP));
         m_btnLDIF    = new kbxButton(kbxResources.getString(
                                      BUTTON_OPENLDIF_TEXT));
         m_btnLDIF.addActionListener( new ActionOpenLDIF());
         m_btnLDIF.setToolTipText(kbxResources.getString(BUTTON_OPENLDIF_TIP));
         m_btnLDIF.setMnemonic(kbxResources.getAccelerator(BUTTON_OPENLDIF_TEXT));

         // Domain
         m_lblDomain = new kbxLabel(kbxResources.getString(LABEL_DOMAIN));
         m_txtDomain= new kbxTextField();
         m_txtDomain.setToolTipText(kbxResources.getString(
                                        TEXTFIELD_DOMAIN_TIP));
         // Create the parms panel
         oConstraints     = new GridBagConstraints();
         kbxPanel oParmsPanel = new kbxPanel(new GridBagLayout());
         oParmsPanel.setBorder(
              BorderFactory.createTitledBorder(kbxResources.getString(TITLE_PARMS)));
         // These values give each row a top inset of -10, side insets of 5 and a bottom inset of
         // 25; the names are used as they stand, with iXOffset as the top and iYOffset as both
         // sides.
         int iXOffset = -10;
         int iYOffset = 5;
         Insets oInsets = new Insets(iXOffset,iYOffset,25,iYOffset);
         oConstraints.anchor     = GridBagConstraints.WEST;
         oConstraints.fill       = GridBagConstraints.HORIZONTAL;
         oConstraints.gridx      = 0;
         oConstraints.gridy      = 0;
         oConstraints.gridwidth  = 2;
         oConstraints.gridheight = 1;
         oConstraints.weightx    = 0;
         oConstraints.weighty    = 0;
         oConstraints.insets     = oInsets;
         // One constraints object is reused for every add; GridBagLayout clones the constraints
         // when a component is added, so later changes do not affect components already placed.
         oParmsPanel.add(m_lblUserID, oConstraints);
         oConstraints.gridx      = 2;
         oConstraints.gridy      = 0;
         oConstraints.gridwidth  = GridBagConstraints.REMAINDER;
         oConstraints.anchor     = GridBagConstraints.EAST;
         oConstraints.fill       = GridBagConstraints.HORIZONTAL;
         oConstraints.weightx    = 1;
         oConstraints.weighty    = 0;
         oConstraints.insets     = oInsets;
         // Each row puts its label in columns 0 to 1 with weight 0 and its field from column 2 to
         // the end of the row with weight 1, so only the fields grow when the panel widens.
         oParmsPanel.add(m_txtUserID, oConstraints);
         oConstraints.anchor     = GridBagConstraints.WEST;
         oConstraints.fill       = GridBagConstraints.HORIZONTAL;
         oConstraints.gridx      = 0;
         oConstraints.gridy      = 1;
         oConstraints.gridwidth  = 2;
         oConstraints.gridheight = 1;
         oConstraints.weightx    = 0;
         oConstraints.weighty    = 0;
         oConstraints.insets     = oInsets;
         oParmsPanel.add(m_lblPassword, oConstraints);
         oConstraints.gridx      = 2;
         oConstraints.gridy      = 1;
         oConstraints.gridwidth  = GridBagConstraints.REMAINDER;
         oConstraints.anchor     = GridBagConstraints.EAST;
         oConstraints.fill       = GridBagConstraints.HORIZONTAL;
         oConstraints.weightx    = 1;
         oConstraints.weighty    = 0;
         oConstraints.insets     = oInsets;
         oParmsPanel.add(m_txtPassword, oConstraints);
         oConstraints.anchor     = GridBagConstraints.WEST;
         oConstraints.fill       = GridBagConstraints.HORIZONTAL;
         oConstraints.gridx      = 0;
         oConstraints.gridy      = 2;
         oConstraints.gridwidth  = 2;
         oConstraints.gridheight = 1;
         oConstraints.weightx    = 0;
         oConstraints.weighty    = 0;
         oConstraints.insets     = oInsets;
         oParmsPanel.add(m_lblDirServer, oConstraints);
         oConstraints.gridx      = 2;
         oConstraints.gridy      = 2;
         oConstraints.gridwidth  = GridBagConstraints.REMAINDER;
         oConstraints.anchor     = GridBagConstraints.EAST;
         oConstraints.fill       = GridBagConstraints.HORIZONTAL;
         oConstraints.weightx    = 1;
         oConstraints.weighty    = 0;
         oConstraints.insets     = oInsets;
         oParmsPanel.add(m_txtDirServer, oConstraints);
         oConstraints.anchor     = GridBagConstraints.WEST;
         oConstraints.fill       = GridBagConstraints.HORIZONTAL;
         oConstraints.gridx      = 0;
         oConstraints.gridy      = 3;
         oConstraints.gridwidth  = 2;
         oConstraints.gridheight = 1;
         oConstraints.weightx    = 0;
         oConstraints.weighty    = 0;
         oConstraints.insets     = oInsets;
         oParmsPanel.add(m_lblDirPort, oConstraints);
         oConstraints.gridx      = 2;
         oConstraints.gridy      = 3;
         oConstraints.gridwidth  = GridBagConstraints.REMAINDER;
         oConstraints.anchor     = GridBagConstraints.EAST;
         oConstraints.fill       = GridBagConstraints.HORIZONTAL;
         oConstraints.weightx    = 1;
         oConstraints.weighty    = 0;
         oConstraints.insets     = oInsets;
         oParmsPanel.add(m_txtDirPort, oConstraints);

         oConstraints.anchor     = GridBagConstraints.WEST;
         oConstraints.fill       = GridBagConstraints.HORIZONTAL;
         oConstraints.gridx      = 0;
         oConstraints.gridy      = 4;
         oConstraints.gridwidth  = 2;
         oConstraints.gridheight = 1;
         oConstraints.weightx    = 0;
         oConstraints.weighty    = 0;
         oConstraints.insets     = oInsets;
         oParmsPanel.add(m_lblFile, oConstraints);
         oConstraints.gridx      = 2;
         oConstraints.gridy      = 4;
         oConstraints.gridwidth  = 7;
         oConstraints.anchor     = GridBagConstraints.EAST;
         oConstraints.fill       = GridBagConstraints.HORIZONTAL;
         oConstraints.weightx    = 1;
         oConstraints.weighty    = 0;
         oConstraints.insets     = oInsets;
         // The file field spans columns 2 to 8 so the browse button can sit in column 9, where
         // weight 0 keeps it at its preferred width.
         oParmsPanel.add(m_txtFile, oConstraints);
         oConstraints.gridx      = 9;
         oConstraints.gridy      = 4;
         oConstraints.gridwidth  = GridBagConstraints.REMAINDER;
         oConstraints.anchor     = GridBagConstraints.EAST;
         oConstraints.fill       = GridBagConstraints.HORIZONTAL;
         oConstraints.weightx    = 0;
         oConstraints.weighty    = 0;
         oConstraints.insets     = oInsets;
         oParmsPanel.add(m_btnLDIF, oConstraints);

         oConstraints.anchor     = GridBagConstraints.WEST;
         oConstraints.fill       = GridBagConstraints.HORIZONTAL;
         oConstraints.gridx      = 0;
         oConstraints.gridy      = 5;
         oConstraints.gridwidth  = 2;
         oConstraints.gridheight = 1;
         oConstraints.weightx    = 0;
         oConstraints.weighty    = 0;
         oConstraints.insets     = oInsets;
         oParmsPanel.add(m_lblDomain, oConstraints);
         oConstraints.gridx      = 2;
         oConstraints.gridy      = 5;
         oConstraints.gridwidth  = GridBagConstraints.REMAINDER;
         oConstraints.anchor     = GridBagConstraints.EAST;
         oConstraints.fill       = GridBagConstraints.HORIZONTAL;
         oConstraints.weightx    = 1;
         oConstraints.weighty    = 0;
         oConstraints.insets     = oInsets;
         oParmsPanel.add(m_txtDomain, oConstraints);


         /***************************************************************************
          *  DIALOG PANEL
          * This is the component that displays the coltrols on the dialog
          ***************************************************************************/
         kbxPanel  oBasePanel;
         // Protocol choice on top, parameters in the centre taking the remaining height, buttons
         // at the bottom.
         oBasePanel = new kbxPanel(new BorderLayout());
         oBasePanel.add(m_pnlProtocol, BorderLayout.NORTH);
         oBasePanel.add(oParmsPanel, BorderLayout.CENTER);
         oBasePanel.add(buttonPanel, BorderLayout.SOUTH);

         oDialogPanel.setLayout(new BorderLayout());
         oDialogPanel.setBackground(Color.lightGray);
         oDialogPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
         oDialogPanel.add(oBasePanel, BorderLayout.CENTER);

         // Set up the Help button and point it to the help document
         setHelp(HELP);


         // Update the user id and password fields with the Default
         m_txtUserID.setText(oRom.getDefaultUserID());
         // The password field is pre-filled from the Rom object's default password, just as the
         // user ID is.
         m_txtPassword.setText(oRom.getDefaultPassword());

         // This must come after all fields exist and after m_oAppCanvas is set, because setURL
         // writes into the fields and calls toggleProtocol.
         setURL(oURL);
         // Factory object used to specify an actual Directory interface
         m_oFactory = oFactory;

         // No field has failed validation yet
         m_oErrorField   = null;
         // Cached once here; doOpenLDIF reads this copy rather than asking the Rom object again.
         m_strCandleRomaHome  = oRom.getCandleRomaHome();
         // The listener sets the initial focus and reapplies the protocol layout each time the
         // window opens.
         addWindowListener(new LocalWindowListener());


    }


    /**
     * Function called by actionPerformed when the OK button is pressed
     * This closes the dialog when the input is valid
     */
    public void doOK()
    {
        m_oRas.Entry("doOK()");
        // validateInput includes a live bind and partition check, so OK can block for as long as
        // the connection attempt lasts; if it fails, the dialog stays open with the flags
        // unchanged.
        if (validateInput()) {
            m_bSelectionMade   = true;
            // The protocol is captured only at successful OK, so isLDAP reflects the radio state
            // at that moment.
            m_bIsLDAP           = m_rbnLdap.isSelected();
        	  close(OK);
        }
        m_oRas.ExitVoid("doOK()");
    }


   /**
    * Function called by actionPerformed when the Cancel button is pressed
    * This closes the dialog
    */
    public void doCancel()
    {
        m_oRas.Entry("doCancel()");
        // Closing by Cancel leaves m_bSelectionMade false, which is how the caller knows nothing
        // was chosen.
        close(CANCEL);
        m_oRas.ExitVoid("doCancel()");
    }

   /**
    * This method handles "item state changed" events which occur
    * when either the LDAP or LDIF radio button is selected
    */
    public void itemStateChanged( ItemEvent oEvent )
     {

     Object oSource;

          oSource = oEvent.getSource();

          // The event fires on both selection and deselection, and isSelected already holds the
          // new state, so the same call enables the LDAP group or the LDIF group.
          if (oSource == m_rbnLdap)
          {
              toggleProtocol(m_rbnLdap.isSelected());
          }

     }


   /**
    * Return whether a selection was made
    */
    public boolean selectionMade()
     {
         return m_oRas.InOutBoolean("selectionMade()",
                 m_bSelectionMade);
     }

   /**
    * Return whether LDAP was selected
    */
    public boolean isLDAP()
     {
         return m_oRas.InOutBoolean("isLDAP()", m_bIsLDAP);
     }

   /**
    * Return the value of the UserID
    */
    public String getUserID()
     {
        // Reads the text field live rather than m_strUserId, so after an LDIF choice it still
        // returns whatever text remains in the disabled user ID field.
        return m_oRas.InOutString("getUserID()", m_txtUserID.getText());
     }


   /**
    * Return the value of the Password
    */
    public String getPassword()
    {
    char[]   acPassword = null;
    String   sReturn;

        m_oRas.Entry("getPassowrd");
        try {
            // The char array is turned into a String; if a NullPointerException occurs here, the
            // result becomes an empty string instead.
            acPassword = m_txtPassword.getPassword();
            sReturn = String.valueOf(acPassword);

        } catch (NullPointerException npe) {
            sReturn = "";
        }
        return m_oRas.ExitString("getPassword", sReturn);
    }

   /**
    * get the URL valued from the dialog
    */
    public kbxURL getURL( )
    {
        // Returns the same kbxURL object given to the constructor, which validateInput has updated
        // with the entered values.
        return (kbxURL)m_oRas.InOutObject("getURL()",m_oURL);
    }

   /**
    * set the URL
    */
    public void setURL(kbxURL oURL )
    {
    boolean     bUseLDAP;

        m_oRas.Entry("setURL()");
        m_oURL = oURL;

        // Set the values for the GUI
        bUseLDAP = m_oURL.isLDAP();
        // The domain is loaded in both modes, but host and port are loaded only for LDAP and the
        // file only for LDIF, so the other group keeps its empty initial text.
        m_txtDomain.setText(m_oURL.getDomain());
        if (bUseLDAP) {
            m_txtDirServer.setText(m_oURL.getHost());
            m_txtDirPort.setText(m_oURL.getPort());
        } else {
            m_txtFile.setText(m_oURL.getFile());
        }
        // Setting the LDAP button can fire itemStateChanged, which already toggles the layout, but
        // when its state does not change no event fires, so the explicit toggle below ensures the
        // layout always matches.
        m_rbnLdap.setSelected(bUseLDAP);
        m_rbnLdif.setSelected(!bUseLDAP);
        toggleProtocol(bUseLDAP);

        m_oRas.ExitVoid("setURL()");

    }

    /**
     * Enables the LDAP group (user ID, password, server, port) when bUseLDAP is true and the LDIF
     * group (file field and browse button) when it is false. It is called from setURL,
     * itemStateChanged, windowOpened and doOpenLDIF.
     */
    private void toggleProtocol(boolean bUseLDAP)
    {
        m_oRas.Entry("toggleProtocol(boolean)");
        // Enabled the DirServer Group
        m_lblUserID.setEnabled(bUseLDAP);
        m_lblPassword.setEnabled(bUseLDAP);
        m_lblDirServer.setEnabled(bUseLDAP);
        m_lblDirPort.setEnabled(bUseLDAP);
        m_txtUserID.setEnabled(bUseLDAP);
        m_txtPassword.setEnabled(bUseLDAP);
        m_txtDirServer.setEnabled(bUseLDAP);
        m_txtDirPort.setEnabled(bUseLDAP);
        // Enable the LDIF File Group
        m_lblFile.setEnabled(!bUseLDAP);
        m_txtFile.setEnabled(!bUseLDAP);
        m_btnLDIF.setEnabled(!bUseLDAP);
        // Enable the Domain Fields
        int iEnvType = (m_oAppCanvas.getRom()).getRuntimeEnvironment();
        // The Domain fields follow the protocol only in runtime environment 1
        if ( iEnvType == RTE_MDR) {
            m_lblDomain.setEnabled(bUseLDAP);
            m_txtDomain.setEnabled(bUseLDAP);
            
            if (!bUseLDAP) {
                // Switching to LDIF here overwrites any typed domain with LDIF_DOMAIN_MDR, so the
                // domain check in validateInput then passes with that value even though the field
                // is disabled.
                m_txtDomain.setText(LDIF_DOMAIN_MDR);
            }
        }
        m_oRas.ExitVoid("toggleProtocol(boolean)");

    }

   /**
    **********************************************************************
    * ActionOK handles OK button events
    **********************************************************************
    */
    private class ActionOK
       implements ActionListener
    {

   /**
    * The ActionOK listener illustrates handling
    * the OK button events within the designated
    * Java event model.
    * This method simply calls doOK()
    */
    public void actionPerformed( ActionEvent oEvent )
     {
          // doOK closes the dialog only when validation succeeds, so a failed attempt leaves the
          // dialog open for correction.
          doOK();
     }

 }


   /**
    **********************************************************************
    * ActionCancel handles Cancel button events
    **********************************************************************
    */
    private class ActionCancel
       implements ActionListener
    {

   /**
    * The ActionCancel listener illustrates handling
    * the Cancel button events within the designated
    * Java event model.
    * This method simply calls doCancel()
    */
    public void actionPerformed( ActionEvent oEvent )
     {
          // Cancel skips validation entirely, so the fields may hold anything when the dialog
          // closes this way.
          doCancel();
     }

 }


   /**
    **********************************************************************
    * ActionHelp handles Help button events
    **********************************************************************
    */
    private class ActionHelp
       implements ActionListener
    {

   /**
    * The ActionHelp listener illustrates handling
    * the Help button events within the designated
    * Java event model.
    * This method simply calls doHelp()
    */
    public void actionPerformed( ActionEvent oEvent )
     {
          doHelp();
     }

 }

     /**
      * Window listener that runs when the dialog is shown; it places the focus and brings the
      * enabled fields into line with the selected protocol.
      */
     private class LocalWindowListener extends WindowAdapter
     {


       /**
        * This should display focus on the field that fails
        */
        public void windowOpened(WindowEvent oEvent)
        {
        boolean bUseLDAP;

            // The radio state at open time decides both which field gets the focus and which group
            // is enabled.
            bUseLDAP = m_rbnLdap.isSelected();

            // With no failed field recorded, focus goes to the first field of the active mode: the
            // user ID for LDAP or the file path for LDIF.
            if ( m_oErrorField == null ) {
                if (bUseLDAP) {
                    m_txtUserID.requestFocus();
                } else {
                    m_txtFile.requestFocus();
                }
            } else {
                // m_oErrorField is non-null only after validateInput has failed and the window
                // opens again, so the user returns to the field that was rejected.
                m_oErrorField.requestFocus();
            }


            // Set the UI to match the connect type
            toggleProtocol(bUseLDAP);

        }
     }

   /**
    * This listener handles the Open LDIF File button events.
    * This method simply calls doOpenLDIF()
    */
     private  class ActionOpenLDIF
             implements ActionListener
     {
        public void actionPerformed( ActionEvent oEvent )
         {
              // The browse button is enabled only while LDIF is selected, since toggleProtocol
              // disables it in LDAP mode.
              doOpenLDIF();
         }
     }

    /**
     * Lets the user browse for an LDIF file and copies the approved path into the file field;
     * cancelling the chooser leaves the field unchanged.
     */
    private void doOpenLDIF()
    {
    JFileChooser   oFileChooser;
    kbxLdifFileFilter   oFileFilter;
    int             iButton;
    String          sCurrentFolder;

      m_oRas.Entry("doOpenLDIF()");
      // The History object stores the last LDIF file
      sCurrentFolder= m_oAppCanvas.getHistory().getLastLdif();
      // if there is no last LDIF file then use the product home directory
      if ( ((sCurrentFolder == null  ) ||
            (sCurrentFolder.length() == 0)) &&
           (m_strCandleRomaHome != null ) &&
           (m_strCandleRomaHome.length() > 0 )) {
          // A separator is added only when the home lacks a trailing one, so both "/opt/roma" and
          // "/opt/roma/" give "/opt/roma/ldap/cfg".
          if (m_strCandleRomaHome.endsWith(File.separator)) {
            sCurrentFolder = m_strCandleRomaHome +"ldap" + File.separator + "cfg";
          } else {
            sCurrentFolder = m_strCandleRomaHome + File.separator + "ldap" + File.separator + "cfg";
          }
      }

      // If neither source gave a folder, sCurrentFolder may still be null, in which case
      // JFileChooser opens in the user's default directory.
      oFileChooser = new JFileChooser(sCurrentFolder);

      oFileFilter = new kbxLdifFileFilter("ldf", "LDIF Files");
      // Two filters are added next to the chooser's accept-all filter, each built from an
      // extension and a description.
      oFileChooser.addChoosableFileFilter(oFileFilter);
      oFileFilter = new kbxLdifFileFilter("txt", "Text Files");
      oFileChooser.addChoosableFileFilter(oFileFilter);

      // showOpenDialog blocks until the chooser closes; only APPROVE_OPTION updates m_strLDIF and
      // the text field.
      iButton = oFileChooser.showOpenDialog(this);
      if ( iButton == JFileChooser.APPROVE_OPTION) {
         m_strLDIF    = oFileChooser.getSelectedFile().toString();
         m_txtFile.setText( m_strLDIF );
      }

      // Update the UI to match the results.
      toggleProtocol(false);
      m_oRas.ExitVoid("doOpenLDIF()");

  }
  /**
   * Checks the required fields for the selected protocol, then actually connects and confirms the
   * partition before registering with the factory; it returns true only if every step succeeds.
   */
  private boolean validateInput()
  {
  boolean bRetFlag;
  kbxDirInterface oDir;
  boolean bIsLDAP;

      m_oRas.Entry("validateInput()");

      oDir        = null;
      // Cleared on each run so that a connection failure, which sets no field, does not leave an
      // earlier field marked for focus.
      m_oErrorField = null;
      bRetFlag    = false;

      // The domain is read once here because both branches require it.
      String sDomain = m_txtDomain.getText();

      bIsLDAP  = m_rbnLdap.isSelected();

      if ( bIsLDAP ) {
          String      sDirPort;
          String      sDirServer;

          sDirServer = m_txtDirServer.getText();
          sDirPort   = m_txtDirPort.getText();

          m_strUserId = m_txtUserID.getText();
          m_strPassWd = getPassword();

          // Fields are checked in a fixed order (user ID, password, server, port, domain), and
          // only the first blank one is reported; for example, with both password and server
          // blank, only the password message appears and the focus goes to the password field.
          if (kbxStringEdits.isStringNullOrSpace(m_strUserId)) {
              m_txtUserID.requestFocus();
              m_oErrorField = m_txtUserID;
              kbxUtility.showError(kbxResources.getString(
                                   MSG_USERID_REQ));
          } else if (kbxStringEdits.isStringNullOrSpace(m_strPassWd)) {
              m_txtPassword.requestFocus();
              m_oErrorField = m_txtPassword;
              kbxUtility.showError( kbxResources.getString(
                                       MSG_PASSWORD_REQ) );
          } else if (kbxStringEdits.isStringNullOrSpace(sDirServer)) {
              m_txtDirServer.requestFocus();
              m_oErrorField = m_txtDirServer;
              kbxUtility.showError( kbxResources.getString(
                                     MSG_DIRSERVER_REQ) );
          } else if (kbxStringEdits.isStringNullOrSpace(sDirPort)) {
              m_txtDirPort.requestFocus();
              m_oErrorField = m_txtDirPort;
              kbxUtility.showError(kbxResources.getString(
                                    MSG_DIRPORT_REQ) );
          } else if (kbxStringEdits.isStringNullOrSpace(sDomain)) {
              m_txtDomain.requestFocus();
              m_oErrorField = m_txtDomain;
              kbxUtility.showError( kbxResources.getString(
                                      MSG_DOMAIN_REQ) );
          } else {
              bRetFlag = true;
              // The URL is updated as soon as all fields are present, before the bind is tried, so
              // a later failure leaves the new values in the shared URL.
              m_oURL.set(sDirServer,sDirPort,sDomain);
          }
          if ( bRetFlag ) {
              // The outer try covers creating the interface and binding; its catches report
              // connection problems and leave m_oErrorField null, so no field is refocused.
              try {
                  oDir = new kbxDirInterface(m_oURL);
                  // Bind as Specific User to do a trivial search
                  oDir.bindAs( m_strUserId, m_strPassWd );

                  // Do a trivial search as the  domain - To verify that the domain EXISTS
                  try {
                      // The existence check on the partition runs inside its own try, so an LDAP
                      // failure here is reported as a bad partition rather than a bad connection.
                      oDir.exists(oDir.getPartition(),"domain");

                      // if make it here then the domain exists
                      // Store the Domain DN
                      m_oFactory.initDirInfo( oDir, m_oURL );

                  } catch( kbxLDAPexception oLdapExp ) {
                      String sMainMsg;
                      String sDetailMsg;
                      String sExpMsg;

                      sExpMsg      = oLdapExp.getMessage();
                      sMainMsg     = kbxResources.getString(BAD_PARTITION_TITLE);
                      sDetailMsg   = kbxResources.getString(BAD_PARTITION_DETAILS)+
                                      "Exception details: "+ sExpMsg;
                      kbxUtility.showErrorMore(sMainMsg, kbxResources.getString(BAD_PARTITION_MSG), sDetailMsg);
                      bRetFlag = false;
                  }
              } catch( kbxLDAPexception oLdapExp ) {
                  String  sMainMsg;
                  String  sLocation;
                  String  sBody;

                  sMainMsg  = kbxResources.getString(MSG_LDAP_ERROR);
                  sLocation = "validateInput";
                  // The server name is appended to the heading, and the body adds the exception
                  // text, the API message and a hint to check that the server is online and that
                  // its name and port are correct.
                  sMainMsg  = sMainMsg + ": " + sDirServer;
                  sBody     = kbxResources.getString(MSG_EXCEPTION) +"\n"+
                              oLdapExp.getMessage() + "\n "+
                              oLdapExp.getApiMessage(true)+"\n Verify that your LDAP server is online AND "+
                              "\n That the Server Name and Port Number are correct.";
                  kbxUtility.showErrorMore(sLocation, sMainMsg, sBody);
                  bRetFlag = false;
              } catch( kbxRomException oExp ) {
                  String sMainMsg;
                  String sLocation;
                  String sBody;

                  // Handles the kbxRomException case: the plug-in error heading plus the exception
                  // message, with bRetFlag cleared so doOK keeps the dialog open.
                  sMainMsg    = kbxResources.getString(MSG_PLUGIN_ERROR);
                  sLocation   = "validateInput";
                  sBody       = kbxResources.getString(MSG_EXCEPTION) +"\n"+  oExp.getMessage();
                  kbxUtility.showErrorMore(sLocation, sMainMsg, sBody);
                  bRetFlag = false;
              }
          }
      } else {
         // User wants to make an LDIF connection
          String sFile;

          // LDIF mode needs only the file path and the domain, checked in that order, with the
          // first blank one reported.
          sFile   = m_txtFile.getText();

          if (kbxStringEdits.isStringNullOrSpace(sFile)) {
              m_txtFile.requestFocus();
              m_oErrorField = m_txtFile;
              
              kbxUtility.showError(kbxResources.getString(
                                   MSG_LDIF_FILE));
          } else if (kbxStringEdits.isStringNullOrSpace(sDomain)) {
              m_txtDomain.requestFocus();
              m_oErrorField = m_txtDomain;
              kbxUtility.showError( kbxResources.getString(
                                      MSG_DOMAIN_REQ) );
          } else {
              bRetFlag = true;
              // The two-argument form of set records the file and domain in the shared URL before
              // the LDIF bind is tried.
              m_oURL.set(sFile,sDomain);
          }
          if ( bRetFlag ) {
              try {
                  oDir = new kbxDirInterface(m_oURL);
                  // Bind to the LDIF file
                  oDir.bindAsLDIF( );

                  // Do a trivial search as the  domain - To verify that the domain EXISTS
                  try {
                      // Same partition existence check as in the LDAP branch, made against the
                      // bound LDIF file.
                      oDir.exists(oDir.getPartition(),"domain");

                      // if make it here then the domain exists
                      // Store the Domain DN
                      m_oFactory.initDirInfo( oDir, m_oURL );

                  } catch( kbxLDAPexception oLdapExp ) {
                      String sMainMsg;
                      String sDetailMsg;
                      String sExpMsg;
                      String sBody;

                      sExpMsg      = oLdapExp.getMessage();
                      // Unlike the LDAP branch, this message is fixed English text rather than
                      // resource keys, so it is not localised.
                      sMainMsg     = "Bad Partition";
                      sDetailMsg   = "Unable to access the CASP Partition";
                      sBody        = "Unable to establish Root Partition. The most common cause is \n"+
                                      "the CASP Partition you specified does not exist in the LDIF file\n"+
                                      "Exception details: "+ sExpMsg;
                      kbxUtility.showErrorMore(sMainMsg, sDetailMsg, sBody);
                      bRetFlag = false;
                  }
              } catch( kbxLDAPexception oLdapExp ) {
                  String  sMainMsg;
                  String  sLocation;
                  String  sBody;

                  sMainMsg  = kbxResources.getString(MSG_LDAP_ERROR);
                  sLocation = "LDAP Exception";
                  // The heading names the file path instead of a server, and the body omits the
                  // server hint used in the LDAP branch.
                  sMainMsg  = sMainMsg + ": " + sFile;
                  sBody     = kbxResources.getString(MSG_EXCEPTION) +"\n"+
                              oLdapExp.getMessage() + "\n "+
                              oLdapExp.getApiMessage(true);
                  kbxUtility.showErrorMore(sLocation, sMainMsg, sBody);
                  bRetFlag = false;
              } catch( kbxRomException oExp ) {
                  String sBody;

                  sBody       = kbxResources.getString(MSG_PLUGIN_ERROR) +"\n"+
                                kbxResources.getString(MSG_EXCEPTION) +"\n"+
                                oExp.getMessage();
                  // In LDIF mode the plug-in error, the exception heading and the message are
                  // joined into one string and shown with showError rather than showErrorMore.
                  kbxUtility.showError(sBody);
                  bRetFlag = false;
              }
          }
      }

      // A false result from any step keeps the dialog open in doOK; true lets doOK record the
      // selection and close with OK.
      return( m_oRas.ExitBoolean("validateInput()", bRetFlag));
 }

 }
