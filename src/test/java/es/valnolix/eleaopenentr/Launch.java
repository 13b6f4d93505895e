/*
 * Runs the app's start as a user would: it launches MainActivity, calls standIn.advertise on the
 * launcher, picks the first name in the selection dialog and prints the title, subtitle and
 * visible buttons of the screen that opens. Run alone, it gives a readable view of that first
 * screen and asserts nothing.
 */
package es.valnolix.eleaopenentr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start, `mvn test -Dtest=Launch`: the user picks the pasarela found; its screen is printed. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    static Activity pickTheFoundPasarela(PasarelaStandIn standIn) throws Exception {
        Activity launcher = Screens.launch();
        standIn.advertise(launcher);
        // Runs the posted discovery events so the selection dialog exists before it is clicked.
        shadowOf(launcher.getMainLooper()).idle();
        // Item 0 is the first device found.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        return Screens.next(launcher);
    }

    @Test
    public void start() throws Exception {
        AppCompatActivity screen = (AppCompatActivity) pickTheFoundPasarela(new PasarelaStandIn("123456"));
        System.out.println("\n" + screen.getSupportActionBar().getTitle() + "\n" + screen.getSupportActionBar().getSubtitle());
        ViewGroup buttons = (ViewGroup) screen.findViewById(R.id.btnPairLock).getParent();
        // Starts at index 1, skipping the parent's first child, and prints only visible children,
        // the buttons a user would see.
        for (int i = 1; i < buttons.getChildCount(); i++)
            if (buttons.getChildAt(i).getVisibility() == View.VISIBLE)
                System.out.println("[ " + ((TextView) buttons.getChildAt(i)).getText() + " ]");
    }
}
