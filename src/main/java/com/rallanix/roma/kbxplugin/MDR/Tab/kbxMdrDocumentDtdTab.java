/*
 * Builds the DTD tab of the document dialog: a check box for writing the DOCTYPE declaration, a
 * text field with a "..." button for the external DTD id, and a scrollable text area for the
 * internal DTD. initTabValues copies the three values from a kbxMdrDocument into the widgets, and
 * setGuiToMdr copies them back, so the model changes only when setGuiToMdr is called. The nested
 * button opens an external-entity selection dialog and writes the chosen id into the text field
 * through the tab's own setter.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDocument;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrDataType;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrObjectSelectionDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * DTD-Tab of the document dialog
 *
 */
public class kbxMdrDocumentDtdTab extends kbxTab
{
    /**
     * Every resource key is CLASSID plus a numeric suffix (for example "kbxMdrDocumentDtdTab" +
     * "101") looked up through kbxResources.getString, so renaming CLASSID changes every key.
     */
    public static final String CLASSID = "kbxMdrDocumentDtdTab";
    public static final String CHECKBOX_WRITEDOCTYPE = CLASSID + "101";
    public static final String LABEL_EXTDTD = CLASSID + "102";
    public static final String TIP_EXTDTD = CLASSID + "103";
    public static final String TIP_EXTDTD_REF = CLASSID + "104";
    public static final String TITLE_INTDTD = CLASSID + "105";
    public static final String TIP_INTDTD = CLASSID + "106";

    private kbxCheckBox m_fldWriteDocType = null;
    private kbxLabel m_lblExtDTD = null;
    private kbxTextField m_fldExtDTD = null;
    /**
     * The button keeps a reference back to this tab so its click handler can fill m_fldExtDTD.
     */
    private ButtonRef m_btnRef = null;
    private kbxTextArea m_fldIntDtd = null;

    private static kbxRasTrace m_oRas = new kbxRasTrace (CLASSID);


    public kbxMdrDocumentDtdTab(kbxBaseTabDialog oDialog, JTabbedPane oTabbedPane, kbxPlugInInfo oPlugInInfo)
    {
        super(oDialog,oTabbedPane);

        m_oRas.Entry(CLASSID);
        // A single constraints object is reused for all four adds, so any field not reset carries
        // over to later components; fill BOTH and gridheight 1, for example, apply to every
        // component.
        GridBagConstraints oGbc = new GridBagConstraints();

        m_fldWriteDocType = new kbxCheckBox(kbxResources.getString(CHECKBOX_WRITEDOCTYPE));
        m_lblExtDTD = new kbxLabel(kbxResources.getString(LABEL_EXTDTD));
        m_fldExtDTD = new kbxTextField();
        m_fldExtDTD.setToolTipText(kbxResources.getString(TIP_EXTDTD));
        m_btnRef = new ButtonRef(this);

        kbxPanel fldPanelEtd = new kbxPanel(new GridBagLayout());

        oGbc.anchor = GridBagConstraints.WEST;
        oGbc.fill =GridBagConstraints.BOTH;

        oGbc.insets = new Insets(0,0,5,5);
        oGbc.gridx = 0;oGbc.gridy = 0;
        // The check box spans all three columns of row 0, so it sits above the label, the text
        // field and the button.
        oGbc.gridwidth = 3;oGbc.gridheight = 1;
        oGbc.weightx = 0;oGbc.weighty = 0;
        fldPanelEtd.add(m_fldWriteDocType,oGbc);

        oGbc.insets = new Insets(0,0,0,5);
        oGbc.gridy = 1;oGbc.gridwidth = 1;
        fldPanelEtd.add(m_lblExtDTD,oGbc);

        oGbc.anchor = GridBagConstraints.EAST;
        // Only the text field's column gets weightx 1.0, so it takes up all extra width while the
        // label and the button stay at their preferred widths.
        oGbc.gridx = 1;oGbc.weightx = 1.0;
        fldPanelEtd.add(m_fldExtDTD,oGbc);

        oGbc.anchor = GridBagConstraints.CENTER;
        oGbc.insets = new Insets(0,0,0,0);
        // weightx goes back to 0 here; otherwise the button would share the extra width with the
        // text field.
        oGbc.gridx = 2;oGbc.weightx = 0;
        fldPanelEtd.add(m_btnRef,oGbc);

        // The text area starts empty with a preferred size of 10 rows by 40 columns; the scroll
        // pane handles longer content.
        m_fldIntDtd = new kbxTextArea("",10,40);
        m_fldIntDtd.setToolTipText(kbxResources.getString(TIP_INTDTD));

        kbxScrollPane sclPane1 = new kbxScrollPane(m_fldIntDtd);
        sclPane1.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TITLE_INTDTD)));

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        // NORTH keeps the field panel at its preferred height, while CENTER gives the scrolled
        // internal-DTD area all remaining space.
        add(fldPanelEtd, BorderLayout.NORTH);
        add(sclPane1, BorderLayout.CENTER);

        m_oRas.ExitVoid(CLASSID);
    }

    /**
     * fills the gui fields with values from the mdr model
     *
     * @param oMdrObject the mdr-object to display on the gui components
     */
    public void initTabValues(kbxMdrDocument oMdrObject)
    {
        setWriteDocType(oMdrObject.getWriteDocTypeDeclaration());
        setExternalEntityName(oMdrObject.getExternalDTDId());
        setInternalDTD(oMdrObject.getInternalDTD());
    }

    /**
     * fills the mdr model with values from the gui fields
     *
     * @param oMdrObject the mdr-object which holds the values
     */
    public void setGuiToMdr(kbxMdrDocument oMdrObject)
    {
        // Values are written back exactly as the widgets hold them, so an empty text field stores
        // an empty string rather than leaving the old id.
        oMdrObject.setWriteDocTypeDeclaration(getWriteDocType());
        oMdrObject.setExternalDTDId(getExternalEntityName());
        oMdrObject.setInternalDTD(getInternalDTD());
    }

    /**
     * Returns the field "writeDocType"
     */
    public boolean getWriteDocType()
    {
        return(m_fldWriteDocType.isSelected());
    }

    /**
     * Sets the field "writeDocType"
     */
    public void setWriteDocType(boolean oValue)
    {
        m_fldWriteDocType.setSelected(oValue);
    }

    /**
     * Returns the field "ExternalEntityName"
     */
    public String getExternalEntityName()
    {
        return(m_fldExtDTD.getText());
    }

    /**
     * Sets the field "ExternalEntityName"
     */
    public void setExternalEntityName(String strData)
    {
        m_fldExtDTD.setText(strData);
    }

    /**
     * Returns the field "InternalDtd"
     */
    public String getInternalDTD()
    {
        return (m_fldIntDtd.getText());
    }

    /**
     * Sets the field "InternalDtd"
     */
    public void setInternalDTD(String strData)
    {
        m_fldIntDtd.setText(strData);
    }
    //-------------------------------------------------------------------------------

    /**
     *  defines an Object holding the reference button and its actions
     *
     */
    private static class ButtonRef extends kbxButton implements ActionListener
    {
        private final kbxMdrDocumentDtdTab outerTab;

        /**
        * constructor of the class defining the reference button
        *
        * @param ruleTab  the parent tab for the button
        */

        public ButtonRef(kbxMdrDocumentDtdTab ruleTab)
        {
            super("...");
            outerTab = ruleTab;

            setToolTipText(kbxResources.getString(kbxMdrDocumentDtdTab.TIP_EXTDTD_REF));
            // The button registers itself as its own listener, so a click runs the actionPerformed
            // below.
            addActionListener(this);
        }

        /**
        * defines the action for the reference (...) button
        * (called when the button is clicked)
        *
        * @param e  the originator of the operation - the reference button
        */

        public void actionPerformed(ActionEvent e)
        {
            // The selection dialog lists only objects of the EXTERNAL_ENTITY data type.
            kbxMdrObjectSelectionDialog oDialog = new kbxMdrObjectSelectionDialog(kbxMdrDataType.getInstance(kbxMdrDataType.EXTERNAL_ENTITY));
            oDialog.setVisible(true);
            // The id is used only when the result equals kbxBaseDialog.OK and the id is non-null;
            // on any other outcome the text field keeps its current text.
            if (oDialog.getResult() == kbxBaseDialog.OK)
            {
                String strDTD_ID = oDialog.getSelectedMdrId();
                if (strDTD_ID != null)
                    outerTab.setExternalEntityName(strDTD_ID);
            }
            // The dialog is disposed on every path, but only after its result and selection have
            // been read.
            oDialog.dispose();
        }
    }
    //-------------------------------------------------------------------------------
}
