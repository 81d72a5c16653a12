package com.rallanix.roma.kbxrom.PlugIn;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;

import java.util.Vector;

// ---------------------------------------------------------------------------
// kbxDNbyPlugIn
// ---------------------------------------------------------------------------
//
//    This object holds all the DNs (kbxDistinguishedName objects) that are
// associated with a particular Plug-In.
//
// ---------------------------------------------------------------------------
public class kbxDNbyPlugIn
{
  // -------------------------------------------------------------------------
  // Data Definitions
  // -------------------------------------------------------------------------
  private kbxStanzaPlugIn m_oPlugIn;
  /**
   * Always holds at least the DN given to the constructor; addDN appends without checking for
   * duplicates.
   */
  private Vector m_vDNs;

  // -------------------------------------------------------------------------
  // Constructor
  // -------------------------------------------------------------------------
  public kbxDNbyPlugIn(kbxStanzaPlugIn oPlugIn, kbxDistinguishedName oDN)
  {
    m_oPlugIn = oPlugIn;
    m_vDNs = new Vector(30);
    m_vDNs.addElement(oDN);
  }

  // -------------------------------------------------------------------------
  // Existence Check
  // -------------------------------------------------------------------------
  // Desc: These methods are utility methods that allows classes to perform
  //       certain checks on the attributes that describe this DN.
  //
  //   isPlugIn - Used to check if the parameter is the same Stanza Object
  //              held by this DN.  This compares object identity, not
  //              object state.
  //
  // -------------------------------------------------------------------------
  public boolean isPlugIn(kbxStanzaPlugIn oPlugIn)
  {
    boolean rc = false;

    if (m_oPlugIn == oPlugIn)
      rc = true;

    return rc;
  }

  // -------------------------------------------------------------------------
  // Getter Methods
  // -------------------------------------------------------------------------
  // Desc: These methods are used to retrieve attributes that describe this
  //       DN.
  //
  //      getVector - Retrieves the pointer to the DNs that are controlled by
  //                  this PlugIn.
  //  getStanzaPlugIn - Retrieves the pointer to the kbxStanzaPlugIn object.
  //
  // -------------------------------------------------------------------------
  public final Vector getVector()
  {
    // Returns the live Vector rather than a copy, so changes made by a caller change this object's
    // DN list.
    return m_vDNs;
  }

  public final kbxStanzaPlugIn getStanzaPlugIn()
  {
    return m_oPlugIn;
  }

  // -------------------------------------------------------------------------
  // Modifying Attributes
  // -------------------------------------------------------------------------
  public void addDN(kbxDistinguishedName oDN)
  {
    m_vDNs.addElement(oDN);
  }
}
