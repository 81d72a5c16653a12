package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxSubnetTransportType;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxSearchAttr;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.util.Vector;

/**
 * The plugin for the Subnet Utils entries.
 */
public class kbxSubnetUtilsPlugIn extends kbxBspStanzaPlugIn
{
   /**
    * The child names "businessservice" and "ErrorProfile" passed here are the reference types
    * kbxSubnetUtilsStanza matches in getChildren, removeReference and renameReference, so they
    * must change together.
    */
   public kbxSubnetUtilsPlugIn()
   {
      super(m_aTreeChildren,
            kbxResources.getImageIcon("KG0328").getImage(),
            m_aTreeParents,
            OBJECT_CLASS,
            m_aChildren,
            m_aParents,
            kbxResources.getString(TITLE_TEXT),
            kbxResources.getImageIcon("KG0307").getImage());

      m_oRas.InOutVoid("kbxSubnetUtilsPlugIn");
   }


   /**
    * Perform special edits on the proposed new name (rename or Save As).  If
    * the new name does not meet the required criteria, the plugin should
    * override this method.
    *
    * @param sOldName  String representing the current name.
    * @param sNewName  String representing the proposed new name.
    *
    * @return  <code>true</code> if the name meets the requirements.
    *          <code>false</code> if not.
    */
   public boolean validateRename(String sOldName, String sNewName)
   {
      m_oRas.Entry("validateRename()");

      boolean bReturnCode = true;

      // A name must have the form name@transport. Only the first "@" splits it, so "a@b@c" is
      // checked with transport "b@c".
      if (sNewName.indexOf("@") == -1)
      {
         bReturnCode = false;
         m_sRenameErrorMsg = kbxResources.getString(COLON_MISSING);
      }

      else  // There is an "@"
      {
         String sTransport = sNewName.substring(sNewName.indexOf("@") + 1);
         // A transport that is empty or only whitespace, as in "net@", gets the invalid transport
         // message.
         if (!kbxStringEdits.isStringNullOrSpace(sTransport))
         {
            // Ensure valid data is being provided for the transport name.
            kbxSubnetTransportType oTransportType = new kbxSubnetTransportType();
            String[] asLegalValues = oTransportType.getValidTransportLdapValues();

            // The transport must equal one of the legal LDAP values exactly, including case; the
            // flag ends true only when the loop breaks on a match.
            for (int i = 0; i < asLegalValues.length; i++)
            {
               if (sTransport.equals(asLegalValues[i]))
               {
                  bReturnCode = true;
                  break;
               }
               bReturnCode = false;
            }

            if (bReturnCode == false)
            {
               m_sRenameErrorMsg = kbxResources.getString(INVALID_TRANSPORT);
            }
         }

         else
         {
            bReturnCode = false;
            m_sRenameErrorMsg = kbxResources.getString(INVALID_TRANSPORT);
         }
      }
      return m_oRas.ExitBoolean("validateRename()", bReturnCode);
   }


   public String getRenameErrorMsg()
   {
      return m_oRas.InOutString("getRenameErrorMsg()", m_sRenameErrorMsg);
   }


   public kbxDistinguishedName pasteAction(kbxDistinguishedName oDn,
                                           kbxGuiInfo oGuiInfo,
                                           kbxStanza oOriginalStanza,
                                           boolean bForceUniqueName)
   {
      m_oRas.Entry("pasteAction");

      // The base paste appends its "_xx" suffix to the end of the cn, which puts it after the
      // transport part.
      kbxDistinguishedName oPastedName = super.pasteAction(oDn, oGuiInfo, oOriginalStanza, bForceUniqueName);

      // Rebuild the cn so that the "_xx" suffix comes before the "@" part
      String sCnName = oPastedName.getCnName();
      String sCnBeginning = "";  // portion of name before @
      String sCnEnd = "";        // "_xx" part of name
      String sCnMiddle = "";     // up to "_xxx"
      if (sCnName.indexOf("@") != -1)
      {
         sCnBeginning = sCnName.substring(0, sCnName.indexOf("@"));
         if (sCnName.lastIndexOf("_") != -1)
         {
            // Only a "_" after the "@" is treated as the suffix to move. For "net@tcp_2" the
            // beginning is "net", the middle "@tcp" and the end "_2", so the name is rebuilt as
            // "net_2@tcp". For "net_2@tcp" the "_" comes before "@", the end stays empty and the
            // name comes out unchanged.
            if (sCnName.indexOf("@") < sCnName.lastIndexOf("_"))
            {
               sCnMiddle = sCnName.substring(sCnName.indexOf("@"), sCnName.lastIndexOf("_"));
               sCnEnd = sCnName.substring(sCnName.indexOf("@") + sCnMiddle.length());
            }
            else
            {
               sCnMiddle = sCnName.substring(sCnName.indexOf("@"));
            }
         }
         else
         {
            // With no "_" at all, "net@tcp" keeps its "@tcp" as the middle.
            sCnMiddle = sCnName.substring(sCnName.indexOf("@"));
         }
      }

      // The target is built from the root DN with the fixed domains inserted, the same level
      // getUniqueName lists, so uniqueness is checked where the entry is renamed to.
      kbxDistinguishedName oRootDn = m_Factory.getRootDN();
      insertFixedDomains(oRootDn);
      oRootDn.setCnName(sCnBeginning + sCnEnd + sCnMiddle);

      try
      {
         if (bForceUniqueName)
         {
            // getUniqueName changes the cn of oRootDn in place and returns it.
            oRootDn = getUniqueName(oRootDn);
         }
         rename(oPastedName, oRootDn, oGuiInfo.getTreeParentNode());
      }
      catch (kbxRomException e)
      {
         // A failed rename is only traced; the method still returns the DN it tried to rename to.
         m_oRas.PrintExceptionString(e.getMessage());
      }

      return (kbxDistinguishedName)m_oRas.ExitObject("pasteAction", oRootDn);
   }


   /**
    * Return a name that is unique to this level in the directory.
    *
    * @param oDn  The base name
    *
    * @return The unique name.
    */
   public kbxDistinguishedName getUniqueName(kbxDistinguishedName oDn)
   {
      m_oRas.Entry("getUniqueName()");
      // Suffixes from 1 to 9999 are tried.
      final int MAX_TRIES = 10000;

      boolean bUnique = false;
      int count = 1;

      // Find children for this DN
      kbxDistinguishedName oRootDn = m_Factory.getRootDN();
      insertFixedDomains(oRootDn);

      // Children are listed once and every candidate is compared against this snapshot; they are
      // not listed again for each try.
      kbxDistinguishedName aoChildren[] = list(oRootDn);
      
      boolean bFound = false;
      int i;
      for (i=0; i < aoChildren.length; i++)
      {
         if (aoChildren[i].equals(oDn))
         {
            bFound = true;
            break;
         }
      }

      // A name that is not already in use is returned as given, with no suffix added.
      if ( bFound )
      {
      // Come up with a unique name.  Append _xx to the end of the name.
         String sCn = oDn.getCnName();

         // The common part is the name before the "@" without a trailing "_" and number. If
         // "net_1@tcp" already exists, x=1 is rejected and "net_2@tcp" is taken if it is free.
         String sCommonPart = sCn.substring(0,sCn.indexOf("@")).replaceFirst("_[0-9]+$", "");
         String sDcPart = sCn.substring(sCommonPart.length(),sCn.indexOf("@"));
         String sAtPart = sCn.substring(sCn.indexOf("@"));

         for (int x = 1; x < MAX_TRIES; x++)
         {
            // oDn is changed in place, so the caller's object also carries the final name.
            oDn.setCnName( sCommonPart + "_" + Integer.toString(x) + sAtPart);      

            bUnique = true;
            for (i = 0; i < aoChildren.length; i++)
            {
               if (aoChildren[i].equals(oDn))
               {
                  bUnique = false;
                  break;
               }
            }
            if (bUnique)
            {
               break;
            }
         }  
      }
      return (kbxDistinguishedName) m_oRas.ExitObject("pasteAction", oDn);           
   }


   /**
    * Get a stanza which can perform LDAP operations on this kind of object.  The stanza is the interface between the
    * constant information managed by the plugin for all objects of this type (like schemas and LDAP object class
    * names) and the data particular to a single object (like its name or the values which are stored in it).  Examples
    * of data in a stanza are attribute values and a distinguished name.
    *
    * @return The stanza.
    */
   @Override
   public kbxStanza getStanza(kbxDistinguishedName oName)
   {
      m_oRas.Entry("getStanza");
      kbxSubnetUtilsStanza oStanza = new kbxSubnetUtilsStanza(this, oName);
      return (kbxStanza)m_oRas.ExitObject("getStanza", oStanza);
   }


   /**
    * Get a folder plug-in dialog to inspect the properties of this semantic.
    *
    * @return The dialog.
    */
   protected kbxPlugInDialog getDialog(kbxAppletCanvas oCanvas)
   {
      m_oRas.Entry("getDialog");
      kbxSubnetUtilsDialog oDialog = new kbxSubnetUtilsDialog(oCanvas);
      return (kbxPlugInDialog)m_oRas.ExitObject("getStanza", oDialog);
   }


   protected void createSearchAttrList(Vector oList)
   {
      super.createSearchAttrList(oList);
      // The error profile is added after the base search attributes; "errorprofile" is the same
      // attribute name the stanza registers.
      oList.addElement(new kbxSearchAttr(kbxResources.getString("1RRStz1"),
                                         "errorprofile"));
   }


   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxSubnetUtilsPlugIn");

   /**
    * Holds the message from the most recent failed validateRename. It is not cleared when a later
    * validation passes, so it is only meaningful after a false result.
    */
   private String m_sRenameErrorMsg = "";

   //////////////////////////////////////////////////////////////////////////
   //  Resource constants
   //////////////////////////////////////////////////////////////////////////
   public static final String CLASSID =   "1SUPlg";
   //
   // resource ID for text displayed in title bar
   //
   public static final String TITLE_TEXT = CLASSID + "2";
   //
   // resource ID for the error shown when the name has no "@"
   //
   public static final String COLON_MISSING = CLASSID + "4";
   //
   // resource ID for the invalid transport error
   //
   public static final String INVALID_TRANSPORT = CLASSID + "6";
   //
   // resource ID for plugin name
   //
   public static final String PLUGIN_NAME =
         "com.rallanix.roma.kbxplugin.Bsp.kbxSubnetUtilsPlugIn";
   // The LDAP object class name
   static final String OBJECT_CLASS = "SubnetUtils";


   //////////////////////////////////////////////////////////////////////////
   // Relationship data constants
   //////////////////////////////////////////////////////////////////////////

   //
   // Child plug-ins, actually children of the plug-in that controls a folder
   // of this type of object.  Tree parents are used for leaf nodes.
   private static String m_aChildren[] = { "businessservice",
                                           "ErrorProfile" };

   //
   // Parent plug-ins.
   private static String m_aParents[] = {};

   //
   // Parent plug-ins, actually indirect parents.  These are tree parents.
   private static String m_aTreeParents[] = {"com.rallanix.roma.kbxplugin.Bsp.kbxSubnetsRootPlugIn"};

   //
   // Child plug-ins, actually children of the plug-in that controls a folder
   // of this type of object.  Tree children are used for leaf nodes.
   private static String[] m_aTreeChildren = {};
}
