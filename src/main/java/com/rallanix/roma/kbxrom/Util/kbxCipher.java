package com.rallanix.roma.kbxrom.Util;

/**
 * Class to encode (transform) security data.
 * <P>
 * Usage: <br>
 * <ul>
 * <li>String cipheredToken = kbxCipher.enCipher(token);
 * <li>use kbxCipher.deCipher() to decode the token.
 * </ul>
 * </P>
 **/

public class kbxCipher
    {
     public static final String CLASSID = "kbxCipher";

     //Constructors
    /** 
    * Constructs a kbxCipher object
    **/
    // default, no args constructor..nothing to do
    public kbxCipher() { 
             }

    private static final String TABLE ="w1pZUj,8LsYi|Ng9~PI>^%}@C&$5:`.V6[!S=lftqAhT_O4J\\-'b)< ?/nkoXa{W]dreBKyD\177R3#(cu7F+G\"0*xE;zmQv2M";
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

    /** Decodes (melts) the input String, using current String size as the algorithm index 
    * @param p_instr string to be deciphered
    * @return The String as deciphered
    **/
    public static String deCipher(String p_instr)
    {
        return deCipher(p_instr, p_instr.length()); 
    }

    /** Decodes (melts) the input String, forcing a given algorithm index 
    * @param p_instr string to be deciphered
    * @param ndx Index to start with
    * @return The String as deciphered
    **/
    public static String deCipher(String p_instr, int ndx)
    {
        StringBuffer  ostr  = new StringBuffer();
        int          index = 0;
        int          table_len = TABLE.length();
        int          w = ndx;
        int          c;

        while (index < p_instr.length())
         {
           c = p_instr.charAt(index);
           if ( (c = TABLE.indexOf(c)) >= 0 )
            {
              c -= w;
              c %= table_len;
              if (c < 0) c += table_len;
              c = TABLE.charAt(c);
            }
           ostr.append((char) c);
           index++;
       
           if ((index & 1) != 0)  w -= index;
           else                   w += index;
        }
       return (ostr.toString());
    }

    /** Encodes (scrambles) the input String, using current String size as the algorithm index.
    * @param p_instr string to be enciphered
    * @return The String as enciphered
    **/
    public static String enCipher(String p_instr)
    {
        return enCipher(p_instr, p_instr.length()); 
    }

    /** Encodes (scrambles) the input String, forcing a given algorithm index.
    * @param p_instr string to be enciphered
    * @param ndx Index to start with
    * @return The String as enciphered
    **/
    public static String enCipher(String p_instr, int ndx)
    {
        StringBuffer  ostr  = new StringBuffer();
        int          index = 0;
        int          table_len = TABLE.length();
        int          w = ndx;
        int          c;

        while (index < p_instr.length())
         {
           c = p_instr.charAt(index);

           if ( (c = TABLE.indexOf(c)) >= 0 ) 
            {
             c += w;
             c %= table_len;
             if (c < 0) c += table_len;
             c = TABLE.charAt(c);
             }
           ostr.append((char) c); 
           index++;
           
           if ((index & 1) != 0)   w -= index;
           else                    w += index;
          }
       return (ostr.toString());
    }
  }
