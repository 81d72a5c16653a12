package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.Kxc;

/**
 * Definition of a putOptions instance is required by some
 *     API calls.
 */
class RomaPutOptions extends RomaBasePutOptions {
	private static final String copyrightNotice =
		   "Copyright Example Software Inc. 1999,2000,2001";


    /**
     * Create put options.
     * @param newTheme passed on to the base put options.
     */
    public RomaPutOptions(boolean newTheme) {
        super(newTheme);
    }
    
	/**
	 * @param select if set to true, the retry count will be incremented.
	 */
	public void incrementRetryCount(boolean select) {
		if (select) {
			// Bit meanings differ between option classes: 0x20000 is the retry count here but
			// terminal support in RomaGetOptions.
			m_opts |= Kxc.POPT_INCRETRYCOUNT;
        } else {
			m_opts &= ~Kxc.POPT_INCRETRYCOUNT;
        }
	}

    /**
     * Indicates whether this operation will retain the theme used by the operation.
     *
     * @return true if the theme is retained; otherwise, the theme is closed.
     */
    public boolean isThemeRetained() {
        // Only the close bit 0x80 is tested. The theme counts as retained whenever that bit is
        // clear, whatever bit 0x40 holds.
        return (m_opts & Roma.THEME_CLOSE) == 0;
    }

	/**
	 * Indicates whether a Confirmation On Arrival (COA) is requested.
	 *
	 * @param setCOA set this flag when you want to receive a COA
     */
	public void setCOA(boolean setCOA) {
		if (setCOA) {
			m_opts |= Kxc.POPT_COA;
        } else {
			m_opts &= ~Kxc.POPT_COA;
        }
	}

	/**
	 * Indicates whether a Confirmation On Delivery (COD) is requested.
     *
     * @param setCOD set this flag when you want to receive a COD
	 */
	public void setCOD(boolean setCOD) {
		if (setCOD) {
			m_opts |= Kxc.POPT_COD;
        } else {
			m_opts &= ~Kxc.POPT_COD;
        }
	}

    /**
     * This flag indicates that datagram put semantics are desired.
     *
     * @param setDatagram set true to enable datagram semantics
     */
    public void setDatagram(boolean setDatagram) {
        if (setDatagram) {
            m_opts |= Kxc.POPT_DATAGRAM;
        } else {
            m_opts &= ~Kxc.POPT_DATAGRAM;
        }
    }

    /**
     * Sets the error profile name for this put.
     *
     * @param errorProfileName Name of an Error Profile to be used.
     *
     * @see #setSuppressErrorProfile
     */
    public void setErrorProfileName(String errorProfileName) {
        m_errorProfileName = errorProfileName;
    }

	/**
	 * Flag indicates whether to suppress exception (EMS) messages for this
	 * instance of the operation.
	 *
	 * @param noEms Set to 'True' to eliminate EMS message sending for the request.
	 */
	public void setNoEms(boolean noEms) {
		if (noEms) {
			m_opts |= Kxc.POPT_NOEMS;
        } else {
			m_opts &= ~Kxc.POPT_NOEMS;
        }
	}

	/**
	 * Flag indicates whether to suppress notifications for this instance of the operation.
	 *
	 * @param noNotification Set to 'True' to suppress notifications
	 */
	public void setNoNotification(boolean noNotification) {
		if (noNotification)
			m_opts |= Kxc.POPT_NONOTIFY;
		else
			m_opts &= ~Kxc.POPT_NONOTIFY;
	}

    /**
     * Flag indicates whether message content transformation should be suppressed.
     */
    public void setNoTransformation(boolean noTransformation) {
        if (noTransformation) {
            m_opts |= Kxc.POPT_NOXFORM;
        } else { 
            m_opts &= ~Kxc.POPT_NOXFORM;
        }
    }
    
	/**
	 * This uses 0x800, which is separate from setNoNotification's 0x80000. Both can be set at
	 * once, since neither method checks the other.
	 */
	void setNotification(boolean setNotification) {
		if (setNotification) {
			m_opts |= Kxc.POPT_NOTIFY;
        } else {
			m_opts &= ~Kxc.POPT_NOTIFY;
        }
	}

    /**
     * Specifies whether to suppress Error Profile processing for this operation.
     *  
     * @param suppressErrorProfile true to disable Error Profile processing
     */
    public void setSuppressErrorProfile(boolean suppressErrorProfile) {
        if (suppressErrorProfile) {
            m_opts |= Kxc.POPT_NOERRORPROF;
        } else {
            // The int literal 0xffffffff is -1, so the mask is -1 - 0x1000000 = 0xfeffffff, the
            // same as ~0x1000000.
            m_opts &= 0xffffffff - Kxc.POPT_NOERRORPROF;
        }
    }
    
	/**
	 * Flag indicates whether termination is supported.
	 *
	 * @param termSupported set to true if termination is supported.
	 */
	public void setTermSupported(boolean termSupported) {
		if (termSupported)
			m_opts |= Kxc.POPT_ALLOWTERMINATE;
		else
			m_opts &= ~Kxc.POPT_ALLOWTERMINATE;
	}

    /**
     * Specifies whether to use the API Profile settings for the operation. 
     * 
     * @param active true to turn on the API Profile feature
     */
    public void useApiProfile(boolean active) {
        if (active) {
            // Bit 30 still fits a positive int.
            m_opts |= Kxc.POPT_USEDEFAULT;
        } else {
            m_opts &= ~Kxc.POPT_USEDEFAULT;
        }
    }    
}
