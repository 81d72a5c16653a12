package com.rallanix.roma.kbxplugin.Xml.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJMapDefId;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTabbedPane;

/**
 * This is the IdNameDesc tab on the Conversion Map Dialog, with a User Map checkbox.
 */
public class kbxXmlIDConversionMapTab extends kbxIDNameDescTab
{
    /**
     * Resource keys, not display text. kbxResources.getString turns them into the label and
     * tooltip, and kbxXmlResourceBundle maps these same constants to their English strings.
     */
    public final static String CLASSID              = "kbxXmlIDConversionMapTab";
    public final static String USERMAP_TEXT         = "kbxXmlIDConversionMapTab110";
    public final static String USERMAP_TIP          = "kbxXmlIDConversionMapTab112";
   


    /**
     * This is a construction routine.
     *
     * @param oParentDlg Parent kbxBaseTabDialog
     * @param oTabbedPane - Specifies the JTabbedPane. 
     *
     */
    public kbxXmlIDConversionMapTab( kbxBaseTabDialog oParentDlg, JTabbedPane oTabbedPane )
    {
        // Must stay first. The base tab builds the ID, name and description controls, including
        // m_txtID, which validateInput reads.
        super( oParentDlg, oTabbedPane );
       
        // Paired with the ExitVoid at the end of the constructor, so both trace calls use CLASSID.
        m_oRas.Entry( CLASSID );
        
        // user Map checkbox
        m_chkUserMap = new kbxCheckBox( kbxResources.getString(USERMAP_TEXT) ); 
        // This is the component name, not its caption. It is built from CLASSID so it stays fixed
        // whatever text the resource supplies.
        m_chkUserMap.setName(CLASSID+".m_strUserMap");
        m_chkUserMap.setToolTipText(kbxResources.getString(USERMAP_TIP));
       
        // Kept in a field rather than a local only so that dispose can drop it.
        m_oPanel  = new kbxPanel(new GridBagLayout()); 
        GridBagConstraints cons = new GridBagConstraints();

        // The checkbox column has weightx 0.0, so it keeps its preferred width instead of
        // stretching.
        cons.insets      = new Insets(0,5,5,5);
        cons.anchor      = GridBagConstraints.WEST;
        cons.fill        = GridBagConstraints.HORIZONTAL;
        cons.gridx       = 0;
        cons.gridy       = 0;
        cons.gridwidth   = 1;
        cons.gridheight  = 1; 
        cons.weightx     = 0.0;
        cons.weighty     = 0.0;
        m_oPanel.add(m_chkUserMap, cons);
        
        // The same constraints object is reused, so gridwidth, gridheight, insets and fill carry
        // over from the checkbox settings.
        cons.gridx       = 1;
        cons.gridy       = 0;
        cons.weightx     = 1.0;
        // An empty label with weightx 1.0 takes all extra width, which keeps the checkbox pinned
        // to the left.
        m_oPanel.add(new kbxLabel(""), cons);

        // Now add to the main panel and the lower filler
        kbxPanel oMainPanel = new kbxPanel(new GridBagLayout());
        // This is a filler panel. Its weighty of 1.0 below absorbs extra height, so the checkbox
        // row stays at the top of the tab.
        kbxPanel oLowerPanel   = new kbxPanel();

        // cons is still holding the inner-panel values. Every field that must differ for the outer
        // panel has to be set again here.
        cons.anchor = GridBagConstraints.EAST;
        cons.fill = GridBagConstraints.HORIZONTAL;
        cons.insets = new Insets(5,5,0,5);

        cons.gridx = 0;
        cons.gridy = 0;
        cons.gridwidth = 1;
        cons.gridheight = 1; 
        cons.weightx = 1.0;
        cons.weighty = 0.0;
        oMainPanel.add(m_oPanel,cons);

        cons.gridx = 0;
        cons.gridy = 1;
        // Only this row gets vertical weight. Row 0 keeps weighty 0.0 from the assignment above.
        cons.weighty = 1.0;
        oMainPanel.add(oLowerPanel,cons);

        add(BorderLayout.CENTER,oMainPanel);
         
        m_oRas.ExitVoid( CLASSID );
    }

        /**
     * Sets the user map flag. 
     * @param bUserMap The boolean user map flag 
     *                        that will be set in the kbxCheckBox
     */
    public void setUserMap(boolean bUserMap)
    {
       m_oRas.Entry("setUserMap");
       
       // Only the checkbox state changes. Nothing else on the tab depends on this flag.
       m_chkUserMap.setSelected( bUserMap );
           
       m_oRas.ExitVoid("setUserMap");
    }
   
    /**
     * This method receives the Value info from the kbxCheckBox
     * control. 
     * @return The boolean user map flag.     
     */
    public boolean getUserMap()
    { 
       return m_oRas.InOutBoolean("getUserMap",m_chkUserMap.isSelected());
    }
    
    
   
    
    /**
     * This dialog does any validation required on the data in the
     * dialog before data changes are accepted.
     *
     * @return true = data is valid and dialog can be closed; false =
     * data is not valid and dialog should remain open.
     */
    public boolean validateInput(kbxValidationErrors oErrors)
    {
        m_oRas.Entry ("validateInput");
        boolean rc = true;

        // A blank name returns false at once. Only one error is added and the ID character check
        // is skipped.
        if (kbxStringEdits.isStringNullOrSpace(getName()))
        {
            setFocus();
            oErrors.addRequired("\n"+kbxResources.getString( "kbxIDNameDescTab110"));              
            return(m_oRas.ExitBoolean("validateInput",false));
        }

        try
        {
            // checkName returning 0 means the ID is accepted. Any other value is used as a 1-based
            // position into the ID text.
            KrrJMapDefId id = new KrrJMapDefId();
            String strName = m_txtID.getText();
            int rc2 = id.checkName (strName);
            if (rc2 != 0)
            {
               // rc2 must be between 1 and the text length. A value of 3 reports charAt(2), the
               // third character. A value past the end would throw, and the catch below would not
               // handle it.
               Character ch = new Character (strName.charAt(rc2-1));
               oErrors.addInvalid("\n"+kbxResources.getString( "kbxIDNameDescTab110")+". "+ kbxResources.getString("MDR.ERR000004",ch.toString()));
               rc = false;
               setFocus();
            }
        }
        catch (KrrJException ex)
        {
            // A KrrJException is traced and the ID is treated as invalid, so the dialog stays open.
            m_oRas.PrintThrowable(ex);
            oErrors.addInvalid("\n"+kbxResources.getString( "kbxIDNameDescTab110"));
            rc = false;
            setFocus();
        }

        // This is false when checkName flagged a character or could not check the ID.
        return(m_oRas.ExitBoolean("validateInput",rc));
    }

    /**
     * This call performs cleanup operations.
     */
    public void dispose()
    {
        m_oRas.EntryID(this,"dispose");
        // Fields are cleared before the base cleanup. After dispose, setUserMap and getUserMap
        // would fail on the null checkbox.
        m_chkUserMap = null;
        m_oPanel = null;
        super.dispose();
        m_oRas.ExitVoid("dispose");
    }

   

    // private variables
     private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
  
     /** Checkbox for user map **/
     private kbxCheckBox m_chkUserMap = null;   

     /** Panel for UserMap checkbox **/
     private kbxPanel m_oPanel = null; 
}
