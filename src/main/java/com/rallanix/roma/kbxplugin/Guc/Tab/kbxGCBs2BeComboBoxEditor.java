package com.rallanix.roma.kbxplugin.Guc.Tab;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGCBStoBEMap;
import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGCMapFactoryInt;
import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

//------------------------------------------------------------------------------
// Class:    kbxGCBs2BeComboBoxEditor
// Description: This is the controller for the BS to BE combo boxes on the
//         Base Server Ids tab.
//
//------------------------------------------------------------------------------

public class kbxGCBs2BeComboBoxEditor
	implements   kbxGucConstantPool, ItemListener
{

	//----------------------------------------------------------------------
	// Method:       kbxGCBs2BeComboBoxEditor
	// Description:  Constructor.  This class is essentially the controller
	//               for the BS and BE ComboBoxes on the same page.
	//----------------------------------------------------------------------

	public kbxGCBs2BeComboBoxEditor( kbxComboBox pBS, kbxComboBox pBE )
	{

		m_cmbBS = pBS;
		m_cmbBE = pBE;

		// Only the BS combo is listened to, so selecting a BE never triggers a refill.
		m_cmbBS.addItemListener( this );

	}


	//----------------------------------------------------------------------
	// Method:       getSelectedBS
	// Description:  Return the value of the currently selected BS.
	//----------------------------------------------------------------------

	public String getSelectedBS( )
	{
		m_oRas.Entry( "getSelectedBS" );
		String sBS;
		// setBS fills the BS combo with kbxGCBStoBEMap items, so the selection is cast back and
		// its toString is taken as the BS value.
		sBS = ((kbxGCBStoBEMap) m_cmbBS.getSelectedItem()).toString();
		return m_oRas.ExitString( "getSelectedBS", sBS );

	}


	//----------------------------------------------------------------------
	// Method:       setBS
	// Description:  This routine, given a kbxGCMapFactoryInt object will
	//               remove all the old items from the combo and insert just
	//               the ones contained in the kbxGCMapFactoryInt object.
	//               It will then select the default.
	//----------------------------------------------------------------------

	public void setBS( kbxGCMapFactoryInt pFactory )
	{

		m_oRas.Entry( "setBS" );
		kbxGCBStoBEMap[] GCBSMapArray = pFactory.getMaps( );

		// Item changes here can fire itemStateChanged, so the BE combo may be refilled more than
		// once before the final selection below.
		m_cmbBS.removeAllItems();

		for (int ii=0; ii < GCBSMapArray.length; ii++) {
			m_cmbBS.addItem( GCBSMapArray[ii] );
		}

		// Must come after the adds, because the index is a position in the new item list.
		// Selecting it refills the BE combo for the default BS.
		m_cmbBS.setSelectedIndex( pFactory.getIndex( ) );

		m_astrBsValidValues = pFactory.getBSlist();

		m_oRas.ExitVoid( "setBS" );
	}

	public String[] getBSValidValues() {

	   // Returns the stored array itself. It stays null until setBS has run.
	   return m_astrBsValidValues;
	}

	//----------------------------------------------------------------------
	// Method:       itemStateChanged
	// Description:  This routine is the actual controller routine which
	//               is called if the BS combo changed state.  When a new
	//               BS is selected the BE combo is refilled with the BEs
	//               valid for it.
	//----------------------------------------------------------------------

	public void itemStateChanged( ItemEvent pEvent )
	{
		kbxGCBStoBEMap	BSBEItem;
		String[]        BEList;
		int             ii;
		int             iIndex;
		int             iAdded;
		String          sLast;
		String          sSBCS;

		//
		//  Test to see if the source of the event is the BS
		//  ComboBox.  This test is necessary since any change to
		//  the items in the combo causes this test to repeat.
		//

		if (pEvent.getSource() == m_cmbBS) {

			//
			//  Get a list of the BEs valid for the BS.
			//

			if (pEvent.getStateChange() == ItemEvent.SELECTED)  {

				BSBEItem = (kbxGCBStoBEMap) m_cmbBS.getSelectedItem();

				BEList = BSBEItem.getBEList();
				// The BE combo holds the Strings added below. The current BE is remembered so it
				// can be reselected if still listed. Null, as from an empty combo, becomes ""
				// because the comparisons below call methods on it.
				sSBCS = (String) m_cmbBE.getSelectedItem();

				if (sSBCS == null) {
				   sSBCS = "";
				}

				//
				//  Insert all the BEs from the list into the
				//  SBCS combo box, skipping consecutive duplicates.
				//
				iIndex = 0;
				// iAdded counts entries actually added, so iIndex is a combo position, not a
				// BEList position. Example: BEList {"A","a","B"} adds A and B, and a previous "b"
				// gives iIndex 1, not 2.
				iAdded = 0;
				m_cmbBE.removeAllItems();
				sLast = null;
				for (ii=0; ii < BEList.length; ii++) {
					// Only adjacent duplicates are dropped, ignoring case. A repeat further on is
					// added again, and a later match overrides an earlier iIndex.
					if (sLast == null || !sLast.equalsIgnoreCase(BEList[ii])) {
						m_cmbBE.addItem( BEList[ii] );
						if (sSBCS.equalsIgnoreCase(BEList[ii])) {
						   iIndex = iAdded;
						}
						iAdded++;
						sLast = BEList[ii];
					}
				}
				//
				//  If the previously selected item in the SBCS was not
				//  in the new list then default to the first item in the
				//  list.  This is a special hack for SBCS since by default
				//  it has a blank item in the list.  In this case if the
				//  old SBCS was choose an item that was not in the new
				//  list then use the second item in the new list.
				if (iIndex == 0 && BEList.length == 2 && iAdded == 2) {
				   // iIndex 0 means either no match or a match on the first entry. With a
				   // two-entry list, both cases move to the second entry.
				   iIndex = 1;
				}
				m_cmbBE.setSelectedIndex( iIndex );

			}
		}
	}

	// handle to  the trace class
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxGCBs2BeComboBoxEditor");

	//----------------------------------------------------------------------
	// Private Objects  (members)
	//----------------------------------------------------------------------

	private kbxComboBox m_cmbBS;      // Combo box of base servers
	private kbxComboBox m_cmbBE;      // Combo box of BEs valid for selected bs
	private String[] m_astrBsValidValues;

}
