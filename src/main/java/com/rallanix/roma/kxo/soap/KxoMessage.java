/*
 * Helpers for walking KxmField trees and for moving subtrees between fields and standalone
 * KxmMessage documents. Child counting and indexed lookup apply the same filter, so valid indices
 * for getChildElement run from zero to one less than getNumOfChildElements. getMessageFromField
 * copies a field into a new standalone document named after it; KxoFault uses it to extract a
 * fault's detail. putMessageInField goes the other way, attaching a document under a child field
 * named after it. All tracing goes through one shared logger created at level None, so it prints
 * nothing while that level holds.
 */
package com.rallanix.roma.kxo.soap;

import com.rallanix.roma.kxm.KxmException;
import com.rallanix.roma.kxm.KxmField;
import com.rallanix.roma.kxm.KxmMessage;
import com.rallanix.roma.kxm.KxmMsgCreateOptions;

import java.util.Enumeration;
import java.util.Hashtable;

public class KxoMessage {
    private static transient KxoLogger log = new KxoLogger(System.out,KxoLogger.None);
    public static int getNumOfChildElements(KxmField message) throws KxmException {
        log.methodIn("KxoMessage::getNumOfChildElements()");
        int i, ret = 0;
        int fieldCount = message.getNumOfFields();
        for (i=0; i<fieldCount; i++) {
            KxmField child = message.getField(i);
            int flags = child.getFlags();
            // Counts a field only if it is an XML element or an array and is not empty.
            if (((flags & KxmField.FLAG_XMLELEM) != 0) || ((flags & KxmField.FLAG_ARRAY) != 0)) {
                if (!child.isEmpty()) {
                    ret++;
                }
            }
        }

        if(log.isLogEnabled()) {
            log.print("KxoMessage::getNumOfChildElements(" + ret + ")" );
        }

        return ret;
    }

    /**
     * Walks children with the same filter as getNumOfChildElements and returns the one whose
     * position among matching children equals arrayIndex. For example, with children A (element),
     * B (empty element) and C (array), index 1 yields C because B is skipped. A negative or
     * too-large index returns null, and every child is scanned even after a match.
     */
    public static KxmField getChildElement(KxmField message, int arrayIndex) throws KxmException {
        KxmField ret = null;
        int i, actualArrayIndex = 0;
        int fieldCount = message.getNumOfFields();
        for (i=0; i<fieldCount; i++) {
            KxmField child = message.getField(i);
            int flags = child.getFlags();

            if (((flags & KxmField.FLAG_XMLELEM) != 0) || ((flags & KxmField.FLAG_ARRAY) != 0)) {
                if (!child.isEmpty()) {
                    if (actualArrayIndex == arrayIndex) {
                        ret = child;
                    }
                    actualArrayIndex++;
                }
            }
        }

        return ret;
    }    

    public static KxmMessage getMessageFromField(KxmField container) throws KxmException {
        log.methodIn("KxoMessage::getMessageFromField()");
        return deepCopy(container);
    }

    /**
     * Declares the payload's namespace prefix on the target field before inserting it. A failure
     * to declare is only logged, and the payload is still set into the child field named by its
     * document name.
     */
    public static void putMessageInField(KxmMessage payload, KxmField field) throws KxmException {
        log.methodIn("KxoMessage::putMessageInField()");

        if(log.isLogEnabled()) {
            log.print("Putting " + payload.getXmlDocName() + " into message");
        }
        try {
            if (payload.getNsPrefix() != null) {
                field.declareNs("", payload.getNsPrefix(), payload.getNsUri());
            }
        } catch (KxmException e) {
            log.print("Ignoring KxmException for declareNs()");
        }
        field.getField(payload.getXmlDocName()).set(payload);
    }

    /**
     * Builds a standalone document and copies the source content into it with set. The root name
     * is prefix:localPart when the source has a non-empty prefix, otherwise the source's plain
     * name. In the prefixed case the namespace is also declared on the source field itself, so the
     * source is modified as a side effect.
     */
    private static KxmMessage deepCopy(KxmField sourceField) throws KxmException {
        log.methodIn("KxoMessage::deepCopy()");
        KxmMessage newDoc = null;
        StringBuffer newDocName = new StringBuffer();
        boolean namespaced = false;
        KxmMsgCreateOptions opts = new KxmMsgCreateOptions();
        opts.setOptions(KxmMsgCreateOptions.STANDALONE);

        if (sourceField.getNsPrefix().equals("")) {
            log.print("Creating Doc with no namespace");
        } else {
            log.print("Creating Namespaced Doc");
            opts.setNsUri(sourceField.getNsUri());
            sourceField.declareNs("", sourceField.getNsPrefix(), sourceField.getNsUri());
            namespaced = true;
        }

        if(log.isLogEnabled()) {
            log.print("Source Field getName: " + sourceField.getName() +
                    "\nSource Field getLocalPart: " + sourceField.getLocalPart() +
                    "\nSource getPrefix: " + sourceField.getNsPrefix());
        }
        String replacement = "";

        if (namespaced) {
            replacement = newDocName.append(sourceField.getNsPrefix()).append(":").append(
                    sourceField.getLocalPart()).toString();

            newDoc = new KxmMessage(replacement,opts);
        } else {
            replacement = newDocName.append(sourceField.getName()).toString();
            newDoc = new KxmMessage(replacement,opts);
        }
        newDoc.set(sourceField);

        return newDoc;
    }

    private static void setNamespaces(KxmMessage newDoc,KxmField oldDoc) throws KxmException {
        Hashtable ht = new Hashtable();
        log.methodIn("KxoMessage::setNamespaces()");
        discoverNamespaces(oldDoc, ht);

        Enumeration localNamespaces = ht.keys();
        StringBuffer newUri = new StringBuffer();
        String prefix = "";
        String uri = "";

        while (localNamespaces.hasMoreElements()) {
            prefix = (String)localNamespaces.nextElement();
            uri = (String)ht.get(prefix);

            newUri = new StringBuffer();
            newUri.append("@xmlns:");
            newUri.append(prefix);

            if(log.isLogEnabled()) {
                log.print("Declaring namespace: " + newUri);
            }
        }
    }

    /**
     * Recursively collects prefix-to-URI pairs from this field and every non-empty descendant,
     * skipping null or empty prefixes. If one prefix appears with different URIs, the one reached
     * later in the depth-first walk overwrites the earlier entry.
     */
    private static void discoverNamespaces(KxmField oldDoc,Hashtable toHere)
    throws KxmException {
        log.methodIn("discoverNamespaces()");

        KxmField child = null;
        int i = 0;

        if (oldDoc.getNsPrefix() != null) {
            if (!oldDoc.getNsPrefix().equals("")) {
                // add to the list of namespaces
                toHere.put(oldDoc.getNsPrefix(), oldDoc.getNsUri());
            }
        }

        int fieldCount = oldDoc.getNumOfFields();

        for (i = 0; i< fieldCount; i++) {
            child = oldDoc.getField(i);

            if (!child.isEmpty()) {
                discoverNamespaces(child, toHere);
            }
        }
    }
}
