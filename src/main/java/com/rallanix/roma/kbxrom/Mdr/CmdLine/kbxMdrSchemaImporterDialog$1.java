/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.rallanix.roma.kbxrom.Mdr.CmdLine;

class kbxMdrSchemaImporterDialog$1 {
}
