/*
 * Supplies the GUI's English labels, tooltips, menu texts with their mnemonics, and message
 * patterns through getContents, which returns one static table built once when the class is
 * initialized. No method here changes that table. Rows are grouped by key prefix. CmdText and
 * CmdTool rows hold command texts, CmdTip rows their tooltips, and Menu rows a label with a
 * KeyEvent mnemonic. The other rows hold dialog, error and status texts. The String constants at
 * the end feed many of those rows and are public, so other classes can read the same words
 * directly.
 */
package com.rallanix.roma.kbxrom.Util.en_us;

import java.awt.event.KeyEvent;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiResourceBundle;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPickList;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrDataType;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrUtils;
import com.rallanix.roma.kbxrom.Mdr.kbxMetaDataStanza;
import com.rallanix.roma.kbxrom.Presentation.kbxCommandIDs;
import com.rallanix.roma.kbxrom.Util.kbxAcceleratorString;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;

/**
 * English text for the GUI, held as key/value rows in m_Contents. A value is either a plain String
 * or a kbxAcceleratorString that pairs label text with a KeyEvent virtual key used as its
 * mnemonic. Some keys are constants taken from kbxBaseDialog, kbxUtility, kbxPickList,
 * kbxMdrDataType, kbxMdrUtils and kbxMetaDataStanza, so changing the value of one of those
 * constants changes which row a lookup under that name finds. Texts holding {0}, {1} and so on get
 * their arguments from the caller. When editing such a text, keep every placeholder number it had,
 * or the filled-in message drops or misplaces a value. Labels shared by several rows come from the
 * String constants below, so one edit there changes every row that names the constant.
 */
public class kbxRomResourceBundle extends kbxGuiResourceBundle
	implements kbxRomConstantPool, kbxCommandIDs
	{
	//////////////////////////////////////////////////////////////
	//
	// D E C L A R A T I O N S
	//
	//

	private static final Object [][] m_Contents=
		{
			{"ROM.CTL.000000", new kbxAcceleratorString(kbxRomResourceBundle.OK,
				KeyEvent.VK_O)},
			{"ROM.CTL.000001", new kbxAcceleratorString(kbxRomResourceBundle.CANCEL,
				KeyEvent.VK_C)},
			{"ROM.CTL.000002", new kbxAcceleratorString(kbxRomResourceBundle.HELP,
				KeyEvent.VK_H)},
			{"ROM.CTL.000003","Accept the changes"},
			{"ROM.CTL.000004","Close the window"},
			{"ROM.CTL.000005",kbxRomResourceBundle.HELP_TIP},
			{"ROM.CTL.000006",kbxRomResourceBundle.YES},
			{"ROM.CTL.000007",kbxRomResourceBundle.NO},
			{"ROM.CTL.000008","All"},
			{"ROM.ERR000004", "Incomplete Field(s): "},
			{"ROM.ERR000005", "Invalid Value(s): "},
			{"ROM.ERR000006", "Data Validation Error"},
			{"ROM.ERR000007", "Value for {0} is required"},
			{"ROM.ERR00000U", " {0} is required"},
			{"ROM.ERR000008", "Directory Administrator Graphics attribute 'romgui' is empty"},
			{"ROM.ERR000009", "Unable to Parse Route due the following exception:"},
			{"ROM.ERR00000A", "Invalid Distinguished Name, dn: {0}"},
			{"ROM.ERR00000B", "Unable to Map Object to LDAP"},
			{"ROM.ERR00000C", "Object Contents are: {0}"},
			{"ROM.ERR00000D", "Fork, {0}, Message Format is Missing "},
			{"ROM.ERR00000E", "Node Name is Missing, for node {0}"},
			{"ROM.ERR00000F", "Fork Owner of {0} not found"},
			{"ROM.ATT.000001", "Description"},
			{"ROM.ATT.000002", "Entry"},
			{"ROM.ATT.000003", "System Type"},
			{"ROM.ATT.000004", "Message Library Path"},
			{"ROM.ATT.000005", "Code Library Path"},
			{"ROM.ATT.000006", "Storage Queue"},
			{"ROM.ATT.000007", "CASP EMS"},
			{"ROM.ATT.000008", "Op Mode"},
			{"ROM.ATT.000009", "Op Status"},
			{"ROM.ATT.000010", "Inline"},
			{"ROM.ATT.000011", "Binary"},
			{"ROM.ATT.000012", "String"},
			{"ROM.ATT.000012", "String"},
			{kbxMetaDataStanza.ATTR_COMPATVER_NAME, "Version Compatibility"},
			{"CmdText00",kbxRomResourceBundle.ABOUT},
			{"CmdText01",kbxRomResourceBundle.ADD},
			{"CmdText02",kbxRomResourceBundle.COLLAPSEALL},
			{"CmdText04",kbxRomResourceBundle.COPY},
			{"CmdText05",kbxRomResourceBundle.CUT},
			{"CmdText06",kbxRomResourceBundle.DELETE},
			{"CmdText0T",kbxRomResourceBundle.ERRORLOG},
			{"CmdText07",kbxRomResourceBundle.EXIT},
			{"CmdText08",kbxRomResourceBundle.EXPANDALL},
			{"CmdText09",kbxRomResourceBundle.REPLACE},
			{"CmdText0A",kbxRomResourceBundle.FIND},
			{"CmdText0B",kbxRomResourceBundle.GENERAL},
			{"CmdText0C",kbxRomResourceBundle.DIROPEN},
			{"CmdText11",kbxRomResourceBundle.NEW},
			{"CmdText12",kbxRomResourceBundle.OPEN},
			{"CmdText13",kbxRomResourceBundle.SAVE},
			{"CmdText14",kbxRomResourceBundle.SAVEAS},
			{"CmdText0D",kbxRomResourceBundle.PASTE},
			{"CmdText0E",kbxRomResourceBundle.PASTESPECIAL},
			{"CmdText0F",kbxRomResourceBundle.PREFERENCES},
			{"CmdText0G",kbxRomResourceBundle.KRRFCBL},
			{"CmdText0H",kbxRomResourceBundle.KXMUFIMP},
			{"CmdText0I",kbxRomResourceBundle.KRRSCHIM},
			{"CmdText0J",kbxRomResourceBundle.KRRSCHGN},
			{"CmdText0K",kbxRomResourceBundle.KRREXP},
			{"CmdText0L",kbxRomResourceBundle.KRRIMP},
			{"CmdText0M",kbxRomResourceBundle.PRINT},
			{"CmdText0N",kbxRomResourceBundle.VALIDATE_OBJECT},
			{"CmdText0O","Validate Tab"},
			{"CmdText0P",kbxRomResourceBundle.VALIDATE_BRANCH},
			{"CmdText0Q",kbxRomResourceBundle.REFRESH},
			{"CmdText15",kbxRomResourceBundle.UNDO},
			{"CmdText0R",kbxRomResourceBundle.UPDATE},
			{"CmdText0U",kbxRomResourceBundle.VIEW},
			{"CmdText0S",kbxRomResourceBundle.RENAME},
			{"CmdText16",kbxRomResourceBundle.SELECTALL},
			{"Command100","Icons only"},
			{"CmdTool00",kbxRomResourceBundle.ABOUT},
			{"CmdTool01",kbxRomResourceBundle.COPY},
			{"CmdTool02",kbxRomResourceBundle.CUT},
			{"CmdTool04",kbxRomResourceBundle.DELETE},
			{"CmdTool05",kbxRomResourceBundle.RENAME},
			{"CmdTool03",kbxRomResourceBundle.COLLAPSEALL},
			{"CmdTool06",kbxRomResourceBundle.EXPANDALL},
			{"CmdTool07",kbxRomResourceBundle.REPLACE},
			{"CmdTool08",kbxRomResourceBundle.FIND},
			{"CmdTool09",kbxRomResourceBundle.GENERAL},
			{"CmdTool0A",kbxRomResourceBundle.DIROPEN},
			{"CmdTool0B",kbxRomResourceBundle.PASTE},
			{"CmdTool0C",kbxRomResourceBundle.PASTESPECIAL},
			{"CmdTool0D",kbxRomResourceBundle.PREFERENCES},
			{"CmdTool0E",kbxRomResourceBundle.KRRFCBL},
			{"CmdTool0F",kbxRomResourceBundle.KXMUFIMP},
			{"CmdTool0G",kbxRomResourceBundle.KRRSCHIM},
			{"CmdTool0H",kbxRomResourceBundle.KRRSCHGN},
			{"CmdTool0I",kbxRomResourceBundle.KRREXP},
			{"CmdTool0J",kbxRomResourceBundle.KRRIMP},
			{"CmdTool0K",kbxRomResourceBundle.PRINT},
			{"CmdTool0L",kbxRomResourceBundle.REFRESH},
			{"CmdTool0M",kbxRomResourceBundle.NEW},
			{"CmdTool0N",kbxRomResourceBundle.OPEN},
			{"CmdTool0O",kbxRomResourceBundle.SAVE},
			{"CmdTool0P",kbxRomResourceBundle.ERRORLOG},
			{"CmdTool0Q",kbxRomResourceBundle.UPDATE},
			{"CmdTip00", "About Directory Administrator"},
			{"CmdTip01", "Copy data to clipboard"},
			{"CmdTip02", "Cut data to clipboard"},
			{"CmdTip03", "Collapse all tree nodes"},
			{"CmdTip04", "Remove object from directory"},
			{"CmdTip0A", "Open directory server"},
			{"CmdTip05", "Rename object in directory"},
			{"CmdTip06", "Expand all tree nodes"},
			{"CmdTip07", "Find/replace attribute values"},
			{"CmdTip08", "Find attribute values"},
			{"CmdTip09", "View general Directory Administrator help"},
			{"CmdTip0M", "Create new Business Flow"},
			{"CmdTip0N", "Open existing Business Flow"},
			{"CmdTip0B", "Paste data from clipboard"},
			{"CmdTip0C", "Paste data from clipboard with same name"},
			{"CmdTip0D", "Configure Directory Administrator preferences"},
			{"CmdTip0E", "Import Cobol copybook"},
			{"CmdTip0F", "Import function library"},
			{"CmdTip0G", "Import XML schema"},
			{"CmdTip0H", "Generate XML schema from raw group"},
			{"CmdTip0I", "Export metadata to text file"},
			{"CmdTip0J", "Import metadata from text file"},
			{"CmdTip0K", "Print current views"},
			{"CmdTip0L", "Refresh current views"},
			{"CmdTip0O", "Save the Business Flow"},
			{"CmdTip0P", "Save the Business Flow with a new name"},
			{"CmdTip0S", "Deletes existing Business Flow"},
			{"CmdTip0T", "Clear the error log window"},
			{"CmdTip0U", "Update the selected object"},
			{"Menu1",new kbxAcceleratorString(kbxRomResourceBundle.FILE, KeyEvent.VK_F)},
			{"Menu1A",new kbxAcceleratorString("Open Directory...", KeyEvent.VK_D)},
			{"Menu7C",new kbxAcceleratorString(kbxRomResourceBundle.ERRORLOG, KeyEvent.VK_C)},
			{"Menu1C",new kbxAcceleratorString(kbxRomResourceBundle.EXIT, KeyEvent.VK_X)},
			{"Menu2",new kbxAcceleratorString(kbxRomResourceBundle.EDIT, KeyEvent.VK_E)},
			{"Menu2A",new kbxAcceleratorString(kbxRomResourceBundle.ADD, KeyEvent.VK_A)},
			{"Menu2B",new kbxAcceleratorString(kbxRomResourceBundle.UPDATE, KeyEvent.VK_U)},
			{"Menu2C",new kbxAcceleratorString(kbxRomResourceBundle.DELETE, KeyEvent.VK_D)},
			{"Menu2D",new kbxAcceleratorString(kbxRomResourceBundle.RENAME, KeyEvent.VK_R)},
			{"Menu2E",new kbxAcceleratorString(kbxRomResourceBundle.CUT, KeyEvent.VK_T)},
			{"Menu2F",new kbxAcceleratorString(kbxRomResourceBundle.COPY, KeyEvent.VK_C)},
			{"Menu2G",new kbxAcceleratorString(kbxRomResourceBundle.PASTE, KeyEvent.VK_P)},
			{"Menu2H",new kbxAcceleratorString(kbxRomResourceBundle.PASTESPECIAL, KeyEvent.VK_S)},
			{"Menu2I",new kbxAcceleratorString("Find...", KeyEvent.VK_F)},
			{"Menu2J",new kbxAcceleratorString("Replace...", KeyEvent.VK_R)},
			{"Menu2K",new kbxAcceleratorString("Preferences...", KeyEvent.VK_N)},
			{"Menu2L",new kbxAcceleratorString("Cobol Importer...", KeyEvent.VK_O)},
			{"Menu2M",new kbxAcceleratorString("Function Library Importer...", KeyEvent.VK_L)},
			{"Menu2N",new kbxAcceleratorString("Schema Importer...", KeyEvent.VK_S)},
			{"Menu2O",new kbxAcceleratorString("Schema Generator...", KeyEvent.VK_G)},
			{"Menu2P",new kbxAcceleratorString("Metadata Exporter...", KeyEvent.VK_E)},
			{"Menu2Q",new kbxAcceleratorString("Metadata Importer...", KeyEvent.VK_I)},
			{"Menu6",new kbxAcceleratorString(kbxRomResourceBundle.TREE, KeyEvent.VK_R)},
			{"Menu6A",new kbxAcceleratorString(kbxRomResourceBundle.EXPANDALL, KeyEvent.VK_E)},
			{"Menu6B",new kbxAcceleratorString(kbxRomResourceBundle.COLLAPSEALL, KeyEvent.VK_C)},
			{"Menu6C",new kbxAcceleratorString(kbxRomResourceBundle.VALIDATE_OBJECT, KeyEvent.VK_O)},
			{"Menu6D",new kbxAcceleratorString(kbxRomResourceBundle.VALIDATE_BRANCH, KeyEvent.VK_B)},
			{"Menu6E",new kbxAcceleratorString("Validate Tab", KeyEvent.VK_A)},
			{"Menu6F",new kbxAcceleratorString(kbxRomResourceBundle.REFRESH, KeyEvent.VK_R)},
			{"Menu5",new kbxAcceleratorString(kbxRomResourceBundle.TOOLS, KeyEvent.VK_T)},
			{"Menu7",new kbxAcceleratorString(kbxRomResourceBundle.HELP, KeyEvent.VK_H)},
			{"Menu7A",new kbxAcceleratorString(kbxRomResourceBundle.GENERAL, KeyEvent.VK_G)},
			{"Menu7B",new kbxAcceleratorString("About...", KeyEvent.VK_B)},
			{"Menu8G",new kbxAcceleratorString(kbxRomResourceBundle.ADD, KeyEvent.VK_A)},
			{"Menu8F",new kbxAcceleratorString(kbxRomResourceBundle.UPDATE, KeyEvent.VK_U)},
			{"Menu8Z",new kbxAcceleratorString(kbxRomResourceBundle.VIEW, KeyEvent.VK_I)},
			{"Menu8E",new kbxAcceleratorString(kbxRomResourceBundle.DELETE, KeyEvent.VK_D)},
			{"Menu8H",new kbxAcceleratorString(kbxRomResourceBundle.RENAME, KeyEvent.VK_R)},
			{"Menu8A",new kbxAcceleratorString(kbxRomResourceBundle.CUT, KeyEvent.VK_X)},
			{"Menu8B",new kbxAcceleratorString(kbxRomResourceBundle.COPY, KeyEvent.VK_C)},
			{"Menu8C",new kbxAcceleratorString(kbxRomResourceBundle.PASTE, KeyEvent.VK_V)},
			{"Menu8D",new kbxAcceleratorString(kbxRomResourceBundle.PASTESPECIAL, KeyEvent.VK_S)},
			{"Menu8I",new kbxAcceleratorString(kbxRomResourceBundle.VALIDATE_OBJECT, KeyEvent.VK_O)},
			{"Menu8J",new kbxAcceleratorString(kbxRomResourceBundle.VALIDATE_BRANCH, KeyEvent.VK_B)},
			{"0AppCnv40","Ready"},
			{"0AppCnv44","Busy"},
			{"0AppCnv42","Loading {0}"},
			{"0AppCnv43","Checking for references to {0} object \"{1}\""},
			{"ROM.000001","Directory Administrator  ''{0}'' [{1}]"},
			{"0AppCnv51","{0} object \"{1}\" has objects that refer to it"},
			{"0AppCnv52",
				"Deleting the item will create \"dangling references\" in the objects under \"{0}\".\nTo delete the item and remove these references, press \"{1}\".\nTo retain references, you may first move any or all of the objects to \"{2}\".\nTo cancel the delete operation completely, press \"{3}\"."},
			{"0AppCnv53",
				"There are \"dangling references\" in the objects under \"{0}\".\nTo remove these references, press \"{1}\".\nTo retain references, you may first move any or all of the objects to \"{2}\".\nTo retain all references, press \"{3}\"."},
			{"0AppCnv54",
				"Renaming the item will create \"dangling references\" in the objects under \"{0}\".\nTo rename the item and also these references, press \"{1}\".\nTo retain references, you may first move any or all of the objects to \"{2}\".\nTo cancel the rename operation completely, press \"{3}\"."},
			{"0AppCnv55", "References to Retain"},
			{"0AppCnv56", "References to Remove"},
			{"0AppCnv57", "References to Rename"},
			{"0AppCnv58", "Failed to remove reference to {0} in object: {1}."},
			{"0AppCnv59", "Failed to rename reference to {0} in object: {1}."},
			{"0AppCnv5A", "The LDAP Server is down and the operation is being canceled."},
			{"0AppCnv5B", "{0} references have already been removed."},
			{"0AppCnv5C", "Continue with the Delete operation?"},
			{"0AppCnv5D", "Delete operation on {0} was canceled"},
			{"0AppCnv5E", "Continue with the Rename operation?"},
			{"0AppCnv5F", "Rename operation on {0} was canceled"},
			{"0AppCnv96", "Directory Administrator PlugIn Discovery"},
			{"0AppCnv97", "Unable to load any Directory Administrator PlugIns, Shutdown in progress"},
			{"0AppCnv98", "Delete Children Failed"},
			{"0AppCnv99", "Unable to delete Children"},
			{"0AppCnv9A", "Are you sure you want to delete "},
			{"0AppCnv72","Name"},
			{"0AppCnv74","Value"},
			{"0AppCnv91", "Delete Failed"},
			{"0AppCnv93", "Cut Failed"},
			{"0AppCnv92", "You can not delete this node"},
			{"0AppCnv94", "Error Detected while attempting to delete LDAP objects"},
			{"0AppCnv95",
				"Please click the refresh button, \ndelete failures may leave the tree in an inconsistent state.\nThe Exception Message is "},
			{"kbxAppltFrm100", "Directory Administrator"},
			{"kbxAppltFrm101", "Message Format Editor"},
			{kbxBaseDialog.TITLE_NOTSAVED, "Unsaved Changes"},
			{kbxBaseDialog.MSG_CHANGED, "Changes have been made. Do you want to save the changes?"},
			{"kbxDirectoryConnectDialog104", "Connect to directory services"},
			{"kbxDirectoryConnectDialog108", "Exit from window"},
			{"kbxDirectoryConnectDialog112", kbxRomResourceBundle.HELP_TIP},
			{"kbxDirectoryConnectDialog114", new kbxAcceleratorString("...", KeyEvent.VK_L)}, // Browse for file button
			{"kbxDirectoryConnectDialog116", "Browse for LDIF File"},
			{"kbxDirectoryConnectDialog150", "Connect to Directory Services"},
			{"kbxDirectoryConnectDialog160", "Directory Type"},
			{"kbxDirectoryConnectDialog170", "Connection Parameters"},
			{"kbxDirectoryConnectDialog200", "User ID"},
			{"kbxDirectoryConnectDialog202", "Password"},
			{"kbxDirectoryConnectDialog204", "Directory Server"},
			{"kbxDirectoryConnectDialog206", "Port"},
			{"kbxDirectoryConnectDialog208", "CASP Partition"},
			{"kbxDirectoryConnectDialog212", "LDIF Filename"},
			{"kbxDirectoryConnectDialog214", "Lightweight Directory Access Protocol (LDAP)"},
			{"kbxDirectoryConnectDialog216", "LDAP Data Interchange Format (LDIF)"},
			{"kbxDirectoryConnectDialog218", "Directory server user ID"},
			{"kbxDirectoryConnectDialog220", "Directory server user password"},
			{"kbxDirectoryConnectDialog222", "Directory server name"},
			{"kbxDirectoryConnectDialog224", "Directory server port number"},
			{"kbxDirectoryConnectDialog226", "CASP Partition used to establish the directory context"},
			{"kbxDirectoryConnectDialog228", "LDIF file name"},
			{"kbxDirectoryConnectDialog300", "User ID is a required field.  Please respecify."},
			{"kbxDirectoryConnectDialog302", "Password is a required field.  Please respecify."},
			{"kbxDirectoryConnectDialog304", "Directory Server is a required field.  Please respecify."},
			{"kbxDirectoryConnectDialog306", "Directory Port is a required field.  Please respecify."},
			{"kbxDirectoryConnectDialog310", "Unable to establish LDAP connection"},
			{"kbxDirectoryConnectDialog312", "Unable to bring this directory into context."},
			{"kbxDirectoryConnectDialog308", "CASP Partition is a required field.  Please respecify"},
			{"kbxDirectoryConnectDialog320", "LDIF Filename is a required field.  Please respecify"},
			{"kbxDirectoryConnectDialog316", "Exception Message is: "},
			{"kbxDirectoryConnectDialog318", "Error during Open File dialog: "},
			{"kbxDirectoryConnectDialog322", "LDAP Error"},
			{"kbxDirectoryConnectDialog324",
				"Unable to access the CASP Partition. Check userid, password and partition fields."},
			{"kbxDirectoryConnectDialog326",
				"Unable to establish Root Partition. Possible causes are: \n1. The Userid, Password and/or CASP Partition was misspelled\n2. The specified Userid does not have the required authority\n3. The specified CASP Partition does not exist in the directory\n"},
			{"kbxPickListDialog104", "Accept changes to list contents"},
			{"kbxPickListDialog108", "Exit from window without accepting changes"},
			{"kbxPickListDialog112", kbxRomResourceBundle.HELP_TIP},
			{"kbxPickListDialog150", "List Item Exchanges"},
			{"kbxGuiPreferencesDialog104", "Accept changes to preferences"},
			{"kbxGuiPreferencesDialog108", "Exit from window without accepting changes"},
			{"kbxGuiPreferencesDialog110", new kbxAcceleratorString(kbxRomResourceBundle.SAVE, KeyEvent.VK_S)},
			{"kbxGuiPreferencesDialog112", "Save changes to kbxbrom.ini file"},
			{"kbxGuiPreferencesDialog116", kbxRomResourceBundle.HELP_TIP},
			{"kbxGuiPreferencesDialog150", "Directory Administrator Preferences"},
			{"kbxGuiPreferencesDialog200", "General"},
			{"kbxGuiPreferencesDialog202", "Fonts"},
			{"kbxGuiPreferencesDialog204", "Plug In Visibility"},
			{"kbxGuiPreferencesGeneralTab200", "Preference Value"},
			{"kbxGuiPreferencesFontTab200", "Font Element"},
			{"kbxGuiPreferencesFontTab202", "Font"},
			{"kbxGuiPreferencesFontTab204", "Size"},
			{"kbxGuiPreferencesFontTab206", "Style"},
			{"kbxGuiPreferencesTableModel100", "Preference Name"},
			{"kbxGuiPreferencesTableModel102", "Preference Value"},
			{"0Splsh0", "Version 3.2"},
			{"0Splsh1", "Build {0}"},
			{"0Splsh2", "Discovering Directory Server Objects. Please wait ..."},
			{kbxUtility.MSG_FILE_COULD_NOT_BE_EXTRACTED,
				"File ''{0}'' could not be extracted from JAR ''{1}''"},
			{kbxUtility.MSG_FILE_COULD_NOT_BE_EXTRACTED_INTO,
				"File ''{0}'' could not be extracted from JAR ''{1}'' into path ''{2}''"},
			{kbxUtility.MSG_FILE_ENDED_PREMATURELY,
				"File ''{0}'' from JAR ''{1}'' ended prematurely"},
			{kbxUtility.TITLE_ERROR, "Error"},
			{kbxUtility.TITLE_INFORMATION, "Information"},
			{kbxUtility.TITLE_WARNING, "Warning"},
			{"kbxErrorMoreDialog6", new kbxAcceleratorString("OK", KeyEvent.VK_O)},
			{"kbxErrorMoreDialog7", new kbxAcceleratorString("More ...", KeyEvent.VK_M)},
			{"kbxErrorMoreDialog8", new kbxAcceleratorString("Copy to Clipboard", KeyEvent.VK_C)},
			{"kbxErrorMoreDialogB", "Copy the text from the this pop-up and close the window"},
			{"kbxErrorMoreDialogC", "Additional Error Data"},
			{"kbxErrorMoreDialog9", new kbxAcceleratorString("Yes", KeyEvent.VK_Y)},
			{"kbxErrorMoreDialogA", new kbxAcceleratorString("No", KeyEvent.VK_N)},
			{"kbxStanzaTabDialog104", "Accept the changes"},
			{"kbxStanzaTabDialog108", "Close the window"},
			{"kbxStanzaTabDialog112", kbxRomResourceBundle.HELP_TIP},
			{"kbxIDNameDescTab110", "Name"},
			{"kbxIDNameDescTab112", "Object name"},
			{"kbxIDNameDescTab114", "Description"},
			{"kbxIDNameDescTab116", "Free-form text description of this object"},
			{"kbxIDTab110", "Identification"},
			{"kbxIdDnDescTab110", "Name"},
			{"kbxIdDnDescTab112", "Object name"},
			{"kbxIdDnDescTab114", "Path"},
			{"kbxIdDnDescTab116", "Location within the directory hierarchy"},
			{"kbxIdDnDescTab118", "Description"},
			{"kbxIdDnDescTab120", "Free-form text description of this object"},
			{"kbxIdDnDescTab130", "Distinguished Name"},
			{"kbxErrMsg105", " Not Found "},
			{"kbxErrMsg110", " List Failed For "},
			{"kbxErrMsg115", " Delete Failed For "},
			{"kbxErrMsg120", " Unable to Create Dialog "},
			{"kbxErrMsg125", " Rename Failed For "},
			{"kbxErrMsg130", " Unable to Open "},
			{"kbxErrMsg135", " Unable to Save "},
			{"kbxErrMsg140", " No previous preferences found in INI file: "},
			{"kbxErrMsg145", " Delete failed, more than one parent exists "},
			{"kbxErrMsg150", "Unable to Add Record "},
			{"kbxErrMsg151", "Unable to Add Record of type: {0}"},
			{"kbxErrMsg152", "Unable to add {0} to currently selected item."},
			{"kbxErrMsg155", "Unable to Update Record "},
			{"kbxErrMsg160", "The API message is: "},
			{"kbxErrMsg162", "The Exception message is: "},
			{"kbxErrMsg165", "An LDAP Client exception occurred within "},
			{"kbxErrMsg195", "Failed to get the Profile stanza from LDAP. No values set in the Dialog."},
			{"kbxErrMsg200", "Failed to create a Profile stanza. No values set in the Dialog."},
			{"kbxErrMsg185", "The {0} object may have been deleted."},
			{"kbxErrMsg170", "LDAP get failed: Could not update parent {0} with new Profile values."},
			{"kbxErrMsg175", "LDAP modify failed: Could not update parent {0} with new Profile values."},
			{"kbxErrMsg180", "Failed to create a {0} Stanza, no updates with new Profile values will be propagated."},
			{"kbxErrMsg190", "A problem with the LDAP server, or the connection to it, may have developed."},
			{"kbxErrMsg205", "The LDAP directory configuration may not include the object: {0}."},
			{"kbxErrMsg210", "Could not add to parent {0}. A separate step must be taken to do this."},
			{"kbxErrMsg215",
				"Follow-up:\n Check the LDAP server.\n Ensure that the parent {0} exists.\n Then update it by adding {1} as a {2} on the {3} tab."},
			{"kbxErrMsg220", "Possible causes: "},
			{"kbxErrMsg225", "Name already exists: "},
			{"kbxErrMsg230", "Failed to Load PlugIn: "},
			{"kbxErrMsg235", "Failed to Load PlugIn Index: "},
			{"kbxErrMsg240", "Unable to Remove Reference."},
			{"kbxErrMsg242", "Could not select the item {0}."},
			{"kbxErrMsg244", "Error during Paste operation"},
			{"kbxErrMsg246", "Cannot paste an item of type {0} to one of type {1}"},
			{"kbxErrMsg247", "Cannot paste an instance of type {0} to a folder of type {1}"},
			{"kbxErrMsg248", "Cannot cut or copy an item of type {0}"},
			{"kbxErrMsg250", "Cannot cut or copy a folder item of type {0}"},
			{"kbxErrMsg255", " due to an Exception, "},
			{"kbxErrMsg256", " due to a NoClassDefFoundError, "},
			{"kbxErrMsg257", "No spaces allowed"},
			{"kbxIntField0", "Minimum value is: "},
			{"kbxIntField1", "Maximum value is: "},
			{"kbxWholeNumberField0", "Minimum value is: "},
			{"kbxWholeNumberField1", "Maximum value is: "},
			{"0LDAPAtt0", "Null"},
			{"kbxNameValueListAttr0", "Entry #"},
			{"kbxNameValueListEntry0", "Entry for {0} is required"},
			{"kbxBooleanAttribute110", "Enabled"},
			{"kbxBooleanAttribute112", "Disabled"},
			{"kbxOnOffEnumAttr110", "On"},
			{"kbxOnOffEnumAttr112", "Off"},
			{"kbxYesNoEnumAttr0", "Yes"},
			{"kbxYesNoEnumAttr2", "No"},
			{kbxPickList.COPY_LTOR_TIP, "Copy selected items from left to right"},
			{kbxPickList.MOVE_LTOR_TIP, "Move selected items from left to right"},
			{kbxPickList.MOVE_RTOL_TIP, "Move selected items from right to left"},
			{kbxPickList.DELETE_RIGHT_TIP, "Delete selected items from right"},
			{kbxPickList.DELETE_ALLRIGHT_TIP, "Delete all items from right"},
			{kbxPickList.COPY_ALLTOR_TIP, "Copy all items from left to right"},
			{kbxPickList.MOVE_ALLTOR_TIP, "Move all items from left to right"},
			{kbxPickList.MOVE_ALLTOL_TIP, "Move all items from right to left"},
			{kbxPickList.BUTTON_UP_TIP, "Move selected item up one slot"},
			{kbxPickList.BUTTON_DOWN_TIP, "Move selected item down one slot"},
			//Find/Replace Dialog
	        {"ROM.TAB.000008","Find/Replace"},
	        {"ROM.TAB.000000",kbxRomResourceBundle.CLOSE},
	        {"ROM.TAB.000001","Close the dialog"},
	        {"ROM.TAB.000002",kbxRomResourceBundle.FIND},
	        {"ROM.TAB.000003","Find the LDAP attribute value"},
	        {"ROM.TAB.000004",kbxRomResourceBundle.REPLACE},
	        {"ROM.TAB.000005","Replace the LDAP attribute value"},
	        {"ROM.TAB.00000O","Reset"},
	        {"ROM.TAB.00000P","Clear current search results"},
	        {"ROM.TAB.000009","Find/Replace"},
	        {"ROM.TAB.00000A","Class"},
	        {"ROM.TAB.00000B","Class Selection List"},
	        {"ROM.TAB.00000C","Class Search Criteria"},
	        {"ROM.TAB.00000D","Attribute"},
	        {"ROM.TAB.00000E","Attribute Selection List"},
	        {"ROM.TAB.00000F","Attribute Search Criteria"},
	        {"kbxFindReplaceTab200", "Find"},
	        {"kbxFindReplaceTab210", "Ignore Case"},
	        {"kbxFindReplaceTab220", "Find/Replace All"},
	        {"kbxFindReplaceTab230", "Replace"},
	        {"kbxFindReplaceTab240", "Enter the value you want to find."},
	        {"kbxFindReplaceTab250", "Enter the replacement value you want to use."},
	        {"kbxFindReplaceTab260", "Do not match case"},
	        {"kbxFindReplaceTab270", "Find/Replace all entries"},
	        {"kbxFindReplaceTableModel100", "Class"},
	        {"kbxFindReplaceTableModel110", "Object"},
	        {"kbxFindReplaceTableModel120", "Attribute"},
	        {"kbxFindReplaceTableModel130", "Value"},
	        {"kbxFlagAttr102", "Enabled"},
	        {"kbxFlagAttr104", "Disabled"},
	        {"kbxTraceDialog102", "Tracing Parameters"},
	        {"kbxTraceDialog104", "Enter tracing parameters:"},
	        {"kbxTraceDialog106", "OK"},
	        {"kbxStanzaPlugIn102", "Rename value is invalid."},
	        {"kbxStanzaPlugIn103", "Error reading children of {0}:"},
	        {"ROM.EXC00000F","{0}:{1} references the non-existent {2}:{3}"},
	        {"ROM.TAB.00000L","Invalid replace value"},
	        {"ROM.TAB.00000J","Replace Value?"},
	        {"ROM.TAB.00000K","Confirm Replacement"},
	        {"ROM.TAB.00000M","The value \"{0}\" is not valid for the {1} attribute\nTry the next row?"},
	        {"kbxProgressBox100", "Progress"},
	        {"kbxProgressBox102", "Cancel"},
	        {"kbxNameValuePairsTab0", "New"},
	        {"kbxNameValuePairsTab1", "Add a new definition to the list"},
	        {"kbxNameValuePairsTab4", "Delete"},
	        {"kbxNameValuePairsTab5", "Delete selected item from the list"},
	        {"kbxNameValuePairsTab6", "Name"},
	        {"kbxNameValuePairsTab7", "Value"},
	        {"kbxNameValuePairsTab8", "A name must be entered for entry #"},
	        {"ROM.ERR000001", "WARNING: Version {0} Detected"},
	        {"ROM.ERR000002",
				"You are about to update a version {0} LDAP record with a version 3.2 Directory Administrator\nDo you want to Proceed?"},
			{"ROM.ERR000003",
				"It is reccomended that you upgrade to a more current version of the \nDirectory Administrator. You should only proceed with the update if you \nare certain that it will not have a negative effect on version {0}\nCASP Products"},
			{"ROM.EXC000001",
				"Missing -r parameter activated the INI PlugIn load procedure\nresulting in the following exception\n{0}\nVerify that the -r parameter is set correctly \nOR that you have a valid kbxbplug.iniCASP Products"},
			{"ROM.EXC000002", "An LDAP/LDIF Directory Connection does not exist"},
			{"ROM.EXC000003", "An unexpected null value was encountered"},
			{"ROM.EXC000004", "Unknown Type ID: {0}"},
			{"ROM.ERR00000G", "Unable to find PlugIn ''{0}''."},
			{"ROM.EXC000005", "Event ''{0}'' Lost"},
			{"ROM.EXC000006", "Exception has Occured"},
			{"ROM.EXC000007", "Unable to read MDR Stanza"},
			{"ROM.EXC000008", "Unhandled Exception"},
			{"ROM.EXC000009", "Unhandled Exception detected, please exit the Directory Administrator now"},
			{"ROM.EXC00000A",
				"Unhandled Exception detected, please exit the Directory Administrator now\nThe Exception is {0}"},
			{"ROM.EXC00000B", "The Exception is {0}"},
			{"ROM.ERR00000H", "Unable to locate LDAP Attribute \"{0}\" for the MDR"},
			{"ROM.ERR00000I", "LDAP Attribute \"{0}\" not supported for the MDR"},
			{"ROM.ERR00000J", "Unable to read object from LDAP, object is {0}"},
			{"ROM.ERR00000K", "Unable to write object to LDAP, object is {0}"},
			{"ROM.ERR00000L", "Unable to generate Business Service because it is unnamed"},
			{"ROM.ERR00000M", "Using the Node Name to generate Business Service called \"{0}\""},
			{"ROM.ERR00000N", "Autogeneration of \"{0}\" failed"},
			{"ROM.ERR00000O", "Not Supported for PlugIn \"{0}\""},
			{"ROM.ERR00000P", "Unable to Initialize \"{0}\""},
			{"ROM.ERR00000Q", "The Business Element Profile is missing for \"{0}\", BS\\BC\\BE generation canceled"},
			{"ROM.ERR00000R",
				"DOMAIN MISSING, The required Domain structure for the \"{0}\" PlugIn is missing. \"{1}\" is missing or invalid."},
			{"ROM.ERR00000S", "LDAP CONNECTION FAILURE, The connection to \"{0}\" is not active."},
			{"ROM.ERR00000T", "Auto Generation Failure"},
			{"ROM.EXC00000C", "Unable to Run Validation"},
			{"ROM.EXC00000D", "A Tree Node must be selected in order to run Validate Object"},
			{"ROM.EXC00000E", "The selected item does not have any data associated with it"},
			{"ROM.EXC00000H", "No Errors or Warnings Detected"},
			{"ROM.EXC00000I", "{0}:{1} MDR Validation Failed, MDR Error Report is listed below."},
			{"ROM.MSG000001", "This stanza was generated by Directory Administrator V3.2,\n{0}"},
			{kbxMdrDataType.NAME_EXTERNAL_ENTITY, "XML External Entity"},
			{kbxMdrDataType.TITLE_EXTERNAL_ENTITY, "Select XML External Entity"},
			{kbxMdrDataType.NAME_SCHEMA, "XML Schema"},
			{kbxMdrDataType.TITLE_SCHEMA, "Select XML Schema"},
			{kbxMdrDataType.NAME_XML_MESSAGE, "XML Document"},
			{kbxMdrDataType.TITLE_XML_MESSAGE, "Select XML Document"},
			{kbxMdrDataType.NAME_RAW_MESSAGE, "Group"},
			{kbxMdrDataType.TITLE_RAW_MESSAGE, "Select Group"},
			{kbxMdrDataType.NAME_CONV_MAP, "Conversion Map"},
			{kbxMdrDataType.TITLE_CONV_MAP, "Select Conversion Map"},
			{kbxMdrDataType.NAME_FUNC_LIB, "Function Library"},
			{kbxMdrDataType.TITLE_FUNC_LIB, "Select Function Library"},
			{kbxMdrDataType.NAME_DICTIONARY, "Dictionary"},
			{kbxMdrDataType.TITLE_DICTIONARY, "Select Dictionary"},
			{kbxMdrDataType.NAME_SHARED_FIELD, "Shared Field"},
			{kbxMdrDataType.TITLE_SHARED_FIELD, "Select Shared Field"},
			{kbxMdrDataType.NAME_MSG_FORMAT, "Message Format"},
			{kbxMdrDataType.TITLE_MSG_FORMAT, "Select Message Format"},
			{kbxMdrUtils.EXC_KRRGENERAL, "Repository error"},
		};

	/**
	 * Returns the rows of m_Contents; each row is a two-element array holding the key first and
	 * the value second.
	 */
	public Object[][] getContents ()
		{
		// The static array itself is returned, not a copy, so every caller shares the same rows
		// and a change to one row is seen by all of them.
		return m_Contents;
		}

	/**
	 * One trace object for the whole class, created with the class name written out as a literal,
	 * so renaming the class leaves this trace name as it is. Because its initializer is a
	 * constructor call, it is set in textual order after m_Contents has been built, so a reference
	 * to it from the table's initializer would find it still null.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxRomResourceBundle");

	/**
	 * These constants are declared after m_Contents, yet its initializer reads them. That works
	 * only because each one is a compile-time constant (a static final String set from a literal),
	 * which Java inlines where it is used. If one is given a non-constant initializer, such as a
	 * method call, m_Contents is built before that field is assigned and holds null in its place.
	 * ABOUT labels CmdText00 and CmdTool00; menu item Menu7B spells "About..." as its own literal
	 * and does not follow this value.
	 */
	public static final String ABOUT = "About";
	/**
	 * Fills CmdText01 and the menu items Menu2A and Menu8G, both with mnemonic A. No CmdTool row
	 * takes this value, so editing it renames the command in the text list and in both menus but
	 * leaves every toolbar text unchanged.
	 */
	public static final String ADD = "Add";
	/**
	 * No row of m_Contents names this constant, so editing it changes none of the bundle's lookups
	 * and reaches only code that reads kbxRomResourceBundle.APPLY. Because it is a compile-time
	 * constant, that code holds its own copy of the text made when it was compiled, and it sees a
	 * new value only after being compiled again.
	 */
	public static final String APPLY = "Apply";
	/**
	 * Like APPLY, read by no row here. A changed value reaches other classes only after they are
	 * recompiled, since the literal is copied into each class that names it.
	 */
	public static final String ASSOCIATE_IMAGE = "Associate Image";
	/**
	 * Used for ROM.CTL.000001 with mnemonic C. kbxProgressBox102 writes "Cancel" as its own
	 * literal, so it does not change with this value.
	 */
	public static final String CANCEL = "Cancel";
	/**
	 * Holds "Clear Cache", a different text from ERRORLOG ("Clear Errors"). No row of m_Contents
	 * uses this one, so the error-log command labels CmdText0T, CmdTool0P and Menu7C do not change
	 * with it.
	 */
	public static final String CLEAR = "Clear Cache";
	/**
	 * Label of the Find/Replace dialog's close button, ROM.TAB.000000.
	 */
	public static final String CLOSE = "Close";
	/**
	 * The single word "Collapse", separate from COLLAPSEALL. The tree commands in m_Contents use
	 * only COLLAPSEALL, so editing this value leaves every Collapse row of the table as it is.
	 */
	public static final String COLLAPSE = "Collapse";
	/**
	 * Shared by CmdText02, CmdTool03 and menu item Menu6B (mnemonic C); EXPANDALL fills the
	 * matching Expand rows CmdText08, CmdTool06 and Menu6A.
	 */
	public static final String COLLAPSEALL = "Collapse All";
	/**
	 * Fills CmdText04, CmdTool01 and the menu items Menu2F and Menu8B, both with mnemonic C. The
	 * matching tooltip is the separate literal in CmdTip01, which does not follow this value.
	 */
	public static final String COPY = "Copy";
	/**
	 * Fills CmdText05, CmdTool02, Menu2E and Menu8A. The two menu items give the same text
	 * different mnemonics: VK_T in Menu2E and VK_X in Menu8A. Each key is stored beside the text
	 * in its own kbxAcceleratorString, so changing this wording leaves both mnemonics as they are.
	 */
	public static final String CUT = "Cut";
	/**
	 * Fills CmdText06, CmdTool04 and the menu items Menu2C and Menu8E, each with mnemonic D. The
	 * tooltip CmdTip04 and the failure texts 0AppCnv91 and kbxErrMsg115 are worded on their own
	 * and do not take this value. The same holds for the name/value tab button
	 * kbxNameValuePairsTab4, which writes "Delete" as a literal.
	 */
	public static final String DELETE = "Delete";
	/**
	 * Text for CmdText0C and CmdTool0A. Menu item Menu1A uses its own literal "Open Directory..."
	 * and is not changed by this value.
	 */
	public static final String DIROPEN = "Open Directory";
	/**
	 * Used only as the title text of Menu2, with mnemonic E.
	 */
	public static final String EDIT = "Edit";
	/**
	 * Shared by CmdText0T, CmdTool0P and menu item Menu7C (mnemonic C). Its tooltip is the
	 * separate CmdTip0T text.
	 */
	public static final String ERRORLOG = "Clear Errors";
	/**
	 * Fills CmdText07 and the menu item Menu1C, whose mnemonic is X rather than the first letter.
	 * No CmdTool row takes this value.
	 */
	public static final String EXIT = "Exit";
	/**
	 * Like COLLAPSE, a one-word form that no row reads. The Expand rows of the table take
	 * EXPANDALL instead, so this value can change without relabeling the tree commands.
	 */
	public static final String EXPAND = "Expand";
	/**
	 * Menu6A pairs this text with mnemonic E, and the tooltip for the toolbar form is the separate
	 * literal in CmdTip06.
	 */
	public static final String EXPANDALL = "Expand All";
	/**
	 * Used only as the Menu1 title, with mnemonic F. The file-handling commands take their own
	 * texts from NEW, OPEN, SAVE and SAVEAS, so renaming the menu leaves those commands unchanged.
	 */
	public static final String FILE = "File";
	/**
	 * Shared by CmdText0A, CmdTool08 and the Find/Replace dialog button ROM.TAB.000002. Menu item
	 * Menu2I keeps its own "Find..." literal.
	 */
	public static final String FIND = "Find";
	/**
	 * Holds "General Help" and fills CmdText0B, CmdTool09 and menu item Menu7A with mnemonic G.
	 * The preferences dialog tab kbxGuiPreferencesDialog200 writes "General" as its own literal
	 * and does not follow this value.
	 */
	public static final String GENERAL = "General Help";
	/**
	 * No row of m_Contents uses "Go To". An edit here reaches only classes that name the constant,
	 * and only after they are recompiled.
	 */
	public static final String GOTO = "Go To";
	/**
	 * Used for the dialog button ROM.CTL.000002 and the menu title Menu7, both with mnemonic H.
	 */
	public static final String HELP = "Help";
	/**
	 * Tooltip reused for the help button of several dialogs: ROM.CTL.000005,
	 * kbxDirectoryConnectDialog112, kbxPickListDialog112, kbxGuiPreferencesDialog116 and
	 * kbxStanzaTabDialog112.
	 */
	public static final String HELP_TIP = "What do I do now?";
	/**
	 * Not read by m_Contents. Any class that names it keeps the text compiled into it, so a
	 * changed value shows up there only after that class is rebuilt.
	 */
	public static final String HOME = "Home";
	/**
	 * Begins with a space, so "Port" + INVALID gives "Port Invalid Value".
	 */
	public static final String INVALID = " Invalid Value";
	/**
	 * Holds the plain label "Insert", without the leading space that INVALID keeps for appending.
	 * No row of m_Contents uses it.
	 */
	public static final String INSERT = "Insert";
	/**
	 * Fills CmdText11 and CmdTool0M. No Menu row takes it, and the tooltip CmdTip0M is its own
	 * literal. The name/value tab button kbxNameValuePairsTab0 also writes "New" as a literal, so
	 * it does not change with this value.
	 */
	public static final String NEW = "New";
	/**
	 * Used for ROM.CTL.000007. kbxErrorMoreDialogA and kbxYesNoEnumAttr2 write "No" as their own
	 * literals and do not follow this value.
	 */
	public static final String NO = "No";
	/**
	 * Used for ROM.CTL.000000 with mnemonic O. The kbxErrorMoreDialog6 and kbxTraceDialog106 rows
	 * carry their own "OK" literal and do not follow this value.
	 */
	public static final String OK = "OK";
	/**
	 * Fills CmdText12 and CmdTool0N, with the tooltip held separately in CmdTip0N. It is distinct
	 * from DIROPEN, which supplies "Open Directory" to the directory commands, so editing one
	 * never relabels the other.
	 */
	public static final String OPEN = "Open";
	/**
	 * Fills CmdText0D and CmdTool0B and the menu items Menu2G and Menu8C. Those two menu rows pair
	 * the text with different mnemonics, VK_P and VK_V, each fixed in its own row.
	 */
	public static final String PASTE = "Paste";
	/**
	 * Fills CmdText0E, CmdTool0C, Menu2H and Menu8D, and both menu rows use mnemonic S. Its
	 * tooltip is the separate literal in CmdTip0C.
	 */
	public static final String PASTESPECIAL = "Paste Special";
	/**
	 * Text for CmdText0F and CmdTool0D. Menu item Menu2K spells "Preferences..." as a literal and
	 * must be edited separately.
	 */
	public static final String PREFERENCES = "Preferences";
	/**
	 * KRRFCBL through KRRIMP label the importer, generator and exporter commands in CmdText0G to
	 * CmdText0L and CmdTool0E to CmdTool0J. Menu items Menu2L to Menu2Q spell the same words with
	 * a trailing "..." as literals. A wording change here has to be repeated there to keep the
	 * menu and the toolbar in step.
	 */
	public static final String KRRFCBL = "Cobol Importer";
	/**
	 * Text of CmdText0H and CmdTool0F. The menu form Menu2M uses mnemonic L, and the tooltip
	 * CmdTip0F is a separate literal.
	 */
	public static final String KXMUFIMP = "Function Library Importer";
	/**
	 * Text of CmdText0I and CmdTool0G. The menu form Menu2N uses mnemonic S, and the tooltip
	 * CmdTip0G is worded separately.
	 */
	public static final String KRRSCHIM = "Schema Importer";
	/**
	 * Text of CmdText0J and CmdTool0H. The menu form Menu2O uses mnemonic G, and the tooltip
	 * CmdTip0H is worded separately.
	 */
	public static final String KRRSCHGN = "Schema Generator";
	/**
	 * Text of CmdText0K and CmdTool0I. The menu form Menu2P uses mnemonic E, and the tooltip
	 * CmdTip0I is worded separately.
	 */
	public static final String KRREXP = "Metadata Exporter";
	/**
	 * Text of CmdText0L and CmdTool0J. The menu form Menu2Q uses mnemonic I, and the tooltip
	 * CmdTip0J is worded separately.
	 */
	public static final String KRRIMP = "Metadata Importer";
	/**
	 * Fills CmdText0M and CmdTool0K only, with no Menu row. The tooltip CmdTip0K is its own
	 * literal.
	 */
	public static final String PRINT = "Print";
	/**
	 * No row of m_Contents names this constant. Editing it affects only classes that read
	 * kbxRomResourceBundle.PROPERTIES, once they are recompiled.
	 */
	public static final String PROPERTIES = "Properties";
	/**
	 * Fills CmdText0Q, CmdTool0L and the menu item Menu6F, which pairs it with mnemonic R. The
	 * tooltip CmdTip0L is held separately.
	 */
	public static final String REFRESH = "Refresh";
	/**
	 * Fills CmdText0S, CmdTool05 and the menu items Menu2D and Menu8H, both with mnemonic R. The
	 * failure texts kbxErrMsg125 and kbxStanzaPlugIn102 are worded on their own and do not take
	 * this value.
	 */
	public static final String RENAME = "Rename";
	/**
	 * Shared by CmdText09, CmdTool07 and the Find/Replace dialog button ROM.TAB.000004. Menu item
	 * Menu2J keeps its own "Replace..." literal.
	 */
	public static final String REPLACE = "Replace";
	/**
	 * Also labels the Save button of the preferences dialog (kbxGuiPreferencesDialog110, mnemonic
	 * S), so changing it relabels that button as well as the Save command in CmdText13 and
	 * CmdTool0O.
	 */
	public static final String SAVE = "Save";
	/**
	 * Fills CmdText14 only. No CmdTool or Menu row takes it, and the tooltip CmdTip0P is a
	 * separate literal.
	 */
	public static final String SAVEAS = "Save As";
	/**
	 * Fills CmdText16 only. No toolbar, tooltip or menu row of the table refers to it.
	 */
	public static final String SELECTALL = "Select All";
	/**
	 * Title of menu Menu6, with mnemonic R.
	 */
	public static final String TREE = "Tree";
	/**
	 * Used only as the Menu5 title, with mnemonic T.
	 */
	public static final String TOOLS = "Tools";
	/**
	 * Fills CmdText15 only. The table has no toolbar or menu row for it.
	 */
	public static final String UNDO = "Undo";
	/**
	 * Used by CmdText0R and by menu items Menu2B and Menu8F, each with mnemonic U.
	 */
	public static final String UPDATE = "Update";
	/**
	 * Not used by any row. The help buttons of the dialogs take their tooltip from HELP_TIP, so
	 * editing this value leaves them unchanged.
	 */
	public static final String WHATS_THIS = "What's this?";
	/**
	 * Used for ROM.CTL.000006. kbxErrorMoreDialog9 and kbxYesNoEnumAttr0 write "Yes" as their own
	 * literals and do not follow this value.
	 */
	public static final String YES = "Yes";
	/**
	 * ZOOMIN and the three Zoom constants after it are read by no row of m_Contents. Their texts
	 * reach only classes that name them, and those classes hold copies made at compile time.
	 */
	public static final String ZOOMIN = "Zoom In";
	/**
	 * Holds "Zoom Out". Like ZOOMIN, it changes no bundle lookup.
	 */
	public static final String ZOOMOUT = "Zoom Out";
	/**
	 * Holds "Zoom to Fit". No row here refers to it.
	 */
	public static final String ZOOMFIT = "Zoom to Fit";
	/**
	 * Holds "Zoom Normal", even though the constant's name ends in DEFAULT. No row of m_Contents
	 * reads it.
	 */
	public static final String ZOOMDEFAULT = "Zoom Normal";
	/**
	 * Used by CmdText0U and menu item Menu8Z.
	 */
	public static final String VIEW ="View";
	/**
	 * No row of m_Contents names this constant, so changing it alters no lookup made through this
	 * bundle.
	 */
	public static final String LAYOUT ="Layout";
	/**
	 * VALIDATE_OBJECT and VALIDATE_BRANCH fill CmdText0N and CmdText0P, Menu6C and Menu6D, and
	 * Menu8I and Menu8J. The third validation command, "Validate Tab", has no constant and is
	 * written out in both CmdText0O and Menu6E, so a rename must touch both rows.
	 */
	public static final String VALIDATE_OBJECT = "Validate Object";
	/**
	 * The menu rows Menu6D and Menu8J both give this text mnemonic B, and Menu6C and Menu8I both
	 * give VALIDATE_OBJECT the letter O. The two menus thus keep the same keys for the same
	 * commands, and a new mnemonic has to be set in both rows to keep them in step.
	 */
	public static final String VALIDATE_BRANCH = "Validate Branch";
	/**
	 * Names a JAR file rather than holding label text, and no row of m_Contents refers to it.
	 */
	public static final String JARFILE="kbxbrom.jar";

} // kbxRomResourceBundle
