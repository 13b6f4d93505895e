/*
 * Receives the pasarela's link events, always on the main thread because EleaBluetooth posts them
 * there. Every method has an empty default, so EleaBluetooth can start with a listener that does
 * nothing and each screen overrides only the events it reacts to. Only one listener is held at a
 * time, set by the screen in front.
 */
package es.valnolix.eleaopenentr.Listeners;

import es.valnolix.eleaopenentr.Bluetooth.EleaBluetooth;
import es.valnolix.eleaopenentr.Managers.Pasarela;
import es.valnolix.eleaopenentr.Models.Device;

import java.util.List;

/**
 * Events of the pasarela's link, on the main thread; a screen overrides those it shows.
 */
public interface PasarelaListener {

    default void onConnecting(Device device) {}

    default void onConnected(Device device) {}

    default void onDisconnected() {}

    default void onConnectionFailed(Device mDevice) {}

    default void onDiscoveryStarted() {}

    default void onDiscoveryFinished() {}

    default void onNoDevicesFound() {}

    /**
     * connectionCallback connects whichever entry of deviceList the user picks.
     */
    default void onDevicesFound(List<Device> deviceList, EleaBluetooth.ConnectionCallback connectionCallback) {}

    /** command: the last one sent. */
    default void onMessageReceived(Pasarela.Commands command, String msg) {}
}
