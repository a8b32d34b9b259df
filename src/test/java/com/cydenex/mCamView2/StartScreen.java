package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.CameraStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command, not a test (surefire runs it only when named): starts the camera stand-in,
 * launches an activity of the app under Robolectric with the intent that a caller sends, waits
 * for the screen to settle and saves it as a PNG. Everything comes from -D properties; see
 * README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    /** Runs the main looper until no loading dialog shows, for at most 30 s. */
    public static void settle() throws InterruptedException {
        // Each pass idles the main looper once and then sleeps 20 ms before the deadline is
        // checked, so the 30000 ms budget allows at most about 1500 passes.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a ProgressDialog that is still showing keeps the loop going; no dialog, another
            // kind of dialog or a dismissed one ends the wait at once.
            if (!(d instanceof ProgressDialog && d.isShowing()))
                break;
        }
        // One more idle runs any work posted during the last pass or after the deadline, so
        // drawing that follows sees it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent that a caller sends to show a screen of a camera; a null fragment sends none. */
    public static Intent intent(String fragment, String camId, int supportZwave, String account, String pw) {
        CameraData cd = new CameraData();
        cd.camId = camId;
        cd.support_zwave = supportZwave;
        Intent intent = new Intent().putExtra("CameraData", cd).putExtra("admin_account", account).putExtra("admin_pw", pw);
        // With a null fragment the intent carries no "fragment" key at all, not a key mapped to
        // null.
        return fragment == null ? intent : intent.putExtra("fragment", fragment);
    }

    @Test
    public void start() throws Exception {
        String account = System.getProperty("admin_account", "admin");
        String pw = System.getProperty("admin_pw", "1234");
        try (CameraStandIn camera = new CameraStandIn(System.getProperty("camera.admin_account", account),
                System.getProperty("camera.admin_pw", pw), Integer.parseInt(System.getProperty("camera.pppoe_enable", "0")),
                System.getProperty("camera.pppoe_user", ""), System.getProperty("camera.pppoe_pw", ""))) {
            // The activity property defaults to MainActivity; asSubclass below throws
            // ClassCastException if the named class is not an Activity.
            Class<?> cls = Class.forName(System.getProperty("activity", MainActivity.class.getName()));
            Intent intent = intent(System.getProperty("fragment"), System.getProperty("camId", "CAM000001"),
                    Integer.parseInt(System.getProperty("support_zwave", "0")), account, pw);
            Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
            settle();
            View decor = activity.getWindow().getDecorView();
            // Radio buttons and toggles drawn as they end up, not in their state animations.
            decor.jumpDrawablesToCurrentState();
            // The bitmap takes the decor view's laid-out size, and createBitmap throws if either
            // side is 0.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View top = dialog.getWindow().getDecorView();
                top.jumpDrawablesToCurrentState();
                // The dialog is drawn centred on the same canvas: for a 1080x1920 decor and a
                // 900x600 dialog, the origin moves by (90, 660).
                canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
            }
            // The png property is resolved against the working directory, and the absolute path is
            // what gets printed.
            File png = new File(System.getProperty("png", "target/screen.png")).getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved: " + png);
        }
    }
}
