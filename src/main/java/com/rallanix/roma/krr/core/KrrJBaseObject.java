package com.rallanix.roma.krr.core;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * What every repository object has: its id and repository once it is stored or read, a description
 * and a compatibility version, and a definition: an XML element whose tag names the kind of object.
 */
public abstract class KrrJBaseObject implements KrrJObject {

    private KrrJId         m_oId;
    private KrrJRepository m_oRepository;
    private String         m_strDescription;
    private String         m_strCompatVersion;

    /** The tag of the definition element, e.g. "XmlSchema". */
    protected abstract String definitionTag();

    /** Reads the object's own values from its definition element. */
    protected abstract void readDefinition(Element oElement) throws KrrJException;

    /** Writes the object's own values into its definition element. */
    protected abstract void writeDefinition(Element oElement);

    /**
     * Checks the object and the objects it refers to, adding one message per fault.
     * @param strLabel how messages name the object
     */
    protected abstract void check(KrrJRepository oMdr, String strLabel, Vector vErrors) throws KrrJException;

    /** Adds the directory attributes, other than the definition, that describe this kind of object. */
    protected void stanzaAttributes(Map mAttributes) throws KrrJException {
    }

    /** The id the object is stored under. */
    public KrrJId id() throws KrrJException {
        if (m_oId == null)
            throw new KrrJException(KrrJException.NOT_FOUND, "The object has no id yet");
        return m_oId;
    }

    /** The id, or null before the object is stored or read. */
    protected KrrJId currentId() {
        return m_oId;
    }

    /** The repository the object was stored in or read from, or null. */
    protected KrrJRepository repository() {
        return m_oRepository;
    }

    void attach(KrrJId oId, KrrJRepository oRepository) {
        m_oId = oId;
        m_oRepository = oRepository;
    }

    public String name() throws KrrJException {
        return (m_oId == null) ? "" : m_oId.name();
    }

    public String description() throws KrrJException {
        return m_strDescription;
    }

    public void setDescription(String strDescription) throws KrrJException {
        m_strDescription = strDescription;
    }

    public String compatVersion() throws KrrJException {
        return m_strCompatVersion;
    }

    public void setCompatVersion(String strCompatVersion) throws KrrJException {
        m_strCompatVersion = strCompatVersion;
    }

    public KrrJObject copy() throws KrrJException {
        KrrJBaseObject oCopy;
        try {
            java.lang.reflect.Constructor oMaker = getClass().getDeclaredConstructor(new Class[0]);
            oMaker.setAccessible(true);
            oCopy = (KrrJBaseObject) oMaker.newInstance(new Object[0]);
        }
        catch (Exception e) {
            throw new KrrJException(KrrJException.BAD_VALUE, "Can't copy " + definitionTag() + ": " + e);
        }
        oCopy.fromElement(toElement(newDocument()));
        return oCopy;
    }

    /** The whole definition element of this object, made in the given document. */
    public Element toElement(Document oDoc) {
        Element oElement = oDoc.createElement(definitionTag());
        if (m_strDescription != null)
            oElement.setAttribute("description", m_strDescription);
        if (m_strCompatVersion != null)
            oElement.setAttribute("compatver", m_strCompatVersion);
        writeDefinition(oElement);
        return oElement;
    }

    /** Fills this object from a whole definition element. */
    public void fromElement(Element oElement) throws KrrJException {
        if (!definitionTag().equals(oElement.getTagName()))
            throw new KrrJException(KrrJException.BAD_DEFINITION,
                                    "Expected <" + definitionTag() + "> but found <" + oElement.getTagName() + ">");
        m_strDescription = oElement.hasAttribute("description") ? oElement.getAttribute("description") : null;
        m_strCompatVersion = oElement.hasAttribute("compatver") ? oElement.getAttribute("compatver") : null;
        readDefinition(oElement);
    }

    /** The definition text: the definition element with no XML declaration in front. */
    String toDefinition() throws KrrJException {
        Document oDoc = newDocument();
        oDoc.appendChild(toElement(oDoc));
        try {
            Transformer oOut = TransformerFactory.newInstance().newTransformer();
            oOut.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter oText = new StringWriter();
            oOut.transform(new DOMSource(oDoc), new StreamResult(oText));
            return oText.toString();
        }
        catch (Exception e) {
            throw new KrrJException(KrrJException.BAD_DEFINITION, "Can't write the definition: " + e.getMessage());
        }
    }

    /** Parses definition text into its root element. */
    static Element parse(String strDefinition) throws KrrJException {
        try {
            DocumentBuilderFactory oFactory = DocumentBuilderFactory.newInstance();
            oFactory.setExpandEntityReferences(false);
            return oFactory.newDocumentBuilder()
                           .parse(new InputSource(new StringReader(strDefinition)))
                           .getDocumentElement();
        }
        catch (Exception e) {
            throw new KrrJException(KrrJException.BAD_DEFINITION, "Can't read the definition: " + e.getMessage());
        }
    }

    static Document newDocument() throws KrrJException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        }
        catch (Exception e) {
            throw new KrrJException(KrrJException.BAD_DEFINITION, e.getMessage());
        }
    }
}
