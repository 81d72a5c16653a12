package com.rallanix.roma.kbxplugin.Guc.Attribute;

import com.rallanix.roma.kbxplugin.Guc.kbxGUConnectorStanzaPlugIn;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Arrays;
import java.util.Vector;

//-----------------------------------------------------------------
// CLASS CONSTRUCTORS + MEMBER FUNCTIONS
//-----------------------------------------------------------------
public class   kbxGCMapFactory implements kbxGucConstantPool
{

  //-----------------------------------------------------------------
  public         kbxGCMapFactory(kbxGUConnectorStanzaPlugIn oOwnerPlugIn)
  {
      // A kbxRomException below is only traced. Any field not yet assigned stays null, and
      // getBEList then returns only the empty value.
      m_oOwnerPlugIn = oOwnerPlugIn;

      kbxPlugInFactory  oFactory = m_oOwnerPlugIn.getFactory();
      try
      {
          m_oBSPlugIn = oFactory.getStanzaPlugInByOC( BSP_BS_OBJECT_CLASS );
          m_oBCPlugIn = oFactory.getStanzaPlugInByOC( BSP_BC_OBJECT_CLASS );
          m_oRootDN   = m_oBSPlugIn.getGlobalNamespace();

            // Runs once for every factory, so once for each attribute built.
            m_oBSPlugIn.insertFixedDomains( m_oRootDN );
      }
      catch (kbxRomException e)
      {
        m_oRas.PrintString( e.getMessage() );
      }
  }

  //-----------------------------------------------------------------
  public kbxGCBStoBEMap[] getMaps(String  oBSname)
  {
    // Reset first, so a name that matches no entry selects the "None" map at 0.
    m_iIndex = 0;
    m_aBSlist = m_oOwnerPlugIn.getBSValidValues();
    // One extra slot: index 0 is the empty "None" map and business service i sits at i+1. With 3
    // valid values there are 4 maps, and matching the second one gives index 2.
    kbxGCBStoBEMap[]   oMaps = new kbxGCBStoBEMap[ m_aBSlist.length + 1 ];

    //First for None
    oMaps[0] = new kbxGCBStoBEMap(NULL_STRING, this);

    //Remaining for each BS
    for (int i=0; i < m_aBSlist.length; i++)
    {
        oMaps[i + 1] = new kbxGCBStoBEMap(m_aBSlist[i], this);
        // Case-insensitive. If two names differ only by case, the later one wins. oBSname must not
        // be null.
        if ( oBSname.equalsIgnoreCase(m_aBSlist[i]) )
            m_iIndex = i+1;
    }
    return oMaps;
  }

  //-----------------------------------------------------------------
  public int  getIndex()
  {
    return m_iIndex;
  }


  //-----------------------------------------------------------------
  public String[] getBSlist()
  {
    return m_aBSlist;
  }

  //-----------------------------------------------------------------
  public String[] getBEList(String  oBSname)
  {
    String[]   oBElist;

    if (0 == oBSname.length() || null == m_oRootDN )
    {
      //Empty BS, or no root namespace available, only contains the empty value.
      oBElist = new String[1];
      oBElist[0] = NULL_STRING;
    }
    else
    {
      //Generate a dn for the indicated existing BS, get the be instances and add to array
      kbxDistinguishedName  oBSdn = new kbxDistinguishedName(m_oRootDN);
                            oBSdn.setCnName( oBSname );

      try
      {
        Vector                      oVector = new Vector();
        kbxDistinguishedName[]      oBCchildren;

        // The empty choice goes in first and stays first after sorting, because the empty string
        // sorts before any other string.
        oVector.addElement(NULL_STRING);

        // Get bc instances of the BS and then get all the be instances for each bc
        oBCchildren = m_oBSPlugIn.getStanzaChildrenInstances(BSP_BC_OBJECT_CLASS, oBSdn);

        for (int bc =0; bc < oBCchildren.length; bc++)
        {
          kbxDistinguishedName[]      oBEchildren;

          oBEchildren = m_oBCPlugIn.getStanzaChildrenInstances(BSP_BE_OBJECT_CLASS, oBCchildren[bc]);

          for (int be = 0; be < oBEchildren.length; be++)
            oVector.addElement( oBEchildren[be].getCnName() );
        }

        oBElist = new String[ oVector.size() ];
        oVector.copyInto(oBElist);
      }
      catch (kbxRomException e)
      {
        m_oRas.PrintString( e.getMessage() );

        //On failure, fall back to a list with only the empty value.
        oBElist = new String[1];
        oBElist[0] = NULL_STRING;
      }

      // Uses case-sensitive natural order. Duplicate element names from different components are
      // kept.
      Arrays.sort(oBElist);
    }

    return  oBElist;
  }

  //-----------------------------------------------------------------
  private kbxStanzaPlugIn                    m_oBSPlugIn;
  private kbxStanzaPlugIn                    m_oBCPlugIn;
  private kbxGUConnectorStanzaPlugIn         m_oOwnerPlugIn;
  private kbxDistinguishedName               m_oRootDN;

  private String[]                           m_aBSlist = null;
  private int                                m_iIndex;

  //-----------------------------------------------------------------
  private static final String                NULL_STRING = "";

  //-----------------------------------------------------------------
  private static kbxRasTrace  m_oRas = new kbxRasTrace("kbxGCBStoBEMapAttr");
}
