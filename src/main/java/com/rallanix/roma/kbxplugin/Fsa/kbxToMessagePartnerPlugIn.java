/*
 * Registers the ToMessagePartner stanza type with the configuration tree and drives its add and
 * paste operations. The constructor gives the superclass its icons, title, object class, allowed
 * tree parents and child stanza classes, all held in static fields. Adding a stanza runs
 * getTruePath to turn the selected tree parent into the directory location, getStanza to build an
 * empty stanza there, and getDialog for a new dialog that is initialized and then shown.
 * pasteAction computes the same location and, when unique names are needed, probes the directory
 * with generated common names until one is free. It then adds the copied stanza there, returning
 * an empty name if no name was found or the add failed.
 */
package com.rallanix.roma.kbxplugin.Fsa;

import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFsaConstantPool;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

//--------------------------------------------------------------------------------------
//
// DESCRIPTION:   plug-in for ToMessagePartner stanza of FSA
//
//--------------------------------------------------------------------------------------
//
public class kbxToMessagePartnerPlugIn extends kbxFsaStanzaPlugIn
        implements kbxFsaConstantPool
{
    public static final String CLASSID = "kbxToMessagePartnerPlugIn";
    /**
     * Resource key for the title passed to the superclass.
     */
    public static final String TITLE_TEXT = CLASSID + "102";
    /**
     * Fully qualified name of this class.
     */
    public static final String PLUGIN_NAME =
            "com.rallanix.roma.kbxplugin.Fsa.kbxToMessagePartnerPlugIn";

    /**
     * Object class name used three ways: passed to the superclass, given to every stanza built,
     * and put at the front of each computed path.
     */
    static final String OBJECT_CLASS = "ToMessagePartner";

    // ***************************************************************
    // constructor
    // ***************************************************************
    public kbxToMessagePartnerPlugIn()
    {
        // The static arrays are already set at class load, so they can be passed here;
        // aTreeChildren is empty and the only tree parent is the gateway configuration plug-in.
        super(aTreeChildren,                      // String[]
                kbxResources.getImageIcon("KG0326")
                .getImage(),                      // Image
                aTreeParents,                     // String[]
                OBJECT_CLASS,                     // String
                aChildStanzas,                    // String[]
                m_aParents,                       // String[]
                kbxResources.getString(
                        TITLE_TEXT                       // String
                ),
                kbxResources.getImageIcon("KG0301")
                .getImage());                     // Image

        m_oRas.InOutVoid("kbxToMessagePartnerPlugIn");

    }

    // ***************************************************************
    // create stanza entry at proper location in the tree based on selected node
    // ***************************************************************
    public kbxDistinguishedName getTruePath(kbxGuiInfo info)
    {
        m_oRas.Entry("getDefaultPath");

        kbxDistinguishedName currentPath = 
            new kbxDistinguishedName(info.getTreeParentName());
        // Drops the first two components of the selected parent's name, then puts OBJECT_CLASS in
        // front, giving the location where a new stanza of this type goes.
        currentPath.removeFront(2);
        currentPath.insertDCFront(OBJECT_CLASS);
        
        return (kbxDistinguishedName)m_oRas.ExitObject("getDefaultPath", currentPath);    
    }

    // ***************************************************************
    // setup to run the add dialog plugin based on the non-true selected path
    // ***************************************************************
    public void runAddDialog(kbxGuiInfo oGuiInfo) throws kbxRomException
    {
        m_oRas.Entry("runAddDialog");
        
        // The stanza is built at the computed path, not at the path of the node the user selected.
        kbxStanza oStanza = getStanza(getTruePath(oGuiInfo));
        kbxPlugInDialog oPlugInDialog = getDialog(oGuiInfo.getCanvas());
        // Reports error kbxErrMsg120 through rasThrow if no dialog is available.
        if (oPlugInDialog == null)
        {
            kbxRomException.rasThrow(m_oRas, "runAddDialog",
                    kbxResources.getString("kbxErrMsg120"));
        }
        
    	kbxPlugInInfo oPlugInInfo = new kbxPlugInInfo(this, oStanza, m_oDir, true);
        // The dialog is filled from the stanza before show, so the tabs hold the stanza's values
        // when the dialog appears.
        oPlugInDialog.pluginInitialize(oGuiInfo, oPlugInInfo);
        oPlugInDialog.show();

        m_oRas.ExitVoid("runAddDialog");
    }

    // ***************************************************************
    // handle information copied from rightclick paste option in GUI
    // ***************************************************************
    public kbxDistinguishedName pasteAction(
            kbxDistinguishedName dnOld,
            kbxGuiInfo oGuiInfo,
            kbxStanza oNewStanza,
            boolean isRequiredUnique )
    {
        m_oRas.Entry("pasteAction");

        // With no uniqueness required the name is taken as is, so the search below is skipped and
        // bPasted is already true.
        boolean bPasted = !isRequiredUnique;
        String  newCNBase;
        String  newCN = null;
        kbxDistinguishedName dnNew = oGuiInfo.getTreeParentName();
        dnNew.removeFront(2);
        dnNew.insertDCFront(OBJECT_CLASS);
        // The copy starts out under the common name of the entry it was copied from.
        dnNew.setCnName(dnOld.getCnName());

        // When isRequiredUnique is false, the copy is added under its own name without a check;
        // this plug-in always reports true from isPasteNameRequiredUnique.
        if (isRequiredUnique)
        {
            // a failing exists() means the name is free
            try
            {
                kbxStanza oStanza = getStanza(dnNew);
                // The result of exists() is ignored; only a thrown kbxLDAPexception marks the name
                // as free.
                m_oDir.exists(oStanza);
            }
            catch (kbxLDAPexception e)
            {
                bPasted = true;
            }

            if (!bPasted)
            {
                // Tries base names with suffixes 1 through 9999 from generateNewName, stopping at
                // the first one whose exists() call throws; if all 9999 are taken, bPasted stays
                // false and an empty name is returned.
                newCNBase = dnNew.getCnName();
                newCN = null;
                for (int i = 1; i < 10000; i++)
                {
                    newCN = generateNewName(newCNBase, i);
                    dnNew.setCnName(newCN);
                    try
                    {
                        kbxStanza oStanza = getStanza(dnNew);
                        m_oDir.exists(oStanza);
                    }
                    catch (kbxLDAPexception e)
                    {
                        bPasted = true;
                        break;
                    }
                }
            }
        }

        if (bPasted)
        {
            try
            {
                // The new name is set before add, so the entry is written at the computed location
                // with the chosen common name.
                oNewStanza.setDistinguishedName(dnNew);
                m_oDir.add(oNewStanza);
            }
            catch (kbxLDAPexception e)
            {
                m_oRas.PrintExceptionString("Error in kbxStanzaPlugIn.pasteAction(), "+oNewStanza.getDistinguishedName());
                m_oRas.PrintExceptionString("  Exception text: "+e.toString());
                // A failed add is logged and changes the result to the empty name.
                bPasted = false;
            }
        }

        if (!bPasted)
        {
            // An empty distinguished name signals to the caller that nothing was pasted.
            dnNew = new kbxDistinguishedName("");
        }

        return (kbxDistinguishedName)m_oRas.ExitObject("pasteAction", dnNew);
    }

    // ***************************************************************
    // pasted names must be unique
    // ***************************************************************
    public boolean isPasteNameRequiredUnique()
    {
        // Always true, so pasteAction runs its name search for this stanza type.
        return m_oRas.InOutBoolean("isPasteNameRequiredUnique", true);
    }

    // ***************************************************************
    // builds the stanza for the given name
    // ***************************************************************
    public kbxStanza getStanza(kbxDistinguishedName oName)
    {
        m_oRas.Entry("getStanza()");

        // A new stanza is built on every call, holding only the name and its empty attributes.
        kbxToMessagePartnerStanza oStanza = new kbxToMessagePartnerStanza(this, oName);

        return (kbxStanza)m_oRas.ExitObject("getStanza()", oStanza);
    }

    /**
     * Returns a new dialog on every call, so each add starts with freshly built tabs.
     */
    protected kbxPlugInDialog getDialog(kbxAppletCanvas oParent)
    {
        m_oRas.Entry("getDialog()");

        kbxToMessagePartnerDialog oDialog =
                new kbxToMessagePartnerDialog(oParent);

        return (kbxPlugInDialog)m_oRas.ExitObject("getStanza()", oDialog);
    }
    
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

    /**
     * The only tree node this plug-in sits under.
     */
    private static String[]  aTreeParents   =
    {
        "com.rallanix.roma.kbxplugin.Fsa.kbxGatewayConfigurationPlugIn"
    };

    private static String[]  aTreeChildren  = {};
    /**
     * Child stanza classes; kbxToMessagePartnerStanza.getChildren handles "Client" and
     * "businessservice" itself, and "businesselement" falls through to its superclass.
     */
    static String[]  aChildStanzas   = {"Client",
                                        "businessservice",
                                        "businesselement"};
    
    /**
     * Parent object class in the directory.
     */
    private static String[]  m_aParents =
    {
        "GatewayConfiguration"
    };
}
