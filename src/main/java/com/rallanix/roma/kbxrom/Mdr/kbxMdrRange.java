/*
 * An int range with a minimum and a maximum, where a maximum of UNLIMITED (-1) means no upper
 * bound. It converts to and from KrrJRange, and toString builds readable text from resource
 * strings.
 */
package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.mf.KrrJRange;

public class kbxMdrRange
{

    public static final String CLASSID        = kbxMdrRange.class.getName();

    /**
     * Each resource key is the class name followed by a numeric suffix.
     */
    public static final String BOUNDED_MIN    = CLASSID + "102";
    public static final String BOUNDED_MAX    = CLASSID + "104";
    public static final String ORDINARY_RANGE = CLASSID + "106";
    public static final String UNBOUNDED_MIN  = CLASSID + "108";
    public static final String UNBOUNDED_MAX  = CLASSID + "110";
    public static final int    UNLIMITED      = -1;

    private int                m_min;
    private int                m_max;

    public kbxMdrRange(int min, int max)
    {
        this.m_min = min;
        this.m_max = max;
    }

    public kbxMdrRange(Integer min, Integer max)
    {
        // A null minimum becomes 0 and a null maximum becomes UNLIMITED, so (null, null) means
        // zero or more.
        this.m_min = (min != null) ? min.intValue() : 0;
        this.m_max = (max != null) ? max.intValue() : UNLIMITED;
    }

    public kbxMdrRange(KrrJRange range)
    {
        // Both bounds are cast to int.
        this.m_min = (int) range.lbound();
        this.m_max = (int) range.ubound();
    }

    public int getMin()
    {
        return m_min;
    }

    public void setMin(int min)
    {
        this.m_min = min;
    }

    public int getMax()
    {
        return m_max;
    }

    public void setMax(int max)
    {
        this.m_max = max;
    }

    public KrrJRange toKrrRange()
    {
        return new KrrJRange(m_min, m_max);
    }

    public String toString()
    {
        m_ras.Entry("toString");

        StringBuffer buffer = new StringBuffer(64);
        // The unbounded case is tested first. For example, (2, -1) prints UNBOUNDED_MIN text, "2",
        // then UNBOUNDED_MAX text; (3, 3) prints ORDINARY_RANGE text then "3"; (1, 5) prints
        // BOUNDED_MIN text, "1", BOUNDED_MAX text, "5". So (-1, -1) takes the unbounded branch,
        // not the equal one.
        if (m_max == UNLIMITED)
        {
            buffer.append(kbxResources.getString(UNBOUNDED_MIN));
            buffer.append(m_min);
            buffer.append(kbxResources.getString(UNBOUNDED_MAX));
        }
        else if (m_min == m_max)
        {
            buffer.append(kbxResources.getString(ORDINARY_RANGE));
            buffer.append(m_min);
        }
        else
        {
            buffer.append(kbxResources.getString(BOUNDED_MIN));
            buffer.append(m_min);
            buffer.append(kbxResources.getString(BOUNDED_MAX));
            buffer.append(m_max);
        }
        return m_ras.ExitString("toString", buffer.toString());
    }


    private static kbxRasTrace  m_ras   = new kbxRasTrace(CLASSID);
}
