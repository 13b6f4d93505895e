/*
 * Decides where the app starts. It first makes sure the runtime permissions for Bluetooth
 * discovery and connection are granted. It then opens ConfigPasarelaActivity if the shared
 * pasarela is already linked, reconnects to the device restored from DataRepository if one was
 * saved, or else runs a discovery and lets the user pick from the names found. Every path ends by
 * finishing this screen: on success after saving the pasarela and opening the configuration, on
 * failure after a toast.
 */
package es.valnolix.eleaopenentr.Activities;

import static android.Manifest.permission.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import es.valnolix.eleaopenentr.Bluetooth.EleaBluetooth;
import es.valnolix.eleaopenentr.Data.DataRepository;
import es.valnolix.eleaopenentr.EleaApp;
import es.valnolix.eleaopenentr.Listeners.PasarelaListener;
import es.valnolix.eleaopenentr.Managers.AlertManager;
import es.valnolix.eleaopenentr.Models.Device;
import es.valnolix.eleaopenentr.R;
import es.valnolix.eleaopenentr.Utils.Constants;

import java.util.List;

/** Launcher: opens the connected pasarela, or connects the saved one, or the one picked from a search. */
public class MainActivity extends AppCompatActivity {

    /**
     * From API 31, Bluetooth scanning and connecting need their own runtime permissions; older
     * versions ask only for location.
     */
    private static final String[] PERMISSIONS = Build.VERSION.SDK_INT < 31
            ? new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}
            : new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT};

    private final PasarelaListener mListener = new PasarelaListener() {
        @Override
        public void onConnecting(Device device) {
            EleaApp.Loading(MainActivity.this, true, getString(R.string.str_connecting));
        }

        // Saving the device just connected lets the next start skip discovery and reconnect
        // straight away.
        @Override
        public void onConnected(Device device) {
            EleaApp.Loading(MainActivity.this, false, null);
            DataRepository.getInstance(MainActivity.this).savePasarela(EleaApp.pasarela);
            openConfig();
        }

        @Override
        public void onConnectionFailed(Device mDevice) {
            fail(R.string.str_pasarela_connection_error);
        }

        @Override
        public void onNoDevicesFound() {
            fail(R.string.str_no_pasarela_found);
        }

        // The dialog lists the names in the order found and has no way out but a choice. The index
        // picked maps back to the same position in deviceList.
        @Override
        public void onDevicesFound(final List<Device> deviceList, final EleaBluetooth.ConnectionCallback connectionCallback) {
            String[] names = deviceList.stream().map(Device::getName).toArray(String[]::new);
            new AlertDialog.Builder(MainActivity.this).setTitle(R.string.str_select_pasarela).setCancelable(false)
                    .setItems(names, (dialog, which) -> connectionCallback.connect(deviceList.get(which)))
                    .show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EleaApp.setCurrentActivity(this);
        EleaApp.pasarela.setListener(mListener);
        // The listener is set before start, so events from connect or startDiscovery reach this
        // screen.
        start(true);
    }

    /** Asks for the permissions lacking, or gives up when they were refused. */
    private void start(boolean ask) {
        // One missing permission is enough to request all of them again together. The first call
        // asks; the call after the result gives up if any is still missing, so a refusal never
        // loops into another request.
        for (String permission : PERMISSIONS)
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                if (ask)
                    ActivityCompat.requestPermissions(this, PERMISSIONS, Constants.MY_PERMISSIONS_REQUEST_BLUETOOTH);
                else
                    fail(R.string.str_permissions_denied);
                return;
            }
        // Reached only with every permission: an existing link wins, then a saved device, then a
        // search.
        if (EleaApp.pasarela.isConnected())
            openConfig();
        else if (EleaApp.pasarela.getDevice() != null)
            EleaApp.pasarela.connect(EleaApp.pasarela.getDevice());
        else
            EleaApp.pasarela.startDiscovery();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not read. start checks each permission again itself, which also
        // covers a result that arrives empty.
        start(false);
    }

    /**
     * Hides any progress dialog that onConnecting opened before the toast is shown.
     */
    private void fail(int message) {
        EleaApp.Loading(this, false, null);
        AlertManager.showAlert(this, getString(message));
        finish();
    }

    private void openConfig() {
        startActivity(new Intent(this, ConfigPasarelaActivity.class));
        finish();
    }
}
