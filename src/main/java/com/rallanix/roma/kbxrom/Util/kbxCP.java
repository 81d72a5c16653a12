package com.rallanix.roma.kbxrom.Util;

// This is an empty interface because the constant pool comes from kbxRomConstantPool.
public interface kbxCP extends kbxRomConstantPool {
}
