/*
 * Defines the plug-in for business element entries: its tree and stanza relationships, icons,
 * dialog, search attributes and stanza factory. Paste and rename are overridden so that, after the
 * base class has done its part, the element name list in the owning business component entry is
 * updated too. A paste inserts the new name next to its tree peer, and a rename rewrites every
 * matching name in each business component found. Both read the component entry from the
 * directory, edit its element list and write it back; LDAP failures are shown to the user rather
 * than thrown.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxSearchAttr;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

public class kbxBusinessElementPlugIn extends kbxRomaServerPlugIn
{
	public kbxBusinessElementPlugIn() {
		// The static relationship arrays are already set when this runs, because class statics are
		// initialised before any instance is constructed.
		super(	m_aTreeChildren,
			    kbxResources.getImageIcon("KG0316").getImage(),
			    m_aTreeParents,
			    OBJECT_CLASS,
			    m_aStanzaChildren,
			    m_aStanzaParents,
			    kbxResources.getString(TITLE_TEXT),
			    kbxResources.getImageIcon("KG0286").getImage());
		m_oRas.InOutVoid("kbxBusinessElementPlugIn");
	}

	//-----------------------------------------
	// Paste over rides
	//-----------------------------------------
	public kbxDistinguishedName pasteAction(kbxDistinguishedName rSourceDN,
											kbxGuiInfo rPasteInfo,
											kbxStanza rStanza,
											boolean isClippedTree)
	{
		m_oRas.Entry("pasteAction");
		kbxDistinguishedName rNewDN = super.pasteAction(rSourceDN,
														rPasteInfo,
														rStanza,
														isClippedTree);
		// A business element may only be pasted under a business component in the tree; any other
		// parent type gets an error and an empty DN as the result.
		if (!rPasteInfo.getTreeParentType().equals("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn"))
		{
			kbxUtility.showError(kbxResources.getString("kbxErrMsg246",
								 rSourceDN.getCnName(),
								 rNewDN.getCnName()));
			// An empty DN is returned in place of the new entry's DN here, and also after an LDAP
			// failure below.
			rNewDN = new kbxDistinguishedName("");
		}
		else
		{
			kbxStanzaPlugIn rSrc = (kbxStanzaPlugIn)rPasteInfo.getTreeParentPlugIn();
			// Builds a stanza for the parent component so that its current attributes can be
			// loaded from the directory.
			kbxBusinessComponentStanza rParentStanza = new kbxBusinessComponentStanza(rSrc,
					rPasteInfo.getTreeParentName());
			try
			{
				getDir().get(rParentStanza);
				kbxCommonNameListAttr rTmp = (kbxCommonNameListAttr)rParentStanza.getBusinessElements();
				// The new name goes just after its tree peer, or first when the peer index is -1.
				// Example: a peer at index 2 gives insertion at 3, and -1 gives 0.
				int iIndex = rPasteInfo.getTreePeerIndex();
				if (iIndex == -1)
					iIndex = 0;
				else
					iIndex++;
				rTmp.insertElementAt(rNewDN.getCnName(), iIndex);
				// Writes the whole component entry back with the inserted name.
				getDir().modify(rParentStanza);
			} //try
			catch (kbxLDAPexception e)
			{
				String sMsg = kbxResources.getString(MSG_PASTE_ERROR);
				m_oRas.PrintExceptionString(sMsg + ", " +
								   			e.getApiMessage(true));
				// The detail text combines the exception and API messages with hints that name the
				// business component plug-in, the source plug-in's title, the new name and this
				// plug-in's title.
				kbxUtility.showErrorMore("pasteAction",
										 kbxResources.getString(MSG_PASTE_ERROR),
										 kbxResources.getString("kbxErrMsg162") +
										 e.getMessage() + "\n" +
										 kbxResources.getString("kbxErrMsg160") +
										 e.getApiMessage(true) + "\n" +
										 kbxResources.getString("kbxErrMsg220") + "\n" +
										 "* " + kbxResources.getString("kbxErrMsg190") + "\n" +
										 "* " + kbxResources.getString("kbxErrMsg185",
												 "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn") + "\n" +
										 kbxResources.getString("kbxErrMsg215",
												 rSrc.getTitle(),
												 rNewDN.getCnName(),
												 getTitle(),
												 kbxResources.getString("1BCDlg3")));
				// super.pasteAction returned a DN, but the result is replaced with an empty one
				// when the component could not be updated.
				rNewDN = new kbxDistinguishedName("");
			} //catch (kbxLDAPexception e)
		}
		return (kbxDistinguishedName)m_oRas.ExitObject("pasteAction", rNewDN);
	}
	
	public boolean isPasteSpecialSupported()
	{
		return m_oRas.InOutBoolean("isPasteSpecialSupported", true);
	}
	
	public boolean rename(	kbxDistinguishedName rPDN,
							kbxDistinguishedName rCDN,
							kbxTreeNode rRenameTreeNode ) throws kbxRomException
	{
		m_oRas.Entry("rename");
		boolean returnValue = super.rename(rPDN,
										   rCDN,
										   rRenameTreeNode);
		if (returnValue)
		{
			// Builds the DN under which business components are listed: copies rPDN's path and
			// calls replaceDC with businesscomponent at position 1.
			kbxDistinguishedName rBCDN = new kbxDistinguishedName(rPDN.getPath());
			rBCDN.replaceDC("businesscomponent", 1);
			kbxStanzaPlugIn rSrc = rRenameTreeNode.getStanzaPlugIn();
			// The common name of rPDN is the value searched for, and rCDN's common name replaces
			// it.
			String oldVal = rPDN.getCnName();
			// Every entry listed under that DN is loaded as a business component and checked, so
			// one rename can change several components.
			kbxDistinguishedName rList[] = rSrc.list(rBCDN);
			//
			// For each name in the list, expand the stanza
			//
			for (int i = 0; i < rList.length; i++)
			{
				kbxBusinessComponentStanza rOldStanza = new kbxBusinessComponentStanza(rSrc,
						rList[i]);
				try
				{
					//	Get the Business Component
					getDir().get(rOldStanza);
					kbxCommonNameListAttr rTmp = (kbxCommonNameListAttr) rOldStanza.getBusinessElements();
					for (int k = 0; k < rTmp.getSize(); k++)
					{
						// Names are compared ignoring case, and every match in the list is
						// renamed, not just the first.
						if (rTmp.elementAt(k).toString().equalsIgnoreCase(oldVal))
							rTmp.renameElementAt(oldVal, rCDN.getCnName(), k);
					}
					// Each component is written back even when none of its names matched.
					getDir().modify(rOldStanza);
				} //try
				catch (kbxLDAPexception e)
				{
					// A failure on one component is logged and shown, but it does not stop the
					// loop or change the result, which stays the base rename's.
					String sMsg = kbxResources.getString(MSG_RENAME_ERROR) + "\n" + e.getMessage();
					m_oRas.PrintExceptionString(sMsg + " " +
								   				e.getApiMessage(true));
					kbxUtility.showErrorMore("rename",
											 sMsg,
											 e.getApiMessage(true) + "\n" +
											 kbxResources.getString("kbxErrMsg220") + "\n" +
											 "* " + kbxResources.getString("kbxErrMsg190") + "\n" +
											 "* " + kbxResources.getString("kbxErrMsg185",
													 "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn"));
				} //catch (kbxLDAPexception e)
			} //for (int i = 0; i < rList.length; i++)
		} //if (returnValue)
		return m_oRas.ExitBoolean("rename", returnValue);
	}
	//
	// Handle plugin association both from child to parent and parent to child
	//
	public void discoveryComplete() {
		// Each parent plug-in is looked up in its own try block, so a plug-in that cannot be found
		// is only logged and the remaining ones are still added as stanza parents.
		try {
    		kbxStanzaPlugIn oTmpPlugIn = m_Factory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Corba.kbxOAConnectorPlugIn");
			addStanzaParent(oTmpPlugIn);
    	}
		catch (kbxRomException rome) {
			m_oRas.PrintString(rome.getMessage());
		}
		try {
    		kbxStanzaPlugIn oTmpPlugIn = m_Factory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Wfc.kbxWFConnectorPlugIn");
			addStanzaParent(oTmpPlugIn);
    	}
		catch (kbxRomException rome) {
			m_oRas.PrintString(rome.getMessage());
		}
		try {
    		kbxStanzaPlugIn oTmpPlugIn = m_Factory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Ucn.kbxServerPlugIn");
			addStanzaParent(oTmpPlugIn);
    	}
		catch (kbxRomException rome) {
			m_oRas.PrintString(rome.getMessage());
		}
		try {
    		kbxStanzaPlugIn oTmpPlugIn = m_Factory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Ftc.kbxFTConnectorPlugIn");
			addStanzaParent(oTmpPlugIn);
    	}
		catch (kbxRomException rome) {
			m_oRas.PrintString(rome.getMessage());
		}
	}
	public void associate(kbxPlugIn rChild) {
		// The child must be a kbxStanzaPlugIn; any other plug-in fails the cast with
		// ClassCastException.
		addStanzaParent((kbxStanzaPlugIn)rChild);
	}
	
	//----------------------------------------
	// Factory methods - overwrite as necessary
	// A new stanza is created on each call
	//----------------------------------------
	public kbxStanza getStanza(kbxDistinguishedName rDN)
	{
		m_oRas.Entry("getStanza");
		// The stanza is bound to this plug-in as its parent, with the given DN.
		kbxStanza returnValue = new kbxBusinessElementStanza(this, rDN);
		return (kbxStanza) m_oRas.ExitObject("getStanza", returnValue);
	}
	
	public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn";
	/**
	 * Package-private so that kbxBusinessComponentStanza can use it to choose the element list; it
	 * is also the object class given to the base constructor.
	 */
	static final String OBJECT_CLASS = "businesselement";

	protected kbxPlugInDialog getDialog(kbxAppletCanvas parent)
	{
		m_oRas.Entry("getDialog");
		kbxPlugInDialog returnValue = new kbxBusinessElementDialog(parent);
		return (kbxPlugInDialog)m_oRas.ExitObject("getDialog", returnValue);
	}
	protected void createSearchAttrList(Vector v) {
		super.createSearchAttrList(v);
		// Adds one search field after the base class's fields, labelled from resources and mapped
		// to the native attribute.
		v.addElement(new kbxSearchAttr(kbxResources.getString("1BEStz1"),
							  "native"));
	}
	/**
	 * Empty, so business elements have no child nodes in the tree.
	 */
	private static String[] m_aTreeChildren = {};
	// BusinessElement --> businesscomponent
	private static String[] m_aTreeParents = {"com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn"};
	// BusinessElement --> errorProfile, audit, beprofile
	private static String[] m_aStanzaChildren =
	{
			"ErrorProfile",
			"Audit",
			"beprofile"
	};
	// BusinessElement --> startup
	private static String[] m_aStanzaParents = {"businesscomponent",
												"startup",
												"kxsLdapServer"};
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxBusinessElementPlugIn");

	public static final String CLASSID = "kbxBusinessElementPlugIn";
	/**
	 * Resource keys resolved through kbxResources; TITLE_TEXT also supplies the title of the
	 * element list in kbxBusinessComponentStanza.
	 */
	public static final String TITLE_TEXT = "kbxBusinessElementPlugIn2";
	public static final String MSG_PASTE_ERROR = "kbxBusinessElementPlugIn4";
	public static final String MSG_RENAME_ERROR = "kbxBusinessElementPlugIn6";
}
