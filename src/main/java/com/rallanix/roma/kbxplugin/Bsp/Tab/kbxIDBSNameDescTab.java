/*
 * Adds a checkbox and a combo box of profiles beneath the name/description panel inherited from
 * kbxIDNameDescTab. setAutoGen sets the checkbox and fills the combo, and itemStateChanged keeps
 * the combo enabled only while the checkbox is ticked. validateInput requires a non-blank profile
 * when the checkbox is selected and always runs the inherited validation as well. dispose detaches
 * the item listener before releasing both controls.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

public class kbxIDBSNameDescTab extends kbxIDNameDescTab implements ItemListener
{
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxIDLocationTab");

    private kbxComboBox m_cbBeProfile = null;
    private kbxCheckBox m_ckbAutoGen = null;

    public kbxIDBSNameDescTab(kbxBaseTabDialog parent, JTabbedPane pane)
    {
        super(parent,pane,false);

         m_oRas.Entry("kbxIDBSNameDescTab");


        m_cbBeProfile = new kbxComboBox();
        m_cbBeProfile.setToolTipText("Select business element profile");


        m_ckbAutoGen = new kbxCheckBox("Generate BC/BE Using BE Profile");
        m_ckbAutoGen.setToolTipText("Let eBP create business component and element");
        m_ckbAutoGen.addItemListener(this);


        GridBagConstraints constraints = new GridBagConstraints();
	    kbxPanel panel = new kbxPanel(new GridBagLayout());
	    panel.setBorder(BorderFactory.createEmptyBorder());
        // Anchor 11 is GridBagConstraints.NORTH and fill 2 is GridBagConstraints.HORIZONTAL.
        constraints.anchor = 11;
        constraints.fill = 2;
	    constraints.insets = new Insets(1, 1, 1, 1);
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.0D;
        constraints.weighty = 0.0D;


        panel.add(this.m_ckbAutoGen, constraints);

        constraints.gridx = 1;
        constraints.gridy = 0;
        // Only the combo gets horizontal weight, so it takes up the extra row width while the
        // checkbox keeps its preferred size.
        constraints.weightx = 1.0D;
        panel.add(this.m_cbBeProfile, constraints);



        Container container = new kbxPanel(new GridBagLayout());

        GridBagConstraints cons = new GridBagConstraints();
        cons.anchor = GridBagConstraints.EAST;
        cons.fill = GridBagConstraints.HORIZONTAL;
        cons.insets = new Insets(15,1,1,1);
        cons.gridx = 0;
        cons.gridy = 0;
        cons.gridwidth = 1;
        cons.gridheight = 1;
        cons.weightx = 1.0D;
        cons.weighty = 0.0D;
        // m_panel is the inherited name/description panel. It sits in row 0 with a 15-pixel top
        // inset, and the checkbox/combo row goes below it.
        container.add(m_panel, cons);


        cons.gridx = 0;
        cons.gridy = 1;
        container.add(panel, cons);



        this.setBorder(BorderFactory.createEmptyBorder(20, 20, 5, 20));
        this.setLayout(new BorderLayout());
        this.add("North", container);

        m_oRas.ExitVoid("kbxIDBSNameDescTab");

    }


    public void dispose()
    {
       m_oRas.EntryID(this,"dispose");
       // Both controls are set to null together, so checking one is enough. A second dispose call
       // skips removing the listener.
       if (m_cbBeProfile != null)
       {
          m_ckbAutoGen.removeItemListener(this);
          m_cbBeProfile = null;
          m_ckbAutoGen = null;
       }
       super.dispose();
        m_oRas.ExitVoid("dispose");
    }

    public void setAutoGen(boolean bIsAutoGen, String[] sBEProfileArray, boolean bCanEdit)
    {
        m_oRas.Entry("setAutoGen");
        m_ckbAutoGen.setSelected(bIsAutoGen);
	    // A single-space item is added first as the empty choice. validateInput treats it as
	    // missing because isStringNullOrSpace is true for it.
	    m_cbBeProfile.addItem(" ");

        // Profiles are added only when auto-generation is on or editing is not allowed. Otherwise
        // both controls are disabled and the combo holds just the blank item.
        if ((bIsAutoGen)||(!bCanEdit)) {
            for (int i = 0; i < sBEProfileArray.length; i++)
                m_cbBeProfile.addItem(sBEProfileArray[i]);
            }
        else {
            m_cbBeProfile.setEnabled(false);
            m_ckbAutoGen.setEnabled(false);
        }
        m_oRas.ExitVoid("setAutoGen");
    }

    public boolean isAutoGen()
    {
		return this.m_ckbAutoGen.isSelected();
    }

    public String getBEProfile()
    {
        // This returns the selected item as is, which can be the " " placeholder.
        return (String)this.m_cbBeProfile.getSelectedItem();
    }

    public boolean validateInput(kbxValidationErrors errors)
    {
        m_oRas.Entry("validateInput");
       boolean bOK = true;

        if (this.m_ckbAutoGen.isSelected())
        {
            if (kbxStringEdits.isStringNullOrSpace((String)this.m_cbBeProfile.getSelectedItem()))
            {
                errors.addRequired("BE Profile");
                this.m_cbBeProfile.requestFocus();
                bOK = false;
            }

        }
        // The inherited validation runs even when the profile check has failed, so errors from
        // both are collected in a single pass.
        boolean bOK2 = super.validateInput(errors);

        return m_oRas.ExitBoolean("validateInput",(bOK2&&bOK));
    }

    public void itemStateChanged(ItemEvent event)
    {
        Object source = event.getSource();

        if (source == m_ckbAutoGen) {
            // The combo's enabled state follows the checkbox, turning on or off with each toggle.
            m_cbBeProfile.setEnabled(m_ckbAutoGen.isSelected());
        }
    }



}
