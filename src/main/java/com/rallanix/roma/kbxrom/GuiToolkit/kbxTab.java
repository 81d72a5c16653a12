package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

/**
 * The Class kbxTab.
 */
public abstract class kbxTab extends kbxPanel implements kbxRomConstantPool, ActionListener, FocusListener {

    /**
     * Base for one page of a tabbed dialog. It keeps the owning dialog and tab pane, a desired
     * width, and a list of error strings. Subclasses override validateInput, tabShow, tabHide and
     * dispose, which do nothing here.
     */
    public static final String CLASSID = "kbxTab";


    /** The width. */
    public final static int WIDTH = 250;

    /** The UP. */
    public final static int UP = 1;

    /** The DOWN. */
    public final static int DOWN = 2;

    /** The m_v listeners. */
    private Vector m_vListeners = null;

    /** The Constant LABEL_HOURS_TEXT. */
    public static final String LABEL_HOURS_TEXT = "kbxTab0";

    /** The Constant LABEL_MINUTES_TEXT. */
    public static final String LABEL_MINUTES_TEXT = "kbxTab1";

    /** The Constant LABEL_SECONDS_TEXT. */
    public static final String LABEL_SECONDS_TEXT = "kbxTab2";

    /** The m_o dialog. */
    protected kbxBaseDialog m_oDialog = null;

    /** The m_o tabs. */
    private JTabbedPane m_oTabs = null;

    /** The m_i width. */
    private int m_iWidth = 250;

    /** The m_v errors. */
    private Vector m_vErrors = null;

    /** The m_o first. */
    private JComponent m_oFirst = null;

    /** The m_o ras. */
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

    /**
     * Instantiates a new kbx tab.
     * 
     * @param _oDialog the _o dialog
     * @param _oTabs the _o tabs
     */
    public kbxTab(kbxBaseDialog _oDialog, JTabbedPane _oTabs) {
        // Uses the default width of 250.
        this(_oDialog, _oTabs, WIDTH);
    }

    /**
     * Instantiates a new kbx tab.
     * 
     * @param _oDialog the _o dialog
     * @param _oTabs the _o tabs
     * @param _iWidth the _i width
     */
    public kbxTab(kbxBaseDialog _oDialog, JTabbedPane _oTabs, int _iWidth) {
        m_oRas.EntryConstructor(this, "kbxBaseDialog,JTabbedPane,int");
        m_oDialog = _oDialog;
        // Both lists are created here and never set to null again, so the error methods need no
        // null checks.
        m_vListeners = new Vector();
        m_oTabs = _oTabs;
        m_iWidth = _iWidth;
        m_vErrors = new Vector();
        m_oRas.ExitConstructor("kbxBaseDialog,JTabbedPane,int");
    } // -- kbxTab(kbxBaseDialog, JTabbedPane, int)

    /**
     * Dispose.
     */
    public void dispose() {

    } // -- dispose()

    /**
     * Adds the error.
     * 
     * @param _strError the _str error
     */
    public void addError(String _strError) {
        m_oRas.Entry("addError");
        m_vErrors.addElement(_strError);
        m_oRas.ExitVoid("addError");
    } // -- addError(String)

    /**
     * Adds the errors.
     * 
     * @param _strPrefix the _str prefix
     * @param _vErrors the _v errors
     */
    public void addErrors(String _strPrefix, Vector _vErrors) {
        String _strError = "";
        m_oRas.Entry("addErrors");
        // Each element must be a String or the cast throws ClassCastException. A null _vErrors
        // throws NullPointerException. The prefix is prepended as is, so "Row 2: " and "empty"
        // give "Row 2: empty".
        for (Enumeration _oEnum = _vErrors.elements(); _oEnum.hasMoreElements();) {
            _strError = (String) _oEnum.nextElement();
            m_vErrors.addElement(_strPrefix + _strError);
        }
        m_oRas.ExitVoid("addErrors");
    } // -- addErrors(String, Vector)

    /**
     * Clear errors.
     */
    public void clearErrors() {
        m_oRas.Entry("clearErrors");
        m_vErrors.removeAllElements();
        m_oRas.ExitVoid("clearErrors");
    } // -- clearErrors()

    /**
     * Gets the desired width.
     * 
     * @return the desired width
     */
    public int getDesiredWidth() {
        int _iReturn = 0;
        _iReturn = m_iWidth;
        return m_oRas.InOutInt("getDesiredWidth", _iReturn);
    } // -- getDesiredWidth()

    /**
     * Gets the dialog.
     * 
     * @return the dialog
     */
    public kbxBaseDialog getDialog() {
        kbxBaseDialog _oReturn = null;
        _oReturn = m_oDialog;
        return (kbxBaseDialog) m_oRas.InOutObject("getDialog", _oReturn);
    } // -- getDialog()


    /**
     * Gets the error count.
     * 
     * @return the error count
     */
    public int getErrorCount() {
        int _iReturn = 0;
        _iReturn = m_vErrors.size();
        return m_oRas.InOutInt("getErrorCount", _iReturn);
    } // -- getErrorCount()

    /**
     * Gets the errors.
     * 
     * @return the errors
     */
    public Enumeration getErrors() {
        Enumeration _oReturn = null;
        // The enumeration is backed by the error list itself, so errors added or cleared while a
        // caller walks it change what the caller sees.
        _oReturn = m_vErrors.elements();
        return (Enumeration) m_oRas.InOutObject("getErrors", _oReturn);
    } // -- getErrors()

    /**
     * Gets the factory.
     * 
     * @return the factory
     */
    protected kbxPlugInFactory getFactory() {
        // The factory comes from the shared canvas, not from the dialog passed to the constructor.
        return kbxAppletCanvas.getCanvas().getFactory();
    } // -- getFactory()

    /**
     * Gets the first.
     * 
     * @param _oParent the _o parent
     * 
     * @return the first
     */
    private JComponent getFirst(JComponent _oParent) {
        // Depth-first search in child order for the component that should receive focus first.
        // Every child must be a JComponent or the cast throws ClassCastException. Nested kbxPanels
        // are searched recursively. A kbxScrollPane is searched only through its first child.
        JComponent _oReturn = null;
        for (int _iCtr = 0; _iCtr < _oParent.getComponentCount(); _iCtr++) {
            JComponent _oTmp = (JComponent) _oParent.getComponent(_iCtr);
            if (_oTmp instanceof Container) {
                if (_oTmp instanceof kbxPanel) {
                    _oReturn = getFirst((kbxPanel) _oTmp);
                    if (_oReturn != null) {
                        return _oReturn;
                    } // -- if
                } // -- if
                else {
                    // A table is returned if it has rows, whether or not it is focus traversable,
                    // because it is checked before focus traversal.
                    if (_oTmp instanceof JTable) {
                        // an empty table stops the search
                        if (((JTable) _oTmp).getRowCount() == 0) {
                            return null;
                        } // -- if
                        return _oTmp;
                    } else {
                        if (_oTmp.isFocusTraversable()) {
                            _oReturn = _oTmp;
                            return _oReturn;
                        } // -- if
                        else {
                            if (_oTmp instanceof kbxScrollPane) {
                                _oReturn = getFirst((JComponent) _oTmp.getComponent(0));
                                if (_oReturn != null) {
                                    return _oReturn;
                                } // -- if
                            } // -- if
                        } // -- else
                    } // -- else
                } // -- else
            } // -- if
        } // -- for
        return null;
    } // -- getFirst(JComponent)

    /**
     * Gets the focused.
     * 
     * @param _oParent the _o parent
     * 
     * @return the focused
     */
    private JComponent getFocused(JComponent _oParent) {
        // Same walk as getFirst, but it looks for the component that currently has focus. A
        // kbxPanel child is never tested itself, only its children.
        JComponent _oReturn = null;
        for (int _iCtr = 0; _iCtr < _oParent.getComponentCount(); _iCtr++) {
            JComponent _oTmp = (JComponent) _oParent.getComponent(_iCtr);
            if (_oTmp instanceof kbxPanel) {
                _oReturn = getFocused((kbxPanel) _oTmp);
                if (_oReturn != null) {
                    return _oReturn;
                } // -- if
            } // -- if
            else {
                if (_oTmp.hasFocus()) {
                    _oReturn = _oTmp;
                    return _oReturn;
                } // -- if
                else {
                    if (_oTmp instanceof kbxScrollPane) {
                        _oReturn = getFocused((JComponent) _oTmp.getComponent(0));
                        if (_oReturn != null) {
                            return _oReturn;
                        } // -- if
                    } // -- if
                } // -- else
            } // -- else
        } // -- for
        return null;
    } // -- getFocused(JComponent)

    /**
     * Gets the tabbed pane.
     * 
     * @return the tabbed pane
     */
    public JTabbedPane getTabbedPane() {
        JTabbedPane _oReturn = null;
        _oReturn = m_oTabs;
        return (JTabbedPane) m_oRas.InOutObject("getTabbedPane", _oReturn);
    } // -- getTabbedPane()

    /**
     * Sets the desired width.
     * 
     * @param _iWidth the _i width
     */
    public void setDesiredWidth(int _iWidth) {
        m_oRas.Entry("setDesiredWidth");
        // No range check is done, so zero or negative widths are stored as given.
        m_iWidth = _iWidth;
        m_oRas.ExitVoid("setDesiredWidth");
    } // -- setDesiredWidth(int)

    /**
     * Sets the first component.
     * 
     * @param _oComponent the _o component
     */
    protected void setFirstComponent(JComponent _oComponent) {
        m_oRas.Entry("setFirstComponent");
        m_oFirst = _oComponent;
        m_oRas.ExitVoid("setFirstComponent");
    } // -- setFirstComponent(JComponent)

    /**
     * Brings the window containing the given component to the front.
     * 
     * @param _oComponent the component
     */
    public void setFocus(Component _oComponent) {
        m_oRas.Entry("setFocus");
        // A null component does nothing. The walk goes up the parents to the first Window and
        // brings it to the front. If the component is in no window, nothing happens. No component
        // is asked to take focus.
        if (_oComponent != null) {
            Component _oParent = _oComponent;
            while (_oParent != null) {
                if (_oParent instanceof Window) {
                    Window _oTmp = (Window) _oParent;
                    _oTmp.toFront();
                    break;
                } // -- if
                _oParent = _oParent.getParent();
            } // -- while
        }
        m_oRas.ExitVoid("setFocus");
    } // -- setFocus(Component)

    /**
     * Writes the collected errors to the trace.
     */
    public void showErrors() {
        m_oRas.Entry("showErrors");
        // Nothing is written when the list is empty. Otherwise a count line such as "2 error(s):"
        // is written, then one line per error indented by four spaces.
        if (!m_vErrors.isEmpty()) {
            m_oRas.PrintString(m_vErrors.size() + " error(s):");
            for (Enumeration _oEnum = m_vErrors.elements(); _oEnum.hasMoreElements();) {
                String _strError = (String) _oEnum.nextElement();
                m_oRas.PrintString("    " + _strError);
            } // ==== for
        } // -- if
        m_oRas.ExitVoid("showErrors");
    } // -- showErrors()


    /**
     * Called when the tab is hidden.
     */
    public void tabHide() {

    } // -- tabHide()


    /**
     * Called when the tab is shown.
     */
    public void tabShow() {

    } // -- tabShow()

    /**
     * Validate input.
     * 
     * @param _oErrors the _o errors
     * 
     * @return true, if successful
     */
    public boolean validateInput(kbxValidationErrors _oErrors) {
        boolean _bReturn = false;
        // The default accepts every input. Subclasses override this to report problems.
        _bReturn = true;
        return m_oRas.InOutBoolean("validateInput", _bReturn);
    } // -- validateInput(kbxValidationErrors)
    /** Listener defaults: subclasses override the events they handle. */
    public void actionPerformed(ActionEvent _oEvent) {}
    public void focusGained(FocusEvent _oEvent) {}
    public void focusLost(FocusEvent _oEvent) {}
} // -- class kbxTab
