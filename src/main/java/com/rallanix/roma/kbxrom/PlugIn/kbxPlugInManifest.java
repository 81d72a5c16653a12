package com.rallanix.roma.kbxrom.PlugIn;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * kbxPlugInManifest is a vehicle for reviewing much of the data contained in the
 * kbxbplug.ini file.
 *
 * In particular one needs to be able to view the following information from the ini
 * file when deciding to load and instantiate a plug-in.
 *
 * - plug-in index name and version number of ResView for which the index was built
 *
 * - sequence number for loading - this is a prelimitary numbering scheme under which
 *   the dependencies (if any) of each plug-in are loaded first
 *
 * - dependancies - one could have mulitiple dependencies
 *
 * @see kbxPlugInIndex
 * @see kbxPlugInIniFile
 */

public class kbxPlugInManifest     {

    /**
     * The constructor.
     *
     * @param String strName - the name of the plug-in index
     * @param String strVersion - the version of the RomVersion which built the plugIn
     * @param String strSequenceNumber - sequence number for load order
     * @return A properly initalized kbxPlugInManifest object
     */
    public kbxPlugInManifest(final String strName,
        final String strVersion, final String strSequenceNumber) {
        m_oRasTrace.Entry("kbxPlugInManifest");
        m_strName = strName;
        m_strVersion = strVersion;
        // The sequence number must be a decimal integer string. Anything else makes new Integer
        // throw NumberFormatException; "0" gives 0.
        m_iSequenceNumber = new Integer(strSequenceNumber).intValue();
        // A null vector means no dependencies; getDependencies returns an empty array for it.
        m_vDependencies = null;
        m_oRasTrace.ExitVoid("kbxPlugInManifest");
    }

    /**
     * Constructor - if the dependencies are null then there are no dependencies
     *
     * @param String strName - the name of the plug-in index
     * @param String strVersion - the version of the RomVersion which built the plugIn
     * @param String strSequenceNumber - sequence number for load order
     * @param String strDependencies - dependencies which need to be loaded first
     * @return A properly initalized kbxPlugInManifest object
     */
    public kbxPlugInManifest(final String strName,
        final String strVersion, final String strSequenceNumber,
        final String strDependencies) {
        m_oRasTrace.Entry("kbxPlugInManifest");
        m_strName = strName;
        m_strVersion = strVersion;
        m_iSequenceNumber = new Integer(strSequenceNumber).intValue();
        if (strDependencies != null) {
            m_vDependencies = new Vector(3);
            // Dependencies are comma separated. An empty string gives an empty vector, which
            // hasDependencies treats the same as null.
            StringTokenizer stParser = new StringTokenizer(strDependencies,",");
            while (stParser.hasMoreElements()) {
                m_vDependencies.addElement(stParser.nextElement());
            }
        } else {
            m_vDependencies = null;
        }
        m_oRasTrace.ExitVoid("kbxPlugInManifest");
    }

    /**
     * getPlugInIndexName
     *
     * @param None
     * @return the String of the PlugInIndex name
     */
    public String getPlugInIndexName()    {
        return m_strName;
    }

    /**
     * getRomVersion
     *
     * @param None
     * @return the String for the RomVersion
     */
    public String getRomVersion( )  {
        return m_strVersion;
    }

    /**
     * get Sequence Number
     *
     * @param None
     * @return The int value of the sequence number
     */
    public int getSequenceNumber( ) {
        return m_iSequenceNumber;
    }

    /**
     * hasDependencies
     *
     * @param None
     * @return boolean reflects whether the class is dependent on something else
     */
    public boolean hasDependencies()    {
        // Null and empty dependency lists both count as none.
        return ((m_vDependencies != null) &&
                (m_vDependencies.size() > 0));
    }

    /**
     * getDependencies
     *
     * @param None
     * @return String[] where each element contains the base name of a class to
     *   load first.
     */
    public String[] getDependencies( )  {
        String[] strDependencies;
        if (m_vDependencies != null)    {
            // Callers get a new array, so changing it does not alter this manifest.
            strDependencies = new String[m_vDependencies.size()];
            m_vDependencies.copyInto(strDependencies);
        } else {
            strDependencies = new String[0];
        }
        return strDependencies;
    }

    /**
     * supportedVersion - these are the ResView versions that may be active at the time
     *
     * @param None
     * @return boolean state that indicates that the plugin description version
     *                 is supported
     */
    public boolean supportedVersion()   {
        // Versions are "major.minor", and supported means at least 310.12. "311.0" and "310.12"
        // pass, while "310.11", "300.7" and "310" with no dot fail. A non-numeric major throws
        // NumberFormatException.
        boolean bIsSupportedVersion = false;
        int iDotIndex = m_strVersion.indexOf('.');
        if (iDotIndex > -1)  {
            int iVMajor = Integer.parseInt(m_strVersion.substring(0,iDotIndex));
            if (iVMajor >= 310) {
                bIsSupportedVersion = true;
                if (iVMajor == 310)    {
                    // The minor part is checked only when the major is exactly 310. It is
                    // everything after the first dot, so "310.12.1" throws NumberFormatException.
                    int iVMinor = Integer.parseInt(m_strVersion.substring(iDotIndex+1));
                    bIsSupportedVersion = (iVMinor >= 12);
                }
            }
        }
        return bIsSupportedVersion;
    }

    private String m_strName;
    private String m_strVersion;
    private int m_iSequenceNumber;
    private Vector m_vDependencies;     // optional dependencies

    private static kbxRasTrace m_oRasTrace = new kbxRasTrace("kbxPlugInManifest");
}
