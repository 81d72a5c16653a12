package com.rallanix.roma.kxo;

import com.rallanix.roma.kxm.KxmException;
import com.rallanix.roma.kxm.KxmMessage;
import com.rallanix.roma.kxm.KxmMsgCreateOptions;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Helpers the adapter uses to create, parse, write and release KXM messages.
 */
public class KxoUtils
{
  private static final LogHelper LOG = new LogHelper (KxoUtils.class);

  private static final String ENCODING = "UTF-8";

  /**
   * Writes the message as XML text with the default write options (UTF-8).
   */
  public static String writeString (KxmMessage msg)
    throws KxmException, UnsupportedEncodingException
  {
    return new String (msg.write (), ENCODING);
  }

  /**
   * Parses an XML document as a standalone message.
   */
  public static KxmMessage parseKxmMessage (byte[] xml)
    throws KxmException
  {
    return new KxmMessage (xml, KxmMsgCreateOptions.STANDALONE);
  }

  /**
   * Creates an empty standalone message whose root element has the given name.
   */
  public static KxmMessage createKxmMessage (String name)
    throws KxmException
  {
    return createKxmMessage (name, new KxmMsgCreateOptions (KxmMsgCreateOptions.STANDALONE));
  }

  public static KxmMessage createKxmMessage (String name, KxmMsgCreateOptions options)
    throws KxmException
  {
    return new KxmMessage (name, options);
  }

  /**
   * Destroys every message in the vector; a failure is logged and the rest are still destroyed.
   */
  public static void destroyKxmMessages (Vector messages)
  {
    for (int i = 0; i < messages.size (); i++)
    {
      KxmMessage msg = (KxmMessage) messages.get (i);
      if (msg != null)
      {
        try
        {
          msg.destroy ();
        }
        catch (KxmException e)
        {
          LOG.warn ("Unable to destroy a KXM message: " + e);
        }
      }
    }
  }
}
