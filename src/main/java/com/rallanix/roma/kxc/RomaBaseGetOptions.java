/*
 * Collects the settings for a message get (ids, wait interval, option bits, theme, profile names,
 * security) and copies them into a KxcContext, then reads results back. The setters only edit
 * fields, mostly bits of m_opts. prepare must run before the get and processGet after it, since
 * only processGet assigns status() and the incoming ILS handle.
 */
package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.Kxc;
import com.rallanix.roma.kxc.raw.KxcContext;
import com.rallanix.roma.kxc.raw.KxcGetCtrl;
import com.rallanix.roma.kxc.raw.KxcPutCtrl;

class RomaBaseGetOptions
{
    /**
     * 7680 = 512|1024|2048|4096, exactly PEEK_FIRST, PEEK_NEXT, PEEK_SAME and GET_PEEKED, so
     * setOperation touches only those; GET_FIRST 0 clears all four.
     */
    private final static int OPERATION = 7680;
    /**
     * 19 = 16|2|1, BY_THEME, BY_CORRELID and BY_MSGID, so setSelector can also change the theme
     * bit setUseTheme manages.
     */
    private final static int SELECTOR = 19;

    RomaSecurityDef m_sec = null;
    private long m_incomingILSDataHandle = 0;
    long m_outgoingILSDataHandle = 0;
    private int m_status;

    byte[] m_msgId;
    byte[] m_correlId;
    int m_waitInterval = Roma.GOWAIT_INDEFINITE;  // Wait Indefinite Interval
    int m_opts = 0;
    RomaTheme m_theme = new RomaTheme();
    String m_apiProfileName;
    String m_errorProfileName;
    int m_subjectStyle;
    private RomaSyncpointDef m_sync = new RomaSyncpointDef(Roma.SYNC_PROFILE);

    RomaBaseGetOptions()
    {
    }

    byte[] getSecurityBuffer() throws RomaError
    {
      if (m_sec == null)
        return null;
      return m_sec.getBuffer();
    }

    void prepare(KxcContext ctx)
    {
        KxcGetCtrl ctrl = ctx.getCtrl();
        ctrl.setMsgId(m_msgId);
        ctrl.setCorrelId(m_correlId);
        ctrl.setWaitInterval(m_waitInterval);

        // GOPT_WAIT goes onto a local copy, not into m_opts; any nonzero interval, including
        // GOWAIT_INDEFINITE -1, sets it, and 0 leaves it off.
        int opts = m_opts;
        if (m_waitInterval != 0)
          opts |= Kxc.GOPT_WAIT; // flag for a get that waits

        ctrl.setOpts(opts);

        ctrl.setApiProfileName(m_apiProfileName);
        ctrl.setErrorProfileName(m_errorProfileName);
        ctrl.setSubjectStyle(m_subjectStyle);

        // A null theme sends handle 0.
        ctrl.setThemeHandle( (m_theme != null) ? m_theme.handle() :0 );

        ctx.putCtrl().setILSDataHandle(m_outgoingILSDataHandle);

        byte[] secBuf = null;
        if (m_sec != null)
        {
          try
          {
            secBuf = m_sec.getBuffer();
          }
          catch (RomaError e)
          {
            // no security buffer is sent when it cannot be built
          }
        }

        ctx.putCtrl().setSecurity(secBuf);
    }

    void processGet(KxcContext ctx)
    {
        KxcPutCtrl ctrl = ctx.putCtrl();

        // Both results come from the put control, not the get control.
        m_incomingILSDataHandle = ctrl.ilsDataHandle();

        m_status = ctrl.putgetStatus();
    }

    public void setAnyTheme(boolean b)
    {
        setUseTheme(!b);
    }

    public void setApiProfileName(String name)
    {
      m_apiProfileName = name;
    }

    public void setCorrelId(byte[] correlId)
    {
        m_correlId = correlId;
    }

    public void setErrorProfileName(String name)
    {
      m_errorProfileName = name;
    }

    public void setMsgId(byte[] msgId)
    {
        m_msgId = msgId;
    }

    public void setNoEms(boolean b)
    {
        if (b)
        {
            m_opts |= Kxc.GOPT_NOEMS;
        }
        else
        {
            m_opts &= ~Kxc.GOPT_NOEMS;
        }
    }

    public void setNoNotification(boolean b)
    {
        if (b)
        {
            m_opts |= Kxc.GOPT_NONOTIFY;
        }
        else
        {
            m_opts &= ~Kxc.GOPT_NONOTIFY;
        }
    }

    public void setOperation(int op)
    {
        m_opts &= (~OPERATION);
        m_opts |= (op & OPERATION);
    }

    public void setSelector(int sel)
    {
        m_opts &= (~SELECTOR);
        m_opts |= (sel & SELECTOR);
    }

    public void setSyncpointDef(RomaSyncpointDef sync)
    {
        m_sync = sync;
    }

    public void setTheme(RomaTheme theme)
    {
        m_theme = theme;
    }

    public void setUseTheme(boolean b)
    {
        int THEME_USAGE = 0x00000030;
        // Clears BY_THEME 16 and ANY_THEME 32, then sets only BY_THEME, so setAnyTheme(true)
        // leaves both clear.
        m_opts &= (~THEME_USAGE);
        if (b)
        {
            m_opts |= Roma.BY_THEME;
        }
    }

    public void setWaitIndefinite(boolean flag)
    {
        // false gives 0, which prepare sends with GOPT_WAIT off.
        m_waitInterval = flag ? Roma.GOWAIT_INDEFINITE : 0;
    }

    public void setWaitInterval(int waitInterval)
    {
        m_waitInterval = waitInterval;
    }

    int status()
    {
        return m_status;
    }

    RomaSyncpointDef syncpointDef()
    {
        return m_sync;
    }

    public void useApiProfile(boolean b)
    {
      if (b)
        m_opts |= Kxc.GOPT_USEDEFAULT;
      else
        m_opts &= ~Kxc.GOPT_USEDEFAULT;
    }

}
