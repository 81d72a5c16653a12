package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletFrame;
import com.rallanix.roma.kbxrom.Util.kbxPreferencesIniFile;
import com.rallanix.roma.kbxrom.Util.kbxPublicPreference;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.util.Properties;

import javax.swing.JApplet;
import javax.swing.JRootPane;
import javax.swing.UIManager;

/**
 * <DL>
 * <DT><B>kbxRomaObjectManager </B>
 * <DD>GUI and Init class for the Java ROMA Object Manager
 * </DL>
 */
public class kbxRomaObjectManager extends JApplet
    implements kbxRomConstantPool, Runnable
{
    /**
     * <DL>
     * <DT><B>main(String args[])</B>
     * <DD>
     * Executable entrypoint for running Java ROMA Object Manager
     * </DL>
     */
    public static void main(String args[])
    {
        // The constructor itself starts the application. The instance is not kept.
        new kbxRomaObjectManager(args);
    }

    /**
     * Public constructor used when running as an applet.
     */
    public kbxRomaObjectManager()
    {
        m_oRas.Entry("kbxRomaObjectManager");

        JRootPane rootPane = getRootPane();

        try
        {
            // If the system look and feel cannot be set, the trace is printed and the default look
            // and feel stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The applet constructor registers with mode 1. The command-line constructor registers
        // with mode 2.
        kbxAppletFrame.setApplet(this, kbxAppletFrame.APPLET);
        m_bStarting = true;

        // skip Swing's system event queue access check inside the applet
        rootPane.putClientProperty("defeatSystemEventQueueCheck", Boolean.TRUE);

        m_oRas.ExitVoid("kbxRomaObjectManager");
    }

    /**
     * <DL>
     * <DT><B>destroy()</B>
     * <DD>
     * Called by Web Browser when
     * (1) applet window replaced by another Web page; or
     * (2) Web Browser quits.
     * </DL>
     */
    public void destroy()
    {
        m_oRas.Entry("destroy");

        kbxAppletCanvas canvas = getCanvas();

        // In applet mode nothing is terminated here. In application mode the process exits only
        // when there is no canvas or the canvas agrees to terminate.
        if (kbxAppletFrame.isApplet() || canvas == null || canvas.terminate())
        {
            if (kbxAppletFrame.isApplication())
            {
                System.exit(0);
            }
        }

        m_oRas.ExitVoid("destroy");
    }

    /**
     * Get kbxRomaObjectManager Information.
     * @return String - the text description of the applet.
     */
    public String getAppletInfo()
    {
        return m_oRas.InOutString("getAppletInfo", "kbxRomaObjectManager");
    }

    /**
     * Get kbxRomaObjectManager in a kbxAppletCanvas if possible
     * Can return null if none found.
     * @return kbxAppletCanvas
     */
    public kbxAppletCanvas getCanvas()
    {
        m_oRas.Entry("getCanvas");

        kbxAppletCanvas canvas = null;

        Container contentPane = getContentPane();
        if (contentPane instanceof kbxAppletCanvas)
        {
            canvas = (kbxAppletCanvas) contentPane;
        }

        return (kbxAppletCanvas) m_oRas.ExitObject("getCanvas", canvas);
    }

    /**
     * <DL>
     * <DT><B>init()</B>
     * <DD>
     * Initialise the Object Manager: shows the splash screen, loads the
     * preferences, sets the trace and installs the content pane.
     * </DL>
     */
    public void init()
    {
        m_oRas.Entry("init");

        new kbxSplash(
                      kbxResources.getImageIcon("eBP_DA").getImage(),
                      true
                     );
        Dimension oScreenDimension = getToolkit().getScreenSize();

        try
        {
            // If loading fails, m_okbxPreferences is still null when the trace preference is read
            // below.
            m_okbxPreferences = new kbxPreferencesIniFile(oScreenDimension);
        }
        catch(kbxRomException romErr)
        {
            m_oRas.PrintString("init: problem loading file kbxbrom.ini: ");
            m_oRas.PrintString(romErr);
        }

        m_oRas.PrintString("*** kbxRomaObjectManager started ***");
        kbxPublicPreference tmpPublicPref = (m_okbxPreferences == null) ? null :
            m_okbxPreferences.getPublicPreference("Trace.Dynamic");
        // set trace info

        m_bTrace = tmpPublicPref != null && tmpPublicPref.isTrue();
        String trace = m_bTrace ? "on" : "off";

        // Trace output before this line follows the earlier trace setting. From here on it follows
        // Trace.Dynamic.
        m_oRas.setParms(trace);

        // getCanvas finds the canvas only through this content pane. Before init it returns null.
        setContentPane(new kbxAppletCanvas(this, m_okbxPreferences));

        m_oRas.ExitVoid("init");
    }

    /**
     * <DL>
     * <DT><B>start()</B>
     * <DD>
     * Called by Web Browser (or appletviewer)
     * (1) When applet is first loaded
     * (2) When web page reloaded
     * (3) When applet window brought into view
     * </DL>
     */
    public void start()
    {
        m_oRas.Entry("start");

        // Initialization runs only on the first start. Later start calls skip it. getCanvas is
        // non-null only after init has installed the canvas.
        if (m_bStarting)
        {
            getCanvas().initialize("", "");
            m_bStarting = false;
        }

        m_oRas.ExitVoid("start");
    }

    /**
     * <DL>
     * <DT><B>stop()</B>
     * <DD>
     * Called by Web Browser or appletViewer
     * (1) When current web page de-activated
     * (2) When Web Browser quits
     * </DL>
     */
    public void stop()
    {
    }

    /**
     * Run method.
     */
    public void run()
    {
    }

    /**
     * Get default userID.
     * @return the default User ID.
     */
    public String getDefaultUserID()
    {
        return m_oRas.InOutString("getDefaultUserID", m_strDefaultUserID);
    }

    /**
     * Get the userId's password.
     * @return a string containing the default password.
     */
    public String getDefaultPassword()
    {
        return m_oRas.InOutString("getDefaultPassword", m_strDefaultPassword);
    }

    /**
     * Get Configured Directory Server.
     * @return configured directory server.
     */
    public String getConfiguredDirSever()
    {
        return m_oRas.InOutString("getConfiguredDirServer", m_strConfiguredDirServer);
    }

    /**
     * Get Configured Dir Port
     * @return the Dir Port.
     */
    public String getConfiguredDirPort()
    {
        return m_oRas.InOutString("getConfiguredDirPort", m_strConfiguredDirPort);
    }

    /**
     * Get Candle Roma Home
     * @return Candle ROMA Home Directory.
     */
    public String getCandleRomaHome()
    {
        return m_oRas.InOutString("getCandleRomaHome", m_strCandleRomaHome);
    }

    /**
     * Get RTE.
     * @return Runtime Environment.
     */
    public int getRuntimeEnvironment()
    {
        return m_oRas.InOutInt("getRuntimeEnvironment", m_rte);
    }

    /**
     * Reports that multi-threading is supported.
     * */
    public boolean isMultiThreaded()
    {
        return true;
    }

    /**
     * get Trace information.
     * @return boolean
     */
    public boolean getTrace()
    {
        return m_oRas.InOutBoolean("getTrace", m_bTrace);
    }

    /**
     * Is Debug On?
     * @return true if Debug is On.
     */
    public boolean isDebugOn()
    {
        return m_bDebug;
    }

    /**
     * Private constructor used when running ROMA without browser.
     * @param args Command line arguments.
     * */
    private kbxRomaObjectManager(String args[])
    {
        m_oRas.Entry("kbxRomaObjectManager(String[])");

        Dimension oScreenDimension = getToolkit().getScreenSize();

        // Only the command-line constructor sets these to empty strings. In applet mode they stay
        // null.
        m_strDefaultUserID = "";
        m_strDefaultPassword = "";

        parseCommandLineArgs(args);

        try
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // register as application with the applet frame
        kbxAppletFrame.setApplet(this, kbxAppletFrame.APPLICATION);
        m_bStarting = true;

        int width = (int) (oScreenDimension.width * 0.8);
        int height = (int) (width * 0.75);

        Properties systemProperties = new Properties();
        Image iconImage = kbxResources.getImageIcon("KG0289").getImage();
        kbxAppletFrame.execute(systemProperties, iconImage);

        m_oRas.ExitVoid("kbxRomaObjectManager(String[])");
    }

    /**
     * @param args The command line arguments.
     * */
    private void parseCommandLineArgs(String[] args)
    {
        m_oRas.Entry("parseCommandLineArgs");

        for (int i = 0; i < args.length; i++)
        {
            // Any argument starting with -r or -R sets the home directory to the rest of the
            // argument. For example "-r/opt/roma" gives "/opt/roma" and a bare "-r" gives "". A
            // later argument overrides an earlier one.
            if ((args[i].startsWith("-r") || args[i].startsWith("-R")))
            {
                m_strCandleRomaHome = args[i].substring(2);
            }
            else if (args[i].equals("-db") )
            {
                m_bDebug = true;
            }
            else if (args[i].equals("-ebp"))
            {
                // The last of -ebp, -mdr and -mdrxml wins. Without any of them m_rte keeps its
                // default of 1, the same as -mdr. Unrecognized arguments are ignored.
                m_rte = RTE_EBP;
            }
            else if (args[i].equals("-mdr"))
            {
                m_rte = RTE_MDR;
            }
            else if (args[i].equals("-mdrxml"))
            {
                m_rte = RTE_MDRXML;
            }
        }
        m_oRas.ExitVoid("parseCommandLineArgs");
    }

    private boolean m_bStarting = true; //true will do init for first start only

    private boolean m_bAtCandle = false;

    private  boolean m_bIsLDAP = false;

    //LDAP info
    private String m_strConfiguredDirServer;
    private String m_strConfiguredDirPort;
    private String m_strDefaultUserID;
    private String m_strDefaultPassword;
    private kbxPreferencesIniFile m_okbxPreferences = null;
    private String m_strCandleRomaHome = "";
    private boolean m_bBfeLDAP = true;
    private boolean m_bDebug = false;
    private int m_rte = RTE_MDR;
    private boolean m_bTrace = false;
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxRomaObjectManager");
}
