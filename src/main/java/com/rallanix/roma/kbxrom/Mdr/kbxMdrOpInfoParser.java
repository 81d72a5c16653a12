/*
 * Splits a '^'-delimited string into four fields, which the constructor reads in order through a
 * shared cursor.
 */
package com.rallanix.roma.kbxrom.Mdr;

public class kbxMdrOpInfoParser {
  
  private String m_opInfo;
  
  public kbxMdrOpInfoParser(String opInfo) {
    
   m_opInfo = opInfo;
   
   // Each call resumes at m_curPos, so this order decides which token each field gets; absent
   // tokens give empty strings.
   m_group = getToken();
   
   m_text = getToken();
    
   m_definition = getToken();
    
   m_help = getToken();
  }
 
  public String getGroup()
  {
    return m_group;
  }
  
  public String getText()
  {
    return m_text;
  }
  
  public String getDefinition()
  {
    return m_definition;
  }
  
  public String getHelp()
  {
    return m_help;
  }
  
  // Reads up to the next unescaped '^'; a backslash escapes the following character
  private String getToken()
  {
    String token = new String();
    boolean isSlash = false;
    
    while (m_curPos < m_opInfo.length())
    {   
      if (m_opInfo.charAt(m_curPos) == '\\' && (isSlash == false)) 
      {
          isSlash = true;
      }
      else if (m_opInfo.charAt(m_curPos) == '^' && (isSlash == false))
      {
        // Steps past the delimiter so the next token starts after it; for example, "a\^b^c" gives
        // "a^b", then "c".
        m_curPos++;
        break;
      }
      else
      {
        isSlash = false;
        token += m_opInfo.charAt(m_curPos);
      }
      m_curPos++;
    }
    
    return token;
  }
  
  private String m_group = "";
  private String m_text = "";
  private String m_definition = "";
  private String m_help = "";
  /**
   * Field initializers run before the constructor body, so the cursor starts at 0.
   */
  private int m_curPos = 0;
}
