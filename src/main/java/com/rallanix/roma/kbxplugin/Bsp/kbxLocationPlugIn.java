package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Presentation.kbxRomMainTree;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
  * Location plugin.
  */
public class kbxLocationPlugIn extends kbxBspStanzaPlugIn
{
 	  public static final String TITLE_TEXT = "kbxLocationPlugIn0";
	  public static final String CANNOT_RENAME_PARENT_PORTION =
                               "kbxLocationPlugIn1";
	  public static final String CANNOT_PASTE_UNDER =
                               "kbxLocationPlugIn2";
    /** For PlugIn */
    public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Bsp.kbxLocationPlugIn";
    /** stanza name */
    final static String OBJECT_CLASS = "Location";

  /**
    * Constructor
    */
  public kbxLocationPlugIn()
		{ super(m_aTreeChildren,
            kbxResources.getImageIcon("KG0324").getImage(),
            m_aTreeParents, OBJECT_CLASS,
            m_aStanzaChildren, m_aStanzaParents, kbxResources.getString(TITLE_TEXT),
            kbxResources.getImageIcon("KG0042").getImage());
      m_oRas.InOutVoid("kbxLocationPlugIn");
		}

  /**
   * Returns one entry for each distinct top level location found below
   * the given node.
   * @param parent kbxDistinguishedName of Locations node that we are
   * looking for locations below
   * @return kbxDistinguishedName[] of the Location children found
   */
  public kbxDistinguishedName[] getTreeChildInstances(
		kbxDistinguishedName parent)
		{
      m_oRas.Entry("getTreeChildInstances");

      insertFixedDomains(parent);

      Vector children = new Vector(20);
      Vector disallowedParents = new Vector(20);

      kbxFreeFormStanza stanza =
        new kbxFreeFormStanza(parent.toString(), OBJECT_CLASS);

      try
			{
        String[] children_dns = m_oDir.list(stanza);

        // Sorting makes the kept entry for each top level predictable: it is the smallest name,
        // which is the bare top level when it exists, since "Ontario" sorts before
        // "Ontario:Windsor".
        Arrays.sort(children_dns);

        for (int i = 0; i < children_dns.length; i++)
          {
            // Only the first entry of each top level location is added,
            // later entries with the same top level are skipped.
            String[] levels = parseLocation(children_dns[i]);
            // Keyed on the first level only, so "Ontario:Windsor" is skipped once "Ontario" has
            // been kept.
            if (!disallowedParents.contains(levels[0]))
              {
                disallowedParents.addElement(levels[0]);
                children.addElement(new kbxDistinguishedName(parent.toString(),
                    children_dns[i]));
              }
          } // end for
			}
		catch (kbxLDAPexception ldape)
			{
        // An LDAP failure is only traced. It can only come from the list call, so the caller then
        // gets an empty array.
        m_oRas.PrintExceptionString(
				  kbxResources.getString("kbxErrMsg110") + stanza.getDN());
			}

      kbxDistinguishedName[] returnArray =
        new kbxDistinguishedName[children.size()];

    	children.copyInto(returnArray);

      return (kbxDistinguishedName[])m_oRas.ExitObjectArray(
		    "getTreeChildInstances", returnArray);
		}

	/**
	 * Return the parent instances for this object of the given class.
	 */
  public kbxDistinguishedName[] getStanzaParentInstances(String oc,
		kbxDistinguishedName inst)
		{
      m_oRas.Entry("getStanzaParentInstances");
      Object[] parents = null;

      if (oc.equalsIgnoreCase("Location"))
        {
          // A one-level name has no parent and gets an empty array, never null.
          int numLevels = numLocationLevels(inst.getCnName());
          if (numLevels > 1)
            {
              String[] parsedLoc = parseLocation(inst.getCnName());

              StringBuffer parentLoc = new StringBuffer(parsedLoc[0]);

              // Joins every level but the last, e.g. "Ontario:Windsor:Sandwich" gives
              // "Ontario:Windsor".
              for (int counter = 1; counter <=  parsedLoc.length - 2;
                   counter++)
                {
                  parentLoc = parentLoc.append(":").append(
                    parsedLoc[counter]);
                }

              parents = new kbxDistinguishedName[1];
              // The parent DN is a copy of this entry's DN with only its cn replaced.
              parents[0] = new kbxDistinguishedName(inst.toString());
              ((kbxDistinguishedName)parents[0]).setCnName(
                parentLoc.toString());
            }
          else
            {
              parents = new kbxDistinguishedName[0];
            }
        }
      else
        {
          parents = super.getStanzaParentInstances(oc, inst);
        }
        
      return (kbxDistinguishedName[])m_oRas.ExitObjectArray(
        "getStanzaParentInstances", parents);
		}


  /**
	 * Return the children instances for this object of the given class.
	 */
  public kbxDistinguishedName[] getStanzaChildrenInstances(String oc,
		kbxDistinguishedName inst) throws kbxRomException
		{
      m_oRas.Entry("getStanzaChildrenInstances");
      kbxDistinguishedName[] children;

      if (oc.equalsIgnoreCase("Location"))
        {
          // need to create an instance of the stanza so that
          // its getChildren method can be used
          kbxLocationStanza tempStanza = (kbxLocationStanza)getStanza(inst);
          children = tempStanza.getChildren(oc);
        }
      else
        {
          children = super.getStanzaChildrenInstances(oc, inst);
        }

      return (kbxDistinguishedName[])m_oRas.ExitObjectArray(
        "getStanzaChildrenInstances", children);
		}

  /**
    * How many parents? A top level location has none, any other
    * location has exactly 1.
    */
  public int getTreeParentInstanceCount(kbxDistinguishedName child)
		{
      m_oRas.Entry("getTreeParentInstanceCount");

      // Any ':' at all, including a trailing one, gives one parent.
      int count = 1;

      // if the item has no ":" then it is a top level entry
      if (child.getCnName().indexOf(':') == -1)
        {
          count = 0;
        }

      return (m_oRas.ExitInt("getTreeParentInstanceCount", count));
    }

	/**
		* Remove a reference from an object that will be its parent.
	*/
  public void removeReference(kbxDistinguishedName child,
		kbxStanzaPlugIn parent, kbxDistinguishedName parentInst, int tag)
		{
      m_oRas.InOutVoid("removeReference");
    }

  public void delete(kbxDistinguishedName childDN) throws kbxRomException
    {
      m_oRas.Entry("delete");

      try
			 {
         kbxStanza stanza = null;
         stanza = getStanza(childDN);
         //we need to give the kbxLocationStanza to the m_oDir
         m_oDir.remove(stanza);
			 }
		  catch (kbxRomException ldape)
			 {
          // Failures go to kbxRomException.rasThrow with the child DN appended to the kbxErrMsg115
          // text.
          kbxRomException.rasThrow(m_oRas, "delete", ldape,
          kbxResources.getString("kbxErrMsg115") + childDN.toString());
			 }

      m_oRas.ExitVoid("delete");
    }

  /**
    * rename needs to check if complex children exists for Cut/Paste
    * operation
    * @param oldDN - we check children for this DN
    * @param newDN - the new name
    *@param node - the parent tree node of the item
    */
 public boolean rename(kbxDistinguishedName oldDN,
                       kbxDistinguishedName newDN,
                       kbxTreeNode node) throws kbxRomException
   {
     // Children are renamed only after the entry's own rename succeeded, and their new names are
     // built from newDN.
     m_oRas.Entry("rename");
     // rename the node icon and node DN
     boolean success = super.rename(oldDN, newDN, node);

     // perform the rename to disk+tree of children, whose nodes are under the item's own node
     if (success)
         renameChildren(oldDN, newDN, kbxAppletCanvas.getCanvas().getkbxTree().findDistinguishedName(oldDN), false);

     return m_oRas.ExitBoolean("rename", success);
   }

  /** create a kbxStanza instance for stanza class
    */
  public kbxStanza getStanza(kbxDistinguishedName dn)
    {
      m_oRas.Entry("getStanza");
      kbxStanza nstanza = new kbxLocationStanza(this, dn);

			return (kbxStanza)m_oRas.ExitObject("getStanza", nstanza);
		}

    /**
     * Pastes the location at the given DN.
     * @param DN contains the DN of the object to be pasted
     *@param guiInfo - the tree, and current selected node
     *@param clipBoardStanza - the clipboard stanza
     *@param success - not used
     * @return an empty DN.
     */
    public kbxDistinguishedName pasteAction(kbxDistinguishedName DN,
     kbxGuiInfo guiInfo,kbxStanza clipBoardStanza,
     boolean success)
    {
      m_oRas.Entry("pasteAction");

      // Passing DN as both old and new makes the private overload take the target parent from the
      // selected tree node. An empty DN is always returned.
      pasteAction(DN, DN, guiInfo, clipBoardStanza);
      return (kbxDistinguishedName)m_oRas.ExitObject("pasteAction",
        new kbxDistinguishedName(""));
    }
  /** create a unique dn name when pasting a new location
    *@param oldDN - the source DN to be pasted at destination
    *@return name - the generated dn
  */
  public kbxDistinguishedName getUniqueName(kbxDistinguishedName oldDN)
    {
      m_oRas.Entry("getUniqueName");

//     test whether the name already exists by doing a list
       boolean nameExists = false;
       int i = 1;
       // Candidate names are checked against the entries listed under the root DN after
       // insertFixedDomains.
       kbxDistinguishedName temp = m_Factory.getRootDN();
       insertFixedDomains(temp);
       kbxDistinguishedName[] children = list(temp);
       int length = children.length;
       for (int arrayIndx = 0; arrayIndx < length; arrayIndx++)
         {
           if (children[arrayIndx].equals(oldDN))
             {
             nameExists = true;
             break;
             }
         }
       // oldDN is changed in place and returned. A taken "Austin" becomes "Austin_1", or
       // "Austin_2" if "Austin_1" is taken too. The suffix goes on the whole cn, so "Texas:Austin"
       // becomes "Texas:Austin_1".
       if (nameExists)
         {
         String oldCN = oldDN.getCnName();
         // At most 9999 suffixes are tried; if all are taken, oldDN is left ending in "_9999".
         for (i=1; i<10000; i++)
           {
           String iString = Integer.toString(i);
           oldDN.setCnName(oldCN + "_" + iString);
           // true here means the candidate name is still free
           nameExists = true;
           for (int j=0; j< length; j++)
             {
             if (children[j].equals(oldDN))
               {
               nameExists = false;
               break;
               }
             }
           if (nameExists) break;
         }
       }
     return (kbxDistinguishedName)m_oRas.ExitObject("getUniqueName", oldDN);
    }

	/**
    * Simple validation to ensure that the rename doesn't change the
    * parent portion of the location.
    *@param newName - the new name user typed in
    */
  public boolean validateRename(String newName, String oldName)
    {
      m_oRas.Entry("validateRename");
      kbxDistinguishedName[] children;
      boolean validName = false;
      boolean exists = false;
      kbxDistinguishedName temp = new kbxDistinguishedName(m_Factory.getRootDN());
      createFixedDomains(temp);
      temp.setCnName(newName);
      try
        {
          children = getStanzaChildrenInstances("Location",temp);
          if (children.length > 0) exists = true;
        }
      catch (kbxRomException ldape)
        {
          m_oRas.PrintString(ldape.getMessage());
        }
      // A new name without ':' is a top-level name and is always accepted.
      if (newName.lastIndexOf(":") == -1)
        {
          return (m_oRas.ExitBoolean("validateRename", true));
        }
      else
        {
         // Only the part before the last ':' is compared: "Ontario:Windsor" may become
         // "Ontario:Essex" but not "Quebec:Windsor". An old top-level name has an empty parent
         // portion, so it cannot gain one.
         String old = "";
         String newT = "";
         if (newName.lastIndexOf(":") != -1)
           newT = newName.substring(0, newName.lastIndexOf(":"));
         if (oldName.lastIndexOf(":") != -1)
           old = oldName.substring(0, oldName.lastIndexOf(":"));
         if (newT.equals(old)) return (m_oRas.ExitBoolean("validateRename", true));
        }
      // The message is set only on failure; getRenameErrorMsg returns it.
      _renameErrorMsg = kbxResources.getString(CANNOT_RENAME_PARENT_PORTION);
      return (m_oRas.ExitBoolean("validateRename", false));
    }

    // reason why validate rename fails
    public String getRenameErrorMsg()
    {
      return m_oRas.InOutString("getRenameErrorMsg", _renameErrorMsg);
    }

    /***
     * Locations are hierarchical names whose levels are delimited by ':'.
     * Example, "Ontario:Windsor:Sandwich": Ontario is the parent of
     * Windsor, which is the parent of Sandwich.
     * NumLevels will return the number of levels in the Location. e.g.
     * "Ontario:Windsor:Sandwich" would return 3. A trailing ':' is not
     * counted.
     */
    int numLocationLevels(String LocationString)
    {
        m_oRas.Entry("numLocationLevels");
      // a location without any ':' still has one level
      int count = 1;

      // The last character is never examined, which keeps a trailing ':' uncounted. "A::B" still
      // counts 3, and an empty string gives 1.
      for (int counter = 0; counter < (LocationString.length()-1); counter++)
        {
          Character charAtIndex = new Character(LocationString.charAt(counter));

          if (charAtIndex.toString().equals(":"))
            count++;
        }

      return (m_oRas.ExitInt("numLocationLevels", count));
    }

  /**
    * getDialog subclass implementation.
    * @return kbxLocationDialog
    */
  protected kbxPlugInDialog getDialog(kbxAppletCanvas canvas)
	  {
      m_oRas.Entry("getDialog");
      kbxPlugInDialog nDlg = new kbxLocationDialog(canvas);

      return (kbxPlugInDialog)m_oRas.ExitObject("getStanza", nDlg);
  }

  //---------------------------------------------------------------
  /*
    *Call recursively to rename children, then rename the references
    *and the entry itself
    *@param oldDN old item DN
    *@param newDN new item DN
    *@param oldNode tree node of the item
    *@param bChild true for a child, false for the item rename has already moved
    *@throws kbxRomException when the children cannot be listed or a child cannot be moved
  */
  private void renameChildren(kbxDistinguishedName oldDN,
                             kbxDistinguishedName newDN,
                             kbxTreeNode oldNode, boolean bChild) throws kbxRomException
  {
    // force a list to be made
    // replace the dn with the new name
    try
      {
        // Children are found by the cn prefix of oldDN, so they must move before oldDN does. That
        // is why the recursion runs first and this entry's own move comes last.
        kbxDistinguishedName[] children = getStanzaChildrenInstances("Location", oldDN);

        for (int next=0; next < children.length; next++)
          {
            // build the new name of the child
            kbxDistinguishedName tmpDN = m_Factory.getRootDN();
            insertFixedDomains(tmpDN);
            String parentName = newDN.getCnName();
            String oldParentName = oldDN.getCnName();
            String oldChildName = children[next].getCnName();
            // The child keeps everything after the old parent's cn. Old parent "Ontario:Windsor",
            // new "Ontario:Essex" and child "Ontario:Windsor:Sandwich" give
            // "Ontario:Essex:Sandwich".
            String realName = oldChildName.substring(oldParentName.length());
            tmpDN.setCnName(parentName + realName);
            kbxTreeNode current = null;
            for (int counter = 0; counter < oldNode.getChildCount(); counter++)
              {
                current = (kbxTreeNode)((DefaultMutableTreeNode)
                  oldNode).getChildAt(counter);
                if (current.getDistinguishedName().toString().equals(
                  children[next].toString()))
                  break;
              }
            if (current != null) // set the nodes dn to something
              {
                renameChildren(children[next], tmpDN, current, true);
              }
            else
              m_oRas.PrintString(
                "renameChildren: Couldn't find node for " + oldDN.toString());
          }
        // rename any references
        // rename this one
        try
          {
            // now rename the references
            (kbxAppletCanvas.getCanvas()).renameReferences(this, oldDN, newDN);
            // force a get of old stanza
            kbxStanza oldStanza = this.getStanza(oldDN);
            // References are renamed while the entry still exists under oldDN. Both stanzas are
            // loaded from oldDN so they hold the stored attributes. Only the second is then given
            // newDN, and the pair goes to m_oDir.move.
            m_oDir.get(oldStanza);
            kbxStanza newStanza = this.getStanza(oldDN);
            m_oDir.get(newStanza);
            // force the move
            newStanza.setDistinguishedName(newDN);
            m_oDir.move(oldStanza, newStanza);
            // set the node for the new name
            oldNode.setDistinguishedName(newDN);
          }
        catch (kbxLDAPexception optimusPrime)
          {
            // rename has already moved the item itself, so only a child that stays behind fails
            if (bChild)
              kbxRomException.rasThrow(m_oRas, "renameChildren", optimusPrime,
                kbxResources.getString("kbxErrMsg125") + oldDN.toString());
          }
    }
    catch (kbxRomException e)
      {
        m_oRas.PrintString(e.getMessage());
        throw e;
      }
  }

	private String[] parseLocation(String Location)
		{
      m_oRas.Entry("parseLocation");

			// This will give us an array of components in the Location.
			// So Location "Austin:Spicewood" will be split into two parts:
			// "Austin" and "Spicewood" and be dumped back into the array
			// of Strings locationsParts. So location 0 will have Austin
			// in location 1 spicewood and so on...
      final String Delimiters = ":";
			// numLocationLevels is never smaller than the token count, so the array cannot
			// overflow. StringTokenizer drops empty levels, so "A::B" or "" leaves null slots at
			// the end.
			String [] locationParts = new String[numLocationLevels(Location)];
			StringTokenizer tokenizer =
				new StringTokenizer(Location, Delimiters);
			int counter = 0;

			while (tokenizer.hasMoreTokens())
				{
					String aToken;
					aToken = new String(tokenizer.nextToken());
					locationParts[counter++] = aToken;
				}

      return (String[])m_oRas.ExitObjectArray("parseLocation",
        (Object[])locationParts);

		}

  /**
    * A recursive call to move/copy children
    *@param oldDN - the item we are moving/copying
    *@param newDN - where we move it to
    *@param guiInfo - the tree, and current selected node
    *@param clipBoardSTanza - the stanza object of the newDN
  */
  private void pasteAction(kbxDistinguishedName oldDN,
                           kbxDistinguishedName newDN,
                           kbxGuiInfo guiInfo,kbxStanza clipBoardStanza)
    {
      m_oRas.Entry("pasteAction");
      String oldCN = oldDN.getCnName();
      String newCN = newDN.getCnName();
      String realChildName = "";
      int lastC = newCN.lastIndexOf(":");
      String parentReference = "";
      // parentReference is the cn the copy goes under. For the top call it is the selected node's
      // cn, or empty if that node has no DN. For recursive calls it is newCN without its last
      // level, or newCN itself if it has only one.
      if (oldDN.equals(newDN))
        {
          kbxDistinguishedName selectedDN =
          guiInfo.getSelectedNode().getDistinguishedName();
          if (selectedDN != null)
           parentReference = selectedDN.getCnName();
        }
      else if (lastC == -1)
          parentReference = newCN;
      else
          parentReference = newCN.substring(0, lastC);
      // A location cannot be pasted into its own subtree: with oldCN "Ontario", a parent of
      // "Ontario:Windsor" is refused. A parent equal to oldCN is allowed and gives
      // "Ontario:Ontario".
      if (parentReference.startsWith(oldCN + ":"))
        {
          if (!parentReference.equals(oldCN))
            {
              kbxUtility.showError(kbxResources.getString(CANNOT_PASTE_UNDER,
              oldDN.toString()));
              return;
            }
        }
      // The copy's cn is the target parent plus the last level of newCN, e.g. parent "Quebec" and
      // newCN "Ontario:Windsor" give "Quebec:Windsor". When the selected node is the source
      // itself, the source cn is used as the parent.
      if (newCN.lastIndexOf(":") != -1)
        {
          if (guiInfo.getSelectedNode().getDistinguishedName() != null)
            {
              if (guiInfo.getSelectedNode().getDistinguishedName().
                  toString().equals(oldDN.toString()))
                  realChildName = oldDN.getCnName() + ":" +
                  newCN.substring(newCN.lastIndexOf(":") + 1);
              else if (parentReference.equals(""))
                  realChildName = newCN.substring(newCN.lastIndexOf(":") + 1);
              else
                  realChildName = parentReference + ":" + newCN.substring(newCN.lastIndexOf(":") + 1);
            }
            else if (parentReference.equals(""))
                realChildName = newCN.substring(newCN.lastIndexOf(":") + 1);
            else
                realChildName = parentReference + ":" + newCN.substring(newCN.lastIndexOf(":") + 1);
        }
          else if (parentReference.length() > 0)
              realChildName = parentReference + ":" + newCN;
            else
              realChildName = newCN;
      // perform the paste at this level
      kbxDistinguishedName newName = m_Factory.getRootDN();
      insertFixedDomains(newName);
      newName.setCnName(realChildName);
      kbxDistinguishedName oldParentName = m_Factory.getRootDN();
      insertFixedDomains(oldParentName);
      oldParentName.setCnName(parentReference);
      // do the add
      kbxDistinguishedName newDN2 = super.pasteAction(newName, guiInfo,clipBoardStanza,true);
      kbxRomMainTree tree = guiInfo.getCanvas().getkbxTree();
      // The new node goes under the parent location's node when that is shown, otherwise under the
      // selected node.
      if (tree.findDistinguishedName(oldParentName) != null)
        {
          tree.insertStanzaInstanceTreeNode(this, newDN2,
          tree.findDistinguishedName(oldParentName));
        }
      else
        {
            // this will be the case if they are cutting a
            // child under a parent
            // and then trying to paste the child under the new domain
            // they created
            tree.insertStanzaInstanceTreeNode(this,
            newDN2, guiInfo.getSelectedNode());
        }
      // When pasting under the source itself, the new copy is one of oldDN's children, so copying
      // children would recurse without end. They are skipped in that case.
      if (!parentReference.equals(oldCN))
        {
          try
            {
              kbxDistinguishedName[] children = getStanzaChildrenInstances("Location",oldDN);
              tree.findDistinguishedName(newDN2);
              for (int next=0; next < children.length; next++)
                {
                  // get children of the new parent
                  kbxStanza childStanza = getStanza(children[next]);
                  String currentC = children[next].getCnName();
                  String lastPart = currentC.substring(currentC.lastIndexOf(":") + 1);
                  kbxDistinguishedName tDN = m_Factory.getRootDN();
                  insertFixedDomains(tDN);
                  // Each child goes under the new copy with its last level kept: "Ontario:Windsor"
                  // under copy "Quebec:Ontario" becomes "Quebec:Ontario:Windsor".
                  tDN.setCnName(newDN2.getCnName() + ":" + lastPart);
                  pasteAction(children[next], tDN,guiInfo,childStanza);
              }
            }
          catch (kbxRomException e)
            {
              m_oRas.PrintString(e.getMessage());
              return;
            }
        }
      // For a cut, the source is removed only after it and its children have been copied, since
      // the children were listed from the source name.
      if (guiInfo.isCutAction())
          // remove the current one
        {
          try
            {
              kbxTreeNode cutNode = tree.findDistinguishedName(oldDN);
              guiInfo.getCanvas().removeObjectInstance(cutNode, true);
            }
            catch (kbxRomException e)
              {
                m_oRas.PrintString(e.getMessage());
              }
        }
      m_oRas.ExitVoid("pasteAction");
    }

  /**
   * Static arrays are set when the class loads, before any constructor passes them to super, even
   * though they appear last. A Location may sit under the root plug-in or under another Location.
   */
  private static String [] m_aTreeParents =
      {
          "com.rallanix.roma.kbxplugin.Bsp.kbxAppMgrRootPlugIn",
          kbxLocationPlugIn.PLUGIN_NAME
      };

  private static String [] m_aTreeChildren =
      {
          kbxLocationPlugIn.PLUGIN_NAME
      };

  /**
   * Stanza classes accepted as parents of a Location stanza.
   */
  private static String [] m_aStanzaParents =
      {
          "Location",
          "Node",
          "NodeProfile"
      };

  private static String [] m_aStanzaChildren =
      {
          "Location"
      };

  private static kbxRasTrace m_oRas =
		new kbxRasTrace("kbxLocationPlugIn");
  private String _renameErrorMsg = "";
}
