package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxplugin.Ucn.Attribute.kbxDefaultingValuesAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
*
*  A Dispatcher error options entry.
*
* This class implements all error options attributes it also provides all get,set and supporting methods.
*/
public class kbxErrorOptionsStanza extends kbxDirEntry implements kbxMultiLevelStanza
{
	//  Set class name
	public static final String CLASSID = "kbxErrorOptionsStanza";

	private kbxDefaultingValuesAttr  m_oRetryRate1 = null;
	private kbxDefaultingValuesAttr  m_oRetryRate2 = null;
	private kbxDefaultingValuesAttr  m_oRetryCount = null;
	private kbxDefaultingValuesAttr  m_oReportRate1 = null;
	private kbxDefaultingValuesAttr  m_oReportRate2 = null;
	private kbxDefaultingValuesAttr  m_oReportCount = null;
	private kbxNameValueListAttr	  m_oEntry = null;


	//  Static ras object
	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

	/**
	*	@param oPlugIn - the owning stanza plug-in
	*	@param distinguishedName - the distinguished name of this entry
	*
	*	Construct a kbxErrorOptionsStanza object
	*/
	public kbxErrorOptionsStanza( kbxStanzaPlugIn oPlugIn, kbxDistinguishedName distinguishedName )
	{
		// The object class "ErrorOptions" is passed to the parent together with the distinguished
		// name as a string.
		super(oPlugIn,distinguishedName.toString(),"ErrorOptions");
		m_oRas.Entry( CLASSID );

		// Set up the class objects
		setupAttributes();

		// setupAttributes must run first; before it every attribute field is still null and would
		// be registered as null.
		addAttr( m_oRetryRate1 );
		addAttr( m_oRetryRate2 );
		addAttr( m_oRetryCount );
		addAttr( m_oReportRate1 );
		addAttr( m_oReportRate2 );
		addAttr( m_oReportCount );
		addAttr( m_oEntry );

		m_oRas.ExitVoid( CLASSID );
	}

	/**
	 * Resource keys are CLASSID plus an index, e.g. RETRYRATE1 is "kbxErrorOptionsStanza0". The
	 * resource bundle must hold a label for each of these keys.
	 */
	public static final String RETRYRATE1 = CLASSID + "0";
	public static final String RETRYRATE2 = CLASSID + "1";
	public static final String RETRYCOUNT = CLASSID + "2";
	public static final String REPORTRATE1 = CLASSID + "3";
	public static final String REPORTRATE2 = CLASSID + "4";
	public static final String REPORTCOUNT = CLASSID + "5";

	/**
	 * Defaults are handed to the attributes as text through String.valueOf, so 30 becomes "30".
	 */
	public static final int iRETRYRATE1_DEFAULT = 30;
	public static final int iRETRYRATE2_DEFAULT = 300;
	public static final int iRETRYCOUNT_DEFAULT = 10;
	public static final int iREPORTRATE1_DEFAULT = 60;
	public static final int iREPORTRATE2_DEFAULT = 600;
	public static final int iREPORTCOUNT_DEFAULT = 5;


	private void setupAttributes()
	{
        // Each attribute gets its directory attribute name, a display label from resources and its
        // default text.
        m_oRetryRate1 = new kbxDefaultingValuesAttr("retryrate1", kbxResources.getString( RETRYRATE1 ), String.valueOf(iRETRYRATE1_DEFAULT));
        m_oRetryRate2 = new kbxDefaultingValuesAttr("retryrate2", kbxResources.getString( RETRYRATE2 ), String.valueOf(iRETRYRATE2_DEFAULT));
        m_oRetryCount = new kbxDefaultingValuesAttr("retrycount", kbxResources.getString( RETRYCOUNT ), String.valueOf(iRETRYCOUNT_DEFAULT));
        m_oReportRate1 = new kbxDefaultingValuesAttr("reportrate1", kbxResources.getString( REPORTRATE1 ), String.valueOf(iREPORTRATE1_DEFAULT));
        m_oReportRate2 = new kbxDefaultingValuesAttr("reportrate2", kbxResources.getString( REPORTRATE2 ), String.valueOf(iREPORTRATE2_DEFAULT));
        m_oReportCount = new kbxDefaultingValuesAttr("reportcount", kbxResources.getString( REPORTCOUNT ), String.valueOf(iREPORTCOUNT_DEFAULT));
        // The entry label reuses a key from the connector plug-in resources, the same key used by
        // kbxExternalSystemStanza.
        m_oEntry = new kbxNameValueListAttr("entry", kbxResources.getString("kbxConnectorStanzaPlugIn7"));
   }

	/**
	*	@return DefaultingValuesAttr containing the RetryRate1 vector
	*
	*	Get the RetryRate1 vector
	*/
	public kbxDefaultingValuesAttr getRetryRate1()
	{
		// The cast relies on InOutObject handing back the object it traced; every getter here
		// follows the same pattern.
		return (kbxDefaultingValuesAttr)m_oRas.InOutObject( "getRetryRate1",m_oRetryRate1 );
	}

	/**
	*	@return DefaultingValuesAttr containing the RetryRate2 vector
	*
	*	Get the RetryRate2 vector
	*/
	public kbxDefaultingValuesAttr getRetryRate2()
	{
		return (kbxDefaultingValuesAttr)m_oRas.InOutObject( "getRetryRate2",m_oRetryRate2 );
	}

	/**
	*	@return DefaultingValuesAttr containing the RetryCount vector
	*
	*	Get the RetryCount vector
	*/
	public kbxDefaultingValuesAttr getRetryCount()
	{
		return (kbxDefaultingValuesAttr)m_oRas.InOutObject( "getRetryCount",m_oRetryCount );
	}

	/**
	*	@return DefaultingValuesAttr containing the ReportRate1 vector
	*
	*	Get the ReportRate1 vector
	*/
	public kbxDefaultingValuesAttr getReportRate1()
	{
		return (kbxDefaultingValuesAttr)m_oRas.InOutObject( "getReportRate1",m_oReportRate1 );
	}

	/**
	*	@return DefaultingValuesAttr containing the ReportRate2 vector
	*
	*	Get the ReportRate2 vector
	*/
	public kbxDefaultingValuesAttr getReportRate2()
	{
		return (kbxDefaultingValuesAttr)m_oRas.InOutObject( "getReportRate2",m_oReportRate2 );
	}

	/**
	*	@return DefaultingValuesAttr containing the ReportCount vector
	*
	*	Get the ReportCount vector
	*/
	public kbxDefaultingValuesAttr getReportCount()
	{
		return (kbxDefaultingValuesAttr)m_oRas.InOutObject( "getReportCount",m_oReportCount );
	}

	/**
	*	@return NameValueListEntry containing name/value pair at index
	*
    *	Get the name/value pair at the specified index
	*/
	public kbxNameValueListEntry getNameValuePair( int index )
	{
		// The index must lie within the entry list.
		return (kbxNameValueListEntry)m_oRas.InOutObject( "getNameValuePair", m_oEntry.elementAt( index ) );
	}

	/**
	*	@return NameValueListAttr containing the Entry vector
	*
	*	Get the Entry vector
	*/
	public kbxNameValueListAttr getNameValue()
	{
    	return (kbxNameValueListAttr)m_oRas.InOutObject( "getNameValue", m_oEntry );

	}

    /**
	*	@return true if any attribute is null. Objects with null attributes
    *           are not valid.
	*/
    public boolean hasNullAttributes( )
    {
		m_oRas.Entry( "hasNullAttributes" );
        boolean bIsNull = false;

        // The else-if chain stops at the first null attribute. The result equals an OR of all
        // seven checks.
        if ( m_oRetryRate1.isNull() )
        {
            bIsNull = true;
        }
        else if ( m_oRetryRate2.isNull() )
        {
            bIsNull = true;
        }
        else if ( m_oRetryCount.isNull() )
        {
            bIsNull = true;
        }
        else if ( m_oReportRate1.isNull() )
        {
            bIsNull = true;
        }
        else if ( m_oReportRate2.isNull() )
        {
            bIsNull = true;
        }
        else if ( m_oReportCount.isNull() )
        {
            bIsNull = true;
        }
        else if ( m_oEntry.isNull() )
        {
            bIsNull = true;
        }

		return m_oRas.ExitBoolean( "hasNullAttributes", bIsNull );
    }

	/**
	*	@param oStanza - all attributes are copied from objStanza to this stanza
	*
	*	Set all inherited attributes in this object from a similiar stanza. Typically used
	*	on stanzas down the hierarchy to inherit parameters of a parent stanza.
	*/
	public void set( kbxStanza oStanza )
	{
		m_oRas.Entry( "set" );

		// Throws ClassCastException unless oStanza is a kbxErrorOptionsStanza.
		kbxErrorOptionsStanza objStanza = (kbxErrorOptionsStanza)oStanza;

		// Set Inherited value (which is real value actually) of the first entry of the multi-value string
		if (m_oRetryRate1.getInherited().equals(""))
			m_oRetryRate1.setInherited(objStanza.getRetryRate1 ().toString());
		// Only an empty inherited value is filled. A value already inherited is kept, so repeated
		// calls keep the first one. The parent's value is taken through toString().
		if (m_oRetryRate2.getInherited().equals(""))
			m_oRetryRate2.setInherited(objStanza.getRetryRate2 ().toString());
		if (m_oRetryCount.getInherited().equals(""))
			m_oRetryCount.setInherited(objStanza.getRetryCount ().toString());
		if (m_oReportRate1.getInherited().equals(""))
			m_oReportRate1.setInherited(objStanza.getReportRate1 ().toString());
		if (m_oReportRate2.getInherited().equals(""))
			m_oReportRate2.setInherited(objStanza.getReportRate2 ().toString());
		if (m_oReportCount.getInherited().equals(""))
			m_oReportCount.setInherited(objStanza.getReportCount ().toString());

		// Copy the name/value entries of the other stanza when this one has none
		if (m_oEntry.getSize() == 0) {
			// The parent's entries are inserted at the same indexes, so their order is kept. For
			// example, three parent entries land at 0, 1 and 2.
			int size = objStanza.getNameValue ().getSize();
			kbxNameValueListEntry nameListEntry;
			for ( int i = 0; i < size; i++ )
			{
				nameListEntry = objStanza.getNameValue ().getNameValueListEntry( i );
				m_oEntry.insertElementAt (nameListEntry, i);
			}
		}

		m_oRas.ExitVoid( "set" );
	}
}
