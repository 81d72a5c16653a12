/*
 * Carries what a stanza plug-in is handed: the stanza plug-in, its stanza and a directory
 * interface, plus whether it runs in add or update mode. The caller builds it, passes it on, and
 * later reads back a dialog controller code that the plug-in may change through
 * setDialogController.
 */
package com.rallanix.roma.kbxrom.PlugIn;

import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;

public class kbxPlugInInfo 
{   
  /**
   * DialogOk and DialogBad are instance fields, not static, so they are reached through an object.
   */
  public final int DialogOk = 0;
  
  public final int DialogBad = 1;

  
  
    private kbxStanzaPlugIn       m_oStanzaPlugIn;
    private kbxStanza             m_oStanza;
    private kbxDirInterface       m_oDir;
    private boolean               m_bAddMode;
    private int                   m_iDialogController;
    
    
    public kbxPlugInInfo( kbxStanzaPlugIn oStanzaPlugIn, kbxStanza oStanza,
                          kbxDirInterface oDir, boolean bAdd )
    {
        m_oStanzaPlugIn = oStanzaPlugIn;
        m_oStanza = oStanza;
        m_oDir = oDir;
        m_bAddMode = bAdd;
        // Starts as DialogOk until the plug-in sets something else.
        m_iDialogController = DialogOk;
    }
    
    
    
    /**
     * Clears only the three object references, after which their getters return null; the mode
     * flag and controller code stay as they were.
     */
    public void dispose()
    {
        m_oStanzaPlugIn = null;
        m_oStanza = null;
        m_oDir = null;
        
    } // end dispose()
    

   /**
    * Releases the references through dispose before the superclass finalizer runs.
    */
   public void finalize()  throws Throwable
   {
        this.dispose();
        super.finalize();
        
   } // end finalize()

   
   public boolean isAddMode()
   {
        return m_bAddMode;
        
   } // end isAddMode()
   
   /**
    * Derived from the same flag, so exactly one of isAddMode and isUpdateMode is true.
    */
   public boolean isUpdateMode()
   {
       return !m_bAddMode;
       
   } // end isUpdateMode
   
    
    public kbxStanza getStanza()
    {
        return m_oStanza;
        
    } // end getStanza()
    
    
    
    public kbxStanzaPlugIn getStanzaPlugIn()
    {   
        return m_oStanzaPlugIn;
        
    } // end getStanzaPlugIn()
    
    
    
    public kbxDirInterface getDirInterface()
    { 
        return m_oDir;
   
    } // end getDirInterface()



    /**
     * Any int is accepted; it is not checked against DialogOk or DialogBad.
     */
    public void setDialogController( int iController )
    {
        m_iDialogController = iController;
    
    } // end setDialogController()
    

    public  int getDialogController() { return m_iDialogController; }


}   // end class kbxPlugInInfo
