package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Image;

/**This kbxRootPlugIn is used to provide a domain specific root plugin.
 * Its root DN gets the "Roma" domain component in front.
 */

public class kbxBspRootPlugIn extends kbxRootPlugIn
{
    public final static String CLASSID = "kbxBspRootPlugIn";

    public kbxBspRootPlugIn( String [] a_PlugInList, Image plugInIcon,
                           String title)
    {
	super( a_PlugInList, plugInIcon, title );

	m_oRas.InOutVoid("kbxBspRootPlugIn");
    }

    /**
     * The root DN from the superclass gets a "Roma" domain component at the front before it is
     * returned.
     */
    public kbxDistinguishedName getRootDN()
    {
	m_oRas.Entry("getRootDN");

	kbxDistinguishedName dn = super.getRootDN();
	dn.insertDCFront("Roma");

	return (kbxDistinguishedName)m_oRas.ExitObject("getRootDN",dn);
    }

    private static kbxRasTrace m_oRas = 
	new kbxRasTrace(CLASSID);
}
