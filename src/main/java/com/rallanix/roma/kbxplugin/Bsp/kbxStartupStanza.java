package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxPickListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/** Class that represents a individual startup in the data store.
 */
public class kbxStartupStanza extends kbxDirEntry
{
	/** list of bridges represented by this startup */
	private kbxCommonNameListAttr m_listBridges = null;

	/** list of business elements represented by this startup */
	private kbxCommonNameListAttr m_listElements = null;

	/** machine for this startup */
	private kbxStringAttribute m_strMachine = null;

	/** String used for object identification purposes */
	public static final String CLASSID = "1StrStz";

	/** String for resource bundle reference */
	public static final String BE_DISPLAY = "1StrStz0";

	/** String for resource bundle reference */
	public static final String BRIDGE_DISPLAY = "1StrStz2";

	/** String for resource bundle reference */
	public static final String MACHINE_DISPLAY = "1StrStz4";

	/** Construct kbxStartupStanza
	 * Create class specific startupStanza class used to hold the settings for a specific startup
	 *
	 * @param parent The plugin that represents thie startupStanza.
	 * @param name The distinguished name of the startupStanza
	 */
	public kbxStartupStanza(kbxStanzaPlugIn parent, kbxDistinguishedName name)
	{
		// The object class comes from kbxStartupPlugIn.OBJECT_CLASS, so the plugin and its stanzas
		// always agree on "startup".
		super(parent, name.toString(), kbxStartupPlugIn.OBJECT_CLASS);
		m_oRas.Entry("kbxStartupStanza");

		//The list of business element for a startup
                m_listElements = new kbxCommonNameListAttr("element", 
                                                           kbxResources.getString(BE_DISPLAY), 
                                                           parent,
                                                           this,
                                                           "businesselement");
		// The attribute is stored as "element", but the class of the names it holds is
		// "businesselement". getChildren and the reference methods dispatch on the class, not on
		// the attribute name.
		addAttr(m_listElements);

                //The list of bridges for a startup
                m_listBridges = new kbxCommonNameListAttr("bridge", 
                                                          kbxResources.getString(BRIDGE_DISPLAY), 
                                                          parent,
                                                          this,
                                                          "bridge");
		addAttr(m_listBridges);

		// machine attribute
		m_strMachine = new kbxStringAttribute("machine",
                                                      kbxResources.getString(MACHINE_DISPLAY));
		addAttr(m_strMachine);

		m_oRas.ExitVoid("kbxStartupStanza");
	}

	/** Accessor method that returns list of business elements represented by this startup
	 * @return The business elements.
	 */
	public kbxPickListAttr getStartupElements()
	{
		// Callers see the business element list through the more general kbxPickListAttr type.
		return (kbxPickListAttr)m_oRas.InOutObject("getStartupElements", m_listElements);
	}

	/** Accessor method that returns list of bridges represented by this startup
	 * @return The bridges.
	 */
	public kbxPickListAttr getStartupBridges()
	{
		return (kbxPickListAttr)m_oRas.InOutObject("getStartupBridges", m_listBridges);
	}

	/** Accessor method that returns machine for this startup
	 * @return The machine.
	 */
	public kbxStringAttribute getMachine()
	{
		return (kbxStringAttribute)m_oRas.InOutObject("getMachine", m_strMachine);
	}

	/** Accessor method that sets machine for this startup
	 * @param value The machine
	 */
	public void setMachine(kbxStringAttribute value)
	{
		m_oRas.Entry("setMachine");
		m_strMachine = value;
		m_oRas.ExitVoid("setMachine");
	}

	/** Returns the distinguished names of all of the child elements of the class.
	 * @param className The class that we're interested in getting the children references.
	 * @return  An array of distinguished names describing the childern references.
	 * @throws kbxRomException if we encounter exceptional conditions.
	 */
	public kbxDistinguishedName[] getChildren(String className) throws kbxRomException
	{
		m_oRas.Entry("getChildren");
		kbxDistinguishedName[] retDNs = null;

		// Class names are matched case-sensitively here, while removeReference and renameReference
		// ignore case. A null className throws NullPointerException. Any other class goes to
		// kbxDirEntry.
		if ( className.equals("businesselement"))
		{
			retDNs = m_listElements.getChildList();
		}
		else if ( className.equals("bridge") )
		{
                        retDNs = m_listBridges.getChildList();
		}
		else
		{
			retDNs = super.getChildren(className);
		}

		return (kbxDistinguishedName[]) m_oRas.ExitObjectArray("getChildren", retDNs);
	}

	/** Handles removal of referneces to other objects
	 * @param childClass The class that we're interested in defining the children references.
	 * @param name The distinguished name of child element reference to be removed.
	 * @throws kbxLDAPexception Throws an exception if it encounters an error when performing LDAP operations
	 * @return boolean
	 */
	public boolean removeReference(String childClass, kbxDistinguishedName name) throws kbxLDAPexception
	{
		m_oRas.Entry("removeReference");
		boolean retval = false;
		// Matching uses only the common name of the given DN, ignoring case, and the loop does not
		// stop at the first match.
		String cnName = name.getCnName();

		if ( childClass.equalsIgnoreCase("businesselement") )
		{
			String[] list = m_listElements.getList();

                        for(int i=list.length-1; i>=0; i--)
                        {
                            if ( cnName.equalsIgnoreCase(list[i]) )
                            {
				retval = true;
                                // remove entry from list
                                m_listElements.removeElementAt(i);
                            }
                        }
		}
                else if ( childClass.equalsIgnoreCase("bridge") )
                {
			String[] list = m_listBridges.getList();

                        for(int i=list.length-1; i>=0; i--)
                        {
                            if ( cnName.equalsIgnoreCase(list[i]) )
                            {
				retval = true;
                                // remove entry from list
                                m_listBridges.removeElementAt(i);
                            }
                        }
                }

                // The request goes to kbxDirEntry only when neither list held the name. Otherwise
                // the changed stanza is written back through the owning plugin's directory. If
                // that write throws kbxLDAPexception, the list has already been changed in memory.
                if(!retval)
                {
                    retval = super.removeReference(childClass, name);
                }
		else
		{
			//Must write the parent object
	                m_oParentPlugIn.getDir().modify(this);
		}

		// True means the reference was handled either here or by kbxDirEntry.
		return m_oRas.ExitBoolean("removeReference", retval);
	}

	/** Handles renaming of references to other objects
	 * @param childClass The class that we're interested in defining the children references.
	 * @param oldDN The distinguished name of child element that is being renamed
	 * @param newDN The distinguished name of new child name for this object
	 * @throws kbxLDAPexception Throws an exception if it encounters an error when performing LDAP operations
	 * @return boolean
	 */
	public boolean renameReference(String childClass, kbxDistinguishedName oldDN, kbxDistinguishedName newDN) throws kbxLDAPexception
	{
		m_oRas.Entry("renameReference");
		boolean retval = false;
                // Only the common names take part in a rename. Each matching entry is renamed in
                // place at its index, so list order is kept.
                String oldCN = oldDN.getCnName();
                String newCN = newDN.getCnName();

		if ( childClass.equalsIgnoreCase("businesselement") )
		{
			String[] list = m_listElements.getList();

                        for(int i=0; i<list.length; i++)
                        {
                            if ( oldCN.equalsIgnoreCase(list[i]) )
                            {
				retval = true;
                                // rename entry in list
                                m_listElements.renameElementAt(oldCN, newCN, i);
                            }
                        }
		}
                else if ( childClass.equalsIgnoreCase("bridge") )
                {
			String[] list = m_listBridges.getList();

                        for(int i=0; i<list.length; i++)
                        {
                            if ( oldCN.equalsIgnoreCase(list[i]) )
                            {
				retval = true;
                                // rename entry in list
                                m_listBridges.renameElementAt(oldCN, newCN, i);
                            }
                        }
                }

                // As in removeReference, the directory write happens only when one of this
                // stanza's own lists changed. Otherwise the parent class decides.
                if(!retval)
                {
                    retval = super.renameReference(childClass, oldDN, newDN);
                }
		else
		{
			//Must write the parent object
	                m_oParentPlugIn.getDir().modify(this);
		}

		return m_oRas.ExitBoolean("renameReference", retval);
	}


	/** Tracing utility */
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxStartupStanza");
}
