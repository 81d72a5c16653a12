package com.rallanix.roma.kbxrom.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 *
 * A wrapper for properties defined in INI files
 *
 */
public class kbxIniFile
{
//------------------------------------------------------------------------------
//                                C O N S T A N T S                            //

  private static final String    m_strHeader = "Directory Administrator, INI File: ";

//------------------------------------------------------------------------------
//                               V A R I A B L E S                             //

  /**
   * File at object has been loaded
   */
  private File           m_oFileName = null;

  /**
   * Properties object will store name/value pairs
   */
  protected Properties   m_Properties;

  private static kbxRasTrace  m_oRas = new kbxRasTrace("kbxIniFile");

//------------------------------------------------------------------------------
//                               M E T H O D S                                 //

  /**
   * Constructor that creates name/value pairs based on a vector of
   * attributes loaded from an INI file
   * @param filename  INI file to be loaded
   * @param ignoreNotFound   Ignores file not found exception if true
   */
  public kbxIniFile(String filename, boolean ignoreNotFound)
              throws kbxRomException
  {
    // The File is kept so save writes back to the same path.
    m_oFileName = new File(filename);
    m_Properties = new Properties();
    FileInputStream fis = null;

    try
    {
      fis = new FileInputStream(m_oFileName);
      if (fis == null)
      {
        String strmessage = new String(kbxResources.getString("kbxErrMsg130") + m_oFileName.toString());
        kbxRomException.rasThrow(m_oRas,"loadFromFile", strmessage);
      }

      m_Properties.load(fis);
      fis.close();
    }
    catch (FileNotFoundException e)
    {
      // With ignoreNotFound true, a missing file leaves the properties empty and save can later
      // create it. This catch must stay before the IOException one, its superclass, or the code
      // will not compile.
      if (!ignoreNotFound)
      {
        String strmessage = new String(kbxResources.getString("kbxErrMsg130") + m_oFileName.toString() + "\n" + e.getMessage());
        kbxRomException.rasThrow(m_oRas,"kbxIniFile", strmessage);
      }
    }
    catch (IOException ioe)
    {
      String strmessage = new String(kbxResources.getString("kbxErrMsg130") + m_oFileName.toString() + ":" + ioe.getMessage());
      kbxRomException.rasThrow(m_oRas,"kbxIniFile", strmessage);
    }
    finally
    {
      if (fis != null)
      {
        try { fis.close(); } catch (IOException closeEx) { }
      }
    }
  }/* Constructor kbxIniFile */

  /**
   * Writes the attributes contained in a kbxIniFile to disk.
   */
  public void save()
            throws kbxRomException
  {
    m_oRas.Entry("save");

    FileOutputStream fos = null;

    try
    {
      // Opening the stream truncates any existing file before store writes the properties.
      fos = new FileOutputStream(m_oFileName);
      if (fos == null)
      {
        String strmessage = new String(kbxResources.getString("kbxErrMsg135") + m_oFileName.toString());
        kbxRomException.rasThrow(m_oRas,"saveToFile", strmessage);
      }

      // The header becomes a '#' comment line at the top of the file, followed by a date comment.
      m_Properties.store(fos, m_strHeader + m_oFileName.toString());
      fos.close();

    }
    catch (Exception e)
    {
      // Any failure while opening, writing or closing is reported as a kbxRomException carrying
      // the file path.
      String strmessage = new String(kbxResources.getString("kbxErrMsg135") + m_oFileName.toString() + ":" + e.getMessage());
      kbxRomException.rasThrow(m_oRas,"saveToFile", strmessage);
    }
    finally
    {
      if (fos != null)
      {
        try { fos.close(); } catch (IOException closeEx) { }
      }
    }
    m_oRas.ExitVoid("save");

  }/* method kbxIniFile.save() */

  /**
   * Put a name/value pair into this kbxIniFile
   * @param _strKey
   * @param _strValue
   *
   */
  public void put(String _strKey, String _strValue)
  {
    if(m_oRas.isOn())
    {
      m_oRas.Entry("put");
      m_oRas.PrintString("_strKey = "+_strKey);
      m_oRas.PrintString("_strValue = "+_strValue);
    }

    // Only String keys and values go in through this method, which the casts in getAll rely on.
    m_Properties.put(_strKey, _strValue);
    m_oRas.ExitVoid("put");

  }/* method kbxIniFile.put() */

  /**
   *
   * Get all name/attibutes of the file as an Enumeration of kbxNameValuePairs
   */
  public Enumeration getAll()
  {
    m_oRas.Entry("getAll");
    Vector vTrivialPropertyPairs = new Vector(m_Properties.size());
    String _strName  = null;
    String _strValue = null;
    kbxSimpleNameValuePair pair;

    // Order follows the Properties hash table, not the order of lines in the file.
    Enumeration e = m_Properties.keys();
    while(e.hasMoreElements())
    {
      _strName = (String)e.nextElement();
      _strValue = (String)m_Properties.get(_strName);

      // Pairs are built with state 0.
      pair = new kbxNameValuePair(_strName, _strValue);
      vTrivialPropertyPairs.addElement(pair);
    }

    return (Enumeration)m_oRas.ExitObject("getAll", vTrivialPropertyPairs.elements());

  }/* method kbxIniFile.getAll() */


}/* public class kbxIniFile */
