/*
 * Converts a DTD into XML Schema text in two phases. convert has a SAX parser read a stub document
 * whose external subset resolves to the DTD, and the declaration callbacks fill two ordered maps.
 * toSchema then writes one global xs:element per declared element from those maps. Content models
 * have their whitespace removed and are recognized by their exact text; children models are parsed
 * recursively by particle and occurs, which share a one-element position array. Each handler
 * instance serves a single conversion and is created only inside convert.
 */
package com.rallanix.roma.krr.mf.xmltree;

import com.rallanix.roma.krr.core.KrrJException;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * Turns a DTD into the equivalent XML Schema text: every element global (in DTD order),
 * content models as sequences and choices of element references, attributes local to their
 * element with the DTD's types, defaults and fixed values.
 */
class KrrJDtdSchema extends DefaultHandler2 {

    /**
     * System id of the stub document's DOCTYPE; resolveEntity answers this id, and only this id,
     * with the DTD text.
     */
    private static final String DTD_ID = "urn:krr:dtd";

    /** Element name to content model, in declaration order. */
    private final Map m_models = new LinkedHashMap();
    /** Element name to its attribute declarations (XSD text), in declaration order. */
    private final Map m_attributes = new LinkedHashMap();

    private final String m_dtd;

    private KrrJDtdSchema(String dtd) {
        m_dtd = dtd;
    }

    /**
     * Any failure while creating the parser, setting the property or parsing, including an error
     * in the DTD, becomes a KrrJException with BAD_DEFINITION, and no schema is built.
     */
    static String convert(String dtd) throws KrrJException {
        KrrJDtdSchema handler = new KrrJDtdSchema(dtd);
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            XMLReader reader = factory.newSAXParser().getXMLReader();
            // Without this property the element and attribute declarations would never reach
            // elementDecl and attributeDecl.
            reader.setProperty("http://xml.org/sax/properties/declaration-handler", handler);
            // Sends the DOCTYPE's system id to resolveEntity, which substitutes the DTD string.
            reader.setEntityResolver(handler);
            // The DTD is read as the external subset of a one-element document, so that
            // parameter entities may be used inside its declarations.
            reader.parse(new InputSource(new StringReader("<!DOCTYPE krr SYSTEM \"" + DTD_ID + "\"><krr/>")));
        }
        catch (Exception x) {
            throw new KrrJException(KrrJException.BAD_DEFINITION, "DTD not valid: " + x.getMessage());
        }
        return handler.toSchema();
    }

    public InputSource resolveEntity(String name, String publicId, String baseURI, String systemId) {
        // Returning null for any other id lets the parser resolve that id in its default way.
        return DTD_ID.equals(systemId) ? new InputSource(new StringReader(m_dtd)) : null;
    }

    public void elementDecl(String name, String model) {
        // Only the first declaration of an element name is kept; later duplicates are ignored.
        if (!m_models.containsKey(name)) {
            // Whitespace is removed so toSchema can compare models as text and particle can scan
            // them character by character, e.g. "( a , b )*" becomes "(a,b)*".
            m_models.put(name, model.replaceAll("\\s", ""));
        }
    }

    public void attributeDecl(String eName, String aName, String type, String mode, String value) {
        // Namespace declaration attributes are dropped, since XML Schema does not declare them as
        // attributes.
        if (aName.equals("xmlns") || aName.startsWith("xmlns:")) {
            return;
        }
        List attrs = (List) m_attributes.get(eName);
        if (attrs == null) {
            attrs = new ArrayList();
            m_attributes.put(eName, attrs);
        }
        // an enumerated type reads "(a|b)" or "NOTATION (a|b)"
        boolean enumerated = type.indexOf('(') >= 0;
        StringBuffer a = new StringBuffer("<xs:attribute name=\"").append(aName).append('"');
        // Other DTD types keep their name under the xs prefix (ID becomes xs:ID); only CDATA is
        // renamed, to xs:string.
        if (!enumerated) {
            a.append(" type=\"xs:").append(type.equals("CDATA") ? "string" : type).append('"');
        }
        // #REQUIRED and #FIXED exclude each other; when no value is given (value null), neither
        // use nor default is written and the attribute stays optional.
        if ("#REQUIRED".equals(mode)) {
            a.append(" use=\"required\"");
        }
        else if ("#FIXED".equals(mode)) {
            a.append(" fixed=\"").append(escape(value)).append('"');
        }
        else if (value != null) {
            a.append(" default=\"").append(escape(value)).append('"');
        }
        if (enumerated) {
            a.append("><xs:simpleType><xs:restriction base=\"xs:string\">");
            // Takes the text between the first '(' and the last ')' and splits it at '|';
            // "NOTATION (a|b)" gives a and b, each trimmed and escaped.
            String[] values = type.substring(type.indexOf('(') + 1, type.lastIndexOf(')')).split("\\|");
            for (int i = 0; i < values.length; i++) {
                a.append("<xs:enumeration value=\"").append(escape(values[i].trim())).append("\"/>");
            }
            a.append("</xs:restriction></xs:simpleType></xs:attribute>");
        }
        else {
            a.append("/>");
        }
        attrs.add(a.toString());
    }

    /**
     * Walks the models in declaration order, so each declared element gets one global xs:element
     * even when it has no attributes; attributes listed for a name that has no element declaration
     * are never written.
     */
    private String toSchema() {
        StringBuffer xsd = new StringBuffer("<xs:schema xmlns:xs=\"" + KrrJXmlTree.XSD_NS + "\">\n");
        for (java.util.Iterator it = m_models.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            String name = (String) e.getKey();
            String model = (String) e.getValue();
            List attrs = (List) m_attributes.get(name);
            StringBuffer attrText = new StringBuffer();
            for (int i = 0; attrs != null && i < attrs.size(); i++) {
                attrText.append((String) attrs.get(i));
            }
            xsd.append("<xs:element name=\"").append(name).append('"');
            // Text-only content becomes a plain xs:string element when there are no attributes,
            // otherwise simple content extending xs:string that carries them.
            if (model.equals("(#PCDATA)") || model.equals("(#PCDATA)*")) {
                if (attrText.length() == 0) {
                    xsd.append(" type=\"xs:string\"/>\n");
                    continue;
                }
                xsd.append("><xs:complexType><xs:simpleContent><xs:extension base=\"xs:string\">")
                   .append(attrText).append("</xs:extension></xs:simpleContent></xs:complexType>");
            }
            else if (model.equals("EMPTY")) {
                xsd.append("><xs:complexType>").append(attrText).append("</xs:complexType>");
            }
            else if (model.equals("ANY")) {
                // ANY becomes mixed content holding a lax wildcard that may occur any number of
                // times.
                xsd.append("><xs:complexType mixed=\"true\"><xs:sequence>")
                   .append("<xs:any processContents=\"lax\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>")
                   .append("</xs:sequence>").append(attrText).append("</xs:complexType>");
            }
            else if (model.startsWith("(#PCDATA")) {
                // mixed content: (#PCDATA|a|b)*
                xsd.append("><xs:complexType mixed=\"true\"><xs:choice minOccurs=\"0\" maxOccurs=\"unbounded\">");
                // Takes the names between the first '|' and the last ')'; "(#PCDATA|a|b)*" yields
                // references to a and b inside a repeatable choice.
                String[] names = model.substring(model.indexOf('|') + 1, model.lastIndexOf(')')).split("\\|");
                for (int i = 0; i < names.length; i++) {
                    xsd.append("<xs:element ref=\"").append(names[i]).append("\"/>");
                }
                xsd.append("</xs:choice>").append(attrText).append("</xs:complexType>");
            }
            else {
                xsd.append("><xs:complexType>");
                int[] pos = { 0 };
                // Starting at 0 marks the top level for particle; the one-element array lets every
                // recursive call advance the same position.
                particle(model, pos, xsd);
                xsd.append(attrText).append("</xs:complexType>");
            }
            xsd.append("</xs:element>\n");
        }
        return xsd.append("</xs:schema>").toString();
    }

    /**
     * Writes the content particle at pos[0] of a children model: a name or a group, each with
     * an optional ?, * or +. A lone name at the top is wrapped in a sequence.
     */
    private static void particle(String model, int[] pos, StringBuffer out) {
        // Only the outermost call can start at position 0, because every nested call starts after
        // at least one '('.
        boolean top = (pos[0] == 0);
        // Members go into items first, because the separator that decides between choice and
        // sequence is known only after the first member has been read.
        if (model.charAt(pos[0]) == '(') {
            pos[0]++;
            StringBuffer items = new StringBuffer();
            char separator = ',';
            while (true) {
                particle(model, pos, items);
                // Reads and steps past the character after a member: ')' closes the group, and ','
                // or '|' is kept as the separator.
                char c = model.charAt(pos[0]++);
                if (c == ')') {
                    break;
                }
                separator = c;
            }
            // A one-member group such as "(a)" has no separator and stays a sequence;
            // "(a,(b|c)*)+" gives a sequence with maxOccurs unbounded that holds a reference to a
            // and a choice of b and c with minOccurs 0, maxOccurs unbounded.
            String tag = (separator == '|') ? "xs:choice" : "xs:sequence";
            out.append('<').append(tag).append(occurs(model, pos)).append('>')
               .append(items).append("</").append(tag).append('>');
        }
        else {
            int start = pos[0];
            // A name runs up to a separator, ')', an occurrence sign or the end of the model.
            while (pos[0] < model.length() && ",|)?*+".indexOf(model.charAt(pos[0])) < 0) {
                pos[0]++;
            }
            String name = model.substring(start, pos[0]);
            String element = "<xs:element ref=\"" + name + "\"" + occurs(model, pos) + "/>";
            // A lone top-level name such as "a+" is wrapped as <xs:sequence><xs:element ref="a"
            // maxOccurs="unbounded"/></xs:sequence>, since complexType content must be a group.
            out.append(top ? "<xs:sequence>" + element + "</xs:sequence>" : element);
        }
    }

    private static String occurs(String model, int[] pos) {
        // At the end of the model the space stands for no suffix; the position advances only when
        // a suffix character is consumed.
        char c = (pos[0] < model.length()) ? model.charAt(pos[0]) : ' ';
        switch (c) {
            case '?':
                pos[0]++;
                return " minOccurs=\"0\"";
            case '*':
                pos[0]++;
                return " minOccurs=\"0\" maxOccurs=\"unbounded\"";
            case '+':
                pos[0]++;
                return " maxOccurs=\"unbounded\"";
            default:
                return "";
        }
    }

    private static String escape(String s) {
        // & is replaced first so the entities inserted afterwards are not escaped a second time;
        // the result is meant for double-quoted attribute values.
        return s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;");
    }
}
