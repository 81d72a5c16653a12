/*
 * Supplies the US-English display text for the NC plugin as one fixed table of key/text pairs.
 * Each row is a two-element array: the first element is the lookup key and the second is the text
 * shown for it. Keys are grouped by prefix: NC.PLG for plugin names, NC.ATT for attribute labels,
 * NC.TAB for tab titles, NC.CTL for control labels, NC.TIP for tooltips and NC.ERR for error
 * messages. The table is a static array built once when the class loads. Every instance returns
 * that same array from getContents.
 */
package com.rallanix.roma.kbxplugin.Nc.en_us;

import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcConstantPool;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiResourceBundle;

/**
 * Contains all localized text for NC plugin.
 */
public class kbxNcResourceBundle extends kbxGuiResourceBundle implements kbxNcConstantPool {

    /**
     * A no-argument constructor, so the bundle can be created without any parameters; all of its
     * text lives in the static table rather than in instance state.
     */
    public kbxNcResourceBundle()
    {
        // Only the base-class constructor runs here, because this class has no per-instance state
        // of its own to set up.
        super();
    }

    /**
     * Returns the key/text table that this bundle supplies to the inherited kbxGuiResourceBundle
     * behaviour.
     */
    public Object[][] getContents()
    {
        // Hands back the static array itself rather than a new copy, so each call and each
        // instance sees the same rows.
        return m_Contents;
    }

    /**
     * A public constant naming a jar file, which other code can read without creating a bundle
     * instance; nothing in this class reads it.
     */
    public static final String JARFILE = "kbxbnc.jar";
    /**
     * Keys are matched as exact strings, so a row is reached only through its full key, for
     * example "NC.ATT.0NCA12" for "Retry Count". The same text can sit under more than one key:
     * "EMS Service" appears under both NC.ATT.00NCA3 and NC.ATT.0NCA26, so changing one row leaves
     * the other label as it is. The error texts hold indexed placeholders that a caller fills in.
     * For example, NC.ERR00NCE1 with {0} = "Entry" and {1} = "Dispatcher" reads "No (more)
     * instances of Entry allowed under Dispatcher". NC.ERR00NCE6 begins with a space and a
     * parenthesis, and NC.ERR00NCE7 ends with a space, so both keep their spacing when joined to
     * neighbouring text.
     */
    private static final Object m_Contents[][] = {

            {"NC.000NC1", "Entry"},
            {"NC.000NC2", "Entries"},
            {"NC.000NC3", "Description"},
            {"NC.000NC4", "Identification"},
            {"NC.000NC5", "Disabled"},
            {"NC.000NC6", "Business Element Profile"},
            {"NC.000NC7", "Client Profile"},

            {"NC.PLG.00NCP1", "Dispatcher"},
            {"NC.PLG.00NCP2", "Dispatcher Client"},
            {"NC.PLG.00NCP6", "Dispatcher Server"},
            {"NC.PLG.00NCP7", "Dispatcher Business Element"},
            {"NC.PLG.00NCP5", "Error Options"},
            {"NC.PLG.00NCP8", "Native Connector External System"},
            {"NC.PLG.00NCP9", "Native Connector"},

            {"NC.ATT.00NCA1", "Connector Client"},
            {"NC.ATT.0NCA16", "Connector Business Element"},
            {"NC.ATT.00NCA2", "Work Queue"},
            {"NC.ATT.00NCA3", "EMS Service"},
            {"NC.ATT.00NCA4", "Operational Status"},
            {"NC.ATT.00NCA5", "Operational Mode"},
            {"NC.ATT.00NCA6", "Halt"},
            {"NC.ATT.00NCA7", "Run"},
            {"NC.ATT.00NCA8", "Synchronous"},
            {"NC.ATT.00NCA9", "Asynchronous"},
            {"NC.ATT.0NCA10", "Retry Rate 1"},
            {"NC.ATT.0NCA11", "Retry Rate 2"},
            {"NC.ATT.0NCA12", "Retry Count"},
            {"NC.ATT.0NCA13", "System Type"},
            {"NC.ATT.0NCA14", "Message Library Path"},
            {"NC.ATT.0NCA15", "Code Library Path"},
            {"NC.ATT.0NCA17", "Native Connector ExtSys Entry"},
            {"NC.ATT.0NCA18", "Command Interface Business Service"},
            {"NC.ATT.0NCA19", "Command Interface Business Element"},
            {"NC.ATT.0NCA20", "Log Queue Name"},
            {"NC.ATT.0NCA21", "Send Alerts"},
            {"NC.ATT.0NCA22", "Connector Entry"},
            {"NC.ATT.0NCA23", "Dispatcher Entry"},
            {"NC.ATT.0NCA24", "Business Element Profile"},
            {"NC.ATT.0NCA25", "Client Profile"},
            {"NC.ATT.0NCA26", "EMS Service"},
            {"NC.ATT.0NCA27", "Fixed Mode"},
            {"NC.ATT.0NCA28", "Content-Based Mode"},
            {"NC.ATT.0NCA29", "Always Send To This Service"},
            {"NC.ATT.0NCA30", "Autogenerate Service Using This Profile"},
            {"NC.ATT.0NCA31", "Reply Using This Message Descriptor"},
            {"NC.ATT.0NCA32", "Business Element Profile"},
            {"NC.ATT.0NCA33", "Send Datagram To Server"},
            {"NC.ATT.0NCA34", "Send Request To Server"},

            {"NC.TAB.0NCTB2", "Native Server"},
            {"NC.TAB.0NCTB1", "Command Server"},
            {"NC.TAB.0NCTB3", "Connector"},
            {"NC.TAB.0NCTB4", "Native"},

            {"NC.CTL.00NCC1", "Native Connector Dispatcher Fields"},
            {"NC.CTL.00NCC2", "Native Connector Service"},
            {"NC.CTL.00NCC3", "Message Descriptor"},
            {"NC.CTL.00NCC4", "Time-Out"},
            {"NC.CTL.00NCC5", "Hour(s)"},
            {"NC.CTL.00NCC6", "Minute(s)"},
            {"NC.CTL.00NCC7", "Second(s)"},
            {"NC.CTL.00NCC9", "Millisecond(s)"},
            {"NC.CTL.00NCC8", "Never Expire"},
            {"NC.CTL.0NCC10", "Expiry Interval"},
            {"NC.CTL.0NCC11", "Persistent Message Processing"},
            {"NC.CTL.0NCC12", "Display Diagnostic Messages"},

            {"NC.TIP.00NCT1", "Create connector client using this profile"},
            {"NC.TIP.00NCT2", "Element that CASP uses to send messages to the Connector"},
            {"NC.TIP.00NCT6", "Business service for error processing"},
            {"NC.TIP.0NCT12", "Profile used to generate a new Native Connector Service"},
            {"NC.TIP.0NCT13", "Send native application response using this message descriptor"},
            {"NC.TIP.0NCT11", "Business service to which connector programs send requests"},
            {"NC.TIP.0NCT15", "Create connector business service sets using this profile"},
            {"NC.TIP.0NCT16", "Send alerts upon receipt of error messages"},
            {"NC.TIP.0NCT17", "Log error messages to this queue"},
            {"NC.TIP.0NCT18", "Hours before request times out"},
            {"NC.TIP.0NCT19", "Minutes before request times out"},
            {"NC.TIP.0NCT20", "Seconds before request times out"},
            {"NC.CTL.0NCT24", "Milliseconds before request times out"},
            {"NC.TIP.0NCT21", "Request never times out"},
            {"NC.TIP.00NCT3", "Seconds after which component initially retries a failing operation"},
            {"NC.TIP.00NCT4", "Seconds after which component subsequently retries a failing operation"},
            {"NC.TIP.00NCT5", "Number of retries before switching from rate1 to rate2"},
            {"NC.CTL.0NCT25", "Create connector business service sets using this profile"},
            {"NC.CTL.0NCT26", "Create connector client using this profile"},
            {"NC.CTL.0NCT27", "Business service for error processing"},
            {"NC.CTL.0NCT28", "Business service that represents the native application"},
            {"NC.CTL.0NCT29", "Create native application business service using this profile"},
            {"NC.CTL.0NCT30", "Send native application response using this message descriptor"},
            {"NC.TIP.0NCT31", "Enable/Disable Persistent Message Processing"},
            {"NC.TIP.0NCT32", "Enable/Disable Diagnostic Messages"},

            // Error messages
            {"NC.ERR00NCE1", "No (more) instances of {0} allowed under {1}"},
            {"NC.ERR00NCE4", "At least one instance of {0} required under {1}"},
            {"NC.ERR00NCE2", "Too many child instances"},
            {"NC.ERR00NCE3", "Insufficient child instances"},

            {"NC.ERR00NCE5", "Child instance error under {0}"},
            {"NC.ERR00NCE6", " (The parent object for {0} is now invalid)"},
            {"NC.ERR00NCE7", "The required plugin \"{0}\" is not loaded. "},
            {"NC.ERR00NCE8", "The exception is: {0}"},
            {"NC.ERR00NCE9", "Unable to create {0} child for {1}"}
    };
}
