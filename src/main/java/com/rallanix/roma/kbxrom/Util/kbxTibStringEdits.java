package com.rallanix.roma.kbxrom.Util;

public class kbxTibStringEdits
extends kbxStringEdits
{
  //////////////
  //Constants:
  //////////////
  public static final int     FLAG_TIB_SUBNET  = 1;
  public static final int     FLAG_TIB_DAEMON  = 2;

  /**
   * The same 48-character limit applies to a subject and to the combined daemon and subnet string
   * below.
   */
  private static final int QMGR_QNAME_MAX_LEN = 48;


  /**
   * This method is used to validate TIB Subjects as per TIB rules for subjects.
   *
   * Return TRUE is the subject is valid, FALSE otherwise
   *
   * @param qualifier The subject qualifier to validate
   * @return boolean
   */
  public static boolean validateTIBSubject( String qualifier )
  {
    // qualifier must be non-null and non-empty. An empty string passes the length test, and then
    // charAt(0) throws StringIndexOutOfBoundsException.
    m_oRas.Entry("validateTIBSubject");

    // Validate length
    if ( qualifier.length() > QMGR_QNAME_MAX_LEN )
    {
      return m_oRas.ExitBoolean("validateTIBSubject", false );
    }

    // Wildcards also are invalid where they aren't on full boundaries, that is between '.' characters.
    //Check first character for various invlid characters, including a subject separator
    char curr = qualifier.charAt(0);
    // For example, ".a", "_a" and "a.b." are rejected here.
    if ( curr == '.' ||
         curr == '>' ||
         curr == '<' ||
         curr == '@' ||
         curr == '_' ||
         ( (qualifier.charAt(qualifier.length() - 1)) == '.' ) )  //check last character
    {
      return m_oRas.ExitBoolean("validateTIBSubject", false );
    }

    // A leading '*' must stand alone in its element: "*.a" passes, "*a" fails, and a lone "*"
    // passes.
    if ( qualifier.length() > 1 && curr == '*' && qualifier.charAt(1) != '.' ) //check second character if first is a wildcard
    {
      return m_oRas.ExitBoolean("validateTIBSubject", false );
    }

    //Check Rest of the String
    char last = curr;
    int len = qualifier.length();

    for ( int z = 1; z < len; z++ )
    {
      last = curr;
      curr = qualifier.charAt(z);

      //check consecutive subject characters
      if ( last == '.' && last == curr )
      {
        return m_oRas.ExitBoolean("validateTIBSubject", false );
      }

      //check wildcard in the middle of a subject
      if ( last == '*' && z > 1 && ( curr != '.' || qualifier.charAt(z-2) != '.' ) )
      {
        return m_oRas.ExitBoolean("validateTIBSubject", false );
      }

      //subject cannot contain '<' or '@' anywhere
      if ( curr == '<' || curr == '@' )
      {
        return m_oRas.ExitBoolean("validateTIBSubject", false );
      }

      //subject cannot contain '>' anywhere except the end of the subject
      if ( curr == '>' && z < (len - 1) )
      {
        return m_oRas.ExitBoolean("validateTIBSubject", false );
      }
    }

    return m_oRas.ExitBoolean("validateTIBSubject", true );
  }


  /**
   * This method is used to validate TIB Subnet ID entries as per TIB rules for subjects.
   *
   * Returns a mask of FLAG_TIB_SUBNET and FLAG_TIB_DAEMON for fields containing '@' or ',';
   * 0 if none is set or the combined length is too long.
   *
   * @param daemon String
   * @param subnet String
   * @return int
   */
  public static int validateTIBSubnet( String daemon, String subnet )
  {
    // Both arguments must be non-null. A result of 0 means either no flag or an over-long
    // combination; the two cases look the same to the caller.
    m_oRas.Entry("validateTIBSubnet");

    int result = 0;

    int subnetLen = subnet.length();
    int daemonLen = daemon.length();

    //Compute the combined length including separator characters
    int fullStringLen = 0;
    // A 10-character subnet and a 20-character daemon give 13 + 22 = 35, within 48. Two empty
    // fields give 0.
    if ( subnetLen > 0 )
      fullStringLen += subnetLen + 3;
    if ( daemonLen > 0 )
    {
      fullStringLen += daemonLen;
      fullStringLen += 2;
    }

    //Validate length
    if ( fullStringLen > QMGR_QNAME_MAX_LEN )
    {
      result = 0;
    }
    else
    {
      //daemon field is checked for '@' or ',' when a subnet is given
      if ( subnetLen > 0 && ( daemon.indexOf('@') != -1 || daemon.indexOf(',') != -1 ))
      {
        result |= FLAG_TIB_SUBNET;
      }

      //subnet field is checked for '@' or ',' when a daemon is given
      if ( daemonLen > 0 && ( subnet.indexOf('@') != -1 || subnet.indexOf(',') != -1 ))
      {
        result |= FLAG_TIB_DAEMON;
      }
    }

    return m_oRas.ExitInt("validateTIBSubnet", result );
  }


  //////////////
  // Member Variables:
  //////////////
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxTibStringEdits");
}
