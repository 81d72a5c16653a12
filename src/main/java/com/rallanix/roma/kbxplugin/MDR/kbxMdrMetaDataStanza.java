package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxrom.Mdr.kbxMdrObject;
import com.rallanix.roma.kbxrom.Mdr.kbxMetaDataStanza;
import com.rallanix.roma.kbxrom.Mdr.kbxMetaDataStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJRepository;

/**
 *  class for TOP LEVEL MDR stanza Component Factory
 */

public class kbxMdrMetaDataStanza extends kbxMetaDataStanza {
	
	private static kbxRasTrace m_oRas = new kbxRasTrace ("kbxMdrMetaDataStanza");
	public static final String XML_STRING = "kbxMdrMetaDataStanza102";
	
	/**
	 * Resolved once when the class loads, so the resource must be available by then.
	 */
	public static final String m_strXmlDefinition = kbxResources.getString (XML_STRING);

	/**
	 * Constructs MetaData Stanza with specified plugin and attr name.
	 */
	public kbxMdrMetaDataStanza (kbxMetaDataStanzaPlugIn oPlugin, String AttrName, String TopLevelDef) {
		super (oPlugin, AttrName, TopLevelDef);
		m_oRas.InOutVoid ("kbxMdrMetaDataStanza");
	} /* constructor for class kbxMdrMetaDataStanza */

	/**
	 * Only adds tracing around the superclass dispose.
	 */
	public void dispose () {
		m_oRas.EntryID (this,"dispose");
		// call superclass which will do the work
		super.dispose ();
		m_oRas.ExitVoid ("dispose");
	} /* dispose */ 

	/**
	 * Loads this stanza from the repository held by the parent plugin's factory, using the
	 * definition attribute's MDR object.
	 */
	public void fill () 
		throws KrrJException, kbxRomException
	{
		KrrJRepository mdr = m_oParentPlugIn.getFactory().getMDR();

		kbxMdrObject oMdrObject = m_oDefinition.getMdrObject ();
		// A null MDR object is reported through kbxRomException.rasThrow instead of being passed
		// to fillStanza.
		if (oMdrObject == null) kbxRomException.rasThrow (m_oRas, "fill", "kbxMdrDefinitionAttr.getMdrObject() not overriden in derived class");
		mdr.fillStanza (oMdrObject.getObject (), this);
    } /* fill */

} /* Class kbxMdrMetaDataStanza */
