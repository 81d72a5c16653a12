/*
 * Holds a business service name as an attribute and hands list building to a kbxGCMapFactory
 * created from the same owner plug-in. The factory fills its service list and selected index only
 * inside getMaps, so getMaps must run before getIndex and getBSlist. getBEList works on its own
 * from the service name passed in.
 */
package com.rallanix.roma.kbxplugin.Guc.Attribute;

import com.rallanix.roma.kbxplugin.Guc.kbxGUConnectorStanzaPlugIn;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

//-----------------------------------------------------------------
// CLASS CONSTRUCTORS + MEMBER FUNCTIONS
//-----------------------------------------------------------------
public class kbxGCBStoBEMapAttr extends kbxCommonNameAttribute implements kbxGucConstantPool, kbxGCMapFactoryInt
{
 
  //-----------------------------------------------------------------
  public         kbxGCBStoBEMapAttr(String                        oAttrLabel,
                                    String                        oAttrTip,
                                    kbxGUConnectorStanzaPlugIn    oOwnerPlugIn,
                                    kbxStanza                     oOwnerStanza)
  {
    // Passing BSP_BS_OBJECT_CLASS ties the attribute to BusinessService entries. The factory built
    // next looks up its plug-ins and only traces a lookup failure instead of throwing it.
    super(oAttrLabel, oAttrTip, oOwnerPlugIn, oOwnerStanza, BSP_BS_OBJECT_CLASS);

    // Use map factory to facilitate map management
    m_oMapFactory = new kbxGCMapFactory( oOwnerPlugIn );
  }

  //-----------------------------------------------------------------
  public         kbxGCBStoBEMap[]  getMaps()
  {
    // Example: valid services {A, B} and a current value of "b" give maps for "", A and B, and the
    // index becomes 2 because the name match ignores case.
    return  m_oMapFactory.getMaps( this.getString() );
  }

  //-----------------------------------------------------------------
  public int      getIndex()
  {
    // This is 0, the empty entry, when no service matches or getMaps has not run yet.
    return  m_oMapFactory.getIndex();
  }

  //-----------------------------------------------------------------
  public String[] getBSlist()
  {
    return  m_oMapFactory.getBSlist();
  }

  //-----------------------------------------------------------------
  public String[] getBEList(String oBSname)
  {
    return m_oMapFactory.getBEList(oBSname);
  }

  /**
	 * Gets the value of the business service attribut.
	 *
	 * @return The value of the business service attribut.
	 */
	public String getAttrValue() {
		return this.getString();
	}

  //-----------------------------------------------------------------
  private static kbxRasTrace  m_oRas = new kbxRasTrace("kbxGCBStoBEMapAttr");

  //-----------------------------------------------------------------
  kbxGCMapFactory         m_oMapFactory;

}
