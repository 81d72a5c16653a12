/*
 * An abstract base that wraps a repository KrrJObject, which must be set through the constructor
 * or setObject before any accessor is used. Subclasses supply the name/value pairs shown in a
 * table. Each getter and setter forwards to the wrapped object and catches KrrJException, which is
 * logged through the shared trace. Getters then return an empty string instead. Validation runs
 * through the repository obtained from the plug-in factory and gathers its messages into a Vector.
 */
package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJObject;

import java.util.Vector;

public abstract class kbxMdrObject
{

    protected kbxMdrObject()
    {
       m_oRas.InOutVoid("kbxMdrObject");
    }

    protected kbxMdrObject(KrrJObject oObject)
    { 
       m_oRas.Entry("kbxMdrObject");
       m_oObject = oObject;
       m_oRas.ExitVoid("kbxMdrObject");
    }

    /**
     * Assigns a KrrJObject
     */
    public void setObject(KrrJObject oObject)
    {
        m_oRas.Entry("setObject");
        m_oObject = oObject;
        m_oRas.ExitVoid("setObject");
    } 

    /**
     * Gets the KrrJObject
     */
    public KrrJObject getObject()
    {
        // The trace call returns the value it is given, so the field comes back unchanged after
        // being traced.
        return (KrrJObject) m_oRas.InOutObject("getObject", m_oObject);
    }

    /**
     * Validates the KrrJObject through the repository.
     * If validation failed without raising KrrJException and without
     * reporting any message, one element with some standard text for
     * this fact is added to the vector.
     * @return the failure vector, containing error strings. Vector.size()==0
     * means no failure.
     */
    public Vector validateObject()
    {
        m_oRas.Entry("validateObject");

        Vector oVector = new Vector();

        try
        {
            // The repository may add its own messages to oVector. The generic text is added only
            // when it reports failure and has added nothing, so a false result never leaves the
            // vector empty.
            if (!kbxPlugInFactory.getFactory().getMDR().validateObject(
                                                                       m_oObject, oVector)
                && (oVector.size() == 0))
            {
                oVector.add("Validation Failed for unknown reasons");
            }
        }
        catch (KrrJException oException)
        {
            // When an exception is thrown, the vector gets one entry carrying its message;
            // anything the repository added before throwing is kept.
            oVector.add("Error during KrrJObject.validateObject(), " + oException.getMessage());
        }
        
        return (Vector) m_oRas.ExitObject("validateObject", oVector);
    }

// ======================
// Object Getters/Setters
// ======================

    /**
     * wrap KrrJObject.name()
     * @see com.rallanix.roma.krr.core.KrrJObject#name()
     */
    public String getName()
    {
        // This stays "" when name() throws, so callers get an empty string rather than null on
        // failure.
        String strVal = "";

        try
        {
            strVal = m_oObject.name();
        }
        catch (KrrJException oException)
        {
            m_oRas.PrintExceptionString("Error during KrrJObject.name(), "
                                        + oException.toString());
        }
        return m_oRas.InOutString("getName()", strVal);
    }

    /**
     * wrap KrrJObject.description()
     * @see com.rallanix.roma.krr.core.KrrJObject#description()
     */
    public String getDescription()
    {
        String strVal = "";

        try
        {
            strVal = m_oObject.description();
        }
        catch (KrrJException oException)
        {
            m_oRas.PrintExceptionString("Error during KrrJObject.description(), "
                                        + oException.toString());
        }
        return m_oRas.InOutString("getDescription()", strVal);
    }

    /**
     * wrap KrrJObject.setDescription()
     * @see com.rallanix.roma.krr.core.KrrJObject#setDescription(String)
     */
    public void setDescription(String strDescription)
    {
        try
        {
            // Both null and "" reach the wrapped object as null, so an empty string is never
            // stored as a description.
            if (strDescription == null || strDescription.equals(""))
            {
                m_oObject.setDescription(null);
            }
            else
            {
                m_oObject.setDescription(strDescription);
            }
        }
        catch (KrrJException oException)
        {
            m_oRas.PrintExceptionString("Error during KrrJObject.setDescription(), "
                                        + oException.toString());
        }
    }

    /**
     * wrap KrrJObject.compatVersion()
     * @see com.rallanix.roma.krr.core.KrrJObject#compatVersion()
     */
    public String getCompatVersion()
    {
        String strVal = "";

        try
        {
            strVal = m_oObject.compatVersion();
        }
        catch (KrrJException oException)
        {
            m_oRas.PrintExceptionString("Error during KrrJObject.compatVersion(), "
                                        + oException.toString());
        }
        return m_oRas.InOutString("getCompatVersion()", strVal);
    }

    /**
     * wrap KrrJObject.setCompatVersion()
     * @see com.rallanix.roma.krr.core.KrrJObject#setCompatVersion(String)
     */
    public void setCompatVersion(String strCompatVersion)
    {
        try
        {
            // The value is passed through unchanged, null included, unlike setDescription.
            m_oObject.setCompatVersion(strCompatVersion);
        }
        catch (KrrJException oException)
        {
            m_oRas.PrintExceptionString("Error during KrrJObject.setCompatVersion(), "
                                        + oException.toString());
        }
    }

    /**
     * returns - specifically for the display in the table - name- value-pairs.
     */
    public abstract kbxNameValuePair[] getDisplayNameValues();

// ================
// Member Variables
// ================
    private KrrJObject m_oObject = null;
    /**
     * A static trace shared by every instance and subclass.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrObject");
}
