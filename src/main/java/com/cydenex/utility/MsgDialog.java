/*
 * Keeps one AlertDialog.Builder configured in the constructor, with a message and one positive
 * button. The short constructor uses the app's OK text and no listener, so its button only
 * dismisses. Each Show call builds and shows a new dialog from that builder.
 */
package com.cydenex.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cydenex.mCamView2.R;

/**
 * A message in an AlertDialog, with one button.
 */
public class MsgDialog {

    private final AlertDialog.Builder builder;

    public MsgDialog(Context context, int message) {
        builder = new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.ok, null);
    }

    public MsgDialog(Context context, int title, int message, boolean cancelable, int button, DialogInterface.OnClickListener listener) {
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable).setPositiveButton(button, listener);
    }

    public void Show() {
        builder.show();
    }
}
