/*
 * Presents a message-format group definition as editable attributes. Each getter reads a numeric
 * or object property from the wrapped KrrJGroupDef and turns it into localized text or a wrapper.
 * Each setter maps that text back to the code the definition stores. The member list is always
 * read and rewritten whole through getItemList and setItemList, and kbxMdrGroupItem wrappers are
 * built around its entries with this group as owner. getDisplayNameValues gathers these values,
 * the superclass's pairs and one pair per member into one name/value list. Library failures are
 * logged through the shared trace instead of being rethrown, so callers get empty strings, null
 * wrappers or an unchanged list.
 */
package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJGroupDef;
import com.rallanix.roma.krr.mf.KrrJGroupItem;
import com.rallanix.roma.krr.mf.KrrJMsgFormatFactory;
import com.rallanix.roma.krr.mf.KrrJSyntaxObject;

import java.util.Vector;

/**
 * Keeps one KrrJGroupDef in m_oGroup and also hands it to the kbxMdrRawDef superclass, so both
 * layers edit the same definition. The String constants are resource keys; methods compare and
 * display the text kbxResources returns for them, never the keys themselves.
 */
public class kbxMdrGroup extends kbxMdrRawDef {

  // Delimiter Positions
  public static final String BEFORE       = "kbxMdrGroup102";
  public static final String BETWEEN      = "kbxMdrGroup104";
  public static final String AFTER        = "kbxMdrGroup106";
  public static final String UNDETERMINED = "kbxMdrGroup108";
  public static final String UNKNOWN      = "kbxMdrGroup110";

  // Group types
  public static final String FIXED_WIDTH  = "kbxMdrGroup112";
  public static final String DELIMITED    = "kbxMdrGroup114";
  public static final String IMPLIED      = "kbxMdrGroup116";

  /**
   * Keys for the labels of the pairs built by getDisplayNameValues.
   */
  public static final String TYPE         ="kbxMdrGroup202";
  public static final String ORDERED      ="kbxMdrGroup204";

  public static final String DELIM        ="kbxMdrGroup210";
  public static final String DELIMPOS     ="kbxMdrGroup212";
  public static final String SUFFIX       ="kbxMdrGroup216";
  public static final String TAG          ="kbxMdrGroup218";
  public static final String GROUPITEM    ="kbxMdrGroup220";

  /**
   * Keys for the localized text shown for the ordered flag.
   */
  public static final String YES          ="kbxMdrGroup222";
  public static final String NO           ="kbxMdrGroup224";

   /**
    * Constructor
    */
   public kbxMdrGroup() {
     m_oRas.Entry("kbxMdrGroup()");

     try {
       // If the factory throws, m_oGroup stays null; setType then skips its write and null is what
       // reaches the superclass.
       m_oGroup = KrrJMsgFormatFactory.getInstance().newGroup();
     }
     catch(KrrJException e) {
       m_oRas.PrintThrowable(e);
     }

     // This is the same key IMPLIED names, so setType matches it to code 2; unmatched text would
     // also fall back to 2.
     setType(kbxResources.getString("kbxMdrGroup116") );

     // Must come after the group is created so the superclass is given the same object this class
     // edits.
     super.setRawDef(m_oGroup);

     m_oRas.ExitVoid("kbxMdrGroup()");
   }

   /**
    * Constructor
    */
   public kbxMdrGroup(KrrJGroupDef p_oGroup) {
     super(p_oGroup);
     m_oRas.Entry("kbxMdrGroup");
     // m_oGroup refers to the caller's object itself, so setters here change that definition.
     m_oGroup = p_oGroup;
     m_oRas.ExitVoid("kbxMdrGroup");
   }

   /**
    * Determines if this kbxMdrGroup support code pages/encoding
    * @return boolean return true if the kbxMdrGroup supports this function
    */
   public boolean isCodepageSupported() {
     return true;
   }

   /**
    * Determines if this kbxMdrGroup support little endian or big endian
    * @return boolean return true if the kbxMdrGroup supports this function
    */
   public boolean isByteOrderSupported() {
     return true;
   }


   /**
    * getDisplayValues
    */
   public kbxNameValuePair[] getDisplayNameValues() {
       m_oRas.Entry("getDisplayValues");
       Vector oDisplayPairs = new Vector();

       // Type
       oDisplayPairs.addElement(new kbxNameValuePair(
         kbxResources.getString(TYPE), getType() ));

       // Ordered
       String sOrdered = kbxResources.getString(NO);
       // Shows the YES text only when the stored order code is 0; every other code shows NO.
       if (isOrdered())
         sOrdered = kbxResources.getString(YES);

       oDisplayPairs.addElement(new kbxNameValuePair(
         kbxResources.getString(ORDERED), sOrdered ));

       // Delimiter
       if (getType().equals(kbxResources.getString(DELIMITED))) {
         oDisplayPairs.addElement(new kbxNameValuePair(
           kbxResources.getString(DELIM), getDelimiter().toString() ));
         oDisplayPairs.addElement(new kbxNameValuePair(
           kbxResources.getString(DELIMPOS), getDelimiterPosition() ));
       }

       // Suffix
       oDisplayPairs.addElement(new kbxNameValuePair(
         kbxResources.getString(SUFFIX), getSuffix().toString() ));

       // Tag
       oDisplayPairs.addElement(new kbxNameValuePair(
         kbxResources.getString(TAG), getTag().toString() ));

       // superclass do pairs
       kbxNameValuePair[] oRawDefPairs = super.getDisplayNameValues();
       // Inherited pairs go after suffix and tag and before the members. The full order is type,
       // ordered, optional delimiter rows, suffix, tag, inherited pairs, members.
       for (int i=0;i<oRawDefPairs.length;i++)
         oDisplayPairs.addElement(oRawDefPairs[i]);

       //group items
       kbxMdrGroupItem[] oGrpItems = getGroupItems();
       // One row per member, all under the same GROUPITEM label, in stored list order.
       for (int i=0;i<oGrpItems.length;i++)
         oDisplayPairs.addElement(new kbxNameValuePair(
           kbxResources.getString(GROUPITEM),
           oGrpItems[i].getItemName()));

       // Convert to Array, and return.
       kbxNameValuePair[] oArray = new kbxNameValuePair[oDisplayPairs.size()];
       oDisplayPairs.copyInto( oArray );
       return (kbxNameValuePair[])m_oRas.ExitObjectArray("getDisplayValues", oArray);
    }


   /**
    * getGroupItems
    */
  public kbxMdrGroupItem[] getGroupItems() {
    m_oRas.Entry("getGroupItems");

    Vector vList = new Vector();
    try {

      // Each call builds fresh wrappers over the stored KrrJGroupItem objects. Reordering the
      // returned array does not change the group. A null list or a failed read gives an empty
      // array.
      Vector vItems = m_oGroup.getItemList();
      if (vItems != null) {
        int iSize = vItems.size();
        for (int i=0; i<iSize; i++) {
          KrrJGroupItem item = (KrrJGroupItem)vItems.elementAt(i);
          // Passing this makes the group the owner that the item's definition references will
          // carry.
          vList.add(new kbxMdrGroupItem(item, this));
        }
      }

    } catch (KrrJException e) {
      m_oRas.PrintThrowable(e);
    }

    kbxMdrGroupItem aItems[] = new kbxMdrGroupItem[vList.size()];
    vList.copyInto( aItems );

    return (kbxMdrGroupItem[])m_oRas.ExitObjectArray("getGroupItems", aItems);
  }

   /**
    * setGroupItems
    */
  public void setGroupItems(kbxMdrGroupItem[] p_pItems) {
    m_oRas.Entry("setGroupItems");

    Vector vList = new Vector();
    // Replaces the whole stored list with the items' underlying objects in array order; the
    // wrappers' owner fields are not touched.
    for (int i=0; i<p_pItems.length; i++){
      vList.add(p_pItems[i].getKrrObject());
    }

    try {
      m_oGroup.setItemList(vList);
    } catch (KrrJException e) {
      m_oRas.PrintThrowable(e);
    }

    m_oRas.ExitVoid("setGroupItems");
  }

   /**
    * addGroupItemAtIndex
    */
  public void addGroupItemAtIndex(int iIndex, kbxMdrGroupItem p_oItem) {
    m_oRas.Entry("addGroupItemAtIndex");
    Vector vItems = new Vector();
    try {
      // Edits the list that was read and then writes it back with setItemList. This way the insert
      // takes effect whether or not getItemList hands out a copy.
      vItems = m_oGroup.getItemList();
      if (vItems == null) {
        vItems = new Vector();
      }
    }
    catch (KrrJException e) {
      // If the list cannot be read, the item is not added and its owner is unchanged. ExitVoid
      // keeps the trace paired before the early return.
      m_oRas.PrintThrowable(e);
      m_oRas.ExitVoid("addGroupItemAtIndex");
      return;
    }

    // Clamps instead of rejecting. With 3 items, index -2 inserts at 0, index 7 becomes 3 (an
    // append), and index 3 is kept as given.
    if (iIndex < 0)
      iIndex = 0;
    else if (vItems.size() < iIndex)
      iIndex = vItems.size();

    vItems.add(iIndex, p_oItem.getKrrObject());
    // This method also sets the wrapper's owner to this group; addGroupItem does not.
    p_oItem.setOwner(this);
    try {
      m_oGroup.setItemList(vItems);
    } catch (KrrJException e) {
      m_oRas.PrintThrowable(e);
    }
    m_oRas.ExitVoid("addGroupItemAtIndex");
  }

   /**
    * addGroupItem
    */
  public void addGroupItem(kbxMdrGroupItem p_oItem) {
    m_oRas.Entry("addGroupItem");
    Vector vItems = new Vector();
    try {
      vItems = m_oGroup.getItemList();
      if (vItems == null) {
        vItems = new Vector();
      }
    }
    catch (KrrJException e) {
      m_oRas.PrintThrowable(e);
      m_oRas.ExitVoid("addGroupItem");
      return;
    }
    // Appends at the end of the stored list; the wrapper's owner is left as it was.
    vItems.add(p_oItem.getKrrObject());
    try {
    m_oGroup.setItemList(vItems);
    }
    catch (KrrJException e) {
      m_oRas.PrintThrowable(e);
    }
    m_oRas.ExitVoid("addGroupItem");
  }

  /*
   * removeGroupItemAtIndex
   */
  public void  removeGroupItemAtIndex(int p_iIndex) throws kbxRomException{
    m_oRas.Entry("removeGroupItemAtIndex");

    Vector vItems = new Vector();
    try{
      vItems = m_oGroup.getItemList();
      if (vItems == null) {
        vItems = new Vector();
      }
      // Out-of-range indexes change nothing and write nothing back. For example, with 2 items,
      // index 2 or -1 is ignored.
      if (p_iIndex < 0 || vItems.size() <= p_iIndex) {
        // Error
      }else {
        vItems.removeElementAt(p_iIndex);
        m_oGroup.setItemList(vItems) ;
      }
    } catch (Exception e){
        m_oRas.PrintThrowable(e);
    }
    m_oRas.ExitVoid("removeGroupItemAtIndex");
   }


  /*
   * updateGroupItemAtIndex
   */
  public void  updateGroupItemAtIndex(kbxMdrGroupItem p_oItem,
  int p_iIndex) throws kbxRomException{
    m_oRas.Entry("updateGroupItemAtIndex");

    Vector vItems = new Vector();
    try{
      vItems = m_oGroup.getItemList();
      // Uses the same index rule as removeGroupItemAtIndex. If getItemList returns null, the size
      // call throws and the handler below logs it.
      if (p_iIndex < 0 || vItems.size() <= p_iIndex) {
        // Error
      }else {
        // Replaces the entry in place; the new wrapper's owner is not changed.
        vItems.set(p_iIndex, p_oItem.getKrrObject());
        m_oGroup.setItemList(vItems) ;
      }
    } catch (Exception e){
        m_oRas.PrintThrowable(e);
    }
    m_oRas.ExitVoid("updateGroupItemAtIndex");
   }

   /**
    * getTag
    */
   public kbxMdrSyntaxObject getTag() {
     m_oRas.Entry("getTag");
     kbxMdrSyntaxObject oTag = null;
     try {
         // Wraps the current tag in a new kbxMdrSyntaxObject on each call; the result is null when
         // there is no group or the read fails.
         if (m_oGroup!=null)
           oTag = new kbxMdrSyntaxObject(m_oGroup.tag());
     }
     catch (KrrJException e) {
       m_oRas.PrintThrowable(e);
     }
     return (kbxMdrSyntaxObject) m_oRas.InOutObject("getTag", oTag);
   }

   /**
    * setTag
    */
   public void setTag(kbxMdrSyntaxObject p_oTag) {
     m_oRas.Entry("setTag");
     try {
       // A null argument clears the tag; the cast gives null the KrrJSyntaxObject type so the call
       // resolves to that signature.
       if (p_oTag != null)
         m_oGroup.setTag( p_oTag.getKrrObject() );
       else
         m_oGroup.setTag((KrrJSyntaxObject)null);
     }
     catch (KrrJException e) {
       m_oRas.PrintThrowable(e);
     }
     m_oRas.ExitVoid("setTag");
   }


   /**
    * getDelimiter
    */
   public kbxMdrSyntaxObject getDelimiter() {
     m_oRas.Entry("getDelimiter");
     kbxMdrSyntaxObject oDelim = null;
     try {
         // Same behavior as getTag: a new wrapper each call, or null.
         if (m_oGroup!=null)
           oDelim = new kbxMdrSyntaxObject(m_oGroup.delimiter());
     }
     catch (KrrJException e) {
       m_oRas.PrintThrowable(e);
     }
     return (kbxMdrSyntaxObject) m_oRas.InOutObject("getDelimiter", oDelim);
   }

   /**
    * setDelimiter
    */
   public void setDelimiter(kbxMdrSyntaxObject p_oDelim) {
     m_oRas.Entry("setDelimiter");
     try {
       // Null clears the delimiter, with the same cast as in setTag.
       if (p_oDelim != null)
         m_oGroup.setDelimiter( p_oDelim.getKrrObject() );
       else
         m_oGroup.setDelimiter((KrrJSyntaxObject)null);
     }
     catch (KrrJException e) {
       m_oRas.PrintThrowable(e);
     }
     m_oRas.ExitVoid("setDelimiter");
   }

  /**
    * getDelimiterPosition
    */
  public String getDelimiterPosition() {
    m_oRas.Entry("getDelimiterPosition");
    // Stays empty when there is no group or the read fails, so callers get an empty string rather
    // than null.
    StringBuffer sType = new StringBuffer();
    if (m_oGroup!=null){
      try{
        // 0 = before, 1 = after, 2 = between
        switch (m_oGroup.delimiterPosition()) {
          case 0:
            sType.append(kbxResources.getString(BEFORE));
            break;
          case 1:
            sType.append(kbxResources.getString(AFTER));
            break;
          case 2:
            sType.append(kbxResources.getString(BETWEEN));
            break;
          default:
            // Any code outside 0 to 2 is shown as the UNDETERMINED text.
            sType.append(kbxResources.getString(UNDETERMINED));
        }
      }
      catch (KrrJException e) {
        m_oRas.PrintThrowable(e);
      }
    }
    return m_oRas.ExitString("getDelimiterPosition", sType.toString() );
  }


  /**
    * setDelimiterPosition
    */
  public void setDelimiterPosition(String p_sDelimPos) {
    m_oRas.Entry("setDelimiterPosition");
    int iType = -1;
    // The argument must equal the localized text of BEFORE, BETWEEN or AFTER, for example a value
    // from getDelimiterPosition. BETWEEN maps to 2 and AFTER maps to 1.
    if (p_sDelimPos.equals(kbxResources.getString(BEFORE)) )
      iType = 0;
    else if (p_sDelimPos.equals(kbxResources.getString(BETWEEN)) )
      iType = 2;
    else if (p_sDelimPos.equals(kbxResources.getString(AFTER)))
      iType = 1;

    try{
      if (m_oGroup!=null){
        if (iType > -1)
          m_oGroup.setDelimiterPosition(iType);
        else {
          // Unrecognized text, including the UNDETERMINED text, stores 1 (the after position) and
          // logs a message instead of failing.
          m_oGroup.setDelimiterPosition(1);
          m_oRas.PrintExceptionString("Error in kbxMdrGroup.setDelimiterPosition parameter, defaulting...");
        }
      }
    }
    catch (KrrJException e) {
       m_oRas.PrintThrowable(e);
    }
    m_oRas.ExitVoid("setDelimiterPosition");
  }

  /**
    * isOrdered
    */
  public boolean isOrdered() {
    m_oRas.Entry("isOrdered");
    // Only code 0 counts as ordered. setOrder writes 0 for true and 1 for false, so the two
    // round-trip.
    boolean bOrdered = false;
    if (m_oGroup!=null){
      try{
        // 0 = ordered
        if ( m_oGroup.order() == 0 )
          bOrdered = true;
      }
      catch (KrrJException e) {
        m_oRas.PrintThrowable(e);
      }
    }
    return m_oRas.ExitBoolean("isOrdered", bOrdered);
  }



  /**
    * setOrder
    */
  public void setOrder(boolean p_bOrder) {
    m_oRas.Entry("setOrder");
    try{
      if (p_bOrder) {
        m_oGroup.setOrder(0);
      }
      else {
        m_oGroup.setOrder(1);
      }
    }
    catch (KrrJException e) {
      m_oRas.PrintThrowable(e);
    }
    m_oRas.ExitVoid("setOrder");
  }


  /**
    * getType
    */
  public String getType() {
    m_oRas.Entry("getType");
    // Stays empty when there is no group or the read fails.
    StringBuffer sType = new StringBuffer();
    if (m_oGroup!=null){
      try{
        // 0 = delimited, 1 = fixed width, 2 = implied
        switch (m_oGroup.type()) {
          case 0:
            sType.append( kbxResources.getString(DELIMITED) );
            break;
          case 1:
            sType.append( kbxResources.getString(FIXED_WIDTH) );
            break;
          case 2:
            sType.append( kbxResources.getString(IMPLIED) );
            break;
          default:
            sType.append( kbxResources.getString(UNDETERMINED) );
        }
      }
      catch (KrrJException e) {
        m_oRas.PrintThrowable(e);
      }
    }
    return m_oRas.ExitString("getType", sType.toString() );
  }

  /**
    * setType
    */
  public void setType(String p_sType) {
    m_oRas.Entry("setType");
    int iType = -1;
    // Maps the localized FIXED_WIDTH, DELIMITED and IMPLIED text to codes 1, 0 and 2, the inverse
    // of getType.
    if (p_sType.equals(kbxResources.getString(FIXED_WIDTH)) )
      iType = 1;
    else if (p_sType.equals(kbxResources.getString(DELIMITED)) )
      iType = 0;
    else if (p_sType.equals(kbxResources.getString(IMPLIED)))
      iType = 2;

    try{
      if (m_oGroup!=null){
        if (iType > -1)
          m_oGroup.setType(iType);
        else {
          // Any other text, including the UNDETERMINED text getType can return, stores code 2
          // (implied) and logs a message.
          m_oGroup.setType(2);
          m_oRas.PrintExceptionString("Error in kbxMdrGroup.setType parameter, defaulting...");
        }
      }
    }
    catch (KrrJException e) {
       m_oRas.PrintThrowable(e);
    }

    m_oRas.ExitVoid("setType");
  }


   /**
    * The definition every method reads and writes. It can be null after a failed factory call; the
    * getters for tag, delimiter, position, order and type check for that.
    */
   private KrrJGroupDef   m_oGroup;
   /**
    * One trace instance shared by all kbxMdrGroup objects.
    */
   private static kbxRasTrace   m_oRas = new kbxRasTrace("kbxMdrGroup");

}
