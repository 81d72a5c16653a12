package com.rallanix.roma.stubs.trace;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the RAS trace library kbxbut30 behind com.rallanix.roma.trace.kbxTrace: the C file
 * stubs/native/kbxbut30.c forwards each JNI_ native here. RAS is on when a trace file is named by
 * the system property kbxbut30.file or the environment variable KBXBUT30_FILE; kbxTrace then sends
 * lines only while its dynamic state (the Trace.Dynamic preference) is on. Each line is appended to
 * that file, read at every write.
 */
public class kbxRasTraceFile
{
   private static String m_strPath = null;
   private static PrintWriter m_oOut = null;
   private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

   public static boolean isRasOn()
   {
      return tracePath() != null;
   }

   private static String tracePath()
   {
      return System.getProperty("kbxbut30.file", System.getenv("KBXBUT30_FILE"));
   }

   public static void entry(String strLabel)
   {
      write("Entry " + strLabel);
   }

   public static void print(String strLabel)
   {
      write("Print " + strLabel);
   }

   public static void exit(String strLabel, String strValue)
   {
      write("Exit  " + strLabel + (strValue == null ? "" : " = " + strValue));
   }

   public static void exitArray(String strLabel, int iSize, String strType)
   {
      exit(strLabel, strType + " [" + iSize + "]");
   }

   public static void exitInt(String strLabel, int iValue)
   {
      exit(strLabel, String.valueOf(iValue));
   }

   public static void exitLong(String strLabel, long lValue)
   {
      exit(strLabel, String.valueOf(lValue));
   }

   public static void exitBoolean(String strLabel, boolean bValue)
   {
      exit(strLabel, String.valueOf(bValue));
   }

   public static void setParms(String strParms)
   {
      write("Parms " + strParms);
   }

   private static synchronized void write(String strLine)
   {
      String strPath = tracePath();
      try
      {
         if (m_oOut == null || !strPath.equals(m_strPath))
         {
            if (m_oOut != null)
               m_oOut.close();
            m_oOut = new PrintWriter(new FileWriter(strPath, true), true);
            m_strPath = strPath;
         }
         m_oOut.println(TIME.format(new Date()) + " [" + Thread.currentThread().getName() + "] " + strLine);
      }
      catch (IOException e)
      {
         System.err.println("kbxbut30: cannot write trace file " + strPath + ": " + e.getMessage());
      }
   }
}
