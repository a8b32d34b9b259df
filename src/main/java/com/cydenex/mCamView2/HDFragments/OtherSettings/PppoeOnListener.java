/*
 * Turns PPPoE on in the given fragment: shows the layout, sets osna_set.pppoe_enable to 1 and
 * enables the three PPPoE fields, revealing update_bt only after is_init_finish is true. It relies
 * on showSettings having assigned those package-visible fields.
 */
package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Listener enabling PPPOE settings
 */
class PppoeOnListener implements View.OnClickListener {
    private final NetworkAdvanceFragment owner;
    private final LinearLayout info_data;

    PppoeOnListener(NetworkAdvanceFragment fragment, LinearLayout layout) {
        owner = fragment;
        info_data = layout;
    }

    @Override
    public void onClick(View view) {
        if (owner.is_init_finish) {
            owner.update_bt.setVisibility(View.VISIBLE);
        }
        info_data.setVisibility(View.VISIBLE);
        owner.osna_set.pppoe_enable = 1;
        owner.pppoe_user.setEnabled(true);
        owner.pppoe_pw.setEnabled(true);
        owner.pppoe_pw_confirm.setEnabled(true);
    }
}
