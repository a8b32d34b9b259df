/*
 * An AlertDialog.Builder that adds nothing, so it builds dialogs exactly as the plain builder
 * does.
 */
package com.cydenex.utility.Dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's builder for question dialogs.
 */
public class AlertCustomDialog extends AlertDialog.Builder {

    public AlertCustomDialog(Context context) {
        super(context);
    }
}
