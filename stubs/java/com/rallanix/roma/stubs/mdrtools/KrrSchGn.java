package com.rallanix.roma.stubs.mdrtools;

import com.rallanix.roma.krr.core.KrrJBaseObject;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJObject;
import com.rallanix.roma.krr.mf.KrrJBinaryDef;
import com.rallanix.roma.krr.mf.KrrJDataDefId;
import com.rallanix.roma.krr.mf.KrrJGroupDef;
import com.rallanix.roma.krr.mf.KrrJGroupItem;
import com.rallanix.roma.krr.mf.KrrJNumberDef;
import com.rallanix.roma.krr.mf.KrrJPrimitiveDef;
import com.rallanix.roma.krr.mf.KrrJRange;
import com.rallanix.roma.krr.mf.KrrJRestrictionItem;
import com.rallanix.roma.krr.mf.KrrJXmlDocDef;
import com.rallanix.roma.krr.mf.KrrJXmlEntityDef;
import com.rallanix.roma.krr.mf.KrrJXmlSchemaDef;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Stand-in for the MDR schema generator krrschgn.exe (kbxMdrCommandLineUtils.runKrrSchemaGenerator):
 * writes the XML Schema (or DTD) of a stored message format to a file. A raw message (Group) gives
 * one element per group, with an element per item (OCCURS as minOccurs/maxOccurs) and simple types
 * from its fields (length, digits and restriction values as facets); an XML document format gives
 * the schema or DTD it is described by.
 *
 * krrschgn -mf FORMAT-ID (-xmlschema [-tn TARGET-NAMESPACE] [-pr PREFIX] [-q] [-nofacets] | -dtd [-un])
 *          (-ldif FILE | -h HOST [-p PORT] -D USER -w PASSWORD) [-ctx CONTEXT-DN] -f FILE
 *
 * -q: elementFormDefault="qualified"; -nofacets: no restrictions on simple types; -un: unordered
 * DTD content models ((a|b|c)*).
 */
public class KrrSchGn extends MdrTool
{
   private static final String XS = "xs:";

   /** Content of each generated element (DTD) or its declaration (XML Schema), by element name. */
   private final Map<String, String> m_mDecls = new LinkedHashMap<String, String>();
   private final Set<Object> m_sOpen = new LinkedHashSet<Object>();
   private boolean m_bDtd;

   public static void main(String[] args)
   {
      System.exit(new KrrSchGn().run(args));
   }

   protected String[] switches()
   {
      return new String[] { "-xmlschema", "-dtd", "-q", "-nofacets", "-un" };
   }

   protected void execute() throws Exception
   {
      String strFormat = required("-mf", "message format");
      File file = new File(required("-f", "output file"));
      m_bDtd = m_sSwitches.contains("-dtd");
      openRepository();
      KrrJObject oFormat;
      try {
         oFormat = m_oMdr.getObject(new KrrJDataDefId(strFormat));
      } catch (KrrJException e) {
         throw new ToolError("message format '" + strFormat + "' not found: " + e.getMessage());
      }
      String strText;
      if (oFormat instanceof KrrJXmlDocDef)
         strText = documentSchema((KrrJXmlDocDef) oFormat);
      else {
         String strRoot = oFormat.name();
         String strBody = m_bDtd ? dtdElement(strRoot, oFormat) : xsdElement(strRoot, oFormat, null, "  ");
         strText = m_bDtd ? dtd() : xsd(strBody);
      }
      Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
      try {
         w.write(strText);
      } finally {
         w.close();
      }
      System.out.println((m_bDtd ? "DTD" : "XML Schema") + " of " + strFormat + " written to " + file.getPath());
   }

   /** The schema text an XML document format is described by. */
   private String documentSchema(KrrJXmlDocDef oDoc) throws Exception
   {
      if (!m_bDtd && oDoc.xmlSchema() != null)
         return ((KrrJXmlSchemaDef) m_oMdr.getObject(oDoc.xmlSchema().idRef(), ((KrrJBaseObject) oDoc).id())).document();
      if (m_bDtd && (oDoc.internalDtd() != null || oDoc.externalDtd() != null)) {
         String strDtd = oDoc.internalDtd() == null ? "" : oDoc.internalDtd() + "\n";
         if (oDoc.externalDtd() != null)
            strDtd += ((KrrJXmlEntityDef) m_oMdr.getObject(oDoc.externalDtd().idRef(), ((KrrJBaseObject) oDoc).id())).value();
         return strDtd;
      }
      throw new ToolError("the XML document format " + oDoc.name() + " is described by no " + (m_bDtd ? "DTD" : "XML Schema"));
   }

   private KrrJObject resolve(KrrJGroupItem oItem, KrrJObject oGroup) throws Exception
   {
      return oItem.definition().resolve(m_oMdr, oGroup);
   }

   // ------------------------------------------------------------------ XML Schema

   private String xsd(String strBody)
   {
      String strNs = option("-tn"), strPrefix = option("-pr");
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
      sb.append("<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"");
      if (strNs != null && strNs.length() > 0) {
         sb.append(" targetNamespace=\"").append(esc(strNs)).append('"');
         sb.append(strPrefix != null && strPrefix.length() > 0 ? " xmlns:" + strPrefix : " xmlns").append("=\"").append(esc(strNs)).append('"');
      }
      if (m_sSwitches.contains("-q"))
         sb.append(" elementFormDefault=\"qualified\"");
      return sb.append(">\n").append(strBody).append("</xs:schema>\n").toString();
   }

   /** An element declaration for a format: a complex type for a group, a simple type for a field. */
   private String xsdElement(String strName, KrrJObject oDef, KrrJRange oOccurs, String strIndent) throws Exception
   {
      StringBuilder sb = new StringBuilder(strIndent + "<xs:element name=\"" + esc(strName) + "\"");
      if (oOccurs != null && !(oOccurs.lbound() == 1 && oOccurs.ubound() == 1))
         sb.append(" minOccurs=\"").append(oOccurs.lbound()).append("\" maxOccurs=\"")
               .append(oOccurs.isUnbounded() ? "unbounded" : String.valueOf(oOccurs.ubound())).append('"');
      if (oDef instanceof KrrJGroupDef) {
         if (!m_sOpen.add(oDef))
            throw new ToolError("the format " + strName + " contains itself");
         sb.append(">\n").append(strIndent).append("  <xs:complexType>\n").append(strIndent).append("    <xs:sequence>\n");
         Vector vItems = ((KrrJGroupDef) oDef).getItemList();
         for (int i = 0; vItems != null && i < vItems.size(); i++) {
            KrrJGroupItem oItem = (KrrJGroupItem) vItems.elementAt(i);
            sb.append(xsdElement(oItem.itemName(), resolve(oItem, oDef), oItem.cardinality(), strIndent + "      "));
         }
         sb.append(strIndent).append("    </xs:sequence>\n").append(strIndent).append("  </xs:complexType>\n");
         m_sOpen.remove(oDef);
         return sb.append(strIndent).append("</xs:element>\n").toString();
      }
      String strBase = baseType(oDef);
      String strFacets = m_sSwitches.contains("-nofacets") ? "" : facets(oDef, strIndent + "      ");
      if (strFacets.length() == 0)
         return sb.append(" type=\"").append(XS).append(strBase).append("\"/>\n").toString();
      return sb.append(">\n").append(strIndent).append("  <xs:simpleType>\n").append(strIndent)
            .append("    <xs:restriction base=\"").append(XS).append(strBase).append("\">\n").append(strFacets)
            .append(strIndent).append("    </xs:restriction>\n").append(strIndent).append("  </xs:simpleType>\n")
            .append(strIndent).append("</xs:element>\n").toString();
   }

   private static String baseType(KrrJObject oDef) throws Exception
   {
      if (oDef instanceof KrrJNumberDef)
         return ((KrrJNumberDef) oDef).pointLocation() > 0 ? "decimal" : "integer";
      if (oDef instanceof KrrJBinaryDef)
         return ((KrrJBinaryDef) oDef).textPresentation() == 1 ? "base64Binary" : "hexBinary";
      return "string";
   }

   private static String facets(KrrJObject oDef, String strIndent) throws Exception
   {
      StringBuilder sb = new StringBuilder();
      if (oDef instanceof KrrJNumberDef) {
         KrrJNumberDef oNum = (KrrJNumberDef) oDef;
         if (oNum.numberOfDigits() > 0)
            sb.append(strIndent).append("<xs:totalDigits value=\"").append(oNum.numberOfDigits()).append("\"/>\n");
         if (oNum.pointLocation() > 0)
            sb.append(strIndent).append("<xs:fractionDigits value=\"").append(oNum.pointLocation()).append("\"/>\n");
      } else if (oDef instanceof KrrJPrimitiveDef && !(oDef instanceof KrrJBinaryDef)) {
         KrrJRange oWidth = ((KrrJPrimitiveDef) oDef).width();
         if (oWidth != null && !oWidth.isUnbounded() && oWidth.ubound() > 0)
            sb.append(strIndent).append("<xs:maxLength value=\"").append(oWidth.ubound()).append("\"/>\n");
      }
      if (oDef instanceof KrrJPrimitiveDef) {
         Vector vRestriction = ((KrrJPrimitiveDef) oDef).restriction();
         for (int i = 0; vRestriction != null && i < vRestriction.size(); i++) {
            KrrJRestrictionItem oItem = (KrrJRestrictionItem) vRestriction.elementAt(i);
            if (oItem.type() == KrrJRestrictionItem.VALUE)
               sb.append(strIndent).append("<xs:enumeration value=\"").append(esc(oItem.data())).append("\"/>\n");
         }
      }
      return sb.toString();
   }

   // ------------------------------------------------------------------ DTD

   private String dtd()
   {
      StringBuilder sb = new StringBuilder();
      for (Map.Entry<String, String> e : m_mDecls.entrySet())
         sb.append("<!ELEMENT ").append(e.getKey()).append(' ').append(e.getValue()).append(">\n");
      return sb.toString();
   }

   /** Declares an element and the elements it holds; gives its name. */
   private String dtdElement(String strName, KrrJObject oDef) throws Exception
   {
      if (m_mDecls.containsKey(strName))
         return strName;
      if (!(oDef instanceof KrrJGroupDef)) {
         m_mDecls.put(strName, "(#PCDATA)");
         return strName;
      }
      m_mDecls.put(strName, "");
      boolean bUnordered = m_sSwitches.contains("-un");
      StringBuilder sb = new StringBuilder("(");
      Vector vItems = ((KrrJGroupDef) oDef).getItemList();
      for (int i = 0; vItems != null && i < vItems.size(); i++) {
         KrrJGroupItem oItem = (KrrJGroupItem) vItems.elementAt(i);
         String strItem = dtdElement(oItem.itemName(), resolve(oItem, oDef));
         KrrJRange r = oItem.cardinality();
         String strOccurs = (bUnordered || r == null || r.lbound() == 1 && r.ubound() == 1) ? ""
               : r.lbound() == 0 && r.ubound() == 1 ? "?" : r.lbound() == 0 ? "*" : "+";
         sb.append(i == 0 ? "" : bUnordered ? " | " : ", ").append(strItem).append(strOccurs);
      }
      sb.append(")").append(bUnordered && sb.length() > 2 ? "*" : "");
      m_mDecls.put(strName, sb.length() == 2 ? "EMPTY" : sb.toString());
      return strName;
   }

   private static String esc(String s)
   {
      return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
   }
}
