/*
 * Wraps a duration that lives in native memory behind the long handle m_handle, with one value for
 * each unit from years down to microseconds plus a sign flag. Each getter and setter forwards
 * m_handle to its own private native method, so no unit is stored in Java. The public constructor
 * takes a new handle from jniKxmDuration, clone gives the copy its own handle, and finalize passes
 * the handle to jniFinalize.
 */
package com.rallanix.roma.kxm;

/** This class represents data that contain information on a period of time.
 * An example for a duration: P1Y2M3DT10H30M, which defines 1 year,
 * 2 months, 3 days, 10 hours and 30 minutes.
 */
public class KxmDuration implements Cloneable {
    private static final String revision = "$Revision: 1.6 $";

    /**
     * This is the only public constructor, and the units are then set one at a time through the
     * setters.
     */
    public KxmDuration() {
        m_handle = jniKxmDuration();
    }
    private native long jniKxmDuration();

    public int getYears() {
        return jniGetYears(m_handle);
    }
    private native int jniGetYears(long h);

    public void setYears(int y) {
        jniSetYears(m_handle, y);
    }
    private native void jniSetYears(long h, int y);

    public int getMonths() {
        return jniGetMonths(m_handle);
    }
    private native int jniGetMonths(long handle);

    public void setMonths(int m) {
        jniSetMonths(m_handle, m);
    }
    private native void jniSetMonths(long h, int m);

    public int getDays() {
        return jniGetDays(m_handle);
    }
    private native int jniGetDays(long h);

    public void setDays(int d) {
        jniSetDays(m_handle, d);
    }
    private native void jniSetDays(long h, int d);

    public int getHours() {
        return jniGetHours(m_handle);
    }
    private native int jniGetHours(long h);

    public void setHours(int h) {
        jniSetHours(m_handle, h);
    }
    private native void jniSetHours(long h, int hr);

    public int getMinutes() {
        return jniGetMinutes(m_handle);
    }
    private native int jniGetMinutes(long h);

    public void setMinutes(int m) {
        jniSetMinutes(m_handle, m);
    }
    private native void jniSetMinutes(long h, int m);

    public int getSeconds() {
        return jniGetSeconds(m_handle);
    }
    private native int jniGetSeconds(long h);

    public void setSeconds(int m) {
        jniSetSeconds(m_handle, m);
    }
    private native void jniSetSeconds(long h, int s);

    public int getMilliseconds() {
        return jniGetMilliseconds(m_handle);
    }
    private native int jniGetMilliseconds(long h);

    public void setMilliseconds(int ms) {
        jniSetMilliseconds(m_handle, ms);
    }
    private native void jniSetMilliseconds(long h, int ms);

    public int getMicroseconds() {
        return jniGetMicroseconds(m_handle);
    }
    private native int jniGetMicroseconds(long h);

    public void setMicroseconds(int us) {
        jniSetMicroseconds(m_handle, us);
    }
    private native void jniSetMicroseconds(long h, int us);

    /**
     * The sign is kept apart from the unit values, so reading a negative period needs both
     * isNegative and the unit getters.
     */
    public boolean isNegative() {
        return jniIsNegative(m_handle);
    }
    private native boolean jniIsNegative(long handle);

    public void setNegative(boolean flag) {
        jniSetNegative(m_handle, flag);
    }

    private native void jniSetNegative(long handle, boolean flag);

    /**
     * Prints the sign flag first, then each unit through its own native getter.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append(this.getClass().getName()).append("[ ");
        sb.append("negative: ").append(isNegative());
        sb.append(", years: ").append(getYears());
        sb.append(", months: ").append(getMonths());
        sb.append(", days: ").append(getDays());
        sb.append(", hours: ").append(getHours());
        sb.append(", minutes: ").append(getMinutes());
        sb.append(", seconds: ").append(getSeconds());
        sb.append(", milliseconds: ").append(getMilliseconds());
        sb.append(", microseconds: ").append(getMicroseconds());
        sb.append(" ]");

        return sb.toString();
    }

    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies m_handle unchanged, so the next line swaps in a handle from
        // jniClone; without it both objects would hand one handle to jniFinalize.
        KxmDuration result = (KxmDuration)super.clone();
        result.m_handle = jniClone(m_handle);
        return result;
    }
    private native long jniClone(long handle);

    //package-local
    long getHandle() {
        return m_handle;
    }

    /**
     * Adopts an existing handle without calling jniKxmDuration, and this object then passes it to
     * jniFinalize.
     */
    KxmDuration(long h) {
        m_handle = h;
    }

    /**
     * The garbage collector calls this; it passes the handle to jniFinalize, then runs the
     * inherited finalizer.
     */
    protected void finalize() throws Throwable {
        jniFinalize(m_handle);
        super.finalize();
    }
    private native void jniFinalize(long h);


    static {
        // Runs once when the class is initialized, before any constructor or native method here is
        // reached.
        KxmField.loadMessageApi();
    }


    /**
     * Every constructor body runs after this initializer and replaces the 0.
     */
    private long m_handle = 0;
}
