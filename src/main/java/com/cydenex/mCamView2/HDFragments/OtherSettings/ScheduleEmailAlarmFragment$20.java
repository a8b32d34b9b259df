package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.view.View;
import android.widget.AdapterView;

/**
 * Maps the motion sensitivity spinner onto newmontionsen.
 */
class ScheduleEmailAlarmFragment$20 implements AdapterView.OnItemSelectedListener {
    final ScheduleEmailAlarmFragment fragment;

    ScheduleEmailAlarmFragment$20(ScheduleEmailAlarmFragment fragment) {
        this.fragment=fragment;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The motion spinner's own first-selection flag: its selection when the screen opens does
        // not show the update button, later ones do.
        if (fragment.is_init_finish && fragment.is_first_for_spinner) {
            fragment.update_bt.setVisibility(View.VISIBLE);
        }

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

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
