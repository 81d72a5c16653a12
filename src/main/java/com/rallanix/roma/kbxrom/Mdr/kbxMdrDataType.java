package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import javax.swing.Icon;

/**
 * Class to collect all the static values for the different kinds of
 * data types in the MDR.
 */
public class kbxMdrDataType
{
   /**
    * Resource keys are CLASSID plus a three-digit suffix, so NAME_SCHEMA is
    * "com.rallanix.roma.kbxrom.Mdr.kbxMdrDataType103". getName and getSelectionDialogTitle look
    * these keys up through kbxResources, so changing a suffix changes which text is shown.
    */
   public static final String CLASSID = kbxMdrDataType.class.getName();
   public final static String NAME_EXTERNAL_ENTITY  = CLASSID + "101";
   public final static String TITLE_EXTERNAL_ENTITY = CLASSID + "102";
   public final static String NAME_SCHEMA           = CLASSID + "103";
   public final static String TITLE_SCHEMA          = CLASSID + "104";
   public final static String NAME_XML_MESSAGE      = CLASSID + "105";
   public final static String TITLE_XML_MESSAGE     = CLASSID + "106";
   public final static String NAME_RAW_MESSAGE      = CLASSID + "107";
   public final static String TITLE_RAW_MESSAGE     = CLASSID + "108";
   public final static String NAME_CONV_MAP         = CLASSID + "109";
   public final static String TITLE_CONV_MAP        = CLASSID + "110";
   public final static String NAME_FUNC_LIB         = CLASSID + "111";
   public final static String TITLE_FUNC_LIB        = CLASSID + "112";
   public final static String NAME_DICTIONARY       = CLASSID + "113";
   public final static String TITLE_DICTIONARY      = CLASSID + "114";
   public final static String NAME_SHARED_FIELD     = CLASSID + "115";
   public final static String TITLE_SHARED_FIELD    = CLASSID + "116";
   public final static String NAME_MSG_FORMAT       = CLASSID + "117";
   public final static String TITLE_MSG_FORMAT      = CLASSID + "118";


   // Data type constants

   public static final int EXTERNAL_ENTITY  = 1;  // XmlEntity
   public static final int SCHEMA           = 2;  // XmlSchema
   public static final int XML_MESSAGE      = 3;  // XmlDocument
   public static final int STRING           = 4;  // Primitive type String
   public static final int BINARY           = 5;  // Primitive type Binary
   public static final int NUMBER           = 6;  // Primitive type Number
   public static final int DATETIME         = 7;  // Primitive type DateTime
   public static final int RAW_MESSAGE      = 8;  // Group
   public static final int CONV_MAP         = 9;  // MessageMap
   public static final int FUNC_LIB         = 10; // MetaDataEntry
   /**
    * The values jump to 51, 101 and 102, and getInstance matches on them exactly. A new constant
    * needs its own instance and its own case there, or getInstance returns null for it.
    */
   public static final int DICTIONARY       = 51; // Dictionary
   /**
    * SHARED_FIELD and MSG_FORMAT are block types: their instances list several sub types instead
    * of just themselves.
    */
   public static final int SHARED_FIELD     = 101; // Any primitive field type
   public static final int MSG_FORMAT       = 102; // Any message format


   /** Type of the object, one of the above constants */
   private int m_type;

   /** Name for this type */
   private String m_nameId;
   
   /** Text that is used in the window title for selection dialogs */
   private String m_dialogTitleId;
   
   /** Name of plugin for trees for this data type */
   private String m_pluginName;
   
   /** Plugin for this data type */
   private kbxStanzaPlugIn m_plugin;  // lazy evaluation

   /** Filter string for domain browser to filter nodes down to this data type */
   private String m_filter;
   
   /** Icon for objects of this type */
   private Icon m_icon;
   
   /** Flag: Use namespaces for filenames */
   private boolean m_useNamespaces;

   /** Array of sub types */
   private kbxMdrDataType[] m_subTypes;

   // Must be initialized before the instances below, since the constructor uses it.
   private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);
   
   /** single instance of a class associated with a specific type */
   private static final kbxMdrDataType m_instanceExternalEntity = 
      new kbxMdrDataType(EXTERNAL_ENTITY,
                         NAME_EXTERNAL_ENTITY,
                         TITLE_EXTERNAL_ENTITY,
                         "com.rallanix.roma.kbxplugin.MDR.kbxMdrExternalEntityPlugIn",
                         "(mdrtype=XmlEntity)",
                         kbxResources.getImageIcon("KG0224"));
   private static final kbxMdrDataType m_instanceSchema = 
      new kbxMdrDataType(SCHEMA,
                         NAME_SCHEMA,
                         TITLE_SCHEMA,
                         "com.rallanix.roma.kbxplugin.MDR.kbxMdrSchemaPlugIn",
                         "(mdrtype=XmlSchema)",
                         kbxResources.getImageIcon("kg0892"));
   private static final kbxMdrDataType m_instanceXmlMessage =
      new kbxMdrDataType(XML_MESSAGE,
                         NAME_XML_MESSAGE,
                         TITLE_XML_MESSAGE,
                         "com.rallanix.roma.kbxplugin.MDR.kbxMdrDocumentPlugIn",
                         "(mdrtype=XmlDocument)",
                         kbxResources.getImageIcon("KG0226"));
   /**
    * The String, Binary, Number and DateTime instances share the shared-field name and title keys
    * and the same plugin class name. They differ only in type, filter and icon.
    */
   private static final kbxMdrDataType m_instanceString =
      new kbxMdrDataType(STRING,
                         NAME_SHARED_FIELD,
                         TITLE_SHARED_FIELD,
                         "com.rallanix.roma.kbxplugin.MDR.kbxMdrSharedFieldPlugIn",
                         "(mdrtype=String)",
                         kbxResources.getImageIcon("KG0215"));
   private static final kbxMdrDataType m_instanceBinary =
      new kbxMdrDataType(BINARY,
                         NAME_SHARED_FIELD,
                         TITLE_SHARED_FIELD,
                         "com.rallanix.roma.kbxplugin.MDR.kbxMdrSharedFieldPlugIn",
                         "(mdrtype=Binary)",
                         kbxResources.getImageIcon("KG0221"));
   private static final kbxMdrDataType m_instanceNumber =
      new kbxMdrDataType(NUMBER,
                         NAME_SHARED_FIELD,
                         TITLE_SHARED_FIELD,
                         "com.rallanix.roma.kbxplugin.MDR.kbxMdrSharedFieldPlugIn",
                         "(mdrtype=Number)",
                         kbxResources.getImageIcon("KG0216"));
   private static final kbxMdrDataType m_instanceDateTime =
      new kbxMdrDataType(DATETIME,
                         NAME_SHARED_FIELD,
                         TITLE_SHARED_FIELD,
                         "com.rallanix.roma.kbxplugin.MDR.kbxMdrSharedFieldPlugIn",
                         "(mdrtype=DateTime)",
                         kbxResources.getImageIcon("KG0218"));
   private static final kbxMdrDataType m_instanceRawMessage =
      new kbxMdrDataType(RAW_MESSAGE,
                         NAME_RAW_MESSAGE,
                         TITLE_RAW_MESSAGE,
                         "com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessagePlugIn",
                         "(mdrtype=Group)",
                         kbxResources.getImageIcon("KG0230"));
   private static final kbxMdrDataType m_instanceConversionMap =
      new kbxMdrDataType(CONV_MAP,
                         NAME_CONV_MAP,
                         TITLE_CONV_MAP,
                         "com.rallanix.roma.kbxplugin.Xml.kbxXmlConversionMapPlugIn",
                         "(objectClass=MessageMap)",
                         kbxResources.getImageIcon("KG0219"));
   private static final kbxMdrDataType m_instanceFunctionLibrary =
      new kbxMdrDataType(FUNC_LIB,
                         NAME_FUNC_LIB,
                         TITLE_FUNC_LIB,
                         "com.rallanix.roma.kbxplugin.Xml.kbxXmlFunctionLibraryPlugIn",
                         "(objectClass=MetaDataEntry)",
                         kbxResources.getImageIcon("KG0702"));
   /**
    * This is the only instance with m_useNamespaces false. The static block right after this
    * declaration sets it, once the constructor has put in the default of true.
    */
   private static final kbxMdrDataType m_instanceDictionary =
      new kbxMdrDataType(DICTIONARY,
                         NAME_DICTIONARY,
                         TITLE_DICTIONARY,
                         "com.rallanix.roma.kbxplugin.Bsp.kbxDictionaryPlugIn",
                         "(objectClass=dictionary)",
                         kbxResources.getImageIcon("KG0291"));
   static {m_instanceDictionary.m_useNamespaces = false;}
   /**
    * Static fields initialize in textual order, so the four primitive instances must be declared
    * above this one. The filter is an LDAP OR of exactly their four filters, so the filter and the
    * array have to change together.
    */
   private static final kbxMdrDataType m_instanceSharedField =
      new kbxMdrDataType(SHARED_FIELD,
                         NAME_SHARED_FIELD,
                         TITLE_SHARED_FIELD,
                         "com.rallanix.roma.kbxplugin.MDR.kbxMdrSharedFieldPlugIn",
                         "(|(mdrtype=String) (mdrtype=Number) (mdrtype=Binary) (mdrtype=DateTime))",
                         null,
                         new kbxMdrDataType[] {m_instanceString, m_instanceBinary, m_instanceNumber, m_instanceDateTime}
                         );
   /**
    * The filter ORs the filters of the six sub types in the array, so the two must be kept in
    * step. This block type reuses the raw message plugin class and has no icon.
    */
   private static final kbxMdrDataType m_instanceMsgFormat =
      new kbxMdrDataType(MSG_FORMAT,
                         NAME_MSG_FORMAT,
                         TITLE_MSG_FORMAT,
                         "com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessagePlugIn",
                         "(|(mdrtype=XmlDocument) (mdrtype=String) (mdrtype=Number) (mdrtype=Binary) (mdrtype=DateTime) (mdrtype=Group))",
                         null,
                         new kbxMdrDataType[] {m_instanceXmlMessage, m_instanceString, m_instanceBinary, m_instanceNumber, m_instanceDateTime, m_instanceRawMessage}
                         );


   /**
    * Get an instance of this class for a specific type
    *
    * @param   type   ID of the MDR Group Type
    * @return   The related class for this MDR Group Type
    */
   public static kbxMdrDataType getInstance(int type)
   {
      kbxMdrDataType result;
   
      switch (type)
      {
         case EXTERNAL_ENTITY:     result = m_instanceExternalEntity; break;
         case SCHEMA:              result = m_instanceSchema;         break;
         case XML_MESSAGE:         result = m_instanceXmlMessage;     break;
         case STRING:              result = m_instanceString;         break;
         case NUMBER:              result = m_instanceNumber;         break;
         case DATETIME:            result = m_instanceDateTime;       break;
         case BINARY:              result = m_instanceBinary;         break;
         case RAW_MESSAGE:         result = m_instanceRawMessage;     break;
         case CONV_MAP:            result = m_instanceConversionMap;  break;
         case FUNC_LIB:            result = m_instanceFunctionLibrary;break;
         case DICTIONARY:          result = m_instanceDictionary;     break;
         case SHARED_FIELD:        result = m_instanceSharedField;    break;
         case MSG_FORMAT:          result = m_instanceMsgFormat;      break;
         // Any value that is not one of the constants, 0 included, gives null, so callers must
         // check the result.
         default:                  result = null;                     break;
      }
      
      return result;
   }


   /**
    * Get the type of the plugin.
    * @return the plugin number
    */
   public int getType() { return m_type; }

   /**
    * Get the name for this type.
    */
   public String getName() { return kbxResources.getString(m_nameId); }
   
   /**
    * Get the string that is used for the selection dialogs for this data type
    * 
    * @return    Text that is used for the selection dialog
    */
   public String getSelectionDialogTitle() { return kbxResources.getString(m_dialogTitleId); }
   
   /**
    * Create a list of all fixed domains that are possible for this type.
    * In some cases, these domains are different depending on the type.
    * The plugin for the corresponding types are used to do this.
    * 
    * @param   parent    Parent to which to add the domains
    */
   public void createFixedDomains(kbxDistinguishedName parent)
   {
      // Lazy evaluation
      if (m_plugin == null)
      {
         try
         {
            // The plugin is looked up by class name only on the first call and is then kept on
            // this shared instance. All later callers of the same type use that one plugin.
            m_plugin = kbxPlugInFactory.getFactory().getStanzaPlugIn(m_pluginName);
         }
         catch(kbxRomException e)
         {
            throw new IllegalStateException("Cannot load plugin " + m_pluginName, e);
         }
      }

      m_plugin.createFixedDomains(parent);
   }

   /**
    * Get the Filter String for ROM domains that are limited to this type.
    * 
    * @return    Filter string for the domain browsers.
    */
   public String getLDAPFilter() { return m_filter; }
   
   /**
    * Get the icon for objects of this type.
    * 
    * @return    Icon for this type.
    */
   public Icon getIcon() { return m_icon; }
   
   
   /**
    * Get the flag that shows that namespaces are to be used for filename construction.
    * 
    * @return    Flag that indicates if namespace are to be used for this type.
    */
   public boolean getUseNamespaces() { return m_useNamespaces; }
   
   /**
    * Get the array of sub types that exist for this type.
    * For a non-block type like XML message, the array only contains this type.
    * For block types, this collects all the types that are included.
    * Currently, block types are used for generalizations like String etc. which really mean
    * "one of those types".
    *
    * @return    Array of sub types that exist for this type. Can be more than one for a block.
    */
   public kbxMdrDataType[] getSubTypes() { return m_subTypes; }


   /**
    * Constructor.
    * Private, because it is only used to initialize the static instances.
    *
    * @param    type  Type for the plugin,    taken out of a set of possible constants.
    * @param    pluginName Name of the Plugin that supports this type
    * @param    filter String for domain browser to filter this type
    * @param    icon  Icon that is displayed for objects of this type
    */
   private kbxMdrDataType(int type,
                          String nameId,
                          String dialogTitleId,
                          String pluginName,
                          String filter,
                          Icon   icon)
   {
      // The arguments of an explicit constructor call cannot use this, so the self-referencing
      // array is set after the chained call. As a result a non-block type's getSubTypes holds
      // exactly this instance and is never null.
      this(type, nameId, dialogTitleId, pluginName, filter, icon, null);
      m_subTypes = new kbxMdrDataType[] {this};
   }


   /**
    * Constructor.
    * Private, because it is only used to initialize the static instances.
    *
    * @param    type  Type for the plugin,    taken out of a set of possible constants.
    * @param    pluginName Name of the Plugin that supports this type
    * @param    filter String for domain browser to filter this type
    * @param    icon  Icon that is displayed for objects of this type
    * @param    subTypes Array of possible sub types as components of a data type.
    */
   private kbxMdrDataType(int type,
                          String nameId,
                          String dialogTitleId,
                          String pluginName,
                          String filter,
                          Icon   icon,
                          kbxMdrDataType[] subTypes)
   {
      // This relies on the static m_ras, which is declared above the static instances. If that
      // declaration moved below them, m_ras would still be null while they are built.
      m_ras.Entry(kbxMdrDataType.CLASSID);

      m_type = type;
      m_nameId = nameId;
      m_dialogTitleId = dialogTitleId;
      m_pluginName = pluginName;
      m_filter = filter;
      m_icon = icon;
      // This is the default for every type; only the dictionary instance turns it off afterwards.
      m_useNamespaces = true;
      // The array is stored as passed, and getSubTypes hands out this same array.
      m_subTypes = subTypes;

      m_ras.ExitVoid(kbxMdrDataType.CLASSID);
   }
}
