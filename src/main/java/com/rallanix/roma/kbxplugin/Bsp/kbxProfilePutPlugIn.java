/*
 * Registers the put-profile stanza type with the plug-in framework and supplies its stanzas, its
 * dialog and its search attributes. The constructor passes the superclass the tree placement under
 * the profile root plug-in, the PutProfile object class, ErrorProfile as both child and parent
 * stanza class, a title and two icons. Once discovery is complete, the OA connector plug-in is
 * added as one more stanza parent.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxSearchAttr;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

public class kbxProfilePutPlugIn extends kbxBspStanzaPlugIn
	{
//>>>Attributes
  	private static String[] 	m_aParents = {"ErrorProfile"};
  	/**
  	 * ErrorProfile is both the stanza child and the stanza parent, and the tree lists no children
  	 * below this plug-in.
  	 */
  	private static String[] 	m_aChildren = {"ErrorProfile"};
  	private static String[]		aTreeParents = {"com.rallanix.roma.kbxplugin.Bsp.kbxProfileRootPlugIn"};
	private static String[] 	aTreeChildren = new String[0];


	public static final String OBJECT_CLASS = "PutProfile";
    	public static final String CLASSID  = "1PPtPlg";
    	public static final String TITLE_TEXT = "1PPtPlg2";
    	public static final String PLUGIN_NAME = 
			"com.rallanix.roma.kbxplugin.Bsp.kbxProfilePutPlugIn";
    	private static kbxRasTrace      m_oRas = new kbxRasTrace("kbxProfilePutPlugIn");
//<<<Attributes
//>>>Methods
	public kbxProfilePutPlugIn()
    		{
			super( aTreeChildren,
					kbxResources.getImageIcon("KG0327").getImage(), 
					aTreeParents, 
					OBJECT_CLASS, 
					m_aChildren, 
					m_aParents, 
					kbxResources.getString(TITLE_TEXT), 
					kbxResources.getImageIcon("KG0303").getImage() );
			m_oRas.InOutVoid("kbxProfilePutPlugIn()");
    		}
    	/*******************************************************************************
    	*
    	* Called after discovery is complete. We now attempt to change our parenage
    	* to include the OAConnector plugin.
    	*
    	********************************************************************************/
    	public void discoveryComplete()
    		{
		try
			{
			// m_Factory comes from the superclass; if the lookup throws, the message is traced and
			// the plug-in keeps only the parents given in its constructor.
			addStanzaParent(m_Factory.getStanzaPlugIn(
				"com.rallanix.roma.kbxplugin.Corba.kbxOAConnectorPlugIn"));
			}
		catch( kbxRomException e )
			{
			m_oRas.PrintString( e.getMessage() );
			}
		}

	public kbxStanza getStanza( kbxDistinguishedName dn )
		{
		m_oRas.Entry("getStanza()");
		// Each call builds a new stanza bound to the given distinguished name.
		kbxProfilePutStanza stanza = new kbxProfilePutStanza(this,dn);
		
		return((kbxStanza)m_oRas.ExitObject("getStanza()",stanza));
		}

	protected kbxPlugInDialog getDialog( kbxAppletCanvas canvas )
        {
		m_oRas.Entry("getDialog()");
            // Each call builds a new dialog on the given canvas.
            kbxProfilePutDialog dialog = new kbxProfilePutDialog(canvas);
		return((kbxPlugInDialog)m_oRas.ExitObject("getDialog()",dialog));
        }

	protected void createSearchAttrList(Vector vSearchAttr)
    	{
		super.createSearchAttrList(vSearchAttr);

		// The inherited search attributes come first, followed by errorprofile under its localized
		// label.
		vSearchAttr.addElement(new kbxSearchAttr(
			kbxResources.getString("1RRStz1"),
			"errorprofile"));
    	}
//<<<Methods
	}
