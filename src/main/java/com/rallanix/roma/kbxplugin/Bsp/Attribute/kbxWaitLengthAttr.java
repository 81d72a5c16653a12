/*
 * Declares a wait-length attribute named "waitlength" on the negative-one-flag base, giving it
 * localized label and forever texts and tracing each construction.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxNegativeOneFlagAttr;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

// BSP wait length attribute

public class kbxWaitLengthAttr extends kbxNegativeOneFlagAttr
{
  public final static String CLASSID = "1WLAtt";
  public final static String WAIT_LENGTH = "1WLAtt2";
  public final static String FOREVER = "1WLAtt4";


  public kbxWaitLengthAttr()
  {
    // Both texts are looked up from kbxResources by key each time an instance is built.
    super(  "waitlength",
                kbxResources.getString(WAIT_LENGTH),
                kbxResources.getString(FOREVER)   );
    m_oRas.InOutVoid("kbxWaitLengthAttr()");
  }


  /**
   * Being static, this is set at class load, so the constructor can already use it.
   */
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxWaitLengthAttr");
}
