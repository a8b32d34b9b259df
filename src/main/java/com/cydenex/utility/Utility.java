/*
 * Static byte helpers; toUnsigned masks the sign, so 0xfe gives 254, not -2.
 */
package com.cydenex.utility;

public class Utility {

    /**
     * A byte read as 0 to 255.
     */
    public static int toUnsigned(byte b) {
        return b & 0xff;
    }
}
