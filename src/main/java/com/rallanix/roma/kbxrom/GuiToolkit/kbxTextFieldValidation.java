package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.text.BadLocationException;

/**
 * Use <b>kbxTextFieldValidation</b> instead of <b>kbxTextField</b> if you are
 * going to constrain <b>kbxTextField</b> input to a certain class of value.
 * Subclasses override <b>validateField</b> and the focus and key handlers.
 *
 * @see kbxTextField
 */
public abstract class kbxTextFieldValidation extends kbxTextField
  implements FocusListener, KeyListener {

  /**
   * Use this when you want the <b>kbxTextFieldValidation</b> to trigger
   * on focus lost.
   */
  public kbxTextFieldValidation() {
    super();
    m_oRas.Entry("kbxTextFieldValidation");
    // Registers this object as its own focus and key listener, so subclasses only override the
    // handler methods below.
    addValidationListeners();
    m_oRas.ExitVoid("kbxTextFieldValidation");
  }
 
  /**
   * Use this when you want the <b>kbxTextFieldValidation</b> to trigger either
   * on focus lost, or on every key typed by the user.
   *
   * @param bOnFocusLost True for validate on focus lost, false for validate on key typed by
   * the user.
   */
  public kbxTextFieldValidation(boolean bOnFocusLost) {
    super();
    m_oRas.Entry("kbxTextFieldValidation(boolean)");
    addValidationListeners();
    // Set after the listeners are added; the no-argument constructor keeps the field default of
    // true.
    m_bOnFocusLost = bOnFocusLost;
    m_oRas.ExitVoid("kbxTextFieldValidation(boolean)");
  }
  
  /**
   * Adds listeners needed by the validation mechanism
   */
  public void addValidationListeners() {
    m_oRas.Entry("addValidationListeners");
    this.addFocusListener(this);
    this.addKeyListener(this);
    m_oRas.ExitVoid("addValidationListeners");
  }
  
  
  /**
   * Trapped focus gains -- override this to add your own handling 
   *
   * @param e focus event
   */
  public void focusGained(FocusEvent e) {
    m_oRas.InOutVoid("focusGained");    
  }


  /**
   * Trapped focus losses -- override this to add your own handling
   *
   * @param e focus event
   */
  public void focusLost(FocusEvent e) {
    m_oRas.InOutVoid("focusLost");    
  }
  
  
  /**
   * Override to trap validation.
   */
  public boolean validateField() {
    return m_oRas.InOutBoolean("validateField", true);
  }


  /**
   * Empty so a subclass overrides only the key events it needs.
   */
  public void keyPressed(KeyEvent e) {}
  public void keyReleased(KeyEvent e) {}
  public void keyTyped(KeyEvent e) {}


  /**
   * Deletes the character at the given position; clears the field if it
   * holds at most one character.
   */
  protected void removeOneKeyStroke(int iPos) {
    m_oRas.Entry("removeOneKeyStroke");
    // A field of zero or one character is cleared whatever iPos is.
    if (getText().length() <= 1) {
      setText("");
    } else {
      try {
        // Joins the text before and after iPos. For example, "abcd" with iPos 1 gives "a" + "cd" =
        // "acd". iPos outside 0..length-1 throws BadLocationException, which is traced and leaves
        // the text unchanged.
        String str7a = getText(0, iPos);
        String str7b = getText(iPos + 1, getText().length() - iPos - 1);
        setText(str7a + str7b);
      } catch(BadLocationException e) {
        m_oRas.PrintExceptionString(e.getMessage());
      }
    }
    m_oRas.ExitVoid("removeOneKeyStroke");
  }

  
  /*
   * 'true' indicates check on focus lost.
   * 'false' indicates check on every keystroke.
   */
  protected boolean m_bOnFocusLost = true;

  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxTextFieldValidation");
}
