/*
 * Supplies the US English entries for a kbx GUC resource bundle: image entries, each backed by a
 * kbxImageLoader that names a gif file in the kbxbguc.jar archive, and display strings for labels,
 * tooltips and one error message. All entries sit in one static two-column table, whose loaders
 * are built once when the class is loaded. getContents hands that table to the base class, and
 * getImageBasePath supplies the resource path that goes with the images. The public constants near
 * the top hold literal text for buttons and a tab, and are not keys of the table.
 */
package com.rallanix.roma.kbxplugin.Guc.en_us;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiResourceBundle;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxImageLoader;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * Translatable text for the kbx GUC.
 */
public class kbxGucResourceBundle
      extends kbxGuiResourceBundle
{
    // ********************************************************************************
    // *                                                                              *
    // * Overridden method in the base class                                          *
    // *                                                                              *
    // ********************************************************************************
    
    @Override
    public Object[][] getContents()
    {
        // Each call returns the same static array, so every instance shares it and any change made
        // through the returned reference shows up everywhere. Column 0 of each row is the lookup
        // key and column 1 the value, either a kbxImageLoader or a String. Several rows share
        // values: DISPATCHER_INSTANCE and DISPATCHER_PLUGIN both name KG0560.gif, but each row
        // builds its own loader. GUC.ERR000001 holds a {0} placeholder, so its text has to be
        // formatted with one argument before display.
        return m_Contents;
    }

    /**
     * Overrides the base-class hook to give the resource path for this plugin's images, which the
     * base class can then read through this method.
     */
    @Override
    protected String getImageBasePath()
    {
        // The path uses forward slashes and ends in a slash, in classpath resource form, and it
        // matches this package's directory. If a file name such as KG0647.gif were appended, the
        // result would be com/rallanix/roma/kbxplugin/Guc/KG0647.gif. The string does not follow
        // the package if the class is moved, so it must be changed by hand.
        return "com/rallanix/roma/kbxplugin/Guc/";
    }

    // ********************************************************************************
    // *                                                                              *
    // * Defined constants                                                            *
    // *                                                                              *
    // ********************************************************************************
    
    public static final String OK                       = "OK";
    /**
     * These constants are compile-time String literals, so classes that use them copy the value in
     * when they are compiled. Changing the text here has no effect on those classes until they are
     * recompiled too.
     */
    public static final String CANCEL                   = "Cancel";    
    /**
     * HELP is plain text used straight from the constant, not a key, so no lookup in the table
     * below finds it or can translate it.
     */
    public static final String HELP                     = "Help";
    /**
     * HELP_TIP is, like the other constants, held as a literal and not placed in m_Contents, so it
     * is the same in every bundle that refers to this class.
     */
    public static final String HELP_TIP                 = "What do I do now?";
    /**
     * The value "Identification" is the same as the table values for kbxGCConnectorDialog1,
     * kbxGCExternalSystemDialog1 and GUC.TIP.00000O. These are separate copies, though, so editing
     * one leaves the others unchanged.
     */
    public static final String TAB_ID                   = "Identification";   

    // ********************************************************************************
    // *                                                                              *
    // * Plugin related                                                               *
    // *                                                                              *
    // ********************************************************************************

    public static final String JARFILE = "kbxbguc.jar";

    // ********************************************************************************
    // *                                                                              *
    // * content                                                                      *
    // *                                                                              *
    // ********************************************************************************

    private static final Object[][] m_Contents =
    {
        { "Image.GUCCONNECTOR_INSTANCE" ,new kbxImageLoader("KG0647.gif", JARFILE) },
        { "Image.GUCCONNECTOR_PLUGIN"   ,new kbxImageLoader("KG0648.gif", JARFILE) },
        { "Image.CONNECTOR_PLUGIN"      ,new kbxImageLoader("KG0555.gif", JARFILE) },
        { "Image.DISPATCHER_INSTANCE"  ,new kbxImageLoader("KG0560.gif", JARFILE) },
        { "Image.DISPATCHER_PLUGIN"     ,new kbxImageLoader("KG0560.gif" , JARFILE) },
        { "Image.EXTSYS_INSTANCE"  		,new kbxImageLoader("KG0566.gif", JARFILE) },
        { "Image.EXTSYS_PLUGIN"     	,new kbxImageLoader("KG0566.gif" , JARFILE) },
        { "Image.ERROPT_INSTANCE"  		,new kbxImageLoader("KG0562.gif", JARFILE) },
        { "Image.ERROPT_PLUGIN"     	,new kbxImageLoader("KG0562.gif" , JARFILE) },
        { "Image.SECOPT_INSTANCE"  		,new kbxImageLoader("KG0563.gif", JARFILE) },
        { "Image.SECOPT_PLUGIN"     	,new kbxImageLoader("KG0563.gif" , JARFILE) },
        { "Image.CSERVER_INSTANCE"  	,new kbxImageLoader("KG0564.gif", JARFILE) },
        { "Image.CSERVER_PLUGIN"     	,new kbxImageLoader("KG0564.gif" , JARFILE) },
        { "Image.CCLIENT_INSTANCE"  	,new kbxImageLoader("KG0565.gif", JARFILE) },
        { "Image.CCLIENT_PLUGIN"     	,new kbxImageLoader("KG0565.gif" , JARFILE) },
        { "Image.SIGNON_INSTANCE"  		,new kbxImageLoader("KG0548.gif", JARFILE) },
        { "Image.SIGNON_PLUGIN"     	,new kbxImageLoader("KG0548.gif" , JARFILE) },

      { "kbxGCConnectorPlugIn0"  ,"General Universal Connector"   },
      { "kbxGCConnectorPlugIn1"  ,"GUCLibraryPath" },
      { "kbxGCConnectorStanza1"  ,"Business Service"  },
      { "kbxGCConnectorStanza2"  ,"Business Element"  },    
      { "kbxGCConnectorStanza3"  ,"Log Queue Name"  }, 
      { "kbxGCConnectorStanza4"  ,"Send Alerts"  },
             
      { "kbxRomaTab0"               	,"CASP Directory Administrator business service the connector UI issues requests to when communicating with the connector" },
      { "kbxRomaTab1"               	,"CASP Directory Administrator business element the connector initializes to process commands from its control UI" },   
      { "kbxRomaTab2"               	,"Send CASP Directory Administrator systems management alerts when error messages are issued"  },     
      { "kbxRomaTab3"               	,"Native queue name that error messages will be logged to"  }, 
              
      { "kbxGCConnectorDialog1"  ,"Identification"  },
      { "kbxGCConnectorDialog2"  ,"CASP Directory Administrator"},
      
      { "GUC.TIP.00001G"			  ,"Server"},
      { "GUC.TIP.00001H"			  ,"Client"},

      { "kbxGCExternalSystemDialog1"  ,"Identification"  },      
      { "GUC.000001"  				,"Entry" }, 
      { "GUC.000002"  				,"Entries" }, 
      { "GUC.000003"  				,"Business Service" }, 
      { "GUC.000004"  				,"Business Element" }, 
      { "GUC.PLG.000001"  			,"System" }, 
      { "GUC.PLG.000002"  			,"Local" },
      { "GUC.PLG.000003"			,"Was the value entered here?" },  
      { "GUC.PLG.000004"  			,"Dispatcher" }, 
      { "GUC.PLG.000005"  			,"External System" },
      { "GUC.PLG.000006"  			,"Error Options" },
      { "GUC.PLG.000007"  			,"Security Options" },    
      { "GUC.PLG.000008"  			,"Dispatcher Server" },
      { "GUC.PLG.000009"  			,"Dispatcher Client" },
      { "GUC.PLG.00000A"  			,"Sign-On" },
      { "GUC.ATT.000001"  			,"Work Queue" },
      { "GUC.ATT.000002"  			,"EMS Queue" }, 
      { "GUC.ATT.000003"  			,"Operational Status" }, 
      { "GUC.ATT.000004"  			,"Operational Mode" },
      { "GUC.ATT.000005"  			,"Halt" }, 
      { "GUC.ATT.000006"  			,"Run" }, 
      { "GUC.ATT.000007"  			,"Synchronous" }, 
      { "GUC.ATT.000008"  			,"Asynchronous" }, 
      { "GUC.ATT.000009"  			,"System Type" }, 
      { "GUC.ATT.00000A"  			,"Message Library Path" }, 
      { "GUC.ATT.00000B"  			,"Code Library Path" },    
      { "GUC.ATT.00000C"  			,"Retry Rate 1" },  
      { "GUC.ATT.00000D"  			,"Retry Rate 2" },  
      { "GUC.ATT.00000E"  			,"Retry Count" },  
      { "GUC.ATT.00000F"  			,"Report Rate 1" },  
      { "GUC.ATT.00000G"  			,"Report Rate 2" },  
      { "GUC.ATT.00000H"  			,"Report Count" },  
      { "GUC.ATT.00000I"  			,"Library Path" },    
      { "GUC.ATT.00000J"  			,"Key Prompt" }, 	
      { "GUC.ATT.00000K"  			,"CASP Directory Administrator Client" }, 
      { "GUC.ATT.00000L"  			,"CASP Directory Administrator Server" },
      
  	{"GUC.TIP.000007"  			,"Rate in seconds at which the component will initially retry a failing operation" }, 
  	{"GUC.TIP.000008"  			,"Rate in seconds at which the component will subsequently retry a failing operation" }, 
  	{"GUC.TIP.000009"  			,"Number of retries before component will switch from rate1 to rate2" }, 			
  	{"GUC.TIP.00000A"  			,"Rate in seconds at which the component will initially report a failing operation" }, 
  	{"GUC.TIP.00000B"  			,"Rate in seconds at which the component will subsequently report a failing operation" }, 
  	{"GUC.TIP.00000C"  			,"Number of reports before component will switch from rate1 to rate2" }, 			
  	{"GUC.TIP.00000D"  			,"Library loaded to decode a string from the value of a sign on object entry NB Extension" }, 
  	{"GUC.TIP.00000E"  			,"Program invoked when the first value requiring decrypting is read - it obtains the key to run decryption" }, 
  	{"GUC.TIP.00000F"  			,"Name of a valid CASP Directory Administrator client exclusively defined for this connector client" }, 
  	{"GUC.TIP.00000G"  			,"Name of a valid CASP Directory Administrator business element exclusively defined for this server" },    
  	{"GUC.TIP.00000H"  			,"User ID" },
  	{"GUC.TIP.00000I"  			,"Password" },
  	{"GUC.TIP.00000J"  			,"User ID" },
  	{"GUC.TIP.00000K"  			,"ID invalid" },
  	{"GUC.TIP.00000L"  			,"Password invalid" },
  	{"GUC.TIP.00000M"			,"The CASP Directory Administrator id" },
  	{"GUC.TIP.00000N"			,"The CASP Directory Administrator password" },
  	{"GUC.TIP.00000O"			,"Identification" },
    {"GUC.TIP.00000P"			,"Userid" },
      
    {"GUC.ATT.00000M"  			,"User ID" },
    {"GUC.ATT.00000N"  			,"Password" },
    {"GUC.ATT.00000O"  			,"Stop" },
    {"GUC.ATT.00000P"  			,"Persist" },
    {"GUC.CTL.000003"			,"Command Interface" },

      { "GUC.ATT.00000Q"  			,"Autogenerate Service Using This Profile" }, 
      { "GUC.ATT.00000R"  			,"Select Existing Service" }, 
      { "GUC.ATT.00000S"  			,"Autogenerate Business Element Using This Profile" }, 
      { "GUC.ATT.00000T"  			,"Select Existing Business Element" }, 
      { "GUC.ATT.00000U"  			,"Autogenerate Client Using This Profile" }, 
      { "GUC.ATT.00000V"  			,"Select Existing Dispatcher Client" }, 
      
      { "GUC.ATT.00000W"  			,"Command Interface Business Service" }, 
      { "GUC.ATT.00000X"  			,"Command Interface Business Element" }, 
      { "GUC.ATT.00000Y"  			,"Log Queue Name" }, 
      { "GUC.ATT.00000Z"  			,"Send Alerts" },
      { "GUC.ATT.00001A"  			,"Auto Generate Command Interface Using Profile" }, 
      { "GUC.ATT.00001B"  			,"Use Work Queues" },
      { "GUC.ATT.00001C"  			,"Work Queue Count" }, 
      { "GUC.ATT.00001D"  			,"Work Queue Cache Size" }, 
      { "GUC.ATT.00001E"  			,"Autogenerate Service Using This Profile" }, 
      { "GUC.ATT.00001F"  			,"Select Existing Service" }, 
      { "GUC.CTL.000004"			,"CASP Directory Administrator Server" },
      { "GUC.CTL.000005"			,"CASP Directory Administrator Client" },
      
      { "GUC.ATT.00001G"  			,"Auto Generate Element Using This Profile" }, 
      { "GUC.ATT.00001H"  			,"Select Existing Business Element" }, 
      
      
  	{"GUC.TIP.000000"  			,"Name of CASP Directory Administrator Storage queue for this dispatcher" }, 
  	{"GUC.TIP.000001"  			,"Name of CASP Directory Administrator EMS queue for this dispatcher" }, 
  	{"GUC.TIP.000002"  			,"Operational status of dispatcher on product startup" },    
	{"GUC.TIP.000003"  			,"Operation of Connector Framework for this dispatcher" }, 
	{"GUC.TIP.000004"  			,"Name of plugin application" }, 
	{"GUC.TIP.000005"  			,"Name of error message library supplied with CASP Directory Administrator Connector" }, 			
	{"GUC.TIP.000006"  			,"Path of loadable library providing interface to external system" }, 
	{"GUC.TIP.00000Q"  			,"Universal Connector's Stop entry" }, 
	{"GUC.TIP.00000R"  			,"Persist" }, 
	{"GUC.TIP.00000S"  			,"The Persist entry field" }, 
	{"GUC.TIP.00000T"  			,"Domain" }, 
	{"GUC.TIP.00000U"  			,"The Guc Domain name" }, 
	{"GUC.CTL.000001"  			,"Name" }, 
    {"GUC.CTL.000002"  			,"Common name" }, 
    {"GUC.TIP.00000V"  			,"Generate Command Business Service & Element using Business Element Profile" }, 
    {"GUC.TIP.00000W"  			,"Autogeneate business element using the selected Business Element Profile" }, 
    {"GUC.TIP.00000X"  			,"Autogeneate Dispatcher Client using the selected Client Profile" }, 
    {"GUC.TIP.00000Y"  			,"Business service to which connector UI programs send requests" }, 
    {"GUC.TIP.00000Z"  			,"Business element via which connector reads UI requests" }, 
	{"GUC.TIP.00001A"  			,"Send alerts upon receipt of error messages" }, 
	{"GUC.TIP.00001B"  			,"Log error messages to this queue" }, 
	{"GUC.TIP.00001C"  			,"Use Work Queue To Edit Work Queue Attributes" }, 
	{"GUC.TIP.00001D"  			,"Work Queue Count Values" }, 			
	{"GUC.TIP.00001E"  			,"Work Queue Cache Size" }, 
	{"GUC.TIP.00001F"  			,"Auto Generate Service Using Business Element Profile" }, 
	{"GUC.TIP.00001I"  			,"Auto Generate Connector Server Using Business Element Profile" },
	{"GUC.ERR000001"			,"The exception is: {0}" }

	     	     
    };

    // ********************************************************************************
    // *                                                                              *
    // * Debug assistance                                                             *
    // *                                                                              *
    // ********************************************************************************   

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxGucResourceBundle");    
}
