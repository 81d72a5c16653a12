package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.Kxc;

/**
 * Options for Get processing.
*/
public class RomaGetOptions {
	private static final String copyrightNotice =
		   "Copyright Example Software Inc. 1999,2000,2001";


	/**
	 * Every setting is held in this base object. Some methods go through its setters and others
	 * write the m_opts bits directly.
	 */
	RomaBaseGetOptions m_go;

    /**
     * Create Client Request options.
     */
	public RomaGetOptions() {
		m_go = new RomaBaseGetOptions();
	}

    /**
     * Create Client Request options for a given ClientRequest.
     * <p>
     * This constructor is equivalent to using the default constructor
     * and then issuing setMsgId(), setCorrelId(), setSelector(), and
     * setTheme() with the appropriate arguments.
     *
     * @param cr the client request for which these options apply
     */
    public RomaGetOptions(RomaClientRequest cr) {
		// cr must be non-null. Its msgId, correlId and theme are copied at this moment, so later
		// changes to cr are not seen here.
		m_go = new RomaBaseGetOptions();
        m_go.setMsgId(cr.msgId());
        m_go.setCorrelId(cr.correlId());
        // The selector is always 16 here, whatever cr holds. Call setSelector afterwards to choose
        // a different one.
        m_go.setSelector(Roma.BY_THEME);
        m_go.setTheme(cr.theme());
    }

    /**
     * Indicates whether this get should allow native message formats to be returned.
     *
     * @param allow  true to allow native messages, false to not allow.
     */
    public void allowNative(boolean allow) {
        if (allow) {
            // Only bit 0x2000 is touched; every other option bit keeps its value.
            m_go.m_opts |= Kxc.GOPT_ALLOWNATIVE;
        } else {
            m_go.m_opts &= ~Kxc.GOPT_ALLOWNATIVE;
        }
    }

	/**
	 * This returns the live base object, not a copy, so later setter calls still change what the
	 * caller received.
	 */
	RomaBaseGetOptions getBaseOptions() {
		return m_go;
	}

    /**
     * Controls the usage of the Theme specified in these options on a get call.
     * 
     * @param anyTheme      true to get any Theme, false to use the Theme only.
     */
    public void setAnyTheme(boolean anyTheme) {
        // if anytheme is true, use theme must be false
        m_go.setUseTheme(!anyTheme);
    }

    /**
     * Sets the API Profile name to be used.
     * 
     * @param profileName   The name of the API Profile to use
     * 
     * @see #useApiProfile
     */
    public void setApiProfileName(String profileName) {
        m_go.setApiProfileName(profileName);
    }

    /**
     * Controls the behavior of the Theme used by this operation at the end of this operation. 
     * <p>
     * If closed, the Theme used on this operation will be closed.  If not closed,
     * the Theme is kept.
     *
     * @param closeNotRetain    true to close the Theme on this operation, false otherwise
     */
    public void setCloseTheme(boolean closeNotRetain) {
        // Bits 0x80 (close) and 0x40 (keep) are kept exclusive. After either branch exactly one of
        // them is set.
        if (closeNotRetain) {
            m_go.m_opts |= Roma.THEME_CLOSE;
            m_go.m_opts &= ~Roma.THEME_RETAIN;
        } else {
            m_go.m_opts &= ~Roma.THEME_CLOSE;
            m_go.m_opts |= Roma.THEME_RETAIN;
        }
    }

    /**
     * Sets the correlId to be used to locate the Request Message of the Client Request used 
     * by this operation.
     *  
     * @param correlId  CorrelId of the Client Request Message to use. 
     */
	public void setCorrelId(byte[] correlId) {
		m_go.setCorrelId(correlId);
	}

    /**
     * Sets the Error Profile name to be used on this operation.
     * 
     * @param profileName   The name of the Error Profile to use
     * 
     * @see #useApiProfile
     * @see #setSuppressErrorProfile
     */
    public void setErrorProfileName(String profileName) {
        m_go.setErrorProfileName(profileName);
    }

    /**
     * Sets the ILSData to use on this Get operation.
     * 
     * @param ilsData        RomaILSData whose handle is used on this operation.
     */
    public void setILSData(RomaILSData ilsData) {
        // ilsData must be non-null. Its handle is read once, here. RomaILSData.setBuffer can
        // replace that handle, so call this after the buffers have been set.
        m_go.m_outgoingILSDataHandle = ilsData.getILSDataHandle();
    }


    /**
     * Used to retrieve the specified Client Request message from the 
     * inbound queue.
     * 
     * @param arr       MsgId of the ClientRequest to retrieve.
     */
	public void setMsgId(byte[] arr) {
		m_go.setMsgId(arr);
	}

    /**
     * Sets whether Exception Messages (EMS) are created on this operation.
     * 
     * @param suppressEms       true to suppress EMSs, false otherwise.
     */
    public void setNoEms(boolean suppressEms) {
        m_go.setNoEms(suppressEms);
    }

    /**
     * Sets whether Notifications (Interest) are created on this operation.
     * 
     * @param suppressNotify     true to suppress Notifications, false otherwise
     */
    public void setNoNotification(boolean suppressNotify) {
        m_go.setNoNotification(suppressNotify);
    }

    /**
     * Sets Operation that is passed to a Get operation to detect and wait for.
     *         
     * @param operation         Operation constant code
     */
    public void setOperation(int operation) {
        m_go.setOperation(operation);
    }

    /**
     * Controls the behavior of the Theme used by this operation at the end of this operation. 
     * <p>
     * If not retained, the Theme used on this operation will be closed.
     * 
     * @param retain    true to retain the Theme on this operation, false otherwise
     * 
     * @see #setCloseTheme
     */
    public void setRetainTheme(boolean retain) {
        // retain=true clears 0x80 and sets 0x40, and false does the reverse.
        setCloseTheme(!retain);
    }

    /**
     * Use the specified Security Definition on this operation.
     *  
     * @param secDef            The client-supplied Security Definition.
     */
    public void setSecurityDef(RomaSecurityDef secDef) {
        // The reference is stored, so later changes to secDef are seen by this operation.
        m_go.m_sec = secDef;
    }

    /**
     * The selector indicates which RomaMessage information should be filled in to a
     * RomaClientResponse if one is returned from the Service.
     *
     * @param selector          Selector field containing a bitwise combination of
     *                          selector constants.
     */
    public void setSelector(int selector) {
        m_go.setSelector(selector);
    }

    /**
     * Specifies the subject search style for this operation.
     *
     * @param style         Subject Search Style value
     */
    public void setSubjectStyle(int style) {
        // The style is stored as given, with no range check.
        m_go.m_subjectStyle = style;
    }

    /**
     * Sets whether Error Profile processing is suppressed on this operation.
     *
     * @param suppressErrorProfile  true to suppress the Error Profile, false otherwise.
     * 
     * @see #setErrorProfileName
     * @see #useApiProfile
     */
    public void setSuppressErrorProfile(boolean suppressErrorProfile) {
        if (suppressErrorProfile) {
            // In get options this setting uses bit 0x40000. RomaPutOptions uses 0x1000000 for the
            // same setting, so masks cannot be shared between the two classes.
            m_go.m_opts |= Kxc.GOPT_SUPP_ERROR;
        } else {
            m_go.m_opts &= ~Kxc.GOPT_SUPP_ERROR;
        }
    }

    /**
     * Sets options for a Syncpoint operation.
     * 
     * @param sync          RomaSyncpointDef indicating the operation's syncpoint parms.
     */ 
    public void setSyncpointDef(RomaSyncpointDef sync) {
        m_go.setSyncpointDef(sync);
    }

    /**
     * Specifies whether or not to specify Terminal Supported for this operation.
     *
     * @param termSupported true to Terminal Support, false otherwise.
     */
	public void setTermSupported(boolean termSupported) {
        if (termSupported) {
            m_go.m_opts |= Kxc.GOPT_ALLOWTERMINATE;
        } else {
            m_go.m_opts &= ~Kxc.GOPT_ALLOWTERMINATE;
        }
	}

    /**
     * Specifies the Theme to be used to Get the message from the inbound queue.
     *  
     * @param theme         The theme for this operation.
     */
    public void setTheme(RomaTheme theme) {
        m_go.setTheme(theme);
    }

    /**
     * Sets whether the Theme should be kept or closed at the end of this operation.
     * Both theme control bits are cleared before the given value is applied.
     *
     * @param themeControl  theme control bits (0x40 to keep, 0x80 to close)
     */
    public void setThemeControl(int themeControl) {
        // Both theme bits are cleared first. The argument is then ORed in without a mask, so any
        // bits outside 0xc0 are set as well, 0xc0 sets both theme bits, and 0 leaves neither set.
        m_go.m_opts &= ~Roma.THEME_CONTROL;
        m_go.m_opts |= themeControl;
    }

    /**
     * Indicates whether to use a theme for the information to be retrieved as 
     * part of this operation.
     *
     * @param useThemeFlag  true to use a theme, false otherwise.
     */
    public void setUseTheme(boolean useThemeFlag) {
        m_go.setUseTheme(useThemeFlag);
    }

    /**
     * Sets whether to wait indefinitely for the Request Message of a Client Request.
     * 
     * @param waitIndefinite    true to wait indefinitely, false otherwise.
     * 
     * @see #setMsgId
     */
    public void setWaitIndefinite(boolean waitIndefinite) {
        m_go.setWaitIndefinite(waitIndefinite);
    }
    
    /**
     * Specifies the length of time this operation will wait for a message to return.
     *  
     * @param waitInterval       wait interval
     */
    public void setWaitInterval(int waitInterval) {
        m_go.setWaitInterval(waitInterval);
    }
    
    /**
     * Controls whether the Get operation will use API Profile settings.
     * 
     * @param active    true to turn on the API Profile, false otherwise.
     * 
     * @see #setApiProfileName
     * @see #setErrorProfileName
     */
    public void useApiProfile(boolean active) {
        m_go.useApiProfile(active);
    }
}
