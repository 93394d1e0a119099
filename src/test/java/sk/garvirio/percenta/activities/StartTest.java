/*
 * Robolectric test of the app's start: it starts Splash from the package's launch intent, waits
 * for Splash to start the next activity and finish, then checks that this intent's action resolves
 * to PercentaActivity. It then opens that menu from the same intent and checks each listed
 * button's click listener and label.
 */
package sk.garvirio.percenta.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import sk.garvirio.percenta.R;

/** The app's start: the launcher's Splash opens the menu by its action. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The order here must match the label order in the string asserted below, so a new button
     * needs its id here and its label there.
     */
    private static final int[] MENU_BUTTONS = {R.id.btn_percenta, R.id.btn_narast, R.id.btn_zlava,
            R.id.btn_zmena, R.id.btn_podiel, R.id.btn_umernost, R.id.btn_nepriama_umernost,
            R.id.btn_marza, R.id.btn_sdph, R.id.btn_bezdph, R.id.btn_zisk, R.id.btn_prirazka,
            R.id.nav_history, R.id.nav_contact, R.id.nav_about};

    @Test
    public void splashOpensTheMenuThroughItsActionAndTheMenuShowsItsButtons() throws Exception {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = packages.getLaunchIntentForPackage("sk.garvirio.percenta");
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

        Intent started = null;
        // Polls up to 100 times at 50 ms, about five seconds, and stops only once an activity was
        // started and Splash is finishing. If nothing was started in that time, started stays null
        // and the getAction call below throws.
        for (int i = 0; i < 100 && (started == null || !splash.isFinishing()); i++) {
            Thread.sleep(50);
            started = shadowOf(splash).peekNextStartedActivity();
        }
        assertEquals("sk.garvirio.percenta.MENU", started.getAction());
        assertTrue(splash.isFinishing());
        // MATCH_DEFAULT_ONLY limits resolution to activities that accept the default category, as
        // when an implicit intent is started.
        assertEquals(PercentaActivity.class.getName(),
                packages.resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        PercentaActivity menu = Robolectric.buildActivity(PercentaActivity.class, started).setup().get();
        List<String> labels = new ArrayList<>();
        for (int id : MENU_BUTTONS) {
            // If an id is missing from the layout, findViewById gives null and the next line
            // throws.
            Button button = menu.findViewById(id);
            assertTrue(button.hasOnClickListeners());
            labels.add(button.getText().toString());
        }
        assertEquals("[Percentá z čísla, Nárast o percentá, Zľava, Zmena v percentách, Podiel v percentách, "
                + "Priama úmernosť, Nepriama úmernosť, Marža, Cena s DPH, Cena bez DPH, Zisk z úrokov, "
                + "Prirážka, História, Kontakt, O aplikácii]", labels.toString());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_prirazka).getVisibility());
    }
}
