package com.rallanix.roma.kxc;

/**
 * A class which defines a subject string and its styling rules.
 */
public final class RomaSubject
{
   private static final String copyrightNotice = "Copyright Sample Vendor 1999,2000,2001";

   /*
    * Member Data
    */
   private int    m_style = 3;
   private String m_subject = null;



   /**
    * Ctor
    */
   public RomaSubject(String subject)
   {
      // The style keeps its default of 3 with this constructor.
      this.setSubject(subject);

   } // End of Ctor



   /**
    * Ctor (with style).
    */
   public RomaSubject(String subject, int style)
   {
      // Subject is set before style; a null subject is stored as given.
      this.setSubject(subject);
      this.setSubjectStyle(style);

   } //End of Ctor



   /**
    * Set the subject string.
    */
   public void setSubject(String subject)
   {
      this.m_subject = subject;

      return;
   }



   /**
    * Sets the subject styling.
    *<P>
    *<b>Call Parameters</b><br>
    * @param style Reference value for setting style.
    */
   public void setSubjectStyle(int style)
   {
      this.m_style = style;

      return;
   }


   /**
    * Returns the style value.
    */
   int style()
   {
      // Package-only readers; neither value is checked when it is set.
      return this.m_style;
   }


   /**
    * Returns the subject value.
    */
   String subject()
   {
      return this.m_subject;
   }

}
