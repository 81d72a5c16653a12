/*
 * Defines an abstract free-form directory stanza bound to the stanza plug-in that owns it. The
 * parent plug-in supplies the object class shown first in the display, the child object classes,
 * directory access and the factory that runEdits uses. Child lookup, removal and renaming do
 * nothing here and return an empty array or false, so runEdits checks no children unless a
 * subclass overrides getChildren. After dispose clears the parent link, methods that use the
 * parent throw NullPointerException.
 */
package com.rallanix.roma.kbxrom.PlugIn;

import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 * kbxStanza extends kbxFreeFormStanza - special case for plugin families
 */

public abstract class kbxStanza extends kbxFreeFormStanza {

    /**
     * The DN goes to the superclass; the parent is kept for display and edit checks.
     */
    public kbxStanza(kbxStanzaPlugIn oParentPlugIn,
                     String strDN)  {
        super(strDN);
        m_oRas.Entry("kbxStanza(kbxStanzaPlugIn,String)");
        m_oParentPlugIn = oParentPlugIn;
        m_oRas.ExitVoid("kbxStanza(kbxStanzaPlugIn,String)");
    }

    public kbxStanza(kbxStanzaPlugIn oParentPlugIn,
                     String strDN,
                     String strOC)  {
        // Same as the two-argument form, but the object class is also passed to the superclass.
        super(strDN,strOC);
        m_oRas.Entry("kbxStanza(kbxStanzaPlugIn,String,String)");
        m_oParentPlugIn = oParentPlugIn;
        m_oRas.ExitVoid("kbxStanza(kbxStanzaPlugIn,String,String)");
    }

    public void dispose( ) {
        m_oRas.EntryID(this,"dispose");
        // The parent is cleared before the superclass dispose runs; afterwards getPlugIn returns
        // null.
        m_oParentPlugIn=null;
        super.dispose();
        m_oRas.ExitVoid("dispose");
    }

    /**
     * getDisplayNameValue - collects the object class, common name, DN and
     * all non-hidden attributes of the stanza
     *
     * @param None
     * @return kbxNameValuePair[] containing each of the name-value pairs for the
     *   stanza
     */
    public kbxNameValuePair[] getDisplayNameValue( ) {
        // Capacity is the attribute count plus three fixed rows and grows by ten; 5 attributes
        // give room for 8 pairs.
        java.util.Vector vNames = new java.util.Vector(getNumberOfAttrs()+3,10);

        // always show the object class
        vNames.addElement(new kbxNameValuePair("ObjectClass",m_oParentPlugIn.getLdapObjectClassName()));

        // always show the common name and DN
        kbxDistinguishedName dnDN = new kbxDistinguishedName(getDN());
        // The common name is parsed from this stanza's own DN, not read from an attribute.
        vNames.addElement(new kbxNameValuePair("Common Name",dnDN.getCnName()));
        vNames.addElement(new kbxNameValuePair("Distinguished Name",dnDN.toString()));

        Vector vAttrs = getAllAttributes();
        int iMax = vAttrs.size();
        for (int i=0; i<iMax; i++)  {
            kbxLDAPAttribute oNext = (kbxLDAPAttribute) vAttrs.elementAt(i);
            // Hidden attributes are skipped; each visible one appends its own pairs to vNames, so
            // one attribute may add several rows.
            if (!oNext.isHidden()) {
                oNext.getDisplayNameValues(vNames);
            }
        }
        kbxNameValuePair[] oResults = new kbxNameValuePair[vNames.size()];
        vNames.copyInto(oResults);
        return oResults;
    }

    /**
     * getChildren
     *   not valid for a free-form stanza
     */
    public kbxDistinguishedName[] getChildren(final String strChildObjectClass)
    throws kbxRomException {
        // An empty array is returned instead of null, so runEdits loops zero times over the
        // children.
        return new kbxDistinguishedName[0];
    }

    /**
     * removeChild
     *  not valid for stanza - possibly valid for plugin of this type
     */
    public void removeChild(final String strChildLdapOC,
                            final kbxDistinguishedName dnChild,
                            final int iMustBeZero) {
        // Only a trace entry is written; nothing is removed.
        m_oRas.InOutVoid("removeChild");
    }

    public boolean removeReference(String strChildOC,
                                   kbxDistinguishedName dnChild)
    throws kbxLDAPexception {
        // Always false: no reference is removed at this level.
        return false;
    }

    public boolean renameReference(String strAttributeName,
                                   kbxDistinguishedName dnOldDN,
                                   kbxDistinguishedName dnNewDN)
    throws kbxLDAPexception {
        // Always false: no reference is renamed at this level.
        return false;
    }

    public kbxStanzaPlugIn getPlugIn() {
        return m_oParentPlugIn;
    }

    public void autoGen(kbxAutoGenInitializer oCritHint)
    throws kbxRomException {
        // Looks up the attribute named by the hint and passes the hint's initializer to it.
        findAttribute(oCritHint.getName()).autoGen(oCritHint.getInitializer());
    }

    /**
     * runEdits - selectively run editing checks on the stanza -
     *
     * @param kbxLog oLog - hook for logging
     */
    public void runEdits(kbxLog oLog)   {
        String[] strValues;
        // load all of the names of possible children
        strValues = m_oParentPlugIn.getStanzaChildren();
        kbxDirInterface oRegDir = m_oParentPlugIn.getDir();
        kbxPlugInFactory oPlugInFactory = m_oParentPlugIn.getFactory();

        // For each child object class the parent allows, the loop finds that class's plug-in,
        // lists this stanza's children of that class and checks each one in the directory.
        for (int i=0; i<strValues.length; i++)  {
            try {
                kbxStanzaPlugIn pi = oPlugInFactory.getStanzaPlugInByOC(strValues[i]);
                kbxDistinguishedName[] dnChildren = getChildren(strValues[i]);
                for (int j=0; j<dnChildren.length; j++) {
                    try {
                        // A failing check surfaces as kbxLDAPexception and is logged with the
                        // parent title, this DN, the child plug-in title and the child DN; then
                        // the next child is checked.
                        oRegDir.exists(dnChildren[j],pi.getLdapObjectClassName());
                        // no further edits needed
                    } catch (kbxLDAPexception ldape) {
                        oLog.addElement(kbxLog.SEV_ERROR,
                            kbxResources.getString("ROM.EXC00000F",
                                m_oParentPlugIn.getTitle(),
                                getDN(),pi.getTitle(),
                                dnChildren[j].toString()));
                    }
                }
            } catch (kbxRomException re1)   {
                // A failure for one object class is logged and the loop moves on to the next
                // class, so one bad class does not end the edits.
                m_oRas.PrintString(re1);
                oLog.addElement(kbxLog.SEV_ERROR,re1);
            } catch (Throwable t1) {
                // Catching Throwable also logs runtime errors for a class instead of letting them
                // stop the loop.
                m_oRas.PrintThrowable(t1);
                oLog.addElement(kbxLog.SEV_ERROR,t1);
            }
        } // end of cycling through the possible children
    }

    /**
     * Protected so subclasses can reach the owning plug-in directly.
     */
    protected kbxStanzaPlugIn m_oParentPlugIn;
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxStanza");
}
