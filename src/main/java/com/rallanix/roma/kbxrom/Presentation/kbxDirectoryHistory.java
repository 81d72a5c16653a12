package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxDirectoryIniFile;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxURL;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 *  This implements a shortened history of the last directories used.
 */
public class kbxDirectoryHistory
{
	/**
	 * Slots are kept packed from the front, with slot 0 the most recent. m_iMenuCmd[i] is the
	 * command id for m_aDirHistory[i].
	 */
	private String[] m_aDirHistory = new String[4] ;
	/**
	 * 0 marks a cleared slot, as set by removeItem().
	 */
	private int[] m_iMenuCmd = new int[4];
	/**
	 * Next command id to hand out. It grows by one for each item added and is never reused.
	 */
	private int m_iNextMenuCmd = 0;
	private kbxCommandRouter m_oCommands = null;
	private kbxDirectoryIniFile m_iniFile = null;
	private JMenu m_oFileMenu = null;
	private String m_strLastLdif = null;
	private static final int HISTORY_MENU_POSITION = 2;

	private static kbxRasTrace m_oRas =
		new kbxRasTrace ( "kbxDirectoryHistory" );
	
	private class MenuInfo {
		public JMenuItem m_oMenuItem;
		public int m_iPosition;
	}
	
	/**
	 * findMenuItem() refills this single instance, so each call overwrites the previous result.
	 */
	private MenuInfo m_oMenuInfo;

	public
	kbxDirectoryHistory()
	{
		m_oRas.Entry ( "kbxDirectoryHistory" );
		m_oMenuInfo = new MenuInfo();
		m_oRas.ExitVoid ( "kbxDirectoryHistory" );
	}

	/**
	 * Registers one command per loaded entry, with ids counting up from iNextMenuCmd. For example,
	 * three entries starting at 40 get 40, 41 and 42, and m_iNextMenuCmd ends at 43. Needs load()
	 * first.
	 */
	public void
	createMenu ( JMenu oFileMenu,
				 kbxCommandRouter oCommands, 
				 int iNextMenuCmd )
	{
		if (m_oRas.isOn())
		{
			m_oRas.Entry ( "createMenu" );
			m_oRas.PrintString ( "ARG:_iNextMenuCmd = " + String.valueOf ( iNextMenuCmd ));
		}
								
		m_iNextMenuCmd = iNextMenuCmd;
		m_oCommands = oCommands;
		m_oFileMenu = oFileMenu;

		// Stops at the first empty slot, which the packing keeps valid.
		for (int i = 0; i < 4 && m_aDirHistory[i] != null; i++)
		{
			String oHistory = m_aDirHistory[i];
			m_oCommands.add ( m_iNextMenuCmd, oHistory );
			m_oCommands.addMenuItem ( m_iNextMenuCmd, 0, null);
			m_iMenuCmd [i] = m_iNextMenuCmd++;
		}

		m_oRas.ExitVoid ( "createMenu" );

	} // createMenu

	public kbxURL
	getFirstURL()
	{
		m_oRas.Entry ( "getFirstURL" );
		
		kbxURL oURL = null;
		
		// With no history, an empty kbxURL is returned.
		if (m_aDirHistory[0] != null)
		{
			oURL = new kbxURL(m_aDirHistory[0]);
		}
		else
		{
			oURL = new kbxURL();
		}
		
		return (kbxURL) m_oRas.ExitObject ( "getFirstURL", oURL );
	} // getFirstURL
	
	/*
		This method is used to assign the most recently used fqdn to the top of the list.
		The last item in the list is removed before all items inserted.
	*/
	public void
	add ( kbxURL oDirectoryURL )
	{
		if (m_oRas.isOn())
		{
			m_oRas.Entry ( "add" );
			m_oRas.PrintString ( "ARG:_oDirectoryURL = " + oDirectoryURL.toString() );
		}
								
		// For LDIF URLs the file part is also kept as the last LDIF, which commit() writes.
		if (oDirectoryURL.isLDIF())
		{
			updateLastLdif(oDirectoryURL);
		}
		
		/*
		 *  Obtain the input URL in String form
		 */
		String strURL = oDirectoryURL.toString();

		/**
		 *  Go check for a momory of this URL in our array
		 *  Start at the second slot, because the first one
		 *  is being handled in the code following
		 */
		for (int i = 1; i < 4; i++)
		{
			/*
			 *  if the URL matches
			 */
			if ( strURL.equals(m_aDirHistory [i] ))
			{
				/**
				 * Remove the item from the array & menu and move to the front of the list
				 **/
				removeItem(i);
			}

		}

		/*
		 *  If the item already exists, as first item in the menu
		 *  then there is no need to repeat it at the top of the list
		 */
		if (!(m_aDirHistory [0] != null &&
			  m_aDirHistory [0].equals(strURL)))
		{
			// Any copy in slots 1 to 3 has been removed above. The URL is added only if it is not
			// already in slot 0, and then gets a new command id.
			addFront ( strURL );
		}
		
		m_oRas.ExitVoid ( "add" );

	} // add


	public void
	load()
	throws kbxRomException
	{
		m_oRas.Entry ( "load()" );

		// At most four directories are read, and extra ones are ignored. commit() writes through
		// this same file object.
		m_iniFile = new kbxDirectoryIniFile();
		int i = 0;
		while ( m_iniFile.hasMoreDirectories()
				&& i < 4 )
		{
			String oNext = m_iniFile.nextDirectory();
			m_aDirHistory[i] = oNext;
			i++;
		}

		m_strLastLdif = m_iniFile.getLastLdif();
		
		m_oRas.ExitVoid ( "load()" );

	} // load

	/**
	 *  Check if a particular command id belongs to our stuff
	 */
	public boolean
	containsKey ( int iKey )
	{
		m_oRas.Entry ( "containsKey()" );

		for (int i = 0; i < 4; i++)
		{
			if (m_iMenuCmd[i] == iKey)
			{
				return ( m_oRas.ExitBoolean ( "containsKey()", true ));
			}
		}

		return ( m_oRas.ExitBoolean ( "containsKey()", false ));

	} // containsKey

	/*
		Save the current state in persistent store.
		The items are saved together as one space separated list.
	*/
	public void
	commit()
	{
		m_oRas.Entry ( "commit()" );

		int i = 0;
		StringBuffer sbDir = new StringBuffer ( 100 );
		
		synchronized ( sbDir )
		{
			while ( i < 4 )
			{
				if (m_aDirHistory [i] != null)
				{
					// The separator goes between stored items, so "a" and "b" give "a b".
					if (i > 0) sbDir.append ( " " );
					sbDir.append ( m_aDirHistory [i] );
				} // item exists
				i++;
			} // while

		}

		try
		{
			m_iniFile.put("DIRECTORIES", sbDir.toString() );
			if (m_strLastLdif != null)
			{
				m_iniFile.put("LASTLDIF", m_strLastLdif);
			}
			m_iniFile.save();
		}
		catch (kbxRomException romex)
		{
			// A failed save is only traced, and the caller sees no error.
			m_oRas.PrintExceptionString(romex.getMessage());
		}

		m_oRas.ExitVoid ( "commit()" );
	} // commit()

	public String
	getLastLdif()
	{
		return m_strLastLdif;
	}
	
	private void
	removeItem(int iIndex)
	{
		if (m_oRas.isOn())
		{
			m_oRas.Entry ( "removeItem(int)" );
			m_oRas.PrintString ( "ARG:i = " + String.valueOf ( iIndex ));
		}
		
		/*
		 * Remove the menu command
		 */
		m_oCommands.remove(m_iMenuCmd[iIndex]);

		/*
		 * Remove the item from the File menu
		 */
		MenuInfo oMenuItem = findMenuItem(m_aDirHistory[iIndex]);
		// If no menu item has this title, only the command and the slot are dropped.
		if (oMenuItem.m_oMenuItem != null)
		{
			m_oFileMenu.remove(oMenuItem.m_oMenuItem);
		}

		/*
		 * Move the next ones down by 1
		 */
		for (int j = iIndex; j < 3; j++)
		{
			// Shifts later entries left so the slots stay packed, which frees slot 3.
			m_aDirHistory[j] = m_aDirHistory[j+1];
			m_iMenuCmd[j] = m_iMenuCmd[j+1];
		}

		/*
		 * Mark last slot empty
		 */
		m_aDirHistory[3] = null;
		m_iMenuCmd[3] = 0;
		
		m_oRas.ExitVoid ( "removeItem(int)" );
	} // removeItem

	private void
	addFront( String oNewItem)
	{
		if (m_oRas.isOn())
		{
			m_oRas.Entry ( "addFront(String)" );
			m_oRas.PrintString ( "ARG:_newItem = " + oNewItem );
		}
		
		/**
		 * The oldest item is thrown away when the history is full.
		 */
		if (m_aDirHistory[3] != null)
		{
			// When full, the oldest entry loses its command and menu item before the shift, so at
			// most four remain.
			removeItem(3);
		}

		m_aDirHistory[3] = m_aDirHistory[2];
		m_aDirHistory[2] = m_aDirHistory[1];
		m_aDirHistory[1] = m_aDirHistory[0];
		m_aDirHistory[0] = oNewItem;

		m_iMenuCmd[3] = m_iMenuCmd[2];
		m_iMenuCmd[2] = m_iMenuCmd[1];
		m_iMenuCmd[1] = m_iMenuCmd[0];
		m_iMenuCmd[0] = m_iNextMenuCmd;

		m_oCommands.add(m_iNextMenuCmd, oNewItem);
		// Every new entry is inserted at the same fixed menu position.
		m_oCommands.insertMenuItem(m_iNextMenuCmd, HISTORY_MENU_POSITION, m_oFileMenu);

		m_iNextMenuCmd++;

		m_oRas.ExitVoid ( "addFront(String)" );
		
	} // addFront

	/*
		This method finds a menu item in the File menu by its title.
		Once found, the array index and the menu item are returned.
		If not found, then JMenuItem is null and the position is -1.
	*/
	private MenuInfo
	findMenuItem(String strTitle)
	{
		if (m_oRas.isOn())
		{
			final String strMethod = "findMenuItem";
			m_oRas.Entry ( strMethod );
			m_oRas.PrintString ( "ARG: _strTitle = " + strTitle );
		}
		
		// Reset before searching so that a miss reports null and -1.
		m_oMenuInfo.m_oMenuItem = null;
		m_oMenuInfo.m_iPosition = -1;

		int iCount = m_oFileMenu.getMenuComponentCount();
		int iIndex = 0;
		boolean bFound = false;
		
		/*
			Search each of the menu items looking for _strTitle
		*/
		while ( ( ! bFound ) && iIndex < iCount )
		{
			Component oCandidate = m_oFileMenu.getMenuComponent(iIndex);
			if ( oCandidate instanceof JMenuItem )
			{
				// check whether the label is identical to the title passed
				JMenuItem oMenuItem = (JMenuItem) oCandidate;
				String strItemTitle = oMenuItem.getText();
				// The first item whose text equals the title wins. Components that are not menu
				// items are skipped.
				if ( strItemTitle != null &&
					 strItemTitle.equals ( strTitle ))
				{
					m_oMenuInfo.m_oMenuItem = oMenuItem;
					m_oMenuInfo.m_iPosition = iIndex;
					bFound = true;
				} // normal case
			}

			++iIndex;
		}

		if (m_oRas.isOn())
		{
			m_oRas.PrintString(m_oMenuInfo.m_oMenuItem == null ? "JMenuItem not found" : "JMenuItem found");
		}
		
		return (MenuInfo) m_oRas.ExitObject ( "findMenuItem", m_oMenuInfo );

	} // findMenuItem

	/*
		Remember the file of the last LDIF URL used.
	 */
	private void
	updateLastLdif(kbxURL oURL)
	{
		m_strLastLdif = oURL.getFile();
	}
}
