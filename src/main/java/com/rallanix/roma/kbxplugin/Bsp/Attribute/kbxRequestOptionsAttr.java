/*
 * Presents and edits a request-options attribute whose tokens are option flags, translating
 * between those tokens and localized display values. It works through a kbxRequestOptionsHolder,
 * which pairs this attribute, holding the set options, with a separate mask attribute. A flag
 * present in the options reads as always use, one present only in the mask reads as never use, and
 * one absent from both is left to the application; a null mask collapses this to two states. The
 * setters for theme reuse, theme retention, send-as and exception data add tokens through the
 * holder, and getDisplayNameValues builds indented name/value rows for all these settings after
 * the superclass rows. setHolder must have been called, as the holder's constructor does, before
 * any method that reads or writes through _holder.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxTokenizedStringAttr;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

public class kbxRequestOptionsAttr extends kbxTokenizedStringAttr
   { 
  
	 /**
	  * Each constant is a resource key: kbxResources.getString turns it into the display text that
	  * the getters return and the setters compare against, so setter input must equal that
	  * looked-up text.
	  */
	 public static final String CLASSID       =   "1RqOAtt" ;
    public static final String USE_MESSAGE_ID = "1RqOAtt0";
    public static final String USE_CORRELATION_ID =  "1RqOAtt1" ;
    public static final String INCREMENT_RETRY_COUNT = "1RqOAtt2" ;
    public static final String NO_TRANSFORMATION = "1RqOAtt3" ;
    public static final String NO_TRANSACTION_CONTROL = "1RqOAtt4" ;
    public static final String NO_ERROR_MGMT_SERVICE = "1RqOAtt5" ;
    public static final String NO_NOTIFY_ON_ERROR = "1RqOAtt6" ;
    public static final String FREE_BUFFER = "1RqOAtt7" ;
    public static final String ALLOW_TERMINATE = "1RqOAtt8" ;
    public static final String DISABLE_PROFILE = "1RqOAtt9" ;
  
    /**
     * Keys for the choice values of the three grouped settings, the exception data items, the row
     * titles and the enabled/disabled text.
     */
    public static final String USE_EXISTING_THEME = "1RqOAttA" ;
    public static final String CREATE_NEW_THEME = "1RqOAttB" ;
    public static final String NOT_USED = "1RqOAttC" ;
    public static final String LET_APPLICATION_DECIDE = "1RqOAttD" ;
    public static final String RETAIN_THEME = "1RqOAttE" ;
    public static final String CLOSE_THEME = "1RqOAttF" ;
    public static final String DATAGRAM = "1RqOAttG" ;
    public static final String NOTIFICATION =  "1RqOAttH" ;
    public static final String REQUEST_AND_RESPONSE = "1RqOAttI" ;
    public static final String USER_DATA =  "1RqOAttJ" ;
    public static final String TIMESTAMP_DATA = "1RqOAttK" ;
    public static final String SYSTEM_DATA = "1RqOAttL" ;
    public static final String ERROR_DATA = "1RqOAttM" ;
    public static final String ROMA_DATA = "1RqOAttN" ;
    public static final String ALWAYS_USE =  "1RqOAttO" ;
    public static final String NEVER_USE =  "1RqOAttP" ;
    public static final String THEME_REUSE =  "1RqOAttQ" ;
    public static final String THEME_RETENTION =  "1RqOAttR" ;
    public static final String SEND_AS =  "1RqOAttS" ;
    public static final String EXCEPTION_DATA =  "1RqOAttT" ;
    public static final String ENABLED = "1RqOAttU" ;
    public static final String DISABLED = "1RqOAttV" ;
    
  
    
  /**
   * One trace helper shared by every instance; the methods report entry and exit through it, and
   * most getters return their result through its Exit or InOut call.
   */
  private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxRequestOptionsAttr" );  

  
  /**
   * _flags holds the option tokens and _labels their display names as parallel lists: index i of
   * one must match index i of the other, because getDisplayNameValues pairs them by position.
   */
  private Vector _flags = new Vector();
  private Vector _labels = new Vector();
  /**
   * Stays null until setHolder runs; every method that reads the options or the mask goes through
   * it.
   */
  private kbxRequestOptionsHolder _holder = null;
   
	
   // Constructor
   public kbxRequestOptionsAttr( String name , String labelName , String xmlSaveName )
      {
       // The superclass is built first, then both lists are filled so they are ready before any
       // display call.
       super ( name , labelName , xmlSaveName ) ;
       setLabels(); 
       setFlags();
	  }
	
	
	 /**
	  * Fills _labels with the localized names of the ten flags, in the same order that setFlags
	  * uses for the tokens.
	  */
	 public void setLabels()
	  {
	      m_oRas.Entry( "setLabels()");
	     	      
	      // The size check makes repeat calls do nothing, so getDisplayNameValues can call this
	      // again without duplicating labels.
	      if ( _labels.size() == 0 )
	      {
	      	_labels.addElement( kbxResources.getString( USE_MESSAGE_ID ));
	      	_labels.addElement( kbxResources.getString( USE_CORRELATION_ID ));
	        _labels.addElement(kbxResources.getString( INCREMENT_RETRY_COUNT ));
	     	_labels.addElement(kbxResources.getString( NO_TRANSFORMATION ));                                     
	    	_labels.addElement(kbxResources.getString( NO_TRANSACTION_CONTROL ));
	    	_labels.addElement(kbxResources.getString( NO_ERROR_MGMT_SERVICE ));
	    	_labels.addElement(kbxResources.getString( NO_NOTIFY_ON_ERROR ));
	    	_labels.addElement(kbxResources.getString( FREE_BUFFER ));
	    	_labels.addElement(kbxResources.getString( ALLOW_TERMINATE ));
	    	_labels.addElement(kbxResources.getString( DISABLE_PROFILE  )); 
	      } 	   
			       
	      m_oRas.ExitVoid(  "setLabels()" ); 
	  }
	  
	  
	  /**
	   * Returns the label list after passing it through the trace helper; its order matches
	   * getFlags.
	   */
	  public Vector getLabels()
	  {
	      
	      return  (Vector) m_oRas.InOutObject( "getLabels()", _labels );
	   }
	    
	   
	   /**
	    * Fills _flags with the option tokens looked up in the options attribute; a new flag must
	    * go at the same position here and in setLabels.
	    */
	   public void setFlags()
	   {
	        
	        
	      m_oRas.Entry( "setFlags()");
	     
	      // Like setLabels, this only fills an empty list, so later calls leave the ten tokens as
	      // they are.
	      if ( _flags.size() == 0 )
	      {
	            _flags.addElement( "msgid"); 
	            _flags.addElement( "correlid");
	            _flags.addElement( "incretrycount");
                   _flags.addElement( "noxform");
	   		  _flags.addElement( "nosync");
	   	       _flags.addElement( "noems");
	   	       _flags.addElement( "nonotify");
	   	       _flags.addElement( "freebuffer");
	   	       _flags.addElement( "allowterminate");
	           _flags.addElement( "disableprofile");
	       } 	    
	    
             m_oRas.ExitVoid(  "setFlags()" );     
	      
	   }
	   
	   
	   public Vector getFlags()
	   {
	       return  (Vector) m_oRas.InOutObject( "getFlags()", _flags  ); 
	   }	
	   
	   	   
	   /**
	    * Links this attribute to the holder that owns its mask; the holder's constructor calls
	    * this with itself.
	    */
	   public void setHolder( kbxRequestOptionsHolder holder )
	   {
	       m_oRas.Entry( "setHolder()");
	       
	         _holder = holder;
	         
         m_oRas.ExitVoid(  "setHolder()" );      
	   }
	   
	   
	   /**
	    * Turns one flag token into its display value by checking the options tokens first, then
	    * the mask. For example, with the options holding msgid and a non-null mask holding nosync,
	    * msgid gives Always Use, nosync gives Never Use and noems gives Let Application Decide.
	    */
	   public String getFlagValue(String flag  )
	      {
	          m_oRas.Entry( "getFlagValue()");
	          
	          // always use set values
	          String returnValue = "";
	          
	          Vector optVector = null;
	          Vector maskVector = null ;
	          
	          // getVector builds a fresh vector from the current tokens on each call.
	          optVector = _holder.getVector( _holder.getOpts() ) ;
	     
	        
                  // Without a mask only two states exist, so a flag absent from the options reads
                  // as Never Use rather than Let Application Decide.
                  if ( _holder.getMask().isNull()  )
	          {
	        	if ( optVector.contains( flag ))	                    
	        	{
	        	    returnValue = kbxResources.getString( ALWAYS_USE );
	        	}
	        	else  // if not set mark as never use
	        	    returnValue = kbxResources.getString( NEVER_USE );
	        	    					
	          }
	          else
	          {
	              maskVector = _holder.getVector( _holder.getMask() ) ;
	              
	        	// A flag in the options wins even if it is also in the mask.
	        	if ( optVector.contains( flag ))	                    
	        	{
	        	    returnValue = kbxResources.getString( ALWAYS_USE );
	        	}
	        	// masked but not set means never use, in neither vector the application decides
	        	else  if ( maskVector.contains( flag ))	 
	        	{
	        	    returnValue = kbxResources.getString( NEVER_USE );
	        	} 	  
	        	else
	        	    returnValue = kbxResources.getString( LET_APPLICATION_DECIDE );
	        	    					
	          }
	          	                     
	       	return ( m_oRas.ExitString( "getFlagValue()", returnValue  ) );
	      }
	   
	   
	   /**
	    * Writes the theme reuse choice: the chosen token goes into both options and mask and the
	    * other theme token into the mask only, while Not Used masks both. Input is compared with
	    * the localized text of the keys; any other text, including Let Application Decide, leaves
	    * the tokens unchanged, and no token is removed here.
	    */
	   public void  setThemeReuseValue( String newValue   )
	    {
	        m_oRas.Entry( "setThemeReuseValue()"); 
	      
	         // if using existing theme
	         if ( newValue.equals(  kbxResources.getString( USE_EXISTING_THEME )) )
	         {
	             // update from values and masks
	             // add this bit in - add to the mask
	             _holder.addToken( _holder.getOpts() , "usetheme" );
	             _holder.addToken( _holder.getMask() ,  "usetheme"  );   
	             
	            // and mask new theme
	           _holder.addToken( _holder.getMask(), "newtheme" );             
	         }           
	         else  if ( newValue.equals(  kbxResources.getString( CREATE_NEW_THEME )) )
	         {
	             // update from values and masks
	             // add this bit in - add to the mask
	             _holder.addToken( _holder.getOpts() , "newtheme" );
	             _holder.addToken( _holder.getMask() ,  "newtheme"  );   
	             
	            // and mask use_old theme
	            _holder.addToken( _holder.getMask() ,  "usetheme"  );  
	         }
	         else if ( newValue.equals(  kbxResources.getString( NOT_USED )) )
	         {
	             // mask both themes
	             _holder.addToken( _holder.getMask() ,  "usetheme"  );   
	             
	             _holder.addToken( _holder.getMask() ,  "newtheme"  );   
	             
	         }     
	         
	         m_oRas.ExitVoid( "setThemeReuseValue()"); 
	        
	    }
	   
	   
	   /**
	    * Reads the theme reuse choice back from the same tokens, checking usetheme before newtheme
	    * in the options. Without a mask the fallback is Not Used; with a mask Not Used needs both
	    * tokens masked and neither set. For example, empty options and a mask holding only
	    * usetheme give Let Application Decide.
	    */
	   public String getThemeReuseValue()
	   {
	     m_oRas.Entry( "getThemeReuseValue()");
	   
	     // use existing set unset	   
	     String valueStr = ""; 
	   
	     Vector optsVector = _holder.getVector( _holder.getOpts() );
	     
	      if ( _holder.getMask().isNull()  )
	       {
	        	if ( optsVector.contains( "usetheme" ) )	                    
	        	{
	        	    valueStr = kbxResources.getString( USE_EXISTING_THEME );
	        	}
	        	else if( optsVector.contains( "newtheme" ) )
	        	{
	        	  valueStr = kbxResources.getString( CREATE_NEW_THEME );
	        	}
	        	 else
	        	  valueStr = kbxResources.getString( NOT_USED );    					
	       }
	       else
	       {
	             // The mask is read only when it is not null.
	             Vector  maskVector = _holder.getVector( _holder.getMask() ) ;
	             if ( optsVector.contains( "usetheme" ) )	                    
	        	{
	        	    valueStr = kbxResources.getString( USE_EXISTING_THEME );
	        	}
	        	else if( optsVector.contains( "newtheme" ) )
	        	{
	        	  valueStr = kbxResources.getString( CREATE_NEW_THEME );
	        	}
	        	  // otherwise if no themes are set and both are masked 
	        	  //      set displayed value to NOT_USED
	        	else if ( !optsVector.contains( "usetheme" ) && !optsVector.contains( "newtheme" ) &&
	        	          maskVector.contains( "usetheme" ) && maskVector.contains( "newtheme" ))
	        	{
	        	   valueStr = kbxResources.getString( NOT_USED );    
	        	}  
	        	else
	        	 valueStr = kbxResources.getString( LET_APPLICATION_DECIDE );    
	        } 	 
	        
	        return  m_oRas.ExitString( "getThemeReuseValue()", valueStr  ); 
	        
	   }
	   
	    
	   /**
	    * Same scheme as setThemeReuseValue for the retaintheme and closetheme tokens; unmatched
	    * text changes nothing.
	    */
	   public void  setThemeRetentionValue( String newValue   )
	    {
	        
	        m_oRas.Entry( "setThemeRetentionValue()"); 
	        
	        // if retaining theme
	         if ( newValue.equals(  kbxResources.getString( RETAIN_THEME )) )
	         {
	             // update from values and masks
	             // add this bit in - add to the mask
	             _holder.addToken( _holder.getOpts() , "retaintheme" );
	             _holder.addToken( _holder.getMask() ,  "retaintheme"  );   
	             
	            // and mask close theme
	            _holder.addToken( _holder.getMask(), "closetheme" );              
	         }           
	         else  if ( newValue.equals(  kbxResources.getString( CLOSE_THEME )) )
	         {
	             // update from values and masks
	             // add this bit in - add to the mask
	             _holder.addToken( _holder.getOpts() , "closetheme" );
	             _holder.addToken( _holder.getMask() ,  "closetheme"  );   
	             
	            // and mask retain theme
	             _holder.addToken( _holder.getMask() ,  "retaintheme"  );  
	          }
	         else if ( newValue.equals(  kbxResources.getString( NOT_USED )) )
	         {
	             // mask both values
	             _holder.addToken( _holder.getMask() ,  "retaintheme"  );   
	             
	             _holder.addToken( _holder.getMask() ,  "closetheme"  );   
	             
	         }     
	         
	         m_oRas.ExitVoid( "setThemeRetentionValue()"); 
	        
	    }
	   
	   
	 /**
	  * Mirrors getThemeReuseValue for retaintheme and closetheme, with retaintheme checked first.
	  */
	 public String getThemeRetentionValue()
	   {
	     m_oRas.Entry( "getThemeRetentionValue()");
	   
	     // use existing set unset	   
	     String valueStr = ""; 
	   
	     Vector optsVector = _holder.getVector( _holder.getOpts() );
	     
	      if ( _holder.getMask().isNull()  )
	       {
	        	if ( optsVector.contains( "retaintheme" ) )	                    
	        	{
	        	    valueStr = kbxResources.getString( RETAIN_THEME );
	        	}
	        	else if( optsVector.contains( "closetheme" ) )
	        	{
	        	  valueStr = kbxResources.getString( CLOSE_THEME );
	        	}
	        	 else
	        	  valueStr = kbxResources.getString( NOT_USED );    					
	       }
	       else
	       {
	             Vector  maskVector = _holder.getVector( _holder.getMask() ) ;
	             if ( optsVector.contains( "retaintheme" ) )	                    
	        	{
	        	    valueStr = kbxResources.getString( RETAIN_THEME );
	        	}
	        	else if( optsVector.contains( "closetheme" ) )
	        	{
	        	  valueStr = kbxResources.getString( CLOSE_THEME );
	        	}
	        	  // otherwise if no closetheme or retaintheme are set and both are masked 
	        	  //      set displayed value to NOT_USED
	        	else if ( !optsVector.contains( "retaintheme" ) && !optsVector.contains( "closetheme" ) &&
	        	          maskVector.contains( "retaintheme" ) && maskVector.contains( "closetheme" ))
	        	{
	        	   valueStr = kbxResources.getString( NOT_USED );    
	        	}  
	        	else
	        	 valueStr = kbxResources.getString( LET_APPLICATION_DECIDE );    
	        } 	 
	        
	        return  m_oRas.ExitString( "getThemeRetentionValue()", valueStr  ); 
	        
	   }
	   
	   
	   /**
	    * Same scheme for the send-as choice: Datagram sets datagram and masks notify, Notification
	    * sets notify and masks datagram, and the request-and-response choice is stored as both
	    * tokens masked with neither set.
	    */
	   public void  setSendAsValue( String newValue   )
	    {
	        
	        m_oRas.Entry( "setSendAsValue()"); 
	        
	          // if sending as datagram
	         if ( newValue.equals(  kbxResources.getString( DATAGRAM )) )
	         {
	             // update from values and masks
	             // add this bit in - add to the mask
	             _holder.addToken( _holder.getOpts() , "datagram" );
	             _holder.addToken( _holder.getMask() ,  "datagram"  );   
	             
	            // and mask notify
	            _holder.addToken( _holder.getMask(), "notify" );              
	         }           
	         else  if ( newValue.equals(  kbxResources.getString( NOTIFICATION )) )
	         {
	             // update from values and masks
	             // add this bit in - add to the mask
	             _holder.addToken( _holder.getOpts() , "notify" );
	             _holder.addToken( _holder.getMask() ,  "notify"  );   
	             
	            // and mask datagram
	             _holder.addToken( _holder.getMask() ,  "datagram"  );  
	          }
	         else if ( newValue.equals(  kbxResources.getString( REQUEST_AND_RESPONSE )) )
	         {
	             // mask both values
	             _holder.addToken( _holder.getMask() ,  "notify"  );   
	             _holder.addToken( _holder.getMask() ,  "datagram"  );   
	             
	         }     
	         
	         m_oRas.ExitVoid( "setSendAsValue()"); 
	        
	    }
	   
	   
	  /**
	   * Reads send-as back; with a null mask the fallback is the request-and-response value, and
	   * with a mask that value needs both tokens masked and neither set, otherwise Let Application
	   * Decide.
	   */
	  public String getSendAsValue()
	   {
	     m_oRas.Entry( "getSendAsValue()");
	   
	     // use existing set unset	   
	     String valueStr = ""; 
	   
	     Vector optsVector = _holder.getVector( _holder.getOpts() );
	     
	      if ( _holder.getMask().isNull()  )
	       {
	        	if ( optsVector.contains( "datagram" ) )	                    
	        	{
	        	    valueStr = kbxResources.getString( DATAGRAM );
	        	}
	        	else if( optsVector.contains( "notify" ) )
	        	{
	        	  valueStr = kbxResources.getString( NOTIFICATION );
	        	}
	        	else
	        	  valueStr = kbxResources.getString( REQUEST_AND_RESPONSE );    					
	       }
	       else
	       {
	             Vector  maskVector = _holder.getVector( _holder.getMask() ) ;
	             if ( optsVector.contains( "datagram" ) )	                    
	        	{
	        	    valueStr = kbxResources.getString( DATAGRAM );
	        	}
	        	else if( optsVector.contains( "notify" ) )
	        	{
	        	  valueStr = kbxResources.getString( NOTIFICATION );
	        	}
	        	  // otherwise if no datagram or notify are set and both are masked 
	        	  //      set displayed value to REQUEST_AND_RESPONSE
	        	else if ( !optsVector.contains( "datagram" ) && !optsVector.contains( "notify" ) &&
	        	          maskVector.contains( "datagram" ) && maskVector.contains( "notify" ))
	        	{
	        	   valueStr = kbxResources.getString( REQUEST_AND_RESPONSE );    
	        	}  
	        	else
	        	 valueStr = kbxResources.getString( LET_APPLICATION_DECIDE );    
	        } 	 
	        
	        return  m_oRas.ExitString( "getSendAsValue()", valueStr  ); 
	        
	   }
	   
	   
	   /**
	    * Adds an options token for each localized exception data name found in newValue; this
	    * method only adds tokens and removes none.
	    */
	   public void setExceptionData( Vector newValue )
	    {
	        
	       m_oRas.Entry( "setExceptionData()"); 
	       
	       if ( newValue.size() != 0 )
	         {
	        
	        	 // Each item is matched by its localized display text, so newValue must hold the
	        	 // strings kbxResources returns for these keys.
	        	 if  ( newValue.contains( kbxResources.getString( USER_DATA ) ))
	        	 {
	        	     _holder.addToken( _holder.getOpts() , "excuserdata" );
	             }
	        	        
	        	 if  ( newValue.contains( kbxResources.getString( TIMESTAMP_DATA )  ) )
	        	 {
	        	      _holder.addToken( _holder.getOpts() , "exctimestamp" );
	        	 }
	        
	        	  if  ( newValue.contains( kbxResources.getString( SYSTEM_DATA )  ) )
	        	  {
	        	      _holder.addToken( _holder.getOpts() , "excsysdata" );
	        	  }
	        
	        	  if  ( newValue.contains( kbxResources.getString( ERROR_DATA )  ) )
	        	  {
	        	     _holder.addToken( _holder.getOpts() , "excerrdata" );
	        	  }
	        
	        	  if  ( newValue.contains( kbxResources.getString( ROMA_DATA )  ) )
	        	  {
	        	        _holder.addToken( _holder.getOpts() , "excromadata" );
	        	  }
	     	}
	         // if vector is empty don't select anything 
	        
	      m_oRas.ExitVoid( "setExceptionData()"); 
	     
	    }
	   
	   
	    /**
	     * Builds a new vector with the localized name of each exception data item whose token is
	     * in the options, in the fixed order user, timestamp, system, error, then ROMA_DATA; no
	     * such tokens give an empty vector.
	     */
	    public Vector getExceptionData(  )
	    {
	              
	      m_oRas.Entry( "getExceptionData()"); 
	     
	      Vector optsVector = _holder.getVector( _holder.getOpts() );
	        
	        
	       Vector returnVector = new Vector();
	        
	       if( optsVector.contains( "excuserdata" ))
	       {
	          returnVector.addElement( kbxResources.getString( USER_DATA  ));
	        }
	        
	        if( optsVector.contains( "exctimestamp" ))
	        {
	          returnVector.addElement( kbxResources.getString( TIMESTAMP_DATA  ));
	        }
	        
	        if( optsVector.contains( "excsysdata" ))
	        {
	        returnVector.addElement( kbxResources.getString( SYSTEM_DATA  ));
	        }
	        
	        if( optsVector.contains( "excerrdata" ))
	        {
	         returnVector.addElement( kbxResources.getString( ERROR_DATA  ));
	        }
	        
	        if( optsVector.contains( "excromadata" ))
	        {
	        returnVector.addElement( kbxResources.getString( ROMA_DATA  ));
	        }
	  
	       // otherwise return an empty selection  
	        
	            
	      return ( (Vector) m_oRas.ExitObject( "getExceptionData()", returnVector  ) );
	   }
	   
	   /**
	    * Appends the superclass rows, then, when the options attribute is not null, ten flag rows,
	    * three grouped-setting rows and five exception data rows, each label indented by five
	    * spaces. With a null options attribute only the superclass rows are added.
	    */
	   public void getDisplayNameValues( Vector dispNameUIValues )
	   {
	        m_oRas.Entry( "getDisplayNameValues()"); 
	        
	        super.getDisplayNameValues( dispNameUIValues  );
	       
	        // now reset the lists
	        // this allows for later changes to elements to be changed 
	        setLabels();
	        setFlags();
	        
	         // now add new value pairs to list
	        // based on holder values and labels
	        // check if opts vector contains the flag
	        // get displayname of flag
	       
	        if ( !_holder.getOpts().isNull() )
	        {
	        	String flagValue = "";
	        	String label = "";
	        	// Labels and flags are paired by index, so both lists must have the same length
	        	// and order.
	        	for( int i  = 0 ; i < _labels.size(); i ++ )
	        	{
	        	    label  = (String) _labels.elementAt(i); 
	                flagValue = getFlagValue( (String)_flags.elementAt(i) ); 
	                dispNameUIValues.addElement( new kbxNameValuePair("     " + label, flagValue ) );    
	        	}
	        	
	        	// The grouped settings follow the flags in fixed order: theme reuse, theme
	        	// retention, then send-as.
	        	dispNameUIValues.addElement( new kbxNameValuePair("     " + kbxResources.getString( THEME_REUSE ) , getThemeReuseValue() ) );
	        	dispNameUIValues.addElement( new kbxNameValuePair("     " + kbxResources.getString( THEME_RETENTION ) , getThemeRetentionValue() ) ); 
	             dispNameUIValues.addElement( new kbxNameValuePair("     " + kbxResources.getString( SEND_AS ) , getSendAsValue() ) ); 
	             
	             // Each exception data item gets its own row reading Enabled when its name is in
	             // the selection from getExceptionData and Disabled otherwise.
	             Vector dataVector = getExceptionData() ;
	             kbxNameValuePair pair = null ;
	             if ( dataVector.contains(kbxResources.getString( USER_DATA )))
	             {
	               pair = new kbxNameValuePair("     " +   kbxResources.getString( USER_DATA ) , kbxResources.getString( ENABLED ));                                                        
	             }
	             else
	                pair = new kbxNameValuePair("     " +  kbxResources.getString( USER_DATA ) , kbxResources.getString( DISABLED ));
	             
	             dispNameUIValues.addElement( pair ); 
	             
	              if ( dataVector.contains(  kbxResources.getString( TIMESTAMP_DATA ))  )
	             {
	               pair = new kbxNameValuePair("     " +  kbxResources.getString( TIMESTAMP_DATA ) , kbxResources.getString( ENABLED ));                                                        
	             }
	             else
	                pair = new kbxNameValuePair("     " +  kbxResources.getString( TIMESTAMP_DATA ) , kbxResources.getString( DISABLED ));
	             
	             dispNameUIValues.addElement( pair ); 
	             
	             
	             
	             if ( dataVector.contains(kbxResources.getString( SYSTEM_DATA )))
	             {
	               pair = new kbxNameValuePair("     " + kbxResources.getString( SYSTEM_DATA ) , kbxResources.getString( ENABLED ));                                                        
	             }
	             else
	                pair = new kbxNameValuePair("     " + kbxResources.getString( SYSTEM_DATA ) , kbxResources.getString( DISABLED ));
	             
	             dispNameUIValues.addElement( pair ); 
	             
	             
	             
	             if ( dataVector.contains(kbxResources.getString( ERROR_DATA )))
	             {
	               pair = new kbxNameValuePair("     " + kbxResources.getString( ERROR_DATA ) , kbxResources.getString( ENABLED ));                                                        
	             }
	             else
	                pair = new kbxNameValuePair("     " + kbxResources.getString( ERROR_DATA ) , kbxResources.getString( DISABLED ));
	             
	             dispNameUIValues.addElement( pair ); 
	             
	             
	              // ROMA_DATA closes the list, in the same order getExceptionData uses.
	              if ( dataVector.contains(kbxResources.getString( ROMA_DATA )))
	             {
	               pair = new kbxNameValuePair("     " +   kbxResources.getString( ROMA_DATA ) , kbxResources.getString( ENABLED ));                                                        
	             }
	             else
	                pair = new kbxNameValuePair("     " +  kbxResources.getString( ROMA_DATA ) , kbxResources.getString( DISABLED ));
	             
	             dispNameUIValues.addElement( pair ); 
	             
	             
	              
	        }
	        
	        
	  
            m_oRas.ExitVoid( "getDisplayNameValues()"); 
	   }
  	
	 
	
}
