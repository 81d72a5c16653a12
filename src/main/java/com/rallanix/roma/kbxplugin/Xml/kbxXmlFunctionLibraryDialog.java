package com.rallanix.roma.kbxplugin.Xml;

import com.rallanix.roma.kbxplugin.MDR.kbxMdrStanzaPlugIn;
import com.rallanix.roma.kbxplugin.Xml.Attribute.kbxXmlFuncLib;
import com.rallanix.roma.kbxplugin.Xml.Attribute.kbxXmlFunctionLibraryDefinitionAttr;
import com.rallanix.roma.kbxplugin.Xml.Tab.kbxXmlFunctionLibraryFunctionsTab;
import com.rallanix.roma.kbxplugin.Xml.Tab.kbxXmlIDFunctionLibraryTab;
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

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;

/**
 * Tabbed editor for one function library stanza: identification and functions. Unlike the
 * conversion map dialog, errors are only listed, with no tab or position selected.
 */
public class kbxXmlFunctionLibraryDialog extends kbxStanzaTabDialog implements kbxPlugInDialog
{
    public static final String CLASSID                   = "kbxXmlFunctionLibraryDialog";
    public static final String TITLE_HELP                = "kbxXmlFunctionLibraryDialog102";
    public static final String TAB_IDENT                 = "kbxXmlFunctionLibraryDialog104";
    public static final String TAB_FUNCTIONS             = "kbxXmlFunctionLibraryDialog105";
    public static final String TITLE_FUNCTIONLIBRARY_DIALOG = "kbxXmlFunctionLibraryDialog108";

	////////////////////////////////////////////////////////////////////////////////
	/**
	 * Handle all tabs related to the function library
	 * @param appCanvas - Application Canvas
	 */
	public kbxXmlFunctionLibraryDialog(kbxAppletCanvas appCanvas)
	{
        // Uses a different base constructor from the conversion map dialog, with no explicit size
        // and no screen cropping.
        super(appCanvas, true, HELP, true, "FunctionLibrary");
        m_oRas.Entry(CLASSID);

        // Title
        setResizable(true);
        setTitle(kbxResources.getString(TITLE_FUNCTIONLIBRARY_DIALOG));

        // Place the tabbed pane the internal frame
        kbxPanel oTabPanel = new kbxPanel(new BorderLayout());
        oTabPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

        m_oJTabbedPane.setName(CLASSID + ".m_oJTabbedPane");
        oTabPanel.add(m_oJTabbedPane, BorderLayout.CENTER);

        // Add the tab pane to the frame
        _panel.add(oTabPanel);

        m_oRas.ExitVoid(CLASSID);
	}

    /////////////////////////////////////////////////////////////////////////////
    /**
     * Handle Cancel button click better, using the default policies.
     */
    public void doCancel()
    {
        // Closes directly with code 0.
        close(0);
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
            kbxXmlFunctionLibraryStanza stanza = (kbxXmlFunctionLibraryStanza) planInfo.getStanza();
            kbxXmlFunctionLibraryDefinitionAttr defAttr = (kbxXmlFunctionLibraryDefinitionAttr) stanza.getDefinition();

            // XML document object
            kbxXmlFuncLib oXfl = defAttr.getFuncLib();
            // Only the functions tab is filled from the library. With no library, it keeps its
            // defaults.
            if (oXfl != null)
            {
                //add the data entry
                m_tabFunctions.initTabValues(oXfl);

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

            // Library checks run only when the base checks pass.
            boolean fRc = super.validateInput(vErrors);

            if(fRc)
            {
                // Create the new stanza
                kbxXmlFunctionLibraryStanza oStanza = (kbxXmlFunctionLibraryStanza) m_oPlugInInfo.getStanza();
                // Writing the stanza first makes fill and validateObject see the current state.
                // The stanza stays changed even when validation fails.
                setStanzaAttributes(oStanza);

                // Test the KRR object
                try
                {
                    // use fill to test if values are missing in in object internal collection
                    oStanza.fill();
                    kbxXmlFuncLib oXfl = ((kbxXmlFunctionLibraryDefinitionAttr)oStanza.getDefinition()).getFuncLib();
                    Vector vError = oXfl.validateObject();
                    
                    // Errors found
                    if (vError.size() > 0)
                    {
                        // Every message is added; one error does not stop the loop.
                        for (int i = 0; i < vError.size(); i++)
                        {
                                String strError = (String) vError.elementAt(i);
                                vErrors.addInvalid(strError);
                        }
                        fRc = false;
                    }
                }
                catch(Exception oEbj)
                {
                        // Any exception from fill or validateObject becomes one message and fails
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
	 * @param stanza - the stanza to change
	 */
	public void setStanzaAttributes(kbxStanza stanza)
    {
            m_oRas.Entry("setStanzaAttributes");
            super.setStanzaAttributes(stanza);

            kbxXmlFunctionLibraryStanza oFuncLibStanza = (kbxXmlFunctionLibraryStanza) stanza;

            kbxXmlFunctionLibraryDefinitionAttr defAttr = ((kbxXmlFunctionLibraryDefinitionAttr) oFuncLibStanza.getDefinition());
            // An existing library object is reused, and a new one is made only when the definition
            // has none. Either way it is then bound to the stanza's DN.
            kbxXmlFuncLib oXfl = defAttr.getFuncLib();
            if (oXfl == null)
                oXfl = new kbxXmlFuncLib();

            // Reset the same object for accumulated updates
            defAttr.setFuncLib(oXfl);
            defAttr.newObject(oFuncLibStanza.getDN(), oXfl);

            m_oRas.ExitVoid("setStanzaAttributes");
	}

	////////////////////////////////////////////////////////////////////////////////
    /**
     * Build the tab controller list
     */
    private void buildTabs()
    {
		m_oRas.Entry("buildTabs");

		// Tab order follows the addTab calls: identification, then functions.
		m_oIdTab = new kbxXmlIDFunctionLibraryTab(this, m_oJTabbedPane);
		addTab(m_oIdTab, kbxResources.getString(TAB_IDENT));

		m_tabFunctions = new kbxXmlFunctionLibraryFunctionsTab(this, m_oJTabbedPane, m_oPlugInInfo);
		addTab(m_tabFunctions, kbxResources.getString(TAB_FUNCTIONS));

		m_oRas.ExitVoid("buildTabs");
    }

    private static final String HELP                       = "kbxflib";
    private kbxXmlFunctionLibraryFunctionsTab m_tabFunctions = null;

    private kbxMdrStanzaPlugIn _plugin = null;

    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);


}
