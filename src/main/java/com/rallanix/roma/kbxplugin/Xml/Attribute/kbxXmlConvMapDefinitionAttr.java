/*
 * Holds the conversion map behind a definition attribute and moves it between the repository
 * stanza and a kbxXmlMap wrapper in both directions. When new values arrive, newCppValues reads
 * the stanza's object from the repository and wraps it. Before values go back,
 * movingJavaValuesToCpp has the repository fill that stanza from the map and then lets the base
 * class continue. getDisplayNameValues and getMdrObject read the same field, which setMap can also
 * replace.
 */
package com.rallanix.roma.kbxplugin.Xml.Attribute;

import com.rallanix.roma.kbxrom.Mdr.kbxMdrDefinitionAttr;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrObject;
import com.rallanix.roma.kbxrom.Mdr.kbxMetaDataStanza;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJMapDefImpl;

import java.util.Vector;

public class kbxXmlConvMapDefinitionAttr extends kbxMdrDefinitionAttr
{
    public kbxXmlConvMapDefinitionAttr(String strType, kbxMetaDataStanza oStanza)
    {
        super(strType, oStanza);

        m_oRas.InOutVoid("kbxXmlConvMapDefinitionAttr(String)");
    }

    public kbxXmlConvMapDefinitionAttr(String strType, String strDNValue, kbxMetaDataStanza oStanza)
    {
        super(strType, strDNValue, oStanza);

        m_oRas.InOutVoid("kbxXmlConvMapDefinitionAttr(String,String)");
    }

    public kbxXmlMap getMap()
    {
        return (kbxXmlMap)m_oRas.InOutObject("getMap", m_oMap);
    }

    public void setMap(kbxXmlMap oMap)
    {
        m_oRas.Entry("setMap");

        m_oMap = oMap;

        m_oRas.ExitVoid("setMap");
    }

    public void getDisplayNameValues(Vector vecDisplay)
    {
        m_oRas.Entry("getDisplayNameValues");

        // The map's pairs go into vecDisplay ahead of the base class entries; with no map, only
        // the base entries are added.
        if (m_oMap != null)
        {
            kbxNameValuePair [] aokbxNVP = m_oMap.getDisplayNameValues();
            for (int i = 0; i < aokbxNVP.length; i++)
                vecDisplay.addElement(aokbxNVP[i]);
        }

        super.getDisplayNameValues(vecDisplay);

        m_oRas.ExitVoid("getDisplayNameValues");
    }

    // rebuilds the map from the repository when the new value is a map definition
    protected void newCppValues(String[] astrValue)

    {
	    // An empty array, a null first value or a value not starting with "<Map" leaves m_oMap as
	    // it was. The field is assigned only after the cast and the wrap both succeed, so each
	    // caught exception is traced and the previous map is kept.
	    if ((astrValue.length > 0) && (astrValue[0] != null) && (astrValue[0].startsWith("<Map") ))
        {
		    try
            {
                m_oMap = new kbxXmlMap((KrrJMapDefImpl)getRepository().getObject(m_oKrrJStanza));
            }
            catch(ClassCastException e)
            {
                m_oRas.PrintExceptionString("kbxXmlConvMapDefinitionAttr.newCppValues(), ClassCastException caught: "+e.getMessage());
            }
            catch(KrrJException e)
            {
                m_oRas.PrintExceptionString("kbxXmlConvMapDefinitionAttr.newCppValues(), KrrJException caught: "+e.getMessage());
            }
            catch(NullPointerException e)
            {
                m_oRas.PrintExceptionString("kbxXmlConvMapDefinitionAttr.newCppValues(), NullPointerException caught: "+e.getMessage());
            }
        }
    }//endof newCppValues
	
	protected void movingJavaValuesToCpp()
	{
		m_oRas.Entry("movingJavaValuesToCpp");

		try
        {
			// With no map nothing is written into the stanza, but the base step below still runs;
			// a failing fillStanza is only traced.
			if (m_oMap != null)
				getRepository().fillStanza(m_oMap.getKrrObject(), m_oKrrJStanza);
        }
        catch(KrrJException e)
        {
			m_oRas.PrintExceptionString("Exception caught in kbxXmlConvMapDefinitionAttr.movingJavaValuesToCpp(), " + e.toString());
        }

		super.movingJavaValuesToCpp();

		m_oRas.ExitVoid("movingJavaValuesToCpp");
	}//movingJavaValuesToCpp
 

    /**
     * Returns null until newCppValues or setMap supplies a map.
     */
    public kbxMdrObject getMdrObject() { return m_oMap; }

    private kbxXmlMap m_oMap;

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxXmlConvMapDefinitionAttr");
}
