package com.rallanix.roma.kbxrom.Util;

public class kbxAcceleratorString {

    public kbxAcceleratorString( String aString, int aAccelerator ) {

        this(aString);
        accelerator = aAccelerator;

    }

    public kbxAcceleratorString( String aString ) {

        int sIndex = aString.indexOf('^');

        if (sIndex != -1) {
            text = new StringBuffer()
                .append(aString.substring(0, sIndex))
                .append(aString.substring(sIndex+1))
                .toString();
        }
        else {
            sIndex = 0;
            text = aString;
        }

        // By default the accelerator is the first letter in the string.
        // If the string contains '^', then the character following it
        // is used as the accelerator.

        accelerator = (int)text.charAt( sIndex );

    }

    public int getAccelerator() {
        return accelerator;
    }

    public boolean equals( Object obj ) {
        return (obj instanceof kbxAcceleratorString)
            && text.equals(((kbxAcceleratorString)obj).text);
    }

    public int hashCode() {
        return text.hashCode();
    }

    public int length() {
        return text.length();
    }

    public String toString() {
        return text;
    }

    private int accelerator;
    private String text;

}
