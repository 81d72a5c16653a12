/*
 * Tree node for a binary primitive attribute. The primitive base class handles construction, and
 * this class overrides the type hooks to supply the binary icon and the "Binary" type label.
 */
package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrBinaryPrimitive;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroupItem;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import javax.swing.Icon;

public class kbxMdrNodeRawBinary
  extends kbxMdrNodeRawPrimitive
{
  // constants

  public static final String CLASSID = kbxMdrNodeRawBinary.class.getName();

  private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);


  // construction
  public kbxMdrNodeRawBinary
    (kbxMdrBinaryPrimitive prim, kbxMdrGroupItem holder)
  {
    super(prim, holder);
  }


  // interface implementations

  protected Icon getTypeIcon ()
  {
    return kbxMdrInfoUtil.m_iconBinary;
  }


  protected String getTypeName ()
  {
    return "Binary";
  }
}
