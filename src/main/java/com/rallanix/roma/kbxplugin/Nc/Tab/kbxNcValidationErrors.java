package com.rallanix.roma.kbxplugin.Nc.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Title:        kbxNcValidationErrors
 * Description: Collects and Displays ValidationErrors to user
 */

public class kbxNcValidationErrors extends kbxValidationErrors {


  public kbxNcValidationErrors() {

    // An empty buffer means its header has not been written yet. The first add of each kind writes
    // it.
    m_strRequired = new StringBuffer();
    m_strInvalid = new StringBuffer();

    m_iInvalidPrefix = 0;
    m_iRequiredPrefix = 0;

  }

  /**
   * Add a required string
   * @param strRequired The required that needs to be added to.
   */
  public void addRequired(String strRequired) {

    m_oRas.Entry("addRequired");
    if (m_strRequired.toString().equals("")) {
       m_strRequired.append(kbxResources.getString("ROM.ERR000004"));
       // Entries are inserted at this offset, just after the header, so the newest entry comes
       // first. Example: header H, addRequired(A) then addRequired(B) gives H, then B's line, then
       // A's line.
       m_iRequiredPrefix = m_strRequired.length();
    }

    // Skip anything up to and including the first newline
    int pos = strRequired.indexOf("\n");
    if (pos > -1) {
       strRequired = strRequired.substring(pos + 1);
    }

    m_strRequired.insert(m_iRequiredPrefix, "\n" +
                         kbxResources.getString("ROM.ERR000007", strRequired));
    m_bInError = true;

    m_oRas.ExitVoid("addRequired");
  }

  public void formatRequired(String key) {
    addRequired(kbxResources.getString(key));
  }

  /**
   * Add a invalid string
   * @param strInvalid The invalid that needs to be added to.
   */
  public void addInvalid(String strInvalid) {

    m_oRas.Entry("addInvalid");
    if (m_strInvalid.toString().equals("")) {
       m_strInvalid.append(kbxResources.getString("ROM.ERR000005"));
       m_iInvalidPrefix = m_strInvalid.length();
       // The first invalid entry follows the header directly. Each later one is inserted before it
       // with a trailing newline. Example: header H, add X then Y gives "HY\nX".
       m_strInvalid.append(strInvalid);
    } else {
       m_strInvalid.insert(m_iInvalidPrefix, strInvalid + "\n");
    }

    m_bInError = true;

    m_oRas.ExitVoid("addInvalid");
  }

  /**
   * Returns whether there is an error or not
   * @return true if there is an error
   */
  public boolean inError() {

    return m_oRas.InOutBoolean("inError", m_bInError);
  }

  /**
   * Display the validation Errors correctly.
   */
  public void displayValidationErrors() {

    m_oRas.Entry("displayValidationErrors");
    // m_bInError is never cleared in this class, so an instance keeps reporting errors once
    // anything was added.
    if (m_bInError) {
       StringBuffer disp = new StringBuffer(100);

       if (!m_strRequired.toString().equals("")) {
          disp.append(m_strRequired);
          disp.append("\n\n");
       }
       if (!m_strInvalid.toString().equals("")) {
          disp.append(m_strInvalid);
       }

       kbxUtility.showError(kbxResources.getString("ROM.ERR000006"), disp.toString());
    }

    m_oRas.ExitVoid("displayValidationErrors");
  }

  //----- Data Members ---------
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxNcValidationErrors");
  private StringBuffer m_strRequired = null;
  private StringBuffer m_strInvalid = null;
  private boolean m_bInError = false;
  private int m_iInvalidPrefix, m_iRequiredPrefix;
}
