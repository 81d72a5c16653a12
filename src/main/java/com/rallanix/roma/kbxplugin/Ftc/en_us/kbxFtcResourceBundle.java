/*
 * Supplies the English display resources for the file transfer connector plug-in as one static
 * key/value table. Image entries pair an "Image." key with a kbxImageLoader, and text entries pair
 * an "FTC." code with a label, tab title, control caption, tooltip or error message. The table is
 * built once when the class loads. getContents hands out that same table on every call.
 * getImageBasePath names the slash-separated folder of the parent Ftc package rather than this
 * en_us package. No state is held per instance, so every instance yields the same array and the
 * same loader objects.
 */
package com.rallanix.roma.kbxplugin.Ftc.en_us;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiResourceBundle;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxImageLoader;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 *  Provides GUI-related resources for the file transfer connector plug-in.
 *  locale-specific resources
 *
 */
public class kbxFtcResourceBundle extends kbxGuiResourceBundle implements
    kbxFCConstantPool
{
	/**
	 * Static, so one tracer is created at class load and shared by all instances. It takes the
	 * class name string as its only constructor argument, which must be edited by hand if the
	 * class is renamed.
	 */
	private static kbxRasTrace m_oRas =
    new kbxRasTrace("kbxFtcResourceBundle");
    
    /**
     * This is a compile-time constant, so using it inside the m_Contents initializer is fine even
     * though that field's initializer runs later in textual order. Every image row passes it as
     * the second kbxImageLoader argument. Changing it here moves all twelve image entries to
     * another jar at once.
     */
    public static final String JARFILE = "kbxbftc.jar";

    /**
     * Public and argument-free. Everything it would need lives in static fields already
     * initialized when the class loaded, so there is nothing to set up and creating many instances
     * costs no extra loaders.
     */
    public kbxFtcResourceBundle()
    {
    }

    /**
     * Produces the whole resource table in one call by returning the static field. Lookups by key
     * are left to whatever consumes this two-column array.
     */
    public Object[][] getContents()
    {
        // Returns the shared array itself, not a copy. A caller that writes into a row changes
        // what every later caller and every other instance sees. Values are mixed: "Image." keys
        // yield kbxImageLoader objects and all other keys yield String, so a reader must check or
        // cast per key.
        return m_Contents;
    }

    /**
     * Overrides the base bundle's hook for locating image files. It returns a fixed string rather
     * than deriving it from the class's own package, so it stays correct only while the images
     * remain in that folder.
     */
    protected String getImageBasePath()
    {
        // Uses forward slashes and ends with a slash, the form of a class-path resource name. If
        // it is joined directly to an image name such as KG0560.gif, the result is
        // com/rallanix/roma/kbxplugin/Ftc/KG0560.gif. This folder is one level above the en_us
        // package holding this class, so images are shared rather than per locale.
        return "com/rallanix/roma/kbxplugin/Ftc/";
    }


    /**
     * Each row is {key, value}. The first twelve rows create their kbxImageLoader objects during
     * static initialization, and the INSTANCE and PLUGIN rows of a kind share one gif file, except
     * FTCONNECTOR, which uses two. Text keys are grouped by prefix (PLG, ATT, TAB, CTL, TIP, ERR),
     * and row order does not follow key order. Error texts keep numbered placeholders unformatted.
     * For example, ERR00000A, ERR000001, ERR000004 and ERR000009 expect two arguments, {0} and
     * {1}; ERR000005 to ERR000008 expect one; ERR000002, ERR000003 and ERR00000B expect none. A
     * new key must not reuse an existing code.
     */
    private static final Object[][] m_Contents =
    {
        {
            "Image.DISPATCHER_INSTANCE",
            new kbxImageLoader(
                "KG0560.gif",
                JARFILE)
        },
        {
            "Image.DISPATCHER_PLUGIN",
            new kbxImageLoader(
                "KG0560.gif",
                JARFILE)
        },
        {
            "Image.ERROPT_INSTANCE",
            new kbxImageLoader(
                "KG0562.gif",
                JARFILE)
        },
        {
            "Image.ERROPT_PLUGIN",
            new kbxImageLoader(
                "KG0562.gif",
                JARFILE)
        },
        {
            "Image.CSERVER_INSTANCE",
            new kbxImageLoader(
                "KG0564.gif",
                JARFILE)
        },
        {
            "Image.CSERVER_PLUGIN",
            new kbxImageLoader(
                "KG0564.gif",
                JARFILE)
        },
        {
            "Image.CCLIENT_INSTANCE",
            new kbxImageLoader(
                "KG0565.gif",
                JARFILE)
        },
        {
            "Image.CCLIENT_PLUGIN",
            new kbxImageLoader(
                "KG0565.gif",
                JARFILE)
        },
        {
            "Image.EXTSYS_INSTANCE",
            new kbxImageLoader(
                "KG0566.gif",
                JARFILE)
        },
        {
            "Image.EXTSYS_PLUGIN",
            new kbxImageLoader(
                "KG0566.gif",
                JARFILE)
        },
        {
            "Image.FTCONNECTOR_INSTANCE",
            new kbxImageLoader(
                "KG0614.gif",
                JARFILE)
        },
        {
            "Image.FTCONNECTOR_PLUGIN",
            new kbxImageLoader(
                "KG0615.gif",
                JARFILE)
        },
        {"FTC.000001",                "Entry"},
        {"FTC.000002",                "Entries"},
        {"FTC.000003",                "Description"},
        {"FTC.000004",                "Identification"},
        {"FTC.000005",                "Disabled"},
        {"FTC.000008",                "Business Service"},
        {"FTC.000009",                "Business Element"},
        {"FTC.PLG.000001",
         "File-to-File Dispatcher"
        },
        {"FTC.PLG.000002",            "Dispatcher Client"},
        {"FTC.PLG.000006",            "Dispatcher Server"},
        {"FTC.PLG.000007",            "Business Element"},
        {"FTC.PLG.000005",            "Error Options"},
        {"FTC.PLG.000003",
         "File To File External System"
        },
        {"FTC.PLG.000004",
         "Message To File External System"
        },
        {"FTC.PLG.000008",
         "File Transfer External System"
        },
        {"FTC.PLG.000009",
         "Message-to-File Dispatcher"
        },
        {"FTC.PLG.00000A",
         "File Transfer Connector"
        },
        {"FTC.ATT.000001",            "Roma Client"},
        {"FTC.ATT.000002",            "Work Queue"},
        {"FTC.ATT.000003",            "EMS Service"},
        {"FTC.ATT.000004",            "Operational Status"},
        {"FTC.ATT.000005",            "Operational Mode"},
        {"FTC.ATT.000006",            "Halt"},
        {"FTC.ATT.000007",            "Run"},
        {"FTC.ATT.000008",            "Synchronous"},
        {"FTC.ATT.000009",            "Asynchronous"},
        {"FTC.ATT.00000A",            "Retry Rate 1"},
        {"FTC.ATT.00000B",            "Retry Rate 2"},
        {"FTC.ATT.00000C",            "Retry Count"},
        {"FTC.ATT.00000G",            "System Type"},
        {"FTC.ATT.00000H",
         "Message Library Path"
        },
        {"FTC.ATT.00000I",
         "Code Library Path"
        },
        {"FTC.ATT.00000J",
         "Roma Business Element"
        },
        {"FTC.ATT.00000K",
         "Message to File ExtSys Entry"
        },
        {"FTC.ATT.00000L",
                "File to File ExtSys Entry"     },
        {"FTC.ATT.00000M",
         "Command Interface Business Service"
        },
        {"FTC.ATT.00000N",
         "Command Interface Business Element"
        },
        {"FTC.ATT.00000O",
         "Log Queue Name"
        },
        {"FTC.ATT.00000P",
         "Send Alerts"
        },
        {"FTC.ATT.00000Q",
         "Connector Entry"
        },
        {"FTC.ATT.00000R",
         "Dispatcher Entry"
        },
        {"FTC.ATT.00000S",              "Dataset Organization"},
        {"FTC.ATT.00000T",              "Record Format"},
        {"FTC.ATT.00000U",              "Logical Record Length"},
        {"FTC.ATT.00000V",              "Block Size"},
        {"FTC.ATT.00000W",              "Unit"},
        {"FTC.ATT.00000X",              "Volume Serial"},
        {"FTC.ATT.00000Y",              "Primary Allocation Space"},
        {"FTC.ATT.00000Z",              "Secondary Allocation Space"},
        {"FTC.ATT.000010",              "Space Allocation Unit"},
        {"FTC.ATT.00001A",              "PDS Directory Blocks"},
        {"FTC.ATT.00001B",              "Management Class"},
        {"FTC.ATT.00001C",              "Storage Class"},
        {"FTC.ATT.00001D",
         "Autogenerate Service Using This Profile"
        },
        {"FTC.ATT.00001E",
         "Select Existing Service"
        },
        {"FTC.ATT.00001F",
         "Autogenerate Business Element Using This Profile"
        },
        {"FTC.ATT.00001G",
         "Select Existing Business Element"
        },
        {"FTC.ATT.00001H",
         "Autogenerate Client Using This Profile"
        },
        {"FTC.ATT.00001I",
         "Select Existing Dispatcher Client"
        },
        {"FTC.TAB.000000",       "External System"},
        {"FTC.TAB.000001",       "Msg-to-File Options"},
        {"FTC.TAB.000005",   "Msg-to-File Dispatcher"},
        {"FTC.TAB.000002",     "File-to-File "}, 
        {"FTC.TAB.000003",
         "File-to-File Options"
        },
        {"FTC.TAB.000004", "Roma"},
        {"FTC.TAB.000006",
         "OS/390 Options"
        },
        {"FTC.CTL.000001",
         "Create File-to-File Dispatcher"
        },
        {"FTC.CTL.000002",
         "File-to-File Dispatcher Fields"
        },
        {"FTC.CTL.000003",
         "Business Service Name"
        },
        {"FTC.CTL.000004", "Load Balancing"},
        {"FTC.CTL.000005",      "Overwrite Files"},
        {"FTC.CTL.000006", "Relative Paths"},
        {"FTC.CTL.000007",
         "Create Relative Paths"
        },
        {"FTC.CTL.000008",    "Transactional"},
        {"FTC.CTL.000009",
         "Accept XML Paths"
        },
        {"FTC.CTL.00000A",       "Persistent Messages"},
        {"FTC.CTL.00000B",             "Send Path"},
        {"FTC.CTL.00000C",          "Receive Path"},
        {"FTC.CTL.00000D",        "File Name"},
        {"FTC.CTL.00000E",        "End-of-File Count"},
        {"FTC.CTL.00000F",       "End-of-File Method"},
        {"FTC.CTL.00000G",             "Path"},
        {"FTC.CTL.00000H",      "Plug-in Mode"},
        {"FTC.CTL.00000I",       "Plug-in Key"},
        {"FTC.CTL.00000J",    "Transfer Mode"},
        {"FTC.CTL.00000K",            "Count"},
        {"FTC.CTL.00000L",             "Time"},
        {"FTC.CTL.00000M",             "NullMessage"},
        {"FTC.CTL.00000N",             "Text"},
        {"FTC.CTL.00000O",           "Binary"},
        {"FTC.CTL.00000P",
         "Max Data Msg Size"
        },
        {"FTC.CTL.00000Q",
        "Send/Receive Path"                  },
        {"FTC.CTL.00000R",    "Enable Path"},
        {"FTC.CTL.00000S", "Req Msg Descriptor"},
        {"FTC.CTL.00000T",                "Expiry    "},
        {"FTC.CTL.00000U",                 "Hours   "},
        {"FTC.CTL.00000V",                  "Mins"},
        {"FTC.CTL.00000W",
         "Receiver Notify Results"
        },
        {"FTC.CTL.00000X",           "New Line"},
        {"FTC.CTL.00000Y",             "Name"},
        {"FTC.CTL.00000Z",
         "Command Interface"
        },
        {"FTC.CTL.000010",
         "Business Service"
        },
        {"FTC.TIP.000001",
         "Create a file-to-file dispatcher"
        },
        {"FTC.TIP.000002",
         "Unique client the sending connector uses to transfer files"
        },
        {"FTC.TIP.000003",
         "Unique business element for this dispatcher"
        },
        {"FTC.TIP.000005", "Enable load balancing"},
        {"FTC.TIP.000006",        "Overwrite existing source files"},
        {"FTC.TIP.000007",
         "Allow relative paths in XML request"
        },
        {"FTC.TIP.000008",
         "Create directories to match XML request"
        },
        {"FTC.TIP.000009",
         "Enable multi-file transaction control"
        },
        {"FTC.TIP.00000A",
         "Allow fully-qualified paths in XML request"
        },
        {"FTC.TIP.00000B",
         "Use persistent messages"
        },
        {"FTC.TIP.00000C",               "Specify source file location"},
        {"FTC.TIP.00000D",
         "Specify destination file location"
        },
        {"FTC.TIP.00000L",
         "EMS business service"
        },
        {"FTC.TIP.00000R",   "File name template"},
        {"FTC.TIP.00000S",
         "Number of minutes or records before EOF"
        },
        {"FTC.TIP.00000T",
         "Method to determine EOF"
        },
        {"FTC.TIP.00000U",        "Location for output file"},
        {"FTC.TIP.00000X",
         "Data format for file transfer"
        },
        {"FTC.TIP.000010",
         "Msg descriptor used by sending connector"
        },
        {"FTC.TIP.000011",
         "Business service to which connector UI programs send requests"
        },
        {"FTC.TIP.000012",
         "Business element via which connector reads UI requests"
        },
        {"FTC.TIP.000013",
         "Send alerts upon receipt of error messages"
        },
        {"FTC.TIP.000014",
         "Log error messages to this queue"
        },
        {"FTC.TIP.000015",
         "Hours before request expires"
        },
        {"FTC.TIP.000016",
         "Minutes before request expires"
        },
        {"FTC.TIP.000017",
         "Receiver sends results msg to this business service"
        },
        {"FTC.CTL.000018",     "Add newline character"},
        {"FTC.CTL.000019",
         "Name of this message-to-file dispatcher"
        },
        {
            "FTC.CTL.00001A",
            "Unique business service for this dispatcher"
        },
        {"FTC.TIP.00000Y", "Maximum message size (Kbytes) for this connector"},
         
        {"FTC.TIP.00000E", "Seconds after which component initially retries a failing operation"},
        {"FTC.TIP.00000F", "Seconds after which component subsequently retries a failing operation"},
        {"FTC.TIP.00000G", "Number of retries before switching from rate1 to rate2"},
        {"FTC.TIP.00000K", "Unique eBP queue name for this dispatcher"},
        {"FTC.TIP.00000Z",
         "Enable or disable the Send / Receive Path fields"  },  
        
        {"FTC.CTL.00001D", "How dataset is organized for file-to-file transfers"},
        {"FTC.CTL.00001E",        "OS/390 record format"},
        {"FTC.CTL.00001F",       "Length of fixed block records"},
        {"FTC.CTL.00001G",              "Size of fixed blocked or variable blocked records"},
        {"FTC.CTL.00001H",                 "DASD unit group name"},
        {"FTC.CTL.00001I",               "Allocate dataset to this volume serial"},
        {"FTC.CTL.00001J",             "Size of primary allocation space"},
        {"FTC.CTL.00001K",             "Size of secondary allocation space"},
        {"FTC.CTL.00001L",           "Unit used for primary and secondary allocation space"},
        {"FTC.CTL.00001M",            "Add/remove OS/390 options"},
        {"FTC.CTL.00001N",             "Number of blocks to set aside for directory entries"},
        {"FTC.CTL.00001O",             "Management class for SMS-managed dataset"},
        {"FTC.CTL.00001P",             "Storage class for SMS-managed dataset"},
        {"FTC.CTL.00001Q",       "Create business service using this profile"},
        {"FTC.CTL.00001R",       "Create business element using this profile"},
        {"FTC.CTL.00001S",        "Create dispatcher client using this profile"},
                        
        {"FTC.ERR00000A",
         "Max Data Msg Size must be greater than {0}KB and less than {1}KB"
        },
        {"FTC.ERR000001",
         "No (more) instances of {0} allowed under {1}"
        },
        {"FTC.ERR000004",
         "At least one instance of {0} required under {1}"
        },
        {"FTC.ERR000002",
         "Too many child instances"
        },
        {"FTC.ERR000003",
         "Insufficient child instances"
        },
        {"FTC.ERR000005",
         "Child instance error under {0}"
        },
        {"FTC.ERR000006",
         " (The parent object for {0} is now invalid)"
        },
        {"FTC.ERR000007",
         "The required plugin \"{0}\" is not loaded. "
        },
        {"FTC.ERR000008",
         "The exception is: {0}"
        },
        {"FTC.ERR000009",
         "Unable to create {0} child for {1}"
        },
        { "FTC.ERR00000B",
        "Must enter either Send Path or Receive Path" } 
        
    };
}
