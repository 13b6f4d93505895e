/*
 * Helpers that start the manifest's launcher activity, answer its permission requests, follow it
 * to the screen it opens and read the front dialog's message. Each step drains the main looper,
 * because posted work there runs only when the test idles it. waitFor repeats that draining until
 * a condition holds, so that replies from another thread land before assertShown or next look at
 * the result.
 */
package es.valnolix.eleaopenentr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a user does; its Bluetooth thread answers through the main looper. */
public class Screens {

    /**
     * The extra under which a permission request intent carries the requested names; the result
     * intent built below carries them back under the same key.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /**
     * Polls at most 500 times, each time sleeping 10 ms and then idling the main looper, so it
     * waits about five seconds; it returns silently when time runs out, leaving the failure to the
     * caller's own assertion.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void tap(View view) {
        view.performClick();
        // Runs what the click posted to the main looper before the test inspects the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the manifest's launcher, the user granting each permission request. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume to a visible state, so
        // requests made in those callbacks are already queued.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Each permission request appears as a started activity; the loop keeps answering until
        // none remain, which also covers requests made in reaction to an earlier result.
        for (Intent request; (request = shadowOf(activity).getNextStartedActivity()) != null; ) {
            String[] names = request.getStringArrayExtra(NAMES);
            shadowOf(app).grantPermissions(names);
            // new int[names.length] is all zeros, PackageManager.PERMISSION_GRANTED, so each name
            // reads as granted; two names give {0, 0}.
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(NAMES, names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        }
        return activity;
    }

    /** The screen that the activity opened as it finished. */
    public static Activity next(Activity activity) throws Exception {
        // Reading the started intent only after the activity is finishing makes it the one opened
        // on leaving, not an earlier one.
        waitFor(activity::isFinishing);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Waits for the dialog in front to show this message. */
    public static void assertShown(String expected) {
        waitFor(() -> expected.equals(shown()));
        // Asserted again because waitFor gives up silently; after a timeout this fails with the
        // message actually shown.
        assertEquals(expected, shown());
    }

    private static String shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog, a hidden dialog or one without the standard message view all give null, which
        // never equals the expected text.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
