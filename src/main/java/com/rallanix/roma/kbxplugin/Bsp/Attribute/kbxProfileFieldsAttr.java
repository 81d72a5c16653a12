package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxTokenizedStringAttr;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 * Tokens are pairs: a field name followed by its multi-valued flag, "true" or "false", joined with
 * ",".
 */
public class kbxProfileFieldsAttr
	extends kbxTokenizedStringAttr
{
		public final static String CLASSID = "kbxProfileFieldsAttr";
		public final static String
		NO_PROFILEFIELDSFOUND = "kbxProfileFieldsAttr0",
		SAVE_PROFILEFIELDS = "kbxProfileFieldsAttr1";

		public kbxProfileFieldsAttr(String name, String title)
		{
			super(name, title, ",");
		}

		public void addPair(String ext, boolean fIsMultiValued)
		{
			m_oRas.Entry("addPair");
			// The name must come before its flag so that flags stay at odd indexes.
			super.addToken(ext);
			super.addToken(String.valueOf(fIsMultiValued));
			m_oRas.ExitVoid("addPair");
		}

		public void getDisplayNameValues(Vector nvps)
		{
			m_oRas.Entry("getDisplayNameValues");
                	int iType = 1;

			if(!isNull())
			{
				// A header row with the title and an empty value. The fields follow below it,
				// indented by five spaces.
				kbxNameValuePair nvp = new kbxNameValuePair(super.getTitle(), "", 1);
				nvps.addElement(nvp);

				String as[] = super.getTokens();

                                // This steps by two: as[i] is a field name and as[i + 1] is its
                                // flag.
                                for(int i = 0; i < as.length; i += 2)
                                {
                                	// Only the field matching the trimmed resource string gets
                                	// type 4, and only while no XML is loaded; every other row
                                	// gets type 1.
                                	if ((as[i]).equals((kbxResources.getString("kbxInlineServiceAttr9")).trim()))
                                        {
                                        	if ( (m_bXmlLoaded) == false)
                                                	iType = 4;
                                                else
                                                	iType = 1;
                                         }
                                         else
                                         	iType = 1;

                                	try
                                        {
                                        	nvp = new kbxNameValuePair((new StringBuffer()).append("     ").append(as[i]).toString(), as[i + 1], iType);
                                	}
                                        // thrown when the token list has an odd number of elements
                                        catch(ArrayIndexOutOfBoundsException ae)
                                        {
                                        	m_oRas.PrintString("The Profile Fields tokenized string has an odd number of elements and is corrupted");
                                                // A trailing unpaired name is not shown; the rows
                                                // added before it remain.
                                                break;
                                        }

					nvps.addElement(nvp);
                                }
			} else
			{
				kbxNameValuePair nvp = new kbxNameValuePair(super.getTitle(), kbxResources.getString("0LDAPAtt0"), 1);
				nvps.addElement(nvp);
			}
			m_oRas.ExitVoid("getDisplayNameValues");
		}

		/**
		Ensures that the given Profile Field is present, inserting it together
		with its multi-valued flag at the given index when it is missing.

		@param ext The name of the Profile Field.
		@param i The index of the token representing the ext value.
		@param flag The value of the multi-valued flag for the ext value.
		@exception kbxRomException is thrown when the index is out of range.
		**/
		public void ensureContains(String ext, int i, boolean flag)
			throws kbxRomException
		{
			// If ext is already present nothing changes, even when flag differs from the stored
			// flag.
			if(!super.contains(ext))
			{
				try
				{
					// The name goes at i and the flag at i + 1, so i must be even to keep the name
					// and flag pairing.
					super.insertToken(ext, i);
					super.insertToken(String.valueOf(flag), i + 1);
				}
				catch(ArrayIndexOutOfBoundsException aboe)
				{ kbxRomException.rasThrow(m_oRas, CLASSID, kbxResources.getString(NO_PROFILEFIELDSFOUND)); }
			}
		}
		
		/**
		 * This changes the row type used for the resource-matched field in getDisplayNameValues.
		 */
		public void setXmlLoaded(boolean flag)
		{  m_bXmlLoaded = flag;  }

		private static kbxRasTrace m_oRas = new kbxRasTrace("kbxProfileFieldsAttr");
		private static String strTRUE = String.valueOf(true);
		private boolean m_bXmlLoaded = false;

}
