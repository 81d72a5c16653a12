/*
 * Adapts a KrrJRawDef for display and editing: the numeric byte order and the stored codepage
 * string are turned into localized labels looked up through kbxResources, and setCodepage maps
 * those labels back to stored values. The raw definition is kept both in the base kbxMdrDataDef
 * and in m_oRawDef, which setRawDef keeps in step. While m_oRawDef is unset, every accessor does
 * nothing or returns an empty string or null. The two is...Supported methods decide whether the
 * codepage and byte order rows are shown, and they answer false here.
 */
package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJRawDef;
import com.rallanix.roma.krr.mf.KrrJSyntaxObject;

import java.util.Vector;

public class kbxMdrRawDef extends kbxMdrDataDef implements kbxMdrPlatformSupport
{
  /**
   * Resource keys for the byte order labels that getByteOrder returns.
   */
  public final static String BYTEORDER_NATIVE = "kbxMdrRawDef101"; //$NON-NLS-1$
  public final static String BYTEORDER_LITTLE_ENDIAN = "kbxMdrRawDef102"; //$NON-NLS-1$
  public final static String BYTEORDER_BIG_ENDIAN = "kbxMdrRawDef103"; //$NON-NLS-1$
  public final static String BYTEORDER_DEFAULT = "kbxMdrRawDef104"; //$NON-NLS-1$

  public final static String CODEPAGE_NATIVE = "kbxMdrRawDef105"; //$NON-NLS-1$
  public final static String CODEPAGE_DEFAULT = "kbxMdrRawDef106"; //$NON-NLS-1$



  /**
   * Resource keys for the row names that getDisplayNameValues pairs with the codepage and byte
   * order values.
   */
  public final static String CODEPAGE = "kbxMdrRawDef107"; //$NON-NLS-1$
  public final static String BYTEORDER = "kbxMdrRawDef108"; //$NON-NLS-1$


  /**
   * Leaves m_oRawDef null, so this object has no effect until setRawDef is called.
   */
  protected kbxMdrRawDef()
  {
    super();
    m_oRas.InOutVoid("kbxMdrRawDef"); //$NON-NLS-1$
  }

  protected kbxMdrRawDef(KrrJRawDef rawDef)
  {
    super(rawDef);
    m_oRas.Entry("kbxMdrRawDef"); //$NON-NLS-1$
    m_oRawDef = rawDef;
    m_oRas.ExitVoid("kbxMdrRawDef"); //$NON-NLS-1$
  }

  /**
   * Builds at most two rows, codepage first and then byte order. With the false answers of this
   * class the returned array is empty, and rows appear only where the support checks return true.
   */
  public kbxNameValuePair[] getDisplayNameValues()
  {
    Vector nameValuePairs = new Vector();
    if(isCodepageSupported())
    {
      nameValuePairs.addElement(new kbxNameValuePair(
          kbxResources.getString(CODEPAGE),getCodepage()));
    }
    if(isByteOrderSupported())
    {
      nameValuePairs.addElement(new kbxNameValuePair(
          kbxResources.getString(BYTEORDER),getByteOrder()));
    }
    kbxNameValuePair[] ret = new kbxNameValuePair[nameValuePairs.size()];
    nameValuePairs.copyInto(ret);
    return (kbxNameValuePair[])
        m_oRas.ExitObjectArray("getDisplayValues", ret); //$NON-NLS-1$
  }

  /**
   * Sets the base class copy first and then this field, so both refer to the same definition.
   */
  public void setRawDef(KrrJRawDef rawDef)
  {
    m_oRas.Entry("setRawDef"); //$NON-NLS-1$
    setDataDef(rawDef);
    m_oRawDef = rawDef;
    m_oRas.ExitVoid("setRawDef"); //$NON-NLS-1$
  }

  public KrrJRawDef getRawDef()
  {
    return (KrrJRawDef)m_oRas.InOutObject("getRawDef", m_oRawDef); //$NON-NLS-1$
  }

  /**
   * Returning true from either support check is what adds the matching row in
   * getDisplayNameValues.
   */
  public boolean isCodepageSupported()
  {
    return false;
  }

  public boolean isByteOrderSupported()
  {
    return false;
  }


  /**
   * Maps the stored code to a label; for example, 1 gives the big endian label. Any other code, or
   * a KrrJException while reading it, gives the default label. With no raw definition the result
   * is an empty string.
   */
  public String getByteOrder()
  {
    m_oRas.Entry("getByteOrder"); //$NON-NLS-1$
    StringBuffer byteOrderStr = new StringBuffer();
    if(m_oRawDef!=null)
    {
      try
      {
        // 0 = native, 1 = big endian, 2 = little endian
        switch(m_oRawDef.byteOrder())
        {
          case 0:
            byteOrderStr.append(
                kbxResources.getString(BYTEORDER_NATIVE));
            break;
          case 1:
            byteOrderStr.append(
                kbxResources.getString(BYTEORDER_BIG_ENDIAN));
            break;
          case 2:
            byteOrderStr.append(
                kbxResources.getString(BYTEORDER_LITTLE_ENDIAN));
            break;
          default:
            byteOrderStr.append(kbxResources.getString(BYTEORDER_DEFAULT));
            break;
        }
      }
      catch (KrrJException e)
      {
        m_oRas.PrintThrowable(e);
        byteOrderStr.append(kbxResources.getString(BYTEORDER_DEFAULT));
      }
    }
    return m_oRas.ExitString("getByteOrder", byteOrderStr.toString()); //$NON-NLS-1$
  }

  /**
   * The code is passed through untranslated, in the same numbering that getByteOrder reads. Errors
   * are traced and otherwise ignored.
   */
  public void setByteOrder(int byteOrder)
  {
    m_oRas.Entry("setByteOrder"); //$NON-NLS-1$
    try
    {
      if(m_oRawDef!=null)
      {
        m_oRawDef.setByteOrder(byteOrder);
      }
    }
    catch (KrrJException e)
    {
      m_oRas.PrintThrowable(e);
    }
    m_oRas.ExitVoid("setByteOrder"); //$NON-NLS-1$
  }

  /**
   * A null codepage shows as the default label and the literal "native" shows as the native label.
   * Any other name, for example "UTF-8", is shown as stored. If reading the codepage throws, the
   * result is an empty string.
   */
  public String getCodepage()
  {
    m_oRas.Entry("getCodepage"); //$NON-NLS-1$
    StringBuffer cpStr = new StringBuffer();
    if(m_oRawDef!=null)
    {
      try
      {
        if(m_oRawDef.codepage()==null)
        {
          cpStr.append(kbxResources.getString(CODEPAGE_DEFAULT));
        }
        else
        {
          if(m_oRawDef.codepage().equals("native"))
          {
            cpStr.append(kbxResources.getString(CODEPAGE_NATIVE));
          }
          else
          {
            cpStr.append(m_oRawDef.codepage());
          }
        }
      }
      catch (KrrJException e)
      {
        m_oRas.PrintThrowable(e);
      }
    }
    return m_oRas.ExitString("getCodepage", cpStr.toString()); //$NON-NLS-1$
  }

  /**
   * Reverses getCodepage. Blank input or the default label (compared ignoring case) clears the
   * codepage to null, and the native label stores "native". Anything else is stored trimmed, so "
   * UTF-8 " becomes "UTF-8".
   */
  public void setCodepage(String codepage)
  {
    m_oRas.Entry("setCodepage"); //$NON-NLS-1$
    if(m_oRawDef!=null)
    {
      try
      {
        if(kbxStringEdits.isStringNullOrSpace(codepage) ||
            codepage.equalsIgnoreCase(
                kbxResources.getString(CODEPAGE_DEFAULT)))
        {
          m_oRawDef.setCodepage(null);
        }
        else if(codepage.equalsIgnoreCase(
            kbxResources.getString(CODEPAGE_NATIVE)))
        {
          m_oRawDef.setCodepage("native");
        }
        else
        {
          m_oRawDef.setCodepage(codepage.trim());
        }
      }
      catch(KrrJException e)
      {
        m_oRas.PrintThrowable(e);
      }
    }
    m_oRas.ExitVoid("setCodepage"); //$NON-NLS-1$
  }
  
  /**
   * The null check governs the whole try block, so nothing happens without a raw definition. A
   * null suffix clears the stored one, and the cast fixes which setSuffix overload the null
   * argument binds to.
   */
  public void setSuffix(kbxMdrSyntaxObject suffix)
  {
    m_oRas.Entry("setSuffix"); //$NON-NLS-1$
    if(m_oRawDef!=null)
    try
    {
      if(suffix!=null)
      {
        m_oRawDef.setSuffix(suffix.getKrrObject());
      }
      else
      {
        m_oRawDef.setSuffix((KrrJSyntaxObject)null);
      }
    }
    catch (KrrJException e)
    {
      m_oRas.PrintThrowable(e);
    }
    m_oRas.ExitVoid("setSuffix"); //$NON-NLS-1$
  }
  
  /**
   * Wraps whatever suffix() returns, even null, in a new kbxMdrSyntaxObject. The method returns
   * null only when there is no raw definition or reading the suffix throws.
   */
  public kbxMdrSyntaxObject getSuffix()
  {
    m_oRas.Entry("getSuffix"); //$NON-NLS-1$
    kbxMdrSyntaxObject suffix = null;
    try
    {
      if(m_oRawDef!=null)
      {
        suffix = new kbxMdrSyntaxObject(m_oRawDef.suffix());
      }
    }
    catch (KrrJException e)
    {
      m_oRas.PrintThrowable(e);
    }
    return (kbxMdrSyntaxObject)m_oRas.InOutObject("getSuffix", suffix); //$NON-NLS-1$
  }


  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrRawDef"); //$NON-NLS-1$
  private KrrJRawDef m_oRawDef;
}
