/*
 * Handles the directory side of master stanzas: delete removes a branch, rename checks the new cn
 * and moves the subtree, and pasteAction copies a subtree under a target using the first cn not
 * yet taken. After a successful copy, pasteAction calls the empty modifyTarget hook, which
 * subclasses can override to adjust the copy.
 */
package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

public abstract class kbxNcMasterStanzaPlugIn extends kbxNcStanzaPlugIn
{
    public kbxNcMasterStanzaPlugIn(final String[] aSupportedParents, final Image oImage, final String[] aSupportedChildren,
                                   final String ldapObjectClassName, final String[] aSupportedFixedChildren,
                                   final String[] aSupportedFixedParents, final String instanceDescription,
                                   final Image treeInstanceImage)
    {
        super(aSupportedParents, oImage, aSupportedChildren, ldapObjectClassName, aSupportedFixedChildren,
              aSupportedFixedParents, instanceDescription, treeInstanceImage);

        m_Ras.InOutVoid("kbxNcMasterStanzaPlugIn");
    }

    public void delete(final kbxDistinguishedName stanzaDN) throws kbxRomException
    {
        m_Ras.Entry("delete");

        m_oDir.removeBranch(stanzaDN, getLdapObjectClassName());

        m_Ras.ExitVoid("delete");
    }

    public boolean rename(final kbxDistinguishedName currentName, final kbxDistinguishedName newName,
                          final kbxTreeNode oTreeNode) throws kbxRomException
    {
        m_Ras.Entry("rename");

        boolean moved = false;
        try
        {
            // Only the cn parts reach validateRename; when it refuses, an error dialog is shown
            // and false is returned without touching the directory.
            if (validateRename(currentName.getCnName(), newName.getCnName()))
            {
                m_oDir.treeMove(currentName, newName, getLdapObjectClassName());
                moved = true;
            }
            else
            {
                kbxUtility.showError(getRenameErrorMsg());
            }
        }
        catch (final kbxLDAPexception exp)
        {
            // An LDAP failure during the move goes through rasThrow with a message ending in the
            // current DN.
            kbxRomException.rasThrow(m_Ras, "rename", exp, kbxResources.getString("kbxErrMsg125") + currentName.toString());
        }

        return m_Ras.ExitBoolean("rename", moved);
    }

    /**
     * Called by pasteAction on the new copy; an override that throws kbxRomException makes the
     * paste show the error dialog and return an empty DN.
     */
    public void modifyTarget(final kbxDistinguishedName targetDN) throws kbxRomException
    {
    }

    protected kbxDistinguishedName pasteAction(final kbxDistinguishedName sourceDN, final kbxGuiInfo oGuiInfo,
                                               final kbxStanza oStanza, kbxDistinguishedName targetDN)
    {
        m_Ras.Entry("pasteAction");
        final kbxDistinguishedName oldDN = new kbxDistinguishedName(sourceDN);
        final String oldCnName = oldDN.getCnName();
        // targetDN is edited in place, so pasting cn=A onto parent P first tries cn=A under P.
        targetDN.insertCNFront(oldCnName);

        final int MAX_COPIES = 1000;

        // true once a target name has been found that does not exist yet
        boolean found = false;
        int copies = 0;
        // Stops once a free name turns up or copies reaches MAX_COPIES; in the second case found
        // is still false and nothing is copied.
        do
        {
            try
            {
                // exists reports a free name by throwing kbxLDAPexception, and a normal return
                // means the name is taken, so the cn becomes generateNewName(oldCnName, 1), then
                // 2, and so on.
                m_oDir.exists(targetDN, getLdapObjectClassName());
                found = false;
                copies++;
                targetDN.setCnName(generateNewName(oldCnName, copies));
            }
            catch (final kbxLDAPexception exp)
            {
                found = true;
            }
        }
        while (found == false && copies < MAX_COPIES);

        if (found)
        {
            try
            {
                m_oDir.treeCopy(oldDN, targetDN, getLdapObjectClassName());
                modifyTarget(targetDN);
            }
            catch (final kbxRomException exp)
            {
                final String msg0 = kbxResources.getString("CmdText0D");
                final String msg1 = kbxResources.getString("kbxErrMsg244") + ":\n" + oStanza.getDistinguishedName().toString();
                final String msg2 = kbxResources.getString("kbxErrMsg162")
                    + exp.getMessage() + "\n";
                kbxUtility.showErrorMore(msg0, msg1, msg2);

                // A failed copy or modifyTarget gives the same empty DN as running out of names.
                targetDN = new kbxDistinguishedName("");
            }
        }
        else
        {
            targetDN = new kbxDistinguishedName("");
        }

        m_Ras.ExitObject("pasteAction", targetDN);
        return targetDN;
    }

    private static kbxRasTrace m_Ras = new kbxRasTrace("kbxNcMasterStanzaPlugIn");
}
