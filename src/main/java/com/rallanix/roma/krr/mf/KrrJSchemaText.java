package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads what the repository needs from a schema text: an XML Schema document or DTD declarations.
 */
final class KrrJSchemaText {

    private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";
    private static final Pattern DTD_ELEMENT = Pattern.compile("<!ELEMENT\\s+([^\\s>]+)");

    private KrrJSchemaText() {
    }

    /** True when the text, past its XML declaration and comments, starts with an element. */
    static boolean isXmlSchema(String strText) {
        int i = 0;
        while (true) {
            while (i < strText.length() && Character.isWhitespace(strText.charAt(i)))
                i++;
            String strEnd = strText.startsWith("<?", i) ? "?>" : strText.startsWith("<!--", i) ? "-->" : null;
            if (strEnd == null)
                return strText.startsWith("<", i) && !strText.startsWith("<!", i);
            int iEnd = strText.indexOf(strEnd, i);
            if (iEnd < 0)
                return false;
            i = iEnd + strEnd.length();
        }
    }

    /** The targetNamespace of an XML Schema; null for a DTD or a schema without one. */
    static String targetNamespace(String strText) throws KrrJException {
        if (strText == null || !isXmlSchema(strText))
            return null;
        Element oRoot = parseSchema(strText);
        return oRoot.hasAttribute("targetNamespace") ? oRoot.getAttribute("targetNamespace") : null;
    }

    /** The names of the elements an XML Schema or a DTD declares at top level. */
    static String[] globalElementNames(String strText) throws KrrJException {
        List lNames = new ArrayList();
        if (isXmlSchema(strText)) {
            Element oRoot = parseSchema(strText);
            for (Node oNode = oRoot.getFirstChild(); oNode != null; oNode = oNode.getNextSibling()) {
                if (oNode instanceof Element && "element".equals(oNode.getLocalName())
                    && XSD_NS.equals(oNode.getNamespaceURI()))
                    lNames.add(((Element) oNode).getAttribute("name"));
            }
        }
        else {
            // Declarations are only legal inside a document type: a throw-away document checks them.
            parse("<!DOCTYPE krrj [\n" + strText + "\n]><krrj/>");
            Matcher oMatcher = DTD_ELEMENT.matcher(strText);
            while (oMatcher.find())
                lNames.add(oMatcher.group(1));
        }
        return (String[]) lNames.toArray(new String[lNames.size()]);
    }

    private static Element parseSchema(String strText) throws KrrJException {
        Element oRoot = parse(strText);
        if (!"schema".equals(oRoot.getLocalName()) || !XSD_NS.equals(oRoot.getNamespaceURI()))
            throw new KrrJException(KrrJException.BAD_VALUE, "The text is not an XML Schema: its root is <" + oRoot.getTagName() + ">");
        return oRoot;
    }

    private static Element parse(String strText) throws KrrJException {
        try {
            DocumentBuilderFactory oFactory = DocumentBuilderFactory.newInstance();
            oFactory.setNamespaceAware(true);
            oFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            oFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            oFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            return oFactory.newDocumentBuilder().parse(new InputSource(new StringReader(strText))).getDocumentElement();
        }
        catch (Exception e) {
            throw new KrrJException(KrrJException.BAD_VALUE, "The schema text can't be read: " + e.getMessage());
        }
    }
}
