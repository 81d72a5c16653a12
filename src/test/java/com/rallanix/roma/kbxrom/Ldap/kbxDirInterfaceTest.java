package com.rallanix.roma.kbxrom.Ldap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rallanix.roma.kbxrom.Util.kbxURL;
import com.rallanix.roma.stubs.ldap.LdapServer;
import com.unboundid.ldap.listener.LDAPListener;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Directory access through kbxDirInterface and kbxFreeFormStanza, the way the connect dialog and
 * the plug-ins use them, on a copy of the seed LDIF and on the stand-in LDAP server.
 * Needs the kbxbldap library on java.library.path.
 */
public class kbxDirInterfaceTest
{
   /**
    * Relative path, resolved against the working directory of the test run.
    */
   private static final String SEED = "seed/roma.ldif";
   private static final String PARTITION = "dc=directory,dc=example";
   /**
    * All entries the tests add or remove live under this domain of the partition.
    */
   private static final String CSA = "dc=csa," + PARTITION;

   /**
    * JUnit creates a new folder for each test and deletes it afterwards, so one test's edits to
    * its copy never reach another test.
    */
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   private File copySeed() throws Exception
   {
      File f = tmp.newFile("roma.ldif");
      // newFile has already created an empty file at the target, so the copy fails without
      // REPLACE_EXISTING.
      Files.copy(new File(SEED).toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
      return f;
   }

   /** Opens an LDIF file as the connect dialog does: URL, bind, partition check. */
   private static kbxDirInterface openLdif(File f) throws kbxLDAPexception
   {
      kbxDirInterface dir = new kbxDirInterface(new kbxURL(f.getPath(), PARTITION));
      dir.bindAsLDIF();
      // Called for its exception only: a partition the file does not hold raises
      // RC_LDIF_SEARCH_FAILURE, as the last test checks.
      dir.exists(dir.getPartition(), "domain");
      return dir;
   }

   private static kbxFreeFormStanza read(kbxDirInterface dir, String dn, String oc) throws kbxLDAPexception
   {
      kbxFreeFormStanza s = new kbxFreeFormStanza(dn, oc);
      // get fills the stanza passed in, which is why the same object is returned.
      dir.get(s);
      return s;
   }

   @Test
   public void ldifFileListReadAddModifyRenameDeleteAreWrittenBack() throws Exception
   {
      File f = copySeed();
      kbxDirInterface dir = openLdif(f);

      String[] domains = dir.listDomain(new kbxDistinguishedName("dc=ConnectorType,dc=Roma," + PARTITION));
      // The order listDomain returns is not relied on; sorting makes the comparison exact.
      Arrays.sort(domains);
      assertArrayEquals(new String[] { "FileTransfer", "GCAccess", "Native" }, domains);
      kbxFreeFormStanza ctx = read(dir, "cn=RomaContext,dc=Context,dc=Roma," + PARTITION, "Context");
      assertEquals(PARTITION, ctx.findAttribute("commonroot").toString());

      // add, as a plug-in stanza with a unique object class
      kbxFreeFormStanza add = new kbxFreeFormStanza("cn=gw1," + CSA, "Client#Fsa");
      add.addAttr(new kbxLDAPAttribute("description", "Description", new String[] { "first" }));
      dir.add(add);
      // The entry was added with object class "Client#Fsa", yet listing by "Client" is expected to
      // find it.
      assertArrayEquals(new String[] { "gw1" }, dir.list(new kbxFreeFormStanza(CSA, "Client")));
      assertEquals("cn=gw1," + CSA, dir.listDNs(CSA, "Client")[0].toString());

      // read back from the file, modify
      kbxDirInterface again = openLdif(f);
      kbxFreeFormStanza got = read(again, "cn=gw1," + CSA, "Client");
      assertEquals("first", got.findAttribute("description").toString());
      got.findAttribute("description").replace("second");
      again.modify(got);
      // Checked through a third, freshly opened interface, so this passes only if modify saved the
      // file.
      assertEquals("second", read(openLdif(f), "cn=gw1," + CSA, "Client").findAttribute("description").toString());

      // rename
      again.move(new kbxFreeFormStanza("cn=gw1," + CSA, "Client"), new kbxFreeFormStanza("cn=gw2," + CSA, "Client"));
      kbxDirInterface third = openLdif(f);
      third.exists(new kbxDistinguishedName("cn=gw2," + CSA), "Client");
      assertEquals("second", read(third, "cn=gw2," + CSA, "Client").findAttribute("description").toString());
      // Checks the raw file text as well as the directory view.
      assertTrue(new String(Files.readAllBytes(f.toPath()), "UTF-8").contains("cn=gw2,"));

      // delete
      third.remove(new kbxFreeFormStanza("cn=gw2," + CSA, "Client"));
      try {
         // fail is reached only if exists does not throw; a removed entry must give the search
         // failure code.
         openLdif(f).exists(new kbxDistinguishedName("cn=gw2," + CSA), "Client");
         fail("deleted entry still in the file");
      } catch (kbxLDAPexception e) {
         assertEquals(kbxLDAPexception.RC_LDIF_SEARCH_FAILURE, e.getReturnCode());
      }
   }

   @Test
   public void branchCopyMoveAndRemove() throws Exception
   {
      File f = copySeed();
      kbxDirInterface dir = openLdif(f);
      kbxDistinguishedName gw = new kbxDistinguishedName("dc=gw," + CSA);
      // Builds a branch with one child domain, so that copy, move and remove each work on more
      // than one entry.
      dir.addDomain(gw);
      dir.addDomain(new kbxDistinguishedName("dc=GatewayConfiguration,dc=gw," + CSA));
      dir.treeCopy(gw, new kbxDistinguishedName("dc=gwcopy," + CSA), "domain");
      dir.treeMove(gw, new kbxDistinguishedName("dc=gwmoved," + CSA), "domain");
      dir.removeBranch(new kbxDistinguishedName("dc=gwcopy," + CSA), "domain");

      kbxDirInterface again = openLdif(f);
      assertArrayEquals(new String[] { "gwmoved" }, again.listDomain(new kbxDistinguishedName(CSA)));
      // The child moved along with its parent; getEntries returns DN strings matching the filter.
      assertEquals("dc=GatewayConfiguration,dc=gwmoved," + CSA,
            again.getEntries(new kbxDistinguishedName("dc=gwmoved," + CSA), "objectclass=domain")[0]);
   }

   @Test
   public void ldapServerWithUserAndPassword() throws Exception
   {
      LDAPListener server = LdapServer.start(0, "admin", "secret", SEED);
      try {
         // Port 0 is passed when starting, so the port actually in use is read back from the
         // listener.
         kbxURL url = new kbxURL("127.0.0.1", String.valueOf(server.getListenPort()), PARTITION);
         kbxDirInterface dir = new kbxDirInterface(url);
         dir.bindAs("admin", "secret");
         dir.exists(dir.getPartition(), "domain");
         kbxFreeFormStanza add = new kbxFreeFormStanza("cn=gw1," + CSA, "Client");
         dir.add(add);
         // subTreeSearch returns the DN strings of the entries of that class under the partition.
         assertArrayEquals(new String[] { "cn=gw1," + CSA },
               dir.subTreeSearch(new kbxDistinguishedName(PARTITION), "Client"));

         try {
            // A new interface is needed because the one above is already bound.
            new kbxDirInterface(url).bindAs("admin", "wrong");
            fail("bind with a wrong password");
         } catch (kbxLDAPexception e) {
            assertEquals(kbxLDAPexception.RC_LDAP_BIND_FAILURE, e.getReturnCode());
            assertTrue(e.isLdapReason(kbxLDAPexception.LDAP_INVALID_CREDENTIALS));
         }
      } finally {
         // Stops the listener even when an assert above fails.
         server.shutDown(true);
      }
   }

   @Test
   public void missingFileGivesTheOpenError() throws Exception
   {
      try {
         // Construction alone opens the file, so a missing file fails before any bind. The message
         // must name the file.
         new kbxDirInterface(new kbxURL(new File(tmp.getRoot(), "none.ldif").getPath(), PARTITION));
         fail("opened a missing file");
      } catch (kbxLDAPexception e) {
         assertEquals(kbxLDAPexception.RC_LDIF_OPEN_FAILURE, e.getReturnCode());
         assertTrue(e.getApiMessage(true).contains("none.ldif"));
      }
   }

   @Test
   public void listUnderAMissingDnGivesTheSearchError() throws Exception
   {
      kbxDirInterface dir = openLdif(copySeed());
      try {
         dir.listDNs("dc=none," + CSA, "Client");
         fail("listed the entries under a missing DN");
      } catch (kbxLDAPexception e) {
         assertEquals(kbxLDAPexception.RC_LDIF_SEARCH_FAILURE, e.getReturnCode());
      }
   }

   @Test
   public void partitionMissingFromTheFileFailsTheDomainCheck() throws Exception
   {
      kbxDirInterface dir = new kbxDirInterface(new kbxURL(copySeed().getPath(), "dc=other,dc=example"));
      // Binding succeeds even though the partition is absent; only the domain check below fails.
      dir.bindAsLDIF();
      try {
         dir.exists(dir.getPartition(), "domain");
         fail("found a partition the file does not hold");
      } catch (kbxLDAPexception e) {
         assertEquals(kbxLDAPexception.RC_LDIF_SEARCH_FAILURE, e.getReturnCode());
      }
   }
}
