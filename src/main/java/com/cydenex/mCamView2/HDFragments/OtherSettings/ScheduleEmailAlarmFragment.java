/*
 * Builds the schedule, email and alarm screen from its layout and reads the CameraData argument.
 * It wires the email toggle, the send toggle and two sensitivity spinners to static listener
 * classes. Each listener holds the fragment and reads or writes its package fields directly: cd,
 * ossea, update_bt, is_init_finish, the two first-selection flags, and newmontionsen and
 * newsoundsen. onCreateView must assign cd and update_bt before any listener can run, and it sets
 * is_init_finish last. Row visibility and the update button change only in the click and selection
 * handlers, and nothing here saves the chosen values.
 */
package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.OtherSettingsScheduleEmailAlarmData;

/**
 * Screen for the email alarm rows and the motion and sound sensitivities.
 */
public class ScheduleEmailAlarmFragment extends SVFragment {

    /**
     * Set true at the end of onCreateView. The toggle listeners show update_bt only when it is
     * true.
     */
    boolean is_init_finish = false;
    Button update_bt;
    CameraData cd;
    /**
     * A new instance has motionTriggerType 0, so turning email on checks schedule_rb unless
     * something sets another value first.
     */
    OtherSettingsScheduleEmailAlarmData ossea = new OtherSettingsScheduleEmailAlarmData();
    /**
     * False until the motion spinner's first onItemSelected. That first callback is the selection
     * the spinner reports when it opens.
     */
    boolean is_first_for_spinner = false;
    boolean is_first_for_sound_spinner = false;
    /**
     * Stays 0 until the motion spinner reports a selection, then holds 1 to 10. newsoundsen below
     * works the same way for the sound spinner.
     */
    int newmontionsen;
    int newsoundsen;

    /**
     * Arguments must carry "CameraData".
     */
    public static ScheduleEmailAlarmFragment newInstance(Bundle bundle) {
        ScheduleEmailAlarmFragment fragment = new ScheduleEmailAlarmFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.other_settings_schedule_email_alarm, container, false);
        setSVFragmentView(v);
        setupCustomTextFont((ViewGroup) v);
        // The email toggle reads cd.support_zwave, so the arguments must carry a CameraData under
        // this key.
        cd = (CameraData) getArguments().getSerializable("CameraData");

        ToggleButton email_tb = (ToggleButton) findViewById(R.id.email_toggle);
        ToggleButton send_tb = (ToggleButton) findViewById(R.id.send_toggle);
        LinearLayout mail_row = (LinearLayout) findViewById(R.id.mail_row);
        RadioButton schedule_rb = (RadioButton) findViewById(R.id.schedule_rb);
        RelativeLayout smtp_row = (RelativeLayout) findViewById(R.id.smtp_row);
        LinearLayout send_row = (LinearLayout) findViewById(R.id.send_row);
        RelativeLayout send_mail_row = (RelativeLayout) findViewById(R.id.send_mail_row);
        // Looked up before the listeners are attached, because every listener sets its visibility.
        update_bt = (Button) findViewById(R.id.update_button);

        // The views are handed over once here, so the listeners do no lookups when clicked.
        email_tb.setOnClickListener(new EmailToggleListener(this, email_tb, mail_row, schedule_rb, smtp_row, send_row, send_mail_row, send_tb));
        send_tb.setOnClickListener(new SendToggleListener(this, send_tb, smtp_row, send_row));
        ((Spinner) findViewById(R.id.motion_spinner)).setOnItemSelectedListener(new MotionSensitivityListener(this));
        ((Spinner) findViewById(R.id.sound_spinner)).setOnItemSelectedListener(new SoundSensitivityListener(this));
        // Spinner selection callbacks arrive after layout, when this flag is already true. The
        // spinners therefore also rely on their first-selection flags.
        is_init_finish = true;
        return v;
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity at once and does not ask about unsaved changes.
        finish();
    }

    /**
     * Click handler for the email toggle. It shows or hides the mail, SMTP, send and send-mail rows to
     * match the toggle.
     */
    static class EmailToggleListener implements View.OnClickListener {
        final ScheduleEmailAlarmFragment fragment;
        final ToggleButton emailToggleButton;
        final LinearLayout mailRelLayout;
        final RadioButton scheduleRb;
        final RelativeLayout smtpRelLayout;
        final LinearLayout sendRelLayout;
        final RelativeLayout sendMailRelLayout;
        final ToggleButton sendToggleButton;

        EmailToggleListener(ScheduleEmailAlarmFragment fragment, ToggleButton emailToggleButton, LinearLayout mailRelLayout, RadioButton scheduleRb,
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

                // Any other trigger type leaves schedule_rb as it is.
                if (this.fragment.ossea.motionTriggerType == 0) {
                    this.scheduleRb.setChecked(true);
                }

                // Example with email on and send off: mail VISIBLE (support_zwave 0), SMTP GONE,
                // send GONE, send-mail VISIBLE.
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
                // With email off all four rows are hidden, whatever state the send toggle is in.
                this.smtpRelLayout.setVisibility(View.GONE);
                this.sendRelLayout.setVisibility(View.GONE);
                this.mailRelLayout.setVisibility(View.GONE);
                this.sendMailRelLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Click handler for the send toggle. It applies the same SMTP and send row rule as the email
     * toggle's inner branch, so the two should change together.
     */
    static class SendToggleListener implements View.OnClickListener {
        final ScheduleEmailAlarmFragment fragment;
        final ToggleButton sendToggleButton;
        final RelativeLayout smtpRelLayout;
        final LinearLayout sendRelLayout;

        SendToggleListener(ScheduleEmailAlarmFragment fragment, ToggleButton sendToggleButton, RelativeLayout smtpRelLayout, LinearLayout sendRelLayout) {
            this.fragment = fragment;
            this.sendToggleButton = sendToggleButton;
            this.smtpRelLayout = smtpRelLayout;
            this.sendRelLayout = sendRelLayout;
        }

        /**
         * This shows the update button under the same rule as the email toggle.
         */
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

    /**
     * Maps the motion sensitivity spinner onto newmontionsen.
     */
    static class MotionSensitivityListener implements AdapterView.OnItemSelectedListener {
        final ScheduleEmailAlarmFragment fragment;

        MotionSensitivityListener(ScheduleEmailAlarmFragment fragment) {
            this.fragment=fragment;
        }

        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The motion spinner's own first-selection flag: its selection when the screen opens does
            // not show the update button, later ones do.
            if (fragment.is_init_finish && fragment.is_first_for_spinner) {
                fragment.update_bt.setVisibility(View.VISIBLE);
            }

            // The flag is set after the check, so only the very first callback is skipped.
            fragment.is_first_for_spinner = true;
            // Spinner position maps to motion sensitivity level 1-10
            switch (position) {
                case 0:
                    fragment.newmontionsen = 1;
                    break;
                case 1:
                    fragment.newmontionsen = 2;
                    break;
                case 2:
                    fragment.newmontionsen = 3;
                    break;
                case 3:
                    fragment.newmontionsen = 4;
                    break;
                case 4:
                    fragment.newmontionsen = 5;
                    break;
                case 5:
                    fragment.newmontionsen = 6;
                    break;
                case 6:
                    fragment.newmontionsen = 7;
                    break;
                case 7:
                    fragment.newmontionsen = 8;
                    break;
                case 8:
                    fragment.newmontionsen = 9;
                    break;
                case 9:
                    fragment.newmontionsen = 10;
            }

        }

        /**
         * With nothing selected, the last level is kept.
         */
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Maps the sound sensitivity spinner onto newsoundsen.
     */
    static class SoundSensitivityListener implements AdapterView.OnItemSelectedListener {
        final ScheduleEmailAlarmFragment fragment;

        SoundSensitivityListener(ScheduleEmailAlarmFragment fragment) {
            this.fragment=fragment;
        }

        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The sound spinner has its own first-selection flag, so its selection when the screen
            // opens does not show the update button.
            if (fragment.is_init_finish && fragment.is_first_for_sound_spinner) {
                fragment.update_bt.setVisibility(View.VISIBLE);
            }

            // As with the motion spinner, the flag is set after the check, so only the first
            // callback is skipped.
            fragment.is_first_for_sound_spinner = true;
            // Spinner position maps to sound sensitivity level 1-10
            switch (position) {
                case 0:
                    fragment.newsoundsen = 1;
                    break;
                case 1:
                    fragment.newsoundsen = 2;
                    break;
                case 2:
                    fragment.newsoundsen = 3;
                    break;
                case 3:
                    fragment.newsoundsen = 4;
                    break;
                case 4:
                    fragment.newsoundsen = 5;
                    break;
                case 5:
                    fragment.newsoundsen = 6;
                    break;
                case 6:
                    fragment.newsoundsen = 7;
                    break;
                case 7:
                    fragment.newsoundsen = 8;
                    break;
                case 8:
                    fragment.newsoundsen = 9;
                    break;
                case 9:
                    fragment.newsoundsen = 10;
            }

        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
