/*
 * Plug-in contract supplying index entries, a title, a help directory, per-locale resource bundle
 * names, and help links.
 */
package com.rallanix.roma.kbxrom.PlugIn;

import java.util.Vector;

public interface kbxPlugInIndex
{
    public String[] getPlugInIndex();

    public String getResourceBundleName(String a_strLocale);

    public String getHelpDirectory();

    public String getTitle();

    public void helpFileLinksInsert( Vector a_vHelpLinks );
}
