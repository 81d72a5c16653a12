package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.mf.xmltree.KrrJAttributeDecl;
import com.rallanix.roma.krr.mf.xmltree.KrrJComplexTypeDef;
import com.rallanix.roma.krr.mf.xmltree.KrrJParticle;
import com.rallanix.roma.krr.mf.xmltree.KrrJSimpleTypeDef;
import com.rallanix.roma.krr.mf.xmltree.KrrJTypeDef;
import com.rallanix.roma.krr.mf.xmltree.KrrJWildcard;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.tree.TreePath;

/**
 * Tree node for one XML schema type. Every static helper here treats any type that is not a
 * KrrJSimpleTypeDef as a KrrJComplexTypeDef, so any other KrrJTypeDef subclass would fail with a
 * ClassCastException.
 */
public class kbxMdrNodeXmlType extends kbxMdrNodeFormat
{
    // Classid used for logging
    public static final String CLASSID = kbxMdrNodeXmlType.class.getName();

    // XML Type
    private KrrJTypeDef m_type = null;

    // Used for logging.
    private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);

    /**
     * Constructor.
     *
     * @param type The XML type represented by this node
     */
    public kbxMdrNodeXmlType(KrrJTypeDef type)
    {
        // The type must be set before the name and icons are derived from it; a null type fails at
        // getQName.
        m_type = type;
        m_name = m_type.getQName();
        m_icons = calcIcons(m_type);
    }

    /**
     * Returns the mini-info for this node.
     *
     * @param treePath the path to this node in the tree
     * @return component containing info about this node
     */
    public JComponent getInfoMini(TreePath treePath)
    {
        // Namespace text is added only when the helper reports that this type's namespaces are
        // handled.
        boolean showNamespaces =
            kbxMdrInfoUtil.isHandleNamespaces(m_type);

        StringBuffer buff = new StringBuffer();

        // Now prepare to write it all out
        kbxBox box = kbxBox.createVerticalBox();

        // Add title
        box.add(kbxMdrInfoUtil.createMiniInfoHeader(
            (m_type instanceof KrrJSimpleTypeDef) ? "Simple Type" : "Complex Type"));

        // Add field
        kbxLabel label = new kbxLabel("Field: " +
                                          getActionString(treePath));
        box.add(label);

        // There is a difference between name and qname
        // if we are dealing with namespaces, unless
        // it is a builtin type
        String localName = m_type.getName();
        // An empty local name adds nothing, so the buffer can still be empty when the namespace
        // step runs.
        if (localName.length()>0) {
            buff.append("Local name: ").append(localName);
        }

        if (showNamespaces) {
            // The separator is written only after a local name, e.g. "Local name: foo; XML
            // namespace: ...".
            if (buff.length()>0) buff.append("; ");
            buff.append("XML namespace: ");
            String typeNspace = m_type.getNamespaceUri();
            buff.append(kbxMdrInfoUtil.calcNamespaceString(m_type.getNamespaceUri()));
        }

        // The label is skipped when neither part was written, so no blank line is shown.
        if (buff.length()>0) {
            label = new kbxLabel(buff.toString());
            box.add(label);
        }

        label = new kbxLabel(getInfoMiniOther(m_type));
        box.add(label);

        JComponent descBox =
            kbxMdrNodeFormat.calcInfoMiniDescription(m_type.getDocumentation());
        if (descBox!=null) {
             box.add(descBox);
        }

        // All done
        return box;
    }

    /**
     * Calculates the icons to display for an XML Type.
     *
     * @param type the XML type object
     * @return array of icons
     */
    public static Icon[] calcIcons(KrrJTypeDef type)
    {
        Icon[] m_icons = null;

        // A complex type with simple content borrows the icons of its content simple type; any
        // other complex type gets the generic type icon.
        if (type instanceof KrrJSimpleTypeDef) {
            m_icons = calcIcons((KrrJSimpleTypeDef)type);
        }
        else {
            KrrJSimpleTypeDef simpleType =
                ((KrrJComplexTypeDef)type).getContentSimpleType();
            if (simpleType!=null) {
                m_icons = calcIcons(simpleType);
            }
            else {
                m_icons = new Icon[] {
                    kbxMdrInfoUtil.m_iconGenericType};
            }
        }

        return m_icons;
    }

    /**
     * Calculates the icons to display for a simple type.
     *
     * @param simpleType the simple type
     * @return array of icons
     */
    public static Icon[] calcIcons(KrrJSimpleTypeDef simpleType)
    {
        Icon[] m_icons = null;

        // Absent (128) and atomic (64) get one icon, list (8) gets the item type icon plus the
        // list icon, and union (16) gets the union icon. Any other variety returns null.
        switch (simpleType.getVariety()) {
        case KrrJSimpleTypeDef.VARIETY_ABSENT:
        case KrrJSimpleTypeDef.VARIETY_ATOMIC:
            m_icons = new Icon[] {
                calcAtomicIcon(simpleType)};
            break;

        case KrrJSimpleTypeDef.VARIETY_LIST:
            KrrJSimpleTypeDef itemType =
                simpleType.getItemType()[0];
            m_icons = new Icon[] {
                calcAtomicIcon(itemType),
                kbxMdrInfoUtil.m_iconList};
            break;

        case KrrJSimpleTypeDef.VARIETY_UNION:
            m_icons = new Icon[] {
                kbxMdrInfoUtil.m_iconUnion};
            break;

        }

        return m_icons;
    }

    /**
     * Returns the icon for an atomic simple type.
     *
     * @param simpleType the simple type
     * @return the icon for the simple type
     */
    public static Icon calcAtomicIcon(KrrJSimpleTypeDef simpleType)
    {
        Icon icon = null;
        // The checks run in order and the first match wins, so a type matching more than one value
        // gets the earlier icon. Reordering the checks changes the icons shown.
        if (simpleType.isEqualOrDerivedFrom(4L)) {
            icon = kbxMdrInfoUtil.m_iconString;
        }
        else if (simpleType.isEqualOrDerivedFrom(1073840128L)) {
            icon = kbxMdrInfoUtil.m_iconNumber;
        }
        else if (simpleType.isEqualOrDerivedFrom(8778913153024L)) {
            icon = kbxMdrInfoUtil.m_iconDateTime;
        }
        else if (simpleType.isEqualOrDerivedFrom(24576L)) {
            icon = kbxMdrInfoUtil.m_iconBinary;
        }
        else if (simpleType.isEqualOrDerivedFrom(4096L)) {
            icon = kbxMdrInfoUtil.m_iconBoolean;
        }
        else if (simpleType.isEqualOrDerivedFrom(2147483648L)) {
            icon = kbxMdrInfoUtil.m_iconUri;
        }
        else if (simpleType.isEqualOrDerivedFrom(2L)) {
            icon = kbxMdrInfoUtil.m_iconAnySimpleType;
        }
        else {
            // Types matching none of the checks fall back to the same string icon as the first
            // branch.
            icon = kbxMdrInfoUtil.m_iconString;
        }

        return icon;
    }

    /**
     * Returns the info mini other string for an XML type.
     *
     * @param type the XML type
     * @return the info mini other string
     */
    public static String getInfoMiniOther(KrrJTypeDef type)
    {
        String other = null;

        if (type instanceof KrrJSimpleTypeDef) {
            other = getInfoMiniOther((KrrJSimpleTypeDef)type);
        }
        else {
            // The content type always comes first, followed by the simple content summary when
            // there is one.
            KrrJComplexTypeDef complexType = (KrrJComplexTypeDef)type;
            StringBuffer buff = new StringBuffer(
                "Content Type: " +
                    getContentTypeString(complexType.getContentType()));
            KrrJSimpleTypeDef simpleType =
                complexType.getContentSimpleType();
            if (simpleType!=null) {
                buff.append("; ");
                buff.append(getInfoMiniOther(simpleType));
            }
            other = buff.toString();
        }

        return other;
    }

    /**
     * Returns the info mini other string for a simple type.
     *
     * @param type the simple type
     * @return the info mini other string
     */
    public static String getInfoMiniOther(KrrJSimpleTypeDef type)
    {
        // First comes the variety (unless absent)
        StringBuffer buff = new StringBuffer();
        int variety = type.getVariety();
        // The absent variety omits the "Variety" prefix. Atomic gives "Variety: atomic; Built-in
        // type: <name>", absent gives only "Built-in type: <name>", and list gives "Variety:
        // list".
        if (variety!=128) {
            buff.append("Variety: " +
                            getVarietyString(variety));
        }

        // Now, for atomic and absent types, add the base builtin type
        if ((variety==128) ||
            (variety==64)) {
            if (buff.length()>0) buff.append("; ");
            buff.append("Built-in type: ").
                append(type.getBuiltinDatatypeName());
        }
        return buff.toString();
    }

    /**
     * Returns the string representation for a particular
     * content type constant.
     *
     * @param contentType the content type
     * @return the string representation
     */
    public static String getContentTypeString(int contentType)
    {
        // Unmapped codes display "unknown" instead of failing.
        switch (contentType) {
        case KrrJComplexTypeDef.CONTENT_EMPTY:
            return "empty";
        case KrrJComplexTypeDef.CONTENT_MIXED:
            return "mixed";
        case KrrJComplexTypeDef.CONTENT_ELEMENT:
            return "element-only";
        case KrrJComplexTypeDef.CONTENT_SIMPLE:
            return "simple";
        default:
            return "unknown";
        }
    }

    /**
     * Returns the string representation for a particular
     * simple type variety constant.
     *
     * @param variety the variety constant
     * @return the string representation
     */
    public static String getVarietyString(int variety)
    {
        switch (variety) {
        case KrrJSimpleTypeDef.VARIETY_ABSENT:
            return "absent";
        case KrrJSimpleTypeDef.VARIETY_ATOMIC:
            return "atomic";
        case KrrJSimpleTypeDef.VARIETY_LIST:
            return "list";
        case KrrJSimpleTypeDef.VARIETY_UNION:
            return "union";
        default:
            return "unknown";
        }
    }

    /**
     * Adds the specific children for an XML type object.
     *
     * @param type the type object
     * @param vector the vector to add the children to
     */
    public static void addSpecificChildren(KrrJTypeDef type,
                                           Vector vector)
    {
        // Children are added in a fixed order: attribute wildcard, attributes, particle tree, then
        // the simple content's own children.
        if (type instanceof KrrJSimpleTypeDef) {
            addSpecificChildren((KrrJSimpleTypeDef)type, vector);
        }

        else {
            KrrJComplexTypeDef complexType = (KrrJComplexTypeDef)type;

            // First, add the attribute wildcard (if there is one)
            KrrJWildcard anyAttr = complexType.getAttributeWildcard();
            if (anyAttr!=null) {

                // Put it in the list
                vector.addElement(
                    new kbxMdrNodeXmlWildcard(anyAttr, false, null));
            }

            // Add the attributes
            // (these always go before the elements)
            KrrJAttributeDecl[] attsList = complexType.getAttributes();
            // getAttributes is expected to return an array, never null; an empty array adds
            // nothing.
            for (int i=0; i<attsList.length; i++) {
                vector.addElement(new kbxMdrNodeXmlAttribute(attsList[i]));
            }

            // Then add the particle tree (if there is one)
            KrrJParticle particle = complexType.getContent();
            if (particle!=null) {
                kbxMdrInfoUtil.addSpecificChildren(particle, vector);
            }

            // Now, for simple content, add the simple content type too
            KrrJSimpleTypeDef simpleType =
                ((KrrJComplexTypeDef)type).getContentSimpleType();
            if (simpleType!=null) {
                // Enumerations and union members of the simple content are added directly under
                // this node, not under a separate type node.
                addSpecificChildren(simpleType, vector);
            }
        }
    }

    /**
     * Adds the specific children for an XML simple type object.
     *
     * @param simpleType the simple type object
     * @param vector the vector to add the children to
     */
    public static void addSpecificChildren(KrrJSimpleTypeDef simpleType,
                                           Vector vector)
    {
        // If we have enumeration nodes, add it as well
        String[] enumList = simpleType.getEnumeration();
        // An empty enumeration array adds nothing; a null array would throw.
        for (int i=0; i<enumList.length; i++) {
            vector.addElement(new kbxMdrNodeXmlEnumeration(enumList[i]));
        }

        // If this is a union type, add the underlying types
        if (simpleType.getVariety()==
            16) {

            // Add all the member simple types
            KrrJSimpleTypeDef[] members = simpleType.getItemType();
            // Each union member becomes its own type node and its children are built only when
            // that node is expanded.
            for (int i=0; i<members.length; i++) {
                vector.addElement(new kbxMdrNodeXmlType(members[i]));
            }
        }
    }

    /**
     * Adds the specific details for an XML type object.
     *
     * @param type the type object
     * @param vector the vector to add the details to
     */
    public static void addSpecificDetails(KrrJTypeDef type,
                                          Vector vector)
    {
        // Types that belong to a DTD skip the documentation row and the facets.
        boolean isDtdMember = kbxMdrInfoUtil.isDtdMember(type);

        // Add the name and documentation
        kbxNameValuePair nvPair = null;

        nvPair = new kbxNameValuePair("Type Name",
                                      type.getQName());
        vector.add(nvPair);
        nvPair = new kbxNameValuePair("Type Namespace URI",
                                      type.getNamespaceUri());
        vector.add(nvPair);

        if (!isDtdMember) {
            nvPair = new kbxNameValuePair("Type Documentation",
                                          type.getDocumentation());
            vector.add(nvPair);
        }

        // Dispatch to the more specific method
        if (type instanceof KrrJSimpleTypeDef) {
            KrrJSimpleTypeDef simpleType = (KrrJSimpleTypeDef)type;

            int variety = simpleType.getVariety();

            // First add the variety
            nvPair = new kbxNameValuePair("Variety",
                                          getVarietyString(variety));
            vector.add(nvPair);

            // Now, add the list item type or the builtin base type
            switch (variety) {

            case KrrJSimpleTypeDef.VARIETY_LIST:
                // Uses the same first-item-type assumption as calcIcons.
                KrrJSimpleTypeDef itemType = simpleType.getItemType()[0];
                nvPair = new kbxNameValuePair(
                    "List Item Type Name",
                    itemType.getQName());
                vector.add(nvPair);
                nvPair = new kbxNameValuePair(
                    "List Item Type Namespace URI",
                    itemType.getNamespaceUri());
                vector.add(nvPair);
                break;

            // Absent and atomic varieties both report their built-in base type; union reports
            // nothing here.
            case KrrJSimpleTypeDef.VARIETY_ATOMIC:
            case KrrJSimpleTypeDef.VARIETY_ABSENT:
                nvPair = new kbxNameValuePair("Base Builtin Type",
                                              simpleType.getBuiltinDatatypeName());
                vector.add(nvPair);
                break;
            }

            // And finally, add the facets
            // (not for DTD members)
            if (!isDtdMember) {
                KrrJSimpleTypeDef.Facet[] facets = simpleType.getFacets();
                for (int i=0; i<facets.length; i++) {
                    KrrJSimpleTypeDef.Facet facet = facets[i];
                    nvPair = new kbxNameValuePair(
                        "Facet: " + facet.getName(),
                        facet.getValue());
                    vector.add(nvPair);
                }
            }
        }
        else {
            KrrJComplexTypeDef complexType = (KrrJComplexTypeDef)type;
            nvPair = new kbxNameValuePair(
                "Content Type",
                getContentTypeString(complexType.getContentType()));
            vector.add(nvPair);

            KrrJSimpleTypeDef simpleType =
                complexType.getContentSimpleType();
            if (simpleType!=null) {
                // The simple content's details follow the "Content Type" row and include their own
                // "Type Name" and "Type Namespace URI" rows, so those labels appear twice.
                addSpecificDetails(simpleType, vector);
            }
        }
    }

    /**
     * Fill this node's children (for expand.)
     *
     * @param vector to fill with the children
     */
    protected void fillChildren(Vector vector)
    {
        addSpecificChildren(m_type, vector);
    }

    /**
     * Fill this node's details values.
     *
     * @param vector to fill with the details
     */
    protected void fillDetails(Vector vector)
    {
        addSpecificDetails(m_type, vector);
    }
}
