package com.rallanix.roma.stubs.mdrtools;

import com.rallanix.roma.krr.core.KrrJObject;
import com.rallanix.roma.krr.mf.KrrJFuncLibDef;
import com.rallanix.roma.krr.mf.KrrJFuncLibDefId;

import java.io.File;
import java.util.Vector;

/**
 * Stand-in for the function library importer kxmufimp.exe
 * (kbxMdrCommandLineUtils.runKxmFuncLibImporter): stores the function library that the given file
 * describes. The library file here is its description in the repository's definition form, a
 * &lt;FunctionLibrary&gt; element whose "functions" child lists each &lt;function name resultType&gt;
 * with its &lt;numArgs lbound ubound&gt; and &lt;arg name valueType&gt;s. The library takes the file's
 * name without its extension; the repository checks it before it is stored.
 *
 * kxmufimp (-ldif FILE | -h HOST [-p PORT] -D USER -w PASSWORD) [-ctx CONTEXT-DN] [-ns NAMESPACE] [-o] FILE
 */
public class KxmUfImp extends MdrTool
{
   public static void main(String[] args)
   {
      System.exit(new KxmUfImp().run(args));
   }

   protected String[] switches()
   {
      return new String[] { "-o" };
   }

   protected void execute() throws Exception
   {
      String strNamespace = option("-ns") == null ? "" : option("-ns");
      File file = inputFile(required("", "function library file"));
      String strName = file.getName().replaceFirst("\\.[^.]*$", "");
      new KrrJFuncLibDefId(strNamespace + ":" + strName).validate();
      String strText = readFile(file).replaceAll("(?s)<\\?.*?\\?>|<!--.*?-->", "").trim();
      if (!strText.startsWith("<FunctionLibrary"))
         throw new ToolError(file.getPath() + " describes no function library (<FunctionLibrary> expected)");
      openRepository();

      Vector<String> vErrors = new Vector<String>();
      KrrJObject oStored = store(namespacePath(strNamespace), strName, FUNCTION_LIBRARY, "MetaDataEntry", null, strText,
            m_sSwitches.contains("-o"), vErrors);
      if (!vErrors.isEmpty()) {
         for (String strError : vErrors)
            System.out.println(strError);
         throw new ToolError("function library " + strName + " not stored: it has " + vErrors.size() + " error(s)");
      }
      if (oStored == null)
         throw new ToolError("function library " + strName + " already exists (overwrite not set)");
      KrrJFuncLibDef oLib = (KrrJFuncLibDef) oStored;
      for (int i = 0; i < oLib.funcList().length; i++)
         System.out.println("function " + oLib.funcList()[i].name() + " (" + oLib.funcList()[i].numArgs() + " arguments)");
   }
}
