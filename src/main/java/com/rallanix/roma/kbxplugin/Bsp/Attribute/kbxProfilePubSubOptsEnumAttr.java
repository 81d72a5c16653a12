/*
 * Defines the "pubsubopts" enumeration attribute with four choices: none, publish, subscribe and
 * unsubscribe. It overrides getEnum so that callers get ENUM_NONE instead of iINVALID when the
 * superclass reports no valid selection. The call is bracketed by entry and exit trace records on
 * a shared static tracer.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public class kbxProfilePubSubOptsEnumAttr extends kbxEnumerationAttribute
{

  public static final String CLASSID = "1PPSAtt";
  public static final String PUBSUB_OPTIONS = "1PPSAtt2";
  public static final String PUBLISH = "1PPSAtt4";
  public static final String SUBSCRIBE = "1PPSAtt6";
  public static final String UNSUBSCRIBE = "1PPSAtt8";
  public static final String NONE = "1PPSAtt0";

  public static final int ENUM_NONE = 0;
  public static final int ENUM_PUBLISH = 1;
  public static final int ENUM_SUBSCRIBE = 2;
  public static final int ENUM_UNSUBSCRIBE = 3;

  private static kbxRasTrace m_oRas =
    new kbxRasTrace ("kbxProfilePubSubOptsEnumAttr");

  /**
   * Order matches ENUM_NONE (0) through ENUM_UNSUBSCRIBE (3), and m_aDisplayValues follows the
   * same order.
   */
  private static String[] m_aValidValues =
  {"none", "publish", "subscribe", "unsubscribe"};

  private static String[] m_aDisplayValues =
    {kbxResources.getString (NONE), kbxResources.getString (PUBLISH),
     kbxResources.getString (SUBSCRIBE), kbxResources.getString (UNSUBSCRIBE)};

  public kbxProfilePubSubOptsEnumAttr()
  {

    // The title comes from the PUBSUB_OPTIONS resource key; this class declares no TITLE constant.
    super ("pubsubopts",
           kbxResources.getString (PUBSUB_OPTIONS), m_aValidValues,
           m_aDisplayValues);
  }

  /**
   * Override of getEnum in order to handle when the enum has not yet been
   * set, in that case it returns NONE.
   *
   * @return int Always returns a valid enum.
   */
  public int getEnum()
  {
    m_oRas.Entry ("getEnum");

    int nRet = super.getEnum();

    // For example, when the attribute is unset and the superclass getEnum yields iINVALID, this
    // returns 0, which maps to "none".
    if (nRet == iINVALID)
    {
      nRet = ENUM_NONE;
    }

    return m_oRas.ExitInt ("getEnum", nRet);
  }
}
