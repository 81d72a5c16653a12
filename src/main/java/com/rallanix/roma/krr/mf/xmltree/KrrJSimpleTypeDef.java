package com.rallanix.roma.krr.mf.xmltree;

import org.apache.xerces.xs.StringList;
import org.apache.xerces.xs.XSObjectList;
import org.apache.xerces.xs.XSSimpleTypeDefinition;
import org.apache.xerces.xs.XSTypeDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple type definition. Varieties: 128 absent, 64 atomic, 8 list, 16 union.
 * Built-in types are tested as bits of a mask (see BUILTIN_BITS): bit 1 anySimpleType,
 * 2 string, 12 boolean, 13-14 binary, 15-16 and 30 float, double, decimal (17-29 the integer
 * types), 31 anyURI, 34-42 durations, dates and times.
 */
public class KrrJSimpleTypeDef extends KrrJTypeDef {

    public static final int VARIETY_ABSENT = 128;
    public static final int VARIETY_ATOMIC = 64;
    public static final int VARIETY_LIST = 8;
    public static final int VARIETY_UNION = 16;

    /** Built-in type names; the index of a name is its bit in isEqualOrDerivedFrom's mask. */
    static final String[] BUILTIN_BITS = {
        "anyType", "anySimpleType", "string", "normalizedString", "token", "language", "NMTOKEN",
        "Name", "NCName", "ID", "IDREF", "ENTITY", "boolean", "hexBinary", "base64Binary",
        "float", "double", "integer", "nonPositiveInteger", "negativeInteger", "long", "int",
        "short", "byte", "nonNegativeInteger", "unsignedLong", "unsignedInt", "unsignedShort",
        "unsignedByte", "positiveInteger", "decimal", "anyURI", "QName", "NOTATION", "duration",
        "dateTime", "time", "date", "gYearMonth", "gYear", "gMonthDay", "gDay", "gMonth",
        "NMTOKENS", "IDREFS", "ENTITIES"
    };

    // Facet kinds shown as details, with their names (enumerations are children instead).
    private static final short[] FACET_KINDS = {
        XSSimpleTypeDefinition.FACET_LENGTH, XSSimpleTypeDefinition.FACET_MINLENGTH,
        XSSimpleTypeDefinition.FACET_MAXLENGTH, XSSimpleTypeDefinition.FACET_PATTERN,
        XSSimpleTypeDefinition.FACET_WHITESPACE, XSSimpleTypeDefinition.FACET_MAXINCLUSIVE,
        XSSimpleTypeDefinition.FACET_MAXEXCLUSIVE, XSSimpleTypeDefinition.FACET_MINEXCLUSIVE,
        XSSimpleTypeDefinition.FACET_MININCLUSIVE, XSSimpleTypeDefinition.FACET_TOTALDIGITS,
        XSSimpleTypeDefinition.FACET_FRACTIONDIGITS
    };
    private static final String[] FACET_NAMES = {
        "length", "minLength", "maxLength", "pattern", "whiteSpace", "maxInclusive",
        "maxExclusive", "minExclusive", "minInclusive", "totalDigits", "fractionDigits"
    };

    /** One constraining facet: its name and lexical value. */
    public static class Facet {
        private final String m_name;
        private final String m_value;

        Facet(String name, String value) {
            m_name = name;
            m_value = value;
        }

        public String getName() {
            return m_name;
        }

        public String getValue() {
            return m_value;
        }
    }

    private final XSSimpleTypeDefinition m_st;

    KrrJSimpleTypeDef(KrrJXmlTree tree, XSSimpleTypeDefinition st) {
        super(tree, st);
        m_st = st;
    }

    public int getVariety() {
        switch (m_st.getVariety()) {
            case XSSimpleTypeDefinition.VARIETY_ATOMIC:
                return VARIETY_ATOMIC;
            case XSSimpleTypeDefinition.VARIETY_LIST:
                return VARIETY_LIST;
            case XSSimpleTypeDefinition.VARIETY_UNION:
                return VARIETY_UNION;
            default:
                return VARIETY_ABSENT;
        }
    }

    /** The item type of a list (one entry) or the member types of a union; else empty. */
    public KrrJSimpleTypeDef[] getItemType() {
        if (m_st.getVariety() == XSSimpleTypeDefinition.VARIETY_LIST) {
            return new KrrJSimpleTypeDef[] { (KrrJSimpleTypeDef) m_tree.type(m_st.getItemType()) };
        }
        if (m_st.getVariety() == XSSimpleTypeDefinition.VARIETY_UNION) {
            XSObjectList members = m_st.getMemberTypes();
            KrrJSimpleTypeDef[] result = new KrrJSimpleTypeDef[members.getLength()];
            for (int i = 0; i < result.length; i++) {
                result[i] = (KrrJSimpleTypeDef) m_tree.type((XSTypeDefinition) members.item(i));
            }
            return result;
        }
        return new KrrJSimpleTypeDef[0];
    }

    /**
     * True when this type or one of its base types is a built-in type whose bit is set in
     * mask (bit i stands for BUILTIN_BITS[i]).
     */
    public boolean isEqualOrDerivedFrom(long mask) {
        for (XSTypeDefinition t = m_st; t != null; t = t.getBaseType()) {
            if (KrrJXmlTree.XSD_NS.equals(t.getNamespace())) {
                int bit = indexOf(BUILTIN_BITS, t.getName());
                if (bit >= 0 && (mask & (1L << bit)) != 0) {
                    return true;
                }
                if ("anyType".equals(t.getName())) {
                    break;
                }
            }
        }
        return false;
    }

    /** The name of the nearest built-in type this type is or derives from. */
    public String getBuiltinDatatypeName() {
        for (XSTypeDefinition t = m_st; t != null; t = t.getBaseType()) {
            if (KrrJXmlTree.XSD_NS.equals(t.getNamespace())) {
                return t.getName();
            }
        }
        return "anySimpleType";
    }

    /** The enumeration values in effect; never null. */
    public String[] getEnumeration() {
        return strings(m_st.getLexicalEnumeration());
    }

    /** The facets in effect other than enumerations, one entry per pattern; never null. */
    public Facet[] getFacets() {
        List facets = new ArrayList();
        for (int i = 0; i < FACET_KINDS.length; i++) {
            if (!m_st.isDefinedFacet(FACET_KINDS[i])) {
                continue;
            }
            if (FACET_KINDS[i] == XSSimpleTypeDefinition.FACET_PATTERN) {
                String[] patterns = strings(m_st.getLexicalPattern());
                for (int j = 0; j < patterns.length; j++) {
                    facets.add(new Facet(FACET_NAMES[i], patterns[j]));
                }
            }
            else {
                facets.add(new Facet(FACET_NAMES[i], m_st.getLexicalFacetValue(FACET_KINDS[i])));
            }
        }
        return (Facet[]) facets.toArray(new Facet[facets.size()]);
    }

    public String getDocumentation() {
        return KrrJXmlTree.documentation(m_st.getAnnotations());
    }

    private static String[] strings(StringList list) {
        String[] result = new String[(list == null) ? 0 : list.getLength()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.item(i);
        }
        return result;
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
