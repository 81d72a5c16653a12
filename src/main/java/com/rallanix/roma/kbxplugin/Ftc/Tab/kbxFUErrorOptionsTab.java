/*
 * Builds a Swing tab with three integer fields, two retry rates and a retry count, set out as
 * label and field rows and prefilled with 30, 300 and 10. Callers move values between these fields
 * and string attributes through paired methods: each get method copies field text into the
 * attribute, and each set method copies attribute text into the field. validateInput checks every
 * field for blank or invalid content, adds one message per bad field to the supplied error list,
 * and leaves focus on the first bad field from the top. Each method is wrapped in tracer entry and
 * exit calls.
 */
package com.rallanix.roma.kbxplugin.Ftc.Tab;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttributeDefault;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * Common File Transfer Client Error Options GUI Tab.
 * 
 *
 */
public class kbxFUErrorOptionsTab extends kbxTab
 implements kbxFCConstantPool
{
    // =========================================================================
    // Public Methods
    // =========================================================================

    /**
     * Constructor
     * 
     * @param oDlg
     *            The handle to the parent dialog
     * @param oTabbedPane
     *            The actual Swing tabbed pane widget
     *  
     */
    public kbxFUErrorOptionsTab(kbxBaseTabDialog oDlg, JTabbedPane oTabbedPane)
    {
        super(oDlg, oTabbedPane);

        m_oRas.Entry("kbxFUErrorOptionsTab");

        // Grid-bag panel with a 10-pixel empty border, while the shared insets put 5 pixels around
        // every cell.
        kbxPanel oErrorOptionsPanel = new kbxPanel(new GridBagLayout());
        oErrorOptionsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        Insets padding = new Insets(5, 5, 5, 5);
        
        // One constraints object is reused for every cell, so each row resets gridx and weightx
        // before adding its label rather than relying on the previous row's values.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        // gridy starts at 0 but each row increments it before adding, so the three rows occupy
        // gridy 1, 2 and 3.
        c.gridy = 0; c.gridx = 0;
        c.gridheight = 1;
        c.gridwidth = 1;
        // weighty stays 0 for every cell, so no row takes extra vertical space.
        c.weighty = 0.0; c.weightx = 0;
        c.insets = padding;
        
        // Retry Rate 1
        m_lblRetryRate1 = new kbxLabel(kbxResources.getString("FTC.ATT.00000A"));
        m_txtRetryRate1 = new kbxIntField();
        m_txtRetryRate1.setToolTipText(kbxResources.getString("FTC.TIP.00000E"));
        // The default is kept as a string and also written into the field, so the field first
        // shows "30".
        m_strNonLocalRetryRate1 = String.valueOf(30);
        m_txtRetryRate1.setText(m_strNonLocalRetryRate1);
        
        c.weightx = 0; c.gridx = 0; c.gridy ++;
        oErrorOptionsPanel.add(m_lblRetryRate1, c);
        // The field column gets weightx 1.0 and the label column 0, so with HORIZONTAL fill any
        // extra width stretches the field and not the label.
        c.weightx = 1.0; c.gridx ++;
        oErrorOptionsPanel.add(m_txtRetryRate1, c);
        
        // Retry Rate 2
        m_lblRetryRate2 = new kbxLabel(kbxResources.getString("FTC.ATT.00000B"));
        m_txtRetryRate2 = new kbxIntField();
        m_txtRetryRate2.setToolTipText(kbxResources.getString("FTC.TIP.00000F"));
        // Same pattern as the first row, with the field first showing "300".
        m_strNonLocalRetryRate2 = String.valueOf(300);
        m_txtRetryRate2.setText(m_strNonLocalRetryRate2);
        
        c.weightx = 0; c.gridx = 0; c.gridy ++;
        oErrorOptionsPanel.add(m_lblRetryRate2, c);
        c.weightx = 1.0; c.gridx ++;
        oErrorOptionsPanel.add(m_txtRetryRate2, c);
                

        // Retry Count
        m_lblRetryCount = new kbxLabel(kbxResources.getString("FTC.ATT.00000C"));
        m_txtRetryCount = new kbxIntField();
        m_txtRetryCount.setToolTipText(kbxResources.getString("FTC.TIP.00000G"));
        // Same pattern again, with the field first showing "10".
        m_strNonLocalRetryCount = String.valueOf(10);
        m_txtRetryCount.setText(m_strNonLocalRetryCount);
        
        c.weightx = 0; c.gridx = 0; c.gridy ++;
        oErrorOptionsPanel.add(m_lblRetryCount, c);
        c.weightx = 1.0; c.gridx ++;
        oErrorOptionsPanel.add(m_txtRetryCount, c);
        
        setLayout(new BorderLayout());
        // Placing the panel in the north slot keeps it at its preferred height at the top of the
        // tab instead of stretching it to the tab's full height.
        add("North", oErrorOptionsPanel);

        m_oRas.ExitVoid("kbxFUErrorOptionsTab");
    }
    
  
    
    /**
     * Writes the field text into the attribute, which is cast to kbxStringAttribute, so any other
     * kbxStringAttributeDefault type fails with a ClassCastException. The text is copied as typed,
     * with no check; checking happens only in validateInput.
     */
    public void getRetryRate1(kbxStringAttributeDefault oAttr)
    {
        m_oRas.Entry("getRetryRate1");

        ((kbxStringAttribute)oAttr).setString(m_txtRetryRate1.getText());

        m_oRas.ExitVoid("getRetryRate1");
    }

    /**
     * Reverse of getRetryRate1: the attribute's string replaces the field text, with the same
     * cast.
     */
    public void setRetryRate1(kbxStringAttributeDefault oAttr)
    {
        m_oRas.Entry("setRetryRate1");

        m_txtRetryRate1.setText(((kbxStringAttribute)oAttr).getString());

        m_oRas.ExitVoid("setRetryRate1");
    }
    
    
    
    /**
     * Same copy as getRetryRate1, for the second retry rate field.
     */
    public void getRetryRate2(kbxStringAttributeDefault oAttr)
    {
        m_oRas.Entry("getRetryRate2");

        ((kbxStringAttribute)oAttr).setString(m_txtRetryRate2.getText());

        m_oRas.ExitVoid("getRetryRate2");
    }

    /**
     * Same copy as setRetryRate1, for the second retry rate field.
     */
    public void setRetryRate2(kbxStringAttributeDefault oAttr)
    {
        m_oRas.Entry("setRetryRate2");

        m_txtRetryRate2.setText(((kbxStringAttribute)oAttr).getString());

        m_oRas.ExitVoid("setRetryRate2");
    }
    
    /**
     * Same copy as getRetryRate1, for the retry count field.
     */
    public void getRetryCount(kbxStringAttributeDefault oAttr)
    {
        m_oRas.Entry("getRetryCount");

        ((kbxStringAttribute)oAttr).setString(m_txtRetryCount.getText());

        m_oRas.ExitVoid("getRetryCount");
    }

    /**
     * Same copy as setRetryRate1, for the retry count field.
     */
    public void setRetryCount(kbxStringAttributeDefault oAttr)
    {
        m_oRas.Entry("setRetryCount");

        m_txtRetryCount.setText(((kbxStringAttribute)oAttr).getString());

        m_oRas.ExitVoid("setRetryCount");
    }

    /**
     * Returns true only if all three fields pass. For each field, a blank value adds a "required"
     * message and a non-blank value that fails validateField adds an "invalid" message with the
     * field's error text. Every message starts with a newline, so the messages stack one per line.
     */
    public boolean validateInput(kbxValidationErrors oErrs)
    {
        m_oRas.Entry("validateInput");

        // Remembers the first failing field in top-to-bottom order, since each failure below also
        // requests focus.
        JComponent oFirstBad = null;
        boolean bOk = true;

        if (kbxStringEdits.isStringNullOrSpace(m_txtRetryRate1.getText()))
        {
            oFirstBad = m_txtRetryRate1;
            oErrs.addRequired("\n"+kbxResources.getString("FTC.ATT.00000A"));

            m_txtRetryRate1.requestFocus();
            bOk = false;
        }
        else if (!m_txtRetryRate1.validateField())
        {
            oFirstBad = m_txtRetryRate1;
            oErrs.addInvalid("\n"+kbxResources.getString("FTC.ATT.00000A") +" : " +
             m_txtRetryRate1.getError());

            m_txtRetryRate1.requestFocus();
            bOk = false;
        }

        
        if (kbxStringEdits.isStringNullOrSpace(m_txtRetryRate2.getText()))
        {
            // Set only when no earlier field failed. For example, if rate 1 is valid, rate 2 is
            // blank and the count is invalid, two messages are added, oFirstBad is rate 2, and
            // false is returned.
            if (oFirstBad == null)
            {
                oFirstBad = m_txtRetryRate2;
            }
            oErrs.addRequired("\n"+kbxResources.getString("FTC.ATT.00000B"));

            m_txtRetryRate2.requestFocus();
            bOk = false;
        }
        else if (!m_txtRetryRate2.validateField())
        {
            if (oFirstBad == null)
            {
                oFirstBad = m_txtRetryRate2;
            }
            oErrs.addInvalid("\n"+kbxResources.getString("FTC.ATT.00000B") +" : " +
            m_txtRetryRate2.getError());

            m_txtRetryRate2.requestFocus();
            bOk = false;
        }
        
        if( kbxStringEdits.isStringNullOrSpace(m_txtRetryCount.getText()))
        {
            if (oFirstBad == null)
            {
                oFirstBad = m_txtRetryCount;
            }
            oErrs.addRequired("\n"+kbxResources.getString("FTC.ATT.00000C"));

            m_txtRetryCount.requestFocus();
            bOk = false;
        }
        else if (!m_txtRetryCount.validateField())
        {
            if (oFirstBad == null)
            {
                oFirstBad = m_txtRetryCount;
            }
            oErrs.addInvalid("\n"+kbxResources.getString("FTC.ATT.00000C") +" : " +
             m_txtRetryCount.getError());

            m_txtRetryCount.requestFocus();
            bOk = false;
        }
        

        // Focus the first invalid field
        if (oFirstBad != null)
        {
            // Runs after every field has requested focus, so this last request wins and focus
            // lands on the first bad field, not on the last one checked.
            oFirstBad.requestFocus();
        }

        // The method returns the value that the tracer's exit call hands back.
        bOk = m_oRas.ExitBoolean("validateInput", bOk);
        return bOk;
    }

  // =========================================================================
  // Private Data
  // =========================================================================

  /**
   * Tracing facility
   */
  private static kbxRasTrace m_oRas =
   new kbxRasTrace("kbxFUErrorOptionsTab");

  /**
   * Retry Rate Label
   */
  private kbxLabel m_lblRetryRate1 = null;

  /**
   * Retry Rate
   */
  private kbxIntField m_txtRetryRate1 = null;

  /**
   * Default value shown in the field
   */
  private String m_strNonLocalRetryRate1 = "";

  
  /**
   * Retry Rate Label
   */
  private kbxLabel m_lblRetryRate2 = null;

  /**
   * Retry Rate
   */
  private kbxIntField m_txtRetryRate2 = null;

  /**
   * Default value shown in the field
   */
  private String m_strNonLocalRetryRate2 = "";

 
  /**
   * Retry Count Label
   */
  private kbxLabel m_lblRetryCount = null;

  /**
   * Retry Count
   */
  private kbxIntField m_txtRetryCount = null;

  /**
   * Default value shown in the field
   */
  private String m_strNonLocalRetryCount = "";
}
