package com.rallanix.roma.kxm;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.AbstractList;
import java.util.Vector;

/**
 * The class <code>KxmField</code> represents a field of a message. It offers
 * methods for reading, writing and testing the value of the field, and for
 * reading information about the field itself, such as its name, type and
 * flags. For simple scalar fields, the method to call to get the value can be
 * chosen with the help of <code>getType()</code> and/or
 * <code>getNumericType()</code>.
 * <p>
 * Every field is backed by a native handle. A field obtained from a message
 * becomes invalid once the owner message has been destroyed.
 */
public class KxmField {
    private static final String revision = "$Revision: 1.41 $";

    // String field type
    public static final int TYPE_STRING = 1;
    // Number field type - the precise number subtype can be retrieved with
    // the method <code>getNumericType()</code>
    public static final int TYPE_NUMBER = 2;
    // Binary field type
    public static final int TYPE_BINARY = 3;
    // XML element field type
    public static final int TYPE_XMLELEM = 4;
    // XML attribute field type
    public static final int TYPE_XMLATTR = 5;
    // Date field type - values are read as KxmDate instances
    public static final int TYPE_DATE = 6;
    // Group field type
    public static final int TYPE_GROUP = 7;
    // Boolean field type
    public static final int TYPE_BOOL = 8;
    // QName field type
    public static final int TYPE_QNAME = 9;
    // Duration field type
    public static final int TYPE_DURATION = 10;
    // No numeric subtype
    public static final int NTYPE_NONE = 0;
    // Numeric subtypes of TYPE_NUMBER fields
    public static final int NTYPE_UINT8     = 100;
    public static final int NTYPE_INT8      = 101;
    public static final int NTYPE_UINT16    = 102;
    public static final int NTYPE_INT16     = 103;
    public static final int NTYPE_UINT32    = 104;
    public static final int NTYPE_INT32     = 105;
    public static final int NTYPE_DECIMAL   = 106;
    public static final int NTYPE_INTEGER   = 107;
    public static final int NTYPE_DOUBLE    = 108;
    public static final int NTYPE_UINT64    = 109;
    public static final int NTYPE_INT64     = 110;
    public static final int NTYPE_FLOAT     = 111;
    
    /**
     * Values for the searchType argument of getField and findField. The overloads without
     * searchType use EXACT.
     */
    public static final int EXACT  = 0;
    public static final int SEARCH = 1;
    public static final int UNIQUE = 2;

    public static final int DTYPE_NONE = 0;
    public static final int DTYPE_DATE = 1;
    public static final int DTYPE_TIME = 2;
    public static final int DTYPE_DATETIME = 3;
    public static final int DTYPE_GYEAR = 4;
    public static final int DTYPE_GYEARMONTH = 5;
    public static final int DTYPE_GMONTHDAY = 6;
    public static final int DTYPE_GDAY = 7;
    public static final int DTYPE_GMONTH = 8;

    public static final int GET_SCHEMA_FIELDS = 0x0001;

    // Field information flags; see KxmField.getFlags()
    public static final int FLAG_ROOT          =        0x0001; // root field
    public static final int FLAG_ARRAY         =        0x0002; // array field
    public static final int FLAG_GROUP         =        0x0004; // group field
    public static final int FLAG_DEFAULT_VALUE =        0x0008; // default value field
    public static final int FLAG_UNION         =        0x0010; // union field
    public static final int FLAG_XMLELEM       =        0x0020; // XML element field
    public static final int FLAG_XMLATTR       =        0x0040; // XML attribute field
    public static final int FLAG_XMLDOC        =        0x0080; // XML document field


    /**
     * Gets the name of the given message field in the form of the String.
     * @return The string with the name of the field.
     * @throws KxmException If some error during the execution is caught
     */
    public String getName() throws KxmException {
        checkOwner();
        return jniGetName(m_handle);
    }
    private native String jniGetName(long handle);


    /**
     * Gets the type of the given message field.
     * @return The value of the field type - one of the <code>TYPE_</code>
     * constants declared in {@link KxmField this class}.
     * @throws KxmException If some error during the execution is caught
     */
    public int getType() throws KxmException {
        checkOwner();
        return jniGetType(m_handle);
    }
    private native int jniGetType(long handle);


    /**
     * Gets the numeric subtype of a field of the type
     * <code>TYPE_NUMBER</code>, which helps to determine which method to use
     * for retrieving the value of the field - <code>getString()</code>,
     * <code>getLong()</code>, or <code>getDouble()</code>.
     * @return The numeric subtype of the field - one of the <code>NTYPE_</code>
     * constants declared in {@link KxmField this class}.
     * @throws KxmException If some error during the execution is caught
     */
    public int getNumericType() throws KxmException {
        checkOwner();
        return jniGetNumericType(m_handle);
    }
    private native int jniGetNumericType(long handle);

    /**
     * Gets the date subtype of a field of the type <code>TYPE_DATE</code>.
     * @return The date subtype of the field - one of the <code>DTYPE_</code>
     * constants declared in {@link KxmField this class}.
     * @throws KxmException If some error during the execution is caught
     */
    public int getDateType() throws KxmException {
        checkOwner();
        return jniGetDateType(m_handle);
    }
    private native int jniGetDateType(long handle);
    
    /**
     * Gets the range of length for the value of the field, i.e. its minimal
     * and maximal length.
     * @return The object of the class <code>KxmRange</code> containing the
     * minimum and the maximum of the length of the field value.
     * @throws KxmException If some error during the execution is caught
     */
    public KxmRange getValueLenRange() throws KxmException {
        checkOwner();
        // Element 0 is the minimum and element 1 is the maximum.
        long range[] = jniGetValueLenRange(m_handle);
        return new KxmRange(range[0], range[1]);
    }
    private native long[] jniGetValueLenRange(long handle);

    /**
     * Gets the range of the number of elements of an array field.
     * @return The object of the class <code>KxmRange</code> containing the
     * minimum and the maximum of the numbers of elements in an array field.
     * @throws KxmException If some error during the execution is caught
     */
    public KxmRange getArrayLenRange() throws KxmException {
        checkOwner();
        long range[] = jniGetArrayLenRange(m_handle);
        return new KxmRange(range[0], range[1]);
    }
    private native long[] jniGetArrayLenRange(long handle);

    /**
     * Tests if the field is an array field.
     * @return <code>TRUE</code> if the field is an array field and
     * <code>FALSE</code> otherwise.
     * @throws KxmException If some error during the execution is caught
     */
    public boolean isArray() throws KxmException {
        checkOwner();
        return jniIsArray(m_handle);
    }
    private native boolean jniIsArray(long handle);

    /**
     * Tests if the field is a root field.
     * @return <code>TRUE</code> if it is the root field and
     * <code>FALSE</code> otherwise.
     * @throws KxmException If some error during the execution is caught
     */
    public boolean isRoot() throws KxmException {
        checkOwner();
        return jniIsRoot(m_handle);
    }
    private native boolean jniIsRoot(long handle);

    /**
     * Tests if the field is a group field.
     * @return <code>TRUE</code> if it is a group field and
     * <code>FALSE</code> otherwise.
     * @throws KxmException If some error during the execution is caught
     */
    public boolean isGroup() throws KxmException {
        checkOwner();
        return jniIsGroup(m_handle);
    }
    private native boolean jniIsGroup(long handle);

    /**
     * Tests if the field is not valid any more, for instance because its
     * owner message has been destroyed.
     *
     * @return <code>TRUE</code> if the field is invalid and
     * <code>FALSE</code> otherwise.
     */
    public boolean isInvalid() {
        // This method skips checkOwner so it can answer "invalid" for a destroyed owner instead of
        // throwing. The owner is tested before the native call so that a zombie owner's handle is
        // never passed to jniIsInvalid.
        if( m_owner != null && m_owner.isZombie() )
            return true;    // if the owner's handle is invalid, the field must be invalid too
       return jniIsInvalid(m_handle);
    }
    private native boolean jniIsInvalid(long handle);

    /**
     * Tests if the message field is empty.
     * @return <code>TRUE</code> if the field is empty and
     * <code>FALSE</code> otherwise.
     * @throws KxmException If some error during the execution is caught
     */
    public boolean isEmpty() throws KxmException {
        checkOwner();
        return jniIsEmpty(m_handle);
    }
    private native boolean jniIsEmpty(long handle);

    /**
     * Tests if the message field is a "default value" field.
     * @return <code>TRUE</code> if the field is a default value field and
     * <code>FALSE</code> otherwise.
     * @throws KxmException If some error during the execution is caught.
     */
    public boolean isDefaultValue() throws KxmException {
        checkOwner();
        return jniIsDefaultValue(m_handle);
    }
    private native boolean jniIsDefaultValue(long handle);

    /**
     * Makes the field empty.
     * @throws KxmException If some error during the execution is caught.
     */
    public void setEmpty() throws KxmException {
       checkOwner();
        jniSetEmpty(m_handle);
    }
    private native void jniSetEmpty(long handle);

    /**
     * Gets the number of child fields of the field.
     * @return The number of child fields.
     * @throws KxmException If some error during the execution is caught.
     */
    public int getNumOfFields() throws KxmException {
        // 0 means no lookup flags.
        return getNumOfFields(0);
    }

    /**
     * Gets the number of child fields of the field.
     * @param flag Flags for the lookup, <code>0</code> for none.
     * @return The number of child fields.
     * @throws KxmException If some error during the execution is caught.
     */
    public int getNumOfFields(int flag) throws KxmException {
        checkOwner();
        return jniGetNumOfFields(m_handle, flag);
    }
    private native int jniGetNumOfFields(long handle, int flag);

   /**
    * Gets a child field by name.
    * @param key Name of the searched-for field
    * @return KxmField object corresponding to the found field
    * @throws KxmException If some error during the execution is caught.
    */
    public KxmField getField(String key) throws KxmException {
       return getField(key, EXACT);
    }

   /**
    * Gets a child field by name.
    * @param key Name of the searched-for field
    * @param searchType Type of search for the field
    * @return KxmField object corresponding to the found field
    * @throws KxmException If some error during the execution is caught.
    */
    public KxmField getField(String key, int searchType) throws KxmException {
        checkOwner();
        // Each call wraps the handle in a new object with the same owner, and each wrapper is
        // registered separately.
        return new KxmField(jniGetField(m_handle, key, searchType), m_owner);
    }
    private native long jniGetField(long handle, String key, int searchType);

    /**
    * Gets a child field by index.
    * @param index Index of the field
    * @return KxmField object corresponding to the found field
    * @throws KxmException If some error during the execution is caught
    */
    public KxmField getField(int index) throws KxmException {
       return getField(index, EXACT);
    }


    /**
    * Gets a child field by index.
    * @param index Index of the field
    * @param searchType Type of search for the field
    * @return KxmField object corresponding to the found field
    * @throws KxmException If some error during the execution is caught
    */
    public KxmField getField(int index, int searchType) throws KxmException {
        checkOwner();
        return new KxmField(jniGetField(m_handle, index, searchType), m_owner);
    }
    private native long jniGetField(long handle, int index, int searchType);

   /**
    * Finds a field by name in the subtree of the field.
    * @param key Name of the searched-for field
    * @return KxmField object corresponding to the found field
    * @throws KxmException If some error during the execution is caught.
    */
    public KxmField findField(String key) throws KxmException {
       return findField(key, EXACT);
    }


   /**
    * Finds a field by name in the subtree of the field.
    * @param key Name of the searched-for field
    * @param searchType Type of search for the field
    * @return KxmField object corresponding to the found field
    * @throws KxmException If some error during the execution is caught.
    */
    public KxmField findField(String key, int searchType) throws KxmException {
        checkOwner();
        return new KxmField(jniFindField(m_handle, key, searchType), m_owner);
    }
    private native long jniFindField(long handle, String key, int searchType);


   /**
    * Gets the parent field of the field.
    * @return The parent KxmField object
    * @throws KxmException If some error during the execution is caught
    */
    public KxmField getParent() throws KxmException {
        checkOwner();
        return new KxmField(jniGetParent(m_handle), m_owner);
    }
    private native long jniGetParent(long handle);

    /**
     * Gets the default value field for the actual element.
     * @return KxmField object with the default value
     * @throws KxmException If some error during the execution is caught
     */
     public KxmField getDefault() throws KxmException {
         checkOwner();
         return new KxmField(jniGetDefault(m_handle), m_owner);
     }
     private native long jniGetDefault(long handle);

    /**
     * Assigns a string to field
     * @param val The string-value to assign to field
     * @throws KxmException If some error during the execution is caught
     */
    public void set(String val) throws KxmException {
        checkOwner();
        jniSet(m_handle, val);
    }
    private native void jniSet(long handle, String val);

    /**
     * Assigns a long to field.
     * @param val The long value to assign to field
     * @throws KxmException If some error during the execution is caught
     */
    public void set(long val) throws KxmException {
        checkOwner();
        jniSet(m_handle, val);
    }
    private native void jniSet(long handle, long val);

   /**
     * Assigns a double to field.
     * @param val The double value to assign to field
     * @throws KxmException If some error during the execution is caught
     */
    public void set(double val) throws KxmException {
        checkOwner();
        jniSet(m_handle, val);
    }
    private native void jniSet(long handle, double val);

   /**
    * Assigns a date value to field.
    * @param date The date value to assign to field
    * @throws KxmException If some error during the execution is caught
    */
    public void set(KxmDate date) throws KxmException {
        checkOwner();
        // A null date throws NullPointerException here, after the owner check.
        jniSetDate(m_handle, date.getHandle());
    }
    private native void jniSetDate(long handle, long value);

   /**
     * Assigns a binary value to field. A <code>null</code> value is treated
     * as an empty array.
     * @param val The byte array with the value to assign to field
     * @throws KxmException If some error during the execution is caught
     */
    public void set(byte[] val) throws KxmException {
        checkOwner();
        // A null array is turned into an empty one before the native call, so null never reaches
        // jniSet.
        if( val == null ) val = new byte[0];
        jniSet(m_handle, val);
    }
    private native void jniSet(long handle, byte[] val);

    /**
     * Sets the value of field from the value of another field.
     * @param val The field, from which the value is assigned to field
     * @throws KxmException If some error during the execution is caught
     */
    public void set(KxmField val) throws KxmException {
        checkOwner();
        // The owners of this field and of val are both checked before the handle of val is passed.
        val.checkOwner();
        jniSetField(m_handle, val.m_handle);
    }
    private native void jniSetField(long handle, long handleSrc);

   /**
     * Assigns a QName value to field.
     * @param val The KxmQName instance with the value to be assigned to the field
     * @throws KxmException If some error during the execution is caught.
     */
    public void set(KxmQName val) throws KxmException {
        checkOwner();
        jniSetQName(m_handle, val.getHandle());
    }
    private native void jniSetQName(long handle, long val);

   /**
     * Assigns a duration value to field.
     * @param val The KxmDuration instance with the value to be assigned to the field
     * @throws KxmException If some error during the execution is caught.
     */
    public void set(KxmDuration val) throws KxmException {
        checkOwner();
        jniSetDuration(m_handle, val.getHandle());
    }
    private native void jniSetDuration(long handle, long val);

   /**
     * Sets field to a Boolean value.
    * @param val The boolean value to assign to field
    * @throws KxmException If some error during the execution is caught.
    */
    public void setBool(boolean val) throws KxmException {
        checkOwner();
        jniSetBool(m_handle, val);
    }
    private native void jniSetBool(long handle, boolean value);

    /**
     * Assigns an object value to field, choosing the typed <code>set</code>
     * method by the class of the object. <code>BigInteger</code> and
     * <code>BigDecimal</code> values are assigned as strings, and an
     * <code>AbstractList</code> is assigned element by element to the array
     * elements of the field.
    * @param v The Object instance to assign to field.
    * @throws KxmException If the class of the object is not supported or
    * some error during the execution is caught
     */
    public void set(Object v) throws KxmException {
        // Only Long and Integer are accepted as integers; Short and Byte fall through to the
        // exception. A null argument matches no branch, and v.getClass() in the final branch then
        // throws NullPointerException.
        if( v instanceof Long ||
            v instanceof Integer )
            set(((Number)v).longValue());
        else if( v instanceof Double )
            set(((Double)v).doubleValue());
        else if( v instanceof Float )
            set(((Float)v).doubleValue());
        else if( v instanceof String )
            set((String)v);
        else if( v instanceof KxmDate )
            set((KxmDate)v);
    else if( v instanceof byte[] )
        set((byte[])v);
    else if( v instanceof KxmField )
        set((KxmField)v);
        else if( v instanceof KxmQName )
            set((KxmQName)v);
        else if( v instanceof KxmDuration )
            set((KxmDuration)v);
    else if( v instanceof Boolean )
        setBool(((Boolean)v).booleanValue());
    else if( v instanceof java.math.BigInteger ||
         v instanceof java.math.BigDecimal )
        set(v.toString());
        else if( v instanceof AbstractList) {
            // the array is reset, then each list element is assigned
            // to the array element with the same index
        setArrayLen(0);
        // The array is emptied first so that no elements from a longer earlier value remain. Each
        // element goes through set(Object), so nested lists work. An unsupported element class
        // throws partway through and leaves the array partly filled. A List that does not extend
        // AbstractList is rejected.
        AbstractList list = (AbstractList)v;
        int l = list.size();
        for(int i = 0; i < l; i++) {
            at(i).set(list.get(i));
        }
        }
    else
        throw new KxmException(KxmException.KXMRC_SET_ILLEGAL_CLASS, "KXMRC_SET_ILLEGAL_CLASS", KxmException.KXMOP_JHFAPI, "KXMOP_JHFAPI",
                               "Attempt to set illegal class: " + v.getClass(),
                               0, 0, "KxmField.set", revision, "KxmField.java", null, KxmException.ET_API, 0, null);
    }

    /**
     * Gets the value of the field as a string.
     * @return A string containing the value of the field
     * @throws KxmException If some error during the execution of this method is caught.
     */
    public String getString() throws KxmException {
        checkOwner();
        return jniGetString(m_handle);
    }
    private native String jniGetString(long handle);

    /**
     * Gets the value of the field as a <code>long</code>.
     * @return A <code>long</code> containing the value of the field
     * @throws KxmException If some error during the execution of this method is caught.
     */
    public long getLong() throws KxmException {
        checkOwner();
        return jniGetLong(m_handle);
    }
    private native long jniGetLong(long handle);

    /**
     * Gets the value of the field as a <code>double</code>.
     * @return A <code>double</code> containing the value of the field.
     * @throws KxmException If some error during the execution of this method is caught.
     */
    public double getDouble() throws KxmException {
        checkOwner();
        return jniGetDouble(m_handle);
    }
    private native double jniGetDouble(long handle);

    /**
     * Returns the value of the Boolean message field.
     *
     * @return The boolean value - value of the field
     * @throws KxmException If some error during the execution of this
     * method is caught.
    */
    public boolean getBool() throws KxmException {
        checkOwner();
        return jniGetBool(m_handle);
    }
    private native boolean jniGetBool(long handle);

   /**
     * Returns the value of the QName field.
     * @return The KxmQName instance - value of the field
     * @throws KxmException If some error during the execution of this
     * method is caught.
     */
    public KxmQName getQName() throws KxmException {
        checkOwner();
        return new KxmQName(jniGetQName(m_handle));
    }
    private native long jniGetQName(long handle);

   /**
     * Returns the value of the Duration field.
     * @return The KxmDuration instance - value of the field
     * @throws KxmException If some error during the execution of this
     * method is caught.
     */
    public KxmDuration getDuration() throws KxmException {
        checkOwner();
        return new KxmDuration(jniGetDuration(m_handle));
    }
    private native long jniGetDuration(long handle);

    /**
     * Returns the date value of field.
     * @return The <code>KxmDate</code> object containing date value of the field
     * @throws KxmException If some error during the execution is caught
     */
    public KxmDate getDate() throws KxmException {
        checkOwner();
        return new KxmDate(jniGetDate(m_handle));
    }
    private native long jniGetDate(long handle);

    /**
     * Returns the byte array value of field
     * @return The byte array result containing the value of the field
     * @throws KxmException If some error during the execution is caught
     */
    public byte[] getByteArray() throws KxmException {
        checkOwner();
        return jniGetByteArray(m_handle);
    }
    private native byte[] jniGetByteArray(long handle);

   /**
    * Returns the value of the field as an object. For an array field whose
    * elements are not XML elements, a <code>Vector</code> with the values of
    * the elements is returned. Otherwise the class of the result depends on
    * the field type: <code>String</code> for string, group, XML element and
    * XML attribute fields, <code>Long</code>, <code>BigDecimal</code>,
    * <code>BigInteger</code>, <code>Double</code> or <code>Float</code> for
    * number fields, a byte array for binary fields, and <code>KxmDate</code>,
    * <code>Boolean</code>, <code>KxmQName</code> or <code>KxmDuration</code>
    * for the other types.
    * @return The object reflecting the field's value
    * @throws KxmException If some error during the execution is caught
    */
    public Object getObject() throws KxmException {
        // Only element 0 is inspected. If its flags lack FLAG_XMLELEM, the whole array becomes a
        // Vector of the element values, each built by recursing into getObject. Arrays of XML
        // elements fall through to the per-type switch.
        if( isArray() &&
            (getArrayLen() == 0 || (at(0).getFlags() & FLAG_XMLELEM) == 0) ) {
            int l = getArrayLen();
            Vector vector = new Vector(l);
            for(int i = 0; i < l; i++)
                vector.add((at(i).getObject()));
            return vector;
        }

        int type = getType();
        switch( type ) {
        case (TYPE_STRING):
            {
                return getString(); }
        case TYPE_GROUP:
        case TYPE_XMLELEM:
        case TYPE_XMLATTR:
            return getString();
        case TYPE_NUMBER: {
                int nType = getNumericType();
                switch(nType) {
                case NTYPE_NONE:
                    // A number field with no subtype has no matching Java class, so it is reported
                    // as an internal error.
                    throwInternalError("Cannot get value of field type: TYPE_NUMBER and " +
                                       "numeric type: NTYPE_NONE",
                                       "KxmField.getObject");
                    // throwInternalError always throws, so this break is never reached.
                    break;
                case NTYPE_UINT8:
                case NTYPE_INT8:
                case NTYPE_UINT16:
                case NTYPE_INT16:
                case NTYPE_UINT32:
                case NTYPE_INT32:
                case NTYPE_INT64:
                    // Every subtype up to INT64 fits a signed long. UINT64 does not:
                    // 18446744073709551615 is larger than Long.MAX_VALUE (9223372036854775807), so
                    // it is read as a string below.
                    return new Long(getLong());
                case NTYPE_DECIMAL:
                    {
                        // Reading through the string keeps every digit of the decimal. A string
                        // that BigDecimal cannot parse raises the unchecked NumberFormatException,
                        // not KxmException.
                        return new BigDecimal(getString());
                    }
                case NTYPE_INTEGER:
                case NTYPE_UINT64:
                    {
                        return new BigInteger(getString());
                    }
                case NTYPE_DOUBLE:
                    return new Double(getDouble());
                case NTYPE_FLOAT:
                    // The value comes through getDouble and is narrowed to float here.
                    return new Float((float)getDouble());
                default:
                    throwInternalError("Unknown numeric field type: " + nType, "KxmField.getObject");
                    break;
                }
                break;
            }
        case TYPE_BINARY:
            {
                return getByteArray();
            }
        case TYPE_DATE:
            {
                return getDate();
            }
        case TYPE_BOOL:
            {
                return new Boolean(getBool());
            }
        case TYPE_QNAME:
            return getQName();
        case TYPE_DURATION:
            return getDuration();
        default:
            throwInternalError("Unknown field type: " + type,
                               "KxmField.getObject");
        }
        // Reached only after throwInternalError, which always throws. The return exists because
        // the compiler cannot see that.
        return null;
    }

    /**
     * Returns the number of elements of an array field.
     * @return The length of array
     * @throws KxmException If some error during the execution is caught
     */
    public int getArrayLen() throws KxmException {
        checkOwner();
        return jniGetArrayLen(m_handle);
    }
    private native int jniGetArrayLen(long handle);

    /**
     * Sets the number of elements of an array field.
     * @param newLength The new length of array
     * @throws KxmException If some error during the execution is caught
     */
    public void setArrayLen(int newLength) throws KxmException {
        checkOwner();
        jniSetArrayLen(m_handle, newLength);
    }
    private native void jniSetArrayLen(long handle, int newLength);

    /**
     * Returns a single element of an array field.
     * @param index Index of the required element in the array
     * @return The required array element as KxmField object
     * @throws KxmException If some error during the execution is caught
     */
    public KxmField at(int index) throws KxmException {
        checkOwner();
        // A new wrapper per call, sharing this field's owner.
        return new KxmField(jniAt(m_handle, index), m_owner);
    }
    private native long jniAt(long handle, int index);

   /**
    * Applies a format to the field.
    *
    * @param fmt The field format indicator: one of KxmFieldFormat.BINARY_BASE64,
    * KxmFieldFormat.BINARY_HEX or KxmFieldFormat.NONE
    * @return The resulting field
    * @throws KxmException If some error during the execution is caught
    */
    public KxmField applyFormat(int fmt) throws KxmException {
        checkOwner();
        return new KxmField(jniApplyFormat(m_handle, fmt), m_owner);
    }
    private native long jniApplyFormat(long handle, int fmt);

    /**
     * Passes the integer code held by fmt; a null fmt throws NullPointerException.
     */
    public KxmField applyFormat(KxmFieldFormat fmt) throws KxmException {
        return applyFormat(fmt.getFormat());
    }

    /**
     * Gets the namespace prefix of the field name.
     *
     * @return The namespace prefix
     * @throws KxmException If some error during the execution is caught
     */
    public String getNsPrefix() throws KxmException {
        checkOwner();
        return jniGetNsPrefix(m_handle);
    }
    private native String jniGetNsPrefix(long handle);

    /**
     * Gets the namespace URI of the field name.
     *
     * @return The namespace URI
     * @throws KxmException If some error during the execution is caught
     */
    public String getNsUri() throws KxmException {
        checkOwner();
        return jniGetNsUri(m_handle);
    }
    private native String jniGetNsUri(long handle);

    /**
     * Gets the local part of the field name.
     *
     * @return The local part of the name
     * @throws KxmException If some error during the execution is caught
     */
    public String getLocalPart() throws KxmException {
        checkOwner();
        return jniGetLocalPart(m_handle);
    }
    private native String jniGetLocalPart(long handle);

    /**
     * Declares a namespace prefix.
     *
     * @param pattern The field name pattern the declaration applies to
     * @param prefix The namespace prefix
     * @param nsUri The namespace URI
     * @throws KxmException If some error during the execution is caught
     */
    public void declareNs(String pattern, String prefix, String nsUri) throws KxmException {
        checkOwner();
        jniDeclareNs(m_handle, prefix, nsUri, pattern);
    }
    private native void jniDeclareNs(long handle,
                                     String prefix, String nsUri, String pattern);

    /**
     * Gets field information flags.
     * @return A combination of the <code>FLAG_</code> constants of this class
     * @throws KxmException If some error during the execution is caught
     */
    public int getFlags() throws KxmException {
        checkOwner();
        return jniGetFlags(m_handle);
    }
    private native int jniGetFlags(long handle);

    /**
     * Sets the field to nil.
     * @throws KxmException If some error during the execution is caught
     */
    public void setNil() throws KxmException {
        checkOwner();
        jniSetNil(m_handle);
    }
    private native void jniSetNil(long handle);

    /**
     * Returns true if the field value is nil.
     * @throws KxmException If some error during the execution is caught
     */
    public boolean isNil() throws KxmException {
        checkOwner();
        return jniIsNil(m_handle);
    }
    private native boolean jniIsNil(long handle);

    /**
     * Sets the character data of the field to a specified string.
     * @throws KxmException If some error during the execution is caught
     */
    public void setCharacterData(String s) throws KxmException {
        checkOwner();
        jniSetCharacterData(m_handle, s);
    }
    private native void jniSetCharacterData(long handle, String s);

    /**
     * Gets the character data associated with the field.
     *
     * @return The character data
     * @throws KxmException If some error during the execution is caught
     */
    public String getCharacterData() throws KxmException {
        checkOwner();
        return jniGetCharacterData(m_handle);
    }
    private native String jniGetCharacterData(long handle);

    /**
     * Gets field as a string.
     * @return A string containing a representation of the field.
     */
    public String toString() {
        // getName runs checkOwner, so a field whose owner was destroyed throws here and gets the
        // fallback text below. Type and emptiness are added only for valid fields. This method
        // never throws KxmException.
        try {
            String fieldStr = getClass().getName()+"["
                + "name: " + getName();
            if( !isInvalid() ) {
                int fType = getType();
                fieldStr += ", type: " + fieldType(fType)+
                            ", isEmpty: " + isEmpty();
            }
            fieldStr += " ]";
            return fieldStr;
        }
        catch(KxmException mhe) {
            // The message goes to standard output, while printStackTrace writes to standard error.
            System.out.println(mhe.getMessage());
            mhe.printStackTrace();
            return "KxmException is caught during making of string"+
                   "representation of the KxmField object";
        }
    }
    /**
     * Unknown types map to "UNKNOWN", but numericType throws on an unknown subtype. Such a field
     * therefore gets the fallback text from toString.
     */
    private String fieldType(int fType) throws KxmException {
        switch(fType) {
        case TYPE_STRING:
            return "STRING";
        case TYPE_NUMBER:
            return "NUMBER, numType: " + numericType(getNumericType());
        case TYPE_BINARY:
            return "BINARY";
        case TYPE_XMLELEM:
            return "XML ELEMENT";
        case TYPE_XMLATTR:
            return "XML ATTRIBUTE";
        case TYPE_DATE:
            return "DATE";
        case TYPE_GROUP:
            return "GROUP";
        case TYPE_BOOL:
            return "BOOLEAN";
        case TYPE_QNAME:
            return "QNAME";
        case TYPE_DURATION:
            return "DURATION";
        default:
            return "UNKNOWN";
        }
    }
    /**
     * Unlike fieldType, an unknown subtype raises an internal error here instead of a placeholder.
     */
    private String numericType(int numType) throws KxmException {
        switch(numType) {
        case NTYPE_NONE:
            return "NONE";
        case NTYPE_UINT8:
            return "UINT8";
        case NTYPE_INT8:
            return "INT8";
        case NTYPE_UINT16:
            return "UINT16";
    case NTYPE_INT16:
        return "INT16";
        case NTYPE_UINT32:
            return "UINT32";
        case NTYPE_INT32:
            return "INT32";
    case NTYPE_DECIMAL:
        return "DECIMAL";
    case NTYPE_INTEGER:
        return "INTEGER";
        case NTYPE_DOUBLE:
            return "DOUBLE";
    case NTYPE_UINT64:
        return "UINT64";
    case NTYPE_INT64:
        return "INT64";
        case NTYPE_FLOAT:
            return "FLOAT";
    default:
        throwInternalError("Unknown numeric field type: " + numType,
                               "KxmField.numericType");
        }
        // Reached only after throwInternalError, which always throws.
        return null;
    }
    private String dateType(int dateType) throws KxmException {
        switch(dateType) {
        case DTYPE_NONE:
            return "NONE";
    case DTYPE_DATE:
            return "DATE";
        case DTYPE_TIME:
            return "TIME";
    case DTYPE_DATETIME:
        return "DATETIME";
    case DTYPE_GYEAR:
        return "GYEAR";
    case DTYPE_GYEARMONTH:
        return "GYEARMONTH";
    case DTYPE_GMONTHDAY:
        return "GMONTHDAY";
    case DTYPE_GDAY:
        return "GDAY";
    case DTYPE_GMONTH:
        return "GMONTH";
    default:
        return "UNKNOWN";
    }
    }
    /**
     * A field with no owner releases its own native handle through jniFinalize. An owned field
     * never frees the handle itself: it reports the handle dead to the owner message, and only
     * while the owner is not a zombie, because a destroyed owner no longer tracks its fields.
     * Locking the owner keeps the zombie test and markFieldDead together, so no other thread
     * holding the owner's monitor can run between them.
     */
    protected void finalize() throws Throwable {
        if( m_owner == null ) {
            if( m_handle != 0L )
                jniFinalize(m_handle);
                m_handle = 0;
        }
        else {
            synchronized(m_owner) {
                if( !m_owner.isZombie() ) {
                    m_owner.markFieldDead(m_handle);
                    m_handle = 0;
                }
            }
        }
    }
    static native void jniFinalize(long handle);
    /**
     * Unlike the private constructor, this method does not call markFieldAlive on the owner.
     */
    protected void setHandle(long handle, KxmMessage msg) {
        m_handle = handle;
        m_owner = msg;
    }
    /**
     * The raw handle is usable only while the owner message has not been destroyed.
     */
    public long getHandle() {
        return m_handle;
    }
    /**
     * Empty constructor for subclasses, which set the handle with
     * <code>setHandle</code>.
     */
    protected KxmField() {
    }
    // wraps a native field handle and registers it with the owner message
    private KxmField(long handle, KxmMessage msg) {
        setHandle(handle, msg);
        if( m_owner != null )
            m_owner.markFieldAlive(m_handle);
    }
    /**
     * Runs first in every accessor, so a handle belonging to a destroyed message never reaches
     * native code. A field with a null owner always passes this check.
     */
    private void checkOwner() throws KxmException {
        if( m_owner != null && m_owner.isZombie() ) {
            throw new KxmException(KxmException.KXMRC_INVALID_FIELD, "KXMRC_INVALID_FIELD", KxmException.KXMOP_JHFAPI, "KXMOP_JHFAPI",
                                   "The owner message of the field has been already destroyed" +
                                   " by the application using the KxmMessage.destroy() method.",
                                   0, 0, null, revision, "KxmField.java", null, KxmException.ET_API, 0, null);
        }
    }
    private void throwInternalError(String what, String where) throws KxmException {
        throw new KxmException(KxmException.KXMRC_INTERNAL_ERROR, "KXMRC_INTERNAL_ERROR", KxmException.KXMOP_JHFAPI, "KXMOP_JHFAPI",
                               what, 0, 0, where, revision, "KxmField.java", null, KxmException.ET_ERROR, 0, null);
    }

    /**
     * Loads the native library kxmjhf; the process exits if it cannot be loaded.
     */
    public static void loadMessageApi() {
        synchronized(m_mutex){
            if( !m_mhapiLoaded ) {
                try {
                    System.loadLibrary("kxmjhf");
            jhfLibInit();
                    // The flag is set only after jhfLibInit returns, so a failed init leaves it
                    // false.
                    m_mhapiLoaded = true;
                }
                catch(java.lang.UnsatisfiedLinkError lerr) {
                    System.out.println(lerr.getMessage());
                    System.out.println("Cannot load native libary kxmjhf");
                    // An UnsatisfiedLinkError, from loadLibrary or from resolving jhfLibInit, ends
                    // the process with status 1. Other errors propagate with the flag still false.
                    System.exit(1);
                }
            }
        }
    }
    private static native void jhfLibInit();
    private static boolean m_mhapiLoaded = false;
    private static Object m_mutex = new Object();
    /**
     * 0 means no native handle; finalize skips jniFinalize for 0.
     */
    private long m_handle = 0;
    /**
     * null means the field belongs to no message: checkOwner never rejects it, and finalize frees
     * its handle directly.
     */
    private KxmMessage m_owner = null;
}
