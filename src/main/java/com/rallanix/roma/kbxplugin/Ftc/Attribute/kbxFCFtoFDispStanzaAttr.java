/*
 * Wraps the file-to-file dispatcher sub-stanza of an Ftc stanza so it can be shown, switched on or
 * off, added and removed. The constructor ties the superclass to the dispatcher plug-in and keeps
 * a typed reference to the sub-stanza the superclass creates. The enabled flag then decides what
 * getDisplayNameValues reports and what isThereData answers. Adding wraps the superclass write
 * between suspending and committing the dispatcher's own sub-stanzas, and removing deletes those
 * sub-stanzas before the stanza itself.
 */
package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxplugin.Ftc.kbxFCDispatcherStanza;
import com.rallanix.roma.kbxplugin.Ftc.kbxFCFtoFDispatcherStanza;
import com.rallanix.roma.kbxplugin.Ftc.kbxFCStanzaPlugIn;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

public class kbxFCFtoFDispStanzaAttr extends kbxFCSubStanzaAttr
{
	/**
	 * Constructor
	 * @param aNamespace  
	 * @param owner       The PlugIn that this kbxFCFtoFDispStanzaAttr will display or edit
	 */
	public kbxFCFtoFDispStanzaAttr( String aNamespace, kbxStanzaPlugIn owner, kbxDistinguishedName oRootCN )
	{
		// The superclass receives the fixed namespace and dispatcher plug-in class name shown
		// here, not the aNamespace argument.
		super( "FileToFile0", owner, oRootCN, "com.rallanix.roma.kbxplugin.Ftc.kbxFCFtoFDispatcherPlugIn" );
		m_oRas.Entry( "kbxFCFtoFDispStanzaAttr" );
		
		// A new attribute starts enabled; setDefaults is what turns it off.
		m_bEnabled			= true;
		
		m_oFtoFDispStanza	= ( kbxFCFtoFDispatcherStanza )m_oSubStanza;
		
		m_oRas.ExitVoid( "kbxFCFtoFDispStanzaAttr" );
	}	

	/**
	 * When enabled, appends in order: the dispatcher's own pairs, the system type and both library
	 * paths (verbose mode only), the file-to-file registration list, then labelled client and
	 * server stream names. When disabled, appends a single pair of the sub-stanza plug-in title
	 * and a resource text.
	 */
	public void getDisplayNameValues( Vector vt )
	{
		m_oRas.Entry( "getDisplayNameValues" );
		
		if( m_bEnabled )
		{
			// GlobalScope fragment
			kbxFCDispatcherStanza oDisp = ( kbxFCDispatcherStanza )m_oFtoFDispStanza;
			oDisp.getDisplayNameValues( vt );
			
			// Common fragment
			if( kbxFCStanzaPlugIn.isVerbose() )
			{
				oDisp = ( kbxFCDispatcherStanza )m_oFtoFDispStanza;
				kbxLDAPAttribute ai = ( kbxLDAPAttribute )oDisp.getSysType();
				ai.getDisplayNameValues( vt );
	
				oDisp = ( kbxFCDispatcherStanza )m_oFtoFDispStanza;
				ai = ( kbxLDAPAttribute )oDisp.getMsgLibraryPath();
				ai.getDisplayNameValues( vt );
	
				oDisp = ( kbxFCDispatcherStanza )m_oFtoFDispStanza;
				ai = ( kbxLDAPAttribute )oDisp.getCodeLibraryPath();
				ai.getDisplayNameValues( vt );
			}
			// FileToFile registration fragment
			kbxNameValueListAttr oAttr	= ( kbxNameValueListAttr )m_oFtoFDispStanza.getFtoFAttr();
			oAttr.getDisplayNameValues( vt );
	
			// ClientStream Name
			vt.addElement( new kbxNameValuePair( kbxResources.getString( "FTC.ATT.000001" ), m_oFtoFDispStanza.getClientCN() ) );
	
			// ServerStream Name
			
			vt.addElement( new kbxNameValuePair( kbxResources.getString( "FTC.ATT.00000J" ), 
		  			                             ((kbxFCDispatcherStanza)m_oFtoFDispStanza).getServerCN() ) );		
		}
		else
			vt.addElement( new kbxNameValuePair( ((kbxPlugIn)m_oSubStanzaPlugIn).getTitle(), kbxResources.getString( "FTC.000005" ) ) );
			
		m_oRas.ExitVoid( "getDisplayNameValues" );
	}

	/**
	 * @return Returns the m_oFtoFDispStanza.
	 */
	public kbxFCFtoFDispatcherStanza getStanza()
	{
		return m_oFtoFDispStanza;
	}
	
	/*
	 * @see kbxStanzaAttr#removeStanza()
	 */
	public void removeStanza() throws kbxLDAPexception
	{
		// need to remove the system stanza also
		m_oFtoFDispStanza.removeSubStanzas();
		// Sub-stanzas are removed first, so if their removal throws, this stanza is not removed.
		super.removeStanza();
	}
	
	public void setEnabled( boolean bEnabled )
	{
		m_bEnabled = bEnabled;		
	}
	
	public boolean isEnabled()
	{
		return m_bEnabled;
	}
	
	protected void setDefaults()
	{
		m_bEnabled = false;		
	}
	
	protected boolean isThereData()
	{
		// Data presence is the enabled flag alone, so a disabled dispatcher reports no data
		// whatever its fields hold.
		return m_bEnabled;
	}
	
	protected void addStanza( kbxDirInterface oDirInt ) throws kbxRomException
	{	
		m_oRas.Entry( "addStanza" );
		// Sub-stanzas are suspended before the superclass writes this stanza and committed only
		// after it returns; if super.addStanza throws, the commit is skipped.
		m_oFtoFDispStanza.suspendSubStanzas();
		super.addStanza( oDirInt );		
		m_oFtoFDispStanza.commitSubStanzas();
		m_oRas.ExitVoid( "addStanza" );		
	}

	private kbxFCFtoFDispatcherStanza m_oFtoFDispStanza	= null;
	private boolean m_bEnabled;
	private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxFCFtoFDispStanzaAttr" );
}
