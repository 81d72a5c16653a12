package com.rallanix.roma.kbxrom.Util;

import java.awt.Dimension;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class encapsulates all the persistence used
 * to create user-specific settings of kbxROM.
 */
public class kbxPreferencesIniFile extends kbxIniFile
{
   /**
    * One trace object is shared by all instances of this class.
    */
   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxPreferencesIniFile");

   /**
    * Private entries map a name to a plain String. Public entries map a name to a pair object
    * whose value is changed in place.
    */
   private Hashtable m_hPrivate;
   private Hashtable m_hPublic;
   /**
    * The screen size is used only to work out the default window sizes and positions.
    */
   private Dimension  m_oScreen;
   /**
    * Each font is built from its public value on first request and then cached. A later putPublic
    * of that font string does not rebuild the cached font.
    */
   private kbxFont m_oTreeFont = null;
   private kbxFont m_oTableFont = null;
   private kbxFont m_oDialogFont = null;
   private kbxFont m_oDefaultFont = null;

   /**
    * Names listed here are kept in m_hPrivate as plain strings and never appear in getAll. Every
    * other name read from the file goes to m_hPublic. Matching is exact and case-sensitive.
    */
   private static String[] m_aPrivateVars =
           {"Display.WindowHeight",
                   "Display.WindowWidth",
                   "Display.WindowX",
                   "Display.WindowY",
                   "ErrorLog.WindowHeight",
                   "ErrorLog.WindowWidth",
                   "ErrorLog.WindowX",
                   "ErrorLog.WindowY",
                   "MdrRawMsg.WindowHeight",
                   "MdrRawMsg.WindowWidth",
                   "XmlEntity.Directory",
                   "CobolImporter.Directory",
                   "FuncLibImporter.Directory",
                   "MdrImporter.Directory",
                   "Display.SplitterX",
                   "Display.1stTab"};

   public static final String DISPLAY_FIRST_TAB = "Display.1stTab";
   public static final String DISPLAY_SPLITTER = "Display.SplitterX";
   public static final String ERRORLOG_WINDOWHEIGHT = "ErrorLog.WindowHeight";
   public static final String ERRORLOG_WINDOWWIDTH = "ErrorLog.WindowWidth";
   public static final String ERRORLOG_WINDOWX = "ErrorLog.WindowX";
   public static final String ERRORLOG_WINDOWY = "ErrorLog.WindowY";
   public static final String DISPLAY_WINDOWHEIGHT = "Display.WindowHeight";
   public static final String DISPLAY_WINDOWWIDTH = "Display.WindowWidth";
   public static final String DISPLAY_WINDOWX = "Display.WindowX";
   public static final String DISPLAY_WINDOWY = "Display.WindowY";
   public static final String FONT_DEFAULT = "Font.Default";
   public static final String FONT_DIALOGS = "Font.Dialogs";
   public static final String FONT_TABLEVIEW = "Font.TableView";
   public static final String FONT_TREEVIEW = "Font.TreeView";
   public static final String TABLE_VERBOSE = "Table.Verbose";
   public static final String DELETE_CONFIRM = "Delete.Confirm";
   public static final String TRACE_DYNAMIC = "Trace.Dynamic";
   public static final String TABLE_DISPLAYGRIDLINES = "Table.DisplayGridLines";

   // Selection lists for dynamic preferences
   private final static String[] NEXT_SESSION_VALUES =
           {"Enable in Next Session", "Disable in Next Session"};
   // Selection lists for dynamic preferences
   private final static String[] THIS_SESSION_VALUES =
           {"Enable Now", "Disable Now"};

/**
 * Creates a Preference file based on the current screen size.
 * @param oScreen The screen size.
 */
public kbxPreferencesIniFile(Dimension  oScreen)
         throws kbxRomException
{
   super("kbxbrom.ini", true);
   m_oRas.Entry("kbxPreferencesIniFile");
   m_oScreen = oScreen;
   m_hPrivate = new Hashtable();
   m_hPublic = new Hashtable();
   // Public entries are registered before createWorkingCopies runs. Values read from the file then
   // update these objects through setValue instead of replacing them, so each keeps its selection
   // list and type.
   kbxToolbarPreference oTb = new kbxToolbarPreference();
   m_hPublic.put("Display.Toolbar", oTb);
   m_hPublic.put("Table.DisplayGridLines",
                 new kbxPublicPreference("Table.DisplayGridLines", NEXT_SESSION_VALUES));
   m_hPublic.put("Trace.Dynamic",
                 new kbxPublicPreference("Trace.Dynamic", THIS_SESSION_VALUES));
   m_hPublic.put("Delete.Confirm",
                 new kbxPublicPreference("Delete.Confirm", THIS_SESSION_VALUES));
   m_hPublic.put("Table.Verbose",
                 new kbxPublicPreference("Table.Verbose", THIS_SESSION_VALUES[1], THIS_SESSION_VALUES));
   // Defaults must come after the file has been read, so they only fill in names the file did not
   // have.
   createWorkingCopies();
   setDefaultPreferences();
   m_oRas.ExitVoid("kbxPreferencesIniFile");
}
/**
 * Returns an enumeration of kbxPublicPreferences which
 * is sorted alphabetically by name.
 * @return An enumeration of kbxPublicPreferences.
 */
public Enumeration getAll()
{
   m_oRas.Entry("getAll");
   // Only kbxPublicPreference entries are returned. Plain kbxNameValuePair entries, such as fonts
   // or names added by putPublic, are skipped.
   Vector v = new Vector(m_hPublic.size());
   Enumeration e = m_hPublic.keys();
   while (e.hasMoreElements())
   {
      String s = (String)e.nextElement();
      Object o = m_hPublic.get(s);
      if (o instanceof kbxPublicPreference)
         v.addElement(o);
   }
   // With no entries this is quickSort(v, 0, -1), which does nothing.
   quickSort(v, 0, v.size() - 1);
   return (Enumeration)m_oRas.ExitObject("getAll", v.elements());
}
/**
 * Converts all the preference information into
 * a two dimensional array of strings.
 * @return A two dimensional array, [n][0] is the name, [n][1] is the string.
 */
public String[][] toArray()
{
   m_oRas.Entry("toArray");
   // Unlike getAll, this includes every public entry, fonts included. The order follows the
   // Hashtable key enumeration and is not sorted.
   String[][] a = new String[m_hPublic.size()][2];
   String sValue = "";
   int i = 0;
   Enumeration e = m_hPublic.keys();
   while (e.hasMoreElements())
   {
      String s = (String)e.nextElement();
      // Every public value must be a kbxSimpleNameValuePair, or this cast throws.
      kbxSimpleNameValuePair nvp = (kbxSimpleNameValuePair)m_hPublic.get(s);
      sValue = nvp.getValue();
      a[i][0] = s;
      a[i++][1] = sValue;
   }
   return (String[][])m_oRas.ExitObject("toArray", a);
}
private void createWorkingCopies()
{
   m_oRas.Entry("createWorkingCopies");
   Enumeration e = super.getAll();
   while (e.hasMoreElements())
   {
      kbxNameValuePair nvp = (kbxNameValuePair)e.nextElement();
      if (isPrivateVariable(nvp.getName()))
      {
         m_hPrivate.put(nvp.getName(), nvp.getValue());
      }
      else
      {
         // A public name that was not registered in the constructor, such as a font read from the
         // file, stores the file's own pair object.
         kbxSimpleNameValuePair vp  = (kbxSimpleNameValuePair)m_hPublic.get(nvp.getName());
         if (vp == null)
            m_hPublic.put(nvp.getName(), nvp); // Doubt this will ever happen but...
         else
            vp.setValue(nvp.getValue());
      }
   }
   m_oRas.ExitVoid("createWorkingCopies");
}
private boolean isPrivateVariable(String sVar)
{
   m_oRas.Entry("isPrivateVariable");
   int i = 0;
   boolean bResult = false;
   while (i < m_aPrivateVars.length)
   {
      if (m_aPrivateVars[i].equals(sVar))
      {
         bResult = true;
         break;
      }
      i++;
   }
   return m_oRas.ExitBoolean("isPrivateVariable", bResult);
}
/**
 * Returns true if a private name/string pair exists
 * inside the preferences file which has this name.
 * @return True if the private name/string pair exists, false otherwise.
 */
public boolean isPrivateExists(String s)
{
   m_oRas.Entry("isPrivateExists");
   boolean b = m_hPrivate.containsKey(s);
   return m_oRas.ExitBoolean("isPrivateExists", b);
}
/**
 * Saves all private and public values to the file.
 */
public void saveAll()
       throws kbxRomException
{
   // Private values are copied into the file first, then public ones, and a single save follows.
   // Defaults filled in at construction are written too.
   m_oRas.Entry("saveAll");
   Enumeration e = m_hPrivate.keys();
   while (e.hasMoreElements())
   {
      String sPrivate = (String)e.nextElement();
      put(sPrivate, (String)m_hPrivate.get(sPrivate));
   }
   e = m_hPublic.keys();
   while (e.hasMoreElements())
   {
      String sPublic = (String)e.nextElement();
      kbxSimpleNameValuePair vp = (kbxSimpleNameValuePair)m_hPublic.get(sPublic);
      put(sPublic, vp.getValue());
   }
   super.save();
   m_oRas.ExitVoid("saveAll");
}
/**
 * Saves the private values to the file.
 */
public void savePrivate()
       throws kbxRomException
{
   // Changes made through putPublic are not copied into the file by this call.
   m_oRas.Entry("savePrivate");
   Enumeration e = m_hPrivate.keys();
   while (e.hasMoreElements())
   {
      String sPrivate = (String)e.nextElement();
      put(sPrivate, (String)m_hPrivate.get(sPrivate));
   }
   super.save();
   m_oRas.ExitVoid("savePrivate");
}
/**
 * Puts a private value into a hash table in memory.
 */
public void putPrivate(String sVar, String sValue)
{
   m_oRas.Entry("putPrivate");
   m_hPrivate.put(sVar, sValue);
   m_oRas.ExitVoid("putPrivate");
}
/**
 * Puts a private value into a hash table in memory.
 */
public void putPrivate(String sVar, int iValue)
{
   m_oRas.Entry("putPrivate");
   m_hPrivate.put(sVar, String.valueOf(iValue));
   m_oRas.ExitVoid("putPrivate");
}
/**
 * Puts a public value into a hash table in memory.
 */
public void putPublic(String sVar, String sValue)
{
   m_oRas.Entry("putPublic");
   // An existing pair is updated in place so a kbxPublicPreference keeps its choices. A new name
   // gets a plain kbxNameValuePair, which getAll will not list.
   kbxSimpleNameValuePair vp = (kbxSimpleNameValuePair)m_hPublic.get(sVar);
   if (vp == null)
      m_hPublic.put(sVar, new kbxNameValuePair(sVar, sValue));
   else
      vp.setValue(sValue);
   m_oRas.ExitVoid("putPublic");
}
/**
 * Returns true if a public name/string pair exists
 * inside the preferences file which has this name.
 * @return True if the public name/string pair exists, false otherwise.
 */
public boolean isPublicExists(String s)
{
   m_oRas.Entry("isPublicExists");
   boolean b = m_hPublic.containsKey(s);
   return m_oRas.ExitBoolean("isPublicExists", b);
}
/**
 * Returns a public name/string pair.
 * @return The kbxPublicPreference object associated with the name.
 */
public kbxPublicPreference getPublicPreference(String s)
{
   m_oRas.Entry("getPublicBoolean");
   // Returns null for an unknown name. A name mapped to a plain kbxNameValuePair, such as a font,
   // makes this cast throw ClassCastException.
   kbxPublicPreference o = (kbxPublicPreference)m_hPublic.get(s);
   return (kbxPublicPreference)m_oRas.ExitObject("getPublicBoolean", o);
}
/**
 * Returns a private name/integer pair.
 * @return The integer represented by the string associated with the name.
 */
public int getPrivateInt(String s)
{
   m_oRas.Entry("getPrivateInt");
   // A missing name leaves "" here. Both "" and non-numeric text make parseInt throw, so the
   // result is 0.
   int i = 0;
   String sValue = "";
   if (m_hPrivate.containsKey(s))
       sValue = (String)m_hPrivate.get(s);
   try
   {
      i = Integer.parseInt(sValue);
   }
   catch (NumberFormatException t)
   {
      i = 0;
   }
   return m_oRas.ExitInt("getPrivateInt", i);
}
/**
 * Returns private name/String pair.
 * @return The String associated with the name.
 */
public String getPrivateString(String s)
{
   m_oRas.Entry("getPrivateString");
   // A missing name returns "" rather than null.
   String sValue = "";
   if (m_hPrivate.containsKey(s))
       sValue = (String)m_hPrivate.get(s);
   return m_oRas.ExitString("getPrivateString", sValue);
}
/**
 * Returns the font information specified by the string name.
 * The name is supposed to be a constant, but no checking is
 * performed to validate this assumption.
 * @return The kbxFont information.
 */
public kbxFont getFontValues(String sFontName)
{
   m_oRas.Entry("getFontValues");
   kbxFont oFont = null;
   // Names match ignoring case. Only these four fonts are cached; any other name builds a new
   // kbxFont on every call.
   if (sFontName.equalsIgnoreCase("Font.TreeView"))
   {
     if (m_oTreeFont == null)
        m_oTreeFont = newFont("Font.TreeView");
     oFont = m_oTreeFont;
   }
   else if (sFontName.equalsIgnoreCase("Font.TableView"))
   {
     if (m_oTableFont == null)
        m_oTableFont = newFont("Font.TableView");
     oFont = m_oTableFont;
   }
   else if (sFontName.equalsIgnoreCase("Font.Default"))
   {
     if (m_oDefaultFont == null)
        m_oDefaultFont = newFont("Font.Default");
     oFont = m_oDefaultFont;
   }
   else if (sFontName.equalsIgnoreCase("Font.Dialogs"))
   {
     if (m_oDialogFont == null)
        m_oDialogFont = newFont("Font.Dialogs");
     oFont = m_oDialogFont;
   }
   else
   {
      oFont = newFont(sFontName);
      // This is here to catch obvious Memory Leaks
      m_oRas.PrintString("Excessive Memory Utilitization, possible Memory Leak");
   }
   return (kbxFont)m_oRas.ExitObject("getFontValues", oFont);
}
/**
 * Returns the toolbar state as an integer so it can be sent to
 * the Toolbar display class.
 * @return The integer mask which indicates the toolbar preference
 * for kbxToggleToolbarAction and the kbxToolbarDisplay.
 */
public int getToolbarMask()
{
   int i = 0;
   // This should be a soft Cast
   kbxToolbarPreference tp = (kbxToolbarPreference)getPublicPreference("Display.Toolbar");
   return tp.getMask();
}
/**
 * If any of the preferences are not currently set,
 * set them to a default.
 */
private void setDefaultPreferences()
{
   m_oRas.Entry("setDefaultPreferences");
   
   // The height comes from the width at 4:3, not from the screen height. For a 1280x1024 screen
   // this gives 1024x768 at 128,128. The Y position is negative when the screen height is below
   // 0.6 times its width.
   int iScreenWidth = (int)(m_oScreen.width * 0.8);
   int iScreenHeight = (int)(iScreenWidth * 0.75);
   int iGlassX = (m_oScreen.width - iScreenWidth) / 2;
   int iGlassY = (m_oScreen.height - iScreenHeight) / 2;
   if (!m_hPrivate.containsKey(DISPLAY_WINDOWHEIGHT))
      m_hPrivate.put(DISPLAY_WINDOWHEIGHT, String.valueOf(iScreenHeight));
   if (!m_hPrivate.containsKey(DISPLAY_WINDOWWIDTH))
      m_hPrivate.put(DISPLAY_WINDOWWIDTH, String.valueOf(iScreenWidth));
   if (!m_hPrivate.containsKey(DISPLAY_WINDOWX))
      m_hPrivate.put(DISPLAY_WINDOWX, String.valueOf(iGlassX));
   if (!m_hPrivate.containsKey(DISPLAY_WINDOWY))
      m_hPrivate.put(DISPLAY_WINDOWY, String.valueOf(iGlassY));
   if (!m_hPrivate.containsKey(DISPLAY_SPLITTER))
      m_hPrivate.put(DISPLAY_SPLITTER, "200");
   if (!m_hPrivate.containsKey(DISPLAY_FIRST_TAB))
      m_hPrivate.put(DISPLAY_FIRST_TAB, "0");

   // The error log is 20 px shorter than the main window, the same width, and 25 px further right
   // and down. With 1280x1024 that is 1024x748 at 153,153.
   iScreenHeight -= 20;
   if (!m_hPrivate.containsKey(ERRORLOG_WINDOWHEIGHT))
      m_hPrivate.put(ERRORLOG_WINDOWHEIGHT, String.valueOf(iScreenHeight));
   if (!m_hPrivate.containsKey(ERRORLOG_WINDOWWIDTH))
      m_hPrivate.put(ERRORLOG_WINDOWWIDTH, String.valueOf(iScreenWidth));
   iGlassX += 25; // Offset glass
   iGlassY += 25;
   if (!m_hPrivate.containsKey(ERRORLOG_WINDOWX))
      m_hPrivate.put(ERRORLOG_WINDOWX, String.valueOf(iGlassX));
   if (!m_hPrivate.containsKey(ERRORLOG_WINDOWY))
      m_hPrivate.put(ERRORLOG_WINDOWY, String.valueOf(iGlassY));

   // The font string is family/style/size. Font.PLAIN is 0, giving "SansSerif/0/12".
   String sFont = "SansSerif/" + Integer.toString(Font.PLAIN) + "/" +
                  "12";
   // Fonts are stored as plain kbxNameValuePair entries, so getAll leaves them out.
   if (!m_hPublic.containsKey(FONT_TREEVIEW))
      m_hPublic.put(FONT_TREEVIEW, new kbxNameValuePair(FONT_TREEVIEW, sFont));
   if (!m_hPublic.containsKey(FONT_TABLEVIEW))
      m_hPublic.put(FONT_TABLEVIEW, new kbxNameValuePair(FONT_TABLEVIEW, sFont));
   if (!m_hPublic.containsKey(FONT_DEFAULT))
      m_hPublic.put(FONT_DEFAULT, new kbxNameValuePair(FONT_DEFAULT, sFont));
   if (!m_hPublic.containsKey(FONT_DIALOGS))
      m_hPublic.put(FONT_DIALOGS, new kbxNameValuePair(FONT_DIALOGS, sFont));
   m_oRas.ExitVoid("setDefaultPreferences");
}
/**
 * Sorts in place by getName using String.compareTo, which is case-sensitive. The element at iRight
 * is the pivot.
 */
private void quickSort(Vector v, int iLeft, int iRight)
{
   if (iRight > iLeft)
   {
      String sRight = ((kbxSimpleNameValuePair)v.elementAt(iRight)).getName();
      int i, j;
      i = iLeft - 1;
      j = iRight;
      while (true)
      {
        while (((kbxSimpleNameValuePair)v.elementAt(++i)).getName().compareTo(sRight) < 0);
        // The scan stops at index 0 or at an element not greater than the pivot.
        while (j > 0)
        {
           if (((kbxSimpleNameValuePair)v.elementAt(--j)).getName().compareTo(sRight) <= 0)
              break;
        }
        // The scan at line 425 always halts by the pivot itself, since it compares equal to
        // itself, so i never passes iRight.
        if (i >= j)
           break;
        swap(v, i, j);
      }
      // Moves the pivot to its final slot i; the two sides are then sorted without it.
      swap(v, i, iRight);
      quickSort(v, iLeft, i-1);
      quickSort(v, i+1, iRight);
   }
}
private void swap(Vector v, int iLeft, int iRight)
{
   Object x = v.elementAt(iLeft);
   v.setElementAt(v.elementAt(iRight), iLeft);
   v.setElementAt(x, iRight);
}
/**
 * An unknown name gets a kbxFont built by the no-argument constructor.
 */
private kbxFont newFont(String name)
{
   kbxFont oFont;
   if (m_hPublic.containsKey(name))
   {
      kbxSimpleNameValuePair oNvp = (kbxSimpleNameValuePair)m_hPublic.get(name);
      oFont = new kbxFont(oNvp.getValue());
   }
   else
      oFont = new kbxFont();
   return oFont;
}

}
