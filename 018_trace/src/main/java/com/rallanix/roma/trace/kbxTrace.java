package com.rallanix.roma.trace;

/**
 * The kbxTrace utility class provides methods for the tracing.
 *
 * @see java.lang.Object
 */
public class kbxTrace
{
    /** This flag indicates if RAS is turned on or not. */
    static private boolean m_bRasOn = false;

    /** This flag indicates if RAS status has been checked. */
    static private boolean m_bCheckedRasStatus = false;

    /** This flag indicates if Dynamic State is On (TRUE) or Off (FALSE). */
    static private boolean m_bDynamicStateOn = true;

    /**
     * This String contains the ClassID.
     */
    private String m_strClassName;

    /**
     * This String is used to represent null.
     */
    private static final String STR_NULL = "null";

    /**
     * The kbxTrace constructor.
     * 
     * @param strClassName Class name to be logged with the user message
     */
    public kbxTrace(String strClassName)
    {
        // Build the full Class ID name from the Class Name passed in
        // by adding a "." to the end of it.
        m_strClassName = new StringBuffer(String.valueOf(strClassName)).append(".").toString();

        // The native library and the RAS status are only checked once.
        if (!m_bCheckedRasStatus)
        {
            // m_bRasOn and m_bCheckedRasStatus are static, so the first kbxTrace built in the JVM
            // loads the library and asks RAS once, and every later instance reuses that answer.
            try
            {
                // Every trace method below calls a native method only when m_bRasOn is true, and
                // m_bRasOn can only become true after this load succeeds. Without the library,
                // tracing stays a no-op.
                System.loadLibrary("kbxbut30");

                if (!m_bCheckedRasStatus)
                {
                    // This is the only place m_bRasOn is assigned, so the RAS status is fixed for
                    // the life of the JVM once it is read here.
                    m_bRasOn = JNI_IsRasOn();
                    m_bCheckedRasStatus = true;
                }
            }
            catch (SecurityException se)
            {
                // The library could not be loaded, so this is marked as checked and later
                // constructors skip the attempt. m_bRasOn keeps its false default, so all tracing
                // stays off.
                m_bCheckedRasStatus = true;
            }
            catch (UnsatisfiedLinkError e)
            {
                // The native library is not available, so tracing stays off.
                m_bCheckedRasStatus = true;
            }
        }
    }

    /**
    * The Entry method logs an Entry trace
    */
    public void Entry(String entry)
    {
        // Both flags must be true. m_bRasOn is fixed after the first construction, while
        // m_bDynamicStateOn is static and changed by setParms, so turning it off on one instance
        // silences every kbxTrace instance.
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // m_strClassName already ends with ".", so "Foo." plus "run" gives "Foo.run". A null
            // class name given to the constructor is stored as "null." by String.valueOf.
            JNI_EntryString(new StringBuffer(m_strClassName).append(entry).
                toString());
        }
    }

    /**
    * The EntryConstructor logs an Entry trace for the construction of an 
    * Object without parameters
    */
    public void EntryConstructor(Object classObj)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // Get the Instance id of the class
            int instanceID = classObj.hashCode();

            JNI_EntryString(new StringBuffer(m_strClassName).append(
                "Constructor, Instance ID = ").append(String.valueOf(
                    instanceID)).toString());
        }
    }

    /**
    * The EntryConstructor logs an Entry trace for the construction of an 
    * Object with parameters
    */
    public void EntryConstructor(Object classObj, String parms)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // Get the Instance id of the class
            int instanceID = classObj.hashCode();

            // parms is wrapped in parentheses. For example, "Foo." with "a, b" and hash 42 gives
            // "Foo.Constructor(a, b), Instance ID = 42".
            JNI_EntryString(new StringBuffer(m_strClassName).append(
                "Constructor(").append(parms).append("), Instance ID = ")
                    .append(String.valueOf(instanceID)).toString());
        }
    }

    /**
     * The EntryFinal method logs an Entry trace for the finalization of an 
     * Object
     */
    public void EntryFinal(Object classObj)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // Get the Instance id of the class
            int instanceID = classObj.hashCode();

            // The entry record carries the instance ID, while the matching ExitFinal logs only
            // "Foo.finalize".
            JNI_EntryString(new StringBuffer(m_strClassName).append(
                "finalize, Instance ID = ").append(String.valueOf(instanceID))
                    .toString());
        }
    }

    /**
    * The EntryID method logs an Entry trace for a Method in a class and
    * includes the hashCode
    */
    public void EntryID(Object classObj, String strMethodName)
    {
        // Unlike Entry, the method name is followed by ", Instance ID = " and the object's hash
        // code.
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // Get the Instance id of the class
            int instanceID = classObj.hashCode();

            JNI_EntryString(new StringBuffer(m_strClassName).append(
                strMethodName).append(", Instance ID = ").append(String
                .valueOf(instanceID)).toString());
        }
    }

    /**
     * The ExitBoolean method logs an exit from a method that returns a boolean
     * checking the dynamic state of RAS tracing.
     * 
     * @param methodName The Java method name to be added after the Class name.
     * @param retVal The boolean to be returned by the calling java method.
     * @return Returns the boolean value so the caller can just
     *     return kbxTrace.ExitBoolean("methodName", retVal);
     */
    public boolean ExitBoolean(String methodName, boolean retVal)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            JNI_ExitBoolean(new StringBuffer(m_strClassName).append(methodName)
                .toString(), retVal);
        }

        // retVal is returned whether or not anything was traced, so a caller can wrap its return
        // statement in this call.
        return retVal;
    }

    /**
    * The ExitConstructor method logs an Exit trace for a constructor 
    * without parameters
    */
    public void ExitConstructor()
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            JNI_ExitVoid(new StringBuffer(m_strClassName).append("Constructor")
                .toString());
        }
    }

    /**
    * The ExitConstructor method logs an Exit trace for a constructor 
    * with parameters
    */
    public void ExitConstructor(String parms)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            JNI_ExitVoid(new StringBuffer(m_strClassName).append(
                "Constructor(").append(parms).append(")").toString());
        }
    }

    /**
    * The ExitFinal method logs an Exit trace for method used in finalization 
    * of an
    * Object
    */
    public void ExitFinal()
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            JNI_ExitVoid(new StringBuffer(m_strClassName).append("finalize")
                .toString());
        }
    }

    /**
     * The ExitInt method logs an exit from a method that returns a int
     * checking the dynamic state of RAS tracing.
     * 
     * @param methodName The Java method name to be added after the Class name.
     * @param retVal The int to be returned by the calling java method.
     * @return Returns the int value so the caller can just
     *     return kbxTrace.ExitInt("methodName", nRetVal);
     */
    public int ExitInt(String methodName, int retVal)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            JNI_ExitInt(new StringBuffer(m_strClassName).append(methodName)
                .toString(), retVal);
        }

        // This passes the value through unchanged whether or not tracing is active.
        return retVal;
    }

    /**
     * The ExitLong method logs an exit from a method that returns a long
     * checking the dynamic state of RAS tracing.
     * 
     * @param methodName The Java method name to be added after the Class name.
     * @param retVal The long to be returned by the calling java method.
     * @return Returns the long value so the caller can just
     *     return kbxTrace.ExitLong("methodName", nRetVal);
     */
    public long ExitLong(String methodName, long retVal)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            JNI_ExitLong(new StringBuffer(m_strClassName).append(methodName)
                .toString(), retVal);
        }

        return retVal;
    }

    /**
     * The ExitObject method logs an exit from a method that returns an Object
     * checking the dynamic state of RAS tracing.
     * 
     * @param methodName The Java method name to be added after the Class name.
     * @param objVal The Object to be returned by the calling java method.
     * @return Returns the Object so the caller can just
     *     return kbxTrace.ExitObject("methodName", retVal);
     */
    public Object ExitObject(String methodName, Object objVal)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // A null return value is logged as the text "null". Otherwise only the runtime class
            // name is logged, never the object's contents.
            if (objVal == null)
            {
                JNI_ExitObject(new StringBuffer(m_strClassName).append(
                    methodName).toString(), STR_NULL);
            }
            else
            // Log the class name of the Object that is returned
            {
                JNI_ExitObject(new StringBuffer(m_strClassName).append(
                    methodName).toString(), objVal.getClass().getName());
            }
        }

        // The same reference is returned, so wrapping a return in this call does not change what
        // the caller returns.
        return objVal;
    }

    /**
     * The ExitObjectArray method logs an exit from a method that returns 
     * an Object Array checking the dynamic state of RAS tracing.
     * 
     * @param methodName The Java method name to be added after the Class name.
     * @param objVal The Object Array to be returned by the calling java method.
     * @return Returns the Object Array so the caller can just
     *     return kbxTrace.ExitObjectArray("methodName", retVal);
     */
    public Object[] ExitObjectArray(String methodName, Object[] objVal)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // The length and the array's runtime class name are logged, not the elements. For a
            // String[] of 3 items this gives length 3 and "[Ljava.lang.String;". A null array
            // is logged with length 0 and the text "null".
            JNI_ExitObjectArray(new StringBuffer(m_strClassName).append(
                methodName).toString(), (objVal == null) ? 0 : objVal.length,
                (objVal == null) ? STR_NULL : objVal.getClass().getName());
        }

        return objVal;
    }

    /**
     * The ExitString method logs an exit from a method that returns a String
     * checking the dynamic state of RAS tracing.
     * 
     * @param methodName The Java method name to be added after the Class name.
     * @param strVal The String to be returned by the calling java method.
     * @return Returns the String value so the caller can just
     *     return kbxTrace.ExitString("methodName", retVal);
     */
    public String ExitString(String methodName, String strVal)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            if (strVal == null)
            {
                JNI_ExitString(new StringBuffer(m_strClassName).append(
                    methodName).toString(), STR_NULL);
            }
            else
            {
                JNI_ExitString(new StringBuffer(m_strClassName).append(
                    methodName).toString(), strVal);
            }
        }

        // A null strVal is returned as null. Only the trace record uses the "null" text.
        return strVal;
    }

    /**
     * The ExitVoid method logs an exit from a method that does not return anything
     * checking the dynamic state of RAS tracing.
     * 
     * @param methodName The Java method name to be added after the Class name.
     */
    public void ExitVoid(String methodName)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            JNI_ExitVoid(new StringBuffer(m_strClassName).append(methodName)
                .toString());
        }
    }

    /**
     * This method calls EntryString() then calls ExitBoolean()
     *
     * @param methodName the method name to be logged with the user message
     */
    public boolean InOutBoolean(String methodName, boolean retVal)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // Now create the full Method ID
            String full_MethodName = new String(new StringBuffer(m_strClassName)
                .append(methodName).toString());

            // The entry and exit records use the same full name and are written in this order, so
            // the pair reads as one call that returned retVal.
            JNI_EntryString(full_MethodName);
            JNI_ExitBoolean(full_MethodName, retVal);
        }

        return retVal;
    }

    /**
    * The InOutConstructor logs an Entry trace AND THEN logs an Exit Trace 
    * for the construction of an Object with no parameters
    */
    public void InOutConstructor(Object classObj)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // Get the Instance id of the class
            int instanceID = classObj.hashCode();

            // Entry Trace
            JNI_EntryString(new StringBuffer(m_strClassName).append(
                "Constructor, Instance ID = ").append(String.valueOf(
                    instanceID)).toString());

            // Exit Trace
            JNI_ExitVoid(new StringBuffer(m_strClassName).append(
                "Constructor").toString());
        }
    }

    /**
    * The InOutConstructor logs an Entry trace AND THEN logs an Exit Trace 
    * for the construction of an Object with parameters
    */
    public void InOutConstructor(Object classObj, String parms)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // Get the Instance id of the class
            int instanceID = classObj.hashCode();

            // Get the full Method ID
            String full_MethodName = new StringBuffer("Constructor(").append(
                parms).append(")").toString();

            // Entry Trace
            JNI_EntryString(new StringBuffer(m_strClassName).append(
                full_MethodName).append(", Instance ID = ").append(String
                    .valueOf(instanceID)).toString());

            // Exit Trace
            JNI_ExitVoid(new StringBuffer(m_strClassName).append(
                full_MethodName).toString());
        }
    }

    /**
     * This method call EntryString() AND THEN calls ExitVoid() for the 
     * finalization of an
     * Object
     */
    public void InOutFinal(Object classObj)
    {
        // The entry record carries the instance ID and the exit record does not. Both use
        // "finalize" so that the pair shares one name.
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // Get the Instance id of the class
            int instanceID = classObj.hashCode();

            // Create the method id
            String full_MethodName = "finalize";

            // Entry Trace
            JNI_EntryString(new StringBuffer(m_strClassName).append(
                full_MethodName).append(", Instance ID = ").append(String
                    .valueOf(instanceID)).toString());

            // Exit Trace
            JNI_ExitVoid(new StringBuffer(m_strClassName).append(
                full_MethodName).toString());
        }
    }

    /**
     * This method calls EntryString() then calls ExitInt()
     *
     * @param methodName the method name to be logged with the user message
     */
    public int InOutInt(String methodName, int retVal)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // Now create the full Method ID
            String full_MethodName = new String(new StringBuffer(m_strClassName)
                .append(methodName).toString());

            JNI_EntryString(full_MethodName);
            JNI_ExitInt(full_MethodName, retVal);
        }

        return retVal;
    }

    /**
     * This method calls EntryString() then calls ExitLong()
     *
     * @param methodName the method name to be logged with the user message
     */
    public long InOutLong(String methodName, long retVal)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // Now create the full Method ID
            String full_MethodName = new String(new StringBuffer(m_strClassName)
                .append(methodName).toString());

            JNI_EntryString(full_MethodName);
            JNI_ExitLong(full_MethodName, retVal);
        }

        return retVal;
    }

    /**
     * This method calls EntryString() then calls ExitObject()
     *
     * @param methodName the method name to be logged with the user message
     */
    public Object InOutObject(String methodName, Object objVal)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // Now create the full Method ID
            String full_MethodName = new String(new StringBuffer(m_strClassName)
                .append(methodName).toString());

            // The entry record is written before the return value is examined, so both records
            // appear even when objVal is null.
            JNI_EntryString(full_MethodName);

            if (objVal == null)
            {
                JNI_ExitObject(full_MethodName, STR_NULL);
            }
            else
            // Log the class name of the Object that is returned
            {
                JNI_ExitObject(full_MethodName, objVal.getClass().getName());
            }
        }

        return objVal;
    }

    /**
     * This method calls EntryString() then calls ExitObjectArray()
     *
     * @param methodName the method name to be logged with the user message
     */
    public Object[] InOutObjectArray(String methodName, Object[] objVal)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // Now create the full Method ID
            String full_MethodName = new String(new StringBuffer(m_strClassName)
                .append(methodName).toString());

            JNI_EntryString(full_MethodName);
            // As in ExitObjectArray, the count and array class name are logged. A null array
            // is logged with length 0 and the text "null".
            JNI_ExitObjectArray(full_MethodName, (objVal == null) ? 0 : objVal.length,
                (objVal == null) ? STR_NULL : objVal.getClass().getName());
        }

        return objVal;
    }

    /**
     * This method calls EntryString() then calls ExitString()
     *
     * @param methodName the method name to be logged with the user message
     * @param strVal String Value to be logged on return
     * @return String.
     */
    public String InOutString(String methodName, String strVal)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // Now create the full Method ID
            String full_MethodName = new String(new StringBuffer(m_strClassName)
                .append(methodName).toString());

            JNI_EntryString(full_MethodName);

            if (strVal != null)
            {
                JNI_ExitString(full_MethodName, strVal);
            }
            else
            {
                // A null strVal is logged here as "(null)", while ExitString logs it as "null".
                JNI_ExitString(full_MethodName, "(null)");
            }
        }

        return strVal;
    }

    /**
     * This method calls EntryString() then calls ExitVoid()
     *
     * @param methodName the method name to be logged with the user message
     */
    public void InOutVoid(String methodName)
    {
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // Now create the full Method ID
            String full_MethodName = new String(new StringBuffer(m_strClassName)
                .append(methodName).toString());

            JNI_EntryString(full_MethodName);
            JNI_ExitVoid(full_MethodName);
        }
    }

    /**
    * This native method calls RAS Entry() with a String
    */
    private native void JNI_EntryString(String methodName);

    /**
     * This native method calls RAS ExitBoolean()
     */
    private native void JNI_ExitBoolean(String methodName, boolean retVal);

    /**
     * This native method calls RAS ExitInt()
     */
    private native void JNI_ExitInt(String methodName, int retVal);

    /**
     * This native method calls RAS ExitLong()
     */
    private native void JNI_ExitLong(String methodName, long retVal);

    /**
     * This native method calls RAS ExitObject()
     */
    private native void JNI_ExitObject(String methodName, String objVal);

    /**
     * This native method calls RAS ExitObjectArray()
     */
    private native void JNI_ExitObjectArray(String methodName, int length, String objVal);

    /**
     * This native method calls RAS ExitString()
     */
    private native void JNI_ExitString(String methodName, String strVal);

    /**
     * This native method calls RAS ExitVoid()
     */
    private native void JNI_ExitVoid(String methodName);

    /**
    * This native method is called to determine if RAS is turned on
    */
    private native boolean JNI_IsRasOn();

    /**
     * This native method calls RAS PrintString()
     */
    private native void JNI_PrintString(String str);

    /**
    * This native method calls RAS Ras1Parms() with the passed String
    */
    private native void JNI_SetRas1Parms(String str);

    /**
     * This simple method calls PrintString
     */
    public void PrintString(String str)
    {
        // The "MSG:" marker follows the class prefix, so "Foo." with "ready" is written as
        // "Foo.MSG:ready".
        if ((m_bRasOn == true) && (m_bDynamicStateOn == true))
        {
            // Make sure this string is sent to the Trace file
            JNI_PrintString(new StringBuffer(m_strClassName).append("MSG:")
                .append(str).toString());
        }
    }

    /**
    * Function to get the Parms of the RAS Component
    */
    public String getParms()
    {
        // This always returns a single space and does not reflect setParms.
        return " ";
    }

    /**
    * Function to determine if RAS is on or not
    */
    public boolean isOn()
    {
        // This reports only the native RAS status fixed at construction. It does not reflect the
        // dynamic state set by setParms.
        return m_bRasOn;
    }

    /**
    * Function to set the Parms of the RAS Component to see whether we want
    * Dynamic Trace to be turned on or not
    */
    public void setParms(String str)
    {
        // "on" means we should turn Dynamic Trace on
        if (str.equals("on"))
        {
            // Only the exact, case-sensitive strings "on" and "off" change the state, and any
            // other value is ignored. A null str throws NullPointerException. This message is
            // written only when m_bRasOn is true, which means the native library is loaded.
            m_bDynamicStateOn = true;
            // make sure this is put in the RAS trace
            if (m_bRasOn == true)
            {
                JNI_PrintString(new StringBuffer(m_strClassName).append(
                    " HAS ENABLED JAVA TRACE!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")
                        .toString());
            }
        }
        else // "off" means we should turn Dynamic Trace off
             if (str.equals("off"))
        {
                // The flag is cleared before the message is written, but JNI_PrintString is called
                // directly rather than through PrintString, so the "disabled" notice still reaches
                // the trace.
                m_bDynamicStateOn = false;
                // make sure this is put in the RAS trace
                if (m_bRasOn == true)
                {
                    JNI_PrintString(new StringBuffer(m_strClassName).append(
                        " HAS DISABLED JAVA TRACE!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")
                            .toString());
                }
            }
    }
}
