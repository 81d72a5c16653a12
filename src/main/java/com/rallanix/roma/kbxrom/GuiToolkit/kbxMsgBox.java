package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JOptionPane;

public class kbxMsgBox
{
	public static final int OPTION_YES_NO = JOptionPane.YES_NO_OPTION;
	public static final int OPTION_YES_NO_CANCEL = JOptionPane.YES_NO_CANCEL_OPTION;
	public static final int OPTION_OK = JOptionPane.DEFAULT_OPTION;
	public static final int OPTION_OK_CANCEL = JOptionPane.OK_CANCEL_OPTION;
	
	/**
	 * RESULT_YES and RESULT_OK are both 0, and RESULT_CANCEL is 2.
	 */
	public static final int RESULT_YES = JOptionPane.YES_OPTION;
	public static final int RESULT_NO = JOptionPane.NO_OPTION;
	public static final int RESULT_CANCEL = JOptionPane.CANCEL_OPTION;
	public static final int RESULT_OK = JOptionPane.OK_OPTION;
	public static final int RESULT_CLOSED = JOptionPane.CLOSED_OPTION;

	/**
	 * Constructor designed to show the specified text in a modal box,
	 * with options depending on which parameter had been passed on.
	 * @param _oFrame Parent frame of the message box
	 * @param _strTitle Title of the message box
	 * @param _strText Text to be displayed
	 * @param _iOptions Options is one of the following constants :
	 * <ul>
	 * <li>OPTION_OK ("Ok")
	 * <li>OPTION_OK_CANCEL ("Ok" and "Cancel")
	 * <li>OPTION_YES_NO ("Yes" and "No")
	 * <li>OPTION_YES_NO_CANCEL ("Yes", "No" and "Cancel")
	 * </ul>
	 */
	public kbxMsgBox(Frame _oFrame, String _strTitle, String _strText, int _iOptions)
	{
		super();
		m_oRas.Entry("kbxMsgBox");
		this.m_oFrame = _oFrame;
		this.m_strTitle = _strTitle;
		this.m_strText = _strText;
		this.m_iOptions = _iOptions;
		if (m_oRas.isOn())
		{
			m_oRas.PrintString("Message Box = "+_strText);
			m_oRas.ExitVoid("kbxMsgBox");
		}
	}
	
	/**
	 * Displays the message and returns the clicked option
<ul>
	<li>RESULT_YES (value is 0)
	<li>RESULT_NO (value is 1)
	<li>RESULT_CANCEL (value is 2)
	<li>RESULT_OK (value is 0)
	<li>RESULT_CLOSED (value is -1)
</ul>
	 * @return Clicked option
	 */
	public int show()
	{
		int iResult = 0;
		m_oRas.Entry("show");
		// Beeps before the dialog opens. showConfirmDialog blocks until the user picks an option
		// or closes the window.
		Toolkit.getDefaultToolkit().beep();
		iResult = JOptionPane.showConfirmDialog(m_oFrame, m_strText, m_strTitle, m_iOptions);
		if (m_oRas.isOn())
		{
			String strResult = "?";
			switch(iResult)
			{
			// Only one case label can hold the shared value 0, so the option type decides whether
			// it is logged as OK or Yes.
			case RESULT_YES :	// same value as RESULT_OK
				if(m_iOptions == OPTION_OK_CANCEL || m_iOptions == OPTION_OK)
					strResult = "OK";
				else
					strResult = "Yes";
				break;
			case RESULT_NO :
				strResult = "No";
				break;
			case RESULT_CANCEL :
				strResult = "Cancel";
				break;
			case RESULT_CLOSED :
				strResult = "Window Closed";
				break;
			// Covers any return value that is not one of the constants.
			default :
				strResult = String.valueOf(iResult);
			}
			m_oRas.PrintString("["+m_strTitle+"] "+m_strText+" ("+strResult+")");
		}
		return(m_oRas.ExitInt("show",iResult));
	}

	public static int run(String _strTitle, String _strText, int _iOptions)
	{
		// The parent frame comes from kbxAppletFrame.
		kbxMsgBox oMsgBox = new kbxMsgBox(kbxAppletFrame.getAppletFrame(), _strTitle, _strText, _iOptions);
		return(oMsgBox.show());
	}

	public static int run(Frame _oFrame, String _strTitle, String _strText, int _iOptions)
	{
		kbxMsgBox oMsgBox = new kbxMsgBox(_oFrame, _strTitle, _strText, _iOptions);
		return(oMsgBox.show());
	}

	//
	private Frame m_oFrame = null;
	private String m_strTitle = null;
	private String m_strText = null;
	private int m_iOptions = 0;
	//
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMsgBox");
}
