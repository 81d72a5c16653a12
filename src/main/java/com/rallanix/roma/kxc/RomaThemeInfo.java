package com.rallanix.roma.kxc;

import java.util.Collection;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 *
 * This class provides access to <i>non-Business Data</i> information which is typically
 * associated with a message used by the Roma runtime
 *
 */
public class RomaThemeInfo
     implements Cloneable
{
   /*
    * Private Data
    */
   private byte[]     m_tid = null;
   private RomaWorkflow   m_wflow = null;
   private int        m_rc = 0;
   private int        m_cf = 0;
   private LinkedList m_trailers = null;
   private RomaEteInfo m_ete = null;



   public RomaThemeInfo()
   {
      // The default theme ID is 24 zero bytes, and m_ete stays null until it is set.
      m_tid = new byte[24];
      m_wflow = new RomaWorkflow();
      m_trailers = new LinkedList();
   }


   /**
    * This internal only ctor/mutator is provided as a convenience method to speed up
    * access to a populated theme info instance.
    */
   RomaThemeInfo( byte[]      id,
                  int         rc,
                  RomaWorkflow wf,
                  int         cf,
                  LinkedList   trs,
                  byte[]      ete )
   {
      // All references are kept as passed, not copied; only m_ete is a new object, built from the
      // ete bytes.
      m_tid = id;
      m_rc = rc;
      m_cf = cf;
      m_wflow = wf;
      m_trailers = trs;
      m_ete = new RomaEteInfo(ete);
   }



   public Object clone()
   {
      RomaThemeInfo copy = null;

      try
      {
         // After the shallow copy, m_tid and m_ete are still shared with the original; only the
         // workflow and a non-null trailer list are copied below.
         copy = (RomaThemeInfo)super.clone();  // Shallow copy to start.

         // Deep copy any references
         if (null != m_wflow)
         {
            copy.m_wflow = (RomaWorkflow)m_wflow.clone();
         }
         
         
         if (null == m_trailers)
         {
            // A null list stays null in the copy as well.
            ;  // No action - keep the shallow reference.
         }
         else
         {
            copy.m_trailers = new LinkedList();

            ListIterator iter = m_trailers.listIterator(0);

            while (iter.hasNext() == true)
            {
               RomaTrailer tr = (RomaTrailer)iter.next();
               // Each trailer is cloned on its own, so the copy's trailers can change without
               // affecting the original.
               copy.m_trailers.add(tr.clone());
            }
         }
         
      }
      catch (CloneNotSupportedException ex)
      {
         ;  // No explicit action required.
      }

      return copy;
   }


   /**
    * Returns the confirmation flags value stored in this theme.
    */
   public int getConfirmFlags()
   {
      return m_cf;
   }


   /**
    * Returns the current ETE data (via a reference ), or null if there is none.
    */
   byte[] getEteData()
   {
      // Returns null when no ETE information object is set.
      return (null == m_ete) ? null : m_ete.getData();
   }



   /**
    * Returns the current ETE information object
    */
   public RomaEteInfo getEteInfo()
   {
      return m_ete;
   }


   /**
    * Returns the current retry count value stored in this theme.
    */
   public int getRetryCount()
   {
      return m_rc;
   }


   /**
    * Returns the current theme Id.
    */
   public byte[] getThemeId()
   {
      return m_tid;
   }


   /**
    * Returns a collection of RomaTrailer objects within a theme info object.
    */
   public LinkedList getTrailers()
   {
      // A null list gives a new empty list on each call, and adding to it does not reach this
      // object; otherwise the internal list itself is returned.
      return (null == m_trailers) ? new LinkedList() : m_trailers;
   }


   /**
    * Returns an array of RomaTrailer objects within a theme info object.
    */
   Object[]  getTrailersArray()
   {
      // Both a null list and an empty list give null here, not an empty array.
      if (null == m_trailers || m_trailers.isEmpty() == true )
      {
         return null;  // No trailers.
      }
      else
      {
         return m_trailers.toArray();
      }

   } // END: getTrailersArray



   /**
    * Returns the current wflow in this theme.
    */
   public RomaWorkflow getWorkflow()
   {
      return m_wflow;
   }


   /**
    * Sets the confirmation flags into this theme.
    */
   public void setConfirmFlags(int cf)
   {
      m_cf = cf;
   }


   /**
    * Sets the given ETE information object.
    */
   public void setEteInfo(RomaEteInfo ete)
   {
      m_ete = ete;
   }


   /**
    * Sets the retry count into this theme.
    */
   public void setRetryCount(int rc)
   {
      m_rc = rc;
   }


   /**
    * Sets the given theme Id.
    */
   public void setThemeId(byte[] tid)
   {
      // The array is stored by reference with no length check, unlike the 24-byte default.
      m_tid = tid;
   }

   /**
    * Sets trailers from the collection.
    *
    * @param collection The collection whose elements which will be used to replace
    * any trailers that may have been set already.
    */
   public void setTrailers (Collection collection)
   {
      // The collection is copied into a new list, so later changes to it are not seen here; null
      // clears the trailers.
      m_trailers = (null == collection) ? null : new LinkedList(collection);
   }



   /**
    * Sets the given workflow into this theme.
    */
   public void setWorkflow(RomaWorkflow wf)
   {
      m_wflow = wf;
   }

} // END RomaThemeInfo
