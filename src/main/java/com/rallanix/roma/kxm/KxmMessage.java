package com.rallanix.roma.kxm;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * Implements the very basic elements in the message lifecycle:
 * the message must be allocated, used and then deleted.
 * <br>
 * To allocate or construct a message,
 *
 * use one of the constructors shown below, providing
 * a String object (containing the name of the message type) or
 * the message itself in String or byte array form.
 *
 * <br>
 * Once the new message is created, it exists in the memory of the client application
 * and may be populated with data.
 *
 * <br>
 * The value returned by the method KxmMessage.getFormatName() represents a System Concept
 * that has a dot separator (".") in its name or represents the name of the structure of a Flat Message
 * including the version string and optional namespace URI suffix, which is used in the format map file
 * to identify the given structure.
 * For example, the value of "FlatMsg1.2" or "CorrelID.LinkPayloadMsg1.0" may be returned.
 * <br>
 * The returned value may be used to perform certain operations for specific types of messages or as an
 * additional identification of the required message (mostly in case of Flat Message).
 * In case of the XML Message, the KxmMessage.getXmlDocName() method must be
 * used for this purpose.
 * <br><br>
 * See also <a href="KxmField.html">KxmField</a> class for details about the fields of the message structures.
 *
 */


public class KxmMessage extends KxmField implements Cloneable
{

    /**
     * Passed to every KxmException this class raises, together with the error codes and the file
     * name.
     */
    private static final String revision =
    "$Revision: 1.44 $";

    // MESSAGE ALLOCATE FLAGS
    // Standalone message (not fully-qualified)
    public static final int STANDALONE = KxmMsgCreateOptions.STANDALONE;
    // Message Definition Record (MDR)
    public static final int MDR = KxmMsgCreateOptions.MDR;
    // Tries to recognize type of message document automatically
    public static final int ANY = KxmMsgCreateOptions.ANY;
    // The getFormatName() method will return the Format Name (System Concepts id) of a header structure instead of the
    // name that is embedded into the XML type definition tags of an XML message.
    // This message may be converted to a Flat Message providing only the Format Name value.
    // If this option was used with any combination of the message allocation flags including KxmMessage.ANY
    // value, it might be necessary to perform the appropriate call to the convert()
    // method to make obvious that the new message should contain a data structure of the "Flat Message" type.
    public static final int FORMAT_NAME = KxmMsgCreateOptions.FORMAT_NAME;

    // MESSAGE CONVERSION FLAGS
    // Conversion algorithm flags...
    // Assume the destination format is the XML format even if the opposite is true.
    public static final int TO_XML = KxmMsgConvertOptions.TO_XML;
    // Assume the destination format is the flat format even if the opposite is true.
    public static final int TO_FORMAT = KxmMsgConvertOptions.TO_FORMAT;
    // Assume a KXM format map must be always used.
    public static final int BY_MAP = KxmMsgConvertOptions.BY_MAP;

    // Boolean variable used to mark the conversion engine attempt.
    private boolean m_convLoaded = false;
    // Lists of native fields pointers are used for finalization management.
    private LinkedList m_alive = new LinkedList();
    /**
     * Handles of fields that were let go. Each one is released under the message lock at the next
     * markFieldAlive(), releaseDeadFields() or destroy().
     */
    private LinkedList m_dead = new LinkedList();

    // Object used to guard the static counter and the loading of the conversion library.
    private static Object ms_mutex;
    // The class-global number of currently existing java wrappers
    // of the kXML message.
    private static long ms_survived;

    // Creates a native message from the given string data.
    private native long jniKxmMessage(String doc, long jopts);
    // Creates a native message from the given byte data.
    private native long jniKxmMessage(byte[] doc, String typeName, long jopts);

    // Returns the name of the defined flat format descriptor for the message.
    // The name returned by this function is the name associated with this format
    // descriptor in the Format Map file.
    private native String jniGetFormatName(long msgHndl);
    // Returns the name of the root element of the XML document of the message.
    private native String jniGetXmlDocName(long msgHndl);
    // Converts the message into a new native message of the given format.
    private native long jniConvert(long msgHndl, String typeName, long jopts);
    // Method initializes the Conversion Engine.
    private static native void jhfConvLibInit();
    // Writes the message into a byte array using the given write options.
    private native byte[] jniWrite(long msgHndl, long jopts);
    // Returns the encoding used by the last read operation of the message: the first byte holds the length
    // of the code page name, the second one the byte order, and the code page name follows from offset 2.
    private native byte[] jniGetLastEncoding(long msgHndl);
    // Returns a copy of the native message including copies of all fields.
    private native long jniCopy(long msgHndl);

    /**
     * Create a <a href="KxmMessage.html">KxmMessages</a> from the given message string
     * using the MDR allocation flag.
     * @param msgData the message string data used to initialize the data in the allocated message.
     * @exception KxmException
     */
    public KxmMessage(String msgData)
        throws KxmException
    {
        // The counter is raised only after setHandle() returns, so a failing native allocation
        // leaves the count unchanged. destroy() lowers it only for a message with a non-zero
        // handle, which keeps the two balanced.
        setHandle(jniKxmMessage(msgData, new KxmMsgCreateOptions(MDR).getHandle()), this);
        synchronized( ms_mutex ) {
            ms_survived++;
        }
    }

    /**
     * Create a <a href="KxmMessage.html">KxmMessages</a> with the data packed into
     * the given byte array. The MDR allocation flag is used if a format name is given,
     * otherwise the STANDALONE flag is used.
     * @param formatName the name of the expected system concepts identifier of the type of the message.
     * @param data the byte array storing the data that will be used to initialize the data in the allocated message.
     * @exception KxmException
     */
    public KxmMessage(String formatName, byte[] data)
        throws KxmException
    {
        // An empty or null format name selects STANDALONE and any other name selects MDR. For
        // example, ("", data) is parsed as STANDALONE.
        setHandle(jniKxmMessage(data, formatName, new KxmMsgCreateOptions(
                 ((formatName == null || formatName.length() == 0)? STANDALONE: MDR) ).getHandle()), this);
        synchronized( ms_mutex ) {
            ms_survived++;
        }
    }

    /**
     * Create a <a href="KxmMessage.html">KxmMessages</a> with the data packed into
     * the given byte array.
     * @param formatName the name of the expected system concepts identifier of the type of the flat message.
     * @param data the byte array storing the data that will be used to initialize the data in the allocated message.
     * @param jopts options for the request to create a <a href="KxmMessage.html">KxmMessages</a>.
     * @exception KxmException
     */
    public KxmMessage(String formatName, byte[] data, int jopts)
        throws KxmException
    {
        // jopts is passed as given, so the caller chooses STANDALONE, MDR or ANY, possibly
        // combined with FORMAT_NAME.
        setHandle(jniKxmMessage(data, formatName, new KxmMsgCreateOptions(jopts).getHandle()), this);
        synchronized( ms_mutex ) {
            ms_survived++;
        }
    }

    /**
     * Create a <a href="KxmMessage.html">KxmMessages</a> with the data packed into
     * the given byte array using the STANDALONE allocation flag.
     * @param data the byte array storing the data that will be used to initialize the data in the allocated message.
     * @exception KxmException
     */
    public KxmMessage(byte[] data)
        throws KxmException
    {
        // No type name is given, so STANDALONE is always used here.
        setHandle(jniKxmMessage(data, null, new KxmMsgCreateOptions(STANDALONE).getHandle()), this);
        synchronized( ms_mutex ) {
            ms_survived++;
        }
    }

    /**
     * Create a <a href="KxmMessage.html">KxmMessages</a> with the data packed into
     * the given byte array.
     * @param data the byte array storing the data that will be used to initialize the data in the allocated message.
     * @param jopts message allocation flags.
     * @exception KxmException
     */
    public KxmMessage(byte[] data, int jopts)
        throws KxmException
    {
        // This is the same as the (byte[]) form but with caller-supplied flags. The type name is
        // still null.
        setHandle(jniKxmMessage(data, null, new KxmMsgCreateOptions(jopts).getHandle()), this);
        synchronized( ms_mutex ) {
            ms_survived++;
        }
    }

    /**
     * Create a <a href="KxmMessage.html">KxmMessages</a> with the data packed into
     * the given byte array which encoding can be specified.
     * @param data the byte array storing the data that will be used to initialize the data in the allocated message.
     * @param formatName the name of the expected system concepts identifier of the type of the message that will
     * be used to choose a schema for the new message.
     * @param options options for the request to create a <a href="KxmMessage.html">KxmMessages</a>. If no options are desired,
     * use a <i>null</i> value.
     * @exception KxmException
     */
    public KxmMessage(byte[] data, String formatName, KxmMsgCreateOptions options)
        throws KxmException
    {
        // Null options fall back to the rule of the (String, byte[]) constructor: STANDALONE for
        // an empty or null name, MDR otherwise.
        if(options == null) {
            options = new KxmMsgCreateOptions( 
                 ((formatName == null || formatName.length() == 0)? STANDALONE: MDR) );
        }
        setHandle(jniKxmMessage(data, formatName, options.getHandle()), this);
        synchronized( ms_mutex ) {
            ms_survived++;
        }
    }

    /**
     * Create a <a href="KxmMessage.html">KxmMessages</a> with the data packed into
     * the given byte array which encoding can be specified.
     * @param doc the byte array storing the data that will be used to initialize the
     * data in the created message.
     * @param dtdname the name of the type of the message.
     * @param jopts options for the request to create a <a href="KxmMessage.html">KxmMessages</a>.
     * @param encoding the character encoding of the input data. If the <i>null</i> value is provided,
     * the encoding of the options is left unchanged.
     * @exception KxmException
     */
    public KxmMessage(byte[] doc, String dtdname, int jopts, KxmEncoding encoding)
        throws KxmException
    {
        // The encoding set next reaches the native options only when getHandle() is called on
        // them.
        KxmMsgCreateOptions options = new KxmMsgCreateOptions(jopts);
        // A null encoding keeps the default encoding of the new options.
        options.setEncoding(encoding);
        setHandle(jniKxmMessage(doc, dtdname, options.getHandle()), this);
        synchronized( ms_mutex ) {
            ms_survived++;
        }
    }

    /**
    * Create a <a href="KxmMessage.html">KxmMessages</a> with the data packed into the
    * specified message string.
    * @param msgData the message string data used to initialize the data in the allocated
    * message.
    * @param jopts message allocation flags.
    * @exception KxmException
    */
    public KxmMessage(String msgData, int jopts)
        throws KxmException
    {
        setHandle(jniKxmMessage(msgData, new KxmMsgCreateOptions(jopts).getHandle()), this);
        synchronized( ms_mutex ) {
            ms_survived++;
        }
    }

    /**
    * Create a <a href="KxmMessage.html">KxmMessages</a> with the data packed into the
    * specified message string.
    * @param msgData the message string data used to initialize the data in the allocated
    * message.
    * @param options options for the request to create a <a href="KxmMessage.html">KxmMessages</a>.
    * If <i>null</i>, the MDR allocation flag is used.
    * @exception KxmException
    */
    public KxmMessage(String msgData, KxmMsgCreateOptions options)
        throws KxmException
    {
        // Null options mean MDR, matching the (String) constructor.
        if(options == null) {
            options = new KxmMsgCreateOptions(KxmMessage.MDR);
        }
        setHandle(jniKxmMessage(msgData, options.getHandle()), this);
        synchronized( ms_mutex ) {
            ms_survived++;
        }
    }

    /**
    * @return the name of the format defined by the System Concepts
    * database. For an XML message, the methods KxmMessage.getFormatName() and KxmMessage.getXmlDocName()
    * may return different names: the first name represents the Format Name (System Concepts id) of the header structure 
    * if the KxmMsgCreateOptions.FORMAT_NAME option was set to the createOptions parameter of the construction method 
    * of the message, otherwise it returns the name that is set into the type definition tags; the second name is always
    * the name that is set by the author of the data into the type definition tags of the message.
    * <br><br>
    * For example, the value of "FlatMsg1.2" or "CorrelID.LinkPayloadMsg1.0" may be returned.
    * In case of an XML message, the KxmMessage.getXmlDocName() method must be
    * used for identification of the message.
    * @exception KxmException if the format name cannot be retrieved
    * <b> because of the wrong instance state: the invalid handle of the message (the message has been already deleted).
    */
    public String getFormatName()
        throws KxmException
    {
        // This throws for a destroyed message before its zero handle can reach native code.
        checkMsg(); 
        return jniGetFormatName(getHandle());
    }

    /**
    * @return the string that corresponds to the name of the root element of
    * the document that has been read using one of the reading methods.
    * @exception KxmException if the document name cannot be retrieved
    * <b> because of the wrong instance state: the invalid handle of the message (the message has been already deleted).
    */
    public String getXmlDocName()
        throws KxmException
    {
        checkMsg();
        return jniGetXmlDocName(getHandle());
    }

    /**
    * Convert this <a href="KxmMessage.html">KxmMessages</a> into new
    * message of the specified format.
    * @param formatName the System Concepts identifier, or the name of the message type defined 
    * for parsing when the opposite type of data is read. The name must correspond to the
    * name of the record in the format map what will be used in the execution of the conversion.
    * @param jopts conversion flags, which specify the conversion algorithm flags to be used in the
    * execution of this method.
    * <p>
    * A description of the conversion flags is shown below.
    * <blockquote>
    *   <dl>
    *     <dt>0</dt>
    *     <dd> or any combination of the following conversion flags</dd>
    *     <p>
    *     <dt>TO_XML</dt>
    *     <dd>assume the destination format is the XML format.</dd>
    *     <p>
    *     <dt>TO_FORMAT</dt>
    *     <dd>assume the destination format is the flat format.</dd>
    *     <p>
    *     <dt>BY_MAP</dt>
    *     <dd>indicates that the format mapping data must be used in the conversion operation.</dd>
    *   </dl>
    * </blockquote>
    * @return the new <a href="KxmMessage.html">KxmMessages</a> instance.
    * @exception KxmException if the message cannot be converted or the conversion engine is not installed.
    * @see KxmMessage#TO_XML
    */
    public KxmMessage convert(String formatName, int jopts)
        throws KxmException
    {
        return convert(formatName, new KxmMsgConvertOptions(jopts));
    }

    /**
    * Convert this <a href="KxmMessage.html">KxmMessages</a> into new
    * message of the specified format using the TO_FORMAT conversion flag.
    * @param formatName the System Concepts identifier, or the name of the message type.
    * @return the new <a href="KxmMessage.html">KxmMessages</a> instance.
    * @exception KxmException if the message cannot be converted or the conversion engine is not installed.
    */
    public KxmMessage convert(String formatName)
        throws KxmException
    {
        return convert(formatName, null);
    }

    /**
    * Convert this <a href="KxmMessage.html">KxmMessages</a> into new
    * message of the specified format.
    * @param formatName the System Concepts identifier, or the name of the message type defined 
    * for parsing when the opposite type of data is read. The name must correspond to the
    * name of the record in the format map what will be used in the execution of the conversion.
    * @param options conversion options. If <i>null</i>, the TO_FORMAT conversion flag is used.
    * @return the new <a href="KxmMessage.html">KxmMessages</a> instance.
    * @exception KxmException if the message cannot be converted or the conversion engine is not installed.
    */
    public KxmMessage convert(String formatName, KxmMsgConvertOptions options)
        throws KxmException
    {
        // This is checked before the library load, so a destroyed message fails with
        // KXMRC_INVALID_MESSAGE and not with a load error.
        checkMsg();
        // The conversion library is loaded at the first call of this method.
        synchronized( ms_mutex ) {
            // The flag belongs to this message, so the load and init step runs on the first
            // convert() of each message. The class-wide lock keeps two threads from running it at
            // the same time.
            if( !m_convLoaded ) {
                try {
                    // An UnsatisfiedLinkError from either the load or jhfConvLibInit() becomes
                    // KXMRC_CONV_NOT_INSTALLED. The flag stays false, so a later call tries again.
                    System.loadLibrary("kxmjhfc");
                    jhfConvLibInit();
                    m_convLoaded = true;
                }
                catch(UnsatisfiedLinkError e) {
                    throw new KxmException(KxmException.KXMRC_CONV_NOT_INSTALLED, "KXMRC_CONV_NOT_INSTALLED", KxmException.KXMOP_JHFAPI, "KXMOP_JHFAPI",
                                "Conversion Engine is not installed", 0, 0, "KxmMessage.convert", revision,
                                "KxmMessage.java", null, KxmException.ET_ERROR, 0, null);
                }
            }
        }
        // Null options default to TO_FORMAT, and convert(String) relies on this.
        if(options == null) {
            options = new KxmMsgConvertOptions(TO_FORMAT);
        }
        // The private constructor wraps and counts the converted native message. That message has
        // its own handle and must be destroyed separately from this one.
        return new KxmMessage(jniConvert(getHandle(), formatName, options.getHandle()));
    }

    /**
     * Writes the <a href="KxmMessage.html">KxmMessages</a> to a byte array using the default
     * write options.
     * <p>
     * @return the resulting byte array that contains the data of the written message.
     * @exception KxmException if anything wrong during writing of the message to the byte array.
     */
    public byte[] write() throws KxmException
    {
        // Default write options have no flags, so margins are written around each field.
        return write(new KxmMsgWriteOptions());
    }

    /**
    * Writes the <a href="KxmMessage.html">KxmMessages</a> to a byte array using the default
    * write flags and the given encoding.
    * <p>
    * @param encoding an encoding, that is a name of the code page of the character set
    * used to encode text data and, optionally, a byte order if this may be important 
    * to the specific codepage.<br>
    * If <b>null</b> parameter is set, the default encoding of the write options is used.
    * @return the resulting byte array that contains the data of the written message.
    * @exception KxmException if anything wrong during writing of the message to the byte array.
    */
    public byte[] write(KxmEncoding encoding) throws KxmException
    {
        // setEncoding(null) resets to a default encoding, so write((KxmEncoding) null) writes with
        // the default encoding.
        KxmMsgWriteOptions options = new KxmMsgWriteOptions();
        options.setEncoding(encoding);
        return write(options);
    }

    /**
    * Writes the <a href="KxmMessage.html">KxmMessages</a> to a byte array.
    * <p>
    * @param msgWOptions the set of write control data including:
    * <br>
    *    <blockquote>
    *    <dl>
    *      <dt><b>Write flags</b></dt>
    *      <dd>
    *       <dl>
    *         <dt>NO_MARGINS</dt>
    *         <dd>generates a message without margins before and after each field.
    *         <dt>without flags</dt>
    *         <dd>produces a message with margins before and after each field
    *       </dl>
    *      <dt><b>Encoding</b></dt>
    *      <dd>the encoding used for the text data.
    *    </dl>
    *    </blockquote>
    * If <b>null</b> is given, the default write options are used.
    * @return the resulting byte array that contains the data of the written message.
    * @exception KxmException if anything wrong during writing of the message to the byte array.
    */
    public byte[] write(KxmMsgWriteOptions msgWOptions)
        throws KxmException
    {
        checkMsg();
        if(msgWOptions == null) {
            msgWOptions = new KxmMsgWriteOptions();
        }
        // getHandle() on the options pushes their current encoding to the native options before
        // the write.
        return jniWrite(getHandle(), msgWOptions.getHandle());
    }

    /**
    * Gets the encoding used to encode text data in the message
    * after the last read operation of the message from a stream.
    * @return the <a href="KxmEncoding.html">KxmEncoding</a> instance containing
    * the code page name (or <i>null</i> if none) and the byte order.
    * @exception KxmException
    * if the code page name cannot be decoded.
    */
    public KxmEncoding getLastEncoding()
        throws KxmException
    {
        // Layout: data[0] is the code page name length, data[1] is the byte order, and the name
        // bytes start at offset 2.
        checkMsg();
        byte data[] = 
            jniGetLastEncoding(getHandle());
        String codepage = null;
        try {
            // data[0] is a signed byte, so only lengths 0..127 are read; for example, data[0] = 5
            // takes bytes 2..6 as the name. Every Java platform must support UTF-8, so the catch
            // is not expected to run.
            codepage = new String(data, 2, data[0], "UTF-8");
        }
        catch(UnsupportedEncodingException uee) {
            throw new KxmException(KxmException.KXMRC_INTERNAL_ERROR, "KXMRC_INTERNAL_ERROR", KxmException.KXMOP_JHFAPI, "KXMOP_JHFAPI",
                                "ISO8859_1 encoding is unsupported.", 0, 0, "KxmMessage.getLastEncoding", revision,
                                "KxmMessage.java", null, KxmException.ET_ERROR, 0, null);
        }
        // An empty name (data[0] == 0) becomes a null code page. The byte order is taken from
        // data[1] in either case.
        return new KxmEncoding((codepage.length() > 0) ? codepage: null, data[1]);
    }

    /**
    * Correctly finalize the message releasing the related native message resources.
    * The method should be called by application at the moment when processing of
    * this message is finished and you do not need to use message fields, their values
    * or the sub-structures.
    * @exception KxmException if something wrong in the internal state of the message.
    */
    public void destroy()
        throws KxmException
    {
        // Locking on this serialises destroy() with markFieldAlive(), markFieldDead() and
        // releaseDeadFields(), which lock the same object.
        synchronized( this ) {
            // A second destroy(), or finalize() after an explicit destroy(), returns here without
            // lowering the counter again.
            if(isZombie()) {
                return;
            }
            // Fields are released before the message itself: first the dead ones, then every alive
            // one.
            releaseDeadFields();
            // The loop drains the alive list until removeFirst() throws NoSuchElementException on
            // the empty list.
            while (true) {
                try {
                    KxmField.jniFinalize(((Long)m_alive.removeFirst()).longValue());
                }
                catch (NoSuchElementException nsee) {
                    break;
                }
            }
            // This calls the static jniFinalize declared in this class, which hides
            // KxmField.jniFinalize used for the fields above.
            jniFinalize(getHandle());
            // A zero handle marks the message as destroyed for isZombie() and checkMsg().
            setHandle(0, this);
        }
        // The counter is lowered outside the message lock, under the class-wide lock.
        synchronized( ms_mutex ) {
            ms_survived--;
        }
    }

    /**
    * Overriding a default clone method.<br><br>
    * The copy gets its own copy of the native message.
    * @exception CloneNotSupportedException if the message has been already destroyed.
    */
    public Object clone() throws CloneNotSupportedException
    {
        if(isZombie()) {
            throw new CloneNotSupportedException("The message has been "
                                                 + "already destroyed by the application "
                                                 + "using the KxmMessage.destroy() method.");
        }
        // Object.clone copies field references, so the copy is given its own m_alive and m_dead
        // lists here. The native message is duplicated below.
        KxmMessage copy = (KxmMessage) super.clone();
        copy.m_alive = new LinkedList();
        copy.m_dead = new LinkedList();
        // The copy has its own native message and must be destroyed on its own. It is counted like
        // any constructed message.
        copy.setHandle(jniCopy(getHandle()), copy);
        synchronized( ms_mutex ) {
            ms_survived++;
        }
        return copy;
    }

    /**
    * Overriding a default method.
    * @return information about the message including class name, format name
    * and XML document name.
    */
    public String toString()
    {
        // getFormatName() throws for a destroyed message. The exception is printed and a fixed
        // text is returned instead of being propagated.
        try {
            return getClass().getName()
                + "[ formatName: " + getFormatName()
                + ", xmlDocName: " + getXmlDocName() + " ]";
        }
        catch (KxmException ex) {
            System.out.println(ex.getMessage()); ex.printStackTrace();
            return "The KxmException is caught during creation of a string representation "
                   + "of the KxmMessage object";
        }
    }

    /**
    * @return the number of alive Java wrappers for the messages
    * that have not been destroyed yet.
    */
    public static long getAliveMessagesCount()
    {
        // The long is read under the lock because Java does not guarantee that reads of a
        // non-volatile long are atomic.
        synchronized( ms_mutex ) {
            return ms_survived;
        }
    }

    // Wraps the given native message handle, for example a converted
    // or copied message, and counts the new wrapper.
    private KxmMessage(long msgHandle)
        throws KxmException
    {
        // convert() uses this to wrap a native handle the engine has just created. Counting it
        // here keeps getAliveMessagesCount() balanced with destroy().
        setHandle(msgHandle, this);
        synchronized( ms_mutex ) {
            ms_survived++;
        }
    }

    // Releases the message when the wrapper is collected, for applications
    // that do not call destroy() themselves.
    protected void finalize()
        throws Throwable
    {
        // destroy() returns at once for an already destroyed message, so finalization after an
        // explicit destroy() releases nothing twice.
        destroy();
    }

    // Releases the native message.
    static native void jniFinalize(long msgHndl);

    // Registers a native field of the message as alive, so that it is released
    // when the message is destroyed. Dead fields are released first.
    void markFieldAlive(long handle) {

        synchronized( this ) {
            // Dead fields are released whenever a new field is registered, so the dead list does
            // not grow until destroy().
            releaseDeadFields();
            // The handle is stored as a Long so that markFieldDead() can find it by value through
            // Long.equals().
            m_alive.add(new Long(handle));
        }
    }

    // Moves a native field of the message from the list of alive fields
    // to the list of dead fields, which are released later.
    void markFieldDead(long handle) {

        synchronized( this ) {
            Long fieldHandle = new Long(handle);
            // remove() drops the first Long equal to the handle. A handle that is not in the alive
            // list is still added to the dead list.
            m_alive.remove(fieldHandle);
            m_dead.add(fieldHandle);
        }
    }

    // Releases all native fields from the list of dead fields.
    void releaseDeadFields()
    {
        synchronized( this ) {
            while (true) {
                try {
                    // The loop drains the list until removeFirst() throws NoSuchElementException
                    // on the empty list.
                    KxmField.jniFinalize(((Long)m_dead.removeFirst()).longValue());
                }
                catch (NoSuchElementException nsee) {
                    break;
                }
            }
        }
    }

    // Indicates whether the message has been destroyed by the application.
    boolean isZombie() {
        // A zero handle means destroyed; destroy() sets it after releasing the native message.
        return (getHandle() == 0);
    }

    // Check the validity of the message handle and throw an exception
    // if the message has been already deleted with the use of the destroy()
    // method.
    private void checkMsg()
        throws KxmException
    {
        if( isZombie() ) {
            throw new KxmException(KxmException.KXMRC_INVALID_MESSAGE, "KXMRC_INVALID_MESSAGE", KxmException.KXMOP_JHFAPI, "KXMOP_JHFAPI",
                                   "The message has been already destroyed by the application using the KxmMessage.destroy() method.",
                                   0, 0, null, revision, "KxmField.java", null, KxmException.ET_API, 0, null);
        }
    }

    // Load KXM message engine interface library.
    static {
        // The native API is loaded before ms_mutex is created, and both happen before any
        // constructor can run.
        KxmField.loadMessageApi();
        ms_mutex = new Object();
        ms_survived = 0;
    }
}
