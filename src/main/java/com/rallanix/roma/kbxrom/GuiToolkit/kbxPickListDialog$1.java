/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

class kbxPickListDialog$1 {
}
