package com.rallanix.roma.kbxrom.PlugIn;

import com.rallanix.roma.kbxrom.Util.kbxIniFile;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.lang.reflect.Constructor;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * kbxROM - PlugIn - kbxPlugInIniFile.java
 *
 * kbxPlugInIniFile is an encapsulation of the kbxbplug.ini file.
 *
 */
public class kbxPlugInIniFile extends kbxIniFile
                              implements kbxPlugInIndexList   {
    /**
     * kbxPlugInIniFile - constructor
     *
     * The constructor uses the superclass to parse the ini file then builds
     * Vector representation of the plug-in indexes.
     *
     * @param None
     * @exception kbxRomException
     * @see <A HREF="kbxIniFile.html">kbxIniFile</A>
     */

    public kbxPlugInIniFile( )
        throws kbxRomException    {
        // The file name is always the fixed constant kbxbplug.ini; this class takes no path or
        // name from callers.
        super(strFileName, false);
        m_oRas.Entry("kbxPlugInIniFile");
        String strIndexes;
        StringTokenizer stParser;
        m_vPlugInIndexes = new Vector(5,2);
        strIndexes = m_Properties.getProperty("PlugInIndexes");
        // Indexes are split on commas only. Spaces around a name stay part of it, and adjacent
        // commas give no empty entry, so "a,b,,c" yields three names.
        stParser = new StringTokenizer(strIndexes,",");
        while (stParser.hasMoreTokens())    {
            m_vPlugInIndexes.addElement(stParser.nextToken());
        }
        m_iIndex = 0;
        // The size is captured once here; the cursor methods rely on it and never re-read the
        // property.
        m_iSize = m_vPlugInIndexes.size();
        m_oRas.ExitVoid("kbxPlugInIniFile");
    }

    public void resetPlugInIndexes( )   {
        m_oRas.Entry("resetPlugInIndexes");
        // This rewinds the cursor so the same list can be walked again.
        m_iIndex = 0;
        m_oRas.ExitVoid("resetPlugInIndexes");
    }

    public boolean hasMorePlugInIndexes( )    {
        m_oRas.Entry("hasMorePlugInIndexes");
        boolean bHasMoreIndexes = (m_iIndex < m_iSize);
        return m_oRas.ExitBoolean("hasMorePlugInIndexes",bHasMoreIndexes);
    }

    public kbxPlugInManifest nextPlugInIndex( )    {
        m_oRas.Entry("nextPlugInIndex");
        // The post-increment advances the cursor. Calling past the end without checking
        // hasMorePlugInIndexes throws ArrayIndexOutOfBoundsException from elementAt.
        String strIndexBaseName = (String) m_vPlugInIndexes.elementAt(m_iIndex++);
        // Every manifest built here gets the fixed version "310.12", sequence 0 and no
        // dependencies.
        kbxPlugInManifest pimNextPlugInIndex =
                new kbxPlugInManifest(strIndexBaseName,strRomVersion,"0");
        return (kbxPlugInManifest) m_oRas.ExitObject("nextPlugInIndex", pimNextPlugInIndex);
    }

    /**
     * newInstance - creates an instance of the named class using its
     * no-argument constructor.
     *
     * @param String, the name of the class to instantiate
     * @exception kbxRomException if the instantiation fails
     * @return Object the newly created instance
     */
    public Object newInstance(final String strClassName)
        throws kbxRomException   {
        m_oRas.Entry("newInstance");
        String strParm1 = "";
        String strExceptionMsg;
        try {
            Class[] cParmTypes = new Class[0];
            // The class must have a public no-argument constructor. Otherwise getConstructor
            // throws NoSuchMethodException, which is reported with kbxErrMsg255.
            Class cNewClass = Class.forName(strClassName);
            Constructor cConst = cNewClass.getConstructor(cParmTypes);
            Object[] oParms = new Object[0];
            Object o = cConst.newInstance(oParms);
            return m_oRas.ExitObject("newInstance", o);
        } catch (NoClassDefFoundError ncdfe )   {
            strExceptionMsg = kbxResources.getString("kbxErrMsg230") +
                strClassName + kbxResources.getString("kbxErrMsg256") +
                ncdfe.getMessage();
        } catch (Exception e)   {
            strExceptionMsg = kbxResources.getString("kbxErrMsg230") +
                strClassName + kbxResources.getString("kbxErrMsg255") +
                e.getMessage();
        }
        // Both failure paths reach here, and the exception passes through the trace exit before it
        // is thrown.
        kbxRomException e = new kbxRomException(strExceptionMsg);
        throw (kbxRomException) m_oRas.ExitObject("newInstance",e);
    }    // done newInstance

    private Vector m_vPlugInIndexes;
    private int m_iIndex;
    private int m_iSize;
    private static final String strFileName = "kbxbplug.ini";
    private static final String strRomVersion = "310.12";
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxPlugInIniFile");
}
