/*
 * Wraps a KrrJPrimitiveDefRef, which points at a primitive definition either by an id string or by
 * holding the definition inline, and lets callers read and change either form through plugin-level
 * types. getInlineRef turns the inline KrrJ definition into the matching kbxMdr wrapper class,
 * while getDataDef hands back the raw KrrJ object. Each method routes its entry, exit or return
 * value through the shared per-class tracer m_oRas, and the traced calls return the value that the
 * method then returns.
 */
package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.mf.KrrJBinaryDef;
import com.rallanix.roma.krr.mf.KrrJDataDef;
import com.rallanix.roma.krr.mf.KrrJDataDefId;
import com.rallanix.roma.krr.mf.KrrJDateTimeDef;
import com.rallanix.roma.krr.mf.KrrJGroupDef;
import com.rallanix.roma.krr.mf.KrrJNumberDef;
import com.rallanix.roma.krr.mf.KrrJPrimitiveDef;
import com.rallanix.roma.krr.mf.KrrJPrimitiveDefRef;
import com.rallanix.roma.krr.mf.KrrJStringDef;

public class kbxMdrPrimitiveRef
{

  public final static String TYPE = "kbxMdrSharedFieldDefinitionAttr102"; //$NON-NLS-1$
  public final static String PRES = "kbxMdrSharedFieldDefinitionAttr104"; //$NON-NLS-1$
  public final static String DISPPATTERN = "kbxMdrSharedFieldDefinitionAttr108";  //$NON-NLS-1$
  public final static String THOUSEP = "kbxMdrSharedFieldDefinitionAttr110"; //$NON-NLS-1$
  public final static String DECPOINT = "kbxMdrSharedFieldDefinitionAttr112"; //$NON-NLS-1$
  public final static String DECLOC = "kbxMdrSharedFieldDefinitionAttr114"; //$NON-NLS-1$
  public final static String CUTOFFYEAR = "kbxMdrSharedFieldDefinitionAttr116"; //$NON-NLS-1$
  public final static String FORMAT = "kbxMdrSharedFieldDefinitionAttr118"; //$NON-NLS-1$
  public final static String DEFAULTVALUE = "kbxMdrSharedFieldDefinitionAttr120"; //$NON-NLS-1$
  public final static String PREFIXTYPE = "kbxMdrSharedFieldDefinitionAttr122"; //$NON-NLS-1$
  public final static String TAG = "kbxMdrSharedFieldDefinitionAttr124"; //$NON-NLS-1$
  public final static String LENGTH = "kbxMdrSharedFieldDefinitionAttr126"; //$NON-NLS-1$
  public final static String LTHOPTIONS = "kbxMdrSharedFieldDefinitionAttr128"; //$NON-NLS-1$
  public final static String SUFFIX = "kbxMdrSharedFieldDefinitionAttr130"; //$NON-NLS-1$
  public final static String RESTRICT = "kbxMdrSharedFieldDefinitionAttr132"; //$NON-NLS-1$



  /**
   * The id string is wrapped in a new KrrJDataDefId, so the reference starts out in id form.
   */
  public kbxMdrPrimitiveRef(String idRef)
  {
    m_oRas.Entry("kbxMdrPrimitiveRef(String)"); //$NON-NLS-1$
    m_oPrimitiveRef = new KrrJPrimitiveDefRef(new KrrJDataDefId(idRef));
    m_oRas.ExitVoid("kbxMdrPrimitiveRef(String)"); //$NON-NLS-1$
  }
  /**
   * Takes the KrrJ object behind a plugin primitive. It must be a KrrJPrimitiveDef or the cast
   * throws ClassCastException, and a null primitive fails on the getKrrObject call.
   */
  public kbxMdrPrimitiveRef(kbxMdrPrimitive primitive)
  {
    m_oRas.Entry("kbxMdrPrimitiveRef(kbxMdrPrimitive)"); //$NON-NLS-1$
    m_oPrimitiveRef = new KrrJPrimitiveDefRef(
        (KrrJPrimitiveDef)primitive.getKrrObject());
    m_oRas.ExitVoid("kbxMdrPrimitiveRef(kbxMdrPrimitive)"); //$NON-NLS-1$
  }
  /**
   * Adopts the given reference object as it is, so later setIdRef or setInlineRef calls change the
   * caller's reference too.
   */
  public kbxMdrPrimitiveRef(KrrJPrimitiveDefRef primitiveRef)
  {
    m_oRas.Entry("kbxMdrPrimitiveRef"); //$NON-NLS-1$
    m_oPrimitiveRef = primitiveRef;
    m_oRas.ExitVoid("kbxMdrPrimitiveRef"); //$NON-NLS-1$
  }

  public KrrJPrimitiveDefRef getKrrObject()
  {
    return (KrrJPrimitiveDefRef)m_oRas.InOutObject("getKrrObject", //$NON-NLS-1$
        m_oPrimitiveRef);
  }

  /**
   * Returns the inline definition unwrapped, as a KrrJDataDef; getInlineRef returns the same
   * definition inside a plugin wrapper instead.
   */
  public KrrJDataDef getDataDef()
  {
    return (KrrJDataDef)m_oRas.InOutObject("getDataDef", //$NON-NLS-1$
        m_oPrimitiveRef.inlineRef());
  }

  public boolean isInlineRef()
  {
    return m_oRas.InOutBoolean("isInlineRef", m_oPrimitiveRef.isInlineRef()); //$NON-NLS-1$
  }
  public boolean isIdRef()
  {
    return m_oRas.InOutBoolean("isIdRef", m_oPrimitiveRef.isIdRef()); //$NON-NLS-1$
  }

  /**
   * Yields an empty string rather than null when the reference holds no id, so callers need no
   * null check.
   */
  public String getIdRef()
  {
    m_oRas.Entry("getIdRef"); //$NON-NLS-1$
    StringBuffer sb = new StringBuffer();
    if(m_oPrimitiveRef.idRef()!=null)
    {
      sb.append(m_oPrimitiveRef.idRef().get());
    }
    return m_oRas.ExitString("getIdRef", sb.toString()); //$NON-NLS-1$
  }

  /**
   * Picks the wrapper by testing the inline definition's class in the order group, string, binary,
   * number, date-time. A definition of none of these kinds, or no inline definition at all, gives
   * null. Each wrapper is assigned to a kbxMdrRawDef local, so all of them are kbxMdrRawDef
   * subclasses, and the result is returned typed as kbxMdrDataDef.
   */
  public kbxMdrDataDef getInlineRef()
  {
    m_oRas.Entry("getInlineRef"); //$NON-NLS-1$
    KrrJPrimitiveDef primitiveDef = m_oPrimitiveRef.inlineRef();
    kbxMdrRawDef rawDef = null;
    if(primitiveDef!=null)
    {
      if(primitiveDef instanceof KrrJGroupDef)
      {
        rawDef = new kbxMdrGroup((KrrJGroupDef)primitiveDef);
      }
      else if(primitiveDef instanceof KrrJStringDef)
      {
        rawDef = new kbxMdrStringPrimitive((KrrJStringDef)primitiveDef);
      }
      else if(primitiveDef instanceof KrrJBinaryDef)
      {
        rawDef = new kbxMdrBinaryPrimitive((KrrJBinaryDef)primitiveDef);
      }
      else if(primitiveDef instanceof KrrJNumberDef)
      {
        rawDef = new kbxMdrNumberPrimitive((KrrJNumberDef)primitiveDef);
      }
      else if(primitiveDef instanceof KrrJDateTimeDef)
      {
        rawDef = new kbxMdrDateTimePrimitive((KrrJDateTimeDef)primitiveDef);
      }
    }
    return (kbxMdrDataDef)m_oRas.ExitObject(
        "getInlineRef", rawDef); //$NON-NLS-1$
  }

  public void setIdRef(String idRef)
  {
    m_oRas.Entry("setIdRef"); //$NON-NLS-1$
    m_oPrimitiveRef.setIdRef(new KrrJDataDefId(idRef));
    m_oRas.ExitVoid("setIdRef"); //$NON-NLS-1$
  }

  /**
   * The primitive's KrrJ object must be a KrrJPrimitiveDef, as in the matching constructor, or the
   * cast throws.
   */
  public void setInlineRef(kbxMdrPrimitive primitive)
  {
    m_oRas.Entry("setInlineRef"); //$NON-NLS-1$
    m_oPrimitiveRef.setInlineRef((KrrJPrimitiveDef)primitive.getKrrObject());
    m_oRas.ExitVoid("setInlineRef"); //$NON-NLS-1$
  }

  /**
   * One tracer is shared by every instance of the class.
   */
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrPrimitiveRef"); //$NON-NLS-1$
  private KrrJPrimitiveDefRef m_oPrimitiveRef;

}
