/*
 * Finds the jar files under the given directory's rom/kbxconfg folder, reads each jar's manifest,
 * and accepts plug-in jars whose manifest is complete, whose version is supported and whose listed
 * dependency jars are present. Accepted plug-ins end up in two places: their manifests go into a
 * list ordered by sort sequence, and their URLs go into one class loader. The constructor does all
 * of the scanning and builds the loader once at the end. After that, callers walk the ordered
 * manifests with hasMorePlugInIndexes and nextPlugInIndex, and create plug-in objects by class
 * name with newInstance.
 */
package com.rallanix.roma.kbxrom.PlugIn;

import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

/**
 * Scans <dir>/rom/kbxconfg/ for jars and keeps two lists: plug-in manifests sorted by
 * Rom-SortSequence, and a class loader over the accepted plug-in jars.
 */
public class kbxJarLoader implements kbxPlugInIndexList {
    /**
     * Created once, after the scan, over the URLs of the accepted jars. newInstance resolves every
     * class name through it.
     */
    private URLClassLoader  m_oLoader;
    private kbxPlugInIniFile             m_oIniFile;
    /**
     * Holds kbxPlugInManifest entries, kept in ascending sort-sequence order by
     * insertManifestData.
     */
    private Vector          m_vPlugInManifest;
    /**
     * Read cursor for nextPlugInIndex. It starts at zero and only moves forward.
     */
    private int             m_iIndex;

    /**
     * Problems with a single jar are logged to p_oLog and that jar is skipped, so one bad jar does
     * not stop the scan of the rest.
     */
    public kbxJarLoader(String p_szDir, kbxLog p_oLog) {
        m_oRas.Entry("kbxJarLoader");
       String  szKbxJarDirFullPath;
       Vector  vURLsList;
       int     iIndex;
       Attributes               oAttributes;
       Attributes.Name          oRomVersion;
       String                   szRomVersion;
       String[]                 aDirList;
       JarFilenameFilter        oFilter;

       m_iIndex = 0;
       szKbxJarDirFullPath = p_szDir;

        // Adds the subfolder without doubling the separator: "/opt/app" and "/opt/app/" both become
        // "/opt/app/rom/kbxconfg/".
        if(p_szDir.endsWith(File.separator)) {
            szKbxJarDirFullPath += "rom" + File.separator + "kbxconfg" + File.separator;
        }
        else {
            szKbxJarDirFullPath += File.separator + "rom" + File.separator + "kbxconfg" + File.separator;
        }

        oFilter = new JarFilenameFilter();
        // File.list returns null when the folder is missing or unreadable. That case is turned
        // into an empty array, which leaves no manifests and a loader with no URLs.
        aDirList = new File(szKbxJarDirFullPath).list(oFilter);
        if(aDirList == null) {
            aDirList = new String[0];
        }

        // At most one entry per jar is added to each list, so the jar count serves as the initial
        // capacity.
        m_vPlugInManifest = new Vector(aDirList.length);
        vURLsList = new Vector(aDirList.length);

        for(iIndex = 0; iIndex < aDirList.length; iIndex++) {
            try {
                // Obtain the jar's Manifest attributes.
                JarFile oJarFile = new JarFile(szKbxJarDirFullPath + aDirList[iIndex]);
                try {
                    // If the jar has no manifest, getManifest gives null and this line throws
                    // NullPointerException, which the catch below absorbs. The finally block
                    // closes the jar in every case.
                    oAttributes = oJarFile.getManifest() .getMainAttributes();
                }
                finally {
                    oJarFile.close();
                }
                oRomVersion = new Attributes.Name("Rom-Version");
                szRomVersion = oAttributes.getValue(oRomVersion);

                // The name check ignores case. The framework jar is only traced; it is added to
                // neither the manifest list nor the URL list.
                if(aDirList[iIndex].equalsIgnoreCase("kbxbrom.jar")) {
                	if (m_oRas.isOn()) {
	                	StringBuffer	oBuffer = new StringBuffer(80);
	                	oBuffer.append("Framework (");
	                	oBuffer.append("kbxbrom.jar");
	                	oBuffer.append(") Version is ");
	                	oBuffer.append(szRomVersion);
	                	m_oRas.PrintString(oBuffer.toString());
                	}
                }
                else {
                    processPlugInJar(oAttributes, szRomVersion, szKbxJarDirFullPath, iIndex, aDirList, vURLsList, p_oLog);
                }
            }
            catch(MalformedURLException e) {
                m_oRas.PrintThrowable(e);
                p_oLog.addElement(kbxLog.SEV_ERROR, "MalformedURLException for " + aDirList[iIndex]);
            }
            catch(IOException e) {
                m_oRas.PrintThrowable(e);
                p_oLog.addElement(kbxLog.SEV_ERROR, "IOException for " + aDirList[iIndex]);
            }
            catch(NullPointerException e) {
                // A jar without a manifest or without the Rom-PlugIn attribute is skipped.
            }
        }

        URL[] urlArray = new URL[vURLsList.size()];
        vURLsList.copyInto(urlArray);
        // The parent is the loader of this class, so standard delegation asks the parent before
        // searching the plug-in jars.
        m_oLoader = new URLClassLoader(urlArray, getClass().getClassLoader());

        m_oRas.ExitVoid("kbxJarLoader");
    }

    public boolean hasMorePlugInIndexes() {
        return m_iIndex < m_vPlugInManifest.size();
    }

    /**
     * Call hasMorePlugInIndexes first. Past the end, elementAt throws
     * ArrayIndexOutOfBoundsException. The cursor is never reset, so the list can be walked only
     * once.
     */
    public kbxPlugInManifest nextPlugInIndex() {
        m_oRas.Entry("nextPlugInIndex");
        kbxPlugInManifest oManifest;

        oManifest =  (kbxPlugInManifest)m_vPlugInManifest.elementAt(m_iIndex++);
        return (kbxPlugInManifest)m_oRas.ExitObject("nextPlugInIndex", oManifest);

    }

    /**
     * Loads and initializes the named class, then calls its public no-argument constructor. Any
     * failure is rethrown as a kbxRomException whose text joins resource messages, the class name
     * and the cause's message.
     */
    public Object newInstance(String p_szClassName) throws kbxRomException {
        m_oRas.Entry("newInstance");
       Object    oReturnVal   = null;
       Object[]  oArgs        = new Object[0];
       Class[]   oParameters  = new Class[0];
       Class     oClass       = null;
       Constructor  oConstructor = null;
       kbxRomException kbxRomEx    = null;
       String errorMessage = "";

        try {
            //Loads the class through the URLClassLoader built from the plug-in jars.
            oClass =
                Class.forName(p_szClassName, true, m_oLoader);
            oConstructor = oClass.getConstructor(oParameters);
            oReturnVal = oConstructor.newInstance(oArgs);
        }
        catch(NoClassDefFoundError e) {
            errorMessage = kbxResources.getString("kbxErrMsg230") + p_szClassName + kbxResources.getString("kbxErrMsg256") + e.getMessage();
            kbxRomEx = new kbxRomException(errorMessage);
            throw (kbxRomException)m_oRas.ExitObject("newInstance", kbxRomEx);
        }
        catch(Exception e) {
            errorMessage = kbxResources.getString("kbxErrMsg230") + p_szClassName + kbxResources.getString("kbxErrMsg255") + e.getMessage();
            kbxRomEx = new kbxRomException(errorMessage);
            throw (kbxRomException)m_oRas.ExitObject("newInstance", kbxRomEx);
        }
        return m_oRas.ExitObject("newInstance", oReturnVal);
    }

    private class JarFilenameFilter implements FilenameFilter {

        /*****************************************************************************
        * Description
        *   Accepts only files with the .jar extension.
        *******************************************************************************/

        public boolean accept(File p_ofDir, String p_szFilename) {
           boolean  bAccepted;

            bAccepted = true;

            // The match is case-sensitive, so "tool.jar" is accepted and "TOOL.JAR" is rejected.
            if(!(p_szFilename.endsWith(".jar"))) {
                bAccepted = false;
            }
            return bAccepted;
        }
    }

    private void processPlugInJar(Attributes p_oAttributes,
                                  String p_szRomVersion,
                                  String p_szKbxJarDirFullPath,
                                  int p_iIndex,
                                  String[] p_aDirList,
                                  Vector p_vURLsList,
                                  kbxLog p_oLog) throws MalformedURLException {
      String szIndex;
      String szSequence;
      String szDependency;

      // Any Rom-PlugIn value other than "yes" (case ignored) skips the jar without a log entry.
      // Only the trace output below depends on m_oRas being on; the checks that follow always run.
      if(p_oAttributes.getValue(new Attributes.Name("Rom-PlugIn")).equalsIgnoreCase("yes")) {
        Attributes.Name oPlugInIndex = new Attributes.Name("PlugIn-Index");
        Attributes.Name oSequence = new Attributes.Name("Rom-SortSequence");

        szIndex = p_oAttributes.getValue(oPlugInIndex);
        szSequence = p_oAttributes.getValue(oSequence);
		if (m_oRas.isOn()) {
        	StringBuffer buffer = new StringBuffer(80);
        	buffer.append("Loading Jar File, ");
        	buffer.append(p_szKbxJarDirFullPath);
        	buffer.append(p_aDirList[p_iIndex]);
        	m_oRas.PrintString(buffer.toString());

        	buffer = new StringBuffer(80);
        	buffer.append("Manifest Data: ");
        	buffer.append(oPlugInIndex.toString());
        	buffer.append(" = ");
        	if (szIndex != null) buffer.append(szIndex);
        	else buffer.append("null");
        	m_oRas.PrintString(buffer.toString());
        	
        	buffer = new StringBuffer(80);
        	buffer.append("Manifest Data: ");
        	buffer.append("Rom-Version");
        	buffer.append(" = ");
        	if (p_szRomVersion != null) buffer.append(p_szRomVersion);
        	else buffer.append("null");
        	m_oRas.PrintString(buffer.toString());
        	
        	buffer = new StringBuffer(80);
        	buffer.append("Manifest Data: ");
        	buffer.append("PlugIn-Version");
        	buffer.append(" = ");
        	String szPlugInVersion = p_oAttributes.getValue("PlugIn-Version");
        	if (szPlugInVersion != null) buffer.append(szPlugInVersion);
        	else buffer.append("null");
        	m_oRas.PrintString(buffer.toString());
        	
        	buffer = new StringBuffer(80);
        	buffer.append("Manifest Data: ");
        	buffer.append("Jar-Build-Date");
        	buffer.append(" = ");
        	String szBuildDate = p_oAttributes.getValue("Jar-Build-Date");
        	if (szBuildDate != null) buffer.append(szBuildDate);
        	else buffer.append("null");
        	m_oRas.PrintString(buffer.toString());
        
        }
        // Ensure Rom Index, Version and Priority is specified within the Manifest.
        // If any are missing the jar is logged and not loaded.
        if(szIndex != null && p_szRomVersion != null && szSequence != null) {

            szDependency = p_oAttributes.getValue("PlugIn-Jar-Dependency");
             // PlugIn-Jar-Dependency is optional, so szDependency may be null when it reaches
             // kbxPlugInManifest.
             kbxPlugInManifest oPlugIn = new kbxPlugInManifest(szIndex ,
                                                            p_szRomVersion ,
                                                            szSequence ,
                                                            szDependency);
            if (m_oRas.isOn()) {
            	StringBuffer buffer = new StringBuffer(80);
            	buffer.append("Manifest Data: ");
            	buffer.append("PlugIn-Jar-Dependency");
            	buffer.append(" = ");
            	if (szDependency != null) buffer.append(szDependency);
            	else buffer.append("null");
            	m_oRas.PrintString(buffer.toString());
            }

            // Determine whether the jarfile is based on a version of RoMa that
            // is compatible with the functions code library.
            if(oPlugIn.supportedVersion()) {
                // Assume all is well and create the URL that can be used to
                // load the appropriate class.

                // If the Jar has additional jar dependencies the dependencies must
                // be verified to determine whether it can be loaded.
              boolean bAdd = true;
                // A plug-in without dependencies keeps bAdd true and is always added once its
                // version is supported.
                if(oPlugIn.hasDependencies()) {
                    bAdd = CheckDependencies(oPlugIn, p_aDirList, p_iIndex, p_oLog);
                }

                if(bAdd) {
                    // The manifest and the URL are added together, so the ordered list and the
                    // class loader always cover the same accepted jars.
                    insertManifestData(oPlugIn);
                    p_vURLsList.addElement(new
                      URL("file:///" + p_szKbxJarDirFullPath + p_aDirList[p_iIndex]));
                }
            }
            else {
            	StringBuffer buffer = new StringBuffer(80);
            	buffer.append(p_aDirList[p_iIndex]);
            	buffer.append(" is based on version ");
            	buffer.append(p_szRomVersion);
            	buffer.append(" which is not supported. PlugIn Not Loaded.");
                p_oLog.addElement(kbxLog.SEV_ERROR,buffer.toString());
                if (m_oRas.isOn()) m_oRas.PrintString(buffer.toString());
            }
        }
        else {
        	StringBuffer buffer = new StringBuffer(80);
        	buffer.append("Invalid Manifest data for ");
        	buffer.append(p_aDirList[p_iIndex]);
            p_oLog.addElement(kbxLog.SEV_ERROR, buffer.toString());
            m_oRas.PrintString(buffer.toString());
        }
      }
    }

    /**
     * Insertion step that keeps m_vPlugInManifest sorted. For example, with sequences [1, 3, 5], a
     * new 3 goes before the first entry greater than 3, giving [1, 3, 3new, 5]. A 7 finds nothing
     * greater and is appended at the end.
     */
    private void insertManifestData(kbxPlugInManifest p_oManifest) {
        int     iSequence;
        int     iSize;
        int     iIndex;
        boolean bFound;

        iSequence = p_oManifest.getSequenceNumber();
        bFound = false;
        iSize = m_vPlugInManifest.size();

        for(iIndex = 0; iIndex < iSize && !bFound; iIndex ++) {
            // Strict greater-than means plug-ins with equal sequence numbers keep the order in
            // which the directory listing produced them.
            if(((kbxPlugInManifest)m_vPlugInManifest.elementAt(iIndex)).getSequenceNumber() > iSequence) {
                m_vPlugInManifest.insertElementAt(p_oManifest, iIndex);
                bFound = true;
            }
        }

        if(!bFound) {
            m_vPlugInManifest.addElement(p_oManifest);
        }
    }

    /**
     * Returns true only if every dependency name matches a jar in the listing. Each missing name
     * is logged, using the plug-in's own file name from p_aDirList[p_iIndex].
     */
    private boolean CheckDependencies(kbxPlugInManifest p_oPlugIn, String[] p_aDirList, int p_iIndex, kbxLog p_oLog) {
        m_oRas.Entry("CheckDependencies");
       int         iIndex;
       int         iIndex2;
       boolean     bFound;
       boolean     bReturn = true;
       String[]    aDependencies;

        iIndex = 0;
        aDependencies = p_oPlugIn.getDependencies();

        while(iIndex < aDependencies.length) {
            bFound = false;

            for(iIndex2 = 0; iIndex2 < p_aDirList.length && !bFound ; iIndex2++) {
                // Each dependency is compared, ignoring case, against every listed jar name,
                // including the framework jar and jars rejected earlier. For example, "Util.jar"
                // is satisfied by "util.jar" being present, even if that jar was not loaded.
                if(aDependencies[iIndex].equalsIgnoreCase(p_aDirList[iIndex2])) {
                    bFound = true;
                }
            }

            if(!bFound) {
            	StringBuffer buffer = new StringBuffer(80);
            	buffer.append(p_aDirList[p_iIndex]);
            	buffer.append(" is dependent on ");
            	buffer.append(aDependencies[iIndex]);
            	buffer.append(" but the file has not been installed");
                p_oLog.addElement(kbxLog.SEV_ERROR, buffer.toString());
                m_oRas.PrintString(buffer.toString());
                // The loop does not stop at the first miss, so every missing dependency is
                // reported before false is returned.
                bReturn = false;
            }

            iIndex ++;
        }
        return m_oRas.ExitBoolean("CheckDependencies", bReturn);
    }

    private static kbxRasTrace  m_oRas = new kbxRasTrace("kbxJarLoader");
}
