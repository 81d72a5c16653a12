/*
 * Translates between six system-configuration flags shown as localized labels and fixed lowercase
 * tokens kept by the inherited flag attribute. The constructor fills the inherited label and flag
 * vectors in matching order: environment, domain, user ID, program name, PID, TID.
 * setSysConfigFlags turns a vector of selected labels into tokens. getSysConfigFlags reads the
 * tokens through getVector and turns each known one back into its label. Both directions look up
 * each label through kbxResources on every call, so a label converts only when the selection text
 * equals the current resource string exactly.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxFlagAttr;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
 * kbxSysConfigFlagAttr.java
 */


public class kbxSysConfigFlagAttr extends kbxFlagAttr
//--- General -------------------------------------------------------
// attributes
{
    // attribute class IDs
    public static final String CLASSID          = "1SCFAtt";
    // flag labels
    public static final String ENVIRONMENT      = "1SCFAtt2";
    public static final String DOMAIN           = "1SCFAtt4";
    public static final String USER_ID          = "1SCFAtt6";
    public static final String PROGRAM_NAME     = "1SCFAtt8";
    public static final String PID              = "1SCFAtt0";
    public static final String TID              = "1SCFAttA";

    /**
     * One tracer shared by all instances; every method below brackets its work with an Entry call
     * and a matching Exit call under its own method name.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxSysConfigFlagAttr");


    public kbxSysConfigFlagAttr(String name,
                          String oid,
                          String desc)
    {
        super(name, oid, desc);

        // Runs after super so the inherited vectors exist; labels and flags are added in the same
        // order, so position i in one names the same flag as position i in the other.
        setLabels();
        setFlags();

    }

    public void setLabels()
    {
        String strMethod = "setLabels()";
        m_oRas.Entry(strMethod);

        // Fills only an empty vector, so a second call on the same object adds no duplicate
        // labels.
        if (super._labels.size() == 0) {
            super._labels.addElement(kbxResources.getString(ENVIRONMENT));
            super._labels.addElement(kbxResources.getString(DOMAIN));
            super._labels.addElement(kbxResources.getString(USER_ID));
            super._labels.addElement(kbxResources.getString(PROGRAM_NAME));
            super._labels.addElement(kbxResources.getString(PID));
            super._labels.addElement(kbxResources.getString(TID));

        }//End: if (super._labels.size() == 0)

        m_oRas.ExitVoid(strMethod);
    }//End: public void setLabels()

    public void setFlags()
    {
        String strMethod = "setFlags()";
        m_oRas.Entry(strMethod);

        // Same empty-vector guard as setLabels; the token strings here must match those written by
        // setSysConfigFlags and tested by getSysConfigFlags.
        if (super._flags.size() == 0) {
            // Environment, Domain, User ID, Program Name, PID, TID
           super._flags.addElement("environment");
           super._flags.addElement("domain");
           super._flags.addElement("userid");
           super._flags.addElement("programname");
           super._flags.addElement("pid");
           super._flags.addElement("tid");
        }//End: if (super._flags.size() == 0)

        m_oRas.ExitVoid(strMethod);
    }//End: public void setFlags()

    public void setSysConfigFlags(Vector flags)
    {

        String strMethod = "setSysConfigFlags()";
        m_oRas.Entry(strMethod);

        // Resets the tokens with an empty array before any addToken, so the result depends only on
        // the argument given to this call.
        setTokens(new String[0]);

        // Example: a vector holding the localized DOMAIN and PID labels yields the tokens "domain"
        // then "pid". Strings that match none of the six labels are skipped, and a null vector
        // throws at size().
        if (flags.size() != 0) {


            if (flags.contains(kbxResources.getString(ENVIRONMENT))) {
                addToken("environment");
            }
            if (flags.contains(kbxResources.getString(DOMAIN))) {
                addToken("domain");
            }
            if (flags.contains(kbxResources.getString(USER_ID))) {
                addToken("userid");
            }
            if (flags.contains(kbxResources.getString(PROGRAM_NAME))) {
                addToken("programname");
            }
            if (flags.contains(kbxResources.getString(PID))) {
                addToken("pid");
            }
            if (flags.contains(kbxResources.getString(TID))) {
                addToken("tid");
            }


        }//End: if (flags.size() != 0)
        else{
            // An empty selection is stored as the single token "none"; getSysConfigFlags has no
            // case for it and returns an empty vector.
            addToken("none");
        }//End: else [no flags selected]
        m_oRas.ExitVoid(strMethod);
    }



    public Vector getSysConfigFlags()
    {
        String strMethod = "getSysConfigFlags()";
        m_oRas.Entry(strMethod);


        // The output follows the fixed flag order, not the stored token order, and any unknown
        // token is dropped.
        Vector vtImpact = getVector();
        Vector vtReturn =  new Vector();
        // Environment, Domain, User ID, Program Name, PID, TID
        if (vtImpact.contains("environment")) {
            vtReturn.addElement(kbxResources.getString(ENVIRONMENT));
        }
        if (vtImpact.contains("domain")) {
            vtReturn.addElement(kbxResources.getString(DOMAIN));
        }
        if (vtImpact.contains("userid")) {
            vtReturn.addElement(kbxResources.getString(USER_ID));
        }
        if (vtImpact.contains("programname")) {
            vtReturn.addElement(kbxResources.getString(PROGRAM_NAME));
        }
        if (vtImpact.contains("pid")) {
            vtReturn.addElement(kbxResources.getString(PID));
        }
        if (vtImpact.contains("tid")) {
            vtReturn.addElement(kbxResources.getString(TID));
        }


        return (Vector)m_oRas.ExitObject(strMethod,vtReturn);
    }

}//End: kbxSysConfigFlagAttr
