/*
 * Edits the token arrays of a mask attribute and an options attribute as a pair;
 * kbxResponseOptionsAttr reads both arrays to decide each choice. setValue maps a per-flag choice
 * onto the two arrays. Always Use puts the token in both arrays and Never Use puts it only in the
 * mask. Let Application Decide or a blank value takes it out of both. Each token edit reads the
 * array with getTokens, rebuilds it and writes it back with setTokens.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxTokenizedStringAttr;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.util.Vector;

/**
 * Keeps the mask and options attributes of a set of response options
 * and edits their tokens together.
 */
public class kbxResponseOptionsHolder {
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxResponseOptionsHolder");
    public static final String CLASSID = "kbxResponseOptionsHolder";


    private kbxTokenizedStringAttr _mask = null;
    private kbxResponseOptionsAttr _opts = null;

    /**
     * The options attribute must be created before the holder, and from here on it reads and
     * writes through this holder.
     */
    public kbxResponseOptionsHolder(kbxTokenizedStringAttr p_oMask, kbxResponseOptionsAttr p_oOpts) {
        m_oRas.Entry("kbxResponseOptionsHolder()");
        _mask = p_oMask;
        _opts = p_oOpts;
        _opts.setHolder(this);
        m_oRas.ExitVoid("kbxResponseOptionsHolder()");
        return;
    }

    /**
     * Sets the value.
     */
    public void setValue(String what, String value) {
        m_oRas.Entry("setValue()");

        // The token none is added to both arrays whatever value is passed; what must be non-null.
        if(what.equals("none")) {
            addToken(_mask, what);
            addToken(_opts, what);
        } else {
            if (kbxStringEdits.isStringNullOrSpace(value)) {
                removeToken(_mask, what);
                removeToken(_opts, what);
            } else if (value.equals("Always Use")) {
                addToken(_mask, what);
                addToken(_opts, what);
            } else if (value.equals("Never Use")) {
                addToken(_mask, what);
                removeToken(_opts, what);
            } else if (value.equals("Let Application Decide")) {
                removeToken(_mask, what);
                removeToken(_opts, what);
            }
        }
        m_oRas.ExitVoid("setValue()");
        return;
    }

    /**
     * Returns the mask.
     *
     * @return                      the mask attribute
     */
    public final kbxTokenizedStringAttr getMask() {
        return _mask;
    }

    /**
     * Returns the options.
     *
     * @return                      the options attribute
     */
    public final kbxResponseOptionsAttr getOpts() {
        return _opts;
    }

    /**
     * Removes the token.
     *
     */
    public void removeToken(kbxTokenizedStringAttr attr, String token) {
        m_oRas.Entry("removeToken()");

        Vector v = new Vector();
        String[] tokens = attr.getTokens();

        // Drops every copy of the token and keeps the rest in order; an absent token leaves the
        // array's contents the same.
        for(int i = 0; i < tokens.length; ++i) {
            if(tokens[i].equals(token) == false) {
                v.addElement(tokens[i]);
            }
        }

        String[] str = new String[v.size()];

        v.copyInto(str);

        attr.setTokens(str);
        m_oRas.ExitVoid("removeToken()");
        return;
    }

    /**
     * Adds the token.
     *
     */
    public void addToken(kbxTokenizedStringAttr attr, String token) {
        m_oRas.Entry("addToken()");

        Vector v = new Vector();
        String[] tokens = attr.getTokens();
        boolean contains = false;

        // Copies all existing tokens in order, duplicates included, and appends the token only if
        // no copy was found. Example: [msgid, wait] stays as it is when adding wait, and becomes
        // [msgid, wait, signal] when adding signal.
        for(int i = 0; i < tokens.length; ++i) {
            v.addElement(tokens[i]);

            if(tokens[i].equals(token)) {
                contains = true;
            }
        }

        if(contains == false) {
            v.addElement(token);
        }

        String[] str = new String[v.size()];

        v.copyInto(str);

        attr.setTokens(str);
        m_oRas.ExitVoid("addToken()");
        return;
    }

    /**
     * Removes all tokens.
     *
     */
    public void removeAllTokens(kbxTokenizedStringAttr attr) {

        m_oRas.Entry("removeAllTokens()");
        attr.setTokens(new String[0]);
        m_oRas.ExitVoid("removeAllTokens()");
        return;
    }

    /**
     * Returns the value as a <code>Vector</code>.
     *
     * @return                      the attribute as a <code>Vector</code>
     */
    public Vector getVector(kbxTokenizedStringAttr attr) {
        m_oRas.Entry("getVector()");
        String[] tokens = attr.getTokens();
        // A new Vector is filled on each call, so adding to or removing from it leaves the
        // attribute unchanged. Changes go through addToken and removeToken.
        Vector v = new Vector();

        for(int i = 0; i < tokens.length; ++i) {
            v.addElement(tokens[i]);
        }
        return v;
    }

}
