/*
 * Looks up localized resources in a shared list of resource bundles that is loaded lazily.
 * getBundles loads the default bundle only while the list is empty. getObject searches the bundles
 * in list order, and the string, accelerator and image helpers all build on it, mapping a missing
 * key to a placeholder instead of null. Bundles added through the public addBundle before the
 * first lookup leave the list non-empty, so the default bundle is then never loaded.
 */
package com.rallanix.roma.kbxrom.Util;

import java.awt.Image;
import java.awt.Toolkit;
import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Convenience class for getting localized objects from the resource
 * bundle.
 *
 */
public class kbxResources
{
   /**
    * The default bundle name is base.locale.bundle, that is
    * "com.rallanix.roma.kbxrom.Util.en_us.kbxRomResourceBundle".
    */
   private static String m_sBaseName = "com.rallanix.roma.kbxrom.Util";
   private static String m_sLocale = "en_us";
   private static String m_sBundleName = "kbxRomResourceBundle";
   /**
    * List order is search order: the first bundle that holds a key decides its value.
    */
   private static Vector m_voBundle = new Vector(5,2);

   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxResources");

public static Object getObject(String sKey)
{
   Object o = null;
   Vector v = getBundles();
   int iSize = v.size();
   // A MissingResourceException only moves the search on to the next bundle, so the earliest
   // bundle holding the key wins.
   for (int i = 0; i < iSize; i++)
   {
      try
      {
         o = ((ListResourceBundle)v.elementAt(i)).getObject(sKey);
         break;
      }
      catch (MissingResourceException e)
      {
         continue;
      }
   }      
   // o stays null when no bundle holds the key; the helpers below treat null as missing.
   if (o == null)
      m_oRas.PrintString("ERROR: Resource " +
                         sKey + " could not be found");
   return o;
}
public static ImageIcon getImageIcon(String sKey)
{
   // Builds a relative path such as "Images/en_us/Save.gif" for key "Save".
   String s = "Images/" + m_sLocale + "/" + sKey + ".gif";
   return new ImageIcon(s);
}
public static Image getImage(String sKey)
{
   // The raw resource is fetched first, then each bundle in turn is asked to turn it into an
   // Image; the first non-null result is returned.
   Object oImage = getObject(sKey);
   Vector v = getBundles();
   int iSize = v.size();
   for (int i = 0; i < iSize; i++)
   {
      Image image = ((kbxResourceBundle)v.elementAt(i)).getImage(oImage, sKey);
      if (image != null)
         return image;
   }      
   m_oRas.PrintString("ERROR: Using null image in place of resource " + sKey);
   // Falls back to a Toolkit image for an empty file name rather than returning null.
   return Toolkit.getDefaultToolkit().getImage("");
}
public static kbxAcceleratorString getAcceleratorString(String sKey)
{
   kbxAcceleratorString oAccelStr;
   Object o = null;
   o = getObject(sKey);
   if (o instanceof kbxAcceleratorString)
   {
      oAccelStr = (kbxAcceleratorString)o;
   }
   else
   {
      if (o != null)
         m_oRas.PrintString("ERROR: Resource " + sKey +
                            " is not an instance of class kbxAcceleratorString");
      m_oRas.PrintString("ERROR: Using null kbxAcceleratorString in place of resource " + sKey);
      // A one-space placeholder lets menu code still build a label for a missing key.
      oAccelStr = new kbxAcceleratorString(" ");
   }
   return oAccelStr;
}
public static int getAccelerator(String sKey)
{
   // Stays 0 when the key is missing or holds another type.
   int i = 0;
   Object o = null;
   o = getObject(sKey);
   if (o instanceof kbxAcceleratorString)
   {
      kbxAcceleratorString sa = (kbxAcceleratorString)o;
      i = sa.getAccelerator();
   }
   else
   {
      if (o != null)
         m_oRas.PrintString("ERROR: Resource " + sKey +
                            " is not an instance of class kbxAcceleratorString");
      m_oRas.PrintString("ERROR: Using null Accelerator in place of resource " + sKey);
   }
   return i;
}
public static String getString(String sKey)
{
   // An empty result marks a missing key; getString(String, Object[]) checks for it to skip
   // formatting.
   String s = "";
   Object o = getObject(sKey);
   if (o != null)
      s = o.toString();
   return s;
}
public static String getString(String sKey, Object oArg1)
{
   Object[] a = new Object[1];
   // Null arguments become empty text so MessageFormat does not print "null" in their place.
   a[0] = oArg1!=null?oArg1:"";
   return getString(sKey, a);
}
public static String getString(String sKey, Object oArg1, Object oArg2)
{
   Object[] a = new Object[2];
   a[0] = oArg1!=null?oArg1:"";
   a[1] = oArg2!=null?oArg2:"";
   return getString(sKey, a);
}
public static String getString(String sKey, Object oArg1, Object oArg2, Object oArg3)
{
   Object[] a = new Object[3];
   a[0] = oArg1!=null?oArg1:"";
   a[1] = oArg2!=null?oArg2:"";
   a[2] = oArg3!=null?oArg3:"";
   return getString(sKey, a);
}
public static String getString(String sKey, Object oArg1, Object oArg2, Object oArg3, Object oArg4)
{
   Object[] a = new Object[4];
   a[0] = oArg1!=null?oArg1:"";
   a[1] = oArg2!=null?oArg2:"";
   a[2] = oArg3!=null?oArg3:"";
   a[3] = oArg4!=null?oArg4:"";
   return getString(sKey, a);
}
public static String getString(String sKey, Object[] aArgs)
{
   String s = getString(sKey);
   String sMessage = s;
   // For example, the pattern "Saved {0} of {1}" with 3 and 5 gives "Saved 3 of 5"; a bad pattern
   // logs an error and returns the pattern unformatted.
   if (!s.equals(""))
   {
      try
      {
         sMessage = MessageFormat.format(s, aArgs);
      }
      catch (IllegalArgumentException iae)
      {
         m_oRas.PrintString("ERROR: Illegal argument exception for message id: " +
            sKey + " with " + aArgs.length + " arguments.");
      }
   }
   return sMessage;
}
public static String getLocale()
{
   return m_oRas.ExitString("getString(String,Object[])", m_sLocale);
}
public static void addBundle(ResourceBundle bNew)
{
   try
   {
      m_voBundle.addElement(bNew);
   }
   catch (MissingResourceException e)
   {
      m_oRas.PrintString("ERROR: " + e.getMessage());
   }
}
private static void addBundle(String sBaseName, String sBundle)
{
   // With the defaults this gives "com.rallanix.roma.kbxrom.Util.en_us.kbxRomResourceBundle".
   String sFullName = new String(sBaseName + "." + m_sLocale + "." + sBundle);
   try
   {
      ResourceBundle b = ResourceBundle.getBundle(sFullName);
      m_voBundle.addElement(b);
   }
   catch (MissingResourceException e)
   {
      // A failed load leaves the list empty, so the next getBundles call tries the load again.
      m_oRas.PrintString("ERROR: " + sFullName + " could not be loaded");
   }
}
private static Vector getBundles()
{
   Vector v;
   m_oRas.Entry("getBundles");
   // The default bundle is loaded only while no bundle has been added, whether by this load or by
   // the public addBundle.
   if (m_voBundle.size() == 0)
   {
      addBundle(m_sBaseName, m_sBundleName);
   }
   v = (Vector)m_oRas.ExitObject("getBundles", m_voBundle);
   return v;
}
}
