package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

/**
 * Click handler for the send toggle. It applies the same SMTP and send row rule as the email
 * toggle's inner branch, so the two should change together.
 */
class ScheduleEmailAlarmFragment$19 implements View.OnClickListener {
    final ScheduleEmailAlarmFragment fragment;
    final ToggleButton sendToggleButton;
    final RelativeLayout smtpRelLayout;
    final LinearLayout sendRelLayout;

    ScheduleEmailAlarmFragment$19(ScheduleEmailAlarmFragment fragment, ToggleButton sendToggleButton, RelativeLayout smtpRelLayout, LinearLayout sendRelLayout) {
        this.fragment = fragment;
        this.sendToggleButton = sendToggleButton;
        this.smtpRelLayout = smtpRelLayout;
        this.sendRelLayout = sendRelLayout;
    }

    public void onClick(View view) {
        if (this.fragment.is_init_finish) {
            this.fragment.update_bt.setVisibility(View.VISIBLE);
        }

        // This runs even when email is off, so these rows can reappear without the mail rows.
        if (this.sendToggleButton.isChecked()) {
            this.smtpRelLayout.setVisibility(View.VISIBLE);
            this.sendRelLayout.setVisibility(View.VISIBLE);
        } else {
            this.smtpRelLayout.setVisibility(View.GONE);
            this.sendRelLayout.setVisibility(View.GONE);
        }

    }
}
