package com.rallanix.roma.stubs.mdrtools;

import com.rallanix.roma.krr.core.KrrJBaseObject;
import com.rallanix.roma.krr.core.KrrJObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;

/**
 * Stand-in for the MDR exporter krrexp.exe (kbxMdrCommandLineUtils.runKrrExporter): writes the
 * chosen repository objects to a metadata export file (MdrExportFile).
 *
 * krrexp (-ldif FILE | -h HOST [-p PORT] -D USER -w PASSWORD) [-ctx CONTEXT-DN]
 *        { [-ns NAMESPACE [-s0]] (-all|-xe|-xs|-mf|-mm|-fl) (NAME|*) }... -f FILE
 *
 * -ns picks the namespace ("ns1.ns2"; the global namespace until one is given) for the type
 * options after it; -s0 leaves its subnamespaces out. Each type option names one object of that
 * kind in the namespace, or "*" for all of them (-all: every kind).
 */
public class KrrExp extends MdrTool
{
   private static final Map<String, String[]> TYPES = new LinkedHashMap<String, String[]>();
   static {
      TYPES.put("-all", new String[] { XML_ENTITY, XML_SCHEMA, MESSAGE_FORMAT, MESSAGE_MAP, FUNCTION_LIBRARY });
      TYPES.put("-xe", new String[] { XML_ENTITY });
      TYPES.put("-xs", new String[] { XML_SCHEMA });
      TYPES.put("-mf", new String[] { MESSAGE_FORMAT });
      TYPES.put("-mm", new String[] { MESSAGE_MAP });
      TYPES.put("-fl", new String[] { FUNCTION_LIBRARY });
   }

   /** Exported objects by DN, in the order found. */
   private final Map<String, MdrExportFile.Item> m_mItems = new LinkedHashMap<String, MdrExportFile.Item>();
   private Document m_oDoc;

   public static void main(String[] args)
   {
      System.exit(new KrrExp().run(args));
   }

   protected String[] switches()
   {
      return new String[] { "-s0" };
   }

   protected void execute() throws Exception
   {
      File file = new File(required("-f", "export file"));
      openRepository();
      m_oDoc = MdrExportFile.newDocument();
      String strNamespace = "";
      boolean bRecurse = true;
      boolean bAny = false;
      for (int i = 0; i < m_lArgs.size(); i++) {
         String a = m_lArgs.get(i);
         if (a.equals("-ns")) {
            strNamespace = m_lArgs.get(++i);
            bRecurse = true;
         } else if (a.equals("-s0"))
            bRecurse = false;
         else if (TYPES.containsKey(a)) {
            String strName = m_lArgs.get(++i);
            int n = m_mItems.size();
            exportNamespace(namespacePath(strNamespace), TYPES.get(a), strName, strName.equals("*") && bRecurse);
            if (!strName.equals("*") && m_mItems.size() == n)
               throw new ToolError("object '" + strNamespace + ":" + strName + "' (" + a + ") not found");
            bAny = true;
         }
      }
      if (!bAny)
         throw new IllegalArgumentException("no objects chosen (-all, -xe, -xs, -mf, -mm or -fl)");
      MdrExportFile.write(file, m_oDoc, new ArrayList<MdrExportFile.Item>(m_mItems.values()));
      System.out.println(m_mItems.size() + " object(s) exported to " + file.getPath());
   }

   /** Exports the objects of the domains of one namespace (and of its subnamespaces when asked). */
   private void exportNamespace(String[] astrPath, String[] astrDomains, String strName, boolean bRecurse) throws Exception
   {
      String strNamespaceDN = namespaceDN(astrPath);
      for (String strDomain : astrDomains)
         for (String dn : children("dc=" + strDomain + ",dc=Metadata," + strNamespaceDN)) {
            String strObject = m_oMdr.makeId(dn).name();
            if (!strName.equals("*") && !strName.equalsIgnoreCase(strObject) || m_mItems.containsKey(dn.toLowerCase()))
               continue;
            MdrStanza oStanza = (MdrStanza) getStanza(dn);
            KrrJObject oObject = m_oMdr.getObject(oStanza);
            m_mItems.put(dn.toLowerCase(), new MdrExportFile.Item(join(astrPath), strObject, strDomain,
                  oStanza.getObjectClass(), ((KrrJBaseObject) oObject).toElement(m_oDoc)));
            System.out.println("exported " + join(astrPath) + ":" + strObject + " (" + strDomain + ")");
         }
      if (bRecurse)
         for (String dn : children("dc=Namespace," + strNamespaceDN)) {
            List<String> lPath = new ArrayList<String>(Arrays.asList(astrPath));
            lPath.add(m_oMdr.makeId(dn).name());
            exportNamespace(lPath.toArray(new String[0]), astrDomains, strName, true);
         }
   }

   private static String join(String[] astrPath)
   {
      StringBuilder sb = new StringBuilder();
      for (String s : astrPath)
         sb.append(sb.length() == 0 ? "" : ".").append(s);
      return sb.toString();
   }
}
