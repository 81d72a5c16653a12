/*
 * Supplies the shared base for external-system stanza types. A subclass chooses the object class
 * and label passed to kbxNcStanzaPlugIn, while the tree and stanza relationship arrays stay empty
 * and the images are fixed resources. getStanza creates a kbxNcExternalSystemStanza for any
 * namespace, getDialog yields null and verifySeed does nothing.
 */
package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public abstract class kbxNcExternalSystemPlugIn extends kbxNcStanzaPlugIn
{
    public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Nc.kbxNcExternalSystemPlugIn";
    public static final String OBJECT_CLASS = "ExternalSystem#NC";

	// Tree Children and tree parents vectors
	private static String [] m_aTreeParents   = new String[0];
	private static String [] m_aTreeChildren  = new String[0];
	private static String [] m_aParentStanzas = new String[0];
	private static String [] m_aChildStanzas  = new String[0];

    /**
     * strStanzaObjClass goes only to the base class. The stanza that getStanza creates sets its
     * own object class from OBJECT_CLASS in this class, whatever value a subclass passes here.
     */
    public kbxNcExternalSystemPlugIn(String strStanzaObjClass, String strStanzaLabel)
    {
        super(m_aTreeChildren,
                        kbxResources.getImage("Image.EXTSYS_PLUGIN"),
						m_aTreeParents,
			  			strStanzaObjClass,
						m_aChildStanzas,
						m_aParentStanzas,
						strStanzaLabel,
						kbxResources.getImage("Image.EXTSYS_INSTANCE"));
		m_Ras.InOutVoid("kbxNcExternalSystemPlugIn");
    }

	/**
	 * Name:		 getStanza
	 * Description:  This method overrides kbxStanzaPlugIn's abstract
	 *               getStanza method.
	 *
	 * Parameters:
	 * @param oNamespace
	 * Returns:      kbxStanza
	 */
	public kbxStanza getStanza(kbxDistinguishedName oNamespace)
	{
        m_Ras.Entry("getStanza");
        // The trailing space matters because the stanza puts this text in front of each
        // attribute's resource label, so each display name reads as "Connector " followed by that
        // label.
        kbxStanza oStanza = new kbxNcExternalSystemStanza(this, oNamespace, "Connector ");
        m_Ras.ExitObject("getStanza", oStanza);
        return oStanza;
	}

	/**
	  * Name:		   kbxNcExternalSystemPlugIn.getDialog
	  * Description:   No dialog is provided for external systems.
	  * Parameters:
	  * @param parentFrame
	  * Returns:     	kbxPlugInDialog
	  */
	protected kbxPlugInDialog getDialog(kbxAppletCanvas parentFrame)
	{
        // No dialog exists for this type, and the null is traced on the way out.
        m_Ras.InOutObject("getDialog", null);
		return null;
	}

    protected void verifySeed(kbxLog oLog)
    {
    }

	private static kbxRasTrace	m_Ras = new kbxRasTrace("kbxNcExternalSystemPlugIn");

}
