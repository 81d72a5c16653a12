package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

/**
* This class implements the external system dispatcher plug-in panel.
* It is responsible for providing the tree structure information for
* kbxExternalSystemPlugIn and also for displaying the proper panels for user input.
*/
public abstract class kbxExternalSystemPlugIn extends kbxMultiLevelPlugIn
{
	//  Set class name
	public static final String CLASSID = "kbxExternalSystemPlugIn";

	//  Static ras object
	private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID );

	/**
	 * Resource key for the title, also used by kbxExternalSystemDialog for its title and tab.
	 */
	public static final String TITLE_TEXT = CLASSID + "2";

	// Plug-in identification
	public static final String PLUGIN_NAME   = "com.rallanix.roma.kbxplugin.Ucn.kbxExternalSystemPlugIn";
	/**
	 * Must match the object class that kbxExternalSystemStanza passes to its parent.
	 */
	public static final String OBJECT_CLASS  = "ExternalSystem";

	/**
	*
	*	Constructor - calls the constructor in the parent
	*/
	public kbxExternalSystemPlugIn( String[] oRequiredNodes,
								String[] oAllowableNodes,
								String[] oFilters,
								String[] oDnFilters )
	{
		// Default closed and opened tree icons come from the resource images.
		super(
			oRequiredNodes,
			kbxResources.getImage("Image.EXTSYS_PLUGIN"),		//oClosedImage
			oAllowableNodes,
			OBJECT_CLASS,
			oFilters,
			oDnFilters,
			kbxResources.getString( TITLE_TEXT ),
			kbxResources.getImage("Image.EXTSYS_INSTANCE")	//oOpenedImage
			);


		// Trace tag suffix "/4" marks the four-argument constructor; "/8" marks the eight-argument
		// one.
		m_oRas.InOutVoid( CLASSID + "/4" );
	}

	/**
	*
	*	Constructor that allows one to override all default tree icons
	*/
	public kbxExternalSystemPlugIn( String[] oRequiredNodes,
								Image oClosedImage,
								String[] oAllowableNodes,
								String   oObjectClass,
								String[] oFilters,
								String[] oDnFilters,
								String   oTitle,
								Image oOpenedImage  )
	{
		super(
			oRequiredNodes,
			oClosedImage,		//oClosedImage
			oAllowableNodes,
			oObjectClass,
			oFilters,
			oDnFilters,
			oTitle,
			oOpenedImage
			);
		m_oRas.InOutVoid( CLASSID + "/8" );
	}


	/**
	*	@param oDn - stanza to be deleted.
    *	@exception com.rallanix.roma.kbxrom.Util.kbxRomException - if a unable to delete the stanza
	*
	*   The following methods delete the specified stanza
	*/
	public void delete( kbxDistinguishedName oDn  ) throws kbxRomException
	{
		m_oRas.Entry( "delete" );
		// The cardinality rule is checked only when the parent's title equals the localized
		// dispatcher title.
		kbxDistinguishedName oParentDn = getParentDn( oDn );
        String strPlugInTitle = getPlugInTitle(oParentDn);
        if(strPlugInTitle.equals(kbxResources.getString( "kbxDispatcherPlugIn2" )))
		{
            // Under a dispatcher at least one instance must remain; report an error otherwise
		    kbxDistinguishedName[] odnChildren = list( oParentDn );
	 	    // A delta of -1 asks whether removing one child still meets the connector's minimum.
	 	    int iMinChildren = m_oConnectorPlugIn.cardinality(	getPlugInName(),
									getPlugInByDn( oParentDn ),
									odnChildren.length,
									-1 );

		    // A -1 result means the last required instance would go. The message built here is
		    // written to the trace.
		    if ( iMinChildren == -1 )
	    	{
      			String oMessage  = kbxResources.getString( "CmdText06" );
         		String oTraceDetail = "At least one instance of " + getTitle()
                    + " required under " + m_oConnectorPlugIn.getTitle();
         		String oDetail   = kbxResources.getString( "kbxConnectorStanzaPlugIn2",
    				getTitle(),
                    m_oConnectorPlugIn.getTitle() )
                    + kbxResources.getString( "kbxConnectorStanzaPlugIn6", oParentDn.toString() );

     	   		// The first text holds the English detail and the second the localized detail.
     	   		m_oRas.PrintExceptionString( oMessage + ": " + oTraceDetail, oMessage + ": " + oDetail );
		    }
        }

		super.delete( oDn );

		m_oRas.ExitVoid( "delete" );
	}





    /**
	*	Paste the entry under the selected parent, checking the connector cardinality first.
	*/
	public kbxDistinguishedName pasteAction( kbxDistinguishedName oOldName, kbxGuiInfo oGuiInfo, kbxStanza oStanza, boolean bMulti)
	{
		m_oRas.Entry( "pasteAction" );

		// Existing children under the target parent are counted. Cut actions skip the check
		// entirely.
		int iCardinality = list( oGuiInfo.getTreeParentNode().getDistinguishedName() ).length;

		// create case - no instances of the parent cardinality must not be 0
		if( !oGuiInfo.isCutAction() && m_oConnectorPlugIn.cardinality( getPlugInName(), oGuiInfo.getTreeParentPlugIn(), iCardinality, 1 ) == 0 )
		{
			// Display an error message and do not bring up the dialog
			kbxUtility.showError(	kbxResources.getString( "CmdText0D" ),
									kbxResources.getString( "kbxConnectorStanzaPlugIn1", getTitle(), oGuiInfo.getTreeParentPlugIn().getTitle() ) );

			return (kbxDistinguishedName)m_oRas.ExitObject( "pasteAction", new kbxDistinguishedName("") );
		}
		else
		{
			// Only reached when the cardinality allows one more instance, or for a cut.
			oOldName = super.pasteAction( oOldName, oGuiInfo, oStanza, bMulti );
		}

		return (kbxDistinguishedName)m_oRas.ExitObject( "pasteAction", oOldName );
	}




	/**
	*	returns the configuration stanza for a given attribute
	*
	*/
	public kbxStanza getStanza( kbxDistinguishedName oDn  )
	{
		m_oRas.Entry( "getStanza" );

		// A new stanza is built on every call; nothing is cached.
		kbxExternalSystemStanza oStanza = new kbxExternalSystemStanza( this, oDn );

		return (kbxStanza)m_oRas.ExitObject( "getStanza", oStanza );
	}

    /**
	*
	*	Factory method to create the appropriate dialog given this plug-in.
	*/
    protected kbxPlugInDialog getDialog( kbxAppletCanvas oCanvas )
    {
		m_oRas.Entry( "getDialog" );

		// A new dialog is created on every call.
		kbxExternalSystemDialog oDlg= new kbxExternalSystemDialog( oCanvas );

		return (kbxPlugInDialog)m_oRas.ExitObject( "getDialog", oDlg );
    }


}
