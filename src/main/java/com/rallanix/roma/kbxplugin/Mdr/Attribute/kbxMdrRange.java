/*
 * Wraps an optional KrrJRange holding numeric bounds, and routes each public call through a shared
 * static kbxRasTrace that records entry and exit and hands the return value back. Queries and
 * mutators forward to the wrapped range only when one exists. With no range, queries return fixed
 * defaults (false, low 0, high -1) and mutators do nothing. toString picks the range's kind
 * through those queries and builds text from resource keys plus the bound numbers.
 */
package com.rallanix.roma.kbxplugin.Mdr.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.mf.KrrJRange;

//:>---------------------------------------------------------------------------------
//: Purpose:		Bounds for numeric types
//:
//:<---------------------------------------------------------------------------------*/

public class kbxMdrRange
{
   /*:>------------------------------------------------------------------------------
   //: Constructors public
   //:<------------------------------------------------------------------------------*/
   public kbxMdrRange (  )
   {
      m_oRas.Entry( "kbxMdrRange" );
      m_oRange = new KrrJRange();
      m_oRas.ExitVoid( "kbxMdrRange" );
   }

/*:>------------------------------------------------------------------------------
//: Constructors public
//<------------------------------------------------------------------------------*/
   public kbxMdrRange ( Long p_iLow, Long p_iHigh )
   {
      m_oRas.Entry( "kbxMdrRange(long, long)" );
      // Only a non-null low bound creates a range, and a null high then means an unbounded upper
      // end. A null low leaves m_oRange null whatever the high is, so later setters on this object
      // have no effect.
      if ( p_iLow != null && p_iHigh == null )
         m_oRange = new KrrJRange( p_iLow.longValue(), KrrJRange.UNBOUNDED );
      else if ( p_iLow != null && p_iHigh != null )
         m_oRange = new KrrJRange( p_iLow.longValue(), p_iHigh.longValue() );
      m_oRas.ExitVoid( "kbxMdrRange(long, long)" );
   }

/*:>------------------------------------------------------------------------------
//: Constructor
//<------------------------------------------------------------------------------*/
   kbxMdrRange ( KrrJRange p_oRange )
   {
      m_oRas.Entry( "kbxMdrRange(KrrJRange)" );
      // Stores the caller's range reference as given; passing null gives the same inert wrapper as
      // null Long arguments do.
      m_oRange = p_oRange;
      m_oRas.ExitVoid( "kbxMdrRange(KrrJRange)" );
   }

   /*:>------------------------------------------------------------------------------
   //: Get/Set public
   //<------------------------------------------------------------------------------*/
   public KrrJRange getKrrObject()
   {
      // The result may be null when the wrapper was built without a range.
      return (KrrJRange)m_oRas.InOutObject( "getKrrObject", m_oRange );
   }
      
   public String toString()
   {
      m_oRas.Entry( "toString" );
      StringBuffer buff = new StringBuffer(64);
      if ( m_oRange != null )
      {
         // Kinds are tested in the order bounded, ordinary, unbounded; if none holds, or there is
         // no range, the result is an empty string. For a bounded range 1 to 10 the text is the
         // BOUNDED_MIN resource, "1", the BOUNDED_MAX resource, then "10".
         if ( isBounded() )
         {
            Long lbound = new Long( getLowBound() );
            Long ubound = new Long( getHighBound());
            buff.append( kbxResources.getString( BOUNDED_MIN ) );
            buff.append( lbound.toString() );
            buff.append( kbxResources.getString( BOUNDED_MAX ) );
            buff.append( ubound.toString() );
         }
         else if ( isOrdinary() )
         {
            // Only the low bound is shown for an ordinary range.
            Long lbound = new Long( getLowBound() );
            buff.append( kbxResources.getString( ORDINARY_RANGE ) );
            buff.append( lbound.toString() );
            
         }
         else if ( isUnbounded() )
         {
            // The unbounded form shows the low bound between two fixed resource texts, with no
            // high value.
            Long lbound = new Long( getLowBound() );
            
            buff.append( kbxResources.getString( UNBOUNDED_MIN ) );
            buff.append( lbound.toString() );
            buff.append( kbxResources.getString( UNBOUNDED_MAX ) );
         }
      }

      return m_oRas.ExitString( "toString", buff.toString() );
   }

   /*:>------------------------------------------------------------------------------
   //: Accessors public
   //<------------------------------------------------------------------------------*/
   public boolean isBounded()
   {
      m_oRas.Entry( "isBounded" );
      boolean bBounded = false;
      if ( m_oRange != null )
         bBounded = m_oRange.isBounded() ;

      return m_oRas.ExitBoolean( "isBounded", bBounded );
   }

   public boolean isOrdinary()
   {
      m_oRas.Entry( "isOrdinary" );

      boolean bOrdinary = false;

      if ( m_oRange != null )
         bOrdinary = m_oRange.isOrdinary();

      return m_oRas.ExitBoolean( "isOrdinary", bOrdinary );
   }

   public boolean isUnbounded()
   {
      m_oRas.Entry( "isUnbounded" );

      boolean bUnbounded = false;

      if ( m_oRange != null )
         bUnbounded = m_oRange.isUnbounded();

      return m_oRas.ExitBoolean( "isUnbounded", bUnbounded );
   }

   public long getLowBound()
   {
      m_oRas.Entry( "getLowBound" );

      // Zero is returned when there is no range, which can't be told apart from a real low bound
      // of zero.
      long lLowBound = 0;

      if ( m_oRange != null )
         lLowBound = m_oRange.lbound();

      return m_oRas.ExitLong( "getLowBound", lLowBound );
   }

   public long getHighBound()
   {
      m_oRas.Entry( "getHighBound" );

      // -1 marks the no-range case; with a range, the value comes straight from ubound(), whatever
      // that returns for each kind.
      long lHighBound = -1;

      if ( m_oRange != null )
         lHighBound = m_oRange.ubound();

      return m_oRas.ExitLong( "getHighBound", lHighBound );
   }


   /*:>------------------------------------------------------------------------------
   //: Mutators public
   //<------------------------------------------------------------------------------*/
   public void setBounded( long p_iLowBound, long p_iHighBound )
   {
      m_oRas.Entry( "setBounded" );

      // Without a wrapped range the new bounds are dropped silently and isBounded() stays false.
      if ( m_oRange != null )
         m_oRange.setBounded( p_iLowBound, p_iHighBound );

      m_oRas.ExitVoid( "setBounded" );
   }

   public void setOrdinary( long  p_iLow )
   {
      m_oRas.Entry( "setOrdinary" );

      if ( m_oRange != null )
         m_oRange.setOrdinary( p_iLow );

      m_oRas.ExitVoid( "setOrdinary" );
   }

   public void setUnbounded( long p_iLowerBound )
   {
      m_oRas.Entry( "setUnbounded" );

      if ( m_oRange != null )
         m_oRange.setUnbounded( p_iLowerBound );

      m_oRas.ExitVoid( "setUnbounded" );
   }

   /**
    * Resource keys looked up through kbxResources in toString; their texts surround the formatted
    * bound numbers.
    */
   public static final String  BOUNDED_MIN       = "kbxMdrRange102";
   public static final String  BOUNDED_MAX       = "kbxMdrRange104";
   public static final String  ORDINARY_RANGE    = "kbxMdrRange106";
   public static final String  UNBOUNDED_MIN     = "kbxMdrRange108";
   public static final String  UNBOUNDED_MAX     = "kbxMdrRange110";
   public static int           KRR_MAX           = -1;
   /**
    * One trace instance shared by all objects of this class.
    */
   private static kbxRasTrace  m_oRas            = new kbxRasTrace( "kbxMdrRange" );
   private KrrJRange           m_oRange;
}
