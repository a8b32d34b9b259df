/*
 * Exposes the package's custom message permission name as a compile-time string constant.
 */
package com.cydenex.mCamView2;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.cydenex.mCamView2.permission.C2D_MESSAGE";
    }
}
