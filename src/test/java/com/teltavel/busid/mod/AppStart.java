/*
 * Drives the app inside Robolectric as a device would: it follows activity starts for a fixed
 * time, then reports the final screen as text and as a PNG. launch builds each activity and fully
 * sets it up. start loops, advancing the main looper and switching to each newly started activity.
 * printTexts walks the view tree for visible text.
 */
package com.teltavel.busid.mod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not a test: does the host's part for the app. Robolectric boots the app from its
 * manifest; this launches the launcher activity (or -Dactivity=NAME), runs the main looper and
 * starts each activity the app starts, then prints what the screen shows and writes a screenshot
 * (-Dscreenshot=PATH, default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The name is resolved in this class's package, so -Dactivity=MainActivity starts
        // com.teltavel.busid.mod.MainActivity.
        Activity activity = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                getClass().getPackage().getName() + "." + System.getProperty("activity", "SplashScreenActivity")));
        // -Dseconds sets the real running time, 10 by default, which puts end at now plus 10000
        // ms.
        long end = System.currentTimeMillis() + Long.getLong("seconds", 10) * 1000;
        while (System.currentTimeMillis() < end) {
            // Each pass moves the simulated clock on 500 ms so that posted delays such as timers
            // fire. The 100 ms real sleep below gives background work, such as network calls, time
            // to post its results back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component, such as implicit ones, are not followed.
            if (next != null && next.getComponent() != null) {
                activity = launch(next);
            }
            Thread.sleep(100);
        }
        System.out.println("Activity: " + activity.getClass().getSimpleName());
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            System.out.println("Action bar: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        }
        printTexts(activity.getWindow().getDecorView());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
        }
        View root = activity.getWindow().getDecorView();
        // The screenshot is the decor view drawn, at its laid-out size, into a fresh ARGB bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String path = System.getProperty("screenshot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Starting " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // The walk is depth first. A shown TextView with text is printed and not descended into,
        // and any other ViewGroup is walked child by child; buttons are TextViews, so their labels
        // print too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
