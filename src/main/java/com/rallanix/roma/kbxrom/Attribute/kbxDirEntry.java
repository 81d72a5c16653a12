/*
 * Abstract base for directory stanzas that gives each instance a description string attribute and
 * a version attribute. Both are created and registered with addAttr during construction. The
 * accessors hand out these same attribute objects, and toString appends their current values to
 * the stanza's own text.
 */
package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public abstract class kbxDirEntry extends kbxStanza
{
	private static kbxRasTrace ras = new kbxRasTrace("kbxDirEntry");
	private kbxStringAttribute	m_lstrDescription=null;
	private kbxVersionAttribute	m_liVersion=null;
    
	public kbxDirEntry(kbxStanzaPlugIn plugIn,String stanzaName, String ObjectClass)
	{
		super(plugIn,stanzaName,ObjectClass);
		ras.Entry("kbxDirEntry(String,String)");
		init();
		ras.ExitVoid("kbxDirEntry(String,String)");
	}
	public kbxDirEntry(kbxStanzaPlugIn plugIn,String stanzaName)
	{
		super(plugIn,stanzaName);
		ras.Entry("kbxDirEntry(String)");
		init();
		ras.ExitVoid("kbxDirEntry(String)");
	}

	/**
	 * Dispose of this object - Release any memory resources we hold
	 * and call our superclass dispose.
	 */
	public void dispose()
	{
		ras.EntryID(this,"dispose");
		// The fields are cleared before the superclass dispose runs, so the accessors return null
		// afterwards.
		this.m_lstrDescription=null;
		this.m_liVersion=null;
		super.dispose();
		ras.ExitVoid("dispose");
	}
   
   /**
    * Returns the same object as getVersion, under the kbxIntAttribute type.
    */
   public kbxIntAttribute version(){
       ras.InOutObject("version",m_liVersion);
       return m_liVersion;
   }
   public kbxVersionAttribute getVersion(){
       ras.InOutObject("version",m_liVersion);
       return m_liVersion;
   }
   
   /**
    * Get the description
    * @return the description
    */
   public kbxStringAttribute description(){
       ras.InOutObject("description",m_lstrDescription);
       return m_lstrDescription;
   }

   public String toString()
    {
		// Both fields must be non-null, so this can only be used before dispose clears them.
		return ras.InOutString("toString",
			super.toString()+","+"description="+m_lstrDescription.getString()+","+
			"version="+m_liVersion.toString());
    }
   
    /**
     * Both constructors call this after the kbxStanza constructor has run, so every entry
     * registers both attributes.
     */
    private void init(){
        // The description of this object
        m_lstrDescription = new kbxStringAttribute("description",
            kbxResources.getString("ROM.ATT.000001"));
		addAttr(m_lstrDescription);
        
        m_liVersion = new kbxVersionAttribute();
		addAttr(m_liVersion);
    }
	   
}
