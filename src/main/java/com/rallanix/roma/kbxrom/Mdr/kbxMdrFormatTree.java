/*
 * Builds the root node of a format-view tree from an MDR data definition, picking the node class
 * from the definition's runtime type. The string load fetches the definition by ID and passes it
 * to the KrrJDataDef load, which runs validateDef on primitives, groups and XML documents before
 * wrapping them in the matching node. An element declaration goes straight to an XML element node.
 * Every path ends in setRoot, with null when lookup, validation or tree extraction fails or the
 * definition is of another kind. validateDef shows a dialog listing any collected errors and
 * returns whether none were collected.
 */
package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrBinaryPrimitive;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDateTimePrimitive;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroup;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrNumberPrimitive;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrStringPrimitive;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Mdr.TreeInfo.kbxMdrInfoTree;
import com.rallanix.roma.kbxrom.Mdr.TreeInfo.kbxMdrNodeFormat;
import com.rallanix.roma.kbxrom.Mdr.TreeInfo.kbxMdrNodeRawBinary;
import com.rallanix.roma.kbxrom.Mdr.TreeInfo.kbxMdrNodeRawDateTime;
import com.rallanix.roma.kbxrom.Mdr.TreeInfo.kbxMdrNodeRawGroup;
import com.rallanix.roma.kbxrom.Mdr.TreeInfo.kbxMdrNodeRawNumber;
import com.rallanix.roma.kbxrom.Mdr.TreeInfo.kbxMdrNodeRawString;
import com.rallanix.roma.kbxrom.Mdr.TreeInfo.kbxMdrNodeXmlElement;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJObject;
import com.rallanix.roma.krr.mf.KrrJBinaryDef;
import com.rallanix.roma.krr.mf.KrrJDataDef;
import com.rallanix.roma.krr.mf.KrrJDataDefId;
import com.rallanix.roma.krr.mf.KrrJDateTimeDef;
import com.rallanix.roma.krr.mf.KrrJGroupDef;
import com.rallanix.roma.krr.mf.KrrJNumberDef;
import com.rallanix.roma.krr.mf.KrrJPrimitiveDef;
import com.rallanix.roma.krr.mf.KrrJStringDef;
import com.rallanix.roma.krr.mf.KrrJXmlDocDef;
import com.rallanix.roma.krr.mf.xmltree.KrrJElementDecl;
import com.rallanix.roma.krr.mf.xmltree.KrrJXmlTree;

import java.util.Vector;

/**
 * Tree for the Format View of a data object.
 * Based on the Info View tree, with an XML variant.
 *
 * @see kbxMdrInfoTree
 * @see kbxMdrNodeFormat
 */
public class kbxMdrFormatTree extends kbxMdrInfoTree
{
   public static final String CLASSID = kbxMdrFormatTree.class.getName();
   
   private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);

   /**
    * Load the tree nodes for the object given by its MDR ID.
    * 
    * @param   defrefid   MDR ID of the object
    */  
   public void load(String defrefid)
   {
      KrrJDataDef def;
      try
      {
         // The cast assumes the object stored under this ID is a data definition; a KrrJException
         // from the lookup skips load(def) entirely.
         def = (KrrJDataDef)kbxMdrUtils.getObject(new KrrJDataDefId(defrefid));
         this.load(def);
      }
      catch(com.rallanix.roma.krr.core.KrrJException x)
      {
         m_ras.PrintExceptionString("load def failed: " + x.toString());
         // Clearing the root means a failed lookup leaves an empty tree rather than whatever was
         // loaded before.
         setRoot(null);
      }
   }

   /**
    * Load the tree for a KrrJDataDef definition in the MDR
    * 
    * @param   def   Definition to load
    */  
   public void load(KrrJDataDef def)
   {
      // Stays null for any definition kind not handled below or when validation fails, so setRoot
      // then clears the tree.
      kbxMdrNodeFormat nodeBase = null;

      if (def instanceof KrrJPrimitiveDef)
      {
         // Validation runs before the subtype checks, so a primitive of a kind other than the four
         // below still has its errors shown but leaves nodeBase null.
         if (validateDef(def))
         {
            if (def instanceof KrrJStringDef)
            {
               // Each node wraps the definition in its matching attribute type; the second
               // argument is null for every root built in this class.
               nodeBase = new kbxMdrNodeRawString(new kbxMdrStringPrimitive((KrrJStringDef)def), null);
            }
            else if (def instanceof KrrJBinaryDef)
            {
               nodeBase = new kbxMdrNodeRawBinary(new kbxMdrBinaryPrimitive((KrrJBinaryDef)def), null);
            }
            else if (def instanceof KrrJNumberDef)
            {
               nodeBase = new kbxMdrNodeRawNumber(new kbxMdrNumberPrimitive((KrrJNumberDef)def), null);
            }
            else if (def instanceof KrrJDateTimeDef)
            {
               nodeBase = new kbxMdrNodeRawDateTime(new kbxMdrDateTimePrimitive((KrrJDateTimeDef)def), null);
            }
         }
      }
      else if (def instanceof KrrJGroupDef) 
      {
         if (validateDef(def))
         {
            nodeBase = new kbxMdrNodeRawGroup(new kbxMdrGroup((KrrJGroupDef)def), null);
         }
      }
      else if (def instanceof KrrJXmlDocDef)
      {
         if (validateDef(def))
         {
            KrrJXmlTree tree;
            try
            {
               // getTree can throw; that failure is only traced, leaving nodeBase null and the
               // tree empty.
               tree = ((KrrJXmlDocDef)def).getTree();
               nodeBase = new kbxMdrNodeXmlElement(tree.getRootElementDecl(), null);
            }
            catch(com.rallanix.roma.krr.core.KrrJException x)
            {
               m_ras.PrintExceptionString("XmlDoc.getTree failed: " + x.toString());
            }
         }
      }

      setRoot(nodeBase);
   }

   /**
    * Load the tree nodes for the given XML Element Declaration
    * 
    * @param   decl   Element declaration to load, usually from a Document Definition
    */  
   public void load(KrrJElementDecl decl)
   {
      // Unlike the definition loads, an element declaration is not validated.
      setRoot(new kbxMdrNodeXmlElement(decl, null));
   }


   /**
    * Validate the definition and present its errors to the user.
    * 
    * @param   def   Definition to be validated
    * @return   true if valid, false if not
    */
   private static boolean validateDef(KrrJObject def)
   {
      boolean ok = true;
      // Receives messages from validateObject, plus any added below.
      Vector vErrors = new Vector();

      try
      {
         boolean bOk = kbxPlugInFactory.getFactory().getMDR().validateObject(def,vErrors);
         // A false result with no messages still gets one generic entry, so a failed validation
         // never produces an empty dialog.
         if (!bOk && vErrors.size()==0)
         {
            vErrors.add("Validation Failed for unknown reasons");
         }
      }
      catch (KrrJException oEx)
      {
         // A thrown exception counts as a failure and adds one entry carrying its message.
         vErrors.add("Error during KrrJObject.validateObject(), " + oEx.getMessage());
      }

      // The dialog is created on every call but displayed only when errors exist.
      kbxValidationErrors oErrorDlg = new kbxValidationErrors();
      if (vErrors.size()>0)
      {
         for (int i=0;i<vErrors.size();i++)
         {
            oErrorDlg.addInvalid((String)vErrors.elementAt(i));
         }
         oErrorDlg.displayValidationErrors();
         // ok is false exactly when at least one message was collected, even if validateObject
         // returned true while adding messages.
         ok = false;
      }
      
      return ok;
   }
}
