package com.rallanix.roma.kbxrom.Ldap;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxURL;

import java.util.StringTokenizer;

/**
 * Class Modifier: public
 *
 * Purpose: This kbxDistinguishedName class provides an implementation of a Distinguished Name
 *          or kbxDistinguishedName commonly seen in Novell and Microsoft directories.
 *
 *          An kbxDistinguishedName is composed of set of comma-separated tokens that group into AVPs.
 *          An AVP (attribute\value pair) consists of a name followed immediately by an
 *          equal sign (=), followed by a value. An example is the following name: "cn=admin",
 *          where "cn" is the attribute, and the value for this attribute is "admin".
 *          Therefore, an example kbxDistinguishedName would be the following:
 *          "cn=admin,o=Sales,o=Example". This has three tokens: "cn=admin" is
 *          the first token, "o=Sales" is the second token and "o=Example" is the third token.
 *          The AVP, "cn=admin" is the first token of the kbxDistinguishedName. The first token is
 *          also considered the distinguished name for this kbxDistinguishedName.
 *          The tokens of a kbxDistinguishedName are ordered from the last token first to the
 *          first token last. Therefore, an example sequence would be...
 *          o=Example
 *             o=Sales
 *                cn=admin <---- Distinguished Name
 *
 * Dependencies: None
 *
 */
public class kbxDistinguishedName implements Comparable
{


   /**
    * Constructor: kbxDistinguishedName (String)
    *
    * Purpose: Constructs the object from a complete DN. The kbxDistinguishedName must be
    *          fully composed of tokens separated by commas.
    *
    * Dependencies: None
    *
    * Input: String _strDN  The complete kbxDistinguishedName in string representation
    *                       form.
    * Output: None
    *
    * Returns: None
    *
    * Exceptions: None
    *
    */
   public kbxDistinguishedName(String _strDN ){
      m_oRas.Entry("kbxDistinguishedName(String)");
      m_sbDN.append(_strDN );
      m_oRas.ExitVoid("kbxDistinguishedName(String)");
   }

   /**
    * Constructor: kbxDistinguishedName (URL)
    *
    * Purpose: Construct a kbxDistinguishedName using the domain of a directory URL.
    *
    * Dependencies: None
    *
    * Input: URL _oURL
    * Output: None
    *
    * Returns: None
    *
    * Exceptions: None
    *
    */
   public kbxDistinguishedName(kbxURL _oURL){
      m_oRas.Entry("kbxDistinguishedName(URL)");
      // The text is whatever getDomain returns, with no cn prefix added.
      m_sbDN.append(_oURL.getDomain());
      m_oRas.ExitVoid("kbxDistinguishedName(URL)");
   }

   /**
    * Constructor: kbxDistinguishedName (String,String)
    *
    * Purpose: This is an alternate constructor for the kbxDistinguishedName class. If the
    *          _strParentDN is a null string, '""', the token will be returned as
    *          a single token. Otherwise, a kbxDistinguishedName composed of two tokens is returned.
    *
    * Dependencies: None
    *
    * Input: _strParentDN The parent kbxDistinguishedName. If this value is "", the returned
    *                     kbxDistinguishedName will consist of only _strToken.
    *        _strToken    The distinguished (or CN) name of the item
    *
    * Output: None
    *
    * Returns: None
    *
    * Exceptions: None
    *
    */
   public kbxDistinguishedName(String _strParentDN, String _strToken){
      m_oRas.Entry("kbxDistinguishedName(String,String)");

      // A null parent throws NullPointerException here. An empty parent gives "cn=" + token alone,
      // and the token is neither trimmed nor checked.
      if( _strParentDN.equals("") ){ // Only a single token
         m_sbDN.append(CN_EQUALS);
         m_sbDN.append(_strToken);
      } else {
         m_sbDN.append(CN_EQUALS);
         m_sbDN.append(_strToken);
         m_sbDN.append(',');
         m_sbDN.append( _strParentDN);
      }

      m_oRas.ExitVoid("kbxDistinguishedName(String,String)");
   }

   /**
    * Constructor: kbxDistinguishedName (kbxDistinguishedName)
    *
    * Purpose: Creates a copy of another kbxDistinguishedName.
    *
    * Dependencies: None
    *
    * Input: kbxDistinguishedName
    *
    * Output: None
    *
    * Returns: None
    *
    * Exceptions: None
    *
    */
   public kbxDistinguishedName(kbxDistinguishedName _oDN){
      m_oRas.Entry("kbxDistinguishedName(kbxDistinguishedName)");
      // Copies the text, so later changes to either DN do not affect the other.
      m_sbDN.append(_oDN.toString());
      m_oRas.ExitVoid("kbxDistinguishedName(kbxDistinguishedName)");
   }

   /**
    * Constructor: kbxDistinguishedName ()
    *
    * Purpose: This is a default constructor for the object
    *
    * Dependencies: None
    *
    * Input: None
    *
    * Output: None
    *
    * Returns: None
    *
    * Exceptions: None
    *
    */
   public kbxDistinguishedName(){
      m_oRas.InOutVoid("kbxDistinguishedName(kbxDistinguishedName)");
   }

   /**
    * Method: getCnName
    *
    * Purpose: Get the working value of the "cn" value in the leaf, if the kbxDistinguishedName
    *          starts with "cn=" or "CN="
    *
    * Dependencies: None
    *
    * Input: None
    *
    * Output: None
    *
    * Returns: "" - No "cn=" in the kbxDistinguishedName
    *           other - The value of the CN=value
    *
    * Exceptions: None
    *
    */
   public String getCnName () {
      m_oRas.Entry("getCnName");
      String  strCN = "";
      String  strDN = m_sbDN.toString();

      // The prefix check ignores case, so "CN=admin,o=Sales" gives "admin" in the value's own
      // case. Only a cn token at the very start counts.
      if( strDN.regionMatches( true, 0, CN_EQUALS, 0, CN_EQUALS.length())) {
         int      iEndIndex =
            strDN.indexOf( ',');
         // Any comma found here is at index 3 or later, because the DN starts with "cn=". With no
         // comma, the rest of the string is the value.
         if( iEndIndex > 0 ) {
            strCN =
               strDN.substring(
                     CN_EQUALS.length(),
                     iEndIndex);
         } else {
            strCN = strDN.substring( CN_EQUALS.length());
         }
      }

      return
         m_oRas.ExitString(
               "getCnName",
            strCN);
   }

   /**
    * Method: setCnName
    *
    * Purpose: Replace the value in the outermost "cn=value" of this kbxDistinguishedName.
    *          If the kbxDistinguishedName does not start with "cn=" or "CN=", a new
    *          "cn=value" token is put in front of it.
    *
    * Dependencies: None
    *
    * Input: _strCNValue The value for the CN
    *
    * Output: None
    *
    * Returns: None
    *
    * Exceptions:   None
    *
    */
   public void setCnName (
         String   _strCNValue ) {
      m_oRas.Entry("setCnName");
      // A null value throws NullPointerException here, before the DN is touched.
      String strCNValue = _strCNValue.trim(); // Remove leading and trailing blanks
      if( m_sbDN.length() > 0 ) {
         // Determine if we need to keep a context
         String   strExisting = m_sbDN.toString();

         // "o=Sales" becomes "cn=bob,o=Sales". A leading "CN=admin,o=Sales" becomes
         // "cn=bob,o=Sales", and the prefix is always written in lower case.
         if( !strExisting.regionMatches( true, 0, CN_EQUALS, 0, CN_EQUALS.length())) {
            // The whole existing DN becomes the context
            m_sbDN.delete( 0, m_sbDN.length());
            m_sbDN.append(CN_EQUALS);
            m_sbDN.append(strCNValue);
            m_sbDN.append(',');
            m_sbDN.append(strExisting);
         } else {

            int      iCommaIndex = strExisting.indexOf(',');
            if( iCommaIndex == -1 ) {
               // There is no context
               m_sbDN.delete( 0, m_sbDN.length());
               m_sbDN.append(CN_EQUALS);
               m_sbDN.append(strCNValue);
            } else {
               // There is a context
               String strContext = strExisting.substring(iCommaIndex + 1);

               m_sbDN.delete( 0, m_sbDN.length());
               m_sbDN.append(CN_EQUALS);
               m_sbDN.append(strCNValue);
               m_sbDN.append(',');
               m_sbDN.append(strContext);
            }
         }
      } else {
         // An empty DN simply gets "cn=" + value.
         m_sbDN.delete( 0, m_sbDN.length());
         m_sbDN.append( CN_EQUALS );
         m_sbDN.append( strCNValue );
      }
      m_oRas.ExitVoid("setCnName");
   }

   /**
    * Method: toString
    *
    * Purpose: Convert the kbxDistinguishedName to a String representation
    *
    * Dependencies: None
    *
    * Input: None
    *
    * Output: None
    *
    * Returns: The kbxDistinguishedName in String representation form
    *
    * Exceptions: None
    *
    */
   public String toString() {
      return
         m_oRas.InOutString("toString", m_sbDN.toString());
   }


   /**
    * Method: setDN
    *
    * Purpose: Sets the kbxDistinguishedName data with the data in the named parameters
    *
    * Dependencies: None
    *
    * Input: String _strParentDN The parent kbxDistinguishedName
    *        String _strToken    The distinguished (or CN) name of the item
    *
    * Output: None
    *
    * Returns: None
    *
    * Exceptions: None
    *
    */
   public void setDN(
         String _strParentDN,
         String _strToken ) {
      m_oRas.Entry("setDN");
      m_sbDN.delete( 0, m_sbDN.length()); // Context discarded
      // Unlike the two-string constructor, an empty parent still gets the comma, so ("", "a")
      // gives "cn=a,".
      m_sbDN.append(CN_EQUALS);
      m_sbDN.append(_strToken);
      m_sbDN.append(',');
      m_sbDN.append( _strParentDN);
      m_oRas.ExitVoid("setDN");
   }

   /**
    * Method: setDN
    *
    * Purpose: Sets the kbxDistinguishedName data with the data in the named parameters
    *
    * Dependencies: None
    *
    * Input: String _strDN  The complete kbxDistinguishedName in string representation
    *                       form.
    * Output: None
    *
    * Returns: None
    *
    * Exceptions: None
    *
    */
   public void setDN(
         String _strDN ) {
      m_oRas.Entry("setDN");
      m_sbDN.delete( 0, m_sbDN.length()); // Context discarded
      // The text is stored as given, with no parsing or checks, here and in the String constructor
      // alike.
      m_sbDN.append( _strDN);
      m_oRas.ExitVoid("setDN");
   }

   /**
    * Method: setNoDcDn
    *
    * Purpose: Sets the kbxDistinguishedName data with the data in the named parameters
    *
    * Dependencies: None
    *
    * Input: String _strParentDN The parent kbxDistinguishedName
    *        String _strToken    The complete first token of the item
    *
    * Output: None
    *
    * Returns: None
    *
    * Exceptions: None
    *
    */
   public void setNoDcDn(
         String _strParentDN,
         String _strToken ) {
      m_oRas.Entry("setNoDcDn");
      m_sbDN.delete( 0, m_sbDN.length()); // Context discarded
      // _strToken is used whole with no "cn=" added, so it must carry its own prefix.
      m_sbDN.append( _strToken);
      m_sbDN.append(',');
      m_sbDN.append( _strParentDN);
      m_oRas.ExitVoid("setNoDcDn");
   }

   /**
    * Method: getPath
    *
    * Purpose: This will return a String, _strDn, that holds the kbxDistinguishedName without the
    *          "cn=" token of the leaf end.
    *
    * Dependencies: None
    *
    * Input: None
    *
    * Output: None
    *
    * Returns: _strDN String representation of the kbxDistinguishedName without its leaf
    *
    * Exceptions: None
    *
    */
   public String getPath() {
      m_oRas.Entry( "getPath");

      String   strTemp = m_sbDN.toString();
      String   strDn = "";

      // "cn=admin,o=Sales" gives "o=Sales", and the prefix check ignores case. With no comma,
      // indexOf gives -1, so substring(0) returns the whole DN, for example "cn=admin", unchanged.
      if( strTemp.regionMatches( true, 0, CN_EQUALS, 0, CN_EQUALS.length())) {
         strDn =
            strTemp.substring(
                  strTemp.indexOf( ',') + 1);
      } else {
         strDn = strTemp; // Nothing to strip
      }

      return
         m_oRas.ExitString(
               "getPath",
               strDn);
   }


   /**
    * Method: length
    *
    * Purpose: This method returns _iLength, which indicates the number of
    *          Unicode characters in the string representation of the
    *          kbxDistinguishedName
    *
    * Dependencies: None
    *
    * Input: None
    *
    * Output: None
    *
    * Returns: _iLength   Number of characters in the kbxDistinguishedName string. 0 means
    *                     the String is empty.
    *
    * Exceptions: None
    *
    */
   public int length(){
      return m_sbDN.length();
   }


   /**
    * Method: containsPath
    *
    * Purpose: This method indicates whether this kbxDistinguishedName ends with _oDN
    *          (case-insensitive)
    *
    * Dependencies: None
    *
    * Input: kbxDistinguishedName _oDN
    *
    * Output: None
    *
    * Returns: true  - This Path contains _oDN,
    *          false - This Path does not contain _oDN
    *
    * Exceptions: None
    *
    */
   public boolean containsPath(
         kbxDistinguishedName _oDN){
      m_oRas.Entry( "containsPath");
      boolean           bContains = false;
      // A suffix test on the raw text. With "cn=admin,o=Sales" and "o=Sales", iStart is 9 and the
      // tail "o=Sales" matches. The match need not start at a comma, so "=Sales" also passes, and
      // an empty _oDN always passes.
      int               iStart = m_sbDN.length() - _oDN.length();
      String            strThis = m_sbDN.toString();

      // A longer _oDN can never be a suffix.
      if( iStart < 0 ) {
         bContains = false;
      } else if( iStart > 0 ){
         bContains =
            strThis.substring( iStart).equalsIgnoreCase( _oDN.m_sbDN.toString());
      } else { // equal lengths
         bContains = strThis.equalsIgnoreCase( _oDN.m_sbDN.toString());
      }

      return m_oRas.ExitBoolean( "containsPath", bContains);
   }


   /**
    * Method: contains
    *
    * Purpose: This method indicates whether this distinguished name contains
    *          the indicated token
    *
    * Dependencies: None
    * Input: _oDN
    * Output: None
    * Returns: _bHasToken - true: DN has this token
    *                               false - Not found
    * Exceptions: None
    *
    */
   public boolean contains(
         kbxDistinguishedName _oDN){
      return contains( _oDN.m_sbDN.toString());
   }


   /**
    * Method: contains
    *
    * Purpose: This method indicates whether this distinguished name contains
    *          the indicated text (case-insensitive)
    *
    * Dependencies: None
    * Input: _strDN
    * Output: None
    * Returns: _bHasToken - true: DN has this token
    *                               false - Not found
    * Exceptions: None
    *
    */
   public boolean contains(
         String _strDN){
      m_oRas.Entry( "contains");
      boolean           bContains = true;

      // This is a plain case-insensitive substring search, not tied to tokens. "o=Sales" is also
      // found in "o=SalesEast", and an empty argument is always found.
      if( m_sbDN.toString().toLowerCase().indexOf( _strDN.toLowerCase()) == -1 ){
         bContains = false;
      }

      return m_oRas.ExitBoolean( "contains", bContains);
   }

   /**
    * Method: getPathDN
    *
    * Purpose: This method returns the path part of this kbxDistinguishedName as
    *          an kbxDistinguishedName.
    * Dependencies: None
    * Input: None
    * Output: None
    * Returns: kbxDistinguishedName
    * Exceptions: None
    *
    */
   public kbxDistinguishedName getPathDN(){
      m_oRas.Entry( "getPathDN");
      kbxDistinguishedName dnParent = new kbxDistinguishedName( getPath());
      return (kbxDistinguishedName)m_oRas.ExitObject( "getPathDN", dnParent);
   }


   /**
    * Method: equals
    *
    * Purpose: Determine if two DNs are the same
    *
    * Dependencies: None
    *
    * Input: _oDN The kbxDistinguishedName to compare with. NOT CASE SENSITIVE
    * Output: None
    *
    * Returns: true - The DNs are the same
    *          false - DNs differ
    *
    * Exceptions: None
    *
    */
   public boolean equals(
         kbxDistinguishedName _oDN) {
      m_oRas.Entry( "equals");
      // This overloads Object.equals rather than overriding it, so HashMap, HashSet and
      // List.contains never call it. It applies only where the argument's static type is
      // kbxDistinguishedName or String.
      return
         m_oRas.ExitBoolean(
               "equals",
            m_sbDN.toString().equalsIgnoreCase( _oDN.m_sbDN.toString()));
   }

   /**
    * Method: equals
    *
    * Purpose: Determine if two DNs are the same
    *
    * Dependencies: None
    *
    * Input: _strDN String representation of the kbxDistinguishedName. NOT CASE SENSITIVE
    * Output: None
    *
    * Returns: true - The String is the same as this String
    *          false - DNs differ
    *
    * Exceptions: None
    *
    */
   public boolean equals(
         String _strDN) {
      m_oRas.Entry( "equals");
      return
         m_oRas.ExitBoolean(
               "equals",
            m_sbDN.toString().equalsIgnoreCase( _strDN));
   }


   public boolean isEmpty() {
      return
         m_oRas.InOutBoolean(
               "equals",
               ( m_sbDN.length() == 0));
   }

   /**
    * Method: replaceDC()
    *
    * Purpose: This method replaces one net space dc value with another
    *
    * Dependencies: None
    *
    * Input: _strValue   DC value to be used
    *        _iOccur     The 1-based occurrence of the dc= token to replace
    *
    * Output: None
    *
    * Returns: None
    *
    * Exceptions: None
    *
    */
   public void replaceDC(
         String _strValue,
         int _iOccur) {
      m_oRas.Entry( "replaceDC");
      replaceToken( "dc=", _strValue, _iOccur);
      m_oRas.ExitVoid( "replaceDC");
   }


   /**
    * Method: replaceCN()
    *
    * Purpose: This method replaces one net space cn value with another
    *
    * Dependencies: None
    *
    * Input: _strValue   CN value to be used
    *        _iOccur     The 1-based occurrence of the cn= token to replace
    *
    * Output: None
    *
    * Returns: None
    *
    * Exceptions: None
    *
    */
   public void replaceCN(
         String _strValue,
         int _iOccur) {
      m_oRas.Entry( "replaceCN");
      replaceToken( CN_EQUALS, _strValue, _iOccur);
      m_oRas.ExitVoid( "replaceCN");
   }

   /**
    * Method: removeDC
    *
    * Purpose: This method will remove the indicated DC value from the
    *          kbxDistinguishedName.
    *
    * Dependencies: None
    *
    * Input: String _strValue The value of dc= to remove
    *        This does NOT include the prefix "dc="
    *
    * Output: Nothing
    *
    * Returns: Nothing
    *
    * Exceptions:
    *
    */
   public void removeDC(
   String _strValue){
      m_oRas.Entry( "removeDC");

      StringTokenizer   stkTokens =
         new StringTokenizer(
         m_sbDN.toString(),
         ",");
      boolean           bIsFirst =
         true;

      // The tokenizer reads the String taken above, so clearing the buffer here does not affect
      // the tokens still to come.
      m_sbDN.delete( 0, m_sbDN.length());

      while( stkTokens.hasMoreTokens()) {
         String   strToken =
            stkTokens.nextToken();

         // Keep every token except dc=<value>
         if( !strToken.startsWith( "dc=")
         || !strToken.equals( "dc=" + _strValue)) {
            // bIsFirst keeps a comma off the front of the result.
            if( bIsFirst ) {
               bIsFirst = false;
            } else {
               m_sbDN.append( ",");
            }
            m_sbDN.append( strToken);
         }
      }

      m_oRas.ExitVoid( "removeDC");
   }


   /**
    * Method: insertDCFront()
    *
    * Purpose: This method will insert the indicated DC value into the front of the
    *          kbxDistinguishedName.
    *
    * Dependencies: None
    *
    * Input: String _strValue The value of the DC to be inserted
    *        This does NOT include the prefix "dc="
    *
    * Output: Nothing
    *
    * Returns: Nothing
    *
    * Exceptions:
    *
    */
   public void insertDCFront(
         String _strValue){
      m_oRas.Entry( "insertDCFront");
      // An empty value is skipped, so no bare "dc=" token is added.
      if( _strValue.length() > 0 ) {
         insertFront( "dc=" + _strValue);
      }
      m_oRas.ExitVoid( "insertDCFront");
   }


   /**
    * Method: insertCNFront()
    *
    * Purpose: This method will insert the indicated CN value into the front of the
    *          kbxDistinguishedName.
    *
    * Dependencies: None
    *
    * Input: String _strValue The value of the CN to be inserted
    *        This does NOT include the prefix "cn="
    *
    * Output: Nothing
    *
    * Returns: Nothing
    *
    * Exceptions:
    *
    */
   public void insertCNFront(
         String _strValue){
      m_oRas.Entry( "insertCNFront");
      // An empty value is skipped, so no bare "cn=" token is added.
      if( _strValue.length() > 0 ) {
         insertFront( "cn=" + _strValue);
      }
      m_oRas.ExitVoid( "insertCNFront");
   }


   /**
    * Method:  insertFront()
    *
    * Purpose: This is an overloaded method. This method will insert the indicated kbxDistinguishedName
    *          into the beginning the kbxDistinguishedName.
    *
    * Dependencies: None
    *
    * Input: kbxDistinguishedName _oDN The kbxDistinguishedName to be inserted
    *
    * Output: Nothing
    *
    * Returns: Nothing
    *
    * Exceptions:
    *
    */
   public void insertFront(
         kbxDistinguishedName _oDN) {
      insertFront( _oDN.m_sbDN.toString());
   }

   /**
    * Method:  insertFront()
    *
    * Purpose: This is an overloaded method. This method will insert the indicated String value
    *          into the beginning the kbxDistinguishedName.
    *
    * Dependencies: None
    *
    * Input: String _strDC The text to be inserted
    *
    * Output: Nothing
    *
    * Returns: Nothing
    *
    * Exceptions:
    *
    */

   public void insertFront(
         String _strDC){

      // Trace text is built only when tracing is on, so the concatenations cost nothing otherwise.
      if( m_oRas.isOn()) {
         m_oRas.Entry( "insertFront(String)");
         m_oRas.PrintString( "insertFront,ARGS: _strDC = \"" + _strDC + "\"");
         m_oRas.PrintString( "insertFront,Current DN = \"" + m_sbDN.toString() + "\"");
         }
      // Empty text is ignored, so no stray comma is added.
      if( _strDC.length() > 0 ) {

         if( m_sbDN.length() > 0 ) {
            // The comma goes in first, then the text in front of it, so "o=Sales" plus "cn=a"
            // gives "cn=a,o=Sales". An empty DN takes the text with no comma.
            m_sbDN.insert( 0, ',');
            m_sbDN.insert( 0, _strDC);
         } else {
            m_sbDN.append( _strDC);
         }
         }

      if( m_oRas.isOn()) {
         m_oRas.PrintString( "insertFront,new DN = " + m_sbDN.toString());
         m_oRas.ExitVoid( "insertFront(String)");
         }
   }

   /**
    * Method: removeFront
    *
    * Purpose: This methods removes the number of tokens requested from the front
    *          of the kbxDistinguishedName.
    *
    * Dependencies: None
    *
    * Input: int _iNumToken   The number of tokens to remove
    * Output: None
    * Returns:
    *      true  - ok, _iNumToken tokens removed from the kbxDistinguishedName
    *      false - Request to remove more tokens than exists in the kbxDistinguishedName
    * Exceptions: None
    *
    */
   public boolean removeFront (
         int      _iNumToken) {
      // A zero or negative _iNumToken removes nothing and returns true.
      boolean        bOk = true;
      String         strDN = m_sbDN.toString();
      int            iIterator = 0;
      int            iBytesToRemove = 0;

      // Each pass finds the next comma, and iBytesToRemove ends just past the _iNumToken-th one.
      // Example: "cn=a,o=s,o=e" with 2 gives 9, leaving "o=e".
      while( _iNumToken > 0 ) {
         iIterator = strDN.indexOf( ",", iBytesToRemove);
         // With too few commas the DN is left unchanged and false is returned. The last token has
         // no comma after it, so asking to remove every token also fails.
         if( iIterator == -1 ) {
            bOk = false;
            break;
         }
         iBytesToRemove = iIterator + 1;
         _iNumToken--;
      }

      if( !bOk ) {
         return false;
      }

      strDN = strDN.substring( iBytesToRemove);

      m_sbDN.delete( 0, m_sbDN.length());
      m_sbDN.append( strDN);

      return
         bOk;
   }


   /**
    * Method: replace()
    *
    * Purpose: This method replaces the existing kbxDistinguishedName with the incoming value
    *
    * Dependencies: None
    *
    * Input: kbxDistinguishedName oDN
    *
    * Output: None
    *
    * Returns: None
    *
    * Exceptions: None
    *
    */
   public void replace(
   kbxDistinguishedName   _oDN) {
      m_oRas.Entry( "replace");
      m_sbDN.delete( 0, m_sbDN.length());
      m_sbDN.append( _oDN.m_sbDN.toString());
      m_oRas.ExitVoid( "replace");
   }


   /**
    * Method: removeBranch()
    *
    * Purpose: This method removes everything up to and including the given
    *          branch from this kbxDistinguishedName.
    *
    * Dependencies: None
    *
    * Input: kbxDistinguishedName _oBranch
    *
    * Output: None
    *
    * Returns:
    *          true - Branch removed
    *          false - Branch not removed
    * Exceptions: None
    *
    */
   public boolean removeBranch(
   kbxDistinguishedName   _oBranch) {
      m_oRas.Entry( "removeBranch");
      boolean        bOk = false;
      String         strBranch = _oBranch.m_sbDN.toString();
      String         strThisDN = m_sbDN.toString();
      // This search is case-sensitive, unlike the one in extractBranch. Example: "cn=a,o=s,o=e"
      // with branch "cn=a" leaves "o=s,o=e", and the comma after the branch is dropped too.
      int            iIndex = strThisDN.indexOf( strBranch);

      if( iIndex >=0 ) {
         iIndex += strBranch.length();

         if( iIndex < strThisDN.length()
         && strThisDN.charAt( iIndex) == ',' ) {
            iIndex++;
         }

         // Any text in front of the branch is discarded along with it.
         m_sbDN.delete( 0, m_sbDN.length());
         m_sbDN.append( strThisDN.substring( iIndex));
         bOk = true;
      }

      return m_oRas.ExitBoolean( "removeBranch", bOk);
   }


   /**
    * Method: extractBranch
    *
    * Purpose: This method is similar to {\c removeBranch} except that
    *          the part in front of the branch is kept, and the branch and
    *          everything after it are removed.
    *
    * Dependencies: None
    *
    * Input: kbxDistinguishedName  _oBranch  The branch to be extracted.
    *
    * Output: None
    *
    * Returns:
    *      true  - Branch was found in the DN and was removed
    *      false - Branch was not in the DN
    *
    * Exceptions: None
    *
    */
   public boolean extractBranch(
   kbxDistinguishedName   _oBranch) {
      m_oRas.Entry( "extractBranch");

      String         strDN = m_sbDN.toString();
      String         strBranch = _oBranch.m_sbDN.toString();
      // Finds the first case-insensitive occurrence. Example: "cn=a,o=s,o=e" with branch "o=s,o=e"
      // gives index 5. The comma at index 4 is dropped too, leaving "cn=a".
      int            iIndex = strDN.toLowerCase().indexOf( strBranch.toLowerCase());
      boolean        bOk = false;
      if( iIndex >= 0 ) {
         // A branch found at index 0 leaves an empty DN.
         if( iIndex > 0
         && strDN.charAt( iIndex - 1) == ',' ) {
            iIndex--;
         }

         m_sbDN.delete( 0, m_sbDN.length());
         m_sbDN.append( strDN.substring( 0, iIndex));
         bOk = true;
      }

      return m_oRas.ExitBoolean( "extractBranch", bOk);
   }

   /**
    * Method: size
    *
    * Purpose: This routine will return the number of tokens that compose the kbxDistinguishedName,
    *          counted by the equal signs in it.
    *
    * Dependencies: None
    *
    * Input: None
    *
    * Output: None
    *
    * Returns: int - size of the kbxDistinguishedName.
    *
    */
   public int size() {
      m_oRas.Entry( "size");
      int            iCount = 0;
      int            iStart = 0;
      String         strDN = m_sbDN.toString();

      // Counts '=' characters, not commas, so "cn=a,o=b" gives 2 and a value holding '=' adds to
      // the count. The loop goes on only while the found index is above 0, so an '=' at index 0
      // ends the count and an empty DN gives 0.
      do {
         iStart = strDN.indexOf( '=', iStart);
         if( iStart > 0 ) {
            iCount++;
            iStart++;
         }
      }while( iStart > 0 );

      return m_oRas.ExitInt( "size", iCount);
   }


   /**
    * Method: getToken
    *
    * Purpose: This routine will return the indicated token of this kbxDistinguishedName. Tokens
    *          are counted starting with 1.
    *
    * Dependencies: None
    * Input: int _iNum   The token counted as a 1-based, from the front of the
    *                     kbxDistinguishedName.
    *
    * Output: None
    *
    * Returns: kbxDnToken - If the requested DN does not exist, an empty kbxDnToken returned
    * Exceptions: None
    *
    */
   public kbxDnToken getToken(
         int      _iNum) {
      m_oRas.Entry( "getToken");
      // The number of tokens still to skip
      int            iCount = 0;

      // An _iNum of 1 skips nothing. With 0 or a negative number the counter never reaches zero,
      // so the loop runs until no comma is left and an empty kbxDnToken comes back.
      iCount = _iNum - 1; // Skip over tokens prior to _iNum

      int            iEnd = 0;
      String         strDN = m_sbDN.toString();
      kbxDnToken      oDN = null;

      while( iCount != 0
      && iEnd != -1 ) {
         // Searching from iEnd+1 means a comma at index 0 is never found. Example: "cn=a,o=b,o=c"
         // with _iNum 2 stops at the comma at index 4.
         iEnd = strDN.indexOf( ',', iEnd + 1);
         iCount--;
      }

      // iEnd stays 0 only when nothing was skipped, so 0 means the first token was asked for. -1
      // means the DN has fewer tokens than asked.
      switch( iEnd) {
         case -1:
            oDN = new kbxDnToken();
            break;
         case 0: // The first token was requested
            oDN = new kbxDnToken( strDN);
            break;
         default:
            // The text handed over runs from the requested token to the end of the DN. For the
            // example above that is "o=b,o=c".
            oDN = new kbxDnToken( strDN.substring( iEnd + 1));
            break;
      }

      return
         (kbxDnToken)m_oRas.ExitObject(
               "getToken",
            oDN);
   }


   /**
    * Method: extractNamespace
    *
    * Purpose: This methods extracts the namespace name, netspace.cn0.cn1.cn2, from the kbxDistinguishedName.
    *          This is a kbxDistinguishedName without a context
    *
    * Dependencies: None
    *
    * Input: Nothing
    * Output: None
    * Returns: The namespace name
    * Exceptions: Series of string logic
    *
    */
   public String extractNamespace() {
      m_oRas.Entry( "extractNamespace");
      int               iCount =
         size();
      StringBuffer      sbDN =
         new StringBuffer( 40);

      // Tokens are visited front to back and each cn value is put in front of the others. So
      // "cn=c2,cn=c1,cn=c0,dc=x" yields "c0.c1.c2". Tokens whose name is not exactly "cn" (a
      // case-sensitive compare) are skipped.
      for( int iLoop=1; iLoop<=iCount; iLoop++){
         kbxDnToken oDN =
            getToken( iLoop);

         if( oDN.getName().equals( "cn") ){
            if( sbDN.length() > 0 ) {
               // A dot goes in only between values, so a single cn value gets no separator.
               sbDN.insert( 0, '.'); // Reversed
            }
            sbDN.insert( 0, oDN.getValue());
         }
      }
      return
         m_oRas.ExitString(
            "extractNamespace",
            sbDN.toString() );
   }

   /**
    * Method: isNamespaceBased
    *
    * Purpose: This methods tells whether the kbxDistinguishedName refers to a Namespace entity based on the
    *          presence of dc=namespace
    *
    * Dependencies: None
    *
    * Input: Nothing
    * Output: None
    * Returns:
    *          true  - This kbxDistinguishedName indicates a Namespace
    *          false - This kbxDistinguishedName does NOT indicate a Namespace
    * Exceptions: Series of string logic
    *
    */
   public boolean isNamespaceBased() {
      // Goes through the substring search in contains, so "DC=Namespace" and "dc=namespaces" also
      // count.
      return
         contains( "dc=namespace");
   }

   /**
    * Method: extractNamespaceWithLeaf
    *
    * Purpose: This methods extracts the namespace name, along with the leaf name
    *          of this kbxDistinguishedName:
    *          :netspace:cn0.cn1.cn2:cn3
    *
    * Dependencies: None
    *
    * Input: Nothing
    * Output: None
    * Returns: The namespace name
    * Exceptions: Series of string logic
    *
    */
   public String extractNamespaceWithLeaf() {
      m_oRas.Entry( "extractNamespace");
      String            strDN = null;

      // When "dc=namespace" appears anywhere in the text, the result is ":" + namespace + ":" +
      // leaf cn value. Otherwise it is only the leaf cn value, which is "" when the DN does not
      // start with "cn=".
      if( isNamespaceBased() ) {
         // getPath drops the leaf cn token, so the leaf shows up only after the second colon.
         kbxDistinguishedName oDNSystemOnly =
            new kbxDistinguishedName( getPath(), "");

         StringBuffer      sbDN =
            new StringBuffer( 80);
         sbDN.append( ':');
         sbDN.append( oDNSystemOnly.extractNamespace());
         sbDN.append( ':');
         sbDN.append( getCnName());
         strDN =
            sbDN.toString();
      } else {
         strDN = getCnName();
      }

      return
         m_oRas.ExitString(
               "extractNamespace",
               strDN);
   }


   /**
    * Method: compareTo
    *
    * Purpose: This routine will find the hierarchical order of two DNs
    *
    * Description: The tokens are compared case-insensitively, starting with the
    * outermost (last) token of each distinguished name and moving inward.
    * If a token of <i>this</i> distinguished name is a prefix of the matching
    * token of <i>anotherDN</i>, <i>this</i> is less. If all compared tokens are
    * equal, the distinguished name with fewer tokens is less.
    *
    *
    * Dependencies: None
    * Input: Object. A kbxDistinguishedName
    * Output: None
    * Returns: +1 if <i>this</i> is greater in naming order than the
    *              <i>anotherDN</i> parameter<BR>
    *           0  if <i>this</i> has the same naming order as
    *              the <i>anotherDN</i> parameter<BR>
    *          -1  if <i>this</i> is less than in naming order than the
    *              <i>anotherDN</i> parameter<BR>
    * Exceptions: None
    *
    */
   public int compareTo(
         Object      _oMyAnotherDN) {

      // Both buffers are read in place and neither is changed. The argument must be a
      // kbxDistinguishedName or the cast throws ClassCastException. Both DNs must be non-empty,
      // since charAt on an empty buffer throws StringIndexOutOfBoundsException.
      StringBuffer      sbDnTemp1 = m_sbDN;
      StringBuffer      sbDnTemp2 =
         ((kbxDistinguishedName)_oMyAnotherDN).m_sbDN;

      int      iEnd1 = sbDnTemp1.length(); // End of the token being compared
      int      iEnd2 = sbDnTemp2.length();

      // Iterate through the tokens, from the tail of the kbxDistinguishedNames
      nextToken:
      while( true ) {
         // Find the comma in front of the current tail token
         int      iComma1;
         // Scans back from iEnd1-2 for the comma in front of the tail token. Starting two before
         // the end assumes each token has at least one character, and iComma1 ends at -1 when the
         // token is the first one.
         for( iComma1 = iEnd1-2; iComma1 >= 0 && sbDnTemp1.charAt( iComma1) != ','; iComma1-- ) {
         }

         int      iComma2;
         for( iComma2 = iEnd2-2; iComma2 >= 0 && sbDnTemp2.charAt( iComma2) != ','; iComma2-- ) {
         }

         // Each token runs from just after its comma, or from 0, up to iEnd exclusive.
         int   iDnPosition1 = iComma1+1;
         int   iDnPosition2 = iComma2+1;

         // Perform the string comparison of the two tokens
         do {
            char  chTokenInDN1 = Character.toLowerCase( sbDnTemp1.charAt( iDnPosition1));
            char  chTokenInDN2 = Character.toLowerCase( sbDnTemp2.charAt( iDnPosition2));

            if( chTokenInDN1 < chTokenInDN2 ) {
               return -1;
            } else if( chTokenInDN1 > chTokenInDN2 ) {
               return 1;
            }

            iDnPosition1++;
            iDnPosition2++;
            // Example: comparing "cn=a,o=x" with "o=x", the tail tokens "o=x" match. This DN still
            // has a comma and the other has none, so 1 is returned.
            if( iDnPosition1 == iEnd1 ) { // This token is done
               // A shorter token that is a prefix of the other sorts first, so "o=Sal" is less
               // than "o=Sales".
               if( iDnPosition2 < iEnd2 ) { // Other token is still longer
                  return -1;
               }
               // Both DNs run out together only when every token matched, and that is the only
               // path that returns 0.
               if( iComma1 < 0 ) { // No tokens left in this DN
                  return iComma2 >= 0
                     ? -1
                     : 0;
               }
               if( iComma2 < 0 ) { // No tokens left in the other DN
                  return 1;
               }
               // The next pass ends each token at the comma before it, so the comparison moves
               // from the root side toward the leaf.
               iEnd1 = iComma1;
               iEnd2 = iComma2;
               continue nextToken; // Look at next token
            }
         } while( iDnPosition2 != iEnd2 );

         // The other token is done while this one is longer
         return 1;
      } // While
   }


   /**
    * Method: replaceToken ()
    *
    * Purpose: This method replaces one token value with another, using the
    *          existing token-based prefix, "cn=", "dc="
    *
    * Dependencies: None
    * Input: _strPrefix (String) The prefix to use for comparison
    *        _strValue (String)  The new value of the token
    *        _iOccur (int)       The 1-based occurrence of the prefixed token to replace
    *
    * Output: Nothing
    *
    * Returns: Nothing
    * Exceptions: Nothing
    *
    */
   private void replaceToken(
   String            _strPrefix,
   String            _strValue,
   int               _iOccur){
      m_oRas.Entry( "replaceToken");
      // StringTokenizer drops empty tokens, so doubled, leading or trailing commas vanish from the
      // rebuilt DN even when no value is replaced.
      StringTokenizer
         sttKbx =
            new StringTokenizer(
            m_sbDN.toString(),
            ",");

      StringBuffer   sbNewToken =
         new StringBuffer( m_sbDN.length());
      boolean        bIsFirst = true;
      int            iOccurrence = 0;

      while( sttKbx.hasMoreTokens()) {
         String   strToken = sttKbx.nextToken();

         // The prefix match is case-sensitive, so replaceCN neither counts nor replaces "CN="
         // tokens. Only the _iOccur-th match changes, and an _iOccur below 1 or past the last
         // match changes no value.
         if( strToken.startsWith( _strPrefix) ) {
            if( ++iOccurrence == _iOccur ) {
               strToken = _strPrefix + _strValue;
            }
         }

         if( bIsFirst ) {
            bIsFirst = false;
         } else {
            sbNewToken.append( ",");
         }
         sbNewToken.append( strToken);
      }

      m_sbDN.delete( 0, m_sbDN.length());
      m_sbDN.append( sbNewToken.toString());
      m_oRas.ExitVoid( "replaceToken");
   }

   /**
    * Holds the DN text exactly as set. Every method treats each comma as a token separator with no
    * escape handling. No other instance ever holds this buffer, because copies and replace append
    * its text instead.
    */
   private StringBuffer
      m_sbDN =
      new StringBuffer( 80);
   private static final String
      CN_EQUALS =
      "cn=";
   /**
    * One trace object is shared by all instances.
    */
   private static kbxRasTrace
      m_oRas =
      new kbxRasTrace( "kbxDistinguishedName");
} // End class kbxDistinguishedName
