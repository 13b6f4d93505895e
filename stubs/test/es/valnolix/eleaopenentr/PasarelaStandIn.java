package es.valnolix.eleaopenentr;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Stand-in for the pasarela device, which can't be had here: in range through Robolectric's
 * Bluetooth shadows, it answers the app's lines from its own state (a key and its password, the
 * remote control paired, its network). Its clock and remote are the caller's: timeOut(), pressRemote().
 */
public class PasarelaStandIn {

    public static final String NAME = "Pasarela Portal", ADDRESS = "00:11:22:33:44:55", SERIAL = "SN-0042";

    public final List<String> received = new CopyOnWriteArrayList<>();
    public boolean remotePaired;
    public String network;
    private final String keyPassword;
    private final BluetoothSocket socket;
    private final PrintStream out;
    private String waitingFor;

    /** keyPassword: that of the key in range, null for none. */
    public PasarelaStandIn(String keyPassword) throws IOException {
        this.keyPassword = keyPassword;
        socket = ShadowBluetoothDevice.newInstance(ADDRESS).createRfcommSocketToServiceRecord(UUID.randomUUID());
        out = new PrintStream(shadowOf(socket).getInputStreamFeeder(), true, StandardCharsets.UTF_8);
        Thread thread = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(shadowOf(socket).getOutputStreamSink(), StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null; )
                    answer(line);
            } catch (IOException ignored) {
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** Answers the discovery that the app started. */
    public void advertise(Context context) {
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_NAME, NAME)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, ShadowBluetoothDevice.newInstance(ADDRESS)));
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
    }

    private synchronized void answer(String line) {
        received.add(line);
        String waited = waitingFor;
        waitingFor = null;
        if ("PASSWORD".equals(waited))
            reply(line.equals(keyPassword) ? "KEY_PAIRED" : "KEY_PASS_ERROR");
        else if ("SETTINGS".equals(waited)) {
            network = line;
            reply("Configuración de red guardada");
        } else if (line.equals("SEARCH_KEYS")) {
            waitingFor = keyPassword == null ? null : "PASSWORD";
            reply(keyPassword == null ? "NO_KEYS" : "KEY_FOUND");
        } else if (line.equals("PAIR_ENOCEAN")) {
            waitingFor = remotePaired ? null : "REMOTE";
            reply(remotePaired ? "ENOCEAN_BEFORE_PAIRED" : "ENOCEAN_WAITING");
        } else if (line.equals("UNPAIR_ENOCEAN")) {
            reply(remotePaired ? "ENOCEAN_UNPAIRED" : "ENOCEAN_UNPAIRED_ERROR");
            remotePaired = false;
        } else if (line.equals("SET_NETWORK"))
            waitingFor = "SETTINGS";
        else if (line.equals("CHECK_NETWORK")) {
            String[] settings = network == null ? null : network.split(";");
            reply(settings == null ? "Sin red configurada" : "Conectada por " + settings[0] + ", IP " + settings[1]);
        } else
            reply(line.equals("PAIR_MOTOR") ? "MOTOR_PAIRED" : line.equals("GET_SERIAL") ? SERIAL : "?");
    }

    public synchronized void pressRemote() {
        if ("REMOTE".equals(waitingFor)) {
            waitingFor = null;
            remotePaired = true;
            reply("ENOCEAN_PAIRED");
        }
    }

    /** The pasarela stops waiting. */
    public synchronized void timeOut() {
        if (waitingFor != null)
            reply(waitingFor.equals("PASSWORD") ? "KEY_PASS_TIMEOUT" : "TIMEOUT");
        waitingFor = null;
    }

    /** The pasarela goes out of range. */
    public void switchOff() {
        out.close();
    }

    private void reply(String line) {
        out.println(line);
    }
}
