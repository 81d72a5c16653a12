/*
 * Filters a Swing file chooser to show directories and files whose names end in .dtd in any letter
 * case, and supplies the chooser's description text; the constructor and both methods report entry
 * and exit through one shared static trace object.
 */
package com.rallanix.roma.kbxplugin.Mdr.Tab;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class kbxMdrEntityFileFilter extends FileFilter {
    public kbxMdrEntityFileFilter() {
        m_oRas.InOutVoid("kbxMdrEntityFileFilter");
    }

    // Directories stay visible so the user can navigate; files must end in .dtd
    public boolean accept(File oFile) {
        m_oRas.Entry("accept");
        // A null file falls through every check and is rejected.
        boolean fDtdFile = false;
        if (oFile != null) {
            if (oFile.isDirectory()) {
                fDtdFile = true;
            } else {
                String strFileName = oFile.getName();
                if (strFileName != null) {
                    // Lowercasing lets names such as SCHEMA.DTD match too.
                    strFileName = oFile.getName().toLowerCase();
                    if (strFileName != null && strFileName.endsWith(".dtd")) {
                        fDtdFile = true;
                    }
                }
            }
        }
        return m_oRas.ExitBoolean("accept", fDtdFile);
    }

    public String getDescription() {
        return m_oRas.InOutString("getDescription", "DTD Files (*.dtd)");
    }

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrEntityFileFilter");
}
