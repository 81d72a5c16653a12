package com.rallanix.roma.kbxrom.Util;

import java.awt.Font;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * kbxFont
 * 
 * Encapsulates a font.  It can be built from and written to a string
 * of the following form:  name/style/size
 *  
 */

public class kbxFont
{

//------------------------------------------------------------------------------
//                               V A R I A B L E S                             //

  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFont");
  private String  m_strFontName = "SansSerif";
  private int     m_iFontStyle  = Font.PLAIN;
  /**
   * These defaults remain when the String constructor finds too few tokens.
   */
  private int     m_iFontSize   = 12;


//------------------------------------------------------------------------------
//                               M E T H O D S                                 //

  /**
   * Default constructor
   *
   */
  public kbxFont()
  {  
    m_oRas.InOutConstructor(this);
  }

  /**
   * Creates an font object from a style string read in from
   * the preferences object.  The style string has the following
   * format:  Name/Style/Size.
   * 
   *
   */
  public kbxFont(String fontStyle)
  { 
    m_oRas.EntryConstructor(this, "String");
    StringTokenizer token = new StringTokenizer(fontStyle, "/");
    try
    {
      // Each pass reads a full name/style/size triple, so with more than three tokens the last
      // triple read wins.
      for(; token.hasMoreTokens();)
      {
        m_strFontName = new String(token.nextToken());
        // A non-numeric style or size throws NumberFormatException out of the constructor; only a
        // missing token is caught below.
        m_iFontStyle  = Integer.valueOf(token.nextToken()).intValue();
        m_iFontSize   = Integer.valueOf(token.nextToken()).intValue();
      }
    }
    catch(NoSuchElementException e)
    {
      // Fields read before the missing token keep their new values: "Dialog/1" gives Dialog, style
      // 1, size 12.
      m_oRas.PrintExceptionString("Excption caught during Font processing, parsing: "+fontStyle+".  " +
                                  "Exception message: "+e.toString());
    }
    m_oRas.ExitConstructor("String");
  }

  /**
   * @param fontName    SansSerif, Dialog, etc.
   * @param fontStyle   Font.BOLD, Font.ITALIC, etc.
   * @param fontSize    point size
   *
   */
  public kbxFont(String fontName, int fontStyle, int fontSize)
  {
    m_oRas.EntryConstructor(this, "String,int,int");
    m_strFontName = fontName;
    m_iFontStyle  = fontStyle;
    m_iFontSize   = fontSize;
    m_oRas.ExitConstructor("String,int,int");
  }

  
  /**
   * @return the font name
   */
  public String getFontName()
  {
    return m_oRas.InOutString("getFontName", m_strFontName);
  }
  
  /**
   * @param aNewFontName
   * 
   */
  public void setFontName(String aNewFontName)
  {
    m_oRas.Entry("setFontName");
    m_strFontName = aNewFontName;
    m_oRas.ExitVoid("setFontName");
  }

  /**
   * @return the font style
   */
  public int getFontStyle()
  {
    return m_oRas.InOutInt("getFontStyle", m_iFontStyle);
  }
  
  /**
   * @param aNewFontStyle
   * 
   */
  public void setFontStyle(int aNewFontStyle)
  {
    m_oRas.Entry("setFontStyle");
    m_iFontStyle = aNewFontStyle;
    m_oRas.ExitVoid("setFontStyle");
  }  
  
  /**
   * @return the font size
   */
  public int getFontSize()
  {
    return m_oRas.InOutInt("getFontSize", m_iFontSize);
  }
  
  /**
   * @param aNewFontSize
   * 
   */
  public void setFontSize(int aNewFontSize)
  {
    m_oRas.Entry("setFontSize");
    m_iFontSize = aNewFontSize;
    m_oRas.ExitVoid("setFontSize");
  }  
  
  /**
   * @return a new Font built from the name, style and size
   * 
   */
  public Font getFont()
  {
    m_oRas.Entry("getFont");
    Font rc = new Font(m_strFontName, m_iFontStyle, m_iFontSize);
    return (Font)m_oRas.ExitObject("getFont", rc);
  }
  
  
  /**
   * @return the font as name/style/size
   */
  public String toString()
  {
    m_oRas.Entry("toString");
    // Written in the form the String constructor parses, e.g. "Serif/1/14"; a name containing '/'
    // would not read back the same.
    String rc =   m_strFontName +
                  "/" +
                  Integer.toString(m_iFontStyle) +
                  "/" +
                  Integer.toString(m_iFontSize);
    return m_oRas.ExitString("toString", rc);
  }
}
