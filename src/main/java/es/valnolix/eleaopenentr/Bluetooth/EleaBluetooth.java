/*
 * Runs the Bluetooth side of the pasarela: a one-shot discovery that collects devices until the
 * adapter reports the end, and an RFCOMM link carrying UTF-8 text lines. connect starts one thread
 * that opens the socket and then blocks reading lines. Each line and each state change is posted
 * to a main-thread Handler, so the listener and onLine run only on the main thread. The socket
 * field is the shared state: set once the link is up, cleared when reading stops, and read by
 * isConnected and send from other threads, hence volatile.
 */
package es.valnolix.eleaopenentr.Bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import es.valnolix.eleaopenentr.Listeners.PasarelaListener;
import es.valnolix.eleaopenentr.Models.Device;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Bluetooth discovery, and an RFCOMM link of text lines; events reach the listener on the main thread. */
public abstract class EleaBluetooth {

    /** Handed with the devices found; connects the one picked. */
    public interface ConnectionCallback {
        void connect(Device device);
    }

    /**
     * The well-known Serial Port Profile service UUID published by RFCOMM serial devices.
     */
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Its defaults do nothing, so events that come before setListener are dropped instead of
     * reaching null.
     */
    protected PasarelaListener listener = new PasarelaListener() {};
    protected Device device;
    private volatile BluetoothSocket socket;

    public EleaBluetooth(Context context) {
        // The application context is kept because the object lives in a static field in EleaApp.
        // The receiver that startDiscovery registers is tied to this context too.
        this.context = context.getApplicationContext();
    }

    public void setListener(PasarelaListener listener) {
        this.listener = listener;
    }

    public Device getDevice() {
        return device;
    }

    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    public void startDiscovery() {
        // A new list for each call, filled on the main thread by the receiver, so each search
        // starts empty.
        final List<Device> found = new ArrayList<>();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered before discovery starts, so no early result is missed. It unregisters itself
        // on the first ACTION_DISCOVERY_FINISHED, so each call gives exactly one result event.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // The name comes from EXTRA_NAME, which the broadcast may leave out.
                    found.add(new Device(intent.getStringExtra(BluetoothDevice.EXTRA_NAME), device.getAddress()));
                    return;
                }
                context.unregisterReceiver(this);
                listener.onDiscoveryFinished();
                if (found.isEmpty())
                    listener.onNoDevicesFound();
                else
                    listener.onDevicesFound(found, EleaBluetooth.this::connect);
            }
        }, filter);
        BluetoothAdapter.getDefaultAdapter().startDiscovery();
        listener.onDiscoveryStarted();
    }

    /** Connects on a thread that then reads the replies until the link ends. */
    public void connect(final Device device) {
        this.device = device;
        listener.onConnecting(device);
        // A search still running slows down an RFCOMM connection, so it is cancelled first.
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        new Thread(() -> {
            BluetoothSocket socket;
            try {
                socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getAddress())
                        .createRfcommSocketToServiceRecord(SERIAL_PORT);
                // socket.connect blocks until the link is up or fails, which is why this runs off
                // the main thread.
                socket.connect();
            } catch (IOException e) {
                handler.post(() -> listener.onConnectionFailed(device));
                return;
            }
            // Set only after connect succeeds, so isConnected stays false during the attempt.
            this.socket = socket;
            handler.post(() -> listener.onConnected(device));
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                // readLine returns null when the peer closes the stream and throws when the socket
                // breaks; both reach the disconnect below. message is a fresh final copy for each
                // posted lambda.
                for (String line; (line = in.readLine()) != null; ) {
                    final String message = line;
                    handler.post(() -> onLine(message));
                }
            } catch (IOException ignored) {
            }
            // Cleared before onDisconnected is posted, so a screen reacting to it already sees
            // isConnected false.
            this.socket = null;
            handler.post(() -> listener.onDisconnected());
        }).start();
    }

    /** A failed write breaks the link, which the reading thread reports. */
    protected void send(String line) {
        try {
            // Appends \n to each line, the same framing the reading thread splits replies on.
            socket.getOutputStream().write((line + "\n").getBytes(StandardCharsets.UTF_8));
            socket.getOutputStream().flush();
        } catch (IOException ignored) {
        }
    }

    /**
     * Called on the main thread for each received line, without its line ending.
     */
    protected abstract void onLine(String line);
}
