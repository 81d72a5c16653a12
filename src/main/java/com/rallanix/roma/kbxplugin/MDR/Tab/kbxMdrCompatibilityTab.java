package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrObject;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * MDR Compatibility tab of the kbxMdr Dialog
 *
 */
public class kbxMdrCompatibilityTab extends kbxTab
{

   /**
    * The fully qualified class name names the trace and prefixes resource keys.
    */
   public static final String CLASSID = kbxMdrCompatibilityTab.class.getName();
   public static final String LABEL_VERSION = CLASSID + "101";

   private kbxComboBox m_fldCompatibility = null;

   private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);

   /**
    * constructor
    *
    * @param oDialog  the base dialog to which the tab belongs
    * @param oTabbedPane the pane to which the tab is added
    * @param oPlugInInfo the plug-in managers info about the current plug-in context
    */

   public kbxMdrCompatibilityTab(kbxBaseTabDialog oDialog, JTabbedPane oTabbedPane, kbxPlugInInfo oPlugInInfo)
   {
    super(oDialog,oTabbedPane);

    m_ras.Entry(CLASSID);

    GridBagConstraints con = new GridBagConstraints();
    kbxLabel lbl1 = new kbxLabel("Version Compatibility");
    m_fldCompatibility = new kbxComboBox();
    // These two entries are the only choices; "320" is shown until initTabValues selects the
    // model's value.
    m_fldCompatibility.addItem("310");
    m_fldCompatibility.addItem("320");
    m_fldCompatibility.setSelectedItem("320");

    kbxPanel pnl1 = new kbxPanel(new GridBagLayout());
    // A right inset of 5 separates the label from the combo; the inset is reset to 0 before the
    // combo is added.
    con.insets = new Insets(0,0,0,5);
    con.anchor = GridBagConstraints.WEST;
    con.fill = GridBagConstraints.VERTICAL;
    // RELATIVE places each component right of the previous one in row 0.
    con.gridx = GridBagConstraints.RELATIVE;con.gridy = 0;
    con.gridwidth = 1;con.gridheight = 1;
    con.weightx = 0.0;con.weighty = 1.0;
    pnl1.add(lbl1,con);con.insets = new Insets(0,0,0,0);

    // The combo takes all extra width; the label's weight of 0 keeps it at preferred width.
    con.weightx = 1.0;
    pnl1.add(m_fldCompatibility,con);

    setLayout(new BorderLayout());
    setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    // NORTH keeps the row at the top instead of stretching it over the tab's height.
    add(pnl1,BorderLayout.NORTH);

    m_ras.ExitVoid(CLASSID);
   }

   //-------------------------------------------------------------------------------

   /**
    * fills the gui fields with values from the mdr model
    *
    * @param oMdrObject the mdr-object to display on the gui components
    */

   public void initTabValues(kbxMdrObject oMdrObject)
   {
        setCompatVersion(oMdrObject.getCompatVersion());
   }

   //-------------------------------------------------------------------------------

   /**
    * fills the mdr model with values from the gui fields
    *
    * @param oMdrObject the mdr-object which holds the values
    */

    public void setGuiToMdr(kbxMdrObject oMdrObject)
    {
        oMdrObject.setCompatVersion(getCompatVersion());
    }

    //-------------------------------------------------------------------------------

    /**
    * Returns the field "CompatibilityVersion"
    */

    public String getCompatVersion()
    {
        // The selected item is cast to String and returned through the trace call.
        return(m_ras.InOutString("getCompatVersion", (String) m_fldCompatibility.getSelectedItem()));
    }

    /**
     * Sets the field "CompatibilityVersion"
     *
     * @param strData   the value
     */

    public void setCompatVersion(String strData)
    {
        m_ras.Entry("setCompatVersion");
        // A new object has no version yet: the list keeps its default selection.
        if (strData != null)
            m_fldCompatibility.setSelectedItem(strData);
        m_ras.ExitVoid("setCompatVersion");
    }

}
