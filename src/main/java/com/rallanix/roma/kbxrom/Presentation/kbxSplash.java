/*
 * Shows a borderless window, centred on the screen, that paints a splash image with version and
 * build lines and an optional licensee and serial pair. Near the bottom it shows either a starting
 * text or a loading message. Construction sizes, centres and shows the window at once, and records
 * the instance in a static field so that the static kill and setMsg reach the most recently built
 * splash. A status splash (bStatus true) ignores Escape and stays until kill; any other splash
 * hides on Escape.
 */
package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxColors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JWindow;

public class kbxSplash extends JWindow implements KeyListener
{
    public kbxSplash(Image oImage, boolean bStatus)
    {
        this(null, oImage, bStatus);
    }

    /**
     * A showing owner lets the window take the focus, which Escape needs; null keeps Swing's
     * hidden shared owner, as the start splash has.
     */
    public kbxSplash(Frame oOwner, Image oImage, boolean bStatus)
    {
        super(oOwner);
        // Each new splash replaces the static instance, so kill and setMsg act only on the latest
        // one.
        m_oSplash = this;
        m_bStatus = bStatus;
        // init also makes the window visible and brings it to the front, so the splash is on
        // screen as soon as the constructor returns.
        init(oImage);
    }

    public void keyPressed(java.awt.event.KeyEvent evt)
    {
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:                // Quit
                // Only a splash built with bStatus false can be dismissed with Escape; clearing
                // the static reference makes later kill and setMsg calls do nothing.
                if (m_bStatus != true) {
                    setVisible(false);
                    m_oSplash = null;
                } // if
                break;
            default:
                break;
        } // switch
        
    }
    
    public void keyReleased(java.awt.event.KeyEvent keyEvent)
    {
    }
    
    public void keyTyped(java.awt.event.KeyEvent evt)
    {
    }
    
    /**
     * Every text is centred on half of m_size.width, with baselines at fixed offsets below the
     * vertical centre: licensee +50, serial +70, version +120, build +140 and starting text +225.
     */
    public void paint(Graphics g)
    {
        final Font oSmFont = new Font("SansSerif", Font.BOLD, 22);
        final Font oBfFont = new Font("SansSerif", Font.BOLD, 14);
        final Font oisFont = new Font("SansSerif", Font.BOLD, 11);

        g.setColor(new Color(255, 255, 255));
        
        g.drawImage(m_oImage, 0, 0, this);
        
        g.setFont(oSmFont);
        FontMetrics ofo_FontMetrics = g.getFontMetrics();
        g.drawString(VERSION, (m_size.width/2) - (ofo_FontMetrics.stringWidth( VERSION ) / 2),(m_size.height / 2)+120);

        g.setFont(oBfFont);
        ofo_FontMetrics = g.getFontMetrics();
        g.drawString(BUILD, (m_size.width/2) - (ofo_FontMetrics.stringWidth( BUILD ) / 2),(m_size.height / 2)+140);

        // Licensee and serial appear only when both were given; setLicense does not repaint, so
        // they show with the next paint.
        if ((m_oLicensee != null && m_oSerial != null)) {
            Font oLcFont = new Font("SansSerif", Font.BOLD, 16);

            g.setColor(Color.yellow);
            g.setFont(oLcFont);
            ofo_FontMetrics = g.getFontMetrics();
            g.setColor(new Color(140,255,250));
            
            g.drawString(m_oLicensee,
                         (m_size.width / 2) - (ofo_FontMetrics.stringWidth(m_oLicensee) / 2), 
                         (m_size.height / 2) + 50);
            g.drawString(m_oSerial,
                         (m_size.width / 2) - (ofo_FontMetrics.stringWidth(m_oSerial) / 2), 
                         (m_size.height / 2) + 70);
        } // if licensie aangegeven
        
        // Show the starting text while no loading message is set
        if ((m_bStatus == true) && m_strSplashMsg.equals("")) {
            // The starting text shares the +225 baseline with the loading message and fills that
            // line only while no message is set; paint never draws the message itself.
            g.setColor(new Color(255, 183, 34));
            g.setFont(oisFont);
            FontMetrics ofo_StartMetrics     = g.getFontMetrics();
            g.drawString(STARTING,
                         (m_size.width/2) - (ofo_StartMetrics.stringWidth(STARTING) / 2),
                         (m_size.height / 2) + 225);
        } // if
    }
    
    public void setLicense(String oLicensee, String oSerial)
    {
        m_oLicensee = oLicensee;
        m_oSerial   = oSerial;
    }
    
    /**
     * Draws straight onto the window through getGraphics, outside the paint cycle, so the message
     * shows at once during start-up work.
     */
    public void setLoadingMsg(String strMessage)
    {
        m_strSplashMsg = strMessage;
        Graphics g = getGraphics();
        g.setFont( m_oMsgFont );
        FontMetrics  ofo_FontMetrics  = g.getFontMetrics();

        g.setColor(new Color(255, 183, 34));
        
        // A non-empty message limits drawing to a 15-pixel strip whose top is 12 pixels above the
        // message baseline, so redrawing the image there erases only the previous message; an
        // empty message redraws the whole image.
        if (!m_strSplashMsg.equals("")) {
            g.setClip(0, (m_size.height / 2) + 225 - 12, m_oImage.getWidth(this) + 1, 15);
        } else {
            g.setClip(0, 0, m_oImage.getWidth(this), m_oImage.getHeight(this));
        } // if
        
        g.drawImage( m_oImage, 0, 0, this );

        String oMsg = m_strSplashMsg;
        int iWidth  = m_oImage.getWidth(this);
        int    iStart = 0;
        
        // Image.getWidth returns -1 while the width is not yet known; then nothing is drawn and
        // the case is traced.
        if (iWidth != -1) {
            // Drops five leading characters per pass, so the tail of a long message stays visible:
            // a 400-pixel image allows 400-20-2 = 378 pixels, and a 420-pixel message is cut from
            // the front until it measures 378 or less.
            while ((ofo_FontMetrics.stringWidth( oMsg ) > iWidth - OFFSET - 2)) {
                iStart += 5;
                oMsg = m_strSplashMsg.substring(iStart);
            } // while
            g.drawString(oMsg,
                         (m_size.width  / 2) - (ofo_FontMetrics.stringWidth(oMsg) / 2), 
                         (m_size.height / 2) + 225);
        } else {
            m_oRas.PrintString("Could not find image" + m_oImage.toString());
        } // if
        // Releases the Graphics context obtained from getGraphics once drawing ends.
        g.dispose();
    }
    
    public void setVisible(boolean bVisible)
    {
        super.setVisible(bVisible);
        
        if (bVisible) {
            repaint(0);
        } // if
    }
    
    public static void kill()
    {
        if (m_oSplash != null) {
            m_oSplash.setVisible(false);
            m_oSplash = null;
        } // if
    }
    
    public static void setMsg(String strMsg)
    {
        if (m_oSplash != null)
            m_oSplash.setLoadingMsg(strMsg);
    }
    
    private void init(Image oImage)
    {
        // Starts from the image size, then caps each dimension at the screen size before centring.
        m_size   = new Dimension(oImage.getWidth(this),oImage.getHeight(this));
        m_oMsgFont = new Font("SansSerif", java.awt.Font.BOLD, 11);
        
        m_oImage = oImage;
        m_oLicensee = null;
        m_oSerial   = null;
        
        // Center the window
        
        java.awt.Dimension oScreenSize = getToolkit().getScreenSize();
        
        if ( m_size.height > oScreenSize.height )
            m_size.height = oScreenSize.height;
        if ( m_size.width > oScreenSize.width )
            m_size.width = oScreenSize.width;
        
        setBackground( kbxColors.splashBackground() );
        setSize( m_size );
        // Uses the capped size, so an image larger than the screen puts the window at (0,0).
        setLocation((oScreenSize.width - m_size.width) / 2,(oScreenSize.height - m_size.height) / 2 );
        // Key events go to the focused content pane; add the listener there and show the window
        getContentPane().setFocusable( true );
        getContentPane().addKeyListener( this );
        setVisible( true );
        toFront();
    }
    
    private final String STARTING  = kbxResources.getString( "0Splsh2" );
    private final String VERSION   = kbxResources.getString( "0Splsh0" );
    private final String BUILD     = kbxResources.getString( "0Splsh1", "04281" );

    /**
     * Pixel margin taken off the image width when setLoadingMsg shortens a message.
     */
    private final int OFFSET = 20;
    
    private boolean         m_bStatus        = true;
    
    private Image           m_oImage         = null;
    private String          m_oLicensee      = null;
    private String          m_oSerial        = null;
    private String          m_strSplashMsg   = "";
    private Dimension       m_size           = null;
    private Font            m_oMsgFont       = null;
    
    /**
     * Latest constructed splash, or null after kill or Escape.
     */
    private static kbxSplash   m_oSplash        = null;
    private static kbxRasTrace m_oRas          = new kbxRasTrace("kbxSplash");
    public static final String MSG_VERSION    = "0Splsh0";
    public static final String MSG_BUILD      = "0Splsh1";
    public static final String MSG_STARTING   = "0Splsh2";
} // class
