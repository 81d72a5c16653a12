package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxrom.Mdr.kbxMdrObject;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.mf.KrrJDataDef;

/**
 * Base class for the MDR data definitions. It
 * wraps a KrrJDataDef and stubs out common
 * functionality.
 */
public class kbxMdrDataDef extends kbxMdrObject
{
    /**
     * With this constructor m_oDataDef stays null, so getDataDef and getKrrObject return null
     * until setDataDef is called.
     */
    protected kbxMdrDataDef()
    {
        m_oRas.InOutVoid("kbxMdrDataDef");
    }

    /**
     * The constructor for kbxMdrDataDefs.
     * @param krrObject the KrrJDataDef to wrap.
     */
    protected kbxMdrDataDef(KrrJDataDef krrObject)
    {
        super(krrObject);

        m_oRas.Entry("kbxMdrDataDef");

        m_oDataDef = krrObject;

        m_oRas.ExitVoid("kbxMdrDataDef");
    }

    /**
     * Returns an array of kbxNameValuePairs
     * containing all of the displayable values
     * for this object.
     * @return kbxNameValuePair[] - An array of
     *    displayable Name Value Pairs.
     */
    public kbxNameValuePair[] getDisplayNameValues()
    {
        m_oRas.Entry("getDisplayValues");

        // The base class returns an empty array, never null, so subclasses can copy its entries
        // after their own.
        kbxNameValuePair[] displayValues = new kbxNameValuePair[0];

        return (kbxNameValuePair[]) m_oRas.ExitObjectArray("getDisplayValues", displayValues);
    }

    /**
     * Passes the call to setObject in the parent.
     * @param krrDataDef the KrrJDataDef.
     */
    public void setDataDef(KrrJDataDef krrDataDef)
    {
        m_oRas.Entry("setDataDef");

        // The parent's object and the local reference are updated together so that both always
        // refer to the same definition.
        setObject(krrDataDef);

        m_oDataDef = krrDataDef;

        m_oRas.ExitVoid("setDataDef");
    }

    /**
     * Returns a KrrDataDef object of this object.
     * @return KrrJDataDef the KrrJDataDef.
     */
    public KrrJDataDef getKrrObject()
    {
        // Returns the same field as getDataDef.
        return (KrrJDataDef) m_oRas.InOutObject(
            "getKrrObject", m_oDataDef);
    }

    /**
     * Returns a KrrDataDef object of this object.
     * @return KrrDataDef the KrrDataDef.
     */
    public KrrJDataDef getDataDef()
    {
        return (KrrJDataDef) m_oRas.InOutObject(
            "getDataDef", m_oDataDef);
    }

    private static kbxRasTrace m_oRas =
        new kbxRasTrace("kbxMdrDataDef");

    private KrrJDataDef m_oDataDef;
}
