package com.rallanix.roma.kxc;

/**
 * A class describing the configuration settings of the Roma system.
 */
public final class RomaSystemConfig
{
   /*
    * Member Data
    */
   private long   m_pid  = 0;
   private long   m_tid  = 0;
   private String m_uid  = "";
   private String m_prog = "";
   private String m_domain = "";    // Current domain.
   private int    m_etype = 0;      // Roma environment type.


   /**
    * Ctor
    */
   RomaSystemConfig(int etype, String domain, String userId, String programName, long processId, long threadId)
   {
      // Strings are stored as given, so a null argument replaces the empty-string defaults.
      m_etype  = etype;
      m_domain = domain;
      m_uid    = userId;
      m_prog   = programName;
      m_pid    = processId;
      m_tid    = threadId;
   }


   /**
    * Return local domain name.
    *
    * @return Name of the local domain name.
    */
   public String getDomainName()
   {
      return m_domain;
   }


   /**
    * Returns the full environment value.
    *
    * @return Returns the full environment value.
    */
   public int getEnvOS()
   {
      // The full value, including the low 24 bits that getEnvType masks off.
      return m_etype;
   }


   /**
    * Returns the current env type.
    *
    * @return Returns the current env type (the top 8 bits of the environment value).
    */
   public int getEnvType()
   {
      // The mask keeps bits 24 to 31 in place without shifting: 0x05123456 gives 0x05000000, not
      // 5.
      return (m_etype & ~0xffffff);
   }


   /**
    * Returns the current process ID.
    *
    * @return Returns the current process id.
    */
   public long getProcessId()
   {
      return m_pid;
   }


   /**
    * Returns the current program name.
    *
    * @return Returns the current program name.
    */
   public String getProgramName()
   {
      return m_prog;
   }


   /**
    * Returns the current threadId.
    *
    * @return Returns the current thread id.
    */
   public long getThreadId()
   {
      return m_tid;
   }


   /**
    * Returns the current user ID.
    *
    * @return Returns the current user id.
    */
   public String getUserId()
   {
      return m_uid;
   }


} // END: RomaSystemConfig
