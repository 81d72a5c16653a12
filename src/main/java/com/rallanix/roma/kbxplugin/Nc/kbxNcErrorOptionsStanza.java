/*
 * Builds the directory entry for one ErrorOptions#NC object under a given namespace, registering
 * its attributes in a fixed order in the constructor. Three string attributes, retryrate1,
 * retryrate2 and retrycount, start at the int defaults turned into text, and an entry name/value
 * list follows with no starting value. The getters pass back the attribute objects registered here
 * rather than copies.
 */
package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttributeDefault;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Directory entry holding retry settings and a name/value list for error handling.
 */
public class kbxNcErrorOptionsStanza extends kbxDirEntry implements kbxNcConstantPool
{
    //For use with initialization.
    public static final int iRETRYRATE1_DEFAULT = 30;
    public static final int iRETRYRATE2_DEFAULT = 300;
    public static final int iRETRYCOUNT_DEFAULT = 10;
    public static final int iREPORTRATE1_DEFAULT = 60;
    public static final int iREPORTRATE2_DEFAULT = 600;
    public static final int iREPORTCOUNT_DEFAULT = 5;

    /**
     * These four fields are set once in the constructor and remain the same objects for the
     * stanza's life, since nothing else in this class assigns them.
     */
    private kbxStringAttributeDefault m_RetryRate1 = null;
    private kbxStringAttributeDefault m_RetryRate2 = null;
    private kbxStringAttributeDefault m_RetryCount = null;
    private kbxNameValueListAttr m_Entry        = null;
    private static kbxRasTrace	m_Ras			= new kbxRasTrace("kbxNcErrorOptionsStanza");

    /**
     * The namespace's string form becomes the entry's name, so a null oNamespace throws a
     * NullPointerException before any attribute is built.
     */
    public kbxNcErrorOptionsStanza(kbxStanzaPlugIn oParentPlugIn, kbxDistinguishedName oNamespace)
    {
        // Init the super object
        super(oParentPlugIn, oNamespace.toString(), kbxNcErrorOptionsPlugIn.OBJECT_CLASS);
        m_Ras.Entry("kbxNcErrorOptionsStanza");

        //Build the retry attributes with their defaults.
        String strDefault = String.valueOf(iRETRYRATE1_DEFAULT);
        // Each retry attribute gets the same text as its default and, after registration, as its
        // current value; for example retryrate1 gets "30" both ways.
        m_RetryRate1 = new kbxStringAttributeDefault("retryrate1", kbxResources.getString("NC.ATT.0NCA10"), strDefault);
        addAttr(m_RetryRate1);
        m_RetryRate1.setString(strDefault);

        strDefault = String.valueOf(iRETRYRATE2_DEFAULT);
        m_RetryRate2 = new kbxStringAttributeDefault("retryrate2", kbxResources.getString("NC.ATT.0NCA11"), strDefault);
        addAttr(m_RetryRate2);
        m_RetryRate2.setString(strDefault);

        strDefault = String.valueOf(iRETRYCOUNT_DEFAULT);
        m_RetryCount = new kbxStringAttributeDefault("retrycount", kbxResources.getString("NC.ATT.0NCA12"), strDefault);
        addAttr(m_RetryCount);
        m_RetryCount.setString(strDefault);

        // No value is set here, so the list starts in whatever state its own constructor leaves
        // it.
        m_Entry = new kbxNameValueListAttr("entry", kbxResources.getString("NC.000NC1"));
        addAttr(m_Entry);


        m_Ras.ExitVoid("kbxNcErrorOptionsStanza");
    }

	public kbxStringAttributeDefault getRetryRate1()
	{
		// Returns the attribute held by this stanza, so changes made through it apply to this
		// entry.
		return (kbxStringAttributeDefault)m_Ras.InOutObject("getRetryRate1", m_RetryRate1);
	}

	public kbxStringAttributeDefault getRetryRate2()
	{
		return (kbxStringAttributeDefault)m_Ras.InOutObject("getRetryRate2", m_RetryRate2);
	}

	/**
	 * Unless changed, this attribute holds "10", taken from iRETRYCOUNT_DEFAULT.
	 */
	public kbxStringAttributeDefault getRetryCount()
	{
		return (kbxStringAttributeDefault)m_Ras.InOutObject("getRetryCount", m_RetryCount);
	}
}
