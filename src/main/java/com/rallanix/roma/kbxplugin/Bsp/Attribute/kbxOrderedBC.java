/*
 * Holds one entry of an ordered list: a name paired with an integer sequence number. The entry
 * round-trips through a "sequence;name" string: parse fills both fields from that form, and
 * getUnparsed (also returned by getLdapValue) builds it again. toString joins the same two fields
 * with a colon for display. getNameValuePair appends the entry to a caller's vector as a pair
 * labelled by its sequence number.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxListEntry;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.StringTokenizer;
import java.util.Vector;

public class kbxOrderedBC
	implements kbxListEntry
{
		/**
		 * Starts with sequence 0 and an empty name, so getUnparsed on a fresh entry yields "0;".
		 */
		public kbxOrderedBC()
		{
			m_oRas.Entry("kbxOrderedBC");
			m_iSeqNbr = 0;
			m_strBCompName = "";
			m_oRas.ExitVoid("kbxOrderedBC");
		}

		public kbxOrderedBC(String strBCompName)
		{
			m_oRas.Entry("kbxOrderedBC(String)");
			m_iSeqNbr = 0;
			// A null name throws NullPointerException here, because the String copy constructor
			// dereferences its argument.
			m_strBCompName = new String(strBCompName);
			m_oRas.ExitVoid("kbxOrderedBC(String)");
		}

		public String getName()
		{ return m_oRas.InOutString("getBCompName", m_strBCompName); }

		public int getSequenceNumber()
		{ return m_oRas.InOutInt("getSequenceNumber", m_iSeqNbr); }

		public void setName(String s)
		{
			m_oRas.Entry("setName");
			m_strBCompName = s;
			m_oRas.ExitVoid("setName");
		}

		/**
			Parses a "sequence;name" string into this object.
		**/
		public boolean parse(String s)
		{
			m_oRas.Entry("parse");
			boolean bReturnStatus = false;
			// Exactly two tokens are required. For example, "2;Orders" sets sequence 2 and name
			// "Orders", while "2;Orders;x" has three tokens and is rejected with both fields
			// unchanged. StringTokenizer skips empty tokens, so ";Orders" counts as one token and
			// also fails.
			StringTokenizer stok = new StringTokenizer(s, ";");
			if(stok.countTokens() == 2)
			{
				try
				{
					// If the first token is not an integer, parseInt throws before either field is
					// assigned, so the object keeps its previous values and parse returns false.
					m_iSeqNbr = Integer.parseInt(stok.nextToken());
					m_strBCompName = new String(stok.nextToken());
					bReturnStatus = true;
				}
				catch(NumberFormatException nfe)
				{
					m_oRas.PrintString(new StringBuffer().append("NumberFormatException: ").append(nfe.getMessage()).toString());
				}
			}
			else
				m_oRas.PrintString("Invalid Number of Tokens");
			return m_oRas.ExitBoolean("parse", bReturnStatus);
		}

		public String getUnparsed()
		{
			m_oRas.Entry("getUnparsed");
			// For example, sequence 4 and name "Billing" give "4;Billing", which parse accepts
			// back as long as the name is non-empty and contains no ';'.
			String s = new String((new StringBuffer()).append(String.valueOf(m_iSeqNbr)).append(";").append(m_strBCompName).toString());
			return m_oRas.ExitString("getUnparsed", s);
		}

		/**
		Method setSequenceNumber
		@param iSeq
		**/
		public void setSequenceNumber(int iSeq)
		{
			m_oRas.Entry("setSequenceNumber");
			m_iSeqNbr = iSeq;
			m_oRas.ExitVoid("setSequenceNumber");
		}

		/**
			This method converts this kbxOrderedBC object to a string
			suitable for display in the ListAttribute.
		**/
		public String toString()
		{ return new String((new StringBuffer()).append(String.valueOf(m_iSeqNbr)).append(":").append(m_strBCompName).toString()); }

		/**
			This method returns the LDAP compatible string for this
			kbxOrderedBC object. It is used in performing the
			LDAP operation for this attribute.
		**/
		public String getLdapValue()
		{ return getUnparsed(); }

		public void getNameValuePair(Vector vecNVP)
		{
			// For example, sequence 2 produces the label "Business Component # 2", paired with the
			// stored name.
			String s = new String((new StringBuffer()).append("Business Component # ").append(String.valueOf(m_iSeqNbr)).toString());
			vecNVP.addElement(new kbxNameValuePair(s, m_strBCompName));
		}

		private String m_strBCompName;

		private int m_iSeqNbr;

		private static kbxRasTrace m_oRas = new kbxRasTrace("kbxOrderedBC");
}
