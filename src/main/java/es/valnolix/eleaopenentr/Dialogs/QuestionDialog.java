/*
 * Builds a titled message dialog with one positive button. A listener, if given, receives
 * Constants.DIALOG_OK when that button is pressed. With a null listener the button only closes the
 * dialog, which is how GwConfigActivity uses it.
 */
package es.valnolix.eleaopenentr.Dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import es.valnolix.eleaopenentr.Utils.Constants;

/** A message with an accept button; callers give no cancel button yet. */
public class QuestionDialog {

    public interface OnDialogResultListener {
        void onResult(String state);
    }

    public Dialog getDialog(Context context, String title, String msg, String okText, String cancelText, final OnDialogResultListener listener) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(okText,
                listener == null ? null : (dialog, which) -> listener.onResult(Constants.DIALOG_OK)).create();
    }
}
