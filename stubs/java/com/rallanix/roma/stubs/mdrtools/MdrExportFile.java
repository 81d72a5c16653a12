package com.rallanix.roma.stubs.mdrtools;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the metadata export file (.mdr) that the MDR tools krrexp writes and krrimp reads
 * (krrfcbl writes one for krrimp too). Its plainest form: an XML document
 * &lt;MetadataExport&gt; with one &lt;Object namespace="ns1.ns2" name=".." domain=".." objectClass=".."&gt;
 * per repository object, holding the object's definition element as the repository writes it.
 * Namespaces are read from the global namespace of the directory the file is imported into.
 */
final class MdrExportFile
{
   static final String ROOT = "MetadataExport", OBJECT = "Object";

   /** One object of the file. */
   static final class Item
   {
      final String namespace, name, domain, objectClass;
      final Element definition;

      Item(String strNamespace, String strName, String strDomain, String strObjectClass, Element oDefinition)
      {
         namespace = strNamespace;
         name = strName;
         domain = strDomain;
         objectClass = strObjectClass;
         definition = oDefinition;
      }

      /** The definition element as text, the form of the "definition" attribute. */
      String definitionText() throws Exception
      {
         return write(definition, true);
      }
   }

   private MdrExportFile() { }

   static Document newDocument() throws Exception
   {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
   }

   /** Writes the items, whose definition elements were made in the given document. */
   static void write(File file, Document oDoc, List<Item> lItems) throws Exception
   {
      Element oRoot = oDoc.createElement(ROOT);
      oDoc.appendChild(oRoot);
      for (Item it : lItems) {
         Element oObj = oDoc.createElement(OBJECT);
         oObj.setAttribute("namespace", it.namespace);
         oObj.setAttribute("name", it.name);
         oObj.setAttribute("domain", it.domain);
         oObj.setAttribute("objectClass", it.objectClass);
         oObj.appendChild(it.definition);
         oRoot.appendChild(oObj);
      }
      Transformer oOut = TransformerFactory.newInstance().newTransformer();
      oOut.setOutputProperty(OutputKeys.INDENT, "yes");
      oOut.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      oOut.transform(new DOMSource(oDoc), new StreamResult(file));
   }

   static List<Item> read(File file) throws Exception
   {
      Element oRoot;
      try {
         oRoot = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
      } catch (Exception e) {
         throw new MdrTool.ToolError(file.getPath() + " is not a metadata file: " + e.getMessage());
      }
      if (!ROOT.equals(oRoot.getTagName()))
         throw new MdrTool.ToolError(file.getPath() + " is not a metadata file: its root is <" + oRoot.getTagName() + ">");
      List<Item> lItems = new ArrayList<Item>();
      for (Node n = oRoot.getFirstChild(); n != null; n = n.getNextSibling()) {
         if (!(n instanceof Element) || !OBJECT.equals(n.getNodeName()))
            continue;
         Element oObj = (Element) n;
         Element oDef = null;
         for (Node c = oObj.getFirstChild(); c != null && oDef == null; c = c.getNextSibling())
            if (c instanceof Element)
               oDef = (Element) c;
         if (oDef == null || oObj.getAttribute("name").length() == 0 || oObj.getAttribute("domain").length() == 0)
            throw new MdrTool.ToolError(file.getPath() + ": object " + (lItems.size() + 1) + " has no name, domain or definition");
         lItems.add(new Item(oObj.getAttribute("namespace"), oObj.getAttribute("name"), oObj.getAttribute("domain"),
               oObj.getAttribute("objectClass").length() == 0 ? "MetaDataEntry" : oObj.getAttribute("objectClass"), oDef));
      }
      return lItems;
   }

   static String write(Node oNode, boolean bOmitDeclaration) throws Exception
   {
      Transformer oOut = TransformerFactory.newInstance().newTransformer();
      if (bOmitDeclaration)
         oOut.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      StringWriter w = new StringWriter();
      oOut.transform(new DOMSource(oNode), new StreamResult(w));
      return w.toString();
   }
}
