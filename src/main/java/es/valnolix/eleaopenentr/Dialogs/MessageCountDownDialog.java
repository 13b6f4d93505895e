/*
 * Shows a message with the whole seconds left appended, updated every second, and dismisses itself
 * when the time runs out. The timer starts only when the dialog is shown and is cancelled on any
 * dismissal, so closing it early stops the ticks.
 */
package es.valnolix.eleaopenentr.Dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;

/** A message with the seconds left; it closes when they run out. */
public class MessageCountDownDialog {

    public Dialog getDialog(Context context, String title, final String msg, int seconds) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).create();
        final CountDownTimer timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: with 2500 ms left it shows 3 s, and with 1 ms left it shows 1 s, so 0
                // s never appears while the timer runs.
                dialog.setMessage(msg + "\n" + (millisUntilFinished + 999) / 1000 + " s");
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        };
        dialog.setOnShowListener(shown -> timer.start());
        dialog.setOnDismissListener(dismissed -> timer.cancel());
        return dialog;
    }
}
