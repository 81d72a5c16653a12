package com.rallanix.roma.kbxplugin.Nc.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/** This class handles the intricacies of a generic SubStanza within a
    StanzaAttribute.    Basically the representation of a stanza within a
    stanza.
 *
 * 
 */
public abstract class kbxNcSubStanzaAttr extends kbxLDAPAttribute implements kbxNcConstantPool
{
    /**
        Constructor.  Nothing really too fancy, just sets up the diff variables.
        @param stanzaAttrName Name of attribute, purely informational
        @param oParentPlugIn PlugIn of parent, usually NcStanzaPlugIn
        @param oParentDN DN of the parent stanza
        @param subStanzaPlugInName the plugin in which to get the stanza, must
            extend subStanza
    */
    public kbxNcSubStanzaAttr(String stanzaAttrName, kbxStanzaPlugIn oParentPlugIn, kbxDistinguishedName
        oParentDN, String subStanzaPlugInName)
    {
        // Any lookup failure below is logged and rethrown unchecked, so no object is built with
        // m_oSubStanzaPlugIn or m_oSubStanza unset; subclasses cast m_oSubStanza as soon as this returns.
        super(stanzaAttrName);
        m_oParentPlugIn = oParentPlugIn;
        m_oParentDN = oParentDN;
        try
        {
            m_oSubStanzaPlugIn = m_oParentPlugIn.getFactory().getStanzaPlugIn(subStanzaPlugInName);

            // The child DN is built from the parent DN and this attribute's name.
            kbxDistinguishedName dn = new kbxDistinguishedName(oParentDN.toString(), stanzaAttrName);

            m_oSubStanza = (kbxDirEntry)m_oSubStanzaPlugIn.getStanza(dn);
        }
        catch (kbxRomException oExc)
        {
            String strMsg = kbxResources.getString("NC.ERR00NCE7", subStanzaPlugInName) +
                kbxResources.getString("NC.ERR00NCE8", oExc.getMessage());
            m_Ras.PrintExceptionString(strMsg);
            throw new IllegalStateException(strMsg, oExc);
        }

    }

    /**
       Assigns the substanza a DN built from the given stanza's DN with the
       substanza's CN put in front.
       @param oDirEntry Stanza/Attribute you want to make sure has the DN
       correctly formatted.
       @see com.rallanix.roma.kbxrom.PlugIn.kbxStanza#getDistinguishedName
       @see com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName#insertCNFront
    */
    public void setDNPath(kbxStanza oDirEntry)
    {
        kbxDistinguishedName oDirEntryDN = oDirEntry.getDistinguishedName();

        // Only the substanza's CN is kept; the rest of its DN comes from the given stanza's DN.
        oDirEntryDN.insertCNFront(m_oSubStanza.getDistinguishedName().getCnName());

        // this resets the cpp DistinguishedName and getDistinguishedName.
        m_oSubStanza.setDistinguishedName(oDirEntryDN);
    }

    /**
        sets the commit state to false
        @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#commit
        @see com.rallanix.roma.kbxui.PlugIn.kbxUiStanzaAttribute#suspendUntilCommit
    */
    public void suspendUntilCommit()
    {
        // While false, movingJavaValuesToCpp writes nothing, so edits are held until commit().
        m_bCommitState = false;
    }

    /**
         sets the commit state to true and makes sure values are copied
        into the Cpp object
        @see com.rallanix.roma.kbxplugin.NC.Attribute.kbxNcSubStanzaAttr#suspendUntilCommit
        @see com.rallanix.roma.kbxui.PlugIn.kbxUiStanzaAttribute#commit
    */
    public void commit()
    {
        // The flag must be set before the write, which does nothing while the flag is false.
        m_bCommitState = true;
        movingJavaValuesToCpp();
    }

    /**  removes the substanza from the directory; makes a call to
        m_oSubStanzaPlugIn.getDir().remove(m_oSubStanza)
        @throws kbxLDAPexception thrown within the remove
        @see kbxNcSubStanzaAttr#m_oSubStanza
        @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#m_oSubStanzaPlugIn
        @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#m_oSubStanza
    */
    public void removeStanza() throws kbxLDAPexception
    {
        kbxDirInterface      oDir;

        oDir = m_oSubStanzaPlugIn.getDir();
        try
        {
            oDir.remove(m_oSubStanza);
        }
        catch (kbxLDAPexception exception)
        {
            // 32 is the LDAP "no such object" reason
            if (!exception.isLdapReason(kbxLDAPexception.LDAP_NO_SUCH_OBJECT))
            {                                        // Ignore this exception. The PlugIn/Factory tossed it.

                // it must have already been deleted previously!

                throw(exception);
            }
        }
    }

    /** sets the default value of the attribute.
    * @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#setDefaults
    */
    protected void setDefaults()
    {
    }

    /** check to make sure the Stanza Attr really has data, this
    * check will tie into the setDefaults
    * @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#setDefaults
    */
    protected boolean isThereData()
    {
        // Base default: always report data, so commits always save. Subclasses override this
        // together with setDefaults.
        return true;
    }

    /** copies the C++ values into the java attributes.    We
    * will display only the first object
    * @see com.rallanix.roma.kbxrom.PlugIn.kbxStanza#getDistinguishedNameArray
    * @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#setDefaults
    * @see com.rallanix.roma.kbxut.Cpp.kbxKQDir#get
    * @see com.rallanix.roma.kbxut.Cpp.kbxKQException#getLDAPException
    * @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#m_oSubStanzaPlugIn
    * @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#getDir()
    * @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#m_oSubStanza
    * @param[in] strArray the moved around, and cleaned up attr values from TopologyNcSapi
    */
    protected void newCppValues(String[] strArray)
    {
        // start by creating the DistinguishedName and then reading the
        // object into Java
        kbxDistinguishedName[] dnArray = m_oSubStanzaPlugIn.list(m_oParentDN);

        Object                 oCppObj = null;

        try
        {
            // Zero listed entries resets to defaults, one is read, and more than one reads the
            // first and deletes the rest.
            switch (dnArray.length)
            {
                case 0:
                    setDefaults();
                    break;
                case 1:
                    {
                        kbxDirInterface oDir = m_oSubStanzaPlugIn.getDir();

                        // The DN must be set before get, since get reads the entry the substanza's
                        // DN names.
                        m_oSubStanza.setDistinguishedName(dnArray[0]);
                        oDir.get(m_oSubStanza);

                        break;
                    }

                default:

                    // remove multiple objects, too many!
                {
                    kbxDirInterface oDir = m_oSubStanzaPlugIn.getDir();

                    m_oSubStanza.setDistinguishedName(dnArray[0]);
                    oDir.get(m_oSubStanza);
                    // Indexes 1 to length-1 are deleted; the entry just read at index 0 is kept.
                    removeSubStanzas(dnArray, 1, dnArray.length);
                    break;
                }
            }
        }
        catch (kbxLDAPexception oExc)
        {
            // A read failure is only logged; the substanza keeps its previous values.
            m_Ras.PrintExceptionString("Unable to read sub stanza, Exception is " + oExc.getMessage());
        }
    }

    /** Moves the values back into Ldap, checks the commit state before it does
    * this
    * @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#addStanza
    * @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#removeSubStanzas
    * @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#isThereData()
    * @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#m_oSubStanza
    * @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#getDir()
    * @see com.rallanix.roma.kbxut.Cpp.kbxKQDir#exists(kbxDistinguishedName)
    * @see com.rallanix.roma.kbxut.Cpp.kbxKQDir#modify
    * @see com.rallanix.roma.kbxut.kbxUtException#getMessage
    * @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#m_bCommitState
    */
    protected void movingJavaValuesToCpp()
    {
        // Nothing is written while suspended; commit() calls this again once the flag is back to
        // true.
        if (m_bCommitState)
        {
            Object                 oCppObj = null;

            if (isThereData())
            {
                // Commit State
                kbxDirInterface oDir = m_oSubStanzaPlugIn.getDir();

                try
                {
                    // Any kbxRomException from the existence check or the modify sends control to
                    // the rebuild below.
                    oDir.exists(m_oSubStanza);
                    oDir.modify(m_oSubStanza);
                }
                catch (kbxRomException oExc)
                {
                    // could not update in place: add it anew and then clear out old entries
                    try
                    {
                        kbxDistinguishedName[] dnArray = m_oSubStanzaPlugIn.list(m_oParentDN);

                        addStanza(oDir);
                        // The sub-stanzas listed before the add are deleted only once the current
                        // one is stored. An add that fails, as it does where the entry whose
                        // modify failed still exists, leaves them all in place.
                        removeSubStanzas(dnArray, 0, dnArray.length);
                    }
                    catch (kbxRomException oExc1)
                    {
                        // If the add fails too, only a log entry is written, and the directory
                        // keeps the sub-stanzas it held before.
                        m_Ras.PrintExceptionString("Unable to save " + this.getTitle() + " " +
                            kbxResources.getString("NC.ERR00NCE8", oExc1.getMessage()));
                    }
                }
            }
            else
            {
                // No data means no sub-stanza should remain; every one listed under the parent is
                // deleted.
                kbxDistinguishedName[] dnArray = m_oSubStanzaPlugIn.list(m_oParentDN);
                removeSubStanzas(dnArray, 0, dnArray.length);
            }
        }
    }

    /**  calls directory that holds the substanza to add the stanza
    *@param oDir the directory that holds the sub stanza, should not be null
    * @throws kbxRomException thrown within the call
    * @see kbxNcSubStanzaAttr#m_oSubStanza
    * @see kbxNcSubStanzaAttr#m_oSubStanzaPlugIn
    * @see kbxNcSubStanzaAttr#m_oSubStanza
    * @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#m_oSubStanzaPlugIn
    * @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#m_oSubStanza
    */
    protected void addStanza(kbxDirInterface oDir) throws kbxRomException
    {
        // Throws to the caller; movingJavaValuesToCpp catches it and logs.
        oDir.add(m_oSubStanza);
    }

    // member functions /////////////////////////////////////////////////////
    private void removeSubStanzas(kbxDistinguishedName[] dnArray, int nStartIndex, int nEndIndex)
    {
        int i;

        // nEndIndex is exclusive. A failed delete is logged and the loop goes on to the next DN.
        for (i = nStartIndex; i < nEndIndex; i++)
        {
            if (m_Ras.isOn())
            {
                m_Ras.PrintString("Removing invalid stanza, DN = " + dnArray[i] +
                    "Object Class = " + m_oSubStanzaPlugIn.getStanzaObjectClassName());
            }

            try
            {
                m_oSubStanzaPlugIn.delete(dnArray[i]);
            }
            catch (kbxRomException oExc)
            {
                m_Ras.PrintExceptionString("Unable to remove the Dispatcher Client, Exception = " +
                    " " + oExc.getMessage());
            }
        }
    }

    // Member Variables /////////////////////////////////////////////////////
        protected kbxStanzaPlugIn m_oSubStanzaPlugIn = null;
    protected kbxDistinguishedName m_oParentDN = null;
    protected kbxStanzaPlugIn      m_oParentPlugIn = null;
    /**
     * Set in the constructor and read by every directory operation in this class.
     */
    protected kbxDirEntry          m_oSubStanza = null;

    /*    Boolean flag to indicate whether values may be written out yet.
     By default is initialized to "true" so as not to interfere
     with the default behavior of any other attributes which have not been
     converted to this new functionality yet.
     suspendUntilCommit() sets this flag to false until the commit()
     function is called.  commit() sets this flag back to true
     ensuring that the value are moved from Java into the Cpp object.
     */
    private boolean         m_bCommitState = true;

    /**
        for debug output
    */
    private static kbxRasTrace m_Ras = new kbxRasTrace("kbxNcSubStanzaAttr");
}
