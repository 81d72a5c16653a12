/*
 * Checks how KrrJXmlTree turns XML Schema text or DTD text into a tree of element, attribute, type
 * and particle declarations. The XSD test selects a root by name, reads the root element, walks
 * its complex type, attributes and content model, and then reads the simple type of a child
 * element and its facets. The DTD test uses the overload without a root name and checks the
 * schema-type code, the enumerated attribute and the repeated child. The last test checks that a
 * malformed schema and an undeclared root raise KrrJException with distinct codes.
 */
package com.rallanix.roma.krr.mf.xmltree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rallanix.roma.krr.core.KrrJException;

import org.junit.Test;

public class KrrJXmlTreeTest {

    /**
     * Declares two global elements, so the root has to be chosen by name. Order holds a repeating
     * item of the restricted type Code, a required int id and a cur attribute that defaults to
     * EUR. The block and final settings feed the two code checks on the root.
     */
    private static final String XSD =
        "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:o='urn:o' targetNamespace='urn:o'"
        + " elementFormDefault='qualified'>"
        + "<xs:element name='other' type='xs:int'/>"
        + "<xs:element name='order' type='o:Order' block='substitution' final='restriction'/>"
        + "<xs:complexType name='Order'><xs:sequence>"
        + "<xs:element name='item' type='o:Code' maxOccurs='unbounded'/>"
        + "</xs:sequence><xs:attribute name='id' type='xs:int' use='required'/>"
        + "<xs:attribute name='cur' type='xs:string' default='EUR'/></xs:complexType>"
        + "<xs:simpleType name='Code'><xs:restriction base='xs:string'><xs:maxLength value='8'/>"
        + "</xs:restriction></xs:simpleType></xs:schema>";

    @Test
    public void schemaTreeGivesWhatTheStructureViewReads() throws Exception {
        // Selects the global element "order" as the root instead of "other".
        KrrJXmlTree tree = KrrJXmlTree.fromSchema(XSD, "order", true);
        // An XSD tree reports schema type 0, while the DTD test expects 1.
        assertEquals(0, tree.getSchemaType());
        KrrJElementDecl root = tree.getRootElementDecl();
        assertEquals("o:order", root.getQName());
        assertEquals("urn:o", root.getNamespaceUri());
        assertEquals(1, root.getDisallowedSubstitution());   // substitution
        assertEquals(4, root.getSubstitutionGroupExclusion()); // restriction

        KrrJComplexTypeDef order = (KrrJComplexTypeDef) root.getType();
        assertEquals("Order", order.getName());
        assertEquals(3, order.getContentType());
        KrrJAttributeDecl[] attrs = order.getAttributes();
        assertEquals(2, attrs.length);
        // The order of the two attributes is not assumed, so id is picked by name.
        KrrJAttributeDecl id = attrs[0].getName().equals("id") ? attrs[0] : attrs[1];
        // cur is whichever of the two entries is not id.
        KrrJAttributeDecl cur = (id == attrs[0]) ? attrs[1] : attrs[0];
        assertTrue(id.getRequired());
        assertTrue(((KrrJSimpleTypeDef) id.getType()).isEqualOrDerivedFrom(1073840128L)); // a number
        assertFalse(cur.getRequired());
        assertEquals("EUR", cur.getValueConstraint().getDefaultValue());
        // Here constraint kind 0 goes with a default value ("EUR") and not a fixed one.
        assertEquals(0, cur.getValueConstraint().getValueConstraint());

        KrrJParticle content = order.getContent();
        // The compositor code 1 is asserted for the xs:sequence in Order.
        assertEquals(1, content.getModelGroup().getCompositor());
        KrrJParticle item = content.getModelGroup().getParticles()[0];
        assertEquals("o:item", item.getQName());
        // maxOccurs='unbounded' is read back as -1.
        assertEquals(-1, item.getMaxOccurs());
        // item is declared inside the complex type, so its scope is Order and not the schema.
        assertEquals("Order", item.getElement().getScope().getName());

        KrrJSimpleTypeDef code = (KrrJSimpleTypeDef) item.getElement().getType();
        assertEquals(64, code.getVariety());
        assertEquals("string", code.getBuiltinDatatypeName());
        // The order of the facets is not assumed: the loop ORs a match over every facet and looks
        // for maxLength with the value "8".
        boolean maxLength = false;
        KrrJSimpleTypeDef.Facet[] facets = code.getFacets();
        for (int i = 0; i < facets.length; i++) {
            maxLength |= facets[i].getName().equals("maxLength") && facets[i].getValue().equals("8");
        }
        assertTrue(maxLength);
    }

    @Test
    public void dtdTreeIsMarkedAsDtd() throws Exception {
        // The DTD overload takes no root name. The test expects list, the first declared element,
        // as the root.
        KrrJXmlTree tree = KrrJXmlTree.fromSchema(
            "<!ELEMENT list (entry+)><!ATTLIST list kind (a|b) #REQUIRED><!ELEMENT entry (#PCDATA)>");
        KrrJElementDecl list = tree.getRootElementDecl();
        // The schema type is read through the element's back reference to its tree; 1 marks a DTD.
        assertEquals(1, list.getTreeRef().getSchemaType());
        KrrJComplexTypeDef type = (KrrJComplexTypeDef) list.getType();
        assertEquals("kind", type.getAttributes()[0].getName());
        // The enumeration (a|b) yields two values.
        assertEquals(2, ((KrrJSimpleTypeDef) type.getAttributes()[0].getType()).getEnumeration().length);
        KrrJParticle entry = type.getContent().getModelGroup().getParticles()[0];
        assertEquals("entry", entry.getQName());
        // The "+" in (entry+) maps to an unbounded -1, as maxOccurs='unbounded' does for XSD.
        assertEquals(-1, entry.getMaxOccurs());
        // A #PCDATA element has no default or fixed value, so its value constraint is null.
        assertNull(entry.getElement().getValueConstraint());
    }

    @Test
    public void badSchemaAndUnknownRootAreReported() throws Exception {
        try {
            // The xs:element has no name attribute, which gives BAD_DEFINITION.
            KrrJXmlTree.fromSchema("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:element/></xs:schema>");
            fail("no error for an element without a name");
        }
        catch (KrrJException expected) {
            assertEquals(KrrJException.BAD_DEFINITION, expected.getCode());
        }
        try {
            // Both calls sit inside the try, so the test passes whichever one raises NOT_FOUND for
            // the undeclared root.
            KrrJXmlTree.fromSchema(XSD, "missing", false).getRootElementDecl();
            fail("no error for an undeclared root");
        }
        catch (KrrJException expected) {
            assertEquals(KrrJException.NOT_FOUND, expected.getCode());
        }
    }
}
