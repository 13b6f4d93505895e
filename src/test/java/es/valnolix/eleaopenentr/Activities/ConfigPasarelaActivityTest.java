/*
 * Robolectric tests of the pasarela configuration screen and the network screen it opens. Each
 * test builds a PasarelaStandIn whose received list records the lines the app sends. It connects
 * EleaApp.pasarela to it and waits for the link before opening ConfigPasarelaActivity, so every
 * test starts with a live connection and the flags unset. Replies come from the reader thread
 * through the main looper, so the tests wait for conditions instead of assuming a reply is
 * immediate.
 */
package es.valnolix.eleaopenentr.Activities;

import static es.valnolix.eleaopenentr.Screens.tap;
import static es.valnolix.eleaopenentr.Screens.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import es.valnolix.eleaopenentr.Data.DataRepository;
import es.valnolix.eleaopenentr.EleaApp;
import es.valnolix.eleaopenentr.Models.Device;
import es.valnolix.eleaopenentr.PasarelaStandIn;
import es.valnolix.eleaopenentr.R;
import es.valnolix.eleaopenentr.Screens;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigPasarelaActivityTest {

    private PasarelaStandIn standIn;
    private ConfigPasarelaActivity screen;

    @Before
    public void open() throws Exception {
        // Built with 123456, the password that the lock-pairing test later enters and gets
        // accepted.
        standIn = new PasarelaStandIn("123456");
        EleaApp.pasarela.connect(new Device(PasarelaStandIn.NAME, PasarelaStandIn.ADDRESS));
        // The screen opens only once the link is up, since a screen without a link finishes
        // itself.
        waitFor(EleaApp.pasarela::isConnected);
        screen = Robolectric.setupActivity(ConfigPasarelaActivity.class);
    }

    private GwConfigActivity openNetwork() {
        tap(screen.btnConfigGw);
        // Builds the network screen from the intent the config screen started, so it uses the same
        // shared pasarela.
        return Robolectric.buildActivity(GwConfigActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    private void searchKeys() {
        tap(screen.btnPairLock);
        assertShown(R.string.config_ps_key_found);
    }

    /**
     * Types into the field with the id InputDialog sets, then presses the given dialog button.
     */
    private void answer(int button, String password) {
        ((EditText) screen.dialog_input.findViewById(android.R.id.edit)).setText(password);
        tap(((AlertDialog) screen.dialog_input).getButton(button));
    }

    private void assertShown(int message) {
        Screens.assertShown(screen.getString(message));
    }

    @Test
    public void showsThePasarelaAndTheBrandsButtonsAndHomeCloses() {
        // A fresh start shows all three flags unset, and the engine and remote buttons hidden.
        assertEquals("Pasarela Portal · cerradura: no · motor: no · mando: no", screen.getSupportActionBar().getSubtitle());
        assertEquals(View.GONE, screen.btnConnectEngine.getVisibility());
        assertEquals(View.GONE, screen.btnPairRemote.getVisibility());
        assertEquals(View.GONE, screen.btnUnpairRemote.getVisibility());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pairsTheLockWithSixCharactersAndKeepsItForTheNextStart() {
        searchKeys();
        // Five characters fail the length check, so the dialog must stay open and nothing is sent.
        answer(AlertDialog.BUTTON_POSITIVE, "12345");
        assertTrue(screen.dialog_input.isShowing());
        answer(AlertDialog.BUTTON_POSITIVE, "123456");
        assertShown(R.string.config_ps_lock_paired);
        // Only the command and the accepted password reached the pasarela; the refused 12345 never
        // did.
        assertEquals(List.of("SEARCH_KEYS", "123456"), standIn.received);
        assertEquals("Pasarela Portal · cerradura: sí · motor: no · mando: no", screen.getSupportActionBar().getSubtitle());
        // Rebuilding from preferences shows the flag was saved, not only held in memory.
        EleaApp.initPasarela(screen);
        assertTrue(EleaApp.pasarela.isLockPaired());
    }

    @Test
    public void cancelSendsNothing() {
        searchKeys();
        // After a cancel, SEARCH_KEYS stays the only line sent, and the later timeout is shown as
        // an error.
        answer(AlertDialog.BUTTON_NEGATIVE, "123456");
        standIn.timeOut();
        assertShown(R.string.error_timeout);
        assertEquals(List.of("SEARCH_KEYS"), standIn.received);
    }

    @Test
    public void aTimeoutClosesTheCountdown() {
        tap(screen.btnPairRemote);
        // Waits until the command has arrived before the timeout is triggered, so the reply
        // follows it.
        waitFor(() -> standIn.received.size() == 1);
        standIn.timeOut();
        waitFor(() -> !screen.dialog_countdown.isShowing());
        assertEquals(screen.getString(R.string.error_timeout), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pairsTheEngine() {
        tap(screen.btnConnectEngine);
        assertShown(R.string.config_ps_motor_paired);
        assertTrue(DataRepository.getInstance(screen).getPasarela().isEngineConnected());
    }

    @Test
    public void pairsTheRemoteControlOnce() {
        tap(screen.btnPairRemote);
        waitFor(() -> standIn.received.size() == 1);
        standIn.pressRemote();
        assertShown(R.string.config_ps_enocean_paired);
        assertTrue(DataRepository.getInstance(screen).getPasarela().isRemoteControlPaired());
        // A second attempt on a remote already paired is answered with the already-paired message.
        tap(screen.btnPairRemote);
        assertShown(R.string.config_ps_enocean_before_paired);
    }

    @Test
    public void unpairsTheRemoteControlOnlyWhenPaired() {
        // Both the standIn flag and the app's flag start set; unpairing twice shows the error
        // message the second time.
        standIn.remotePaired = true;
        EleaApp.pasarela.setRemoteControlPaired(true);
        tap(screen.btnUnpairRemote);
        assertShown(R.string.config_ps_enocean_unpaired);
        assertFalse(DataRepository.getInstance(screen).getPasarela().isRemoteControlPaired());
        tap(screen.btnUnpairRemote);
        assertShown(R.string.config_ps_enocean_unpaired_error);
    }

    @Test
    public void showsTheSerial() {
        tap(screen.btnGetSerial);
        Screens.assertShown(PasarelaStandIn.SERIAL);
    }

    @Test
    public void closesWhenThePasarelaDisconnects() {
        // Dropping the link must close the screen with the disconnect toast from its listener.
        standIn.switchOff();
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.msg_pasarela_disconnected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesStaticEthernetSettingsAndChecksThem() {
        GwConfigActivity network = openNetwork();
        // Static Ethernet shows the three address fields and hides the SSID and password, so the
        // line has four parts.
        network.edtIp.getEditText().setText("192.168.1.50");
        network.edtMask.getEditText().setText("255.255.255.0");
        network.edtPuertaEnlace.getEditText().setText("192.168.1.1");
        tap(network.btnSave);
        Screens.assertShown("Configuración de red guardada");
        assertEquals("ETHERNET;192.168.1.50;255.255.255.0;192.168.1.1", standIn.network);
        tap(network.btnCheck);
        Screens.assertShown("Conectada por ETHERNET, IP 192.168.1.50");
    }

    @Test
    public void savesAnOpenWifiWithDhcpOnceItsSsidIsGiven() {
        GwConfigActivity network = openNetwork();
        tap(network.rdWifi);
        // Each tap turns a box on: DHCP hides the static fields and open hides the password, so
        // only the SSID is required.
        tap(network.chkDhcp);
        tap(network.chkWifiOpen);
        assertEquals(View.GONE, network.edtIp.getVisibility());
        assertEquals(View.GONE, network.edtPassword.getVisibility());
        // With the SSID blank, save is refused and the error goes on the field; the final received
        // list shows nothing was sent then.
        tap(network.btnSave);
        assertEquals(screen.getString(R.string.error_required), network.edtSsid.getError());
        network.edtSsid.getEditText().setText("Portal");
        tap(network.btnSave);
        Screens.assertShown("Configuración de red guardada");
        assertNull(network.edtSsid.getError());
        // OPEN takes the place of the hidden password at the end of the line.
        assertEquals(List.of("SET_NETWORK", "WIFI;DHCP;Portal;OPEN"), standIn.received);
    }
}
