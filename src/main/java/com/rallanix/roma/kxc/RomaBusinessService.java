package com.rallanix.roma.kxc;

/**
    RomaBusinessService encapsulates information about a Roma
    business service that can be constructed as part of an XML
    message theme.
*/
public class RomaBusinessService {
   public RomaBusinessService() { }

   public RomaBusinessService(String service) { setName(service); }

   public void setName(String name) {
      // A null name is stored as "", so getName never returns null.
      m_name = (name == null) ? "" : name;
   }

   public String getName() { return m_name; }


   private String m_name = "";
}
