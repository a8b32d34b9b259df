package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

/**
 * Click handler for the email toggle. It shows or hides the mail, SMTP, send and send-mail rows to
 * match the toggle.
 */
class ScheduleEmailAlarmFragment$18 implements View.OnClickListener {
    final ScheduleEmailAlarmFragment fragment;
    final ToggleButton emailToggleButton;
    final LinearLayout mailRelLayout;
    final RadioButton scheduleRb;
    final RelativeLayout smtpRelLayout;
    final LinearLayout sendRelLayout;
    final RelativeLayout sendMailRelLayout;
    final ToggleButton sendToggleButton;

    ScheduleEmailAlarmFragment$18(ScheduleEmailAlarmFragment fragment, ToggleButton emailToggleButton, LinearLayout mailRelLayout, RadioButton scheduleRb,
                                  RelativeLayout smtpRelLayout, LinearLayout sendRelLayout, RelativeLayout sendMailRelLayout, ToggleButton sendToggleButton) {
        this.fragment = fragment;
        this.emailToggleButton = emailToggleButton;
        this.mailRelLayout = mailRelLayout;
        this.scheduleRb = scheduleRb;
        this.smtpRelLayout = smtpRelLayout;
        this.sendRelLayout = sendRelLayout;
        this.sendMailRelLayout = sendMailRelLayout;
        this.sendToggleButton = sendToggleButton;
    }

    public void onClick(View view) {
        // The update button appears only after initialisation has finished, so setting the toggle
        // while loading does not count as an edit.
        if (this.fragment.is_init_finish) {
            this.fragment.update_bt.setVisibility(View.VISIBLE);
        }

        if (this.emailToggleButton.isChecked()) {
            // When support_zwave is 1, the mail row is left in whatever state it already had.
            if (1 != this.fragment.cd.support_zwave) {
                this.mailRelLayout.setVisibility(View.VISIBLE);
            }

            if (this.fragment.ossea.motionTriggerType == 0) {
                this.scheduleRb.setChecked(true);
            }

            this.smtpRelLayout.setVisibility(View.VISIBLE);
            this.sendRelLayout.setVisibility(View.VISIBLE);
            this.sendMailRelLayout.setVisibility(View.VISIBLE);
            // The send toggle decides the final state of the SMTP and send rows. Only the
            // send-mail row is certain to stay visible while email is on.
            if (this.sendToggleButton.isChecked()) {
                this.smtpRelLayout.setVisibility(View.VISIBLE);
                this.sendRelLayout.setVisibility(View.VISIBLE);
            } else {
                this.smtpRelLayout.setVisibility(View.GONE);
                this.sendRelLayout.setVisibility(View.GONE);
            }
        } else {
            this.smtpRelLayout.setVisibility(View.GONE);
            this.sendRelLayout.setVisibility(View.GONE);
            this.mailRelLayout.setVisibility(View.GONE);
            this.sendMailRelLayout.setVisibility(View.GONE);
        }

    }
}
