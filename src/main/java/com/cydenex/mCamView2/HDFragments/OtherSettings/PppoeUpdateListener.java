/*
 * Handles the update button from outside the fragment, with the same steps as the fragment's own
 * handler. It copies the three text fields into owner's pppoe_user_pw and pw_confirm. With
 * pppoe_enable 1 it requires filled fields and a matching confirmation before starting owner's
 * SetOtherSettingsAdvTask; with 0 it starts the task unchecked.
 */
package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.MsgDialog;

/**
 * Update button listener for PPPOE settings
 */
class PppoeUpdateListener implements View.OnClickListener {
    private final NetworkAdvanceFragment owner;

    PppoeUpdateListener(NetworkAdvanceFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if (owner.cd != null) {
            owner.pppoe_user_pw[0] = owner.pppoe_user.getText().toString();
            owner.pppoe_user_pw[1] = owner.pppoe_pw.getText().toString();
            owner.pw_confirm = owner.pppoe_pw_confirm.getText().toString();
            // Any pppoe_enable value other than 0 or 1 does nothing.
            if (owner.osna_set.pppoe_enable == 1) {
                // The confirmation may be empty only while the on radio is unchecked; failures
                // show dialogs built from R.string.fermax_daikin, or R.string.endless_cycles with
                // R.string.notification.
                if (owner.pppoe_user_pw[0].equalsIgnoreCase("") || owner.pppoe_user_pw[1].equalsIgnoreCase("") || (owner.pw_confirm.equalsIgnoreCase("") && owner.pppoe_on.isChecked()))
                    new MsgDialog(owner.getActivity(), R.string.fermax_daikin).Show();
                else {
                    if (owner.pppoe_user_pw[1].equals(owner.pw_confirm)) {
                        // owner.new binds the task to owner, so it sends owner's Admin_data, which
                        // only the get task fills.
                        NetworkAdvanceFragment.SetOtherSettingsAdvTask sAdvTask = owner.new SetOtherSettingsAdvTask();
                        sAdvTask.execute(owner.cd.camId);
                    } else
                        new MsgDialog(owner.getActivity(), R.string.endless_cycles, R.string.admin_login_pwConfirm_error, false, R.string.notification, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).Show();
                }
            } else if (owner.osna_set.pppoe_enable == 0) {
                NetworkAdvanceFragment.SetOtherSettingsAdvTask sAdvTask = owner.new SetOtherSettingsAdvTask();
                sAdvTask.execute(owner.cd.camId);
            }
        } else
            Log.e("NetworkAdvance", "Error - CameraData is NULL");
    }
}
