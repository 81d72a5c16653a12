package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxLocationDataAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxLocationStyleEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
  * Directory entry of a Location.
*/
public class kbxLocationStanza extends kbxDirEntry
{
    /**
     * Constructor
     * @param plugin the Location plugin.
     * @param DN the distinguished name of the given instance.
     */
    public kbxLocationStanza(kbxStanzaPlugIn plugin, kbxDistinguishedName DN)
    {
      // The three attributes below are registered through addAttr; the getters return these same
      // objects.
      super(plugin, DN.toString(), kbxLocationPlugIn.OBJECT_CLASS);
      m_oRas.Entry("kbxLocationStanza");

      // Make the new attributes
      m_strNickname = new kbxStringAttribute("nickname", m_strTitleNickName);
      addAttr(m_strNickname);

      m_aLocationStyle = new kbxLocationStyleEnumAttr();
      addAttr(m_aLocationStyle);
      m_oLocationData = new kbxLocationDataAttr();
      addAttr(m_oLocationData);
      m_oRas.ExitVoid("kbxLocationStanza");
    }

  /*** get nickname attribute */
  public kbxStringAttribute getNickname()
  {
    return (kbxStringAttribute)m_oRas.InOutObject("getNickname",m_strNickname);
  }

  public kbxLocationStyleEnumAttr getLocationStyle()
  {
    return (kbxLocationStyleEnumAttr)
        m_oRas.InOutObject("getLocationStyle",m_aLocationStyle);
  }

  public kbxLocationDataAttr getLocationData()
  {
    return (kbxLocationDataAttr)
        m_oRas.InOutObject("getLocationData",m_oLocationData);
  }

  public kbxDistinguishedName[] getChildren(String stanza) throws kbxRomException
    {
      m_oRas.Entry("getChildren");
      kbxDistinguishedName[] children;
      Vector childrenList;

      if (stanza.equalsIgnoreCase("Location"))
        {
          kbxDistinguishedName myDistinguishedName =
              this.getDistinguishedName();
          kbxDistinguishedName parentDN =
              this.getDistinguishedName();
          // remove domain portions of it...
          // this is currently hardcoded
          parentDN.removeFront(1);
          // removeFront(1) above drops the leading component, so the list is taken one level above
          // this entry and then filtered by name.
          children = this.m_oParentPlugIn.list(parentDN);
          // This is only a starting capacity; the Vector grows as needed, and fewer than four
          // entries give a capacity of 0.
          childrenList = new Vector(children.length / 4);

          String parentText = myDistinguishedName.getCnName();
          kbxLocationPlugIn locationPlugIn =
              (kbxLocationPlugIn)this.m_oParentPlugIn;
          int numLevels = locationPlugIn.numLocationLevels(parentText);
          // The appended ':' makes the prefix test match whole levels, so "Ontario" does not claim
          // "Ontario2:X".
          parentText = parentText + ":";
          // cache the length because we will be cycling through the
          // entire locations list, just save ourselves
          // some cycles....
          int parentTextLen = parentText.length();

          // A direct child has this name plus ':' as a prefix and exactly one more level. For
          // "Ontario", "Ontario:Windsor" matches but "Ontario:Windsor:Sandwich" does not.
          for (int counter = 0; counter < children.length; counter++)
            {
              // if the length of the text is greater than the
              // length of the subsection then we might have a
              // sub-section that contains this one... we
              // will have to test if it has exactly one more
              // level, then it is a direct child
              if ((children[counter].getCnName().length() >
                  parentTextLen) &&
                children[counter].getCnName().
                substring(0, parentTextLen).equals(parentText) &&
                (locationPlugIn.numLocationLevels(
                children[counter].getCnName()) == (numLevels + 1)))
                {
                  childrenList.addElement(children[counter]);
                }
            }

          children = new kbxDistinguishedName[childrenList.size()];

          childrenList.copyInto(children);
      }
    else
      {
        // Other object classes have no Location children here, so an empty array is returned.
        children = new kbxDistinguishedName[0];
      }

      return (kbxDistinguishedName[])m_oRas.ExitObjectArray(
        "getStanzaChildrenInstances", children);
    }

  /**
   * Data members for the Location class.
   */
	private kbxStringAttribute m_strNickname = null;
  private kbxLocationStyleEnumAttr m_aLocationStyle = null;
  private kbxLocationDataAttr m_oLocationData = null;


  /**
    * Static data member
    */
	private static String m_strTitleNickName =
      kbxResources.getString(kbxLocationStanza.TITLE_NICKNAME);

	/** trace object */
	private static kbxRasTrace m_oRas = new kbxRasTrace(kbxLocationStanza.CLASSID);

  /**
   * These are compile-time constants, so the static initializers above that read them see their
   * values despite coming first. A non-constant value would still be null there.
   */
  public static final String CLASSID = "kbxLocationStanza";
  public static final String TITLE_NICKNAME =
	    "kbxLocationStanza010";
}
