package com.rallanix.roma.kbxplugin.Mdr.Tab;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import javax.swing.JFileChooser;

/**                                                                     begin
 *  This class is an extension of the JFileChooser that remembers
 *  whether the user canceled the selection.
 *                                                                     end*/
public class kbxMdrEntityFileChooser 
extends JFileChooser
{
	/*.................... Define tracing group and class id .....*/
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrEntityFileChooser");

	/*.................... Instance variables ....................*/
	private boolean m_bCanceled = true;

	/*--------------------------------------------------------------------begin
	 * Method: kbxMdrEntityFileChooser
	 *                 (default)
	 *--------------------------------------------------------------------end*/
    public kbxMdrEntityFileChooser()
    {
	    // The canceled flag starts true, so didUserCancel reports a cancel until a selection is
	    // approved.
	    m_oRas.InOutVoid("kbxMdrEntityFileChooser");
    }

	/*--------------------------------------------------------------------begin
	 * Method: approveSelection
	 *--------------------------------------------------------------------end*/
    public void approveSelection()
    {
    	m_oRas.Entry("approveSelection");
	    // The flag is set before the superclass call so it is already correct when that call
	    // closes the dialog or notifies listeners.
	    m_bCanceled = false;
    	super.approveSelection();   	
		m_oRas.ExitVoid("approveSelection");
    }
    
	/*--------------------------------------------------------------------begin
	 * Method: cancelSelection
	 *--------------------------------------------------------------------end*/
    public void cancelSelection()
    {
    	m_oRas.Entry("cancelSelection");
	    // Set before the superclass call for the same reason as in approveSelection.
	    m_bCanceled = true;
    	super.cancelSelection();   	
		m_oRas.ExitVoid("cancelSelection");
    }
    
	/*--------------------------------------------------------------------begin
	 * Method: didUserCancel
	 *--------------------------------------------------------------------end*/
    public boolean didUserCancel()
    {
    	// Reflects only the most recent approve or cancel call on this chooser.
    	return m_oRas.ExitBoolean("didUserCancel", m_bCanceled);
    }
}
