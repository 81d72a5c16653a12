/*
 * Single-flag version of the same pattern: one localized label, TIME, paired with the token
 * "time". The constructor seeds the inherited label and flag vectors, setTimeFlags turns a
 * selected-label vector into tokens, and getTimeFlags turns the stored tokens back into labels.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxFlagAttr;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
 * kbxTimeFlagAttr.java
 */

public class kbxTimeFlagAttr extends kbxFlagAttr
//--- General -------------------------------------------------------
// attributes
{
    // attribute class IDs
    public static final String CLASSID          = "1TFAtt";
    // flag labels
    public static final String TIME              = "1TFAtt2";

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxTimeFlagAttr");


    public kbxTimeFlagAttr(String name,
                          String oid,
                          String desc)
    {
        super(name, oid, desc);

        // Labels first, then flags, each filled only when the vector is still empty, so index 0 of
        // both describes the time flag.
        setLabels();
        setFlags();

    }

    public void setLabels()
    {
        String strMethod = "setLabels()";
        m_oRas.Entry(strMethod);

        if (super._labels.size() == 0) {

            super._labels.addElement(kbxResources.getString(TIME));
        }//End: if (super._labels.size() == 0)

        m_oRas.ExitVoid(strMethod);
    }//End: public void setLabels()

    public void setFlags()
    {
        String strMethod = "setFlags()";
        m_oRas.Entry(strMethod);

        if (super._flags.size() == 0) {

           super._flags.addElement("time");

        }//End: if (super._flags.size() == 0)

        m_oRas.ExitVoid(strMethod);
    }//End: public void setFlags()

    public void setTimeFlags(Vector flags)
    {

        String strMethod = "setTimeFlags()";
        m_oRas.Entry(strMethod);


        // Resets with an empty token array so earlier selections do not carry over.
        setTokens(new String[0]);

        // A non-empty vector without the TIME label produces no tokens at all, while an empty
        // vector produces "none". The two cases therefore store different results.
        if (flags.size() != 0) {


            if (flags.contains(kbxResources.getString(TIME))) {
                addToken("time");
            }


        }//End: if (flags.size() != 0)
        else{
            // Nothing in getTimeFlags maps "none", so it reads back as an empty vector.
            addToken("none");
        }//End: else [no flags selected]
        m_oRas.ExitVoid(strMethod);
    }



    public Vector getTimeFlags()
    {
        String strMethod = "getTimeFlags()";
        m_oRas.Entry(strMethod);


        // The result has at most one element, the TIME label, present only if "time" is among the
        // stored tokens.
        Vector vtImpact = getVector();
        Vector vtReturn =  new Vector();
        if (vtImpact.contains("time")) {
            vtReturn.addElement(kbxResources.getString(TIME));
        }


        return (Vector)m_oRas.ExitObject(strMethod,vtReturn);
    }

}
