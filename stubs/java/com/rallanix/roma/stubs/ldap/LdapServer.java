package com.rallanix.roma.stubs.ldap;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryRequestHandler;
import com.unboundid.ldap.listener.LDAPListener;
import com.unboundid.ldap.listener.LDAPListenerClientConnection;
import com.unboundid.ldap.listener.LDAPListenerConfig;
import com.unboundid.ldap.listener.LDAPListenerRequestHandler;
import com.unboundid.ldap.protocol.AddRequestProtocolOp;
import com.unboundid.ldap.protocol.AddResponseProtocolOp;
import com.unboundid.ldap.protocol.BindRequestProtocolOp;
import com.unboundid.ldap.protocol.CompareRequestProtocolOp;
import com.unboundid.ldap.protocol.DeleteRequestProtocolOp;
import com.unboundid.ldap.protocol.ExtendedRequestProtocolOp;
import com.unboundid.ldap.protocol.LDAPMessage;
import com.unboundid.ldap.protocol.ModifyDNRequestProtocolOp;
import com.unboundid.ldap.protocol.ModifyDNResponseProtocolOp;
import com.unboundid.ldap.protocol.ModifyRequestProtocolOp;
import com.unboundid.ldap.protocol.SearchRequestProtocolOp;
import com.unboundid.ldap.sdk.Control;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.LDAPRuntimeException;

import java.io.File;
import java.net.InetAddress;
import java.util.List;

/**
 * Stands in for the LDAP server the program connects to in LDAP mode: UnboundID's in-memory
 * directory behind a listener on 127.0.0.1, loaded from the seed LDIF, accepting a bind as "cn=<user>" with
 * the given password (the connect dialog binds as "cn=" + the user id it is given). A directory
 * takes entries at its root, the in-memory one only under the base DNs it was made with, so an add
 * at the root (LDAP servers, cn=host:port) goes to a copy with that DN as one more base. An add or
 * rename to an empty RDN value is refused, as a directory refuses it.
 *
 * Usage: LdapServer [-port N] [-user U] [-password P] [-ldif FILE]
 * Defaults come from the system properties roma.ldap.port (10389), roma.ldap.user (admin),
 * roma.ldap.password (secret) and roma.ldap.ldif (seed/roma.ldif).
 */
public final class LdapServer
{
   private LdapServer() { }

   /** Starts the server and returns it; stop it with shutDown(true). */
   public static LDAPListener start(int port, String user, String password, String ldif)
         throws Exception
   {
      InMemoryDirectoryServer loaded = KbxbLdap.store(KbxbLdap.readLdif(new File(ldif)), null,
            "cn=" + user, password);
      LDAPListenerConfig config = new LDAPListenerConfig(port, new Handler(loaded));
      config.setListenAddress(InetAddress.getByName("127.0.0.1"));
      LDAPListener server = new LDAPListener(config);
      server.startListening();
      return server;
   }

   /** Serves a connection from the current directory, which the listener's handler (root) holds. */
   private static final class Handler extends LDAPListenerRequestHandler
   {
      private final Handler root;
      private final LDAPListenerClientConnection client;
      // root: the current directory and its config; a connection: its handler on the directory from
      private InMemoryDirectoryServerConfig config;
      private InMemoryRequestHandler dir, from;

      Handler(InMemoryDirectoryServer loaded) throws LDAPException
      {
         root = this;
         client = null;
         config = loaded.getConfig();
         dir = new InMemoryRequestHandler(config);
         dir.restoreSnapshot(loaded.createSnapshot());
      }

      private Handler(Handler root, LDAPListenerClientConnection client)
      {
         this.root = root;
         this.client = client;
      }

      public Handler newInstance(LDAPListenerClientConnection c)
      {
         return new Handler(root, c);
      }

      /** This connection's handler on the current directory, bound as on the one before. */
      private InMemoryRequestHandler on()
      {
         synchronized (root) {
            if (from != root.dir) {
               try {
                  InMemoryRequestHandler next = root.dir.newInstance(client);
                  if (dir != null)
                     next.setAuthenticatedDN(dir.getAuthenticatedDN());
                  dir = next;
                  from = root.dir;
               } catch (LDAPException e) {
                  throw new LDAPRuntimeException(e);
               }
            }
            return dir;
         }
      }

      public LDAPMessage processAddRequest(int id, AddRequestProtocolOp op, List<Control> c)
      {
         synchronized (root) {
            try {
               KbxbLdap.named(op.getDN());
               InMemoryDirectoryServerConfig next = KbxbLdap.withBase(root.config, root.dir.getBaseDNs(), op.getDN());
               if (next != null) {
                  InMemoryRequestHandler copy = new InMemoryRequestHandler(next);
                  copy.restoreSnapshot(root.dir.createSnapshot());
                  root.config = next;
                  root.dir = copy;
               }
            } catch (LDAPException e) {
               return new LDAPMessage(id, new AddResponseProtocolOp(e.getResultCode().intValue(), null, e.getMessage(), null));
            }
            return on().processAddRequest(id, op, c);
         }
      }

      public LDAPMessage processModifyDNRequest(int id, ModifyDNRequestProtocolOp op, List<Control> c)
      {
         try {
            KbxbLdap.named(op.getNewRDN());
         } catch (LDAPException e) {
            return new LDAPMessage(id, new ModifyDNResponseProtocolOp(e.getResultCode().intValue(), null, e.getMessage(), null));
         }
         return on().processModifyDNRequest(id, op, c);
      }

      public LDAPMessage processBindRequest(int id, BindRequestProtocolOp op, List<Control> c)
      {
         return on().processBindRequest(id, op, c);
      }

      public LDAPMessage processCompareRequest(int id, CompareRequestProtocolOp op, List<Control> c)
      {
         return on().processCompareRequest(id, op, c);
      }

      public LDAPMessage processDeleteRequest(int id, DeleteRequestProtocolOp op, List<Control> c)
      {
         return on().processDeleteRequest(id, op, c);
      }

      public LDAPMessage processExtendedRequest(int id, ExtendedRequestProtocolOp op, List<Control> c)
      {
         return on().processExtendedRequest(id, op, c);
      }

      public LDAPMessage processModifyRequest(int id, ModifyRequestProtocolOp op, List<Control> c)
      {
         return on().processModifyRequest(id, op, c);
      }

      public LDAPMessage processSearchRequest(int id, SearchRequestProtocolOp op, List<Control> c)
      {
         return on().processSearchRequest(id, op, c);
      }
   }

   public static void main(String[] args) throws Exception
   {
      int port = Integer.parseInt(System.getProperty("roma.ldap.port", "10389"));
      String user = System.getProperty("roma.ldap.user", "admin");
      String password = System.getProperty("roma.ldap.password", "secret");
      String ldif = System.getProperty("roma.ldap.ldif", "seed/roma.ldif");
      for (int i = 0; i + 1 < args.length; i += 2) {
         if (args[i].equals("-port"))
            port = Integer.parseInt(args[i + 1]);
         else if (args[i].equals("-user"))
            user = args[i + 1];
         else if (args[i].equals("-password"))
            password = args[i + 1];
         else if (args[i].equals("-ldif"))
            ldif = args[i + 1];
         else
            throw new IllegalArgumentException("Unknown option " + args[i]);
      }
      start(port, user, password, ldif);
      System.out.println("LDAP server on LDAP://127.0.0.1:" + port + " (user " + user + ", data " + ldif + ")");
   }
}
