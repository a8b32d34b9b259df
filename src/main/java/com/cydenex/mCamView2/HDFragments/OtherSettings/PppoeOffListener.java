/*
 * Turns PPPoE off in the given fragment: hides the layout, sets osna_set.pppoe_enable to 0 and
 * disables the three PPPoE fields, showing update_bt only once is_init_finish is true. It needs
 * those fragment fields package-visible and already assigned by showSettings.
 */
package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Listener disabling PPPOE settings
 */
class PppoeOffListener implements View.OnClickListener {
    private final NetworkAdvanceFragment owner;
    private final LinearLayout info_data;

    PppoeOffListener(NetworkAdvanceFragment fragment, LinearLayout layout) {
        owner = fragment;
        info_data = layout;
    }

    @Override
    public void onClick(View view) {
        if (owner.is_init_finish) {
            owner.update_bt.setVisibility(View.VISIBLE);
        }
        info_data.setVisibility(View.INVISIBLE);
        owner.osna_set.pppoe_enable = 0;
        owner.pppoe_user.setEnabled(false);
        owner.pppoe_pw.setEnabled(false);
        owner.pppoe_pw_confirm.setEnabled(false);
    }
}
