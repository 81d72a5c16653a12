/*
 * An empty class that declares no fields or methods of its own.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

class kbxPickList$1 extends Object {
}
