package com.rallanix.roma.kxc;

/**
 * A routing definition used for the Roma queue Routing rules.
 */
public class RomaRoute
    implements Cloneable
{

   /*
    * Member Data
    */
   private String m_op = "";
   private String m_bf = "";
   private String m_bs = "";
   private String m_be = "";
   private String m_bc = "";
   private String m_cp = "";
   private String m_queue = "";

   private int m_type  = 0;
   private int m_flags = 0;



   /**
    * Every string field starts as an empty string, and type and flags start at 0.
    */
   public RomaRoute()
   {
   }

   /**
    * This package/constructor is used internally by Roma.
    */
   RomaRoute( int	   type,
              String	queue,
              String	be,
              String	bc,
              int	   flags,
              String	cp,
              String	bs,
              String	bf,
              String	op)
   {
      // Null arguments are skipped so the matching fields keep their empty defaults; after this
      // constructor no getter returns null.
      if (null != op)
      {
         this.m_op = op;
      }

      if (null != bf)
      {
         this.m_bf = bf;
      }

      if (null != bs)
      {
         this.m_bs = bs;
      }

      if (null != be)
      {
         this.m_be = be;
      }

      if (null != bc)
      {
         this.m_bc = bc;
      }

      if (null != cp)
      {
         this.m_cp = cp;
      }

      if (null != queue)
      {
         this.m_queue = queue;
      }

      this.m_type  = type;
      this.m_flags = flags;
   }


   public Object clone()
   {
      RomaRoute copy = null;

      try
      {
         // The shallow clone already copies m_type and m_flags. The lines below give the copy its
         // own String objects, and a field set to null through a setter stays null in the
         // copy.
         copy = (RomaRoute)super.clone();

         // Deep copy any references
         copy.m_op	   = (null == m_op) ? null : new String( m_op );
         copy.m_bf	   = (null == m_bf) ? null : new String( m_bf );
         copy.m_bs	   = (null == m_bs) ? null : new String( m_bs );
         copy.m_be	   = (null == m_be) ? null : new String( m_be );
         copy.m_bc	   = (null == m_bc) ? null : new String( m_bc );
         copy.m_cp	   = (null == m_cp) ? null : new String( m_cp );
         copy.m_queue   = (null == m_queue) ? null : new String( m_queue );
      }
      catch (CloneNotSupportedException ex)
      {
         // Not reached, because this class implements Cloneable; if it were, copy would stay null
         // and be returned.
         ;  // No eplicit action required.
      }

      return copy;
   }


   /**
    * Gets the fags for this Routing Definition. The returned value is a bit mask of the input flags.
    */
   public int	getFlags()
   {
      // Returned exactly as stored; this class gives the bits no meaning.
      return m_flags;
   }


   /**
    * Gets the source Flow for this Routing Definition.
    */
   public String	getSourceFlow()
   {
      return this.m_bf;
   }


   /**
    * Gets the source Operation for this Routing Definition.
    */
   public String	getSourceOperation()
   {
      return this.m_op;
   }


   /**
    * Gets the source Service for this Routing Definition.
    */
   public String	getSourceService()
   {
      return this.m_bs;
   }


   /**
    * Gets the target CodePage for this Routing Definition.
    */
   public String	getTargetCodePage()
   {
      return m_cp;
   }


   /**
    * Gets the target Component for this Routing Definition.
    */
   public String	getTargetComponent()
   {
      return m_bc;
   }


   /**
    * Gets the targe Element for this Routing Definition.
    */
   public String	getTargetElement()
   {
      return m_be;
   }


   /**
    * Gets the targe Queue name for this Routing Definition.
    */
   public String	getTargetQueue()
   {
      return this.m_queue;
   }


   /**
    * Gets the type of this Routing Definition.
    */
   public int	getType()
   {
      return this.m_type;
   }


   /**
    * Sets the flags for this Routing Definition
    * using the supplied binary encoded Integer.
    */
   public void	setFlags(int flags)
   {
      this.m_flags = flags;
   }



   /**
    * Sets the source Flow for this Routing Definition.
    */
   public void	setSourceFlow(String	bf)
   {
      // Setters store null as given, unlike the package constructor, which keeps an empty string
      // in that case.
      this.m_bf = bf;
   }


   /**
    * Sets the source Operation for this Routing Definition.
    */
   public void	setSourceOperation(String	op)
   {
      this.m_op = op;
   }


   /**
    * Sets the source Service for this Routing Definition.
    */
   public void	setSourceService(String	bs)
   {
      this.m_bs = bs;
   }


   /**
    * Sets the target CodePage for this Routing Definition.
    */
   public void	setTargetCodePage(String	 cp)
   {
      this.m_cp = cp;
   }


   /**
    * Sets the target Component for this Routing Definition.
    */
   public void	setTargetComponent(String comp)
   {
      this.m_bc = comp;
   }


   /**
    * Sets the targe Element for this Routing Definition.
    */
   public void setTargetElement(String   elem)
   {
      this.m_be = elem;
   }


   /**
    * Sets the targe Queue name for this Routing Definition.
    */
   public void	setTargetQueue(String queue)
   {
      this.m_queue = queue;
   }


   /**
    * Sets the type value of this Routing Definition.
    */
   public void	setType(int	type)
   {
      this.m_type = type;
   }


}
