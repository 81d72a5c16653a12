/*
 * Builds the gateway network tab, with labeled queue-manager and queue-name text fields inside a
 * titled panel. The owning dialog copies attribute strings into the fields with setManager and
 * setName, and reads them back with getManager and getName. validateInput requires both fields to
 * be non-empty.
 */
package com.rallanix.roma.kbxplugin.Fsa.Tab;

import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFsaConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxQueueMgrAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 *This is the dialog tab that contains components for the queue manager and
 *queue name of a gateway.
 */
public class kbxGatewayNetworkTab extends kbxTab
                              implements kbxFsaConstantPool
{
    
   //Trace for this class
   private static kbxRasTrace  m_oRas =
                               new kbxRasTrace("kbxGatewayNetworkTab");
	
   // Controls in the Network Tab
   private kbxPanel    	_panel		= null;
   private kbxLabel     _lblManager = null;
   private kbxLabel     _lblName    = null;

   /**
    * Plain text fields whose contents pass to and from the attributes unchanged.
    */
   private kbxTextField _txtManager = null;
   private kbxTextField _txtName     = null;
   
   
   public static final String CLASSID = "kbxGatewayNetworkTab" ;
   
   // These are used by getString
   public  static final String NETWORK = CLASSID + "102";
   public  static final String QUEUE_MANAGER = CLASSID + "104";
   public  static final String QUEUE_NAME = CLASSID + "106";
   
   
   /**
    * public kbxGatewayNetworkTab 
    *
    * Constructor of the gateway network tab.
    * Creates the panels and stores user input in the object.
    * Used when editing object properties through an options dialog.
    */
   public kbxGatewayNetworkTab( kbxBaseTabDialog Dialog,
                              JTabbedPane TabPane)
   {
     super(Dialog, TabPane);
     m_oRas.Entry("kbxGatewayNetworkTab()");
     // Lay out the controls 
     GridBagConstraints  constraints = new GridBagConstraints() ;
      
     _lblManager = new kbxLabel( kbxResources.getString( 
                              QUEUE_MANAGER ));
     _txtManager = new kbxTextField();
     _txtManager.setToolTipText(
             kbxResources.getString(TIP_QUEUE_MGR));

     _lblName = new kbxLabel( kbxResources.getString( 
                                  QUEUE_NAME ));
      
      _txtName = new kbxTextField();
      _txtName.setToolTipText(kbxResources.getString(
             TIP_QUEUE_NAME));

      _panel = new kbxPanel(new GridBagLayout());
      _panel.setBorder(BorderFactory.createTitledBorder(
		        kbxResources.getString( NETWORK ) ));                
      // Two-column grid: labels sit in column 0 with no extra width, and text fields sit in column
      // 1, stretched by weightx 1.
      constraints.insets     = new Insets(5,5,5,5);
      constraints.anchor     = GridBagConstraints.WEST;
      constraints.gridx      = 0;
      constraints.gridy      = 0;
      constraints.gridwidth  = 1;
      constraints.gridheight = 1;
      constraints.weightx    = 0.00;
      constraints.weighty    = 0.00;
      _panel.add(_lblManager,constraints);
		
      constraints.anchor     = GridBagConstraints.EAST;
      constraints.fill       = GridBagConstraints.HORIZONTAL;      
      constraints.gridx      = 1;
      constraints.gridy      = 0;
      constraints.weightx    = 1.0;
      _panel.add(_txtManager , constraints);

      constraints.anchor     = GridBagConstraints.WEST;
      constraints.gridx      = 0;
      constraints.gridy      = 1;
      constraints.weightx    = 0;
      _panel.add(_lblName,constraints);

      constraints.anchor     = GridBagConstraints.EAST;
      constraints.fill       = GridBagConstraints.HORIZONTAL;
      constraints.gridx      = 1;
      constraints.gridy      = 1;
      constraints.weightx    = 1;
      _panel.add(_txtName,constraints);
       
      setBorder(BorderFactory.createEmptyBorder(40, 20, 20, 20));		
      setLayout(new BorderLayout());
      // Placed at North of a BorderLayout, the panel keeps its preferred height at the top of the
      // tab.
      add("North",_panel);
      m_oRas.ExitVoid("kbxGatewayNetworkTab()");
   }

    public void setManager(kbxQueueMgrAttribute Attr)
    {
        m_oRas.Entry("setManager");
	_txtManager.setText(Attr.getString());
	m_oRas.ExitVoid("setManager");
    }


    public void getManager(kbxQueueMgrAttribute Attr)
    {
        m_oRas.Entry("getManager");
        // Whatever is typed is written back, an empty string included; rejecting empty input is
        // left to validateInput.
        Attr.setString(_txtManager.getText());
        m_oRas.ExitVoid("getManager");
    }
	

    /**
     * Takes a kbxStringAttribute, so it overloads rather than overrides Component.setName(String).
     */
    public void setName(kbxStringAttribute Attr)
    {
       m_oRas.Entry("setName()");
       _txtName.setText(Attr.getString());
       m_oRas.ExitVoid("setName()");
    }


    /**
     * Likewise overloads, not overrides, Component.getName().
     */
    public void getName(kbxStringAttribute Attr)
    {
       m_oRas.Entry("getName()");
       Attr.setString(_txtName.getText());
       m_oRas.ExitVoid("getName()");
    }
   

    /**
     * Checks both fields rather than stopping at the first, so two empty fields give two
     * required-field messages and false. Only an exactly empty string fails; a field holding
     * spaces passes.
     */
    public boolean validateInput(kbxValidationErrors Msgs)
    {
       m_oRas.Entry("validateInput()");
       boolean isValid = true;
           
       if( _txtName.getText().equals("") )
       {
          Msgs.addRequired("\n" +
               kbxResources.getString( QUEUE_NAME ));
	  isValid = false;
       }
       if( _txtManager.getText().equals("") )
       {
	   Msgs.addRequired("\n" +
        	kbxResources.getString( QUEUE_MANAGER ));
           isValid = false;
       }

       return m_oRas.ExitBoolean("validateInput()",isValid);
    }
}
