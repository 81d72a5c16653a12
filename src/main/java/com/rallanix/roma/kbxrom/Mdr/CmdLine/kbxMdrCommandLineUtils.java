/*
 * Builds command lines for external repository import, export and schema-generation tools, runs
 * them as child processes, and reports their output both to the caller's Writer and to the
 * canvas's current error log. Each run method reads the directory connection from the applet
 * canvas's plug-in factory and appends either LDAP user, password, host and port or an LDIF file
 * path. It then passes the string to execProcess, which logs a masked copy, splits it into
 * arguments, drains stdout and stderr on two threads and returns the exit code. The COBOL importer
 * and the schema generator write to a temporary file and, only when that first tool exits with 0,
 * feed the file to a second importer, deleting it afterwards. MetadataSet describes one export
 * selection and lazily lists matching object names from the directory, caching them until the
 * namespace, recursion flag or type changes.
 */
package com.rallanix.roma.kbxrom.Mdr.CmdLine;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrDataType;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJRepository;
import com.rallanix.roma.krr.core.KrrJRootId;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Vector;

public class kbxMdrCommandLineUtils {

	/**
	 * Resolved through loadClass, so a missing class fails class initialisation with
	 * NoClassDefFoundError; the name also tags the trace output.
	 */
	public static final String CLASSID = loadClass( "com.rallanix.roma.kbxrom.Mdr.CmdLine.kbxMdrCommandLineUtils" ).getName();

	/**
	 * Type codes for runKrrSchemaImporter: DTD adds -dtd, SCHEMA adds -xmlschema, and FILENAME or
	 * any other value adds neither switch.
	 */
	public static final int KRRSCHIM_TYPE_FILENAME = 1;
	public static final int KRRSCHIM_TYPE_DTD = 2;
	public static final int KRRSCHIM_TYPE_SCHEMA = 3;

	/**
	 * Output kinds for runKrrSchemaGenerator; any other value adds no type switch, and the
	 * follow-up import then runs as schema type.
	 */
	public static final int KRRSCHGN_TYPE_SCHEMA = 1;
	public static final int KRRSCHGN_TYPE_DTD = 2;

	private static kbxRasTrace m_ras = new kbxRasTrace( CLASSID );

	/**
	 * Returns false after showing an error dialog when the factory has no directory interface,
	 * true otherwise.
	 */
	public static boolean checkConnection() {
		kbxPlugInFactory factory = kbxAppletCanvas.getCanvas().getFactory();
		kbxDirInterface dir = factory.getDir();

		if( dir == null ) {
			kbxUtility.showError( "No connection to repository" );
			return false;
		}
		return true;
	}

	/**
	 * One export selection of namespace, recursion flag, type and name; its ordering lets
	 * runKrrExporter emit shared namespace options only once per run of equal sets.
	 */
	public static class MetadataSet implements Comparable {
		public static final int TYPE_ALL = 0;
		public static final int TYPE_ENTITY = 1;
		public static final int TYPE_SCHEMA = 2;
		public static final int TYPE_FORMAT = 3;
		public static final int TYPE_CONVMAP = 4;
		public static final int TYPE_FUNCLIB = 5;

		/**
		 * Kept as passed; getObjectNames matches m_namespace against these in relative form, and
		 * treats the entries that directly follow one with more DN components as its descendants.
		 */
		private kbxDistinguishedName[] m_namespaces;

		private String m_namespace;
		private boolean m_isNoRecursion;
		private int m_type;
		private String m_name;

		/**
		 * Goes through the setters, so namespace and name are trimmed and null becomes "".
		 */
		public MetadataSet( kbxDistinguishedName[] namespaces, String namespace, boolean isNoRecursion, int type, String name ) {
			m_namespaces = namespaces;

			setNamespace( namespace );
			setNoRecursion( isNoRecursion );
			setType( type );
			setName( name );
		}

		public String getNamespace() {
			return m_namespace;
		}

		public void setNamespace( String namespace ) {
			namespace = (namespace != null) ? namespace.trim() : "";
			// Compared ignoring case, so "Foo" followed by "FOO" keeps "Foo" and the cached list;
			// the first call always assigns, because m_namespace starts null.
			if( !namespace.equalsIgnoreCase( m_namespace ) ) {
				m_namespace = namespace;
				// Dropping the cache makes the next getObjectNames call query the directory again.
				m_objects = null;
			}
		}

		public boolean getNoRecursion() {
			return m_isNoRecursion;
		}

		public void setNoRecursion( boolean isNoRecursion ) {
			if( m_isNoRecursion != isNoRecursion ) {
				m_isNoRecursion = isNoRecursion;
				m_objects = null;
			}
		}

		public int getType() {
			return m_type;
		}

		public void setType( int type ) {
			if( m_type != type ) {
				m_type = type;
				m_objects = null;
			}
		}

		public String getName() {
			return m_name;
		}

		/**
		 * The name does not affect the listed objects, so the cache is kept.
		 */
		public void setName( String name ) {
			m_name = (name != null) ? name.trim() : "";
		}

		/**
		 * Orders by namespace (case-sensitive), then recursive sets before no-recursion sets, then
		 * type code, then name; for example ("a", false, 5) comes before ("a", true, 1). Any
		 * non-MetadataSet argument throws ClassCastException.
		 */
		public int compareTo( Object o ) {
			MetadataSet m2 = (MetadataSet) o;
			int nsCmp = m_namespace.compareTo( m2.m_namespace );
			if( nsCmp != 0 ) {
				return nsCmp;
			}

			if( m_isNoRecursion != m2.m_isNoRecursion ) {
				return m_isNoRecursion ? 1 : -1;
			}

			if( m_type < m2.m_type ) {
				return -1;
			} else if( m_type > m2.m_type ) {
				return 1;
			}

			return m_name.compareTo( m2.m_name );
		}

		/**
		 * Display label for a TYPE_ code; codes outside 0 to 5 give "Unknown".
		 */
		public static String getTypeName( int type ) {
			switch( type ) {
				case TYPE_ENTITY:
					return "XML Entity";
				case TYPE_SCHEMA:
					return "XML Schema";
				case TYPE_FORMAT:
					return "Message Format";
				case TYPE_FUNCLIB:
					return "Function Library";
				case TYPE_CONVMAP:
					return "Conversion Map";
				case TYPE_ALL:
					return "All";
			}

			return "Unknown";
		}

		/**
		 * Returns names made relative to a fresh KrrJRootId, with "*" always first. A successful
		 * result is cached and the same array is returned until a setter clears it, while error,
		 * unknown-namespace and unknown-type results are not cached, so those cases query again on
		 * the next call.
		 */
		public String[] getObjectNames( Component comp ) {
			if( m_objects != null ) {
				return m_objects;
			}

			Cursor savedCursor = null;
			boolean savedEnabledState = true;

			// Climbs to the enclosing Window so the wait cursor and disabled state cover the whole
			// window; a component outside any window leaves the UI untouched.
			while( (comp != null) && !(comp instanceof Window) ) {
				comp = comp.getParent();
			}

			if( comp != null ) {
				savedCursor = comp.getCursor();
				savedEnabledState = comp.isEnabled();
				comp.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
				comp.setEnabled( false );
			}

			try {
				kbxPlugInFactory factory = kbxAppletCanvas.getCanvas().getFactory();
				kbxDirInterface dir = factory.getDir();
				KrrJRepository mdr = factory.getMDR();
				KrrJRootId contextId = new KrrJRootId();

				// Stays -1 for an empty namespace, which means the global namespace plus the
				// listed ones.
				int index = -1;
				if( m_namespace.length() > 0 ) {
					for( int i = 0; i < m_namespaces.length; i++ ) {
						// Each known namespace is put in the same relative form as object names,
						// then compared ignoring case.
						String relName = mdr.makeId( m_namespaces[ i ].toString() ).makeRelative( contextId ).get();
						if( relName.equalsIgnoreCase( m_namespace ) ) {
							index = i;
							break;
						}
					}

					if( index < 0 ) {
						// An unknown namespace offers only the wildcard.
						return new String[] { "*" };
					}
				}

				// Grows in steps of 100; the leading "*" gives the user a choice of every object.
				Vector list = new Vector( 100, 100 );
				list.add( "*" );

				kbxMdrDataType[] types;

				// TYPE_ALL queries five data types in turn; an unknown type code yields an empty
				// array.
				switch( m_type ) {
					case TYPE_ALL:
						types = new kbxMdrDataType[] { kbxMdrDataType.getInstance( kbxMdrDataType.EXTERNAL_ENTITY ), kbxMdrDataType.getInstance( kbxMdrDataType.SCHEMA ),
							kbxMdrDataType.getInstance( kbxMdrDataType.MSG_FORMAT ), kbxMdrDataType.getInstance( kbxMdrDataType.CONV_MAP ),
							kbxMdrDataType.getInstance( kbxMdrDataType.FUNC_LIB ) };
						break;
					case TYPE_ENTITY:
						types = new kbxMdrDataType[] { kbxMdrDataType.getInstance( kbxMdrDataType.EXTERNAL_ENTITY ) };
						break;
					case TYPE_SCHEMA:
						types = new kbxMdrDataType[] { kbxMdrDataType.getInstance( kbxMdrDataType.SCHEMA ) };
						break;
					case TYPE_FORMAT:
						types = new kbxMdrDataType[] { kbxMdrDataType.getInstance( kbxMdrDataType.MSG_FORMAT ) };
						break;
					case TYPE_CONVMAP:
						types = new kbxMdrDataType[] { kbxMdrDataType.getInstance( kbxMdrDataType.CONV_MAP ) };
						break;
					case TYPE_FUNCLIB:
						types = new kbxMdrDataType[] { kbxMdrDataType.getInstance( kbxMdrDataType.FUNC_LIB ) };
						break;
					default:
						return new String[ 0 ];
				}

				// With no namespace, the global namespace is always read, then every listed
				// namespace unless recursion is off.
				if( index < 0 ) {
					readNamespace( dir, mdr, factory.getGlobalNamespace(), types, list );
					if( !m_isNoRecursion ) {
						for( int i = 0; i < m_namespaces.length; i++ ) {
							readNamespace( dir, mdr, m_namespaces[ i ], types, list );
						}
					}
				} else {
					readNamespace( dir, mdr, m_namespaces[ index ], types, list );
					if( !m_isNoRecursion ) {
						// Descendants are taken as the contiguous run after index whose DN has
						// more components. For example, with index 2 of size 3, entries 3 and 4 of
						// sizes 4 and 5 are read, and entry 5 of size 3 stops the loop.
						int len = m_namespaces[ index ].size();
						for( int i = index + 1; (i < m_namespaces.length) && (m_namespaces[ i ].size() > len); i++ ) {
							readNamespace( dir, mdr, m_namespaces[ i ], types, list );
						}
					}
				}

				m_objects = new String[ list.size() ];
				list.toArray( m_objects );

				return m_objects;
			} catch( KrrJException e ) {
				// The failure is traced and shown, and an empty array is returned so the caller
				// can still build a list.
				m_ras.PrintThrowable( e );
				kbxUtility.showError( "Exception while retrieving the objects list: " + e.getMessage() );

				return new String[ 0 ];
			} finally {
				// The cursor and enabled state are put back on every way out.
				if( comp != null ) {
					comp.setCursor( savedCursor );
					comp.setEnabled( savedEnabledState );
				}
			}
		}

		/**
		 * For each type, copies the namespace DN, lets the type add its fixed domain components,
		 * lists the entries matching the type's LDAP filter and appends their relative names. An
		 * LDAP error on one type is only traced, so the remaining types still run, while
		 * KrrJException from makeId propagates to getObjectNames.
		 */
		private void readNamespace( kbxDirInterface dir, KrrJRepository mdr, kbxDistinguishedName namespace, kbxMdrDataType[] types, Vector list )
			throws KrrJException {

			KrrJRootId contextId = new KrrJRootId();

			for( int i = 0; i < types.length; i++ ) {
				kbxMdrDataType type = types[ i ];

				kbxDistinguishedName dn = new kbxDistinguishedName( namespace );
				type.createFixedDomains( dn );

				try {
					String[] names = dir.getEntries( dn, type.getLDAPFilter() );

					for( int j = 0; j < names.length; j++ ) {
						list.add( mdr.makeId( names[ j ] ).makeRelative( contextId ).get() );
					}
				} catch( kbxLDAPexception e ) {
					m_ras.PrintThrowable( e );
				}
			}
		}

		private String[] m_objects = null;
	}

	/**
	 * Runs krrfcbl in the COBOL file's folder to produce XML in a temp file, then imports that
	 * file with runKrrImporter only when krrfcbl exits with 0. The result is krrfcbl's exit code
	 * if non-zero, otherwise the importer's.
	 */
	public static int runKrrCobolImporter( Writer outputWriter, File file, String namespace, boolean opLoadFixed, boolean opExportFootprint,
		String opFilterEntries, boolean opNumberType, boolean opExportRedundantSchema, String fdMode, boolean opOverwriteIfExists )
		throws IOException, InterruptedException {

		int rc = -1;
		File xmlFile = null;
		try {
			xmlFile = File.createTempFile( "mdr", null );
			StringBuffer cmdLine = new StringBuffer( "krrfcbl.exe" );
			// Paths are quoted so that splitCmdLine keeps any blanks inside them within one
			// argument.
			addCmdArg( cmdLine, "-i", "\"" + file.getAbsolutePath() + "\"" );
			addCmdArg( cmdLine, "-o", "\"" + xmlFile.getAbsolutePath() + "\"" );
			addCmdArg( cmdLine, "-ns", namespace );
			addCmdSwitch( cmdLine, "-f", opLoadFixed );
			addCmdSwitch( cmdLine, "-c", opExportFootprint );
			addCmdSwitch( cmdLine, "-tn", opNumberType );
			addCmdSwitch( cmdLine, "-r", opExportRedundantSchema );
			addCmdArg( cmdLine, "-compat", fdMode );

			// Splits on spaces and emits each word as its own -e option; for example " A  B"
			// appends " -e A -e B", and a blank string adds nothing.
			if( opFilterEntries != null ) {
				int start = 0;
				int full = opFilterEntries.length();
				while( start < full ) {
					while( (start < full) && (opFilterEntries.charAt( start ) == ' ') ) {
						start++;
					}
					if( start >= full ) {
						break;
					}

					// Starting one past start is enough, because the character at start is already
					// known to be non-blank.
					int end = start + 1;
					while( (end < full) && (opFilterEntries.charAt( end ) != ' ') ) {
						end++;
					}

					addCmdArg( cmdLine, "-e", opFilterEntries.substring( start, end ) );
					start = end;
				}
			}

			rc = execProcess( outputWriter, cmdLine.toString(), file.getParentFile(), "krrfcbl output:" );

			if( rc == 0 ) {
				rc = runKrrImporter( outputWriter, xmlFile, opOverwriteIfExists );
			}
		} finally {
			// Removes the temp file even when a tool run throws.
			if( xmlFile != null ) {
				xmlFile.delete();
			}
		}
		return rc;
	}

	/**
	 * Appends the connection options, then namespace and overwrite, then the file as a positional
	 * argument; its exit code is returned unchanged.
	 */
	public static int runKxmFuncLibImporter( Writer outputWriter, File file, String namespace, boolean opOverwriteIfExists ) throws IOException,
		InterruptedException {

		kbxDirInterface dir = kbxAppletCanvas.getCanvas().getFactory().getDir();
		StringBuffer cmdLine = new StringBuffer( "kxmufimp.exe" );

		// Connection types other than LDAP and LDIF add no connection options.
		if( dir.getConnectionType() == kbxDirInterface.DIR_LDAP_CONNECTION ) {
			addCmdArg( cmdLine, "-D", dir.getUserId() );
			addCmdArg( cmdLine, "-w", dir.getPassword() );
			addCmdArg( cmdLine, "-h", dir.getURL().getHost() );
			addCmdArg( cmdLine, "-p", dir.getURL().getPort() );
		} else if( dir.getConnectionType() == kbxDirInterface.DIR_LDIF_CONNECTION ) {
			addCmdArg( cmdLine, "-ldif", "\"" + dir.getURL().getFile() + "\"" );
		}

		addCmdArg( cmdLine, "-ns", namespace );
		addCmdSwitch( cmdLine, "-o", opOverwriteIfExists );
		// An empty option name leaves two blanks before the value, which splitCmdLine collapses,
		// so the path becomes a bare argument.
		addCmdArg( cmdLine, "", "\"" + file.getAbsolutePath() + "\"" );

		return execProcess( outputWriter, cmdLine.toString(), null, "kxmufimp output:" );
	}

	/**
	 * Imports a DTD or XML Schema file under the given name and namespace, with the type switch
	 * chosen from the KRRSCHIM_TYPE_ code.
	 */
	public static int runKrrSchemaImporter( Writer outputWriter, File file, String name, int type, String namespace, boolean opOverwriteIfExists )
		throws IOException, InterruptedException {

		kbxDirInterface dir = kbxAppletCanvas.getCanvas().getFactory().getDir();
		StringBuffer cmdLine = new StringBuffer( "krrschim.exe" );

		if( dir.getConnectionType() == kbxDirInterface.DIR_LDAP_CONNECTION ) {
			addCmdArg( cmdLine, "-D", dir.getUserId() );
			addCmdArg( cmdLine, "-w", dir.getPassword() );
			addCmdArg( cmdLine, "-h", dir.getURL().getHost() );
			addCmdArg( cmdLine, "-p", dir.getURL().getPort() );
		} else if( dir.getConnectionType() == kbxDirInterface.DIR_LDIF_CONNECTION ) {
			addCmdArg( cmdLine, "-ldif", "\"" + dir.getURL().getFile() + "\"" );
		}

		addCmdArg( cmdLine, "-name", name );
		addCmdSwitch( cmdLine, "-dtd", type == KRRSCHIM_TYPE_DTD );
		addCmdSwitch( cmdLine, "-xmlschema", type == KRRSCHIM_TYPE_SCHEMA );
		addCmdArg( cmdLine, "-ns", namespace );
		addCmdSwitch( cmdLine, "-o", opOverwriteIfExists );
		addCmdArg( cmdLine, "", "\"" + file.getAbsolutePath() + "\"" );

		return execProcess( outputWriter, cmdLine.toString(), null, "krrschim output:" );
	}

	/**
	 * Runs krrschgn to write a schema or DTD into a temp file and, on exit code 0, imports that
	 * file through runKrrSchemaImporter under added_schema_name. Returns the generator's code if
	 * non-zero, otherwise the importer's.
	 */
	public static int runKrrSchemaGenerator( Writer outputWriter, String map_file, int output_type, String schema_table, String prefix,
		boolean opQuiet, boolean opNoFacets, boolean opDtdUnnamed, String added_schema_name, String added_schema_namespace, boolean overwrite_if_exists )
		throws IOException, InterruptedException {

		File xmlFile = null;
		int rc = -1;
		try {
			xmlFile = File.createTempFile( "mdr", null );
			StringBuffer cmdLine = new StringBuffer( "krrschgn.exe" );

			addCmdArg( cmdLine, "-mf", map_file );
			switch( output_type ) {
				case KRRSCHGN_TYPE_SCHEMA:
					addCmdArg( cmdLine, "", "-xmlschema" );
					addCmdArg( cmdLine, "-tn", schema_table );
					addCmdArg( cmdLine, "-pr", prefix );
					addCmdSwitch( cmdLine, "-q", opQuiet );
					addCmdSwitch( cmdLine, "-nofacets", opNoFacets );
					break;
				case KRRSCHGN_TYPE_DTD:
					addCmdArg( cmdLine, "", "-dtd" );
					addCmdSwitch( cmdLine, "-un", opDtdUnnamed );
					break;
			}

			kbxDirInterface dir = kbxAppletCanvas.getCanvas().getFactory().getDir();
			if( dir.getConnectionType() == kbxDirInterface.DIR_LDAP_CONNECTION ) {
				addCmdArg( cmdLine, "-D", dir.getUserId() );
				addCmdArg( cmdLine, "-w", dir.getPassword() );
				addCmdArg( cmdLine, "-h", dir.getURL().getHost() );
				addCmdArg( cmdLine, "-p", dir.getURL().getPort() );
			} else if( dir.getConnectionType() == kbxDirInterface.DIR_LDIF_CONNECTION ) {
				addCmdArg( cmdLine, "-ldif", "\"" + dir.getURL().getFile() + "\"" );
			}

			// The context DN is a fixed prefix plus the directory partition, built the same way
			// for the exporter and the importer.
			addCmdArg( cmdLine, "-ctx", "cn=RomaContext,dc=Context,dc=Roma," + dir.getPartition() );
			addCmdArg( cmdLine, "-f", "\"" + xmlFile.getAbsolutePath() + "\"" );

			rc = execProcess( outputWriter, cmdLine.toString(), null, "krrschgn output:" );
			if( rc == 0 ) {
				rc = runKrrSchemaImporter( outputWriter, xmlFile, added_schema_name, (output_type == KRRSCHGN_TYPE_DTD) ? KRRSCHIM_TYPE_DTD
					: KRRSCHIM_TYPE_SCHEMA, added_schema_namespace, overwrite_if_exists );
			}
		} finally {
			if( xmlFile != null ) {
				xmlFile.delete();
			}
		}
		return rc;
	}

	/**
	 * Exports every selected set into one file. The sets array is sorted in place, so the caller's
	 * order changes.
	 */
	public static int runKrrExporter( Writer outputWriter, File file, MetadataSet[] sets ) throws IOException, InterruptedException {
		kbxDirInterface dir = kbxAppletCanvas.getCanvas().getFactory().getDir();
		StringBuffer cmdLine = new StringBuffer( "krrexp.exe" );

		if( dir.getConnectionType() == kbxDirInterface.DIR_LDAP_CONNECTION ) {
			addCmdArg( cmdLine, "-D", dir.getUserId() );
			addCmdArg( cmdLine, "-w", dir.getPassword() );
			addCmdArg( cmdLine, "-h", dir.getURL().getHost() );
			addCmdArg( cmdLine, "-p", dir.getURL().getPort() );
		} else if( dir.getConnectionType() == kbxDirInterface.DIR_LDIF_CONNECTION ) {
			addCmdArg( cmdLine, "-ldif", "\"" + dir.getURL().getFile() + "\"" );
		}

		addCmdArg( cmdLine, "-ctx", "cn=RomaContext,dc=Context,dc=Roma," + dir.getPartition() );

		Arrays.sort( sets );
		MetadataSet last = null;
		String lastNamespace = null;
		for( int i = 0; i < sets.length; i++ ) {
			MetadataSet set = sets[ i ];

			String namespace;
			String name = set.getName();
			// For "*" the set's namespace is used; otherwise the name is split at its first colon,
			// so "a:b:c" gives namespace "a" and name "b:c", and a name with no colon gets
			// namespace "".
			if( name.equals( "*" ) ) {
				namespace = set.getNamespace();
			} else {
				int separatorIndex = name.indexOf( ":" );
				if( separatorIndex < 0 ) {
					namespace = "";
				} else {
					namespace = name.substring( 0, separatorIndex );
					name = name.substring( separatorIndex + 1 );
				}
			}

			// -ns and -s0 are written only when the namespace or recursion flag differs from the
			// previous set, so consecutive matching sets share one group.
			if( (last == null) || !namespace.equals( lastNamespace ) || (set.getNoRecursion() != last.getNoRecursion()) ) {
				addCmdArg( cmdLine, "-ns", namespace );
				addCmdSwitch( cmdLine, "-s0", set.getNoRecursion() );
			}

			String typeOption;
			switch( set.getType() ) {
				case MetadataSet.TYPE_ALL:
					typeOption = "-all";
					break;
				case MetadataSet.TYPE_ENTITY:
					typeOption = "-xe";
					break;
				case MetadataSet.TYPE_SCHEMA:
					typeOption = "-xs";
					break;
				case MetadataSet.TYPE_FORMAT:
					typeOption = "-mf";
					break;
				case MetadataSet.TYPE_CONVMAP:
					typeOption = "-mm";
					break;
				case MetadataSet.TYPE_FUNCLIB:
					typeOption = "-fl";
					break;
				default:
					typeOption = null;
			}

			// Names with blanks are quoted so splitCmdLine keeps each one as a single argument.
			if( name.indexOf( " " ) >= 0 ) {
				name = "\"" + name + "\"";
			}
			addCmdArg( cmdLine, typeOption, name );
			last = set;
			lastNamespace = namespace;
		}

		addCmdArg( cmdLine, "-f", "\"" + file.getAbsolutePath() + "\"" );

		return execProcess( outputWriter, cmdLine.toString(), null, "krrexp output:" );
	}

	public static int runKrrImporter( Writer outputWriter, File file, boolean overwrite ) throws IOException, InterruptedException {

		kbxDirInterface dir = kbxAppletCanvas.getCanvas().getFactory().getDir();
		StringBuffer cmdLine = new StringBuffer( "krrimp.exe" );

		if( dir.getConnectionType() == kbxDirInterface.DIR_LDAP_CONNECTION ) {
			addCmdArg( cmdLine, "-D", dir.getUserId() );
			addCmdArg( cmdLine, "-w", dir.getPassword() );
			addCmdArg( cmdLine, "-h", dir.getURL().getHost() );
			addCmdArg( cmdLine, "-p", dir.getURL().getPort() );
		} else if( dir.getConnectionType() == kbxDirInterface.DIR_LDIF_CONNECTION ) {
			addCmdArg( cmdLine, "-ldif", "\"" + dir.getURL().getFile() + "\"" );
		}

		addCmdArg( cmdLine, "-ctx", "cn=RomaContext,dc=Context,dc=Roma," + dir.getPartition() );
		addCmdArg( cmdLine, "-f", "\"" + file.getAbsolutePath() + "\"" );
		addCmdSwitch( cmdLine, "-o", overwrite );

		return execProcess( outputWriter, cmdLine.toString(), null, "krrimp output:" );
	}

	/**
	 * Logs the masked command at level 2 and starts the process, in workingDir when one is given.
	 * It then waits for exit, joins both readers and closes the child's stdin. Finally it writes
	 * the title, stdout and stderr at level 3, and the exit value at level 2 on success or 0
	 * otherwise.
	 */
	private static int execProcess( Writer outputWriter, String cmdLine, File workingDir, String title ) throws IOException, InterruptedException {
		writelnDual( outputWriter, maskPassword( cmdLine ), 2 );

		Process process;
		if( workingDir != null ) {
			process = Runtime.getRuntime().exec( splitCmdLine( cmdLine ), null, workingDir );
		} else {
			process = Runtime.getRuntime().exec( splitCmdLine( cmdLine ) );
		}

		// Both streams are read on their own threads because a child that fills an unread pipe
		// buffer can block and never exit.
		StreamGobbler sg1 = new StreamGobbler( process.getInputStream() );
		StreamGobbler sg2 = new StreamGobbler( process.getErrorStream() );

		sg1.start();
		sg2.start();

		int rc = process.waitFor();

		// An interrupted join is ignored, so the logged output may be only what was read so far.
		try {
			sg1.join();
		} catch( InterruptedException e ) {
		}
		try {
			sg2.join();
		} catch( InterruptedException e ) {
		}
		process.getOutputStream().close();

		writelnDual( outputWriter, title, 3 );
		writelnDual( outputWriter, sg1.getResult(), 3 );
		writelnDual( outputWriter, sg2.getResult(), 3 );
		writelnDual( outputWriter, "Exit value=" + rc, (rc == 0) ? 2 : 0 );
		return rc;
	}

	// Splits a command line into its arguments as the Windows runtime does: blanks separate them,
	// double quotes group blanks into one argument and are dropped
	private static String[] splitCmdLine( String cmdLine ) {
		// For example, a "b c" d gives [a, b c, d], and a bare "" gives one empty argument,
		// because a quote marks an argument as started.
		Vector args = new Vector();
		StringBuffer arg = new StringBuffer();
		boolean quoted = false;
		boolean inArg = false;
		for( int i = 0; i < cmdLine.length(); i++ ) {
			char c = cmdLine.charAt( i );
			if( c == ' ' && !quoted ) {
				if( inArg ) {
					args.add( arg.toString() );
					arg.setLength( 0 );
					inArg = false;
				}
			} else {
				inArg = true;
				if( c == '"' ) {
					quoted = !quoted;
				} else {
					arg.append( c );
				}
			}
		}
		if( inArg ) {
			args.add( arg.toString() );
		}
		return (String[]) args.toArray( new String[ args.size() ] );
	}

	// Hides the directory password before the command line is written out
	private static String maskPassword( String cmdLine ) {
		// Without a directory or with a blank password the command is returned as is.
		kbxDirInterface dir = kbxAppletCanvas.getCanvas().getFactory().getDir();
		if( dir == null ) {
			return cmdLine;
		}
		String password = dir.getPassword();
		if( kbxStringEdits.isStringNullOrSpace( password ) ) {
			return cmdLine;
		}
		// Replaces only the exact text " -w <password>" produced by addCmdArg; for example "x -w
		// pw -h h" becomes "x -w **** -h h".
		return cmdLine.replace( " -w " + password, " -w ****" );
	}

	/**
	 * Writes the message and a newline to the writer, then records it in the canvas's current log;
	 * this code uses levels 0, 2 and 3.
	 */
	private static void writelnDual( Writer w, String msg, int errorLevel ) throws IOException {
		kbxLog log = kbxAppletCanvas.getCanvas().getCurrentErrorLog();

		w.write( msg );
		w.write( '\n' );

		log.addElement( errorLevel, msg );
	}

	/**
	 * Null or blank values are skipped entirely, so optional options are simply left out of the
	 * command.
	 */
	private static void addCmdArg( StringBuffer cmdLine, String cmd, String value ) {
		if( !kbxStringEdits.isStringNullOrSpace( value ) ) {
			cmdLine.append( " " );
			cmdLine.append( cmd );
			cmdLine.append( " " );
			cmdLine.append( value );
		}
	}

	/**
	 * Appends the flag only when set is true.
	 */
	private static void addCmdSwitch( StringBuffer cmdLine, String s, boolean set ) {
		if( set ) {
			cmdLine.append( " " );
			cmdLine.append( s );
		}
	}

	/**
	 * Converts ClassNotFoundException into an unchecked NoClassDefFoundError so it can be called
	 * from a static field initialiser.
	 */
	static Class loadClass( String sClassName ) {
		Class theClass = null;

		try {
			theClass = Class.forName( sClassName );
		} catch( java.lang.ClassNotFoundException e ) {
			throw new NoClassDefFoundError( e.getMessage() );
		}
		return theClass;
	}

	// Helper class for stream output
	private static class StreamGobbler extends Thread {
		private InputStream m_is;
		/**
		 * Collects the stream's text for getResult.
		 */
		private StringWriter m_wr;

		public StreamGobbler( InputStream is ) {
			m_is = is;
			m_wr = new StringWriter();
		}

		/**
		 * Reads to end of stream, ending each line with '\n' whatever its original line ending. An
		 * I/O error is traced and keeps the text read so far, and the stream is closed in every
		 * case.
		 */
		public void run() {
			try {
				BufferedReader br = new BufferedReader( new InputStreamReader( m_is ) );
				String line = null;
				while( (line = br.readLine()) != null ) {
					m_wr.write( line );
					m_wr.write( "\n" );
				}
			} catch( IOException ioe ) {
				m_ras.PrintThrowable( ioe );
			} finally {
				try {
					m_is.close();
				} catch( IOException e ) {
				}
			}
		}

		/**
		 * Complete only after the thread has finished, which is why execProcess joins before
		 * calling it.
		 */
		public String getResult() {
			return m_wr.toString();
		}

	}
}
