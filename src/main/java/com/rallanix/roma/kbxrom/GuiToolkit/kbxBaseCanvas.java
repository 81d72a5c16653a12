package com.rallanix.roma.kbxrom.GuiToolkit;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Base panel that:
 * 1)  Provides 'busy' look-n-feel.
 * 2)  Provides 'focus' control.
 */
public abstract class kbxBaseCanvas extends JPanel
{

    public kbxBaseCanvas()
    {
        super(true);
        m_iDepth = 0;
        m_oControls = new Vector();
    }
    
    /**
     * Enter the busy state, grey out input.
     *
     * Return: current depth of busy.
     */
    public int busy(){
        return( busy("") );
    }

    /**
     * Enter the busy state, grey out input.
     *
     * Return: current depth of busy.
     */
    public int busy(String session)
    {
        // Calls nest. Only the first call, taking the depth from 0 to 1, switches the cursor and
        // disables the controls.
        if (m_iDepth++ < 1)
        {
            Enumeration list = m_oControls.elements();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            while (list.hasMoreElements())
                ((Component) list.nextElement()).setEnabled(false);
        }
        return( m_iDepth );
    }


    /**
     * Return true if we are (or should be) in the busy state.
     *
     */
    public boolean isBusy(){
        return( m_iDepth > 0 );
    }
    
    
    /**
     * Decrement the busy (hour-glass) state lock.  Return the current
     * depth of the busy state.
     *
     * Return: depth of the busy state.
     */
    public int ready()
    {
        // Only the call that brings the depth below 1 restores the cursor and controls. The depth
        // is reset to 0 so extra ready calls cannot leave it negative.
        if (--m_iDepth < 1)
        {
            Enumeration list = m_oControls.elements();
            setCursor(Cursor.getDefaultCursor());
            m_iDepth = 0;
            while (list.hasMoreElements())
                ((Component) list.nextElement()).setEnabled(true);
            synchronize();
        }
        return( m_iDepth );
    }

    /**
     * Bring the window holding the given component to the front.
     */
    public void setFocus(Component comp)
    {
        // traverse until the root frame is found
        while ((comp != null) && (!(comp instanceof Window)))
            comp = comp.getParent();
        if (comp != null)
            ((Window) comp).toFront();
    }


    /**
     * Re-flow widgets on surface then repaint it.
     *
     */
    public void synchronize()
    {
        this.validate(); /* recalc size/position of components */
        this.repaint(0);   /* forced repaint */
    }
    
    /**
     * Find either the JFrame in which this baseCanvas
     * HAS been parented.
     * If it doesn't / can't be found, return a new
     * JFrame (as a sentinel value).
     */
    JFrame  getFrame()
    {
        Component parent = getParent();
        while( parent != null && ! (parent instanceof JFrame) )
            parent = parent.getParent();
        // An unparented canvas gets a new, unattached JFrame, never null.
        if( parent == null ){
            parent = new JFrame();
        }
        return (JFrame) parent;
    }
    
    
    /**
     * Nesting depth of busy() calls, and the controls that are
     * disabled while busy.
     */
    private int        m_iDepth;
    private Vector     m_oControls;

}
