/*
 * A single shared instance, created on first use. The synchronized accessor makes concurrent first
 * calls create only one instance.
 */
package com.cydenex.utility;

/**
 * Data that the app's screens share.
 */
public class ZwaveShareData {

    private static ZwaveShareData shareData;

    public static synchronized ZwaveShareData instance() {
        if (shareData == null)
            shareData = new ZwaveShareData();
        return shareData;
    }
}
