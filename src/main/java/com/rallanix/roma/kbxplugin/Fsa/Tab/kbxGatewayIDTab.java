package com.rallanix.roma.kbxplugin.Fsa.Tab;

import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFsaConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;

/**
 *This is the dialog tab that contains components for the ID/Name/Description
 *tab when editing the properties of a gateway.
 */
public class kbxGatewayIDTab extends kbxIDNameDescTab
                         implements kbxFsaConstantPool, ItemListener {
    
   //Trace for this class
   private static kbxRasTrace  m_oRas =
                               new kbxRasTrace("kbxGatewayIDTab");
	
   // Controls in the Gateway ID Tab
   private kbxRadioButton  _radioFSA120 = null;
   private kbxRadioButton  _radioFSA100 = null;
   private kbxPanel	   _panel	        = null;
					 
   
   //
   // Static data
   //
   
   public static final String CLASSID = "kbxGatewayIDTab" ;
   
   // These are used by getString
   public  static final String GATEWAY_TYPE = CLASSID + "102";
   public  static final String FSA120      = CLASSID + "104";
   public  static final String FSA100      = CLASSID + "106";
   public  static final String FSA120_VALIDATE = CLASSID + "108";
   public  static final String FSA100_VALIDATE = CLASSID + "110";
   
   /**
    * public kbxGatewayIDTab 
    *
    * Constructor of the Gateway ID/Name/Description tab.
    * Creates the panels and stores user input in the object.
    * Used when editing object properties through an options dialog.
    */
   public kbxGatewayIDTab( kbxBaseTabDialog Dialog,
                              JTabbedPane TabPane)
   {
      super(Dialog,TabPane);
      m_oRas.Entry("kbxGatewayIDTab()");
	  // _radioFSA120 starts selected, so the gateway type defaults to it until the user or
	  // setFSA100Selected picks _radioFSA100.
	  _radioFSA120 = new kbxRadioButton(kbxResources.getString(FSA120));
	  _radioFSA120.setEnabled(true);
	  _radioFSA120.setSelected(true);
	  _radioFSA120.setToolTipText(kbxResources.getString(TIP_FSA120));

	  _radioFSA100 = new kbxRadioButton(kbxResources.getString(FSA100));
	  _radioFSA100.setEnabled(true);
	  _radioFSA100.setSelected(false);
	  // Only this button has a listener. Selecting it calls setFSA100mode, which disables
	  // _radioFSA120, so nothing in this class switches the tab back once FSA1.0 mode is entered.
	  _radioFSA100.addItemListener(this);
	  _radioFSA100.setToolTipText(kbxResources.getString(TIP_FSA100));

	  // The group keeps the two buttons exclusive. Selecting one deselects the other, which also
	  // fires a deselect event on _radioFSA100 that itemStateChanged ignores.
	  ButtonGroup group = new ButtonGroup();
	  group.add(_radioFSA120);
	  group.add(_radioFSA100);
	  
	   // Lay out the controls 
	   GridBagConstraints constraints = new GridBagConstraints() ;
	   
	   
	   _panel = new kbxPanel(new GridBagLayout());
	   _panel.setBorder(BorderFactory.createTitledBorder(
                       kbxResources.getString(GATEWAY_TYPE))); 
           // Type radio button panel
	   constraints.anchor     = GridBagConstraints.WEST;
	   constraints.fill       = GridBagConstraints.HORIZONTAL;
	   constraints.insets     = new Insets(0, 5, 5, 5);
	   constraints.gridx      = 0;
	   constraints.gridy      = 0;
	   constraints.gridwidth  = 1;
	   constraints.gridheight = 1;
	   constraints.weightx    = 0;
	   constraints.weighty    = 0;
	   _panel.add(_radioFSA120, constraints);
      
	   // Same row, next column; every other constraint carries over from the first button.
	   constraints.gridx      = 1;
	   constraints.gridy      = 0;
	   
	   _panel.add(_radioFSA100, constraints); 
		
	   kbxPanel contentPanel = new kbxPanel(new GridBagLayout());
	   kbxPanel savePanel = new kbxPanel();
		
       constraints.anchor     = GridBagConstraints.EAST;
       constraints.fill       = GridBagConstraints.HORIZONTAL;
       constraints.insets     = new Insets(15, 0, 0, 5);
       constraints.gridx      = 0;
       constraints.gridy      = 0;
       constraints.gridwidth  = 1;
       constraints.gridheight = 1;
       constraints.weightx    = 0;
       constraints.weighty    = 0;
       contentPanel.add(_panel, constraints);         
      	  
       // The empty savePanel takes all extra height (weighty 1.0), which keeps the type panel at
       // the top instead of centred.
       constraints.gridx = 0;
       constraints.gridy = 1;
       constraints.weighty = 1.0;
       contentPanel.add(savePanel, constraints);	
		
       add("West",contentPanel);
       m_oRas.ExitVoid("kbxGatewayIDTab()");
   }
   
   /**
    * validateInput
    *
    * Validate the user input for this panel by checking the ID against
    *  the selected gateway type.
    *
    *  @param ValErrs object which contains the error, if any, to the user
    *  @return boolean is TRUE if parameters are valid; FALSE otherwise 
    */
   public boolean validateInput(kbxValidationErrors ValErrs)
   {
       m_oRas.Entry("validateInput");
       boolean bValid = true;
       String  sText;
       sText = "";
       
       // The assignment copies the selection state into bValid. An FSA1.2 ID that passes its own
       // check still goes through the base-class validation, as does the ID when neither button is
       // selected; the FSA1.0 ID can only be "gateway".
       if ( (bValid = _radioFSA100.isSelected() ) == true )
       {
           //Test if ID selected is correct for FSA1.0
           sText = m_txtID.getText();
           // The ID must be exactly "gateway"; the comparison is case-sensitive.
           if ( !sText.equals("gateway") )
           {
               ValErrs.addInvalid( kbxResources.getString(FSA100_VALIDATE) );
               // Focus moves to the ID field so the user can correct it as soon as the error is
               // shown.
               m_txtID.requestFocus();
               bValid = false;
               return m_oRas.ExitBoolean("validateInput", bValid);
           }
       } 
       else if ( (bValid = _radioFSA120.isSelected() ) == true )
       {
           //Test if ID selected is in conflict with predefined FSA1.0
           sText = m_txtID.getText();
           // Case-sensitive, so a differently cased name such as "Gateway" is accepted.
           if ( sText.equals("gateway1") || sText.equals("gateway") )
           {
               ValErrs.addInvalid( kbxResources.getString(FSA120_VALIDATE) );
               m_txtID.requestFocus();
               bValid = false;
               return m_oRas.ExitBoolean("validateInput", bValid);
           }
           bValid = super.validateInput( ValErrs );
       }
       else
       {
           bValid = super.validateInput( ValErrs );
       }
	
       return m_oRas.ExitBoolean("validateInput", bValid);
   }
      
   /**
    * getData
    *
    * Retrieves the current property values and stores those values
    * in the given entry.
    *
    *  @param oEntry the FSA entry we need data for
    */
   public void getData( kbxDirEntry oEntry )
   {
       kbxDistinguishedName oDN = null;
       
       // The name is changed and then passed back through setDistinguishedName, so the entry is
       // updated whether or not the getter returns a copy.
       oDN = oEntry.getDistinguishedName() ;
       // In FSA1.0 mode the cn is always "gateway", whatever the ID field holds; otherwise the ID
       // text is used as typed.
       if (_radioFSA100.isSelected() )
       {
       	   oDN.setCnName("gateway");
       	   _radioFSA100.setSelected(true);
       }
       else
           oDN.setCnName(m_txtID.getText());
       
       //Set the distinguished name for this entry
       oEntry.setDistinguishedName(oDN);
       
       //Set the description for this entry
       oEntry.description().setString(m_txtDesc.getText()) ;
   }


   /**
    * Fires on both select and deselect. Only a selection of _radioFSA100 has an effect;
    * deselection and events from any other source are ignored.
    */
   public void itemStateChanged(ItemEvent event)
   {
   	if(event.getSource() == _radioFSA100)
   	{
   		if(_radioFSA100.isSelected())
   		{
         	setFSA100mode();
		}
	}
   }
   
   /**
    * setFSA100Selected
    *
    * Sets FSA1.0 Gateway radio button as selected
    *
    */
   public void setFSA100Selected(boolean bState)
   {
     // A change of state fires itemStateChanged, so passing true also enters FSA1.0 mode. With the
     // standard Swing button model, false does not clear a button that belongs to a ButtonGroup.
     _radioFSA100.setSelected(bState);
   }
   
   /**
    * setFSA100Disabled
    *
    * Disables the FSA1.0 Gateway radio button
    *
    */
   public void setFSA100Disabled()
   {
     // Only blocks user changes; the current selection and mode are left as they are.
     _radioFSA100.setEnabled(false);
   }
   
   /**
    * setFSA100mode
    *
    * Enables the FSA1.0 Gateway mode (sets GUI to proper state)
    *
    */
   public void setFSA100mode()
   {
	 // Disabling _radioFSA120 leaves the user no way back. The name is locked to "gateway", the
	 // same value getData writes as cn.
	 _radioFSA100.setEnabled(true);
	 _radioFSA120.setEnabled(false);
     super.setNameEnabled(false);
     super.setName("gateway");     
   }   
}
