package com.rallanix.roma.stubs.mdrtools;

import com.rallanix.roma.krr.core.KrrJBaseObject;
import com.rallanix.roma.krr.core.KrrJObject;
import com.rallanix.roma.krr.mf.KrrJDataDefId;
import com.rallanix.roma.krr.mf.KrrJDataDefRef;
import com.rallanix.roma.krr.mf.KrrJGroupDef;
import com.rallanix.roma.krr.mf.KrrJGroupItem;
import com.rallanix.roma.krr.mf.KrrJMsgFormatFactory;
import com.rallanix.roma.krr.mf.KrrJNumberDef;
import com.rallanix.roma.krr.mf.KrrJPrimitiveDef;
import com.rallanix.roma.krr.mf.KrrJRange;
import com.rallanix.roma.krr.mf.KrrJRestrictionItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Stand-in for the COBOL data dictionary importer krrfcbl.exe
 * (kbxMdrCommandLineUtils.runKrrCobolImporter): reads a COBOL copybook and writes the field and
 * group definitions it implies as a metadata import file (MdrExportFile) that krrimp then stores.
 * Each group item (a record or a level below it) becomes a raw message format (Group) whose items
 * are its subordinate items, OCCURS giving their cardinality (DEPENDING ON the cardinality item);
 * each elementary item becomes a shared field: PIC X/A a String of that width, PIC 9 a Number
 * (zoned decimal when DISPLAY, binary integer for COMP/BINARY, packed decimal for COMP-3, float
 * for COMP-1/COMP-2, explicit decimal for numeric-edited pictures). REDEFINES items are left out.
 *
 * krrfcbl -i COPYBOOK -o XMLFILE [-ns NAMESPACE] [-f] [-c] [-tn] [-r] [-compat VERSION] [-e EXT]...
 *
 * -f: free-form source (else columns 8-72, column 7 marking comments and continuations);
 * -c: the decimal point is a comma; -tn: numeric and numeric-edited items become Strings;
 * -r: level-88 values become the restriction list of their field; -e: the extensions tried for
 * COPY members, looked for next to the copybook; -compat: the compatibility version of the objects.
 */
public class KrrFCbl extends MdrTool
{
   /** One data description entry. */
   static final class Entry
   {
      int level;
      String name, pic, usage = "DISPLAY", redefines, dependingOn, value;
      long occursMin = 1, occursMax = 1;
      boolean occurs, signLeading, signSeparate;
      final List<Entry> children = new ArrayList<Entry>();
      final List<String[]> conditions = new ArrayList<String[]>();
      String objectName;
   }

   private final List<String> m_lExtensions = new ArrayList<String>();
   private final Map<String, String> m_mDefinitions = new HashMap<String, String>();
   private final List<MdrExportFile.Item> m_lItems = new ArrayList<MdrExportFile.Item>();
   private Document m_oDoc;
   private String m_strNamespace;
   private int m_nFiller;

   public static void main(String[] args)
   {
      System.exit(new KrrFCbl().run(args));
   }

   protected String[] switches()
   {
      return new String[] { "-f", "-c", "-tn", "-r" };
   }

   protected void execute() throws Exception
   {
      File in = inputFile(required("-i", "COBOL copybook"));
      File out = new File(required("-o", "output file"));
      m_strNamespace = option("-ns") == null ? "" : option("-ns").trim();
      for (int i = 0; i < m_lArgs.size(); i++)
         if (m_lArgs.get(i).equals("-e"))
            m_lExtensions.add(m_lArgs.get(++i));
      String strSource = source(in, 0);
      List<Entry> lRecords = entries(strSource, in.getName());
      if (lRecords.isEmpty())
         throw new ToolError(in.getPath() + " holds no data description entries");
      m_oDoc = MdrExportFile.newDocument();
      for (Entry e : lRecords)
         define(e);
      MdrExportFile.write(out, m_oDoc, m_lItems);
      System.out.println(m_lItems.size() + " definition(s) from " + in.getPath() + " written to " + out.getPath());
   }

   // ------------------------------------------------------------------ source text

   /** The code of a copybook: comments dropped, continuation lines joined, COPY members included. */
   private String source(File file, int iDepth) throws Exception
   {
      if (iDepth > 20)
         throw new ToolError("COPY members nest too deep at " + file.getPath());
      StringBuilder sb = new StringBuilder();
      for (String strLine : readFile(file).split("\r?\n")) {
         String strCode;
         if (m_sSwitches.contains("-f")) {
            if (strLine.trim().startsWith("*"))
               continue;
            int iComment = strLine.indexOf("*>");
            strCode = iComment >= 0 ? strLine.substring(0, iComment) : strLine;
         } else {
            if (strLine.length() <= 6)
               continue;
            char cIndicator = strLine.charAt(6);
            if (cIndicator == '*' || cIndicator == '/' || cIndicator == 'D' || cIndicator == 'd')
               continue;
            strCode = strLine.length() > 72 ? strLine.substring(7, 72) : strLine.length() > 7 ? strLine.substring(7) : "";
            if (cIndicator == '-') {
               // continuation: a literal goes on after its opening quote
               String strRest = strCode.trim();
               if (strRest.startsWith("\"") || strRest.startsWith("'"))
                  strRest = strRest.substring(1);
               int iEnd = sb.length();
               while (iEnd > 0 && sb.charAt(iEnd - 1) == ' ')
                  iEnd--;
               sb.setLength(iEnd);
               sb.append(strRest).append(' ');
               continue;
            }
         }
         sb.append(strCode).append(' ');
      }
      // COPY members
      StringBuilder sbOut = new StringBuilder();
      for (String strSentence : sentences(sb.toString())) {
         List<String> lTokens = tokens(strSentence);
         if (!lTokens.isEmpty() && lTokens.get(0).equalsIgnoreCase("COPY") && lTokens.size() > 1)
            sbOut.append(source(member(file, unquote(lTokens.get(1))), iDepth + 1));
         else
            sbOut.append(strSentence).append(". ");
      }
      return sbOut.toString();
   }

   private File member(File from, String strName) throws ToolError
   {
      List<String> lNames = new ArrayList<String>();
      lNames.add(strName);
      for (String strExt : m_lExtensions) {
         String ext = strExt.startsWith(".") ? strExt : "." + strExt;
         lNames.add(strName + ext);
         lNames.add(strName.toLowerCase() + ext.toLowerCase());
         lNames.add(strName.toUpperCase() + ext.toUpperCase());
      }
      for (String n : lNames) {
         File f = new File(from.getAbsoluteFile().getParentFile(), n);
         if (f.isFile())
            return f;
      }
      throw new ToolError("COPY member " + strName + " not found next to " + from.getPath() + " (extensions " + m_lExtensions + ")");
   }

   /** The text split at each period that ends an entry (a period followed by a space, outside literals). */
   private static List<String> sentences(String strText)
   {
      List<String> l = new ArrayList<String>();
      StringBuilder sb = new StringBuilder();
      char cQuote = 0;
      for (int i = 0; i < strText.length(); i++) {
         char c = strText.charAt(i);
         if (cQuote != 0) {
            if (c == cQuote)
               cQuote = 0;
         } else if (c == '"' || c == '\'')
            cQuote = c;
         else if (c == '.' && (i + 1 == strText.length() || Character.isWhitespace(strText.charAt(i + 1)))) {
            if (sb.toString().trim().length() > 0)
               l.add(sb.toString().trim());
            sb.setLength(0);
            continue;
         }
         sb.append(c);
      }
      if (sb.toString().trim().length() > 0)
         l.add(sb.toString().trim());
      return l;
   }

   private static List<String> tokens(String strSentence)
   {
      List<String> l = new ArrayList<String>();
      StringBuilder sb = new StringBuilder();
      char cQuote = 0;
      for (int i = 0; i <= strSentence.length(); i++) {
         char c = i < strSentence.length() ? strSentence.charAt(i) : ' ';
         if (cQuote != 0) {
            sb.append(c);
            if (c == cQuote)
               cQuote = 0;
         } else if (c == '"' || c == '\'') {
            cQuote = c;
            sb.append(c);
         } else if (Character.isWhitespace(c) || c == ',' && (i + 1 >= strSentence.length() || strSentence.charAt(i + 1) == ' ')) {
            if (sb.length() > 0)
               l.add(sb.toString());
            sb.setLength(0);
         } else
            sb.append(c);
      }
      return l;
   }

   private static String unquote(String s)
   {
      return (s.length() >= 2 && (s.charAt(0) == '"' || s.charAt(0) == '\'')) ? s.substring(1, s.length() - 1) : s;
   }

   // ------------------------------------------------------------------ data description entries

   /** The records (level 01 and 77 entries) with their subordinate entries. */
   private List<Entry> entries(String strSource, String strFile) throws ToolError
   {
      List<Entry> lRecords = new ArrayList<Entry>();
      List<Entry> lStack = new ArrayList<Entry>();
      Entry oLast = null;
      for (String strSentence : sentences(strSource)) {
         List<String> t = tokens(strSentence);
         int iLevel;
         try {
            iLevel = Integer.parseInt(t.get(0));
         } catch (NumberFormatException e) {
            throw new ToolError(strFile + ": '" + strSentence + "' is not a data description entry");
         }
         Entry e = parseEntry(iLevel, t, strFile);
         if (iLevel == 66)
            continue;
         if (iLevel != 88)
            e.conditions.clear();  // its own VALUE is its default value, not a condition
         if (iLevel == 88) {
            if (oLast == null)
               throw new ToolError(strFile + ": level 88 " + e.name + " has no item to belong to");
            oLast.conditions.addAll(e.conditions);
            continue;
         }
         if (iLevel < 1 || iLevel > 49 && iLevel != 77)
            throw new ToolError(strFile + ": bad level number " + iLevel + " of " + e.name);
         while (!lStack.isEmpty() && lStack.get(lStack.size() - 1).level >= iLevel)
            lStack.remove(lStack.size() - 1);
         if (lStack.isEmpty() || iLevel == 77) {
            lRecords.add(e);
            lStack.clear();
         } else
            lStack.get(lStack.size() - 1).children.add(e);
         lStack.add(e);
         oLast = e;
      }
      return lRecords;
   }

   private Entry parseEntry(int iLevel, List<String> t, String strFile) throws ToolError
   {
      Entry e = new Entry();
      e.level = iLevel;
      int i = 1;
      if (i < t.size() && !isKeyword(t.get(i)))
         e.name = t.get(i++).toUpperCase();
      if (e.name == null || e.name.equals("FILLER"))
         e.name = "FILLER-" + (++m_nFiller);
      while (i < t.size()) {
         String k = t.get(i++).toUpperCase();
         if (k.equals("PIC") || k.equals("PICTURE")) {
            if (i < t.size() && t.get(i).equalsIgnoreCase("IS"))
               i++;
            e.pic = t.get(i++).toUpperCase();
         } else if (k.equals("USAGE")) {
            if (i < t.size() && t.get(i).equalsIgnoreCase("IS"))
               i++;
            e.usage = usage(t.get(i++).toUpperCase());
         } else if (usage(k) != null)
            e.usage = usage(k);
         else if (k.equals("REDEFINES"))
            e.redefines = t.get(i++);
         else if (k.equals("OCCURS")) {
            e.occurs = true;
            e.occursMin = e.occursMax = number(t.get(i++), strFile);
            if (i < t.size() && t.get(i).equalsIgnoreCase("TO")) {
               e.occursMax = number(t.get(i + 1), strFile);
               i += 2;
            }
         } else if (k.equals("DEPENDING")) {
            if (i < t.size() && t.get(i).equalsIgnoreCase("ON"))
               i++;
            e.dependingOn = t.get(i++).toUpperCase();
         } else if (k.equals("SIGN")) {
            if (i < t.size() && t.get(i).equalsIgnoreCase("IS"))
               i++;
         } else if (k.equals("LEADING"))
            e.signLeading = true;
         else if (k.equals("SEPARATE"))
            e.signSeparate = true;
         else if (k.equals("VALUE") || k.equals("VALUES")) {
            if (i < t.size() && (t.get(i).equalsIgnoreCase("IS") || t.get(i).equalsIgnoreCase("ARE")))
               i++;
            while (i < t.size() && !isKeyword(t.get(i))) {
               String v = literal(t.get(i++));
               String v2 = null;
               if (i + 1 < t.size() && (t.get(i).equalsIgnoreCase("THRU") || t.get(i).equalsIgnoreCase("THROUGH"))) {
                  v2 = literal(t.get(i + 1));
                  i += 2;
               }
               e.conditions.add(new String[] { v, v2 });
               if (e.value == null)
                  e.value = v;
            }
         }
         // TIMES, KEY, INDEXED BY, JUSTIFIED, SYNCHRONIZED, BLANK WHEN ZERO, ...: no effect on the layout read here
      }
      return e;
   }

   private static final String[] KEYWORDS = { "PIC", "PICTURE", "USAGE", "REDEFINES", "OCCURS", "VALUE", "VALUES",
         "SIGN", "JUSTIFIED", "JUST", "SYNC", "SYNCHRONIZED", "BLANK", "INDEXED", "DEPENDING", "TIMES", "ASCENDING",
         "DESCENDING", "LEADING", "TRAILING", "SEPARATE", "RENAMES" };

   private static boolean isKeyword(String s)
   {
      for (String k : KEYWORDS)
         if (k.equalsIgnoreCase(s))
            return true;
      return usage(s.toUpperCase()) != null;
   }

   private static String usage(String k)
   {
      if (k.equals("COMP-3") || k.equals("COMPUTATIONAL-3") || k.equals("PACKED-DECIMAL"))
         return "COMP-3";
      if (k.equals("COMP") || k.equals("COMPUTATIONAL") || k.equals("BINARY") || k.startsWith("COMP-4")
            || k.startsWith("COMPUTATIONAL-4") || k.startsWith("COMP-5") || k.startsWith("COMPUTATIONAL-5"))
         return "BINARY";
      if (k.equals("COMP-1") || k.equals("COMPUTATIONAL-1"))
         return "COMP-1";
      if (k.equals("COMP-2") || k.equals("COMPUTATIONAL-2"))
         return "COMP-2";
      if (k.equals("DISPLAY"))
         return "DISPLAY";
      return null;
   }

   private static String literal(String s)
   {
      String u = s.toUpperCase();
      if (u.startsWith("ZERO"))
         return "0";
      if (u.startsWith("SPACE"))
         return " ";
      return unquote(s);
   }

   private static long number(String s, String strFile) throws ToolError
   {
      try {
         return Long.parseLong(s);
      } catch (NumberFormatException e) {
         throw new ToolError(strFile + ": '" + s + "' is not a number");
      }
   }

   // ------------------------------------------------------------------ definitions

   /** Defines an entry (and what it holds) as a repository object; gives the object's name. */
   private String define(Entry e) throws Exception
   {
      KrrJMsgFormatFactory f = KrrJMsgFormatFactory.getInstance();
      KrrJObject oObject;
      if (e.children.isEmpty() && (e.pic != null || e.usage.startsWith("COMP-") && !e.usage.equals("COMP-3")))
         oObject = field(e, f);
      else if (e.children.isEmpty())
         throw new ToolError("item " + e.name + " has neither a PICTURE nor subordinate items");
      else {
         KrrJGroupDef oGroup = f.newGroup();
         Vector<KrrJGroupItem> vItems = new Vector<KrrJGroupItem>();
         for (Entry c : e.children) {
            if (c.redefines != null) {
               System.out.println("note: " + c.name + " REDEFINES " + c.redefines + " is left out");
               continue;
            }
            KrrJGroupItem oItem = new KrrJGroupItem(new KrrJDataDefRef(new KrrJDataDefId(define(c))));
            oItem.setName(c.name);
            if (c.occurs) {
               oItem.setCardinality(new KrrJRange(c.dependingOn == null ? c.occursMax : c.occursMin, c.occursMax));
               oItem.setCardinalityItem(c.dependingOn);
            }
            vItems.add(oItem);
         }
         oGroup.setItemList(vItems);
         oObject = oGroup;
      }
      if (option("-compat") != null)
         oObject.setCompatVersion(option("-compat"));
      return add(e.name, oObject);
   }

   /** The shared field of an elementary item. */
   private KrrJObject field(Entry e, KrrJMsgFormatFactory f) throws Exception
   {
      String pic = expand(e.pic == null ? "" : e.pic);
      boolean bComma = m_sSwitches.contains("-c");
      char cPoint = bComma ? ',' : '.';
      boolean bNumeric = pic.length() > 0 && pic.matches("[9SVP]+");
      boolean bEdited = !bNumeric && pic.matches(".*[9Z*].*") && !pic.matches(".*[XA].*");
      int nDigits = count(pic, "9P");
      int nScale = pic.indexOf('V') < 0 ? 0 : count(pic.substring(pic.indexOf('V')), "9P");
      boolean bSigned = pic.indexOf('S') >= 0;
      KrrJPrimitiveDef oField;
      if (e.usage.equals("COMP-1") || e.usage.equals("COMP-2")) {
         KrrJNumberDef n = f.newNumber();
         n.setFormat(1);
         n.setBinaryPresentation(e.usage.equals("COMP-1") ? 8 : 9);
         n.setWidth(fixed(e.usage.equals("COMP-1") ? 4 : 8));
         oField = n;
      } else if (bNumeric && e.usage.equals("COMP-3")) {
         KrrJNumberDef n = f.newNumber();
         n.setFormat(1);
         n.setBinaryPresentation(10);
         n.setNumberOfDigits(nDigits);
         n.setPointLocation(nScale);
         n.setWidth(fixed(nDigits / 2 + 1));
         oField = n;
      } else if (bNumeric && e.usage.equals("BINARY")) {
         KrrJNumberDef n = f.newNumber();
         n.setFormat(1);
         int nBytes = nDigits <= 4 ? 2 : nDigits <= 9 ? 4 : 8;
         n.setBinaryPresentation((nBytes == 2 ? 2 : nBytes == 4 ? 4 : 6) + (bSigned ? 1 : 0));
         n.setPointLocation(nScale);
         n.setWidth(fixed(nBytes));
         oField = n;
      } else if ((bNumeric || bEdited) && !m_sSwitches.contains("-tn")) {
         KrrJNumberDef n = f.newNumber();
         n.setFormat(0);
         if (bNumeric) {
            n.setTextPresentation(4);
            n.setNumberOfDigits(nDigits);
            n.setPointLocation(nScale);
            n.setSignPosition(!bSigned ? -1 : e.signLeading ? (e.signSeparate ? 3 : 1) : (e.signSeparate ? 4 : 2));
            n.setWidth(fixed(nDigits + (bSigned && e.signSeparate ? 1 : 0)));
         } else {
            int iPoint = pic.indexOf(cPoint);
            n.setTextPresentation(iPoint >= 0 ? 2 : 0);
            if (iPoint >= 0) {
               n.setDecimalPoint(cPoint);
               n.setPointLocation(count(pic.substring(iPoint), "9Z*"));
            }
            n.setNumberOfDigits(count(pic, "9Z*"));
            n.setWidth(fixed(pic.replace("V", "").replace("S", "").length()));
         }
         oField = n;
      } else {
         oField = f.newString();
         oField.setFormat(0);
         int nWidth = pic.replace("V", "").length() - (bSigned && !e.signSeparate ? 1 : 0);
         oField.setWidth(fixed(nWidth));
      }
      if (e.value != null)
         oField.setDefaultValue(e.value);
      if (m_sSwitches.contains("-r") && !e.conditions.isEmpty()) {
         Vector<KrrJRestrictionItem> v = new Vector<KrrJRestrictionItem>();
         for (String[] c : e.conditions)
            v.add(c[1] == null ? new KrrJRestrictionItem(KrrJRestrictionItem.VALUE, c[0])
                  : new KrrJRestrictionItem(KrrJRestrictionItem.PREDICATE, ">= " + c[0] + " and <= " + c[1]));
         oField.setRestriction(v);
      }
      return oField;
   }

   private static KrrJRange fixed(long n)
   {
      return new KrrJRange(n, n);
   }

   private static int count(String s, String strChars)
   {
      int n = 0;
      for (int i = 0; i < s.length(); i++)
         if (strChars.indexOf(s.charAt(i)) >= 0)
            n++;
      return n;
   }

   /** A picture string with its repeat counts written out: 9(3)V99 is 999V99. */
   static String expand(String pic)
   {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < pic.length(); i++) {
         char c = pic.charAt(i);
         if (c == '(' && sb.length() > 0) {
            int iEnd = pic.indexOf(')', i);
            int n = Integer.parseInt(pic.substring(i + 1, iEnd).trim());
            char cRep = sb.charAt(sb.length() - 1);
            for (int k = 1; k < n; k++)
               sb.append(cRep);
            i = iEnd;
         } else
            sb.append(c);
      }
      return sb.toString().replace("CR", "__").replace("DB", "__");
   }

   /** Adds an object under a name unique for its definition; gives that name. */
   private String add(String strName, KrrJObject oObject) throws Exception
   {
      String strDefinition = MdrExportFile.write(((KrrJBaseObject) oObject).toElement(m_oDoc), true);
      String strUnique = strName;
      for (int n = 2; m_mDefinitions.containsKey(strUnique.toUpperCase()); n++) {
         if (m_mDefinitions.get(strUnique.toUpperCase()).equals(strDefinition))
            return strUnique;
         strUnique = strName + "-" + n;
      }
      m_mDefinitions.put(strUnique.toUpperCase(), strDefinition);
      m_lItems.add(new MdrExportFile.Item(m_strNamespace, strUnique, MESSAGE_FORMAT, "MetaDataEntry",
            ((KrrJBaseObject) oObject).toElement(m_oDoc)));
      System.out.println((oObject instanceof KrrJGroupDef ? "group " : "field ") + strUnique);
      return strUnique;
   }
}
