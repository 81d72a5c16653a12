package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.trace.kbxTrace;

/** 
 * Allows monitor the substanza objects.
 */
public abstract class kbxFCSubStanzaAttr extends kbxLDAPAttribute implements kbxFCConstantPool 
{

	/** New object. The sub stanza is named by the title below the parent DN.
	 */ 
    public kbxFCSubStanzaAttr( String strTitle, 
                                              kbxStanzaPlugIn oParentPlugIn, 
                                              kbxDistinguishedName oParentDN,
                                              String strChildClass )
	{
		// The sub stanza is created from the title under the parent DN. If the plugin lookup or
		// getStanza throws, the error is traced and rethrown as an unchecked exception.
		super(strTitle);
		 
		m_oParentPlugIn                        = oParentPlugIn;
		m_oParentDN							   = oParentDN;
		
		try
		{
			// The cast assumes the parent plugin is also a kbxPlugIn. The child plugin comes from
			// the parent's factory.
			m_oSubStanzaPlugIn = ( (kbxPlugIn) m_oParentPlugIn ).getFactory().getStanzaPlugIn( strChildClass );
			
			// The child DN uses strTitle as its CN, placed under the parent DN.
			kbxDistinguishedName oChildDN                   = new kbxDistinguishedName( m_oParentDN.toString(), 
	                                                                                              strTitle );
			m_oSubStanza = (kbxDirEntry) m_oSubStanzaPlugIn.getStanza( oChildDN );

		}
		catch( kbxRomException p_oException )
		{
			m_oRas.PrintExceptionString( kbxResources.getString( "FTC.ERR000007", strChildClass ) 
			                           + kbxResources.getString( "FTC.ERR000008", p_oException.getMessage() )
			 ); 
			throw new IllegalStateException( p_oException.getMessage(), p_oException );
		}
    }
    
    /** Overide if you have a speical need to change the path of the a subStanza
	 */
    public void setDNPath( kbxStanza theStanza )
    {
        kbxDistinguishedName oDN = ( (kbxFreeFormStanza) theStanza ).getDistinguishedName();
          
        // The sub stanza keeps its own CN but takes the DN of theStanza as its parent path, so it
        // follows a parent that was renamed or moved.
        oDN.insertCNFront(((kbxFreeFormStanza) m_oSubStanza).getDistinguishedName().getCnName() );                                      
          
        ( (kbxFreeFormStanza) m_oSubStanza ).setDistinguishedName( oDN );
    }
    
    /** Working on this allowing substanzas to be scanned for multiple instaces.
     */
    public void suspendUntilCommit()
    {
        // While false, movingJavaValuesToCpp returns without touching the directory. Only commit()
        // turns writing back on.
        m_bCommitState = false;
    }
    
    /** Working on this allowing substanzas to be scanned for multiple instaces.
     */
    public void commit()
    {
        m_bCommitState = true;
        // The flag must be set first, or movingJavaValuesToCpp would return at once.
        movingJavaValuesToCpp();
    }
    


	/** Removes the sub stanza.
     *  Allows it to be silent about the missing entry
     */
    public void removeStanza()
        throws kbxLDAPexception
    {
        kbxDirInterface oDir = m_oSubStanzaPlugIn.getDir();
        
        try
        {
            oDir.remove( m_oSubStanza );
        }
        catch( kbxLDAPexception p_oLDAPException )
        {
	        // 32 is the LDAP "no such object" result code
	        if( p_oLDAPException.isLdapReason( kbxLDAPexception.LDAP_NO_SUCH_OBJECT ) == false )
	        {
		        // Every LDAP failure other than "no such object" reaches the caller.
		        throw p_oLDAPException;
	    	}
	    	else
	    	{
	    		// ok to ignore
	    	}
        }
    }

    /** Set reasonable defaults.
     * Called if no sub stanza exists.
     */
    protected void setDefaults()
    {
    }

    /** Not a very smart way of determing if there is data.
     */
    protected boolean isThereData()
    {
        // Always true here, so movingJavaValuesToCpp always takes the modify/add branch. A
        // subclass overrides this to take the delete branch.
        return true;
    }
    
	/** From the C++ variable into the texbox.
	 * strCppValues always has one element for the substructure.
	 * Extra sub stanzas found below the parent are deleted.
	 */
	protected void newCppValues( String[] strCppValues )
	{
		int iSize;
		kbxDirInterface oDir      = null;

        // The number of children found decides the action: 0 sets defaults, 1 reads it, and more
        // reads the first and deletes the rest.
        kbxDistinguishedName[] oSubStanzaDNList = m_oSubStanzaPlugIn.list( m_oParentDN );
        iSize = oSubStanzaDNList.length;
		
		try
		{
			switch( iSize )
			{
			case 0 :
				setDefaults();
	            break;
			    
			case 1:
	            oDir = m_oSubStanzaPlugIn.getDir();
	            
				( (kbxFreeFormStanza) m_oSubStanza ).setDistinguishedName( oSubStanzaDNList[0] );
				oDir.get( m_oSubStanza );
				
				break;
				
			default : 
	            // This case should never really occur ...  but it might.
				oDir  = m_oSubStanzaPlugIn.getDir();
	            
				( (kbxFreeFormStanza) m_oSubStanza ).setDistinguishedName( oSubStanzaDNList[0] );	
				oDir.get( m_oSubStanza );
	                                    
				// The range is [1, iSize), so the first entry just read is kept. For example, with
				// 3 entries, [1] and [2] are deleted.
				removeSubStanzas( oSubStanzaDNList, 1, iSize ); 
				
				break;        
				
			}
		}
		catch ( kbxLDAPexception p_oLDAPexception )
		{
			// A failed read is only traced, and the attribute keeps whatever it held before.
			m_oRas.PrintExceptionString( "Unable to read sub stanza, "
                                        + "Exception is "
                                        + p_oLDAPexception.getMessage() );
		}               		
		
	}
    
	protected void movingJavaValuesToCpp()
	{
        if ( m_bCommitState == false )
        {
            return;
        }
        
		kbxDirInterface       oDir           = null;
        
		if( isThereData() )
		{
		    oDir = m_oSubStanzaPlugIn.getDir();
		    
		    try
		    {
		        // Any kbxRomException from exists or modify falls to the fallback below. The
		        // fallback replaces every sub stanza under the parent with a fresh add.
		        oDir.exists( m_oSubStanza );
		    
		        oDir.modify( m_oSubStanza );
		    }
		    catch( kbxRomException p_oRomException )
		    {
		        // Get the old stanzas and delete them once the new one is added
		        try
		        {		        
		            kbxDistinguishedName[] oSubStanzaDNList = m_oSubStanzaPlugIn.list( m_oParentDN );
		            
		            addStanza( oDir );
		            // The old children listed before the add are removed after it, so at most one
		            // sub stanza remains under the parent, and a failed add leaves them in place.
		            removeSubStanzas( oSubStanzaDNList, 0, oSubStanzaDNList.length );
		        }
		        catch( kbxRomException p_oException2 )
		        {
		            // A failed add is only traced and not passed to the caller; the old sub stanzas
		            // stay.
		            m_oRas.PrintExceptionString( "Unable to save "
		                                       + getTitle()
		                                       + " "
                                               + kbxResources.getString( "FTC.ERR000008", p_oException2.getMessage() ) );
		        }
		    }   
		} // End of if Data
		else
		{
		    // Nothing was stored - so delete the old instance
            kbxDistinguishedName[] oSubStanzaDNList = m_oSubStanzaPlugIn.list( m_oParentDN );
			// With no data, every child under the parent is deleted and none is added.
			removeSubStanzas( oSubStanzaDNList, 0, oSubStanzaDNList.length );		    
		}
	               
	}
    
    protected void addStanza( kbxDirInterface p_oDir )
        throws kbxRomException
    {
        p_oDir.add( m_oSubStanza );       
    }    
	
	private void removeSubStanzas( kbxDistinguishedName[] oSubStanzaDNList, int iIndexFrom, int iIndexTo )
	{
		// The range is [iIndexFrom, iIndexTo). A failed delete is traced and the loop goes on with
		// the next entry.
		for ( int i=iIndexFrom; i<iIndexTo; i++ )
		{
            if ( ( (kbxTrace) m_oRas ).isOn() )
            {
                ( (kbxTrace) m_oRas ).PrintString( "Removing invalid stanza, DN = " 
                                  + oSubStanzaDNList[i]
                                  + "Object Class = "
                                  + m_oSubStanzaPlugIn.getStanzaObjectClassName()
                );
            }
            
			try
			{
				m_oSubStanzaPlugIn.delete( oSubStanzaDNList[i] );			
			}
			catch ( kbxRomException p_oKD21Exception ) 
			{ 
			    // Just trace and ignore the exception
                m_oRas.PrintExceptionString( "Unable to remove the Dispatcher Client, "
	                                       + "Exception =  " 
	                                       + p_oKD21Exception.getMessage() );
			}
		}	    
	}

	/** The child stanza plugin.
     *  Protected so that subclasses can use it
	 */ 
	protected kbxStanzaPlugIn            m_oSubStanzaPlugIn      = null;

	/** So I don't have to constantly keep the new path
	 */   
	protected kbxDistinguishedName       m_oParentDN              = null;

	/** The plugin associated with the calling code
	 */
	protected kbxStanzaPlugIn   		 m_oParentPlugIn         = null;    

	/**
	 * This is the in-memory entry. Its DN is repointed to whichever listed entry is read or
	 * written.
	 */
	protected kbxDirEntry        		 m_oSubStanza             = null;
	
    /** Controls whether the substanza modification is executed when data is given to the attribute.
     */    
    private boolean         	 m_bCommitState          = true;
    
    private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxFCSubStanzaAttr" );

}
