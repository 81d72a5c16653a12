package com.rallanix.roma.kbxplugin.Bsp;

/**
*  Extension interfaces for communicating jointly between dialogs.
*/
public interface kbxProfileDialog {
  /**
   * These carry values that one profile dialog passes to another.
   */
  public void setTportMgr(String tportMgr);
  public void setQname(String qname);
  public void setSubnetId(String subnetId);

  public void addLogToQ();

  public void removeLogToQ();
}
