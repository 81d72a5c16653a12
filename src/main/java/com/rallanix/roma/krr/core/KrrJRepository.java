/*
 * Maps repository ids to directory DNs and back, reads objects by parsing an entry's definition
 * XML into the object made for its root tag, and writes objects into entries. Objects read,
 * written or added are cached under a kind-plus-lowercased-id key, and getObject(KrrJId) looks in
 * the cache before the directory. Scoped lookups and listings walk from a namespace outwards to
 * the global one, nearest first. Each public instance method but clearCache starts with checkOpen,
 * so after terminate they throw TERMINATED.
 */
package com.rallanix.roma.krr.core;

import com.rallanix.roma.krr.mf.KrrJDataDefId;
import com.rallanix.roma.krr.mf.KrrJFuncLibDefId;
import com.rallanix.roma.krr.mf.KrrJMapDefId;
import com.rallanix.roma.krr.mf.KrrJMsgFormatFactory;
import com.rallanix.roma.krr.mf.KrrJXmlEntityDefId;
import com.rallanix.roma.krr.mf.KrrJXmlSchemaDefId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * The metadata repository over a directory. Objects live in entries
 * cn=&lt;escaped name&gt;,dc=&lt;domain&gt;,dc=Metadata,&lt;namespace DN&gt;, where a namespace DN is
 * cn=&lt;name&gt;,dc=Namespace,&lt;enclosing namespace DN&gt; and the global namespace is the directory's
 * base DN. An entry's "definition" attribute holds the object's definition XML.
 * Objects read or added are kept in a cache until clearCache.
 */
public class KrrJRepository {

    /**
     * getObject(KrrJId) treats an entry without a value here as a missing object.
     */
    private static final String DEFINITION = "definition";

    private final KrrJDirInterface m_oDir;
    /**
     * Keys come from key(), so lookups ignore case and objects of different kinds with the same id
     * don't collide; values are KrrJBaseObject instances.
     */
    private final Map              m_mCache = new HashMap();
    private boolean                m_bTerminated = false;

    private KrrJRepository(KrrJDirInterface oDir) {
        m_oDir = oDir;
    }

    /** A repository over the directory. */
    public static KrrJRepository makeNativeConnection(KrrJDirInterface oDir) throws KrrJException {
        if (oDir == null)
            throw new KrrJException(KrrJException.DIRECTORY, "No directory to connect the repository to");
        return new KrrJRepository(oDir);
    }

    /**
     * The id of a directory entry: the global namespace, a namespace, or an object of one of the
     * metadata domains. Any other DN inside a namespace gives that namespace's id.
     */
    public KrrJId makeId(String strDN) throws KrrJException {
        // The DN must end with the base DN's RDNs, compared by type and by unescaped value
        // ignoring case; iRest counts the RDNs in front of them, and a DN shorter than the base
        // gives a negative iRest and BAD_VALUE.
        checkOpen();
        List lBase = rdns(m_oDir.baseDN());
        List lDN = rdns(strDN);
        int iRest = lDN.size() - lBase.size();
        for (int i = 0; i < lBase.size(); i++) {
            if (iRest < 0 || !sameRdn((String[]) lBase.get(i), (String[]) lDN.get(iRest + i)))
                throw new KrrJException(KrrJException.BAD_VALUE,
                                        "'" + strDN + "' is not inside the repository at '" + m_oDir.baseDN() + "'");
        }
        List lPath = new ArrayList();
        // Walks outwards from just left of the base, taking pairs "dc=Namespace" plus "cn=name",
        // so the path is built outermost first.
        int i = iRest - 1;
        while (i >= 1 && isRdn(lDN.get(i), "dc", "Namespace") && isType(lDN.get(i - 1), "cn")) {
            // rdns keeps values escaped, so each name is unescaped before it enters the path.
            lPath.add(KrrJGenericId.ldapSyntaxUnescape(((String[]) lDN.get(i - 1))[1]));
            i -= 2;
        }
        String[] astrPath = (String[]) lPath.toArray(new String[lPath.size()]);
        // Only exactly three remaining RDNs (cn=name, dc=domain, dc=Metadata) make an object id;
        // e.g. "cn=Order,dc=XmlSchema,dc=Metadata,cn=b,dc=Namespace,cn=a,dc=Namespace,o=top" over
        // base "o=top" gives iRest 7, path [a, b], i 2, and the XmlSchema kind's id "a.b:Order".
        if (i == 2 && isRdn(lDN.get(2), "dc", "Metadata") && isType(lDN.get(1), "dc") && isType(lDN.get(0), "cn")) {
            String strName = KrrJGenericId.ldapSyntaxUnescape(((String[]) lDN.get(0))[1]);
            KrrJGenericId oKind = kindOf(((String[]) lDN.get(1))[1]);
            if (oKind != null)
                return oKind.newId(astrPath, strName, true);
        }
        // Anything else, an unknown domain included, falls back to the namespace of the path so
        // far; the base DN itself gives iRest 0 and the root id.
        return namespaceId(astrPath);
    }

    /** Reads an object from a directory entry's definition attribute. */
    public KrrJObject getObject(KrrJStanza oStanza) throws KrrJException {
        checkOpen();
        // A blank definition throws NOT_FOUND, which the scoped lookup treats like a missing entry
        // and moves on.
        String strDefinition = first(oStanza.getAttribute(DEFINITION));
        if (strDefinition == null || strDefinition.trim().length() == 0)
            throw new KrrJException(KrrJException.NOT_FOUND, "Entry '" + oStanza.getDn() + "' has no definition");
        Element oRoot = KrrJBaseObject.parse(strDefinition);
        // The root tag picks the class, and fromElement checks the tag again before reading
        // description and compatver from the XML.
        KrrJBaseObject oObject = create(oRoot.getTagName());
        oObject.fromElement(oRoot);

        // A non-empty description on the entry wins over the one in the XML.
        String strDescription = first(oStanza.getAttribute("description"));
        if (strDescription != null && strDescription.length() > 0)
            oObject.setDescription(strDescription);
        String strCompat = first(oStanza.getAttribute("compatver"));
        // compatver runs the other way round: the entry's value only fills in when the XML had
        // none.
        if (oObject.compatVersion() == null && strCompat != null && strCompat.length() > 0)
            oObject.setCompatVersion(strCompat);

        // When the DN is no object entry the id is null: the object still gets this repository but
        // is not cached.
        KrrJId oId = objectIdOf(oStanza.getDn());
        oObject.attach(oId, this);
        if (oId != null)
            m_mCache.put(key(oId), oObject);
        return oObject;
    }

    /** The object with this id; an id without a namespace part is looked for in the global namespace. */
    public KrrJObject getObject(KrrJId oId) throws KrrJException {
        checkOpen();
        // Composing against the root makes a relative id absolute as written, so "x:Order" is
        // looked for as a global path "x".
        KrrJGenericId oAbs = absolute(oId, new KrrJRootId());
        if (oAbs.isNamespaceId())
            throw new KrrJException(KrrJException.BAD_VALUE, "'" + oId.get() + "' names a namespace, not an object");
        // Cached objects are returned without reading the directory again.
        KrrJObject oObject = (KrrJObject) m_mCache.get(key(oAbs));
        if (oObject != null)
            return oObject;
        KrrJStanza oStanza = m_oDir.getStanza(dnOf(oAbs));
        if (oStanza == null || first(oStanza.getAttribute(DEFINITION)) == null)
            throw new KrrJException(KrrJException.NOT_FOUND, "Object '" + oAbs.get() + "' not found");
        // Delegating to the entry form also caches the object under its entry's id.
        return getObject(oStanza);
    }

    /**
     * The object an id names as seen from a namespace (or from the namespace of an object): it is
     * looked for in that namespace first, then in each enclosing one up to the global namespace.
     */
    public KrrJObject getObject(KrrJId oId, KrrJId oScope) throws KrrJException {
        checkOpen();
        // Absolute ids are looked up directly, with no outward walk.
        if (oId instanceof KrrJGenericId && ((KrrJGenericId) oId).isAbsolute())
            return getObject(oId);
        String[] astrScope = KrrJGenericId.contextPath(oScope);
        // Tries each prefix of the scope path, longest first: for scope "a.b" and id "x:Order" it
        // tries "a.b.x:Order", "a.x:Order", then "x:Order".
        for (int k = astrScope.length; k >= 0; k--) {
            String[] astrPath = new String[k];
            System.arraycopy(astrScope, 0, astrPath, 0, k);
            try {
                return getObject(absolute(oId, namespaceId(astrPath)));
            }
            catch (KrrJException e) {
                // Only NOT_FOUND moves the search outwards; any other failure ends it.
                if (e.getCode() != KrrJException.NOT_FOUND)
                    throw e;
            }
        }
        throw new KrrJException(KrrJException.NOT_FOUND,
                                "Object '" + oId.get() + "' not found from namespace '" + KrrJGenericId.join(astrScope) + "'");
    }

    /**
     * Writes an object into a directory entry: its definition, "mdrtype" (the definition's tag),
     * "compatver", the description when the entry has none yet, and the attributes of its kind.
     * The object takes the entry's id.
     */
    public void fillStanza(KrrJObject oObject, KrrJStanza oStanza) throws KrrJException {
        checkOpen();
        KrrJBaseObject oBase = base(oObject);
        // The definition text carries no XML declaration.
        oStanza.setAttribute(DEFINITION, new String[] { oBase.toDefinition() });
        oStanza.setAttribute("mdrtype", new String[] { oBase.definitionTag() });
        if (oBase.compatVersion() != null)
            oStanza.setAttribute("compatver", new String[] { oBase.compatVersion() });
        String strDescription = first(oStanza.getAttribute("description"));
        // An entry that already has a non-empty description keeps it, even if the object's
        // description differs.
        if (oBase.description() != null && (strDescription == null || strDescription.length() == 0))
            oStanza.setAttribute("description", new String[] { oBase.description() });
        // A LinkedHashMap keeps the order in which the kind added its attributes, and null values
        // are written as "".
        Map mAttributes = new LinkedHashMap();
        oBase.stanzaAttributes(mAttributes);
        for (Iterator it = mAttributes.entrySet().iterator(); it.hasNext();) {
            Map.Entry oEntry = (Map.Entry) it.next();
            String strValue = (String) oEntry.getValue();
            oStanza.setAttribute((String) oEntry.getKey(), new String[] { strValue == null ? "" : strValue });
        }
        // Only an entry whose DN names an object gives the object an id and a place in the cache.
        KrrJId oId = objectIdOf(oStanza.getDn());
        if (oId != null) {
            oBase.attach(oId, this);
            m_mCache.put(key(oId), oBase);
        }
    }

    /** Keeps an object in the repository under an id (read against the global namespace if relative). */
    public void addObject(KrrJId oId, KrrJObject oObject) throws KrrJException {
        checkOpen();
        KrrJBaseObject oBase = base(oObject);
        // Relative ids are read against the global namespace; nothing is written to the directory,
        // and an object already cached under the same key is replaced.
        KrrJGenericId oAbs = absolute(oId, new KrrJRootId());
        if (oAbs.isNamespaceId())
            throw new KrrJException(KrrJException.BAD_VALUE, "'" + oId.get() + "' names a namespace, not an object");
        oBase.attach(oAbs, this);
        m_mCache.put(key(oAbs), oBase);
    }

    /** Drops an object from the repository's cache. */
    public void removeObject(KrrJObject oObject) throws KrrJException {
        checkOpen();
        // Compares by identity and drops every key that holds this instance; the object keeps its
        // id and repository, and the directory is untouched.
        for (Iterator it = m_mCache.values().iterator(); it.hasNext();) {
            if (it.next() == oObject)
                it.remove();
        }
    }

    /**
     * Checks an object and the objects it refers to.
     * @param vErrors gets one message per fault
     * @return true when nothing was found wrong
     */
    public boolean validateObject(KrrJObject oObject, Vector vErrors) throws KrrJException {
        checkOpen();
        KrrJBaseObject oBase = base(oObject);
        // The result comes from counting the messages check adds, not from any value it returns.
        int nBefore = vErrors.size();
        String strId = (oBase.currentId() == null) ? "" : oBase.currentId().get();
        // Map labels always carry a leading colon: "a:M" becomes ":a:M" and ":M" stays as it is;
        // an object with no id yet is labelled with an empty id.
        if ("Map".equals(oBase.definitionTag()) && !strId.startsWith(":"))
            strId = ":" + strId;
        oBase.check(this, oBase.definitionTag() + " '" + strId + "'", vErrors);
        return vErrors.size() == nBefore;
    }

    /**
     * The ids of the objects of one kind in a namespace and in each enclosing namespace, nearest
     * first.
     */
    public KrrJId[] listObjects(KrrJId oNamespace, KrrJGenericId oKind) throws KrrJException {
        checkOpen();
        // oKind is used only for its metadata domain and its class.
        String[] astrScope = KrrJGenericId.contextPath(oNamespace);
        List lIds = new ArrayList();
        for (int k = astrScope.length; k >= 0; k--) {
            String[] astrPath = new String[k];
            System.arraycopy(astrScope, 0, astrPath, 0, k);
            // Each step lists the kind's domain below one namespace, from the given namespace out
            // to the global one, so nearer ids come first.
            String strDomain = "dc=" + oKind.metadataDomain() + ",dc=Metadata," + dnOf(namespaceId(astrPath));
            String[] astrEntries;
            try {
                astrEntries = m_oDir.list(strDomain, "(objectClass=*)");
            }
            catch (KrrJException e) {
                // Any directory failure for one namespace just skips that namespace.
                continue;  // the namespace holds no such domain
            }
            for (int i = 0; astrEntries != null && i < astrEntries.length; i++) {
                // Entries without '=' are taken as bare names and placed under the domain; others
                // are used as full DNs.
                String strDN = (astrEntries[i].indexOf('=') < 0)
                    ? "cn=" + KrrJGenericId.ldapSyntaxEscape(astrEntries[i]) + "," + strDomain
                    : astrEntries[i];
                KrrJId oId = makeId(strDN);
                // Keeps only ids of oKind's class, once each; id equality ignores case.
                if (oId.getClass() == oKind.getClass() && !lIds.contains(oId))
                    lIds.add(oId);
            }
        }
        return (KrrJId[]) lIds.toArray(new KrrJId[lIds.size()]);
    }

    /** Forgets every cached object. */
    public void clearCache() throws KrrJException {
        // Does not check for termination, so it still works after terminate.
        m_mCache.clear();
    }

    /** Ends the repository; any later call fails. */
    public void terminate() throws KrrJException {
        // Checking first makes a second terminate throw TERMINATED.
        checkOpen();
        m_mCache.clear();
        m_bTerminated = true;
    }

    // ---- helpers

    private void checkOpen() throws KrrJException {
        if (m_bTerminated)
            throw new KrrJException(KrrJException.TERMINATED, "The repository was terminated");
    }

    /**
     * Only objects derived from KrrJBaseObject carry the definition and attach methods the
     * repository needs; anything else gives BAD_VALUE.
     */
    private static KrrJBaseObject base(KrrJObject oObject) throws KrrJException {
        if (!(oObject instanceof KrrJBaseObject))
            throw new KrrJException(KrrJException.BAD_VALUE, "Not a repository object: " + oObject);
        return (KrrJBaseObject) oObject;
    }

    /**
     * Maps a definition's root tag to the factory method for its object; matching is
     * case-sensitive, and an unknown tag gives BAD_DEFINITION.
     */
    private static KrrJBaseObject create(String strTag) throws KrrJException {
        KrrJMsgFormatFactory oFactory = KrrJMsgFormatFactory.getInstance();
        KrrJObject oObject;
        if ("String".equals(strTag))               oObject = oFactory.newString();
        else if ("Number".equals(strTag))          oObject = oFactory.newNumber();
        else if ("DateTime".equals(strTag))        oObject = oFactory.newDateTime();
        else if ("Binary".equals(strTag))          oObject = oFactory.newBinary();
        else if ("Group".equals(strTag))           oObject = oFactory.newGroup();
        else if ("XmlDocument".equals(strTag))     oObject = oFactory.newXmlDoc();
        else if ("XmlSchema".equals(strTag))       oObject = oFactory.newXmlSchema();
        else if ("XmlEntity".equals(strTag))       oObject = oFactory.newXmlEntity();
        else if ("Map".equals(strTag))             oObject = oFactory.newMap();
        else if ("FunctionLibrary".equals(strTag)) oObject = oFactory.newFuncLib();
        else
            throw new KrrJException(KrrJException.BAD_DEFINITION, "Unknown definition <" + strTag + ">");
        return (KrrJBaseObject) oObject;
    }

    /**
     * Maps a directory domain name, ignoring case, to a prototype id of its kind, used only for
     * newId; null means the domain holds no objects.
     */
    private static KrrJGenericId kindOf(String strDomain) {
        if ("MessageFormat".equalsIgnoreCase(strDomain))   return new KrrJDataDefId();
        if ("XmlSchema".equalsIgnoreCase(strDomain))       return new KrrJXmlSchemaDefId();
        if ("XmlEntity".equalsIgnoreCase(strDomain))       return new KrrJXmlEntityDefId();
        if ("MessageMap".equalsIgnoreCase(strDomain))      return new KrrJMapDefId();
        if ("FunctionLibrary".equalsIgnoreCase(strDomain)) return new KrrJFuncLibDefId();
        return null;
    }

    /** The object id of an entry, or null when the DN names no object. */
    private KrrJId objectIdOf(String strDN) {
        // Any failure of makeId, such as a DN outside the base, and any namespace id both give
        // null.
        try {
            KrrJId oId = makeId(strDN);
            return ((KrrJGenericId) oId).isNamespaceId() ? null : oId;
        }
        catch (KrrJException e) {
            return null;
        }
    }

    /**
     * Splits a path into enclosing names and last name: [a, b] gives the absolute namespace "a.b";
     * an empty path gives the root id.
     */
    private static KrrJGenericId namespaceId(String[] astrPath) {
        if (astrPath.length == 0)
            return new KrrJRootId();
        String[] astrScope = new String[astrPath.length - 1];
        System.arraycopy(astrPath, 0, astrScope, 0, astrScope.length);
        return new KrrJNamespaceId(astrScope, astrPath[astrPath.length - 1], true);
    }

    private static KrrJGenericId absolute(KrrJId oId, KrrJId oContext) throws KrrJException {
        if (!(oId instanceof KrrJGenericId))
            throw new KrrJException(KrrJException.BAD_VALUE, "Not a repository id: " + oId);
        // Absolute ids come back unchanged; relative ones are prefixed with the context's
        // namespace path.
        return (KrrJGenericId) oId.compose(oContext);
    }

    /**
     * The inverse of makeId: object id "a.b:Order" of domain D gives
     * "cn=Order,dc=D,dc=Metadata,cn=b,dc=Namespace,cn=a,dc=Namespace," followed by the base DN.
     */
    private String dnOf(KrrJGenericId oId) throws KrrJException {
        String[] astrPath = oId.namespacePath();
        StringBuffer sb = new StringBuffer();
        if (!oId.isNamespaceId())
            sb.append("cn=").append(KrrJGenericId.ldapSyntaxEscape(oId.name()))
              .append(",dc=").append(oId.metadataDomain()).append(",dc=Metadata,");
        // The namespace names are written innermost first, as a DN lists them.
        for (int i = astrPath.length - 1; i >= 0; i--)
            sb.append("cn=").append(KrrJGenericId.ldapSyntaxEscape(astrPath[i])).append(",dc=Namespace,");
        return sb.append(m_oDir.baseDN()).toString();
    }

    /**
     * Lowercasing the id makes cache lookups ignore case, as id equality does; the domain prefix
     * keeps kinds apart.
     */
    private static String key(KrrJId oId) {
        return ((KrrJGenericId) oId).metadataDomain() + "|" + oId.get().toLowerCase();
    }

    /**
     * Gives null for a missing or empty value array.
     */
    private static String first(String[] astr) {
        return (astr == null || astr.length == 0) ? null : astr[0];
    }

    /** The RDNs of a DN, leftmost first, each as {type, escaped value}. */
    private static List rdns(String strDN) throws KrrJException {
        // Splits on commas that are not escaped; a trailing ',' stands in at the end so the last
        // RDN is flushed by the same branch.
        List lRdns = new ArrayList();
        if (strDN == null)
            throw new KrrJException(KrrJException.BAD_VALUE, "No DN given");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i <= strDN.length(); i++) {
            char c = (i < strDN.length()) ? strDN.charAt(i) : ',';
            // A backslash is copied with the character after it, so an escaped comma does not
            // split the RDN.
            if (c == '\\' && i + 1 < strDN.length()) {
                sb.append(c).append(strDN.charAt(++i));
                continue;
            }
            if (c != ',') {
                sb.append(c);
                continue;
            }
            String strRdn = sb.toString().trim();
            sb.setLength(0);
            // Empty pieces, such as from ",," or a trailing comma, are skipped.
            if (strRdn.length() == 0)
                continue;
            int iEq = strRdn.indexOf('=');
            if (iEq <= 0)
                throw new KrrJException(KrrJException.BAD_VALUE, "'" + strDN + "' is not a DN");
            // Types are trimmed and lowercased for exact comparison; values are trimmed but stay
            // escaped.
            lRdns.add(new String[] { strRdn.substring(0, iEq).trim().toLowerCase(), strRdn.substring(iEq + 1).trim() });
        }
        return lRdns;
    }

    /**
     * Both RDNs come from rdns, so their types are already lowercased; values are compared
     * unescaped, ignoring case.
     */
    private static boolean sameRdn(String[] a, String[] b) throws KrrJException {
        return a[0].equals(b[0])
            && KrrJGenericId.ldapSyntaxUnescape(a[1]).equalsIgnoreCase(KrrJGenericId.ldapSyntaxUnescape(b[1]));
    }

    private static boolean isType(Object oRdn, String strType) {
        return ((String[]) oRdn)[0].equals(strType);
    }

    /**
     * The type must match exactly and the value ignoring case, so "dc=namespace" counts as
     * "dc=Namespace".
     */
    private static boolean isRdn(Object oRdn, String strType, String strValue) {
        return isType(oRdn, strType) && ((String[]) oRdn)[1].equalsIgnoreCase(strValue);
    }
}
