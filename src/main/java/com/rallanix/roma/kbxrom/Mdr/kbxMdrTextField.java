/*
 * A JTextField base for the MDR fields that owns a dialog notifier. The notifier listens to the
 * field's document and calls notifyChange on every insert or remove, so code holding it through
 * getDialogNotifier learns of each edit. Both constructors go through init, so every instance has
 * exactly one notifier.
 */
package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxDialogNotifier;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class kbxMdrTextField extends JTextField
{
    /**
     * It is a static nested class, so it holds the field explicitly through the constructor
     * argument.
     */
    private static class LocalDialogNotifier extends kbxDialogNotifier
        implements DocumentListener
    {

        public void insertUpdate(DocumentEvent e)
        {
            notifyChange();
        }

        public void removeUpdate(DocumentEvent e)
        {
            notifyChange();
        }

        public void changedUpdate(DocumentEvent documentevent)
        {
        }

        private final kbxMdrTextField owner;

        public LocalDialogNotifier(kbxMdrTextField field)
        {
            super(field);
            owner = field;
            // The listener is added to the document present at construction.
            field.getDocument().addDocumentListener(this);
        }
    }


    public kbxDialogNotifier getDialogNotifier()
    {
        return m_dialogNotifier;
    }

    public kbxMdrTextField()
    {
        super();
        init();
        m_ras.InOutVoid(CLASSID);
    }

    public kbxMdrTextField(String value)
    {
        super(value);
        init();
        m_ras.InOutVoid(CLASSID + "(String)");
    }

    private void init()
    {
        m_dialogNotifier = new LocalDialogNotifier(this);
    }

    /**
     * classForName turns a missing class into NoClassDefFoundError. Declaring this before m_ras
     * means the trace is built with a non-null id.
     */
    public static final String CLASSID = classForName("com.rallanix.roma.kbxrom.Mdr.kbxMdrTextField").getName();

    private LocalDialogNotifier m_dialogNotifier;

    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }



    private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);
}
