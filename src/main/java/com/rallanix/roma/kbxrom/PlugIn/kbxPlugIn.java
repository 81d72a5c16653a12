/*
 * Base class that keeps a plug-in's tree relations as name arrays of allowed children and parents,
 * plus its image and title. initialize must run first: it sets the name and factory that
 * isTreePeer, isTreeChild, isTreeParent and dispose depend on. The tree checks compare another
 * plug-in's name against these arrays. addTreeChild and addTreeParent grow the arrays by copying
 * them into a new array one element longer. The remaining hooks do nothing here and are meant to
 * be overridden.
 */
package com.rallanix.roma.kbxrom.PlugIn;

import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;

import java.awt.Image;

//Base class for all added PlugIn's
//A plug-in is bound to its kbxPlugInFactory through initialize().
public abstract class kbxPlugIn implements kbxRomConstantPool 
{
   protected String           m_PluginName ;
   protected kbxPlugInFactory m_Factory ;
   /**
    * Set to false by the constructor and reported by hasBaseDN. Only a subclass can make it true.
    */
   protected boolean          m_bHasRootDN ;

     private String[] m_aTreeChildren ;
     private String[] m_aTreeParents ;
     private Image    m_oImage ;
     private String   m_oTitle ;
     private kbxPlugInIndex m_oIndex ;
     /**
      * Starts true. initialize clears it when the plug-in's own name appears among its tree
      * parents.
      */
     private boolean  m_bAllowPeer ;


 /**
  * Package-private constructor, so direct subclasses must live in this package. Both arrays are
  * stored as given and must be non-null for initialize, the tree checks and the add methods.
  */
 kbxPlugIn(String[] p_aTreeChildren , String[] p_aTreeParents, Image p_oImage, String p_oTitle)
 {
        m_oRas.EntryConstructor(this);
        m_aTreeChildren = p_aTreeChildren ;
        m_aTreeParents  = p_aTreeParents ;
        m_oImage        = p_oImage ;
        m_oTitle        = p_oTitle ;
        m_bHasRootDN    = false ;
        m_bAllowPeer    = true ;
        m_oRas.ExitConstructor();
 }        

 /**
  * m_Factory doubles as the disposed marker. It is set only by initialize, so disposing an
  * uninitialized plug-in, or disposing twice, only traces the message.
  */
 public void dispose() {
        m_oRas.EntryID(this, "dispose");

        if (m_Factory != null) {
            m_Factory = null;
            m_oImage = null;
            m_oIndex = null;
        }
        else {
        	m_oRas.PrintString("Object has already been disposed");	
        }
        m_oRas.ExitVoid("dispose");
    }
  /*****************************************************************************************
  * Method Name: finalize
  *
  * Description:
  *   Releases the plug-in's references when the object is collected.
  ******************************************************************************************/
  
  public void finalize() throws Throwable { 
        m_oRas.EntryFinal(this);
        dispose();
        super.finalize();
        m_oRas.ExitFinal();
    }
      
        
        
 public Image getPlugInImage() 
 {
   return (Image)m_oRas.InOutObject("kbxPlugIn", m_oImage);
 }
 public String getPlugInName() 
 {
    return m_oRas.InOutString("getPlugInName", m_PluginName) ;
 }
 public String[] getTreeChildren() 
 { 
   return (String[])m_oRas.InOutObjectArray("getTreeChildren", m_aTreeChildren);
 }  
 public String[] getTreeParents() 
 { 
   return (String[])m_oRas.InOutObjectArray("getTreeParents" , m_aTreeParents);
 }  
 public String getTitle() 
 { 
   return m_oRas.InOutString("getTitle()", m_oTitle);
 }  
 public kbxPlugInFactory getFactory() 
 {
    return (kbxPlugInFactory)m_oRas.InOutObject("getFactory" , m_Factory) ;
 }
 public void setPlugInIndex(kbxPlugInIndex  p_oPlugInIndex) 
 {
     m_oRas.Entry("setPlugInIndex()");
     m_oIndex = p_oPlugInIndex ;
     m_oRas.ExitVoid("setPlugInIndex()");
 }
 public kbxPlugInIndex getPlugInIndex() 
 {
   return (kbxPlugInIndex)m_oRas.InOutObject("getPlugInIndex()", m_oIndex);
 }
 
 public boolean hasBaseDN()
 {
   return m_bHasRootDN ;
 }
  public kbxDistinguishedName getRootDN(){return null ;}
  /**
   * Compares names, so it needs initialize to have run. A plug-in listed as its own parent is
   * never a peer of anything.
   */
  public boolean isTreePeer(kbxPlugIn p_oPlugIn)
  {
      if (m_bAllowPeer){
         return m_PluginName.equals(p_oPlugIn.m_PluginName) ;
      }
      return false;
  }
  public boolean isTreeChild(kbxPlugIn  p_oPlugIn)
  {
     int  iIndex ;
     boolean  bRet ;
     
     bRet = false ;
     for (iIndex = 0; iIndex < m_aTreeChildren.length; iIndex++){
            if (m_aTreeChildren[iIndex].equals(p_oPlugIn.m_PluginName)){
                bRet = true ;
                break;
            }
      }
      return bRet ;
 
  }
  public boolean isTreeParent(kbxPlugIn p_oPlugIn)
  {
   int  iIndex ;
   boolean  bRet ;
     bRet = false ;

     for (iIndex = 0; iIndex < m_aTreeParents.length; iIndex++){
            if (m_aTreeParents[iIndex].equals(p_oPlugIn.m_PluginName)){
                bRet = true;
                break ;
            }
      }

      return bRet ;
  } 
  


 public void discoveryComplete()     {}
 public void associate(kbxPlugIn p_oPlugIn){}
 public void execCommand(Object[] p_oArg)  {}
 public void initDir(kbxDirInterface p_oDir, String p_szRootDN){}




 /**
  * Must be called before the tree checks. The loop means that when, for example, a plug-in named
  * "Folder" lists "Folder" among its parents, it nests under itself rather than sitting beside
  * plug-ins of the same name.
  */
 public void initialize(String p_szPluginName, kbxPlugInFactory p_oFact)
 {
   int iIndex ;
   m_oRas.Entry("initialize");
     m_PluginName = p_szPluginName ;
     m_Factory = p_oFact ;
     for (iIndex = 0; iIndex < m_aTreeParents.length; iIndex++){
       if (m_PluginName.equals(m_aTreeParents[iIndex])){
         m_bAllowPeer = false ;
       }
     }

   m_oRas.ExitVoid("initialize");
 }  

 public boolean isCreateSupported()
 {
   return true ;
 }

  public boolean isRuntimeValid(int p_iRD)
  { 
     m_oRas.Entry("isRuntimeValid");
     // Valid only when p_iRD equals the RTE_EBP constant from kbxRomConstantPool.
     return m_oRas.ExitBoolean("isRuntimeValid" ,(p_iRD == RTE_EBP) );
  }  
  
  /**
   * Copies into a new array one element longer. For example, children ["A", "B"] plus a plug-in
   * named "C" become ["A", "B", "C"]. Duplicate names are not checked.
   */
  protected  void addTreeChild(kbxPlugIn p_oPlugIn) {
      int iIndex ;
      String[] aChildren = new String[m_aTreeChildren.length + 1];
      
      for (iIndex = 0; iIndex < m_aTreeChildren.length; iIndex++){
          aChildren[iIndex] = m_aTreeChildren[iIndex] ;
      }
      aChildren[iIndex] = p_oPlugIn.m_PluginName ;
      m_aTreeChildren = aChildren ;
      
      
  }
  
  protected  void addTreeParent(kbxPlugIn p_oPlugIn) {
      int iIndex ;
      String[] aParents = new String[m_aTreeParents.length + 1];
      
      for (iIndex = 0; iIndex < m_aTreeParents.length; iIndex++){
          aParents[iIndex] = m_aTreeParents[iIndex] ;
      }
      aParents[iIndex] = p_oPlugIn.m_PluginName ;
      m_aTreeParents = aParents ;
      
      
  }
 private static kbxRasTrace    m_oRas = new kbxRasTrace("kbxPlugIn");


}
