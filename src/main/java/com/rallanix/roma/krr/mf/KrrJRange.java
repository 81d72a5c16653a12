package com.rallanix.roma.krr.mf;

/**
 * A range of counts: an ordinary range is one count (lower bound = upper bound), a bounded one
 * runs from the lower to the upper bound, an unbounded one has upper bound -1.
 */
public class KrrJRange {

    /** The upper bound of an unbounded range. */
    public static final long UNBOUNDED = -1L;

    private long m_lLower;
    private long m_lUpper;

    /** Exactly one. */
    public KrrJRange() {
        this(1L, 1L);
    }

    public KrrJRange(long lLower, long lUpper) {
        m_lLower = lLower;
        m_lUpper = lUpper;
    }

    public long lbound() {
        return m_lLower;
    }

    public long ubound() {
        return m_lUpper;
    }

    public boolean isUnbounded() {
        return m_lUpper == UNBOUNDED;
    }

    public boolean isOrdinary() {
        return !isUnbounded() && m_lLower == m_lUpper;
    }

    public boolean isBounded() {
        return !isUnbounded() && m_lLower != m_lUpper;
    }

    public void setBounded(long lLower, long lUpper) {
        m_lLower = lLower;
        m_lUpper = lUpper;
    }

    public void setOrdinary(long lCount) {
        m_lLower = lCount;
        m_lUpper = lCount;
    }

    public void setUnbounded(long lLower) {
        m_lLower = lLower;
        m_lUpper = UNBOUNDED;
    }

    /** True when the bounds are not negative and the upper one is not below the lower one. */
    boolean isValid() {
        return m_lLower >= 0 && (isUnbounded() || m_lUpper >= m_lLower);
    }

    public String toString() {
        return m_lLower + ".." + (isUnbounded() ? "unbounded" : String.valueOf(m_lUpper));
    }
}
