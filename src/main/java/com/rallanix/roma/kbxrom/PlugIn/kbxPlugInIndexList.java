/*
 * Walks plug-in manifests through paired hasMore and next calls, and creates objects from class
 * names, reporting failure as kbxRomException.
 */
package com.rallanix.roma.kbxrom.PlugIn;

import com.rallanix.roma.kbxrom.Util.kbxRomException;

public interface kbxPlugInIndexList
{
    public boolean hasMorePlugInIndexes();
    public kbxPlugInManifest nextPlugInIndex();
    public Object newInstance(String a_strClassName) throws kbxRomException;
}
