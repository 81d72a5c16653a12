/*
 * Static helpers shared by the metadata tree nodes. They choose which node class wraps a schema
 * particle, test occurrence and schema settings, and format occurrence ranges and namespaces as
 * display text. They also build a bold header label and hold a set of shared icons that are loaded
 * once when the class initializes.
 */
package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrRange;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.mf.xmltree.KrrJElementDecl;
import com.rallanix.roma.krr.mf.xmltree.KrrJParticle;
import com.rallanix.roma.krr.mf.xmltree.KrrJTreeNativeRef;
import com.rallanix.roma.krr.mf.xmltree.KrrJWildcard;
import com.rallanix.roma.krr.mf.xmltree.KrrJXmlTree;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;

// *****************************************************************************
//  The kbxMdrInfoUtil class
// *****************************************************************************

public class kbxMdrInfoUtil
{
  // util
  public static void addSpecificChildren
    (KrrJParticle patr, Vector children)
  {
    // The checks run in order: element, then wildcard, then model group. A particle with an
    // element declaration always becomes an element node, even if it also has a wildcard; a
    // particle with neither is treated as a model group.
    KrrJElementDecl element = patr.getElement();
    if (element != null)
    {
    	children.addElement(
    	  new kbxMdrNodeXmlElement(element, patr)
      );
    }
    else
    {
      KrrJWildcard wildcard = patr.getWildcard();
      if (wildcard != null)
      {
        children.addElement(
          new kbxMdrNodeXmlWildcard
            (wildcard, true, patr)
        );
      }
      else
      {
        children.addElement(new kbxMdrNodeXmlModelGroup(patr));
      }
    }
  }



  public static boolean isArray (KrrJParticle p)
  {
    // A particle counts as repeating when its maximum is above one or equals UNBOUNDED. For
    // example, maxOccurs 1 gives false, 3 gives true, and a null particle gives false.
    return (p != null)?
      (p.getMaxOccurs() > 1 || p.getMaxOccurs() == KrrJParticle.UNBOUNDED) : false;
  }



  // schema type 1 denotes a DTD
  public static boolean isDtdMember (KrrJTreeNativeRef tree)
  {
    return tree.getTreeRef().getSchemaType() == KrrJXmlTree.SCHEMA_DTD;
  }


  public static boolean isHandleNamespaces (KrrJTreeNativeRef tree)
  {
    return tree.getTreeRef().getHandleNamespaces();
  }


  public static String calcOccursString (kbxMdrRange r)
  {
    // Both single-argument overloads pass -1 as the unbounded marker, so a maximum of -1 prints as
    // "unbounded".
    return calcOccursString(r.getMin(), r.getMax(), -1);
  }


  public static String calcOccursString (KrrJParticle p)
  {
    return calcOccursString(p.getMinOccurs(), p.getMaxOccurs(), -1);
  }


  public static String calcOccursString (int min, int max, int unbounded)
  {
    // For example, min 0, max -1 with unbounded -1 gives "0 - unbounded"; min 1, max 5 gives "1 -
    // 5".
    return String.valueOf(min) + " - " +
      ((max == unbounded)? "unbounded" : String.valueOf(max));
  }


  public static String calcNamespaceString (String ns)
  {
    // A non-empty namespace is wrapped in double quotes and an empty one prints as "absent". ns
    // must not be null, since its length is read.
    return (ns.length() > 0)? ("\"" + ns + "\"") : "absent";
  }


  // code for class
  public static JComponent createMiniInfoHeader (String header)
  {
    kbxLabel lbl = new kbxLabel(header);
    lbl.setFontBold(true);

    return lbl;
  }

  /**
   * The icons are loaded once at class initialization and shared by all nodes; m_iconString and
   * m_iconAnySimpleType use the same resource key.
   */
  public static final Icon m_iconString =
    kbxResources.getImageIcon("KG0215");
  public static final Icon m_iconBinary =
    kbxResources.getImageIcon("KG0221");
  public static final Icon m_iconNumber =
    kbxResources.getImageIcon("KG0216");
  public static final Icon m_iconDateTime =
    kbxResources.getImageIcon("KG0218");
  public static final Icon m_iconBoolean =
    kbxResources.getImageIcon("kg0888");
  public static final Icon m_iconUri =
    kbxResources.getImageIcon("kg0887");
  public static final Icon m_iconAnySimpleType =
    kbxResources.getImageIcon("KG0215");
  public static final Icon m_iconGenericType =
    kbxResources.getImageIcon("kg0526");
  public static final Icon m_iconUnion =
    kbxResources.getImageIcon("kg0891");
  public static final Icon m_iconGroup =
    kbxResources.getImageIcon("KG0230");
  public static final Icon m_iconArray =
    kbxResources.getImageIcon("kg0889");
  public static final Icon m_iconList =
    kbxResources.getImageIcon("kg0890");
  public static final Icon m_iconAbstract =
    kbxResources.getImageIcon("kg0886");
  public static final Icon m_iconSubstGroup =
    kbxResources.getImageIcon("kg0895");
  public static final Icon m_iconWildcard =
    kbxResources.getImageIcon("kg0885");
  public static final Icon m_iconModelGroup =
    kbxResources.getImageIcon("kg0894");
  public static final Icon m_iconEnum =
    kbxResources.getImageIcon("KG0567");
  public static final Icon m_iconValConstr =
    kbxResources.getImageIcon("KG0472");
}
