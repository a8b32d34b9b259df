/*
 * Robolectric tests of the PPPoE screen, opened through MainActivity against a CameraStandIn. They
 * cover how settings are loaded, how edits are checked, how settings are stored, the save question
 * on Back, and the failure messages. Each test opens the screen, drives views with clicks and
 * setText, and then checks the fragment's fields, the latest alert dialog and the values held by
 * the CameraStandIn.
 */
package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.cydenex.mCamView2.MainActivity;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.StartScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.CameraStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PPPoE screen as MainActivity shows it, talking to the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdvanceFragmentTest {

    private CameraStandIn camera;
    private Activity activity;

    /**
     * Only tests that created a camera close one. The no-camera test leaves the field null.
     */
    @After
    public void stopCamera() {
        if (camera != null)
            camera.close();
    }

    private NetworkAdvanceFragment open(String adminPw) throws InterruptedException {
        // A null fragment name makes MainActivity fall back to NetworkAdvanceFragment. The last
        // argument is the admin password the screen logs in with.
        activity = Robolectric.buildActivity(MainActivity.class, StartScreen.intent(null, "CAM000001", 0, "admin", adminPw)).setup().get();
        // Settling lets the fetch run before the fragment is inspected.
        StartScreen.settle();
        return (NetworkAdvanceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** A camera with PPPoE on for alice, and the screen opened on it. */
    private NetworkAdvanceFragment openAlice() throws Exception {
        // The arguments are admin user, admin password, PPPoE enable 1, PPPoE user and PPPoE
        // password. open("1234") matches this admin password.
        camera = new CameraStandIn("admin", "1234", 1, "alice", "s3cret");
        return open("1234");
    }

    private static void click(View v) throws InterruptedException {
        v.performClick();
        // Settling after the click lets any work the click started finish before the assertions
        // run.
        StartScreen.settle();
    }

    private void assertMessage(int message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(message), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void showsTheCameraSettingsWithoutUpdateButton() throws Exception {
        NetworkAdvanceFragment f = openAlice();
        assertTrue(f.pppoe_on.isChecked());
        assertEquals(View.VISIBLE, f.findViewById(R.id.info_data).getVisibility());
        assertEquals("alice", f.pppoe_user.getText().toString());
        assertEquals("s3cret", f.pppoe_pw.getText().toString());
        assertEquals("s3cret", f.pppoe_pw_confirm.getText().toString());
        assertEquals(View.INVISIBLE, f.update_bt.getVisibility());
    }

    @Test
    public void pppoeOffHidesTheFieldsAndOnShowsThem() throws Exception {
        NetworkAdvanceFragment f = openAlice();
        click(f.findViewById(R.id.pppoe_off_RB));
        assertEquals(View.INVISIBLE, f.findViewById(R.id.info_data).getVisibility());
        assertEquals(View.VISIBLE, f.update_bt.getVisibility());
        click(f.pppoe_on);
        assertEquals(View.VISIBLE, f.findViewById(R.id.info_data).getVisibility());
    }

    @Test
    public void emptyUserIsRefusedAndNothingSent() throws Exception {
        NetworkAdvanceFragment f = openAlice();
        f.pppoe_user.setText("");
        click(f.update_bt);
        assertMessage(R.string.field_cannot_be_null);
        // The camera still holding alice shows that no store was sent.
        assertEquals("alice", camera.pppoeUser);
    }

    @Test
    public void differingConfirmationIsRefused() throws Exception {
        NetworkAdvanceFragment f = openAlice();
        f.pppoe_pw_confirm.setText("other");
        click(f.update_bt);
        assertMessage(R.string.admin_login_pwConfirm_error);
        assertEquals("s3cret", camera.pppoePassword);
    }

    @Test
    public void updateStoresClosesAndAFreshStartShowsIt() throws Exception {
        NetworkAdvanceFragment f = openAlice();
        f.pppoe_user.setText("bob");
        f.pppoe_pw.setText("pw2");
        f.pppoe_pw_confirm.setText("pw2");
        click(f.update_bt);
        assertEquals("bob", camera.pppoeUser);
        assertEquals("pw2", camera.pppoePassword);
        assertTrue(activity.isFinishing());
        // A fresh open reads the stored user back from the camera.
        assertEquals("bob", open("1234").pppoe_user.getText().toString());
        // A reply body of 128 bytes or more.
        camera.pppoeUser = "bob".repeat(40);
        assertEquals(camera.pppoeUser, open("1234").pppoe_user.getText().toString());
        // No failure dialog may appear for the long reply.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void updateWithPppoeOffStoresEnableZero() throws Exception {
        NetworkAdvanceFragment f = openAlice();
        click(f.findViewById(R.id.pppoe_off_RB));
        click(f.update_bt);
        assertEquals(0, camera.pppoeEnable);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterAnEditAndNoClosesWithoutSending() throws Exception {
        NetworkAdvanceFragment f = openAlice();
        f.pppoe_user.setText("bob");
        activity.onBackPressed();
        assertMessage(R.string.do_you_want_save);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
        assertEquals("alice", camera.pppoeUser);
    }

    @Test
    public void backAfterAnEditAndYesStores() throws Exception {
        NetworkAdvanceFragment f = openAlice();
        f.pppoe_user.setText("bob");
        activity.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("bob", camera.pppoeUser);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithNothingChangedCloses() throws Exception {
        // Without an edit, Back closes the screen without asking.
        openAlice();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongAdminPasswordShowsTheFailedReason() throws Exception {
        camera = new CameraStandIn("admin", "1234", 1, "alice", "s3cret");
        open("wrong");
        assertMessage(R.string.getsettings_get_Other_settings_failed);
    }

    @Test
    public void noCameraAnsweringFailsAfterTheTimeoutAndOkCloses() throws Exception {
        open("1234");
        assertMessage(R.string.get_settings_failed);
        assertFalse(activity.isFinishing());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }
}
