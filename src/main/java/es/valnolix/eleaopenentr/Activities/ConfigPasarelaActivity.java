/*
 * Screen for setting up the gateway object shared as EleaApp.pasarela. Its buttons send pairing,
 * unpairing and serial commands, and the replies come back through mListener. onCreate and
 * onResume register mListener on the shared gateway, and onCreate starts a connection when a
 * device is known but not connected. Each reply goes through onMessageReceived: it clears the
 * loading indicator, then manageResponses shows dialogs and saves paired flags through
 * DataRepository, then loadPasarelaInfo refreshes the toolbar subtitle. The dialog fields hold the
 * open countdown and input dialogs so that later replies can close them.
 */
package es.valnolix.eleaopenentr.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbsoft.typefacehelper.TypefaceHelper;

import es.valnolix.eleaopenentr.Bluetooth.EleaBluetooth;
import es.valnolix.eleaopenentr.Data.DataRepository;
import es.valnolix.eleaopenentr.Dialogs.InputDialog;
import es.valnolix.eleaopenentr.Dialogs.MessageCountDownDialog;
import es.valnolix.eleaopenentr.Dialogs.QuestionDialog;
import es.valnolix.eleaopenentr.EleaApp;
import es.valnolix.eleaopenentr.Listeners.PasarelaListener;
import es.valnolix.eleaopenentr.Managers.AlertManager;
import es.valnolix.eleaopenentr.Managers.Pasarela;
import es.valnolix.eleaopenentr.Models.Device;
import es.valnolix.eleaopenentr.R;
import es.valnolix.eleaopenentr.Utils.Constants;

import java.util.List;

public class ConfigPasarelaActivity extends AppCompatActivity {

    /**
     * Countdown dialog opened by pairEnocean or by an ENOCEAN_WAITING reply, and closed by the
     * ENOCEAN result and TIMEOUT replies. It stays non-null after dismissal, so every check also
     * asks isShowing.
     */
    Dialog dialog_countdown;
    /**
     * Input dialog from the most recent showInput call, closed by TIMEOUT and KEY_PASS_TIMEOUT
     * replies.
     */
    Dialog dialog_input;

    @BindView(R.id.btnPairLock)
    Button btnPairLock;

    @BindView(R.id.btnConnectEngine)
    Button btnConnectEngine;

    @BindView(R.id.btnPairRemote)
    Button btnPairRemote;

    @BindView(R.id.btnUnpairRemote)
    Button btnUnpairRemote;

    @BindView(R.id.btnConfigGw)
    Button btnConfigGw;

    @BindView(R.id.btnGetSerial)
    Button btnGetSerial;

    /**
     * Callbacks from the shared gateway. The discovery callbacks are left empty, so this screen
     * ignores discovery events.
     */
    private PasarelaListener mListener = new PasarelaListener() {
        @Override
        public void onConnecting(Device device) {
            EleaApp.Loading(ConfigPasarelaActivity.this, true, getString(R.string.str_connecting));
        }

        @Override
        public void onConnected(Device device) {
            EleaApp.Loading(getApplicationContext(), false, null);
            AlertManager.showAlert(ConfigPasarelaActivity.this, getString(R.string.str_pasarela_connected));
            loadPasarelaInfo();
        }

        @Override
        public void onDisconnected() {
            AlertManager.showAlert(ConfigPasarelaActivity.this, getString(R.string.msg_pasarela_disconnected));
            // Closes the screen, because every button here sends through the connection that just
            // dropped.
            finish();
        }

        @Override
        public void onConnectionFailed(Device mDevice) {
            // Hides the indicator shown by onConnecting, but the screen stays open after the error
            // alert.
            EleaApp.Loading(getApplicationContext(), false, null);
            AlertManager.showAlert(ConfigPasarelaActivity.this, getString(R.string.str_pasarela_connection_error));
        }

        @Override
        public void onDiscoveryStarted() {

        }

        @Override
        public void onDiscoveryFinished() {

        }

        @Override
        public void onNoDevicesFound() {

        }

        @Override
        public void onDevicesFound(final List<Device> deviceList, final EleaBluetooth.ConnectionCallback connectionCallback) {
        }

        @Override
        public void onMessageReceived(Pasarela.Commands command, String msg) {
            // The order matters: the indicator is hidden first, so branches in manageResponses
            // that show it again (such as after key input) keep it visible, and the subtitle is
            // rebuilt last so it reflects flags saved by manageResponses.
            EleaApp.Loading(ConfigPasarelaActivity.this, false, null);
            manageResponses(command, msg);
            loadPasarelaInfo();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_pasarela);
        ButterKnife.bind(this);
        EleaApp.setCurrentActivity(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The gateway is created only when missing, so an existing connection and its flags carry
        // over from other screens.
        if (EleaApp.pasarela == null) {
            EleaApp.initPasarela(this);
        }

        // The listener is set before connect so that onConnecting and onConnected reach this
        // screen.
        EleaApp.pasarela.setListener(mListener);

        // The check uses the gateway's current device, but the connection uses the device stored
        // in DataRepository.
        if (EleaApp.pasarela.getDevice() != null && !EleaApp.pasarela.isConnected()) {
            EleaApp.pasarela.connect(DataRepository.getInstance(this).getPasarelaDevice());
        }

        TypefaceHelper.typeface(this);

        // This must come after ButterKnife.bind, because it changes the visibility of the bound
        // buttons.
        setupViewByAPP();
    }

    // Hides the buttons that the built brand does not use
    private void setupViewByAPP() {
        // The selector is fixed at 1, so the engine button and both remote buttons are hidden.
        // Case 0 would instead hide the gateway-config and serial buttons.
        switch (1) {
            case 0:
                if (btnConfigGw != null)
                    btnConfigGw.setVisibility(View.GONE);

                if (btnGetSerial != null)
                    btnGetSerial.setVisibility(View.GONE);

                break;
            case 1:
                if (btnConnectEngine != null)
                    btnConnectEngine.setVisibility(View.GONE);

                if (btnPairRemote != null)
                    btnPairRemote.setVisibility(View.GONE);

                if (btnUnpairRemote != null)
                    btnUnpairRemote.setVisibility(View.GONE);

                break;
        }
    }

    private void manageResponses(Pasarela.Commands command, String msg) {
        // msg is dereferenced, so it must be non-null. This TIMEOUT check stands apart from the
        // chains below, and it closes both the countdown and the input dialog.
        if (msg.equals(Pasarela.Responses.TIMEOUT.toString())) {
            if (dialog_countdown != null && dialog_countdown.isShowing())
                dialog_countdown.dismiss();
            if (dialog_input != null && dialog_input.isShowing())
                dialog_input.dismiss();
            AlertManager.showAlert(ConfigPasarelaActivity.this, getString(R.string.error_timeout));
        }

        // Key (lock) replies form one chain. A reply can also match the motor chain, the EnOcean
        // chain and the GET_SERIAL check below, since those are separate ifs.
        if (msg.equals(Pasarela.Responses.KEY_PAIRED.toString())) {
            EleaApp.Loading(getApplicationContext(), false, null);
            EleaApp.pasarela.setLockPaired(true);
            DataRepository.getInstance(getApplicationContext()).savePasarela(EleaApp.pasarela);

            showMessage(getString(R.string.config_ps_lock_paired), null);

        } else if (msg.equals(Pasarela.Responses.KEY_FOUND.toString())) {

            // Asks the user for a value with length checking on. If the dialog is not cancelled,
            // the value is sent as text, and the result arrives later as KEY_PAIRED,
            // KEY_PASS_ERROR or KEY_PASS_TIMEOUT.
            showInput(getString(R.string.config_ps_key_found), true, new InputDialog.OnDialogResultListener() {
                @Override
                public void onResult(String state, String value) {
                    if (!state.equals(Constants.DIALOG_CANCEL)) {
                        EleaApp.Loading(ConfigPasarelaActivity.this.getApplicationContext(), true, getString(R.string.loading_pairing_lock));
                        EleaApp.pasarela.sendText(value);
                    }
                }
            });

        } else if (msg.equals(Pasarela.Responses.KEY_PASS_ERROR.toString())) {
            EleaApp.Loading(getApplicationContext(), false, null);
            showMessage(getString(R.string.config_ps_key_pass_error), null);

        } else if (msg.equals(Pasarela.Responses.KEY_PASS_TIMEOUT.toString())) {
            if (dialog_input != null && dialog_input.isShowing())
                dialog_input.dismiss();
            showMessage(getString(R.string.error_timeout), null);
            EleaApp.Loading(getApplicationContext(), false, null);

        } else if (msg.equals(Pasarela.Responses.NO_KEYS.toString())) {
            EleaApp.Loading(getApplicationContext(), false, null);
            showMessage(getString(R.string.config_ps_nokeys), null);

        } else if (msg.equals(Pasarela.Responses.TESA_ERROR.toString())) {
            showMessage(getString(R.string.config_ps_key_tesa_error), null);
        }

        // Motor replies. Only MOTOR_PAIRED sets and saves the engine flag that loadPasarelaInfo
        // shows.
        if (msg.equals(Pasarela.Responses.MOTOR_PAIRED.toString())) {
            EleaApp.Loading(getApplicationContext(), false, null);
            EleaApp.pasarela.setEngineConnected(true);
            DataRepository.getInstance(getApplicationContext()).savePasarela(EleaApp.pasarela);

            showMessage(getString(R.string.config_ps_motor_paired), null);

        } else if (msg.equals(Pasarela.Responses.MOTOR_PAIRED_ERROR.toString())) {
            showMessage(getString(R.string.config_ps_motor_paired_error), null);
        }

        // EnOcean replies. Every result closes the countdown, and the paired flag is saved as true
        // on ENOCEAN_PAIRED and as false on ENOCEAN_UNPAIRED.
        if (msg.equals(Pasarela.Responses.ENOCEAN_PAIRED.toString())) {
            if (dialog_countdown != null && dialog_countdown.isShowing())
                dialog_countdown.dismiss();
            EleaApp.pasarela.setRemoteControlPaired(true);
            DataRepository.getInstance(getApplicationContext()).savePasarela(EleaApp.pasarela);

            showMessage(getString(R.string.config_ps_enocean_paired), null);

        } else if (msg.equals(Pasarela.Responses.ENOCEAN_PAIRED_ERROR.toString())) {
            showMessage(getString(R.string.config_ps_enocean_paired_error), null);
            if (dialog_countdown != null && dialog_countdown.isShowing())
                dialog_countdown.dismiss();

        } else if (msg.equals(Pasarela.Responses.ENOCEAN_BEFORE_PAIRED.toString())) {
            if (dialog_countdown != null && dialog_countdown.isShowing())
                dialog_countdown.dismiss();
            showMessage(getString(R.string.config_ps_enocean_before_paired), null);
        } else if (msg.equals(Pasarela.Responses.ENOCEAN_UNPAIRED.toString())) {
            if (dialog_countdown != null && dialog_countdown.isShowing())
                dialog_countdown.dismiss();
            EleaApp.pasarela.setRemoteControlPaired(false);
            DataRepository.getInstance(getApplicationContext()).savePasarela(EleaApp.pasarela);

            showMessage(getString(R.string.config_ps_enocean_unpaired), null);
        } else if (msg.equals(Pasarela.Responses.ENOCEAN_UNPAIRED_ERROR.toString())) {
            if (dialog_countdown != null && dialog_countdown.isShowing())
                dialog_countdown.dismiss();
            showMessage(getString(R.string.config_ps_enocean_unpaired_error), null);
        } else if (msg.equals(Pasarela.Responses.ENOCEAN_WAITING.toString())) {
            // A new countdown is opened only if none is showing, so a waiting reply that arrives
            // while the dialog from pairEnocean is open does not stack a second one.
            if (dialog_countdown == null || !dialog_countdown.isShowing()) {
                dialog_countdown = new MessageCountDownDialog().getDialog(ConfigPasarelaActivity.this, "Pasarela", getString(R.string.config_ps_enocean_waiting), 30);
                dialog_countdown.setCancelable(false);
                dialog_countdown.show();
            }
        }

        // For a GET_SERIAL command the raw reply text is itself the message shown. This happens in
        // addition to any branch above that the same text matched.
        if (command != null && command.toString().equals(Pasarela.Commands.GET_SERIAL.toString())) {
            showMessage(msg, null);
        }
    }

    private void manageLockActions(Pasarela.Commands command) {


    }

    private void showMessage(String msg, QuestionDialog.OnDialogResultListener listener) {
        String title = "Pasarela";
        // The dialog has only an accept button, since the second button label is null.
        Dialog dialog = new QuestionDialog().getDialog(this, title, msg, getString(R.string.btn_accept), null, listener);
        dialog.show();
    }

    private void showInput(String msg, Boolean checkLengh, InputDialog.OnDialogResultListener listener) {
        // Each call replaces dialog_input with a new dialog, so only the latest one can be closed
        // by later replies.
        dialog_input = new InputDialog().getDialog(this, checkLengh, true, true, msg, getString(R.string.btn_accept), listener);
        dialog_input.show();
    }

    /**
     * Builds the subtitle from the device name and three yes/no flags (lock, engine, remote). It
     * needs the gateway's device and the support action bar to be present.
     */
    private void loadPasarelaInfo(){
        String yes = getString(R.string.yes), no = getString(R.string.no);
        getSupportActionBar().setSubtitle(getString(R.string.pasarela_info, EleaApp.pasarela.getDevice().getName(),
                EleaApp.pasarela.isLockPaired() ? yes : no, EleaApp.pasarela.isEngineConnected() ? yes : no,
                EleaApp.pasarela.isRemoteControlPaired() ? yes : no));
    }

    @OnClick(R.id.btnPairRemote)
    public void pairEnocean(View view) {
        // The countdown opens as soon as the command is sent, without waiting for an
        // ENOCEAN_WAITING reply.
        EleaApp.Loading(getApplicationContext(), true, getString(R.string.loading_pairing_enocean));
        EleaApp.pasarela.sendCommand(Pasarela.Commands.PAIR_ENOCEAN);
        dialog_countdown = new MessageCountDownDialog().getDialog(ConfigPasarelaActivity.this, "Pasarela", getString(R.string.config_ps_enocean_waiting), 30);
        dialog_countdown.setCancelable(false);
        dialog_countdown.show();
    }

    @OnClick(R.id.btnUnpairRemote)
    public void unPairEnocean(View view) {
        EleaApp.Loading(getApplicationContext(), true, getString(R.string.loading_unpairing_enocean), true);
        EleaApp.pasarela.sendCommand(Pasarela.Commands.UNPAIR_ENOCEAN);
    }

    @OnClick(R.id.btnPairLock)
    public void pairLock(View view) {
        EleaApp.Loading(getApplicationContext(), true, getString(R.string.loading_pairing_lock), true);
            // Starts the lock flow: SEARCH_KEYS leads to NO_KEYS, or to KEY_FOUND, which asks for
            // input and sends it, and then to KEY_PAIRED or an error reply.
            EleaApp.pasarela.sendCommand(Pasarela.Commands.SEARCH_KEYS);
    }

    @OnClick(R.id.btnConnectEngine)
    public void connectMotor(View view) {
        EleaApp.Loading(getApplicationContext(), true, getString(R.string.loading_pairing_motor), true);
        EleaApp.pasarela.sendCommand(Pasarela.Commands.PAIR_MOTOR);
    }

    @OnClick(R.id.btnConfigGw)
    public void openConfigGw(View view) {
        // Opens the gateway network configuration screen. This screen stays underneath, and
        // onResume runs again when the user comes back.
        Intent intent = new Intent(ConfigPasarelaActivity.this, GwConfigActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnGetSerial)
    public void getSerial(View view){
        EleaApp.Loading(getApplicationContext(), true, getString(R.string.getting_serial), true);
        EleaApp.pasarela.sendCommand(Pasarela.Commands.GET_SERIAL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes the screen, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EleaApp.setCurrentActivity(this);
        // Takes the shared gateway's listener back each time the screen returns to the front. If
        // the connection is gone by then, the screen closes instead of showing the subtitle.
        EleaApp.pasarela.setListener(mListener);
        if (!EleaApp.pasarela.isConnected())
            finish();
        else
            loadPasarelaInfo();
    }
}
