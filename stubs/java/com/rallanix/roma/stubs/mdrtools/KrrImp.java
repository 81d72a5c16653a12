package com.rallanix.roma.stubs.mdrtools;

import com.rallanix.roma.krr.core.KrrJObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Stand-in for the MDR importer krrimp.exe (kbxMdrCommandLineUtils.runKrrImporter): reads a
 * metadata export file (MdrExportFile, as krrexp and krrfcbl write it) back into the directory,
 * creating the namespaces and domains it needs. An object already there is replaced with -o, else
 * kept and reported; then the run ends with 1. The imported objects are validated afterwards and
 * what validation finds is reported as warnings.
 *
 * krrimp (-ldif FILE | -h HOST [-p PORT] -D USER -w PASSWORD) [-ctx CONTEXT-DN] -f FILE [-o]
 */
public class KrrImp extends MdrTool
{
   public static void main(String[] args)
   {
      System.exit(new KrrImp().run(args));
   }

   protected String[] switches()
   {
      return new String[] { "-o" };
   }

   protected void execute() throws Exception
   {
      File file = inputFile(required("-f", "metadata file"));
      List<MdrExportFile.Item> lItems = MdrExportFile.read(file);
      openRepository();
      boolean bOverwrite = m_sSwitches.contains("-o");
      List<KrrJObject> lStored = new ArrayList<KrrJObject>();
      int nKept = 0;
      for (MdrExportFile.Item it : lItems) {
         KrrJObject oObject = store(namespacePath(it.namespace), it.name, it.domain, it.objectClass, null,
               it.definitionText(), bOverwrite, null);
         if (oObject == null)
            nKept++;
         else
            lStored.add(oObject);
      }
      for (KrrJObject oObject : lStored) {
         Vector<String> vErrors = new Vector<String>();
         m_oMdr.validateObject(oObject, vErrors);
         for (String strError : vErrors)
            System.out.println("warning: " + strError);
      }
      System.out.println(lStored.size() + " object(s) imported from " + file.getPath());
      if (nKept > 0)
         throw new ToolError(nKept + " object(s) already in the directory were not replaced (overwrite not set)");
   }
}
