package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.KxcContext;

/**
 * A class which abstracts the object model of a storage queue
 * of RomaStorable instances.
 */
public class RomaStorageQueue
{

   private static final String copyrightNotice = "Copyright Sample Vendor 1999,2000,2001";


   /*
    * Member Data
    */
   private RomaContext m_ctx;     // a RomaBusinessElement/Client
   private String      m_name;    // name of this storage queue service
   private int         m_opts;    // runtime options used to create the storage service


   /* Handle of the open storage queue, 0 when closed. */
   private long m_hStore = 0;



   /**
    * Ctor
    *<P>
    *
    * @param be A RomaBusinessElement which is used define the Application Instance
    *           which will host/control this storage service.
    * @param name The name of the storage service.
    *
    */
   public RomaStorageQueue(RomaBusinessElement be, String name) throws RomaError
   {
      // If the open throws, the constructor exits before any field is assigned.
      RomaContext.kxcOper(be.kxcCtx().openStorageQ(name, 0, null));

      // The new handle is read back from the context after the open, not returned by the open
      // call.
      m_hStore = be.kxcCtx().hStore();

      m_ctx   = be;
      m_name  = name;
      m_opts  = 0;
   }



   /**
    * Ctor ( with service options - typically <i>Retain Theme</i> )
    *
    * @param be A RomaBusinessElement which is used define the Application Instance
    *           which will host/control this storage service.
    * @param name The name of the storage service.
    * @param opts Storage Service options - typically <i>Retain Theme</i>.
    *
    */
   public RomaStorageQueue(RomaBusinessElement be, String name, int opts) throws RomaError
   {
      RomaContext.kxcOper(be.kxcCtx().openStorageQ(name, opts, null));

      m_hStore = be.kxcCtx().hStore();

      m_ctx   = be;
      m_name  = name;
      m_opts = opts;
   }



   /**
    * Utility ctor.
    *
    * @param be A RomaBusinessElement which is used define the Application Instance
    *           which will host/control this storage service.
    * @param name The name of the storage service.
    * @param opts Storage Service options - typically <i>Retain Theme</i>.
    * @param modelQName - The model name to apply for dynamic creation of the hosting queue, or null.
    *
    */
   public RomaStorageQueue(RomaBusinessElement be, String name, int opts, String modelQName) throws RomaError
   {
      RomaContext.kxcOper(be.kxcCtx().openStorageQ(name, opts, modelQName));

      m_hStore = be.kxcCtx().hStore();

      m_ctx   = be;
      m_name  = name;
      m_opts = opts;
   }



   /**
    * Ctor
    *<P>
    *
    * @param client A RomaClient which is used define the Application Instance
    *           which will host/control this storage service.
    * @param name The name of the storage service.
    */
   public RomaStorageQueue(RomaClient client, String name) throws RomaError
   {
      RomaContext.kxcOper(client.kxcCtx().openStorageQ(name, 0, null));

      m_hStore = client.kxcCtx().hStore();

      m_ctx   = client;
      m_name  = name;
      m_opts  = 0;
   }



   /**
    * Ctor ( with service options - typically <i>Retain Theme</i> )
    *
    * @param client A RomaClient which is used define the Application Instance
    *           which will host/control this storage service.
    * @param name The name of the storage service.
    * @param opts Storage Service options - typically <i>Retain Theme</i>.
    *
    */
   public RomaStorageQueue(RomaClient client, String name, int opts) throws RomaError
   {
      RomaContext.kxcOper(client.kxcCtx().openStorageQ(name, opts, null));

      m_hStore = client.kxcCtx().hStore();

      m_ctx   = client;
      m_name  = name;
      m_opts = opts;
   }



   /**
    * Utility ctor.
    *
    * @param client A RomaClient which is used define the Application Instance
    *           which will host/control this storage service.
    * @param name The name of the storage service.
    * @param opts Storage Service options - typically <i>Retain Theme</i>.
    * @param modelQName - The model name to apply for dynamic creation of the hosting queue, or null.
    *
    */
   public RomaStorageQueue(RomaClient client, String name, int opts, String modelQName) throws RomaError
   {
      RomaContext.kxcOper(client.kxcCtx().openStorageQ(name, opts, modelQName));

      m_hStore = client.kxcCtx().hStore();

      m_ctx   = client;
      m_name  = name;
      m_opts = opts;
   }



   /**
    * Close the current storage service.
    */
   public void close() throws RomaError
   {
      // Only a nonzero handle is passed to closeStorageQ. The finally block clears the handle even
      // when that call throws, so a second close does nothing.
      try
      {
         if (m_hStore != 0)
         {
            RomaContext.kxcOper(m_ctx.kxcCtx().closeStorageQ(m_hStore));
            m_hStore = 0;
         }
      }
      finally
      {
         // Reset the store handle in any case.
         m_hStore = 0;
      }
   }



   /**
    * Factory method to create an instance of a <b>storable</b>.
    * This method is called when a request is made through the <i>retrieve</i> method.
    *
    * @param msg The input storable used to create the storable.
    *
    * @return Storable
    */
   protected RomaStorable createStorable(RomaStorable msg)
   {
      // Subclasses can override this to return their own storable type. The default wraps msg's
      // RomaMessage again, so the result shares it.
      return new RomaStorable(msg);
   }



   /**
    * Returns <i>true</i> if the context reports itself as open, otherwise <i>false</i>.
    *
    * @return <i>true</i> if there is an active context, othwersie <i>false</i>.
    */
   public boolean isOpen()
   {
      try
      {
         // This asks the context, not m_hStore, so it can report true after close(). Any RomaError
         // from the query is returned as false rather than thrown.
         RomaContext.kxcOper(m_ctx.kxcCtx().queryContext());
         return m_ctx.kxcCtx().queryContextReturn();
      }
      catch (RomaError apix)
      {
         // No explicit error processing.
      }

      return false;  // Could not achieve success.

   } // END: isOpen



   /**
    * Used to open a new Storage Service for the given Business Element.
    * This is intended to streamline the re-use of an open storage service.
    *
    * @param be A RomaBusinessElement context which defines the Application
    *           Instance which will host this storage queue service.
    * @param name The name of the storage queue service.
    *
    */
   public void open(RomaBusinessElement be, String name) throws RomaError
   {
      // All open overloads end in the four-argument form, with options 0 and no model name by
      // default.
      this.open(be, name, 0, null);  // No options.
   }


   /**
    * Used to open a new Storage Service for the given Business Element.
    * This is intended to streamline the re-use of an open storage service.
    *
    * @param be A RomaBusinessElement context which defines the Application
    *           Instance which will host this storage queue service.
    * @param name The name of the storage queue service.
    * @param opts Storage Service options - typically <i>Retain Theme</i>.
    *
    */
   public void open(RomaBusinessElement be, String name, int opts) throws RomaError
   {
      this.open(be, name, opts, null); // There is no model name if not specified.
   }


   /**
    * Used to open a new Storage Service for the given Business Element.
    * This is intended to streamline the re-use of an open storage service.
    *
    * @param be A RomaBusinessElement context which defines the Application
    *           Instance which will host this storage queue service.
    * @param name The name of the storage queue service.
    * @param opts Storage Service options - typically <i>Retain Theme</i>.
    * @param modelQName - The model name to apply for dynamic creation of the hosting queue, or null.
    *
    */
   public void open(RomaBusinessElement be, String name, int opts, String modelQName) throws RomaError
   {
      // If there is a pre-existing Storage Service on this element
      // discard it to keep the re-use model simple.
      this.close();

      // Open the new service.
      RomaContext.kxcOper(be.kxcCtx().openStorageQ(name, opts, modelQName));

      // Reached only if the open succeeded. If it threw, the earlier close has left m_hStore at 0
      // while m_ctx and m_name still name the previous service.
      m_hStore = be.kxcCtx().hStore();

      // Update local context.
      m_ctx   = be;
      m_name  = name;
      m_opts = opts;
   }


   /**
    * Used to open a new Storage Service for the given Client.
    * This is intended to streamline the re-use of an open storage service.
    *
    * @param client A RomaClient context which defines the Application
    *           Instance which will host this storage queue service.
    * @param name The name of the storage queue service.
    *
    */
   public void open(RomaClient client, String name) throws RomaError
   {
      this.open(client, name, 0, null);  // No options.
   }


   /**
    * Used to open a new Storage Service for the given Client.
    * This is intended to streamline the re-use of an open storage service.
    *
    * @param client A RomaClient context which defines the Application
    *           Instance which will host this storage queue service.
    * @param name The name of the storage queue service.
    * @param opts Storage Service options - typically <i>Retain Theme</i>.
    *
    */
   public void open(RomaClient client, String name, int opts) throws RomaError
   {
      this.open(client, name, opts, null); // There is no model name if not specified.
   }


   /**
    * Used to open a new Storage Service for the given Client instance.
    * This is intended to streamline the re-use of an open storage service.
    *
    * @param client A RomaClient context which defines the Application
    *           Instance which will host this storage queue service.
    * @param name The name of the storage queue service.
    * @param opts Storage Service options - typically <i>Retain Theme</i>.
    * @param modelQName - The model name to apply for dynamic creation of the hosting queue, or null.
    *
    */
   public void open(RomaClient client, String name, int opts, String modelQName) throws RomaError
   {
      // If there is a pre-existing Storage Service on this element
      // discard it to keep the re-use model simple.
      this.close();

      // Open the new service.
      RomaContext.kxcOper(client.kxcCtx().openStorageQ(name, opts, modelQName));

      // As in the element overload, a failed open leaves this object closed but still holding the
      // previous context and name.
      m_hStore = client.kxcCtx().hStore();

      // Update local context.
      m_ctx   = client;
      m_name  = name;
      m_opts = opts;
   }


   /**
    * This convenience method retrieves a RomaStorable using default options.
    *
    * @return A RomaStorable, null if nothing was retrieved.
    */
   public RomaStorable retrieve() throws RomaError
   {
      // Use default options.
      RomaRetrieveOptions opts = new RomaRetrieveOptions();

      // A fresh options object each call, so no settings carry over between retrievals.
      return this.retrieve(opts);

   } // END: retrieve


   /**
    * This method is used to retrieve a message from the storage queue and forms a
    * representative instance of a RomaStorable object from it.
    *<P>
    * @param opt Options for this operation.
    *
    * @return A RomaStorable, null if nothing was retrieved.
    */
   public RomaStorable retrieve(RomaRetrieveOptions opt) throws RomaError
   {
      // Create a get adapter which reads from this storage queue.
      GetAdapter ga = new GetAdapter()
      {
         // The adapter reads the m_hStore field when getMsg calls it, not when the adapter is
         // created, so it uses the handle current at that moment.
         public boolean get(KxcContext ctx) throws RomaError
         {
            RomaContext.kxcOper(ctx.getFromStorageQ(m_hStore));

            return true; // Let the operation carry on.

         }   // END: get

      };  // End of get adapter.


      // Create a message to be filled into.
      RomaMessage msg = new RomaMessage();

      // Use the user data adaptor protocol to fill the message.
      if (m_ctx.getMsg(ga, msg, opt.getBaseOptions()))
      {
         // Create a storable from this msg and pass it back to the caller.
         RomaStorable storable = new RomaStorable(msg);

         // The storable built here and the one createStorable returns both wrap the same msg.
         return this.createStorable(storable);
      }
      else
      {

         // getMsg returned false, which this method reports as null rather than as an error.
         return null;  // Could not get anything.
      }

   } // END: retrieve



   /**
    * This method is used to retrieve a message from the storage queue into the
    * caller's buffer and forms a representative instance of a RomaStorable object from it.
    * <P>
    * @param opt Options for this operation.
    * @param buffer The buffer used for storing the retrieved data.
    * @param bufSize sets the size of the buffer, and returns the required size
    *                if the retrieval fails with return code 21 or 26.
    *
    * @return A RomaStorable, null if nothing was retrieved.
    */
   public RomaStorable retrieve(RomaRetrieveOptions opt, byte[] buffer, RomaInteger bufSize) throws RomaError
   {
      // Create a get adapter which reads from this storage queue.
      GetAdapter ga = new GetAdapter()
      {
         public boolean get(KxcContext ctx) throws RomaError
         {
            RomaContext.kxcOper(ctx.getFromStorageQ(m_hStore));

            return true; // Let the operation carry on.

         }   // END: get

      };  // End of get adapter.


      // Create a message to be filled into.
      RomaMessage msg = new RomaMessage();

      // Attach the caller's buffer to the message.
      RomaInteger bufLen = new RomaInteger(bufSize.intValue());
      // bufLen is a separate holder, so bufSize keeps the caller's size unless the retrieval fails
      // with return code 21 or 26. Only then is the value left in bufLen copied out.
      msg.setMsgBuffer(buffer, bufLen);

      // Use the user data adaptor protocol to fill the message.
      try
      {
         if (m_ctx.getMsg(ga, msg, opt.getBaseOptions()))
         {
            // Create a storable from this msg and pass it back to the caller.
            RomaStorable storable = new RomaStorable(msg);

            return this.createStorable(storable);
         }
         else
         {

            return null;  // Could not get anything.
         }

      }
      catch (RomaError apix)
      {
         // Only these two return codes copy the size back; every RomaError, these included, is
         // rethrown to the caller.
         if (apix.primaryInfo().returnCode() == Roma.RC_BUFFER_TOO_SMALL || apix.primaryInfo().returnCode() == Roma.RC_MESSAGE_SUPPRESSED)
         {
            // Pass the required size back to the caller.
            bufSize.setValue(bufLen.intValue());
         }

         throw apix;
      }

   } // END: retrieve()


   /**
    * This convenience method simplifies the use of default storage options.
    *
    * @param msg RomaStorable message containing the data to be stored.
    */
   public void store(RomaStorable msg) throws RomaError
   {
      // Use default options.
      RomaStoreOptions opts = new RomaStoreOptions();

      this.store(msg, opts);
   }


   /**
    * This method is used to store the associated data of the given Roma storable object into
    * the storage queue.
    *
    * @param msg The storable data used to implement the storage semantics.
    * @param opts Options for this operation.
    */
   public void store(RomaStorable msg, RomaStoreOptions opts) throws RomaError
   {
      // marshalForStorage runs before putMsg so a subclass can load its data into m_Message first;
      // an error from it stops the store before anything is put.
      PutAdapter pa = new PutAdapter()
      {
         public void put(KxcContext ctx) throws RomaError
         {
            // Reads m_hStore at call time, like the get adapters.
            RomaContext.kxcOper(ctx.putToStorageQ(m_hStore));
         }

      }; // End of local adapter access.


      // Let the storable prepare its data for storage.
      msg.marshalForStorage();

      // Use the generic regular user data adaptor to stored the message.
      m_ctx.putMsg(pa, msg.m_Message, opts.getBasePutOptions());

      return;

   } // END: store
}
