package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Attribute.kbxPickListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxPickListData;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/** A dialog tab holding a kbxPickList.
 **/
public class kbxPickListTab extends kbxTab 
{
  /**  kbxPickListTab's class name. */
  public static final String CLASSID = "kbxPickListTab";

  /** Constructor creating a new kbxPickList for this tab.
   *
   * @param bldDlg the owning tab dialog
   * @param atab the tabbed pane
   * @param bLeftSort first kbxPickList flag
   * @param bEdit second kbxPickList flag
   * 
   **/
  public kbxPickListTab(kbxBaseTabDialog bldDlg, JTabbedPane atab, 
		     boolean bLeftSort, boolean bEdit)
  {
      // Builds a new pick list from the two flags and installs it through init.
      super(bldDlg, atab );
      m_oRas.Entry("kbxPickListTab");
      kbxPickList oPL = new kbxPickList( bLeftSort, bEdit );
      init( oPL );
      m_oRas.ExitVoid("kbxPickListTab");
  }

  /**
   * Stores the given pick list by reference, so the caller and this tab share one component.
   */
  public kbxPickListTab(kbxBaseTabDialog bldDlg, JTabbedPane atab, kbxPickList oPL )
  {
      super(bldDlg, atab);
      m_oRas.Entry("kbxPickListTab");
      init( oPL );
      m_oRas.ExitVoid("kbxPickListTab");
  }

  /**
   * init() is not called here, so m_oPickList stays null. A subclass must call init(oPL) before
   * any delegating method, or that method throws NullPointerException.
   */
  public kbxPickListTab( kbxBaseTabDialog bldDlg, JTabbedPane atab)
  {
		super(bldDlg, atab);
		m_oRas.InOutVoid("kbxPickListTab");
  }

  public void setLeftLabel(String label)
  {
    m_oRas.Entry( "setLeftLabel" );
    // Every delegating method wraps a single pick-list call in entry and exit tracing.
    m_oPickList.setLeftLabel(label);
    m_oRas.ExitVoid( "setLeftLabel" );
  }

  public void setRightLabel(String label)
  {
    m_oRas.Entry( "setRightLabel" );
    m_oPickList.setRightLabel(label);
    m_oRas.ExitVoid( "setRightLabel" );
  }

  /**
   * Add elements to this kbxPickListTab.
   *
   * @param oAttr the elements to add.
   */
  public void addElements(kbxPickListAttr oAttr ) 
  {
    m_oRas.Entry( "addElements" );
    m_oPickList.addElements( oAttr );
    m_oRas.ExitVoid( "addElements" );
  }

 /**
   * Remove elements from the right list of this kbxPickListTab.
   *
   * @param aObjs the kbxPickListData to remove.
   */

  public void removeElementsR( kbxPickListData aObjs[] )
  {
    m_oRas.Entry( "removeElementsR" );
    m_oPickList.removeElementsR( aObjs );
    m_oRas.ExitVoid( "removeElementsR" );
  }

  public void removeElementsL( kbxPickListData aObjs[] )
  {
    m_oRas.Entry( "removeElementsL" );
    m_oPickList.removeElementsL( aObjs );
    m_oRas.ExitVoid( "removeElementsL" );
  }
  
  public void clearElements()
  {
    m_oRas.Entry( "clearElements" );
    m_oPickList.clearElements();
    m_oRas.ExitVoid( "clearElements" );
  }

  public void getSelectedElements( kbxPickListAttr oAttr )
  {
    m_oRas.Entry( "getSelectedElements" );
    m_oPickList.getSelectedElements( oAttr );
    m_oRas.ExitVoid( "getSelectedElements" );
  }

  public kbxPickListData[] getSelectedData()
  {
    m_oRas.Entry("getSelectedData");
    kbxPickListData[] aRet = m_oPickList.getSelectedData();
    return (kbxPickListData[])m_oRas.ExitObjectArray("getSelectedData", aRet );
  }
 
  public void sortLeft(boolean bFlag)
  {
    m_oRas.Entry( "sortLeft" );
    m_oPickList.sortLeft(bFlag);
    m_oRas.ExitVoid( "sortLeft" );
  }
 
  protected void init(kbxPickList oPickList)
  {
		m_oPickList = oPickList;
		setBorder(BorderFactory.createEmptyBorder(5,2,5,2));
		setLayout( new BorderLayout() );
		// In BorderLayout.NORTH the pick list keeps its preferred height and is stretched only
		// horizontally.
		add(BorderLayout.NORTH, m_oPickList );
  }

	/** the PickList of the pick list attributes */
	protected kbxPickList		m_oPickList=null;
  /**
   * One trace object is shared by all tabs.
   */
  private static kbxRasTrace m_oRas = new kbxRasTrace( kbxPickListTab.CLASSID );

 
}
