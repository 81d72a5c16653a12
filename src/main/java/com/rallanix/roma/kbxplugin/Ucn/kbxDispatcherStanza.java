package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxplugin.Ucn.Attribute.kbxEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/** 
 * This class is used to persistently store the attributes of the
 * Dispatcher.
 */
public class kbxDispatcherStanza extends kbxDirEntry
{
	// class identifier
	public static final String CLASSID               = "kbxDispatcherStanza";

	// resource keys
	public static final String STORAGE_QUEUE         = CLASSID + "0";
	public static final String ROMA_EMS              = CLASSID + "1";
	public static final String OP_STATUS             = CLASSID + "2";
	public static final String OP_MODE               = CLASSID + "3";

	public static final String OP_STATUS_HALT        = CLASSID + "4";
	public static final String OP_STATUS_RUN         = CLASSID + "5";
	public static final String OP_MODE_SYNCH         = CLASSID + "6";
	public static final String OP_MODE_ASYNCH        = CLASSID + "7";
	/**
	 * Same resource key as OP_STATUS_RUN, so the default status shows as "run". This matches
	 * iOP_STATUS_DEFAULT = 1, index 1 of m_aOpStatusLdap.
	 */
	public static final String OP_STATUS_DEFAULT     = CLASSID + "5";
	/**
	 * Same resource key as OP_MODE_SYNCH, so the default mode shows as "synchronous". This matches
	 * iOP_MODE_DEFAULT = 0.
	 */
	public static final String OP_MODE_DEFAULT       = CLASSID + "6";

	/**
	 * Constructor, offers the asynchronous operational mode only
	 * for asynchronous Connectors.
	 */
	public kbxDispatcherStanza (kbxStanzaPlugIn	oParentPlugIn,
             			        kbxDistinguishedName oParentDn)
	{
		super (oParentPlugIn, oParentDn.toString(), "Dispatcher");
		m_oRas.Entry (CLASSID);

        // The parent plug-in must be a kbxUcPlugIn, or this cast throws ClassCastException.
        kbxConnectorPlugIn oConnectorPlugIn = ((kbxUcPlugIn)oParentPlugIn).getConnectorPlugIn();
        String [] aLdapStatus;
		String [] aDispStatus;
		String [] aLdapMode;
		String [] aDispMode;
		
        // only support synchronous mode if not an asynchronous type Connector
		if (oConnectorPlugIn.supportsAsynch() )
        {
			// Asynch-capable Connectors get both modes. In each pair of arrays, the LDAP value and
			// the display text share the same index.
			aLdapStatus = m_aOpStatusLdap;
			aDispStatus = m_aOpStatusDisp;
			aLdapMode = m_aOpModeLdap;
			aDispMode = m_aOpModeDisp;
        }
		else
		{
			aLdapStatus = m_aOpStatusLdap;
			aDispStatus = m_aOpStatusDisp;
			// Only index 0, "synchronous", is kept. iOP_MODE_DEFAULT must stay 0, or it falls
			// outside this one-element array.
			aLdapMode = new String [] {
							m_aOpModeLdap [0]
						};

			aDispMode = new String [] {
							m_aOpModeDisp [0]
						};
        }

		// add storage queue attribute to list
		m_oStorageQ = new kbxStringAttribute ("storageq", kbxResources.getString (STORAGE_QUEUE));
		addAttr (m_oStorageQ);

		// add roma ems attribute to list
		m_oRomaEms = new kbxCommonNameAttribute ("romaems", kbxResources.getString (ROMA_EMS), oParentPlugIn, this, "BusinessService");
		addAttr (m_oRomaEms);

		// operational status attribute
		m_oOpStatus = new kbxEnumAttr ("opstatus", kbxResources.getString (OP_STATUS), aLdapStatus, aDispStatus, iOP_STATUS_DEFAULT);
		addAttr (m_oOpStatus);

		// operational mode attribute
		m_oOpMode = new kbxEnumAttr ("opmode", kbxResources.getString (OP_MODE), aLdapMode, aDispMode, iOP_MODE_DEFAULT);
		addAttr (m_oOpMode);	

        // label value pair list attribute
		m_oEntry = new kbxNameValueListAttr (
                                "entry",
                                kbxResources.getString ("kbxConnectorStanzaPlugIn7"));
        addAttr (m_oEntry);

		m_oRas.ExitVoid (CLASSID);
	}
	
	/**
	 * Get the storage queue.
	 *
	 * @return kbxStringAttribute
	 */
	public kbxStringAttribute getStorageQueue ()
	{
		return (kbxStringAttribute)m_oRas.InOutObject ("getStorageQueue", m_oStorageQ);
	}
	
	/**
	 * Return the romaems attribute.
	 *
	 * @return kbxCommonNameAttribute
	 */
	public kbxCommonNameAttribute getRomaEMS ()
	{
		return (kbxCommonNameAttribute)m_oRas.InOutObject ("getRomaEMS", m_oRomaEms);
	}

    /**
	 * Return the operational status.
	 *
	 * @return kbxEnumAttr
	 */
	public kbxEnumAttr getOpStatus ()
	{
		return (kbxEnumAttr)m_oRas.InOutObject ("getOpStatus", m_oOpStatus);
	}

	/**
	 * Return the operational mode.
	 *
	 * @return kbxEnumAttr
	 */
	public kbxEnumAttr getOpMode ()
	{
		return (kbxEnumAttr)m_oRas.InOutObject ("getOpMode", m_oOpMode);
	}

 	/**
	 * Return the name value pair at the specified location.
	 *
     * @param iIndex - index into the list
	 * @return kbxNameValueListEntry
	 */
	public kbxNameValueListEntry getNameValuePair (int iIndex)
	{
		return (kbxNameValueListEntry)m_oRas.InOutObject (
                                             "getNameValuePair",
                                             m_oEntry.elementAt (iIndex));
	}

   	/**
	 * Return the name value pair list.
	 *
	 * @return kbxNameValueListAttr
	 */
	public kbxNameValueListAttr getNameValue ()
	{
		return (kbxNameValueListAttr)m_oRas.InOutObject ("getNameValue", m_oEntry);
	}

	/**
	 * Get Children of the specified type.
	 *
	 * @return kbxDistinguishedName[] of Children.
	 */
	public kbxDistinguishedName [] getChildren (String strType)
		throws kbxRomException
	{
		kbxDistinguishedName [] arr;
		m_oRas.Entry ("getChildren");

		arr = null;

		// BusinessService children come from the romaems attribute, not from the base entry. The
		// type match ignores case.
		if (strType.equalsIgnoreCase ("BusinessService") == true)
			arr = m_oRomaEms.getChildList ();
		else
			arr = super.getChildren (strType);

		return (kbxDistinguishedName [])m_oRas.ExitObjectArray ("getChildren", arr);
	}

	/**
	 * Remove Reference from this Stanza
	 *
	 * @return true if the reference was removed.
	 */
	public boolean removeReference
		(String strType, kbxDistinguishedName oDn)
	 	throws kbxLDAPexception
	{
		boolean bRet;
		boolean bUpdate;
		String strAttrDn;
		String strDn;

		m_oRas.Entry ("removeReference");

	    bRet = false;
		bUpdate = false;

		// References are matched by CN alone, without regard to case, not by the full DN.
		strDn = oDn.getCnName();

		if (strType.equalsIgnoreCase ("BusinessService"))
		{
			strAttrDn = m_oRomaEms.getString ();
			if (strAttrDn.equalsIgnoreCase (strDn)==true)
			{
				// The attribute is marked null rather than set to an empty string.
				m_oRomaEms.setNull (true);
				bUpdate = true;
			}
		}

		// When romaems matched, super.removeReference is skipped, so the base class never sees
		// this reference.
		if (bUpdate == true)
		{
			// The whole entry is written back. A kbxLDAPexception from modify propagates before
			// the exit trace.
			m_oParentPlugIn.getDir().modify (this);
			bRet = true;
		}
		else
			bRet = super.removeReference (strType, oDn);

		return m_oRas.ExitBoolean ("removeReference", bRet);
	}

	/**
	 * Rename the specified reference in case something has changed.
	 *
	 * @param strType is type of object to rename.
	 * @param oOldDn is the DN to rename.
	 * @param oNewDn is the new DN to change to.
	 *
	 */
	public boolean renameReference
		(String strType, kbxDistinguishedName oOldDn, kbxDistinguishedName oNewDn)
		throws kbxLDAPexception
	{
		boolean bRet;
		boolean bUpdate;
		String strAttrDn;
		String strOldDn;
		String strNewDn;

		m_oRas.Entry ("renameReference");

	    bRet = false;
		bUpdate = false;

		strOldDn = oOldDn.getCnName();
		strNewDn = oNewDn.getCnName();

		if (strType.equalsIgnoreCase ("BusinessService"))
		{
			strAttrDn = m_oRomaEms.getString ();
			// Only a romaems value equal to the old CN is renamed. Any other value leaves the call
			// to the base class.
			if (strAttrDn.equalsIgnoreCase (strOldDn)==true)
			{
				m_oRomaEms.setString (strNewDn);
				bUpdate = true;
			}
		}

		if (bUpdate == true)
		{
			// The new CN is stored before the write. If modify throws, the in-memory attribute
			// already holds the new name.
			m_oParentPlugIn.getDir().modify (this);
			bRet = true;
		}
		else
			bRet = super.renameReference (strType, oOldDn, oNewDn);

		return m_oRas.ExitBoolean ("renameReference", bRet);
	}

	// attribute members
	private kbxStringAttribute           m_oStorageQ            = null;
	private kbxCommonNameAttribute       m_oRomaEms             = null;
	private kbxEnumAttr                  m_oOpStatus            = null;
	private kbxEnumAttr                  m_oOpMode              = null;
	private kbxNameValueListAttr         m_oEntry               = null;		

	// enumerated data
	private static final String []       m_aOpStatusLdap        = 
										{
											"halt",
											"run"
										};

	/**
	 * The trailing comma adds no element, so this still has two entries, parallel to
	 * m_aOpStatusLdap. Display texts are resolved once, when the class loads.
	 */
	private static final String []       m_aOpStatusDisp        = 
										{
											kbxResources.getString (OP_STATUS_HALT),
											kbxResources.getString (OP_STATUS_RUN),
										};

	private static final String []       m_aOpModeLdap          = new String [] {"synchronous","asynchronous"};
	private static final String []       m_aOpModeDisp          = new String [] {
						kbxResources.getString (OP_MODE_SYNCH),
						kbxResources.getString (OP_MODE_ASYNCH)
					};


	// default enumerated data
	private static final int             iOP_STATUS_DEFAULT     = 1;
	/**
	 * Index into the mode arrays. Zero is the only index valid for both the full and the reduced
	 * mode list.
	 */
	private static final int             iOP_MODE_DEFAULT       = 0;

	// trace object
	private static kbxRasTrace           m_oRas                 = new kbxRasTrace(CLASSID);
}
