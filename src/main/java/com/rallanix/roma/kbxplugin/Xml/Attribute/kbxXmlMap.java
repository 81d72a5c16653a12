/*
 * Wraps one map definition from the message-format layer so the plug-in's property views can read
 * and edit it: whether it is a user map, its source, its target and its list of actions. Each
 * getter and setter delegates to the single held definition and turns a KrrJException from it into
 * a default return value or a trace message. Most of them also do nothing, or return a default,
 * when no definition is held. getDisplayNameValues combines the getters into the name and value
 * pairs shown to the user. A static trace object shared by all instances records entry and exit of
 * each method.
 */
package com.rallanix.roma.kbxplugin.Xml.Attribute;

import com.rallanix.roma.kbxrom.Mdr.kbxMdrObject;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJMapDef;
import com.rallanix.roma.krr.mf.KrrJMsgFormatFactory;

import java.util.Vector;

public class kbxXmlMap extends kbxMdrObject {
    /**
     * These constants are resource keys, not display text: getDisplayNameValues passes each one to
     * kbxResources.getString to get a label or the yes/no value.
     */
    public static final String YES = "kbxXmlMap202";
    public static final String NO = "kbxXmlMap204";
    public static final String USERMAP = "kbxXmlMap206";
    public static final String SOURCE = "kbxXmlMap208";
    public static final String TARGET = "kbxXmlMap210";
    public static final String ACTION = "kbxXmlMap212";

    /**
     * Asks the message-format factory for a new, empty map definition and hands it to the base
     * object. If newMap throws KrrJException, the error is dropped and m_oXmlMap stays null; the
     * accessors that test for null then return false or an empty string, or do nothing.
     */
    public kbxXmlMap() {
        m_oRas.Entry("kbxXmlMap()");

        try {
            m_oXmlMap = KrrJMsgFormatFactory.getInstance().newMap();
        } catch (KrrJException e) {
            // Ignore
        }

        super.setObject(m_oXmlMap);

        m_oRas.ExitVoid("kbxXmlMap()");
    }

    /**
     * Wraps an existing map definition, so later setters act on the object the caller passed in.
     */
    kbxXmlMap(KrrJMapDef p_oMap) {
        super(p_oMap);

        m_oRas.Entry("kbxXmlMap");

        m_oXmlMap = p_oMap;

        m_oRas.ExitVoid("kbxXmlMap");
    }

    public KrrJMapDef getKrrObject() {
        // The value returned by the trace's exit call is what goes back to the caller: the wrapped
        // definition, which is null if the factory call in the no-argument constructor failed.
        return (KrrJMapDef)m_oRas.InOutObject("getKrrObject", m_oXmlMap);
    }

    /**
     * Builds the displayed rows in a fixed order: the user-map flag as yes/no text, then source,
     * then target, then one row per action. Each action label is the ACTION resource text followed
     * by a 1-based index, so a map with two actions yields five pairs, the last two with suffixes
     * 1 and 2. Each action element is cast to String, so the vector from getActions must hold only
     * strings.
     */
    public kbxNameValuePair[] getDisplayNameValues() {
        m_oRas.Entry("getDisplayValues");

        Vector oVec = new Vector();

        if (isUserMap()) {
            oVec.addElement(new kbxNameValuePair(kbxResources.getString(USERMAP), kbxResources.getString(YES)));
        }
        else {
            oVec.addElement(new kbxNameValuePair(kbxResources.getString(USERMAP), kbxResources.getString(NO)));
        }
        oVec.addElement(new kbxNameValuePair(kbxResources.getString(SOURCE), getSource()));
        oVec.addElement(new kbxNameValuePair(kbxResources.getString(TARGET), getTarget()));
        Vector actions = getActions();
        for (int i = 0; i < actions.size(); i++) {
            oVec.addElement(new kbxNameValuePair(
                            new StringBuffer()
                            .append(kbxResources.getString(ACTION))
                            .append(String.valueOf(i + 1)).toString(),
                            (String)actions.elementAt(i)));
        }

        // Vector.copyInto needs an array at least as long as the vector, so the array is sized
        // from oVec.size().
        kbxNameValuePair[] aoPairs = new kbxNameValuePair[oVec.size()];

        oVec.copyInto(aoPairs);

        return (kbxNameValuePair[])m_oRas.ExitObjectArray("getDisplayValues", aoPairs);
    }

    public boolean isUserMap() {
        m_oRas.Entry("isUserMap");

        // Stays false when there is no wrapped map or when userMap() throws.
        boolean bUserMap = false;

        if (m_oXmlMap != null) {
            try {
                bUserMap = m_oXmlMap.userMap();
            } catch (KrrJException e) {
                // Ignore
            }
        }

        return m_oRas.ExitBoolean("isUserMap", bUserMap);
    }

    public void setUserMap(boolean bUserMap) {
        m_oRas.Entry("setUserMap");

        if (m_oXmlMap != null) {
            try {
                m_oXmlMap.setUserMap(bUserMap);
            } catch (KrrJException e) {
                // A failed setter is only reported to the trace; the caller gets no signal. With
                // no wrapped map the call does nothing.
                m_oRas.PrintExceptionString(new StringBuffer()
                                            .append("Error in kbxXmlMap.setUserMap(), ")
                                            .append(e.toString()).toString());
            }
        }
        m_oRas.ExitVoid("setUserMap");
    }

    public String getSource() {
        m_oRas.Entry("getSource");

        // The result starts as an empty buffer, so it is an empty string rather than null when
        // there is no map or source() throws.
        StringBuffer oBuffer = new StringBuffer();

        if (m_oXmlMap != null) {
            try {
                oBuffer.append(m_oXmlMap.source());
            } catch (KrrJException e) {
                // Ignore
            }
        }

        return m_oRas.ExitString("getSource", oBuffer.toString());
    }

    public void setSource(String sSrc) {
        m_oRas.Entry("setSource");

        if (m_oXmlMap != null) {
            try {
                m_oXmlMap.setSource(sSrc);
            } catch (KrrJException e) {
                m_oRas.PrintExceptionString(new StringBuffer()
                                            .append("Error in kbxXmlMap.setSource(), ")
                                            .append(e.toString()).toString());
            }
        }
        m_oRas.ExitVoid("setSource");
    }

    public String getTarget() {
        m_oRas.Entry("getTarget");

        // Same fallback as getSource: an empty string when there is no map or target() throws.
        StringBuffer oBuffer = new StringBuffer();

        if (m_oXmlMap != null) {
            try {
                oBuffer.append(m_oXmlMap.target());
            } catch (KrrJException e) {
                // Ignore
            }
        }

        return m_oRas.ExitString("getTarget", oBuffer.toString());
    }

    public void setTarget(String sTarget) {
        m_oRas.Entry("setTarget");

        if (m_oXmlMap != null) {
            try {
                m_oXmlMap.setTarget(sTarget);
            } catch (KrrJException e) {
                m_oRas.PrintExceptionString(new StringBuffer()
                                            .append("Error in kbxXmlMap.setTarget(), ")
                                            .append(e.toString()).toString());
            }
        }
        m_oRas.ExitVoid("setTarget");
    }

    public Vector getActions() {
        m_oRas.Entry("getActions");

        // Uses the map's own vector when one is supplied; otherwise it uses a new empty vector. A
        // KrrJException also yields the empty vector, so callers can iterate over the result
        // without a null check.
        Vector oVector = new Vector();
        try {
            Vector v = m_oXmlMap.getActions();
            if (v != null) {
                oVector = v;
            }
        } catch (KrrJException e) {
            // Ignore
        }

        return (Vector)m_oRas.ExitObject("getActions", oVector);
    }

    public void setActions(Vector oVector) {
        m_oRas.Entry("setActions");

        try {
            // An empty vector is not stored as an empty action list; it switches the map to
            // implicit mode through setImplicit. The vector must not be null, because size() is
            // called first and only KrrJException is caught.
            if (oVector.size() > 0) {
                m_oXmlMap.setActions(oVector);
            }
            else {
                m_oXmlMap.setImplicit();
            }
        } catch (KrrJException e) {
            m_oRas.PrintExceptionString(new StringBuffer()
                                        .append("Error in kbxXmlMap.setActions(), ")
                                        .append(e.toString()).toString());
        }
        m_oRas.ExitVoid("setActions");
    }

    //
    // Private class members
    //

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxXmlMap");

    /**
     * The definition every getter and setter delegates to; it is null if the factory call in the
     * no-argument constructor failed.
     */
    private KrrJMapDef m_oXmlMap;
}
