package com.rallanix.roma.kxc;

/**
 * A number of methods return a RomaMessageInfo object.  A RomaWorkflow, a RomaClientResponse,
 * or a RomaBeRequest, a RomaTheme, or a RomaExceptionInfo may be present.
 *
 *
 * @see RomaWorkflow
 * @see RomaClientResponse
 * @see RomaBeRequest
 * @see RomaTheme
 * @see RomaExceptionInfo
 */
public final class RomaMessageInfo {
	private RomaWorkflow      m_wflow;
	private RomaTheme         m_theme;
	private RomaMessage       m_msg;
	private RomaExceptionInfo m_einfo;

	/**
	 * Any argument may be null. A themeHandle of 0 means there is no theme.
	 */
	RomaMessageInfo(RomaWorkflow wflow, long themeHandle, RomaMessage msg,
					RomaExceptionInfo einfo) {
		m_wflow = null;
		m_theme = null;
		m_msg   = null;
		m_einfo = null;

		m_wflow = wflow;
		m_einfo = einfo;
		m_msg   = msg;
		// The theme wrapper is created once, so getTheme returns the same instance each time.
		if (themeHandle != 0)
			m_theme = new RomaTheme(themeHandle);
	}

	/**
	 * If hasMessage returns true, the message is returned as a
	 * RomaBeRequest.
	 *
	 * @return the message, or null if there is none
	 */
	public RomaBeRequest getBeRequest() {
        // A new wrapper around the same message is built on every call. This class does not record
        // whether the message is a request or a response.
        return m_msg == null ? null : new RomaBeRequest(m_msg);
	}

	/**
	 * If hasMessage returns true, the message is returned
	 * as a RomaClientResponse
	 *
	 * @return the message, or null if there is none
	 */
	public RomaClientResponse getClientResponse() {
        // This wraps the same message as getBeRequest, again as a new object on each call.
        return m_msg == null ? null : new RomaClientResponse(m_msg);
	}

	/**
	 *
	 * @return the exception, or null if there is none.
	 * @see #hasException
	 */
	public RomaExceptionInfo getException() {
		return m_einfo;
	}

	/**
	 * @return the theme, or null if no theme is present
	 */
	public RomaTheme getTheme() {
		return m_theme;
	}

	/**
	 * @return the workflow, or null if no workflow is present
	 */
	public RomaWorkflow getWorkflow() {
		return m_wflow;
	}

	/**
	 * @return true if this request contains RomaExceptionInfo.
	 */
	public boolean hasException() {
		return (m_einfo != null);
	}

	/**
	 * @return true if this request contains a RomaClientResponse or a RomaBeRequest.
	 */
	public boolean hasMessage() {
		return (m_msg != null);
	}

	/**
	 * @return true if this request contains a RomaTheme.
	 */
	public boolean hasTheme() {
		return (m_theme != null);
	}

	/**
	 * @return true if this request contains a RomaWorkflow.
	 */
	public boolean hasWorkflow() {
		return (m_wflow != null);
	}
}
