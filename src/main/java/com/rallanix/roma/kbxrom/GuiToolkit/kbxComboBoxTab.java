package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * kbxComboBoxTab: Special tab class covering tabs requiring only comboboxes
 *                 on a standard layout.
 *
 */
public class kbxComboBoxTab 
    extends kbxTab 
{
    public final static String CLASSID = "kbxComboBoxTab";

    /**
     * The method 'kbxComboBoxTab' is the constructor. Each combo box in the
     * tab need an additional call to 'addComboBoxValues' to populate the combo
     * box values.
     */
    public kbxComboBoxTab(kbxBaseTabDialog pParent, javax.swing.JTabbedPane pTabs, Vector pInputs)
    {
        // Blanks are allowed by default, so validateInput then reports nothing.
        this(pParent, pTabs, pInputs, true);
    }

    public kbxComboBoxTab(kbxBaseTabDialog pParent, javax.swing.JTabbedPane pTabs, Vector pInputs, 
                          boolean pBlanksAllowed)
    {
        super(pParent, pTabs);

        m_oRas.Entry("kbxComboBoxTab");
        
        m_bBlanksAllowed = pBlanksAllowed;
        GridBagConstraints oConstraints = new GridBagConstraints();
        
        _panel = new kbxPanel(new GridBagLayout());
        _panel.setBorder(BorderFactory.createTitledBorder(""));
        
        // Each input's toString names the combo box and, with " Label" appended, its label; the
        // other methods find controls by these names. Input i fills row i: the label goes in
        // column 0 and the combo in column 1.
        for (int i=0; i<pInputs.size(); i++)
        {
            _label = new kbxLabel(pInputs.elementAt(i).toString());
            _label.setName(pInputs.elementAt(i).toString() + " Label");
            
            // kbxComboBox ignores both string arguments.
            _combo = new kbxComboBox(pInputs.elementAt(i).toString(), "kbxErrMsg242");
            _combo.setName(pInputs.elementAt(i).toString());
            _combo.setToolTipText("Existing " + pInputs.elementAt(i).toString());
            
            // One constraints object serves every add. GridBagLayout copies it on add, so later
            // changes do not affect components already placed.
            oConstraints.insets = new Insets(5,5,5,5);
            oConstraints.anchor = GridBagConstraints.WEST;
            oConstraints.gridx = 0; 
            oConstraints.gridy = i;
            oConstraints.gridwidth = 1;
            oConstraints.gridheight = 1;
            oConstraints.weightx = 0.0;
            oConstraints.weighty = 0.0;
            
            _panel.add(_label, oConstraints);
            
            oConstraints.anchor = GridBagConstraints.EAST;
            oConstraints.fill = GridBagConstraints.HORIZONTAL;
            oConstraints.gridx = 1; 
            oConstraints.gridy = i;
            // The combo column takes all extra width.
            oConstraints.weightx = 1.0;
            oConstraints.weighty = 0.0;  

            _panel.add(_combo, oConstraints);
        }
        
        // NORTH keeps the grid at its preferred height at the top of the tab.
        setBorder(BorderFactory.createEmptyBorder(40, 20, 10, 20));
        setLayout(new BorderLayout());
        add(BorderLayout.NORTH, _panel);
        
        m_oRas.ExitVoid("kbxComboBoxTab");
    }
   
    /**
     * The method 'addComboBoxValues' adds the given values to the combo
     * box named pName.
     */
    public void addComboBoxValues(String pName, String[] pList)
    {
        m_oRas.Entry("addComboBoxValues(String,String[])");
        addComboBoxValues(pName, pList, false);
        m_oRas.ExitVoid("addComboBoxValues(String,String[])");
    }
   
    /**
     * Every box with the given name receives the values; labels never match because of their
     * suffix. In an empty box the first value added becomes selected, and the " " entry inserted
     * afterwards at index 0 does not change that. Calling again appends the values and another "
     * ".
     */
    public void addComboBoxValues(String pName, String[] pList, boolean NullAllowed)
    {
        m_oRas.Entry("addComboBoxValues(String,String[],boolean)");
        
        for (int i=0; i<_panel.getComponentCount(); i++)
        {
            String sCompName = _panel.getComponent(i).getName();
            if (sCompName != null && sCompName.equals(pName))
            {
                int nSize = pList.length;
                for (int k=0; k<nSize; k++)
                    ((kbxComboBox)_panel.getComponent(i)).addItem(pList[k]);
                if (NullAllowed)
                    ((kbxComboBox)_panel.getComponent(i)).insertItemAt(" ", 0);
            }
        }
        m_oRas.ExitVoid("addComboBoxValues(String,String[],boolean)");
    }
   
    /**
     * The method 'getComboBoxSelection' returns the currently selected string
     * value in the combo box specified by the name passed in.  Returns
     * an empty string if no value was found.
     */
    public String getComboBoxSelection(String pName)
    {
        m_oRas.Entry("getComboBoxSelection");
        String sSel = "";
        
        for (int i=0; i<_panel.getComponentCount(); i++)
        {
            String sCompName = _panel.getComponent(i).getName();
            if (sCompName != null && sCompName.equals(pName))
            {
                // Items must be strings. An empty box or an unknown name yields "".
                sSel = (String)(((kbxComboBox)_panel.getComponent(i)).getSelectedItem());
                break;
            }
        }
        if (sSel == null)
            sSel = "";
                              
        return m_oRas.ExitString("getComboBoxSelection", sSel);
    }
   
    /**
     * The method 'getComboBoxSelectionIdx' returns the index of the currently 
     * selected string value in the combo list.  Returns the -1 if 
     * no value was found (i.e the list had no value in it).
     */
    public int getComboBoxSelectionIdx(String pName)
    {
        m_oRas.Entry("getComboBoxSelectionIdx");
        int iReturnVal = -1;

        for (int i=0; i<_panel.getComponentCount(); i++)
        {
            String sCompName = _panel.getComponent(i).getName();
            if (sCompName != null && sCompName.equals(pName))
            {
                // Stays -1 both when no box has that name and when the box has no selection.
                iReturnVal = ((kbxComboBox)_panel.getComponent(i)).getSelectedIndex();
                break;
            }
        }
        return m_oRas.ExitInt("getComboBoxSelectionIdx", iReturnVal);
    }
   
    /**
     * The method 'setComboBoxSelection' sets the kbxComboBox specified by
     * pName to the string value passed in.
     */
    public void setComboBoxSelection(String pName, String pType)
    {
        m_oRas.Entry("setComboBoxSelection");

        // Goes through kbxComboBox.setSelectedItem, so a value not in the list leaves the
        // selection unchanged and is remembered. pType must be non-null.
        for (int i=0; i<_panel.getComponentCount(); i++)
        {
            String sCompName = _panel.getComponent(i).getName();
            if (sCompName != null && sCompName.equals(pName))
                ((kbxComboBox)_panel.getComponent(i)).setSelectedItem(pType);
        }
        m_oRas.ExitVoid("setComboBoxSelection");
    }

    /**
     * The method 'setEnabled' turns on or off the input field (and the
     * label) specified by pName.
     */
    public void setEnabled(String pName, boolean bEnableable)
    {
        m_oRas.Entry("setEnabled");
        
        for (int i=0; i<_panel.getComponentCount(); i++)
        {
            Component oComp = _panel.getComponent(i);
            if (oComp != null)
            {
                String sCompName = oComp.getName();
                if (sCompName != null)
                {
                    // Enables the combo and its label together. This overloads, rather than
                    // overrides, Component.setEnabled.
                    if (sCompName.equals(pName))
                        ((kbxComboBox)oComp).setEnabled(bEnableable);
                    else if (sCompName.equals(pName + " Label"))
                        ((kbxLabel)oComp).setEnabled(bEnableable);
                }
            }
        }
        m_oRas.ExitVoid("setEnabled");
    } 
    
    /**
     * The method 'validateInput' validates the fields on the tab individually.
     * Requires the 'name' field for each control to be set to the label when created.
     * Requests the focus for a combo box whose selection is blank.
     */
    public boolean validateInput(kbxValidationErrors pErrors)
    {
        boolean bAllOK = true;
        
        if (!m_bBlanksAllowed)
        {
            // Walks from the last component back, so the final requestFocus lands on the topmost
            // blank box. Every blank, enabled box is still reported. Disabled boxes are never
            // required.
            for (int i=_panel.getComponentCount()-1; i>=0; i--)
            {
                Component oComp = _panel.getComponent(i);
                if ((oComp instanceof kbxComboBox) && oComp.isEnabled())
                {
                    String sCompName = oComp.getName();
                    if (sCompName != null)
                    {
                        kbxComboBox oCombo = (kbxComboBox)oComp;
                        if (kbxStringEdits.isStringNullOrSpace((String)oCombo.getSelectedItem()))
                        {
                            pErrors.addRequired(sCompName);
                            oCombo.requestFocus();
                            bAllOK = false;
                        }
                    }
                }
            }        
        }
        return m_oRas.InOutBoolean("validateInput", bAllOK);
    } 

    static private kbxRasTrace m_oRas = new kbxRasTrace("kbxComboBoxTab");
    private boolean _nullAllowed = false;
    private kbxLabel _label = null;
    private kbxComboBox _combo = null;
    private kbxPanel _panelCombos = null;
    private kbxPanel _panel = null;
    private boolean m_bBlanksAllowed = true;
}
