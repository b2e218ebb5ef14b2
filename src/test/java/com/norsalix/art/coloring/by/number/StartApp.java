/*
 * Rather than asserting anything, walks through the app's screens and prints them. It resolves the
 * launcher intent, builds the activity that intent names, and prints that screen's visible texts
 * and any dialog that is showing. When the tap property names a control, it clicks that text in
 * the latest dialog and follows the intent that gets started. It then prints the next screen and a
 * second launch, so the effect of the choice on the next start can be seen.
 */
package com.norsalix.art.coloring.by.number;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host, Robolectric, as a launcher starts it, and prints what the screen
 * shows. -Dtap=TEXT taps the control that shows TEXT (同意 or 退出) and prints the next screen.
 * Run: mvn -q test -Dtest=StartApp [-Dtap=同意]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Device.network("WIFI");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // The class is read from the intent rather than named in code, so whatever the package
        // manager reports as the entry point is what starts; asSubclass throws if it is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        print(activity);
        String tap = System.getProperty("tap");
        if (tap == null || tap.isEmpty()) return;
        System.out.println("tap: " + tap);
        ScreenText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tap).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A tap that starts nothing ends the run, and the message tells a finished activity apart
        // from one that stayed open.
        if (next == null) {
            System.out.println(activity.isFinishing() ? "the app closed" : "nothing happened");
            return;
        }
        // The next screen is always built as UnityPlayerActivity from the started intent, whatever
        // component that intent names.
        print(Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get());
        System.out.println("--- next launch ---");
        print(Robolectric.buildActivity(launcher, launch).setup().get());
    }

    private static void printTexts(View root) {
        for (String text : ScreenText.texts(root)) {
            // Empty texts are skipped, so blank TextViews add no empty lines.
            if (!text.isEmpty()) System.out.println("  " + text);
        }
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        // The latest dialog may belong to an earlier screen; it is printed only while it is
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println(" dialog " + dialog.getClass().getSimpleName() + ":");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (activity.isFinishing()) {
            // Uses peek, not get, so the started intent stays queued for start() to take after a
            // tap.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            System.out.println("  (finished" + (next == null ? ")" : ", goes on to " + next.getComponent().getShortClassName() + ")"));
        }
    }
}
