package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

/**
* Manages a list of name value pairs.  Within this list
* are individual stanza entries that can be parsed to set specific
* attributes.
*/

public class kbxNameValueListAttr extends kbxListAttribute {

    public static final String CLASSID = "kbxNameValueListAttr";
    public static final String ENTRY = CLASSID + "0";
    
    // private static
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
    
    /**
    * Constructor for with only an attribute name.
    * @param atr_name attribute name like MQN_REPLACE_STANZA.
    */
    public kbxNameValueListAttr(String atr_name) {
        super(atr_name);
    }
    
    /**
    * Constructor with an attribute name and an attribute title.
    * @param atr_name attribute name like MQN_REPLACE_STANZA.
    * @param atr_title attribute title like ACHANNEL STANZA LIST.
    */
    
    public kbxNameValueListAttr(String atr_name, String atr_title) {
        super(atr_name, atr_title);
    }
    
    /**
    * Free up memory used by this object.
    */
    public void dispose() {
        m_oRas.EntryID(this, "dispose");
        super.dispose();
        m_oRas.ExitVoid("dispose");
    }
    
    /**
    * Creates a stanza list entry with the given name and an empty value.
    * @param str_name the name of the entry.
    */
    
    public kbxListEntry getListEntry(String str_name) {
        // The entry starts with an empty value; the caller fills it in. Entries built here are
        // always kbxNameValueListEntry, which getNameValueListEntry relies on.
        return new kbxNameValueListEntry(str_name, "");
    }
    
    /**
    * Returns an entry of name value pair in the stanza list.
    * @param idx_position the element position to retrieve.
    */
    
    public kbxNameValueListEntry getNameValueListEntry(int idx_position) {
        // Throws ArrayIndexOutOfBoundsException for a position outside the list. Throws
        // ClassCastException if the entry at that position is not a kbxNameValueListEntry.
        return (kbxNameValueListEntry) m_vListEntries.elementAt(idx_position);
    }

    /**
    * Inserts a new name value element at an index position. 
    * @param lentry the name value to insert.
    * @param idx_pos the index position.
    */
    public void insertElementAt(kbxNameValueListEntry lentry, int idx_pos) {
        // Stores a new entry copied from lentry's name, value and flags. Later changes to the
        // caller's entry object do not reach this list.
        m_vListEntries.insertElementAt(new kbxNameValueListEntry(lentry.getName(), lentry.getValue(), lentry.isRequired(), lentry.isValueRequired(), lentry.isValueTrimmed()), idx_pos);
    }
    
    /**
    * Returns a list of name value pairs describing the stanza list.
    * Used by the attribute tree to display in its nodes.
    * @param v_namevalues a vector to place the list of name value pairs.
    */
    public void getDisplayNameValues(Vector v_namevalues) {
        m_oRas.Entry("getDisplayNameValues"); 
        for (int i = 0,size = m_vListEntries.size(); i < size; i++) {
           kbxListEntry le = (kbxListEntry) m_vListEntries.elementAt(i);
           // Labels are numbered from 1. For example, the second entry of a list titled "CHANNELS"
           // is shown as "CHANNELS # 2".
           v_namevalues.addElement(new kbxNameValuePair(getTitle()+" # "+ String.valueOf(i+1), le.getLdapValue()));
        }
        m_oRas.ExitVoid("getDisplayNameValues"); 
    }

    /**
    * Determines if the a stanza entry exists in the array.
    * @return true if a stanza entry exists in the array.
    */
    public boolean containsName(String key) {
        m_oRas.Entry("containsName");
        for (int i = 0,size = m_vListEntries.size(); i < size; i++) {
           kbxNameValueListEntry le = getNameValueListEntry(i);
           // The name match is exact and case-sensitive, and the first match wins.
           if (le.getName().equals(key)) {
               return m_oRas.ExitBoolean("containsName", true);
           }
        }
        return m_oRas.ExitBoolean("containsName", false);
    }
    
    /**
    * Retrieves the values from the C++ layer and populates the
    * name value pairs stored in this java class.
    */
    protected void newCppValues(String [] as_vals) {
        m_oRas.Entry("newCppValues"); 
        // The list is cleared first, so the values read from the C++ layer replace the Java
        // entries instead of being appended to them.
        m_vListEntries.removeAllElements();
        
        for ( int i = 0; i < as_vals.length; i++) {
            String value = as_vals[i];                
            // The split is made at the first '='. For example, "A=B=C" gives name "A" and value
            // "B=C", "A=" gives an empty value, and "=B" gives an empty name.
            int idx_eq = as_vals[i].indexOf("=");
        
            if (idx_eq > -1) {
                    String name = as_vals[i].substring(0, idx_eq);
                    String svalue = as_vals[i].substring(idx_eq + 1);        
                    kbxNameValueListEntry entry = new kbxNameValueListEntry(name, svalue);
                    m_vListEntries.addElement(entry);
            }
            else if (as_vals[i].length() > 0) {
                    kbxNameValueListEntry entry = new kbxNameValueListEntry(as_vals[i], "");
                    m_vListEntries.addElement(entry);
            }
        }
        m_oRas.ExitVoid("newCppValues"); 
    }
    
    /**
    * Sets the java values into the C++ attribute.
    */
    protected void movingJavaValuesToCpp() {
        m_oRas.Entry("movingJavaValuesToCpp"); 
        String [] as_vals = new String[m_vListEntries.size()]; 

            for (int i = 0, size = m_vListEntries.size(); i < size; i++) {
                kbxNameValueListEntry nvle = (kbxNameValueListEntry) m_vListEntries.elementAt(i);
                // Every entry is written as "name=value", so an empty value goes out as "NAME=".
                // newCppValues reads both "NAME=" and "NAME" back as the same entry.
                as_vals[i] = new String(nvle.getName() +"="+nvle.getValue());
            }

        super.setLdapValues(as_vals); 
        m_oRas.ExitVoid("movingJavaValuesToCpp"); 
    }

}
