package com.rallanix.roma.kbxplugin.Xml.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJFuncLibDefId;

import javax.swing.JTabbedPane;

/**
 * This is the IdNameDesc tab on the Function Library Dialog.
 */
public class kbxXmlIDFunctionLibraryTab extends kbxIDNameDescTab
{
    public final static String CLASSID              = "kbxXmlIDFunctionLibraryTab";

    /**
     * This is a construction routine.
     *
     * @param oParentDlg Parent kbxBaseTabDialog
     * @param oTabbedPane - Specifies the JTabbedPane. 
     *
     */
    public kbxXmlIDFunctionLibraryTab( kbxBaseTabDialog oParentDlg, JTabbedPane oTabbedPane )
    {
        // Must stay first. m_txtDesc is created by the base constructor, so it can only be
        // disabled after this call.
        super( oParentDlg, oTabbedPane );
       
        m_oRas.Entry( CLASSID );
        
        // the description cannot be edited on this tab
        m_txtDesc.setEnabled(false);
       
       
        m_oRas.ExitVoid( CLASSID );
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

        // A blank name returns false at once with a single "required" error, and the ID check is
        // skipped.
        if (kbxStringEdits.isStringNullOrSpace(getName()))
        {
            setFocus();
            oErrors.addRequired("\n"+kbxResources.getString( "kbxIDNameDescTab110"));              
            return(m_oRas.ExitBoolean("validateInput",false));
        }

        try
        {
            KrrJFuncLibDefId id = new KrrJFuncLibDefId();
            String strName = m_txtID.getText();
            // Uses the function library ID rules from KrrJFuncLibDefId. A nonzero result is a
            // 1-based character position.
            int rc2 = id.checkName (strName);
            if (rc2 != 0)
            {
               // If rc2 were 2, charAt(1), the second character, goes into the message. rc2 beyond
               // the text length would throw.
               Character ch = new Character (strName.charAt(rc2-1));
               oErrors.addInvalid("\n"+kbxResources.getString( "kbxIDNameDescTab110")+". "+ kbxResources.getString("MDR.ERR000004",ch.toString()));
               rc = false;
               setFocus();
            }
        }
        catch (KrrJException ex)
        {
            // The exception is only traced, and rc stays true.
            m_oRas.PrintThrowable(ex);
        }

        return(m_oRas.ExitBoolean("validateInput",rc));
    }

    

   

    // private variables
     private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
