/*
 * Edits a kbxMdrPrimitive inlined into a raw message structure, together with the kbxMdrGroupItem
 * that names it and holds its cardinality, through a modal dialog whose buildTabs adds eight tabs.
 * The type passed to the constructor seeds the General tab before any item is loaded. initialize
 * either starts a new item around an empty kbxMdrGroup or fills each tab from the item's existing
 * primitive definition. setAttributes then takes a new primitive from the General tab, lets every
 * attribute tab write into it and points the item at it, and getItem returns that item.
 */
package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDataDefRef;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroup;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroupItem;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrPrimitive;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrCardinalityItemsEnumerator;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrItemNameDescTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrPadTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrPlatformTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrPrefixTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrRawMsgCardinalityTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrRestrictionTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrSharedFieldGeneralTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrSuffixTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrRange;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;

/**
* This class represents the dialog that specifies the attributes of a
* kbxMdrRawMsgStructure into which a kbxMdrPrimitive is inlined.
*
*<pre>
*<b>syntax</b>
*
*kbxMdrRawMessageGroupItemDialog (kbxAppletCanvas, kbxPlugInInfo, String, kbxMdrStructureTreeNode)
*</pre>
**/

public class kbxMdrRawMessageGroupItemDialog extends kbxMdrTabDialog
{
	/**
	 * Each key is CLASSID plus a numeric suffix, looked up through kbxResources for the dialog
	 * title and the tab labels.
	 */
	public	static final String CLASSID = "kbxMdrRawMessageGroupItemDialog";
	public	static final String TITLE_HELP = CLASSID + "102";
	public	static final String IDENT = CLASSID + "103";
	public	static final String GENERAL = CLASSID + "104";
	public	static final String PLATFORM = CLASSID + "105";
	public	static final String PAD = CLASSID + "106";
	public	static final String CARDINALITY = CLASSID + "108";
	public	static final String PREFIX = CLASSID + "110";
	public	static final String SUFFIX = CLASSID + "112";
	public	static final String RESTRICTION = CLASSID + "114";
	public	static final String TITLE_DIALOG = CLASSID + "116";

	/**
	 * Help identifier handed to the superclass constructor.
	 */
	private static final String HELP = "kbxmdrgi";
	
	private kbxMdrItemNameDescTab				m_oIdentTab = null;
	private kbxMdrPlatformTab					m_oPlatformTab = null;
	private kbxMdrSharedFieldGeneralTab			m_oGeneralTab = null;
	private kbxMdrRawMsgCardinalityTab			m_oCardinalityTab = null;
	private kbxMdrPadTab						m_oPadTab = null;
	private kbxMdrPrefixTab						m_oPrefixTab = null;
	private kbxMdrSuffixTab						m_oSuffixTab = null;
	private kbxMdrRestrictionTab				m_oRestrictionTab = null;

	/**
	 * Item being edited; for a new item it starts out wrapping an empty kbxMdrGroup until
	 * setAttributes replaces its definition.
	 */
	private kbxMdrGroupItem						m_oGroupItem = null;
	/**
	 * Primitive shown or built; each setAttributes call replaces it with a new definition from the
	 * General tab.
	 */
	private kbxMdrPrimitive						m_oPrimitive = null;
	private kbxMdrStanzaPlugIn					m_oPlugin = null;

	private kbxPlugInInfo						m_oPlugInInfo = null;

	/**
	 * Type chosen by the caller, applied to the General tab in buildTabs.
	 */
	private String								m_strType = null;
	
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrRawMessageGroupItemDialog");


	/**
	*
	*	Constructor
	**/
	public kbxMdrRawMessageGroupItemDialog(kbxAppletCanvas frame, 
						 kbxPlugInInfo plugin, 
						 String type,
						 kbxMdrStructureTreeNode group)
	{
		super(frame, true, plugin, HELP, group);

		m_oRas.EntryConstructor(this, "kbxAppletCanvas,kbxPlugInInfo,String,kbxMdrRawMsgStructureTab");
		m_oPlugInInfo = plugin;
		// Stored before buildTabs, which reads it to set the General tab's type.
		m_strType = type;
		setTitle(kbxResources.getString(kbxMdrRawMessageGroupItemDialog.TITLE_DIALOG));
		kbxPanel p = new kbxPanel(new BorderLayout());
		p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		m_oJTabbedPane.setName("kbxMdrRawMessageGroupItemDialog.m_oJTabbedPane");
		p.add(m_oJTabbedPane, "Center");
		_panel.add(p);		
		buildTabs();
		m_oRas.ExitConstructor("kbxAppletCanvas,kbxPlugInInfo,String,kbxMdrRawMsgStructureTab");
	}
	

	/**
	*
	*	Put the Item in the dialog
	**/
	public void initialize(kbxMdrStanzaPlugIn plugin, kbxMdrGroupItem item, String nodeType)
	{
	    m_oRas.Entry("initialize()");
	    m_oPlugin = plugin;
		// For a new item, nodeType overrides the type set at construction, and the item gets an
		// empty group as a placeholder definition.
		if (item == null)
		{
			m_oGeneralTab.setType(nodeType);
			m_oGroupItem = new kbxMdrGroupItem(new kbxMdrDataDefRef(new kbxMdrGroup()));
		}
		else
		{
			m_oGroupItem = item;
			kbxMdrDataDefRef defRef = m_oGroupItem.getDefinition();
			// An item without a definition reference leaves every tab at its default.
			if (defRef != null)
			{
				// The definition is expected to be a kbxMdrPrimitive; the cast throws
				// ClassCastException for any other definition type.
				m_oPrimitive = (kbxMdrPrimitive)defRef.getMdrDataDef();
				m_oGeneralTab.initTabValues(m_oPrimitive);
				m_oPadTab.initTabValues(m_oPrimitive);
				m_oRestrictionTab.initTabValues(m_oPrimitive);
				m_oPrefixTab.initTabValues(m_oPrimitive);
				m_oSuffixTab.initTabValues(m_oPrimitive);
				m_oPlatformTab.initTabValues(m_oPrimitive);
				m_oIdentTab.setName(m_oGroupItem.getName());
				// The name is read from the item and the description from the primitive.
				m_oIdentTab.setDescription(m_oPrimitive.getDescription());
				m_oCardinalityTab.setItem(m_oGroupItem.getCardinalityItem());
				kbxMdrRange cardinality = m_oGroupItem.getCardinality();
				m_oCardinalityTab.setMax(cardinality.getMax());
				m_oCardinalityTab.setMin(cardinality.getMin());
			}
			// Existing items open on index 1 even when no definition was found.
			m_oJTabbedPane.setSelectedIndex(1);
		}
		m_oRas.ExitVoid("initialize()");
	}


	/**
	*
	*	Return a kbxMdrGroupItem
	**/
	public kbxMdrGroupItem getItem()
	{
		m_oRas.InOutObject("getItem()", m_oGroupItem); 
		return m_oGroupItem;
	}
	

	/**
	*
	*	Update the Mdr Data
	**/
	public void setAttributes() 
	{ 
		m_oRas.Entry("setAttributes()");

		// Each call starts from a new definition supplied by the General tab, so values of the
		// primitive loaded in initialize reach the result only through the tabs.
		m_oPrimitive = m_oGeneralTab.getNewDef();

		// Every attribute tab copies its GUI fields into that same primitive.
		m_oGeneralTab.setGuiToMdr(m_oPrimitive);
		m_oPadTab.setGuiToMdr(m_oPrimitive);
		m_oRestrictionTab.setGuiToMdr(m_oPrimitive);
		m_oPrefixTab.setGuiToMdr(m_oPrimitive);
		m_oSuffixTab.setGuiToMdr(m_oPrimitive);
		m_oPlatformTab.setGuiToMdr(m_oPrimitive);

		// Cardinality is rebuilt as a new kbxMdrRange from the tab's min and max.
		m_oGroupItem.setCardinalityItem(m_oCardinalityTab.getItem());
		m_oGroupItem.setCardinality(new kbxMdrRange(m_oCardinalityTab.getMin(), m_oCardinalityTab.getMax()));

		// For an existing item the definition becomes a fresh reference to the new primitive,
		// replacing the empty group placeholder a new item gets in initialize.
		if (m_oGroupItem == null)
			m_oGroupItem = new kbxMdrGroupItem(new kbxMdrDataDefRef(m_oPrimitive));
		else
			m_oGroupItem.setDefinition(new kbxMdrDataDefRef(m_oPrimitive));

		m_oGroupItem.setName(m_oIdentTab.getName());
		// Mirrors initialize: the description goes on the primitive and the name on the item.
		m_oPrimitive.setDescription(m_oIdentTab.getDescription());
		m_oRas.ExitVoid("setAttributes()");
	}

	//=================================================================
	// interface method 
	//=================================================================
	/**
	*	Called by the AWT window manager after the dialog is constructed.
	*	We use it to set the focus to the name textfield.
	**/
	
	public void windowOpened(WindowEvent e)
	{
		m_oIdentTab.setFocus();
	}

	
	/**
	* This method is used to construct the tabbed pane .
	**/
	private void buildTabs() 
	{ 
		m_oRas.Entry("buildTabs()");

		m_oIdentTab = new kbxMdrItemNameDescTab(this, m_oJTabbedPane);
		addTab(m_oIdentTab, kbxResources.getString(IDENT));

		m_oGeneralTab = new kbxMdrSharedFieldGeneralTab(this, m_oJTabbedPane);
		// Type from the constructor; initialize may overwrite it for a new item.
		m_oGeneralTab.setType(m_strType);
		addTab(m_oGeneralTab, kbxResources.getString(GENERAL));

		m_oPadTab = new kbxMdrPadTab(this, m_oJTabbedPane, m_oPlugInInfo);
		addTab(m_oPadTab, kbxResources.getString(PAD));
		// The Pad tab is registered with the General tab through addPadObserver once it exists.
		m_oGeneralTab.addPadObserver(m_oPadTab);

		// Cardinality choices come from an enumerator over the node returned by getSelectedNode.
		m_oCardinalityTab = new kbxMdrRawMsgCardinalityTab(this, m_oJTabbedPane, new kbxMdrCardinalityItemsEnumerator(getSelectedNode()), m_oPlugInInfo);
		addTab(m_oCardinalityTab, kbxResources.getString(CARDINALITY));

		m_oPlatformTab = new kbxMdrPlatformTab(this, m_oJTabbedPane, m_oPlugInInfo);
		addTab(m_oPlatformTab, kbxResources.getString(PLATFORM));
		// The Platform tab is registered the same way through addPlatformObserver.
		m_oGeneralTab.addPlatformObserver(m_oPlatformTab);
		m_oPrefixTab = new kbxMdrPrefixTab(this, m_oJTabbedPane, m_oPlugInInfo);
		addTab(m_oPrefixTab, kbxResources.getString(PREFIX));

		m_oSuffixTab = new kbxMdrSuffixTab(this, m_oJTabbedPane, m_oPlugInInfo);
		addTab(m_oSuffixTab, kbxResources.getString(SUFFIX));

		m_oRestrictionTab = new kbxMdrRestrictionTab(this, m_oJTabbedPane);
		addTab(m_oRestrictionTab, kbxResources.getString(RESTRICTION));

		// Starts on the first tab; initialize moves an existing item to index 1.
		m_oJTabbedPane.setSelectedIndex(0);
		m_oJTabbedPane.requestFocus();
		m_oRas.ExitVoid("buildTabs()");
	}

}
