/*
 * Shows Action objects as equally sized icon buttons, laid out left to right on a panel inside a
 * viewport, so a toolbar narrower than its content shows only a slice of it. Adding a button or
 * separator, changing the style, changing an icon or a preference event re-runs layoutToolbar.
 * That method sizes every button to the largest icon plus padding and records the x offset of each
 * non-separator component. synchronize then reuses componentResized to pick the offset at which
 * the viewport starts. The toolbar follows each action's enabled, tooltip and icon changes, styles
 * buttons on hover, opens a popup on right-click, and reads the toolbar preference mask to decide
 * whether icons are shown.
 */
package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.Util.kbxPreferencesIniFile;
import com.rallanix.roma.kbxrom.Util.kbxPublicPrefListener;
import com.rallanix.roma.kbxrom.Util.kbxPublicPreference;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxToolbarPreference;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
Generic class that will manage the toolbar.
**/
public class kbxToolBar extends JToolBar
                        implements kbxCommandListener,
                                   MouseListener,
                                   ComponentListener,
                                   PropertyChangeListener,
                                   kbxPublicPrefListener,
                                   kbxCommandIDs,
                                   kbxRomConstantPool
{
    /**
    Constructor for the kbxToolBar class.
    **/

    public kbxToolBar ( kbxPreferencesIniFile poPref )  {
    setFloatable ( false );
    setOrientation ( HORIZONTAL );

    Insets oInsets = new Insets ( 2,2,2,2 );
    _commands = new kbxCommandRouter ( this );
    m_oPreferences=poPref;

    _actions = new Hashtable ();
    _buttons = new Hashtable ();
    _separators = new Vector ();

    // FlowLayout with zero gaps makes each component's x position equal to the running sum of
    // preferred widths that layoutToolbar stores in _offsets.
    _canvas = new JPanel ( new FlowLayout ( FlowLayout.LEFT, 0, 0 ) );
    _canvas.setName ( "kbxToolBar._canvas" );
    // Because the canvas listens for mouse events, a right-click on empty toolbar space also opens
    // the popup.
    _canvas.addMouseListener ( this );

    _offsets = new int[0];
    _shift = 0;
    _size = new Dimension ();

    // The viewport clips the canvas, and componentResized scrolls it horizontally by setting its
    // view position.
    _viewport = new JViewport ();
    _viewport.setName ( "kbxToolBar._viewport" );
    _viewport.setView ( _canvas );

    setLayout( new BorderLayout () );
    add( _viewport, BorderLayout.CENTER );

    // COMMAND_ICONS becomes a popup entry labelled from resources, and commandPerformed handles it
    // when it is chosen.
    _commands.add ( COMMAND_ICONS, kbxResources.getString( "Command100" ) );
    // Registering on the toolbar preference makes preferenceStateChange re-lay out and re-scroll
    // whenever that preference changes.
    m_oPreferences.getPublicPreference("Display.Toolbar").addListener(this);


    }

    /**
    Adds the specified action to this toolbar.

    @param action   an Action object

    @return the newly created JButton
    **/
    public JButton add ( Action action )  {
        JButton button = null;

        // An action that is already on the toolbar is ignored and null is returned, so a caller
        // gets a button only the first time.
        if ( !_actions.containsKey ( action ) )  {
            String desc = ( String ) action.getValue ( Action.LONG_DESCRIPTION );

            button = new JButton ();
            // The bevel border stays hidden until the mouse enters; mouseEntered and mouseExited
            // toggle it together with the bold font.
            button.setBorder ( BorderFactory.createRaisedBevelBorder () );
            button.setBorderPainted ( false );
            button.setFont ( _font );
            // Text would sit centred below the icon, but layoutToolbar clears it, so only the icon
            // shows.
            button.setHorizontalTextPosition ( SwingConstants.CENTER );
            button.setVerticalTextPosition ( SwingConstants.BOTTOM );
            button.setRolloverEnabled ( true );
            button.setToolTipText ( desc );
            button.addActionListener ( action );
            // Listening on the button lets the hover handlers and the right-click popup react to
            // it.
            button.addMouseListener ( this );

            // propertyChange mirrors the action's enabled, LONG_DESCRIPTION and SMALL_ICON changes
            // onto the button.
            action.addPropertyChangeListener ( this );

            _canvas.add ( button );

            // Both directions are kept: _actions finds the button for a property-change source,
            // and _buttons tells whether a component is a button and gives its action during
            // layout.
            _actions.put ( action, button );
            _buttons.put ( button, action );

            layoutToolbar ();
        }

        return button;
    }

    /**
    Adds a JLabel to this toolbar as a separator.
    **/
    public void addSeparator ()  {
        // Keeping the label in _separators lets layoutToolbar size it SEPARATOR pixels wide at
        // button height and leave it out of _offsets.
        JLabel separator = new JLabel ();

        separator.setBorder( BorderFactory.createCompoundBorder (
        BorderFactory.createEmptyBorder ( 0,2,0,2 ),
        BorderFactory.createEtchedBorder () ) );

        _canvas.add ( separator );
        _separators.addElement ( separator );

        layoutToolbar ();
    }

    /**
    Invoked when an action is occurs.

    @param evt an kbxCommandEvent instance
    **/
    public void commandPerformed ( kbxCommandEvent evt )  {
        int cmd = evt.getCommand ();

        kbxCommandAction action = _commands.getCommand ( cmd );

        // Unknown or disabled commands are ignored, the command runs only when setBusy(true)
        // returns false, and the busy flag is cleared afterwards.
        if ( action != null && action.isEnabled () )  {
            if ( !action.setBusy ( true ) )  {
                switch ( cmd )  {
                    case COMMAND_ICONS:
                        // The whole mask becomes STYLE_ICONS and is saved, so a text bit set
                        // earlier is dropped.
                        setPreference ( STYLE_ICONS );
                        break;
              }

              action.setBusy ( false );
            }
        }
    }

    /**
    Invoked when a component is hidden.
    **/
    public void componentHidden ( ComponentEvent evt )  {
    }

    /**
    Invoked when a component is moved.
    **/
    public void componentMoved ( ComponentEvent evt )  {
    }

    /**
    Invoked when a component is resized.
    **/
    public void componentResized ( ComponentEvent evt )  {
        Dimension d = getSize ();
        Container cont = getParent ();

        int next = 0;
        boolean left = false;
        boolean right = false;

        // When the content is wider than the toolbar, _shift moves back toward the start while the
        // content from the previous offset still fits. Example: offsets {0, 40, 80, 120}, content
        // 160, toolbar 100, _shift 3. 160-80=80 fits, so _shift becomes 2; 160-40=120 does not, so
        // the view starts at x=80.
        if ( _size.width > d.width && _offsets.length > 0 )  {
            while ( _shift > 0 && ( _size.width - _offsets[_shift - 1] ) <= d.width )  {
                _shift--;
            }

            next = _size.width - _offsets[_shift];

            left = ( _shift > 0 );
            right = ( next > d.width );
        }
        else  {
            // The content fits, so the view goes back to the first component.
            _shift = 0;
        }

        // The parent and the toolbar are revalidated and repainted so the canvas size set by
        // layoutToolbar takes effect before the viewport is moved.
        if ( cont != null )  {
            cont.validate ();
            cont.repaint ( 0 );
        }

        validate ();
        repaint ( 0 );
        // With no non-separator components, _offsets is empty and the view stays at x=0.
        _viewport.setViewPosition ( new Point ( _offsets.length > 0 ? _offsets[_shift] : 0, 0 ) );
    }

    /**
    Invoked when a component is shown.
    **/
    public void componentShown ( ComponentEvent evt )  {
    }

    /**
    Returns the style of this toolbar.

    @return the style of this toolbar
    **/
    public int getStyle ()  {
        // The style is read from preferences on every call and is not cached here.
        return  m_oPreferences.getToolbarMask();
    }

    /**
    Invoked when the mouse has been clicked on a component.
    **/
    public void mouseClicked ( MouseEvent evt )  {
        Component cpn = ( Component ) evt.getSource ();

        // A right-click on a button or on empty canvas shows the popup at the click point, in the
        // coordinates of the clicked component.
        if ( SwingUtilities.isRightMouseButton ( evt ) )  {
            int style = ( m_oPreferences.getToolbarMask() & ( STYLE_ICONS | STYLE_TEXT ) );

            // Only the icon and text bits are compared. The icons entry is disabled when the style
            // is exactly icons-only, and enabled for text-only, both, or neither.
            _commands.setCommandEnabled ( COMMAND_ICONS, style != STYLE_ICONS );

            _commands.showPopup ( cpn, evt.getX (), evt.getY () );
        }
    }

    /**
    Invoked when a mouse button is pressed on a component and then dragged.
    **/
    public void mouseDragged ( MouseEvent evt )  {
    }

    /**
    Invoked when the mouse enters a component.
    **/
    public void mouseEntered ( MouseEvent evt )  {
        Component cpn = ( Component ) evt.getSource ();
        String name = cpn.getName ();

        if ( _buttons.containsKey ( cpn ) )  {
            JButton button = ( JButton ) cpn;

            // Disabled buttons get no hover highlight.
            if ( button.isEnabled () )  {
                button.setBorderPainted ( true );
                button.setFont ( _bold );
                button.repaint ( 0 );
            }
        }
    }

    /**
    Invoked when the mouse exits a component.
    **/
    public void mouseExited ( MouseEvent evt )  {
        Component cpn = ( Component ) evt.getSource ();
        String  name = cpn.getName ();

        if ( _buttons.containsKey ( cpn ) )  {
            JButton button = ( JButton ) cpn;

            // Checking the painted border means only buttons that mouseEntered highlighted are
            // restored.
            if ( button.isBorderPainted () )  {
                button.setBorderPainted ( false );
                button.setFont ( _font );
                button.repaint ( 0 );
            }
        }
    }

    /**
    Invoked when the mouse button has been moved on a component
     (with no buttons no down).
    **/
    public void mouseMoved ( MouseEvent evt )  {
    }

    /**
    Invoked when a mouse button has been pressed on a component.
    **/
    public void mousePressed ( MouseEvent evt )  {
    }

    /**
    Invoked when a mouse button has been released on a component.
    **/
    public void mouseReleased ( MouseEvent evt )  {
    }

    /**
    Invoked when a bound property is changed.

    @param evt a PropertyChangeEvent object describing the event source and the
                property that has changed
    **/
    public void propertyChange ( PropertyChangeEvent evt )  {
        JButton btn = null;

        // Events from sources that are not actions on this toolbar are ignored; the same lookup
        // supplies the button to update.
        if ( ( btn = ( JButton ) _actions.get ( evt.getSource () ) ) != null )  {
            int style = m_oPreferences.getToolbarMask ();
            String prop = evt.getPropertyName ();
            Object val = evt.getNewValue ();

            // Changes with a null property name or a null new value are skipped.
            if ( prop != null && val != null )  {
                if ( prop.equals ( "enabled" ) )  {
                    Boolean flag = ( Boolean ) val;

                    btn.setEnabled ( flag.booleanValue () );
                    // Focus on click follows the enabled state, so a disabled button cannot take
                    // focus by being clicked.
                    btn.setRequestFocusEnabled ( flag.booleanValue () );
                }
                else  {
                    if ( prop.equals ( Action.LONG_DESCRIPTION ) )  {
                        btn.setToolTipText ( ( String ) val );
                    }
                    else  {
                        // Icon changes apply only while the icons bit is set. The toolbar is
                        // re-laid out because a new icon can change the largest icon size that
                        // every button uses.
                        if ( ( style & STYLE_ICONS ) > 0 && prop.equals ( Action.SMALL_ICON ) )  {
                            ImageIcon icon = ( ImageIcon ) val;

                            btn.setIcon ( icon );
                            // The rollover icon keeps the coloured original, while the normal icon
                            // is replaced below by a grey copy.
                            btn.setRolloverIcon ( icon );

                            if (icon != null ) {
                                Image pImage = icon.getImage();
                                FilteredImageSource lightSource =
                                new FilteredImageSource(pImage.getSource(),
                                    new GrayScaleImageFilter(this));

                                // the normal icon is shown grey, the rollover icon in colour
                                btn.setIcon(new ImageIcon(createImage(lightSource)));
                            }

                            layoutToolbar ();
                            synchronize ();
                        }
                    }
                }
            }
        }
    }

    /**
    Sets the style of this toolbar.

    @param style the style of this toolbar
    **/
    public void setStyle ( int style )  {
        kbxToolbarPreference pref = (kbxToolbarPreference)m_oPreferences.getPublicPreference("Display.Toolbar");

        // Setting the mask it already has does nothing. Unlike setPreference, this path does not
        // save preferences to the file.
        if ( pref.getMask() != style )  {
            pref.setMask ( style );

            layoutToolbar ();
            synchronize ();
        }
    }

    public void preferenceStateChange(kbxPublicPreference oPreference){
        layoutToolbar ();
        synchronize ();
       
    }

    /**
    Refreshes the drawing of this toolbar.
    **/
    public void synchronize ()  {
        // The synthetic resize event reruns the scroll computation without a real resize.
        componentResized( new ComponentEvent ( this, ComponentEvent.COMPONENT_RESIZED ) );
    }

    private void setPreference ( int style )  {
     // The mask is changed without re-laying out here. All preferences are then saved; a save
     // failure is only traced, and the new mask stays in memory.
     kbxToolbarPreference pref = (kbxToolbarPreference)m_oPreferences.getPublicPreference("Display.Toolbar");
     pref.setMask(style);
          try{
          m_oPreferences.saveAll();
          } catch(kbxRomException e){
               m_oRas.PrintString("Unable to save Toolbar preference,  " + e.getMessage());
          }
     }

     /**
      * Works in two passes over the canvas components. The first gives each button its icon from
      * its action and finds the largest icon. The second gives every button that size plus FUDGE,
      * sizes the separators, records offsets and totals the canvas size.
      */
     private void layoutToolbar ()  {
        Component cpn = null;
        Component[] ccpn = _canvas.getComponents ();
        Dimension buttonSize = new Dimension ();
        Dimension maximumSize = new Dimension ();

        // resolve the button sizes
        for ( int i = 0; i < ccpn.length; i++ )  {
            cpn = ccpn[i];

            if ( _buttons.containsKey ( cpn ) )  {
                JButton button = ( JButton ) cpn;
                Action action = (Action) _buttons.get ( button );

                int btnWidth = 0;
                int btnHeight = 0;

                // Don't Show text
                button.setIcon ( null );
                // Icon and text are cleared first, so with the icons bit off every button is blank
                // and ends up FUDGE by FUDGE pixels.
                button.setRolloverIcon ( null );
                button.setText ( null );

                // Show Icons
                if ( ( m_oPreferences.getToolbarMask() & kbxToolBar.STYLE_ICONS ) > 0 )  {
                    ImageIcon icon = ( ImageIcon ) action.getValue( Action.SMALL_ICON );
                    button.setIcon ( icon );
                    button.setRolloverIcon ( icon );
                    if ( icon != null )  {
                        Image pImage = icon.getImage();
                        FilteredImageSource lightSource =
                        new FilteredImageSource(pImage.getSource(),
                        new GrayScaleImageFilter(this));

                        // the normal icon is shown grey, the rollover icon in colour
                        button.setIcon(new ImageIcon(createImage(lightSource)));
                        // The size is measured on the original icon; the grey copy has the same
                        // dimensions.
                        btnWidth = icon.getIconWidth ();
                        btnHeight = icon.getIconHeight ();
                    }
                }

                if ( btnWidth > buttonSize.width )  {
                    buttonSize.width = btnWidth;
                }

                if ( btnHeight > buttonSize.height )  {
                    buttonSize.height = btnHeight;
                }
            }
        }

        // Example: a largest icon of 16 by 16 gives buttons of 26 by 26.
        buttonSize.width += FUDGE;
        buttonSize.height += FUDGE;

        // reset the overall size and the offsets of the non-separator components
        _size.height = _size.width = 0;
        // There is one offset per non-separator component, and j advances only for those. Example:
        // button, button, separator, button of widths 26, 26, 6, 26 give offsets {0, 26, 58} and a
        // width of 84.
        _offsets = new int[ccpn.length - _separators.size ()];

        // resolve maximum, minimum, preferred sizes
        for ( int i = 0, j = 0; i < ccpn.length; i++ )  {
            cpn = ccpn[i];

            if ( _buttons.containsKey ( cpn ) )  {
                JButton button = ( JButton ) cpn;

                // every button gets the size of the largest icon
                button.setMaximumSize ( buttonSize );
                button.setMinimumSize ( buttonSize );
                button.setPreferredSize ( buttonSize );
        }

        if ( _separators.contains ( cpn ) )  {
        JLabel separator = ( JLabel ) cpn;
        // Separators take the button height so the row stays even.
        Dimension d = new Dimension ( SEPARATOR, buttonSize.height );

                separator.setMaximumSize ( d );
                separator.setMinimumSize ( d );
                separator.setPreferredSize ( d );
        }
        else  {
            _offsets[j++] = _size.width;
        }

        // compute the overall preferred size
        Dimension pref = cpn.getPreferredSize ();

        // The width is the plain sum of preferred widths, matching the gapless FlowLayout; the
        // height is the tallest component.
        _size.width += pref.width;
                if ( pref.height > _size.height ) { _size.height = pref.height; };
            }

            // Fixing the canvas to the content size lets the viewport scroll across it; invalidate
            // makes the next validate lay it out again.
            _canvas.setMaximumSize ( _size );
            _canvas.setMinimumSize ( _size );
            _canvas.setPreferredSize ( _size );
            _canvas.invalidate ();
    }

    /**
     * Turns each pixel into its grey average while keeping alpha, and is used for the normal,
     * non-rollover icon.
     */
    private static class GrayScaleImageFilter
        extends RGBImageFilter  {

        public GrayScaleImageFilter(kbxToolBar pkbxToolBar)  {
            m_okbxToolBar = pkbxToolBar;
            // Because filterRGB ignores x and y, RGBImageFilter may filter the colour table of
            // indexed images instead of each pixel.
            canFilterIndexColorModel = true;
        }

        public int filterRGB(int x, int y, int rgb)  {
            int a = (rgb & 0xff000000);
            int r = (rgb & 0x00ff0000) >> 16;
            int g = (rgb & 0x0000ff00) >> 8;
            int b = (rgb & 0x000000ff);
            // Grey is the plain average of r, g and b. Example: 0xff306090 gives (48+96+144)/3 =
            // 96 = 0x60, which becomes 0xff606060.
            rgb = (r + g + b) / 3;
            // Alpha is kept from the source pixel, so transparent pixels stay transparent.
            return (rgb | a | (rgb << 16) | (rgb << 8));
        }

        private final kbxToolBar m_okbxToolBar;
    }


    // public static final variables
    public static final String CLASSID="TlBr";

    /**
     * Bit flags combined in the preference mask. In layout only STYLE_ICONS decides what a button
     * shows, and STYLE_TEXT matters only to the popup's enabling test.
     */
    public static final int STYLE_ICONS = 0x1;
    public static final int STYLE_TEXT = 0x2;
    public static final int STYLE_BOTH = STYLE_ICONS | STYLE_TEXT;

    // private static final variables
    private static final String FONT_FACE = "SansSerif";
    private static final int FONT_SIZE = 13;
    /**
     * Pixels of padding added to the largest icon size in each direction.
     */
    private static final int FUDGE = 10;
    /**
     * Width in pixels given to each separator.
     */
    private static final int SEPARATOR = 6;

    /**
     * The plain font is the normal button font, and _bold is used while the mouse hovers over an
     * enabled button.
     */
    private static Font _font = new Font ( FONT_FACE, Font.PLAIN, FONT_SIZE );
    private static Font _bold = new Font ( FONT_FACE, Font.BOLD, FONT_SIZE );

    private kbxCommandRouter _commands = null;

    /**
     * Maps each action to its button.
     */
    private Hashtable _actions = null;
    /**
     * Maps each button back to its action.
     */
    private Hashtable _buttons = null;
    private Vector    _separators = null;

    private JPanel    _canvas = null;
    private int[]     _offsets = new int[0];
    /**
     * Index into _offsets of the component at the viewport's left edge.
     */
    private int       _shift = 0;
    /**
     * Total preferred size of the canvas content, rebuilt by layoutToolbar.
     */
    private Dimension _size = null;
    private JViewport _viewport = null;
    private kbxPreferencesIniFile m_oPreferences;

    //  debug variable
    private static kbxRasTrace m_oRas = new kbxRasTrace ("kbxToolBar");
}
