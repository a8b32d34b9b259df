/*
 * Tests parseReply of SetOtherSettingsAdvTask, OtherSettingsNetworkAdvData.Parse and the task's
 * failure messages on packets built by reply. Each packet follows the layout that Parse walks: a
 * header in bytes 0 to 5, tag-length-value fields from offset 6, and the 0xfe end byte. The tests
 * change single header bytes or fields and assert the returned code, the parsed values or the
 * dialog message.
 */
package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.app.Activity;
import android.app.AlertDialog;

import com.cydenex.mCamView2.MainActivity;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.StartScreen;
import com.cydenex.utility.OtherSettingsNetworkAdvData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.CameraStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The reply parsing and failure reasons that the PPPoE screen's fetch and store rest on. */
@RunWith(RobolectricTestRunner.class)
public class PppoeReplyTest {

    /** A reply of the given type: the fields as given, then the 0xfe end byte. */
    private static byte[] reply(int type, int... fields) {
        // The size counts the fields plus three bytes and is stored high byte first in bytes 2 and
        // 3. For three fields it is 6.
        int size = fields.length + 3;
        // A 1514-byte buffer is used, and every byte after the end byte stays 0.
        byte[] pkt = new byte[1514];
        pkt[0] = (byte) 0xAB;
        pkt[1] = (byte) 0xCD;
        pkt[2] = (byte) (size >> 8);
        pkt[3] = (byte) size;
        pkt[4] = 1;
        pkt[5] = (byte) type;
        for (int i = 0; i < fields.length; i++)
            pkt[6 + i] = (byte) fields[i];
        pkt[6 + fields.length] = (byte) 0xfe;
        return pkt;
    }

    @Test
    public void storeReplyHeaderAndResponseCode() {
        // The inner task is created from a bare fragment that is never shown.
        NetworkAdvanceFragment.SetOtherSettingsAdvTask task = new NetworkAdvanceFragment().new SetOtherSettingsAdvTask();
        byte[] pkt = reply(107, 9, 1, 0);
        // Changing header byte 0 must give -1, byte 4 set to 2 must give -2, and type 105 in place
        // of 107 must give -3.
        pkt[0] = 0;
        assertEquals(-1, task.parseReply(pkt));
        pkt = reply(107, 9, 1, 0);
        pkt[4] = 2;
        assertEquals(-2, task.parseReply(pkt));
        assertEquals(-3, task.parseReply(reply(105, 9, 1, 0)));
        // Tag 9 as the last field before the end byte.
        assertEquals(0, task.parseReply(reply(107, 1, 1, 1, 9, 1, 0)));
        // With tag 10 value 4 after tag 9, the result is 4. With no tag 9 at all, the result is 1.
        assertEquals(4, task.parseReply(reply(107, 9, 1, 1, 10, 1, 4)));
        assertEquals(1, task.parseReply(reply(107, 1, 1, 1)));
        // A field longer than 127 bytes is stepped over whole.
        int[] fields = new int[255];
        fields[0] = 40;
        fields[1] = 250;
        fields[252] = 9;
        fields[253] = 1;
        fields[254] = 0;
        assertEquals(0, task.parseReply(reply(107, fields)));
    }

    @Test
    public void settingsParsing() {
        OtherSettingsNetworkAdvData data = new OtherSettingsNetworkAdvData();
        // Trace: tag 9 is skipped, tag 131 reads 0,0,1,2 as 258, tag 132 gives "bob", tag 77 is
        // skipped and tag 133 gives "pw2".
        data.Parse(reply(105, 9, 1, 0, 131, 4, 0, 0, 1, 2, 132, 4, 'b', 'o', 'b', 0, 77, 2, 5, 5, 133, 4, 'p', 'w', '2', 0));
        assertEquals(258, data.pppoe_enable);
        assertEquals("bob", data.pppoe_user);
        assertEquals("pw2", data.pppoe_password);
    }

    @Test
    public void storeFailuresPickTheirMessage() throws Exception {
        try (CameraStandIn camera = new CameraStandIn("admin", "1234", 1, "alice", "s3cret")) {
            Activity activity = Robolectric.buildActivity(MainActivity.class, StartScreen.intent(null, "CAM000001", 0, "admin", "1234")).setup().get();
            StartScreen.settle();
            NetworkAdvanceFragment f = (NetworkAdvanceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
            // A store reply holding 5 must show get_settings_failed, and a null result must show
            // settings_updated_failed.
            f.new SetOtherSettingsAdvTask().onPostExecute(reply(107, 9, 1, 1, 10, 1, 5));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.get_settings_failed), shadowOf(dialog).getMessage().toString());
            f.new SetOtherSettingsAdvTask().onPostExecute(null);
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.settings_updated_failed), shadowOf(dialog).getMessage().toString());
        }
    }
}
