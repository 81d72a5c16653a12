package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Presentation.kbxRomaObjectManager;
import com.rallanix.roma.kbxrom.Presentation.kbxSplash;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxURL;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 *   This class provides a frame for a Java applet.
 *
 *   This class contains wrappers around a JFrame class which enables an Applet class to run within an application.
 *   Applet methods appletResize, getAppletContext, getCodeBase and getDocumentBase are implemented.
 *   Access to the Applet is provided with the <CODE>getApplet</CODE> method.
 */
public class kbxAppletFrame extends JFrame implements AppletContext, WindowListener, kbxRomConstantPool {

	//Defaults class ID plus default title & msgs for EBP- and MDR-mode
	public static final String CLASSID= "kbxAppltFrm";
	/**
	 * Resource keys are the class ID plus a number, for example "kbxAppltFrm100".
	 */
	public static final String MSG_DEFAULT_TITLE_EBP = CLASSID + "100";
	public static final String MSG_DEFAULT_TITLE_MDR = CLASSID + "101";
	//Environments
	public static final int UNKNOWN = 0;
	/**
	 * m_iMode starts at UNKNOWN, so isApplet and isApplication both return false until setApplet
	 * runs.
	 */
	public static final int APPLET = 1;
	public static final int APPLICATION = 2;
	//Parameters
	public static final String CODE= "CODE";
	public static final String CODEBASE= "CODEBASE";

	/**
	 * Indicates the Applet to manage
	 * @param applet the Applet to manage
	 */
	public static void addApplet(Applet applet) {
		m_oRas.Entry("addApplet(Applet)");

		addApplet(applet, "");

		m_oRas.ExitVoid("addApplet(Applet)");
	}

	/**
	 * Indicates the Applet to manage
	 * @param applet the Applet to manage
	 * @param name the name of the applet
	 * @see #getApplet(java.lang.String)
	 */
	public static void addApplet(Applet applet, String name) {
		m_oRas.Entry("addApplet(Applet,String)");

		// Before any frame exists, the registration is silently dropped.
		if (m_oFrame != null) {
			// If not name is specified, the applet itself is used
			Object key = name;
			// An unnamed applet is keyed by itself, so several unnamed applets do not overwrite
			// one another and no null key reaches the Hashtable.
			if(name == null || name.length() < 1) {
				key = applet;
			}
			m_oFrame.m_hApplets.put(key, applet);
		}

		m_oRas.ExitVoid("addApplet(Applet,String)");
	}

	/**
	 * @undocumented
	 */
	public static void execute(Properties params) {
		m_oRas.Entry("execute(Properties)");

		execute(params, null);

		m_oRas.ExitVoid("execute(Properties)");
	}

	/**
	 * @undocumented
	 * @param params the parameters
	 * @param icon the (kbxRoman) launch icon
	 */
	public static void execute(Properties params, Image icon) {
		m_oRas.Entry("execute(Properties,Image)");

		// Create the frame, if needed.
		if (m_oFrame == null) {
			// This is reached only when setApplet stored the applet without building a frame, so
			// m_oApplet must already be set here.
			new kbxAppletFrame(m_oApplet);
		}

		// Execute it

		m_oFrame._execute(params, icon);

		m_oRas.ExitVoid("execute(Properties,Image)");
	}

	/**
	 * Query the Applet currently managed
	 * @return the Applet or <CODE>null</CODE>
	 */
	public static Applet getApplet() {
		m_oRas.Entry("getApplet()");

		/** Busy loop until the Applet object is created */
		int iCount = 0;
		// Polls every SLEEP milliseconds until m_oApplet is set or TIMEOUT milliseconds of passes have run. An
		// interrupted sleep still counts as a pass, and null is returned if the applet is never
		// set.
		while (m_oApplet == null && iCount * SLEEP < TIMEOUT) {
			try {
				Thread.sleep(SLEEP);
			} catch (InterruptedException exc) {}
			iCount++;
		}

		// Finally, return the Applet
		return((Applet)m_oRas.ExitObject("getApplet()", m_oApplet) );
	}

	/** Returns the Applet registered under the given name */
	public Applet getApplet(String name) {
		return( (Applet)m_oRas.InOutObject("getApplet(String)", m_hApplets.get(name)) );
	}

	public Enumeration getApplets() {
		return( (Enumeration)m_oRas.InOutObject("getApplets()", m_hApplets.elements()) );
	}

	/** Audio clips are not supported; always returns <CODE>null</CODE> */
	public AudioClip getAudioClip(URL url) {
		m_oRas.Entry("getAudioClip()");
		return( (AudioClip)m_oRas.ExitObject("getAudioClip()", null) );
	}

	public Image getImage(URL url) {
		m_oRas.Entry("getImage()");
		Toolkit toolkit = getToolkit();
		return( (Image)m_oRas.ExitObject("getImage()", toolkit.getImage(url)) );
	}

	/** Streams are not supported; always returns <CODE>null</CODE> */
	public InputStream getStream(String key) {
		return( (InputStream)m_oRas.InOutObject("getStream()", null) );
	}

	/** Streams are not supported; does nothing */
	public void setStream(String key, InputStream stream) throws IOException {
		m_oRas.InOutVoid("setStream(key,stream)");
	}

	/** Streams are not supported; always returns <CODE>null</CODE> */
	public Iterator getStreamKeys() {
		return( (Iterator)m_oRas.InOutObject("getStreamKeys()", null) );
	}

	public static boolean isApplet() {
		return( m_oRas.ExitBoolean("isApplet()", m_iMode == APPLET) );
	}
	public static boolean isApplication() {
		return( m_oRas.ExitBoolean("isApplication()", m_iMode == APPLICATION) );
	}

	/**
	 * Indicates the Applet to not manage
	 * @param applet the Applet to remove
	 */
	public static void removeApplet(Applet applet) {
		m_oRas.Entry("removeApplet(Applet)");

		removeApplet(applet, "");

		m_oRas.ExitVoid("removeApplet(Applet)");
	}

	/**
	 * Indicates the Applet to not manage
	 * @param applet the Applet to remove
	 * @param name the name of the named Applet. If the String is <CODE>null</CODE> or has a length of 0 the Applet is removed
	 */
	public static void removeApplet(Applet applet, String name) {
		m_oRas.Entry("removeApplet(Applet,String)");

		// Hashtable.contains tests values, so nothing is removed unless this applet is registered
		// under some key. The key removed is then the name, or the applet itself when the name is
		// empty.
		if (m_oFrame != null && m_oFrame.m_hApplets.contains(applet)) {
			// If no name is specified, the applet itself is used
			Object key = name;
			if(name == null || name.length() < 1) {
				key = applet;
			}
			m_oFrame.m_hApplets.remove(key);
		}

		m_oRas.ExitVoid("removeApplet(Applet,String)");
	}

	public static void setApplet(Applet applet, int iMode) {
		m_oRas.Entry("setApplet()");

		m_iMode = iMode;

		// The constructor also sets m_oApplet, so both modes leave the applet available to
		// getApplet().
		if(m_iMode == APPLICATION) {
			// Create the frame if this is for an application
			new kbxAppletFrame(applet);
		} else {
			// Otherwise indicate the Applet to use
			m_oApplet = applet;
		}

		m_oRas.ExitVoid("setApplet()");
	}

	/** @unused */
	public void showDocument(URL url) {}

	/** @unused */
	public void showDocument(URL url, String target) {}

	/** @unused */
	public void showStatus(String status) {}

	/** Kills the Splash Dialog */
	public void windowActivated(WindowEvent evt){
		kbxSplash.kill();
	}

	/** @unused */
	public void windowClosed(WindowEvent evt){}

	public void windowClosing(WindowEvent evt) {
		m_oRas.Entry("windowClosing()");

		// getApplet() may wait here if no applet is set yet. A kbxRomaObjectManager exits through
		// its canvas, and any other applet is stopped and then destroyed. The frame itself is not
		// disposed here.
		Applet applet = getApplet();
		if (applet instanceof kbxRomaObjectManager) {
			kbxRomaObjectManager roman = (kbxRomaObjectManager)applet;
			kbxAppletCanvas canvas = roman.getCanvas();
			canvas.commandExit();
		} else {
			applet.stop();
			applet.destroy();
		}

		m_oRas.ExitVoid("windowClosing()");
	}

	/** @unused */
	public void windowDeactivated(WindowEvent evt){}

	/** @unused */
	public void windowDeiconified(WindowEvent evt){}

	/** @unused */
	public void windowIconified(WindowEvent evt){}

	/** @unused */
	public void windowOpened(WindowEvent evt){}

	public void setTitle(String title) {
		// Only the suffix is stored. RomTitleBar rebuilds the visible title and sets it through
		// setRomTitle, so getTitle returns the suffix, not the full title.
		m_oRomTitleBar.setTitleSuffix(title);
	}
	
	public void setDefaultTitle() {
		m_oRomTitleBar.clear();
	}

	public void setDirTitle(kbxURL u) {
		m_oRomTitleBar.setDir(u);
	}

	/**
	 *
	 * @return the title or <CODE>null</CODE>
	 */
	public String getTitle() {
		//Returns the suffix only.
		return m_oRomTitleBar.getTitleSuffix();
	}

	static kbxAppletFrame getAppletFrame() {
		return( (kbxAppletFrame)m_oRas.InOutObject("getAppletFrame()", m_oFrame) );
	}

	/** RoM main window title composed by fixed string + directory + suffix */
	private class RomTitleBar {

		/**
		 * One buffer is reused and emptied on every update.
		 */
		private StringBuffer sb = new StringBuffer(60);

		private String m_strDir;
		private String m_strSuffix;
		
		RomTitleBar() {
			clear();
		}

		void setDir(kbxURL u) {
			m_strDir = u.toString();
			update();
		}

		void setTitleSuffix(String suffix) {
			m_strSuffix = suffix;
			update();
		}

		String getTitleSuffix() {
			return m_strSuffix;
		}

		void clear() {
			m_strDir = null;
			m_strSuffix = null;
			update();
		}
		
		private void update() {
			// Runtime environment 1 selects the MDR title; any other value selects the EBP title.
			kbxRomaObjectManager romaObjectManager = (kbxRomaObjectManager)kbxAppletFrame.getApplet();
			int runtimeEnvironement = romaObjectManager.getRuntimeEnvironment();

			//Delete existing string
			sb.delete(0, sb.length());
			//Compose new title
			sb.append( kbxResources.getString(runtimeEnvironement == RTE_MDR? MSG_DEFAULT_TITLE_MDR:MSG_DEFAULT_TITLE_EBP) );
			sb.append(' ');

			if (m_strDir != null) {
				sb.append('\'');
				sb.append(m_strDir);
				sb.append("' ");
			}

			if(m_strSuffix != null) {
				sb.append('[');
				sb.append(m_strSuffix);
				sb.append(']');
			}

			setRomTitle(sb.toString());
		}
	}

	/** Implementation for AppletStub which is required by Applet class */
	private class Stub implements AppletStub {

		/** @see java.applet.AppletStub#appletResize */
		public void appletResize(int width, int height) {
			m_oRas.Entry("appletResize()");

			// Finally, resize the AppletFrame
			setSize(width, height);

			m_oRas.ExitVoid("appletResize()");
		}

		/** @see java.applet.AppletStub#getAppletContext */
		public AppletContext getAppletContext() {
			return( (AppletContext)m_oRas.InOutObject("getAppletContext()", kbxAppletFrame.this) );
		}

		/** @see java.applet.AppletStub#getCodeBase */
		public URL getCodeBase() {
			m_oRas.Entry("getCodeBase()");
			URL codeBase = null;
			try {
				String dir = System.getProperty("user.dir", ".");
				// The drive colon becomes '|', so "C:\work" turns into "file:/C|\work" before it
				// is standardised. Any failure yields a null code base.
				String url = "file:/" + dir.replace(':', '|');
				codeBase = new URL(kbxUtility.getStandardFilename(url));
			} catch (Exception exc) {};
			return( (URL)m_oRas.ExitObject("getCodeBase()", codeBase) );
		}

		/** @see java.applet.AppletStub#getDocumentBase */
		public URL getDocumentBase() {
			m_oRas.Entry("getDocumentBase()");
			URL documentBase = null;

			// Just gets the HTML file using the same Applet class name
			String name = getApplet().getClass().getName();
			// The document base is named after the package, not the class: applet a.b.Main gives
			// "<user.dir>/a/b.html". A class with no package keeps its own name, as in
			// "Main.html".
			int iEndIndex = name.lastIndexOf('.'); 
			if(iEndIndex >= 0) {
				name = name.substring(0, iEndIndex);
			}
			name = name.replace('.', '/');

			try {
				String dir =  System.getProperty("user.dir", ".");
				String path = "file:/" + dir.replace(':', '|') + "/" + name +".html";
				documentBase = new URL(kbxUtility.getStandardFilename(path));
			} catch (Exception exc) {};
			
			return( (URL)m_oRas.ExitObject("getDocumentBase()", documentBase) );
		}

		/** @see java.applet.AppletStub#getParameter */
		public String getParameter(String name) {
			m_oRas.Entry("getParameter()");

			// A missing name and an unset parameter table both give an empty string, never null.
			String value = "";

			if (m_oParams != null && name != null) {
				value = m_oParams.getProperty(name, "");
			}

			return( m_oRas.ExitString("getParameter()", value) );
		}

		/** @see java.applet.AppletStub#isActive */
		public boolean isActive() {
			return( m_oRas.InOutBoolean("isActive()", true) );
		}
	}

	// ----------------------------------------------------------------------
	// Private Methods
	// ----------------------------------------------------------------------

	/**
	 * Creates the AppletFrame dialog instance
	 * @param applet The Applet to execute
	 */
	private kbxAppletFrame(Applet applet) {
		m_oRas.Entry("kbxAppletFrame()");
		// The stub is set first so that the applet's parameters, code base and context all resolve
		// through this frame. The static frame and applet are replaced on every construction.
		applet.setStub(new Stub());

		//Creating the kbxAppletFrame corresponds to an application.
		m_oFrame = this;
		m_oApplet = applet;
		m_strBrowser = null;
		m_hApplets = new Hashtable();
		m_oParams = new Properties();
		// RomTitleBar calls getApplet() while building the title, so m_oApplet must be set before
		// this line or that call would wait. The applet must also be a kbxRomaObjectManager.
		m_oRomTitleBar = new RomTitleBar();

		m_oRas.ExitVoid("kbxAppletFrame()");
	}

	/**
	 * Execute the Applet in Frame
	 * @param params The <CODE>Properties</CODE> to process
	 */
	private void _execute(Properties params, Image icon) {
		m_oRas.Entry("_execute()");

		JComponent aContentPane = (JComponent)getContentPane();

		// Preparing for sizing
		Dimension oScreenSize = getToolkit().getScreenSize();
		Class oClazz = m_oApplet.getClass();
		m_oParams = params;

		// The default size is 80% of the screen width with a 4:3 shape, so a 1280-pixel-wide
		// screen gives 1024 x 768.
		int iWidth = (int)(oScreenSize.width * 0.80);
		int iHeight = (int)(iWidth * 0.75);

		try {
			// Both values are parsed before either is assigned, so if WIDTH or HEIGHT is not a
			// number, both keep their defaults.
			Integer oWidth = new Integer(m_oParams.getProperty(WIDTH, Integer.toString(iWidth)));
			Integer oHeight = new Integer(m_oParams.getProperty(HEIGHT, Integer.toString(iHeight)));
			iWidth = oWidth.intValue();
			iHeight = oHeight.intValue();
		} catch (NumberFormatException exc) {
			m_oRas.PrintExceptionString("Invalid screen width/height, exception: " + exc.toString());
		}
		if (iWidth > oScreenSize.width) {
			iWidth = oScreenSize.width;
			// The clamped value is written back so that the applet's getParameter sees the size
			// actually used.
			m_oParams.put(WIDTH, Integer.toString(iWidth));
		}
		if (iHeight > oScreenSize.height) {
			iHeight = oScreenSize.height;
			m_oParams.put(HEIGHT, Integer.toString(iHeight));
		}

		// Set icon
		if(icon != null) {
			super.setIconImage(icon);
		}

		// Set up the frame.

		super.setSize(iWidth, iHeight);
		// Centres the frame, so a 1024 x 768 frame on a 1280 x 1024 screen is placed at (128,
		// 128).
		super.setLocation((oScreenSize.width - iWidth) / 2,(oScreenSize.height - iHeight) / 2);

		// Closing is handled by windowClosing()
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		super.addWindowListener(this);
		// A 1 x 1 grid lets the applet fill the whole content pane.
		aContentPane.setLayout(new GridLayout(1, 1));

		aContentPane.add(m_oApplet);

		// Add a new entry to the Applet list (specifically, either a named applet, or this one)

		addApplet(m_oApplet, m_oParams.getProperty(NAME, ""));

		// Add code and codebase to params needed by Applet

		m_oParams.put(CODE, oClazz.getName() + ".class");
		// The code base comes from Stub.getCodeBase, which is the working directory, so this
		// depends on the stub set in the constructor.
		m_oParams.put(CODEBASE, m_oApplet.getCodeBase().toString());

		// Initialize the Applet
		m_oApplet.init();
		// Now that init() has been completed reset the title with the right environment
		m_oRomTitleBar = new RomTitleBar();

		// Make it visible and start it
		setVisible(true);
		// The applet starts only after init has run and the frame is shown.
		m_oApplet.start();

		m_oRas.ExitVoid("_execute()");
	}
	
	private void setRomTitle(String title) {
	  	// Calls the JFrame method directly, since this class's setTitle only changes the suffix.
	  	super.setTitle(title);
	}

	// ----------------------------------------------------------------------
	// Private Members
	// ----------------------------------------------------------------------

	/** Tracing */
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxAppletFrame");

	/** Parameter names */
	private static final String HEIGHT = "HEIGHT";
	private static final String NAME   = "NAME";
	private static final String WIDTH  = "WIDTH";

	/** Static constants */
	private static final int SLEEP = 1000;
	private static final int TIMEOUT = 30 * 1000;

	/** Execution model */
	private static int m_iMode = UNKNOWN;

	/** The frame instance */
	private static kbxAppletFrame m_oFrame = null;

	/** The Applet to manage */
	private static volatile Applet m_oApplet = null;

	/** Pathname to browser */
	private static String m_strBrowser = null;

	/** List of Applets to manage */
	private Hashtable m_hApplets = null;

	/** Its parameters */
	private Properties m_oParams = null;

	/** Frame's title indicator */
	private RomTitleBar m_oRomTitleBar;
	
}
