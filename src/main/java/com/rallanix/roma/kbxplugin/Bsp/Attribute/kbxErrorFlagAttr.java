/*
 * Converts between localized labels for three error-related flags and their stored tokens.
 * setErrorFlags replaces the tokens from a selection, and getErrorFlags maps tokens back to
 * labels. The constructor fills the inherited label and flag lists in matching order: error, call
 * type, queue.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxFlagAttr;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

public class kbxErrorFlagAttr
extends kbxFlagAttr
{
    public static final String CLASSID         = "1EFlgAtt";
    public static final String ERROR               = "1EFlgAtt2";
    public static final String CALL_TYPE           = "1EFlgAtt4";
    public static final String TARGET_QUEUE        = "1EFlgAtt6";

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxErrorFlagAttr");

    public kbxErrorFlagAttr( String ldapName, String title, String deflt )
    {
        super( ldapName, title, deflt );
        // Both methods fill the inherited lists only when they are empty, so repeated calls add no
        // duplicates.
        setLabels();
        setFlags();
    }
   
    public void setLabels()
    {
        m_oRas.Entry("setLabels()");
        if (super._labels.size() == 0)
        {
            super._labels.addElement(kbxResources.getString(ERROR));
            super._labels.addElement(kbxResources.getString(CALL_TYPE));
            super._labels.addElement(kbxResources.getString(TARGET_QUEUE));
        }
        m_oRas.ExitVoid("setLabels()");
    }

    public void setFlags()
    {
        m_oRas.Entry("setFlags()");
        if (super._flags.size() == 0)
        {
            super._flags.addElement("error");
            super._flags.addElement("calltype");
            super._flags.addElement("queue");
        }
        m_oRas.ExitVoid("setFlags()");       
    }

    public void setErrorFlags(Vector selected)
    {
        m_oRas.Entry("setErrorFlags()");

        // Stored tokens are cleared first, so the result reflects only this selection.
        setTokens(new String []{});

        // An empty selection stores the single token "none"; a non-empty one holding no recognized
        // label stores no token at all.
        if ( selected.size() == 0 )
        {
            addToken("none");
        }
        else
        {
            if ( selected.contains( kbxResources.getString(ERROR) ) )
                addToken("error");

            if ( selected.contains( kbxResources.getString(CALL_TYPE) ) )
                addToken("calltype");

            if ( selected.contains( kbxResources.getString(TARGET_QUEUE) ) )
                addToken("queue");
        }

        m_oRas.ExitVoid("setErrorFlags()");
    }

    public Vector getErrorFlags()
    {
        m_oRas.Entry("getErrorFlags()");
        Vector tokens = getVector();
        Vector returnLabels = new Vector();

        // Tokens are checked in a fixed order, so labels come back as error, call type, queue
        // whatever their stored order; "none" or unknown tokens add nothing. For example,
        // {"queue","error"} yields the error label and then the queue label.
        if ( tokens.contains("error") )
            returnLabels.addElement( kbxResources.getString(ERROR) );

        if ( tokens.contains("calltype") )
            returnLabels.addElement( kbxResources.getString(CALL_TYPE) );

        if ( tokens.contains("queue") )
            returnLabels.addElement( kbxResources.getString(TARGET_QUEUE) );

        return (Vector) m_oRas.ExitObject("getErrorFlags()",returnLabels);
    }
}
