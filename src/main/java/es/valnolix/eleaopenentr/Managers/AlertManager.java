/*
 * Shows messages as long toasts built from the application context, so the caller may finish at
 * once without cutting the message short.
 */
package es.valnolix.eleaopenentr.Managers;

import android.content.Context;
import android.widget.Toast;

public class AlertManager {

    /** A toast: it stays when the screen closes right after. */
    public static void showAlert(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
