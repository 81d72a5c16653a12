package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.Image;

/**
 * This is the plug in for kbxErrorOptions objects.  This class provides
 * basic functionality to create new kbxErrorOptions objects or make 
 * changes to existing ones.
 */
public abstract class kbxErrorOptionsPlugIn extends kbxMultiLevelPlugIn
{
	/** Internal resource keys */
	public static final String CLASSID  = "kbxErrorOptionsPlugIn";
	public static final String TITLE_TEXT  = CLASSID + "2";

	/** Plugin information */
	public static final String PLUGIN_NAME  = "com.rallanix.roma.kbxplugin.Ucn." + CLASSID;
	public static final String OBJECT_CLASS = "ErrorOptions";

	/**
	 * Constructor stub for kbxErrorOptionsPlugIn.   
	 *   
	 * @param aChildren - Valid objects used to build the next level of the tree
	 * @param aParents  - Objects passed to the parent plug in next to the type icon.
	 * @param aUseAttr  - LDAP attr used to identify a plugin and its parent for forming
	 *                    parent/child relationships in a single hierarchical tree.
	 * @param aUseDisp  - Corresponding display names of the above LDAP attributes.
	 */
	public kbxErrorOptionsPlugIn 
    (
        String[] aChildren,
        String[] aParents,
		String[] aUseAttr,
		String[] aUseDisp)
	{
		// Supplies the fixed icons, object class and title. Only the tree relationships come from
		// the subclass.
		super (
            aChildren,
			kbxResources.getImage ("Image.ERROPT_PLUGIN"),
			aParents,
			OBJECT_CLASS,
			aUseAttr,
			aUseDisp,
			kbxResources.getString (TITLE_TEXT),
			kbxResources.getImage ("Image.ERROPT_INSTANCE")  
       );
		
		// The "/4" and "/8" suffixes tell the two constructors apart in the trace by argument
		// count.
		m_oRas.InOutVoid (CLASSID+"/4");
	}

	/**
	 * Constructor stub for kbxErrorOptionsPlugIn.   
	 *   
	 * @param aChildren      - Valid objects used to build the next level of the tree
	 * @param oTypeIcon      - Icon image to use when representing this object in the 
	 *                         UC infrastructure tree.
	 * @param aParents       - Objects passed to the parent plug in next to the type icon.
	 * @param strObjectClass - LDAP object class of this plug in.
	 * @param aUseAttr       - LDAP attr used to identify a plugin and its parent for forming
	 *                         parent/child relationships in a single hierarchical tree.
	 * @param aUseDisp       - Corresponding display names of the above LDAP attributes.
	 * @param strDisplayName - A display name to use in UC infrastructure plug in labels
	 *                         in GUI type operations such as menu items, etc.
	 * @param oInstanceIcon  - Icon image to use in UC infrastructure plug in labels
	 *                         in GUI type operations such as menu items, etc.
	 */
	public kbxErrorOptionsPlugIn 
    (
		String[] aChildren,
        Image    oTypeIcon,
		String[] aParents,
		String   strObjectClass,
		String[] aUseAttr,
		String[] aUseDisp,
		String   strDisplayName,
		Image    oInstanceIcon
    )

	{
		super
        (
			aChildren,
			oTypeIcon,
			aParents,
			strObjectClass,
			aUseAttr,
			aUseDisp,
			strDisplayName,
			oInstanceIcon
        );
		m_oRas.InOutVoid (CLASSID+"/8");
	}

	/**
	 * Get a pointer to a new or existing kbxErrorOptionsStanza.
	 *
	 * @param oDn the DN of the stanza.
 	 * @return kbxStanza - a new command Stanza.
	 */
	public kbxStanza getStanza ( kbxDistinguishedName oDn )
	{
		m_oRas.Entry ("getStanza");
		
		// Each call builds a new kbxErrorOptionsStanza bound to this plug-in and the given DN.
		kbxErrorOptionsStanza oStanza = new kbxErrorOptionsStanza ( this, oDn );
				
		return (kbxStanza)m_oRas.ExitObject ("getStanza", oStanza);
	}
	
	/**
	 * Allow override of {@link kbxStanzaPlugIn#pasteAction} for plugin specific 
	 * paste actions
	 * @param	oParentDn Destination of paste operation
	 * @param	oGuiInfo	the information about the source of the paste
	 * @param   oStanza the stanza to be pasted
	 * @param   bCopy   true if the operation is a copy rather than a cut
	 */
    public kbxDistinguishedName pasteAction (
                    kbxDistinguishedName    oParentDn,
                    kbxGuiInfo              oGuiInfo,
                    kbxStanza               oStanza,
                    boolean                 bCopy)
    {
		m_oRas.Entry ("pasteAction");
        
        // only allow a copy when the cardinality permits another object
        // under the target parent
        int iTempCnt = list ( oGuiInfo.getTreeParentNode().getDistinguishedName() ).length;
		// A cut moves an object rather than adding one, so only copies are checked against
		// cardinality.
		if ( !oGuiInfo.isCutAction() &&
             m_oConnectorPlugIn.cardinality (
                               getPlugInName(),
			                   oGuiInfo.getTreeParentPlugIn (),
			                   iTempCnt,
			                   1) == 0  )
        {
            kbxUtility.showError( 
            kbxResources.getString("CmdText0D"),
            kbxResources.getString("kbxConnectorStanzaPlugIn1",getTitle(),
                                   oGuiInfo.getTreeParentPlugIn().getTitle()) );
			// An empty DN is returned in place of a pasted one, and super.pasteAction is never
			// called.
			return (kbxDistinguishedName)m_oRas.ExitObject (
						   "pasteAction",
						   new kbxDistinguishedName(""));
		}
        
		oParentDn = super.pasteAction (oParentDn, oGuiInfo, oStanza, bCopy);

		return (kbxDistinguishedName)m_oRas.ExitObject ("pasteAction", oParentDn);
    }

	/**
	 *
	 * Returns a new dialog specific to this plug in.
	 *
 	 * @param oParent (kbxAppletCanvas) display canvas used to populate dialogs.
	 *
	 * @return kbxPlugInDialog - new dialog pointer.
	 */
	protected kbxPlugInDialog getDialog ( kbxAppletCanvas oParent )
	{
		m_oRas.Entry ("getDialog");

		// A new dialog is built on every call. Nothing is cached.
		kbxErrorOptionsDialog oDialog = new kbxErrorOptionsDialog(oParent);
		
		return (kbxPlugInDialog)m_oRas.ExitObject ("getDialog", oDialog);
	}

	// member data
	private static kbxRasTrace           m_oRas  = new kbxRasTrace(CLASSID);
}
