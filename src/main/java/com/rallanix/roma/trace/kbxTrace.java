package com.rallanix.roma.trace;

/**
*
*  kbxTRACE
*  kbxTRACE is a Java Native Interface to kbxTRACE
*
*
*/
public class kbxTrace
{
   /**
    * This text replaces null return values in ExitString, ExitObject and InOutObject, so those
    * native calls never receive a null string.
    */
   private static final String   STR_NULL = "null";
   
   /**
    * RAS status is read once for the whole process and never refreshed. If the library cannot be
    * loaded, this stays false and every trace method below becomes a no-op that only returns its
    * argument.
    */
   private static boolean        m_bRasOn = false;
   /**
    * This flag is static, so the library load and the JNI_IsRasOn query happen in whichever
    * constructor runs first, and every later kbxTrace instance reuses the answer. It is set only
    * after a successful query or one of the two caught failures. Any other exception leaves it
    * false, so the next constructor tries again.
    */
   private static boolean        m_bCheckedRasStatus = false;
   /**
    * Static like the RAS flag, so setParms on any one instance switches tracing for all instances
    * at once. It starts as true, so until setParms("off") is called, m_bRasOn alone decides
    * whether anything is traced.
    */
   private static boolean        m_bDynamicStateOn   = true;
   
   private        String         m_strClassName;
   
   /**
   * kbxTrace contructor
   *
   *  @param strClassName     The string name of the class, this
   *                          string will be added preceding any
   *                          method names.  If no classname is
   *                          passed in, the method name will appear
   *                          in the following format: ".name"
   *
   */
   public kbxTrace (String strClassName)
   {
      // append a period to the string passed in
      StringBuffer strbufClassName = new StringBuffer().append(strClassName);
      // The stored prefix always ends with a period, and every label below is built by appending
      // straight onto it. A null name becomes the prefix "null.", because StringBuffer appends
      // null as the text "null".
      strbufClassName.append(".");
      m_strClassName  = strbufClassName.toString();

      // first check to make sure that the DLL library is loaded
      if (!m_bCheckedRasStatus)
      {
         try  // if it is not loaded, load it.
         {
            // Every native JNI_ method below is resolved from this library. Neither failure case
            // rethrows, so a missing library or a denied load makes tracing silently off instead
            // of failing the caller.
            System.loadLibrary("kbxbut30");

            if (!m_bCheckedRasStatus)
            {
               // if the dll is loaded, call down to kbxTRACE to check and see
               // if ras is turned on or off
               m_bRasOn = JNI_IsRasOn();
               m_bCheckedRasStatus = true;
            }
         }
         catch(SecurityException e)
         {
            m_bCheckedRasStatus = true;
         }
         catch(UnsatisfiedLinkError e)
         {
            m_bCheckedRasStatus = true;
         }
      }

   }

   /**
   * Entry
   *
   *  @param strMethodName    This is the string name of the method that has been
   *                          entered.
   *                          'Enter' is printed out to the kbxTRACE trace file,
   *                          along with any other data originally passed in on
   *                          the kbxTrace constructor.
   *
   */
   public void Entry(String strMethodName)
   {
      // Both switches must be on. When either is off, no strings are built and no native call is
      // made, so disabled tracing costs only this test.
      if (m_bRasOn && m_bDynamicStateOn)
      {
         StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
         strbufMethodName.append(strMethodName);
         // With prefix "Foo." and method name "run", the label sent is "Foo.run". A null method
         // name gives "Foo.null".
         JNI_EntryString(strbufMethodName.toString());
      }
      return;
   }

   /**
   * EntryID
   *
   *  @param methodclass    This is an instance object that contains the method that
   *                        has been entered.
   *                        'Enter' is printed out to the kbxTRACE trace file,
   *                        along with any other data originally passed in on
   *                        the kbxTrace constructor.  The hashcode id value of this object
   *		            is also extracted and added to the trace message.
   *		            The purpose of this it to enable unique messages to identify
   *		            nested methods and method from different instance objects
   *
   *  @param strMethodName    This is the string name of the method that has been
   *                          entered.
   *
   */
   public void EntryID(Object methodclass, String strMethodName)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
          // A null object throws NullPointerException here, but only while tracing is active. The
          // ID is hashCode(), so objects whose class overrides hashCode can share an ID. For
          // example, with prefix "Foo." and method "run", the label is "Foo.run, Instance ID = "
          // followed by that number.
          int intID = methodclass.hashCode();
          StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
          strbufMethodName.append(strMethodName);
	  strbufMethodName.append(", Instance ID = ");
          strbufMethodName.append(String.valueOf(intID));
          JNI_EntryString(strbufMethodName.toString());
      }
      return;
   }

   /**
   * EntryConstructor
   *
   * Used specifically when loggin a constructor entry
   * the hashcode id of the initializing object is logged
   * also
   *
   * @param methodclass This is the class with the constructor being initialized
   *
   */
   public void EntryConstructor(Object methodclass)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
          // The label has the form "Foo.Constructor, Instance ID = n". A null object throws
          // NullPointerException only when tracing is active.
          int intID = methodclass.hashCode();
          StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
	  strbufMethodName.append("Constructor");
	  strbufMethodName.append(", Instance ID = ");
          strbufMethodName.append(String.valueOf(intID));
	  JNI_EntryString(strbufMethodName.toString());
      }
      return;
   }

   /**
   * EntryConstructor
   *
   * Used specifically when loggin a constructor entry, when we
   * actually want to log the name of an input parameter used in
   * the constructor.
   *
   * @param methodclass This is the class with the constructor being initialized
   *
   */
   public void EntryConstructor(Object methodclass,String parm)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
          int intID = methodclass.hashCode();
          StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
	  strbufMethodName.append("Constructor(");
	  // A null parm is appended as "null", giving "Foo.Constructor(null), Instance ID = n".
	  strbufMethodName.append(parm);
	  strbufMethodName.append(")");
	  strbufMethodName.append(", Instance ID = ");
          strbufMethodName.append(String.valueOf(intID));
	  JNI_EntryString(strbufMethodName.toString());
      }
      return;
   }


   public void InOutConstructor(Object methodclass)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
          int intID = methodclass.hashCode();
          StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
	  strbufMethodName.append("Constructor");
	  strbufMethodName.append(", Instance ID = ");
          strbufMethodName.append(String.valueOf(intID));
	  JNI_EntryString(strbufMethodName.toString());
	  // The exit label leaves out the instance ID. With prefix "Foo." the entry is
	  // "Foo.Constructor, Instance ID = n" and the exit is "Foo.Constructor".
	  JNI_ExitVoid(m_strClassName + "Constructor");
      }
      return;
   }

   /**
   * InOutConstructor
   *
   * Used specifically when loggin a constructor entry, when we
   * actually want to log the name of an input parameter used in
   * the constructor.
   *
   * @param methodclass This is the class with the constructor being initialized
   *
   */
   public void InOutConstructor(Object methodclass,String parm)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
          int intID = methodclass.hashCode();
          String strConstructorName = "Constructor(" + parm + ")";
          StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
	  strbufMethodName.append(strConstructorName);
	  strbufMethodName.append(", Instance ID = ");
          strbufMethodName.append(String.valueOf(intID));
	  JNI_EntryString(strbufMethodName.toString());
	  JNI_ExitVoid(m_strClassName + strConstructorName);
      }
      return;
   }


   public void EntryFinal(Object methodclass)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
          // This is the entry half of a finalize trace. ExitFinal writes the matching exit as
          // "Foo.finalize", without the ID.
          int intID = methodclass.hashCode();
          StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
	  strbufMethodName.append("finalize");
	  strbufMethodName.append(", Instance ID = ");
          strbufMethodName.append(String.valueOf(intID));
	  JNI_EntryString(strbufMethodName.toString());
      }
      return;
   }

   public void InOutFinal(Object methodclass)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
          int intID = methodclass.hashCode();
          StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
	  strbufMethodName.append("finalize");
	  strbufMethodName.append(", Instance ID = ");
          strbufMethodName.append(String.valueOf(intID));
	  JNI_EntryString(strbufMethodName.toString());
	  // This writes the entry and exit back to back with nothing traced in between. The exit label
	  // "Foo.finalize" has no instance ID, which matches the label ExitFinal uses.
	  JNI_ExitVoid(m_strClassName + "finalize");
      }
      return;
   }

   /**
   * PrintString
   *
   *  @param strMessage       This is the message to be printed out to the
   *                          kbxTRACE trace file, preceded by the class name
   *                          originally passed in on the kbxTrace constructor.
   *
   */
   public void PrintString(String strMessage)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
         StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
         // With prefix "Foo." and message "hello", the line sent is "Foo.MSG:hello". A null
         // message appears as the text "null".
         strbufMethodName.append("MSG:");
         strbufMethodName.append(strMessage);
         JNI_PrintString(strbufMethodName.toString());
      }
      return;
   }

   /**
   * ExitString
   *
   *  @param strExitMessage   This is the string that will be printed out,
   *                          along with the method name (if provided.)
   *                          'Exit' is printed out to the kbxTRACE trace file,
   *                          along with strExitMessage and any other data
   *                          originally passed in on the kbxTrace
   *                          constructor and the method (if provided).
   *
   *  @param strReturnValue   This is the value to be returned.
   *
   *  @return strReturnValue  This is the String value passed in.
   *
   */
   public String ExitString(String strExitMessage, String strReturnValue)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
         if (strReturnValue == null)
         {
            StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
            strbufMethodName.append(strExitMessage);
            JNI_ExitString(strbufMethodName.toString(), STR_NULL);
         }
         else
         {
            StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
            strbufMethodName.append(strExitMessage);
            JNI_ExitString(strbufMethodName.toString(), strReturnValue);
         }
      }

      // The argument is returned unchanged so a call can wrap a return expression, for example
      // "return trc.ExitString("get", s);". The value is returned whether or not tracing is
      // active.
      return strReturnValue;
   }

   public void ExitVoid(String strExitMessage)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
        StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
        strbufMethodName.append(strExitMessage);
        JNI_ExitVoid(strbufMethodName.toString());
      }
   }

   public void ExitFinal()
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
        StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
        strbufMethodName.append("finalize");
        JNI_ExitVoid(strbufMethodName.toString());
      }
   }

   public void ExitConstructor()
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
        StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
        strbufMethodName.append("Constructor");
        JNI_ExitVoid(strbufMethodName.toString());
      }
   }

   /**
   * ExitConstructor
   *
   * Used specifically when loggin a constructor exit, when we
   * actually want to log the name of an input parameter used in
   * the constructor.
   *
   * @param strExitMessage This is the constructor parameter to be logged
   *
   */
   public void ExitConstructor(String strExitMessage)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
        StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
	strbufMethodName.append("Constructor(");
	strbufMethodName.append(strExitMessage);
	strbufMethodName.append(")");
        JNI_ExitVoid(strbufMethodName.toString());
      }
   }

   /**
   * ExitInt
   *
   *  @param strExitMessage   This is the string that will be printed out,
   *                          along with the method name (if provided.)
   *                          'Exit' is printed out to the kbxTRACE trace file,
   *                          along with strExitMessage and any other data
   *                          originally passed in on the kbxTrace
   *                          constructor and the method (if provided).
   *
   *  @param intReturnValue   This is the value to be returned.
   *
   *  @return                 This is the int value passed in.
   *
   */
   public int ExitInt(String strExitMessage, int intReturnValue)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
        StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
        strbufMethodName.append(strExitMessage);
        JNI_ExitInt(strbufMethodName.toString(), intReturnValue);
      }
      
      // The value is returned unchanged so the call can wrap a return statement. The same pattern
      // holds for ExitLong, ExitBoolean, ExitObject and the InOut variants.
      return intReturnValue;
   }

   /**
   * ExitLong
   *
   *  @param strExitMessage   This is the string that will be printed out,
   *                          along with the method name (if provided.)
   *                          'Exit' is printed out to the kbxTRACE trace file,
   *                          along with strExitMessage and any other data
   *                          originally passed in on the kbxTrace
   *                          constructor and the method (if provided).
   *
   *  @param lngReturnValue   This is the value to be returned.
   *
   *  @return                 This is the long value passed in.
   *
   */
   public long ExitLong(String strExitMessage, long lngReturnValue)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
        StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
        strbufMethodName.append(strExitMessage);
        JNI_ExitLong(strbufMethodName.toString(), lngReturnValue);
      }
      return lngReturnValue;
   }

   /**
   * ExitBoolean
   *
   *  @param strExitMessage   This is the string that will be printed out,
   *                          along with the method name (if provided.)
   *                          'Exit' is printed out to the kbxTRACE trace file,
   *                          along with strExitMessage and any other data
   *                          originally passed in on the kbxTrace
   *                          constructor and the method (if provided).
   *
   *  @param bReturnValue     This is the value to be returned.
   *
   *  @return                 This is the boolean value passed in.
   *
   */
   public boolean ExitBoolean(String strExitMessage, boolean bReturnValue)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
        StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
        strbufMethodName.append(strExitMessage);
        JNI_ExitBoolean(strbufMethodName.toString(), bReturnValue);
      }

      return bReturnValue;
   }

   /**
   * ExitObject
   *
   *  @param strExitMessage   This is the string that will be printed out,
   *                          along with the method name (if provided.)
   *                          'Exit' is printed out to the kbxTRACE trace file,
   *                          along with strExitMessage and any other data
   *                          originally passed in on the kbxTrace
   *                          constructor and the method (if provided).
   *
   *  @param objReturnValue   This is the value to be returned.
   *
   *  @return                 This is the Object value passed in.
   *
   */
   public Object ExitObject(String strExitMessage, Object objReturnValue)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
         // A null return is logged as "null" through STR_NULL, so the native call always receives
         // a non-null string.
         if (objReturnValue == null)
         {
            StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
            strbufMethodName.append(strExitMessage);
            JNI_ExitObject(strbufMethodName.toString(), STR_NULL);
         }
         else
         {
            StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
            strbufMethodName.append(strExitMessage);
            // Only the runtime class name is logged, never the value itself. For example,
            // returning an ArrayList logs "java.util.ArrayList".
            JNI_ExitObject(strbufMethodName.toString(), objReturnValue.getClass().getName());
         }
      }
      return objReturnValue;
   }

   /**
   * ExitObjectArray
   *
   *  @param strExitMessage   This is the string that will be printed out,
   *                          along with the method name (if provided.)
   *                          'Exit' is printed out to the kbxTRACE trace file,
   *                          along with strExitMessage and any other data
   *                          originally passed in on the kbxTrace
   *                          constructor and the method (if provided).
   *
   *  @param objReturnValue   This is the value to be returned.
   *
   *  @return                 This is the Object array passed in.
   *
   */
   public Object[] ExitObjectArray(String strExitMessage, Object[] objReturnValue)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
          StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
          strbufMethodName.append(strExitMessage);
          // Only the length and the JVM array class name are logged. For example, a String[] of 3
          // elements logs 3 and "[Ljava.lang.String;". A null array logs 0 and "null".
          JNI_ExitObjectArray(strbufMethodName.toString(), (objReturnValue == null) ? 0 : objReturnValue.length,
                              (objReturnValue == null) ? STR_NULL : objReturnValue.getClass().getName());
      }

      return objReturnValue;
   }

   /**
   * isOn
   *
   *  @return                 Whether ras is turned on in kbxTRACE.
   *
   */
   public boolean isOn()
   {
     // This reports only the status read from the native side. It ignores the setParms switch, so
     // it can return true while tracing has been turned off.
     return m_bRasOn;
   }

   /**
   * InOutString
   *
   * Used for methods that require an entry rasfmt and an exit rasfmt
   *
   *  @param strInOutMessage  This is the string that will be printed out
   *                          on entry and exit, preceded by the class name
   *                          originally passed in on the kbxTrace constructor.
   *
   *  @param strReturnValue   This is the value to be returned.
   *
   *  @return                 This is the String value passed in.
   *
   */
   public String InOutString(String strInOutMessage, String strReturnValue)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
         StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
         strbufMethodName.append(strInOutMessage);
         String strFullMethodName = new String(strbufMethodName.toString());

         // The entry and exit are written immediately one after the other with the same label. The
         // caller must already have the return value, so no work is traced in between.
         JNI_EntryString(strFullMethodName);

         if (strReturnValue != null)
         {
            JNI_ExitString(strFullMethodName, strReturnValue);
         }
         else
         {
            // This writes "(null)" for a null return, while ExitString writes "null". Keep this in
            // mind when searching trace files.
            JNI_ExitString(strFullMethodName, "(null)");
         }

      }
      return strReturnValue;
   }

   /**
   * InOutInt
   *
   * @param intReturnValue   This is the value to be returned.
   *
   * @return                 This is the int value passed in.
   *
   */
   public int InOutInt(String strInOutMessagae, int intReturnValue)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
         StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
         strbufMethodName.append(strInOutMessagae);
         String strFullMethodName = new String(strbufMethodName.toString());

         JNI_EntryString(strFullMethodName);
         JNI_ExitInt(strFullMethodName, intReturnValue);

      }
      return intReturnValue;
   }

   /**
   * InOutLong
   *
   * @param lngReturnValue   This is the value to be returned.
   *
   * @return                 This is the long value passed in.
   *
   */
   public long InOutLong(String strInOutMessagae, long lngReturnValue)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
         StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
         strbufMethodName.append(strInOutMessagae);
         String strFullMethodName = new String(strbufMethodName.toString());

         JNI_EntryString(strFullMethodName);
         JNI_ExitLong(strFullMethodName, lngReturnValue);

      }
      return lngReturnValue;
   }

   /**
   * InOutBoolean
   *
   * @param bReturnValue   This is the value to be returned.
   *
   * @return               This is the boolean value passed in.
   *
   */
   public boolean InOutBoolean(String strInOutMessagae, boolean bReturnValue)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
         StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
         strbufMethodName.append(strInOutMessagae);
         String strFullMethodName = new String(strbufMethodName.toString());

         JNI_EntryString(strFullMethodName);
         JNI_ExitBoolean(strFullMethodName, bReturnValue);

      }
      return bReturnValue;
   }

   /**
   * InOutVoid
   *
   * @param strInOutMessagae  This is the string that will be printed out
   *                          on entry and exit of a void method
   *
   */
   public void InOutVoid(String strInOutMessagae)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
         StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
         strbufMethodName.append(strInOutMessagae);
         String strFullMethodName = new String(strbufMethodName.toString());

         JNI_EntryString(strFullMethodName);
         JNI_ExitVoid(strFullMethodName);

      }
   }

   /**
   * InOutObject
   *
   * @param oReturnValue      This is the object to be returned
   *
   */
   public Object InOutObject(String strInOutMessagae, Object oReturnValue)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
         StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
         strbufMethodName.append(strInOutMessagae);
         String strFullMethodName = new String(strbufMethodName.toString());

         JNI_EntryString(strFullMethodName);

         if (oReturnValue == null)
         {
            JNI_ExitObject(strFullMethodName, STR_NULL);
         }
         else
         {
            JNI_ExitObject(strFullMethodName, oReturnValue.getClass().getName());
         }

      }
      return oReturnValue;
   }

   /**
   * InOutObjectArray
   *
   * @param oReturnValue       This is the object array to be returned
   *
   */
   public Object[] InOutObjectArray(String strInOutMessage, Object[] oReturnValue)
   {
      if (m_bRasOn && m_bDynamicStateOn)
      {
         StringBuffer strbufMethodName = new StringBuffer(m_strClassName);
         strbufMethodName.append(strInOutMessage);
         String strFullMethodName = new String(strbufMethodName.toString());

         JNI_EntryString(strFullMethodName);

         // As in ExitObjectArray, a null array logs 0 and "null".
         JNI_ExitObjectArray(strFullMethodName, (oReturnValue == null) ? 0 : oReturnValue.length,
                             (oReturnValue == null) ? STR_NULL : oReturnValue.getClass().getName());
      }
      return oReturnValue;
   }

   /**
   * setParms
   *
   * @param state           This is the string passed in by the debug facility that basically
   *                        turns kbxTrace on or off
   *
   */
   public void setParms(String state)
   {
     // The match is exact and case sensitive. Any string other than "on" or "off" is ignored and
     // leaves the state unchanged. A null state throws NullPointerException.
     if (state.equals("on"))
     {
       m_bDynamicStateOn = true;
       // The notice is sent to the native side whenever RAS is on, whatever the previous
       // dynamic state. With class name "Foo" it reads "Foo. HAS ENABLED JAVA
       // TRACE!!...", since the stored prefix already ends in a period.
       if (m_bRasOn)
         JNI_PrintString(m_strClassName+" HAS ENABLED JAVA TRACE!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
     }
     else if (state.equals("off"))
     {
       m_bDynamicStateOn = false;
       if (m_bRasOn)
         JNI_PrintString(m_strClassName+" HAS DISABLED JAVA TRACE!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
     }
   }

   /**
   * getParms
   *
   */
   public String getParms()
   {
     // This always returns a single space. It does not report the state set by setParms.
     return " ";
   }


   //
   // PRIVATE METHODS
   //
   /*
   * JNI_IsRasOn
   * check to see if ras is turned on or off with kbxTRACE
   */
   private native boolean JNI_IsRasOn();
   
   /*
   * JNI_EntryString
   *
   * This method will be called by all "Entry" methods.
   * It will send the "Enter" string plus the strMethodName
   * to the JNI, which then sends the values to kbxTRACE.
   *
   *  @param strMethodName    This is the string that will be printed out.
   *                          'Enter' is printed out to the kbxTRACE trace file,
   *                          along with strMethodName and any other data
   *                          originally passed in on the kbxTrace
   *                          constructor.
   *
   */
   private native void JNI_EntryString(String strMethodName);

   /*
   * JNI_PrintString
   *
   * This method will be called by the "Print" method.
   * It will send the desired message to the JNI, which then sends the values to kbxTRACE.
   *
   * @param strMethodName    This is the string that will be printed out.
   *                          'P' is printed out to the kbxTRACE trace file,
   *                          along with strMethodName and any other data
   *                          originally passed in on the kbxTrace
   *
   */
   private native void JNI_PrintString(String strMethodName);

  /*
   * JNI_ExitString
   *
   * This method will be called by the String "Exit" methods.
   * It will send the "Exit" string plus the strReturnValue
   * to the JNI, which then sends the values to kbxTRACE.
   *
   *  @param strReturnValue   This is the string that will be printed out.
   *                          'Exit' is printed out to the kbxTRACE trace file,
   *                          along with strReturnValue and any other data
   *                          originally passed in on the kbxTrace
   *                          constructor.
   *
   */
   private native void JNI_ExitString(String strExitLabel, String strReturnValue);

   /*
   * JNI_ExitObject
   *
   * This method will be called by the Object "Exit" methods.
   * It will send the "Exit" string plus the strReturnState
   * to the JNI, which then sends the values to kbxTRACE.
   *
   *  @param strReturnState   This is the string that will be printed out.
   *                          'Exit' is printed out to the kbxTRACE trace file,
   *                          along with strReturnState and any other data
   *                          originally passed in on the kbxTrace
   *                          constructor.
   *
   */
   private native void JNI_ExitObject(String strExitLabel, String strReturnState);

   /*
   * JNI_ExitObjectArray
   *
   * This method will be called by the Object array "Exit" methods.
   * It will send the "Exit" string plus the array size and type
   * to the JNI, which then sends the values to kbxTRACE.
   *
   * @param intArraySize This is the length of the array
   * @param strReturnState This is the string that contains the array type
   */
   private native void JNI_ExitObjectArray(String strExitLabel, int intArraySize, String strReturnState);


   /*
   * JNI_ExitInt
   *
   * This method will be called by all "Exit" methods
   * using an int as it's return value.
   * It will send the "Exit" string plus the intReturnValue
   * to the JNI, which then sends the values to kbxTRACE.
   *
   *  @param intReturnValue   This is the value that will be printed out.
   *                          'Exit' is printed out to the kbxTRACE trace file,
   *                          along with intReturnValue and any other data
   *                          originally passed in on the kbxTrace
   *                          constructor.
   *
   */
   private native void JNI_ExitInt(String strExitLabel, int intReturnValue);

   /*
   * JNI_ExitLong
   *
   * This method will be called by all "Exit" methods
   * using a long as it's return value.
   * It will send the "Exit" string plus the lngReturnValue
   * to the JNI, which then sends the values to kbxTRACE.
   *
   *  @param lngReturnValue   This is the value that will be printed out.
   *                          'Exit' is printed out to the kbxTRACE trace file,
   *                          along with lngReturnValue and any other data
   *                          originally passed in on the kbxTrace
   *                          constructor.
   *
   */
   private native void JNI_ExitLong(String strExitLabel, long lngReturnValue);

   /*
   * JNI_ExitBoolean
   *
   * This method will be called by all "Exit" methods
   * using a boolean as it's return value.
   * It will send the "Exit" string plus the bReturnValue
   * to the JNI, which then sends the values to kbxTRACE.
   *
   *  @param bReturnValue     This is the value that will be printed out.
   *                          'Exit' is printed out to the kbxTRACE trace file,
   *                          along with bReturnValue and any other data
   *                          originally passed in on the kbxTrace
   *                          constructor.
   *
   */
   private native void JNI_ExitBoolean(String strExitLabel, boolean bReturnValue);

   /*
   * JNI_ExitVoid
   *
   * This method will be called by all "void" methods.
   * It will send the "ExitVoid" string
   * to the JNI, which then sends the values to kbxTRACE.
   *
   */
   private native void JNI_ExitVoid(String strExitLabel);

   /*
   * JNI_SetRas1Parms
   *
   * This method will be used to set and reset the parm setting
   * on a per class basis
   *
   */
   private native void JNI_SetRas1Parms(String strExitLabel);
}
