/*
 * Builds a tab that edits an entry's common name, its path and its description, and copies them
 * between the GUI and a kbxDirEntry. setData fills the fields from the entry's distinguished name,
 * using a path given through setPath in place of the entry's own path when one is set. getData
 * writes back a new distinguished name made from the path and CN text, plus the description.
 * validateInput requires a non-blank CN with no commas, and setMode and the constructor decide
 * which of the CN and path fields can be edited.
 */
package com.rallanix.roma.kbxplugin.Ftc.Tab;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.trace.kbxTrace;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/** GUI - DN, cn and description. 
 * kbxFCIDDnDescTab
 */
public class kbxFCIDDnDescTab  extends kbxIDTab 
    implements kbxFCConstantPool
{
       
	/** Constructor
	 * @param p_oDlg	The dialog in which this tab resides
	 * @param p_oTP 	The tabbed pane for the dialog
	 * @param p_bEnablePath The path editing field is enabled.
	 */
    public kbxFCIDDnDescTab( kbxBaseTabDialog p_oDlg, 
                                            JTabbedPane p_oTP, 
                                            boolean p_bEnablePath )
    {   	
        super( p_oDlg, p_oTP );

        ( (kbxTrace) m_oRas ).Entry( "kbxFCIDDnDescTab()" );

        // Stored before the widgets are built because the end of the constructor and every later
        // setMode call read it to decide whether the path field can ever be enabled.
        m_bEnablePath = p_bEnablePath;

        // CN
        m_lblCN = new kbxLabel( rsLabelCn );
        // Passing this to addActionListener means the tab, through kbxIDTab, is an ActionListener,
        // so pressing Enter in the CN or path field reaches the tab itself.
        m_txtCN = new kbxTextField();
        ( (Component) m_txtCN ).setName( "kbxFCIDDnDescTab.m_txtCN" );    
        ( (JComponent) m_txtCN ).setToolTipText( rsTipCn );
        ( (JTextField) m_txtCN ).addActionListener( this );
 
        // Path
        m_lblPath 		= new kbxLabel( rsLabelPath );
        m_txtPath    	= new kbxTextField();
        ( (Component) m_txtPath ).setName( "kbxFCIDDnDescTab.m_txtPath" );    
        ( (JComponent) m_txtPath ).setToolTipText( rsTipPath );
        ( (JTextField) m_txtPath ).addActionListener( this );

        // Description
        m_lblDesc       = new kbxLabel( rsLabelDesc );
		// Text area gets a preset size, a minimum size, a scroll pane and
		// the font of the CN field.
        m_txtDesc       = new kbxTextArea( DESC_ROWS, DESC_COLS );
        ( (JTextArea) m_txtDesc ).setFont( ( (Component) m_txtCN ).getFont() );
        ( (JTextArea) m_txtDesc ).setLineWrap( true );        
        ( (Component) m_txtDesc ).setName( "kbxFCIDDnDescTab.m_txtDesc" );    
        ( (JComponent) m_txtDesc ).setToolTipText( rsTipDesc );
        ( (JComponent) m_txtDesc ).setMinimumSize( new Dimension( 200, 200 ) );
 
        // The scroll pane and the text area both get a 200x200 minimum size, which GridBagLayout
        // uses when the dialog is too small for preferred sizes.
        m_scrollDesc = new kbxScrollPane( m_txtDesc );
        ( (JComponent) m_scrollDesc ).setMinimumSize( new Dimension( 200, 200 ) );
        
        GridBagConstraints oGBC = new GridBagConstraints();
        // The outer panel stacks three rows: the identification group at row 0, the description
        // label at row 1 and the description scroll pane at row 2.
        m_panel = new kbxPanel( new GridBagLayout() );
        
        Insets oInsets = new Insets(10, 5, 10, 5);

        // Identification panel with border.
        GridBagConstraints oDnGBC  = new GridBagConstraints();
        // Local panel despite the field-style name; it holds a two by two grid, with labels in
        // column 0 at weightx 0 and text fields in column 1 at weightx 1, so only the fields take
        // extra width.
        kbxPanel m_panelDn = new kbxPanel( new GridBagLayout() );
        ( (JComponent) m_panelDn ).setBorder( BorderFactory.createTitledBorder( rsLabelDn ) );        
        Insets oDnInsets = new Insets( 5, 5, 5, 5 );
        
        ( (JComponent) m_panelDn ).setMinimumSize( new Dimension( 200, 100 ) );
        
        // One constraints object is reused for every add, and fields that are not reset carry
        // over; fill stays HORIZONTAL from the CN field when the path label is added.
        oDnGBC.anchor = GridBagConstraints.WEST;
        oDnGBC.gridx = 0;
        oDnGBC.gridy = 0;
        oDnGBC.gridwidth = 1;
        oDnGBC.gridheight = 1;
        oDnGBC.weightx = 0;
        oDnGBC.weighty = 0;
        oDnGBC.insets = oDnInsets;
        m_panelDn.add( m_lblCN, oDnGBC );

        oDnGBC.anchor = GridBagConstraints.EAST;
        oDnGBC.fill = GridBagConstraints.HORIZONTAL;
        oDnGBC.gridx = 1;
        oDnGBC.gridy = 0;
        oDnGBC.gridwidth = 1;
        oDnGBC.weightx = 1;
        oDnGBC.weighty = 0;
        oDnGBC.insets = oDnInsets;
        m_panelDn.add( m_txtCN, oDnGBC );
        
        oDnGBC.anchor = GridBagConstraints.WEST;
        oDnGBC.gridx = 0;
        oDnGBC.gridy = 1;
        oDnGBC.gridwidth = 1;
        oDnGBC.gridheight = 1;
        oDnGBC.weightx = 0;
        oDnGBC.weighty = 0;
        oDnGBC.insets = oDnInsets;
        m_panelDn.add( m_lblPath, oDnGBC );

        oDnGBC.anchor = GridBagConstraints.EAST;
        oDnGBC.fill = GridBagConstraints.HORIZONTAL;
        oDnGBC.gridx = 1;
        oDnGBC.gridy = 1;
        oDnGBC.gridwidth = 1;
        oDnGBC.weightx = 1;
        oDnGBC.weighty = 0;
        oDnGBC.insets = oDnInsets;
        m_panelDn.add( m_txtPath, oDnGBC );        
        

        // Weightx 1 with horizontal fill lets the identification group span the full width of the
        // outer panel.
        oGBC.anchor = GridBagConstraints.WEST;
        oGBC.fill = GridBagConstraints.HORIZONTAL;
        oGBC.gridx = 0;
        oGBC.gridy = 0;
        oGBC.weightx = 1;
        oGBC.weighty = 0;
        oGBC.insets = oInsets;
        m_panel.add( m_panelDn, oGBC );
        
        // DESCRIPTION LABEL.
        oGBC.fill = GridBagConstraints.NONE;
        oGBC.anchor = GridBagConstraints.EAST;
        oGBC.gridx = 0;
        oGBC.gridy = 1;
        oGBC.gridwidth = GridBagConstraints.REMAINDER;
        oGBC.weightx = 0;
        oGBC.weighty = 0;
        oGBC.insets = oInsets;
        m_panel.add( m_lblDesc, oGBC );

        // The description label is added a second time; Swing removes a component that is already
        // in the container before adding it again, so these constraints are the ones the label
        // keeps.
        oGBC.anchor = GridBagConstraints.SOUTHEAST;
        oGBC.fill = GridBagConstraints.BOTH;
        oGBC.gridx = 0;
        oGBC.gridy = 1;
        oGBC.gridwidth = 1;
        oGBC.weightx = 0;
        oGBC.weighty = 1;
        oGBC.insets = oInsets;
        m_panel.add( m_lblDesc, oGBC );

        // DESCR: Set up text widget.
        oGBC.anchor = GridBagConstraints.NORTH;
        // The scroll pane spans the remaining columns with weighty 0, and because the outer panel
        // sits in the North region its height comes from the preferred size of the 12-row text
        // area.
        oGBC.fill = GridBagConstraints.BOTH;
        oGBC.gridx = 0;
        oGBC.gridy = 2;
        oGBC.gridwidth = GridBagConstraints.REMAINDER;
        oGBC.weightx = 1;
        oGBC.weighty = 0;
        oGBC.insets = oInsets;
        m_panel.add( m_scrollDesc, oGBC );        
          
        ( (JComponent) this ).setBorder( BorderFactory.createEmptyBorder( 5, 20, 5, 20 ) );        
        ( (Container) this ).setLayout( new BorderLayout() );
        ( (Container) this ).add( "North", m_panel );   
        
        // Path label and field are enabled only when path editing is supported.
        ( (JComponent) m_lblPath ).setEnabled( m_bEnablePath );        
        ( (JComponent) m_txtPath ).setEnabled( m_bEnablePath );   

		( (kbxTrace) m_oRas ).ExitVoid( "kbxFCIDDnDescTab()" );
    	
    }
    
    /** Sets add, preform common steps and delegates unneeded other steps
     */  
    public void setMode( boolean p_bAdd )
    {   
    	( (kbxTrace) m_oRas ).Entry( "setMode()" );
    	
        // The base class handles its own part of the mode change first, then CN editing is tied to
        // the flag: setMode(true) disables CN, setMode(false) enables it.
        super.setMode( p_bAdd );
        
        // CN is disabled when the mode flag is set
        ( (JComponent) m_lblCN ).setEnabled( !p_bAdd );
        ( (JComponent) m_txtCN ).setEnabled( !p_bAdd );
        
        // When path editing was turned off in the constructor, the path stays disabled in both
        // modes.
        if ( m_bEnablePath == true )
        {
            // Path follows the CN when path editing is supported
	        ( (JComponent) m_lblPath ).setEnabled( !p_bAdd );
	        ( (JComponent) m_txtPath ).setEnabled( !p_bAdd );
        }



    	
    	( (kbxTrace) m_oRas ).ExitVoid( "setMode()" );    	

    }
 
    /**  Validation commmon to Broker Subscriber and Broker Endpoint.
     * Allows description to be null.
	 * @param p_oErrors error list
	 * @return true if inputs acceptable
     */
    public boolean validateInput( kbxValidationErrors p_oErrors )
    {
		( (kbxTrace) m_oRas ).Entry( "validateInput" );
		
		// CN: Required
        if ( kbxStringEdits.isStringNullOrSpace( m_txtCN.getText() ) == true )
        {
            // A null or all-space CN is reported as required, with the label on a new line, and
            // focus moves to the field; returning here means the comma check never runs for a
            // blank CN.
            p_oErrors.addRequired( "\n" 
                                 + rsLabelCn );
            ( (JComponent) m_txtCN ).requestFocus(); 
            return ( (kbxTrace) m_oRas ).ExitBoolean( "validateInput", false );            
        }
       
        // CN: No commas allowed.
        if ( m_txtCN.getText().indexOf( ',' ) > -1 )
        {
            // Commas separate the components of an LDAP distinguished name, so a CN such as "a,b"
            // would not stay one CN in the DN that getData builds.
            p_oErrors.addInvalid( "\n" 
                                + rsLabelCn );
            ( (JComponent) m_txtCN ).requestFocus();
            return ( (kbxTrace) m_oRas ).ExitBoolean( "validateInput", false ); 
        }
        
        // Allow desription to be null

        return ( (kbxTrace) m_oRas ).ExitBoolean( "validateInput", true );                    
    }
    

    /** Take the datastructure data that is assumed to be valid and place it in the GUI
     */
    public void setData( kbxDirEntry p_oData )
    {    	

    	// normal set of CN, descriptions
        kbxDistinguishedName oDN = ( (kbxFreeFormStanza) p_oData ).getDistinguishedName();

        // A path set through setPath wins only when it is non-null and non-empty; an empty one
        // falls through to the entry's own path.
        if ( m_oPath!= null && m_oPath.isEmpty() == false )
        {
        	m_txtPath.setText( m_oPath.toString() );
        }
        else
        {
        	m_txtPath.setText(  oDN.getPath() );
        }
        
        // The CN always comes from the entry, even when the path shown comes from m_oPath.
        m_txtCN.setText( oDN.getCnName() );

        ( (JTextComponent) m_txtDesc ).setText( p_oData.description().getString() );
    }
    
    /** Put away data assumed valid in to the structure: the DN built from path and CN, and the description.
     */
    public void getData( kbxDirEntry p_oData )
    {
    	// put description back!
        ( (kbxFreeFormStanza) p_oData ). setDistinguishedName( new kbxDistinguishedName( ((JTextComponent) m_txtPath ).getText(), ( (JTextComponent )m_txtCN ).getText() ) );
        // Nothing is checked here, so validateInput should run first; a path "o=x" with CN "a"
        // yields a DN built from exactly those two texts.
        p_oData.description().setString( ( (JTextComponent) m_txtDesc ).getText() );
    }
    
    /**
     * Keeps the reference, which is read by every later setData and by getPathCN.
     */
    public void setPath( kbxDistinguishedName p_oPath )
    {
        m_oPath = p_oPath;
    }
    
    /**
     * Requires a non-null path from setPath; with m_oPath still null this throws a
     * NullPointerException.
     */
    public String getPathCN()
    {
        return m_oPath.getCnName();
    }
    
    public void setFocus()
    {
        // When getMode reports true the CN field is disabled by setMode, so focus goes to the
        // description; otherwise the CN field gets it.
        if ( getMode() )
        {
            ( (JComponent) m_txtDesc ).requestFocus();
        }
        else
        {
	        ( (JComponent) m_txtCN ).requestFocus();
        }
    }    
    
    // GUI Components
    protected kbxPanel 			m_panel    	 	= null;
    private kbxLabel 			m_lblCN			= null;
    private kbxLabel 			m_lblPath		= null;
    private kbxLabel            m_lblDesc		= null;
    private kbxTextField        m_txtCN			= null;
    private kbxTextField        m_txtPath		= null;
    private kbxTextArea         m_txtDesc		= null;
    private kbxScrollPane		m_scrollDesc 	= null;
   
    // Path shown instead of the path of the entry when set.
    private kbxDistinguishedName 	m_oPath		 	= null;

    // Whether the path field is editable.
    private boolean         		m_bEnablePath   = false;
 
    

    // Description text area size
    private final int      DESC_ROWS       = 12; 
    /**
     * One column gives a narrow preferred width; the actual width comes from the scroll pane
     * filling the row at weightx 1, and line wrap keeps the text inside it.
     */
    private final int      DESC_COLS       = 1;  

    private static kbxRasTrace             m_oRas           = new kbxRasTrace( "kbxFCIDDnDescTab" );

    /**
     * Each label and tooltip is read from the resource bundle once, when the class is loaded, and
     * is shared by every instance of the tab.
     */
    private static String                rsLabelCn       = new String( kbxResources.getString( "FTC.CTL.00000Y" ) );
    
    private static String                rsTipCn         = new String( kbxResources.getString( "FTC.CTL.000019" ) );

    private static String                rsLabelPath     = new String( kbxResources.getString( "kbxIdDnDescTab114" ) );
    
    private static String                rsTipPath       = new String( kbxResources.getString( "kbxIdDnDescTab116" ) );

    private static String                rsLabelDesc     = new String( kbxResources.getString( "kbxIdDnDescTab118" ) );
    
    private static String                rsTipDesc       = new String( kbxResources.getString( "kbxIdDnDescTab120" ) );
    
    private static String                rsLabelDn     = new String( kbxResources.getString( "kbxIdDnDescTab130" ) );


}
