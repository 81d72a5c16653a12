package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**<p>This class defines the object used to launch help topics in the selected browser
 * window.  Command files in the current directory are used to load the HTML files.
 *</p><p>Note:  The general help topic is shown when no topic is given or the topic's
 *HTML file does not exist, e.g. "showTopic( null )."
 */
public class kbxHelp
{
	private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxHelp" );

	/** Unique class ID for the kbxHelp object instantiation, "kbxHelp"
	 */
	public final static String CLASSID = "kbxHelp";

  	static final String HELP_GENERAL = "help/rom/kbxobmgr";
  	static final String HELP_FILENAME = "runhelp";
	static final String BROWSER_FILENAME = "KbxBrwsr";

	public static String commandFileExtension() {
		m_oRas.Entry("commandFileExtension()");

		String strReturn;
		String strOS = System.getProperty("os.name");

		if (null==strOS || -1!=strOS.indexOf("Windows"))
			strReturn = ".bat";
		else if (-1!=strOS.indexOf("OS/2"))
			strReturn = ".cmd";
		else
			strReturn = ".sh";

		return(m_oRas.ExitString("commandFileExtension()", strReturn));
	}

	public static void showTopic( String helpTopic )
	{
		String strCommand;
		m_oRas.Entry("showTopic()");

		try {

			String pathToKbxObjMgrHelpDir = new String(System.getProperty("user.dir"));

			/* Add relative path from the current directory
			*/
			pathToKbxObjMgrHelpDir = pathToKbxObjMgrHelpDir + File.separator + HELP_FILENAME;
			pathToKbxObjMgrHelpDir = pathToKbxObjMgrHelpDir +  commandFileExtension();

			if (validateHelp(pathToKbxObjMgrHelpDir)) {

				/* If no topic is provided, or its HTML file does not exist, show the general help topic */
  				if (    ( null == helpTopic	)
          			||	( ( null != helpTopic )
		  					  && !(new File( helpTopic+".htm" ) ).exists()
             	)
             	) {
					helpTopic	= HELP_GENERAL;
				}

				try {
					Process p = Runtime.getRuntime().exec(commandLine(pathToKbxObjMgrHelpDir, helpTopic));
					try {
						p.waitFor();
						Integer exitValue = new Integer(p.exitValue());
					} catch (InterruptedException ie) {
						Thread.currentThread().interrupt();
					}
				} catch (IOException io) {
					m_oRas.PrintString("KbxHelp.showTopic(), IO Exception during Runtime.exec(): "+io.toString());
        				} catch (SecurityException se) {
					m_oRas.PrintString("KbxHelp.showTopic(), Security Exception during Runtime.exec(): "+se.toString());
        				}
			}
		} catch (NullPointerException npe) {
			m_oRas.PrintString("KbxHelp.showTopic(), Error: Cannot invoke help -- "+npe.getMessage());
		}
		m_oRas.ExitVoid("showTopic()");
	}


	/* The command line running a command file with one argument: a shell script runs through sh */
	private static String[] commandLine(String strCommandFile, String strArgument)
	{
		return strCommandFile.endsWith(".sh") ? new String[] {"sh", strCommandFile, strArgument}
			: new String[] {strCommandFile, strArgument};
	}

	/* Creates the help command file if it is missing, returns a boolean "isValidated" */
	public static boolean validateHelp(String HelpFileName )
	{
		File HelpFile;
		OutputStream Writer;
		String strHelpCommand;

		m_oRas.Entry("validateHelp()");

		HelpFile = new File( HelpFileName );
		if ( !HelpFile.exists() ) {  /* Need to create the help file */
			try {
				strHelpCommand = HelpFileName.endsWith(".sh") ? "(xdg-open \"$1.htm\" || sensible-browser \"$1.htm\") >/dev/null 2>&1 &\n" : "start %1.htm";
				byte HelpCommandBuffer[] = strHelpCommand.getBytes();
				Writer = new FileOutputStream( HelpFile );
				try {
					Writer.write(HelpCommandBuffer);
				} finally {
					Writer.close();
				}

			} catch (IOException io) {
					m_oRas.PrintString("KbxHelp.validateHelp(), Error: Cannot create help command file -- "+io.getMessage());
					return (	m_oRas.ExitBoolean("validateHelp()",false));
        		}
		}
		return (m_oRas.ExitBoolean("validateHelp()",true));
	}


	public void invokeBrowserOnURL (String htmlURL)
	{
		String strCommand;
		m_oRas.Entry("invokeBrowserOnURL()");

        	try {
			String pathToKbxObjMgrHelpDir = new String(System.getProperty("user.dir"));
			/* Add relative path from the current directory
			*/
			pathToKbxObjMgrHelpDir = pathToKbxObjMgrHelpDir + File.separator + BROWSER_FILENAME;
			pathToKbxObjMgrHelpDir = pathToKbxObjMgrHelpDir + commandFileExtension();

			if (validateBrowseURL(pathToKbxObjMgrHelpDir)) {

				Runtime.getRuntime().exec(commandLine(pathToKbxObjMgrHelpDir, htmlURL));
			}
        	} catch (IOException io) {
				m_oRas.PrintString("KbxHelp.invokeBrowserOnURL(), Error: Cannot invoke help -- "+io.getMessage());
        		} catch (NullPointerException npe) {
				m_oRas.PrintString("KbxHelp.invokeBrowserOnURL(), Error: Cannot invoke help -- "+npe.getMessage());
        	}
		m_oRas.ExitVoid("invokeBrowserOnURL()");
	}



	public boolean validateBrowseURL(String strURLName )
	{
		File URLFile;
		OutputStream Writer;
		String strHelpCommand;

		m_oRas.Entry("validateBrowseURL()");

		URLFile = new File( strURLName );
		if ( !URLFile.exists() ) {  /* Need to create the browse command file */
			try {
				strHelpCommand = strURLName.endsWith(".sh") ? "(xdg-open \"$1\" || sensible-browser \"$1\") >/dev/null 2>&1 &\n" : "start %1";
				byte URLCommandBuffer[] = strHelpCommand.getBytes();
				Writer = new FileOutputStream( URLFile );
				try {
					Writer.write(URLCommandBuffer);
				} finally {
					Writer.close();
				}

			} catch (IOException io) {
					m_oRas.PrintString("KbxHelp.validateBrowseURL(), Error: Cannot create browse URL command file -- "+io.getMessage());
					return (	m_oRas.ExitBoolean("validateBrowseURL()",false));
        		}
		}
		return (m_oRas.ExitBoolean("validateBrowseURL()",true));
	}

}
