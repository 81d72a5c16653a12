/*
 * Directory entry of one Namespace object, which the namespace plugin's getStanza builds with the
 * Namespace object class. Namespaces are its only kind of child, and they are listed through the
 * owning plugin.
 */
package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

public class kbxNamespaceStanza extends kbxDirEntry
{

    public static final String CLASSID = kbxNamespaceStanza.class.getName();

    /** Trace instance of this class. */
    private static kbxRasTrace m_oRas =
              new kbxRasTrace(kbxNamespaceStanza.CLASSID);

    public kbxNamespaceStanza(kbxStanzaPlugIn poPlugIn,
                            kbxDistinguishedName poStanzaDN)
    {
        super(poPlugIn, poStanzaDN.toString(), kbxNamespacePlugIn.OBJECT_CLASS);

        m_oRas.InOutVoid(kbxNamespaceStanza.CLASSID);
    }

    /**
     * For "Namespace" the owning plugin lists the entries under this entry's DN. Any other child
     * kind gives an empty array rather than null.
     */
    public  kbxDistinguishedName[] getChildren(String psChildStanza)
        throws kbxRomException
    {
        m_oRas.Entry("getChildren");

        kbxDistinguishedName[] oChildren =  null;

        if(psChildStanza.equals("Namespace"))
        {
            oChildren = m_oParentPlugIn.list(this.getDistinguishedName());
        }
        else
        {
            oChildren = new kbxDistinguishedName[0];
        }

        return (kbxDistinguishedName[]) m_oRas.ExitObjectArray("getChildren", oChildren);

    }

}
