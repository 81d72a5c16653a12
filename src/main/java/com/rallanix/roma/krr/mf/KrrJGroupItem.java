package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;

/**
 * One item of a group: its definition, an optional unique name, how often it occurs and,
 * optionally, the earlier item that holds its count.
 */
public class KrrJGroupItem {

    private KrrJDataDefRef m_oDefinition;
    private String         m_strName;
    private KrrJRange      m_oCardinality;
    private String         m_strCardinalityItem;

    public KrrJGroupItem(KrrJDataDefRef oDefinition) {
        m_oDefinition = oDefinition;
    }

    /**
     * Checks an item name: it starts with a letter or '_' and goes on with letters, digits, '_'
     * or '-'.
     * @return 0 when valid, else the 1-based position of the first bad character
     */
    public static int checkName(String strName) throws KrrJException {
        if (strName == null)
            throw new KrrJException(KrrJException.BAD_NAME, "No item name given");
        for (int i = 0; i < strName.length(); i++) {
            char c = strName.charAt(i);
            boolean bOk = Character.isLetter(c) || c == '_' || (i > 0 && (Character.isDigit(c) || c == '-'));
            if (!bOk)
                return i + 1;
        }
        return 0;
    }

    /** The unique name given to the item, or null. */
    public String name() {
        return m_strName;
    }

    public void setName(String strName) {
        m_strName = (strName == null || strName.length() == 0) ? null : strName;
    }

    /** The name the item is known by: its unique name, else the name of the definition it refers to. */
    public String itemName() throws KrrJException {
        if (m_strName != null)
            return m_strName;
        if (m_oDefinition != null && m_oDefinition.idRef() != null)
            return m_oDefinition.idRef().name();
        throw new KrrJException(KrrJException.BAD_NAME, "An inline item needs a name");
    }

    public KrrJDataDefRef definition() {
        return m_oDefinition;
    }

    public void setDefinition(KrrJDataDefRef oDefinition) {
        m_oDefinition = oDefinition;
    }

    /** How often the item occurs; null means exactly once. */
    public KrrJRange cardinality() {
        return m_oCardinality;
    }

    public void setCardinality(KrrJRange oCardinality) {
        m_oCardinality = oCardinality;
    }

    /** The name of the earlier item whose value is this item's count, or null. */
    public String cardinalityItem() {
        return m_strCardinalityItem;
    }

    public void setCardinalityItem(String strItem) {
        m_strCardinalityItem = (strItem == null || strItem.length() == 0) ? null : strItem;
    }
}
