/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.rallanix.roma.kbxrom.Mdr.CmdLine;

class kbxMdrExporterDialog$1 { }
