/*
 * Finds the kbxBaseDialog that contains a component and forwards change notices to it. The
 * constructor registers an ancestor listener on the component. When an ancestor is added, the
 * listener walks up the parent chain and caches the first dialog found, and removal clears the
 * cache. Subclasses listen to their own control and call notifyChange, which reaches
 * controlChanged only while a dialog is cached and notifications are enabled.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Tracks the kbxBaseDialog that contains a component. Calling notifyChange
 * here notifies the containing dialog that the control has changed.
 *
 */
abstract public class kbxDialogNotifier {
    private boolean m_enabled = true;
    private kbxBaseDialog m_dialog = null;

    private class LocalAncestorListener implements AncestorListener {
        public void ancestorAdded(AncestorEvent event) {
            Container cont = event.getAncestor();
            // Climbs getParent until a kbxBaseDialog is found or the chain ends; if none is found,
            // the cast of null leaves m_dialog null.
            for (; cont != null && !(cont instanceof kbxBaseDialog); cont = cont.getParent()) {}
            m_dialog = (kbxBaseDialog)cont;
        }

        public void ancestorRemoved(AncestorEvent event) {
            m_dialog = null;
        }

        public void ancestorMoved(AncestorEvent event) {}
    }

    public kbxDialogNotifier(JComponent component) {
        component.addAncestorListener(new LocalAncestorListener());
        m_ras.InOutVoid(CLASSID);
    }

    public boolean getEnabled() {
        return m_enabled;
    }

    /**
     * While this is false, notifyChange does nothing.
     */
    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }

    public void notifyChange() {
        if (m_dialog != null && m_enabled) 
        {
            m_dialog.controlChanged();
        }
    }
    
    static private kbxRasTrace m_ras;
    
    public final static String CLASSID = 
        loadClass("com.rallanix.roma.kbxrom.GuiToolkit.kbxDialogNotifier").getName();

    static Class loadClass(String className) 
    {
        try 
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) 
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Static initializers run in textual order, so m_ras is created here after CLASSID has been
     * computed.
     */
    static 
    {
        m_ras = new kbxRasTrace(CLASSID);
    }
}
