/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.rallanix.roma.kbxrom.Presentation;

class kbxProgressBox$1 {}
