/*
 * Stores a conversion map's user flag, source and target format ids and action texts, and checks
 * them. The check resolves the source and target ids as message formats, then scans each action on
 * its own. The scan tracks line and column, skips comments, reads string literals and keeps a
 * stack of open brackets. It stops at the first fault in an action, so each action adds at most
 * one error.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJObject;
import com.rallanix.roma.krr.core.KrrJRepository;

import java.util.Map;
import java.util.Stack;
import java.util.Vector;

/**
 * A conversion map; definition tag "Map". Checking it reads the source and target formats and
 * scans each action's text: strings, comments and brackets must be closed and match. A fault in an
 * action is reported as "Map ':id' action n L: line C: column" (an opening and a closing position
 * for a bracket pair), a newline and the text.
 */
public class KrrJMapDefImpl extends KrrJDefImpl implements KrrJMapDef {

    protected String definitionTag() {
        return "Map";
    }

    public boolean userMap() throws KrrJException {
        return boolValue("userMap", false);
    }

    public void setUserMap(boolean bUserMap) throws KrrJException {
        setBool("userMap", bUserMap);
    }

    public String source() throws KrrJException {
        return str("source");
    }

    public void setSource(String strSource) throws KrrJException {
        set("source", strSource);
    }

    public String target() throws KrrJException {
        return str("target");
    }

    public void setTarget(String strTarget) throws KrrJException {
        set("target", strTarget);
    }

    public Vector getActions() throws KrrJException {
        Vector vActions = (Vector) get("actions");
        return (vActions == null) ? new Vector() : new Vector(vActions);
    }

    /**
     * Every element is tested before anything is stored, so a list with a non-text element leaves
     * the stored actions unchanged. An empty list is stored as null, the same as setImplicit.
     */
    public void setActions(Vector vActions) throws KrrJException {
        for (int i = 0; vActions != null && i < vActions.size(); i++) {
            if (!(vActions.elementAt(i) instanceof String))
                throw new KrrJException(KrrJException.BAD_VALUE, "Action " + (i + 1) + " is not a text");
        }
        set("actions", (vActions == null || vActions.isEmpty()) ? null : new Vector(vActions));
    }

    public void setImplicit() throws KrrJException {
        set("actions", null);
    }

    protected void stanzaAttributes(Map mAttributes) throws KrrJException {
        // A missing source or target shows as an empty side; for example, a source "A" with no
        // target gives "A -> ".
        mAttributes.put("mapdesc", nonNull(source()) + " -> " + nonNull(target()));
        mAttributes.put("usermap", String.valueOf(userMap()));
    }

    protected void check(KrrJRepository oMdr, String strLabel, Vector vErrors) throws KrrJException {
        checkFormat(oMdr, strLabel, "source", source(), vErrors);
        checkFormat(oMdr, strLabel, "target", target(), vErrors);
        Vector vActions = getActions();
        for (int i = 0; i < vActions.size(); i++)
            checkAction(strLabel + " action " + (i + 1), (String) vActions.elementAt(i), vErrors);
    }

    private void checkFormat(KrrJRepository oMdr, String strLabel, String strWhat, String strId, Vector vErrors)
        throws KrrJException {
        // A blank id is reported and not resolved. Otherwise the trimmed id is resolved, while the
        // error message quotes the id as given.
        if (strId == null || strId.trim().length() == 0) {
            vErrors.add(strLabel + " has no " + strWhat + " format");
            return;
        }
        KrrJObject oFormat = resolve(oMdr, strLabel, strWhat + " format", new KrrJDataDefRef(new KrrJDataDefId(strId.trim())), vErrors);
        if (oFormat != null && !(oFormat instanceof KrrJDataDef))
            vErrors.add(strLabel + " " + strWhat + " format '" + strId + "' is not a message format");
    }

    /** Scans one action's text for unclosed strings and comments and for unmatched brackets. */
    private static void checkAction(String strLabel, String strAction, Vector vErrors) {
        Stack sOpen = new Stack();          // int[] {char, line, column} of each open bracket
        // Lines count from 1. The column is raised before each character is handled, so the first
        // character of a line is column 1, and a newline resets the column to 0.
        int iLine = 1;
        int iCol = 0;
        boolean bContent = false;
        int n = strAction.length();
        for (int i = 0; i < n; i++) {
            char c = strAction.charAt(i);
            if (c == '\n') {
                iLine++;
                iCol = 0;
                continue;
            }
            iCol++;
            // A line comment skips up to its newline but not over it, so the newline branch still
            // counts the next line.
            if (c == '/' && i + 1 < n && strAction.charAt(i + 1) == '/') {
                while (i + 1 < n && strAction.charAt(i + 1) != '\n')
                    i++;
                continue;
            }
            if (c == '/' && i + 1 < n && strAction.charAt(i + 1) == '*') {
                int iStartLine = iLine, iStartCol = iCol;
                int iEnd = strAction.indexOf("*/", i + 2);
                if (iEnd < 0) {
                    vErrors.add(strLabel + " L: " + iStartLine + " C: " + iStartCol + "\nComment not closed");
                    return;
                }
                for (i++, iCol++; i < iEnd + 1; i++) {
                    if (strAction.charAt(i + 1) == '\n') {
                        iLine++;
                        iCol = -1;
                    }
                    iCol++;
                }
                continue;
            }
            // Whitespace and comments do not count as content, so an action holding only those is
            // reported as empty at the end.
            if (Character.isWhitespace(c))
                continue;
            bContent = true;
            if (c == '"') {
                int iStartCol = iCol;
                boolean bClosed = false;
                // A string must close on its own line. A backslash skips the next character, so \"
                // does not end the string, and an unclosed string is reported at the column of its
                // opening quote.
                for (i++; i < n && strAction.charAt(i) != '\n'; i++) {
                    iCol++;
                    if (strAction.charAt(i) == '\\') {
                        i++;
                        iCol++;
                    }
                    else if (strAction.charAt(i) == '"') {
                        bClosed = true;
                        break;
                    }
                }
                if (!bClosed) {
                    vErrors.add(strLabel + " L: " + iLine + " C: " + iStartCol + "\nString literal not closed");
                    return;
                }
            }
            else if ("([{".indexOf(c) >= 0) {
                sOpen.push(new int[] { c, iLine, iCol });
            }
            else if (")]}".indexOf(c) >= 0) {
                if (sOpen.isEmpty()) {
                    vErrors.add(strLabel + " L: " + iLine + " C: " + iCol + "\n'" + c + "' has no opening bracket");
                    return;
                }
                int[] aiOpen = (int[]) sOpen.pop();
                // Brackets match when they sit at the same index of "([{" and ")]}". For "f(a]",
                // the '(' at L: 1 C: 2 is closed by ']' at L: 1 C: 4, and both positions are
                // reported.
                if ("([{".indexOf(aiOpen[0]) != ")]}".indexOf(c)) {
                    vErrors.add(strLabel + " L: " + aiOpen[1] + " C: " + aiOpen[2] + " L: " + iLine + " C: " + iCol
                                + "\n'" + (char) aiOpen[0] + "' is closed by '" + c + "'");
                    return;
                }
            }
        }
        // Only the innermost bracket that is still open is reported.
        if (!sOpen.isEmpty()) {
            int[] aiOpen = (int[]) sOpen.pop();
            vErrors.add(strLabel + " L: " + aiOpen[1] + " C: " + aiOpen[2] + "\n'" + (char) aiOpen[0] + "' is not closed");
        }
        else if (!bContent) {
            vErrors.add(strLabel + " L: 1 C: 1\nThe action is empty");
        }
    }

    private static String nonNull(String str) {
        return (str == null) ? "" : str;
    }
}
