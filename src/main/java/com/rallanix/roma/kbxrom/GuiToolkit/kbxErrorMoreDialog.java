package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * General purpose error display utility.
 *
 * Provides a standardized Table style error dialog.
 *
 * @see kbxAppletFrame
 *
 */
public class kbxErrorMoreDialog {

	public static final String CLASSID = "kbxErrorMoreDialog";
	public static final String BUTTON_OK = "kbxErrorMoreDialog6";
	public static final String BUTTON_MORE = "kbxErrorMoreDialog7";
	public static final String BUTTON_COPYALL = "kbxErrorMoreDialog8";
	public static final String BUTTON_YES = "kbxErrorMoreDialog9";
	public static final String BUTTON_NO = "kbxErrorMoreDialogA";
	public static final String BUTTON_COPYALL_TIP = "kbxErrorMoreDialogB";
	public static final String PANEL_MORE_DATA  = "kbxErrorMoreDialogC";
	
	public static final int STYLE_OK = 1;
	public static final int STYLE_YES_NO = 2;
	
	/**
	 * These values are what getExitState and run return. SEL_NONE remains when no button led to a
	 * selection.
	 */
	private static final int SEL_NONE = 0;
	private static final int SEL_OK = 1;
	private static final int SEL_YES = 2;
	private static final int SEL_NO = 3;
	
	/**
	 * These are option positions returned by showOptionDialog. The OK dialog offers [OK, More], so
	 * More is 1; the Yes/No dialog offers [Yes, No, More], so More is 2.
	 */
	private final static int DLGOK_MORE_BTN = 1;
	private final static int DLGYES_MORE_BTN = 2;
	private final static int DLGOK_FULL_COPYALL_BTN = 2;
	private final static int DLGYES_FULL_COPYALL_BTN = 2;
	
	private Component m_oAnchor;
	private String    m_strTitle;
	
	private String    m_strErrorMessage;
	private String    m_strMoreInformation;
	
	private int       m_iSelection;
	private int       m_iStyle;
	
	/**
	* Convenience method that encapsulates creation and
	* closure steps of the base dialog.
	*
	*/
	public static int run(Component oAnchor,
						   String title, String strErrorMessage, String strMoreInformation,
						   int iStyle) {
		kbxErrorMoreDialog err = new kbxErrorMoreDialog(oAnchor, title, strErrorMessage,
						strMoreInformation, iStyle);
		//
		//  Show it
		//
		err.show();
		
		// Returns a SEL_ value from 0 to 3, not the style.
		return err.getExitState();
	}
	
	/**
	* Convenience method that encapsulates creation and
	* closure steps of the base dialog.
	*
	*/
	public static int run(
						   String title, String strErrorMessage, String strMoreInformation,
						   int iStyle) {
		
		//
		// Anchor it to the frame
		//
		Component oAnchor = kbxAppletFrame.getAppletFrame();
	
		// Without an applet frame, a new JFrame becomes the anchor so the dialog still has a
		// parent.
		JFrame oOwnFrame = null;
		if (oAnchor == null)
    		oAnchor = oOwnFrame = new JFrame();
		
		kbxErrorMoreDialog err = new kbxErrorMoreDialog(oAnchor, title, strErrorMessage,
						strMoreInformation, iStyle);
		//
		//  Show it
		//
		err.show();
		
		if (oOwnFrame != null)
			oOwnFrame.dispose();
		
		return err.getExitState();
	}
	
	/**
	* Convenience method that encapsulates creation and
	* closure steps of the base dialog.
	*
	* @param e Exception used to obtain title, error, and more information.
	*
	*/
	public static int run(kbxRomException e, int iStyle) {
		
		//
		// Anchor it to the frame
		//
		Component oAnchor = kbxAppletFrame.getAppletFrame();
	
		JFrame oOwnFrame = null;
		if (oAnchor == null)
    		oAnchor = oOwnFrame = new JFrame();
		
		kbxErrorMoreDialog err = new kbxErrorMoreDialog(oAnchor,
												  e.getTitle(),
												  e.getMessage(),
												  e.getMoreInfo(),
						                          iStyle);
		//
		//  Show it
		//
		err.show();
		
		if (oOwnFrame != null)
			oOwnFrame.dispose();
		
		return err.getExitState();
	}
	
	/**
	* Constructor. Creates a kbxErrorMoreDialog with the specified title and plain-text messages.
	*
	* @param oAnchor Component may be kbxAppletPanel or any frame.
	* @param title dialog title
	* @param strErrorMessage message to display in dialog without extra info
	* @param strMoreInformation message to display if User demands
	* @param iStyle either STYLE_OK or STYLE_YES_NO
	*/
	public kbxErrorMoreDialog(Component oAnchor,
						   String title, String strErrorMessage, String strMoreInformation,
						   int iStyle) {
		m_oAnchor = oAnchor;
		m_strTitle = title;
		
		//
		// Errors
		//
		m_strErrorMessage = strErrorMessage;
		m_strMoreInformation = strMoreInformation;
		
		m_iStyle = iStyle;
		
		m_iSelection = SEL_NONE;
		
		//
		// Tracing.
		//
		if (m_oRas.isOn())
			{
			m_oRas.PrintString("Title:" + m_strTitle);
			m_oRas.PrintString("Error Message:" + m_strErrorMessage);
			m_oRas.PrintString("More Information:" + strMoreInformation);
			}
	}
	
	public kbxErrorMoreDialog(String title, String strErrorMessage, String strMoreInformation,
						   int iStyle) {
		//
		// Anchor to a newly created Frame.
		//
		m_oAnchor = new JFrame();
		
		m_strTitle = title;
		
		//
		// Errors
		//
		m_strErrorMessage = strErrorMessage;
		m_strMoreInformation = strMoreInformation;
		
		m_iStyle = iStyle;
		
		m_iSelection = SEL_NONE;
		
		//
		// Tracing.
		//
		if (m_oRas.isOn())
			{
			m_oRas.PrintString("Title:" + m_strTitle);
			m_oRas.PrintString("Error Message:" + m_strErrorMessage);
			m_oRas.PrintString("More Information:" + strMoreInformation);
			}
	}
	
	/**
	* Show the error dialog.  The outcome of the user selection can be
	* inquired after from via the isOK, isYes, or isNo methods.
	*/
	public void show() {
		// Any other style shows nothing and leaves the selection at SEL_NONE.
		switch (m_iStyle) {
			case STYLE_OK:
				showOK();
				break;
			case STYLE_YES_NO:
				showYesNo();
				break;
		}
	}
	
	public boolean isNo()
		{
		return m_iSelection == SEL_NO;
		}
	
	public boolean isYes()
		{
		return m_iSelection == SEL_YES;
		}
	
	public boolean isOK()
		{
		return m_iSelection == SEL_OK;
		}
	
	public int getExitState()
		{
		return m_iSelection;
		}
	
	/**
	 * Display an error dialog with "OK" and "More" buttons.
	 * 
	 * When the user clicks "More", the error message is shown
	 * again together with the additional information.
	 *  
	 */
	private void showOK()
		{
		//
		// Display the dialog
		//
		JFrame oFrame = null;
		// Only a JFrame anchor is passed on. Other components, such as a panel, become null and
		// JOptionPane uses its default frame.
		if (m_oAnchor instanceof JFrame)
			oFrame = (JFrame)m_oAnchor;
			
		//
		// Sound the bell.
		//
		kbxUtility.beep(true);
		//
		// Display the choices.
		//
		Object[] aoOptions = { kbxResources.getString(BUTTON_OK),
						       kbxResources.getString(BUTTON_MORE) };
		
		// Closing the window returns -1, which matches no button index.
		int iButton = JOptionPane.showOptionDialog(	   oFrame,
													   m_strErrorMessage,
													   m_strTitle,
													   JOptionPane.DEFAULT_OPTION,
													   JOptionPane.QUESTION_MESSAGE, 
													   null,
													   aoOptions,
													   aoOptions[0] );
		//
		// Check the button pressed.
		//
		if (iButton == DLGOK_MORE_BTN)
			{
			//
			// Concatenate the Info String with
			// the error message.
			//
			String strFullError = m_strErrorMessage + "\n\n" + m_strMoreInformation;
			// This path is reached only after "More", and it records SEL_OK whatever is done in
			// the second dialog. Closing the first dialog leaves SEL_NONE.
			aoOptions = new Object[]{ kbxResources.getString(BUTTON_OK) };
			iButton = JOptionPane.showOptionDialog( oFrame,
													strFullError,
													m_strTitle,
													JOptionPane.DEFAULT_OPTION,
													JOptionPane.PLAIN_MESSAGE,
													null,
													aoOptions,
													aoOptions[0] );
			m_iSelection = SEL_OK;
			//
			// Tracing.
			//
			if (m_oRas.isOn())
				{
				m_oRas.PrintString("Title is " + m_strTitle + "\n" +
				               		"Error Message is " + m_strErrorMessage + "\n" +
				               		"More Error Message is " + m_strMoreInformation);
				m_oRas.ExitVoid("showOK");
				}
			}
		else if (iButton == 0)
			m_iSelection = SEL_OK;
	}
	
	/**
	 * Display the error dialog with "Yes", "No" and "More" buttons.
	 * 
	 * When the user clicks "More", the error message is shown
	 * again together with the additional information and
	 * "Yes" and "No" buttons.
	 *  
	 */
	private void showYesNo() {
		// Entry is always traced, but ExitVoid runs only when tracing is on.
		m_oRas.Entry("showYesNo");
		//
		// Display the dialog
		//
		JFrame oFrame = null;
		if (m_oAnchor instanceof JFrame)
			oFrame = (JFrame)m_oAnchor;
			
		//
		// Sound the bell.
		//
		kbxUtility.beep(true);
		//
		// Display the message and provide the options
		// for more information.
		//
		Object[] aoOptions = { kbxResources.getString(BUTTON_YES),
						       kbxResources.getString(BUTTON_NO),
						       kbxResources.getString(BUTTON_MORE) };
		
	
		int iButton = JOptionPane.showOptionDialog(	   oFrame,
													   m_strErrorMessage,
													   m_strTitle,
													   JOptionPane.DEFAULT_OPTION,
													   JOptionPane.QUESTION_MESSAGE, 
													   null,
													   aoOptions,
													   aoOptions[0] );
		//
		// Check the button pressed.
		//
		if (iButton == DLGYES_MORE_BTN)
			{
			//
			// Concatenate the Info String with
			// the error message.
			//
			String strFullError = m_strErrorMessage + "\n\n" + m_strMoreInformation;
			aoOptions = new Object[]{ kbxResources.getString(BUTTON_YES),
									kbxResources.getString(BUTTON_NO)
									};
			// The second dialog offers only Yes and No, so index 0 still means Yes.
			iButton = JOptionPane.showOptionDialog( oFrame,
													strFullError,
													m_strTitle,
													JOptionPane.DEFAULT_OPTION,
													JOptionPane.PLAIN_MESSAGE,
													null,
													aoOptions,
													aoOptions[0] );
			} 

		// Index 0 is Yes in both dialogs. No, closing the window (-1) and any other result all
		// give SEL_NO.
		if (iButton == 0)
			m_iSelection = SEL_YES;
		else
			m_iSelection = SEL_NO;
			
		//
		// Tracing.
		//
		if (m_oRas.isOn())
			{
			m_oRas.PrintString("Title is " + m_strTitle + "\n" +
			               		"Error Message is " + m_strErrorMessage + "\n" +
			               		"More Error Message is " + m_strMoreInformation);
			m_oRas.ExitVoid("showYesNo");
			}
	}
	
	//
	// Trace class.
	//
	private static kbxRasTrace  m_oRas = new kbxRasTrace("kbxErrorMoreDialog");

}
