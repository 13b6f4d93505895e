/*
 * Builds a dialog with one text field and reports the outcome through OnDialogResultListener:
 * Constants.DIALOG_OK with the text, or Constants.DIALOG_CANCEL with null when the optional cancel
 * button is used. The positive button is wired again once the dialog is shown. That lets it refuse
 * a value of the wrong length and keep the dialog open with an error on the field.
 */
package es.valnolix.eleaopenentr.Dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import es.valnolix.eleaopenentr.R;
import es.valnolix.eleaopenentr.Utils.Constants;

/** Asks for one text; with checkLength, accept takes only Constants.INPUT_LENGHT characters. */
public class InputDialog {

    public interface OnDialogResultListener {
        void onResult(String state, String value);
    }

    public Dialog getDialog(Context context, Boolean checkLength, boolean password, boolean cancelable, String msg, String okText, final OnDialogResultListener listener) {
        final EditText input = new EditText(context);
        // A fixed id lets code holding only the dialog find the field, as the tests do with
        // android.R.id.edit.
        input.setId(android.R.id.edit);
        input.setInputType(InputType.TYPE_CLASS_TEXT | (password ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg).setView(input)
                .setPositiveButton(okText, null);
        if (cancelable)
            builder.setNegativeButton(R.string.btn_cancel, (dialog, which) -> listener.onResult(Constants.DIALOG_CANCEL, null));
        final AlertDialog dialog = builder.create();
        // Set on show, so that a refused value leaves the dialog open.
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            String value = input.getText().toString();
            // Requires the exact length, not a maximum: with a length of 6, 12345 is refused and
            // 123456 accepted.
            if (checkLength && value.length() != Constants.INPUT_LENGHT) {
                input.setError(context.getString(R.string.error_input_length, Constants.INPUT_LENGHT));
                return;
            }
            // Dismissed before the callback, so the listener can open another dialog.
            dialog.dismiss();
            listener.onResult(Constants.DIALOG_OK, value);
        }));
        return dialog;
    }
}
