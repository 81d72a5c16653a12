/*
 * Wraps a date/time value that lives in native memory and is reached only through the long handle
 * m_handle. Each public getter and setter passes m_handle to a matching private native method, so
 * the Java object holds no date or time fields of its own. Every public constructor first gets a
 * new handle from jniKxmDate and only then sets fields, because the setters need a valid handle.
 * getStatus returns a status code, and isDate, isTime and isDateTime compare against it. clone
 * gives the copy its own handle, and finalize hands the handle to jniFinalize.
 */
package com.rallanix.roma.kxm;

/** This class represents a time and date in an Xml-document.
 * The typical example for a date: 2002-10-11T12:12:11.
 */
public class KxmDate implements Cloneable {
    private static final String revision = "$Revision: 1.18 $";

    /**
     * Status codes returned by getStatus and accepted by setStatus; statusToString maps each one
     * to its name, and any other value prints as UNKNOWN.
     */
    public static final int NONE = 0;
    public static final int DATE = 1;
    public static final int TIME = 2;
    public static final int DATETIME = 3;
    public static final int GYEAR = 4;
    public static final int GYEARMONTH = 5;
    public static final int GMONTHDAY = 6;
    public static final int GDAY = 7;
    public static final int GMONTH = 8;

    /**
     * Takes a fresh handle from native code without setting any fields, so values read before a
     * setter runs are whatever jniKxmDate leaves there.
     */
    public KxmDate() {
        m_handle = jniKxmDate();
    }
    private native long jniKxmDate();

    /**
     * The handle must be assigned before set runs, because set forwards m_handle to native code.
     */
    public KxmDate(int y, int mo, int d, int h, int m, int s, int ms) {
        m_handle = jniKxmDate();
        set(y, mo, d, h, m, s, ms);
    }

    public KxmDate(int y, int mo, int d, int h, int m, int s) {
        m_handle = jniKxmDate();
        set(y, mo, d, h, m, s, 0);
    }

    /**
     * Three ints fill only the date part through setDate, while the four-int constructor below
     * fills only the time part, so the number of arguments decides which part is set.
     */
    public KxmDate(int y, int mo, int d) {
        m_handle = jniKxmDate();
        setDate(y, mo, d);
    }

    public KxmDate(int h, int m, int s, int ms) {
        m_handle = jniKxmDate();
        setTime(h, m, s, ms);
    }

    public void setDate(int y, int mo, int d) {
        jniSetDate(m_handle, y, mo, d);
    }
    private native void jniSetDate(long h, int y, int mo, int d);

    public void setTime(int h, int m, int s, int ms) {
        jniSetTime(m_handle, h, m, s, ms);
    }

    /**
     * Same as the four-argument form with milliseconds fixed at 0, e.g. setTime(12, 12, 11) stores
     * 12:12:11.000.
     */
    public void setTime(int h, int m, int s) {
      jniSetTime(m_handle, h, m, s, 0);
    }
    private native void jniSetTime(long h, int hr, int min, int sec, int msec);

    public void set(int y, int mo, int d, int h, int m, int s, int ms) {
        jniSet(m_handle, y, mo, d, h, m, s, ms);
    }

    /**
     * Passes 0 milliseconds, so set(2002, 10, 11, 12, 12, 11) stores 2002-10-11T12:12:11 with
     * milliseconds 0.
     */
    public void set(int y, int mo, int d, int h, int m, int s) {
        jniSet(m_handle, y, mo, d, h, m, s, 0);
    }
    private native void jniSet(long handle, int y, int mo, int d, int h, int m, int s, int ms);

    /**
     * This is an exact comparison: a DATETIME value gives false here even though it carries a
     * date, and the same holds for isTime.
     */
    public boolean isDate() {
        return (getStatus() == DATE);
    }

    public boolean isTime() {
        return (getStatus() == TIME);
    }

    public boolean isDateTime() {
        return (getStatus() == DATETIME);
    }

    public int getMonth() {
        return jniGetMonth(m_handle);
    }
    private native int jniGetMonth(long handle);

    public void setMonth(int month) {
        jniSetMonth(m_handle, month);
    }
    private native void jniSetMonth(long handle, int month);

    public int getDay() {
        return jniGetDay(m_handle);
    }
    private native int jniGetDay(long handle);

    public void setDay(int day) {
        jniSetDay(m_handle, day);
    }
    private native void jniSetDay(long handle, int day);

    public int getYear() {
        return jniGetYear(m_handle);
    }
    private native int jniGetYear(long handle);

    public void setYear(int year) {
        jniSetYear(m_handle, year);
    }
    private native void jniSetYear(long handle, int year);

    public int getHours() {
        return jniGetHours(m_handle);
    }
    private native int jniGetHours(long handle);

    public void setHours(int hours) {
        jniSetHours(m_handle, hours);
    }
    private native void jniSetHours(long handle, int hours);

    public int getMinutes() {
        return jniGetMinutes(m_handle);
    }
    private native int jniGetMinutes(long handle);

    public void setMinutes(int min) {
        jniSetMinutes(m_handle, min);
    }
    private native void jniSetMinutes(long handle, int min);

    public int getSeconds() {
       return jniGetSeconds(m_handle);
    }
    private native int jniGetSeconds(long handle);

    public void setSeconds(int sec) {
        jniSetSeconds(m_handle, sec);
    }
    private native void jniSetSeconds(long handle, int sec);

    /**
     * Returns the same value as getMilliseconds, which it calls.
     */
    public int getMsecs() {
        return getMilliseconds();
    }

    public int getMilliseconds() {
        return jniGetMilliseconds(m_handle);
    }
    private native int jniGetMilliseconds(long handle);

    public void setMilliseconds(int msec) {
        jniSetMilliseconds(m_handle, msec);
    }
    private native void jniSetMilliseconds(long handle, int msec);

    public int getMicroseconds() {
        return jniGetMicroseconds(m_handle);
    }
    private native int jniGetMicroseconds(long handle);

    public void setMicroseconds(int msec) {
        jniSetMicroseconds(m_handle, msec);
    }
    private native void jniSetMicroseconds(long handle, int msec);

    public int getStatus() {
        return jniGetStatus(m_handle);
    }
    private native int jniGetStatus(long handle);

    /**
     * The Java side passes any int through unchecked.
     */
    public void setStatus(int st) {
        jniSetStatus(m_handle, st);
    }
    private native void jniSetStatus(long handle, int st);

    /**
     * Builds a new KxmTimeZone around the handle returned by native code on every call, so two
     * calls yield two distinct Java objects.
     */
    public KxmTimeZone getTimeZone() {
        return new KxmTimeZone(jniGetTimeZone(m_handle), true);
    }
    private native long jniGetTimeZone(long handle);

    /**
     * tz must not be null, because its handle is read before the native call and null throws
     * NullPointerException.
     */
    public void setTimeZone(KxmTimeZone tz) {
        jniSetTimeZone(m_handle, tz.getHandle());
    }
    private native void jniSetTimeZone(long handle, long tz);

    public Object clone() throws CloneNotSupportedException {
      // Object.clone copies m_handle unchanged, so the next line must replace it with the handle
      // from jniClone; otherwise both objects would hold one handle and both would pass it to
      // jniFinalize.
      KxmDate result = (KxmDate)super.clone();
      result.m_handle = jniClone(m_handle);
      return result;
    }
    private native long jniClone(long handle);

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Each getter below is a separate native call, and the time zone part also creates a new
        // KxmTimeZone.
        sb.append(this.getClass().getName()).append("[ ");
        sb.append("status: ").append(statusToString(getStatus()));
        sb.append(", year: ").append(getYear());
        sb.append(", month: ").append(getMonth());
        sb.append(", day: ").append(getDay());
        sb.append(", hours: ").append(getHours());
        sb.append(", minutes: ").append(getMinutes());
        sb.append(", seconds: ").append(getSeconds());
        sb.append(", milliseconds: ").append(getMilliseconds());
        sb.append(", microseconds: ").append(getMicroseconds());
        sb.append(", ").append(getTimeZone().toString());
        sb.append(" ]");
        return sb.toString();
    }

    /**
     * Maps a status code to its constant name, e.g. 3 gives DATETIME and 9 gives UNKNOWN.
     */
    private String statusToString(int st) {
        String result;
        switch (st) {
            case NONE: result = "NONE"; break;
            case DATE: result = "DATE"; break;
            case TIME: result = "TIME"; break;
            case DATETIME: result = "DATETIME"; break;
            case GYEAR: result = "GYEAR"; break;
            case GYEARMONTH: result = "GYEARMONTH"; break;
            case GMONTHDAY: result = "GMONTHDAY"; break;
            case GDAY: result = "GDAY"; break;
            case GMONTH: result = "GMONTH"; break;
            default: result = "UNKNOWN"; break;
        }

        return result;
    }

    /**
     * Passes the handle to jniFinalize when the garbage collector finalizes this object, then runs
     * the inherited finalizer.
     */
    protected void finalize() throws Throwable {
        jniFinalize(m_handle);
        super.finalize();
    }
    private native void jniFinalize(long handle);

    static {
        // Runs once at class initialization, before any constructor or native method of this class
        // can be reached.
        KxmField.loadMessageApi();
    }

    //package-local
    KxmDate(long h) {
        // Adopts an existing handle without calling jniKxmDate, and this object later passes that
        // handle to jniFinalize like any other.
        m_handle = h;
    }

    /**
     * Exposes the raw handle to classes in this package.
     */
    long getHandle() {
        return m_handle;
    }


    /**
     * This initializer runs before each constructor body, which then replaces the 0.
     */
    private long m_handle = 0;
}
