package com.rallanix.roma.stubs.ldap;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.io.File;
import java.net.InetAddress;

/**
 * Stands in for the LDAP server the program connects to in LDAP mode: UnboundID's in-memory
 * directory server on 127.0.0.1, loaded from the seed LDIF, accepting a bind as "cn=<user>" with
 * the given password (the connect dialog binds as "cn=" + the user id it is given).
 *
 * Usage: LdapServer [-port N] [-user U] [-password P] [-ldif FILE]
 * Defaults come from the system properties roma.ldap.port (10389), roma.ldap.user (admin),
 * roma.ldap.password (secret) and roma.ldap.ldif (010_kbxrom/seed/roma.ldif).
 */
public final class LdapServer
{
   private LdapServer() { }

   /** Starts the server and returns it; stop it with shutDown(true). */
   public static InMemoryDirectoryServer start(int port, String user, String password, String ldif)
         throws Exception
   {
      InMemoryListenerConfig listener = InMemoryListenerConfig.createLDAPConfig("LDAP",
            InetAddress.getByName("127.0.0.1"), port, null);
      InMemoryDirectoryServer server = KbxbLdap.store(KbxbLdap.readLdif(new File(ldif)), null, listener,
            "cn=" + user, password);
      server.startListening();
      return server;
   }

   public static void main(String[] args) throws Exception
   {
      int port = Integer.parseInt(System.getProperty("roma.ldap.port", "10389"));
      String user = System.getProperty("roma.ldap.user", "admin");
      String password = System.getProperty("roma.ldap.password", "secret");
      String ldif = System.getProperty("roma.ldap.ldif", "010_kbxrom/seed/roma.ldif");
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
