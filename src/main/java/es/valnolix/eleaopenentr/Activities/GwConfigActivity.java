/*
 * Collects the pasarela's network settings and sends them over the shared EleaApp.pasarela link.
 * The radio buttons and the two check boxes only change which fields are visible. Save reads that
 * visibility to decide both which fields are required and which values go into the line, so the
 * layout state alone sets the format. From onResume on, this screen is the listener: each reply
 * line, to SET_NETWORK or CHECK_NETWORK, closes the progress dialog and is shown in a dialog
 * titled with the screen title. A disconnect, or opening the screen without a link, closes the
 * screen.
 */
package es.valnolix.eleaopenentr.Activities;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.norbsoft.typefacehelper.TypefaceHelper;

import es.valnolix.eleaopenentr.Dialogs.QuestionDialog;
import es.valnolix.eleaopenentr.EleaApp;
import es.valnolix.eleaopenentr.Listeners.PasarelaListener;
import es.valnolix.eleaopenentr.Managers.AlertManager;
import es.valnolix.eleaopenentr.Managers.Pasarela;
import es.valnolix.eleaopenentr.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * The pasarela's network. Save sends SET_NETWORK, then one line: "ETHERNET" or "WIFI"; "DHCP" or
 * the IP, mask and gateway; for Wi-Fi the SSID and the password or "OPEN"; joined by ';'.
 */
public class GwConfigActivity extends AppCompatActivity {

    // Bound by GwConfigActivity_ViewBinding.
    SegmentedGroup groupConnectionType;
    Button btnCheck;
    Button btnSave;
    RadioButton rdEthernet;
    RadioButton rdWifi;
    TextInputLayout edtIp;
    TextInputLayout edtMask;
    TextInputLayout edtPuertaEnlace;
    TextInputLayout edtSsid;
    TextInputLayout edtPassword;
    CheckBox chkDhcp;
    CheckBox chkWifiOpen;

    /**
     * Replaces the previous screen's listener only once onResume runs. The cancelable progress
     * dialog opened by save or checkConnection is closed here when a line arrives.
     */
    private final PasarelaListener mListener = new PasarelaListener() {
        @Override
        public void onDisconnected() {
            AlertManager.showAlert(GwConfigActivity.this, getString(R.string.msg_pasarela_disconnected));
            finish();
        }

        @Override
        public void onMessageReceived(Pasarela.Commands command, String msg) {
            EleaApp.Loading(GwConfigActivity.this, false, null);
            new QuestionDialog().getDialog(GwConfigActivity.this, getTitle().toString(), msg, getString(R.string.btn_accept), null, null).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gw_config);
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TypefaceHelper.typeface(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EleaApp.setCurrentActivity(this);
        EleaApp.pasarela.setListener(mListener);
        // Checked after the listener is set. A link that dropped while another screen was in front
        // reported its onDisconnected to that screen's listener, so this check is what closes this
        // one.
        if (!EleaApp.pasarela.isConnected())
            finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.rdEthernet)
    public void ethernetSelected(View view) {
        showWifiFields(false);
    }

    @OnClick(R.id.rdWifi)
    public void wifiSelected(View view) {
        showWifiFields(true);
    }

    /**
     * Password visibility also depends on chkWifiOpen. Switching back to Wi-Fi with the open box
     * still checked therefore keeps the password hidden.
     */
    private void showWifiFields(boolean wifi) {
        edtSsid.setVisibility(wifi ? View.VISIBLE : View.GONE);
        chkWifiOpen.setVisibility(wifi ? View.VISIBLE : View.GONE);
        edtPassword.setVisibility(wifi && !chkWifiOpen.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Hiding the three static fields also drops them from save's line and from its required check.
     */
    @OnCheckedChanged(R.id.chkDhcp)
    public void dhcpSelected(boolean checked) {
        int visibility = checked ? View.GONE : View.VISIBLE;
        edtIp.setVisibility(visibility);
        edtMask.setVisibility(visibility);
        edtPuertaEnlace.setVisibility(visibility);
    }

    @OnCheckedChanged(R.id.chkWifiOpen)
    public void wifiOpenSelected(boolean checked) {
        edtPassword.setVisibility(checked ? View.GONE : View.VISIBLE);
    }

    /** The fields shown are those required. */
    @OnClick(R.id.btnSave)
    public void save(View view) {
        String settings = rdWifi.isChecked() ? "WIFI" : "ETHERNET";
        if (chkDhcp.isChecked())
            settings += ";DHCP";
        boolean complete = true;
        // Every field is visited, even after a blank one, so all missing fields get their error at
        // once and fields now filled have their error cleared. Text is trimmed, so spaces alone
        // count as empty.
        for (TextInputLayout field : new TextInputLayout[]{edtIp, edtMask, edtPuertaEnlace, edtSsid, edtPassword}) {
            String text = field.getEditText().getText().toString().trim();
            boolean shown = field.getVisibility() == View.VISIBLE;
            field.setError(shown && text.isEmpty() ? getString(R.string.error_required) : null);
            complete &= !shown || !text.isEmpty();
            settings += shown ? ";" + text : "";
        }
        // Nothing is sent unless every visible field has text; the partly built line is dropped.
        if (!complete)
            return;
        EleaApp.Loading(getApplicationContext(), true, getString(R.string.loading_network), true);
        EleaApp.pasarela.sendCommand(Pasarela.Commands.SET_NETWORK);
        // The password field is hidden for an open network, so OPEN takes its place at the end:
        // Wi-Fi, DHCP and SSID Portal give WIFI;DHCP;Portal;OPEN. The command goes first because
        // only sendCommand sets the command that the reply is paired with.
        EleaApp.pasarela.sendText(rdWifi.isChecked() && chkWifiOpen.isChecked() ? settings + ";OPEN" : settings);
    }

    @OnClick(R.id.btnCheck)
    public void checkConnection(View view) {
        // Only the command is sent; mListener shows the reply line.
        EleaApp.Loading(getApplicationContext(), true, getString(R.string.loading_network), true);
        EleaApp.pasarela.sendCommand(Pasarela.Commands.CHECK_NETWORK);
    }
}
