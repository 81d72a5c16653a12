/*
 * Collects the settings for a report call: an error profile name or default actions, flag bits, a
 * syncpoint definition and a theme. prepare writes the name or actions and the combined flags into
 * the context's report control before the call, and process reads the actions back afterwards into
 * m_requestedActions.
 */
package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.Kxc;
import com.rallanix.roma.kxc.raw.KxcContext;
import com.rallanix.roma.kxc.raw.KxcReportCtrl;

/**
 * These options may be used on the report method to get a particular Service Report
 */
public class RomaReportOptions {
	private static final String copyrightNotice =
		   "Copyright Example Software Inc. 1999,2000,2001";


	private String              m_errorProfileName = null;
	private int                 m_defaultActions = 0;
	private int					m_requestedActions = 0;
	private int                 m_opts = 0;
	/**
	 * Starts from the profile syncpoint setting until setSyncpointDef replaces it.
	 */
	private RomaSyncpointDef      m_sync = new RomaSyncpointDef(Roma.SYNC_PROFILE);
	private RomaTheme             m_theme = null;

    /**
     * Copies these options into the report control; a profile name takes
     * precedence over default actions.
    */
	void prepare(KxcContext ctx) {
		KxcReportCtrl reportCtrl = ctx.reportCtrl();

		// The profile or default flag is added to a local copy, so m_opts is left untouched and
		// repeated prepare calls start from the caller's own flags.
		int opts = m_opts;
		// With a profile name set, default actions are ignored even when nonzero, e.g. a name plus
		// actions 5 sends only the name with EPOPT_USEEPNAME. With no name and zero actions,
		// neither extra flag is added.
		if (m_errorProfileName != null) {
			reportCtrl.setProfileName(m_errorProfileName);
			opts |= Kxc.EPOPT_USEEPNAME;
		} else if (m_defaultActions != 0) {
			reportCtrl.setDefaultActions(m_defaultActions);
			opts |= Kxc.EPOPT_USEDEFAULT;
		}

		reportCtrl.setOptions(opts);
	}

    /**
     * Picks up the actions returned in the report control.
     */
    void process(KxcContext ctx) {
		KxcReportCtrl reportCtrl = ctx.reportCtrl();
		// Overwrites the locally requested value with the actions the report control holds after
		// the call.
		m_requestedActions = reportCtrl.defaultActions();
	}

    public void setDefaultActions(int actions) {
        m_defaultActions = actions;
    }

    public void setErrorProfileName(String errorProfileName) {
        m_errorProfileName = errorProfileName;
    }

	public void setNoAlert(boolean select) {
		if (select)
			m_opts |= Kxc.EPOPT_NOALERT;
		else
			m_opts &= ~Kxc.EPOPT_NOALERT;
	}

	public void setNoEms(boolean select) {
		if (select)
			m_opts |= Kxc.EPOPT_NOEMS;
		else
			m_opts &= ~Kxc.EPOPT_NOEMS;
	}

	public void setNoNotification(boolean select) {
		if (select)
			m_opts |= Kxc.EPOPT_NONOTIFY;
		else
			m_opts &= ~Kxc.EPOPT_NONOTIFY;
	}

	public void setNoTransformation(boolean select) {
        if (select)
            m_opts |= Kxc.EPOPT_NOXFORM;
        else
            m_opts &= ~Kxc.EPOPT_NOXFORM;
	}

    public void setSyncpointDef(RomaSyncpointDef sync) {
		m_sync = sync;
	}

	public void setTheme(RomaTheme theme) {
        m_theme = theme;
    }

	RomaSyncpointDef syncpointDef() {
		return m_sync;
	}

    RomaTheme theme() {
		return m_theme;
	}
}
