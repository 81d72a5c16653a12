package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxIniFile;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 * Encapsulates behavior of the kbxbdirs.ini file.
 *
 * Entries in the kbxbdirs.ini file indicate
 * local or remote directories containing *.rom files.
 *
 * @see                kbxIniFile
 *
 */
public class kbxDirectoryIniFile extends kbxIniFile {
	
/**
 * Constructor
 *
 * Reads the directory locations contained
 * in the kbxbdirs.ini file.
 *
 * @exception       kbxRomException
 */
public kbxDirectoryIniFile() throws kbxRomException
	{
	//
	// Load the ini file.
	//
	super("kbxbdirs.ini", true);
	
	m_oRas.Entry("kbxDirectoryIniFile");
	
	//
	// Create a Vector containing all the locations
	// of directories with *.rom files.
	//
	m_vDirectories = new Vector();
	
	//
	// Break out the locations.
	//
	String strDirectories = m_Properties.getProperty("DIRECTORIES");
	// A missing value, or one starting with anything else, leaves the list empty, so
	// hasMoreDirectories returns false at once.
	if (strDirectories != null &&
		(strDirectories.startsWith("file:/") || strDirectories.startsWith("LDAP:/")))
		{
		//
		// Each location starts with "file:/" or "LDAP:/";
		// split the string at each of these prefixes,
		// dropping the separator character before it.
		//
		int iStart = 0;
		// The string is known to start with a prefix and both prefixes are six characters long, so
		// scanning starts just past the first one.
		int j = 6;
		do		{
				// Example: in "file:/a;LDAP:/b" the second prefix matches at j=8, so "file:/a"
				// (indexes 0 to 6, without the ';' at 7) is added and iStart becomes 8.
				if (strDirectories.startsWith("file:/", j) || strDirectories.startsWith("LDAP:/", j))
					{
					//
					// Add it to the Vector.
					//
					m_vDirectories.addElement(strDirectories.substring(iStart, j - 1).trim());
					iStart = j;
					}
				j++;
			} while (j < strDirectories.length() - 1);
		//
		// Add the last location.
		//
		m_vDirectories.addElement(strDirectories.substring(iStart).trim());
		}
	//
	// Initialize the index pointer.
	//
	m_iIndex = 0;
	
	//
	// Remember the number of elements in the vector.
	//
	m_iSize = m_vDirectories.size();
	
	//
	// Get the last LDIF location, if any, that was written to.
	//
	m_strLastLdif = m_Properties.getProperty("LASTLDIF");
	
	m_oRas.ExitVoid("kbxDirectoryIniFile");
	}

/**
 * resetDirectories
 *
 * Set the index pointer to 0.
 *
 */
public void resetDirectories()
	{
	m_oRas.Entry("resetDirectories");
	
	m_iIndex = 0;

	m_oRas.ExitVoid("resetDirectories");
	}


/**
 * hasMoreDirectories
 *
 *
 * @return             boolean
 *
 */
public boolean hasMoreDirectories()
	{
	m_oRas.Entry("hasMoreDirectories");
	
	boolean bOk = m_iIndex < m_iSize;

	return m_oRas.ExitBoolean("hasMoreDirectories", bOk);
	}


/**
 * nextDirectory
 *
 *
 * @return             String
 *
 */
public String nextDirectory()
	{
	m_oRas.Entry("nextDirectory");

	String strDir = (String)m_vDirectories.elementAt( m_iIndex++ );

	return m_oRas.ExitString("nextDirectory", strDir);
	}

public String getLastLdif()
	{
	return m_strLastLdif;
	}

private Vector m_vDirectories;

private int    m_iIndex;
/**
 * The size is taken once here, and nothing in this class changes the vector afterwards.
 */
private int    m_iSize;

private String m_strLastLdif;

private static kbxRasTrace  m_oRas = new kbxRasTrace("kbxDirectoryIniFile");

}
