/*
 * Opens ScheduleingEventSelete under Robolectric, clicks the schedule_fixed_row view once, and
 * checks the status text, the schedule_fixed_rb radio button and the schedule_method_value field
 * afterwards.
 */
package com.cydenex.mCamView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScheduleingEventSeleteTest {

    @Test
    public void fixedRowSelectsTheFixedSchedule() {
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out before the click.
        ScheduleingEventSelete activity = Robolectric.buildActivity(ScheduleingEventSelete.class).setup().get();
        activity.findViewById(R.id.schedule_fixed_row).performClick();
        assertEquals(activity.getString(R.string.schedule_schedule_back), activity.time_period_status_txt.getText().toString());
        assertTrue(activity.schedule_fixed_rb.isChecked());
        assertEquals(4, activity.schedule_method_value);
    }
}
