package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcConstantPool;
import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcDispNameValueListAttr;
import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcEnumAttr;
import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcExtSysStanzaAttr;
import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcServerStanzaAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttributeDefault;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxAutoGenInitializer;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 * Directory entry for one dispatcher. It holds the romaems, opstatus, opmode and entry attributes,
 * plus the server and external-system sub-stanza attributes that follow this entry's DN.
 */
public class kbxNcDispatcherStanza extends kbxDirEntry implements kbxNcConstantPool, kbxNcSubStanzaSupport
{
    /**
     * Resource key of the "run" display label, index 1 of m_aOpStatusDisp. It must stay in step
     * with iOP_STATUS_DEFAULT.
     */
    public static final String  OP_STATUS_DEFAULT = "NC.ATT.00NCA7";
    /**
     * Resource key of the "synchronous" display label, index 0 of m_aOpModeDisp. It must stay in
     * step with iOP_MODE_DEFAULT.
     */
    public static final String  OP_MODE_DEFAULT = "NC.ATT.00NCA8";

    public kbxNcDispatcherStanza(kbxNcDispatcherPlugIn oPlugIn, kbxDistinguishedName oDispatcherDN, String strObjectClass)
    {

        // Init the super object
        super(oPlugIn, oDispatcherDN.toString(), strObjectClass);
        m_Ras.Entry("kbxNcDispatcherStanza");

        // Create the ROMA EMS business service attribute
        m_RomaEms = new kbxCommonNameAttribute("romaems", kbxResources.getString("NC.ATT.00NCA3"), oPlugIn, this,"BusinessService");
        addAttr(m_RomaEms);

        // Create the status of the dispatcher
        String[] strOpStatusLdap = m_aOpStatusLdap;
        String[] strOpStatusDisp = m_aOpStatusDisp;
        // Both status values are offered. Default index 1 selects "run" and its NC.ATT.00NCA7
        // label.
        m_OpStatus = new kbxNcEnumAttr("opstatus", kbxResources.getString("NC.ATT.00NCA4"), strOpStatusLdap, strOpStatusDisp, iOP_STATUS_DEFAULT);
        addAttr(m_OpStatus);
        m_OpStatus.setEnum(iOP_STATUS_DEFAULT);

        // Now we add the mode of the dispatcher.  Only the synchronous mode
        // is offered.
        String[] strOpModeLdap = new String[1];
        // Only index 0 of the LDAP and display tables is copied, so "asynchronous" can never be
        // chosen here. iOP_MODE_DEFAULT must stay 0, the only valid index in these one-element
        // arrays.
        strOpModeLdap[0] = m_aOpModeLdap[0];
        String[] strOpModeDisp = new String[1];
        strOpModeDisp[0] = m_aOpModeDisp[0];
        m_OpMode = new kbxNcEnumAttr("opmode", kbxResources.getString("NC.ATT.00NCA5"), strOpModeLdap, strOpModeDisp, iOP_MODE_DEFAULT);
        addAttr(m_OpMode);
        m_OpMode.setEnum(iOP_MODE_DEFAULT);

        // Populate entry attribute
        m_Entry = new kbxNcDispNameValueListAttr("entry", kbxResources.getString("NC.ATT.0NCA23"));
        addAttr(m_Entry);

        // Add the server
        m_DispServerAttr = new kbxNcServerStanzaAttr("NcServer", m_oParentPlugIn, oDispatcherDN);
        addAttr(m_DispServerAttr);

        // Exit
        m_Ras.ExitVoid("kbxNcDispatcherStanza");
    }


    /**
     * The base class must be updated first, because the sub-stanza attributes read their DN path
     * from this entry in setDNPath(this).
     */
    public void setDistinguishedName(kbxDistinguishedName oDistinguishedName)
    {
        // Set DN for the base class.. this will update itself..
        super.setDistinguishedName(oDistinguishedName);

        // Now, reset the root of the Disp Name value attribute..
        kbxDistinguishedName oRoot = new kbxDistinguishedName(oDistinguishedName);
        // One component is dropped from the front of a new DN object, so the stanza's own DN is
        // left as set above. The CN of what remains becomes the root of the entry list.
        oRoot.removeFront(1);
        m_Entry.setRoot(oRoot.getCnName());

        // Now the server DN..
        m_DispServerAttr.setDNPath(this);

        // Now the ext sys DN..
        m_DispExtSysAttr.setDNPath(this);
    }

    /**
     * Repoints the sub-stanza attributes after the base update. Unlike setDistinguishedName, it
     * leaves the root of the entry list unchanged.
     */
    public void setDN(String strNewDN)
    {
        // Call base class
        super.setDN(strNewDN);
        m_DispServerAttr.setDNPath(this);

        // Now the ext sys DN..
        m_DispExtSysAttr.setDNPath(this);
    }

    public kbxCommonNameAttribute getRomaEMS()
    {
        m_Ras.InOutObject("getRomaEMS", m_RomaEms);
        return m_RomaEms;
    }
    public kbxNcEnumAttr getOpStatus()
    {
        m_Ras.InOutObject("getOpStatus", m_OpStatus);
        return m_OpStatus;
    }
    public kbxNcEnumAttr getOpMode()
    {
        m_Ras.InOutObject("getOpMode", m_OpMode);
        return m_OpMode;
    }
    /**
     * Any kbxRomException from the server attribute passes straight to the caller.
     */
    public String[] getServerValidValues() throws kbxRomException
    {
        m_Ras.Entry("getServerValidValues");
        String[] aValidValues = null;

        aValidValues = m_DispServerAttr.getValidValues();
        m_Ras.ExitObjectArray("getServerValidValues", aValidValues);
        return aValidValues;
    }
    public String getServerCN()
    {
        return m_DispServerAttr.getServerCN();
    }
    public void setServerCN(String strCN)
    {
        m_DispServerAttr.setServerCN(strCN);
    }
    public kbxStringAttributeDefault getSysType()
    {
        m_Ras.Entry("getSysType");
        kbxStringAttributeDefault Attr = m_DispExtSysAttr.getSysType();
        m_Ras.ExitObject("getSysType", Attr);
        return Attr;
    }
    public kbxStringAttributeDefault getMsgLibraryPath()
    {
        m_Ras.Entry("getMsgLibraryPath");
        kbxStringAttributeDefault Attr = m_DispExtSysAttr.getMsgLibraryPath();
        m_Ras.ExitObject("getMsgLibraryPath", Attr);
        return Attr;
    }
    public kbxStringAttributeDefault getCodeLibraryPath()
    {
        m_Ras.Entry("getCodeLibraryPath");
        kbxStringAttributeDefault Attr = m_DispExtSysAttr.getCodeLibraryPath();
        m_Ras.ExitObject("getCodeLibraryPath", Attr);
        return Attr;
    }
    /**
     * The persistent-message option is kept in the entry list attribute as its work-queue persist
     * flag, not in a field of this class.
     */
    public boolean getPersistentMsgOption()
    {
        return m_Entry.getWorkQPersistOption();
    }
    public void setPersistentMsgOption(boolean oPersistent)
    {
        m_Entry.setWorkQPersist(oPersistent);
    }

    /**
     * Runs only when no server CN is set yet. It ensures that business service, component and
     * element entries named strBaseName exist under the global namespace, then makes strBaseName
     * the server CN. If any kbxRomException occurs, the message is traced and the server CN stays
     * blank.
     */
    public void genServer(String strBaseName, String strParticle)
    {
        m_Ras.Entry("genServer");

        // If the server CN is blank, then create it and add it to the ROM..
        if(getServerCN().equals(""))
        {
            // Get the factory and dir interface
            kbxPlugInFactory oFactory = kbxPlugInFactory.getFactory();
            kbxDirInterface oDir = oFactory.getDir();
            kbxDistinguishedName oBaseDN = oDir.getGlobalNamespace();
            kbxRootPlugIn oRootPlugIn = null;
            try
            {
                // One list is reused for all three autoGen calls. It is cleared after each call so
                // initializers do not carry into the next entry.
                Vector aAutoInit = new Vector();

                // Get root plug in
                oRootPlugIn = oFactory.getRootPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn");

                // Create the business service domain path
                kbxStanzaPlugIn oBSPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn");
                oBSPlugIn.insertFixedDomains(oBaseDN);
                oBaseDN.setCnName(strBaseName);

		    	// Check if this generated name exists..
                try
                {
                    // exists is used only for its exception. A normal return means the entry is
                    // present and nothing is generated; a kbxLDAPexception is taken as absent.
                    oDir.exists(oBaseDN, "BusinessService");
                }
                catch(kbxLDAPexception e)
                {
                    // Generate this name for the business service..
                    aAutoInit.addElement(new kbxAutoGenInitializer("routeentry", strBaseName));
                    oBSPlugIn.autoGen(oBaseDN, aAutoInit);
                    // Marks the root plug-in dirty after each generated entry, so the change is
                    // seen as unsaved.
                    oRootPlugIn.setRootDirty(true);
                    aAutoInit.removeAllElements();
                }

                // Create the business component domain path
                kbxStanzaPlugIn oBCPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn");
                // Starts again from the global namespace instead of the business-service DN built
                // above, then inserts this plug-in's own fixed domains.
                oBaseDN = oDir.getGlobalNamespace();
                oBCPlugIn.insertFixedDomains(oBaseDN);
                oBaseDN.setCnName(strBaseName);

		    	// Check if this generated name exists..
                try
                {
                    oDir.exists(oBaseDN, "BusinessComponent");
                }
                catch(kbxLDAPexception e)
                {
                    // Generate this name for the business component..
                    aAutoInit.addElement(new kbxAutoGenInitializer("element", strBaseName));
                    oBCPlugIn.autoGen(oBaseDN, aAutoInit);
                    oRootPlugIn.setRootDirty(true);
                    aAutoInit.removeAllElements();
                }

                // Create the business element domain path
                kbxStanzaPlugIn oBEPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn");
                oBaseDN = oDir.getGlobalNamespace();
                oBEPlugIn.insertFixedDomains(oBaseDN);
                oBaseDN.setCnName(strBaseName);

            			// Check if this generated name exists..
                try
                {
                    oDir.exists(oBaseDN, "BusinessElement");
                }
                catch(kbxLDAPexception e)
                {
                    // Generate this name for the business element..
                    aAutoInit.addElement(new kbxAutoGenInitializer("beprofile", strParticle));
                    aAutoInit.addElement(new kbxAutoGenInitializer("inlineservice", "kucear"));
                    // Uses the leaf name set just above, which is strBaseName.
                    aAutoInit.addElement(new kbxAutoGenInitializer("networknamelo", oBaseDN.getCnName()));
                    oBEPlugIn.autoGen(oBaseDN, aAutoInit);
                    oRootPlugIn.setRootDirty(true);
                }

                // Set this one as the default
                setServerCN(strBaseName);
            }
            catch(kbxRomException e)
            {
                m_Ras.PrintString(e.getMessage());
            }
        }
        m_Ras.ExitVoid("genServer");
    }

    /**
	  * Name:         kbxNcDispatcherStanza.getDisplayNameValues
      * Description:	Override implementation add any field not associated
      *                with a display attribute to the vector.
      * Parameters: 	Vector vStrings    string vector for storing list
      *				 of display names and associated values.
      * Returns:      void
      * Globals:      Member variables.
	  */
	public void getDisplayNameValues(Vector vStrings)
	{
        m_RomaEms.getDisplayNameValues(vStrings);

        // Make sure that we only show these if we have the verbose option on
        if(kbxNcStanzaPlugIn.isVerbose() == true)
        {
            // Status, mode and entry values are listed only in verbose mode. romaems is always
            // listed.
            m_OpStatus.getDisplayNameValues(vStrings);
            m_OpMode.getDisplayNameValues(vStrings);
            m_Entry.getDisplayNameValues(vStrings);
        }
    }

    /**
     * Pairs with commitSubStanzas, which ends the suspension on both attributes.
     */
    public void suspendSubStanzas()
    {
        m_DispServerAttr.suspendUntilCommit();
        m_DispExtSysAttr.suspendUntilCommit();
    }
    public void commitSubStanzas()
    {
        m_DispServerAttr.commit();
        m_DispExtSysAttr.commit();
    }
    /**
     * A failure removing the server propagates and stops the removal. A failure removing
     * ErrorOptions is only traced, and the external-system stanza is still removed.
     */
    public void removeSubStanzas() throws kbxLDAPexception
    {
        // Remove the server
        m_DispServerAttr.removeStanza();

        // Remove the error options
        try
        {
            ((kbxNcStanzaPlugIn)m_oParentPlugIn).removeAll(this.getDN(), "ErrorOptions");
        }
        catch(kbxLDAPexception e)
        {
            m_Ras.PrintString("Unable to delete ErrorOptions\n" + e.getMessage());
        }

        // Remove the ext sys stanza attr
        m_DispExtSysAttr.removeStanza();
    }

    private kbxCommonNameAttribute  m_RomaEms;
    private kbxNcEnumAttr           m_OpStatus;
    private kbxNcEnumAttr           m_OpMode;
    private kbxNcDispNameValueListAttr m_Entry;

    protected kbxNcServerStanzaAttr m_DispServerAttr;
    protected kbxNcExtSysStanzaAttr m_DispExtSysAttr;

    /**
     * LDAP and display tables are parallel: the same index gives the stored value and its label.
     */
    private static final String[] m_aOpStatusLdap = {"halt", "run"};
    private static final String[] m_aOpStatusDisp = {kbxResources.getString("NC.ATT.00NCA6"), kbxResources.getString("NC.ATT.00NCA7")};

    private static final String[] m_aOpModeLdap = {"synchronous", "asynchronous"};
    private static final String[] m_aOpModeDisp = {kbxResources.getString("NC.ATT.00NCA8"), kbxResources.getString("NC.ATT.00NCA9")};
    /**
     * 1 selects "run" in the status tables.
     */
    private static final int iOP_STATUS_DEFAULT = 1;
    /**
     * 0 selects "synchronous", the only mode offered.
     */
    private static final int iOP_MODE_DEFAULT = 0;

    private static kbxRasTrace  m_Ras = new kbxRasTrace("kbxNcDispatcherStanza");

}
