/*
 * Static helpers for the MDR screens. They resolve data-definition references and ids against the
 * repository supplied by the plug-in factory, quote strings made only of whitespace, and list the
 * namespace distinguished names in sorted order. They also turn DTD attribute type and default
 * codes into their keyword names.
 */
package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJId;
import com.rallanix.roma.krr.core.KrrJObject;
import com.rallanix.roma.krr.core.KrrJRepository;
import com.rallanix.roma.krr.mf.KrrJDataDef;
import com.rallanix.roma.krr.mf.KrrJDataDefId;
import com.rallanix.roma.krr.mf.KrrJDataDefRef;

import java.util.Arrays;

public class kbxMdrUtils
{
    public static KrrJObject resolve(KrrJDataDefRef krrJDataDefRef, KrrJDataDef parent)
        throws KrrJException
    {
        KrrJObject object = null;
        // An inline reference already carries its object, so no repository lookup is needed;
        // otherwise the id is looked up relative to the parent.
        if(krrJDataDefRef.isInlineRef())
            object = krrJDataDefRef.inlineRef();
        else
            object = getObject(krrJDataDefRef.idRef(), parent);
        return object;
    }
    
    public static KrrJObject getObject(KrrJId id, KrrJObject parent)
        throws KrrJException
    {
        KrrJRepository mdr = kbxPlugInFactory.getFactory().getMDR();
        KrrJObject object = null;
        mdr.makeId(kbxPlugInFactory.getFactory().getRootDN().toString());
        // With a parent, the id is wrapped in a data-definition reference and resolved in the
        // parent's context. Without one, the repository looks it up directly.
        if(parent != null)
        {
            KrrJDataDefRef dataDefRef = new KrrJDataDefRef(new KrrJDataDefId(id.get()));
            object = dataDefRef.resolve(mdr, parent);
        } else
        {
            object = mdr.getObject(id);
        }
        return object;
    }
    public static KrrJObject getObject(KrrJId id) throws KrrJException {
        KrrJRepository mdr = kbxPlugInFactory.getFactory().getMDR();
        KrrJObject object = null;
        // The id is looked up together with an id built from the root DN.
        return mdr.getObject(id,
                 mdr.makeId(kbxPlugInFactory.getFactory().getRootDN().toString()));
    }

    public static String quote(String value)
    {
        // Only non-empty strings made entirely of whitespace are wrapped in double quotes, so "  "
        // becomes "\"  \"". null, "" and "abc" come back unchanged.
        if(value == null || value.length() == 0 || value.trim().length() != 0)
            return value;
        else
            return "\"" + value + "\"";
    }

    public static kbxDistinguishedName[] getNamespaceDNs()
    {
        kbxPlugInFactory pfactory = kbxAppletCanvas.getCanvas().getFactory();
        kbxDistinguishedName namespaces[];
        try {
            kbxStanzaPlugIn pi = pfactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxNamespacePlugIn");
            kbxDistinguishedName gns = pfactory.getGlobalNamespace();
            // The fixed domains are inserted under the global namespace before its subtree is
            // listed, so the listing includes them.
            pi.insertFixedDomains(gns);
            namespaces = pi.listSubTree(gns);
            Arrays.sort(namespaces);
        } catch (kbxLDAPexception e) {
            m_ras.PrintExceptionString("kbxLDAPexception at getNamespaces: " + e.getMessage()); //$NON-NLS-1$
            m_ras.PrintThrowable(e);
            // Either exception is logged with its stack trace, and the caller gets an empty array.
            namespaces = new kbxDistinguishedName[0];
        } catch (kbxRomException e) {
            m_ras.PrintExceptionString("kbxRomException at getNamespaces: " + e.getMessage()); //$NON-NLS-1$
            m_ras.PrintThrowable(e);
            namespaces = new kbxDistinguishedName[0];
        }
        return namespaces;
        
    }

    /** DTD attribute type name of a kbxMdrTreeAttribute type code (CDATA = 0 .. ENUMERATION = 9). */
    public static String getXmlAttrTypeString(int type)
    {
        String names[] = {"CDATA", "ID", "IDREF", "IDREFS", "ENTITY", "ENTITIES", "NMTOKEN",
                          "NMTOKENS", "NOTATION", "ENUMERATION"};
        // Codes outside the table come back as their number, so 3 gives "IDREFS" and 12 gives
        // "12".
        return (type >= 0 && type < names.length) ? names[type] : String.valueOf(type);
    }

    /** DTD default declaration of a kbxMdrTreeAttribute code (DEFAULT = 0 .. FIXED = 3). */
    public static String getXmlDefaultAttrTypeString(int defType)
    {
        String names[] = {"", "#REQUIRED", "#IMPLIED", "#FIXED"};
        // Code 0 maps to "" because a plain default needs no keyword, and 1 maps to "#REQUIRED".
        return (defType >= 0 && defType < names.length) ? names[defType] : String.valueOf(defType);
    }

    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public static final String CLASSID = classForName("com.rallanix.roma.kbxrom.Mdr.kbxMdrUtils").getName();

    /**
     * An error key built from the class name with suffix "001".
     */
    public static final String EXC_KRRGENERAL = CLASSID + "001";

    private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);

}
