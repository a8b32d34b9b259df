package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.view.View;
import android.widget.AdapterView;

/**
 * Maps the sound sensitivity spinner onto newsoundsen.
 */
class ScheduleEmailAlarmFragment$21 implements AdapterView.OnItemSelectedListener {
    final ScheduleEmailAlarmFragment fragment;

    ScheduleEmailAlarmFragment$21(ScheduleEmailAlarmFragment fragment) {
        this.fragment=fragment;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The sound spinner has its own first-selection flag, so its selection when the screen
        // opens does not show the update button.
        if (fragment.is_init_finish && fragment.is_first_for_sound_spinner) {
            fragment.update_bt.setVisibility(View.VISIBLE);
        }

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
