/*
 * Adds the pasarela's protocol to the Bluetooth link. Commands go out as their enum names, free
 * text such as network settings goes out as given, and each received line reaches the listener
 * with the command sent last. It also keeps the three pairing flags that DataRepository saves and
 * restores; nothing in this class changes them from replies.
 */
package es.valnolix.eleaopenentr.Managers;

import android.content.Context;

import es.valnolix.eleaopenentr.Bluetooth.EleaBluetooth;
import es.valnolix.eleaopenentr.Models.Device;

/**
 * The pasarela: its link and what is paired to it. A command goes out as its name on one line;
 * each reply line reaches the listener with the last command sent.
 */
public class Pasarela extends EleaBluetooth {

    public enum Commands {
        /**
         * The constant names are what goes over the link, so renaming one changes what is sent.
         */
        SEARCH_KEYS, PAIR_MOTOR, PAIR_ENOCEAN, UNPAIR_ENOCEAN, GET_SERIAL, SET_NETWORK, CHECK_NETWORK
    }

    public enum Responses {
        TIMEOUT, NO_KEYS, KEY_FOUND, KEY_PAIRED, KEY_PASS_ERROR, KEY_PASS_TIMEOUT, TESA_ERROR,
        MOTOR_PAIRED, MOTOR_PAIRED_ERROR, ENOCEAN_WAITING, ENOCEAN_PAIRED, ENOCEAN_PAIRED_ERROR,
        ENOCEAN_BEFORE_PAIRED, ENOCEAN_UNPAIRED, ENOCEAN_UNPAIRED_ERROR
    }

    /**
     * Null until the first command; a line that arrives before then reaches the listener with a
     * null command.
     */
    private Commands lastCommand;
    private boolean lockPaired;
    private boolean engineConnected;
    private boolean remoteControlPaired;

    public Pasarela(Context context, Device device) {
        super(context);
        this.device = device;
    }

    public void sendCommand(Commands command) {
        lastCommand = command;
        send(command.name());
    }

    /**
     * Leaves lastCommand unchanged, so replies still pair with the command before it, as when
     * SET_NETWORK is followed by the settings line.
     */
    public void sendText(String text) {
        send(text);
    }

    @Override
    protected void onLine(String line) {
        listener.onMessageReceived(lastCommand, line);
    }

    public boolean isLockPaired() {
        return lockPaired;
    }

    public void setLockPaired(boolean lockPaired) {
        this.lockPaired = lockPaired;
    }

    public boolean isEngineConnected() {
        return engineConnected;
    }

    public void setEngineConnected(boolean engineConnected) {
        this.engineConnected = engineConnected;
    }

    public boolean isRemoteControlPaired() {
        return remoteControlPaired;
    }

    public void setRemoteControlPaired(boolean remoteControlPaired) {
        this.remoteControlPaired = remoteControlPaired;
    }
}
