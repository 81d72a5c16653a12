/*
 * Stores plugin-and-field pairs in two vectors that are kept equal in length, so position i in one
 * matches position i in the other. A caller finds an index in either vector and then reads the
 * paired entry from the other vector at that index. Each method is wrapped in trace calls.
 */
package com.rallanix.roma.kbxplugin.Mdr;

import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.util.Vector;

public class kbxMdrDependents 
{
    private static kbxRasTrace m_oRas = new kbxRasTrace ("kbxMdrDependents");
    private Vector _pluginVector = null;
    private Vector _definitionVector = null;

    public kbxMdrDependents () 
    {
	m_oRas.Entry("kbxMdrDependents()");
	_pluginVector = new Vector (5);
	_definitionVector = new Vector (5);
	m_oRas.ExitVoid ("kbxMdrDependents()");
    }

    public void addDependent (kbxStanzaPlugIn plugin, String field)
    {
	m_oRas.Entry ("addDependent()");
	// A null plugin or a null or blank field is skipped, so neither vector grows and the pairing
	// stays aligned.
	if (plugin != null && !kbxStringEdits.isStringNullOrSpace (field))
	{
	    _pluginVector.addElement (plugin);
	    _definitionVector.addElement (field);
	}
	m_oRas.ExitVoid ("addDependent()");
    }

    public int getPluginIndex (kbxStanzaPlugIn plugin)
    {
	// indexOf returns the first match or -1, so only the earliest of duplicate plugins is found.
	return m_oRas.InOutInt ("getPluginIndex()",
				_pluginVector.indexOf (plugin));
    }

    public int getDefinitionIndex (String definition)
    {
	return m_oRas.InOutInt ("getDefinitionIndex()",
				_definitionVector.indexOf (definition));
    }

    public kbxStanzaPlugIn getPlugin (int index)
    {
	// elementAt throws for -1 or an index past the end, so check the looked-up index first.
	return (kbxStanzaPlugIn)m_oRas.InOutObject ("getPlugin()",
				    _pluginVector.elementAt (index));
    }

    public String getDefinition (int index)
    {
	return m_oRas.InOutString ("getDefinition()", 
				   (String)_definitionVector.elementAt (index));
    }

    public Vector getPluginVector ()
    {
	return (Vector)m_oRas.InOutObject ("getPluginVector()",
					   _pluginVector);
    }

    public Vector getDefinitionVector ()
    {
	return (Vector)m_oRas.InOutObject ("getDefinitionVector()",
					   _definitionVector);
    }
}
