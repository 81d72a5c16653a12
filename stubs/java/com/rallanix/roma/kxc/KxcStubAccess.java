package com.rallanix.roma.kxc;

import java.util.LinkedList;

/**
 * Stand-in for part of the native library kxcjni (the messaging runtime client): the native side
 * of RomaContext builds its results through package-private constructors of this package and
 * throws RomaError. The runtime stand-in (com.rallanix.roma.stubs.kxc.KxcRuntime) reaches them
 * through these factories.
 */
public final class KxcStubAccess
{
   private KxcStubAccess() {}

   /** A RomaError with main information only (status 1). */
   public static RomaError error(int compCode, int returnCode, int opType, int reason, int position,
                                 int type, String location, String shortText, String fullText)
   {
      return new RomaError(1, compCode, returnCode, opType, reason, position, type, location,
                           shortText, fullText, 0, 0, 0, 0, 0, 0, null, null, null);
   }

   /** A RomaError with the given status and both informations, as an exception carries it. */
   public static RomaError error(int status, int[] main, String[] mainTexts, int[] sub, String[] subTexts)
   {
      return new RomaError(status, main[0], main[1], main[2], main[3], main[4], main[5],
                           mainTexts[0], mainTexts[1], mainTexts[2],
                           sub[0], sub[1], sub[2], sub[3], sub[4], sub[5],
                           subTexts[0], subTexts[1], subTexts[2]);
   }

   public static byte[] eteData(RomaThemeInfo info)
   {
      return info.getEteData();
   }

   public static RomaWorkflowService workflowService(String service, String component, String audit,
                                                     String sourceService, String sourceFlow,
                                                     String sourceOperation)
   {
      return new RomaWorkflowService(service, component, audit, sourceService, sourceFlow,
                                     sourceOperation);
   }

   public static RomaWorkflow workflow(RomaWorkflowService service, LinkedList routes)
   {
      return new RomaWorkflow(service, routes);
   }

   public static RomaThemeInfo themeInfo(byte[] id, int retryCount, RomaWorkflow workflow,
                                         int confirmFlags, LinkedList trailers, byte[] ete)
   {
      return new RomaThemeInfo(id, retryCount, workflow, confirmFlags, trailers, ete);
   }

   public static RomaConfig romaConfig(String element, int elementType, String queue,
                                       String component, String service, String node)
   {
      return new RomaConfig(element, elementType, queue, component, service, node);
   }

   public static RomaSystemConfig systemConfig(int envType, String domain, String userId,
                                               String program, long processId, long threadId)
   {
      return new RomaSystemConfig(envType, domain, userId, program, processId, threadId);
   }

   public static RomaExcErrorData errorData(RomaError error, int callType, String queue)
   {
      return new RomaExcErrorData(error, callType, queue);
   }

   public static RomaExceptionInfo exceptionInfo(long timeSec, int timeMsec, RomaConfig rc,
                                                 RomaSystemConfig sc, RomaExcErrorData error,
                                                 byte[] userData)
   {
      return new RomaExceptionInfo(timeSec, timeMsec, rc, sc, error, userData);
   }

   /**
    * A message info. int fields: type, priority, persistence, format, feedback, expiry, codepage,
    * encoding, status, backoutCount; strings: formatName, subject, messageName. A null ints array
    * means the info holds no message.
    */
   public static RomaMessageInfo messageInfo(RomaWorkflow workflow, long themeHandle, int[] f,
                                             byte[] msgId, byte[] correlId, byte[] msgBuf,
                                             byte[] tagBuf, long timeMillis, String[] s,
                                             long msgThemeHandle, RomaExceptionInfo exception)
   {
      RomaMessage msg = null;
      if (f != null)
      {
         msg = new RomaMessage(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], msgId, correlId,
                               f[8], msgBuf, tagBuf, f[9], timeMillis / 1000,
                               (int)(timeMillis % 1000), s[0], s[1], s[2], msgThemeHandle);
         // the message constructor leaves the data lengths unset
         msg.setMsgBuffer(msgBuf, msgBuf == null ? 0 : msgBuf.length);
         msg.setTagBuffer(tagBuf, tagBuf == null ? 0 : tagBuf.length);
      }
      return new RomaMessageInfo(workflow, themeHandle, msg, exception);
   }
}
