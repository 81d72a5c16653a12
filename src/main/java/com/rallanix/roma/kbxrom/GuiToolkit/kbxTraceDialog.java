/*
 * A dialog that shows a label, one text field prefilled with the caller's string, and an OK
 * button. The constructor builds the layout and sizes and centres the window. Pressing OK hides
 * the dialog without disposing it, so the caller can then read the possibly edited text through
 * getTraceParms.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public class kbxTraceDialog extends kbxBaseDialog implements ActionListener
{
	/** Ras related variables **/
	public static final String CLASSID = "kbxTraceDialog";
	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
	
	/**
	 * These are resource keys, not display text; each is looked up through kbxResources.getString
	 * for the title, label and button caption.
	 */
	public static final String TITLE_TRACE_DIALOG	= "kbxTraceDialog102";
	public static final String LABEL				= "kbxTraceDialog104";
	public static final String OK 					= "kbxTraceDialog106";
	
	/** Main sub panels **/
	private kbxPanel		_panel;
	
	/** List Description **/
	private kbxLabel	_label;

	/** Buttons **/
	private kbxButton		_btnOK;
	 
	/** Trace parameters **/
	private kbxTextField	_txtTrace;
	
	public kbxTraceDialog(kbxBaseCanvas p_cpmwin, String p_s)
		{
			// The true flag is passed on to kbxBaseDialog together with the owning canvas.
			super(p_cpmwin, true);
			_panel     = null;
			_label     = null;
			_btnOK     = null;
			_txtTrace  = null;
			
			// The fixed 200x200 frame is shrunk to the screen size if needed and then centred; on
			// a 1920x1080 screen it is placed at (860, 440).
			Dimension dimScreen = getToolkit().getScreenSize();
			Dimension dimFrame = new Dimension(200,200);
			if(dimFrame.height > dimScreen.height)
				dimFrame.height = dimScreen.height;
			if(dimFrame.width > dimScreen.width)
				dimFrame.width = dimScreen.width;
			setSize(dimFrame);
			setLocation((dimScreen.width - dimFrame.width) / 2, (dimScreen.height - dimFrame.height) / 2);
			setResizable(false);
			
			setTitle(kbxResources.getString(TITLE_TRACE_DIALOG));
			
			/** Create swing components:
			 *     label
			 *     button 
			 *      - ok
			 *     text field
			 *      - trace parameters
			 */
			_label    = new kbxLabel(kbxResources.getString(LABEL));
			
			_btnOK = new kbxButton(kbxResources.getString(OK));
			// The dialog listens to its own button, so actionPerformed must check the event
			// source.
			_btnOK.addActionListener(this);
			_txtTrace = new kbxTextField();
			_txtTrace.setPreferredSize(new Dimension(175, 19));
			// The caller's string becomes the starting value, which the user may edit before
			// pressing OK.
			_txtTrace.setText(p_s);
			
			GridBagConstraints oConstraints = new GridBagConstraints();
			_panel = new kbxPanel(new GridBagLayout());
			
			oConstraints.anchor = GridBagConstraints.EAST;
			oConstraints.fill = GridBagConstraints.HORIZONTAL;
			oConstraints.insets = new Insets(5, 5, 5, 5);
			
			oConstraints.gridx = 0;
			oConstraints.gridy = 0;
			oConstraints.gridwidth = 1;
			oConstraints.gridheight = 1;
			oConstraints.weightx = 1;
			oConstraints.weighty = 0;
			// The text field is the only cell in the grid; horizontal fill with weightx 1 lets it
			// take the panel's full width.
			_panel.add(_txtTrace, oConstraints);

			/** Main sub panel managers **/
			JComponent contentPane = (JComponent)getContentPane();

			contentPane.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
			contentPane.setLayout(new BorderLayout());
			contentPane.add("North", _label);
			contentPane.add("Center", _panel);
			contentPane.add("South", _btnOK);
		}

	/**************************************************************************
	* Class Name: 	actionPerformed
	*
	* Description:	Perform action..
	*		We have performed the requested action
	*
	* Parms: 	event
	*		An event object
	*
	* return:	none
	*
	**************************************************************************/
	public void actionPerformed(ActionEvent event)
	{
		if(event.getSource() == _btnOK)
		{
			doOK();
		}
	}
	
	public void doOK()
	{
		// Hiding rather than disposing keeps the text field alive, so getTraceParms still works
		// after OK.
		hide();
	}
	
	public String getTraceParms()
	{
		// This returns whatever the field holds at call time, so call it after the dialog has been
		// dismissed.
		return _txtTrace.getText();
	}


}
