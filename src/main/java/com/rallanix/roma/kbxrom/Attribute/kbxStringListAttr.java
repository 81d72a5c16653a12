package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**
 * A list attribute whose entries are plain strings, each entry carrying the list title for
 * display.
 */
public class kbxStringListAttr extends kbxListAttribute 
{
	    // private
    private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxStringListAttr" );
		
public kbxStringListAttr( String atr_name )
{
	super( atr_name );
	m_oRas.InOutVoid( "kbxStringListAttr( String )" );
}

public kbxStringListAttr( String atr_name, String atr_title )
{
	super( atr_name, atr_title );
	m_oRas.InOutVoid( "kbxStringListAttr( String )" );
}

public void dispose()
{
	m_oRas.EntryID( this, "dispose" );
	super.dispose();
	m_oRas.ExitVoid( "dispose" );
}

/**
* Return the String value contained in 
* the selected entry
* @param	idx_position	the position of the entry in the list
*/
public String toString( int idx_position )
{
	m_oRas.Entry( "toString( int )" );
	// Throws ArrayIndexOutOfBoundsException for a position outside the list, and
	// ClassCastException if the entry is not a kbxStringListEntry.
	String str = ((kbxStringListEntry) m_vListEntries.elementAt(idx_position)).toString();
	return m_oRas.ExitString( "toString( int )", str );
}
	
/**
* Inserts an element into this list. 
* @param str_name the name of the new entry.
* @param idx_pos the position where the entry will be inserted.
*/
public void insertElementAt( String str_name, int idx_pos )
{
	m_oRas.Entry( "insertElementAt" );
	// Each entry copies the title when it is created, so a later title change does not reach
	// existing entries.
	m_vListEntries.insertElementAt(new kbxStringListEntry(str_name,getTitle()), idx_pos);
	m_oRas.ExitVoid( "insertElementAt" );
}

/**
* Renames an element at the given index into the given name.
* @param str_oldname the current name of the element.
* @param str_newname the new name of the element.
* @param idx_pos the position of the element being renamed.
*/
public void renameElementAt( String str_oldname, String str_newname, int idx_pos ) {
	m_oRas.Entry( "renameElementAt" );
    kbxStringListEntry curelement = (kbxStringListEntry) m_vListEntries.elementAt( idx_pos );
	// The entry is renamed only if its current value equals str_oldname exactly. Otherwise nothing
	// changes and nothing is reported.
	if ( curelement.getLdapValue().equals( str_oldname ))
		m_vListEntries.set(idx_pos, new kbxStringListEntry(str_newname, getTitle()));
	m_oRas.ExitVoid( "renameElementAt" );
}

/**
* Adds a new element into the list
* @param str_name the string representation of the element being added.
*/
public void addElement( String str_name ) {
	m_oRas.Entry( "addElement" );
	m_vListEntries.addElement(new kbxStringListEntry(str_name,this.getTitle()));
	m_oRas.ExitVoid( "addElement" );
}

public void autoGen( Object orig_name) throws kbxRomException
{
    // Replaces the whole list with one entry holding orig_name's text. A null orig_name throws
    // NullPointerException.
    String o = orig_name.toString();
    m_vListEntries.removeAllElements();
    kbxStringListEntry le = new kbxStringListEntry(o, this.getTitle());
    m_vListEntries.addElement(le);
}

protected kbxListEntry getListEntry( String value )
{
	m_oRas.Entry( "getListEntry" );
	kbxStringListEntry ret = new kbxStringListEntry( value,getTitle() );
	return (kbxListEntry) m_oRas.ExitObject( "getListEntry", ret );
}

protected void newCppValues( String [] values)
{
	// The list is cleared before it is refilled. Unlike the name value list, empty strings are
	// kept as entries.
	m_vListEntries.removeAllElements();
	
	for ( int i = 0; i < values.length; i++ )
	{
		kbxStringListEntry thisentry = new kbxStringListEntry( values[i],getTitle() );
		m_vListEntries.addElement( thisentry );
	}
}

/**
* put list entries into a string array and feed them to cpp attribute
*/
protected void movingJavaValuesToCpp()
{
	int numvalues = m_vListEntries.size();
	String [] values = new String[numvalues];
	for ( int i = 0; i < numvalues; i++ )
	{
		kbxStringListEntry thisentry = (kbxStringListEntry) 
								m_vListEntries.elementAt( i );

		// Entries are written in list order, one array element for each entry.
		values[i] = thisentry.getLdapValue();
	}

	super.setLdapValues(values);
}

}
