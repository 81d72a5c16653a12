/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.rallanix.roma.kbxrom.Mdr;

class kbxMdrObjectSelectionDialog$1 {}
