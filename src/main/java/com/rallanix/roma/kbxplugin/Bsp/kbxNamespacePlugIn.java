package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxAutoGenInitializer;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxSimpleNameValuePair;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJGenericId;
import com.rallanix.roma.krr.core.KrrJNamespaceId;

import java.util.Vector;

/**
 * This is the PlugIn for namespace stanzas.
 * Except for specialized behavior, this class is
 * the same as kbxBspStanzaPlugIn.
 */
public class kbxNamespacePlugIn extends kbxBspStanzaPlugIn {
    public static final String CLASSID = "1NSPlg";
    /**
     * The resource key is the class id plus a suffix, for example "1NSPlg" + "2" gives "1NSPlg2".
     */
    public static final String TITLE_TEXT = CLASSID+"2";    // NLS_ENABLED
    public static final String PLUGIN_NAME =
        "com.rallanix.roma.kbxplugin.Bsp.kbxNamespacePlugIn";
    public static final String INVALID_SYMBOL = CLASSID+"3";    // NLS_ENABLED
    static final String OBJECT_CLASS = "namespace";

    /**
     * Constructor
     */
    public kbxNamespacePlugIn() {
        super(m_aTreeChildren,
              kbxResources.getImageIcon("KG0370").getImage(),
              m_aTreeParents,
              OBJECT_CLASS,
              m_aChildStanzas,
              m_aParentStanzas,
              kbxResources.getString(TITLE_TEXT),
              kbxResources.getImageIcon("KG0342").getImage());

        // The "root" node is only an anchor for the hierarchy. addDomainsToDir and verifyDomains
        // start from its children, so this name is never written as a domain.
        m_oDomainRoot = new DomainNode("root");
        m_oRas.InOutVoid(CLASSID);
    }

    /**
     * Associate self with a tree type.
     *
     * When this namespace is found in the tree hierarcy,
     * this method is called. The PlugIn needs to plan its
     * topology according to the rules of the hierarchy.
     *
     * @param oPlugIn       a value of kbxPlugIn
     */
    public void associate(kbxPlugIn oPlugIn) {
        m_oRas.Entry("associate");

        // Only a root plugin seeds the domain hierarchy. Each of its tree children fills an empty
        // DN with its fixed domains, and the result is merged into m_oDomainRoot under the root
        // plugin's name. A plugin that throws is logged and skipped, and the rest are still
        // processed.
        if (oPlugIn instanceof kbxRootPlugIn) {
            addTreeChild(oPlugIn);
            String asPlugIn[] =
                ((kbxRootPlugIn)oPlugIn).getTreeChildren();
            Vector vDomains = new Vector(10);
            for (int i=0; i < asPlugIn.length; i++) {
                try {
                    kbxStanzaPlugIn oStz =
                        m_Factory.getStanzaPlugIn(asPlugIn[i]);
                    kbxDistinguishedName oName = new kbxDistinguishedName();
                    oStz.createFixedDomains(oName);
                    storeDomainHeirarchy(oName, oPlugIn);
                } catch (kbxRomException ex) {
                    m_oRas.PrintString(ex);
                }
            }
        }
        m_oRas.ExitVoid("associate");
    }

    /**
     * Get an empty stanza.
     *
     * There is only one stanza class for this PlugIn
     * but it is pointed to by an instance of a class
     * defined by <code>kbxPlugIn</code> which contains
     * metadata about this PlugIn type.
     *
     * @param oDN           DN of new stanza
     * @return              empty <code>kbxStanza</code> object of the correct type.
     */
    public kbxStanza getStanza(kbxDistinguishedName  oDN) {
        m_oRas.Entry("getStanza");
        kbxNamespaceStanza oStz = new kbxNamespaceStanza(this, oDN);
        return (kbxStanza)m_oRas.ExitObject("getStanza", oStz);
    }

    /*----------------------------------------------------------
      ADD DOMAINS TO DIRECTORY - Creates the DC heirarchy in the
        directory
    ----------------------------------------------------------*/
    public boolean addDomainsToDir(
        kbxDistinguishedName    oPartition
    ) {
        m_oRas.Entry("addDomainsToDir");
        boolean bRC = true;
        try {
            // Any LDAP error from the recursive add is reduced to a false return, and the domains
            // added before the failure stay in the directory.
            addDomainsToDir(oPartition, m_oDomainRoot);
        } catch (kbxLDAPexception ex) {
            m_oRas.PrintString(ex);
            bRC = false;
        }
        return m_oRas.ExitBoolean("addDomainsToDir", bRC);
    }

    /**
     * Delete a namespace branch of the DIT and all of its
     * descendants.
     *
     * @param oDN           Dn of branch to be deleted.
     * @exception   kbxRomException thrown if an LDAP error occurs.
     */
    public void delete(kbxDistinguishedName  oDN)
    throws kbxRomException {
        m_oRas.Entry("delete");
        // The whole branch under oDN is removed, not just the namespace entry.
        m_oDir.removeBranch(oDN, OBJECT_CLASS);
        m_oRas.ExitVoid("delete");
    }

    /**
     * Check for Child Seed - Verify that all fixed domain
     * stanzas exist in namespace.
     * <p>
     * This method is called to assure that all stanzas
     * required by this PlugIn exist in the <i>namespace</i>
     * and are ready to be used. The parent stanza may have
     * to verify alternate childrent in order to dynamically
     * fulfill pre-requistite requirements.
     *
     * @param   oDN Dn of branch that contains the seed stanzas.
     * @param   oPartition  Tree root wanting to validate prereqs.
     * @returns true if all required domain stanzas exist
     */
    public boolean isChildSeeded(
        kbxDistinguishedName    oDN,
        kbxRootPlugIn           oPartition
    ) {
        m_oRas.Entry("isChildSeeded");
        boolean bRC = true;
        try {
            // A false return means a required domain was missing and could not be created.
            verifyDomains(oDN, m_oDomainRoot, oPartition);
        } catch (kbxLDAPexception ex) {
            m_oRas.PrintString(ex);
            bRC = false;
        }
        return m_oRas.ExitBoolean("isChildSeeded", bRC);
    }

    /**
     * This method copies this stanza's subtree from the source
     * directory to a destination directory.
     * <p>
     * If no parent node is attached to the node, the tree node
     * calling this method is going to be the root and will overlay
     * the default root for the source directory.
     *
     * @param   oSrc    <code>kbxDistinguishedName</code> of the namespace to copy
     * @param   oInfo   Tree Node General information <code>kbxGuiInfo</code>
     * @param   oStz    stanza being pasted
     * @param   isCut       true if this paste is a Cut & Paste,
     *                      this allows the code to know that it is
     *                      moving the data, not copying it.
     * @return  <code>kbxDistinguishedName</code> of tree supplied by paste action.
     */
    public kbxDistinguishedName pasteAction(
        kbxDistinguishedName    oSrc,
        kbxGuiInfo              oInfo,
        kbxStanza               oStz,
        boolean                 isCut
    ) {
        m_oRas.Entry("pasteAction");
        kbxDistinguishedName oDst = new kbxDistinguishedName(oSrc);
        kbxDistinguishedName oParentName = oInfo.getTreeParentName();

        if (oParentName.containsPath(oDst)) {
            m_oRas.PrintString("Paste Failure: Copying a namespace into itself is not allowed");
            kbxUtility.showErrorMore(
                "Namespace PlugIn",
                "Copying a namespace into itself is not allowed",
                "ALTERNATIVE: Copy the namespace to a location outside of itself\n"+
                "Than Cut the newly created namespace and paste it back into\n"+
                "the original namespace.");
            // An empty DN is the failure signal for callers of pasteAction. This check runs before
            // anything is written to the directory.
            oParentName.setDN(""); // indicate failure
            return
                (kbxDistinguishedName)
                    m_oRas.ExitObject("pasteAction", oParentName);
        }

        // An empty tree parent means the paste goes to the root. The fixed domains are created
        // under the root DN before the copied namespace's CN is put in front of it.
        if (oParentName.isEmpty()) {
            oParentName = oInfo.getRootDN();
            createFixedDomains(oParentName);
        }

        String sName = oDst.getCnName();
        // The source CN becomes the leftmost RDN under the target parent. The collision loop below
        // then rewrites only this CN.
        oParentName.insertCNFront(sName);
        boolean isWorked = false;
        int nSequence = 0;
        do {
            try {
                // Prohibit naming conflicts; exists() throws when the name is free
                m_oDir.exists(oParentName, OBJECT_CLASS);
                nSequence++;
                oParentName.setCnName(generateNewName(sName, nSequence));
            } catch (kbxLDAPexception ex) {
                isWorked = true;
            }

        } while (!isWorked && nSequence < 1000);

        if (isWorked)
            try {
                m_oDir.treeCopy(oDst, oParentName, OBJECT_CLASS);
            } catch (kbxLDAPexception ex) {
                String sMsg =
                    "Namespace paste from "+oDst.toString()+
                                " to "+oParentName.toString()+
                               "Failed. \n    LDAP Error is "+ex.getMessage();
                m_oRas.PrintString(ex);
                kbxUtility.showErrorMore(
                    "kbxStanzaPlugIn.pasteAction",
                    kbxResources.getString("kbxErrMsg244"),
                    sMsg);
                oParentName = new kbxDistinguishedName("");
            }
        else
            oParentName = new kbxDistinguishedName("");
        return (kbxDistinguishedName)m_oRas.ExitObject("pasteAction", oParentName);
    }

    /**
     * Rename a stanza.
     *
     * @exception   kbxRomException thrown if an LDAP error occurs.
     */
    public boolean rename(
        kbxDistinguishedName    oOldDn,
        kbxDistinguishedName    oNewDn,
        kbxTreeNode             oNode
    ) throws kbxRomException {
        m_oRas.Entry("rename");
        boolean bRC = false;
        try {
            // Nothing is moved unless validation passes. A failed validation shows the stored
            // message and returns false, while an LDAP failure is rethrown as kbxRomException.
            if (validateRename(
                oOldDn.getCnName(),
                oNewDn.getCnName()))
            {
                m_oDir.treeMove(oOldDn, oNewDn, OBJECT_CLASS);
                bRC = true;
            } else {
                kbxUtility.showError(getRenameErrorMsg());
            }

        } catch (kbxLDAPexception ex) {
            kbxRomException.rasThrow(
                m_oRas,
                "rename",
                ex,
                kbxResources.getString("kbxErrMsg125")+
                    oOldDn.toString());
        }

        return m_oRas.ExitBoolean("rename", bRC);
    }

    /**
     * Validate a potential name before committing to it.
     *
     * @param   sOld    current name of the stanza.
     * @param   sNew    name proposed for the stanza.
     * @return  true, if the name is okay, based on the rules
     *          of this stanza.
     */
    public boolean validateRename(String sOld, String sNew) {
        m_oRas.Entry("validateRename()");
        boolean bResult = true;
        // Renaming to the same name, ignoring case, is rejected before the name syntax is checked.
        // The message is kept in m_renameErrorMsg so that getRenameErrorMsg() can report it.
        if (sOld.equalsIgnoreCase(sNew)) {
            m_renameErrorMsg = kbxResources.getString("BSP.ERR.000001");
            return m_oRas.ExitBoolean("validateRename()", false);
        }

        try {
            KrrJGenericId oObj = new KrrJNamespaceId();
            // A return of 0 means the name is valid. Any other value is used as a 1-based
            // position, so pos-1 picks the offending character for the message.
            int pos = oObj.checkName(sNew);
            if (pos != 0) {
                m_renameErrorMsg =
                    kbxResources.getString(
                        INVALID_SYMBOL,
                        new Character(sNew.charAt(pos-1)).toString());
                bResult = false;
            }
        } catch (KrrJException ex) {
            m_oRas.PrintThrowable(ex);
            m_renameErrorMsg = ex.toString();
            bResult = false;
        }

        return m_oRas.ExitBoolean("validateRename()", bResult);
    }

    /**
     * Return message generated from last rename validation error.
     *
     * @return  String with error message
     */
    public String getRenameErrorMsg() {
        return m_oRas.InOutString("getRenameErrorMsg()", m_renameErrorMsg);
    }

    /**
     * Generate a tree from a naming context.
     * <p>
     * This method auto generates a naming context and reports
     * to the error log if it already exists.
     *
     * @param oNamespace DN naming the namespace to use.
     * @return always true
     */
    public boolean autoGenContext(
        kbxDistinguishedName oNamespace)
    {
        m_oRas.Entry("genContext");

        boolean bRC = true;
        kbxAppletCanvas oCanvas = null;

        try {
            kbxPlugInFactory oFact = kbxPlugInFactory.getFactory();
            kbxStanzaPlugIn oPlugIn = oFact.getStanzaPlugIn(
                "com.rallanix.roma.kbxplugin.Bsp.kbxContextRecordPlugIn");
            kbxDistinguishedName oNewDn =
                oPlugIn.getGlobalNamespace();
            // The new context DN is the global namespace plus the fixed domains, with the CN taken
            // from the namespace being generated.
            oPlugIn.insertFixedDomains(oNewDn);
            oNewDn.setCnName(oNamespace.extractNamespace());

            Vector vInitializers = new Vector();
            vInitializers.addElement(new kbxAutoGenInitializer(
                "commonroot",
                m_oDir.getPartition().toString()));
            vInitializers.addElement(new kbxAutoGenInitializer(
                "namespace",
                oNamespace.extractNamespace()));

            try {
                // Any kbxRomException from autoGen is logged as an existing context. The method
                // then returns without marking the root dirty.
                oPlugIn.autoGen(oNewDn, vInitializers);
            } catch (kbxRomException ex) {
                oCanvas = kbxAppletCanvas.getCanvas();
                oCanvas.getCurrentErrorLog().addElement(
                    2,
                    "Context "+oNamespace.getCnName()+
                    " already exists. Autogeneration cancelled.");
                return m_oRas.ExitBoolean("autoGenContext", bRC);
            }

            // The root is marked dirty only after autoGen succeeds.
            kbxRootPlugIn oRoot = oFact.getRootPlugIn (
                    "com.rallanix.roma.kbxplugin.Bsp.kbxDirServicesRootPlugIn" );
            oRoot.setRootDirty(true);

        } catch(kbxRomException ex) {
            m_oRas.PrintString(ex.getMessage());
        }
        // bRC is never set to false, so this method always returns true, even when the outer catch
        // logs an error.
        return m_oRas.ExitBoolean("autoGenContext", bRC);
    }

    /**
     * Create the dialog box to edit a namespace.
     *
     * This method should create a special instance of
     * <code>Dialog</code> to extend the base product
     * wrappers.
     *
     * @param   oCanvas the applet canvas with the tree and gui.
     * @return  a properly brewed dialog
     */
    protected kbxPlugInDialog getDialog(kbxAppletCanvas oCanvas) {
        m_oRas.Entry("getDialog");
        kbxNamespaceDialog oDlg =
            new kbxNamespaceDialog(oCanvas);
        return (kbxPlugInDialog)m_oRas.ExitObject("getStanza", oDlg);
    }

    /*--------------------------------------------------------------------------
      HEIRARCHY - This list is used to seed new partitions with the correct
                domain stanzas.
    --------------------------------------------------------------------------*/
    private class DomainNode {
        private String  m_DomainName;
        private Vector m_vChildren;
        private Vector m_vUsedBy;

        public DomainNode(String name) {
            m_DomainName = name;
            m_vChildren = null;
            m_vUsedBy = new Vector(5);
        }

        public DomainNode(String name, kbxPlugIn oPlugIn) {
            m_DomainName = name;
            m_vChildren = null;
            m_vUsedBy = new Vector(5);
            m_vUsedBy.addElement (oPlugIn.getPlugInName() );
        }

        public DomainNode addChild(String name, kbxPlugIn oPlugIn) {
            m_oRas.Entry("DomainNode.addChild()");
            int n;
            // The child list is created on the first add, so a leaf keeps m_vChildren null.
            // nbrChildren() reports 0 for that case.
            if (m_vChildren == null)
                m_vChildren = new Vector(5);
            else {
                n = m_vChildren.size();
                for (int i = 0; i < n; i++) {
                    DomainNode oNode = (DomainNode)m_vChildren.elementAt(i);
                    // This calls the equals(String) overload, not Object.equals, so names match
                    // ignoring case. A repeated name reuses the existing node and appends the
                    // plugin name to m_vUsedBy again, so that list can hold duplicates.
                    if (oNode.equals(name)) {
                        oNode.m_vUsedBy.addElement(oPlugIn.getPlugInName());
                        return (DomainNode)m_oRas.ExitObject("DomainNode.addChild()", oNode);
                    }
                }
            }

            DomainNode oNode = new DomainNode(name, oPlugIn);
            m_vChildren.addElement(oNode);
            return (DomainNode)m_oRas.ExitObject("DomainNode.addChild()", oNode);
        }

        public boolean equals(String name) {
            return m_oRas.InOutBoolean("equals", name.equalsIgnoreCase(m_DomainName));
        }

        public int nbrChildren() {
            if (m_vChildren == null)
                return 0;
            else
                return m_vChildren.size();
        }

        /**
         * Only valid for i below nbrChildren(). Calling it on a leaf fails because m_vChildren is
         * still null.
         */
        public DomainNode getChildAt(int i) {
            return (DomainNode)m_vChildren.elementAt(i);
        }

        public String toString() {
            return m_DomainName;
        }

        /**
         * Plugin names are compared ignoring case, matching how names are stored in addChild.
         */
        public boolean usedBy(kbxPlugIn oPlugIn) {
            int n = m_vUsedBy.size();
            String sName;
            for (int i = 0; i < n; i++) {
                sName = (String)m_vUsedBy.elementAt(i);
                if (oPlugIn.getPlugInName().equalsIgnoreCase(sName))
                    return true;
            }
            return false;
        }
    }

    private void storeDomainHeirarchy (
        kbxDistinguishedName    oDN,
        kbxPlugIn               oPlugIn
    ) {
        m_oRas.Entry("storeDomainHeirarchy");
        int nAttributes = oDN.size();

        DomainNode oCurrent = m_oDomainRoot;
        // Tokens are read from index nAttributes down to 1, so the last RDN becomes the top of the
        // tree. For example, a DN of dc=a,dc=b (size 2) adds "b" under the root, then "a" under
        // "b".
        for (int i=nAttributes; i>0; i--) {
            oCurrent = oCurrent.addChild(
                    ((kbxSimpleNameValuePair)oDN.getToken(i)).getValue(),
                    oPlugIn);
        }
        m_oRas.ExitVoid("storeDomainHeirarchy");
    }

    private void addDomainsToDir(
        kbxDistinguishedName    oParent,
        DomainNode              oNode
    ) throws kbxLDAPexception
    {
        m_oRas.Entry("addDomainsToDir(kbxDistinguishedName,DomainNode)");
        int nAttributes = oNode.nbrChildren();
        kbxDistinguishedName oNewDN;
        DomainNode oChild;
        for (int i=0; i<nAttributes; i++) {
            oNewDN = new kbxDistinguishedName(oParent);
            oChild = oNode.getChildAt(i);
            // Each parent domain is added before recursing into its children, so every entry is
            // created under one that already exists. The first LDAP failure stops the whole walk.
            oNewDN.insertDCFront(oChild.toString());
            m_oDir.addDomain(oNewDN);
            addDomainsToDir(oNewDN, oChild);
        }
        m_oRas.ExitVoid("addDomainsToDir(kbxDistinguishedName,DomainNode)");
    }

    private void verifyDomains(
        kbxDistinguishedName    oParent,
        DomainNode              oNode,
        kbxPlugIn               oPlugIn
    ) throws kbxLDAPexception
    {
        m_oRas.Entry("verifyDomains(kbxDistinguishedName,DomainNode)");
        int nAttributes = oNode.nbrChildren();
        kbxDistinguishedName oNewDN;
        DomainNode oChild;
        kbxFreeFormStanza oSearch =
                            new kbxFreeFormStanza("domain");
        for (int i=0; i<nAttributes; i++) {
            oChild = oNode.getChildAt(i);
            // Only branches recorded for this partition's plugin are checked. A branch not used by
            // it is skipped along with all of its descendants.
            if (oChild.usedBy(oPlugIn)) {
                oNewDN = new kbxDistinguishedName(oParent);
                oNewDN.insertDCFront(oChild.toString());
                oSearch.setDN(oNewDN.toString());
                try {
                    m_oDir.exists(oSearch);
                } catch (kbxLDAPexception ex) {
                    // A missing domain is created on the spot. If that also fails, the exception
                    // rethrown is the one from exists(), not the one from addDomain.
                    try {
                        m_oDir.addDomain(oNewDN);
                    } catch (kbxLDAPexception ex1) {
                        m_oRas.ExitVoid("verifyDomains(kbxDistinguishedName,DomainNode)");
                        throw ex;
                    }
                }
                verifyDomains(oNewDN, oChild, oPlugIn);
            }
        }
        m_oRas.ExitVoid("verifyDomains(kbxDistinguishedName,DomainNode)");
    }

    /*-------------------------------------------------------------------------
      PRIVATE DATA
    -------------------------------------------------------------------------*/
    /**
     * Namespaces serve every runtime (the MDR ones too).
     */
    public boolean isRuntimeValid(int nServerVersion)
    {
        return m_oRas.InOutBoolean("isRuntimeValid", true);
    }

  private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
  /**
   * A namespace can sit under the organization root or under another namespace, so namespaces
   * nest.
   */
  private static String[] m_aTreeParents =
    {"com.rallanix.roma.kbxplugin.Bsp.kbxDirOrganizationRootPlugIn", // NLS_IGNORE
     "com.rallanix.roma.kbxplugin.Bsp.kbxNamespacePlugIn"};          // NLS_IGNORE
  private static String[] m_aTreeChildren =
    {"com.rallanix.roma.kbxplugin.Bsp.kbxNamespacePlugIn"};         // NLS_IGNORE
  private static String[] m_aChildStanzas =
    {"namespace"};      // NLS_IGNORE
  private static String[] m_aParentStanzas =
    {"namespace"};      // NLS_IGNORE

    private DomainNode      m_oDomainRoot;
    /**
     * Starts empty, so getRenameErrorMsg() returns "" until a validation has failed.
     */
    private String          m_renameErrorMsg = ""; // NLS_IGNORE
}
