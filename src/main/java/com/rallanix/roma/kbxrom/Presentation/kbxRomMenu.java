/*
 * Defines the application's user commands with their texts and icons, places them in the menu bar,
 * the tree popup and the toolbar, and sends each performed command to the canvas or to a
 * repository dialog. initCommands should run before the layout methods, because those refer to
 * commands only by their ids. The layout methods also save the paste widgets they create, and
 * enablePaste and enablePasteSpecial later change those widgets directly. When the tree selection
 * changes, updateMenuState has the inner AddMenu rebuild the top entry of the Edit menu and the
 * whole popup, then enables edit commands only for instance nodes. commandPerformed wraps each
 * command it runs in a busy flag and in canvas busy/ready calls, and shows an error dialog for
 * anything thrown.
 */
package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletFrame;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxErrorMoreDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNodeCommandEvent;
import com.rallanix.roma.kbxrom.Mdr.CmdLine.kbxMdrCobolImporterDialog;
import com.rallanix.roma.kbxrom.Mdr.CmdLine.kbxMdrCommandLineUtils;
import com.rallanix.roma.kbxrom.Mdr.CmdLine.kbxMdrExporterDialog;
import com.rallanix.roma.kbxrom.Mdr.CmdLine.kbxMdrFuncLibImporterDialog;
import com.rallanix.roma.kbxrom.Mdr.CmdLine.kbxMdrImporterDialog;
import com.rallanix.roma.kbxrom.Mdr.CmdLine.kbxMdrSchemaGeneratorDialog;
import com.rallanix.roma.kbxrom.Mdr.CmdLine.kbxMdrSchemaImporterDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxAcceleratorString;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class kbxRomMenu extends kbxCommandRouter
  implements kbxCommandListener, kbxCommandIDs, kbxRomConstantPool
{
  /**
   * Canvas that carries out almost every command and shows the busy and ready states; its plug-in
   * factory is cached in m_oFactory when the object is built.
   */
  private kbxAppletCanvas m_oCanvas;

  /**
   * Edit menu is kept so AddMenu can swap the entry at ADD_MENU_POSITION between a plain Add item
   * and an Add submenu.
   */
  private JMenu m_oEditMenu = null;
  /**
   * Paste widgets are saved as they are created so the enable methods can reach them; they stay
   * null until initMenubar, initPopup and initToolbar have run, so enablePaste before that would
   * throw a NullPointerException.
   */
  private JMenuItem m_oPasteMenuItem = null;
  private JMenuItem m_oPasteSpcMenuItem = null;
  private JMenuItem m_oPastePopupItem = null;
  private JMenuItem m_oPasteSpcPopupItem = null;
  private JButton   m_btnPasteTool = null;
  private JButton   m_btnPasteSpcTool = null;
  private kbxToolBar m_okbxToolBar = null;
  private kbxPlugInFactory m_oFactory;
  /**
   * Rebuilds the Add entries each time the tree selection changes; it shares m_oEditMenu and
   * m_oFactory with the outer object.
   */
  private AddMenu m_oAddMenu;
  /**
   * Slot of the Add entry in the Edit menu and in the popup; initMenubar adds Add as the Edit
   * menu's first item, so this value and that order must change together.
   */
  private static final int ADD_MENU_POSITION = 0;

  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxRomMenu");

  public kbxRomMenu(kbxAppletCanvas oCanvas) 
  {
    super(3);
    // Registers this object as its own listener, so the router's command events reach
    // commandPerformed below.
    setListener(this);
    m_oCanvas = oCanvas;
    m_oFactory = m_oCanvas.getFactory();
    // AddMenu is created here, but it only touches the menus after initMenubar has set
    // m_oEditMenu.
    m_oAddMenu = new AddMenu(this);
    return;
  }

  public void initCommands()
  {
    m_oRas.Entry("_initCommands");
    
    //Toolbar Commands
    add(KBX_COMMAND_OPEN_DIRECTORY,   // 100
		kbxResources.getString("CmdText0C"),
		kbxResources.getString("CmdTool0A"),	
		kbxResources.getString("CmdTip0A"), "KG0289");
    
    // Each add call registers an id with a menu text, toolbar text, tooltip and icon; later layout
    // calls and commandPerformed find the action by this id.
    add(KBX_COMMAND_ERROR_LOG,        // 104
		kbxResources.getString("CmdText0T"),
		kbxResources.getString("CmdTool0P"),	
		kbxResources.getString("CmdTip0T"), "KG0473");
    
    add(KBX_COMMAND_ADD,              // 606
		kbxResources.getString("CmdText01"),
		"", "", "KG0044");
    
    // Update and View share the update tool text and tooltip, and both take their image from the
    // same icon that Add uses.
    add(KBX_COMMAND_UPDATE,           // 607
		kbxResources.getString("CmdText0R"),
		kbxResources.getString(COMMAND_UPDATE_TOOL),
		kbxResources.getString(COMMAND_UPDATE_TIP), 
		kbxResources.getImageIcon("KG0044").getImage());

    add(KBX_COMMAND_VIEW,           // 610
    	kbxResources.getString("CmdText0U"),
		kbxResources.getString(COMMAND_UPDATE_TOOL),
		kbxResources.getString(COMMAND_UPDATE_TIP), 
		kbxResources.getImageIcon("KG0044").getImage());

    add(KBX_COMMAND_DELETE,           // 609
        kbxResources.getString("CmdText06"),
		kbxResources.getString("CmdTool04"),
		kbxResources.getString("CmdTip04"), "KG0083");
    
    add(KBX_COMMAND_RENAME,           // 205
		kbxResources.getString("CmdText0S"),
		kbxResources.getString("CmdTool05"),
		kbxResources.getString("CmdTip05"), "KG0488");
    
    add(KBX_COMMAND_CUT,              // 201
		kbxResources.getString("CmdText05"),
		kbxResources.getString("CmdTool02"),
		kbxResources.getString("CmdTip02"), "KG0080");
    
    add(KBX_COMMAND_COPY,             // 202
		kbxResources.getString("CmdText04"),
		kbxResources.getString("CmdTool01"),
		kbxResources.getString("CmdTip01"), "KG0079");
    
    add(KBX_COMMAND_PASTE,            // 203
		kbxResources.getString("CmdText0D"),
		kbxResources.getString("CmdTool0B"),	
		kbxResources.getString("CmdTip0B"), "KG0085");
    
    add(KBX_COMMAND_PASTE_SPC,        // 204
		kbxResources.getString("CmdText0E"),
		kbxResources.getString("CmdTool0C"),	
		kbxResources.getString("CmdTip0C"), "KG0486");
    
    
    //Edit Commands
    add(KBX_COMMAND_FIND,             // 206
		kbxResources.getString("CmdText0A"),
		kbxResources.getString("CmdTool08"),
		kbxResources.getString("CmdTip08"), "KG0055");
    
    add(KBX_COMMAND_REPLACE,          // 207
		kbxResources.getString("CmdText09"),
		kbxResources.getString("CmdTool07"),
		kbxResources.getString("CmdTip07"), "KG0056");
  
    
    //MDR Commands
    add(KBX_COMMAND_PREFERENCES,      // 208
        kbxResources.getString("CmdText0F"),
		kbxResources.getString("CmdTool0D"),
		kbxResources.getString("CmdTip0D"), "KG0047");
    
    add(KBX_COMMAND_IMPORT_DATA_DIC,  // 209
        kbxResources.getString("CmdText0G"),
		kbxResources.getString("CmdTool0E"),
		kbxResources.getString("CmdTip0E"), "KG0047");
    
    add(KBX_COMMAND_IMPORT_FUN_LIB,   // 210
        kbxResources.getString("CmdText0H"),
		kbxResources.getString("CmdTool0F"),
		kbxResources.getString("CmdTip0F"), "KG0047");
    
    add(KBX_COMMAND_IMPORT_SCHEMA,    // 211
        kbxResources.getString("CmdText0I"),
		kbxResources.getString("CmdTool0G"),
		kbxResources.getString("CmdTip0G"), "KG0047");
    
    add(KBX_COMMAND_GENERATE_SCHEMA,  // 212
        kbxResources.getString("CmdText0J"),
		kbxResources.getString("CmdTool0H"),
		kbxResources.getString("CmdTip0H"), "KG0047");
    
    add(KBX_COMMAND_EXPORT,           // 213
        kbxResources.getString("CmdText0K"),
		kbxResources.getString("CmdTool0I"),
		kbxResources.getString("CmdTip0I"), "KG0047");
    
    add(KBX_COMMAND_IMPORT,           // 214
        kbxResources.getString("CmdText0L"),
		kbxResources.getString("CmdTool0J"),
		kbxResources.getString("CmdTip0J"), "KG0047");
    
    //View Commands
    add(KBX_COMMAND_EXPAND_ALL,       // 301
        kbxResources.getString("CmdText08"),
		kbxResources.getString("CmdTool06"),
		kbxResources.getString("CmdTip06"), "KG0477");
    
    add(KBX_COMMAND_COLLAPSE_ALL,     // 302
        kbxResources.getString("CmdText02"),
		kbxResources.getString("CmdTool03"),
		kbxResources.getString("CmdTip03"), "KG0476");

    // The validate commands use one string for the menu text, tool text and tooltip.
    add(KBX_COMMAND_VALIDATE_OBJECT,  // 310
    	kbxResources.getString("CmdText0N"),
		kbxResources.getString("CmdText0N"),
		kbxResources.getString("CmdText0N"), "KG0367");
    
    add(KBX_COMMAND_VALIDATE_BRANCH,  // 312
    	kbxResources.getString("CmdText0P"),
		kbxResources.getString("CmdText0P"),
		kbxResources.getString("CmdText0P"), "KG0723");
    
    add(KBX_COMMAND_VALIDATE_TAB,     // 311
    	kbxResources.getString("CmdText0O"),
		kbxResources.getString("CmdText0O"),
		kbxResources.getString("CmdText0O"), "KG0724");
    
    //Refresh
    add(KBX_COMMAND_REFRESH,          // 401
        kbxResources.getString("CmdText0Q"),
		kbxResources.getString("CmdTool0L"),
		kbxResources.getString("CmdTip0L"), "KG0351");
    
    //Tools
    add(KBX_COMMAND_GENERAL,          // 602
        kbxResources.getString("CmdText0B"),
		kbxResources.getString("CmdTool09"),
		kbxResources.getString("CmdTip09"), "KG0039");
    
    //Help Menu
    add(KBX_COMMAND_ABOUT,            // 605
        kbxResources.getString("CmdText00"));
    
    //File Menu
    add(KBX_COMMAND_EXIT,             // 106
        kbxResources.getString("CmdText07"), "", "", "KG0487");

    // Plug-in Specific Commands
    add(KBX_STANZA_PLUGIN_NAME_VALUE, "DisplayNameValue");
    // Plug-in commands get only a name and appear in no menu or toolbar; they are reached through
    // initiateTreeNodeCommand or another postCommand caller, and commandPerformed routes them by
    // id.
    add(KBX_STANZA_PLUGIN_FAST_UPDATE, "FastUpdate");
    add(KBX_STANZA_PLUGIN_FINISH_RENAME, "FinishRename");
    add(KBX_STANZA_PLUGIN_BUILD_TREE, "BuildTree");
    add(KBX_STANZA_PLUGIN_RESET_CUT, "Reset Cut");
    
    return;
  }

  public void initMenubar(kbxDirectoryHistory oDirectoryHistory) 
  {
	m_oRas.Entry("_initMenubar");
	  
    JMenu m;
    // Each addMenu call opens a new top-level menu, and the following addMenuItem and
    // addMenuSeparator calls fill that newest menu.
    m = addMenu(kbxResources.getAcceleratorString("Menu1"));
    addMenuItem(KBX_COMMAND_OPEN_DIRECTORY,kbxResources.getAcceleratorString("Menu1A"));
    addMenuSeparator();
    // Set up another menu for directory history, 
    // and let the history handle it.   
    oDirectoryHistory.createMenu(m, this, 2000);
    addMenuSeparator();
    addMenuItem(KBX_COMMAND_EXIT,kbxResources.getAcceleratorString("Menu1C"));
    
    // Add must stay first here, because AddMenu.rebuild removes whatever sits at ADD_MENU_POSITION
    // and puts its own Add entry there.
    m_oEditMenu = addMenu(kbxResources.getAcceleratorString("Menu2"));
    addMenuItem(KBX_COMMAND_ADD,kbxResources.getAcceleratorString("Menu2A"));
    addMenuItem(KBX_COMMAND_UPDATE,kbxResources.getAcceleratorString("Menu2B"));
    addMenuItem(KBX_COMMAND_DELETE,kbxResources.getAcceleratorString("Menu2C"));
    addMenuItem(KBX_COMMAND_RENAME,kbxResources.getAcceleratorString("Menu2D"));
    addMenuSeparator();
    addMenuItem(KBX_COMMAND_CUT,kbxResources.getAcceleratorString("Menu2E"));
    addMenuItem(KBX_COMMAND_COPY,kbxResources.getAcceleratorString("Menu2F"));
    // Saved so enablePaste can grey out this item directly as well as the command.
    m_oPasteMenuItem = addMenuItem(KBX_COMMAND_PASTE,kbxResources.getAcceleratorString("Menu2G"));
    m_oPasteSpcMenuItem = addMenuItem(KBX_COMMAND_PASTE_SPC,kbxResources.getAcceleratorString("Menu2H"));
    
    // View Menu
    addMenu(kbxResources.getAcceleratorString("Menu6"));
    addMenuItem(KBX_COMMAND_EXPAND_ALL,kbxResources.getAcceleratorString("Menu6A"));
    addMenuItem(KBX_COMMAND_COLLAPSE_ALL,kbxResources.getAcceleratorString("Menu6B"));
    addMenuSeparator();
    addMenuItem(KBX_COMMAND_VALIDATE_OBJECT,kbxResources.getAcceleratorString("Menu6C"));
    addMenuItem(KBX_COMMAND_VALIDATE_BRANCH,kbxResources.getAcceleratorString("Menu6D"));
    addMenuItem(KBX_COMMAND_VALIDATE_TAB,kbxResources.getAcceleratorString("Menu6E"));
    addMenuSeparator();
    addMenuItem(KBX_COMMAND_REFRESH,kbxResources.getAcceleratorString("Menu6F"));
    
    // Find, replace, error log and MDR commands
    addMenu(kbxResources.getAcceleratorString("Menu5"));
    addMenuItem(KBX_COMMAND_FIND,kbxResources.getAcceleratorString("Menu2I"));
    addMenuItem(KBX_COMMAND_REPLACE,kbxResources.getAcceleratorString("Menu2J"));
    addMenuSeparator();
    addMenuItem(KBX_COMMAND_ERROR_LOG,kbxResources.getAcceleratorString("Menu7C"));
    addMenuSeparator();
    addMenuItem(KBX_COMMAND_PREFERENCES,kbxResources.getAcceleratorString("Menu2K"));
    addMenuSeparator();
    addMenuItem(KBX_COMMAND_IMPORT_DATA_DIC,kbxResources.getAcceleratorString("Menu2L"));
    addMenuItem(KBX_COMMAND_IMPORT_FUN_LIB,kbxResources.getAcceleratorString("Menu2M"));
    addMenuItem(KBX_COMMAND_IMPORT_SCHEMA,kbxResources.getAcceleratorString("Menu2N"));
    addMenuItem(KBX_COMMAND_GENERATE_SCHEMA,kbxResources.getAcceleratorString("Menu2O"));
    addMenuItem(KBX_COMMAND_EXPORT,kbxResources.getAcceleratorString("Menu2P"));
    addMenuItem(KBX_COMMAND_IMPORT,kbxResources.getAcceleratorString("Menu2Q"));
    
    // Tools and Help Menu 
    addMenu(kbxResources.getAcceleratorString("Menu7"));
    addMenuItem(KBX_COMMAND_GENERAL,kbxResources.getAcceleratorString("Menu7A"));
    addMenuSeparator();
    addMenuItem(KBX_COMMAND_ABOUT,kbxResources.getAcceleratorString("Menu7B"));
    
    ((kbxRomaObjectManager)kbxAppletFrame.getApplet()).setJMenuBar(getMenuBar());
    
    m_oRas.ExitVoid("_initMenubar");
  	return;
  }
  
  public void initPopup(boolean bAddSupported, boolean bReadOnly)
  {
  	m_oRas.Entry("initPopup");

  	// AddMenu.rebuild calls this after resetPopup, so the popup is built again for each selection;
  	// rebuild passes false for bAddSupported when it has already put an Add submenu at the top.
  	if (bAddSupported)
  	  addPopupItem(KBX_COMMAND_ADD,kbxResources.getAcceleratorString("Menu8G"));
  	// Read-only nodes get View instead of Update; both run the same canvas update command.
  	if (bReadOnly)
  	  addPopupItem(KBX_COMMAND_VIEW,kbxResources.getAcceleratorString("Menu8Z"));
  	else
  	  addPopupItem(KBX_COMMAND_UPDATE,kbxResources.getAcceleratorString("Menu8F"));
  	addPopupItem(KBX_COMMAND_DELETE,kbxResources.getAcceleratorString("Menu8E"));
    addPopupItem(KBX_COMMAND_RENAME,kbxResources.getAcceleratorString("Menu8H"));	
  
    addPopupSeparator();
  	addPopupItem(KBX_COMMAND_CUT,kbxResources.getAcceleratorString("Menu8A"));
  	addPopupItem(KBX_COMMAND_COPY,kbxResources.getAcceleratorString("Menu8B"));
    // These fields are replaced on every rebuild, so enablePaste always reaches the popup items
    // that are currently shown.
    m_oPastePopupItem = addPopupItem(KBX_COMMAND_PASTE,kbxResources.getAcceleratorString("Menu8C"));
    m_oPasteSpcPopupItem = addPopupItem(KBX_COMMAND_PASTE_SPC,kbxResources.getAcceleratorString("Menu8D"));
    
    addPopupSeparator();
    addPopupItem(KBX_COMMAND_VALIDATE_OBJECT,kbxResources.getAcceleratorString("Menu8I"));
    addPopupItem(KBX_COMMAND_VALIDATE_BRANCH,kbxResources.getAcceleratorString("Menu8J"));

    m_oRas.ExitVoid("_initPopup");
    return;
  }
  

  public void initToolbar(int nStyle)
  {
  	m_oRas.Entry("_initToolbar");
  	
  	addTool(KBX_COMMAND_OPEN_DIRECTORY);
  	addTool(KBX_COMMAND_REFRESH);
   	addToolSeparator();
  	addTool(KBX_COMMAND_CUT);
  	addTool(KBX_COMMAND_COPY);
    // The toolbar buttons are kept for the same reason as the paste menu items.
    m_btnPasteTool = addTool(KBX_COMMAND_PASTE);
    m_btnPasteSpcTool = addTool(KBX_COMMAND_PASTE_SPC);
   	addToolSeparator();
    addTool(KBX_COMMAND_UPDATE);
    addTool(KBX_COMMAND_RENAME);
    addTool(KBX_COMMAND_DELETE);
   	addToolSeparator();
    addTool(KBX_COMMAND_ERROR_LOG);
    addTool(KBX_COMMAND_VALIDATE_OBJECT);
    addTool(KBX_COMMAND_VALIDATE_BRANCH);
    addTool(KBX_COMMAND_VALIDATE_TAB);
   	addToolSeparator();
  	addTool(KBX_COMMAND_FIND);
   	addTool(KBX_COMMAND_REPLACE);
   	addToolSeparator();
   	addTool(KBX_COMMAND_PREFERENCES);
   	addToolSeparator();
   	addTool(KBX_COMMAND_GENERAL);
  	// The toolbar is fetched only after all tools have been added, so it receives the style and
  	// border that were passed in.
  	m_okbxToolBar = getToolBar();
  	m_okbxToolBar.setStyle(nStyle);
  	m_okbxToolBar.setBorder(
  	  BorderFactory.createEtchedBorder());
  	
  	m_oRas.ExitVoid("_initToolbar");
    return;
  }
  
  public void commandPerformed(kbxCommandEvent oCommandEvent)
  {
	m_oRas.Entry("commandPerformed");
	  
    kbxCommandAction oAction;
    boolean bRan = false;
    int iCommandId = oCommandEvent.getCommand();

    	if (m_oRas.isOn())
    	  m_oRas.PrintString("commandPerformed(),iCommandId = "+iCommandId);
    
    	// getCommand returns null for an id that was never registered; the guard below then skips
    	// the command without showing an error.
    	oAction = getCommand(iCommandId);

    try
    {
      // The conditions are checked left to right, so setBusy(true) runs only for an action that
      // exists and is enabled; the command runs only when that call returns false.
      if ((oAction != null) &&
          (oAction.isEnabled()) &&
          (!oAction.setBusy(true))) 
      {
        // busy() is called only for commands that actually run, and so is ready() below.
        bRan = true;
        m_oCanvas.busy("Processing "+oCommandEvent.getName());
        
        switch (iCommandId)
        {
          case KBX_COMMAND_OPEN_DIRECTORY   : { m_oCanvas.commandDirectoryOpen(); break; }
          
          case KBX_COMMAND_ERROR_LOG        : { m_oCanvas.commandErrorLog(); break; }
          
          case KBX_COMMAND_ADD              : { m_oCanvas.commandAdd(); break; }
          case KBX_COMMAND_UPDATE           : { m_oCanvas.commandUpdate(); break; }
          // View shares the update handler; the read-only case is decided elsewhere, not here.
          case KBX_COMMAND_VIEW             : { m_oCanvas.commandUpdate(); break; }
          case KBX_COMMAND_DELETE           : { m_oCanvas.commandDelete(oCommandEvent); break; }
          case KBX_COMMAND_RENAME           : { m_oCanvas.commandRename(oCommandEvent); break; }

          case KBX_COMMAND_CUT              : { m_oCanvas.commandCut(oCommandEvent); break; }
          case KBX_COMMAND_COPY             : { m_oCanvas.commandCopy(oCommandEvent); break; }
          // Plain paste passes the event and false, while paste special calls the overload that
          // takes only true.
          case KBX_COMMAND_PASTE            : { m_oCanvas.commandPaste(oCommandEvent, false); break; }
          case KBX_COMMAND_PASTE_SPC        : { m_oCanvas.commandPaste(true); break; }
          
          case KBX_COMMAND_FIND             : { m_oCanvas.commandFind(); break; }
          case KBX_COMMAND_REPLACE          : { m_oCanvas.commandReplace(); break; }

          case KBX_COMMAND_PREFERENCES        : { m_oCanvas.commandPreferences(); break; }
          case KBX_COMMAND_IMPORT_DATA_DIC    : { 
        	  // Each repository command checks the connection first; if the check fails, the break
        	  // skips the dialog, and the busy flag is still cleared below.
        	  if (!kbxMdrCommandLineUtils.checkConnection())
        		  break;
        	  kbxMdrCobolImporterDialog importCobol=new kbxMdrCobolImporterDialog();
        	  // dispose runs as soon as setVisible returns, which frees the dialog's window so
        	  // that each command builds a new dialog.
        	  importCobol.setVisible(true);
        	  importCobol.dispose();
        	  break; 
          }
          case KBX_COMMAND_IMPORT_FUN_LIB     : { 
        	  if (!kbxMdrCommandLineUtils.checkConnection())
        		  break;
        	  kbxMdrFuncLibImporterDialog importFuncLib=new kbxMdrFuncLibImporterDialog();
        	  importFuncLib.setVisible(true);
        	  importFuncLib.dispose();
        	  break; 
          }
          case KBX_COMMAND_IMPORT_SCHEMA      : { 
        	  if (!kbxMdrCommandLineUtils.checkConnection())
        		  break;
        	  kbxMdrSchemaImporterDialog importSchema=new kbxMdrSchemaImporterDialog();
        	  importSchema.setVisible(true);
        	  importSchema.dispose();
        	  break;
          }
          case KBX_COMMAND_GENERATE_SCHEMA    : { 
        	  if (!kbxMdrCommandLineUtils.checkConnection())
        		  break;
        	  
        	  kbxMdrSchemaGeneratorDialog schemaGenerator=new kbxMdrSchemaGeneratorDialog();
        	  schemaGenerator.setVisible(true);
        	  schemaGenerator.dispose();
        	  break;
          }
          case KBX_COMMAND_EXPORT             : { 
        	  if (!kbxMdrCommandLineUtils.checkConnection())
        		  break;
        	  
        	  kbxMdrExporterDialog exporter=new kbxMdrExporterDialog();
        	  exporter.setVisible(true);
        	  exporter.dispose();
        	  
        	  break; 
          }
          case KBX_COMMAND_IMPORT             : { 
        	  if (!kbxMdrCommandLineUtils.checkConnection())
        		  break;
        	  
        	  kbxMdrImporterDialog importer=new kbxMdrImporterDialog();
        	  importer.setVisible(true);
        	  importer.dispose();
        	  break; 
          }
          
          case KBX_COMMAND_EXPAND_ALL       : { m_oCanvas.commandExpandAll(); break; }
          case KBX_COMMAND_COLLAPSE_ALL     : { m_oCanvas.commandCollapseAll(); break; }
          case KBX_COMMAND_VALIDATE_OBJECT  : { m_oCanvas.commandValidateObject(); break; }
          case KBX_COMMAND_VALIDATE_TAB     : { m_oCanvas.commandValidateTab(); break; }
          case KBX_COMMAND_VALIDATE_BRANCH  : { m_oCanvas.commandValidateBranch(); break; }
          
          case KBX_COMMAND_REFRESH          : { m_oCanvas.commandRefresh(); break; }
          
          case KBX_COMMAND_GENERAL          : { m_oCanvas.commandGeneral(); break; }  
          case KBX_COMMAND_ABOUT            : { m_oCanvas.commandAbout(); break; }
          case KBX_COMMAND_EXIT             : { m_oCanvas.commandExit(); break; }
          
          case KBX_STANZA_PLUGIN_NAME_VALUE : { m_oCanvas.commandDisplayNameValue(oCommandEvent); break; }
          case KBX_STANZA_PLUGIN_FAST_UPDATE: { m_oCanvas.commandFastUpdate(oCommandEvent); break; }
          case KBX_STANZA_PLUGIN_FINISH_RENAME:
          	                                  { m_oCanvas.commandFinishRename(oCommandEvent); break; }
          case KBX_STANZA_PLUGIN_BUILD_TREE : { m_oCanvas.commandBuildTree(oCommandEvent); break; }
          case KBX_STANZA_PLUGIN_RESET_CUT : { m_oCanvas.commandResetCut(oCommandEvent); break; }

          // Stanza add ids map to a factory index by subtracting 1000, so id 1012 adds stanza
          // plug-in 12; ids such as 999 or 2000 go to defaultCommand along with anything else not
          // listed.
          default           : 
          { 
            // Commands 1000..1999 add an instance of the stanza plug-in with that index
            if ((iCommandId >= 1000) &&
                (iCommandId <= 1999))
              m_oCanvas.addStanza(m_oFactory.getStanzaPlugIn(iCommandId-1000));
            else
              m_oCanvas.defaultCommand(iCommandId, oCommandEvent);
            break; 
          }
        }
        
      }
    }
    catch (Throwable e)
    {
      // Every Throwable, including Errors, is shown in one dialog with the message and stack
      // trace, and control then reaches the cleanup below.
      kbxErrorMoreDialog.run("Unhandled Exception", "Directory Administrator Command Failed", 
        "Exception is "+e.getMessage()+kbxRomException.getStackTrace(e), kbxErrorMoreDialog.STYLE_OK);
    }
    
    // Runs after the catch as well, so the busy flag is cleared even when the command failed.
    if (bRan)
    {
      oAction.setBusy(false);
      m_oCanvas.ready();
    }
    
    m_oRas.ExitVoid("commandPerformed");
    return;    
  }
  
  /**
   * Rebuilds the top entry of the Edit menu and the popup for the selected tree node, choosing
   * between an Add submenu with one item per stanza, a single Add item, or no Add entry for a
   * read-only plug-in.
   */
  private class AddMenu
  {
    public AddMenu(kbxRomMenu oCommandRouter)
    {
      m_oCommandRouter = oCommandRouter;
      return;
    }
    
    /**
     * The entry at ADD_MENU_POSITION is removed first in every case, so exactly one of the
     * branches below must put back whatever should appear at the top.
     */
    public void rebuild(kbxTreeNode oTreeNode)
    {
      /* Menu bar items */
      m_oEditMenu.remove(ADD_MENU_POSITION);

      /* Popup items */
      resetPopup();

      kbxStanzaPlugIn oParentStanzaPlugIn = oTreeNode.getStanzaPlugIn();
      kbxPlugIn oPlugIn = oTreeNode.getPlugIn();

      // The submenu is built only for a non-root instance node whose stanza is known and whose
      // plug-in allows creation; if getPlugInList returns null, control falls through to the
      // single Add item below.
      if ((!oTreeNode.isRootPlugIn()) && (oParentStanzaPlugIn != null) && (oTreeNode.isInstanceNode()) &&
          (oPlugIn != null) && (oPlugIn.isCreateSupported()))
      {
        Vector oPlugInList = getPlugInList(oParentStanzaPlugIn);

        if (oPlugInList != null)
        {
          // A Stanza Submenu will be necessary.
          createRootAddMenu();
          
          for (int i = 0; i < oPlugInList.size(); i++)
          {
            // Each stanza's command is looked up or registered once, and its id is then reused for
            // the menu bar item and the popup item.
            kbxCommandAction oCommandAction = getCommand((kbxStanzaPlugIn)oPlugInList.elementAt(i));

            // Each stanza gets an item in both the menubar
            // and the popup Add submenus.
            addMenuItem(oCommandAction.getId(), i, m_oMenubarRootAddMenu);
            // The popup uses the variant that allows duplicates, because the same command id
            // already has an item in the menu bar submenu.
            addMenuItemAllowDups(oCommandAction.getId(), i, m_oPopupRootAddMenu);
          }
          
          // Add is left out of the popup here because the popup Add submenu was already placed at
          // its top.
          initPopup(false, false);
          return;
        }
      }

      // Creation is not supported, so the Edit menu gets no Add entry and the popup offers View
      // instead of Update.
      if (oPlugIn != null  &&  !oPlugIn.isCreateSupported())
      {
        // Plug-In was read only, just exit here.
        initPopup(false, true);
        return;
      }
      
      // Menubar Add menu gets a single menu command,
      // for "*not stanza plugin", for example, "<ADD>"
      insertMenuItem(KBX_COMMAND_ADD, 0, m_oEditMenu);
      initPopup(true, false);
      setCommandEnabled(KBX_COMMAND_ADD, !oTreeNode.isRootPlugIn());
      return;
    }
 
    /**
     * Returns the parent followed by every child that is a different object from it, or null when
     * there is no such child. For example, with children [P, A, B] and parent P the result is [P,
     * A, B]; with children [P] or none, the result is null.
     */
    private Vector getPlugInList(kbxStanzaPlugIn oParentStanzaPlugIn)
    {
      kbxStanzaPlugIn aChildren[] = m_oFactory.getTreeChildrenStanzaPlugIn(oParentStanzaPlugIn);
      Vector oVector = null;

      for (int i = 0; i < aChildren.length; i++)
      {
        if (aChildren[i] != oParentStanzaPlugIn)
        {
          if (oVector  == null)
          {
            oVector = new Vector();
            // The parent is put first only once, when the first other child is found, so the
            // submenu lists the parent before its children.
            oVector.addElement(oParentStanzaPlugIn);
          }

          oVector.addElement(aChildren[i]);
        }
      }

      return oVector;
    }

    /**
     * Both submenus are created only once and then reused; the null check on the menu bar submenu
     * covers both, because they are always set together.
     */
    private void createRootAddMenu()
    {
      if (m_oMenubarRootAddMenu == null)
      {
        // If the root Add menues do not exist, create them.
        kbxAcceleratorString oAcceleratorString = kbxResources.getAcceleratorString("Menu2A");
        String sAddMenuText = oAcceleratorString.toString();
        int iAddMenuAccelerator = oAcceleratorString.getAccelerator();
        ImageIcon oAddImageIcon = kbxResources.getImageIcon("KG0044");
        m_oMenubarRootAddMenu =
        insertMenu(sAddMenuText, iAddMenuAccelerator, m_oEditMenu, oAddImageIcon, ADD_MENU_POSITION);
        // The popup's copy is built with the same text, accelerator, icon and slot, and
        // insertPopupItem then puts it at the top of the popup.
        m_oPopupRootAddMenu =
        insertMenu(sAddMenuText, iAddMenuAccelerator, m_oEditMenu, oAddImageIcon, ADD_MENU_POSITION);
        insertPopupItem(m_oPopupRootAddMenu, ADD_MENU_POSITION);  // Remember to insert the new submenu into the popup.
      }
      else
      {
        // Root Add menues already exist, empty them of contents.
        m_oMenubarRootAddMenu.removeAll();
        m_oPopupRootAddMenu.removeAll();
        m_oEditMenu.insert(m_oMenubarRootAddMenu, ADD_MENU_POSITION);
        insertPopupItem(m_oPopupRootAddMenu, ADD_MENU_POSITION);
      }

      return;
    }
    
    /**
     * Stanza add ids are COMMAND_DYNAMIC_ADDMENU plus the factory index of the plug-in, so each
     * stanza keeps a single id; the action is registered the first time it is needed, using the
     * plug-in title for all three texts.
     */
    private kbxCommandAction getCommand(kbxStanzaPlugIn oPlugIn)
    {
      int index = m_oFactory.getIndex(oPlugIn);
      kbxCommandAction oCommandAction = 
        m_oCommandRouter.getCommand(COMMAND_DYNAMIC_ADDMENU + index);
      
      if (oCommandAction == null)
      {
        String instanceText = oPlugIn.getTitle();
        oCommandAction =
        add(COMMAND_DYNAMIC_ADDMENU + index,
            instanceText,
            instanceText,
            instanceText,
            oPlugIn.getInstanceImage());
      }

      return oCommandAction;
    }

    private JMenu m_oPopupRootAddMenu = null;
    private JMenu m_oMenubarRootAddMenu;
    private kbxRomMenu m_oCommandRouter;
  }

  /**
   * The command's enabled flag and each saved widget are set together, so the menu, popup and
   * toolbar stay consistent.
   */
  public void enablePaste(boolean bEnable)
  {
    setCommandEnabled(KBX_COMMAND_PASTE, bEnable);
    m_oPasteMenuItem.setEnabled(bEnable);
    m_oPastePopupItem.setEnabled(bEnable);
    m_btnPasteTool.setEnabled(bEnable);
    return;
  }
  
  public void enablePasteSpecial(boolean bEnable)
  {
    setCommandEnabled(KBX_COMMAND_PASTE_SPC, bEnable);
    m_oPasteSpcMenuItem.setEnabled(bEnable);
    m_oPasteSpcPopupItem.setEnabled(bEnable);
    m_btnPasteSpcTool.setEnabled(bEnable);
    return;
  }
  
  /**
   * Wraps the registered action and the tree node in one event and posts it through the router; a
   * kbxRomException from posting is shown in an error dialog instead of being passed to the
   * caller.
   */
  public void initiateTreeNodeCommand(int nCommand, kbxTreeNode oTreeNode)
  {
    kbxCommandAction oCommandAction = getCommand(nCommand);
  
    kbxTreeNodeCommandEvent oCommandEvent = new kbxTreeNodeCommandEvent(oCommandAction,oTreeNode);
    
    try
    {
      kbxCommandRouter.postCommand(oCommandEvent);
    }
    catch (kbxRomException oRomException)
    {
      kbxErrorMoreDialog.run(oRomException, kbxErrorMoreDialog.STYLE_OK);
    }
    return;
  }
  
  public void rebuildAddMenu(kbxTreeNode oTreeNode)
  {
    m_oRas.Entry("createAddMenus");

    m_oAddMenu.rebuild(oTreeNode);

    m_oRas.ExitVoid("createAddMenus");
    return;
  }
  
  /**
   * The Add entries are rebuilt first and set their own enabled state; the edit commands below are
   * then enabled only for instance nodes, so a selected non-instance node disables Update, Delete,
   * Rename, Copy, Cut and Validate Object.
   */
  public void updateMenuState(kbxTreeNode oTreeNode)
  {
    m_oRas.Entry("updateEditMenuState");

    rebuildAddMenu(oTreeNode);
    boolean bInstanceNode = oTreeNode.isInstanceNode();
  	setCommandEnabled(KBX_COMMAND_UPDATE, bInstanceNode);
    setCommandEnabled(KBX_COMMAND_DELETE, bInstanceNode);
  	setCommandEnabled(KBX_COMMAND_RENAME, bInstanceNode);
  	setCommandEnabled(KBX_COMMAND_COPY, bInstanceNode);
  	setCommandEnabled(KBX_COMMAND_CUT, bInstanceNode);
  	setCommandEnabled(KBX_COMMAND_VALIDATE_OBJECT, bInstanceNode);
    m_oRas.ExitVoid("updateEditMenuState");
  }
}
