/*
 * Holds the definition attribute for a raw message whose content is a kbxMdrGroup. The group is
 * built when newCppValues receives values starting with a Group element, by asking the repository
 * for the group definition held in the inherited stanza. It is written back into that stanza by
 * movingJavaValuesToCpp before the superclass moves its own values. getDisplayNameValues lists the
 * group's rows ahead of those the superclass adds.
 */
package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxplugin.MDR.kbxMdrMetaDataStanza;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrDefinitionAttr;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrObject;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJGroupDef;

import java.util.Vector;

public class kbxMdrRawMessageDefinitionAttr
extends kbxMdrDefinitionAttr
{
  public final static String NAME = "kbxMdrRawMessageDefinitionAttr122"; //$NON-NLS-1$
  public final static String CARDINALITY = "kbxMdrRawMessageDefinitionAttr124"; //$NON-NLS-1$
  public final static String CARDINALITYITEM = "kbxMdrRawMessageDefinitionAttr126"; //$NON-NLS-1$
  public final static String RESTRICT = "kbxMdrRawMessageDefinitionAttr128"; //$NON-NLS-1$
  public final static String YES = "kbxMdrRawMessageDefinitionAttr130"; //$NON-NLS-1$
  public final static String NO = "kbxMdrRawMessageDefinitionAttr132"; //$NON-NLS-1$
  public final static String PRES = "kbxMdrRawMessageDefinitionAttr134"; //$NON-NLS-1$
  public final static String DISPPATTERN = "kbxMdrRawMessageDefinitionAttr138";  //$NON-NLS-1$
  public final static String THOUSEP = "kbxMdrRawMessageDefinitionAttr140"; //$NON-NLS-1$
  public final static String DECPOINT = "kbxMdrRawMessageDefinitionAttr142"; //$NON-NLS-1$
  public final static String DECLOC = "kbxMdrRawMessageDefinitionAttr144"; //$NON-NLS-1$
  public final static String CUTOFFYEAR = "kbxMdrRawMessageDefinitionAttr146"; //$NON-NLS-1$
  public final static String FORMAT = "kbxMdrRawMessageDefinitionAttr148"; //$NON-NLS-1$
  public final static String DEFAULTVALUE = "kbxMdrRawMessageDefinitionAttr150"; //$NON-NLS-1$
  public final static String PREFIXTYPE = "kbxMdrRawMessageDefinitionAttr152"; //$NON-NLS-1$
  public final static String LENGTH = "kbxMdrRawMessageDefinitionAttr154"; //$NON-NLS-1$
  public final static String LTHOPTIONS = "kbxMdrRawMessageDefinitionAttr156"; //$NON-NLS-1$
  public final static String IDREF = "kbxMdrRawMessageDefinitionAttr158"; //$NON-NLS-1$

  public kbxMdrRawMessageDefinitionAttr(String id, kbxMdrMetaDataStanza stanza)
  {
    super(id, stanza);
    m_oRas.InOutVoid("kbxMdrRawMessageDefinitionAttr(String)"); //$NON-NLS-1$
  }

  public kbxMdrRawMessageDefinitionAttr(String definedAttr, String id,
      kbxMdrMetaDataStanza metaData)
  {
    super(definedAttr, id, metaData);
    m_oRas.InOutVoid("kbxMdrRawMessageDefinitionAttr(String,String)"); //$NON-NLS-1$
  }

  public kbxMdrGroup getGroup()
  {
    return (kbxMdrGroup)m_oRas.InOutObject("getGroup", m_oGroup); //$NON-NLS-1$
  }


  /**
   * Replacing the group here changes what the next movingJavaValuesToCpp writes into the stanza;
   * null stops it writing any group.
   */
  public void setGroup(kbxMdrGroup g)
  {
    m_oRas.Entry("setGroup"); //$NON-NLS-1$
    m_oGroup = g;
    m_oRas.ExitVoid("setGroup"); //$NON-NLS-1$
  }

  /**
   * Appends into the caller's vector, the group's pairs first and then the superclass pairs. A
   * missing group is traced, and only the superclass pairs are added.
   */
  public void getDisplayNameValues(Vector displayNameValue)
  {
    m_oRas.Entry("getDisplayNameValues"); //$NON-NLS-1$
    if ( m_oGroup != null )
    {
      kbxNameValuePair[] nameValueAttrs = m_oGroup.getDisplayNameValues();
      for (int i=0; i<nameValueAttrs.length; i++)
      {
        displayNameValue.addElement(nameValueAttrs[i]);
      }
    }
    else
    {
      m_oRas.PrintExceptionString("kbxMdrRawMessageDefinitionAttr.getDisplayNameValues(), " + //$NON-NLS-1$
      "kbxMdrGroup is null"); //$NON-NLS-1$
    }
    super.getDisplayNameValues(displayNameValue);
    m_oRas.ExitVoid("getDisplayNameValues"); //$NON-NLS-1$
  }

  /**
   * Returns the group without tracing; it is null until a group is set or loaded.
   */
  public kbxMdrObject getMdrObject()
  {
    return m_oGroup;
  }

  /**
   * Only the first value is tested, so an empty array, a null first value, or one not starting
   * with "<Group" leaves m_oGroup unchanged. If the repository lookup or the cast fails, the
   * exception is traced and the previous group is kept, because m_oGroup is assigned only after
   * both succeed.
   */
  protected void newCppValues(String[] cppValues)
  {
    if (cppValues.length > 0 && cppValues[0] != null &&
        cppValues[0].startsWith("<Group")) //$NON-NLS-1$
    {
      try
      {
        KrrJGroupDef oGroupDef = (KrrJGroupDef)
        this.getRepository().getObject(m_oKrrJStanza);
        m_oGroup = new kbxMdrGroup(oGroupDef);
      } catch (Exception exc)
      {
        m_oRas.PrintThrowable(exc);
      }

    }

  }

  /**
   * While m_oGroup is not set, nothing is written here. The group is written into the stanza
   * before the superclass moves its own values.
   */
  protected void movingJavaValuesToCpp()
  {
    m_oRas.Entry("movingJavaValuesToCpp"); //$NON-NLS-1$
    try
    {
      // A failing fillStanza is traced but does not stop the superclass from moving its values.
      if (m_oGroup != null)
        this.getRepository().fillStanza(m_oGroup.getKrrObject(),
            m_oKrrJStanza);
    } catch (KrrJException oExc)
    {
      m_oRas.PrintThrowable(oExc);
    }
    super.movingJavaValuesToCpp();
    m_oRas.ExitVoid("movingJavaValuesToCpp"); //$NON-NLS-1$
  }


  private static kbxRasTrace m_oRas =
      new kbxRasTrace("kbxMdrRawMessageDefinitionAttr"); //$NON-NLS-1$
  private kbxMdrGroup m_oGroup;
}
