/*
 * Activity for choosing how an event is scheduled. onCreate keeps the status text and the fixed
 * radio button in fields, and a static row listener then updates them through the activity. A
 * click on the fixed row sets the status text, checks the button and records schedule_method_value
 * 4.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Screen for choosing how an event is scheduled.
 */
public class ScheduleingEventSelete extends Activity {

    TextView time_period_status_txt;
    RadioButton schedule_fixed_rb;
    int schedule_method_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_event_select);
        time_period_status_txt = (TextView) findViewById(R.id.time_period_status_txt);
        schedule_fixed_rb = (RadioButton) findViewById(R.id.schedule_fixed_rb);
        // The listener is given the activity because, as a static class, it cannot reach these
        // fields in any other way.
        findViewById(R.id.schedule_fixed_row).setOnClickListener(new FixedScheduleRowListener(this));
    }

    /**
     * Click handler that selects the fixed schedule option on the enclosing screen.
     */
    static class FixedScheduleRowListener implements View.OnClickListener {
        final ScheduleingEventSelete activity;

        FixedScheduleRowListener(ScheduleingEventSelete activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            this.activity.time_period_status_txt.setText(R.string.schedule_schedule_back);
            this.activity.schedule_fixed_rb.setChecked(true);
            // Value 4 accompanies the fixed radio button checked above.
            this.activity.schedule_method_value = 4;
        }
    }
}
