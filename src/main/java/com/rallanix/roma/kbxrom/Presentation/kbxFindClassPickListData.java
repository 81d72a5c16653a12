package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.Attribute.kbxPickListData;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * This class holds a single element of the class pick list for a
 * search attribute.
 *
 */
public class kbxFindClassPickListData extends kbxPickListData
{
  private static kbxRasTrace m_oRas = new kbxRasTrace
                                      ("kbxFindClassPickListData");

  /**
   * Create a new instance of kbxFindClassPickListData.
   *
   * @param oSearchAttr - the kbxFindAttrPickListData this is associated with.
   * @param oPlugIn     - the plugin this is associated with.
   *
   */
  public kbxFindClassPickListData(kbxFindAttrPickListData oSearchAttr,
                                  kbxStanzaPlugIn oPlugIn)
  {
    // The display text is the plugin title, a dot, then the attribute text. For example, title
    // "Server" and attribute "Host" give "Server.Host". Both arguments are dereferenced here, so
    // neither may be null.
    super(oSearchAttr.toString(), oPlugIn.getTitle() + "." +
                                  oSearchAttr.toString(),
          oPlugIn.getInstanceImage());

    // Both references are kept so that a chosen row can be traced back to its plugin and its
    // search attribute.
    m_oStanzaPlugIn = oPlugIn;
    m_oAttrData = oSearchAttr;
  }


  /**
   * Return the associated stanza plugin.
   *
   * @return - the stanza plugin associated with this pick list data.
   */
  public kbxStanzaPlugIn getStanzaPlugIn()
  {
    return m_oStanzaPlugIn;
  }

  /**
   * Return the associated kbxFindAttrPickListData.
   *
   * @return - the search crit pick list data that is associated with this
   *           class pick list data.
   */
  public kbxFindAttrPickListData getSearchAttr()
  {
    return m_oAttrData;
  }

  private kbxStanzaPlugIn m_oStanzaPlugIn;
  private kbxFindAttrPickListData m_oAttrData;
}
