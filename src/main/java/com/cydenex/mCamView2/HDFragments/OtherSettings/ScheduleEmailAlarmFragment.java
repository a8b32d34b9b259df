package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

    boolean is_init_finish = false;
    Button update_bt;
    CameraData cd;
    OtherSettingsScheduleEmailAlarmData ossea = new OtherSettingsScheduleEmailAlarmData();
    boolean is_first_for_spinner = false;
    boolean is_first_for_sound_spinner = false;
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
        cd = (CameraData) getArguments().getSerializable("CameraData");

        ToggleButton email_tb = (ToggleButton) findViewById(R.id.email_toggle);
        ToggleButton send_tb = (ToggleButton) findViewById(R.id.send_toggle);
        LinearLayout mail_row = (LinearLayout) findViewById(R.id.mail_row);
        RadioButton schedule_rb = (RadioButton) findViewById(R.id.schedule_rb);
        RelativeLayout smtp_row = (RelativeLayout) findViewById(R.id.smtp_row);
        LinearLayout send_row = (LinearLayout) findViewById(R.id.send_row);
        RelativeLayout send_mail_row = (RelativeLayout) findViewById(R.id.send_mail_row);
        update_bt = (Button) findViewById(R.id.update_button);

        email_tb.setOnClickListener(new ScheduleEmailAlarmFragment$18(this, email_tb, mail_row, schedule_rb, smtp_row, send_row, send_mail_row, send_tb));
        send_tb.setOnClickListener(new ScheduleEmailAlarmFragment$19(this, send_tb, smtp_row, send_row));
        ((Spinner) findViewById(R.id.motion_spinner)).setOnItemSelectedListener(new ScheduleEmailAlarmFragment$20(this));
        ((Spinner) findViewById(R.id.sound_spinner)).setOnItemSelectedListener(new ScheduleEmailAlarmFragment$21(this));
        is_init_finish = true;
        return v;
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
