/*
 * Supplies the English (en_us) lookup table for the Ucn connector plugins as a two-column array of
 * key and value pairs, served through getContents. Most values are display strings for plugin
 * names, stanza fields, tab tooltips, dialog tab titles and errors. The image entries are
 * kbxImageLoader objects that each name an image file inside the jar given by JARFILE. Keys such
 * as "kbxSignOnUseridTab0" are the same strings that classes like kbxSignOnUseridTab build from
 * their CLASSID plus a suffix, so a key renamed on either side no longer matches. getImageBasePath
 * gives the package directory of this plugin in slash form.
 */
package com.rallanix.roma.kbxplugin.Ucn.en_us;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiResourceBundle;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxImageLoader;

public class kbxUcnResourceBundle extends kbxGuiResourceBundle
{
   /**
    * These public constants hold English text that other classes can reference directly, without a
    * lookup key; only TAB_ID is also used inside the contents array below.
    */
   public static final String CANCEL = "Cancel";
   public static final String HELP  = "Help";
   public static final String HELP_TIP  = "What do I do now?";
   public static final String OK   = "OK";
   /**
    * Shared text for the identification tab title: six dialog keys in the array point to this
    * constant, while kbxSignOnDialog0 spells out the same text as a literal, so changing TAB_ID
    * leaves the sign-on dialog's title as it is.
    */
   public static final String TAB_ID   = "Identification";

   // Correct jar file name
   public static final String JARFILE  = "kbxbucn.jar";

   /**
    * Each entry of the returned array is a two-element row: a String key followed by its value,
    * which is either a String or a kbxImageLoader.
    */
   public Object[][] getContents()
   {
      // Every call returns the same static array instance that was built when the class was
      // loaded, including the kbxImageLoader objects in it, so a caller that changes a row changes
      // it for all later lookups.
      return m_Contents;
   }

   // ********************************************************************
   // Static variables (arrays)
   // ********************************************************************

   // The actual array of information which sets up the resource bundle.
   private static final Object[][] m_Contents =
   {
      // LOCALIZE THESE

         // image object id
         { "Image.CONNECTOR_PLUGIN",                new kbxImageLoader("KG0555.gif", JARFILE)},

         // dispatcher
         { "Image.DISPATCHER_INSTANCE",             new kbxImageLoader("KG0560.gif", JARFILE)},
         { "Image.DISPATCHER_PLUGIN",               new kbxImageLoader("KG0560.gif", JARFILE)},
         { "Image.EXTSYS_INSTANCE",                 new kbxImageLoader("KG0566.gif", JARFILE)},
         { "Image.EXTSYS_PLUGIN",                   new kbxImageLoader("KG0566.gif", JARFILE)},
         { "Image.ERROPT_INSTANCE",                 new kbxImageLoader("KG0562.gif", JARFILE)},
         { "Image.ERROPT_PLUGIN",                   new kbxImageLoader("KG0562.gif", JARFILE)},
         { "Image.SECOPT_INSTANCE",                 new kbxImageLoader("KG0563.gif", JARFILE)},
         { "Image.SECOPT_PLUGIN",                   new kbxImageLoader("KG0563.gif", JARFILE)},
         { "Image.CSERVER_INSTANCE",                new kbxImageLoader("KG0564.gif", JARFILE)},
         { "Image.CSERVER_PLUGIN",                  new kbxImageLoader("KG0564.gif", JARFILE)},
         { "Image.CCLIENT_INSTANCE",                new kbxImageLoader("KG0565.gif", JARFILE)},
         { "Image.CCLIENT_PLUGIN",                  new kbxImageLoader("KG0565.gif", JARFILE)},
         { "Image.SIGNON_INSTANCE",                 new kbxImageLoader("KG0548.gif", JARFILE)},
         { "Image.SIGNON_PLUGIN",                   new kbxImageLoader("KG0548.gif", JARFILE)},

         // Root plugin
         { "kbxConnectorRootPlugIn1",                 "Connector"},
         // stanza plugin
         { "kbxConnectorStanzaPlugIn1",               "No (more) instances of {0} allowed under {1}"},
         { "kbxConnectorStanzaPlugIn2",               "At least one instance of {0} required under {1}"},
         { "kbxConnectorStanzaPlugIn3",               "Too many child instances"},
         { "kbxConnectorStanzaPlugIn4",               "Insufficient child instances"},
         { "kbxConnectorStanzaPlugIn5",               "Child instance error under {0}"},
         { "kbxConnectorStanzaPlugIn6",               " (The parent object for {0} is now invalid)"},
         { "kbxConnectorStanzaPlugIn7",               "Entry"},
         { "kbxConnectorStanzaPlugIn8",               "Entries"},
         { "kbxConnectorStanzaPlugIn9",               "Description"},
         // connector plugin
         { "kbxConnectorPlugIn0",                     "System"},
         //kbxMultiLevelPlugIn
         { "kbxMultiLevelPlugIn1",                    "Local"},
         { "kbxMultiLevelPlugIn2",                    "Was the value entered here?"},

         // dispatcher plugin
         { "kbxDispatcherPlugIn2",                    "Dispatcher"},
         // external system plugin
         { "kbxExternalSystemPlugIn2",                "External System"},
         // error options plugin
         { "kbxErrorOptionsPlugIn2",                  "Error Options"},
         // security options plugin
         { "kbxSecurityOptionsPlugIn2",               "Security Options"},
         // server plugin
         { "kbxServerPlugIn2",                        "Dispatcher Server"},
         // client plugin
         { "kbxClientPlugIn2",                        "Dispatcher Client"},
         // sign on plugin
         { "kbxSignOnPlugIn2",                        "Sign-On"},

         // dispatcher stanza
         { "kbxDispatcherStanza0",                    "Storage Queue"},
         { "kbxDispatcherStanza1",                    "EMS Queue"},
         { "kbxDispatcherStanza2",                    "Operational Status"},
         { "kbxDispatcherStanza3",                    "Operational Mode"},
         { "kbxDispatcherStanza4",                    "Halt"},
         { "kbxDispatcherStanza5",                    "Run"},
         { "kbxDispatcherStanza6",                    "Synchronous"},
         { "kbxDispatcherStanza7",                    "Asynchronous"},
         // external system stanza
         { "kbxExternalSystemStanza0",                "System Type"},
         { "kbxExternalSystemStanza1",                "Message Library Path"},
         { "kbxExternalSystemStanza2",                "Code Library Path"},
         // error options stanza
         { "kbxErrorOptionsStanza0",                  "Retry Rate 1"},
         { "kbxErrorOptionsStanza1",                  "Retry Rate 2"},
         { "kbxErrorOptionsStanza2",                  "Retry Count"},
         { "kbxErrorOptionsStanza3",                    "Report Rate 1"},
         { "kbxErrorOptionsStanza4",                    "Report Rate 2"},
         { "kbxErrorOptionsStanza5",                    "Report Count"},
         // security options stanza
         { "kbxSecurityOptionsStanza0",               "Library Path"},
         { "kbxSecurityOptionsStanza1",               "Key Prompt"},
         // client stanza
         { "kbxClientStanza0",                        "CASP Directory Administrator Client"},
         // server stanza
         { "kbxServerStanza0",                        "CASP Directory Administrator Server"},

         // dispatcher tab
         { "kbxDispatcherTab0",                       "Name of CASP Directory Administrator Storage queue for this dispatcher"},
         { "kbxDispatcherTab1",                       "Name of CASP Directory Administrator EMS queue for this dispatcher"},
         { "kbxDispatcherTab2",                       "Operational status of dispatcher on product startup"},
         { "kbxDispatcherTab3",                       "Operation of Connector Framework for this dispatcher"},
         // external system tab
         { "kbxExternalSystemTab0",                   "Name of plugin application"},
         { "kbxExternalSystemTab1",                   "Name of error message library supplied with CASP Directory Administrator Connector"},
         { "kbxExternalSystemTab2",                   "Path of loadable library providing interface to external system"},
         // error option tab
         { "kbxErrorOptionsTab0",                     "Rate in seconds at which the component will initially retry a failing operation"},
         { "kbxErrorOptionsTab1",                     "Rate in seconds at which the component will subsequently retry a failing operation"},
         { "kbxErrorOptionsTab2",                     "Number of retries before component will switch from rate1 to rate2"},
         { "kbxErrorOptionsTab3",                     "Rate in seconds at which the component will initially report a failing operation"},
         { "kbxErrorOptionsTab4",                     "Rate in seconds at which the component will subsequently report a failing operation"},
         { "kbxErrorOptionsTab5",                     "Number of reports before component will switch from rate1 to rate2"},
         // security options tab
         { "kbxSecurityOptionsTab0",                  "Library loaded to decode a string from the value of a sign on object entry NB Extension"},
         { "kbxSecurityOptionsTab1",                  "Program invoked when the first value requiring decrypting is read - it obtains the key to run decryption"},
         // client tab
         { "kbxRomaRouteEntryTab0",          "Name of a valid CASP Directory Administrator client exclusively defined for this connector client"},
         // server tab
         { "kbxRomaRouteEntryTab1",          "Name of a valid CASP Directory Administrator business element exclusively defined for this server"},
         // sign on tab
         { "kbxSignOnUseridTab0",                   "User ID"},
         { "kbxSignOnUseridTab1",                   "Password"},
         { "kbxSignOnUseridTab4",                     "User ID"},
         { "kbxSignOnUseridTab9",                     "ID invalid"},
         { "kbxSignOnUseridTabA",                     "Password invalid"},
         { "kbxSignOnUseridTabE",                     "The CASP Directory Administrator id"},
         { "kbxSignOnUseridTabF",                     "The CASP Directory Administrator password"},

         { "kbxDispatcherDialog1",                     TAB_ID},
         { "kbxExternalSystemDialog1",                 TAB_ID},
         { "kbxErrorOptionsDialog1",                   TAB_ID},
         { "kbxSecurityOptionsDialog1",                TAB_ID},
         { "kbxServerDialog1",                         TAB_ID},
         { "kbxClientDialog1",                         TAB_ID},
         { "kbxSignOnDialog0",                         "Identification"},
         { "kbxSignOnDialog1",                         "Userid"},


         { "kbxSignOnNameValueListAttr104",                      "User ID"},
         { "kbxSignOnNameValueListAttr106",                     "Password"},

	};

   // ********************************************************************
   // End of static variables
   // ********************************************************************

   protected String getImageBasePath()
   {
      // The path uses forward slashes and ends with a slash, and it names the Ucn package
      // directory rather than this en_us subpackage.
      return "com/rallanix/roma/kbxplugin/Ucn/";
   }
} // End of kbxUcnResourceBundle
