package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDataDefRef;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroup;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroupItem;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrCardinalityItemsEnumerator;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrRawMsgCardinalityTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrRawMsgSharedGroupItemGeneralTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrDataType;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrRange;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;

/**
 *	This class is used to edit attributes of the Raw Message Shared Group Item
 *  object.
 *	Tabs are built in this dialog for General and Cardinality.
 *	<br><br>
 */
public class kbxMdrRawMessageSharedGroupItemDialog extends kbxMdrTabDialog
{
    
    /** Component Identifier */
    public static final String CLASSID = "kbxMdrRawMessageSharedGroupItemDialog";
    
    /** Help Text */
    public static final String TITLE_HELP = "kbxMdrRawMessageSharedGroupItemDialog102";
    
    /** General Tab Title Literal */
    public static final String GENERAL = "kbxMdrRawMessageSharedGroupItemDialog104";
    
    /** Cardinality Tab Title Literal */
    public static final String CARDINALITY = "kbxMdrRawMessageSharedGroupItemDialog106";
    
    /** Restriction Tab Title Literal */
    public static final String RESTRICTION = "kbxMdrRawMessageSharedGroupItemDialog108";
    
    /** Dialog Title Literal */
    public static final String TITLE_DIALOG = "kbxMdrRawMessageSharedGroupItemDialog110";

    private kbxMdrRawMsgSharedGroupItemGeneralTab m_oGeneralTab = null;
    private kbxMdrRawMsgCardinalityTab m_oCardinalityTab = null;
    /**
     * Built by initialize() or setAttributes(); stays null until one of them runs.
     */
    private kbxMdrGroupItem m_oGroupItem 	= null;
    private kbxMdrStanzaPlugIn m_oPlugin	= null;
    private kbxPlugInInfo m_oPlugInInfo 	= null;
    
    private static final String HELP    = "kbxmdshb";

    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);	

    /**
	 *	Constructs the Raw Message Group Item dialog
     *	@param plugInInfo  information on the add mode.
     *	@param node the kbxMdrStructureTreeNode from the Tree
     *  @see kbxPlugInInfo
     *  @see kbxMdrStructureTreeNode
     */
    public kbxMdrRawMessageSharedGroupItemDialog(kbxAppletCanvas parent, kbxPlugInInfo plugInInfo,
											kbxMdrStructureTreeNode node)
    {
        // The base constructor supplies m_oJTabbedPane, _panel and the selected node, which are
        // used below and in buildTabs().
        super(parent, true, plugInInfo, HELP, node);
        m_oRas.Entry("kbxMdrRawMessageSharedGroupItemDialog()");
        
        // Must be set before buildTabs(), which passes it to both tabs.
        m_oPlugInInfo = plugInInfo;
        
        /************************************************************************
		* Set dialog title
		************************************************************************/
        setTitle(kbxResources.getString(TITLE_DIALOG));
        
        /************************************************************************
		* Create a base panel for the tabbedpane
		************************************************************************/
        kbxPanel m_oJPanel = new kbxPanel(new BorderLayout());

        /************************************************************************
		* add some empty space around the tabbedpane
		************************************************************************/
        m_oJPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

        /************************************************************************
		* Add the Tabbed Pane to the panel
		************************************************************************/
        m_oJTabbedPane.setName(CLASSID + ".m_oJTabbedPane");
        // CENTER makes the tabbed pane take the whole panel inside the 5-pixel border.
        m_oJPanel.add(m_oJTabbedPane, BorderLayout.CENTER);

        /************************************************************************
		* Add the panel holding the tabbedpane to the dialog
		************************************************************************/
        _panel.add(m_oJPanel);
                
        /************************************************************************
		* Add the General and Cardinality tabs
		************************************************************************/
        buildTabs();
        m_oRas.ExitVoid("kbxMdrRawMessageSharedGroupItemDialog()");
    }


	/**
	 *	Initialize the dialog with group item attributes.
     *	@param stanza the kbxMdrStanzaPlugIn instance.
     *	@param item a kbxMdrGroupItem.
     */
    public void initialize(kbxMdrStanzaPlugIn stanza, kbxMdrGroupItem item)
    {
        m_oRas.Entry("initialize()");

        // A null item means add mode; otherwise the item's values are loaded into the tabs.
        m_oGroupItem = item;
        m_oPlugin = stanza;
        
        /********************************************************************
		* If this is the Add mode, fill in default values. If Edit mode, 
		* fill in real values.
		********************************************************************/
        if (m_oGroupItem == null)
        {
            // Add mode: the item wraps an empty group, not tied to the selected node's group, and
            // the tabs keep their defaults.
            m_oGroupItem = new kbxMdrGroupItem(new kbxMdrDataDefRef(new kbxMdrGroup()));
        }
        else
        {
            // The reference field is set only when the definition is an id reference; the unique
            // name is always set, together with the add-mode flag.
            if (m_oGroupItem.getDefinition().isIdRef())
            {
                m_oGeneralTab.setReference(m_oGroupItem.getDefinition().getIdRef());
                String name = m_oGroupItem.getName();
                m_oGeneralTab.setUniqueName(name,
                                            m_oPlugInInfo.isAddMode());
            }
            else
            {
                m_oGeneralTab.setUniqueName(m_oGroupItem.getName(),
                                            m_oPlugInInfo.isAddMode());
            }

            m_oCardinalityTab.setItem(m_oGroupItem.getCardinalityItem());		

            // Dereferenced without a check: an item being edited must have a cardinality range.
            kbxMdrRange range = m_oGroupItem.getCardinality();
            m_oCardinalityTab.setMax(range.getMax());
            m_oCardinalityTab.setMin(range.getMin());
        }

        m_oRas.ExitVoid("initialize()");
    }



	/**
	 *	Return the kbxMdrGroupItem.
     *	@return the kbxMdrGroupItem for this object.
     */
    public kbxMdrGroupItem getItem()
    {
        m_oRas.InOutObject("getItem()", m_oGroupItem);
        return m_oGroupItem;
    }

	/**
	 *	Update the kbxMdrGroupItem attributes.
     */
    public void setAttributes()
    {
        m_oRas.Entry("setAttributes()");

		// Covers a call made before initialize(), so there is always an item to update.
		if (m_oGroupItem == null)
        {
            m_oGroupItem = new kbxMdrGroupItem(new kbxMdrDataDefRef(new kbxMdrGroup()));
        }

        /************************************************************************
		* Update attributes of the Group Item
		************************************************************************/
		
		// Only set the reference if there is a non-blank reference
		// selected
		if (!kbxStringEdits.isStringNullOrSpace(m_oGeneralTab.getReference()))
		{
        	(m_oGroupItem.getDefinition()).setIdRef(m_oGeneralTab.getReference());
		}

        // These fields are replaced on every call. The reference above changes only when the field
        // is non-blank, so a blank field keeps the old id reference.
        m_oGroupItem.setName(m_oGeneralTab.getUniqueName());
        m_oGroupItem.setCardinalityItem(m_oCardinalityTab.getItem());
        m_oGroupItem.setCardinality(
            new kbxMdrRange(m_oCardinalityTab.getMin(),
            m_oCardinalityTab.getMax()));
            
        m_oRas.ExitVoid("setAttributes()");
    }

	/**
	 *	Action performed when the dialog is opened to set the focus
	 *	on the tab with the unique name field.
     *	@param event the WINDOW_OPENED Event.
     */
    public void windowOpened(WindowEvent event)
    {

        // Relies on m_oGeneralTab having been built in the constructor.
        m_oGeneralTab.setFocus();
    }

	/**
	 *	Add the General and Cardinality tabs.
     */
    private void buildTabs()
    {
        m_oRas.Entry("buildTabs()");

        /********************************************************************
		* General Tab
		********************************************************************/
        m_oGeneralTab = new kbxMdrRawMsgSharedGroupItemGeneralTab(this,
                                                m_oJTabbedPane, m_oPlugInInfo,
                                                kbxMdrDataType.getInstance(kbxMdrDataType.SHARED_FIELD));
        // First tab added, so it is index 0 for the selection below.
        addTab(m_oGeneralTab,kbxResources.getString(GENERAL));

        /********************************************************************
		* Cardinality Tab
		********************************************************************/
        m_oCardinalityTab = new kbxMdrRawMsgCardinalityTab(this,
        									   m_oJTabbedPane,
        									   new kbxMdrCardinalityItemsEnumerator(
        									   			getSelectedNode()),
                                               m_oPlugInInfo);
        // The enumerator draws its cardinality choices from the selected tree node.
        addTab(m_oCardinalityTab,kbxResources.getString(CARDINALITY));

        /********************************************************************
		* Select the General Tab and put the focus there
		********************************************************************/
		m_oJTabbedPane.setSelectedIndex(0);
		m_oJTabbedPane.requestFocus();

        m_oRas.ExitVoid("buildTabs()");
    }


}
