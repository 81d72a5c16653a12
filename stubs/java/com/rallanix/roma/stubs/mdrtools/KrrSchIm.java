package com.rallanix.roma.stubs.mdrtools;

import com.rallanix.roma.krr.core.KrrJObject;
import com.rallanix.roma.krr.mf.KrrJMsgFormatFactory;
import com.rallanix.roma.krr.mf.KrrJXmlSchemaDef;
import com.rallanix.roma.krr.mf.KrrJXmlSchemaDefId;

import java.io.File;
import java.util.Vector;

/**
 * Stand-in for the MDR schema importer krrschim.exe (kbxMdrCommandLineUtils.runKrrSchemaImporter):
 * stores an XML Schema or DTD file as a schema object (XmlSchema) under a name in a namespace.
 * -dtd or -xmlschema says what the file holds; with neither, its content tells (an element first:
 * an XML Schema, else DTD declarations).
 * The schema is checked by the repository before it is stored.
 *
 * krrschim (-ldif FILE | -h HOST [-p PORT] -D USER -w PASSWORD) [-ctx CONTEXT-DN] -name NAME
 *          [-dtd | -xmlschema] [-ns NAMESPACE] [-o] FILE
 */
public class KrrSchIm extends MdrTool
{
   public static void main(String[] args)
   {
      System.exit(new KrrSchIm().run(args));
   }

   protected String[] switches()
   {
      return new String[] { "-dtd", "-xmlschema", "-o" };
   }

   protected void execute() throws Exception
   {
      String strName = required("-name", "schema name");
      String strNamespace = option("-ns") == null ? "" : option("-ns");
      File file = inputFile(required("", "schema file"));
      String strText = readFile(file);
      boolean bXml = startsWithElement(strText);
      boolean bDtd = m_sSwitches.contains("-dtd") || (!m_sSwitches.contains("-xmlschema") && !bXml);
      if (bDtd == bXml)
         throw new ToolError(file.getPath() + " is not " + (bDtd ? "a DTD" : "an XML Schema"));
      new KrrJXmlSchemaDefId(strNamespace + ":" + strName).validate();
      openRepository();

      KrrJXmlSchemaDef oSchema = KrrJMsgFormatFactory.getInstance().newXmlSchema();
      oSchema.setDocument(strText);
      Vector<String> vErrors = new Vector<String>();
      KrrJObject oStored = store(namespacePath(strNamespace), strName, XML_SCHEMA, "MetaDataEntry", oSchema, null,
            m_sSwitches.contains("-o"), vErrors);
      if (!vErrors.isEmpty()) {
         for (String strError : vErrors)
            System.out.println(strError);
         throw new ToolError("schema " + strName + " not stored: it has " + vErrors.size() + " error(s)");
      }
      if (oStored == null)
         throw new ToolError("schema " + strName + " already exists (overwrite not set)");
   }

   /** True when the text, past its XML declaration and comments, starts with an element. */
   static boolean startsWithElement(String strText)
   {
      String s = strText.replaceAll("(?s)<\\?.*?\\?>|<!--.*?-->", "").trim();
      return s.startsWith("<") && !s.startsWith("<!");
   }
}
