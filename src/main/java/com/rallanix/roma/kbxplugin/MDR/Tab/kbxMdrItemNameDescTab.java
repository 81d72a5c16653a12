/*
 * Presents a tab with an item-name text field and a wrapping description area, laid out in a
 * two-column grid that sits at the top of the tab. Dialog code fills and reads the two inputs
 * through setName/getName and setDescription/getDescription, which here mean the field contents
 * rather than the Swing component name. validateInput checks three things in order and stops at
 * the first failure: the name is not blank, KrrJGroupItem.checkName accepts its characters, and
 * the name is unique within the owning kbxMdrTabDialog. dispose drops the widget references, so
 * the accessors and validateInput must not be called after it.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroupItem;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessageGroupInlineDialog;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessageGroupItemDialog;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJGroupItem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

public class kbxMdrItemNameDescTab extends kbxTab 
{
   public static final String CLASSID = "kbxMdrItemNameDescTab";

   // Strings used for resources.
   public static final String LABEL_ITEMNAME_TEXT   = "kbxMdrItemNameDescTab110";
   public static final String TEXTFIELD_ITEMNAME_TIP = "kbxMdrItemNameDescTab112";
   public static final String LABEL_DESC_TEXT = "kbxMdrItemNameDescTab114";
   public static final String TEXTFIELD_DESC_TIP = "kbxMdrItemNameDescTab116";
   public static final String INVALID_UNIQUE_NAME = "kbxMdrItemNameDescTab117";


   public kbxMdrItemNameDescTab(kbxMdrTabDialog dialog, JTabbedPane pane)
   {
      super(dialog, pane);
      m_oRas.EntryConstructor(this, CLASSID + ",JTabbedPane");


      // Create the gui items.
      m_lblItemName     = new kbxLabel(kbxResources.getString(LABEL_ITEMNAME_TEXT));
      m_txtItemName     = new kbxTextField(0);
      m_txtItemName.setName(CLASSID + ".m_txtItemName");
      m_txtItemName.setToolTipText(kbxResources.getString(TEXTFIELD_ITEMNAME_TIP));

      m_lblDesc = new kbxLabel(kbxResources.getString(LABEL_DESC_TEXT));
      m_txtDesc = new kbxTextArea();
      // The area takes the text field's font so that both inputs render text alike.
      m_txtDesc.setFont(m_txtItemName.getFont());
      m_txtDesc.setName(CLASSID + ".m_txtDesc");
      m_txtDesc.setToolTipText(kbxResources.getString(TEXTFIELD_DESC_TIP));
      m_txtDesc.setLineWrap(true);
      m_scrollDesc = new kbxScrollPane(m_txtDesc);
      m_scrollDesc.setPreferredSize(new Dimension(200, 100));

      // One constraints object is reused for every cell, so any field not reassigned carries over
      // from the previous add; for example, the Description label keeps the HORIZONTAL fill set
      // for the name field.
      GridBagConstraints oConstraints = new GridBagConstraints();
      m_panel = new kbxPanel(new GridBagLayout());
      m_panel.setBorder(BorderFactory.createTitledBorder(""));
       
      oConstraints.insets = new Insets(5,5,5,5);

      oConstraints.anchor   = GridBagConstraints.WEST;
      //Now place the "Item Name:" label.
      oConstraints.gridx      = 0;
      oConstraints.gridy      = 0;
      oConstraints.gridwidth  = 1;
      oConstraints.gridheight = 1;
      oConstraints.weightx    = 0.0;
      oConstraints.weighty    = 0.0;
      m_panel.add(m_lblItemName, oConstraints);


      oConstraints.anchor   = GridBagConstraints.EAST;
      oConstraints.fill     = GridBagConstraints.HORIZONTAL;
      //Now place the "Item Name" textfield.
      oConstraints.gridx     = 1;
      oConstraints.gridy     = 0;
      oConstraints.gridwidth = 1;
      oConstraints.weightx   = 1.0;
      oConstraints.weighty   = 0.0;
      m_panel.add(m_txtItemName, oConstraints);


      oConstraints.anchor   = GridBagConstraints.WEST;
      //Now place the "Description:" label.
      oConstraints.gridx      = 0;
      oConstraints.gridy      = 1;
      oConstraints.gridwidth  = 1;
      oConstraints.gridheight = 1;
      oConstraints.weightx    = 0.0;
      oConstraints.weighty    = 0.0;
      m_panel.add(m_lblDesc, oConstraints);


      oConstraints.anchor  = GridBagConstraints.EAST;
      oConstraints.fill  = GridBagConstraints.BOTH;
      oConstraints.gridx = 1;
      oConstraints.gridy = 1;
      // The description spans rows 1 and 2 and fills both ways, but with weighty 0 it gets no
      // extra vertical space, so its height comes from the 200 by 100 preferred size of the scroll
      // pane.
      oConstraints.gridheight = 2;
      oConstraints.gridwidth  = 1;
      oConstraints.weightx = 1.0;
      oConstraints.weighty = 0.0;
      m_panel.add(m_scrollDesc, oConstraints);

      setBorder(BorderFactory.createEmptyBorder(40,20,5,20));
      setLayout(new BorderLayout());
      // In NORTH the panel stays at its preferred height instead of stretching to the full height
      // of the tab.
      add(BorderLayout.NORTH, m_panel);


      m_oRas.ExitConstructor(CLASSID + ",JTabbedPane");
   }


   public void dispose()
   {
      m_oRas.EntryID(this, "dispose");
      // The null check makes a second dispose skip the clearing, while super.dispose still runs on
      // every call.
      if (m_panel != null)
      {
         m_panel       = null;
         m_txtItemName = null;
         m_txtDesc     = null;
         m_lblItemName = null;
         m_lblDesc     = null;
         m_scrollDesc  = null;
      }

      super.dispose();
      m_oRas.ExitVoid("dispose");
   }//dispose


   /**
    * This overrides Component.setName, so calling setName on the tab changes the item-name text
    * and not the component's own name.
    */
   public void setName(String value)
   {
      m_oRas.Entry("setName");
      m_txtItemName.setText(value);
      m_oRas.ExitVoid("setName");
   }


   public String getName()
   {
      return m_oRas.InOutString("getName", m_txtItemName.getText());
   }


   public void setDescription(String strDesc)
   {
      m_oRas.Entry("setDescription");
      m_txtDesc.setText(strDesc);
      m_oRas.ExitVoid("setDescription");
   }


   public String getDescription()
   {
      return m_oRas.InOutString("getDescription", m_txtDesc.getText());
   }


   public void setFocus()
   {
      m_txtItemName.requestFocus();
   }



   public boolean validateInput(kbxValidationErrors oErr)
   {
      kbxMdrGroupItem oGroupItem;
      boolean bResult = true;
      String strName;
      int iCheckName;


      m_oRas.Entry("validateInput");

      strName = m_txtItemName.getText();

      // A null or blank name fails here, and the later checks are skipped because each one is
      // guarded by bResult.
      if (kbxStringEdits.isStringNullOrSpace(strName))
      {
         oErr.addRequired(kbxResources.getString(INVALID_UNIQUE_NAME));
		   bResult = false;
      }


      if ( bResult )
      {
	      try
	      {
           // A nonzero result is the 1-based position of the first rejected character; a result of
           // 3 for "AB$C" indexes charAt(2), the '$'. If checkName throws, the exception is only
           // logged and bResult stays true, so the uniqueness check still runs.
           iCheckName = KrrJGroupItem.checkName(strName);
           if (iCheckName != 0)
		     {
			     bResult = false;
			     Character oBadCharacter = new Character(strName.charAt(iCheckName - 1));
	          oErr.addInvalid("\n" + kbxResources.getString(LABEL_ITEMNAME_TEXT) + ". " + kbxResources.getString("MDR.ERR000004", oBadCharacter.toString()));
		     }
	      }
      	catch (KrrJException ex)
	      {
		      m_oRas.PrintThrowable(ex);
	      }
      }


      if ( bResult )
      {
         oGroupItem = null;
         // The item being edited comes from whichever of the two dialog types owns this tab; any
         // other dialog leaves it null, and the name is then checked as a new one.
         if (m_oDialog instanceof kbxMdrRawMessageGroupInlineDialog)
		      oGroupItem = ((kbxMdrRawMessageGroupInlineDialog)m_oDialog).getGroupItem();
	      else if (m_oDialog instanceof kbxMdrRawMessageGroupItemDialog)
		      oGroupItem = ((kbxMdrRawMessageGroupItemDialog)m_oDialog).getItem();

         try
         {
            if (oGroupItem==null)
		      {
		         if (((kbxMdrTabDialog)m_oDialog).doesNameExist(strName))
	            {
			         oErr.addRequired(kbxResources.getString(INVALID_UNIQUE_NAME));
	                  bResult = false;
	            }
	         }
	         else
	         {
		        // An unchanged name is accepted even though it exists, because it belongs to the
		        // item itself: renaming "ACCT" to "ACCT" passes, while renaming it to an existing
		        // "CUST" fails. The && means doesNameExist is only asked when the name has
		        // changed.
		        if (!oGroupItem.getItemName().equals(strName)
		              && ((kbxMdrTabDialog)m_oDialog).doesNameExist(strName))
	            {
			         // Handle duplicate names here
			         oErr.addRequired(kbxResources.getString(INVALID_UNIQUE_NAME));
	                  bResult = false;
	            }
	         }
         }
         catch (Exception ex)
         {
              // Any exception from the lookup is logged and the name is accepted as unique.
              m_oRas.PrintThrowable(ex);          	  
         }    
      }


      // Advise if field has invalid input and notify user.
      if (bResult == false)
      {
         // Each failure path reaches this point, so the name field is handed to setFocus once,
         // whichever check failed.
         setFocus(m_txtItemName);
      }


      return m_oRas.ExitBoolean("validateInput", bResult);
   }//validateInput



   /**
    * These three are protected so subclasses can reach the panel and both inputs directly.
    */
   protected kbxPanel         m_panel = null;
   protected kbxTextField     m_txtItemName = null;
   protected kbxTextArea       m_txtDesc = null;
   private kbxLabel       m_lblItemName = null;
   private kbxLabel       m_lblDesc = null;
   private kbxScrollPane  m_scrollDesc = null;


   // Class trace log
   private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

}//kbxMdrItemNameDescTab
