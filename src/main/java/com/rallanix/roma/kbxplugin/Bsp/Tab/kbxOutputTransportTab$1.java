/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

class kbxOutputTransportTab$1 {
}
