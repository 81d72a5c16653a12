package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDocument;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDocumentDefinitionAttr;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrCompatibilityTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrDocumentDtdTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrDocumentGeneralTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrDocumentSchemaTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrDocumentStructureTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Mdr.kbxMetaDataStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJId;
import com.rallanix.roma.krr.core.KrrJRepository;
import com.rallanix.roma.krr.mf.KrrJDataDef;
import com.rallanix.roma.krr.mf.KrrJDataDefId;
import com.rallanix.roma.krr.mf.KrrJXmlDocDef;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Document Dialog
 */
public class kbxMdrDocumentDialog extends kbxStanzaTabDialog implements kbxPlugInDialog {

    // Constants
    public static final String CLASSID = kbxMdrDocumentDialog.class.getName();
    // Help title
    public static final String TITLE_HELP = CLASSID + "102";
    // Dialog title
    public static final String TITLE_DOCUMENT_DIALOG = CLASSID + "103";
    // Tab titles
    public static final String TAB_IDENT = CLASSID + "104";
    public static final String TAB_GENERAL = CLASSID + "105";
    public static final String TAB_DTD = CLASSID + "106";
    public static final String TAB_SCHEMA = CLASSID + "107";
    public static final String TAB_COMPATIBILITY = CLASSID + "108";
    public static final String TAB_STRUCTURE = CLASSID + "109";
    // Message and titles
    public static final String MSG_NOSTRUCTURE = CLASSID + "201";
    public static final String MSG_DOCNAMEREQUIRED = CLASSID + "202";
    public static final String MSG_INVALIDNAMESYMBOL = CLASSID + "203";
    public static final String MSG_VALIDATIONERRORS = CLASSID + "204";
    public static final String TITLE_NOOBJECTNAME = CLASSID + "205";
    public static final String MSG_USEDOCNAME = CLASSID + "206";
    public static final String MSG_USEADJUSTEDDOCNAME = CLASSID + "207";
    // Help key
    private static final String HELP = "kbxmddoc";
    // Data
    private kbxMdrDocument m_currentDocument = null;
    /**
     * True once the structure tab has been filled from the current document. It is reset whenever
     * calcCurrentObject fails, first creates m_currentDocument, or sees a tree update state of 0
     * or 1.
     */
    private boolean m_currentXmlTreeCached = false;
    // tabbed pane
    private kbxMdrDocumentGeneralTab m_tabGeneral = null;
    private kbxMdrDocumentDtdTab m_tabDtd = null;
    private kbxMdrDocumentSchemaTab m_tabSchema = null;
    private kbxMdrCompatibilityTab m_tabCompatibility = null;
    private kbxMdrDocumentStructureTab m_tabStructure = null;

    /**
     * Set in pluginInitialize and cleared in dispose, so getPlugIn returns null outside that span.
     */
    private kbxMdrStanzaPlugIn m_oPlugIn = null;    // saved

    // utility objects
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

    /**
     * Constructor
     */
    public kbxMdrDocumentDialog(kbxAppletCanvas parent) {
        // Dialog layout: the base-class tabbed pane is wrapped in a panel with a 5-pixel empty
        // border on every side, and that panel goes into _panel.
        super(parent, true, HELP, "XmlDocument");

        m_oRas.Entry(CLASSID);
        setResizable(true);
        setTitle(kbxResources.getString(TITLE_DOCUMENT_DIALOG));
        // Inset for panel.
        kbxPanel panel = new kbxPanel(new BorderLayout());
        // Allow some blank space around contents.
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Add tabs
        m_oJTabbedPane.setName("kbxMdrDocumentDialog.m_oJTabbedPane");
        panel.add(m_oJTabbedPane, BorderLayout.CENTER);
        _panel.add(panel);
        m_oRas.ExitVoid(CLASSID);
    }

    /**
     * Destructor
     */
    public void dispose() {
        m_oRas.EntryID(this, "dispose");
        // clear tabs
        m_tabGeneral = null;
        m_tabDtd = null;
        m_tabSchema = null;
        m_tabStructure = null;
        m_oPlugIn = null;

        super.dispose();
        m_oRas.ExitVoid("dispose");
    }

    /**
     * Set up the dialog for a plugin.
     * 
     * @param guiInfo	gui objects
     * @param plugInInfo	plugin info
     */
    public void pluginInitialize(
        kbxGuiInfo guiInfo,
        kbxPlugInInfo plugInInfo) {
        m_oRas.Entry("pluginInitialize");

        // The base class is initialized before buildTabs, which hands m_oPlugInInfo to each tab.
        // The ID tab is then given m_oDirEntry.
        super.pluginInitialize(guiInfo, plugInInfo);

        // Build and name tabs
        buildTabs();

        // Send entry to ID tab
        m_oIdTab.setData(m_oDirEntry);
        m_oIdTab.setMode(plugInInfo.isUpdateMode());

        // The stanza must be a kbxMdrDocumentStanza, otherwise this cast throws
        // ClassCastException.
        kbxMdrDocumentStanza stanza = (kbxMdrDocumentStanza) plugInInfo.getStanza();

        // get the plugin to use the factory
        m_oPlugIn = (kbxMdrStanzaPlugIn) plugInInfo.getStanzaPlugIn();

        // Initialize tab values from object
        kbxMdrDocument document =
            ((kbxMdrDocumentDefinitionAttr) stanza.getDefinition()).getDocument();
        // With no stored document the tabs keep their own defaults.
        if (document != null) {
            m_tabGeneral.initTabValues(document);
            m_tabDtd.initTabValues(document);
            m_tabSchema.initTabValues(document);
            m_tabCompatibility.initTabValues(document);
        }

        // set the inital tab selection
        setDisplayTab();

        m_oRas.ExitVoid("pluginInitialize");
    }

    /**
    * Get the plugin
    * @return plugin mdr plugin
    */
    public kbxMdrStanzaPlugIn getPlugIn() {
        m_oRas.InOutObject("getPlugIn()", m_oPlugIn);
        return m_oPlugIn;
    }

    /**
     * Validate data
     * @param errors	used to return list of error descriptions.
     */
    public boolean validateInput(kbxValidationErrors errors) {
        m_oRas.Entry("validateInput");
        // validate name and description
        boolean bRet = super.validateInput(errors);
        // The stanza is only rebuilt and checked when the base name and description checks pass.
        if (bRet) {
            // copy data to stanza
            kbxMdrDocumentStanza stanza = (kbxMdrDocumentStanza) m_oPlugInInfo.getStanza();
            // This replaces the stanza's document with a new one built from the tabs. Validation
            // therefore sees exactly what is on screen.
            setStanzaAttributes(stanza);
            // Give tabs a chance to finish up processing
            try {
                stanza.fill();
                kbxMdrDocumentDefinitionAttr defAttr =
                    (kbxMdrDocumentDefinitionAttr) stanza.getDefinition();
                // get the document
                kbxMdrDocument document = defAttr.getDocument();
                // Every message from the document is reported, and any message at all fails
                // validation.
                Vector errorVector = document.validateObject();
                if (errorVector.size() > 0) {
                    for (int i = 0; i < errorVector.size(); i++) {
                        errors.addInvalid((String) errorVector.elementAt(i));
                    }
                    bRet = false;
                }
            } catch (Exception fillEx) {
                // A failure while filling or validating becomes one validation error instead of
                // escaping the dialog.
                errors.addInvalid(fillEx.getMessage());
                bRet = false;
            }
        }
        return m_oRas.ExitBoolean("validateInput", bRet);
    }

    /**
     * Translate the definition of the role to the stanza.
     * @param stanza	stanza to fill from UI.
     */
    public void setStanzaAttributes(kbxStanza stanza) {
        m_oRas.Entry("setStanzaAttributes");
        super.setStanzaAttributes(stanza);
        kbxMdrDocumentStanza docStanza = (kbxMdrDocumentStanza) stanza;
        // make a new one
        kbxMdrDocument document = new kbxMdrDocument();
        // plug it in
        kbxMdrDocumentDefinitionAttr defAttr =
            (kbxMdrDocumentDefinitionAttr) docStanza.getDefinition();
        defAttr.setDocument(document);
        defAttr.newObject(docStanza.getDN(), document);
        // add tab values
        m_tabGeneral.setGuiToMdr(document);
        m_tabDtd.setGuiToMdr(document);
        m_tabSchema.setGuiToMdr(document);
        m_tabCompatibility.setGuiToMdr(document);

        m_oRas.ExitVoid("setStanzaAttributes");
    }

    /**
     * If the user typed not name but did type a document name, use that for the
     * name of the object
     */
    public void doOK() {
        m_oRas.Entry("doOK");
        // Identity Tab
        kbxMdrNameDescTab identity = (kbxMdrNameDescTab) m_oIdTab;
        String name = identity.getName();
        String docName = m_tabGeneral.getDocName();
        // Only offered when the object name is blank and a document name exists.
        if (kbxStringEdits.isStringNullOrSpace(name)
            	&& !kbxStringEdits.isStringNullOrSpace(docName)) {
            // offer to make the document name the object name
            String adjustedName = elementToName(docName);
            // Separators are replaced, e.g. "order.item,x" becomes "order_item_x", which picks the
            // "adjusted" message. A name with no '.' or ',' is unchanged and picks MSG_USEDOCNAME.
            String messageKey = adjustedName.equals(docName)
            		? MSG_USEDOCNAME : MSG_USEADJUSTEDDOCNAME;
            String message = kbxResources.getString(messageKey, adjustedName);
            String title = kbxResources.getString(TITLE_NOOBJECTNAME);
            int nResult = JOptionPane.showConfirmDialog(this,
                                                    message,
                                                    title,
                                                    JOptionPane.YES_NO_OPTION,
                                                    JOptionPane.QUESTION_MESSAGE);
            // No, or closing the question box, keeps the dialog open on the identity tab. The name
            // is left blank.
            if (nResult != JOptionPane.YES_OPTION) {
                // Index 0 is the identity tab because buildTabs adds it first.
                m_oJTabbedPane.setSelectedIndex(0);	// identity tab
                m_oIdTab.requestDefaultFocus();
                return;   // don't really want to quit
            }
            // convert the DTD element name to a domain/object name
            identity.setName(adjustedName);
        }

        super.doOK();
        m_oRas.ExitVoid("doOK");
    }

    /**
     * check whether the document tree has been cached already
     */
    public boolean isCurrentXmlTreeCached() {
        return m_currentXmlTreeCached;
    }

    /**
     * set whether the document tree is cached
     */
    public void setCurrentXmlTreeCached(boolean cached) {
        m_currentXmlTreeCached = cached;
    }

    /**
     * Create the model document object (the data to be saved in the repository)
     * from the screen fields.
     * @param requireDocName	true means require document name
     * @param checkTree	true means do check tree update
     * @param message	returned error or "no structure" message
     * @return KrrJXmlDocDef just created
     */
    public KrrJXmlDocDef calcCurrentObject(
        boolean requireDocName,
        boolean checkTree,
        String[] message) {     // OBOUT
        // message[0] is only meaningful when null is returned. A successful call leaves it null.
        message[0] = null;    // in case something fails
        KrrJXmlDocDef newObject = null;
        // We can not try to create a document with no structure at all.
        if (kbxStringEdits.isStringNullOrSpace(m_tabDtd.getInternalDTD())
            && kbxStringEdits.isStringNullOrSpace(m_tabDtd.getExternalEntityName())
            && kbxStringEdits.isStringNullOrSpace(m_tabSchema.getSchemaId())) {
            message[0] = kbxResources.getString(MSG_NOSTRUCTURE);
            clearDocumentCacheFlags();
            // this is a valid but incomplete dialog state, so we have no object yet, but don't fail
            return null;
        }

        // Identity Tab
        kbxMdrNameDescTab identity = (kbxMdrNameDescTab) m_oIdTab;
        // Generate and test the dn
        // get the current factory
        kbxPlugInFactory factory = m_oGuiInfo.getPlugInFactory();
        KrrJRepository mdr = factory.getMDR();
        // Get domain for data object (root of this)
        try {
            KrrJId domain = mdr.makeId(factory.getRootDN().toString());
            // Makes a data def id from the name of it
            String strName = identity.getName();
            // for Add, get the name
            if (m_oPlugInInfo.isAddMode()) {
                if (kbxStringEdits.isStringNullOrSpace(strName)) {
                    // this is allowed if document name is defined
                    if (kbxStringEdits.isStringNullOrSpace(m_tabGeneral.getDocName())
                        && requireDocName) {
                        // If the doc name is not defined
                        message[0] = kbxResources.getString(MSG_DOCNAMEREQUIRED);
                        clearDocumentCacheFlags();
                        return null;
                    }
                    // indicate object is not named yet by a placeholder name
                    strName = "Unnamed";
                } else {
                    // make sure name doesn't have invalid things like spaces, '.'
                    int elt = identity.checkName(strName);
                    // checkName returns 0 for a good name, otherwise a 1-based position. A result
                    // of 3 reports strName.charAt(2).
                    if (elt != 0) {
                        message[0] =
                            kbxResources.getString(MSG_INVALIDNAMESYMBOL)
                                + ": "
                                + strName.charAt(elt - 1);
                        clearDocumentCacheFlags();
                        return null;
                    }
                }
            }

            KrrJId docId = (new KrrJDataDefId(strName)).compose(domain);
            // start by just making the object we want to add to the repository
            if (m_currentDocument == null) {
                m_currentDocument = new kbxMdrDocument();
                // since this is the first we have clear caches for the current document
                clearDocumentCacheFlags();
            }
            newObject = (KrrJXmlDocDef) m_currentDocument.getKrrObject();
            // add to repository for validation
            mdr.addObject(docId, newObject);
            // add tab values to the new document
            m_tabGeneral.setGuiToMdr(m_currentDocument);
            m_tabDtd.setGuiToMdr(m_currentDocument);
            m_tabSchema.setGuiToMdr(m_currentDocument);
            m_tabCompatibility.setGuiToMdr(m_currentDocument);
            // Tree update states 0 and 1 drop the cached tree; any other value keeps it.
            if (checkTree) {
                // Depending on the tree update state, the cached tree may be stale
                switch (newObject.isTreeUpdated()) {
                    case 0:
                    case 1:
                        setCurrentXmlTreeCached(false);
                        break;
                    default:
                        break;
                }
            } else {
                // hold a copy of everything but the whole tree
                newObject.pinXmlSchema();
            }
        } catch (KrrJException KrrEx) {
            clearDocumentCacheFlags();
            message[0] = KrrEx.getMessage();
            m_oRas.PrintThrowable(KrrEx);
            // newObject is only set once getKrrObject has returned, so cleanup runs only for an
            // object that was obtained.
            if (newObject != null) {
                clearRepository(newObject);
            }
            newObject = null;
        }
        return newObject;
    }

    /**
     * Clean up the repository after our processing of the model
     */
    public void clearRepository(KrrJXmlDocDef object) {
        // get the current factory
        kbxPlugInFactory factory = m_oGuiInfo.getPlugInFactory();
        KrrJRepository mdr = factory.getMDR();
        // Removal failures are traced only, so the caller always continues.
        try {
            // get rid of the object
            mdr.removeObject(object);
        } catch (KrrJException KrrEx) {
            // Don't report an error on the cleanup...
            m_oRas.PrintThrowable(KrrEx);
        }
    }

    /**
     * OK to create a document data object
     */
    protected boolean addStanza() {
        m_oRas.Entry("addStanza");
        boolean bRet = super.addStanza();
        // The description is generated only after the base add succeeds, and its result becomes
        // the return value.
        if (bRet) {        // Fill the description
            kbxDistinguishedName dn = m_oDirEntry.getDistinguishedName();
            // Is it a document?
            boolean isDocument = true;
            try {
                KrrJDataDef def =
                    (KrrJDataDef) ((kbxMetaDataStanza) (Object) m_oDirEntry)
                        .getObject();
                // A message type of 1 clears isDocument. Any other value, or a failed lookup,
                // leaves it true.
                if (def.romaMsgType() == 1) {
                    isDocument = false;
                }
            } catch (KrrJException ex) {
                m_oRas.PrintThrowable(ex);
            }
            kbxMdrStanzaPlugIn plugIn =
                (kbxMdrStanzaPlugIn) m_oPlugInInfo.getStanzaPlugIn();
            bRet = plugIn.autoGenMsgDesc(dn, isDocument);
        }
        return m_oRas.ExitBoolean("addStanza", bRet);
    }

    /***************************** Private ***********************************************/
    /**
     * Build the tabbed pane.
     */
    private void buildTabs() {
        m_oRas.Entry("buildTabs");

        // Name and Description Tab
        m_oIdTab = new kbxMdrNameDescTab(this, m_oJTabbedPane);
        addTab(m_oIdTab, kbxResources.getString(TAB_IDENT));

        // General tab
        m_tabGeneral = new kbxMdrDocumentGeneralTab(this, m_oJTabbedPane, m_oPlugInInfo);
        addTab(m_tabGeneral, kbxResources.getString(TAB_GENERAL));

        // Schema tab
        // schema has to appear before dtd since it may set the dtd
        m_tabSchema = new kbxMdrDocumentSchemaTab(this, m_oJTabbedPane, m_oPlugInInfo);
        addTab(m_tabSchema, kbxResources.getString(TAB_SCHEMA));
        // The general tab observes the schema tab so its document name can follow schema changes.
        m_tabSchema.addSchemaObserver(m_tabGeneral);	// update doc name

        // DTD tab
        m_tabDtd = new kbxMdrDocumentDtdTab(this, m_oJTabbedPane, m_oPlugInInfo);
        addTab(m_tabDtd, kbxResources.getString(TAB_DTD));

        // Compatibility Tab
        m_tabCompatibility = new kbxMdrCompatibilityTab(this, m_oJTabbedPane, m_oPlugInInfo);
        addTab(m_tabCompatibility, kbxResources.getString(TAB_COMPATIBILITY));

        // structure tab/tree
        m_tabStructure = new kbxMdrDocumentStructureTab(this, m_oJTabbedPane, m_oPlugInInfo);
        addTab(m_tabStructure, kbxResources.getString(TAB_STRUCTURE));

        // handle tab change for structure, update the name
        m_oJTabbedPane.addChangeListener(new TabChangeListener());

        // The repository document is only built when the structure tab is shown.
        m_oRas.ExitVoid("buildTabs");
    }

    /**
     * Convert a symbol name to an object name.
     * Change all '.' or ',' (XML element separators) to '_'
     */
    private String elementToName(String elt) {
        // Example: "a.b,c" becomes "a_b_c".
        String name = elt.replace('.', '_');
        name = name.replace(',', '_');
        return name;
    }

    /**
     * Clear the cached document create flags because the document has changed
     */
    private void clearDocumentCacheFlags() {
        setCurrentXmlTreeCached(false);
    }

    /**
     * Do application specific processing on tab change.
     */
    private class TabChangeListener implements ChangeListener {
        /**
         * Do processing when tab changes.
         * If structure tab, rebuild the document and show its tree or the error message.
         * @param e	change event
         */
        public void stateChanged(ChangeEvent e) {
            Component selectedTab = m_oJTabbedPane.getSelectedComponent();
            if (selectedTab == m_tabGeneral) {
                // refresh the general tab from the schema tab
                m_tabGeneral.update(m_tabSchema);
            } // table general tab
            else if (selectedTab == m_tabStructure) {
                // update the encoding for changes on other tabs
                String[] message = new String[1];	// OBOUT
                // Passing true for requireDocName means a blank object name needs a document name.
                KrrJXmlDocDef object = calcCurrentObject(true, true, message);   // returns null if there was a problem
                if (object == null) {   // there was a problem
                    m_tabStructure.fill(message[0]);    // put the message on the screen
                } else {
                    // The tree is loaded once and then reused until something clears the cache
                    // flag.
                    if (!isCurrentXmlTreeCached()) {
                        // load the tree only if it is not cached yet
                        m_tabStructure.fill(object);
                        // mark tree cached
                        setCurrentXmlTreeCached(true);
                    }
                    // get rid of the document
                    clearRepository(object);
                }
            } // tree tab
        }
    }
}
