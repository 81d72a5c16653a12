/*
 * Builds an abstract plug-in base for server entries that passes all of its construction arguments
 * unchanged to its route-entry parent. It adds five server search attributes to the list the
 * parent builds. Each attribute pairs a label looked up through kbxResources with a fixed
 * lowercase attribute name.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.PlugIn.kbxSearchAttr;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.Image;
import java.util.Vector;

public abstract class kbxRomaServerPlugIn extends kbxRomaRouteEntryPlugIn {
    /************************************************************************/
    /*	Description : Class Constructor												*/
    /************************************************************************/

    public kbxRomaServerPlugIn(String[] aChildren, Image iIconOpen,
                               String[] aTreeChildTitles, String strTitle, String[] aSearchMenu,
                               String[] aSearchMenuText, String strSearchTarget, Image iIconSearch) {
        // All eight arguments go to the parent unchanged, so subclasses alone choose the children,
        // icons, titles and search menu.
        super(aChildren, iIconOpen, aTreeChildTitles, strTitle, aSearchMenu,
                aSearchMenuText, strSearchTarget, iIconSearch);

        m_oRas.InOutVoid("kbxRomaServerPlugIn");
    }

    /**
     * This method fills the vector the caller passes in rather than returning a new list.
     */
    protected void createSearchAttrList(Vector searchAttrList) {
        // The parent adds its attributes first, so the five server attributes always follow them
        // in vector order.
        super.createSearchAttrList(searchAttrList);
        searchAttrList.addElement(new kbxSearchAttr(
                kbxResources.getString(kbxRomaServerStanza.EXECFILENAME_DISPLAY), "fileinformation"));
        searchAttrList.addElement(new kbxSearchAttr(
                kbxResources.getString(kbxRomaServerStanza.PARAMETERS_DISPLAY), "parameters"));
        // This label key is a literal string, unlike the kbxRomaServerStanza constants used for
        // the other labels.
        searchAttrList.addElement(new kbxSearchAttr(
                kbxResources.getString("1SSysAtt0"), "subsystem"));
        searchAttrList.addElement(new kbxSearchAttr(
                kbxResources.getString(kbxRomaServerStanza.SUBSYSTEMID_DISPLAY), "subsystemid"));
        // This is the last attribute added, so it sits at the end of the vector.
        searchAttrList.addElement(new kbxSearchAttr(
                kbxResources.getString("1HEAtt0"), "environmentstyle"));
    }

    /************************************************************************/
    /*	Data Members																		*/
    /************************************************************************/

    public static final String CLASSID = "kbxRomaServerPlugIn";

    /************************************************************************/
    /*				                TRACE 											*/
    /************************************************************************/

    private static kbxRasTrace m_oRas =
            new kbxRasTrace("kbxRomaServerPlugIn");

}
