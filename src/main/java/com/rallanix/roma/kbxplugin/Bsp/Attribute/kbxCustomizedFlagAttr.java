/*
 * Maps between a list of localized flag labels and the stored flag tokens, where the tokens
 * "noaction" and "default" each replace every other flag. setCustomizedFlags converts a selection
 * into tokens and getCustomizedFlags converts tokens back into labels; both refresh two cached
 * booleans that isNoAction and isDefaultAction report. getDisplayNameValues uses those checks to
 * show a single summary pair for the exclusive choices and otherwise defers to the inherited
 * per-flag display.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxFlagAttr;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
 * Flag attribute in which "no action" and "default" are exclusive choices:
 * either one is stored alone, in place of all the other flags.
 */
public class kbxCustomizedFlagAttr
extends kbxFlagAttr
{
    /**
     * Keys looked up through kbxResources to obtain the localized label text; selections and
     * returned labels hold that text, not the keys.
     */
    public static final String CLASSID         = "1CFlgAtt";
    public static final String NOTIFY          = "1CFlgAtt0";
    public static final String EMS             = "1CFlgAtt1";
    public static final String ALERT           = "1CFlgAtt2";
    public static final String LOG             = "1CFlgAtt3";
    public static final String RESET           = "1CFlgAtt4";
    public static final String EMS_RAW         = "1CFlgAtt5";
    public static final String NO_ACTION       = "1CFlgAtt6";
    public static final String DEFAULT_ACTION  = "1CFlgAtt7";
    public static final String ACTION_FLAGS    = "1CFlgAtt8";

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxCustomizedFlagAttr");

    /**
     * Cached results of the last token check, refreshed by setCustomizedFlags and
     * getCustomizedFlags; isNoAction and isDefaultAction can only set them to true.
     */
    private boolean _isNoAction = false;
    private boolean _isDefaultAction = false;

    public kbxCustomizedFlagAttr( String ldapName, String title, String defaultValue )
    {
        super( ldapName, title, defaultValue );

        // Both methods fill the inherited lists only when they are empty, so later calls add no
        // duplicates; labels are added in the same order as the tokens in setFlags.
        setLabels();
        setFlags();
    }
    
    public void setLabels()
    {
        m_oRas.Entry("setLabels()");
        if (super._labels.size() == 0)
        {
            super._labels.addElement(kbxResources.getString(NOTIFY));
            super._labels.addElement(kbxResources.getString(EMS));
            super._labels.addElement(kbxResources.getString(ALERT));
            super._labels.addElement(kbxResources.getString(LOG));
            super._labels.addElement(kbxResources.getString(RESET));
            super._labels.addElement(kbxResources.getString(EMS_RAW));
        }

        m_oRas.ExitVoid("setLabels()");
    }
    
    public void setFlags()
    {
        m_oRas.Entry("setFlags()");
        if (super._flags.size() == 0)
        {
            super._flags.addElement("notify");
            super._flags.addElement("ems");
            super._flags.addElement("alert");
            super._flags.addElement("log");
            super._flags.addElement("reset");
            super._flags.addElement("emsraw");
        }
        m_oRas.ExitVoid("setFlags()");
    }

    public void setCustomizedFlags(Vector selected)
    {
        m_oRas.Entry("setCustomizedFlags()--ATTR");

        // Clears any stored tokens first, so the result reflects only this selection.
        setTokens(new String []{});

        // An empty selection stores the single token "none" and clears the cached no-action and
        // default flags.
        if ( selected.size() == 0 )
        {
            addToken("none");
            _isNoAction=false;
            _isDefaultAction=false;
        }
        else if ( selected.contains( kbxResources.getString(NO_ACTION) ) )
        {
            addToken("noaction");
            _isNoAction=true;
            _isDefaultAction=false;
        }
        else if ( selected.contains( kbxResources.getString(DEFAULT_ACTION) ) )
        {
            addToken("default");
            _isNoAction=false;
            _isDefaultAction=true;
        }
        else
        {
            _isNoAction=false;
            _isDefaultAction=false;
            
            // Labels that match none of the six flag labels are ignored, so a non-empty selection
            // of unknown labels stores no token at all.
            if ( selected.contains( kbxResources.getString(NOTIFY) ) )
                addToken("notify");

            if ( selected.contains( kbxResources.getString(EMS) ) )
                addToken("ems");

            if ( selected.contains( kbxResources.getString(ALERT) ) )
                addToken("alert");

            if ( selected.contains( kbxResources.getString(LOG) ) )
                addToken("log");

            if ( selected.contains( kbxResources.getString(RESET) ) )
                addToken("reset");

            if ( selected.contains( kbxResources.getString(EMS_RAW) ) )
                addToken("emsraw");
        }

        m_oRas.ExitVoid("setCustomizedFlagss()");
    }
    
    public Vector getCustomizedFlags()
    {
        m_oRas.Entry("getCustomizedFlags()");
        Vector tokens = getVector();
        Vector returnLabels = new Vector();
        // For "noaction" or "default" the returned vector stays empty, and callers learn of these
        // choices through isNoAction or isDefaultAction. A stored "none" also gives an empty
        // vector, with both flags false.
        if ( tokens.contains("noaction") )
        {
            _isNoAction=true;
            _isDefaultAction=false;
        }
        else if ( tokens.contains("default") )
        {
            _isNoAction=false;
            _isDefaultAction=true;
        }
        else
        {
            _isNoAction=false;
            _isDefaultAction=false;
            
            if ( tokens.contains("notify") )
                returnLabels.addElement( kbxResources.getString(NOTIFY) );

            if ( tokens.contains("ems")    )
                returnLabels.addElement( kbxResources.getString(EMS)    );

            if ( tokens.contains("alert")  )
                returnLabels.addElement( kbxResources.getString(ALERT)  );

            if ( tokens.contains("log")    )
                returnLabels.addElement( kbxResources.getString(LOG)    );

            if ( tokens.contains("reset")  )
                returnLabels.addElement( kbxResources.getString(RESET)  );

            if ( tokens.contains("emsraw") )
                returnLabels.addElement( kbxResources.getString(EMS_RAW));
        }
        return (Vector)m_oRas.ExitObject("getCustomizedFlags()",returnLabels);
    }

    public boolean isNoAction()
    {
        m_oRas.Entry("isNoAction()");
        // When the token is absent, the cached value is returned as it was last set rather than
        // recomputed as false.
        if ( getVector().contains("noaction") )
        {
            _isNoAction = true;
            _isDefaultAction = false;
        }
        return m_oRas.ExitBoolean("isNoAction",_isNoAction);
    }

    public boolean isDefaultAction()
    {
        m_oRas.Entry("isDefaultAction()");
        // As in isNoAction, an absent token leaves the cached value in place.
        if ( getVector().contains("default") )
        {
            _isNoAction = false;
            _isDefaultAction = true;
        }
        return m_oRas.ExitBoolean("isDefaultAction",_isDefaultAction);
    }
    
    public void getDisplayNameValues( Vector nvPairs )
    {
        m_oRas.Entry("getDisplayNameValues()");
        // No action is tested first, matching the precedence used when tokens are written; for
        // example, the tokens {"noaction"} yield one pair that names the action flags with the
        // no-action label.
        if (isNoAction())
        {
            nvPairs.addElement(new kbxNameValuePair(
                    kbxResources.getString(ACTION_FLAGS),
                    kbxResources.getString(NO_ACTION)));
            
        }
        else if (isDefaultAction())
        {
            nvPairs.addElement(new kbxNameValuePair(
                    kbxResources.getString(ACTION_FLAGS),
                    kbxResources.getString(DEFAULT_ACTION)));
        }
        else
        {
            // Only ordinary flags reach the inherited display.
            super.getDisplayNameValues( nvPairs );
        }
        m_oRas.ExitVoid("getDisplayNameValues()");
    }       
}
