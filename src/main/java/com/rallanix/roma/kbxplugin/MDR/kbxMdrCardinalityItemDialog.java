/*
 * Shows a modal list of the items supplied by a kbxMdrCardinalityItemsEnumerator and records the
 * one the user accepts. The constructor runs init, which sizes and centres the window from the
 * screen size, fills the list, and builds and lays out the OK, Cancel and Help buttons; the
 * constructor then sets the help path. The OK button, a left double click or a left control-click
 * on an item all call doOK, which stores the selected string in m_selected and closes with result
 * 1. After the dialog closes, callers read didUserCancel and getSelected.
 */
package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrCardinalityItemsEnumerator;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxColors;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxList;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
* A modal dialog for selecting one of the items of a cardinality object.
*<p>
*/
public class kbxMdrCardinalityItemDialog extends kbxBaseDialog {

	//---------------- Constant Definitions -----------------------
	public final static String CLASSID = "kbxMdrCardinalityItemDialog";           
	/**
	 * Each resource key is CLASSID followed by a number, e.g. BUTTON_OK_TEXT is
	 * kbxMdrCardinalityItemDialog102; the text keys also supply the buttons' mnemonics in init.
	 */
	public static final String BUTTON_OK_TEXT = CLASSID + "102";    
	public static final String BUTTON_OK_TIP = CLASSID + "104";                     
	public static final String BUTTON_CANCEL_TEXT = CLASSID + "106";  
	public static final String BUTTON_CANCEL_TIP = CLASSID + "108";                       
	public static final String BUTTON_HELP_TEXT = CLASSID + "110";    
	public static final String BUTTON_HELP_TIP = CLASSID + "112";                        
	public final static String TITLE = CLASSID + "112";                                 
	/**
	 * Help page name appended to the plug-in's help directory in the constructor.
	 */
	private final static String HELP = "kbxscrdi";
	//-------------------------------------------------------------


	//---------------- GUI Instance Variables ---------------------
	private kbxButton m_btnOK = null;
	private kbxButton m_btnCancel = null;
	private kbxButton m_btnHelp = null;
	private kbxList m_oItemsList = null;
	private kbxPanel m_oItemsListPanel = null;
	private kbxScrollPane m_oItemsListScroll = null;

	//-------------------------------------------------------------


	//---------------- Instance Variables -------------------------

	private int width;
	/**
	 * width and height are fixed once in init: half the screen width, and 80% of that width.
	 */
	private int height; 
	/**
	 * Written only by doOK; stays null when the dialog is cancelled or OK finds no selection.
	 */
	private String m_selected;

	//-------------------------------------------------------------

	/**
	* Constructor for the Cardinality Item Dialog.
	*/
	public kbxMdrCardinalityItemDialog( kbxAppletCanvas	   parent, 
										kbxMdrCardinalityItemsEnumerator oEnumerator,
										kbxPlugInInfo      oPlugInInfo) {

		// The true flag asks the base dialog for modal behaviour; the static trace object is
		// already initialized here.
		super(parent, true );
		m_oRas.Entry( "kbxMdrCardinalityItemDialog" );
		init(oEnumerator);
		// The help path is the stanza plug-in's help directory plus /kbxscrdi; oPlugInInfo and
		// each result in this chain must be non-null or this throws NullPointerException.
		setHelp ((oPlugInInfo.getStanzaPlugIn().getPlugInIndex()).getHelpDirectory() + "/" + HELP);
		m_oRas.ExitVoid( "kbxMdrCardinalityItemDialog" );
	}  

	public void doOK() {
		m_oRas.Entry( "doOK" );
		// Get the selection
		
		if ( (m_oItemsList.getModel().getSize() != 0 ) && (m_oItemsList.getSelectedIndex() != -1)) {
			// Reached only with a non-empty list and a real selection, -1 meaning none; otherwise
			// m_selected keeps its earlier value.
			m_selected = (String)m_oItemsList.getSelectedValue();				
		}
		// Closes with code 1 even when nothing was selected, so callers should check getSelected
		// for null as well as didUserCancel.
		close( 1 );
		m_oRas.ExitVoid( "doOK" );
	}

	//
	// Returns true if the dialog was cancelled.
	//
	public boolean didUserCancel() {
		// Compares the result stored by the base dialog with kbxBaseDialog.CANCEL, so it is
		// meaningful only after the dialog has closed.
		return m_oRas.InOutBoolean( "didUserCancel",  (this.getResult() == kbxBaseDialog.CANCEL) ? true : false );
	}

	//
	// Returns the item selected when OK was chosen, or null if none.
	//
	public final String getSelected() {
		return m_selected;
	}   


	//
	// Inner class to handle events from OK button
	//
	private class ActionOK implements ActionListener { 
		public void actionPerformed( ActionEvent  e ) {
			doOK();
		}
	}

	//
	// Inner class to handle events from Cancel button
	//
	private class ActionCancel implements ActionListener {
		public void actionPerformed( ActionEvent  e ) {
			doCancel();
		}
	}

	//
	// Inner class to handle events from Help button
	//
	private class ActionHelp implements ActionListener {
		public void actionPerformed( ActionEvent  e ) {
			doHelp();
		}
	}

	/**
	* A mouse listener that accepts the item under the mouse on a double click.
	*/
	private static class LocalMouseListener extends MouseAdapter {
		/**
		* The item dialog.
		*/
		private final kbxMdrCardinalityItemDialog dialog;
		
		/**
		 * Static nested class, so it keeps an explicit dialog reference to reach the private list
		 * and doOK.
		 */
		private LocalMouseListener(kbxMdrCardinalityItemDialog dialog) {
			this.dialog = dialog;
		}
		
		/**
		* A left double click, or a left click with the control key down, on an item acts as OK.
		*/
		public void mouseClicked(MouseEvent event) {
			if (SwingUtilities.isLeftMouseButton(event)) {
				int count;
				
				if ((event.isControlDown()) == true) {
					count = 2;
				}
				else {
					count = event.getClickCount();
				}
				
				// Exactly two is required: a triple click reports 3 and does nothing.
				if (count == 2) {
					int index = dialog.m_oItemsList.locationToIndex(event.getPoint());
					// The index only confirms the click hit the list's content; doOK reads the
					// current selection, not this index.
					if (index != -1) {
						dialog.doOK();
					}
				}
			}
		}
	}

	private void buildList() {
		m_oRas.Entry("buildList");
		m_oRas.ExitVoid("buildList");
	}

	//
	// Builds the dialog contents from the enumerated items.
	//
	private void init( kbxMdrCardinalityItemsEnumerator oEnumerator ) {
		m_oRas.Entry( "init" );

		// Create the graphic panel
		setTitle( kbxResources.getString( TITLE ) );
		// Cast to JComponent so setBorder can be called on the content pane later.
		JComponent contentPane = ( JComponent )getContentPane();

		// Size the window
		Dimension size = getToolkit().getScreenSize();
		// For a 1920x1080 screen: width 960, height 768, and the location below gives (480, 156),
		// centring the window.
		width = ( int )( size.width * 0.50 );
		height = ( int )( width * .80 );
		Dimension dim = new Dimension( width, height );
		setSize( dim );
		setLocation( (size.width - dim.width)/2, (size.height - dim.height)/2 );
		setResizable( true );


		// ---------   Build the south panel with the buttons    --------------
		kbxPanel oButtonPanel = new kbxPanel( new GridLayout( 1, 3, 10, 0 ) );
		// The 5-pixel top gap separates the buttons from the list above them.
		oButtonPanel.setBorder( BorderFactory.createEmptyBorder( 5, 0, 0, 0 ) );

		// OK button
		m_btnOK = new kbxButton( kbxResources.getString(BUTTON_OK_TEXT)  );
		m_btnOK.setToolTipText( kbxResources.getString( BUTTON_OK_TIP ) );
		m_btnOK.setMnemonic(kbxResources.getAccelerator(BUTTON_OK_TEXT));
		m_btnOK.addActionListener( new ActionOK() );
		oButtonPanel.add( m_btnOK ); 

		m_btnCancel = new kbxButton( kbxResources.getString( BUTTON_CANCEL_TEXT ) );
		m_btnCancel.setToolTipText( kbxResources.getString( BUTTON_CANCEL_TIP ) );
		m_btnCancel.setMnemonic(kbxResources.getAccelerator(BUTTON_CANCEL_TEXT));
		m_btnCancel.addActionListener( new ActionCancel() );                    
		oButtonPanel.add( m_btnCancel );

		//HELP button
		m_btnHelp = new kbxButton( kbxResources.getString( BUTTON_HELP_TEXT ) );
		m_btnHelp.setToolTipText( kbxResources.getString( BUTTON_HELP_TIP ) );
		m_btnHelp.setMnemonic(kbxResources.getAccelerator(BUTTON_HELP_TEXT));
		m_btnHelp.addActionListener( new ActionHelp() );                                    
		oButtonPanel.add( m_btnHelp );

		// -------  Build the list panel  --------
		kbxPanel oItemsListWrapperPanel= new kbxPanel( new BorderLayout() );
		kbxPanel oFieldPanel = new kbxPanel();
		oFieldPanel.setBorder(BorderFactory.createTitledBorder(""));
		kbxTextField oField = new kbxTextField(0);
		oField.setEnabled(false);
		oField.setPreferredSize( new Dimension( width - 24, 24 ) );
		oFieldPanel.add(oField);
		m_oItemsListPanel = new kbxPanel();
		m_oItemsListPanel.setBorder(BorderFactory.createTitledBorder(""));
		   
		// The list shows the enumerator's items as a vector; doOK casts the selection to String,
		// so the items must be strings.
		m_oItemsList = new kbxList( oEnumerator.toVector());
		m_oItemsList.setName( "kbxMdrCardinalityItemDialog.m_oItemsList" );
		m_oItemsList.setMinimumSize( new Dimension( 600, 525 ) );
		m_oItemsList.setBackground( kbxColors.treeBackground() );
		m_oItemsList.addMouseListener(new LocalMouseListener(this));
		// Preselects the first item, so OK without a click accepts it.
		m_oItemsList.setSelectedIndex(0);
		m_oItemsListScroll = new kbxScrollPane( m_oItemsList);
		m_oItemsListScroll.setMinimumSize( new Dimension( 600, 525 ) );

		// The scrolled list fills the centre of the wrapper and the button row sits at its south
		// edge.
		oItemsListWrapperPanel.add(m_oItemsListScroll, BorderLayout.CENTER);
		oItemsListWrapperPanel.add(oButtonPanel, BorderLayout.SOUTH);

		
		contentPane.setLayout( new BorderLayout() );
		contentPane.setBackground( Color.lightGray );
		contentPane.setBorder( BorderFactory.createEmptyBorder( 2, 2, 2, 2 ) );

		contentPane.add( oItemsListWrapperPanel, BorderLayout.CENTER );

		m_oRas.ExitVoid( "init" );
	}

	/**
	 * Static, so it is created when the class loads and is ready for the constructor even though
	 * it is declared last.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID );
}
