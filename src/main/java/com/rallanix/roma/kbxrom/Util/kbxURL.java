/*
 * Holds a URL of one of two kinds, an LDAP server address or a local file, each with an optional
 * trailing reference that the getter calls the domain. Values come either as separate parts
 * through the two-argument (file) and three-argument (LDAP) forms of init, or as one string that
 * init(String) parses in order: protocol, host, port, file, reference. Each parse step stores its
 * part and returns the rest of the string for the next step. The exists-flags pass decisions from
 * one step to the next. toString and toStringNoRef rebuild a string from the stored parts.
 */
package com.rallanix.roma.kbxrom.Util;

public class kbxURL
{

//----------------------------------
// private constant variables
//----------------------------------

      private static final int URL_UNDEFINED			= 0;
      private static final int URL_LDAP				= 1;
      private static final int URL_LDIF				= 2;

//----------------------------------
// private variables
//----------------------------------

      private String m_strProtocol;
      private String m_strHost;
      private String m_strPort;
      private String m_strFile;
      private String m_strReference;

private int m_iProtocol = URL_UNDEFINED;

//----------------------------------
// private static flags
//----------------------------------

private static boolean m_bPortExists = false;
/**
 * These flags are static, so they are shared by every instance, and a parse on one object changes
 * them for all others.
 */
private static boolean m_bReferenceExists = false;
private static boolean m_bFileExists = false;

private static kbxRasTrace m_oRas = new kbxRasTrace("kbxURL"); 

//----------------------------------
// kbxURL constructors
//----------------------------------

public kbxURL(String _strFile
			,String _strDomain )
{
	init( _strFile, _strDomain );
}
public kbxURL(String _strHost
			 ,String _strPort
			 ,String _strDomain )
{
	init( _strHost, _strPort, _strDomain );
}
public kbxURL(String _strURL )
{
	init( _strURL );
}
public kbxURL()
{
	m_oRas.Entry("kbxURL()");

	m_strProtocol = "";
	m_iProtocol = URL_UNDEFINED;
	m_strHost = "";
	m_strPort = "";
	m_strFile = "";
	m_strReference = "";

	m_oRas.ExitVoid("kbxURL()");
}
public kbxURL(kbxURL _oURL)
{
	m_strProtocol  = _oURL.m_strProtocol;
	m_strHost      = _oURL.m_strHost;
	m_strPort      = _oURL.m_strPort;
	m_strFile      = _oURL.m_strFile;
	m_strReference = _oURL.m_strReference;

	m_iProtocol          = _oURL.m_iProtocol;
	// Because the flags are static, these lines assign the shared values to themselves and leave
	// them unchanged.
	m_bPortExists        = _oURL.m_bPortExists;
	m_bReferenceExists   = _oURL.m_bReferenceExists;
	m_bFileExists        = _oURL.m_bFileExists;

}

//----------------------------------
// kbxURL get methods
//----------------------------------

public String getProtocol(){ return m_strProtocol; }
public String getHost(){ return m_strHost; }
public String getPort(){ return m_strPort; }
public String getFile(){ return m_strFile; }
public String getDomain(){ return m_strReference; }

//----------------------------------
// kbxURL type query methods
//----------------------------------

public boolean isLDAP(){return m_iProtocol==URL_LDAP;}
public boolean isLDIF(){return m_iProtocol==URL_LDIF;}

//----------------------------------
// kbxURL public methods
//----------------------------------

//** toString ***********************

public String toString()
{
	String str = "";
	if(m_oRas.isOn())
	{
		m_oRas.Entry("toString()");
		// The protocol code is logged before the switch because it alone picks the output form.
		m_oRas.PrintString("m_iProtocol="+String.valueOf(m_iProtocol));
	}		

	switch( m_iProtocol )
	{
		case URL_LDAP:
		{
			StringBuffer strLocalBuffer = new StringBuffer( 80 );
			strLocalBuffer.append( "LDAP://" + m_strHost );
			addPort( strLocalBuffer );
			addReference( strLocalBuffer, "/" );
			str = strLocalBuffer.toString();
			break;
		}
		case URL_LDIF:
		{
			StringBuffer strLocalBuffer = new StringBuffer( 80 );
			strLocalBuffer.append( "file:///" + m_strFile);
			addReference( strLocalBuffer, "/" );
			str = strLocalBuffer.toString();
			break;
		}
		default:
			// An undefined protocol yields an empty string rather than a partial URL.
			str = "";
	}

	return m_oRas.ExitString("toString()", str );
}

//** toStringNoRef ******************

public String toStringNoRef()
{
	String str = "";
	if(m_oRas.isOn())
	{
		m_oRas.Entry("toStringNoRef()");
		m_oRas.PrintString("m_iProtocol="+String.valueOf(m_iProtocol));
	}		

	switch( m_iProtocol )
	{
		case URL_LDAP:
		{
			StringBuffer strLocalBuffer = new StringBuffer( 80 );
			strLocalBuffer.append( "LDAP://" + m_strHost );
			addPort( strLocalBuffer );
			str = strLocalBuffer.toString();
			break;
		}
		case URL_LDIF:
		{
			StringBuffer strLocalBuffer = new StringBuffer( 80 );
			strLocalBuffer.append( "file:///" + m_strFile);
			str = strLocalBuffer.toString();
			break;
		}
		default:
			str = "";
	}

	return m_oRas.ExitString("toStringNoRef()", str );
}

//** set ****************************

public void set(String _strFile
			   ,String _strDomain )
{
	init( _strFile, _strDomain );
}

public void set(String _strHost
			   ,String _strPort
			   ,String _strDomain )
{
	init( _strHost, _strPort, _strDomain );
}

public void set(String _strURL )
{
	init( _strURL );
}

//----------------------------------
// kbxURL private methods
//----------------------------------

//** addPort ************************

private void addPort( StringBuffer _sb )
{
	// Only a non-empty port is written, so an empty port leaves no dangling colon; the port must
	// not be null.
	if( m_strPort.length() > 0 )
	{
		_sb.append( ":" + m_strPort );
	}
}

//** addReference *******************

private void addReference( StringBuffer _sb, String _strPrefix )
{
	if( m_strReference.length() > 0 )
	{
		_sb.append( _strPrefix + m_strReference );
	}
}

//** parseProtocol ******************

private String parseProtocol( String _strURL )
{
	m_oRas.Entry("parseProtocol(String)");

	String strReturn = _strURL;
	// The first four characters decide the protocol, so the input must be at least four characters
	// long or substring throws.
	m_strProtocol = strReturn.substring( 0, 4 );
	if( m_strProtocol.equalsIgnoreCase( "ldap" ) )
	{
		m_iProtocol = URL_LDAP;
		m_bPortExists        = true;
		m_bReferenceExists   = true;
		m_bFileExists        = false;
		strReturn = strReturn.substring( 7 );
	}
	else if( m_strProtocol.equalsIgnoreCase( "file" ) )
	{
		m_iProtocol = URL_LDIF;
		m_bPortExists        = false;
		m_bFileExists        = true;
		m_bReferenceExists   = true;
		strReturn = strReturn.substring( 8 );
	}
	else
	{
		// Host, port, file and reference keep whatever values they held before this call.
		m_iProtocol = URL_UNDEFINED;
	}

	return m_oRas.ExitString("parseProtocol(String)",strReturn);
}

//** parseHost **********************

private String parseHost( String _strHost )
{
	m_oRas.Entry("parseHost(String)");

	String strReturn = "";
	// A colon marks a port; any colon found here ends the host, even one that comes after a '/'.
	int i = _strHost.indexOf( ':' );
	if( i == -1 )
	{
		m_bPortExists = false;
		i = _strHost.indexOf( '/' );
		if( i == -1 )
		{
			// With neither a colon nor a slash, the whole remainder is the host, and nothing is
			// left for a port or reference.
			m_bReferenceExists = false;
			m_strHost = _strHost;
		}
		else
		{
			m_strHost = _strHost.substring( 0, i );
			strReturn = _strHost.substring( i + 1 );
		}
	}
	else
	{
		m_strHost = _strHost.substring( 0, i );
		strReturn = _strHost.substring( i + 1 );
	}

	return m_oRas.ExitString("parseHost(String)",strReturn);
}

//** parsePort **********************

private String parsePort( String _strPort )
{
	m_oRas.Entry("parsePort(String)");

	String strReturn = "";
	// m_bPortExists was set by parseHost; when it is false, the input is passed through unchanged
	// for the reference.
	if( m_bPortExists )
	{
		int i = _strPort.indexOf( '/' );
		if( i == -1 )
		{
			m_bReferenceExists   = false;
			m_strPort = _strPort;
			strReturn = "";
			
		}
		else
		{
			// For example "389/o=x" gives port "389" and returns "o=x".
			m_strPort = _strPort.substring( 0, i );
			strReturn = _strPort.substring( i + 1 );
		}
	}
	else
	{
		m_strPort = "";
		strReturn = _strPort;
	}

	return m_oRas.ExitString("parsePort(String)",strReturn);
}

//** parseFile **********************

private String parseFile( String _strFile )
{
	m_oRas.Entry("parseFile(String)");

	String strReturn = "";
	// Only the file protocol sets m_bFileExists, so during an LDAP parse this step clears the file
	// and passes the input through.
	if( m_bFileExists )
	{
		// a reference is only present when the remainder contains '='
		int i = _strFile.indexOf( '=' );
		if( i == -1 )
		{
			m_bReferenceExists   = false;
			m_strFile = _strFile;
			strReturn = "";
			
		}
		else
		{
			// The path is split at the last '/', so a remainder that contains '=' must also
			// contain a '/'; for example "C:/dir/a.ldif/o=x" gives file "C:/dir/a.ldif" and
			// reference "o=x".
			i = _strFile.lastIndexOf( '/' );
			m_strFile = _strFile.substring( 0, i );
			strReturn = _strFile.substring( i + 1 );
		}
	}
	else
	{
		m_strFile = "";
		strReturn = _strFile;
	}

	return m_oRas.ExitString("parseFile(String)",strReturn);
}

//** parseReference *****************

private void parseReference( String _strReference )
{
	m_oRas.Entry("parseReference(String)");

	// Whatever string remains becomes the reference, unless an earlier step found no separator and
	// cleared the flag.
	if( m_bReferenceExists )
	{
		m_strReference = _strReference;
	}
	else
	{
		m_strReference = "";
	}

	m_oRas.ExitVoid("parseReference(String)");
}

//** init ***************************

private void init(String _strFile
				 ,String _strDomain )
{
	if(m_oRas.isOn())
	{
		m_oRas.Entry("init(String,String)");
		m_oRas.PrintString("_strFile ="+_strFile);
		m_oRas.PrintString("_strDomain ="+_strDomain);
	}

	// Sets the file form directly without touching the shared flags, and clears host and port so
	// that the parts from an earlier URL do not stay.
	m_strProtocol = "file";
	m_iProtocol = URL_LDIF;
	m_strHost = "";
	m_strPort = "";
	m_strFile = _strFile;
	m_strReference = _strDomain;

	m_oRas.ExitVoid("init(String,String)");
}

//** init ***************************

private void init(String _strHost
				 ,String _strPort
				 ,String _strDomain )
{
	if(m_oRas.isOn())
	{
		m_oRas.Entry("init(String,String,String)");
		m_oRas.PrintString("_strHost ="+_strHost);
		m_oRas.PrintString("_strPort ="+_strPort);
		m_oRas.PrintString("_strDomain ="+_strDomain);
	}

	// Sets the LDAP form directly and clears the file part; the port is stored as given, and an
	// empty port is left out by addPort.
	m_strProtocol = "LDAP";
	m_iProtocol = URL_LDAP;
	m_strHost = _strHost;
	m_strPort = _strPort;
	m_strFile = "";
	m_strReference = _strDomain;

	m_oRas.ExitVoid("init(String,String,String)");
}

//** init ***************************

private void init(String _strURL )
{
	String strNew;
	if(m_oRas.isOn())
	{
		m_oRas.Entry("init(String)");
		m_oRas.PrintString("_strURL ="+_strURL);
	}

	strNew = parseProtocol( _strURL );
	if( m_iProtocol == URL_LDAP )
	{
		strNew = parseHost( strNew );
		strNew = parsePort( strNew );
		strNew = parseFile( strNew );
		parseReference( strNew );
	}
	else if( m_iProtocol  == URL_LDIF )
	{
		// The file path skips the host and port steps, so those fields keep their earlier values.
		strNew = parseFile( strNew );
		parseReference( strNew );
	}

	m_oRas.ExitVoid("init(String)");
}

}
