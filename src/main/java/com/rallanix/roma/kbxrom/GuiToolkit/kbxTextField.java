package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/**
 * The Class kbxTextField.
 */
public class kbxTextField extends JTextField implements FocusListener, KeyListener {

	/*--------------------Inner Classes-------------------*/
	private static class LocalDialogNotifier extends kbxDialogNotifier implements DocumentListener {
		/**
		 * Same document watch as kbxTextArea: inserts and removals notify, attribute changes do
		 * not. Only the document present at construction is watched.
		 */
		private final kbxTextField field;

		public LocalDialogNotifier(kbxTextField field) {
			super(field);
			this.field = field;
			this.field.getDocument().addDocumentListener(this);
		}

		public void changedUpdate(DocumentEvent e) {			
		}

		public void insertUpdate(DocumentEvent e) {
			notifyChange();			
		}

		public void removeUpdate(DocumentEvent e) {
			notifyChange();			
		}
	}


	/*--------------------Constants and singleton-------------------*/    
    private final int m_strMaxLength = 132;

    /** The m_o ras. */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxTextField");
    /** The m_b on focus lost. */
    protected boolean m_bOnFocusLost = true;
    /**
     * -1 uses the 132-character default, 0 means no limit, and a positive value is the cap.
     */
    private int m_strCustomMaxLength = -1;

	private LocalDialogNotifier m_dialogNotifier;    
    
	/*--------------------Constructors-------------------*/    
	/**
	 * Instantiates a new kbx text field.
	 */
	public kbxTextField() {
		init();
		m_oRas.InOutVoid("kbxTextField()");
	} // -- kbxTextField()

	public kbxTextField(int _strCustomMaxLength) {
		init();
    	// Set after init, so the limit applies only to later setText calls.
    	m_strCustomMaxLength=_strCustomMaxLength;
		m_oRas.InOutVoid("kbxTextField()");
	} // -- kbxTextField()

    /**
     * Instantiates a new kbx text field.
     * 
     * @param _strText the _str text
     */
    public kbxTextField(String _strText) {
        // JTextField's constructor calls setText before this class's field initializers run. The
        // custom length is still 0 then, so the initial text is never cut.
        super(_strText);
        init();
        m_oRas.InOutVoid("kbxTextField(String)");
    } // -- kbxTextField(String)



	public kbxTextField(String _strText, int _strCustomMaxLength) {
		super(_strText);
		init();
    	m_strCustomMaxLength=_strCustomMaxLength;
		m_oRas.InOutVoid("kbxTextField(String,int)");
	} // -- kbxTextField(String,int)
    
	 
    /*--------------------Methods-------------------*/
    /**
     * Adds the validation listeners.
     */
    public void addValidationListeners() {
        m_oRas.Entry("addValidationListeners");
        // Each call adds another registration of the same listeners.
        addFocusListener(this);
        addKeyListener(this);
        m_oRas.ExitVoid("addValidationListeners");
    } // -- addValidationListeners()
    
    public kbxDialogNotifier getDialogNotifier() {
		return m_dialogNotifier;
	} //-- getDialogNotifier()

    /**
     * Sets the text, cut to the custom maximum length, or to 132 characters
     * when no custom length is set; 0 means no limit.
     * 
     * @param _strText the new text
     */
    public void setText(String _strText) {
        m_oRas.Entry("setText");
        String _strData = "";
        try {
        	if (m_strCustomMaxLength > 0) {
                // With a limit of 5, "abcdefgh" becomes "abcde".
                if (_strText.length() > m_strCustomMaxLength)
                    _strData = _strText.substring(0, m_strCustomMaxLength);
                else
                    _strData = _strText;
        	} else
        	    if (m_strCustomMaxLength == 0) {
                    _strData = _strText;
                } else {
	                if (_strText.length() > m_strMaxLength)
	                    _strData = _strText.substring(0, m_strMaxLength);
	                else
	                    _strData = _strText;
                }
        } catch (NullPointerException _oException) {
            // A null text is stored as an empty string.
            _strData = "";
        }
        super.setText(_strData);
        m_oRas.ExitVoid("setText");
    } // -- setText(String)

    /**
     * Validate field.
     * 
     * @return true, if successful
     */
    public boolean validateField() {
        boolean _bReturn = false;
        _bReturn = true;
        return m_oRas.InOutBoolean("validateField", _bReturn);
    } // -- validateField()

    /**
     * Focus gained.
     * 
     * @param _oEvent the _o event
     */
    public void focusGained(FocusEvent _oEvent) {
        m_oRas.InOutVoid("focusGained");
    } // -- focusGained(FocusEvent)

    /**
     * Focus lost.
     * 
     * @param _oEvent the _o event
     */
    public void focusLost(FocusEvent _oEvent) {
        m_oRas.InOutVoid("focusLost");
    } // -- focusLost(FocusEvent)

    /**
     * Key pressed.
     * 
     * @param _oEvent the _o event
     */
    public void keyPressed(KeyEvent _oEvent) {
    } // -- keyPressed(KeyEvent)

    /**
     * Key released.
     * 
     * @param _oEvent the _o event
     */
    public void keyReleased(KeyEvent _oEvent) {
    } // -- keyReleased(KeyEvent)

    /**
     * Key typed.
     * 
     * @param _oEvent the _o event
     */
    public void keyTyped(KeyEvent _oEvent) {
    } // -- keyTyped(KeyEvent)

    /**
     * Removes the character at the given position.
     * 
     * @param _iLocal the _i local
     */
    protected void removeOneKeyStroke(int _iLocal) {
        m_oRas.Entry("removeOneKeyStroke");
        // Text of zero or one character is cleared whatever the index.
        if (getText().length() <= 1) {
            setText("");
        } // -- if
        else {
            try {
                // For "abcd" and index 1, getText(0,1) gives "a" and getText(2,2) gives "cd", so
                // the result is "acd". The index must be between 0 and length minus 1. Otherwise
                // BadLocationException is traced and the text stays unchanged.
                String _strBeginning = getText(0, _iLocal);
                String _strRest = getText(_iLocal + 1, (getText().length() - (_iLocal)) - 1);
                // setText applies the length limit again.
                setText(_strBeginning + _strRest);
            } catch (BadLocationException _oException) {
                m_oRas.PrintExceptionString(_oException.getMessage());
            } // -- catch
        } // -- else
        m_oRas.ExitVoid("removeOneKeyStroke");
    } // -- removeOneKeyStroke(int)
    
	private void init() {
    	// The notifier must exist before listeners are added, so edits notify from the start.
    	m_dialogNotifier= new LocalDialogNotifier(this);
        addValidationListeners();
	}//-- init()
} // -- class kbxTextField
