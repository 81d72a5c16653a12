package com.rallanix.roma.kbxplugin.Fsa;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

/**
 * References an object that contains references
 * to the plug in for an FSA configuration stanza
 * in the directory.
 * This class is inherited by "stanza plugin" classes.
 *
 */
public abstract class kbxFsaStanzaPlugIn extends kbxStanzaPlugIn
{
 /**
  * Constructs kbxFsaStanzaPlugIn.
  *
  * @param arrayStanzaNames Array of stanza names.
  * @param imageCollapsed Icon when collapsed.
  * @param arrayMessageCatalog Array of message catalog names.
  * @param messagePrefix Message prefix
  * @param arrayStrStanzaToolTips Array of stanza tool tips.
  * @param stanzaChildrenHelpIds Array of help IDs.
  * @param helpID Help ID.
  * @param imageExpanded Icon when expanded.
  */
    public kbxFsaStanzaPlugIn(
        String[] arrayStanzaNames,
        Image imageCollapsed,
        String[] arrayMessageCatalog,
        String messagePrefix,
        String[] arrayStrStanzaToolTips,
        String[] stanzaChildrenHelpIds,
        String helpID,
        Image imageExpanded )
    {
        super( arrayStanzaNames, imageCollapsed, arrayMessageCatalog,
            messagePrefix, arrayStrStanzaToolTips, stanzaChildrenHelpIds,
            helpID, imageExpanded );

        m_oRas.InOutVoid( "kbxFsaStanzaPlugIn()" );
    }


 /**
  * Delete the stanza specified by dnStanza and all its sub-stanzas.
  *
  * @param dnStanza DN of stanza to delete.
  *
  * @exception kbxRomException ROMA specific non-LDAP exceptions.
  */
    public void delete( kbxDistinguishedName dnStanza )
        throws kbxRomException
    {
        m_oRas.Entry("delete");
        super.delete(dnStanza);
        m_oRas.ExitVoid("delete");
    }


 /**
  * Copy children (specified by sourcePaths) to targetPaths.
  *
  * @param sourcePaths Stanza paths to be copied.
  * @param targetPaths Stanza paths to copied to.
  */
    public void copyChildren(
        kbxDistinguishedName[] sourcePaths,
        kbxDistinguishedName[] targetPaths )
        throws kbxLDAPexception
    {
        kbxStanza stanzaChild;
        // Paths are paired by index, so targetPaths must be at least as long as sourcePaths. An
        // exception stops the loop, and entries already added at their targets stay in place.
        for ( int n=0; n<sourcePaths.length; n++ ) {
            stanzaChild = getStanza(sourcePaths[n]);
            // The entry is read while the stanza still has its source DN; reading after setDN
            // would address the target instead.
            m_oDir.get(stanzaChild);
            stanzaChild.setDN(targetPaths[n].toString());
            // The source entry is left as it is, so this copies rather than moves.
            m_oDir.add(stanzaChild);
        }
    }


 /**
  * Returns a list of names of the children of the given stanza.
  *
  * @param dnSource Source of stanza move.
  * @param dnTarget Target of stanza move.
  * @param dnStanza "DN" of stanza.
  * @param desc Description.
  * @return Names of the children to move.
  * @exception kbxRomException
  */
    public String[] getChildrenMoveList(
        kbxDistinguishedName dnSource,
        kbxDistinguishedName dnTarget,
        kbxDistinguishedName dnStanza,
        String desc )
        throws kbxRomException
    {
        kbxStanza stanzaMove = getStanza(dnStanza);
        String[] siblingStanzaCNs = null;
        try {
            // -- Instantiate the stanza object and call
            // m_oDir.list() to get a list of all of its children.
            siblingStanzaCNs = m_oDir.list(stanzaMove);
        }
        catch ( kbxLDAPexception ldapex ) {
            // Return code 83 is tolerated: the method then returns null instead of throwing, so
            // callers must handle a null list. Any other code is rethrown with the source DN in
            // the message.
            if ( ldapex.getReturnCode() != kbxLDAPexception.RC_LDAP_SEARCH_FAILURE )
                kbxRomException.rasThrow( m_oRas, "rename", ldapex,
                    kbxResources.getString("kbxErrMsg125")+
                    dnSource.toString() );
        }
        return siblingStanzaCNs;
    }


 /**
  * Create new dns for all dns in dnSource.
  *
  * @param cnDescendants Name(s) of children to move.
  * @param dnSource Source of stanza move.
  * @param dnTarget Target of stanza move.
  * @return New list of names and data of parent stanzas and children to move.
  */
    public kbxDistinguishedName[] createDN_List(
        String[] cnDescendants,
        String dnSource,
        kbxDistinguishedName dnTarget )
    {
        // -- Create the new DN list
        kbxDistinguishedName dnTemplate =
            new kbxDistinguishedName(dnTarget.toString());
        // There is one target per descendant name; an empty name array yields an empty result.
        kbxDistinguishedName[] targetPaths =
            new kbxDistinguishedName[cnDescendants.length];
        for ( int n=0; n<cnDescendants.length; n++ ) {
            // -- The root dn is dnTarget, with the cn of each descendant.
            dnTemplate.setCnName(cnDescendants[n]);
            // A new object is built each pass. Storing dnTemplate itself would make every entry
            // the same object, holding only the last cn.
            targetPaths[n] = new kbxDistinguishedName(dnTemplate);
        }
        return targetPaths;
    }


    public kbxDistinguishedName getGlobalNamespace()
    {
        m_oRas.Entry("getGlobalNamespace");
        kbxDistinguishedName dnGlobal = m_oDir.getPartition();
        // The global namespace is the directory partition with a leading csa domain component;
        // verifySeed checks the same DN.
        dnGlobal.insertDCFront("csa");
        return (kbxDistinguishedName)m_oRas.ExitObject("getGlobalNamespace",dnGlobal);
    }

    void addFsaDomain( kbxDistinguishedName domain )
    throws kbxLDAPexception
    {
        m_oRas.Entry("addFsaDomain");
        // Create the domain and its GatewayConfiguration subtree
        kbxDistinguishedName dnLvl = new kbxDistinguishedName(domain);
        // Parents are created before their children, since LDAP needs a parent entry to exist
        // before a child can be added under it.
        m_oDir.addDomain(dnLvl);
        try {
            dnLvl.insertDCFront("GatewayConfiguration");
            m_oDir.addDomain(dnLvl);
            try {
                // dnLvl is reused for each level, so each catch traces the DN whose creation was
                // being attempted.
                dnLvl.replaceDC("ToMessagePartner",1);
                m_oDir.addDomain(dnLvl);
                try {
                    dnLvl.replaceDC("FromMessagePartner",1);
                    m_oDir.addDomain(dnLvl);
                }
                catch( kbxLDAPexception ldapex ) {
                    // A failure here also passes through both enclosing catches, so one failure is
                    // traced up to three times. Levels already created are not removed.
                    m_oRas.PrintString("Failed to create "+dnLvl.toString());
                    throw ldapex;
                }
            }
            catch( kbxLDAPexception ldapex ) {
                m_oRas.PrintString("Failed to create "+dnLvl.toString());
                throw ldapex;
            }
        }
        catch( kbxLDAPexception ldapex ) {
            m_oRas.PrintString("Failed to create "+dnLvl.toString());
            throw ldapex;
        }
        m_oRas.ExitVoid("addFsaDomain");
    }

    void removeFsaDomain( kbxDistinguishedName domain )
    throws kbxLDAPexception
    {
        m_oRas.Entry("removeFsaDomain");
        // Remove the domain subtree
        kbxDistinguishedName dnLvl = new kbxDistinguishedName(domain);
        m_oDir.removeBranch(dnLvl,"domain");
        m_oRas.ExitVoid("removeFsaDomain");
    }

    String[] listFsaDomain( kbxDistinguishedName domain )
    throws kbxLDAPexception
    {
        m_oRas.Entry("listFsaDomain");
        String[] rtnNames = m_oDir.listDomain(domain);
        return (String[])m_oRas.ExitObjectArray("listFsaDomain",rtnNames);
    }


 /**
  * Verifies that the "seed" stanza this plug in is responsible for exists.
  * If it doesn't an error message is built and put on the log parameter.
  *
  * @param log   Error messages are written to.
  */
    protected void verifySeed( kbxLog log )
    {
        m_oRas.Entry("verifySeed");
        kbxDistinguishedName dn = m_oDir.getPartition();
        dn.insertDCFront("csa");
        try {
            // The seed counts as missing only when exists() throws. The error goes on the log with
            // the plugin title and the checked DN, and the method itself never throws.
            m_oDir.exists(dn, "domain");
        }
        catch ( kbxLDAPexception ex ) {
            log.addElement( kbxLog.SEV_WARNING,
                kbxResources.getString("ROM.ERR00000R",
                    getTitle(), dn.toString() )
            );
            m_oRas.PrintString(ex);
        }

        m_oRas.ExitVoid("verifySeed");
    }



    /**
     * This is static, so it exists before any constructor runs and the constructor can trace
     * through it.
     */
    private static kbxRasTrace m_oRas =
        new kbxRasTrace( "kbxFsaStanzaPlugIn" );
}
