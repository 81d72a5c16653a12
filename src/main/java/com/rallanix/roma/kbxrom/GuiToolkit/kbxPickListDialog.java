package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Attribute.kbxPickListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxPickListData;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 *
 * Implement the kbxPickListDialog for selecting multiple a list of elements.
 * <p>
 * This class is a subclass of kbxBaseDialog, and it is roughly implemented as
 * a JDialog containing a kbxPickList inside of it.
 *
 **/

public class kbxPickListDialog
	extends kbxBaseDialog
{
  /** 
   * kbxPickListDialog's class name.
   */
  public static final String CLASSID = "kbxPickListDialog";

 /**
  * Tooltip resource keys are CLASSID plus a numeric suffix, so BUTTON_OK_TIP is
  * "kbxPickListDialog104"; renaming CLASSID changes every key.
  */
 public  static final String BUTTON_OK_TIP  =  kbxPickListDialog.CLASSID + "104";
 public  static final String BUTTON_CANCEL_TIP  =  kbxPickListDialog.CLASSID + "108";
 public  static final String BUTTON_HELP_TIP  =  kbxPickListDialog.CLASSID + "112";

  /**
   * Resource key to access the language sensitive kbxPickListDialog Title.
   */
  public static final String TITLE_DIALOG =kbxPickListDialog.CLASSID + "150";

  /**
   * Construct a modal dialog holding a kbxPickList.
   *
   * @param frame The parent canvas for the new dialog.
   */

  public kbxPickListDialog(kbxAppletCanvas frame)
  {
	  // The true argument makes the dialog modal. Tracing can only start after super(...), because
	  // that call must come first.
	  super(frame, true);
	  m_oRas.EntryConstructor(this);
	  // init() must run before setLabel or any delegating method, since it creates m_oPickList and
	  // sets the width those rely on.
	  init();
	  m_oRas.ExitConstructor();
  }

   /**
     * Construct a modal dialog holding a kbxPickList, with the given help.
     *
     * @param frame The parent canvas for the new dialog.
     * @param BundleName help passed to setHelp.
     */

    public kbxPickListDialog(kbxAppletCanvas frame, String BundleName)
    {
    	super(frame, true);
    	m_oRas.EntryConstructor(this, "kbxPickListDialog(String)");
    	init();
    	// Help is set after init(), so the buttons already exist when help is attached.
    	setHelp(BundleName);
    	m_oRas.ExitConstructor("kbxPickListDialog(String)");
    }

    /**
     * Set the label shown above the left list.
     *
     * @param label label string.
     */

    public void setLeftLabel(String label)
  {
    // This and the other delegating methods throw NullPointerException once dispose() has cleared
    // m_oPickList.
    m_oPickList.setLeftLabel( label );
  }

   /**
     * Set the label shown above the right list.
     *
     * @param label label string.
     */

  public void setRightLabel(String label)
  {
    m_oPickList.setRightLabel( label );
  }

  /**
   * Add elements to this kbxPickListDialog.
   *
   * @param oAttr the elements to add.
   */
 public void addElements(kbxPickListAttr oAttr )
  {
      m_oPickList.addElements( oAttr );
  }

 /**
   * Remove elements from the right list of this kbxPickListDialog.
   *
   * @param aObjs the kbxPickListData to remove.
   */

  public void removeElementsR( kbxPickListData aObjs[] )
  {
    m_oPickList.removeElementsR( aObjs );
  }

  public void removeElementsL( kbxPickListData aObjs[] )
  {
    m_oPickList.removeElementsL( aObjs );
  }

  public void clearElements()
  {
    m_oPickList.clearElements();
  }

  public void getSelectedElements( kbxPickListAttr oAttr )
  {
    m_oPickList.getSelectedElements( oAttr );
  }

  public kbxPickListData[] getSelectedData()
  {
		m_oRas.Entry("getSelectedData");
		kbxPickListData[] retVal=m_oPickList.getSelectedData();
		// The array passes through the trace call, and that call's result is returned, cast back
		// to kbxPickListData[].
		return (kbxPickListData[])m_oRas.ExitObjectArray("getSelectedData",retVal);
  }

  public void doAlltoR()
  {
    m_oPickList.doAlltoR();
  }

  public void doAlltoL()
  {
    m_oPickList.doAlltoL();
  }

  public void sortLeft(boolean bFlag)
  {
    m_oPickList.sortLeft(bFlag);
  }

 /**
   * Set the label of this kbxPickListDialog
   *
   * @param label label string.
   */

  public void setLabel(String label)
  {
	  // we re-size the label field in case it is a multi-line label
	  m_oRas.Entry("setLabel");
	  // j counts lines, starting at 1 and adding one per '\n', so "a\nb" gives 2. A null label
	  // throws at label.length().
	  int i, j =  1;
	  for( i = 0; i < label.length(); i++ ) {
		  if( label.charAt( i ) == '\n' ) j++;
	  }
	  int nLineHeight = 12;
	  // Height is (j + 2) * 12 and width is the dialog width less 24. For two lines that is 576 x
	  // 48.
	  Dimension oDim = new Dimension(  width - 24, ( 1 + j + 1 ) * nLineHeight );
	  // Single-line labels keep the 24-pixel height set in init.
	  if( j > 1 ) m_oLabel.setPreferredSize( oDim );
	  m_oLabel.setText(label);

	  // The negated height is passed even for a single line, when it is (1 + 1 + 1) * 12 = 36.
	  int nHeightDelta = -1 * oDim.height;
	  m_oPickList.adjust( kbxPickList.iHEIGHT, nHeightDelta );

	  m_oRas.ExitVoid("setLabel");
  }

  private void init()
  {
		// initialize the dialog
		JComponent oMainPanel = (JComponent)getContentPane();
		// The fixed 600x500 dialog is centred on the screen. On a screen smaller than that, the
		// offsets go negative.
		Dimension oScreenDim = getToolkit().getScreenSize();
		Dimension oPaintArea = new Dimension( 600,500 );
		// The flags match kbxPickListTab's bLeftSort and bEdit: no left sorting and no editing.
		m_oPickList = new kbxPickList(false,false);
		// width must be set here, before the label sizing below and in setLabel reads it.
		width = oPaintArea.width;
		height = oPaintArea.height;
		setSize( oPaintArea );
		setLocation( ( oScreenDim.width - oPaintArea.width ) / 2,
		 ( oScreenDim.height - oPaintArea.height ) / 2 );
		setResizable( false );
		setTitle( kbxResources.getString( TITLE_DIALOG ) );

	   // OK command button
		kbxPanel oCmdPane= new kbxPanel(new GridLayout(1,3,10,0) );
		oCmdPane.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0 ));

		// Each button's text and mnemonic come from the same resource key.
		m_btnOK=new kbxButton(kbxResources.getString("ROM.CTL.000000"));
		m_btnOK.setToolTipText(kbxResources.getString(BUTTON_OK_TIP));
		m_btnOK.setMnemonic(kbxResources.getAccelerator("ROM.CTL.000000"));
		m_btnOK.setDefaultCapable( true );
	    // Makes Enter activate OK through the root pane.
	    getRootPane().setDefaultButton( m_btnOK );
	    m_btnOK.addActionListener(new ActionOK());
		// add the button to the panel
		oCmdPane.add(m_btnOK);

		 // Cancel command button
		m_btnCancel=new kbxButton(kbxResources.getString("ROM.CTL.000001"));
		m_btnCancel.setToolTipText(kbxResources.getString(BUTTON_CANCEL_TIP));
		m_btnCancel.setMnemonic(kbxResources.getAccelerator("ROM.CTL.000001"));
		m_btnCancel.addActionListener(new ActionCancel());
		oCmdPane.add(m_btnCancel);

		m_btnHelp =new kbxButton(kbxResources.getString("ROM.CTL.000002"));
		m_btnHelp.setToolTipText(kbxResources.getString(BUTTON_HELP_TIP));
		m_btnHelp.setMnemonic(kbxResources.getAccelerator("ROM.CTL.000002"));
		m_btnHelp.addActionListener(new ActionHelp());
		oCmdPane.add(m_btnHelp);

		kbxPanel oTopPanel = new kbxPanel( new BorderLayout() );
		m_lblPanel=new kbxPanel();
		m_lblPanel.setBorder(BorderFactory.createTitledBorder( "" ));
		m_oLabel=new kbxTextField();
		// Disabled so the label text cannot be edited. The black disabled colour keeps it
		// readable.
		m_oLabel.setEnabled(false);
		m_oLabel.setPreferredSize(new Dimension(width - 24,24) );
		m_oLabel.setDisabledTextColor(new Color(0,0,0));
		m_lblPanel.add(m_oLabel);
		oTopPanel.add( m_lblPanel, BorderLayout.NORTH );
		oTopPanel.add( m_oPickList, BorderLayout.CENTER );
		oTopPanel.add( oCmdPane, BorderLayout.SOUTH );

    	// save the dialog panel
		oMainPanel.setLayout(new BorderLayout());
		oMainPanel.setBackground( Color.lightGray );
		oMainPanel.setBorder( BorderFactory.createEmptyBorder(2, 2, 2, 2));
		oMainPanel.add(oTopPanel, BorderLayout.CENTER);
    }

	/**
	 * These null initializers run after super(...) returns, so these fields may only be assigned
	 * in init(), not during the superclass constructor.
	 */
	protected kbxTextField m_oLabel=null;
	protected kbxPickList m_oPickList=null;

	 /**
	  * The button listeners only forward to the base dialog's doOK, doCancel and doHelp.
	  */
	 private class ActionOK implements ActionListener
 {
	 public void actionPerformed(ActionEvent e)
	 {
        kbxPickListDialog.this.doOK();
     }
   }

	 
	 private class ActionCancel implements ActionListener
 {
 public void actionPerformed(ActionEvent e)
 {
	 kbxPickListDialog.this.doCancel();
 }
 }

 private class ActionHelp implements ActionListener
 {
 public void actionPerformed(ActionEvent e)
 {
	   kbxPickListDialog.this.doHelp();
 }
 }


  /** dispose of this kbxPickListDialog */
  public void dispose()
  {
	  m_oRas.EntryID( this, "dispose" );
	  JComponent oMainPanel = (JComponent)getContentPane();
	  if( oMainPanel != null ) oMainPanel.remove(this);

	  // References are dropped before super.dispose(). The dialog must not be used afterwards.
	  m_oPickList = null;
	  m_btnCancel =null;
	  m_btnHelp =null;
	  m_oLabel=null;
	  m_lblPanel =null;
	  super.dispose();
	  m_oRas.ExitVoid( "dispose" );
  }

  private kbxButton m_btnOK = null;
  private kbxButton m_btnCancel =null;
  private kbxButton m_btnHelp =null;
  private kbxPanel m_lblPanel =null;
  private int width,height;
  /**
   * One trace object is shared by all instances.
   */
  private static kbxRasTrace m_oRas = new kbxRasTrace( kbxPickListDialog.CLASSID );

}
