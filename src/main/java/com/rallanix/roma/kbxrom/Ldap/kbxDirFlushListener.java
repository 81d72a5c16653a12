package com.rallanix.roma.kbxrom.Ldap;

/**
 * <p>Description: Listener notified of directory flush events </p>
 */
public interface kbxDirFlushListener
{
  /**
   * called when a flush event occurs in the directory
   * @param e the directory event
   */
  public void flushEvent(kbxDirectoryEvent e);
}
