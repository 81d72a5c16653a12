/*
 * Manages directory entries of object class "Namespace", which nest in each other and under the
 * directory organization root. associate records, for each root plugin, the domain chains its tree
 * children need, in a tree of DomainNode objects shared by all roots. addDomainsToDir and
 * isChildSeeded later walk that tree to write or re-check those domains under a given DN, so
 * associate must run first for them to do anything. Paste copies a namespace branch under the
 * target with a unique name. Rename checks the new name before moving the branch, and leaves its
 * error text in m_renameErrorMsg for getRenameErrorMsg to return.
 */
package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxSearchAttr;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJNamespaceId;

import java.util.Vector;

public class kbxNamespacePlugIn extends kbxStanzaPlugIn
{
        /** Class id. */
    public static final String CLASSID =
                                 kbxNamespacePlugIn.class.getName();

    /** Resource key of the title text */
    public static final String TITLE_TEXT =
                kbxNamespacePlugIn.CLASSID + "2";

    /**
     * Resource key of the message about an invalid character in a new name; validateRename fills
     * it with the offending character.
     */
    public static final String INVALID_SYMBOL =
                kbxNamespacePlugIn.CLASSID + "3";

    public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.MDR.kbxNamespacePlugIn";

    /** Object class of the stanzas handled by this plugin */
    public static final String OBJECT_CLASS =
        "Namespace";

    /** Predecessor of this plugin in the GUI tree */
    private static String[] m_aTreeParents = {
                "com.rallanix.roma.kbxplugin.MDR.kbxDirOrganizationRootPlugIn",
                "com.rallanix.roma.kbxplugin.MDR.kbxNamespacePlugIn"};

    /** Successor of this plugin in the GUI tree */
    private static String[] m_aTreeChildren = {
                "com.rallanix.roma.kbxplugin.MDR.kbxNamespacePlugIn"};

    /** Successors of this plugin in the stanza Heirarchy */
    private static String[] m_aChildStanzas = {
                "Namespace"
                };

     /**
      * Namespaces may only be placed under other namespaces in the stanza hierarchy.
      */
     private static String[] m_aParentStanzas = {
                "Namespace"
                };
      /** Used to keep track of domains this plugin uses */
    private DomainNode m_oDomainRoot;

    /**
     * Set only when validateRename rejects a name, so after a successful validation it still holds
     * the previous rejection's text.
     */
    private String m_renameErrorMsg = "";

    /** Trace instance of this class. */
    private static kbxRasTrace m_oRas =
             new kbxRasTrace(kbxNamespacePlugIn.CLASSID);

    public kbxNamespacePlugIn()
    {
      super(m_aTreeChildren,
              kbxResources.getImageIcon("KG0370").getImage(),
            m_aTreeParents, kbxNamespacePlugIn.OBJECT_CLASS,
            m_aChildStanzas,  m_aParentStanzas,
            kbxResources.getString(kbxNamespacePlugIn.TITLE_TEXT),
            kbxResources.getImageIcon("KG0342").getImage());

        // The root node's name is never written to the directory; the walks below start from its
        // children.
        m_oDomainRoot = new DomainNode("root");
        m_oRas.InOutVoid(kbxNamespacePlugIn.CLASSID);
    }

    public void createFixedDomains(kbxDistinguishedName oDN)
    {
        m_oRas.Entry("createFixedDomains");

        super.createFixedDomains(oDN);

        // Puts the domain named by this plugin's object class in front of whatever the superclass
        // placed in oDN, making it the innermost dc.
        oDN.insertDCFront(this.getStanzaObjectClassName());
        if (m_oRas.isOn())
        {
            m_oRas.PrintString("createFixedDomains, DN = " + oDN.toString());
            m_oRas.ExitVoid("createFixedDomains");
        }
    }


    /**
     * Acts only on root plugins. The root becomes a tree child, and for each plugin the root names
     * as a tree child, that plugin's fixed domain chain is stored in the domain tree tagged with
     * the root. A child whose plugin lookup fails is logged and skipped, so the others are still
     * stored.
     */
    public void associate(kbxPlugIn poTreeRoot)
    {
        m_oRas.Entry("associate");

        if(poTreeRoot instanceof kbxRootPlugIn)  {
            this.addTreeChild(poTreeRoot);

            String[] oChildren = ((kbxRootPlugIn)poTreeRoot).getTreeChildren();
            Vector oKeys = new Vector(10);

            for(int i=0; i<oChildren.length; i++) {
                try {
                    kbxStanzaPlugIn oPlugItem = m_Factory.getStanzaPlugIn(oChildren[i]);
                    kbxDistinguishedName oDN = new kbxDistinguishedName();
                    // A fresh empty DN per child means the result holds only that plugin's own
                    // domain chain.
                    oPlugItem.createFixedDomains(oDN);
                    this.storeDomainHeirarchy(oDN, poTreeRoot);
                }
                catch(kbxRomException e)
                {
                    m_oRas.PrintString(e);
                }
            }
        }
        m_oRas.ExitVoid("associate");
    }

    public kbxStanza getStanza(kbxDistinguishedName poDN)
    {
        m_oRas.Entry("getStanza");

        kbxNamespaceStanza oStanza = new kbxNamespaceStanza(this, poDN);

        return (kbxStanza)(m_oRas.ExitObject("getStanza", oStanza));
    }

    /**
     * Writes every domain in the tree under poDN, whichever root uses it. The first LDAP failure
     * stops the walk and returns false; domains already added stay in the directory.
     */
    public boolean addDomainsToDir(kbxDistinguishedName poDN)
    {
        m_oRas.Entry("addDomainsToDir");

        boolean isSeeded = true;

        try
        {
            this.addDomainsToDir(poDN, m_oDomainRoot);
        }
        catch(kbxLDAPexception ldapError)
        {
            m_oRas.PrintString(ldapError);
            isSeeded = false;
        }
        return m_oRas.ExitBoolean("addDomainsToDir", isSeeded);
    }
    /**
     *  Deletes the NS object together with all of its subentries.
     *
     *  @param DN kbxDistinguishedName for this plugin.
     *  @exception kbxRomException  if the branch cannot be removed
     */
    public void delete (kbxDistinguishedName DN)
            throws kbxRomException
    {
        m_oRas.Entry ("delete");

        m_oDir.removeBranch(DN, kbxNamespacePlugIn.OBJECT_CLASS);

        m_oRas.ExitVoid("delete");
    }

    /**
     * Unlike addDomainsToDir, only domains tagged with poChild are visited, and only missing ones
     * are added. Returns false only when a domain is missing and cannot be added.
     */
    public boolean isChildSeeded(kbxDistinguishedName poDN, kbxRootPlugIn poChild)
    {
        m_oRas.Entry("isChildSeeded");

        boolean isSeeded = true;

        try
        {
            this.verifyDomains(poDN, m_oDomainRoot, poChild);
        }
        catch(kbxLDAPexception ldapError)
        {
            m_oRas.PrintString(ldapError);
            isSeeded = false;
        }
        return m_oRas.ExitBoolean("isChildSeeded", isSeeded);
    }

    public kbxDistinguishedName pasteAction(kbxDistinguishedName poCopySrcDN,
                                        kbxGuiInfo poGuiInfo,
                                        kbxStanza poStanza,
                                        boolean   pbPasteType)
    {
       m_oRas.Entry("pasteAction");

       kbxDistinguishedName  oDsetName = new kbxDistinguishedName(poCopySrcDN);
       kbxDistinguishedName  oTreeParentDN = poGuiInfo.getTreeParentName();

       // When the source lies on the target parent's path, the paste is refused. setDN("") empties
       // the returned DN, which is the failure result on every failure path of this method.
       if(oTreeParentDN.containsPath(oDsetName))
       {
           m_oRas.PrintString("Paste Failure: Copying a namespace into itself is not allowed");
           String  strMsg = "Copying a namespace into itself is not allowed";
           String  strMore = "ALTERNATIVE: " +
                             "Copy the namespace to a location outside of itself\n" +
                             "Than Cut the newly created namespace and paste it back into\n" +
                             "the original namespace.";
           kbxUtility.showErrorMore("Namespace PlugIn", strMsg, strMore);
           oTreeParentDN.setDN("");
           return (kbxDistinguishedName)(m_oRas.ExitObject("pasteAction", oTreeParentDN));
       }


       // An empty target parent means a paste at the top. The root DN is then extended with this
       // plugin's fixed domains, so the copy lands in the same domain chain as other namespaces.
       if (oTreeParentDN.isEmpty())
       {
          oTreeParentDN  = poGuiInfo.getRootDN();

          this.createFixedDomains(oTreeParentDN);
       }

       String          oName = oDsetName.getCnName();
       boolean         bSuccess = true;
       boolean         isNameUnique = false;
       int             i = 0;

       // The copy first tries to keep the source's cn; oTreeParentDN now names the candidate
       // target entry itself.
       oTreeParentDN.insertCNFront(oName);

       // a failing lookup means the name is still free
       do
       {
           try
           {
               m_oDir.exists( oTreeParentDN, kbxNamespacePlugIn.OBJECT_CLASS);
           }
           catch( kbxLDAPexception e )
           {
               isNameUnique = true;
           }

           // A lookup that succeeds means the name is taken. The cn is then replaced by
           // generateNewName built from the original name and a counter starting at 1. For
           // example, with "ns" taken, the next candidate is generateNewName("ns", 1). After 1000
           // taken names the loop gives up and an empty DN is returned.
           if(!isNameUnique)
           {
               i++;
               oTreeParentDN.setCnName(generateNewName(oName,i));
           }
       }while(!isNameUnique && (i < 1000));


       if (isNameUnique)
       {
         try
         {
           // Copies the whole source branch. On an LDAP failure the error is shown and the result
           // is an empty DN.
           m_oDir.treeCopy(oDsetName, oTreeParentDN, kbxNamespacePlugIn.OBJECT_CLASS);
         }
         catch (kbxLDAPexception exc)
         {
             m_oRas.PrintString(exc);

             String sMsg = "Namespace paste from " + oDsetName.toString() +
                               " to " + oTreeParentDN.toString() +
                            "Failed. " + "\n    LDAP Error is " + exc.getMessage();

             kbxUtility.showErrorMore("kbxStanzaPlugIn.pasteAction",
                                  kbxResources.getString("kbxErrMsg244"),
                                  sMsg);
             oTreeParentDN  = new kbxDistinguishedName("");
          }  //  end of catch (kbxLDAPexception exc)
       }
       else
       {
            oTreeParentDN  = new kbxDistinguishedName("");
       }

    // The DN of the new namespace, or an empty DN on any failure.
    return  (kbxDistinguishedName)(m_oRas.ExitObject("pasteAction", oTreeParentDN));
   }

    /**
     *  Renames the NS.
     *  @exception kbxRomException  if the move in the directory fails
     */
    public boolean rename (kbxDistinguishedName poCurrDN,
                           kbxDistinguishedName poNewDN,
                           kbxTreeNode inNode)
                           throws kbxRomException
    {
        m_oRas.Entry ("rename");

        boolean success = false;

        try
        {
          // Only the cn values of the two DNs are checked. A rejected name shows the stored
          // message and returns false without touching the directory. An LDAP failure during the
          // move goes to rasThrow with the current DN appended to the message.
          if (this.validateRename(poCurrDN.getCnName(), poNewDN.getCnName()))
          {
            m_oDir.treeMove(poCurrDN, poNewDN, kbxNamespacePlugIn.OBJECT_CLASS);

            success = true;
          }
          else
          {
            kbxUtility.showError(this.getRenameErrorMsg());
          }
        }
        catch (kbxLDAPexception e)
        {
          kbxRomException.rasThrow (m_oRas, "rename", e,
             kbxResources.getString("kbxErrMsg125") + poCurrDN.toString());
        }
        return m_oRas.ExitBoolean("rename", success);
    }

    /**
     * Two checks in order. Names equal when case is ignored are rejected, so a change of case only
     * is refused. Otherwise KrrJNamespaceId.checkName judges the new name, where 0 means valid and
     * any other value is taken as the 1-based position of the bad character. For example, for
     * "ab$c" a result of 3 reports charAt(2), which is '$'.
     */
    public boolean validateRename(String poOldName, String poNewName)
    {
        m_oRas.Entry("validateRename()");

        boolean isValid = true;

        // A rename is rejected when the two names are equal
        // if case is ignored.
        if (poOldName.equalsIgnoreCase(poNewName))
        {
            m_renameErrorMsg = kbxResources.getString("MDR.ERR000001");

            return m_oRas.ExitBoolean("validateRename()", false);
        }

        try
        {
            KrrJNamespaceId oValidator = new KrrJNamespaceId();

            int nErrorIndex = oValidator.checkName(poNewName);

            if (nErrorIndex != 0)
            {
                Character ltInvalidChar =
                    new Character(poNewName.charAt(nErrorIndex -1));

                m_renameErrorMsg =
                    kbxResources.getString(kbxNamespacePlugIn.INVALID_SYMBOL,
                        ltInvalidChar.toString());

                isValid = false;
            }
        }
        catch (KrrJException e)
        {
            m_oRas.PrintThrowable(e);
            // Falls back to toString() when the exception has no message, so the stored text is
            // never null.
            m_renameErrorMsg = (e.getMessage() != null) ? e.getMessage() : e.toString();
            isValid = false;
        }

        return m_oRas.ExitBoolean("validateRename()", isValid);
    }

    public String getRenameErrorMsg()
    {
        return m_oRas.InOutString("getRenameErrorMsg()", m_renameErrorMsg);
    }


    /**
     *  Marks the directory services root as dirty.
     */

    public boolean autoGenContext(kbxDistinguishedName oDN)
    {
        m_oRas.Entry("genContext");

        // Looks up the directory services root plugin by class name. If it is not available
        // nothing is marked, but true is still returned.
        kbxPlugIn oDsPlugIn =
            kbxPlugInFactory.getFactory().getRootPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxDirServicesRootPlugIn");

        if (oDsPlugIn != null)
        {
            // mark the dsroot 'dirty'
            kbxRootPlugIn oNSPlugin = (kbxRootPlugIn)oDsPlugIn;
            oNSPlugin.setRootDirty(true);
        }
        return  m_oRas.ExitBoolean("autoGenContext", true);
    }

    /**
     * Accepts every server version.
     */
    public boolean isRuntimeValid(int nServerVersion)
    {
        return m_oRas.InOutBoolean("isRuntimeValid", true);
    }

    protected void createSearchAttrList(Vector inList)
    {
        super.createSearchAttrList(inList);

        // Adds "description" as a searchable attribute, with its display label taken from
        // resources.
        inList.addElement(new kbxSearchAttr(kbxResources.getString("ROM.ATT.000001"), "description"));
    }

    protected kbxPlugInDialog getDialog(kbxAppletCanvas poApplet)
    {
        m_oRas.Entry("getDialog");

        kbxNamespaceDialog oDialog = new kbxNamespaceDialog(poApplet);

        return (kbxPlugInDialog)(m_oRas.ExitObject("getStanza", oDialog));
    }

    /**
     * Walks the DN tokens from index size() down to 1, so the last token hangs directly below the
     * root. For example, a DN of three tokens gives root, then token 3, then token 2, then token
     * 1. addChild reuses a child whose name matches ignoring case, so chains of different roots
     * share their common nodes, and each node on the path is tagged with poUsedBy.
     */
    private void storeDomainHeirarchy(kbxDistinguishedName poDN, kbxPlugIn poUsedBy)
    {
        m_oRas.Entry("storeDomainHeirarchy");

        int          nIndex = poDN.size();
        DomainNode  oParent =  m_oDomainRoot;

        while(nIndex > 0)
        {
            oParent = oParent.addChild(poDN.getToken(nIndex).getValue(), poUsedBy);
            nIndex--;
        }
        m_oRas.ExitVoid("storeDomainHeirarchy");
    }

    /**
     * Depth-first: each child's dc is put in front of a copy of poDN and added before its own
     * children. A parent domain therefore always exists before its sub-domains are written. Any
     * addDomain failure is thrown and ends the whole walk.
     */
    private void addDomainsToDir(kbxDistinguishedName poDN, DomainNode poParent)
        throws kbxLDAPexception
    {
        m_oRas.Entry("addDomainsToDir(kbxDistinguishedName,DomainNode)");

        int nChild = 0;
        int nNbrChildren = poParent.nbrChildren();

        while(nChild < nNbrChildren)
        {
            kbxDistinguishedName oDN = new kbxDistinguishedName(poDN);
            DomainNode           oNode = poParent.getChildAt(nChild);

            oDN.insertDCFront(oNode.toString());
            m_oDir.addDomain(oDN);
            this.addDomainsToDir(oDN, oNode);
            nChild++;
        }
        m_oRas.ExitVoid("addDomainsToDir(kbxDistinguishedName,DomainNode)");
    }

    /**
     * Descends only into nodes tagged with poUsedBy. One free-form "domain" stanza is reused, with
     * its DN reset for each node. A failing exists means the domain is missing, so it is added. If
     * that add also fails, the first lookup exception is thrown and the walk stops. Sub-domains
     * are checked after their parent.
     */
    private void verifyDomains(kbxDistinguishedName poDN, DomainNode poParent, kbxPlugIn poUsedBy)
        throws kbxLDAPexception
    {
        m_oRas.Entry("verifyDomains(kbxDistinguishedName,DomainNode)");

        int                 nChild = 0;
        int                 nNbrChildren = poParent.nbrChildren();
        kbxFreeFormStanza  oFFStanza = new kbxFreeFormStanza("domain");

        while(nChild < nNbrChildren)
        {
            DomainNode  oNode = poParent.getChildAt(nChild);

            if(oNode.usedBy(poUsedBy))
            {
                kbxDistinguishedName oDN = new kbxDistinguishedName(poDN);

                oDN.insertDCFront(oNode.toString());
                oFFStanza.setDN(oDN.toString());

                try
                {
                    m_oDir.exists(oFFStanza);
                }
                catch(kbxLDAPexception ldapException)
                {
                    try
                    {
                       m_oDir.addDomain(oDN);
                    }
                    catch(kbxLDAPexception ldapSubError)
                    {
                        // Exit is traced before the throw, so each Entry trace has a matching
                        // exit.
                        m_oRas.ExitVoid("verifyDomains(kbxDistinguishedName,DomainNode)");
                        throw ldapException;
                    }
                }

                this.verifyDomains(oDN, oNode, poUsedBy);
            }

            nChild++;
        }
        m_oRas.ExitVoid("verifyDomains(kbxDistinguishedName,DomainNode)");
    }

    /**
     * A node class which holds the name of domain, a vector of nodes that are
     * children, and a vector of roots that use this domain
     */
    private class DomainNode
    {
        private String  m_DomainName;
        /**
         * Created on the first addChild; null means the node has no children yet.
         */
        private Vector  m_vChildren;
        /**
         * Holds plugin names, not plugin objects. addChild appends without checking, so a name can
         * appear more than once.
         */
        private Vector  m_vUsedBy;

        /**
         * Used only for the root, which no plugin is tagged on.
         */
        public DomainNode(String psDomainName)
        {
            m_DomainName = psDomainName;
            m_vChildren = null;
            m_vUsedBy = new Vector(5);
        }

        public DomainNode(String psDomainName, kbxPlugIn usedBy)
        {
            m_DomainName = psDomainName;
            m_vChildren = null;
            m_vUsedBy = new Vector(5);
            m_vUsedBy.addElement(usedBy.getPlugInName());
        }

        /**
         * Returns the child that matches the name ignoring case, after tagging it with usedBy.
         * Otherwise it creates a new child already tagged. The returned node is where the next,
         * deeper domain gets attached.
         */
        public DomainNode addChild(String psDomainName, kbxPlugIn usedBy)
        {
            m_oRas.Entry("DomainNode.addChild()");

            if(m_vChildren == null)
            {
                m_vChildren = new Vector(5);
            }

            int          nIndex = 0;
            int          nNbrChildren = m_vChildren.size();
            DomainNode  oNode;

            while(nIndex < nNbrChildren)
            {
                oNode = (DomainNode)m_vChildren.elementAt(nIndex);
                if(oNode.equals(psDomainName))
                {
                    oNode.m_vUsedBy.addElement(usedBy.getPlugInName());
                    return (DomainNode)m_oRas.ExitObject(
                                    "DomainNode.addChild()", oNode);
                }

                nIndex++;
            }

            oNode = new DomainNode(psDomainName, usedBy);
            m_vChildren.addElement(oNode);
            return (DomainNode)m_oRas.ExitObject("DomainNode.addChild()", oNode);
        }

        /**
         * Overloads equals with a String argument instead of overriding Object.equals. It compares
         * the domain name ignoring case.
         */
        public boolean equals(String psName)
        {
            boolean  bEqual = psName.equalsIgnoreCase(m_DomainName);

            return m_oRas.InOutBoolean("equals", bEqual);
        }

        public int nbrChildren()
        {
            return(m_vChildren != null) ? m_vChildren.size() : 0;
        }

        /**
         * Callers must check nbrChildren() first, since m_vChildren is null until a child is
         * added.
         */
        public DomainNode getChildAt(int nIndex)
        {
            return (DomainNode)m_vChildren.elementAt(nIndex);
        }

        public String toString()
        {
            return m_DomainName;
        }

        /**
         * Matches plugin names ignoring case.
         */
        public boolean usedBy(kbxPlugIn poPlugin)
        {
            int nIndex = 0;

            while(nIndex < m_vUsedBy.size())
            {
                String sName = (String)m_vUsedBy.elementAt(nIndex);
                if(poPlugin.getPlugInName().equalsIgnoreCase(sName))
                {
                    return true;
                }

                nIndex++;
            }
            return false;
        }
    }
}
