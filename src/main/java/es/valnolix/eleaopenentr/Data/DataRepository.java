/*
 * Persists the pasarela in the private shared preferences file "pasarela": the device's address
 * and name, and the lock, motor and remote-control flags. savePasarela writes them asynchronously
 * with apply, and getPasarela rebuilds a Pasarela from them, as EleaApp does at start. getInstance
 * returns a new object on each call; all of them read and write the same file.
 */
package es.valnolix.eleaopenentr.Data;

import android.content.Context;
import android.content.SharedPreferences;

import es.valnolix.eleaopenentr.Managers.Pasarela;
import es.valnolix.eleaopenentr.Models.Device;
import es.valnolix.eleaopenentr.Utils.Constants;

/** The saved pasarela: its device and its three paired flags. */
public class DataRepository {

    private final Context context;
    private final SharedPreferences preferences;

    private DataRepository(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("pasarela", Context.MODE_PRIVATE);
    }

    public static DataRepository getInstance(Context context) {
        return new DataRepository(context);
    }

    public void savePasarela(Pasarela pasarela) {
        // Needs a pasarela with a device. The engine flag is stored under the MOTOR key and the
        // remote-control flag under the ENOCEAN key.
        preferences.edit()
                .putString(Constants.PASARELA_DEVICE_ADDR, pasarela.getDevice().getAddress())
                .putString(Constants.PASARELA_DEVICE_NAME, pasarela.getDevice().getName())
                .putBoolean(Constants.PASARELA_LOCK_PAIRED, pasarela.isLockPaired())
                .putBoolean(Constants.PASARELA_MOTOR_PAIRED, pasarela.isEngineConnected())
                .putBoolean(Constants.PASARELA_ENOCEAN_PAIRED, pasarela.isRemoteControlPaired())
                .apply();
    }

    /** Null while no pasarela was saved. */
    public Device getPasarelaDevice() {
        // Only the address decides whether a pasarela was saved; the name is never checked.
        String address = preferences.getString(Constants.PASARELA_DEVICE_ADDR, null);
        return address == null ? null : new Device(preferences.getString(Constants.PASARELA_DEVICE_NAME, null), address);
    }

    public Pasarela getPasarela() {
        // Always returns a Pasarela, with a null device when none was saved; every flag defaults
        // to false.
        Pasarela pasarela = new Pasarela(context, getPasarelaDevice());
        pasarela.setLockPaired(preferences.getBoolean(Constants.PASARELA_LOCK_PAIRED, false));
        pasarela.setEngineConnected(preferences.getBoolean(Constants.PASARELA_MOTOR_PAIRED, false));
        pasarela.setRemoteControlPaired(preferences.getBoolean(Constants.PASARELA_ENOCEAN_PAIRED, false));
        return pasarela;
    }
}
