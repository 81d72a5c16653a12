/*
 * Builds the node model for an expression-editor palette tree: a static, nested catalog of
 * built-in operators, literals, type methods and functions grouped under named folders, plus nodes
 * that wrap user-defined function libraries. Each leaf holds the text to insert and a caret offset
 * inside that text. For built-ins the offset is found by cutting a marker character out of a
 * template; for user-defined functions it comes from the function's argument range. Folder nodes
 * keep a Vector of children and switch icons on expansion, while leaves report null children and
 * build a small info panel. createRoot and createUdfLibGroup return empty folders that can be
 * filled through addChild.
 */
package com.rallanix.roma.kbxplugin.Xml;

import com.rallanix.roma.kbxplugin.Xml.Attribute.kbxXmlFuncLib;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTree;
import com.rallanix.roma.kbxrom.Mdr.TreeInfo.kbxMdrInfoTree;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJFuncArgDef;
import com.rallanix.roma.krr.mf.KrrJFuncLibDef;
import com.rallanix.roma.krr.mf.KrrJFunctionDef;
import com.rallanix.roma.krr.mf.KrrJRange;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.tree.TreePath;

public class kbxXmlConversionOperator {
   /**
    * Holds this class's Class object once the CLASSID initializer has looked it up by name, so the
    * lookup happens only once.
    */
   static Class m_classLiteralCache;

   /**
    * Runs during static initialization, while the cache above is still null, so the class is
    * loaded by name, cached, and its fully qualified name becomes the identifier given to the
    * trace object below.
    */
   public static final String CLASSID = (m_classLiteralCache == null
      ? (m_classLiteralCache = classForName("com.rallanix.roma.kbxplugin.Xml.kbxXmlConversionOperator"))
      : m_classLiteralCache).getName();

   /**
    * In each template '#' marks where the caret goes, unless a fourth constructor argument names
    * another marker. The marker is cut from the inserted text, and its index becomes the caret
    * offset. For example "at( #) " inserts "at( ) " with the caret at 4. Templates without a
    * marker, such as "true" or "% ", insert as they are with the caret at the end. "Operators",
    * "Types" and "Built-in functions" use the group-array constructor and so nest a second level
    * of folders; the other top-level groups hold leaves directly.
    */
   private static final NodeBuiltinGroup [] m_builtinOperators = {
      new NodeBuiltinGroup("Common Expressions",
         new NodeBuiltinOperator [] {
            new NodeBuiltinOperator("XSL processing instruction", "doc().pi(\"xml-stylesheet\") = \"href=\\\"#\\\" type=\\\"text/xsl\\\"\"", "doc().pi(\"xml-stylesheet\") = \"href=\\\" \\\" type=\\\"text/xsl\\\"\""),
         }
      ),
      new NodeBuiltinGroup("Statements",
         new NodeBuiltinOperator [] {
            new NodeBuiltinOperator("Local variable", "local #", "local varName"),
            new NodeBuiltinOperator("Local variable with initialize", "local # = ", "local varName = expr"),
            new NodeBuiltinOperator("Global variable", "global #", "global varName"),
            new NodeBuiltinOperator("Global variable with initialize", "global # = ", "global varName = expr"),
         }
      ),
      new NodeBuiltinGroup("Language Items",
         new NodeBuiltinOperator [] {
            new NodeBuiltinOperator("Source variable", "#source ^", "#source", '^'),
            new NodeBuiltinOperator("Target variable", "#target ^", "#target", '^'),
            new NodeBuiltinOperator("End of line comment", "// #", "// end of line comment"),
         }
      ),
      new NodeBuiltinGroup("Literals",
         new NodeBuiltinOperator [] {
            new NodeBuiltinOperator("NOTHING", "NOTHING #", "NOTHING"),
            new NodeBuiltinOperator("String", "\"#\"", "\"some string\""),
            new NodeBuiltinOperator("Integer", "#", "101"),
            new NodeBuiltinOperator("Hex integer", "0x#", "0xFFF2"),
            new NodeBuiltinOperator("Octal integer", "0#", "0123"),
            new NodeBuiltinOperator("Decimal", "#", "101.01"),
            new NodeBuiltinOperator("Float", "#", "1E10"),
            new NodeBuiltinOperator("true", "true", "true"),
            new NodeBuiltinOperator("false", "false", "false"),
         }
      ),
      new NodeBuiltinGroup("Operators",
         new NodeBuiltinGroup[] {
            new NodeBuiltinGroup("Arithmetic",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("Unary -", "-#", "Unary minus"),
                  new NodeBuiltinOperator("Unary +", "+#", "Unary plus"),
                  new NodeBuiltinOperator("+", "+ #", "Add"),
                  new NodeBuiltinOperator("-", "- #", "Subtract"),
                  new NodeBuiltinOperator("/", "/ #", "Divide"),
                  new NodeBuiltinOperator("*", "* #", "Multiply"),
                  new NodeBuiltinOperator("%", "% ", "Remainder"),
               }
            ),

            new NodeBuiltinGroup("Concatenation",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("+", "+ #", "Concatenate"),
               }
            ),

            new NodeBuiltinGroup("Comparison",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("==", "== #", "=="),
                  new NodeBuiltinOperator("<=", "<= #", "<="),
                  new NodeBuiltinOperator(">=", ">= #", ">="),
                  new NodeBuiltinOperator("<", "< #", "<"),
                  new NodeBuiltinOperator(">", "> #", ">"),
                  new NodeBuiltinOperator("!=", "!= #", "!="),
               }
            ),

            new NodeBuiltinGroup("Logic",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("!", "! #", "Unary not"),
                  new NodeBuiltinOperator("&&", "&& #", "&&"),
                  new NodeBuiltinOperator("||", "|| #", "||"),
               }
            ),

            new NodeBuiltinGroup("Bitwise",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("~", "~ #", "~"),
                  new NodeBuiltinOperator("^", "^ #", "^"),
                  new NodeBuiltinOperator("&", "& #", "&"),
                  new NodeBuiltinOperator("|", "| #", "|"),
               }
            ),
         }
      ),
      new NodeBuiltinGroup("Types",
         new NodeBuiltinGroup[] {
            new NodeBuiltinGroup("Array",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("at(index)", "at( #) ", "at(index)"),
                  new NodeBuiltinOperator("len()", "len() #", "len()"),
                  new NodeBuiltinOperator("slice(start)", "slice( #) ", "slice(start)"),
                  new NodeBuiltinOperator("slice(start,end)", "slice( #, ) ", "slice(start,end)"),
               }
            ),

            new NodeBuiltinGroup("Binary",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("Binary(value)", "Binary( #) ", "Binary(value)"),
                  new NodeBuiltinOperator("at(index)", "at( #) ", "at(index)"),
                  new NodeBuiltinOperator("len()", "len() #", "len()"),
                  new NodeBuiltinOperator("slice(start)", "slice( #) ", "slice(start)"),
                  new NodeBuiltinOperator("slice(start,end)", "slice( #, ) ", "slice(start,end)"),
               }
            ),

            new NodeBuiltinGroup("Boolean",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("Boolean(value)", "Boolean( #) ", "Boolean(value)"),
               }
            ),

            new NodeBuiltinGroup("Date",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("Date(value)", "Date( #) ", "Date(value)"),
                  new NodeBuiltinOperator("Date(year,month,day,timeZone)", "Date( #, , , )", "Date(year,month,day,timeZone)"),
                  new NodeBuiltinOperator("year()", "year() #", "year()"),
                  new NodeBuiltinOperator("month()", "month() #", "month()"),
                  new NodeBuiltinOperator("day()", "day() #", "day()"),
                  new NodeBuiltinOperator("timeZone()", "timeZone() #", "timeZone()"),
               }
            ),

            new NodeBuiltinGroup("DateTime",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("DateTime(value)", "DateTime( #) ", "DateTime(value)"),
                  new NodeBuiltinOperator("DateTime(year,month,day,hour,minute,second,timeZone)", "DateTime( #, , , , , , ) ", "DateTime(year,month,day,hour,minute,second,timeZone)"),
                  new NodeBuiltinOperator("year()", "year() #", "year()"),
                  new NodeBuiltinOperator("month()", "month() #", "month()"),
                  new NodeBuiltinOperator("day()", "day() #", "day()"),
                  new NodeBuiltinOperator("hour()", "hour() #", "hour()"),
                  new NodeBuiltinOperator("minute()", "minute() #", "minute()"),
                  new NodeBuiltinOperator("second()", "second() #", "second()"),
                  new NodeBuiltinOperator("timeZone()", "timeZone() #", "timeZone()"),
               }
            ),

            new NodeBuiltinGroup("Decimal",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("Decimal(value)", "Decimal( #) ", "Decimal(value)"),
               }
            ),

            new NodeBuiltinGroup("Double",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("Double(value)", "Double( #) ", "Double(value)"),
               }
            ),

            new NodeBuiltinGroup("Duration",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("Duration(sign,years,months,days,hours,minutes,seconds)", "Duration( #, , , , , , ) ", "Duration(sign,years,months,days,hours,minutes,seconds)"),
                  new NodeBuiltinOperator("Duration(value)", "Duration( #) ", "Duration(value)"),
                  new NodeBuiltinOperator("sign()", "sign() #", "sign()"),
                  new NodeBuiltinOperator("years()", "years() #", "years()"),
                  new NodeBuiltinOperator("months()", "months() #", "months()"),
                  new NodeBuiltinOperator("days()", "days() #", "days()"),
                  new NodeBuiltinOperator("hours()", "hours() #", "hours()"),
                  new NodeBuiltinOperator("minutes()", "minutes() #", "minutes()"),
                  new NodeBuiltinOperator("seconds()", "seconds() #", "seconds()"),
               }
            ),

            new NodeBuiltinGroup("Field",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("set(value)", "set( #) ", "set(value)"),
               }
            ),

            new NodeBuiltinGroup("Float",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("Float(value)", "Float( #) ", "Float(value)"),
               }
            ),

            new NodeBuiltinGroup("GDay",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("GDay(value)", "GDay( #) ", "GDay(value)"),
                  new NodeBuiltinOperator("day()", "day() #", "day()"),
                  new NodeBuiltinOperator("timeZone()", "timeZone() #", "timeZone()"),
               }
            ),

            new NodeBuiltinGroup("GMonth",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("GMonth(value)", "GMonth( #) ", "GMonth(value)"),
                  new NodeBuiltinOperator("month()", "month() #", "month()"),
                  new NodeBuiltinOperator("timeZone()", "timeZone() #", "timeZone()"),
               }
            ),

            new NodeBuiltinGroup("GMonthDay",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("GMonthDay(value)", "GMonthDay( #) ", "GMonthDay(value)"),
                  new NodeBuiltinOperator("GMonthDay(month,day,timeZone)", "GMonthDay( #, , ) ", "GMonthDay(month,day,timeZone)"),
                  new NodeBuiltinOperator("month()", "month() #", "month()"),
                  new NodeBuiltinOperator("day()", "day() #", "day()"),
                  new NodeBuiltinOperator("timeZone()", "timeZone() #", "timeZone()"),
               }
            ),

            new NodeBuiltinGroup("GYear",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("GYear(value)", "GYear( #) ", "GYear(value)"),
                  new NodeBuiltinOperator("year()", "year() #", "year()"),
                  new NodeBuiltinOperator("timeZone()", "timeZone() #", "timeZone()"),
               }
            ),

            new NodeBuiltinGroup("GYearMonth",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("GYearMonth(value)", "GYearMonth( #) ", "GYearMonth(value)"),
                  new NodeBuiltinOperator("GYearMonth(year,month,timeZone)", "GYearMonth( #, , ) ", "GYearMonth(year,month,timeZone)"),
                  new NodeBuiltinOperator("year()", "year() #", "year()"),
                  new NodeBuiltinOperator("month()", "month() #", "month()"),
                  new NodeBuiltinOperator("timeZone()", "timeZone() #", "timeZone()"),
               }
            ),

            new NodeBuiltinGroup("Number",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("Number(value)", "Number( #) ", "Number(value)"),
               }
            ),

            new NodeBuiltinGroup("QName",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("QName(value)", "QName( #) ", "QName(value)"),
                  new NodeBuiltinOperator("QName(prefix,localPart,URI)", "QName( #, , ) ", "QName(prefix,localPart,URI)"),
                  new NodeBuiltinOperator("name()", "name() #", "name()"),
                  new NodeBuiltinOperator("localPart()", "localPart() #", "localPart()"),
                  new NodeBuiltinOperator("nsPrefix()", "nsPrefix() #", "nsPrefix()"),
                  new NodeBuiltinOperator("nsUri()", "nsUri() #", "nsUri()"),
               }
            ),

            new NodeBuiltinGroup("String",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("String(value)", "String( #) ", "String(value)"),
                  new NodeBuiltinOperator("at(index)", "at( #) ", "at(index)"),
                  new NodeBuiltinOperator("len()", "len() #", "len()"),
                  new NodeBuiltinOperator("slice(start)", "slice( #) ", "slice(start)"),
                  new NodeBuiltinOperator("slice(start,end)", "slice( #, ) ", "slice(start,end)"),
                  new NodeBuiltinOperator("substr(start)", "substr( #) ", "substr(start)"),
                  new NodeBuiltinOperator("substr(start,num)", "substr( #, ) ", "substr(start,num)"),
               }
            ),

            new NodeBuiltinGroup("Time",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("Time(value)", "Time( #) ", "Time(value)"),
                  new NodeBuiltinOperator("Time(hour,minute,second,timeZone)", "Time( #, , , ) ", "Time(hour,minute,second,timeZone)"),
                  new NodeBuiltinOperator("hour()", "hour() #", "hour()"),
                  new NodeBuiltinOperator("minute()", "minute() #", "minute()"),
                  new NodeBuiltinOperator("second()", "second() #", "second()"),
                  new NodeBuiltinOperator("timeZone()", "timeZone() #", "timeZone()"),
               }
            ),

            new NodeBuiltinGroup("TimeZone (Duration)",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("TimeZone(sign,hours,minutes)", "TimeZone( #, , ) ", "TimeZone(sign,hours,minutes)"),
                  new NodeBuiltinOperator("TimeZone(value)", "TimeZone( #) ", "TimeZone(value)"),
                  new NodeBuiltinOperator("type()", "type() #", "type()"),
                  new NodeBuiltinOperator("sign()", "sign() #", "sign()"),
                  new NodeBuiltinOperator("years()", "years() #", "years()"),
                  new NodeBuiltinOperator("months()", "months() #", "months()"),
                  new NodeBuiltinOperator("days()", "days() #", "days()"),
                  new NodeBuiltinOperator("hours()", "hours() #", "hours()"),
                  new NodeBuiltinOperator("minutes()", "minutes() #", "minutes()"),
                  new NodeBuiltinOperator("seconds()", "seconds() #", "seconds()"),
               }
            ),

            new NodeBuiltinGroup("XmlAttr (XmlField)",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("getCharacterData()", "getCharacterData() #", "getCharacterData()"),
                  new NodeBuiltinOperator("setCharacterData(string)", "setCharacterData( #) ", "setCharacterData(string)"),
               }
            ),

            new NodeBuiltinGroup("XmlElement (XmlField)",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("declareNs(field,prefix,URI)", "declareNs( #, , ) ", "declareNs(field,prefix,URI)"),
                  new NodeBuiltinOperator("getCharacterData()", "getCharacterData() #", "getCharacterData()"),
                  new NodeBuiltinOperator("setCharacterData(string)", "setCharacterData( #)", "setCharacterData(string)"),
                  new NodeBuiltinOperator("setNil()", "setNil() #", "setNil()"),
                  new NodeBuiltinOperator("isNil()", "isNil() #", "isNil()"),
               }
            ),

            new NodeBuiltinGroup("XmlField (Field)",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("doc()", "doc() #", "doc()"),
               }
            ),
         }
      ),
      new NodeBuiltinGroup("Built-in functions",
         new NodeBuiltinGroup [] {
            new NodeBuiltinGroup("General",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("if(cond,true_expr)", "if( #, ) ", "if(cond,true_expr)"),
                  new NodeBuiltinOperator("if(cond,true_expr,false_expr)", "if( #, , ) ", "if(cond,true_expr,false_expr)"),
                  new NodeBuiltinOperator("map(mapName,value)", "map( #, ) ", "map(mapName,value)"),
                  new NodeBuiltinOperator("convertByDictionary(dict,key)", "convertByDictionary( #, ) ", "convertByDictionary(dict,key)"),
                  new NodeBuiltinOperator("convertByDictionary(dict,key,\"DICT_MATCH_VALUE\")", "convertByDictionary( #, , \"\") ", "convertByDictionary(dict,key,\"DICT_MATCH_VALUE\")"),
                  new NodeBuiltinOperator("formatString(value)", "formatString( #) ", "formatString(value)"),
                  new NodeBuiltinOperator("formatBinary(value)", "formatBinary( #) ", "formatBinary(value)"),
                  new NodeBuiltinOperator("formatBinary(value,codePage)", "formatBinary( #, ) ", "formatBinary(value,codePage)"),
                  new NodeBuiltinOperator("formatBinary(value,codePage,byteOrder)", "formatBinary( #, , ) ", "formatBinary(value,codePage,byteOrder)"),
                  new NodeBuiltinOperator("parseString(value,formatName)", "parseString( #, ) ", "parseString(value,formatName)"),
                  new NodeBuiltinOperator("parseBinary(value,formatName)", "parseBinary( #, ) ", "parseBinary(value,formatName)"),
                  new NodeBuiltinOperator("parseBinary(value,formatName,codePage)", "parseBinary( #, , ) ", "parseBinary(value,formatName,codePage)"),
                  new NodeBuiltinOperator("parseBinary(value,formatName,codePage,byteOrder)", "parseBinary( #, , , ) ", "parseBinary(value,formatName,codePage,byteOrder)"),
               }
            ),

            new NodeBuiltinGroup("Debug",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("printDebug(object)", "printDebug( #) ", "printDebug(object)"),
                  new NodeBuiltinOperator("setDebugOut(\"stdout\")", "setDebugOut(\"stdout\") #", "setDebugOut(\"stdout\")"),
                  new NodeBuiltinOperator("setDebugOut(\"stderr\")", "setDebugOut(\"stderr\") #", "setDebugOut(\"stderr\")"),
                  new NodeBuiltinOperator("setDebugOut(fileName)", "setDebugOut( #)", "setDebugOut(fileName)"),
               }
            ),

            new NodeBuiltinGroup("Conversion",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("convert(formatName,value)", "convert( #, ) ", "convert(formatName,value)"),
                  new NodeBuiltinOperator("string(binary,\"BASE64\")", "string( #,\"BASE64\") ", "string(binary,\"BASE64\")"),
                  new NodeBuiltinOperator("binary(string,\"BASE64\")", "binary( #,\"BASE64\")", "binary(string,\"BASE64\")"),
                  new NodeBuiltinOperator("implicitDec(number,scale)", "implicitDec( #, ) ", "implicitDec(number,scale)"),
                  new NodeBuiltinOperator("explicitDec(number,scale,sign)", "explicitDec( #, , ) ", "explicitDec(number,scale,sign)"),
               }
            ),

            new NodeBuiltinGroup("Obsolete",
               new NodeBuiltinOperator [] {
                  new NodeBuiltinOperator("year(date)", "year( #) ", "year(date)"),
                  new NodeBuiltinOperator("month(date)", "month( #) ", "month(date)"),
                  new NodeBuiltinOperator("day(date)", "day( #) ", "day(date)"),
                  new NodeBuiltinOperator("hours(time)", "hours( #) ", "hours(time)"),
                  new NodeBuiltinOperator("minutes(time)", "minutes( #) ", "minutes(time)"),
                  new NodeBuiltinOperator("seconds(time)", "seconds( #) ", "seconds(time)"),
                  new NodeBuiltinOperator("mseconds(time)", "mseconds( #) ", "mseconds(time)"),
                  new NodeBuiltinOperator("datetime(value)", "datetime( #) ", "datetime(value)"),
                  new NodeBuiltinOperator("datetime(date,time)", "datetime( #, ) ", "datetime(date,time)"),
                  new NodeBuiltinOperator("datetime(year,month,day,hour)", "datetime( #, , , ) ", "datetime(year,month,day,hour)"),
                  new NodeBuiltinOperator("datetime(year,month,day,hour,minute)", "datetime( #, , , , ) ", "datetime(year,month,day,hour,minute)"),
                  new NodeBuiltinOperator("datetime(year,month,day,hour,minute,second)", "datetime( #, , , , , ) ", "datetime(year,month,day,hour,minute,second)"),
                  new NodeBuiltinOperator("datetime(year,month,day,hour,minute,second,millisecond)", "datetime( #, , , , , , ) ", "datetime(year,month,day,hour,minute,second,millisecond)"),
                  new NodeBuiltinOperator("date(value)", "date( #) ", "date(value)"),
                  new NodeBuiltinOperator("date(year,month,day)", "date( #, , ) ", "date(year,month,day)"),
                  new NodeBuiltinOperator("time(value)", "time( #) ", "time(value)"),
                  new NodeBuiltinOperator("time(hour,minute)", "time( #, ) ", "time(hour,minute)"),
                  new NodeBuiltinOperator("time(hour,minute,second)", "time( #, , ) ", "time(hour,minute,second)"),
                  new NodeBuiltinOperator("time(hour,minute,second,millisecond)", "time( #, , , ) ", "time(hour,minute,second,millisecond)"),
                  new NodeBuiltinOperator("packedToNumber(binary,pattern)", "packedToNumber( #, ) ", "packedToNumber(binary,pattern)"),
                  new NodeBuiltinOperator("numberToPacked(number,pattern)", "numberToPacked( #, ) ", "numberToPacked(number,pattern)"),
                  new NodeBuiltinOperator("zonedToNumber(binary,pattern,signPos)", "zonedToNumber( #, , ) ", "zonedToNumber(binary,pattern,signPos)"),
                  new NodeBuiltinOperator("numberToZoned(number,pattern,signPos)", "numberToZoned( #, , ) ", "numberToZoned(number,pattern,signPos)"),
               }
            ),
         }
      ),
   };

   // the top-level groups of the builtin operators tree
   public static NodeBuiltinGroup [] getBuiltinOperators () {
      // Returns the shared static array itself. Any change a caller makes to its elements, or to a
      // group's children through addChild, is seen by every later caller.
      return m_builtinOperators;
   }

   // create the tag node for the builtin operators tree
   public static NodeBuiltinGroup createRoot () {
      // Each call makes a new folder with an empty, non-null child Vector, so addChild can be used
      // on it right away.
      return new NodeBuiltinGroup ("Operators");
   }

   // create the tag node for the UDF libs tree
   public static NodeBuiltinGroup createUdfLibGroup () {
      // Like createRoot, each call returns a fresh empty folder that libraries are meant to be
      // added to.
      return new NodeBuiltinGroup ("User-defined functions");
   }

   /**
    * These icons are assigned after m_builtinOperators in static initialization order. That causes
    * no problem, because nodes read them only in getIcon, once initialization is over.
    */
   private static final Icon m_iconGroupOpen = kbxResources.getImageIcon("KG0527");
   private static final Icon m_iconGroupClosed = kbxResources.getImageIcon("KG0526");
   /**
    * Built-in operator leaves and user-defined function leaves load the same resource key, so both
    * kinds of leaf show the same icon.
    */
   private static final Icon m_iconBuiltinOperator = kbxResources.getImageIcon("KG0525");
   private static final Icon m_iconUdfLibrary = kbxResources.getImageIcon("KG0702");
   private static final Icon m_iconUdf = kbxResources.getImageIcon("KG0525");

   /**
    * Named by CLASSID. NodeUdfLib uses it to print any exception raised while reading a library.
    */
   private static kbxRasTrace m_ras = new kbxRasTrace (CLASSID);

   /**
    * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error. That lets the
    * call appear in a static field initializer, which cannot catch or declare checked exceptions.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      }
      catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }

   /**
    * Leaf for one user-defined function. The constructor computes every string the node shows or
    * inserts, so later calls only read fields.
    */
   private static class NodeUdf extends NodeOperator {
      public NodeUdf (KrrJFunctionDef udf) {
         super (udf.name());

         m_description = udf.description();

         // obtain the information about function argument numbers
         KrrJRange argNumRange = udf.numArgs();
         // Both bounds are narrowed to int. An upper bound of -1 is treated below as "no limit".
         final int lowerArgBound = (int) (argNumRange.lbound());
         final int upperArgBound = (int) (argNumRange.ubound());

         // build the action string appropriate for argument number
         StringBuffer actionBuffer = new StringBuffer (getName());
         actionBuffer.append('(');
         // With lower bound 3 and name f this gives "f( , , )": one space opens the first slot,
         // the caret is placed after it at offset 3, and two ", " separators add the other slots.
         // This matches the built-in templates such as "if( #, ) ".
         if (lowerArgBound > 0) { // there is at least one required argument
            actionBuffer.append(' ');
            m_caretPosition = actionBuffer.length();

            for (int i = 0; i < lowerArgBound - 1; i += 1) { // appending ", " lowerArgBound - 1 times
               actionBuffer.append(", ");
            }
         }
         else {
            // With no required argument the text is "f()". length()+1 counts the ')' appended
            // next, so the caret sits after the closing parenthesis, at offset 3.
            m_caretPosition = actionBuffer.length() + 1;
         }

         actionBuffer.append (')');
         m_actionString = actionBuffer.toString();

         // obtain the information about function arguments themselves
         KrrJFuncArgDef [] argDefs = udf.argList();
         // The argument list can be shorter than the lower bound; the branch below pads for that
         // case.
         final int realNumberOfArgs = argDefs.length;

         StringBuffer signatureBuffer = new StringBuffer (getName());
         signatureBuffer.append ('(');

         // Every defined argument is required, so all names are written, and then a blank slot is
         // added for each required argument that has no definition. Example: arguments a and b
         // with lower bound 3 give "f(a,b, )".
         if (lowerArgBound >= realNumberOfArgs) { // function has only required arguments
            int i;
            for (i = 0; i < realNumberOfArgs; i += 1) {
               if (i > 0) {
                  signatureBuffer.append (',');
               }
               signatureBuffer.append (argDefs[i].name());
            }
            // Goes on from where the first loop stopped, so i counts both named and blank slots,
            // and the comma rule still puts a separator before every slot but the first.
            for (; i < lowerArgBound; i += 1) {
               if (i > 0) {
                  signatureBuffer.append (',');
               }
               signatureBuffer.append (' ');
            }
         }
         else {
            // Some arguments are optional: required names are written first, then the optional
            // names go in square brackets. Example: lower bound 1 with arguments a, b, c gives
            // "f(a [,b,c])"; lower bound 0 with a, b gives "f([a,b])".
            int i;
            if (lowerArgBound > 0) { // there is at least one required argument
               signatureBuffer.append (argDefs[0].name());
               for (i = 1; i < lowerArgBound; i += 1) {
                  signatureBuffer.append (',');
                  signatureBuffer.append (argDefs[i].name());
               }
               signatureBuffer.append (' ');
            }

            signatureBuffer.append('[');

            for (i = lowerArgBound; i < realNumberOfArgs; i += 1) {
               // The comma goes before every name except index 0. So when there are required
               // arguments the bracket opens with a comma, and when there are none it does not.
               if (i > 0) {
                  signatureBuffer.append (',');
               }

               // append the argument description
               signatureBuffer.append (argDefs[i].name());
            }

            signatureBuffer.append (']');
         }

         signatureBuffer.append (')');
         m_signature = signatureBuffer.toString();

         // Reads "(lower)-(upper)", for example "(1)-(3)". It reads "(0)-(Unlimited)" when the
         // upper bound is -1.
         m_argsNumber = new StringBuffer()
            .append("(")
            .append(lowerArgBound)
            .append(")-(")
            .append((upperArgBound != -1) ? String.valueOf(upperArgBound) : "Unlimited")
            .append(')')
            .toString();

         // The result type is turned into display text by the XML function library helper rather
         // than stored as the raw type value.
         m_resultType = kbxXmlFuncLib.valueTypeToString (udf.resultType());
      }

      /**
       * These four strings are set once in the constructor and feed only the info panel built by
       * getInfoMini.
       */
      private String m_signature;
      private String m_description;
      private String m_argsNumber;
      private String m_resultType;

      @Override
      public Icon getIcon(boolean expanded) {
         return m_iconUdf;
      }

      @Override
      public JComponent getInfoMini(TreePath path) {
         // Builds a new box on every call, with the signature, description, argument count and
         // result type stacked top to bottom.
         kbxBox mini = kbxBox.createVerticalBox();
         mini.add(new kbxLabel("Function: " + m_signature));
         mini.add(new kbxLabel(m_description));
         mini.add(new kbxLabel("Number of Arguments: " + m_argsNumber));
         mini.add(new kbxLabel("Result Type: " + m_resultType));

         return mini;
      }

      @Override
      public kbxNameValuePair[] getInfoDetails(TreePath path) {
         return null;
      }
   }

   /**
    * Leaf made from one catalog entry. The caret marker is cut out of the template once, in the
    * constructor.
    */
   private static class NodeBuiltinOperator extends NodeOperator {
      /**
       * Uses '#' as the caret marker, which suits every template except those that contain a
       * literal '#'.
       */
      public NodeBuiltinOperator (String name, String action, String comment) {
         this (name, action, comment, '#');
      }


      public NodeBuiltinOperator (String name, String action, String comment, char caretPosMarker) {
         super (name);
         m_comment = comment;
         // Only the first occurrence of the marker is looked for and removed; any later ones stay
         // in the inserted text.
         int caretPos = action.indexOf (caretPosMarker);
         if (caretPos != -1) {
            m_actionString = action.substring (0, caretPos);
            // Text after the marker is added back only when the marker is not the last character.
            // For "-#" the result is "-" with the caret at 1.
            if (caretPos < action.length() - 1) {
               m_actionString = m_actionString + action.substring (caretPos + 1);
            }
         }
         else {
            // With no marker the whole template is inserted, and the caret goes to its end. "% "
            // inserts "% " with the caret at 2.
            m_actionString = action;
            caretPos = action.length();
         }
         m_caretPosition = caretPos;
      }

      /**
       * The descriptive text given to the constructor; it is shown on its own in the info panel.
       */
      String m_comment;

      @Override
      public Icon getIcon(boolean expanded) {
         return m_iconBuiltinOperator;
      }

      @Override
      public JComponent getInfoMini(TreePath path) {
         kbxBox mini = kbxBox.createVerticalBox();
         mini.add(new kbxLabel(m_comment));
         return mini;
      }

      @Override
      public kbxNameValuePair[] getInfoDetails(TreePath path) {
         return null;
      }
   }

   /**
    * Base for the two leaf kinds. It holds the name and returns the action string and caret offset
    * that subclasses must fill in from their constructors, because this constructor sets only the
    * name.
    */
   public static abstract class NodeOperator implements kbxTree.IconNode,
                                                        kbxMdrInfoTree.Node {
      public NodeOperator (String tag) {
         m_name = tag;
      }

      protected String m_actionString; // will be used in getActionString(), appropriate for number of parameters
      /**
       * Offset into m_actionString where the caret is placed after insertion, from 0 up to the
       * string's length.
       */
      protected int m_caretPosition;

      @Override
      public String getName() {
         return m_name;
      }

      @Override
      public String getActionString(TreePath path) {
         return m_actionString;
      }

      @Override
      public Vector getChildren() {
         return null;
      }

      private String m_name = null;

      /**
       * Read together with getActionString to place the caret after the text is inserted.
       */
      public int getCaretPosition () {
         return m_caretPosition;
      }
   }

   /**
    * Folder for one user-defined function library. All of its function leaves are created up
    * front, in the constructor.
    */
   public static class NodeUdfLib implements kbxTree.IconNode,
                                          kbxMdrInfoTree.Node {
      public NodeUdfLib (KrrJFuncLibDef lib) {
         // If reading the library throws KrrJException, the exception is printed to the trace and
         // the name is replaced with a fixed message. m_children stays null if the failure comes
         // before the Vector is made; otherwise it keeps the functions added up to the failure.
         try {
            m_name = lib.name();

            KrrJFunctionDef [] udfs = lib.funcList();
            final int numUdfs = udfs.length;
            // The Vector is sized to the number of functions, so filling it does not make it grow.
            m_children = new Vector (numUdfs);

            for (int i = 0; i < numUdfs; i += 1) {
               m_children.addElement (new NodeUdf (udfs [i]));
            }
         }
         catch (KrrJException e) {
            m_ras.PrintThrowable (e);
            m_name = "Exception in creation";
         }
      }

      private String m_name = null;
      private Vector m_children = null;

      public String getName() {
         return m_name;
      }

      public Icon getIcon(boolean expanded) {
         return m_iconUdfLibrary;
      }

      /**
       * Library folders show no info panel and insert no text; only their function leaves do.
       */
      public JComponent getInfoMini(TreePath path) {
         return null;
      }

      public kbxNameValuePair[] getInfoDetails(TreePath path) {
         return null;
      }

      public String getActionString(TreePath path) {
         return null;
      }

      /**
       * Can be null if the library's function list could not be read in the constructor.
       */
      public Vector getChildren() {
         return m_children;
      }

   }

   /**
    * Named folder used for the built-in catalog, the root, and the user-defined function group.
    * Its children may be leaves or further folders.
    */
   public static class NodeBuiltinGroup implements kbxTree.IconNode,
                                                   kbxMdrInfoTree.Node {
      public NodeBuiltinGroup (String tag) {
         // The cast picks the Object[] constructor. A bare null would match all three array
         // overloads, and since neither typed array is more specific than the other, the call
         // would be ambiguous.
         this (tag, (Object []) null);
      }

      /**
       * The typed overloads let the catalog give each array literal its element type. Both then
       * pass the array on, widened to Object[].
       */
      public NodeBuiltinGroup (String tag, NodeBuiltinOperator [] children) {
         this (tag, (Object []) children);
      }

      public NodeBuiltinGroup (String tag, NodeBuiltinGroup [] children) {
         this (tag, (Object []) children);
      }

      /**
       * Copies the element references into a new Vector, so the folder does not depend on the
       * array after construction. Element types are not checked here.
       */
      public NodeBuiltinGroup (String tag, Object [] children) {
         m_name = tag;

         if (children != null) {
            final int numChildren = children.length;
            m_children = new Vector (numChildren);

            for (int i = 0; i < numChildren; i += 1) {
               m_children.addElement (children [i]);
            }
         }
         else {
            // A null array still gives an empty Vector, so getChildren and addChild never meet a
            // null list on a folder.
            m_children = new Vector();
         }
      }

      private String m_name = null;
      private Vector m_children = null;

      public String getName() {
         return m_name;
      }

      public Icon getIcon(boolean expanded) {
         // The open icon is shown while the folder is expanded, the closed one otherwise.
         return expanded ? m_iconGroupOpen : m_iconGroupClosed;
      }

      public JComponent getInfoMini(TreePath path) {
         return null;
      }

      public kbxNameValuePair[] getInfoDetails(TreePath path) {
         return null;
      }

      public String getActionString(TreePath path) {
         return null;
      }

      public Vector getChildren() {
         return m_children;
      }

      /**
       * Appends at the end with no check for duplicates. Because the catalog folders are shared
       * statics, a child added to one of them shows up wherever that folder is used.
       */
      public void addChild (kbxMdrInfoTree.Node child) {
         m_children.addElement (child);
      }
   }
}
