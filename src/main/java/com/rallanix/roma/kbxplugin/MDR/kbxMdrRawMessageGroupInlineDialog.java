/*
 * Edits a kbxMdrGroup inlined into a raw message structure, together with the kbxMdrGroupItem that
 * names it and holds its cardinality, through a modal tabbed dialog. The constructor builds all
 * tabs in a fixed order. initialize then either starts a fresh group and item or copies an
 * existing item's group into the tabs. setAttributes later reads every tab back into the same
 * group and item, which callers fetch with getGroup and getGroupItem. The group's delimiter is
 * loaded and stored only when the General tab's type matches one resource string, and the
 * Delimiter and General tabs hold references to each other.
 */
package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDataDefRef;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroup;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroupItem;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrPrimitiveRef;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrSyntaxObject;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrCardinalityItemsEnumerator;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrItemNameDescTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrPlatformTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrRawMsgCardinalityTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrRawMsgDelimiterTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrRawMsgGroupGeneralTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrRawMsgPrefixTab;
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
* kbxMdrRawMsgStructure into which a kbxMdrGroup is inlined.
*
*<pre>
*<b>syntax</b>
*
*kbxMdrRawMessageGroupInlineDialog (kbxAppletCanvas, kbxPlugInInfo,
*						kbxMdrStructureTreeNode)
*</pre>
**/
/*************************************************************
*	<H2>Class Summary</H2>
*
*	This class represents the dialog that specifies the attributes of a
*	kbxMdrRawMsgStructure into which a kbxMdrGroup is inlined.
*
**************************************************************/

public class kbxMdrRawMessageGroupInlineDialog extends kbxMdrTabDialog 
{
	/**
	 * Each key is CLASSID plus a numeric suffix, looked up through kbxResources for the dialog
	 * title and the tab labels.
	 */
	public	static final String CLASSID = "kbxMdrRawMessageGroupInlineDialog";
	public	static final String TITLE_HELP = CLASSID + "102";
	public	static final String IDENT = CLASSID + "103";
	public	static final String GENERAL = CLASSID + "104";
	public	static final String PLATFORM = CLASSID + "105";
	public	static final String CARDINALITY = CLASSID + "106";
	public	static final String DELIMITER = CLASSID + "108";
	public	static final String PREFIX = CLASSID + "110";
	public	static final String SUFFIX = CLASSID + "112";
	public	static final String TITLE_DIALOG = CLASSID + "114";

	/**
	 * Help identifier handed to the superclass constructor.
	 */
	private static final String HELP = "kbxmdrgp";
	
	private kbxMdrItemNameDescTab				m_oIdentTab = null;
	private kbxMdrRawMsgGroupGeneralTab			m_oGeneralTab = null;
	private kbxMdrRawMsgCardinalityTab			m_oCardinalityTab = null;
	private kbxMdrPlatformTab					m_oPlatformTab = null;
	private kbxMdrRawMsgDelimiterTab			m_oDelimiterTab = null;
	private kbxMdrRawMsgPrefixTab				m_oPrefixTab = null;
	private kbxMdrSuffixTab						m_oSuffixTab = null;

	/**
	 * Group being edited and the item that refers to it; both stay null until initialize or
	 * setAttributes creates or receives them.
	 */
	private kbxMdrGroup							m_oGroup = null;	
	private kbxMdrGroupItem						m_oGroupItem = null;
	private kbxMdrStanzaPlugIn					m_oPlugin = null;

	private kbxPlugInInfo						m_oPlugInInfo = null;

	/**
	 * Static, so one trace object serves every instance of this dialog.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrRawMessageGroupInlineDialog");


	/**
	*
	*	Constructor
	**/
	public kbxMdrRawMessageGroupInlineDialog(kbxAppletCanvas frame, 
						  kbxPlugInInfo plugin,
						  kbxMdrStructureTreeNode group)
	{
		// The second argument is true, and the tree node is handed to the superclass.
		super(frame, true, plugin, HELP, group);

		m_oRas.Entry(CLASSID);
		// Must be set before buildTabs, since several tabs take the plug-in info in their
		// constructors.
		m_oPlugInInfo = plugin;
		setTitle(kbxResources.getString(kbxMdrRawMessageGroupInlineDialog.TITLE_DIALOG));
		kbxPanel p = new kbxPanel(new BorderLayout());
		// Five-pixel empty margin on every side of the tabbed pane.
		p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		m_oJTabbedPane.setName("kbxMdrRawMessageGroupInlineDialog.m_oJTabbedPane");
		p.add(m_oJTabbedPane, "Center");
		_panel.add(p);		
		// Tabs are created here, so every tab field is non-null once the constructor returns and
		// initialize can fill them.
		buildTabs();
		m_oRas.ExitVoid(CLASSID);
	}
	

	/**
	*
	*	Put the group in the dialog
	**/
	public void initialize(kbxMdrStanzaPlugIn plugin, kbxMdrGroupItem item)
	{
	    m_oRas.Entry("initialize()");
	    m_oPlugin = plugin;
		// A null item means a new group: a fresh group and item are linked through a
		// kbxMdrDataDefRef, and the tabs keep their defaults.
		if (item == null)
		{
			m_oGroup = new kbxMdrGroup();
			m_oGroupItem = new kbxMdrGroupItem(new kbxMdrDataDefRef(m_oGroup));
		}
		else
		{
			m_oGroupItem = item;
			m_oGroup = m_oGroupItem.getGroup();
			m_oIdentTab.setName(m_oGroupItem.getName());
			m_oIdentTab.setDescription(m_oGroup.getDescription());
			m_oGeneralTab.setOrder(m_oGroup.isOrdered());
			m_oGeneralTab.setType(m_oGroup.getType());
			// The type is read back from the tab after being set, so the comparison uses what the
			// tab holds; delimiter fields are loaded only for the type matching resource
			// kbxMdrGroup114.
			if (m_oGeneralTab.getType().equals(kbxResources.getString("kbxMdrGroup114")))
			{
				m_oDelimiterTab.setDelimiterPosition(m_oGroup.getDelimiterPosition());
				// A reference delimiter fills the tab's reference and value; otherwise the
				// delimiter type and value are shown.
				if (m_oGroup.getDelimiter().isReference())
				{
					m_oDelimiterTab.setReference(m_oGroup.getDelimiter().getReference());
					m_oDelimiterTab.setValue(m_oGroup.getDelimiter().getValue());
				}
				else
                {
                    m_oDelimiterTab.setType(m_oGroup.getDelimiter().getType());
				    m_oDelimiterTab.setValue(m_oGroup.getDelimiter().getValue());
                }
			}
			// The Prefix tab shows the group's tag, using the same reference-or-type split as the
			// delimiter.
			if (m_oGroup.getTag().isReference())
			{
				m_oPrefixTab.setReference(m_oGroup.getTag().getReference());
				m_oPrefixTab.setValue(m_oGroup.getTag().getValue());
			}
			else
            {
                m_oPrefixTab.setType(m_oGroup.getTag().getType());
				m_oPrefixTab.setValue(m_oGroup.getTag().getValue());
            }
            // The Suffix and Platform tabs read their own fields from the group.
            m_oSuffixTab.initTabValues(m_oGroup);
            m_oPlatformTab.initTabValues(m_oGroup);
			m_oCardinalityTab.setItem(m_oGroupItem.getCardinalityItem());
			kbxMdrRange cardinality = m_oGroupItem.getCardinality();
			m_oCardinalityTab.setMax(cardinality.getMax());
			m_oCardinalityTab.setMin(cardinality.getMin());
			// Existing items open on index 1 instead of the index 0 set in buildTabs.
			m_oJTabbedPane.setSelectedIndex(1);

		}
		m_oRas.ExitVoid("initialize()");
	}


	/**
	*
	*	Return a kbxMdrGroup
	**/
	public kbxMdrGroup getGroup()
	{
		// Returns the group set by initialize or setAttributes; null if neither has run.
		m_oRas.InOutObject("getGroup()", m_oGroup);
		return m_oGroup;
	}
	

	/**
	*
	*	Return a kbxMdrGroupItem
	**/
	public kbxMdrGroupItem getGroupItem()
	{
		m_oRas.InOutObject("getGroupItem()", m_oGroupItem); 
		return m_oGroupItem;
	}
	

	/**
	*
	*	Update the Mdr Data
	**/
	public void setAttributes() 
	{ 
		m_oRas.Entry("setAttributes()");
		// Covers setAttributes running before initialize.
		if (m_oGroup == null)
			m_oGroup = new kbxMdrGroup(); 

		m_oGroup.setOrder( m_oGeneralTab.getOrder());
		m_oGroup.setType( m_oGeneralTab.getType());
		// Only the group type matching resource kbxMdrGroup114 keeps a delimiter; every other type
		// clears it in the else branch.
		if (m_oGeneralTab.getType().equals(kbxResources.getString("kbxMdrGroup114")))
		{
			m_oGroup.setDelimiterPosition( m_oDelimiterTab.getDelimiterPosition());
			// The delimiter kind comes from comparing the Delimiter tab's type text to three
			// resource strings: the first two give a value-based kbxMdrSyntaxObject of kind 1 or
			// 2, the third wraps the tab's reference in a kbxMdrPrimitiveRef, and any other text
			// clears the delimiter.
			if (m_oDelimiterTab.getType().equals(kbxResources.getString("kbxMdrRawMsgDelimiterTab108")))
				m_oGroup.setDelimiter(new kbxMdrSyntaxObject(m_oDelimiterTab.getValue(), 1));
			else if (m_oDelimiterTab.getType().equals(kbxResources.getString("kbxMdrRawMsgDelimiterTab110")))
				m_oGroup.setDelimiter(new kbxMdrSyntaxObject(m_oDelimiterTab.getValue(), 2));
			else if (m_oDelimiterTab.getType().equals(kbxResources.getString("kbxMdrRawMsgDelimiterTab112"))) 
				m_oGroup.setDelimiter(new kbxMdrSyntaxObject(new kbxMdrPrimitiveRef(m_oDelimiterTab.getReference()), m_oDelimiterTab.getValue()));
            else
                m_oGroup.setDelimiter((kbxMdrSyntaxObject)null);
		}
		else
		{
			m_oGroup.setDelimiter((kbxMdrSyntaxObject)null);
		}

		// The prefix type is matched against the literal strings Character, Binary and Reference:
		// Character gives kind 1, Binary kind 2, Reference a kbxMdrPrimitiveRef, and anything else
		// clears the tag.
		if (m_oPrefixTab.getType().equals("Character"))
			m_oGroup.setTag(new kbxMdrSyntaxObject(m_oPrefixTab.getValue(), 1));
		else if (m_oPrefixTab.getType().equals("Binary"))
			m_oGroup.setTag(new kbxMdrSyntaxObject(m_oPrefixTab.getValue(), 2));
		else if (m_oPrefixTab.getType().equals("Reference")) 
			m_oGroup.setTag(new kbxMdrSyntaxObject(new kbxMdrPrimitiveRef(m_oPrefixTab.getReference()), m_oPrefixTab.getValue()));
        else
			m_oGroup.setTag((kbxMdrSyntaxObject)null);
        m_oSuffixTab.setGuiToMdr(m_oGroup);
        m_oPlatformTab.setGuiToMdr(m_oGroup);
		// The description is stored on the group, while the name goes on the item below.
		m_oGroup.setDescription(m_oIdentTab.getDescription());

		// Created only when no item exists yet; an existing item keeps its current definition
		// reference.
		if (m_oGroupItem == null)
			m_oGroupItem = new kbxMdrGroupItem(new kbxMdrDataDefRef(m_oGroup));

		m_oGroupItem.setName(m_oIdentTab.getName());
		m_oGroupItem.setCardinalityItem(m_oCardinalityTab.getItem());
		// Cardinality is rebuilt as a new kbxMdrRange from the tab's min and max on every call.
		m_oGroupItem.setCardinality(new kbxMdrRange(m_oCardinalityTab.getMin(), m_oCardinalityTab.getMax()));
		m_oRas.ExitVoid("setAttributes()");
	}
	
	
	/***************************************************************
	*
	*	Methods to implement interface WindowListener.
	*
	****************************************************************
	*
	*	@method 	windowOpened
	*	@description 	Called by the AWT window manager after the dialog is constructed.
	*       		We use it to set the focus to the name textfield.
	*/
	public void windowOpened(WindowEvent e)
	{
		m_oIdentTab.setFocus();
	}


	/**
	* This method is used to construct the tabbed pane .
	**/

	private void buildTabs() 
	{ 
		m_oRas.Entry("buildTabs");

		// The Delimiter tab is built before the General tab because the General tab's constructor
		// takes it, yet it is added to the pane later, after Cardinality.
		m_oIdentTab = new kbxMdrItemNameDescTab(this, m_oJTabbedPane);
		addTab(m_oIdentTab, kbxResources.getString(IDENT));

		m_oDelimiterTab = new kbxMdrRawMsgDelimiterTab(this, m_oJTabbedPane, m_oPlugInInfo);
		m_oGeneralTab = new kbxMdrRawMsgGroupGeneralTab(this, m_oJTabbedPane, m_oPlugInInfo, m_oDelimiterTab);
		addTab(m_oGeneralTab, kbxResources.getString(GENERAL));

		// Cardinality choices come from an enumerator over the node returned by getSelectedNode.
		m_oCardinalityTab = new kbxMdrRawMsgCardinalityTab(this, m_oJTabbedPane, new kbxMdrCardinalityItemsEnumerator(getSelectedNode()), m_oPlugInInfo);
		addTab(m_oCardinalityTab, kbxResources.getString(CARDINALITY));

		// Back-link from the Delimiter tab to the General tab, possible only now that both exist.
		m_oDelimiterTab.setGeneralTab(m_oGeneralTab);
		addTab(m_oDelimiterTab, kbxResources.getString(DELIMITER));	
		m_oPlatformTab = new kbxMdrPlatformTab(this, m_oJTabbedPane, m_oPlugInInfo);
		addTab(m_oPlatformTab, kbxResources.getString(PLATFORM));

		m_oPrefixTab = new kbxMdrRawMsgPrefixTab(this, m_oJTabbedPane, m_oPlugInInfo);
		addTab(m_oPrefixTab, kbxResources.getString(PREFIX));

		m_oSuffixTab = new kbxMdrSuffixTab(this, m_oJTabbedPane, m_oPlugInInfo);
		addTab(m_oSuffixTab, kbxResources.getString(SUFFIX));

		// Starts on the first tab; initialize moves an existing item to index 1.
		m_oJTabbedPane.setSelectedIndex(0);
		m_oJTabbedPane.requestFocus();
		m_oRas.ExitVoid("buildTabs");
	}
	
}
