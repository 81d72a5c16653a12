package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDDnDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJGenericId;
import com.rallanix.roma.krr.core.KrrJNamespaceId;

import javax.swing.JTabbedPane;

/**
 * This class encapsulates the id tab for a namespace.
 *
 * @see kbxIDDnDescTab
 */
public class kbxNamespaceIDTab extends kbxIDDnDescTab {


    /**
     * The class id used in id tag generation.
     */
    public static final String CLASSID = "kbxNamespaceIDTab";

    /**
     * The resource id for an invalid symbol.
     */
    public static final String INVALID_SYMBOL = CLASSID + "0";

    // Trace object used by all methods within the class to make the trace
    // entries.
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

    /**
     * Creates an instance of the kbxNamespaceIDTab object.
     * <p/>
     * Functional Description:
     * Passes the parent, the tabbed pane and the edit flag to the base class.
     * <p/>
     * kbxTrace methods called:
     * kbxTrace::Entry(String), kbxTrace::ExitVoid(String)
     * <p/>
     * Other methods called:
     * kbxIdDnDescTab(baseDialogParent_, resourceTabbedPane_, boolean)
     *
     * @param baseDialogParent_   The parent of this tab.
     * @param resourceTabbedPane_ The tabbed pane where the tab will reside.
     * @param isEdit              <code>boolean</code> indicating whether the tab
     *                            is part of an edit dialog (true) or add dialog (false).
     */
    public kbxNamespaceIDTab(kbxBaseTabDialog baseDialogParent_,
                             JTabbedPane resourceTabbedPane_,
                             boolean isEdit) {
        super(baseDialogParent_,
                resourceTabbedPane_, isEdit);

        m_oRas.Entry("kbxNamespaceIDTab()");

        m_oRas.ExitVoid("kbxNamespaceIDTab()");
    } // end kbxNamespaceIDTab

    /**
     * Stops at the first problem: adds one message to out_oErrors_, moves focus to this tab and
     * returns false. Returns true when no check fails.
     */
    public boolean validateInput(kbxValidationErrors out_oErrors_) {

        m_oRas.Entry("validateInput");

        // Validate that the common name field is OK.
        if (kbxStringEdits.isStringNullOrSpace(this.getCN())) {
            // A null, empty or whitespace-only common name is reported as a required field before
            // any character check runs.
            this.setFocus();
            // Each message starts with a newline, so messages gathered from several tabs appear on
            // separate lines.
            out_oErrors_.addRequired("\n" +
                    kbxResources.getString("kbxIdDnDescTab110"));
            return m_oRas.ExitBoolean("validateInput", false);
        } // end if

        // create a KRR namespaceid to validate the field
        KrrJGenericId cnId = null;

        try {
            // create an id object to validate the field against
            cnId = new KrrJNamespaceId();

            // Now, check to see if the field has any invalid characters.
            int nResult = cnId.checkName(this.getCN());

            // checkName returns 0 for a valid name. Otherwise the result is used as a 1-based
            // position. For example, 3 points at charAt(2), the third character, which is then
            // named in the message.
            if (nResult != 0) {
                Character invalidChar =
                        new Character(this.getCN().charAt(nResult - 1));

                out_oErrors_.addInvalid("\n" +
                        kbxResources.getString("kbxIdDnDescTab110") + ". " +
                        kbxResources.getString(kbxNamespaceIDTab.INVALID_SYMBOL,
                                invalidChar.toString()));
                this.setFocus();
                return m_oRas.ExitBoolean("validateInput", false);
            } // end if

        } // end try
        catch (KrrJException krrJExc) {
            // A KrrJException is traced and reported as an invalid common name.
            this.m_oRas.PrintThrowable(krrJExc);
            out_oErrors_.addInvalid("\n" +
                    kbxResources.getString("kbxIdDnDescTab110"));
            this.setFocus();
            return m_oRas.ExitBoolean("validateInput", false);
        } // end try/catch


        // Everything looks OK.
        return m_oRas.ExitBoolean("validateInput", true);

    } // end validateInput


} // end kbxNamespaceIDTab
