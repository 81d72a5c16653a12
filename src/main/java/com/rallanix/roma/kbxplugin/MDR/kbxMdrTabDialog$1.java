/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.rallanix.roma.kbxplugin.MDR;

class kbxMdrTabDialog$1 {
}
