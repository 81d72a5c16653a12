/*
 * Extends an ID, name and description tab with a transport-type combo box offering three fixed
 * choices, and binds the tab to a subnet object. setSubnet copies the subnet's id into the tab
 * name and selects its transport title. getSubnet writes the current name and selection back into
 * that same stored object and returns it, so setSubnet has to be called first. The combo is
 * enabled as the inverse of the mode flag, both at construction and in setMode, and validateInput
 * rejects ids containing "@" before running the inherited checks.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxSubnet;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTransportType;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.trace.kbxTrace;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class kbxSubnetUtilsIDTab extends kbxIDNameDescTab {
    //----------------------------------------------------
    // CONSTANTS
    //----------------------------------------------------
	public static final String CLASSID = "1SUIDTb"; //$NON-NLS-1$
    /**
     * Keys are formed by appending a digit to CLASSID, so TRANS_TYPE is "1SUIDTb2" and ID_INVALID
     * is "1SUIDTb6".
     */
    public static final String TRANS_TYPE = kbxSubnetUtilsIDTab.CLASSID + 2;
    public static final String TRANS_TYPE_TIP = kbxSubnetUtilsIDTab.CLASSID + 4;
    public static final String ID_INVALID = kbxSubnetUtilsIDTab.CLASSID + 6;
    
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxSubnetUtilsIDTab"); //$NON-NLS-1$

    public kbxSubnetUtilsIDTab(kbxBaseTabDialog p_oParent,
			                          JTabbedPane p_oTabPane) {
		super(p_oParent, p_oTabPane);
		m_oRas.Entry("kbxSubnetUtilsIDTab"); //$NON-NLS-1$

		m_cmbTransportType = new kbxComboBox();
		m_cmbTransportType.setToolTipText(kbxResources.getString(kbxSubnetUtilsIDTab.TRANS_TYPE_TIP));
		m_cmbTransportType.setPreferredSize(new Dimension(140, 19));
		m_cmbTransportType.addItem(kbxTransportType.MQSERIES);
		m_cmbTransportType.addItem(kbxTransportType.MSMQ);
		m_cmbTransportType.addItem(kbxTransportType.TIB);
		// Uses the mode already in effect when the constructor runs, matching what setMode does
		// later.
		m_cmbTransportType.setEnabled(!this.getMode());

		
		GridBagConstraints oConstraints = new GridBagConstraints();
	
	    _panel = new kbxPanel(new GridBagLayout());
		_panel.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(kbxSubnetUtilsIDTab.TRANS_TYPE)));
		oConstraints.anchor = GridBagConstraints.WEST;
		oConstraints.fill = GridBagConstraints.HORIZONTAL;
		oConstraints.insets = new Insets(0,5,5,5);
		oConstraints.gridx = 0;
		oConstraints.gridy = 0;
		oConstraints.gridwidth = 1;
		oConstraints.gridheight = 1;
		oConstraints.weightx = 0;
		oConstraints.weighty = 0;
		_panel.add(m_cmbTransportType, oConstraints);
	
		kbxPanel oContainer = new kbxPanel(new GridBagLayout());
		kbxPanel oTemp = new kbxPanel(); //needed for layout
		
		oConstraints.anchor = GridBagConstraints.EAST;
		oConstraints.fill = GridBagConstraints.HORIZONTAL;
		oConstraints.insets = new Insets(15,0,0,5);
		oConstraints.gridx = 0;
		oConstraints.gridy = 0;
		oConstraints.gridwidth = 1;
		oConstraints.gridheight = 1;
		oConstraints.weightx = 0;
		oConstraints.weighty = 0;
		oContainer.add(_panel, oConstraints);

		oConstraints.gridx = 0;
		oConstraints.gridy = 1;
		// The empty panel in row 1 takes all extra height through weighty 1, which keeps the
		// titled transport box pinned to the top of the container.
		oConstraints.weighty = 1.0f;
		oContainer.add(oTemp, oConstraints);
	
		// The WEST constraint keeps the box at its preferred width on the left side of the tab.
		this.add(BorderLayout.WEST, oContainer);
		m_oRas.ExitVoid("kbxSubnetUtilsIDTab"); //$NON-NLS-1$
	}
	

    public void setSubnet(kbxSubnet p_oSubnet) {
    	this.m_oSubnet = p_oSubnet;
    	
    	// A null subnet throws NullPointerException here. The subnet id becomes the tab's name,
    	// which getSubnet and validateInput read back.
    	this.setName(this.m_oSubnet.getSubnetId());
    	String szTransportType = this.m_oSubnet.getTransportType().getTransportTitle();
    	this.m_cmbTransportType.setSelectedItem(szTransportType);

    }

	
    public kbxSubnet getSubnet() {
   	 m_oRas.Entry("getSubnet"); //$NON-NLS-1$
        // Mutates and returns the object passed to setSubnet rather than a new one; before any
        // setSubnet call m_oSubnet is null and this line throws.
        m_oSubnet.setSubnetId(this.getName());
        m_oSubnet.getTransportType().setByTransportTitle((String)this.m_cmbTransportType.getSelectedItem());
         
        return ((kbxSubnet)m_oRas.ExitObject("getSubnet", m_oSubnet)); //$NON-NLS-1$
   }
   
    public void setMode(boolean p_bMode) {
   	 m_oRas.Entry("setMode");    //$NON-NLS-1$
   	 super.setMode(p_bMode);
   	 // Keeps the combo in step with the inherited mode so it is editable only when p_bMode is
   	 // false.
   	 m_cmbTransportType.setEnabled(!p_bMode);
   	 m_oRas.ExitVoid("setMode");    //$NON-NLS-1$
   }
    
    public boolean validateInput(kbxValidationErrors p_oErrors){
    	m_oRas.Entry("validateInput");    //$NON-NLS-1$
        boolean bValid = true;
        
						  
        // For example, a name of "net@1" fails here: one error is added and the superclass checks
        // never run.
        if (this.getName().indexOf("@") != -1 ) { //$NON-NLS-1$
        	this.setFocus();
        	p_oErrors.addRequired(
                "\n" + kbxResources.getString(kbxSubnetUtilsIDTab.ID_INVALID)); //$NON-NLS-1$
        	return (m_oRas.ExitBoolean("validateInput()" , false)); //$NON-NLS-1$
        }

        bValid = super.validateInput(p_oErrors);
        		
        return (m_oRas.ExitBoolean("validateInput", bValid)); //$NON-NLS-1$
    }
    
    
    
    
    
    
    //----------------------------------------------------
    // PRIVATE MEMBERS
    //----------------------------------------------------
    private kbxPanel _panel = null;
    private kbxSubnet	     m_oSubnet       = null;
    private kbxComboBox m_cmbTransportType       = null;
}
