package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 *  The <code>kbxPasswordField</code> implementation that provides dialog update notification
 *  upon change. Notification is performed by capturing document changes as they occur.
 *
 */
public class kbxPasswordField extends JPasswordField {
  /**
   * Set by init in every constructor. It is held for the life of the field.
   */
  private LocalDialogNotifier m_dialogNotifier;


  /**
   * Turns text insertions and removals in the field's document into dialog change notifications.
   */
  private static class LocalDialogNotifier extends kbxDialogNotifier implements DocumentListener {
    
    public LocalDialogNotifier(kbxPasswordField oPasswordField) {
      super(oPasswordField);
      passwordField = oPasswordField;
      // Listens only to the document present at construction. A document set later with
      // setDocument is not watched.
      oPasswordField.getDocument().addDocumentListener(this);
    }
    
    /**
     * Attribute-only changes leave the text unchanged, so they do not count as an edit.
     */
    public void changedUpdate(DocumentEvent e) {
      // Attribute changes are ignored.
      }
    
    public void insertUpdate(DocumentEvent e) {
      notifyChange();
      }
    
    public void removeUpdate(DocumentEvent e) {
      notifyChange();
      }


    private final kbxPasswordField passwordField;
  }


  /**
   * Each constructor calls this after super, so the document already exists when the listener
   * registers.
   */
  private void init()
  {
    m_dialogNotifier = new LocalDialogNotifier(this);
  }



  public kbxPasswordField() {
    super();
    init();

    m_oRas.InOutVoid("kbxPasswordField()");
  }

  /**
   * Constructs a new password field initialized with the specified text.
   *
   * @param text  text
   */
  public kbxPasswordField(String text) {
    super(text);
    init();

    m_oRas.InOutVoid("kbxPasswordField(String)");
  }

  /**
   * Constructs a new empty password field with the specified number of
   * columns.
   *
   * @param columns  number of columns
   */
  public kbxPasswordField(int columns) {
    super(columns);
    init();

    m_oRas.InOutVoid("kbxPasswordField(int)");
  }

  /**
   * Constructs a new password field initialized with the specified text and
   * number of columns.
   *
   * @param text  text string
   * @param  columns  number of columns
   */
  public kbxPasswordField(String text, int columns) {
    super(text, columns);
    init();

    m_oRas.InOutVoid("kbxPasswordField(String,int)");
  }

  // Data Members
  // ---------------
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxPasswordField");

}
