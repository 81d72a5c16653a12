/*
 * Wraps one KrrJGroupItem, a member of a message-format group, and exposes its name,
 * data-definition reference and cardinality as editable properties plus a localized display list.
 * An optional owning kbxMdrGroup is kept alongside and passed into each kbxMdrDataDefRef that
 * getDefinition builds. isGroup, getGroup and getDisplayNameValues all rely on those references.
 * kbxMdrGroup wraps its stored items with the package constructor and stores getKrrObject results
 * when writing its list. copy duplicates an item without an owner, ready to be added elsewhere.
 */
package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxrom.Mdr.kbxMdrRange;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJDataDef;
import com.rallanix.roma.krr.mf.KrrJDataDefRef;
import com.rallanix.roma.krr.mf.KrrJGroupDef;
import com.rallanix.roma.krr.mf.KrrJGroupItem;

import java.util.Vector;

public class kbxMdrGroupItem {

  // Localized strings
  public static final String NAME          = "kbxMdrGroupItem102";
  public static final String REFERENCE     = "kbxMdrGroupItem104";
  public static final String CARDINALITY   = "kbxMdrGroupItem106";
  public static final String ITEM          = "kbxMdrGroupItem108";
  public static final String DESCRIPTION   = "kbxMdrGroupItem109";
  public static final String NULL_ATTR     = "kbxMdrGroupItem110";

  /**
   * Constructor
   */
 public kbxMdrGroupItem(String p_sRefName) {
     m_oRas.Entry("kbxMdrGroupItem(kbxMdrDataDefRef)");
     // The reference is built from the name alone. The item starts ownerless until setOwner gives
     // it one, as addGroupItemAtIndex does.
     kbxMdrDataDefRef oRef = new kbxMdrDataDefRef(p_sRefName);
     m_oGroupItem = new KrrJGroupItem(oRef.getKrrObject());
     m_oOwner = null;
     m_oRas.ExitVoid("kbxMdrGroupItem(kbxMdrDataDefRef)");
   }


  /**
   * Constructor
   */
 public kbxMdrGroupItem(kbxMdrDataDefRef p_oDef) {
     m_oRas.Entry("kbxMdrGroupItem(kbxMdrDataDefRef)");
     m_oGroupItem = new KrrJGroupItem(p_oDef.getKrrObject());
     // Takes whatever owner the reference already carries.
     m_oOwner = p_oDef.getOwner();
     m_oRas.ExitVoid("kbxMdrGroupItem(kbxMdrDataDefRef)");
   }


  /**
   * Constructor
   */
 kbxMdrGroupItem(KrrJGroupItem p_oGi, kbxMdrGroup p_oOwner) {
     // Package-only; kbxMdrGroup uses it to wrap an item from its list without copying it.
     m_oRas.Entry("kbxMdrGroupItem(KrrJGroupItem)");
     m_oGroupItem = p_oGi;
     m_oOwner = p_oOwner;
     m_oRas.ExitVoid("kbxMdrGroupItem(KrrJGroupItem)");
   }

  /**
   * getDisplayValues
   */
  public kbxNameValuePair[] getDisplayNameValues() {
    m_oRas.Entry("getDisplayValues");
    Vector oDisplayPairs = new Vector();

    // Name/Reference
    oDisplayPairs.addElement(new kbxNameValuePair(
          kbxResources.getString(NAME), getItemName() ));

    // getDefinition builds a new reference on every call and is non-null whenever an item is
    // wrapped, so each call in this block makes its own.
    if (getDefinition() != null) {
      if ( getDefinition().isIdRef() )
        oDisplayPairs.addElement(new kbxNameValuePair(
          kbxResources.getString(REFERENCE),
          getDefinition().getIdRef() ));
      String sDescr = null;
      try {
        sDescr = getDefinition().getMdrDataDef().getDescription();
      }catch (Exception e) {
        m_oRas.PrintThrowable(e);
      }
      // Null or empty descriptions show the NULL_ATTR text, so a Description row is present
      // whenever a definition exists.
      if (sDescr!=null && !sDescr.equals(""))
        oDisplayPairs.addElement(new kbxNameValuePair(
          kbxResources.getString(DESCRIPTION),
          sDescr));
      else
        oDisplayPairs.addElement(new kbxNameValuePair(
          kbxResources.getString(DESCRIPTION),
          kbxResources.getString(NULL_ATTR) ));
    }

    // Cardinality
    String sCardinality = new String(getCardinality().toString());
    // For example, with range text R and cardinality item count, the value becomes R, a comma, the
    // ITEM text and =count; a blank item adds nothing.
    if (!kbxStringEdits.isStringNullOrSpace(getCardinalityItem()))
      sCardinality = sCardinality+ ", " +
                     kbxResources.getString(ITEM) +"=" +
                     getCardinalityItem();

    oDisplayPairs.addElement(new kbxNameValuePair(
       kbxResources.getString(CARDINALITY), sCardinality));

      // Convert to Array, and return.
    kbxNameValuePair[] oArray = new kbxNameValuePair[oDisplayPairs.size()];
    oDisplayPairs.copyInto( oArray );
    m_oRas.ExitObjectArray("getDisplayValues", oArray);
    return oArray;
   }

  public KrrJGroupItem getKrrObject()
  {
    // kbxMdrGroup puts this result into its stored list when adding, replacing or setting items.
    return (KrrJGroupItem) m_oRas.InOutObject("getKrrObject", m_oGroupItem);
  }

  public boolean isGroup() {
    m_oRas.Entry("isGroup");
    boolean bGrp=false;
    // definition type 1 = group
    if (m_oGroupItem != null)
      if (getDefinition().type() == kbxMdrDataDefRef.GROUP)
        bGrp = true;
    return m_oRas.ExitBoolean("isGroup", bGrp);
  }

  public kbxMdrGroup getGroup() {
    m_oRas.Entry("getGroup");
    kbxMdrGroup oGrp=null;
    if (isGroup())
      oGrp = new kbxMdrGroup((KrrJGroupDef)getDefinition().getDataDef());
    m_oRas.ExitObject("getGroup", oGrp);
    return oGrp;
  }

  /**
   * getItemName
   */
  public String getItemName() {
    m_oRas.Entry("getItemName");
    StringBuffer sName = new StringBuffer();
    // Reads itemName, while getName reads name. Both return an empty string rather than null, and
    // failures here are logged.
    if (m_oGroupItem !=null){
      try{
        if (m_oGroupItem.itemName() != null)
          sName.append( m_oGroupItem.itemName());
      }
      catch (KrrJException e) {
        m_oRas.PrintThrowable(e);
      }
      catch (Exception e) {
        m_oRas.PrintThrowable(e);
      }
    }
    return m_oRas.ExitString("getItemName", sName.toString());
  }


  /**
    * getName
    */
  public String getName() {
    m_oRas.Entry("getName");
    StringBuffer sName = new StringBuffer();
    if (m_oGroupItem!=null)
      if (m_oGroupItem.name() != null)
        sName.append(m_oGroupItem.name());
    return m_oRas.ExitString("getName", sName.toString() );
  }

  /**
    * setName
    */
  public void setName(String p_sName) {
    m_oRas.Entry("setName");
    if (m_oGroupItem!=null)
      m_oGroupItem.setName(p_sName);
    m_oRas.ExitVoid("setName");
  }

  /**
   * getDefinition
   */
  public kbxMdrDataDefRef getDefinition() {
    m_oRas.Entry("getDefinition");
    kbxMdrDataDefRef oRef=null;
    if (m_oGroupItem != null)
      oRef = new kbxMdrDataDefRef(m_oGroupItem.definition(), m_oOwner);
    return (kbxMdrDataDefRef)m_oRas.ExitObject("getDefinition", oRef);
  }


  /**
    * setDefinition
    */
  public void setDefinition(kbxMdrDataDefRef p_oDefRef) {
    m_oRas.Entry("setDefinition");
    if (m_oGroupItem != null)
      m_oGroupItem.setDefinition( p_oDefRef.getKrrObject() );
    m_oRas.ExitVoid("setDefinition");
  }


  /**
   * getCardinality
   */
  public kbxMdrRange getCardinality() {
    m_oRas.Entry("getCardinality");
    kbxMdrRange oCard=null;
    if (m_oGroupItem != null){
      // An unset cardinality is reported as 1 to 1; with no wrapped item the result is null.
      if (m_oGroupItem.cardinality() != null)
        oCard = new kbxMdrRange(m_oGroupItem.cardinality());
      else
        oCard = new kbxMdrRange(1,1);
    }
    return (kbxMdrRange)m_oRas.ExitObject("getCardinality", oCard);
  }


  /**
    * setCardinality
    */
  public void setCardinality(kbxMdrRange p_oRange) {
    m_oRas.Entry("setCardinality");
    if (m_oGroupItem != null)
      m_oGroupItem.setCardinality(p_oRange.toKrrRange());
    m_oRas.ExitVoid("setCardinality");
  }


  /**
    * getCardinalityItem
    */
  public String getCardinalityItem() {
    m_oRas.Entry("getCardinalityItem");
    StringBuffer sName = new StringBuffer();
    if (m_oGroupItem!=null)
      if (m_oGroupItem.cardinalityItem() != null)
        sName.append(m_oGroupItem.cardinalityItem());
    return m_oRas.ExitString("getCardinalityItem", sName.toString() );
  }

  /**
    * setCardinalityItem
    */
  public void setCardinalityItem(String p_sName) {
    m_oRas.Entry("setCardinalityItem");
    if (m_oGroupItem!=null)
        m_oGroupItem.setCardinalityItem(p_sName);
    m_oRas.ExitVoid("setCardinalityItem");
  }




  public void setOwner(kbxMdrGroup p_oOwner){
    // Later getDefinition calls pass this owner on to the references they build.
    m_oOwner = p_oOwner;
  }

   /**
    * Inline definitions are copied with copy(), while id references are rebuilt from the same id,
    * so both items point to one shared definition. Name, cardinality and cardinality item are set
    * from the original. Any failure is logged and rethrown as IllegalStateException, and the
    * result has no owner.
    */
   public kbxMdrGroupItem copy() {
    KrrJGroupItem oGi = null;
     try {
       KrrJDataDefRef oDefRef = m_oGroupItem.definition();
       KrrJDataDefRef oNewDefRef = null;
       if ( oDefRef.isInlineRef() )
         oNewDefRef = new KrrJDataDefRef((KrrJDataDef) oDefRef.inlineRef().copy());
       else
         oNewDefRef = new KrrJDataDefRef( oDefRef.idRef() );
       oGi = new KrrJGroupItem(oNewDefRef);
       oGi.setName(m_oGroupItem.name());
       oGi.setCardinality(m_oGroupItem.cardinality());
       oGi.setCardinalityItem(m_oGroupItem.cardinalityItem());
     }
    catch(Exception p_oException){
      m_oRas.PrintThrowable(p_oException);
      throw new IllegalStateException("Group item copy failed: " + p_oException);
    }
    return new kbxMdrGroupItem(oGi, null);
  }

   /**
    * The wrapped item; a null value makes the getters return empty or null results.
    */
   private    KrrJGroupItem m_oGroupItem;
   /**
    * Used only when building definition references; may be null.
    */
   private    kbxMdrGroup         m_oOwner;

   /**
    * One trace instance shared by all kbxMdrGroupItem objects.
    */
   private static kbxRasTrace   m_oRas = new kbxRasTrace("kbxMdrGroupItem");

}
