/*
 * Collects form validation problems into two text blocks, one for missing required fields and one
 * for invalid values, and shows them together in one error dialog. A caller makes an instance,
 * reports each problem with addRequired, formatRequired or addInvalid, then checks inError and
 * calls displayValidationErrors. Each block gets a localized heading with its first entry. Later
 * entries are inserted right after that heading, so the newest appears first.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;

public class kbxValidationErrors implements kbxRomConstantPool {

    /**
     * Both buffers start empty, and that emptiness is what the add methods test to decide when to
     * write the heading.
     */
    public kbxValidationErrors() {
        m_oRas.Entry("kbxValidationErrors");

        m_strRequired = new StringBuffer();
        m_strInvalid = new StringBuffer();
        m_iInvalidPrefix = 0;
        m_iRequiredPrefix = 0;

        m_oRas.ExitVoid("kbxValidationErrors");
    }


///////////////////////////////////////////////////////////////////////////////
/**
 *   addRequired ...
 * @param strProperty
 */
///////////////////////////////////////////////////////////////////////////////
public void addRequired(String strProperty) {
    m_oRas.Entry("addRequired");

    if (m_strRequired.toString().equals("")) {
        m_strRequired.append(kbxResources.getString("ROM.ERR000004"));
        // Records where the heading ends, so that every later entry can be inserted directly after
        // it.
        m_iRequiredPrefix = m_strRequired.length();
    }

    // Keep only the text after the first line break, if present
    int ix = strProperty.indexOf("\n");
    if (ix > -1) {
        strProperty = strProperty.substring(ix + 1);
    }

    // Inserting at the prefix rather than appending reverses the order: adding A and then B gives
    // heading, newline B, newline A.
    m_strRequired.insert(m_iRequiredPrefix,
            "\n" + kbxResources.getString("ROM.ERR000007",strProperty));

    m_bInError = true;

    m_oRas.ExitVoid("addRequired");
}


///////////////////////////////////////////////////////////////////////////////
/**
 *   addRequired ...
 * @param strLineProperty
 * @param bListRequiresExactlyOneSelection
 */
///////////////////////////////////////////////////////////////////////////////
public void addRequired(String strLineProperty,
                        boolean bListRequiresExactlyOneSelection) {
    m_oRas.Entry("addRequired");

    if (m_strRequired.toString().equals("")) {
        m_strRequired.append(kbxResources.getString("ROM.ERR000004"));
        m_iRequiredPrefix = m_strRequired.length();
    }

    // Keep only the text after the first line break, if present
    int ix = strLineProperty.indexOf("\n");
    if (ix > -1) {
        strLineProperty = strLineProperty.substring(ix + 1);
    }

    // True selects the ROM.ERR00000U text instead of ROM.ERR000007. The line-break stripping and
    // the insert position are the same as in the one-argument form.
    if (bListRequiresExactlyOneSelection) {
      m_strRequired.insert(m_iRequiredPrefix,
              "\n" + kbxResources.getString("ROM.ERR00000U",strLineProperty));

    } else {
      m_strRequired.insert(m_iRequiredPrefix,
              "\n" + kbxResources.getString("ROM.ERR000007",strLineProperty));
    }

    m_bInError = true;

    m_oRas.ExitVoid("addRequired");
}


///////////////////////////////////////////////////////////////////////////////
/**
 *   formatRequired ...
 * @param message
 */
///////////////////////////////////////////////////////////////////////////////
public void formatRequired(String message) {

    // The argument is a resource key. Its text goes through addRequired, so anything before its
    // first line break is dropped.
    addRequired(kbxResources.getString(message));
}


///////////////////////////////////////////////////////////////////////////////
/* addInvalid ...
 * @param  message
*/
///////////////////////////////////////////////////////////////////////////////
public void addInvalid(String message) {

    m_oRas.Entry("addInvalid");

    if (m_strInvalid.toString().equals("")) {
        m_strInvalid.append(kbxResources.getString("ROM.ERR000005"));
        m_iInvalidPrefix = m_strInvalid.length();
        // The first message follows the heading with no separator. Each later one is inserted in
        // front of it with a trailing line break, so adding A and then B gives heading, B,
        // newline, A.
        m_strInvalid.append(message);        
    } else {
   
        m_strInvalid.insert(m_iInvalidPrefix, message + "\n" );

    }

    // Only the add methods set this flag and nothing shown clears it, so an instance stays in
    // error once any problem has been added.
    m_bInError = true;

    m_oRas.ExitVoid("addInvalid");
}


///////////////////////////////////////////////////////////////////////////////
/* inError ...
*/
///////////////////////////////////////////////////////////////////////////////
public boolean inError() {
    return m_oRas.InOutBoolean("inError", m_bInError);
}


public void displayValidationErrors() {

    m_oRas.Entry("displayValidationErrors");

    if (m_bInError) {
        StringBuffer strError = new StringBuffer(100);

        // The required block comes first, then a blank line, then the invalid block, and an empty
        // block is skipped. kbxUtility.showError both shows the dialog and writes it to the trace.
        if (!m_strRequired.toString().equals("")) {
            strError.append(m_strRequired);
            strError.append("\n\n");
        }

        if (!m_strInvalid.toString().equals("")) {
            strError.append(m_strInvalid);
        }

        kbxUtility.showError(kbxResources.getString("ROM.ERR000006"),
                             strError.toString());
    }
    m_oRas.ExitVoid("displayValidationErrors");
}


    //////////////////////////////////////////////////////////////////////////
    // Data
    //////////////////////////////////////////////////////////////////////////
    private static kbxRasTrace         m_oRas = new kbxRasTrace("kbxValidationErrors");
    private StringBuffer m_strRequired = null;
    private StringBuffer m_strInvalid = null;
    private boolean m_bInError = false;
    private int m_iInvalidPrefix;
    private int m_iRequiredPrefix;
}
