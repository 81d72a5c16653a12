/*
 * Defines an abstract plug-in that forms the root of a tab's tree and is not tied to a
 * ditspecification file. Other plug-ins are attached beneath it through associate. The DN passed
 * to initDir is what getRootDN builds its result from. A dirty flag starts true and changes only
 * through setRootDirty.
 */
package com.rallanix.roma.kbxrom.PlugIn;

import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Image;

/**
 * kbxRootPlugIn extends kbxPlugIn - this is a special case inasmuch as
 * there is no association with a ditspecification file
 */

public abstract class kbxRootPlugIn extends kbxPlugIn {

    /**
     * Set only by initDir, so it stays null until initDir runs; getRootDN builds its DN from it.
     */
    private String m_strBaseDN;

    /**
     * kbxRootPlugIn - constructor
     *
     * Root plugins are rooted at a known DN.
     *
     * @param String[] strAttributeTypes
     * @param java.awt.Image imTitle
     * @param String strBaseDN
     */

    public kbxRootPlugIn(final String[] strAttributeTypes,
                         final Image imTitle,
                         final String strBaseDN) {
        // An empty array goes to the superclass as the second argument, while the base DN is still
        // handed on.
        super(strAttributeTypes,new String[0],imTitle,strBaseDN);
        m_oRas.InOutVoid("kbxRootPlugIn");
    }

    public kbxNameValuePair[] getDisplayNameValue( )    {
        m_oRas.Entry("getDisplayNameValue()");
        kbxNameValuePair[] anvpDisplayNameValues = new kbxNameValuePair[1];
        // Exactly one pair is shown: the plug-in title, under the label "Name".
        anvpDisplayNameValues[0] = new kbxNameValuePair("Name",getTitle());
        return (kbxNameValuePair[]) m_oRas.ExitObjectArray("getDisplayNameValue()",
            anvpDisplayNameValues);
    }

    public kbxDistinguishedName getRootDN() {
        // A new DN object is built from the stored base DN on each call.
        return new kbxDistinguishedName(m_strBaseDN);
    }

    public void initDir(kbxDirInterface oLdap,
        String strTopDN) {
        m_oRas.Entry("initDir");
        // strTopDN replaces the stored base DN; oLdap is not used here.
        m_strBaseDN = strTopDN;
        m_bHasRootDN=true;
        m_oRas.ExitVoid("initDir");
    }

    public void associate(kbxPlugIn pi)  {
        addTreeChild(pi);
    }

    public boolean isTabRoot()  {
        return true;
    }

    public boolean isRootDirty()    {
        return m_bDirty;
    }

    public void setRootDirty(boolean bDirty)   {
        m_bDirty = bDirty;
    }

    /**
     * Starts true, so a new root reports dirty until setRootDirty(false) is called.
     */
    private boolean m_bDirty = true;
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxRootPlugIn");

}
