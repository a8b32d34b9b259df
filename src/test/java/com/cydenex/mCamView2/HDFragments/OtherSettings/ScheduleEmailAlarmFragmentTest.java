/*
 * Robolectric tests of the schedule, email and alarm screen opened through MainActivity. They
 * click the email and send toggles, and set spinner selections, then check the four rows'
 * visibility, schedule_rb, the update button and the sensitivity fields.
 */
package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.cydenex.mCamView2.MainActivity;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The schedule, email and alarm screen as MainActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleEmailAlarmFragmentTest {

    /**
     * The order here is the order of the visibilities given to assertRows.
     */
    private static final int[] ROWS = {R.id.mail_row, R.id.smtp_row, R.id.send_row, R.id.send_mail_row};

    /**
     * The intent names this fragment class, and supportZwave goes into the camera data that the
     * email toggle reads.
     */
    private static ScheduleEmailAlarmFragment open(int supportZwave) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                StartScreen.intent(ScheduleEmailAlarmFragment.class.getName(), "CAM000001", supportZwave, "admin", "1234")).setup().get();
        StartScreen.settle();
        return (ScheduleEmailAlarmFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void assertRows(ScheduleEmailAlarmFragment f, int... visibility) {
        for (int i = 0; i < ROWS.length; i++)
            assertEquals(visibility[i], f.findViewById(ROWS[i]).getVisibility());
    }

    @Test
    public void opensWithRowsHiddenAndNoUpdateButton() throws Exception {
        ScheduleEmailAlarmFragment f = open(0);
        // The layout starts with all rows GONE and update INVISIBLE. Nothing runs before the first
        // click.
        assertRows(f, View.GONE, View.GONE, View.GONE, View.GONE);
        assertEquals(View.INVISIBLE, f.update_bt.getVisibility());
    }

    @Test
    public void emailAndSendTogglesShowAndHideTheRows() throws Exception {
        ScheduleEmailAlarmFragment f = open(0);
        // Email on, then send on: all rows are VISIBLE, and schedule_rb is checked because
        // motionTriggerType is 0.
        f.findViewById(R.id.email_toggle).performClick();
        f.findViewById(R.id.send_toggle).performClick();
        assertRows(f, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        assertTrue(((RadioButton) f.findViewById(R.id.schedule_rb)).isChecked());
        assertEquals(View.VISIBLE, f.update_bt.getVisibility());
        // Send off hides SMTP and send but leaves mail and send-mail. Email off then hides all
        // four.
        f.findViewById(R.id.send_toggle).performClick();
        assertRows(f, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
        f.findViewById(R.id.email_toggle).performClick();
        assertRows(f, View.GONE, View.GONE, View.GONE, View.GONE);
    }

    @Test
    public void zwaveCameraKeepsTheMailRowAndOtherTriggerLeavesScheduleUnchecked() throws Exception {
        // With support_zwave 1 the mail row keeps its starting GONE, and trigger type 1 leaves
        // schedule_rb unchecked. The send toggle is still off, so only send-mail shows.
        ScheduleEmailAlarmFragment f = open(1);
        f.ossea.motionTriggerType = 1;
        f.findViewById(R.id.email_toggle).performClick();
        assertRows(f, View.GONE, View.GONE, View.GONE, View.VISIBLE);
        assertFalse(((RadioButton) f.findViewById(R.id.schedule_rb)).isChecked());
    }

    @Test
    public void motionLevelChoiceShowsUpdate() throws Exception {
        ScheduleEmailAlarmFragment f = open(0);
        ((Spinner) f.findViewById(R.id.motion_spinner)).setSelection(4);
        StartScreen.settle();
        assertEquals(5, f.newmontionsen);
        assertEquals(View.VISIBLE, f.update_bt.getVisibility());
    }

    @Test
    public void soundLevelChoiceShowsUpdate() throws Exception {
        ScheduleEmailAlarmFragment f = open(0);
        ((Spinner) f.findViewById(R.id.sound_spinner)).setSelection(9);
        StartScreen.settle();
        assertEquals(10, f.newsoundsen);
        assertEquals(View.VISIBLE, f.update_bt.getVisibility());
    }
}
