/*
 * Supplies the English display text for the plugin's screens as one static table of key/value
 * rows, together with a few shared string constants and an image path. The table is built once,
 * when the class is initialized, and getContents hands that same array to every caller.
 * getImageBasePath supplies a slash-separated package path for image lookups. Several public
 * constants (tab, button and help texts) are written into the table by reference, so editing one
 * changes every row that uses it. No instance carries state of its own; the only per-instance
 * setup is the superclass constructor.
 */
package com.rallanix.roma.kbxplugin.Bsp.en_us;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxBSPConstantPool;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiResourceBundle;
import com.rallanix.roma.kbxrom.Util.kbxAcceleratorString;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * Text-only bundle: everything it adds to kbxGuiResourceBundle is static. Implementing
 * kbxBSPConstantPool makes that interface's constants reachable here and in subclasses without
 * qualification, although the table below refers only to this class's own constants (OK, CANCEL,
 * HELP, HELP_TIP, TAB_ID). All public String constants here are compile-time constants, so Java
 * copies their values into any class that reads them; after changing one, recompile the classes
 * that use it or they will keep showing the old text.
 */
public class kbxBspResourceBundle
    extends kbxGuiResourceBundle
    implements kbxBSPConstantPool
{
    // Tab text
    public static final String TAB_ID = "Identification";
    /**
     * The profile dialogs' propagate tabs (kbxProfileBusinessElementDialog2,
     * kbxProfileBridgeDialog1, kbxProfileClientDialog1, kbxProfileNodeDialog7) hold the literal
     * "Propagate" rather than this constant. Changing this value therefore leaves those rows as
     * they are; it only reaches code that reads the constant directly.
     */
    public static final String TAB_PROPAGATE_TEXT = "Propagate";

    // Dialog
    public static final String OK = "OK";
    /**
     * Passed into the kbxAcceleratorString stored under ROM.CTL.000001, so changing it changes the
     * Cancel button's label. The tooltip paired with that button, kbxStanzaTabDialog108, is a
     * separate literal and must be updated on its own if the wording should stay consistent.
     */
    public static final String CANCEL = "Cancel";
    /**
     * Referenced in two ways. It is the label of the kbxAcceleratorString under ROM.CTL.000002,
     * and it is the plain-string value of each dialog group's help-tab row, such as 1BSDlg0,
     * 1AudDlg2, kbxClientDialog0, 1PErDlg0 and 1CtxRcDlg2. One edit here relabels all of them at
     * once. Keeping a key pointed at this constant rather than a copied literal keeps that link
     * intact.
     */
    public static final String HELP = "Help";
    /**
     * Stored as the value of kbxStanzaTabDialog112, which sits next to the help button entry in
     * the dialog-button group. Changing it changes that row and any code that reads the constant
     * directly.
     */
    public static final String HELP_TIP = "What do I do now?";

    // Jar File Name
    public static final String JARFILE = "kbxbbsp.jar";

    /**
     * Public no-argument constructor. It adds no setup of its own, because the text lives in
     * static fields that exist before any instance is created. Constructing several instances
     * shares one table and one trace object rather than rebuilding them.
     */
    public kbxBspResourceBundle()
    {
        // Hands all instance initialization to kbxGuiResourceBundle's no-argument constructor;
        // whatever that constructor prepares is the only per-instance state this bundle has.
        super();
    }

    /**
     * Provides contents for internationalization.
     */
    public Object[][] getContents()
    {
        // Returns the static array itself, not a copy, so every call and every instance sees the
        // same rows. A caller that wrote into the returned array, or into one of its inner rows,
        // would change the text for all later callers. The method may name m_Contents although the
        // field is declared further down, because a reference inside a method body is not bound by
        // declaration order.
        return m_Contents;
    }

    /**
     * Path prefix for this plugin's images. It is slash-separated, has no leading slash, and ends
     * in "/", so appending a bare file name gives a complete relative resource path. It points at
     * the Bsp package, one level above this class's own en_us package, so the images can be shared
     * with other text bundles placed beside en_us.
     */
    protected String getImageBasePath() {
      // The trailing slash is part of the contract implied above: dropping it would glue the file
      // name onto the last directory name, and adding a leading slash changes how some
      // class-loader lookups resolve the path.
      return "com/rallanix/roma/kbxplugin/Bsp/";
    }

    /**
     * Each inner array is one row, {key, value}: keys are Strings, and values are Strings except
     * the three button rows, which hold kbxAcceleratorString objects built here once. Rows are
     * grouped by screen under the section comments, not sorted by key; for example, 1BSDlg4
     * follows 1BSDlg6. Spacing inside values matters: 1PGtCtrTb6 ends and 1PGtCtrTb7 begins with a
     * space so the two can surround a field name, kbxInlineServiceAttr1 through C keep four
     * leading spaces as indentation, and 1SUPlg4 embeds blank lines with "\n\n". Values containing
     * {0}, such as kbxOutputTransportTab8, are patterns awaiting one argument.
     */
    private static final Object[][] m_Contents =
        {
//
// Branch Text
//
            {"BSP.PLG.000001", "Fork"},
            {"BSP.PLG.000002", "Connectors"},

//
// Fork Text
//
            {"BSP.000001", "Identification"},

//
// Time unit Text
//
            {"kbxTab0", "Hours"},
            {"kbxTab1", "Minutes"},
            {"kbxTab2", "Seconds"},

//
// Application Management Tab
//
            {"1ApMnTb70", "Application Management"},
            {"1ApMnTb20", "Tracing"},
            {"1ApMnTb22", "Audit Logging"},
            {"1ApMnTb60", "End-To-End"},
            {"1ApMnTb62", "In-Flight"},
            {"1ApMnTb66", "Performance Management"},
            {"1ApMnTb68", "Advanced"},
            {"1ApMnTb30", "Log to File"},
            {"1ApMnTb32", "Log to eBP"},
            {"1ApMnTb34", "Enable Application Management"},
            {"1ApMnTb76", "Monitor and collect data on this application"},
            {"1ApMnTb58", "Collection"},
            {"1ApMnTb36", "Collection"},
            {"1ApMnTb38", "Interval"},
            {"1ApMnTb78", "Maximum number of alerts to retain in eBP reports"},
            {"1ApMnTb80", "Block eBP to prevent application management data loss"},
            {"1ApMnTb82", "Memory (Kb) for transfers between the application and the agent"},
            {"1ApMnTb46", "Max Msgs"},
            {"1ApMnTb48", "Max Msgs"},
            {"1ApMnTb54", "Maximum"},
            {"1ApMnTb56", "Unlimited"},
            {"1ApMnTb64", "Collect"},
            {"1ApMnTb74", "Allow the agent to control availability of this application"},
            {"1ApMnTb84", "Use maximum allowed by system?"},
            {"1ApMnTb94", "Use the audit logging parameters in this audit record"},
            {"1ApMnTb86", "Log audit messages to this queue"},
            {"1ApMnTb88", "Log audit messages to this file"},
            {"1ApMnTb90", "Log message data to a file"},
            {"1ApMnTb92", "Log message data to a queue"},
            {"1ApMnTb96", "Type of end-to-end trace data to collect"},
            {"1ApMnTb98", "Type of performance information to collect"},
            {"1ApMnTbA0", "Near-term performance interval"},
            {"1ApMnTbA2", "Collect in-flight trace data"},
            {"1ApMnTbA4", "Number of end-to-end trace messages to collect"},
            {"1ApMnTbA6", "Number of in-flight trace messages to collect"},
            {"1ApMnTbA8", "Length of time to retain performance data after application exits"},

//
// Audit Record Tab
//
            {"1AOTb0", "Log Maximum Size"},
            {"1AOTb1", "Log messages for replay"},
            {"1AOTb2", "Log received messages"},
            {"1AOTb3", "Log sent messages"},
            {"1AOTb4", "Limits the data portion of the audit record"},
            {"1AOTb5", "Log all message data"},

//
// Environment
//
            {"1IDStTb2", "Machine on which the application should start"},
            {"1EnvTb0", "Operating system on which the program runs"},
            {"1EnvTb2", "Character-set identifier this application uses"},
            {"1EnvTb6", "Version of CandleNet eBP this application uses"},

//
// Cost Tab
//
            {"1CstTb1", "Cost scale used to determine business element route order"},

//
// Route Record Tab
//
            {"1IDRRETb0", "Use this profile to define default values for this client"},
            {"1IDRRETb1", "Use this profile to define default values for this business element"},
            {"1IDRRETb2", "Use this profile to define default values for this bridge"},
            {"1IDRRETb3", "Use this profile to define default values for this node"},
            {"1IDRRETb4", "Route to this object"},
            {"1IDRRETb5", "Indicates ability to handle confirmation (COA, COD) messages"},

//
// Propagate Record Tab
//
            {"1PpgTb0", "Field Name"},
            {"1PpgTb1", "Propagate Value"},
            {"1PpgTb5", "Propagate All"},
            {"1PpgTb6", "Propagate None"},
            {"1PpgTb7", "Mark all fields for propagation"},
            {"1PpgTb8", "Mark no fields for propagation"},
            {"1PpgTbA", "Force propagation"},
            {"1PpgTbB", "Replace fields in target record with selected profile field values"},

//
// Dialog Buttons
//
            {"ROM.CTL.000000", new kbxAcceleratorString(OK, 79)},
            {"kbxStanzaTabDialog104", "Accept the changes"},
            {"ROM.CTL.000001", new kbxAcceleratorString(CANCEL, 67)},
            {"kbxStanzaTabDialog108", "Close the window"},
            {"ROM.CTL.000002", new kbxAcceleratorString(HELP, 72)},
            {"kbxStanzaTabDialog112", HELP_TIP},

//
// eBP Business Service Properties page tabs
//
            {"1BSDlg0", HELP},
            {"1BSDlg1", TAB_ID},
            {"1BSDlg2", "Appl Mgt"},
            {"1BSDlg3", "Components"},
            {"1BSDlg5", "Available Business Components"},
            {"1BSDlg6", "Selected Business Components"},

            {"1BSDlg4", "eBP Business Service Properties"},

//
// eBP Business Component Properties page tabs
//
            {"1BCDlg0", HELP},
            {"1BCDlg1", TAB_ID},
            {"1BCDlg2", "Msg Desc"},
            {"1BCDlg3", "Elements"},

            {"1BCDlg4", "eBP Business Component Properties"},

            {"1BCDlg5", "Available Business Elements"},
            {"1BCDlg6", "Selected Business Elements"},
            {"1BCDlg7", "Available Msg Descriptors"},
            {"1BCDlg8", "Selected Msg Descriptors"},

//
// eBP Audit Properties page tabs
//
            {"1AudDlg2", HELP},
            {"1AudDlg4", TAB_ID},
            {"1AudDlg6", "Options"},

            {"1AudDlg8", "eBP Audit Properties"},

//
// eBP Startup Properties page tabs
//
            {"1StrDlg0", HELP},
            {"1StrDlg1", TAB_ID},
            {"1StrDlg2", "Startup Elements"},

            {"1StrDlg3", "eBP Startup Properties"},

            {"1StrDlg4", "Available Elements/Bridges"},
            {"1StrDlg5", "Selected Elements/Bridges"},

//
// eBP Client Properties page tabs
//
            {"kbxClientDialog0", HELP},
            {"kbxClientDialog1", TAB_ID},
            {"kbxClientDialog2", "Inline Services"},
            {"kbxClientDialog3", "Network"},
            {"kbxClientDialog4", "Message List"},

            {"kbxClientDialog5", "eBP Client Properties"},

            {"kbxClientDialog6", "Available Msg Descriptors"},
            {"kbxClientDialog7", "Selected Msg Descriptors"},

            {"kbxClientDialog8", "Appl Mgt"},
            {"kbxClientDialog9", "Environment"},

            {"kbxClientDialog10", "TIB/Rendezvous"},

//
// eBP Bridge Properties page tabs
//
            {"1BrgDlg0", HELP},
            {"1BrgDlg1", TAB_ID},
            {"1BrgDlg2", "Network"},
            {"1BrgDlg6", "Output Transport"},
            {"1BrgDlg3", "Inline Services"},

            {"1BrgDlg4", "eBP Bridge Properties"},

            {"1BrgDlg5", "Appl Mgt"},
            {"1BrgDlg7", "Startup Options"},
            {"1BrgDlg9", "Environment"},
            {"1BrgDlg8", "Trans Ctrl"},

            {"1BrgDlg10", "TIB/Rendezvous"},

//
// eBP Business Element Properties page tabs
//
            {"kbxBusinessElementDialog0", HELP},
            {"kbxBusinessElementDialog1", TAB_ID},
            {"kbxBusinessElementDialog2", "Inline Services"},

            {"kbxBusinessElementDialog3", "eBP Business Element Properties"},

            {"kbxBusinessElementDialog4", "Network"},
            {"kbxBusinessElementDialog8", "Cost"},
            {"kbxBusinessElementDialog5", "Appl Mgt"},
            {"kbxBusinessElementDialog6", "Startup Options"},
            {"kbxBusinessElementDialog7", "Environment"},

            {"kbxBusinessElementDialog9", "TIB/Rendezvous"},

//
// Generic Field Text
//
            {"BSP.CTL.000001", "Name"},
            {"BSP.TIP.000001", "Name of this Fork record"},

            {"BSP.CTL.000002", "Business Flow"},
            {"BSP.TIP.000002", "cn= node in the distinguished name"},

//
// Network Tab
//
            {"kbxNetworkTab0", "Transport Options"},
            {"kbxNetworkTab1", "Dynamic Queues"},

            {"kbxNetworkTabA", "Messaging transport for this object"},

            {"kbxNetworkTab2", "Use default queue manager on this machine"},
            {"kbxNetworkTab3", "MQSeries queue manager"},
            {"kbxNetworkTabB", "MSMQ host name"},
            {"kbxNetworkTabC", "TIB/Rendezvous UDP service"},
            {"kbxNetworkTabD", "TIB/Rendezvous local or remote daemon"},
            {"kbxNetworkTabE", "TIB/Rendezvous message destination ID"},
            {"kbxNetworkTab4", "Application queue name"},
            {"kbxNetworkTab5", "Transport subnet ID"},
            {"kbxNetworkTabG", "TIB/Rendezvous host name or IP address"},

            {"kbxNetworkTab6", "Error profile for error handling"},
            {"kbxNetworkTab7", "Do not delete dynamic queues"},
            {"kbxNetworkTab8", "Time before dynamic queue expires"},
            {"kbxNetworkTab9", "Indicates a non-eBP application"},

            {"kbxNetworkTabF", "7500"},

//
// Output Transport tab
//
            {"kbxOutputTransportTab0", "New"},
            {"kbxOutputTransportTab1", "Add a new subnet to the list"},
            {"kbxOutputTransportTab2", "Delete"},
            {"kbxOutputTransportTab3", "Delete the selected subnet from the list"},
            {"kbxOutputTransportTab4", "eBP Subnet ID"},
            {"kbxOutputTransportTab5", "Transport Type"},
            {"kbxOutputTransportTab6", "Subnets accessible through this bridge"},
            {"kbxOutputTransportTab7", "Empty Subnet ID"},
            {"kbxOutputTransportTab8", "Empty Transport Value for {0}"},
            {"kbxOutputTransportTab9", "Output subnet ID"},
            {"kbxOutputTransportTabA", "Output transport type"},

//
// Transaction Control tab
//
            {"kbxTransactionControlTab1", "Number of messages this bridge can forward in a batch"},
            {"kbxTransactionControlTab2", "Time (milliseconds) before bridge commits current batch"},
            {"kbxTransactionControlTab3", "Number of roll-backs allowed before message is treated as an error"},
            {"kbxTransactionControlTab0", "Type of transaction control"},
            {"kbxTransactionControlTab4", "MQSeries queue manager acting as global transaction coordinator"},

//
// Inline Services tab
//
            {"kbxInlineServiceTab100", "Non-eBP inline services used by this object"},
            {"kbxInlineServiceTab104", "Add a new inline service to the list"},
            {"kbxInlineServiceTab108", "Delete the selected inline service from the list"},
            {"kbxInlineServiceTab110", "Empty Inline Service Value"},
            {"kbxInlineServiceTab112", "The name {0} is already used as an eBP Inline Service"},

            {"kbxInlineServiceTab114", "Enable Message Conversion"},
            {"kbxInlineServiceTab116", "Use XML message conversion"},

            {"kbxInlineServiceTab118", "Enable Get-and-Put Compression"},
            {"kbxInlineServiceTab120", "Use eBP bi-directional compression"},

            {"kbxInlineServiceTab122", "Enable Get-only Compression"},
            {"kbxInlineServiceTab124", "Uncompresses incoming compressed messages"},

            {"kbxInlineServiceTab126", "Move Inline Service up within list"},
            {"kbxInlineServiceTab128", "Move Inline Service down within list"},

//
// eBP Dictionary Properties page tabs
//
            {"1DctDlg2", HELP},
            {"1DctDlg4", TAB_ID},
            {"1DctDlg6", "Name/Value Pairs"},

            {"1DctDlg8", "Dictionary Properties"},

//
// eBP Message Descriptor Properties page tabs
//
            {"1MDDlg2", HELP},
            {"1MDDlg4", TAB_ID},
            {"1MDDlg6", "Options"},
            {"1MDDlg8", "Appl Mgt"},

            {"1MDDlg0", "eBP Message Descriptor Properties"},

            {"1MOTb0", "Encryption"},
            {"1MOTb2", "Authentication"},
            {"1MOTb4", "Binary"},
            {"1MOTb6", "String"},
            {"1MOTb8", "Message Options"},
            {"1MOTbA", "Message Type"},

//
// Startup Options tab
//
            {"kbxStartupOptionsTab5", "Maximum instances allowed to execute concurrently"},
            {"kbxStartupOptionsTab6", "Minimum instances allowed to execute concurrently"},
            {"kbxStartupOptionsTab0", "Location of the executable file"},
            {"kbxStartupOptionsTab1", "Startup parameters for the executable program"},
            {"kbxStartupOptionsTab2", "Start this program at system start up"},
            {"kbxStartupOptionsTab3", "CICS subsystem type"},
            {"kbxStartupOptionsTab4", "CICS subsystem name"},
            {"kbxStartupOptionsTab7", "Instances: minimum cannot be greater than maximum"},

//
// eBP Subnet Utilities Properties page tabs
//
            {"1SUDlg0", HELP},
            {"1SUDlg1", TAB_ID},
            {"1SUDlg2", "Transformation"},
            {"1SUDlg3", "Error"},
            {"1SUDlg4", "eBP Subnet Utilities Properties"},

            {"1SUDlg5", "Transformation Business Service"},
            {"1SUDlg6", "Exception Management Service"},
            {"1SUDlg7", "Error Profile"},

            {"1SUIDTb2", "Transport Type"},
            {"1SUIDTb4", "Messaging transport"},
            {"1SUIDTb6", "ID cannot contain an '@'."},

//
// Inline Service Attribute text
//
            {"kbxInlineServiceAttr0", "Candle Inline Services"},
            {"kbxInlineServiceAttr1", "    MQSeries ILS"},
            {"kbxInlineServiceAttr2", "    MQSeries Client ILS"},
            {"kbxInlineServiceAttr3", "    MSMQ ILS"},
            {"kbxInlineServiceAttr4", "    BEA MessageQ ILS"},
            {"kbxInlineServiceAttr5", "    TIB/Rendezvous ILS"},
            {"kbxInlineServiceAttr6", "    Log By File ILS"},
            {"kbxInlineServiceAttr7", "    Log By Queue ILS"},
            {"kbxInlineServiceAttr8", "    App Mgr ILS"},
            {"kbxInlineServiceAttr9", "    XML ILS"},
            {"kbxInlineServiceAttrA", "    Get-and-Put Compression ILS"},
            {"kbxInlineServiceAttrB", "    Get-only Compression ILS"},
            {"kbxInlineServiceAttrC", "    ASCII-EBCDIC ILS"},
            {"kbxInlineServiceAttrD", "Enabled"},
            {"kbxInlineServiceAttrE", "Disabled"},
            {"kbxInlineServiceAttrF", "Additional Inline Services"},



//
// Subnetworks Popup Menu text
//
            {"1SRPlg2", "Subnetworks"},

//
// Directory Services Popup Menu text
//
            {"1DirSvcPlg2", "Directory Services"},
            {"1DirOrgPlg2", "Directory Organization"},

//
// Namespace icon & error text
//
            {"1NSPlg2", "Namespace"},
            {"1NSPlg3", "Invalid symbol \"{0}\""},

//
// Namespace Child Text
//
            {"1NSDlg2", TAB_ID},
            {"1NSDlg4", "eBP Namespace"},

            {"kbxNamespaceIDTab0", ". Invalid symbol \"{0}\""},

//
// Application Management Icon text
//
            {"1AMRPlg2", "Application Management"},

//
// Building Block Namespace Popup Menu text
//
            {"1BBsRtPlgn2", "Building Blocks"},

//
// Audit Namespace Icon text
//
            {"1AudPlg2", "Audit"},

//
// Bridge Namespace Icon text
//
            {"1BrgPlg2", "Bridge"},

//
// Business Component Namespace Icon text & error text
//
            {"1BCPlg2", "Business Component"},
            {"1BCPlg4", "Error during paste, Unable to add Business Component to parental Service.  "},
            {"1BCPlg6", "Error during rename, Unable to rename Business Component within parental Service.  "},
            {"kbxOrderedBCListAttr001", "Unable to Parse "},

//
// Business Element Namespace Icon text & error text
//
            {"kbxBusinessElementPlugIn2", "Business Element"},
            {"kbxBusinessElementPlugIn4", "Error during paste, Unable to add Business Element to parental Component.  "},
            {"kbxBusinessElementPlugIn6", "Error during rename, Unable to rename Business Element within parental Component.  "},

//
// Business Service Namespace Icon text
//
            {"1BSPlg2", "Business Service"},

//
// Client Namespace Icon text
//
            {"1ClntPlg2", "Client"},

//
// Dictionary Namespace Icon text
//
            {"1DctPlg2", "Dictionary"},

//
// LDAP Server Namespace Icon text
//
            {"1LdPlg2", "Ldap Server"},

//
// Location Namespace Icon text & error text
//
            {"kbxLocationPlugIn0", "Location"},
            {"kbxLocationPlugIn1", "You cannot rename the parent portion of the Location name."},
            {"kbxLocationPlugIn2", "Cannot paste Location {0} underneath itself."},


//
// Message Descriptors Namespace Icon text
//
            {"kbxMessageDescriptionPlugIn2", "Message Descriptor"},

//
// Startup Namespace Icon text
//
            {"1StrPlg2", "Startup"},

//
// Subnet Utilities Namespace Icon text
//
            {"1SUPlg2", "Subnet Utilities"},

//
// Node Namespace Icon text
//
            {"1NdPlg2", "Node"},

//
// Dialog Tab Text
//
            {"1LdDlg2", HELP},
            {"1LdDlg4", TAB_ID},
            {"1LdDlg6", "Options"},
            {"1LdDlg8", "eBP LDAP Server Properties"},
            {"1LdDlg0", "Business Element"},

            {"1LdSrvTb0", "Host Name"},
            {"1LdSrvTb1", "Machine running the LDAP server"},
            {"1LdSrvTb2", "Description"},
            {"1LdSrvTb3", "Description of the LDAP server"},
            {"1LdSrvTb4", "Port"},
            {"1LdSrvTb5", "Port number the LDAP server uses"},
            {"1LdSrvTb6", "Name"},

            {"1LdSOpTb0", "Type"},
            {"1LdSOpTb1", "Master"},
            {"1LdSOpTb2", "Replica"},
            {"1LdSOpTb3", "Status"},
            {"1LdSOpTb4", "On"},
            {"1LdSOpTb5", "Off"},
            {"1LdSOpTb6", "Initialize"},
            {"1LdSOpTb7", "Type of server"},
            {"1LdSOpTb8", "Status of server"},

//
// LDAP Server Tab Text
//
            {"1LdStz2", "eBP DN"},
            {"1LdStz4", "Type"},

//
// Subnet Utilities Tab Text
//
            {"1SUStz2", "Transformation Business Service"},
            {"1SUStz4", "Exception Management Service"},
            {"1SUStz6", "Error Profile"},

//
// Plug-in package index text
//
            {"1PIPTb2", "PlugIn Package Index"},
            {"1PIPTb4", "PlugIn Package Index Class Name"},

//
// Profiles Namespace Icon text
//
            {"1PRtPlg2", "Profiles"},

//
// Get Profile Namespace Icon text
//
            {"1PGtPlg2", "Get Profile"},

//
// Business Element Profile Namespace Icon text
//
            {"1PBePlg2", "Business Element Profile"},

//
// Bridge Profile Namespace Icon text
//
            {"1PBrgPlg2", "Bridge Profile"},

//
// Client Profile Namespace Icon text
//
            {"1PClntPlg2", "Client Profile"},

//
// Node Profile Namespace Icon text
//
            {"1PNdPlg2", "Node Profile"},

//
// eBP Business Element Profile Properties page tabs
//
            {"kbxProfileBusinessElementDialog1", "eBP Business Element Profile Properties"},
            {"kbxProfileBusinessElementDialog2", "Propagate"},
            {"kbxProfileBusinessElementDialog3", "TIB/Rendezvous"},

//
// Bridge Profile Properties page tabs
//
            {"kbxProfileBridgeDialog0", "eBP Bridge Profile Properties"},
            {"kbxProfileBridgeDialog1", "Propagate"},
            {"kbxProfileBridgeDialog2", "TIB/Rendezvous"},

//
// Client Profile Properties page tabs
//
            {"kbxProfileClientDialog0", "eBP Client Profile Properties"},
            {"kbxProfileClientDialog1", "Propagate"},
            {"kbxProfileClientDialog2", "TIB/Rendezvous"},

//
// Get Profile Properties Dialog
//
            {"1PGtDlg0", HELP},
            {"1PGtDlg1", TAB_ID},
            {"1PGtDlg2", "Get Options"},
            {"1PGtDlg3", "Get Control"},
            {"1PGtDlg4", "Error"},
            {"1PGtDlg5", "Profile Type"},

            {"1PGtDlg6", "eBP Get Profile Properties"},

            {"1PGtDlg7", "Transaction Type"},
            {"1PGtDlg8", "Error Profile"},

//
// Get Control Tab text
//
            {"1PGtCtrTb0", "Wait"},
            {"1PGtCtrTb1", "Null (Not Used)"},
            {"1PGtCtrTb2", "Forever"},
            {"1PGtCtrTb3", "In Milliseconds"},
            {"1PGtCtrTb4", "None"},
            {"1PGtCtrTb5", "Local"},
            {"1PGtCtrTb6", "You must enter a value for "},
            {"1PGtCtrTb7", " before proceeding."},
            {"1PGtCtrTb9", "Time to wait before cancelling Get operation"},
            {"1PGtCtrTbA", "Specifies how and whether to convert subject style"},

//
// Pub/Sub Style text
//
            {"1PGtCtrTb8", "Pub/Sub Style"},
            {"kbxProfilePubSubStyleEnumAttr10", "Pub/Sub Style"},
            {"kbxProfilePubSubStyleEnumAttr20", "Null"},
            {"kbxProfilePubSubStyleEnumAttr30", "MQSeries"},
            {"kbxProfilePubSubStyleEnumAttr40", "TIB"},
            {"kbxProfilePubSubStyleEnumAttr50", "eBP"},

//
// Get Options Tab text
//
            {"1PGtOpTb1", "Use Message ID"},
            {"1PGtOpTb2", "Use Correlation ID"},
            {"1PGtOpTb3", "Allow Native Messages"},
            {"1PGtOpTb4", "Automatically Allocate Buffer"},
            {"1PGtOpTb5", "Wait"},
            {"1PGtOpTb6", "No Notify On Error"},
            {"1PGtOpTb7", "No Error Mgmt Service"},
            {"1PGtOpTb8", "Use Signal (MVS Only)"},
            {"1PGtOpTb9", "Terminate Supported"},
            {"1PGtOpTbA", "Suppress Error Profile"},
            {"1PGtOpTbB", "Theme Reuse"},
            {"1PGtOpTbC", "Use Existing Theme"},
            {"1PGtOpTbD", "Use Any Theme"},
            {"1PGtOpTbE", "Not Used"},
            {"1PGtOpTbF", "Get Message From Queue"},
            {"1PGtOpTbG", "Browse First"},
            {"1PGtOpTbH", "Browse Next"},
            {"1PGtOpTbI", "Browse Same"},
            {"1PGtOpTbJ", "Read Last Browsed"},
            {"1PGtOpTbK", "Read Next"},
            {"1PGtOpTbL", "Theme Retention"},
            {"1PGtOpTbM", "Retain Theme after Get"},
            {"1PGtOpTbN", "Close Theme after Get"},
            {"1PGtOpTbO", "Always Use"},
            {"1PGtOpTbP", "Never Use"},
            {"1PGtOpTbQ", "Let Application Decide"},
            {"1PGtOpTbR", "Option"},
            {"1PGtOpTbS", "Value"},
            {"1PGtOpTbT", "Use Directory"},
            {"1PGtOpTbU", "Use Selected"},
            {"1PGtOpTb0", "Profile Type"},
            {"1PGtOpTbV", "Defines when to use profile values"},
            {"1PGtOpTbW", "Processing options for Get operations"},
            {"1PGtOpTbX", "How or whether to reuse theme when processing messages"},
            {"1PGtOpTbY", "Defines eBP behavior when getting messages from a queue"},
            {"1PGtOpTbZ", "How or whether to retain theme when processing messages"},

//
// Get Profile Tab Text
//
            {"1PGtStz0", "Wait Length"},
            {"1PGtStz1", "Error Profile"},
            {"1PGtStz2", "Transaction Type"},
            {"1PGtStz3", "Get Options"},
            {"1PGtStz4", "Mask"},
            {"1PGtStz5", "Pub/Sub Style"},

//
// Put Profile Namespace Icon
//
            {"1PPtPlg2", "Put Profile"},

//
// Put Profile Properties Dialog
//
            {"1PPtDlg0", HELP},
            {"1PPtDlg1", TAB_ID},
            {"1PPtDlg2", "Put Options"},
            {"1PPtDlg3", "Message Overrides"},
            {"1PPtDlg4", "Error"},
            {"1PPtDlg5", "Put Control"},
            {"1PPtDlg6", "Profile Type"},

            {"1PPtDlg7", "eBP Put Profile Properties"},

            {"1PPtDlg8", "Error Profile"},
            {"1PPtDlg9", "Transaction Type"},

//
// Message Overrides Tab text
//
            {"1PPtMsgOvTb0", "Format"},
            {"1PPtMsgOvTb1", "Null (Not Used)"},
            {"1PPtMsgOvTb2", "By Number"},
            {"1PPtMsgOvTb3", "By Name"},
            {"1PPtMsgOvTb4", "Encoding"},
            {"1PPtMsgOvTb5", "1 - Reversed"},
            {"1PPtMsgOvTb6", "0 - Normal"},
            {"1PPtMsgOvTb7", "Persistence"},
            {"1PPtMsgOvTb8", "Yes"},
            {"1PPtMsgOvTb9", "No"},
            {"1PPtMsgOvTbA", "Expire"},
            {"1PPtMsgOvTbB", "Never"},
            {"1PPtMsgOvTbC", "In Seconds"},
            {"1PPtMsgOvTbD", "Pub/Sub Options"},
            {"1PPtMsgOvTbE", "Publish"},
            {"1PPtMsgOvTbF", "Subscribe"},
            {"1PPtMsgOvTbG", "UnSubscribe"},
            {"1PPtMsgOvTbH", "None"},
            {"1PPtMsgOvTbI", "Pub/Sub Subject"},
            {"1PPtMsgOvTbJ", "Message Name"},
            {"1PPtMsgOvTbK", "Codepage"},
            {"1PPtMsgOvTbL", "Feedback"},
            {"1PPtMsgOvTbM", "Priority"},
            {"1PPtMsgOvTbN", "Format By Name"},
            {"1PPtMsgOvTbO", "Forever"},
            {"1PPtMsgOvTbP", "You must enter a valid value for "},
            {"1PPtMsgOvTbQ", " before proceeding."},
            {"1PPtMsgOvTbR", "Message descriptor identification"},
            {"1PPtMsgOvTbS", "Type of encoding to use for translation"},
            {"1PPtMsgOvTbT", "Whether to use message persistence"},
            {"1PPtMsgOvTbU", "Defines when messages expire"},
            {"1PPtMsgOvTbV", "Options for publish/subscribe applications"},
            {"1PPtMsgOvTbW", "Published or subscribed subject name"},
            {"1PPtMsgOvTbX", "Message name used by application management"},
            {"1PPtMsgOvTbY", "Whether the message requires a codepage"},
            {"1PPtMsgOvTbZ", "Numeric value defined by applications using this put profile record"},
            {"1PPtMsgOvTb10", "Whether messages use priority attribute"},

            {"1PPtMsgOvTb11", "Pub/Sub Style"},
            {"1PPtMsgOvTb12", "Whether to convert publish/subscribe subject style"},

            {"1PPtMsgOvTb13", "NONE"},
            {"1PPtMsgOvTb14", "MQSeries"},
            {"1PPtMsgOvTb15", "TIB"},
            {"1PPtMsgOvTb16", "eBP"},

//
// ResourceRec | InlineService Tab Text
//
            {"1RRStz1", "Error Profile"},
            {"1RRStz2", "Inline Service"},
            {"1RRStz3", "Performance Interval"},
            {"1RRStz4", "Audit Object"},
            {"1RRStz5", "Primary Log Queue"},
            {"1RRStz6", "Primary Log File"},
            {"1RRStz7", "Alerts"},
            {"1RRStz8", "Blocking"},
            {"1RRStz9", "Transfer Size"},
            {"1RRStzA", "Retain Interval"},
            {"1RRStzB", "Connection Type"},

//
// Service Startup Tab Text
//
            {"1RSStz0", "In Service"},
            {"1RSStz1", "Executable File Name"},
            {"1RSStz2", "Parameters"},
            {"1RSStz3", "Max Instances"},
            {"1RSStz4", "Min Instances"},
            {"1RSStz5", "Enable Auto-Start"},
            {"1RSStz6", "Enable Auto Availability Checking"},
            {"1RSStz7", "Subsystem ID"},
            {"1RSStz8", "Temporary Availability"},

//
// Audit Object Column Headers
//
            {"Log Messages for Replay", "Log Messages for Replay"},
            {"Log GET Operations", "Log GET Operations"},
            {"Log PUT Operations", "Log PUT Operations"},
            {"Number of Bytes to Log", "Number of Bytes to Log"},
            {"Unlimited", "Unlimited"},
            {"Audit Flag", "Audit Flag"},

//
// Bridge Tab Text
//
            {"1BrgStz0", "Output Transport"},
            {"1BrgStz1", "Max Batch Count"},
            {"1BrgStz2", "Max Batch Time"},
            {"1BrgStz3", "Max Rollback"},
            {"1BrgStz4", "Transaction Control"},
            {"1BrgStz5", "Transaction Coordinator"},

//
// Business Element Tab Text
//
            {"1BEStz0", "Cost Class"},
            {"1BEStz1", "Native Application"},
            {"1BEStz2", "Codepage"},
            {"1BEStz3", "Confirmation"},

//
// Business Service Tab Text
//
            {"1BSStz2", "Audit Object"},
            {"1BSStz4", "In-Flight"},
            {"1BSStz6", "Business Component"},

//
// Client Tab Text
//
            {"1ClntStz0", "Expiry Interval"},
            {"1ClntStz1", "Never Expire"},
            {"1ClntStz2", "In-Flight"},
            {"1ClntStz3", "ETE Messages"},
            {"1ClntStz4", "Unlimited ETE Messages"},
            {"1ClntStz5", "In-Flight Messages"},
            {"1ClntStz6", "Unlimited In-Flight Messages"},
            {"1ClntStz7", "Message Description"},
            {"1ClntStz8", "Codepage"},
            {"1ClntStz9", "Confirmation"},

//
// Message Descriptor Tab Text
//
            {"1MDStz2", "Audit Object"},
            {"1MDStz8", "In-Flight"},
            {"1MDStz4", "Encryption"},
            {"1MDStz6", "Authentication"},

//
// Node Tab Text
//

            {"1NdStz10", "Default MQSeries Queue Mgr"},
            {"1NdStz12", "MQSeries Model Queue"},
            {"1NdStz16", "Node Key"},
            {"1NdStz20", "Transport Queue Names"},
            {"1NdStz22", "Transport Handle Flush"},
            {"1NdStz24", "Directory Cache Size"},
            {"1NdStz26", "Directory Cache Flush"},
            {"1NdStz28", "Routing Cache Flush"},
            {"1NdStz30", "Bridge Cache Flush"},
            {"1NdStz32", "Max Route Cache Entries"},
            {"1NdStz34", "Persistent Search"},
            {"1NdStz36", "System Log Info"},
            {"1NdStz38", "Default EMS"},
            {"1NdStz40", "Error Log File"},
            {"1NdStz42", "Exception Message Queue"},
            {"1NdStz44", "Trace Entry Count"},
            {"1NdStz46", "Trace Dump Info"},
            {"1NdStz48", "Trace Directory"},
            {"1NdStz50", "NLS Directory"},
            {"1NdStz52", "Max Applications"},
            {"1NdStz54", "Transfer Size"},
            {"1NdStz56", "Directory Check Interval"},
            {"1NdStz58", "ETE Days"},
            {"1NdStz60", "ETE Entries"},
            {"1NdStz62", "ETE Active"},
            {"1NdStz64", "ETE Complete"},
            {"1NdStz66", "Location"},
            {"1NdStz68", "HTTP Proxy"},
            {"1NdStz70", "Log Size"},
            {"1NdStz72", "Log Number"},
            {"1NdStz74", "Log Prefix"},
            {"1NdStz76", "TIB Queue Time"},
            {"1NdStz78", "TIB Queue Depth"},
            {"1NdStz80", "TIB Queue Storage"},

            {"1NdDlg0", "eBP Node Properties"},
            {"1NdDlg1", TAB_ID},
            {"1NdDlg2", "Network"},
            {"1NdDlg3", "Cache"},
            {"1NdDlg4", "Exchange Connector"},
            {"1NdDlg5", "Appl Mgt"},
            {"1NdDlg6", "Audit Logging"},

//
// Put Profile Tab Text
//
            {"1PPtStz0", "Transaction Type"},
            {"1PPtStz1", "Format"},
            {"1PPtStz2", "Format By Name"},
            {"1PPtStz3", "Format Name"},
            {"1PPtStz4", "Encoding"},
            {"1PPtStz5", "Persistence"},
            {"1PPtStz6", "Expire"},
            {"1PPtStz7", "Never"},
            {"1PPtStz8", "Codepage"},
            {"1PPtStz9", "Feedback"},
            {"1PPtStzA", "Priority"},
            {"1PPtStzB", "Error Profile"},
            {"1PPtStzC", "Put Options"},
            {"1PPtStzD", "Mask"},
            {"1PPtStzE", "Pub/Sub Subject"},
            {"1PPtStzF", "Message Name"},

//
// Startup Tab Text
//
            {"1StrStz0", "Business Element"},
            {"1StrStz2", "Bridge"},
            {"1StrStz4", "Machine Name"},

//
// Error Profile Namespace Icon text
//
            {"1PErPlg2", "Error Profile"},



//
// Special Error Profile Dialog Tab text
//
            {"1PErDlg0", HELP},
            {"1PErDlg1", TAB_ID},
            {"1PErDlg2", "Options"},
            {"1PErDlg3", "EMS Services"},

            {"1PErDlg4", "eBP Error Profile Properties"},

            {"1PErDlg5", "EMS Service"},
            {"1PErDlg6", "EMS API Profile"},
            {"1PErDlg7", "Notify API Profile"},

            {"1PErStz0", "EMS Service"},
            {"1PErStz1", "EMS API Profile"},
            {"1PErStz2", "Notify API Profile"},
            {"1PErStz3", "Customized Actions"},
            {"1PErStz4", "eBP Configuration Flags"},
            {"1PErStz5", "Message Flags"},
            {"1PErStz6", "Error Flags"},
            {"1PErStz7", "System Configuration Flags"},
            {"1PErStz8", "Time Flags"},
            {"1PErStz9", "Max Message Length"},

            {"1PErOpTb00", "Action Flags"},
            {"1PErOpTb01", "No Action"},
            {"1PErOpTb02", "Default Action"},
            {"1PErOpTb03", "Customized Action"},
            {"1PErOpTb04", "Customized Actions"},
            {"1PErOpTb05", "Notify"},
            {"1PErOpTb06", "Log"},
            {"1PErOpTb07", "EMS"},
            {"1PErOpTb08", "Reset"},
            {"1PErOpTb09", "Alert"},
            {"1PErOpTb0A", "EMS Raw"},
            {"1PErOpTb0B", "eBP Configuration Flags"},
            {"1PErOpTb0C", "Name"},
            {"1PErOpTb0D", "Type"},
            {"1PErOpTb0E", "Application Queue"},
            {"1PErOpTb0F", "Component"},
            {"1PErOpTb0G", "Service"},
            {"1PErOpTb0H", "Node"},
            {"1PErOpTb0I", "Message Flags"},
            {"1PErOpTb0J", "Message"},
            {"1PErOpTb0K", "Workflow"},
            {"1PErOpTb0L", "Error Flags"},
            {"1PErOpTb0M", "Error"},
            {"1PErOpTb0N", "Call Type"},
            {"1PErOpTb0P", "Target Queue"},
            {"1PErOpTb0Q", "Max Msg Length"},
            {"1PErOpTb0S", "System Configuration Flags"},
            {"1PErOpTb0T", "Environment"},
            {"1PErOpTb0U", "Domain"},
            {"1PErOpTb0V", "User ID"},
            {"1PErOpTb0W", "Program Name"},
            {"1PErOpTb0X", "PID"},
            {"1PErOpTb0Y", "TID"},
            {"1PErOpTb0Z", "Time Flags"},
            {"1PErOpTb10", "Time"},
            {"1PErOpTb11", "Error processing options"},
            {"1PErOpTb12", "Customized error processing options"},
            {"1PErOpTb13", "LDAP configuration information to include in error data"},
            {"1PErOpTb14", "Log message contents or workflow information"},
            {"1PErOpTb15", "Type of error information to log"},
            {"1PErOpTb16", "Maximum bytes allowed in error log or alert"},
            {"1PErOpTb17", "System configuration information to include in error data"},
            {"1PErOpTb18", "Log the time the error was reported"},
            {"1PErOpTb19", "At least one message flag selection"},

//
// Attribute Choice text
//
            {"1RsOAtt0", "Use Message ID"},
            {"1RsOAtt1", "Use Correlation ID"},
            {"1RsOAtt2", "Allow Native Messages"},
            {"1RsOAtt3", "Automatically Allocate Buffer"},
            {"1RsOAtt4", "Wait"},
            {"1RsOAtt5", "No Notify On Error"},
            {"1RsOAtt6", "No Error Mgmt Service"},
            {"1RsOAtt7", "Use Signal (MVS Only)"},
            {"1RsOAtt8", "Terminate Supported"},
            {"1RsOAtt9", "Suppress Error Profile"},
            {"1RsOAttA", "Use Existing Theme"},
            {"1RsOAttB", "Use Any Theme"},
            {"1RsOAttC", "Not Used"},
            {"1RsOAttD", "Let Application Decide"},
            {"1RsOAttE", "Retain Theme after Get"},
            {"1RsOAttF", "Close Theme after Get"},
            {"1RsOAttG", "Browse First"},
            {"1RsOAttH", "Browse Next"},
            {"1RsOAttI", "Browse Same"},
            {"1RsOAttJ", "Read Last Browsed"},
            {"1RsOAttK", "Read Next"},
            {"1RsOAttL", "Always Use"},
            {"1RsOAttM", "Never Use"},
            {"1RsOAttN", "Theme Reuse"},
            {"1RsOAttO", "Theme Retention"},
            {"1RsOAttP", "Get Message From Queue"},

            {"1WLAtt2", "Wait Length"},
            {"1WLAtt4", "Forever"},

            {"1PPtOpTb1", "Use Message ID"},
            {"1PPtOpTb2", "Use Correlation ID"},
            {"1PPtOpTb3", "Increment Retry Count"},
            {"1PPtOpTb4", "No Transformation"},
            {"1PPtOpTb5", "No Transaction Control"},
            {"1PPtOpTb6", "No Error Management Service"},
            {"1PPtOpTb7", "No Notify On Error"},
            {"1PPtOpTb8", "Free Buffer"},
            {"1PPtOpTb9", "Terminate Supported"},
            {"1PPtOpTbA", "Suppress Error Profile"},
            {"1PPtOpTbB", "Theme Reuse"},
            {"1PPtOpTbC", "Use Existing Theme"},
            {"1PPtOpTbD", "Create New Theme"},
            {"1PPtOpTbE", "Not Used"},
            {"1PPtOpTbF", "Send As"},
            {"1PPtOpTbG", "Datagram"},
            {"1PPtOpTbH", "Notification"},
            {"1PPtOpTbI", "Request and Response"},
            {"1PPtOpTbJ", "Exception Data"},
            {"1PPtOpTbK", "User Data"},
            {"1PPtOpTbL", "Timestamp Data"},
            {"1PPtOpTbM", "System Data"},
            {"1PPtOpTbN", "Error Data"},
            {"1PPtOpTbO", "eBP Data"},
            {"1PPtOpTbP", "Theme Retention"},
            {"1PPtOpTbQ", "Retain Theme after Put"},
            {"1PPtOpTbR", "Close Theme after Put"},
            {"1PPtOpTbS", "Always Use"},
            {"1PPtOpTbT", "Never Use"},
            {"1PPtOpTbU", "Let Application Decide"},
            {"1PPtOpTbV", "Option"},
            {"1PPtOpTbW", "Value"},
            {"1PPtOpTbX", "Use Directory"},
            {"1PPtOpTbY", "Use Selected"},
            {"1PPtOpTb0", "Profile Type"},
            {"1PPtOpTbZ", "Defines when to use profile values"},
            {"1PPtOpTb10", "Processing options for Put operations"},
            {"1PPtOpTb11", "How or whether to reuse theme when processing messages"},
            {"1PPtOpTb12", "Type of message to send"},
            {"1PPtOpTb13", "Type of exception data"},
            {"1PPtOpTb14", "How or whether to retain theme when processing messages"},

            {"1RqOAtt0", "Use Message ID"},
            {"1RqOAtt1", "Use Correlation ID"},
            {"1RqOAtt2", "Increment Retry Count"},
            {"1RqOAtt3", "No Transformation"},
            {"1RqOAtt4", "No Transaction Control"},
            {"1RqOAtt5", "No Error Management Service"},
            {"1RqOAtt6", "No Notify On Error"},
            {"1RqOAtt7", "Free Buffer"},
            {"1RqOAtt8", "Terminate Supported"},
            {"1RqOAtt9", "Suppress Error Profile"},
            {"1RqOAttA", "Use Existing Theme"},
            {"1RqOAttB", "Create New Theme"},
            {"1RqOAttC", "Not Used"},
            {"1RqOAttD", "Let Application Decide"},
            {"1RqOAttE", "Retain Theme after Put"},
            {"1RqOAttF", "Close Theme after Put"},
            {"1RqOAttG", "Datagram"},
            {"1RqOAttH", "Notification"},
            {"1RqOAttI", "Request and Response"},
            {"1RqOAttJ", "User Data"},
            {"1RqOAttK", "Timestamp Data"},
            {"1RqOAttL", "System Data"},
            {"1RqOAttM", "Error Data"},
            {"1RqOAttN", "eBP Data"},
            {"1RqOAttO", "Always Use"},
            {"1RqOAttP", "Never Use"},
            {"1RqOAttQ", "Theme Reuse"},
            {"1RqOAttR", "Theme Retention"},
            {"1RqOAttS", "Send As"},
            {"1RqOAttT", "Exception Data"},
            {"1RqOAttU", "Enabled"},
            {"1RqOAttV", "Disabled"},

            {"1CFlgAtt0", "Notify"},
            {"1CFlgAtt1", "EMS"},
            {"1CFlgAtt2", "Alert"},
            {"1CFlgAtt3", "Log"},
            {"1CFlgAtt4", "Reset"},
            {"1CFlgAtt5", "EMS Raw"},
            {"1CFlgAtt6", "No Action"},
            {"1CFlgAtt7", "Default Action"},
            {"1CFlgAtt8", "Action Flags"},

            {"1RCFAtt0", "Name"},
            {"1RCFAtt1", "Type"},
            {"1RCFAtt2", "Application Queue"},
            {"1RCFAtt3", "Component"},
            {"1RCFAtt4", "Service"},
            {"1RCFAtt5", "Node"},

            {"1MFAtt2", "Message"},
            {"1MFAtt4", "Workflow"},

            {"1EFlgAtt2", "Error"},
            {"1EFlgAtt4", "Call Type"},
            {"1EFlgAtt6", "Target Queue"},

            {"1SCFAtt2", "Environment"},
            {"1SCFAtt4", "Domain"},
            {"1SCFAtt6", "User ID"},
            {"1SCFAtt8", "Program Name"},
            {"1SCFAtt0", "PID"},
            {"1SCFAttA", "TID"},

            {"1TFAtt2", "Time"},

//
// Location tab text
//
            {"1IDLocTb0", "Nickname"},
            {"1IDLocTb2", "Nickname for this location record"},
            {"1IDLocTb4", "Child of"},
            {"1IDLocTb6", "Parent location record within the directory hierarchy"},
            {"kbxLocationStanza010", "Nickname"},
            {"kbxLocationDataAttr010", "Location Data"},
            {"kbxLocationStyleEnumAttr010", "Location Style"},
            {"kbxLocationStyleEnumAttr020", "Coordinates"},
            {"kbxLocationStyleEnumAttr030", "Zip Code"},

            {"1LocDlg2", HELP},
            {"1LocDlg4", TAB_ID},
            {"1LocDlg6", "Style"},
            {"1LocDlg0", "Location Properties"},
            {"1LocStyTb0", "Latitude"},
            {"1LocStyTb1", "Latitude portion of global coordinates"},
            {"1LocStyTb2", "Longitude"},
            {"1LocStyTb3", "Longitude portion of global coordinates"},
            {"1LocStyTb4", "US Zip code"},
            {"1LocStyTb5", "Coordinates"},
            {"1LocStyTb6", "Define coordinates of this location"},
            {"1LocStyTb7", "Postal Zip Code"},
            {"1LocStyTb8", "Define the Zip code for this location"},

            {"1PTAtt2", "Profile Type"},
            {"1PTAtt4", "Override"},
            {"1PTAtt6", "Default"},

            {"1PPSAtt2", "Pub/Sub Options"},
            {"1PPSAtt4", "Publish"},
            {"1PPSAtt6", "Subscribe"},
            {"1PPSAtt8", "Unsubscribe"},
            {"1PPSAtt0", "None"},

//
// Name/Value Pairs Tab
//
            {"1DctStz2", "Name/Value Pairs"},

//
// HTTP Proxy Properties page tabs
//
            {"1HtpDlg2", HELP},
            {"1HtpDlg4", TAB_ID},
            {"1HtpDlg6", "Proxy"},

            {"1HtpDlg8", "HTTP Proxy Properties"},

//
// HTTP Proxy Namespace Icon text
//
            {"1HtpPlg2", "HTTP Proxy"},

//
// HTTP Proxy Proxy Tab text
//
            {"1HtpStz2", "Proxy"},

//
// Proxy attribute text
//
            {"1HtpPLAtt2", "Proxy"},

//
// HTTP Proxy Proxy tab
//
            {"kbxHTTPProxyProxyTab0", "New"},
            {"kbxHTTPProxyProxyTab1", "Delete"},

            {"kbxHTTPProxyProxyTab2", "Mask"},
            {"kbxHTTPProxyProxyTab3", "Host"},
            {"kbxHTTPProxyProxyTab4", "Port"},

            {"kbxHTTPProxyProxyTab5", "Mask has an invalid value on row "},
            {"kbxHTTPProxyProxyTab6", "Host has an invalid value on row "},
            {"kbxHTTPProxyProxyTab7", "Port has an invalid value on row "},
            {"kbxHTTPProxyProxyTab8", "The proxy servers"},
            {"kbxHTTPProxyProxyTab9", "TCP/IP mask"},
            {"kbxHTTPProxyProxyTabA", "Proxy server host name"},
            {"kbxHTTPProxyProxyTabB", "Proxy server port number"},
            {"kbxHTTPProxyProxyTabC", "Add a proxy server"},
            {"kbxHTTPProxyProxyTabD", "Delete a proxy server"},

//
// Subnet and queue text
//
            {"1Sbnt0", "Subnet ID"},
            {"1Sbnt2", "Network ID"},
            {"1Sbnt4", "Service"},

            {"1Q0", "Queue Name"},
            {"1Q2", "Subject Name"},

//
// Host Environment
//
            {"1HEAtt0", "Host Environment"},
            {"1HEAtt1", "Windows"},
            {"1HEAtt2", "Unix"},
            {"1HEAtt3", "OS/390"},
            {"1HEAtt4", "AS400"},
            {"1HEAtt5", "VMS"},
            {"1HEAtt6", "Null"},

//
// Performance Control
//
            {"1PCAtt0", "Performance Control"},
            {"1PCAtt2", "None"},
            {"1PCAtt4", "Summary"},
            {"1PCAtt6", "By Business Service"},

//
// eBP Version
//
            {"1RVAtt0", "eBP Version"},

//
// End-To-End Control
//
            {"1ETEAtt0", "End-to-End Control"},
            {"1ETEAtt2", "None"},
            {"1ETEAtt4", "End-to-End"},
            {"1ETEAtt6", "Component Level"},

//
// Transport Type
//
            {"1STT0", "Transport Type"},

//
// Subsystem
//
            {"1SSysAtt0", "Subsystem"},
            {"1SSysAtt2", "None"},
            {"1SSysAtt4", "CICS"},

//
// Transaction Control
//
            {"1TCAtt2", "None"},
            {"1TCAtt4", "Local"},
            {"1TCAtt6", "Global"},
            {"1TCAtt8", "Null (Not Used)"},

//
// Transport Queue Manager Choice
//
            {"1IQMAtt0", "Use Default Queue Manager"},
            {"1IQMAtt2", "Queue Manager"},
            {"1IQMAtt4", "Machine Name"},
            {"1IQMAtt6", "Service"},
            {"1IQMAtt8", "Daemon"},
            {"1IQMAtt10", "Network ID"},
            {"1IQMAtt12", " "},

//
// Access Namespace Icon text
//
            {"1AcsPlg2", "Access"},

//
// eBP Access Properties page tabs
//
            {"1AcsDlg2", HELP},
            {"1AcsDlg4", TAB_ID},
            {"1AcsDlg6", "Record"},

            {"1AcsDlg8", "Access Record Properties"},

//
// Access Tab Text
//
            {"1AcsStz2", "ID"},
            {"1AcsStz4", "Password"},
            {"1AcsStz6", "eBP Root"},
            {"1AcsStz8", "Replica Type"},
            {"1AcsITb0", "Host Name"},
            {"1AcsITb1", "Name of machine where this directory resides"},
            {"1AcsITb2", "Description"},
            {"1AcsITb3", "Description of this record"},
            {"1AcsITb4", "Port"},
            {"1AcsITb5", "Directory server port number"},
            {"1AcsITb6", "Name"},

//
// Tab Text for objects
//
            {"1PBrgStz0", "Profile Fields"},
            {"1PBeStz2", "Profile Fields"},
            {"1PClntStz0", "Profile Fields"},
            {"1PrNdStz0", "Profile Fields"},

//
// eBP Node Profile Properties Dialog
//
            {"kbxProfileNodeDialog0", "eBP Node Profile Properties"},
            {"kbxProfileNodeDialog1", TAB_ID},
            {"kbxProfileNodeDialog2", "Network"},
            {"kbxProfileNodeDialog3", "Cache"},
            {"kbxProfileNodeDialog4", "Exchange Connector"},
            {"kbxProfileNodeDialog5", "Appl Mgt"},
            {"kbxProfileNodeDialog6", "Audit Logging"},
            {"kbxProfileNodeDialog7", "Propagate"},

//
// Network Tab
//
            {"1NdNwTb0", "Queue Manager that eBP uses for clients (only)"},
            {"1NdNwTb1", "Default model queue eBP uses when automatically creating queues"},
            {"1NdNwTb3", "Used when eBP generates theme IDs"},
            {"1NdNwTb4", "Indicates that MQSeries v5.x is installed"},
            {"1NdNwTb5", "Defines how MQSeries disconnects from a subsidiary thread"},

            {"1NdNwTb6", "Maximum time to keep TIB messages queued"},
            {"1NdNwTb7", "Maximum number of TIB messages queued"},
            {"1NdNwTb8", "Maximum amount of memory (in Kb) allocated for a TIB internal queue"},
            {"1NdNwTb9", "Maximum"},
            {"1NdNwTbA", "Keep TIB messages queued for the maximum time permitted"},

//
// Node Cache Tab
//
            {"kbxNodeCacheTab0", "Number of transport queue names in eBP cache"},
            {"kbxNodeCacheTab1", "Time between successive flushes of transport handle cache"},
            {"kbxNodeCacheTab2", "Size of eBP's directory cache"},
            {"kbxNodeCacheTab3", "Time between successive flushes of the directory cache"},
            {"kbxNodeCacheTab4", "Time between successive flushes of eBP's routing cache"},
            {"kbxNodeCacheTab5", "Time between successive flushes of eBP's bridge cache"},
            {"kbxNodeCacheTab6", "Maximum number of entries eBP allows in routing cache"},
            {"kbxNodeCacheTab7", "Poll directory before refreshing directory cache"},

//
// Exchange Connector
//
            {"1NdXcTb0", "Error"},
            {"1NdXcTb1", "API"},
            {"1NdXcTb2", "Transient"},
            {"1NdXcTb3", "Type of info eBP records in system event log"},
            {"1NdXcTb4", "Default Exception Message Service"},
            {"1NdXcTb5", "Location of application error log"},
            {"1NdXcTb6", "Name of \"last ditch\" Exception Message Queue"},
            {"1NdXcTb7", "Number of FFDC files which are cut by eBP for a single application"},
            {"1NdXcTb8", "Conditions under which eBP should dump trace info to file"},
            {"1NdXcTb9", "Directory to which eBP should dump trace info"},
            {"1NdXcTbA", "Directory containing eBP's Code Page conversion tables"},

//
// Application Management
//
            {"1NdApMgTb0", "ETE Watch"},
            {"1NdApMgTb1", "Days"},
            {"1NdApMgTb2", "Entries"},
            {"1NdApMgTb3", "Active"},
            {"1NdApMgTb4", "Complete"},
            {"1NdApMgTb5", "Max number of applications Exchange Connector can manage (pre V3.1)"},
            {"1NdApMgTb6", "Memory reserved for transfers between application and the eBP agent"},
            {"1NdApMgTb7", "Interval at which directory agent checks directory connection"},
            {"1NdApMgTb8", "Number of days ETEWatch/eBP logs are kept"},
            {"1NdApMgTb9", "Number of entries to acquire for ETEWatch stats"},
            {"1NdApMgTbA", "Time to keep queue entries marked \"active\""},
            {"1NdApMgTbB", "Time to keep ETEWatch queue entries marked \"complete\""},
            {"1NdApMgTbC", "Location record that describes this node"},
            {"1NdApMgTbD", "HTTP Proxy record for this node"},

//
// Audit Logging
//
            {"1NdAdtTb0", "Maximum size of secondary log (in bytes)"},
            {"1NdAdtTb2", "Maximum number of units in circular log"},
            {"1NdAdtTb6", "DSNAME prefix for log units (OS/390 only)"},
            {"1NdAdtTb4", "Whether to use linear or circular logging"},

//
// MQSeries Options
//
            {"1MqOpAtt0", "MQSeries Options"},
            {"1MqOpAtt2", "None"},
            {"1MqOpAtt4", "NODISC"},

//
// Logging Style
//
            {"1LSAtt0", "Logging Style"},
            {"1LSAtt2", "Linear"},
            {"1LSAtt4", "Circular"},

//
// Message Descriptor Type
//
            {"1MDAtt0", "Message Type"},

//
// Profile Fields
//
            {"kbxProfileFieldsAttr0", "No profile fields found. Please save the record to generate them."},
            {"kbxProfileFieldsAttr1", "Save the record by Pressing OK after the dialog appears."},
//
// Directory Access Dialog
//
            {"1AcsRTb0", "User ID"},
            {"1AcsRTb1", "Password"},
            {"1AcsRTb2", "Replica Type"},
            {"1AcsRTb3", "Root"},
            {"1AcsRTb4", "eBP Information"},
            {"1AcsRTb5", "Change Password"},
            {"1AcsRTb6", "Old Password"},
            {"1AcsRTb7", "New Password"},
            {"1AcsRTb8", "Confirm Password"},
            {"1AcsRTb9", "ID invalid"},
            {"1AcsRTbA", "Password invalid"},
            {"1AcsRTbB", "New Password"},
            {"1AcsRTbC", "Old Password"},
            {"1AcsRTbD", "Confirm Password"},

            {"1AcsRTbE", "The CandleNet eBP Directory Administrator ID"},
            {"1AcsRTbF", "The CandleNet eBP Directory Administrator password"},
            {"1AcsRTbG", "Type of directory"},
            {"1AcsRTbH", "The eBP root"},
            {"1AcsRTbI", "The current password"},
            {"1AcsRTbJ", "The new password"},
            {"1AcsRTbK", "Confirm the new password"},

            {"1RpEnAtt0", "Master"},
            {"1RpEnAtt1", "Replica"},
            {"1RpEnAtt2", "Standalone"},

//
// Context icon & dialog text
//
            {"1CtxRcPlg102", "Context"},
            {"1CtxRcDlg2", HELP},
            {"1CtxRcDlg4", TAB_ID},
            {"1CtxRcDlg6", "Context"},
            {"1CtxRcDlg8", "Context Record Properties"},

            {"1CtxRcTb2", "Common Root"},
            {"1CtxRcTb4", "Namespace"},
            {"1CtxRcTb6", "The eBP partition"},
            {"1CtxRcTb8", "Namespace used by the XML utilities"},
            {"1CtxRcTb0", "Context"},

            {"kbxContextRecordStanza2", "Common Root"},
            {"kbxContextRecordStanza4", "Namespace"},

//
// Invalid entry dialog text
//
            {"1SUPlg4", "A Subnet Utils record requires an ampersand (@) in the name.\n\n For example:  host@transport"},
            {"1SUPlg6", "This Subnet Utils record has an invalid transport type."},
            {"1AcsPlg4", "An Access record requires a colon (:) in the name.\n\n For example:  host:port"},
            {"1AcsPlg6", "An Access record must have an integer as the port number."},
            {"1LdPlg4", "A LDAP Server record requires a colon (:) in the name.\n\n For example:  host:port"},
            {"1LdPlg6", "A LDAP Server record must have an integer as the port number."},

//
// Plug-in Icon text
//
            {"1PlgNdx2", "CandleNet eBP"},

//
// LDAP Server Replica Status
//
            {"kbxReplicaStatusEnumAttr0", "Status"},

//
// Node MQSeries v5 choice text
//
            {"kbxNodeMQSeriesV5EnumAttr102", "MQSeries v5.x"},
            {"kbxNodeMQSeriesV5EnumAttr104", "Enabled"},

//
// Output Transport strings
//
            {"kbxTransportType001", "MQSeries"},
            {"kbxTransportType002", "MSMQ"},
            {"kbxTransportType003", "MQSeries Client"},
            {"kbxTransportType004", "TIB/Rendezvous"},

//
// Tooltips
//
            {"BSP.TIP.000003", "Specifies a master directory"},
            {"BSP.TIP.000004", "Specifies a replica directory"},
            {"BSP.TIP.000005", "Reactivate replication program"},
            {"BSP.TIP.000006", "Stop replication program"},
            {"BSP.TIP.000007", "Initiate replication program"},

//
// Error Messages
//
            {"BSP.ERR.000001", "The same name can not be used in a rename"},

        };

    /**
     * Trace object labelled with this class's name as a literal string, so renaming the class does
     * not update the label. Static initializers run in textual order, so it is created after
     * m_Contents, and after the kbxAcceleratorString objects that table builds, once per class
     * load rather than per instance.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxBspResourceBundle");

}
