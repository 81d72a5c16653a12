/*
 * Keeps an ordered list of kbxOrderedBC entries in the inherited m_vListEntries vector and
 * connects it to stored string values and pick-list views. newCppValues parses incoming
 * "sequence;name" strings and inserts each one sorted by sequence number. movingJavaValuesToCpp
 * goes the other way: it renumbers entries from zero in their current vector order and hands their
 * unparsed strings to the superclass. Valid names, the reference image and default distinguished
 * names all come from one kbxCommonNameUtils built from the constructor arguments.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameUtils;
import com.rallanix.roma.kbxrom.Attribute.kbxListAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxListEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxPickListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxPickListData;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

/**
	This class represents an ordered list attribute of Business
	Component names.
**/
public class kbxOrderedBCListAttr
	extends kbxListAttribute
	implements kbxPickListAttr
{
		public final static String CLASSID = "kbxOrderedBCListAttr";
		/**
		 * Resource key whose text is prefixed to the offending value when newCppValues cannot
		 * parse an entry.
		 */
		public final static String PARSE_FAILED = "kbxOrderedBCListAttr001";

		public kbxOrderedBCListAttr(String name, String title, kbxStanzaPlugIn sp, kbxStanza s, String cnName)
		{
			super(name, title);
			m_oRas.Entry("kbxOrderedBCListAttr(String,String,kbxStanzaPlugIn,kbxStanza,String)");
			// Built once per attribute; getValidValues, getSelectionData, getReferenceImage,
			// getPickListData and createDefaultDN all delegate to this helper.
			m_CnUtils = new kbxCommonNameUtils(sp, s, cnName);
			m_oRas.ExitVoid("kbxOrderedBCListAttr(String,String,kbxStanzaPlugIn,kbxStanza,String)");
		}

		/**
		 * Casts without checking the type. An index outside the vector throws
		 * ArrayIndexOutOfBoundsException from Vector.elementAt.
		 */
		public kbxOrderedBC getOrderedBC(int i)
		{ return (kbxOrderedBC)m_vListEntries.elementAt(i); }

		/**
		 * Inserts without touching any sequence numbers; these are reassigned from position only
		 * in movingJavaValuesToCpp.
		 */
		public void insertElementAt(kbxOrderedBC obc, int i)
		{ m_vListEntries.insertElementAt(obc, i); }

		public void renameElementAt(String s1, String s2, int i)
		{
			m_oRas.Entry("renameElementAt");
			kbxOrderedBC obc = (kbxOrderedBC)m_vListEntries.elementAt(i);
			// Renames only when the current name equals s1 ignoring case; otherwise the entry is
			// left as is, and the caller gets no indication.
			if(obc.getName().equalsIgnoreCase(s1))
				obc.setName(s2);
			m_oRas.ExitVoid("renameElementAt");
		}

		public String[] getValidValues()
			throws kbxRomException
		{ return m_CnUtils.getValidValues(); }

		public kbxPickListData[] getSelectionData()
			throws kbxRomException
		{
			// Offers every valid name from the helper, not only those already in the list. Each
			// item is tagged with this attribute's name as its type and shares one image.
			String as[] = m_CnUtils.getValidValues();
			String type = super.getName();
			kbxPickListData akbxPickListData[] = new kbxPickListData[as.length];
			Image img = m_CnUtils.getImage();

			for(int i = 0; i < as.length; i++)
				akbxPickListData[i] = new kbxPickListData(type, as[i], img);

			return akbxPickListData;
		}

		public Image getReferenceImage()
		{ return m_CnUtils.getImage(); }

		public kbxDistinguishedName createDefaultDN(int i)
			throws kbxRomException
		{
			kbxOrderedBC obc = (kbxOrderedBC)m_vListEntries.elementAt(i);
			return m_CnUtils.createDefaultDN(obc.getName());
		}

		public kbxDistinguishedName[] getChildList()
			throws kbxRomException
		{
			// Builds one distinguished name per entry, in list order, each derived from that
			// entry's name through createDefaultDN.
			int n = getSize();
			kbxDistinguishedName[] children = new kbxDistinguishedName[n];

			for(int i=0; i < n; i++)
				children[i] = createDefaultDN(i);

			return children;
		}

		/**
			Associates pick list data with each element of the vector of ordered BC names.
		**/
		public kbxPickListData[] getPickListData()
		{
			m_oRas.Entry("getPickListData()");

			// Unlike getSelectionData, this reflects only the names currently held in the list.
			int iListCount = m_vListEntries.size();
			String objectType = super.getName();
			Image img = m_CnUtils.getImage();

			kbxPickListData[] alistData = new kbxPickListData[iListCount];

			for(int i = 0; i < iListCount; i++)
			{
				kbxOrderedBC obc = (kbxOrderedBC)m_vListEntries.elementAt(i);
				alistData[i] = new kbxPickListData(objectType, obc.getName(), img);
			}

			return (kbxPickListData[])m_oRas.ExitObjectArray("getPickListData()", alistData);
		}

		/**
			This method replaces the values for this pick list attribute
			with the values of a provided String array.
		**/
		public void setPickList(String[] strings)
		{
			m_oRas.Entry("setPickList");
			super.setList(strings);
			m_oRas.ExitVoid("setPickList");
		}

		public String getType()
		{
			m_oRas.Entry("getType");
			String type = super.getName();
			return m_oRas.ExitString("getType", type);
		}

		/**
			This method auto generates the Ordered Business Component list for
			this object from the provided Java Object. The list is replaced by a
			single entry named by the string form of that object.

			@param caller The Java Object upon which to base the auto
			generation.
		**/
		public void autoGen(Object caller)
			throws kbxRomException
		{
			// A null caller throws NullPointerException here, before the list is cleared, so the
			// existing entries survive.
			String s = caller.toString();
			m_vListEntries.removeAllElements();
			// The single generated entry keeps sequence number 0.
			kbxOrderedBC obc = new kbxOrderedBC();
			obc.setName(s);
			m_vListEntries.addElement(obc);
		}

		/**
		 * Wraps a bare name as an entry with sequence number 0.
		 */
		protected kbxListEntry getListEntry(String s)
		{ return new kbxOrderedBC(s); }

		protected void newCppValues(String[] values)
		{
			// Existing entries are discarded first, so if every value fails to parse, the list
			// ends up empty.
			m_vListEntries.removeAllElements();

			for(int i = 0; i < values.length; i++)
			{
				kbxOrderedBC bc = new kbxOrderedBC();
				if(bc.parse(values[i]))
				{
					// keep the list sorted by sequence number
					int iSeqNbr = bc.getSequenceNumber();
					int k;
					// The scan stops at the first entry with a larger sequence number, so entries
					// with equal numbers keep their arrival order. Example: "2;B", "1;A", "2;C"
					// give A, B, C. "1;A" stops at B with k=0; "2;C" passes A and B because 2 >=
					// 2, and is appended at the end.
					for(k = 0; k < m_vListEntries.size(); k++)
					{
						if(iSeqNbr >= ((kbxOrderedBC)m_vListEntries.elementAt(k)).getSequenceNumber())
							continue;
						else
							break;
					}
					m_vListEntries.insertElementAt(bc, k);
				}
				else
					m_oRas.PrintExceptionString((new StringBuffer()).append(kbxResources.getString(PARSE_FAILED)).append(values[i]).toString());
			}
		}

		protected void movingJavaValuesToCpp()
		{
			int iListCount = m_vListEntries.size();
			String as[] = new String[iListCount];

			for(int i = 0; i < iListCount; i++)
			{
				kbxOrderedBC obc = (kbxOrderedBC)m_vListEntries.elementAt(i);
				// Positions overwrite the parsed numbers and are written back into the entries
				// themselves. For example, parsed sequences 1, 5, 9 become 0, 1, 2.
				obc.setSequenceNumber(i);
				as[i] = obc.getUnparsed();
			}
			super.setLdapValues(as);
		}

		private kbxCommonNameUtils m_CnUtils = null;

		private static kbxRasTrace m_oRas = new kbxRasTrace("kbxOrderedBCListAttr");
}
