package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJRepository;

import java.util.Vector;

/**
 * The kbxMdrDefinitionAttr class defines an extended ROM attribute
 * holding a definition string.
 */
public class kbxMdrDefinitionAttr extends kbxStringAttribute
{
   /**
    * The metadata stanza associated with this attribute.
    */
	protected kbxMetaDataStanza m_oKrrJStanza;

   /**
    * Creates a new kbxMdrDefinitionAttr with the given name
    * and an empty definition.
    *
    * @param name the name of the attribute.
    * @param oKrrJStanza the stanza associated with this attribute.
    */
   public kbxMdrDefinitionAttr(String name, kbxMetaDataStanza oKrrJStanza)
   {
      super(name);
      m_oRas.Entry("kbxMdrDefinitionAttr(String)");

      m_oKrrJStanza = oKrrJStanza;

      m_oRas.ExitVoid("kbxMdrDefinitionAttr(String)");
   }

   /**
    * Creates a new kbxMdrDefinitionAttr with the given name
    * and definition string.
    *
    * @param name the name of the attribute.
    * @param value the definition associated with the attribute.
    * @param oKrrJStanza the stanza associated with this attribute.
    */
   public kbxMdrDefinitionAttr(String name, String value, kbxMetaDataStanza oKrrJStanza)
   {
      super(name, value);
      m_oRas.Entry("kbxMdrDefinitionAttr(String,String)");

      m_oKrrJStanza = oKrrJStanza;

      m_oRas.ExitVoid("kbxMdrDefinitionAttr(String,String)");
	}

	public void dispose()
   {
      m_oRas.EntryID(this, "dispose");
	   // The stanza reference is dropped before the superclass disposes its own state.
	   m_oKrrJStanza = null;
      super.dispose();
	   m_oRas.ExitVoid("dispose");
	}

	public KrrJRepository getRepository()
   {
      m_oRas.Entry("getRepository");
      // The repository is fetched from the plugin factory on every call and is not kept on the
      // attribute.
      KrrJRepository oRepo = kbxPlugInFactory.getFactory().getMDR();
      m_oRas.ExitObject("getRepository", oRepo);
      return oRepo;
	}

   /**
    * Creates a new object in the repository with the given ID
    *
    * @param oID the ID for the new object
    * @param oMdrObject the object to add
    */
   public void newObject(String oID, kbxMdrObject oMdrObject)
   {
      m_oRas.Entry("newObject");

      try {
         KrrJRepository oRepo = getRepository();
         // The string ID goes through makeId first. A KrrJException is only traced, so the caller
         // gets no sign that the add failed.
         oRepo.addObject(oRepo.makeId(oID), oMdrObject.getObject());
      }
      catch (KrrJException oEx) {
         m_oRas.PrintThrowable(oEx);
      }

	   m_oRas.ExitVoid("newObject");
   }

	/**
    * Get the kbxMdrObject wrapper for the KrrJObject we are using.
    * Always null here.
    *
    * @return the Mdr object
    */
	public kbxMdrObject getMdrObject()
   {
		return null;
   }

	/**
    * Adds name/value pairs that represent the data in
    * this object, one per XML line, for use in a table.
    *
    * @param vDisplayNameValues the vector to which the pairs are added
    */
	public void getDisplayNameValues(Vector vDisplayNameValues)
   {
      // Entries are added only when the "Table.Verbose" preference is true; otherwise the vector
      // is left unchanged.
      if (kbxAppletCanvas.getCanvas().getPreferences().getPublicPreference("Table.Verbose").isTrue())
      {
         String sDef = getString();
         kbxNameValuePair oNameValuePair;

         int iLineNum, nCount;
         iLineNum = 0;

         char cNextChar;
         int iLen = sDef.length();
         char [] arrDefChars = new char[iLen];
         sDef.getChars(0, iLen, arrDefChars, 0);

         StringBuffer sbLine = new StringBuffer(32);

         boolean bCloseTag = false;
         boolean bOneLiner = false;
         boolean bComment = false;

         nCount = 0;

         // Each '>' ends one entry, labelled "XML Line 0", "XML Line 1" and so on, with two dots
         // per nesting level in front. Text after the last '>' is never added. For example,
         // "<a><b/></a>" gives "<a>", "..<b/>" and "</a>".
         for (int i=0; i<iLen; i++)
         {
            cNextChar = arrDefChars[i];

            switch(cNextChar)
            {
               case '<':
               {
                  bCloseTag = i+1 < iLen && arrDefChars[i+1] == '/'; // setup for closing tag
                  sbLine.append(cNextChar);
                  break;
               }
               case '/':
               {
                  sbLine.append(cNextChar);

                  bOneLiner = i+1 < iLen && arrDefChars[i+1] == '>'; // setup for one-liner
                  break;
               }
               case '>':
               {
                  sbLine.append(cNextChar);

                  // A closing tag lowers the level before the dots are added, so it lines up with
                  // its opening tag.
                  if (bCloseTag && !bComment)
                  {
                     nCount--; // closing tag ends a level
                  }
                  for (int index=0; index<nCount; index++)
                  {
                     sbLine.insert(0,"..");
                  }

                  // Only an opening tag raises the level. Self-closing tags, closing tags and "<!"
                  // lines leave it as it is.
                  if (!bOneLiner && !bCloseTag && !bComment)
                  {
                     nCount++;
                  }

                  oNameValuePair = new kbxNameValuePair("XML Line " + String.valueOf(iLineNum++), sbLine.toString());
                  vDisplayNameValues.addElement(oNameValuePair);
                  sbLine = new StringBuffer(32);
                  bOneLiner = false;
                  bCloseTag = false;
                  bComment = false;
                  break;
               }
               case '!':
               {
                  sbLine.append(cNextChar);

                  // A '!' directly after '<' marks a comment or declaration, which neither opens
                  // nor closes a level.
                  bComment = i > 0 && arrDefChars[i-1] == '<'; // setup for comment
                  break;
               }
               default:
               {
                  sbLine.append(cNextChar);

                  break;
               }
            }
         }
      }
	}

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrDefinitionAttr");
}
