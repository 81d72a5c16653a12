/*
 * Declares an empty package-private class that has no members and no behavior.
 */
package com.rallanix.roma.kbxrom.Mdr.CmdLine;

class kbxMdrFuncLibImporterDialog$1 {}
