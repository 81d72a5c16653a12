package com.rallanix.roma.kbxrom.PlugIn;

import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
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

import java.awt.Image;
import java.util.Date;
import java.util.Vector;

/**
 * A kbxStanzaPlugIn represents a plug-in object that is represented by a Stanza.
 * The Stanza interface is used to represent the Directory entry.
 */
public abstract class kbxStanzaPlugIn extends kbxPlugIn
{   
    public static final String CLASSID = "kbxStanzaPlugIn";
    /** Key for rename problem */
    public static final String RENAME_INVALID = "kbxStanzaPlugIn102";
    /** Key for problem reading children */
    public static final String CHILDREN_READ_ERR = "kbxStanzaPlugIn103";
    
    /**
     * This is null until initDir is called. Every directory operation in this class depends on it
     * being set first.
     */
    protected kbxDirInterface m_oDir;      // An active Directory
    
    /** The Objectclass and plugin type this Stanza is */
    private String m_strObjectClass;
    /** Array of children Stanza types (OBJECTCLASSes) */
    private String[] m_aStanzaChildren;
    /** Array of parent Stanza types (OBJECTCLASSes) */    
    private String[] m_aStanzaParents;
    /** Image indicating an instance of the domain */
    private Image m_oInstanceImage;
    /** List of intermediate DNs from the Directory Root to this Plugin's root (a domain most of the time) */
    private kbxDistinguishedName m_oFixedDomains;
    /** Name of the partition */
    private String m_strPartition;
    
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
    
    /** 
     * Creates a new Stanza plug-in. 
     * @param strLabel title for this plug-in
     * @param oIcon image to display when an instance of this plug-in is displayed
     * @param strMenuItems list of menu item that this plug-in should display for
     * the tree node of any instance of this plug-in
     * @param strObjectClass directory objectclass name that this plugin represents
     * @param m_strChildren array of objectclass names that this plugin is allowed 
     * to place on a tree node. 
     * @param strParents array of objectclass names of the allowed parents
     * @param sResourceName NLS Resource name of the bundle associated with this plugin
     * @param oInstanceImage image used for an instance of this plugin
     */
    public kbxStanzaPlugIn(String[] strLabel, 
                    Image oIcon, 
                    String[] strMenuItems, 
                    String strObjectClass,
                    String[] m_strChildren,
                    String[] strParents, 
                    String sResourceName,
                    Image oInstanceImage)
    {
        super(strLabel, strMenuItems, oIcon, sResourceName);
        m_oRas.Entry("StanzaPlugIn");
        m_strObjectClass = strObjectClass;
        m_aStanzaChildren = m_strChildren;
        m_aStanzaParents = strParents;
        m_oInstanceImage = oInstanceImage;
        // The fixed domains are built once here, and insertFixedDomains and removeFixedDomain
        // later prefix or strip them.
        m_oFixedDomains = new kbxDistinguishedName();
        // This runs from the superclass-chain constructor, so a subclass override of
        // createFixedDomains executes before the subclass's own field initializers. Overrides must
        // not depend on subclass instance fields.
        createFixedDomains(m_oFixedDomains);
        m_oRas.ExitVoid("StanzaPlugIn");
    }

    /**
     * Gets the display name and corresponding value from the Attribute list for
     * the object at the given DN.
     * 
     * @param _oPath DN of the object being examined
     * @return kbxNameValuePair[] display names and values of the object.
     * This function may return null. 
     * @exception kbxRomException thrown if the entry cannot be read
     */
    public kbxNameValuePair[] getDisplayNameValue(kbxDistinguishedName _oPath) throws kbxRomException 
    {
        m_oRas.Entry("getDisplayNameValue");
        // This stays null if the stanza yields no display values, so callers must handle null.
        kbxNameValuePair[] oNamePair = null;
        kbxStanza oStanza = null;
        try {
            oStanza = getStanza(_oPath);
            m_oDir.get(oStanza);
            oNamePair = oStanza.getDisplayNameValue();
        } catch (kbxLDAPexception e) {
            kbxRomException.rasThrow(m_oRas, "getDisplayNameValue", 
                    e, _oPath.toString() + kbxResources.getString("kbxErrMsg105"));
        } finally {
            if (oStanza != null) {
                // The stanza is disposed on both the success and the exception path.
                oStanza.dispose();
            }
        }
        m_oRas.ExitObjectArray("getDisplayNameValue", oNamePair);
        return oNamePair;
    }

    /**
     * Returns an array of DNs that represent all the instances of this Plug-In's
     * type that are in the root referenced passed in.
     * @param _oPath root to list instances from
     * @return kbxDistinguishedName[] array of DNs that represent Stanza entries
     */
    public kbxDistinguishedName[] list(kbxDistinguishedName _oPath)
    {
        if (m_oRas.isOn()) {
            m_oRas.Entry("list");
            m_oRas.PrintString("list,ARGS: _oPath = " + _oPath.toString());
        }
        Vector oVec = new Vector(20);
        kbxFreeFormStanza oLister = new kbxFreeFormStanza(_oPath.toString(), m_strObjectClass);
        try {
                String[] astrList;
                astrList = m_oDir.list(oLister);
                // The names returned by the directory are relative and are joined to _oPath to
                // form full DNs.
                for (int i = 0; i < astrList.length; i++) {
                    oVec.addElement(new kbxDistinguishedName(_oPath.toString(), astrList[i]));
                }
        } catch (kbxLDAPexception e) {
            if (m_oRas.isOn()) {
                m_oRas.PrintString(kbxResources.getString("kbxErrMsg110") + oLister.getDN() + ", " + e.getApiMessage(true));
            }
            // A listing failure is shown to the user and an empty array is returned, never null.
            kbxUtility.showError(kbxResources.getString(CHILDREN_READ_ERR, _oPath) + "\n" + e.getMessage());
        }
        kbxDistinguishedName[] oList = new kbxDistinguishedName[oVec.size()];
        oVec.copyInto(oList);
        return (kbxDistinguishedName[])m_oRas.ExitObjectArray("list", oList);
    }
    

    /**
     * Lists the common names of all instances under the global namespace.
     * @return String[] of commonName for all entries in the root link
     */
    public String[] listCNs() 
    {
        kbxDistinguishedName oBase = getGlobalNamespace();
        
        // Always seed explicitly
        insertFixedDomains(oBase);
            
        kbxDistinguishedName[] adnPaths = list(oBase);
        String[] astrNames = new String[adnPaths.length];
        for (int i = 0; i < adnPaths.length; i++) {
            astrNames[i] = adnPaths[i].getCnName();
        }
        return astrNames;
    }
    
    /**
     * Returns an array of DNs that represent all the instances of this Plug-In's
     * type that are in the root referenced passed in and all of its sub-trees.
     * @param _oPath root of the search
     * @return kbxDistinguishedName[] array of DNs that represent Stanza entries
     * that were found in the sub-tree; empty if the search fails.  
     */
    public kbxDistinguishedName[] listSubTree(kbxDistinguishedName _oPath)
    {
        if (m_oRas.isOn()) {
            m_oRas.Entry("listSubTree");
            m_oRas.PrintString("list,ARGS: _oPath = " + _oPath.toString());
        }
        kbxDistinguishedName[] adnFoundPath;
        try {
                String[] astrList;
                astrList = m_oDir.subTreeSearch(_oPath, m_strObjectClass);
                adnFoundPath = new kbxDistinguishedName[astrList.length];
                for (int i = 0; i < adnFoundPath.length; i++) {
                    adnFoundPath[i] = new kbxDistinguishedName(astrList[i]);
                }
        } catch (kbxLDAPexception e) {
            // Unlike list, a failed subtree search is only traced and yields an empty array with
            // no user message.
            adnFoundPath = new kbxDistinguishedName[0];
            if (m_oRas.isOn()) {
                m_oRas.PrintString(kbxResources.getString("kbxErrMsg110") + _oPath.toString() + ", " + e.getApiMessage(true));
            }
        }
        return (kbxDistinguishedName[])m_oRas.ExitObjectArray("listSubTree", adnFoundPath);
    }
    
    /**
     * Gets the Stanza objectclass name.
     * @return String the Stanza object class
     */
    public String getStanzaObjectClassName() {
        return m_oRas.InOutString("getStanzaObjectClassName", 
                m_strObjectClass);
    }

    /**
     * Gets the LDAP objectclass name rather than Stanza object class.
     * @return String the LDAP object class for this object (a Stanza
     *  object class has a #internal name, this method returns just the
     *  first part.
     */
    public String getLdapObjectClassName() {
        // Gets the ldap objectclass for this entry (not including the Stanza
        // part of the objectclass name)
        int nindex;
        String strName;
        // Only a '#' past index 0 splits the name. "person#admin" gives "person" and "a#b#c" gives
        // "a#b". A name with no '#' or with '#' at index 0 is returned whole.
        if ((nindex = m_strObjectClass.lastIndexOf('#')) > 0) {
            strName = m_strObjectClass.substring(0, nindex);
        } else {
            strName = m_strObjectClass;
        }
        return m_oRas.InOutString("getStanzaObjectClassName", strName);
    }
    
    /**
     * Returns the number of parent Stanzas that this Plug-In's Stanza has.
     * @param _strRoot DN of the Stanza for which to count the parents
     * @return int number of parent instances that are in this Stanza's definition
     */
    public int getTreeParentInstanceCount(kbxDistinguishedName _strRoot)
    {
        m_oRas.Entry("getTreeParentInstanceCount");
        String[] astrParents = getTreeParents();
        int nTreeParents = 0;
        for (int i = 0; i < astrParents.length; i++) {
            try {
                // A parent plugin that cannot be found is skipped, so the count covers only
                // parents the factory knows.
                kbxStanzaPlugIn oStanzaPlugIn = m_Factory.getStanzaPlugIn(astrParents[i]);
                nTreeParents += getStanzaParentInstances(oStanzaPlugIn.getStanzaObjectClassName(), _strRoot).length;
            } catch (kbxRomException e) {
                // Plugin not found, skip it
            }
        }
        return m_oRas.ExitInt("getTreeParentInstanceCount", nTreeParents);
    }
    
    public void removeReference(kbxDistinguishedName _oChildName, kbxStanzaPlugIn _oChild, kbxDistinguishedName _oField, int _nFieldNumber)
    {
        m_oRas.Entry("removeReference");
        kbxStanza oField = null;
        try {
            oField = getStanza(_oChildName);  
            // The entry is read, the child reference is removed and then written back with modify.
            // Any kbxRomException is only traced, so the caller is not told of a failure.
            m_oDir.get(oField);
            oField.removeChild(_oChild.getStanzaObjectClassName(), _oField, _nFieldNumber);
            m_oDir.modify(oField);
        } catch (kbxRomException _e) {
            m_oRas.PrintExceptionString(
                    "Unable to remove reference. The Exception message is: "+_e.getMessage(),
                    kbxResources.getString("kbxErrMsg240") + kbxResources.getString("kbxErrMsg162") +
                    _e.getMessage()
                );
        } finally {
            if (oField != null) {
                oField.dispose();
            }
        }
        m_oRas.ExitVoid("removeReference");
    }
    
    /**
     * Deletes this Stanza object.
     * @param _oPath Distinguished Name of the entry to delete
     * @throws kbxRomException if the parent count is greater than 1
     */
    public void delete(kbxDistinguishedName _oPath) throws kbxRomException
    {
        m_oRas.Entry("delete");
        // Find out if we can legally delete this Stanza based on parent count.
        // Only the plugins that this plugin uses as parents are examined.
        String[] astrParents = getTreeParents();
        int nParentCount = 0;
        for (int i = 0; i < astrParents.length; i++) {
            // Parent plugins that are not Stanza plug-ins contribute nothing to the count.
            kbxPlugIn oPlugIn = m_Factory.getPlugIn(astrParents[i]);
            if (oPlugIn instanceof kbxStanzaPlugIn) {
                kbxStanzaPlugIn oStanzaPlugIn = (kbxStanzaPlugIn)oPlugIn;
                nParentCount += getStanzaParentInstances(oStanzaPlugIn.getStanzaObjectClassName(), _oPath).length;
                // The check stops as soon as the running total of parent instances exceeds one. An
                // entry referenced by more than one parent is never removed, while zero or one
                // parent allows deletion.
                if (nParentCount > 1) {
                    kbxRomException e = new kbxRomException(kbxResources.getString("kbxErrMsg145"));
                    throw (kbxRomException)m_oRas.ExitObject("delete", e);
                }
            }
        }
        // Now delete the entry.
        kbxStanza oStanza = null;
        try {
            oStanza = getStanza(_oPath);
            m_oDir.remove(oStanza);
        } catch (kbxLDAPexception e) {
            kbxRomException.rasThrow(m_oRas, "delete", 
                    e, kbxResources.getString("kbxErrMsg115") + _oPath.toString());
        } finally {
            if (oStanza != null) {
                oStanza.dispose();
            }
        }
        m_oRas.ExitVoid("delete");
    }
    
    /**
     * Rename a specific entry.
     * Checks first with validateRename before trying to do anything with
     * the directory.
     *  
     * @param _oOldPath old DN
     * @param _oNewPath new DN
     * @param _oParent parent node of this plugin
     * @return boolean true if successful, false otherwise - the error was handled by this function
     */
    public boolean rename(kbxDistinguishedName _oOldPath,
                        kbxDistinguishedName _oNewPath, kbxTreeNode _oParent) throws kbxRomException
    {
        m_oRas.Entry("rename");
        kbxStanza oOldStanza = null;
        kbxStanza oNewStanza = null;
        boolean bSuccess = true;
        try {
            oOldStanza = getStanza(_oOldPath);
            oNewStanza = getStanza(_oNewPath);
            // The names are compared after cnToName, so subclasses validate the internal form. A
            // rejected rename shows a message and returns false without touching the directory.
            if (validateRename(cnToName(oOldStanza.getDistinguishedName().getCnName()),
                        cnToName(oNewStanza.getDistinguishedName().getCnName())))
            {
                m_oDir.move(oOldStanza, oNewStanza);
            } else {
                bSuccess = false;
                kbxUtility.showError(getRenameErrorMsg());
            }
        } catch (kbxLDAPexception e) {
            kbxRomException.rasThrow(m_oRas, "rename", 
                    e, kbxResources.getString("kbxErrMsg125") + _oOldPath.toString());
        } finally {
            if (oOldStanza != null) {
                oOldStanza.dispose();
            }
            if (oNewStanza != null) {
                oNewStanza.dispose();
            }
        }
        return m_oRas.ExitBoolean("rename", bSuccess);
    }
    
    /**
     * For a Stanza Entry, the Add menu item displays a dialog for which information
     * is obtained.
     * 
     * @param _oInfo GUI information; its root DN is where the new object will exist
     */
    public void runAddDialog(kbxGuiInfo _oInfo) throws kbxRomException
    {
        m_oRas.Entry("runAddDialog");
        kbxStanza oStanza = null;
        kbxPlugInDialog oDlg;
        // The new entry's path is the GUI root with the fixed domains inserted. The stanza is not
        // read from the directory here, unlike runUpdateDialog, and the true flag below marks the
        // add case.
        oStanza = getStanza(getDefaultPath(_oInfo.getRootDN()));
        oDlg = getDialog(_oInfo.getCanvas());
        // There is no finally block here, so the stanza is disposed explicitly before throwing.
        if (oDlg == null) {
            oStanza.dispose();
            kbxRomException.rasThrow(m_oRas, "runAddDialog", kbxResources.getString("kbxErrMsg120"));
        }
        kbxPlugInInfo oInfo = null;
        try {
            oInfo = new kbxPlugInInfo(this, oStanza, m_oDir, true);
            oDlg.pluginInitialize(_oInfo, oInfo);
            // Controller 0: the dialog is shown here
            if (oInfo.getDialogController() == 0) {
                oDlg.show();
            }
        } finally {
            oDlg.hide();
            oDlg.dispose();
            oDlg = null;         /* signal for gc */
            if (oInfo != null) {
                oInfo.dispose();
                oInfo = null;        /* signal for gc */
            }
            oStanza.dispose();
            oStanza = null;      /* signal for gc */
        }
        m_oRas.gc();
        m_oRas.ExitVoid("runAddDialog");
    }

    /**
     * For a Stanza Entry, displays the update dialog for an existing object.
     *  
     * @param _oInfo GUI information
     * @param _oPath DN of the object to update
     */
    public void runUpdateDialog(kbxGuiInfo _oInfo, kbxDistinguishedName _oPath) throws kbxRomException
    {
        m_oRas.Entry("runUpdateDialog");
        kbxStanza oStanza = null;
        kbxPlugInDialog oDlg = null;
        kbxPlugInInfo oInfo = null;
        try {
            oStanza = getStanza(_oPath);
            m_oDir.get(oStanza);
            oDlg = getDialog(_oInfo.getCanvas());
            if (oDlg == null) {
                kbxRomException.rasThrow(m_oRas, "runUpdateDialog", kbxResources.getString("kbxErrMsg120"));
            }
            oInfo = new kbxPlugInInfo(this, oStanza, m_oDir, false);
            oDlg.pluginInitialize(_oInfo, oInfo);
            // Controller 0: the dialog is shown here
            if (oInfo.getDialogController() == 0) {
                oDlg.show();
            }
        } catch (kbxLDAPexception e) {
            kbxRomException.rasThrow(m_oRas, "runUpdateDialog", 
                    e, _oPath.toString() + kbxResources.getString("kbxErrMsg105"));
        } finally {
            // The dialog, info and stanza are disposed on every path, including when the read or
            // the dialog lookup throws.
            if (oDlg != null) {
                oDlg.dispose();
                oDlg = null;                             /* signal for GC */
            }
            if (oInfo != null) {
                oInfo.dispose();
                oInfo = null;                            /* signal for GC */
            }
            if (oStanza != null) {
                oStanza.dispose();
                oStanza = null;                          /* signal for GC */
            }
        }
        m_oRas.gc();
        m_oRas.ExitVoid("runUpdateDialog");
    }
    
    /**
     * Returns the Stanza names that this plugin may represent as
     * children.
     * @return String[] of child objectclass names
     */
    public String[] getStanzaChildren() {
        // This is the internal array itself, so changes by callers affect this plugin.
        return m_aStanzaChildren;
    }
    
    /**
     * Returns the Stanza names that this plugin may represent as
     * parents.
     * @return String[] of parent objectclass names
     */
    public String[] getStanzaParents() {
        return m_aStanzaParents;
    }
    
    /**
     * Returns a DN array of all Children instances in the Stanza parent, 
     * if this is the correct parent.
     * 
     * @return kbxDistinguishedName[] children of the given class; empty if the
     * class is not a child type of this plugin
     * @param _sChildObjectClass OC of the child that this plugin will lookup
     * @param _oPath DN of the parent
     * @throws kbxRomException if the parent cannot be read
     */
    public kbxDistinguishedName[] getStanzaChildrenInstances(String _sChildObjectClass, kbxDistinguishedName _oPath) throws kbxRomException 
    {
        m_oRas.Entry("getStanzaChildrenInstances");
        kbxStanza oParentStanza = null;
        kbxDistinguishedName[] oDN = null;
        // The directory is read only when the requested class is a registered child type. Any
        // other class returns an empty array without a directory call.
        for (int i = 0; i < m_aStanzaChildren.length; i++) {
            if (m_aStanzaChildren[i].equals(_sChildObjectClass)) {
                try {
                    oParentStanza = getStanza(_oPath);
                    m_oDir.get(oParentStanza);
                    oDN = oParentStanza.getChildren(_sChildObjectClass);
                } catch (kbxLDAPexception e) {
                    kbxRomException.rasThrow(m_oRas, "getStanzaChildrenInstances", 
                            e, _oPath.toString() + kbxResources.getString("kbxErrMsg105"));
                } finally {
                    if (oParentStanza != null) {
                        oParentStanza.dispose();
                        oParentStanza = null;
                    }
                }
                m_oRas.ExitObjectArray("getStanzaChildrenInstances", oDN);
                return oDN;
            }
        }
        return (kbxDistinguishedName[])m_oRas.ExitObjectArray("getStanzaChildrenInstances", new kbxDistinguishedName[0]);
    }
    
    /**
     * Returns a DN array of all parent instances that have this plugin as
     * a child, if that parent is a valid parent.
     * 
     * @param _strParentObjectClass OC name of the Stanza parent
     * @param _oChildDN DN of this Stanza for which to find parents
     * @return kbxDistinguishedName[] array of parents
     */
    public kbxDistinguishedName[] getStanzaParentInstances(String _strParentObjectClass, kbxDistinguishedName _oChildDN) {
        m_oRas.Entry("getStanzaParentInstances");
        kbxDistinguishedName[] oPossibleParents = findStanzaParents(_strParentObjectClass, _oChildDN);
        // Callers get an empty array instead of null, so they can use length directly.
        if (oPossibleParents == null) {
            oPossibleParents = new kbxDistinguishedName[0];
        }
        return (kbxDistinguishedName[])m_oRas.ExitObjectArray("getStanzaParentInstances", oPossibleParents);
    }
    

    /**
     * Returns an array of DN for all children instances for a tree parent.
     * The fixed domains are inserted into the given path before listing.
     * 
     * @param _oPath Distinguished Name of the parent to find the child for
     * @return kbxDistinguishedName[] children
     */
     public kbxDistinguishedName[] getTreeChildInstances(kbxDistinguishedName _oPath)
     {
        m_oRas.Entry("getTreeChildInstances");
            // The caller's _oPath is modified in place by the fixed-domain insertion before
            // listing.
            insertFixedDomains(_oPath);
            kbxDistinguishedName[] oList = list(_oPath);
        return (kbxDistinguishedName[])m_oRas.ExitObjectArray("getTreeChildInstances", oList);
     }
  
    ///////////////////////////////////////////////////////////////////////////
    //
    //                          Default Path Functions
    //
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * Returns a Path that holds objects of this type. 
     * 
     * @param _oRoot  DN that is the parent object of the default path; the
     * global namespace is used when null
     * @return kbxDistinguishedName the root with the fixed domains inserted
     */
    public final kbxDistinguishedName getDefaultPath(kbxDistinguishedName _oRoot)
    {
        if (m_oRas.isOn()) {
            m_oRas.Entry("getDefaultPath(kbxDistinguishedName)");
            m_oRas.PrintString("getDefaultPath:ARGS, _oRoot = " + _oRoot);
        }
    	// The argument DN itself, not a copy, is seeded and returned, so passing an already-seeded
    	// DN prefixes the fixed domains again.
    	if (_oRoot == null) {
            _oRoot = getGlobalNamespace();
        }
    		
        // Always seed explicitly
            insertFixedDomains(_oRoot);
            
    	if (m_oRas.isOn()) {
            m_oRas.PrintString("getDefaultPath(kbxDistinguishedName)(), _oRoot.getRootDN = " + _oRoot.toString());
            m_oRas.ExitObject("getDefaultPath(kbxDistinguishedName)", _oRoot);
        }
        return _oRoot;
    }
    
    /**
     * Returns a Path that holds objects of the plugin with the given objectclass. 
     * 
     * @param _strObjectClass string name of the plugin's objectclass
     * @param _oRoot  DN that is the parent object of the default path
     * @return kbxDistinguishedName the default path of that plugin
     * @throws kbxRomException if no plugin exists for the objectclass
     */
    public final kbxDistinguishedName getDefaultPath(String _strObjectClass, kbxDistinguishedName _oRoot) throws kbxRomException
    {
        if (m_oRas.isOn()) {
            m_oRas.Entry("getDefaultPath(String,kbxDistinguishedName)");
            m_oRas.PrintString("getDefaultPath:ARGS, _oRoot = " + _oRoot);
        }
    	kbxStanzaPlugIn oPlugIn = m_Factory.getStanzaPlugInByOC(_strObjectClass);
        _oRoot = oPlugIn.getDefaultPath(_oRoot);
        return (kbxDistinguishedName) m_oRas.ExitObject("getDefaultPath(String,kbxDistinguishedName)", _oRoot);
    }
    
    /**
     * Returns an Image that represents the image when it is an actual
     * instance of a child.
     *  
     * @return Image the instance image, may be null
     */
    public Image getInstanceImage() {
        return (Image)m_oRas.ExitObject("getInstanceImage", m_oInstanceImage);
    }

    /**
     * Returns the active reference to the Directory for this object.
     * 
     * @return kbxDirInterface ldap directory
     */
    public kbxDirInterface getDir() {
        return (kbxDirInterface)m_oRas.InOutObject("getDir", m_oDir);
    }
    
    /**
     *  Defines the method invoked when a paste action is performed.  
     *  When a unique name is requested, a free name is generated and the
     *  target Stanza is added under it.
     *  
     *  @param _oPath source path
     *  @param _oInfo GUI information, supplies the destination root
     *  @param _oTargetStanza Stanza to add at the destination
     *  @param _bUseUniqueName true to generate a unique name and add the entry
     *  @return kbxDistinguishedName the resulting paste kbxDistinguishedName, if success,
     *               this is the new DN; an empty DN on failure
     */
    public kbxDistinguishedName pasteAction(kbxDistinguishedName _oPath, kbxGuiInfo _oInfo, kbxStanza _oTargetStanza, boolean _bUseUniqueName)
    {
        m_oRas.Entry("pasteAction");
        kbxDistinguishedName oDestinationPath = new kbxDistinguishedName(_oPath);
        // The destination is the GUI root DN seeded through createFixedDomains, not
        // insertFixedDomains, with the source's cn put in front. Only the cn of the source path is
        // carried over.
        kbxDistinguishedName oDestinationPathTemp  = _oInfo.getRootDN();
        
        // Seed explicitly
        createFixedDomains(oDestinationPathTemp);
        oDestinationPathTemp.insertCNFront(oDestinationPath.getCnName());
        oDestinationPath = oDestinationPathTemp;
    
        boolean bChange = false;
        int nNewNameAttempts = 0;
        if (_bUseUniqueName) {
            boolean bNoObject = false;
            // exists returning normally means the name is taken, and a thrown kbxLDAPexception is
            // read as the name being free. Each taken name is fed back into generateNewName, so
            // "a" becomes "a_1", then "a_2", and so on. The loop stops after 1000 attempts.
            do {
                try {
                    m_oDir.exists(oDestinationPath, getLdapObjectClassName());
                    bNoObject = false;
                    oDestinationPath.setCnName(generateNewName(oDestinationPath.getCnName(), ++nNewNameAttempts));
                } catch (kbxLDAPexception e) {
                    // The entry does not exist, the name is free
                    bNoObject = true;
                }
            } while ((!bNoObject) && (nNewNameAttempts < 1000));
            // The entry is added only if a free name was found. Otherwise the result is an empty
            // DN, which tells the caller the paste failed.
            if (bNoObject) {
                try {
                    _oTargetStanza.setDistinguishedName(oDestinationPath);
                    m_oDir.add(_oTargetStanza);
                } catch (kbxLDAPexception ee) {
                    // We have the unique name, there was a problem adding the new entry
                    if ((!_bUseUniqueName) && (ee.isLdapReason(kbxLDAPexception.LDAP_ALREADY_EXISTS))) {
                        // Entry already exists: no message, the path is kept
                    } else {
                        m_oRas.PrintString(ee);
                        kbxUtility.showErrorMore(kbxResources.getString("kbxErrMsg244"), 
                                kbxResources.getString("kbxErrMsg244") + "\nSource: "+
                                _oPath.toString() + "\nTarget: "+
                                _oTargetStanza.getDistinguishedName().toString(),
                                kbxResources.getString("kbxErrMsg162") + ee.getMessage() + "\n"+
                                kbxResources.getString("kbxErrMsg160") + ee.getApiMessage(true)
                            );
                        // An empty DN is returned whenever the add fails, so the caller can tell
                        // failure from a new path.
                        oDestinationPath = new kbxDistinguishedName("");
                    }
                }
            } else {
                oDestinationPath = new kbxDistinguishedName("");
                if (nNewNameAttempts >= 1000) {
                    kbxUtility.showError(kbxResources.getString("kbxErrMsg244"), 
                        kbxResources.getString("kbxErrMsg244")+
                        "\nUnable to generate a unique name after 1000 attempts");
                }
            }
        }
        return (kbxDistinguishedName)m_oRas.ExitObject("pasteAction", oDestinationPath);
    }
    
    /**
     * Determines if a Stanza Plugin supports the special paste operation, that is,
     * a copy with unique name numbering instead of an error on name collision.
     * 
     * @return boolean false by default
     */
    public boolean isPasteSpecialSupported() {
        return m_oRas.InOutBoolean("isPasteSpecialSupported", false);
    }
    
    /**
     * Copies the children of the source Path to the destination Path.
     * @param _oSourceChildren Array of children source Paths
     * @param _oDestinationChildren Array of children destination Paths
     */
    public void copyChildren(kbxDistinguishedName[] _oSourceChildren, kbxDistinguishedName[] _oDestinationChildren) throws kbxLDAPexception
    {
        // Default does nothing
    }
    
    /**
     * Gets a list of movable child instances from a parent container.
     * The default returns null.
     */
    public String[] getChildrenMoveList(kbxDistinguishedName _hRoot, kbxDistinguishedName _hOldDN, kbxDistinguishedName _hNewDN, String _hChildObjectClass) throws kbxRomException 
    {
        return null;
    }
    
    /**
     * Get the list of searchable attributes for this plugin, as filled in
     * by createSearchAttrList.
     */
    public kbxSearchAttr[] getSearchableAttrNames() {
        m_oRas.Entry("getSearchableAttrNames");
        Vector oVec = new Vector(20, 10);
        createSearchAttrList(oVec);
        kbxSearchAttr[] asa = new kbxSearchAttr[oVec.size()];
        oVec.copyInto(asa);
        return (kbxSearchAttr[])m_oRas.ExitObjectArray("getSearchableAttrNames", asa);
    }
    
    /**
     * Perform a find over all objects of this type in the partition. This
     * should only be invoked via a background thread.
     * 
     * @param _sName name label to search for (like SN)
     * @param _sValue value to search for (the kind is used to determine what finds)
     * @param _sKind operation to determine how the value is matched
     * @param _voFind Vector object to put the kbxSearchResult objects. Only
     * the objects that match the search are added.
     */
    public void Find(String _sName, String _sValue, String _sKind, Vector _voFind) {
        kbxDistinguishedName oOldDN;
        kbxStanza oStanza = null;
        kbxLDAPAttribute oAttr = null;
        
        oOldDN = m_oDir.getPartition();
        oOldDN.insertDCFront("Roma");
        // Set the base partition as a ROOT
        insertFixedDomains(oOldDN);
        kbxDistinguishedName adnDN[] = list(oOldDN);
        oOldDN = null;  
        kbxDistinguishedName oPathName;
        try{
            if (adnDN.length > 0) {
                // One stanza object is reused for every entry. The attribute is looked up once on
                // the first stanza, so each get must refresh that same attribute object for the
                // comparison to see the current entry.
                oStanza = getStanza(adnDN[0]);
                oAttr = oStanza.findAttribute(_sName);
            }
            for (int i = 0; i < adnDN.length; i++) {
                oPathName = adnDN[i];
                try{
                    // An entry that cannot be read is traced and skipped, and the search continues
                    // with the next DN.
                    oStanza.setDistinguishedName(oPathName);
                    m_oDir.get(oStanza);
                    if (oAttr.equalsIgnoreCase(_sName, _sValue, _sKind)) {
                        _voFind.addElement(new kbxSearchResult(oPathName, oAttr.toString()));
                    }
                } catch (kbxLDAPexception e) {
                    // Skip entries that cannot be read
                    m_oRas.PrintString(oPathName.toString() + kbxResources.getString("kbxErrMsg105"));    
                }
            }
        } catch (kbxLDAPexception e) {
            m_oRas.PrintString(_sName + kbxResources.getString("kbxErrMsg105"));    // Ignore errors
        } finally {
            if (oStanza != null) {
                oStanza.dispose();
                oStanza = null;
            }
        }
    }

    /**
     * Replace the value in the field name and DN specified
     * by the parameters.
     * 
     * @param _sName name label to replace for (like "SN")
     * @param _sNewValue new value to set for the entry
     * @param _oDN distinguished name of the object to replace
     */
    public boolean Replace(String _sName, String _sNewValue, kbxDistinguishedName _oDN) {
        m_oRas.Entry("Replace");
        kbxStanza oStanza;
        kbxLDAPAttribute oAttr;
        boolean bOk = true;
        
        oStanza = null;
        oAttr = null;  
        
        try{
            oStanza = getStanza(_oDN);
            oAttr = oStanza.findAttribute(_sName);
            try{
                // The entry is read before replace so that modify writes the current values with
                // only this attribute changed. LDAP errors are traced and not thrown.
                m_oDir.get(oStanza);
                // Substitute the name with the value in the attribute
                bOk = oAttr.replace(_sNewValue);
                m_oDir.modify(oStanza);
            } catch (kbxLDAPexception e) {
                // Trace this error and report the failure to the caller
                bOk = false;
                m_oRas.PrintString(_oDN.toString() + kbxResources.getString("kbxErrMsg105"));    
            }
        } catch (kbxLDAPexception e) {
            m_oRas.PrintString(_sName + kbxResources.getString("kbxErrMsg105"));    // Ignore errors
        } finally {
            if (oStanza != null) {
                oStanza.dispose();
                oStanza = null;
            }
        }
        return m_oRas.ExitBoolean("Replace", bOk);
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //
    //             Validation and Name Resolution Functions
    //
    ///////////////////////////////////////////////////////////////////////////

    /**
    * Checks the strings that are about to be renamed for validity in the
    * Directory.
    *
    * @param _strOldName String old name
    * @param _strNewName String new name to be verified
    * @return boolean true if the new name may be created; the default always
    * returns true
    */
    public boolean validateRename(String _strOldName, String _strNewName) 
    {
        return m_oRas.InOutBoolean("validateRename()", true);
    }
    
    /**
     * Returns an error message to show to the user on invalid rename.
     * @return String error message for the rename validate.
     */
    public String getRenameErrorMsg()
    {
        m_oRas.Entry("getRenameErrorMsg()");
        String sz = kbxResources.getString(RENAME_INVALID);
        return m_oRas.ExitString("getRenameErrorMsg()", sz);
    }

	/**
	 * This routine converts an LDAP name to a name that can be used by the GUI.
     * The default returns the name unchanged.
     * 
     * @return String name that is mapped to the GUI
	 */
	public String nameToCn(String _sCanonicalName)
        {
            return _sCanonicalName;
        }
        
	/**
	 * This routine converts the names from the GUI to the internal name for the
     * specific plugin. The default returns the name unchanged.
	 * @return String name that is mapped from the GUI
	 */
	public String cnToName(String _sName)
        {
            return _sName;
        }
	
    /**
     * Prefixes the given path with this plugin's fixed domains.
     * @param _oPath Distinguished Name of the node to insert into
     */
    public void insertFixedDomains(kbxDistinguishedName _oPath)
    {
        // This modifies the given DN in place and does not check for an existing prefix. Calling
        // it twice on the same DN inserts the fixed domains twice.
        _oPath.insertFront(m_oFixedDomains);
    }
    
    /**
     * Remove the fixed domain from the _oPath that is passed in.
     */
    public void removeFixedDomain(kbxDistinguishedName _oPath)
    {
        m_oRas.Entry("removeFixedDomain");
        // This is the inverse of insertFixedDomains and is applied to the given DN in place.
        _oPath.removeBranch(m_oFixedDomains);
        m_oRas.ExitVoid("removeFixedDomain");
    }
    
    /**
     * Returns an instance of a Stanza, since each plug in knows the Stanza it
     * allocates, it knows which data to return.
     * 
     * @param _oPath DN to the object
     * @return kbxStanza the stanza instance (not retrieved from the directory)
     */
    public abstract kbxStanza getStanza(kbxDistinguishedName _oPath);
    
    /**
     * Init the fixed domains that are used for paths. Many Stanza objects have
     * intermediate nodes that must be seeded. Called by the constructor and
     * by pasteAction.
     */
    public void createFixedDomains(kbxDistinguishedName oFixedDomains) 
    {
        // Default is no fixed domains
    }
    
    /** Returns true if the passed in plugin can exist in the root passed in.
     * The default always returns true.
     */
    public boolean isChildSeeded(kbxDistinguishedName _oChild, kbxRootPlugIn _oParentPlugIn) {
        return true;
    }

    /**
     * Returns the base of the namespace as given by the directory.
     * @return kbxDistinguishedName of the Base of the namespace
     */
    public kbxDistinguishedName getGlobalNamespace() {
        m_oRas.Entry("getGlobalNamespace");
        kbxDistinguishedName oPathName = m_oDir.getGlobalNamespace();
        return (kbxDistinguishedName)m_oRas.ExitObject("getGlobalNamespace", oPathName);
    }

    /**
     * Reads the entry at the given DN and returns the value of the named
     * attribute as a String.
     * 
     * @exception kbxRomException if an LDAP error occurs
     */
    public String getAttrData(kbxDistinguishedName _oPath, String _sDisplayName) throws kbxRomException 
    {
        m_oRas.Entry("getRegistryPath");
        kbxLDAPAttribute oAttr = null;
        kbxStanza oStanza = null;
        try {
            oStanza = getStanza(_oPath);
            m_oDir.get(oStanza);
            oAttr = oStanza.findAttribute(_sDisplayName);
        } catch (kbxLDAPexception e) {
            kbxRomException.rasThrow(m_oRas, "getAttrData()", 
                    e, _oPath.toString() + kbxResources.getString("kbxErrMsg105"));
        } finally {
            if (oStanza != null) {
                oStanza.dispose();
                oStanza = null;
            }
        }
        return m_oRas.ExitString("getRegistryPath", oAttr.toString());
    }
    
    /**
     * Sets the directory to use for the Stanza contents and verifies the seed.
     * 
     * @param _oSrvr ldap directory to send action requests
     * @param _strPartition name of the partition that is the ROOT of this plugin
     */
    public void initDir(kbxDirInterface _oSrvr, String _strPartition) {
        m_oRas.Entry("initDir");
        m_oDir = _oSrvr;
        m_strPartition = _strPartition;
        // verifySeed reads m_oDir and m_strPartition, so both must be assigned before this call.
        verifySeed(kbxAppletCanvas.getCanvas().getCurrentErrorLog());
        m_oRas.ExitVoid("initDir");
    }

    /**
     * Expects a list of Stanza DNs to execute
     * run edit on that accepts a log for error messages.
     */
    public void runEdits(Vector _voDNs, kbxLog _oLog) {
        m_oRas.Entry("getStanzaChildrenInstances");
        kbxStanza oStanza = null;
        int nSize = _voDNs.size();
        for (int i = 0; i < nSize; i++) {
        	try {
                oStanza = getStanza((kbxDistinguishedName)_voDNs.elementAt(i));
                m_oDir.get(oStanza);
                oStanza.runEdits(_oLog);
        	} catch (Throwable _tr) {
                m_oRas.PrintThrowable(_tr);
                // Throwable is caught so one bad entry does not stop the edits on the rest. Each
                // failure is logged at level 0, and the vector must hold kbxDistinguishedName
                // elements.
                _oLog.addElement(
                        kbxLog.SEV_ERROR,
        			_tr
        		);
             } finally {
                 if (oStanza != null) {
                     oStanza.dispose();
                     oStanza = null;
                 }
             }
        }
    }
    

    /**
     * Builds a new entry at the given path from the auto-generation
     * initializers and adds it to the directory.
     */
    public void autoGen(kbxDistinguishedName _oPath, Vector _vAutoParams) throws kbxRomException
    {
        kbxDirEntry oStanza = (kbxDirEntry)getStanza(_oPath);
        // The description is stamped with the current date before the initializers run, so an
        // initializer can overwrite it.
        oStanza.description().setString( kbxResources.getString("ROM.MSG000001",
                new Date().toString()
            ));
        // Collect the errors and report them together after the loop.
        StringBuffer sb = null;
        // Every initializer runs even after one fails, and the errors are collected into one
        // message. If any fail, the stanza is disposed and nothing is added to the directory.
        String strFinName = "";
        kbxAutoGenInitializer initialize;
        int nSize = _vAutoParams.size();
        for (int i = 0; i < nSize; i++) {
            try {
                initialize = (kbxAutoGenInitializer)_vAutoParams.elementAt(i);
                oStanza.autoGen(initialize);
            } catch (kbxRomException e) {
                m_oRas.PrintString(e);
                if (sb == null) {
                    sb = new StringBuffer();
                }
                sb.append( kbxResources.getString("ROM.ERR00000P", strFinName));
            }
        }
        if (sb != null) {
            if (oStanza != null) {
                oStanza.dispose();
                oStanza = null;
            }
            kbxRomException.rasThrow(m_oRas, "initialize", sb.toString());
        }
        try {
            m_oDir.add(oStanza);
        } finally {
            oStanza.dispose();
        }
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //
    //                            Private Routines
    //
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * Adds a Plugin to the list of parents for which this plugin can be
     * a child of.
     * 
     * @param _oParentPlugIn plugin that represents the parent
     */
    protected void addStanzaParent(kbxStanzaPlugIn _oParentPlugIn)
    {
        // This builds a new array one longer and keeps the existing order. Duplicates are not
        // checked, and arrays handed out earlier by getStanzaParents keep the old contents.
        String[] strTemp = new String[m_aStanzaParents.length + 1];
        int i;
        for (i = 0; i < m_aStanzaParents.length; i++) {
            strTemp[i] = m_aStanzaParents[i];
        }
        strTemp[i] = _oParentPlugIn.m_strObjectClass;
        m_aStanzaParents = strTemp;
    }
    
    /**
     * Adds a Plugin to the list of children for which this plugin can be
     * a parent of.
     * 
     * @param _oChild plugin to add a child to this root
     * @see addStanzaParent
     */
    protected void addStanzaChild(kbxStanzaPlugIn _oChild)
    {
        // The same copy-and-append as addStanzaParent, applied to the children list.
        String[] strTemp = new String[m_aStanzaChildren.length + 1];
        int i;
        for (i = 0; i < m_aStanzaChildren.length; i++) {
            strTemp[i] = m_aStanzaChildren[i];
        }
        strTemp[i] = _oChild.m_strObjectClass;
        m_aStanzaChildren = strTemp;
    }
    
    /**
     * Checks that the Plugin is seeded. The base function
     * checks that the root object exists. If it doesn't exist
     * a log entry is made.
     *
     * @param _oLog current log for this Plugin
     */
    protected void verifySeed(kbxLog _oLog)
    {
        m_oRas.Entry("verifySeed");
        // The seed root is the partition with DC "Roma" in front, then the fixed domains in front
        // of that. Find builds its search base the same way.
        kbxDistinguishedName oRoot = new kbxDistinguishedName(m_strPartition);
        oRoot.insertDCFront("Roma");
        // Prefix the fixed domains
        insertFixedDomains(oRoot);
        try {
            // A missing root is only logged at level 1 and traced. No exception leaves this
            // method.
            m_oDir.exists(oRoot, "domain");
        } catch (kbxLDAPexception e) {
            _oLog.addElement(kbxLog.SEV_WARNING, kbxResources.getString("ROM.ERR00000R", getTitle(), oRoot.toString() ));
            m_oRas.PrintString(e);
        }
        m_oRas.ExitVoid("verifySeed");
    }
    
        /**
         * Fills the given vector with the searchable attributes of this plugin.
         */
    protected void createSearchAttrList(Vector _voAll) {
        // Override, make sure to add inherited properties too
    }
    
    /**
     * Get Dialog. This must be implemented by the subclass.
     * @return kbxPlugInDialog associated with this PlugIn type
     */ 
    protected abstract kbxPlugInDialog getDialog(kbxAppletCanvas _oResources);
    
    /**
     * Generates a new name from a given name.
     *
     * @param _strSeed name upon which to generate the new name
     * @param _nNameVersions version number used when the seed has no numeric suffix
     * @return String the seed with a "_number" suffix; a numeric suffix
     * already present is incremented.
     */
    protected String generateNewName(String _strSeed, int _nNameVersions) {
        m_oRas.Entry("generateNewName");
        // This algorithm changes the seed by making the last token the version
        // number.
        int nPos = _strSeed.lastIndexOf('_');
        StringBuffer sb = new StringBuffer(40);
        if (nPos > 0) {
            String strVers = _strSeed.substring(nPos+1);
        	// Check the end of the string for a number
        	try {
                 _nNameVersions = Integer.parseInt(strVers);
                 ++_nNameVersions;
                 sb.append(_strSeed.substring(0, nPos));
            } catch (NumberFormatException e) {
                // just tack on to the end
                sb.append(_strSeed);
            }
        } else {
            sb.append(_strSeed);
        }
        sb.append('_');
        sb.append(String.valueOf(_nNameVersions));
        return m_oRas.ExitString("generateNewName", sb.toString());
    }
    
    /**
     * Gets the possible parents for this Stanza. The default lists the
     * instances under the global namespace.
     * 
     * @param _sKnownParent Plug-in object class (OC) name of the parent
     * @param _oChildDN Distinguished Name of the Child to find the parents
     * @param _oChild kbxStanzaPlugIn which is the child
     * @return kbxDistinguishedName[] DNs of the possible parents
     */
    protected kbxDistinguishedName[] getPossibleParents(String _sKnownParent,
            kbxDistinguishedName _oChildDN,
            kbxStanzaPlugIn _oChild)
    {
        m_oRas.Entry("getPossibleParents");
        kbxDistinguishedName oBase = getGlobalNamespace();
        // Always seed explicitly
        insertFixedDomains(oBase);        
        // The default ignores its arguments and returns every instance under the global namespace
        // with the fixed domains inserted.
        kbxDistinguishedName[] aoDN = list(oBase);
        return (kbxDistinguishedName[])m_oRas.ExitObjectArray("getPossibleParents", aoDN);
    }
    
    /**
     * Finds the parents for a given parent plugin type.
     * @param _strPlugInOcName string object class of the Plug-in for which the
     * children are to be queried.
     * @param _oChildDN DN of the child entry on which to search for the parent
     */
    kbxDistinguishedName[] findStanzaParents(String _strPlugInOcName, kbxDistinguishedName _oChildDN)
    {
        m_oRas.Entry("findStanzaParents");
        Object oSection = null;
        kbxDistinguishedName[] Parents;
        try {
            // Get the plugin that is a Stanza
            kbxStanzaPlugIn oParentPlugIn = m_Factory.getStanzaPlugInByOC(_strPlugInOcName);
            // The parent plugin supplies the candidate parents. Each candidate is read, and it is
            // kept when its children of this plugin's objectclass include _oChildDN. A candidate
            // that lists the child more than once is added more than once.
            kbxDistinguishedName[] aoPossibleDN = oParentPlugIn.getPossibleParents(_strPlugInOcName, _oChildDN, this);
            Vector oVectorofChildren = new Vector(2, 5);
            kbxStanza oParent;
            for (int i = 0; i < aoPossibleDN.length; i++) {
                oParent = oParentPlugIn.getStanza(aoPossibleDN[i]);
                try{
                    m_oDir.get(oParent);
                    kbxDistinguishedName[] aoChildren = oParent.getChildren(m_strObjectClass);
                    for (int j = 0; j < aoChildren.length; j++) {
                        if (aoChildren[j].equals(_oChildDN)) {
                            oVectorofChildren.addElement(oParent.getDistinguishedName());
                        }
                    }
                } catch (kbxRomException e) {
                    // A candidate that cannot be read is traced and skipped, not treated as a
                    // failure of the whole search.
                    m_oRas.PrintString(e);
                } finally {
                    oParent.dispose();
                }
             }
             Parents = new kbxDistinguishedName[oVectorofChildren.size()];
             oVectorofChildren.copyInto(Parents);
        } catch (kbxRomException e) {
            m_oRas.PrintString(e);
            // Failure to obtain the parent plugin or its candidates yields an empty array rather
            // than an exception.
            Parents = new kbxDistinguishedName[0];
        }
        return (kbxDistinguishedName[])m_oRas.ExitObjectArray("findStanzaParents", Parents);
    }
} // End of kbxStanzaPlugIn
