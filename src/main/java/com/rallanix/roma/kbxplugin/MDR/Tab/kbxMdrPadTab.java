/*
 * Presents padding settings for a primitive MDR item: a pad-type combo offering None, Character
 * and Binary, a pad-value field, and a justification combo offering Default, Left, Right and
 * Center. Choosing None disables the value and justify controls through the item listener, and
 * update, driven by an Observable that passes a kbxMdrPadSupport, switches the whole group on or
 * off. initTabValues copies a kbxMdrPrimitive into the controls and setGuiToMdr writes them back,
 * while validateInput checks the same enabled state and pad types that setGuiToMdr relies on.
 * Single-character pad values are shown wrapped in double quotes and are unwrapped again when
 * read.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrPadSupport;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrPrimitive;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrSyntaxObject;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

//This is the pad value tab.
public class kbxMdrPadTab extends kbxTab
   implements ItemListener, Observer
{
   public final static String CLASSID = "kbxMdrPadTab";
   public final static String LABEL_PADTYPE_TEXT = "kbxMdrPadTab104";
   public final static String COMBOBOX_PADTYPE_TIP = "kbxMdrPadTab106";
   public final static String LABEL_PADVALUE_TEXT = "kbxMdrPadTab108";
   public final static String TEXTFIELD_PADVALUE_TIP = "kbxMdrPadTab110";
   /**
    * NONE, CHARACTER and BINARY are resource keys; the localized strings they resolve to are both
    * the combo entries and the values compared in validateInput, setGuiToMdr and update, so any
    * pad type passed in must equal that display text.
    */
   public final static String NONE = "kbxMdrPadTab150";
   public final static String CHARACTER = "kbxMdrPadTab152";
   public final static String BINARY = "kbxMdrPadTab154";
   public final static String JUSTIFY_TEXT = "kbxMdrPadTab160";
   public final static String JUSTIFY_TIP = "kbxMdrPadTab162";
   public final static String LEFT_TEXT = "kbxMdrPadTab164";
   public final static String RIGHT_TEXT = "kbxMdrPadTab166";
   public final static String CENTER_TEXT = "kbxMdrPadTab168";
   public final static String DEFAULT_TEXT = "kbxMdrPadTab170";
   public final static String INVALID_VALUE = "kbxMdrPadTab172";


   // Constructor.
   public kbxMdrPadTab(kbxBaseTabDialog dlgBase, JTabbedPane oTabs,
   kbxPlugInInfo oPlugInInfo)
   {
      super(dlgBase,oTabs);
      m_oRas.Entry( "kbxMdrPadTab" );
      m_oPlugInInfo = oPlugInInfo;

      //GridBag variables.
      GridBagConstraints oConstraints = new GridBagConstraints();
      Insets oInsets = new Insets(5,5,5,5);

      //Grab a ton of gui controls.
      m_lblPadType = new kbxLabel(kbxResources.getString(LABEL_PADTYPE_TEXT));
      m_comboPadType = new kbxComboBox();
      m_comboPadType.setName(CLASSID + ".m_comboPadType");
      m_comboPadType.setToolTipText(kbxResources.getString(COMBOBOX_PADTYPE_TIP));

      m_lblPadValue = new kbxLabel(kbxResources.getString(LABEL_PADVALUE_TEXT));
      m_txtPadValue = new kbxTextField(0);
      m_txtPadValue.setName(CLASSID + ".m_txtPadValue");
      m_txtPadValue.setToolTipText(kbxResources.getString(TEXTFIELD_PADVALUE_TIP));
	 
	  m_lblJustify = new kbxLabel(kbxResources.getString(JUSTIFY_TEXT));
	  m_comboJustify = new kbxComboBox();
      m_comboJustify.setName(CLASSID + ".m_comboJustify");
      m_comboJustify.setToolTipText(kbxResources.getString(JUSTIFY_TIP));
	  // Default is added first, so index 0, which is selected below, means the default
	  // justification.
	  m_comboJustify.addItem(kbxResources.getString(DEFAULT_TEXT));
	  m_comboJustify.addItem(kbxResources.getString(LEFT_TEXT));
 	  m_comboJustify.addItem(kbxResources.getString(RIGHT_TEXT));
 	  m_comboJustify.addItem(kbxResources.getString(CENTER_TEXT));


	  m_comboJustify.setSelectedIndex(0);

	  
      //Now create the panel.
      kbxPanel oPanel = new kbxPanel(new GridBagLayout());


      //Now place the "pad type:" label.
      oConstraints.anchor = GridBagConstraints.WEST;
      oConstraints.fill = GridBagConstraints.HORIZONTAL;
      oConstraints.gridx = 0;
      oConstraints.gridy = 0;
      oConstraints.gridwidth = 1;
      oConstraints.gridheight = 1;
      oConstraints.weightx = 0.0;
      oConstraints.weighty = 0.0;
      oConstraints.insets = oInsets;
      oPanel.add (m_lblPadType, oConstraints);
      //Now place the "pad type" combobox.
      oConstraints.gridx = 1;
      oConstraints.gridy = 0;
      oConstraints.gridwidth = 2;
	  
	  
      oConstraints.anchor = GridBagConstraints.EAST;
      oConstraints.fill = GridBagConstraints.HORIZONTAL;
      oConstraints.weightx = 1.0;
      oConstraints.weighty = 0.0;
      oConstraints.insets = oInsets;
      oPanel.add (m_comboPadType, oConstraints);

   //Now place the "pad value:" label and textfield.
      oConstraints.anchor = GridBagConstraints.WEST;
      oConstraints.fill = GridBagConstraints.HORIZONTAL;
      oConstraints.gridx = 0;
      oConstraints.gridy = 1;
      oConstraints.gridwidth = 1;
      oConstraints.gridheight = 1;
      oConstraints.weightx = 0.0;
      oConstraints.weighty = 0.0;
      oConstraints.insets = oInsets;
      oPanel.add (m_lblPadValue, oConstraints);
      //Now place the "pad value".
      oConstraints.gridx = 1;
      oConstraints.gridy = 1;
      oConstraints.gridwidth = 2;
	   
	  
      oConstraints.anchor = GridBagConstraints.EAST;
      oConstraints.fill = GridBagConstraints.HORIZONTAL;
      oConstraints.weightx = 1.0;
      oConstraints.weighty = 0.0;
      oConstraints.insets = oInsets;
      oPanel.add (m_txtPadValue, oConstraints);
	  
	  //Now place the "justify:" label and combo box.
      oConstraints.anchor = GridBagConstraints.WEST;
      oConstraints.fill = GridBagConstraints.HORIZONTAL;
      oConstraints.gridx = 0;
      oConstraints.gridy = 2;
      oConstraints.gridwidth = 1;
      oConstraints.gridheight = 1;
      oConstraints.weightx = 0.0;
      oConstraints.weighty = 0.0;
      oConstraints.insets = oInsets;
      oPanel.add (m_lblJustify, oConstraints);
      //Now place the "justify" combobox.
      oConstraints.gridx = 1;
      oConstraints.gridy = 2;
      oConstraints.gridwidth = 2;
	  
	  
      oConstraints.anchor = GridBagConstraints.EAST;
      oConstraints.fill = GridBagConstraints.HORIZONTAL;
      oConstraints.weightx = 1.0;
      oConstraints.weighty = 0.0;
      oConstraints.insets = oInsets;
      oPanel.add (m_comboJustify, oConstraints);


      //Update the comboPadType with the three (3) options.
      m_comboPadType.addItem( kbxResources.getString(NONE) );
      m_comboPadType.addItem( kbxResources.getString(CHARACTER) );
      m_comboPadType.addItem( kbxResources.getString(BINARY) );
      m_comboPadType.setSelectedIndex(0);


      //The panel goes on top.
      setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
      setLayout(new BorderLayout());
      add (oPanel, BorderLayout.NORTH);


	  //Add listeners for enablement of controls.
      m_comboPadType.addItemListener( this );


	  //Fire off an item event to enable the correct controls.
	  m_comboPadType.setSelectedIndex(0);
      // The listener is attached only after the items are loaded, and the handler is then called
      // directly with a synthetic event so that the value and justify controls start disabled to
      // match index 0, whether or not re-selecting index 0 fires an event.
      this.itemStateChanged(new ItemEvent(m_comboPadType, ItemEvent.ITEM_STATE_CHANGED, "", ItemEvent.SELECTED) );


      m_oRas.ExitVoid( "kbxMdrPadTab" );

   }//kbxMdrPadTab





   public void dispose()
   {
      m_oRas.EntryID(this, "dispose");

      if (m_lblPadType != null)
      {
         // The listener is removed before the combo reference is dropped, so the combo no longer
         // calls back into a disposed tab.
         m_comboPadType.removeItemListener( this );
         m_lblPadType = null;
         m_comboPadType = null;
         m_lblPadValue = null;
         m_txtPadValue = null;
		   m_lblJustify = null;
         m_comboJustify = null;
         m_oPlugInInfo = null;
      }

      super.dispose();
      m_oRas.ExitVoid("dispose");
   }//dispose





   public void itemStateChanged( ItemEvent oEvent )
   {
         m_oRas.Entry( "itemStateChanged" );
         // The cast requires every event source to be a Component; only events from the pad-type
         // combo are acted on.
         Component  oObject = (Component)oEvent.getSource();
         oObject.getName();


         if (oObject == m_comboPadType)
            comboPadType_itemStateChanged(oEvent);


         m_oRas.ExitVoid( "itemStateChanged" );
   }//itemStateChanged





   public void comboPadType_itemStateChanged(ItemEvent oEvent)
   {
      m_oRas.Entry( "comboPadType_itemStateChanged" );


      // The current index is read instead of the event's item, so the DESELECTED and SELECTED
      // events that one selection change produces both give the same enablement.
      int iEntry = m_comboPadType.getSelectedIndex();
      switch (iEntry)
      {
         // With no padding, the value and justify controls are disabled, but their contents are
         // kept for when a pad type is chosen again.
         case 0 :  //none
         {
            m_lblPadValue.setEnabled(false);
			m_txtPadValue.setEnabled(false);
			   
			m_lblJustify.setEnabled(false);
			m_comboJustify.setEnabled(false);
            break;
         }

         case 1 :   //character
         case 2:  //binary
		 case 3:
         {
            m_lblPadValue.setEnabled(true);
			m_txtPadValue.setEnabled(true);
			   
			m_lblJustify.setEnabled(true);
			m_comboJustify.setEnabled(true);
            break;
         }
      }



      m_oRas.ExitVoid( "comboPadType_itemStateChanged" );
   }//comboPadType_itemStateChanged





   public void setPadType(String strType)
   {
      m_oRas.Entry ("setPadType()");


      // Selection is by equality with the combo entries, so strType has to be one of the localized
      // strings from NONE, CHARACTER or BINARY.
      m_comboPadType.setSelectedItem( strType );


      m_oRas.ExitVoid ("setPadType()");
   }//setPadType





   public String getPadType()
   {
      // The cast holds because every entry added to this combo is a String.
      return m_oRas.InOutString("getPadType()", (String)(m_comboPadType.getSelectedItem()));
   }//getPadType





   public void setPadValue(String strValue)
   {
      m_oRas.Entry ("setPadValue()");


      //A single character is shown in quotes.
	   if( strValue.length() == 1 ) {
            m_txtPadValue.setText( "\"" + strValue + "\"" );

	   }
	   else {
      	    m_txtPadValue.setText(strValue);
       }

      m_oRas.ExitVoid ("setPadValue()");
   }//setPadValue





   public String getPadValue()
   {
      m_oRas.Entry("getpadValue()");
	  
      String strTemp = m_txtPadValue.getText();
	  
	  // Only text longer than one character is unwrapped, and each quote is removed on its own:
	  // "\"x\"" gives "x", "\"ab" gives "ab", a lone "\"" is returned as is, and "\"\"" becomes ""
	  // after both steps.
	  if (strTemp.length() > 1) {
		
		  //Remove starting quote.
		  if (strTemp.startsWith("\"")) {
		      strTemp = strTemp.substring(1);
		  }
	  
		  //Remove ending quote.
		  if (strTemp.endsWith("\"")) {
		      strTemp = strTemp.substring(0,strTemp.length() - 1);
		  }
	  
	  }
	  
	  
      return m_oRas.ExitString("getPadValue()", strTemp );
   }//getPadValue
   
   
   
   
   public void setJustify(String strJustify)
   {
      m_oRas.Entry ("setJustify()");


	  m_comboJustify.setSelectedItem( strJustify );


      m_oRas.ExitVoid ("setJustify()");
   }//setJustify





   public String getJustify()
   {
      return m_oRas.InOutString("getJustify()", (String)(m_comboJustify.getSelectedItem()));
   }//getJustify
  
   
   
   

   public boolean validateInput(kbxValidationErrors oErr)
   {
      boolean bResult = true;


      m_oRas.Entry("validateInput()");


      // When update has disabled the pad-type combo because padding is unsupported, no pad value
      // is required.
      if (m_comboPadType.isEnabled()) {
         if (getPadType().equals(kbxResources.getString(CHARACTER)))
         {
            // The comparison uses the value after quote stripping, so a field holding only two
            // quotes counts as empty and fails.
            if (getPadValue().equals( "" ))
            {
               m_txtPadValue.requestFocus();
               oErr.addRequired(kbxResources.getString(INVALID_VALUE));
               bResult = false;
            }
         }
         else if (getPadType().equals(kbxResources.getString(BINARY)))
         {
            if (getPadValue().equals( "" ))
            {
               m_txtPadValue.requestFocus();
               oErr.addRequired(kbxResources.getString(INVALID_VALUE));
               bResult = false;
            }
         }
      }


      return m_oRas.ExitBoolean("validateInput()", bResult);
   }//validateInput



   
   public void initTabValues(kbxMdrPrimitive oBaseRmo)
   {
      // A null primitive leaves all controls at their current values.
      if (oBaseRmo == null)
         return;


      m_comboJustify.setSelectedItem(oBaseRmo.getJustify());   
      // getPad is used without a null check, so the primitive must carry a pad object. If this
      // selection changes the pad type, the item listener fires and resets the enablement of the
      // value and justify controls.
      m_comboPadType.setSelectedItem(oBaseRmo.getPad().getType());
      // This applies the same quoting rule as setPadValue, so a one-character pad read back
      // through getPadValue comes out unchanged.
      if( oBaseRmo.getPad().getValue().length() == 1 ) {
            m_txtPadValue.setText( "\"" + oBaseRmo.getPad().getValue() + "\"" );
      }
      else 
      {
      	   m_txtPadValue.setText(oBaseRmo.getPad().getValue());
      }
   }//initTabValues


   

   public void setGuiToMdr(kbxMdrPrimitive oBaseRmo)
   {
      //Pad and justify.
      if (m_comboPadType.isEnabled()) {

      	  //Character or binary padding.
      	  if (this.getPadType().equals(kbxResources.getString(CHARACTER)))
	      {
	         // The second argument gives the pad kind, 1 for character here and 2 for binary
	         // below; justification is written only when a pad is set.
	         oBaseRmo.setPad(new kbxMdrSyntaxObject(this.getPadValue(), 1));
	         oBaseRmo.setJustify((String)m_comboJustify.getSelectedItem());
	      }
	      else if (this.getPadType().equals(kbxResources.getString(BINARY)))
	      {
	         oBaseRmo.setPad(new kbxMdrSyntaxObject(this.getPadValue(), 2));
	         oBaseRmo.setJustify((String)m_comboJustify.getSelectedItem());
	      }
      	  else {
    		  	 // With None selected, the pad is cleared but the primitive's justification is
    		  	 // left as it was.
    		  	 oBaseRmo.setPad((kbxMdrSyntaxObject)null);	  
      	  }  
      }
      
      else {
	      // A disabled pad-type combo means update found padding unsupported, so any pad is
	      // cleared.
	      oBaseRmo.setPad((kbxMdrSyntaxObject)null);
      }
      
   }//setGuiToMdr



   public void update(Observable oObservable, Object oData)
   {
      // oData must be a kbxMdrPadSupport; any other type makes this cast throw ClassCastException.
      kbxMdrPadSupport oSupport = (kbxMdrPadSupport)oData;


      if (oSupport.isPadSupported())
      {
         m_lblPadType.setEnabled(true);
         m_comboPadType.setEnabled(true);


         // With None selected, the value and justify controls are left as the item listener set
         // them, which is disabled.
         if (!getPadType().equals(kbxResources.getString(NONE)))
         {
            m_lblPadValue.setEnabled(true);
            m_txtPadValue.setEnabled(true);
            m_lblJustify.setEnabled(true);
            m_comboJustify.setEnabled(true);
         }
      }
      else
      {
         // Every pad control is disabled here, which makes validateInput skip its checks and
         // setGuiToMdr clear the pad.
         m_lblPadType.setEnabled(false);
         m_comboPadType.setEnabled(false);


         m_lblPadValue.setEnabled(false);
         m_txtPadValue.setEnabled(false);


         m_lblJustify.setEnabled(false);
         m_comboJustify.setEnabled(false);
      }
   }//update





   //
   //Fields.
   //
   private static kbxRasTrace   m_oRas = new kbxRasTrace(CLASSID);


   // Gui items.
   private kbxLabel       m_lblPadType = null;
   private kbxComboBox    m_comboPadType = null;


   private kbxLabel       m_lblPadValue = null;
   private kbxTextField   m_txtPadValue = null;
   
   
   private kbxLabel       m_lblJustify = null;
   private kbxComboBox    m_comboJustify = null;


   private kbxPlugInInfo  m_oPlugInInfo = null;


}
