/*
 * Pairs a mask attribute with a request-options attribute and edits their token lists together, so
 * that each option field can be recorded as always use, never use or left to the application. Its
 * constructor registers the holder with the options attribute, which then calls back into getOpts,
 * getMask, getVector and addToken. addToken and removeToken rewrite a token list whole: they read
 * getTokens, build a new array and write it back with setTokens.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxTokenizedStringAttr;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.util.Vector;

public class kbxRequestOptionsHolder
   { 
  
    public static final String CLASSID       =   "kbxRequestOptionsHolder" ;
       
    private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID );  

	 /**
	  * The mask records which fields are decided explicitly; _opts records which of those are
	  * switched on.
	  */
	 private kbxTokenizedStringAttr _mask = null;
	 private kbxRequestOptionsAttr _opts = null;
	 
	 /**
	  * Registers itself with opts so that attribute's getters and setters can reach both lists;
	  * opts must not be null.
	  */
	 public kbxRequestOptionsHolder( kbxTokenizedStringAttr mask , kbxRequestOptionsAttr opts )
	 {
	     m_oRas.Entry( "kbxRequestOptionsHolder()");
	     
	        _mask = mask;
	        _opts = opts;		        
	        _opts.setHolder( this );
	        
         m_oRas.ExitVoid(  "kbxRequestOptionsHolder()" );      
	  } 
	 
	 
	 
	 /**
	  * Stores one field's choice by editing both token lists. The field name none is added to both
	  * whatever newValue is; blank input or Let Application Decide removes the field from both;
	  * Always Use adds it to both; Never Use masks it and drops it from the options. newValue is
	  * compared with fixed English text, and any other text changes nothing.
	  */
	 public void  setValue( String fieldName , String newValue   )
	 {
	     m_oRas.Entry( "setValue()"); 
	     
	      // if fixed enabled ( default )
	      if (  fieldName.equals( "none" )) 
	      {
	        // add this bit in - add to the mask
	        addToken( _mask , fieldName );
	        addToken( _opts , fieldName );
	      }
	      // alow application to decide - remove from both
	      else if ( kbxStringEdits.isStringNullOrSpace( newValue ) ) 
	      {
	         removeToken( _mask , fieldName );
	         removeToken( _opts , fieldName );
	        
	      }
	      else if ( newValue.equals( "Always Use" )   ) 
	      {
	        // add this bit in - add to the mask
	        addToken( _mask , fieldName );
	        addToken( _opts , fieldName );
	      }
	      else if ( newValue.equals( "Never Use" ) )
	      {
	          // add this bit to remove field - add to the mask.
	          addToken( _mask , fieldName );
	          removeToken( _opts , fieldName );
	         
               }
               else if ( newValue.equals( "Let Application Decide" ))
               {
               	 // don't add attribute to anything    
               	 removeToken( _mask , fieldName );
	          removeToken( _opts , fieldName );
	      }
	 
	      m_oRas.ExitVoid( "setValue()"); 
	    }
	 
	 public kbxTokenizedStringAttr getMask()
	  {
	    return _mask;
	 }
	 
	 
	 public kbxRequestOptionsAttr getOpts()
	  {
	    return _opts;
	 }
	
	
	 /**
	  * Rebuilds the token array without any copy of fieldName, keeping the order of the rest; an
	  * absent name leaves the same tokens.
	  */
	 public void removeToken( kbxTokenizedStringAttr attr , String fieldName  )
	 {
	 	m_oRas.Entry( "removeToken()");
	 
	 	// remove if present
	        Vector newVector = new Vector();		        
	        String[] tokenValues = attr.getTokens();
	   
	        for (int i=0; i < tokenValues.length; i++ )
	        {  
	         if ( !tokenValues[i].equals( fieldName ))
	        newVector.addElement( tokenValues[i]   );
	        }
	       
	       String[] newMasks = new String[ newVector.size() ];
	       newVector.copyInto( newMasks );
	       attr.setTokens( newMasks);
      
	    m_oRas.ExitVoid( "removeToken()");
	} 
	 
	 
	 /**
	  * Appends fieldName at the end only if no token equals it, so repeated calls add it once;
	  * existing tokens keep their order.
	  */
	 public void addToken( kbxTokenizedStringAttr attr , String fieldName  )
	 {
	 	 m_oRas.Entry( "addToken()");
	        
	        
	     // add if NOT present
	        Vector newVector = new Vector();
	        String[]  tokenValues = attr.getTokens();
	   
	        // if not found add at end
	  	 boolean found = false;
	  	    for (int i=0; i < tokenValues.length; i++ )
	           {  
	        	   newVector.addElement( tokenValues[i]  );
	   	 
	   	 // see if it is already present
	        	   if ( tokenValues[i].equals( fieldName ))
	   	   found = true;
	   	}
               
             if ( !found )
	    	newVector.addElement( fieldName  );
	       
	  	
	       
	       String[] newMasks = new String[ newVector.size() ];
	       newVector.copyInto( newMasks );
	       attr.setTokens( newMasks);
	        
	 	   	
	    m_oRas.ExitVoid( "addToken()");
	} 
	 
	 
	/**
	 * Clears the attribute by writing an empty token array.
	 */
	public void removeAllTokens( kbxTokenizedStringAttr attr   )
	  {
	       m_oRas.Entry( "removeAllTokens()");
	       
	        String[] tokens = new String[0];
	        attr.setTokens(  tokens ); 

	       m_oRas.ExitVoid( "removeAllTokens()"); 
	  }
	  
	  /**
	   * Copies the tokens into a new Vector, so changes a caller makes to it do not alter the
	   * attribute.
	   */
	  public Vector getVector( kbxTokenizedStringAttr attr  )
	  {
	     
	     m_oRas.Entry( "getVector()"); 
	     
	     String[] tokens = attr.getTokens(); 
	    	  
	    	  
	       // construct a Vector out of the attribute's tokens
	       Vector returnVector = new Vector();
	       for (int i=0; i < tokens.length; i++ )
	       {  
	          returnVector.addElement( tokens[i]  );
	       }
	       
	      
	        return returnVector;    
	       
	  }
	 
 
}
