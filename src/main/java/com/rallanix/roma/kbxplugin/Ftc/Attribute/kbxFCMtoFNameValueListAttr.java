/*
 * Keeps the settings of a message-to-file plugin as an ordered list of name/value entries, with
 * one field per entry so the getters and setters reach it directly. The constructor inserts
 * eighteen entries in a fixed order, fills in their defaults and stamps a time-based plugin key.
 * newCppValues reloads the list through the base class and points each field back at the entry
 * whose name matches. movingJavaValuesToCpp then sends the eighteen values back as an array in the
 * constructor's insertion order. Both directions depend on that order and on the fields referring
 * to entries of the current list.
 */
package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxSimpleNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.util.Date;

/*-----------------------------------------------------------------------------
 * kbxFCMtoFNameValueListAttr
 *---------------------------------------------------------------------------*/

public class kbxFCMtoFNameValueListAttr
        extends kbxNameValueListAttr
{
  //-----------------------------------------------------------------------------
  
  //
  ////////////////////  Public Constants  /////////////////////////////
  //
  public static final String EOF_METHOD_COUNT = "Count";
  public static final String EOF_METHOD_TIME  = "Time";
  /**
   * Default end-of-file method: the constructor sets it, and newCppValues puts it back whenever a
   * loaded value is blank.
   */
  public static final String EOF_METHOD_NULL  = "NullMessage";

  /**
   * These four record formats make up the array returned by getValidRecordFormatValues;
   * setRecordFormat itself accepts any string.
   */
  public static final String REC_FORMAT_F  = "F";
  public static final String REC_FORMAT_FB = "FB";
  public static final String REC_FORMAT_VB = "VB";
  public static final String REC_FORMAT_U  = "U";

  /**
   * These two units make up the array returned by getValidSpaceAllocationUnitValues;
   * setSpaceAllocUnit does not check against them.
   */
  public static final String SPACE_ALLOC_UNIT_TRKS = "TRKS";
  public static final String SPACE_ALLOC_UNIT_CYLS = "CYLS";

  //
  ////////////////////  Public Methods       /////////////////////////////
  //

  /*----------------------  kbxFCMtoFNameValueListAttr   ----------------------*/
  public kbxFCMtoFNameValueListAttr(String strName, String strTitle)
  {
     // The base list must exist before insertElementAt is used below.
     super(strName, strTitle);
     m_oRas.Entry("kbxFCMtoFNameValueListAttr");

     // Each insertElementAt uses iIndex and then increments it, so the entries take positions 0 to
     // 17 in the same order movingJavaValuesToCpp writes them.
     int iIndex = 0;
     kbxNameValueListEntry oEntry = null;

     m_oFileName = new kbxNameValueListEntry(FILENAME, "");
     insertElementAt(m_oFileName, iIndex++);

     m_oEndOfFileMethod = new kbxNameValueListEntry(ENDOFFILEMETHOD, EOF_METHOD_NULL);
     insertElementAt(m_oEndOfFileMethod, iIndex++);
 
     m_oEndOfFileCount = new kbxNameValueListEntry(ENDOFFILECOUNT, "");
     insertElementAt(m_oEndOfFileCount, iIndex++);
  
     m_oPath = new kbxNameValueListEntry(PATH, "");
     insertElementAt(m_oPath, iIndex++);

     m_oTransferMode = new kbxNameValueListEntry(TRANSFERMODE, "");
     insertElementAt(m_oTransferMode, iIndex++);

     // Now add the non-MVS user plugin fields
     m_oPluginMode = new kbxNameValueListEntry(PLUGINMODE, "MessageToFile");
     // Plugin mode is fixed here and newCppValues never rebinds it, so m_oPluginMode always stays
     // on this constructor-built entry.
     insertElementAt(m_oPluginMode, iIndex++);

     m_oPluginKey = new kbxNameValueListEntry(PLUGINKEY, "");
     insertElementAt(m_oPluginKey, iIndex++);

     m_oNewLine = new kbxNameValueListEntry(NEWLINE, "");
     insertElementAt(m_oNewLine, iIndex++);

     // Must come after m_oPluginKey is assigned, because newPlugInKey calls setValue on that field
     // and would throw a NullPointerException on null.
     newPlugInKey();  // Generate plugin key


     // Now add the MVS fields

    oEntry = new kbxNameValueListEntry(RECFORMAT, new String(""));
     // Entries are inserted first and then kept in a field, so the field and the list share the
     // same entry object.
     insertElementAt(oEntry, iIndex++);
     m_oRecFormat = oEntry;

     oEntry = new kbxNameValueListEntry(LOGICALRECLEN, new String(LOGICALRECLEN_DEFAULT));
     insertElementAt(oEntry, iIndex++);
     m_oLogicalRecLength = oEntry;
     
     oEntry = new kbxNameValueListEntry
                  (BLOCKSIZE, new String(BLOCKSIZE_DEFAULT));

     insertElementAt(oEntry, iIndex++);
     m_oBlocksize = oEntry;

     oEntry = new kbxNameValueListEntry(MVSUNIT, new String(""));
     insertElementAt(oEntry, iIndex++);
     m_oMvsUnit = oEntry;

     oEntry = new kbxNameValueListEntry(VOLUMESLN, new String(""));
     insertElementAt(oEntry, iIndex++);
     m_oVolumeSerialNo = oEntry;
     
     oEntry = new kbxNameValueListEntry
     (PRIMARYALLOC, PRIMARYALLOC_DEFAULT);
     insertElementAt(oEntry, iIndex++);
     m_oPrimaryAlloc = oEntry;

     oEntry = new kbxNameValueListEntry
                  (SECONDARYALLOC, SECONDARYALLOC_DEFAULT);
     insertElementAt(oEntry, iIndex++);
     m_oSecondaryAlloc = oEntry;

     oEntry = new kbxNameValueListEntry
     (SPACEALLOCUNIT, new String(""));
     insertElementAt(oEntry, iIndex++);
     m_oSpaceAllocUnit = oEntry;

     oEntry = new kbxNameValueListEntry(MANAGEMENTCLASS, "");
     insertElementAt(oEntry, iIndex++);
     m_oManagementClass = oEntry;

     oEntry = new kbxNameValueListEntry(STORAGECLASS, "");
     insertElementAt(oEntry, iIndex++);
     m_oStorageClass = oEntry;

     m_oRas.ExitVoid("kbxFCMtoFNameValueListAttr");
  }

  //-----------------------------------------------------------------------------

  public void newPlugInKey()
  {
    // Builds the key from the current time in milliseconds as a decimal string. Calls within the
    // same millisecond give the same key, and keeping nine digits makes keys repeat after 10^9 ms,
    // about 11.6 days.
    m_oRas.Entry("newPlugInKey");
    
    // Create a locally unique plug in key
 
    String strPlugInKey = String.valueOf(new Date().getTime());

    // Keep only the last 9 digits of the plugin key
    
    int plugInKeyLen = strPlugInKey.length();
    
    // Shorter strings are kept whole; for example, "1234567890123" has 13 digits, so substring(4)
    // keeps "567890123".
    if (plugInKeyLen > 9)
    {
      strPlugInKey = strPlugInKey.substring(plugInKeyLen - 9);
    }

    ((kbxSimpleNameValuePair)m_oPluginKey).setValue(strPlugInKey);

    m_oRas.ExitVoid("newPlugInKey");
  }


  /**
   * These getters return the live entries, so a change made through one is what
   * movingJavaValuesToCpp later reads.
   */
  public kbxNameValueListEntry getFileName()
  {
	  return m_oFileName;
  }

  
  public kbxNameValueListEntry getEndOfFileMethod()
  {
    return m_oEndOfFileMethod;
  }

  
  public kbxNameValueListEntry getEndOfFileCount()
  {
    return m_oEndOfFileCount;
  }

  
  public kbxNameValueListEntry getPath()
  {
    return m_oPath;
  }


  public kbxNameValueListEntry getTransferMode()
  {
    return m_oTransferMode;
  }


  public kbxNameValueListEntry getPlugInKey()
  {
    return m_oPluginKey;
  }


  /**
   * Gives true only when the stored value equals "Yes", ignoring case. Any other value, including
   * the constructor's initial one, gives false.
   */
  public boolean isAddNewLine()
  {
    m_oRas.Entry("isAddNewLine");

    boolean isAddNewLine = 
                   (((kbxSimpleNameValuePair)m_oNewLine).getValue()).
                                           equalsIgnoreCase(YES);
    
    return(m_oRas.ExitBoolean("isAddNewLine", isAddNewLine));
  }


  /**
   * Stores "Yes" or "No", so isAddNewLine reads back exactly the boolean passed in.
   */
  public void setAddNewLine(boolean addNewLine)
  {
	  ((kbxSimpleNameValuePair)m_oNewLine).setValue(addNewLine ? YES : NO);
  }


   // Used for MVS data set header fields
  
  public String getRecFormat()
  {
	     return ((kbxSimpleNameValuePair)m_oRecFormat).getValue();
  }
     
  /**
   * Writes the value unchecked; any check against getValidRecordFormatValues is up to the caller.
   */
  public void setRecordFormat(String recFormat)
  {
	  ((kbxSimpleNameValuePair)m_oRecFormat).setValue(recFormat);
  }


  /**
   * Lengths, sizes and allocations are held as strings; nothing here parses or range-checks them.
   */
  public String getLogicalRecLength()
  {
    return ((kbxSimpleNameValuePair)m_oLogicalRecLength).getValue();
  }

  public void setLogicalRecLength(String logicalRecLength)
  {
	  ((kbxSimpleNameValuePair)m_oLogicalRecLength).setValue(logicalRecLength);
  }


  public String getBlockSize()
  {
    return ((kbxSimpleNameValuePair)m_oBlocksize).getValue();
  }

  public void setBlockSize(String blockSize)
  {
	  ((kbxSimpleNameValuePair)m_oBlocksize).setValue(blockSize);
  }

  public String getMVSUnit()
  {
    return ((kbxSimpleNameValuePair)m_oMvsUnit).getValue();
  }

  public void setMVSUnit(String strMvsUnit)
  {
	  ((kbxSimpleNameValuePair)m_oMvsUnit).setValue(strMvsUnit);
  }


  public String getVolSerialNo()
  {
    return ((kbxSimpleNameValuePair)m_oVolumeSerialNo).getValue();
  }

  /**
   * Pairs with getVolSerialNo, even though the two names differ.
   */
  public void setVolumeSerialNo(String volumeSerialNo)
  {
    ((kbxSimpleNameValuePair)m_oVolumeSerialNo).setValue(volumeSerialNo);
  }


  public String getPrimaryAlloc()
  {
    return ((kbxSimpleNameValuePair)m_oPrimaryAlloc).getValue();
  }


  public void setPrimaryAlloc(String primaryAlloc)
  {
    ((kbxSimpleNameValuePair)m_oPrimaryAlloc).setValue(primaryAlloc);
  }


  public String getSecondaryAlloc()
  {
    return ((kbxSimpleNameValuePair)m_oSecondaryAlloc).getValue();
  }

  public void setSecondaryAlloc(String secondaryAlloc)
  {
    ((kbxSimpleNameValuePair)m_oSecondaryAlloc).setValue(secondaryAlloc);
  }
  

  public String getSpaceAllocUnit()
  {
    return ((kbxSimpleNameValuePair)m_oSpaceAllocUnit).getValue();
  }


  public void setSpaceAllocUnit(String spaceAllocUnit)
  {
    ((kbxSimpleNameValuePair)m_oSpaceAllocUnit).setValue(spaceAllocUnit);
  }
  

  public String getManagementClass()
  {
    return ((kbxSimpleNameValuePair)m_oManagementClass).getValue();
  }


  public void setManagementClass(String managementClass)
  {
    ((kbxSimpleNameValuePair)m_oManagementClass).setValue(managementClass);
  }


  public String getStorageClass()
  {
    return ((kbxSimpleNameValuePair)m_oStorageClass).getValue();
  }


  public void setStorageClass(String storageClass)
  {
    ((kbxSimpleNameValuePair)m_oStorageClass).setValue(storageClass);
  }


  /**
   * Returns the shared static array itself, so writing into it changes the list for every
   * instance.
   */
  public String[] getValidRecordFormatValues()
  {
    return m_aValidRecFormatValues;
  }
 
 
  public String[] getValidSpaceAllocationUnitValues()
  {
    return m_aValidSpaceAllocUnitValues;
  }
 
 
  /**
   * The base class rebuilds the entries from aElements first; this loop then rebinds each field by
   * a case-insensitive name match. Names that match no field are ignored. If a name appears twice,
   * the later entry wins. A field whose name is missing keeps its previous entry.
   */
  protected void newCppValues(String[] aElements)
  {
    super.newCppValues(aElements);
    // Read after super.newCppValues so that the loop walks the newly loaded list.
    int listSize = getSize();
    
    for (int i = 0; i < listSize; i++)
    {
	  kbxNameValueListEntry oEntry = getNameValueListEntry(i);
        
      if (oEntry.getName().equalsIgnoreCase(FILENAME))
      {
    	  m_oFileName = oEntry;
      }
      else if (oEntry.getName().equalsIgnoreCase(ENDOFFILEMETHOD))
      {
		  m_oEndOfFileMethod = oEntry;
		  // A loaded end-of-file method that kbxStringEdits reports as null or blank is reset to
		  // EOF_METHOD_NULL, so the value sent back always names a method.
		  if (kbxStringEdits.isStringNullOrSpace(m_oEndOfFileMethod.getValue()))
			   // set default if not present
			   m_oEndOfFileMethod.setValue(EOF_METHOD_NULL);
      }
      
      else if (oEntry.getName().equalsIgnoreCase(ENDOFFILECOUNT))
      {
		  m_oEndOfFileCount = oEntry;
      }
      
      else if (oEntry.getName().equalsIgnoreCase(PATH))
      {
		  m_oPath = oEntry;
      }
      else if (oEntry.getName().equalsIgnoreCase(TRANSFERMODE))
      {
		  m_oTransferMode = oEntry;
      }
      else if (oEntry.getName().equalsIgnoreCase(PLUGINKEY))
      {
		  // The loaded key replaces the one generated in the constructor.
		  m_oPluginKey = oEntry;
      }
      
      else if (oEntry.getName().equalsIgnoreCase(NEWLINE))
      {
		  m_oNewLine  = oEntry;
      }
      
      else if (oEntry.getName().equalsIgnoreCase(RECFORMAT))
      {
		  m_oRecFormat = oEntry;
      }
     
      else if (oEntry.getName().equalsIgnoreCase(LOGICALRECLEN))
      {
		  m_oLogicalRecLength = oEntry;
      }
      
      else if (oEntry.getName().equalsIgnoreCase(BLOCKSIZE))
      {
		  m_oBlocksize = oEntry;
      }
      
      else if (oEntry.getName().equalsIgnoreCase(MVSUNIT))
      {
		  m_oMvsUnit = oEntry;
      }
     
      else if (oEntry.getName().equalsIgnoreCase(VOLUMESLN))
      {
		  m_oVolumeSerialNo = oEntry;
      }
      else if (oEntry.getName().equalsIgnoreCase(PRIMARYALLOC))
      {
		  m_oPrimaryAlloc = oEntry;
      }
     
      else if (oEntry.getName().equalsIgnoreCase(SECONDARYALLOC))
      {
		  m_oSecondaryAlloc = oEntry;
      }
      else if (oEntry.getName().equalsIgnoreCase(SPACEALLOCUNIT))
      {
		  m_oSpaceAllocUnit = oEntry;
      }
      
      else if (oEntry.getName().equalsIgnoreCase(MANAGEMENTCLASS))
      {
		  m_oManagementClass = oEntry;
      }
     
      else if (oEntry.getName().equalsIgnoreCase(STORAGECLASS))
      {
		  m_oStorageClass = oEntry;
      }
    } // for...
  }


  protected void movingJavaValuesToCpp()
  {
    // Each slot is fixed by position and matches the constructor's insertion order; changing one
    // without the other would misplace values.
    String[] aLdapValues = new String[18];

    aLdapValues[0] = m_oFileName.getLdapValue();
    aLdapValues[1] = m_oEndOfFileMethod.getLdapValue();
    aLdapValues[2] = m_oEndOfFileCount.getLdapValue();
    aLdapValues[3] = m_oPath.getLdapValue();
    aLdapValues[4] = m_oTransferMode.getLdapValue();
    aLdapValues[5] = m_oPluginMode.getLdapValue();
    aLdapValues[6] = m_oPluginKey.getLdapValue();
    aLdapValues[7] = m_oNewLine.getLdapValue();
    aLdapValues[8] = m_oRecFormat.getLdapValue();
    aLdapValues[9] = m_oLogicalRecLength.getLdapValue();
    aLdapValues[10] = m_oBlocksize.getLdapValue();
    aLdapValues[11] = m_oMvsUnit.getLdapValue();
    aLdapValues[12] = m_oVolumeSerialNo.getLdapValue();
    aLdapValues[13] = m_oPrimaryAlloc.getLdapValue();
    aLdapValues[14] = m_oSecondaryAlloc.getLdapValue();
    aLdapValues[15] = m_oSpaceAllocUnit.getLdapValue();
    aLdapValues[16] = m_oManagementClass.getLdapValue();
    aLdapValues[17] = m_oStorageClass.getLdapValue();   
    
    // Hands the ordered values to the base class in one call.
    super.setLdapValues(aLdapValues);
  }

  //
  ////////////////////////   Private Constants     ////////////////////////
  //
  private static String FILENAME = "Filename";  
  /**
   * newCppValues matches these names ignoring case, and the constructor uses them as the entry
   * names.
   */
  private static String ENDOFFILEMETHOD = "EndOfFileMethod";  
  private static String ENDOFFILECOUNT = "EndOfFileCount";
  private static String PATH  = "Path";
  private static String TRANSFERMODE = "TransferMode";
  private static String PLUGINMODE = "PluginMode";
  private static String PLUGINKEY = "PluginKey";
  private static String NEWLINE = "AddNewline";

  private static final String RECFORMAT        = "MVSRecfm";
  private static final String LOGICALRECLEN    = "MVSLrecl";
  private static final String BLOCKSIZE        = "MVSBlocksize";
  private static final String MVSUNIT          = "MVSUnit";
  private static final String VOLUMESLN        = "MVSVolser";
  private static final String PRIMARYALLOC      = "MVSPrimaryAllocation";
  private static final String SECONDARYALLOC  = "MVSSecondaryAllocation";
  private static final String SPACEALLOCUNIT   = "MVSAllocationUnit";
  private static final String MANAGEMENTCLASS  = "MVSMgmtClass";
  private static final String STORAGECLASS     = "MVSStorageClass";

  // Trace variable
  private static kbxRasTrace m_oRas = 
     new kbxRasTrace("kbxMtoFNameValueListAttr"); 

  /**
   * The newline flag is stored as these two strings; isAddNewLine compares against YES ignoring
   * case.
   */
  private static final String YES = "Yes"; 
  private static final String NO  = "No"; 

  private static final String LOGICALRECLEN_DEFAULT = "";
  private static final String BLOCKSIZE_DEFAULT     = "";
  private static final String PRIMARYALLOC_DEFAULT  = "";
  private static final String SECONDARYALLOC_DEFAULT = "";

  
  //
  /////////////////////   Private Data       ////////////////////////
  //
  private kbxNameValueListEntry m_oFileName;
  /**
   * Each field refers to an entry inside the list rather than holding a copy, so it must be
   * rebound whenever the list is rebuilt.
   */
  private kbxNameValueListEntry m_oEndOfFileMethod;
  private kbxNameValueListEntry m_oEndOfFileCount;
  private kbxNameValueListEntry m_oPath;
  private kbxNameValueListEntry m_oTransferMode;
  private kbxNameValueListEntry m_oPluginMode;
  private kbxNameValueListEntry m_oPluginKey;
  private kbxNameValueListEntry m_oNewLine;
  private kbxNameValueListEntry m_oRecFormat;
  private kbxNameValueListEntry m_oLogicalRecLength;
  private kbxNameValueListEntry m_oBlocksize;
  private kbxNameValueListEntry m_oMvsUnit;
  private kbxNameValueListEntry m_oVolumeSerialNo;
  private kbxNameValueListEntry m_oPrimaryAlloc;
  private kbxNameValueListEntry m_oSecondaryAlloc;
  private kbxNameValueListEntry m_oSpaceAllocUnit;
  private kbxNameValueListEntry m_oManagementClass;
  private kbxNameValueListEntry m_oStorageClass;
  /**
   * These arrays are static and shared by all instances; getValidRecordFormatValues and
   * getValidSpaceAllocationUnitValues return them as they are.
   */
  private static String[] m_aValidRecFormatValues      = new String[] { REC_FORMAT_F,
                                                                        REC_FORMAT_FB,
                                                                        REC_FORMAT_VB,
                                                                        REC_FORMAT_U };
  private static String[] m_aValidSpaceAllocUnitValues = new String[] { SPACE_ALLOC_UNIT_TRKS,
                                                                        SPACE_ALLOC_UNIT_CYLS };
}
