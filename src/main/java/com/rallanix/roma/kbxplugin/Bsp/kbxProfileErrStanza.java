/*
 * Models an ErrorProfile directory entry as attribute objects registered in a fixed order: six
 * flag sets, a maximum message length, and three common-name references. One reference points to a
 * businessservice entry and two point to PutProfile entries. Getters return the attribute objects
 * for callers to read and edit. getChildren, removeReference and renameReference map a referenced
 * entry type onto those single-valued references. The reference methods clear or rewrite whichever
 * references hold the given name, and write the entry back once if anything changed; unmatched
 * cases go to the kbxDirEntry base class.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxCustomizedFlagAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxErrorFlagAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxMessageFlagAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxRomaConfigFlagAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxSysConfigFlagAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTimeFlagAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

public class kbxProfileErrStanza extends kbxDirEntry
{
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxProfileErrStanza");

    public kbxProfileErrStanza(kbxStanzaPlugIn sp, kbxDistinguishedName dn)
    {
        // Unlike the client stanza's base class, kbxDirEntry here takes the distinguished name as
        // a string.
        super(sp, dn.toString(), "ErrorProfile");

        m_oRas.Entry("kbxProfileErrStanza");

        // Each of the six flag attributes is given the same "," separator argument.
        _action = new kbxCustomizedFlagAttr("actions", kbxResources.getString(ACTIONS), ",");
        addAttr(_action);

        _romaConfig = new kbxRomaConfigFlagAttr("romaconfig", kbxResources.getString(ROMA_CONFIG), ",");
        addAttr(_romaConfig);
        
        _message = new kbxMessageFlagAttr("message", kbxResources.getString(MESSAGE), ",");
        addAttr(_message);
        
        _error = new kbxErrorFlagAttr("error", kbxResources.getString(ERROR), ",");
        addAttr(_error);
        
        _sysConfig = new kbxSysConfigFlagAttr("systemconfig", kbxResources.getString(SYS_CONFIG), ",");
        addAttr(_sysConfig);

        _time = new kbxTimeFlagAttr("time", kbxResources.getString(TIME), ",");
        addAttr(_time);

        _length = new kbxIntAttribute("maxmsg", kbxResources.getString(LENGTH));
        addAttr(_length);
        
        // Each common-name attribute gets the plug-in, this stanza and the type it refers to. That
        // type string, businessservice or PutProfile, is what getChildren and the reference
        // methods switch on.
        _emsService = new kbxCommonNameAttribute("emsservice", kbxResources.getString(EMS_SERVICE), sp, this, "businessservice");
        addAttr(_emsService);
        
        // EMS API
        _emsAPI = new kbxCommonNameAttribute("emsapiprofile", kbxResources.getString(EMS_API_PROFILE), sp, this, "PutProfile");
        addAttr(_emsAPI);
        
        // Notify API
        _notifyAPI = new kbxCommonNameAttribute("notifyapiprofile", kbxResources.getString(NOTIFY_API_PROFILE), sp, this, "PutProfile");
        addAttr(_notifyAPI);

        m_oRas.ExitVoid("kbxProfileErrStanza");
    }

    public kbxCustomizedFlagAttr getAction()
    {
        return (kbxCustomizedFlagAttr) m_oRas.InOutObject("getAction", _action);
    }

    public kbxRomaConfigFlagAttr getRomaConfig()
    {
        return (kbxRomaConfigFlagAttr) m_oRas.InOutObject("getRomaConfig", _romaConfig);
    }
   
    public kbxMessageFlagAttr getMessage()
    {
        return (kbxMessageFlagAttr) m_oRas.InOutObject("getMessage", _message);
    }

    public kbxErrorFlagAttr getError()
    {
        return (kbxErrorFlagAttr) m_oRas.InOutObject("getError", _error);
    }
   
    public kbxSysConfigFlagAttr getSysConfig()
    {
        return (kbxSysConfigFlagAttr) m_oRas.InOutObject("getSysConfig", _sysConfig);
    }
    
    public kbxTimeFlagAttr getTime()
    {
       return (kbxTimeFlagAttr) m_oRas.InOutObject("getTime", _time);
    }
    
    public kbxIntAttribute getLength()
    {
       return (kbxIntAttribute) m_oRas.InOutObject("getLength", _length);
    }

    
    public kbxCommonNameAttribute getEMSService()
    {
       return (kbxCommonNameAttribute) m_oRas.InOutObject("getEMSService", _emsService);
    }
    
    public kbxCommonNameAttribute getEMSAPI()
    {
       return (kbxCommonNameAttribute) m_oRas.InOutObject("getEMSAPI", _emsAPI);
    }   

    public kbxCommonNameAttribute getNotifyAPI()
    {
       return (kbxCommonNameAttribute) m_oRas.InOutObject("getNotifyAPI", _notifyAPI);
    }
    /**
     * The name is matched case-sensitively here, unlike in the reference methods. For PutProfile,
     * both API references add to one vector (capacity 2, growing by 1), emsapiprofile first. The
     * vector is then copied into an array sized to whatever was added.
     */
    public kbxDistinguishedName[] getChildren(String sAttrName) throws kbxRomException
    {
        m_oRas.Entry("getChildren(String)");

        kbxDistinguishedName aChildren[] = null;

        if (sAttrName.equals("PutProfile"))
        {
            Vector oTmp = new Vector (2,1);
            _emsAPI.getChild(oTmp);
            _notifyAPI.getChild(oTmp);
            aChildren = new kbxDistinguishedName[oTmp.size()];
            oTmp.copyInto(aChildren);
        }
        else if (sAttrName.equals("businessservice"))
        {
            aChildren = _emsService.getChildList();
        }
        else
        {
            aChildren = super.getChildren(sAttrName);
        }

        return (kbxDistinguishedName[]) m_oRas.ExitObjectArray("getChildren(String)", aChildren);
    }   
    /**
     * Each reference holds a single name, so removal clears the attribute with setNull rather than
     * deleting a list element. The two PutProfile references are checked independently. If both
     * hold "P1" and the cn is "p1", both are cleared and one modify call writes the change.
     */
    public boolean removeReference(String sAttrName, kbxDistinguishedName dnName) throws kbxLDAPexception
    {
        m_oRas.Entry("removeReference");

        boolean bChanged = false;

        String sCnName = dnName.getCnName();
        
        if (sAttrName.equalsIgnoreCase("businessservice"))
        {
            if (_emsService.getString().equalsIgnoreCase(sCnName))
            {
                _emsService.setNull(true);
                bChanged = true;
            }
        }
        else if (sAttrName.equalsIgnoreCase("PutProfile"))
        {
            if (_emsAPI.getString().equalsIgnoreCase(sCnName))
            {
                _emsAPI.setNull(true);
                bChanged = true;
            }
            
            if (_notifyAPI.getString().equalsIgnoreCase(sCnName))
            {
                _notifyAPI.setNull(true);
                bChanged = true;
            }
        }

        // Nothing matched, including when the attribute name is neither type, so the base class
        // handles the reference.
        if (!bChanged)
        {
            return m_oRas.ExitBoolean("removeReference", super.removeReference(sAttrName, dnName));
        }
        else
        {
            m_oParentPlugIn.getDir().modify(this);
            return m_oRas.ExitBoolean("removeReference", bChanged);
        }
    }

    /**
     * Mirrors removeReference but stores the new common name with setString. In the earlier
     * example, both PutProfile references would take the new name.
     */
    public boolean renameReference(String sAttrName, kbxDistinguishedName dnName, kbxDistinguishedName dnNewName) throws kbxLDAPexception
    {
        m_oRas.Entry("renameReference");

        boolean bChanged = false;
        String sCnName = dnName.getCnName();
        String sNewCnName = dnNewName.getCnName();

        if (sAttrName.equalsIgnoreCase("businessservice"))
        {
            if (_emsService.getString().equalsIgnoreCase(sCnName))
            {
                _emsService.setString(sNewCnName);
                bChanged = true;
            }
            }
        else if (sAttrName.equalsIgnoreCase("PutProfile"))
        {
                if (_emsAPI.getString().equalsIgnoreCase(sCnName))
            {
                _emsAPI.setString(sNewCnName);
                bChanged = true;
            }

                if (_notifyAPI.getString().equalsIgnoreCase(sCnName))
            {
                _notifyAPI.setString(sNewCnName);
                bChanged = true;
            }
            }

        if (!bChanged)
        {
            return m_oRas.ExitBoolean("renameReference", super.renameReference(sAttrName, dnName, dnNewName));
        }
        else
        {
            m_oParentPlugIn.getDir().modify(this);
            return m_oRas.ExitBoolean("renameReference", bChanged);
        }
    }


    /**
     * The reference methods touch only the last three fields, the common-name references.
     */
    private kbxCustomizedFlagAttr _action;
    private kbxRomaConfigFlagAttr _romaConfig;
    private kbxMessageFlagAttr _message;
    private kbxErrorFlagAttr _error;
    private kbxSysConfigFlagAttr _sysConfig;
    private kbxTimeFlagAttr _time;
    private kbxIntAttribute _length;
    private kbxCommonNameAttribute _emsService;
    private kbxCommonNameAttribute _emsAPI;
    private kbxCommonNameAttribute _notifyAPI;

    /**
     * Resource keys are built by appending a digit to CLASSID; for example, LENGTH is "1PErStz9".
     * kbxProfileErrPlugIn reuses EMS_API_PROFILE for its search label.
     */
    public static final String CLASSID = "1PErStz";
    public static final String EMS_SERVICE = CLASSID + "0";
    public static final String EMS_API_PROFILE = CLASSID + "1";
    public static final String NOTIFY_API_PROFILE = CLASSID+ "2";
    public static final String ACTIONS = CLASSID + "3";
    public static final String ROMA_CONFIG = CLASSID + "4";
    public static final String MESSAGE = CLASSID + "5";
    public static final String ERROR = CLASSID + "6";
    public static final String SYS_CONFIG = CLASSID + "7";
    public static final String TIME = CLASSID + "8";
    public static final String LENGTH = CLASSID + "9";
}
