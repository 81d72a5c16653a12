package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import javax.swing.BoxLayout;

/**
 *  Box instances are containers that use BoxLayout to arrange their components.
 *  The static createHorizontalBox and createVerticalBox methods create
 *  containers displaying their components left-to-right and top-to-bottom,
 *  respectively.
 *
 */
public class kbxBox
    extends kbxPanel
{
    /**
     * Equals the class name. A failed lookup surfaces as NoClassDefFoundError while the class
     * initialises.
     */
    public final static String CLASSID = 
        loadClass("com.rallanix.roma.kbxrom.GuiToolkit.kbxBox").getName();

    /**
     * Must follow CLASSID: static fields initialise in text order, so placed earlier it would
     * receive null.
     */
    static private kbxRasTrace m_ras = new kbxRasTrace(CLASSID);
    
    public kbxBox(boolean vertical)
        //create a box with a BoxLayout that lays it out vertically or horizontally
    {
        m_ras.EntryConstructor(this);
        // The BoxLayout is bound to this container and cannot be shared with another.
        setLayout(new BoxLayout(this, vertical? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
        m_ras.ExitConstructor("(boolean)");
    }

    public static kbxBox createHorizontalBox()
        // Creates an kbxBox that displays its components from left to right.
    {
        return new kbxBox(false);
    }

    public static kbxBox createVerticalBox()
        // Creates an kbxBox that displays its components from top to bottom.
    {
        return new kbxBox(true);
    }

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
}
