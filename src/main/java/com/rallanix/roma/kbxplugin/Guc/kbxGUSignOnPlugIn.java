/*
 * Abstract base for sign-on plug-ins, built on kbxGUPlugIn with the UCSignOn object class. It
 * supplies kbxGUSignOnStanza objects for directory entries and kbxGUSignOnDialog objects for
 * editing. It also wraps delete and paste so that a directory listing happens before the base
 * class acts. Every constructor and method is traced on entry and exit.
 */
package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

public abstract class kbxGUSignOnPlugIn
extends kbxGUPlugIn
{
    public final static String CLASSID = "kbxGUSignOnPlugIn";
    public final static String PLUGIN_NAME =
		"com.rallanix.roma.kbxplugin.Guc.kbxGUSignOnPlugIn";
    public final static String OBJECT_CLASS = "UCSignOn";

    /**
     * Fills in the sign-on images, object class and title from resources; the next constructor
     * lets a subclass give its own.
     */
    public 
        kbxGUSignOnPlugIn (String[] attributes,
                                String[] children,
                                String[] iocList, 
                                String[] mocList)
    {
        super (attributes, 
		kbxResources.getImage ("Image.SIGNON_PLUGIN"),
		children,
		OBJECT_CLASS,
		iocList, mocList,
		kbxResources.getString("GUC.PLG.00000A"),
		kbxResources.getImage ("Image.SIGNON_INSTANCE"));
	m_oRas.InOutVoid ("kbxGUSignOnPlugIn/4");
    }

    /**
     * Passes every argument through unchanged so a subclass can choose its own images, object
     * class and title.
     */
    public kbxGUSignOnPlugIn (String[] attributes,
                                Image image,
                                String[] children,
                                String objectClass, 
                                String[] iocList, 
                                String[] mocList,
                                String pluginTitle,
                                Image icon)
    {
        super (attributes, 
                image,
                children,
                objectClass, 
                iocList, 
                mocList,
                pluginTitle,
                icon);
	m_oRas.InOutVoid ("kbxGUSignOnPlugIn/8");
    }

    public void delete (kbxDistinguishedName dn) throws kbxRomException
    {
        m_oRas.Entry ("delete");
	// The parent's children are listed before the base delete removes dn.
	list (getParentDn (dn));
	super.delete (dn);
	m_oRas.ExitVoid ("delete");
    }

    public kbxDistinguishedName pasteAction 
        (kbxDistinguishedName targetParentDN, 
                                kbxGuiInfo copy, 
                                kbxStanza stanza, 
                                boolean allGenerated)
    {
	m_oRas.Entry ("pasteAction");
	// The children of the copied node's tree parent are listed, and that parent node's plug-in is
	// fetched, before the base paste runs and its new DN is returned.
	int count = list (copy.
                                getTreeParentNode ().
                                    getDistinguishedName ()).length;

        kbxTreeNode node2;
        node2 = (kbxTreeNode) copy.getTreeParentNode ().getParent();
        node2.getPlugIn();
        kbxDistinguishedName msgDn = 
            super.pasteAction (targetParentDN, copy, stanza, allGenerated);

	return (kbxDistinguishedName) m_oRas.ExitObject ("pasteAction",msgDn);
    }

    public kbxStanza getStanza (kbxDistinguishedName dn)
    {
	m_oRas.Entry ("getStanza");
	// A new stanza is built on each call for the given DN.
	kbxGUSignOnStanza stanza = new kbxGUSignOnStanza(this, dn);
	return (kbxStanza) m_oRas.ExitObject ("getStanza",stanza);
    }

    protected kbxPlugInDialog getDialog (kbxAppletCanvas parent)
    {
	m_oRas.Entry ("getDialog");
	// Each call creates a fresh dialog under the given canvas.
	kbxGUSignOnDialog dlg = new kbxGUSignOnDialog (parent);
	return (kbxPlugInDialog) m_oRas.ExitObject ("getDialog", dlg);
    }

    private static kbxRasTrace m_oRas = new kbxRasTrace ("kbxSignOnPlugIn");

}
