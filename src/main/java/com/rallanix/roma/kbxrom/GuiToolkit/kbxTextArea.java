/*
 * Attaches a change notifier to a Swing text area. Each constructor calls init, which builds a
 * LocalDialogNotifier that registers itself as a listener on the area's document and calls
 * notifyChange on every insertion or removal. getDialogNotifier returns that notifier.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A kbxTextArea object.
 * <p>
 * Refer to{@link kbxRasTrace}for more information about the AutoTrace facility.
 * </p>
 * 
 */
public class kbxTextArea extends JTextArea {

	private static class LocalDialogNotifier extends kbxDialogNotifier implements DocumentListener {
		private final kbxTextArea area;

		public LocalDialogNotifier(kbxTextArea area) {
			super(area);
			this.area = area;
			this.area.getDocument().addDocumentListener(this);
		}

		/**
		 * Swing calls changedUpdate only for attribute changes, so text edits reach notifyChange
		 * through insertUpdate and removeUpdate alone.
		 */
		public void changedUpdate(DocumentEvent e) {
		}

		public void insertUpdate(DocumentEvent e) {
			notifyChange();			
		}

		public void removeUpdate(DocumentEvent e) {
			notifyChange();			
		}
	}
	/**
	 * Constructs an empty text area.
	 */
	public kbxTextArea() {
		m_oRas.EntryConstructor(this);
		init();
		m_oRas.ExitConstructor();
	}

	/**
	 * Constructs class.
	 */
	public kbxTextArea(String _strText) {
		// The superclass sets the initial text before init adds the listener, so that text raises
		// no notifyChange.
		super(_strText);
		m_oRas.EntryConstructor(this, "String");
		init();
		m_oRas.ExitConstructor("String");
	}

	/**
	 * Constructs class.
	 */
	public kbxTextArea(int _iRows, int _iColumns) {
		super(_iRows, _iColumns);
		m_oRas.EntryConstructor(this, "int,int");
		init();
		m_oRas.ExitConstructor("int,int");
	}
	
	/**
	 * Constructs class.
	 */
	public kbxTextArea(String _strText, int _iRows, int _iColumns) {
		super(_strText, _iRows, _iColumns);
		m_oRas.EntryConstructor(this, "String,int,int");
		init();
		m_oRas.ExitConstructor("String,int,int");
	}

	public kbxDialogNotifier getDialogNotifier() {
		return m_dialogNotifier;
	} //-- getDialogNotifier()

	private LocalDialogNotifier m_dialogNotifier;
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxTextArea");

	/**
	 * Initialize.
	 */
	private void init() {
		// The listener is attached to the document present at this point; a document set later
		// with setDocument is not watched.
		m_dialogNotifier = new LocalDialogNotifier(this);
	}//-- init()
} // -- class kbxTextArea
