/*
 * Validates schema or DTD text with the Xerces schema loader, then parses the same text again as a
 * DOM to fix the order of the global elements and the namespace prefixes that the model alone does
 * not give. Wrapper objects are created lazily through the package methods, which keep one wrapper
 * per Xerces object in an identity map, so the same component always yields the same instance.
 * qualify reads the prefix map at call time, and the constructor fills that map right after
 * ordering the elements. fromSchema is the only way in; any error the loader reports rejects the
 * text.
 */
package com.rallanix.roma.krr.mf.xmltree;

import com.rallanix.roma.krr.core.KrrJException;

import org.apache.xerces.dom.DOMInputImpl;
import org.apache.xerces.impl.xs.XSImplementationImpl;
import org.apache.xerces.xs.StringList;
import org.apache.xerces.xs.XSAnnotation;
import org.apache.xerces.xs.XSAttributeDeclaration;
import org.apache.xerces.xs.XSAttributeUse;
import org.apache.xerces.xs.XSComplexTypeDefinition;
import org.apache.xerces.xs.XSConstants;
import org.apache.xerces.xs.XSElementDeclaration;
import org.apache.xerces.xs.XSLoader;
import org.apache.xerces.xs.XSModel;
import org.apache.xerces.xs.XSNamedMap;
import org.apache.xerces.xs.XSObjectList;
import org.apache.xerces.xs.XSParticle;
import org.apache.xerces.xs.XSSimpleTypeDefinition;
import org.apache.xerces.xs.XSTypeDefinition;
import org.apache.xerces.xs.XSWildcard;
import org.w3c.dom.DOMError;
import org.w3c.dom.DOMErrorHandler;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Read-only component model of an XML Schema or a DTD, read with the Xerces schema model.
 * A DTD is first turned into the equivalent schema (global elements, local attributes);
 * its components then report schema type 1.
 */
public class KrrJXmlTree {

    public static final int SCHEMA_XSD = 0;
    public static final int SCHEMA_DTD = 1;

    /**
     * Used to find xs:element children and xs:documentation elements, and by KrrJTypeDef to leave
     * built-in type names unprefixed.
     */
    static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    private final XSModel m_model;
    private final int m_schemaType;
    private final boolean m_handleNamespaces;
    /**
     * Null means the first global element; otherwise it is compared with both the qualified and
     * the local name.
     */
    private final String m_rootName;
    /** Global element declarations, those of the schema text first, in text order. */
    private final KrrJElementDecl[] m_globalElements;
    /** Namespace URI to the prefix the qualified names use. */
    private final Map m_prefixes = new HashMap();
    /** One wrapper per Xerces component. */
    private final Map m_wrappers = new IdentityHashMap();

    private KrrJXmlTree(XSModel model, int schemaType, boolean handleNamespaces, String rootName,
                        Document schemaDoc) {
        m_model = model;
        m_schemaType = schemaType;
        m_handleNamespaces = handleNamespaces;
        m_rootName = rootName;
        // element() stores into m_wrappers here; field initializers run before this body, so both
        // maps already exist.
        m_globalElements = orderGlobalElements(schemaDoc);
        assignPrefixes(schemaDoc);
    }

    /**
     * Builds the tree of an XML Schema or DTD text; the root element is the first global
     * element and namespaces are not handled.
     */
    public static KrrJXmlTree fromSchema(String schemaOrDtdText) throws KrrJException {
        return fromSchema(schemaOrDtdText, null, false);
    }

    /**
     * Builds the tree of an XML Schema or DTD text.
     *
     * @param schemaOrDtdText  the schema document, or the DTD's declarations
     * @param rootName         name (local or prefixed) of the document's root element, or null for the first
     * @param handleNamespaces whether qualified names carry namespace prefixes
     */
    public static KrrJXmlTree fromSchema(String schemaOrDtdText, String rootName, boolean handleNamespaces)
        throws KrrJException {
        if (schemaOrDtdText == null) {
            throw new KrrJException(KrrJException.BAD_VALUE, "No schema text");
        }
        boolean isDtd = isDtdText(schemaOrDtdText);
        String schemaText = isDtd ? KrrJDtdSchema.convert(schemaOrDtdText) : schemaOrDtdText;

        // Final so the anonymous handler can append to it; non-warning messages are joined with
        // newlines.
        final StringBuffer errors = new StringBuffer();
        XSLoader loader = new XSImplementationImpl().createXSLoader(null);
        loader.getConfig().setParameter("error-handler", new DOMErrorHandler() {
            public boolean handleError(DOMError error) {
                if (error.getSeverity() != DOMError.SEVERITY_WARNING) {
                    if (errors.length() > 0) {
                        errors.append('\n');
                    }
                    errors.append(error.getMessage());
                }
                // Returning true lets the loader continue, so every error in the text is
                // collected, not only the first.
                return true;
            }
        });
        DOMInputImpl input = new DOMInputImpl();
        input.setStringData(schemaText);
        XSModel model = loader.load(input);
        // A null model with no collected message is reported as "not read".
        if (model == null || errors.length() > 0) {
            throw new KrrJException(KrrJException.BAD_DEFINITION,
                                    "Schema not valid: " + (errors.length() > 0 ? errors.toString() : "not read"));
        }
        // Namespace handling is forced off for a DTD. The converted text is parsed again for
        // ordering and prefixes; if that parse fails, the null document makes both fall back to
        // model order and generated prefixes only.
        return new KrrJXmlTree(model, isDtd ? SCHEMA_DTD : SCHEMA_XSD, handleNamespaces && !isDtd, rootName,
                               parse(schemaText));
    }

    /** SCHEMA_XSD (0) or SCHEMA_DTD (1). */
    public int getSchemaType() {
        return m_schemaType;
    }

    public boolean getHandleNamespaces() {
        return m_handleNamespaces;
    }

    /**
     * The declaration of the document's root element: the one named at build time (matched
     * by qualified or local name), else the first global element.
     */
    public KrrJElementDecl getRootElementDecl() throws KrrJException {
        for (int i = 0; i < m_globalElements.length; i++) {
            KrrJElementDecl decl = m_globalElements[i];
            // First match in text order wins, so "order" matches a declaration whose qualified
            // name is "p:order", and with two same-named locals in different namespaces the
            // earlier one is returned.
            if (m_rootName == null || m_rootName.equals(decl.getQName()) || m_rootName.equals(decl.getName())) {
                return decl;
            }
        }
        throw new KrrJException(KrrJException.NOT_FOUND, (m_rootName == null)
            ? "The schema declares no global element" : "No global element " + m_rootName + " in the schema");
    }

    /** Qualified names of the global elements, in schema text order. */
    public String[] getGlobalElementNames() {
        String[] names = new String[m_globalElements.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = m_globalElements[i].getQName();
        }
        return names;
    }

    //---------------------------  Package Methods  -------------------------
    KrrJElementDecl[] getGlobalElementDecls() {
        return m_globalElements;
    }

    KrrJAttributeDecl[] getGlobalAttributeDecls() {
        // Walks the model on each call; the array is new each time, but attribute() hands back the
        // same wrapper per declaration.
        XSNamedMap map = m_model.getComponents(XSConstants.ATTRIBUTE_DECLARATION);
        KrrJAttributeDecl[] result = new KrrJAttributeDecl[map.getLength()];
        for (int i = 0; i < result.length; i++) {
            result[i] = attribute((XSAttributeDeclaration) map.item(i));
        }
        return result;
    }

    XSObjectList substitutionGroup(XSElementDeclaration head) {
        return m_model.getSubstitutionGroup(head);
    }

    /** name, prefixed when namespaces are handled and ns is not absent. */
    String qualify(String ns, String name) {
        // An empty name (an anonymous type) or an absent namespace stays bare. With "urn:a" mapped
        // to "a", ("urn:a", "item") gives "a:item"; a namespace with no prefix entry also gives
        // the bare name.
        if (!m_handleNamespaces || ns == null || ns.length() == 0 || name.length() == 0) {
            return name;
        }
        String prefix = (String) m_prefixes.get(ns);
        return (prefix == null) ? name : prefix + ":" + name;
    }

    KrrJElementDecl element(XSElementDeclaration decl) {
        // Returning the cached instance is what lets orderGlobalElements drop duplicates with
        // contains.
        KrrJElementDecl w = (KrrJElementDecl) m_wrappers.get(decl);
        if (w == null) {
            w = new KrrJElementDecl(this, decl);
            m_wrappers.put(decl, w);
        }
        return w;
    }

    /**
     * Keyed on the use, so each use of a declaration gets its own wrapper, separate from the one
     * the declaration itself gets below.
     */
    KrrJAttributeDecl attribute(XSAttributeUse use) {
        KrrJAttributeDecl w = (KrrJAttributeDecl) m_wrappers.get(use);
        if (w == null) {
            w = new KrrJAttributeDecl(this, use.getAttrDeclaration(), use);
            m_wrappers.put(use, w);
        }
        return w;
    }

    KrrJAttributeDecl attribute(XSAttributeDeclaration decl) {
        KrrJAttributeDecl w = (KrrJAttributeDecl) m_wrappers.get(decl);
        if (w == null) {
            w = new KrrJAttributeDecl(this, decl, null);
            m_wrappers.put(decl, w);
        }
        return w;
    }

    KrrJTypeDef type(XSTypeDefinition type) {
        KrrJTypeDef w = (KrrJTypeDef) m_wrappers.get(type);
        if (w == null) {
            // Every category other than simple is cast to the complex wrapper.
            w = (type.getTypeCategory() == XSTypeDefinition.SIMPLE_TYPE)
                ? (KrrJTypeDef) new KrrJSimpleTypeDef(this, (XSSimpleTypeDefinition) type)
                : new KrrJComplexTypeDef(this, (XSComplexTypeDefinition) type);
            m_wrappers.put(type, w);
        }
        return w;
    }

    KrrJParticle particle(XSParticle particle) {
        KrrJParticle w = (KrrJParticle) m_wrappers.get(particle);
        if (w == null) {
            w = new KrrJParticle(this, particle);
            m_wrappers.put(particle, w);
        }
        return w;
    }

    /**
     * isElement is fixed by the first call; a later call for the same wildcard returns that
     * wrapper whatever flag it passes.
     */
    KrrJWildcard wildcard(XSWildcard wildcard, boolean isElement) {
        KrrJWildcard w = (KrrJWildcard) m_wrappers.get(wildcard);
        if (w == null) {
            w = new KrrJWildcard(this, wildcard, isElement);
            m_wrappers.put(wildcard, w);
        }
        return w;
    }

    /** The text of the documentation elements of the annotations, or "". */
    static String documentation(XSObjectList annotations) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; annotations != null && i < annotations.getLength(); i++) {
            // Each annotation string is parsed on its own; one that does not parse is skipped, and
            // null annotations give "".
            Document doc = parse(((XSAnnotation) annotations.item(i)).getAnnotationString());
            if (doc == null) {
                continue;
            }
            NodeList docs = doc.getElementsByTagNameNS(XSD_NS, "documentation");
            for (int j = 0; j < docs.getLength(); j++) {
                // Parts are trimmed and empty ones dropped, so " A " and "B" join as "A B";
                // appinfo text is never read.
                String part = docs.item(j).getTextContent().trim();
                if (part.length() > 0) {
                    if (text.length() > 0) {
                        text.append(' ');
                    }
                    text.append(part);
                }
            }
        }
        return text.toString();
    }

    //---------------------------  Private Methods  -------------------------
    private static boolean isDtdText(String text) {
        // Skips whitespace, processing instructions (the XML declaration included) and comments,
        // then judges the first remaining character.
        int i = 0;
        while (true) {
            while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            if (text.startsWith("<?", i)) {
                int end = text.indexOf("?>", i);
                // An unterminated instruction or comment moves i to the end, which then counts as
                // DTD text.
                i = (end < 0) ? text.length() : end + 2;
            }
            else if (text.startsWith("<!--", i)) {
                int end = text.indexOf("-->", i);
                i = (end < 0) ? text.length() : end + 3;
            }
            else {
                // "<!ELEMENT a (#PCDATA)>" or "<!DOCTYPE ..." gives true, as does text not
                // starting with '<'; "<?xml ...?><xs:schema ...>" gives false.
                return !text.startsWith("<", i) || text.startsWith("<!", i);
            }
        }
    }

    private static Document parse(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Needed so getNamespaceURI, getLocalName and getElementsByTagNameNS work on the
            // result.
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        }
        catch (Exception x) {
            // Any failure yields null, which every caller checks.
            return null;
        }
    }

    private KrrJElementDecl[] orderGlobalElements(Document schemaDoc) {
        List ordered = new ArrayList();
        if (schemaDoc != null) {
            Element root = schemaDoc.getDocumentElement();
            // getAttribute returns "" when the attribute is missing; that is turned into null for
            // the no-namespace lookup.
            String tns = root.getAttribute("targetNamespace");
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                // Only direct children of the schema root are visited, which are exactly the
                // global declarations written in this text.
                if (n instanceof Element && XSD_NS.equals(n.getNamespaceURI()) && "element".equals(n.getLocalName())) {
                    XSElementDeclaration decl = m_model.getElementDeclaration(((Element) n).getAttribute("name"),
                                                                            (tns.length() == 0) ? null : tns);
                    if (decl != null) {
                        ordered.add(element(decl));
                    }
                }
            }
        }
        // Declarations the text pass did not find, such as those from included schemas, follow in
        // the model's map order.
        XSNamedMap map = m_model.getComponents(XSConstants.ELEMENT_DECLARATION);
        for (int i = 0; i < map.getLength(); i++) {
            KrrJElementDecl decl = element((XSElementDeclaration) map.item(i));
            if (!ordered.contains(decl)) {
                ordered.add(decl);
            }
        }
        return (KrrJElementDecl[]) ordered.toArray(new KrrJElementDecl[ordered.size()]);
    }

    // The schema root's own prefixes first; other namespaces get ns1, ns2, ...
    private void assignPrefixes(Document schemaDoc) {
        if (schemaDoc != null) {
            NamedNodeMap attrs = schemaDoc.getDocumentElement().getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Node a = attrs.item(i);
                // Only xmlns:p attributes qualify; a default xmlns="..." has no prefix and is not
                // used. If two prefixes name one URI, the first in attribute order is kept.
                if ("xmlns".equals(a.getPrefix()) && !m_prefixes.containsKey(a.getNodeValue())) {
                    m_prefixes.put(a.getNodeValue(), a.getLocalName());
                }
            }
        }
        StringList namespaces = m_model.getNamespaces();
        int next = 1;
        for (int i = 0; i < namespaces.getLength(); i++) {
            String ns = namespaces.item(i);
            if (ns != null && ns.length() > 0 && !m_prefixes.containsKey(ns)) {
                // Skips numbers the root already uses: if the root declares ns1 for "urn:a",
                // "urn:b" gets ns2.
                while (m_prefixes.containsValue("ns" + next)) {
                    next++;
                }
                m_prefixes.put(ns, "ns" + next);
            }
        }
    }
}
