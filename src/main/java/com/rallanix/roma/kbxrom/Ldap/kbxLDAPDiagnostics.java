/*
 * Carries the outcome of an LDAP call: an API message, a return code, an operation type, a reason
 * code and an error type, readable only from within this package. The values come from a
 * constructor and can be overwritten later through the matching set overloads, so one instance can
 * be reused across calls.
 */
package com.rallanix.roma.kbxrom.Ldap;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

public class kbxLDAPDiagnostics  {
private String m_strApiMessage;
private  int m_iRetCode;
private  int m_iOpType;
private  int m_iReason;
private  int m_iErrorType;
//
// Constructors
//
public  kbxLDAPDiagnostics( String strApiMessage,
                            int iRetCode,
                            int iOpType,
                            int iReason,
                            int iErrorType) {
  m_oRas.Entry("kbxLDAPDiagnostics(String,int,int,int,int)");
  m_strApiMessage = strApiMessage;
  m_iRetCode = iRetCode;
  m_iOpType = iOpType;
  m_iReason = iReason;
  m_iErrorType = iErrorType;
  m_oRas.ExitVoid("kbxLDAPDiagnostics(String,int,int,int,int)");
}
public  kbxLDAPDiagnostics(String strApiMessage) {
  m_oRas.Entry("kbxLDAPDiagnostics(String)");
  // A message-only diagnostic uses return code 10001 and sets the other three codes to zero;
  // set(String) does the same.
  m_iRetCode =10001;
  // Other three values are undefined.
  m_iOpType = 0;
  m_iReason = 0;
  m_iErrorType = 0;
  m_strApiMessage = strApiMessage;
  m_oRas.ExitVoid("kbxLDAPDiagnostics(String)");
}
public  kbxLDAPDiagnostics() {
  m_oRas.Entry("kbxLDAPDiagnostics()");
  // The no-argument form is the cleared state, with return code 0 and an empty message, the same
  // state that set() restores.
  m_iRetCode =0;
  // Other three values are undefined.
  m_iOpType = 0;
  m_iReason = 0;
  m_iErrorType = 0;
  m_strApiMessage = "";
  m_oRas.ExitVoid("kbxLDAPDiagnostics()");
}
public void set(
  String strApiMessage,
  int iRetCode,
  int iOpType,int iReason,
  int iErrorType
) {
  m_oRas.Entry("set(String,int,int,int,int)");
  // Overwrites every field, so nothing from an earlier call remains.
  m_strApiMessage = strApiMessage;
  m_iRetCode = iRetCode;
  m_iOpType = iOpType;
  m_iReason = iReason;
  m_iErrorType = iErrorType;
  m_oRas.ExitVoid("set(String,int,int,int,int)");
}
public void set(  String strApiMessage   ) {
  m_oRas.Entry("set(String)");
  // other values are undefined
  m_iRetCode =10001;
  m_iOpType = 0;
  m_iReason = 0;
  m_iErrorType = 0;
  m_strApiMessage =strApiMessage;
  m_oRas.ExitVoid("set(String)");
}
// resets all values.
public void set() {
  m_oRas.Entry("set()");
  m_iRetCode =0;
  m_iOpType = 0;
  m_iReason = 0;
  m_iErrorType = 0;
  m_strApiMessage = "";
  m_oRas.ExitVoid("set()");
}
// These methods are package scope.
int getReturnCode() {
  return( m_oRas.InOutInt("getReturnCode()", m_iRetCode));
}
int getOpCode() {
  return( m_oRas.InOutInt("getOpCode()", m_iOpType) );
}
int getReasonCode() {
  return( m_oRas.InOutInt("getReasonCode()",  m_iReason));
}
int getErrorType() {
  return( m_oRas.InOutInt("getErrorType()", m_iErrorType));
}
String getApiMessage()  {
  return (m_oRas.InOutString("getApiMessage()",  m_strApiMessage));
}
private static kbxRasTrace m_oRas = new kbxRasTrace("kbxLDAPDiagnostics");
} // end class
