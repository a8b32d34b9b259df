/*
 * A Serializable camera record, so it can travel in a Bundle; a support_zwave of 1 keeps the mail
 * row's visibility unchanged.
 */
package com.cydenex.mCamView2;

import java.io.Serializable;

/**
 * A camera as the screens receive it in their arguments under "CameraData".
 */
public class CameraData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String camId;
    public int support_zwave;
}
