/*
 * Holds the settings of a file-to-file transfer as an ordered list of named string entries, and
 * keeps each entry in its own field for typed access. The constructor builds twenty-six entries
 * with their defaults. Typed getters and setters then read and write them, converting booleans to
 * Yes/No text, message size between kilobytes and bytes, and expiry between hours-and-minutes and
 * total minutes. newCppValues points the fields back at the list's entries after the base class
 * has handled incoming values, and movingJavaValuesToCpp collects all twenty-six values in
 * constructor order to write them out. Business-service and map lookups go through to a map
 * factory built from the plug-in.
 */
package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxplugin.Ftc.kbxFCStanzaPlugIn;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * Each accessor works on the entry object stored in its field, and that same object sits in the
 * list. A setter therefore changes the list directly, with no separate copy to keep in step.
 */
public class kbxFCFtoFNameValueListAttr extends kbxNameValueListAttr implements kbxFCMapFactoryInt
 {

 /**
  * Shared by every instance; the Entry and Exit calls bracket the constructor and the traced
  * methods under their method names.
  */
 private static kbxRasTrace _oKbxRas = new kbxRasTrace ("kbxFtoFNameValueListAttr");

 private static final String YES = "Yes";
 private static final String NO = "No";

 /**
  * These bounds are public for other code; no method in this class checks stored values against
  * them.
  */
 public static final int LIMIT_MINDATAMSGSIZE  = 500;
 public static final int LIMIT_MAXDATAMSGSIZE  = 2097151;

// in mins
 public static final int MAX_EXPIRY_MINUTES            = 1440;
 /**
  * Expiry is kept as one total of minutes. 1440 minutes is 24 hours, and the default of 180
  * minutes is the 3 hours that getExpiryHours returns when the stored value will not parse.
  */
 public static final int MIN_EXPIRY_MINUTES            = 1;
 public static final int DEFAULT_EXPIRY_MINUTES        = 3*60;

 /**
  * One field per list entry, in the same order as the constructor inserts them and
  * movingJavaValuesToCpp reads them; adding an entry means changing all three places.
  */
 private kbxNameValueListEntry _oBusSvcName;
 private kbxNameValueListEntry _oReqMsgDesc;
 private kbxNameValueListEntry _oRecvNotifyBs;
 private kbxNameValueListEntry _oLoadBalance;
 private kbxNameValueListEntry _oOverWrite;
 private kbxNameValueListEntry _oRelPath;
 private kbxNameValueListEntry _oCreateRelPath;
 private kbxNameValueListEntry _oTransactional;
 private kbxNameValueListEntry _oAccXmlPath;
 private kbxNameValueListEntry _oPersistMsgs;
 private kbxNameValueListEntry _oSendPath;
 private kbxNameValueListEntry _oReceivePath;
 private kbxNameValueListEntry _oMaxDataMessageSize;
 private kbxNameValueListEntry _oExpiry;
 private kbxNameValueListEntry _oDataSetOrg;
 private kbxNameValueListEntry _oRecFormat;
 private kbxNameValueListEntry _oLogicalRecLength;
 private kbxNameValueListEntry _oBlocksize;
 private kbxNameValueListEntry _oMvsUnit;
 private kbxNameValueListEntry _oVolumeSerialNo;
 private kbxNameValueListEntry _oPrimaryAlloc;
 private kbxNameValueListEntry _oSecondaryAlloc;
 private kbxNameValueListEntry _oSpaceAllocUnit;
 private kbxNameValueListEntry _oPDSDirBlocks;
 private kbxNameValueListEntry _oManagementClass;
 private kbxNameValueListEntry _oStorageClass;

   // The CPP entry names for this plugin, ie. String that CPP uses
 private static final String BUSSVCNAME = "BusinessServiceName";
 /**
  * Entry names are matched case-insensitively in newCppValues, so these spellings are the
  * canonical form written in the constructor.
  */
 private static final String REQMSGDESC = "RequestMessageDescriptor";
 private static final String RECVNOTIFYBS = "ReceiverNotifyResults";
 private static final String LOADBALANCE = "LoadBalancing";
 private static final String OVERWRITE = "OverwriteFiles";
 private static final String RELPATH = "RelativePaths";
 private static final String CREATERELPATH = "CreateRelativePaths";
 private static final String TRANSACTIONAL = "Transactional";
 private static final String ACCXMLPATH = "AcceptXmlPaths";
 private static final String PERSISTMSGS = "PersistMessages";
 private static final String SENDPATH = "SendPath";
 private static final String RECEIVEPATH = "ReceivePath";
 private static final String MAXDATAMSGSIZE = "MaxDataMessageSize";
 private static final String EXPIRY = "Expiry";
 private static final String DATASETORG = "MVSDsorg";
 private static final String RECFORMAT = "MVSRecfm";
 private static final String LOGICALRECLEN = "MVSLrecl";
 private static final String BLOCKSIZE = "MVSBlocksize";
 private static final String MVSUNIT = "MVSUnit";
 private static final String VOLUMESLN = "MVSVolser";
 private static final String PRIMARYALLOC = "MVSPrimaryAllocation";
 private static final String SECONDARYALLOC = "MVSSecondaryAllocation";
 private static final String SPACEALLOCUNIT = "MVSAllocationUnit";
 private static final String PDSDIRECTORYBLOCKS = "MVSDirectoryBlocks";
 private static final String MANAGEMENTCLASS = "MVSMgmtClass";
 private static final String STORAGECLASS = "MVSStorageClass";

 // Default entry values
 private static final String MAXDATAMSG_DEFAULT = "1024000";
 /**
  * The stored size is in bytes: 1024000 bytes shows through getMaxDataMsgSize as 1000 KB. The
  * other numeric entries start empty.
  */
 private static final String LOGICALRECLEN_DEFAULT = "";
 private static final String BLOCKSIZE_DEFAULT = "";
 private static final String PRIMARYALLOC_DEFAULT = "";
 private static final String SECONDARYALLOC_DEFAULT = "";


 /**
  * Factor between the kilobytes the size accessors use and the bytes the entry stores.
  */
 private static final int ONE_KB = 1024;

  // Dataset organization constants
 private static final String DSET_ORG_PS = "PS";
 private static final String DSET_ORG_PO = "PO";
 private static final String DSET_ORG_PE = "PE";

  // Record Format constants
 private static final String REC_FORMAT_F = "F";
 private static final String REC_FORMAT_FB = "FB";
 private static final String REC_FORMAT_FBS = "FBS";
 private static final String REC_FORMAT_V = "V";
 private static final String REC_FORMAT_VB = "VB";
 private static final String REC_FORMAT_VBS = "VBS";
 private static final String REC_FORMAT_U = "U";

 // Space Allocation Unit constants
 private static final String SPACE_ALLOC_UNIT_BLKS = "BLKS";
 private static final String SPACE_ALLOC_UNIT_TRKS = "TRKS";
 private static final String SPACE_ALLOC_UNIT_CYLS = "CYLS";

 // Valid string values to CPP on z/OS
 private static String[] m_aValidDatasetOrgValues = { DSET_ORG_PS, DSET_ORG_PO, DSET_ORG_PE };
 /**
  * The getValid methods hand out these static arrays themselves, so a caller that changes an
  * element changes it for every instance.
  */
 private static String[] m_aValidRecFormatValues = { REC_FORMAT_F, REC_FORMAT_FB, REC_FORMAT_FBS,
													 REC_FORMAT_V, REC_FORMAT_VB, REC_FORMAT_VBS,
													 REC_FORMAT_U };
 private static String[] m_aValidSpaceAllocUnitValues = { SPACE_ALLOC_UNIT_BLKS, SPACE_ALLOC_UNIT_TRKS, SPACE_ALLOC_UNIT_CYLS };

	/**
	 * Built once per instance from the plug-in; every business-service and map query on this class
	 * is delegated to it.
	 */
	private kbxFCMapFactory m_oMapFactory;


 /**
  * Call super first so the list exists before the entries are inserted into it.
  */
 public kbxFCFtoFNameValueListAttr ( String sJavaAttr,
									 String sCppAttributeList,
									 kbxFCStanzaPlugIn oPlugIn)

 {
  super(sJavaAttr,sCppAttributeList);

  _oKbxRas.Entry("kbxFCFtoFNameValueListAttr"); // Now do the initialisations

  // Entries go in at positions 0 to 25 in a fixed order; movingJavaValuesToCpp relies on that
  // order when it fills its array by index.
  int index = 0;
  _oBusSvcName = new kbxNameValueListEntry (BUSSVCNAME, "");
  insertElementAt (_oBusSvcName, index++);

  _oReqMsgDesc = new kbxNameValueListEntry (REQMSGDESC, "");
  insertElementAt (_oReqMsgDesc, index++);

  _oRecvNotifyBs = new kbxNameValueListEntry (RECVNOTIFYBS, "");
  insertElementAt (_oRecvNotifyBs, index++);

  _oLoadBalance = new kbxNameValueListEntry (LOADBALANCE, "");
  insertElementAt (_oLoadBalance, index++);

  _oOverWrite = new kbxNameValueListEntry (OVERWRITE, "");
  insertElementAt (_oOverWrite, index++);

  _oRelPath = new kbxNameValueListEntry (RELPATH, "");
  insertElementAt (_oRelPath, index++);

  _oCreateRelPath = new kbxNameValueListEntry (CREATERELPATH, "");
  insertElementAt (_oCreateRelPath, index++);

  _oTransactional = new kbxNameValueListEntry (TRANSACTIONAL, "");
  insertElementAt (_oTransactional, index++);

  _oAccXmlPath = new kbxNameValueListEntry (ACCXMLPATH, "");
  insertElementAt (_oAccXmlPath, index++);

  _oPersistMsgs = new kbxNameValueListEntry (PERSISTMSGS, "");
  insertElementAt (_oPersistMsgs, index++);

  _oSendPath = new kbxNameValueListEntry (SENDPATH, "");
  insertElementAt (_oSendPath, index++);

  _oReceivePath = new kbxNameValueListEntry (RECEIVEPATH, "");
  insertElementAt (_oReceivePath, index++);

  _oMaxDataMessageSize = new kbxNameValueListEntry (MAXDATAMSGSIZE, MAXDATAMSG_DEFAULT);
  insertElementAt (_oMaxDataMessageSize, index++);

  _oExpiry = new kbxNameValueListEntry (EXPIRY, "");
  insertElementAt (_oExpiry, index++);

  _oDataSetOrg = new kbxNameValueListEntry (DATASETORG, "");
  insertElementAt (_oDataSetOrg, index++);

  _oRecFormat = new kbxNameValueListEntry (RECFORMAT, "");
  insertElementAt (_oRecFormat, index++);

  _oLogicalRecLength = new kbxNameValueListEntry (LOGICALRECLEN, LOGICALRECLEN_DEFAULT);
  insertElementAt (_oLogicalRecLength, index++);

  _oBlocksize = new kbxNameValueListEntry (BLOCKSIZE, BLOCKSIZE_DEFAULT);
  insertElementAt (_oBlocksize, index++);

  _oMvsUnit = new kbxNameValueListEntry (MVSUNIT, "");
  insertElementAt (_oMvsUnit, index++);

  _oVolumeSerialNo = new kbxNameValueListEntry (VOLUMESLN, "");
  insertElementAt (_oVolumeSerialNo, index++);

  _oPrimaryAlloc = new kbxNameValueListEntry (PRIMARYALLOC, PRIMARYALLOC_DEFAULT);
  insertElementAt (_oPrimaryAlloc, index++);

  _oSecondaryAlloc = new kbxNameValueListEntry (SECONDARYALLOC, SECONDARYALLOC_DEFAULT);
  insertElementAt (_oSecondaryAlloc, index++);

  _oSpaceAllocUnit = new kbxNameValueListEntry (SPACEALLOCUNIT, "");
  insertElementAt (_oSpaceAllocUnit, index++);

  _oPDSDirBlocks = new kbxNameValueListEntry (PDSDIRECTORYBLOCKS, "");
  insertElementAt (_oPDSDirBlocks, index++);

  _oManagementClass = new kbxNameValueListEntry (MANAGEMENTCLASS, "");
  insertElementAt (_oManagementClass, index++);

  _oStorageClass = new kbxNameValueListEntry (STORAGECLASS, "");
  insertElementAt (_oStorageClass, index++);

	// The factory is created last, after all entries exist, and only the map methods use it.
	m_oMapFactory = new kbxFCMapFactory(oPlugIn);

   _oKbxRas.ExitVoid ("kbxFCFtoFNameValueListAttr");

 }



 public String getBusSvcCn ()
 {
  return _oBusSvcName.getValue();
 }

 public void setBusSvcCn (String string)
 {
  _oBusSvcName.setValue (string);
 }

 public String getReqMsgDescCn()
 {
  return _oReqMsgDesc.getValue();
 }

 public void setReqMsgDescCn( String string)
 {
  _oReqMsgDesc.setValue (string);
 }

 public String getRecvNotifyBsCn()
 {
  return _oRecvNotifyBs.getValue();
 }

 public void setRecvNotifyBsCn( String string)
 {
  _oRecvNotifyBs.setValue (string);
 }

 /**
  * True only when the stored text equals "Yes" in any case; "No", an empty default or any other
  * text gives false.
  */
 public boolean isLoadBalance()
 {
  return _oLoadBalance.getValue().equalsIgnoreCase(YES);
 }

 /**
  * Always writes exactly "Yes" or "No", so a value set here reads back the same through the
  * matching is-method.
  */
 public void setLoadBalance( boolean bool)
 {
  _oLoadBalance.setValue ( bool ? YES : NO );
 }

 public boolean isOverWrite()
 {
  return _oOverWrite.getValue().equalsIgnoreCase(YES);
 }

 public void setOverWrite (boolean bool)
 {
  _oOverWrite.setValue ( bool ? YES : NO );
 }

 public boolean isRelPath()
 {
  return _oRelPath.getValue ().equalsIgnoreCase(YES);
 }

 public void setRelPath( boolean bool)
 {
  _oRelPath.setValue ( bool ? YES : NO );
 }

 public boolean isCreateRelPath()
 {
  return _oCreateRelPath.getValue ().equalsIgnoreCase(YES);
 }

 public void setCreateRelPath (boolean bool)
 {
  _oCreateRelPath.setValue ( bool ? YES : NO );
 }

 public boolean isTransactional()
 {
  return _oTransactional.getValue().equalsIgnoreCase (YES);
 }

 public void setTransactional (boolean bool)
 {
  _oTransactional.setValue ( bool ? YES : NO );
 }

 public boolean isAccXmlPath ()
 {
  return _oAccXmlPath.getValue().equalsIgnoreCase (YES);
 }

 public void setAccXmlPath (boolean bool)
 {
  _oAccXmlPath.setValue ( bool ? YES : NO );
 }

 public boolean isPersistMsgs()
 {
  return _oPersistMsgs.getValue().equalsIgnoreCase (YES);
 }

 public void setPersistMsgs (boolean bool)
 {
  _oPersistMsgs.setValue ( bool ? YES : NO );
 }

 public String getSendPath()
 {
  return _oSendPath.getValue();
 }

 public void setSendPath( String string)
 {
  _oSendPath.setValue (string);
 }

 public String getReceivePath()
 {
  return _oReceivePath.getValue ();
 }

 public void setReceivePath( String string)
 {
  _oReceivePath.setValue (string);
 }

 /**
  * Converts the stored byte count to whole kilobytes with integer division, which drops the
  * remainder: 1024000 gives "1000", and 1500 gives "1".
  */
 public String getMaxDataMsgSize()
 {
  _oKbxRas.Entry("getMaxDataMsgSize");

  String maxdatamsgsize = "";
  try
  {
   // An empty or non-numeric stored value throws here and is turned into an empty result below
   // rather than passed to the caller.
   int value = Integer.parseInt(_oMaxDataMessageSize.getValue());
   maxdatamsgsize = String.valueOf (value/ONE_KB);
  }

  catch (NumberFormatException e )
  {
   maxdatamsgsize = "";
  }

  // The result goes to the trace exit call, and the caller receives that call's return value.
  return _oKbxRas.ExitString ("getMaxDataMsgSize", maxdatamsgsize);

 }

 /**
  * Takes kilobytes and stores bytes, the reverse of getMaxDataMsgSize: "1000" is stored as
  * "1024000" and reads back as "1000".
  */
 public void setMaxDataMsgSize(String sVal)
 {
   _oKbxRas.Entry("setMaxDataMsgSize");

   System.out.println("MaxDataMsgSize  (input)="+sVal);

   // Unlike the getter, nothing catches a parse failure here, so an empty or non-numeric sVal
   // throws NumberFormatException to the caller and the entry keeps its old value.
   int intValue = Integer.parseInt(sVal);  // KB

   int newIntValue = intValue * ONE_KB;    // Bytes

   String newStringValue = String.valueOf(newIntValue);

   _oMaxDataMessageSize.setValue( newStringValue );

   _oKbxRas.ExitVoid ("setMaxDataMsgSize");
 }

 /**
  * Splits the stored total minutes into whole hours: a stored "185" gives 3, and getExpiryMins
  * gives the remaining 5.
  */
 public int getExpiryHours()
 {
  int hours;
   try
   {
    int sum = Integer.parseInt (_oExpiry.getValue());
    hours = sum / 60;
 }
  catch (NumberFormatException e )
  {
    // An empty or unparsable value falls back to 180 / 60 = 3 hours. getExpiryMins gives 0 in the
    // same case, so together they report a 3h 0m default.
    hours = DEFAULT_EXPIRY_MINUTES / 60;           // 3 hours
  }
     return hours;
    }

 public int getExpiryMins()
 {
  int minutes;
   try
   {
    int sum = Integer.parseInt (_oExpiry.getValue());
    // The remainder after whole hours. Java's % keeps the sign of the total, so a stored negative
    // total gives a negative result.
    minutes= sum%60;
   }
  catch (NumberFormatException e )
  {
    minutes = 0;
  }
  return minutes;
 }

 /**
  * Stores hours*60 + minutes as one number, for example (2, 30) becomes "150". Minutes over 59 are
  * not carried here, but the getters split them back into hours: (1, 75) is stored as "135" and
  * reads as 2 h 15 m.
  */
 public void setExpiry( int hours, int minutes)
 {
  int sum = hours*60;           // calculate total minutes
  sum += minutes;
  _oExpiry.setValue (String.valueOf(sum));
 }


  // Get the list of BE for this BS
 public String[] getBEList(String bsName)
 {
  // Passes the given business-service name straight to the factory; it does not read the entry
  // held in this object.
  return m_oMapFactory.getBEList(bsName);
 }


 /**
  * Unlike getBEList, this uses the business-service name currently stored in this object, so its
  * result changes when setBusSvcCn is called.
  */
 public kbxFCBStoBEMap[] getMaps()
 {
  return m_oMapFactory.getMaps(_oBusSvcName.getValue());
 }

 /**
  * Returns the map factory's own index; this object keeps no index state.
  */
 public int getIndex()
 {
  return m_oMapFactory.getIndex();
 }

   /** This returns the list of BS from the map factory
   */
 public String[] getBSlist()
 {
  return m_oMapFactory.getBSlist();
 }

 public String getDatasetOrg()
 {
  return _oDataSetOrg.getValue();
 }

 public void setDatasetOrg( String sValue)
 {
  _oDataSetOrg.setValue (sValue);
 }

 public String getRecFormat()
 {
  return _oRecFormat.getValue();
 }

 public void setRecordFormat( String sVal)
 {
  _oRecFormat.setValue (sVal);
 }

 public String getLogicalRecLength()
 {
  return _oLogicalRecLength.getValue();
 }

 public void setLogicalRecLength( String sValue)
 {
  _oLogicalRecLength.setValue (sValue);
 }

 public String getBlockSize()
 {
  return _oBlocksize.getValue ();
 }

 public void setBlockSize (String sValue)
 {
  _oBlocksize.setValue (sValue);
 }

 public String getMVSUnit()
 {
  return _oMvsUnit.getValue();
 }

 public void setMVSUnit( String sValue)
 {
  _oMvsUnit.setValue (sValue);
 }


 public String getVolSerialNo()
 {
  return _oVolumeSerialNo.getValue ();
 }

 public void setVolumeSerialNo (String sValue)
 {
  _oVolumeSerialNo.setValue (sValue);
 }

 public String getPrimaryAlloc()
 {
  return _oPrimaryAlloc.getValue();
 }

 public void setPrimaryAlloc( String sValue)
 {
  _oPrimaryAlloc.setValue (sValue);
 }

 public String getSecondaryAlloc()
 {
  return _oSecondaryAlloc.getValue();
 }

 public void setSecondaryAlloc(String sValue)
 {
  _oSecondaryAlloc.setValue (sValue);
 }

 public String getSpaceAllocUnit()
 {
  return _oSpaceAllocUnit.getValue ();
 }

 public void setSpaceAllocUnit (String sValue)
 {
  _oSpaceAllocUnit.setValue (sValue);
 }

 public String getPDSDirBlocks()
 {
  return _oPDSDirBlocks.getValue();
 }

 public void setPDSDirBlocks( String sValue)
 {
  _oPDSDirBlocks.setValue (sValue);
 }

 public String getManagementClass()
 {
  return _oManagementClass.getValue();
 }

 public void setManagementClass( String sValue)
 {
  _oManagementClass.setValue (sValue);
 }

 public String getStorageClass()
 {
  return _oStorageClass.getValue ();
 }

 public void setStorageClass (String sValue)
 {
  _oStorageClass.setValue (sValue);
 }

 // ==========================================
 // valid data values on z/OS
 // =========================================
 public String[] getValidDatasetOrgValues()
 {
  // Each of these three methods returns a fixed static list of the values accepted for its
  // setting; the setters themselves accept any string.
  return m_aValidDatasetOrgValues;
 }

 public String[] getValidRecordFormatValues()
 {
  return m_aValidRecFormatValues;
 }

 public String[] getValidSpaceAllocationUnitValues()
 {
  return m_aValidSpaceAllocUnitValues;
 }

 /**
  Populate the data with values from CPP list
 */
 protected void newCppValues (String[] aCppValues)
 {
  // Runs after the base class has processed the incoming values, so the list that is scanned below
  // is the updated one.
  _oKbxRas.Entry ("newCppValues");
  // The base class handles aCppValues first; this method only reads the resulting list and does
  // not use aCppValues itself.
  super.newCppValues (aCppValues);

  // Extract the data from vector
  kbxNameValueListEntry oValue = null;
  // Every entry is checked against the known names in turn. An entry whose name matches none is
  // left in the list but gets no field, and if two entries share a name, the later one ends up in
  // the field.
  int size = getSize();
  for (int ii=0; ii<size; ++ii)
  {
      // A field whose name is not found in the list keeps the entry it held before, for example
      // the one made by the constructor, so its accessors keep working on that older object.
      oValue = getNameValueListEntry(ii);

  		 // Test for match with known attribute names (in CPP), then set apopropriate data
  		  if (oValue.getName().equalsIgnoreCase(BUSSVCNAME))
    		 	_oBusSvcName = oValue;
   	  else if (oValue.getName().equalsIgnoreCase(REQMSGDESC))
   	  		_oReqMsgDesc = oValue;
   		else	if (oValue.getName().equalsIgnoreCase(RECVNOTIFYBS))
   		  	_oRecvNotifyBs = oValue;
   		else  if (oValue.getName().equalsIgnoreCase(LOADBALANCE))
   		  		_oLoadBalance = oValue;
   		else	if (oValue.getName().equalsIgnoreCase(OVERWRITE))
   	    	_oOverWrite = oValue;
   		 else	if (oValue.getName().equalsIgnoreCase(RELPATH))
   		  	 _oRelPath = oValue;
   		 else	if (oValue.getName().equalsIgnoreCase(CREATERELPATH))
   		   	_oCreateRelPath = oValue;
   		 else	if (oValue.getName().equalsIgnoreCase(TRANSACTIONAL))
   		  		_oTransactional = oValue;
     		 else	if (oValue.getName().equalsIgnoreCase(ACCXMLPATH))
	   		  		_oAccXmlPath = oValue;
		 		else if (oValue.getName().equalsIgnoreCase(PERSISTMSGS))
		 			 _oPersistMsgs = oValue;
		 		else if (oValue.getName().equalsIgnoreCase(SENDPATH))
		 			 _oSendPath = oValue;
		 		else if (oValue.getName().equalsIgnoreCase(RECEIVEPATH))
		 			 _oReceivePath = oValue;
		 		else if (oValue.getName().equalsIgnoreCase(MAXDATAMSGSIZE))
		 			 _oMaxDataMessageSize = oValue;
		 		else if (oValue.getName().equalsIgnoreCase(EXPIRY))
		 			 _oExpiry = oValue;
		 		else	if (oValue.getName().equalsIgnoreCase(DATASETORG))
		 		  	 _oDataSetOrg = oValue;
		 		else if (oValue.getName().equalsIgnoreCase( RECFORMAT))
		 			 _oRecFormat = oValue;
		 		else if (oValue.getName().equalsIgnoreCase(LOGICALRECLEN))
		 			 _oLogicalRecLength = oValue;
		 		else if (oValue.getName().equalsIgnoreCase(BLOCKSIZE))
		 			 _oBlocksize = oValue;
		 		else if (oValue.getName().equalsIgnoreCase(MVSUNIT))
		 			 _oMvsUnit = oValue;
		 		else if (oValue.getName().equalsIgnoreCase(VOLUMESLN))
		 			 _oVolumeSerialNo = oValue;
		 		else if (oValue.getName().equalsIgnoreCase(PRIMARYALLOC))
		 			 _oPrimaryAlloc = oValue;
		 		else if (oValue.getName().equalsIgnoreCase(SECONDARYALLOC))
		 			 _oSecondaryAlloc = oValue;
		 		else if (oValue.getName().equalsIgnoreCase(SPACEALLOCUNIT))
		 			 _oSpaceAllocUnit = oValue;
		 		else if (oValue.getName().equalsIgnoreCase(PDSDIRECTORYBLOCKS))
		 			 _oPDSDirBlocks = oValue;
		 		else if (oValue.getName().equalsIgnoreCase(MANAGEMENTCLASS))
		 			 _oManagementClass = oValue;
		 		else if (oValue.getName().equalsIgnoreCase(STORAGECLASS))
		 			 _oStorageClass = oValue;
  }

  _oKbxRas.ExitVoid ("newCppValues");
 }

/**
 * Collects the value of every typed entry and hands the set to setLdapValues after the base class
 * has done its own part.
 */
protected void movingJavaValuesToCpp()
{
  _oKbxRas.Entry ("movingJavaValuesToCpp");
  super.movingJavaValuesToCpp ();

  // The array size and each index match the constructor's insertion order from 0 to 25; adding or
  // moving an entry means changing the size and the index here as well.
  String[] sValues = new String[26];
  sValues[0] = _oBusSvcName.getLdapValue ();
  sValues[1] = _oReqMsgDesc.getLdapValue();
  sValues[2] = _oRecvNotifyBs.getLdapValue();
  sValues[3] = _oLoadBalance.getLdapValue();
  sValues[4] = _oOverWrite.getLdapValue();
  sValues[5] = _oRelPath.getLdapValue();
  sValues[6] = _oCreateRelPath.getLdapValue();
  sValues[7] = _oTransactional.getLdapValue();
  sValues[8] = _oAccXmlPath.getLdapValue ();
  sValues[9] = _oPersistMsgs.getLdapValue();
  sValues[10] = _oSendPath.getLdapValue();
  sValues[11] = _oReceivePath.getLdapValue();
  sValues[12] = _oMaxDataMessageSize.getLdapValue();
  sValues[13] = _oExpiry.getLdapValue ();
  sValues[14] = _oDataSetOrg.getLdapValue();
  sValues[15] = _oRecFormat.getLdapValue();
  sValues[16] = _oLogicalRecLength.getLdapValue();
  sValues[17] = _oBlocksize.getLdapValue();
  sValues[18] = _oMvsUnit.getLdapValue();
  sValues[19] = _oVolumeSerialNo.getLdapValue();
  sValues[20] = _oPrimaryAlloc.getLdapValue();
  sValues[21] = _oSecondaryAlloc.getLdapValue();
  sValues[22] = _oSpaceAllocUnit.getLdapValue();
  sValues[23] = _oPDSDirBlocks.getLdapValue();
  sValues[24] = _oManagementClass.getLdapValue();
  sValues[25] = _oStorageClass.getLdapValue();
  // set to attribute for write to LDAP
   setLdapValues (sValues);
   _oKbxRas.ExitVoid ("movingJavaValuesToCpp");
}
}
