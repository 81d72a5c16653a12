package com.rallanix.roma.kbxplugin.Xml;

import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrCompatibilityTab;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrStanzaPlugIn;
import com.rallanix.roma.kbxplugin.Xml.Attribute.kbxXmlConvMapDefinitionAttr;
import com.rallanix.roma.kbxplugin.Xml.Attribute.kbxXmlMap;
import com.rallanix.roma.kbxplugin.Xml.Tab.kbxXmlConversionMapTab;
import com.rallanix.roma.kbxplugin.Xml.Tab.kbxXmlIDConversionMapTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.core.KrrJException;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;

/**
 * Tabbed editor for one conversion map stanza: identification, conversion actions and
 * compatibility. A validation error that carries a line position inside an action becomes a
 * selection on the conversion tab.
 */
public class kbxXmlConversionMapDialog extends kbxStanzaTabDialog implements kbxPlugInDialog
{
    public static final String CLASSID                   = "kbxXmlConversionMapDialog";
    public static final String TITLE_HELP                = "kbxXmlConversionMapDialog102";
    public static final String TAB_IDENT                 = "kbxXmlConversionMapDialog104";
    public static final String TAB_CONVERSION            = "kbxXmlConversionMapDialog106";
    public static final String TAB_COMPATIBILITY         = "kbxXmlConversionMapDialog108";
    public static final String TITLE_CONVERSION_MAP_DIALOG = "kbxXmlConversionMapDialog110";

    /**
     * Action positioning member
     */
    public static class ActionPosition
    {
        /**
         * A span inside one action's text. action is a zero-based index into the conversion tab's
         * action list, and the positions are character offsets into that action. This form gives
         * an empty span, with start equal to end.
         */
        public ActionPosition(int iAction, int iStart)
        {
            action = iAction;
            startPos = endPos = iStart;
        }
        /**
         * For a range, unpackMapError makes endPos fall just past the last column, so the span
         * includes that column.
         */
        public ActionPosition(int iAction, int iStart, int iEnd)
        {
            action = iAction;
            startPos = iStart;
            endPos = iEnd;
        }
        public int action;                      // Action number
        public int startPos;                    // Absolute start position
        public int endPos;                      // Absolute end position
    }

	////////////////////////////////////////////////////////////////////////////////
	/**
	 * Handle all tabs related to the conversion map
	 * @param aco - Applet Container
	 */
	public kbxXmlConversionMapDialog(kbxAppletCanvas aco)
	{
            // Asks for a 960 x 750 dialog; the size is then cropped to fit the screen.
            super(aco, true, HELP, "ConversionMap", 960, 750);
            m_oRas.Entry(CLASSID);

            // Center on the screen and resize to accomodate larger display
            // Margin definition is (left, top, right, bottom)
            Insets oMargin = new Insets(30, 30, 30, 30);
            // Crop before centering so that centering uses the final size. Both keep a 30-pixel
            // margin on every side.
            cropToScreen(oMargin);
            centerOnScreen(oMargin);
            setResizable(true);

            // Title
            setTitle(kbxResources.getString(TITLE_CONVERSION_MAP_DIALOG));

            // Place the tabbed pane the internal frame
            kbxPanel oTabPanel = new kbxPanel(new BorderLayout());
            oTabPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

            m_oJTabbedPane.setName(CLASSID + ".m_oJTabbedPane");
            oTabPanel.add(m_oJTabbedPane, BorderLayout.CENTER);

            // Add the tab pane to the frame
            _panel.add(oTabPanel);

            m_oRas.ExitVoid(CLASSID);
	}

	////////////////////////////////////////////////////////////////////////////////
	/**
	 * Pull initial values from the KRR Object into the gui
	 * @param info - The gui information - attributes and buffer
	 */
	public void pluginInitialize(kbxGuiInfo info, kbxPlugInInfo planInfo)
        {
            m_oRas.Entry("pluginInitialize");
            super.pluginInitialize(info, planInfo);

            // buildTabs runs after super.pluginInitialize and before any tab is used. m_oIdTab is
            // created there.
            buildTabs();
            m_oIdTab.setData(m_oDirEntry);

            // Either an add or an update
            m_oIdTab.setMode(planInfo.isUpdateMode());

            // Stanza attributes
            kbxXmlConversionMapStanza oStanza = (kbxXmlConversionMapStanza) planInfo.getStanza();
            // _plugin is set only here, so getPlugIn returns null before initialization.
            _plugin = (kbxMdrStanzaPlugIn) planInfo.getStanzaPlugIn();

            // KRR object attributes
            kbxXmlMap oMap = ((kbxXmlConvMapDefinitionAttr) oStanza.getDefinition()).getMap();
            // With no map yet, the tabs keep their own defaults.
            if (oMap != null)
            {
                // Identification
                m_oConversionTab.setSourceName(oMap.getSource());
                m_oConversionTab.setTargetName(oMap.getTarget());

                m_oConversionTab.setAction(oMap.getActions());
                ((kbxXmlIDConversionMapTab) m_oIdTab).setUserMap(oMap.isUserMap());

                // Compatibility tab
                m_tabCompatibility.initTabValues(oMap);
            }

            // Set default tab when UI is first displayed
            setDisplayTab();
            m_oRas.ExitVoid("pluginInitialize");
	}

    ////////////////////////////////////////////////////////////////////////////////
    /**
     * @return plugIn - the method's plugIn
     */
    public kbxMdrStanzaPlugIn getPlugIn()
    {
        return (kbxMdrStanzaPlugIn) m_oRas.ExitObject("getPlugIn()", _plugin);
    }

	////////////////////////////////////////////////////////////////////////////////
	/**
	 * Validate all information on each tab
	 * Before setStanzaAttributes is called, must assure validity of the KRR object
	 * @param vErrors - valid/invalid indicator, holds error messages return
	 * @return valid: all data is semantically correct
	 */
	public boolean validateInput(kbxValidationErrors vErrors)
        {
            m_oRas.Entry("validateInput");

            // Map checks run only when the base checks pass.
            boolean fRc = super.validateInput(vErrors);

            if (fRc)
            {
                boolean fMoveTo = false;                // Have moved to command input

                // Create the new stanza
                kbxXmlConversionMapStanza oStanza = (kbxXmlConversionMapStanza) m_oPlugInInfo.getStanza();
                // The GUI values are written into the stanza first so that fill and validateObject
                // see what was entered. The stanza stays changed even when validation then fails.
                setStanzaAttributes(oStanza);

                    // Test the KRR object
                try
                {
                    // FILL IN - use fill to test if values are missing in in object internal collection
                    oStanza.fill();

                    kbxXmlMap oMap = ((kbxXmlConvMapDefinitionAttr) oStanza.getDefinition()).getMap();
                    Vector vError = oMap.validateObject();

                    // Errors found
                    if (vError.size() > 0)
                    {
                        // Every message is reported. Only the first one that unpackMapError can
                        // place moves the view: it selects the conversion tab and highlights that
                        // span.
                        for (int i = 0; i < vError.size(); i++)
                        {
                            String strError = (String) vError.elementAt(i);
                            vErrors.addInvalid(strError);

                            // Select an error with a position embedded within.
                            // Only on the first error with position information.
                            if (!fMoveTo)
                            {
                                ActionPosition oPos = unpackMapError(oMap, strError);
                                if (oPos != null)
                                {
                                    fMoveTo = true;
                                    m_oJTabbedPane.setSelectedComponent(m_oConversionTab);
                                    m_oConversionTab.showActionPosition(oPos);
                                }
                            }
                        }
                        fRc = false;
                    }
                }
                catch (Exception oEbj)
                {
                    // Any exception from fill or validateObject becomes a single message and fails
                    // validation.
                    vErrors.addInvalid(oEbj.getMessage());
                    fRc = false;
                }
            }
            return m_oRas.ExitBoolean("validateInput", fRc);
	}

	////////////////////////////////////////////////////////////////////////////////
	/**
	 * Collect all new information to a new buffer
	 * Some validation is assumed to have happend in validateInput, otherwise errors
	 * with values (i.e. out of range) cannot be set into the KRR object.  May
	 * also need to get get the name of the new attribute, in order to identify the
	 * changes
	 * @param oStanza - the stanza to change
	 */
	public void setStanzaAttributes(kbxStanza oStanza)
        {
            m_oRas.Entry("setStanzaAttributes");
            super.setStanzaAttributes(oStanza);

            kbxXmlConversionMapStanza oMapStanza = (kbxXmlConversionMapStanza) oStanza;
            // Clears mapdesc and usermap before the map object is bound; see
            // kbxXmlConversionMapStanza.resetHiddenAttrs.
            oMapStanza.resetHiddenAttrs();

            // An existing map object is reused and updated in place. A new one is made only when
            // the definition has none.
            kbxXmlMap oMap = ((kbxXmlConvMapDefinitionAttr) oMapStanza.getDefinition()).getMap();
            if (oMap == null)
                oMap = new kbxXmlMap();

            // Reset the same object for accumulated updates
            ((kbxXmlConvMapDefinitionAttr) oMapStanza.getDefinition()).setMap(oMap);
            ((kbxXmlConvMapDefinitionAttr) oMapStanza.getDefinition()).newObject(oStanza.getDN(), oMap);

            // Identification
            oMap.setSource(m_oConversionTab.getSourceName());
            oMap.setTarget(m_oConversionTab.getTargetName());

            oMap.setActions(m_oConversionTab.getAction());
            oMap.setUserMap(((kbxXmlIDConversionMapTab) m_oIdTab).getUserMap());

            // Compatibility tab
            m_tabCompatibility.setGuiToMdr(oMap);

            m_oRas.ExitVoid("setStanzaAttributes");
	}

    //////////////////////////////////////////////////////////////////////////////
    /**
     * Build the tab controller list
     */
    private void buildTabs()
    {
	m_oRas.Entry("buildTabs");

	// Tab order follows the addTab calls: identification, conversion, compatibility.
	m_oIdTab = new kbxXmlIDConversionMapTab(this, m_oJTabbedPane);
	addTab(m_oIdTab, kbxResources.getString(TAB_IDENT));

	m_oConversionTab = new kbxXmlConversionMapTab(this, m_oJTabbedPane, m_oPlugInInfo);
	addTab(m_oConversionTab, kbxResources.getString(TAB_CONVERSION));

     // Compatibility properties
        m_tabCompatibility = new kbxMdrCompatibilityTab(this, m_oJTabbedPane, m_oPlugInInfo);
        addTab(m_tabCompatibility, kbxResources.getString(TAB_COMPATIBILITY));

	m_oRas.ExitVoid("buildTabs");
    }

    //////////////////////////////////////////////////////////////////////////////
    /**
     *  Convert a zero-based line and column into an absolute position within
     *  the text.  A negative column gives the start of the line; the result is
     *  limited to the end of the line.
     *  @param fEnd - position after the given column
     */
    private static int calcCaretPosition(String strText, int iLine, int iColumn, boolean fEnd)
    {
        // Example: for text "ab\ncde", line 1 and column 1 give 4 (the 'd'), or 5 with fEnd. A
        // column past the line end clamps to the newline's offset, or to the text length on the
        // last line.
        int iEOL;
        int iBOL = -1;
        int iLimit = strText.length();

        // Calc the absolute position of the first character in the line
        for (;;)
        {
            // iBOL starts at -1 and steps over the newline that iEOL points at, so each pass
            // begins at the next line's first character.
            iBOL += 1;
            // A line beyond the text, or an empty text, yields the text length.
            if (iBOL >= iLimit)
                return iLimit;

            iEOL = strText.indexOf('\n', iBOL);
            if (iEOL < 0)
                iEOL = iLimit;
            // iLine counts down; the line on which it goes negative is the one wanted.
            if (--iLine < 0)
                break;
            iBOL = iEOL;
        }

        if (iColumn < 0)
            return iBOL;
        iBOL += iColumn;
        if (fEnd)
            iBOL += 1;
        if (iBOL > iEOL)
            iBOL = iEOL;
        return iBOL;
    }

    //////////////////////////////////////////////////////////////////////////////
    /**
     *  Extract the action number and absolute text positions from an error string.
     *  The error must name this map ("Map 'id'") and carry an "action n" parameter,
     *  followed by a line position "L: n" with an optional column "C: n" before the
     *  final newline.  An earlier "L: n C: n" pair marks the start of a range.
     *  If no range is given, the single position is used.
     *  @return the position, or null if the string holds no usable position
     */

    private ActionPosition unpackMapError(kbxXmlMap oMap, String strError)
    {
        // The error text follows the last newline
        int iEndVal = strError.lastIndexOf('\n');
        // Example: "...Map ':X' action 3 L: 2 C: 5\n..." gives action index 2, line index 1 and
        // column index 4. A message with no newline carries no position.
        if (iEndVal < 0)
            return null;

        int iStartVal = 0; // Initialize to avoid 'may not be set' error
        boolean fRange = false; // Flag range parameters
        int iAction = 0;
        int iLineBegin = 0;
        int iCharBegin = 0;
        int iLineEnd;
        int iCharEnd = 0;
        String strText;

        try
        {
            // Last line position before the error text
            iStartVal = strError.lastIndexOf("L:", iEndVal - 1);
            // Later searches are anchored on this last "L:". The "Map '" name, the range pair and
            // "action" must lie before it, and its "C:" must lie between it and the final newline.
            if (iStartVal < 0)
                return null;

            // The error must refer to this map
            String strID = "";
            try
            {
                strID = oMap.getKrrObject().id().get();
                // The id gets exactly one leading ':' before the case-insensitive compare with the
                // quoted name.
                if (strID.charAt(0) != ':')
                    strID = ":" + strID;
            }
            catch (KrrJException oEbj)
            {
                return null;
            }
            iLineBegin = strError.lastIndexOf("Map '", iStartVal - 1);

            if (iLineBegin < 0)
                return null;

            // 5 is the length of "Map '". The name runs to the next quote.
            int iStart = iLineBegin + 5;
            iLineEnd = iStart;

            while (strError.charAt(iLineEnd) != '\'')
                iLineEnd += 1;
            strText = strError.substring(iStart, iLineEnd);

            // Errors that name another map are not placed.
            if (!strText.equalsIgnoreCase(strID))
                return null;

            iStart = iStartVal + 2;
            iLineEnd = iStart;

            // Skip blanks after 'L:'
            while (strError.charAt(iStart) == ' ')
                iStart += 1;
            iLineEnd = iStart;

            // Skip over line number digits
            while (Character.isDigit(strError.charAt(iLineEnd)))
                iLineEnd += 1;
            strText = strError.substring(iStart, iLineEnd);
            // Line and column numbers in the message are 1-based; they are made 0-based here.
            iLineBegin = Integer.parseInt(strText, 10) - 1;

            // There may not be a character offset
            iCharBegin = 0; // Line start if no offset is given
            int iColVal = strError.indexOf("C:", iLineEnd);
            // A "C:" after the final newline belongs to the error text and is ignored, which
            // leaves the column at the line start.
            if ((iColVal >= 0) && (iColVal < iEndVal))
            {
                iStart = iColVal + 2;
                // Skip blanks after 'C:'
                while (strError.charAt(iStart) == ' ')
                    iStart += 1;
                iLineEnd = iStart;

                // Skip over column digits
                while (Character.isDigit(strError.charAt(iLineEnd)))
                    iLineEnd += 1;
                strText = strError.substring(iStart, iLineEnd);

                iCharBegin = Integer.parseInt(strText, 10) - 1;
            }

            // Default single position, no range given
            iLineEnd = iLineBegin;
            iCharEnd = iCharBegin;

            // Test for leading L: range value
            iEndVal = strError.lastIndexOf("L:", iStartVal - 1);
            // An earlier "L:" makes a range. Its values go into iLineEnd/iCharEnd but become the
            // start of the span. The last pair, held in iLineBegin/iCharBegin, becomes its end.
            if (iEndVal >= 0)
            {
                fRange = true;
                iStart = iEndVal + 2;

                // Skip blanks after 'L:'
                while (strError.charAt(iStart) == ' ')
                    iStart += 1;
                iEndVal = iStart;

                // Skip over line number digits
                while (Character.isDigit(strError.charAt(iEndVal)))
                    iEndVal += 1;
                strText = strError.substring(iStart, iEndVal);

                iLineEnd = Integer.parseInt(strText, 10) - 1;

                iEndVal = strError.indexOf("C:", iEndVal);
                // The range's column must come before the last "L:". Without it, no position is
                // returned at all.
                if ((iEndVal < 0) || (iEndVal >= iStartVal))
                {
                    return null; // C: is required with L:
                }
                iStart = iEndVal + 2;
                // Skip blanks after 'C:'
                while (strError.charAt(iStart) == ' ')
                    iStart += 1;
                iEndVal = iStart;

                // Skip over column digits
                while (Character.isDigit(strError.charAt(iEndVal)))
                    iEndVal += 1;
                strText = strError.substring(iStart, iEndVal);
                iCharEnd = Integer.parseInt(strText, 10) - 1;
            }

            // Scan for preceding parameter string that looks like
            //      "action 43"
            iStartVal = strError.lastIndexOf("action", iStartVal - 1);
            if (iStartVal < 0)
                return null; // Error message needs action line parameter
            // 6 is the length of "action".
            iStartVal += 6; // Adjust pointer for 'action'

            // Skip blanks after 'action'
            while (strError.charAt(iStartVal) == ' ')
                iStartVal += 1;
            iEndVal = iStartVal;

            // Skip over digits
            while (Character.isDigit(strError.charAt(iEndVal)))
                iEndVal += 1;
            strText = strError.substring(iStartVal, iEndVal);

            // The action number is 1-based too. Offsets are computed against the action text now
            // shown in the conversion tab. An empty digit run, or a number outside the tab's
            // action list, ends in one of the catches below and yields null.
            iAction = Integer.parseInt(strText, 10) - 1;

            // Get the error action text for character offset calculation
            strText = (String) m_oConversionTab.getAction().elementAt(iAction);

            // A range runs from the leading L:/C: pair to the last one
            return (fRange) ? new ActionPosition(iAction,
                calcCaretPosition(strText, iLineEnd, iCharEnd, false),
                calcCaretPosition(strText, iLineBegin, iCharBegin, true)) : new ActionPosition(
                iAction, calcCaretPosition(strText, iLineBegin, iCharBegin, false));
        }
        catch (NumberFormatException oEbj)
        {
            oEbj.printStackTrace();
            return null;
        }
        catch (ArrayIndexOutOfBoundsException oEbj)
        {
            oEbj.printStackTrace();
            return null;
        }
    }

    private kbxXmlConversionMapTab m_oConversionTab = null;
    private kbxMdrCompatibilityTab m_tabCompatibility = null; // Compatibility tab

    private kbxMdrStanzaPlugIn _plugin = null;
    private static final String       HELP                       = "kbxxcmap";
    private static kbxRasTrace	      m_oRas              = new kbxRasTrace(CLASSID);
}
