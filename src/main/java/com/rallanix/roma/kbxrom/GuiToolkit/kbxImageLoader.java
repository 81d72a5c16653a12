/*
 * Loads one image from a jar through kbxUtility.getJarImage on the first request and caches it for
 * every later call on the same loader. Both getters share the cache. getImage substitutes a
 * placeholder from the default toolkit when loading fails or throws and returns that placeholder
 * instead of null. getImageAllowNull leaves the cache null on failure, so the next call tries the
 * load again.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;

public class kbxImageLoader {
  // Loads an image from a jar file once and keeps it for later calls.

  public kbxImageLoader(String file) {
    m_oRas.Entry("kbxImageLoader(String)");
    // Forward slashes become the platform separator; the one-argument form uses an empty jar name.
    _file = file.replace('/', File.separatorChar);
    _image = null;
    _jarFileName = "";
    m_oRas.ExitVoid("kbxImageLoader(String)");
  }

  public kbxImageLoader(String sFile, String sJarFileName) {
    m_oRas.Entry("kbxImageLoader(String, String)");
    _file = sFile.replace('/', File.separatorChar);
    _image = null;
    _jarFileName = sJarFileName;
    m_oRas.ExitVoid("kbxImageLoader(String, String)");
  }

  /**
   * strPath matters only on the first load. Once the image is cached, later calls return it
   * whatever path is passed; for example, getImage("a", x) followed by getImage("b", x) returns
   * the image loaded under "a" both times.
   */
  public Image getImage(String strPath, String fnName) {
    m_oRas.Entry("getImage(String, String)");
    if (_image == null) {
      try {
        // This Image is only retrieved once.
        //
        _image = kbxUtility.getJarImage(strPath, _file, getJarName());
        if (_image == null) {
          m_oRas.PrintString("ERROR: Image " + strPath + "/" + _file + " not found; using null image");
          // The placeholder is cached, so a failed load is not retried by either getter.
          _image = Toolkit.getDefaultToolkit().getImage("");
        }
      }
      catch (Exception e) {
        m_oRas.PrintString("ERROR: Exception loading Image " + strPath + "/" + _file + "; using null image");
        _image = Toolkit.getDefaultToolkit().getImage("");
      }
    }

    return (Image) m_oRas.ExitObject("getImage(String, String)", _image);
  }

  /**
   * Returns null when the image is not found, and it treats a thrown exception the same way.
   */
  public Image getImageAllowNull(String strPath, String fnName) {
    m_oRas.Entry("getImageAllowNull(String, String)");
    if (_image == null) {
      try {
        // This Image is only retrieved once.
        //
        _image = kbxUtility.getJarImage(strPath, _file, getJarName());
      }
      catch (Exception e) {
      }
    }

    return (Image) m_oRas.ExitObject("getImageAllowNull(String, String)", _image);
  }

  public String getJarName() {
    return _jarFileName;
  }

  private String _file = null;
  private String _jarFileName = null;
  private Image _image = null;
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxImageLoader");
}
