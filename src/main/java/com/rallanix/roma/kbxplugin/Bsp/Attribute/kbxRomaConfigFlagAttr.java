/*
 * Maps between six display labels, read from resources by key, and six fixed token strings stored
 * on an inherited flag attribute. The constructor fills the inherited label and flag lists once
 * the superclass constructor has run. setRomaConfigFlags turns a selection of labels into tokens
 * and replaces any earlier tokens, while getRomaConfigFlags turns the current tokens back into
 * labels. Both lists keep the same position order: name, type, queue, component, service, node.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxFlagAttr;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

public class kbxRomaConfigFlagAttr extends kbxFlagAttr
{
    // Constructors
    public kbxRomaConfigFlagAttr(String friendly,
                                 String name,
                                 String title)
    {
        super(friendly, name, title);
        setLabels();
        setFlags();
    }

    public void setLabels()
    {
    	m_oRas.Entry("setLabels()");
        // Entries are added only while the list is empty, so calling this again after the
        // constructor adds nothing; the order here must stay aligned with the token order in
        // setFlags.
        if (_labels.size() == 0)
        {
            _labels.addElement(kbxResources.getString(NAME));
            _labels.addElement(kbxResources.getString(TYPE));
            _labels.addElement(kbxResources.getString(APP_QUEUE));
            _labels.addElement(kbxResources.getString(COMPONENT));
            _labels.addElement(kbxResources.getString(SERVICE));
            _labels.addElement(kbxResources.getString(NODE));
        }
    	m_oRas.ExitVoid("setLabels()");
    }

    public void setFlags()
    {
    	m_oRas.Entry("setFlags()");
        // Guarded like setLabels, so repeat calls leave the six tokens unduplicated.
        if (_flags.size() == 0)
        {
            _flags.addElement("name");
            _flags.addElement("type");
            _flags.addElement("queue");
            _flags.addElement("component");
            _flags.addElement("service");
            _flags.addElement("node");
        }
    	m_oRas.ExitVoid("setFlags()");
    }

    public void setRomaConfigFlags(Vector selected)
    {
    	m_oRas.Entry("setRomaConfigFlags()");
        // Setting an empty token array first makes this method replace the earlier tokens instead
        // of adding to them.
        String[] t = new String[0];
        setTokens(t);
        if (selected.size() != 0)
        {
            // Matching is by the resource text, not the key, so the Vector must hold strings equal
            // to kbxResources.getString results; for example, a selection holding the TYPE and
            // NODE labels yields the tokens "type" then "node".
            if (selected.contains(kbxResources.getString(NAME)))
            {
                addToken("name");
            }
            if (selected.contains(kbxResources.getString(TYPE)))
            {
                addToken("type");
            }
            if (selected.contains(kbxResources.getString(APP_QUEUE)))
            {
                addToken("queue");
            }
            if (selected.contains(kbxResources.getString(COMPONENT)))
            {
                addToken("component");
            }
            if (selected.contains(kbxResources.getString(SERVICE)))
            {
                addToken("service");
            }
            if (selected.contains(kbxResources.getString(NODE)))
            {
                addToken("node");
            }
        }

        // Default to "none" unless at least one parameter is set
        else
        {
            addToken("none");
        }
    	m_oRas.ExitVoid("setRomaConfigFlags()");
    }

    public Vector getRomaConfigFlags()
    {
    	m_oRas.Entry("getRomaConfigFlags()");
        // The output follows the fixed order below whatever order the tokens are in, and the
        // "none" token has no label, so it produces an empty Vector.
        Vector tokens = getVector();
        Vector flagLabels = new Vector();
        if (tokens.contains("name"))
        {
            flagLabels.addElement(kbxResources.getString(NAME));
        }
        if (tokens.contains("type"))
        {
            flagLabels.addElement(kbxResources.getString(TYPE));
        }
        if (tokens.contains("queue"))
        {
            flagLabels.addElement(kbxResources.getString(APP_QUEUE));
        }
        if (tokens.contains("component"))
        {
            flagLabels.addElement(kbxResources.getString(COMPONENT));
        }
        if (tokens.contains("service"))
        {
            flagLabels.addElement(kbxResources.getString(SERVICE));
        }
        if (tokens.contains("node"))
        {
            flagLabels.addElement(kbxResources.getString(NODE));
        }
        return (Vector)m_oRas.ExitObject("getRomaConfigFlags()", flagLabels);
    }

    // Constants
    public static final String CLASSID = "1RCFAtt";
    /**
     * Each resource key is CLASSID plus the position index, so NAME is "1RCFAtt0" and NODE is
     * "1RCFAtt5".
     */
    public static final String NAME = CLASSID + "0";
    public static final String TYPE = CLASSID + "1";
    public static final String APP_QUEUE = CLASSID + "2";
    public static final String COMPONENT = CLASSID + "3";
    public static final String SERVICE = CLASSID + "4";
    public static final String NODE = CLASSID + "5";
    
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxRomaConfigFlagAttr");
}
