/*
 * Runs a modal, resizable tabbed dialog for editing an external entity: an identity tab holds the
 * name and description, and a second tab holds the public id, system id and entity value.
 * pluginInitialize must run before anything else, because it builds both tabs and fills them from
 * the directory entry and from the stanza's entity, if the stanza has one. On OK, an empty name
 * can take the system id once the user confirms. Validation writes the tab values back into the
 * stanza's entity, fills the stanza and gathers the entity's own error messages. The entity tab
 * and plugin fields are set during initialization and cleared in dispose.
 */
package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrEntity;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrEntityDefinitionAttr;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrExternalEntityTab;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrNameDescTab;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJGenericId;
import com.rallanix.roma.krr.mf.KrrJXmlEntityDefId;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

/**
 * <p>External Entity Dialog extends root Dialog.</p>
*/

public class kbxMdrExternalEntityDialog extends kbxStanzaTabDialog implements kbxPlugInDialog {

	// Class name
	public static final String CLASSID = kbxMdrExternalEntityDialog.class.getName ();

	// Dialog tab and key names
	public static final String TITLE_HELP = CLASSID + "102";
	public static final String TAB_IDENT  = CLASSID + "104";
	public static final String TAB_EXTERNAL_ENTITY = CLASSID + "106";

// Dialog keys
	public static final String TITLE_EXTERNAL_ENTITY_DIALOG = CLASSID + "108";
	/**
	 * Title and message keys for the prompt that doOK shows when the name is empty; the message is
	 * formatted with the system id.
	 */
	public static final String TITLE_NOOBJECTNAME = CLASSID + "201";
	public static final String MSG_USESYSTEMID = CLASSID + "202";

	private static final String HELP = "kbxmdext";

	/**
	 * Created in buildTabs and read by setStanzaAttributes and doOK, so those methods need
	 * pluginInitialize to have run first.
	 */
	private kbxMdrExternalEntityTab m_oExternalEntityTab = null;
	private kbxMdrStanzaPlugIn      m_oPlugin = null;

	/**
	 * Static and shared by every dialog instance and by the nested IDTab, which reaches it through
	 * the outer class.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace (CLASSID);
	
	/**
	 * Identity tab that converts between the entry's CN and the ID text field using LDAP syntax
	 * escaping.
	 */
	private static class IDTab extends kbxMdrNameDescTab {

		public IDTab(kbxBaseTabDialog owner, JTabbedPane tabbedPane) {
			super(owner, tabbedPane);
		}

		/**
		 * Returns the code from KrrJXmlEntityDefId.checkName; if that throws, the exception is
		 * traced and 0 is returned.
		 */
		public int checkName(String name) {
			int rc = 0;
			try {
				KrrJXmlEntityDefId id = new KrrJXmlEntityDefId();
				rc = id.checkName(name);
			}
			catch (KrrJException kmfx) {
				kbxMdrExternalEntityDialog.m_oRas.PrintThrowable(kmfx);
				// but we continue as if checkName returned 0
			}	
			return rc;
		}

		/**
		 * Unescapes the CN into the ID field; if unescaping fails, the field keeps its previous
		 * text, but the description is still copied.
		 */
		public void setData(kbxDirEntry data) {
			kbxDistinguishedName DN = data.getDistinguishedName();
			try {
				m_txtID.setText(KrrJGenericId.ldapSyntaxUnescape(DN.getCnName()));
			}
			catch (KrrJException kmf) {
				// ID field is left unchanged
			}
			m_txtDesc.setText(data.description().getString());
		}

		/**
		 * Writes the escaped ID into the DN's CN and then stores the DN back on the entry; the
		 * description is written even when escaping fails.
		 */
		public void getData(kbxDirEntry data) {
			kbxDistinguishedName DN = data.getDistinguishedName();
			try {
				DN.setCnName(KrrJGenericId.ldapSyntaxEscape(m_txtID.getText()));
			}
			catch (KrrJException kmf) {
				// CN is left unchanged
			}
			data.setDistinguishedName(DN);
			data.description().setString(m_txtDesc.getText());
		}
	}


	/** 
	 * <p>Constructs external Entity Dialog</p>
	 *
	 * 2nd parameter sets this to be a modal dialog displayed on caller's behalf.
	*/
	public kbxMdrExternalEntityDialog (kbxAppletCanvas oGuiPlugIn) {
		super (oGuiPlugIn, true, HELP, "XmlEntity");
		m_oRas.Entry (CLASSID);

		setResizable (true);
		setTitle (kbxResources.getString (TITLE_EXTERNAL_ENTITY_DIALOG));

		kbxPanel oPanel = new kbxPanel (new BorderLayout());
		// Adds a 5-pixel empty margin on every side of the tabbed pane.
		oPanel.setBorder (BorderFactory.createEmptyBorder (5, 5, 5, 5));

		m_oJTabbedPane.setName ("kbxMdrExternalEntityDialog.m_oJTabbedPane");
		oPanel.add (m_oJTabbedPane, BorderLayout.CENTER);

		_panel.add (oPanel);

		m_oRas.ExitVoid (CLASSID);
	} /* constructor for class kbxMdrExternalEntityDialog */

	/**
	 *	Method called by the framework when the DIALOG needs to be initialized
	 */
	public void pluginInitialize (kbxGuiInfo oGuiInfo, kbxPlugInInfo info) {

		m_oRas.Entry ("pluginInitialize");
		// initialize the inherited members
		super.pluginInitialize (oGuiInfo, info);

		// Must come before setData, because buildTabs is what creates m_oIdTab.
		buildTabs ();
		m_oIdTab.setData(m_oDirEntry);
		m_oIdTab.setMode (info.isUpdateMode ());

		kbxMdrExternalEntityStanza oStanza = (kbxMdrExternalEntityStanza) info.getStanza ();
		m_oPlugin = (kbxMdrStanzaPlugIn) info.getStanzaPlugIn ();

		// The cast relies on the stanza's definition being a kbxMdrEntityDefinitionAttr, which the
		// kbxMdrExternalEntityStanza constructor sets. A null entity leaves the tab fields at
		// their defaults.
		kbxMdrEntity xmlEntity = ((kbxMdrEntityDefinitionAttr) oStanza.getDefinition()).getXmlEntity();
		if (null != xmlEntity) {
			m_oExternalEntityTab.setPublicId (xmlEntity.getPublicID ());
			m_oExternalEntityTab.setSystemId (xmlEntity.getSystemID ());
			m_oExternalEntityTab.setEntity (xmlEntity.getValue());
		}

		setDisplayTab ();
		m_oRas.ExitVoid ("pluginInitialize");
	} /* pluginInitialize */

	/**
	 *	Returns the stanza plugin set during pluginInitialize()
	*/
	public kbxMdrStanzaPlugIn getPlugIn () {
		m_oRas.InOutObject ("getPlugIn()", m_oPlugin);
		return m_oPlugin;
	} /* getPlugIn */

	/**
	 * Function called to validate user input.
	 */
	public boolean validateInput (kbxValidationErrors errors) {
		m_oRas.Entry ("validateInput");
		// The stanza-level checks run only if the inherited validation passes.
		boolean bValid = super.validateInput (errors);
		if (bValid) {
			kbxMdrExternalEntityStanza oStanza = (kbxMdrExternalEntityStanza) m_oPlugInInfo.getStanza ();
			// Copies the tab values into the stanza first, so that fill and validateObject work on
			// the user's current input.
			setStanzaAttributes (oStanza);
			try {
				oStanza.fill ();
				kbxMdrEntity xmlEntity = ((kbxMdrEntityDefinitionAttr) oStanza.getDefinition()).getXmlEntity();
				// Each entry is cast to String and added as a separate invalid message; one or
				// more entries make the result false.
				Vector vErrors = xmlEntity.validateObject ();
				if (vErrors.size () > 0) {
					for (int i=0; i < vErrors.size (); ++i) {
						errors.addInvalid ((String) vErrors.elementAt(i));
					}
					bValid = false;
				}
			}
			catch (Exception e) {
				// Any exception from fill or validation becomes a single invalid message and a
				// false result.
				errors.addInvalid (e.getMessage ());
				bValid = false;
			}
		}
		return (m_oRas.ExitBoolean ("validateInput", bValid));
	} /* validateInput */


	/**
	 * Method called to save data entered by the user to the in memory representation of 
	 * the object.
	 */
	public void setStanzaAttributes (kbxStanza oStanza) {
		m_oRas.Entry ("setStanzaAttributes");
		super.setStanzaAttributes (oStanza);
		kbxMdrExternalEntityStanza xmlStanza = (kbxMdrExternalEntityStanza) oStanza;

		kbxMdrEntity xmlEntity = ((kbxMdrEntityDefinitionAttr) xmlStanza.getDefinition()).getXmlEntity();
		// A new entity is created when none exists, and setXmlEntity runs in both cases, so the
		// definition always holds the entity being updated.
		if (null == xmlEntity)
			xmlEntity = new kbxMdrEntity();
		((kbxMdrEntityDefinitionAttr) xmlStanza.getDefinition()).setXmlEntity(xmlEntity);
		xmlEntity.setPublicID (m_oExternalEntityTab.getPublicId());
		xmlEntity.setSystemID (m_oExternalEntityTab.getSystemId());
		xmlEntity.setValue (m_oExternalEntityTab.getEntity());

		m_oRas.ExitVoid ("setStanzaAttributes");
	} /* setStanzaAttributes */

	/**
	 * Nulls pointers, calls super's dispose to clean
	 */
	public void dispose () {
		m_oRas.EntryID (this, "dispose");
		// The fields are cleared before super.dispose, which releases the rest.
		m_oExternalEntityTab = null;
		m_oPlugin = null;
		super.dispose ();
		m_oRas.ExitVoid ("dispose");
	} /* dispose */

	public void doOK () {
		m_oRas.Entry ("doOK");
		kbxIDNameDescTab idTab = (kbxIDNameDescTab) m_oIdTab;
		String Name = idTab.getName ();
		String SystemId = m_oExternalEntityTab.getSystemId ();
		// An unnamed entity may take its system id as name
		if (kbxStringEdits.isStringNullOrSpace (Name) && !kbxStringEdits.isStringNullOrSpace (SystemId)) {
			if (JOptionPane.showConfirmDialog (this, kbxResources.getString (MSG_USESYSTEMID, SystemId),
					kbxResources.getString (TITLE_NOOBJECTNAME),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)  {
				idTab.setName (SystemId);
			}
			else 	 {
				// Index 0 is the identity tab, because buildTabs adds it first.
				m_oJTabbedPane.setSelectedIndex (0);
				m_oIdTab.requestDefaultFocus();
				return;
			}
		}
		super.doOK ();
		m_oRas.ExitVoid ("doOK");
	} /* doOK */


	/** Builds the External Entity Dialog JTabbedPane and adds each tab to the JTabbedPane
	 *
	 * <p> Each buildTab should be called prior to call any methods that require the object</p>
	 * <p> to be initialized
	 *
	*/
	private void buildTabs () {
		m_oRas.Entry ("buildTabs");

		// The order of the addTab calls sets the tab indexes that doOK depends on.
		m_oIdTab = new IDTab (this, m_oJTabbedPane);
		this.addTab (m_oIdTab, kbxResources.getString (TAB_IDENT));

		m_oExternalEntityTab = new kbxMdrExternalEntityTab (this, m_oJTabbedPane);
		this.addTab (m_oExternalEntityTab, kbxResources.getString (TAB_EXTERNAL_ENTITY));
		m_oRas.ExitVoid ("buildTabs");

	} /* buildTabs */

} /* Class kbxMdrExternalEntityDialog */
