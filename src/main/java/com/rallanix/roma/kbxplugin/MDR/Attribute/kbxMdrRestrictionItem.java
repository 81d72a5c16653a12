/*
 * Wraps a KrrJRestrictionItem, whose integer type marks its data as a value (1) or a predicate
 * (2), and renders type and data as localized text through kbxResources. toString and getType read
 * the same type code but use different resource keys and treat unknown codes differently.
 */
package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxrom.Mdr.kbxMdrUtils;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.mf.KrrJRestrictionItem;

public class kbxMdrRestrictionItem
{
  public static final String TYPE_PREDICATE = "kbxMdrRestrictionItem102";//$NON-NLS-1$
  public static final String TYPE_VALUE = "kbxMdrRestrictionItem104";//$NON-NLS-1$
  public static final String VALUELIT = "kbxMdrRestrictionItem106";//$NON-NLS-1$
  public static final String UNDETERMINED = "kbxMdrRestrictionItem108";//$NON-NLS-1$
  public static final String PREDICATE = "kbxMdrRestrictionItem110";//$NON-NLS-1$
  public static final String VALUE = "kbxMdrRestrictionItem112";//$NON-NLS-1$
  /**
   * Compared against KrrJRestrictionItem.type() as the case labels of the switches below.
   */
  public static final int VALUE_TYPE = 1;
  public static final int PREDICATE_TYPE = 2;


  public kbxMdrRestrictionItem(int type,String data)
  {
    m_oRestriction = new KrrJRestrictionItem(type,data);
    m_oRas.InOutVoid("kbxMdrRestrictionItem");
  }

  /**
   * Package-private, so only classes in this package can wrap an existing item.
   */
  kbxMdrRestrictionItem(KrrJRestrictionItem restriction)
  {
    m_oRestriction = restriction;
    m_oRas.InOutVoid("kbxMdrRestrictionItem");
  }

  public KrrJRestrictionItem getKrrObject()
  {
    return (KrrJRestrictionItem)
    m_oRas.InOutObject("getKrrObject",m_oRestriction);
  }

  /**
   * Produces the type label, then the VALUELIT label, then the data quoted by kbxMdrUtils.quote.
   * For type 1 with data abc that is the value label, the literal label and quote("abc"). An
   * unknown type drops only the type label, and a null item gives an empty string.
   */
  public String toString()
  {
    m_oRas.Entry("toString");
    StringBuffer s = new StringBuffer(64);
    if (m_oRestriction != null)
    {
      switch (m_oRestriction.type())
      {
        case VALUE_TYPE:
          s.append(kbxResources.getString(TYPE_VALUE));
          break;
        case PREDICATE_TYPE:
          s.append(kbxResources.getString(TYPE_PREDICATE));
          break;
        default:
          break;
      }
      s.append(kbxResources.getString(VALUELIT));
      s.append(kbxMdrUtils.quote(this.getData()));
    }

    return m_oRas.ExitString("toString",s.toString());
  }

  /**
   * Unknown codes give the undetermined label here, whereas toString omits the label; a null item
   * gives an empty string.
   */
  public String getType()
  {
    m_oRas.Entry("getType");
    StringBuffer s = new StringBuffer();
    if (m_oRestriction != null)
    {
      switch (m_oRestriction.type())
      {
        case VALUE_TYPE:
          s.append(kbxResources.getString(VALUE));
          break;
        case PREDICATE_TYPE:
          s.append(kbxResources.getString(PREDICATE));
          break;
        default:
          s.append(kbxResources.getString(UNDETERMINED));
          break;
      }
    }
    return m_oRas.ExitString("getType",s.toString());
  }

  /**
   * Returns an empty string, never null, when there is no item or it holds no data.
   */
  public String getData()
  {
    m_oRas.Entry("getData");
    StringBuffer sb = new StringBuffer();
    if (m_oRestriction != null && m_oRestriction.data() != null)
    {
      sb.append(m_oRestriction.data());
    }
    return m_oRas.ExitString("getType",sb.toString());
  }

  /**
   * Both setters do nothing when no item is wrapped.
   */
  public void setPredicate(String predicate)
  {
    m_oRas.Entry("getPredicate");
    if (m_oRestriction != null)
    {
      m_oRestriction.setPredicate(predicate);
    }
    m_oRas.ExitVoid("setPredicate");
  }

  public void setValue(String value)
  {
    m_oRas.Entry("getValue");
    if (m_oRestriction != null)
    {
      m_oRestriction.setValue(value);
    }
    m_oRas.ExitVoid("setValue");
  }


  private static kbxRasTrace m_oRas =
    new kbxRasTrace("kbxMdrRestrictionItem");
  private KrrJRestrictionItem m_oRestriction;
}
