/*
 * Gathers the settings for publishing one message under a subject, passing almost every setter and
 * getter straight to one held RomaClientRequest in m_CR. The subject text and style are stored in
 * a separate RomaSubject, m_Sub, and a retain flag in m_Retain. The constructor sets the service
 * name first and then the subject, so later setters only adjust a request that already has a name
 * and subject.
 */
package com.rallanix.roma.kxc;

import java.io.IOException;

public class RomaPublication
{
    private final static String copyrightNotice = "Copyright Example Vendor 2001";

    /**
     * The service name is stored before setSubject runs, and setSubject reads subject.subject() at
     * once. A null subject therefore throws here, after m_CR already holds the new name.
     */
    public RomaPublication( String serviceName, RomaSubject subject )
    {
        m_CR.setServiceName( serviceName );
        setSubject( subject );
    }

    /**
     * Package-private, and returns whichever name was stored last, whether by the constructor or
     * by setServiceName.
     */
    String serviceName()
    {
        return m_CR.serviceName();
    }

    public void setServiceName( String serviceName )
    {
        m_CR.setServiceName( serviceName );
    }

    public void marshalRequest() throws IOException
    {
    }

    public void setSelector( int ilsNumber )
    {
        m_CR.setSelector( ilsNumber );
    }

    public void setNoSyncAllowed( boolean noSyncAllowed )
    {
        m_CR.setNoSyncAllowed( noSyncAllowed );
    }

    public void setApiProfileName( String apiProfileName )
    {
        m_CR.setApiProfileName( apiProfileName );
    }

    public void setErrorProfileName( String errorProfileName )
    {
        m_CR.setErrorProfileName( errorProfileName );
    }

    public void setSuppressErrorProfile( boolean suppressErrorProfile )
    {
        m_CR.setSuppressErrorProfile( suppressErrorProfile );
    }

    public void setNoEms( boolean noEms )
    {
        m_CR.setNoEms( noEms );
    }

    public void setNoNotification( boolean noNotification )
    {
        m_CR.setNoNotification( noNotification );
    }

    public void setNoTransformation( boolean noTransformation )
    {
        m_CR.setNoTransformation( noTransformation );
    }

    public void setTermSupported( boolean termSupported )
    {
        m_CR.setTermSupported( termSupported );
    }

    public void setNewTheme( boolean newTheme )
    {
        m_CR.setNewTheme( newTheme );
    }

    public void setRetainTheme( boolean retainTheme )
    {
        m_CR.setRetainTheme( retainTheme );
    }

    public void setCloseTheme( boolean closeTheme )
    {
        m_CR.setCloseTheme( closeTheme );
    }

    public void setUseTheme( boolean useTheme )
    {
        m_CR.setUseTheme( useTheme );
    }

    public void setCOD( boolean cod )
    {
        m_CR.setCOD( cod );
    }

    public void setCOA( boolean coa )
    {
        m_CR.setCOA( coa );
    }

    public void setDatagram( boolean datagram )
    {
        m_CR.setDatagram( datagram );
    }

    /**
     * Priority, persistence, format, feedback, expiry, codepage and encoding reach the request
     * unchecked, so any range rule is applied there or nowhere.
     */
    public void setPriority( int priority )
    {
        m_CR.setPriority( priority );
    }

    public void setPersistence( int persistence )
    {
        m_CR.setPersistence( persistence );
    }

    public void setFormat( int format )
    {
        m_CR.setFormat( format );
    }

    public void setFeedback( int feedback )
    {
        m_CR.setFeedback( feedback );
    }

    public void setExpiry( int expiry )
    {
        m_CR.setExpiry( expiry );
    }

    public void setCodepage( int codepage )
    {
        m_CR.setCodepage( codepage );
    }

    public void setEncoding( int encoding )
    {
        m_CR.setEncoding( encoding );
    }

    public void setMsgId( byte[] msgId )
    {
        m_CR.setMsgId( msgId );
    }

    public byte[] msgId()
    {
        return m_CR.msgId();
    }

    public void setCorrelId( byte[] correlId )
    {
        m_CR.setCorrelId( correlId );
    }

    public byte[] correlId()
    {
        return m_CR.correlId();
    }

    public void setFormatName( String formatName )
    {
        m_CR.setFormatName( formatName );
    }

    public void setTheme( RomaTheme theme )
    {
        m_CR.setTheme( theme );
    }

    public RomaTheme theme()
    {
        return m_CR.theme();
    }

    public void setMsgName( String roInfo )
    {
        m_CR.setMsgName( roInfo );
    }

    /**
     * Uses the whole array as the data, so a 10-byte array sends a length of 10. A null array
     * throws before the request is reached.
     */
    public boolean setMsgBuffer( byte[] msgBuffer )
    {
        return m_CR.setMsgBuffer( msgBuffer, msgBuffer.length );
    }

    /**
     * dataLength is not checked against msgBuffer.length here, so a length past the end is left
     * for the request to handle.
     */
    public boolean setMsgBuffer( byte[] msgBuffer, int dataLength )
    {
        return m_CR.setMsgBuffer( msgBuffer, dataLength );
    }

    /**
     * getBytes() uses the platform default charset, so the same text can give different bytes and
     * lengths on different platforms. The bytes then go through the whole-array overload.
     */
    public boolean setMsgBuffer( String msg )
    {
        return setMsgBuffer( msg.getBytes() );
    }

    public void setSecurityDef( RomaSecurityDef security )
    {
        m_CR.setSecurityDef( security );
    }

    public void setSyncpointDef( RomaSyncpointDef syncpoint )
    {
        m_CR.setSyncpointDef( syncpoint );
    }

    public void setILSData( RomaILSData data )
    {
        m_CR.setILSData( data );
    }

    public RomaILSData getILSData()
    {
        return m_CR.getILSData();
    }

    /**
     * Writes the subject's text and style into the existing m_Sub instead of keeping the object
     * that was passed in.
     */
    public void setSubject( RomaSubject subject )
    {
        m_Sub.setSubject( subject.subject() );
        m_Sub.setSubjectStyle( subject.style() );
    }

    public void setRetain( boolean b )
    {
        m_Retain = b;
    }
    /**
     * Field initialisers run before the constructor body, so m_CR and m_Sub already exist when the
     * constructor calls their setters. The empty names here are overwritten by the constructor.
     */
    RomaClientRequest   m_CR = new RomaClientRequest( "" );
    RomaSubject         m_Sub = new RomaSubject( "" );
    boolean             m_Retain = false;
}
