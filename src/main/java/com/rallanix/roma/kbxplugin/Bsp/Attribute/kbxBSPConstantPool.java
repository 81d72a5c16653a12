/*
 * Declares shared string constants in an interface, whose fields Java makes implicitly public,
 * static and final, so any class can read them by qualified name or inherit them unqualified by
 * implementing the interface. The icon group holds codes of the form KG plus four digits. The
 * title, label and tool-tip groups hold dotted codes that start with BSP and a group tag. The
 * audit group alone holds literal English text. There are no methods and no mutable state, so no
 * call order applies.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

/**
 * Static pool of constants for the attr and strings used across several
 * types in the Bridge Services Plugin.
 */
public interface kbxBSPConstantPool
{
	//
	// Icon constants
	//
	public static final String ICON_CONNECTOR_ROOT                 = "KG0555";
        
    /**
     * Each value here is a compile-time constant, so the compiler copies it into every class that
     * reads it; after changing one, recompile those classes or they keep the old string.
     */
    public static final String ICON_ACCESS_PLUGIN                   = "KG0369";
        
    public static final String ICON_ACCESS_INSTANCE                 = "KG0368";
        
    public static final String ICON_APPLICATIONMGT_PLUGIN           = "KG0309";
        
    public static final String ICON_AUDIT_PLUGIN                    = "KG0313";
        
    public static final String ICON_AUDIT_INSTANCE                  = "KG0280";
        
    public static final String ICON_BRIDGE_PLUGIN                   = "KG0314";
        
    public static final String ICON_BRIDGE_INSTANCE                 = "KG0281";
        
    public static final String ICON_BUILDINGBLOCKS_PLUGIN           = "KG0283";
        
    public static final String ICON_BUSINESSCOMPONENT_PLUGIN        = "KG0284";
        
    /**
     * Holds the same string as ICON_BUSINESSCOMPONENT_PLUGIN, so any code that compares or keys by
     * value sees these two as one entry.
     */
    public static final String ICON_BUSINESSCOMPONENT_INSTANCE      = "KG0284";
        
    public static final String ICON_BUSINESSELEMENT_INSTANCE        = "KG0286";
        
    public static final String ICON_BUSINESSELEMENT_PLUGIN          = "KG0316";
        
    public static final String ICON_BUSINESSSERVICE_PLUGIN          = "KG0317";
        
    public static final String ICON_BUSINESSSERVICE_INSTANCE        = "KG0292";
        
    public static final String ICON_CLIENT_PLUGIN                   = "KG0318";
        
    public static final String ICON_CLIENT_INSTANCE                 = "KG0290";
        
    public static final String ICON_CONTEXT_PLUGIN                  = "KG0379";
        
    public static final String ICON_CONTEXT_INSTANCE                = "KG0335";
        
    public static final String ICON_DICTIONARY_PLUGIN               = "KG0319";
        
    public static final String ICON_DICTIONARY_INSTANCE             = "KG0291";
        
    /**
     * Unlike most neighbours, this plugin constant has no matching instance constant; the same
     * holds for building blocks, application management, profiles and subnetworks.
     */
    public static final String ICON_DIRECTORYSERVICES_PLUGIN        = "KG0289";
        
    public static final String ICON_HTTPPROXY_PLUGIN                = "KG0352";
        
    public static final String ICON_HTTPPROXY_INSTANCE              = "KG0343";
        
    public static final String ICON_LDAPSERVERS_PLUGIN              = "KG0323";
        
    public static final String ICON_LDAPSERVERS_INSTANCE            = "KG0299";
        
    public static final String ICON_LOCATION_PLUGIN                 = "KG0324";
        
    public static final String ICON_LOCATION_INSTANCE               = "KG0042";
        
    public static final String ICON_MSGDESCRIPTION_PLUGIN           = "KG0378";
        
    public static final String ICON_MSGDESCRIPTION_INSTANCE         = "KG0298";
        
    public static final String ICON_NODE_PLUGIN                     = "KG0373";
        
    public static final String ICON_NODE_INSTANCE                   = "KG0008";
        
	  public static final String ICON_BRIDGEPROF_PLUGIN             	= "KG0363";
		
	  public static final String ICON_BRIDGEPROF_INSTANCE            	= "KG0333";
		
	  public static final String ICON_BUSINESSELEMENTPROF_PLUGIN     	= "KG0359";
	 
	  public static final String ICON_BUSINESSELEMENTPROF_INSTANCE   	= "KG0334";
 		
 	  public static final String ICON_CLIENTPROF_PLUGIN              	= "KG0362";
 	 
 	  public static final String ICON_CLIENTPROF_INSTANCE            	= "KG0337";
	 
	  public static final String ICON_ERRPROF_PLUGIN                 	= "KG0320";
	
	  public static final String ICON_ERRPROF_INSTANCE               	= "KG0293";
		 
	  public static final String ICON_GETPROF_PLUGIN                 	= "KG0322";
		
	  public static final String ICON_GETPROF_INSTANCE               	= "KG0296";
	 
	  public static final String ICON_NODEPROF_PLUGIN                	= "KG0372";
	 
	  public static final String ICON_NODEPROF_INSTANCE              	= "KG0371";
		
	  public static final String ICON_PUTPROF_PLUGIN                 	= "KG0327";
		
	  public static final String ICON_PUTPROF_INSTANCE               	= "KG0303";
		
	  /**
	   * Profiles appear only as a plugin icon, while each profile kind above and below has a
	   * plugin and an instance pair.
	   */
	  public static final String ICON_PROFILES_PLUGIN                	= "KG0302";
		
	  public static final String ICON_STARTUP_PLUGIN                 	= "KG0360";
		
	  public static final String ICON_STARTUP_INSTANCE               	= "KG0304";
		
	  public static final String ICON_SUBNETWORKS_PLUGIN             	= "KG0374";
	
	  public static final String ICON_SUBNETUTILS_PLUGIN             	= "KG0328";
		
	  public static final String ICON_SUBNETUTILS_INSTANCE           	= "KG0307";

		//
		// Strings for all nodes
		//
		public static final String TAB_IDENT_TEXT                       = "BSP.000001"; 
		
    //
    // Plugin title string constants
    //
    public static final String BUSINESS_SERVICE_FANOUT_TITLE_TEXT   = "BSP.PLG.000001";
    
    /**
     * Title codes take BSP.PLG. plus a six-digit counter; a new title would use 000003 so its
     * value differs from both existing ones.
     */
    public static final String ROOT_CONNECTOR_TITLE_TEXT            = "BSP.PLG.000002";
  
    //
    // Audit Plugin String Constants
    //
    public static final String AUDIT_REPLAY_DISPLAY                 = "Log Messages for Replay";
        
    /**
     * Unlike the coded groups, these audit values are the English text itself, so editing one
     * changes the exact string every reader receives.
     */
    public static final String AUDIT_LOGGETS_DISPLAY                = "Log GET Operations";
        
    public static final String AUDIT_LOGPUTS_DISPLAY                = "Log PUT Operations";
  
    public static final String AUDIT_NUMBYTES_DISPLAY               = "Number of Bytes to Log";
  
    /**
     * Stands alone as a word rather than a caption ending in a noun like the other audit entries;
     * keep its wording distinct from the others, since equal strings cannot be told apart by
     * value.
     */
    public static final String AUDIT_UNLIMITED_DISPLAY              = "Unlimited";
  
    public static final String AUDIT_AUDITATTR_DISPLAY              = "Audit Flag";
    
    //
    // Generic Property Pane Constants
    //
    public static final String CTL_LABEL_CN_TEXT                    = "BSP.CTL.000001";
    
    /**
     * Property-pane codes count up under BSP.CTL.; this second entry is 000002, following
     * CTL_LABEL_CN_TEXT at 000001.
     */
    public static final String LABEL_BUSINESS_FLOW_TEXT             = "BSP.CTL.000002";
    
    //
    // Generic strings for tool tip text
    //
    public static final String TIP_TEXTFIELD_CN                     = "BSP.TIP.000001";
    
    /**
     * Tool-tip codes run BSP.TIP.000001 to 000007 in declaration order, one per constant, with no
     * gaps or repeats.
     */
    public static final String TEXTFIELD_BUSINESS_FLOW_TIP          = "BSP.TIP.000002";
    
    /**
     * Master and replica tips form one pair, the three status tips after them another; both share
     * the same counter.
     */
    public static final String SERVER_TYPE_MASTER_TIP               = "BSP.TIP.000003";
    
    public static final String SERVER_TYPE_REPLICA_TIP              = "BSP.TIP.000004";
    
    public static final String SERVER_STAT_ON_TIP                   = "BSP.TIP.000005";
    
    public static final String SERVER_STAT_OFF_TIP                  = "BSP.TIP.000006";
    
    /**
     * Last tool-tip code; a new tip would continue at BSP.TIP.000008 to keep every value distinct.
     */
    public static final String SERVER_STAT_INIT_TIP                 = "BSP.TIP.000007";
}
