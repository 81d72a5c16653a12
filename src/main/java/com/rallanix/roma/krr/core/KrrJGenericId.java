package com.rallanix.roma.krr.core;

/**
 * Common part of all ids: the path of namespace names that holds the id, its own name and whether
 * the path starts at the global namespace (absolute) or at a context namespace (relative).
 */
public abstract class KrrJGenericId implements KrrJId {

    /** Characters no object or namespace name may hold: they separate the parts of an id. */
    private static final String BAD_NAME_CHARS = ".:*?";

    /** Characters escaped with a backslash in a DN attribute value. */
    private static final String LDAP_SPECIALS = ",+\"\\<>;=";

    protected final String[] m_astrScope;
    protected final String   m_strName;
    protected final boolean  m_bAbsolute;

    protected KrrJGenericId(String[] astrScope, String strName, boolean bAbsolute) {
        m_astrScope = (astrScope == null) ? new String[0] : astrScope;
        m_strName = (strName == null) ? "" : strName;
        m_bAbsolute = bAbsolute;
    }

    /**
     * Reads an object id string: "name" and "ns1.ns2:name" are read against a context namespace,
     * ":name" names an object of the global namespace.
     */
    protected KrrJGenericId(String strId) {
        String strScope = "";
        String strName = (strId == null) ? "" : strId;
        int iColon = strName.lastIndexOf(':');
        boolean bAbsolute = false;
        if (iColon >= 0) {
            strScope = strName.substring(0, iColon);
            strName = strName.substring(iColon + 1);
            bAbsolute = strScope.length() == 0;
        }
        m_astrScope = splitPath(strScope);
        m_strName = strName;
        m_bAbsolute = bAbsolute;
    }

    /** A new id of this kind. */
    protected abstract KrrJGenericId newId(String[] astrScope, String strName, boolean bAbsolute);

    /** The dc= domain below dc=Metadata that holds objects of this kind; null for namespaces. */
    protected abstract String metadataDomain();

    /** True for ids of namespaces (the global one included). */
    protected boolean isNamespaceId() {
        return false;
    }

    /** True when the path starts at the global namespace. */
    boolean isAbsolute() {
        return m_bAbsolute;
    }

    /** The names of the namespace path this id names (a namespace) or lies in (an object). */
    protected String[] namespacePath() {
        if (!isNamespaceId() || isRoot())
            return m_astrScope;
        return append(m_astrScope, m_strName);
    }

    public String get() {
        if (isNamespaceId())
            return join(namespacePath());
        if (m_astrScope.length == 0)
            return m_bAbsolute ? ":" + m_strName : m_strName;
        return join(m_astrScope) + ":" + m_strName;
    }

    public String name() {
        return m_strName;
    }

    public KrrJId scopeId() {
        if (isRoot())
            return null;
        if (m_astrScope.length == 0)
            return m_bAbsolute ? new KrrJRootId() : null;
        String[] astrParent = new String[m_astrScope.length - 1];
        System.arraycopy(m_astrScope, 0, astrParent, 0, astrParent.length);
        return new KrrJNamespaceId(astrParent, m_astrScope[m_astrScope.length - 1], m_bAbsolute);
    }

    public boolean isRoot() {
        return false;
    }

    public KrrJId makeRelative(KrrJId oContext) {
        String[] astrContext = contextPath(oContext);
        String[] astrOwn = isNamespaceId() ? namespacePath() : m_astrScope;
        if (astrContext.length == 0)
            return newId(m_astrScope, m_strName, true);
        if (astrOwn.length < astrContext.length)
            return null;
        for (int i = 0; i < astrContext.length; i++) {
            if (!astrOwn[i].equalsIgnoreCase(astrContext[i]))
                return null;
        }
        String[] astrRest = new String[astrOwn.length - astrContext.length];
        System.arraycopy(astrOwn, astrContext.length, astrRest, 0, astrRest.length);
        if (isNamespaceId()) {
            if (astrRest.length == 0)
                return newId(astrRest, "", false);
            String[] astrScope = new String[astrRest.length - 1];
            System.arraycopy(astrRest, 0, astrScope, 0, astrScope.length);
            return newId(astrScope, astrRest[astrRest.length - 1], false);
        }
        return newId(astrRest, m_strName, false);
    }

    public KrrJId compose(KrrJId oContext) {
        if (m_bAbsolute)
            return this;
        String[] astrContext = contextPath(oContext);
        String[] astrScope = new String[astrContext.length + m_astrScope.length];
        System.arraycopy(astrContext, 0, astrScope, 0, astrContext.length);
        System.arraycopy(m_astrScope, 0, astrScope, astrContext.length, m_astrScope.length);
        return newId(astrScope, m_strName, true);
    }

    /**
     * Checks a name for this kind of id.
     * @return 0 when the name is valid, else the 1-based position of the first bad character
     */
    public int checkName(String strName) throws KrrJException {
        if (strName == null)
            throw new KrrJException(KrrJException.BAD_NAME, "No name given");
        for (int i = 0; i < strName.length(); i++) {
            char c = strName.charAt(i);
            if (Character.isWhitespace(c) || Character.isISOControl(c) || BAD_NAME_CHARS.indexOf(c) >= 0)
                return i + 1;
        }
        return 0;
    }

    /** Checks that the id has a name and that each of its names is valid. */
    public void validate() throws KrrJException {
        if (m_strName.length() == 0 && !isNamespaceId())
            throw new KrrJException(KrrJException.BAD_NAME, "The id '" + get() + "' has no name");
        String[] astrNames = append(m_astrScope, m_strName);
        for (int i = 0; i < astrNames.length; i++) {
            if (astrNames[i].length() == 0 && i < m_astrScope.length)
                throw new KrrJException(KrrJException.BAD_NAME, "The id '" + get() + "' has an empty namespace name");
            int iPos = checkName(astrNames[i]);
            if (iPos != 0)
                throw new KrrJException(KrrJException.BAD_NAME, "Invalid character '" + astrNames[i].charAt(iPos - 1)
                                        + "' in '" + astrNames[i] + "' of the id '" + get() + "'");
        }
    }

    /** Escapes a name for use as a DN attribute value. */
    public static String ldapSyntaxEscape(String strName) throws KrrJException {
        if (strName == null)
            throw new KrrJException(KrrJException.BAD_NAME, "No name given");
        StringBuffer sb = new StringBuffer(strName.length() + 8);
        for (int i = 0; i < strName.length(); i++) {
            char c = strName.charAt(i);
            boolean bEdge = (i == 0 && (c == ' ' || c == '#')) || (i == strName.length() - 1 && c == ' ');
            if (bEdge || LDAP_SPECIALS.indexOf(c) >= 0)
                sb.append('\\');
            sb.append(c);
        }
        return sb.toString();
    }

    /** Reverses ldapSyntaxEscape; also reads "\xx" hex escapes (UTF-8 bytes). */
    public static String ldapSyntaxUnescape(String strValue) throws KrrJException {
        if (strValue == null)
            throw new KrrJException(KrrJException.BAD_NAME, "No name given");
        StringBuffer sb = new StringBuffer(strValue.length());
        java.io.ByteArrayOutputStream oBytes = new java.io.ByteArrayOutputStream();
        int i = 0;
        while (i < strValue.length()) {
            char c = strValue.charAt(i);
            if (c != '\\') {
                sb.append(c);
                i++;
                continue;
            }
            if (i + 1 >= strValue.length())
                throw new KrrJException(KrrJException.BAD_NAME, "Escape at end of '" + strValue + "'");
            if (i + 2 < strValue.length() && isHex(strValue.charAt(i + 1)) && isHex(strValue.charAt(i + 2))) {
                oBytes.reset();
                while (i + 2 < strValue.length() && strValue.charAt(i) == '\\'
                       && isHex(strValue.charAt(i + 1)) && isHex(strValue.charAt(i + 2))) {
                    oBytes.write(Integer.parseInt(strValue.substring(i + 1, i + 3), 16));
                    i += 3;
                }
                try {
                    sb.append(new String(oBytes.toByteArray(), "UTF-8"));
                }
                catch (java.io.UnsupportedEncodingException e) {
                    throw new KrrJException(KrrJException.BAD_NAME, e.getMessage());
                }
            }
            else {
                sb.append(strValue.charAt(i + 1));
                i += 2;
            }
        }
        return sb.toString();
    }

    public String toString() {
        return get();
    }

    public boolean equals(Object o) {
        if (!(o instanceof KrrJGenericId) || o.getClass() != getClass())
            return false;
        KrrJGenericId oId = (KrrJGenericId) o;
        return oId.m_bAbsolute == m_bAbsolute && oId.get().equalsIgnoreCase(get());
    }

    public int hashCode() {
        return get().toLowerCase().hashCode();
    }

    /** The namespace path of a context: a namespace's own path, or the namespace of an object. */
    static String[] contextPath(KrrJId oContext) {
        if (oContext == null || oContext.isRoot())
            return new String[0];
        if (oContext instanceof KrrJGenericId)
            return ((KrrJGenericId) oContext).namespacePath();
        return splitPath(oContext.get());
    }

    static String[] splitPath(String strPath) {
        if (strPath == null || strPath.length() == 0)
            return new String[0];
        return strPath.split("\\.", -1);
    }

    static String join(String[] astr) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < astr.length; i++) {
            if (i > 0)
                sb.append('.');
            sb.append(astr[i]);
        }
        return sb.toString();
    }

    static String[] append(String[] astr, String str) {
        String[] astrResult = new String[astr.length + 1];
        System.arraycopy(astr, 0, astrResult, 0, astr.length);
        astrResult[astr.length] = str;
        return astrResult;
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }
}
