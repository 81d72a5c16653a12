package com.rallanix.roma.kbxplugin.Ftc.Tab;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCBStoBEMap;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCMapFactoryInt;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.trace.kbxTrace;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** 
 * Listens to Bs, changes BE. Help class that handles the interaction of the 
 * combo-boxes contianing Broker-Subscriber and Broker-Endpoint. 
 */

public class kbxFCBs2BeComboBoxEditor 
    implements kbxFCConstantPool, ItemListener
{

    /** Constructor
     * @param p_cmbBS Broker Subscriber combo box
     * @param p_cmbBE Broker Endpoint combo box
     */
    public kbxFCBs2BeComboBoxEditor( kbxComboBox p_cmbBS,
                                     kbxComboBox p_cmbBE )
    {
        // remember the Bs and BE combo boxes. BS is the active element and
        // BE follows it
        m_cmbBS = p_cmbBS; 
        m_cmbBE = p_cmbBE;
        
        // register the listener
        m_cmbBS.addItemListener( this );
    }
    
    public String getSelectedBS()
    { 
    	((kbxTrace)m_oRas).Entry( "getSelectedBS");
    	// The selected BS item must be non-null and a kbxFCBStoBEMap, which is what setBS fills
    	// the box with.
    	String strSelected = ( (kbxFCBStoBEMap) m_cmbBS.getSelectedItem() ).toString();
    	return ( (kbxTrace)m_oRas).ExitString("getSelectedBS", strSelected);
    	} 

    
    public void setBS( kbxFCMapFactoryInt p_oMapList )
    {
    	((kbxTrace) m_oRas).Entry( "setBS");
    	int            i = 0;
    	kbxFCBStoBEMap [] beMaps = p_oMapList.getMaps(); 
        
    	// This object listens to m_cmbBS, so clearing, refilling or reselecting it can run
    	// itemStateChanged and rebuild the BE list.
    	m_cmbBS.removeAllItems();
    	for ( i = 0; i < beMaps.length; i++ )
        {       			
            m_cmbBS.addItem( beMaps[i] );        			
        }
    	
    	// The index from the map list must be within beMaps, or the selection fails.
    	m_cmbBS.setSelectedIndex( p_oMapList.getIndex() );
    	// Hang on to the list of optinos.
    	m_astrBsValidValues = p_oMapList.getBSlist();
      	((kbxTrace) m_oRas).ExitVoid( "setBS");
    }

  public String[] getBSValidValues()
  {
      return m_astrBsValidValues;
  }
    
    /** Listener for the combo-box for BS. Changes the combo box for BE when the combo box for 
     * BS changes.
     */
    public void itemStateChanged( ItemEvent p_e ) 
    {
        // Deselect events are ignored, so BE is rebuilt once for each BS change.
        if ( p_e.getSource() == m_cmbBS && p_e.getStateChange() == ItemEvent.SELECTED )
        {
         
           // Determine which BE map's are going to be valid.
            String [] astrBEList = ((kbxFCBStoBEMap) m_cmbBS.getSelectedItem() ).getBEList();

            // BE items are Strings. A missing selection is treated as empty so that the
            // comparisons below never see null.
            String strBEValueOld = (String) m_cmbBE.getSelectedItem();
            
            if ( strBEValueOld == null )
            {
                strBEValueOld = "";
            }

            int iSelectedIndex  = 0;
            
            // delete the old list from m_cmbBE
            m_cmbBE.removeAllItems();
        
            // Insert the new value, skipping repeated entries.
            String strPrevious = null;
            for ( int i = 0; i < astrBEList.length; i++ )
            {
            	// Only adjacent duplicates are dropped, ignoring case. For example,
            	// {"a","A","b","a"} gives a, b, a.
            	if ( strPrevious == null || strPrevious.equalsIgnoreCase( astrBEList[i] ) == false )
            	{
	                m_cmbBE.addItem( astrBEList[i] );

        	        // If the old value matches more than one kept item, the last match wins.
        	        if ( strBEValueOld.equalsIgnoreCase( astrBEList[i] ) )
	                {
	                    // This is the position in the combo box, not in astrBEList, because
	                    // skipped duplicates shift the positions.
	                    iSelectedIndex = m_cmbBE.getItemCount() - 1;
	                }
				    strPrevious = astrBEList[i];            		
            	}
            }
            
            // If nothing matched and there are exactly two entries, pick the second
			if ( iSelectedIndex == 0 &&  astrBEList.length == 2 && m_cmbBE.getItemCount() == 2 )
			{
	            // The first entry is always the empty one, so a zero index means no real BE matched;
	            // when both entries were kept, the only real BE is chosen.
	            iSelectedIndex = 1;
			}
        
        	m_cmbBE.setSelectedIndex( iSelectedIndex );
        } 
    }

    // Save a private copy.
    private kbxComboBox         m_cmbBS         = null;
    private kbxComboBox         m_cmbBE         = null;
    /**
     * This stays null until setBS is called.
     */
    private String[]                    m_astrBsValidValues = null;
    
    private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxFCBs2BeComboBoxEditor" );
}
