/*
 * Builds a subscription by forwarding nearly every setting to one client request object held in
 * m_CR, while the destination subject and two option flags live in their own fields. The
 * constructor stores the service name and subject first. Callers may then adjust options in any
 * order. Theme, ILS data and service name can be read back from the request.
 */
package com.rallanix.roma.kxc;

/**
   RomaSubscription represents a subscription to a service proxy through
   which information described by a subject are published by resources.
   The blueprint for a subscription is provided by a RomaClientRequest object.
*/
public class RomaSubscription
{

    private static final String copyrightNotice = "Copyright Example Vendor 2001-2002";

    /**
     * Field initializers run before this body, so m_CR and m_Sub already exist when the name and
     * subject are stored; a null sub throws, since setSubject dereferences it.
     */
    public RomaSubscription(String serviceName, RomaSubject sub)
    {

        m_CR.setServiceName(serviceName);
        setSubject(sub);

    }

    /**
     * The name is read from the request rather than a separate field, so it reflects whichever of
     * the constructor or setServiceName ran last.
     */
    String serviceName()
    {
        return m_CR.serviceName();
    }

    public void setServiceName(final String serviceName)
    {
        m_CR.setServiceName(serviceName);
    }

    public void setApiProfileName(final String apiProfileName)
    {
        m_CR.setApiProfileName(apiProfileName);
    }

    public void setErrorProfileName(final String errorProfile)
    {
        m_CR.setErrorProfileName(errorProfile);
    }

    public void setSuppressErrorProfile(final boolean status) 
    {
        m_CR.setSuppressErrorProfile(status);
    }

    public void setNoEms(final boolean status) 
    {
        m_CR.setNoEms(status);
    }

    public void setTermSupported(final boolean status1)
    {
        m_CR.setTermSupported(status1);
    }
   
    public void setNewTheme(final boolean status1)
    {
        m_CR.setNewTheme(status1);
    }

    public void setRetainTheme(final boolean status1)
    {
        m_CR.setRetainTheme(status1);
    }
   
    public void setCloseTheme(final boolean status1)
    {
        m_CR.setCloseTheme(status1);
    }
   
    public void setUseTheme(final boolean status1)
    {
        m_CR.setUseTheme(status1);
    }
 
    public void setCOD(final boolean status1)
    {
        m_CR.setCOD(status1);
    }
    
    public void setCOA(final boolean status1)
    {
        m_CR.setCOA(status1);
    }
       
    public void setDatagram(final boolean status1)
    {
        m_CR.setDatagram(status1);
    }
    
    public void setPriority(final int priority) 
    {
        m_CR.setPriority(priority);
    }

    public void setPersistence(final int persistence) 
    {
        m_CR.setPersistence(persistence);
    }

    public void setFeedback(final int feedback)
    {
        m_CR.setFeedback(feedback);
    }

    public void setExpiry(final int expiry)
    {
        m_CR.setExpiry(expiry);
    }

    public void setTheme(final RomaTheme theme) 
    {
        m_CR.setTheme(theme);
    }
    public RomaTheme theme()
    {
        return m_CR.theme();
    }   
    
    public void setMsgName(final String msgName)
    {
        m_CR.setMsgName(msgName);
    }

    public void setSecurityDef(final RomaSecurityDef sec)
    {
        m_CR.setSecurityDef(sec);
    }

    public void setSyncpointDef(final RomaSyncpointDef sp)
    {
        m_CR.setSyncpointDef(sp);
    }

    public void setILSData(final RomaILSData ils)
    {
        m_CR.setILSData(ils);
    }

    public RomaILSData getILSData()
    {
        return m_CR.getILSData();
    }

   /**
       Set the destination subject.

       The name and style of the given subject are copied into
       this subscription.

       @param subject   Subject to copy.
     */
    public void setSubject(final RomaSubject subject)
    {
	// Only the name and style are taken from the caller's subject; they are written into this
	// subscription's own m_Sub instead of keeping a reference to the argument.
	m_Sub.setSubject(subject.subject());
	m_Sub.setSubjectStyle(subject.style());
    }

    public void setNewPubsOnly(final boolean option)
    {
        // This flag and m_onRequest are kept here, not in m_CR, so they do not travel with the
        // client request.
        m_NewPubs = option;
    }
    
    public void setOnRequest(final boolean option)
    {
        m_onRequest = option;
    }
    
    /**
     * Both objects start from empty-string constructors; the constructor then overwrites the
     * service name and subject.
     */
    RomaClientRequest m_CR = new RomaClientRequest("");
    RomaSubject       m_Sub = new RomaSubject("");
    /**
     * Both flags stay false unless their setters are called.
     */
    boolean           m_onRequest = false;
    boolean           m_NewPubs = false;
}
