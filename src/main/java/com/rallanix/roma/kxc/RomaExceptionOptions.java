package com.rallanix.roma.kxc;

/**
  * This class contains exception options
  * 
  */
public 
class RomaExceptionOptions 
{

	private static final String copyrightNotice = "Copyright Sample Vendor 1999,2000,2001";

    //------------------------------------------------------------------------------------
    // Construction
    //------------------------------------------------------------------------------------
    public
    RomaExceptionOptions() 
   {
       super();
	   // Retaining the theme is the default. m_po already exists here because field initializers
	   // run before the constructor body.
	   setRetainTheme(true);
       // serviceName() returns null until setServiceName is called.
       m_serviceName = null;
   }/*
    ------------------------------------------------------------------------------------*/
    RomaPutOptions putOptions()
    {
        // This returns the held put options itself, so it carries every setting forwarded by the
        // setters.
        return(m_po);
    }/*
    ------------------------------------------------------------------------------------*/
    String serviceName()
    {
        return(m_serviceName);
    }/*
    ------------------------------------------------------------------------------------*/
   /**
    * @param profile load this api profile
    */
    public
    void setApiProfileName(String profile)
    {
        m_po.setApiProfileName(profile);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
     * @param flag close theme after send or not
     */
    public
    void setCloseTheme(boolean flag)
    {
		m_po.setCloseTheme(flag);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
     * Sets the name of the error profile to use.
     */
     public
     void setErrorProfileName(String profile)
     {
          m_po.setErrorProfileName(profile);
     }/*
    ------------------------------------------------------------------------------------*/
    /**
     *  Sets whether the retry count is incremented.
     * @param flag
     */
      public
      void
      setIncrementRetryCount(boolean flag)
      {
         m_po.incrementRetryCount(flag);
      }/*
    ------------------------------------------------------------------------------------*/
     public
     void
     setNewTheme(boolean flag)
     {
          m_po.setNewTheme(flag);
     }/*
    ------------------------------------------------------------------------------------*/
    /**
       Sets the no-EMS option of the put options.
    */
    public
    void setNoEms(boolean flag)
    {
		m_po.setNoEms(flag);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
      Sets the no-notification option of the put options.
    */
    public
    void setNoNotification(boolean flag)
    {
		m_po.setNoNotification(flag);
    }/*
    ------------------------------------------------------------------------------------*/
	/**
		Sets whether a syncpoint is allowed.
		@param flag if set true, it indicates that syncpoint is not allowed for this operation/message
	**/
    public
	void
	setNoSyncAllowed(boolean flag)
	{
		m_po.setNoSyncAllowed(flag);
	}/*		
    ------------------------------------------------------------------------------------*/
    /**
		Sets the no-transformation option of the put options.
	 */
    public
    void
    setNoTransformation(boolean flag)
    {
        m_po.setNoTransformation(flag);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
     * Setting this flag will keep the existing theme. This is the default value.
     */
 public
	void
	setRetainTheme(boolean flag)
	{
		m_po.setRetainTheme(flag);
	}/*		
    ------------------------------------------------------------------------------------*/
    /**
       This method sets the selector of the put options.
    */
    public
    void
    setSelector(int selector)
    {
        m_po.setSelector(selector);
    }/*
    ------------------------------------------------------------------------------------*/
      /**
       * This method is used to set the name of the service for this message.
       * @param serviceName
       * 
       */
       public
       void
       setServiceName(String serviceName)
       {
           // The service name is kept here, not in the put options, and is read through
           // serviceName().
           m_serviceName = serviceName;
     }/*
    ------------------------------------------------------------------------------------*/
     /**
      * This method sets the syncpoint definition of the put options.
      * @param   syncDef - RomaSyncpointDef object
      */
     public
     void
     setSyncpointDef(RomaSyncpointDef syncDef)
     {
          m_po.setSyncpointDef(syncDef);
     }/*
    ------------------------------------------------------------------------------------*/
    /**
      * Sets the term-supported option of the put options.
     */
    public
    void setTermSupported(boolean flag)
    {
        m_po.setTermSupported(flag);
    }/*
    ------------------------------------------------------------------------------------*/
    public
    void setTheme(RomaTheme theme)
    {
        // The theme is kept here, not in the put options, and is read through theme().
        m_theme = theme;
    }/*
    ------------------------------------------------------------------------------------*/
     /**
       Instructs the API to use api-profile.
       @param   flag
    */
    public
    void setUseApiProfile(boolean flag)
    {
        m_po.useApiProfile(flag);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
     *  Sets the use-theme option of the put options.
       @param   flag
    */
    public
    void setUseTheme(boolean flag)
    {
        m_po.setUseTheme(flag);
    }/*
    ------------------------------------------------------------------------------------*/
    RomaTheme theme()
    {
        return(m_theme);
    }/*
    ------------------------------------------------------------------------------------*/
     // Fields
    private
    String
    	m_serviceName = null;

    private
    RomaTheme
    	m_theme = null;

    /**
     * One put options object is created per instance. Every setter except setTheme and
     * setServiceName forwards straight to it.
     */
    private RomaPutOptions
    		m_po = new RomaPutOptions(true);



}
