package com.rallanix.roma.kxo;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logger used by the adapter's classes, one per class or name. It writes through
 * java.util.logging: debug is FINE, info INFO, warn WARNING and error SEVERE.
 */
public class LogHelper
{
  private final Logger m_logger;

  public LogHelper (Class cls)
  {
    this (cls.getName ());
  }

  public LogHelper (String name)
  {
    m_logger = Logger.getLogger (name);
  }

  public boolean isDebugEnabled ()
  {
    return m_logger.isLoggable (Level.FINE);
  }

  public void debug (Object msg)
  {
    log (Level.FINE, msg, null);
  }

  public void debug (Object msg, Throwable t)
  {
    log (Level.FINE, msg, t);
  }

  public void info (Object msg)
  {
    log (Level.INFO, msg, null);
  }

  public void warn (Object msg)
  {
    log (Level.WARNING, msg, null);
  }

  public void error (Object msg)
  {
    log (Level.SEVERE, msg, null);
  }

  public void error (Object msg, Throwable t)
  {
    log (Level.SEVERE, msg, t);
  }

  private void log (Level level, Object msg, Throwable t)
  {
    if (m_logger.isLoggable (level))
    {
      m_logger.log (level, String.valueOf (msg), t);
    }
  }
}
