package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.plaf.ButtonUI;

/**
 * A JButton that is never the default button and that clicks itself
 * when Enter is pressed while it has the focus.
 *
 */
public class kbxButton 
    extends JButton 
{
    /**
     * Holds the button explicitly; actionPerformed clicks it, giving the usual press feedback and
     * action events.
     */
    private static class ActionEnter extends AbstractAction {
        private final kbxButton button;

        private ActionEnter(kbxButton button) {
            this.button = button;
        }

        public void actionPerformed(ActionEvent e) {
            button.doClick();
        }
    }

    public kbxButton() 
    {
        m_oRas.EntryConstructor(this);
        // keep this button from becoming the default button
        setDefaultCapable(false);
        m_oRas.ExitConstructor("");
    }

    public kbxButton(Icon icon) 
    {
        super(icon);
        m_oRas.EntryConstructor(this, "Icon");
        // keep this button from becoming the default button
        setDefaultCapable(false);
        m_oRas.ExitConstructor("Icon");
    }

    public kbxButton(String text) 
    {
        super(text);
        m_oRas.EntryConstructor(this, "String");
        // keep this button from becoming the default button
        setDefaultCapable(false);
        m_oRas.ExitConstructor("String");
    }

    public kbxButton(String text, Icon icon) 
    {
        super(text, icon);
        m_oRas.EntryConstructor(this, "String,Icon");
        // keep this button from becoming the default button
        setDefaultCapable(false);
        m_oRas.ExitConstructor("String,Icon");
    }

    /**
     * JButton's constructor and every look-and-feel change call setUI, and a new UI can reinstall
     * the input maps. The Enter binding is therefore redone here rather than in the constructors.
     */
    public void setUI(ButtonUI ui) {
        super.setUI(ui);
        // WHEN_FOCUSED: Enter clicks only the button that holds the focus.
        InputMap inputMap = getInputMap(JComponent.WHEN_FOCUSED);
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        String action = "EnterCommand";
        inputMap.put(keyStroke, action);
        ActionMap actionMap = getActionMap();
        actionMap.put(action, new ActionEnter(this));
    }

    static private kbxRasTrace m_oRas = new kbxRasTrace("kbxButton");
}
