/*
 * Extends the shared ID/name/description tab with MDR rules: the name must not be blank, and the
 * identifier text must pass KrrJDataDefId.checkName. A blank name returns false at once after
 * moving focus, while an identifier with a bad character adds an invalid-input error that quotes
 * that character. checkName turns any KrrJException into 0, which callers read as a valid
 * identifier.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJDataDefId;

import javax.swing.JTabbedPane;

public class kbxMdrNameDescTab extends kbxIDNameDescTab
{
   public kbxMdrNameDescTab(kbxBaseTabDialog dlgBase, JTabbedPane oTabs)
   {
      super(dlgBase,oTabs);
   }//kbxMdrNameDescTab



   public boolean validateInput(kbxValidationErrors oErr)
   {
      boolean bResult = true;
      String strID, strName;
      int iCheckName;


      m_oRas.Entry("validateInput");


      // The name is checked first and returns early, so the identifier is only examined once a
      // name is present.
      strName = getName();
      if (kbxStringEdits.isStringNullOrSpace(strName))
      {
		   setFocus();
         oErr.addRequired("\n" + kbxResources.getString("kbxIDNameDescTab110"));
         return m_oRas.ExitBoolean("validateInput", false);
      }


      // Make sure the identifier has valid characters.
      strID = m_txtID.getText();
      iCheckName = checkName( strID );
      if (iCheckName != 0)
      {
         // Identifier contains an invalid character.  checkName returns a
         // 1-based position, so subtract one to index the string.
         Character oBadCharacter = new Character(strID.charAt(iCheckName - 1));
         oErr.addInvalid("\n" + kbxResources.getString("kbxIDNameDescTab110") + ". " + kbxResources.getString("MDR.ERR000004", oBadCharacter.toString()));
         setFocus();
         bResult = false;
      }


      return m_oRas.ExitBoolean("validateInput", bResult);
   }//validateInput



   public int checkName(String strName)
   {
	   try 
	   {
		   // A new KrrJDataDefId is created on each call, and its result, 0 or the 1-based
		   // position of a bad character, is returned unchanged.
		   KrrJDataDefId oKrrId = new KrrJDataDefId();
           return oKrrId.checkName(strName);
	   }
	   catch (KrrJException ex)
      {
         m_oRas.PrintThrowable(ex);
         //Assume name is ok.
         return 0;
      }
   }//checkName





   // Class trace log
   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrNameDescTab");

}//kbxMdrNameDescTab
