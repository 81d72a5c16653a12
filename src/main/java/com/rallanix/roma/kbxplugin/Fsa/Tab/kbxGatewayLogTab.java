/*
 * Builds the gateway logging tab: a checkbox that turns the logging service on or off, above a
 * titled panel with client and business-service combo boxes. The owning dialog loads values with
 * the set methods and reads them back with the get methods, passing attribute objects in and out.
 * itemStateChanged keeps the client and service controls enabled only while the checkbox is
 * checked. A single-space entry in each combo means nothing is chosen. validateInput requires a
 * real choice in both combos, but only when logging is enabled.
 */
package com.rallanix.roma.kbxplugin.Fsa.Tab;

import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFSAEnabledDisabledEnumAttr;
import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFsaConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 *This is the dialog tab that contains components for logging information 
 *from a gateway.
 */
public class kbxGatewayLogTab extends kbxTab
                              implements kbxFsaConstantPool, ItemListener
{   
   //Trace for this class
   private static kbxRasTrace  m_oRas = new kbxRasTrace("kbxGatewayLogTab");
	
   // Controls in the Log Tab
   private kbxPanel    	_panel		    	= null;
   private kbxLabel    	_lblClient 			= null;
   private kbxLabel    	_lblBusinessService = null;
   /**
    * Controls whether the two combos and their labels are enabled, and whether validateInput
    * checks them.
    */
   private kbxCheckBox    _cbLogServiceEnabled = null;

   private kbxComboBox  _comboClient            = null;
   private kbxComboBox  _comboBusinessService   = null;

   
   /**
    * Prefix for the resource keys below; for example, ROMA_CLIENT resolves to the key
    * "kbxGatewayLogTab106".
    */
   public static final String CLASSID = "kbxGatewayLogTab"; 
   
   // These are used by getString
   public static final String LOG_SERVICE_ENABLED = CLASSID + "102";
   public static final String LOG_SERVICE = CLASSID + "104";
   public static final String ROMA_CLIENT = CLASSID + "106";
   public static final String ROMA_BUSINESS_SERVICE = CLASSID + "108";

   
   /**
    * public kbxGatewayLogTab 
    *
    * Constructor of the gateway log tab.
    * Creates the panels and stores user input in the object.
    * Used when editing object properties through an options dialog.
    */
   public kbxGatewayLogTab( kbxBaseTabDialog Dialog,
                              JTabbedPane TabPane)
   {
     super(Dialog, TabPane);
     m_oRas.Entry("kbxGatewayLogTab()");
     	
      // Lay out the controls 
      GridBagConstraints  constraints = new GridBagConstraints() ;
      
      _cbLogServiceEnabled = new kbxCheckBox( kbxResources.getString( 
                              LOG_SERVICE_ENABLED ));
      // With this tab registered as listener, each check or uncheck reaches itemStateChanged,
      // which toggles the client and service controls.
      _cbLogServiceEnabled.addItemListener(this);
      _cbLogServiceEnabled.setToolTipText(
      		kbxResources.getString(TIP_ENABLE_LOGGING));
      				
      _lblClient = new kbxLabel( kbxResources.getString( 
                              ROMA_CLIENT ));
      _comboClient = new kbxComboBox( 
                           kbxResources.getString(ROMA_CLIENT),
                           "kbxErrMsg242");
      // Gives this combo a fixed component name distinct from the business-service combo's.
      _comboClient.setName("kbxGatewayLogTab._comboClient");
      _comboClient.setToolTipText(
              kbxResources.getString(TIP_LOG_CLIENT));

      _lblBusinessService = new kbxLabel( kbxResources.getString( 
                                  ROMA_BUSINESS_SERVICE ));
      
      _comboBusinessService = new kbxComboBox( 
                                kbxResources.getString( ROMA_BUSINESS_SERVICE ),
                                "kbxErrMsg242" );
      _comboBusinessService.setName("kbxGatewayLogTab._comboBusinessService");
      _comboBusinessService.setToolTipText(
      		kbxResources.getString(TIP_LOG_BS));

      _panel = new kbxPanel(new GridBagLayout());
      _panel.setBorder(BorderFactory.createTitledBorder(
		        kbxResources.getString( LOG_SERVICE ) ));                
      // Two-column grid: labels sit in column 0 with no horizontal weight, and combos sit in
      // column 1 and take all extra width through weightx 1.
      constraints.insets     = new Insets(5,5,5,5);
      constraints.anchor     = GridBagConstraints.WEST;
      constraints.gridx      = 0;
      constraints.gridy      = 0;
      constraints.gridwidth  = 1;
      constraints.gridheight = 1;
      constraints.weightx    = 0.00;
      constraints.weighty    = 0.00;
      _panel.add(_lblClient,constraints);
		
      // The constraints object is reused, and add copies it, so settings carry over. The fill set
      // here stays HORIZONTAL for the business-service label added next.
      constraints.anchor     = GridBagConstraints.EAST;
      constraints.fill       = GridBagConstraints.HORIZONTAL;      
      constraints.gridx      = 1;
      constraints.gridy      = 0;
      constraints.weightx    = 1.0;
      _panel.add(_comboClient , constraints);

      constraints.anchor     = GridBagConstraints.WEST;
      constraints.gridx      = 0;
      constraints.gridy      = 1;
      constraints.weightx    = 0;
      _panel.add(_lblBusinessService,constraints);

      constraints.anchor     = GridBagConstraints.EAST;
      constraints.fill       = GridBagConstraints.HORIZONTAL;
      constraints.gridx      = 1;
      constraints.gridy      = 1;
      constraints.weightx    = 1;
      _panel.add(_comboBusinessService,constraints);
 
      // The checkbox sits above the titled panel in a one-column grid, and the bottom inset leaves
      // 20 pixels under each.
      kbxPanel contentPanel = new kbxPanel(new GridBagLayout());
      constraints.anchor     = GridBagConstraints.EAST;
      constraints.fill       = GridBagConstraints.HORIZONTAL;
      constraints.insets     = new Insets(0,  5, 20, 5);
      constraints.gridx      = 0;
      constraints.gridy      = 0;
      constraints.gridwidth  = 1;
      constraints.gridheight = 1;
      constraints.weightx    = 1.0;
      constraints.weighty    = 0;
      contentPanel.add(_cbLogServiceEnabled, constraints);

      constraints.gridx = 0;
      constraints.gridy = 1;
      contentPanel.add(_panel, constraints);
		
      setBorder(BorderFactory.createEmptyBorder(40, 20, 20, 20));		
      setLayout(new BorderLayout());
      // Placed at North of a BorderLayout, the content keeps its preferred height at the top of
      // the tab instead of stretching to fill it.
      add("North",contentPanel);
      m_oRas.ExitVoid("kbxGatewayLogTab()");
   }


   /**
    * Loads the attribute's state into the checkbox; any enum value other than ENUM_ENABLED is
    * shown as unchecked.
    */
   public void setServiceEnabled(kbxFSAEnabledDisabledEnumAttr Attr)
   {
      m_oRas.Entry("setServiceEnabled");

      // setSelected fires itemStateChanged only when the box actually changes state, so an
      // unchecked box also disables the client and service controls directly here.
      if( Attr.getEnum() == 
             kbxFSAEnabledDisabledEnumAttr.ENUM_ENABLED)
      {
          _cbLogServiceEnabled.setSelected(true);
      }
      else
      {
         _cbLogServiceEnabled.setSelected(false);
         _lblClient.setEnabled(false);
         _comboClient.setEnabled(false);
         _lblBusinessService.setEnabled(false);
         _comboBusinessService.setEnabled(false);
      }
	
      m_oRas.ExitVoid("setServiceEnabled");
   }

   /**
    * Writes the checkbox state back as ENUM_ENABLED or ENUM_DISABLED, the only two values this tab
    * produces.
    */
   public void getServiceEnabled(kbxFSAEnabledDisabledEnumAttr Attr)
   {
      m_oRas.Entry("getServiceEnabled()");
      if( _cbLogServiceEnabled.isSelected() )
      {
         Attr.setEnum( 
               kbxFSAEnabledDisabledEnumAttr.ENUM_ENABLED);
      }
      else
      {
         Attr.setEnum( 
            kbxFSAEnabledDisabledEnumAttr.ENUM_DISABLED);
      }
      m_oRas.ExitVoid("getServiceEnabled()");
   }


   /**
    * Fills the client combo with a blank first entry followed by the attribute's valid values,
    * then selects the attribute's current value. An exception is traced, and the blank is selected
    * instead.
    */
   public void setClient(kbxCommonNameAttribute Attr)
   {
      m_oRas.Entry("setClient");
      try {
         String[] aChoices = Attr.getValidValues();

         // This blank entry is the "nothing chosen" value that validateInput tests for.
         _comboClient.addItem(" ");
         for(int i = 0; i < aChoices.length; i++)
         {
            _comboClient.addItem(aChoices[i]);
         }
 
         // For example, with choices A and B and stored value B, the list becomes " ", A, B, with
         // B selected.
         _comboClient.setSelectedItem(Attr.getString());
      }
      catch(kbxRomException E)
      {
         m_oRas.PrintExceptionString(E.getMessage());
         _comboClient.setSelectedItem(" ");
      }
      m_oRas.ExitVoid("setClient");
   }


    /**
     * Copies the selected entry back, so a combo left on the blank stores a single space, not an
     * empty string.
     */
    public void getClient(kbxCommonNameAttribute Attr)
    {
       m_oRas.Entry("getClient");
       Attr.setString((String)_comboClient.getSelectedItem());
       m_oRas.ExitVoid("getClient");
    }
	

    /**
     * Same fill-and-select steps as setClient, applied to the business-service combo.
     */
    public void setService(kbxCommonNameAttribute Attr)
    {
       m_oRas.Entry("setService");
       try {
          String[] aChoices = Attr.getValidValues();

          _comboBusinessService.addItem(" ");
          for(int i = 0; i < aChoices.length; i++)
          {
             _comboBusinessService.addItem(aChoices[i]);
          }

          _comboBusinessService.setSelectedItem(Attr.getString());
       }
       catch(kbxRomException E)
       {
          m_oRas.PrintExceptionString(E.getMessage());
          _comboBusinessService.setSelectedItem(" ");
       }
       m_oRas.ExitVoid("setService");
    }

    public void getService(kbxCommonNameAttribute Attr)
    {
       m_oRas.Entry("getService");
       // Stores the selected service, which is a single space when nothing was chosen.
       Attr.setString((String)_comboBusinessService.getSelectedItem());
       m_oRas.ExitVoid("getService");
    }

   
   /**
    * Each control's enabled state follows the checkbox: unchecking greys out both labels and
    * combos, and checking restores them. Events from other sources are ignored.
    */
   public void itemStateChanged(ItemEvent event)
   {
      m_oRas.Entry("itemStateChanged()");
      if(event.getSource() == _cbLogServiceEnabled)
      {
         _lblClient.setEnabled(_cbLogServiceEnabled.isSelected());
         _comboClient.setEnabled(_cbLogServiceEnabled.isSelected());
         _lblBusinessService.setEnabled(_cbLogServiceEnabled.isSelected());
         _comboBusinessService.setEnabled(_cbLogServiceEnabled.isSelected());
      }
      m_oRas.ExitVoid("itemStateChanged()");
   }


    /**
     * Both combos are tested, not just the first, so the user sees every missing field at once;
     * each message is prefixed with a newline. With logging off, the result is true whatever the
     * combos hold.
     */
    public boolean validateInput(kbxValidationErrors Msgs)
    {
       m_oRas.Entry("validateInput");
       boolean isValid = true;
           
       if( _cbLogServiceEnabled.isSelected() )
       {
          if( _comboBusinessService.getSelectedItem().equals(" ") )
	  {
	     Msgs.addRequired("\n" +
        		kbxResources.getString( ROMA_BUSINESS_SERVICE ));
	     isValid = false;
	  }

          if( _comboClient.getSelectedItem().equals(" ") )
          {
	     Msgs.addRequired("\n" +
        		kbxResources.getString( ROMA_CLIENT ));
	     isValid = false;
	  }
	  return m_oRas.ExitBoolean("validateInput",isValid);
       }

       return m_oRas.ExitBoolean("validateInput",true);
   }
}
