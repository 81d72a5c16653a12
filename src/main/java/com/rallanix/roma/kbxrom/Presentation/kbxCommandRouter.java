/*
 * Keeps a table of command actions keyed by integer id and builds Swing menus, submenus, popup
 * items and toolbar buttons from clones of those actions. Commands are registered with add()
 * first, then wired into components by id; each builder looks the id up with getCommand() and adds
 * nothing when the id is unknown. The menu bar, current menu, popup and toolbar are created on
 * first use and share one static font, and setMenuBusy/setMenuReady switch the cursor on whichever
 * of them exist. One static command thread, started by the first router constructed, receives
 * events from postCommand, while performCommand runs an action directly on the caller's thread.
 */
package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxColors;
import com.rallanix.roma.kbxrom.Util.kbxAcceleratorString;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * kbxCommandRouter keeps a table of kbxCommandAction objects keyed by command id and
 * builds menus, menu items, a popup menu and toolbar buttons from them, so that the
 * events of those components reach the registered kbxCommandListener.
 * <P>
 * The popup menu is a single popup menu owned by the router. It is shown with
 * <b>showPopup()</b>; a command can be run directly with <b>performCommand()</b>.
 *
 * @see kbxCommandListener
 * @see kbxCommandAction
 * @see kbxToolBar
 */
public class kbxCommandRouter implements kbxRomConstantPool
{


		/**
		 * instanciates a command router, creating a hash table of command actions and an event thread worker.
		 * <p>
		 * @param    oListener    parent command and event receiver.
		 * <p>
		 * @see kbxRomConstantPool
		 *
		 */
		public kbxCommandRouter( kbxCommandListener   oListener )
		{
				// Delegates with a fixed style of 3, so the listener is stored and the shared
				// command thread is started in the two-argument constructor.
				this( oListener, 3 );

				m_oRas.InOutVoid( "kbxCommandRouter(kbxCommandListener)" );
		}

		public kbxCommandRouter( kbxCommandListener   oListener,
								 int                  iStyle )
		{
				m_oRas.Entry( "kbxCommandRouter(kbxCommandListener,int)" );

				m_oListener = oListener;
				// A load factor of 5.0 on an initial capacity of 30 lets the table hold 30 * 5.0 =
				// 150 entries before it rehashes.
				m_hsCommands = new Hashtable( 30, ( float ) 5.0 );
				m_oMenubar = null;
				m_oMenu = null;
				m_oMenubar = null;
				m_oToolbar = null;
				m_iStyle = iStyle;

				// The thread is static, so only the first router to find it null starts it; every
				// later router shares that same thread.
				if ( m_CommandThread == null )
				{
						m_CommandThread = new kbxCommandThread();
						m_CommandThread.start();
				}

				m_oRas.ExitVoid( "kbxCommandRouter(kbxCommandListener,int)" );
		}


		/**
		 * instanciates a command router without a listener, creating a hash table of command actions and an event thread handler worker.
		 * <p>
		 * @param    iStyle    router style.
		 * <p>
		 * @see kbxRomConstantPool
		 *
		 */

		public kbxCommandRouter( int                  iStyle )
		{
				m_oRas.Entry( "kbxCommandRouter(kbxCommandListener,int)" );

				// With no listener, every action built by add() gets a null listener until
				// setListener is called, because add() passes the listener held at the moment of
				// the call.
				m_oListener = null;
				m_hsCommands = new Hashtable( 30, ( float ) 5.0 );
				m_oMenubar = null;
				m_oMenu = null;
				m_oMenubar = null;
				m_oToolbar = null;
				m_iStyle = iStyle;

				if ( m_CommandThread == null )
				{
						m_CommandThread = new kbxCommandThread();
						m_CommandThread.start();
				}

				m_oRas.ExitVoid( "kbxCommandRouter(kbxCommandListener,int)" );
		}
		/**
		 * setListener allows the command listenr (the 'this' pointer during construction of the
		 * kbxComandAction objects) to be modified post contruction.
		 * <p>
		 * @param oListener   listener repesenting the 'this' pointer supplied when
		 *                               the menu bar was constructed
		 */
		protected void setListener( kbxCommandListener   oListener )
		{
				// Only actions created by later add() calls receive the new listener; actions
				// already in the table are not touched here.
				m_oListener = oListener;
		}


		/**
		 * Creates an action carrying only a name and stores it under the id; Hashtable.put
		 * replaces any action already stored under that id, and the replaced one is not disposed
		 * as remove() would do.
		 */
		public kbxCommandAction add( int iCommandId, String strName )
		{

				// Tracing is guarded by isOn() so the argument strings are only built when tracing
				// is active.
				if ( m_oRas.isOn() )
				{
						m_oRas.Entry( "add(int, String)" );
						m_oRas.PrintString( "add(),ARG: _iCommandId = " + String.valueOf( iCommandId ) );
						m_oRas.PrintString( "add(),ARG: _strName = " + strName );
				}

				kbxCommandAction      oCommand  = null;

				if ( m_hsCommands != null )
				{
						oCommand = new kbxCommandAction ( m_oListener,
								                          iCommandId, strName );
						// Keys are boxed Integers, and Hashtable compares them with equals(), so
						// getCommand(id) finds the entry with a fresh Integer of the same value.
						m_hsCommands.put( new Integer( iCommandId ), oCommand );
				}

				m_oRas.ExitObject( "add(int, String)", oCommand );

				return oCommand;
		}

		/**
		 * Looks the image up by resource name when the command is added, so getImageIcon(strImage)
		 * must return an icon, since getImage() is called on its result directly.
		 */
		public kbxCommandAction add( int    id,
									 String strName,
									 String accel,
									 String strTip,
									 String strImage )
		{
				m_oRas.Entry( "add(int,String,String,String,String)" );

				kbxCommandAction      oCommand  = null;

				if ( m_hsCommands != null )
				{
						oCommand = new kbxCommandAction ( m_oListener,
								                          id,
								                          strName,
								                          accel,
								                          strTip,
								                          kbxResources.getImageIcon( strImage ).getImage() );
						m_hsCommands.put( new Integer( id ), oCommand );
				}

				return ( kbxCommandAction ) m_oRas.ExitObject( "add(int,String,String,String,String)", oCommand );
		}

		/**
		 * Same as the name-based variant but takes an Image directly, so no resource lookup
		 * happens.
		 */
		public kbxCommandAction add( int            id,
									 String         strName,
									 String         accel,
									 String         strTip,
									 Image          theImage )
		{
				if ( m_oRas.isOn() )
				{
						m_oRas.Entry( "add(int,String,String,String,Image)" );
						m_oRas.PrintString( "add(),ARG: id = " + String.valueOf( id ) );
						m_oRas.PrintString( "add(),ARG: name = " + String.valueOf( strName ) );
						m_oRas.PrintString( "add(),ARG: label = " + String.valueOf( accel ) );
						m_oRas.PrintString( "add(),ARG: tip = " + String.valueOf( strTip ) );
				}

				kbxCommandAction      oCommand  = null;

				if ( m_hsCommands != null )
				{
						oCommand = new kbxCommandAction ( m_oListener,
								                          id,
								                          strName,
								                          accel,
								                          strTip,
								                          theImage );

						m_hsCommands.put( new Integer( id ), oCommand );

				}

				return ( kbxCommandAction ) m_oRas.ExitObject( "add(int,String,String,String,Image)", oCommand );
		}

		/**
		 * Disposes the registered action and drops its entry; an id that is not in the table
		 * leaves everything unchanged.
		 */
		public void remove( int iCommandId )
		{
				if ( m_oRas.isOn() )
				{
						m_oRas.Entry( "remove(int)" );
						m_oRas.PrintString( "remove(),ARG:id = " + String.valueOf( iCommandId ) );
				}

				if ( m_hsCommands != null )
				{
						Integer             iKey  = new Integer( iCommandId );

						if ( m_hsCommands.containsKey( iKey ) )
						{
								kbxCommandAction      oCommand = getCommand( iCommandId );
								if ( oCommand != null )
								{
										if ( m_oRas.isOn() )
										{
												String strName = oCommand.getName();
												m_oRas.PrintString( "disposing " + strName );
										}
										oCommand.dispose();
								}
								m_hsCommands.remove( iKey );
						}
				}

				m_oRas.ExitVoid( "remove(int)" );
		}


		/**
		 * A null string yields null and adds nothing; otherwise its text and accelerator become
		 * the menu's label and mnemonic, and the menu goes on the menu bar because no parent is
		 * passed on.
		 */
		public JMenu addMenu( kbxAcceleratorString aString )
		{
				m_oRas.Entry( "addMenu(kbxAcceleratorString)" );

				JMenu                 oMenu    = null;

				if ( aString != null )
				{

						oMenu = addMenu( aString.toString(), aString.getAccelerator() );
				}

				return ( JMenu ) m_oRas.ExitObject( "addMenu(kbxAcceleratorString)", oMenu );
		}


		/**
		 * Passing a null parent and image makes the new menu a top-level menu on the menu bar,
		 * with no icon.
		 */
		public JMenu addMenu( String strName, int iKey )
		{
				m_oRas.Entry( "addMenu(String,int)" );

				JMenu                 oMenu    = addMenu( strName, iKey, null, null );

				return ( JMenu ) m_oRas.ExitObject( "addMenu(String,int)", oMenu );
		}


		/**
		 * With a parent the new menu becomes a submenu with an icon; without one it is appended to
		 * the menu bar, which is created on first use, and becomes the current menu that
		 * addMenuItem and addMenuSeparator use by default.
		 */
		public JMenu addMenu( String strName, int iKey, JMenu oMenu, Image theImage )
		{
				m_oRas.Entry( "addMenu(String,int,JMenu,Image)" );

				JMenu                 oImenu   = null;

				if ( strName != null )
				{

						oImenu = new JMenu( strName );
						// The component name is "kbxCommandRouter._menu." followed by the label,
						// e.g. "kbxCommandRouter._menu.File" for a label of File.
						oImenu.setName( "kbxCommandRouter._menu." + strName );
								oImenu.setBackground( kbxColors.menuBackground() );
						oImenu.setHorizontalTextPosition( javax.swing.SwingConstants.RIGHT );
						oImenu.setFont( m_oFont );

						// Check to see if this is a submenu . . if so provide
						// a filler icon.
								if ( oMenu != null )
						{
								if ( theImage != null )
								{
										oImenu.setIcon( new javax.swing.ImageIcon( theImage ) );
								}
								else
								{
										oImenu.setIcon( new javax.swing.ImageIcon( kbxResources.getImageIcon( "blank" ).getImage() ) );
								}
						}

						// Supply a shortcut  if the caller provided one.
								if ( iKey > 0 )
								oImenu.setMnemonic( iKey );

						// Disable the light weight popups.
								JPopupMenu popup = null;
						// Turning off lightweight popups makes Swing show this menu's popup in a
						// heavyweight window, so it is not hidden behind heavyweight AWT
						// components.
						if ( ( popup = oImenu.getPopupMenu() ) != null )
						{
								popup.setLightWeightPopupEnabled( false );
						}
				}

				if ( oMenu == null )
				{
						if ( m_oMenubar == null )
						{
								m_oMenubar = new javax.swing.JMenuBar();
								m_oMenubar.setName( "kbxCommandRouter._menubar" );
								m_oMenubar.setBackground( kbxColors.menuBackground() );
						}
						// Only top-level menus replace m_oMenu; submenus added under a parent
						// leave the current menu unchanged.
						m_oMenu = m_oMenubar.add( oImenu );
				}
				else
						oMenu.add( oImenu );

				return ( JMenu ) m_oRas.ExitObject( "addMenu(String,int,JMenu,Image)", oImenu );
		}

		/**
		 * Builds a submenu like addMenu with a parent, but takes an ImageIcon and places it at
		 * index iPos; the parent must be non-null because insert is called on it directly, and
		 * m_oMenu is not changed.
		 */
		public JMenu insertMenu( String strName, int iKey, JMenu oMenu, ImageIcon theImage, int iPos )
		{
				m_oRas.Entry( "insertMenu(String,int,JMenu,Image)" );

				JMenu                 oImenu   = null;

				if ( strName != null )
				{

						oImenu = new JMenu( strName );
						oImenu.setName( "kbxCommandRouter._menu." + strName );
								oImenu.setBackground( kbxColors.menuBackground() );
						oImenu.setHorizontalTextPosition( javax.swing.SwingConstants.RIGHT );
						oImenu.setFont( m_oFont );

						// Check to see if this is a submenu . . if so provide
						// a filler icon.
								if ( oMenu != null )
						{
								if ( theImage != null )
								{
										oImenu.setIcon( theImage );
								}
								else
								{
										oImenu.setIcon( kbxResources.getImageIcon( "blank" ) );
								}
						}

						// Supply a shortcut  if the caller provided one.
								if ( iKey > 0 )
								oImenu.setMnemonic( iKey );

						// Disable the light weight popups.
								JPopupMenu popup = null;
						if ( ( popup = oImenu.getPopupMenu() ) != null )
						{
								popup.setLightWeightPopupEnabled( false );
						}
				}

				// JMenu.insert throws IllegalArgumentException when iPos is negative.
				oMenu.insert( oImenu, iPos );
				m_oRas.ExitObject( "insertMenu(String,int,JMenu,Image)", oImenu );

				return oImenu;
		}


		/**
		 * Adds the item to the current menu with the accelerator as mnemonic; afterwards the
		 * item's text is set to the accelerator string's text unless equals() reports the two as
		 * equal.
		 */
		public JMenuItem addMenuItem( int id, kbxAcceleratorString aString )
		{
				if ( m_oRas.isOn() )
				{
						m_oRas.Entry( "addMenuItem(int,kbxAcceleratorString)" );
						m_oRas.PrintString( "addMenuItem,ARG:id = " + String.valueOf( id ) );
						m_oRas.PrintString( "addMenuItem,ARG:text = " + aString );
				}

				JMenuItem             oItem    = null;

				if ( aString != null )
				{

						oItem = addMenuItem( id, aString.getAccelerator() );
						if ( oItem != null &&
							 !aString.equals( oItem.getText() ) )
						{
								oItem.setText( aString.toString() );
						}

				}

				return ( JMenuItem ) m_oRas.ExitObject( "addMenuItem(int,kbxAcceleratorString)", oItem );
		}


		/**
		 * A null menu makes the three-argument variant fall back to the current menu, or create an
		 * unnamed one.
		 */
		public JMenuItem addMenuItem( int id, int key )
		{
				if ( m_oRas.isOn() )
				{
						m_oRas.Entry( "addMenuItem(int,int)" );
						m_oRas.PrintString( "addMenuItem,ARG: id = " + String.valueOf( id ) );
						m_oRas.PrintString( "addMenuItem,ARG: key = " + String.valueOf( key ) );
				}

				JMenuItem             oItem    = null;

				oItem = addMenuItem( id, key, null );

				return ( JMenuItem ) m_oRas.ExitObject( "addMenuItem(int,int)", oItem );
		}


		public JMenuItem insertMenuItem( int iId, int iPosition, JMenu oTheMenu )
		{
				m_oRas.Entry( "insertMenuItem(int,int,JMenu)" );
				JMenuItem             oItem    = null;

				// A key of 0 means no mnemonic, because only keys greater than zero are applied.
				oItem = insertMenuItem( iId, iPosition, oTheMenu, 0 );
				m_oRas.ExitObject( "insertMenuItem(int,int,JMenu)", oItem );

				return oItem;
		}

		/**
		 * Inserts an item for the registered action at iPosition in the given menu; an unknown id
		 * returns null and leaves the menu unchanged.
		 */
		public JMenuItem insertMenuItem( int iId, int iPosition, JMenu oTheMenu, int ikey )
		{

				if ( m_oRas.isOn() )
				{
						m_oRas.Entry( "insertMenuItem(int,int,JMenu, int)" );
						m_oRas.PrintString( "insertMenuItem,ARG: _iId = " + String.valueOf( iId ) );
						m_oRas.PrintString( "insertMenuItem,ARG: _iPosition = " + String.valueOf( iPosition ) );
						m_oRas.PrintString( "insertMenuItem,ARG: _ikey = " + String.valueOf( ikey ) );
				}

				JMenuItem             oItem    = null;

				kbxCommandAction      oCommand = getCommand( iId );

				if ( oCommand != null )
				{
						oItem = oTheMenu.insert( ( Action ) oCommand.clone(), iPosition );
						oItem.setBackground( kbxColors.menuBackground() );
						oItem.setFont( m_oFont );
						oItem.setHorizontalAlignment( javax.swing.SwingConstants.LEFT );

						if ( ikey > 0 )
								oItem.setMnemonic( ikey );
				}

				return ( JMenuItem ) m_oRas.ExitObject( "insertMenuItem(int,int,JMenu,int)", oItem );
		}

		/**
		 * Picks the target menu in order: the menu passed in, then the current menu, and if
		 * neither exists a new "<unnamed>" menu that becomes the current menu but is not placed on
		 * the menu bar.
		 */
		public JMenuItem addMenuItem( int id,
									  int key,
									  JMenu oMenu )
		{

				if ( m_oRas.isOn() )
				{
						m_oRas.Entry( "addMenuItem(int,int,JMenu)" );
						m_oRas.PrintString( "addMenuItem(),ARG: _iCommandId = " + String.valueOf( id ) );
						m_oRas.PrintString( "addMenuItem(),ARG: _iKey = " + String.valueOf( key ) );
				}

				JMenuItem             oItem    = null;

				// When oMenu is null the assignment inside the condition swaps in m_oMenu, so the
				// else branch runs only when both are null.
				if ( oMenu != null || ( oMenu = m_oMenu ) != null )
				{
						// do nothing...use the local default.
				}
				else
				{
						m_oMenu = oMenu = new JMenu( "<unnamed>" );
						m_oMenu.setName( "kbxCommandRouter.m_oMenu.<unnamed>" );
						m_oMenu.setBackground( kbxColors.menuBackground() );
						m_oMenu.setFont( m_oFont );
						JPopupMenu popup = null;
						if ( ( popup = m_oMenu.getPopupMenu() ) != null )
						{
								popup.setLightWeightPopupEnabled( false );
						}
				}

				// The target menu is settled before the id is checked, so an unknown id returns
				// null but may still leave a newly created unnamed menu as the current menu.
				kbxCommandAction      oCommand = getCommand( id );
				if ( oCommand != null )
				{
						oItem = oMenu.add( ( Action ) oCommand.clone() );
						oItem.setBackground( kbxColors.menuBackground() );
						oItem.setFont( m_oFont );
						oItem.setHorizontalAlignment( javax.swing.SwingConstants.LEFT );
						if ( key > 0 )
								oItem.setMnemonic( key );
						ImageIcon icon;
						// When the action has an icon it is copied onto the item with the text
						// placed to its right; actions without an icon produce text-only items.
						if ( ( icon = oCommand.getIcon() ) != null )
						{
								oItem.setIcon( icon );
								oItem.setHorizontalTextPosition( javax.swing.SwingConstants.RIGHT );
						}
				}

				m_oRas.ExitObject( "addMenuItem(int,int,JMenu)", oItem );

				return oItem;
		}

		/**
		 * Takes the same steps as addMenuItem(int,int,JMenu); neither variant checks for an
		 * existing item, so each call appends another item for the id.
		 */
		public JMenuItem addMenuItemAllowDups( int id,
											   int key,
											   JMenu oMenu )
		{
				m_oRas.Entry( "addMenuItemAllowDups(int,int,JMenu)" );

				JMenuItem             oItem    = null;

				if ( oMenu != null || ( oMenu = m_oMenu ) != null )
				{
						// do nothing...use the local default.
				}
				else
				{
						m_oMenu = oMenu = new JMenu( "<unnamed>" );
						m_oMenu.setName( "kbxCommandRouter.m_oMenu.<unnamed>" );
								m_oMenu.setBackground( kbxColors.menuBackground() );
						m_oMenu.setFont( m_oFont );
						JPopupMenu popup = null;
						if ( ( popup = m_oMenu.getPopupMenu() ) != null )
						{
								popup.setLightWeightPopupEnabled( false );
						}
				}

				kbxCommandAction      oCommand = null;
				if ( ( oCommand = getCommand( id ) ) != null )
				{
						oItem = oMenu.add( ( Action ) oCommand.clone() );
						oItem.setBackground( kbxColors.menuBackground() );
						oItem.setFont( m_oFont );
						oItem.setHorizontalAlignment( javax.swing.SwingConstants.LEFT );
						if ( key > 0 )
								oItem.setMnemonic( key );
						ImageIcon icon;
						if ( ( icon = oCommand.getIcon() ) != null )
						{
								oItem.setIcon( icon );
								oItem.setHorizontalTextPosition( javax.swing.SwingConstants.RIGHT );
						}
				}

				return ( JMenuItem ) m_oRas.ExitObject( "addMenuItemAllowDups(int,int,JMenu)", oItem );
		}


		public void addMenuSeparator()
		{
				m_oRas.Entry( "addMenuSeparator" );

				addMenuSeparator( null );

				m_oRas.ExitVoid( "addMenuSeparator" );
		}

		/**
		 * Falls back to the current menu, but unlike addMenuItem it does nothing when neither a
		 * menu nor a current menu exists.
		 */
		public void addMenuSeparator( JMenu oMenu )
		{
				m_oRas.Entry( "addMenuSeparator(JMenu)" );

				if ( oMenu != null || ( oMenu = m_oMenu ) != null )
				{
						oMenu.addSeparator();
				}

				m_oRas.ExitVoid( "addMenuSeparator(JMenu)" );
		}


		/**
		 * Builds a submenu with the given icon, or the "blank" resource icon, and inserts it into
		 * the router's popup at iPos; the popup is created on first use by getPopupMenu().
		 */
		public JMenu insertPopup( String strName, int iKey,  ImageIcon theImage, int iPos )
		{
				m_oRas.Entry( "insertMenu(String,int,JMenu,Image)" );

				JMenu                 oImenu   = null;

				oImenu = new JMenu( strName );
				oImenu.setName( "kbxCommandRouter._menu." + strName );
				oImenu.setBackground( kbxColors.menuBackground() );
				oImenu.setHorizontalTextPosition( javax.swing.SwingConstants.RIGHT );
				oImenu.setFont( m_oFont );

				// Provide a filler icon when no image is given.
				if ( theImage != null )
						oImenu.setIcon( theImage );
				else
						oImenu.setIcon( kbxResources.getImageIcon( "blank" ) );

				// Supply a shortcut  if the caller provided one.
				if ( iKey > 0 )
						oImenu.setMnemonic( iKey );

				getPopupMenu().insert( oImenu, iPos );
				m_oRas.ExitObject( "insertMenu(String,int,JMenu,Image)", oImenu );

				return oImenu;
		}

		/**
		 * Popup counterpart of addMenuItem(int,kbxAcceleratorString): the accelerator becomes the
		 * mnemonic and the text is replaced unless equals() reports it equal.
		 */
		public JMenuItem addPopupItem( int id, kbxAcceleratorString aString )
		{
				m_oRas.Entry( "addPopupMenu( int, kbxAcceleratorString )" );

				JMenuItem             oItem    = null;

				if ( aString != null )
				{

						oItem = addPopupItem( id, aString.getAccelerator() );
						if ( oItem != null &&
							 !aString.equals( oItem.getText() ) )
						{
								oItem.setText( aString.toString() );
						}

				}

				return ( JMenuItem ) m_oRas.ExitObject( "addPopupMenu( int, kbxAcceleratorString )", oItem );
		}


		/**
		 * Appends an item for the registered action to the router's popup, creating the popup on
		 * first use; an unknown id returns null and adds nothing.
		 */
		public JMenuItem addPopupItem( int id, int key )
		{
				m_oRas.Entry( "addPopupItem( int, int )" );

				JMenuItem             oItem    = null;

				JPopupMenu oPopup = getPopupMenu();
				kbxCommandAction      oCommand = getCommand( id );
				if ( oCommand != null )
				{
						oItem = oPopup.add( ( Action ) oCommand.clone() );
						oItem.setBackground( kbxColors.menuBackground() );
						oItem.setFont( m_oFont );
						oItem.setHorizontalAlignment( javax.swing.SwingConstants.LEFT );
						if ( key > 0 )
								oItem.setMnemonic( key );
						ImageIcon icon;
						if ( ( icon = oCommand.getIcon() ) != null )
						{
								oItem.setIcon( icon );
								oItem.setHorizontalTextPosition( javax.swing.SwingConstants.RIGHT );
						}
				}

				return ( JMenuItem ) m_oRas.ExitObject( "addPopupItem( int, int )", oItem );
		}


		/**
		 * Places an already built menu at index iPos of the router's popup, creating the popup if
		 * needed.
		 */
		public void insertPopupItem( JMenu oTheMenu, int iPos )
		{
				m_oRas.Entry( "addMenutoPopup( JMenu )" );

				JPopupMenu oPopup = null;
				oPopup = getPopupMenu();
				oPopup.insert( oTheMenu , iPos );

				m_oRas.ExitVoid( "addMenutoPopup( JMenu )" );
		}

		/**
		 * Appends an already built menu to the end of the router's popup, creating the popup if
		 * needed.
		 */
		public void addMenutoPopup( JMenu oTheMenu )
		{
				m_oRas.Entry( "addMenutoPopup( JMenu )" );

				JMenuItem             oItem    = null;
				JPopupMenu oPopup = getPopupMenu();
				oPopup.add( oTheMenu );

				m_oRas.ExitVoid( "addMenutoPopup( JMenu )" );
		}

		public void addPopupSeparator()
		{
				m_oRas.Entry( "addPopupSeparator(  )" );
				// Calling getPopupMenu() creates the popup on first use, so a separator can be the
				// first entry of a new popup.
				JPopupMenu oPopup = getPopupMenu();

				if ( oPopup != null )
						oPopup.addSeparator();


				m_oRas.ExitVoid( "addPopupSeparator(  )" );
		}


		/**
		 * The argument is a command id; the toolbar is built on the first call from the applet
		 * canvas preferences, so it is created even when the id is unknown and the method returns
		 * null.
		 */
		public JButton addTool( int iKey )
		{
				m_oRas.Entry( "addTool( id )" );
				JButton                 oTbItem   = null;

				if ( m_oToolbar == null )
				{
						m_oToolbar = new kbxToolBar ( kbxAppletCanvas.getCanvas().getPreferences() );
						m_oToolbar.setName( "kbxCommandRouter._toolbar" );
				}

				kbxCommandAction      oCommand  = getCommand( iKey );
				if (  oCommand != null )
				{
						oTbItem = m_oToolbar.add( ( Action ) oCommand.clone() );
				}

				return ( JButton ) m_oRas.ExitObject( "addTool( id )", oTbItem );
		}

		public void  addToolSeparator()
		{
				m_oRas.Entry( "addToolSeparator(  )" );

				// Before the first addTool call there is no toolbar, and the separator is dropped
				// rather than kept for later.
				if ( m_oToolbar != null )
				{
						m_oToolbar.addSeparator();
				}

				m_oRas.ExitVoid( "addToolSeparator(  )" );
		}


		/**
		 * Returns the registered action itself, not a clone, or null when the id is not in the
		 * table.
		 */
		public kbxCommandAction  getCommand( int id )
		{
				if ( m_oRas.isOn() )
				{
						m_oRas.Entry( "getCommand( int )" );
						m_oRas.PrintString( "getCommand(),ARG: id = " + String.valueOf( id ) );
				}

				kbxCommandAction      oCommand = null;

				if ( m_hsCommands != null )
				{
						oCommand = ( kbxCommandAction ) m_hsCommands.get( new Integer( id ) );
				}

				return ( kbxCommandAction ) m_oRas.ExitObject( "getCommand( int )", oCommand );
		}

		public JMenuBar getMenuBar()
		{
				// Stays null until the first top-level addMenu call creates the menu bar.
				return ( JMenuBar ) m_oRas.InOutObject( "getMenuBar()", m_oMenubar );
		}


		public JPopupMenu getPopupMenu()
		{
				// The same popup instance is returned on every call until resetPopup() replaces
				// it.
				if ( m_oPopup == null )
				{
						m_oPopup = new JPopupMenu();
						m_oPopup.setName( "kbxCommandRouter._popup" );
						m_oPopup.setBackground( kbxColors.menuBackground() );
				}
				return m_oPopup;
		}

		public kbxToolBar getToolBar()
		{
				m_oRas.Entry( "getToolBar()" );
				// Requires that addTool has been called at least once, since validate() is called
				// on the toolbar directly; validate() lays out the buttons added so far before the
				// toolbar is returned.
				m_oToolbar.validate();

				return ( kbxToolBar ) m_oRas.ExitObject( "getToolBar()", m_oToolbar );
		}

		public boolean  isCommandEnabled( int id )
		{

				if ( m_oRas.isOn() )
				{
						m_oRas.Entry( "isCommandEnabled( int )" );
						m_oRas.PrintString( "isCommandEnabled,ARG: is =" + String.valueOf( id ) );
				}

				boolean                 fEnabled  = false;

				// An unknown id reports false, the same as a disabled command.
				kbxCommandAction      oCommand  = getCommand( id );

				if ( oCommand != null )
				{
						fEnabled  = oCommand.isEnabled();
				}

				return m_oRas.ExitBoolean( "isCommandEnabled( int )", fEnabled );
		}

		public void setCommandEnabled( int id, boolean fUpdate )
		{
				m_oRas.Entry( "setCommandEnabled( int, boolean )" );

				// An unknown id is ignored; only the registered action in the table has setEnabled
				// called on it here.
				kbxCommandAction      oCommand  = getCommand( id );

				if ( oCommand != null )
				{
						oCommand.setEnabled( fUpdate );
				}

				m_oRas.ExitVoid( "setCommandEnabled( int, boolean )" );
		}

		public void showPopup( Component oComponent, int x, int y )
		{
				m_oRas.Entry( "showPopup( Component, int, int )" );

				// Nothing is shown until the popup has been created by getPopupMenu() or one of
				// the popup builders.
				if ( m_oPopup != null )
				{
						m_oPopup.setLightWeightPopupEnabled( false );
						// Ensure we do not open the user interface window off screen when
						// the window is running in the lower 1/2 of the screen...by flipping
						// it up.

								Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
						// The popup flips up when the click point lies below half the screen
						// height. With a 1024-pixel screen the threshold is 512, so a component at
						// screen y 400 clicked at y 200 gives 600, and the popup is shown at y 200
						// minus the popup's preferred height, relative to the component.
						if ( oComponent.getLocationOnScreen().y + y > d.height / 2 )
								m_oPopup.show( oComponent, x, y - m_oPopup.getPreferredSize().height );
						else
						{
								// In the upper half of the screen the popup opens at the click
								// point, with its top-left corner at (x, y) relative to the
								// component.
								m_oPopup.show( oComponent, x, y );
						}
				}
				m_oRas.ExitVoid( "showPopup( Component, int, int )" );
		}


		/**
		 * Restores the default cursor on each component that exists; it undoes setMenuBusy.
		 */
		public void setMenuReady()
		{
				m_oRas.Entry( "setMenuReady()" );

				if ( m_oMenu != null )
						m_oMenu.setCursor( Cursor.getDefaultCursor() );

				if ( m_oMenubar != null )
						m_oMenubar.setCursor( Cursor.getDefaultCursor() );

				if ( m_oPopup != null )
						m_oPopup.setCursor( Cursor.getDefaultCursor() );

				if ( m_oToolbar != null )
						m_oToolbar.setCursor( Cursor.getDefaultCursor() );

				m_oRas.ExitVoid( "setMenuReady()" );
		}


		/**
		 * Only the current menu, the menu bar, the popup and the toolbar get the wait cursor;
		 * earlier top-level menus and submenus are not set directly here.
		 */
		public void setMenuBusy()
		{
				if ( m_oMenu != null )
						m_oMenu.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

				if ( m_oMenubar != null )
						m_oMenubar.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

				if ( m_oPopup != null )
						m_oPopup.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

				if ( m_oToolbar != null )
						m_oToolbar.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

		}

		/**
		 * Replaces the popup with an empty one; items added earlier stay with the old instance, so
		 * the popup must be rebuilt after this call.
		 */
		public void resetPopup()
		{
				m_oRas.Entry( "resetPopup()" );

				m_oPopup = new JPopupMenu();
				m_oPopup.setName( "kbxCommandRouter._popup" );
				m_oPopup.setBackground( kbxColors.menuBackground() );

				m_oRas.ExitVoid( "resetPopup()" );
		}


		/**
		 * Hands the event to the shared command thread while it is alive; otherwise a new thread
		 * is started and an exception built from resource key ROM.EXC000005 and the event name is
		 * raised, so the event is not queued and the caller must post it again.
		 */
		public static void postCommand( kbxCommandEvent oEvent ) throws kbxRomException
		{
				m_oRas.Entry( "postCommand" );

				if ( m_CommandThread != null &&
					 m_CommandThread.isAlive() )
				{
						m_CommandThread.postEvent( oEvent );
				}
				else
				{
						m_CommandThread = new kbxCommandThread();
						m_CommandThread.start();

						// Restart the command thread and report that this command
						// was not posted.
								kbxRomException.rasThrow( m_oRas,
										                  "postCommand", new kbxRomException (
								kbxResources.getString( "ROM.EXC000005",
								oEvent.getName()  ) ) );
				}

				m_oRas.ExitVoid( "postCommand" );
		}

		/**
		 * An unknown id is ignored silently; the event is built from the registered action rather
		 * than a clone.
		 */
		public void postCommand( int id ) throws kbxRomException
		{

				kbxCommandAction      oCommand = getCommand( id );

				if ( oCommand != null )
				{

						postCommand( new kbxCommandEvent ( oCommand ) );
				}
		}

		/**
		 * Runs the action synchronously on the caller's thread, only when the id is known, the
		 * action is enabled and it is not busy; it returns true exactly in that case.
		 */
		public boolean performCommand( int id )
		{
				if ( m_oRas.isOn() )
				{
						m_oRas.Entry( "performCommand( int )" );
						m_oRas.PrintString( "performCommand(), ARG: id = " + String.valueOf( id ) );
				}

				boolean                 fPerformed  = false;

				kbxCommandAction      oCommand  = null;

				if (  ( oCommand = getCommand( id ) ) != null  &&
					  oCommand.isEnabled() &&
					  !oCommand.isBusy() )
				{
						// ACTION_FIRST has the same value as ACTION_PERFORMED, so the action
						// receives a normal action event with the router as source and the action
						// name as command string.
						oCommand.actionPerformed ( new ActionEvent ( this,
								                    ActionEvent.ACTION_FIRST,
								oCommand.getName() ) );

						fPerformed = true;
				}

				return m_oRas.ExitBoolean( "performCommand( int )", fPerformed );
		}



		protected Hashtable             m_hsCommands  = null;      // command actions keyed by command id
		/**
		 * Static, so every router writes to one trace channel, and postCommand(kbxCommandEvent)
		 * can use it without an instance.
		 */
		private static kbxRasTrace       m_oRas        = new kbxRasTrace ( "kbxCommandRouter" );

		private static  final    String FONT_FACE = "SansSerif";
		private static  final    int FONT_SIZE = 14;
		/**
		 * Static font shared by every menu and item that any router builds: plain SansSerif at 14
		 * points.
		 */
		private static Font     m_oFont = new Font ( FONT_FACE, Font.PLAIN , FONT_SIZE );

		private kbxCommandListener			m_oListener = null;
		private JMenuBar               m_oMenubar  = null;
		/**
		 * The last top-level menu added, or an unnamed menu created on demand; addMenuItem and
		 * addMenuSeparator default to it.
		 */
		private JMenu                  m_oMenu     = null;
		private JPopupMenu             m_oPopup    = null;
		private kbxToolBar						m_oToolbar  = null;
		private int                      m_iStyle    = 0;
		/**
		 * Shared by all routers; the constructors start it when it is null and postCommand
		 * replaces it once it is no longer alive.
		 */
		private static kbxCommandThread m_CommandThread = null;
};
