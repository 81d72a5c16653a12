package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter of the Open Directory dialog: shows directories and the files with one
 * extension, e.g. new kbxLdifFileFilter("ldf", "LDIF Files").
 */
public class kbxLdifFileFilter extends FileFilter {
    private String m_strExtension;
    private String m_strDescription;

    public kbxLdifFileFilter(String strExtension, String strDescription) {
        m_strExtension = "." + strExtension.toLowerCase();
        m_strDescription = strDescription + " (*" + m_strExtension + ")";
        m_oRas.InOutVoid("kbxLdifFileFilter");
    }

    // Directories stay visible so the user can navigate; the extension matches in any case
    public boolean accept(File oFile) {
        m_oRas.Entry("accept");
        boolean bAccept = oFile != null
            && (oFile.isDirectory() || oFile.getName().toLowerCase().endsWith(m_strExtension));
        return m_oRas.ExitBoolean("accept", bAccept);
    }

    public String getDescription() {
        return m_oRas.InOutString("getDescription", m_strDescription);
    }

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxLdifFileFilter");
}
