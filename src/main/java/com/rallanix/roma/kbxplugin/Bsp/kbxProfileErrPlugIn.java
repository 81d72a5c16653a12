/*
 * Registers the ErrorProfile object class with the plug-in framework. The constructor passes the
 * base class its tree parents and children, icons, title, and the attribute types it links to as
 * children and parents. The factory methods build a new kbxProfileErrStanza or kbxProfileErrDialog
 * on every call. After discovery, the connector plug-in is also added as a stanza parent.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxSearchAttr;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

public class kbxProfileErrPlugIn extends kbxBspStanzaPlugIn
{
    public kbxProfileErrPlugIn()
    {
       // A super() call can only use static data, which is why the tree arrays, name lists and
       // OBJECT_CLASS are all static.
       super(aTreeChildren,kbxResources.getImageIcon("KG0320").getImage(),
                   aTreeParents,
                   OBJECT_CLASS,
                   m_aChildren,
                   m_aParents,
                   kbxResources.getString(TITLE_TEXT),
                   kbxResources.getImageIcon("KG0293").getImage());

       m_oRas.InOutVoid("kbxProfileErrPlugIn()");
    }

    public kbxStanza getStanza(kbxDistinguishedName oDN)
    {
        m_oRas.Entry("getStanza()");

        kbxStanza oStz = new kbxProfileErrStanza(this, oDN);

        return (kbxStanza) m_oRas.ExitObject("getStanza()",oStz);
    }

    protected kbxPlugInDialog getDialog(kbxAppletCanvas kbxAC)
    {
        m_oRas.Entry("getDialog()");

        kbxPlugInDialog oDlg = new kbxProfileErrDialog(kbxAC);

        return (kbxPlugInDialog) m_oRas.ExitObject("getStanza()",oDlg);
    }
    protected void createSearchAttrList(Vector oNewAttr)
    {
        super.createSearchAttrList(oNewAttr);

        // Appends an emsapiprofile search after the base attributes; its label uses the stanza's
        // EMS_API_PROFILE key.
        oNewAttr.addElement(new kbxSearchAttr(kbxResources.getString(kbxProfileErrStanza.EMS_API_PROFILE),"emsapiprofile"));

        return;
    }
    
    /**
     * A failure to get the connector plug-in is only written to the trace, and discovery finishes
     * without that parent.
     */
    public void discoveryComplete() 
    {
        try
        {
            addStanzaParent( m_Factory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Corba.kbxOAConnectorPlugIn") );
        }
        catch(kbxRomException e)
        {
            m_oRas.PrintString(e.getMessage());
        }
    }


    public  static final String OBJECT_CLASS = "ErrorProfile";
    public  static final String CLASSID      = "1PErPlg";
    public  static final String TITLE_TEXT   = CLASSID+"2";
    public  static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Bsp.kbxProfileErrPlugIn";

    private static String []  aTreeParents = new String[] {"com.rallanix.roma.kbxplugin.Bsp.kbxProfileRootPlugIn"};
    private static String []  aTreeChildren =    new String[] {
            };



    /**
     * These are the two attribute types that kbxProfileErrStanza.getChildren answers itself.
     */
    private static String m_aChildren[] =
    {
        "businessservice",
        "PutProfile"
    };

    /**
     * ClientProfile is the object class that kbxProfileClientStanza passes to its base
     * constructor.
     */
    private static String m_aParents[] =
    {
        "bridge",
        "businesselement",
        "Client",
        "getprofile",
        "PutProfile",
        "bridgeprofile",
        "beprofile",
        "ClientProfile",
        "SubnetUtils"
    };

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxProfileErrPlugIn");
}
