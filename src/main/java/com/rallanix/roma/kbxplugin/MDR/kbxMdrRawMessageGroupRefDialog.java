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
 *	This class is used to edit attributes of the Raw Message Group Reference
 *  object.
 *	Tabs are built in this dialog for General and Cardinality.
 *	<br><br>
 */
public class kbxMdrRawMessageGroupRefDialog extends kbxMdrTabDialog
{
    
    /** Component Identifier */
    public static final String CLASSID = "kbxMdrRawMessageGroupRefDialog";
    
    /** Help Text */
    public static final String TITLE_HELP = "kbxMdrRawMessageGroupRefDialog102";
    
    /** General Tab Title Literal */
    public static final String GENERAL = "kbxMdrRawMessageGroupRefDialog104";
    
    /** Cardinality Tab Title Literal */
    public static final String CARDINALITY = "kbxMdrRawMessageGroupRefDialog106";
    
    /** Dialog Title Literal */
    public static final String TITLE_DIALOG = "kbxMdrRawMessageGroupRefDialog110";

    /**
     * Both tabs are created by buildTabs() during construction, so initialize(), setAttributes()
     * and windowOpened() use them without null checks.
     */
    private kbxMdrRawMsgSharedGroupItemGeneralTab m_oGeneralTab = null;
    private kbxMdrRawMsgCardinalityTab m_oCardinalityTab = null;
    private kbxMdrGroupItem m_oGroupItem 	= null;
    private kbxMdrStanzaPlugIn m_oPlugin	= null;
    private kbxPlugInInfo m_oPlugInInfo 	= null;
    
    private static final String HELP    = "kbxmdrgr";

    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);	

    /**
	 *	Constructs the Raw Message GroupRef dialog
     *	@param plugInInfo  information on the add mode.
     *	@param node the kbxMdrStructureTreeNode from the Tree
     *  @see kbxPlugInInfo
     *  @see kbxMdrStructureTreeNode
     */
    public kbxMdrRawMessageGroupRefDialog(kbxAppletCanvas parent, kbxPlugInInfo plugInInfo,
										  kbxMdrStructureTreeNode node)
    {
        // The base constructor runs first and supplies m_oJTabbedPane, _panel and the selected
        // node used below and in buildTabs().
        super(parent, true, plugInInfo, HELP, node);
        m_oRas.Entry("kbxMdrRawMessageGroupRefDialog()");
        
        // Stored before buildTabs(), which hands it to both tabs; assigning it later would give
        // them null.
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
        // CENTER lets the tabbed pane fill all of the bordered panel.
        m_oJPanel.add(m_oJTabbedPane, BorderLayout.CENTER);

        /************************************************************************
		* Add the panel holding the tabbedpane to the dialog
		************************************************************************/
        _panel.add(m_oJPanel);
                
        /************************************************************************
		* Add the General and Cardinality tabs
		************************************************************************/
        buildTabs();
        m_oRas.ExitVoid("kbxMdrRawMessageGroupRefDialog()");
    }


	/**
	 *	Initialize the dialog with object attributes.
     *	@param stanza the kbxMdrStanzaPlugIn instance.
     *	@param item a Group Definition.
     */
    public void initialize(kbxMdrStanzaPlugIn stanza, kbxMdrGroupItem item)
    {
        m_oRas.Entry("initialize()");

        // A null item means add mode: a new item is built and the tabs keep their own defaults. A
        // non-null item means edit mode: its values are copied into the tabs.
        m_oGroupItem = item;
        m_oPlugin = stanza;
        
        /********************************************************************
		* If this is the Add mode, fill in default values. If Edit mode, 
		* fill in real values.
		********************************************************************/
        if (m_oGroupItem == null)
        {
            // The new data definition reference is built from an empty group and the selected
            // node's group.
            kbxMdrGroup oGroup = new kbxMdrGroup();
            kbxMdrDataDefRef dataDef = new kbxMdrDataDefRef(oGroup,
                                                            m_oSelectedNode.getGroup());
            
            m_oGroupItem = new kbxMdrGroupItem(dataDef);
        }
        else
        {
            // The reference field is filled only for an id reference; otherwise only the unique
            // name is shown. The add-mode flag goes with the name in both cases.
            if ((m_oGroupItem.getDefinition()).isIdRef())
            {
                m_oGeneralTab.setReference((m_oGroupItem.getDefinition()).getIdRef());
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

            // The range is read without a check, so an item in edit mode must carry a cardinality.
            kbxMdrRange range = m_oGroupItem.getCardinality();
            m_oCardinalityTab.setMax(range.getMax());
            m_oCardinalityTab.setMin(range.getMin());
        }

        m_oRas.ExitVoid("initialize()");
    }



	/**
	 *	Return the Raw Message Group Item.
     *	@return the kbxMdrGroupItem for this object.
     */
    public kbxMdrGroupItem getGroupItem()
    {
        // Null only if neither initialize() nor setAttributes() has run.
        m_oRas.InOutObject("getGroupItem", m_oGroupItem);
        return m_oGroupItem;
    }

	/**
	 *	Update the Raw Message Group attributes.
     */
    public void setAttributes()
    {
        m_oRas.Entry("setAttributes()");

		// Fallback for a call without initialize(). Unlike the add path there, this definition is
		// not tied to the selected node's group.
		if (m_oGroupItem == null)
        {
            m_oGroupItem = new kbxMdrGroupItem(new kbxMdrDataDefRef(new kbxMdrGroup()));
        }

        /************************************************************************
		* Update attributes of the Group
		************************************************************************/

		// Only set the reference if there is a non-blank reference
		// selected
		if (!kbxStringEdits.isStringNullOrSpace(m_oGeneralTab.getReference()))
		{
        	(m_oGroupItem.getDefinition()).setIdRef(m_oGeneralTab.getReference());
		}

        // Name, cardinality item and range are always overwritten from the tabs. Because of the
        // check above, a blank reference field leaves any earlier id reference in place.
        m_oGroupItem.setName(m_oGeneralTab.getUniqueName());
        m_oGroupItem.setCardinalityItem(m_oCardinalityTab.getItem());
        // A new range object is built on each call from the tab's current min and max.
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

        // Depends on buildTabs() having created the General tab in the constructor.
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
                                                kbxMdrDataType.getInstance(kbxMdrDataType.RAW_MESSAGE));
        // Added first, so it is tab index 0, which the selection below relies on.
        addTab(m_oGeneralTab,kbxResources.getString(GENERAL));

        /********************************************************************
		* Cardinality Tab
		********************************************************************/
        m_oCardinalityTab = new kbxMdrRawMsgCardinalityTab(this,
        									   m_oJTabbedPane,
        									   new kbxMdrCardinalityItemsEnumerator(
        									   			getSelectedNode()),
                                               m_oPlugInInfo);
        // Cardinality choices are enumerated from the node selected in the tree.
        addTab(m_oCardinalityTab,kbxResources.getString(CARDINALITY));

        /********************************************************************
		* Select the General Tab and put the focus there
		********************************************************************/
		m_oJTabbedPane.setSelectedIndex(0);
		m_oJTabbedPane.requestFocus();

        m_oRas.ExitVoid("buildTabs()");
    }



}
