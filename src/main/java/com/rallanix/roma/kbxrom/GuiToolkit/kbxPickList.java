/*
 * Builds a Swing two-list picker: the left list holds candidate entries and the right list holds
 * chosen ones, with buttons that transfer the selected or all entries between them and, when
 * ordering is enabled, up/down buttons that reorder the right list. The duplicates flag switches
 * every transfer between copy mode (left stays intact and removing from the right discards) and
 * move mode (entries leave one list and are appended to the other). Every constructor calls init
 * once, which builds the lists, layout, buttons and listeners. Callers then fill the lists through
 * addElements and read results back through getSelectedData or getSelectedElements. Focus
 * listeners remember each list's selected index and raise the border of the focused list.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Attribute.kbxPickListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxPickListData;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.BevelBorder;

public class kbxPickList extends kbxPanel implements kbxRomConstantPool
{
	/**
	 * The class name serves both as the trace identifier and as the prefix of the tooltip resource
	 * keys below, so COPY_LTOR_TIP is the class name followed by "102".
	 */
	public static final String CLASSID      = kbxPickList.class.getName();
	public static final String COPY_LTOR_TIP         = CLASSID + "102";
	public static final String MOVE_LTOR_TIP         = CLASSID + "104";
	public static final String MOVE_RTOL_TIP         = CLASSID + "106";
	public static final String DELETE_RIGHT_TIP      = CLASSID + "108";
	public static final String COPY_ALLTOR_TIP       = CLASSID + "110";
	public static final String MOVE_ALLTOR_TIP       = CLASSID + "112";
	public static final String MOVE_ALLTOL_TIP       = CLASSID + "114";
	public static final String DELETE_ALLRIGHT_TIP   = CLASSID + "116";
	public static final String BUTTON_UP_TIP         = CLASSID + "118";
	public static final String BUTTON_DOWN_TIP       = CLASSID + "120";

	/**
	 * Index values for adjust(): only iHEIGHT changes the height, and any other value, not just
	 * iWIDTH, changes the width.
	 */
	public static final int iWIDTH = 0;
	public static final int iHEIGHT = 1;

	private kbxScrollPane m_PaneLeft = null;
	private kbxScrollPane m_PaneRight = null;
	private kbxList m_lbLeft = null;
	private kbxList m_lbRight = null;
	/**
	 * The models hold the entries and the lists only display them; every transfer edits the models
	 * and then repaints both lists.
	 */
	private kbxList.DefaultModel m_ListModelLeft = null;
	private kbxList.DefaultModel m_ListModelRight = null;
	private kbxButton m_btnLtoR = null;
	private kbxButton m_btnRtoL = null;
	private kbxButton m_btnAlltoR = null;
	private kbxButton m_btnAlltoL = null;
	private kbxButton m_btnUp = null;
	private kbxButton m_btnDown = null;
	
	private Insets m_oInsets = null;

	/**
	 * Background of selected cells, shared by every renderer instance, with white text drawn on
	 * top.
	 */
	private static Color m_oColor = new Color(0, 0, 128);
	
	/**
	 * Button icons are looked up by resource key separately for each picker instance when it is
	 * constructed.
	 */
	private ImageIcon leftButtonIcon = kbxResources.getImageIcon("KG0081");
	private ImageIcon rightButtonIcon = kbxResources.getImageIcon("KG0082");
	private ImageIcon allleftButtonIcon = kbxResources.getImageIcon("KG0482");
	private ImageIcon allrightButtonIcon = kbxResources.getImageIcon("KG0483");
	private ImageIcon upButtonIcon = kbxResources.getImageIcon("KG0478");
	private ImageIcon downButtonIcon = kbxResources.getImageIcon("KG0479");

	/**
	 * When m_bOrdered is true, init adds the up/down buttons and shortens the lists by 25 pixels;
	 * when m_bDuplicates is true, transfers copy instead of move.
	 */
	private boolean m_bOrdered =  true;
	private boolean m_bDuplicates =  true;
	/**
	 * Selected index saved when a list loses focus and restored when it regains it; init starts
	 * both at 0.
	 */
	private int     m_iLeft;
	private int     m_iRight;
	
	/**
	 * Current titles, kept so the focus listeners can rebuild the titled border with the same
	 * text; both are empty until setLeftLabel or setRightLabel is called.
	 */
	private String m_strLeft = "";
	private String m_strRight = "";


	private static kbxRasTrace m_oRas =  new kbxRasTrace(CLASSID);

   
	/**
	 * dSize is the overall size that init scales down to the preferred size of each list.
	 */
	public kbxPickList(boolean _bOrdered, boolean _bDuplicates, Dimension dSize)
	{
		super();
		final String m_strMethodName = "kbxPickList(boolean,boolean)";
		m_oRas.Entry(m_strMethodName);
   
		init(_bOrdered, _bDuplicates, new kbxList.DefaultModel(), new kbxList.DefaultModel(), dSize);
		m_oRas.ExitVoid(m_strMethodName);
	}
   
	/**
	 * Uses a default overall size of 600 by 500.
	 */
	public kbxPickList(boolean _bOrdered, boolean _bDuplicates)
	{
		super();
		final String m_strMethodName = "kbxPickList(boolean,boolean)";
		m_oRas.Entry(m_strMethodName);
   
		init(_bOrdered, _bDuplicates, new kbxList.DefaultModel(), new kbxList.DefaultModel(), new Dimension(600, 500));
		m_oRas.ExitVoid(m_strMethodName);
	}
   
	/**
	 * Uses the caller's models, so the picker shows and edits the caller's data directly, with the
	 * default 600 by 500 size.
	 */
	public kbxPickList(
		boolean _bOrdered,
		boolean _bDuplicates,
		kbxList.DefaultModel _ListModelLeft,
		kbxList.DefaultModel _ListModelRight)
	{
		super();
		final String m_strMethodName = "kbxPickList(boolean,boolean,kbxList.DefaultModel,kbxList.DefaultModel)";
		m_oRas.Entry(m_strMethodName);
   
		init(_bOrdered, _bDuplicates, _ListModelLeft, _ListModelRight, new Dimension(600, 500));
		m_oRas.ExitVoid(m_strMethodName);
	}

	/**
	 * Empties both models; the remembered focus indices m_iLeft and m_iRight are not reset.
	 */
	public void clearElements() 
	{
		final String m_strMethodName = "clearElements";
		m_oRas.Entry(m_strMethodName);
		
		m_ListModelLeft.clear();
		m_ListModelRight.clear();	
		
		m_oRas.ExitVoid(m_strMethodName);
	}

	/**
	 * Store the right-hand entries matching the attribute's type as its pick list.
	 */
	public void getSelectedElements(kbxPickListAttr parms)
	{
		// Works in two passes over the right list: the first counts the entries whose type matches
		// the attribute's type (compared with ==), and the second fills an array of exactly that
		// size; every entry is cast to kbxPickListData. Example: right types A, B, A with
		// attribute type A gives count 2 and the two A texts in list order.
		final String m_strMethodName = "getSelectedElements";
		m_oRas.Entry(m_strMethodName);

		int count = 0;
		for (int ii = 0; ii < m_ListModelRight.getSize(); ii++)
		{
			if (parms.getType() == (((kbxPickListData) m_ListModelRight.getElementAt(ii)).getType()))
				count++;
		}

		String[] arrString = new String[count];
		if (count == 0)
		{
			// With no matches the attribute still receives a zero-length array, not null.
			parms.setPickList(arrString);

			m_oRas.ExitVoid(m_strMethodName);
			return;
		}

		int loop = 0;
		for (int ii = 0; ii < m_ListModelRight.getSize(); ii++)
		{
			if (parms.getType() == (((kbxPickListData) m_ListModelRight.getElementAt(ii)).getType()))
			{
				// Stores the entry's display text, not the data object.
				arrString[loop] = m_ListModelRight.getElementAt(ii).toString();
				loop++;
			}
		}

		parms.setPickList(arrString);

		m_oRas.ExitVoid(m_strMethodName);
	}

	public kbxPickListData[] getSelectedData()
	{
		final String m_strMethodName = "getSelectedData";
		m_oRas.Entry(m_strMethodName);

		// The array is new and sized to the right list, holding every right entry in displayed
		// order whatever its type; the entries themselves are the list's own objects.
		kbxPickListData[] returnList = new kbxPickListData[m_ListModelRight.getSize()];
		m_ListModelRight.copyInto(returnList);
		return (kbxPickListData[]) m_oRas.ExitObjectArray(m_strMethodName, returnList);
	}

   
	/**
	 * Add the elements to the user selected list
	 */
	public void addElements(kbxPickListAttr parms)
	{
		final String m_strMethodName = "addElements";
		m_oRas.Entry(m_strMethodName);
      
      	// The attribute's pick list data goes to the right list and is appended without any
      	// duplicate check.
      	kbxPickListData[] strPickListData = parms.getPickListData();
      	m_ListModelRight.addAll(strPickListData);
      
		kbxPickListData[] arrSelElements;
		try
		{
			// If fetching the selection data fails, the message is traced and the method returns
			// with the right list already filled and the left list untouched.
			arrSelElements = parms.getSelectionData();
		}
		catch (kbxRomException aex)
		{
			m_oRas.PrintExceptionString(aex.getMessage());
			m_oRas.ExitVoid(m_strMethodName);
			return;
		}

		if (arrSelElements.length > 0)
		{
			// The left selection is captured before appending so it can be restored afterwards; if
			// nothing was selected, the first entry is selected so a transfer has something to act
			// on.
			int[] selectedIndices = m_lbLeft.getSelectedIndices();
			m_ListModelLeft.addAll(arrSelElements);
         
			if (selectedIndices.length > 0)
			{
				m_lbLeft.setSelectedIndices(selectedIndices);
			}
			else
			{
				m_lbLeft.setSelectedIndex(0);
			}
		  
         }

		m_oRas.ExitVoid(m_strMethodName);
	}

   
	/**
	 *
	 * @param _aRemoveItems kbxPickListData[]: The elements to be removed from the list
	 */
	public void removeElementsL(kbxPickListData[] _aRemoveItems)
	{
		final String m_strMethodName = "removeElementsL";
		// The length string is built only when tracing is on.
		if (m_oRas.isOn())
		{
			m_oRas.Entry(m_strMethodName);
			m_oRas.PrintString("_aRemoveItems.length = " + String.valueOf(_aRemoveItems.length));
		}

		// Removes from the left list one matching entry per array item.
		removeItems(_aRemoveItems, m_ListModelLeft);
		m_oRas.ExitVoid(m_strMethodName);
	}

   
	/**
	 *
	 * @param _aRemoveItems kbxPickListData[]: The elements to be removed from the list
	 */
	public void removeElementsR(kbxPickListData[] _aRemoveItems)
	{
		final String m_strMethodName = "removeElementsR";
		if (m_oRas.isOn())
		{
			m_oRas.Entry(m_strMethodName);
			m_oRas.PrintString("_aRemoveItems.length = " + String.valueOf(_aRemoveItems.length));
		}

		// Removes from the right list one matching entry per array item.
		removeItems(_aRemoveItems, m_ListModelRight);
		m_oRas.ExitVoid(m_strMethodName);
	}

	/**
	 *
	 * Set the left-hand list title attribute.
	 *
	 * @param: _strLeft String
	 */
	public void setLeftLabel(String _strLeft)
	{
		final String m_strMethodName = "setLeftLabel";
		m_oRas.Entry(m_strMethodName);

		// The new border is always lowered, even if the list has focus; the stored text is reused
		// by the focus listeners.
		m_PaneLeft.setBorder(BorderFactory.createTitledBorder(new BevelBorder(BevelBorder.LOWERED), _strLeft));
		m_strLeft = _strLeft;

		m_oRas.ExitVoid(m_strMethodName);
	}

	/**
	 *
	 * Set the right-hand list title attribute.
	 *
	 * @param: _strRight String
	 */
	public void setRightLabel(String _strRight)
	{
		final String m_strMethodName = "setRightLabel";
		m_oRas.Entry(m_strMethodName);

		// The new border is always lowered, even if the list has focus; the stored text is reused
		// by the focus listeners.
		m_PaneRight.setBorder(BorderFactory.createTitledBorder(new BevelBorder(BevelBorder.LOWERED), _strRight));
		m_strRight = _strRight;

		m_oRas.ExitVoid(m_strMethodName);
	}
   
	/**
	 *
	 * @param _bAscending boolean: not used; the model decides the order
	 */
	public void sortLeft(boolean _bAscending)
	{
		final String m_strMethodName = "sortLeft";
		m_oRas.Entry(m_strMethodName);
		// The model's own sort decides the order.
		m_ListModelLeft.sort();
		m_oRas.ExitVoid(m_strMethodName);
	}

	/**
	 *
	 * @param _aRemoveItems kbxPickListData[]: The elements to be removed from the source list
	 * @param _oListModel kbxList.DefaultModel: The source list
	 */
	private void removeItems(kbxPickListData[] _aRemoveItems, kbxList.DefaultModel _oListModel)
	{
		final String m_strMethodName = "removeItems";
		m_oRas.Entry(m_strMethodName);

		// For each item the model is scanned from the end, and only the last entry that equals it
		// is removed; items not found are ignored. Example: model A, B, A with items A gives A, B.
		for (int ii = 0; ii < _aRemoveItems.length; ii++)
		{
			for (int jj = _oListModel.getSize() - 1; jj >= 0; jj--)
			{
				kbxPickListData oPickListData = (kbxPickListData) _oListModel.getElementAt(jj);
				if (_aRemoveItems[ii].equals(oPickListData))
				{
					_oListModel.removeElementAt(jj);
					break;
				}
			}
		}
		m_oRas.ExitVoid(m_strMethodName);
	}

	private void doRtoL()
	{
		final String m_strMethodName = "doRtoL";
		m_oRas.Entry(m_strMethodName);
   
		// Is there anything in the list to remove
		if (m_ListModelRight.getSize() > 0)
		{
			// The lowest selected index is read before removal so the selection can be placed near
			// where the removed entries were.
			int iMin = m_lbRight.getMinSelectionIndex();
			int[] temp = m_lbRight.getSelectedIndices();
			// If user wants duplicates don't return deleted elements to source list
			if (!m_bDuplicates)
			{
				// In move mode the selected entries are appended back to the left list in
				// ascending index order before they are removed from the right.
				for (int ii = 0; ii < temp.length; ii++)
				{
					m_ListModelLeft.addElement(m_ListModelRight.getElementAt(temp[ii]));
				}
			}
			
			// Removing from the highest index down keeps the lower indexes valid. Example:
			// selecting 1 and 3 in five entries removes 3 and then 1, leaving three entries with
			// index 1 selected.
			for (int ii = temp.length - 1; ii >= 0; ii--)
			{
				m_ListModelRight.removeElementAt(temp[ii]);
			}
			int index = m_ListModelRight.getSize() - 1;
			if (index >= 0)
			{
				// If the old lowest index now lies past the end, the last entry is selected
				// instead.
				if (iMin > index)
					m_lbRight.setSelectionInterval(index, index);
				else
					m_lbRight.setSelectionInterval(iMin, iMin);
			}
			
			m_lbLeft.repaint();
			m_lbRight.repaint();
		}      

		m_oRas.ExitVoid(m_strMethodName);
	}
   
	public void doAlltoR()
	{
		final String m_strMethodName = "doAlltoR";
		m_oRas.Entry(m_strMethodName);
   
		// Is there anything in the list to add
		if (m_ListModelLeft.getSize() > 0)
		{
			// When copying, clear the right-hand list first so entries aren't repeated
			if (m_bDuplicates)
			{
				m_ListModelRight.clear();
			}
			for (int ii = 0; ii < m_ListModelLeft.getSize(); ii++)
			{
				m_ListModelRight.addElement(m_ListModelLeft.getElementAt(ii));
			}
			if (!m_bDuplicates)
			{
				m_ListModelLeft.clear();
			}
		   
			m_lbLeft.repaint();
			m_lbRight.repaint();
		}
		m_oRas.ExitVoid(m_strMethodName);
	}

	public void doAlltoL()
	{
		final String m_strMethodName = "doAlltoL";
		m_oRas.Entry(m_strMethodName);
   
		// Is there anything in the list to remove
		if (m_ListModelRight.getSize() > 0)
		{
		
			// If user wants duplicates don't return elements to source list
			if (!m_bDuplicates)
			{
				// Move mode appends all right entries to the end of the left list before the right
				// list is cleared; copy mode just discards them.
				for (int ii = 0; ii < m_ListModelRight.getSize(); ii++)
				{
					m_ListModelLeft.addElement(m_ListModelRight.getElementAt(ii));
				}
			}
		
			m_ListModelRight.clear();
			m_lbLeft.repaint();
			m_lbRight.repaint();
		}
		m_oRas.ExitVoid(m_strMethodName);
	}

	private void doUp()
	{
		final String m_strMethodName = "doUp";
		m_oRas.Entry(m_strMethodName);
   
		// Is there anything in the list to move
		if (m_ListModelRight.getSize() > 0)
		{
			// What elements in the list are selected
			int iPos = m_lbRight.getSelectedIndex();
		
			// Is the user asking to move the element
			if (iPos > 0)
			{
				Object addElement = m_ListModelRight.getElementAt(iPos);
				m_ListModelRight.removeElementAt(iPos);
				m_ListModelRight.insertElementAt(addElement, iPos - 1);
			
				// Make sure element is still selected in list
				m_lbRight.setSelectedIndex(iPos - 1);
			}
		}
		
		m_oRas.ExitVoid(m_strMethodName);
	}
   
	private void doDown()
	{
		final String m_strMethodName = "doDown";
		m_oRas.Entry(m_strMethodName);
   
		// Is there anything in the list to move
		if (m_ListModelRight.getSize() > 0)
		{
			// What elements in the list are selected
			int iPos = m_lbRight.getSelectedIndex();
		
			// Is the user asking to move the element
			if ((iPos >= 0) && (iPos < m_ListModelRight.getSize() - 1))
			{
				Object addElement = m_ListModelRight.getElementAt(iPos);
				m_ListModelRight.removeElementAt(iPos);
				m_ListModelRight.insertElementAt(addElement, iPos + 1);
			
				// Make sure element is still selected in list
				m_lbRight.setSelectedIndex(iPos + 1);
			}
		}
		
		m_oRas.ExitVoid(m_strMethodName);
	}

	private void doLtoR()
	{
		final String m_strMethodName = "doLtoR";
		m_oRas.Entry(m_strMethodName);
   
		// Is there anything in the list to add
		if (m_ListModelLeft.getSize() > 0)
		{
			int iMin = m_lbLeft.getMinSelectionIndex();
			int[] temp = m_lbLeft.getSelectedIndices();
			// Selected left entries are appended to the right in ascending index order; in copy
			// mode the left is unchanged, so the same entry can be added repeatedly.
			for (int ii = 0; ii < temp.length; ii++)
			{
				m_ListModelRight.addElement(m_ListModelLeft.getElementAt(temp[ii]));
			}

			// If user doesn't want duplicates then delete values from left-hand list
			if (!m_bDuplicates)
			{
			   
				// In move mode the entries are removed from the highest index down, and the
				// selection moves to the old lowest index or to the last entry if that index is
				// now past the end.
				for (int ii = temp.length - 1; ii >= 0; ii--)
				{
					m_ListModelLeft.removeElementAt(temp[ii]);
				}
				int index = m_ListModelLeft.getSize() - 1;
				if (index >= 0)
				{
					if (iMin > index)
						m_lbLeft.setSelectionInterval(index, index);
					else
						m_lbLeft.setSelectionInterval(iMin, iMin);
				}
			}
			
			m_lbLeft.repaint();
			m_lbRight.repaint();
		}      
		
		m_oRas.ExitVoid(m_strMethodName);
	}

	public void adjust(int index, int value)
	{
		// Adds value to the left viewport's current preferred height or width (a negative value
		// shrinks it) and applies that same size to both panes; invalidate only marks them for a
		// later layout pass.
		Dimension d = m_PaneLeft.getViewport().getPreferredSize();
		if (index == iHEIGHT)
			d.height += value;
		else
			d.width += value;
			
		m_PaneLeft.getViewport().setPreferredSize(d);
		m_PaneLeft.invalidate();
		m_PaneRight.getViewport().setPreferredSize(d);
		m_PaneRight.invalidate();

	}

	private void init(
		boolean _bOrdered,
		boolean _bDuplicates,
		kbxList.DefaultModel _ListModelLeft,
		kbxList.DefaultModel _ListModelRight,
		Dimension dSize)
	{
	   
		final String m_strMethodName = "init";
		m_oRas.Entry(m_strMethodName);
   
		m_bOrdered = _bOrdered;
		m_bDuplicates = _bDuplicates;
		GridBagConstraints gbc = new GridBagConstraints();
	
		// The top panel is a three-column GridBag: left pane in column 0, button column in column
		// 1 and right pane in column 2.
		kbxPanel m_PanelTop = new kbxPanel(new GridBagLayout());
		// Left-hand list
		m_ListModelLeft = _ListModelLeft;
		m_lbLeft = new kbxList(m_ListModelLeft);
		// Each list gets its own renderer, and both require their entries to be kbxPickListData.
		m_lbLeft.setCellRenderer(new CellRenderer(this));
		m_lbLeft.setName("kbxPickListTab.m_lbLeft");
		m_PaneLeft = new kbxScrollPane();
		m_PaneLeft.getViewport().add(m_lbLeft);
   
		// Right-hand list
		m_ListModelRight = _ListModelRight;
		m_lbRight = new kbxList(m_ListModelRight);
		m_lbRight.setCellRenderer(new CellRenderer(this));
		m_lbRight.setName("kbxPickListTab.m_lbRight");
		m_PaneRight = new kbxScrollPane();
		m_PaneRight.getViewport().add(m_lbRight);
		
		// At this point the titles are still empty, because init runs before any setLeftLabel or
		// setRightLabel call.
		m_PaneLeft.setBorder(BorderFactory.createTitledBorder(new BevelBorder(BevelBorder.LOWERED), m_strLeft));
		m_PaneRight.setBorder(BorderFactory.createTitledBorder(new BevelBorder(BevelBorder.LOWERED), m_strRight));

		/** Outer container for the lists and the order buttons */	
		kbxPanel m_PanelMiddle = new kbxPanel(new GridBagLayout());

		/** Initialize column item insets */
		m_oInsets = new Insets(5, 2, 5, 2);
		gbc.insets = m_oInsets;

		gbc.fill = GridBagConstraints.BOTH;                        
		gbc.gridy = 0;                           
		gbc.gridx = 0;                                 // Column zero for Left List
		gbc.gridheight = 1;
		gbc.gridwidth = 1;                          // 1 column wide & ...
		gbc.weightx = 1.0;                            // Expands horizontally.
		
		m_PanelTop.add(m_PaneLeft, gbc);
								 
		// Operation Buttons
		gbc.fill = GridBagConstraints.NONE;                        // Constrain inside column
		// GridLayout places the five cells in the order they are added and ignores the constraints
		// argument; the empty panel in the middle cell separates the single-entry buttons from the
		// all-entries buttons.
		kbxPanel panel2 = new kbxPanel(new GridLayout(5, 1));

		m_btnLtoR = new kbxButton(rightButtonIcon);
		m_btnLtoR.addActionListener(new ActionLtoR());
		m_btnRtoL = new kbxButton(leftButtonIcon);
		m_btnRtoL.addActionListener(new ActionRtoL());
		m_btnAlltoR = new kbxButton(allrightButtonIcon);
		m_btnAlltoR.addActionListener(new ActionAlltoR());
		m_btnAlltoL = new kbxButton(allleftButtonIcon);
		m_btnAlltoL.addActionListener(new ActionAlltoL());
                
		// The tooltips match the mode: copy and delete wording when duplicates are allowed, move
		// wording otherwise.
		if (m_bDuplicates)
		{
			m_btnLtoR.setToolTipText(kbxResources.getString(COPY_LTOR_TIP));
			m_btnRtoL.setToolTipText(kbxResources.getString(DELETE_RIGHT_TIP));
			m_btnAlltoR.setToolTipText(kbxResources.getString(COPY_ALLTOR_TIP));
			m_btnAlltoL.setToolTipText(kbxResources.getString(DELETE_ALLRIGHT_TIP));
		}
		else
		{
			m_btnLtoR.setToolTipText(kbxResources.getString(MOVE_LTOR_TIP));
			m_btnRtoL.setToolTipText(kbxResources.getString(MOVE_RTOL_TIP));
			m_btnAlltoR.setToolTipText(kbxResources.getString(MOVE_ALLTOR_TIP));
			m_btnAlltoL.setToolTipText(kbxResources.getString(MOVE_ALLTOL_TIP));
		}

		panel2.add(m_btnLtoR, gbc);
		panel2.add(m_btnRtoL, gbc);
		panel2.add(new kbxPanel(), gbc);
		panel2.add(m_btnAlltoR, gbc);
		panel2.add(m_btnAlltoL, gbc);

		/** Pad the button column vertically */
		gbc.insets = (Insets) m_oInsets.clone();
	   
		gbc.fill = GridBagConstraints.NONE;                        // Constrain inside column
		gbc.gridx = 1;                                    // Column 1 for buttons
		gbc.weightx = 0.0;
		// The extra 55 pixels at the top and 50 at the bottom push the button column down beside
		// the lists; both are taken back off before the right pane is added.
		gbc.insets.top += 55;
		gbc.insets.bottom += 50;
		m_PanelTop.add(panel2, gbc);

		/** Reverse the adjustment to the padding that allows the button to be alligned vertically */
		gbc.insets.bottom -= 50;
		gbc.insets.top -= 55;

		// Right-hand list
		gbc.fill = GridBagConstraints.BOTH;                        // Constrain inside column
		gbc.weightx = 1.0;                                 // Expands horizontally.
		gbc.gridx = 2;                                     // Column two for Right List
		m_PanelTop.add(m_PaneRight, gbc);

		gbc.gridy = 0; 
		gbc.gridx = 0;                                                  
		m_PanelMiddle.add(m_PanelTop, gbc);

		// The bottom row is a 1-by-3 grid with two empty cells, so the up/down pair sits in the
		// right third, beneath the right list; it goes in row 2 of the middle panel with 40 more
		// pixels of right inset.
		if (m_bOrdered)
		{
			kbxPanel m_PanelBottom = new kbxPanel(new GridLayout(1, 3));
			m_btnUp = new kbxButton(upButtonIcon);
			m_btnUp.setToolTipText(kbxResources.getString(BUTTON_UP_TIP));
			m_btnUp.addActionListener(new ActionUp());
			m_btnDown = new kbxButton(downButtonIcon);
			m_btnDown.setToolTipText(kbxResources.getString(BUTTON_DOWN_TIP));
			m_btnDown.addActionListener(new ActionDown());

			kbxPanel subPanel = new kbxPanel(new GridLayout(1, 3));
			subPanel.add(m_btnUp);
			subPanel.add(new kbxPanel());
			subPanel.add(m_btnDown);

			gbc.gridy = 0;
			gbc.gridx = 0;
			m_PanelBottom.add(new kbxPanel(), gbc);
			gbc.gridx++;
			m_PanelBottom.add(new kbxPanel(), gbc);
			gbc.gridx++;
			m_PanelBottom.add(subPanel, gbc);
			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.insets.right += 40;
			m_PanelMiddle.add(m_PanelBottom, gbc);
		}

		//Adjust the panel 
		dSize = new Dimension(dSize);
		dSize.width = (int) ((double) dSize.width * 0.37);
		dSize.height = (int) ((double) dSize.height * 0.65);

		//Leave space at the bottom for order buttons
		if (m_bOrdered)
			dSize.height -= 25;
       
		// Both viewports get equal Dimension values as their preferred size, so the two lists
		// start out equal.
		m_PaneLeft.getViewport().setPreferredSize(dSize);
		// The right pane gets a separate Dimension object so the two panes do not share one
		// instance.
		m_PaneRight.getViewport().setPreferredSize(new Dimension(dSize));

		add(m_PanelMiddle);

		m_lbLeft.requestFocus();
		// Selects the first left entry so a transfer can act on it at once.
		m_lbLeft.setSelectedIndex(0);
      
		m_iRight = 0;
		m_iLeft = 0;
      
		m_lbLeft.addFocusListener(new FocusLeft());
		m_lbRight.addFocusListener(new FocusRight());

		m_oRas.ExitVoid(m_strMethodName);
	}
    
	/**
	 * Restores the saved right selection and raises the border on focus gain; on focus loss it
	 * saves the index and lowers the border again.
	 */
	private class FocusRight implements FocusListener
	{
		public void focusGained(FocusEvent e)
		{
			m_lbRight.setSelectedIndex(m_iRight);
			m_PaneRight.setBorder(BorderFactory.createTitledBorder(new BevelBorder(BevelBorder.RAISED), m_strRight));
		}
      
		public void focusLost(FocusEvent e)
		{
			m_iRight = m_lbRight.getSelectedIndex();
			m_PaneRight.setBorder(BorderFactory.createTitledBorder(new BevelBorder(BevelBorder.LOWERED), m_strRight));
		}
	}

	/**
	 * Restores the saved left selection and raises the border on focus gain; on focus loss it
	 * saves the index and lowers the border again.
	 */
	private class FocusLeft implements FocusListener
	{
		public void focusGained(FocusEvent e)
		{
			m_lbLeft.setSelectedIndex(m_iLeft);
			m_PaneLeft.setBorder(BorderFactory.createTitledBorder(new BevelBorder(BevelBorder.RAISED), m_strLeft));
		}

		public void focusLost(FocusEvent e)
		{
			m_iLeft = m_lbLeft.getSelectedIndex();
			m_PaneLeft.setBorder(BorderFactory.createTitledBorder(new BevelBorder(BevelBorder.LOWERED), m_strLeft));
		}
	}
       
	/**
	 * Each action class below forwards a button click to the matching transfer or reorder method
	 * of this picker.
	 */
	private class ActionLtoR implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			doLtoR();
		}
	}

	private class ActionUp implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			doUp();
		}
	}

	private class ActionDown implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			doDown();
		}
	}
   
	private class ActionRtoL implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			doRtoL();
		}
	}

	private class ActionAlltoL implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			doAlltoL();
		}
	}
   
	private class ActionAlltoR implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			doAlltoR();
		}
	}
   
	/**
	 * One label is reused for every cell of a list; it is set opaque so the background color
	 * actually paints.
	 */
	private static class CellRenderer extends JLabel implements ListCellRenderer
	{
		private final kbxPickList owner;

		public CellRenderer(kbxPickList oOwner)
		{
			owner = oOwner;
			setOpaque(true);
		}
		
		public Component getListCellRendererComponent(
			JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus)
		{
			// The cast requires every entry in both models to be kbxPickListData.
			setText(value.toString());
			kbxPickListData oData = (kbxPickListData) value;
			if (oData.hasIcon())
			    setIcon(oData.getImageIcon());
			else
			    setIcon(null);
			
			if (isSelected)
			{
				setBackground(m_oColor);
				setForeground(Color.white);
			}
			else
			{
				setBackground(Color.white);
				setForeground(Color.black);
			}
		
			return this;
		}
		
	}
}
