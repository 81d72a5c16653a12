/*
 * Binds a function library to a definition attribute of a metadata stanza and moves it between the
 * repository stanza and the kbxXmlFuncLib wrapper. When the first value names a function library,
 * newCppValues reads the stanza's object from the repository into m_oFuncLib.
 * movingJavaValuesToCpp writes the library back through fillStanza before the base class step
 * runs. Display and getMdrObject read the same field, which setFuncLib can replace.
 */
package com.rallanix.roma.kbxplugin.Xml.Attribute;

import com.rallanix.roma.kbxrom.Mdr.kbxMdrDefinitionAttr;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrObject;
import com.rallanix.roma.kbxrom.Mdr.kbxMetaDataStanza;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJFuncLibDefImpl;

import java.util.Vector;

public class kbxXmlFunctionLibraryDefinitionAttr extends kbxMdrDefinitionAttr
{
    public kbxXmlFunctionLibraryDefinitionAttr(String strType, kbxMetaDataStanza oStanza)
    {
        super(strType, oStanza);

        m_oRas.InOutVoid("kbxXmlFunctionLibraryDefinitionAttr(String)");
    }

    public kbxXmlFunctionLibraryDefinitionAttr(String strType, String strDNValue, kbxMetaDataStanza oStanza)
    {
        super(strType, strDNValue, oStanza);

        m_oRas.InOutVoid("kbxXmlFunctionLibraryDefinitionAttr(String,String)");
    }

    public kbxXmlFuncLib getFuncLib()
    {
        return (kbxXmlFuncLib)m_oRas.InOutObject("getFuncLib", m_oFuncLib);
    }

    public void setFuncLib(kbxXmlFuncLib oFuncLib)
    {
        m_oRas.Entry("setFuncLib");

        m_oFuncLib = oFuncLib;

        m_oRas.ExitVoid("setFuncLib");
    }

    public void getDisplayNameValues(Vector vecDisplay)
    {
        m_oRas.Entry("getDisplayNameValues");

        // Library pairs, each with a function name indented by two spaces, come before the base
        // class entries; without a library only the base entries are added.
        if (m_oFuncLib != null)
        {
            kbxNameValuePair [] aokbxNVP = m_oFuncLib.getDisplayNameValues();
            for (int i = 0; i < aokbxNVP.length; i++)
                vecDisplay.addElement(aokbxNVP[i]);
        }

        super.getDisplayNameValues(vecDisplay);

        m_oRas.ExitVoid("getDisplayNameValues");
    }

    // rebuilds the function library from the repository when the new value is a library definition
    protected void newCppValues(String[] astrValue)

    {
	    // The "<FunctionLib" test also accepts values starting with "<FunctionLibrary", the prefix
	    // the plug-in registers under. Any other value, an empty array or a null first value
	    // leaves m_oFuncLib unchanged.
	    if ((astrValue.length > 0) && (astrValue[0] != null) && (astrValue[0].startsWith("<FunctionLib") ))
        {
		    try
            {
                // m_oFuncLib is replaced only if the cast to KrrJFuncLibDefImpl and the wrap both
                // succeed; each caught exception is traced and the old library is kept.
                m_oFuncLib = new kbxXmlFuncLib((KrrJFuncLibDefImpl)getRepository().getObject(m_oKrrJStanza));
            }
            catch(ClassCastException e)
            {
                m_oRas.PrintExceptionString("newCppValues(), ClassCastException caught: "+e.getMessage());
            }
            catch(KrrJException e)
            {
                m_oRas.PrintExceptionString("newCppValues(), KrrJException caught: "+e.getMessage());
            }
            catch(NullPointerException e)
            {
                m_oRas.PrintExceptionString("newCppValues(), NullPointerException caught: "+e.getMessage());
            }
        }
    }//endof newCppValues
	
	protected void movingJavaValuesToCpp()
	{
		m_oRas.Entry("movingJavaValuesToCpp");

		try
        {
			// Fills the stanza from the library, if one is set, before the base step runs on it; a
			// KrrJException is only traced and the base step still runs.
			if (m_oFuncLib != null)
				getRepository().fillStanza(m_oFuncLib.getKrrObject(), m_oKrrJStanza);
        }
        catch(KrrJException e)
        {
			m_oRas.PrintExceptionString("Exception caught in movingJavaValuesToCpp(), " + e.toString());
        }

		super.movingJavaValuesToCpp();

		m_oRas.ExitVoid("movingJavaValuesToCpp");
	}

    /**
     * Returns null until a library is read or set.
     */
    public kbxMdrObject getMdrObject() { return m_oFuncLib; }

    private kbxXmlFuncLib m_oFuncLib;

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxXmlFunctionLibraryDefinitionAttr");
}
