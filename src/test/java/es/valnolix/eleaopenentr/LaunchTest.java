/*
 * Robolectric tests of the two ways the app reaches ConfigPasarelaActivity for a pasarela: picking
 * it from a search, which must also store it in DataRepository, and launching the app with one
 * already stored, which must open that screen without a search.
 */
package es.valnolix.eleaopenentr;

import static org.junit.Assert.*;

import android.content.Context;

import es.valnolix.eleaopenentr.Activities.ConfigPasarelaActivity;
import es.valnolix.eleaopenentr.Data.DataRepository;
import es.valnolix.eleaopenentr.Managers.Pasarela;
import es.valnolix.eleaopenentr.Models.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The test application context; the repository singleton and the Pasarela are both built on
     * it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void connectsThePasarelaPickedFromTheSearchAndSavesIt() throws Exception {
        // The device is built with no key password, and picking it must both return the
        // configuration screen and store its ADDRESS as the repository's pasarela.
        assertTrue(Launch.pickTheFoundPasarela(new PasarelaStandIn(null)) instanceof ConfigPasarelaActivity);
        assertEquals(PasarelaStandIn.ADDRESS, DataRepository.getInstance(app).getPasarelaDevice().getAddress());
    }

    @Test
    public void reconnectsTheSavedPasarelaWithoutSearching() throws Exception {
        // Built only for its constructor, which opens the Bluetooth shadow socket at ADDRESS and
        // starts its answering thread before the saved pasarela is used.
        new PasarelaStandIn(null);
        DataRepository.getInstance(app).savePasarela(new Pasarela(app, new Device(PasarelaStandIn.NAME, PasarelaStandIn.ADDRESS)));
        EleaApp.initPasarela(app);
        // Storing and initPasarela come before the launch, and the launcher must finish straight
        // into the configuration screen.
        assertTrue(Screens.next(Screens.launch()) instanceof ConfigPasarelaActivity);
    }
}
