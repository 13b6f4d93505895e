/*
 * Holds the app-wide state: the one Pasarela every screen talks to, rebuilt from saved preferences
 * when the process starts, the activity currently in front, and one progress dialog. Screens call
 * setCurrentActivity in their lifecycle so that Loading can put the dialog on an activity window,
 * which an application context cannot host.
 */
package es.valnolix.eleaopenentr;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;

import es.valnolix.eleaopenentr.Data.DataRepository;
import es.valnolix.eleaopenentr.Managers.Pasarela;

public class EleaApp extends Application {

    /** Shared by every screen; restored from DataRepository at start. */
    public static Pasarela pasarela;

    private static Activity currentActivity;
    private static ProgressDialog loading;

    @Override
    public void onCreate() {
        super.onCreate();
        initPasarela(this);
    }

    public static void initPasarela(Context context) {
        pasarela = DataRepository.getInstance(context).getPasarela();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static void Loading(Context context, boolean show, String message) {
        Loading(context, show, message, false);
    }

    /** Shows or hides one progress dialog over the current activity, whatever context is given. */
    public static void Loading(Context context, boolean show, String message, boolean cancelable) {
        // Any earlier dialog is dismissed first, so at most one shows and a hide call closes
        // whatever is open.
        if (loading != null)
            loading.dismiss();
        if (show)
            loading = ProgressDialog.show(currentActivity, null, message, true, cancelable);
    }
}
