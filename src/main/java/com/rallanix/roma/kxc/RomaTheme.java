package com.rallanix.roma.kxc;

/**
 * A class which contains transaction theme identification data.
 */
public final class RomaTheme
{

   /*
    * Constants
    */
   private static final String copyrightNotice = "Copyright Sample Vendor 1999,2000,2001";
   static final long NULL_THEME = 0L;  // Indicates a Null (i.e not set yet) theme.


   /*
    * Private Data
    */
   private long m_handle = 0;



   /**
    * Default constructor.
    */
   public RomaTheme()
   {
      setNull();
   }



   /**
    * Ctor with given theme.
    */
   RomaTheme(long handle)
   {
      // The handle is taken as given; 0 makes this a null theme, the same as setNull.
      m_handle = handle;
   }



   /**
    * Public method used to determine if two RomaTheme's are the same.
    *
    * @param input Input theme object which will be tested to see if it is the same.
    */
   public boolean equals(Object input)
   {
      if (input instanceof RomaTheme)
      {
         // Equality is by handle only, so any two null themes are equal.
         return m_handle == ((RomaTheme)input).m_handle;
      }
      else
      {
         return false;  // Not the same.
      }
   }



   /**
    * Returns a hash code consistent with equals.
    *
    * @return hash code derived from the handle.
    */
   public int hashCode()
   {
      return (int)(m_handle ^ (m_handle >>> 32));
   }



   /**
    * Package accessor method for use by Roma.
    *
    * @return theme - The current ID of this theme.
    */
   long handle()
   {
      return m_handle;
   }



   /**
    * Detemines whether this is a null theme object.
    *
    * @return <i>true</i> if the theme is null, otherwise <i>false</i>
    */
   public boolean isNull()
   {
      return m_handle == NULL_THEME;
   }



   /**
    * Set the given theme into this theme.
    */
   public void set(RomaTheme theme)
   {
      if (theme != null)
      {
         // A null argument leaves this theme unchanged rather than making it a null theme; setNull
         // does that.
         m_handle = theme.m_handle;
      }
   }



   /**
    * Sets this theme to the NULL_THEME.
    */
   public void setNull()
   {
      m_handle = NULL_THEME;
   }

}
